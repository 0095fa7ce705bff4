/*
 * Holds one shared BookCoverManager: getCoverManager creates it with the given context on first
 * use, and freeCoverManager calls removeAll and drops it, so the next get builds a new one.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;

import com.valmefen.ebook.hd22.bookshelf.BookCoverManager;

public class TGlobalObject {

	private static BookCoverManager sbcm = null;
	
	public static BookCoverManager getCoverManager(Context ctx)
	{
		if(sbcm == null){
			sbcm = new BookCoverManager(ctx);
		}

		return sbcm;
	}

	public static void freeCoverManager()
	{
		if(sbcm != null){
			sbcm.removeAll();
			sbcm = null;
		}
	}

}
