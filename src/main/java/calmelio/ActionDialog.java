/*
 * Fills a combo box with the programs of the saved commands, and picking one puts its saved
 * arguments into the arguments field. createRequest first moves the entered command to the front
 * of the settings' list and saves it. It then captures the workspace root, the selected files and
 * the output preferences, and returns a request that builds and runs one command line per file.
 */
package calmelio;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Run Command: asks for a command, offering the custom commands of the settings, and its
 * arguments. The request runs it once for each selected file (the placeholder of the file's path
 * is replaced), in the project's directory; its output goes to the output panel. The command is
 * kept in the settings, the last used first.
 */
final class ActionDialog extends BaseDialog {
	private final ActionContext2 context;
	private final List commands;
	private final JComboBox command;
	private final JTextField arguments = new JTextField(30);

	ActionDialog(ActionContext2 context) {
		super(new DialogOwner(context.getDialogDisplayer()));
		this.context = context;
		// The settings' own list: createRequest reorders it in place before saving.
		this.commands = context.getSettings().getActionSettings().getActions();
		setTitle("Run Command");
		getDescriptionArea().setText(CommandMessages.getCommandDescription() + "\n"
				+ CommandMessages.getUsedVariablesMessage(Collections.singleton(EditorList.FILE_PATH)));
		// The items keep the order of commands, so a combo index is also an index into commands.
		List programs = new ArrayList();
		for (Iterator it = commands.iterator(); it.hasNext();) {
			programs.add(((FileStarter) it.next()).getProgram());
		}
		command = new JComboBox(programs.toArray());
		command.setEditable(true);
		command.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The index is -1 when the typed text matches no item; the arguments are then left
				// as typed.
				int index = command.getSelectedIndex();
				if (index >= 0) {
					arguments.setText(((FileStarter) commands.get(index)).getArguments());
				}
			}
		});
		// Selecting the first item fires the listener above, which fills in that command's
		// arguments.
		if (!commands.isEmpty()) {
			command.setSelectedIndex(0);
		}
		initComponents();
	}

	protected JComponent createComponent() {
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.WEST;
		GridBagConstraints field = (GridBagConstraints) c.clone();
		field.gridx = 1;
		field.fill = GridBagConstraints.HORIZONTAL;
		field.weightx = 1;
		panel.add(new JLabel(CommandMessages.getCommandLabel() + ":"), c);
		panel.add(command, field);
		// Both constraints move to the second row; the label stays in column 0 and the field in
		// column 1.
		c.gridy = field.gridy = 1;
		panel.add(new JLabel(CommandMessages.getArgumentsLabel() + ":"), c);
		panel.add(arguments, field);
		JPanel content = new JPanel(new BorderLayout());
		content.add(panel, BorderLayout.NORTH);
		return content;
	}

	protected void checkInput() throws PrefsException {
		if (getProgram().length() == 0) {
			throw new PrefsException(command, CommandMessages.getEmptyCommandMessage());
		}
	}

	private String getProgram() {
		// The editor's text rather than the selected item, so a program typed but not yet
		// confirmed counts.
		Object program = command.getEditor().getItem();
		return program != null ? program.toString().trim() : "";
	}

	/**
	 * Keeps the command in the settings and returns the request that runs it on the selection.
	 */
	ActionRequest createRequest() {
		final FileStarter starter = new FileStarter();
		starter.setProgram(getProgram());
		starter.setArguments(arguments.getText().trim());
		// Drops every saved command with the same program, then adds the new one first; e.g.
		// [make, ant] with ant run again gives [ant with the new arguments, make].
		for (Iterator it = commands.iterator(); it.hasNext();) {
			FileStarter other = (FileStarter) it.next();
			if (starter.getProgram().equals(other.getProgram())) {
				it.remove();
			}
		}
		commands.add(0, starter);
		context.getSettings().save();

		final Workspace workspace = context.getWorkspace();
		// With no workspace the command runs with a null directory.
		final File directory = workspace != null ? workspace.getRootFile() : null;
		// The selection is copied now, so selection changes after the dialog closes do not affect
		// the request; the context must be a MainFrame.
		final List files = new ArrayList(((MainFrame) context).getMainPanel().getFiles().getSelectedFiles());
		final Preferences output = context.getPreferences();
		return new ActionRequest() {
			public void execute(Event event, CancelFlag cancelFlag) {
				// With nothing selected the command runs once, without a file path value.
				if (files.isEmpty()) {
					run(new HashMap());
				}
				// Cancellation is checked before each file, so files not yet reached are skipped.
				for (Iterator it = files.iterator(); it.hasNext() && !cancelFlag.isCancelled();) {
					Map options = new HashMap();
					// Each run gets its own map holding only that file's path.
					EditorList.FILE_PATH.put(((FileEntry) it.next()).getFile().getPath(), options);
					run(options);
				}
			}

			private void run(Map options) {
				CustomCommand.run(starter.getCommandLine(options), directory, output);
			}
		};
	}
}
