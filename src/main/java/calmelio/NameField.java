package calmelio;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The profile name field of the repository profile wizard: a hint, the label and the text
 * field.
 */
final class NameField {
	private final JLabel label = new JLabel(RepositoryProfileText.getProfileNameLabel() + ":");
	/**
	 * The 30 columns only set the field's preferred width.
	 */
	private final JTextField field = new JTextField(30);
	private final JComponent component;

	NameField() {
		// Linking the label to the field makes the label's mnemonic focus the field.
		label.setLabelFor(field);
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.addColumn();
		builder.addGapColumn();
		builder.addFillColumn();
		builder.addRow();
		builder.addGapRow();
		builder.addRow();
		// The hint spans all three columns of the first row, and the label and field share the
		// third row, with a gap row and a gap column between them.
		builder.add(WrappedTextArea.create(RepositoryProfileText.getEnterProfileNameHint(),
				ColorResources.getTextColor()), 0, 0, 1, 3);
		builder.add(label, 2, 0);
		builder.add(field, 2, 2);
		component = builder.build();
	}

	/** The entered name, trimmed; null if nothing is entered. */
	public String getText() {
		final String text = field.getText().trim();
		return text.length() > 0 ? text : null;
	}

	/** Registers the label, so it gets a mnemonic that focuses the field. */
	public void addTo(ComponentRegistry registry) {
		registry.register(label);
	}

	public JComponent getComponent() {
		return component;
	}
}
