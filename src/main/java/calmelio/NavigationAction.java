package calmelio;

/**
 * A move in the log graph from its current node; without a current node nothing happens.
 */
abstract class NavigationAction extends MenuAction {
	private final LogGraphView target;

	protected NavigationAction(LogGraphView target) {
		// The view is required because perform reads the current node from it.
		this.target = (LogGraphView) Checks.requireNonNull(target);
	}

	protected abstract void performAction(ViewItem node, LogGraphView target);

	public void perform() {
		// The current node is read once, so the subclass acts on the node current at the call.
		ViewItem current = target.getCurrent();
		if (current != null) {
			performAction(current, target);
		}
	}
}
