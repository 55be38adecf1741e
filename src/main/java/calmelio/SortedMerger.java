package calmelio;

import java.io.File;
import java.util.Iterator;

/**
 * Walks the sorted files of a directory and its sorted CVS entries side by side, pairing a file
 * with the entry of the same name. {@link #hasNext()} moves to the next pair; a file without an
 * entry, or an entry without a file, is paired with <code>null</code>.
 */
final class SortedMerger {

	private final Iterator files;
	private final Iterator entries;
	private final EntryOrder order;
	private File nextFile;
	private CvsEntry nextEntry;
	private File file;
	private CvsEntry entry;

	SortedMerger(Iterator files, Iterator entries, EntryOrder order) {
		this.files = files;
		this.entries = entries;
		this.order = order;
		// Both sides are read one ahead, so hasNext can compare the two heads before taking
		// either.
		nextFile = files.hasNext() ? (File) files.next() : null;
		nextEntry = entries.hasNext() ? (CvsEntry) entries.next() : null;
	}

	/** Moves to the next pair; false when both sides are exhausted. */
	public boolean hasNext() {
		// Cleared first, so a side that does not advance in this call reports null.
		file = null;
		entry = null;
		if (nextFile == null && nextEntry == null) {
			return false;
		}

		int rc;
		// An exhausted side counts as larger, so the other side is taken alone until it also runs
		// out.
		if (nextFile == null) {
			rc = 1;
		} else if (nextEntry == null) {
			rc = -1;
		} else {
			rc = order.compare(nextFile, nextEntry);
		}

		// 0 takes both as one pair, below 0 only the file, above 0 only the entry; both iterators
		// must be sorted in the order's sense.
		if (rc <= 0) {
			file = nextFile;
			nextFile = files.hasNext() ? (File) files.next() : null;
		}
		if (rc >= 0) {
			entry = nextEntry;
			nextEntry = entries.hasNext() ? (CvsEntry) entries.next() : null;
		}
		return true;
	}

	/** The file of the current pair, or null. */
	public File getFirst() {
		return file;
	}

	/** The entry of the current pair, or null. */
	public CvsEntry getSecond() {
		return entry;
	}
}
