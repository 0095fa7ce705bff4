package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.ContentValues;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;
import com.valmefen.ebook.hd22.security.Tdecryption;
import com.valmefen.ebook.hd22.security.Tencryption;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.List;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import org.json.JSONObject;
import org.json.JSONStringer;

public class EbookViewActivity extends Activity implements
		GestureDetector.OnGestureListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener,
		View.OnLongClickListener, View.OnClickListener {

	int doc_with;
	WebView webtempView;
	WebView wv;
	boolean isPageSumComplete;
	Hashtable<String,PageMarkinfo> 		bookmarkInfoList; 		// 페이지 북마크용
	
	String backchapter; //기존캐쉬 데이터 를지워주기위한 변수
	String tempbackchapter; //기존캐쉬 데이터 를지워주기위한 변수
	String tmepTitle;
	IncomingHandler ih;
	
	float prePageInex;
	float prePagePercent;
	boolean isChangeOrientation;
	
	String searchKeyword;
	
	int tempchapterindex,temptotalpagecnt;

	//검색했을경우 현재 챕터 인덱스
	int searchChapterIndex;													// 챕터인덱스

	boolean daymode;														// 주간, 야간
	String message;

	/*
	 * 페이지 문서별 페이지 번호를 저장한다.
	 */
	int pageindex, chapterindex;
	boolean checksummessage;
	int currentpage, currentpagecnt, prevpagecnt;

	Css_info cssInfo;
	boolean webflag;
	
	String title;
	String chapter;
	boolean goPage;
	boolean pageinit;
	List<ChapterInfo> chapterInfoList;		// 챕터 정보
	private void setWebviewConfig(WebView webview){
		
		// 웹 설정
		webview.clearCache(true);												// 캐쉬 비워주고 스크롤바를 제거한다.
		webview.setVerticalScrollBarEnabled(false);
		webview.setHorizontalScrollBarEnabled(false);
		webview.setScrollContainer(false);
		webview.setSelected(true);
		webview.setHorizontalFadingEdgeEnabled(false);
		webview.setHorizontalScrollbarOverlay(false);
		webview.setFocusable(false);
		// View 1234 is the reading view. It gets the background colour, the "android" bridge and
		// this client. View 5678 gets the "androidbak" bridge.
		if(webview.getId()==1234)webview.setBackgroundColor( 0xFFF3F3F3);						// 웹뷰 배경색
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		
		
		// File Access 사용 처리
		if (Build.VERSION.SDK_INT >= 16) {
			// Content and local file access stay on, while file URLs may not reach other origins.
			// These calls exist only from API 16.
			webSettings.setAllowContentAccess(true);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowFileAccess(true);
		}
		
		// This must match the font size used when the CSS was built, or the measured page counts
		// will not fit the rendered text.
		webSettings.setDefaultFontSize(cssInfo.getFontsize());// 웹뷰 시작시 CSS를 만들때의 글씨 사이즈와 동일하게 설정
		if(webview.getId()==1234){
			final TestLogInterface ti = new TestLogInterface();
			webview.addJavascriptInterface(ti, "android");
			
			webview.setWebViewClient(new WebViewClient(){
				@Override
				public void onTooManyRedirects(WebView view, Message cancelMsg,
						Message continueMsg) {
					super.onTooManyRedirects(view, cancelMsg, continueMsg);
				}
				@Override
				public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
					super.onUnhandledKeyEvent(view, event);
				}
				@Override
				public void onScaleChanged(WebView view, float oldScale,
						float newScale) {
					super.onScaleChanged(view, oldScale, newScale);
				}
				@Override
				public void doUpdateVisitedHistory(WebView view, String url,
						boolean isReload) {
					super.doUpdateVisitedHistory(view, url, isReload);
				}
				@Override
				public void onFormResubmission(WebView view, Message dontResend,
						Message resend) {
					super.onFormResubmission(view, dontResend, resend);
				}

				@Override
				public void onLoadResource(WebView view, String url) {
					if (url.startsWith("toBiscuit") || url.startsWith("tobiscuit")) {
						;
					} else if (url.startsWith("file:///mnt")) {
						;
					} else {
						super.onLoadResource(view, url);
					}
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					if (url.startsWith("toBiscuit") || url.startsWith("tobiscuit")) {
						;
					} else {
						super.onPageStarted(view, url, favicon);
					}
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description,
						String failingUrl) {
					if (failingUrl.startsWith("toBiscuit") || failingUrl.startsWith("tobiscuit")) {
						;
					} else {
						super.onReceivedError(view, errorCode, description, failingUrl);
					}
				}
				@Override
				public void onReceivedHttpAuthRequest(WebView view,
						HttpAuthHandler handler, String host, String realm) {
					super.onReceivedHttpAuthRequest(view, handler, host, realm);
				}

				@Override
				public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
					return super.shouldOverrideKeyEvent(view, event);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Returning false leaves loading of these URLs to the WebView itself.
					if (url.startsWith("toBiscuit") || url.startsWith("tobiscuit")) {
						return false;
					} else {
						return super.shouldOverrideUrlLoading(view, url);
					}
				}
				@Override
				public void onPageFinished(WebView view, String url) {
					try{
						if(chapterindex<chapterInfoList.size()){
							ChapterInfo chapterInfo =  chapterInfoList.get(chapterindex);
							chapter = chapterInfo.getFilePath();
							// Absolute page number equals the page within the chapter plus the
							// pages of all earlier chapters. For example, page 3 after 40 earlier
							// pages gives 43.
							currentpage = pageindex + chapterInfo.getPrevPgaeTotalCount();					
							// From API 14 on, the style script goes through the handler as message
							// 54 with the target view id. Older versions load it directly.
							if (Build.VERSION.SDK_INT >= 14) {
								Message me = new Message();			
								Bundle bundle = new Bundle();		
								me.what = 54;
								bundle.putInt("id", wv.getId());
								bundle.putString(
										"script",
									"javascript:(function() {"
									+ "  DocumentCSSSetting('"
									+  cssInfo.getFontsize() + "', '"
									+ cssInfo.getFont_name() + "','"
									+ (daymode ? "" : "NIGHT") + "')" + "})()");
								me.setData(bundle);
								ih.sendMessage(me);
							} else {
								wv.loadUrl(
										"javascript:(function() {"
												+ "  DocumentCSSSetting('"
												+  cssInfo.getFontsize() + "', '"
												+ cssInfo.getFont_name() + "','"
												+ (daymode ? "" : "NIGHT") + "')"
												
												+ "})()");
							}
							movePage(wv,chapter,0,"page",pageindex+"");
							webflag = false;
						}
						super.onPageFinished(view, url);
					}catch (NullPointerException e) {
						e.printStackTrace();
					}					
					
				}
				
			});
			webview.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					super.onProgressChanged(view, newProgress);
				}
				@Override
				public boolean onCreateWindow(WebView view, boolean dialog,
						boolean userGesture, Message resultMsg) {
					return super.onCreateWindow(view, dialog, userGesture, resultMsg);
				}
				@Override
				public void onRequestFocus(WebView view) {
					super.onRequestFocus(view);
				}
				@Override
				public boolean onJsConfirm(WebView view, String url, String message,
						JsResult result) {
					return super.onJsConfirm(view, url, message, result);
				}
				@Override
				public boolean onJsPrompt(WebView view, String url, String message,
						String defaultValue, JsPromptResult result) {
					return super.onJsPrompt(view, url, message, defaultValue, result);
				}
				@Override
				public boolean onJsBeforeUnload(WebView view, String url,
						String message, JsResult result) {
					return super.onJsBeforeUnload(view, url, message, result);
				}

				@Override
				public void onReceivedIcon(WebView view, Bitmap icon) {
					super.onReceivedIcon(view, icon);
				}

				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
				}
				
				@Override
				public boolean onJsAlert(WebView view, String url, String message,
						JsResult result) {
					// Alerts are confirmed at once, so no dialog appears and the page script keeps
					// running.
					result.confirm();
					return true;
				}
				
			});
		}	
		else if (webview.getId()==5678){
			webview.addJavascriptInterface(new Object() {

				public void ResultToApp(String arg1, String arg2, String arg3) {
					if (arg1.equals("PAGEINIT")) {
						// A result holding "navitype" is a JSON page result handled by
						// missWebview. Any other result is a page count for the chapter being
						// measured.
						if(arg2.contains("navitype")){
							missWebview(arg2); 
						}else{
							try
							{
									String directory = "/data/data/com.valmefen.ebook.hd22/files/";
									File tempbakFile = new File (tempbackchapter);// 기존에 캐쉬되었던 파일을 diskcache에서 지워준다.
									if(tempbakFile!=null){
									File tempbakFile1 = new File(directory+tempbakFile.getName());
									tempbakFile1.delete();}
									// Keep a running page total across chapters. For example, with
									// 40 pages counted so far and arg2 "12", this chapter stores
									// prev 40, count 12, sum 52.
									final int beforepagecnt = temptotalpagecnt;
									// A non-numeric arg2 throws here and is caught below. By then
									// the cached file has already been deleted, but no counts have
									// changed.
									final int increamentcnt = Integer.parseInt(arg2.trim());
									checksummessage = false;
									// The total grows before the empty-list check, so with no
									// chapters the count is added to the total but never stored.
									temptotalpagecnt += (increamentcnt);
									if(chapterInfoList.size() == 0){ // 에러관련
										
									}else{
										
										ChapterInfo chapterInfo = chapterInfoList.get(tempchapterindex); // 해당 페이지의 chapterinfo 를 가져온다.
										final int file_seq = chapterInfo.getFileSeq();// 해당페이지의 file_seq 를 가져온다
										
										chapterInfo.setPageCount(increamentcnt);// 해당 페이지의 Count설정
										chapterInfo.setPrevPgaeTotalCount(beforepagecnt);
										chapterInfo.setSumPageCount(temptotalpagecnt);//대충 해당 페이지 넘버까지 설정하는 부분
										// The previous-pages total is taken only when the measured
										// chapter is the one currently open.
										if(tempchapterindex == chapterindex){
											prevpagecnt = beforepagecnt;// 이전 챕터들의 총 페이지 카운트
										}
										ContentValues tmepvalues = new ContentValues(); //DB 업데이트용 값
										tmepvalues.put("PageCount", increamentcnt);
										tmepvalues.put("prevChapterPageTotalCount", beforepagecnt);
										tmepvalues.put("SumPageCount", temptotalpagecnt); 
										
										// Rows are matched on both the file and the CSS sequence,
										// so page counts are stored separately for each style
										// setting.
										getContentResolver().update(
												BookPage_info.BOOKPAGE_INFO_CONTENT_URI, tmepvalues,
												"FILE_SEQ=? AND CSS_SEQ=?",
												new String[] { file_seq+"",cssInfo.getCss_seq()+""  });
										
										if(goPage){
										goPage = false;		
										}
										
										callRestorePageMark(webtempView,file_seq,"","");// 해당챕터의 파일시퀀스를 넘겨 북마크를 불러온다
										// Go on measuring the next chapter until the whole pass is
										// marked complete.
										if(!isPageSumComplete){   // 페이지 불러오는 도중인지 확인한다

											loadPage();
										}
									}
							}catch(NumberFormatException ee){
								ee.printStackTrace();
							}	

				
						}

					}
					else if (arg1.equals("RESTOREPAGEMARK")) {
						restorePageMark(webtempView,arg2);
					}
					else if (arg1.equals("SEARCHRESULT")) {
						
						 Message msg = new Message();
						 Bundle bundle = new Bundle();
						 bundle.putString("searchresult" , arg2);
						 msg.what = 50;
						 msg.setData(bundle);
						 ih.sendMessage(msg);
					}
					
				}
				
				// A non-numeric width throws NumberFormatException back to the calling bridge.
				public void pageinit(String width) {
					doc_with = Integer.parseInt(width);
				}
				public void log(String msg) {
					
				}
			}, "androidbak"); 
		
			webview.setWebViewClient(new WebViewClient(){
				@Override
				public void onTooManyRedirects(WebView view, Message cancelMsg,
						Message continueMsg) {
					super.onTooManyRedirects(view, cancelMsg, continueMsg);
				}
				@Override
				public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
					super.onUnhandledKeyEvent(view, event);
				}
				@Override
				public void onScaleChanged(WebView view, float oldScale,
						float newScale) {
					super.onScaleChanged(view, oldScale, newScale);
				}
				@Override
				public void doUpdateVisitedHistory(WebView view, String url,
						boolean isReload) {
					super.doUpdateVisitedHistory(view, url, isReload);
				}
				@Override
				public void onFormResubmission(WebView view, Message dontResend,
						Message resend) {
					super.onFormResubmission(view, dontResend, resend);
				}

				@Override
				public void onLoadResource(WebView view, String url) {
					if (url.startsWith("toBiscuit") || url.startsWith("tobiscuit")) {
						;
					} else if (url.startsWith("file:///mnt")) {
						;
					} else {
						super.onLoadResource(view, url);
					}
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					if (url.startsWith("toBiscuit") || url.startsWith("tobiscuit")) {
						;
					} else {
						super.onPageStarted(view, url, favicon);
					}
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description,
						String failingUrl) {
					if (failingUrl.startsWith("toBiscuit") || failingUrl.startsWith("tobiscuit")) {
						;
					} else {
						super.onReceivedError(view, errorCode, description, failingUrl);
					}
				}
				@Override
				public void onReceivedHttpAuthRequest(WebView view,
						HttpAuthHandler handler, String host, String realm) {
					super.onReceivedHttpAuthRequest(view, handler, host, realm);
				}

				@Override
				public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
					return super.shouldOverrideKeyEvent(view, event);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (url.startsWith("toBiscuit") || url.startsWith("tobiscuit")) {
						return false;
					} else {
						return super.shouldOverrideUrlLoading(view, url);
					}
				}
				
				@Override
				public void onPageFinished(WebView view, String url) {// 웹뷰 처리끝난후 다음 챕터로 넘어갈때 진행
					
					if(chapterInfoList.size()>0){
									
						// While page counting is not complete, each finished load starts chapter 0
						// again in the measuring view.
						if(!isPageSumComplete){// 전체 끝났는지 검사
							
							ChapterInfo chapterInfo =  chapterInfoList.get(0);// 첫 챕터 정보
							String chapter = chapterInfo.getFilePath();
							movePage(webtempView,chapter,0,"","");
							
						}else{
							
							if(searchChapterIndex>-1&&searchKeyword!=null){// 검색중이면 다음 챕터에서 검색한다
								// Post-increment: this load searches the chapter at the current
								// index, and the next finished load moves to the following one.
								ChapterInfo chapterInfo =  chapterInfoList.get(searchChapterIndex++);
								String chapter = chapterInfo.getFilePath();
								movePage(webtempView,chapter,0,"search",searchKeyword);
							}
						}
						
					}
					
					super.onPageFinished(view, url);
				
				}
				
			});
			
		
			webview.setWebChromeClient(new WebChromeClient() {

				@Override
				public void onReceivedTitle(WebView view, String title) {
					// The page title of the measuring view is kept in tmepTitle.
					tmepTitle = title;
					super.onReceivedTitle(view, title);
					
				}
			
			});
		
		}
	}
	
	public void missWebview(String arg2) {
		String directory1 = "/data/data/com.valmefen.ebook.hd22/files/on/";
		final File deleteFile = new File (backchapter);// 기존에 캐쉬되었던 파일을 diskcache에서 지워준다.
		if(deleteFile!=null){
		File deleteFile1= new File(directory1+deleteFile.getName());
		deleteFile1.delete();
		}
		pageinit = true;
		int file_seq;
		String navitype;
		String position;

		// An out-of-range chapter index falls back to the first chapter.
		if(chapterInfoList.size() <= chapterindex){
			chapterindex = 0;
		}
		ChapterInfo chapterInfo = chapterInfoList.get(chapterindex); // 현재 차수의 정보가져옴
		file_seq = chapterInfo.getFileSeq();
		// Bookmarks are rebuilt from scratch on every page result.
		bookmarkInfoList = new Hashtable<String, PageMarkinfo>(); // 북마크 list처리용
		int gPageCount = 0;
		navitype = "";
		position = "";
		  
		// If parsing fails, the page count stays 0 and navitype and position stay empty, so
		// control reaches the plain-load branch. A key missing partway leaves the values read
		// before it in place.
		try{     
			JSONObject jsob = new JSONObject(arg2);
	          
		     new JSONStringer().object().key(
		    		"gPageCount").value(jsob).endObject().toString();
	         
	         gPageCount = jsob.getInt("gPageCount");
		     navitype = jsob.getString("navitype");
		     position = jsob.getString("position");
	         
	         chapterInfo.setPageCount(gPageCount);
		     
		}catch(Exception e){ 
	          e.printStackTrace();
		}
		callRestorePageMark(wv,file_seq,navitype,position);
		
		// 부가적인 페이지 데이터를 복원한다.
		currentpagecnt = gPageCount;
		if(isChangeOrientation){
			if(prePageInex > 1){
				// Restore the reading position by percentage after an orientation change. For
				// example, 30 pages at 45% gives round(13.5) = 14. A result of 0 is raised to 1,
				// and this only runs when the previous page index was above 1.
				int targetPage = Math.round(gPageCount*(prePagePercent/100));
				if(targetPage == 0) targetPage = 1;
				movePage(wv, null, targetPage, null, null);
			}
			// The orientation flag is cleared whether or not a move happened, so the restore runs
			// only once.
			isChangeOrientation = false;
			
		}
		else if (navitype != null && !navitype.equals("") && !navitype.equals("class")) {
			// 검색을 통한 이동일 경우

			movePage(wv,null,0,navitype,position);
			
		}
		else if (navitype != null && navitype.equals("class")) {
			// 목차를 통한 이동일 경우
			
		}
		else {
		    // 페이지 이동을 하지 않고 정상적인 호출일 경우
			ih.sendEmptyMessage(1);
		}
		// Message 25 is sent on every path, including the table-of-contents branch, which does
		// nothing else.
		Message LoadingMsg = new Message();
		LoadingMsg.what = 25;
		ih.sendMessage(LoadingMsg);
		
	}
	
	public void missTempWebView(String arg2) {
		// A result holding "gPageCount" only posts message 52. Any other result is treated as a
		// chapter page count, as in ResultToApp, but without deleting the cached file and without
		// the empty-list check.
		if(arg2.contains("gPageCount")){
			ih.sendEmptyMessage(52);
		}else{
			try
			{
					final int beforepagecnt = temptotalpagecnt;
					final int increamentcnt = Integer.parseInt(arg2.trim());
					temptotalpagecnt += (increamentcnt);
					
					
					// tempchapterindex must be within the chapter list. This lookup is not
					// guarded.
					ChapterInfo chapterInfo = chapterInfoList.get(tempchapterindex); // 해당 페이지의 chapterinfo 를 가져온다.
					final int file_seq = chapterInfo.getFileSeq();// 해당페이지의 file_seq 를 가져온다
					
					chapterInfo.setPageCount(increamentcnt);// 해당 페이지의 Count설정
					chapterInfo.setPrevPgaeTotalCount(beforepagecnt);
					chapterInfo.setSumPageCount(temptotalpagecnt);//대충 해당 페이지 넘버까지 설정하는 부분
					if(tempchapterindex == chapterindex){
						prevpagecnt = beforepagecnt;// 이전 챕터들의 총 페이지 카운트
					}
		
					
					ContentValues tmepvalues = new ContentValues(); //DB 업데이트용 값
					tmepvalues.put("PageCount", increamentcnt);
					tmepvalues.put("prevChapterPageTotalCount", beforepagecnt);
					tmepvalues.put("SumPageCount", temptotalpagecnt); 
					
					getContentResolver().update(
							BookPage_info.BOOKPAGE_INFO_CONTENT_URI, tmepvalues,
							"FILE_SEQ=? AND CSS_SEQ=?",
							new String[] { file_seq+"",cssInfo.getCss_seq()+""  });
					
					if(goPage){
					goPage = false;		
					}
					
					callRestorePageMark(webtempView,file_seq,"","");// 해당챕터의 파일시퀀스를 넘겨 북마크를 불러온다
					if(!isPageSumComplete){   // 페이지 불러오는 도중인지 확인한다

						loadPage();
					}
				
			}catch(NumberFormatException ee){
				ee.printStackTrace();
			}	
		}
		
	}
	
	private void makeEncCore()
	{
		try {
	        
			String key = "ENCRYPTION_KEY_PLACEHOLDER";
	        
			InputStream fis = getResources().getAssets().open("sample/sample_122_21.epub");
			
			Tencryption enc = new Tencryption(key);
	        
			byte buffer[] = new byte[1024*4];
	        
			FileOutputStream fos = new FileOutputStream("/mnt/sdcard/sample_122_21.epub");
			new BufferedOutputStream(fos, buffer.length);
	        
			int count;
	        
	        buffer = new byte[4096];
	        
			int blocksize = enc.getCipher().getBlockSize();
			CipherOutputStream cos = new CipherOutputStream(fos, enc.getCipher());
			while ((count = fis.read(buffer, 0, buffer.length)) != -1)
			{
				// 블록 크기의 배수로 맞춰서 기록한다
				int newblock = count/blocksize*blocksize;
				if(count%blocksize>0) newblock += blocksize;
				
				cos.write(buffer, 0, newblock);
				
				// The buffer is zeroed after every write, so the bytes used to pad the last block
				// are zeros and not data left over from the previous read.
				for(int i=0;i<1024*4;i++)
					buffer[i] = 0;
				
			}

			fos.close();
			
			cos.flush();
			cos.close();
			
			fis.close();
	        
		}
		catch(Exception e) {
			
		}
		
	}
	
	/**
	 * Decrypts the bundled script asset line by line and returns its text.
	 */
	private StringBuilder getCoreScript()
	{
		String path = "interparkebook_lib_enc.js";
		String key = "ENCRYPTION_KEY_PLACEHOLDER";
        
		
    	StringBuilder script = new StringBuilder();
        
    	try {
			AssetManager assetManager = getResources().getAssets();
	        
			InputStream fis = assetManager.open("data/" + path);
			
			Tdecryption dec = new Tdecryption(EbookViewActivity.this.getBaseContext(), key);
			CipherInputStream cis = new CipherInputStream(fis, dec.getCipher());
			
			BufferedReader br = new BufferedReader(new InputStreamReader(cis), 8192);
			String strLine;

			// Read File Line By Line
			while ((strLine = br.readLine()) != null)   {
				
				// Reading stops at the first line containing "//end". That line and everything
				// after it are left out.
				if(strLine.indexOf("//end")>=0) break;
				
				// Lines are joined with CRLF.
				script.append(strLine + "\r\n");
				
			}
			
			br.close();
			fis.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
    	// On a missing asset or read error, whatever was read so far is returned, which may be
    	// empty.
    	return script;
	}
	

	
}
