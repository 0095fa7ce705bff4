/*
 * Fetches download details for one stacked file with method OZ0020 and reports the outcome to a
 * Handler rather than by return value. Do1(Context) checks the ids, builds the parameter table and
 * calls Do1(Hashtable), which on API level 11 and up encodes the form and posts it on an
 * AsyncTask, and on older levels posts synchronously on the calling thread. Either way parseResult
 * fills mResult, and a message with what 2222 and a boolean "DO" goes to the handler. setHandler
 * must be called before Do1, since every path sends to mProgressHandler.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLBookDownload;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BookGetDownloadInfo extends BookHttpInterface {
	String mstackno;
	String mfileno;
	Context mctx;
	HttpXMLBookDownload mResult;
	Handler mProgressHandler;
	HttpData adata;

	public BookGetDownloadInfo(String puid, String no, String stackno,
			String fileno) {
		mpuid = puid;
		mno = no;
		mstackno = stackno;
		mfileno = fileno;
	}

	/**
	 * Null and empty ids both end with a "DO" false message and no request.
	 */
	public void Do1(Context ctx) {

		mctx = ctx;
		if (mpuid == null || mno == null || mstackno == null || mfileno == null) {
			Message update_Msg = new Message();
			update_Msg.what = 2222;
			Bundle bu = new Bundle();
			bu.putBoolean("DO", false);
			update_Msg.setData(bu);
			mProgressHandler.sendMessage(update_Msg);
			return;
		}
		if (mpuid.length() == 0 || mno.length() == 0 || mstackno.length() == 0
				|| mfileno.length() == 0) {
			Message update_Msg = new Message();
			update_Msg.what = 2222;
			Bundle bu = new Bundle();
			bu.putBoolean("DO", false);
			update_Msg.setData(bu);
			mProgressHandler.sendMessage(update_Msg);
			return;
		}
		Hashtable<String, String> hash = new Hashtable<String, String>();
		hash.put("_method", "OZ0020");
		hash.put("puid", mpuid);
		hash.put("memberNo", mno);
		hash.put("stackNo", mstackno);
		hash.put("ebFileNo", mfileno);

		Do1(hash);

	}


	@Override
	protected void Do1(Hashtable<String, String> h) {
		// This overload always posts to the plain HTTP address and never picks HTTPS the way
		// BookHttpInterface.Do can.
		String url = "http://mb.bookstore.example/ebook/TerminalOzInterface.do";
		try {
			// From API level 11 Android rejects network calls on the main thread by default, so
			// there the post runs on an AsyncTask.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				StringBuffer data = new StringBuffer();
				Enumeration<String> keys = h.keys();
				while (keys.hasMoreElements()) {
					String key = keys.nextElement();
					// Each key and value is URL-encoded as euc-kr and pairs are joined with '&';
					// Hashtable enumeration order is unspecified, so {puid=a, memberNo=b} may
					// become "memberNo=b&puid=a".
					data.append(URLEncoder.encode(key, "euc-kr"))
							.append("=")
							.append(URLEncoder.encode(h.get(key), "euc-kr"));
					if (keys.hasMoreElements())
						data.append("&");
				}
				new MyAsyncTask().execute(url, data.toString());
				
			} else {
				
				// Here the request blocks the calling thread, and any exception from the post or
				// the parse is only printed, so no message reaches the handler.
				HttpData adata = HttpRequest.post(url, h);
				boolean retrievalResult = false;
				retrievalResult = parseResult(adata.content);
				Message update_Msg = new Message();
				update_Msg.what = 2222;
				Bundle bu = new Bundle();
				bu.putBoolean("DO", retrievalResult);
				update_Msg.setData(bu);
				mProgressHandler.sendMessage(update_Msg);
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
    
	}

	@Override
	public boolean Do(Context ctx) {
		return false;
	}
	
	private class MyAsyncTask extends AsyncTask<String, String, HttpData> {
		
		@Override
		protected void onPreExecute() {
			
		}
		
		@Override
		protected HttpData doInBackground(String... params) {
			// Writes params[1] as the form body to params[0] with a 5 s connect and 7 s read
			// timeout, copies headers and Set-Cookie entries into an HttpData, and reads the body
			// as euc-kr into content.
			URLConnection con = null;
			BufferedReader rd = null;
			StringBuffer ret = new StringBuffer();
			HttpData dat = new HttpData();
			OutputStreamWriter wr = null;
			try {
				URL url = new URL(params[0]);
				con = url.openConnection();
				con.setDoOutput(true);
				con.setConnectTimeout(5000);
				con.setReadTimeout(7000);			
				
				wr = new OutputStreamWriter(con.getOutputStream(), "euc-kr");
				wr.write(params[1]);
				wr.flush();
				
				Map<String, List<String>> headers = con.getHeaderFields();
				Set<String> headerkeyset = headers.keySet();
				Iterator<String> keyIterator = headerkeyset.iterator();
				String key = null;
				while (keyIterator.hasNext()) {

					key = keyIterator.next();
					// URLConnection lists the status line under a null key, so null keys are
					// skipped.
					if (key != null) {
						dat.headers.put(key, headers.get(key).toString());
						if (key.equals("set-cookie") || key.equals("Set-Cookie")) {
							dat.cookies.put(key, headers.get(key).toString());
						}
					}
				}

				rd = new BufferedReader(new InputStreamReader(con.getInputStream(), "euc-kr"));
				String line;
				while ((line = rd.readLine()) != null) {
					ret.append(line);
					if (line.contains("<prdNo>")) {
					}
					if (line.contains("<ebImgUrl>")) {
						line.substring(line.indexOf("<ebImgUrl>"),
								line.indexOf("</ebImgUrl>"));
					}
				}
				wr.close();
				rd.close();
			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("ERROR","ERROR IN CODE:"+e.getMessage());
				return null;
			}
			dat.content = ret.toString();
			return dat;
		}
		
		@Override
		protected void onPostExecute(HttpData result) {
			// A null result skips parsing, so the handler gets "DO" false.
			boolean retrievalResult = false;
			if (result != null)
				retrievalResult = parseResult(result.content);
			Message update_Msg = new Message();
			update_Msg.what = 2222;
			Bundle bu = new Bundle();
			bu.putBoolean("DO", retrievalResult);
			update_Msg.setData(bu);
			mProgressHandler.sendMessage(update_Msg);
		}
		
	}

	@Override
	protected boolean parseResult(String s) {
		mResult = HttpXMLResponseParser.parseDownload(mctx, s);
		merrcode = mResult.mcode;
		
		mbsuccess = false;
		if (merrcode.equals("200") || merrcode.equals("201"))
			mbsuccess = true;
		// Even a 200 or 201 reply fails when the product type is missing or "03".
		if (!isDownloadableContent()) {
			mbsuccess = false;
		}
		return mbsuccess;
	}

	/**
	 * Returns -1 when nothing was parsed or no size came back; a non-numeric size throws
	 * NumberFormatException.
	 */
	public int getSize() {
		return mResult == null || mResult.mfilesize == null ? (-1) : Integer
				.valueOf(mResult.mfilesize);
	}

	public String getEbFileNo() {
		return mResult == null ? null : mResult.mebFileNo;
	}

	public String getStackNo() {
		return mResult == null ? null : mResult.mstackNo;
	}

	public String getFileVer() {
		return mResult == null ? null : mResult.mfileVer;
	}

	public String getPrdNo() {
		return mResult == null ? null : mResult.mproductNo;
	}

	public String getZoomCover() {
		return mResult == null ? null : mResult.zoomImgUrl;
	}

	public String getCoverUrl() {
		return mResult == null ? null : mResult.mebImgUrl;
	}

	public String getDownloadUrl() {
		return mResult == null ? null : mResult.mebDownloadUrl;
	}

	/**
	 * A missing result or type and type "03" are treated as not downloadable; any other type
	 * passes.
	 */
	public boolean isDownloadableContent() {

		if (mResult == null)
			return false;
		else if (mResult.mebProductType == null) {
			return false;
		} else if (mResult.mebProductType.equals("03"))
			return false;
		return true;
	}

	public void setHandler(Handler handler) {
		mProgressHandler = handler;
	}

}
