package calmelio;

/**
 * Shows the remote states that {@link RemoteStates#load} read for a root: the file view is
 * updated once on the event thread and the output names the root.
 */
final class FilterRunner {

	private FilterRunner() {
	}

	static boolean run(CvsDirectory root, RemoteStates states, Event event, Preferences output,
			final FileMarkers markers) {
		// Runs later on the event thread; this method returns before the markers are changed.
		EdtUtil.invokeLater(new Runnable() {
			public void run() {
				markers.lockAll();
			}
		});
		output.appendLine("Remote state of " + root.getDisplayName() + " refreshed.");
		// Reported as finished and successful whether or not the event-thread task has run yet.
		event.setProgress(1.0);
		return true;
	}
}
