/*
 * Carries one Bookmark row. BookDBBookmark1.get fills every field from a cursor, and add and
 * update write the fields back.
 */
package com.valmefen.ebook.hd22.db;

public class BookmarkRecord
{
	public int index;					// index(key, auto)
	public int bookcode;				// code
	
	public String filename;				// filename
	public String createdate;			// create date time
	public String description;			// description
	
	public int chapterindex;			// chapterindex
	public int pageindex;				// pageindex
	public double pagepercent;			// percent pageindex(page/pagesize)
	
	public String etc;					// etc
	
	/**
	 * index is not assigned here, so it keeps the int default of 0.
	 */
	public BookmarkRecord()
	{
		bookcode	= 0;
		
		filename	= null;
		createdate	= null;
		description	= null;
		
		chapterindex = 0;
		pageindex	= 0;
		pagepercent	= 0.0f;
		
		etc			= null;
	}
	
	/**
	 * String.toString returns the same object, so the copy shares its strings. A null field in the
	 * source leaves the copy's field null.
	 */
	public BookmarkRecord(BookmarkRecord src)
	{
		index		= src.index;
		bookcode	= src.bookcode;
		
		if(src.filename != null) 		filename 	= src.filename.toString();
		if(src.createdate != null) 		createdate 	= src.createdate.toString();
		if(src.description != null) 	description = src.description.toString();
		
		chapterindex = src.chapterindex;
		pageindex	= src.pageindex;
		pagepercent	= src.pagepercent;
		
		if(src.etc != null) 			etc 		 = src.etc.toString();
	}
}
