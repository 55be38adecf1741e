/*
 * Combines a label, a path text field and a "..." chooser button into one Swing field that calls
 * fireStateChanged on every text edit. The button asks the chooser for a file, starting from the
 * current entry, and writes any choice back into the text, which in turn fires the change. The
 * controls are enabled only while both the inherited enabled flag and the local active flag are
 * set, and updateEnabled applies that combined value to all three.
 */
package calmelio;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A labelled text field for a file path, with a button that opens a file chooser. The field can
 * be switched off by {@link #setActive(boolean)} as well as by {@link #setEnabled(boolean)}.
 */
public class FileField extends ChangeEvent2 {
	private final JLabel label;
	private final JTextField textField = new JTextField();
	private final JButton chooseButton = new JButton("...");
	private final JPanel panel = new JPanel(new BorderLayout(4, 0));
	/**
	 * Starts true, so a new field follows only the inherited enabled state until setActive(false).
	 */
	private boolean active = true;

	public FileField(String labelText, final FileChooser chooser, final DialogDisplayer displayer) {
		Checks.requireNonNull(chooser);
		Checks.requireNonNull(displayer);
		label = new JLabel(labelText + ":");
		label.setLabelFor(textField);
		panel.setOpaque(false);
		panel.add(textField, BorderLayout.CENTER);
		panel.add(chooseButton, BorderLayout.EAST);
		chooseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				File chosen = chooser.chooseFile(displayer, getFile());
				if (chosen != null) {
					setFile(chosen);
				}
			}
		});
		// All three document events fire, so listeners also hear of setFile calls and chooser
		// picks, not only typing.
		textField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				fireStateChanged();
			}

			public void removeUpdate(DocumentEvent e) {
				fireStateChanged();
			}

			public void changedUpdate(DocumentEvent e) {
				fireStateChanged();
			}
		});
	}

	public JComponent getComponent() {
		return panel;
	}

	public JComponent getLabelComponent() {
		return label;
	}

	public void register(ComponentRegistry registry) {
		registry.register(label);
		registry.register(chooseButton);
	}

	protected void updateEnabled() {
		boolean enabled = isEnabled() && active;
		label.setEnabled(enabled);
		textField.setEnabled(enabled);
		chooseButton.setEnabled(enabled);
	}

	/**
	 * @return the entered file, or null when the field is empty
	 */
	public File getFile() {
		// Whitespace-only text counts as empty: "  " gives null, and surrounding spaces are
		// dropped from any path.
		String path = textField.getText().trim();
		return path.length() > 0 ? new File(path) : null;
	}

	public void setFile(File file) {
		textField.setText(file != null ? file.getPath() : "");
	}

	public void setColumns(int columns) {
		textField.setColumns(columns);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		updateEnabled();
	}
}
