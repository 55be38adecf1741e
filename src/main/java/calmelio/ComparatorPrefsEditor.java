/*
 * Edits a list of file comparators, one table row each: its file pattern and whether files
 * matching it use the built-in compare or an external command. The list shown is the one of the
 * settings passed to addListener, and removeListener clears it. A row is edited in a form built by
 * getComponent. The PanelBuilder dialog calls resetSettings for a new row, loadSettings for an
 * existing one, then saveSettings and validateSettings to turn the form back into a
 * FileComparator. The two radio buttons switch the command fields on and off.
 */
package calmelio;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Edits the file comparators of {@link ComparatorSettings}: which files are compared with the
 * built-in compare and which with an external command. A comparator is entered in a dialog; the
 * editor works on the list of the settings it listens to.
 */
final class ComparatorPrefsEditor implements Controller, Validatable {
	private final DialogDisplayer displayer;
	private final ViewModel errors;
	private final int flags;
	private final SelectionTracker comparators;
	private final JTextField pattern = new JTextField(20);
	private final JRadioButton builtIn = new JRadioButton(ComparatorText.getBuiltInLabel());
	private final JRadioButton external = new JRadioButton(ComparatorText.getExternalLabel());
	private final DirectoryController command;
	private JPanel panel;

	/**
	 * @param flags the {@link PanelBuilder} options offered, one bit each (1 &lt;&lt; option)
	 */
	ComparatorPrefsEditor(DialogDisplayer displayer, ViewModel errors, int flags) {
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
		this.errors = (ViewModel) Checks.requireNonNull(errors);
		// One bit per PanelBuilder option; createComponent reads only the COPY bit.
		this.flags = flags;
		this.command = new DirectoryController(displayer);
		List columns = new ArrayList();
		columns.add(new LabelColumnBase(ComparatorText.getPatternLabel()) {
			protected String toText(Object value) {
				return ((FileComparator) value).getFilePattern();
			}
		});
		columns.add(new LabelColumnBase(ComparatorText.getCompareLabel()) {
			protected String toText(Object value) {
				FileComparator comparator = (FileComparator) value;
				// External rows show the program and its arguments joined by a space; built-in
				// rows show the built-in label.
				return comparator.isExternal() ? comparator.getCommand().getProgram() + " "
						+ comparator.getCommand().getArguments() : ComparatorText.getBuiltInLabel();
			}
		});
		comparators = SelectionTracker.create(columns);
		ButtonGroup group = new ButtonGroup();
		group.add(builtIn);
		group.add(external);
		// Shared by both radio buttons, so the command fields can be edited only while External is
		// chosen; the button group keeps exactly one of the two selected.
		ActionListener update = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				command.enable(external.isSelected());
			}
		};
		builtIn.addActionListener(update);
		external.addActionListener(update);
	}

	/** The list with its buttons. */
	JComponent createComponent(ComponentRegistry registry) {
		PanelBuilder builder = new PanelBuilder(comparators, this, displayer, errors);
		// For example, flags equal to 1 << PanelBuilder.COPY turn the copy option on, and 0 turns
		// it off.
		builder.getColumnOptions().setEnabled(PanelBuilder.COPY, (flags & (1 << PanelBuilder.COPY)) != 0);
		TableScrollPane table = TableScrollPane.wrap(comparators.getRows());
		RectangleUtils.applyDefaults(table);
		JPanel page = new JPanel(new BorderLayout(0, 6));
		page.add(WrappedTextArea.create(ComparatorText.getDescription(), ColorResources.getTextColor(), 400),
				BorderLayout.NORTH);
		page.add(builder.build(table, registry), BorderLayout.CENTER);
		return page;
	}

	/** Edits the comparators of the settings. */
	void addListener(ComparatorSettings settings) {
		comparators.setSelection(settings.getComparators());
	}

	void removeListener(ComparatorSettings settings) {
		// Clears only when this editor still shows the list of these settings, compared by
		// identity, so removing other settings leaves the table alone.
		if (comparators.getSelection() == settings.getComparators()) {
			comparators.setSelection(null);
		}
	}

	public JComponent getComponent() {
		// Built on first call and reused afterwards. Rows 0 to 3 span all three columns. Rows 4
		// and 5 hold the two command fields, each split into label, text field and button.
		if (panel == null) {
			panel = new JPanel(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(2, 2, 2, 2);
			c.anchor = GridBagConstraints.WEST;
			c.gridwidth = 3;
			panel.add(new JLabel(ComparatorText.getPatternLabel() + ":"), c);
			c.gridy = 1;
			panel.add(pattern, c);
			c.gridy = 2;
			panel.add(builtIn, c);
			c.gridy = 3;
			panel.add(external, c);
			CommandField[] fields = {command.getTopHost(), command.getPathHost()};
			for (int i = 0; i < fields.length; i++) {
				c.gridy = 4 + i;
				c.gridwidth = 1;
				c.gridx = 0;
				panel.add(fields[i].getLabel(), c);
				c.gridx = 1;
				panel.add(fields[i].getField(), c);
				c.gridx = 2;
				panel.add(fields[i].getButton(), c);
			}
		}
		return panel;
	}

	public void applySettings() {
	}

	public void resetSettings() {
		pattern.setText("");
		builtIn.setSelected(true);
		// A new row starts as a built-in compare with an empty command, and its command fields are
		// disabled.
		command.bind(new FileStarter());
		command.enable(false);
	}

	public void loadSettings(Object data) {
		FileComparator comparator = (FileComparator) data;
		pattern.setText(comparator.getFilePattern());
		(comparator.isExternal() ? external : builtIn).setSelected(true);
		command.bind(comparator.getCommand());
		command.enable(comparator.isExternal());
	}

	public Object saveSettings(Object data) throws PrefsException {
		String text = pattern.getText().trim();
		// An empty or blank pattern is refused before anything else is checked, and the error
		// points at the pattern field.
		if (text.length() == 0) {
			throw new PrefsException(pattern, ComparatorText.getEmptyPatternMessage());
		}
		try {
			// This call can fail with a ValidationException about the command for the given keys.
			// It is rethrown as a PrefsException on the first command field, so the form stays
			// open.
			command.enable(external.isSelected(), new HashSet(Arrays.asList(new SettingKey[] {
					FileComparator.FILE_ARGUMENT, CompareToolSettings.LEFT_FILE, CompareToolSettings.RIGHT_FILE})));
		} catch (ValidationException e) {
			throw new PrefsException(command.getTopHost().getField(), e.getMessage());
		}
		// With no row to edit, a new comparator is filled in; otherwise the given one is changed
		// in place and returned.
		FileComparator comparator = data != null ? (FileComparator) data : new FileComparator();
		comparator.setFilePattern(text);
		comparator.setExternal(external.isSelected());
		command.open(comparator.getCommand());
		return comparator;
	}

	public void validateSettings(Object data) throws PrefsException {
		// Refuses the entry when the given comparator's pattern equals the trimmed text of the
		// pattern field; the message names that text.
		if (((FileComparator) data).getFilePattern().equals(pattern.getText().trim())) {
			throw new PrefsException(pattern, ComparatorText.getDuplicatePatternMessage(pattern.getText().trim()));
		}
	}
}
