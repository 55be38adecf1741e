/*
 * Action that, after an options dialog, builds one remove task per root of the diff's current
 * selection and submits them together as one request to the context's task queue. It is enabled
 * only for a diff with a selection whose undo manager passes a filter. That filter accepts
 * modified, added, removed, conflicting and unchanged entries.
 */
package calmelio;

import java.util.Iterator;
import java.util.List;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

public final class ModuleTreeBuilder extends ActionBase {
	/**
	 * One panel instance serves every run; its state is loaded into each new command.
	 */
	private final CompareSettingsPanel cache = new CompareSettingsPanel();
	private final ActionContext2 context;
	private final ActionFilter filterChain;

	public ModuleTreeBuilder(ActionContext2 context) {
		this.context = (ActionContext2) Checks.requireNonNull(context);

		filterChain = new ActionFilter();
		filterChain.acceptModified();
		filterChain.acceptAdded();
		filterChain.acceptRemoved();
		filterChain.acceptConflicts();
		filterChain.acceptUnchanged();
	}

	protected boolean isEnabled(ActionContext context, DiffRequest diff) {
		if (diff == null) return false;

		if (!diff.hasSelection()) return false;

		return filterChain.accepts(diff.getUndoManager());
	}

	protected void perform(ActionContext context, DiffRequest diff) {
		ActionRequest request = buildNodes(diff);
		if (request == null) return;

		this.context.getTaskQueue().submit(request);
	}

	private ActionRequest buildNodes(DiffRequest diff) {
		// Cancelling the dialog returns null, and perform then submits nothing.
		if (!isSilent() && !Dialogs.answeredYes(this.cache, this.context.getDialogDisplayer())) return null;

		List list = ResourceItem.groupByRoot(diff.getSelectionSet(), false);
		ActionTask task = new ActionTask(this.context.getApplication().getExecutor(), this.context.getDialogDisplayer());

		collectNodes(list, diff, task);
		// Called only after every root's task is on the scheduler, with the context's progress
		// sink.
		SelectionRevisionAction.runOnObject(list, this.context.getProgressSink(), task);

		return task;
	}

	/** Nothing starts this action silently, so its options dialog is always shown. */
	private boolean isSilent() {
		return false;
	}

	private void collectNodes(Object rootBase, DiffRequest diff, Scheduler scheduler) {
		Iterator iterator = _Iterable.iterator(rootBase);

		while (iterator.hasNext()) {
			ResourceItem root = (ResourceItem) iterator.next();

			Task task = createNode(root, diff);
			scheduler.add(task);
		}

	}

	private Task createNode(ResourceItem item, DiffRequest diff) {
		// Each root's filtered files form one RemoveCommand, paired with the diff's editor input
		// for that root and the context preferences.
		RemoveCommand command = new RemoveCommand(item.getFilteredFiles((RevisionMap) null));
		this.cache.loadState(command);

		ItemLoader loader = diff.createEditorInput(item);

		return new OperationExecutor(command, loader, this.context.getPreferences());
	}
}
