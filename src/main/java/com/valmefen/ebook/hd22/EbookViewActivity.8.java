package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.Toast;
import com.facebook.android.Facebook;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EbookViewActivity extends Activity implements GestureDetector.OnGestureListener,View.OnTouchListener,SeekBar.OnSeekBarChangeListener, View.OnLongClickListener,View.OnClickListener
{
	
	WebView wv;
	WebView webtempView;
	String bitmapurl = null;
	String prdno = null;
    IncomingHandler ih;
    Css_info cssInfo;
    String highlightMemo;
    boolean isOrientChange;
    boolean flaggoPage;

    private Facebook mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	 
	public class PostPhotoDialogListener extends BaseDialogListener {
		 
        /**
         * Shows the toast only when the dialog returned a post_id.
         */
        @Override
        public void onComplete(Bundle values) {
            final String postId = values.getString("post_id");
            if (postId != null) {                            
                Toast.makeText(EbookViewActivity.this, "Successfully shared on Facebook!", Toast.LENGTH_LONG).show();             
            } 
        }
    }

	 String chapter;
	 int chapterindex;
	 int currentpage;
	 int currentpagecnt;
	 String idx;
	 String title;
	 List<ChapterInfo> chapterInfoList;

	/**
	 * Deletes the highlight with the given ID from the store, then refreshes the page marks.
	 */
	public void removeHighLight(String markinfo)
	{
		try
		{
			JSONObject jsob=new JSONObject(markinfo);
			String markID=jsob.getString("ID");
			removePageMarkInfo("HIGHLIGHT", idx, markID);
			updatePagemarkInfo(markinfo);
		}
		catch(JSONException e)
		{		
			e.printStackTrace();
		}
	}

	/*
		saves data to the DB
	*/
	String highlightID;
	/**
	 * Stores one highlight for the current chapter. The IDs in "removeHighlight" are deleted
	 * first, then the new row is inserted, then the page is refreshed. If chapterindex is past the
	 * chapter list, nothing is changed or refreshed.
	 */
	public void setHighLight(String markinfo)
	{
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// store the result
		// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
		try 
		{
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String dateNow = formatter.format(new Date());

			if(chapterindex >= chapterInfoList.size()) 
				return;

			ChapterInfo info = chapterInfoList.get(chapterindex);
			int file_seq = info.getFileSeq();

			JSONObject jsob = new JSONObject(markinfo);
			JSONArray ids = jsob.getJSONArray("removeHighlight");
			for(int i=0 ; i<ids.length() ; i++)
			{
				String deleteid = ids.getString(i);
				removePageMarkInfo("HILIGHT", idx, deleteid);
			}
			JSONObject obj = jsob.getJSONObject("PageMarkInfo");
			if(obj != null)
			{
				ContentValues cv = new ContentValues();
				cv.put("FILE_SEQ", file_seq);
				cv.put("MarkTYPE", obj.getString("type") );
				cv.put("ID", obj.getString("ID") );
				cv.put("COLOR", obj.getString("color") );
				cv.put("startpath", obj.getString("startPath") );
				cv.put("startoffset", obj.getString("startOffset") );
				cv.put("endpath", obj.getString("endPath") );
				cv.put("endoffset", obj.getString("endOffset") );
				cv.put("textData", obj.getString("rangeText") );
				String strText = obj.getString("rangeText");
				// Memo is URL-decoded before storing, while textData keeps rangeText as received.
				strText = URLDecoder.decode(strText, "UTF-8");
				cv.put("CREATE_DATE", dateNow );
				cv.put("MODIFY_DATE", dateNow );
				cv.put("pageNo", obj.getString("pageNo") );
				cv.put("offsetTop", obj.getString("offsetTop") );
				String memoStr = obj.getString("memoStr");
				memoStr = URLDecoder.decode(memoStr, "UTF-8");
				cv.put("Memo", memoStr );			
				cv.put("Book_idx", idx);
				cv.put("CSS_SEQ", cssInfo.getCss_seq());	
				cv.put("NavSeq", obj.getString("NavSeq"));	
				//*내용 입력

				getContentResolver().insert(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, cv);	
			}
			// Refresh runs only after the rows have changed, so the page reflects the stored
			// state.
			updatePagemarkInfo(markinfo);
		} 
		catch (Exception e) 
		{			
			e.printStackTrace();
		}
	}
	
	/**
	 * Picks the cover image in this order: zoomcover.jpg in the book folder, then cover.jpg, then
	 * the BookCover column value. If several rows match, the last one wins.
	 */
	private String getBookCorver(String bookIdx)
	{
		String path = null;
		String coversrc = null;
		String filename = null;
		Cursor cur = getContentResolver().query(Book.BOOK_CONTENT_URI, new String[] {"BookCover","FileName"}, "_id=?", new String[] {idx}, null);
		cur.moveToFirst();
		while(!cur.isAfterLast()) 
		{	
			int cover_index=cur.getColumnIndex("BookCover");
			int filename_index=cur.getColumnIndex("FileName");			
			coversrc=cur.getString(cover_index);
			filename=cur.getString(filename_index);
			cur.moveToNext();
		}
		cur.close();
	
		File imgfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/interparkbiscuit/.nomedia/Books/"+filename+"/"+"zoom"+ "cover.jpg");
		if(imgfile.isFile())
		{
			path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/interparkbiscuit/.nomedia/Books/"+filename+"/"+"zoom" + "cover.jpg";
		}
		else
		{
			imgfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/interparkbiscuit/.nomedia/Books/"+filename+"/"+"cover.jpg");
			if(imgfile.isFile())
				path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/interparkbiscuit/.nomedia/Books/"+filename+"/"+"cover.jpg";
			else
				path = coversrc;
		}
		return path;
	}
	public void setBitmapUrl(String url)
	{
		bitmapurl = url;
	}
	
	public void setPrdNo(String prdNo){
		prdno=prdNo;
	}
	
	public String getBitmpaUrl()
	{
		return bitmapurl;
	}
	
	public String getPrdNo(){
		return prdno;
	}
	
	/**
	 * Shares the selected text on Facebook. The message is the quoted rangeText, plus the memo on
	 * a new line when the memo is not blank. For example, text abc with memo m gives "abc" in
	 * quotes, a line break, then m.
	 */
	private void publishPhoto(String link, String name) {
		String imageUrl = getBitmpaUrl();
		String prdno = getPrdNo();
		
		try {
			
			String bookUrl="[ExampleBooks ebook]"+title;			
			
			String linkStr = "http://book.example/bookPark/html/biscuit.html";
	        
	        // The product share link is used only when a product number is set and is not "0".
	        if ( getPrdNo() != null && !getPrdNo().equals("0")) {
	            linkStr = "http://book.example/product/SnsCommon.do?_method=share&sc.prdNo=" +getPrdNo();
	        }

			String memo = getPageMarkMemo(highlightID);
            JSONObject attachment = new JSONObject();
            attachment.put("name", bookUrl);
            attachment.put("href", linkStr);

            String description = null;
            
            try {
            	description = URLEncoder.encode( this.getCreator() + "|" + this.getPublisher(), "UTF-8" ); 
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
            
            attachment.put("description", description);
            
			if ( imageUrl != null && imageUrl.trim().length() > 1) {
	            JSONObject media = new JSONObject();
	            media.put("type", "image");
	            media.put("src", imageUrl);
	            media.put("href", linkStr);
	            JSONArray amedia = new JSONArray();
	            amedia.put(media);
	            attachment.put("media", amedia);
			}
            
    		Bundle params = new Bundle();
    		String message = rangeText;
    		
    		if ( memo != null && memo.trim().length() > 0) {
    			message = "\"" + message + "\"" + "\n" + memo;
    		}else{
    			message = "\"" + message + "\"";
    		}
    		
    		// Blank or missing image falls back to a fixed placeholder image.
    		if( imageUrl == null || imageUrl.trim().length() <= 0) {
    			imageUrl = "http://images.example/mobile/bookstore/img/no_img.png";
    		}
    		
    		// Built by string concatenation, so each href ends with a trailing "/".
    		params.putString("attachment", "{\"name\":\"" + bookUrl + "\","
    				+ "\"href\":\"" + linkStr+"/" + "\","
    				+ "\"caption\":\"" + this.getCreator() + "|" + this.getPublisher() + "\","
    				+ "\"media\":[{\"type\":\"image\",\"src\":\"" + imageUrl +"\",\"href\":\"" + linkStr+"/" + "\"}],"
    				+ "\"properties\":{\"제목\":{\"text\":\"" + bookUrl + "\",\"href\":\"" + linkStr + "/" + "\"}}}");

    		mFacebook.setMessage( message );
    		mFacebook.dialog(this, "stream.publish", params, new PostPhotoDialogListener(), message ); 			 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	

	/**
	 * Restores the page after a rotation from the "pageno" and "ChapterTotPageNo" values.
	 * flaggoPage is cleared before the page sum and move. isOrientChange is set only once the move
	 * has been issued, and stays unchanged when either key is missing.
	 */
	public void orientChange(String markinfo)
	{
		try {
			JSONObject jsob = new JSONObject(markinfo);
			currentpage = jsob.getInt("pageno");
			currentpagecnt = jsob.getInt("ChapterTotPageNo");		
			flaggoPage = false;

			checkPageSum();
			movePage(wv,chapter,currentpage,"","");
			isOrientChange = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//글꼴변경
	public void fontChange(String markinfo)
	{
		try {
			JSONObject jsob=new JSONObject(markinfo);
			String pagenum=jsob.getString("pageno");
			String pageCount=jsob.getString("ChapterTotPageNo");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	

	/**
	 * Returns "" for a null or empty ID and when no row matches. With several matches the last
	 * row's memo wins.
	 */
	public String getPageMarkMemo(String pageMarkID)
	{
		String result="";
		try {
			if(pageMarkID==null||pageMarkID.equals(""))
				return result;
			Cursor cur = getBaseContext().getContentResolver().query(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, new String[] {"Memo"}, "ID=?", new String[] {pageMarkID}, null);
			if(cur!=null)
			{
				cur.moveToFirst();
				while(!cur.isAfterLast())
				{
					int memoIndex=cur.getColumnIndex("Memo");
					result=cur.getString(memoIndex);
					cur.moveToNext();
				}
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Same lookup as getPageMarkMemo, but reads the textData column.
	 */
	public String getPageMarkText(String pageMarkID)
	{
		String result="";
		try {
			if(pageMarkID==null||pageMarkID.equals(""))
				return result;
			Cursor cur = getBaseContext().getContentResolver().query(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, new String[] {"textData"}, "ID=?", new String[] {pageMarkID}, null);
			if(cur!=null)
			{
				cur.moveToFirst();
				while(!cur.isAfterLast())
				{
					int memoIndex=cur.getColumnIndex("textData");
					result=cur.getString(memoIndex);
					cur.moveToNext();
				}
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	String rangeText;
	String message;
	/**
	 * Applies a highlight to the current selection in the page. Memos of the listed highlights are
	 * appended to any pending highlightMemo, each followed by "\n\r". A non-empty result is
	 * URL-encoded and sent as a memo highlight; otherwise a green highlight with an empty memo is
	 * used.
	 */
	public void getSelectionInfo(String s)
	{
		try {
			// From SDK 14 the script goes to the handler with the WebView id instead of being
			// loaded directly here.
			if(android.os.Build.VERSION.SDK_INT>=14)
			{
				JSONObject jsob = new JSONObject(s);
				String selectionInfo=jsob.getString("selectionInfo");
				JSONArray memoids=jsob.getJSONArray("memoHighlightList");
				String memos=highlightMemo;
				if(!(selectionInfo==null))
				{
					if(!(memoids==null))
					{
						for(int i=0; i<memoids.length();i++)
						{
							String memo=getPageMarkMemo(memoids.getString(i));
							if(memo!=null&&memo.length()>0)
							{	
								memos+=memo+"\n\r";
							}	
						}
					}
					// Must run before selectionInfo is placed inside the single-quoted script
					// argument.
					selectionInfo = escapeJsString(selectionInfo);
					String ret="";
					if (memos.length() > 0) 
					{
						ret = URLEncoder.encode(memos, "UTF-8");

						ret = "javascript:(function() { \tsetMemoHighlight( '"
								+ selectionInfo + "', 'highlight_memo','" + ret
								+ "');\t\t})()";
					}
					else
					{
						ret = "javascript:(function() { \tsetMemoHighlight( '"
								+ selectionInfo
								+ "', 'highlight_green','');\t\t})()";
					}

					Message msg = new Message();
					Bundle bundle = new Bundle();
					msg.what = 54;
					bundle.putInt("id", wv.getId());
					bundle.putString("script", ret);
					msg.setData(bundle);
					ih.sendMessage(msg);
				}
			}
			else
			{
				JSONObject jsob = new JSONObject(s);
				String selectionInfo=jsob.getString("selectionInfo");
				JSONArray memoids=jsob.getJSONArray("memoHighlightList");
				String memos=highlightMemo;
				if(!(selectionInfo==null))
				{
					if(!(memoids==null))
					{
						for(int i=0; i<memoids.length();i++)
						{
							String memo=getPageMarkMemo(memoids.getString(i));
							if(memo!=null&&memo.length()>0)
							{	
								memos+=memo+"\n\r";
							}	
						}
					}
					selectionInfo = escapeJsString(selectionInfo);
					if(memos.length()>0)
					{
						String ret = URLEncoder.encode(memos, "UTF-8");
						ret="javascript:(function() { 	setMemoHighlight( '"+selectionInfo+"', 'highlight_memo','"+ret+"');		})()";
						wv.loadUrl(ret);
					}
					else
					{

						String ret="javascript:(function() { 	setMemoHighlight( '"+selectionInfo+"', 'highlight_green','');		})()";
						wv.loadUrl(ret);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when parsing fails, so a pending memo never carries over to the next
		// selection.
		highlightMemo = "" ;
	}
		
	
	
	private static String escapeJsString(String value)
	{
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '%'
					|| c < 0x20 || c == 0x2028 || c == 0x2029)
			{
				sb.append(String.format("\\u%04x", (int) c));
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public void processJSON(String result) 
	{
		
		try {
			JSONArray aryJSONStrings = new JSONArray(result);
			for(int idx=0; idx<aryJSONStrings.length(); idx++) 
			{
				JSONObject jsonobject = aryJSONStrings.getJSONObject(idx);
				@SuppressWarnings("unchecked")
				Iterator<String> iterator = jsonobject.keys();
				while (iterator.hasNext()) 
				{
					 String index = (String)iterator.next();
				}
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * Clears the caller's ContentValues after inserting, so the same object can be refilled. Don't
	 * pass values that are still needed afterwards.
	 */
	public void insertPageMarkInfoData(ContentValues val)
	{
		getContentResolver().insert(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, val);

		val.clear();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The secondary view is saved only when the main view exists.
		if(wv != null) {
			wv.saveState(outState);
					
			if(webtempView != null) {
				webtempView.saveState(outState);
			}
		}		
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	@Override
	public void onActionModeFinished(ActionMode mode) {
		super.onActionModeFinished(mode);
	}
	
	
	/**
	 * Every contextual action mode is closed as soon as it starts, so the system selection bar is
	 * never shown.
	 */
	@Override
	public void onActionModeStarted(ActionMode mode) {
        mode.setTitle("");
        mode.finish();

		super.onActionModeStarted(mode);
	}	
	@Override
	protected void onDestroy() {

		// All failures here are swallowed, so super.onDestroy always runs.
		try {
			if (wv != null) {
				wv.stopLoading();
				wv.clearCache(true);
				wv.clearView();
				wv.freeMemory();
				wv.destroy();

				// invoke WebView.onPause reflectively
				Class.forName("android.webkit.WebView")
						.getMethod("onPause", (Class[]) null)
						.invoke(wv, (Object[]) null);
				wv.onPause();
				wv.onResume();
				wv.pauseTimers();
				wv.resumeTimers();
			}
			if (webtempView != null) {
				webtempView.stopLoading();
				webtempView.clearCache(true);
				webtempView.clearView();
				webtempView.freeMemory();
				webtempView.destroy();

				// invoke WebView.onPause reflectively
				Class.forName("android.webkit.WebView")
						.getMethod("onPause", (Class[]) null)
						.invoke(webtempView, (Object[]) null);
				webtempView.onPause();
				webtempView.onResume();
				webtempView.pauseTimers();
				webtempView.resumeTimers();
			}
		} catch (Exception e) {
			//-- do nothing
		}

		super.onDestroy();
	}


	@Override
	protected void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);
		if(wv != null) {
			wv.saveState(outState);					
			webtempView.saveState(outState);
		}
	}
}
