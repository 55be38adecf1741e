package calmelio;

import java.util.Iterator;
import java.util.Map;

/**
 * The directories below the root a tree view shows, by their local directory.
 */
public final class NodeIndex {
	private final Map directories = WindowMapFactory.create();

	/** Indexes the directories below the root again; null empties the index. */
	public void rebuild(CvsDirectory root) {
		// The index is cleared first, so directories no longer below the root drop out.
		directories.clear();
		if (root == null) {
			return;
		}
		for (Iterator i = new TreeIterator(root, new ListingAdapter()); i.hasNext();) {
			CvsDirectory directory = (CvsDirectory) i.next();
			// Directories are keyed by local directory; a later one with the same file replaces
			// the earlier one.
			directories.put(directory.getFile(), directory);
		}
	}
}
