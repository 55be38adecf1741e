package calmelio;

import java.io.File;

/**
 * The root directory of a working copy; converts between local files and working-copy paths.
 */
public final class WorkingDir {
	private final File root;

	public WorkingDir(File root) {
		ArgChecks.checkNotNull(root);
		// Stored absolute so that the prefix test in relativePath also works for relative files
		// passed in.
		this.root = root.getAbsoluteFile();
	}

	/** The local file or directory of a working-copy path. */
	public File toFile(CvsPath path) {
		return resolve(path.getPath());
	}

	/** The local file of a path given as text ('/' or '\' separated, relative to the root). */
	public File resolve(String path) {
		String normalized = PathFormatter.normalizeSeparators(path);
		// Both "" and "." stand for the root itself.
		if (normalized.length() == 0 || normalized.equals(".")) {
			return root;
		}
		return new File(root, normalized.replace('/', File.separatorChar));
	}

	/** The working-copy path of a local directory inside this working copy. */
	public CvsPathRoot getRoot(File directory) {
		return CvsPathRoot.of(relativePath(directory));
	}

	/** The working-copy path of a local file inside this working copy. */
	public RepositoryPath getRepositoryPath(File file) {
		return RepositoryPath.fromPath(relativePath(file));
	}

	private String relativePath(File file) {
		String rootPath = root.getPath();
		String filePath = file.getAbsoluteFile().getPath();
		// Throws for a file whose absolute path does not start with the root's path.
		ArgChecks.checkTrueWithMessage(filePath.startsWith(rootPath),
				"'" + filePath + "' is not inside '" + rootPath + "'");
		// The remainder still starts with the separator, e.g. "/src/A.java" for root "/w" and file
		// "/w/src/A.java".
		return PathFormatter.normalizeSeparators(filePath.substring(rootPath.length())
				.replace(File.separatorChar, '/'));
	}

	public String toString() {
		return root.getPath();
	}
}
