/*
 * Constants for the book_images provider path and the BOOK_IMAGE table, which stores image data
 * against a Book_idx column.
 */
package com.valmefen.ebook.hd22;

import android.net.Uri;

public class BookImage {
	
	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	public static final String BOOK_IMAGE_AUTHORITY = AUTHORITY + "/book_images"; 
	public static final Uri BOOK_IMAGE_CONTENT_URI = Uri.parse("content://" + BOOK_IMAGE_AUTHORITY);
	
	public static final String TABLE = "BOOK_IMAGE";
	
	public static final String BOOKIDX = "Book_idx";
	public static final String IMAGE_DATA = "image_data";
}
