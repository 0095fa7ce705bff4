/*
 * Constants for the bookmarks provider path and the Bookmark table. Each row holds a book code,
 * chapter and page index, page percent, description, creation date, file name and an Etc field.
 */
package com.valmefen.ebook.hd22;

import android.net.Uri;

public class BookMark_info {
	
	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	public static final String BOOKMARK_INFO_AUTHORITY = AUTHORITY + "/bookmarks"; 
	public static final Uri BOOKMARK_INFO_CONTENT_URI = Uri.parse("content://" + BOOKMARK_INFO_AUTHORITY);
	
	public static final String TABLE = "Bookmark";
	
	/**
	 * These constants use mixed case, unlike the upper-case names in the other info classes; they
	 * must match the column spelling exactly.
	 */
	public static final String BookCode = "BookCode";
	public static final String ChapterIndex = "ChapterIndex";
	public static final String PageIndex = "PageIndex";
	public static final String PagePercent = "PagePercent";
	public static final String Etc = "Etc";
	public static final String Description = "Description";
	public static final String CreateDate = "CreateDate";
	public static final String FileName = "FileName";
}
