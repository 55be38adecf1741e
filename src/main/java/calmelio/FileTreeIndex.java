package calmelio;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The entries of a repository's file table, looked up by their local file.
 */
public final class FileTreeIndex {
	private final Map entries = new HashMap();

	/**
	 * Every method synchronizes on the index, so adds and lookups may come from different threads.
	 */
	public synchronized void add(FileEntry entry) {
		// Entries are keyed by their file, so a second entry for the same file replaces the first.
		entries.put(entry.getFile(), entry);
	}

	/**
	 * The entry of the file, or <b>null</b> if the file is not in the table.
	 */
	public synchronized FileEntry findEntry(File file) {
		return (FileEntry) entries.get(file);
	}

	/** Whether any entry shows a remote state. */
	public synchronized boolean hasStates() {
		for (Iterator it = entries.values().iterator(); it.hasNext();) {
			if (((FileEntry) it.next()).getState() != null) {
				return true;
			}
		}
		return false;
	}
}
