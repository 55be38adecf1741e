package calmelio;

/**
 * A view of the project list that shows one project, such as the project manager.
 */
interface WorkspaceHolder {

	/** The project list the view shows. */
	ProjectList getRoot();

	/** Shows the project. */
	void setWorkspace(Workspace workspace);
}
