package calmelio;

/**
 * Opens the window of a change report once the report has run in the background.
 */
final class ViewOpener {
	private ViewOpener() {
	}

	/**
	 * Runs the report in the window's queue; if it succeeds its window opens, and the handler is
	 * told whether it completed.
	 */
	static void open(final FileOperation report, final ActionContext2 context, CompletionHandler handler) {
		TaskRunner.run(new Task() {
			public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
				// If the report returns false, no window opens and the task returns false.
				if (!report.execute(event, cancelFlag, tracker)) {
					return false;
				}
				// The window is created on the event thread, after the report has finished.
				EdtUtil.invokeLater(new Runnable() {
					public void run() {
						// The context may be disposed while the report ran; then nothing opens.
						if (!context.isDisposed()) {
							context.getCompareFrames().create(new MainWindowPanel(report, context));
						}
					}
				});
				// True before the window exists, since opening is only queued.
				return true;
			}
		}, context, handler);
	}
}
