package calmelio;

/**
 * Creates the background request of a confirmed dialog.
 */
public interface TaskFactory {

	/**
	 * Called after the dialog is confirmed; returns the request to run.
	 */
	ActionRequest createTask();
}
