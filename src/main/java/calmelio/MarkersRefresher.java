package calmelio;

/**
 * Run on the event thread after a {@link TaskRunner} command: fires the one change for the file
 * markers the command set.
 */
final class MarkersRefresher implements Runnable {
	private final TaskRunner runner;

	MarkersRefresher(TaskRunner runner) {
		this.runner = runner;
	}

	public void run() {
		TaskRunner.getObserver(runner).lockAll();
	}
}
