/*
 * Holds the content URIs for stored marks and one mark's row as plain fields filled through
 * setters. A mark is located by a start and an end pair of path and offset strings, plus a page
 * number and a top offset. Its type, color and deletion flag are kept as strings. Several fields,
 * such as the book index, the file and CSS sequences, the text and the memo, have setters only, so
 * callers can write them but not read them back here.
 */
package com.valmefen.ebook.hd22;

import android.net.Uri;

/**
 * Content URIs of the provider's PageMarkINFO table (joined with PageMarkPage) and of the marks in page order,
 * and one mark (bookmark, highlight or memo) as the reader reads it from them.
 */
public class PageMarkinfo {

	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	/**
	 * The two URIs differ only in their path segment; the second gives the marks in page order.
	 */
	public static final Uri PAGEMARKINFO_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/pagemark_infos");
	public static final Uri PAGEMARKINFO_ORDER_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/pagemarkorder_infos");

	private int bookIdx;
	private int fileSeq;
	private int markSeq;
	private int pageNo;
	private int cssSeq;
	private long navSeq;
	private String id;
	private String color;
	/**
	 * The range ends are kept exactly as given, as strings, with no parsing or checks, so their
	 * form is whatever the writer passed.
	 */
	private String startPath;
	private String startOffset;
	private String endPath;
	private String endOffset;
	private String textData;
	private String memo;
	private String offsetTop;
	private String markType;
	private String isDel;

	public void setBookIdx(int bookIdx) {
		this.bookIdx = bookIdx;
	}

	public void setFileSeq(int fileSeq) {
		this.fileSeq = fileSeq;
	}

	public int getMarkSeq() {
		return markSeq;
	}

	public void setMarkSeq(int markSeq) {
		this.markSeq = markSeq;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setCssSeq(int cssSeq) {
		this.cssSeq = cssSeq;
	}

	public void setNavSeq(long navSeq) {
		this.navSeq = navSeq;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getStartPath() {
		return startPath;
	}

	public void setStartPath(String startPath) {
		this.startPath = startPath;
	}

	public String getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(String startOffset) {
		this.startOffset = startOffset;
	}

	public String getEndPath() {
		return endPath;
	}

	public void setEndPath(String endPath) {
		this.endPath = endPath;
	}

	public String getEndOffset() {
		return endOffset;
	}

	public void setEndOffset(String endOffset) {
		this.endOffset = endOffset;
	}

	public void setTextData(String textData) {
		this.textData = textData;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getOffsetTop() {
		return offsetTop;
	}

	public void setOffsetTop(String offsetTop) {
		this.offsetTop = offsetTop;
	}

	public String getMarkType() {
		return markType;
	}

	public void setMarkType(String markType) {
		this.markType = markType;
	}

	public void setIsDel(String isDel) {
		this.isDel = isDel;
	}
}
