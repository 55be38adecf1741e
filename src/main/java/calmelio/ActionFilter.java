package calmelio;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Decides whether an action applies to a selection: every selected item must be of an accepted
 * kind (file or directory), and every selected file must have an accepted status.
 * A new filter accepts nothing; the accept and exclude methods set it up.
 */
public final class ActionFilter implements RevisionMap {
	/**
	 * Kept as a set, so repeated accepts are harmless. The later call wins: an exclude removes a
	 * status, and an accept after it adds the status back.
	 */
	private final Set statuses = new HashSet();
	/**
	 * No method unsets this, so once directories are accepted they stay accepted.
	 */
	private boolean directories;
	/** The remote states whose files pass too, whatever their local status. */
	private final Set states = new HashSet();

	public ActionFilter() {
	}

	/** Whether files of this status pass the filter. */
	public boolean accepts(FileStatus2 status) {
		// Checks the status only; the included remote states play no part here.
		return statuses.contains(status);
	}

	/**
	 * Whether the selected items are not empty and all pass this filter.
	 */
	public boolean accepts(UndoManager selection) {
		return accepts(selection.getItems());
	}

	/**
	 * Whether the items are not empty and all pass this filter.
	 *
	 * @param items selected {@link FileEntry} files and directories
	 */
	public boolean accepts(Collection items) {
		// An empty selection never passes, even when everything is accepted.
		if (items.isEmpty()) {
			return false;
		}
		for (Iterator it = items.iterator(); it.hasNext();) {
			if (!accepts(it.next())) {
				return false;
			}
		}
		return true;
	}

	private boolean accepts(Object item) {
		if (item instanceof FileEntry) {
			// A file passes by its local status or, failing that, by a remote state added by the
			// include methods.
			return statuses.contains(((FileEntry) item).getStatus()) || states.contains(((FileEntry) item).getState());
		}
		// Any item that is not a FileEntry counts as a directory.
		return directories;
	}

	/** Accepts files of every status and directories. */
	public void acceptAll() {
		acceptFiles();
		acceptDirectories();
	}

	/** Accepts versioned files and directories. */
	public void setDefaults() {
		// Leaves out ignored, unversioned, remote-only and unversionable files, which acceptFiles
		// adds.
		acceptModified();
		acceptAdded();
		acceptRemoved();
		acceptUnchanged();
		acceptMissing();
		acceptConflicts();
		acceptMerged();
		acceptDirectories();
	}

	/** Accepts files of every status. */
	public void acceptFiles() {
		acceptModified();
		acceptAdded();
		acceptRemoved();
		acceptUnchanged();
		acceptMissing();
		acceptConflicts();
		acceptMerged();
		acceptIgnored();
		acceptUnversioned();
		acceptRemoteOnly();
		acceptUnversionable();
	}

	public void acceptDirectories() {
		directories = true;
	}

	public void acceptModified() {
		statuses.add(FileStatus2.modified);
	}

	public void acceptAdded() {
		statuses.add(FileStatus2.added);
	}

	public void acceptRemoved() {
		statuses.add(FileStatus2.removed);
	}

	public void acceptUnchanged() {
		statuses.add(FileStatus2.unchanged);
	}

	/** Accepts missing files, also those that were added. */
	public void acceptMissing() {
		// missingAdded is kept in step with missing here and in excludeMissing.
		statuses.add(FileStatus2.missing);
		statuses.add(FileStatus2.missingAdded);
	}

	public void acceptConflicts() {
		statuses.add(FileStatus2.conflict);
	}

	/** Accepts files whose conflict was merged and solved. */
	public void acceptMerged() {
		statuses.add(FileStatus2.solvedConflict);
	}

	public void acceptIgnored() {
		statuses.add(FileStatus2.ignored);
	}

	/** Accepts files that are not under CVS. */
	public void acceptUnversioned() {
		statuses.add(FileStatus2.nonCvs);
	}

	public void acceptRemoteOnly() {
		statuses.add(FileStatus2.remoteOnly);
	}

	/** Includes files that the repository says must be checked out anew. */
	public void includeNeedsCheckout() {
		states.add(RevisionId.NEEDS_CHECKOUT);
	}

	/** Includes files that the repository says need a patch. */
	public void includeNeedsPatch() {
		states.add(RevisionId.NEEDS_PATCH);
	}

	/** Includes files that need a merge; the remote state tells them as needing a patch. */
	public void includeNeedsMerge() {
		// This has the same effect as includeNeedsPatch.
		states.add(RevisionId.NEEDS_PATCH);
	}

	public void acceptUnversionable() {
		statuses.add(FileStatus2.unversionable);
	}

	public void excludeMissing() {
		// Both missing statuses go together, matching acceptMissing.
		statuses.remove(FileStatus2.missing);
		statuses.remove(FileStatus2.missingAdded);
	}

	public void excludeIgnored() {
		statuses.remove(FileStatus2.ignored);
	}

	public void excludeUnversioned() {
		statuses.remove(FileStatus2.nonCvs);
	}

	public void excludeUnchanged() {
		statuses.remove(FileStatus2.unchanged);
	}

	public void excludeRemoteOnly() {
		statuses.remove(FileStatus2.remoteOnly);
	}

	public void excludeUnversionable() {
		statuses.remove(FileStatus2.unversionable);
	}

	public void excludeMerged() {
		statuses.remove(FileStatus2.solvedConflict);
	}
}
