package calmelio;

import javax.swing.JRootPane;

/**
 * Root pane of managed windows; it shows the window's modified mark on macOS through the
 * <code>windowModified</code> client property.
 */
final class ClientRootPane extends JRootPane {
	private final ManagedWindow window;

	ClientRootPane(ManagedWindow window) {
		this.window = window;
	}

	/**
	 * The window title is read on each call, so a renamed window shows its new title.
	 */
	public String toString() {
		return "root pane of " + window.getTitle();
	}
}
