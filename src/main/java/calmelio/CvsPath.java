package calmelio;

/**
 * A path inside a working copy, relative to its root and separated by '/'. The root directory has
 * the empty path.
 */
public abstract class CvsPath {
	private final String path;

	protected CvsPath(String path) {
		// A null path is refused here, so the methods below never see one.
		ArgChecks.checkNotNull((Object) path);
		this.path = path;
	}

	/** Whether this path names a directory. */
	public abstract boolean isDirectoryPath();

	/** The whole path, "" for the root. */
	public final String getPath() {
		return path;
	}

	/** The last element of the path, "" for the root. */
	public final String getName() {
		// With no '/', lastIndexOf gives -1 and the whole path is the name: "a/b.txt" and "b.txt"
		// both give "b.txt".
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** The directory that contains this path, <code>null</code> for the root. */
	public final CvsPathRoot getParent() {
		if (path.length() == 0) {
			return null;
		}
		int slash = path.lastIndexOf('/');
		// "a/b/c" has the parent "a/b"; a top-level "c" has the root.
		return slash < 0 ? CvsPathRoot.DEFAULT : CvsPathRoot.of(path.substring(0, slash));
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// Classes must match exactly, so a directory and a file with the same path are not equal.
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		return path.equals(((CvsPath) obj).path);
	}

	public int hashCode() {
		return path.hashCode();
	}

	public String toString() {
		return path;
	}
}
