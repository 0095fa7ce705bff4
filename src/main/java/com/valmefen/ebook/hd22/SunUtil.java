/*
 * Reads and writes string values by key in one shared preferences file. An absent key reads as the
 * empty string, and every write is committed at once.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;

/**
 * Values the app keeps between runs (such as the share account's access token), in the app's
 * preferences.
 */
public class SunUtil {

	public static String getAppPreferences(Context context, String key) {
		return context.getSharedPreferences("InterparkPref", 0).getString(key, "");
	}

	public static void setAppPreferences(Context context, String key, String value) {
		context.getSharedPreferences("InterparkPref", 0).edit().putString(key, value).commit();
	}
}
