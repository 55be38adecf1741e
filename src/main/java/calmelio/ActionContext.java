package calmelio;

/**
 * State of the place an action runs in: whether it is busy, and the views and handlers that
 * actions of that place work with. Listeners hear when the state changes.
 */
public interface ActionContext {
	/** Registers a listener that is told when the state of this context changes. */
	void addListener(ContextListener listener);

	/** Whether this context is busy, so that actions should be disabled. */
	boolean isBusy();

	/** Whether caret moves in this context stop at word boundaries. */
	boolean hasBoundary();

	/** The view that shows the branches of this context. */
	BranchView getBranchView();

	/** The context that commands of this context run in. */
	ExecContext getExecContext();

	/** The handler to call when an operation of this context completes. */
	CompletionHandler getCompletionHandler();
}
