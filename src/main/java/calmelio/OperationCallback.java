package calmelio;

/**
 * Runs once a {@link ServerDialog} was confirmed.
 */
public interface OperationCallback {
	/**
	 * Called once per confirmation, with the dialog's server.
	 */
	void confirmed(Server server);
}
