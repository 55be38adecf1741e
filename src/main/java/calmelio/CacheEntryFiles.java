package calmelio;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * The files of a cache directory that hold its entries: one file for the entries of each top
 * directory of the working copy ("_.entries" for the files of the root itself).
 */
final class CacheEntryFiles {
	private static final String SUFFIX = ".entries";

	private final File directory;

	CacheEntryFiles(File directory) {
		this.directory = directory;
	}

	/** The files that may hold entries below the path. */
	public Collection filesFor(CacheKey pathPrefix) {
		Collection result = new ArrayList();
		if (pathPrefix.isRoot()) {
			// listFiles gives null when the directory is missing or unreadable, which yields no
			// files.
			File[] files = directory.listFiles();
			if (files != null) {
				// Sorting by name keeps the order independent of how the file system lists the
				// directory.
				Arrays.sort(files);
				for (int i = 0; i < files.length; i++) {
					if (files[i].getName().endsWith(SUFFIX)) {
						result.add(files[i]);
					}
				}
			}
		} else {
			// Below the root, entries can only be in the file of the first name, or in "_.entries"
			// if the prefix is a file of the root.
			File file = new File(directory, encode(pathPrefix.normalize().getFirst()) + SUFFIX);
			if (file.isFile()) {
				result.add(file);
			}
			// A prefix that names a file of the root has its entry there.
			File root = new File(directory, "_" + SUFFIX);
			if (root.isFile()) {
				result.add(root);
			}
		}
		return result;
	}

	/** The file that holds the entry of the path. */
	public File fileFor(CacheKey path) {
		CacheKey key = path.normalize();
		String first = key.getFirst();
		// A path with one name, such as "/a", goes to "_.entries"; "/a/b" goes to "a.entries".
		boolean inRoot = key.isRoot() || key.getParent() == null || key.getParent().isRoot();
		return new File(directory, (inRoot ? "_" : encode(first)) + SUFFIX);
	}

	public File getDirectory() {
		return directory;
	}

	/**
	 * Letters, digits, '-' and '.' are kept and every other char becomes '%' plus its hex code, so
	 * "a b" gives "a%20b" and a directory named "_" gives "%5f", never the root's file.
	 */
	private static String encode(String name) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isLetterOrDigit(c) || c == '-' || c == '.') {
				result.append(c);
			} else {
				result.append('%').append(Integer.toHexString(c));
			}
		}
		return result.toString();
	}
}
