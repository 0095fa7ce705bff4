/*
 * Reads and writes rows of the Bookmark table. Each write method opens its own helper and writable
 * database, runs one insert, update or delete, and closes both before returning. select and
 * selectByname instead keep the helper and database in fields and return the live cursor inside a
 * THandle, or null when no row matches. The caller walks that cursor with getFirst and getNext or
 * with getRecord, then calls Release to close the cursor, the database and the helper. get turns
 * the current cursor row into a BookmarkRecord by reading columns by position.
 */
package com.valmefen.ebook.hd22.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.Tutil;

public class BookDBBookmark1
{
    /**
     * Must equal the table name created in BookDBHelper.CREATE_TABLE_SQL, since every statement
     * here names the table through this constant.
     */
    final String TABLE_BOOKMARK = "Bookmark";

    /**
     * Only select and selectByname set these fields, and the helper and database stay open while
     * their cursor is in use. Each later select replaces all three fields, so Release and closeDb
     * reach only the latest ones.
     */
    private BookDBHelper mdbhelper = null;
    private SQLiteDatabase mdb = null;
    private THandle mhandle = null;

    public BookDBBookmark1()
    {

    }

    /**
     * Closes in dependency order: the handle's cursor first, then the database and helper that the
     * latest select opened. An exception from any close is logged, and the closes after it are
     * skipped.
     */
    public void Release(THandle handle)
    {
        try {
            if (handle != null && handle.mc != null)
                handle.mc.close();

            if (mdb != null )
                mdb.close();

            if (mdbhelper != null)
                mdbhelper.close();

        }catch(Exception e){
            Logger.e("[DATABASE]","BookDBBookmark:Release()");
        }

    }

    /**
     * Inserts a full bookmark row. pagepercent is passed through Tutil.trimFloat and written back
     * into br, so the caller's object changes too. update and the ranged del run the same step.
     */
    public void add(Context context, BookmarkRecord br)
    {
        BookDBHelper mdbhelper = new BookDBHelper(context);
        SQLiteDatabase db = mdbhelper.getWritableDatabase();
        if(db != null) {
            ContentValues values = new ContentValues();

            br.pagepercent = Tutil.trimFloat(br.pagepercent);

            values.put("BookCode", br.bookcode);
            values.put("FileName", br.filename);
            values.put("CreateDate", br.createdate);
            values.put("Description", br.description);
            values.put("ChapterIndex", br.chapterindex);
            values.put("PageIndex", br.pageindex);
            values.put("PagePercent", br.pagepercent);
            values.put("Etc", br.etc);

            // _id is left out of values, so SQLite assigns it as the INTEGER PRIMARY KEY; br.index
            // is not written.
            db.insert(TABLE_BOOKMARK, null, values);
            db.close();
            mdbhelper.close();
        }
    }



    /**
     * Inserts a five-column row. Description and Etc stay NULL, and PageIndex takes its default of
     * 0. pagepercent is stored as given, without the trimFloat step that add uses.
     */
    public void addPage(Context context, BookmarkRecord br)
    {
        BookDBHelper mdbhelper = new BookDBHelper(context);
        SQLiteDatabase db = mdbhelper.getWritableDatabase();
        if(db != null) {
            ContentValues values = new ContentValues();

            values.put("BookCode", br.bookcode);
            values.put("FileName", br.filename);
            values.put("CreateDate", br.createdate);
            values.put("ChapterIndex", br.chapterindex);
            values.put("PagePercent", br.pagepercent);

            db.insert(TABLE_BOOKMARK, null, values);
            db.close();
            mdbhelper.close();
        }
    }

    /**
     * Removes every bookmark of the file, whatever its chapter or position. String.valueOf binds a
     * null filename as the text "null".
     */
    public void del(Context context, String filename)
    {
        BookDBHelper mdbhelper = new BookDBHelper(context);
        SQLiteDatabase db = mdbhelper.getWritableDatabase();
        if(db != null)
        {
            db.delete(TABLE_BOOKMARK, "FileName=?", new String[] { String.valueOf(filename) });
            db.close();
            mdbhelper.close();
        }
    }

    /**
     * The where clause "1" is true for every row, so the whole Bookmark table is emptied.
     */
    public void delAll(Context context)
    {
        BookDBHelper mdbhelper = new BookDBHelper(context);
        SQLiteDatabase db = mdbhelper.getWritableDatabase();
        if(db != null)
        {
            db.delete(TABLE_BOOKMARK, "1", null);
            db.close();
            mdbhelper.close();
        }
    }

    /**
     * Deletes the bookmarks of one chapter whose PagePercent lies within about 0.001 of the
     * trimmed value, so a stored value that differs only by rounding still matches.
     */
    public void del(Context context, String filename, int chapterindex, double pagepercent)
    {
        BookDBHelper mdbhelper = new BookDBHelper(context);
        SQLiteDatabase db = mdbhelper.getWritableDatabase();
        if(db != null)
        {
            pagepercent = Tutil.trimFloat(pagepercent);

            // 0.001f is a float literal widened to double, so the tolerance is about 0.001 rather
            // than exactly 0.001. Example: pagepercent 0.5 gives the range 0.499 to 0.501.
            // pagepercent 0.0004 gives a negative minimum, which is then clamped to 0.
            double dbpagepercent_erro_tmp = 0.001f;
            double dbpagepercent_min = pagepercent-dbpagepercent_erro_tmp;
            double dbpagepercent_max = pagepercent+dbpagepercent_erro_tmp;

            if (dbpagepercent_min < 0)
                dbpagepercent_min = 0;

            // The chapter and both bounds are concatenated into the SQL as number text; only the
            // filename is bound as a parameter.
            db.delete(TABLE_BOOKMARK, "FileName=?" + " AND " + "ChapterIndex=" + chapterindex +
                    " AND " + "PagePercent >=" + (dbpagepercent_min) +
                    " AND " + "PagePercent <=" + (dbpagepercent_max)
                    , new String[] { String.valueOf(filename) });
            db.close();
            mdbhelper.close();
        }
    }

    /**
     * Removes every bookmark in one chapter of the file, at any position.
     */
    public void del(Context context, String filename, int chapterindex)
    {
        BookDBHelper mdbhelper = new BookDBHelper(context);
        SQLiteDatabase db = mdbhelper.getWritableDatabase();
        if(db != null)
        {
            db.delete(TABLE_BOOKMARK, "FileName=?" + " AND " + "ChapterIndex=" + chapterindex
                    , new String[] { String.valueOf(filename) });
            db.close();
            mdbhelper.close();
        }
    }

    /**
     * Matches rows by FileName alone, so every bookmark of that file receives these same values.
     * BookCode and FileName are left unchanged.
     */
    public void update(Context context, BookmarkRecord br)
    {
        BookDBHelper mdbhelper = new BookDBHelper(context);
        SQLiteDatabase db = mdbhelper.getWritableDatabase();
        if(db != null) {

            br.pagepercent = Tutil.trimFloat(br.pagepercent);
            ContentValues values = new ContentValues();
            values.put("CreateDate", br.createdate);
            values.put("Description", br.description);
            values.put("ChapterIndex", br.chapterindex);
            values.put("PageIndex", br.pageindex);
            values.put("PagePercent", br.pagepercent);
            values.put("Etc", br.etc);


            db.update(TABLE_BOOKMARK, values, "FileName=?", new String[] { String.valueOf(br.filename) });
            db.close();
            mdbhelper.close();
        }
    }

    /**
     * Runs the query on the mdbhelper and mdb fields, so both stay open along with the returned
     * cursor. Rows are sorted by ChapterIndex, then by PagePercent ascending within a chapter.
     */
    public THandle select(Context context, String filename)
    {
        THandle thandle;
        thandle = null;
        mdbhelper = new BookDBHelper(context);
        mdb = mdbhelper.getReadableDatabase();

        String sql = "SELECT * FROM " + TABLE_BOOKMARK + " WHERE " + "FileName=? ORDER BY ChapterIndex, PagePercent ASC";
        Cursor c = mdb.rawQuery(sql, new String[] { String.valueOf(filename) });

        // With no rows, the cursor is closed and null is returned. Callers must check for null
        // before calling getCount, which has no null check.
        if(c.getCount() == 0) {
            c.close();
            return thandle;	// 데이터없음
        }

        // 데이터가 있음
        mhandle = new THandle(c);
        // Also stored in mhandle so that getHandle can return it later; the cursor stays open
        // until Release.
        thandle = mhandle;

        return thandle;
    }

    /**
     * Reports whether any row has the same file and chapter and an exactly equal PagePercent. %s
     * formats fPageIdx as Float.toString text, so 0.25f appears in the SQL as 0.25. Unlike select,
     * it closes its cursor, database and helper before returning.
     */
    public boolean isExist(Context context, String filename, int nChapterIdx, float fPageIdx)
    {
        BookDBHelper mdbhelper = new BookDBHelper(context);
        SQLiteDatabase db = mdbhelper.getReadableDatabase();
        String sql = String.format("SELECT * FROM " + TABLE_BOOKMARK + " WHERE " + "FileName=? AND ChapterIndex=%d AND PagePercent=%s", nChapterIdx, fPageIdx);
        Cursor c = db.rawQuery(sql, new String[] { String.valueOf(filename) });
        int count = c.getCount();
        c.close();
        db.close();
        mdbhelper.close();
        return (count == 0)?false:true;
    }
    /**
     * Same as select but without ORDER BY, so rows come in whatever order SQLite returns them. It
     * shares the mdbhelper, mdb and mhandle fields with select.
     */
    public THandle selectByname(Context context, String filename)
    {
        THandle thandle;
        thandle = null;
        mdbhelper = new BookDBHelper(context);
        mdb = mdbhelper.getReadableDatabase();

        String sql = "SELECT * FROM " + TABLE_BOOKMARK + " WHERE " + "FileName=?";
        Cursor c = mdb.rawQuery(sql, new String[] { String.valueOf(filename) });

        if(c.getCount() == 0) {
            c.close();
            return thandle;	// 데이터없음
        }

        // 데이터가 있음
        mhandle = new THandle(c);
        thandle = mhandle;

        return thandle;
    }

    /**
     * Returns the handle from the latest select or selectByname that found rows. An empty result
     * leaves the earlier value in place.
     */
    public THandle getHandle()
    {
        return mhandle;
    }

    /**
     * Needs a non-null handle with a cursor, because unlike the getters below it does no null
     * check.
     */
    public int getCount(THandle thandle)
    {
        return thandle.mc.getCount();
    }

    /**
     * moveToPosition is zero-based and fails outside 0 to count-1. In that case null is returned,
     * as it is for a null handle or cursor.
     */
    public BookmarkRecord getRecord(THandle thandle, int position)
    {
        if (thandle != null && thandle.mc != null)
            if (thandle.mc.moveToPosition(position))
                return get(thandle.mc);
        return null;
    }

    public BookmarkRecord getFirst(THandle thandle)
    {
        if (thandle != null && thandle.mc != null)
            if (thandle.mc.moveToFirst())
                return get(thandle.mc);

        return null;
    }

    /**
     * A fresh cursor sits before its first row, so the first getNext returns row 0, just as
     * getFirst does. After the last row it returns null, which ends a loop.
     */
    public BookmarkRecord getNext(THandle thandle)
    {
        if (thandle != null && thandle.mc != null)
            if (thandle.mc.moveToNext())
                return get(thandle.mc);

        return null;
    }

    /**
     * Closes only the database from the latest select; the cursor and helper stay open, and any
     * exception is ignored.
     */
    public void closeDb()
    {
        try
        {
            if(mdb != null)
                mdb.close();
        }catch(Exception e){
        }
    }

    /**
     * Reads columns by index, relying on SELECT * returning them in the order the Bookmark table
     * declares: _id, BookCode, FileName, CreateDate, Description, ChapterIndex, PageIndex,
     * PagePercent, Etc. Adding or reordering columns in that CREATE statement shifts every read
     * here.
     */
    private BookmarkRecord get(Cursor c)
    {
        BookmarkRecord br = new BookmarkRecord();

        int i=0;
        br.index 			= c.getInt(i++);
        br.bookcode			= c.getInt(i++);
        br.filename			= c.getString(i++);
        br.createdate		= c.getString(i++);
        br.description		= c.getString(i++);
        br.chapterindex		= c.getInt(i++);
        br.pageindex		= c.getInt(i++);
        br.pagepercent		= c.getDouble(i++);
        br.etc				= c.getString(i++);

        return br;
    }

}
