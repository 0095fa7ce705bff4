/*
 * Releases a member's device registration with method OZ0003, sending id and password, so
 * BookHttpInterface uses HTTPS; the reply is parsed as a login reply and kept for getMsg.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import com.valmefen.ebook.hd22.xmlparser.HttpXMLCommon;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;

import java.util.Hashtable;

public class BookReleasePhone extends BookHttpInterface {
	HttpXMLCommon mResult;
	Context mctx;

	public BookReleasePhone(String puid, String no, String id, String pw) {
		mpuid = puid;
		mno = no;
		mid = id;
		mpw = pw;
	}

	@Override
	public boolean Do(Context ctx) {
		mctx = ctx;
		// Null and empty values are both rejected here, unlike most sibling requests.
		if (mpuid == null || mno == null || mid == null || mpw == null
				|| mpuid.length() == 0 || mno.length() == 0
				|| mid.length() == 0 || mpw.length() == 0)
			return false;

		Hashtable<String, String> hash = new Hashtable<String, String>();
		hash.put("_method", "OZ0003");
		hash.put("puid", mpuid);
		hash.put("memberNo", mno);
		hash.put("memberId", mid);
		hash.put("pwd", mpw);

		return super.Do(hash);
	}

	@Override
	public boolean parseResult(String s) {
		mResult = HttpXMLResponseParser.parseLogin(mctx, s);
		merrcode = mResult.mcode;
		mbsuccess = true;
		// Codes 200, 201 and 522 count as success and set mbsuccess; any other code clears it.
		if (merrcode.equals("200") || merrcode.equals("201")
				|| merrcode.equals("522"))
			mbsuccess = true;
		else
			mbsuccess = false;
		return mbsuccess;
	}

	public String getMsg() {
		return mResult == null || mResult.mmsg == null ? null : mResult.mmsg;
	}
}
