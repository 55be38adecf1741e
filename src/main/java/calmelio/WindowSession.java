package calmelio;

import java.io.ByteArrayOutputStream;

/**
 * The worker session of a main window: its dialogs are shown through the window's dialog
 * displayer, and its log is kept in memory.
 */
final class WindowSession extends Session {
	private final DialogDisplayer displayer;

	WindowSession(DialogDisplayer displayer) {
		super(new ByteArrayOutputStream());
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
	}

	public int show(DialogRequest request) {
		return displayer.show(request);
	}

	public void bringToFront() {
		displayer.bringToFront();
	}
}
