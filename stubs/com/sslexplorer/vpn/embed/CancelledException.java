/*
 * Stand-in for the exception of the same name in the embedded VPN client library (not
 * available): opening the connection was cancelled.
 */
package com.sslexplorer.vpn.embed;

public class CancelledException extends Exception {

	public CancelledException(String message) {
		super(message);
	}
}
