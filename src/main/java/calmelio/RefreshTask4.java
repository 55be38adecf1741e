/*
 * Refresh action, always applicable, that replaces the holder's workspace with a new one built
 * from its root, the user settings and the dialog displayer.
 */
package calmelio;

final class RefreshTask4 extends PanelAction {
	private final WorkspaceHolder target;
	private final UserSettings2 source;
	private final DialogDisplayer filter;

	public RefreshTask4(WorkspaceHolder target, UserSettings2 source, DialogDisplayer filter,
							ActionHost event) {
		super(event);

		this.target = (WorkspaceHolder) Checks.requireNonNull(target);
		this.source = (UserSettings2) Checks.requireNonNull(source);
		this.filter = (DialogDisplayer) Checks.requireNonNull(filter);

		setLabel(Messages2.getRefreshText());

		setAccelerator(AncestorComponent.refreshKeyStroke);

		event.addAction(this);
	}

	protected boolean canApply(Object event) {
		return true;
	}

	protected void execute(Object event) {
		Workspace t = ExecuteAction.createTask(target.getRoot(), source, filter);
		// A null result leaves the current workspace in place.
		if (t == null) {
			return;
		}

		target.setWorkspace(t);
	}
}
