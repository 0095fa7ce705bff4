/*
 * Checks a member by puid and member number through method OZ0001. The parsed reply code is stored
 * in merrcode, and isAlreadyQuit reads that stored code afterwards, so it is only meaningful after
 * a reply has been parsed.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import com.valmefen.ebook.hd22.xmlparser.HttpXMLCommon;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;

import java.util.Hashtable;

public class BookVerifyPhone extends BookHttpInterface {

	Context mctx;
	private HttpXMLCommon mResult;
	String mpuid;
	String mno;

	public BookVerifyPhone(String puid, String memberno) {
		mpuid = puid;
		mno = memberno;
	}

	@Override
	public boolean Do(Context ctx) {
		mctx = ctx;
		boolean bRtn = false;

		if (mpuid.length() != 0 && mno.length() != 0) {
			Hashtable<String, String> hash = new Hashtable<String, String>();
			hash.put("_method", "OZ0001");
			hash.put("puid", mpuid);
			hash.put("memberNo", mno);
			bRtn = Do(hash);
		}
		return bRtn;
	}

	@Override
	protected boolean parseResult(String result) {
		mResult = HttpXMLResponseParser.parseCommon(mctx, result);
		merrcode = mResult.mcode;

		mbsuccess = false;
		// Code 521 also counts as success here, in addition to 200 and 201.
		if (merrcode.equals("200") || merrcode.equals("201") || merrcode.equals("521")) {
			mbsuccess = true;
		}
		return mbsuccess;
	}

	/**
	 * With "200" or "512" the result is false. Any other stored code, such as "201" or "521",
	 * gives true. A null merrcode, before any reply, gives false.
	 */
	public boolean isAlreadyQuit() {
		if ((merrcode != null && merrcode.equals("200")) || (merrcode != null && merrcode.equals("512"))) {
			return false;
		} else if (merrcode != null) {
			return true;
		}
		return false;
	}
}
