/*
 * Constants for the bookfile_infos provider path and the BOOKFILE_INFO table, whose rows store a
 * file's sequence, path, CSS sequence, chapter index and book column.
 */
package com.valmefen.ebook.hd22;

import android.net.Uri;

public class BookFile_info {
	
	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	public static final String BOOKFILE_INFO_AUTHORITY = AUTHORITY + "/bookfile_infos"; 
	public static final Uri BOOKFILE_INFO_CONTENT_URI = Uri.parse("content://" + BOOKFILE_INFO_AUTHORITY);
	
	public static final String TABLE = "BOOKFILE_INFO";
	
	public static final String FILE_SEQ = "FILE_SEQ";
	public static final String BOOKIDX = "Book_idx";
	/**
	 * Book_idx is the same column string that BookImage uses.
	 */
	public static final String FILE_PATH = "FILE_PATH";
	public static final String CSS_SEQ = "CSS_SEQ";
	public static final String CHAPTERINDEX = "ChapterIndex";
	
}
