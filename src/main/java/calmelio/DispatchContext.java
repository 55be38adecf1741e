package calmelio;

/**
 * The owner a {@link DispatchTask} dispatches its request for.
 */
final class DispatchContext {
	final Object owner;

	DispatchContext(Object owner) {
		// An owner is required for every context.
		this.owner = Checks.requireNonNull(owner);
	}
}
