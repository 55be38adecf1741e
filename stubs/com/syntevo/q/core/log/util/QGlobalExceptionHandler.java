/*
 * Stand-in for the vendor's logging library class of the same name (not available): the place
 * where threads hand throwables they could not handle. They are reported as crashes to the sink
 * installed in calmelio.LogFactory.
 */
package com.syntevo.q.core.log.util;

import calmelio.LogFactory;

public final class QGlobalExceptionHandler {

	private QGlobalExceptionHandler() {
	}

	/**
	 * Reports the throwable as a crash of the current thread.
	 */
	public static void handleException(Throwable throwable) {
		LogFactory.reportCrash(Thread.currentThread().getName(), throwable);
	}
}
