package calmelio;

/**
 * Opens a project in a main window and makes it the selected project, which the next start
 * opens again.
 */
final class WorkspaceOpener {

	private WorkspaceOpener() {
	}

	/**
	 * @param inNewWindow the preference for opening projects (null: ask, which opens it in the
	 *        window of the context); a window that shows no project yet shows it in any case
	 */
	static void open(Workspace workspace, ActionContext2 context, Boolean inNewWindow) {
		// Recorded first, so the project becomes the selected one whether a new window opens or
		// this one switches.
		context.getApplication().getProjectList().setSelectedProject(workspace);
		// The context must be a MainFrame; any other context throws ClassCastException.
		MainFrame frame = (MainFrame) context;
		Workspace previous = frame.getWorkspace();
		// A window that shows no project yet always opens it in place.
		if (Boolean.TRUE.equals(inNewWindow) && previous != null) {
			WindowManager.open(frame, workspace);
			return;
		}
		// Switching: the project the window leaves is closed once the window shows the new one.
		final ProjectSwitch change = new ProjectSwitch(previous != null ? previous.getName() : null);
		new ProjectListener(change);
		frame.openPanel(workspace, new Runnable() {
			public void run() {
				change.setReady();
			}
		});
	}
}
