package calmelio;

/**
 * The CVS server answered in a way that shows it is not set up correctly (for example it does not
 * support a request the client needs).
 */
public class ServerSetupException extends CvsException {

	/**
	 * The message alone describes what the server could not do; this exception carries no cause.
	 */
	public ServerSetupException(String message) {
		super(message);
	}
}
