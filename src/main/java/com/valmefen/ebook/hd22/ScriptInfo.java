/*
 * Constants for a content provider: two content URIs built from authority strings, and table and
 * column names for engine and app versions.
 */
package com.valmefen.ebook.hd22;

import android.net.Uri;

public class ScriptInfo {

	public final static String AUTHORITY = "com.valmefen.ebook.hd22";
	public final static Uri	CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	
	public final static String ENGINEINFO_AUTHORITY = "com.valmefen.ebook.hd22/engineinfos";
	public final static Uri ENGINEINFO_CONTENT_URI = Uri.parse("content://" + ENGINEINFO_AUTHORITY);

	public final static String TABLE 	 = "ENGINEINFO";
	public final static String ID		 = "_id";	
	public final static String ENGINEVER = "EngineVer";
	public final static String APPVER    = "appVer";
	


	
}
