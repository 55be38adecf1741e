package calmelio;

import java.util.List;
import java.util.Map;

/**
 * Shows the changes found for the two texts of a {@link DiffPanelModel}.
 */
final class DiffPanelUpdater {
	private DiffPanelUpdater() {
	}

	/**
	 * @param changes the {@link DiffHunk}s; an empty list shows none
	 * @param properties the figures of the result, or empty
	 */
	static void update(DiffPanelModel model, List changes, Map properties) {
		// Both sides get the same list; the flag tells each listener whether it is the left side.
		model.getLeftListener().setChanges(changes, true);
		model.getRightListener().setChanges(changes, false);
	}
}
