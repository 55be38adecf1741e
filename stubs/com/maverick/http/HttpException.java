/*
 * Stand-in for the HTTP exception of the maverick HTTP library (not available): an HTTP exchange
 * ended with an unexpected answer.
 */
package com.maverick.http;

public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}
}
