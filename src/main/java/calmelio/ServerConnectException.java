package calmelio;

/**
 * Thrown when a connection to a CVS server cannot be opened.
 */
public class ServerConnectException extends Exception {
	public ServerConnectException(String message) {
		super(message);
	}

	/**
	 * Keeps the low-level cause along with the readable message.
	 */
	public ServerConnectException(String message, Throwable cause) {
		super(message, cause);
	}
}
