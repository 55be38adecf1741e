/*
 * Opens a compare frame for two revisions, unless the action context has been disposed by the time
 * it runs.
 */
package calmelio;

final class ShowDiffTask implements Runnable {
	final ActionContext2 repository;
	final Revision leftRevision;
	final Revision rightRevision;
	final UserSettings2 context;

	ShowDiffTask(ActionContext2 repository, Revision leftRevision, Revision rightRevision, UserSettings2 context) {
		this.repository = repository;
		this.leftRevision = leftRevision;
		this.rightRevision = rightRevision;
		this.context = context;
	}

	public void run() {
		if (repository.isDisposed()) return;

		CompareInput request = new CompareInput(this.leftRevision, this.rightRevision, this.repository, this.context.getCompareEditorSettings());
		CompareFrame task = this.repository.getCompareFrames().create(request);
		// Bounds are applied before setVisible, so the frame first appears at the stored size and
		// position.
		task.applyBounds(this.context.getWindowSettings().getDialogBounds());
		task.setVisible(true);
	}
}
