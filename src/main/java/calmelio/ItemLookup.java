package calmelio;

/**
 * Finds the node of the log graph that a move to a branch ends on.
 */
final class ItemLookup {
	private ItemLookup() {
	}

	/** The newest revision of the branch, or null if it has none. */
	public static ViewItem lookup(Branch branch) {
		// The result is whatever the branch reports as its tip; the graph is not searched.
		return branch.getTip();
	}
}
