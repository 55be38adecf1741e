/*
 * Collects the preferences pages and their tab titles in two parallel lists, then builds one tab
 * per page, loading each page's view from the live settings. OK runs every page's commit twice
 * through the shared target field: first into a scratch UserSettings2, so a page that throws
 * PrefsException stops everything before the real settings change, then into the real settings.
 * Only after both passes are the settings saved. Several pages edit copies (comparators, file
 * profiles, key bindings), so the live settings stay untouched until commit.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * Edit|Preferences: the preferences pages in tabs. OK stores every page in the user settings and
 * writes them; a page that refuses a value keeps the dialog open and tells why.
 */
final class PreferencesDialog extends BaseDialog {
	private final UserSettings2 settings;
	/**
	 * Pages and titles share one index; both add methods append to both lists together.
	 */
	private final List pages = new ArrayList();
	private final List titles = new ArrayList();
	/** What the pages store into: a scratch copy to check them all first, then the settings. */
	private UserSettings2 target;

	PreferencesDialog(final UserSettings2 settings, DialogDisplayer displayer) {
		super(new DialogOwner(displayer));
		this.settings = (UserSettings2) Checks.requireNonNull(settings);
		setTitle("Preferences");

		final ConfigurationPanel ui = new ConfigurationPanel();
		add(new Page(ui) {
			public void updateView() {
				// The view is always read from the live settings, while commit writes into
				// whatever target the current pass of checkInput has set.
				ui.load(new StatusPrefs(settings.getUiSettings()));
			}

			public void commit() {
				ui.save(new StatusPrefs(target.getUiSettings()));
			}
		});
		// The page of the Project Pop-up works on the settings its holder takes from the settings
		// being stored.
		add(PrefsTitles.title(), new PanelController(new SettingsModel(new SettingsHolder() {
			private PrefsData data = new PrefsData(settings.getUiSettings());

			public Object getSettings() {
				return data;
			}

			public void refresh() {
				// Takes the settings being stored during a commit pass and the live settings
				// otherwise, for example before the first OK.
				data = new PrefsData((target != null ? target : settings).getUiSettings());
			}
		})));
		final ProjectPromptOptions open = new ProjectPromptOptions();
		add(new Page(open) {
			public void updateView() {
				open.loadOptions(settings);
			}

			public void commit() {
				open.saveOptions(target);
			}
		});
		final DirectoryCommand directory = new DirectoryCommand(displayer);
		add(new Page(directory) {
			public void updateView() {
				directory.onNodeSelected(settings.getDirectoryCommand());
			}

			public void commit() {
				directory.onNodeAction(target.getDirectoryCommand());
			}
		});
		final ConfigPanel4 comparators = new ConfigPanel4(displayer, new ErrorDialogHandler(displayer), 1 << PanelBuilder.COPY);
		// The page edits copies of the comparators; OK puts them in the settings.
		final ComparatorSettings edited = new ComparatorSettings();
		comparators.addListener(edited);
		add(new Page(comparators) {
			public void updateView() {
				// Each load replaces the edited list with fresh copies, so edits on the page never
				// touch the live comparators.
				edited.getComparators().clear();
				for (Iterator it = settings.getCompareSettings().getComparators().iterator(); it.hasNext();) {
					edited.getComparators().add(((FileComparator) it.next()).copy());
				}
			}

			public void commit() {
				// Both commit passes put the same edited instances into the scratch settings and
				// the real ones.
				target.getCompareSettings().getComparators().clear();
				target.getCompareSettings().getComparators().addAll(edited.getComparators());
			}
		});
		final RepositoryProfilePanel associations = new RepositoryProfilePanel("the project's root", displayer,
				new ErrorDialogHandler(displayer), 400);
		add(new Page(associations) {
			protected JComponent createComponent() {
				return associations.createListPanel();
			}

			public void updateView() {
				// The panel works on copies of the profiles.
				ObservableList copies = new ObservableList();
				for (Iterator it = settings.getFileProfiles().iterator(); it.hasNext();) {
					copies.add(((ProfileData) it.next()).copy());
				}
				associations.setItems(new ItemsEvent(copies));
			}

			public void commit() {
				target.setFileProfiles(associations.getProfileList());
			}
		});
		final PreferencesPanel textView = new PreferencesPanel("Text View");
		add(new Page(textView) {
			public void updateView() {
				textView.loadFrom(settings.getGlobalTextComponent());
			}

			public void commit() throws PrefsException {
				textView.saveTo(target.getGlobalTextComponent());
			}
		});
		// Filled by updateView with each action id's default key stroke; the entries and commit
		// both look defaults up here.
		final Map defaults = new HashMap();
		final List bindings = new ArrayList();
		final KeyBindingsPanel keys = new KeyBindingsPanel(bindings);
		add("Key Bindings", new Page(null) {
			protected JComponent createComponent() {
				return keys;
			}

			public void updateView() {
				bindings.clear();
				for (Iterator it = ActionIds.createDefinitions().toMap().values().iterator(); it.hasNext();) {
					ActionEntry entry = (ActionEntry) it.next();
					defaults.put(entry.getId(), entry.getKeyStroke());
					// The current binding falls back to the definition's key stroke when the
					// settings hold none for the id.
					bindings.add(new KeyBindingEntry(entry.getId(), entry.getName(),
							settings.getKeyBindings().get(entry.getId(), entry.getKeyStroke()), defaults));
				}
				Collections.sort(bindings, new Comparator() {
					public int compare(Object left, Object right) {
						return ((KeyBindingEntry) left).getName().compareTo(((KeyBindingEntry) right).getName());
					}
				});
				keys.setEntries(bindings);
			}

			public void commit() {
				for (Iterator it = keys.getEntries().iterator(); it.hasNext();) {
					KeyBindingEntry entry = (KeyBindingEntry) it.next();
					// The default is passed along with the chosen key stroke for each action.
					target.getKeyBindings().set(entry.getActionId(), entry.getKeyStroke(),
							(KeyStroke) defaults.get(entry.getActionId()));
				}
			}
		});
		final StatusPanel refresh = new StatusPanel(settings.getActionSettings().getRefreshSettings());
		add(new Page(refresh) {
			public void updateView() {
				refresh.load(settings.getActionSettings().getRefreshSettings());
			}

			public void commit() {
				refresh.save(target.getActionSettings().getRefreshSettings());
			}
		});
		final EncodingSettingsPanel projectDefaults = new EncodingSettingsPanel(false);
		add(EncodingSettingsText.getTitle(), new Page(null) {
			protected JComponent createComponent() {
				return projectDefaults.createTabbedPane();
			}

			public void updateView() {
				projectDefaults.load(settings.getDefaultProjectSettings());
			}

			public void commit() throws PrefsException {
				projectDefaults.save(target.getDefaultProjectSettings());
			}
		});
		final ServerSettingsPanel proxy = new ServerSettingsPanel(Registry.getInstance().getProductName());
		add("Proxy", new Page(null) {
			// The only page that uses its registry: the proxy panel takes it as its validator.
			public void init(ComponentRegistry registry) {
				proxy.setValidator(registry);
			}

			protected JComponent createComponent() {
				return proxy.getComponent();
			}

			public void updateView() {
				proxy.setValues(settings.getUpdateCheck().getProxySettings());
			}

			public void commit() throws PrefsException {
				proxy.saveTo(target.getUpdateCheck().getProxySettings());
			}
		});
		initComponents();
	}

	private void add(Page page) {
		// Takes the title from the panel, so pages built with a null panel must use the overload
		// that takes a title.
		add(page.panel.getTitle(), page);
	}

	private void add(String title, PreferencesPage page) {
		titles.add(title);
		pages.add(page);
	}

	protected JComponent createComponent() {
		JTabbedPane tabs = new JTabbedPane();
		for (int i = 0; i < pages.size(); i++) {
			PreferencesPage page = (PreferencesPage) pages.get(i);
			ComponentRegistry registry = ComponentRegistry.create();
			// Each page gets its own registry, finished before its component is built; updateView
			// runs only once the component exists.
			page.init(registry);
			registry.finish();
			JComponent component = page.getComponent();
			page.updateView();
			tabs.addTab((String) titles.get(i), component);
		}
		return tabs;
	}

	/**
	 * Stores the pages in order, then writes the settings; a refused value stops before anything
	 * is stored.
	 */
	protected void checkInput() throws PrefsException {
		// No page stores anything while one of them refuses its input.
		UserSettings2[] targets = {new UserSettings2(), settings};
		// A PrefsException on the scratch pass leaves the method before the live settings are
		// touched.
		for (int t = 0; t < targets.length; t++) {
			target = targets[t];
			for (int i = 0; i < pages.size(); i++) {
				((PreferencesPage) pages.get(i)).update(true);
				((PreferencesPage) pages.get(i)).commit();
			}
		}
		// Saving happens only after every page has committed on both passes.
		settings.save();
	}

	/**
	 * A page of a {@link PrefsPanel}, which loads and stores its own settings type.
	 */
	private abstract static class Page implements PreferencesPage {
		/**
		 * Null for pages that override createComponent.
		 */
		final PrefsPanel panel;
		private JComponent component;

		Page(PrefsPanel panel) {
			this.panel = panel;
		}

		public void init(ComponentRegistry registry) {
		}

		protected JComponent createComponent() {
			return panel.createComponent();
		}

		public JComponent getComponent() {
			// The component is built once and reused.
			if (component == null) {
				component = createComponent();
			}
			return component;
		}

		/**
		 * Does nothing unless a page overrides it; checkInput calls it before each commit.
		 */
		public void update(boolean prevChanged) {
		}

		/**
		 * A page reports no changes unless it overrides this.
		 */
		public boolean isModified() {
			return false;
		}

	}
}
