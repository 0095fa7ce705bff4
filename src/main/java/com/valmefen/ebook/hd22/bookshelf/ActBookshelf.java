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
	BookSortBox msortbox;
	
	LinearLayout listSelect;
	ToggleButton mtbThumb;
	ToggleButton mtbList;
	TextView mtvSorting;
	
	
	LinearLayout switchlayout;
	
	private LayoutInflater inflater;
	private DragController mDragController;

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
	Map bookItemThumbMap = new HashMap();
	int mscreenmode = 0;
	
	
	ProgressBar pb;
	
	FrameLayout mContentView;
	
	ImageView searchButton;
	ImageView settingButton;
	Button storeButton;
	
	BookItemThumb selectview;
	
	LinearLayout firstScr;
	LinearLayout secondScr;
	RelativeLayout firstfolder;
	RelativeLayout secondfolder;
	RelativeLayout thirdfolder;
	RelativeLayout fourthflder;
	RelativeLayout fifthfolder;
	RelativeLayout sixthfolder;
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
	
	ImageView imgview41;
	ImageView imgview42;
	ImageView imgview43;
	ImageView imgview44;
	ImageView imgview45;
	ImageView imgview46;
	
	LinearLayout linearLayout4;
	LinearLayout linearLayout6;
	LinearLayout linearLayout13;
	
	LinearLayout linearLayout116;
	LinearLayout linearLayout106;
	LinearLayout linearLayout96;
	LinearLayout linearLayout86;
	LinearLayout linearLayout76;
	LinearLayout linearLayout66;
	LinearLayout linearLayout56;
	LinearLayout linearLayout126;
	LinearLayout linearLayout114;
	LinearLayout linearLayout104;
	LinearLayout linearLayout94;
	LinearLayout linearLayout84;
	LinearLayout linearLayout74;
	LinearLayout linearLayout64;
	LinearLayout linearLayout54;
	LinearLayout linearLayout124;
	LinearLayout linearLayout186;
	LinearLayout linearLayout194;
	
	LinearLayout linearLayout131;
	LinearLayout linearLayout132;
	LinearLayout linearLayout133;
	LinearLayout linearLayout134;
	LinearLayout linearLayout135;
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
	LinearLayout linearLayout157;
	LinearLayout linearLayout158;
	LinearLayout linearLayout159;
	
	
	ImageView imageView14;
	
	LinearLayout linearLayout15;
	LinearLayout tlinear;
	RelativeLayout rl;
	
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
	
	private Handler mmHandler;
	
	int firsthSize;
	int firstWSize;
	BookInfo bi;
	
	boolean  FlagClosebtn=true;
    
	String notimessage;
	int longnumber=0;
	boolean isListbtn=false;
	
	int fullwidth=0;
	int fullheight=0;
	public int folderwidth=0;
	public int folderheight=0;
	int whichFolder=0;
	int tempwhichFolder=0;
	
	String strwhichFolder="";
	
	int currentpage=1;
	int currentbefore=1;
	int currentafter=1;
	
	boolean isTab=false;
	boolean tempflag=false;
	boolean dialogflag=false;
	
	int deletecheck=0;
	int selectcheck=0;
	int bookdeletenum=1;
	boolean folderdel=false;
	
	boolean dupflag=false;
	int f = 10;
	
	boolean stopcurrent=true;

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
	boolean foldercompl = false;

	public String selectedBook = "";
	ListView list;

	int selectnumber = 0;
	int deletenumber = 0;
	boolean deletstatus = false;

	boolean searchstatus = false;
	boolean changeScreen = false;
	boolean deleteStatus = false;


	ViewGroup searchViewGroup;
	LinearLayout LinearLayoutSearchView;

	ImageView button_search;
	
	private View createFolder;

	// gesture, touch and animation state
	GestureDetector d;
	GestureDetector gd;
	private MotionEvent mCurrentDownEvent;
	private VelocityTracker mVelocityTracker;
	private float mLastMotionX;
	private float mLastMotionY;
	float mLastTouchX;
	float xdrop;
	float ydrop;
	public float xval;
	public float yval;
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

	// Checks the search box once a second and posts changed text to the async handler
	class SearchTextThread extends Thread{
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
	
	
}
