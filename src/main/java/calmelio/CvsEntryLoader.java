package calmelio;

/**
 * The change sets of a project's entries as the main window's change-set actions reach them: the
 * registry that runs an action on a change set, and the entries the change sets refer to.
 * (Guess: no class of the program creates change sets yet, so nothing implements this.)
 */
public interface CvsEntryLoader {
	/** Runs the registered change-set listeners on a change set. */
	Registry getListenerRegistry();

	/** The entries of the project the change sets refer to. */
	Object getEntryTree();

	/**
	 * Runs an action on a change set, with the entries it refers to and a displayer for dialogs.
	 */
	interface Registry {
		void execute(ChangeSet changeSet, Object entryTree, DialogDisplayer displayer);
	}
}
