/*
 * Stand-in for the vendor's logging library class of the same name (not available): an error
 * sink that passes every report on to two sinks, in order.
 */
package com.syntevo.q.core.log.util;

import calmelio.ErrorSink;

public final class ForwardingLogSink implements ErrorSink {

	private final ErrorSink first;
	private final ErrorSink second;

	/**
	 * @param first  receives each report first; may be null.
	 * @param second receives each report after the first; may be null.
	 */
	public ForwardingLogSink(ErrorSink first, ErrorSink second) {
		this.first = first;
		this.second = second;
	}

	public void reportCrash(String component, Throwable throwable) {
		if (first != null) {
			first.reportCrash(component, throwable);
		}
		if (second != null) {
			second.reportCrash(component, throwable);
		}
	}

	public void reportFailure(String component, Throwable throwable) {
		if (first != null) {
			first.reportFailure(component, throwable);
		}
		if (second != null) {
			second.reportFailure(component, throwable);
		}
	}
}
