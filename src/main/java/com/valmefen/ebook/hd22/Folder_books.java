package com.valmefen.ebook.hd22;

import android.net.Uri;

public class Folder_books {

	public static final String TABLE = "FOLDER_BOOKS";

	public static final String ID = "_id";

	public static final String FOLDER_ID = "folder_id";

	public static final String FOLDER_NAME = "folder_name";

	public static final String EPUB_NUM = "epub_num";

	public static final String EDIT_DATE = "edit_date";

	public static final String ODER = "oder";

	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	/**
	 * This is the bare authority URI with no table path.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

	public static final String BOOK_INFO_AUTHORITY = AUTHORITY + "/"
			+ "folder_books";

	public static final Uri BOOK_INFO_CONTENT_URI = Uri
			.parse("content://" + BOOK_INFO_AUTHORITY);

}
