package calmelio;

/**
 * A named logger, as handed out by {@link LogFactory#getLogger(String)}. Messages are objects;
 * they are turned into text only when their level is enabled.
 */
public interface Logger {

	/**
	 * These let callers skip building a costly message. There are no checks for info and higher
	 * levels.
	 */
	boolean isTraceEnabled();

	boolean isDebugEnabled();

	void trace(Object message);

	void debug(Object message);

	void debug(Object message, Throwable cause);

	void info(Object message);

	void warn(Object message);

	void warn(Object message, Throwable cause);

	void error(Object message);

	void error(Object message, Throwable cause);

	void fatal(Object message);
}
