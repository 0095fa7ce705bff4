/*
 * Builds a member login request (method OZ0014) from the id, password and puid, sends it through
 * the inherited Do, then parses the XML reply. The reply's code decides whether the login
 * succeeded or the member must register. After parseResult runs, the getters return the reply's
 * message and its member number, either as received or decrypted with Tutil's key.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLCommonWithMno;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;

public class BookLogin extends BookHttpInterface {
	private HttpXMLCommonWithMno mResult;
	boolean mbneedregister;
	Context mctx;

	public BookLogin(String id, String pw, String puid, Context ctx) {
		mid = id;
		mpw = pw;
		mpuid = puid;
		mctx = ctx;
	}

	@Override
	public boolean Do(Context ctx) {
		mctx = ctx;

		Hashtable<String, String> hash = new Hashtable<String, String>();
		hash.put("_method", "OZ0014");
		hash.put("puid", mpuid);
		hash.put("memberId", mid);
		hash.put("pwd", mpw);

		return super.Do(hash);
	}

	@Override
	public boolean parseResult(String s) {
		boolean bResult = false;
		if (s != null) {
			mResult = HttpXMLResponseParser.parseLogin(mctx, s);
			merrcode = mResult.mcode;
			// mbsuccess is set whenever a reply arrived, even for a failure code; the returned
			// boolean carries the login outcome.
			mbsuccess = true;
			mbneedregister = false;
			// Codes 200 and 515 count as success, while isCerted accepts only 200; 511 and 512
			// mean registration is needed.
			if (merrcode.equals("200") || merrcode.equals("515")) {
				bResult = true;
			} else if (merrcode.equals("511") || merrcode.equals("512")) {
				mbneedregister = true;
			}
		}
		return bResult;
	}

	public String getMsg() {
		return mResult == null || mResult.mmsg == null ? null : mResult.mmsg;
	}

	public String getEncMemberNo() {
		return mResult == null ? null : mResult.mno;
	}

	public String getDecMemberNo() {
		return mResult == null ? null : Tutil.SeedDecrypt(Tutil.book_key,
				mResult.mno);
	}

	public String loginUrl() {
		String query = null;
		// The same parameters are encoded as euc-kr for a GET-style URL; if encoding fails, null
		// is returned.
		try {
			query = mUrls + "?_method=OZ0014" + "&puid=" + URLEncoder.encode(mpuid, "euc-kr")
					+ "&memberId=" + URLEncoder.encode(mid, "euc-kr") + "&pwd=" + URLEncoder.encode(mpw, "euc-kr");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return query;
	}

	public boolean isCerted() {
		return merrcode.equals("200");
	}

	public boolean isNeedRegister() {
		return mbneedregister;
	}
}
