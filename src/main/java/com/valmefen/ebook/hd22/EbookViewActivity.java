/*
 * Runs an EPUB reader screen. Chapter files are decrypted into app storage and loaded into a
 * WebView, where a bundled page script lays them out as pages. Pages turn by taps, flings, two key
 * scan codes or an OpenGL page-curl overlay. Two WebViews share the work: the visible one (id
 * 1234) shows the current chapter, and a hidden one (id 5678) lays out every chapter in turn to
 * count its pages and later searches chapters one by one. The page script reports back through
 * JavaScript interfaces with string keys such as PAGEINIT, GOPAGE and SEARCHRESULT, and nearly all
 * view work is funnelled through IncomingHandler by integer message codes. Page counts, bookmarks,
 * highlights, memos and font settings live in content-provider tables keyed by book id and a CSS
 * sequence number, so counts and mark pages belong to one font layout; the reading position is
 * pulled from a server on resume and pushed on pause unless the INAPP preference marks a visit to
 * one of this screen's own sub-screens.
 */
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
import android.webkit.JavascriptInterface;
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
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import java.io.File;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;
import java.net.URLEncoder;
import android.content.res.AssetManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import com.valmefen.ebook.hd22.security.Tdecryption;
import com.valmefen.ebook.hd22.security.Tencryption;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import org.json.JSONStringer;
import android.content.ContentResolver;
import java.io.FileInputStream;
import org.json.JSONArray;
import android.app.Dialog;
import java.util.Enumeration;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import java.net.URLDecoder;
import org.json.JSONException;
import android.os.Environment;
import android.view.ActionMode;
import java.io.UnsupportedEncodingException;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.Surface;
import android.view.Window;
import com.facebook.android.DialogError;
import com.facebook.android.FacebookError;
import com.valmefen.ebook.hd22.download.Tdrm;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.graphics.PixelFormat;
import com.valmefen.ebook.hd22.network.HttpData;
import com.valmefen.ebook.hd22.network.HttpRequest;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLBookSync;
import java.io.StringReader;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import android.widget.ArrayAdapter;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own gesture, touch, seek-bar, long-click and click listener, so one onTouch
 * and one onClick serve many views and switch on the view id. The seek-bar callbacks declared on
 * the class do nothing; the page seek bar gets its own anonymous listener in onCreate.
 */
public class EbookViewActivity extends Activity implements GestureDetector.OnGestureListener,
		View.OnTouchListener, SeekBar.OnSeekBarChangeListener, View.OnLongClickListener,
		View.OnClickListener {

	final String TAG = "EbookViewActivity";

	/**
	 * Set once initWebview has loaded the page shell into the hidden view; searchResult loads the
	 * shell first while this is still false, instead of loading a chapter into an empty view.
	 */
	boolean isHiddenViewReady = false;

	/**
	 * Ids of the visible and hidden WebViews. Much of the class compares against the literals 1234
	 * and 5678 directly, so these values must stay equal to those literals.
	 */
	final int mywebid = 1234;
	final int tempwebid = 5678;

	String bitmapurl;

	private static final long ANIMATION_DURATION = 400;

	Bundle savebn;

	/**
	 * Bookmarks of the shown chapter keyed "bookIdx_page"; getPageMarkInfo (for the visible view)
	 * and setBookMark rebuild it, and loadBookMarkImage looks up the current pageindex in it to
	 * show or hide the ribbon.
	 */
	Hashtable<String, PageMarkinfo> bookmarkInfoList = new Hashtable<String, PageMarkinfo>(); 		// 페이지 북마크용

	/**
	 * Table-of-contents titles keyed "bookIdx_navSeq", filled by getNaviPointContent each time a
	 * chapter is loaded and read by the search result rows to show the chapter title.
	 */
	Hashtable<String, String> naviInfoList = new Hashtable<String, String>();

	/**
	 * Source path of the chapter last loaded into the visible view. movePage deletes its decrypted
	 * copy under files/on/ when a different chapter loads, and showWebView compares against it to
	 * decide whether a reload is needed.
	 */
	String backchapter;// 이전 파일, 기존캐쉬 데이터 를지워주기위한 변수

	Css_info cssInfo = new Css_info();

	/**
	 * Centre of the allowed font range: changeFont clamps sizes to defaultFontSize ± 5 ×
	 * fontIncrement, which is 11 to 21 with these values.
	 */
	int defaultFontSize = 16;

	int tempx;
	int tempy;
	int tempwidth;
	int doc_with;
	String tempbackchapter; //기존캐쉬 데이터 를지워주기위한 변수

	int fontIncrement = 1;
	String highlightID = "";
	String highlightText = "";
	String highlightMemo = "";
	
	//검색했을경우 현재 챕터 인덱스
	int searchChapterIndex = -1;													// 챕터인덱스
	/**
	 * The search keyword works with searchChapterIndex above it, where -1 means no in-book search.
	 * While a search runs, that index names the next chapter to load into the hidden view, so hits
	 * that arrive in searchResult belong to the chapter before it. loadPage also pauses page
	 * counting while it is above -1.
	 */
	String searchKeyword = "";
	/**
	 * Target of the search button: 0 searches the book itself, 1 and 2 open one of the two web
	 * dictionaries, matching CONTEXTSEARCHINDEX, NAVERSEARCHINDEX and DAUMSEARCHINDEX.
	 */
	private int select_index = -1;

	/**
	 * isPad comes from isTablet. isLandscape is recomputed from the display size on each
	 * orientation message. pageCntOfScreen is how many pages one screen shows; every assignment in
	 * this class sets it to 1, so the odd-page adjustments for two-page spreads do not take
	 * effect.
	 */
	boolean isPad = false;
	boolean isLandscape = false;
	int pageCntOfScreen = 1;			// Screen 당 pageCntOfScreen 수

	int padSystemBarHeight = 0;
	/**
	 * While false, the hidden view keeps counting chapters, the counting bar replaces the page
	 * number, and moveright and onFling do not stop at the last page.
	 */
	boolean isPageSumComplete = false;		// 현재 북의 전체 페이지수를 확보 했으면 True

	/**
	 * True while the page seek bar is being dragged. Long presses and EventThread ignore touches
	 * then, so dragging the bar does not also turn or select pages.
	 */
	boolean prograssbarTouch = false;		// progresbar 를 갖고 놀고 있다

	/**
	 * Decrypted page script, read on InitLayoutThread and inlined into the HTML shell that
	 * initWebview loads into both WebViews. It must be filled before initLayout runs, which
	 * message 52 guarantees because the thread sends it after reading.
	 */
	StringBuilder coreScript = new StringBuilder();

	/**
	 * True for tablets and for any screen over 900 pixels on either side; when false, onCreate
	 * hides the rotation-lock button.
	 */
	boolean isTab = false;

	/**
	 * Raw image_data text from the BookImage table. initWebview splices it, without quotes, into
	 * the shell as the script variable bookImageInfo, or splices the literal null when it is
	 * empty.
	 */
	String bookImage = "";

	int lastPageWidth;

	static final int WV_SHOW = 1;

	/**
	 * Counting cursor: tempchapterindex is the chapter the hidden view is laying out, and
	 * temptotalpagecnt is the pages counted in the chapters before it. Each numeric PAGEINIT
	 * result adds to the total, and loadPage moves on to the next chapter.
	 */
	int tempchapterindex = 0;
	int temptotalpagecnt = 0;

	// Display variable
	Display display;

	/**
	 * loadingBar covers page counting, pageLoadingBar covers chapter loading, and
	 * pageMarkLoadingBar covers a pending bookmark. checkVisibleLoading and EventThread use the
	 * first two to refuse touches.
	 */
	ProgressBar loadingBar;
	ProgressBar pageLoadingBar;
	ProgressBar pageMarkLoadingBar;

	EditText et;

	/**
	 * rangeText is the text of the current selection or highlight as reported by the page script.
	 * Copy, search, share and the memo popup all read it.
	 */
	String clipbordText;
	String rangeText;

	/**
	 * Set when message 58 runs checkPageSum. The first PAGEINIT from the visible view after a
	 * rotation sees it, sends 58 once more and clears it; each count result from the hidden view
	 * also clears it.
	 */
	boolean checksummessage = false;
	boolean webflag = false;

	/**
	 * Gates saveSyncData. It becomes true when a sync response arrives and false once that
	 * position has been applied or declined, so one server position is applied at most once.
	 */
	boolean saveSync = true;

	int index;
	Button facebookButton;
	Button googleButton;
	Button copyButton;
	Button highlightButton;
	Button highlightDelButton;
	Button memoSeeButton;
	Button shareButton;
	/**
	 * Facebook SDK session used to share a highlight. Its access token is kept with SunUtil under
	 * ACCESS_TOKEN and restored in onCreate.
	 */
	private Facebook mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	
	private String epubfilename;
	/**
	 * Path of the book's OPF package file from Book_info. onCreate derives opfparentdir from it,
	 * and movePage passes that directory to the script's createBase so the chapter's relative
	 * resources resolve.
	 */
	private String opfpath = "";
	private String creator;
	private String publisher;
	private String mFacebookAccessToken;
	Button daumButton;

	Button naverButton;
	
	/**
	 * Screen rectangle of the page area, computed in setWebviewLayout. Touch handling, handle
	 * placement, popups and the curl all measure against it, and EventThread ignores every touch
	 * until it exists.
	 */
	Rect wvRect;
	ViewGroup curllayout;
	WebView wv;
	LayoutInflater inflater;
	int positionX;
	int longpress_x, longpress_y;

	/**
	 * Bookmark ribbon, shown when the current page has a bookmark (message 40) and hidden
	 * otherwise (message 41).
	 */
	ImageView iv;
	ImageView mImageView;
	Bitmap bm;

	/**
	 * Overlay views added to the activity's content frame at runtime: the search panel, the
	 * seek-bar page hint and the full-screen share shield with its popup.
	 */
	ViewGroup searchViewGroup;
	ViewGroup progressbarGroup;
	ViewGroup shareGroup;
	SharePopupWindow sp;

	/**
	 * Selection handles, inflated on the first long press and reused afterwards. The left handle
	 * is arrow_down and the right one is arrow_up, and changing their layout-param margins is what
	 * moves them.
	 */
	ViewGroup leftCursorGroup;
	ViewGroup rightCursorGroup;
	View leftCursorView;
	View rightCursorView;
	RelativeLayout.LayoutParams leftCursorLayoutParam;
	RelativeLayout.LayoutParams rightCursorLayoutParam;

	String bookTitle;
	String opfparentdir = "";
	String opfparentFilepath = null;
	/**
	 * lastCssSeq is the CurrentCssSeq column read in getBookIDX. When it is positive,
	 * setLastCssInfo restores exactly that font layout instead of matching rows by orientation.
	 */
	int lastCssSeq = 0;
	int css_seq = 1;

	/**
	 * Set before any load that needs fresh curl bitmaps. Message 42 then captures the neighbouring
	 * pages from the drawing cache and clears the flag.
	 */
	boolean isCreate = false;
	boolean curlflag = false;				// 커얼을 사용한다

	/*
	 * 페이지 문서별 페이지 번호를 저장한다.
	 */
	int pageindex = 1;

	/**
	 * 0-based index into chapterInfoList of the shown chapter; chapter holds that chapter's file
	 * path.
	 */
	int chapterindex = 0;
	List<ChapterInfo> chapterInfoList;		// 챕터 정보
	String chapter;
	String oldchapter;
	/**
	 * currentpagecnt is the shown chapter's page count, prevpagecnt is the number of pages before
	 * it, and totalpagecnt is the page count of the whole book once counting has finished.
	 */
	int currentpage = 1;
	int currentpagecnt = 0;
	int prevpagecnt = 0;
	int totalpagecnt = 0;				// 전체 페이지수
	int totalpageindex = 0;
	int currentViewid;
	// cursor touch state
	boolean isRightCursorTouch = false;		// touchevent 에서 커서 이동 컨트롤러이다. (커서 1제어권)
	boolean isLeftCursorTouch = false;		// touchevent 에서 커서 이동 컨트롤러이다. (커서 2 제어권)
	/**
	 * touchflag marks a tap that began on a page-turn edge, and rightmove says which way it turns,
	 * true meaning forward. sendTouchup turns such a tap into a fling.
	 */
	boolean touchflag = false;
	boolean rightmove = true;
	boolean resumeflag = true;
	boolean rightside = false; //false :leftside true:rightside
	boolean moveFlag = false;
	public boolean moved = false;
	boolean isLongPress = false;			// LongPress 가 성공하면 True
	boolean responseRequestFlag = false;
	/**
	 * Persisted in the pagecurling preference on pause and read back on resume, so curl mode
	 * survives leaving the screen.
	 */
	boolean isPageCurling = false;			// webview 를 page curl 로 표시한다
	int gopage = -1;
	boolean daymode = true;														// 주간, 야간
	/**
	 * Cleared by the orientation handler when a rotation arrives while the chapter is still
	 * hidden. Message 42 then restores the page saved for the new orientation instead of the page
	 * the script reported; EventThread sets it true again on the next touch.
	 */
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

	/**
	 * Slide the search panel in from below and back out; both run for 500 ms and keep their end
	 * position.
	 */
	TranslateAnimation aniSlideDown;
	TranslateAnimation aniSlideUp;

	String fontName;
	int fontsize;

	/**
	 * Message codes for IncomingHandler. Most senders use the literal numbers instead of these
	 * names, so each name and its number must stay in step. Several numbers are shared: EDITMODE
	 * and WV_SHOW are both 1, and LONGPRESS and PENDINGTOUCHUPEVENT are both 53.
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
    /**
     * InitLayoutThread reads the page script off the UI thread. IncomingHandler is created on the
     * UI thread and does all the view work. A single EventThread object is reused for every touch.
     */
    InitLayoutThread it;
    IncomingHandler ih;
    EventThread tet;
    
    final int INITCULR = 67;
    
    final int SETCULR = 68;
    
    final int CURL_ACTION_DOWN = 69;
    
    final int LINEARLAYOUT114 = 70;
    final int GESTUIRE = 71;
    
	  /**
	   * mbookdir is the book's FileName column, the folder under Books/ that holds its chapters
	   * and, for protected books, ebook.drm. stackNo, ebFileNo and fileVer identify the book to
	   * the sync server; a missing stackNo marks a book that does not sync.
	   */
	  String mbookdir;
	  String idx; //책 키값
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
    
    /**
     * progress is the page seek bar, whose max is the total page count. progressPageCheck shows
     * counting progress in chapters while pageCheckLayout is visible.
     */
    SeekBar progress;
    SeekBar progressPageCheck;
    LinearLayout pageNoLayout;
    LinearLayout pageCheckLayout;
    
    /**
     * notSyncBook is set when the book has no stackNo, which turns off both the position pull in
     * onResume and the push in onPause.
     */
    boolean onUseSync  = false;
    boolean notSyncBook = false;

    /**
     * Font and brightness popups, created anew on each tap of button3 and button4; a rotation
     * dismisses them.
     */
    QuickFontSetting quickFontSetting;
    BrightSetting quickBrightSetting;

	FrameLayout mContentView;
	
	int cp = 0;
	
	boolean eventflag = false;
	
	ViewAnim animation;
	
	/**
	 * Preferences that hold INAPP and pagecurling. INAPP is set true before opening this screen's
	 * own sub-screens, so that the following pause and resume skip the server sync.
	 */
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
    private final static int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout() * 2;
    /**
     * Written by CurlView.init as the square of the platform's scaled touch slop.
     */
    private static int scaledTouchSlopSquared = 0;

    
    /**
     * OpenGL page-curl overlay. Message 68 (or message 42) creates it hidden, and it is shown only
     * while a curl runs; it draws bitmaps captured from the page area.
     */
    CurlView mCurlView;
    
    boolean isFling = false;				// 한손가락 Touch Action Fling 제스쳐를 수행한다
    
    /**
     * Hidden WebView (id 5678) used to count pages and to search. initLayout keeps it in an
     * invisible LinearLayout behind the page, so findViewById can reach it for message 54.
     */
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
    
    /**
     * Set after a rotation reload, so that the next GOPAGE (message 42) recomputes the chapter
     * counters from chapterInfoList before it is cleared.
     */
    boolean tmepOrient = false;
    
    boolean goPage = false;
    
    List gopageList = new ArrayList();
    
    boolean loadpageflag = false;
    
    boolean showhighlight = false;			// 하이라이트 표시한다
    
    int searchindex = 0;
    
    String sharetext = null;
    
    boolean isOrientChange = false;
    
    boolean isArrow = false;
    
    boolean islayout = false;
    
    boolean isSync = false;
   boolean flaggoPage = false;
    
    /**
     * Search hits, one JSON object per hit. searchResult adds the chapter's path and firstPageNo
     * to each hit, and starting a search replaces the list with an empty one.
     */
    ArrayList<JSONObject> searchDataList;
    
    SearchListAdapter searchAdapter;
    ListView searchListView;
    
    boolean movePageflag = false;
    
    String parentdir = null;
    
    /**
     * +1 after moving forward and -1 after moving back. Message 42 uses it to decide which
     * neighbouring page to capture for the curl in each direction.
     */
    int isRight = 1;
    
	/**
	 * eventy is the last touch y in window coordinates, used to place the popup for a collapsed
	 * selection. longx and longy are the last touch relative to wvRect, used by onLongClick.
	 */
	float eventy;
	float gapy = 0.0F;
	float longx, longy;
	/**
	 * Horizontal scroll of the visible WebView that shows the current page: (page − 1) × page
	 * width, or half of that in two-page view. onScroll snaps the view back to it.
	 */
	int scrollx;
	int beforedoc_with;
	float pagex;
	float pagey;
	int mx1;
	int my1;
	int mx2;
	int my2;

	/**
	 * Raw position of the last ACTION_DOWN. sendTouchup uses it to tell a tap, with no more than
	 * 20 px of movement on either axis, from a swipe.
	 */
	float downX = 0.0F;
	float downY = 0.0F;
	boolean webtouchflag = false;
	boolean webtouchmove = false;
	boolean conteaincurlview = false;		// curlview 가 존재하는지 여부이다.
	float before_x = 0.0F;
	boolean isLastPage = false;
	/**
	 * Remembers that curl mode was on when a recount switched it off, so loadPage can switch it
	 * back on (message 67) when counting ends.
	 */
	boolean isLastCurl = false;
	/**
	 * Set when a rotation relayout starts and cleared once the reloaded chapter reports PAGEINIT.
	 * While it is set, taps do not turn pages.
	 */
	boolean isChangeOrientation = false;
	int orientationPrevPage = 0;
	/**
	 * screenfixed true means the screen follows the sensor. checkRotaionButton locks the current
	 * orientation whenever it is false, and page counting forces it false until counting ends.
	 * beforescreenfixed keeps the user's own choice so it can be restored afterwards.
	 */
	boolean screenfixed = true;
	boolean beforescreenfixed = false;
	/**
	 * Page, page count and percentage through the chapter saved before a rotation. After the
	 * relayout, the page becomes round(newCount × percent / 100).
	 */
	float prePageInex = 0.0F;
	float prePageCount = 0.0F;
	float prePagePercent = 0.0F;
	/**
	 * Last page and chapter page count seen in each orientation, with index 0 for portrait and 1
	 * for landscape, used to return to the same place when rotating back.
	 */
	int[] backcurrentpagecnt = new int[2];
	int[] backpageindex = new int[2];

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bookviewmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 0 is View.VISIBLE. The recount from chapter 0 runs only while pageCheckLayout is not
		// shown, whichever menu item was picked; it starts as checkPageSum starts one.
		if(pageCheckLayout.getVisibility() != 0)
		{
			isPageSumComplete = false;
			tempchapterindex = 0;
			temptotalpagecnt = 0;
			pageSum();
		}
		
		return true;
	}
	
	/**
	 * Key scan codes 105 and 106, on first press only, become a synthetic three-event drag fed
	 * back through dispatchTouchEvent, so they page the way a finger swipe would. 105 drags from x
	 * 0 to 200, a rightward swipe that onFling treats as a page back. 106 drags from 200 to 0, a
	 * page forward. Repeats and all other keys take the default handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		int scanCode = event.getScanCode();

		Log.w("FAIRWORLD", "scanCode : " + scanCode);
		Log.w("FAIRWORLD", "THIS IS dispatchKeyEvent()");

	    boolean ret = true;
	    if(scanCode == 105 && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0 )
	    {
	    	long downTime = SystemClock.uptimeMillis();
	    	long eventTime = SystemClock.uptimeMillis();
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
    
	/**
	 * Result code 0 is Activity.RESULT_CANCELED, so a cancelled sub-screen changes nothing.
	 * Request 0 is the table of contents (ElistCBox), which returns a chapter path and position to
	 * jump to. Request 2 is MemoActivity, which returns a memo for a highlight id, or for the
	 * current selection when the id is empty.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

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
					// An empty memo is sent on as a single space; updatePagemarkMemo then counts
					// it as non-empty and uses the colour highlight_memo.
					if ( memo == null || memo.equals("") ) {
						memo = " ";
					}
					// No id means the memo belongs to a fresh selection. A new id high_<timestamp>
					// is made and the script is asked for the selection through getSelectionInfo.
					// highlightMemo holds the memo until the SELECTIONINFO reply reaches
					// getSelectionInfo, which attaches it and then clears it.
					if ( id == null || id.equals("") ){
					
				   	 SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
					
					id = "high_" + format.format(new Date());
					// From API 14 on, scripts run through message 54 on the handler instead of a
					// direct loadUrl from here. This pattern recurs throughout the class.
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
				   	highlightMemo = memo;
					} else {
						updatePagemarkMemo(id, memo);
					}
				}
				break;
		}
	}
	
	/**
	 * Finds the chapter whose file path equals path and makes it current. When no chapter matches,
	 * chapterindex keeps its old value and that chapter's counters are used, while movePage still
	 * loads path. navitype and position go on to the page script, for example "page" with a page
	 * number or "hash" with an anchor.
	 */
	public void goJumpPage(String path, int pageno, String navitype, String position) {
		try {
			
		pageLoadingBar.setVisibility(View.VISIBLE);	
					
			int i = 0;
			Iterator it = chapterInfoList.iterator();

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
	
	/**
	 * Makes sure a CSS row exists for the current font settings, which gives cssInfo its CSS_SEQ,
	 * and then reloads the chapter counts for that layout, starting a recount if any count is
	 * missing.
	 */
	public void setFont() {
		resetCssInfo(idx);
		checkPageSum();
	}
	
	
	/**
	 * Reads the decrypted script off the UI thread and then hands over to the handler (message
	 * 52), which builds the WebViews. The order matters because initWebview inlines coreScript.
	 */
	class InitLayoutThread extends Thread
	{
		@Override
		public void run()
		{
			coreScript = getCoreScript();
			ih.sendEmptyMessage(INITLAYOUT);
		}
	}
	
	/**
	 * Runs for 2 seconds with a linear curve and keeps its final transform after it ends.
	 * Display.getWidth and getHeight used in ViewAnim are deprecated.
	 */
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
             
                  // Each frame only moves the view by half the display size; interpolatedTime is
                  // not read, so the transform is the same from the first frame to the last.
                  Matrix matrix = t.getMatrix();
                  Display disp = getWindowManager().getDefaultDisplay();
                  DisplayMetrics metrics = new DisplayMetrics();
                  disp.getMetrics(metrics);
                  int centerX = disp.getWidth() / 2;
                  int centerY = disp.getHeight() / 2;
                  // move to the centre of the screen
                  matrix.postTranslate(centerX, centerY);
            
        }
}

	/**
	 * Clamps the size and enables the smaller and larger buttons to match. Only when the name or
	 * size changed does it update cssInfo, the font picker and the WebView's default font size.
	 * For example, with default 16 and step 1, a request for 23 hits the maximum 21 and is stored
	 * as 21 with the larger button disabled. It does not recount pages; setFont does that.
	 */
	public void changeFont(String aBook_idx, String aFont_name, int aFont_size) {
		// 폰트 크기는 기본 크기에서 위아래로 5단계까지만 허용한다.
		fontName = aFont_name;
		this.fontsize = aFont_size;

		int cnt = 5;
		int min = defaultFontSize - (fontIncrement * cnt);
		int max = defaultFontSize + (fontIncrement * cnt);
		if (aFont_size <= min) {
			aFont_size = min;
			quickFontSetting.setButtonEnabled(R.id.fontsmall, false);
			quickFontSetting.setButtonEnabled(R.id.fontbig, true);
		} else if (aFont_size >= max) {
			aFont_size = max;
			quickFontSetting.setButtonEnabled(R.id.fontsmall, true);
			quickFontSetting.setButtonEnabled(R.id.fontbig, false);
		} else {
			// 그외 모든경우...
			quickFontSetting.setButtonEnabled(R.id.fontsmall, true);
			quickFontSetting.setButtonEnabled(R.id.fontbig, true);
		}
		if (cssInfo.getFont_name().equals(aFont_name)
				&& cssInfo.getFontsize() == aFont_size) {
			// 변경한 폰트가 이전폰트와 같으면 아무것도 하지 않는다.
		} else {

			cssInfo.setFont_name(aFont_name);
			cssInfo.setFontsize(aFont_size);
			if (quickFontSetting != null)
				quickFontSetting.selectFontType(cssInfo.getFont_name());
			WebSettings settings = wv.getSettings();
			settings.setDefaultFontSize(aFont_size);

		}
	}
	/**
	 * Looks for a CSS_INFO row that matches every current cssInfo setting. isExistCssInfo stores a
	 * found CSS_SEQ into cssInfo; otherwise insertCssInfo adds a row and stores the new id. In
	 * both cases cssInfo.getCss_seq() then names the layout used by all page-count and mark
	 * queries.
	 */
	public void resetCssInfo(String aBook_idx) {
		try {
			if (!isExistCssInfo(aBook_idx)) {
				insertCssInfo(aBook_idx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The new row's id, parsed from the returned URI, becomes the CSS sequence. Failures are
	 * swallowed and leave the previous sequence in place.
	 */
	public void insertCssInfo(String aBook_idx) {
		try {
			ContentValues values = new ContentValues();
			values.put("Book_idx", aBook_idx);
			values.put("FONT_NAME", cssInfo.getFont_name());
			values.put("FONT_SIZE", cssInfo.getFontsize());
			values.put("line_height", cssInfo.getLine_height());
			values.put("line_width", cssInfo.getLine_width());
			values.put("orientation", cssInfo.getOrientation());
			values.put("viewMODE", cssInfo.getViewmode());

			Uri tempuri = getContentResolver().insert(
					Css_info.CSS_INFO_CONTENT_URI, values);
			long id = ContentUris.parseId(tempuri);
			cssInfo.setCss_seq(id);
		} catch (Exception e) {
		}
	}
	/**
	 * Every column must match the current settings. When several rows match, the last one read
	 * wins; when none does, Css_Seq stays -1 and the method returns false.
	 */
	private boolean isExistCssInfo(String aBook_idx) {
		int Css_Seq = -1;
		try {
			Cursor cur = getBaseContext().getContentResolver().query(
					Css_info.CSS_INFO_CONTENT_URI,
					new String[] { "CSS_SEQ" },
					"Book_idx=?"
							+ " and FONT_NAME=?"
							+ " and FONT_SIZE=?"
							+ " and line_height=?"
							+ " and line_width=?"
							+ " and orientation=?"
							+ " and viewMODE=?",
					new String[] { aBook_idx, cssInfo.getFont_name(),
							cssInfo.getFontsize() + "",
							cssInfo.getLine_height() + "",
							cssInfo.getLine_width() + "",
							cssInfo.getOrientation(), cssInfo.getViewmode() },
					null);
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				Css_Seq = cur.getInt(cur.getColumnIndex("CSS_SEQ"));
				cssInfo.setCss_seq(Css_Seq);
				cur.moveToNext();
			}
			cur.close();
		} catch (Exception e) {
		}
		return Css_Seq>-1;
	}
	// 저장된 css 정보를 불러오고, 화면 방향이 다르면 현재 방향으로 다시 저장한다.
	private void setLastCssInfo(String aBook_idx, int Css_Seq) {
		// A positive Css_Seq selects that exact row. Otherwise the book's rows for the current
		// orientation are read: "L" when the display is wider than tall, else "P". The loop keeps
		// the last row's values. If the loaded orientation differs from the current one, cssInfo
		// is switched and resetCssInfo finds or creates the row for it.
		String CURRENTorientation = "P";
		int CURRENTwidth = display.getWidth();
		int CURRENTheight = display.getHeight();

		try {
			if (CURRENTwidth > CURRENTheight) {
				CURRENTorientation = "L";

			}
			Cursor cur=null;
			if(Css_Seq>0) {
				cur = getBaseContext().getContentResolver().query(
						Css_info.CSS_INFO_CONTENT_URI,
						null,
						"Book_idx=? and CSS_SEQ=?",
						new String[] { aBook_idx, Css_Seq+"" }, null);
			}
			else {
				cur = getBaseContext().getContentResolver().query(
						Css_info.CSS_INFO_CONTENT_URI,
						null,
						"Book_idx=? and orientation=?",
						new String[] { aBook_idx, CURRENTorientation }, null);
			}
			
			if (cur != null && cur.getCount() > 0) {

				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					cssInfo.setCss_seq(cur.getInt(cur.getColumnIndex("CSS_SEQ")));
					cssInfo.setFont_name(cur.getString(cur.getColumnIndex("FONT_NAME")));
					cssInfo.setFontsize(cur.getInt(cur.getColumnIndex("FONT_SIZE")));
					cssInfo.setLine_height(cur.getInt(cur.getColumnIndex("line_height")));
					cssInfo.setLine_width(cur.getInt(cur.getColumnIndex("line_width")));
					cssInfo.setOrientation(cur.getString(cur.getColumnIndex("orientation")));
					cssInfo.setViewmode(cur.getString(cur.getColumnIndex("viewMODE")));
					cur.moveToNext();
				}

			}
			cur.close();
			if(!cssInfo.getOrientation().equals(CURRENTorientation)) {
				cssInfo.setOrientation(CURRENTorientation);
				resetCssInfo(aBook_idx);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Destroys the hidden view and drops the reference; pageSum and initLayout create a new one
	 * when they find it null.
	 */
	public void removeTempView() {
		webtempView.destroy();
		webtempView = null;
	}

	/**
	 * Applies a server reading position (the bundle from DataConnectionThread) to the visible
	 * view, once. fileSeq is a 1-based chapter number sent as a float string, so "3.0" gives
	 * chapterindex 2. The chapter is decrypted at once and then loaded. The position is also
	 * stored in BookSyncInfo, as an insert or an update keyed by ebFileNo.
	 */
	public void saveSyncData(Bundle aBundle) {
		if (saveSync) {
			wv.stopLoading();
			String ebFileNo = aBundle.getString("ebFileNo");
			String fileVer = aBundle.getString("fileVer");
			String CURRfileSeq = aBundle.getString("fileSeq");
			String currDeviceXml = aBundle.getString("currDeviceXml");
			String readPageCnt = aBundle.getString("readPageCnt");
			String totalPageCnt = aBundle.getString("totalPageCnt");
			String stackSeq = aBundle.getString("stackSeq");
			String termTp = savebn.getString("termTp");
			chapterindex = (int) (Float.parseFloat(CURRfileSeq) - 1);
			ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
			chapter = chapterInfo.getFilePath();
			currentpagecnt = chapterInfo.getPageCount();
			String nextChapter = chapter;
			String path = getFilesDir().getPath() + "/on/";
			// Deleting the previous decrypted chapter keeps files/on/ down to one chapter, as
			// movePage also does.
			if (backchapter != null && !backchapter.equals(nextChapter)) {
				File tempbakFile = new File(backchapter);
				File tempdeleteFile = new File(path + tempbakFile.getName());
				tempdeleteFile.delete();
			}
			moveFile(nextChapter, "1");
			backchapter = nextChapter;
			// termTp "01" positions the page by the read and total page counts, both passed to the
			// script as JSON. Any other type positions by the stored XPath data in currDeviceXml.
			if(termTp.equals("01")) {
				int tempTotalCnt = (int) Float.parseFloat(totalPageCnt);
				int tempReadCnt = (int) Float.parseFloat(readPageCnt);
				movePage(wv, nextChapter, 0, "pcPage", "{\"readPageCnt\":"
								+ tempReadCnt + ", \"totalPageCnt\":" + tempTotalCnt + "}");
			}else
				movePage(wv, nextChapter, 0, "xpath", currDeviceXml);
			if (!hasFileNo(ebFileNo)) {
				// BookSyncInfoTable
				ContentValues values = new ContentValues();
				values.put("currDeviceXml", currDeviceXml);
				values.put("ebFileNo", ebFileNo);
				values.put("fileSeq", CURRfileSeq);
				values.put("fileVer", fileVer);
				values.put("stackSeq", stackSeq);
				values.put("readPageCnt", readPageCnt);
				values.put("totalPageCnt", totalPageCnt);

				getContentResolver().insert(
						BookSyncInfo.BOOK_SYNC_INFO_CONTENT_URI, values);
			} else {
				// update
				ContentValues values = new ContentValues();
				values.put("currDeviceXml", currDeviceXml);
				values.put("stackSeq", stackSeq);
				values.put("fileSeq", CURRfileSeq);
				values.put("fileVer", fileVer);
				values.put("readPageCnt", readPageCnt);
				values.put("totalPageCnt", totalPageCnt);
				getContentResolver().update(
						BookSyncInfo.BOOK_SYNC_INFO_CONTENT_URI,
						values,
						"ebFileNo=?  ",
						new String[] { ebFileNo + "" });
			}

			wv.setVisibility(View.VISIBLE);
		}
		saveSync = false;
	}

	/**
	 * True when BookSyncInfo already has a row for this file number.
	 */
	public boolean hasFileNo(String bookFileNo) {
		Cursor cur = getBaseContext().getContentResolver()
				.query(BookSyncInfo.BOOK_SYNC_INFO_CONTENT_URI,
						new String[] { "ebFileNo" },
						"ebFileNo=? ",
						new String[] { bookFileNo + "" }, null);
		boolean result = cur.getCount() > 0;
		cur.close();
		return result;
	}
	/**
	 * Advances page counting by one chapter. After the last chapter it marks counting complete,
	 * publishes the book total and the current book-wide page through message 47, and turns curl
	 * mode back on (message 67) if counting had switched it off. Otherwise it reports chapter
	 * progress and loads the next chapter into the hidden view, whose script answers with
	 * PAGEINIT. Example with 12 chapters: at tempchapterindex 10 it loads chapter 11, and on the
	 * next call 11 + 1 ≥ 12 ends the count.
	 */
	public void loadPage(){
		Message msg = new Message();
		Bundle bn = new Bundle();
		if(tempchapterindex+1>=chapterInfoList.size()) {
			if(isLastCurl) {
				ih.sendEmptyMessage(67);
			}
			isPageSumComplete = true;
			tempchapterindex = 0;
			totalpagecnt = temptotalpagecnt;
			if(chapterindex<chapterInfoList.size()){
				ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
				currentpage = pageindex+ chapterInfo.getPrevPgaeTotalCount();
				bn.putInt("max", totalpagecnt);
				bn.putInt("pos", currentpage);
				msg.setData(bn);
				msg.what = 47;
				ih.sendMessage(msg);
			}
			
		}
		else{
			isPageSumComplete = false;
			// 검색 중이 아닐 때만 다음 챕터의 페이지 수를 계산한다.
			if(searchChapterIndex <= -1){
				tempchapterindex++;
				ChapterInfo chapterInfo = chapterInfoList.get(tempchapterindex);
				String chapter = chapterInfo.getFilePath();
				bn.putInt("max", chapterInfoList.size());
				bn.putInt("pos", tempchapterindex);
				msg.setData(bn);
				msg.what = 47;
				ih.sendMessage(msg);
				movePage(webtempView, chapter, 0, "", "");
			}
		}
	}
	/**
	 * Starts a count by loading the page shell into the hidden view. Its onPageFinished sees
	 * isPageSumComplete false and loads chapter 0, and each PAGEINIT then drives loadPage. Callers
	 * reset tempchapterindex and temptotalpagecnt first.
	 */
	private void pageSum() {
		if(webtempView==null){
			webtempView = new WebView(getBaseContext());
			webtempView.setId(5678);
		}
		initWebview(webtempView);

	}
	/**
	 * Shows the cover overlay (linearLayout5) with an animation while the book opens. Message 25
	 * hides it once the first chapter has loaded, and touches are refused while it is visible.
	 */
	public void showanimation(){
		ll5 = (LinearLayout) findViewById(R.id.linearLayout5);
		ll5.setVisibility(View.VISIBLE);
		mImageView = (ImageView) findViewById(R.id.imageView1);
		String imgName = getBookCorver(idx);
		Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.bookmark_animation);
		// Cover images whose name contains "ZOOM" keep their own size; others (and a book
		// without a cover) fill the layout.
		if(imgName != null && imgName.contains("ZOOM")){
			mImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}else{
			mImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		Bitmap  myBitmap  =  BitmapFactory.decodeFile(imgName);
		mImageView.setImageBitmap(myBitmap);
		mImageView.startAnimation(myAnimation);
	}
	/**
	 * Treats the device as a tablet when screenLayout has the bit of value 4 set, which is the
	 * value of the platform's xlarge size class.
	 */
	boolean isTablet(Context context) {
	    int xlarge = 4;
	    Configuration config = context.getResources().getConfiguration();
	    return (config.screenLayout & xlarge) == xlarge;
	}



	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order of steps matters. initData must run before showanimation, which needs idx for
		// the cover, and before getBookInfo, which needs mbookdir. The handler must exist before
		// anything posts to it. The WebViews themselves are built later, from onResume through
		// InitLayoutThread and message 52.
		Log.w("DEV", "onCreate() in EbookViewActivity.smali");
		super.onCreate(savedInstanceState);

		preference = getSharedPreferences("InterparkPref",Activity.MODE_PRIVATE);

		setContentView(R.layout.main);
		super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		isCreate = true;
		atFirst = true;
		mContentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
		inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		display= getWindowManager().getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		Intent data=getIntent();
		idx=initData(data);

		sbitmapProvider=new SubBitmapProvider();


		showanimation();


		gd = new GestureDetector(this);

		loadingBar = (ProgressBar) findViewById(R.id.LoadingBar);
		pageLoadingBar = (ProgressBar) findViewById(R.id.PageLoadingBar);
		pageMarkLoadingBar = (ProgressBar) findViewById(R.id.PageMarkLoadingBar);

		// The search panel slides up from one full display height below its place and slides down
		// by the same distance.
		aniSlideUp = new TranslateAnimation(0,0, display.getHeight(), 0);
		aniSlideUp.setDuration(500);
		aniSlideUp.setFillAfter(true);

		aniSlideDown = new TranslateAnimation(0,0,0, display.getHeight());
		aniSlideDown.setDuration(500);
		aniSlideDown.setFillAfter(true);


		topButtonLayout = (LinearLayout)findViewById(R.id.topButtonLayout);
		progress= (SeekBar)findViewById(R.id.progressBar1);
		progressPageCheck= (SeekBar)findViewById(R.id.pageCheckProgressBar);
		pageInfoLayout = (LinearLayout)findViewById(R.id.pageInfoLayer);
		pageNoLayout = (LinearLayout)findViewById(R.id.pageNoLayout);
		pageCheckLayout = (LinearLayout)findViewById(R.id.pageCheckLayer);
		pageInfoTextView1 = (TextView)findViewById(R.id.pageInfoTextView1);

		iv=(ImageView)findViewById(R.id.bookmarkimageView);


		// Tablets also start with the rotation lock remembered as off (beforescreenfixed true).
		// Large phones below count only for isTab, which keeps the rotation button, and not for
		// isPad's other effects such as touch pressure and bookmark page offsets.
		if(isTablet(this)){
			isPad=true;
			isTab=true;
			beforescreenfixed=true;
		}


		if(display.getHeight() > 900 && !isPad) {
			isTab = true;
		}
		if(display.getWidth() > 900  && !isPad) {
			isTab = true;
		}

		isLandscape = display.getWidth() > display.getHeight() ? true : false;

		if(isPad && isLandscape){
			pageCntOfScreen = 1;
		}


		resumeflag = false;


		ih= new IncomingHandler();

		leftimageView=new ImageView(this);
		rightimageView=new ImageView(this);

		linearLayout14 = (LinearLayout)findViewById(R.id.linearLayout14);
		linearLayout14.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));

		linearLayout14.setDrawingCacheEnabled(true);

		linearLayout14.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);


		animation = new ViewAnim();

		// While dragging, the hint shows the chapter title and "page n / max (p%)". On release the
		// chapter holding the page is found and jumped to.
		progress.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			TextView textview,page;
			PopupWindow pw;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// Page 0 is treated as page 1, because getPageInfo's range query would match no
				// chapter for 0.
				if(progress < 1)
					progress = 1;

				PageInfo pi = null;

				pi = getPageInfo(progress);
				if(textview != null) {
					textview.setText(pi.getTitle());
					// The percentage is floored: page 57 of 200 is 0.285, shown as 28%.
					page.setText("page " + progress + " / " + seekBar.getMax() + " (" + ((int)Math.floor(((float) progress / (float)seekBar.getMax())*100)) + "%)");
				}


			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

				LayoutInflater inflater =
						(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

				prograssbarTouch = true;

				progressbarGroup = (ViewGroup)inflater.inflate(R.layout.progressmessagelayout, null);
				RelativeLayout.LayoutParams progressbarLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				// The hint is placed 120 px above the bottom of the page area.
				progressbarLayoutParam.setMargins(0, wvRect.bottom -120,0, 0);
				progressbarGroup.findViewById(R.id.header2).setLayoutParams(progressbarLayoutParam);

				mContentView.addView(progressbarGroup);



				textview = (TextView)progressbarGroup.findViewById(R.id.textView1);
				page = (TextView)progressbarGroup.findViewById(R.id.textView2);


			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				int progress = seekBar.getProgress();


				if(progress < 1)
					progress = 1;

				mContentView.removeView(progressbarGroup);

				// A chapter holds book page p when prevChapterPageTotalCount < p ≤ SumPageCount.
				// For example, a chapter with 40 pages before it and a sum of 55 holds p = 43 as
				// pageindex 3.
				if(chapterInfoList != null) {

	 				for(int i=0; i < chapterInfoList.size() ; i++){
						ChapterInfo chapterInfo = chapterInfoList.get(i);
						if(progress <=  chapterInfo.getPrevPgaeTotalCount()  || progress  > chapterInfo.getSumPageCount())
								continue;

						chapterindex = i;
						chapter = chapterInfo.getFilePath();
						currentpagecnt = chapterInfo.getPageCount();
						prevpagecnt = chapterInfo.getPrevPgaeTotalCount();
						pageindex = progress - chapterInfo.getPrevPgaeTotalCount() ;

						currentpage = progress;

						// two pages per screen: start on the odd page
						if(pageCntOfScreen > 1 && pageindex%2 == 0) {
							pageindex=pageindex-1;
							currentpage=currentpage-1;
						}

						break;
					}

					goJumpPage(chapter, 0, "page", pageindex+"");
				}

				prograssbarTouch = false;

			}
		});


		webflag = true;

		linearLayout14.setDrawingCacheEnabled(true);
		linearLayout14.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

		rightli= (LinearLayout)findViewById(R.id.linearLayout3);
		leftli= (LinearLayout)findViewById(R.id.linearLayout2);


		ll=(FrameLayout)findViewById(R.id.linearlayout);



		rightli.setOnTouchListener(this);
		leftli.setOnTouchListener(this);

		mFacebookAccessToken = SunUtil.getAppPreferences(this,"ACCESS_TOKEN");
		mFacebook.setAccessToken(mFacebookAccessToken);

		getBookInfo(mbookdir);

		// Only an OPF path that is not the text "null" and is longer than one character sets
		// opfparentdir; otherwise it stays empty.
		if(getOpfpath() != null && !getOpfpath().equals("null") && getOpfpath().length() > 1 ) {
			File tmepFile = new File(getOpfpath());
			opfparentdir = tmepFile.getParent();
		}

		initSearch();

		searchDataList = new ArrayList<JSONObject>();
		searchAdapter = new SearchListAdapter(this, R.layout.search_item, searchDataList);
		searchListView  = (ListView)searchViewGroup.findViewById(R.id.slistView1);

		// Devices that are neither tablets nor large screens lose the rotation-lock button.
		if(!isTab)
			removeRoateButton();

		// Message 68 creates the curl view, hidden, before any page is shown.
		ih.sendEmptyMessage(68);

	}

	/**
	 * Builds the search panel on the first call and leaves it hidden; later calls only hide it
	 * again. The list footer holds a spinner that is shown while an in-book search runs. The web
	 * buttons open SearchWeb with request code 4.
	 */
	public void initSearch(){

		if(searchViewGroup == null) {

			searchViewGroup = (ViewGroup) inflater.inflate(R.layout.searchlayout, null);
			searchViewGroup.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			mContentView.addView(searchViewGroup);
			searchListView = (ListView) searchViewGroup.findViewById(R.id.slistView1);
			searchLoadingBar = new ProgressBar(searchViewGroup.getContext());

			ShapeDrawable pgDrawable = new ShapeDrawable(new RoundRectShape(new float[]{5, 5, 5, 5, 5, 5, 5, 5}, null, null));
			String MyColor = "#FF00FF";
			pgDrawable.getPaint().setColor(Color.parseColor(MyColor));

			ClipDrawable progress = new ClipDrawable(pgDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
			searchLoadingBar.setProgressDrawable(progress);

			Drawable d = getResources().getDrawable(R.drawable.my_progress_indeterminate);
			searchLoadingBar.setIndeterminateDrawable(d);

			// fully transparent magenta
			searchLoadingBar.setBackgroundColor(0x00FF00FF);
			LinearLayout searchLoadingLaout = new LinearLayout(searchViewGroup.getContext());
			searchLoadingLaout.addView(searchLoadingBar);
			searchLoadingBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			searchLoadingLaout.setGravity(Gravity.CENTER);


			searchListView.addFooterView(searchLoadingLaout);
			searchLoadingBar.setVisibility(View.GONE);


			Button searching_bn = (Button) searchViewGroup.findViewById(R.id.sbutton9);
			et = (EditText) searchViewGroup.findViewById(R.id.seditText1);
			Button cancel_bn = (Button) searchViewGroup.findViewById(R.id.searchCancelButton);
			context_search = (Button) searchViewGroup.findViewById(R.id.sbutton4);
			select_index = 0;
			context_search.setSelected(true);

			naver_search = (Button) searchViewGroup.findViewById(R.id.sbutton5);
			daum_search = (Button) searchViewGroup.findViewById(R.id.sbutton6);

			googleButton = (Button) searchViewGroup.findViewById(R.id.sbutton1);
			wikiButton = (Button) searchViewGroup.findViewById(R.id.sbutton2);
			naverButton = (Button) searchViewGroup.findViewById(R.id.sbutton7);
			daumButton = (Button) searchViewGroup.findViewById(R.id.sbutton8);


			// These listeners act on ACTION_DOWN and return true, so the buttons react on press
			// rather than release.
			cancel_bn.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						searchViewGroup.clearAnimation();
						searchViewGroup.setVisibility(View.GONE);

						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
						finishSearching();
					}
					return true;
				}
			});

			// The three target buttons act as a radio group: each one sets select_index and
			// selects only itself.
			context_search.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						select_index = 0;
						context_search.setSelected(true);
						naver_search.setSelected(false);
						daum_search.setSelected(false);
					}
					return true;
				}
			});

			naver_search.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						select_index = 1;
						context_search.setSelected(false);
						naver_search.setSelected(true);
						daum_search.setSelected(false);
					}
					return true;
				}
			});

			daum_search.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						select_index = 2;
						context_search.setSelected(false);
						naver_search.setSelected(false);
						daum_search.setSelected(true);
					}
					return true;
				}
			});


			googleButton.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						String val = et.getText().toString();
						if (val.length() > 0) {

							Editor editor = preference.edit();
							editor.putBoolean("INAPP", true);
							editor.commit();

							// URLEncoder.encode without a charset uses the platform's default
							// encoding.
							String urlvalue = URLEncoder.encode(val);
							Intent intent1 = new Intent(EbookViewActivity.this, SearchWeb.class);
							String url = "http://www.google.com/search?hl=ko&q=" + urlvalue;
							intent1.putExtra("url", url);
							startActivityForResult(intent1, 4);
						}
					}
					return true;
				}
			});

			wikiButton.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						String val = et.getText().toString();
						if (val.length() > 0) {

							Editor editor = preference.edit();
							editor.putBoolean("INAPP", true);
							editor.commit();

							String urlvalue = URLEncoder.encode(val);
							Intent intent1 = new Intent(EbookViewActivity.this, SearchWeb.class);
							String url = "http://ko.m.wikipedia.org/wiki/" + urlvalue;
							intent1.putExtra("url", url);
							startActivityForResult(intent1, 4);
						}
					}
					return true;
				}
			});

			naverButton.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						String val = et.getText().toString();
						if (val.length() > 0) {

							String urlvalue = URLEncoder.encode(val);
							Intent intent1 = new Intent(EbookViewActivity.this, SearchWeb.class);
							String url = "http://m.search.naver.com/search.naver?where=nexearch&query=" + urlvalue + "&x=0&y=0&sm=top_hty&fbm=1&ie=utf8";

							intent1.putExtra("url", url);
							startActivityForResult(intent1, 4);
						}
					}
					return true;
				}
			});

			daumButton.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						String val = et.getText().toString();
						if (val.length() > 0) {

							Editor editor = preference.edit();
							editor.putBoolean("INAPP", true);
							editor.commit();

							String urlvalue = URLEncoder.encode(val);
							Intent intent1 = new Intent(EbookViewActivity.this, SearchWeb.class);
							String url = "http://m.search.daum.net/search?w=tot&t__nil_searchbox=btn&q=" + urlvalue;

							intent1.putExtra("url", url);
							startActivityForResult(intent1, 4);
						}
					}
					return true;
				}
			});

			// Empty input shows a toast and cancels any in-book search. Otherwise index 0 starts
			// an in-book search from chapter 0 through searchResult(null), and indexes 1 and 2
			// open a dictionary page in SearchWeb. The listener returns false, so the button still
			// receives the event.
			searching_bn.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						String val = et.getText().toString();

						if (val.length() < 1) {

							Toast toast = Toast.makeText(EbookViewActivity.this, "검색할 단어를 입력해주세요.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

							searchChapterIndex=-1;

						} else {

							String urlvalue = URLEncoder.encode(val);

							Editor editor = preference.edit();

							switch (select_index) {
								case 0:  //search in the book
								{
									searchChapterIndex=0;
									searchKeyword = val;
									InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(et.getApplicationWindowToken(), 0);
									searchResult(null);

									break;
								}
								case 1:  //naver
								{
									Intent intent2 = new Intent(EbookViewActivity.this, SearchWeb.class);
									String url;

									editor.putBoolean("INAPP", true);
									editor.commit();

									// unchanged by encoding: plain text, so the English dictionary
									if (urlvalue.equals(val))
									{
										url = "http://m.endic.naver.com/search.nhn?searchOption=all&query=" + urlvalue;
									} else {
										url = "http://m.krdic.naver.com/search/all/0/" + urlvalue + "?format=HTML&isMobile=true";
									}


									intent2.putExtra("url", url);
									startActivityForResult(intent2, 4);
									break;
								}
								case 2:    //daum
								{
									Intent intent2 = new Intent(EbookViewActivity.this, SearchWeb.class);


									String url;

									editor.putBoolean("INAPP", true);
									editor.commit();


									// unchanged by encoding: plain text, so the English dictionary
									if (urlvalue.equals(val))
									{
										url = "http://m.engdic.daum.net/dickr/mobile_search.do?q=" + urlvalue;
									} else {
										url = "http://m.krdic.daum.net/dickr/mobile_search.do?q=" + urlvalue;
									}
									intent2.putExtra("url", url);
									startActivityForResult(intent2, 4);
									break;
								}
								default:
									break;
							}

						}
					}

					return false;
				}
			});
		}

		// Every call ends with the panel hidden, the first one included.
		searchViewGroup.clearAnimation();
		searchViewGroup.setVisibility(View.GONE);
	}
	/**
	 * Applies shared settings to either WebView and then adds id-specific behaviour. The visible
	 * view (1234) gets the "android" interface, only on API 17 and later, and a client that
	 * restyles and repositions after each load. The hidden view (5678) gets the "androidbak"
	 * interface for page counts and search results, and a client that drives counting and search.
	 * The default font size is set from cssInfo so the hidden view counts pages with the same size
	 * the reader sees.
	 */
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
		if(webview.getId()==1234)webview.setBackgroundColor( 0xFFF3F3F3);						// 웹뷰 배경색
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		
		
		// File Access 사용 처리
		if (Build.VERSION.SDK_INT >= 16) {
			webSettings.setAllowContentAccess(true);
			// File access stays on for the decrypted chapters, while pages loaded from file URLs
			// may not read other origins.
			webSettings.setAllowUniversalAccessFromFileURLs(false);
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowFileAccess(true);
		}
		
		webSettings.setDefaultFontSize(cssInfo.getFontsize());// 웹뷰 시작시 CSS를 만들때의 글씨 사이즈와 동일하게 설정
		if(webview.getId()==1234){
			final TestLogInterface ti = new TestLogInterface();
			if (Build.VERSION.SDK_INT >= 17)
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
					// Returning false for toBiscuit URLs lets the WebView load them itself instead
					// of the default override handling.
					if (url.startsWith("toBiscuit") || url.startsWith("tobiscuit")) {
						return false;
					} else {
						return super.shouldOverrideUrlLoading(view, url);
					}
				}
				// After a load finishes, the current chapter's book-wide page is recomputed and
				// the script gets the font size, the font name and the night flag ('' or NIGHT).
				// movePage then loads the current chapter at pageindex. A NullPointerException
				// before chapterInfoList exists is swallowed.
				@Override
				public void onPageFinished(WebView view, String url) {
					try{
						if(chapterindex<chapterInfoList.size()){
							ChapterInfo chapterInfo =  chapterInfoList.get(chapterindex);
							chapter = chapterInfo.getFilePath();
							currentpage = pageindex + chapterInfo.getPrevPgaeTotalCount();					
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
				
				// Alerts from page scripts are confirmed silently and no dialog is shown.
				@Override
				public boolean onJsAlert(WebView view, String url, String message,
						JsResult result) {
					result.confirm();
					return true;
				}
				
			});
		}	
		else if (webview.getId()==5678){
			// These interface methods run on a WebView thread, not the UI thread, while they
			// update counters, chapterInfoList and the database.
			webview.addJavascriptInterface(new Object() {

				@JavascriptInterface
				public void ResultToApp(String arg1, String arg2, String arg3) {
					// A PAGEINIT whose data contains navitype is a chapter opened for display and
					// goes to missWebview. A plain number is the page count of the chapter being
					// counted.
					if (arg1.equals("PAGEINIT")) {
						if(arg2.contains("navitype")){
							missWebview(arg2); 
						}else{
							try
							{
									String directory = getFilesDir().getPath() + "/";
									File tempbakFile = new File (tempbackchapter);// 기존에 캐쉬되었던 파일을 diskcache에서 지워준다.
									if(tempbakFile!=null){
									File tempbakFile1 = new File(directory+tempbakFile.getName());
									tempbakFile1.delete();}
									// Example: if the chapters so far total 40 pages and this
									// chapter reports 15, it is stored with PageCount 15,
									// prevChapterPageTotalCount 40 and SumPageCount 55, and the
									// running total becomes 55. The same numbers are written to
									// BOOKPAGE_INFO for this file and CSS sequence.
									final int beforepagecnt = temptotalpagecnt;
									final int increamentcnt = Integer.parseInt(arg2.trim());
									checksummessage = false;
									temptotalpagecnt += (increamentcnt);
									if(chapterInfoList.size() == 0){ // 에러관련
										
									}else{
										
										ChapterInfo chapterInfo = chapterInfoList.get(tempchapterindex); // 해당 페이지의 chapterinfo 를 가져온다.
										final int file_seq = chapterInfo.getFileSeq();// 해당페이지의 file_seq 를 가져온다
										
										chapterInfo.setPageCount(increamentcnt);// 해당 페이지의 Count설정
										chapterInfo.setPrevPgaeTotalCount(beforepagecnt);
										chapterInfo.setSumPageCount(temptotalpagecnt);//대충 해당 페이지 넘버까지 설정하는 부분
										// For the chapter on screen, prevpagecnt is refreshed so
										// book-wide page numbers are right as soon as counting
										// reaches it.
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
										
										// Marks are restored into the hidden view so its script
										// can report their page numbers for this layout through
										// RESTOREPAGEMARK.
										callRestorePageMark(webtempView,file_seq,"","");// 해당챕터의 파일시퀀스를 넘겨 북마크를 불러온다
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
						// RESTOREPAGEMARK carries the page the script found for each mark, and
						// restorePageMark saves those pages.
						restorePageMark(webtempView,arg2);
					}
					else if (arg1.equals("SEARCHRESULT")) {
						
						 // SEARCHRESULT is posted to the UI thread as message 50 because
						 // searchResult changes views.
						 Message msg = new Message();
						 Bundle bundle = new Bundle();
						 bundle.putString("searchresult" , arg2);
						 msg.what = 50;
						 msg.setData(bundle);
						 ih.sendMessage(msg);
					}
					
				}
				
				@JavascriptInterface
				public void pageinit(String width) {
					doc_with = Integer.parseInt(width);
				}
				@JavascriptInterface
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
				
				// When the shell has loaded and counting is not complete, counting starts with
				// chapter 0. Once counting is complete, a running search loads its next chapter
				// with navitype "search" and then increments searchChapterIndex.
				@Override
				public void onPageFinished(WebView view, String url) {// 웹뷰 처리끝난후 다음 챕터로 넘어갈때 진행
					
					if(chapterInfoList.size()>0){
									
						if(!isPageSumComplete){// 전체 끝났는지 검사
							
							ChapterInfo chapterInfo =  chapterInfoList.get(0);// 첫 챕터 정보
							String chapter = chapterInfo.getFilePath();
							movePage(webtempView,chapter,0,"","");
							
						}else{
							
							if(searchChapterIndex>-1&&searchKeyword!=null){// 검색중이면 다음 챕터에서 검색한다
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
					tmepTitle = title;
					super.onReceivedTitle(view, title);
					
				}
			
			});
		
		}
	}
	
	/**
	 * Handles a PAGEINIT JSON {gPageCount, navitype, position} for a chapter opened for display.
	 * It stores the chapter's page count, restores its marks into the visible view and then
	 * positions the page: after a rotation at the same percentage, for a search or link at
	 * navitype/position, for the table of contents ("class") by waiting for restorePageMark, and
	 * otherwise by simply showing the view. Message 25 finally hides the loading bar.
	 */
	public void missWebview(String arg2) {
		String directory1 = getFilesDir().getPath() + "/on/";
		final File deleteFile = new File (backchapter);// 기존에 캐쉬되었던 파일을 diskcache에서 지워준다.
		if(deleteFile!=null){
		File deleteFile1= new File(directory1+deleteFile.getName());
		deleteFile1.delete();
		}
		pageinit = true;
		int file_seq;
		String navitype;
		String position;

		if(chapterInfoList.size() <= chapterindex){
			chapterindex = 0;
		}
		ChapterInfo chapterInfo = chapterInfoList.get(chapterindex); // 현재 차수의 정보가져옴
		file_seq = chapterInfo.getFileSeq();
		bookmarkInfoList = new Hashtable<String, PageMarkinfo>(); // 북마크 list처리용
		int gPageCount = 0;
		navitype = "";
		position = "";
		  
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
		// Marks go to the visible view together with navitype and position, so a table-of-contents
		// jump can be resolved once the marks' pages are known.
		callRestorePageMark(wv,file_seq,navitype,position);
		
		// 부가적인 페이지 데이터를 복원한다.
		currentpagecnt = gPageCount;
		if(isChangeOrientation){
			if(prePageInex > 1){
				// Example: 25% through the chapter and a new layout of 18 pages gives round(18 ×
				// 0.25) = round(4.5) = 5; a result of 0 becomes page 1.
				int targetPage = Math.round(gPageCount*(prePagePercent/100));
				if(targetPage == 0) targetPage = 1;
				movePage(wv, null, targetPage, null, null);
			}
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
		Message LoadingMsg = new Message();
		LoadingMsg.what = 25;
		ih.sendMessage(LoadingMsg);
		
	}
	
	/**
	 * Called from the visible view's interface with PAGEINIT data that has no navitype. A
	 * gPageCount JSON sends message 52, which only rechecks counts because wv already exists. A
	 * plain number is taken as the count of the chapter at tempchapterindex, with the same
	 * bookkeeping the hidden view's interface does.
	 */
	public void missTempWebView(String arg2) {
		if(arg2.contains("gPageCount")){
			ih.sendEmptyMessage(52);
		}else{
			try
			{
					final int beforepagecnt = temptotalpagecnt;
					final int increamentcnt = Integer.parseInt(arg2.trim());
					temptotalpagecnt += (increamentcnt);
					
					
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
	
	/**
	 * Encrypts a bundled sample EPUB asset to external storage in 4 KB chunks.
	 */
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
				// Each write is rounded up to a whole cipher block, and the buffer is zeroed after
				// each write, so the padding bytes are zeros. With 16-byte blocks, a final read of
				// 100 bytes writes 6 × 16 + 16 = 112 bytes.
				if(count%blocksize>0) newblock += blocksize;
				
				cos.write(buffer, 0, newblock);
				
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
	 * Decrypts the bundled encrypted script asset line by line and joins the lines with CRLF. On a
	 * read error the message is printed and whatever was read so far is returned, possibly
	 * nothing.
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
				
				// Reading stops at the first line that contains //end, and that line is not
				// included.
				if(strLine.indexOf("//end")>=0) break;
				
				script.append(strLine + "\r\n");
				
			}
			
			br.close();
			fis.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
    	return script;
	}
	/**
	 * Runs makeEncCore, then decrypts a script file on external storage into another file there,
	 * line by line, using the platform line separator.
	 */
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
			// An empty or missing book image becomes the script literal null.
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
	/**
	 * The page area is the display minus the left and right margin views and the top and bottom
	 * bars, each rounded down to a multiple of 10. For example, a width of 1080 − 30 − 30 = 1020
	 * stays 1020, and a height of 1917 becomes 1910.
	 */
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

		
		// On API 11 and 12 (HONEYCOMB and HONEYCOMB_MR1) the page area, and the height sent below,
		// are 26 px shorter.
		if ((android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.HONEYCOMB)&&(android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.HONEYCOMB_MR1)) { // 허니컴감지
			wvRect =	new Rect(ll2.getLeft() + param2.width, param4.height, param2.width + width, param4.height + height);
		} 
		else{
			wvRect =	new Rect(ll2.getLeft() + param2.width, param4.height, param2.width + width, param4.height + height - 26);
		}


		// The size is applied through message 57 on the handler, which sets the view's
		// LinearLayout params.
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
	/**
	 * Reloads the chapter rows for the current CSS sequence; a negative PageCount marks a chapter
	 * not yet counted for this layout. It then either starts a full recount or shows the counted
	 * total and current page. A recount locks rotation, switches curl mode off and remembers to
	 * restore it, and swaps the page-number bar for the counting bar. A recount started here
	 * always begins at chapter 0.
	 */
	private void checkPageSum(){
	
		ih.sendEmptyMessage(22); // open the page count popup
			try{		
				loadChapterInfo(idx);
					boolean isSum = false; 				
						for(int i=0; i< chapterInfoList.size(); i++){				
							// One uncounted chapter is enough to recount the whole book, because
							// every later chapter's prevChapterPageTotalCount depends on it.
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
							// When everything is counted, the user's rotation choice comes back
							// and the counting bar closes (message 23), unless a close is already
							// queued.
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

	/**
	 * Falls back to getTotalpage when the count is unknown, then sets the seek-bar max, the
	 * "current / total" label and the bar position.
	 */
	private void setTotalPage(){
		if(totalpagecnt <1){
			totalpagecnt = getTotalpage();
		}		
		progress.setMax(totalpagecnt);
		pageInfoTextView1.setText(currentpage + " / " + totalpagecnt);
		progress.setProgress(currentpage);
		
			
	}
	/**
	 * Takes the last chapter's SumPageCount. If that is below 1, it reads SumPageCount from
	 * BOOKPAGE_INFO for CSS sequence 1, ordered by ChapterIndex descending, and the loop leaves
	 * the value of the last row read. Returns -1 when nothing is found or on error, for example an
	 * empty chapter list.
	 */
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
	
	/**
	 * The position in the orientation being left is saved to backpageindex first. The book is
	 * re-laid out only when rotation follows the sensor (screenfixed): the position is saved as a
	 * percentage, the CSS row for the new orientation is found or created, the shell and chapter
	 * counts are reloaded, and the curl view is resized with its cached bitmaps dropped.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if(wv != null){
				pageLoadingBar.setVisibility(View.VISIBLE);
		
		
				if(wv.getVisibility() == View.VISIBLE ){			
					// The new configuration is landscape, so the page just left was shown in
					// portrait and goes to index 0; the reverse holds for index 1.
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
				
				// With the rotation lock on (screenfixed false), nothing below runs and the layout
				// stays as it is.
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
						// Example: page 5 of 20 is stored as 25.
						prePagePercent = (prePageInex/prePageCount) * 100;
						resetCssInfo(idx);
						webflag = true; 
						isCreate = true;
						
						initWebview(wv);
						checkPageSum();		
						// changeview makes the curl view reload its bitmaps on the size change
						// that follows.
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
						
						
						// INAPP is set true, which makes the next onPause skip the position push.
						SharedPreferences.Editor editor = preference.edit();
						editor.putBoolean("INAPP", true);
						editor.commit();
					}
				}
				
		}
					
	}

	
	

	
	/**
	 * Reads the book id and title from the launching intent, then loads the book row, its image
	 * data and its last font layout. The id must be present, because every query is keyed by it.
	 */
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
	
	/**
	 * Collects the table-of-contents points of one chapter file as [{NavSeq, originalContent}] for
	 * the page script, and caches their titles in naviInfoList. Returns an empty array when
	 * nothing matches or on error.
	 */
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
	/**
	 * Finds the chapter holding book page pagenum in the current layout, joined with NAV_POINT for
	 * its title. For example, a chapter with 10 pages before it and SumPageCount 25 matches
	 * pagenum 12 and gives currentcnt 2. If several rows match, one per navigation point, the last
	 * wins; if none match, an empty PageInfo is returned.
	 */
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
	
	/**
	 * Rebuilds chapterInfoList from the BOOKPAGE_INFO rows for this book and CSS sequence, in the
	 * provider's order, and takes totalpagecnt from the last row's SumPageCount. With no rows the
	 * list is empty and totalpagecnt is unchanged. It ends with setTotalPage.
	 */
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
	
	/**
	 * Reads the marks of one chapter file (bookmarks, highlights, memos) with their page in the
	 * current CSS sequence, optionally limited to one MarkTYPE. The result is keyed
	 * "bookIdx_ID_page". For the visible view it also rebuilds bookmarkInfoList from the BOOKMARK
	 * rows that have a page of 0 or more.
	 */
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
					// The page in the key keeps entries for one ID apart when the joined query
					// returns it with several pages.
					tempInfoList.put(idx+"_"+id+"_"+pageNo, pageMarkinfo);
					// Bookmarks are keyed "bookIdx_page", the key loadBookMarkImage builds from
					// the current pageindex.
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

    // Reads the book's record (path, chapter, reading position, sync keys) for the given id.
    private void getBookIDX(String sidx) {
        // Column names such as ChpaterPath and ChpaterCnt are spelled as they are in the table.
        ContentResolver contentResolver = getContentResolver();

        Cursor cur = contentResolver.query(Book.BOOK_CONTENT_URI, null, "_id=?", new String[]{sidx}, null);
        if ( cur.getCount() > 0 ) {
            cur.moveToFirst();

            while ( cur.isAfterLast() == false ) {
                mbookdir = cur.getString( cur.getColumnIndex("FileName"));
                chapter = cur.getString( cur.getColumnIndex("ChpaterPath"));
                title = cur.getString( cur.getColumnIndex("Title"));
                currentpage = cur.getInt(cur.getColumnIndex("CurrentPage"));
                lastCssSeq = cur.getInt(cur.getColumnIndex("CurrentCssSeq"));
                pageindex = cur.getInt(cur.getColumnIndex("ChpaterCnt"));
                chapterindex = cur.getInt(cur.getColumnIndex("ChapterIndex"));
                cur.getString( cur.getColumnIndex("_id"));
                bookTitle = title;

                stackNo = cur.getString(cur.getColumnIndex("stackNo"));
                ebFileNo = cur.getString(cur.getColumnIndex("ebFileNo"));
                fileVer = cur.getString(cur.getColumnIndex("fileVer"));
                prdNo = cur.getString(cur.getColumnIndex("prdNo"));

                cur.moveToNext();
            }
        }

		/*
		 * stackNo 가 없는 도서라면 Sync 되지 않는 도서로 판단한다
		 */
		if ( stackNo == null || stackNo.length() < 1 ) {
			notSyncBook = true;
		}

		TextView tv = (TextView) findViewById(R.id.bookTitle);
		tv.setText(bookTitle);

        cur.close();
        // A book with no valid saved page starts at chapter 0, page 1.
        if ( currentpage < 1 ) {
            chapterindex = 0;
            currentpage = 1;
            pageindex = 1;
        }
    }

	/**
	 * Dialog 60 asks whether to jump to the position saved on another device. Both buttons set
	 * responseRequestFlag, so checkSyncData does not ask again.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
			case 60: {
				dialog = new SyncDialog(this);
				dialog.show();

				Button btn2 = (Button) dialog.findViewById(R.id.BTN1);
				Button btn1 = (Button) dialog.findViewById(R.id.BTN2);

				// Accepting clears the view and sends the saved bundle as message 59, which
				// applies it through saveSyncData.
				btn1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						wv.stopLoading();
						wv.clearCache(true);
						wv.clearView();
						wv.freeMemory();

						Message ms = new Message();
						responseRequestFlag = true;
						ms.what = 59;

						ms.setData(savebn);
						ih.sendMessage(ms);

						dismissDialog(60);
					}
				});

				// Declining drops the bundle and disables saveSync, so a late response cannot
				// apply it.
				btn2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						savebn = null;
						saveSync = false;
						responseRequestFlag = true;

						dismissDialog(60);
					}
				});

				break;
			}
		}

		return dialog;
	}

    /*
     * Ebook 책 이미지를 획득한다
     *
     */
    private void getBookImage( String idx ) {
        // The last row's image_data wins. No row keeps the empty string, and a null column sets
        // bookImage to null; initWebview turns both into the script literal null.
        try {
            ContentResolver contentResolver = getContentResolver();

            Cursor cur = contentResolver.query(BookImage.BOOK_IMAGE_CONTENT_URI, null, "Book_idx=?", new String[]{idx}, null);
            String imgData = "";
            if ( cur.getCount() > 0 ) {
                cur.moveToFirst();

                while ( cur.isAfterLast() == false ) {
                    imgData = cur.getString( cur.getColumnIndex("image_data"));

                    cur.moveToNext();
                }
            }

            cur.close();

            if ( imgData != null ) {
                bookImage = imgData;
            } else {
                bookImage = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	/**
	 * Returning true lets the detector go on to report scrolls, flings and long presses for this
	 * gesture.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		if (e.getRawX() < (display.getWidth() / 7)) {

		} else
			if (e.getRawX() > ((display.getWidth()) - (display.getWidth() / 7))) {

			}
	}

	/**
	 * On a 1080 × 1920 screen the middle third is 360 < x < 720 and 640 < y < 1280; the edge
	 * branches below are empty.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		// a tap in the middle third of the screen toggles the button bar
		if (e.getRawY() > (display.getHeight() / 3)
				&& e.getRawY() < ((display.getHeight() / 3) * 2)
				&& e.getRawX() > (display.getWidth() / 3)
				&& e.getRawX() < ((display.getWidth() / 3) * 2)) {

			changemode();

		} else
			if (e.getRawX() < (display.getWidth() / 7)) {

			} else
				if (e.getRawX() > ((display.getWidth()) - (display.getWidth() / 7))) {

				}

		return false;
	}

	/**
	 * Swaps the title bar for the top buttons and the seek bar, and back again on the next call.
	 */
	private void changemode() {
		showbutton = !showbutton;
		if (showbutton) {
			topButtonLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.titleLayout).setVisibility(View.GONE);
			progress.setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
			topButtonLayout.setVisibility(View.GONE);
			progress.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Keeps the WebView pinned to the current page (scrollx), so a drag never scrolls the columns.
	 * While a selection exists it moves the handle being dragged: the point is clamped to the page
	 * area, shifted up by the top bar on API 14 and later, and sent to the script's cursorMove.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (e2 == null) {
			return false;
		}

		if (wv.getScrollX() != scrollx) {
			wv.scrollTo(scrollx, 0);

		}

		if (isLongPress == true && rightCursorLayoutParam != null) {
			float e2_rawX = e2.getX();
			float e2_rawY = e2.getY();

			if (e2_rawX < 0) {
				e2_rawX = 1;
			} else if (e2_rawX > wvRect.width()) {
				e2_rawX = wvRect.width();
			}

			if (e2_rawY < 0) {
				e2_rawY = 1;
			} else if (e2_rawY > wvRect.height()) {
				e2_rawY = wvRect.height();
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				e2_rawY = e2_rawY - param4.height;

			// cursorMove's first argument is 2 for the right handle and 1 for the left, matching
			// which handle onTouch marked as pressed.
			if (isRightCursorTouch) {
				rightCursorLayoutParam.setMargins((int) e2_rawX + (rightCursorView.getWidth() * 0), (int) e2_rawY + (rightCursorView.getHeight()) + (0), 0, 0);
				rightCursorView.setLayoutParams(rightCursorLayoutParam);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					Message me = new Message();
					Bundle bn = new Bundle();
					me.what = 54;
					bn.putInt("id", wv.getId());
					bn.putString("script", "javascript:(function() {  cursorMove(2, " + e2_rawX + ", " + e2_rawY + ", \"Test\" )})()");
					me.setData(bn);
					ih.sendMessage(me);
				} else {
					wv
							.loadUrl("javascript:(function() {  cursorMove(2, " + e2_rawX + ", " + e2_rawY + ", \"Test\" )})()");
				}

			} else
				if (isLeftCursorTouch) {
					leftCursorLayoutParam.setMargins((int) e2_rawX + (leftCursorView.getWidth() * 0), (int) e2_rawY + (leftCursorView.getHeight()) + (0), 0, 0);
					leftCursorView.setLayoutParams(leftCursorLayoutParam);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						Message me = new Message();
						Bundle bn = new Bundle();
						me.what = 54;
						bn.putInt("id", wv.getId());
						bn.putString("script", "javascript:(function() {  cursorMove(1, " + e2_rawX + ", " + e2_rawY + ", \"Test\" )})()");
						me.setData(bn);
						ih.sendMessage(me);
					} else {
						wv
								.loadUrl("javascript:(function() {  cursorMove(1, " + e2_rawX + ", " + e2_rawY + ", \"Test\" )})()");
					}
				}

		}
		return false;
	}

	// Moves the touched selection cursor to the given point and passes it on to the page script.
	public void changeCursorPosition(int e2_rawX, int e2_rawY) {
		// The handle is drawn two handle-widths to the right and one handle-height plus 20 px
		// below the point, while the script receives the point itself.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			e2_rawY = e2_rawY - param4.height;

		if (rightCursorView != null) {
			if (isRightCursorTouch) {

				rightCursorLayoutParam.setMargins(e2_rawX + rightCursorView.getWidth() * 2, e2_rawY + leftCursorView.getHeight() + 20, 0, 0);
				rightCursorView.setLayoutParams(rightCursorLayoutParam);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					Message me = new Message();
					Bundle bn = new Bundle();
					me.what = 54;
					bn.putInt("id", wv.getId());
					bn.putString("script", "javascript:(function() {  cursorMove(2, " + e2_rawX + ", " + e2_rawY + ", \"Test\" )})()");
					me.setData(bn);
					ih.sendMessage(me);
				} else {
					wv
							.loadUrl("javascript:(function() {  cursorMove(2, " + e2_rawX + ", " + e2_rawY + ", \"Test\" )})()");
				}
			} else
				if (isLeftCursorTouch) {
					leftCursorLayoutParam.setMargins(e2_rawX + rightCursorView.getWidth() * 2, e2_rawY + rightCursorView.getHeight() + 20, 0, 0);
					leftCursorView.setLayoutParams(leftCursorLayoutParam);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						Message me = new Message();
						Bundle bn = new Bundle();
						me.what = 54;
						bn.putInt("id", wv.getId());
						bn.putString("script", "javascript:(function() {  cursorMove(1, " + e2_rawX + ", " + e2_rawY + ", \"Test\" )})()");
						me.setData(bn);
						ih.sendMessage(me);
					} else {
						wv
								.loadUrl("javascript:(function() {  cursorMove(1, " + e2_rawX + ", " + e2_rawY + ", \"Test\" )})()");
					}
				}
		}
	}

	/**
	 * Starts a text selection unless the note popup, the search panel, a loading bar or a seek-bar
	 * drag is active. The script's longPress gets the point relative to the page, the point on
	 * screen and the WebView size. The handles are created hidden on the first long press, and
	 * setPosition shows them once the script reports the selection.
	 */
	@Override
	public void onLongPress(MotionEvent e) {

		// 노트 Popup 이 보여질 경우 longPress 의 동작을 막는다.
		if (popupGroup.getVisibility() == View.VISIBLE) {
			return;
		}

		isFling = false;

		webtouchflag = true;
		webtouchmove = true;

		longpress_x = (int)e.getX();
		longpress_y = (int)e.getY();

		touchflag = false;
		if ((searchViewGroup != null && searchViewGroup.getVisibility() == View.VISIBLE) || checkVisibleLoading() || prograssbarTouch) {
			return;
		}

		// On tablets, and on phones above API 14, the left and top margins are subtracted from the
		// point. On phones at API 14 or below they are not.
		if (isPad) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				Message me = new Message();
				Bundle bn = new Bundle();
				me.what = 54;
				bn.putInt("id", wv.getId());

				bn.putString(
						"script",
						"javascript:(function() {  longPress("
								+ (e.getX() - param2.width)
								+ ", "
								+ (e.getY() - param4.height)
								+ ", "
								+ (e.getX() - param2.width + wvRect.left)
								+ ", "
								+ (e.getY() - param4.height + wvRect.top)
								+ ", "
								+ wv.getMeasuredWidth()
								+ ", "
								+ wv.getMeasuredHeight()
								+ ", \"Test\" )})()");
				me.setData(bn);
				ih.sendMessage(me);
			} else {
				wv
						.loadUrl("javascript:(function() {  longPress("
								+ (e.getX() - param2.width)
								+ ", "
								+ (e.getY() - param4.height)
								+ ", "
								+ (e.getX() - param2.width + wvRect.left)
								+ ", "
								+ (e.getY() - param4.height + wvRect.top)
								+ ", "
								+ wv.getMeasuredWidth()
								+ ", "
								+ wv.getMeasuredHeight()
								+ ", \"Test\" )})()");
			}

		} else {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				wv
						.loadUrl("javascript:(function() {  longPress("
								+ (e.getX() - param2.width)
								+ ", "
								+ (e.getY() - param4.height)
								+ ", "
								+ (e.getX() - param2.width + wvRect.left)
								+ ", "
								+ (e.getY() - param4.height + wvRect.top)
								+ ", "
								+ wv.getMeasuredWidth()
								+ ", "
								+ wv.getMeasuredHeight()
								+ ", \"Test\" )})()");
			} else
				if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

					Message me = new Message();
					Bundle bn = new Bundle();
					me.what = 54;
					bn.putInt("id", wv.getId());

					bn.putString("script", "javascript:(function() {  longPress(" + (e.getX())
							+ ", " + (e.getY()) + ", " + (e.getX() + wvRect.left) + ", "
							+ (e.getY() + wvRect.top) + ", " + wv.getMeasuredWidth() + ", "
							+ wv.getMeasuredHeight() + ", \"Test\" )})()");
					me.setData(bn);
					ih.sendMessage(me);
				} else {

					wv
							.loadUrl("javascript:(function() {  longPress(" + (e.getX()) + ", "
									+ (e.getY()) + ", " + (e.getX() + wvRect.left) + ", "
									+ (e.getY() + wvRect.top) + ", " + wv.getMeasuredWidth()
									+ ", " + wv.getMeasuredHeight() + ", \"Test\" )})()");
				}
		}

		// the selection cursors are created on the first long press
		if (rightCursorView == null) {
			rightCursorGroup = (ViewGroup) inflater.inflate(R.layout.cursor_right, null);
			leftCursorGroup = (ViewGroup) inflater.inflate(R.layout.cursor_left, null);
			mContentView.addView(rightCursorGroup);
			mContentView.addView(leftCursorGroup);

			rightCursorView = rightCursorGroup.findViewById(R.id.arrow_up);
			leftCursorView = leftCursorGroup.findViewById(R.id.arrow_down);

			leftCursorView.setVisibility(View.INVISIBLE);
			rightCursorView.setVisibility(View.INVISIBLE);

			rightCursorLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			rightCursorLayoutParam.setMargins((int)e.getX() + wvRect.left - rightCursorView.getWidth() / 2,
											  (int)e.getY() + wvRect.top - rightCursorView.getHeight() / 2 + 10, 0, 0);
			rightCursorView.setLayoutParams(rightCursorLayoutParam);


			leftCursorLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			leftCursorLayoutParam.setMargins((int)e.getX() + wvRect.left - leftCursorView.getWidth() / 2,
											 (int)e.getY() + wvRect.top - leftCursorView.getHeight() / 2, 0, 0);
			leftCursorView.setLayoutParams(leftCursorLayoutParam);

			leftCursorView.setOnTouchListener(this);
			rightCursorView.setOnTouchListener(this);
		}
		// From here on, onScroll moves the handles and onFling refuses to turn pages until a touch
		// ends the selection.
		isLongPress = true;
	}

	/**
	 * Turns a page by fling direction: a negative velocityX (leftward) goes forward and a positive
	 * one goes back. The fling is ignored just after a layout flag, during a selection (returns
	 * false), while a highlight menu is shown, or while a curl animation is moving.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		try {
			if (islayout) {
				islayout = false;
				return true;
			}

			isFling = true;

			if (isLongPress) {
				return false;
			}

			if (showhighlight || (mCurlView != null && mCurlView.getVisibility() == View.VISIBLE && mCurlView.moveflag)) {
				return true;
			}

			// If mCurlView does not exist yet, this line throws and the catch below ignores the
			// fling.
			mCurlView.isFling = true;
			if (velocityX < 0) {

				// Example: 200 pages, one page per screen, current page 200: 200 + 1 − 1 ≥ 200, so
				// there is no next page and the fling is consumed.
				if (isPageSumComplete && currentpage + pageCntOfScreen - 1 >= totalpagecnt) {
					return true;
				}

				// swipe left
				curlflag = true;

				if (mCurlView.getVisibility() == View.VISIBLE
						&& mCurlView.mCurlState != 2) {
					mCurlView.isReverse = true;
				}
				else
				{
					mCurlView.isReverse = false;
					moveright();
				}


				// In curl mode with the curl hidden, the fling's end event becomes an ACTION_DOWN
				// at the page's bottom corner and the curl is shown, fed that touch and animated
				// to its end.
				if (isPageCurling) {
					if (mCurlView.getVisibility() != View.VISIBLE) {
						mCurlView.setVisibility(View.VISIBLE);
						e2.setLocation(wvRect.right, wvRect.bottom);
						e2.setAction(MotionEvent.ACTION_DOWN);

						mCurlView.onTouch(mCurlView, e2);
						mCurlView.mCurlState = 2;
						mCurlView.updateBitmaps();
						mCurlView.curlRight();
					}
				}

				rightside = true;

				if (!conteaincurlview)
				{
					conteaincurlview = true;
				}

				curlflag = true;
			} else {
				// swipe right

				if (currentpage <= 1) {
					return true;
				}

				if (mCurlView.getVisibility() == View.VISIBLE
						&& mCurlView.mCurlState != 1) {
					mCurlView.isReverse = true;
				}
				else
				{
					mCurlView.isReverse = false;
					moveleft();
				}

				if (isPageCurling) {
					if (mCurlView.getVisibility() != View.VISIBLE) {
						mCurlView.setVisibility(View.VISIBLE);
						e2.setLocation(wvRect.left, wvRect.bottom);
						e2.setAction(MotionEvent.ACTION_DOWN);
						mCurlView.onTouch(mCurlView, e2);
						mCurlView.curlLeft();
					}
				}

				rightside = false;

				if (!conteaincurlview)
				{
					conteaincurlview = true;
				}

				curlflag = true;
			}
		} catch (NullPointerException e)
		{
			// views that are not there yet or anymore: the fling is ignored
		}
		return false;
	}

	// Within the loaded chapter only the page changes; else the chapter is loaded as well.
	public void showWebView(String chapter, int pageindex, int currentpage) {

		if (backchapter.equals(chapter))
		{
			movePage(wv, null, pageindex, "", "");

		} else
		{
			movePage(wv, chapter, pageindex, "", "");
		}
	}

	/**
	 * POSTs to the URL with euc-kr as the content charset and returns the response body stream, or
	 * null on any error. The caller must close the stream.
	 */
	public InputStream getInputStreamFromUrl(String url) {
		InputStream content = null;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			httpclient.getParams().setParameter("http.protocol.content-charset", "euc-kr");

			HttpResponse response = httpclient.execute(new HttpPost(url));

			content = response.getEntity().getContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * Asks the script to remove the highlight with this id; the database row is removed by
	 * removeHighLight when the script reports REMOVEHIGHLIGHT.
	 */
	public void callRemovePageMark(String id){

		if(id==null || id.equals("")) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Message me = new Message();
            Bundle bn = new Bundle();
            me.what = 54;
            bn.putInt("id", wv.getId());
            bn.putString("script", "javascript:(function() {   removeHighlightForApp('"+id+"');\t\t})()");
            me.setData(bn);
            ih.sendMessage(me);
        } else {
            wv.loadUrl("javascript:(function() {   removeHighlightForApp('"+id+"');\t\t})()");
        }

	}

	/**
	 * Sends all marks of a chapter to the script's restorePageMarkInfo, together with navitype and
	 * position, so the script can draw them and report their pages back. Nothing is sent when the
	 * chapter has no marks.
	 */
	public void callRestorePageMark(WebView webview, int file_seq, String navitype, String position) {

		try {
			Hashtable<String, PageMarkinfo> tempMarkInfoList = getPageMarkInfo(webview, idx, file_seq, null);

			JSONArray jsonArray = new JSONArray();

			if (tempMarkInfoList != null && tempMarkInfoList.size() > 0) {

				for (Enumeration<PageMarkinfo> e = tempMarkInfoList.elements(); e.hasMoreElements();) {
					PageMarkinfo markInfo = e.nextElement();
					JSONObject obj = new JSONObject();

					obj.put("type", markInfo.getMarkType());
					obj.put("ID", markInfo.getId());
					obj.put("pageNo", markInfo.getPageNo() + "");
					obj.put("color", markInfo.getColor());
					obj.put("startPath", markInfo.getStartPath());
					obj.put("startOffset", markInfo.getStartOffset());
					obj.put("endPath", markInfo.getEndPath());
					obj.put("endOffset", markInfo.getEndOffset());
					obj.put("offsetTop", markInfo.getOffsetTop());
					obj.put("rangeText", "");
					obj.put("memoStr", "");
					obj.put("MarkSeq", markInfo.getMarkSeq() + "");

					jsonArray.put(obj);
				}

				String json = jsonArray.toString();
				// The JSON and both strings go inside single-quoted script arguments, so mark
				// data, navitype and position must not contain single quotes.
				String script = "javascript:(function() {  restorePageMarkInfo('" + json + "','" + navitype + "','"+position+"');})()";

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					Message me = new Message();
					Bundle bn = new Bundle();
					me.what = 54;
					bn.putInt("id", webview.getId());
					bn.putString("script", script);
					me.setData(bn);
					ih.sendMessage(me);
				} else {
					webview.loadUrl(script);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Shows the bookmark ribbon (message 40) when bookmarkInfoList has the key "bookIdx_pageindex"
     * and hides it (message 41) otherwise. Both branches of the isPad test build the same key.
     */
    public void loadBookMarkImage() {
        try {
            Enumeration<String> e = bookmarkInfoList.keys();
            while (e.hasMoreElements()) {
                String s = e.nextElement();
            }
            Message positionMsg = new Message();
            PageMarkinfo pageMarkinfo;
            if (isPad) {
                pageMarkinfo = bookmarkInfoList.get(new StringBuilder(String.valueOf(idx)).append("_").append(pageindex)
                        .toString());
            } else {
                pageMarkinfo = bookmarkInfoList.get(new StringBuilder(String.valueOf(idx)).append("_").append(pageindex)
                        .toString());
            }
            // 40: show the bookmark image, 41: hide it
            if (pageMarkinfo != null) {
                positionMsg.what = 40;
                ih.sendMessage(positionMsg);
            } else {
                positionMsg.what = 41;
                ih.sendMessage(positionMsg);
            }
            if (rightside) {
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the script's list of marks with their pages in the current layout. Each page is
     * written to PageMarkINFO.pageNo and PageMarkPage.Page for this book, CSS sequence and mark
     * sequence.
     */
    public void restorePageMark(WebView webview, String json) {
        try {
            JSONObject jsob = new JSONObject(json);
            String navitype = jsob.getString("navitype");
            String position = jsob.getString("position");
            int movePageNo = 0;
            JSONArray restoreMarkInfo = jsob.getJSONArray("restoreMarkInfo");
            if (restoreMarkInfo != null) {
                for (int i = 0; i < restoreMarkInfo.length(); i++) {
                    JSONObject tempdata = restoreMarkInfo.getJSONObject(i);
                    String id = tempdata.getString("ID");
                    int pageNo = tempdata.getInt("pageNo");
                    // On tablets each reported page is increased by one before it is stored.
                    if (isPad) {
                        pageNo++;
                    }
                    tempdata.getInt("prevpageNo");
                    String MarkSeq = tempdata.getString("MarkSeq");
                    tempdata.getString("type");
                    if (webview.getId() == 1234 && navitype != null && position != null && navitype.equals("class")
                            && position.equals(id)) {
                        movePageNo = pageNo;
                    }
                    ContentValues cv = new ContentValues();
                    cv.put("pageNo", Integer.valueOf(pageNo));
                    getContentResolver().update(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, cv, "ID=?", new String[]{id});
                    ContentValues cv1 = new ContentValues();
                    cv1.put("Page", Integer.valueOf(pageNo));
                    getContentResolver()
                            .update(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, cv1, "Book_idx=? and CSS_SEQ=? and _id=?",
                            new String[]{idx, new StringBuilder(String.valueOf(cssInfo.getCss_seq())).toString(),
                            MarkSeq});
                }
                // For the visible view, the chapter's bookmarks are reloaded and the ribbon
                // refreshed, because the stored pages may have just changed.
                if (webview.getId() == 1234) {
                    getPageMarkInfo(webview, idx, chapterInfoList.get(chapterindex).getFileSeq(), "BOOKMARK");
                    loadBookMarkImage();
                }
            }
            // A table-of-contents jump (navitype "class") goes to the page of the mark whose ID
            // equals position, or to page 1 when none matched.
            if (webview.getId() == 1234 && navitype != null && navitype.equals("class")) {
                WebView wv = this.wv;
                if (movePageNo <= 0) {
                    movePageNo = 1;
                }
                movePage(wv, null, 0, "page", new StringBuilder(String.valueOf(movePageNo)).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles GOPAGE from the script, off the UI thread. It hides the counting bar and passes
     * page, is2pageView, navitype, position and the window size to message 42 for positioning and
     * curl capture; message 68 afterwards makes sure the curl view exists.
     */
    public void goPage(String json) {
        ih.sendEmptyMessage(23);
        try {
            Bundle bn = new Bundle();
            JSONObject obj = new JSONObject(json);
            if (obj.getInt("page") == 1) {
                isLastPage = true;
            } else {
                isLastPage = false;
            }
            bn.putInt("page", obj.getInt("page"));
            bn.putString("is2pageView", obj.getString("is2pageView"));
            bn.putString("navitype", obj.getString("navitype"));
            bn.putString("position", obj.getString("position"));
            bn.putInt("winW", obj.getInt("winW"));
            bn.putInt("winH", obj.getInt("winH"));
            goPage = true;
            Message positionMsg = new Message();
            positionMsg.what = 42;
            positionMsg.setData(bn);
            ih.sendMessage(positionMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ih.sendEmptyMessage(68);
    }

    /**
     * Handles an internal link tapped in the page. Message 61 splits url at # into a chapter path
     * and an anchor.
     */
    public void goLink(String json) {
        try {
            Bundle bn = new Bundle();
            JSONObject obj = new JSONObject(json);
            bn.putString("type", obj.getString("type"));
            bn.putString("url", obj.getString("url"));
            Message positionMsg = new Message();
            positionMsg.what = 61;
            positionMsg.setData(bn);
            // Any older pending link message is dropped and this one goes to the front of the
            // queue, so only the latest tap is followed.
            ih.removeMessages(61);
            ih.sendMessageAtFrontOfQueue(positionMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes the current position to the sync server with method OZ0022 on a background thread:
     * chapter as a 1-based fileSeq, page in the chapter, the chapter's page count, and the
     * script's position data as currDeviceXml. Empty data sends nothing.
     */
    public void saveCurrentPageInfo(String json) {
        if (json != null && !json.equals("")) {
            Hashtable<String, String> hash = new Hashtable<>();
            hash.put("_method", "OZ0022");
            hash.put("puid", Tpreference.mpuid);
            hash.put("memberNo", Tpreference.mencmno);
            if (stackNo != null) {
                hash.put("stackNo", stackNo);
                hash.put("ebFileNo", ebFileNo);
            }
            if (fileVer != null) {
                hash.put("fileVer", fileVer);
            } else {
                hash.put("fileVer", "");
            }
            // Example: chapterindex 4 is sent as fileSeq "5", which saveSyncData on another device
            // turns back into index 4.
            hash.put("fileSeq", "" + (chapterindex + 1));
            if (isPad) {
                hash.put("readPageCnt", "" + pageindex);
                hash.put("totalPageCnt", "" + currentpagecnt);
            } else {
                hash.put("readPageCnt", "" + pageindex);
                hash.put("totalPageCnt", "" + currentpagecnt);
            }
            hash.put("currDeviceXml", json);
            Do(hash, "http://mb.ebookstore.example/ebook/TerminalOzInterface.do");
        }
    }

    /**
     * Back (key code 4) closes the search panel or the share shield first. Only when neither is
     * shown does it clear INAPP and leave through the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.w("VIEWER", "onKeyDown() in EbookViewActivity.smali");
        boolean handled = true;
        if (keyCode == 4) {
            if (searchViewGroup != null && searchViewGroup.getVisibility() == 0) {
                searchViewGroup.clearAnimation();
                searchViewGroup.setVisibility(8);
                finishSearching();
            } else if (shareGroup != null && shareGroup.getVisibility() == 0) {
                shareGroup.setVisibility(8);
            } else {
                SharedPreferences.Editor editor = preference.edit();
                editor.putBoolean("INAPP", false);
                editor.commit();
                handled = super.onKeyDown(keyCode, event);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Parses the script's HIGHLIGHT_MENU report. For any type except HIDE it passes the
     * selection's corner points, mark id, memo flag and texts to message 20, which chooses the
     * popup's buttons and calls setPosition. HIDE clears showhighlight, and message 20 then hides
     * the popup and the handles.
     */
    public void highlightMenu(String json) {
        JSONObject jsob = null;
        try {
            jsob = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String type = null;
        try {
            type = jsob.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bn = new Bundle();
        bn.putString("TYPE", type);
        if (!type.equals("HIDE")) {
            try {
                bn.putInt("XPOS_1", jsob.getInt("X1"));
                bn.putInt("YPOS_1", jsob.getInt("Y1"));
                bn.putInt("XPOS_2", jsob.getInt("X2"));
                bn.putInt("YPOS_2", jsob.getInt("Y2"));
                bn.putString("ID", jsob.getString("ID"));
                bn.putString("isMemo", jsob.getString("isMemo"));
                bn.putString("highlightStr", jsob.getString("highlightStr"));
                bn.putString("rangeText", jsob.getString("rangeText"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showhighlight = false;
        }
        Message positionMsg = new Message();
        positionMsg.what = 20;
        positionMsg.setData(bn);
        ih.sendMessage(positionMsg);
    }

    /**
     * Called with null to start an in-book search, then once per chapter with that chapter's hits.
     * Any open selection is cleared first.
     */
    public void searchResult(String json) {
        if (leftCursorView != null) {
            leftCursorView.setVisibility(4);
            rightCursorView.setVisibility(4);
            if (Build.VERSION.SDK_INT >= 14) {
                Message me = new Message();
                Bundle bn = new Bundle();
                me.what = 54;
                bn.putInt("id", wv.getId());
                bn.putString("script", "javascript:(function() {   removeSelectionRange();})()");
                me.setData(bn);
                ih.sendMessage(me);
            } else {
                wv.loadUrl("javascript:(function() {   removeSelectionRange();})()");
            }
            isLongPress = false;
        }
        try {
            // A new list starts each search, and the footer spinner shows until finishSearching
            // hides it through message 48.
            if (json == null) {
                searchDataList = new ArrayList<>();
                searchLoadingBar.setVisibility(0);
            } else if (searchChapterIndex > 0) {
                // searchChapterIndex was incremented when the chapter was loaded, so the hits
                // belong to chapter searchChapterIndex − 1. Example: the first call loads chapter
                // 0 and sets the index to 1, and those hits arrive with index 1 and are tagged
                // with chapter 0.
                JSONObject object = new JSONObject(json);
                JSONArray jArray = object.getJSONArray("searchInfo");
                ChapterInfo chapterInfo = chapterInfoList.get(searchChapterIndex - 1);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject obj = jArray.getJSONObject(i);
                    // Hits are kept only for chapters whose path is longer than three characters;
                    // each keeps its chapter's path and first page number for the result row.
                    if (chapterInfo.getFilePath() != null && chapterInfo.getFilePath().length() > 3) {
                        obj.put("path", chapterInfo.getFilePath());
                        obj.put("firstPageNo", chapterInfo.getPrevPgaeTotalCount());
                        searchDataList.add(obj);
                    }
                }
                Message msg = new Message();
                msg.what = 46;
                ih.sendMessage(msg);
            }
            if (searchChapterIndex > -1) {
                searchAdapter = new SearchListAdapter(this, R.layout.search_item, searchDataList);
                searchListView.setAdapter(searchAdapter);
                // search the next chapter in the hidden view, or stop after the last one
                if (searchChapterIndex < chapterInfoList.size()) {
                    // Each call loads the next chapter into the hidden view with navitype
                    // "search", or calls finishSearching after the last chapter.
                    if (!isHiddenViewReady) {
                        initWebview(webtempView);
                    } else {
                        String chapter = chapterInfoList.get(searchChapterIndex++).getFilePath();
                        movePage(webtempView, chapter, 0, "search", searchKeyword);
                    }
                } else {
                    finishSearching();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unloads the hidden view's content, hides the search spinner, clears the search state and
     * resumes page counting if it was paused. Nothing happens when the hidden view does not exist.
     */
    public void finishSearching() {
        if (webtempView != null) {
            if (Build.VERSION.SDK_INT >= 14) {
                Message me = new Message();
                Bundle bn = new Bundle();
                me.what = 54;
                bn.putInt("id", webtempView.getId());
                bn.putString("script", "javascript:(function() { \tunLoad_Contents();\t\t})()");
                me.setData(bn);
                ih.sendMessage(me);
            } else {
                webtempView.loadUrl("javascript:(function() { \tunLoad_Contents();\t\t})()");
            }
            Message msg = new Message();
            msg.what = 48;
            ih.sendMessage(msg);
            searchChapterIndex = -1;
            searchKeyword = "";
            if (!isPageSumComplete) {
                loadPage();
            }
        }
    }

    /**
     * Stores a new colour and the URL-decoded memo for an existing mark id.
     */
    public void changeHighLight(String json) {
        try {
            JSONObject jsob = new JSONObject(json);
            String id = jsob.getString("ID");
            ContentValues cv = new ContentValues();
            cv.put("ID", id);
            cv.put("COLOR", jsob.getString("color"));
            cv.put("Memo", URLDecoder.decode(jsob.getString("memoStr"), "UTF-8"));
            getContentResolver().update(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, cv, "ID=?", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the mark row by book and id. For BOOKMARK it also removes the current page's entry
     * from bookmarkInfoList, so it must be called while that page is shown.
     */
    public void removePageMarkInfo(String markType, String bookIdx, String id) {
        try {
            if (id != null && !id.equals("")) {
                getContentResolver()
                        .delete(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "Book_idx=? AND ID=?", new String[]{bookIdx, id});
                if (bookmarkInfoList != null && markType.equals("BOOKMARK")) {
                    String markKey = new StringBuilder(String.valueOf(idx)).append("_").append(pageindex).toString();
                    bookmarkInfoList.remove(markKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertPageMarkInfo(String json) {}

    /**
     * Hands a memo edit to the script's changeHighlight: a non-empty memo uses the colour
     * highlight_memo and an empty one memo_none.
     */
    public void updatePagemarkMemo(String id, String memo) {
        try {
            String color = "highlight_memo";
            if (memo == null || memo.equals("")) {
                color = "memo_none";
            }
            // The memo is URL-encoded (a space becomes +) to fit in a quoted script argument;
            // changeHighLight, which handles the CHANGEHIGHTLIGHT key, decodes it with URLDecoder.
            String memoStr = URLEncoder.encode(memo, "UTF-8");
            if (Build.VERSION.SDK_INT >= 14) {
                Message me = new Message();
                Bundle bn = new Bundle();
                me.what = 54;
                bn.putInt("id", wv.getId());
                bn.putString("script",
                        "javascript:(function() { \tchangeHighlight( '" + id + "', '" + color + "','" + memoStr
                        + "');\t\t})()");
                me.setData(bn);
                ih.sendMessage(me);
            } else {
                wv.loadUrl("javascript:(function() { \tchangeHighlight( '" + id + "', '" + color + "','" + memoStr
                        + "');\t\t})()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites every mark listed in PageUpdateMarkInfo for the current chapter: ranges, text,
     * page, CSS sequence and NavSeq, plus offset and memo for HIGHLIGHT. Rows are matched by book
     * and ID. Nothing happens when chapterindex is past the end of the list.
     */
    public void updatePagemarkInfo(String json) {
        if (chapterindex < chapterInfoList.size()) {
            try {
                ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
                int fileSeq = chapterInfo.getFileSeq();
                JSONArray PageUpdateMarkInfo = new JSONObject(json).getJSONArray("PageUpdateMarkInfo");
                for (int i = 0; i < PageUpdateMarkInfo.length(); i++) {
                    JSONObject tempdata = PageUpdateMarkInfo.getJSONObject(i);
                    String id = tempdata.getString("ID");
                    String type = tempdata.getString("type");
                    ContentValues cv = new ContentValues();
                    cv.put("FILE_SEQ", Integer.valueOf(fileSeq));
                    cv.put("MarkTYPE", type);
                    cv.put("ID", id);
                    cv.put("COLOR", tempdata.getString("color"));
                    cv.put("startpath", tempdata.getString("startPath"));
                    cv.put("startoffset", tempdata.getString("startOffset"));
                    cv.put("endpath", tempdata.getString("endPath"));
                    cv.put("endoffset", tempdata.getString("endOffset"));
                    cv.put("textData", tempdata.getString("rangeText"));
                    cv.put("MODIFY_DATE", "datetime('now')");
                    cv.put("pageNo", tempdata.getString("pageNo"));
                    cv.put("Book_idx", idx);
                    cv.put("CSS_SEQ", Long.valueOf(cssInfo.getCss_seq()));
                    cv.put("NavSeq", tempdata.getString("NavSeq"));
                    if (type.equals("HIGHLIGHT")) {
                        cv.put("offsetTop", tempdata.getString("offsetTop"));
                        cv.put("Memo", tempdata.getString("memoStr"));
                    }
                    getContentResolver()
                            .update(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, cv, "Book_idx=? AND ID=?",
                            new String[]{idx, id});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves a bookmark that the script created (BOOKMARK key) for the current chapter, then
     * reloads that chapter's marks of the same type into bookmarkInfoList and shows the ribbon
     * with message 40.
     */
    public void setBookMark(String json) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDate = format.format(new Date());
            ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
            int fileSeq = chapterInfo.getFileSeq();
            JSONObject jsob = new JSONObject(json);
            JSONObject pageMarkInfo = jsob.getJSONObject("PageMarkInfo");
            if (pageMarkInfo != null) {
                ContentValues cv = new ContentValues();
                pageMarkInfo.getString("pageNo");
                cv.put("FILE_SEQ", Integer.valueOf(fileSeq));
                cv.put("MarkTYPE", pageMarkInfo.getString("type"));
                cv.put("ID", pageMarkInfo.getString("ID"));
                cv.put("COLOR", pageMarkInfo.getString("color"));
                cv.put("startpath", pageMarkInfo.getString("startPath"));
                cv.put("startoffset", pageMarkInfo.getString("startOffset"));
                cv.put("endpath", pageMarkInfo.getString("endPath"));
                cv.put("endoffset", pageMarkInfo.getString("endOffset"));
                cv.put("CREATE_DATE", currentDate);
                cv.put("MODIFY_DATE", currentDate);
                cv.put("pageNo", pageMarkInfo.getString("pageNo"));
                cv.put("Book_idx", idx);
                cv.put("CSS_SEQ", Long.valueOf(cssInfo.getCss_seq()));
                cv.put("NavSeq", pageMarkInfo.getString("NavSeq"));
                ContentUris.parseId(getContentResolver().insert(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, cv));
                // reload the marks of this chapter, keyed by "bookIdx_page"
                try {
                    // The key uses the raw Page column, while the stored PageMarkinfo gets Page +
                    // 1 on tablets.
                    bookmarkInfoList = new Hashtable<>();
                    String[] selectionField = {"PageMarkINFO.Book_idx", "PageMarkINFO.FILE_SEQ", "PageMarkINFO._id",
                            "PageMarkINFO.MarkTYPE", "PageMarkINFO.ID", "PageMarkINFO.COLOR", "PageMarkINFO.startpath",
                            "PageMarkINFO.startoffset", "PageMarkINFO.endpath", "PageMarkINFO.endoffset",
                            "PageMarkINFO.textData", "PageMarkINFO.IsDel", "PageMarkINFO.CREATE_DATE",
                            "PageMarkINFO.MODIFY_DATE", "PageMarkINFO.offsetTop", "PageMarkINFO.Memo",
                            "PageMarkINFO.NavSeq", "PageMarkPage.Page", "PageMarkPage.CSS_SEQ"};
                    Cursor cur = getContentResolver()
                            .query(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, selectionField,
                            "PageMarkInfo.book_idx=? and  PageMarkPage.css_seq=? and PageMarkInfo.file_seq=? and PageMarkInfo.MarkTYPE=? ",
                            new String[]{idx, "" + cssInfo.getCss_seq(), new StringBuilder().append(fileSeq).toString(),
                            pageMarkInfo.getString("type")}, null);
                    if (cur.getCount() > 0) {
                        cur.moveToFirst();
                        while (!cur.isAfterLast()) {
                            String markType = cur.getString(cur.getColumnIndex("MarkTYPE"));
                            int tpageNo = cur.getInt(cur.getColumnIndex("Page"));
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
                            // The tablet page offset matches the +1 that restorePageMark applies.
                            if (isPad) {
                                pageMarkinfo.setPageNo(cur.getInt(cur.getColumnIndex("Page")) + 1);
                            } else {
                                pageMarkinfo.setPageNo(cur.getInt(cur.getColumnIndex("Page")));
                            }
                            pageMarkinfo.setCssSeq(cur.getInt(cur.getColumnIndex("CSS_SEQ")));
                            pageMarkinfo.setNavSeq(cur.getLong(cur.getColumnIndex("NavSeq")));
                            if (markType.equals("BOOKMARK") && tpageNo > -1) {
                                String markKey = new StringBuilder(String.valueOf(idx)).append("_").append(tpageNo)
                                        .toString();
                                bookmarkInfoList.put(markKey, pageMarkinfo);
                            }
                            cur.moveToNext();
                        }
                    }
                    cur.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message msg = new Message();
                msg.what = 40;
                ih.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	 
	/**
	 * Shows a toast when Facebook returns a post_id. Errors and cancel are handled by
	 * BaseDialogListener.
	 */
	public class PostPhotoDialogListener extends BaseDialogListener {
		 
        @Override
        public void onComplete(Bundle values) {
            final String postId = values.getString("post_id");
            if (postId != null) {                            
                Toast.makeText(EbookViewActivity.this, "Successfully shared on Facebook!", Toast.LENGTH_LONG).show();             
            } 
        }
    }

	/**
	 * Deletes the mark whose ID the script sent, then applies any page updates in the same JSON.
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
	/**
	 * First deletes the ids listed in removeHighlight, then inserts the new mark with its decoded
	 * memo, then applies PageUpdateMarkInfo. Nothing is stored when chapterindex is past the end
	 * of the list.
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
				// The type argument only matters to removePageMarkInfo when it is BOOKMARK, so
				// these deletes touch only the database.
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
				// textData keeps rangeText as received; only the memo is stored URL-decoded.
				cv.put("textData", obj.getString("rangeText") );
				String strText = obj.getString("rangeText");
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
			updatePagemarkInfo(markinfo);
		} 
		catch (Exception e) 
		{			
			e.printStackTrace();
		}
	}
	
	/**
	 * Prefers zoomcover.jpg, then cover.jpg in the book's folder on external storage, and
	 * otherwise uses the BookCover column. Returns null when the book has no row and no cover
	 * file.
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
	 * Posts the selected text to a Facebook stream.publish dialog, in quotes and followed on a new
	 * line by the highlight's memo when there is one, with an attachment that links to the book.
	 */
	private void publishPhoto(String link, String name) {
		String imageUrl = getBitmpaUrl();
		String prdno = getPrdNo();
		
		try {
			
			String bookUrl="[ExampleBooks ebook]"+title;			
			
			String linkStr = "http://book.example/bookPark/html/biscuit.html";
	        
	        // The link names the product only when a product number exists and is not "0".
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
    		
    		// A missing cover URL is replaced by a default image URL.
    		if( imageUrl == null || imageUrl.trim().length() <= 0) {
    			imageUrl = "http://images.example/mobile/bookstore/img/no_img.png";
    		}
    		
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
	 * Handles ORIENTATIONCHANGE: takes the script's page number and chapter page count, rechecks
	 * the page counts and has movePage reload the current chapter at that page.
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
	 * Returns the memo of a mark id. A null or empty id gives the empty string, and when several
	 * rows share the id the last row's memo wins.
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
	 * The same lookup as getPageMarkMemo, returning the mark's stored textData.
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
	/**
	 * Handles SELECTIONINFO. The script sends the selection descriptor and the ids of the memo
	 * highlights it overlaps. The script's setMemoHighlight is then called with the colour
	 * highlight_memo and the URL-encoded memos, or with highlight_green when there are no memos.
	 * highlightMemo is cleared at the end whatever happened.
	 */
	public void getSelectionInfo(String s)
	{
		try {
			if(android.os.Build.VERSION.SDK_INT>=14)
			{
				JSONObject jsob = new JSONObject(s);
				String selectionInfo=jsob.getString("selectionInfo");
				JSONArray memoids=jsob.getJSONArray("memoHighlightList");
				// Overlapped memos are appended, each followed by \n\r, after any memo waiting in
				// highlightMemo. Example: waiting "a" plus one overlapped memo "b" gives "ab\n\r".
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
					// The descriptor is escaped because it goes between single quotes in the
					// script.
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
	 * Inserts the row and then clears the values, so the caller's ContentValues is empty
	 * afterwards.
	 */
	public void insertPageMarkInfoData(ContentValues val)
	{
		getContentResolver().insert(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, val);

		val.clear();
	}

	/**
	 * Both WebViews save into the same bundle, the hidden one after the visible one.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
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
	 * Every action mode is finished as soon as it starts, so the system's text-selection bar never
	 * shows and selection is left to the page script and the custom popup.
	 */
	@Override
	public void onActionModeStarted(ActionMode mode) {
        mode.setTitle("");
        mode.finish();

		super.onActionModeStarted(mode);
	}	
	/**
	 * Clears and destroys both WebViews. Any exception is swallowed so super.onDestroy still runs.
	 */
	@Override
	protected void onDestroy() {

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

	/**
	 * Shared listener for the selection handles, the edge areas, the font and night-mode buttons
	 * and the WebView. Handles and every view other than the WebView take the first branch. It is
	 * blocked while the cover, the search panel or a loading bar is up; otherwise it acts by view
	 * id on ACTION_DOWN and reports a handle drag's end on ACTION_UP. Touches on the WebView
	 * itself only hide the popup and clear or finish a selection, and return true so the WebView
	 * does not handle them.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// The first branch covers both handles and any view whose id is not 1234, the visible
		// WebView.
		if ((leftCursorView != null && v.getId() == leftCursorView.getId())
				|| (rightCursorView != null && v.getId() == rightCursorView
						.getId()) || (v.getId() != 1234)) {

			if (ll5.getVisibility() == View.VISIBLE) {

				return true;
			} else if (searchViewGroup != null
					&& searchViewGroup.getVisibility() == View.VISIBLE) {

				return false;
			} else if (checkVisibleLoading()) {
				return false;
			} else {
				Message me = new Message();
				currentViewid = v.getId();
				int i = wvRect.width() - 4;
				tempwidth = i;

				LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				String value = "";
				if (et != null) {
					value = et.getText().toString().trim();
				}

				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:

					isArrow = false;
					locationflag = false;
					if (popupGroup != null)
						popupGroup.setVisibility(View.INVISIBLE);
					switch (v.getId()) {
					// The FontType views carry the font name in their tag; choosing one keeps the
					// current size and closes the popup.
					case R.id.FontType1:
					case R.id.FontType2:
					case R.id.FontType3:
					case R.id.FontType4:
						changeFont(idx, ((TextView) v).getTag().toString(),
								cssInfo.getFontsize());

						quickFontSetting.dismiss();
						break;

					// A step past the 11–21 range is clamped by changeFont, which also disables
					// the button for that direction.
					case R.id.fontsmall:
						changeFont(idx, cssInfo.getFont_name(),
								cssInfo.getFontsize() - fontIncrement);
						break;
					case R.id.fontbig:
						changeFont(idx, cssInfo.getFont_name(),
								cssInfo.getFontsize() + fontIncrement);
						break;

					// Both the bookmark button and the day/night button toggle night reading here,
					// and the page background changes with it.
					case R.id.btn_bookmark:
					case R.id.BtnDayNight:
						if (daymode) {
							if (android.os.Build.VERSION.SDK_INT >= 14) {
								Message me_ = new Message();
								Bundle bn_ = new Bundle();
								me_.what = 54;
								bn_.putInt("id", wv.getId());
								bn_.putString("script",
										"javascript:(function() { "
												+ "  enableNightReading('NIGHT');"
												+ "})()");
								me_.setData(bn_);

								ih.sendMessage(me_);
							} else {
								wv.loadUrl("javascript:(function() { "
										+ "  enableNightReading('NIGHT');"
										+ "})()");
							}
							daymode = false;
							linearLayout14.setBackgroundResource(R.drawable.night_bg);
							linearLayout14.setPadding(0, 0, 0, 0);
						} else {
							if (android.os.Build.VERSION.SDK_INT >= 14) {
								Message me_ = new Message();
								Bundle bn_ = new Bundle();
								me_.what = 54;
								bn_.putInt("id", wv.getId());
								bn_.putString("script",
										"javascript:(function() { "
												+ "  enableNightReading('DAY');"
												+ "})()");
								me_.setData(bn_);
								ih.sendMessage(me_);
							} else {
								wv.loadUrl("javascript:(function() { "
										+ "  enableNightReading('DAY');"
										+ "})()");
							}
							linearLayout14
									.setBackgroundResource(R.drawable.height_bg);
							linearLayout14.setPadding(0, 0, 0, 0);
							daymode = true;

						}
						// In curl mode the curl bitmaps are captured again (message 63) after 500
						// ms, once the page has been redrawn in the new colours.
						if (isPageCurling) {
							ih.sendEmptyMessageDelayed(63, 500L);
						}
						break;

					case R.id.progressBar1:
						prograssbarTouch = true;
						break;

					// The left and right margin views mark an edge tap: left goes back and right
					// goes forward.
					case R.id.linearLayout2:
						touchflag = true;
						rightmove = false;

						break;
					case R.id.linearLayout3:
						touchflag = true;
						rightmove = true;
						break;
					// Pressing a handle gives onScroll control of that handle, and keeps the
					// selection alive in the check below.
					case R.id.arrow_down:// leftCursor
						isRightCursorTouch = false;
						isLeftCursorTouch = true;
						isArrow = true;
						break;
					case R.id.arrow_up:
						isRightCursorTouch = true;
						isLeftCursorTouch = false;
						isArrow = true;

						break;
					case 1234:
						if ((event.getRawX()) < ((display.getWidth() / 7))) {
							touchflag = true;
							rightmove = false;
						} else if ((event.getRawX()) > display.getWidth()
								- (display.getWidth() / 7)) {
							touchflag = true;
							rightmove = true;

						}
						break;
					// Opens TwitterCon2 with the selection, the cover path, a book link, the title
					// and the memo. INAPP is set so that coming back does not sync.
					case R.id.twitterbutton:
						shareGroup.setVisibility(View.GONE);

						Intent intent = new Intent(EbookViewActivity.this,
								TwitterCon2.class);
						String bookurl = null;
						String prd_no = getPrdNo();
						// The link names the product only when a product number exists and is not
						// "0".
						if (prd_no == null || prd_no.equals("0")) {
							bookurl = "http://book.shop.example/books/html/biscuit.html";
						} else {
							bookurl = "http://book.shop.example/product/SnsCommon.do?_method=share&sc.prdNo="
									+ getPrdNo();

						}
						SharedPreferences.Editor editor = preference.edit();
						editor.putBoolean("INAPP", true);
						editor.commit();

						String bookcoversrc = getBookCorver(idx);
						intent.putExtra("rangeText", rangeText);
						intent.putExtra("imageurl", bookcoversrc);
						intent.putExtra("bookurl", bookurl);
						intent.putExtra("title", title);
						intent.putExtra("memo", getPageMarkMemo(highlightID));
						sp.dismiss();
						startActivityForResult(intent, 6);

						break;
					// Facebook sharing logs in first; AuthorizeListener posts once the login
					// succeeds.
					case R.id.facebookbutton:
						shareGroup.setVisibility(View.GONE);
						login();
						sp.dismiss();
						break;

					}

					// A press on anything other than a handle ends the selection: the handles are
					// hidden and the script's range is removed.
					if (!isRightCursorTouch && !isLeftCursorTouch
							&& leftCursorView != null) {
						leftCursorView.setVisibility(View.INVISIBLE);
						rightCursorView.setVisibility(View.INVISIBLE);

						if (android.os.Build.VERSION.SDK_INT >= 14) {
							Message me_ = new Message();
							Bundle bn_ = new Bundle();
							me_.what = 54;
							bn_.putInt("id", wv.getId());
							bn_.putString(
									"script",
									"javascript:(function() { "
											+ "\tremoveSelectionRange();"
											+ "\t\t})()");
							me_.setData(bn_);

							ih.sendMessage(me_);
						} else {
							wv.loadUrl("javascript:(function() { "
									+ "  removeSelectionRange();" + "})()");
						}
						isLongPress = false;

					}
					break;
				case MotionEvent.ACTION_MOVE:

					// Moves on the WebView are consumed so it never scrolls on its own; paging is
					// done with scrollTo.
					if (v.getId() == wv.getId())
						return true;
					if (curlflag)
						moveFlag = true;
					return false;

				case MotionEvent.ACTION_UP:

					// Lifting a handle reports the final point to the script's webviewTouchEnd.
					if (isRightCursorTouch || isLeftCursorTouch) {
						if (android.os.Build.VERSION.SDK_INT >= 14) {
							Message me_ = new Message();
							Bundle bn_ = new Bundle();
							me_.what = 54;
							bn_.putInt("id", wv.getId());
							bn_.putString("script", "javascript:(function() { "
									+ "  webviewTouchEnd("
									+ (float) event.getX()
									+ ", "
									+ (float) event.getY()
									+ ", "
									+ wv.getMeasuredWidth()
									+ ", "
									+ wv.getMeasuredHeight()
									+ ");"
									+ "})()");
							me_.setData(bn_);

							ih.sendMessage(me_);
						} else {
							wv.loadUrl("javascript:(function() { "
									+ "  webviewTouchEnd(" + (float) event.getX()
									+ ", " + (float) event.getY() + ", "
									+ wv.getMeasuredWidth() + ", "
									+ wv.getMeasuredHeight() + ");"
									+ "})()");
						}

					}
					islayout = false;

					longflag = false;
					isRightCursorTouch = false;
					isLeftCursorTouch = false;
					// The handle flags are already cleared above, so the next touch starts without
					// a handle drag.
					switch (v.getId()) {
					case 1234:
						if ((event.getRawX()) < ((display.getWidth() / 7))) {
							touchflag = true;
							rightmove = false;
						} else if ((event.getRawX()) > display.getWidth()
								- (display.getWidth() / 7)) {
							touchflag = true;
							rightmove = true;
						}
						return true;
					}
					break;

				default:
					return false;
				}
				return false;
			}

		}

		else {

			// Touches on the WebView itself: a press hides the popup and ends an open selection,
			// and a release ends a handle drag or records an edge tap (outer seventh of the
			// width).
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (popupGroup != null)
					popupGroup.setVisibility(View.INVISIBLE);

				if (!isRightCursorTouch && !isLeftCursorTouch
						&& leftCursorView != null) {
					leftCursorView.setVisibility(View.INVISIBLE);
					rightCursorView.setVisibility(View.INVISIBLE);

					if (android.os.Build.VERSION.SDK_INT >= 14) {
						Message me_ = new Message();
						Bundle bn_ = new Bundle();
						me_.what = 54;
						bn_.putInt("id", wv.getId());
						bn_.putString("script", "javascript:(function() { "
								+ "  removeSelectionRange();" + "})()");
						me_.setData(bn_);

						ih.sendMessage(me_);
					} else {
						wv.loadUrl("javascript:(function() { "
								+ "  removeSelectionRange();" + "})()");
					}
					isLongPress = false;

				}

				break;
			case MotionEvent.ACTION_UP:
				if (isRightCursorTouch || isLeftCursorTouch) {
					if (android.os.Build.VERSION.SDK_INT >= 14) {
						Message me_ = new Message();
						Bundle bn_ = new Bundle();
						me_.what = 54;
						bn_.putInt("id", wv.getId());
						bn_.putString("script", "javascript:(function() { "
								+ "  webviewTouchEnd(" + (float) event.getX()
								+ ", " + (float) event.getY() + ", "
								+ wv.getMeasuredWidth() + ", "
								+ wv.getMeasuredHeight() + ");" + "})()");
						me_.setData(bn_);

						ih.sendMessage(me_);
					} else {
						wv.loadUrl("javascript:(function() { "
								+ "  webviewTouchEnd(" + (float) event.getX()
								+ ", " + (float) event.getY() + ", "
								+ wv.getMeasuredWidth() + ", "
								+ wv.getMeasuredHeight() + ");" + "})()");
					}
				} else if ((event.getRawX()) < ((display.getWidth() / 7))) {
					touchflag = true;
					rightmove = false;
				} else if ((event.getRawX()) > display.getWidth()
						- (display.getWidth() / 7)) {
					touchflag = true;
					rightmove = true;
				}

				isRightCursorTouch = false;
				isLeftCursorTouch = false;
				break;

			default:
				break;
			}
		}
		return true;

	}

	/**
	 * Builds the reader on the first resume, while chapterInfoList is still null. Unless the user
	 * is back from one of this screen's own sub-screens (INAPP), a syncing book with a known user
	 * asks the server (OZ0023) for the position saved on another device; the answer comes back
	 * through DataConnectionThread and message 62.
	 */
	@Override
	protected void onResume() {
		// Loads the user's stored ids if that has not happened yet, since both sync requests need
		// them.
		if (Tpreference.mencmno == null)
			new Tpreference(EbookViewActivity.this);
		if (chapterInfoList == null) {
			it = new InitLayoutThread();
			it.start();
		}

		// The pagecurling preference saved in onPause restores curl mode.
		boolean inapp = preference.getBoolean("INAPP", false);
		isSync = false;

		isPageCurling = preference.getBoolean("pagecurling", false);
		if (!inapp && !notSyncBook && Tpreference.mpuid != null) {

			Hashtable<String, String> hash = new Hashtable<String, String>();
			hash.put("_method", "OZ0023");

			hash.put("puid", Tpreference.mpuid);
			hash.put("memberNo", Tpreference.mencmno);
			hash.put("stackNo", stackNo);
			hash.put("ebFileNo", ebFileNo);

			Do(hash,
					"http://mb.shop.example/ebook/TerminalOzInterface.do");

		}

		// INAPP is reset, so a later return from outside this screen syncs again.
		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean("INAPP", false);
		editor.commit();
		if (mCurlView != null)
			mCurlView.onResume();
		super.onResume();
	}

	/**
	 * Each request runs on its own new thread; results come back only through the handler.
	 */
	protected void Do(Hashtable<String, String> params,
			String mUrl) {
		new DataConnectionThread(params, mUrl).start();

	}

	/**
	 * Returns true, with a toast, while page counting or chapter loading is shown; callers then
	 * ignore the touch.
	 */
	private boolean checkVisibleLoading() {
		if (loadingBar.getVisibility() == View.VISIBLE) {
			Toast.makeText(EbookViewActivity.this, "페이지를 계산중입니다.",
					Toast.LENGTH_SHORT).show();
			return true;
		} else if (pageLoadingBar.getVisibility() == View.VISIBLE) {
			Toast.makeText(EbookViewActivity.this, "페이지를 로딩중입니다.",
					Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	/**
	 * Compares the server position with the local one by chapter and by whole percent through the
	 * chapter, using integer division on both sides. A mismatch opens dialog 60 unless it has
	 * already been answered; a match with no answer pending drops the bundle. Example: local page
	 * 3 of 10 gives 30 and server page 6 of 20 gives 30, so no dialog is shown.
	 */
	public void checkSyncData() {
		if (savebn != null) {
			String readPageCnt = savebn.getString("readPageCnt");
			String totalPageCnt = savebn.getString("totalPageCnt");
			int tcurrentpagecnt = (int) Float.parseFloat(totalPageCnt);
			int tpageindex = (int) Float.parseFloat(readPageCnt);
			if (chapterindex >= chapterInfoList.size()) {
				chapterindex = chapterInfoList.size() - 1;
			}
			ChapterInfo chapterInfo = (ChapterInfo) chapterInfoList
					.get(chapterindex);
			currentpagecnt = chapterInfo.getPageCount();
			// Zero page counts are read as 1 before dividing.
			if (currentpagecnt == 0)
				currentpagecnt = 1;
			if (tcurrentpagecnt == 0)
				tcurrentpagecnt = 1;

			// fileSeq is 1-based, as in saveSyncData, so "3.0" is compared with chapterindex 2.
			if (chapterindex == (int) (Float.parseFloat(savebn
					.getString("fileSeq")) - 1)

					&& (float) (pageindex * 100 / currentpagecnt) == (tpageindex * 100 / tcurrentpagecnt)) {
				if (!responseRequestFlag) {
					savebn = null;
					responseRequestFlag = true;
				}
			} else {
				if (savebn != null && !responseRequestFlag)
					showDialog(60);
			}
		}
	}

	/**
	 * Walks up from path until the parent directory is named Books and returns that child
	 * directory, also caching it in parentdir. Example: …/Books/abc/OEBPS/c1.html gives
	 * …/Books/abc. The path must lie under a directory named Books.
	 */
	public String getParentDir(String path) {
		File temp = new File(path);
		if (temp.getParentFile().getName().equals("Books")) {
			parentdir = temp.getAbsolutePath();

		} else {
			parentdir = getParentDir(temp.getParentFile().getAbsolutePath());
		}
		return parentdir;

	}



	/**
	 * Central navigation into a WebView. With a path, it decrypts that chapter file, deletes the
	 * view's previous decrypted chapter, and has the script run createBase and Load_Contents with
	 * the file, navitype, position and the chapter's navigation points. Without a path but with
	 * navitype and position, it only asks the script's goJumpPage to move inside the loaded
	 * chapter. pageno > 0 also calls the script's goPage. The script answers later with PAGEINIT
	 * and GOPAGE, and failures are printed and swallowed.
	 */
	private void movePage(WebView webview, String path, int pageno,
			String naviType, String position) {
		if (webview == null || webview == null)
			return;
		try {
			// parentdir is computed once, from the first path given, and then kept.
			if (parentdir == null)
				parentdir = getParentDir(path);
			String Mode = "1";
			String deleteChapter = backchapter;
			String directory = null;
			// The hidden view uses Mode "hidden" and files/; the visible view uses Mode "1" and
			// files/on/. Each view remembers its own last chapter.
			if (webview.getId() == 5678) {
				Mode = "hidden";
				deleteChapter = tempbackchapter;
				if (path != null)
					tempbackchapter = path;

				directory = getFilesDir().getPath() + "/";
			}

			else {
				if (path != null)
					backchapter = path;
				directory = getFilesDir().getPath() + "/on/";
			}
			// Before a new chapter loads, the hidden view's content is unloaded; from API 14 this
			// always targets webtempView, whichever view is loading.
			if (path != null && !path.equals("")) {
				if (android.os.Build.VERSION.SDK_INT >= 14) {
					Message me_ = new Message();
					Bundle bn_ = new Bundle();
					me_.what = 54;

					bn_.putInt("id", webtempView.getId());
					bn_.putString("script", "javascript:(function() { "
							+ "\tunLoad_Contents();" + "\t\t})()");
					me_.setData(bn_);

					ih.sendMessage(me_);

				} else if (webtempView != null) {

					webtempView.loadUrl("javascript:(function() { "
							+ "\tunLoad_Contents();" + "\t\t})()");
				}

				// The visible view is hidden and the loading spinner shown until message 42 or 25
				// ends the load.
				if (webview.getId() != 5678) {
					Message positionMsg = new Message();
					positionMsg.what = 24;
					ih.sendMessage(positionMsg);
					wv.setVisibility(View.INVISIBLE);
				}

				// Only one decrypted chapter per view is kept on disk: the previous one is deleted
				// when a different path loads.
				if (deleteChapter != null && !deleteChapter.equals(path)) {
					File tempbakFile = new File(deleteChapter);
					File oldFile = new File(directory + tempbakFile.getName());

					oldFile.delete();
				}

				moveFile(path, Mode);
				File tempFile = new File(path);

				String tempname = directory + tempFile.getName();
				String base = tempFile.getParentFile().getAbsolutePath();

				// The WebView's memory is freed through message 55 on API 14 and later, and
				// directly below that.
				if (android.os.Build.VERSION.SDK_INT >= 14) {

					Message aa = new Message();
					aa.what = 55;
					aa.arg1 = webview.getId();

					ih.sendMessage(aa);
				} else {

					webview.freeMemory();
					System.gc();
				}
				// The chapter's navigation points go to the script with Load_Contents, which also
				// fills naviInfoList for search rows.
				JSONArray navi = getNaviPointContent(idx, path);
				// The hidden view gets its font settings here, since only the visible view's
				// onPageFinished sends DocumentCSSSetting.
				if (webview.getId() == 5678)
					if (android.os.Build.VERSION.SDK_INT >= 14) {
						Message me_ = new Message();
						Bundle bn_ = new Bundle();
						me_.what = 54;
						bn_.putInt("id", 5678);
						bn_.putString(
								"script",
								"javascript:(function() { "
										+ " DocumentCSSSetting('"
										+ cssInfo.getFontsize()
										+ "', '"
										+ cssInfo.getFont_name() + "')})()");
						me_.setData(bn_);

						ih.sendMessage(me_);
					} else {
						webview.loadUrl("javascript:(function() { "
								+ " DocumentCSSSetting('"
								+ cssInfo.getFontsize() + "', '"
								+ cssInfo.getFont_name() + "')})()");
					}

				// createBase gets the folder holding the chapter file and the OPF folder, so the
				// chapter's relative links resolve against them.
				if (android.os.Build.VERSION.SDK_INT >= 14) {
					Message me_ = new Message();
					Bundle bn_ = new Bundle();
					me_.what = 54;
					bn_.putInt("id", webview.getId());
					bn_.putString("script",
							"javascript:(function() { " + 

									"  createBase('" + Mode + "','" + base
									+ "','" + opfparentdir + "' );"

									+ "})()");
					me_.setData(bn_);
					ih.sendMessage(me_);
				} else {
					webview.loadUrl("javascript:(function() { "
							+ "  createBase('" + Mode + "','" + base + "','"
							+ opfparentdir + "' );"

							+ "})()");
				}

				// All arguments go into single-quoted script strings as they are, so paths,
				// navitype, position and the navigation JSON must not contain single quotes.
				String script = "javascript:(function() { "
						+ " Load_Contents('" + Mode + "','" + tempname
						+ "' , '" + naviType + "', '" + position + "', '"
						+ navi.toString() + "');" + "})()";

				if (android.os.Build.VERSION.SDK_INT >= 14) {

					Message me_ = new Message();
					Bundle bn_ = new Bundle();
					me_.what = 54;
					bn_.putInt("id", webview.getId());
					bn_.putString("script", script);
					me_.setData(bn_);
					
					ih.sendMessage(me_);

				} else {
					webview.loadUrl(script);
				}
				if (savebn != null) {
					if (responseRequestFlag) {

						if (webview.getId() == wv.getId())
						;

						else
						;
					}
				}
			} else if (naviType != null && !naviType.equals("")
					&& position != null && !position.equals("null")
					&& !naviType.equals("null")) {

				// Both API branches post the jump through message 54.
				String script = "javascript:(function() { "
						+ " goJumpPage('" + naviType + "', '" + position + "');"
						+ "})()";

				if (android.os.Build.VERSION.SDK_INT >= 14) {
					Message me_ = new Message();
					Bundle bn_ = new Bundle();
					me_.what = 54;
					bn_.putInt("id", webview.getId());
					bn_.putString("script", script);
					me_.setData(bn_);
					ih.sendMessage(me_);
				} else {

					Message me_ = new Message();
					Bundle bn_ = new Bundle();
					me_.what = 54;
					bn_.putInt("id", webview.getId());
					bn_.putString("script", script);
					me_.setData(bn_);
					ih.sendMessage(me_);
				}

			}
			// A positive pageno on the visible view also drops an answered sync bundle, so
			// checkSyncData stops comparing against it.
			if (pageno > 0) {
				if (webview.getId() != 5678)
					if (responseRequestFlag) {

						savebn = null;
						responseRequestFlag = false;
					}
				flaggoPage = true;
				String script = "javascript:(function() { " + "  goPage('"
						+ pageno + "');" + "})()";
				if (android.os.Build.VERSION.SDK_INT >= 14) {
					Message me_ = new Message();
					Bundle bn_ = new Bundle();
					me_.what = 54;
					bn_.putInt("id", webview.getId());
					bn_.putString("script", script);
					me_.setData(bn_);
					ih.sendMessage(me_);
				} else {

					webview.loadUrl(script);
				}

				loadBookMarkImage();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Login callbacks for sharing a selection: only success acts, saving the token and publishing.
	 */
	public class AuthorizeListener implements Facebook.DialogListener {
		     
		    public void onComplete(Bundle values) {
		    	// The token is saved in app preferences before posting, so later shares can reuse
		    	// it. Errors and cancel below are ignored.
		    	mFacebookAccessToken = mFacebook.getAccessToken();
		        
		        // store the access token
		        SunUtil.setAppPreferences(EbookViewActivity.this, "ACCESS_TOKEN", mFacebookAccessToken);
		        // Post to facebook
		        publishPhoto(null,sharetext);
		    }

		 

		    public void onFacebookError(FacebookError e) {
		    }

		 

		    public void onError(DialogError e) {
		    	
		    }

		 

		    public void onCancel() {
		    }

		}

	/**
	 * Writes the given chapter file, decrypted, into the app's private files
	 * directory ("hidden" mode) or its "on" subdirectory.
	 */
	private void moveFile(String movepath, String Mode) {
		// isImport is false here, so the decryption path below is the one that writes the file.
		boolean isImport = false;
		boolean isSample;
		// Books whose file name under the Books folder starts with sample_ or import_ are
		// decrypted with a key made from the MD5 of the device's ANDROID_ID; other books without
		// DRM use Tdecryption's default key.
		if (movepath.startsWith(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())
				+ "/interparkbiscuit/.nomedia/Books/" + "sample_")) {
			isSample = true;
		} else if (movepath.startsWith(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())
				+ "/interparkbiscuit/.nomedia/Books/" + "import_")) {
			isSample = true;
		} else {
			isSample = false;
		}
		File tmepFile = new File(movepath);
		File fFile = getFilesDir();
		if (!fFile.isDirectory())
			fFile.mkdir();
		String tempdir;
		File subFile;
		// "hidden" writes into files/ and any other mode into files/on/, matching the directory
		// movePage passes to the script.
		if (Mode.equals("hidden")) {
			tempdir = getFilesDir().getPath() + "/";
			subFile = new File(tempdir);
		} else {
			tempdir = getFilesDir().getPath() + "/on/";
			subFile = new File(tempdir);
		}
		if (!subFile.isDirectory())
			subFile.mkdir();
		String desdir = String.valueOf(Tutil.getPath(this)) + "/interparkbiscuit/.nomedia/Books/" + mbookdir + "/" + "ebook.drm";
		if (new File(desdir).isFile()) {
			// DRM-packaged book
			String decmno = Tutil.SeedDecrypt(Tutil.book_key, Tpreference.mencmno);
			String key = String.valueOf(decmno) + Tpreference.mpuid;
			Tdrm.decodeFile(mbookdir, tmepFile.getName(), String.valueOf(tempdir) + tmepFile.getName(), key, this);
		} else {
			Tdecryption dec = null;
			try {
				if (!isImport) {
					if (isSample)
						dec = new Tdecryption(getBaseContext(),
								Tutil.getMd5Hash(Settings.Secure.getString(getContentResolver(), "android_id")));
					else
						dec = new Tdecryption(getBaseContext());
				}
				FileInputStream fis = new FileInputStream(movepath);
				FileOutputStream fos = new FileOutputStream(String.valueOf(tempdir) + tmepFile.getName());
				if (isImport) {
					BufferedReader br = new BufferedReader(new InputStreamReader(fis), 8192);
					boolean finalflag = false;
					do {
						String strLine = br.readLine();
						if (strLine == null)
							break;
						// cut off anything after the closing html tag
						if (strLine.contains("</html>")) {
							strLine = strLine.substring(0, strLine.indexOf("</html>") + 7);
							finalflag = true;
						}
						fos.write(strLine.getBytes());
						fos.write(32);
					} while (!finalflag);
					br.close();
					fis.close();
					fos.close();
					return;
				}
				CipherInputStream cis = new CipherInputStream(fis, dec.getCipher());
				BufferedReader br = new BufferedReader(new InputStreamReader(cis), 8192);
				boolean finalflag = false;
				do {
					String strLine = br.readLine();
					if (strLine == null)
						break;
					// cut off anything after the closing html tag
					if (strLine.contains("</html>")) {
						strLine = strLine.substring(0, strLine.indexOf("</html>") + 7);
						finalflag = true;
					}
					// Lines are written back joined by single spaces (byte 32), not newlines, and
					// reading stops after the line holding </html>; indexOf + 7 is the end of that
					// tag, so the tag is kept.
					fos.write(strLine.getBytes());
					fos.write(32);
				} while (!finalflag);
				br.close();
				fis.close();
				fos.close();
				return;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Places the selection handles at the selection's start (left, top) and end (right, bottom),
	 * and the action popup above or below it, with its arrow image (imageView1 or imageView2)
	 * chosen to match.
	 */
	public void setPosition(String pageNaviType, int left, int top, int right, int bottom) {
		if (pageNaviType.equals("SHOW")) {
			// Below API 14 the script's coordinates lack the page margins, so they are added here.
			if (android.os.Build.VERSION.SDK_INT < 14) {
				left += param2.width;
				right += param2.width;
				top += param4.height;
				bottom += param4.height;
			}
			// Each handle is centred on its point; the right handle sits 10 px lower.
			leftCursorLayoutParam.setMargins(wvRect.left + left - leftCursorView.getWidth() / 2, wvRect.top + top - leftCursorView.getHeight()
					/ 2, 0, 0);
			leftCursorView.setLayoutParams(leftCursorLayoutParam);
			rightCursorLayoutParam.setMargins(wvRect.left + right - rightCursorView.getWidth() / 2, wvRect.top + bottom
					- rightCursorView.getHeight() / 2 + 10, 0, 0);
			rightCursorView.setLayoutParams(rightCursorLayoutParam);
			if (rightCursorView.getVisibility() != View.VISIBLE) {
				leftCursorView.setVisibility(View.VISIBLE);
				rightCursorView.setVisibility(View.VISIBLE);
			}

		}
		int centerh = wvRect.centerX();
		int temp1, temp2;
		if (top == bottom)
			centerh = left + ((right - left) / 2);
		else
			centerh = (bottom - top) / 2 + top;

		if (top == bottom) {
			if (bottom < 40)
				temp2 = bottom + 80;
			else
				temp2 = bottom - 10;
		} else
			temp2 = centerh - 10;

		longflag = true;

		int temp3;

		// Near the top of the page the popup goes below the selection (150 px past it, or from its
		// middle when the selection is taller than the page minus 150). A selection ending in the
		// lower half gets the popup 50 px above its bottom, and one near the top in the upper half
		// gets it below.
		if (bottom < wvRect.height() && top < 80) {

			if (wvRect.height() - 150 < bottom - top) {
				temp3 = (bottom - top) / 2 + top + 150;
				popupGroup.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
				popupGroup.findViewById(R.id.imageView1).setVisibility(View.GONE);
			} else {
				temp3 = bottom + 150;
				popupGroup.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
				popupGroup.findViewById(R.id.imageView1).setVisibility(View.GONE);
			}

		}

		else if (bottom > wvRect.centerY()) {
			// imageView1 is the arrow used when the popup is above the selection; imageView2 when
			// it is below.
			temp3 = bottom - 50;
			popupGroup.findViewById(R.id.imageView2).setVisibility(View.GONE);
			popupGroup.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
		} else if (bottom <= wvRect.centerY() && top < 100) {
			temp3 = bottom + 150;
			popupGroup.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
			popupGroup.findViewById(R.id.imageView1).setVisibility(View.GONE);
		} else if (bottom <= wvRect.centerY() && top >= 100) {
			temp3 = top - 50;
			popupGroup.findViewById(R.id.imageView2).setVisibility(View.GONE);
			popupGroup.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
		} else {
			temp3 = top - 50;
			popupGroup.findViewById(R.id.imageView2).setVisibility(View.GONE);
			popupGroup.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
		}

		// The anchor x is the selection's middle when top equals bottom, otherwise the screen
		// centre.
		if (top != bottom)
			temp1 = display.getWidth() / 2;
		else
			temp1 = (left + right) / 2;

		if (temp3 < 1)
			temp3 = 1;

		// Gravity is LEFT when the anchor is in the left third of the screen, RIGHT in the right
		// third, else centred. Example: width 1080 and a single-line selection from 100 to 200
		// gives an anchor of 150 ≤ 360, so LEFT.
		int gravity = Gravity.CENTER_HORIZONTAL;

		if (temp1 <= display.getWidth() / 3)
			gravity = Gravity.LEFT;
		else if (temp1 >= (display.getWidth() / 3) * 2)
			gravity = Gravity.RIGHT;

		popupGroup.setVisibility(View.VISIBLE);

		isLongPress = true;

		FrameLayout.LayoutParams volumedetail_lp = null;
		volumedetail_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
		if (temp1 + popupGroup.getMeasuredWidth() > display.getWidth())
			temp1 = display.getWidth() - popupGroup.getMeasuredWidth();
		else if (temp1 - popupGroup.getMeasuredWidth() < 0)
			;
		// A collapsed selection (left == right) is placed 100 px below the last touch y, or 100 px
		// above it when that would run off the screen.
		if (left == right) {
			temp3 = (int) eventy;
			if (temp3 + 100 > display.getHeight()) {
				temp3 -= 100;
				popupGroup.findViewById(R.id.imageView2).setVisibility(View.GONE);
				popupGroup.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
			} else {
				temp3 += 100;
				popupGroup.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
				popupGroup.findViewById(R.id.imageView1).setVisibility(View.GONE);
			}

			volumedetail_lp.setMargins(0, temp3, 0, 0);
		} else
			volumedetail_lp.setMargins(0, temp3, 0, 0);
		popupGroup.setLayoutParams(volumedetail_lp);

	}

	
	public void removepopup() {
		mContentView.removeView(popuplayout);
		popuplayout.setVisibility(View.GONE);
	}

	
	public void removeCurlView(boolean flag) {
		curllayout = null;
		hasContentView = false;
		curlflag = false;
		
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch(seekBar.getId())
		{
		}

	}
	private void saveCurrentState()
	{
		
	}
	
	/**
	 * When onUseSync is false and this is not a visit to one of this screen's own sub-screens,
	 * asks the script for the current position; its CURRENT_PAGE reply is pushed to the server by
	 * saveCurrentPageInfo.
	 */
	@Override
	protected void onPause() {
		if(!onUseSync){
			savebn = null;
			boolean inapp = preference.getBoolean("INAPP", false);
			if(!inapp && !notSyncBook && wv!=null){
				wv.loadUrl("javascript:(function() {  getCurrentPageInfo(); })()");
			}
		}
		else{
			dismissDialog(60);
		}
		
		
		// The book row always gets chapter, page and CSS sequence, so the next open restores the
		// same page and layout.
		ContentValues cv = new ContentValues();
		cv.put("ChapterIndex", chapterindex);
	    cv.put("CurrentPage",currentpage);
		cv.put("ChpaterPath", chapter);
		cv.put("ChpaterCnt",pageindex);
		
		// PagePercent is current / total × 100, or 0 before counting; page 50 of 200 gives 25.0.
		if(totalpagecnt<1){
			cv.put("PagePercent", 0);
		}else{
			float pp = (float) ((float)currentpage/(float)totalpagecnt)*100;
			cv.put("PagePercent" , pp);
		}
		cv.put("CurrentCssSeq", cssInfo.getCss_seq());
		getContentResolver().update(Book.BOOK_CONTENT_URI, cv, "_id=?", new String[]{idx});
		// Curl mode is saved here and read back in onResume.
		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean("pagecurling", isPageCurling);
		editor.commit();
		if(mCurlView!=null)
			mCurlView.onPause();
		super.onPause();
	}
	
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	/**
	 * screenBrightness is the window's own override: -1 means follow the system and 0 to 1 is a
	 * fixed level.
	 */
	public float getBright() {
		Window mywindow = getWindow();
		WindowManager.LayoutParams lp = mywindow.getAttributes();
		float curBrightnessValue = lp.screenBrightness;
		return curBrightnessValue;
	}

	/**
	 * Changes only this window's brightness, not the system setting.
	 */
	public void setBright(float value) {
		Window mywindow = getWindow();
		WindowManager.LayoutParams lp = mywindow.getAttributes();
		lp.screenBrightness = value;
		mywindow.setAttributes(lp);
	}

	
	/**
	 * Builds what the layout does not hold, once the page script is loaded (message 52): the
	 * reading WebView (id 1234) in linearLayout14, the hidden counting WebView (id 5678) in a
	 * LinearLayout behind it, the selection popup with its buttons, and the share panel.
	 */
	public void initLayout() {
		// Runs once; later message 52s only recount through checkPageSum.
		if (wv != null)
			return;
		wv = new WebView(this);
		wv.setId(mywebid);
		linearLayout14.addView(wv, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		initWebview(wv);
		wv.setOnTouchListener(this);

		if (webtempView == null) {
			webtempView = new WebView(getBaseContext());
			webtempView.setId(5678);
		}
		// The hidden view sits invisibly behind the page at index 0 of the frame; being attached
		// lets findViewById find it for message 54.
		LinearLayout tempHolder = new LinearLayout(this);
		tempHolder.setVisibility(View.INVISIBLE);
		tempHolder.addView(webtempView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		ll.addView(tempHolder, 0, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// The popup starts gone; message 20 chooses which rows show and setPosition places it.
		popupGroup = (ViewGroup) inflater.inflate(R.layout.popupmenu, null);
		mContentView.addView(popupGroup, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		popupGroup.setVisibility(View.GONE);
		searchLayer = (LinearLayout) popupGroup.findViewById(R.id.searchLayer);
		highlightLayer = (LinearLayout) popupGroup.findViewById(R.id.highlightLayer);
		highlightDeleteLayer = (LinearLayout) popupGroup.findViewById(R.id.highlightDeleteLayer);
		memoWriteLayer = (LinearLayout) popupGroup.findViewById(R.id.memoWriteLayer);
		memoDeleteLayer = (LinearLayout) popupGroup.findViewById(R.id.memoDeleteLayer);
		memoSeeLayer = (LinearLayout) popupGroup.findViewById(R.id.memoSeeLayer);
		copyButton = (Button) popupGroup.findViewById(R.id.menu_copy);
		highlightButton = (Button) popupGroup.findViewById(R.id.menu_highlight);
		highlightDelButton = (Button) popupGroup.findViewById(R.id.menu_highlight_del);
		memoButton = (Button) popupGroup.findViewById(R.id.menu_memo);
		memoSeeButton = (Button) popupGroup.findViewById(R.id.menu_memo_see);
		memoDelButton = (Button) popupGroup.findViewById(R.id.menu_memo_del);
		searchButton = (Button) popupGroup.findViewById(R.id.menu_search);
		shareButton = (Button) popupGroup.findViewById(R.id.menu_share);

		// Copies rangeText to the clipboard.
		copyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clipbordText = rangeText;
				((android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
						.setPrimaryClip(android.content.ClipData.newPlainText("rangeText", rangeText));
				popupGroup.setVisibility(View.GONE);
			}
		});
		// Asks the script for a new highlight with id high_<yyyyMMddHHmmss>; the reply arrives as
		// SELECTIONINFO.
		highlightButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupGroup.setVisibility(View.GONE);
				Message me = new Message();
				Bundle bn = new Bundle();
				me.what = SCRIPT;
				bn.putInt("id", wv.getId());
				bn.putString("script", "javascript:(function() {   getSelectionInfo('high_"
						+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "');\t\t})()");
				me.setData(bn);
				ih.sendMessage(me);
			}
		});
		// Removing a highlight goes through the script first, so the page and the database stay in
		// step.
		highlightDelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupGroup.setVisibility(View.GONE);
				callRemovePageMark(highlightID);
			}
		});
		// Writing and viewing a memo share one listener: MemoActivity gets the highlight id (empty
		// for a new selection) and its memo, and answers through onActivityResult request 2.
		View.OnClickListener memo = new View.OnClickListener() {
			public void onClick(View v) {
				popupGroup.setVisibility(View.GONE);
				Intent intent = new Intent(EbookViewActivity.this, MemoActivity.class);
				intent.putExtra("id", highlightID == null ? "" : highlightID);
				intent.putExtra("memo", getPageMarkMemo(highlightID));
				intent.putExtra("bookTitle", bookTitle);
				startActivityForResult(intent, 2);
			}
		};
		memoButton.setOnClickListener(memo);
		memoSeeButton.setOnClickListener(memo);
		// Deleting a memo sends an empty memo, which turns the highlight's colour to memo_none.
		memoDelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupGroup.setVisibility(View.GONE);
				updatePagemarkMemo(highlightID, "");
			}
		});
		// Search opens the search panel prefilled with the selection (message 33).
		searchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Message me = new Message();
				Bundle bn = new Bundle();
				me.what = 33;
				bn.putString("rangeText", rangeText);
				me.setData(bn);
				ih.sendMessage(me);
			}
		});

		// A full-screen frame without a background sits behind the share popup; tapping it closes
		// both.
		shareGroup = new FrameLayout(this);
		shareGroup.setVisibility(View.GONE);
		mContentView.addView(shareGroup, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		shareGroup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shareGroup.setVisibility(View.GONE);
				sp.dismiss();
			}
		});
		// The share popup is anchored to the share button.
		sp = new SharePopupWindow(this, shareButton, 0, 0, 0);
		shareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupGroup.setVisibility(View.GONE);
				shareGroup.setVisibility(View.VISIBLE);
				sp.show(0, 0, true);
			}
		});

		// These views use the shared onTouch, which switches on their ids.
		for (int id : new int[] { R.id.btn_bookmark, R.id.BtnDayNight, R.id.progressBar1 })
			findViewById(id).setOnTouchListener(this);
	}

	/** Phones have no rotation lock: button7 is hidden, not removed, as checkRotaionButton reads it. */
	public void removeRoateButton() {
		findViewById(R.id.button7).setVisibility(View.GONE);
	}

	/**
	 * A tap (not a swipe) on the outer fifth of the page turns it, forward on the right edge and
	 * back on the left, the way a fling does (with the curl in curl mode).
	 */
	public void sendTouchup(float x, float y, MotionEvent e) {
		// A tap here is a release within 20 px of the down point on both axes that began on an
		// edge.
		if (!touchflag || Math.abs(e.getRawX() - downX) > 20 || Math.abs(e.getRawY() - downY) > 20)
			return;
		// The fling gets velocity −1 for forward and +1 for back; onFling only looks at the sign.
		onFling(e, MotionEvent.obtain(e), rightmove ? -1 : 1, 0);
	}

	/**
	 * Every touch goes to the views, then through EventThread to the gesture detector (message
	 * 71) and to the tap handling; the event is copied because the message outlives this call.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// Positions are recorded after the views have seen the event, for the popup placement and
		// onLongClick.
		eventy = ev.getY();
		if (wvRect != null) {
			longx = ev.getRawX() - wvRect.left;
			longy = ev.getRawY() - wvRect.top;
		}
		// Each event is copied, because the handler message built from it outlives this call.
		if (tet == null)
			tet = new EventThread(MotionEvent.obtain(ev));
		else
			tet.setEvnet(MotionEvent.obtain(ev));
		// run() is called directly, so EventThread's filtering happens on this thread before the
		// method returns; only the gesture-detector call is deferred, through message 71.
		tet.run();
		return handled;
	}

	/**
	 * Steps back pageCntOfScreen pages; nothing happens while a chapter is loading or on page 1.
	 */
	public void moveleft() {
		if(pageLoadingBar.getVisibility()==View.VISIBLE)
			return;
		flaggoPage = false;
		isRight = -1;
		pageinit = true;
		
		prograssbarTouch = false;
		// On the first page of a chapter it moves to the previous chapter's last page and loads
		// that chapter; otherwise it only moves within the chapter. Example: at chapterindex 2,
		// pageindex 1, with chapter 1 holding 14 pages, chapterindex becomes 1 and movePage gets
		// navitype "page" and position "14".
		if (currentpage > 1) {
			currentpage = currentpage - pageCntOfScreen;
			progress.setProgress(currentpage);
			if (pageindex <= 1) {
				chapterindex = chapterindex - 1;
				ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
				chapter = chapterInfo.getFilePath();
				currentpagecnt = chapterInfo.getPageCount();
				prevpagecnt = chapterInfo.getPrevPgaeTotalCount();
				pageindex = chapterInfo.getPageCount();
				// In two-page view a spread starts on an odd page, so an even last page is stepped
				// back by one.
				if(pageCntOfScreen > 1){
					if((pageindex % 2 )==0){
						pageindex = pageindex - 1;
						currentpage = currentpage - 1;
					}
				}
				movePage(wv, chapter, 0, "page", pageindex+"");
			} else {
				pageindex = pageindex - pageCntOfScreen;
				movePage(wv, null, pageindex, "", "");
			}
			curlflag = true;
			
			// Message 70 repaints the page container so the next capture is current.
			if(currentpage > 1 )
				ih.sendEmptyMessage(70);
			rightside = false;
		}
	}
	/**
	 * Steps forward pageCntOfScreen pages; nothing happens at the book's last page once counting
	 * is complete, or while a chapter is loading.
	 */
	public void moveright() {
		if(pageLoadingBar.getVisibility()==View.VISIBLE)
			return;
		if(chapterindex + 1 <= chapterInfoList.size()){
			
			isRight=1;
			flaggoPage= false;
			pageinit = true;
			prograssbarTouch = false;
			if (isPageSumComplete && currentpage + pageCntOfScreen - 1 >= totalpagecnt) {
				
			}
			else{
				currentpage = currentpage + pageCntOfScreen;
				progress.setProgress(currentpage);
				// On the chapter's last page it enters the next chapter at page 1. Example: a
				// chapter of 14 pages at pageindex 14 gives 14 + 1 − 1 ≥ 14, so chapterindex
				// advances and pageindex becomes 1.
				if (pageindex + pageCntOfScreen - 1 >= currentpagecnt) {
					chapterindex = chapterindex + 1;
					if (chapterindex >= chapterInfoList.size())
						return;
					
					ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
					chapter = chapterInfo.getFilePath();
					currentpagecnt = chapterInfo.getPageCount();
					prevpagecnt = chapterInfo.getPrevPgaeTotalCount();
					pageindex = 1;
					movePage(wv, chapter, 0, "page", pageindex + "");
				} else {
					pageindex = pageindex + pageCntOfScreen;
					movePage(wv, null, pageindex, "", "");
				}
				
				curlflag = true;
				ih.sendEmptyMessage(70);
			}
		}
		
	}

	/**
	 * Same as onLongPress, but uses the last touch position relative to the page area (longx,
	 * longy); only at exactly API 14 is the script sent through the handler.
	 */
	@Override
	public boolean onLongClick(View v) {
		touchflag = false;
		isFling = false;
		webtouchflag = true;
		webtouchmove = true;
		if (searchViewGroup == null || searchViewGroup.getVisibility() != View.VISIBLE) {
			if (android.os.Build.VERSION.SDK_INT == 14) {
				// on API 14 the script is run through the handler
				Message me = new Message();
				Bundle bn = new Bundle();
				me.what = 54;
				bn.putInt("id", wv.getId());
				bn.putString("script", "javascript:(function() {  longPress(" + longx + ", " + longy + ", "
						+ (longx + wvRect.left) + ", " + (longy + wvRect.top) + ", " + wv.getMeasuredWidth()
						+ ", " + wv.getMeasuredHeight() + ", \"" + "Test" + "\" )})()");
				me.setData(bn);
				ih.sendMessage(me);
			} else
				wv.loadUrl("javascript:(function() {  longPress(" + longx + ", " + longy + ", " + (longx + wvRect.left) + ", "
						+ (longy + wvRect.top) + ", " + wv.getMeasuredWidth() + ", " + wv.getMeasuredHeight() + ", \""
						+ "Test" + "\" )})()");

			// Handles are created on first use, hidden, and placed near the touch until the script
			// reports the selection.
			if (rightCursorGroup == null) {
				rightCursorGroup = (ViewGroup) inflater.inflate(R.layout.cursor_right, null);
				leftCursorGroup = (ViewGroup) inflater.inflate(R.layout.cursor_left, null);
				mContentView.addView(rightCursorGroup);
				mContentView.addView(leftCursorGroup);
				
				rightCursorView = rightCursorGroup.findViewById(R.id.arrow_up);
				leftCursorView = leftCursorGroup.findViewById(R.id.arrow_down);
				leftCursorView.setVisibility(View.INVISIBLE);
				rightCursorView.setVisibility(View.INVISIBLE);
				rightCursorLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				int top = (int) longy + rightCursorView.getHeight() + 20;
				rightCursorLayoutParam.setMargins((int) longx + rightCursorView.getWidth() * 2, top, 0, 0);
				rightCursorView.setLayoutParams(rightCursorLayoutParam);
				leftCursorLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				top = (int) longy + leftCursorView.getHeight() + 20;
				leftCursorLayoutParam.setMargins((int) longx + leftCursorView.getWidth() * 2, top, 0, 0);
				leftCursorView.setLayoutParams(leftCursorLayoutParam);

				leftCursorView.setOnTouchListener(this);
				rightCursorView.setOnTouchListener(this);
				
			}

		}
		return true;
	}

	/**
	 * Loads sharing and layout metadata for the EPUB file name: cover URL, product number,
	 * creator, publisher and OPF path. The last matching row wins.
	 */
	private void getBookInfo(String bookname) {
		Cursor cur = getBaseContext().getContentResolver().query(Book_info.BOOK_INFO_CONTENT_URI,
				new String[] { "bitmapurl", "Prd_No", "Creator", "Publisher", "ePubFileName", "OPFPath" }, "ePubFileName=?",
				new String[] { bookname }, null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			setBitmapUrl(cur.getString(cur.getColumnIndex("bitmapurl")));
			setPrdNo(cur.getString(cur.getColumnIndex("Prd_No")));
			setCreator(cur.getString(cur.getColumnIndex("Creator")));
			setPublisher(cur.getString(cur.getColumnIndex("Publisher")));
			setEpubfilename(cur.getString(cur.getColumnIndex("ePubFileName")));
			setOpfpath(cur.getString(cur.getColumnIndex("OPFPath")));
			cur.moveToNext();
		}
		cur.close();
	}

	/**
	 * Sets the share message and starts Facebook authorization; AuthorizeListener publishes on
	 * success.
	 */
	private void login() {
		String message = rangeText;
		String memo = getPageMarkMemo(highlightID);
		// append the memo of the highlight to the shared text
		if (memo != null && memo.trim().length() > 0)
			message = message + " " + memo;
		mFacebook.setMessage(message);
		// The permissions are passed as one comma-joined string in a one-element array.
		mFacebook.authorize2(this, new String[] { "publish_stream, user_photos, email" }, new AuthorizeListener());
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreator() {
		return creator;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setEpubfilename(String epubfilename) {
		this.epubfilename = epubfilename;
	}

	public String getEpubfilename() {
		return epubfilename;
	}

	/**
	 * Locks the screen to its current orientation when rotation is not fixed,
	 * otherwise lets the sensor decide.
	 */
	public void checkRotaionButton() {
		Button v = (Button) findViewById(R.id.button7);
		int version_num = Build.VERSION.SDK_INT;
		if (!screenfixed) {
			v.setSelected(true);
			// Above API 8 the reverse orientations exist, so the lock follows the display:
			// rotation 180 in landscape locks reverse landscape, and rotation 90 in portrait locks
			// reverse portrait.
			if (version_num > 8) {
				if (isLandscape) {
					if (display.getRotation() == Surface.ROTATION_180)
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
					else
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					int rotation = display.getRotation();
					if (rotation == Surface.ROTATION_90)
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
					else
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			} else if (isLandscape) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			v.setSelected(false);
			if (version_num > 8)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}
	
	private void setOpfpath(String path)
	{
		this.opfpath = null == path ? "" : path;
	}
	
	private String getOpfpath()
	{
		return this.opfpath;
	}
	

	/**
	 * Default Facebook dialog callbacks: errors are printed and cancel does nothing; subclasses
	 * supply onComplete.
	 */
	public abstract class BaseDialogListener implements Facebook.DialogListener {
        public void onFacebookError(FacebookError e) {
        	e.printStackTrace();
        }
 
        public void onError(DialogError e) {
            e.printStackTrace();
        }
 
        public void onCancel() {}
    }

	/**
	 * Top-bar buttons: 1 closes the reader, 2 opens the table of contents (request 0), 3 and 4
	 * open the font and brightness popups, 5 opens the search panel, 6 toggles the current page's
	 * bookmark, button_menu_page toggles curl mode and 7 toggles the rotation lock.
	 */
	@Override
	public void onClick(View v) {
		Message msg = new Message();
		switch (v.getId()) {
		case R.id.button1:
			saveCurrentState();
			finish();
			break;
		// INAPP is set so that coming back from the table of contents does not sync.
		case R.id.button2:
			SharedPreferences.Editor editor = preference.edit();
			editor.putBoolean("INAPP", true);
			editor.commit();
			
			Intent intent = new Intent(this, ElistCBox.class);
			intent.putExtra("idx", idx);
			intent.putExtra("bookTitle", bookTitle);
			intent.putExtra("css_seq", String.valueOf(cssInfo.getCss_seq()));
			
			startActivityForResult(intent, 0);
			overridePendingTransition(0, 0);
			break;
		// The font popup spans the display width and shows the current font selected.
		case R.id.button3:
			quickFontSetting = new QuickFontSetting(this, v, 0, 0);
			quickFontSetting.selectFontType(cssInfo.getFont_name());
			quickFontSetting.setWidth(display.getWidth());
			quickFontSetting.show(0, 0, true);
			break;
		case R.id.button4:
			quickBrightSetting = new BrightSetting(this,v,0,0,display.getWidth());
			quickBrightSetting.show(0, 0, true);
			break;
		case R.id.button5:
			msg.what = 33;
			ih.sendMessage(msg);
			break;
		case R.id.button6:
			try {
				// A visible ribbon means the page has a bookmark, which is removed by its id.
				if (iv.getVisibility() == View.VISIBLE) {
					String bookMarkKey = idx + '_' + pageindex;
					PageMarkinfo pageMarkinfo = bookmarkInfoList.get(bookMarkKey);
					String pageMarkedId = pageMarkinfo.getId();

					removePageMarkInfo("BOOKMARK", idx, pageMarkedId);
					iv.setVisibility(View.INVISIBLE);
					findViewById(R.id.btn_bookmark).setSelected(false);
					findViewById(R.id.button6).setSelected(false);
				} else {
					// Otherwise the script's setBookMark creates a bookmark with id
					// bookmark_<timestamp>; its BOOKMARK reply stores it and shows the ribbon
					// while the spinner waits.
					SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
					String bookmarkID = "bookmark_" + format.format(new Date());
					
					String script = "javascript:(function() { \tsetBookMark( 0, '" +bookmarkID+ "');})()";
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						msg = new Message();
						Bundle bundle = new Bundle();	
						msg.what = 54;
						bundle.putInt("id", wv.getId());
						bundle.putString("script", script);
						msg.setData(bundle);
						ih.sendMessage(msg);
					}
					else
						wv.loadUrl(script);
					pageMarkLoadingBar.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Curl mode cannot be toggled while pages are being counted.
		case R.id.button_menu_page:
			if(pageCheckLayout.getVisibility()==View.VISIBLE)
			{
				Toast toast = Toast.makeText(this, "페이지 계산 중 입니다. 완료 후 사용 가능 합니다.", Toast.LENGTH_SHORT);
				toast.show();
			}else{
				// Turning curl on captures the neighbouring pages (message 63) and makes the next
				// load refresh the curl bitmaps.
				if(!isPageCurling)
				{
					v.setSelected(true);
					ih.sendEmptyMessage(63);
					isPageCurling = true;
					mCurlView.isFirst = true;
					isCreate = true;
				}
				else
				{
					isPageCurling = false;
					v.setSelected(false);
				}
			}
			break;
		// The same orientation choice as checkRotaionButton, after flipping screenfixed. During
		// counting the lock is forced on instead.
		case R.id.button7:
			if(pageCheckLayout.getVisibility()==View.VISIBLE)
					screenfixed = false;
			else
				screenfixed = !screenfixed;

			// The user's choice is remembered so counting can restore it afterwards.
			beforescreenfixed = screenfixed;
			
			int version_num = android.os.Build.VERSION.SDK_INT;
			
			if (!screenfixed) {
				v.setSelected(true);
				if(version_num>8){
					if (isLandscape)
					{
						if(display.getRotation() == Surface.ROTATION_180){
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
						}
						else
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
					else
					{
						if(display.getRotation() == Surface.ROTATION_90){
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
						}
						else
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}
				}
				else{
					if (isLandscape)
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					else
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						
				}
			}else{
				v.setSelected(false);
				
				if(version_num>8)
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
				else
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);	
			}

			break;
		default:
			break;
		}
	}
	
	public void outSideTouch(){
	}
	
	/**
	 * Supplies page images to CurlView by book page number; the boolean says which side the image
	 * is meant for.
	 */
	public interface BitmapProvider {
		public int getBitmapCount();
		public void setBitmap(Bitmap bitmap, int index, boolean isLeft);
		public Bitmap getBitmap(int width, int height, int index, boolean isLeft);
	}
	
	/**
	 * Forces single-page curl mode whenever the curl view changes size.
	 */
	private class SizeChangedObserver {
		public void onSizeChanged(int w, int h) {
			mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
		}
	}
	
	/**
	 * Page-curl overlay drawn with OpenGL by CurlRenderer. Three meshes show the left page, the
	 * right page and the page being curled, each textured from bitmaps the activity captures.
	 * Touches, or calls to curlLeft and curlRight, start an animation. onDrawFrame moves the curl
	 * each frame and at the end swaps meshes and sends message 66, which hides the overlay again.
	 */
	public class CurlView extends GLSurfaceView implements View.OnTouchListener, CurlRenderer.Observer, View.OnLongClickListener
	{
		private static final int CURL_LEFT = 1;
		private static final int CURL_RIGHT = 2;
		
		/** Animation target events: the curl ends on the left or on the right side. */
		private static final int SET_CURL_TO_LEFT = 1;
		private static final int SET_CURL_TO_RIGHT = 2;
		
		/**
		 * isFling is set by the activity's onFling so the next release completes the turn.
		 * isReverse is set when a curl in the other direction is already showing, and stops the
		 * release from sending a page move (message 64).
		 */
		public boolean isFling = false;
		public boolean isSendTouchUp = false;
		public boolean isReverse;
		public static final int SHOW_ONE_PAGE = 1;
		public static final int SHOW_TWO_PAGES = 2;
		
		/** Curl state. We are flipping none, left or right page. */
		private static final int CURL_NONE = 0;

		private int mViewMode = SHOW_ONE_PAGE;

		private boolean mRenderLeftPage = true;

		/**
		 * When false, a touch that would curl the right page is refused.
		 */
		private boolean mAllowLastPageCurl = true;

		/** Current curl state. */
		private int mCurlState = CURL_NONE;
		
		double beforeradiou;

		/** Left and right meshs. */
		private CurlMesh mPageLeft;         // Left hand page mesh
		private CurlMesh mPageRight;        // Right hand page mesh
		private CurlMesh mPageCurl;       // Current visible mesh (same as one of the meshes above)

		/** Bitmap size. These are updated from renderer once it's initialized. */
		private int mPageBitmapWidth = -1;
		private int mPageBitmapHeight = -1;

		/** Start position for dragging. */
		private PointF mDragStartPos = new PointF();
		
		/** Simple container for pointer position data. */
		private class PointerPosition {
			PointF mPos = new PointF();
			float mPressure;
		}

		/** Current position for dragging. */
		private PointerPosition mPointerPos = new PointerPosition();
		
		/**
		 * mCurlPos and mCurlDir are rewritten by updateCurlPos on every move and then normalised
		 * in setCurlPos.
		 */
		private PointF mCurlPos = new PointF(); // Position for curl

		private PointF mCurlDir = new PointF(); // Curl direction

		/** Whether a curl animation is running. */
		private boolean mAnimate = false;

		/** Last translated touch position. */
		float backx;
		float backy;

		private PointF mAnimationSource = new PointF();
		private PointF mAnimationTarget = new PointF();
		private long mAnimationStartTime;
		/**
		 * Length of the finishing animation, 500 ms.
		 */
		private long mAnimationDurationTime = 500;
		/**
		 * SET_CURL_TO_LEFT or SET_CURL_TO_RIGHT; onDrawFrame reads it when the animation ends to
		 * decide whether the curled page becomes the new left page.
		 */
		private int mAnimationTargetEvent;

		/** If touch pressure info is available, we may allow curl angle changes. */
		public boolean mEnableTouchPressure = false;
		/** Bitmap provider. */
		private BitmapProvider mBitmapProvider;

		/** Observer for this View size change. */
		private SizeChangedObserver mSizeChangedObserver;

		/** Message for long click detection. */
		private static final int MSG_LONG_PRESS = 1;

		private CurlRenderer mRenderer;
		
		Bitmap f, b;
		
		/**
		 * isLongPress here is the curl view's own flag, separate from the activity's selection
		 * flag.
		 */
		private boolean isLongPress = false;
		private boolean hasNotMoved = true;
		
		public CurlView(Context context, AttributeSet attrs, int defStyle) {
			this(context, attrs);
		}
		
		/**
		 * The activity creates the view with this constructor, which sets isFirst so the first
		 * curl loads its bitmaps.
		 */
		public CurlView(Context context) {
			super(context);
			this.isFirst = true;
			init(context);
		}
		
		public CurlView(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}
		
		private void showProgressMessage(){
			Message msg = new Message();
			msg.what = 27;
			ih.sendMessage(msg);
		}

		private void removeProgressMessage(){
			Message msg = new Message();
			msg.what = 28;
			ih.sendMessage(msg);
		}

		public void onDestroy() {
			mPageLeft = null;
			mPageRight = null;
			mPageCurl = null;
		}

		/**
		 * A long press detected by messageHandler triggers the view's long-click, which
		 * onLongClick consumes.
		 */
		void handleLongPress() {
			isLongPress = true;
			performLongClick();
		}

		/** Handler for long press messages. */
		private Handler messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only MSG_LONG_PRESS is expected; any other code throws.
				switch (msg.what) {
				case MSG_LONG_PRESS:
					handleLongPress();
					break;
				default:
					throw new RuntimeException("handleMessage: unknown message " + msg);
				}
			}
		};

		/**
		 * Simulates a touch at the right edge of the right page at mid-height. It starts a curl
		 * there and animates toward the side that point lies on, as a release there would.
		 */
		public void moveLeft()
		{
			final PointerPosition ptr = mPointerPos;

			// Page rect 1 is the left page, 2 the right one.
			final RectF rightRect = mRenderer.getPageRect(2);
			final RectF leftRect = mRenderer.getPageRect(1);

			ptr.mPos.set(rightRect.right, (rightRect.centerY()));
			mRenderer.translate(ptr.mPos);
			ptr.mPressure = 0;

			mDragStartPos.set(ptr.mPos);
			// These tests clamp y between the rect's top and bottom, where top is the larger value
			// in the renderer's coordinates.
			if (mDragStartPos.y > rightRect.top)
				mDragStartPos.y = rightRect.top;
			else if (mDragStartPos.y < rightRect.bottom)
				mDragStartPos.y = rightRect.bottom;
			if (mViewMode == SHOW_ONE_PAGE) {
				final float halfX = (rightRect.right + rightRect.left) / 2;
				if (mDragStartPos.x < halfX) {
					mDragStartPos.x = rightRect.left;
					startCurl(CURL_LEFT);
				} else if (mDragStartPos.x >= halfX) {
					mDragStartPos.x = rightRect.right;
					startCurl(CURL_RIGHT);
				}

			}

			// Animate
			mAnimationSource.set(ptr.mPos);
			mAnimationStartTime = System.currentTimeMillis();
			// Release on the right half (one page) or on the right page (two pages) ends the curl
			// on the right; otherwise it ends on the left.
			if (((mViewMode == SHOW_ONE_PAGE) && (ptr.mPos.x > (rightRect.left + rightRect.right) / 2))
					|| ((mViewMode == SHOW_TWO_PAGES) && (ptr.mPos.x > rightRect.left))) {
				// Right side.
				mAnimationTarget.set(mDragStartPos);
				mAnimationTarget.x = mRenderer.getPageRect(2).right;
				mAnimationTargetEvent = SET_CURL_TO_RIGHT;
			} else {
				// Left side.
				mAnimationTarget.set(mDragStartPos);

				if (mCurlState == CURL_RIGHT || mViewMode == SHOW_TWO_PAGES) {
					mAnimationTarget.x = leftRect.left;
				} else {
					mAnimationTarget.x = rightRect.left;
				}
				mAnimationTargetEvent = SET_CURL_TO_LEFT;
			}

			mAnimate = true;
			requestRender();
		}
		
		public void setDraw(Bitmap backBitmap, Bitmap frontBitmap){
			f = frontBitmap;
			b = backBitmap;
		}

		/**
		 * Called by the renderer each frame. While animating, the pointer moves from source to
		 * target by t = sqrt(elapsed / duration), which is fast at first and slow at the end:
		 * after 125 of 500 ms t is already 0.5, halfway.
		 */
		@Override
		public void onDrawFrame() {
			if (mAnimate) {
				long currentTime = System.currentTimeMillis();
				// When the time is up, the state resets, moveflag clears and message 66 hides the
				// view and refreshes its bitmaps.
				if (currentTime >= mAnimationStartTime + mAnimationDurationTime) {
					if (mAnimationTargetEvent == SET_CURL_TO_RIGHT) {
						// Curled page stays on the right.
					} else if (mAnimationTargetEvent == SET_CURL_TO_LEFT) {
						// Switch curled page to left.
						CurlMesh right = mPageCurl;
						// A curl that ends on the left becomes the new left page, with its texture
						// flipped, and the old left mesh is reused as the next curl.
						CurlMesh curl = mPageLeft;
						
						right.setRect(mRenderer.getPageRect(1));
						right.setFlipTexture(true);
						right.reset();
						mRenderer.removeCurlMesh(curl);
						if (!mRenderLeftPage) {
							mRenderer.removeCurlMesh(right);
						}
						
						mPageCurl = curl;
						mPageLeft = right;
						
						showProgressMessage();
						
					}
					mCurlState = CURL_NONE;
					mAnimate = false;
					moveflag = false;
					ih.sendEmptyMessage(66);
				} else {
					mPointerPos.mPos.set(mAnimationSource);
					// t grows with the square root of elapsed time, so early frames cover more
					// distance than late ones.
					float t = (float) Math.sqrt(((double) currentTime - mAnimationStartTime)/ mAnimationDurationTime);
					mPointerPos.mPos.x += ((mAnimationTarget.x - mAnimationSource.x) * t);
					mPointerPos.mPos.y += ((mAnimationTarget.y - mAnimationSource.y) * t);
					updateCurlPos(mPointerPos);
				}
			}
		}
		
		/**
		 * Records the size pages are requested at. With changeview set (after a rotation), bitmaps
		 * are reloaded once.
		 */
		@Override
		public void onPageSizeChanged(int width, int height) {
			mPageBitmapWidth = width;
			mPageBitmapHeight = height;
			mRenderer.tempwith = width;
			mRenderer.tempheight = height;
			if(changeview){
				updateBitmaps();
				changeview = false;
			}
			{
				requestRender();
			}
		}
		
		@Override
		public void onSizeChanged(int w, int h, int ow, int oh) {
			super.onSizeChanged(w, h, ow, oh);
			
			requestRender();
			if (mSizeChangedObserver != null) {
				mSizeChangedObserver.onSizeChanged(w, h);
			}
		}
		

		/**
		 * A new GL surface loses its textures, so all three meshes are told to reload theirs.
		 */
		@Override
		public void onSurfaceCreated() {
			{
				mPageLeft.resetTexture();
				mPageRight.resetTexture();
				mPageCurl.resetTexture();
			}
		}

		/**
		 * Finishes a forward turn from the last touch point: the curl is animated to the left edge
		 * of the left page rect at y 0.5 and lands as the new left page.
		 */
		public void curlRight(){
			pagemove = true;
			final RectF leftRect = mRenderer.getPageRect(1);
			final RectF rightRect = mRenderer.getPageRect(2);
			mPointerPos.mPos.set(backx, backy);
			mPageCurl.animationangle = true;
			
			mDragStartPos.x = rightRect.right;
			mDragStartPos.y = rightRect.centerY();
			
			mAnimationSource.set(mPointerPos.mPos);
			mAnimationStartTime = System.currentTimeMillis();
			
			mAnimationTarget.set(mDragStartPos);
			mAnimationTarget.x = leftRect.left;
			// pagemove, set here, lets the next release send its page-move message.
			mAnimationTarget.y = 0.5f;
			
			mAnimationTargetEvent = SET_CURL_TO_LEFT;
			
			mAnimate = true;
			requestRender();
		}
		
		/**
		 * Animates a back turn from the last touch point to the right edge at y 0, ending with the
		 * curl on the right.
		 */
		public void curlLeft(){
			pagemove = true;
			final RectF rightRect = mRenderer.getPageRect(2);
			mPointerPos.mPos.set(backx, backy);
			mPageCurl.animationangle = true;
			
			mPointerPos.mPressure = 0;

			mAnimationSource.set(mPointerPos.mPos);
			mAnimationStartTime = System.currentTimeMillis();
			mAnimationTarget.set(mDragStartPos);
			
			mAnimationTarget.x = rightRect.right;
			mAnimationTarget.y = 0;
		
			mAnimationTargetEvent = SET_CURL_TO_RIGHT;
			
				{
					mAnimate = true;
					requestRender();
				}
		}
			/**
			 * On release over the right half, message 64 (moveleft) is sent unless this was a
			 * plain drag of a right curl with pagemove and isFling both false, or a reverse.
			 */
			boolean pagemove = false;	
		/**
		 * Ignored while an animation runs. DOWN picks the page to curl from the half that was
		 * touched (one-page mode); MOVE follows the finger; UP picks the end side from the release
		 * point and starts the finishing animation. Always returns false.
		 */
		@Override
		public boolean onTouch(View view, MotionEvent me){

			mPageCurl.animationangle = false;
			
			// Abort if we are animating currently
			if (!mAnimate && mBitmapProvider != null) {
				// Store pointer position
				final PointerPosition ptr = mPointerPos;

				final RectF rightRect = mRenderer.getPageRect(2);
				final RectF leftRect = mRenderer.getPageRect(1);

				// Screen coordinates are translated into renderer space before use, and kept in
				// backx/backy for curlLeft and curlRight.
				ptr.mPos.set(me.getX(), me.getY());
				mRenderer.translate(ptr.mPos);
				
				backx = ptr.mPos.x;
				backy = ptr.mPos.y;
				
				if (mEnableTouchPressure) {
					ptr.mPressure = me.getPressure();
				} else {
					ptr.mPressure = 0;
				}

				switch (me.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					isFling = false;
					mDragStartPos.set(ptr.mPos);
					// These tests clamp y between the rect's top and bottom, where top is the
					// larger value in the renderer's coordinates.
					if (mDragStartPos.y > rightRect.top)
						mDragStartPos.y = rightRect.top;
					else if (mDragStartPos.y < rightRect.bottom)
						mDragStartPos.y = rightRect.bottom;
					if (mViewMode == SHOW_TWO_PAGES) {
						if (mDragStartPos.x < rightRect.left) {
							// Curl left page.
							mDragStartPos.x = leftRect.left;
						} else if (mDragStartPos.x >= rightRect.left) {
							// Curl right page.
							mDragStartPos.x = rightRect.right;
							if (!mAllowLastPageCurl) {
								return false;
							}
						}
					} else if (mViewMode == SHOW_ONE_PAGE) {
						// In one-page mode the left half starts a back curl and the right half a
						// forward curl; startCurl refuses at the first or last page.
						final float halfX = (rightRect.right + rightRect.left) / 2;
						if (mDragStartPos.x < halfX) {
							mDragStartPos.x = rightRect.left;
							startCurl(CURL_LEFT);
						} else if (mDragStartPos.x >= halfX) {
							mDragStartPos.x = rightRect.right;
							if (!mAllowLastPageCurl) {
								return false;
							}
							startCurl(CURL_RIGHT);
						}
						// When startCurl refused, the touch is consumed without curling.
						if (mCurlState == CURL_NONE) {
							return true;
						}
					}
					updateCurlPos(ptr);
					break;
				}
				
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE: {
					// Finger up or removal from screen. Either finish curling the page
					// to either side or release it, if we are curling.
					if (mCurlState == CURL_LEFT || mCurlState == CURL_RIGHT) {

						// Animate
						mAnimationSource.set(ptr.mPos);
						mAnimationStartTime = System.currentTimeMillis();
						// The release point picks the end side: past the middle of the right page
						// in one-page mode, or anywhere on the right page in two-page mode.
						if (((mViewMode == SHOW_ONE_PAGE) && (ptr.mPos.x > (rightRect.left + rightRect.right) / 2))
								|| ((mViewMode == SHOW_TWO_PAGES) && (ptr.mPos.x > rightRect.left))) {

							// Right side.
							mAnimationTarget.set(mDragStartPos);

							// A fling completes the turn: a forward curl lands on the left,
							// anything else on the right.
							if (isFling && !isReverse) {
								pagemove = false;
								if (mCurlState == CURL_RIGHT) {
									mAnimationTarget.set(mDragStartPos);
									mAnimationTarget.x = leftRect.left;
									mAnimationTargetEvent = SET_CURL_TO_LEFT;
								} else{
									mAnimationTarget.set(mDragStartPos);
									mAnimationTarget.x = rightRect.right;
									mAnimationTargetEvent = SET_CURL_TO_RIGHT;
								}
								isFling = false;
							} else {

								
								// Without a fling, a right-side release returns the curl to the
								// right; message 64 goes out only as described for pagemove.
								if(!pagemove && mCurlState == CURL_RIGHT && !isFling)
								{
									isFling = false;
								}
								else{
									if(!isReverse)
										ih.sendEmptyMessage(64);
								}

								pagemove = false;
								mAnimationTarget.set(mDragStartPos);
								mAnimationTarget.x = mRenderer.getPageRect(2).right;
								mAnimationTargetEvent = SET_CURL_TO_RIGHT;
								
							}

						} else {
							// Left side.

							mAnimationTarget.set(mDragStartPos);
							// A left-side release with a fling completes the turn the same way as
							// on the right side.
							if (isFling && !isReverse) {
								pagemove = false;
								if (mCurlState == CURL_RIGHT) {
									mAnimationTarget.set(mDragStartPos);
									mAnimationTarget.x = mRenderer.getPageRect(1).left;
									mAnimationTargetEvent = SET_CURL_TO_LEFT;
								} else{
									mAnimationTarget.set(mDragStartPos);
									mAnimationTarget.x = mRenderer.getPageRect(2).right;
									mAnimationTargetEvent = SET_CURL_TO_RIGHT;
								}
								isFling = false;
							} else {
								if(!pagemove && mCurlState == CURL_LEFT && !isFling)
								{
									isFling = false;
								}

								pagemove = false;
								mAnimationTarget.set(mDragStartPos);
							
								// A forward curl, or two-page mode, goes to the left page's left
								// edge; a back curl in one-page mode goes to the right page's left
								// edge.
								if (mCurlState == CURL_RIGHT || mViewMode == SHOW_TWO_PAGES) {
									mAnimationTarget.x = leftRect.left;
								} else {
									mAnimationTarget.x = rightRect.left;
								}
								mAnimationTargetEvent = SET_CURL_TO_LEFT;
							}
							
						}

						mAnimate = true;
						requestRender();
					}
					// ACTION_UP, CANCEL and OUTSIDE return false, so the activity's handling still
					// sees the release.
					return false;
				}
				case MotionEvent.ACTION_MOVE: {
					updateCurlPos(ptr);
					break;
				}
				}
			}
			return false;
		}
		
		/**
		 * The index is not used: the view goes into the forward-curl state and loads bitmaps
		 * around currentpage.
		 */
		public void setCurrentIndex(int index) {
			if (mBitmapProvider != null) {
			}
			mCurlState = CURL_RIGHT;
			updateBitmaps();
			requestRender();
		}

		/**
		 * Set after a rotation, so the next onPageSizeChanged reloads bitmaps.
		 */
		boolean changeview = false;
		public void setViewMode(int viewMode)
		{
			switch (viewMode)
			{
				case SHOW_ONE_PAGE:
					mViewMode = viewMode;
					mRenderer.setViewMode(SHOW_ONE_PAGE);
					return;
				case SHOW_TWO_PAGES:
					mViewMode = viewMode;
					mRenderer.setViewMode(SHOW_TWO_PAGES);
					return;
			}
		}

		/**
		 * Sets allow last page curl state. If set true, user can make the last page to curl. If set false, user can not make the last page
		 * to curl.
		 * 
		 * @param allowLastPageCurl
		 *            Allows last page curl.
		 */
		public void setAllowLastPageCurl(boolean allowLastPageCurl) {
			mAllowLastPageCurl = allowLastPageCurl;
		}

		/**
		 * Set margins (or padding).
		 * 
		 * @param left
		 *            Left margin.
		 * @param top
		 *            Top margin.
		 * @param right
		 *            Right margin.
		 * @param bottom
		 *            Bottom margin.
		 */
		public void setMargins(float left, float top, float right, float bottom) {
			mRenderer.setMargins(left, top, right, bottom);
		}

		/**
		 * Sets background color of the renderer and requests a render.
		 * 
		 * @param color
		 *            The background color.
		 */
		@Override
		public void setBackgroundColor(int color) {
			mRenderer.setBackgroundColor(color);			
			requestRender();
		}

		/**
		 * Set bitmap provider.
		 * 
		 * @param bitmapProvider
		 *            The bitmap provider.
		 */
		public void setBitmapProvider(BitmapProvider bitmapProvider) {
			mBitmapProvider = bitmapProvider;
		}

		/**
		 * Set SizeChangedObserver for this View.
		 * 
		 * @param sizeChangedObserver
		 *            Observer to notify of size changes.
		 */
		public void setSizeChangedObserver(SizeChangedObserver sizeChangedObserver) {
			mSizeChangedObserver = sizeChangedObserver;
		}

		/**
		 * Sets whether the touch pressure is read from touch events.
		 * 
		 * @param enableTouchPressure
		 *            True to use the touch pressure.
		 */
		public void setEnableTouchPressure(boolean enableTouchPressure) {
			mEnableTouchPressure = enableTouchPressure;
		}

		private float downX = 0, downY = 0;
		
		/**
		 * moveflag, while set, makes onFling ignore flings, and the end of an animation clears it.
		 */
		boolean moveflag = false;
		
		/**
		 * isFirst makes startCurl load fresh bitmaps for the curl's first use; the activity sets
		 * it again after layout changes.
		 */
		boolean isFirst = false;
		
		boolean updateBitmap  = false;

        /**
         * Creates the renderer and three meshes with 10 as their CurlMesh argument. The left mesh
         * draws its texture flipped.
         */
        private void init(Context context) {
            mRenderer = new CurlRenderer(this);

            // Disable perspective projection
            CurlRenderer.USE_PERSPECTIVE_PROJECTION = false;

            // RGBA 8888 colour with a 16-bit depth buffer and no stencil.
            setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            setRenderer(mRenderer);
            getHolder().setFormat(PixelFormat.RGBA_8888);
            getHolder().setFormat(PixelFormat.TRANSPARENT);
            // The surface is translucent and drawn on top of the window, so the page underneath
            // shows wherever nothing is drawn; rendering is continuous.
            this.setZOrderOnTop(true);
            setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

            setOnTouchListener(this);

            mPageLeft = new CurlMesh(10);
            mPageRight = new CurlMesh(10);
            mPageCurl = new CurlMesh(10);

            mPageLeft.setFlipTexture(true);
            mPageRight.setFlipTexture(false);

            final ViewConfiguration configuration = ViewConfiguration.get(context);
            int touchSlop = configuration.getScaledTouchSlop();
            // The squared slop lets distance checks skip a square root.
            scaledTouchSlopSquared = touchSlop * touchSlop;
        }
         
        /**
         * Keeps the curl from tearing the page off the spine. For a right curl (state 2, or state
         * 1 in one-page mode) the curl position is held inside the right page, and the direction
         * is turned so the curl line meets the page's left edge between top and bottom. The left
         * curl applies the mirror rules on the left page. The direction is then normalised, and a
         * zero-length direction resets the curl.
         */
        private void setCurlPos(PointF curlPos, PointF curlDir, double radius) {

            // First reposition curl so that page doesn't 'rip off' from the book
            if (mCurlState == 2 || (mCurlState == 1 && mViewMode == 1)) {
                RectF pageRect = mRenderer.getPageRect(2);
                // A curl point past the right edge removes the right mesh and draws nothing more
                // this frame.
                if (curlPos.x >= pageRect.right) {
                    mRenderer.removeCurlMesh(mPageRight);
                    requestRender();
                    return;
                }

                if (curlPos.x < pageRect.left) {
                    curlPos.x = pageRect.left;
                }
                

                if (curlDir.y != 0) {
                    // leftX is where the curl line crosses the left edge. Example: curlPos (0.8,
                    // 0.2), direction (−0.5, 1) and left edge 0 give leftX = 0.2 + (−0.5 × 0.8 /
                    // 1) = −0.2.
                    float diffX = curlPos.x - pageRect.left;
                    // Use similar triangles to calculate curlDir.x
                    float leftX = curlPos.y + curlDir.x * diffX / curlDir.y;
                    // See if the curl will be too much
                    // If yes, reposition so that the page doesn't 'rip off' from the book
                    if (curlDir.y < 0 && leftX < pageRect.top) {
                        // The direction is replaced by one whose line passes through the page's
                        // top-left (or, below, bottom-left) corner.
                        curlDir.x = curlPos.y - pageRect.top;
                        curlDir.y = pageRect.left - curlPos.x;
                    } else if (curlDir.y > 0 && leftX > pageRect.bottom) {
                        curlDir.x = pageRect.bottom - curlPos.y;
                        curlDir.y = curlPos.x - pageRect.left;
                    }
                }
 
            } else if (mCurlState == 1) {
                // Mirror case for the left page: a curl point at or past its left edge resets the
                // curl instead.
                RectF pageRect = mRenderer.getPageRect(1);
                if (curlPos.x <= pageRect.left) {
                    mPageCurl.reset();
                    requestRender();
                    return;
                }
                if (curlPos.x > pageRect.right) {
                    curlPos.x = pageRect.right;
                }
                if (curlDir.y != 0) {
                    float diffX = curlPos.x - pageRect.right;
                    // Use similar triangles to calculate curlDir.x
                    float rightX = curlPos.y + curlDir.x * diffX / curlDir.y;
                    // See if the curl will be too much
                    // If yes, reposition so that the page doesn't 'rip off' from the book
                    if (curlDir.y < 0 && rightX < pageRect.top) {
                        curlDir.x = pageRect.top - curlPos.y;
                        curlDir.y = curlPos.x - pageRect.right;
                    } else if (curlDir.y > 0 && rightX > pageRect.bottom) {
                        curlDir.x = curlPos.y - pageRect.bottom;
                        curlDir.y = pageRect.right - curlPos.x;
                    }
                }

            }

            // Normalising makes the direction a unit vector for CurlMesh.curl.
            double dist = Math.sqrt(curlDir.x * curlDir.x + curlDir.y * curlDir.y);

            // Normalize direction
            if(dist != 0) {
                curlDir.x /= dist;
                curlDir.y /= dist;
                mPageCurl.curl(curlPos, curlDir, radius);
            } else {
                mPageCurl.reset();
            }

            requestRender();
        }

        // 파일 그림 표시
        private void startCurl(int page) {
            // Sets up meshes for a curl and is ignored while a chapter loads. CURL_LEFT (1)
            // proceeds only when a previous page exists and CURL_RIGHT (2) only before the last
            // page; otherwise mCurlState stays as it was. Meshes are swapped, not recreated.
            if(pageLoadingBar.getVisibility()==View.VISIBLE){
                return;
            }

            switch (page) {
            case 1: {

                // Back curl: the right mesh gets currentpage and the curl mesh currentpage − 1
                // (falling back to currentpage), both only on first use.
                if(currentpage>1)
                {
                    // Remove meshes from renderer
                    mRenderer.removeCurlMesh(mPageRight);
                    mRenderer.removeCurlMesh(mPageCurl);

                    // Swap curl left and right.
                    CurlMesh temp = mPageLeft;

                    mPageLeft= mPageCurl;
                    mPageCurl = temp;

                    // The bitmap is loaded into the right mesh only on the curl's first use.
                    if(isFirst){
                        Bitmap bitmap2 = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage, false);
                        mPageRight.setBitmap(bitmap2);
                    }
                    mPageRight.setRect(mRenderer.getPageRect(2));
                    mPageRight.reset();
                    mRenderer.addCurlMesh(mPageRight);


                    if(isFirst){
                        Bitmap bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage-1, true);
                        if (bitmap != null) {
                            mPageCurl.setBitmap(bitmap);
                        }else{
                            bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage, true);
                            mPageCurl.setBitmap(bitmap);
                        }
                        isFirst=false;
                    }

                    // In one-page mode the back curl is drawn over the right page, unflipped.
                    if (mViewMode == 1) {
                        mPageCurl.setRect(mRenderer.getPageRect(2));
                        mPageCurl.setFlipTexture(false);
                    } else {
                        mPageCurl.setRect(mRenderer.getPageRect(1));
                        mPageCurl.setFlipTexture(true);
                    }

                    mPageCurl.reset();
                    mRenderer.addCurlMesh(mPageCurl);

                    mCurlState = 1;

                }
                break;
            }
                case 2: {
                    // Forward curl: the right mesh gets currentpage + 1 on each curl, and the curl
                    // mesh gets currentpage on first use.
                    if(currentpage<totalpagecnt)
                    {

                        // Remove meshes from renderer as new meshes will be added.
                        mRenderer.removeCurlMesh(mPageLeft);
                        mRenderer.removeCurlMesh(mPageRight);
                        mRenderer.removeCurlMesh(mPageCurl);

                        // Forward curls always use one-page mode in the renderer.
                        mRenderer.setViewMode(1);

                        // Swap curl right and curl.
                        CurlMesh   temp = mPageRight;

                        mPageRight= mPageCurl;
                        mPageCurl = temp;

                        if(currentpage-1>0) {
                            mPageLeft.setRect(mRenderer.getPageRect(1));
                            mPageLeft.reset();
                            if (mRenderLeftPage) {
                                mRenderer.addCurlMesh(mPageLeft);
                            }
                        }

                        // A missing next-page bitmap leaves the right mesh with its old texture.
                        Bitmap bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage+1, true);
                        if (bitmap != null) {
                            mPageRight.setBitmap(bitmap);
                        }

                        mPageRight.setRect(mRenderer.getPageRect(2));

                        mPageRight.setFlipTexture(false);
                        mPageRight.reset();
                        mRenderer.addCurlMesh(mPageRight);


                        if(isFirst){
                            bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage, true);
                            if (bitmap != null) {
                                mPageCurl.setBitmap(bitmap);
                                isFirst=false;
                            }
                        }

                        mPageCurl.setRect(mRenderer.getPageRect(2));

                        mPageCurl.setFlipTexture(false);
                        mPageCurl.reset();
                        mRenderer.addCurlMesh(mPageCurl);

                        mCurlState = 2;

                    }
                    break;
                }
            }
        }

        /**
         * Reloads all three meshes from the provider: right = currentpage, left = currentpage − 1,
         * and curl = currentpage, or currentpage − 1 while a curl is in state 1 or 2. A mesh whose
         * page has no bitmap keeps its old one, and the curl mesh is then left out of the
         * renderer.
         */
        private void updateBitmaps() {

            int c= currentpage - 1;
            int i = currentpage;
            int j=currentpage;

            // i is the right page, c the left page and j the curl page.
            if (mCurlState == 1) {
                j = c;
            }
            else if (mCurlState == 2) {

                i = currentpage;
                j = currentpage - 1;
            }
            updateBitmap=true;
            Bitmap bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, i, true);
            if (bitmap != null) {
                mRenderer.removeCurlMesh(mPageRight);
                mPageRight.setBitmap(bitmap);
                mPageRight.setRect(mRenderer.getPageRect(2));
                mPageRight.reset();
                mRenderer.addCurlMesh(mPageRight);
            }

            bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, c, false);
            if (bitmap != null) {
                mRenderer.removeCurlMesh(mPageLeft);
                mPageLeft.setBitmap(bitmap);
                mPageLeft.setRect(mRenderer.getPageRect(1));
                mPageLeft.reset();
                mRenderer.addCurlMesh(mPageLeft);
            }

            // The curl mesh is removed first and added back only when its bitmap exists.
            mRenderer.removeCurlMesh(mPageCurl);
            bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, j, true);
            if (bitmap != null) {
                mPageCurl.setBitmap(bitmap);
                // The curl mesh lies on the left page except in state 2, or in state 1 with
                // two-page view.
                if (mCurlState != 2 && (mCurlState != 1 || mViewMode != 2)){
                    mPageCurl.setRect(mRenderer.getPageRect(1));
                    
                } else {
                    mPageCurl.setRect(mRenderer.getPageRect(2));
                }
                mPageCurl.reset();
                mRenderer.addCurlMesh(mPageCurl);

            }
        }

        /**
         * Puts pointer position to curl position, limiting the curl to twice the right page width.
         *
         * @param pointerPos Pointer position to use
         */
        private void updateCurlPos1(PointerPosition  pointerPos)  {

            // Radius starts at a third of the page width and shrinks with touch pressure.
            double radius = mRenderer.getPageRect(2).width() / 3;
            radius *= Math.max(1f - pointerPos.mPressure, 0f);

            mCurlPos.set(pointerPos.mPos);
            mCurlDir.x = mCurlPos.x - mDragStartPos.x;
            mCurlDir.y = mCurlPos.y - mDragStartPos.y;

            float dist = (float) Math.sqrt(mCurlDir.x * mCurlDir.x + mCurlDir.y * mCurlDir.y);
            float pageWidth = mRenderer.getPageRect(2).width();

            // Example with page width 1 and radius 1/3: the curl length is about 1.047. A drag of
            // 1.2 exceeds 2 − 1.047 = 0.953, so the length becomes 0.8 and the radius 0.8/π ≈
            // 0.255, and the curl moves back along the drag by (1.2 − 0.8)/2 = 0.2.
            double curlLen = radius * Math.PI;
            if (dist > (pageWidth * 2) - curlLen) {
                curlLen = Math.max((pageWidth * 2) - dist, 0f);
                radius = curlLen / Math.PI;
            }

            // Move curl position along the drag direction depending on curl length
            if (dist >= curlLen) {
                // Beyond the curl length the curl trails the finger by half the excess.
                double translate = (dist - curlLen) / 2;
                mCurlPos.x -= mCurlDir.x * translate / dist;
                mCurlPos.y -= mCurlDir.y * translate / dist;
            } else {
                // Within the curl length the curl point is pushed forward along a sine, so it
                // starts moving smoothly.
                double angle = Math.PI * Math.sqrt(dist / curlLen);
                double translate = radius * Math.sin(angle);
                mCurlPos.x += mCurlDir.x * translate / dist;
                mCurlPos.y += mCurlDir.y * translate / dist;
            }

            setCurlPos(mCurlPos, mCurlDir, radius);
        }

        /**
         * This function is puts pointer position to curl position using different algorithms for different modes.
         *
         * @param pointerPos Pointer position to use
         */
        private void updateCurlPos(PointerPosition  pointerPos)  {

            // A pressure-based radius is computed first, then may be replaced below.
            double radius = mRenderer.getPageRect(2).width() / 3;
            radius *= Math.max(1f - pointerPos.mPressure, 0f);

            // Fixed radii replace the pressure-based one: 0.2 in landscape, else 0.4 on tablets;
            // phones in portrait keep a third of the page width.
            if(isLandscape)
                radius = 0.2f;
            else if(isPad)
                radius = 0.4f;

            // Default curl pos and curl direction
            mCurlPos.set(pointerPos.mPos);

            // The forward curl, or a back curl in two-page view, follows the drag direction from
            // the start point.
            if (mCurlState == 2 || (mCurlState == 1 && mViewMode == 2)) {
                mCurlDir.x = mCurlPos.x - mDragStartPos.x;
                mCurlDir.y = mCurlPos.y - mDragStartPos.y;

                float dist = (float) Math.sqrt(mCurlDir.x * mCurlDir.x + mCurlDir.y * mCurlDir.y);
                float pageWidth = Math.abs(mRenderer.getPageRect(2).width());
                Math.abs(mRenderer.getPageRect(2).height());

                // Example (portrait, radius 0.4, page width 1): the curl length is 0.4π ≈ 1.257. A
                // drag of 1.0 exceeds 2 − 1.257 = 0.743, so the length becomes 1.0 and the radius
                // 1/π ≈ 0.318; as dist equals the length, the curl is not moved back. In landscape
                // only the length shrinks and the radius stays 0.2.
                double diagonalLen;
                if(isLandscape){
                    diagonalLen = radius * Math.PI;
                    if (dist > (pageWidth * 2) - diagonalLen)
                        diagonalLen = Math.max((pageWidth * 2) - dist, 0f);
                }
                else{
                    diagonalLen = radius * Math.PI;
                    if (dist > (pageWidth * 2) - diagonalLen) {
                        diagonalLen = Math.max((pageWidth * 2) - dist, 0f);
                        radius = diagonalLen / Math.PI;
                    }
                }

                // Move curl position along the drag direction depending on curl length
                if (dist >= diagonalLen) {
                    double translate = (dist - diagonalLen) / 2;
                    mCurlPos.x -= mCurlDir.x * translate / dist;
                    mCurlPos.y -= mCurlDir.y * translate / dist;
                } else {
                    double angle = Math.PI * Math.sqrt(dist / diagonalLen);
                    double translate = radius * Math.sin(angle);
                    mCurlPos.x += mCurlDir.x * translate / dist;
                    mCurlPos.y += mCurlDir.y * translate / dist;
                }

                setCurlPos(mCurlPos, mCurlDir, radius);

            } else if (mCurlState == 1) {
                // The back curl in one-page view limits the radius by the page height (landscape)
                // or twice the width, and in landscape also by the distance from the page's left
                // edge.
                float pageLeftX = mRenderer.getPageRect(2).left;

                float dist = (float) Math.sqrt(mCurlDir.x * mCurlDir.x + mCurlDir.y * mCurlDir.y);
                float pageWidth = Math.abs(mRenderer.getPageRect(2).width());
                float pageHigh = Math.abs(mRenderer.getPageRect(2).height());

                // Example (landscape): with the finger 0.1 from the left edge, a radius of 0.2 is
                // cut to 0.1.
                if(isLandscape){
                    double diagonalLen = radius * Math.PI;
                    if (dist > (pageHigh) - diagonalLen)
                        radius = Math.max((pageHigh) - dist, 0f) / Math.PI;

                    radius = Math.max(Math.min(mCurlPos.x-pageLeftX, radius), 0f);
                }
                else{
                    double diagonalLen = radius * Math.PI;
                    if (dist > (pageWidth * 2) - diagonalLen)
                        radius = Math.max((pageWidth * 2) - dist, 0f) / Math.PI;
                }

                float pageRightX = mRenderer.getPageRect(2).right;
                // The curl point is pulled left by at most the radius, and by no more than its
                // distance to the right edge.
                mCurlPos.x -= Math.min(pageRightX-mCurlPos.x, radius);
                mCurlDir.x = mCurlPos.x + mDragStartPos.x;
                mCurlDir.y = mCurlPos.y - mDragStartPos.y;
                setCurlPos(mCurlPos, mCurlDir, radius);
 
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return true;
        }
	}

    /**
     * Posts one request to the sync server off the UI thread. Only a response containing
     * <currDeviceXml> is used: it is parsed with HttpXMLBookSync into savebn, and message 62 lets
     * checkSyncData compare it on the UI thread. All errors are swallowed.
     */
    class DataConnectionThread extends Thread{
        Hashtable h;
        String mUrl;
        DataConnectionThread(Hashtable<String, String> params,String url){
            this.h=params;
            mUrl=url;
        }
        public void run()
        {
            // HttpRequest.post performs the request on this thread.
            try {
                HttpData data;
                    data = HttpRequest.post(mUrl,h);
                    // A response without that element has no position and is dropped.
                    if ((data.content != null) && (data.content.contains("<currDeviceXml>"))) {
                        try {

                            SAXParserFactory spf = SAXParserFactory.newInstance();
                            spf.setNamespaceAware(true);
                            SAXParser sp = spf.newSAXParser();
                            XMLReader xr = sp.getXMLReader();

                            HttpXMLBookSync down = new HttpXMLBookSync();

                            xr.setContentHandler(down);

                            InputSource is = new InputSource(new StringReader(data.content));

                            xr.parse(is);

                            String mfileSeq = down.mfileSeq;
                            // Waits in 500 ms steps until the reader has its chapter list, which
                            // checkSyncData indexes.
                            while(chapterInfoList==null){
                                Thread.sleep(500);
                            }

                            Message ms = new Message();
                            savebn = new Bundle();
                            savebn.putString("currDeviceXml", down.mcurrDeviceXml);
                            savebn.putString("ebFileNo", down.mebFileNo);
                            savebn.putString("fileSeq", down.mfileSeq);
                            savebn.putString("stackSeq", down.mstackNo);
                            savebn.putString("termTp", down.mtermTp);
                            savebn.putString("fileVer", down.mfileVer);

                            savebn.putString("readPageCnt", down.mreadPageCnt);
                            savebn.putString("totalPageCnt", down.mtotalPageCnt);

                            // saveSync allows one application of this bundle; isSync marks that a
                            // server position arrived.
                            saveSync=true;
                            isSync=true;
                            ms.what = 62;
                            ms.setData(savebn);

                            ih.sendMessage(ms);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
            } catch (Exception e) {

            }

        }

        private void saveData(String content) {
        }
    }

    /**
     * Per-touch filter run synchronously from dispatchTouchEvent. Events that pass go to the
     * gesture detector through message 71. Without a selection they also go either to a visible
     * curl or to edge-tap and curl-drag tracking.
     */
    class EventThread extends Thread{
        MotionEvent event;

        EventThread(MotionEvent evnet) {
            this.event = evnet;
        }

        void setEvnet(MotionEvent evnet){
            this.event = evnet;
        }

        @Override
        public void run() {

                   // The event is dropped while a chapter loads with the page hidden, while the
                   // cover, search panel, share shield, popup or a seek-bar drag is up, or when it
                   // lies outside the page rows.
                   if (event == null)
                       return;

                   // A touch during loading is ignored only while the page is also hidden.
                   if(pageLoadingBar.getVisibility() == View.VISIBLE && wv.getVisibility() != View.VISIBLE)
                       return;

                   event.getX();
                   // Any touch that reaches here clears the flag that makes message 42 restore a
                   // saved rotation position.
                   isCompletedLoading = true;

                      if (ll5.getVisibility() == View.VISIBLE) {
                          return;
                      }
                      if (wvRect == null) {
                          return;
                      }
                      if (searchViewGroup != null && searchViewGroup.getVisibility() == View.VISIBLE) {
                          return;
                      }
                      // Only touches between the page area's top and bottom count; the bars above
                      // and below are left to their own views.
                      if (wvRect.bottom < event.getRawY() || wvRect.top > event.getRawY()) {
                          return;
                      }
                    if (shareGroup.getVisibility() == View.VISIBLE) {
                        return;
                     }
                    if (popupGroup.getVisibility() == View.VISIBLE) {
                        return;
                     }
                    if(prograssbarTouch) return;

                      // The gesture detector runs later, on the handler, with this same event
                      // copy.
                      Message gevent = new Message();
                      Bundle gBundle = new Bundle();
                      gBundle.putParcelable("event", event);
                      gevent.setData(gBundle);
                      gevent.what = 71;
                      ih.sendMessage(gevent);
                      // While a selection exists, touches do not turn pages or drive the curl.
                      if (isLongPress == false) {

                          // ACTION_DOWN never goes straight to the curl; a curl drag starts from
                          // the ACTION_MOVE branch below through message 69.
                          if (isPageCurling && mCurlView != null && mCurlView.getVisibility() == View.VISIBLE
                                  && event.getAction() != MotionEvent.ACTION_DOWN) {
                              mCurlView.onTouch(mCurlView, event);
                          }

                          else {
                              // Tracking applies only when no selection handles are showing.
                              if (rightCursorGroup == null || leftCursorView.getVisibility() == View.INVISIBLE) {
                                  switch (event.getAction()) {
                                  case MotionEvent.ACTION_DOWN:
                                      before_x = event.getRawX();
                                      curlflag = false;
                                      downX = event.getRawX();
                                      downY = event.getRawY();

                                      // A down inside the page area marks a web touch and picks
                                      // the direction from the half that was touched. A down in
                                      // the left or right fifth, inside the page rows, is then
                                      // taken as an edge tap instead; on a 1080-wide screen that
                                      // is x < 216 or x > 864.
                                      if (wvRect.contains((int) downX, (int) downY)) {
                                          webtouchflag = true;
                                          webtouchmove = true;
                                          if (downX > wvRect.centerX()) {
                                              rightmove = true;
                                          } else {
                                              rightmove = false;
                                          }

                                      } else {
                                          webtouchmove = false;
                                          webtouchflag = false;
                                      }

                                      // Touch in the left or right fifth of the screen, inside the page area
                                      if (downX < (display.getWidth() / 5) && wvRect.top < downY
                                              && downY < wvRect.bottom) {
                                          touchflag = true;
                                          rightmove = false;
                                          webtouchmove = false;
                                          webtouchflag = false;
                                      }

                                      else if (downX > display.getWidth() - (display.getWidth() / 5) && wvRect.top < downY
                                              && downY < wvRect.bottom) {

                                          touchflag = true;
                                          rightmove = true;
                                          webtouchmove = false;
                                          webtouchflag = false;

                                      } else {
                                          touchflag = false;
                                      }
                                      break;

                                  case MotionEvent.ACTION_UP:
                                      if(shareGroup.getVisibility() == View.VISIBLE) return;
                                      // A handle drag ends with the script's webviewTouchEnd at
                                      // the release point.
                                      if( isRightCursorTouch || isLeftCursorTouch){
                                          wv.loadUrl("javascript:(function() {   webviewTouchEnd(" + event.getX() + ", " + event.getY() + ", " + wv.getMeasuredWidth()
                                                     + ", " + wv.getMeasuredHeight() + ");})()");
                                      }

                                      // Taps do not turn pages until a rotation has finished
                                      // reloading.
                                      if(!isChangeOrientation)  sendTouchup(event.getX(), event.getY(),event);

                                      curlflag = false;
                                      break;

                                  case MotionEvent.ACTION_MOVE:
                                       // In curl mode a horizontal drag of more than 30 px from
                                       // the down point opens the curl through message 69. For
                                       // example, down at 500 and a move to 460 gives −40, a
                                       // forward curl from the right edge.
                                       if (isPageCurling && !isChangeOrientation) {

                                           if (mCurlView != null && mCurlView.getVisibility() == View.VISIBLE) {
                                                return;
                                           }

                                           float x = event.getRawX();
                                           int deltaXFromDown = (int) (x - before_x);

                                           // The event copy is handed on so the curl starts from
                                           // the finger's y.
                                           if (Math.abs(deltaXFromDown) > 30) {// Right or Left Drag
                                               Message aa = new Message();
                                               Bundle touchbn = new Bundle();
                                               aa.what = 69;
                                               touchbn.putInt("deltaXFromDown", deltaXFromDown);
                                               touchbn.putParcelable("event", event);
                                               aa.setData(touchbn);
                                               ih.sendMessage(aa);
                                           }
                                       }
                                       return;

                                  default:
                                      break;
                                  }
                              }
                              event = null;
                          }
                    }
        }
    }

    /**
     * All view work lands here on the UI thread, keyed by the message codes named near the top of
     * the class. The bundle and fbitmap fields are reused from message to message.
     */
    class IncomingHandler extends Handler {

        /**
         * Reused by messages that carry data; every case that needs it reads it again.
         */
        Bundle bn = null;

        Bitmap fbitmap = null;

		Bundle bundle = null;
		@Override
		public void handleMessage(Message msg) {
			switch( msg.what ) {
			// Shows the visible page once it has been positioned.
			case 1:

				wv.setVisibility(View.VISIBLE);
				break;
			// Highlight menu: chooses which popup rows show, then places popup and handles with
			// setPosition. HIDE hides the popup and handles instead.
			case 20:
				try{
				bundle = msg.getData();
				String type = bundle.getString("TYPE");
				if(!type.equals("HIDE")){
					String isMemo = bundle.getString("isMemo");
					highlightID = bundle.getString("ID");
					highlightText = bundle.getString("highlightStr");
					rangeText= bundle.getString("rangeText");
					// For a stored mark, the stored text replaces the script's range text.
					if(highlightID != null && !highlightID.equals("")){
						rangeText = getPageMarkText(highlightID);
					}
					int mx1 = bundle.getInt("XPOS_1");
					int my1 = bundle.getInt("YPOS_1");
					int mx2 = bundle.getInt("XPOS_2");
					int my2 = bundle.getInt("YPOS_2");
					// For a memo highlight, the memo view and delete rows show for an existing
					// mark and the write row when there is no id. For a plain selection,
					// highlight-delete shows for an existing mark, or highlight and search for a
					// new one, plus memo write.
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
			// Hides the counting bar.
			case 23:

				loadingBar.setVisibility(View.GONE);
				break;
			// A chapter load starts: the seek bar is disabled, the spinner shown and the page
			// number hidden until message 42 or 25.
			case 24:

				progress.setEnabled(false);
				pageLoadingBar.setVisibility(View.VISIBLE);
				pageNoLayout.setVisibility(View.GONE);
				break;
			// The chapter is ready: the cover overlay and the loading spinner are hidden and the
			// seek bar re-enabled.
			case 25:

				if(ll5.getVisibility() != View.GONE){
					ll5.setVisibility(View.GONE);
				}
				progress.setEnabled(true);
				pageLoadingBar.setVisibility(View.GONE);
				break;
			// Refreshes the page total and hides the counting bar.
			case 26:

				setTotalPage();

				
				loadingBar.setVisibility(View.GONE);
				

				break;	
			case 27:

				break;
			case 28:

				break;
			case 29:

				
				saveCurrentState();
				finish();

				break;	
			// Opens the table of contents like button2; INAPP is set so the return does not sync.
			case 30:

				SharedPreferences.Editor editor = preference.edit();	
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
			// Opens the search panel, prefilled with the selection when one is passed, after
			// closing the popup and the selection.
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
			// A page move forward posted from elsewhere.
			case 35:

				moveright();
				break;
			// Loads a chapter into the WebView with the given id, at the given page.
			case 36:

				bundle = msg.getData();
				int webid = bundle.getInt("WEBVIEW_ID");
				String chapter = bundle.getString("chapter");
				pageindex =bundle.getInt("pageindex"); 
				WebView	tempwv4 = (WebView) findViewById(webid);
				movePage(tempwv4, chapter, pageindex, "","");
				
				break;
			// Shows or hides the bookmark spinner.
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
				currentpage = pageindex + chapterInfo.getPrevPgaeTotalCount();
				if(!touchflag){
				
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
					scrollx = (page-1) * pageWidth /2;
				}else{
					scrollx = (page-1) * pageWidth;
				}
				
				pageindex = page;
				
				
				if((navitype != null && !navitype.equals("")) || tmepOrient){
					chapterInfo = chapterInfoList.get(chapterindex);
					currentpage = chapterInfo.getPrevPgaeTotalCount()+page;
					currentpagecnt = chapterInfo.getPageCount();
					prevpagecnt = chapterInfo.getPrevPgaeTotalCount();
				}
				
				tmepOrient = false;
				wv.setVisibility(View.VISIBLE);


				if(isCreate){
					wv.scrollTo(scrollx+pageWidth*-2, 0);
					if(isPageSumComplete){
						progress.setProgress(currentpage);
						pageInfoTextView1.setText((currentpage-2)+" / "+totalpagecnt);
						pageNoLayout.setVisibility(View.VISIBLE);
					}

					
					linearLayout14.invalidate();
					
					Bitmap mForeground = linearLayout14.getDrawingCache(); // 포 그라운드에 복사 한다.
					if(mForeground != null){
						fbitmap = mForeground.copy(Bitmap.Config.RGB_565, true); // 현재 페이지의 뷰의 내용을 비트맵 복사

						sbitmapProvider.setBitmap(fbitmap, currentpage-2, true);
						
					}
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
		
					mCurlView.setCurrentIndex(currentpage);
					mCurlView.setBackgroundColor(0x11202830);
					
					mContentView.addView(mCurlView, R_PARAMS);
					mCurlView.setVisibility(View.VISIBLE);

				}
				wv.invalidate();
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
					ih.sendEmptyMessage(58);
				}
				break;
				
			case 57: 

				bundle = msg.getData();
				View v = findViewById(bundle.getInt("id"));
				int width = bundle.getInt("width");
				int inner_margin = bundle.getInt("inner_margin");
				int height = bundle.getInt("height");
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

	public class SubBitmapProvider implements BitmapProvider {

		private int[] mBitmapIds = { R.drawable.obama, R.drawable.road_rage, 
				R.drawable.taipei_101, R.drawable.world	};
		
		Map tempMap = new HashMap();

		// Bitmaps are cached in seven slots keyed by page index modulo 7
		public void setBitmap(Bitmap fbitmap, int pageidx, boolean mode){
			
			if(mode){
				if(tempMap.containsKey((pageidx+3)%7)){
					tempMap.remove((pageidx+3)%7);
				}
			}else{
				if(tempMap.containsKey((pageidx+3)%7)){
					tempMap.remove((pageidx+3)%7);
				}
			}
		
			if(tempMap.containsKey(pageidx%7)){
				tempMap.remove(pageidx%7);
			}
		
			tempMap.put( pageidx%7, fbitmap);
			
		}
		

		public Bitmap getBitmap(int width, int height, int index, boolean mode) {
			Bitmap b = null;
			if (tempMap.get(index % 7) != null ){
				b = (Bitmap) tempMap.get(index % 7);
			} else {
				b = (Bitmap) tempMap.get((index-1) % 7);
			}

			return b;
		}

		public int getBitmapCount() {
			return mBitmapIds.length;
		}

	}

	class TestLogInterface {
		List pageinitList  = new ArrayList();
		int k =0;
		
		@JavascriptInterface
		public void evaluate(String key, String node, String parent){
		}
		
		@JavascriptInterface
		public void width(String width) {
			doc_with = Integer.parseInt(width);
		}

		@JavascriptInterface
		public void showImage(String src){
			if(src != null) {
				try {
					SharedPreferences.Editor edit = preference.edit();
					edit.putBoolean("INAPP", true);
					edit.commit();
					
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(src), "image/*");
					startActivity(intent);
					
				}catch(Exception e) {
					e.printStackTrace();
				}
			}

		}
		@JavascriptInterface
		public void log(String msg) {
		}
		@JavascriptInterface
		public void setSTagSize(String msg){
			Integer.parseInt(msg);
		}

		@JavascriptInterface
		public void getTagInfo(String tagnum, String x1, String y1){
			Integer.parseInt(tagnum);
			Integer.parseInt(x1);
			Integer.parseInt(y1);
		}
		
		@JavascriptInterface
		public void ResultToApp(String key, String data, String url) {
			if (key != null) {
                if(key.equals("PAGEINIT")){
                	
                	if( !data.contains("navitype")){
                		missTempWebView(data);
                	} else {
                	String path = getFilesDir().getPath() + "/on/";
      				File deleteFile  = new File(backchapter);
      				if(deleteFile != null){
      					File f = new File(path + deleteFile.getName());
      					f.delete();
      				}

                	pageinit = true;
        	  		
						if( chapterInfoList.size() <= chapterindex ) chapterindex	= 0;
        	  		ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
        			int file_seq = chapterInfo.getFileSeq();
        			
        			bookmarkInfoList = new Hashtable<String,PageMarkinfo>();
        			int gPageCount = 0;
          			String navitype = "";
          			String position = "";
          			try{
	          			JSONObject jsob = new JSONObject( data );
						new JSONStringer().object().key("gPageCount").value(jsob).endObject().toString();
							gPageCount = jsob.getInt("gPageCount");
							navitype = jsob.getString("navitype");
							position = jsob.getString("position");
          					chapterInfo.setPageCount(gPageCount);
          				
          			}catch(Exception e){
          				e.printStackTrace();
          			}
        			
					callRestorePageMark(wv, file_seq, navitype, position);
					currentpagecnt = gPageCount;

        			if(isChangeOrientation){
        					int totalPage = 1;
        					
        				if(checksummessage ==true){
        					ih.sendEmptyMessage(58);
        					checksummessage = false;
        				}
        				// After rotation, go to the same relative position in the re-laid-out chapter
        				if(prePageInex > 1){
        					totalPage = Math.round( gPageCount  * (prePagePercent /100));
        					if(totalPage ==0) totalPage=1;
        					movePage(wv, null,totalPage,null,null);
        				}
        				
        				if(totalPage == 1){
        					ih.sendEmptyMessage(1);
        				}
        			}else{

            			if( navitype != null && !navitype.equals("") &&  !navitype.equals("class")){
            				movePage(wv, null,0,navitype,position);
            			} else if( navitype != null && navitype.equals("class")){

            			} else {
            				ih.sendEmptyMessage(1);
            			}
        					
            		} 
        		
						if( isChangeOrientation ) {
							currentpage	= chapterInfo.getPrevPgaeTotalCount()+1;

							ih.sendEmptyMessage(44);
							isChangeOrientation	= false;
							tmepOrient	= true;
							
							if(chapterInfoList != null){
								for(int i=0;i<chapterInfoList.size();i++){
									ChapterInfo info = chapterInfoList.get(i);
									if( (currentpage > info.getPrevPgaeTotalCount()) && currentpage <= info.getSumPageCount()){
										chapterindex = i;
										info.getFilePath();
			        		  			currentpagecnt = info.getPageCount();
		        		  				prevpagecnt = info.getPrevPgaeTotalCount();
			        							pageindex = currentpage - info.getPrevPgaeTotalCount();
			        					
			        					if( pageCntOfScreen > 1 && pageindex % 2 == 0 ){
			        						pageindex--;
			        						currentpage--;
			        					}
			        					
										break;
			        		  		}
								}
							 }
						}
						Message LoadingMsg			= new Message();
						LoadingMsg.what				= 25;
						ih.sendMessage( LoadingMsg );
                	}
                }
                else if(key.equals("GOPAGE")){
               	 	goPage(data);
                }
                else if(key.equals("GOLINK")){
               	 	goLink(data);
                }
                else if(key.equals("CURRENT_PAGE")){
               	 	saveCurrentPageInfo(data);
                }
                else if(key.equals("BOOKMARK")){
               	 	setBookMark(data);
                }
                else if(key.equals("HIGHLIGHT_MENU")){
               	 	highlightMenu(data);
                }
                else if(key.equals("SELECTIONINFO")){
               	 	getSelectionInfo(data);
                }
                else if(key.equals("FONTCHANGE")){
               	 	fontChange(data);
                }
                else if(key.equals("ORIENTATIONCHANGE")){
               		orientChange(data);
                }else if(key.equals("HIGHLIGHT")){
                	setHighLight(data);
               }else if(key.equals("REMOVEHIGHLIGHT")){
            	   removeHighLight(data);
               }else if(key.equals("CHANGEHIGHTLIGHT")){
            	   changeHighLight(data);
               } else if(key.equals("RESTOREPAGEMARK")){
            	 	restorePageMark(wv,data);
               } 
            }
		}
		
		public void pageinit(String width) {
			doc_with = Integer.parseInt(width);
		}
		
		public void setDocumentWidth(String width) {
			beforedoc_with = doc_with;
			doc_with = Integer.parseInt(width);
		}

		public void selectpreindex(String index, String message){
			texts.add(message);
			premessage= message;
		}

		public void selectindex(String index, String mes) {
			texts.add(mes);
			selectindex = Integer.parseInt(index);
			message = mes;
		}

		public void selectafterindex(String index, String message){
			texts.add(message);
			aftermessage= message;
		}

		public void location(String locationX) {
			float x = Float.parseFloat(locationX);
			positionX =(int)x;
		}
	}
	
	private class SearchListAdapter extends ArrayAdapter<JSONObject> {
		private ArrayList<JSONObject>	listData;
		private LayoutInflater mInflater;
		int textViewResourceId;
		private Context			context;

		public SearchListAdapter(Context ctx, int resourceId, ArrayList<JSONObject> data) {
			super(ctx, resourceId, data);
			context = ctx;
			listData = data;
			mInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			textViewResourceId = resourceId;
		}
		
		public void refresh(){
			notifyDataSetChanged();
		}
		
		
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			if (v == null) {
				v = mInflater.inflate(textViewResourceId, parent, false);
			}

			try {
				JSONObject data = listData.get(position);
				TextView naviPageView = (TextView) v.findViewById(R.id.naviPageView);
				TextView naviTitleView = (TextView) v.findViewById(R.id.naviTitleView);
				TextView contentView = (TextView) v.findViewById(R.id.Content);
				
				final int firstPage = data.getInt("firstPageNo");
				final String path = data.getString("path");
				final int pageno = data.getInt("pageNo");
				final String NavSeq = data.getString("NavSeq");
				
				naviPageView.setText("(" + (firstPage + pageno) + "P) ");
				
				String temp = idx+"_"+NavSeq;
				naviTitleView.setText( naviInfoList.get( temp ) );
				contentView.setText(data.getString("text"));
				
				if(position < searchDataList.size()){
				v.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						int page = 0;
						goJumpPage(path, page, "page", pageno+"");
						searchViewGroup.clearAnimation();
						searchViewGroup.setVisibility(View.GONE);
						finishSearching();
					}
				});
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return v;
		}
	}
}
