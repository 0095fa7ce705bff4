/*
 * Holds one navigation point of a book as plain fields behind getters and setters: title, path,
 * content, original content, sequence, page number, full path and play order. The static strings
 * give a table name, an order table name, a content URI under the navipointorders path, and column
 * names.
 */
package com.valmefen.ebook.hd22;

import android.net.Uri;

/**
 * 네비게이션 포인트 클래스
 */
public class Nav_point {
	
	/**
	 * Fields start as null, and playorder as 0, until the matching setter runs. No setter checks
	 * its value.
	 */
	private String title;	// 제목
	private String path;	// 패스
	private String content;
	private String originContent;
	private String navSeq;
	private String pagenum;
	private String fullpath;
	private int playorder;
	
	public static final String 	TABLE = "NAV_POINT";
	public static final String 	TABLEORDER = "NavPointOrder";
	
	public static final String NAVPOINTORDER_AUTHORITY = "com.valmefen.ebook.hd22" + "/navipointorders";
	/**
	 * Built from the same authority string and navipointorders path that
	 * NavPoint.NAVPOINTORDER_AUTHORITY uses.
	 */
	public static final Uri NAVPOINT_CONTENT_URI = Uri.parse("content://"+NAVPOINTORDER_AUTHORITY);

 	public static final String 	PLAYORDER = "playOrder ";
	public static final String 	EPUBFILENAME = "ePubFileName";
	public static final String 	BOOK_IDX = "book_idx";
	public static final String 	IDENTIFIER = "Identifier ";
	public static final String 	TEXT = "text";
	public static final String 	DEPTH = "depth";
	public static final String 	ORIGINALCONTENT = "originalContent";
	public static final String 	NAVINDEX = "NavIndex";
	/**
	 * Maps the sequence to the _id column, the row-id column name that Android's CursorAdapter
	 * requires.
	 */
	public static final String 	NAV_SEQ = "_id";
	
	public String getNavSeq() {
		return navSeq;
	}

	public void setNavSeq(String navSeq) {
		this.navSeq = navSeq;
	}

	public String getOriginContent() {
		return originContent;
	}
	
	public void setOriginContent(String originContent) {
		this.originContent = originContent;
	}
	  
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getTitle(){
		
		return title;
	}
	
	public void setTitle(String title){
		this.title = title;
	}
	
	public String getPath(){
		
		return path;
	}
	
	public void setPath(String path){
		this.path = path;
	}
	
	public String getPagenum(){
		
		return pagenum;
	}
	
	public void setPagenum(String pagenum){
		this.pagenum = pagenum;
	}
	public String getFullpath(){
		
		return fullpath;
	}
	
	public void setFullpath(String fullpath){
		this.fullpath = fullpath;
	}
	 
	public void setPlayorder(int playorder) {
		this.playorder = playorder;
	}
	public int getPlayorder() {
		 
		return playorder;
	}
	
}
