package calmelio;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Collections;

/**
 * The worker session of a main window: its dialogs are shown through the window's dialog
 * displayer, and its log is kept in memory.
 */
final class WindowSession extends Session {
	private final DialogDisplayer displayer;
	private final ActionContext2 window;

	WindowSession(DialogDisplayer displayer, ActionContext2 window) {
		// The session's log output goes to an in-memory buffer.
		super(new ByteArrayOutputStream());
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
		this.window = (ActionContext2) Checks.requireNonNull(window);
	}

	/** The project of the window, if one is open. */
	public Collection getWorkspaces() {
		Workspace workspace = window.getWorkspace();
		// Holds at most one workspace. With no project open this is the shared empty set, which
		// cannot be modified.
		return workspace != null ? Collections.singleton(workspace) : Collections.EMPTY_SET;
	}

	public int show(DialogRequest request) {
		return displayer.show(request);
	}

	public void bringToFront() {
		displayer.bringToFront();
	}
}
