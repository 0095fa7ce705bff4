package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class EbookViewActivity extends Activity implements GestureDetector.OnGestureListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, View.OnLongClickListener, View.OnClickListener {

	
	private static final FrameLayout.LayoutParams R_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT );
	ProgressBar loadingBar;
	CurlView mCurlView;
	WebView wv;

	ImageView iv;

	
	boolean touchflag;
	

	String highlightID;
	String highlightText;
	String rangeText;

	boolean isLandscape;
	int pageindex;
	int currentpagecnt;
	int totalpagecnt;
	
	boolean isPageSumComplete;
	boolean isPageCurling;
	boolean isCompletedLoading;	
	boolean isCreate;

	boolean checksummessage;


    
	Bitmap mForeground; 
	boolean webflag;
	
	int pageCntOfScreen;
	
	int[] backcurrentpagecnt;
	int[] backpageindex;
	
	String idx; 
	String chapter; 

	boolean isFling; 


	Rect wvRect;
	int currentpage; 
	int chapterindex; 

	int isRight; 

	boolean isLongPress;

	boolean tmepOrient;

	IncomingHandler ih;
	InitLayoutThread it; 
	
	LinearLayout pageCheckLayout;
	LinearLayout pageInfoLayout;
	LinearLayout pageNoLayout; 

	TranslateAnimation aniSlideUp;
	List<ChapterInfo> chapterInfoList;
	Display display;
	EditText et;
	GestureDetector gd;
	LinearLayout highlightDeleteLayer;
	LinearLayout highlightLayer;
	View leftCursorView;
	LinearLayout linearLayout14;
	LinearLayout ll5;
	FrameLayout mContentView;
	LinearLayout memoDeleteLayer;
	LinearLayout memoSeeLayer;
	LinearLayout memoWriteLayer;
	int mx1;
	int mx2;
	int my1;
	int my2;
	TextView pageInfoTextView1;
	ProgressBar pageLoadingBar;
	ProgressBar pageMarkLoadingBar;
	ViewGroup popupGroup;
	SharedPreferences preference;
	SeekBar progress;
	SeekBar progressPageCheck;
	View rightCursorView;
	SubBitmapProvider sbitmapProvider;
	int scrollx;
	SearchListAdapter searchAdapter;
	ArrayList<JSONObject> searchDataList;
	LinearLayout searchLayer;
	ListView searchListView;
	ProgressBar searchLoadingBar;
	ViewGroup searchViewGroup;
	Css_info cssInfo;
	boolean isPad;
	int prevpagecnt;
	boolean rightmove;
	float before_x;
	boolean isLastCurl;
	boolean isChangeOrientation;
	boolean screenfixed;
	float prePageInex;
	float prePageCount;
	float prePagePercent;
	boolean beforescreenfixed;

	
	
	private class SizeChangedObserver
	{ 
		/**
		 * Any size change switches the curl view to mode 1.
		 */
		public void onSizeChanged( int w, int h ){
			mCurlView.setViewMode( 1 );
		}
	}
	
	class IncomingHandler extends Handler  {
		/**
		 * Bundle and bitmap are fields reused by every message, so each case reads the bundle
		 * before using it.
		 */
		Bundle bundle = null;
		Bitmap fbitmap = null;
		@Override
		public void handleMessage(Message msg) {
			switch( msg.what ) {
			case 1:

				wv.setVisibility(View.VISIBLE);
				break;
			case 20:
				try{
				bundle = msg.getData();
				String type = bundle.getString("TYPE");
				// A missing TYPE throws here and is only printed below. Any value other than HIDE
				// shows the popup.
				if(!type.equals("HIDE")){
					String isMemo = bundle.getString("isMemo");
					highlightID = bundle.getString("ID");
					highlightText = bundle.getString("highlightStr");
					rangeText= bundle.getString("rangeText");
					if(highlightID != null && !highlightID.equals("")){
						// An existing highlight replaces the selected range text with its stored
						// mark text.
						rangeText = getPageMarkText(highlightID);
					}
					// These locals shadow the fields of the same name; the fields keep their old
					// values.
					int mx1 = bundle.getInt("XPOS_1");
					int my1 = bundle.getInt("YPOS_1");
					int mx2 = bundle.getInt("XPOS_2");
					int my2 = bundle.getInt("YPOS_2");
					// Memo mode offers delete and view for an existing mark and write for a new
					// one. Highlight and search layers are hidden in this mode.
					if(isMemo != null && isMemo.equals("1")){

						
						if(highlightID != null && !highlightID.equals("")){

							memoDeleteLayer.setVisibility(View.VISIBLE);
							memoSeeLayer.setVisibility(View.VISIBLE);
							memoWriteLayer.setVisibility(View.GONE);
							
						}else{

							memoDeleteLayer.setVisibility(View.GONE);
							memoSeeLayer.setVisibility(View.GONE);
							memoWriteLayer.setVisibility(View.VISIBLE);
						}

						highlightLayer.setVisibility(View.GONE);
						highlightDeleteLayer.setVisibility(View.GONE);
						searchLayer.setVisibility(View.GONE);
					}else{
						// An existing highlight offers only delete, and a new selection offers
						// highlight and search. Memo write is shown in both cases.
						if(highlightID != null && !highlightID.equals("")){

							highlightLayer.setVisibility(View.GONE);
							highlightDeleteLayer.setVisibility(View.VISIBLE);
							searchLayer.setVisibility(View.GONE);
						}else{

							highlightLayer.setVisibility(View.VISIBLE);
							highlightDeleteLayer.setVisibility(View.GONE);
							searchLayer.setVisibility(View.VISIBLE);
						}

						memoWriteLayer.setVisibility(View.VISIBLE);
						memoDeleteLayer.setVisibility(View.GONE);
						memoSeeLayer.setVisibility(View.GONE);
					}
					setPosition(type,mx1,my1,mx2,my2);
					

				}else{

					if(popupGroup != null)
						popupGroup.setVisibility(View.GONE);

					if(leftCursorView != null){
						leftCursorView.setVisibility(View.INVISIBLE);
						rightCursorView.setVisibility(View.INVISIBLE);
					}
				}

				}catch(Exception e){
					e.printStackTrace();
				}
				

				break;
			case 22:

				break;
			case 23:

				loadingBar.setVisibility(View.GONE);
				break;
			case 24:

				progress.setEnabled(false);
				pageLoadingBar.setVisibility(View.VISIBLE);
				pageNoLayout.setVisibility(View.GONE);
				break;
			case 25:

				if(ll5.getVisibility() != View.GONE){
					ll5.setVisibility(View.GONE);
				}
				progress.setEnabled(true);
				pageLoadingBar.setVisibility(View.GONE);
				break;
			case 26:

				setTotalPage();

				
				loadingBar.setVisibility(View.GONE);
				

				break;	
			case 27:

				break;
			case 28:

				break;
			case 29:

				
				// State is saved before finish so the current position is kept.
				saveCurrentState();
				finish();

				break;	
			case 30:

				SharedPreferences.Editor editor = preference.edit();	
				// INAPP is committed before the list screen opens with request code 0.
				editor.putBoolean( "INAPP", true);
				editor.commit();	
				Intent intent  = new Intent( EbookViewActivity.this , ElistCBox.class );
				intent.putExtra("idx", idx);
				intent.putExtra("css_seq", cssInfo.getCss_seq());
				startActivityForResult(intent, 0);
				break;	
			case 31:

				break;
			case 32:

				break;
			case 33:

				bundle = msg.getData();
				String searchkey = bundle.getString("rangeText");
				
				if(popupGroup != null){
					if(popupGroup.getVisibility() == View.VISIBLE){
						popupGroup.setVisibility(View.GONE);
					}
				}

				


				if(leftCursorView != null){
					leftCursorView.setVisibility(View.INVISIBLE);
					rightCursorView.setVisibility(View.INVISIBLE);
					wv.loadUrl("javascript:(function() {   removeSelectionRange();})()");
					
					isLongPress = false;
				}
				
				searchViewGroup.startAnimation(aniSlideUp);
				searchViewGroup.setVisibility(View.VISIBLE);
				if(searchkey != null){
					et.setText(searchkey);
				}
				break;
			case 35:

				moveright();
				break;
			case 36:

				bundle = msg.getData();
				int webid = bundle.getInt("WEBVIEW_ID");
				String chapter = bundle.getString("chapter");
				// The page index field is updated before the move. The local chapter hides the
				// field of the same name.
				pageindex =bundle.getInt("pageindex"); 
				WebView	tempwv4 = (WebView) findViewById(webid);
				movePage(tempwv4, chapter, pageindex, "","");
				
				break;
			case 38:

				
				pageMarkLoadingBar.setVisibility(View.VISIBLE);
				break;
			case 39:

			
				pageMarkLoadingBar.setVisibility(View.GONE);
				break;
			case 40:

				
				pageMarkLoadingBar.setVisibility(View.GONE);
				iv.setVisibility(View.VISIBLE);
				findViewById(R.id.btn_bookmark).setSelected(true);
				findViewById(R.id.button6).setSelected(true);
				break;	
			case 41:

				if(mCurlView!=null)
				if(mCurlView.isFirst){
					
					isFling = false;
					mCurlView.setVisibility(View.GONE);
				
				}
				pageMarkLoadingBar.setVisibility(View.GONE);
				iv.setVisibility(View.INVISIBLE);
				findViewById(R.id.btn_bookmark).setSelected(false);
				findViewById(R.id.button6).setSelected(false);
				break;	
			case 42:
				try {

				
				bundle = msg.getData();
				String is2pageView = bundle.getString("is2pageView");
				int page = bundle.getInt("page");
				pageindex = page;				

				
				ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
				chapterInfo.getFilePath();
				// Pages are counted across the whole book: 120 pages in earlier chapters plus
				// pageindex 5 gives currentpage 125.
				currentpage = pageindex + chapterInfo.getPrevPgaeTotalCount();
				if(!touchflag){
				
					// A page report that did not come from a touch arrives while loading after a
					// rotation. The page saved for the current orientation replaces it, and the
					// reported page is dropped.
					if(!isCompletedLoading){ //회전이 되었으면서 로딩중일 때 이전화면으로 돌림....
						
						if(!isLandscape){
							pageindex = backpageindex[0];
							currentpagecnt = backcurrentpagecnt[0];								
						}else{
							pageindex = backpageindex[1];
							currentpagecnt = backcurrentpagecnt[1];								
						}
						page = pageindex;
					}
					
				}
				touchflag = false;
				String navitype = bundle.getString("navitype");
				
				int pageWidth = wvRect.width();
				if(is2pageView.equals("1")){
					// Each page is one view width to the right, or half a width in 2-page view.
					// With page 3 and a width of 800, scrollx is 1600, or 800 in 2-page view.
					scrollx = (page-1) * pageWidth /2;
				}else{
					scrollx = (page-1) * pageWidth;
				}
				
				pageindex = page;
				
				
				// Chapter counts are refreshed only after navigation or an orientation change.
				// Otherwise currentpagecnt and prevpagecnt keep their earlier values.
				if((navitype != null && !navitype.equals("")) || tmepOrient){
					chapterInfo = chapterInfoList.get(chapterindex);
					currentpage = chapterInfo.getPrevPgaeTotalCount()+page;
					currentpagecnt = chapterInfo.getPageCount();
					prevpagecnt = chapterInfo.getPrevPgaeTotalCount();
				}
				
				tmepOrient = false;
				wv.setVisibility(View.VISIBLE);


				if(isCreate){
					// On a create pass, the page two steps back is also captured first and stored
					// under currentpage - 2. The label briefly shows that page number while it is
					// drawn.
					wv.scrollTo(scrollx+pageWidth*-2, 0);
					if(isPageSumComplete){
						progress.setProgress(currentpage);
						pageInfoTextView1.setText((currentpage-2)+" / "+totalpagecnt);
						pageNoLayout.setVisibility(View.VISIBLE);
					}

					
					linearLayout14.invalidate();
					
					Bitmap mForeground = linearLayout14.getDrawingCache(); // 포 그라운드에 복사 한다.
					if(mForeground != null){
						// The drawing cache is redrawn on each capture, so every page is copied
						// into its own RGB_565 bitmap before the next scroll changes it.
						fbitmap = mForeground.copy(Bitmap.Config.RGB_565, true); // 현재 페이지의 뷰의 내용을 비트맵 복사

						sbitmapProvider.setBitmap(fbitmap, currentpage-2, true);
						
					}
					// isRight is a multiplier: the neighbour on one side is captured at scrollx
					// minus isRight widths and stored under currentpage - isRight. The WebView
					// must end back at scrollx further down so the visible page is the current
					// one.
					wv.scrollTo(scrollx+-isRight*pageWidth, 0);//현재 페이지에서 왼쪽으로 이동 page-1
					if(isPageSumComplete){
						progress.setProgress(currentpage);
						pageInfoTextView1.setText((currentpage-isRight)+" / "+totalpagecnt);
						pageNoLayout.setVisibility(View.VISIBLE);
					}
					linearLayout14.invalidate();
					
					mForeground = linearLayout14.getDrawingCache(); // 포 그라운드에 복사 한다.
					if(mForeground != null){
						fbitmap = mForeground.copy(Bitmap.Config.RGB_565, true); // 현재 페이지의 뷰의 내용을 비트맵 복사
						
						sbitmapProvider.setBitmap(fbitmap, currentpage+-isRight, true);
						
					}
				}
				wv.scrollTo(scrollx+isRight*pageWidth, 0);
				if(isPageSumComplete){
					progress.setProgress(currentpage);
					pageInfoTextView1.setText((currentpage+isRight)+" / "+totalpagecnt); 
					pageNoLayout.setVisibility(View.VISIBLE);
				}

				
				linearLayout14.invalidate();
				Bitmap mForeground = linearLayout14.getDrawingCache(); // 포 그라운드에 복사 한다.

				fbitmap = mForeground.copy(Bitmap.Config.RGB_565, true); // 현재 페이지의 뷰의 내용을 비트맵 복사

				sbitmapProvider.setBitmap(fbitmap, currentpage + isRight, true);
				
				wv.setVisibility(View.VISIBLE);
				wv.scrollTo(scrollx, 0);//현재 페이지
				if(isPageSumComplete){
					progress.setProgress(currentpage);		
					pageInfoTextView1.setText((currentpage)+" / "+totalpagecnt);
					pageNoLayout.setVisibility(View.VISIBLE);
				}
				if(isPageCurling){
					mForeground = linearLayout14.getDrawingCache(); // 포 그라운드에 복사 한다.

					fbitmap = mForeground.copy(Bitmap.Config.RGB_565, true); // 현재 페이지의 뷰의 내용을 비트맵 복사
					
					if(isRight == 1){
						sbitmapProvider.setBitmap(fbitmap, currentpage ,true);

					}else{
						sbitmapProvider.setBitmap(fbitmap, currentpage ,false);
						
					}
				}
				
				// The curl view is created once, visible and at the current page. Case 68 creates
				// it hidden, without an index.
				if(mCurlView == null){
					mCurlView = new CurlView(EbookViewActivity.this);
					mCurlView.mEnableTouchPressure = isPad;
					// On API 11 and 12 the page height passed to the curl view is 48 pixels less
					// than the display height.
					if(Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1){
						mCurlView.onPageSizeChanged(display.getWidth(),display.getHeight()-48);						
					}else{
						mCurlView.onPageSizeChanged(display.getWidth(),display.getHeight());
					}
					mCurlView.setBitmapProvider(sbitmapProvider);
					mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		
					mCurlView.setCurrentIndex(currentpage);
					mCurlView.setBackgroundColor(0x11202830);
					
					mContentView.addView(mCurlView, R_PARAMS);
					mCurlView.setVisibility(View.VISIBLE);

				}
				wv.invalidate();
				// Bitmaps are pushed to the curl view only while it is hidden.
				if(isPageCurling){
					if(mCurlView!=null){
						if(mCurlView.getVisibility() != View.VISIBLE){
							mCurlView.updateBitmaps();
							isCreate = false;
						}
					}

				}

				wv.setVisibility(View.VISIBLE);
				wv.invalidate();
				
				// Slot 0 keeps the last portrait position and slot 1 the last landscape one. Only
				// pages past the first are saved, so page 1 never overwrites a saved position.
				if(!isLandscape){
					if(pageindex > 1){
						backpageindex[0] = pageindex;
						backcurrentpagecnt[0] = currentpagecnt;
					}
				}else{
					if(pageindex > 1){
						backpageindex[1] = pageindex;
						backcurrentpagecnt[1] = currentpagecnt;					
					}
				}
				loadBookMarkImage();
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// These run even when the block above throws, so the slider and loading bar are
				// always reset.
				isCreate = false;
				progress.setEnabled(true);
				pageLoadingBar.setVisibility(View.GONE); //페이지 바 로딩 표시
				break;	
			case 44:

				if(isPageSumComplete){
					progress.setProgress(currentpage);		
					pageInfoTextView1.setText(currentpage+" / "+totalpagecnt);
					pageNoLayout.setVisibility(View.VISIBLE);

				}
				
				break;
			case 46:

				// The adapter is rebuilt only when results exist and an adapter was already set.
				if(searchDataList.size() >0 ){

					if(searchAdapter != null){

						
				        searchAdapter = new SearchListAdapter(EbookViewActivity.this,
				                R.layout.search_item,searchDataList);
				        searchListView.setAdapter(searchAdapter);

					}
					
				}
				break;
			case 47:

				bundle = msg.getData();
				int max = bundle.getInt("max");
				int pos = bundle.getInt("pos");


				// Once the page sum is complete, the real page slider is shown and the earlier
				// screen-fixed setting is restored. While counting, the check slider is shown and
				// screen fixing is turned off. A position of 0 or less leaves either slider where
				// it was.
				if(isPageSumComplete){
					progress.setMax(max);
					if(pos > 0)
						progress.setProgress(pos);
					pageInfoLayout.setVisibility(View.VISIBLE);
					pageCheckLayout.setVisibility(View.GONE);
					
					currentpage = pos;
					totalpagecnt = max;
					
					pageInfoTextView1.setText(pos+" / "+max);
					pageNoLayout.setVisibility(View.VISIBLE);

					screenfixed = beforescreenfixed;
					checkRotaionButton();

				}else{

					progressPageCheck.setMax(max);
					if(pos > 0)
						progressPageCheck.setProgress(pos);

					pageInfoLayout.setVisibility(View.GONE);
					pageCheckLayout.setVisibility(View.VISIBLE);

					screenfixed = false;
					checkRotaionButton();
				}
				break;
				
			case 48:

				searchLoadingBar.setVisibility(View.GONE);
				break;
			case 49:

				wv.scrollTo( scrollx , 0 ); //현재 페이지
				break;
			case 50:

				String arg2 = msg.getData().getString("searchresult");
				searchResult(arg2);
				
				break;
			case 51:

				break;
			case 52:

				initLayout();
				checkPageSum();
				// An UnsupportedOperationException from stop is ignored; the reference is cleared
				// either way.
				try {
					if(it != null)it.stop();
				} catch (UnsupportedOperationException e) {
				}
				it = null;
					
				break;
			case 53:


				break;				
			case 54:

				Bundle bn1 = msg.getData();
				int id = bn1.getInt("id");
				String script = bn1.getString("script");
				WebView tempwv = (WebView) findViewById(id);
				// A null script loads nothing.
				if(script != null)
					tempwv.loadUrl(script);
				break;
				
			case 55:

				WebView tempwv2 = (WebView) findViewById(msg.arg1);
				tempwv2.freeMemory();
				System.gc();
				break;
			case 56:
				int orientation = msg.getData().getInt("newConfig.orientation");
				// Landscape is judged from the display size, while the CSS orientation follows the
				// orientation passed in the message.
				isLandscape= (display.getWidth() > display.getHeight());
				
				if(isPad && isLandscape){
					pageCntOfScreen = 1;
				}else{
					pageCntOfScreen = 1;
				}
				
				if(orientation == Configuration.ORIENTATION_LANDSCAPE){
					if(!cssInfo.getOrientation().equals("L")){
						cssInfo.setOrientation("L");
					}
				}else if(orientation == Configuration.ORIENTATION_PORTRAIT){
					if(!cssInfo.getOrientation().equals("P")){
						cssInfo.setOrientation("P");
					}
				}


				if(isChangeOrientation){
					

					prePageInex = pageindex;
					prePageCount = currentpagecnt;
					// Position as a percentage: page 5 of 20 gives 25. The division is in float,
					// so a zero count gives Infinity or NaN instead of an exception.
					prePagePercent = ((float) prePageInex/ (float) prePageCount) *100;
					if(wv.getVisibility() == View.VISIBLE){
						isCompletedLoading = true;
						if(isLandscape){
							pageindex = backpageindex[1];
							currentpagecnt = backcurrentpagecnt[1];	

						}else{
							pageindex = backpageindex[0];
							currentpagecnt = backcurrentpagecnt[0];	
						}
					

					}else{ //아직 로딩 중이므로 이전 페이지로 복원시켜야함....
						
						isCompletedLoading = false;
						if(isLandscape){
							pageindex = backpageindex[1];
							currentpagecnt = backcurrentpagecnt[1];	

						}else{
							pageindex = backpageindex[0];
							currentpagecnt = backcurrentpagecnt[0];	
						}
						
						prePageInex = pageindex;
						prePageCount = currentpagecnt;
						prePagePercent = ((float) prePageInex/ (float) prePageCount) *100;

					}
					resetCssInfo(idx);
					webflag = true;
					// The message is queued, so the page count starts only after this case returns
					// and the CSS has been reset.
					ih.sendEmptyMessage(58);
				}
				break;
				
			case 57: 

				bundle = msg.getData();
				View v = findViewById(bundle.getInt("id"));
				int width = bundle.getInt("width");
				int inner_margin = bundle.getInt("inner_margin");
				int height = bundle.getInt("height");
				// The margin is taken from both sides: width 800 with margin 20 gives 760.
				v.setLayoutParams(new LinearLayout.LayoutParams(width-inner_margin-inner_margin, height-inner_margin-inner_margin));
				v.invalidate();
				bundle.clear();
				break;
			case 58:
					
				checksummessage = true;			
				checkPageSum();

				
				break;

			case 59:

				isCreate= true;
				bundle = msg.getData();
				saveSyncData(bundle);
				

				break;
				
				case 61:
					
					
					try {
						bundle = msg.getData();
						
					
						String type = bundle.getString("type");
						String url = bundle.getString("url");
						
						if(type != null && type.equals("A") && url != null){
							// "ch2.html#sec" jumps to "ch2.html" with hash target "sec"; a URL
							// without '#' is passed whole. Any failure here is silently ignored.
							String[]arr = url.split("#");
							
							if (arr != null) { 									       		               										
		        				if (arr.length > 1) {
			        				goJumpPage(arr[0], 0, "hash",arr[1]);
		        				} else {
		        					goJumpPage(url, 0, "", "");
		        				}							
							}
						}					
					} catch (Exception e) {
					}		
					
					
					break;				
				
			case 62:

				checkSyncData();
				break;
			case 64:

				moveleft();
				break;
			case 65:

				moveright();
				break;
			case 66:

				mCurlView.setVisibility(View.GONE);
				isFling = false;
				mCurlView.updateBitmaps();
				
				break;
			case 67:

				findViewById(R.id.button_menu_page).setSelected(true);

				
				// Message 63 runs after this case returns, so the curl flags below are already set
				// when the neighbour bitmaps are captured.
				ih.sendEmptyMessage(63);
				isPageCurling = true;
				mCurlView.isFirst = true;
				
				isCreate = true;
				isLastCurl = false;

				break;
				
			case 68:
				if(mCurlView == null){
					
					mCurlView = new CurlView(EbookViewActivity.this);
					mCurlView.mEnableTouchPressure = isPad;
					if(Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1){
						mCurlView.onPageSizeChanged(display.getWidth(),display.getHeight()-48);						
					}else{
						mCurlView.onPageSizeChanged(display.getWidth(),display.getHeight());
					}
					mCurlView.setBitmapProvider(sbitmapProvider);
					mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		
					mCurlView.setBackgroundColor(0x11202830);
					
					mContentView.addView(mCurlView, R_PARAMS);
					mCurlView.setVisibility(View.GONE);

				}
				break;
			case 63:

				int pageWidth1 = wvRect.width();

				if(wv != null){
					try{
						wv.setVisibility(View.VISIBLE);
						
						// Next page is stored with true, while the previous and current pages are
						// stored with false. The curl view is refreshed only after all three are
						// captured.
						wv.scrollTo(scrollx+pageWidth1*1, 0);//다음페이지
						linearLayout14.invalidate();
						mForeground = linearLayout14.getDrawingCache(); // 포 그라운드에 복사 한다.
						Bitmap fbitmap = mForeground.copy(Bitmap.Config.RGB_565, true);
						mForeground = null;
						sbitmapProvider.setBitmap(fbitmap, currentpage+1, true);
						
						wv.scrollTo(scrollx+pageWidth1*-1, 0);//이전페이지
						linearLayout14.invalidate();
						mForeground = linearLayout14.getDrawingCache(); // 포 그라운드에 복사 한다.
						fbitmap = mForeground.copy(Bitmap.Config.RGB_565, true);
						mForeground = null;
						sbitmapProvider.setBitmap(fbitmap, currentpage-1, false);
						
						wv.scrollTo(scrollx, 0);//현재
						linearLayout14.invalidate();
						mForeground = linearLayout14.getDrawingCache(); // 포 그라운드에 복사 한다.
						fbitmap = mForeground.copy(Bitmap.Config.RGB_565, true);
						mForeground = null;
						sbitmapProvider.setBitmap(fbitmap, currentpage, false);
 		
						mCurlView.updateBitmaps();
					}catch (NullPointerException npe){
						// a page not drawn yet has no drawing cache
					}

				}
				break;
				
				case 69:
					Bundle tbn = msg.getData();
				
					mCurlView.setVisibility(View.VISIBLE);
					mCurlView.isFling = false;
					MotionEvent event = tbn.getParcelable("event");
					int deltaXFromDown = tbn.getInt("deltaXFromDown");
					event.setAction(MotionEvent.ACTION_DOWN);
					// A negative delta starts the curl from the right edge and sets rightmove;
					// otherwise it starts from the left edge. The stored event is rewritten as a
					// press at that edge.
					if(deltaXFromDown < 0){
						event.setLocation(wvRect.right, event.getY());
						rightmove = true;      
					}else{
						event.setLocation(wvRect.left, event.getY());
						rightmove = false;
	
					}
		
					mCurlView.onTouch(mCurlView, event);
					
	
	
					before_x = 0;
					break;
				case 70:
					linearLayout14.invalidate();
					break;
				case 71:
					

					Bundle gBundle = msg.getData();
					MotionEvent gevent = gBundle.getParcelable("event"); 					
            		gd.onTouchEvent(gevent);
            		break;
			default: super.handleMessage(msg); break;
			}
		}
	}


}
