package calmelio;

/**
 * Annotate in a log window: the selected revision of the file line by line, each line with the
 * revision, author and date of its last change (<code>rannotate -r</code>).
 */
final class AnnotateAction extends StateDriver {
	private final LogContext context;
	private final Target target;

	AnnotateAction(LogContext context, Target target) {
		super(context);
		this.context = context;
		this.target = (Target) Checks.requireNonNull(target);
		// Registers and starts itself, so the action is live once constructed.
		context.addAndStart(this);
	}

	protected boolean accepts(ObservableSubject subject) {
		// Acts only while a revision is selected in the log.
		return context.getSelection() != null;
	}

	protected void applyTo(ObservableSubject subject) {
		WorkingRoot root = context.getRoot();
		String name = root.getFile().getName();
		String revision = context.getSelection().getRevision().getNumber();
		// Annotates the file by name at the selected revision.
		AnnotateCommand2 command = new AnnotateCommand2(RepositoryPath.fromPath(name), revision,
				root.getContext().getRepositoryRoot().getReaderProvider());
		target.execute(root.createRequest(new AnnotateTask(root.getContext(), root.getItemLoader(), command,
				name + " " + revision)));
	}
}
