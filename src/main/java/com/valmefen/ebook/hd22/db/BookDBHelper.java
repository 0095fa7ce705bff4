/*
 * Creates and versions the app's SQLite file. onCreate first empties the downloaded book folder.
 * It then builds the book and bookmark tables, the chapter, navigation, file, font, layout and
 * text-mark tables, triggers that keep per-layout page rows in step, and the provider tables.
 * onUpgrade drops all of those tables and reruns onCreate, so any version change starts from an
 * empty database. getInstance caches one helper built on the application context, while
 * BookDBBookmark1 constructs its own helpers directly.
 */
package com.valmefen.ebook.hd22.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.valmefen.ebook.hd22.Logger;

import java.io.File;

public class BookDBHelper extends SQLiteOpenHelper {

    final String DATABASE_NAME = "EBOOK.db";
    int DATABASE_VERSION = 7;

    /**
     * The book and bookmark tables. onUpgrade drops these along with the other tables created in
     * onCreate, so running onCreate again does not fail.
     */
    public static final String[] TABLES =
            {
                    "Book", "Bookmark"
            };

    /**
     * onCreate runs these first, in array order. The Bookmark column order here is the order
     * BookDBBookmark1.get reads by index. PagePercent is DOUBLE, so fractional positions are kept.
     */
    public static final String[] CREATE_TABLE_SQL =
            {
                    "CREATE TABLE Book (_id INTEGER PRIMARY KEY," +
                            "Code INTEGER," +					// 책코드
                            "uuid TEXT," +						// 책 고유 아이디
                            "FileName TEXT," +
                            "BookCover TEXT," +
                            "DownloadDate TEXT," +
                            "Title TEXT," +
                            "Creator TEXT," +
                            "Publisher TEXT," +
                            "Subject TEXT," +
                            "Rights TEXT," +
                            "Language TEXT," +
                            "Date TEXT," +
                            "Type TEXT," +
                            "BuyType TEXT," +
                            "FontName TEXT," +
                            "FontSize INTEGER DEFAULT 0," +
                            "ChapterIndex INTEGER DEFAULT 0," +
                            "PagePercent DOUBLE DEFAULT 0," +
                            "LastReadDate TEXT," +
                            "ReadCount INTEGER DEFAULT 0," +
                            "IsRent INTEGER DEFAULT 0," +
                            "IsSerial INTEGER DEFAULT 0," +		// 시리얼도서 / Default 값 0
                            "DueDate TEXT," +					// 도서 대여 기간
                            "IsCartoon INTEGER DEFAULT 0," +		// 도서 파일 타입 체크 / Default 값 0
                            "IsDeleted INTEGER DEFAULT 0," +		// 삭제 플레그(1:삭제, 0(default):사용)
                            "CurrentPage INTEGER DEFAULT 0," +
                            "ChpaterPath TEXT," +
                            "ChpaterCnt INTEGER DEFAULT 0," +
                            "CurrentCssSeq INTEGER DEFAULT 0," +
                            "stackNo TEXT," +
                            "ebFileNo TEXT," +
                            "fileVer TEXT," +
                            "prdNo TEXT" +
                            ")",
                    "CREATE TABLE Bookmark (_id INTEGER PRIMARY KEY," +
                            "BookCode INTEGER," +					// 책코드
                            "FileName TEXT," +
                            "CreateDate TEXT," +
                            "Description TEXT," +
                            "ChapterIndex INTEGER DEFAULT 0," +
                            "PageIndex INTEGER DEFAULT 0," +
                            "PagePercent DOUBLE DEFAULT 0," +
                            "Etc TEXT)"							// bookmark extra info
            };


    /**
     * The other tables the content provider reads and writes.
     */
    public static final String[] CREATE_PROVIDER_TABLE_SQL =
            {
                    "CREATE TABLE BOOK_INFO (_Book_Seq INTEGER PRIMARY KEY, BookCode INTEGER, Buy_Type TEXT, ChapterIndex INTEGER," +
                            " Creator TEXT, Date TEXT, DownLoad_Date TEXT, Expire_Date TEXT, ePubFileName TEXT, Language TEXT," +
                            " Publisher TEXT, Rights TEXT, Subject TEXT, Title TEXT, Type TEXT, UUID TEXT, OPFPath TEXT," +
                            " Prd_No TEXT, bitmapurl TEXT)",
                    "CREATE TABLE NAV_POINT (_id INTEGER PRIMARY KEY, ePubFileName TEXT, originalContent TEXT," +
                            " playOrder INTEGER, text TEXT, depth INTEGER, book_idx INTEGER)",
                    "CREATE TABLE FOLDER_INFO (_id INTEGER PRIMARY KEY, folder_no INTEGER, folder_name TEXT, last_epub_num TEXT)",
                    "CREATE TABLE FOLDER_BOOKS (_id INTEGER PRIMARY KEY, folder_id TEXT, folder_name TEXT, epub_num TEXT," +
                            " oder INTEGER, edit_date TEXT)",
                    "CREATE TABLE BOOK_IMAGE (_id INTEGER PRIMARY KEY, Book_idx INTEGER, image_data TEXT)",
                    "CREATE TABLE ENGINEINFO (_id INTEGER PRIMARY KEY, appVer TEXT, EngineVer TEXT)",
                    "CREATE TABLE BOOK_SYNC_INFO (_id INTEGER PRIMARY KEY, ebFileNo TEXT, stackSeq TEXT, fileSeq TEXT," +
                            " fileVer TEXT, currDeviceXml TEXT, readPageCnt TEXT, totalPageCnt TEXT)"
            };

    /**
     * Cached by getInstance and replaced whenever a call passes a context whose application
     * context is a different object.
     */
    private static BookDBHelper sInstance;

    /**
     * The context this helper was built with; getInstance compares it by reference to decide
     * whether to reuse sInstance.
     */
    private final Context mContext;

    /**
     * The one helper of the application, shared by the provider.
     */
    public static synchronized BookDBHelper getInstance(Context context)
    {
        // Only the application context is stored, so the cached helper never holds on to a
        // shorter-lived context such as an activity.
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new BookDBHelper(app);
        }
        return sInstance;
    }

    /**
     * Version 7. Raising it triggers onUpgrade, which drops every table, deleting every
     * stored book and bookmark.
     */
    public BookDBHelper(Context context)
    {
        super(context,	"EBOOK.db",	null, 7);
        mContext = context;
    }


    /**
     * Deletes the entries directly inside a fixed Books folder under the external storage root.
     * list() returns null when the folder is missing or unreadable, and then nothing happens.
     * File.delete does not recurse, so a non-empty subfolder stays, and its false result is
     * ignored.
     */
    public void removeFiles()
    {
        String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit" + "/.nomedia/Books/";

        File mFPath = null;
        String[] mListFile = null;

        mFPath = new File(mPath);

        mListFile = mFPath.list();
        if(mListFile != null) {

            for(int i=0; i< mListFile.length; i++) {
                File zipfile = null;
                // Names from list() are relative, so the folder path is prefixed; mPath already
                // ends in a slash.
                zipfile = new File(mPath + mListFile[i]);
                if (zipfile.exists()) {
                    zipfile.delete();
                }
            }
        }
    }
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        Logger.v("[DB]", "DatabaseHelper.onCreate() starting");
        // Runs before the tables are built, so every new database, including the rebuild done by
        // onUpgrade, starts with the book folder emptied.
        removeFiles();
        int nSize = CREATE_TABLE_SQL.length;
        for(int i=0; i<nSize; i++) {
            db.execSQL(CREATE_TABLE_SQL[i]);
        }

        String createChapterTableSql = "CREATE TABLE Chapter (_id INTEGER PRIMARY KEY," +
                "chapter_id TEXT," +
                "media_type TEXT," +
                "href TEXT ," +
                "book_idx INTEGER DEFAULT 0" +
                ");";

        db.execSQL(createChapterTableSql);


        String createNavigationTableSql = "CREATE TABLE NavPoint (_id INTEGER PRIMARY KEY," +
                "path TEXT," +
                "title TEXT," +
                "pagenum INTEGER," +
                "fontsize INTEGER," +
                "playorder INTEGER DEFAULT 0," +
                "book_idx INTEGER DEFAULT 0" +
                ");";

        db.execSQL(createNavigationTableSql);


        //파일탐색테이블
        String createBiscuitTableSql = "CREATE TABLE BOOKFILE_INFO (FILE_SEQ INTEGER PRIMARY KEY, Book_idx INTEGER, ChapterIndex INTEGER, FILE_PATH TEXT);";
        // Holds one row per content file of a book. Its FILE_SEQ is the key that BOOKPAGE_INFO and
        // PageMarkINFO refer to.
        db.execSQL(createBiscuitTableSql);

        //font테이블
        String createFontTableSql = "CREATE TABLE FONT_INFO (_id INTEGER PRIMARY KEY, FONT_NAME VARCHAR(128) );";
        db.execSQL(createFontTableSql);
        // 풀어헤친 css테이블
        String creataCssTableSq = "CREATE TABLE CSS_INFO(CSS_SEQ INTEGER PRIMARY KEY," +
                "Book_idx INTEGER," +
                "FONT_NAME VARCHAR(128)," +
                "FONT_SEQ INTEGER NOT NULL DEFAULT 0," +
                "FONT_SIZE  NUMBER NOT NULL DEFAULT 16," +
                "viewMODE CHAR(1) NOT NULL DEFAULT 'D'," +
                "orientation CHAR(1) NOT NULL DEFAULT 'L'," +
                "line_height NUMBER NOT NULL DEFAULT 100," +
                "line_width NUMBER NOT NULL DEFAULT 100," +
                "UNIQUE (Book_idx, FONT_NAME, FONT_SEQ, FONT_SIZE, viewMODE,orientation,line_height,line_width));";

        // The UNIQUE clause allows only one row per combination of book, font, size, view mode,
        // orientation, line height and line width, so each CSS_SEQ stands for one layout.
        // Repeating a plain INSERT of the same layout fails with a constraint error, and
        // Insert_CSSINFO does not fire.
        db.execSQL(creataCssTableSq);
        //책갈피 적는 테이블 ,텍스트선택에 필요한것.
        String creataPageMarkTableSq = "CREATE TABLE PageMarkINFO(_id INTEGER PRIMARY KEY," +
                "Book_idx INTEGER," +
                "FILE_SEQ INTEGER," +
                "CSS_SEQ INTEGER," +
                "NavSeq INTEGER," +
                "MarkTYPE  VARCHAR ," +//노트,형광펜,사전
                "ID VARCHAR ," +//아이디값
                "COLOR VARCHAR,"+
                "startpath VARCHAR,startoffset NUMBER," +
                "endpath VARCHAR,endoffset NUMBER," +
                "textData VARCHAR,"+
                "DELETESTATE CHAR(1)," +
                "Memo VARCHAR," +
                "offsetTop NUMBER," +
                "pageNo NUMBER," +
                "IsDel CHAR(1)," +
                "CREATE_DATE TEXT,"+
                "MODIFY_DATE TEXT);";


        // Holds one text mark per row; both triggers below copy its _id into PageMarkPage.
        db.execSQL(creataPageMarkTableSq);

        // PageMarkINFO 추가/삭제 시 PageMarkPage를 같이 맞춰주는 트리거 (one row per layout of the mark's book)
        final String createjumInsertTableTriggerSq =
                new StringBuilder().append("CREATE TRIGGER Insert_PAGEMARKINFO AFTER")
                        .append(" INSERT ON PageMarkINFO")
                        .append(" BEGIN INSERT INTO PageMarkPage")
                        .append(" SELECT new._id, new.Book_idx, CSS_SEQ,-1")
                        .append("  FROM BOOKPAGE_INFO where FILE_SEQ=new.FILE_SEQ ;")
                        .append("END;").toString();

        // After each mark insert, one PageMarkPage row is added for each BOOKPAGE_INFO row with
        // the mark's FILE_SEQ, using that row's CSS_SEQ and Page -1. Example: if file 7 has
        // layouts 3 and 5, a mark on file 7 gets the rows (id, book, 3, -1) and (id, book, 5, -1).
        // With no layout rows for the file yet, it gets none.
        db.execSQL(createjumInsertTableTriggerSq);


        final String createjumTableTriggerSq =
                new StringBuilder().append("CREATE TRIGGER DELETE_PAGEMARKINFO")
                        .append(" AFTER DELETE ON PageMarkINFO")
                        .append( " BEGIN")
                        .append(" DELETE FROM PageMarkPage WHERE _id=OLD._id ;")
                        .append("END;").toString();

        // Deleting a mark removes all of its per-layout PageMarkPage rows, which carry the mark's
        // _id.
        db.execSQL(createjumTableTriggerSq);


        final String createBookFontSql = "CREATE TABLE BOOKPAGE_INFO(FILE_SEQ INTEGER," +
                "CSS_SEQ INTEGER," +
                "TotalPage NUMBER NOT NULL DEFAULT 0, " +
                "Book_idx INTEGER," +
                "FILE_PATH TEXT," +
                "ChapterIndex INTEGER," +
                "PageCount NUMBER NOT NULL DEFAULT -1," +
                "prevChapterPageTotalCount NUMBER NOT NULL DEFAULT 0," +
                "SumPageCount NUMBER NOT NULL DEFAULT 0," +
                "FOREIGN KEY(FILE_SEQ) REFERENCES BOOKFILE_INFO(FILE_SEQ)," +
                "FOREIGN KEY(CSS_SEQ) REFERENCES CSS_INFO(CSS_SEQ));";
        // Holds one row per file and layout. The trigger below inserts TotalPage as -1, and
        // PageCount defaults to -1. The FILE_SEQ and CSS_SEQ pair is not declared unique.
        db.execSQL(createBookFontSql);
        // CSS 정보가 추가될때, 파일별/책갈피별 페이지 정보를 같이 넣어줌 (for the files and marks of the same book).

        final String createInsertTableTriggerSql =
                new StringBuilder().append("CREATE TRIGGER Insert_CSSINFO")
                                   .append(" AFTER INSERT ON CSS_INFO")
                                   .append(" BEGIN INSERT INTO BOOKPAGE_INFO (FILE_SEQ, CSS_SEQ, TotalPage, Book_idx, FILE_PATH, ChapterIndex)")
                                   .append(" SELECT FILE_SEQ, new.CSS_SEQ ,-1, Book_idx, FILE_PATH, ChapterIndex")
                                   .append("  FROM BOOKFILE_INFO WHERE Book_idx=new.Book_idx;")
                                   .append( "INSERT INTO PageMarkPage SELECT _id, Book_idx, new.CSS_SEQ, -1 FROM PageMarkINFO WHERE Book_idx=new.Book_idx;" )
                                   .append("END;").toString();
        // When a layout is added, every file of the same book gets a BOOKPAGE_INFO row for it and
        // every mark of the book gets a PageMarkPage row, all with -1 pages. Example: one new
        // CSS_INFO row for a book with 4 files and 2 marks adds 4 BOOKPAGE_INFO rows and 2
        // PageMarkPage rows.
        db.execSQL(createInsertTableTriggerSql);



        final String createPageMarkPageTableSql =
                new StringBuilder().append("CREATE TABLE PageMarkPage(_id INTEGER,")
                        .append("Book_idx INTEGER,")
                        .append("CSS_SEQ INTEGER,")
                        .append("Page NUMBER, ")
                        .append("FOREIGN KEY(_id) REFERENCES PageMarkINFO(_id),")
                        .append("FOREIGN KEY(CSS_SEQ) REFERENCES CSS_INFO(CSS_SEQ));").toString();

        // PageMarkPage has no primary key, because a mark's _id repeats once per layout. Both
        // triggers insert Page as -1.
        db.execSQL(createPageMarkPageTableSql);

        // The provider tables come last. They appear in onUpgrade's drop list, as does every table
        // created above.
        for (String sql : CREATE_PROVIDER_TABLE_SQL) {
            db.execSQL(sql);
        }
        // the start-up reads the engine version of row 1
        db.execSQL("INSERT INTO ENGINEINFO (_id, appVer, EngineVer) VALUES (?, ?, ?)", new Object[] { 1, "", "0" });

        Logger.v("[DB]", "DatabaseHelper.onCreate() finished");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // The upgrade throws away all stored data, then rebuilds the schema.
        for(int i=0; i<TABLES.length; i++)
        {
            // DROP TABLE IF EXISTS lets the upgrade run even when a table was never created.
            // SQLite drops a table's triggers along with it, so onCreate can recreate them under
            // the same names.
            db.execSQL("DROP TABLE IF EXISTS " + TABLES[i]);
        }
        // Must name every table that onCreate creates apart from TABLES. A table left out would
        // survive the drop, and its CREATE TABLE in onCreate would then fail.
        String[] otherTables = { "Chapter", "NavPoint", "BOOKFILE_INFO", "FONT_INFO", "CSS_INFO",
                "PageMarkINFO", "BOOKPAGE_INFO", "PageMarkPage", "BOOK_INFO", "NAV_POINT", "FOLDER_INFO",
                "FOLDER_BOOKS", "BOOK_IMAGE", "ENGINEINFO", "BOOK_SYNC_INFO" };
        for (String table : otherTables) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }

        // Rebuilds the empty schema and reseeds ENGINEINFO row 1; through removeFiles it also
        // deletes the stored book files.
        onCreate(db);
    }
}
