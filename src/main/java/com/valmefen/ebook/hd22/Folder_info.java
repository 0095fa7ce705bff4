package com.valmefen.ebook.hd22;

import android.net.Uri;

/**
 * Column names and content URIs for the FOLDER_INFO table.
 */
public class Folder_info {

	public static final String TABLE = "FOLDER_INFO";

	public static final String FOLDER_NO = "folder_no";
	public static final String FOLDER_NAME = "folder_name";
	public static final String LAST_EPUB_NUM = "last_epub_num";

	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	public static final Uri CONTENT_URI = Uri.parse("content://"+AUTHORITY);

	public static final String BOOK_INFO_AUTHORITY=AUTHORITY+"/"+"folder_info";

	public static final Uri BOOK_INFO_CONTENT_URI = Uri.parse("content://"+BOOK_INFO_AUTHORITY);

}
