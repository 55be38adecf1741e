package calmelio;

/**
 * Thrown when the user declines to retry a login that the server refused.
 */
public class ConnectCancelledException extends ServerConnectException {

	/**
	 * The message is fixed; no cause or detail is passed on.
	 */
	public ConnectCancelledException() {
		super("Connecting was cancelled.");
	}
}
