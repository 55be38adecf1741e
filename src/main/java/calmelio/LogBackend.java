package calmelio;

/**
 * The writing side of logging: a {@link LoggerHolder} hands one out per logger name and
 * {@link ComponentLogger} passes its messages to it.
 */
public interface LogBackend {

	/**
	 * Only the debug and info levels can be queried; trace, warn, error and fatal cannot.
	 */
	boolean isDebugEnabled();

	boolean isInfoEnabled();

	void logTrace(Object message);

	void logTraceWithCause(Object message, Throwable throwable);

	void logDebug(Object message);

	void logDebugWithCause(Object message, Throwable throwable);

	void logInfo(Object message);

	void logInfoWithCause(Object message, Throwable throwable);

	void logWarn(Object message);

	void logWarnWithCause(Object message, Throwable throwable);

	void logError(Object message);

	void logErrorWithCause(Object message, Throwable throwable);

	/**
	 * Fatal has no variant with a cause.
	 */
	void logFatal(Object message);
}
