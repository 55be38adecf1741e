package calmelio;

/**
 * The tree of a project's items, as its nodes see it.
 */
interface ProjectTreeView {
	/**
	 * The project whose items the tree shows.
	 */
	Project getProject();

	/** Shows the items anew. */
	void refreshView();
}
