package calmelio;

import java.io.File;

/**
 * A project: a named working-copy root directory together with its own CVS settings. Projects
 * are stored in the project list ("Project" in the settings mapping).
 */
public class Workspace implements Content {

	/**
	 * Creates an empty project, as the settings reader needs it before reading the stored values.
	 */
	public static Workspace create() {
		return new Workspace();
	}

	/**
	 * Creates a new project whose settings are a copy of the default project settings, so later
	 * changes to the project do not touch the defaults.
	 */
	public static Workspace load(UserSettings2 settings) {
		final Workspace workspace = new Workspace();
		// A round trip through XML (written under "Project", then read back) gives a separate
		// object graph, so nothing is shared with the defaults.
		workspace.root = (CvsOptions) copyOf(settings.getDefaultProjectSettings());
		return workspace;
	}

	private static Content copyOf(Content content) {
		final ContentOwner mapping = ContentOwner.getInstance();
		try {
			return XmlStore.load(XmlStore.createOutput(content, "Project", mapping), mapping,
					ParserOptions.defaults());
		} catch (XmlParseException e) {
			// A failure to read its own output is turned into an unchecked exception; only the
			// message is kept.
			throw new IllegalStateException("Can't copy the project settings: " + e.getMessage());
		} catch (LoadException e) {
			throw new IllegalStateException("Can't copy the project settings: " + e.getMessage());
		}
	}

	private String name;
	private String rootPath;
	/**
	 * These defaults remain only for create(); readFrom replaces them.
	 */
	private CvsOptions root = new CvsOptions();

	private Workspace() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The root directory, always ending with a separator (see {@link ProjectList#findProject}).
	 */
	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String rootPath) {
		// Null stays null; any other root gets a trailing separator, e.g. "/w" is stored as "/w/".
		this.rootPath = rootPath != null ? FileUtils.withTrailingSeparator(rootPath) : null;
	}

	public File getRootFile() {
		return rootPath != null ? new File(rootPath) : null;
	}

	/**
	 * What the working copy is checked out as, read from its root's CVS/Tag.
	 */
	public WorkspaceModule getModule() {
		return new WorkspaceModule(DirectoryTagReader.readTag(getRootFile()));
	}

	/**
	 * The meta cache of the project, kept in the settings directory ("cache/" and a name taken
	 * from the root path), <b>null</b> without a root.
	 */
	public ProjectCache getCache() {
		// E.g. a path whose hashCode is -1 uses "cache/pffffffff", because toHexString writes
		// negative values as their unsigned form.
		return rootPath != null ? new ProjectCache(SettingsFiles.file("cache/p"
				+ Integer.toHexString(getRootFile().getAbsolutePath().hashCode()))) : null;
	}

	/**
	 * The CVS settings of this project.
	 */
	public CvsOptions getRoot() {
		return root;
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		writer.writeString("name", name);
		writer.writeString("rootPath", rootPath);
		writer.writeObject("settings", root);
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		name = reader.readString("name", null);
		// Goes through the setter so a stored path also gets its trailing separator.
		setRootPath(reader.readString("rootPath", null));
		final Content settings = reader.readObject("settings", null);
		// Missing settings, or settings of another type, give fresh default settings.
		root = settings instanceof CvsOptions ? (CvsOptions) settings : new CvsOptions();
	}
}
