package calmelio;

/**
 * Told when a {@link RunnableManager} becomes busy or idle.
 */
public interface BusyListener {

	/** @param busy true when runnables started, false when all of them are done */
	void busyChanged(boolean busy);
}
