/*
 * Stand-in for the vendor's logging library class of the same name (not available): the default
 * logger holder. Each backend it hands out writes to the java.util.logging logger of the same name,
 * so the JDK's logging configuration decides what is shown (by default: info and above on the
 * console).
 */
package com.syntevo.q.core.log.util;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import calmelio.LogBackend;
import calmelio.LoggerHolder;

public final class DefaultLoggerHolder implements LoggerHolder, LogBackend {

	private final Map backends;
	private final Logger logger;

	/**
	 * Creates the holder; its own backend is the root logger.
	 */
	public DefaultLoggerHolder() {
		this.backends = new HashMap();
		this.logger = Logger.getLogger("");
	}

	private DefaultLoggerHolder(String name) {
		this.backends = null;
		this.logger = Logger.getLogger(name);
	}

	public LogBackend getLogger(String name) {
		if (backends == null) {
			throw new IllegalStateException("Only the holder hands out loggers");
		}
		synchronized (backends) {
			LogBackend backend = (LogBackend) backends.get(name);
			if (backend == null) {
				backend = new DefaultLoggerHolder(name);
				backends.put(name, backend);
			}
			return backend;
		}
	}

	public boolean isDebugEnabled() {
		return logger.isLoggable(Level.FINE);
	}

	public boolean isInfoEnabled() {
		return logger.isLoggable(Level.INFO);
	}

	public void logTrace(Object message) {
		write(Level.FINEST, message, null);
	}

	public void logTraceWithCause(Object message, Throwable throwable) {
		write(Level.FINEST, message, throwable);
	}

	public void logDebug(Object message) {
		write(Level.FINE, message, null);
	}

	public void logDebugWithCause(Object message, Throwable throwable) {
		write(Level.FINE, message, throwable);
	}

	public void logInfo(Object message) {
		write(Level.INFO, message, null);
	}

	public void logInfoWithCause(Object message, Throwable throwable) {
		write(Level.INFO, message, throwable);
	}

	public void logWarn(Object message) {
		write(Level.WARNING, message, null);
	}

	public void logWarnWithCause(Object message, Throwable throwable) {
		write(Level.WARNING, message, throwable);
	}

	public void logError(Object message) {
		write(Level.SEVERE, message, null);
	}

	public void logErrorWithCause(Object message, Throwable throwable) {
		write(Level.SEVERE, message, throwable);
	}

	/**
	 * java.util.logging has no level above SEVERE, so fatal messages are marked in the text.
	 */
	public void logFatal(Object message) {
		write(Level.SEVERE, "FATAL: " + message, null);
	}

	private void write(Level level, Object message, Throwable throwable) {
		if (!logger.isLoggable(level)) {
			return;
		}
		String text = String.valueOf(message);
		if (throwable == null) {
			logger.log(level, text);
		} else {
			logger.log(level, text, throwable);
		}
	}
}
