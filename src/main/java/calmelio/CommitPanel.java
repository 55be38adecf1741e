package calmelio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The commit dialog: the files to commit, the message (with the remembered ones to pick from)
 * and the refresh option. OK checks the message through a {@link CommitStep}; a refused message
 * shows its error under the message field and the dialog stays open.
 */
class CommitPanel extends BaseDialog implements CommitContext {
	private final JTextArea messageField = new JTextArea(6, 50);
	private final StatusLabel statusLabel = new StatusLabel();
	private final FocusHelper focusHelper = new FocusHelper();
	private final DefaultListModel files = new DefaultListModel();
	private final DefaultComboBoxModel previousMessages = new DefaultComboBoxModel();
	private final ToggleModel refreshModel = new ToggleModel(false);
	private final MessageValidator validator = new MessageValidator() {
		public boolean accept(String message) {
			if (message.trim().length() == 0) {
				throw new ValidationException(CommitMessages.getEmptyMessageError());
			}
			return true;
		}
	};
	private CommitSettings settings;
	private boolean option;

	CommitPanel(DialogDisplayer displayer) {
		super(new DialogOwner(displayer));
		setTitle(CommitMessages.getTitle());
		getOkButton().setText(CommitMessages.getTitle());
	}

	static CommitPanel getForm(CommitPanel owner) {
		return owner;
	}

	static StatusLabel getStatusLabel(CommitPanel owner) {
		return owner.statusLabel;
	}

	static FocusHelper getFocusHelper(CommitPanel owner) {
		return owner.focusHelper;
	}

	static JTextArea getMessageField(CommitPanel owner) {
		return owner.messageField;
	}

	static void setOption(CommitPanel owner, boolean option) {
		owner.option = option;
	}

	/** Shows the files (their names) and the remembered messages of the settings. */
	void setContent(List names, CommitSettings settings) {
		this.settings = settings;
		files.clear();
		for (Iterator it = names.iterator(); it.hasNext();) {
			files.addElement(it.next());
		}
		previousMessages.removeAllElements();
		previousMessages.addElement("");
		for (Iterator it = settings.getMessages().iterator(); it.hasNext();) {
			previousMessages.addElement(it.next());
		}
		statusLabel.showError(null);
	}

	/** The message as entered. */
	String getMessage() {
		return messageField.getText();
	}

	void setMessage(String message) {
		messageField.setText(message);
	}

	/** Whether the remote state of the files is read again after the commit. */
	boolean isOptionSelected() {
		return option;
	}

	MessageValidator getValidator() {
		return validator;
	}

	protected JComponent createComponent() {
		final JComboBox previous = new JComboBox(previousMessages);
		previous.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (previous.getSelectedIndex() > 0) {
					messageField.setText((String) previous.getSelectedItem());
					focusHelper.requestFocus(messageField);
				}
			}
		});
		messageField.setLineWrap(true);
		messageField.setWrapStyleWord(true);
		JPanel message = new JPanel(new BorderLayout(0, 4));
		JPanel top = new JPanel(new GridLayout(0, 1, 0, 2));
		top.add(new JLabel(CommitMessages.getPreviousMessagesLabel()));
		top.add(previous);
		top.add(new JLabel(CommitMessages.getMessageLabel()));
		message.add(top, BorderLayout.NORTH);
		message.add(new JScrollPane(messageField), BorderLayout.CENTER);
		JPanel bottom = new JPanel(new GridLayout(0, 1, 0, 2));
		bottom.add(statusLabel);
		BooleanSettingAction refresh = new BooleanSettingAction(this, refreshModel);
		refresh.setName(CommitMessages.getRefreshOptionLabel());
		bottom.add(new JCheckBox(refresh));
		message.add(bottom, BorderLayout.SOUTH);

		JPanel panel = new JPanel(new BorderLayout(0, 8));
		JPanel list = new JPanel(new BorderLayout(0, 4));
		list.add(new JLabel(CommitMessages.getFilesLabel()), BorderLayout.NORTH);
		JList fileList = new JList(files);
		fileList.setVisibleRowCount(6);
		list.add(new JScrollPane(fileList), BorderLayout.CENTER);
		panel.add(list, BorderLayout.NORTH);
		panel.add(message, BorderLayout.CENTER);
		return panel;
	}

	protected void attachListeners() {
		super.attachListeners();
		focusHelper.requestFocus(messageField);
	}

	/** Runs the message check; the dialog ends only once it accepted the message. */
	public void performAction() {
		statusLabel.showError(null);
		try {
			new CommitStep(this, validator, this).execute(ProgressContext.getDefault(), null);
		}
		catch (StepFailedException e) {
			// the error is shown on the message field
		}
	}

	/** The message passed the check: it is remembered and the dialog ends. */
	public void proceed() {
		if (settings != null) {
			settings.addMessage(getMessage().trim());
		}
		select(2);
	}

	/** The line under the message field that shows why the message was refused. */
	static final class StatusLabel extends JLabel {
		StatusLabel() {
			setForeground(Color.RED);
		}

		void showError(String error) {
			setText(error != null ? error : " ");
		}
	}

	/** Moves the keyboard focus into a field of the dialog. */
	static final class FocusHelper {
		void requestFocus(Component component) {
			component.requestFocusInWindow();
		}
	}
}
