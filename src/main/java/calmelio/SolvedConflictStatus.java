package calmelio;

import javax.swing.Icon;

/**
 * The "Solved Conflict" status. {@link StatusVisitor} has no callback for it, so accept does not call the visitor.
 */
final class SolvedConflictStatus extends FileStatus2 {

	SolvedConflictStatus(String name, StatusCategory category, Icon icon, boolean showInTree) {
		super(name, category, icon, showInTree, null);
	}

	/**
	 * Does nothing, so visitors never see this status.
	 */
	public void accept(StatusVisitor visitor) {
	}
}
