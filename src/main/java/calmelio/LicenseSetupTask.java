package calmelio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The license set-up of the first start: when the program has no license file and the set-up
 * was never finished, the user first accepts the license agreement (or exits), then chooses the
 * edition ({@link LicenseActivationPanel}): an evaluation license requested online, a license
 * file, or, when the request fails, the free Foundation edition. A finished set-up is recorded
 * in the settings directory, so it is not shown again.
 */
public final class LicenseSetupTask implements LicenseTask {
	private static final Logger logger = LogFactory.getLogger("sm.setup");
	private static final int PANEL_WIDTH = 450;

	private final DialogDisplayer displayer;

	public LicenseSetupTask(DialogDisplayer displayer) {
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
	}

	/**
	 * Runs the set-up if needed: the entry for the launcher, before the main window is built.
	 * May be called from any thread; the set-up itself runs on the event thread and this call
	 * returns when it is over.
	 *
	 * @return false when the user chose to exit
	 */
	public static boolean runIfNeeded(final Server server, Registry registry, HttpProxySettings proxy,
			DialogDisplayer displayer) {
		final RegistrationSetup setup = new NameMapper(registry, proxy);
		final LicenseTask task = setup.createLicenseTask(displayer);
		// An array, because the anonymous Runnable cannot assign a local variable, only write into
		// an array it holds.
		final boolean[] result = new boolean[1];
		EdtUtil.invokeAndWait(new Runnable() {
			public void run() {
				result[0] = task.execute(server, setup);
			}
		});
		return result[0];
	}

	public boolean execute(Server server, RegistrationSetup setup) {
		EdtUtil.assertEventThread();
		File licenseFile = server.getLicenseFile();
		// The marker lies beside the license file. If either file exists, the set-up is skipped.
		File doneMarker = new File(licenseFile.getParentFile(), "license-setup.done");
		if (licenseFile.isFile() || doneMarker.isFile()) {
			return true;
		}

		if (!LicenseAgreementDialog.accept(displayer, setup.getProductName())) {
			logger.info("License agreement not accepted, exiting.");
			return false;
		}

		LicenseSetupModel model = new LicenseSetupModel();
		LicenseActivationPanel panel = new LicenseActivationPanel(model, null,
				new File(AppPaths.getAppRoot(), "license"), displayer, PANEL_WIDTH, server,
				new EditionMessages(setup, server));
		if (new File(AppPaths.getAppRoot(), "license").isFile()) {
			// A license file shipped with the program is offered right away.
			panel.loadLicenseFile();
		}

		while (true) {
			EditionDialog dialog = new EditionDialog(panel, model, setup.getProductName());
			// Anything but Continue's result 2, including closing the window, exits the program.
			if (displayer.show(dialog) != 2) {
				logger.info("License set-up cancelled, exiting.");
				return false;
			}
			// Foundation needs no file. A chosen file must import, or the user sees an error and
			// the step starts over.
			File chosen = model.isFoundationEdition() ? null : panel.getLicenseFile();
			// With no file, whether Foundation or none chosen, the loop ends too, and the program
			// runs under whatever license it then has.
			if (chosen == null || server.importLicenseFile(chosen) != null) {
				break;
			}
			Dialogs.showError(LicenseText.getRegistrationError(), LicenseStrings.getLicenseLabel(),
					LicenseStrings.getCopyErrorMessage(chosen.getPath()), displayer);
			// A fresh model and panel: the old model is already marked done.
			model = new LicenseSetupModel();
			panel = new LicenseActivationPanel(model, null, new File(AppPaths.getAppRoot(), "license"),
					displayer, PANEL_WIDTH, server, new EditionMessages(setup, server));
		}

		try {
			// Written only after the step succeeded. A failed write is only logged; the set-up
			// then shows again at the next start unless a license file was installed.
			doneMarker.createNewFile();
		} catch (IOException e) {
			logger.warn("Could not record the finished license set-up in " + doneMarker, e);
		}
		logger.info("License set-up finished, running as " + server.getLicenseInfo().getEdition() + ".");
		return true;
	}

	/**
	 * Shows the edition step with Continue and Exit. Continue checks the step and runs its task;
	 * the dialog closes once the step is done.
	 */
	private static final class EditionDialog extends DialogRequest implements ChangeListener {
		private final LicenseActivationPanel panel;
		private final LicenseSetupModel model;

		EditionDialog(LicenseActivationPanel panel, LicenseSetupModel model, String productName) {
			this.panel = panel;
			this.model = model;
			setTitle(LicenseStrings.getSetUpTitle(productName));
		}

		public JComponent getComponent() {
			JPanel content = new JPanel(new BorderLayout(0, 12));
			content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
			content.add(panel.getComponent(), BorderLayout.CENTER);
			JButton continueButton = new JButton(Localizer.toButtonLabel("Continue"));
			continueButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					proceed();
				}
			});
			JButton exitButton = new JButton(LicenseStrings.getExitButtonText());
			exitButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					select(1);
				}
			});
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(continueButton);
			buttons.add(exitButton);
			content.add(buttons, BorderLayout.SOUTH);
			return content;
		}

		/**
		 * The dialog listens only while it is shown, so later model changes cannot select a
		 * result.
		 */
		protected void attachListeners() {
			model.addChangeListener(this);
		}

		protected void cleanup() {
			model.removeChangeListener(this);
		}

		/**
		 * A retry request is consumed first. Only a change without one may close the dialog, once
		 * the step is done.
		 */
		public void stateChanged(ChangeEvent e) {
			if (model.takeRetryRequest()) {
				panel.onRetry(model);
			} else if (model.isDone()) {
				select(2);
			}
		}

		/**
		 * Continue only checks the step and starts its task; the dialog closes later, when the
		 * model turns done.
		 */
		private void proceed() {
			try {
				panel.checkReady(model);
			} catch (PrefsException e) {
				// A PrefsException without a message keeps the user on the step without a message
				// box.
				if (e.getMessage() != null) {
					javax.swing.JOptionPane.showMessageDialog(panel.getComponent(), e.getMessage(),
							e.getTitle() != null ? e.getTitle() : LicenseStrings.getLicenseLabel(),
							javax.swing.JOptionPane.ERROR_MESSAGE);
				}
				return;
			}
			panel.onActivate(model);
		}
	}
}
