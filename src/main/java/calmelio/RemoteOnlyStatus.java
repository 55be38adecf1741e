package calmelio;

import javax.swing.Icon;

/**
 * The "Remote Only" status. {@link StatusVisitor} has no callback for it, so accept does not call the visitor.
 */
final class RemoteOnlyStatus extends FileStatus2 {

	RemoteOnlyStatus(String name, StatusCategory category, Icon icon, boolean showInTree) {
		super(name, category, icon, showInTree, null);
	}

	/**
	 * Empty, so a visitor sees nothing for this status.
	 */
	public void accept(StatusVisitor visitor) {
	}
}
