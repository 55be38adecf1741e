package calmelio;

/**
 * The column of the projects' names, with the message why they are listed as its tool tip.
 */
final class ProjectMessageRule extends SelectionRule {
	private final String message;

	ProjectMessageRule(ObsoleteProjectsDialog dialog, String message) {
		super("Project");
		this.message = message;
	}

	Class getColumnClass() {
		return String.class;
	}

	Object getValue(Object item) {
		Workspace project = (Workspace) item;
		// Example: project "app" at /work/app shows as "app (/work/app)".
		return project.getName() + " (" + project.getRootPath() + ")";
	}

	void setAncestor(AncestorComponent table) {
		super.setAncestor(table);
		// One tool tip for the whole table, not one per cell.
		table.setToolTipText(message);
	}
}
