package calmelio;

/**
 * Runs a request in a thread of its own while a progress monitor with a title shows how far it
 * got; the monitor closes when the request ends.
 */
final class ProgressRunner {
	private ProgressRunner() {
	}

	/**
	 * @param cancellable whether the monitor's Cancel stops the request
	 */
	static void runWithProgress(final ActionRequest request, TaskExecutor executor, String title,
			boolean cancellable, DialogDisplayer displayer) {
		final MonitorProgress progress = new MonitorProgress(title, null, cancellable);
		new Thread(title) {
			public void run() {
				try {
					// The same monitor serves as both arguments of execute.
					request.execute(progress, progress);
				} catch (CancelledException e) {
					// cancelled by the user
				} finally {
					// Runs on every way out of execute, so the monitor closes after success,
					// cancellation or an unchecked failure.
					progress.setCancelled(true);
				}
			}
		}.start();
	}
}
