/*
 * Shared static settings: app and device identifiers plus integer ids for menu actions, where
 * HIGHLIGHT through TWITTER take 1 to 6 and GridViewComic takes 1004.
 */
package com.valmefen.ebook.hd22;

public class Config1 {

	/**
	 * VERSION and DEVICE_VERSION have no initializer here, so they read null until some code
	 * assigns them.
	 */
	public static String VERSION;
	public static final String APP_ID = "Biscuit";
	public static String DEVICE_ID = "Android";
	public static String DEVICE_VERSION;
	public static final int MEMO = 2;
	public static final int SEARCH =3;
	public static final int WEBSERCH =4;
	public static final int HIGHLIGHT = 1;
	public static final int FACEBOOK_SHARE = 5;
	public static final int GridViewComic = 1004;

	protected static final int TWITTER = 6;
	class ChapterList {
		public static final int CHPATERLIST = 0;
	}

	public static String DEVICE = "Android";

}
