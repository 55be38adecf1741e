package calmelio;

/**
 * Finishes a refresh of a {@link DualPaneController} whose state is applied: shows the first
 * change if the caret is still at the start, and repaints the panes.
 */
final class ApplyStateTask implements Runnable {
	private final DualPaneController controller;

	ApplyStateTask(DualPaneController controller) {
		this.controller = (DualPaneController) Checks.requireNonNull(controller);
	}

	/**
	 * If a newer state was selected meanwhile, this run leaves caret and panes to that state's own
	 * refresh.
	 */
	public void run() {
		// A state selected meanwhile is finished by its own refresh.
		if (DualPaneController.selectedOf(controller) != DualPaneController.appliedOf(controller)) {
			return;
		}
		controller.alignDiffToCaret();
		controller.repaintAll();
	}
}
