package calmelio;

import javax.swing.Icon;

/**
 * The "Unchanged" status. {@link StatusVisitor} has no callback for it, so accept does not call the visitor.
 */
final class UnchangedStatus extends FileStatus2 {

	UnchangedStatus(String name, StatusCategory category, Icon icon, boolean showInTree) {
		super(name, category, icon, showInTree, null);
	}

	/**
	 * Empty: visitors receive no call for files with this status.
	 */
	public void accept(StatusVisitor visitor) {
	}
}
