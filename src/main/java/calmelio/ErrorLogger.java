package calmelio;

/**
 * Where {@link Checks} logs failed checks and fatal errors.
 */
public interface ErrorLogger {

	/**
	 * Failed checks and fatal errors come in with the same arguments.
	 */
	void logError(String message, Throwable error);

	void logFatal(String message, Throwable error);
}
