/*
 * Sends debug and error lines to the Android log through one shared instance, tagging each line
 * with the simple class name of the caller object, or "XSync" when the caller is null.
 */
package com.talsara.xsync;

import android.util.Log;

/**
 * Logger of the XSync library; each message is tagged with the simple name of the caller's class.
 */
public class SimpleLogger {

    private static final SimpleLogger instance = new SimpleLogger();

    public static SimpleLogger getInstance() {
        return instance;
    }

    public void debug(Object caller, String message) {
        Log.d(tag(caller), message);
    }

    public void error(Object caller, String message) {
        Log.e(tag(caller), message);
    }

    private static String tag(Object caller) {
        return caller == null ? "XSync" : caller.getClass().getSimpleName();
    }
}
