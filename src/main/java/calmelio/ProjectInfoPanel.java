/*
 * Wizard step that shows five read-only text rows (name, description, location, detail, notes)
 * under a hint text. The grid is built once in the constructor, and the setters only change the
 * labels' text.
 */
package calmelio;

import java.io.File;

import javax.swing.JComponent;

/**
 * Wizard step that shows information about a project.
 */
final class ProjectInfoPanel extends WizardStep {
	private final TextLabel nameField = TextLabel.createSingleColumn(ProjectInfoTexts.nameLabel());
	private final TextLabel descriptionField = TextLabel.createSingleColumn(ProjectInfoTexts.descriptionLabel());
	private final TextLabel locationField = TextLabel.createSingleColumn(ProjectInfoTexts.locationLabel());
	private final TextLabel detailField = TextLabel.createSingleColumn(ProjectInfoTexts.detailLabel());
	private final TextLabel notesField = TextLabel.createSingleColumn(ProjectInfoTexts.notesLabel());
	private final JComponent panel;

	public ProjectInfoPanel() {
		super(ProjectInfoTexts.stepTitle());
		// Field initializers have already run at this point, so buildPanel finds the five labels
		// created.
		this.panel = buildPanel();
	}

	public JComponent getComponent() {
		return this.panel;
	}

	public void setItem(NamedItem item) {
		nameField.setText(item.getName());
	}

	public void setTitle(String title) {
		descriptionField.setText(title);
	}

	public void setLocation(File location, String detail) {
		// A null location throws NullPointerException before either label changes.
		locationField.setText(location.getAbsolutePath());
		detailField.setText(detail);
	}

	public void setNotes(String n) {
		notesField.setText(n);
	}

	private JComponent buildPanel() {
		GridLayoutBuilder b= new GridLayoutBuilder();

		b.addColumn();
		b.addGapColumn();
		b.addFillColumn();

		// Row 0 holds the hint text and row 1 is a fixed 10 spacer. The labels sit at the even
		// rows 2 to 10 with gap rows between them, so the row indices passed to add below must
		// follow this order.
		b.addRow();
		b.addFixedRow(10);
		b.addRow();
		b.addGapRow();
		b.addRow();
		b.addGapRow();
		b.addRow();
		b.addGapRow();
		b.addRow();
		b.addGapRow();
		b.addRow();

		JComponent warning = WrappedTextArea.create(ProjectInfoTexts.infoText(), ColorResources.getHintColor(), 400);
		b.add(warning, 0, 0, 1, 3);
		b.add(nameField, 2, 0);
		b.add(descriptionField, 4, 0);
		b.add(locationField, 6, 0);
		b.add(detailField, 8, 0);
		b.add(notesField, 10, 0);

		return b.build();
	}
	
}
