package calmelio;

/**
 * The cancel flag of work that cannot be cancelled.
 */
final class NoCancelFlag implements CancelFlag {

	public boolean isCancelled() {
		// This is always false, even after setCancelled(true).
		return false;
	}

	/** Cancelling is not possible: nothing changes. */
	public void setCancelled(boolean cancelled) {
	}
}
