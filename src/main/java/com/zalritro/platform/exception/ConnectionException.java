/*
 * Unchecked error for a failed connection; HttpClientServiceStub throws it with the IOException as
 * cause.
 */
package com.zalritro.platform.exception;

public class ConnectionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ConnectionException(String message) {
		super(message);
	}

	public ConnectionException(String message, Throwable cause) {
		super(message, cause);
	}
}
