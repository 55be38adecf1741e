package calmelio;

/**
 * A change block of the base pane (the right one of a compare), with the blocks of the side panes
 * left and right of it that hold the same change.
 */
public final class BaseChange extends ChangeBlock {
	private final SideChange leftChange;
	private final SideChange rightChange;

	/**
	 * Either side change may be null: the left one for unchanged text, the right one where no pane
	 * lies on that side.
	 */
	BaseChange(ChangeType type, DiffHunk range, int startLine, int endLine, SideChange leftChange,
			SideChange rightChange) {
		super(type, range, startLine, endLine);
		this.leftChange = leftChange;
		this.rightChange = rightChange;
	}

	/**
	 * The block of the side pane left of this one, or null for unchanged text.
	 */
	public SideChange getLeftChange() {
		return leftChange;
	}

	/**
	 * The block of the side pane right of this one, or null where there is no such pane.
	 */
	public SideChange getRightChange() {
		return rightChange;
	}
}
