/*
 * Holds three text fields (the directory to import, the module name and the log message) and
 * pushes every edit of each to the owning panel. Directory edits go on as a file, and the other
 * two go on as trimmed text, or null when blank. setRevision and refresh write back into the
 * module field, and that write fires the module listener, which reports to the owner again.
 */
package calmelio;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The fields of the import dialog: the local directory to import, the module it becomes and the
 * log message; each change goes to the dialog.
 */
final class ImportStatusBar extends JPanel {
	private final FileOperationPanel owner;
	private final JTextField directory = new JTextField(30);
	private final JTextField module = new JTextField(30);
	private final JTextField message = new JTextField(30);

	ImportStatusBar(FileOperationPanel owner) {
		super(new GridBagLayout());
		this.owner = (FileOperationPanel) Checks.requireNonNull(owner);
		JButton choose = new JButton("Choose...");
		choose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser(directory.getText());
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (chooser.showOpenDialog(ImportStatusBar.this) == JFileChooser.APPROVE_OPTION) {
					// Setting the text fires the directory listener, which passes the chosen
					// folder to the owner.
					directory.setText(chooser.getSelectedFile().getPath());
				}
			}
		});
		addRow(0, "Directory:", directory, choose);
		addRow(1, "Module:", module, null);
		addRow(2, "Message:", message, null);
		directory.getDocument().addDocumentListener(new Changes() {
			void changed() {
				String path = directory.getText().trim();
				// Blank or whitespace-only text is not passed on, so clearing the field leaves the
				// owner with its last file.
				if (path.length() > 0) {
					ImportStatusBar.this.owner.setFile(new File(path));
				}
			}
		});
		module.getDocument().addDocumentListener(new Changes() {
			void changed() {
				// A cleared field reaches the owner as null, because text returns null for blank
				// input.
				ImportStatusBar.this.owner.setRevision(text(module));
			}
		});
		message.getDocument().addDocumentListener(new Changes() {
			void changed() {
				ImportStatusBar.this.owner.setComment(text(message));
			}
		});
	}

	/** Shows the module name, unless the field holds it already. */
	void setRevision(String revision) {
		// The check avoids a setText, and the module listener's call back to the owner, when the
		// text already matches. A null revision gives "null", which never equals the null of an
		// empty field, so that field is set to empty.
		if (!String.valueOf(revision).equals(text(module))) {
			module.setText(revision);
		}
	}

	/** A directory whose module is not named yet gives the module its name. */
	void refresh() {
		// For example, directory "/home/u/proj" with an empty module field puts "proj" into the
		// module field, which then reaches the owner through the module listener.
		if (text(module) == null && text(directory) != null) {
			module.setText(new File(text(directory)).getName());
		}
	}

	/**
	 * Trims the text and turns a blank result into null.
	 */
	private static String text(JTextField field) {
		String text = field.getText().trim();
		return text.length() > 0 ? text : null;
	}

	private void addRow(int row, String label, JTextField field, JButton button) {
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.gridy = row;
		c.anchor = GridBagConstraints.WEST;
		add(new JLabel(label), c);
		// Only the text field stretches across the row; the label stays at its preferred width.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		add(field, c);
		if (button != null) {
			// Fill and weight are reset so the button keeps its own size.
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0.0;
			add(button, c);
		}
	}

	/** Tells of any change of a field's text. */
	private abstract static class Changes implements DocumentListener {
		/**
		 * Called for inserts, removals and attribute changes alike, so subclasses react to any
		 * edit.
		 */
		abstract void changed();

		public void insertUpdate(DocumentEvent e) {
			changed();
		}

		public void removeUpdate(DocumentEvent e) {
			changed();
		}

		public void changedUpdate(DocumentEvent e) {
			changed();
		}
	}
}
