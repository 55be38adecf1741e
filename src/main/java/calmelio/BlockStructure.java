package calmelio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the changes of two texts line by line: the {@link DiffHunk}s whose old ranges are lines of
 * the left text and whose new ranges are lines of the right one.
 */
public final class BlockStructure {
	private final boolean trimmed;

	public BlockStructure(boolean trimmed) {
		this.trimmed = trimmed;
	}

	/**
	 * @param left the lines (Strings) of the left text
	 * @param right the lines of the right text
	 */
	public List compute(List left, List right, boolean ignoreWhitespace, boolean ignoreCase, CancelSignal signal)
			throws CancelledException, DiffException {
		// One map for both texts gives equal lines the same id, so the diff compares ints. Left
		// ["a","b"] and right ["b","c"] become [0,1] and [1,2].
		final Map ids = new HashMap();
		final int[] leftIds = toIds(left, ids, ignoreWhitespace, ignoreCase);
		// Cancellation is checked after each text is converted.
		signal.checkCancelled();
		final int[] rightIds = toIds(right, ids, ignoreWhitespace, ignoreCase);
		signal.checkCancelled();
		return new IntSequenceDiff(leftIds, rightIds, null, null, new DiffOptions(Integer.MAX_VALUE)).diff();
	}

	/**
	 * The form of a line that is compared; lines of equal form are equal.
	 */
	String normalize(String line, boolean ignoreWhitespace, boolean ignoreCase) {
		String result = line;
		if (ignoreWhitespace) {
			// trimmed strips only the ends of the line; otherwise DiffConfig decides which
			// whitespace is dropped.
			result = trimmed ? result.trim() : new DiffConfig(true, false).normalize(result);
		}
		// toLowerCase uses the default locale.
		return ignoreCase ? result.toLowerCase() : result;
	}

	private int[] toIds(List lines, Map ids, boolean ignoreWhitespace, boolean ignoreCase) {
		final int[] result = new int[lines.size()];
		for (int i = 0; i < result.length; i++) {
			final String key = normalize((String) lines.get(i), ignoreWhitespace, ignoreCase);
			Integer id = (Integer) ids.get(key);
			if (id == null) {
				// Ids are dense from 0, in order of first appearance.
				id = new Integer(ids.size());
				ids.put(key, id);
			}
			result[i] = id.intValue();
		}
		return result;
	}
}
