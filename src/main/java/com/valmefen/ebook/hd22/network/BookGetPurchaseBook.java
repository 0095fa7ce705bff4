/*
 * Requests a member's purchased books for a row range with a sort field and sort type, using
 * method OZ0016; parseResult always returns false, so Do returns false in every case.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import java.util.Hashtable;

public class BookGetPurchaseBook extends BookHttpInterface {
	String mfirst;
	String mlast;
	String msortfield;
	String msorttype;
	Context mctx;

	public BookGetPurchaseBook(String puid, String no, String first,
			String last, String sortfield, String sorttype) {
		mpuid = puid;
		mno = no;
		mfirst = first;
		mlast = last;
		msortfield = sortfield;
		msorttype = sorttype;
	}

	public boolean Do(Context ctx) {
		mctx = ctx;
		// All six values must be non-empty; a null one throws NullPointerException here rather
		// than returning false.
		if (mpuid.length() == 0 || mno.length() == 0 || mfirst.length() == 0
				|| mlast.length() == 0 || msortfield.length() == 0
				|| msorttype.length() == 0)
			return false;
		Hashtable<String, String> hash = new Hashtable<String, String>();
		hash.put("_method", "OZ0016");
		hash.put("puid", mpuid);
		hash.put("memberNo", mno);
		hash.put("firstRow", mfirst);
		hash.put("lastRow", mlast);
		hash.put("sortField", msortfield);
		hash.put("sortType", msorttype);

		return super.Do(hash);
	}

	@Override
	protected boolean parseResult(String s) {
		return false;
	}
}
