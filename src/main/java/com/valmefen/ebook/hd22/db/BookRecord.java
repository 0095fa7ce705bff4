/*
 * Holds one Book row's values, with one field per column from Code through IsDeleted and no field
 * for _id or for the columns after IsDeleted.
 */
package com.valmefen.ebook.hd22.db;

public class BookRecord {
    public int code;

    public String uuid;
    public String filename;
    public String bookcover;

    public String downloaddate;

    public String title;		// 타이틀
    public String creator;		// 크리에이터(저자)
    public String publisher;	// 출판사
    public String subject;		// 주제*
    public String rights;		// 저~~작권
    public String language;		// 언어*
    public String date;			// 발매일*
    public String type;			// 책 타입(nomarl, comic, ...)
    public String buytype;

    public String fontname;
    public int fontsize;
    public int chapterindex;
    public double pagepercent;

    public String lastreaddate;
    public int readcount;
    public int isrent;
    public int isserial;
    public String duedate;
    public int iscartoon;
    /**
     * Mirrors IsDeleted, where 1 means deleted and the default 0 means in use.
     */
    public int isdeleted;
}
