package calmelio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the lines of one side while they are added; linking the right side's builder to the
 * left side's one compares both and hands the changes to both sides' trackers.
 */
public final class ChangeBuilder {
	private final DiffDocument document;
	private final ChangeTracker tracker;
	private final List lines = new ArrayList();

	ChangeBuilder(DiffDocument document, ChangeTracker tracker) {
		this.document = (DiffDocument) Checks.requireNonNull(document);
		this.tracker = (ChangeTracker) Checks.requireNonNull(tracker);
	}

	public void addLine(String line) {
		lines.add(line);
	}

	ChangeTracker getTracker() {
		return tracker;
	}

	public List getLines() {
		return lines;
	}

	/**
	 * Compares the lines of the left builder (old) with the lines of this one (new).
	 */
	public void link(ChangeBuilder left) {
		final DiffConfig config = document.getConfig();
		// One map serves both sides, so lines equal after normalization get the same id on the
		// left and the right, and the diff compares ints.
		final Map ids = new HashMap();
		final int[] oldIds = toIds(left.lines, ids, config);
		final int[] newIds = toIds(lines, ids, config);
		final List hunks;
		try {
			hunks = new IntSequenceDiff(oldIds, newIds, null, null, new DiffOptions(Integer.MAX_VALUE)).diff();
		} catch (DiffException ex) {
			// A failing diff is rethrown unchecked.
			throw new ValidationException(ex);
		}
		// Both trackers get the same hunks: true for the left (old) side, false for this one.
		left.tracker.setChanges(hunks, true);
		tracker.setChanges(hunks, false);
	}

	private static int[] toIds(List lines, Map ids, DiffConfig config) {
		final int[] result = new int[lines.size()];
		for (int i = 0; i < result.length; i++) {
			// Lines are keyed after the config's normalization, so lines equal after it share one
			// id.
			final String key = config.normalize((String) lines.get(i));
			Integer id = (Integer) ids.get(key);
			if (id == null) {
				// Ids are handed out in first-seen order: lines a, b, a get 0, 1, 0.
				id = new Integer(ids.size());
				ids.put(key, id);
			}
			result[i] = id.intValue();
		}
		return result;
	}
}
