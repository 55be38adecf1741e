/*
 * Task that runs an operation through an item loader on one resource, with the resource and a
 * preferences-forwarding listener attached to the loader's arguments only for the duration of the
 * run.
 */
package calmelio;

public final class LockedCommandExecutor implements Task {

	private final CvsOperation action;
	private final ResourceRef resource;
	private final ItemLoader executor;
	private final Preferences handler;

	public LockedCommandExecutor(CvsOperation action, ResourceRef resource, ItemLoader executor, Preferences handler) {
		Checks.requireNonNull(action);
		Checks.requireNonNull(resource);
		Checks.requireNonNull(executor);
		Checks.requireNonNull(handler);

		this.action= action;
		this.resource= resource;
		this.executor= executor;
		this.handler= handler;
	}

	public boolean execute(Event event, CancelFlag flag, ProgressTracker progressBar) {
		ChangeListener2 l= new ForwardingOutput(this.handler);

		CommandArguments args= executor.getArguments();
		// Removal in finally, in reverse order, keeps these listeners off the shared arguments
		// after an exception or for later runs.
		args.addListener(resource);
		args.addListener(l);
		try {
			executor.prepare(resource);
			return executor.execute(action, event, flag, progressBar);
		} finally {
			args.removeListener(l);
			args.removeListener(resource);
		}
	}

	public ExecutionRequest createRequest(ReaderProvider reader) {
		// Returns null when the resource is unavailable, so callers must handle no request.
		if (resource.isAvailable() == false) {
			return null;
		}

		return new ResourceRequest(resource.getResource(), this.resource.getKey(), null, null, reader);
	}

}
