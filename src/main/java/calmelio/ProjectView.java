package calmelio;

import java.util.Collection;

/**
 * Shows a project in a main window, with the files to select.
 */
final class ProjectView {
	private final MainFrame frame;

	ProjectView(MainFrame frame) {
		this.frame = frame;
	}

	/**
	 * @param selection the names of the files to select
	 */
	void showSelection(final Collection selection, Workspace project) {
		// Identity check: an equal but different project object still opens the panel.
		if (frame.getWorkspace() != project) {
			frame.openPanel(project, null);
		}
		frame.getMainPanel().getFiles().selectFiles(selection);
	}
}
