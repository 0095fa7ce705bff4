/*
 * Names the page-mark table: its provider authority, content URIs, table name and column names.
 * MARKSEQ maps to _id, and PAGENO maps to the Page column that MyListAdapter reads.
 */
package com.valmefen.ebook.hd22;

import android.net.Uri;

public class PageMarkPage {


	
	public static final String AUTHORITY = "com.valmefen.ebook.hd22";
	public static final String TABLE             = "PageMarkPage";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

	public static final String PAGEMARKINFO_AUTHORITY = AUTHORITY + "/pagemarkpages";

	public static final Uri PAGEMARKPAGE_CONTENT_URI = Uri.parse("content://"+PAGEMARKINFO_AUTHORITY);

	public static final String MARKSEQ    = "_id";
	public static final String BOOK_IDX   = "Book_idx";
	public static final String PAGENO     = "Page";
	public static final String CSS_SEQ     = "CSS_SEQ";
	
}
