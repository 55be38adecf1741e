package calmelio;

/**
 * How the connections between two diff panes are drawn: whether a change is marked together with
 * the changes that adjoin its counterpart (merged changes).
 */
public final class DiffPreferences {
	/**
	 * Fixed at creation; another preference needs a new instance.
	 */
	private final boolean expandMergedChanges;

	public DiffPreferences(boolean expandMergedChanges) {
		this.expandMergedChanges = expandMergedChanges;
	}

	public boolean isExpandMergedChanges() {
		return expandMergedChanges;
	}
}
