package calmelio;

/**
 * The FATAL level of {@link LogLevel2}: its log sends the message to the fatal method of the logger.
 */
final class ReceiverDispatchFatal extends LogLevel2 {

	ReceiverDispatchFatal(String name) {
		super(name, null);
	}

	/**
	 * Every message reaches logger.fatal; this class does no filtering.
	 */
	public void log(Logger logger, Object message) {
		logger.fatal(message);
	}
}
