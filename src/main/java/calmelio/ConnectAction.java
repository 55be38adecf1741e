/*
 * Menu action, enabled from construction, that shows a ConnectionDialog and connects only when the
 * answer is yes.
 */
package calmelio;

public final class ConnectAction extends MenuAction {
	private final Connectable connection;
	private final ViewModel listener;
	private final DialogDisplayer condition;
	private final ConnectionSettings settings;

	public ConnectAction(ConnectionSettings settings, Connectable connection, ViewModel listener, DialogDisplayer condition) {
		// All four collaborators are checked non-null here, so perform uses them without further
		// checks.
		this.settings = (ConnectionSettings) Checks.requireNonNull(settings);
		this.connection = (Connectable) Checks.requireNonNull(connection);
		this.listener = (ViewModel) Checks.requireNonNull(listener);
		this.condition = (DialogDisplayer) Checks.requireNonNull(condition);

		setEnabled(true);
	}

	public void perform() {
		if (!Dialogs.answeredYes(new ConnectionDialog(this.listener, this.settings), this.condition)) return;

		this.connection.connect();
	}
}
