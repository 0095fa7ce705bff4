package com.valmefen.ebook.hd22;

import android.net.Uri;

/**
 * Content URI of the provider's Chapter table.
 */
public class Chapter {

	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	public static final Uri CHPTERS_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/chapters");
}
