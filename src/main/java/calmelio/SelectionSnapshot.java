package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The file entries of a diff request, taken when the snapshot is created: the selected files, or
 * all files below the target directory when nothing is selected. Selected directories stand for
 * all files below them.
 */
public final class SelectionSnapshot {
	private final BranchRef root;
	private final List entries = new ArrayList();
	private final Map entriesByPath = new HashMap();

	public SelectionSnapshot(DiffRequest request) {
		root = request.getRemoteResource();
		// Selected items win; the root is used only with nothing selected. No selection and no
		// root leaves the snapshot empty.
		if (request.getSelectionSet().size() > 0) {
			for (Iterator i = request.getSelectionSet().iterator(); i.hasNext();) {
				add(i.next());
			}
		}
		else if (root != null) {
			add(root);
		}
	}

	private void add(Object item) {
		// A directory adds its files first, then recursively its subdirectories.
		if (item instanceof BranchRef) {
			final BranchRef directory = (BranchRef) item;
			for (Iterator i = directory.getFiles().iterator(); i.hasNext();) {
				add(i.next());
			}
			for (Iterator i = directory.getChildren().iterator(); i.hasNext();) {
				add(i.next());
			}
		}
		else {
			// Anything that is not a directory must be a FileEntry.
			final FileEntry entry = (FileEntry) item;
			entries.add(entry);
			// A later entry with the same path replaces the earlier one in the map, but both stay
			// in the list.
			entriesByPath.put(RepositoryPath.fromPath(entry.getPath()), entry);
		}
	}

	/**
	 * The directory of the request's local target; null when the target is not a directory.
	 */
	public BranchRef getRoot() {
		return root;
	}

	/**
	 * The {@link FileEntry}s of the snapshot, read-only.
	 */
	public List getEntries() {
		// The view follows the list but cannot change it.
		return Collections.unmodifiableList(entries);
	}

	/**
	 * The entry with the given path, or null if the snapshot has none.
	 */
	public FileEntry getEntry(RepositoryPath path) {
		return (FileEntry) entriesByPath.get(path);
	}
}
