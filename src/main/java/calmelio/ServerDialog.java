package calmelio;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the license the program runs under: the licensee and the edition; confirming it tells
 * the callback ({@link OperationLauncher}).
 */
final class ServerDialog extends BaseDialog {
	private final Server server;
	private final OperationCallback callback;

	ServerDialog(Server server, DialogDisplayer displayer, OperationCallback callback) {
		super(new DialogOwner(displayer));
		this.server = server;
		this.callback = callback;
		setTitle("License");
		initComponents();
	}

	protected JComponent createComponent() {
		LicenseInfo license = server.getLicenseInfo();
		// Two rows: the licensee description above the edition.
		JPanel panel = new JPanel(new GridLayout(2, 1));
		panel.add(new JLabel(license.describe(true)));
		panel.add(new JLabel(license.getEdition()));
		return panel;
	}

	public void performAction() {
		// The base handling runs before the result is read.
		super.performAction();
		// Only a result of 2 reaches the callback; other results close without telling it.
		if (getResult() == 2) {
			callback.confirmed(server);
		}
	}
}
