package calmelio;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A labelled field for a revision, tag or branch of the selected files.
 */
public final class RevisionField extends PanelComponent {
	private final JLabel label;

	public RevisionField(String label, DialogDisplayer dialogDisplayer) {
		// Starts empty and offers both branches and tags.
		super("", BranchFilterMode.BRANCHES_AND_TAGS, dialogDisplayer);
		this.label = new JLabel(FormLabel.withColon(label));
		// Ties the label to the field, so the label's mnemonic moves focus to the field.
		this.label.setLabelFor(getComponent());
	}

	public JComponent getLabelComponent() {
		return label;
	}

	protected void updateEnabled() {
		super.updateEnabled();
		// The label greys out together with the field.
		label.setEnabled(isEnabled());
	}

	/**
	 * The label and the field in a row; their columns are as wide as those of the other fields of
	 * the models.
	 */
	public JComponent createComponent(EmptyModel labelColumn, EmptyModel fieldColumn) {
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		// The label goes in column 0 and the field in column 2; column 1 is the gap.
		builder.addColumn(0, labelColumn);
		builder.addGapColumn();
		builder.addColumn(0, fieldColumn);
		builder.addRow();
		builder.add(label, 0, 0);
		builder.add(getComponent(), 0, 2);
		return builder.build();
	}

	/**
	 * The entered revision, or null.
	 */
	public RevisionItem getSelectedItem() {
		final String text = getText();
		// Only the typed name is known, so the value stays null.
		return text != null ? new RevisionItem(text, null) : null;
	}
}
