/*
 * Keeps only the message, while the SDK's FacebookError also carries an error type and code.
 */
package com.facebook.android;

/**
 * STAND-IN for the Facebook SDK's error reported by the service.
 */
public class FacebookError extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
