package calmelio;

/**
 * Shows the pending selection change of a {@link DualPaneController} in its pane: the pane gets
 * the focus, scrolls the change into its middle, selects it and marks it in its document. The
 * pending change is used up either way.
 */
final class ApplyPaneTask implements Runnable {
	private final DualPaneController controller;
	private final DiffPane pane;

	/**
	 * @param pane the pane showing the change's side, or null if no pane shows it
	 */
	ApplyPaneTask(DualPaneController controller, DiffPane pane) {
		this.controller = (DualPaneController) Checks.requireNonNull(controller);
		this.pane = pane;
	}

	public void run() {
		final LineRange change = DualPaneController.selectionChangeOf(controller);
		// The pending state is cleared before the null checks, so a change with no pane showing it
		// is dropped rather than kept.
		DualPaneController.setSelectedSideOf(controller, null);
		DualPaneController.setSelectionChangeOf(controller, null);
		if (pane == null || change == null) {
			return;
		}
		DualPaneController.pairModelOf(controller).setFocused(pane);
		// 0.5 places the change in the middle of the visible area.
		HunkFinder.scrollTo(pane, SyncPolicy.computeTarget(change, 0.5), false);
		final int length = pane.getEditor().getDocument().getLength();
		// Offsets are clamped to the current length, since the document may have become shorter
		// after the change was taken.
		pane.getEditor().select(Math.min(change.getStartOffset(), length), Math.min(change.getEndOffset(), length));
		pane.getDiffModel().getLines().getContext().setMarked(change.getStartOffset(), change.getEndOffset());
	}
}
