package calmelio;

import java.util.Iterator;

/**
 * Finds the change set of a file of a change report.
 */
final class ChangeSets {
	private ChangeSets() {
	}

	/**
	 * The change set of the working copy that holds the file of the revision (a row of a change
	 * report), or null.
	 */
	static ChangeSet find(Revision revision, RepositoryReference repository, ElementSource lookup) {
		// The revision's user object must be a FileDiffEntry. The first change set whose files
		// contain its file wins, in the repository's order. Null if none does.
		FileEntry file = ((FileDiffEntry) revision.getUserObject()).getNode();
		for (Iterator i = repository.getChangeSets().iterator(); i.hasNext();) {
			ChangeSet changeSet = (ChangeSet) i.next();
			if (changeSet.getFiles().contains(file)) {
				return changeSet;
			}
		}
		return null;
	}
}
