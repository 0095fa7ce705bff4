/*
 * Reports a download status for one stacked file, using a method code the caller passes in rather
 * than a fixed one. The reply is parsed into mResult, and prdNo and bitmapurl are copied from
 * static fields on HttpRequest at parse time, so they reflect whatever HttpRequest holds when
 * parseResult runs.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import com.valmefen.ebook.hd22.xmlparser.HttpXMLCommon;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;

import java.util.Hashtable;

public class BookDownloadStatus extends BookHttpInterface {
	String mmethod;
	String mstackno;
	String mfileno;
	Context mctx;
	HttpXMLCommon mResult;
	String prdNo;
	String bitmapurl;

	public String getPrdNo() {
		return prdNo;
	}

	public void setPrdNo(String s) {
		prdNo = s;
	}
	
	public String getBitmapurl() {
		return bitmapurl;
	}
	
	public void setBitmapurl(String s) {
		bitmapurl = s;
	}

	/**
	 * The context given here is replaced by the one passed to Do.
	 */
	public BookDownloadStatus(String method, String puid, String no,
			String stackno, String fileno, Context ctx) {
		mmethod = method;
		mpuid = puid;
		mno = no;
		mstackno = stackno;
		mfileno = fileno;
		mctx = ctx;
	}

	public boolean Do(Context ctx) {
		mctx = ctx;

		if (mpuid.length() == 0 || mno.length() == 0 || mstackno.length() == 0
				|| mfileno.length() == 0)
			return false;
		Hashtable<String, String> hash = new Hashtable<String, String>();
		hash.put("_method", mmethod);
		hash.put("puid", mpuid);
		hash.put("memberNo", mno);
		hash.put("stackNo", mstackno);
		hash.put("ebFileNo", mfileno);
		
		return super.Do(hash);
	}

	@Override
	protected boolean parseResult(String s) {
		mResult = HttpXMLResponseParser.parseCommon(mctx, s);
		merrcode = mResult.mcode;
		setPrdNo(HttpRequest.PRDNO);
		setBitmapurl(HttpRequest.EBIMAGURL);		
		mbsuccess = false;
		// Only 200 and 201 count as success.
		if (merrcode.equals("200") || merrcode.equals("201"))
			mbsuccess = true;

		return mbsuccess;
	}
}
