/*
 * Requests product info with method OZ0011, sending the product number under the firstRow key;
 * parseResult always returns false, so Do reports false even when a reply arrives.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import java.util.Hashtable;

public class BookGetInfo extends BookHttpInterface {
	String mproductno;
	Context mctx;

	public BookGetInfo(String productno) {
		mproductno = productno;
	}

	public boolean Do(Context ctx) {
		mctx = ctx;
		if (mproductno.length() == 0)
			return false;
		Hashtable<String, String> hash = new Hashtable<String, String>();
		hash.put("_method", "OZ0011");
		hash.put("firstRow", mproductno);

		return super.Do(hash);
	}

	@Override
	protected boolean parseResult(String s) {
		return false;
	}
}
