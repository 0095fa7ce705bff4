/*
 * Sends a search query with a row range by method OZ0009; parseResult always returns false, so Do
 * returns false whether or not a reply arrives.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import java.util.Hashtable;

public class BookSearch extends BookHttpInterface {
	String mfirst;
	String mlast;
	String mquery;
	Context mctx;

	public BookSearch(String first, String last, String query) {
		mfirst = first;
		mlast = last;
		mquery = query;
	}

	public boolean Do(Context ctx) {
		mctx = ctx;
		// A null value throws here instead of returning false.
		if (mfirst.length() == 0 || mlast.length() == 0 || mquery.length() == 0)
			return false;
		Hashtable<String, String> hash = new Hashtable<String, String>();
		hash.put("_method", "OZ0009");
		hash.put("firstRow", mfirst);
		hash.put("lastRow", mlast);
		hash.put("query", mquery);

		return super.Do(hash);
	}

	@Override
	protected boolean parseResult(String s) {
		return false;
	}
}
