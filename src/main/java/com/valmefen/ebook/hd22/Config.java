/*
 * Holds a mutable DEBUG flag and menu ids; HIGHLIGHT equals Config1.HIGHLIGHT.
 */
package com.valmefen.ebook.hd22;

public class Config {
	public static boolean DEBUG = false; 

	// bottom menu
	public static final int HIGHLIGHT = 1;
	
	class ChapterList {
		public static final int CHPATERLIST = 0;
	}
}
