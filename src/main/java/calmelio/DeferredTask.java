package calmelio;

/**
 * A piece of work whose arguments are collected first and which is run later with
 * {@link #execute()}.
 */
public interface DeferredTask {

	/**
	 * Runs the work with the stored arguments.
	 */
	void execute();
}
