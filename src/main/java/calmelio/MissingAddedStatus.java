package calmelio;

import javax.swing.Icon;

/**
 * The "Missing Added" status. {@link StatusVisitor} has no callback for it, so accept does not call the visitor.
 */
final class MissingAddedStatus extends FileStatus2 {

	MissingAddedStatus(String name, StatusCategory category, Icon icon, boolean showInTree) {
		// This status always passes null as the last argument.
		super(name, category, icon, showInTree, null);
	}

	public void accept(StatusVisitor visitor) {
	}
}
