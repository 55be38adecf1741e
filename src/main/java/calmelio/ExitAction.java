package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ends the process with status -1; used by the exit button of the fatal error dialog.
 */
final class ExitAction implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		System.exit(-1);
	}
}
