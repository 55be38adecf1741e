/*
 * Holds the application's global settings and moves them to and from one XML settings file. load
 * reads the file through the registry built by createMapping, recovers on failure and falls back
 * to defaults; save writes through the same registry. readFrom and writeTo name each stored
 * element, and most sub-settings are created on demand by their getters, so an element missing
 * from the file still yields a default object.
 */
package calmelio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Global application settings, stored in the settings file.
 */
public final class UserSettings2 implements Content {
	private static final File settingsFile = SettingsFiles.file("settings.xml");
	private static final Logger logger = LogFactory.getLogger("sm.preferences");

	/**
	 * Returns an instance even when reading fails: the caught failures are handed to
	 * ConfigRecovery.recover, and the finally block supplies defaults.
	 */
	public static UserSettings2 load(Set handlers, AppPaths appPaths) {
		UserSettings2 settings = null;
		try {
			// Parse and load errors are recovered with the handlers; a missing file raises
			// FileNotFoundException and is recovered without them.
			settings = (UserSettings2)XmlStore.load(XmlStore.openInput(settingsFile), createMapping(), ParserOptions.defaults());
		} catch (XmlParseException e) {
			ConfigRecovery.recover(e, settingsFile, logger, handlers);
		} catch (LoadException e) {
			ConfigRecovery.recover(e, settingsFile, logger, handlers);
		} catch (FileNotFoundException e) {
			ConfigRecovery.recover(e, settingsFile, logger);
		} finally {
			// The finally block also runs when an uncaught exception leaves the try, but that
			// exception then propagates and this fallback instance is discarded.
			if (settings == null) {
				// fall back to a new instance if the settings could not be loaded
				settings = new UserSettings2();

				// create default editor selection
				settings.editorList.addDefaults();
			}
			// Runs for loaded and fallback instances alike; getDirectoryCommand first creates a
			// default opener when the file had none.
			settings.getDirectoryCommand().updateFileStarter();
		}
		return settings;
	}


	/**
	 * Builds a new registry on each call that maps element names to classes and their converters
	 * or factories. load and save each call it, so a name added here affects both reading and
	 * writing.
	 */
	public static Mapping createMapping() {
		MappingRegistry registry = new MappingRegistry();

		registry.addAll(ModuleRef.createSettingsGroup());

		// Each block below fills its static class cache on the first call and reuses it
		// afterwards. The class is the component type of a zero-length array, so new
		// UserSettings[0] yields UserSettings.class. Element names need not match class names:
		// ActionSettings maps to UserSettings, and AddSettings maps to KeywordSubstitutionOption.
		Class customizedClass;
		customizedClass = actionSettingsClass;
		if (customizedClass == null) {
			Object[] arr = new UserSettings[0];
			customizedClass = arr.getClass().getComponentType();
			actionSettingsClass = customizedClass;
		}
		registry.register("ActionSettings", customizedClass, new ActionSettingsConverter());
		customizedClass = addSettingsClass;
		if (customizedClass == null) {
			Object[] arr = new KeywordSubstitutionOption[0];
			customizedClass = arr.getClass().getComponentType();
			addSettingsClass = customizedClass;
		}
		registry.register("AddSettings", customizedClass, new AddSettingsConverter());
		customizedClass = boundsClass;
		if (customizedClass == null) {
			Object[] arr = new StoredBounds[0];
			customizedClass = arr.getClass().getComponentType();
			boundsClass = customizedClass;
		}
		registry.register("Bounds", customizedClass, new BoundsConverter());
		customizedClass = changeReportSettingsClass;
		if (customizedClass == null) {
			Object[] arr = new ViewUnchangedPreference[0];
			customizedClass = arr.getClass().getComponentType();
			changeReportSettingsClass = customizedClass;
		}
		registry.register("ChangeReportSettings", customizedClass, new ChangeReportSettingsConverter());
		customizedClass = checkoutSettingsClass;
		if (customizedClass == null) {
			Object[] arr = new RepositoryPreferences[0];
			customizedClass = arr.getClass().getComponentType();
			checkoutSettingsClass = customizedClass;
		}
		registry.register("CheckoutSettings", customizedClass, new CheckoutSettingsConverter());
		customizedClass = commitSettingsClass;
		if (customizedClass == null) {
			Object[] arr = new CommitSettings[0];
			customizedClass = arr.getClass().getComponentType();
			commitSettingsClass = customizedClass;
		}
		registry.register("CommitSettings", customizedClass, new CommitSettingsConverter());
		customizedClass = connectionSettingsClass;
		if (customizedClass == null) {
			Object[] arr = new ClientSettings[0];
			customizedClass = arr.getClass().getComponentType();
			connectionSettingsClass = customizedClass;
		}
		registry.register("ConnectionSettings", customizedClass, new ConnectionSettingsConverter());
		customizedClass = globalSettingsClass;
		if (customizedClass == null) {
			Object[] arr = new UserSettings2[0];
			customizedClass = arr.getClass().getComponentType();
			globalSettingsClass = customizedClass;
		}
		registry.register("GlobalSettings", customizedClass, new GlobalSettingsConverter());
		customizedClass = helpConfigurationClass;
		if (customizedClass == null) {
			Object[] arr = new HelpConfiguration[0];
			customizedClass = arr.getClass().getComponentType();
			helpConfigurationClass = customizedClass;
		}
		registry.register("HelpConfiguration", customizedClass, new HelpConfigurationConverter());
		customizedClass = projectSettingsClass;
		if (customizedClass == null) {
			Object[] arr = new CvsOptions[0];
			customizedClass = arr.getClass().getComponentType();
			projectSettingsClass = customizedClass;
		}
		registry.register("ProjectSettings", customizedClass, new ProjectSettingsConverter());
		customizedClass = cvsProxySettingsClass;
		if (customizedClass == null) {
			Object[] arr = new ProxyConfig[0];
			customizedClass = arr.getClass().getComponentType();
			cvsProxySettingsClass = customizedClass;
		}
		registry.register("CvsProxySettings", customizedClass, new CvsProxySettingsConverter());
		customizedClass = refreshSettingsClass;
		if (customizedClass == null) {
			Object[] arr = new RefreshSettings[0];
			customizedClass = arr.getClass().getComponentType();
			refreshSettingsClass = customizedClass;
		}
		registry.register("RefreshSettings", customizedClass, new RefreshSettingsConverter());
		customizedClass = remoteStateSettingsClass;
		if (customizedClass == null) {
			Object[] arr = new RemoteStateSettings[0];
			customizedClass = arr.getClass().getComponentType();
			remoteStateSettingsClass = customizedClass;
		}
		registry.register("RemoteStateSettings", customizedClass, new RemoteStateSettingsConverter());
		customizedClass = tipOfTheDaySettingsClass;
		if (customizedClass == null) {
			Object[] arr = new TipOfTheDaySettings[0];
			customizedClass = arr.getClass().getComponentType();
			tipOfTheDaySettingsClass = customizedClass;
		}
		registry.register("TipOfTheDaySettings", customizedClass, new TipOfTheDaySettingsConverter());
		customizedClass = uiSettingsClass;
		if (customizedClass == null) {
			Object[] arr = new GeneralSettings[0];
			customizedClass = arr.getClass().getComponentType();
			uiSettingsClass = customizedClass;
		}
		registry.register("UISettings", customizedClass, new UiSettingsConverter());
		customizedClass = userManagerSettingsClass;
		if (customizedClass == null) {
			Object[] arr = new UserManagerSettings[0];
			customizedClass = arr.getClass().getComponentType();
			userManagerSettingsClass = customizedClass;
		}
		registry.register("UserManagerSettings", customizedClass, new UserManagerSettingsConverter());
		customizedClass = windowBoundsClass;
		if (customizedClass == null) {
			Object[] arr = new WindowBounds[0];
			customizedClass = arr.getClass().getComponentType();
			windowBoundsClass = customizedClass;
		}
		registry.register("WindowBounds", customizedClass, new WindowBoundsConverter());
		// These two use factories that make a new empty object for each element read.
		registry.register("KeyBindings", KeyBindingSettings.class, new ContentFactory() {
			public Content create() {
				return new KeyBindingSettings();
			}
		});
		registry.register("FileAssociation", ProfileData.class, new ContentFactory() {
			public Content create() {
				return new ProfileData();
			}
		});
		
		// Mappings supplied by other settings classes are merged into the same registry.
		registry.addAll(TableSettings.createRegistry());
		registry.addAll(DirectoryOpener.createDirectoryCommand());
		registry.addAll(ViewSettings.createMapping());
		registry.addAll(EditorSettings.createSettings());
		registry.addAll(TextViewSettings.createMapping());
		registry.addAll(ComparatorSettings.createSettingsRegistry());
		registry.addAll(ToolSettings.createMapping());
		registry.addAll(DialogSettings.createMapping());
		registry.addAll(LayoutSettings.createMapping());
		// These element names get only an ignore entry, with no class or converter.
		registry.ignore("ConnectionTypeNames");
		registry.ignore("FmiSettings");
		registry.ignore("BuiltInCompareSettings");
		registry.ignore("TableColumnSorting");
		registry.ignore("EditUneditSettings");
		registry.ignore("ScTextSettings");
		// ProxySettings has a converter but no class.
		registry.register("ProxySettings", null, new ProxySettingsConverter());
		return registry;
	}

	/**
	 * Created empty in the constructor. load adds the default editors only to a fallback instance,
	 * and readFrom reads the stored editors into this same list.
	 */
	private final EditorList editorList;

	public EditorList getEditorList() {
		return editorList;
	}

	/**
	 * Starts as DEFAULT; setStartupMode, which readFrom also uses, passes each new value through
	 * Checks.requireNonNull.
	 */
	private ProjectManagerStartupMode startupMode;

	public ProjectManagerStartupMode getStartupMode() {
		return startupMode;
	}

	public void setStartupMode(ProjectManagerStartupMode startupMode) {
		Checks.requireNonNull(startupMode);
		this.startupMode = startupMode;
	}

	private boolean removeObsoleteProjects;

	public boolean isRemoveObsoleteProjects() {
		return removeObsoleteProjects;
	}

	public void setRemoveObsoleteProjects(boolean removeObsoleteProjects) {
		this.removeObsoleteProjects = removeObsoleteProjects;
	}

	/**
	 * Starts empty and is refilled from the profiles by setFileProfiles; writeTo stores only
	 * fileProfiles, not this registry.
	 */
	private final FileHandlerRegistry fileAssociations = new FileHandlerRegistry();

	private KeyBindingSettings keyBindings;

	/** The user's key strokes of the main window's actions. */
	public KeyBindingSettings getKeyBindings() {
		// Like the other lazy getters, this replaces the null that readFrom leaves when the
		// element is missing.
		if (keyBindings == null) {
			keyBindings = new KeyBindingSettings();
		}
		return keyBindings;
	}

	/** The profiles of the file associations page ({@link ProfileData}), as stored. */
	private final List fileProfiles = new ArrayList();

	/** The file associations: which command opens a file, made from the stored profiles. */
	public FileHandlerRegistry getFileAssociations() {
		return fileAssociations;
	}

	/**
	 * Returns the live list, not a copy; changing it does not rebuild the associations, which only
	 * setFileProfiles does.
	 */
	public List getFileProfiles() {
		return fileProfiles;
	}

	/** Stores the profiles of the file associations page; the associations follow them. */
	public void setFileProfiles(List profiles) {
		// Passing the list returned by getFileProfiles empties it, because the clear runs before
		// the copy. Each element must be a ProfileData, or the cast below throws
		// ClassCastException.
		fileProfiles.clear();
		fileProfiles.addAll(profiles);
		// Old associations are dropped, so afterwards there is one association per profile, in
		// profile order.
		fileAssociations.getAssociations().clear();
		for (Iterator it = profiles.iterator(); it.hasNext();) {
			fileAssociations.getAssociations().add(new FileAssociation((ProfileData) it.next()));
		}
	}

	private DirectoryOpener directoryCommand;

	public DirectoryOpener getDirectoryCommand() {
		if (directoryCommand == null) {
			directoryCommand = new DirectoryOpener();
		}
		return directoryCommand;
	}

	/**
	 * Each lazy getter keeps one instance once it has created it; readFrom can replace that
	 * instance with what the file holds.
	 */
	private EditorSettings globalTextComponent;

	public EditorSettings getGlobalTextComponent() {
		if (globalTextComponent == null) {
			globalTextComponent = new EditorSettings();
		}
		return globalTextComponent;
	}

	private TextViewSettings defaultTextView;

	public TextViewSettings getDefaultTextView() {
		if (defaultTextView == null) {
			defaultTextView = new TextViewSettings();
		}
		return defaultTextView;
	}

	private UserSettings actionSettings;
	private CompareSettings compareEditorSettings;

	public UserSettings getActionSettings() {
		if (actionSettings == null) {
			actionSettings = new UserSettings();
		}
		return actionSettings;
	}

	private TipOfTheDaySettings tipOfTheDaySettings;

	public TipOfTheDaySettings getTipOfTheDaySettings() {
		if (tipOfTheDaySettings == null) {
			tipOfTheDaySettings = new TipOfTheDaySettings();
		}
		return tipOfTheDaySettings;
	}

	private WindowBounds windowBounds;

	public WindowBounds getWindowBounds() {
		if (windowBounds == null) {
			windowBounds = new WindowBounds();
		}
		return windowBounds;
	}

	private final WindowSettings windowSettings = new WindowSettings();

	/** The placement of the windows opened from the main windows, kept for the session. */
	public WindowSettings getWindowSettings() {
		return windowSettings;
	}

	private GeneralSettings uiSettings;

	public GeneralSettings getUiSettings() {
		if (uiSettings == null) {
			uiSettings = new GeneralSettings();
		}
		return uiSettings;
	}

	private CvsOptions defaultProjectSettings;

	public CvsOptions getDefaultProjectSettings() {
		if (defaultProjectSettings == null) {
			defaultProjectSettings = new CvsOptions();
		}
		return defaultProjectSettings;
	}

	private ClientSettings connectionSettings;

	public ClientSettings getConnectionSettings() {
		if (connectionSettings == null) {
			connectionSettings = new ClientSettings();
		}
		return connectionSettings;
	}

	/**
	 * Time (milliseconds since the epoch) of the next reminder.
	 */
	private long nextRemindAt;

	/**
	 * Created on demand, but writeTo passes the field itself, so a null updateCheck reaches
	 * writeObject unchanged.
	 */
	private ModuleRef updateCheck;

	public ModuleRef getUpdateCheck() {
		if (updateCheck == null) {
			updateCheck = new ModuleRef();
		}
		return updateCheck;
	}

	/**
	 * Writes the whole object under a Preferences root in UTF-8. Both failures are only logged, so
	 * callers are not told when the file was not written.
	 */
	public void save() {
		try {
			XmlStore.save(XmlStore.createOutput(this, "Preferences", createMapping()), settingsFile, "UTF-8");
		} catch (IOException e) {
			Checks.logException(e);
		} catch (XmlParseException e) {
			Checks.logException(e);
		}
	}

	public void postponeReminder() {
		// 86,400,000 ms is 24 × 60 × 60 × 1000, one day: a call at time t ms sets the reminder to
		// t + 86,400,000.
		nextRemindAt = System.currentTimeMillis() + 86400000L;
	}

	/**
	 * Only the editor list and the startup mode are set here; the nullable sub-settings stay null
	 * until they are read or first requested.
	 */
	public UserSettings2() {
		this.editorList = new EditorList();
		this.startupMode = ProjectManagerStartupMode.DEFAULT;
	}

	/**
	 * Assigns each stored object directly, so an element missing from the file leaves its field
	 * null until its getter creates a default. Primitive reads fall back to the current field
	 * value, except the startup mode, which falls back to 0.
	 */
	public void readFrom(XmlReader settings) throws XmlParseException {
		tipOfTheDaySettings = (TipOfTheDaySettings)settings.readObject("tipOfTheDaySettings", (Content)null);
		setStartupMode(ProjectManagerStartupMode.fromValue(settings.readInt("showProjectManagerOnStartupMode", 0)));
		setRemoveObsoleteProjects(settings.readBoolean("removeObsoleteProjects", removeObsoleteProjects));
		settings.readList("editorList", editorList.getEditors());
		directoryCommand = (DirectoryOpener)settings.readObject("directoryCommand", (Content)null);
		actionSettings = (UserSettings)settings.readObject("actionSettings", (Content)null);
		uiSettings = (GeneralSettings)settings.readObject("uiSettings", (Content)null);
		windowBounds = (WindowBounds)settings.readObject("windowBounds", (Content)null);
		nextRemindAt = settings.readLong("nextRemindAt", nextRemindAt);
		defaultProjectSettings = (CvsOptions)settings.readObject("defaultProjectSettings", (Content)null);
		connectionSettings = (ClientSettings)settings.readObject("connectionSettings", (Content)null);
		updateCheck = (ModuleRef)settings.readObject("updateCheck", (Content)null);
		globalTextComponent = (EditorSettings)settings.readObject("globalTextComponent", (Content)null);
		defaultTextView = (TextViewSettings)settings.readObject("defaultTextView", (Content)null);
		keyBindings = (KeyBindingSettings)settings.readObject("keyBindings", (Content)null);
		// Profiles are read into a new list and handed to setFileProfiles, so the associations are
		// rebuilt from what was read.
		List profiles = new ArrayList();
		settings.readList("fileAssociations", profiles);
		setFileProfiles(profiles);
	}

	/**
	 * Writes through the getters, so a default object is stored for any sub-settings never
	 * created. The element names must match those that readFrom reads.
	 */
	public void writeTo(XmlWriter settings) throws XmlParseException {
		settings.writeObject("tipOfTheDaySettings", getTipOfTheDaySettings());
		settings.writeInt("showProjectManagerOnStartupMode", startupMode.getValue());
		settings.writeBoolean("removeObsoleteProjects", removeObsoleteProjects);
		settings.writeList("editorList", editorList.getEditors());
		settings.writeObject("directoryCommand", getDirectoryCommand());
		settings.writeObject("actionSettings", getActionSettings());
		settings.writeObject("uiSettings", getUiSettings());
		settings.writeObject("windowBounds", getWindowBounds());
		settings.writeLong("nextRemindAt", nextRemindAt);
		settings.writeObject("defaultProjectSettings", getDefaultProjectSettings());
		settings.writeObject("connectionSettings", getConnectionSettings());
		settings.writeObject("updateCheck", updateCheck);
		settings.writeObject("globalTextComponent", getGlobalTextComponent());
		settings.writeObject("defaultTextView", getDefaultTextView());
		settings.writeList("fileAssociations", fileProfiles);
		settings.writeObject("keyBindings", getKeyBindings());
	}

	/**
	 * Class caches filled lazily by createMapping; each stays null until the first call.
	 */
	static Class globalSettingsClass;
	static Class windowBoundsClass;
	static Class changeReportSettingsClass;
	static Class addSettingsClass;
	static Class checkoutSettingsClass;
	static Class commitSettingsClass;
	static Class connectionSettingsClass;
	static Class refreshSettingsClass;
	static Class actionSettingsClass;
	static Class tipOfTheDaySettingsClass;
	static Class uiSettingsClass;
	static Class userManagerSettingsClass;
	static Class helpConfigurationClass;
	static Class cvsProxySettingsClass;
	static Class boundsClass;
	static Class remoteStateSettingsClass;
	static Class projectSettingsClass;

	/**
	 * The compare options (ignore whitespace and case changes) new compare windows start with;
	 * kept for the session.
	 */
	public CompareSettings getCompareEditorSettings() {
		if (compareEditorSettings == null) {
			compareEditorSettings = new CompareSettings();
		}
		return compareEditorSettings;
	}

	/**
	 * The comparators of the compare settings.
	 */
	public ComparatorSettings getCompareSettings() {
		// Delegates to the action settings, creating them first if none were loaded.
		return getActionSettings().getCompareSettings();
	}
}
