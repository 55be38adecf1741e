package calmelio;

/**
 * The error logger {@link Checks} uses until another one is set: it writes to the "q.checks"
 * logger.
 */
final class DefaultErrorLogger implements ErrorLogger {

	private final Logger log = LogFactory.getLogger("q.checks");

	public void logError(String message, Throwable error) {
		log.error(message, error);
	}

	public void logFatal(String message, Throwable error) {
		// The fatal message is logged without its cause; the next line logs the cause at error
		// level.
		log.fatal(message);
		log.error("Cause of the fatal error", error);
	}
}
