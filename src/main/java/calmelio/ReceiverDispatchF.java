package calmelio;

/**
 * The WARN level of {@link LogLevel2}: its log sends the message to the warn method of the logger.
 */
final class ReceiverDispatchF extends LogLevel2 {

	ReceiverDispatchF(String name) {
		super(name, null);
	}

	/**
	 * The message is passed on unchanged, without a level test here.
	 */
	public void log(Logger logger, Object message) {
		logger.warn(message);
	}
}
