package calmelio;

/**
 * Opens a project in a main window and makes it the selected project, which the next start
 * opens again.
 */
final class WorkspaceOpener {

	private WorkspaceOpener() {
	}

	/**
	 * @param inNewWindow the preference for opening projects (null: ask); the program has one
	 *        main window, so the project is shown in the window of the context
	 */
	static void open(Workspace workspace, ActionContext2 context, Boolean inNewWindow) {
		context.getApplication().getProjectList().setSelectedProject(workspace);
		((MainFrame) context).openPanel(workspace, null);
	}
}
