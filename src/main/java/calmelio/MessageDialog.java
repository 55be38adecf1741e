/*
 * Shows the current log message of a revision in an editable, word-wrapping text area and accepts
 * it only once it holds more than whitespace.
 */
package calmelio;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * "Change Log Message": the log message of a revision, to be edited; an empty message is
 * reported through the error handler and not taken.
 */
final class MessageDialog extends BaseDialog {
	private final JTextArea message = new JTextArea(8, 50);
	private final ViewModel errors;

	MessageDialog(String current, ViewModel errors) {
		this.errors = (ViewModel) Checks.requireNonNull(errors);
		message.setText(current != null ? current : "");
		message.setLineWrap(true);
		message.setWrapStyleWord(true);
		setTitle("Change Log Message");
		initComponents();
	}

	protected JComponent createComponent() {
		GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.addRow();
		builder.addGapRow();
		builder.addFillRow();
		builder.addFillColumn();
		JLabel label = new JLabel("Log message:");
		label.setLabelFor(message);
		builder.add(label, 0, 0);
		// Row 2 is the fill row added after the label row and the gap row, so the scroll pane
		// takes the dialog's extra height.
		builder.add(new JScrollPane(message), 2, 0);
		return builder.build();
	}

	public void performAction() {
		// Whitespace-only text counts as empty. The error is reported against the text area, and
		// the base action is skipped.
		if (getMessage().trim().length() == 0) {
			errors.report(new PrefsException(message, "Change Log Message", "Please enter a log message."));
			return;
		}
		super.performAction();
	}

	public String getMessage() {
		return message.getText();
	}
}
