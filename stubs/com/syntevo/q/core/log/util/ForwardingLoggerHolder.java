/*
 * Stand-in for the vendor's logging library class of the same name (not available): an error
 * logger that writes each logged error to the "q.checks" backend of two logger holders.
 */
package com.syntevo.q.core.log.util;

import calmelio.ErrorLogger;
import calmelio.LogBackend;
import calmelio.LoggerHolder;

public final class ForwardingLoggerHolder implements ErrorLogger {

	private static final String NAME = "q.checks";

	private final LoggerHolder first;
	private final LoggerHolder second;

	public ForwardingLoggerHolder(LoggerHolder first, LoggerHolder second) {
		this.first = first;
		this.second = second;
	}

	public void logError(String message, Throwable error) {
		first.getLogger(NAME).logErrorWithCause(message, error);
		second.getLogger(NAME).logErrorWithCause(message, error);
	}

	public void logFatal(String message, Throwable error) {
		logFatal(first.getLogger(NAME), message, error);
		logFatal(second.getLogger(NAME), message, error);
	}

	/**
	 * A backend has no fatal level with a cause, so the cause follows as an error.
	 */
	private static void logFatal(LogBackend backend, String message, Throwable error) {
		backend.logFatal(message);
		backend.logErrorWithCause("Cause of the fatal error", error);
	}
}
