package calmelio;

/**
 * Runs tasks in the background, for example on the threads of a {@link ThreadPool}.
 */
public interface MergeProgress {

	/**
	 * Callers should not count on the runnable having run when this returns.
	 */
	void execute(Runnable runnable);
}
