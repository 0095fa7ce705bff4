/*
 * Holds a book's summary for display. Neither constructor sets bmp, so the cover bitmap stays null
 * until a caller assigns it.
 */
package com.valmefen.ebook.hd22.db;

import android.graphics.Bitmap;

public class TBookRecord {
	
	public int code;					// code
	
	public String uuid;					// 책 고유 아이디
	public String title;				// 책제목
	public String author;				// 작가
	public String publisher;			// 출판사 

	public String type;

	public Bitmap bmp;

	public TBookRecord(int code, String uuid, String filename, String title, String author, String publisher, String type)
	{
		this.code		= code;
	
		this.uuid 		= uuid;
		this.title		= title;
		this.author 	= author;
		this.publisher 	= publisher;
		this.type		= type;
	}

	/**
	 * For books without a code: code is set to 0 and uuid to null.
	 */
	public TBookRecord(String filename, String title, String author, String publisher, String type)
	{
		this.code		= 0;
	
		this.uuid		= null;
		this.title		= title;
		this.author		= author;
		this.publisher	= publisher;
		this.type		= type;
	}
		
}
