package calmelio;

/**
 * Reloads the state of files in the background, as part of a running request.
 */
public interface ProgressSink {

	/**
	 * @param checkoutDirectories whether directories that are not checked out yet are reloaded too
	 * @param target receives the reloaded files
	 */
	void execute(boolean checkoutDirectories, ProjectSource target, Event event, CancelFlag cancelFlag);
}
