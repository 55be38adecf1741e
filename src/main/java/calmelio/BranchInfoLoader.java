package calmelio;

import javax.swing.JTable;

/**
 * Works out the status of a branch ({@link BranchInfo}) shown in a branch view;
 * {@link ResultNotifyTask} puts the status into the branch and repaints its row.
 */
final class BranchInfoLoader {
	/** The branch's item, its value a {@link BranchInfo}. */
	final RevisionItem entry;
	/** The view showing the branch. */
	final JTable view;
	/** The status worked out for the branch. */
	String status;

	BranchInfoLoader(JTable view, RevisionItem entry) {
		// Both are required; status stays null until it has been worked out.
		this.view = (JTable) Checks.requireNonNull(view);
		this.entry = (RevisionItem) Checks.requireNonNull(entry);
	}
}
