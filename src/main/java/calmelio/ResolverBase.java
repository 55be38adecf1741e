package calmelio;

/**
 * A menu action on a {@link ResolverContext}: it is available while it accepts the context, and
 * performing it handles the context.
 */
abstract class ResolverBase extends MenuAction {
	private final ResolverContext context;

	protected ResolverBase(ResolverContext context) {
		this.context = (ResolverContext) Checks.requireNonNull(context);
	}

	protected abstract boolean accepts(ArgumentBase argument);

	protected abstract void handle(ArgumentBase argument);

	public boolean isAvailable() {
		return accepts(context);
	}

	/**
	 * accepts is asked again here, so handle never runs on a context it rejects.
	 */
	public void perform() {
		if (accepts(context)) {
			handle(context);
		}
	}
}
