package calmelio;

/**
 * Whether a revision belongs to a file or a directory.
 */
public final class RevisionKind {
	public static final RevisionKind FILE = new RevisionKind("file");
	public static final RevisionKind DIRECTORY = new RevisionKind("directory");

	private final String name;

	/**
	 * FILE and DIRECTORY are the only instances; compare them with ==.
	 */
	private RevisionKind(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
