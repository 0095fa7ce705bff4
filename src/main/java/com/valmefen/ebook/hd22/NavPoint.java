package com.valmefen.ebook.hd22;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 목차정보 클래스
 */
public class NavPoint implements Parcelable {
	
	/** 타이틀 */
	private String title;
	/** 경로 */
	private String path;
	/** 페이지 번호 */
	private String pagenum;
	/** full path */
	private String fullpath;
	/** play order */
	private int playorder;
	/** 내비게이션 순서 */
	private String navSeq;
	
	/** 정렬되지 않은 navpoint */
	private String originContent;
	/** 정렬된 navpoint */
	private String content;
	
	/** 권한 */
	public static final String AUTHORITY = "com.valmefen.ebook.hd22";
	/** 테이블명 */
	public static final String TABLE = "NavPoint";
	/** Uri */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	/** 네비게이션 Uri */
	public static final Uri NAVPOINT_CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/navipoints");
	/**
	 * The same authority strings are also built in Nav_point and PageMarkPage, so a change must be
	 * matched there.
	 */
	public static final String NAVPOINT_AUTHORITY = AUTHORITY + "/navipoints";
	public static final String NAVPOINTORDER_AUTHORITY = AUTHORITY + "/navipointorders";
	/** playOrder */
	public static final String PLAYORDER = "playorder";
	/** ePubFileName */
	public static final String EPUBFILENAME = "ePubFileName";
	/** bookIdx */
	public static final String BOOK_IDX = "book_idx";
	/** identifier */
	public static final String IDENTIFIER = "Identifier ";
	/** text */
	public static final String TEXT = "text";
	/** depth */
	public static final String DEPTH = "depth";
	/** originalContent */
	public static final String ORIGINALCONTENT = "originalContent";
	/** 목차 인덱스 */
	public static final String NAVINDEX = "NavIndex";
	/** nav_seq */
	public static final String NAV_SEQ = "_id";
	/** fontsize */
	public static final String FONTSIZE = "fontsize";
	/** 제목 */
	public static final String TITLE = "title";
	/** 경로 */
	public static final String PATH = "path";
	/** 페이지번호 */
	public static final String PAGENUM = "pagenum";

	/**
	 * 생성자
	 */
	public NavPoint(){}
	
	/**
	 * get nav sequence
	 * @return
	 */
	public String getNavSeq() {
		return navSeq;
	}
	/**
	 * set nav sequence
	 * @param navSeq
	 */
	public void setNavSeq(String navSeq) {
		this.navSeq = navSeq;
	}
	/**
	 * get origin content
	 * @return
	 */
	public String getOriginContent() {
		return originContent;
	}
	/**
	 * set origin content
	 * @param originContent
	 */
	public void setOriginContent(String originContent) {
		this.originContent = originContent;
	}
	/**
	 * 이름을 가져온다.
	 * @return
	 */
	public String getContent() {
		return content;
	}
	/**
	 * 이름을 설정한다.
	 * @param content
	 */
	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * 제목을 입력한다.
	 * @param title
	 */
	public void setTitle(String title){
		this.title = title;
	}
	/**
	 * 제목을 가져온다.
	 * @return
	 */
	public String getTitle(){
		return title;
	}
	/**
	 * 경로를 설정한다.
	 * @param path
	 */
	public void setPath(String path){
		this.path = path;
	}
	
	/**
	 * 경로를 가져온다.
	 * @return 경로
	 */
	public String getPath(){
		return path;
	}
	
	/**
	 * 페이지번호를 설정한다.
	 * @param pagenum
	 */
	public void setPagenum(String pagenum){
		this.pagenum = pagenum;
	}
	
	/**
	 * 페이지번호를 가져온다.
	 * @return
	 */
	public String getPagenum(){
		return pagenum;
	}
	
	/**
	 * full path를 설정한다.
	 * @param fullpath
	 */
	public void setFullpath(String fullpath){
		this.fullpath = fullpath;
	}
	
	/**
	 * full path를 가져온다.
	 * @return
	 */
	public String getFullpath(){
		return fullpath;
	}
	
	/**
	 * play order를 설정한다.
	 * @param playorder
	 */
	public void setPlayorder(int playorder) {
		this.playorder = playorder;
	}
	
	/**
	 * play order를 가져온다.
	 * @return
	 */
	public int getPlayorder() {
		return playorder;
	}


	@Override
	public int describeContents() {
		// No file descriptors are written to the parcel.
		return 0;
	}

	/**
	 * Only title, path, pagenum, fullpath and playorder are parceled, in this order. navSeq,
	 * content and originContent come back null after unparceling.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(path);
		dest.writeString(pagenum);
		dest.writeString(fullpath);
		dest.writeInt(playorder);
	}

    /**
     * Parcelable requires this static CREATOR to rebuild instances.
     */
    public static final Creator<NavPoint> CREATOR = new Creator<NavPoint>() {
        @Override
        public NavPoint createFromParcel(Parcel in) {
            return new NavPoint(in);
        }

        @Override
        public NavPoint[] newArray(int size) {
            return new NavPoint[size];
        }
    };

    /**
     * The reads must keep the same order and types as writeToParcel.
     */
    private NavPoint(Parcel in) {
        title = in.readString();
        path = in.readString();
        pagenum = in.readString();
        fullpath = in.readString();
        playorder = in.readInt();
    }
}
