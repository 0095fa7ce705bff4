/*
 * Sends method OZ0007 with the puid, member number and stack number; an empty value stops it
 * before the request, and since parseResult always returns false, Do returns false in every case.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import java.util.Hashtable;

public class BookLoadLibrary extends BookHttpInterface {
	String mstackno;
	Context mctx;

	public BookLoadLibrary(String puid, String no, String stackno) {
		mpuid = puid;
		mno = no;
		mstackno = stackno;
	}

	public boolean Do(Context ctx) {
		mctx = ctx;
		if (mpuid.length() == 0 || mno.length() == 0 || mstackno.length() == 0)
			return false;
		Hashtable<String, String> hash = new Hashtable<String, String>();
		hash.put("_method", "OZ0007");
		hash.put("puid", mpuid);
		hash.put("memberNo", mno);
		hash.put("stackNo", mstackno);

		return super.Do(hash);
	}

	@Override
	protected boolean parseResult(String s) {
		return false;
	}
}
