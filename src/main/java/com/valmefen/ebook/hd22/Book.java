/*
 * Parcelable holder for one EPUB book's parsed metadata, spine lists and navigation points, plus
 * the provider URIs and Book table column names used elsewhere. Objects are filled through the
 * setters and passed between components as Parcels. writeToParcel and the private Parcel
 * constructor must handle fields in exactly the same order, or values land in the wrong fields.
 * idx is not parceled, so a copy built from a Parcel has idx 0.
 */
package com.valmefen.ebook.hd22;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Book implements Parcelable {

	/**
	 * All the URIs below share this authority with the other info classes, so one content provider
	 * serves every path.
	 */
	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	public static final String BOOKTABLE = "Book";
	public static final String BOOK_AUTHORITY = AUTHORITY + "/books"; 
	public static final String SELECT_BOOK_AUTHORITY = AUTHORITY + "/select_folder_infos"; 
	public static final String SEARCH_BOOK_AUTHORITY = AUTHORITY + "/search_folder_infos"; 
	public static final Uri BOOK_CONTENT_URI = Uri.parse("content://" + BOOK_AUTHORITY);
	public static final Uri SELECT_BOOK_CONTENT_URI = Uri.parse("content://" + SELECT_BOOK_AUTHORITY);
	public static final Uri SEARCH_BOOK_CONTENT_URI = Uri.parse("content://" + SEARCH_BOOK_AUTHORITY);
	
	/**
	 * Column names of the Book table; the column constants are separate from the Java fields below
	 * and are not parceled.
	 */
	public static final String IDX = "_id";
	public static final String TABLE = "Book";
	public static final String FILENAME = "FileName";
	public static final String CHPATERPATH = "ChpaterPath";
	public static final String STATCKNO = "stackNo";
	public static final String PRDNO = "prdNo";
	public static final String FILEVER = "fileVer";  
	public static final String ISSERIAL = "IsSerial";
	public static final String UUID ="uuid" ;
	public static final String CHAPTERINDEX = "ChapterIndex";
	public static final String CURRENTPAGE = "CurrentPage";
	public static final String PAGEPERCENT = "PagePercent";
	public static final String READCOUNT ="ReadCount" ;
	public static final String DOWNLOADDATE = "DownloadDate";
	public static final String ISDELETED = "IsDeleted"; 
	public static final String CHPATERCNT ="ChpaterCnt" ;	
	
	public static final String LASTREADDATE = "LastReadDate"; 
	public static final String ISCARTOON = "IsCartoon"; 
	public static final String BOOKCOVER = "BookCover";
	public static final String FONTNAME = "FontName";
	public static final String FONTSIZE = "FontSize";
	public static final String CODE = "Code";
	public static final String CURRENTCSSSEQ = "CurrentCssSeq";
	public static final String TYPE = "Type";
	public static final String DUEDATE = "DueDate";
	public static final String ISRENT = "IsRent";
	public static final String EBFILENO = "ebFileNo";
	public static final String BUYTYPE = "BuyType";
	public static final String TITLE = "Title";
	public static final String CREATOR1 = "Creator";
	public static final String PUBLISHER = "Publisher";
	public static final String DATE = "Date";
	public static final String SUBJECT = "Subject";
	public static final String RIGHTS = "Rights";
	public static final String LANGUAGE = "Language";
	
	
	
	private String type;
	private String title;
	private String creator;
	private String someStatement;
	private String date;
	private String right;
	private String identifier;
	private String language;
	private String publisher;
	private String subject;
	/**
	 * Raw maps are public and replaced wholesale when read from a Parcel, so references held
	 * before unparcelling no longer point to the live data.
	 */
	public HashMap chapter = new HashMap();
	public HashMap titleMap = new HashMap();
	private String author;
	private String opfpath;
	private String rootpath;
	/**
	 * Field initializers run before the Parcel constructor body, so these lists already exist when
	 * readList appends to them.
	 */
	private List opfList = new ArrayList();
	private ArrayList oderList = new ArrayList();
	private ArrayList navpointList = new ArrayList();
	/**
	 * Database row id; not part of the Parcel.
	 */
	private long idx;

	public Book() {

	}

	/**
	 * Reads in the same order writeToParcel writes; adding a field means changing both methods at
	 * the same position.
	 */
	private Book(Parcel in) {
		
		title = in.readString();
		type = in.readString();
		creator = in.readString(); 	 
		someStatement = in.readString();
		publisher= in.readString();
		date = in.readString();
		subject = in.readString();
		right = in.readString();
		identifier = in.readString();
		language = in.readString();
		chapter = in.readHashMap(null);
		author = in.readString();
		titleMap = in.readHashMap(null);
		opfpath = in.readString();
		rootpath = in.readString();

		in.readList(opfList, null);
		in.readList(oderList, null);

		// NavPoint's loader is passed so the navigation point objects can be rebuilt from the
		// Parcel.
		ClassLoader loader = NavPoint.class.getClassLoader();

		in.readList(navpointList, loader);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return author;
	}
	
	/**
	 * Logs each path it receives before storing it.
	 */
	public void setOpfpath(String opfpath) {
		Logger.i("BOOKPATH"   , "  opfpath  " + opfpath);
		this.opfpath = opfpath;
	}

	public String getOpfpath() {
		return opfpath;
	}
	
	public void setRootpath(String rootpath) {
		this.rootpath = rootpath;
	}

	public String getRootpath() {
		return rootpath;
	}
	
	public void setOpfList(List opfList) {
		this.opfList = opfList;
	}

	public List getOpfList() {
		return opfList;
	}
	
	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreator() {
		return creator;
	}
	
	public void setSomeStatement(String someStatement) {
		this.someStatement = someStatement;
	}

	public String getSomeStatement() {
		return someStatement;
	}
	
	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}
	
	public void setRight(String right) {
		this.right = right;
	}

	public String getRight() {
		return right;
	}
	
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}
	
	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}
	
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getPublisher() {
		return publisher;
	}
	
	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubject() {
		return subject;
	}

	
	/**
	 * Android finds this static CREATOR by name to rebuild Book objects and arrays from Parcels.
	 */
	public static final Parcelable.Creator<Book> CREATOR = new Parcelable.Creator<Book>() {
		public Book createFromParcel(Parcel in) {
			return new Book(in);
		}

		public Book[] newArray(int size) {
			return new Book[size];
		}
	};

	/**
	 * 0 means the Parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * title comes first and type second; the private constructor reads in exactly this order.
	 */
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(title);
		dest.writeString(type);
		dest.writeString(creator);
		dest.writeString(someStatement);
		dest.writeString(publisher);
		dest.writeString(date);
		dest.writeString(subject);
		dest.writeString(right);
		dest.writeString(identifier);
		dest.writeString(language);
		dest.writeMap(chapter);
		dest.writeString(author);
		dest.writeMap(titleMap);
		dest.writeString(opfpath);
		dest.writeString(rootpath);
		dest.writeList(opfList);
		dest.writeList(oderList);

		dest.writeList(navpointList);

	}

	public void setOderList(ArrayList oderList) {
		this.oderList = oderList;
	}

	public ArrayList getOderList() {
		return oderList;
	}

	public void setNavpointList(ArrayList navpointList) {
		this.navpointList = navpointList;
	}

	public ArrayList getNavpointList() {

		return navpointList;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setIdx(long idx) {
		this.idx = idx;
	}

	public long getIdx() {
		return idx;
	}
	
}
