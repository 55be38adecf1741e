package calmelio;

import javax.swing.Icon;

/**
 * The "Non-CVS" status. {@link StatusVisitor} has no callback for it, so accept does not call the visitor.
 */
final class NonCvsStatus extends FileStatus2 {

	NonCvsStatus(String name, StatusCategory category, Icon icon, boolean showInTree) {
		// No further value is passed; the last argument is null.
		super(name, category, icon, showInTree, null);
	}

	/**
	 * The body is empty, so visitors see nothing for this status.
	 */
	public void accept(StatusVisitor visitor) {
	}
}
