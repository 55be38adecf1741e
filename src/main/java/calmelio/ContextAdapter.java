package calmelio;

/**
 * The execution context of a command handed to the local operations of a {@link CommandHelper},
 * which report their messages and entry changes to it.
 */
public final class ContextAdapter {
	/**
	 * The one context that every report of this adapter goes to.
	 */
	private final ExecutionContext context;

	public ContextAdapter(ExecutionContext context) {
		ArgChecks.checkNotNull(context);
		this.context = context;
	}
}
