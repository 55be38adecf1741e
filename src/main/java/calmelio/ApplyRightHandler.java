package calmelio;

/**
 * Adds "Apply Right" to the popup menu of the left pane of a {@link MergeView}: it takes the right
 * side's lines of the change at the point into the left side.
 */
class ApplyRightHandler implements PopupMenuContributor {
	private final MergeView view;
	private final PopupMenuContributor next;

	ApplyRightHandler(MergeView view) {
		this.view = view;
		// The editor's existing contributor is captured once and placed after this item, behind a
		// separator.
		next = MergeView.leftPaneOf(view).getEditor().getPopupContributor();
	}

	public void contribute(MenuBuilder menu, int x, int y) {
		// true sends the lines into the left editor, the one whose popup this is.
		menu.addItem(new ApplyChangeAction("Apply Right", MergeView.leftPaneOf(view).getEditor(),
				MergeView.rightPaneOf(view).getEditor(), x, y, true));
		if (next != null) {
			menu.markSeparatorPoint();
			next.contribute(menu, x, y);
		}
	}
}
