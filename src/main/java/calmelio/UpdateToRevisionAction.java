package calmelio;

import java.util.Collections;

/**
 * Update in a log window: updates the local file to the selected revision
 * (<code>update -r revision</code>, which makes the revision sticky), then reloads it in the main
 * window.
 */
final class UpdateToRevisionAction extends StateDriver {
	private final LogContext context;
	private final RevisionSelection selection;
	private final Target target;

	UpdateToRevisionAction(LogContext context, RevisionSelection selection, Target target) {
		super(context);
		this.context = context;
		this.selection = (RevisionSelection) Checks.requireNonNull(selection);
		this.target = (Target) Checks.requireNonNull(target);
		// Done last, so every field is set before the context starts the driver.
		context.addAndStart(this);
	}

	protected boolean accepts(ObservableSubject subject) {
		// The action is enabled only while a revision is selected.
		return selection.getRevision() != null;
	}

	protected void applyTo(ObservableSubject subject) {
		WorkingRoot root = context.getRoot();
		ActionContext2 main = root.getContext();
		FileEntry file = root.getFile();
		UpdateCommand3 command = new UpdateCommand3(RepositoryPath.fromPath(file.getName()));
		// The selection must hold a Revision2, or the cast fails; its number becomes the -r
		// argument.
		command.setRevision(((Revision2) selection.getRevision()).getNumber());
		// Runs on the main window's executor, with dialogs shown over the main window rather than
		// the log window.
		ActionTask task = new ActionTask(main.getApplication().getExecutor(), main.getDialogDisplayer());
		task.add(new OperationExecutor(command, root.getItemLoader(), main.getPreferences()));
		// The reload covers only this one file, in its parent directory, and reports to the main
		// window's progress.
		SelectionRevisionAction.schedule(SelectionRevisionAction.buildTargetSet(file.getParent(),
				Collections.singleton(file)), main.getProgressSink(), task);
		target.execute(task);
	}
}
