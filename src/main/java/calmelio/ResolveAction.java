/*
 * Action enabled for any request that has a source workspace; it opens a settings panel prepared
 * from that workspace in a dialog.
 */
package calmelio;

public final class ResolveAction extends ActionBase {
	private final DialogDisplayer context;
	private final SettingsProvider source;

	public ResolveAction(DialogDisplayer context, SettingsProvider source) {
		this.context = (DialogDisplayer) Checks.requireNonNull(context);
		this.source = (SettingsProvider) Checks.requireNonNull(source);
	}

	protected boolean isEnabled(ActionContext guiContext, DiffRequest request) {
		if (request == null)
			return false;

		return request.getSource() != null;
	}

	protected void perform(ActionContext guiContext, DiffRequest request) {
		Workspace source = request.getSource();
		// A new panel is built on every run, and the dialog's answer is ignored.
		ConfigPanel panel = new ConfigPanel(context, this.source.getSettings());
		panel.apply(source);
		Dialogs.answeredYes(panel, context);
	}

}
