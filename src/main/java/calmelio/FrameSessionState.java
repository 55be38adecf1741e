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
}
