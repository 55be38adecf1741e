package calmelio;

/**
 * The session state of a main window: the workspace it shows.
 */
public final class FrameSessionState implements InvocationTarget {
	private final MainFrame frame;

	public FrameSessionState(MainFrame frame) {
		this.frame = (MainFrame) Checks.requireNonNull(frame);
	}

	/**
	 * The workspace open in the window, or <b>null</b>.
	 */
	public Workspace getWorkspace() {
		return frame.getWorkspace();
	}

	/**
	 * Called on the event thread once a reload of the workspace files has finished: refreshes the
	 * window's status.
	 *
	 * @param checkoutDirectories whether the reload included directories not checked out yet
	 */
	public void setValue(boolean checkoutDirectories) {
		frame.refreshStatus();
	}

	/**
	 * Runs a task that changes what the window shows (for example its licence), then refreshes
	 * the window's title and status.
	 */
	public void execute(Runnable task) {
		// The task runs first so the title shows its outcome; if it throws, the title is not
		// updated.
		task.run();
		frame.updateTitle();
	}
}
