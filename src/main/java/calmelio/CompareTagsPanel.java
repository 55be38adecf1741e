package calmelio;

import javax.swing.JComponent;

/**
 * Dialog panel of Query|Compare Repository Files: the tag and the other tag whose files are
 * compared; without the other tag the files are compared with HEAD.
 */
final class CompareTagsPanel extends DialogPanel {
	private final PanelComponent tagField;
	private final PanelComponent otherTagField;

	public CompareTagsPanel(DialogDisplayer dialogDisplayer) {
		super(new DialogOwner(dialogDisplayer));
		// Both fields offer branches as well as tags.
		tagField = new PanelComponent("", BranchFilterMode.BRANCHES_AND_TAGS, dialogDisplayer);
		otherTagField = new PanelComponent("", BranchFilterMode.BRANCHES_AND_TAGS, dialogDisplayer);
		setTitle(CompareMessages2.getCompareTitle());
		setHeading(CompareMessages2.getCompareDescription());
		initComponents();
	}

	protected JComponent createComponent() {
		// Cell indices count the gap rows and columns. Row 0 holds the tag and row 2 the other
		// tag; column 0 holds the labels and column 2 the fields, which take the remaining width.
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.addRow();
		builder.addGapRow();
		builder.addRow();
		builder.addFillRow();
		builder.addColumn();
		builder.addGapColumn();
		builder.addFillColumn();

		builder.add(FormLabel.create(CompareMessages2.getTagLabel(), tagField), 0, 0);
		builder.add(tagField.getComponent(), 0, 2);
		builder.add(FormLabel.create(CompareMessages2.getOtherTagLabel(), otherTagField), 2, 0);
		builder.add(otherTagField.getComponent(), 2, 2);
		return builder.build();
	}

	protected void checkInput() throws PrefsException {
		// Only the tag is required. The other tag may stay empty to compare with HEAD.
		tagField.checkInput();
	}

	public void applyFrom(DiffRequest request, ActionContext2 context) {
		tagField.initialize(request, context);
		otherTagField.initialize(request, context);
	}

	public String getTag() {
		return tagField.getText();
	}

	/** The other tag, <b>null</b> for HEAD. */
	public String getOtherTag() {
		return otherTagField.getText();
	}
}
