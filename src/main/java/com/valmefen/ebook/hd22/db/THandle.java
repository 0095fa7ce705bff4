/*
 * Wraps a query cursor that BookDBBookmark1 reads and Release closes.
 */
package com.valmefen.ebook.hd22.db;

import android.database.Cursor;

public class THandle {
	
	Cursor mc = null;

	public THandle(Cursor c)
	{
		mc = c;
	}

}
