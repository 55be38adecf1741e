/*
 * Menu entry for a workspace. It is marked with "-> " and a switch tooltip when the session
 * already holds that workspace, and with an open tooltip otherwise. The current project shows as
 * selected and disabled. perform opens it with the configured new-window setting.
 */
package calmelio;

/**
 * Command for opening a project.
 */
final class OpenProjectCommand extends MenuAction {
	private final Workspace project;
	private final ActionContext2 projectContext;

	OpenProjectCommand(Workspace project, boolean current, ActionContext2 projectContext) {
		super();
		Checks.requireNonNull(project);
		Checks.requireNonNull(projectContext);
		this.project = project;
		this.projectContext = projectContext;

		if (projectContext.getSession().getWorkspaces().contains(project)) {
			setName("-> " + project.getName());
			setTooltip("Switch to project '" + project.getName() + "' (directory " + project.getRootPath() + ").");
		} else {
			setName(project.getName());
			setTooltip("Open project '" + project.getName() + "' (directory " + project.getRootPath() + ").");
		}
		setPersistent(true);

		setSelected(current);
		setEnabled(!current);
	}

	public void perform() {
		WorkspaceOpener.open(project, projectContext, projectContext.getSettings().getUiSettings().getOpenProjectInNewWindowOrNull());
	}
}
