/*
 * Names the provider authority and builds, once at class load, the content URI that addresses the
 * book sync info rows.
 */
package com.valmefen.ebook.hd22;

import android.net.Uri;

/**
 * Content URI of the provider's BOOK_SYNC_INFO table.
 */
public class BookSyncInfo {

	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	public static final Uri BOOK_SYNC_INFO_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/booksyncinfo");
}
