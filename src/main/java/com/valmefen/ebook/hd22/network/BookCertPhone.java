/*
 * Registers a device for a member with method OZ0002, either as a form post from Do(Context) or as
 * a prebuilt HTTPS query string from Do(boolean). parseResult stores the parsed reply and code, so
 * getMsg and requestSync read state left by the last Do call.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import com.valmefen.ebook.hd22.xmlparser.HttpXMLCommon;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;

import java.util.Hashtable;

public class BookCertPhone extends BookHttpInterface {
	String mtermtype;
	String mnickNm;
	private HttpXMLCommon mResult;
	Context ctx;

	public BookCertPhone(String puid, String no, String nickNm, String termtype) {
		mpuid = puid;
		mno = no;
		mnickNm = nickNm;
		mtermtype = termtype;
	}

	public boolean Do(Context ctx) {
		this.ctx = ctx;
		if (mpuid.length() == 0 || mno.length() == 0 || mtermtype.length() == 0)
			return false;
		Hashtable<String, String> hash = new Hashtable<String, String>();
		hash.put("_method", "OZ0002");
		hash.put("puid", mpuid);
		hash.put("memberNo", mno);
		hash.put("termType", mtermtype);
		hash.put("nickNm", mnickNm);

		return super.Do(hash);
	}

	/**
	 * Unlike Do(Context), this query leaves out nickNm, does no empty-field check and adds the
	 * values to the string without encoding.
	 */
	public boolean Do(boolean ssl) {
		String query = "https://mb.bookstore.example/ebook/TerminalOzInterface.do"
				+ "?_method=OZ0002" + "&puid=" + mpuid + "&memberNo=" + mno
				+ "&termType=" + mtermtype;

		return super.Do(query);
	}

	@Override
	protected boolean parseResult(String s) {
		mResult = HttpXMLResponseParser.parseCommon(ctx, s);
		merrcode = mResult.mcode;
		mbsuccess = false;
		// Codes 200, 201 and 521 all count as success; 521 is also the code requestSync reports.
		if (merrcode.equals("200") || merrcode.equals("201")
				|| merrcode.equals("521"))
			mbsuccess = true;
		return mbsuccess;
	}

	/**
	 * A Do call must have parsed a reply first, because merrcode starts null and equals would
	 * throw.
	 */
	public boolean requestSync() {
		if (merrcode.equals("521"))
			return true;
		else
			return false;
	}

	public String getMsg() {
		return mResult == null ? null : mResult.mmsg;
	}
}
