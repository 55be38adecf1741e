package calmelio;

/**
 * The level of a message the server sent to a {@link CvsResponseListener}.
 */
public final class MessageLevel {

	/**
	 * The private constructor keeps the class from being instantiated elsewhere.
	 */
	private MessageLevel() {
	}
}
