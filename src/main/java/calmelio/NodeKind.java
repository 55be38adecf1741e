package calmelio;

/**
 * The kind of a node in the project tree: what it stands for (root, directory, file, change set,
 * ...) and, for files and directories, whether it is versioned, added, removed or only known to
 * the repository.
 */
public final class NodeKind {
	public static final NodeKind ROOT = new NodeKind("root");
	public static final NodeKind REPOSITORY = new NodeKind("repository");
	public static final NodeKind DIRECTORY = new NodeKind("directory");
	public static final NodeKind FILE = new NodeKind("file");
	public static final NodeKind VIRTUAL = new NodeKind("virtual");
	public static final NodeKind CHANGE_SET = new NodeKind("changeSet");
	public static final NodeKind TARGET = new NodeKind("target");
	public static final NodeKind VERSIONED = new NodeKind("versioned");
	public static final NodeKind ADDED = new NodeKind("added");
	public static final NodeKind REMOVED = new NodeKind("removed");
	public static final NodeKind REPOSITORY_ONLY = new NodeKind("repositoryOnly");

	private final String name;

	/**
	 * The constructor is private, so the constants are the only instances and == is a valid
	 * comparison.
	 */
	private NodeKind(String name) {
		this.name = name;
	}

	/**
	 * Whether the node exists only locally: a plain directory CVS does not know, or one that is
	 * added but not yet committed.
	 */
	public boolean isLocal() {
		// ADDED is both local and known, while a plain DIRECTORY is local only.
		return this == DIRECTORY || this == ADDED;
	}

	/**
	 * Whether CVS knows the node, in the working copy or in the repository.
	 */
	public boolean isKnown() {
		// ROOT, REPOSITORY, DIRECTORY, FILE, VIRTUAL, CHANGE_SET and TARGET are none of these.
		return this == VERSIONED || this == ADDED || this == REMOVED || this == REPOSITORY_ONLY;
	}

	public String toString() {
		return name;
	}
}
