package calmelio;

/**
 * Open in a log window: checks the selected revision out into a temporary folder and opens it
 * with the command of its file association, else in the built-in viewer.
 */
final class OpenRevisionAction extends StateDriver {
	private final LogContext context;
	private final Target target;
	private final UserSettings2 settings;
	private final DialogDisplayer displayer;

	OpenRevisionAction(LogContext context, Target target, UserSettings2 settings, DialogDisplayer displayer) {
		super(context);
		this.context = context;
		this.target = (Target) Checks.requireNonNull(target);
		this.settings = (UserSettings2) Checks.requireNonNull(settings);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
		// Registered last, once every field is set, because accepts and applyTo read those fields.
		context.addAndStart(this);
	}

	protected boolean accepts(ObservableSubject subject) {
		// applyTo reads the selection's revision, so it acts only when there is a selection.
		return context.getSelection() != null;
	}

	protected void applyTo(ObservableSubject subject) {
		WorkingRoot root = context.getRoot();
		target.execute(root.createRequest(new RevisionFileTask(root,
				context.getSelection().getRevision().getNumber(), null, settings, displayer)));
	}
}
