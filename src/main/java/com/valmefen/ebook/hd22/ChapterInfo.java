/*
 * Holds one chapter file's data within a book: book index, file sequence, path, page count and two
 * running page totals, plus optional text. Android components pass it to each other as a
 * Parcelable, and writeToParcel and the private Parcel constructor must handle the fields in the
 * same order. The text field is not parceled, so a copy rebuilt from a Parcel has text null.
 */
package com.valmefen.ebook.hd22;

import android.os.Parcel;
import android.os.Parcelable;

public class ChapterInfo implements Parcelable {

	private int bookIdx;
	private int fileSeq;
	private String filePath;
	private int pageCount;
	private int prevPgaeTotalCount;	// 이전 페이지까지의 누적값.
	private int sumPageCount;		// 현재 페이지의 누적값.
	
	private String text; 
	
	public ChapterInfo() {
		
	}
	
	public int getBookIdx() {
		return bookIdx;
	}

	public void setBookIdx(int bookIdx) {
		this.bookIdx = bookIdx;
	}

	public int getFileSeq() {
		return fileSeq;
	}

	public void setFileSeq(int fileSeq) {
		this.fileSeq = fileSeq;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPrevPgaeTotalCount() {
		return prevPgaeTotalCount;
	}

	public void setPrevPgaeTotalCount(int prevPgaeTotalCount) {
		this.prevPgaeTotalCount = prevPgaeTotalCount;
	}

	public int getSumPageCount() {
		return sumPageCount;
	}

	public void setSumPageCount(int sumPageCount) {
		this.sumPageCount = sumPageCount;
	}

	/**
	 * Builds a debug string of the parceled fields with a comma before each, e.g. ", bookIdx=3,
	 * fileSeq=1, ..."; text is not included.
	 */
	public String log() {
		String ret = "";
		ret += ", bookIdx=" + bookIdx;
		ret += ", fileSeq=" + fileSeq;
		ret += ", filePath=" + filePath;
		ret += ", pageCount=" + pageCount;
		ret += ", prevPgaeTotalCount=" + prevPgaeTotalCount;
		ret += ", sumPageCount=" + sumPageCount;
		return ret;
	}

	/**
	 * Zero because no file descriptors are written to the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	// Parcelable
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the wire format: int, int, String, int, int, int. The constructor
		// below reads in exactly this order, so reordering or adding a field needs the same change
		// there.
		dest.writeInt(bookIdx);
		dest.writeInt(fileSeq);
		dest.writeString(filePath);
		dest.writeInt(pageCount);
		dest.writeInt(prevPgaeTotalCount);
		dest.writeInt(sumPageCount);
	}

	/**
	 * Static creator that Android uses to rebuild single instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<ChapterInfo> CREATOR = new Parcelable.Creator<ChapterInfo>() {
		public ChapterInfo createFromParcel(Parcel in) {
			return new ChapterInfo(in);
		}

		public ChapterInfo[] newArray(int size) {
			return new ChapterInfo[size];
		}
	};

	/**
	 * Reads the fields back in writeToParcel's order; text stays null.
	 */
	private ChapterInfo(Parcel in) {
		bookIdx = in.readInt();
		fileSeq = in.readInt();
		filePath = in.readString();
		pageCount = in.readInt();
		prevPgaeTotalCount = in.readInt();
		sumPageCount = in.readInt();
	}

	public void setText(String string) {
		this.text = string;
	}
	
	public String getText() {
		return this.text;
	}
}
