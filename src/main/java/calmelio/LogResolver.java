package calmelio;

/**
 * Shows a change set to edit (Edit Changeset of a change report).
 */
interface LogResolver {
	/**
	 * Called with the change set to edit and what the editing dialog needs to show it.
	 */
	void show(ChangeSet changeSet, RepositoryReference repository, Resources settings, DialogDisplayer dialogs,
			ViewModel viewer);
}
