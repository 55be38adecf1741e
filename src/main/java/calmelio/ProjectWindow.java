package calmelio;

import java.awt.event.WindowListener;

import javax.swing.JFrame;

/**
 * The main window of a project opened in a window of its own; it is placed where the last one
 * was.
 */
final class ProjectWindow {
	private final MainFrame frame;

	/**
	 * @param parent the window the project was opened from
	 * @param actions the actions of that window
	 * @param listener told when the window closes
	 */
	ProjectWindow(JFrame parent, ActionRegistry actions, WindowManager manager, Workspace project,
			WindowManager model, WindowListener listener) {
		// The parent must be a MainFrame; the new window belongs to the same application.
		frame = MainFrame.build(((MainFrame) parent).getApplication());
		frame.addWindowListener(listener);
	}

	MainFrame getFrame() {
		return frame;
	}

	void restoreBounds(WindowBoundsKey bounds) {
		frame.restoreBounds(bounds, frame.getBounds());
	}

	boolean isVisible() {
		return frame.isVisible();
	}

	void setVisible(boolean visible) {
		frame.setVisible(visible);
		if (visible) {
			// Only showing brings the window to the front; hiding does not.
			frame.toFront();
		}
	}
}
