/*
 * Menu action that, after a confirmation dialog asking for a revision or branch, builds a task
 * holding a MergeOperation for the request's leaf nodes and submits it to the host's task queue.
 */
package calmelio;

public final class MergeAction extends ActionBase {
	private final ActionContext2 host;
	private RevisionOrTagPanel selectionState;
	private final ActionFilter filter;

	public MergeAction(ActionContext2 menu) {
		this.host = (ActionContext2) Checks.requireNonNull(menu);

		filter = new ActionFilter();
		filter.acceptModified();
		filter.acceptAdded();
		filter.acceptRemoved();
		filter.acceptUnchanged();
	}

	/**
	 * When there is a selection, only the filter decides. Otherwise the local target must be
	 * versioned and the remote target must belong to a checkout.
	 */
	protected boolean isEnabled(ActionContext guiContext, DiffRequest request) {
		if (request == null)
			return false;

		if (request.hasSelection())
			return filter.accepts(request.getUndoManager());

		if (!request.hasRemoteSource() || !request.getLocalTarget().isVersioned())
			return false;

		BranchRef rtarget = request.getRemoteTarget();
		if (rtarget == null || rtarget.getRoot(false) == null)
			return false;

		BranchRef rresource = request.getRemoteResource();
		Checks.requireNonNull(rresource);

		return rresource.getKind().isKnown();
	}

	protected void perform(ActionContext guiContext, DiffRequest request) {
		DialogDisplayer dialogContext = host.getDialogDisplayer();
		// The panel is created once and reused on later runs; applyFrom refreshes it from the
		// current request each time before it is shown.
		if (this.selectionState == null)
			this.selectionState = new RevisionOrTagPanel(dialogContext);

		this.selectionState.applyFrom(request, host);

		// Cancelling queues nothing; the revision name and branch flag are read from the panel
		// only after a yes.
		boolean ok = Dialogs.answeredYes(selectionState, dialogContext);
		if (!ok)
			return;

		ActionRequest actionRequest = createDialogModel(request.getLeafNodes(), this.selectionState.getRevisionName(), this.selectionState.isBranchSelected(), request, dialogContext);
		host.getTaskQueue().submit(actionRequest);
	}


	/**
	 * The MergeOperation is added to the task before SelectionRevisionAction.runOnObject receives
	 * the task, which is built with the application's executor.
	 */
	private ActionRequest createDialogModel(Object items, String revisionName, boolean isBranch, DiffRequest request, DialogDisplayer dialogContext) {
		ActionTask model = new ActionTask(host.getApplication().getExecutor(), dialogContext);


		model.add(new MergeOperation(items, revisionName, isBranch, host, dialogContext));

		SelectionRevisionAction.runOnObject(items, host.getProgressSink(), model);

		return model;
	}

}
