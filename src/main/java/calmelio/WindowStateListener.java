package calmelio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Refreshes a main window's status when it becomes active again, since files may have changed
 * while another window was in front.
 */
final class WindowStateListener extends WindowAdapter {
	private final MainFrame frame;

	WindowStateListener(MainFrame frame) {
		this.frame = (MainFrame) Checks.requireNonNull(frame);
	}

	public void windowActivated(WindowEvent e) {
		// Runs each time the frame becomes the active window, also when one of its dialogs closes.
		frame.refreshStatus();
	}
}
