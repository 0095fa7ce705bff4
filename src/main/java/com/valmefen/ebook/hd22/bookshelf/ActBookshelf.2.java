package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.valmefen.ebook.hd22.Folder_info;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;
import java.util.Calendar;

/**
 * Bookshelf screen that shows books in a grid or list, with a strip of folder slots above it.
 * Books can be dragged onto folders, and the screen handles touch, gestures, keys and item clicks
 * itself.
 */
public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener,  GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnKeyListener, DragSource {
	
	public GridView mGrid;	
	EditText medtbooksearch;
	InputMethodManager mgr;
	Display display;
	LinearLayout linearLayout4, linearLayout13, linearLayout15, linearLayout6 ;
	LinearLayout switchlayout, linearLayout54,linearLayout131,linearLayout151, linearLayout56,linearLayout64,linearLayout132,linearLayout152,linearLayout66,linearLayout74,linearLayout133,linearLayout153,linearLayout76,linearLayout84,linearLayout134,linearLayout154;
	LinearLayout linearLayout86,linearLayout94,linearLayout135,linearLayout155, linearLayout96,linearLayout104,linearLayout136,linearLayout156,linearLayout137,linearLayout157,linearLayout138,linearLayout158,linearLayout139, linearLayout159;
	LinearLayout linearLayout106, linearLayout114,linearLayout116,linearLayout124,linearLayout126,linearLayout194,linearLayout186;
	Handler mbookshelfhandler = null;
	private DragController mDragController;
	public int folderwidth;
	int list_number = 0;
	LinearLayout LinearLayoutSearchView;
	Button booklist, storeButton,complete,read, folder_complete, btn_down, close_btn, delete_btn, title, download;
	ImageView searchButton, button_search, settingButton, imageView3, imageView13, imageView14,imageView18,imageView19,imageView20,imageView21, closebtn,
	imageView15,imageView16, imageView17;
	RelativeLayout rl;
	TextView folderTitle;
	
	Button listbtn;
	ListView list;
	// Animations to apply to the ViewSwitcher.
	protected Animation mInAnimationForward;
	protected Animation mOutAnimationForward;
	protected Animation mInAnimationBackward;
	protected Animation mOutAnimationBackward;
	LinearLayout listSelect;
	private Animation mAnim;
	Context mcontext;
	GestureDetector gd;
	Button open_btn;
	private View createFolder;
	LinearLayout firstScr, secondScr;
	int selectnumber, deletenumber;
	TextView firsttext, secondtext, thirdtext, fourthtext,
	fifthtext, sixthtext, seventext, eighttext, ninetext, tentext;
	ImageView firstview, secondview, thirdview, fourthview,
	fifthview, sixthview, sevenview, eightview, nineview, tenview;
	int firsthSize, firstWSize;
	RelativeLayout firstfolder, secondfolder, thirdfolder, fourthflder,
	fifthfolder, sixthfolder, sevenfolder, eightfolder, ninefolder, tenfolder;
	protected ViewSwitcher mViewSwitcher;
	int deletecheck, noimgheight, noimgwidth;
	boolean folderdel,  dupflag, isport, changeScreen;
	boolean foldercompl;
	int folderLayerHeight, topLayerHeight;
	private LayoutInflater inflater;
	Tpreference tf;
	boolean notiflag, deletstatus, isTab, isPad;
	String notimessage;
	SharedPreferences preference;
	int gridcolumn_num;
	// Handler for Touch event
	private Handler   mmHandler;
	ImageView imgview41, imgview42, imgview43,imgview44,imgview45,imgview46;

	int screenbook_num, fullwidth, fullheight;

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
	
}
