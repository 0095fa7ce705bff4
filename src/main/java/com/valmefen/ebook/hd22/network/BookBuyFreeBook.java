/*
 * Sends a free-book request with method OZ0018, carrying the puid, member number and product
 * number, through the shared post in BookHttpInterface; parseResult here always returns false, so
 * Do reports false even after a post.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import java.util.Hashtable;

public class BookBuyFreeBook extends BookHttpInterface {
	String mproductno;
	Context mctx;

	public BookBuyFreeBook(String puid, String no, String productno) {
		mpuid = puid;
		mno = no;
		mproductno = productno;
	}

	public boolean Do(Context ctx) {
		mctx = ctx;
		if (mpuid.length() == 0 || mno.length() == 0
				|| mproductno.length() == 0)
			return false;
		Hashtable<String, String> hash = new Hashtable<String, String>();
		hash.put("_method", "OZ0018");
		hash.put("puid", mpuid);
		hash.put("memberNo", mno);
		hash.put("productNo", mproductno);

		return super.Do(hash);
	}

	@Override
	protected boolean parseResult(String s) {
		return false;
	}
}
