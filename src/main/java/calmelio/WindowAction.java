package calmelio;

import java.awt.Frame;

/**
 * The Window menu item of a window: shows the window's title, checked for the window the menu
 * belongs to and indented for windows opened from another, and brings the window to the front.
 */
final class WindowAction extends MenuAction {
	private final ManagedWindow window;

	WindowAction(WindowEntry entry, boolean current, boolean nested) {
		this(entry.getWindow(), current, nested);
	}

	WindowAction(ManagedWindow window, boolean current, boolean nested) {
		// Four spaces indent a child window under its opener in the menu.
		super(nested ? "    " + window.getTitle() : window.getTitle());
		this.window = window;
		setPersistent(true);
		setRadio(true);
		setSelected(current);
	}

	public void perform() {
		// Clears only the iconified bit, so a maximized window comes back maximized.
		if ((window.getExtendedState() & Frame.ICONIFIED) != 0) {
			window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
		}
		window.toFront();
		// Focus is requested separately from raising the window.
		window.requestFocus();
	}
}
