package calmelio;

/**
 * The options dialog of an operation on a node ({@link GuardedOperation}): shown for the node,
 * then applied to the operation.
 */
abstract class NodeOptions extends BaseDialog {

	/** Shows the options for the node of the request. */
	abstract void init(DiffRequest request, FileEntry node, ActionContext2 context);

	/** Sets the chosen options on the operation for the node. */
	abstract void apply(Operation operation, FileEntry node);
}
