package calmelio;

/**
 * A directory inside a working copy. The root directory is {@link #DEFAULT}.
 */
public final class CvsPathRoot extends CvsPath {
	/** The root directory of the working copy. */
	public static final CvsPathRoot DEFAULT = new CvsPathRoot("");

	/**
	 * The directory with the given path; leading, trailing and doubled '/' are dropped and "."
	 * means the root.
	 */
	public static CvsPathRoot of(String path) {
		String normalized = PathFormatter.normalizeSeparators(path);
		// Every spelling of the root maps to the one DEFAULT instance.
		if (normalized.length() == 0 || normalized.equals(".")) {
			return DEFAULT;
		}
		return new CvsPathRoot(normalized);
	}

	/** The subdirectory <code>name</code> of <code>parent</code>. */
	public static CvsPathRoot resolve(CvsPathRoot parent, String name) {
		// This goes through of, so the joined path is normalised like any other.
		return of(PathFormatter.joinPath(parent.getPath(), name));
	}

	/**
	 * Private, so instances come only from of and resolve.
	 */
	private CvsPathRoot(String path) {
		super(path);
	}

	public boolean isDirectoryPath() {
		return true;
	}
}
