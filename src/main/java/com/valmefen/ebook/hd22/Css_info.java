/*
 * Describes a book's stored reading style: the CSS_INFO table name, its column names and content
 * URIs under the app's authority, together with a bean that holds one row's values. The view mode
 * and orientation setters put defaults in place of null or empty input, while the other setters
 * store values as given.
 */
package com.valmefen.ebook.hd22;

import android.net.Uri;

public class Css_info {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.valmefen.ebook.hd22");

	/**
	 * Points at the css_infos path under CONTENT_URI; CSS_INFO_AUTHORITY holds the same authority
	 * and path without the scheme.
	 */
	public static final Uri CSS_INFO_CONTENT_URI = Uri
			.parse("content://com.valmefen.ebook.hd22/css_infos");
	public static final String CSS_INFO_AUTHORITY = "com.valmefen.ebook.hd22/css_infos";

	public static final String TABLE = "CSS_INFO";

	/**
	 * 데이터베이스를 생성할 때 쓰입니다. 스키마를 정의합니다.
	 */
	public static final String CSS_SEQ = "CSS_SEQ";

	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	/**
	 * Column names for the CSS_INFO table, matched by the bean fields below; BOOK_IDX has no bean
	 * field.
	 */
	public static final String FONT_NAME = "FONT_NAME";
	public static final String FONT_SIZE = "FONT_SIZE";
	public static final String VIEWMODE = "viewMODE";
	public static final String ORIENTATION = "orientation";
	public static final String LINE_HEIGHT = "line_height";
	public static final String LINE_WIDTH = "line_width";
	public static final String EPUBFILENAME = "ePubFileName";
	public static final String BOOK_IDX = "Book_idx";
	private long css_seq;
	private String font_name;
	private int fontsize;
	private String viewmode;
	private String orientation;
	private int line_height;
	private int line_width;

	public void setCss_seq(long css_seq) {
		this.css_seq = css_seq;
	}

	public long getCss_seq() {
		return css_seq;
	}

	public void setFont_name(String font_name) {
		this.font_name = font_name;
	}

	public String getFont_name() {
		return font_name;
	}

	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
	}

	public int getFontsize() {
		return fontsize;
	}

	/**
	 * Null or empty becomes "D", so getViewmode returns non-null once this setter has been called;
	 * any other string is kept unchanged.
	 */
	public void setViewmode(String viewmode) {
		if (viewmode==null||viewmode.equals("")) {
			this.viewmode ="D";
		} else {
			
			this.viewmode = viewmode;
		}
		
	}


	public String getViewmode() {
		return viewmode;
	}

	/**
	 * Same rule as setViewmode with default "P": setOrientation("") stores "P", while
	 * setOrientation("L") stores "L".
	 */
	public void setOrientation(String orientation) {
		if (orientation==null||orientation.equals("")) {
			this.orientation ="P";
		} else {
			
			this.orientation = orientation;
		}
		
	}

	public String getOrientation() {
		return orientation;
	}

	public void setLine_height(int line_height) {
		this.line_height = line_height;
	}

	public int getLine_height() {
		return line_height;
	}

	public void setLine_width(int line_width) {
		this.line_width = line_width;
	}

	public int getLine_width() {
		return line_width;
	}

	private String epubfilename;

	public void setEpubfilename(String epubfilename) {
		this.epubfilename = epubfilename;
	}

	public String getEpubfilename() {
		return epubfilename;
	}

	
	/**
	 * Debug string of the bean fields, each prefixed with a comma.
	 */
	public String log() {
		String ret = "";
		ret += ", css_seq=" + css_seq;
		ret += ", font_name=" + font_name;
		ret += ", fontsize=" + fontsize;
		ret += ", viewmode=" + viewmode;
		ret += ", orientation=" + orientation;
		ret += ", line_height=" + line_height;
		ret += ", line_width=" + line_width;
		ret += ", line_height=" + line_height;
		ret += ", epubfilename=" + epubfilename;
		return ret;
	}
}
