package calmelio;

/**
 * Refreshes the status shown by a main window: its title and its repository view.
 */
public final class FrameController {
	private final MainFrame frame;
	private final ActionContext2 context;

	public FrameController(MainFrame frame, ActionContext2 context) {
		this.frame = (MainFrame) Checks.requireNonNull(frame);
		this.context = (ActionContext2) Checks.requireNonNull(context);
	}

	public ActionContext2 getContext() {
		return context;
	}

	/**
	 * Must run on the event thread.
	 */
	public void refresh() {
		// Fails fast off the event thread, before any listener of the repository is notified or
		// the title is changed.
		EdtUtil.assertEventThread();
		frame.getRepository().fireChanged(false);
		frame.updateTitle();
	}
}
