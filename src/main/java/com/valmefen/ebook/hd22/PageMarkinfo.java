package com.valmefen.ebook.hd22;

import android.net.Uri;

/**
 * Content URIs of the provider's PageMarkINFO table (joined with PageMarkPage) and of the marks in page order.
 */
public class PageMarkinfo {

	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	public static final Uri PAGEMARKINFO_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/pagemark_infos");
	public static final Uri PAGEMARKINFO_ORDER_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/pagemarkorder_infos");
}
