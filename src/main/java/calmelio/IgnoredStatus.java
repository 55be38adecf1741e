package calmelio;

import javax.swing.Icon;

/**
 * The "Ignored" status. {@link StatusVisitor} has no callback for it, so accept does not call the visitor.
 */
final class IgnoredStatus extends FileStatus2 {

	IgnoredStatus(String name, StatusCategory category, Icon icon, boolean showInTree) {
		super(name, category, icon, showInTree, null);
	}

	/**
	 * Empty on purpose: visitors never see the ignored status.
	 */
	public void accept(StatusVisitor visitor) {
	}
}
