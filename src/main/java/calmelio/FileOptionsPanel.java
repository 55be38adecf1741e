/*
 * A wizard step that shows a wrapped description above three labelled fields for a file path, an
 * option and a value. The panel is built once when the instance is created, and the setters only
 * change the text of these fields afterwards. setPath shows the absolute path, and setTag shows
 * the option's value.
 */
package calmelio;

import java.io.File;

import javax.swing.JComponent;

final class FileOptionsPanel extends WizardStep {
	private final TextLabel pathField = TextLabel.createSingleColumn(FileOptionsText.getFileLabel());
	private final TextLabel optionField = TextLabel.createSingleColumn(FileOptionsText.getOptionLabel());
	private final TextLabel valueField = TextLabel.createSingleColumn(FileOptionsText.getValueLabel());

	/**
	 * The field initializers above run first in textual order, so buildPanel finds all three
	 * fields already assigned.
	 */
	private final JComponent panel = buildPanel();

	public FileOptionsPanel() {
		super(FileOptionsText.getTitle());
	}

	public JComponent getComponent() {
		return panel;
	}

	public void setPath(File path) {
		pathField.setText(path.getAbsolutePath());
	}

	public void setTag(FileOption option) {
		optionField.setText(option.getValue());
	}

	public void setDescription(String text) {
		valueField.setText(text);
	}

	private JComponent buildPanel() {
		GridLayoutBuilder layout = new GridLayoutBuilder();
		layout.addRow();
		layout.addRow();
		layout.nextRow();
		layout.nextRow();
		layout.addFixedRow(10);
		layout.nextRow();
		layout.addGapRow();
		layout.nextRow();
		layout.addGapRow();
		layout.nextRow();
		// The description spans from position 0 across to 3, and the three fields follow at
		// positions 2, 4 and 6 of the same column.
		layout.add(WrappedTextArea.create(
				FileOptionsText.getDescription(), ColorResources.heading(), 400), 0, 0, 1, 3);
		layout.add(pathField, 2, 0);
		layout.add(optionField, 4, 0);
		layout.add(valueField, 6, 0);
		return layout.build();
	}
}
