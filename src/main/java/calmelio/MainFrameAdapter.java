package calmelio;

/**
 * Runs a request in the background on the main window's task queue.
 */
final class MainFrameAdapter implements ProgressListener {
	private final MainFrame frame;

	MainFrameAdapter(MainFrame frame) {
		this.frame = (MainFrame) Checks.requireNonNull(frame);
	}

	public void run(ActionRequest request) {
		// The request is handed to the main window's task queue instead of running on the caller's
		// thread.
		frame.getTaskQueue().submit(request);
	}
}
