package calmelio;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Asks for the old master password of the password store and the new one (entered twice), or
 * for not using a master password any more. The old password may be skipped by choosing to reset
 * the store, which drops the passwords that can't be decrypted without it. Result 2 means OK.
 */
final class ChangeMasterPasswordDialog extends DialogRequest {
	private JPanel panel;
	private JPasswordField oldField;
	private JCheckBox resetBox;
	private JRadioButton useButton;
	private JRadioButton noneButton;
	private JPasswordField newField;
	private JPasswordField retypeField;
	private JButton okButton;

	/**
	 * Only the title is set here; the panel is built on the first getComponent call.
	 */
	ChangeMasterPasswordDialog(ViewModel parent, EntrySource store) {
		setTitle(PasswordStrings.getChangeMasterPasswordTitle());
	}

	public JComponent getComponent() {
		if (panel == null) {
			buildPanel();
		}
		return panel;
	}

	/**
	 * The old master password, or null if the store is to be reset.
	 */
	public String getOldPassword() {
		// Reset wins over whatever is typed in the old field.
		if (resetBox.isSelected()) {
			return null;
		}
		return new String(oldField.getPassword());
	}

	/**
	 * The new master password, or null if no master password is to be used.
	 */
	public String getNewPassword() {
		// A new password is returned only while "use" is chosen.
		if (noneButton.isSelected()) {
			return null;
		}
		return new String(newField.getPassword());
	}

	private void buildPanel() {
		oldField = new JPasswordField(20);
		// Choosing reset disables the old password field in updateState.
		resetBox = new JCheckBox("Reset (the old master password is unknown; stored passwords are lost)");
		useButton = new JRadioButton(PasswordStrings.getUseMasterPasswordLabel(), true);
		noneButton = new JRadioButton(PasswordStrings.getNoMasterPasswordOption());
		// The group makes use and none exclusive; use starts selected.
		ButtonGroup group = new ButtonGroup();
		group.add(useButton);
		group.add(noneButton);
		newField = new JPasswordField(20);
		retypeField = new JPasswordField(20);
		okButton = new JButton("OK");
		JButton cancelButton = new JButton("Cancel");

		panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// A label and its field share a row, so row is advanced only with the field.
		int row = 0;
		add(new JLabel("Old " + PasswordStrings.getMasterPasswordLabel() + ":"), 0, row, 1);
		add(oldField, 1, row++, 1);
		add(resetBox, 0, row++, 2);
		add(useButton, 0, row++, 2);
		add(new JLabel(PasswordStrings.getMasterPasswordFieldLabel() + ":"), 0, row, 1);
		add(newField, 1, row++, 1);
		add(new JLabel(PasswordStrings.getRetypeButtonText() + ":"), 0, row, 1);
		add(retypeField, 1, row++, 1);
		add(noneButton, 0, row++, 2);
		JPanel buttons = new JPanel();
		buttons.add(okButton);
		buttons.add(cancelButton);
		// The last row holds the buttons across both columns.
		add(buttons, 0, row, 2);

		ActionListener update = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateState();
			}
		};
		// Every selection or keystroke rechecks which fields are enabled and whether OK may be
		// pressed.
		resetBox.addActionListener(update);
		useButton.addActionListener(update);
		noneButton.addActionListener(update);
		DocumentListener typed = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				updateState();
			}

			public void removeUpdate(DocumentEvent e) {
				updateState();
			}

			public void changedUpdate(DocumentEvent e) {
				updateState();
			}
		};
		oldField.getDocument().addDocumentListener(typed);
		newField.getDocument().addDocumentListener(typed);
		retypeField.getDocument().addDocumentListener(typed);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// OK closes with result 2, Cancel with 1.
				select(2);
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				select(1);
			}
		});
		// Sets the initial state: with no old password typed and reset off, OK starts disabled.
		updateState();
	}

	private void add(JComponent component, int x, int y, int width) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = width;
		c.anchor = GridBagConstraints.WEST;
		// Only components in column 1 stretch to the cell width; column 0 keeps their preferred
		// size.
		c.fill = x == 1 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
		c.insets = new Insets(2, 2, 2, 2);
		panel.add(component, c);
	}

	/**
	 * OK is enabled once the old password is given (or reset is chosen) and the new password,
	 * if one is used, is not empty and was retyped identically.
	 */
	private void updateState() {
		oldField.setEnabled(!resetBox.isSelected());
		boolean use = useButton.isSelected();
		newField.setEnabled(use);
		retypeField.setEnabled(use);
		// The old password only has to be non-empty; whether it is right is not checked here.
		boolean oldOk = resetBox.isSelected() || oldField.getPassword().length > 0;
		String newPassword = new String(newField.getPassword());
		// New "ab" retyped as "ab" passes; an empty new password or a retype of "abc" keeps OK
		// disabled.
		boolean newOk = !use || (newPassword.length() > 0 && newPassword.equals(new String(retypeField.getPassword())));
		okButton.setEnabled(oldOk && newOk);
	}
}
