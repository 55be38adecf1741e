package calmelio;

import java.util.Collections;

/**
 * Shows that no changes are known for the content, which is not there or not complete.
 */
final class ShowUnavailableTask implements Runnable {
	private final LoadSettings settings;

	ShowUnavailableTask(LoadSettings settings) {
		this.settings = settings;
	}

	public void run() {
		// The empty list clears any changes shown before instead of leaving old ones.
		settings.setChanges(Collections.EMPTY_LIST);
	}
}
