/*
 * Builds both URIs once, when the class loads, from the shared authority; they differ only in
 * their last path segment, bookpage_infos or bookpage_infos_title.
 */
package com.valmefen.ebook.hd22;

import android.net.Uri;

/**
 * Content URIs of the provider's BOOKPAGE_INFO table and of its join with the top-level NAV_POINT rows.
 */
public class BookPage_info {

	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	public static final Uri BOOKPAGE_INFO_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/bookpage_infos");
	public static final Uri BOOKPAGE_INFO_TITLE_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/bookpage_infos_title");
}
