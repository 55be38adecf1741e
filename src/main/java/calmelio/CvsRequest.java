package calmelio;

/**
 * One request of the CVS client/server protocol, as sent by the client.
 */
public abstract class CvsRequest {

	/** The request as sent to the server, including the final newline. */
	public abstract String describe();

	/**
	 * The handler for responses that this request asks for; <code>null</code> (the default) for
	 * requests the server does not answer by themselves.
	 */
	public ResponseHandler getResponseHandler() {
		// Subclasses whose request gets an answer of its own override this.
		return null;
	}
}
