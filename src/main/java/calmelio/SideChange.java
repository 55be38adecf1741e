package calmelio;

/**
 * A change block of a side pane (the left one of a compare); its counterpart in the base pane is
 * its base change.
 */
public final class SideChange extends ChangeBlock {
	private BaseChange baseChange;

	SideChange(ChangeType type, DiffHunk range, int startLine, int endLine) {
		super(type, range, startLine, endLine);
	}

	/**
	 * The block of the base pane for the same change, or null for unchanged text.
	 */
	public BaseChange getBaseChange() {
		return baseChange;
	}

	/**
	 * Set after construction, so the link is null until the base pane's block is given.
	 */
	void setBaseChange(BaseChange baseChange) {
		this.baseChange = baseChange;
	}
}
