package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the file sets that commands send to the server, from the working copy's CVS/Entries
 * files.
 */
public final class ListenerKeys {

	private ListenerKeys() {
	}

	/**
	 * Collects the given directories ({@link CvsPathRoot}) and files ({@link RepositoryPath}) with
	 * their entries. Each directory brings the files listed in its Entries file, and with
	 * recursive also its subdirectories. A file brings its directory first.
	 */
	public static ListenerKey create(Collection files, boolean recursive, RepositoryContext context)
			throws IOException {
		WorkingDir workingDir = context.getWorkingDir();
		CvsFileList list = new CvsFileList();
		for (Iterator it = files.iterator(); it.hasNext();) {
			CvsPath path = (CvsPath) it.next();
			// Any path that is not a directory root must be a repository path, or the cast throws.
			if (path instanceof CvsPathRoot) {
				addDirectory(list, (CvsPathRoot) path, recursive, workingDir);
			} else {
				addFile(list, (RepositoryPath) path, workingDir);
			}
		}
		return list;
	}

	private static void addDirectory(CvsFileList list, CvsPathRoot directory, boolean recursive,
			WorkingDir workingDir) throws IOException {
		// The directory is added before its files, since writeTo hands out each directory followed
		// by its files.
		list.add(SyncEntry.forDirectory(directory));
		List subdirectories = new ArrayList();
		// Subdirectories are gathered first and walked only after all files of this directory are
		// added.
		for (Iterator it = readEntries(directory, workingDir).iterator(); it.hasNext();) {
			CvsEntry entry = (CvsEntry) it.next();
			if (entry.isDirectory()) {
				// "D/name" lines are the directory's subdirectories.
				subdirectories.add(CvsPathRoot.resolve(directory, entry.getName()));
			} else {
				RepositoryPath file = RepositoryPath.fromLocationAndName(directory, entry.getName());
				// The last flag tells whether the file still exists in the working copy.
				list.add(SyncEntry.forEntry(file, entry, workingDir.toFile(file).exists()));
			}
		}
		// Without recursive, the subdirectories listed in the Entries file are ignored.
		if (recursive) {
			for (Iterator it = subdirectories.iterator(); it.hasNext();) {
				addDirectory(list, (CvsPathRoot) it.next(), true, workingDir);
			}
		}
	}

	private static void addFile(CvsFileList list, RepositoryPath file, WorkingDir workingDir)
			throws IOException {
		// A file always brings its parent directory entry first, even when that directory was
		// added before.
		CvsPathRoot directory = file.getParent();
		list.add(SyncEntry.forDirectory(directory));
		for (Iterator it = readEntries(directory, workingDir).iterator(); it.hasNext();) {
			CvsEntry entry = (CvsEntry) it.next();
			// Only the first file entry with the same name counts; directory entries never match.
			if (!entry.isDirectory() && entry.getName().equals(file.getName())) {
				list.add(SyncEntry.forEntry(file, entry, workingDir.toFile(file).exists()));
				return;
			}
		}
		// Not in the Entries file: a local file CVS does not know yet.
		list.add(SyncEntry.forFile(file));
	}

	/**
	 * The entries of a directory; none for a directory without an Entries file.
	 */
	private static Collection readEntries(CvsPathRoot directory, WorkingDir workingDir) throws IOException {
		File dir = workingDir.toFile(directory);
		// Looks for CVS/Entries under the directory; a missing Entries file is not an error.
		if (!new File(new File(dir, "CVS"), "Entries").isFile()) {
			return Collections.EMPTY_LIST;
		}
		return new EntriesFile(dir).read();
	}
}
