package calmelio;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * View | Refresh: reads the files of the project again; in the Refresh dialog
 * ({@link OptionsPanel2}) the user can have the remote state of the selected files, the selected
 * directory or the whole project read, too.
 */
final class RefreshFilesAction extends ActionBase {
	private final ActionContext2 context;
	private final WorkingCopyPanel files;
	private final RefreshContext settings = new RefreshContext();
	private OptionsPanel2 dialog;

	RefreshFilesAction(ActionContext2 context, WorkingCopyPanel files) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.files = (WorkingCopyPanel) Checks.requireNonNull(files);
	}

	protected boolean isEnabled(ActionContext actionContext, DiffRequest request) {
		return request != null;
	}

	protected void perform(ActionContext actionContext, DiffRequest request) {
		// Created on first use, then reused for each later refresh.
		if (dialog == null) {
			dialog = new OptionsPanel2(true);
		}
		// The workspace may change between uses, so the project item is set anew each time.
		settings.setProject(files.getWorkspace());
		dialog.refresh(request, true, settings);
		if (!Dialogs.answeredYes(dialog, context.getDialogDisplayer())) {
			return;
		}
		boolean remote = dialog.isToggleOn();
		dialog.applyState(settings);
		// The local files are read again whether or not the remote state is read too.
		files.reload();
		if (remote) {
			ActionTask task = new ActionTask(context.getApplication().getExecutor(), context.getDialogDisplayer());
			TaskRunner.dispatch(scope(request), request, context.getFileMarkers(), context.getPreferences(), false, task);
			context.getTaskQueue().submit(task);
		}
	}

	/**
	 * The items ({@link ResourceItem}) the remote state is read for: the selected files, or the
	 * selected directory or the project root with all below it.
	 */
	private List scope(DiffRequest request) {
		// Files chosen with nothing selected falls through to the selected directory.
		if (settings.isFirst() && request.hasSelection()) {
			return request.getNodesWithoutRoot();
		}
		// The project root for the project option, else the selected directory.
		BranchRef directory = settings.isThird() ? request.getLocalTarget().getProjectRoot().getDirectory()
				: request.getLocalTarget().getDirectory();
		for (Iterator it = ResourceItem.collectNodes(directory, false, true, false).iterator(); it.hasNext();) {
			ResourceItem item = (ResourceItem) it.next();
			// Compared by identity; only the directory's own item is returned, out of all
			// collected.
			if (item.getNode() == directory) {
				return Collections.singletonList(item);
			}
		}
		// Empty when no collected item is the directory itself.
		return Collections.EMPTY_LIST;
	}
}
