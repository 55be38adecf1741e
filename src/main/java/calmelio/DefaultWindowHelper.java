package calmelio;

import java.awt.Frame;

/**
 * Menu action that brings its window to the front, restoring it when iconified.
 */
final class DefaultWindowHelper extends MenuAction {
	private final ManagedWindow window;

	DefaultWindowHelper(ManagedWindow window) {
		super(window.getTitle());
		this.window = window;
	}

	public void perform() {
		if ((window.getExtendedState() & Frame.ICONIFIED) != 0) {
			// Clears only the iconified bit, so a maximized state comes back as it was.
			window.setExtendedState(window.getExtendedState() & ~Frame.ICONIFIED);
		}
		window.toFront();
		window.requestFocus();
	}
}
