package calmelio;

/**
 * Supplies the {@link LogBackend} for a logger name.
 */
public interface LoggerHolder {

	/**
	 * Returns the backend, not a Logger, for the given logger name.
	 */
	LogBackend getLogger(String name);
}
