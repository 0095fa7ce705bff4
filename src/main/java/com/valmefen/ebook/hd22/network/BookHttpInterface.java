/*
 * Base for the request classes: subclasses fill the protected ids, build a parameter table in
 * Do(Context) and call one of the post helpers, which pass the reply text to the subclass's
 * parseResult. merrcode and mbsuccess are left for parseResult to set and are read back through
 * getCode and isLogin.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import java.util.Hashtable;

public abstract class BookHttpInterface {
	protected final String mUrl = "http://mb.bookstore.example/ebook/TerminalOzInterface.do";
	protected final String mUrls = "https://mb.bookstore.example/ebook/TerminalOzInterface.do";
	protected String mpuid;
	protected String mno;
	protected String mid;
	protected String mpw;

	protected boolean mbsuccess = false;
	public String merrcode = null;

	protected void Do1(Hashtable<String, String> h) {
		try {
			HttpData data = HttpRequest.post(mUrl, h);
			parseResult(data.content);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	protected boolean Do(Hashtable<String, String> h) {
		boolean retrievalResult = false;
		try {

			// Only tables with a "pwd" key, as in login and release, go to the HTTPS address; all
			// others use plain HTTP.
			String url = h.containsKey("pwd") ? mUrls : mUrl;
			HttpData data = HttpRequest.post(url, h);
			if (data != null) {
				retrievalResult = parseResult(data.content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retrievalResult;
	}

	protected boolean Do(String url) {
		boolean retrievalResult = false;
		try {
			String r = HttpsRequest.post(url);
			if (r != null) {
				retrievalResult = parseResult(r);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retrievalResult;
	}
	 

	abstract protected boolean parseResult(String s);

	public boolean isLogin() {
		return mbsuccess;
	}

	public String getCode() {
		return merrcode;
	}

	public abstract boolean Do(Context ctx);
}
