package calmelio;

/**
 * Work that runs on the event thread when requested; requests made while a run is pending are
 * collapsed into that run (see {@link CoalescedRunnable}).
 */
public abstract class Worker {

	/**
	 * One runnable for the whole life of the worker; requests coalesce because they all go through
	 * it.
	 */
	private final CoalescedRunnable runnable = new CoalescedRunnable(this, null);

	/**
	 * Schedules a run on the event thread unless one is already pending.
	 */
	public void requestRun() {
		CoalescedRunnable.requestRun(runnable);
	}

	/**
	 * The work; called on the event thread.
	 */
	protected abstract void doRun();
}
