package calmelio;

/**
 * Creates the loaders that a view runs its commands with, and runs its tasks.
 */
public interface LoaderFactory {

	ItemLoader createLoader();

	/** Runs the task in the background, showing its progress. */
	void runTask(Task task);
}
