package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import com.valmefen.ebook.hd22.security.Tdecryption;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.crypto.CipherInputStream;
import org.json.JSONArray;
import org.json.JSONObject;

public class EbookViewActivity extends Activity implements GestureDetector.OnGestureListener,View.OnTouchListener,SeekBar.OnSeekBarChangeListener,View.OnLongClickListener,View.OnClickListener{
	
	String bookTitle;
	int pageindex, chapterindex, currentpage, currentpagecnt, totalpagecnt, tempchapterindex, temptotalpagecnt;
	Css_info cssInfo;
	int lastCssSeq; 
	LinearLayout pageInfoLayout, linearLayout14, pageNoLayout, pageCheckLayout;		
	WebView wv;
	boolean webflag, isChangeOrientation, beforescreenfixed, screenfixed;		
	int padSystemBarHeight;
	
	boolean isCreate;
	Display display;

	SeekBar progress;
	TextView pageInfoTextView1;	
	List<ChapterInfo> chapterInfoList; 
	SharedPreferences preference; 
	boolean isPageSumComplete;

	Hashtable<String, PageMarkinfo> bookmarkInfoList;
	Hashtable<String, String> naviInfoList ;

	ViewGroup.LayoutParams param2, param4;

	int[] backcurrentpagecnt;
	int[] backpageindex;
	
	boolean isHiddenViewReady;

	QuickFontSetting quickFontSetting;
	BrightSetting quickBrightSetting; 
	float prePageInex, prePageCount,prePagePercent;
	
	ProgressBar pageLoadingBar;
	
	IncomingHandler ih; 
	
	String bookImage;
	String idx; //책 키값		
	Rect wvRect;
		
	CurlView mCurlView;	
	
	boolean isPageCurling;
	boolean isLastCurl;
	
	SubBitmapProvider sbitmapProvider;
	
	StringBuilder coreScript;
	private void writeCoreScript(){
		
		makeEncCore();
		 
		String sKEY = "YOUR_JS_DECRYPTION_KEY";
		StringBuilder siputScript = new StringBuilder();
		try {			
	
			AssetManager assetManager = getResources().getAssets();
			FileInputStream fis = new FileInputStream("/mnt/sdcard/interparkebook_lib_enc.js");
			FileOutputStream  fos = new FileOutputStream("/mnt/sdcard/biscuit_core.js");
    		Tdecryption dec = new Tdecryption(getBaseContext(), sKEY);
    		CipherInputStream cis= new CipherInputStream(fis, dec.getCipher());

    		
			BufferedReader br = new BufferedReader(new InputStreamReader(cis), 8192);
			String strLine;
			String newline = System.getProperty("line.separator");
    		while((strLine=br.readLine()) != null) {
 			 fos.write(strLine.getBytes());
 			 fos.write(newline.getBytes());
    		}
    		br.close();
    		fis.close();    			
    		fos.close();    			
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		  catch (IOException e) {
			e.printStackTrace();
		}		

	}
	
	private void initWebview(WebView webview) {
		try{
			setWebviewConfig(webview);		
			setWebviewLayout(webview);

			if (webview.getId() == 5678) { //페이지드로우가 뜨는 숨김wevview최초 isHiddenViewReady변수를 true로,
				isHiddenViewReady = true;
			}
			String baseUrl = "file:///android_asset/data/"; 

			StringBuffer sb = new StringBuffer();
			sb.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">");
			sb.append("<html><head><title> </title>");
			sb.append("<meta name=\"viewport\" content=\"user-scalable=no,initial-scale=1.0,target-densitydpi=medium-dpi\"; \"width=device-width\"/>");
			sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />");
			sb.append("<link type=\"text/css\" href=\"" + baseUrl + "biscuit_android.css\" rel=\"stylesheet\" />");			
			sb.append("<script type=\"text/javascript\" src=\"" + baseUrl + "jquery.min.js\"></script>");
			sb.append("<script type=\"text/javascript\" src=\"" + baseUrl + "javascript-xpath-latest.js\"></script>");
			String sbImage = bookImage == null || bookImage.equals("") ? "null" : bookImage;
			sb.append(new StringBuilder("<script >var bookImageInfo=").append(sbImage).append("; ").append(coreScript).append(" </script>").toString());
			
			sb.append("</head>");
			sb.append("<body>");
			sb.append("<div id=\"book-inner\" style=\"z-index: 100\">");
			sb.append("<div id=\"book-columns\"></div>");
			sb.append("</div>");
			sb.append("</body>");
			sb.append("</html>");

			webview.loadDataWithBaseURL(baseUrl, sb.toString(), "text/html", "utf-8", null);
			webview.setInitialScale(0);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void setWebviewLayout(WebView v) {
		int inner_margin =  0;
		
		LinearLayout ll2 = (LinearLayout) findViewById(R.id.linearLayout2); // 왼쪽
		LinearLayout ll3 = (LinearLayout) findViewById(R.id.linearLayout3); // 오른쪽 
		LinearLayout ll4 = (LinearLayout) findViewById(R.id.linearLayout4); // 상단
		LinearLayout ll6 = (LinearLayout) findViewById(R.id.linearLayout6); // 하단
		param2 = ll2.getLayoutParams();
		param4 = ll4.getLayoutParams();
		ViewGroup.LayoutParams param3 = ll3.getLayoutParams();
		
		ViewGroup.LayoutParams param6 = ll6.getLayoutParams();
		int width = display.getWidth() - param2.width - param3.width;
		int height = display.getHeight() - param4.height - param6.height - padSystemBarHeight;		
		
		// round both sizes down to a multiple of 10
		width = (width / 10) * 10;
		height = (height / 10) * 10;

		v.setPadding(0, 0, 0, 0);
		linearLayout14.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		
		if ((android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.HONEYCOMB)&&(android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.HONEYCOMB_MR1)) { // 허니컴감지
			wvRect =	new Rect(ll2.getLeft() + param2.width, param4.height, param2.width + width, param4.height + height);
		} 
		else{
			wvRect =	new Rect(ll2.getLeft() + param2.width, param4.height, param2.width + width, param4.height + height - 26);
		}


		Message message = new Message();
		message.what = 57; // init web view

		Bundle bn = new Bundle();
		bn.putInt("width", width);
		bn.putInt("inner_margin", inner_margin);

		bn.putInt("id", v.getId());
		bn.putInt("height", height);

		if ((android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.HONEYCOMB)
				&& (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.HONEYCOMB_MR1)) {// 허니컴감지

			bn.putInt("height", height);
		} else {
			bn.putInt("height", height - 26);
		}

		message.setData(bn);

		ih.sendMessage(message);

	}
	private void checkPageSum(){
	
		ih.sendEmptyMessage(22); // open the page count popup
			try{		
				loadChapterInfo(idx);
					boolean isSum = false; 				
						for(int i=0; i< chapterInfoList.size(); i++){				
							if(chapterInfoList.get(i).getPageCount()<0){ 
								isSum = true;
								isPageSumComplete = false;								
								break;
							}					
						}				
						if (isSum){
							screenfixed = false;
		
							//프로그레스UI 및 팝업 오픈.
							if (isPageCurling){ 
								findViewById(R.id.button_menu_page).setSelected(false);
								isPageCurling = false;
								isLastCurl = true;
							}
							checkRotaionButton();							
									
							pageInfoLayout.setVisibility(View.GONE);
							pageCheckLayout.setVisibility(View.VISIBLE);
							pageNoLayout.setVisibility(View.INVISIBLE);		
							
							isPageSumComplete = false;	
							tempchapterindex = 0;
							temptotalpagecnt = 0;
							pageSum();		
						}
						else{
							screenfixed = beforescreenfixed; 
							checkRotaionButton();					
							pageInfoLayout.setVisibility(View.VISIBLE);
							pageCheckLayout.setVisibility(View.GONE);
							pageNoLayout.setVisibility(View.VISIBLE);
							isPageSumComplete = true;	
							// close the page count popup
							if(!ih.hasMessages(23)){
								ih.sendEmptyMessage(23);					
							}
							if(chapterInfoList.size() > chapterindex){
								ChapterInfo chapterInfo = (ChapterInfo)chapterInfoList.get(chapterindex);
								currentpage = chapterInfo.getPrevPgaeTotalCount()+ pageindex; 
								setTotalPage();
							}
		
						}
			}catch (Exception e) {
				e.printStackTrace();
			}
	
	}

	private void setTotalPage(){
		if(totalpagecnt <1){
			totalpagecnt = getTotalpage();
		}		
		progress.setMax(totalpagecnt);
		pageInfoTextView1.setText(currentpage + " / " + totalpagecnt);
		progress.setProgress(currentpage);
		
			
	}
	private int getTotalpage(){
		int pagecount=-1;
		try{

			ChapterInfo chapterInfo = (ChapterInfo)chapterInfoList.get(chapterInfoList.size()-1);
			pagecount = chapterInfo.getSumPageCount();		
			if (pagecount < 1){ 
				Cursor cur = getBaseContext().getContentResolver().query(BookPage_info.BOOKPAGE_INFO_CONTENT_URI, new String[] {"SumPageCount"},
						"CSS_SEQ=? and Book_idx=?", new String[] { "1", idx },
						"ChapterIndex desc" );		 
	
				cur.moveToFirst();
	
				while (!cur.isAfterLast()) {			
					pagecount = cur.getInt(cur.getColumnIndex("SumPageCount"));			
					cur.moveToNext();
				}			
				cur.close();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return pagecount;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if(wv != null){
				pageLoadingBar.setVisibility(View.VISIBLE);
		
		
				if(wv.getVisibility() == View.VISIBLE ){			
					if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { 
						if(pageindex>1){
							backpageindex[0] = pageindex;		
							backcurrentpagecnt[0] = currentpagecnt;
						}
					} else { 
						if(pageindex>1){
							backpageindex[1] = pageindex;														
							backcurrentpagecnt[1] = currentpagecnt;
						}							
					}
				}
				final String[] texCurrentPage = ((String) pageInfoTextView1.getText()).split("/");
				
				if(screenfixed){
					isChangeOrientation = true;
					totalpagecnt = 0;
					isCreate = true;
					wv.stopLoading(); 
					wv.clearCache(true); 
					wv.clearView(); 
					wv.freeMemory();
					
					if(quickFontSetting != null) quickFontSetting.dismiss();
					if(quickBrightSetting != null) quickBrightSetting.dismiss();
					
					Message initMessage = new Message();					
					
					Bundle bn = new Bundle();		
					bn.putInt("newConfig.orientation", newConfig.orientation);
					initMessage.setData(bn);					
					initMessage.what = 56; // orientation changed
					ih.sendMessage(initMessage);
					
					if(isChangeOrientation){												
						prePageInex = pageindex;
						prePageCount = currentpagecnt;
						prePagePercent = (prePageInex/prePageCount) * 100;
						resetCssInfo(idx);
						webflag = true; 
						isCreate = true;
						
						initWebview(wv);
						checkPageSum();		
						mCurlView.changeview = true;
						if ((android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.HONEYCOMB)&&(android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.HONEYCOMB_MR1)) { // 허니컴감지
							mCurlView.onPageSizeChanged(display.getWidth(),display.getHeight());
						} 
						else{ 
							mCurlView.onPageSizeChanged(display.getWidth(),display.getHeight() - 48);
						}							
						mCurlView.setVisibility(View.GONE);
						isCreate = true;					
						mCurlView.isFirst = true;
						sbitmapProvider.tempMap.clear();
						
						
						SharedPreferences.Editor editor = preference.edit();
						editor.putBoolean("INAPP", true);
						editor.commit();
					}
				}
				
		}
					
	}

	
	

	
	private String initData( Intent data ) {
		
		String idx  = data.getStringExtra( "idx" );
		bookTitle   =  data.getStringExtra( "title" );
		TextView tv = (TextView) findViewById(R.id.bookTitle);
		tv.setText(bookTitle);
		
		getBookIDX(idx);
		getBookImage(idx);
		setLastCssInfo(idx,lastCssSeq);
		
		return idx;
	}
	
	private JSONArray getNaviPointContent(String idx, String path ){
		JSONArray jsonArray = new JSONArray(); 
			try {		
						ContentResolver contentResolver = getContentResolver();
						Cursor cur = contentResolver.query(Nav_point.NAVPOINT_CONTENT_URI,
						new String[] {"_id","originalContent","text"},
						"book_idx=? and ePubFileName=?", 
								new String[]{idx,path}, null);
							
						if (cur.getCount() > 0 ) {			
				
							cur.moveToFirst();
							
							while (!cur.isAfterLast()) {
								
								String navSeq = cur.getString(cur.getColumnIndex("_id"));
								String originalContent = cur.getString(cur.getColumnIndex("originalContent"));
								String text = cur.getString(cur.getColumnIndex("text")); 
								JSONObject obj = new JSONObject();
								obj.put("NavSeq", navSeq);
								obj.put("originalContent", originalContent);
								naviInfoList.put(idx+"_"+navSeq, text);
								jsonArray.put(obj);
								
								cur.moveToNext();
							}
						
						}
						cur.close();				
			} catch (Exception e) {
				
				e.printStackTrace();
	
			}
			return jsonArray;
	
	}
	protected PageInfo getPageInfo(int pagenum) {
		
		PageInfo tempPageInfo = new PageInfo();	
		
		Cursor cur = getContentResolver().query(BookPage_info.BOOKPAGE_INFO_TITLE_CONTENT_URI,
				new String[] {"BOOKPAGE_INFO.Book_idx","BOOKPAGE_INFO.FILE_SEQ","BOOKPAGE_INFO.FILE_PATH",
				"BOOKPAGE_INFO.PageCount","BOOKPAGE_INFO.prevChapterPageTotalCount",
				"BOOKPAGE_INFO.SumPageCount","NAV_POINT.text"},
				"BOOKPAGE_INFO.Book_idx=? and BOOKPAGE_INFO.CSS_SEQ=? and BOOKPAGE_INFO.prevChapterPageTotalCount < ? and BOOKPAGE_INFO.SumPageCount  >= ?",
				new String[] { idx , cssInfo.getCss_seq()+"", pagenum + "" , pagenum + "" },
				null);
				
		if (cur.getCount() > 0) {					
			
			cur.moveToFirst();
						
			while (!cur.isAfterLast()) {
				
				
				tempPageInfo.setPath(cur.getString(cur.getColumnIndex("FILE_PATH")));
				int precount = cur.getInt(cur.getColumnIndex("prevChapterPageTotalCount"));
				tempPageInfo.setCurrentcnt(pagenum - precount);
				tempPageInfo.setTitle(cur.getString(cur.getColumnIndex("text")));			
				
				cur.moveToNext();
			}	
		}
		cur.close();
		
		return tempPageInfo;	
	}
	
	private void loadChapterInfo(String idx){
		try{
		    chapterInfoList  = new ArrayList<ChapterInfo>();
				
			ContentResolver contentResolver = getContentResolver();
			Cursor cur = contentResolver.query(BookPage_info.BOOKPAGE_INFO_CONTENT_URI, null,
					"BOOKPAGE_INFO.Book_idx=? and BOOKPAGE_INFO.CSS_SEQ=?", new String[] { idx ,cssInfo.getCss_seq()+"" },
					null);
			if (cur.getCount() > 0 ) {			
				int tempTotalCount = 0;
				cur.moveToFirst();
								
				while (!cur.isAfterLast()) {
					ChapterInfo chapterInfo = new ChapterInfo(); 	
							
					chapterInfo.setBookIdx(cur.getInt(cur.getColumnIndex("Book_idx")));
					chapterInfo.setFileSeq(cur.getInt(cur.getColumnIndex("FILE_SEQ")));
					chapterInfo.setFilePath(cur.getString(cur.getColumnIndex("FILE_PATH")));
					chapterInfo.setPageCount(cur.getInt(cur.getColumnIndex("PageCount")));
					chapterInfo.setPrevPgaeTotalCount(cur.getInt(cur.getColumnIndex("prevChapterPageTotalCount")));
					chapterInfo.setSumPageCount(cur.getInt(cur.getColumnIndex("SumPageCount")));
					
					chapterInfoList.add(chapterInfo);		
					
					tempTotalCount = chapterInfo.getSumPageCount(); 			
					cur.moveToNext();
				}
				totalpagecnt = tempTotalCount;
			}
			cur.close();
			setTotalPage(); 
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public Hashtable<String, PageMarkinfo>  getPageMarkInfo(WebView webview, String idx, int file_seq, String type) {
		Hashtable<String, PageMarkinfo> tempInfoList  = new Hashtable<String, PageMarkinfo>();
		try{
			if(webview.getId() == 1234)
				bookmarkInfoList  = new Hashtable<String, PageMarkinfo>();
			
			String[] selectionField = null;
			
			selectionField = new String[] 
									{ "PageMarkINFO.Book_idx", "PageMarkINFO.FILE_SEQ",
									"PageMarkINFO._id", "PageMarkINFO.MarkTYPE",
									"PageMarkINFO.ID",
									"PageMarkINFO.COLOR",
									"PageMarkINFO.startpath",
									"PageMarkINFO.startoffset",
									"PageMarkINFO.endpath",
									"PageMarkINFO.endoffset",
									"PageMarkINFO.textData",
									"PageMarkINFO.IsDel",
									"PageMarkINFO.CREATE_DATE", 
									"PageMarkINFO.MODIFY_DATE",
									"PageMarkINFO.offsetTop",
									"PageMarkINFO.Memo", "PageMarkINFO.NavSeq",
									"PageMarkPage.Page", "PageMarkPage.CSS_SEQ"};
	
			Cursor cur ;
			if (type != null) {
				cur = getContentResolver().query(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, selectionField,
						"PageMarkInfo.book_idx=? and  PageMarkPage.css_seq=? and PageMarkInfo.file_seq=? and PageMarkInfo.MarkTYPE=? ", 
						new String[] { idx, cssInfo.getCss_seq() + "", file_seq  + "", type},  null);
			}
			else
				cur = getContentResolver().query(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, selectionField,
						"PageMarkInfo.book_idx=? and  PageMarkPage.css_seq=? and PageMarkInfo.file_seq=? ",
						new String[] { idx, cssInfo.getCss_seq() + "", file_seq + "" }, null);
			
			if (cur.getCount() > 0) {					
				
				cur.moveToFirst();
								
				while (!cur.isAfterLast()) {
					String markType = cur.getString(cur.getColumnIndex("MarkTYPE"));
					String id = cur.getString(cur.getColumnIndex("ID"));
					int pageNo = cur.getInt(cur.getColumnIndex("Page"));
	
					PageMarkinfo pageMarkinfo = new PageMarkinfo();
	
					pageMarkinfo.setBookIdx(cur.getInt(cur.getColumnIndex("Book_idx")));
					pageMarkinfo.setFileSeq(cur.getInt(cur.getColumnIndex("FILE_SEQ")));
					pageMarkinfo.setMarkSeq(cur.getInt(cur.getColumnIndex("_id")));
					pageMarkinfo.setMarkType(cur.getString(cur.getColumnIndex("MarkTYPE")));
					pageMarkinfo.setId(cur.getString(cur.getColumnIndex("ID")));
					pageMarkinfo.setColor(cur.getString(cur.getColumnIndex("COLOR")));
					pageMarkinfo.setStartPath(cur.getString(cur.getColumnIndex("startpath")));
					pageMarkinfo.setStartOffset(cur.getString(cur.getColumnIndex("startoffset")));
					pageMarkinfo.setEndPath(cur.getString(cur.getColumnIndex("endpath")));
					pageMarkinfo.setEndOffset(cur.getString(cur.getColumnIndex("endoffset")));
					pageMarkinfo.setTextData(cur.getString(cur.getColumnIndex("textData")));
					pageMarkinfo.setIsDel(cur.getString(cur.getColumnIndex("IsDel")));
					pageMarkinfo.setOffsetTop(cur.getString(cur.getColumnIndex("offsetTop")));
					pageMarkinfo.setMemo(cur.getString(cur.getColumnIndex("Memo")));
					pageMarkinfo.setPageNo(cur.getInt(cur.getColumnIndex("Page")));
					pageMarkinfo.setCssSeq(cur.getInt(cur.getColumnIndex("CSS_SEQ")));
					pageMarkinfo.setNavSeq(cur.getLong(cur.getColumnIndex("NavSeq")));
					tempInfoList.put(idx+"_"+id+"_"+pageNo, pageMarkinfo);
					if(webview.getId() == 1234 && markType.equals("BOOKMARK") && pageNo > -1) {
						String markKey = idx+"_"+pageNo;
						bookmarkInfoList.put(markKey, pageMarkinfo);
					}
					cur.moveToNext();
				}
						
			}
			cur.close();
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return tempInfoList;
	}
	
}
