/*
 * Sends the puid and member number as method OZ0012 through the inherited Do(Hashtable), and
 * parseResult returns false for any reply.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import java.util.Hashtable;

public class BookShowAd extends BookHttpInterface {
	Context mctx;

	public BookShowAd(String puid, String no) {
		mpuid = puid;
		mno = no;
	}

	@Override
	public boolean Do(Context ctx) {
		mctx = ctx;
		boolean bRtn = false;
		// If either value is empty, no request is sent and Do returns false.
		if (mpuid.length() != 0 && mno.length() != 0) {
			Hashtable<String, String> hash = new Hashtable<String, String>();
			hash.put("_method", "OZ0012");
			hash.put("puid", mpuid);
			hash.put("memberNo", mno);
			bRtn = Do(hash);
		}
		return bRtn;
	}

	@Override
	protected boolean parseResult(String result) {
		return false;
	}

}
