/*
 * Reads and writes the Book table of the SQLite database opened through BookDBHelper, keyed mostly
 * by FileName and sometimes by IDX. Write methods and single-value lookups each open a database,
 * build SQL text with esc-quoted values, and close it before returning. The list queries instead
 * keep the database in mdb and wrap their cursor in a THandle stored in mhandle. Callers walk that
 * handle with getFirst, getNext, getPrev or getRecord, which map the current row through get, and
 * then call Release. selectBookInfo copies one row into the m-prefixed fields that the getters
 * return.
 */
package com.valmefen.ebook.hd22.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.Tutil;

import java.util.Locale;

public class BookDBBook1 
{
	private BookDBHelper mdbhelper = null;
	/**
	 * Held open by the list queries after they return so their cursors stay readable; each new
	 * query overwrites it, and Release or closeDb closes it.
	 */
	private SQLiteDatabase mdb = null;
	/**
	 * The handle of the last non-empty list query, also returned by getHandle.
	 */
	private THandle mhandle = null;
	
	final String TABLE_BOOK = "Book";

	/**
	 * Reading state filled by selectBookInfo; until then these hold the defaults, such as font
	 * size 16.
	 */
	int mdbchapter = 0;
	double mdbpercent = 0.0;
	int mfontsize = 16;
	String mtitle = null;
	String mfont = null;
	String mcreator = null;
	String mbuytype = null;
	String mexpiredate = null;
	String mbooktype = null;
	
	public static enum Esorttype
	{
		eSORTBY_RECENT,
		eSORTBY_DOWNLOAD,
		eSORTBY_TITLE,
		eSORTBY_CATEGORIES,
		eSORTBY_EXPIRED,
		eSORTBY_NONE,
	}
	
	public BookDBBook1(Context c)
	{
		mdbhelper = new BookDBHelper(c);
	}
	
	// SQL 문자열 리터럴에 넣을 값의 작은따옴표를 이스케이프한다.
	private static String esc(String s)
	{
		// For O'Brien this returns O''Brien, so the value stays inside one quoted SQL literal;
		// null stays null, which String.format then writes as the text null.
		return ( s == null ) ? null : s.replace("'", "''");
	}
	
	public void Release(THandle h)
	{
		try
		{
			// Closes the given handle's cursor first, then the shared database and the helper; any
			// failure is only logged.
			if ( h != null && h.mc != null ) h.mc.close();
			if(mdb!=null) mdb.close();	
			if(mdbhelper!=null)	mdbhelper.close();
		}
		catch(Exception exception)
		{
			Logger.e("[DATABASE]", "BookDBBook:Release()");	
		}
	}
	
	public boolean isExist(String filename)
	{
		boolean bret = false;
		SQLiteDatabase db = mdbhelper.getReadableDatabase();
		if (db != null)
		{
			String strSQL = String.format("SELECT * FROM Book WHERE FileName='%s'", esc(filename));
			
			try
			{
				Cursor c = db.rawQuery(strSQL, null);
				// Only the row count matters; the database is closed on both the normal and the
				// failing path.
				int count = c.getCount();
				c.close();
				db.close();
				if( count > 0 ) bret = true;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				db.close();
			}
		}
		
		return bret;
	}
	
	public boolean add(BookRecord r)
	{
		boolean bret = true;
		
		// A FileName already present counts as success without inserting, so adding the same file
		// twice keeps one row.
		if( isExist(r.filename) ) return bret;

		SQLiteDatabase db = mdbhelper.getWritableDatabase();
		if (db == null) return false;

		// Locale.US keeps %f writing a dot, so pagepercent 0.5 becomes 0.500000. The first column
		// is null and the rest follow the column positions 1 to 25 that get reads back, so the
		// order here must match get.
		String strSQL = String.format(Locale.US, "INSERT INTO Book VALUES(null, %d, " +
				"'%s','%s','%s','%s','%s','%s','%s','%s'," +
				"'%s','%s','%s','%s','%s','%s'," +
				"%d, %d, %f," +
				"'%s'," +
				"%d," + 
				"%d, %d," +
				"'%s'," +
				"%d, %d)",
				r.code, esc(r.uuid), esc(r.filename), esc(r.bookcover), esc(r.downloaddate), esc(r.title), esc(r.creator),
				esc(r.publisher), esc(r.subject), esc(r.rights), esc(r.language), esc(r.date), esc(r.type), esc(r.buytype),
				esc(r.fontname),
				r.fontsize, r.chapterindex, r.pagepercent,
				esc(r.lastreaddate),
				r.readcount,
				r.isrent, r.isserial,
				esc(r.duedate),
				r.iscartoon, r.isdeleted
				);
		
		try 
		{
			db.execSQL(strSQL);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		
		db.close();
				
		return bret;
	}

	public boolean del(String bookname)
	{	
		boolean bret = false;
		SQLiteDatabase db = mdbhelper.getWritableDatabase();
		if (db == null) return false;

		try
		{
			String[] args = {new String(bookname)};
			db.beginTransaction();

			String cond = String.format("FileName='%s'", esc(args[0]));
			// The number of deleted rows is not checked, so a name with no matching row still
			// returns true.
			db.delete(TABLE_BOOK, cond, null);

			db.setTransactionSuccessful();
			bret = true;
		}
		catch(Exception e)
		{
			db.close();			
			e.printStackTrace();
			return false;
		}
		finally
		{		
			db.endTransaction();			
		}

		db.close();
		
		return bret;
	}
	
	public boolean delByCode(int bookcode)
	{
		boolean bret = false;
		SQLiteDatabase db = mdbhelper.getWritableDatabase();
		if (db == null) return false;
		
		// True only when at least one row with this IDX was removed.
		int r = db.delete(TABLE_BOOK, "IDX="+bookcode, null);
		db.close();
		if( r > 0 ) bret = true;
		
		return bret;
	}


	public void update(String bookname, int chapterindex, double percent)
	{
		// The read count is fetched first through its own open and close, then written back
		// incremented: a stored 3 becomes 4. If no row matches, the count starts at 0 and the
		// UPDATE changes nothing.
		int count = selectReadCount(bookname);

		SQLiteDatabase db = mdbhelper.getWritableDatabase();
		if( db == null ) return;
		
		String strSQL = String.format(Locale.US, "UPDATE Book Set " +
				"ChapterIndex=%d, PagePercent=%f, LastReadDate='%s', ReadCount=%d WHERE FileName='%s'", 
						chapterindex, percent, Tutil.getCurrentDateTime(), ++count, esc(bookname));
		
		try
		{
			db.execSQL(strSQL);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		db.close();
	}

	public void update(String bookname)
	{
		// Same counting as the other update, without touching the reading position.
		int count = selectReadCount(bookname);

		SQLiteDatabase db = mdbhelper.getWritableDatabase();
		if( db == null ) return;
		
		String strSQL = String.format("UPDATE Book Set " +
				"LastReadDate='%s', ReadCount=%d WHERE FileName='%s'", 
						Tutil.getCurrentDateTime(), ++count, esc(bookname));
		
		try
		{
			db.execSQL(strSQL);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		db.close();
	}

	// font 저장..
	public void updatefont(String bookname, String font, int fontsize)
	{
		SQLiteDatabase db = mdbhelper.getWritableDatabase();
		if( db == null ) return;
		
		// No row is changed when bookname is absent; errors are only printed.
		String strSQL = String.format("UPDATE Book Set " +
				"FontName='%s', FontSize=%d WHERE FileName='%s'", 
				esc(font), fontsize, esc(bookname));
		
		try
		{
			db.execSQL(strSQL);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		db.close();
	}
	
	public void closeDb()
	{
		try
		{
			if(mdb!=null) mdb.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public THandle selectBy(Esorttype type)
	{
		mdb = mdbhelper.getReadableDatabase();
		THandle h = null;
		String strSQL = String.format("SELECT * FROM Book ");
		// eSORTBY_NONE and any other value fall to default and leave the rows unordered.
		switch(type)
		{
			case eSORTBY_RECENT:
				strSQL = strSQL + "ORDER BY LastReadDate DESC";
				break;
			case eSORTBY_DOWNLOAD:
				strSQL = strSQL + "ORDER BY DownloadDate DESC";
				break;
			case eSORTBY_TITLE:
				strSQL = strSQL + "ORDER BY Title";
				break;
			case eSORTBY_CATEGORIES:
				strSQL = strSQL + "ORDER BY Type ASC";
				break;
			case eSORTBY_EXPIRED:
				strSQL = strSQL + "ORDER BY DueDate DESC";
				break;
			default:
				break;
		}

		Cursor cur = mdb.rawQuery(strSQL, null);
		// An empty result closes the cursor and returns null, leaving mdb open and mhandle
		// unchanged.
		if(cur.getCount()==0)
		{
			cur.close();
			return h;
		}
		
		mhandle = new THandle(cur);
		h = mhandle;
		return h;
	}
	
	// 제목&저자 같이 들어왔으면 합산됨
	public THandle selectTitle(String title, String creator)
	{
		THandle h = null;

		// '를 "으로 변환해서 검색
		title = title.replace("'", "\"");
		creator = creator.replace("'", "\"");
				
		mdb = mdbhelper.getReadableDatabase();
		// A row matches when either value appears anywhere in its field; an empty creator gives
		// the pattern %% which matches every non-null Creator.
		String strSQL = String.format("SELECT * FROM Book WHERE Title LIKE '%s%s%s' OR Creator LIKE '%s%s%s'",
				"%", title, "%", "%", creator, "%");
		Cursor cur = mdb.rawQuery(strSQL, null);
		if(cur.getCount()==0)
		{
			cur.close();
			return h;
		}
		
		mhandle = new THandle(cur);
		h = mhandle;
		return h;
	}

	public THandle selectSample()
	{
		THandle h = null;

		mdb = mdbhelper.getReadableDatabase();
		// Selects rows whose FileName contains sample; SQLite LIKE ignores ASCII case by default.
		String strSQL = String.format("SELECT * FROM Book WHERE FileName LIKE '%ssample%s'",
				"%", "%");
		Cursor cur = mdb.rawQuery(strSQL, null);
		if(cur.getCount()==0)
		{
			cur.close();
			return h;
		}
		
		mhandle = new THandle(cur);
		h = mhandle;
		return h;
	}
	
	public THandle selectAll()
	{
		THandle h = null;
		
		mdb = mdbhelper.getReadableDatabase();
		
		String strSQL = String.format("SELECT * FROM Book");
		Cursor cur = mdb.rawQuery(strSQL, null);
		
		if(cur.getCount()==0)
		{
			cur.close();
			return h;
		}
		
		mhandle = new THandle(cur);
		h = mhandle;
		return h;
	}
	
	public boolean selectBookInfo(Context ctx, int bookcode)
	{
		boolean bret = false;
		// Uses a separate helper made from ctx and closes it afterwards, so mdbhelper and mdb are
		// untouched.
		BookDBHelper dbhelper = new BookDBHelper(ctx);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		String strSQL = String.format("SELECT * FROM Book WHERE IDX=%d", bookcode);
		
		Cursor c = db.rawQuery(strSQL, null);
		
		if(c.getCount()==0)
		{
			c.close();
			return bret;
		}

		THandle handle = new THandle(c);
		// Only the first matching row is copied into the fields read by the getters.
		BookRecord r = getFirst(handle);	
		
		// set data.
		mtitle = r.title; 
		mdbchapter = r.chapterindex;
		mdbpercent = r.pagepercent;
		mfontsize = r.fontsize;
		mfont = r.fontname;
		mcreator = r.creator;
		mbooktype = r.type;
		mbuytype = r.buytype;
		mexpiredate = r.duedate;
		
		c.close();
		db.close();
		dbhelper.close();
		bret = true;
		
		return bret;
	}
	
	public boolean selectBookInfo(String bookname)
	{
		boolean bret = false;

		try
		{
			SQLiteDatabase db = mdbhelper.getReadableDatabase();
			// Same copy as the IDX variant, but through mdbhelper; a failure is printed and false
			// returned.
			String strSQL = String.format("SELECT * FROM Book WHERE FileName='%s'", esc(bookname));
			
			Cursor c = db.rawQuery(strSQL, null);
			
			if(c.getCount()==0)
			{
				c.close();
				return bret;
			}

			THandle handle = new THandle(c);
			BookRecord r = getFirst(handle);	
			
			// set data.
			mtitle = r.title; 
			mdbchapter = r.chapterindex;
			mdbpercent = r.pagepercent;
			mfontsize = r.fontsize;
			mfont = r.fontname;
			
			mcreator = r.creator;
			mbooktype = r.type;
			mbuytype = r.buytype;
			mexpiredate = r.duedate;
			
			c.close();
			db.close();		
			bret = true;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return bret;
	}

	public int selectReadCount(String bookname)
	{
		int readcount = 0;
		SQLiteDatabase db = mdbhelper.getReadableDatabase();
		String strSQL = String.format("SELECT * FROM Book WHERE FileName='%s'", esc(bookname));
		
		Cursor c = db.rawQuery(strSQL, null);
		
		// A missing FileName gives 0.
		if(c.getCount()==0)
		{
			c.close();
			return readcount;
		}

		THandle handle = new THandle(c);
		BookRecord r = getFirst(handle);	
		
		c.close();
		db.close();		
		readcount = r.readcount;

		return readcount;
	}

	// 파일명으로 UUID를 가져온다.
	public String selectABookUUID(String bookname)
	{
		String uuid = null;
		SQLiteDatabase db = mdbhelper.getReadableDatabase();
		String strSQL = String.format("SELECT * FROM Book WHERE FileName='%s'", esc(bookname));
		
		Cursor c = db.rawQuery(strSQL, null);
		
		if(c.getCount()==0)
		{
			c.close();
			return uuid;
		}

		THandle handle = new THandle(c);
		BookRecord r = getFirst(handle);
		uuid = r.uuid;
		c.close();
		db.close();		
		
		return uuid;		
	}
	
	// 모든 도서의 UUID를 "uuid1,uuid2,uuid3.." 형태로 가져온다.
	public String selectAllBookUUID()
	{
		String uuidlist = null;
		SQLiteDatabase db = mdbhelper.getReadableDatabase();
		String strSQL = "SELECT * FROM Book";
		
		Cursor c = db.rawQuery(strSQL, null);
		
		if(c.getCount()==0)
		{
			c.close();
			return uuidlist;
		}

		uuidlist = new String("");		
		THandle handle = new THandle(c);
		BookRecord r = getFirst(handle);	
		while( r != null )
		{
			// sample은 uuid 목록에 넣지 않는다.
			boolean bsample = false;
			// r.uuid must not be null. Any uuid containing sample is left out, and a comma follows
			// each kept uuid that has a next row: rows a, b give a,b. An empty table returns null;
			// one holding only samples returns an empty string.
			if ( r.uuid.contains("sample") == true )
			{
				bsample = true;
			}
			else
			{
				uuidlist = uuidlist + r.uuid;
			}
			
			// 다음 데이터를 확인하자.
			r = getNext(handle);
			if ( r != null && bsample == false )
			{
				// 쉼표를 더한다.
				uuidlist = uuidlist + ",";
			}
		}
		
		c.close();
		db.close();		

		
		return uuidlist;		
	}
	
	
	public int getDBChapter()
	{
		return mdbchapter;
	}
	
	public Double getDBPercent()
	{
		return mdbpercent;
	}
	
	public int getFontSize()
	{
		return mfontsize;
	}
	
	public String getFont()
	{
		return mfont;
	}
	
	public String getCreator()
	{
		return mcreator;
	}
	
	public String getBookType()
	{
		return mbooktype;
	}
	
	public String getBuyType()
	{
		return mbuytype;
	}
	
	public String getDueDate()
	{
		return mexpiredate;
	}
	
	public String getTitle()
	{
		return mtitle;
	}
	
	public int getCount(THandle h)
	{
		int count = 0;
		// A null handle, as returned by an empty query, counts as zero rows.
		if(h==null) return count;
		count = h.mc.getCount();
		
		return count;
	}
	
	public BookRecord getRecord(THandle h, int index)
	{		
		if(h==null) return null;
		// The index is 0-based; a position outside the rows makes moveToPosition fail and gives
		// null.
		if( h.mc != null && h.mc.moveToPosition(index) )
		{
			BookRecord record = get(h.mc);
			return record;
		}
		return null;
	}
	
	public BookRecord getFirst(THandle h)
	{		
		if(h==null) return null;
		if( h.mc != null && h.mc.moveToFirst() )
		{
			BookRecord record = get(h.mc);
			return record;
		}
		return null;
	}
	
	public BookRecord getNext(THandle h)
	{
		if(h==null) return null;
		// These move the handle's shared cursor, so getRecord, getFirst, getNext and getPrev all
		// continue from the position the last call left; null marks the end or the start.
		if( h.mc != null && h.mc.moveToNext() )
		{
			BookRecord record = get(h.mc);
			return record;
		}
		return null;
	}
	
	public BookRecord getPrev(THandle h)
	{		
		if(h==null) return null;
		if( h.mc != null && h.mc.moveToPrevious() )
		{
			BookRecord record = get(h.mc);
			return record;
		}
		return null;
	}
	
	public THandle getHandle()
	{
		return mhandle;
	}
	
	private BookRecord get(Cursor c)
	{
		BookRecord mrec = new BookRecord();
		// Column 0 is skipped; positions 1 to 25 must match the value order written by add.
		mrec.code = c.getInt(1);
		mrec.uuid = c.getString(2);
		mrec.filename = c.getString(3);
		mrec.bookcover = c.getString(4);
		mrec.downloaddate = c.getString(5);
		
		mrec.title = c.getString(6);
		mrec.creator = c.getString(7);
		mrec.publisher = c.getString(8);
		mrec.subject = c.getString(9);
		mrec.rights = c.getString(10);
		mrec.language = c.getString(11);
		mrec.date = c.getString(12);
		
		mrec.type = c.getString(13);
		mrec.buytype = c.getString(14);
		mrec.fontname = c.getString(15);
		
		mrec.fontsize = c.getInt(16);
		mrec.chapterindex = c.getInt(17);
		mrec.pagepercent = c.getDouble(18);
		
		mrec.lastreaddate = c.getString(19);
		mrec.readcount = c.getInt(20);
		mrec.isrent = c.getInt(21);

		mrec.isserial = c.getInt(22);
		mrec.duedate = c.getString(23);
		mrec.iscartoon = c.getInt(24);
		mrec.isdeleted = c.getInt(25);
		
		return mrec;
	}

}
