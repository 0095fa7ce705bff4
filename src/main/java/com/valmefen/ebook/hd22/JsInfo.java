/*
 * Only package-private fields and no methods, so only same-package code can set or read them.
 */
package com.valmefen.ebook.hd22;

public class JsInfo {
	int script_version;
	String endDay;
	String startDay;
	String message;
	String jsurl;
	boolean hasJs;
}
