package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 * Ends a file chooser dialog: approving the selection confirms it, cancelling cancels it.
 */
final class ChooserActionListener implements ActionListener {
	private final FileChooserComponent dialog;

	ChooserActionListener(FileChooserComponent dialog) {
		this.dialog = dialog;
	}

	/**
	 * Only the approve and cancel commands end the dialog; any other action command leaves it open
	 * and is ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
			dialog.select(2);
		}
		else if (JFileChooser.CANCEL_SELECTION.equals(e.getActionCommand())) {
			dialog.select(1);
		}
	}
}
