package calmelio;

import javax.swing.SwingUtilities;

/**
 * Opens the Repository Browser on a repository profile with the module entered so far selected
 * once it is listed; the directory chosen there becomes the module.
 */
abstract class BrowseAction extends MenuAction {
	private final ActionContext2 context;
	private final DialogDisplayer displayer;
	RepositoryBrowserDialog dialog;

	BrowseAction(ActionContext2 context, DialogDisplayer displayer) {
		super("...");
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
	}

	/** The profile to browse, or null. */
	protected abstract Repository getRepository();

	/** The module and revision entered so far. */
	protected abstract ExportOptions getOptions();

	protected abstract void setModule(String module);

	public void perform() {
		Repository repository = getRepository();
		// Without a profile the action does nothing.
		if (repository == null) {
			return;
		}
		final ExportOptions options = getOptions();
		dialog = new RepositoryBrowserDialog(repository, new ItemSelection() {
			// The module is read from the options each time the selection is asked for, not once
			// when the dialog is built.
			public java.util.Set getSelectedItems() {
				return java.util.Collections.singleton(options.getModule());
			}

			public Object getSelectedItem() {
				return options.getModule();
			}
		}, context.getSettings().getActionSettings().getCheckoutSettings());
		RepositoryBrowserDialog.getBrowser(dialog).setContext(context);
		// The task is queued, not run directly, so it runs only after the event now being handled.
		SwingUtilities.invokeLater(new OptionsRefreshTask(this, options));
		if (Dialogs.answeredYes(dialog, displayer)) {
			// The module changes only when the dialog is answered yes.
			setModule(dialog.getSelection().getPath());
		}
	}
}
