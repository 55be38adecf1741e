package calmelio;

/**
 * The TRACE level of {@link LogLevel2}: its log sends the message to the trace method of the logger.
 */
final class ReceiverDispatchA extends LogLevel2 {

	ReceiverDispatchA(String name) {
		super(name, null);
	}

	/**
	 * Makes no level check of its own before calling the logger.
	 */
	public void log(Logger logger, Object message) {
		logger.trace(message);
	}
}
