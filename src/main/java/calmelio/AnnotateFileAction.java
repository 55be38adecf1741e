package calmelio;

/**
 * Query|Annotate: shows the selected file line by line, each line with the revision, author and
 * date of its last change (<code>annotate</code>), coloured by age.
 */
public final class AnnotateFileAction extends ActionBase {
	private final ActionContext2 context;

	public AnnotateFileAction(ActionContext2 context) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
	}

	protected boolean isEnabled(ActionContext ctx, DiffRequest request) {
		// Only a single selected file that is in the repository can be annotated.
		return request != null && LogFileAction.isInRepository(request.getSingleRevision());
	}

	protected void perform(ActionContext ctx, DiffRequest request) {
		FileEntry file = request.getSingleRevision();
		AnnotateCommand command = new AnnotateCommand(RepositoryPath.fromPath(file.getName()),
				context.getRepositoryRoot().getReaderProvider());
		// The loader works in the file's directory, where the file name is resolved.
		ItemLoader loader = ItemLoader.create(file.getDirectory(), context.getPreferences(),
				context.getDialogDisplayer(), context.getRepositoryRoot(), context);
		context.getTaskQueue().submit(ActionTask.create(new AnnotateTask(context, loader, command, file.getName()),
				context.getApplication().getExecutor(), context.getDialogDisplayer()));
	}
}
