package com.valmefen.ebook.hd22.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.valmefen.ebook.hd22.Logger;

import java.io.File;

public class BookDBHelper extends SQLiteOpenHelper {

    /**
     * The name and version fields are unused. The constructor passes the literals, so a version
     * change must be made there.
     */
    final String DATABASE_NAME = "EBOOK.db";
    int DATABASE_VERSION = 7;

    /**
     * The only tables onUpgrade drops. The other tables created in onCreate survive an upgrade, so
     * running onCreate again on them would fail.
     */
    public static final String[] TABLES =
            {
                    "Book", "Bookmark"
            };

    public static final String[] CREATE_TABLE_SQL =
            {
                    "CREATE TABLE Book (IDX INTEGER PRIMARY KEY," +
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
                            "IsDeleted INTEGER DEFAULT 0" +		// 삭제 플레그(1:삭제, 0(default):사용)
                            ")",
                    "CREATE TABLE Bookmark (IDX INTEGER PRIMARY KEY," +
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
     * Version 7. Raising it triggers onUpgrade, which drops Book and Bookmark, deleting every
     * stored book and bookmark.
     */
    public BookDBHelper(Context context)
    {
        super(context,	"EBOOK.db",	null, 7);
    }


    /**
     * Deletes every file directly under the Books directory on external storage. Subdirectories
     * are only deleted if they are empty. A missing directory gives a null list and nothing
     * happens.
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
        // A fresh database starts with no book files, so files left over from a previous database
        // are removed first.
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
        String createBiscuitTableSql = "CREATE TABLE BOOKFILE_INFO (_id INTEGER PRIMARY KEY);";
        db.execSQL(createBiscuitTableSql);

        //font테이블
        String createFontTableSql = "CREATE TABLE FONT_INFO (_id INTEGER PRIMARY KEY, FONT_NAME VARCHAR(128) );";
        db.execSQL(createFontTableSql);
        // 풀어헤친 css테이블
        String creataCssTableSq = "CREATE TABLE CSS_INFO(_id INTEGER PRIMARY KEY," +
                "FONT_SEQ INTEGER NOT NULL DEFAULT 0," +
                "FONT_SIZE  NUMBER NOT NULL DEFAULT 16," +
                "viewMODE CHAR(1) NOT NULL DEFAULT 'D'," +
                "orientation CHAR(1) NOT NULL DEFAULT 'L'," +
                "line_height NUMBER NOT NULL DEFAULT 100," +
                "line_width NUMBER NOT NULL DEFAULT 100," +
                "UNIQUE (FONT_SEQ, FONT_SIZE, viewMODE,orientation,line_height,line_width));";

        db.execSQL(creataCssTableSq);
        //책갈피 적는 테이블 ,텍스트선택에 필요한것.
        String creataPageMarkTableSq = "CREATE TABLE PageMarkINFO(_id INTEGER PRIMARY KEY," +
                "FILE_SEQ INTEGER," +
                "MarkTYPE  VARCHAR ," +//노트,형광펜,사전
                "ID VARCHAR ," +//아이디값
                "COLOR VARCHAR"+
                "startpath VARCHAR,startoffset NUMBER," +
                "endpath VARCHAR,endoffset NUMBER," +
                "textData VARCHAR,"+
                "DELETESTATE CHAR(1)," +
                "Page NUMBER,"+
                "CREATE_DATE TEXT,"+
                "MODIFY_DATE TEXT);";


        db.execSQL(creataPageMarkTableSq);

        // PageMarkINFO 추가/삭제 시 PageMarkPage를 같이 맞춰주는 트리거
        final String createjumInsertTableTriggerSq =
                new StringBuilder().append("CREATE TRIGGER Insert_PAGEMARKINFO BEFORE")
                        .append(" INSERT ON PageMarkINFO")
                        .append(" BEGIN INSERT INTO PageMarkPage")
                        .append(" SELECT new._id, CSS_SEQ,-1")
                        .append("  FROM BOOKPAGE_INFO where FILE_SEQ=new.FILE_SEQ ;")
                        .append("END;").toString();

        db.execSQL(createjumInsertTableTriggerSq);


        // Removes the mark's per-layout pages when the mark itself is deleted.
        final String createjumTableTriggerSq =
                new StringBuilder().append("CREATE TRIGGER DELETE_PAGEMARKINFO")
                        .append(" AFTER DELETE ON PageMarkINFO")
                        .append( " BEGIN")
                        .append(" DELETE FROM PageMarkPage WHERE _id=OLD._id ;")
                        .append("END;").toString();

        db.execSQL(createjumTableTriggerSq);


        final String createBookFontSql = "CREATE TABLE BOOKPAGE_INFO(FILE_SEQ INTEGER," +
                "CSS_SEQ INTEGER," +
                "TotalPage NUMBER NOT NULL DEFAULT 0, " +
                "FOREIGN KEY(FILE_SEQ) REFERENCES BOOKFILE_INFO(_id)," +
                "FOREIGN KEY(CSS_SEQ) REFERENCES CSS_INFO(_id));";
        db.execSQL(createBookFontSql);
        // CSS 정보가 추가될때, 파일별/책갈피별 페이지 정보를 같이 넣어줌.

        final String createInsertTableTriggerSql =
                new StringBuilder().append("CREATE TRIGGER Insert_CSSINFO")
                                   .append(" AFTER INSERT ON CSS_INFO")
                                   .append(" BEGIN INSERT INTO BOOKPAGE_INFO")
                                   .append(" SELECT _id, new._id ,-1")
                                   .append("  FROM BOOKFILE_INFO;")
                                   .append( "INSERT INTO PageMarkPage SELECT _id, new._id, -1 FROM PageMarkINFO;" )
                                   .append("END;").toString();
        db.execSQL(createInsertTableTriggerSql);



        final String createPageMarkPageTableSql =
                new StringBuilder().append("CREATE TABLE PageMarkPage(MarkSeQ INTEGER,")
                        .append("CSS_SEQ INTEGER,")
                        .append("Page NUMBER, ")
                        .append("FOREIGN KEY(MarkSeQ) REFERENCES PageMarkINFO(_id),")
                        .append("FOREIGN KEY(CSS_SEQ) REFERENCES CSS_INFO(_id));").toString();

        db.execSQL(createPageMarkPageTableSql);

        Logger.v("[DB]", "DatabaseHelper.onCreate() finished");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // The upgrade throws away all book and bookmark data, then rebuilds the schema.
        for(int i=0; i<TABLES.length; i++)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLES[i]);
        }

        onCreate(db);
    }
}
