/*
 * Holds a page's location as the chapter file path, the page count within that chapter and the
 * chapter title; only the title has a getter.
 */
package com.valmefen.ebook.hd22;

/**
 * Where a page of the book is: the chapter file, the page within the chapter and the chapter's title.
 */
public class PageInfo {
	private String path;
	private int currentcnt;
	private String title;

	public void setPath(String path) {
		this.path = path;
	}

	public void setCurrentcnt(int currentcnt) {
		this.currentcnt = currentcnt;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
