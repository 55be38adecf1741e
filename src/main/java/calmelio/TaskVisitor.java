package calmelio;

/**
 * Called back by a task with the step it stands for.
 */
public interface TaskVisitor {

	/**
	 * Each method stands for one of the steps a TaskBase can apply.
	 */
	void commit();

	void discard();

	void flush();

	void reset();
}
