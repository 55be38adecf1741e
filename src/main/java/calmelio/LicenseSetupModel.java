package calmelio;

/**
 * The state of the license set-up wizard: whether the edition step is done, and whether the user
 * chose to go on with the free Foundation edition.
 */
public final class LicenseSetupModel extends WizardData {
	private boolean done;
	private boolean foundation;
	/**
	 * Set by retry() and cleared only by takeRetryRequest, so each request is acted on once.
	 */
	private boolean retryRequested;

	/** Ends the edition step: the wizard goes on. */
	public void proceed() {
		done = true;
		fireChanged();
	}

	/** Ends the edition step with the free Foundation edition. */
	public void useFoundationEdition() {
		// Set before proceed(), so listeners told that the step is done already see the choice.
		foundation = true;
		proceed();
	}

	/** Asks the wizard to run the edition step's task again. */
	public void retry() {
		retryRequested = true;
		fireChanged();
	}

	/**
	 * Whether a retry was asked for since the last call; clears the request.
	 */
	public boolean takeRetryRequest() {
		boolean result = retryRequested;
		retryRequested = false;
		return result;
	}

	public boolean isDone() {
		return done;
	}

	public boolean isFoundationEdition() {
		return foundation;
	}
}
