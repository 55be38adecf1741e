package calmelio;

/**
 * The cancel state of a running command as seen by the client reading the server's responses
 * (see {@link CvsClient}): it asks the command's state whether the user cancelled.
 */
public final class CancelledCheck implements CancelFlag {
	private final CancelFlag state;

	public CancelledCheck(CancelFlag state) {
		// Every call forwards to this state, so client and command share one flag.
		ArgChecks.checkNotNull(state);
		this.state = state;
	}

	public boolean isCancelled() {
		return state.isCancelled();
	}

	public void setCancelled(boolean cancelled) {
		state.setCancelled(cancelled);
	}
}
