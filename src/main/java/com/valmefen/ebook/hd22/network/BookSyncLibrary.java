/*
 * Uploads library sync data as method OZ0004 through the inherited Do(Hashtable). The XML reply is
 * parsed with parseCommon, its code sets merrcode and mbsuccess, and its message stays available
 * through getMsg. Do must set mctx before parseResult uses it.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import com.valmefen.ebook.hd22.xmlparser.HttpXMLCommon;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;

import java.util.Hashtable;

public class BookSyncLibrary extends BookHttpInterface {
	Context mctx;
	private String msyncdata;
	private HttpXMLCommon mResult;

	public BookSyncLibrary(String puid, String no, String syncdata) {
		mpuid = puid;
		mno = no;
		msyncdata = syncdata;
	}

	@Override
	public boolean Do(Context ctx) {
		mctx = ctx;
		boolean bRtn = false;
		// Only puid and member number are checked, so an empty syncData is still sent.
		if (mpuid.length() != 0 && mno.length() != 0) {
			Hashtable<String, String> hash = new Hashtable<String, String>();
			hash.put("_method", "OZ0004");
			hash.put("puid", mpuid);
			hash.put("memberNo", mno);
			hash.put("syncData", msyncdata);
			bRtn = Do(hash);
		}
		return bRtn;
	}

	@Override
	protected boolean parseResult(String result) {
		mResult = HttpXMLResponseParser.parseCommon(mctx, result);
		merrcode = mResult.mcode;
		mbsuccess = false;
		if (merrcode.equals("200") || merrcode.equals("201")) {
			mbsuccess = true;
		}
		return mbsuccess;
	}

	/**
	 * Gives the message of the last parsed reply, or null if no reply has been parsed yet.
	 */
	public String getMsg() {
		return (mResult == null) ? null : mResult.mmsg;
	}
}
