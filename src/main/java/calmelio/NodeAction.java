package calmelio;

/**
 * Performs an operation on one node of a request after asking what it needs.
 */
abstract class NodeAction {
	private final ActionContext2 context;

	protected NodeAction(ActionContext2 context) {
		// The context is required because it supplies the dialog displayer on each perform.
		this.context = (ActionContext2) Checks.requireNonNull(context);
	}

	/**
	 * @return false if the operation should not be performed on the node
	 */
	protected abstract boolean performOn(Operation operation, FileEntry node, DialogDisplayer displayer,
			ActionContext2 context);

	/** Performs the operation on the node, with the dialogs over the window. */
	public boolean perform(Operation operation, FileEntry node) {
		// The displayer is taken from the context on every call, and the subclass's false result
		// is passed straight back.
		return performOn(operation, node, context.getDialogDisplayer(), context);
	}
}
