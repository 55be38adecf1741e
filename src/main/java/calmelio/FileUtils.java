package calmelio;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers for files, directories and streams.
 */
public final class FileUtils {

	/**
	 * Size in bytes of the copy buffer.
	 */
	private static final int BUFFER_SIZE = 8192;

	private FileUtils() {
	}

	/**
	 * The files of a directory, in a new list that the caller may change; empty for a non-directory
	 * or an unreadable directory.
	 */
	public static List listFiles(File directory) {
		File[] files = directory.listFiles();
		// File.listFiles returns null for a non-directory or on an I/O error.
		if (files == null) {
			return new ArrayList();
		}
		return new ArrayList(Arrays.asList(files));
	}

	/**
	 * The files of a directory and of its subdirectories down to the given depth; depth 1 lists
	 * the directory's own files only.
	 */
	public static List listFilesToDepth(File directory, int depth) {
		List result = new ArrayList();
		// Depth 0 or less lists nothing, and each level down uses one less. Depth 2 gives the
		// files plus those of the direct subdirectories; a directory's contents follow it
		// directly.
		if (depth <= 0) {
			return result;
		}
		for (Iterator it = listFiles(directory).iterator(); it.hasNext();) {
			File file = (File) it.next();
			result.add(file);
			// Links to directories are followed as well, so a link cycle is bounded only by the
			// depth.
			if (file.isDirectory()) {
				result.addAll(listFilesToDepth(file, depth - 1));
			}
		}
		return result;
	}

	/**
	 * True if one of the files has the given name.
	 */
	public static boolean isAliasOf(Collection files, String name) {
		for (Iterator it = files.iterator(); it.hasNext();) {
			if (((File) it.next()).getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The path as shown to the user: on systems other than Windows, a path in the user's home
	 * directory starts with "~" instead of the home directory.
	 */
	public static String toDisplayPath(String path) {
		String home = System.getProperty("user.home");
		// On Windows (separator '\\') or when no home is known, the path is returned unchanged.
		if (home == null || home.length() == 0 || File.separatorChar == '\\') {
			return path;
		}
		if (path.equals(home)) {
			return "~";
		}
		// Matching on home plus separator keeps "/home/al" from matching "/home/alex"; with that
		// home, "/home/al/src" becomes "~/src".
		String prefix = withTrailingSeparator(home);
		return path.startsWith(prefix) ? "~" + File.separator + path.substring(prefix.length()) : path;
	}

	/**
	 * Adds the file separator unless the path already ends with one.
	 */
	public static String withTrailingSeparator(String path) {
		// '/' counts on every system, since Java also accepts it on Windows.
		if (path.endsWith("/") || path.endsWith(File.separator)) {
			return path;
		}
		return path + File.separator;
	}

	/**
	 * Removes one trailing file separator, if there is one.
	 */
	public static String withoutTrailingSeparator(String path) {
		if (path.endsWith("/") || path.endsWith(File.separator)) {
			// Only one separator is removed, so "/" becomes "".
			return path.substring(0, path.length() - 1);
		}
		return path;
	}

	public static boolean isHiddenFile(File file) {
		// Hidden as the platform defines it; on Unix that means a name starting with '.'.
		return file.isHidden();
	}

	/**
	 * True if the file is a symbolic link, that is its canonical path differs from the canonical
	 * path of its parent plus its name.
	 */
	public static boolean isSymlink(File file) {
		try {
			File parent = file.getParentFile();
			// Only the parent is resolved, so links among the parents do not count; only the
			// file's own name can make the paths differ. A file without a parent is compared with
			// itself.
			File resolved = parent == null ? file : new File(parent.getCanonicalFile(), file.getName());
			return !resolved.getCanonicalFile().equals(resolved.getAbsoluteFile());
		} catch (IOException ex) {
			// If the paths cannot be resolved, the file counts as no link.
			return false;
		}
	}

	/**
	 * Copies the rest of the input to the output; neither stream is closed.
	 */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		// The loop ends only at end of stream (-1); a read of 0 bytes writes nothing.
		for (int count = in.read(buffer); count >= 0; count = in.read(buffer)) {
			out.write(buffer, 0, count);
		}
	}

	/**
	 * Copies the content of a file, replacing the target, and keeps its modification time.
	 */
	public static void copyFile(File source, File target) throws IOException {
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				copyStream(in, out);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		// The time is set after both streams are closed, so the copy's final writes do not
		// overwrite it.
		target.setLastModified(source.lastModified());
	}

	/**
	 * True if both files have the same length and the same bytes.
	 */
	public static boolean filesEqual(File file1, File file2) throws IOException {
		// Files of different length are rejected without being read.
		if (file1.length() != file2.length()) {
			return false;
		}
		InputStream in1 = new BufferedInputStream(new FileInputStream(file1));
		try {
			InputStream in2 = new BufferedInputStream(new FileInputStream(file2));
			try {
				for (;;) {
					int b = in1.read();
					// The mismatch check comes before the end check, so a file that ends first
					// gives false.
					if (b != in2.read()) {
						return false;
					}
					if (b < 0) {
						return true;
					}
				}
			} finally {
				in2.close();
			}
		} finally {
			in1.close();
		}
	}

	/**
	 * Creates the directory and its missing parents.
	 */
	public static void createDirectory(File directory) throws IOException {
		// An existing directory is fine; an existing plain file makes mkdirs fail and raises an
		// error.
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new IOException("Could not create directory " + directory);
		}
	}

	/**
	 * Creates a new, empty directory with a unique name in the parent directory.
	 */
	public static File createTempDir(File parent, String prefix, String suffix) throws IOException {
		createDirectory(parent);
		File file = File.createTempFile(prefix, suffix, parent);
		// createTempFile reserves a unique name; the file is replaced by a directory of that name.
		if (!file.delete() || !file.mkdir()) {
			throw new IOException("Could not create directory " + file);
		}
		return file;
	}

	/**
	 * Deletes the file, or the directory with everything in it. Symbolic links are deleted, not
	 * followed. A missing file is fine.
	 */
	public static void deleteRecursively(File file) throws IOException {
		// The method does not descend into a link to a directory, so files outside are kept and
		// only the link is deleted.
		if (file.isDirectory() && !isSymlink(file)) {
			for (Iterator it = listFiles(file).iterator(); it.hasNext();) {
				deleteRecursively((File) it.next());
			}
		}
		// The exists check is what makes a missing file fine.
		if (file.exists() && !file.delete()) {
			throw new IOException("Could not delete " + file);
		}
	}

	/**
	 * Deletes the file.
	 */
	public static void deleteFile(File file) throws IOException {
		// Unlike deleteRecursively, this treats a missing file as an error.
		if (!file.delete()) {
			throw new IOException("Could not delete " + file);
		}
	}
}
