package calmelio;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Maps between the paths in server responses, the repository directories on the server and the
 * files of the working copy.
 */
public final class PathResolver {
	private final WorkingDir workingDir;
	private final String repositoryRoot;
	private final String rootRepositoryPath;

	/**
	 * @param workingDir the working copy
	 * @param repositoryRoot the repository directory on the server (the path part of CVSROOT)
	 * @param rootRepositoryPath the repository directory of the working copy's root, relative to
	 *        <code>repositoryRoot</code> (the content of its CVS/Repository)
	 */
	public PathResolver(WorkingDir workingDir, String repositoryRoot, String rootRepositoryPath) {
		ArgChecks.checkNotNull(workingDir);
		ArgChecks.checkNotNull((Object) repositoryRoot);
		ArgChecks.checkNotNull((Object) rootRepositoryPath);
		this.workingDir = workingDir;
		// Normalized once here, so toRepositoryPath can compare it with the normalized response
		// paths.
		this.repositoryRoot = PathFormatter.normalizeSeparators(repositoryRoot);
		this.rootRepositoryPath = PathFormatter.toCvsPath(rootRepositoryPath);
	}

	/**
	 * The file named by a response: its local directory (as the server writes it, e.g. "sub/" or
	 * "./") and the file name.
	 */
	public RepositoryPath getFile(String directory, String name) {
		// The file name is joined to the directory's path; a root directory ("./" or "") gives the
		// name alone below the working copy.
		return RepositoryPath.fromPath(PathFormatter.joinPath(getDirectory(directory).getPath(),
				name));
	}

	/** The working-copy directory named by a response ("./" or "" is the root). */
	public CvsPathRoot getDirectory(String directory) {
		return CvsPathRoot.of(directory);
	}

	/**
	 * The repository directory of a response (an absolute path on the server) relative to the
	 * repository root, as it is kept in CVS/Repository.
	 */
	public String toRepositoryPath(String repositoryDirectory) {
		String normalized = PathFormatter.normalizeSeparators(repositoryDirectory);
		// With a root of "R": "R" gives ".", "R/a/b" gives "a/b", and "Rx/a" is not below the
		// root.
		if (normalized.equals(repositoryRoot)) {
			return ".";
		}
		// The '/' after the root keeps a sibling such as "Rx" from counting as a directory below
		// "R".
		if (normalized.startsWith(repositoryRoot + '/')) {
			return normalized.substring(repositoryRoot.length() + 1);
		}
		// A directory outside the root comes back whole, with normalized separators.
		return normalized;
	}

	/** The repository directory of a working-copy directory, relative to the repository root. */
	public String getRepositoryPath(CvsPathRoot directory) {
		return PathFormatter.joinPath(rootRepositoryPath, directory.getPath());
	}

	/** The absolute repository directory on the server of a working-copy directory. */
	public String getServerDirectory(CvsPathRoot directory) {
		String relative = getRepositoryPath(directory);
		// With a root of "R": an empty relative path gives "/R" with no trailing slash, and "a/b"
		// gives "/R/a/b".
		return relative.length() == 0 ? '/' + repositoryRoot : '/' + repositoryRoot + '/' + relative;
	}

	/** The local file of a working-copy path. */
	public File resolve(CvsPath path) {
		return workingDir.toFile(path);
	}

	/** The path of <code>root</code> relative to <code>directory</code> ("" for the directory itself). */
	public static CvsPathRoot rootOf(CvsDirectory directory, CvsDirectory root) {
		return CvsPathRoot.of(relativePath(directory.getFile(), root.getFile()));
	}

	/** The path of <code>file</code> relative to the directory <code>root</code>. */
	public static RepositoryPath pathOf(CvsDirectory root, CvsFileEntry file) {
		return RepositoryPath.fromPath(relativePath(root.getFile(), file.getFile()));
	}

	/** The paths of the {@link CvsFileEntry} <code>files</code> relative to <code>root</code>. */
	public static Set selectionFor(List files, CvsDirectory root) {
		// A set, so equal paths collapse into one and the order of files is not kept.
		Set result = new HashSet();
		for (Iterator i = files.iterator(); i.hasNext();) {
			result.add(pathOf(root, (CvsFileEntry) i.next()));
		}
		return result;
	}

	/** The path of <code>file</code> below <code>base</code>, with '/' separators. */
	private static String relativePath(File base, File file) {
		String basePath = base.getAbsolutePath();
		String path = file.getAbsolutePath();
		// A plain string prefix test on absolute paths, so the file must lie at or below base.
		ArgChecks.checkTrueWithMessage(path.startsWith(basePath), path + " is not below " + basePath);
		String relative = path.substring(basePath.length()).replace(File.separatorChar, '/');
		// Leading separators are stripped so the result is relative; base itself gives "".
		while (relative.startsWith("/")) {
			relative = relative.substring(1);
		}
		return relative;
	}
}
