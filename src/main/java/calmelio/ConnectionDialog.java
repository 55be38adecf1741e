package calmelio;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Asks whether to connect with the login of the settings ({@link ConnectAction}); problems are
 * reported to the view model.
 */
final class ConnectionDialog extends BaseDialog {
	private final ViewModel listener;
	private final ConnectionSettings settings;

	ConnectionDialog(ViewModel listener, ConnectionSettings settings) {
		this.listener = (ViewModel) Checks.requireNonNull(listener);
		this.settings = (ConnectionSettings) Checks.requireNonNull(settings);
		setTitle("Connect");
		initComponents();
	}

	protected JComponent createComponent() {
		return new JLabel("Connect as " + settings.getUser() + " to " + settings.getHost() + "?");
	}

	protected void checkInput() throws PrefsException {
		// Only a missing password stops the dialog; an empty one passes.
		if (settings.getPassword() == null) {
			PrefsException problem = new PrefsException(null, "No password is stored for "
					+ settings.getUser() + "@" + settings.getHost() + ".");
			// Reported before it is thrown, so the view model learns of it even if the caller only
			// catches it.
			listener.report(problem);
			throw problem;
		}
	}
}
