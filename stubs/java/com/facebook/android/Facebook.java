/*
 * Accepts a null app id, where the SDK's constructor throws IllegalArgumentException, and calls
 * every listener back before returning.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * STAND-IN for the Facebook SDK's sign-in and share service, which cannot be had here: signing
 * in grants a token at once, and a dialog completes at once with the parameters it was given
 * (kept in lastDialog) and a post id.
 */
public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public static Bundle lastDialog;

	private final String appId;
	private String accessToken;
	private String message;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void authorize2(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = "token-" + appId;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener, String message) {
		lastDialog = new Bundle(parameters);
		lastDialog.putString("action", action);
		lastDialog.putString("message", message != null ? message : this.message);
		Bundle values = new Bundle();
		values.putString("post_id", appId + "_" + System.currentTimeMillis());
		listener.onComplete(values);
	}
}
