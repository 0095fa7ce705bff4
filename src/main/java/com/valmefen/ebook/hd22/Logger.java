package com.valmefen.ebook.hd22;

import android.util.Log;

/**
 * 로거
 */
public class Logger {
	/**
	 * Every method below logs nothing unless this is true. It is public, static and mutable, so
	 * one assignment switches logging for the whole app.
	 */
	public static boolean ISLOG = false;
	/**
	 * i
	 * @param tag
	 * @param msg
	 */
	public static void i(String tag, String msg)
	{
		if(ISLOG)
			Log.i(tag, msg);
	}
	/**
	 * e
	 * @param tag
	 * @param msg
	 */
	public static void e(String tag, String msg)
	{
		if(ISLOG)
			Log.e(tag, msg);
	}
	/**
	 * e
	 * @param tag
	 * @param msg
	 * @param tr
	 */
	public static void e(String tag, String msg, Throwable tr)
	{
		if(ISLOG)
			Log.e(tag, msg, tr);
	}
	/**
	 * v
	 * @param tag
	 * @param msg
	 */
	public static void v(String tag, String msg)
	{
		if(ISLOG)
			Log.v(tag, msg);
	}
	/**
	 * d
	 * @param tag
	 * @param msg
	 */
	public static void d(String tag, String msg)
	{
		if(ISLOG)
			Log.d(tag, msg);
	}
	/**
	 * w
	 * @param tag
	 * @param msg
	 */
	public static void w(String tag, String msg)
	{
		if(ISLOG)
			Log.w(tag, msg);
	}
}
