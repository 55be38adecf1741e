package calmelio;

/**
 * Collects change notifications: {@link #fire()} inside a {@link #begin()}/{@link #end()} pair is
 * held back, and the outermost end runs {@link #execute()} once if anything fired. Not thread-safe.
 */
public abstract class ChangeBatch {

	private int depth;
	private boolean pending;

	public final void begin() {
		depth++;
	}

	public final void end() {
		// An end without a matching begin fails the check instead of letting depth go negative.
		Checks.check(depth > 0);
		depth--;
		if (depth == 0 && pending) {
			// Cleared before execute, so a fire during execute (now at depth 0) runs execute again
			// directly.
			pending = false;
			execute();
		}
	}

	/**
	 * Reports a change: runs {@link #execute()} now, or at the end of the current batch.
	 */
	public final void fire() {
		if (depth > 0) {
			pending = true;
		} else {
			execute();
		}
	}

	/**
	 * Notifies about the changes.
	 */
	protected abstract void execute();
}
