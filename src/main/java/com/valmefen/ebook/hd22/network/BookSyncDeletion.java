/*
 * Sends a member's deletion data as method OZ0008 through the inherited Do(Hashtable). The XML
 * reply is read with HttpXMLResponseParser.parseCommon, and its code is kept in merrcode and
 * mbsuccess. Do stores the context first because parseResult passes mctx to the parser.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import com.valmefen.ebook.hd22.xmlparser.HttpXMLCommon;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;

import java.util.Hashtable;

public class BookSyncDeletion extends BookHttpInterface {

	Context mctx;
	String mdeldata;
	private HttpXMLCommon mResult;

	public BookSyncDeletion(String puid, String no, String deldata) {
		mpuid = puid;
		mno = no;
		mdeldata = deldata;
	}

	@Override
	public boolean Do(Context ctx) {
		mctx = ctx;
		boolean bRtn = false;
		// All three values must be non-empty, or nothing is sent and the result is false.
		if (mpuid.length() != 0 && mno.length() != 0 && mdeldata.length() != 0) {		
			Hashtable<String, String> hash = new Hashtable<String, String>();
			hash.put("_method", "OZ0008");
			hash.put("puid", mpuid);
			hash.put("memberNo", mno);
			hash.put("delData", mdeldata);
			bRtn = Do(hash);
		}
		return bRtn;
	}

	@Override
	protected boolean parseResult(String result) {
		mResult = HttpXMLResponseParser.parseCommon(mctx, result);
		merrcode = mResult.mcode;

		mbsuccess = false;
		// Only "200" and "201" count as success; any other code, such as "500", leaves mbsuccess
		// false.
		if (merrcode.equals("200") || merrcode.equals("201")) {
			mbsuccess = true;
		}
		return mbsuccess;
	}

}
