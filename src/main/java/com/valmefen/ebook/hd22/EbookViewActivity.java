package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.facebook.android.Facebook;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;

public class EbookViewActivity extends Activity implements GestureDetector.OnGestureListener,
		View.OnTouchListener, SeekBar.OnSeekBarChangeListener, View.OnLongClickListener,
		View.OnClickListener {

	final String TAG = "EbookViewActivity";

	boolean isHiddenViewReady = false;

	final int mywebid = 1234;
	final int tempwebid = 5678;

	String bitmapurl;

	private static final long ANIMATION_DURATION = 400;

	Bundle savebn;

	Hashtable<String, PageMarkinfo> bookmarkInfoList = new Hashtable<String, PageMarkinfo>();

	Hashtable<String, String> naviInfoList = new Hashtable<String, String>();

	String backchapter;

	Css_info cssInfo = new Css_info();

	int defaultFontSize = 16;

	int tempx;
	int tempy;
	int tempwidth;
	int doc_with;
	String tempbackchapter;

	int fontIncrement = 1;
	String highlightID = "";
	String highlightText = "";
	String highlightMemo = "";
	
	/**
	 * -1 lies outside any valid list index.
	 */
	int searchChapterIndex = -1;
	String searchKeyword = "";
	private int select_index = -1;

	boolean isPad = false;
	boolean isLandscape = false;
	int pageCntOfScreen = 1;

	int padSystemBarHeight = 0;
	boolean isPageSumComplete = false;

	boolean prograssbarTouch = false;

	StringBuilder coreScript = new StringBuilder();

	boolean isTab = false;

	String bookImage = "";

	int lastPageWidth;

	static final int WV_SHOW = 1;

	int tempchapterindex = 0;
	int temptotalpagecnt = 0;

	Display display;

	ProgressBar loadingBar;
	ProgressBar pageLoadingBar;
	ProgressBar pageMarkLoadingBar;

	EditText et;

	String clipbordText;
	String rangeText;

	boolean checksummessage = false;
	boolean webflag = false;

	boolean saveSync = true;

	int index;
	Button facebookButton;
	Button googleButton;
	Button copyButton;
	Button highlightButton;
	Button highlightDelButton;
	Button memoSeeButton;
	Button shareButton;
	private Facebook mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	
	private String epubfilename;
	private String opfpath = "";
	private String creator;
	private String publisher;
	private String mFacebookAccessToken;
	Button daumButton;

	Button naverButton;
	
	Rect wvRect;
	ViewGroup curllayout;
	WebView wv;
	LayoutInflater inflater;
	int positionX;
	int longpress_x, longpress_y;

	ImageView iv;
	ImageView mImageView;
	Bitmap bm;

	ViewGroup searchViewGroup;
	ViewGroup progressbarGroup;
	ViewGroup shareGroup;
	SharePopupWindow sp;

	ViewGroup leftCursorGroup;
	ViewGroup rightCursorGroup;
	View leftCursorView;
	View rightCursorView;
	RelativeLayout.LayoutParams leftCursorLayoutParam;
	RelativeLayout.LayoutParams rightCursorLayoutParam;

	String bookTitle;
	String opfparentdir = "";
	String opfparentFilepath = null;
	int lastCssSeq = 0;
	int css_seq = 1;

	boolean isCreate = false;
	boolean curlflag = false;

	int pageindex = 1;

	int chapterindex = 0;
	List<ChapterInfo> chapterInfoList;
	String chapter;
	String oldchapter;
	int currentpage = 1;
	int currentpagecnt = 0;
	int prevpagecnt = 0;
	int totalpagecnt = 0;
	int totalpageindex = 0;
	int currentViewid;
	boolean isRightCursorTouch = false;
	boolean isLeftCursorTouch = false;
	boolean touchflag = false;
	boolean rightmove = true;
	boolean resumeflag = true;
	boolean rightside = false;
	boolean moveFlag = false;
	public boolean moved = false;
	boolean isLongPress = false;
	boolean responseRequestFlag = false;
	boolean isPageCurling = false;
	int gopage = -1;
	boolean daymode = true;
	boolean isCompletedLoading = true;

	Button searchButton;
	ViewGroup.LayoutParams param2;
	ViewGroup.LayoutParams param4;

	LinearLayout linearLayout14;
	LinearLayout topButtonLayout;
	LinearLayout leftli;
	LinearLayout rightli;
	
	ProgressBar searchLoadingBar;

	LinearLayout ll5;

	Button daum_search;
    Button wikiButton;
    Button twitterButton, memoButton;
	Button context_search;
	Button pagecurlingButton;

	Button memoDelButton;

	SubBitmapProvider sbitmapProvider;
	ImageView leftimageView;
	ImageView rightimageView;
	ViewGroup popuplayout;
	ViewGroup popupGroup;

	FrameLayout ll;

	Button naver_search;

	TranslateAnimation aniSlideDown;
	TranslateAnimation aniSlideUp;

	String fontName;
	int fontsize;

	/**
	 * These are handler message codes, matched against Message.what.
	 */
	final int SET_CURSORPOSITION = 20;

    final int SHOWLOADING = 22;
    
    final int REMOVELOADING = 23;
    
    final int PG_SHOWLOADING = 24;
    
    final int PG_REMOVELOADING = 25;
    
    final int EDITMODE = 1;
    
    final int REMOVELOADINGBAR = 26;
    
    final int SHOWPROGRESSBAR = 27;
    
    final int REMOVEPROGRESSBAR = 28;
    
    final int BUTTON1 = 29;
    final int BUTTON2 = 30;
    final int BUTTON3 = 31;
    final int BUTTON4 = 32;
    final int BUTTON5 = 33;
    final int BUTTON6 = 34;
	
    final int MOVEPAGE = 35;
    
    final int MOVEPAGEEVENT = 36;
    
    final int DATACHANGE = 37;
    
    final int PGMARK_SHOWLOADING = 38;
    final int PGMARK_REMOVELOADING = 39;

    boolean increamentflag = true;
    boolean decreementflag = false;
    
    final int SHOW_BOOKMARK	= 40;
    final int HIDE_BOOKMARK	= 41;
    
    final int WEBVIEW_GOPAGE = 42;
    
    final int SET_PAGEINFO = 44;
    
    final int SEARCH_RESULT = 46;

    final int SET_PROGRESSINFO = 47;
    
    final int SEARCHLOADINGBAR_GONE = 48;
    
    final int SCROLLMOVE = 49;
    
    final int SEARCHRESULT = 50;
    
    public final static int CONTEXTSEARCHINDEX = 0;
    public final static int NAVERSEARCHINDEX   = 1;
    public final static int DAUMSEARCHINDEX	   = 2;
    
    public final int OUTSIDEFONT = 51;
    
    public final static int INITLAYOUT = 52;
    public final int CURLGONE = 66;
    public final int LONGPRESS = 53;
    
    public final int MOVELEFT = 64;
    
    public final int MOVERIGHT = 65;
    
    public final int CHANGE_VIEW	= 63;   
    final int PENDINGTOUCHUPEVENT = 53;
    final int SCRIPT = 54;
    final int FREEMEMORY = 55;
    final int PAGEINIT = 56;

    final int LAYOUTPARAMS = 57;
    final int CHECKPAGESUM = 58;
    
    final int SYNCSAVE = 59;
    final int USESYNC = 60;
    
    final int WEBVIEW_GOLINK = 61;
    final int CHECKSYNC = 62;
    InitLayoutThread it;
    IncomingHandler ih;
    EventThread tet;
    
    final int INITCULR = 67;
    
    final int SETCULR = 68;
    
    final int CURL_ACTION_DOWN = 69;
    
    final int LINEARLAYOUT114 = 70;
    final int GESTUIRE = 71;
    
	  String mbookdir;
	  String idx;
	  String stackNo;
	  String  ebFileNo;
	  String  title;
	  String  filename;
	  String  prdNo;
	  String fileVer;
	  String base;
	  String prdno;
     String tmepTitle;
    LinearLayout pageInfoLayout;
    TextView pageInfoTextView1;
	LinearLayout searchLayer;
	LinearLayout highlightLayer;
	LinearLayout highlightDeleteLayer;
	LinearLayout memoWriteLayer;
	LinearLayout memoDeleteLayer;
	LinearLayout memoSeeLayer;
    
    SeekBar progress;
    SeekBar progressPageCheck;
    LinearLayout pageNoLayout;
    LinearLayout pageCheckLayout;
    
    boolean onUseSync  = false;
    boolean notSyncBook = false;

    QuickFontSetting quickFontSetting;
    BrightSetting quickBrightSetting;

	FrameLayout mContentView;
	
	int cp = 0;
	
	boolean eventflag = false;
	
	ViewAnim animation;
	
	SharedPreferences preference;
	
	GestureDetector gd;
	
	boolean hasView = false;
	boolean hasContentView = false;
	boolean showbutton = false;
	boolean mIsBound;
	boolean webviewtouch;
	
	boolean longflag = false;
    private final static long tapTime = ViewConfiguration.getTapTimeout ();

    private final static long longPressTime = ViewConfiguration.getLongPressTimeout ();
    
 // these times represent the maximum time you have to perform an action
    private final static int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    /**
     * This is twice the system long-press timeout, so it is always longer than longPressTime.
     */
    private final static int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout() * 2;
    private static int scaledTouchSlopSquared = 0;

    
    CurlView mCurlView;
    
    boolean isFling = false;
    
    WebView webtempView;
    
    int mx = 0;
    int my = 0;
    
    List texts = new ArrayList();
    
    // Fills the parent in both directions
    private static final FrameLayout.LayoutParams R_PARAMS = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.FILL_PARENT,
          FrameLayout.LayoutParams.FILL_PARENT);
    
    boolean locationflag = false;
    
    Bitmap mForeground;
    Bitmap mBackground;
    
    boolean pageinit = false;    
    
    boolean atFirst;
    
  String message;
    
    String aftermessage;
    
    String premessage;
    
    String selecttext;
    
    int selectindex;
    
    boolean tmepOrient = false;
    
    boolean goPage = false;
    
    List gopageList = new ArrayList();
    
    boolean loadpageflag = false;
    
    boolean showhighlight = false;
    
    int searchindex = 0;
    
    String sharetext = null;
    
    boolean isOrientChange = false;
    
    boolean isArrow = false;
    
    boolean islayout = false;
    
    boolean isSync = false;
   boolean flaggoPage = false;
    
    ArrayList<JSONObject> searchDataList;
    
    SearchListAdapter searchAdapter;
    ListView searchListView;
    
    boolean movePageflag = false;
    
    String parentdir = null;
    
    int isRight = 1;
    
	float eventy;
	float gapy = 0.0F;
	float longx, longy;
	int scrollx;
	int beforedoc_with;
	float pagex;
	float pagey;
	int mx1;
	int my1;
	int mx2;
	int my2;

	float downX = 0.0F;
	float downY = 0.0F;
	boolean webtouchflag = false;
	boolean webtouchmove = false;
	boolean conteaincurlview = false;
	float before_x = 0.0F;
	boolean isLastPage = false;
	boolean isLastCurl = false;
	boolean isChangeOrientation = false;
	int orientationPrevPage = 0;
	boolean screenfixed = true;
	boolean beforescreenfixed = false;
	float prePageInex = 0.0F;
	float prePageCount = 0.0F;
	float prePagePercent = 0.0F;
	int[] backcurrentpagecnt = new int[2];
	int[] backpageindex = new int[2];

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bookviewmenu, menu);
		// Returning true lets the menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 0 is View.VISIBLE. The recount from chapter 0 and the reload run only while
		// pageCheckLayout is not shown, whichever menu item was picked.
		if(pageCheckLayout.getVisibility() != 0)
		{
			 tempchapterindex = 0;
			 pageSum();  
			loadPage();
		}
		
		return true;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		int scanCode = event.getScanCode();

		Log.w("FAIRWORLD", "scanCode : " + scanCode);
		Log.w("FAIRWORLD", "THIS IS dispatchKeyEvent()");

	    boolean ret = true;
	    // Scan codes 105 and 106 are turned into a synthetic horizontal swipe, so they page like a
	    // touch gesture. Only the first ACTION_DOWN is taken. Repeats and ACTION_UP of these keys
	    // fail both tests and go on to super.dispatchKeyEvent.
	    if(scanCode == 105 && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0 )
	    {
	    	long downTime = SystemClock.uptimeMillis();
	    	long eventTime = SystemClock.uptimeMillis();
	        // The swipe runs from x 0 to x 200 at y 100 over 200 ms: down at t, move at t+100, up
	        // at t+200.
	        MotionEvent down_event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN,0, 100, 0);
	        MotionEvent move_event = MotionEvent.obtain(downTime + 100, eventTime + 100, MotionEvent.ACTION_MOVE,200, 100, 0);
	        MotionEvent up_event = MotionEvent.obtain(downTime + 200, eventTime + 200, MotionEvent.ACTION_UP,200, 100, 0);
	        dispatchTouchEvent(down_event);
	        dispatchTouchEvent(move_event);
	        dispatchTouchEvent(up_event); 
	    }
	    else if (scanCode == 106 && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) 
	    {
	    	long downTime = SystemClock.uptimeMillis();
	    	long eventTime = SystemClock.uptimeMillis();
	        // This is the mirror of the swipe above, from x 200 back to x 0 at the same height and
	        // timing.
	        MotionEvent down_event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN,200, 100, 0);
	        MotionEvent move_event = MotionEvent.obtain(downTime + 100, eventTime + 100, MotionEvent.ACTION_MOVE,0, 100, 0);
	        MotionEvent up_event = MotionEvent.obtain(downTime + 200, eventTime + 200, MotionEvent.ACTION_UP,0, 100, 0);
	        dispatchTouchEvent(down_event);
	        dispatchTouchEvent(move_event); 
	        dispatchTouchEvent(up_event); 
	    }
	    else
	    {
	        ret = super.dispatchKeyEvent(event);
	    }
	    return ret;
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 0 is Activity.RESULT_CANCELED. A cancelled result returns before isCreate is set and
		// changes nothing.
		if ( resultCode == 0 ) {
			return;
		}
		isCreate = true;
	switch (requestCode) {
			case 0: // 목차
				if (data != null) {
					flaggoPage = false;
					resumeflag = false;
					String path = data.getStringExtra("path");
					String navitype = data.getStringExtra("navitype");
					String position = data.getStringExtra("position");
					goJumpPage(path,0, navitype,position);
					findViewById(R.id.button2).setSelected(false);
				}
				break;
			case 2: //하이라이트   >>  메모수정
				if ( data != null )
				{
					String id = data.getStringExtra("id");
					String memo = data.getStringExtra("memo");
					// A blank or null memo is stored as a single space, so the memo passed on is
					// never empty.
					if ( memo == null || memo.equals("") ) {
						memo = " ";
					}
					// An empty or null id means a new highlight. Its id is "high_" followed by 14
					// digits of local time (yyyyMMddHHmmss), so two highlights made within the
					// same second get the same id.
					if ( id == null || id.equals("") ){
					
				   	 SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
					
					id = "high_" + format.format(new Date());
					// On API 14 and above the script is posted to the handler as a SCRIPT message,
					// with the target view id in the Bundle. Below that it is loaded on wv
					// directly.
					if(Build.VERSION.SDK_INT >= 14)
					{
						Message me = new Message();
						Bundle bn = new Bundle();
						
						me.what = SCRIPT;
						bn.putInt("id", wv.getId());
						bn.putString("script", "javascript:(function() {   getSelectionInfo('" +id+ "');\t\t})()");
						me.setData(bn);
						ih.sendMessage(me);
					}
					else
						wv.loadUrl("javascript:(function() {   getSelectionInfo('" +id+ "');\t\t})()");
				   	// The memo is kept in highlightMemo, not passed inside the script.
				   	highlightMemo = memo;
					} else {
						updatePagemarkMemo(id, memo);
					}
				}
				break;
		}
	}
	
	public void goJumpPage(String path, int pageno, String navitype, String position) {
		// Any exception here is printed and swallowed. That includes get() on an empty chapter
		// list.
		try {
			
		pageLoadingBar.setVisibility(View.VISIBLE);	
					
			int i = 0;
			Iterator it = chapterInfoList.iterator();

			// This is a linear search by file path. If no chapter matches, chapterindex keeps its
			// previous value and the counts below come from that chapter.
			while (it.hasNext()) {
				ChapterInfo info = ((ChapterInfo) it.next());
				if (info.getFilePath().equals(path)) {
					chapterindex = i;
					chapter = info.getFilePath();
					break;
				}
				i++;
			}

			ChapterInfo chapterInfo = (ChapterInfo) chapterInfoList.get(chapterindex);
			chapter = chapterInfo.getFilePath();
			currentpagecnt = chapterInfo.getPageCount();
			prevpagecnt = chapterInfo.getPrevPgaeTotalCount();

			    isCreate = true;
				movePage(wv,path, 0, navitype, position);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setFont() {
		// The CSS is reset before the page sum is checked, so the count runs against the reset
		// CSS.
		resetCssInfo(idx);
		checkPageSum();
	}
	
	
	class InitLayoutThread extends Thread
	{
		@Override
		public void run()
		{
			// coreScript is assigned before the message is sent, so INITLAYOUT, handled on the
			// handler's thread, sees the finished script.
			coreScript = getCoreScript();
			ih.sendEmptyMessage(INITLAYOUT);
		}
	}
	
	public class ViewAnim extends Animation {

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
                  super.initialize(width, height, parentWidth, parentHeight);     
                    setDuration(2000);
                    /* Keep the final transformation once the animation ends. */
                    setFillAfter(true);
                    setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
             
                  Matrix matrix = t.getMatrix();
                  Display disp = getWindowManager().getDefaultDisplay();
                  DisplayMetrics metrics = new DisplayMetrics();
                  disp.getMetrics(metrics);
                  int centerX = disp.getWidth() / 2;
                  int centerY = disp.getHeight() / 2;
                  matrix.postTranslate(centerX, centerY);
            
        }
}
	

}
