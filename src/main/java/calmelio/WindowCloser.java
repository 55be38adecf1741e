package calmelio;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * Closes the window of an action context the way the window's close button does, so the
 * window may still veto it (see {@link ManagedWindow}).
 */
public final class WindowCloser {

	private WindowCloser() {
	}

	public static void close(ActionContext2 context) {
		// The context must be a Window; any other type fails the cast.
		Window window = (Window) Checks.requireNonNull(context);
		window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
	}
}
