package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.test.ActionItem;
import com.valmefen.ebook.hd22.test.QuickAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import com.valmefen.ebook.hd22.Folder_info;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.db.BookDBBook1;
import java.util.Calendar;
import android.content.res.Configuration;
import android.content.Intent;
import android.net.Uri;
import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.InstallSampleBook;
import java.io.File;
import android.content.ContentResolver;
import com.valmefen.ebook.hd22.Folder_books;
import com.valmefen.ebook.hd22.download.TimageProcess;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.widget.Toast;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import com.valmefen.ebook.hd22.BookFile_info;
import com.valmefen.ebook.hd22.BookImage;
import com.valmefen.ebook.hd22.BookPage_info;
import com.valmefen.ebook.hd22.Book_info;
import com.valmefen.ebook.hd22.Chapter;
import com.valmefen.ebook.hd22.Css_info;
import com.valmefen.ebook.hd22.NavPoint;
import com.valmefen.ebook.hd22.Nav_point;
import com.valmefen.ebook.hd22.PageMarkPage;
import com.valmefen.ebook.hd22.PageMarkinfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Window;
import com.valmefen.ebook.hd22.ComicViewActivity;
import com.valmefen.ebook.hd22.EbookViewActivity;
import com.valmefen.ebook.hd22.biscuitviewer.ActBiscuitViewer;
import java.io.FilenameFilter;
import java.io.IOException;
import android.view.KeyEvent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import com.valmefen.ebook.hd22.network.BookVerifyPhone;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLCommon;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import com.valmefen.ebook.hd22.security.Tencryption;
import java.io.InputStream;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.CursorAdapter;
import com.valmefen.ebook.hd22.TGlobalObject;
import com.valmefen.ebook.hd22.db.BookRecord;
import android.os.AsyncTask;
import com.valmefen.ebook.hd22.network.HttpData;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;

/**
 * 책장 화면입니다.
 * 
 * Bookshelf screen that shows books in a grid or list, with a strip of folder slots above it.
 * Books can be dragged onto folders, and the screen handles touch, gestures, keys and item clicks
 * itself. It also has a search box, sorting, delete mode and login result handling. Work from
 * dialogs and threads is routed back through mbookshelfhandler.
 *
 * The touch handler maps taps, long presses and horizontal swipes on folder slots to numbered
 * folders, pages and dialogs. One instance listens to many views at once, so its fields carry
 * state from one touch event to the next.
 *
 * The folder tab bar is drawn from ten tabs, and each tab is made of four LinearLayout pieces
 * (top, left, right, bottom) whose backgrounds are swapped to show which tab is selected and
 * whether that folder is in edit mode. The folder slots are kept as parallel sets of fields: a
 * layout, a marker image and a label per slot. Every method that selects a slot must update each
 * whole set, or a stale marker or colour from a previous selection stays on screen.
 */
public class ActBookshelf 
		extends Activity
		implements 
			View.OnClickListener,          // for click event sinking
			View.OnTouchListener,
			GestureDetector.OnGestureListener,             // for gesture event sinking
			AdapterView.OnItemClickListener, 
			AdapterView.OnItemLongClickListener,
			DragSource,
			View.OnKeyListener
{		
	// 로그인 결과 메시지 종류
	/**
	 * Outcome of a login attempt, stored in meMsgType.
	 */
	public enum EMessageType
	{
		eMsg_LoginSuccess,
		eMsg_LoginFailed, 
		eMsg_AlreadyQuit, 
		eMsg_Expired
	}
	
	
	// constants
	private static final int DIALOG_YES_NO_MESSAGE = 11111;
	
	/**
	 * One static instance is shared by every use. It makes a child fill its FrameLayout parent in
	 * both directions.
	 */
	private static final FrameLayout.LayoutParams R_PARAMS = new FrameLayout.LayoutParams(
	        FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
	
	/**
	 * SHOW_PRESS, LONG_PRESS and TAP are message codes for touch timing and must stay distinct
	 * from each other.
	 */
	private static final int LONG_PRESS = 2;
    /**
     * Read once when the class loads, from the system's long-press delay in milliseconds.
     */
    private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    
    private static final int SHOW_PRESS = 1;
    /**
     * Read once when the class loads, from the system's tap delay in milliseconds.
     * Read once when the class loads. Together with LONGPRESS_TIMEOUT it sets when message 2 fires
     * after a touch-down.
     */
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    private static final int TAP = 3;

	/**
	 * Grid column counts per orientation and device class: phones use 3 in portrait and 6 in
	 * landscape, pads use 5 and 7.
	 */
	private static final int LAND_GRIDCOLUMN_NUM = 6;
	private static final int PAD_LAND_GRIDCOLUMN_NUM = 7;
	private static final int PAD_PORT_GRIDCOLUMN_NUM = 5;
	private static final int PORT_GRIDCOLUMN_NUM = 3;
	
	
	
	// variables
	
	FrameLayout mflSortingBox;
	/*****************************************************************************
	 * 기능 : 정렬기준박스
	 ******************************************************************************/
	BookSortBox msortbox;
	
	LinearLayout listSelect;
	ToggleButton mtbThumb;
	ToggleButton mtbList;
	TextView mtvSorting;
	
	
	LinearLayout switchlayout;
	
	private LayoutInflater inflater;
	private DragController mDragController; // Object that handles a drag-drop
											// sequence. It holds information
											// about the drag, and also what
											// the drag is happening over.

	/**
	 * Static, so the open state of the sort box outlives a single activity instance and carries
	 * over when the activity is recreated.
	 */
	static boolean mbopensortbox = false;
	
	ResBookshelf mres = null;
	BookFloor mbookfloor = null;
	
	int widthtemp=0;
	int heighttemp=0;
	boolean deletVisible=false;
	boolean folderdelete=false;
	boolean rightflag=false;
	
	int list_number=0;
	
	public ArrayList<HashMap<String, Object>> epubList;
	Cursor c;
	/**
	 * Keys are the view ids of book thumbnails. A touch on a view whose id is a key goes to the
	 * gesture detector instead of the folder-slot logic.
	 */
	Map bookItemThumbMap = new HashMap();
	int mscreenmode = 0;
	
	
	ProgressBar pb;
	
	FrameLayout mContentView;
	
	ImageView searchButton;
	ImageView settingButton;
	Button storeButton;
	
	BookItemThumb selectview;
	
	/**
	 * The two screens take turns: the current page is rebuilt into one of them while the other
	 * keeps the previous page's views.
	 */
	LinearLayout firstScr;
	LinearLayout secondScr;
	/**
	 * Phone slots one to three. They fill firstScr on odd pages. On tablet or landscape,
	 * firstfolder to fifthfolder fill firstScr on odd pages.
	 */
	RelativeLayout firstfolder;
	RelativeLayout secondfolder;
	RelativeLayout thirdfolder;
	/**
	 * Phone slots four to six. They fill secondScr on even pages. On tablet or landscape,
	 * fourthflder and fifthfolder are slots four and five of firstScr instead.
	 */
	RelativeLayout fourthflder;
	RelativeLayout fifthfolder;
	RelativeLayout sixthfolder;
	/**
	 * Tablet or landscape only. Together with sixthfolder, these fill the five slots of secondScr
	 * on even pages.
	 */
	RelativeLayout sevenfolder;
	RelativeLayout eightfolder;
	RelativeLayout ninefolder;
	RelativeLayout tenfolder;
	TextView folderTitle;
	EditText et;
	EditText et1;
	LinearLayout folderLayout;
	
	
	Button folder_complete;
	Button title;
	Button booklist;
	Button download;
	Button complete;
	Button read;
	Button shelf;
	Button btn_down;
	Button listbtn;
	ImageView im3;
	ImageView im4;
	Button open_btn;
	String pathname;
	
	/**
	 * These statics are shared by every instance of the activity and stay alive as long as the
	 * process does, including the bitmap they reference.
	 */
	public static ArrayList<HashMap<String, Object>> FolderBooks = null;
	/**
	 * Shared by every instance of this activity; refreshDb replaces both lists outright instead of
	 * clearing them, so a list reference read before a refresh will not see the new rows.
	 * Shared across instances because it is static. Each entry must hold a non-null "folder_name",
	 * since the layout code calls toString() on it without a check. The entry at index size-1 is
	 * never drawn as a folder. The create-folder tile takes its position instead.
	 * Static, so every instance of this activity sees the same list. Its size is the folder count
	 * that limits forward paging and folder creation. getImage reads it by position.
	 */
	public static ArrayList<HashMap<String, Object>> Folderinfo = null;
	public static Bitmap tempmbmpbook = null;
	
	ImageView itemView;
	ImageView firstview;
	ImageView secondview;
	ImageView thirdview;
	ImageView fourthview;
	ImageView fifthview;
	ImageView sixthview;
	ImageView sevenview;
	ImageView eightview;
	ImageView nineview;
	ImageView tenview;
	ImageView countnum;
	TextView countindex;
	Button close_btn;
	Button delete_btn;
	int topLayerHeight;
	int folderLayerHeight;
	
	Bitmap items;
	ImageView closebtn;
	Drawable coverBitmap;
	
	private ImageView mImageView = null;
	/**
	 * The ten tab labels, in tab order: firsttext is tab 1 and tentext is tab 10. Selecting a tab
	 * turns its label shelf_text and every other label white_gray.
	 * The ten tab labels (firsttext to tentext) are all recolored on every call, so exactly one
	 * label or pair of labels keeps the highlight color. No earlier highlight needs clearing
	 * first. The six slot labels follow the same slot order as the layouts and marker images.
	 * Ten tab labels; every one must be bound to a view before folderDeleteTab1 runs, or that call
	 * throws a NullPointerException.
	 */
	TextView firsttext;
	TextView secondtext;
	TextView thirdtext;
	TextView fourthtext;
	TextView fifthtext;
	TextView sixthtext;
	TextView seventext;
	TextView eighttext;
	TextView ninetext;
	TextView tentext;
	
	// page indicator dots
	ImageView imgview41;
	ImageView imgview42;
	ImageView imgview43;
	ImageView imgview44;
	ImageView imgview45;
	ImageView imgview46;
	
	// View divided of 6 cells
	/**
	 * Folder frame pieces. For each folder, the layouts ending in 4 and 6 are its top and bottom
	 * edges, and the 13x and 15x layouts are its left and right edges.
	 * Each folder is framed by four strips: top, left, right and bottom. The open state changes
	 * the drawable of all four, and edit mode changes only the bottom one.
	 * Tab pieces for tabs 1 to 2. Tab 1 is top 4, left 13, right 15, bottom 6. Tab 2 is top 54,
	 * left 131, right 151, bottom 56.
	 * Tab 3 is top 64, left 132, right 152, bottom 66. Tab 4 is top 74, left 133, right 153,
	 * bottom 76.
	 * Tab 5 is top 84, left 134, right 154, bottom 86. Tab 6 is top 94, left 135, right 155,
	 * bottom 96. Tab 7 uses 104 (top) and 106 (bottom).
	 * Tab 8 uses 114 (top) and 116 (bottom), tab 9 uses 124 and 126, and tab 10 uses 194 (top) and
	 * 186 (bottom). The number in a field name does not follow tab order, so go by this mapping
	 * when editing a branch.
	 * Left pieces: 131 to 139 belong to tabs 2 to 10 in order. Right pieces: 151 to 159 belong to
	 * tabs 2 to 10 in order.
	 * The ten tab containers, in tab order: linearLayout6 is tab 1, linearLayout56 is tab 2, and
	 * so on up to linearLayout186 for tab 10. The numbers in the names do not follow the tab
	 * numbers, so use this list rather than the names.
	 * Tab layouts whose background is switched to the edit drawable. linearLayout6 is the first
	 * tab, then linearLayout56 to linearLayout126 in steps of ten, with linearLayout186 last.
	 * Tab backgrounds in tab order: num 1 to 10 select these from first to last, so
	 * linearLayout186 is tab 10.
	 * The slots do not follow numeric name order: linearLayout6 is the first slot and
	 * linearLayout56 the second, then 66, 76, 86 and 96.
	 * Second folder; it is highlighted when foldernum % 6 is 2.
	 * Third folder; it is highlighted when foldernum % 6 is 3.
	 * Fourth folder; it is highlighted when foldernum % 6 is 4.
	 * Fifth folder; it is highlighted when foldernum % 6 is 5.
	 * Sixth folder; it is highlighted when foldernum % 6 is 0, so the remainder-0 branch handles
	 * it rather than a value of 6.
	 */
	LinearLayout linearLayout4;  	//top item
	LinearLayout linearLayout6;		//below item
	LinearLayout linearLayout13;	//left item
	
	//folder item
	LinearLayout linearLayout116;
	LinearLayout linearLayout106;
	LinearLayout linearLayout96;	//folder below
	LinearLayout linearLayout86;	//folder below
	LinearLayout linearLayout76;	//folder below
	LinearLayout linearLayout66;	//folder below
	LinearLayout linearLayout56;	//folder below
	LinearLayout linearLayout126;
	LinearLayout linearLayout114;
	LinearLayout linearLayout104;
	LinearLayout linearLayout94;	//folder top
	LinearLayout linearLayout84;	//folder top
	LinearLayout linearLayout74;	//folder top
	LinearLayout linearLayout64;	//folder top
	LinearLayout linearLayout54;	//folder top
	LinearLayout linearLayout124;
	LinearLayout linearLayout186;
	LinearLayout linearLayout194;
	
	LinearLayout linearLayout131;	//folder left
	LinearLayout linearLayout132;	//folder left
	LinearLayout linearLayout133;	//folder left
	LinearLayout linearLayout134;	//folder left
	LinearLayout linearLayout135;	//folder left
	LinearLayout linearLayout136;
	LinearLayout linearLayout137;
	LinearLayout linearLayout138;
	LinearLayout linearLayout139;
	
	LinearLayout linearLayout151;
	LinearLayout linearLayout152;
	LinearLayout linearLayout153;
	LinearLayout linearLayout154;
	LinearLayout linearLayout155;
	LinearLayout linearLayout156;
	/**
	 * The last left and right pieces, for tabs 8 to 10 on the right side.
	 */
	LinearLayout linearLayout157;
	LinearLayout linearLayout158;
	LinearLayout linearLayout159;
	
	
	ImageView imageView14;
	
	LinearLayout linearLayout15;	//right item
	LinearLayout tlinear;
	RelativeLayout rl;
	
	/**
	 * The ten tab markers, in tab order: imageView3 is tab 1, imageView13 is tab 2, and so on up
	 * to imageView21 for tab 10. Exactly one of them is left VISIBLE after each valid selection.
	 * Indicator images for the tabs. imageView3 pairs with the first tab and imageView13 to
	 * imageView21 with the second to tenth. Every branch sets all ten, so at most one stays
	 * visible.
	 * imageView3 marks the first slot and imageView13 to imageView17 mark the second to sixth. At
	 * most one of them is visible after folderDeleteselect or folderDelete1.
	 */
	ImageView imageView20;
	ImageView imageView21;
	ImageView imageView19;
	ImageView imageView18;
	ImageView imageView15;
	ImageView imageView16;
	ImageView imageView17;
	ImageView imageView3;
	ImageView imageView13;
	
	
	String importpath;
	FrameLayout.LayoutParams lp;
	
	// Handler for Touch event
	private Handler mmHandler;
	
	int firsthSize;
	int firstWSize;
	BookInfo bi;
	
	boolean  FlagClosebtn=true;
    
	String notimessage;
	/**
	 * Folder number that was long-pressed. It is compared with the full foldernum, not with
	 * foldernum % 10, so 11 and 1 light the same tab but only one of them can show the edit
	 * drawable.
	 * Compared as a whole number with foldernum in imageViewSwitch, never reduced modulo 6.
	 * Passed to imageViewLong and imageViewLongTab together with the selected position. It is read
	 * here but never set.
	 */
	int longnumber=0;
	boolean isListbtn=false;
	
	int fullwidth=0;
	int fullheight=0;
	public int folderwidth=0;
	public int folderheight=0;
	int whichFolder=0;
	int tempwhichFolder=0;
	
	String strwhichFolder="";
	
	/**
	 * One-based page number. Odd pages are built in firstScr and even pages in secondScr.
	 * currentpage is 1-based and paging never moves it below 1 or past 6. Folder numbers are
	 * derived from it together with the slot that was touched.
	 */
	int currentpage=1;
	int currentbefore=1;
	int currentafter=1;
	
	boolean isTab=false;
	boolean tempflag=false;
	boolean dialogflag=false;
	
	int deletecheck=0;
	int selectcheck=0;
	int bookdeletenum=1;
	/**
	 * True while folder edit mode is on. Only the bottom piece of the selected tab reacts to it.
	 * When true and longnumber equals the foldernum passed to imageViewSwitch, the open folder's
	 * bottom strip is drawn with folder_b_edit instead of folder_b_on.
	 * Controls whether selectcheck and selectcheckTab draw any delete marks at all.
	 * When true, long-press handling may highlight folders; when false, imageViewLong and
	 * imageViewLongTab do nothing.
	 */
	boolean folderdel=false;
	
	boolean dupflag=false;
	int f = 10;
	
	boolean stopcurrent=true;

	/**
	 * isport and isPad together pick the layout. Only a phone in portrait uses three slots per
	 * page; every other combination uses five.
	 */
	boolean isport=true;

	boolean foldername=false;


	EditText medtbooksearch;
	/**
	 * Starts at the phone portrait count, PORT_GRIDCOLUMN_NUM.
	 */
	int gridcolumn_num = 3;
	public GridView mGrid;
	int numflag = 1;
	int longnum = 1;
	/**
	 * When true, createFolder ends by running the folder deletion step after the slots are laid
	 * out.
	 */
	boolean foldercompl = false;

	public String selectedBook = "";
	ListView list;

	int selectnumber = 0;
	int deletenumber = 0;
	boolean deletstatus = false;

	boolean searchstatus = false;
	/**
	 * When set, the next createFolder call starts again from page 1 and clears the flag.
	 */
	boolean changeScreen = false;
	boolean deleteStatus = false;


	ViewGroup searchViewGroup;
	LinearLayout LinearLayoutSearchView;

	ImageView button_search;
	
	/**
	 * This single tile view is moved between firstScr and secondScr. A View can have only one
	 * parent, so every layout branch detaches it from both screens before re-adding it.
	 */
	private View createFolder;

	// gesture, touch and animation state
	GestureDetector d;
	GestureDetector gd;
	/**
	 * A private copy of the last down event on a folder slot. It is recycled before being
	 * replaced, so only one copy is ever held.
	 */
	private MotionEvent mCurrentDownEvent;
	private VelocityTracker mVelocityTracker;
	private float mLastMotionX;
	private float mLastMotionY;
	float mLastTouchX;
	float xdrop;
	float ydrop;
	public float xval;
	public float yval;
	// Animations to apply to the ViewSwitcher.
	protected Animation mInAnimationBackward;
	protected Animation mInAnimationForward;
	protected Animation mOutAnimationBackward;
	protected Animation mOutAnimationForward;
	protected ViewSwitcher mViewSwitcher;
	private Animation mAnim = null;

	private BookAdapter mBookAdapter;
	private BookListAdapter mBookListAdapter;

	Context mContext;
	Context mcontext;
	Display display;
	DisplayMetrics metrics;
	InputMethodManager mgr;
	SharedPreferences preference;
	Tpreference tf;
	QuickAction quickAction;
	List<String> mflist;
	EMessageType meMsgType;

	int noimgheight;
	int noimgwidth;

	/**
	 * Dialog identifiers; each one selects which dialog is built or shown.
	 */
	final int ID_LOGIN_DIALOG 		= 8000;
	final int ID_INSTALL_SAMPLE 	= 8005;
	final int ID_CONFIRM_DELETE 	= 8006;
	final int ID_PROGRESS_SETUP     = 8007;
	final int ID_FOLDER_NAME		= 8008;
	final int LAST_PAGE_NAME		= 8009;
	final int MAX_FOLDER_CREATE		= 8010;
	final int ID_FOLDER_FULL		= 8011;
	final int BOOK_DELETE			= 10000;
	final int BOOK_FOLDER_DELETE	= 10001;
	final int DUP_FOLDERNAME		= 10002;
	final int DELETE_FOLDER			= 10003;
	final int NOTICE_MESSAGE_ONE	= 10004;
	final int FOLDER_DELETE			= 10005;
	final int DUP_BOOKNAME			= 10006;
	final int ID_CHANGE_NAME		= 10007;

	Handler mbookshelfhandler = null;

	final int EVT_INSTALL_SAMPLE = 9000;
	
	/**
	 * Request codes for started activities; a result is matched back to its screen by these
	 * values.
	 */
	int ACT_BISCUIT_SETTING = 5555;
    int ACT_MY_SETTING = 6666;
    int ACT_SHOW_SETTING = 4444;
    int ACT_BOOK_VIEWER = 7777;
    int ACT_COMIC_VIEWER = 8888;
    

	ActionItem changename;

	ActionItem delete;
	DialogLogin mdialog = null;

    String merrcode;
	String merrormsg;

	final int NEWFOLDER = 10006;
	final int SEARCHTEXT = 10008;
	final int STARTTHREAD  = 1009;
	final int STOPTHREAD = 1011;

	int lastcount = 0;

	// Unpacks the drag position and folder info from the message and draws the folder
	public Handler drawhandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// DRAW_IMAGE is declared below, but it is a final int set from a constant, so it
			// counts as a compile-time constant and can be used as a case label here.
			case DRAW_IMAGE:
				{
					Bundle bn = msg.getData();
					Logger.i("dev_user", "comming message!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
					Logger.i("dev_user", "bn.getFloat(x)" + bn.getFloat("x"));
					Logger.i("dev_user", "bn.getFloat(x)" + bn.getFloat("Y"));
					Logger.i("dev_user", "bn.getFloat(x)" + bn.getString("filename"));
					Logger.i("dev_user", "bn.getFloat(x)" + bn.getInt("width"));
					Logger.i("dev_user", "bn.getFloat(x)" + bn.getInt("height"));
					Logger.i("dev_user", "bn.getFloat(x)" + bn.getInt("toplayerheight"));
					Logger.i("dev_user", "bn.getFloat(x)" + bn.getInt("folderheight"));
					Logger.i("dev_user", "bn.getFloat(x)" + bn.getInt("currentpage"));
					// The sender must put every key read here into the Bundle. A missing key
					// yields 0, 0f or null, and drawFolder is still called with that value.
					drawFolder(bn.getFloat("x"), bn.getFloat("y"), bn.getString("filename"),
							bn.getInt("width"), bn.getInt("height"), bn.getInt("toplayerheight"),
							bn.getInt("folderheight"), bn.getInt("currentpage"));
					break;
				}
			default:
				break;
			}
			// The base handler still gets the message after the switch, including unhandled types.
			super.handleMessage(msg);
		}
	};
	private final int DRAW_IMAGE = 100;

	boolean changeFlag = false;
	int changenum = 1;
	/**
	 * Number of books treated as one screen of the shelf.
	 */
	int screenbook_num = 12;
	int widthT = 0;
	int heightT = 0;

	AsyncHandler mAsyncHandler = new AsyncHandler();
	boolean searchflag = false;

	// Posts message 1010 to the async handler
	final Runnable AsyncProcess = new Runnable()
	{
		public void run()
		{
			Message msg = new Message();
			msg.what = 1010;
			mAsyncHandler.sendMessage(msg);
		}
	};
	
	int mupheight=0;
	int mbottomheight=0;

	String mdeletefilename = null;
	boolean mbdeletestatus = false;
	boolean longFlag = false;
	boolean notiflag = false;
	boolean fullfolder = false;

	boolean isPad = false;
	private String mtid = "";
	Thread mthread = null;

	SearchTextThread st;

	/**
	 * Polls the search box once a second while searchflag is true and posts code 10008 only
	 * when the text changed. The box is read off the UI thread.
	 */
	class SearchTextThread extends Thread{
		/**
		 * beforetext starts empty, so a nonempty box triggers a search on the first pass,
		 * while an empty one does not.
		 */
		String beforetext = "";
		List textList = new ArrayList();

		/**
		 * Queued entries are only collected here; run() works from the live EditText contents.
		 */
		public void addText(String text){
			textList.add(text);
		}

		public void run()
		{

			// The loop only ends when searchflag is cleared, so whoever stops the search must set
			// it false. The thread then exits within about one sleep period.
			while (searchflag) {
				String currenttext = medtbooksearch.getText().toString();
				textList.size();

				// Text is posted only when it differs from the last posted value. Because
				// beforetext starts empty, a non-empty box is posted on the first pass, and an
				// empty box is not posted until it changes.
				if ( !beforetext.equals(currenttext) ) {

					Message msg = new Message();
					msg.what = SEARCHTEXT;
					Bundle bn = new Bundle();
					bn.putString("text", currenttext);
					msg.setData(bn);
					mAsyncHandler.sendMessage(msg); 

					beforetext = currenttext;
				}

				try {
					// Polling every 1000 ms means rapid typing reaches the handler at most once a
					// second, as the latest snapshot rather than every keystroke.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	}

	boolean foldermargin=false;

	/**
	 * Builds the whole screen in order. It restores saved folder state, picks the grid geometry
	 * for the device and orientation, and wires listeners. It then makes sure a default folder row
	 * exists and restores delete mode, the selected folder and the last search word.
	 */
	public void onInit() {
			
		// Mode 0 is Context.MODE_PRIVATE. The same preference file is read again further down for
		// the notification flag.
		preference = getSharedPreferences("InterparkPref", 0);
		
		// Saved index of the folder that was selected last; 0 when nothing has been stored yet.
		selectnumber = preference.getInt("selectnumber", 0);//folderIndexSearch
		// Saved folder index and flag used to reopen folder delete mode exactly as it was left.
		deletenumber = preference.getInt("deletenumber", 0);//folderIndexDelete		
		deletstatus = preference.getBoolean("deletstatus", false);
         
		
		Logger.i("shelfdev", "selectnumber   "+selectnumber);
		Logger.i("shelfdev", "deletenumber   "+deletenumber);
		Logger.i("shelfdev", "deletstatus   "+deletstatus);
		
		changeScreen = true;
		
		gd = new GestureDetector(this);
		Tutil.logc("ActBookshelf::onCreate()", Calendar.getInstance());
		mcontext = getBaseContext();
		setContentView(R.layout.booklayout);
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		createFolder = (ViewGroup) inflater.inflate(R.layout.createfolder, null);
		// Fixed id so the inflated "create folder" view can be told apart in touch handling; it
		// has no id from the layout.
		createFolder.setId(10006);
		
		LinearLayout.LayoutParams paramdummy = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
		paramdummy.gravity = Gravity.CENTER; 
		// Margins are raw pixels, so the visual gap changes with screen density.
		paramdummy.setMargins(40, 40, 0, 0);
		createFolder.setLayoutParams(paramdummy);
		
		mAnim = AnimationUtils.loadAnimation(this, R.anim.bookmark_animation);    	
		complete = (Button) findViewById(R.id.button13);
		complete.setVisibility(View.GONE);
    	
    	Drawable NOIMG = getResources().getDrawable(R.drawable.noimage);
		noimgheight = NOIMG.getMinimumHeight();
		noimgwidth = NOIMG.getMinimumWidth();
		delete_btn = (Button) findViewById(R.id.delete_btn);
		settingButton = (ImageView) findViewById(R.id.button2);
		mtbThumb = (ToggleButton) findViewById(R.id.ToggleButtonThumb);
		mtbList = (ToggleButton) findViewById(R.id.ToggleButtonList);
		
		// Pixel size of the default display at start-up; later width checks and the folder width
		// use these values.
		fullwidth = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
 		fullheight = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
 		
		mAnim = AnimationUtils.loadAnimation(this, R.anim.bookmark_animation);
		
		btn_down = (Button) findViewById(R.id.btn_down);
		close_btn = (Button) findViewById(R.id.button4);
		closebtn = (ImageView) findViewById(R.id.button_close);
		open_btn = (Button) findViewById(R.id.button10);
		folderTitle = (TextView) findViewById(R.id.textView1);
		folder_complete = (Button) findViewById(R.id.button14);
		folder_complete.setVisibility(View.GONE);
		
		findViewById(R.id.imageView1).setOnClickListener(this);
		
		linearLayout4 = (LinearLayout) findViewById(R.id.linearLayout4);
		linearLayout13 = (LinearLayout) findViewById(R.id.linearLayout13);
		linearLayout15 = (LinearLayout) findViewById(R.id.linearLayout15);
		linearLayout6 = (LinearLayout) findViewById(R.id.linearLayout6);
		linearLayout54 = (LinearLayout) findViewById(R.id.linearLayout54);
		linearLayout131 = (LinearLayout) findViewById(R.id.linearLayout131);
		linearLayout151 = (LinearLayout) findViewById(R.id.linearLayout151);
		linearLayout56 = (LinearLayout) findViewById(R.id.linearLayout56);
		linearLayout64 = (LinearLayout) findViewById(R.id.linearLayout64);
		linearLayout132 = (LinearLayout) findViewById(R.id.linearLayout132);
		linearLayout152 = (LinearLayout) findViewById(R.id.linearLayout152);
		linearLayout66 = (LinearLayout) findViewById(R.id.linearLayout66);
		linearLayout74 = (LinearLayout) findViewById(R.id.linearLayout74);
		linearLayout133 = (LinearLayout) findViewById(R.id.linearLayout133);
		linearLayout153 = (LinearLayout) findViewById(R.id.linearLayout153);
		linearLayout76 = (LinearLayout) findViewById(R.id.linearLayout76);
		linearLayout84 = (LinearLayout) findViewById(R.id.linearLayout84);
		linearLayout134 = (LinearLayout) findViewById(R.id.linearLayout134);
		linearLayout154 = (LinearLayout) findViewById(R.id.linearLayout154);
		linearLayout86 = (LinearLayout) findViewById(R.id.linearLayout86);
		linearLayout94 = (LinearLayout) findViewById(R.id.linearLayout94);
		linearLayout135 = (LinearLayout) findViewById(R.id.linearLayout135);
		linearLayout155 = (LinearLayout) findViewById(R.id.linearLayout155);
		linearLayout96 = (LinearLayout) findViewById(R.id.linearLayout96);
		linearLayout104 = (LinearLayout) findViewById(R.id.linearLayout104);
		linearLayout136 = (LinearLayout) findViewById(R.id.linearLayout136);
		linearLayout156 = (LinearLayout) findViewById(R.id.linearLayout156);
		linearLayout106 = (LinearLayout) findViewById(R.id.linearLayout106);
		linearLayout114 = (LinearLayout) findViewById(R.id.linearLayout114);
		linearLayout137 = (LinearLayout) findViewById(R.id.linearLayout137);
		linearLayout157 = (LinearLayout) findViewById(R.id.linearLayout157);
		linearLayout116 = (LinearLayout) findViewById(R.id.linearLayout116);
		linearLayout124 = (LinearLayout) findViewById(R.id.linearLayout124);
		linearLayout138 = (LinearLayout) findViewById(R.id.linearLayout138);
		linearLayout158 = (LinearLayout) findViewById(R.id.linearLayout158);
		linearLayout126 = (LinearLayout) findViewById(R.id.linearLayout126);
		linearLayout194 = (LinearLayout) findViewById(R.id.linearLayout194);
		linearLayout139 = (LinearLayout) findViewById(R.id.linearLayout139);
		linearLayout159 = (LinearLayout) findViewById(R.id.linearLayout159);
		linearLayout186 = (LinearLayout) findViewById(R.id.linearLayout186);
		

		
		// Any device on API level 11 or later is treated as a pad here, whatever its screen size.
		if(android.os.Build.VERSION.SDK_INT >= 11)
        	isPad = true;
		 
		mgr = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		 
		// A non-pad with a width of at least 600 pixels is marked as a tablet and may rotate.
		// Other non-pads are locked to portrait. Pads are left free to rotate.
		if(fullwidth>=600 && !isPad)
			isTab = true;
		else if(!isPad)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
 		Logger.i("shelfdev", "init fullwidth    "+fullwidth);
 		
 		// Grid shape depends on orientation. Pads use 5 columns × 5 rows = 25 books in portrait
 		// and 7 columns × 4 rows = 28 books in landscape. Phones get 3 or 6 columns and keep
 		// screenbook_num unchanged.
 		if(display.getHeight()>display.getWidth()){//port
 			if(isPad){
 				isport = true;
 				screenbook_num = 25;
 				gridcolumn_num = 5;
 			}else{
 				isport = true;
                gridcolumn_num = 3;
 			}
 		}else{//land
 			if(isPad){
 				isport = false;
 				screenbook_num = 28;
    			gridcolumn_num = 7;
 			}else{
 				isport = false;
                gridcolumn_num = 6;
 			}
 		}
 		// Only a phone in portrait splits the width into thirds. For example, a width of 480 gives
 		// 160 per folder, while a width of 800 split into fifths also gives 160.
 		if((!isPad && isport)){
 			folderwidth = fullwidth/3;
 		 
 		}else{
 			folderwidth = fullwidth/5;
 		}
 		Logger.i("shelfdev", "init folderwidth    "+folderwidth);
 		
 			 
 		// Pads use 15 here, everything else 9.
 		if(isPad)
 			list_number = 15;
 		else
 			list_number =  9;
 			
 		 
		LinearLayoutSearchView = (LinearLayout) findViewById(R.id.LinearLayoutSearchView);
		medtbooksearch = (EditText) findViewById(R.id.EditTextBookSearch);
		 
		// The drag controller is sized from the folder width and full screen height, so both must
		// be computed above before this line.
		mDragController = new DragController(this, folderwidth, fullheight);
		mDragController.setDisplayHeigh(display.getHeight());
		 
		DragLayer dragLayout = (DragLayer) findViewById(R.id.drag_layer);
		dragLayout.setDragController(mDragController);
		
		switchlayout = (LinearLayout) findViewById(R.id.linearLayout215);
		 
		open_btn.setVisibility(View.GONE);
		 
		button_search = (ImageView) findViewById(R.id.button_search);
		 
		mInAnimationForward = AnimationUtils.loadAnimation(this, R.anim.left_in); 
		mOutAnimationForward = AnimationUtils.loadAnimation(this, R.anim.left_out); 
		mInAnimationBackward = AnimationUtils.loadAnimation(this, R.anim.right_in);  
		mOutAnimationBackward = AnimationUtils.loadAnimation(this, R.anim.right_out);
		 
		 
		listSelect = (LinearLayout)findViewById(R.id.LinearLayout200);
		read = (Button)findViewById(R.id.BTN02);
		read.setSelected(true);
		download = (Button)findViewById(R.id.BTN03);
		title = (Button)findViewById(R.id.BTN04);
		read.setTextColor(getResources().getColor(R.color.shelf_title));
		download.setTextColor(getResources().getColor(R.color.shelf_list_title));
		title.setTextColor(getResources().getColor(R.color.shelf_list_title));
		listSelect.setVisibility(View.GONE);
		read.setOnClickListener(this);
		download.setOnClickListener(this);
		title.setOnClickListener(this);
		close_btn.setOnClickListener(this);
		delete_btn.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		btn_down.setOnClickListener(this);
		complete.setOnClickListener(this);
		rl = (RelativeLayout) findViewById(R.id.relativeLayout1);  
		folder_complete.setOnClickListener(this);
		open_btn.setOnClickListener(this);
		mGrid = (GridView) findViewById(R.id.all_books_grid); 
		mGrid.setFocusableInTouchMode(false);
		mGrid.setNumColumns(gridcolumn_num);
		list = (ListView) findViewById(R.id.List);
		// The grid is both what scrolls during a drag and what moves, so it has to be found before
		// these calls.
		mDragController.setScrollView(mGrid);
		mDragController.setMoveTarget(mGrid); 
		
		mGrid.setOnItemClickListener(this);
		mGrid.setOnItemLongClickListener(this);
		
		button_search.setOnClickListener(this);
		 
		tf = new Tpreference(this);
		preference = getSharedPreferences("InterparkPref", 0);
		notiflag = preference.getBoolean("notification1", false);
		notimessage = preference.getString("SERVER_MESSAGE", null);
		
		// show the notification dialog only on the first start
		if(notiflag == false){
			SharedPreferences.Editor edit = preference.edit();
			edit.putBoolean("notification1", true);
			edit.commit();
			showDialog(10004);
		}
		 
		imageView3 = (ImageView) findViewById(R.id.imageView3);
		imageView13 = (ImageView) findViewById(R.id.imageView13);
		imageView14 = (ImageView) findViewById(R.id.imageView14);
		imageView15 = (ImageView) findViewById(R.id.ImageView15);
		imageView16=(ImageView) findViewById(R.id.ImageView16);
		imageView17=(ImageView) findViewById(R.id.ImageView17);
		imageView18=(ImageView) findViewById(R.id.imageView18);
		imageView19=(ImageView) findViewById(R.id.imageView19);
		imageView20=(ImageView) findViewById(R.id.imageView20);
		imageView21=(ImageView) findViewById(R.id.ImageView21);
		storeButton = (Button) findViewById(R.id.button1);
		searchButton = (ImageView) findViewById(R.id.button3); 
		 
		LinearLayout ll = (LinearLayout)findViewById(R.id.linearLayout19);
		ll.setOnTouchListener(this);
		
		storeButton = (Button) findViewById(R.id.button1);
		
		// Before layout, getHeight() is still 0, so measure(0, 0) gives a first content-based
		// height. The posted runnable replaces it with the real laid-out height once layout has
		// run.
		rl.measure(0, 0);
		topLayerHeight = rl.getMeasuredHeight();
		rl.post(new Runnable() {  
		    public void run() {  	
		    	 Logger.e("shelfdev", "h2: " + rl.getHeight()); 
		    	
            	topLayerHeight = rl.getHeight();
            
		    }   
		});   
		 
		firstScr = (LinearLayout) findViewById(R.id.linearLayout1);
		Logger.i("shelfdev", "firstScr()   "+firstScr.getId());
		Logger.i("shelfdev", "rl.getHeight()   "+rl.getHeight());
		
		// Same unspecified measure as above: the folder strip height is taken from its content,
		// not from the final layout.
		firstScr.measure(0, 0);
		folderLayerHeight = firstScr.getMeasuredHeight();

		mGrid.setOnItemClickListener(this);
		mGrid.setOnItemLongClickListener(this);
		mViewSwitcher = (ViewSwitcher)findViewById(R.id.switcher);
		// Stepping forward and back leaves the switcher on its first child with focus in place.
		mViewSwitcher.getCurrentView().requestFocus();
        mViewSwitcher.showNext();
        mViewSwitcher.showPrevious();
	
		secondScr = (LinearLayout) findViewById(R.id.linearLayout20);
		firstfolder = (RelativeLayout) findViewById(R.id.r1);
		secondfolder = (RelativeLayout) findViewById(R.id.r2);
		thirdfolder = (RelativeLayout) findViewById(R.id.r3);
		fourthflder = (RelativeLayout) findViewById(R.id.r4);
		fifthfolder = (RelativeLayout) findViewById(R.id.r5);
		sixthfolder = (RelativeLayout) findViewById(R.id.r6);
		sevenfolder = (RelativeLayout) findViewById(R.id.r7);
		eightfolder = (RelativeLayout) findViewById(R.id.r8);
		ninefolder = (RelativeLayout) findViewById(R.id.r9);
		tenfolder = (RelativeLayout) findViewById(R.id.r10);
		
		firsttext = (TextView) findViewById(R.id.textview50);
		secondtext = (TextView) findViewById(R.id.textView51);
		thirdtext = (TextView) findViewById(R.id.textView52);
		fourthtext = (TextView) findViewById(R.id.textView53);
		fifthtext = (TextView) findViewById(R.id.textView54);
		sixthtext = (TextView) findViewById(R.id.textView55);
		seventext = (TextView) findViewById(R.id.textview56);
		eighttext = (TextView) findViewById(R.id.textView57);
		ninetext = (TextView) findViewById(R.id.textView58);
		tentext = (TextView) findViewById(R.id.textView59);

		firstview = (ImageView) findViewById(R.id.f1);
		secondview = (ImageView) findViewById(R.id.f2);
		thirdview = (ImageView) findViewById(R.id.f3);
		fourthview = (ImageView) findViewById(R.id.f4);
		fifthview = (ImageView) findViewById(R.id.f5);
		sixthview  = (ImageView) findViewById(R.id.f6);
		sevenview = (ImageView) findViewById(R.id.f7);
		eightview = (ImageView) findViewById(R.id.f8);
		nineview = (ImageView) findViewById(R.id.f9);
		tenview = (ImageView) findViewById(R.id.f10);
		
		firstfolder.setOnTouchListener(this);
		secondfolder.setOnTouchListener(this);
		thirdfolder.setOnTouchListener(this);
		fourthflder.setOnTouchListener(this);
		fifthfolder.setOnTouchListener(this);
		sixthfolder.setOnTouchListener(this); 
		
		// folders 7-10 exist only in landscape or on pads
		if((!isport)||(isPad)){
			if(sevenfolder!=null){
			sevenfolder.setOnTouchListener(this);
			eightfolder.setOnTouchListener(this);
			ninefolder.setOnTouchListener(this);
			tenfolder.setOnTouchListener(this);
			} 
	    }
			
		linearLayout6.setOnTouchListener(this);
		linearLayout56.setOnTouchListener(this);
		linearLayout66.setOnTouchListener(this);
		linearLayout76.setOnTouchListener(this);
		linearLayout86.setOnTouchListener(this);
		linearLayout96.setOnTouchListener(this);
		if((!isport) || (isPad)){
			if(linearLayout106!=null){
				linearLayout106.setOnTouchListener(this);
				linearLayout116.setOnTouchListener(this);
				linearLayout126.setOnTouchListener(this);
				linearLayout186.setOnTouchListener(this);
			}
		}   
		 
		listbtn = (Button)findViewById(R.id.listbtn);
		booklist = (Button)findViewById(R.id.button5);
		
		firsthSize = firstview.getHeight();
		firstWSize = firstview.getWidth();
		
		list.setVisibility(View.GONE);
		mGrid.setVisibility(View.VISIBLE);

		// Handler for key and touch events, separate from the bookshelf message handler below.
		mmHandler = new keyHandler();

		imgview41 = (ImageView) findViewById(R.id.imgview41);
		
		imgview42 = (ImageView) findViewById(R.id.imgview42);
		imgview43 = (ImageView) findViewById(R.id.imgview43);
		imgview44 = (ImageView) findViewById(R.id.imgview44);
		
		imgview45 = (ImageView) findViewById(R.id.imgview45);
		imgview46 = (ImageView) findViewById(R.id.imgview46);
		
		storeButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		
		closebtn.setOnClickListener(this);
		imageView3.setOnTouchListener(this);
		imageView13.setOnTouchListener(this);
		imageView14.setOnTouchListener(this);
		imageView15.setOnTouchListener(this);
		imageView16.setOnTouchListener(this);
		imageView17.setOnTouchListener(this);
		if((!isport)||(isPad)){
			if(imageView18!=null){
			imageView18.setOnTouchListener(this);
			imageView19.setOnTouchListener(this);
			imageView20.setOnTouchListener(this);
			imageView21.setOnTouchListener(this);
			}
		}
		
		firstfolder.setOnTouchListener(this);
		secondfolder.setOnTouchListener(this);
		thirdfolder.setOnTouchListener(this);
		fourthflder.setOnTouchListener(this);
		fifthfolder.setOnTouchListener(this);
		sixthfolder.setOnTouchListener(this); 
		
		createFolder.setOnTouchListener(this);
		
		if((!isport)||(isPad)){
			if(sevenfolder!=null){
			sevenfolder.setOnTouchListener(this);
			eightfolder.setOnTouchListener(this);
			ninefolder.setOnTouchListener(this);
			tenfolder.setOnTouchListener(this);
			} 
	    }
		  
		listbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ActBookshelf.this.onClickListButton();
			}
		});
		 
		booklist.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ActBookshelf.this.onClickBookButton();
			}
			
		});
		
		// Message codes: 3005 selects a book, 3044 is a long press, 3006 deletes a book, 3008 ends
		// the sort box and 9000 closes the thumbnail progress dialog. Any other code is ignored.
		mbookshelfhandler = new Handler() {
			public void handleMessage(Message msg) {
				
				switch (msg.what) {
				 	case 3005:	// select book item
						onSelectBookItem(msg.getData());					
						break;
				 	case 3044:	// long press
						onLongPress(msg.getData());					
						break;
					case 3006:	// delete book item
						onDeleteBookItem(msg.getData());
						break;	
					
					case 3008:	// sort box end
						hideSortBox();
						break;
					case 9000:	// thumbnail setup end
							dismissDialog(8005);						
							break;
					default:
							break;
				}
				super.handleMessage(msg);
			}
		};		
		
		// Must run after all views and handlers above are assigned, because these steps use them.
		initScreenDesign();
		doVerifyPhone_isQuit();
		initEditTextListener();
		
		
		Tutil.logc("ActBookshelf::onCreate()-End Loading", Calendar.getInstance());
		 // An empty folder table means first use. A single default folder numbered 1 is inserted
		 // with no last book, so selecting folder indexes below always has at least one row to
		 // match.
		 Cursor Folder_info_cursor = getFolderInfoData();
	 
		// create the default folder when none exists yet
		if(Folder_info_cursor.getCount()==0){
				 
				ContentValues cv = new ContentValues();
				cv.put("folder_no", "1");
				cv.put("folder_name", "내책장");
				cv.put("last_epub_num", "");
				getContentResolver().insert(Folder_info.BOOK_INFO_CONTENT_URI, cv);
		    }
		
	
		// Reopens folder delete mode if it was active when the screen was last left. Settings and
		// search are hidden and the completion button is shown. A phone in portrait uses the
		// three-column variants; every other case uses the Tab variants.
		if(deletstatus){
			settingButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
				folder_complete.setVisibility(View.VISIBLE);
				
				if((!isPad) && isport){
					imageViewSwitch(deletenumber);
					folderDelete(deletenumber);
				}else{
					imageViewSwitchTab(deletenumber);
					folderDeleteTab(deletenumber);
				}
			 
				// These flags record delete mode and which folder is being deleted, so later touch
				// handling acts on the same folder.
				deletecheck = deletenumber;
				folderdel = true;
				foldercompl = false;
				dupflag = true;
			}
		// Restores the saved folder selection after delete mode is set up, then reloads the book
		// data and builds the create-folder slot.
		selectFolder(selectnumber);
		
		refreshDb();
		
		createFolder();
		

		// The saved search word is put back only when it is non-empty; an empty default leaves the
		// field untouched.
		String word = preference.getString("search", "");
		if(word.length() > 0){
			medtbooksearch.setText(word);
		}
	}
	
	/**
	 * A device counts as a tablet only for the xlarge screen size, not for large.
	 */
	boolean isTablet(Context context) {
		int xlargeBit = 0x04; // value of the xlarge screen size flag
		Configuration config = context.getResources().getConfiguration();
		// Only bit 0x04 is tested. Small, normal and large sizes (1 to 3) never set it, and the
		// other screenLayout fields sit in higher bits.
		return ((config.screenLayout & xlargeBit) == xlargeBit);
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Logger.i("hwanju", "onCreate");

		st = new SearchTextThread();
		gd = new GestureDetector(this); // 제스쳐 생성

		mContext = this;

		Cursor Folder_info_cursor1 = getFolderInfoData();
		Folder_info_cursor1.close();

		Tutil.logc("ActBookshelf::onCreate()", Calendar.getInstance());

		mcontext = getBaseContext();

		setFullscreen();
		setContentView(R.layout.booklayout);

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		
		createFolder = (ViewGroup) inflater.inflate(R.layout.createfolder,
				null);
		// Fixed id given to the inflated create-folder view, which has no id from XML.
		createFolder.setId(10006);

		android.widget.LinearLayout.LayoutParams paramdummy = new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, (float) 1);
 
		
		paramdummy.gravity = Gravity.CENTER;
		// Margins are raw pixels and are not scaled by density.
		paramdummy.setMargins(40, 40, 0, 0); 
		
		createFolder.setLayoutParams(paramdummy);
		
		mAnim = AnimationUtils.loadAnimation(this, R.anim.bookmark_animation);
		complete = (Button) findViewById(R.id.button13);
		complete.setVisibility(View.GONE);

		Drawable NOIMG = getResources().getDrawable(R.drawable.noimage);

		noimgheight = NOIMG.getMinimumHeight();
		noimgwidth = NOIMG.getMinimumWidth();

		delete_btn = (Button) findViewById(R.id.delete_btn);
		settingButton = (ImageView) findViewById(R.id.button2);
		mtbThumb = (ToggleButton) findViewById(R.id.ToggleButtonThumb);
		mtbList = (ToggleButton) findViewById(R.id.ToggleButtonList);
		
		
		fullwidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		fullheight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();

		mAnim = AnimationUtils.loadAnimation(this, R.anim.bookmark_animation);

		btn_down = (Button) findViewById(R.id.btn_down);

		close_btn = (Button) findViewById(R.id.button4);
		closebtn = (ImageView) findViewById(R.id.button_close);
		open_btn = (Button) findViewById(R.id.button10);
		
		folderTitle = (TextView) findViewById(R.id.textView1);
		folder_complete = (Button) findViewById(R.id.button14);
		folder_complete.setVisibility(View.GONE);
		findViewById(R.id.imageView1).setOnClickListener(this);

		display = getWindowManager().getDefaultDisplay();

		metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		linearLayout4 = (LinearLayout) findViewById(R.id.linearLayout4);
		linearLayout13 = (LinearLayout) findViewById(R.id.linearLayout13);
		linearLayout15 = (LinearLayout) findViewById(R.id.linearLayout15);

		linearLayout6 = (LinearLayout) findViewById(R.id.linearLayout6);
		linearLayout54 = (LinearLayout) findViewById(R.id.linearLayout54);
		linearLayout131 = (LinearLayout) findViewById(R.id.linearLayout131);
		linearLayout151 = (LinearLayout) findViewById(R.id.linearLayout151);

		linearLayout56 = (LinearLayout) findViewById(R.id.linearLayout56);
		linearLayout64 = (LinearLayout) findViewById(R.id.linearLayout64);
		linearLayout132 = (LinearLayout) findViewById(R.id.linearLayout132);
		linearLayout152 = (LinearLayout) findViewById(R.id.linearLayout152);

		linearLayout66 = (LinearLayout) findViewById(R.id.linearLayout66);
		linearLayout74 = (LinearLayout) findViewById(R.id.linearLayout74);
		linearLayout133 = (LinearLayout) findViewById(R.id.linearLayout133);
		linearLayout153 = (LinearLayout) findViewById(R.id.linearLayout153);

		linearLayout76 = (LinearLayout) findViewById(R.id.linearLayout76);
		linearLayout84 = (LinearLayout) findViewById(R.id.linearLayout84);
		linearLayout134 = (LinearLayout) findViewById(R.id.linearLayout134);
		linearLayout154 = (LinearLayout) findViewById(R.id.linearLayout154);

		linearLayout86 = (LinearLayout) findViewById(R.id.linearLayout86);
		linearLayout94 = (LinearLayout) findViewById(R.id.linearLayout94);
		linearLayout135 = (LinearLayout) findViewById(R.id.linearLayout135);
		linearLayout155 = (LinearLayout) findViewById(R.id.linearLayout155);

		linearLayout96 = (LinearLayout) findViewById(R.id.linearLayout96);
		linearLayout104 = (LinearLayout) findViewById(R.id.linearLayout104);
		linearLayout136 = (LinearLayout) findViewById(R.id.linearLayout136);
		linearLayout156 = (LinearLayout) findViewById(R.id.linearLayout156);

		linearLayout106 = (LinearLayout) findViewById(R.id.linearLayout106);
		linearLayout114 = (LinearLayout) findViewById(R.id.linearLayout114);
		linearLayout137 = (LinearLayout) findViewById(R.id.linearLayout137);
		linearLayout157 = (LinearLayout) findViewById(R.id.linearLayout157);

		linearLayout116 = (LinearLayout) findViewById(R.id.linearLayout116);
		linearLayout124 = (LinearLayout) findViewById(R.id.linearLayout124);
		linearLayout138 = (LinearLayout) findViewById(R.id.linearLayout138);
		linearLayout158 = (LinearLayout) findViewById(R.id.linearLayout158);

		linearLayout126 = (LinearLayout) findViewById(R.id.linearLayout126);
		linearLayout194 = (LinearLayout) findViewById(R.id.linearLayout194);
		linearLayout139 = (LinearLayout) findViewById(R.id.linearLayout139);
		linearLayout159 = (LinearLayout) findViewById(R.id.linearLayout159);

		linearLayout186 = (LinearLayout) findViewById(R.id.linearLayout186);

		//tablet 세팅
		if (isTablet(this)) {
			isPad = true;
			isTab = true;
		}
		
		if (display.getHeight() > display.getWidth()) {// port

			if (isPad) {// 태블릿 세로
				isport = true;
				// screenbook_num is set only on tablets. On phones it keeps its default of 0.
				screenbook_num = 25;
				gridcolumn_num = 5;
			} else {
				isport = true;// 스마트폰 세로
				gridcolumn_num = 3;
			}

		} else {
			if (isPad) {// 태블릿 가로

				isport = false;
				gridcolumn_num = 7;
				screenbook_num = 28;
			} else {
				isport = false;// 스마트폰 가로

				gridcolumn_num = 6;

			}
		}
		
		mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// A device that is not a tablet but is at least 600 px wide is flagged as isTab and keeps
		// free rotation. Narrower phones are locked to portrait, so on them the landscape branch
		// above only applies until the lock takes effect.
		if (fullwidth >= 600 && !isPad){
			
			isTab = true;
		} else if (!isPad) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		Logger.i("hwanju", "init fullwidth    " + fullwidth);
		if(!isPad && isport){//phone port
			// Folder slot width is a fixed fraction of the screen: a third on a portrait phone, a
			// fifth otherwise. For example, 720 px portrait gives 240, and 1280 px landscape gives
			// 256. DragController is built with this value, so it must be computed first.
			folderwidth = fullwidth / 3;
			}
			else{//tablet and phone land
				folderwidth = fullwidth / 5;
		}
		
		Logger.i("hwanju", "create folderwidth    " + folderwidth);
		
		// Rows per list page: 9 on phones, 12 on tablets.
		list_number = 9;

		if (isPad)//tablet  
		{
			list_number = 12;
		}

		LinearLayoutSearchView = (LinearLayout) findViewById(R.id.LinearLayoutSearchView);
		medtbooksearch = (EditText) findViewById(R.id.EditTextBookSearch);

		// The drag controller is sized from the folder slot width and full screen height, and it
		// is told the display height separately.
		mDragController = new DragController(this, folderwidth, fullheight);
		mDragController.setDisplayHeigh(display.getHeight());
		DragLayer dragLayout = (DragLayer) findViewById(R.id.drag_layer);
		dragLayout.setDragController(mDragController);
		
		switchlayout = (LinearLayout) findViewById(R.id.linearLayout215);

		open_btn.setVisibility(View.GONE);

		button_search = (ImageView) findViewById(R.id.button_search);

		mInAnimationForward = AnimationUtils.loadAnimation(this,
				R.anim.left_in);
		mOutAnimationForward = AnimationUtils.loadAnimation(this,
				R.anim.left_out);
		mInAnimationBackward = AnimationUtils.loadAnimation(this,
				R.anim.right_in);
		mOutAnimationBackward = AnimationUtils.loadAnimation(this,
				R.anim.right_out);

		listSelect = (LinearLayout) findViewById(R.id.LinearLayout200);
		read = (Button) findViewById(R.id.BTN02);
		read.setSelected(true);
		download = (Button) findViewById(R.id.BTN03);
		title = (Button) findViewById(R.id.BTN04);

		read.setTextColor(getResources().getColor(R.color.shelf_title));
		download.setTextColor(getResources().getColor(R.color.shelf_list_title));
		title.setTextColor(getResources().getColor(R.color.shelf_list_title));

		listSelect.setVisibility(View.GONE);

		read.setOnClickListener(this);
		download.setOnClickListener(this);
		title.setOnClickListener(this);
		close_btn.setOnClickListener(this);
		delete_btn.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		btn_down.setOnClickListener(this);
		
		
		complete.setOnClickListener(this);
		rl = (RelativeLayout) findViewById(R.id.relativeLayout1);

		folder_complete.setOnClickListener(this);
		open_btn.setOnClickListener(this);

		mGrid = (GridView) findViewById(R.id.all_books_grid);
		mGrid.setFocusableInTouchMode(false);
		mGrid.setNumColumns(gridcolumn_num);

		list = (ListView) findViewById(R.id.List);

		selectFolder(1);
		
		
		
		mDragController.setScrollView(mGrid);
		mDragController.setMoveTarget(mGrid);

		mGrid.setOnItemClickListener(this);
		mGrid.setOnItemLongClickListener(this);

		tf = new Tpreference(this);
		initSortBox();

		// The first-launch dialog is shown once. The flag is committed before the dialog opens, so
		// it will not reappear even if the dialog is never dismissed.
		preference = getSharedPreferences("InterparkPref", 0);
		// the notice the splash got from the store, shown by the first-launch dialog
		notimessage = preference.getString("SERVER_MESSAGE", null);
		notiflag = preference.getBoolean("notification1", false);
		if (!notiflag) {
			SharedPreferences.Editor edit = preference.edit();
			edit.putBoolean("notification1", true);
			edit.commit();

			ActBookshelf.this.showDialog(10004);
		}

		imageView3 = (ImageView) findViewById(R.id.imageView3);
		imageView13 = (ImageView) findViewById(R.id.imageView13);
		imageView14 = (ImageView) findViewById(R.id.imageView14);
		imageView15 = (ImageView) findViewById(R.id.ImageView15);
		imageView16 = (ImageView) findViewById(R.id.ImageView16);
		imageView17 = (ImageView) findViewById(R.id.ImageView17);
		imageView18 = (ImageView) findViewById(R.id.imageView18);
		imageView19 = (ImageView) findViewById(R.id.imageView19);
		imageView20 = (ImageView) findViewById(R.id.imageView20);
		imageView21 = (ImageView) findViewById(R.id.ImageView21);

		storeButton = (Button) findViewById(R.id.button1);
		searchButton = (ImageView) findViewById(R.id.button3);

		LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayout19);
		ll.setOnTouchListener(this);

		storeButton = (Button) findViewById(R.id.button1);
		
		rl.measure(0, 0);
		topLayerHeight = rl.getMeasuredHeight();

		// measure(0, 0) gives only an unconstrained estimate before layout. This posted runnable
		// replaces topLayerHeight with the real height once the view has been laid out.
		rl.post(new Runnable() {
			public void run() {
				Logger.e("hwanju", "h2: " + rl.getHeight());
				topLayerHeight = rl.getHeight();
			}
		});

		firstScr = (LinearLayout) findViewById(R.id.linearLayout1);
		Logger.i("hwanju", "firstScr()   " + firstScr.getId());

		Logger.i("hwanju", "rl.getHeight()   " + rl.getHeight());

		firstScr.measure(0, 0);
		folderLayerHeight = firstScr.getMeasuredHeight();

		mGrid.setOnItemClickListener(this);
		mGrid.setOnItemLongClickListener(this);

		mViewSwitcher = (ViewSwitcher) findViewById(R.id.switcher);

		// Stepping to the next view and back leaves the switcher on its first child after focus
		// was requested.
		mViewSwitcher.getCurrentView().requestFocus();
		mViewSwitcher.showNext();
		mViewSwitcher.showPrevious();

		secondScr = (LinearLayout) findViewById(R.id.linearLayout20);

		firstfolder = (RelativeLayout) findViewById(R.id.r1);

		secondfolder = (RelativeLayout) findViewById(R.id.r2);
		thirdfolder = (RelativeLayout) findViewById(R.id.r3);
		fourthflder = (RelativeLayout) findViewById(R.id.r4);
		fifthfolder = (RelativeLayout) findViewById(R.id.r5);
		sixthfolder = (RelativeLayout) findViewById(R.id.r6);
		sevenfolder = (RelativeLayout) findViewById(R.id.r7);
		eightfolder = (RelativeLayout) findViewById(R.id.r8);
		ninefolder = (RelativeLayout) findViewById(R.id.r9);
		tenfolder = (RelativeLayout) findViewById(R.id.r10);

		firsttext = (TextView) findViewById(R.id.textview50);
		secondtext = (TextView) findViewById(R.id.textView51);
		thirdtext = (TextView) findViewById(R.id.textView52);
		fourthtext = (TextView) findViewById(R.id.textView53);
		fifthtext = (TextView) findViewById(R.id.textView54);
		sixthtext = (TextView) findViewById(R.id.textView55);
		seventext = (TextView) findViewById(R.id.textview56);
		eighttext = (TextView) findViewById(R.id.textView57);
		ninetext = (TextView) findViewById(R.id.textView58);
		tentext = (TextView) findViewById(R.id.textView59);

		firstview = (ImageView) findViewById(R.id.f1);
		secondview = (ImageView) findViewById(R.id.f2);
		thirdview = (ImageView) findViewById(R.id.f3);
		fourthview = (ImageView) findViewById(R.id.f4);
		fifthview = (ImageView) findViewById(R.id.f5);
		sixthview = (ImageView) findViewById(R.id.f6);
		sevenview = (ImageView) findViewById(R.id.f7);
		eightview = (ImageView) findViewById(R.id.f8);
		nineview = (ImageView) findViewById(R.id.f9);
		tenview = (ImageView) findViewById(R.id.f10);
		
		firstfolder.setOnTouchListener(this);
		secondfolder.setOnTouchListener(this);
		thirdfolder.setOnTouchListener(this);

		fourthflder.setOnTouchListener(this);
		fifthfolder.setOnTouchListener(this);
		sixthfolder.setOnTouchListener(this);

		// The layout variant that was inflated overrides the earlier tablet and orientation
		// detection: if it has no seventh folder slot, the screen is treated as a portrait phone.
		// Every later block guarded by "!isport || isPad" touches views 7 to 10, which exist only
		// in the wider layout, so this check must stay ahead of those blocks.
		if (sevenfolder == null) {
			isPad = false;
			isport = true;
		} else {
			isPad = true;
			isport = false;
		}

		if (!isport || isPad) {

			sevenfolder.setOnTouchListener(this);
			eightfolder.setOnTouchListener(this);
			ninefolder.setOnTouchListener(this);
			tenfolder.setOnTouchListener(this);

		}
		linearLayout6.setOnTouchListener(this);
		linearLayout56.setOnTouchListener(this);
		linearLayout66.setOnTouchListener(this);
		linearLayout76.setOnTouchListener(this);
		linearLayout86.setOnTouchListener(this);
		linearLayout96.setOnTouchListener(this);

		if (!isport || isPad) {

			linearLayout106.setOnTouchListener(this);
			linearLayout116.setOnTouchListener(this);
			linearLayout126.setOnTouchListener(this);
			linearLayout186.setOnTouchListener(this);
		}

		listbtn = (Button) findViewById(R.id.listbtn);
		booklist = (Button) findViewById(R.id.button5);

		// This runs before the first layout pass, so both sizes read here are normally 0.
		firsthSize = firstview.getHeight();
		firstWSize = firstview.getWidth();

		list.setVisibility(View.GONE);
		mGrid.setVisibility(View.VISIBLE);

		mmHandler = new keyHandler();

		imgview41 = (ImageView) findViewById(R.id.imgview41);
		imgview42 = (ImageView) findViewById(R.id.imgview42);
		imgview43 = (ImageView) findViewById(R.id.imgview43);
		imgview44 = (ImageView) findViewById(R.id.imgview44);
		imgview45 = (ImageView) findViewById(R.id.imgview45);
		imgview46 = (ImageView) findViewById(R.id.imgview46);

		storeButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		closebtn.setOnClickListener(this);
		button_search.setOnClickListener(this);

		imageView3.setOnTouchListener(this);
		imageView13.setOnTouchListener(this);
		imageView14.setOnTouchListener(this);
		imageView15.setOnTouchListener(this);

		imageView16.setOnTouchListener(this);
		imageView17.setOnTouchListener(this);

		if (!isport || isPad) {

			imageView18.setOnTouchListener(this);
			imageView19.setOnTouchListener(this);
			imageView20.setOnTouchListener(this);
			imageView21.setOnTouchListener(this);
		}
		firstfolder.setOnTouchListener(this);
		secondfolder.setOnTouchListener(this);
		thirdfolder.setOnTouchListener(this);
		fourthflder.setOnTouchListener(this);
		fifthfolder.setOnTouchListener(this);
		sixthfolder.setOnTouchListener(this);
		createFolder.setOnTouchListener(this);

		if (!isport || isPad) {

			sevenfolder.setOnTouchListener(this);
			eightfolder.setOnTouchListener(this);
			ninefolder.setOnTouchListener(this);
			tenfolder.setOnTouchListener(this);
		}

		listbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickListButton();
			}
		});

		booklist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickBookButton();
			}
		});
		
		
		
		mbookshelfhandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {

				switch (msg.what) {
					// Import of a file passed through the launching intent. The stored FileName is
					// "import_" plus the file name without its last extension. The book is
					// installed on a worker thread only when no row with that name exists yet,
					// with dialog 2222 shown while it runs.
					case 2222:// import file 
					Intent data = getIntent();
					Uri uri = data.getData();

					if (uri != null) {

						File ListPlayFile = new File(uri.getPath());

						pathname = ListPlayFile.getName();

						if (pathname != null) {

							importpath = ListPlayFile.getAbsolutePath();

							String sub_name = importpath.substring(importpath.lastIndexOf("/") + 1, importpath.length());
							String file_name = sub_name.substring(0, sub_name.lastIndexOf("."));

							Cursor cur = getContentResolver().query(Book.BOOK_CONTENT_URI, null, "FileName=?",
																	new String[] { "import_" + file_name }, null);
							int i = cur.getCount();

							cur.close();

							if (i <= 0) {
								Thread th = new Thread() {

									@Override
									public void run() {

										InstallSampleBook isb = new InstallSampleBook(ActBookshelf.this);
										isb.install(importpath);

										ActBookshelf.this.dismissDialog(2222);

										// Both fields are cleared only after the install finishes,
										// so they hold the current import for the whole run.
										pathname = null;

										importpath = null;
									}
								};

								ActBookshelf.this.showDialog(2222);
								th.start();
								break;
							}

						}
						// When a URI was present, this returns without reaching
						// super.handleMessage, whether the install started or the book already
						// existed.
						return;
					}
					break;
					case 3005:
					onSelectBookItem(msg.getData());
					break;
					case 3006:
					onDeleteBookItem(msg.getData());
					break;
					case 3008:
					hideSortBox();
					break;
					case 3044:
					onLongPress(msg.getData());
					break;
					// Message 9000 closes dialog 8005.
					case 9000:
					dismissDialog(8005);
					break;
					default:
					break;
				}

				super.handleMessage(msg);
			}
		};

		initScreenDesign();
		doVerifyPhone_isQuit();
		initEditTextListener();

		// Restores delete mode and an active search. The search view is opened before its text is
		// set, and delete mode is re-entered last.
		if (savedInstanceState != null) {
			int aaa = savedInstanceState.getInt("delete_status", 0);
			if (aaa == 0)
				mbdeletestatus = false;
			else
				mbdeletestatus = true;

			String word = savedInstanceState.getString("search_word");
			if (word != null) {
				onClickGlassButton(null);
				medtbooksearch.setText(word);
			}

			if (mbdeletestatus) {
				doSetDelete(true);
			}
		}

		Tutil.logc("ActBookshelf::onCreate()-End Loading",Calendar.getInstance());
		// When the folder table is empty, folder number 1 is inserted as the default. This must
		// happen before refreshDb and createFolder read the folders, and it matches the
		// selectFolder(1) call above.
		Cursor Folder_info_cursor = getFolderInfoData();
		if (Folder_info_cursor.getCount() == 0) {
	 		ContentValues cv = new ContentValues();
			cv.put("folder_no", "1");
			cv.put("folder_name", "내책장");
			cv.put("last_epub_num", ""); 

			getContentResolver().insert(
					Folder_info.BOOK_INFO_CONTENT_URI, cv);
		}
		
		Folder_info_cursor.close();
		
		refreshDb();
		
		createFolder();
		
		
		// The import is queued as message 2222 rather than run inline, so it is handled after
		// onCreate returns and the dialog can be shown on a created activity.
		Intent data = this.getIntent();


		if(data != null) {
		Uri uri = data.getData();

		if (uri != null) {
			mbookshelfhandler.sendEmptyMessage(2222);
		}
		}
		
	}

	public void drawFolder(float x, float y, String info, int folderwidth, int menuheight, int toplayerheight, int folderheight, int currentpage) {
		
		Logger.i("bookshelf", "****************************FOLDER_BOOKS param start*********************************");
		Logger.i("bookshelf", "x    " + x);
		Logger.i("bookshelf", "y    " + y);
		Logger.i("bookshelf", "info    " + info); //-> epub_num 
		Logger.i("bookshelf", "width    " + folderwidth);
		Logger.i("bookshelf", "height    " + menuheight);
		Logger.i("bookshelf", "toplayerheight    " + toplayerheight);
		Logger.i("bookshelf", "folderheight    " + folderheight);
		Logger.i("bookshelf", "currentpage    " + currentpage);
		Logger.i("bookshelf", "****************************FOLDER_BOOKS param end*********************************");
		this.currentpage = currentpage;
		this.folderwidth = folderwidth;
		// Only drops inside the folder strip, between the top layer and its bottom edge, are
		// handled; anything above or below is ignored.
		if (y < folderheight + toplayerheight && y > toplayerheight) {
			// A portrait phone shows 3 folder slots per page; every other layout shows 5.
			if (isport == true && isPad == false) {
				// Bounds are strict, so an x exactly on a slot edge matches no branch and
				// tempwhichFolder keeps its previous value.
				if (0 < x && x < this.folderwidth) {
					tempwhichFolder = 1;
				}else if (this.folderwidth < x && x < this.folderwidth * 2) {
					tempwhichFolder = 2;
				}else if (this.folderwidth * 2 < x && x < this.folderwidth * 3) {
					tempwhichFolder = 3;
				}

				// Page-relative slot to absolute folder number, e.g. page 2, slot 3 gives
				// (2-1)*3+3 = 6.
				if (currentpage == 1) {
					whichFolder = tempwhichFolder;
				}else {
					whichFolder = (currentpage-1) * 3 + tempwhichFolder;
				}
				Logger.i("bookshelf", "currentpage     " + currentpage);

				// Folder 1 never accepts dropped books.
				if (whichFolder == 1) {
					return;
				}
				Logger.i("bookshelf", "whichFolder~~~~~~~~~~~~~2\t\t\t" + whichFolder);
			}else {
				Logger.i("bookshelf", "++++++++++++++++++++++++++++++++++++++++++++pad+++++++++++++++++++++++++++++++++++++");
				Logger.i("bookshelf", "folderwidth" + this.folderwidth);
				Logger.i("bookshelf", "x" + x);
				if (0 < x && x < this.folderwidth) {
					tempwhichFolder = 1;
				}else if (this.folderwidth < x && x < this.folderwidth * 2) {
					tempwhichFolder = 2;
				}else if (this.folderwidth * 2 < x && x < this.folderwidth * 3) {
					tempwhichFolder = 3;
				}else if (this.folderwidth * 3 < x && x < this.folderwidth * 4) {
					tempwhichFolder = 4;
				}else if (this.folderwidth * 4 < x && x < this.folderwidth * 5) {
					tempwhichFolder = 5;
				}

				if (currentpage == 1) {
					whichFolder = tempwhichFolder;
				}else {
					// Five slots per page, e.g. page 3, slot 2 gives (3-1)*5+2 = 12.
					whichFolder = (currentpage-1) * 5 + tempwhichFolder;
				}
				Logger.i("bookshelf", "currentpage     " + currentpage);
				if (whichFolder == 1) {
					return;
				}
				Logger.i("bookshelf", "whichFolder~~~~~~~~~~~~~1\t\t\t" + whichFolder);
			}
			strwhichFolder = String.valueOf(whichFolder);

			Logger.i("bookshelf", "whichFolder    " + whichFolder);
			Logger.i("bookshelf", "selectedBook    " + selectedBook);
			Logger.i("bookshelf", "strwhichFolder    " + strwhichFolder);

			boolean			isExist = false;
			// The slot must map to an existing Folderinfo entry, and that list ends with the
			// new-folder placeholder. Each half of the condition applies only to its own layout.
			if (  (isPad == true || ((currentpage-1) * 3 + tempwhichFolder-1) < Folderinfo.size()) && 
					(isPad == false || ((currentpage-1) * 5 + tempwhichFolder-1) < Folderinfo.size()) ) {
				ContentResolver contentResolver = getContentResolver();
				// A book already in the target folder is not added twice; the duplicate case shows
				// dialog 10006 instead.
				Cursor tempcur = contentResolver.query(Folder_books.BOOK_INFO_CONTENT_URI, null, "folder_id=? and epub_num=?", new String[] {strwhichFolder, info}, null);
				if (tempcur.getCount() > 0) {
					isExist = true;
				}
				tempcur.close();
				if (isExist == false) {
					ContentValues cv_folder = new ContentValues();
					// The dropped book becomes the folder's last_epub_num.
					cv_folder.put("last_epub_num", info);
					contentResolver.update(Folder_info.BOOK_INFO_CONTENT_URI, cv_folder, "folder_no=?", new String[] { strwhichFolder });

					// Every existing entry's oder goes up by one so the new book can take position
					// 1 at the front.
					String sort = "FOLDER_BOOKS.oder DESC";
					Cursor cur = contentResolver.query(Folder_books.BOOK_INFO_CONTENT_URI, null, "folder_id=?", new String[] { strwhichFolder }, sort);
					ContentValues cv_update = new ContentValues();
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						int folderindex = cur.getColumnIndex("oder");
						int nameindex = cur.getColumnIndex("epub_num");
						int	tempd	= cur.getInt(folderindex);
						String tempn = cur.getString(nameindex);

						cv_update.put("oder", tempd + 1);
						contentResolver.update(Folder_books.BOOK_INFO_CONTENT_URI, cv_update,
								"folder_id=? and epub_num=?",
								new String[] {String.valueOf(strwhichFolder), tempn});
						cur.moveToNext();
					}
					ContentValues cv = new ContentValues();
					cv.put("epub_num", info);
					Logger.i("bookshelf", "info.filename" + info);
					cv.put("oder", 1);
					TimageProcess tp = new TimageProcess();
					tp.getImage("/mnt/sdcard//interparkbiscuit/.nomedia/Books/" + info + "/cover.jpg");
					Logger.i("bookshelf", "folderwidth     " + this.folderwidth);
					Logger.i("bookshelf", "currentpage!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + currentpage);
					Logger.i("bookshelf", "whichFolder!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + whichFolder);
					Logger.i("bookshelf", "tempwhichFolder!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + tempwhichFolder);
					// The absolute folder number is stored, while the name comes from the
					// page-relative index into Folderinfo.
					cv.put("folder_id", whichFolder);
					for (int i=0 ; i < Folderinfo.size() ; i++) {
						Logger.i("bookshelf", "Folderinfo.get(i)   " + String.valueOf(Folderinfo.get(i)));
					}
					if (isPad == false && isport == true) {
						cv.put("folder_name", Folderinfo.get((currentpage-1) * 3 + tempwhichFolder-1).get("folder_name").toString());
					}else {
						cv.put("folder_name", Folderinfo.get((currentpage-1) * 5 + tempwhichFolder-1).get("folder_name").toString());
					}
					// A 12-digit timestamp, e.g. 2:05:09 pm on 3 March 2012 becomes
					// "120303140509".
					SimpleDateFormat formater = new SimpleDateFormat("yyMMddHHmmss", Locale.KOREA);
					Date now = new Date();
					String time = formater.format(now);
					Logger.i("bookshelf", "time" + time);

					cv.put("edit_date", time);

					Uri result =contentResolver.insert(Folder_books.BOOK_INFO_CONTENT_URI, cv);
					Logger.i("bookshelf", "result    " + result);
					// The database is reloaded before the folders are redrawn, so the new book
					// shows up in its folder.
					refreshDb();
					createFolder();
				}else {
					showDialog(10006);
				}
			}
		}
	}

	/**
	 * Builds one map per folder_info row, then adds a trailing "새폴더" entry for creating a folder.
	 */
	public ArrayList<HashMap<String, Object>> getFolder_info_Content(Cursor c) {
		Logger.i("bookshelf", "**************************************getFolder_info_Content***************************************");

		ArrayList<HashMap<String, Object>> tempArray = new ArrayList<HashMap<String, Object>>();

		Logger.i("bookshelf", "c.getCount()     " + c.getCount());

		c.moveToFirst();
		while (!c.isAfterLast()) {
			HashMap<String, Object> hm = new HashMap<String, Object>();

			int folder_no_index        = c.getColumnIndex("folder_no");
			int folder_name_index    = c.getColumnIndex("folder_name");
			int last_epub_num_index    = c.getColumnIndex("last_epub_num");
			hm.put("folder_no", c.getString(folder_no_index));
			hm.put("folder_name", c.getString(folder_name_index));
			hm.put("last_epub_num", c.getString(last_epub_num_index));
			tempArray.add(hm);
			c.moveToNext();
		}

		// 새 폴더 자리를 마지막에 추가
		if (tempArray.size() <= c.getCount()) {
			HashMap<String, Object>	hmnew	= new HashMap<String, Object>();

			// folder_no is an Integer here (count + 1, e.g. 4 when there are 3 rows), while
			// entries read from the cursor hold Strings.
			hmnew.put("folder_no", c.getCount() + 1);
			hmnew.put("folder_name", "새폴더");
			hmnew.put("last_epub_num", "");
			tempArray.add(hmnew);
		}

		Logger.i("bookshelf", "tempArray.size()" + tempArray.size());
		for (int i = 0 ;i<tempArray.size() ; i++) {
			Logger.i("bookshelf", "tempArraytempArraytempArray" + String.valueOf(tempArray.get(i)));
		}
		return tempArray;
	}

	/**
	 * Copies every folder_books row into a map. All values are read as Strings, including oder.
	 */
	public ArrayList<HashMap<String, Object>> getFolder_Books_Content(Cursor c) {

		ArrayList<HashMap<String, Object>> tempArray = new ArrayList<HashMap<String, Object>>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			HashMap<String, Object> hm = new HashMap<String, Object>();

			int folder_id_index        = c.getColumnIndex("folder_id");
			int epub_num                = c.getColumnIndex("epub_num");
			int folder_name_index    = c.getColumnIndex("folder_name");
			int oder_index                = c.getColumnIndex("oder");
			int edit_date_index            = c.getColumnIndex("edit_date");

			hm.put("folder_id", c.getString(folder_id_index));
			hm.put("epub_num", c.getString(epub_num));
			hm.put("folder_name", c.getString(folder_name_index));
			hm.put("oder", c.getString(oder_index));
			hm.put("edit_date", c.getString(edit_date_index));
			tempArray.add(hm);
			c.moveToNext();
		}

		return tempArray;
	}

	public void onClickDialogMessageClose(View v) {
		// The view's tag holds the dialog id; views without a tag are ignored.
		Integer		i	= (Integer) v.getTag();

		if (i != null) {
			dismissDialog(i);
			// The dialog is removed as well as dismissed, so it is built fresh the next time it is
			// shown.
			removeDialog(i);
		}
	}

	private void getBookData(String selection, String[] arg, String sort) {
		// managedQuery ties the cursor's lifecycle to this Activity, so the caller does not close
		// it.
		c = managedQuery(Book.BOOK_CONTENT_URI, null, selection, arg, sort);
		Logger.i("bookshelf", "c.getCount()        " + c.getCount());
	}

	private Cursor	getFolderInfoData() {
		Logger.i("bookshelf", "****************************************getFolderInfoData**********************************************");
		// The caller owns the returned cursor and must close it.
		Cursor cur = getContentResolver().query(Folder_info.BOOK_INFO_CONTENT_URI, null, null, null, null);
		return cur;
	}

	private Cursor	getFolderBooksData() {
		Logger.i("bookshelf", "****************************************getFolderBooksData**********************************************");
		// The caller owns the returned cursor and must close it.
		Cursor cur = getContentResolver().query(Folder_books.BOOK_INFO_CONTENT_URI, null, null, null, null);
		return cur;
	}

	/**
	 * Highlights the folder tab for the given number: sets the edit background on its
	 * layout, colors the tab texts and shows only the matching indicator image.
	 * Numbers 11 to 15 style the same tabs as 1 to 5.
	 */
	public void folderDeleteTab(int i) {
		// Any number outside 1 to 15, including zero or a negative value, matches no branch and
		// leaves every view unchanged. Callers should not rely on this method to reset the tabs.
		if (i == 1) {
			// Only the chosen layout gets the edit background. No branch restores the other
			// layouts. After two calls with different numbers, both layouts keep the edit drawable
			// until something else resets them.
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			// getResources().getColor(int) is deprecated from API 23 but still returns the
			// resolved color. Switching to ContextCompat.getColor would keep the same result.
			firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			// The visibility of every indicator is written here, not just the one being shown.
			// This lets the method be called repeatedly without tracking which indicator was
			// visible before.
			imageView3.setVisibility(View.VISIBLE);
			// GONE, rather than INVISIBLE, removes the hidden indicators from layout. The tab row
			// can therefore shift when a different indicator becomes visible.
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 2) {
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.VISIBLE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 3) {
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.VISIBLE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 4) {
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.VISIBLE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 5) {
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.VISIBLE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 6) {
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.VISIBLE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 7) {
			linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.shelf_text));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.VISIBLE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 8) {
			linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.shelf_text));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.VISIBLE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 9) {
			// This branch styles the ninth layout and shows imageView20. The label colors set
			// below are exactly as written and should be checked against the intended tab before
			// this block is merged into a loop.
			linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.shelf_text));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.VISIBLE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 10) {
			// This branch styles the tenth layout and shows imageView21. As with the ninth branch,
			// its label colors are set exactly as written, which matters if the blocks are
			// refactored into a shared table.
			linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.shelf_text));
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.VISIBLE);
		} else if (i == 11) {
			// From here on, the numbers 11 to 15 write the same background, colors and visibility
			// as 1 to 5. A table-driven rewrite can map them with ((i - 1) % 10) + 1 only for this
			// range. For example, 11 maps to 1 and 15 maps to 5. There are no branches for 16 to
			// 20.
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			imageView3.setVisibility(View.VISIBLE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 12) {
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.VISIBLE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 13) {
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.VISIBLE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 14) {
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.VISIBLE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 15) {
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.VISIBLE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		}
	}

    /**
     * Hides the folder tab icons, resets the tab label colors and backgrounds,
     * then highlights the tab for the given folder number (11-15 reuse the first five tabs).
     */
    public void folderDeleteTab1(int num) {
        // All ten icons are hidden on every call, whatever num is, and none are shown again in
        // this method.
        imageView3.setVisibility(View.GONE);
        imageView13.setVisibility(View.GONE);
        imageView14.setVisibility(View.GONE);
        imageView15.setVisibility(View.GONE);
        imageView16.setVisibility(View.GONE);
        imageView17.setVisibility(View.GONE);
        imageView18.setVisibility(View.GONE);
        imageView19.setVisibility(View.GONE);
        imageView20.setVisibility(View.GONE);
        imageView21.setVisibility(View.GONE);

        // Every label goes back to white_gray, and no label gets a different color here, so label
        // color never shows which tab is selected.
        firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        secondtext.setTextColor(getResources().getColor(R.color.white_gray));
        thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
        fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
        fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
        sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
        seventext.setTextColor(getResources().getColor(R.color.white_gray));
        eighttext.setTextColor(getResources().getColor(R.color.white_gray));
        ninetext.setTextColor(getResources().getColor(R.color.white_gray));
        tentext.setTextColor(getResources().getColor(R.color.white_gray));


        // Resetting all ten backgrounds first leaves at most one tab lit after the branch below.
        // Highlighting without this reset would keep the previous tab lit as well.
        linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));

        // A num outside 1 to 15, such as 0, 16 or a negative value, matches no branch and leaves
        // every tab plain.
        if (num == 1) {
            linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 2) {
            linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 3) {
            linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 4) {
            linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 5) {
            linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 6) {
            linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 7) {
            linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 8) {
            linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 9) {
            linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 10) {
            linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 11) {
            // From here, numbers 11 to 15 light the same tabs as 1 to 5. For example, 12 lights
            // linearLayout56, just as 2 does, and 15 lights linearLayout86, just as 5 does. No
            // number lights tabs 6 to 10 a second time.
            linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 12) {
            linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 13) {
            linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 14) {
            linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 15) {
            linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }

    }
    
    // Highlights the selected folder tab in delete mode; tabs 11-15 behave like tabs 1-5.
    public void folderDeleteSelectTab(int tabNumber) {
    	
    	// Every branch repeats the same three steps for one index. First it sets folder_b_edit_ok
    	// on that tab's container. Then it recolours all ten labels. Last it shows that tab's
    	// marker and hides the other nine. A tabNumber outside 1 to 15, including 0 and negative
    	// values, matches no branch, so nothing changes. All thirty view fields must already be
    	// bound before this is called, or the first access throws a NullPointerException.
    	if(tabNumber == 1) {
    		// Only the chosen container's background is set. The other nine containers keep
    		// whatever background they already had. If a different tab was marked before, its
    		// folder_b_edit_ok background stays until other code replaces it.
    		linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		// All ten labels are recoloured on every call, not only the old and new ones. So the
    		// label colours depend only on tabNumber, not on which tab was chosen before.
    		firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			// All ten markers are set on every call for the same reason, which leaves exactly one
			// visible however many times the selection changes.
			imageView3.setVisibility(View.VISIBLE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 2) {
    		// Tab 2: container linearLayout56, label secondtext, marker imageView13.
    		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.VISIBLE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 3) {
    		// Tab 3: container linearLayout66, label thirdtext, marker imageView14.
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.VISIBLE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 4) {
    		// Tab 4: container linearLayout76, label fourthtext, marker imageView15.
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.VISIBLE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 5) {
    		// Tab 5: container linearLayout86, label fifthtext, marker imageView16.
    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.VISIBLE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 6) {
    		// Tab 6: container linearLayout96, label sixthtext, marker imageView17. Tabs 6 to 10
    		// have no second index; only 11 to 15 fold back onto 1 to 5.
    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.VISIBLE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 7) {
    		// Tab 7: container linearLayout106, label seventext, marker imageView18.
    		linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.shelf_text));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.VISIBLE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 8) {
    		// Tab 8: container linearLayout116, label eighttext, marker imageView19.
    		linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.shelf_text));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.VISIBLE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 9) {
    		// Tab 9: container linearLayout126, label ninetext, marker imageView20.
    		linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.shelf_text));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.VISIBLE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 10) {
    		// Tab 10, the last real tab: container linearLayout186, label tentext, marker
    		// imageView21.
    		linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.shelf_text));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.VISIBLE);
    	}
    	else if(tabNumber == 11) {
    		// Indexes 11 to 15 repeat the views of tabs 1 to 5 exactly. For example, 11 gives the
    		// same result as 1 and 15 the same as 5. Any change made to one of a pair has to be
    		// made to its twin too, or the two indexes will stop matching.
    		linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.VISIBLE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 12) {
    		// Same views and colours as tab 2.
    		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.VISIBLE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 13) {
    		// Same views and colours as tab 3.
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.VISIBLE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 14) {
    		// Same views and colours as tab 4.
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.VISIBLE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 15) {
    		// Same views and colours as tab 5. No index above 15 is handled, so 16 and higher
    		// leave the screen unchanged.
    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.VISIBLE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
 }

// Sets the background and text colours of the folder panels and toggles the
// delete indicator images so that only the chosen folder appears highlighted.
public void folderDelete(int num){
        	
        	// The first panel pairs linearLayout6, firsttext and imageView3. This is the only
        	// branch where imageView3 is made VISIBLE. Every other panel shows one of imageView13
        	// to imageView17 instead.
        	if(num==1){
        		imageView3.setVisibility(View.VISIBLE);
        		// Only the chosen panel's background is assigned. The other five layouts keep
        		// whatever background they already had.
        		linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			// The text colours follow a fixed rule: exactly one label gets shelf_text and the
    			// other five get white_gray. When adding a panel, a new branch must set all six
    			// labels. Otherwise a colour from an earlier call could stay on the screen.
    			firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			// GONE removes the view from layout rather than just hiding it, so the row width
    			// can change between calls. All five non-chosen indicators are set explicitly, so
    			// only one indicator is ever showing after a matched call.
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==2){
        		
        		// The second panel pairs linearLayout56, secondtext and imageView13.
        		imageView3.setVisibility(View.GONE);
        		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    			secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			// The indicator-to-panel mapping is offset: panel two uses imageView13, panel
    			// three imageView14, and so on up to panel six with imageView17.
    			imageView13.setVisibility(View.VISIBLE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==3){
        		// The third panel pairs linearLayout66, thirdtext and imageView14. From here on,
        		// the imageView3 call comes after the text colours. The order of these calls does
        		// not matter because they touch independent views.
        		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			imageView3.setVisibility(View.GONE);
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.VISIBLE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==4){
        		// The fourth panel pairs linearLayout76, fourthtext and imageView15.
        		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			imageView3.setVisibility(View.GONE);
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.VISIBLE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==5){
        		// The fifth panel pairs linearLayout86, fifthtext and imageView16.
        		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.shelf_text));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			imageView3.setVisibility(View.GONE);
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.VISIBLE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==6){
        		// The sixth panel pairs linearLayout96, sixthtext and imageView17. This is the
        		// last distinct layout; from num 7 onwards the branches reuse the same six
        		// combinations.
        		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.shelf_text));
    			imageView3.setVisibility(View.GONE);
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.VISIBLE);
        	}else if(num==7){
        		// Same visual result as num 1. The colour and visibility calls are identical, so
        		// changing the look of the first panel means editing this branch, the num 1 branch
        		// and the num 13 branch together.
        		linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			imageView3.setVisibility(View.VISIBLE);
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==8){
        		// Same result as num 2, and must be kept in step with the num 2 and num 14
        		// branches.
        		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.VISIBLE);
        		imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==9){
        		// Same result as num 3, and must be kept in step with the num 3 and num 15
        		// branches.
        		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
        		thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.GONE);
        		imageView14.setVisibility(View.VISIBLE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==10){
        		// Same result as num 4. Only 4 and 10 reach the fourth panel.
        		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
        		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.GONE);
        		imageView14.setVisibility(View.GONE);
        		imageView15.setVisibility(View.VISIBLE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==11){
        		// Same result as num 5. Only 5 and 11 reach the fifth panel.
        		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
        		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fifthtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.GONE);
        		imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.VISIBLE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==12){
        		// Same result as num 6. Only 6 and 12 reach the sixth panel.
        		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
        		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		sixthtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.GONE);
        		imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.VISIBLE);
        	}else if(num==13){
        		// Same result as num 1 and 7. This is the third cycle of six, which stops after
        		// the third panel, so 16, 17 and 18 have no branch.
        		linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			imageView3.setVisibility(View.VISIBLE);
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==14){
        		// Same result as num 2 and 8.
        		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.VISIBLE);
        		imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==15){
        		// Same result as num 3 and 9. This is the highest value handled, and anything
        		// larger is ignored without error.
        		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
        		thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.GONE);
        		imageView14.setVisibility(View.VISIBLE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}
}
	
	// Positions 1..15 map onto the six folder slots in turn (1, 7 and 13 are the first slot, and so on).
	public void folderDeleteselect(int position)
	{
		// Only 1 to 15 are handled, and 4, 5 and 6 pair with just one later value each (10, 11,
		// 12). Any other position, such as 0, 16 or a negative one, falls through every branch and
		// changes nothing.
		if( position==1 || position==7 || position==13)
		{
			imageView3.setVisibility(View.VISIBLE);
			// Only the chosen slot's background is set here. The other five keep whatever
			// background they already had, so a slot marked in an earlier call stays marked until
			// folderDelete1 reassigns all six.
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
			firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
		}
		else if( position==2 || position==8 || position==14)
		{
			imageView3.setVisibility(View.GONE);
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			imageView13.setVisibility(View.VISIBLE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
		}
		else if( position==3 || position==9 || position==15)
		{
			imageView3.setVisibility(View.GONE);
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.VISIBLE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
		}
		else if( position==4 || position==10)
		{
			imageView3.setVisibility(View.GONE);
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));			
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.VISIBLE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
		}
		else if( position==5 || position==11)
		{
			imageView3.setVisibility(View.GONE);
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			fifthtext.setTextColor(getResources().getColor(R.color.shelf_text));			
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.VISIBLE);
			imageView17.setVisibility(View.GONE);
		}
		else if( position==6 || position==12)
		{
			imageView3.setVisibility(View.GONE);
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			sixthtext.setTextColor(getResources().getColor(R.color.shelf_text));			
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Hides every slot marker and greys every label, but leaves all six backgrounds as they are.
	 * Any folder_b_edit_ok background set by folderDeleteselect therefore stays until
	 * folderDelete1 runs.
	 */
	public void folderDelete()
	{
		imageView3.setVisibility(View.GONE);
		imageView13.setVisibility(View.GONE);
		imageView14.setVisibility(View.GONE);
		imageView15.setVisibility(View.GONE);
		imageView16.setVisibility(View.GONE);
		imageView17.setVisibility(View.GONE);
		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));			
	}
	
	/**
	 * Clears the markers and label colours the same way folderDelete does. It then gives every
	 * slot a background, exactly one folder_b_on and five folder_b, picking the lit slot by
	 * position % 6. Unlike folderDeleteselect, this covers any non-negative position, not just 1
	 * to 15.
	 */
	public void folderDelete1(int position)
	{
		// The clearing runs before the background branch and does not depend on it, so the markers
		// and label colours are reset even when no branch below matches.
		imageView3.setVisibility(View.GONE);
		imageView13.setVisibility(View.GONE);
		imageView14.setVisibility(View.GONE);
		imageView15.setVisibility(View.GONE);
		imageView16.setVisibility(View.GONE);
		imageView17.setVisibility(View.GONE);
		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
		
		// Java's % keeps the sign of the dividend, so a negative position other than a multiple of
		// 6 matches no branch and leaves every background unchanged, while the markers and colours
		// above are still cleared. For example, 8 % 6 = 2 selects linearLayout56 and -3 % 6 = -3
		// selects nothing.
		if( position%6 == 1 )
		{
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
		}
		else if( position%6 == 2 )
		{
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
		}
		else if( position%6 == 3 )
		{
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
		}
		else if( position%6 == 4 )
		{
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
		}
		else if( position%6 == 5 )
		{
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
		}
		else if( position%6 == 0 )
		{
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
		}
	}

	/**
	 * Hides the ten tab-layout marks, imageView3 and imageView13 to imageView21, and greys all ten
	 * tab labels. It is used when no delete target is on the current page.
	 */
	public void folderDeleteTab(){

		imageView3.setVisibility(View.GONE);
		imageView13.setVisibility(View.GONE);
		imageView14.setVisibility(View.GONE);
		imageView15.setVisibility(View.GONE);
		imageView16.setVisibility(View.GONE);
		imageView17.setVisibility(View.GONE);
		imageView18.setVisibility(View.GONE);
		imageView19.setVisibility(View.GONE);
		imageView20.setVisibility(View.GONE);
		imageView21.setVisibility(View.GONE);

		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
		seventext.setTextColor(getResources().getColor(R.color.white_gray));
		eighttext.setTextColor(getResources().getColor(R.color.white_gray));
		ninetext.setTextColor(getResources().getColor(R.color.white_gray));
		tentext.setTextColor(getResources().getColor(R.color.white_gray));
	}


	// Reloads folder data and updates each folder's last_epub_num to the epub of its last book.
	public void refreshDb(){

		// This cursor is opened and closed right away, and its rows are never read.
		Cursor Folder_info_cursor1 = getFolderInfoData();
		Folder_info_cursor1.close();

		Folderinfo = new ArrayList<HashMap<String,Object>>();
		FolderBooks = new ArrayList<HashMap<String,Object>>();
		Folderinfo.clear();
		FolderBooks.clear();
		Cursor Folder_info_cursor = getFolderInfoData();

		Folderinfo = getFolder_info_Content(Folder_info_cursor);
		Cursor folder_Book_cursor = getFolderBooksData();

		FolderBooks = getFolder_Books_Content(folder_Book_cursor);
		ContentValues cv;


		int foldernoindex;


		for(int i =0;i<Folderinfo.size();i++){



			String tempFolderno = Folderinfo.get(i).get("folder_no").toString();
			String sort = "FOLDER_BOOKS.oder DESC";


			// Rows come sorted by the "oder" column in descending order, so moveToLast lands on
			// the book with the smallest order value, and that book's epub_num becomes the
			// folder's last_epub_num.
			Cursor cur1 = ActBookshelf.this.getContentResolver().query(
					 Folder_books.BOOK_INFO_CONTENT_URI, null,
					"folder_id=?", new String[]{tempFolderno},
					sort);

			// A folder with no books gives an empty cursor, moveToLast returns false, and its
			// last_epub_num is left unchanged.
			if (cur1.moveToLast()) {

				foldernoindex = cur1.getColumnIndex("epub_num");

				String tempEpub = cur1.getString(foldernoindex);

				if(Folderinfo.get(i)!=null){
					// A null epub_num on the chosen book leaves the folder untouched rather than
					// writing null into last_epub_num.
					if(tempEpub!=null){

						// The update is written only when the stored value differs, so folders
						// that already match cost no write. A null last_epub_num in the folder map
						// would throw here, because toString is called on it.
						if(!Folderinfo.get(i).get("last_epub_num").toString().equals(tempEpub)){

							String folder_no = Folderinfo.get(i).get("folder_no").toString();



							cv = new ContentValues();

							cv.put("last_epub_num", tempEpub);

							// The update is keyed by folder_no, the same value used as folder_id
							// in the query above, so each folder's row is matched to its own
							// books.
							ActBookshelf.this.getContentResolver().update(
									Folder_info.BOOK_INFO_CONTENT_URI, cv,
									"folder_no=?", new String[] {folder_no});


						}
					}

				}

			}
			// Closed on every pass, including for empty folders, so one cursor is not left open
			// for each folder.
			cur1.close();

		}
		// These are cleared and read again after the loop because the updates above changed
		// last_epub_num; without the reload, Folderinfo would still hold the values from before
		// the update.
		Folderinfo.clear();
		FolderBooks.clear();
		Cursor info_cursor= getFolderInfoData();


		Folderinfo = getFolder_info_Content(info_cursor);
		Cursor Book_cursor = getFolderBooksData();

		FolderBooks = getFolder_Books_Content(Book_cursor);

	
	}
	/**
	 * Shows the first tot page dots and hides the rest, then marks dot number current (counted
	 * from 1) with rolling_now and every other visible dot with rolling_on. For example, tot=3 and
	 * current=2 shows dots 1 to 3, with the middle one marked. If tot is outside 1 to 6, nothing
	 * changes. If current is outside 1 to tot, visibility is set but every dot keeps its old
	 * image.
	 */
	public void screenCount(int tot, int current) {

		if (tot == 1) {
			imgview41.setVisibility(View.VISIBLE);
			imgview42.setVisibility(View.GONE);
			imgview43.setVisibility(View.GONE);
			imgview44.setVisibility(View.GONE);
			imgview45.setVisibility(View.GONE);
			imgview46.setVisibility(View.GONE);
			imgview41.setImageDrawable(getResources().getDrawable(
					R.drawable.rolling_now));

		} else if (tot == 2) {

			imgview41.setVisibility(View.VISIBLE);
			imgview42.setVisibility(View.VISIBLE);
			imgview43.setVisibility(View.GONE);
			imgview44.setVisibility(View.GONE);
			imgview45.setVisibility(View.GONE);
			imgview46.setVisibility(View.GONE);
			if (current == 1) {

				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 2) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
			}
		} else if (tot == 3) {

			imgview41.setVisibility(View.VISIBLE);
			imgview42.setVisibility(View.VISIBLE);
			imgview43.setVisibility(View.VISIBLE);
			imgview44.setVisibility(View.GONE);
			imgview45.setVisibility(View.GONE);
			imgview46.setVisibility(View.GONE);
			if (current == 1) {

				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 2) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 3) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
			}
		} else if (tot == 4) {

			imgview41.setVisibility(View.VISIBLE);
			imgview42.setVisibility(View.VISIBLE);
			imgview43.setVisibility(View.VISIBLE);
			imgview44.setVisibility(View.VISIBLE);
			imgview45.setVisibility(View.GONE);
			imgview46.setVisibility(View.GONE);
			if (current == 1) {

				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 2) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 3) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 4) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
			}
		} else if (tot == 5) {

			imgview41.setVisibility(View.VISIBLE);
			imgview42.setVisibility(View.VISIBLE);
			imgview43.setVisibility(View.VISIBLE);
			imgview44.setVisibility(View.VISIBLE);
			imgview45.setVisibility(View.VISIBLE);
			imgview46.setVisibility(View.GONE);
			if (current == 1) {

				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 2) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 3) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 4) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 5) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
			}
		} else if (tot == 6) {

			imgview41.setVisibility(View.VISIBLE);
			imgview42.setVisibility(View.VISIBLE);
			imgview43.setVisibility(View.VISIBLE);
			imgview44.setVisibility(View.VISIBLE);
			imgview45.setVisibility(View.VISIBLE);
			imgview46.setVisibility(View.VISIBLE);
			if (current == 1) {

				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview46.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 2) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview46.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 3) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview46.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 4) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview46.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 5) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview46.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 6) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview46.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
			}

		}
	}

	/**
	 * This is the layout with five folders per page. select and delete are folder positions
	 * counted from 1 across all pages: page 1 covers positions 1 to 5, page 2 covers 6 to 10, and
	 * page 3 covers 11 to 15. The overloads with an argument run only when the position falls on
	 * the page being shown. Otherwise every highlight on the page is reset through the overloads
	 * with no argument. Page numbers above 3 do nothing.
	 */
	public void selectcheckTab(int current, int select, int delete){
		Logger.i("devuser","folderdel!!!!!!!!!!!!!!!!!!1     "+folderdel);

		if(current==1){
			if(select>0&&select<6){
				imageViewSwitchTab(select);
				imageViewLongTab(longnumber,select);
			}else{
				imageViewSwitchTab();
			}
			// Delete marks are drawn only while folderdel is set. When the folder marked for
			// deletion is also the selected one, it takes the one-argument folderDeleteTab form;
			// otherwise it takes folderDeleteSelectTab.
			if(folderdel){
				if(delete>0&&delete<6){
					if(delete == select){
						folderDeleteTab(delete);

					}else{
						folderDeleteSelectTab(delete);
					}

				}else{
					folderDeleteTab();
				}
			}
		}else if(current==2){
			if(5<select&&select<11){
				imageViewSwitchTab(select);
				imageViewLongTab(longnumber,select);
			}else{
				imageViewSwitchTab();
			}
			if(folderdel){
				if(5<delete&&delete<11){
					if(delete == select){
						folderDeleteTab(delete);

					}else{
						folderDeleteSelectTab(delete);
					}

				}else{
					folderDeleteTab();
				}
			}
		}else if(current==3){
			if(10<select&&select<16){
				imageViewSwitchTab(select);
				imageViewLongTab(longnumber,select);
			}else{
				imageViewSwitchTab();
			}
			if(folderdel){
				if(10<delete&&delete<16){
					if(delete == select){
						folderDeleteTab(delete);

					}else{
						folderDeleteSelectTab(delete);
					}

				}else{
					folderDeleteTab();
				}
			}
		}

	}


	/**
	 * This is the layout with three folders per page, and it follows the same rules as
	 * selectcheckTab. Page n covers positions 3n-2 to 3n, so page 4 covers 10 to 12. Five pages
	 * are handled, which is positions 1 to 15, and a current value above 5 does nothing.
	 */
	public void selectcheck(int current, int select, int delete){
		Logger.i("devuser","folderdel!!!!!!!!!!!!!!!!!!1     "+folderdel);
		Logger.i("devuser","current!!!!!!!!!!!!!!!!!!1     "+current);
		Logger.i("devuser","select!!!!!!!!!!!!!!!!!!1     "+select);
		Logger.i("devuser","delete!!!!!!!!!!!!!!!!!!1     "+delete);
		if(current==1){
			if(select>0&&select<4){
				imageViewSwitch(select);
				imageViewLong(longnumber,select);
			}else{
				imageViewSwitch();
			}
			// When folderdel is false, the delete argument is ignored, so no delete marks are
			// changed.
			if(folderdel){
				if(delete>0&&delete<4){
					if(delete == select){
						folderDelete(delete);

					}else{
						folderDeleteselect(delete);
					}

				}else{
					// The delete position is on another page, so every delete mark on this page is
					// cleared.
					folderDelete();
				}
			}
		}else if(current==2){
			if(3<select&&select<7){
				imageViewSwitch(select);
				imageViewLong(longnumber,select);
			}else{
				imageViewSwitch();
			}
			if(folderdel){
				if(3<delete&&delete<7){
					if(delete == select){
						folderDelete(delete);

					}else{
						folderDeleteselect(delete);
					}

				}else{

					folderDelete();
				}
			}
		}else if(current==3){
			if(6<select&&select<10){
				imageViewSwitch(select);
				imageViewLong(longnumber,select);
			}else{
				imageViewSwitch();
			}
			if(folderdel){
				if(6<delete&&delete<10){
					if(delete == select){
						folderDelete(delete);

					}else{
						folderDeleteselect(delete);
					}

				}else{
					folderDelete();
				}
			}
		}else if(current==4){
			if(9<select&&select<13){
				imageViewSwitch(select);
				imageViewLong(longnumber,select);
			}else{
				imageViewSwitch();
			}
			if(folderdel){
				if(9<delete&&delete<13){
					if(delete == select){
						folderDelete(delete);

					}else{
						folderDeleteselect(delete);
					}

				}else{
					folderDelete();
				}
			}
		}else if(current==5){
			if(12<select&&select<16){
				imageViewSwitch(select);
				imageViewLong(longnumber,select);
			}else{
				imageViewSwitch();
			}
			if(folderdel){
				if(12<delete&&delete<16){
					if(delete == select){
						folderDelete(delete);

					}else{
						folderDeleteselect(delete);
					}

				}else{
					folderDelete();
				}
			}
		}
	}

    // Lays out the folder views on the bookshelf screen for the current page, in phone
    // portrait or tablet/landscape mode, and then runs the folder deletion step when one is pending.
    public void createFolder() {
        Logger.i("bookshelf_dev", "*********************************************createFolder start*********************************************");
        // Resetting here, before the page count is computed, means a screen change always redraws
        // from the first page.
        if (changeScreen) {
            currentpage = 1;
            changeScreen = false;
        }
        Logger.i("bookshelf_dev", "selectcheck     " + selectcheck);
        Logger.i("bookshelf_dev", "deletecheck     " + deletecheck);
        Logger.i("bookshelf_dev", "isport     " + isport);
        // This is the fallback cover for any folder whose getImage result is null. It is loaded
        // once per call and shared by every slot.
        Drawable noimg = getResources().getDrawable(R.drawable.noimage);
        int count;
        int lastcount;
        int tempcount;
        Logger.i("bookshelf_dev", "isPad!!!!!!!!!!!!!!!!!!!!!!!!!     " + isPad);
        // Phone in portrait: three slots per page. Tablets in either orientation and phones in
        // landscape take the five-slot branch below.
        if (!isPad && isport) {
            // lastcount is size divided by 3, rounded up. Example: 7 entries give count 2 and
            // remainder 1, so lastcount is 3. Counting all entries, including the last one whose
            // position the tile takes, is what gives the tile its own slot.
            count = Folderinfo.size() / 3;
            tempcount = Folderinfo.size() % 3;
            if (tempcount == 0)
                lastcount = count;
            else {
                lastcount = count + 1;
            }
            Logger.i("bookshelf_dev", "count" + count);
            Logger.i("bookshelf_dev", "tempcount" + tempcount);
            Logger.i("bookshelf_dev", "lastcount" + lastcount);
            // This runs before any slot is rebuilt, with the page and flags as they stand on
            // entry.
            selectcheck(currentpage, selectcheck, deletecheck);
            // A page past the last computed page is not laid out. Only the toast is shown.
            if (currentpage <= lastcount) {
                Logger.i("bookshelf_dev", "currentpage" + currentpage);
                if (currentpage == 1) {
                    // Each page branch reports the page count and current page first, then hides
                    // its three slots. Only the slots that get a folder are made visible again.
                    screenCount(lastcount, currentpage);
                    firstfolder.setVisibility(View.INVISIBLE);
                    secondfolder.setVisibility(View.INVISIBLE);
                    thirdfolder.setVisibility(View.INVISIBLE);
                    // Four or more entries: entries 0-2 fill all three slots, and the tile moves
                    // to a later page.
                    if (Folderinfo.size() >= 4) {
                        // Detach the tile from both screens first. It may still sit in the screen
                        // used on the previous page, and addView on a view that already has a
                        // parent throws IllegalStateException.
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        // Each slot index is cleared and refilled in order 0, 1, 2, so each screen
                        // keeps exactly three children in slot order. getChildAt returns null when
                        // the screen has fewer children, so the remove step is skipped then.
                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        // getImage is called twice, once for the check and once for the value. A
                        // null result falls back to noimg.
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        Logger.i("bookshelf_dev", "currentpage1" + currentpage);
                        secondfolder.setVisibility(View.VISIBLE);
                        // Looked up by id only on first use, then kept in the field for later
                        // calls.
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(1).get("folder_name").toString());
                        // The folder name label is kept out of focus handling.
                        secondtext.setFocusable(false);

                        if (getImage(1) != null)
                            secondview.setImageDrawable(getImage(1));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(2).get("folder_name").toString());
                        thirdtext.setFocusable(false);

                        if (getImage(2) != null)
                            thirdview.setImageDrawable(getImage(2));
                        else
                            thirdview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 3) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(createFolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        // Adds secondfolder only if it is currently detached. addView on a view
                        // that already has a parent would throw.
                        if (secondfolder.getParent() == null) {
                            firstScr.addView(secondfolder, 1);
                        }

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(1).get("folder_name").toString());
                        secondtext.setFocusable(false);

                        if (getImage(1) != null)
                            secondview.setImageDrawable(getImage(1));
                        else
                            secondview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 2) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(createFolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);
                        secondfolder.setVisibility(View.INVISIBLE);

                        thirdfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 0) {
                        firstfolder.setVisibility(View.INVISIBLE);
                        secondfolder.setVisibility(View.INVISIBLE);
                        thirdfolder.setVisibility(View.INVISIBLE);
                    }
                } else if (currentpage == 2) {
                    screenCount(lastcount, currentpage);
                    fourthflder.setVisibility(View.INVISIBLE);
                    fifthfolder.setVisibility(View.INVISIBLE);
                    sixthfolder.setVisibility(View.INVISIBLE);
                    // Seven or more entries fill slots with entries 3, 4 and 5.
                    if (Folderinfo.size() >= 7) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(fourthflder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);

                        fourthflder.setVisibility(View.VISIBLE);
                        // Page 2 slot 0 shows entry 3, which is (2-1)*3+0.
                        fourthtext.setText(Folderinfo.get(3).get("folder_name").toString());
                        Logger.i("bookshelf_dev", "getImage(3)    " + getImage(3));
                        if (getImage(3) != null)
                            fourthview.setImageDrawable(getImage(3));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.VISIBLE);
                        fifthtext.setText(Folderinfo.get(4).get("folder_name").toString());
                        if (getImage(4) != null)
                            fifthview.setImageDrawable(getImage(4));
                        else
                            fifthview.setImageDrawable(noimg);

                        sixthfolder.setVisibility(View.VISIBLE);
                        sixthtext.setText(Folderinfo.get(5).get("folder_name").toString());
                        if (getImage(5) != null)
                            sixthview.setImageDrawable(getImage(5));
                        else
                            sixthview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 6) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(fourthflder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(createFolder, 2);

                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(3).get("folder_name").toString());
                        if (getImage(3) != null)
                            fourthview.setImageDrawable(getImage(3));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.VISIBLE);
                        fifthtext.setText(Folderinfo.get(4).get("folder_name").toString());
                        if (getImage(4) != null)
                            fifthview.setImageDrawable(getImage(4));
                        else
                            fifthview.setImageDrawable(noimg);

                        sixthfolder.setVisibility(View.INVISIBLE);

                    } else if (Folderinfo.size() == 5) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(fourthflder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(createFolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);

                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(3).get("folder_name").toString());
                        if (getImage(3) != null)
                            fourthview.setImageDrawable(getImage(3));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.INVISIBLE);
                        sixthfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 4) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        // fourthflder is left out of secondScr here. It is set invisible below but
                        // not attached.
                        secondScr.addView(createFolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);

                        fourthflder.setVisibility(View.INVISIBLE);
                        fifthfolder.setVisibility(View.INVISIBLE);
                        sixthfolder.setVisibility(View.INVISIBLE);
                    }
                } else if (currentpage == 3) {
                    screenCount(lastcount, currentpage);
                    firstfolder.setVisibility(View.INVISIBLE);
                    secondfolder.setVisibility(View.INVISIBLE);
                    thirdfolder.setVisibility(View.INVISIBLE);
                    // Ten or more entries fill all three slots. Entry 9 then belongs to page 4.
                    if (Folderinfo.size() >= 10) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        // Page 3 slot 0 shows entry 6, which is (3-1)*3+0.
                        firsttext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            firstview.setImageDrawable(getImage(6));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        // Writes every entry to the log before the second slot is filled. This is
                        // logging only.
                        for (int i = 0; i < Folderinfo.size(); i++)
                            Logger.i("bookshelf_dev", "12112" + Folderinfo.get(i).toString());
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(7).get("folder_name").toString());
                        if (getImage(7) != null)
                            secondview.setImageDrawable(getImage(7));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(8).get("folder_name").toString());
                        if (getImage(8) != null)
                            thirdview.setImageDrawable(getImage(8));
                        else
                            thirdview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 9) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(createFolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            firstview.setImageDrawable(getImage(6));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(7).get("folder_name").toString());
                        if (getImage(7) != null)
                            secondview.setImageDrawable(getImage(7));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 8) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(createFolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            firstview.setImageDrawable(getImage(6));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.INVISIBLE);

                        thirdfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 7) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(createFolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.INVISIBLE);
                        secondfolder.setVisibility(View.INVISIBLE);
                        thirdfolder.setVisibility(View.INVISIBLE);
                    }
                } else if (currentpage == 4) {
                    screenCount(lastcount, currentpage);
                    fourthflder.setVisibility(View.INVISIBLE);
                    fifthfolder.setVisibility(View.INVISIBLE);
                    sixthfolder.setVisibility(View.INVISIBLE);
                    // Thirteen or more entries fill all three slots. Entry 12 then belongs to page
                    // 5.
                    if (Folderinfo.size() >= 13) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(fourthflder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);

                        fourthflder.setVisibility(View.VISIBLE);
                        // Page 4 slot 0 shows entry 9, which is (4-1)*3+0.
                        fourthtext.setText(Folderinfo.get(9).get("folder_name").toString());
                        if (getImage(9) != null)
                            fourthview.setImageDrawable(getImage(9));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.VISIBLE);
                        fifthtext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            fifthview.setImageDrawable(getImage(10));
                        else
                            fifthview.setImageDrawable(noimg);

                        sixthfolder.setVisibility(View.VISIBLE);
                        sixthtext.setText(Folderinfo.get(11).get("folder_name").toString());
                        if (getImage(11) != null)
                            sixthview.setImageDrawable(getImage(11));
                        else
                            sixthview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 12) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(fourthflder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(createFolder, 2);

                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(9).get("folder_name").toString());
                        if (getImage(9) != null)
                            fourthview.setImageDrawable(getImage(9));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.VISIBLE);
                        fifthtext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            fifthview.setImageDrawable(getImage(10));
                        else
                            fifthview.setImageDrawable(noimg);

                        sixthfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 11) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(fourthflder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(createFolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);

                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(9).get("folder_name").toString());
                        if (getImage(9) != null)
                            fourthview.setImageDrawable(getImage(9));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.INVISIBLE);

                        sixthfolder.setVisibility(View.INVISIBLE);
                    }
                    else if (Folderinfo.size() == 10) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(createFolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);

                        fourthflder.setVisibility(View.INVISIBLE);
                        fifthfolder.setVisibility(View.INVISIBLE);
                        sixthfolder.setVisibility(View.INVISIBLE);
                    }
                } else if (currentpage == 5) {
                    screenCount(lastcount, currentpage);
                    firstfolder.setVisibility(View.INVISIBLE);
                    secondfolder.setVisibility(View.INVISIBLE);
                    thirdfolder.setVisibility(View.INVISIBLE);
                    // Sixteen or more entries fill all three slots. Entry 15 then belongs to page
                    // 6.
                    if (Folderinfo.size() >= 16) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(12).get("folder_name").toString());
                        // On this path only, the first label's cursor is also hidden.
                        firsttext.setCursorVisible(false);
                        if (getImage(12) != null)
                            firstview.setImageDrawable(getImage(12));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(13).get("folder_name").toString());
                        if (getImage(13) != null)
                            secondview.setImageDrawable(getImage(13));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(14).get("folder_name").toString());
                        if (getImage(14) != null)
                            thirdview.setImageDrawable(getImage(14));
                        else
                            thirdview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 15) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(createFolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(12).get("folder_name").toString());
                        if (getImage(12) != null)
                            firstview.setImageDrawable(getImage(12));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(13).get("folder_name").toString());
                        if (getImage(13) != null)
                            secondview.setImageDrawable(getImage(13));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 14) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(createFolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(12).get("folder_name").toString());
                        if (getImage(12) != null)
                            firstview.setImageDrawable(getImage(12));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.INVISIBLE);

                        thirdfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 13) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(createFolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.INVISIBLE);
                        secondfolder.setVisibility(View.INVISIBLE);
                        thirdfolder.setVisibility(View.INVISIBLE);
                    }
                } else if (currentpage == 6) {
                    screenCount(lastcount, currentpage);
                    fourthflder.setVisibility(View.INVISIBLE);
                    fifthfolder.setVisibility(View.INVISIBLE);
                    sixthfolder.setVisibility(View.INVISIBLE);
                    if (Folderinfo.size() == 16) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(createFolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);
                    }
                }
            } else {
                // The message shown when the current page is beyond lastcount.
                Toast.makeText(ActBookshelf.this, "더이상 폴더을 만들수 없습니다.", Toast.LENGTH_LONG).show();
            }
        } else {
            Logger.i("bookshelf_dev", "pad~~~~~~~~~~~~~~~~~~~oncrete~~~~~~~~~~~~~~~~~~~~~~`");
            // Five slots per page: lastcount is size divided by 5, rounded up. Example: 11 entries
            // give count 2 and remainder 1, so lastcount is 3.
            count = Folderinfo.size() / 5;
            if (Folderinfo.size() % 5 == 0) {
                lastcount = count;
            } else {
                lastcount = count + 1;
            }

            // This is the five-slot counterpart of selectcheck. Like the phone call, it runs
            // before any slot is rebuilt.
            selectcheckTab(currentpage, selectcheck, deletecheck);

            // As on the phone, a page beyond lastcount is not laid out.
            if (currentpage <= lastcount) {
                Logger.i("bookshelf_dev", "currentpage" + currentpage);
                Logger.i("bookshelf_dev", "isport~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                // Page 1 hides all five firstScr slots first, then shows only those that get a
                // folder.
                if (currentpage == 1) {
                    screenCount(lastcount, currentpage);
                    firstfolder.setVisibility(View.INVISIBLE);
                    secondfolder.setVisibility(View.INVISIBLE);
                    thirdfolder.setVisibility(View.INVISIBLE);
                    fourthflder.setVisibility(View.INVISIBLE);
                    fifthfolder.setVisibility(View.INVISIBLE);

                    // Six or more entries: entries 0-4 fill all five slots, and the tile moves to
                    // page 2.
                    if (Folderinfo.size() >= 6) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        // Slots 0 to 4 are cleared and refilled in order, so firstScr keeps
                        // exactly five children in slot order.
                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(1).get("folder_name").toString());
                        if (getImage(1) != null)
                            secondview.setImageDrawable(getImage(1));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(2).get("folder_name").toString());
                        if (getImage(2) != null)
                            thirdview.setImageDrawable(getImage(2));
                        else
                            thirdview.setImageDrawable(noimg);

                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(3).get("folder_name").toString());
                        if (getImage(3) != null)
                            fourthview.setImageDrawable(getImage(3));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.VISIBLE);
                        fifthtext.setText(Folderinfo.get(4).get("folder_name").toString());
                        if (getImage(4) != null)
                            fifthview.setImageDrawable(getImage(4));
                        else
                            fifthview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 5) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(createFolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        // Re-attaches secondfolder only if it has no parent. An attached view
                        // would make addView throw.
                        if (secondfolder.getParent() == null) {
                            firstScr.addView(secondfolder, 1);
                        }

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(1).get("folder_name").toString());
                        secondtext.setFocusable(false);

                        if (getImage(1) != null)
                            secondview.setImageDrawable(getImage(1));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(2).get("folder_name").toString());
                        if (getImage(2) != null)
                            thirdview.setImageDrawable(getImage(2));
                        else
                            thirdview.setImageDrawable(noimg);

                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(3).get("folder_name").toString());
                        if (getImage(3) != null)
                            fourthview.setImageDrawable(getImage(3));
                        else
                            fourthview.setImageDrawable(noimg);

                    } else if (Folderinfo.size() == 4) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(createFolder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        if (secondfolder.getParent() == null) {
                            firstScr.addView(secondfolder, 1);
                        }

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(1).get("folder_name").toString());
                        secondtext.setFocusable(false);

                        if (getImage(1) != null)
                            secondview.setImageDrawable(getImage(1));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(2).get("folder_name").toString());
                        if (getImage(2) != null)
                            thirdview.setImageDrawable(getImage(2));
                        else
                            thirdview.setImageDrawable(noimg);

                        fourthflder.setVisibility(View.INVISIBLE);

                        fifthfolder.setVisibility(View.INVISIBLE);

                    } else if (Folderinfo.size() == 3) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(createFolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        if (secondfolder.getParent() == null) {
                            firstScr.addView(secondfolder, 1);
                        }

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(1).get("folder_name").toString());
                        secondtext.setFocusable(false);

                        if (getImage(1) != null)
                            secondview.setImageDrawable(getImage(1));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.INVISIBLE);

                        fourthflder.setVisibility(View.INVISIBLE);

                        fifthfolder.setVisibility(View.INVISIBLE);

                    } else if (Folderinfo.size() == 2) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(createFolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.INVISIBLE);

                        thirdfolder.setVisibility(View.INVISIBLE);

                        fourthflder.setVisibility(View.INVISIBLE);

                        fifthfolder.setVisibility(View.INVISIBLE);

                    }

                } else if (currentpage == 2) {
                    screenCount(lastcount, currentpage);
                    sixthfolder.setVisibility(View.INVISIBLE);
                    sevenfolder.setVisibility(View.INVISIBLE);
                    eightfolder.setVisibility(View.INVISIBLE);
                    ninefolder.setVisibility(View.INVISIBLE);
                    tenfolder.setVisibility(View.INVISIBLE);
                    // Eleven or more entries fill all five slots. Entry 10 then belongs to page 3.
                    if (Folderinfo.size() >= 11) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(sixthfolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(sevenfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(eightfolder, 2);
                        if (secondScr.getChildAt(3) != null)
                            secondScr.removeViewAt(3);
                        secondScr.addView(ninefolder, 3);
                        if (secondScr.getChildAt(4) != null)
                            secondScr.removeViewAt(4);
                        secondScr.addView(tenfolder, 4);

                        sixthfolder.setVisibility(View.VISIBLE);
                        // Page 2 slot 0 shows entry 5, which is (2-1)*5+0.
                        sixthtext.setText(Folderinfo.get(5).get("folder_name").toString());
                        if (getImage(5) != null)
                            sixthview.setImageDrawable(getImage(5));
                        else
                            sixthview.setImageDrawable(noimg);

                        sevenfolder.setVisibility(View.VISIBLE);
                        seventext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            sevenview.setImageDrawable(getImage(6));
                        else
                            sevenview.setImageDrawable(noimg);

                        eightfolder.setVisibility(View.VISIBLE);
                        eighttext.setText(Folderinfo.get(7).get("folder_name").toString());
                        if (getImage(7) != null)
                            eightview.setImageDrawable(getImage(7));
                        else
                            eightview.setImageDrawable(noimg);

                        ninefolder.setVisibility(View.VISIBLE);
                        ninetext.setText(Folderinfo.get(8).get("folder_name").toString());
                        if (getImage(8) != null)
                            nineview.setImageDrawable(getImage(8));
                        else
                            nineview.setImageDrawable(noimg);

                        tenfolder.setVisibility(View.VISIBLE);
                        tentext.setText(Folderinfo.get(9).get("folder_name").toString());
                        if (getImage(9) != null)
                            tenview.setImageDrawable(getImage(9));
                        else
                            tenview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 10) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(sixthfolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(sevenfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(eightfolder, 2);
                        if (secondScr.getChildAt(3) != null)
                            secondScr.removeViewAt(3);
                        secondScr.addView(ninefolder, 3);
                        if (secondScr.getChildAt(4) != null)
                            secondScr.removeViewAt(4);
                        secondScr.addView(createFolder, 4);

                        sixthfolder.setVisibility(View.VISIBLE);
                        sixthtext.setText(Folderinfo.get(5).get("folder_name").toString());
                        if (getImage(5) != null)
                            sixthview.setImageDrawable(getImage(5));
                        else
                            sixthview.setImageDrawable(noimg);

                        sevenfolder.setVisibility(View.VISIBLE);
                        seventext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            sevenview.setImageDrawable(getImage(6));
                        else
                            sevenview.setImageDrawable(noimg);

                        eightfolder.setVisibility(View.VISIBLE);
                        eighttext.setText(Folderinfo.get(7).get("folder_name").toString());
                        if (getImage(7) != null)
                            eightview.setImageDrawable(getImage(7));
                        else
                            eightview.setImageDrawable(noimg);

                        ninefolder.setVisibility(View.VISIBLE);
                        ninetext.setText(Folderinfo.get(8).get("folder_name").toString());
                        if (getImage(8) != null)
                            nineview.setImageDrawable(getImage(8));
                        else
                            nineview.setImageDrawable(noimg);


                        tenfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 9) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(sixthfolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(sevenfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(eightfolder, 2);
                        if (secondScr.getChildAt(3) != null)
                            secondScr.removeViewAt(3);
                        secondScr.addView(createFolder, 3);
                        if (secondScr.getChildAt(4) != null)
                            secondScr.removeViewAt(4);
                        secondScr.addView(tenfolder, 4);

                        sixthfolder.setVisibility(View.VISIBLE);
                        sixthtext.setText(Folderinfo.get(5).get("folder_name").toString());
                        if (getImage(5) != null)
                            sixthview.setImageDrawable(getImage(5));
                        else
                            sixthview.setImageDrawable(noimg);

                        sevenfolder.setVisibility(View.VISIBLE);
                        seventext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            sevenview.setImageDrawable(getImage(6));
                        else
                            sevenview.setImageDrawable(noimg);

                        eightfolder.setVisibility(View.VISIBLE);
                        eighttext.setText(Folderinfo.get(7).get("folder_name").toString());
                        if (getImage(7) != null)
                            eightview.setImageDrawable(getImage(7));
                        else
                            eightview.setImageDrawable(noimg);

                        ninefolder.setVisibility(View.INVISIBLE);

                        tenfolder.setVisibility(View.INVISIBLE);

                    } else if (Folderinfo.size() == 8) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(sixthfolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(sevenfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(createFolder, 2);
                        if (secondScr.getChildAt(3) != null)
                            secondScr.removeViewAt(3);
                        secondScr.addView(ninefolder, 3);
                        if (secondScr.getChildAt(4) != null)
                            secondScr.removeViewAt(4);
                        secondScr.addView(tenfolder, 4);

                        sixthfolder.setVisibility(View.VISIBLE);
                        sixthtext.setText(Folderinfo.get(5).get("folder_name").toString());
                        if (getImage(5) != null)
                            sixthview.setImageDrawable(getImage(5));
                        else
                            sixthview.setImageDrawable(noimg);

                        sevenfolder.setVisibility(View.VISIBLE);
                        seventext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            sevenview.setImageDrawable(getImage(6));
                        else
                            sevenview.setImageDrawable(noimg);

                        eightfolder.setVisibility(View.INVISIBLE);

                        ninefolder.setVisibility(View.INVISIBLE);

                        tenfolder.setVisibility(View.INVISIBLE);

                    } else if (Folderinfo.size() == 7) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(sixthfolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(createFolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(eightfolder, 2);
                        if (secondScr.getChildAt(3) != null)
                            secondScr.removeViewAt(3);
                        secondScr.addView(ninefolder, 3);
                        if (secondScr.getChildAt(4) != null)
                            secondScr.removeViewAt(4);
                        secondScr.addView(tenfolder, 4);

                        sixthfolder.setVisibility(View.VISIBLE);
                        sixthtext.setText(Folderinfo.get(5).get("folder_name").toString());
                        if (getImage(5) != null)
                            sixthview.setImageDrawable(getImage(5));
                        else
                            sixthview.setImageDrawable(noimg);

                        sevenfolder.setVisibility(View.INVISIBLE);

                        eightfolder.setVisibility(View.INVISIBLE);

                        ninefolder.setVisibility(View.INVISIBLE);

                        tenfolder.setVisibility(View.INVISIBLE);

                    } else if (Folderinfo.size() == 6) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(createFolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(sevenfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(eightfolder, 2);
                        if (secondScr.getChildAt(3) != null)
                            secondScr.removeViewAt(3);
                        secondScr.addView(ninefolder, 3);
                        if (secondScr.getChildAt(4) != null)
                            secondScr.removeViewAt(4);
                        secondScr.addView(tenfolder, 4);


                        sixthfolder.setVisibility(View.INVISIBLE);

                        sevenfolder.setVisibility(View.INVISIBLE);

                        eightfolder.setVisibility(View.INVISIBLE);

                        ninefolder.setVisibility(View.INVISIBLE);

                        tenfolder.setVisibility(View.INVISIBLE);

                    }

                } else if (currentpage == 3) {
                    screenCount(lastcount, currentpage);
                    firstfolder.setVisibility(View.INVISIBLE);
                    secondfolder.setVisibility(View.INVISIBLE);
                    thirdfolder.setVisibility(View.INVISIBLE);
                    fourthflder.setVisibility(View.INVISIBLE);
                    fifthfolder.setVisibility(View.INVISIBLE);
                    // Sixteen or more entries fill all five slots. Entry 15 then belongs to page
                    // 4.
                    if (Folderinfo.size() >= 16) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        // Page 3 slot 0 shows entry 10, which is (3-1)*5+0.
                        firsttext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            firstview.setImageDrawable(getImage(10));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(11).get("folder_name").toString());
                        if (getImage(11) != null)
                            secondview.setImageDrawable(getImage(11));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(12).get("folder_name").toString());
                        if (getImage(12) != null)
                            thirdview.setImageDrawable(getImage(12));
                        else
                            thirdview.setImageDrawable(noimg);


                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(13).get("folder_name").toString());
                        if (getImage(13) != null)
                            fourthview.setImageDrawable(getImage(13));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.VISIBLE);
                        fifthtext.setText(Folderinfo.get(14).get("folder_name").toString());
                        if (getImage(14) != null)
                            fifthview.setImageDrawable(getImage(14));
                        else
                            fifthview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 15) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(createFolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            firstview.setImageDrawable(getImage(10));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(11).get("folder_name").toString());
                        if (getImage(11) != null)
                            secondview.setImageDrawable(getImage(11));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(12).get("folder_name").toString());
                        if (getImage(12) != null)
                            thirdview.setImageDrawable(getImage(12));
                        else
                            thirdview.setImageDrawable(noimg);


                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(13).get("folder_name").toString());
                        if (getImage(13) != null)
                            fourthview.setImageDrawable(getImage(13));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 14) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(createFolder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            firstview.setImageDrawable(getImage(10));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(11).get("folder_name").toString());
                        if (getImage(11) != null)
                            secondview.setImageDrawable(getImage(11));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(12).get("folder_name").toString());
                        if (getImage(12) != null)
                            thirdview.setImageDrawable(getImage(12));
                        else
                            thirdview.setImageDrawable(noimg);

                        fourthflder.setVisibility(View.INVISIBLE);

                        fifthfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 13) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(createFolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            firstview.setImageDrawable(getImage(10));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(11).get("folder_name").toString());
                        if (getImage(11) != null)
                            secondview.setImageDrawable(getImage(11));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.INVISIBLE);

                        fourthflder.setVisibility(View.INVISIBLE);

                        fifthfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 12) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(createFolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            firstview.setImageDrawable(getImage(10));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.INVISIBLE);
                        thirdfolder.setVisibility(View.INVISIBLE);
                        fourthflder.setVisibility(View.INVISIBLE);
                        fifthfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 11) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(createFolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.INVISIBLE);
                        secondfolder.setVisibility(View.INVISIBLE);
                        thirdfolder.setVisibility(View.INVISIBLE);
                        fourthflder.setVisibility(View.INVISIBLE);
                        fifthfolder.setVisibility(View.INVISIBLE);
                    }

                } else if (currentpage == 4) {
                    screenCount(lastcount, currentpage);
                    firstScr.removeView(createFolder);
                    secondScr.removeView(createFolder);

                    if (secondScr.getChildAt(0) != null)
                        secondScr.removeViewAt(0);
                    secondScr.addView(createFolder, 0);
                    if (secondScr.getChildAt(1) != null)
                        secondScr.removeViewAt(1);
                    secondScr.addView(sevenfolder, 1);
                    if (secondScr.getChildAt(2) != null)
                        secondScr.removeViewAt(2);
                    secondScr.addView(eightfolder, 2);
                    if (secondScr.getChildAt(3) != null)
                        secondScr.removeViewAt(3);
                    secondScr.addView(ninefolder, 3);
                    if (secondScr.getChildAt(4) != null)
                        secondScr.removeViewAt(4);
                    secondScr.addView(tenfolder, 4);


                    // sixthfolder is not attached on this page, but it is still hidden so it shows
                    // nothing if it is re-added later.
                    sixthfolder.setVisibility(View.INVISIBLE);

                    sevenfolder.setVisibility(View.INVISIBLE);

                    eightfolder.setVisibility(View.INVISIBLE);

                    ninefolder.setVisibility(View.INVISIBLE);

                    tenfolder.setVisibility(View.INVISIBLE);

                }
            }
        }

        // The deletion step runs after the slots are rebuilt, so it works on the views of the page
        // just laid out.
        if (foldercompl) {

            Logger.i("bookshelf_dev", "엑스 표시~~~~~~~~~~~~~~~~~~~~~`");

            // folderDeleteTab runs only on a tablet in landscape. A tablet in portrait uses the
            // five-slot layout above but still goes to folderDelete here.
            if (isPad && isport == false) {
                folderDeleteTab();
            } else {
                folderDelete();
            }

        }
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			 if(isPad){
				 isport = false;
				 // Landscape: 7 columns by 4 rows gives 28 books per screen on a pad. On other
				 // devices, 6 columns by 3 rows gives 18.
				 gridcolumn_num=7;
				 screenbook_num = 28;
				 // list_number is set only on a pad, so other devices keep their earlier value.
				 list_number = 9;
			 }else{
				 isport = false;
				 gridcolumn_num=6;
				 screenbook_num = 18;
			 }

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if(isPad){
				 isport = true;
				 // Portrait: 5 columns by 5 rows gives 25 books per screen on a pad. On other
				 // devices, 3 columns by 4 rows gives 12.
				 gridcolumn_num=5;
				 Logger.i("hwanju","ORIENTATION_PORTRAIT pad");
				 screenbook_num = 25;
				 list_number = 15;
			 }else{
				 Logger.i("hwanju","ORIENTATION_PORTRAIT pad not");
				 isport = true;
					gridcolumn_num=3;
					 
					 screenbook_num = 12;
			 }

		}
		changeFlag = true;
		// The adapter is rebuilt for the new page size, and the column count is reapplied so the
		// grid matches the new orientation.
		mBookAdapter = new BookAdapter(getBaseContext(),c,screenbook_num);
		mGrid.setNumColumns(gridcolumn_num);
		Logger.i("hwanju","mBookAdapter.getCount();     "+ mBookAdapter.getCount());
		mGrid.setAdapter(mBookAdapter);
		mBookAdapter.notifyDataSetChanged();
		// UI state is written to preferences before onInit() so that it survives
		// re-initialization. The search word is stored only when it is non-empty, so an older
		// saved word is kept when the box is empty.
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt("selectnumber", numflag);
		editor.putInt("deletenumber", longnumber);
		editor.putBoolean("deletstatus", folderdel);
		String word = medtbooksearch.getText().toString();
		if(word.length()>0){
			editor.putString("search", word);
		}
		editor.commit();
		// onInit() runs before the button visibility below is restored, so these calls override
		// whatever it sets.
		onInit();
		if (isListbtn) {
			isList();
		}
		if (FlagClosebtn) {
			open_btn.setVisibility(View.GONE);
			close_btn.setVisibility(View.VISIBLE);
			switchlayout.setVisibility(View.VISIBLE);
		} else {
			open_btn.setVisibility(View.VISIBLE);
			close_btn.setVisibility(View.GONE);
			switchlayout.setVisibility(View.GONE);
		}
		if (deleteStatus) { 
			
			Logger.i("hwanju","  !deletVisible  ");
			delete_btn.setVisibility(View.GONE);
			complete.setVisibility(View.VISIBLE);
			selectFolder(numflag);
				deletVisible = true;
		} else if (!deleteStatus) {
					if (im3 != null) {
						im3.setVisibility(View.GONE);
					}
				settingButton.setVisibility(View.VISIBLE);
				searchButton.setVisibility(View.VISIBLE);
				delete_btn.setVisibility(View.VISIBLE);
				complete.setVisibility(View.GONE);
		Logger.i("hwanju","numflag   "+ numflag);
		selectFolder(numflag);
		}
		// restore the search box state
		if (searchstatus) {
			close_btn.setVisibility(View.GONE);
			open_btn.setVisibility(View.GONE);
			rl.setVisibility(View.GONE);
			delete_btn.setVisibility(View.GONE);
			LinearLayoutSearchView.setVisibility(View.VISIBLE);
			switchlayout.setVisibility(View.GONE);
			mAsyncHandler.sendEmptyMessage(1009);
			mgr.showSoftInput(medtbooksearch, InputMethodManager.SHOW_IMPLICIT);
		}
		
	}
	
	/*************************************************************************
	 * 
	 * Activity 관련
	 * 
	 ************************************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.i("hwanju","onActivityResult   ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~`  requestCode   "+ requestCode+"  Tutil.ACT_LOGIN  4104");
		super.onActivityResult(requestCode, resultCode, data);
		// Request 4104 is the login/quit activity. An id from the returned intent is stored even
		// when the result is neither success nor failure.
		if (4104 == requestCode) 
		{ // login / quit cb
			if (data != null) {
				mtid = data.getExtras().getString("id");
			}

			if (resultCode == 3020) {
				meMsgType = EMessageType.eMsg_LoginSuccess;
				if (mdialog != null) {
					mdialog.setCertified(mtid);
				}
				showDialog(8000);
			} else if (resultCode == 3021) {
				Logger.i("hwanju","EVT_CERT_FAILED");
				if (data != null) {
					Bundle b = data.getExtras();
					merrormsg = null;
					if (b != null) {
						merrormsg = b.getString("errmsg");
					}
				}
				meMsgType = EMessageType.eMsg_LoginFailed;
				// With no error message the dialog gets the generic certify error. Otherwise the
				// server message is shown.
				if (mdialog != null && merrormsg == null) {
					mdialog.setErrorCertified(mtid, "");
				} else if (mdialog != null && merrormsg != null) {
					mdialog.setError(merrormsg);
				}
				showDialog(8000);
			}
		} 
		else 
		{ 
			if (requestCode == ACT_SHOW_SETTING) {
				// 설정 화면에서 돌아오면 다시 초기화
				Logger.i("hwanju","ACT_SHOW_SETTING");
				refreshDb();
				createFolder();
				initScreenDesign();
			}
			// Every non-login result closes the search box, including results from the settings
			// screen.
			doHideSearchBox();

			if(mbookfloor==null)				//로딩 스레드가 동작하지 않을 때만
			{
				// Result 4107 starts the delayed async process only when no loading thread exists.
				if( 4107 == resultCode)
				{
					showDialog(8007);
					mAsyncHandler.postDelayed(AsyncProcess, 1000);
	
				}				
			}

		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Logger.i("hwanju","onRestoreInstanceState");
		 f = savedInstanceState.getInt("delete_status", 0);

		Logger.i("hwanju","f1111111111111111111111     "+f);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.i("hwanju",
		"onSaveInstanceStateonSaveInstanceStateonSaveInstanceStateonSaveInstanceStateonSaveInstanceState");
		// Delete mode and an open search are restored by onCreate.
		outState.putInt("delete_status", mbdeletestatus ? 1 : 0);
		if (medtbooksearch != null && findViewById(R.id.LinearLayoutSearchView).getVisibility() == View.VISIBLE)
			outState.putString("search_word", medtbooksearch.getText().toString());
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onResume() {
		Logger.i("hwanju","onResume!!!!!!!!!!!!!!!");
		super.onResume();
	
	}
	@Override
	protected void onStop() {
		super.onStop();
		// The preferences wrapper is saved on every stop, so its changes persist even if the
		// process is killed afterwards.
		tf.save();
	}
	
//=======================================================================================
//	Dialog
//=======================================================================================
	
	
	protected Dialog onCreateDialog(int dialogId)
	{
		Dialog dialog = null;
		
		switch (dialogId)
		{
		
		//#### 비스킷 인증 Dialog.
		case 8000:
			// The text shown depends on meMsgType. A failed login with no message uses the
			// certified-error form with mtid.
			DialogLogin.Builder customBuilder = new DialogLogin.Builder(this);
			mdialog = customBuilder.create(DialogLogin.EDialogType.eDialog_Status);
			
			//#### 비스킷 인증성공일경우,
			if(meMsgType == EMessageType.eMsg_LoginSuccess)
			{
				mdialog.setCertified(mtid);
			}
			
			//#### 비스킷 인증실패일 경우,
			else if(meMsgType == EMessageType.eMsg_LoginFailed)
			{
				if(merrormsg == null)			
				{
					mdialog.setErrorCertified(mtid,"");
				}
				else
				{
					
					mdialog.setError(merrormsg);
				}
			}
			
			//#### 비스킷을 탈퇴했을 경우,
			else if(meMsgType == EMessageType.eMsg_AlreadyQuit)
			{
				mdialog.setError(getResources().getString(R.string.auth_unregistered));
			}
			
			//#### 비스킷 자동 로그인실패 했을 경우,
			else if(meMsgType == EMessageType.eMsg_Expired)
			{
				mdialog.setError(merrormsg);
			}
				
			dialog = mdialog;
			
			break;
			

		case 8007:
			ProgressDialog progressdlg = new ProgressDialog(this);
			progressdlg.setMessage("서재 로딩중");
			progressdlg.setIndeterminate(true);
			progressdlg.setCancelable(false);
			dialog = progressdlg;
			break;
			
		//#### 인증되지 않은 사용자인경우 팝업창 띄움.
		case 8005:
		{
				ProgressDialog dlg = new ProgressDialog(this);
	    		dlg.setMessage(getResources().getString(R.string.auth_unregistered));
	    		dlg.setIndeterminate(true);
	    		dlg.setCancelable(false);
	    		dialog = dlg;
    		}
    		break;
			
    		//폴더 생성 다이얼로그.
			
		case 8008:
		{
			dialog = new Dialog(this);
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.dialog, null);
			et = (EditText)layout.findViewById(R.id.Editview51);
			et.setMaxLines(5);
			Logger.i("hwanju","longnum" + "    " + longnum );
			et.setText("");
			Button btn1 = (Button) layout.findViewById(R.id.BTN1);  //확인버튼.
			Button btn2 = (Button) layout.findViewById(R.id.BTN2);
			dialog.setTitle(R.string.createfolder);
			dialog.setContentView(layout);
			btn1.setText("확인 ");
			btn2.setText("취소 ");
			
		}
			break;
			
		//폴더 수정 다이얼로그.
		case 10007:
		{
			dialog = new Dialog(this);
			LayoutInflater inflater = getLayoutInflater();
			View layout1 = inflater.inflate(R.layout.dialog, null);
			et1 = (EditText)layout1.findViewById(R.id.Editview51);
			Logger.i("hwanju"," changenum   " + changenum );
			// changenum is one-based, so it is shifted down by one to index Folderinfo. A
			// changenum of 0 or beyond the list size throws.
			String tempFolderno = (String)Folderinfo.get(changenum-1).get("folder_name").toString();
			et1.setText(tempFolderno);
			Button btn1 = (Button) layout1.findViewById(R.id.BTN1);  //확인버튼.
			Button btn2 = (Button) layout1.findViewById(R.id.BTN2);
			dialog.setTitle(R.string.createfolder); 
			dialog.setContentView(layout1);
			btn1.setText("확인 ");
			btn2.setText("취소 ");
		}
			
			break;
			
		//팝업창.
		case 10004:
		{	
			// A notice longer than one non-blank character is shown in an alert. Confirming it
			// stores notification1=true. An empty or null notice falls back to NotiDialog.
			if(notimessage != null && notimessage.trim().length() > 1) {
				dialog = new AlertDialog.Builder(ActBookshelf.this
						,R.style.Dialog)
						.setMessage(notimessage)
						.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton)
							{
								SharedPreferences.Editor editor = preference.edit();
								editor.putBoolean("notification1", true);
								editor.commit();
								dismissDialog(10004);
							}
						})
						.create();
				
			} else {
				NotiDialog ndialog = new NotiDialog(ActBookshelf.this);
				// NotiDialog is shown here, ahead of the dialog framework, so that its BTN1 view
				// is present when the next line looks it up.
				ndialog.show();
				
				Button nbtn = (Button)ndialog.findViewById(R.id.BTN1);
				nbtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dismissDialog(10004);
					}
				});
				
				dialog = ndialog;
				
			} // 팝업창 처라.
			
		}
			break;
			
		case 2222:
		{
			ProgressDialog mDialog = new ProgressDialog(ActBookshelf.this);
			// pathname is read when the dialog is first created, so it must be set before this id
			// is shown.
			mDialog.setMessage(pathname+"를 import 중입니다.");
			mDialog.setIndeterminate(true);
			mDialog.setCancelable(false);			
			dialog = mDialog;
		}
			break;
			
		case 8011:
			dialog = new AlertDialog.Builder(ActBookshelf.this)
							.setMessage(R.string.folder_count)
							.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									dismissDialog(8011);
								}
							})
							.create();
			break;
			
		case 10000:
			dialog = new AlertDialog.Builder(ActBookshelf.this)
							.setMessage(R.string.delete_book)
							.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									int idx = 0;
									
									// The last matching row wins, so idx is the _id of the final
									// row with this FileName. If no row matches, idx stays 0 and
									// the dependent deletes below run with Book_idx=0.
									Cursor cur = getContentResolver().query(Book.BOOK_CONTENT_URI
											,new String[] { "_id" }
											,"FileName=?"
											,new String[] { selectedBook }
											,null);
									
									cur.moveToFirst();
									while(!cur.isAfterLast())
									{
										idx = cur.getInt(0);
										cur.moveToNext();
									}
									cur.close();
									
									// 부속정보 삭제.
									getContentResolver().delete(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete(NavPoint.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
									getContentResolver().delete(Nav_point.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
									getContentResolver().delete(Css_info.CSS_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete(Chapter.CHPTERS_CONTENT_URI, "book_idx=?", new String[]{idx+""});
									getContentResolver().delete(BookPage_info.BOOKPAGE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete(BookFile_info.BOOKFILE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									// Book_info and Book are keyed by the file name rather than
									// the numeric index, so they are deleted by selectedBook.
									getContentResolver().delete(Book_info.BOOK_INFO_CONTENT_URI, "ePubFileName=?", new String[]{selectedBook});
									getContentResolver().delete(Book.BOOK_CONTENT_URI, "FileName=?", new String[]{selectedBook});
									getContentResolver().delete(BookImage.BOOK_IMAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									//folder 관련 삭제.
									Logger.i("hwanju", "내책장 도서삭제 버튼 클릭!!!***************************************************************************************************");
									Logger.i("hwanju", "selectedBook" + "    " + selectedBook);
									// This finds folders whose last_epub_num points at the book
									// being deleted, so each folder's pointer can be moved before
									// the book's membership rows are removed.
									Cursor curdel = getContentResolver().query(Folder_info.BOOK_INFO_CONTENT_URI,null,"last_epub_num=?", new String[]{selectedBook} ,null);
		                            ContentValues cv_folder = new ContentValues();
		                            
		                            if(curdel.getCount() > 0){
		                            	curdel.moveToFirst();
			                            while(!curdel.isAfterLast())
			                            {  
			                            	int folder_index = curdel.getColumnIndex("folder_no");
			                            	String foldernum = curdel.getString(folder_index);                                             //foldernum에 넣고.
			                            	Logger.i("hwanju", "foldernum foldernum    " + foldernum);
			                                // Folder number "1" is skipped, so its last_epub_num
			                                // is never rewritten here.
			                                if(!"1".equals(foldernum)){
			                                	
			                                	Cursor folder_book = getContentResolver().query(Folder_books.BOOK_INFO_CONTENT_URI ,null ,"folder_id=?", new String[]{foldernum} , null);		                                	
			                                	// If the folder holds only this book, its
			                                	// last_epub_num is cleared to an empty string.
			                                	if(folder_book.getCount() == 1){
			                                		Logger.i("hwanju", " 책한권 폴더" + " " + foldernum);
			                                		cv_folder.put("last_epub_num", "");
			                                		getContentResolver().update(Folder_info.BOOK_INFO_CONTENT_URI, cv_folder , "folder_no=? ", new String[]{foldernum});
			                                	}else{
			                                		
			                                		// When the folder holds more books, the oder value
			                                		// of its last row is read. The row whose oder is one
			                                		// lower supplies the new last_epub_num. For example,
			                                		// with a last oder of 5, the epub_num of the row
			                                		// with oder 4 becomes the folder's pointer.
			                                		if(folder_book.moveToLast()==true){
			                                			int oderindex = folder_book.getColumnIndex("oder");
				                                		int odercount = folder_book.getInt(oderindex);
				                                		Logger.i("hwanju", "odercount" + "    " + odercount);
				                                	
				                                		// This query filters on oder alone, not on
				                                		// folder_id. Rows from other folders with the same
				                                		// oder are also visited, and each one overwrites
				                                		// every folder whose last_epub_num still equals
				                                		// selectedBook.
				                                		Cursor lastfolder_book = getContentResolver().query(Folder_books.BOOK_INFO_CONTENT_URI ,null ,"oder=?", new String[]{odercount-1+""} , null);	                                		
				                                		lastfolder_book.moveToFirst();
				                                		while(!lastfolder_book.isAfterLast()){
				                                			
				                                			int folderindex = lastfolder_book.getColumnIndex("epub_num");
				                                			String laststring = lastfolder_book.getString(folderindex);
				                                			Logger.i("hwanju", "laststring" + "    " + laststring);				                                			
				                                			cv_folder.put("last_epub_num", laststring);	
				                                			getContentResolver().update(Folder_info.BOOK_INFO_CONTENT_URI, cv_folder , "last_epub_num=?", new String[]{selectedBook});
				                            				lastfolder_book.moveToNext();
				                                		}
			                                		}	                                		
			                                	}  
			                                }			                                		
			                                curdel.moveToNext();
			                             }
		                            }  
		      
		                            // Membership rows are deleted only after the pointer updates
		                            // above, because those updates read the Folder_books rows of
		                            // the same book.
		                            getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI, "epub_num=?", new String[]{selectedBook});
		                            // The folder views are rebuilt from the updated database, and
		                            // the folder that was open during the delete is selected
		                            // again.
		                            refreshDb();
		   							createFolder();
		   							selectFolder(bookdeletenum);
		   							
		   						  //책 삭제.
		   							Logger.i("hwanju", "selectedBook     "+selectedBook);
									// The book's files live in a per-book directory named after
									// selectedBook under external storage. This directory is
									// deleted recursively.
									String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + selectedBook + "/";
									removeFiles(mPath);
									
									
									doDeleteBookProcess(selectedBook);
									dismissDialog(10000);
								}
							})
							.setNegativeButton(R.string.delete_cancel
								,new DialogInterface.OnClickListener() {
	
								public void onClick(DialogInterface dialog, int which) {
									dismissDialog(10000);
								}
								
							})
							.create();
			break;
		
		//폴더삭제.
		case 10005:
			
			dialog = new AlertDialog.Builder(ActBookshelf.this)
							.setMessage(R.string.delete_folder)
							.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									Logger.i("hwanju", "selectedBook 11111     "+selectedBook);
									foldercompl = true; 
									//폴더 삭제 부분.							
									if(isPad == true || isport == false){
										folderDeleteTab();
									}
									else{
										folderDelete();
									}	
									settingButton.setVisibility(View.VISIBLE);
									searchButton.setVisibility(View.VISIBLE);
									
									
									folder_complete.setVisibility(View.GONE);
									
									folderdel = false;	
									// The folder numbered numflag is removed after the UI is
									// switched out of folder edit mode.
									deleteFolder(numflag);								
									dismissDialog(10005);
								}
							})
							.setNegativeButton(R.string.delete_cancel, new DialogInterface.OnClickListener() {
	
								public void onClick(DialogInterface dialog, int which) {
									dismissDialog(10005);
								}
								
							})
							.create();
			break;
			
		case 10001:
			
			dialog = new AlertDialog.Builder(ActBookshelf.this)
							.setMessage(R.string.delete_folder_book)
							.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									Logger.i("hwanju", "selectedBook 11111     " + selectedBook);                                   								                                   
		                            ContentValues cv_folder = new ContentValues();
		                            // Any folder whose last book is the one being removed loses
		                            // its pointer. The book is then removed from the current
		                            // folder (numflag) only, and the book's files stay in place.
		                            cv_folder.put("last_epub_num", "");
		                            getContentResolver().update(Folder_info.BOOK_INFO_CONTENT_URI, cv_folder, "last_epub_num=?", new String[]{selectedBook});
		                            getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI, "epub_num=? and folder_id=?", new String[]{selectedBook,numflag+""});
		                            refreshDb();
		   							createFolder();									
									dismissDialog(10001);
								}
							})
							.setNegativeButton(R.string.delete_cancel, new DialogInterface.OnClickListener() {
	
								public void onClick(DialogInterface dialog, int which) {
									dismissDialog(10001);
								}
								
							})
							.create();
			break;
		
		case 10002:
			dialog = new AlertDialog.Builder(ActBookshelf.this)
							.setMessage(R.string.folder_dup)
							.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									dismissDialog(10002);
								}
							})
							.create();
			break;
			
		case 10006:
			dialog = new AlertDialog.Builder(ActBookshelf.this)
							.setMessage(R.string.book_dup)
							.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									dismissDialog(10006);
								}
							})
							.create();
			break;
		}
		
		return dialog;
	}
	
	/**
	 * Removes mPath and everything below it, depth first. A missing or unreadable directory lists
	 * as null, so only the final delete is tried. Failed deletes are ignored.
	 */
	public void removeFiles(String mPath) {
		
			File dir = new File(mPath);
	       
			
			String[] children = dir.list();
		       if (children != null) {
		           for (int i = 0; i < children.length; i++) {
		               String filename = children[i];
		            
		               File f = new File(mPath + "/" + filename);

		               // Each child is first recursed into, so a directory is emptied before its
		               // own delete. For a plain file, the recursion lists null and deletes the
		               // file itself. The exists check then skips the second delete.
		               removeFiles(mPath + "/" + filename);
		             if(f.exists())
		               f.delete(); 
		           }
		       }
		       
		       // File.delete fails on a non-empty directory, so this succeeds only when every
		       // child was removed.
		       dir.delete();
		}

	/**
	 * Handles the folder name dialog. When foldername is true it renames folder longnumber from
	 * et1 and closes dialog 10007. Otherwise it creates a new folder from et and closes dialog
	 * 8008.
	 */
	public void onClickButton(View target) {
		if (foldername) {
			Logger.i("bookshelf_dev", "numflag" + numflag);
			// This local shadows the numflag field, so only the logged value comes from the field.
			// The branch below always starts at 0.
			int numflag = 0;
			String str1 = et1.getText().toString();
			// An empty name only shows a toast. The dialog stays open for another try.
			if (str1.equals("")) {
				Toast.makeText(this, "폴더명을 입력해 주세요.", Toast.LENGTH_SHORT).show();

			} else {
				Cursor cur_folder = getContentResolver().query(Folder_info.BOOK_INFO_CONTENT_URI, null, "folder_name=?", new String[] { str1 }, null);
				int cint = cur_folder.getCount();

				// A name already used by any folder, including the one being renamed, opens dialog
				// 10002 and skips the update.
				if (cint != 0) {
					showDialog(10002);
				} else {
					numflag = 1;
				}
				if (numflag == 1) {
					ContentValues cv = new ContentValues();
					cv.put("folder_name", str1);

					// The name is also stored on each book row of the folder, so both tables have
					// to be updated to stay consistent.
					getContentResolver().update(Folder_info.BOOK_INFO_CONTENT_URI, cv, "folder_no=?",
							new String[] { String.valueOf(longnumber) });

					ContentValues cvbook = new ContentValues();
					cvbook.put("folder_name", str1);

					getContentResolver().update(Folder_books.BOOK_INFO_CONTENT_URI, cvbook, "folder_id=?",
							new String[] { String.valueOf(longnumber) });

					// The list is reloaded before the folder views are rebuilt, so the new name
					// shows up at once.
					refreshDb();
					createFolder();
					dismissDialog(10007);
				}
			}
		} else {
			int numflag = 0;
			String str1 = et.getText().toString();

			if (str1.equals("")) {
				Toast.makeText(this, "폴더명을 입력해 주세요.", Toast.LENGTH_SHORT).show();
			} else {
				Cursor cur_folder = getContentResolver().query(Folder_info.BOOK_INFO_CONTENT_URI, null, "folder_name=?", new String[] { str1 }, null);
				int cint = cur_folder.getCount();
				if (cint != 0) {
					showDialog(10002);

				} else {
					numflag = 1;
				}
				if (numflag == 1) {
					int folder_no = 0;
					cur_folder.close();
					// The new folder number is one more than the folder_no of the last row the
					// provider returns. With no rows it starts at 1. This assumes the last row has
					// the highest number: with rows 1, 2, 5 it gives 6, but if row 5 came first it
					// would give 3.
					Cursor cur = getContentResolver().query(Folder_info.BOOK_INFO_CONTENT_URI, null, null, null, null);
					ContentValues cv = new ContentValues();
					Logger.i("bookshelf_dev", "cur.moveToLast()" + cur.moveToLast());
					// moveToLast is also called in the log line above. Calling it twice is
					// harmless because it only moves the cursor.
					if (cur.moveToLast()) {
						int foldernoindex = cur.getColumnIndex("folder_no");
						folder_no = cur.getInt(foldernoindex);
					}
					cur.close();
					folder_no = folder_no + 1;
					Logger.i("bookshelf_dev", "folder_no" + folder_no);
					cv.put("folder_no", folder_no);

					cv.put("folder_name", str1);
					Uri result = getContentResolver().insert(Folder_info.BOOK_INFO_CONTENT_URI, cv);
					Logger.i("bookshelf_dev", "result    " + result);

					if (createFolder.getParent() != null) {
						Logger.i("bookshelf_dev", "getparent not null ***************************** ");
						Logger.i("bookshelf_dev", "firstScr.getChildCount()11;    " + firstScr.getChildCount());
						Logger.i("bookshelf_dev", "firstScr.getChildCount()22;    " + firstScr.getChildCount());
					}

					refreshDb();
					createFolder();
					dismissDialog(8008);
				}
			}
		}
	}

	/**
	 * Closes whichever dialog onClickButton would have closed, chosen by the same foldername flag.
	 */
	public void onCancelButton(View target) {
		Logger.i("bookshelf_dev", "폴더 생성  취소버튼 클릭****************************************************");
		if (foldername) {
			dismissDialog(10007);
		} else {
			dismissDialog(8008);
		}
	}

	/*****************************************************************************
	 * 기능 : 설정탭의 가로모드 , 세로모드를 선택한후에 화면 설정
	 ******************************************************************************/
	private void initScreenDesign() {
		Logger.i("bookshelf_dev", "initScreenDesign start***********************************");
		initScreenMode();
	}

	/*****************************************************************************
	 * 기능 : 책의 표지를 얻어내 책의 표지이미지가 있을때에는 해당 과 표지가 없을때에는 표지를 대체할수 있는 이미지를 반환한다. 인자 :
	 * 표시될책에서의 위치 값
	 ******************************************************************************/
	private Drawable getImage(int position) {
		Logger.i("bookshelf_dev", "str    " + position);
		Drawable drawable = null;

		if (Folderinfo.get(position).get("last_epub_num") != null) {
			String temp = Folderinfo.get(position).get("last_epub_num").toString();
			Logger.i("bookshelf_dev", "temp    " + temp);
			if (!temp.equals("")) {

				Bitmap bitmaporg = null;

				TimageProcess tp = new TimageProcess();

				// The cover is read from Books/<last_epub_num>/cover.jpg under external storage.
				// The same path is built again for the decode below.
				File coverFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + temp
						+ "/cover.jpg");
				if (coverFile.exists()) {

					bitmaporg = tp.getImage(Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + temp
							+ "/cover.jpg");

					Logger.i("bookshelf_dev", "noimgwidth" + noimgwidth);

					Logger.i("bookshelf_dev", "noimgheight" + noimgheight);

					drawable = new BitmapDrawable(bitmaporg);
				} else {
					// 표지가 없으면 images 또는 image 폴더의 첫 jpg 파일을 사용한다.
					class JpgFilter implements FilenameFilter {
						public boolean accept(File dir, String filename) {
							return filename.endsWith(".jpg");
						}

					}
					File[] fileNames = null;
					File fold = null;
					// images is tried before image. The first .jpg that listFiles returns is used,
					// and its order is not defined, so the chosen picture may differ between
					// devices.
					if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + temp + "/images")
							.isDirectory()) {
						fold = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + temp
								+ "/images");
						FilenameFilter jpgFilter = (FilenameFilter) new JpgFilter();
						fileNames = fold.listFiles(jpgFilter);
					} else if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + temp
							+ "/image").isDirectory()) {
						fold = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + temp
								+ "/image");
						FilenameFilter jpgFilter = (FilenameFilter) new JpgFilter();
						fileNames = fold.listFiles(jpgFilter);
					}

					// listFiles returns null when neither folder exists, and an empty array when
					// no .jpg matches. Both cases fall back to the noimage resource.
					if (fileNames == null || fileNames.length == 0)
						bitmaporg = BitmapFactory.decodeResource(getResources(), R.drawable.noimage);
					else
						bitmaporg = tp.getImage(fileNames[0].getAbsolutePath());

					Logger.i("bookshelf_dev", "noimgwidth" + noimgwidth);

					Logger.i("bookshelf_dev", "noimgheight" + noimgheight);

					drawable = new BitmapDrawable(bitmaporg);
				}

			}
		}
		return drawable;
	}

	/*****************************************************************************
	 * 기능 : 전체화면 모드를 설정한다
	 ******************************************************************************/
	private void setFullscreen() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/*****************************************************************************
	 * 기능 : 설정한 모드에 따라서 화면을 설정한다.
	 ******************************************************************************/
	private void initScreenMode() {
		// Sets the shared layout values in Tpreference and Tutil, which other screens read as
		// well.
		Tpreference.mbportrait = true;

		Tpreference.mx = Tutil.getDisplayWidth(this);
		Tpreference.my = Tutil.getDisplayHeight(this);

		Tutil.sbookcasesize_x = Tutil.isPad(this) ? 148 : 160;
		Tutil.sbookcasesize_y = 186;

		// Landscape is decided only by width being greater than height. A square display counts as
		// portrait.
		if (Tpreference.mx > Tpreference.my) {
			Tpreference.mbportrait = false;

			Tutil.sbookcasesize_x = Tutil.isPad(this) ? 170 : 159;
			Tutil.sbookcasesize_y = 157;
		}
		// Number of book cells per row, found by integer division. For example, a width of 800
		// with 160-pixel cells gives 5, and the remainder is dropped.
		Tutil.sbookcount = Tpreference.mx / Tutil.sbookcasesize_x;

		mres = ResBookshelfFactory.createInstance(this, Tpreference.mlayouttype);
		mscreenmode = Tpreference.mlayouttype;
	}

	/**
	 * The sort box starts hidden. Only the shown hideSortBox calls act on it here.
	 */
	private void initSortBox() {
		mtvSorting = (TextView) findViewById(R.id.TextViewSorting);
		msortbox = new BookSortBox(Tpreference.msorttype, mtvSorting, (TextView) findViewById(R.id.TextViewSort1),
				(TextView) findViewById(R.id.TextViewSort2), (TextView) findViewById(R.id.TextViewSort3),
				(TextView) findViewById(R.id.TextViewSort4));

		mflSortingBox = (FrameLayout) findViewById(R.id.FrameLayoutSortingBox);
		mflSortingBox.setVisibility(View.GONE);
	}

	public void onClickThumbButton(View v) {
		mtbThumb.setChecked(true);
		mtbList.setChecked(false);
		// The work runs only when switching from list to thumbnail view. Tapping while already in
		// thumbnails just resets the toggles.
		if (!Tpreference.mviewthumb) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayoutSearchView);
			Tpreference.mviewthumb = true;

			hideSortBox();

			if (mbdeletestatus) {
				doSetDelete(true);
			}
		}
	}

	public void onClickBookButton() {
		isListbtn = false;

		listbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_view_list_on));
		booklist.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_view_big));

		// In delete mode the complete button replaces the delete button. During a search the
		// delete button stays hidden either way.
		if (deleteStatus == true) {
			list.setVisibility(View.GONE);
			complete.setVisibility(View.VISIBLE);
			listSelect.setVisibility(View.GONE);
			delete_btn.setVisibility(View.GONE);
			mGrid.setVisibility(View.VISIBLE);
		} else {
			list.setVisibility(View.GONE);
			listSelect.setVisibility(View.GONE);
			delete_btn.setVisibility(View.VISIBLE);
			mGrid.setVisibility(View.VISIBLE);

		}
		if (searchstatus == true) {
			delete_btn.setVisibility(View.GONE);
		}

	}

	/**
	 * Does the same view switch as onClickListButton, but leaves isListbtn unchanged.
	 */
	public void isList() {
		listbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_view_list));
		booklist.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_view_big_on));

		list.setVisibility(View.VISIBLE);
		listSelect.setVisibility(View.VISIBLE);
		delete_btn.setVisibility(View.GONE);
		mGrid.setVisibility(View.GONE);
		if (deleteStatus == true) {
			complete.setVisibility(View.GONE);
		}

		list.setAdapter(mBookListAdapter);

	}

	public void onClickListButton() {
		Logger.i("bookshelf_dev", "리스트버튼 클릭시");
		isListbtn = true;
		{

			listbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_view_list));
			booklist.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_view_big_on));

			list.setVisibility(View.VISIBLE);
			listSelect.setVisibility(View.VISIBLE);
			delete_btn.setVisibility(View.GONE);
			mGrid.setVisibility(View.GONE);
			if (deleteStatus == true) {
				complete.setVisibility(View.GONE);
			}

			list.setAdapter(mBookListAdapter);
		}
	}

	public void onClickSettingButton() {
		Intent question = new Intent(ActBookshelf.this, SettingActivity.class);
		startActivityForResult(question, ACT_SHOW_SETTING);
	}

	public void onClickBiscuitButton(View v) {
		// Login is needed when the id or password is null or empty, or mencmno is null or empty.
		// The login screen is started with request code 4104.
		if (Tpreference.mid == null || Tpreference.mpw == null || Tpreference.mid.length() == 0 || Tpreference.mpw.length() == 0
				|| Tpreference.mencmno == null || Tpreference.mencmno.length() < 1) {
			Intent question = new Intent(ActBookshelf.this, ActLogin.class);
			startActivityForResult(question, 4104);
		} else {
			doLaunchBiscuitWebView(1);
		}

	}

	public void onClickMyButton(View v) {
		if (Tpreference.mid == null || Tpreference.mpw == null || Tpreference.mid.length() == 0 || Tpreference.mpw.length() == 0
				|| Tpreference.mencmno == null || Tpreference.mencmno.length() < 1) {
			Intent question = new Intent(ActBookshelf.this, ActLogin.class);
			startActivityForResult(question, 4104);
		} else {
			doLaunchBiscuitWebView(3);
		}

	}

	/**
	 * mode is passed as the biscuittype extra: 1 from the biscuit button, 3 from the my button.
	 */
	private void doLaunchBiscuitWebView(final int mode) {
		Logger.i("biscuit_dev", "doLaunchBiscuitWebView");

		Intent i = new Intent(ActBookshelf.this, ActBiscuitViewer.class);
		i.putExtra("biscuittype", mode);
		startActivityForResult(i, 4107);
	}

	private void doSetDelete(boolean bdel) {
		// Delete mode on is the delete button's work, off the complete button's.
		if (bdel != deletVisible)
			onClick(bdel ? delete_btn : complete);
	}

	public void onClickEditButton(View v) {
		// Flips edit mode. While mbdeletestatus is true, onSelectBookItem opens no books.
		mbdeletestatus = !mbdeletestatus;
		doSetDelete(mbdeletestatus);
		hideSortBox();
	}

	public void doBookshelfEditReset() {
	}

	public void onClickGlassButton(View v) {
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.FrameLayoutNormalView);
		rl.setVisibility(View.GONE);
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayoutSearchView);
		layout.setVisibility(View.VISIBLE);

		hideSortBox();
	}

	public void doHideSearchBox() {
		onClick(findViewById(R.id.button_close));
	}
	
	@Override
	protected void onDestroy() {
		Logger.i("bookshelf_dev", "onDestroy   ");
		super.onDestroy();
	}
	

	/**
	 * Opens the book named in the bundle, or deletes it if its rental has expired.
	 */
	private void onSelectBookItem(Bundle b) {
		hideSortBox();

		if (mbdeletestatus)
			return;

		// Opening stops here if free internal storage is below the minimum needed to decrypt the
		// book.
		if (Tutil.getAvailableInternalStorageSize() < Tutil.SIZE_MINIMUM_OPEN_STORAGE) {
			Toast.makeText(this, "책 암호화 해제 위한 충분한 저장공간이 없습니다. 저장공간을 늘려 주십시요.", 4000).show();
		} else {
			String name = b.getString("name");
			int code = b.getInt("code");

			if (name != null) {

				new Book();
				ContentResolver contentResolver = getContentResolver();
				Cursor cur = contentResolver.query(Book.BOOK_CONTENT_URI, null, "FileName=?", new String[] { name }, null);
				// If no row matches the file name, nothing happens and the cursor is left open.
				if (cur.getCount() > 0) {

					cur.moveToFirst();

					String buytype = null;
					String title = null;
					String chapter = null;
					String pagepercent = null;
					String fontname = null;
					String creator = null;
					String booktype = null;
					String idx = null;
					String duedae = null;
					
					int fontsize = 0;
					// If several rows share the file name, the values from the last row win.
					while (cur.isAfterLast() == false) {
						int title_index = cur.getColumnIndex("Title");
						int chapterindex_index = cur.getColumnIndex("ChapterIndex");
						int pagepercent_index = cur.getColumnIndex("PagePercent");
						int fontsize_index = cur.getColumnIndex("FontSize");
						int fontname_index = cur.getColumnIndex("FontName");
						int creator_index = cur.getColumnIndex("Creator");
						int type_index = cur.getColumnIndex("Type");
						int buytype_index = cur.getColumnIndex("BuyType");
						Logger.i("biscuit_dev", "buytype_index ..." + buytype_index);
						int duedate_index = cur.getColumnIndex("DueDate");

						// idx comes from column 0, not from a named column.
						idx = cur.getInt(0) + "";
						buytype = cur.getString(buytype_index);
						duedae = cur.getString(duedate_index);
						title = cur.getString(title_index);
						booktype = cur.getString(type_index);
						chapter = cur.getString(chapterindex_index);
						pagepercent = cur.getString(pagepercent_index);
						fontname = cur.getString(fontname_index);
						creator = cur.getString(creator_index);
						fontsize = cur.getInt(fontsize_index);

						cur.moveToNext();
					}
					cur.close();
					// Rental check: the due date and the current date are compared as strings,
					// which works only if both use the same fixed-width, year-first format. An
					// expired rental removes the book's row and its folder under Books, then
					// returns without opening it.
					if(buytype != null&&buytype.equals("대여")){
						if(duedae.compareTo(Tutil.getCurrentDate())<0){
							meMsgType = EMessageType.eMsg_Expired;
							String format = getResources().getString(R.string.storage_expired);
							merrormsg = String.format(format, title);
							if (mdialog != null)
								mdialog.setError(merrormsg);
							showDialog(8000);
							deleteBookByFilename(name);
							try {
								Tutil.deletepath(Tutil.getPath(ActBookshelf.this)+"/interparkbiscuit/.nomedia/Books/"+name);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							return;
						}
					}
					
 					Intent i;
	
					// Only this exact booktype value opens the comic viewer; any other value,
					// including an empty one, opens the text viewer.
					if (booktype.equals("만화")) {	// 만화일경우
						i = new Intent(ActBookshelf.this, ComicViewActivity.class);
					} else {
						i = new Intent(ActBookshelf.this, EbookViewActivity.class);
					}

					Logger.i("aaaa", "ActBookshelf....  " + name);
					i.putExtra("name", name);
					i.putExtra("code", code);
					i.putExtra("title", title);
					i.putExtra("chapter", chapter);
					i.putExtra("percent", pagepercent);
					i.putExtra("font", fontname);
					i.putExtra("creator", creator);
					i.putExtra("booktype", booktype);
					i.putExtra("idx", idx);
					// A stored font size of 0 means none was saved, so the global preference is
					// used instead.
					i.putExtra("fontsize", fontsize == 0 ? Tpreference.mfontsize : fontsize);
					// The read date and count are kept for the recent order.
					new BookDBBook1(this).update(name);
					startActivityForResult(i, ACT_BOOK_VIEWER);
				}
			}
		}
	}

	/**
	 * Removes every stored record of one book, keyed by its file name, and returns how many rows
	 * were deleted from the Book table; callers treat a result below 1 as "nothing was deleted".
	 */
	private int deleteBookByFilename(String filename) {

		getContentResolver();
		Cursor curdelete = getContentResolver().query(
				Book.BOOK_CONTENT_URI,
				new String[] { "_id" }, "FileName=?", new String[] { filename }, null);

		// If no Book row matches, idx stays -1 and the later "Book_idx" deletes run with "-1" as
		// their argument.
		int idx = -1;
		curdelete.moveToFirst();
		// When several Book rows share the file name, the loop keeps the id of the last one
		// returned.
		while (curdelete.isAfterLast() == false) {
			idx = curdelete.getInt(0);
			curdelete.moveToNext();
		}
		curdelete.close();
		// Dependent tables keyed by the book id are cleared first, while idx is still known; the
		// Book row itself is removed further down.
		getContentResolver().delete(PageMarkPage.PAGEMARKPAGE_CONTENT_URI,
				"Book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(PageMarkinfo.PAGEMARKINFO_CONTENT_URI,
				"Book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(NavPoint.NAVPOINT_CONTENT_URI,
				"book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(Nav_point.NAVPOINT_CONTENT_URI,
				"book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(Css_info.CSS_INFO_CONTENT_URI,
				"Book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(Chapter.CHPTERS_CONTENT_URI,
				"book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(BookPage_info.BOOKPAGE_INFO_CONTENT_URI,
				"Book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(BookFile_info.BOOKFILE_INFO_CONTENT_URI,
				"Book_idx=?", new String[] { "" + idx });

		// Book_info and Folder_books are keyed by the file name rather than the numeric id.
		getContentResolver().delete(Book_info.BOOK_INFO_CONTENT_URI,
				"ePubFileName=?",
				new String[] { filename });

		int deletecnt = getContentResolver().delete(Book.BOOK_CONTENT_URI,
				"FileName=?", new String[] { filename });
		getContentResolver().delete(
				Folder_books.BOOK_INFO_CONTENT_URI,
				"epub_num=?",
				new String[] { filename });

		// These two deletes run on every book deletion and remove all folder rows and folder-book
		// links whose folder name is not "내책장", not only the ones for this book.
		getContentResolver()
				.delete(Folder_books.BOOK_INFO_CONTENT_URI,
						"folder_name!=?",
						new String[] { "내책장" });
		getContentResolver()
				.delete(Folder_info.BOOK_INFO_CONTENT_URI,
						"folder_name!=?",
						new String[] { "내책장" });

		getContentResolver().delete(BookImage.BOOK_IMAGE_CONTENT_URI,
				"Book_idx=?", new String[] { "" + idx });

		return deletecnt;
	}

	/**
	 * Runs after the user confirms the dialog: it first checks the book, then deletes its database
	 * rows, then deletes its files on disk, and stops at the first step that fails.
	 */
	private void doDeleteBookItem() {
		if (mdeletefilename == null)
			return;
		if (doDeleteBookProcess(mdeletefilename) == false) {
			Toast.makeText(this, R.string.network_connection, 5000).show();
			return;
		}
		// The files are removed only after at least one Book row was deleted, so if nothing
		// matched, the files stay on disk.
		int deletecnt = deleteBookByFilename(mdeletefilename);

		if (deletecnt < 1)
			return;

		// mdeletefilename is cleared only after the files are gone; an early return leaves it set
		// to the same name.
		try {
			if (Tutil.deletepath(Tutil.getPath(this)
					+ "/interparkbiscuit/.nomedia/Books/" + mdeletefilename) == false)
				return;
		} catch (IOException e) {
			e.printStackTrace();
		}

		mdeletefilename = null;
		// When mbdeletestatus is set, the shelf is put back into delete mode after a successful
		// delete.
		if (mbdeletestatus)
			doSetDelete(true);
	}
	private void onLongPress(Bundle b) {

		Logger.i("shelfdev", "onLongPress");
	}
	/**
	 * Expects "name" (the file name) and "title" in the bundle; a null name shows no dialog. The
	 * name is saved before the dialog opens, because the confirm handler reads it from the field.
	 */
	private void onDeleteBookItem(Bundle b) {

		String name = b.getString("name");
		String title = b.getString("title");
		if (name == null)
			return;

		mdeletefilename = name;

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage(title + " "
				+ getResources().getString(R.string.storage_deletion));
		alertbox.setPositiveButton("확인",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						doDeleteBookItem();
					}
				});
		alertbox.setNegativeButton("취소",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		alertbox.show();

	}

	/**
	 * While the search bar is showing, Back closes it and brings back the top bar instead of
	 * leaving the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean bret = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (LinearLayoutSearchView.getVisibility() == View.VISIBLE) {

				Logger.i("shelfdev", "close button click");
				rl.setVisibility(View.VISIBLE);
				LinearLayoutSearchView.setVisibility(View.GONE);
				bret = true;
			} else
				bret = super.onKeyDown(keyCode, event);
		} else
			bret = super.onKeyDown(keyCode, event);

		return bret;
	}

	/**
	 * Sample books (file names containing "sample") skip the lookup. Every path returns true, so
	 * the network-error toast in doDeleteBookItem never appears from this check.
	 */
	private boolean doDeleteBookProcess(String filename) {

		if (filename.contains("sample") == false) {
			Logger.i("shelfdev", "filename()" + filename);

			getBookData("FileName=?",
					new String[] { filename }, null);
			// getBookData is expected to set the field c, which is read here.
			Logger.i("shelfdev", "curdelete()" + c.getCount());

			if (c.getCount() > 0) {

				int uuid_index = c.getColumnIndex("uuid");
				c.getString(uuid_index);

			}
		}

		return true;
	}

	public void onClick(View v) {

		Intent store;
		switch (v.getId()) {

		case R.id.imageView1:
			// folder 1 ("내책장") is selected by a tap, as the strip's own touch handling does
			selectFolder(1);
			imageViewSwitch(1);
			createFolder();
			break;
		case R.id.button1:
			Logger.i("shelfdev", "store button click");
			store = new Intent(this, ActBiscuitViewer.class);
			store.putExtra("sucessLogin", true);
			store.putExtra("biscuittype", 1);
			startActivityForResult(store, 4104);
			break;

		case R.id.btn_down:
			Logger.i("shelfdev", "store button click");
			store = new Intent(this, ActBiscuitViewer.class);
			store.putExtra("btn_down", true);
			store.putExtra("biscuittype", 3);
			startActivityForResult(store, 4104);
			break;

		case R.id.button2:
			Logger.i("shelfdev", "셋팅버튼 ");
			onClickSettingButton();
			break;

		case R.id.button3:
			Logger.i("shelfdev", "search button click");
			close_btn.setVisibility(View.GONE);
			open_btn.setVisibility(View.GONE);
			rl.setVisibility(View.GONE);
			delete_btn.setVisibility(View.GONE);
			LinearLayoutSearchView.setVisibility(View.VISIBLE);
			switchlayout.setVisibility(View.GONE);
			// Message codes 1009 and 1011 tell mAsyncHandler that search mode has been entered or
			// left.
			mAsyncHandler.sendEmptyMessage(1009);
			searchstatus = true;
			mgr.showSoftInput(medtbooksearch,
					InputMethodManager.SHOW_IMPLICIT);
			break;

		case R.id.button_close:
			switchlayout.setVisibility(View.VISIBLE);
			Logger.i("shelfdev", "close button click");
			close_btn.setVisibility(View.VISIBLE);
			searchstatus = false;
			rl.setVisibility(View.VISIBLE);
			LinearLayoutSearchView.setVisibility(View.GONE);
			mAsyncHandler.sendEmptyMessage(1011);
			InputMethodManager mgr1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr1.hideSoftInputFromWindow(medtbooksearch.getWindowToken(), 0);

			medtbooksearch.setText("");

			switchlayout.setVisibility(View.VISIBLE);

			// The delete button comes back only in grid mode and only when delete mode is off; the
			// second check overrides the first.
			if (isListbtn)
				delete_btn.setVisibility(View.GONE);
			else
				delete_btn.setVisibility(View.VISIBLE);

			if (deleteStatus)
				delete_btn.setVisibility(View.GONE);

			selectFolder(numflag);
			break;

		case R.id.button4:
			Logger.i("shelfdev", "닫기 버튼  ");

			open_btn.setVisibility(View.VISIBLE);
			close_btn.setVisibility(View.GONE);
			switchlayout.setVisibility(View.GONE);
			FlagClosebtn = false;

			break;

		case R.id.button_search:

			Logger.i("shelfdev", "돋보기 버튼");
			String word = medtbooksearch.getText().toString();
			Logger.i("shelfdev", "word\t\t\t" + word);
			// The search text is wrapped in % for a substring match, so an empty search matches
			// every title. The same cursor is shared by both the grid adapter and the list
			// adapter.
			Cursor cur = getContentResolver().query(
					Book.BOOK_CONTENT_URI,
					null,
					"Title LIKE ?",
					new String[] { "%" + word + "%" }, null);

			mBookAdapter = new BookAdapter(mcontext, cur, screenbook_num);
			mBookAdapter.notifyDataSetChanged();
			mGrid.setAdapter(mBookAdapter);

			mBookListAdapter = new BookListAdapter(mcontext, cur, list_number);
			mBookListAdapter.notifyDataSetChanged();
			list.setAdapter(mBookListAdapter);

			mgr.hideSoftInputFromWindow(medtbooksearch.getWindowToken(), 0);
			break;

		case R.id.button10:
			Logger.i("shelfdev", "열기 버튼  ");

			open_btn.setVisibility(View.GONE);
			close_btn.setVisibility(View.VISIBLE);
			switchlayout.setVisibility(View.VISIBLE);

			FlagClosebtn = true;
			break;

		case R.id.delete_btn:
			Logger.i("shelfdev", "도서 삭제 버튼  ");
			deleteStatus = true;

			if (deletVisible == false) {
				Logger.i("shelfdev", "  !deletVisible  ");

				delete_btn.setVisibility(View.GONE);
				complete.setVisibility(View.VISIBLE);

				selectFolder(numflag);
				deletVisible = true;

			} else {

				Logger.i("shelfdev", "  deletVisible  ");
				delete_btn.setVisibility(View.VISIBLE);
				complete.setVisibility(View.GONE);
				selectFolder(numflag);
				deletVisible = false;
			}
			break;

		case R.id.button13:

			Logger.i("shelfdev", "close button click");
			im3.setVisibility(View.GONE);
			deletVisible = false;
			settingButton.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			delete_btn.setVisibility(View.VISIBLE);
			complete.setVisibility(View.GONE);
			Logger.i("shelfdev", "numflag   " + numflag);
			deleteStatus = false;
			selectFolder(numflag);
			break;

		// Leaving folder-delete mode refreshes the folder view for the current orientation and
		// device type, then runs on into the read-date sort below.
		case R.id.button14:

			Logger.i("shelfdev", "close button click");
			longFlag = false;
			folderdel = false;
			im3.setVisibility(View.GONE);

			settingButton.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			folder_complete.setVisibility(View.GONE);

			if (isPad || !isport)
				folderDeleteTab1(numflag);
			else
				folderDelete1(numflag);

			selectFolder(numflag);

			// no break: continues into the BTN02 sort
		case R.id.BTN02:
			Logger.i("shelfdev", "읽은순정렬 클릭시 ");
			read.setSelected(true);
			read.setTextColor(getResources().getColor(R.color.shelf_title));

			download.setSelected(false);
			download.setTextColor(getResources().getColor(
					R.color.shelf_list_title));

			title.setSelected(false);
			title.setTextColor(getResources().getColor(
					R.color.shelf_list_title));

			// Uses managedQuery, so the activity manages this cursor's lifecycle, unlike the two
			// sorts below.
			Cursor cur_read = managedQuery(Book.SELECT_BOOK_CONTENT_URI, null,
					"folder_id=?",
					new String[] { "" + selectcheck },
					"LastReadDate DESC");

			mBookListAdapter = new BookListAdapter(getBaseContext(), cur_read,
					list_number);
			list.setAdapter(mBookListAdapter);

			break;

		case R.id.BTN03:

			Logger.i("shelfdev", "다운로드정렬 클릭시");
			Logger.i("shelfdev", "numflag" + numflag);
			read.setSelected(false);
			read.setTextColor(getResources().getColor(
					R.color.shelf_list_title));

			download.setSelected(true);
			download.setTextColor(getResources().getColor(
					R.color.shelf_title));

			title.setSelected(false);
			title.setTextColor(getResources().getColor(
					R.color.shelf_list_title));

			Logger.i("shelfdev", "selectcheck    " + selectcheck);

			// A selectcheck of 0 is treated as folder 1 for the download and title sorts; the
			// read-date sort does not do this.
			if (selectcheck == 0)
				selectcheck = 1;

			Cursor cur_download = getContentResolver().query(
					Book.SELECT_BOOK_CONTENT_URI, null,
					"folder_id=?",
					new String[] { "" + selectcheck },
					"_id DESC");
			mBookListAdapter = new BookListAdapter(getBaseContext(),
					cur_download, list_number);
			list.setAdapter(mBookListAdapter);

			break;

		case R.id.BTN04:
			Logger.i("shelfdev", "제목순정렬 클릭시 ");
			Logger.i("shelfdev", "numflag" + numflag);
			read.setSelected(false);
			read.setTextColor(getResources().getColor(
					R.color.shelf_list_title));

			download.setSelected(false);
			download.setTextColor(getResources().getColor(
					R.color.shelf_list_title));

			title.setSelected(true);
			title.setTextColor(getResources().getColor(R.color.shelf_title));

			Logger.i("shelfdev", "selectcheck    " + selectcheck);
			if (selectcheck == 0)
				selectcheck = 1;

			Cursor cur_title = getContentResolver().query(
					Book.SELECT_BOOK_CONTENT_URI,
					null,
					"folder_id=?",
					new String[] { "" + selectcheck },
					"title ASC");
			mBookListAdapter = new BookListAdapter(getBaseContext(), cur_title,
					list_number);
			list.setAdapter(mBookListAdapter);
			break;
		}
	}
	/**
	 * Deletes folder number num, then shifts every higher folder number down by one in both folder
	 * tables so the numbering stays gapless. For example, deleting folder 2 out of 1..4 turns 3
	 * into 2 and 4 into 3.
	 */
	public void deleteFolder(int num) {
		Logger.i("shelfdev", " 폴더삭제 ");
		numflag = num;
		if (!isPad && isport) {
			folderDelete();
		} else {
			folderDeleteTab();
		}

		ContentValues cv_folder = new ContentValues();
		ContentValues cv_folder_books = new ContentValues();

		Logger.i("shelfdev", "Folder_info.BOOK_INFO_CONTENT_URI    "
				+ Folder_info.BOOK_INFO_CONTENT_URI);

		getContentResolver().delete(
				Folder_info.BOOK_INFO_CONTENT_URI,
				"folder_no=?",
				new String[] { "" + numflag });
		// Folderinfo and FolderBooks hold the numbers read before this deletion. Rows are
		// renumbered in ascending order, so each update targets the old number after the lower
		// slot has already been freed.
		for (int i = 0; i < Folderinfo.size(); i++) {
			if (numflag < Integer.parseInt(Folderinfo.get(i).get("folder_no")
					.toString())) {

				cv_folder.put("folder_no",
						Integer.parseInt(Folderinfo.get(i).get("folder_no")
								.toString()) - 1);

				getContentResolver().update(
						Folder_info.BOOK_INFO_CONTENT_URI,
						cv_folder,
						"folder_no=?",
						new String[] { Folderinfo.get(i).get("folder_no")
								.toString() });
			}
		}
		// Removes the deleted folder's book links before the higher folder_id values are shifted
		// down, so they do not merge into the renumbered folder.
		int k = getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI,
				"folder_id=?",
				new String[] { "" + numflag });

		for (int i = 0; i < FolderBooks.size(); i++) {
			if (numflag < Integer.parseInt(FolderBooks.get(i)
					.get("folder_id").toString())) {

				cv_folder_books.put("folder_id",
						Integer.parseInt(FolderBooks.get(i).get("folder_id")
								.toString()) - 1);
				getContentResolver().update(
						Folder_books.BOOK_INFO_CONTENT_URI,
						cv_folder_books,
						"folder_id=?",
						new String[] { FolderBooks.get(i).get("folder_id")
								.toString() });
			}
		}

		Logger.i("shelfdev", "k     " + k);

		imageViewSwitch(1);

		// After a deletion the view always returns to folder 1.
		numflag = 1;
		selectcheck = 1;
		selectFolder(numflag);
		refreshDb();
		createFolder();
	}

	public void onClickSortBox(View view) {

		showSortBox();
	}

	/**
	 * The pick at idx becomes Tpreference.msorttype, which the box's title and the saved
	 * preferences follow; the list's sort for it puts the shown books in that order.
	 */
	private void doClickSort(int idx) {

		mtvSorting.setVisibility(View.VISIBLE);
		mflSortingBox.setVisibility(View.GONE);

		Tpreference.msorttype = msortbox.getSortType(idx);
		msortbox.setFirstType(Tpreference.msorttype);

		tf.save();

		if (Tpreference.msorttype == BookDBBook1.Esorttype.eSORTBY_RECENT) {
			onClick(read);
		} else if (Tpreference.msorttype == BookDBBook1.Esorttype.eSORTBY_DOWNLOAD) {
			onClick(download);
		} else if (Tpreference.msorttype == BookDBBook1.Esorttype.eSORTBY_TITLE) {
			onClick(title);
		}
	}

	private void hideSortBox() {

		if (mtvSorting != null)
			mtvSorting.setVisibility(View.VISIBLE);

		mbopensortbox = false;
	}
  
	private void showSortBox() {
		mtvSorting.setVisibility(View.INVISIBLE);
		mflSortingBox.setVisibility(View.VISIBLE);

		mbopensortbox = true;
	}

	public void onClickSort1(View view) {
		doClickSort(0);
	}

	public void onClickSort2(View view) {
		doClickSort(1);
	}

	public void onClickSort3(View view) {
		doClickSort(2);
	}

	public void onClickSort4(View view) {
		doClickSort(3);
	}

	public void onClickSort5(View view) {
		doClickSort(4);
	}
	
	public void onClickClose(View v) {
		
		mdialog.dismiss();
	}
	
	public void installSampleBook()
	{
		new InstallSampleBook(this).install(true);
	}

	
	public boolean isAlreadyQuit()
	{
		// True only when a server code has been stored and it is neither "200" nor "512"; a null
		// code, before any response, counts as not quit.
		return merrcode != null && !merrcode.equals("200") && !merrcode.equals("512");
	}

	protected boolean parseResult(String response) {

		HttpXMLCommon mResult = HttpXMLResponseParser.parseCommon(this,
				response);
		
		merrcode = mResult.mcode;
		
		Boolean mbsuccess = false;
		// "200", "201" and "521" count as success; any other code, "512" included, returns false.
		// merrcode is overwritten even on failure, so a later isAlreadyQuit() sees this response's
		// code.
		if (merrcode.equals("200")
				|| merrcode.equals("201") || merrcode.equals("521")	)  {
			mbsuccess = true;
		}
		
		return mbsuccess;
	}

	private void doVerifyPhone_isQuit() {
		Logger.i("hwanju", "doVerifyPhone_isQuit start************************************************" );
		if (Tutil.isOnline(this)) {
			// Only below Honeycomb or above Honeycomb MR2 is the phone checked here,
			// synchronously; API levels 11 to 13 take the else branch, which posts the request
			// through MyAsyncTask.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
				BookVerifyPhone bvf = new BookVerifyPhone(Tpreference.mpuid,
						 Tpreference.mencmno);

				Logger.i("hwanju", "Tpreference.mpuid     " + Tpreference.mpuid);
				Logger.i("hwanju", "Tpreference.mencmno     " + Tpreference.mencmno);
 
				bvf.Do(this);
				Logger.i("hwanju", "bvf.isAlreadyQuit()     " + bvf.isAlreadyQuit());
				
				if (bvf.isAlreadyQuit()) {
					
					/////// 책 삭제부분  ///////////////////////////////////////////// start	
					Cursor cur =  getContentResolver().query(Book.BOOK_CONTENT_URI, null, null, null, null);
					
					mflist = new ArrayList<String>();

					// On an empty cursor moveToFirst() leaves it after the last row, so the loop
					// body never runs and mflist stays empty.
					cur.moveToFirst() ;
					while(!cur.isAfterLast())
					{
						int filenameindex= cur.getColumnIndex("FileName") ;
						int uuid_index = cur.getColumnIndex("uuid");
						String filename = cur.getString(filenameindex);
						
						String tempTitle = cur.getString(uuid_index);
						
						// 샘플 도서는 삭제 대상에서 제외
						if(!tempTitle.contains("sample")){
							mflist.add(cur.getString(filenameindex));
						}	
						cur.moveToNext();
					}
					
					for (int k = 0; k < mflist.size(); k++) {
						String filename = mflist.get(k);
						
						 try {
							 
							 // The database rows are removed only when deletepath reports the book
							 // folder was deleted; if it returns false the book stays listed.
							 if(Tutil.deletepath(Tutil.getPath(ActBookshelf.this)+"/interparkbiscuit/.nomedia/Books/"+filename)){
								 
								 // If no Book row matches, idx stays 0 and the Book_idx deletes
								 // below target index 0. If several rows match, the last _id wins.
								 int idx = 0 ;
								
								 	Cursor curdelete =  getContentResolver().query(Book.BOOK_CONTENT_URI, new String[]{"_id"}, "FileName=?", new String[]{filename}, null);
								 	
								 	curdelete.moveToFirst();
								 	while(!curdelete.isAfterLast()){
								 		
				                		idx = curdelete.getInt(0);
								 		
								 		curdelete.moveToNext();
								 		
								 	}
								 	
			                		curdelete.close(); curdelete = null;
									
			                		/// 삭제
			                		getContentResolver().delete(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(NavPoint.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(Nav_point.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(Css_info.CSS_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(Chapter.CHPTERS_CONTENT_URI, "book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(BookPage_info.BOOKPAGE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(BookFile_info.BOOKFILE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(Book_info.BOOK_INFO_CONTENT_URI, "ePubFileName=?", new String[]{filename});
			                		getContentResolver().delete(Book.BOOK_CONTENT_URI, "FileName=?", new String[]{filename});
			                		getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI, "epub_num=?", new String[]{filename});
			                		
			                		// These two deletes remove every folder and folder link except
			                		// "내책장". They run once per deleted book but do the same thing
			                		// each time.
			                		getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI, "folder_name!=?", new String[]{"내책장"});
			                		getContentResolver().delete(Folder_info.BOOK_INFO_CONTENT_URI, "folder_name!=?", new String[]{"내책장"});
			                		
			                		getContentResolver().delete(BookImage.BOOK_IMAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
								 
								}
						
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					
						// This second pass repeats the folder deletes on a background thread for
						// every file in mflist, including ones already removed above. The thread
						// reads mflist, which this method replaces on its next run.
						Thread mThread = new Thread(new Runnable() {
								public void run() {
									
									int count = mflist.size();
									 
									for( int i = 0; i < count; i++ ){
										String filename = mflist.get(i);
										
										 try {
											 Tutil.deletepath(Tutil.getPath(ActBookshelf.this)+"/interparkbiscuit/.nomedia/Books/"+filename);
										} catch (IOException e) {
											dismissDialog(8007);
											e.printStackTrace();
										}
									}
								}
							});
					
						mThread.start();
					
					/////// 책 삭제부분  ////////////////////////////////////////////// end
					tf.emptyPersonalInfo();
					meMsgType = EMessageType.eMsg_AlreadyQuit;
					if (mdialog != null)
						mdialog
								.setDialogType(DialogLogin.EDialogType.eDialog_Reg);
					showDialog(8000);
				
					initializeEBook(); 
				}
			}else{
				
				String mUrl = "https://mb.bookstore.example/ebook/TerminalOzInterface.do";

			// A single "|" evaluates both sides, so a null puid or member number throws here
			// instead of being skipped.
			if (Tpreference.mpuid.trim().length() == 0 | Tpreference.mencmno.trim().length() == 0) { // 비스킷 등록 시 회원정보서버에서 받은 푸이디,멤버넘버값 없음
				return;
			}
			
			Hashtable<String, String> hash = new Hashtable<String, String>();
			hash.put("_method", "OZ0001");
			hash.put("puid", Tpreference.mpuid);
			hash.put("memberNo", Tpreference.mencmno);
			
			StringBuffer data = new StringBuffer();
	
			// Hashtable key order is not fixed, so the parameter order in the body can vary. The
			// server must accept the three fields in any order.
			Enumeration<String> keys = hash.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();

				try {
					// Keys and values are form-encoded as EUC-KR. If that charset is missing, the
					// pair is left half-written and the "&" separator is still added.
					data.append(URLEncoder.encode(key, "euc-kr"));
					data.append("=");
					data.append(URLEncoder.encode(hash.get(key), "euc-kr"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (keys.hasMoreElements()) {
					data.append("&");
				}
			}
			
				// The request body is sent as the second argument after the URL, for example
				// "_method=OZ0001&puid=...&memberNo=...".
				MyAsyncTask myTask = new MyAsyncTask();

				// url, 요청 파라메타(푸이디, 멤버넘버)
				myTask.execute(new String[] { mUrl, data.toString()});
				
			}
			    
				Logger.i("hwanju", "doVerifyPhone_isQuit end************************************************" );
		}
		
	}  

	private void initEditTextListener()
	{
		medtbooksearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
				String szfilter = s.toString().trim();
					
			}
			
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			
			public void afterTextChanged(Editable s) {
				
			}
		});    	

	}
	
	public void onClickBiscuitGuide() {

		// The flag is set before the puid check, so the guide can open at most once per process
		// even when a puid exists and nothing is shown.
		if (Tpreference.mbbiscuitguideshowing == false) {
			Tpreference.mbbiscuitguideshowing = true;

			if (Tpreference.mpuid == null || Tpreference.mpuid.length() == 0) {

				Logger.i("hoyoung"," onClickBiscuitGuide() ");
				
				Intent question = new Intent(this, ActBiscuitViewer.class);
				question.putExtra("biscuittype", 9);
				// Request code 4109 identifies this result in onActivityResult.
				startActivityForResult(question, 4109);
			}
		}
	}
	
	/**
	 * This returns true only when a sample-book install was started. In that case dialog 8005
	 * stays up until the handler gets message 9000 from the install thread.
	 */
	public boolean initializeEBook() {
		  boolean bfirstbook = false;	
			
		  ContentResolver contentResolver = getContentResolver(); 
		  Cursor cur = contentResolver.query(Book.BOOK_CONTENT_URI, null, null, null, null); 
		  
		  Logger.i("hwanju", "initializeEBook count"+cur.getCount());
		
		  // 등록된 책도 로그인 정보도 없으면 샘플 도서 설치
		  if (cur.getCount() == 0 && (Tpreference.mpuid == null || Tpreference.mpuid.length() == 0)) { 
			  showDialog(8005);
			   
			 mthread = new Thread(new
			 Runnable() { public void run() { installSampleBook();
			 // The message is sent after installSampleBook returns, on the worker thread.
			 // mbookshelfhandler must be non-null by then.
			 mbookshelfhandler.sendEmptyMessage(9000); } }); mthread.start();
			 
			 bfirstbook = true;
			 
		  }
		
		return bfirstbook;
	}

	
	/**
	 * num is the folder_no and is stored as both selectcheck and bookdeletenum, so later deletes
	 * act on the folder shown last.
	 */
	public void selectFolder(final int num) {
		
		selectcheck = num;
		
		Logger.i("hwanju", "selectFolder     "+num);
	  	   
		    Cursor curtitle = managedQuery(Folder_info.BOOK_INFO_CONTENT_URI, 
					null, "folder_no=?", new String[]{num+""
	    				}, null); 
	    		
	    		String titleFolder = "";
	    		
	    		curtitle.moveToFirst();
				// If several folders share num, the last row's name is used. If none match, the
				// title is empty.
				while (!curtitle.isAfterLast()) {
					
					int filenameindex = curtitle.getColumnIndex("folder_name");
					titleFolder = curtitle.getString(filenameindex);  
					
					curtitle.moveToNext();
				}
				
				bookdeletenum = num;
				
				folderTitle.setText(titleFolder);
				
				String sort = "FOLDER_BOOKS.oder ASC";
				Cursor curfolder = managedQuery(Book.SELECT_BOOK_CONTENT_URI, 
					null, "folder_id=?", new String[]{num+""
				}, sort); 
				
		  // Watching Book.CONTENT_URI lets the grid and list refresh when book rows change through
		  // that URI.
		  curfolder.setNotificationUri(getContentResolver(), Book.CONTENT_URI);
		  
		  mBookAdapter = new BookAdapter(getBaseContext(), curfolder ,screenbook_num);	 
		  
		  mBookAdapter.notifyDataSetChanged();
		  
		  mGrid.setAdapter(mBookAdapter);
		  
		  // The grid and the list share one cursor, so both views show the same rows in
		  // FOLDER_BOOKS.oder order.
		  mBookListAdapter = new BookListAdapter(getBaseContext(), curfolder ,list_number);	 
		  
		  list.setAdapter(mBookListAdapter);
			
		}
	
	
	/**
	 * Handles every listened view. Book thumbnails are forwarded to the gesture detector. Folder
	 * slots schedule a long press on down, page the switcher on a fast horizontal move, and select
	 * a folder or open a dialog on up. Always returns true, so the view never handles the event
	 * itself.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		Set viewIdSet = bookItemThumbMap.keySet();
		
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		
		// Created lazily and shared by all views. Every event is added to it, so the velocity read
		// on move spans the whole gesture.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		
		mVelocityTracker.addMovement(event);
		
		// A thumbnail touch is only recorded in selectview and passed on. None of the folder-slot
		// branches below run for it.
		if(viewIdSet.contains(v.getId())){
			Logger.i("jdoe","도서영역 터치~");

			Logger.i("jdoe","viewIdSet.contains(v.getId())");
			selectview = (BookItemThumb)v;
			gd.onTouchEvent(event);

		}
		else{
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				dialogflag = false;
				Logger.i("jdoe","********************MotionEvent.ACTION_DOWN***********************");
				
				Logger.i("jdoe","currentpage      " +currentpage);
				Logger.i("jdoe","onTouch event.getX()" +  event.getX()+ "  event.getY() " + event.getY());
				Logger.i("jdoe","v.getId() "+v.getId());
				
				// Down on a slot turns it into a folder number. In portrait on a phone a page
				// holds three slots: r1-r3 on odd pages and r4-r6 on even pages, giving folder =
				// (page-1)*3 + slot. Page 3 with r2 gives 6+2 = 8. Otherwise five slots per page
				// are used: r1-r5 on page 1 and 3, r6-r10 on page 2. Page 3 with r3 gives 10+3 =
				// 13.
				switch(v.getId()){

			// Folder 1 on page 1 only sets numflag and never schedules message 2, so a long press
			// has no effect on the first folder.
			case R.id.r1:
				if(isport && isPad == false){
					if(currentpage==1){
						Logger.i("jdoe","1폴더임~");
						numflag=1;
						
					}
					else if(currentpage==3){
						Logger.i("jdoe","7 폴더임~");
						// Any pending message 2 is removed before a new one is posted. This keeps
						// at most one long-press timer queued, so an earlier down cannot fire
						// late.
						mmHandler.removeMessages(2);
						// Absolute uptime: the moment of the down plus the tap timeout plus the
						// long-press timeout. The message is cancelled on up or on a page change,
						// so it only fires when the finger stays down that long.
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=7;
						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						// The incoming event is reused by the framework after this call returns,
						// so a copy is kept for the long-press handler.
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
					else if(currentpage==5){
						Logger.i("jdoe","13 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=13;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
				}
				else{
					if(currentpage==1){
						Logger.i("jdoe","1폴더임~");
						numflag=1;
					}
					else if(currentpage==3){
						Logger.i("jdoe","11 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=11;
						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);

					}
				}
				break;
			case R.id.r2:
				if(isport && isPad == false){
					if(currentpage==1){
						Logger.i("jdoe","2 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=2;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
					else if(currentpage==3){
						Logger.i("jdoe","8 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=8;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);

					}
					else if(currentpage==5){
						Logger.i("jdoe","14 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=14;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);

					}
				}
				else{
					if(currentpage==1){
						Logger.i("jdoe","2 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);

						numflag=2;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);

					}
					else if(currentpage==3){
						Logger.i("jdoe","12폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=12;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);

					}
				}
				break;
			case R.id.r3:
				if(isport && isPad == false){
					if(currentpage==1){
						Logger.i("jdoe","3 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=3;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
					else if(currentpage==3){
						Logger.i("jdoe","9폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=9;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
					else if(currentpage==5){
						Logger.i("jdoe","15폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=15;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
				}
				else{
					if(currentpage==1){
						Logger.i("jdoe","3 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);

						numflag=3;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);


					}
					else if(currentpage==3){
						Logger.i("jdoe","13폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=13;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);


					}
				}
				break;
			case R.id.r4:
				if(isport && isPad == false){
					if(currentpage==2){
						Logger.i("jdoe","4 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=4;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}

					else if(currentpage==4){
						Logger.i("jdoe","10폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=10;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
				}
				else{
					if(currentpage==1){
						Logger.i("jdoe","4 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=4;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
					else if(currentpage==3){
						Logger.i("jdoe","14폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=14;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
				}
				break;
			case R.id.r5:
				if(isport && isPad == false){
					if(currentpage==2){
						Logger.i("jdoe","5 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=5;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
					else if(currentpage==4){
						Logger.i("jdoe","11폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=11;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
				}
				else{
					if(currentpage==1){
						Logger.i("jdoe","5 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=5;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);

					}
					else if(currentpage==3){
						Logger.i("jdoe","15폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=15;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
				}

				break;
			case R.id.r6:
				if(isport && isPad == false){
					if(currentpage==2){
						Logger.i("jdoe","6 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);

						numflag=6;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
					else if(currentpage==4){
						Logger.i("jdoe","12폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT); 
						numflag=12;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
				}
				else{
					if(currentpage==2){
						Logger.i("jdoe","6 폴더임~");
						mmHandler.removeMessages(2);
						mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
						numflag=6;

						if(mCurrentDownEvent != null)
						{
							mCurrentDownEvent.recycle();
						}
						mCurrentDownEvent = MotionEvent.obtain(event);
					}
				}
				break;
			case R.id.r7:
				// Slots r7-r10 exist only in the five-per-page layout and only respond on page 2,
				// giving folders 7-10.
				if(currentpage==2){
					Logger.i("jdoe","7 폴더임~");
					mmHandler.removeMessages(2);
					mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
					numflag=7;

					if(mCurrentDownEvent != null)
					{
						mCurrentDownEvent.recycle();
					}
					mCurrentDownEvent = MotionEvent.obtain(event);
				}
				break;
			case R.id.r8:
				if(currentpage==2){
					Logger.i("jdoe","8 폴더임~");
					mmHandler.removeMessages(2);
					mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
					numflag=8;

					if(mCurrentDownEvent != null)
					{
						mCurrentDownEvent.recycle();
					}
					mCurrentDownEvent = MotionEvent.obtain(event);
				}
				break;
			case R.id.r9:
				if(currentpage==2){
					Logger.i("jdoe","69폴더임~");
					mmHandler.removeMessages(2);
					mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
					numflag=9;

					if(mCurrentDownEvent != null)
					{
						mCurrentDownEvent.recycle();
					}
					mCurrentDownEvent = MotionEvent.obtain(event);
				}
				break;
			case R.id.r10:
				if(currentpage==2){
					Logger.i("jdoe","10 폴더임~");
					mmHandler.removeMessages(2);
					mmHandler.sendEmptyMessageAtTime(2,  event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
					numflag=10;

					if(mCurrentDownEvent != null)
					{
						mCurrentDownEvent.recycle();
					}
					mCurrentDownEvent = MotionEvent.obtain(event);
					
				}
				break;
				
			// Down on this view starts creating a folder right away, without waiting for up. It
			// selects folder 1 and rebuilds the folder views.
			case R.id.imageView1:
				selectFolder(1);
				imageViewSwitch(1);
				createFolder();
				break;

			case R.id.imageView3:
				// The delete dialog is never shown while folder 1 is selected, so the first folder
				// cannot be deleted from here.
				if(numflag!=1){
					showDialog(10005);
				}
				break;

			case R.id.imageView13:
				Logger.i("jdoe","2번째 삭제 버튼 ");

				showDialog(10005);
				break;

			case R.id.imageView14:
				Logger.i("jdoe","3번째 삭제 버튼 ");
				showDialog(10005);
				break;

			case R.id.ImageView15:
				showDialog(10005);
				break;

			case R.id.ImageView16:
				showDialog(10005);
				break;

			case R.id.ImageView17:
				showDialog(10005);
				break;

			case R.id.imageView18:
				showDialog(10005);
				break;

			case R.id.imageView19:
				showDialog(10005);
				break;

			case R.id.imageView20:
				showDialog(10005);
				break;
			case R.id.ImageView21:
				showDialog(10005);
				break;				
				
				
				}
			}else if (event.getAction() == MotionEvent.ACTION_MOVE){
				
				Logger.i("jdoe","*********************MotionEvent.ACTION_MOVE***********************");

				// With units of 1 the velocity is in pixels per millisecond. The thresholds below
				// therefore mean more than 1 px/ms, that is about 1000 px/s.
				mVelocityTracker.computeCurrentVelocity(1);
				float xVelocity = mVelocityTracker.getXVelocity();
				// Cleared on every move and set again only by a fast swipe. The create-folder case
				// on up checks it, so a swipe that ends on that view does not open the create
				// dialog.
				folderdelete=false;
				// stopcurrent is set back to true only on up. Because of that, one gesture can
				// turn at most one page, however long the finger keeps moving.
				if (xVelocity < -1.0 && stopcurrent==true) {// 오른쪽 -
					folderdelete=true;
					if(isport  && isPad == false){
						// Forward paging stops when every folder already fits on the pages so far,
						// or at page 6. For example, with 7 folders in portrait on a phone, page 2
						// holds up to 6, 7 > 6, so page 3 is allowed. From page 3 with 7 folders,
						// 7 <= 9 blocks the move.
						if(Folderinfo.size()<=currentpage*3 || currentpage==6){
							rightflag=false;
							return true;
						}
					}else{
						if(Folderinfo.size()<=currentpage*5|| currentpage==6){
							rightflag=false;
							return true;
						}
					}
					Logger.i("jdoe","currentpage     "+currentpage);
					Logger.i("jdoe","Folderinfo.size()     "+Folderinfo.size());

					// The long-press timer from the down is cancelled, so a swipe never also
					// counts as a long press.
					mmHandler.removeMessages(2);
					Logger.i("jdoe","우측으로 currentpage 전"+currentpage); 
					currentpage=currentpage + 1;
					Logger.i("jdoe","우측으로 currentpage 후"+currentpage); 
					mViewSwitcher.setAlwaysDrawnWithCacheEnabled(true);
					mViewSwitcher.setVerticalScrollBarEnabled(true);
					mViewSwitcher.setInAnimation(mInAnimationForward);
					mViewSwitcher.setOutAnimation(mOutAnimationForward);
					mViewSwitcher.showNext();
					stopcurrent=false;
					// The early return skips the reset at the end of this method, so rightflag and
					// dialogflag stay set for the events that follow in this gesture.
					rightflag=true;
					// dialogflag set here stops the rename dialog on up for the gesture that
					// turned the page. A new down on a folder slot clears it again.
					dialogflag=true;
					// The page number is updated first, so refreshDb and createFolder build the
					// page that the switcher now shows.
					refreshDb();
					createFolder();

					return true;
				} else if (xVelocity > 1.0 && stopcurrent==true) { // 왼쪽 +
					folderdelete=true;

					// Going back stops at page 1. On page 1 a fast right swipe only sets
					// folderdelete and falls through.
					if(currentpage>1){
						mmHandler.removeMessages(2);
						Logger.i("jdoe","좌측으로 currentpage 전"+currentpage); 
						currentpage=currentpage - 1;
						Logger.i("jdoe","좌측으로 currentpage 후"+currentpage); 
						// 데이타 갱신
						refreshDb();
						createFolder();

						mViewSwitcher.setInAnimation(mInAnimationBackward);
						mViewSwitcher.setOutAnimation(mOutAnimationBackward);
						mViewSwitcher.showPrevious();
						Logger.i("jdoe"," mViewSwitcher.getCurrentView().getId()2222    "+ mViewSwitcher.getCurrentView().getId());
						stopcurrent=false;
						rightflag=true;
						dialogflag=true;
						return true;

					}
				

				}
			}else if (event.getAction() == MotionEvent.ACTION_UP){
				// Releasing the finger cancels the long-press timer, so a release before the
				// timeout counts as a tap.
				mmHandler.removeMessages(2);
				Logger.i("jdoe","*********************MotionEvent.ACTION_UP***********************");
				// Re-arms swipe paging for the next gesture.
				stopcurrent=true;
				Logger.i("jdoe","rightflag	"+rightflag);
				// Selection on up runs only while rightflag is false. Any event that reaches the
				// end of this method clears rightflag, so only a page change on this same event
				// would skip the selection.
				if(rightflag==false){
					switch(v.getId()){
				// Up on a slot selects the same folder number that down computed, using the same
				// mapping. In portrait on a phone the non-Tab helpers are used; otherwise the Tab
				// variants are used.
				case R.id.r1:
					if(isport && isPad == false){
						if(currentpage==1){
							Logger.i("jdoe","1폴더임~");
							mmHandler.removeMessages(2);
							numflag=1;
							selectFolder(numflag);
							// selectcheck is updated only when folder 1 is selected.
							selectcheck=numflag;
							imageViewSwitch(1);
							imageViewLong(longnumber,1);
							dupflag=false;
						}
						else if(currentpage==3){
							Logger.i("jdoe","7 폴더임~");
							mmHandler.removeMessages(2);
							numflag=7;
							selectFolder(numflag);
							imageViewSwitch(7);
							imageViewLong(longnumber,7);
							dupflag=false;
						}
						else if(currentpage==5){
							Logger.i("jdoe","13 폴더임~");
							mmHandler.removeMessages(2);
							numflag=13;
							selectFolder(numflag);
							imageViewSwitch(13);
							imageViewLong(longnumber,13);
							dupflag=false;
						}
					}
					else{
						if(currentpage==1){
							Logger.i("jdoe","1폴더임~");
							mmHandler.removeMessages(2);
							numflag=1;
							selectFolder(numflag);
							selectcheck=numflag;
							imageViewSwitchTab(1);
							imageViewLongTab(longnumber,1);
							dupflag=false;
						}
						else if(currentpage==3){
							Logger.i("jdoe","11 폴더임~");
							mmHandler.removeMessages(2);
							numflag=11;
							selectFolder(numflag);
							imageViewSwitchTab(11);
							imageViewLongTab(longnumber,11);
							dupflag=false;
						}
					}
					break;
				case R.id.r2:
					if(isport && isPad == false){
						if(currentpage==1){
							Logger.i("jdoe","2 폴더임~");
							mmHandler.removeMessages(2);
							numflag=2;
							selectFolder(numflag);
							imageViewSwitch(2);
							imageViewLong(longnumber,2);
							dupflag=false;
						}
						else if(currentpage==3){
							Logger.i("jdoe","8 폴더임~");
							mmHandler.removeMessages(2);
							numflag=8;
							selectFolder(numflag);
							imageViewSwitch(8);
							imageViewLong(longnumber,8);
							dupflag=false;
						}
						else if(currentpage==5){
							Logger.i("jdoe","14 폴더임~");
							mmHandler.removeMessages(2);
							numflag=14;
							selectFolder(numflag);
							imageViewSwitch(14);
							imageViewLong(longnumber,14);
							dupflag=false;
						}
					}
					else{
						if(currentpage==1){
							Logger.i("jdoe","2 폴더임~");
							mmHandler.removeMessages(2);
							numflag=2;
							selectFolder(numflag);
							imageViewSwitchTab(2);
							imageViewLongTab(longnumber,2);
							dupflag=false;
						}
						else if(currentpage==3){
							Logger.i("jdoe","12 폴더임~");
							mmHandler.removeMessages(2);
							numflag=12;
							selectFolder(numflag);
							imageViewSwitchTab(12);
							imageViewLongTab(longnumber,12);
							dupflag=false;
						}
					}
					break;
				case R.id.r3:
					if(isport && isPad == false){
						if(currentpage==1){
							Logger.i("jdoe","3 폴더임~");
							mmHandler.removeMessages(2);
							numflag=3;
							selectFolder(numflag);
							imageViewSwitch(3);
							imageViewLong(longnumber,3);
							dupflag=false;
						}
						else if(currentpage==3){
							Logger.i("jdoe","9폴더임~");
							mmHandler.removeMessages(2);
							numflag=9;
							selectFolder(numflag);
							imageViewSwitch(9);
							imageViewLong(longnumber,9);
							dupflag=false;
						}
						else if(currentpage==5){
							Logger.i("jdoe","15폴더임~");
							mmHandler.removeMessages(2);
							numflag=15;
							selectFolder(numflag);
							imageViewSwitch(15);
							imageViewLong(longnumber,15);
							dupflag=false;
						}
					}
					else{
						if(currentpage==1){
							Logger.i("jdoe","3 폴더임~");
							mmHandler.removeMessages(2);
							numflag=3;
							selectFolder(numflag);
							imageViewSwitchTab(3);
							imageViewLongTab(longnumber,3);
							dupflag=false;
						}
						else if(currentpage==3){
							Logger.i("jdoe","13폴더임~");
							mmHandler.removeMessages(2);
							numflag=13;
							selectFolder(numflag);
							imageViewSwitchTab(13);
							imageViewLongTab(longnumber,13);
							dupflag=false;
						}
					}
					break;
				case R.id.r4:
					if(isport && isPad == false){
						if(currentpage==2){
							Logger.i("jdoe","4 폴더임~");
							mmHandler.removeMessages(2);
							numflag=4;
							selectFolder(numflag);
							imageViewSwitch(4);
							imageViewLong(longnumber,4);
							dupflag=false;
						}
						else if(currentpage==4){
							Logger.i("jdoe","10폴더임~");
							mmHandler.removeMessages(2);
							numflag=10;
							selectFolder(numflag);
							imageViewSwitch(10);
							imageViewLong(longnumber,10);
							dupflag=false;
						}
					}
					else{
						if(currentpage==1){
							mmHandler.removeMessages(2);
							numflag=4;
							selectFolder(numflag);
							imageViewSwitchTab(4);
							imageViewLongTab(longnumber,4);
							dupflag=false;
						}
						else if(currentpage==3){
							mmHandler.removeMessages(2);
							numflag=14;
							selectFolder(numflag);
							imageViewSwitchTab(14);
							imageViewLongTab(longnumber,14);
							dupflag=false;
						}
					}
					break;
				case R.id.r5:
					if(isport && isPad == false){
						if(currentpage==2){
							Logger.i("jdoe","5 폴더임~");
							mmHandler.removeMessages(2);
							numflag=5;
							selectFolder(numflag);
							imageViewSwitch(5);
							imageViewLong(longnumber,5);
							dupflag=false;
						}
						else if(currentpage==4){
							Logger.i("jdoe","11폴더임~");
							mmHandler.removeMessages(2);
							numflag=11;
							selectFolder(numflag);
							imageViewSwitch(11);
							imageViewLong(longnumber,11);
							dupflag=false;
						}
					}
					else{
						if(currentpage==1){
							Logger.i("jdoe","5 폴더임~");
							mmHandler.removeMessages(2);
							numflag=5;
							selectFolder(numflag);
							imageViewSwitchTab(5);
							imageViewLongTab(longnumber,5);
							dupflag=false;
						}
						else if(currentpage==3){
							Logger.i("jdoe","15폴더임~");
							mmHandler.removeMessages(2);
							numflag=15;
							selectFolder(numflag);
							imageViewSwitchTab(15);
							imageViewLongTab(longnumber,15);
							dupflag=false;
						}
					}
					break;
				case R.id.r6:
					if(currentpage==2){
						Logger.i("jdoe","6 폴더임~");
						mmHandler.removeMessages(2);
						numflag=6;
						selectFolder(numflag);
						if(isport && isPad == false){
							imageViewSwitch(6);
							imageViewLong(longnumber,6);
						}
						else{
							imageViewSwitchTab(6);
							imageViewLongTab(longnumber,6);
						}
						dupflag=false;
					}
					else if(currentpage==4){
						Logger.i("jdoe","12폴더임~");
						mmHandler.removeMessages(2);
						numflag=12;
						selectFolder(numflag);
						imageViewSwitch(12);
						imageViewLong(longnumber,12);
						dupflag=false;
					}
					break;
				// r7-r10 always use the Tab helpers, because these slots exist only in the
				// five-per-page layout.
				case R.id.r7:
					if(currentpage==2){
						Logger.i("jdoe","7폴더임~");
						mmHandler.removeMessages(2);
						numflag=7;
						selectFolder(numflag);
						imageViewSwitchTab(numflag);
						imageViewLongTab(longnumber,7);
						dupflag=false;
					}
					break;
				case R.id.r8:
					if(currentpage==2){
						Logger.i("jdoe","8폴더임~");
						mmHandler.removeMessages(2);
						numflag=8;
						selectFolder(numflag);
						imageViewSwitchTab(8);
						imageViewLongTab(longnumber,8);
						dupflag=false;
					}
					break;
				case R.id.r9:
					if(currentpage==2){
						Logger.i("jdoe","9폴더임~");
						mmHandler.removeMessages(2);
						numflag=9;
						selectFolder(numflag);
						imageViewSwitchTab(9);
						imageViewLongTab(longnumber,9);
						dupflag=false;
					}
					break;
				case R.id.r10:
					if(currentpage==2){
						Logger.i("jdoe","10폴더임~");
						mmHandler.removeMessages(2);
						numflag=10;
						selectFolder(numflag);
						imageViewSwitchTab(10);
						imageViewLongTab(longnumber,10);
						dupflag=false;
					}
					break;
					
					//////////////////////////// 폴더이름
				case R.id.linearLayout6:
					foldername=true;

					Logger.i("jdoe","첫번째 폴더명  ");
					if(dialogflag==true){
						break;
					}
					if(folderdel==false){
						break;
					}
					if(isport && isPad == false){
						if(longnumber==7 && currentpage==3){
							changenum=7;
							// The dialog is removed before it is shown, so that it is built again
							// and picks up the new changenum instead of reusing the cached
							// instance.
							removeDialog(10007);
							showDialog(10007);
						}else if(longnumber==13 && currentpage==5){
							changenum=13;
							removeDialog(10007);
							showDialog(10007);
						}
					}else{
						if(longnumber==11 && currentpage==3){
							changenum=11;
							removeDialog(10007);
							showDialog(10007);
						}
					}
					break;
				case R.id.linearLayout56:
					foldername=true;

					Logger.i("jdoe","두번째 폴더명  ");

					if(dialogflag==true){
						break;
					}
					if(folderdel==false){
						break;
					}
					if(isport && isPad == false){
						if(longnumber==2 && currentpage==1){
							changenum=2;
							removeDialog(10007);
							showDialog(10007);
						}else if(longnumber==8 && currentpage==3){
							changenum=8;
							removeDialog(10007);
							showDialog(10007);
						}else if(longnumber==14 && currentpage==5){
							changenum=14;
							removeDialog(10007);
							showDialog(10007);
						}
					}else{
						if(longnumber==2 && currentpage==1){
							changenum=2;
							removeDialog(10007);
							showDialog(10007);
						}else if(longnumber==12 && currentpage==3){
							changenum=12;
							removeDialog(10007);
							showDialog(10007);
						}
					}
					break;
				case R.id.linearLayout66:
					foldername=true;
					Logger.i("jdoe","세번째 폴더명  ");
					if(dialogflag==true){
						break;
					}
					if(folderdel==false){
						break;
					}
					if(isport && isPad == false){
						if(longnumber==3 && currentpage==1){
							changenum=3;
							removeDialog(10007);
							showDialog(10007);
						}else if(longnumber==9 && currentpage==3){
							changenum=9;
							removeDialog(10007);
							showDialog(10007);
						}else if(longnumber==15 && currentpage==5){
							changenum=15;
							removeDialog(10007);
							showDialog(10007);
						}
					}else{
						if(longnumber==3 && currentpage==1){
							changenum=3;
							removeDialog(10007);
							showDialog(10007);
						}else if(longnumber==13 && currentpage==3){
							changenum=13;
							removeDialog(10007);
							showDialog(10007);
						}
					}
					break;
				case R.id.linearLayout76:
					foldername=true;
					Logger.i("jdoe","네번째 폴더명  ");
					if(dialogflag==true){
						break;
					}
					if(folderdel==false){
						break;
					}
					if(isport && isPad == false){
						if(longnumber==4 && currentpage==2){
							changenum=4;
							removeDialog(10007);
							showDialog(10007);	
						}else if(longnumber==10 && currentpage==4){
							changenum=10;
							removeDialog(10007);
							showDialog(10007);
						}
					}else{
						if(longnumber==4 && currentpage==1){
							changenum=4;
							removeDialog(10007);
							showDialog(10007);	
						}else if(longnumber==14 && currentpage==3){
							changenum=14;
							removeDialog(10007);
							showDialog(10007);
						}
					}
					break;
				case R.id.linearLayout86:
					foldername=true;
					Logger.i("jdoe","다섯번째 폴더명  ");
					if(dialogflag==true){
						break;
					}
					if(folderdel==false){
						break;
					}
					if(isport && isPad == false){	
						if(longnumber==5 && currentpage==2){
							changenum=5;
							removeDialog(10007);
							showDialog(10007);
						}else if(longnumber==11 && currentpage==4){
							changenum=11;
							removeDialog(10007);
							showDialog(10007);
						}
					}else{
						if(longnumber==5 && currentpage==1){
							changenum=5;
							removeDialog(10007);
							showDialog(10007);
						}else if(longnumber==15 && currentpage==3){
							changenum=15;
							removeDialog(10007);
							showDialog(10007);
						}
					}
					break;
				case R.id.linearLayout96:
					foldername=true;
					Logger.i("jdoe","여섯째 폴더명  ");
					if(dialogflag==true){
						break;
					}
					if(folderdel==false){
						break;
					}
					if(isport && isPad == false){	
						if(longnumber==6 && currentpage==2){
							changenum=6;
							removeDialog(10007);
							showDialog(10007);
						}else if(longnumber==12 && currentpage==4){
							changenum=12;
							removeDialog(10007);
							showDialog(10007);
						}
					}else{
						if(longnumber==6 && currentpage==2){
							changenum=6;
							removeDialog(10007);
							showDialog(10007);
						}
					}
					break;
				case R.id.linearLayout106:
					foldername=true;
					Logger.i("jdoe","7 폴더명  ");
					if(dialogflag==true){
						break;
					}
					if(folderdel==false){
						break;
					}
					// In the three-per-page layout there is no seventh position, so this name view
					// does nothing there.
					if(isport && isPad == false){						
					}else{
						if(longnumber==7 && currentpage==2){
							changenum=7;
							removeDialog(10007);
							showDialog(10007);
						}
					}
					break;
				case R.id.linearLayout116:
					foldername=true;
					Logger.i("jdoe","8 폴더명  ");
					if(dialogflag==true){
						break;
					}
					if(folderdel==false){
						break;
					}
					if(isport && isPad == false){						
					}else{
						if(longnumber==8 && currentpage==2){
							changenum=8;
							removeDialog(10007);
							showDialog(10007);
						}
					}
					break;
				case R.id.linearLayout126:
					foldername=true;
					Logger.i("jdoe","9 폴더명  ");
					if(dialogflag==true){
						break;
					}
					if(folderdel==false){
						break;
					}
					if(isport && isPad == false){						
					}else{
						if(longnumber==9 && currentpage==2){
							changenum=9;
							removeDialog(10007);
							showDialog(10007);
						}
					}
					break;
				case R.id.linearLayout186:
					foldername=true;
					Logger.i("jdoe","10폴더명  ");
					if(dialogflag==true){
						break;
					}
					if(folderdel==false){
						break;
					}
					if(isport && isPad == false){						
					}else{
						if(longnumber==10 && currentpage==2){
							changenum=10;
							removeDialog(10007);
							showDialog(10007);
						}
					}
					break;
					
					
				// A view with the literal id 10006 acts as the create-folder button. It is ignored
				// after a swipe in this gesture, because dialogflag or folderdelete is then set.
				case 10006:
					foldername=false;
					if(dialogflag==false && folderdelete==false){
						// At most 16 folders. Reaching 16 shows dialog 8011 instead of the create
						// dialog.
						if(Folderinfo.size()>=16){
							showDialog(8011);
						}else{
							Logger.i("jdoe","currentpage     "+currentpage);
							Logger.i("jdoe","lastcount     "+lastcount);
							// Removed and shown again so that the create dialog is rebuilt each
							// time.
							removeDialog(8008);
							showDialog(8008);
						}
					}
					// Both flags are cleared here, so the next tap on this button is judged only
					// by its own gesture.
					folderdelete=false;
					dialogflag=false;
					break;
				}
			}
		}
		}
		// Reached by every event that did not return early. It clears the flag that a page change
		// set on an earlier event.
		rightflag=false;
		return true;
	}

	// 카테고리 백그라운드
	public void imageViewSwitch() {
		linearLayout4.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout13.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout15.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout6.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout54.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout131.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout151.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout56.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout64.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout132.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout152.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout66.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout74.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout133.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout153.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout76.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout84.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout134.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout154.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout86.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout94.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout135.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout155.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout96.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));
	}

	// 카테고리 백그라운드
	public void imageViewSwitchTab() {

		linearLayout4.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout13.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout15.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout6.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout54.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout131.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout151.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout56.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout64.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout132.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout152.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout66.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout74.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout133.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout153.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout76.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout84.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout134.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout154.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout86.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout94.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout135.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout155.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout96.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout104.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout136.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout156.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout106.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout114.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout137.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout157.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout116.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout124.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout138.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout158.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout126.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout194.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout139.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout159.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout186.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));
	}

	/**
	 * Reads a bundled EPUB asset, encrypts it with the Tencryption cipher and writes the result to
	 * external storage. Any failure, including a missing asset or unwritable path, is only logged,
	 * and the streams opened so far are left as they are.
	 */
	private void makeEncCore() {
		try
		{
			String password = "KEY_PLACEHOLDER0";

			InputStream mIn;
			mIn = getResources().getAssets().open(
					"sample/sample_122_21.epub");

			Tencryption blowfish = new Tencryption(password);

			final int RC5_BUFFER_SIZE = 4096;

		    byte[] buffer = new byte[RC5_BUFFER_SIZE];
		    byte zero = '\0';

		    java.io.FileOutputStream fos = new java.io.FileOutputStream("/mnt/sdcard/sample_122_21.epub");
		    java.io.BufferedOutputStream bos = new java.io.BufferedOutputStream(fos, buffer.length);

		    // This replaces the array created above. The buffered stream was already sized from
		    // the first array's length, so both are RC5_BUFFER_SIZE.
		    buffer = new byte[RC5_BUFFER_SIZE];

			// 암호 블록 크기 단위로 맞춰 쓴다
		    int bufferSize = blowfish.getCipher().getBlockSize();

		    // Encrypted bytes go straight to fos; the BufferedOutputStream wrapping fos is not
		    // written to here.
		    javax.crypto.CipherOutputStream cos = new javax.crypto.CipherOutputStream(fos, blowfish.getCipher());
		    int count;
			int newblock = 0;

		    // Input is read in chunks of up to RC5_BUFFER_SIZE bytes, and each chunk is written
		    // out padded to a block boundary. So the output can grow past the asset's length by up
		    // to one block per read.
		    while((count = mIn.read(buffer, 0, buffer.length)) != -1)
		    {
				// Round the byte count up to a whole number of cipher blocks. With a block size of
				// 8, a read of 4000 bytes stays 4000 and a read of 4001 becomes 4008.
				newblock = (count / bufferSize * bufferSize);

				if(count % bufferSize > 0)
					newblock+= bufferSize;

				cos.write(buffer, 0, newblock);

				// Zero the whole buffer after each write. The round-up at the next short read then
				// pads with zero bytes rather than leftovers from the previous read.
				for(int i = 0; i < RC5_BUFFER_SIZE; i++)
				{
					buffer[i] = zero;
				}
		    }

		    fos.close();
		    cos.flush();
		    cos.close();
		    mIn.close();
		}
		catch( Exception e )
		{
			Logger.e("script", "makeEncCore   error.." + e.toString());
		}
	}

	/**
	 * Phone layout with six folders. Only while folderdel is set, marks the bottom edge of the
	 * folder slot for longnum with the edit-ok drawable. Nothing changes when longnum equals
	 * foldernum, and only the bottom piece is changed, so imageViewSwitch is what restores it.
	 */
	public void imageViewLong(int longnum, int foldernum) {
		if (folderdel) {

			Logger.i("folderedit", "longnum    " + longnum);
			// Slot is longnum modulo 6, so a remainder of 1 to 5 picks folders one to five and 0
			// picks the sixth. For example, longnum 8 gives remainder 2 and marks linearLayout56.
			// Negative longnum gives a negative remainder and matches no branch.
			if (longnum % 6 == 1) {
				// Only an exact match with foldernum is skipped. A different longnum that falls in
				// the same slot is still marked.
				if (!(longnum == foldernum)) {
					linearLayout6
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}

			}
			else if (longnum % 6 == 2) {
				if (!(longnum == foldernum)) {
					linearLayout56
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 6 == 3) {
				if (!(longnum == foldernum)) {
					linearLayout66
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 6 == 4) {
				if (!(longnum == foldernum)) {
					linearLayout76
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 6 == 5) {
				if (!(longnum == foldernum)) {
					linearLayout86
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 6 == 0) {
				if (!(longnum == foldernum)) {
					linearLayout96
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
		}
	}

	/**
	 * Tablet layout with ten folders. Same rules as imageViewLong: it acts only while folderdel is
	 * set and leaves the slot equal to foldernum unchanged.
	 */
	public void imageViewLongTab(int longnum, int foldernum) {
		if (folderdel) {

			Logger.i("folderedit", "longnum    " + longnum);
			// Same mapping as imageViewLong but modulo 10 for ten slots. Remainder 0 maps to the
			// tenth folder, whose bottom piece is linearLayout186, not linearLayout136. For
			// example, longnum 20 marks linearLayout186 and longnum 17 marks linearLayout106.
			if (longnum % 10 == 1) {
				if (!(longnum == foldernum)) {
					linearLayout6
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}

			}
			else if (longnum % 10 == 2) {
				if (!(longnum == foldernum)) {
					linearLayout56
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 3) {
				if (!(longnum == foldernum)) {
					linearLayout66
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 4) {
				if (!(longnum == foldernum)) {
					linearLayout76
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 5) {
				if (!(longnum == foldernum)) {
					linearLayout86
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 6) {
				if (!(longnum == foldernum)) {
					linearLayout96
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 7) {
				if (!(longnum == foldernum)) {
					linearLayout106
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 8) {
				if (!(longnum == foldernum)) {
					linearLayout116
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 9) {
				if (!(longnum == foldernum)) {
					linearLayout126
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 0) {
				if (!(longnum == foldernum)) {
					linearLayout186
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
		}
	}
	
	/* Set image of folder */
    public void imageViewSwitch(int foldernum){
    	
    	// Exactly one branch runs for any foldernum of zero or more, because foldernum % 6 is
    	// always in 0..5. Remainder 1 picks the first folder and remainder 0 picks the sixth, so
    	// 6, 12 and 0 all select the sixth folder, while 7 selects the first. A negative foldernum
    	// gives a negative remainder (for example -1 % 6 is -1), so no branch matches and every
    	// background keeps its previous drawable.
    	if(foldernum % 6 == 1){
			//set bitmap of folder opened
    		//first gridview
    		if(folderdel==true && longnumber == foldernum){
    			// Only the bottom strip of the open folder shows the edit drawable. The top, left
    			// and right strips use the "_on" drawables whether or not edit mode is active.
    			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			
    		}else{
        		linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
    			
    		}
			// Every branch sets all twenty-four strips, not only the ones that changed. That
			// resets whichever folder was open before to its plain drawables, so at most one
			// folder is highlighted after any call. A new branch or a new folder must also set
			// every strip, or an earlier highlight will stay on screen.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));
			
    		//2nd Folder
			linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//3rd Folder
    		linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//4th Folder
    		linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//5th Folder
    		linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//6th Folder
    		linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
		}else if(foldernum % 6 == 2){
			//2nd gridview
			//set bitmap of folder opened
    		//1st Folder
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//2nd Folder
			linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));
			linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));
			linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));
			if(folderdel==true && longnumber == foldernum){
	    		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
	    		}else{
	    		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
	    		}
    		
    		//3rd Folder
    		linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//4th Folder
    		linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//5th Folder
    		linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//6th Folder
    		linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
		}else if(foldernum % 6 == 3){
			//3rd gridview
			//set bitmap of folder opened
    		//1st Folder
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//2nd Folder
			linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//3rd Folder
			linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));
			linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));
			linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));
			if(folderdel==true && longnumber == foldernum){
	    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
	    		}else{
	    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
	    		}
    		
    		//4th Folder
    		linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//5th Folder
    		linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//6th Folder
    		linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
		}else if(foldernum % 6 == 4){
			//4th gridview
			//set bitmap of folder opened
    		//1st Folder
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//2nd Folder
			linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//3rd Folder
    		linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//4th Folder
			linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));
			linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));
			linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));
			if(folderdel==true && longnumber == foldernum){
	    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
	    		}else{
	    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
	    		}

			//5th Folder
			linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			
			//6th Folder
			linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
		}else if(foldernum % 6 == 5){
			//5th gridview
			//set bitmap of folder opened
    		//1st Folder
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//2nd Folder
			linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//3rd Folder
    		linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//4th Folder
    		linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//5th Folder
    		linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));
    		linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));
    		linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));
			if(folderdel==true && longnumber == foldernum){
	    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
	    		}else{
	    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
	    		}

    		//6th Folder
    		linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
		}else if(foldernum % 6 == 0){
			//6th gridview
			//set bitmap of folder opened
    		//1st Folder
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//2nd Folder
			linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//3rd Folder
    		linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//4th Folder
    		linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//5th Folder
    		linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));

    		//6th Folder
    		linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));
    		linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));
    		linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));
			// With foldernum 12, edit mode shows only if longnumber is also 12; a longnumber of 6
			// leaves folder_b_on.
			if(folderdel==true && longnumber == foldernum){
	    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
	    		}else{
	    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
	    		}

		}
    }

	/**
	 * Highlights the folder tab picked by the last digit of foldernum (0 is the tenth tab) and
	 * resets all other tabs. In folder edit mode the bottom of the highlighted tab shows the edit
	 * drawable when it is the long-pressed folder.
	 */
    public void imageViewSwitchTab(int foldernum){

		// Only the last digit picks the tab, so 1, 11 and 21 all select tab 1. A negative
		// foldernum gives a negative remainder in Java (for example -1 % 10 is -1), so no branch
		// matches and every background is left as it was.
		if(foldernum%10==1){
			// Each branch works the same way. First the selected tab's four pieces get the _on
			// drawables, and the edit check then may replace only its bottom piece. Every other
			// tab is reset to the plain drawables, so a tab lit by an earlier call never stays
			// lit.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경		//1
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경			//2
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경			//3
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경			//4
			// Edit state needs both edit mode and an exact match with the long-pressed number.
			// Whether folderdel is on or off, a tab that is not the long-pressed one keeps
			// folder_b_on from the line above.
			if(folderdel && longnumber == foldernum){
				linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	// Reset tabs 2 to 6. These views are used as they are, so they must already be bound
	    	// before this method runs.
	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	// Tabs 7 to 10 are bound lazily, and only in this branch, the first time tab 1 is
	    	// shown. The null check on linearLayout104 stands in for all sixteen fields, so they
	    	// must always be bound together.
	    	if(linearLayout104 == null){
	    		// After these lookups, branches 2 to 0 can reset tabs 7 to 10. Those branches do
	    		// not look the views up themselves and depend on the views being bound already.
	    		linearLayout104 = (LinearLayout)findViewById(R.id.linearLayout104);
		    	linearLayout136 = (LinearLayout)findViewById(R.id.linearLayout136);
		    	linearLayout156 = (LinearLayout)findViewById(R.id.linearLayout156);
		    	linearLayout106 = (LinearLayout)findViewById(R.id.linearLayout106);
		    	linearLayout114 = (LinearLayout)findViewById(R.id.linearLayout114);
		    	linearLayout137 = (LinearLayout)findViewById(R.id.linearLayout137);
		    	linearLayout157 = (LinearLayout)findViewById(R.id.linearLayout157);
		    	linearLayout116 = (LinearLayout)findViewById(R.id.linearLayout116);
		    	linearLayout124 = (LinearLayout)findViewById(R.id.linearLayout124);
		    	linearLayout138 = (LinearLayout)findViewById(R.id.linearLayout138);
		    	linearLayout158 = (LinearLayout)findViewById(R.id.linearLayout158);
		    	linearLayout126 = (LinearLayout)findViewById(R.id.linearLayout126);
		    	linearLayout194 = (LinearLayout)findViewById(R.id.linearLayout194);
		    	linearLayout139 = (LinearLayout)findViewById(R.id.linearLayout139);
		    	linearLayout159 = (LinearLayout)findViewById(R.id.linearLayout159);
		    	linearLayout186 = (LinearLayout)findViewById(R.id.linearLayout186);

		    	// Plain backgrounds for tabs 7 to 10 right after the lookup, so the first paint
		    	// matches the reset that later calls do.
		    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
		    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
		    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
		    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

		    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
		    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
		    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
		    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

		    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
		    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
		    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
		    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

		    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
		    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
		    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
		    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    	}else{
	    		linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
		    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
		    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
		    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));

		    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
		    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
		    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
		    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));

		    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
		    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
		    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
		    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));

		    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
		    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
		    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
		    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
	    	}


	    }else if (foldernum%10==2){				//여기서부터 2임
			// Tab 2 selected. Tab 1 is reset first, then tab 2 is lit.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b ));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Bottom of tab 2 shows the edit drawable only when this exact foldernum was
	    	// long-pressed in edit mode.
	    	if(folderdel && longnumber == foldernum){
				linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	// Reset tabs 3 to 10. Tabs 7 to 10 need to have been bound by an earlier tab 1 call.
	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==3){     //여기서부터 3임
			// Tab 3 selected. Tabs 1 and 2 are reset, tab 3 is lit, and tabs 4 to 10 are reset
			// below.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 3, which is linearLayout66.
	    	if(folderdel && longnumber == foldernum){
				linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==4){     //여기서부터 4임
			// Tab 4 selected. Its pieces are 74, 133, 153 and 76.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 4, which is linearLayout76.
	    	if(folderdel && longnumber == foldernum){
				linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==5){     //여기서부터 5임
			// Tab 5 selected. Its pieces are 84, 134, 154 and 86.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 5, which is linearLayout86.
	    	if(folderdel && longnumber == foldernum){
				linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==6){     //여기서부터 6임
			// Tab 6 selected. Its pieces are 94, 135, 155 and 96.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 6, which is linearLayout96.
	    	if(folderdel && longnumber == foldernum){
				linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==7){     //여기서부터 7임
			// Tab 7 selected. Its pieces are 104, 136, 156 and 106, which are bound only in the
			// tab 1 branch.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 7, which is linearLayout106.
	    	if(folderdel && longnumber == foldernum){
				linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==8){     //여기서부터 8임
			// Tab 8 selected. Its pieces are 114, 137, 157 and 116.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 8, which is linearLayout116.
	    	if(folderdel && longnumber == foldernum){
				linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==9){     //여기서부터 9임
			// Tab 9 selected. Its pieces are 124, 138, 158 and 126.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 9, which is linearLayout126.
	    	if(folderdel && longnumber == foldernum){
				linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==0){		//여기서부터 10임
			// A last digit of 0 selects the tenth tab, so foldernum 10 and 20 land here. Its
			// pieces are 194, 139, 159 and 186.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 10, which is linearLayout186. When foldernum
	    	// is 0 it is still compared with longnumber as-is.
	    	if(folderdel && longnumber == foldernum){
				linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}
	    }
    }

	@Override
	public boolean onDown(MotionEvent me) {
		if (selectview != null) {
			int x = (int) me.getX();
			int y = (int) me.getY();
			selectview.mbmousedown = true;
			if (selectview.mbdelete) {
				// The delete hit test uses strict bounds, so a touch exactly on the edge of the
				// delete bitmap does not count as pressing delete.
				if (x > selectview.mdelx
						&& x < selectview.mdelx + selectview.mbmpdelete.getWidth()
						&& y > selectview.mdely
						&& y < selectview.mdely
								+ selectview.mbmpdelete.getHeight()) {
					selectview.mbdeldown = true;
				}
			}
		}
		// Returning false leaves the gesture unconsumed, so later gesture callbacks still see the
		// touch.
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent me) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void setDragController(DragController dragger) {

	}

	@Override
	public void onDropCompleted(View target, boolean success) {

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Logger.i("shelf_dev","onItemLongClick     ");
		// Outside touch mode the long click is not handled, and returning false lets the normal
		// click path take it.
		if (!view.isInTouchMode()) {
			return false;
		}
		BookInfo book = (BookInfo) parent.getItemAtPosition(position);
		if (book != null) {
			selectedBook = book.filename;
			Logger.i("shelf_dev","selectedBook     " + selectedBook);
		}
		View bookview = view.findViewById(R.id.imageView2);
		View r = findViewById(R.id.relativeLayout2);
		int rheight = r.getHeight();
		Logger.i("shelf_dev","****************************************longclick start!!!!!!!!!!!!****************************************");
		Logger.i("layout_dev", "rheight " + rheight);
		Logger.i("shelf_dev","folderLayerHeight "+folderLayerHeight);
		Logger.i("shelf_dev","topLayerHeight "+topLayerHeight);
		Logger.i("shelf_dev","rheight "+rheight);
		Logger.i("shelf_dev","numflag "+numflag);
		Logger.i("shelf_dev","position "+position);
		Logger.i("shelf_dev","****************************************longclick end!!!!!!!!!!!!****************************************");

		// The drag gets the layer heights, the current page, the position and numflag, so the drop
		// target can be worked out from screen coordinates.
		mDragController.startDrag(bookview, this, book,
				DragController.DRAG_ACTION_COPY, topLayerHeight, folderLayerHeight,
				rheight,currentpage,position,numflag);
		mDragController.setHandler(drawhandler);

		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int oder = 0;

		bi = (BookInfo) parent.getItemAtPosition(position);
		if (bi != null) {
			selectedBook = bi.filename;
			Logger.i("shelf_dev", "selectedBook11111\t\t\t" + selectedBook);
			if (deletVisible == false) {
				Logger.i("shelf_dev", "non   View.VISIBLE");
				// The viewer opens through onSelectBookItem, which keeps the storage and
				// rental-expiry checks; the reordering below then runs.
				Bundle open = new Bundle();
				open.putString("name", bi.filename);
				onSelectBookItem(open);

				Logger.i("shelf_dev", "bi.filename    " + bi.title);
				Logger.i("shelf_dev", "bi.filename    " + bi.filename);
				Logger.i("shelf_dev", "numflag    " + numflag);

				Cursor lastfolder_book = getContentResolver().query(
						Folder_books.BOOK_INFO_CONTENT_URI,
						null,
						"folder_id=? and epub_num=?",
						new String[] { String.valueOf(bookdeletenum),
								bi.filename }, null);
				// If several rows match, oder keeps the last one. If none match, it stays 0.
				lastfolder_book.moveToFirst();
				while (!lastfolder_book.isAfterLast()) {
					int folderindex = lastfolder_book.getColumnIndex("oder");
					oder = lastfolder_book.getInt(folderindex);
					lastfolder_book.moveToNext();
				}
				lastfolder_book.close();
				// 같은폴더에 있는 책들 오더 업데이트
				Cursor reoder_book = getContentResolver().query(
						Folder_books.BOOK_INFO_CONTENT_URI, null,
						"folder_id=? ",
						new String[] { String.valueOf(bookdeletenum) }, null);
				ContentValues folder = new ContentValues();
				reoder_book.moveToFirst();
				while (!reoder_book.isAfterLast()) {
					int folderindex = reoder_book.getColumnIndex("oder");
					int nameindex = reoder_book.getColumnIndex("epub_num");
					int tempoder = reoder_book.getInt(folderindex);
					String tempName = reoder_book.getString(nameindex);
					// Books ordered before the opened one move back by one, and the opened book
					// then takes order 1. For example, with orders 1,2,3 and book 3 opened, the
					// others become 2 and 3 and the opened one becomes 1. Books after it keep
					// their order. If oder stayed 0, nothing shifts and the book is still set to
					// 1.
					if (tempoder < oder) {
						folder.put("oder", tempoder + 1);
						getContentResolver().update(
								Folder_books.BOOK_INFO_CONTENT_URI,
								folder,
								"folder_id=? and epub_num=?",
								new String[] { String.valueOf(bookdeletenum),
										tempName });

					}
					reoder_book.moveToNext();
				}
				reoder_book.close();
				// 선택한책 오더 업데이트
				ContentValues folder_reoder = new ContentValues();
				folder_reoder.put("oder", 1);
				getContentResolver().update(
						Folder_books.BOOK_INFO_CONTENT_URI,
						folder_reoder,
						"folder_id=? and epub_num=?",
						new String[] { String.valueOf(bookdeletenum),
								bi.filename });

				// The grid is reloaded only after all order updates, so it shows the new order.
				refreshDb();
				createFolder();

			} else {
				// Folder 1 gets its own dialog; every other folder gets the second one.
				if (bookdeletenum == 1) {
					showDialog(10000);
				} else {
					showDialog(10001);
				}
			}

		}
	}

	public GridView getGridView() {
		return (GridView) findViewById(R.id.all_books_grid);
	}

	private final class AsyncHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			// Every exception thrown inside the handler is caught and dropped.
			try {
				switch (msg.what) {
				case 10008: {
					String text = msg.getData().getString("text");
					// This is a substring match on Title. If nothing matches, both adapters keep
					// their previous contents.
					Cursor cur = managedQuery(Book.BOOK_CONTENT_URI, null,
							"Title LIKE ?",
							new String[] { "%" + text + "%" }, null);
					if (cur.getCount() > 0) {
						mBookAdapter = new BookAdapter(
								mcontext, cur, screenbook_num);
						mBookAdapter.notifyDataSetChanged();
						mGrid.setAdapter(mBookAdapter);

						mBookListAdapter = new BookListAdapter(mcontext,
								cur, list_number);
						mBookListAdapter.notifyDataSetChanged();

						list.setAdapter(mBookListAdapter);
					}
					break;
				}
				case 1009: {
					searchflag = true;
					// A Thread can be started only once: after a close (1011) a fresh st is made.
					if (st == null)
						st = new SearchTextThread();
					st.start();
					break;
				}
				case 1010: {
					dismissDialog(8007);
					// The dialog is removed after being dismissed, so the next showDialog builds
					// it again rather than reusing the old instance.
					removeDialog(8007);
					break;
				}
				case 1011: {

					searchflag = false;
					st.interrupt();
					// After this, st is null until the next 1009 makes a new one.
					st = null;
					break;
				}
				case 2222: {
					
					if (isAlreadyQuit()) { //회원 탈퇴 여부

						//책 데이터 삭제.
						Cursor cur = getContentResolver().query(Book.BOOK_CONTENT_URI, null, null, null,null);
						mflist = new ArrayList<String>();

						cur.moveToFirst();
						while(!cur.isAfterLast()){									//책 리스트 디비로부터 끌어오기
							int filenameindex = cur.getColumnIndex("FileName");
							int uuid_index = cur.getColumnIndex("uuid");
							String tempFileName = cur.getString(filenameindex);
							String tempTitle = cur.getString(uuid_index);

							// 샘플 책은 남긴다
							if(!tempTitle.contains("sample")){
								mflist.add(cur.getString(filenameindex));
							}
							cur.moveToNext();
						}
						for(int k=0;k<mflist.size();k++){							//목록의 책 파일과 관련 데이터 삭제
							String filename = mflist.get(k);
							try {
								// The database rows for a book are deleted only when deleting its
								// file reports success. Otherwise its rows stay.
								if(Tutil.deletepath(Tutil.getPath(ActBookshelf.this)+"/interparkbiscuit/.nomedia/Books/"+filename)){
									int idx = 0;

									// idx takes the last matching _id, or 0 if no row matches. The
									// deletes keyed on Book_idx then use that value.
									Cursor curdelete = getContentResolver().query(Book.BOOK_CONTENT_URI, new String[] { "_id"}, "FileName=?", new String[]{filename},null);
									curdelete.moveToFirst();
									while(!curdelete.isAfterLast()){
										idx = curdelete.getInt(0);
										curdelete.moveToNext();
									}
									curdelete.close();

									//책 데이터 삭제
									getContentResolver().delete( PageMarkPage.PAGEMARKPAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete( PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete( NavPoint.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
									getContentResolver().delete( Nav_point.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
									getContentResolver().delete( Css_info.CSS_INFO_CONTENT_URI,"Book_idx=?", new String[]{idx+""});
									getContentResolver().delete( Chapter.CHPTERS_CONTENT_URI, "book_idx=?", new String[]{idx+""});
									getContentResolver().delete( BookPage_info.BOOKPAGE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete( BookFile_info.BOOKFILE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete(Book_info.BOOK_INFO_CONTENT_URI, "ePubFileName=?", new String[]{filename}); 
									getContentResolver().delete(Book.BOOK_CONTENT_URI, "FileName=?", new String[]{filename}); 

									getContentResolver().delete( Folder_books.BOOK_INFO_CONTENT_URI, "epub_num=?",new String[]{filename});
									// This removes every folder link and folder except the one
									// with this name, and it repeats for each deleted book. Books
									// that survive end up only in that folder.
									getContentResolver().delete( Folder_books.BOOK_INFO_CONTENT_URI,"folder_name!=?",new String[]{"내책장"});
									getContentResolver().delete( Folder_info.BOOK_INFO_CONTENT_URI,"folder_name!=?",new String[]{"내책장"});
									getContentResolver().delete( BookImage.BOOK_IMAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});


								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						// The same file paths are deleted a second time, this time off the UI
						// thread. This thread reads mflist while the handler may replace it on a
						// later message.
						final Thread dThread = new Thread(new Runnable() {
							@Override
							public void run() {
								int count = mflist.size();
								for(int i=0;i< count;i++){						
									String s = mflist.get(i);
									try {
										Tutil.deletepath(Tutil.getPath(ActBookshelf.this)+"/interparkbiscuit/.nomedia/Books/"+s);
									} catch (IOException e) {
										ActBookshelf.this.dismissDialog(8007);
										e.printStackTrace();
									}
								}
							}
						});
						dThread.start();

						//개인 정보 삭제
						tf.emptyPersonalInfo(); 

						meMsgType =  EMessageType.eMsg_AlreadyQuit;
						if (mdialog != null) {
							mdialog.setDialogType(DialogLogin.EDialogType.eDialog_Reg);  //alredyquit 회원가입..
						}
						// The dialog type is set before the dialog is shown, so the shown dialog
						// opens as registration.
						showDialog(8000);
						initializeEBook(); //home 초기화

					}
				}
				default:
					break;
				}
			} catch (Exception e) {
				
			}
		}
	}

    public class BookItemInterface extends ImageView {

        protected BookRecord mr;
        protected String mbookname;

        protected int mdrawx;
        protected int mdrawy;
        protected int mdelx;
        protected int mdely;

        protected Rect mbgrect;
        protected Rect mbgdestrect;
        protected Rect mbookrect;
        protected Rect mdestrect;

        protected boolean mbdelete = false;
        protected Handler mownerhandler = null;

        protected boolean mbmousedown = false;
        protected boolean mbdeldown = false;

        protected Bitmap mbmpbook;
        protected Bitmap mbmpbg;
        protected Bitmap mbmpdelete;

        public BookItemInterface(Context c, String folder, String bookcover) {
            super(c);
            if (folder != null && bookcover != null) {

                mbmpbook = TGlobalObject.getCoverManager(c).getCover(folder, bookcover);

                if (mbmpbook == null) {
                    mbmpbook = TGlobalObject.getCoverManager(c).getNoImage();
                }

                mbmpbg = BitmapFactory.decodeResource(c.getResources(), R.drawable.books_shadow);
                mbmpdelete = TGlobalObject.getCoverManager(c).getBookDeletion();
            }
        }

        public void setHandler(Handler h) {
            mownerhandler = h;
        }

        public void setDelete(boolean del) {
            mbdelete = del;
        }

        public boolean getDelete() {
            return mbdelete;
        }

        /**
         * When the sort box is open, a tap on the cover or its delete badge only sends 3008 with
         * empty data, which suppresses the delete (3006) or open (3005) request. mr must be set
         * before the sort box is closed, or mr.code will throw.
         */
        protected void onDelete(String name, String title) {
            if (mbopensortbox) {
                sendMessage(3008, "", "", 0);
            } else
                sendMessage(3006, name, title, mr.code);
        }

        protected void onSelect(String name) {
            if (mbopensortbox) {
                sendMessage(3008, "", "", 0);
            } else
                sendMessage(3005, name, "", mr.code);
        }

        protected void onLongPress(String name) {

        }

        /**
         * The message goes out only if an owner handler has been set; with no handler it is built
         * and dropped without any error.
         */
        private void sendMessage(int what, String name, String title, int code) {
            Message msg = new Message();
            msg.what = what;
            Bundle b = msg.getData();
            b.putString("name", name);
            b.putString("title", title);
            b.putInt("code", code);

            if (mownerhandler != null)
                mownerhandler.sendMessage(msg);
        }

        private void sendMessage(int what, String name, String title, int code, Bitmap cover) {
            Message msg = new Message();
            msg.what = what;
            Bundle b = msg.getData();
            b.putString("name", name);
            b.putString("title", title);
            b.putInt("code", code);
            b.putParcelable("cover", cover);

            if (mownerhandler != null)
                mownerhandler.sendMessage(msg);
        }

    }

    public class BookItemThumb extends BookItemInterface {

        Rect mdeleterect;

        /**
         * The cover is laid out in a fixed 110x155 box centered horizontally in the bookcase
         * width. Its bottom sits 23 px above nRankDrawHeight. The delete badge is placed 30 px in
         * from the cover's right edge and 10 px above its top.
         */
        public BookItemThumb(Context context, BookRecord r, int nRankDrawHeight) {
            super(context, r.filename, r.bookcover);
            mr = r;

            mdrawx = Tutil.sbookcasesize_x / 2 - 55;
            mdrawy = nRankDrawHeight - 155 - 23;

            mdelx = mdrawx + 110 - 30;
            mdely = mdrawy - 10;
            
            int bx, by;

            // The source rect falls back to 110x155 when there is no cover bitmap. The constructor
            // still calls mbmpbook.getWidth() below, so this fallback never protects that call.
            if (mbmpbook == null) {
                bx = 110;
                by = 155;
            } else {
                bx = mbmpbook.getWidth();
                by = mbmpbook.getHeight();
            }

            mbookrect = new Rect(0, 0, bx, by);
            mdestrect = new Rect(mdrawx, mdrawy, mdrawx + 110, mdrawy + 155);

            // mbmpbg is null when the superclass got a null folder or bookcover and skipped
            // loading. It is decoded here because onDraw always draws it.
            if (mbmpbg == null) {
                Logger.i("hoyoung", "mbmpbg is null");
                mbmpbg = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.books_shadow);
            }
            
            mbgrect = new Rect(0, 0, mbmpbg.getWidth(), mbmpbg.getHeight());
            // The shadow extends 15 px past each side of the cover so it frames the book.
            mbgdestrect = new Rect(mdrawx-15, mdrawy, mdrawx + 110+15, mdrawy + 155);
            
            widthtemp = mbmpbook.getWidth();
            heighttemp = mbmpbook.getHeight();

        }

        @Override
        protected void onDraw(Canvas canvas) {
            Paint p = new Paint();

            canvas.drawBitmap(mbmpbg, mbgrect, mbgdestrect, p);

            if (mbmpbook != null) {
                canvas.drawBitmap(mbmpbook, mbookrect, mdestrect, p);
            }

            if (mbdelete && mbmpdelete != null) {
                canvas.drawBitmap(mbmpdelete, mdelx, mdely, p);
            }

            // This records the last drawn cover bitmap in the activity's shared field.
            items = mbmpbook;
            super.onDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent me) {
            boolean bret = false;

            Logger.i("11111", "onTouchEvent...me.getX()  " + me.getX() + "  me.getY() "
                    + me.getY());
            Logger.i("hwanju", "onTouchEvent...me.getX()  " + me.getX() + "  me.getY() "
                    + me.getY());
            // Every touch is also passed to the activity's gesture detector, which must be set
            // before the first touch. Returning true only for ACTION_DOWN keeps the rest of the
            // gesture coming to this view.
            gd.onTouchEvent(me);
            switch (me.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    bret = true;
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    Toast.makeText(getContext(), "aa", 0).show();
                    break;
                default:
                    break;
            }

            return bret;
        }

    }

    public class BookAdapter extends CursorAdapter {
        private final LayoutInflater mInflater;
        float density;
        int mKeyHeight;

        int width;
        int height;
        int screen_num;

        public BookAdapter(Context context, Cursor c, int rowCount) {
            super(context, c);

            mInflater = LayoutInflater.from(context);

            screen_num = rowCount;
            density = context.getResources().getDisplayMetrics().density;
            // The maximum cover height is 56 dp converted to pixels. Example: at density 1.5 it is
            // 84 px.
            mKeyHeight = (int) (56 * density);
            Logger.i("hoyoung", "gridcolumn_num " + gridcolumn_num);
        }

        @Override
        public boolean isEnabled(int position) {
            // Only cells backed by a cursor row are clickable; the padding cells that getCount
            // adds past getRealCount stay disabled.
            return (position < getRealCount());
        }

        @Override
        public int getCount() {
            int count = super.getCount();

            // getCount pads the cursor row count up to a whole number of grid rows, then to at
            // least screen_num cells. Example: 8 books with gridcolumn_num 3 gives 8 + (3 - 2) = 9
            // cells, and with screen_num 12 the result becomes 12. gridcolumn_num must be nonzero
            // before this runs or the modulo throws.
            if (super.getCount() % gridcolumn_num != 0) {
                count += gridcolumn_num - (super.getCount() % gridcolumn_num);
            }
            if (count < screen_num) {
                count = screen_num;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            BookInfo item = null;
            Logger.i("hoyoung", "position " + position + "   super.getCount()  " + super.getCount());
            // Padding positions at or beyond the cursor count return null, and getView draws those
            // as empty shelf slots.
            if (position < super.getCount()) {
                Cursor c = (Cursor) super.getItem(position);
                item = new BookInfo(c, ActBookshelf.this.mContext);
            }

            return item;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return null;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Logger.i("hwanju","*****************************************getView start***********************************************");
            Logger.i("hwanju","POSITION     "+ position);
            // A null item means this cell is padding, so the else branch draws an empty slot and
            // hides the cover, the delete badge and the cover frame.
            BookInfo e = (BookInfo) getItem(position);
            if (e != null) {
                Logger.i("hwanju","info !=");
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                Logger.i("hwanju","display.getWidth(    "+ display.getWidth());
                // The cell width splits the display width into gridcolumn_num + 1 parts, and the
                // height keeps a 3:4 ratio. Example: a 720 px wide display with 5 columns gives
                // 720 / 6 = 120 wide and 120 * 4 / 3 = 160 high.
                width = display.getWidth() / (gridcolumn_num + 1);
                Bitmap mbmpbg = BitmapFactory.decodeResource(getResources(), R.drawable.book_bg);
                BitmapFactory.decodeResource(getResources(), R.drawable.book_bga);

                height = width * 4 / 3;

                // Once a size has been stored in widthT/heightT, that size wins over the value
                // just computed, so every cell keeps the size of the first cell drawn.
                if (widthT > 0 && heightT > 0) {
                    width = widthT;
                    height = heightT;
                }

                Bitmap temp;

                if (e.iconBitmap == null) {
                    temp = Bitmap.createScaledBitmap(mbmpbg, width, height, true);
                } else {
                    temp = Bitmap.createScaledBitmap(e.iconBitmap, width, height, true);
                }

                // These store the size for the empty-slot branch, which has no item to measure and
                // scales to widthT/heightT when they are set.
                widthT = width;
                heightT = height;
                Logger.i("hwanju","width~~~~    "+ width);
                Logger.i("hwanju","height~~~~    "+ height);

                Bitmap temp2 = Bitmap.createScaledBitmap(mbmpbg, width, height, true);

                // Below 240 dpi the bitmap is tagged with the screen density. At 240 dpi and above
                // the density is set to 0, which Bitmap treats as no density, so the drawable is
                // not rescaled by density.
                if (metrics.densityDpi < 240) {
                    temp.setDensity(metrics.densityDpi);
                } else {
                    temp.setDensity(0);
                }

                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.book_boxed, parent, false);
                }

                im3 = (ImageView) convertView.findViewById(R.id.imageView3);

                LinearLayout imageView2 = (LinearLayout) convertView.findViewById(R.id.imageView2);

                imageView2.setBackgroundDrawable(new BitmapDrawable(temp2));

                Logger.i("hoyoung", "RelativeLayout.LayoutParams (width+30)" + (width + 30) + "   "
                        + height);
                ImageView imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);

                imageView1.setBackgroundDrawable(new BitmapDrawable(temp));
                imageView2.setVisibility(View.VISIBLE);
                imageView1.setVisibility(View.VISIBLE);
                imageView1.setMaxHeight(mKeyHeight);

                Logger.i("hwanju","info.filename    "+ e.filename);
                Logger.i("hwanju","info.title    "+ e.title);
                Logger.i("hwanju","info.title    "+ e.creator);
                Logger.i("hwanju","*****************************************getView end***********************************************");

                im3.setVisibility(View.INVISIBLE);
                // The delete badge shows only while delete mode is on and the book has a non-empty
                // filename.
                if (deletVisible && !e.filename.toString().equals("")) {
                    Logger.i("hwanju", "longFlag    "+ e.filename);
                    im3.setVisibility(View.VISIBLE);
                } else
                    im3.setVisibility(View.INVISIBLE);
            } else {
                Logger.i("hwanju","#############################################info. null#############################################################33333");
                Bitmap temp;
                Bitmap mbmpbg = BitmapFactory.decodeResource(getResources(), R.drawable.book_bg);

                if (widthT > 0 && heightT > 0) {
                    // Every branch here scales to the same size, so the display width and isPad
                    // have no effect on the result.
                    if (display.getWidth() < 480) {
                        temp = Bitmap.createScaledBitmap(mbmpbg, widthT, heightT, true);
                    } else {
                        temp = Bitmap.createScaledBitmap(mbmpbg, widthT, heightT, true);
                    }

                    if (isPad)
                        temp = Bitmap.createScaledBitmap(mbmpbg, widthT, heightT, true);
                } else {
                    // Before any cover cell has set widthT/heightT the cell gets the normal size
                    // of a cover cell.
                    width = display.getWidth() / (gridcolumn_num + 1);
                    height = width * 4 / 3;
                    if (display.getWidth() < 480) {
                        temp = Bitmap.createScaledBitmap(mbmpbg, width, height, true);
                    } else {
                        temp = Bitmap.createScaledBitmap(mbmpbg, width, height, true);
                    }

                    if (isPad)
                        temp = Bitmap.createScaledBitmap(mbmpbg, width, height, true);
                }

                if (metrics.densityDpi < 240) {
                    temp.setDensity(metrics.densityDpi);
                } else {
                    temp.setDensity(0);
                }

                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.book_boxed, parent, false);
                }

                ImageView imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);

                imageView1.setBackgroundDrawable(new BitmapDrawable(temp));

                ImageView imageView3 = (ImageView) convertView.findViewById(R.id.imageView3);

                imageView3.setVisibility(View.INVISIBLE);

                LinearLayout imageView2 = (LinearLayout) convertView.findViewById(R.id.imageView2);

                imageView1.setVisibility(View.INVISIBLE);

                imageView2.setVisibility(View.INVISIBLE);
            }

            ImageView ImageView4 = (ImageView) convertView.findViewById(R.id.imageView4);
            ImageView ImageView5 = (ImageView) convertView.findViewById(R.id.imageView5);
            
            
            //빈 책꽂이 세팅
            ImageView ImageView11 = (ImageView) convertView.findViewById(R.id.imageView11);
            ImageView ImageView12 = (ImageView) convertView.findViewById(R.id.imageView12);
            
            //빈 책꽂이 세팅
            if(isPad)
            {
                if(gridcolumn_num==5)
                {
                    
                    
                    if (position % gridcolumn_num == 0) {
                        ImageView4.setVisibility(View.VISIBLE);
                        ImageView5.setVisibility(View.INVISIBLE);
                        
                        ImageView11.setVisibility(View.INVISIBLE);
                        ImageView12.setVisibility(View.VISIBLE);
                    }
                    
                    else if (position % gridcolumn_num == 4) {
                        ImageView4.setVisibility(View.INVISIBLE);
                        ImageView5.setVisibility(View.VISIBLE);
                        
                        ImageView11.setVisibility(View.VISIBLE);
                        ImageView12.setVisibility(View.INVISIBLE);
                    } 
                    else {
                        ImageView5.setVisibility(View.INVISIBLE);
                        ImageView4.setVisibility(View.INVISIBLE);
                        
                        ImageView11.setVisibility(View.VISIBLE);
                        ImageView12.setVisibility(View.VISIBLE);
                    }
                }
            
            else
            {
                // The pad layout with anything other than 5 columns treats remainder 6 as the last
                // column, which assumes 7 columns.
                if (position % gridcolumn_num == 0) {
                    ImageView4.setVisibility(View.VISIBLE);
                    ImageView5.setVisibility(View.INVISIBLE);
                    
                    ImageView11.setVisibility(View.INVISIBLE);
                    ImageView12.setVisibility(View.VISIBLE);
                }

                else if (position % gridcolumn_num == 6) {
                    ImageView4.setVisibility(View.INVISIBLE);
                    ImageView5.setVisibility(View.VISIBLE);
                    
                    ImageView11.setVisibility(View.VISIBLE);
                    ImageView12.setVisibility(View.INVISIBLE);
                } else {
                    ImageView5.setVisibility(View.INVISIBLE);
                    ImageView4.setVisibility(View.INVISIBLE);
                    
                    ImageView11.setVisibility(View.VISIBLE);
                    ImageView12.setVisibility(View.VISIBLE);
                }
            }
            

        }    
            else{
               

                if(gridcolumn_num==3)
                {
                
                    if (position % gridcolumn_num == 0) {
                        ImageView4.setVisibility(View.VISIBLE);
                        ImageView5.setVisibility(View.INVISIBLE);
                        
                        ImageView11.setVisibility(View.INVISIBLE);
                        ImageView12.setVisibility(View.VISIBLE);
                    } 
                
                    else if (position % gridcolumn_num == 2) {
                        ImageView4.setVisibility(View.INVISIBLE);
                        ImageView5.setVisibility(View.VISIBLE);
                        
                        ImageView11.setVisibility(View.VISIBLE);
                        ImageView12.setVisibility(View.INVISIBLE);
                        
                    } 
                    else {
                        ImageView5.setVisibility(View.INVISIBLE);
                        ImageView4.setVisibility(View.INVISIBLE);
                        
                        ImageView11.setVisibility(View.VISIBLE);
                        ImageView12.setVisibility(View.VISIBLE);
                    }
                
                }
                else
                {
                    // The non-pad layout with anything other than 3 columns treats remainder 5 as
                    // the last column, which assumes 6 columns.
                    if (position % gridcolumn_num == 0) {
                        ImageView4.setVisibility(View.VISIBLE);
                        ImageView5.setVisibility(View.INVISIBLE);
                        
                        ImageView11.setVisibility(View.INVISIBLE);
                        ImageView12.setVisibility(View.VISIBLE);
                    }
                    
                    else if (position % gridcolumn_num == 5) {
                        ImageView4.setVisibility(View.INVISIBLE);
                        ImageView5.setVisibility(View.VISIBLE);
                        
                        ImageView11.setVisibility(View.VISIBLE);
                        ImageView12.setVisibility(View.INVISIBLE);
                    } 
                    else {
                        ImageView5.setVisibility(View.INVISIBLE);
                        ImageView4.setVisibility(View.INVISIBLE);
                        
                        ImageView11.setVisibility(View.VISIBLE);
                        ImageView12.setVisibility(View.VISIBLE);
                    }
                    }
                     }
            
            return convertView;

        }

        public int getRealCount() {
            return super.getCount();
        }
    }
		
		public class BookListAdapter extends CursorAdapter
		{
			int real_list;
			private final LayoutInflater	mInflater;
			int screen_list;
			
			public BookListAdapter(Context context, Cursor c, int list_num)
			{
				super(context, c);
				mInflater = LayoutInflater.from(context);
				screen_list=list_num;

			}
			
			@Override
			public int getCount() {
			// Reports at least screen_list rows so the shelf is always filled; positions from the
			// cursor's real count up to screen_list are padding slots that getItem returns as
			// null.
			int re=super.getCount();
			real_list=re;
			Logger.i("BookshelfDebug", "real_list     " +real_list);
			if(re <screen_list)
				re=screen_list;
			
			return re;
					
			
			}
			
			@Override
			public Object getItem(int position)
			{
				BookInfo bi=null;
				
				// Padding positions at or past the cursor's real count yield null, which getView
				// treats as an empty shelf slot.
				if(position < super.getCount())
				{
					Cursor c = (Cursor) super.getItem(position);		
					bi = new BookInfo(c, mContext);
				}
				
				return bi;	
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				 final BookInfo info;
				
				 info = (BookInfo) getItem(position); 
				 Logger.i("BookshelfDebug", "********************************getView start********************************");
				 Logger.i("BookshelfDebug", "position     "+position);
				
				// Only rows backed by a book reuse convertView; empty slots below always inflate a
				// fresh view.
				if(info !=null)
				{    
					 Logger.i("BookshelfDebug", "info not null"); 
					if(convertView ==null){
			
			
					 convertView =mInflater.inflate(R.layout.book_list, parent, false);

					}
					
					String Title = info.title;
					String creator = info.creator;
					String bookcover = info.bookcover;
					String filename = info.filename;
					String pagepercent = info.pagepercent;
					Logger.i("BookshelfDebug", "Title     "+Title);  
					Logger.i("BookshelfDebug", "creator     "+creator); 
					Logger.i("BookshelfDebug", "bookcover     "+bookcover); 
					Logger.i("BookshelfDebug", "filename     "+filename); 
					Logger.i("BookshelfDebug", "pagepercent     "+pagepercent); 
					
					
					TimageProcess tp = new TimageProcess();	//이미지 가져오기
					Bitmap bitmaporg = tp.getImage(Tutil.getPath(ActBookshelf.this) + Tutil.DIR_BOOK_PATH + filename + "/cover.jpg");
					Drawable drawable = new BitmapDrawable(bitmaporg);
					
					ImageView prdImage = (ImageView) convertView.findViewById(R.id.prdImage); 
					prdImage.setBackgroundDrawable(drawable);
					
					TextView bookName = (TextView) convertView.findViewById(R.id.bookName);
					bookName.setText(Title);
					
					TextView creater = (TextView) convertView.findViewById(R.id.book_creater);
					creater.setText(creator);
					
					// pb is the activity field, so it always ends up pointing at the bar of the
					// last view bound.
					pb = (ProgressBar)convertView.findViewById(R.id.ProgressBar);
					// 0 is View.VISIBLE; the empty-slot branch below uses 8, View.GONE.
					pb.setVisibility(0);
					Logger.i("BookshelfDebug", "info.pagepercent     "+info.pagepercent); 
					// pagepercent must be a numeric string; a null value throws
					// NullPointerException and non-numeric text throws NumberFormatException here,
					// both inside getView. For example "37.6" rounds to a progress of 38.
					double d=Double.parseDouble(info.pagepercent);
					int process=(int)Math.round(d);
					Logger.i("BookshelfDebug", "process     "+process); 
				
				
					pb.setProgress(process);
				
					
					// A new listener is attached on every bind, replacing the one from the
					// previous book when the view is recycled.
					convertView.setOnClickListener(new View.OnClickListener() 
					{
				        @Override
				        public void onClick(View v) {
                        FrameLayout mContentView = (FrameLayout)getWindow().getDecorView().findViewById(android.R.id.content);
                        mContentView.removeView(searchViewGroup);
						// The viewer opens through onSelectBookItem, which keeps the storage and
						// rental-expiry checks; the reordering below then runs.
						// The viewer is started before the reordering below, so the folder order
						// is rewritten while the viewer opens.
						Bundle open = new Bundle();
						open.putString("name", info.filename);
						onSelectBookItem(open);
                        int oder = 0;
                        int tempoder;
                        String tempName;
                        Cursor lastfolder_book;
                        // 폴더에서 마지막 순서값 가져오기.
                        lastfolder_book=getContentResolver().query(Folder_books.BOOK_INFO_CONTENT_URI, null, "folder_id=? and epub_num=?",
        						new String[]{String.valueOf(bookdeletenum),info.filename} , null);
        				// If several rows match, the last one's oder wins; with no match oder
        				// stays 0, so no row is shifted below.
        				lastfolder_book.moveToFirst();
        				while(!lastfolder_book.isAfterLast())
        				{
        					int folderindex = lastfolder_book.getColumnIndex("oder");
        					oder = lastfolder_book.getInt(folderindex);
        					lastfolder_book.moveToNext();
        				}
        				// The reorder covers only the folder in bookdeletenum; books in other
        				// folders keep their order.
        				Cursor reoder_book = getContentResolver().query(Folder_books.BOOK_INFO_CONTENT_URI, null, "folder_id=? ",
        						new String[]{String.valueOf(bookdeletenum)} , null);
        				ContentValues folder =new ContentValues();
        				reoder_book.moveToFirst();
        				while(!reoder_book.isAfterLast())
        				{
        					int folderindex = reoder_book.getColumnIndex("oder");
        					int nameindex = reoder_book.getColumnIndex("epub_num");
        					tempoder = reoder_book.getInt(folderindex);
        					tempName = reoder_book.getString(nameindex);
        					// 자신보다 작은 순서값을 가진놈들은 1씩 증가.
        					if(tempoder<oder)
        					{
        						folder.put("oder", tempoder+1);
        						getContentResolver().update(Folder_books.BOOK_INFO_CONTENT_URI, folder, "folder_id=? and epub_num=?", new String[]{String.valueOf(bookdeletenum),tempName} );
        					}
        					reoder_book.moveToNext();
        				}
        				// 해당id 값의 순서값을 1로.
        				ContentValues folder_reoder = new ContentValues();
        				folder_reoder.put("oder",1);
        				getContentResolver().update(Folder_books.BOOK_INFO_CONTENT_URI, folder_reoder, "folder_id=? and epub_num=?", new String[]{String.valueOf(bookdeletenum),info.filename} );
        				// The list is reloaded and rebuilt so the new order shows when the user
        				// returns to the shelf.
        				refreshDb();
        				createFolder();
                    }
				        	});
				 
					}
				else
				{
					 Logger.i("BookshelfDebug", "info null");   
					Logger.i("BookshelfDebug", "position"+position);   
					convertView =mInflater.inflate(R.layout.book_list, parent, false);
					pb = (ProgressBar)convertView.findViewById(R.id.ProgressBar);
					pb.setVisibility(8);
				} 
				return convertView; 
			}

			@Override
			public View newView(Context context, Cursor cursor, ViewGroup parent)
			{
				
				
				return null;
			}

			@Override
			public void bindView(View view, Context context, Cursor cursor)
			{
				

			}
			

		}

		class OwnerFrameLayout extends FrameLayout{
		Bitmap mbmpshelf;
		     public OwnerFrameLayout(Context context) { super(context); }
		@Override
		public void onDraw(Canvas c) {
			 Paint p = new Paint();
			 int height = this.getHeight();
			int heightshelf = mbmpshelf.getHeight();
			
			
			c.drawBitmap(mbmpshelf,0,  height-heightshelf, p);
		}
		public void setShelf(Drawable drw){
			 // Only a BitmapDrawable is accepted; other drawable types throw ClassCastException.
			 mbmpshelf = ((BitmapDrawable)drw).getBitmap();
		}
		 }
		
		private class MyAsyncTask extends AsyncTask<String, String, HttpData> 
		{
			@Override
			protected void onPreExecute() {
			}
			/**
			 * v[0] is the URL and v[1] the request body. Both the request and the response use
			 * EUC-KR, and the connect and read timeouts are 5 and 7 seconds.
			 */
			@Override
			protected HttpData doInBackground(String... v) {
				StringBuffer	ret = new StringBuffer();
		        HttpData		dat = new HttpData();				
				try {
		        	String address = v[0];
		            URL url = new URL(address);
		            URLConnection con = url.openConnection();
		            
		            con.setDoOutput(true);
		            con.setConnectTimeout( 5000 );
		            con.setReadTimeout( 7000 );
		            OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream(), "euc-kr");
		            wr.write(v[1]);
		            wr.flush();
		            
		            Map<String, List<String>> headers = con.getHeaderFields();
		            Iterator<String> keyIterator = headers.keySet().iterator();
		            String key;
		            while( keyIterator.hasNext()) 
		            {
		            	key = keyIterator.next();
		            	// The status line is reported under a null key, so it is skipped.
		            	if(key==null) continue;
		            	dat.headers.put(key, headers.get(key).toString());
		            	// The header name's case can differ between implementations, so both
		            	// spellings are checked.
		            	if( key.equals("set-cookie") || key.equals("Set-Cookie"))
		            	{
		            		dat.cookies.put(key, headers.get(key).toString());
		            	}
		            }
		            
		            BufferedReader rd = new BufferedReader(new InputStreamReader(con.getInputStream(), "euc-kr"));
		            String line;
		            while ((line = rd.readLine()) != null) 
		            {
		            	ret.append(line);
		            }
		            wr.close();
		            rd.close();
				} 
				catch (ConnectException e) {
					e.printStackTrace();
				}
				catch(Exception e){
				    e.printStackTrace();
				    Logger.e("ERROR", "ERROR IN CODE:" + e.getMessage());
					return null;
				}
				dat.content = ret.toString();
				return dat;
			}

			@Override
			protected void onPostExecute(HttpData result)
			{
				if(result==null) return;
				boolean ret = parseResult(result.content);
				// 2222 is the message code mAsyncHandler uses to receive the parse result under
				// "DO".
				Message msg = new Message();
				msg.what = 2222;
				Bundle bn = new Bundle();
				bn.putBoolean("DO", ret);
				msg.setData(bn);
				mAsyncHandler.sendMessage(msg);				
		    }
		}
		
/**
 * Message codes: 1 is ignored, 2 is a long press that enters folder-delete mode, and 3 is a tap
 * that is only logged. Any other code throws.
 */
private class keyHandler extends Handler {
			
			@Override
			public void handleMessage (Message msg) {
				switch (msg.what) {
				
				case 1:
					break;
				
				case 2:
					
					Logger.i("BookshelfDebug","folderdel:::::"+folderdel);
					Logger.i("BookshelfDebug","LONG_PRESS"); 
					settingButton.setVisibility(View.GONE); 
					searchButton.setVisibility(View.GONE);  
					
					folder_complete.setVisibility(View.VISIBLE);
					longnumber = numflag;
					
					// The phone portrait layout uses its own routines; tablets and landscape share
					// the Tab variants.
					if(!isPad && isport)
					{
						imageViewSwitch(numflag);   
						folderDelete(numflag);
					}
					else
					{
						imageViewSwitchTab(numflag);
						folderDeleteTab(numflag);
					}
					
				    deletecheck =numflag;
			    
					// These flags mark delete mode as active and not yet completed for the rest of
					// the activity.
					folderdel = true;         
					foldercompl = false; 
					dupflag = true;
					
					break;
				

				case 3:
					Logger.i("BookshelfDebug","handleMessage get a TAP");
					
					break;

				default:
					throw new RuntimeException("Unknown message " + msg);
				}
			}
		}
}
