/*
 * Hands the change blocks gathered by the ResultCollector to the LoadSettings when run, computing
 * nothing itself.
 */
package calmelio;

/**
 * Shows the changes a comparison found.
 */
final class ShowResultTask implements Runnable {
	private final LoadSettings settings;
	private final ResultCollector result;

	ShowResultTask(LoadSettings settings, ResultCollector result) {
		this.settings = settings;
		this.result = result;
	}

	public void run() {
		settings.setChanges(result.getBlocks());
	}
}
