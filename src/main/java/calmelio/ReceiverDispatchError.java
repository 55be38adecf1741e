package calmelio;

/**
 * The ERROR level of {@link LogLevel2}: its log sends the message to the error method of the logger.
 */
final class ReceiverDispatchError extends LogLevel2 {

	ReceiverDispatchError(String name) {
		super(name, null);
	}

	/**
	 * No level test happens here; logger.error gets every message.
	 */
	public void log(Logger logger, Object message) {
		logger.error(message);
	}
}
