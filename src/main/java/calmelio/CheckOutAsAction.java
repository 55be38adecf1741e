package calmelio;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Check Out As in a log window: saves the selected revision as a file the user chooses, by
 * default the working file itself (which brings back a removed file).
 */
final class CheckOutAsAction extends StateDriver {
	private final LogContext context;
	private final Target target;
	private final DialogDisplayer displayer;

	CheckOutAsAction(LogContext context, Target target, DialogDisplayer displayer) {
		super(context);
		this.context = context;
		this.target = (Target) Checks.requireNonNull(target);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
		// Registers this with the context, so it must stay last, after all fields are set.
		context.addAndStart(this);
	}

	/**
	 * Enabled only while a revision is selected in the log.
	 */
	protected boolean accepts(ObservableSubject subject) {
		return context.getSelection() != null;
	}

	protected void applyTo(ObservableSubject subject) {
		WorkingRoot root = context.getRoot();
		String revision = context.getSelection().getRevision().getNumber();
		// Starts in the working file's directory with the working file preselected. Cancelling the
		// choice does nothing.
		JFileChooser chooser = new JFileChooser(root.getFile().getFile().getParentFile());
		chooser.setSelectedFile(root.getFile().getFile());
		if (!Dialogs.confirmFileChoice(chooser, "Check Out Revision " + revision + " As", displayer)) {
			return;
		}
		File file = chooser.getSelectedFile();
		target.execute(root.createRequest(new RevisionFileTask(root, revision, file, null, displayer)));
	}
}
