package calmelio;

/**
 * Runs a request through the host of a {@link RunnableManager}. Two tasks are equal when they run
 * the same request, so a request that is still queued is not queued twice.
 */
final class RunnableTask implements Runnable {
	private final ActionRequest request;
	private final ProgressListener host;

	RunnableTask(ActionRequest request, ProgressListener host) {
		this.request = (ActionRequest) Checks.requireNonNull(request);
		this.host = (ProgressListener) Checks.requireNonNull(host);
	}

	public void run() {
		host.run(request);
	}

	/**
	 * Equality and hash both come from the request alone and must stay consistent, or a queued
	 * request could be queued again.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof RunnableTask)) {
			return false;
		}
		return request.equals(((RunnableTask) obj).request);
	}

	public int hashCode() {
		return request.hashCode();
	}

	public String toString() {
		return String.valueOf(request);
	}
}
