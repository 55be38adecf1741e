package calmelio;

/**
 * Runs the file actions of a main window on the window's task queue.
 */
final class FileActionListener implements Target {
	private final MainFrame frame;

	FileActionListener(MainFrame frame) {
		this.frame = (MainFrame) Checks.requireNonNull(frame);
	}

	public void execute(ActionRequest request) {
		// Handed to the frame's workers rather than executed here.
		MainFrame.workersOf(frame).submit(request);
	}
}
