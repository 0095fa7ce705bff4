/*
 * Keeps only the message, while the SDK's DialogError also carries an error code and a failing
 * URL.
 */
package com.facebook.android;

/**
 * STAND-IN for the Facebook SDK's error of a dialog that could not be shown.
 */
public class DialogError extends Throwable {
	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
