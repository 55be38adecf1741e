/*
 * Dialog asking for a licence file. checkInput rejects, with a message on the file field, a
 * missing file, the file the server already uses, a file that loadLicense fails on, and one it
 * loads as null. getLoadTask builds a task that imports the chosen file and shows an error dialog
 * when the import returns null.
 */
package calmelio;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Register: asks for a licence file. OK passes only when the licence check verifies the file; the
 * result installs it as the program's licence.
 */
final class LoaderDialog extends BaseDialog {
	private final ActionContext2 context;
	private final FileField fileField;

	LoaderDialog(ActionContext2 context) {
		super(new DialogOwner(context.getDialogDisplayer()));
		this.context = context;
		setTitle(LicenseText.getRegisterTitle());
		getDescriptionArea().setText(LicenseText.getRegisterPrompt());
		fileField = new FileField(LicenseText.getLicenseFileLabel(), FileChoosers.create(null, null, null),
				context.getDialogDisplayer());
		fileField.setColumns(30);
		initComponents();
	}

	protected JComponent createComponent() {
		JPanel panel = new JPanel(new BorderLayout(6, 0));
		panel.add(fileField.getLabelComponent(), BorderLayout.WEST);
		panel.add(fileField.getComponent(), BorderLayout.CENTER);
		return panel;
	}

	protected void checkInput() throws PrefsException {
		Server server = context.getApplication().getApp();
		File file = fileField.getFile();
		if (file == null) {
			throw new PrefsException(fileField.getComponent(), ValidationMessages.noLicenseFile());
		}
		// Comparing absolute files means a relative path that names the current licence file is
		// still caught.
		if (file.getAbsoluteFile().equals(server.getLicenseFile().getAbsoluteFile())) {
			throw new PrefsException(fileField.getComponent(), LicenseText.getCurrentLicenseMessage());
		}
		License license;
		try {
			license = server.loadLicense(file);
		}
		catch (LicenseFormatException e) {
			// A format error adds a detail line to the read error. Any other failure of
			// loadLicense shows only the general read error.
			throw new PrefsException(fileField.getComponent(), ValidationMessages.licenseReadError() + "\n"
					+ ValidationMessages.licenseReadDetail());
		}
		catch (Exception e) {
			throw new PrefsException(fileField.getComponent(), ValidationMessages.licenseReadError());
		}
		if (license == null) {
			throw new PrefsException(fileField.getComponent(), LicenseText.getRegistrationError());
		}
	}

	/** Installs the chosen licence file; the program runs under it from now on. */
	Runnable getLoadTask() {
		// The file is taken when the task is built, not when it runs, so the task imports the file
		// chosen at that moment.
		final File file = fileField.getFile();
		return new Runnable() {
			public void run() {
				if (context.getApplication().getApp().importLicenseFile(file) == null) {
					Dialogs.showError(null, LicenseText.getRegisterTitle(), LicenseText.getRegistrationError(),
							context.getDialogDisplayer());
				}
			}
		};
	}
}
