/*
 * Requests an evaluation license and reports the outcome. run performs the blocking request on the
 * calling thread and logs any IOException. It then passes the outcome to the event thread, where
 * success calls model.proceed and failure shows FailureDialog. The failure text joins the request
 * error, a timeout or details line, firewall help and the manual request message, each naming the
 * setup's host. The dialog repeats after Open Browser; Retry and Use Foundation Edition notify the
 * model.
 */
package calmelio;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Requests an evaluation license online (run it in the background). When the license is
 * installed the wizard proceeds; otherwise the user is told what went wrong and can retry, open
 * the manual request page in a browser, or go on with the free Foundation edition.
 */
public final class LicenseRequest implements Runnable {
	/**
	 * These are the results FailureDialog's buttons select; handleFailure compares the displayer's
	 * result against them, so they must stay distinct.
	 */
	private static final int RETRY = 2;
	private static final int USE_FOUNDATION = 3;
	private static final int OPEN_BROWSER = 4;

	private final LicenseService service;
	private final DialogDisplayer displayer;
	private final LicenseSetupModel model;
	private final EditionMessages messages;

	public LicenseRequest(LicenseService service, DialogDisplayer displayer, LicenseSetupModel model,
			EditionMessages messages) {
		this.service = (LicenseService) Checks.requireNonNull(service);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
		this.model = (LicenseSetupModel) Checks.requireNonNull(model);
		this.messages = (EditionMessages) Checks.requireNonNull(messages);
	}

	public void run() {
		final RegistrationSetup setup = messages.getSetup();
		IOException failure = null;
		try {
			service.requestLicense(setup);
		} catch (IOException e) {
			setup.getSetupResource().warn("License request failed", e);
			failure = e;
		}
		// failure is assigned in the catch, so it is copied into a final local that the anonymous
		// Runnable below can capture.
		final IOException error = failure;
		// The model and the dialog are touched only on the event thread; the network request
		// itself stays on the caller's thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (error == null) {
					model.proceed();
				} else {
					handleFailure(setup, error);
				}
			}
		});
	}

	private void handleFailure(RegistrationSetup setup, IOException error) {
		String host = setup.getHost();
		// A timeout gets its own message naming the host. Other errors show their message, and
		// String.valueOf turns a null message into the text "null".
		String reason = error instanceof SocketTimeoutException
				? LicenseStrings.getConnectionTimeoutMessage(host)
				: LicenseText.getDetailsMessage(String.valueOf(error.getMessage()));
		String text = LicenseStrings.getLicenseRequestErrorMessage(host) + "\n" + reason + "\n\n"
				+ LicenseStrings.getFirewallHelpMessage(host) + "\n\n" + LicenseStrings.getManualRequestMessage(host);
		// The loop repeats only for Open Browser, so the user returns to the choice once the
		// browser opens. For example, Open Browser then Retry shows the dialog twice and calls
		// model.retry once.
		while (true) {
			int choice = displayer.show(new FailureDialog(text));
			if (choice == OPEN_BROWSER) {
				openBrowser(setup);
				continue;
			}
			if (choice == RETRY) {
				model.retry();
			} else if (choice == USE_FOUNDATION) {
				model.useFoundationEdition();
			}
			// Any other result, such as from closing the window, returns without touching the
			// model.
			return;
		}
	}

	private static void openBrowser(RegistrationSetup setup) {
		try {
			Desktop.getDesktop().browse(new URI(setup.getEvaluateUrl()));
		} catch (Exception e) {
			setup.getSetupResource().warn("Could not open the browser for " + setup.getEvaluateUrl(), e);
		}
	}

	/**
	 * The message of a failed request with the buttons Retry, Open Browser and Use Foundation
	 * Edition; closing the window leaves the edition choice open.
	 */
	private static final class FailureDialog extends DialogRequest {
		private final String text;

		FailureDialog(String text) {
			this.text = text;
			setTitle(LicenseStrings.getLicenseLabel());
		}

		public JComponent getComponent() {
			JPanel panel = new JPanel(new BorderLayout(0, 12));
			panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
			panel.add(WrappedTextArea.create(text, ColorResources.getTextColor(), 450), BorderLayout.CENTER);
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(button(LicenseStrings.getRetryButtonText(), RETRY));
			buttons.add(button(LicenseStrings.getOpenBrowserButtonText(), OPEN_BROWSER));
			buttons.add(button(LicenseStrings.getUseFoundationEditionButtonText(), USE_FOUNDATION));
			panel.add(buttons, BorderLayout.SOUTH);
			return panel;
		}

		/**
		 * Each button closes the dialog with its own result constant through select.
		 */
		private JButton button(String text, final int result) {
			JButton button = new JButton(text);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					select(result);
				}
			});
			return button;
		}
	}
}
