/*
 * Sends a list request for a row range and list type as method OZ0010 through the inherited
 * Do(Hashtable), and parseResult returns false for any reply.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import java.util.Hashtable;

public class BookSearchCondition extends BookHttpInterface {
	Context mctx;

	String mfirst;
	String mlast;
	String mlisttype;

	public BookSearchCondition(String first, String last, String listtype) {
		mfirst = first;
		mlast = last;
		mlisttype = listtype;
	}

	@Override
	public boolean Do(Context ctx) {
		mctx = ctx;
		boolean bRtn = false;
		// If any of the three strings is empty, no request is sent and Do returns false.
		if (mfirst.length() != 0 && mlast.length() != 0 && mlisttype.length() != 0) {
			Hashtable<String, String> hash = new Hashtable<String, String>();
			hash.put("_method", "OZ0010");
			hash.put("firstRow", mfirst);
			hash.put("lastRow", mlast);
			hash.put("listType", mlisttype);
			bRtn = Do(hash);
		}
		return bRtn;
	}

	@Override
	protected boolean parseResult(String result) {
		return false;
	}
}
