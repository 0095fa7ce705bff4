/*
 * Builds, once at class load, the content URI for the provider's book info rows under the same
 * authority the other URI holders use.
 */
package com.valmefen.ebook.hd22;

import android.net.Uri;

/**
 * Content URI of the provider's BOOK_INFO table.
 */
public class Book_info {

	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	public static final Uri BOOK_INFO_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/book_infos");
}
