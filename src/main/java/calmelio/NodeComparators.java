package calmelio;

import java.util.Comparator;

/**
 * Orders the nodes of a project tree.
 */
final class NodeComparators {
	/**
	 * The comparator is stateless, so one shared instance serves all callers.
	 */
	private static final Comparator DEFAULT = new Comparator() {
		public int compare(Object left, Object right) {
			// String.valueOf turns null into "null", so a null node sorts as that text.
			return String.valueOf(left).compareToIgnoreCase(String.valueOf(right));
		}
	};

	private NodeComparators() {
	}

	/** By the text of the nodes' objects, case ignored. */
	static Comparator getDefault() {
		return DEFAULT;
	}
}
