/*
 * Logs a member out with method OZ0015 and treats reply code 200 or 511 as success; the outcome is
 * only returned, as this parseResult sets neither merrcode nor mbsuccess.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import com.valmefen.ebook.hd22.xmlparser.HttpXMLCommon;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;

import java.util.Hashtable;

public class BookLogout extends BookHttpInterface {
	String mpuid;
	String mno;
	Context mctx;

	public BookLogout(String puid, String memberno) {
		mpuid = puid;
		mno = memberno;
	}

	@Override
	public boolean Do(Context ctx) {
		mctx = ctx;
		if (mpuid.length() == 0 || mno.length() == 0)
			return false;
		Hashtable<String, String> hash = new Hashtable<String, String>();
		hash.put("_method", "OZ0015");
		hash.put("puid", mpuid);
		hash.put("memberNo", mno);

		return super.Do(hash);
	}

	@Override
	protected boolean parseResult(String s) {
		HttpXMLCommon mResult = HttpXMLResponseParser.parseCommon(mctx, s);
		String code = mResult.mcode;
		// A reply without a code counts as failure instead of throwing.
		if (code == null)
			return false;

		return code.equals("200") || code.equals("511");
	}
}
