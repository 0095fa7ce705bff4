package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.Folder_info;
import com.valmefen.ebook.hd22.InstallSampleBook;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;
import java.io.File;
import java.util.Calendar;

/**
 * Bookshelf screen showing books in a grid or list, a row of folder slots that books can be
 * dragged onto, a search box, sorting, and delete mode. Work from dialogs and threads is routed
 * back through mbookshelfhandler.
 */
public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener,
		android.widget.AdapterView.OnItemClickListener, android.widget.AdapterView.OnItemLongClickListener, View.OnKeyListener,
		DragSource {

	LinearLayout linearLayout4;
	LinearLayout linearLayout13;
	LinearLayout linearLayout15;
	LinearLayout linearLayout131;
	LinearLayout linearLayout151;
	
	LinearLayout linearLayout6;
	LinearLayout linearLayout54;
	LinearLayout linearLayout56;
	LinearLayout linearLayout64;
	LinearLayout linearLayout66;
	LinearLayout linearLayout74;
	LinearLayout linearLayout76;
	LinearLayout linearLayout84;
	LinearLayout linearLayout86;
	LinearLayout linearLayout94;
	LinearLayout linearLayout96;
	LinearLayout linearLayout104;
	LinearLayout linearLayout106;
	LinearLayout linearLayout114;
	LinearLayout linearLayout116;
	LinearLayout linearLayout124;
	LinearLayout linearLayout126;
	LinearLayout linearLayout186;
	
	LinearLayout linearLayout132;
	LinearLayout linearLayout133;
	LinearLayout linearLayout134;
	LinearLayout linearLayout135;
	LinearLayout linearLayout136;
	LinearLayout linearLayout137;
	LinearLayout linearLayout138;
	LinearLayout linearLayout194;
	LinearLayout linearLayout139;
	
	LinearLayout linearLayout152;
	LinearLayout linearLayout153;
	LinearLayout linearLayout154;
	LinearLayout linearLayout155;
	LinearLayout linearLayout156;
	LinearLayout linearLayout157;
	LinearLayout linearLayout158;
	LinearLayout linearLayout159;
	
	LinearLayout switchlayout;
	ImageView button_search;
	Button btn_down;

	ImageView closebtn;
	ImageView imageView3;
	ImageView imageView13;
	ImageView imageView14;
	ImageView imageView15;
	ImageView imageView16;
	ImageView imageView17;
	ImageView imageView18;
	ImageView imageView19;
	ImageView imageView20;
	ImageView imageView21;

	private Animation mAnim;
	LinearLayout LinearLayoutSearchView;
	EditText medtbooksearch;

	Button close_btn;
	Button complete;
	Button open_btn;
	Button delete_btn;
	ImageView settingButton;
	Button folder_complete;
	private View createFolder;
	Button storeButton;
	ImageView searchButton ;

	InputMethodManager mgr;
	RelativeLayout rl;
	LinearLayout firstScr;
	protected ViewSwitcher mViewSwitcher;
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

	protected Animation mInAnimationForward;
	protected Animation mOutAnimationForward;
	protected Animation mInAnimationBackward;
	protected Animation mOutAnimationBackward;

	LinearLayout listSelect;
	Button read;
	Button download;
	Button title;
	Button listbtn;
	Button booklist;
	public GridView mGrid;
	ListView list;
	int topLayerHeight;
	int folderLayerHeight;

	int firsthSize;
	int firstWSize;
	int list_number = 0;
	SharedPreferences preference;
	boolean notiflag;
	private DragController mDragController;

	ImageView imgview41;
	ImageView imgview42;
	ImageView imgview43;
	ImageView imgview44;
	ImageView imgview45;
	ImageView imgview46;
	int noimgwidth;
	int noimgheight;

	Context mContext;
	Context mcontext;

	int fullwidth;
	int fullheight;
	public int folderwidth;
	private LayoutInflater inflater;

	String importpath;
	String pathname;
	private Handler mmHandler;
	SearchTextThread st;
	Tpreference tf;
	boolean isTab;
	boolean isport;
	int gridcolumn_num;
	boolean isPad;
	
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

		// The first-launch dialog is shown once. The flag is committed before the dialog opens, so
		// it will not reappear even if the dialog is never dismissed.
		preference = getSharedPreferences("InterparkPref", 0);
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

	int screenbook_num ;

	boolean mbdeletestatus;

	Handler mbookshelfhandler = null;

	DisplayMetrics metrics;
	Display display;

	GestureDetector gd;
	TextView folderTitle;
}
