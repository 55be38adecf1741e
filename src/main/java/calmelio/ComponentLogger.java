package calmelio;

/**
 * The logger of one component (a dotted name such as "q.frame"). It looks up the backend of
 * {@link LogFactory} on every message, so a backend installed later takes effect at once.
 * Trace has no switch of its own in the backend; it is enabled together with debug.
 */
public final class ComponentLogger implements Logger, LogChannel {

	private final String name;

	ComponentLogger(String name) {
		this.name = (String) Checks.requireNonNull(name);
	}

	public String getName() {
		return name;
	}

	private LogBackend backend() {
		return LogFactory.getHolder().getLogger(name);
	}

	public boolean isTraceEnabled() {
		return backend().isDebugEnabled();
	}

	public boolean isDebugEnabled() {
		return backend().isDebugEnabled();
	}

	public void trace(Object message) {
		LogBackend backend = backend();
		// The backend is fetched once, so the level check and the write use the same backend even
		// if it is replaced meanwhile.
		if (backend.isDebugEnabled()) {
			backend.logTrace(message);
		}
	}

	public void debug(Object message) {
		LogBackend backend = backend();
		if (backend.isDebugEnabled()) {
			backend.logDebug(message);
		}
	}

	public void debug(Object message, Throwable cause) {
		LogBackend backend = backend();
		if (backend.isDebugEnabled()) {
			backend.logDebugWithCause(message, cause);
		}
	}

	public void info(Object message) {
		LogBackend backend = backend();
		if (backend.isInfoEnabled()) {
			backend.logInfo(message);
		}
	}

	public void warn(Object message) {
		// Warnings and errors are passed on without a level check; the backend decides.
		backend().logWarn(message);
	}

	public void warn(Object message, Throwable cause) {
		backend().logWarnWithCause(message, cause);
	}

	public void error(Object message) {
		backend().logError(message);
	}

	public void error(Object message, Throwable cause) {
		backend().logErrorWithCause(message, cause);
	}

	public void fatal(Object message) {
		backend().logFatal(message);
	}

	//
	// LogChannel: a channel writes at debug level
	//

	public boolean isEnabled() {
		// As a channel, this logger is enabled exactly when debug is.
		return isDebugEnabled();
	}

	public void log(Object message) {
		debug(message);
	}

	public void log(Object message, Throwable cause) {
		debug(message, cause);
	}

	public String toString() {
		return name;
	}
}
