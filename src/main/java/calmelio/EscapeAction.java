package calmelio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Escape in the tree of a {@link CvsTreePanel}: clears the selection.
 */
final class EscapeAction extends AbstractAction {
	private final CvsTreePanel panel;

	EscapeAction(CvsTreePanel panel) {
		// Checked here, so a null panel fails when the action is built, not on the key press.
		this.panel = (CvsTreePanel) Checks.requireNonNull(panel);
	}

	public void actionPerformed(ActionEvent e) {
		panel.getTree().clearSelection();
	}
}
