package calmelio;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;

/**
 * Asks the user for the master password of a locked password store. An optional note (set
 * through {@link ConnectionFactory#setConnectionName(String)}) is shown above the field.
 */
final class DefaultConnectionProvider implements ContentSource {
	private final String note;
	private final DialogDisplayer displayer;

	/**
	 * @param note a text shown in the prompt, may be null
	 * @param displayer shows the prompt
	 */
	DefaultConnectionProvider(String note, DialogDisplayer displayer) {
		this.note = note;
		this.displayer = displayer;
	}

	/**
	 * @throws CvsException2 if the user cancels the prompt
	 */
	public String fetchContent(EntrySource store) throws CvsException2 {
		PasswordPrompt prompt = new PasswordPrompt(note);
		// OK and Enter pass 2 to select, Cancel passes 1; any result other than 2 counts as
		// cancelling.
		if (displayer.show(prompt) != 2) {
			throw new CvsException2();
		}
		return prompt.getPassword();
	}

	/**
	 * Only asks for the password of an existing store; choosing one is left to
	 * {@link CvsContentProvider}.
	 */
	public String fetchTree(EntrySource store) throws CvsException2 {
		// Always refuses: this provider never chooses a store.
		throw new CvsException2();
	}

	/**
	 * The prompt: the note, a password field, OK and Cancel.
	 */
	private static final class PasswordPrompt extends DialogRequest {
		private final String note;
		private JPanel panel;
		private JPasswordField field;

		PasswordPrompt(String note) {
			this.note = note;
			setTitle(PasswordStrings.getMasterPasswordLabel());
		}

		String getPassword() {
			return new String(field.getPassword());
		}

		public JComponent getComponent() {
			// The panel is built once; later calls return the same panel and field, so getPassword
			// reads the field the user typed into.
			if (panel != null) {
				return panel;
			}
			panel = new JPanel(new BorderLayout(5, 5));
			panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			// Without a note the top of the panel stays empty.
			if (note != null) {
				JTextArea noteArea = new JTextArea(note);
				noteArea.setEditable(false);
				noteArea.setLineWrap(true);
				noteArea.setWrapStyleWord(true);
				noteArea.setOpaque(false);
				// Gives the wrapped note a preferred width of 40 columns.
				noteArea.setColumns(40);
				panel.add(noteArea, BorderLayout.NORTH);
			}
			field = new JPasswordField(20);
			JPanel fieldPanel = new JPanel(new BorderLayout(5, 5));
			fieldPanel.add(new JLabel(PasswordStrings.getMasterPasswordFieldLabel() + ":"), BorderLayout.WEST);
			fieldPanel.add(field, BorderLayout.CENTER);
			panel.add(fieldPanel, BorderLayout.CENTER);
			JButton ok = new JButton("OK");
			JButton cancel = new JButton("Cancel");
			ActionListener confirm = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					select(2);
				}
			};
			ok.addActionListener(confirm);
			// Enter in the password field confirms like OK.
			field.addActionListener(confirm);
			cancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					select(1);
				}
			});
			JPanel buttons = new JPanel();
			buttons.add(ok);
			buttons.add(cancel);
			panel.add(buttons, BorderLayout.SOUTH);
			return panel;
		}
	}
}
