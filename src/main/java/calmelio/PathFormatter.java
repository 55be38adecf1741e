package calmelio;

/**
 * Formats working-copy paths for display and for CVS requests.
 */
public final class PathFormatter {

	private PathFormatter() {
	}

	/**
	 * The path as text. The root is "" or, with <code>dotForRoot</code>, "." (as CVS writes the
	 * current directory).
	 */
	public static String format(CvsPath path, boolean dotForRoot) {
		return format(path.getPath(), dotForRoot);
	}

	/** As {@link #format(CvsPath, boolean)}, for a path given as text. */
	public static String format(String path, boolean dotForRoot) {
		if (path.length() == 0 && dotForRoot) {
			return ".";
		}
		return path;
	}

	/**
	 * The file's path in the repository, that is, below the repository directory of the working
	 * copy's root.
	 */
	public static RepositoryPath format(RepositoryPath path, RepositoryContext context) {
		return RepositoryPath.fromPath(joinPath(context.getRepositoryPath(), path.getPath()));
	}

	/** As {@link #format(RepositoryPath, RepositoryContext)}, for a directory. */
	public static CvsPathRoot resolve(CvsPathRoot path, RepositoryContext context) {
		return CvsPathRoot.of(joinPath(context.getRepositoryPath(), path.getPath()));
	}

	/** A path as the server writes it: '/' separated, with "." for the root turned into "". */
	public static String toCvsPath(String path) {
		String normalized = normalizeSeparators(path);
		// Normalizing first lets "./" or ".\" count as the root too: toCvsPath("./") gives "".
		return normalized.equals(".") ? "" : normalized;
	}

	/**
	 * A key for prefix matching: a non-empty path gets a trailing '/', so "a/b" does not match
	 * "a/bc".
	 */
	public static String toKey(String path) {
		String normalized = normalizeSeparators(path);
		// E.g. "a\b" gives "a/b/"; the root stays "" so it is a prefix of every path.
		return normalized.length() == 0 ? normalized : normalized + '/';
	}

	/** Joins a directory and a name; an empty or "." directory gives the name alone. */
	public static String joinPath(String directory, String name) {
		// Only the directory is checked for "."; a name "." is joined as it is.
		if (directory.length() == 0 || directory.equals(".")) {
			return name;
		}
		if (name.length() == 0) {
			return directory;
		}
		return directory + '/' + name;
	}

	/**
	 * Turns '\' into '/' and drops empty elements, so the result has no leading, trailing or
	 * doubled separator.
	 */
	public static String normalizeSeparators(String path) {
		StringBuffer result = new StringBuffer(path.length());
		int start = 0;
		String unified = path.replace('\\', '/');
		// "<=" lets the loop take the element after the last separator; start then passes the end
		// and the loop stops.
		while (start <= unified.length()) {
			int end = unified.indexOf('/', start);
			if (end < 0) {
				end = unified.length();
			}
			// Empty elements from leading, trailing or doubled separators are dropped: "/a//b/"
			// gives "a/b".
			if (end > start) {
				if (result.length() > 0) {
					result.append('/');
				}
				result.append(unified.substring(start, end));
			}
			start = end + 1;
		}
		return result.toString();
	}

	/** The directory part of a file path: "" for the root, otherwise the path and a '/'. */
	public static String formatLocation(String location) {
		String normalized = normalizeSeparators(location);
		// The same result as toKey.
		return normalized.length() == 0 ? normalized : normalized + '/';
	}

	/** A file name within its directory. */
	public static String formatName(String name) {
		return normalizeSeparators(name);
	}
}
