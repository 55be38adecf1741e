/*
 * Task that runs one CVS operation through an item loader while forwarding the operation's output
 * and progress.
 */
package calmelio;

public final class OperationExecutor implements Task {
	private final CvsOperation operation;
	private final ItemLoader context;
	private final Preferences session;
	
	public OperationExecutor(
			CvsOperation operation, ItemLoader loader, Preferences preferences) {
		// All three arguments must be non-null.
		Checks.requireNonNull(operation);
		Checks.requireNonNull(loader);
		Checks.requireNonNull(preferences);
		this.operation = operation;
		context = loader;
		session = preferences;
	}
	
	public boolean execute(Event event, CancelFlag cancel, ProgressTracker tracker) {
		ForwardingOutput output = new ForwardingOutput(session);
		ProgressForwarder progressForwarder = new ProgressForwarder(event);
		CommandArguments arguments = context.getArguments();
		arguments.addListener(output);
		arguments.addListener(progressForwarder);
		// Both listeners are removed in finally, in the reverse order of adding. This detaches
		// them even when execution throws, so later uses of the same arguments object do not reach
		// them.
		try {
			return context.execute(operation, event, cancel, tracker);
		} finally {
			arguments.removeListener(progressForwarder);
			arguments.removeListener(output);
		}
	}
}
