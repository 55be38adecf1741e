package calmelio;

import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Exits the program by closing all its windows; closing the main window ends the program, and
 * each window may still veto its closing.
 */
final class ShortcutAction extends MenuAction {
	private final IconManager windows;

	private ShortcutAction(IconManager windows, String name, String description) {
		super(name);
		this.windows = (IconManager) Checks.requireNonNull(windows);
		setTooltip(description);
	}

	public static MenuAction create(IconManager windows, String name, String description) {
		return new ShortcutAction(windows, name, description);
	}

	public void perform() {
		// A copy: closing a window takes it off the list.
		for (Iterator it = new ArrayList(windows.getEntries()).iterator(); it.hasNext();) {
			ManagedWindow window = ((WindowEntry) it.next()).getWindow();
			window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
		}
	}
}
