/*
 * Builds the request parameters for script download info and hands them to the base class's Do,
 * which calls parseResult with the reply. The getters then read the parsed HttpXmlJs.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;
import com.valmefen.ebook.hd22.xmlparser.HttpXmlJs;

import java.util.Hashtable;

/**
 * Asks the store for the newest viewer script and the notice to show (OZ0013, with the app's
 * version as appVer). Every getter answers even when the request failed: 0 or null.
 */
public class JsGetDownloadInfo extends BookHttpInterface {
	String mversion;
	HttpXmlJs mResult;

	public JsGetDownloadInfo(String version) {
		mversion = version;
	}

	@Override
	public boolean Do(Context ctx) {
		Hashtable<String, String> hash = new Hashtable<String, String>();
		hash.put("_method", "OZ0013");
		// A null version is sent as an empty appVer rather than being left out.
		hash.put("appVer", mversion == null ? "" : mversion);
		return Do(hash);
	}

	@Override
	protected boolean parseResult(String s) {
		mResult = (HttpXmlJs) HttpXMLResponseParser.parseDownload(null, s, new HttpXmlJs());
		// Success depends only on the parser returning an object; that object's fields may still
		// be null.
		return mResult != null;
	}

	public int getJsVersion() {
		try {
			// A missing result and text that is not a number both end in the catch and give 0.
			// Spaces are trimmed first, so " 12 " gives 12.
			return Integer.parseInt(mResult.jsversion.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public String getjsUrl() {
		return mResult == null ? null : mResult.jsurl;
	}

	public String getMessage() {
		return mResult == null ? null : mResult.mmsg;
	}

	public String getStartday() {
		return mResult == null ? null : mResult.startday;
	}

	public String getEndday() {
		return mResult == null ? null : mResult.endday;
	}
}
