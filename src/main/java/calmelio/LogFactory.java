package calmelio;

import java.util.HashMap;
import java.util.Map;

import com.syntevo.q.core.log.util.DefaultLoggerHolder;

/**
 * Hands out one {@link ComponentLogger} per name and keeps the installed {@link ErrorSink} that
 * receives crashes and failures. Until a sink is installed, reports are only logged.
 */
public final class LogFactory {

	/**
	 * A plain HashMap that only the synchronized getLogger touches.
	 */
	private static final Map loggers = new HashMap();
	private static final LoggerHolder holder = new DefaultLoggerHolder();
	private static ErrorSink sink;

	private LogFactory() {
	}

	public static synchronized ComponentLogger getLogger(String name) {
		// One logger per name: later calls with the same name return the same instance.
		ComponentLogger logger = (ComponentLogger) loggers.get(name);
		if (logger == null) {
			logger = new ComponentLogger(name);
			loggers.put(name, logger);
		}
		return logger;
	}

	/**
	 * The same logger as {@link #getLogger(String)}, seen as a debug channel.
	 */
	public static LogChannel getChannel(String name) {
		return getLogger(name);
	}

	/**
	 * Installs the sink that receives crash and failure reports; it replaces the previous one.
	 */
	public static synchronized void install(ErrorSink errorSink) {
		// Null removes the sink, and reports are logged again.
		sink = errorSink;
	}

	static LoggerHolder getHolder() {
		return holder;
	}

	/**
	 * Passes an uncaught throwable to the installed sink, or logs it when none is installed.
	 */
	public static void reportCrash(String component, Throwable throwable) {
		// The sink is read under the lock and called outside it, so a slow sink holds up neither
		// getLogger nor install.
		ErrorSink current = currentSink();
		if (current == null) {
			getLogger(component).error("Uncaught exception", throwable);
		} else {
			current.reportCrash(component, throwable);
		}
	}

	/**
	 * Passes an error a component could not handle to the installed sink, or logs it when none is
	 * installed.
	 */
	public static void reportFailure(String component, Throwable throwable) {
		ErrorSink current = currentSink();
		if (current == null) {
			getLogger(component).error("Failure", throwable);
		} else {
			current.reportFailure(component, throwable);
		}
	}

	private static synchronized ErrorSink currentSink() {
		return sink;
	}
}
