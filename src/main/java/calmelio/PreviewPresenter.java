/*
 * Commit action that decides whether committing is enabled for a diff request. When performed, it
 * shows a commit preview for either a classic-directory selection or a change set. Items the user
 * confirms are turned into an ActionTask, which schedules removals, entries and the commit steps,
 * and is then submitted to the context's task queue. The preview dialog model is created on first
 * use and reused by later calls.
 */
package calmelio;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

public final class PreviewPresenter extends ActionBase {
	private final ActionContext session;
	private final ActionContext2 context;
	private final ActionFilter filter;
	private final Console settings;
	private PreviewDialogModel dispatcher;
	
	public PreviewPresenter(ActionContext session, ActionContext2 context, Console settings) {
		this.session = (ActionContext) Checks.requireNonNull(session);
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.settings = (Console) Checks.requireNonNull(settings);
		// The filter starts by accepting everything and then excludes states. It is consulted only
		// in isEnabled, for a classic directory with a selection. createSmart re-accepts
		// unversioned and missing entries on top of these exclusions.
		filter = new ActionFilter();
		filter.acceptAll();
		filter.excludeMissing();
		filter.excludeIgnored();
		filter.excludeUnversioned();
		filter.excludeUnchanged();
		filter.excludeRemoteOnly();
		filter.excludeUnversionable();
		filter.excludeMerged();
	}

	/**
	 * Smart Commit: the selection may also hold files that are not under CVS, which are added,
	 * and missing files, which are removed, before the commit.
	 */
	public static PreviewPresenter createSmart(ActionContext session, ActionContext2 context, Console settings) {
		PreviewPresenter presenter = new PreviewPresenter(session, context, settings);
		presenter.filter.acceptUnversioned();
		presenter.filter.acceptMissing();
		return presenter;
	}

	/** The commit dialog is always shown for a selection; nothing commits without it. */
	private boolean isFlagOn() {
		return false;
	}
	
	protected boolean isEnabled(ActionContext actionContext, DiffRequest diff) {
		if (diff == null) {
			return false;
		}
		
		// A classic directory is enabled only with a selection whose undo manager passes the
		// filter. A change set is enabled only when the diff has a remote source and the set holds
		// at least one entry. Any other target is disabled.
		ProjectNode target = diff.getLocalTarget();
		if (target.isClassicDirectory()) {
			if (!diff.hasSelection()) {
				return false;
			}
			return filter.accepts(diff.getUndoManager());
		}
		else if (diff.hasRemoteSource() && target.isChangeSet()) {
			return target.getChangeSet().getEntryCount() > 0;
		}
		
		return false;
	}
	
	protected void perform(ActionContext actionContext, DiffRequest diff) {
		ProjectNode target = diff.getLocalTarget();
		// For a classic directory, CommitCommand is asked first and can stop the action. The
		// preview is then shown without a name, and isFlagOn keeps it non-silent.
		if (target.isClassicDirectory()) {
			if (!CommitCommand.shouldCommit(diff.getRemoteResource(), diff.getSelectionSet(),
							context.getDialogDisplayer(), session)) {
				return;
			}
			showList(null, diff.getSelectionSet(), isFlagOn(), diff);
		}
		else if (target.isChangeSet()) {
			ChangeSet changeSet = target.getChangeSet();
			Set entries = changeSet.getFiles();
			// This check enforces the same non-empty rule that isEnabled applies to change sets.
			Checks.check(entries.size() > 0);
			// If any file has conflict status, the user must answer yes in the confirmation
			// dialog, or nothing is shown or submitted.
			if (containsFlagged(entries)) {
				if (!Dialogs.confirm(
						PreviewMessages.title(), PreviewMessages.question(),
						PreviewMessages.yesText(), PreviewMessages.noText(),
						false, context.getDialogDisplayer())) {
					return;
				}
			}
			showList(changeSet.getName(), entries, false, diff);
		}
	}
	
	/**
	 * Returns true at the first conflicted entry. An empty set returns false.
	 */
	private boolean containsFlagged(Set set) {
		for (Iterator it = set.iterator(); it.hasNext();) {
			FileEntry entry = (FileEntry) it.next();
			if (entry.getStatus() == FileStatus2.conflict) {
				return true;
			}
		}
		return false;
	}
	
	private void showList(String name, Collection collection, boolean silent,
			DiffRequest diff) {
		// Items are grouped by root. If grouping yields nothing, no dialog is shown and no task is
		// submitted. A null request means the dialog was declined or the silent run failed.
		List items = ResourceItem.groupByRoot(collection, true);
		if (items.isEmpty()) {
			return;
		}
		ActionRequest request = createResult(items, name, silent, diff);
		if (request == null) {
			return;
		}
		context.getTaskQueue().submit(request);
	}
	
	private ActionRequest createResult(Object items, String name, boolean silent, DiffRequest diff) {
		// configure runs on every call, so the reused model always gets the current items, name,
		// descriptors and handler.
		if (dispatcher == null) {
			dispatcher = new PreviewDialogModel(context.getDialogDisplayer());
		}
		EntryHandler handler = CommitCommand.createHandler(settings, diff, context);
		dispatcher.configure(items, name, context, ItemDescriptors.of(items), handler);
		// Silent mode runs the model directly and aborts on a PrefsException. Otherwise the user
		// must answer yes in the dialog.
		if (silent) {
			try {
				dispatcher.run();
			}
			catch (PrefsException e) {
				return null;
			}
		}
		else if (!Dialogs.answeredYes(dispatcher, context.getDialogDisplayer())) {
			return null;
		}
		// The model's commit decision is read once. It is passed to addFlags and decides whether
		// ItemRunner adds its steps at the end.
		boolean needsCommit = dispatcher.needsCommit();
		ActionTask task = new ActionTask(
				context.getApplication().getExecutor(), context.getDialogDisplayer());
		// Steps are added in a fixed order: removals, then entries, then commit flags, then
		// revision actions, and finally the item runner when a commit is needed.
		addItems(items, task);
		addEntries(items, task);
		addFlags(items, needsCommit, task);
		SelectionRevisionAction.runOnObject(items, context.getProgressSink(), task);
		if (needsCommit) {
			ItemRunner.run(items, context, task);
		}
		return task;
	}
	
	private void addItems(Object items, Scheduler scheduler) {
		Preferences prefs = context.getPreferences();
		RepositoryRoot root = context.getRepositoryRoot();
		DialogDisplayer displayer = context.getDialogDisplayer();
		// For each root item, the files that ChangeTypeEqualsFilter selects become one
		// RemoveCommand, run through a loader for that item's node. An item with no such files
		// adds no step.
		for (Iterator it = _Iterable.iterator(items); it.hasNext();) {
			ResourceItem item = (ResourceItem) it.next();
			Collection collection = item.getFilteredFiles(new ChangeTypeEqualsFilter(this));
			if (collection.isEmpty()) {
				continue;
			}
			RemoveCommand group = new RemoveCommand(collection);
			ItemLoader loader = ItemLoader.create(item.getNode(), prefs, displayer, root, context);
			scheduler.add(new OperationExecutor(group, loader, prefs));
		}
	}
	
	private void addEntries(Object items, Scheduler scheduler) {
		UserSettings2 userSettings = context.getSettings();
		SettingsOptions options = new SettingsOptions(userSettings);
		// Entries are selected with ChangeTypeDOrKFilter and built using the user's settings.
		// TaskRunner then adds them to the scheduler.
		TaskRunner.run(ActionListHandler.buildItems(
				items, options, new ChangeTypeDOrKFilter(this), context),
				context.getPreferences(), scheduler);
	}
	
	private void addFlags(Object items, boolean needsCommit, Scheduler scheduler) {
		// Commit steps use ChangeTypeNotABFilter and the configured dialog model, and needsCommit
		// is passed through unchanged.
		CommitCommand.execute(items, new ChangeTypeNotABFilter(this), dispatcher, context, needsCommit, scheduler);
	}
}
