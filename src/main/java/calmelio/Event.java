package calmelio;

/**
 * Progress of a running job: a completion fraction and a status message.
 */
public interface Event {

	/**
	 * Sets the completion, 0.0 for just started, 1.0 for done.
	 */
	void setProgress(double fraction);

	/**
	 * Sets the status text shown for the job.
	 */
	void setMessage(String message);

	/**
	 * Attaches the context the job runs in, or null to detach it again.
	 */
	void setContext(Object context);
}
