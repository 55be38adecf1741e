/*
 * Stand-in for the exception of the same name in the maverick HTTP library (not available): the
 * server asked for an authentication scheme the client does not support.
 */
package com.maverick.http;

public class UnsupportedAuthenticationException extends HttpException {

	public UnsupportedAuthenticationException(String message) {
		super(message);
	}
}
