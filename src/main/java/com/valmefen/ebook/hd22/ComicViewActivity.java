/*
 * Shows the pages of an encrypted comic archive one at a time, or as side-by-side spreads on
 * tablets held in landscape, and turns pages on taps, flings, seek-bar drags, a grid chooser
 * result or an OpenGL page curl. onCreate reads the book row and its bookmarks from content
 * providers, opens the archive with a key built from stored member data, fills imageList with the
 * page entry names and shows the stored page. Every turn changes the shared currentpage and then
 * posts SETIMAGE to IncomingHandler, which clamps the index, decodes the page or spread, draws a
 * bookmark marker when the page is bookmarked and slides the result in through the ImageSwitcher,
 * after which GONEIMAGE uncovers the zoomable ImgViewTouch again. In curl mode a horizontal drag
 * of more than 100 px reveals CurlView, whose three meshes take their bitmaps from
 * SubBitmapProvider and which posts CURLGONE when its animation ends. Bookmarks are written as
 * they toggle, and the reading position is saved in onPause.
 */
package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.talsara.xsync.XSyncException;
import com.talsara.xsync.core.XSyncContent;
import com.talsara.xsync.core.XSyncZipFile;
import com.talsara.xsync.core.ZipEntry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ComicViewActivity extends Activity implements OnGestureListener,OnClickListener,OnTouchListener {

	/**
	 * Serves two roles: it is the request code for the page grid started from button2, and it is a
	 * handler message code whose case shows the curl layer and replays a stored touch into it. The
	 * two uses travel on separate channels, so they never meet.
	 */
	public static final int CURLVIEW = 1004;
	/**
	 * Of these three modes, mode is only ever assigned DRAG in this class.
	 */
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	
	/**
	 * Message codes switched on in IncomingHandler. CURLGONE restores the switcher after a curl
	 * animation, SETIMAGE loads and slides in currentpage, GONEIMAGE hides the switcher behind the
	 * zoom view, CHANGETHUMIMAGE sets a thumbnail seek-bar thumb, GONE_MENU hides the menus and
	 * suppresses taps, and SINGLETAPUP handles a delayed tap.
	 */
	static final int CURLGONE = 1001;
	static final int SETIMAGE = 1002;
	static final int EVENT = 1003;
	static final int GONEIMAGE = 1005;
	static final int CHANGETHUMIMAGE = 1006;
	static final int GONE_MENU = 1007;
	static final int SINGLETAPUP = 1008;
	
	private static final int WIDTH = 0;
	private static final int HEIGHT = 1;
	/**
	 * Filled by CurlView.init with the square of the system's scaled touch slop. Because the field
	 * is static, the most recently created CurlView decides its value.
	 */
	private static int scaledTouchSlopSquared = 0;
	
	/**
	 * True while curl mode is chosen with button_menu_page. In that mode, taps no longer turn
	 * pages and a long enough horizontal drag starts the curl instead. onResume always clears it.
	 */
	boolean isPageCurling;
	/**
	 * Index into imageList of the page on screen; in landscape it is the left page of the spread.
	 * It is loaded from the Book row, saved in onPause and clamped before every decode. Taps,
	 * flings, the seek bar and CurlView.startCurl all change it directly.
	 */
	int currentpage=0;
	String mbookdir;
	String idx;
	DisplayMetrics metrics;
	
	int pageindex;
	String chapter;
	String title;
	CurlView mCurlView;
	private static final String TAG = "Touch";
	int mode = DRAG;

	// 콘텐츠
	String name;
	/**
	 * True only on tablets whose display is wider than it is tall, and then pages are shown two at
	 * a time. On phones it stays false, so a phone turned sideways still shows one page.
	 */
	boolean isLandscape=false;
	int chapterindex;
	IncomingHandler ih;
	/**
	 * Set while an outgoing switcher animation runs. While it is set, dispatchTouchEvent does not
	 * post GONEIMAGE, so a touch cannot hide the switcher in the middle of a slide.
	 */
	boolean isAnimation=false;
	boolean isMdpi =false;
	boolean isSync;
	String lastCssSeq;
	boolean showTtitlelayout = false;
	/**
	 * Toggled by button7 and starts true. When the toggle makes it false, the activity is locked
	 * to the orientation in effect and the button is selected; when it becomes true again, sensor
	 * rotation returns.
	 */
	boolean screenfixed = true;
	boolean beforescreenfixed = false;
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	Matrix savedMatrix2 = new Matrix();
	int mode1 = 0;
	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1.0f;
	/**
	 * Raw screen X of the latest ACTION_DOWN. A curl starts once a move event lies more than 100
	 * px to either side of it.
	 */
	float before_x = 0;
	/**
	 * Set when a second finger goes down. While it is set, moves never start a curl, and the EVENT
	 * handler keeps the event from the gesture detector. It is cleared on the ACTION_UP that
	 * follows an ACTION_POINTER_UP, which sets temppointflag.
	 */
	boolean pointflag = false;
	boolean temppointflag = false;
	/**
	 * GONE_MENU sets both flags. The next SINGLETAPUP is ignored and clears doubletab, and the one
	 * after that is also ignored and clears notshow, so two delayed taps are dropped before taps
	 * act again.
	 */
	boolean notshow = false;
	boolean doubletab = false;
	/**
	 * Direction of the latest turn: true for forward and false for backward. Only the scroll-reset
	 * branches read it.
	 */
	boolean isNextPage = false;
	
	/**
	 * For a RESULT_OK from the page grid with a position of 0 or more, jumps straight to that
	 * page. Setting flag2 lets the next fling turn a page even when the image is zoomed, because
	 * onFling accepts flag2 in place of the fit test and then clears it.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
		if(resultCode==RESULT_OK)
		{
			// 서브 엑티비티 분기
			switch(requestCode)
			{
				
				case CURLVIEW:
					int position = data.getIntExtra("position", -1);
					if(position>-1)
					{
						currentpage = position;
						it.flag2 = true;
						ih.sendEmptyMessage(SETIMAGE);
					}
					break;
			}
		}
        super.onActivityResult(requestCode, resultCode, data);
    }

	
	Animation mInAnimationForward;
	Animation mOutAnimationForward;
	Animation mInAnimationBackward;
	Animation mOutAnimationBackward;
	
	String bookTitle;

	/**
	 * Container inflated around mCurlView and added to mContentView. onConfigurationChanged
	 * replaces both it and the CurlView, so a held reference to the old ones goes stale.
	 */
	ViewGroup curlayouts;
	/**
	 * Page indices bookmarked for this book, loaded from BookMark_info in getBookIDX and reloaded
	 * in onResume. Every decode checks currentpage against it to decide whether the marker is
	 * drawn.
	 */
	List<Integer> bookmarklist;
	Gallery g;
	LinearLayout pageCheckLayout;
	FrameLayout mContentView;
	
	ViewGroup progressbarGroup; 
	TextView pagecountview;
	LinearLayout textView1layout;
	RelativeLayout titlelayout;
	
	/**
	 * The zoomable view that normally shows the page. Its image matrix is copied onto the switcher
	 * views so that a slide keeps the current zoom and pan.
	 */
	ImgViewTouch it;
	
	/**
	 * Hands the page list to the next instance. A recreated activity reads it back in onCreate and
	 * skips the Nav_point query.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		Map<String,Object> data = new HashMap<String, Object>();
		data.put("imageList", imageList);
		return data;
	}

	boolean isTablet;
	/**
	 * True for the large and xlarge screen layout buckets. This decides whether spreads are
	 * possible and which animations and fling rules apply.
	 */
	public boolean onTablet() {
		int sceensize = getResources().getConfiguration().screenLayout &Configuration.SCREENLAYOUT_SIZE_MASK;
		return sceensize ==Configuration.SCREENLAYOUT_SIZE_LARGE || sceensize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}
	/**
	 * Default display captured in onCreate. Its width and height are read again at each use, so
	 * checks such as the tap thirds follow the current rotation.
	 */
	Display display;
	
	/**
	 * Archive entry names of the pages in reading order, so list position equals page index. It is
	 * filled from Nav_point rows or from the retained instance, and every decode looks entries up
	 * by these names.
	 */
	List<String> imageList;
	private ImageSwitcher imageSwitcher;
	/**
	 * Builds the whole viewer in a fixed order: views and animations, then the book data from
	 * initData, then the archive, then the page list, the curl view and the first page, and
	 * finally the seek bar. The archive must be open before any bitmap is decoded, and the list
	 * must be filled before setCurrentIndex asks the provider for pages. Any failure to open the
	 * archive or decode the first page ends the activity.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comicview);
        titlelayout = (RelativeLayout)findViewById(R.id.titlelayout);
        textView1layout = (LinearLayout)findViewById(R.id.textView1layout);
        pagecountview = (TextView)findViewById(R.id.textView1);

        pagecountview.setVisibility(View.GONE);
        textView1layout.setVisibility(View.GONE);
        isTablet = onTablet();
        display = getWindowManager().getDefaultDisplay();
        // Only a phone held in landscape gets the slide_* animation set; tablets, and phones in
        // portrait, use left_in, left_out and the matching right animations.
        if(!isTablet&&display.getHeight()<=display.getWidth()) {
        	mInAnimationForward= AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
            mOutAnimationForward= AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
            mInAnimationBackward= AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
            mOutAnimationBackward= AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        }
        else {
            mInAnimationForward= AnimationUtils.loadAnimation(this, R.anim.left_in);
            mOutAnimationForward= AnimationUtils.loadAnimation(this, R.anim.left_out);
            mInAnimationBackward= AnimationUtils.loadAnimation(this, R.anim.right_in);
            mOutAnimationBackward= AnimationUtils.loadAnimation(this, R.anim.right_out);
        }
        
        metrics = new DisplayMetrics();
       	getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
    	// isMdpi becomes true only when the density is exactly DENSITY_MEDIUM. Every other density
    	// leaves it false.
    	switch(metrics.densityDpi)
    	{
    	case DisplayMetrics.DENSITY_MEDIUM:
    		isMdpi = true;
    		break;
    	}
    	
    	//애니메이션 리스너
        mOutAnimationBackward.setAnimationListener(new AnimationListener() {

			// When the outgoing page finishes sliding backward, the zoom view is shown and
			// GONEIMAGE hides the switcher. isAnimation drops, so touches may post GONEIMAGE
			// again.
			@Override
			public void onAnimationEnd(Animation arg0) {
				 it.getImageMatrix();
				 
				 it.setVisibility(View.VISIBLE);
				 // The time argument is an absolute uptime in milliseconds, and 500 lies long in
				 // the past on a running device. The message is therefore delivered as soon as the
				 // queue reaches it, not after a delay.
				 ih.sendEmptyMessageAtTime(GONEIMAGE, 500);
				
				 isAnimation = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
				// Drops any pending GONEIMAGE so that the switcher is not hidden while the new
				// page is still sliding in.
				ih.removeMessages(GONEIMAGE);
				isAnimation = true;
			}
		});
        // Same end and start handling as the backward animation, for forward turns.
        mOutAnimationForward.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				
				 it.getImageMatrix();
				 it.setVisibility(View.VISIBLE);
				 ih.sendEmptyMessageAtTime(GONEIMAGE, 500);
				 isAnimation = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
				ih.removeMessages(GONEIMAGE);
				isAnimation = true;
			}
		});
        
        
        // The loading spinner stays visible until the seek bar is wired. dispatchTouchEvent skips
        // all of its own touch handling while the spinner shows.
        findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
        mCurlView = new CurlView(this);
		preference = getSharedPreferences("InterparkPref", 0);
		int statusBarHeight = (int) Math.ceil(25 * getResources().getDisplayMetrics().density); 
        mCurlView.mAnimate=true;
        LayoutInflater inflater = (LayoutInflater) getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        curlayouts = (ViewGroup)inflater.inflate(R.layout.curllayouts, null);

        // Gesture detector reporting to this activity. It is fed from dispatchTouchEvent, and
        // again from the EVENT message case.
        gd = new GestureDetector(this);
        mContentView = (FrameLayout)findViewById(R.id.framelayout1);
        mCurlView.setMargins(0,0,0,0); // 페이지 여백 설정
        ih = new IncomingHandler();
        pageCheckLayout = (LinearLayout)findViewById(R.id.pageCheckLayer);
        findViewById(R.id.pageInfoLayer).setVisibility(View.GONE);
        findViewById(R.id.memulayout).setBackgroundResource(R.color.black);
        findViewById(R.id.pageInfoLayer).setBackgroundResource(R.color.black);
       
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button_menu_page).setOnClickListener(this);
		findViewById(R.id.button7).setOnClickListener(this);
		findViewById(R.id.button4).setOnClickListener(this);
		findViewById(R.id.button6).setOnClickListener(this);
        it = (ImgViewTouch)findViewById(R.id.imgViewTouch1);
        it.setParentActivity(this);
        it.setDisplayWidth(display.getWidth());
        Intent data = getIntent();
        // initData loads the Book row for the "idx" extra. This sets currentpage, chapter data,
        // the sync fields and the bookmark list before any page is drawn.
        idx = initData(data);
        Object object = getLastNonConfigurationInstance();
        
        if(object!=null) {
			Map<String,Object> recycler = (HashMap<String, Object>)object;
			imageList = (List<String>)recycler.get("imageList");
		}
        
        if(imageList==null)
        	imageList = new ArrayList<String>();
        
        mode = DRAG;
        
        
        /** 파일 로딩 */
		name = data.getStringExtra("name");
		//기본 정보 수집
        String desdir = Tutil.getPath(this)+"/interparkbiscuit/.nomedia/Books/"+name+"/"+"ebook.drm";
        File drmFile = new File(desdir);
        // A Tpreference is constructed only when the static mencmno is still null, and the created
        // object is not kept.
        if(Tpreference.mencmno==null)
        	new Tpreference(this);
        // The archive key is the SeedDecrypt result of the stored member number followed directly
        // by the stored user id. XSyncContent receives it together with the drm file path.
        String decmno = Tutil.SeedDecrypt(Tutil.book_key, Tpreference.mencmno);
        String key = decmno+Tpreference.mpuid;
  		// Open failures are printed and close the viewer. Every later page load goes through
  		// zipTestContent.
  		try {
        	testContent = new XSyncContent(drmFile,key,1);
        }
        catch(XSyncException e2)
        {
        	e2.printStackTrace();
        	finish();
        	return;
        }
        try {
        zipTestContent = new XSyncZipFile(testContent,this);
  		}
        catch(XSyncException e2)
        {
        	e2.printStackTrace();
        	finish();
        	return;
        }
      
        
        // Spread mode is fixed here for the first page. On tablets onConfigurationChanged updates
        // it on each rotation.
        if(isTablet) {
        	isLandscape = (display.getWidth()>display.getHeight());
        }
        else
        {
        	isLandscape = false;
        }
        // The provider reads imageList and zipTestContent whenever it is called, so it works the
        // same for a retained list and for a freshly queried one.
        sbitmapProvider = new SubBitmapProvider();
        // An empty list means nothing was retained. The Nav_point rows for this book are then
        // appended in cursor order.
        if(imageList.size()==0) {
        	getNaviPointContent(data.getStringExtra("idx"));
        }
		// The curl layer is wired and made visible also for a retained list. onCreate hides it
		// again once sizing is done.
		mCurlView.setBitmapProvider(sbitmapProvider);
        mCurlView.setSizeChangedObserver(new SizeChangedObserver());
        mCurlView.setVisibility(View.VISIBLE);
        curlayouts.setVisibility(View.VISIBLE);
    	// setCurrentIndex ignores its argument. It sets the curl state to CURL_RIGHT and loads
    	// mesh bitmaps around currentpage; the provider clamps indices, so currentpage 0 asks for
    	// page -1 and gets page 0.
    	mCurlView.setCurrentIndex(1);
    	mCurlView.updateBitmaps();
        imageSwitcher = (ImageSwitcher)findViewById(R.id.imageSwitcher1);
        
        Bitmap bitmap=null;
        // A spread needs two pages. If currentpage is the last page it steps back one: with 10
        // pages and currentpage 9, 10 is less than 11, so currentpage becomes 8 and the spread
        // shows 8 and 9.
        if(isLandscape)
        {
        	if(imageList.size()<currentpage+2)
        	{
        		currentpage--;
        	}
        	String leftfilename = imageList.get(currentpage);
       		String fightfilename = imageList.get(currentpage+1);
        	
       		ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
        	ZipEntry rightcrrEntry = zipTestContent.getEntry(fightfilename);
        	try {
        		try {
					Bitmap leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, this));
					Bitmap rightBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(rightcrrEntry, this));
					bitmap = combineImages(leftBitmap,rightBitmap);
        		}
        		catch(XSyncException e2)
        		{
        			e2.printStackTrace();
        		}
        	}
    		catch(IOException e2)
        	{
        		e2.printStackTrace();
        	}	
        	// A decode that threw or returned nothing leaves bitmap null, and the viewer closes
        	// instead of showing an empty page.
        	if(bitmap==null) {
        		finish();
        		return;
        	}
        	bitmapwidth = (float)bitmap.getWidth();
        	bitmapheight= (float)bitmap.getHeight();
        	it.setImageBitmap(bitmap);
        }
        else
        {
        	Bitmap leftBitmap = null;
        	// A stored page beyond the end is pulled back to the last page: with 10 pages, a
        	// stored 12 becomes 9.
        	if(currentpage>imageList.size()-1)
        	{
        		currentpage = imageList.size()-1;
        	}
        	String leftfilename = imageList.get(currentpage);
        	ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
        	try {
        		try {
					leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, this));
				}
        		catch(XSyncException e2)
        		{
        			e2.printStackTrace();
        		}
        	}
    		catch(IOException e2)
        	{
        		e2.printStackTrace();
        	}	
        	if(leftBitmap==null) {
        		finish();
        		return;
        	}
        	bitmapwidth = (float)leftBitmap.getWidth();
        	bitmapheight = (float)leftBitmap.getHeight();
        	it.setImageBitmap(leftBitmap);
        }
        // Sizes the curl pages to fit the screen width in portrait and the screen height in
        // landscape. For example, a 720 px wide display and a 600x900 page give a rate of 1.2, a
        // scaled 720x1080 and a curl page size of 704x1065 after the 16 and 15 px trims.
        FrameLayout.LayoutParams R_PARAMS =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
    	float temprate =0;
    	if(!isLandscape){
    		temprate = (float)display.getWidth()/bitmapwidth; // 기기 가로  / 이미지 가로 
    	}
    	else
    	{
    		 temprate = (float)(display.getHeight())/bitmapheight; // 기기 높이  / 이미지 높이
    	}
    	int scaleWidth = (int)(bitmapwidth*temprate);
    	int scaleHeight = (int)(bitmapheight*temprate);
    	
    	mCurlView.onPageSizeChanged(scaleWidth-16, scaleHeight-15);
    	R_PARAMS.gravity=Gravity.TOP;
        curlayouts.addView(mCurlView);
 
        // The curl container is attached at full size and then hidden at once. The GL view exists
        // from here on but stays out of sight until a drag starts a curl.
        mContentView.addView(curlayouts,R_PARAMS);

        curlayouts.setVisibility(View.GONE);
        
        progress = (SeekBar)findViewById(R.id.progressBar1);
        // The maximum is count minus 1, so a progress value is directly a page index and max plus
        // 1 is the page count shown in the labels.
        progress.setMax(imageList.size()-1); // maximum progress 설정
        
        findViewById(R.id.progressBar2).setVisibility(View.GONE); 
        
        progress.setOnSeekBarChangeListener(
        	new OnSeekBarChangeListener()
        	{
        		
            	// Runs on every progress change, including the setProgress calls after turns. It
            	// decodes a sampled thumbnail for the index and sets the "n / total" label; for
            	// example, index 4 in a 30-page book shows "5 / 30".
            	@Override
            	public void onProgressChanged(SeekBar seekBar, int progressindex, boolean fromUser) { // progress value 변화
            		if(progressindex<0)
            			progressindex=0;
            		int chapterindex =ComicViewActivity.this.chapterindex;
            		
            		BitmapDrawable dd = new BitmapDrawable(sbitmapProvider.getThumImag(progressindex));
            		dd.setBounds(0, 0, dd.getIntrinsicWidth(),dd.getIntrinsicHeight());
            		
            		pagecountview.setCompoundDrawables(null, dd, null, null);
            		pagecountview.setText((progressindex + 1)+" / "+(seekBar.getMax()+1));
            		
            	}
            	
            	@Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seekBar.getProgress();
                }
               
                // Loads the chosen page straight into the switcher's current view and the zoom
                // view, with no slide. Landscape steps back from the last page as onCreate does.
                // No bookmark marker is drawn here; only the button state is synced afterward.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                   // 마지막 손을 땻을때 progress 값을 얻어올수 있습니다.     
                   int progress  = seekBar.getProgress();
                   if(progress<0)
                	   progress =0 ;
                   currentpage = progress;
                   Bitmap bitmap = null;
                   if(isLandscape)
                   { 
                	   if(imageList.size()<currentpage+2)
                   		{
                   			currentpage--;
                   		}
                	   
               			String leftfilename = imageList.get(currentpage);
                   		String fightfilename = imageList.get(currentpage+1);
 
                   		ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
                    	ZipEntry rightcrrEntry = zipTestContent.getEntry(fightfilename);
                    	try {
                    		try {
								Bitmap leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, ComicViewActivity.this));
								Bitmap rightBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(rightcrrEntry, ComicViewActivity.this));
								 bitmap = combineImages(leftBitmap,rightBitmap);
                    		}
                    		catch(XSyncException e2)
                    		{
                    			e2.printStackTrace();
                    		}
                    	}
                		catch(IOException e2)
                    	{
                    		e2.printStackTrace();
                    	}	
                    	imageSwitcher.setVisibility(View.VISIBLE);
                    	ImageView image = (ImageView)imageSwitcher.getCurrentView();
                    	if(image!=null){
			                image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
			                image.setImageBitmap(bitmap);
                    	}
                    	
                    	image.setImageBitmap(bitmap);
                       it.setImageBitmap(bitmap);
                   }
                   else
                   {
                   	Bitmap leftBitmap = null;
                	String leftfilename = imageList.get(currentpage);
                   	ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
                   	try {
                   		try {
             				leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, ComicViewActivity.this));
             			}
                   		catch(XSyncException e2)
                   		{
                   			e2.printStackTrace();
                   		}
                   	}
               		catch(IOException e2)
                   	{
                   		e2.printStackTrace();
                   	}	
                   	imageSwitcher.setVisibility(View.VISIBLE);
                	ImageView image = (ImageView)imageSwitcher.getCurrentView();
                	if(image!=null){
		                image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		                image.setImageBitmap(leftBitmap);
                	}
                	
                	image.setImageBitmap(leftBitmap);
                       it.setImageBitmap(leftBitmap);
                   }
                   
	               // The bookmark button follows whether the new currentpage is in the list.
	               boolean seletedflag = bookmarklist.contains(currentpage);
	               if(seletedflag)
	               {
	               	findViewById(R.id.button6).setSelected(true);
	       	   	}
	    		else
	    		{
	               	findViewById(R.id.button6).setSelected(false);
	               }
            }

        });
        
        // showCurrentPage draws the first page with its marker and fills the labels. The switcher
        // is then hidden so that the zoom view alone shows the page.
        showCurrentPage();
        imageSwitcher.setVisibility(View.GONE);
        it.setVisibility(View.VISIBLE);
        it.invalidate();
        findViewById(R.id.memulayout).setVisibility(View.GONE);
        if(titlelayout!=null) {
        	titlelayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Returns the page, or in landscape the spread, at index with the bookmark marker drawn when
     * that index is bookmarked. It clamps index locally and leaves currentpage untouched. The
     * portrait branch also selects button6 when the page is bookmarked. A decode failure yields
     * null.
     */
    public Bitmap  getBitmapByIndex(int index)
    {
    	// Requests a garbage collection before full-size pages are decoded.
    	System.gc();
    	boolean seletedflag = bookmarklist.contains(index);
    	
    	 Bitmap bitmap = null;
         if(isLandscape)
         {
         	// index may be at most size minus 2, so that index plus 1 is still a page: with 10
         	// pages, index 9 becomes 8. A negative index becomes 0.
         	if(index>imageList.size()-2)
         	{
         		index=imageList.size()-2;
         	}
         	else if(index<0)
         	{
         		index =0;
         	}
        	String leftfilename = imageList.get(index);
        	String fightfilename = imageList.get(index+1);
        	ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
         	ZipEntry rightcrrEntry = zipTestContent.getEntry(fightfilename);
         	try {
         		try {
					Bitmap leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, this));
					Bitmap rightBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(rightcrrEntry, this));
					bitmap = combineImages(leftBitmap,rightBitmap);
					if(seletedflag)
                    {
                    	// 책갈피 표시를 오른쪽 위에 그린다
                    	Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth()+26, bitmap.getHeight(), Config.ARGB_8888);
                    	// The marker goes onto a new ARGB_8888 canvas 26 px wider than the page,
                    	// with the page drawn at the origin.
                    	Canvas canvas = new Canvas(bitmap2);
                        canvas.drawBitmap(bitmap, 0f, 0f, null);
                        Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.cartoon_bookmark);
                        // The marker sits 50 px down, and its x is the page width minus an offset
                        // that depends on density. At DENSITY_HIGH (240), 240*8/240 is 8 and 7.5*8
                        // is 60, so x is width minus 60. At XHIGH (320), integer 2560/240 is 10,
                        // so the offset is 75. MEDIUM gives 5, so 37.5 plus 20 truncates to 57 on
                        // tablets and plus 10 to 47 on phones. LOW gives 4, and 30 minus 30 is 0,
                        // so x equals the width. Any other density draws no marker.
                        switch(metrics.densityDpi)
                    	{
                    	case DisplayMetrics.DENSITY_LOW:
                    		canvas.drawBitmap(bm,bitmap.getWidth()-(int)((7.5*(metrics.densityDpi*8/240))-30),50, null);
                    		break;
                    	case DisplayMetrics.DENSITY_MEDIUM:
                    		if(isTablet)
                    			canvas.drawBitmap(bm,bitmap.getWidth()-(int)((7.5*(metrics.densityDpi*8/240))+20),50, null);
                    		else
                    			canvas.drawBitmap(bm,bitmap.getWidth()-(int)((7.5*(metrics.densityDpi*8/240))+10),50, null);
                    		break;
                    	case DisplayMetrics.DENSITY_HIGH:
                    		canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
                    		break;
                    	case DisplayMetrics.DENSITY_XHIGH:
                    		canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
                    		break;
                    		
                    	}
                    	
                    	
                    	bitmap = bitmap2;
						
                  	}
					
				}
         		catch(XSyncException e2)
         		{
         			e2.printStackTrace();
         		}
         	}
     		catch(IOException e2)
         	{
         		e2.printStackTrace();
         	}	
         }
         else
         {
      
        	if(index>imageList.size()-1)
        	{
        		index = imageList.size()-1;

        	}
        	else if(index<0)
        	{
        		index =0;
        	}
        	String leftfilename = imageList.get(index);
        	ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
         	Bitmap leftBitmap=null;
         	try {
         		try {
         			leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, this));
         			// A mutable ARGB_4444 copy uses 2 bytes per pixel. It is the bitmap that is
         			// returned, or that is drawn under the marker.
         			bitmap = leftBitmap.copy(Config.ARGB_4444, true);
                    if(seletedflag)
                    {
                    	Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth()+26, bitmap.getHeight(), Config.ARGB_8888);
                    	Canvas canvas = new Canvas(bitmap2);
                        canvas.drawBitmap(bitmap, 0f, 0f, null);
                    	findViewById(R.id.button6).setSelected(true);
                    	Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.cartoon_bookmark);
                    	switch(metrics.densityDpi)
                    	{
                    	case DisplayMetrics.DENSITY_LOW:
                    		canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)-30),50, null);
                    		break;
                    	case DisplayMetrics.DENSITY_MEDIUM:
                    		if(isTablet) {
                    			canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+20),50, null);
                    		}
                    		else {
                    			canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+10),50, null);
                    		}
                    		break;
                    	case DisplayMetrics.DENSITY_HIGH:
                    		canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
                    		break;
                    	case DisplayMetrics.DENSITY_XHIGH:
                    		canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
                    		break;
                    		
                    	}
                    	
                    	
            			bitmap = bitmap2;
                  	}	
				}
         		catch(XSyncException e2)
         		{
         			e2.printStackTrace();
         		}		
         	}
     		catch(IOException e2)
         	{
         		e2.printStackTrace();
         	}	
         }
    	return bitmap;
    }
    
    
    /**
     * Loads currentpage after clamping it in place. It sets the bookmark button and the zoom
     * view's bookmark flag, draws the marker when the page is bookmarked, and puts the result into
     * the zoom view and the switcher views. Unlike SETIMAGE it never calls showNext, so nothing
     * slides. It finishes by updating the thumbnail label and the seek position.
     */
    public void showCurrentPage()
    {
   	 
		imageSwitcher.setVisibility(View.VISIBLE);
        System.gc();
    	boolean seletedflag = bookmarklist.contains(currentpage);
    	if(seletedflag)
    	{
    		findViewById(R.id.button6).setSelected(true);
    	}
    	else
    	{
    		findViewById(R.id.button6).setSelected(false);
    	}
    	
        Bitmap bitmap = null;
    	if(isLandscape)
        {
    		// Same spread clamp as getBitmapByIndex, but here currentpage itself is changed, so
    		// later turns start from the clamped value.
    		if(currentpage>imageList.size()-2)
    		{
    			currentpage=imageList.size()-2;
    		}
    		else if(currentpage<0)
    		{
    			currentpage =0;
    		}		
    		String leftfilename = imageList.get(currentpage);
       		String fightfilename = imageList.get(currentpage+1);
        	
       		ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
        	ZipEntry rightcrrEntry = zipTestContent.getEntry(fightfilename);
        	try {
        		try {
					Bitmap leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, this));
					Bitmap rightBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(rightcrrEntry, this));
					bitmap = combineImages(leftBitmap,rightBitmap);
					if(seletedflag)
                    {
                    	Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth()+26, bitmap.getHeight(), Config.ARGB_8888);
                    	Canvas canvas = new Canvas(bitmap2);
                        canvas.drawBitmap(bitmap, 0f, 0f, null);
                    	findViewById(R.id.button6).setSelected(true);
                    	Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.cartoon_bookmark);
                    	
                    	switch(metrics.densityDpi)
                    	{
                    	case DisplayMetrics.DENSITY_LOW:
                    		canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)-30),50, null);
                    		break;
                    	case DisplayMetrics.DENSITY_MEDIUM:
                    		if(isTablet)
                    			canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+20),50, null);
                    		else
                    			canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+10),50, null);
                    		break;
                    	case DisplayMetrics.DENSITY_HIGH:
                    		canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
                    		break;
                    	case DisplayMetrics.DENSITY_XHIGH:
                    		canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
                    		break;
                    		
                    	}
                    	
                    	
                    	bitmap = bitmap2;
                	
                    	it.setBookmark(true);
                  	}
					else
            		{
            	
            			it.setBookmark(false);
                    	findViewById(R.id.button6).setSelected(false);
	                	
            		}
                  	
				}
        		catch(XSyncException e2)
        		{
        			e2.printStackTrace();
        		}
        	}
    		catch(IOException e2)
        	{
        		e2.printStackTrace();
        	}	
            
       		
    		// The switcher's next view gets the spread with its content shifted 10 px down. The
    		// current view copies the zoom view's matrix so that it matches the present zoom.
    		ImageView image = (ImageView)imageSwitcher.getNextView();
    		
    		image.scrollTo(0, -10);
    		image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
            image.setImageBitmap(bitmap);
            ImageView image1 = (ImageView)imageSwitcher.getCurrentView();
           
            image1.setScaleType(ImageView.ScaleType.MATRIX);
            
            image1.setImageMatrix(it.getImageMatrix());
            image1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
            
            image1.setImageBitmap(bitmap);
            it.setImageBitmap(bitmap);
            
            
        }
        else
        {
        	// In portrait currentpage is kept between 0 and count minus 1.
        	if(currentpage>imageList.size()-1)
        	{
        		currentpage = imageList.size()-1;
 
        	}
        	else if(currentpage<0)
        	{
        		currentpage=0;
        	}
    		String leftfilename = imageList.get(currentpage);
        	ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
         	Bitmap leftBitmap=null;
         	Bitmap bitmap1 = null;
         	try {
         		try {
         			leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, this));
         			
         			bitmap1 = leftBitmap.copy(Config.ARGB_4444, true);
                    if(seletedflag)
                    {
                    	Bitmap bitmap2 = Bitmap.createBitmap(bitmap1.getWidth()+26, bitmap1.getHeight(), Config.ARGB_8888);
                    	Canvas canvas = new Canvas(bitmap2);
                        canvas.drawBitmap(bitmap1, 0f, 0f, null);
                    	findViewById(R.id.button6).setSelected(true);
                    	Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.cartoon_bookmark);
                    	switch(metrics.densityDpi)
                    	{
                    	case DisplayMetrics.DENSITY_LOW:
                    		canvas.drawBitmap(bm,bitmap1.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)-30),50, null);
                    		break;
                    	case DisplayMetrics.DENSITY_MEDIUM:
                    		if(isTablet)
                    			canvas.drawBitmap(bm,bitmap1.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+20),50, null);
                    		else
                    			canvas.drawBitmap(bm,bitmap1.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+10),50, null);
                    		break;
                    	case DisplayMetrics.DENSITY_HIGH:
                    		canvas.drawBitmap(bm,bitmap1.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
                    		break;
                    	case DisplayMetrics.DENSITY_XHIGH:
                    		canvas.drawBitmap(bm,bitmap1.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
                    		break;
                    		
                    	}
                    	
                    	
            			bitmap1 = bitmap2;
            			it.setBookmark(true);
                  	}	
            		else
            		{
            	
            			it.setBookmark(false);
                    	findViewById(R.id.button6).setSelected(false);
	                	
            		}
                    
				}
         		catch(XSyncException e2)
         		{
         			e2.printStackTrace();
         		}		
         	}
     		catch(IOException e2)
         	{
         		e2.printStackTrace();
         	}
         	
    	
         	// Portrait sets the zoom view first. The current switcher view then takes the same
         	// bitmap and copies the zoom view's matrix.
         	it.setImageBitmap(bitmap1);
         	
	        ImageView image = (ImageView)imageSwitcher.getNextView();
	       	it.getImageMatrix();
	       	image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
	       	
	       	DisplayMetrics metrics = new DisplayMetrics();
	       	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	       	ImageView image1 = (ImageView)imageSwitcher.getCurrentView();
	        image1.setScaleType(ImageView.ScaleType.MATRIX);
	       
	        image1.setImageBitmap(bitmap1);
	    
            image1.setImageMatrix(it.getImageMatrix());
	        image1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
            // Either branch clears any scroll offset left on the current view.
            if(isNextPage&&display.getWidth()>display.getHeight())
             {
            	image1.scrollTo(0, 0);
             }
             else
             {
            	 image1.scrollTo(0, 0);
             }
        }
    	
		// Refreshes the page-info thumbnail and the "n / total" text.
		BitmapDrawable dd = new BitmapDrawable(sbitmapProvider.getThumImag(currentpage));
		dd.setBounds(0, 0, dd.getIntrinsicWidth(),dd.getIntrinsicHeight());
		pagecountview.setCompoundDrawables(null, dd, null, null);
		pagecountview.setText((currentpage + 1)+" / "+(progress.getMax()+1));
		
        // setProgress calls onProgressChanged when the value changes, which decodes one more
        // thumbnail for the same index.
        progress.setProgress(currentpage);

    }
    
    /**
     * Single provider shared by the curl view, the seek-bar thumbnails and the gallery adapter.
     */
    SubBitmapProvider sbitmapProvider;
    
    /**
     * Draws page s into a tall RGB_565 strip at row currotpage, at a y offset of s height times
     * currotpage. When base is null it is first created (count plus 1) pages high at s's size. For
     * example, 10 pages of 80x120 give an 80x1320 strip.
     */
    public Bitmap combineHImage(Bitmap base,Bitmap s,int currotpage) {
    	
    	int width = s.getWidth();
    	int height = s.getHeight();
    	
    	if(base==null) {
    		base = Bitmap.createBitmap(width,height*(imageList.size()+1), Config.RGB_565); 
    	}
    	Canvas comboImage = new Canvas(base);

    	comboImage.drawBitmap(s, 0f, s.getHeight()*currotpage, null);

    	return base;
    }
    int initcombineSeekImage = 0;
    /**
     * Joins two thumbnails side by side on a canvas twice s's width plus 10 wide and s's height
     * plus 60 high. On the first call c is drawn at x 5 and the counter moves on; later calls draw
     * it at x 0. s always starts at c's width plus 5. For example, s and c both 100x150 give a
     * 210x210 canvas with s at x 105.
     */
    public Bitmap combineSeekImages(Bitmap c,Bitmap s) {
    	int width,height;
    	if(initcombineSeekImage==0) {
    		width = s.getWidth()+s.getWidth()+10;
        	height = s.getHeight()+60;
    	}
    	else
    	{
	    	width = s.getWidth()+s.getWidth()+10;
	    	height = s.getHeight()+60;
    	}
    	Bitmap cs = Bitmap.createBitmap(width, height, Config.RGB_565); 

    	Canvas comboImage = new Canvas(cs);

    	if(initcombineSeekImage==0) {
    		comboImage.drawBitmap(c, 5f, 0f, null);
    		initcombineSeekImage++;
    	}
    	else
    	{
        	comboImage.drawBitmap(c, 0f, 0f, null);
    	}
    	
    	comboImage.drawBitmap(s, c.getWidth()+5f, 0f, null);

    	return cs;
    }
    
    /**
     * Builds a spread with c on the left and s immediately to its right, at x equal to c's width.
     * The width is the sum when c is wider, or twice s's width otherwise: 600 and 500 give 1100,
     * while 500 and 600 give 1200. The height is taken from c alone, so the part of a taller s
     * below it is cut off.
     */
    public Bitmap combineImages(Bitmap c, Bitmap s) { 
    	int width=0;
    	int height=0;
    	if(c.getWidth()>s.getWidth()) {
    		width = c.getWidth()+s.getWidth();
        	height = c.getHeight();
    	}
    	else
    	{
	    	width = s.getWidth()+s.getWidth();
	    	height = c.getHeight();
    	}
    	Bitmap cs = Bitmap.createBitmap(width, height, Config.ARGB_8888); 

    	Canvas comboImage = new Canvas(cs);

    	comboImage.drawBitmap(c, 0f, 0f, null);
    	comboImage.drawBitmap(s, c.getWidth(), 0f, null);

    	return cs;
    }
    
    /**
     * Opened once in onCreate from the drm file and key. zipTestContent then serves every page
     * decode by entry name from imageList.
     */
    XSyncContent testContent;
    XSyncZipFile zipTestContent;
    
    /**
     * Reacts to a rotation without recreating the activity. Tablets recompute spread mode from the
     * new orientation, while phones keep single pages. The current page or spread is reloaded, a
     * new CurlView and container are built with margins for the new size and kept hidden, and
     * SETIMAGE slides the page in.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	
    	System.gc();
    	FrameLayout.LayoutParams R_PARAMS =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

    	if(isTablet) {
    		if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE) {
    			isLandscape=true;
    		}
    		else
    		{
    			isLandscape=false;
    		}
    	}
    	Bitmap bitmap=null;
    	imageSwitcher.setVisibility(View.VISIBLE);
    	imageSwitcher.invalidate();
    	if(isLandscape)
        {
    		// clamped as a spread is everywhere: currentpage+1 must be a page
    		if(currentpage>imageList.size()-2)
    		{
    			currentpage=imageList.size()-2;
    		}
    		else if(currentpage<0)
    		{
    			currentpage =0;
    		}
    		String leftfilename = imageList.get(currentpage);
       		String fightfilename = imageList.get(currentpage+1);
       		
       		ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
        	ZipEntry rightcrrEntry = zipTestContent.getEntry(fightfilename);
        	try {
        		try {
						Bitmap leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, this));
						Bitmap rightBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(rightcrrEntry, this));
						bitmap = combineImages(leftBitmap,rightBitmap);
						bitmapwidth = (float)bitmap.getWidth();
			        	bitmapheight= (float)bitmap.getHeight();
        		}
        		catch(XSyncException e2)
        		{
        			e2.printStackTrace();
        		}
        	}
    		catch(IOException e2)
        	{
        		e2.printStackTrace();
        	}
        	
        	
        	ImageView image = (ImageView)imageSwitcher.getCurrentView();
        	image.setScaleType(ImageView.ScaleType.MATRIX);
        	
            image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
            image.setImageBitmap(bitmap);
            it.setImageBitmap(bitmap);
        }
        else
        {
        	// Portrait reloads currentpage without clamping it, and records its size for the curl
        	// sizing below.
        	Bitmap leftBitmap=null;
			String leftfilename = imageList.get(currentpage);
			ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
			try {
         		try {
         			leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, this));
         		}
         		catch(XSyncException e2)
         		{
         			e2.printStackTrace();
         		}
         	}
     		catch(IOException e2)
         	{
         		e2.printStackTrace();
         	}	
			
			bitmapwidth = (float)leftBitmap.getWidth();
        	bitmapheight = (float)leftBitmap.getHeight();
            it.setImageBitmap(leftBitmap);
            
	        ImageView image = (ImageView)imageSwitcher.getCurrentView();
	        image.setScaleType(ImageView.ScaleType.MATRIX);
	        
	        image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
	        image.setImageBitmap(leftBitmap);
        }
        float temprate=0;
	    int statusBarHeight=0;
	    // The status bar height is taken as 25 dp, rounded up: a density of 1.5 gives 37.5, which
	    // rounds to 38 px.
	    statusBarHeight = (int) Math.ceil(25 * getResources().getDisplayMetrics().density); 
  
	    // The old curl view and its container leave the layout before the replacements are built.
	    // Each rotation therefore keeps only one curl view attached.
	    curlayouts.removeView(mCurlView);
	   
	    mContentView.removeView(curlayouts);
	   
	    mCurlView = new CurlView(this);
	    
	    // Portrait fits the width. Landscape fits the height left after the status bar; for
	    // example, a 1280x800 tablet at density 1 with a 1200x900 spread gives a rate of 775/900,
	    // a scaled size of 1033x775 and side margins of 123 px each.
	    if(!isLandscape){
    		temprate = (float)display.getWidth()/bitmapwidth;
    	}
    	else
    	{
    		 temprate = (float)(display.getHeight()-statusBarHeight)/bitmapheight;
    	}
       	int scaleWidth = (int)(bitmapwidth*temprate);
       	int scaleHeight = (int)(bitmapheight*temprate);
       	LayoutInflater inflater = (LayoutInflater) getSystemService (Context.LAYOUT_INFLATER_SERVICE);
       	mCurlView.setBitmapProvider(sbitmapProvider);    
        mCurlView.setSizeChangedObserver(new SizeChangedObserver());
    	
        // isFirst and mAnimate are set on the fresh view in the same way onCreate prepares the
        // first one.
        mCurlView.isFirst = true;
        mCurlView.mAnimate =true;
    	mCurlView.setCurrentIndex(1);
    	mCurlView.updateBitmaps();
    	
    	curlayouts = (ViewGroup)inflater.inflate(R.layout.curllayouts, null);
    	
    	R_PARAMS.gravity=Gravity.CENTER;
    	if(isLandscape) {
    		R_PARAMS.setMargins((display.getWidth()-scaleWidth)/2,0,(display.getWidth()-scaleWidth)/2,0);
    	}
    	else
    	{
    		R_PARAMS.setMargins(0,(display.getHeight()-statusBarHeight-scaleHeight)/2,0,(display.getHeight()-statusBarHeight-scaleHeight)/2);
    	}
    	
    	
    	curlayouts.addView(mCurlView);
    	mContentView.addView(curlayouts,R_PARAMS);
    	
    	mCurlView.setVisibility(View.GONE);
        curlayouts.setVisibility(View.GONE);
        
        // The reloaded page slides in through the normal SETIMAGE path. That path also clamps
        // currentpage for spreads.
        ih.sendEmptyMessage(SETIMAGE);
        scalvalue = 0;
    }

    
    GestureDetector gd;
    
    float scalvalue; 
    /**
     * Reloads the bookmarks for this book into a new list and always leaves curl mode with its
     * button deselected. It clears the stored INAPP flag and applies the stored brightness.
     * mCurlView.onResume resumes the GL view.
     */
    @Override
	protected void onResume() {
    	
    	ContentResolver contentResolver = getContentResolver();
        bookmarklist = new ArrayList<Integer>();
		
        Cursor cur = contentResolver.query(BookMark_info.BOOKMARK_INFO_CONTENT_URI, 
        			new String[] {"PageIndex"}, "BookCode=?",new String[]{idx},null);
    	cur.moveToFirst();
    	while(!cur.isAfterLast()) {
    		
    		Integer pageindex = cur.getInt(0);
    		bookmarklist.add(pageindex);
    		cur.moveToNext();
    	}
    	boolean inapp =preference.getBoolean("INAPP", false);
    	isSync = false;
		isPageCurling = false;
		
		
		if(isPageCurling)
		{
			findViewById(R.id.button_menu_page).setSelected(true);
		}
		else
		{
			findViewById(R.id.button_menu_page).setSelected(false);
		}
		
		if(!inapp&&!(notSyncBook)&&Tpreference.mpuid!=null) {
			Hashtable<String,String> hash = new Hashtable<String,String>();
			hash.put("_method", "OZ0023");
			hash.put("puid", Tpreference.mpuid);
			hash.put("memberNo", Tpreference.mencmno);
			hash.put("stackNo", stackNo);
			hash.put("ebFileNo", ebFileNo);		
		}
		Editor editor = preference.edit();
        editor.putBoolean("INAPP", false);
        editor.commit();
        if(mCurlView!=null) {
			mCurlView.onResume();
		}
        // Window brightness runs from 0 to 1. The stored default of 0 leaves the window's own
        // setting unchanged, because only a positive value is applied.
        float brightvalue = preference.getFloat("setBright", 0);
      
        if(brightvalue>0) {
        	Window mywindow = getWindow();
   		 	WindowManager.LayoutParams lp = mywindow.getAttributes();
   		 	lp.screenBrightness = brightvalue;
   		 	mywindow.setAttributes(lp);
        }
		super.onResume();
	}
    BrightSetting quickBrightSetting;
    /**
     * Dispatches the menu buttons. button4 opens a brightness popup, button1 closes the viewer,
     * button2 opens the page grid for a result, button_menu_page toggles curl mode, button7
     * toggles the orientation lock and button6 toggles the bookmark on the current page.
     */
    @Override
    public void onClick(View v) {
    	switch(v.getId()) {
    		case R.id.button4:
    			quickBrightSetting = new BrightSetting(this, v, 0, 0, display.getWidth());
   	  			quickBrightSetting.show(0, 0, true);
    			break;
    		case R.id.button1:
    			finish();
    			break;
    		case R.id.button2:
    		{
    			String desdir = Tutil.getPath(this)+"/interparkbiscuit/.nomedia/Books/"+name+"/"+"ebook.drm";
    			Intent intent = new Intent(this,GridViewComic.class);
    			// The casts hold because imageList and bookmarklist are always created as
    			// ArrayList in this class. The grid's result comes back as CURLVIEW in
    			// onActivityResult.
    			intent.putStringArrayListExtra("imageList",(ArrayList<String>)imageList);
    			
    			intent.putExtra("desdir", desdir);
    			intent.putExtra("title", bookTitle);
    			intent.putIntegerArrayListExtra("bookmarklist", (ArrayList<Integer>)bookmarklist);
    			startActivityForResult(intent,CURLVIEW);
    			// Zero resource ids open the grid with no transition animation.
    			overridePendingTransition(0, 0);
    			break;
    		}
    		case R.id.button_menu_page:
    			// Entering curl mode stretches the zoom view with FIT_XY and hides the switcher.
    			// The curl itself appears only after a later drag.
    			if(!isPageCurling) {
		            v.setSelected(true);
		            it.setScaleType(ImageView.ScaleType.FIT_XY);
		            isPageCurling = true;
		            imageSwitcher.setVisibility(View.GONE);
		           
		            mCurlView.isFirst = true; 
		        }
		        else {
		        	
		        	
		        	// Leaving curl mode restores MATRIX scaling and puts the plain current page,
		        	// without a marker, into the shown switcher view with the zoom view's matrix.
		        	it.setScaleType(ImageView.ScaleType.MATRIX);

		        	isPageCurling = false;
		            v.setSelected(false);
		            imageSwitcher.setVisibility(View.VISIBLE);
		           
		            Bitmap bitmap = getCurrentBitMap();
		            
		            ImageView image = (ImageView)imageSwitcher.getCurrentView();
		            image.setScaleType(ImageView.ScaleType.MATRIX);
		            image.setImageMatrix(it.getImageMatrix());
		            image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		            image.setImageBitmap(bitmap);
		        	
		        }
    			
    			break;
    		case R.id.button7:
    		{
    			screenfixed = !(screenfixed);
    			beforescreenfixed = screenfixed;
    			// An SDK_INT above 8 is where the reverse and full-sensor orientation constants
    			// are available. Older releases fall back to plain landscape, portrait and sensor.
    			int version_num = Build.VERSION.SDK_INT;

        		
    			if(!screenfixed) {
    				v.setSelected(true);
    				
    				if(version_num > 8) {
    					
    					// Locks to the orientation now in use. A wide display with rotation 180
    					// locks to reverse landscape, a tall display with rotation 90 to reverse
    					// portrait, and any other rotation to the plain constant.
    					if(display.getWidth()>display.getHeight())
          				{
    						int rotation = display.getRotation();
    						if(rotation==Surface.ROTATION_180)
    						{
    							this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    						}
    						else
    						{
    							this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    						}
          					
    	        		}
    					else
    					{
    						int rotation = display.getRotation();
    						if(rotation==Surface.ROTATION_90)
    						{
    							this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);

    						}
    						else
    						{
    							this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    						}
    						
    					}
    					
    		        }
    				else
    				{
    					// Older releases lock by spread mode. Since phones never set isLandscape,
    					// they always lock to portrait.
    					if(isLandscape)
    					{
    						this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    					}
    					else
    					{
    						this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    						
    					}
    				}
    					
    			}
    			else
    			{
    				v.setSelected(false);
    				if(version_num > 8) {
    					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        			}
    				else
    				{
    					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    				}
    			}
    			
    			break;
    		}
    		// Uses the button's selected state as the current bookmark state; SETIMAGE and
    		// showCurrentPage keep that state matched to bookmarklist. The current page or spread
    		// is decoded again. When the page was not bookmarked, the marker is drawn and a
    		// bookmark inserted; otherwise the bookmark is removed and the plain page shown.
    		case R.id.button6:
    		{
    			getResources().getDrawable(R.drawable.bookmarks_on);
    			
    			if(isLandscape) {
    	    		String leftfilename = imageList.get(currentpage);
		       		String fightfilename = imageList.get(currentpage+1);
		       		
		       		ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
		        	ZipEntry rightcrrEntry = zipTestContent.getEntry(fightfilename);
		        	
		        	try {
	        			try {
	        				Bitmap leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, this));
	        				Bitmap rightBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(rightcrrEntry, this));
	        				Bitmap bitmap = combineImages(leftBitmap,rightBitmap);
	        				
	        				if(!v.isSelected()) {
	        					Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth()+26, bitmap.getHeight(), Config.ARGB_8888);
	        					Canvas canvas = new Canvas(bitmap2);
	        					canvas.drawBitmap(bitmap, 0f, 0f, null);
	        					Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.cartoon_bookmark);
	        					switch(metrics.densityDpi)
	        					{
	        					case DisplayMetrics.DENSITY_LOW:
	        						canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)-30),50, null);
	        						break;
	        					case DisplayMetrics.DENSITY_MEDIUM:
	        						if(isTablet)
	        							canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+20),50, null);
	        						else
	        							canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+10),50, null);
	        						break;
	        					case DisplayMetrics.DENSITY_HIGH:
	        						canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
	        						break;
	        					case DisplayMetrics.DENSITY_XHIGH:
	        						canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
	        						break;
	        						
	        					}
	        					
	        					bitmap = bitmap2;
	        					// In landscape the stored index is currentpage, which is the left
	        					// page of the spread.
	        					insertBookMark();
	        					v.setSelected(true);
	        					it.setBookmark(true);
	        					it.setImageBitmap(bitmap);
	        					
	        				}
	        				else
	        				{
	        					removeBookMark();
	        					
	        					v.setSelected(false);
	        					it.setBookmark(false);
	        					it.setImageBitmap(bitmap);
	        					
	        				}
	    				}
	        			catch(XSyncException e2)
	            		{
	            			e2.printStackTrace();
	            		}
	            	}
	        		catch(IOException e2)
	            	{
	            		e2.printStackTrace();
	            	}
    			}
    			else
    			{
    	    		String leftfilename = imageList.get(currentpage);
    	    		ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
    	         	try {
    	         		try {
    	         			Bitmap leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, this));
    	         			Bitmap bitmap = leftBitmap.copy(Config.ARGB_4444, true);
    	         			
    	         			if(!v.isSelected()) {
    	         				Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth()+26, bitmap.getHeight(), Config.ARGB_8888);
    	         				Canvas canvas = new Canvas(bitmap2);
    	         				canvas.drawBitmap(bitmap, 0f, 0f, null);
    	         				Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.cartoon_bookmark);
    	         				switch(metrics.densityDpi)
    	         				{
    	         				case DisplayMetrics.DENSITY_LOW:
    	         					canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)-30),50, null);
    	         					break;
    	         				case DisplayMetrics.DENSITY_MEDIUM:
    	         					if(isTablet) {
    	         						canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+20),50, null);
    	         					}
    	         					else {
    	         						canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+10),50, null);
    	         					}
    	         					break;
    	         				case DisplayMetrics.DENSITY_HIGH:
    	         					canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
    	         					break;
    	         				case DisplayMetrics.DENSITY_XHIGH:
    	         					canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
    	         					break;
    	         					
    	         				}
    	         				bitmap = bitmap2;
    	         				
    	         				insertBookMark();
    	         				v.setSelected(true);
    	         				it.setBookmark(true);
    	         				it.setImageBitmap(bitmap);
    	         				
    	         			}
    	         			else
    	         			{
    	         				removeBookMark();
    	         				v.setSelected(false);
    	         				it.setBookmark(false);
    	         				it.setImageBitmap(bitmap);
    	         			}
    	         		}
    	         		catch(XSyncException e2)
    	         		{
    	         			e2.printStackTrace();
    	         		}
    	         	}
    	         	catch(IOException e2)
    	         	{
    	         		e2.printStackTrace();
    	         	}	
    			}
    			break;
    		}
    		default :
    			break;
    	}
    }
    
    /**
     * Decodes the current page or spread without a marker. The landscape branch also records the
     * spread's size. The index is used as it stands, and any decode failure returns null.
     */
    private Bitmap getCurrentBitMap()
    {
    	Bitmap bitmap = null;
    	if(isLandscape) {
			String leftfilename = imageList.get(currentpage);
       		String fightfilename = imageList.get(currentpage+1);
        	
       		ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
        	ZipEntry rightcrrEntry = zipTestContent.getEntry(fightfilename);
        	
        	try {
        		try {
					Bitmap leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, this));
					Bitmap rightBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(rightcrrEntry, this));
					bitmap = combineImages(leftBitmap,rightBitmap);
					bitmapwidth = (float)bitmap.getWidth();
					bitmapheight = (float)bitmap.getHeight();
        		}
        		catch(XSyncException e2)
        		{
        			e2.printStackTrace();
        		}
        	}
    		catch(IOException e2)
        	{
        		e2.printStackTrace();
        	}
		}
    	else
		{
			String leftfilename = imageList.get(currentpage);
        	ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
        	try {
        		try {
        			bitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, this));
				}
        		catch(XSyncException e2)
        		{
        			e2.printStackTrace();
        		}
        	}
    		catch(IOException e2)
        	{
        		e2.printStackTrace();
        	}
			
		}	
    	
    	return bitmap;
    	
    }
    
    SeekBar progress;
    
    
    /**
     * Takes the book id and title from the intent and loads the matching Book row. That row's
     * title replaces the extra's title when a row exists, and the result is shown in the title
     * view.
     */
    private String initData(Intent data) {
        String idx = data.getStringExtra("idx");
        bookTitle = data.getStringExtra("title");
        getBookIDX(idx);
        TextView titleview = (TextView)findViewById(R.id.titleview);
        titleview.setText(bookTitle);
        return idx;
    }
    
    /**
     * True when the book row has no stackNo or an empty one. onResume reads it.
     */
    boolean notSyncBook;
    String ebFileNo;
    String fileVer;
    String prdNo;
    String stackNo;
    
    /**
     * Copies the columns of each Book row with this id; if several rows match, the last one wins.
     * It then loads the page indices of this book's bookmarks. A missing row leaves currentpage at
     * 0.
     */
    private void getBookIDX(String sidx) {
    	
    	ContentResolver contentResolver = getContentResolver();
    	 Cursor cur = contentResolver.query(Book.BOOK_CONTENT_URI, null, 
   				"_id=?",new String[]{sidx}, null);
    	 if(cur.getCount()>0)
    	 {
    		 cur.moveToFirst();
    		 while(!cur.isAfterLast()) {
    			 mbookdir = cur.getString(cur.getColumnIndex("FileName"));
    			 chapter = cur.getString(cur.getColumnIndex("ChpaterPath"));
    			 title = cur.getString(cur.getColumnIndex("Title"));
    			 currentpage = cur.getInt(cur.getColumnIndex("CurrentPage"));
    			 
    			 pageindex = cur.getInt(cur.getColumnIndex("ChpaterCnt"));
    			 chapterindex = cur.getInt(cur.getColumnIndex("ChapterIndex"));
    			 cur.getString(cur.getColumnIndex("_id"));
    			 bookTitle = title;
    			 stackNo = cur.getString(cur.getColumnIndex("stackNo"));
    			 ebFileNo = cur.getString(cur.getColumnIndex("ebFileNo"));
    			 fileVer = cur.getString(cur.getColumnIndex("fileVer"));
    			 prdNo = cur.getString(cur.getColumnIndex("prdNo"));
    			 cur.moveToNext();
    			 
    		 }
    	 }
    	 bookmarklist =  new ArrayList<Integer>();
    	 cur = contentResolver.query(BookMark_info.BOOKMARK_INFO_CONTENT_URI, 
    			 new String[] {"PageIndex"}, "BookCode=?",new String[]{sidx},null);
    	 cur.moveToFirst();
    	 while(!cur.isAfterLast()) {
    		 Integer pageindex = cur.getInt(0);
    		 bookmarklist.add(pageindex);
    		 cur.moveToNext();
    	 }
    	 if(stackNo==null||stackNo.length()<1)
    	 {
    		 notSyncBook = true;
    	 }
    	 cur.close();
    	 // A negative stored page counts as unread: it restarts at page 0 with chapter index 0 and
    	 // page index 1.
    	 if(currentpage<0)
    	 {
    		 chapterindex = 0;
    		 currentpage=0;
    		 pageindex=1;
    	 }
    }  
    
    /**
     * Distance between the first two pointers, by Pythagoras: pointers at (0,0) and (3,4) give 5.
     * The event must hold at least two pointers.
     */
    private float spacing(MotionEvent event) {
    	float x = event.getX(0) - event.getX(1);
    	float y = event.getY(0) - event.getY(1);
    	return FloatMath.sqrt(x * x + y * y);
    }
    
    /**
     * Writes the average of the first two pointers into point: (0,0) and (4,6) give (2,3).
     */
    private void midPoint(PointF point, MotionEvent event) {
    	float x = event.getX(0) + event.getX(1);
    	float y = event.getY(0) + event.getY(1);
    	point.set(x / 2, y / 2);
    }
    
    @Override
    public boolean onDown(MotionEvent e) {
    	return false;
    }
    
    /**
     * Turns a page on a fling only when the page fits the view's width, or when flag2 was set by
     * the grid result. The width check adds 20 px, or subtracts 6 when the bookmark overlay's 26
     * px are present, so one page measures the same either way: 700 becomes 720, and 726 with a
     * marker also becomes 720, before scaling by the zoom. A phone in landscape passes only
     * through flag2. Returns false whenever the fit test passes.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    	boolean result = true;
    	it.getMargin();
    	int imageWidth = it.drawable.getIntrinsicWidth();
    	if(it.isBookMark)
    	{
    		imageWidth -= 6;
    	}
    	else
    	{
    		imageWidth += 20;
    	}
    	float[] imageScale = new float[9];
    	it.matrix.getValues(imageScale);
    	int scaleWidth = (int)(imageWidth*imageScale[0]);
    	// 화면에 다 들어오는 크기일 때만 넘긴다
    	if(((display.getWidth()<display.getHeight()||isTablet)&&scaleWidth<=it.getWidth())||it.flag2)
    	{
    		if(findViewById(R.id.pageInfoLayer).getVisibility()==View.GONE)
    		{
    			// A phone held in landscape turns with vertical flings, where a downward fling
    			// goes back; every other case uses horizontal flings, where a rightward fling goes
    			// back. Spreads step two pages at a time.
    			if(!isTablet&&display.getHeight()<=display.getWidth())
    			{
    				if(velocityY>0)
    				{
    					currentpage--;
    					if(isLandscape)
    						currentpage--;
    					// Going back past page 0 undoes the step and leaves the page as it was.
    					if(currentpage<0)
    					{
    						currentpage++;
    						if(isLandscape)
    							currentpage++;
    						return false;
    					}
    					imageSwitcher.setInAnimation(mInAnimationBackward);
    					imageSwitcher.setOutAnimation(mOutAnimationBackward);
    					isNextPage = false;
    				}
    				else
    				{
    					currentpage++;
    					if(isLandscape)
    						currentpage++;
    					// A forward step beyond the last index is undone. With 10 pages in
    					// landscape, 6 goes to 8, which SETIMAGE shows as 8 and 9, while 8 would
    					// go to 10 and is undone.
    					if(currentpage>imageList.size()-1)
    					{
    						currentpage--;
    						if(isLandscape)
    							currentpage--;
    						return false;
    					}
    					imageSwitcher.setInAnimation(mInAnimationForward);
    					imageSwitcher.setOutAnimation(mOutAnimationForward);
    					isNextPage = true;
    				}
    			}
    			else if(velocityX>0)
    			{
    				currentpage--;
    				if(isLandscape)
    					currentpage--;
    				if(currentpage<0)
    				{
    					currentpage++;
    					if(isLandscape)
    						currentpage++;
    					return false;
    				}
    				imageSwitcher.setInAnimation(mInAnimationBackward);
    				imageSwitcher.setOutAnimation(mOutAnimationBackward);
    				isNextPage = false;
    			}
    			else
    			{
    				currentpage++;
    				if(isLandscape)
    					currentpage++;
    				if(currentpage>imageList.size()-1)
    				{
    					currentpage--;
    					if(isLandscape)
    						currentpage--;
    					return false;
    				}
    				imageSwitcher.setInAnimation(mInAnimationForward);
    				imageSwitcher.setOutAnimation(mOutAnimationForward);
    				isNextPage = true;
    			}
    			// Both switcher views take the zoom view's matrix, so the slide runs at the
    			// current zoom. Clearing flag2 makes later flings subject to the fit test again.
    			imageSwitcher.setVisibility(View.VISIBLE);
    			ImageView image = (ImageView)imageSwitcher.getNextView();
    			image.setScaleType(ImageView.ScaleType.MATRIX);
    			image.setImageMatrix(it.getImageMatrix());
    			ImageView image1 = (ImageView)imageSwitcher.getCurrentView();
    			image1.setScaleType(ImageView.ScaleType.MATRIX);
    			image1.setImageMatrix(it.getImageMatrix());
    			ih.sendEmptyMessage(SETIMAGE);
    			it.flag2 = false;
    		}
    		result = false;
    	}
    	return result;
    }
    
    /**
     * Turns one page forward, and only when the zoom scale along X is above 1. SETIMAGE clamps the
     * index before decoding.
     */
    public void pageright() {
    	float[] imageScale = new float[9];
    	it.matrix.getValues(imageScale);
    	if(!(imageScale[0]<=1))
    	{
    		currentpage++;
    		imageSwitcher.setInAnimation(mInAnimationForward);
    		imageSwitcher.setOutAnimation(mOutAnimationForward);
    		ih.sendEmptyMessage(SETIMAGE);
    		pointflag = false;
    	}
    }
    
    @Override
    public void onLongPress(MotionEvent e) {
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    	return false;
    }
    
    @Override
    public void onShowPress(MotionEvent e) {
    }
    
    /**
     * The event travels as a Parcelable in the message bundle and is handled 200 ms later in the
     * SINGLETAPUP case. A GONE_MENU that arrives first marks the tap to be ignored.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
    	// 더블탭과 구분하기 위해 늦게 처리한다
    	Message singleTab = new Message();
    	singleTab.what = SINGLETAPUP;
    	Bundle bn = new Bundle();
    	bn.putParcelable("EVENT", e);
    	singleTab.setData(bn);
    	ih.sendMessageDelayed(singleTab, 200);
    	return false;
    }

    /**
     * Picks two-page curl mode for a view wider than it is tall, and one-page mode otherwise,
     * whenever the curl view's size changes.
     */
    private class SizeChangedObserver {
        public void onSizeChanged(int w, int h) {
            if (w > h) {
            	mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
            } else {
            	mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
            }
        }
    }
 
    /**
     * Source of page bitmaps for the curl view: an index plus a front flag gives a bitmap,
     * setBitmap hands one back to keep, and getBitmapCount gives the page total.
     */
    public static interface BitmapProvider {
        public Bitmap getBitmap(int width, int height, int index, boolean front);

        public void setBitmap(Bitmap fbitmap, int pageindex, boolean b);

        public int getBitmapCount();
    }
    

    /**
     * Animation that scales its target from 0 to full size over 2 seconds at constant speed, then
     * moves it up by the display height. Fill-after holds the final frame.
     */
    public class ViewAnim extends Animation {
        
        public void ViewAnimation2() {
        	
        }
 
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
 
            setDuration(2000);  //애니메이션시간 설정(단위:1/1000초)
            setFillAfter(true); //애니메이션이 종료된 상태 유지
            setInterpolator(new LinearInterpolator());  //보간 설정(등속보간기)
        }
 
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
 
            //Scale
            float sX=interpolatedTime, sY=interpolatedTime;
            matrix.setScale(sX, sY);
 
            //Translate
            Display disp=getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics=new DisplayMetrics();
            disp.getMetrics(metrics);
           
            int cX=(disp.getWidth()/2), cY=(disp.getHeight()/2);
            
            matrix.preTranslate(0, 0);
            matrix.postTranslate(0, -disp.getHeight());
        }
    }
    /**
     * Holds the INAPP flag and the stored brightness read in onResume.
     */
    SharedPreferences preference;

    
    /**
     * Appends the ePubFileName of each Nav_point row for this book, in cursor order. Any exception
     * is printed, and the list then keeps whatever was added before it.
     */
    private void getNaviPointContent(String idx)
    {
				try {
		    		
		    		 ContentResolver contentResolver = getContentResolver();
		    		 Cursor cur = contentResolver.query(Nav_point.NAVPOINT_CONTENT_URI, null, 
		    				 				"book_idx=?", new String[] {idx}, null);
		    		 if(cur.getCount()>0) {
		    				cur.moveToFirst();

		    				while(!cur.isAfterLast()) {

		    					cur.getString(cur.getColumnIndex("_id"));
		    					cur.getString(cur.getColumnIndex("text"));
		        				String ePubFileName = cur.getString(cur.getColumnIndex("ePubFileName"));
		        				
		        				imageList.add(ePubFileName);
		        				
				    			cur.moveToNext();
		    				}
		    				
		    		 }
		    		 cur.close();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
    }
    
    /**
     * Supplies the curl view and the thumbnails with sampled page bitmaps decoded from the archive
     * on demand.
     */
    public class SubBitmapProvider implements BitmapProvider {
    	/**
    	 * Bitmaps kept by slot, with page index modulo 7 as the key, so the map never holds more
    	 * than 7 entries.
    	 */
    	Map tempMap = new HashMap();

    	/**
    	 * Stores fbitmap in slot i%7 after clearing slot (i+3)%7. The front flag does not change
    	 * the outcome. For example, i 5 clears slot 1 and fills slot 5, and i 12 does exactly the
    	 * same.
    	 */
    	@Override
    	public void setBitmap(Bitmap fbitmap, int i, boolean front) {
    		if(front) {
    			if(tempMap.containsKey((i+3)%7)) {
    				tempMap.remove((i+3)%7);
    			}
    		}
    		else
    		{
    			if(tempMap.containsKey((i+3)%7)) {
    				tempMap.remove((i+3)%7);
    			}		
    		}
    		if(tempMap.containsKey(i%7)){
    			tempMap.remove(i%7);
    		}
    			tempMap.put(i%7, fbitmap);
		}
    	

    	/**
    	 * Draws the six front bitmaps for pages currentpage-1 through currentpage+4 into one strip
    	 * through combineHImage. getBitmap clamps out-of-range indices to the first or last page.
    	 */
    	public Bitmap getScrollBackImage(int currentpage) {
    		int maxsize = imageList.size();
    		Bitmap base=null;
    		
    		float thumbWidth = display.getWidth()/10;
    		for(int i=currentpage-1;i<currentpage+5;i++) {
    			Bitmap bm = getBitmap(0,0,i,true);
    			base = combineHImage(base,bm,currentpage);
    		}
    		
    		return base;
    	}
    	/**
    	 * Builds one strip of back-sampled thumbnails, 10 px from the top. Fewer than 10 pages
    	 * draws every page at x 25 plus i times (width plus 5): 4 pages of width 40 give a 200 px
    	 * strip with pages at 25, 70, 115 and 160. Otherwise exactly 10 pages are drawn at x 15
    	 * plus i times (width plus 5), stepping size/9 pages each time: 100 pages step 11 and draw
    	 * pages 0, 11, up to 99.
    	 */
    	public Bitmap getSeekBarBackImage()
    	{
    		Bitmap cs=null;
    		Bitmap sbm=null;
    		int size = imageList.size();
    		int listmaxsize = 10;
    		int increament=1;
    		if(size<listmaxsize)
    		{
    			 Bitmap bm = getBitmap(0,0,0,false);
    			 cs = Bitmap.createBitmap((bm.getWidth()*increament+10)*size, (bm.getHeight()+20), Config.RGB_565);
    			 
    			 Canvas comboImage = new Canvas(cs);
    			 for(int i=0;i<imageList.size();i+=increament)
    			 {
    				 sbm = getBitmap(0,0,i,false);
    				 
    				 if(i!=0) {
    					 comboImage.drawBitmap(sbm, (float)(25f+(i)*(float)((sbm.getWidth()+5.0f)) ), 10, null);
    				 }
    				 else {
    					 comboImage.drawBitmap(sbm, (float)(25f), 10, null);
    				 }
    			 }
    			 return cs;
    		}
    		else
    		{
    			 Bitmap bm = getBitmap(0,0,0,false);
    			 int maxsizea=(listmaxsize-1);
    			 cs = Bitmap.createBitmap((bm.getWidth()*increament+9)*listmaxsize+bm.getWidth()*increament-bm.getWidth(), (bm.getHeight()+20), Config.RGB_565);
    			 Canvas comboImage = new Canvas(cs);
    			 int makeindex=0;
    			 // 전체에서 고르게 골라 listmaxsize 개만 그린다
    			 for(int i=0,j=makeindex;i<listmaxsize;j+=size/maxsizea,i++)
    			 {
    				 sbm = getBitmap(0,0,j,false);
    				 
					 if(i!=0) {
						 comboImage.drawBitmap(sbm, (float)(15f+(i)*(float)((sbm.getWidth()+5.0f)) ), 10, null);
					 }
					 else {
						 comboImage.drawBitmap(sbm, (float)15f, 10, null);
					 }
    			 }
    			 return cs;
    		}
    	}
    	
    	/**
    	 * Decodes a small version of the page or spread at index, after clamping it as the page
    	 * loaders do. An inSampleSize of n asks the decoder for about 1/n of each side. Densities
    	 * not listed keep the default and decode at full size. A failure returns null.
    	 */
    	public Bitmap getThumImag(int index)
    	{
    		Bitmap bitmap = null;
    		if(isLandscape)
            {
            	if(index>imageList.size()-2)
            	{
            		index=imageList.size()-2;
            	}
            	else if(index<0)
            	{
            		index =0;
            	}
            	String filename = imageList.get(index);
            	String rfilename = imageList.get(index+1);
            	
            	ZipEntry crrEntry = zipTestContent.getEntry(filename);
            	ZipEntry rcrrEntry = zipTestContent.getEntry(rfilename);
            	
            	try {
            		try {
            			BitmapFactory.Options options = new BitmapFactory.Options();
						switch(metrics.densityDpi)
			        	{
			        	case DisplayMetrics.DENSITY_LOW:
			        		options.inSampleSize = 10;
			        		break;
			        	case DisplayMetrics.DENSITY_MEDIUM:
			        		if(isTablet)
			        			options.inSampleSize = 8;
			        		else
			        			options.inSampleSize = 7;
			        		break;
			        	case DisplayMetrics.DENSITY_HIGH:
			        		int width =display.getWidth();
            	      		int height = display.getHeight();
							// High-density spreads choose by the squared screen diagonal. 800x480
							// gives 870400, which is sample 6; 1024x600 gives 1408576, also 6;
							// 1280x800 gives 2278400, which is above 2200000 and uses 5. Exactly
							// 2200000 falls to the last branch and uses 6.
							if((width*width+height*height)>(1100000)&&(width*width+height*height<2200000))
							{
								options.inSampleSize = 6;
							}
							else if((width*width+height*height)>2200000)
							{
								options.inSampleSize = 5;
							}
							else
							{
								options.inSampleSize = 6;
							}
			        		break;
			        	case DisplayMetrics.DENSITY_XHIGH:
			        		options.inSampleSize = 3;
			        		break;
			        		
			        	}
						Bitmap lbitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(crrEntry, ComicViewActivity.this),null,options);
						Bitmap rbitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(rcrrEntry, ComicViewActivity.this),null,options);
						bitmap = combineImages(lbitmap,rbitmap);
                	}
            		catch(XSyncException e2)
            		{
            			e2.printStackTrace();
            		}
            	}
        		catch(IOException e2)
            	{
            		e2.printStackTrace();
            	}	
            }
            else
            {
           	 	if(index>imageList.size()-1)
            	{
            		index = imageList.size()-1;
            	}
            	else if(index<0)
            	{
            		index =0;
            	}
            	String filename = imageList.get(index);
            	ZipEntry crrEntry = zipTestContent.getEntry(filename);
            	try {
            		try {
            			BitmapFactory.Options options = new BitmapFactory.Options();
						switch(metrics.densityDpi)
			        	{
			        	case DisplayMetrics.DENSITY_LOW:
			        		options.inSampleSize = 10;
			        		break;
			        	case DisplayMetrics.DENSITY_MEDIUM:
			        		if(isTablet)
			        			options.inSampleSize = 8;
			        		else
			        			options.inSampleSize = 12;
			        		break;
			        	case DisplayMetrics.DENSITY_HIGH:
			        		int width =display.getWidth();
            	      		int height = display.getHeight();
							// High-density single pages use 8 when the squared diagonal exceeds
							// 1100000 and 7 otherwise: 960x540 gives 1213200 and uses 8, while
							// 800x480 uses 7.
							if((width*width+height*height)>(1100000))
							{
								options.inSampleSize = 8;
							}
							else
							{
								options.inSampleSize = 7;
							}
			        		break;
			        	case DisplayMetrics.DENSITY_XHIGH:
			        		options.inSampleSize = 3;
			        		break;
			        		
			        	}
						bitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(crrEntry, ComicViewActivity.this),null,options);
                	}
            		catch(XSyncException e2)
            		{
            			e2.printStackTrace();
            		}
            	}
        		catch(IOException e2)
            	{
            		e2.printStackTrace();
            	}
            }
    		return bitmap;
    	}
    	
    	
		/**
		 * Clamps index to between 0 and count minus 1, and ignores width and height. Front bitmaps
		 * decode at sample 2; back ones use a coarser sample that depends on density. A failure
		 * returns null, which the curl view checks in most places.
		 */
		@Override
		public Bitmap getBitmap(int width, int height, int index, boolean front) {
			Bitmap bitmap = null;
			if(index>imageList.size()-1)
        	{
        		index = imageList.size()-1;
        	}
        	else if(index<0)
        	{
        		index =0;
        	}
        	String filename = imageList.get(index);
        	ZipEntry crrEntry = zipTestContent.getEntry(filename);
        	try {
        		try {
        			BitmapFactory.Options options = new BitmapFactory.Options();
        			if(front)
        				options.inSampleSize = 2;
        			else
        			{
						switch(metrics.densityDpi)
			        	{
			        	case DisplayMetrics.DENSITY_LOW:
			        		options.inSampleSize = 10;
			        		break;
			        	case DisplayMetrics.DENSITY_MEDIUM:
			        		if(isTablet)
			        			options.inSampleSize = 14;
			        		else
			        			options.inSampleSize = 16;
			        		break;
			        	case DisplayMetrics.DENSITY_HIGH:
			        		options.inSampleSize = 8;
			        		break;
			        	case DisplayMetrics.DENSITY_XHIGH:
			        		options.inSampleSize = 4;
			        		break;
			        		
			        	}
        			}
        			
					bitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(crrEntry, ComicViewActivity.this),null,options);
				}
        		catch(XSyncException e2)
        		{
        			e2.printStackTrace();
        		}
        	}
    		catch(IOException e2)
        	{
        		e2.printStackTrace();
        	}
        	
        	return bitmap;
		}

		@Override
		public int getBitmapCount() {
			return imageList.size();
		}
    	
    }
    
    /**
     * Adapter that makes a new 90x120 ImageView for every position, filled with that page's
     * back-sampled bitmap and the gallery theme's item background.
     */
    public class ImageAdapter extends BaseAdapter {
    	Context mContext;
    	int mGalleryItemBackground;
    	
    	public ImageAdapter(Context context) {
    		mContext = context;
    		TypedArray typedArray = context.obtainStyledAttributes(R.styleable.GalleryTheme);
    		mGalleryItemBackground = typedArray.getResourceId(0, 0);
    		typedArray.recycle();
    	}
    	
    	@Override
    	public int getCount() {
    		return imageList.size();
    	}
    	
    	@Override
    	public Object getItem(int position) {
    		return imageList.get(position);
    	}
    	
    	@Override
    	public long getItemId(int position) {
    		return position;
    	}
    	
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		ImageView imageView = new ImageView(mContext);
    		imageView.setImageBitmap(sbitmapProvider.getBitmap(10, 10, position, false));
    		imageView.setLayoutParams(new Gallery.LayoutParams(90, 120));
    		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    		imageView.setBackgroundResource(mGalleryItemBackground);
    		return imageView;
    	}
    }
    
	  /**
	   * Size of the latest full page or spread loaded by onCreate, onConfigurationChanged or
	   * getCurrentBitMap. The curl page sizing is derived from it.
	   */
	  float bitmapwidth;
	  float bitmapheight;
	  /**
	   * Created in onCreate, so it uses the main thread's looper. Every posted page change, menu
	   * toggle and curl hand-off therefore runs there, one message at a time.
	   */
	  class IncomingHandler extends Handler {
		    @Override
		    public void handleMessage(Message msg) {
		        switch(msg.what)
		        {
		        case SINGLETAPUP:
		        	 if(!notshow) {
		        		 	MotionEvent e = (MotionEvent)msg.getData().get("EVENT");
			        		 float tapX  = e.getX();
			            	 Rect memuRect = new Rect();
			            	 Rect pageInfoRect = new Rect();
			            	 // While the switcher is still showing a slide, the tap is dropped
			            	 // entirely.
			            	 if(imageSwitcher.getVisibility()==View.VISIBLE)
			            	 {
			            		 
			            		 break;
			            	 }
			            	 findViewById(R.id.memulayout).getDrawingRect(memuRect);
			            	 int statusBarHeight = (int) Math.ceil(25 * getResources().getDisplayMetrics().density); 
			            	 
			            	 findViewById(R.id.pageInfoLayer).getDrawingRect(pageInfoRect);
			            	 // 메뉴 영역을 누른 경우는 무시
			            	 if(memuRect.contains((int)e.getX()+statusBarHeight,(int)e.getY())||pageInfoRect.contains((int)e.getX()+statusBarHeight,(int)e.getY()))
			            	 {
			            		 break;
			            	 }
			            	 // The screen is split into thirds: on a 720 px wide screen, a tap
			            	 // past 480 turns forward, one before 240 turns back, and a tap in the
			            	 // middle toggles the menu. Taps turn pages only while the page-info
			            	 // layer is hidden and curl mode is off.
			            	 float width = (float)display.getWidth();
			            	 
			            	 // 오른쪽 1/3은 다음 페이지, 왼쪽 1/3은 이전 페이지, 가운데는 메뉴
			            	 if(tapX>(width/3f)*2&&findViewById(R.id.pageInfoLayer).getVisibility()==View.GONE)
			            	 {
			            		 if(!isPageCurling) {
			            			 currentpage+=1;
			            			 if(isLandscape)
			            			 {
			            				 currentpage = currentpage+1; 
			            			 }
			            			 // A forward step past the last index is undone. In landscape
			            			 // that is a two-page step, so it stops with the final spread
			            			 // on screen.
			            			 if(currentpage>imageList.size()-1)
			            			 {
			            				 currentpage -= 1;
			            				 if(isLandscape)
			            				 {
			            					 currentpage = currentpage-1;
			            				 }
			            				 break;
			            			 }
			            			 imageSwitcher.setInAnimation(mInAnimationForward);
			            			 imageSwitcher.setOutAnimation(mOutAnimationForward);
			            			 
			            			 isNextPage = true;
			            			 ih.sendEmptyMessage(SETIMAGE);
			            		 }
			            	 }
			            	 else if(tapX<(width/3f)&&findViewById(R.id.pageInfoLayer).getVisibility()==View.GONE)
			            	 {
			            		 if(!isPageCurling) {
			            			 
			            			 currentpage-=1;
			            			 if(isLandscape)
			            			 {
			            				 currentpage = currentpage-1; 
			            			 }
			            			 if(currentpage<0)
			            			 {
			            				 currentpage += 1;
			            				 if(isLandscape)
			            				 {
			            					 currentpage = currentpage+1; 
			            				 }
			            				 break;
			            			 }
			            			 imageSwitcher.setInAnimation(mInAnimationBackward);
			            			 imageSwitcher.setOutAnimation(mOutAnimationBackward);
			            			 isNextPage = false;
			            			 ih.sendEmptyMessage(SETIMAGE);
			            		 }
			            	 }
			            	 else
			            	 {
			            		 // A middle tap hides the menus and the page-info layer when they
			            		 // are showing; the title bar returns only in portrait. Otherwise
			            		 // it shows them, with a fresh thumbnail, the count label and the
			            		 // bookmark button state.
			            		 if(findViewById(R.id.pageInfoLayer).getVisibility()==View.VISIBLE)
			            		 {
			            			 if(display.getHeight()>display.getWidth()) {
			            				 titlelayout.setVisibility(View.VISIBLE);
			            			 }
			            			 findViewById(R.id.memulayout).setVisibility(View.GONE);
			            			 findViewById(R.id.pageInfoLayer).setVisibility(View.GONE);
			            			 pagecountview.setVisibility(View.GONE);
			            			 textView1layout.setVisibility(View.GONE);
			            		 }
			            		 else
			            		 {
			            			 boolean seletedflag = bookmarklist.contains(currentpage);
			            			 if(seletedflag)
			            			 {
			            				 findViewById(R.id.button6).setSelected(true);
			            				 
			            			 }
			            			 else
			            			 {
			            				 findViewById(R.id.button6).setSelected(false);
			            				 
			            			 }
			            			 findViewById(R.id.memulayout).setVisibility(View.VISIBLE);
			            			 if(titlelayout!=null)
			            				 titlelayout.setVisibility(View.GONE);
			            			 findViewById(R.id.pageInfoLayer).setVisibility(View.VISIBLE);
			            			 BitmapDrawable dd = new BitmapDrawable(sbitmapProvider.getThumImag(currentpage));
			            			 dd.setBounds(0, 0, dd.getIntrinsicWidth(),dd.getIntrinsicHeight());
			            			 pagecountview.setVisibility(View.VISIBLE);
			            			 textView1layout.setVisibility(View.VISIBLE);
			            			 pagecountview.setCompoundDrawables(null, dd, null, null);
			            			 pagecountview.setText((currentpage + 1)+" / "+(progress.getMax()+1));
			            			 
			            		 }
			            		 
			            	 }
		        	 }
		        	// This runs whether or not the tap was handled. It is what consumes the
		        	// two-tap suppression that GONE_MENU sets up.
		        	if(doubletab)
		        	{
		        		doubletab=false;
		        	}
		        	else
		        	{
		        		notshow=false;
		        	}
		        	break;
		        // Hides the page-info layer and the count label, and the menu only when the screen
		        // is wider than tall. It then sets both flags, so the next two delayed taps are
		        // ignored.
		        case GONE_MENU:
		        	doubletab = true;
		        	notshow = true;
		        	if(display.getWidth()>display.getHeight()) {
		        		findViewById(R.id.memulayout).setVisibility(View.GONE);
		        	}
		        	textView1layout.setVisibility(View.GONE);
		        	pagecountview.setVisibility(View.GONE);
	            	findViewById(R.id.pageInfoLayer).setVisibility(View.GONE);
		        	break;
		        // Uses a thumbnail of the page at the "progress" index as the seek-bar thumb.
		        // Below XHIGH the bounds run from minus half to plus half the width, which centres
		        // the thumb on its position, and the offset depends on density and the squared
		        // screen diagonal.
		        case CHANGETHUMIMAGE:
		        {
		        	int progressindex  = msg.getData().getInt("progress");
		        	BitmapDrawable dd = new BitmapDrawable(sbitmapProvider.getThumImag(progressindex));
		        	switch(metrics.densityDpi)
			        {
			        case DisplayMetrics.DENSITY_LOW:
			        	progress.setThumbOffset(30);
			        	dd.setBounds(-dd.getIntrinsicWidth()/2, 0, dd.getIntrinsicWidth()/2,dd.getIntrinsicHeight());
			        	progress.setThumb(dd);
			            break;
			        case DisplayMetrics.DENSITY_MEDIUM:
			        	if(isTablet)
			        		progress.setThumbOffset(60);
			        	else
			        		progress.setThumbOffset(30);
			        	dd.setBounds(-dd.getIntrinsicWidth()/2, 0, dd.getIntrinsicWidth()/2,dd.getIntrinsicHeight());
			        	progress.setThumb(dd);
			            break;
			        case DisplayMetrics.DENSITY_HIGH:
			        	int width =display.getWidth();
  	      				int height = display.getHeight();
			        	if((width*width+height*height)>(1100000))
			        	{
			        		progress.setThumbOffset(60);
						}
			        	else
			        	{
			        		progress.setThumbOffset(30);
			        	}
			        	dd.setBounds(-dd.getIntrinsicWidth()/2, 0, dd.getIntrinsicWidth()/2,dd.getIntrinsicHeight());
			        	progress.setThumb(dd);
			        	break;
			        case DisplayMetrics.DENSITY_XHIGH:
			        	progress.setThumbOffset(30);
			        	progress.setThumb(dd);
			        	break;
			        }
			        progress.invalidate();
			        break;
		        }
		        // Posted by CurlView when a curl animation finishes. It syncs the seek bar, puts
		        // the plain current page into the switcher with the zoom view's matrix and hides
		        // both curl layers.
		        case CURLGONE:
		        {
		        	progress.setProgress(currentpage);
		        	Bitmap bitmap = getCurrentBitMap();
					ImageView image = (ImageView)imageSwitcher.getNextView();
					if(image!=null) {
				    	image.setScaleType(ImageView.ScaleType.MATRIX);
				       	image.setImageMatrix(it.getImageMatrix());
				       	
				        image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
					}
					
			        image = (ImageView)imageSwitcher.getCurrentView();
			       	
			       	if(image!=null) {
				        image.setScaleType(ImageView.ScaleType.MATRIX);
				        image.setImageMatrix(it.getImageMatrix());
				        image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
				        image.setImageBitmap(bitmap);
			       	}
			       	imageSwitcher.setVisibility(View.VISIBLE);
		        	mCurlView.setVisibility(View.GONE);
		            curlayouts.setVisibility(View.GONE);
		        	break;
		        }
		        // Main page loader. It clamps currentpage, decodes the page or spread, draws the
		        // marker when bookmarked and sets the zoom view, then loads the new page into the
		        // switcher's next view and calls showNext with the animations chosen by the
		        // caller. In portrait the current view is first given the zoom view's old
		        // drawable, so the outgoing half of the slide shows the previous page.
		        case SETIMAGE:
		        {
		        	// Taken before the zoom view receives the new page, so that it still holds the
		        	// page being left.
		        	Drawable backBitmap = it.getDrawable();
			    	
		        	System.gc();
			    	boolean seletedflag = bookmarklist.contains(currentpage);
			    	
			        Bitmap bitmap = null;
			    	if(isLandscape)
			        {
			    		// Spread clamp, as elsewhere: with 10 pages, a currentpage of 9 becomes 8,
			    		// and the spread shows 8 and 9.
			    		if(currentpage>imageList.size()-2)
			    		{
			    			currentpage=imageList.size()-2;
			    		}
			    		else if(currentpage<0)
			    		{
			    			currentpage =0;
			    		}		
			    		String leftfilename = imageList.get(currentpage);
			       		String fightfilename = imageList.get(currentpage+1);
			        	
			       		ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
			        	ZipEntry rightcrrEntry = zipTestContent.getEntry(fightfilename);
			        	try {
			        		try {
								Bitmap leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, ComicViewActivity.this));
								Bitmap rightBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(rightcrrEntry, ComicViewActivity.this));
								bitmap = combineImages(leftBitmap,rightBitmap);
								if(seletedflag)
		                        {
		                        	Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth()+26, bitmap.getHeight(), Config.ARGB_8888);
		                        	Canvas canvas = new Canvas(bitmap2);
		                            canvas.drawBitmap(bitmap, 0f, 0f, null);
		                        	findViewById(R.id.button6).setSelected(true);
		                        	Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.cartoon_bookmark);
		                        	
		                        	switch(metrics.densityDpi)
		                        	{
		                        	case DisplayMetrics.DENSITY_LOW:
		                        		canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)-30),50, null);
		                        		break;
		                        	case DisplayMetrics.DENSITY_MEDIUM:
		                        		if(isTablet)
		                        			canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+20),50, null);
		                        		else
		                        			canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+10),50, null);
		                        		break;
		                        	case DisplayMetrics.DENSITY_HIGH:
		                        		canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
		                        		break;
		                        	case DisplayMetrics.DENSITY_XHIGH:
		                        		canvas.drawBitmap(bm,bitmap.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
		                        		break;
		                        		
		                        	}
		                        	
		                        	
		            				bitmap = bitmap2;
			                   		it.setBookmark(true);
			                	
			                	}
							else
			        		{
			        			it.setBookmark(false);
			                	findViewById(R.id.button6).setSelected(false);
				                	
			        		}
							
						}
			        	catch(XSyncException e2)
		        		{
		        			e2.printStackTrace();
		        		}
					}
			    	catch(IOException e2)
		        	{
		        		e2.printStackTrace();
		        	}
			        
			        ImageView image = (ImageView)imageSwitcher.getNextView();
			        image.setScaleType(ImageView.ScaleType.MATRIX);
			        image.scrollTo(0, 0);
		    		image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		            image.setImageBitmap(bitmap);
		            
		            ImageView image1 = (ImageView)imageSwitcher.getCurrentView();
		            image1.setScaleType(ImageView.ScaleType.MATRIX);
		            image1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		            it.setImageBitmap(bitmap);
			    	 }
		             else
		             {
		            	 if(currentpage>imageList.size()-1)
		            	 {
		            		 currentpage = imageList.size()-1;
	
		            	 }
		            	 else if(currentpage<0)
		            	 {
		            		 currentpage=0;
		            	 }
		     			String leftfilename = imageList.get(currentpage);
		             	ZipEntry leftcrrEntry = zipTestContent.getEntry(leftfilename);
		              	Bitmap leftBitmap=null;
		              	Bitmap bitmap1 = null;
		              	try {
		              		try {
		              			leftBitmap = BitmapFactory.decodeStream(zipTestContent.getInputStream(leftcrrEntry, ComicViewActivity.this));
		              			
		              			bitmap1 = leftBitmap.copy(Config.ARGB_4444, true);
		                        if(seletedflag)
		                        {
		                        	Bitmap bitmap2 = Bitmap.createBitmap(bitmap1.getWidth()+26, bitmap1.getHeight(), Config.ARGB_8888);
		                        	Canvas canvas = new Canvas(bitmap2);
		                            canvas.drawBitmap(bitmap1, 0f, 0f, null);
		                        	findViewById(R.id.button6).setSelected(true);
		                        	Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.cartoon_bookmark);
		                        	switch(metrics.densityDpi)
		                        	{
		                        	case DisplayMetrics.DENSITY_LOW:
		                        		canvas.drawBitmap(bm,bitmap1.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)-30),50, null);
		                        		break;
		                        	case DisplayMetrics.DENSITY_MEDIUM:
		                        		if(isTablet)
		                        			canvas.drawBitmap(bm,bitmap1.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+20),50, null);
		                        		else
		                        			canvas.drawBitmap(bm,bitmap1.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)+10),50, null);
		                        		break;
		                        	case DisplayMetrics.DENSITY_HIGH:
		                        		canvas.drawBitmap(bm,bitmap1.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
		                        		break;
		                        	case DisplayMetrics.DENSITY_XHIGH:
		                        		canvas.drawBitmap(bm,bitmap1.getWidth()-(int)(7.5*(metrics.densityDpi*8/240)),50, null);
		                        		break;
		                        		
		                        	}
		                        	
		                        	
		            				bitmap1 = bitmap2;
			                    	it.setBookmark(true);
		                    	}
		                    	else
		                		{
		                			it.setBookmark(false);
		                        	findViewById(R.id.button6).setSelected(false);
			                    	
		                		}	                    
							}
		              		catch(XSyncException e2)
		              		{
		              			e2.printStackTrace();
		              		}		
		              	}
		          		catch(IOException e2)
		              	{
		              		e2.printStackTrace();
		              	}
		           
		              	
		              	it.setImageBitmap(bitmap1);
		              	
		     	        ImageView image = (ImageView)imageSwitcher.getNextView();
		     	        image.setScaleType(ImageView.ScaleType.MATRIX);
		     	       	Matrix imagematrix = it.getImageMatrix();
		     	       	image.setImageMatrix(imagematrix);
		     	       	image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		     	       	image.setImageBitmap(bitmap1);
		     	       	// Either branch clears the scroll offset on the incoming view.
		     	       	if(!isNextPage&&display.getWidth()>display.getHeight())
		     	       	{
		     	       		image.scrollTo(0, 0);
		     	       	}
		     	       	else
		     	       	{
		     	       		image.scrollTo(0, 0);
		     	       	}
		     	       	DisplayMetrics metrics = new DisplayMetrics();
		     	       	getWindowManager().getDefaultDisplay().getMetrics(metrics);

		     	       	ImageView image1 = (ImageView)imageSwitcher.getCurrentView();
		     	        image1.setScaleType(ImageView.ScaleType.MATRIX);
			            image1.setImageDrawable(backBitmap);
		     	        image1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));

		     	        if(isNextPage&&display.getWidth()>display.getHeight())
		                 {
		     	        	image1.scrollTo(0, 0);
		                 }
		                 else
		                 {
		                	 image1.scrollTo(0, 0);
		                 }
		             }
		    		// Outside curl mode the zoom view is hidden during the slide. The animation's
		    		// end listener shows it again and posts GONEIMAGE.
		    		if(!isPageCurling) {
		    		 	it.setVisibility(View.GONE);
		    		 	imageSwitcher.setVisibility(View.VISIBLE);
		         	 }
		    		imageSwitcher.showNext();
		    		progress.setProgress(currentpage);
		        	break;
		        }
	        	// Replays a touch event passed in a bundle. The gesture detector sees it unless a
	        	// second finger is down. While the curl view is visible, anything but a down goes
	        	// straight to the curl. Otherwise it runs the same down, up and second-finger
	        	// tracking as dispatchTouchEvent, and a move of more than 100 px in curl mode
	        	// reveals the curl view and feeds it the event as a down.
	        	case EVENT:
	        	{
	        		Bundle bn = msg.getData();
	        		MotionEvent event = (MotionEvent)bn.get("event");
	    	        if(!pointflag)
	    	        {
		             	gd.onTouchEvent(event);
	    	        }
	    	        if(isPageCurling&&mCurlView!=null&&curlayouts.getVisibility()==View.VISIBLE&&event.getAction()!=MotionEvent.ACTION_DOWN)
	    	       	{
	    	        	mCurlView.onTouch(mCurlView, event);
	    	        	break;
	    	       	}
    	        	switch (event.getAction() & MotionEvent.ACTION_MASK) {
	    		    case MotionEvent.ACTION_DOWN:
	    		    	before_x = event.getRawX();
	    	            break;
	    		    case MotionEvent.ACTION_UP:
	    	            if(temppointflag)
	    	            {
	    	            	pointflag =false;
	    	            	temppointflag = false;
	    	            }
	    	            break;
	    	    	case MotionEvent.ACTION_POINTER_UP:
	    	    		temppointflag = true;
	    	    		break;
	    			case MotionEvent.ACTION_POINTER_DOWN:
	    	    		pointflag = true;
	    	            break;
	    		    case MotionEvent.ACTION_MOVE:
	    		    	if(findViewById(R.id.pageInfoLayer).getVisibility()!=View.VISIBLE&&isPageCurling&&!pointflag&&(mCurlView==null||curlayouts.getVisibility()!=View.VISIBLE))
	    		    	{
	    		    		float x = event.getRawX();
	    		    		int deltaXFromDown = (int) (x - before_x);
	    		    		
	    		    		if(Math.abs(deltaXFromDown) > 100) {
	    		    			mCurlView.isFirst=true;
	    		    			mCurlView.setVisibility(View.VISIBLE);
	    		    			curlayouts.setVisibility(View.VISIBLE);
	    		    			event.setAction(MotionEvent.ACTION_DOWN);
	    		    			mCurlView.onTouch(mCurlView, event);
	    		    		}
	    		    	}
	    		    	break;
    	        	}
		   			break;
	        	}
		        // Uncovers the zoom view and hides the switcher after a slide or a touch.
		        case GONEIMAGE:
		        	imageSwitcher.setVisibility(View.GONE);
		    		it.setVisibility(View.VISIBLE);
		    		break;
		        // Posted by Keytouchevent. It is ignored if the curl layer is already visible;
		        // otherwise it shows the layer and replays the stored copy as ACTION_DOWN, so the
		        // curl starts at the page edge chosen there.
		        case CURLVIEW:
		        {
		        	if(curlayouts.getVisibility()==View.VISIBLE)
		        		break;
		        	Bundle bn1 = msg.getData();
		        	MotionEvent event1 = (MotionEvent)bn1.get("event");
		        	mCurlView.setVisibility(View.VISIBLE);
		        	curlayouts.setVisibility(View.VISIBLE);
		        	event1.setAction(MotionEvent.ACTION_DOWN);
		        	mCurlView.onTouch(mCurlView, event1);
		        	break;
		        }
		        }
	    }
	}
	  
	  /**
	   * Saves the chapter fields, currentpage and the percentage read into the Book row. For
	   * example, page index 24 of 50 stores 48.0; an empty list would divide 0 by 0 and store NaN.
	   */
	  @Override
	protected void onPause() {
	    	ContentValues cv = new ContentValues();
	    	cv.put("ChapterIndex", chapterindex);
	    	cv.put("CurrentPage", currentpage);
	    	cv.put("ChpaterPath", chapter);
	    	cv.put("ChpaterCnt",pageindex);
	    	float pageper = (((float)currentpage/imageList.size())*100);
	    	cv.put("PagePercent",pageper);
	    	getContentResolver().update(Book.BOOK_CONTENT_URI, cv, "_id=?", new String[]{idx});
	    	super.onPause();
	    }
	  
	  /**
	   * Boxing currentpage selects List.remove(Object), which removes that page value; an int
	   * argument would remove the element at that list position. Every matching database row for
	   * this book and page is then deleted.
	   */
	  private void removeBookMark() {
		  bookmarklist.remove(new Integer(currentpage));
		  ContentResolver contentResolver = getContentResolver();
		  contentResolver.delete(BookMark_info.BOOKMARK_INFO_CONTENT_URI, "BookCode=? AND PageIndex=?", new String[]{idx, ""+currentpage});
	  }
	  
	  /**
	   * Adds the page to the in-memory list and inserts a row. It is reached only when button6 was
	   * not selected, which keeps the list from gaining the same page twice through the button.
	   */
	  private void insertBookMark() {
		  bookmarklist.add(Integer.valueOf(currentpage));
		  ContentResolver contentResolver = getContentResolver();
		  ContentValues cv = new ContentValues();
		  cv.put("PageIndex", Integer.valueOf(currentpage));
		  cv.put("BookCode", idx);
		  contentResolver.insert(BookMark_info.BOOKMARK_INFO_CONTENT_URI, cv);
	  }
	  
	  @Override
	  public boolean onTouch(View view, MotionEvent event) {
		  return false;
	  }
	  
	  /**
	   * Lets the views handle the event first, then runs the viewer's own handling once loading is
	   * over. It feeds the gesture detector, posts GONEIMAGE on a down when no slide is running,
	   * and either forwards the event to a visible curl or tracks the drag. The return value is
	   * true except for moves while the page-info layer is hidden.
	   */
	  @Override
		public boolean dispatchTouchEvent(MotionEvent event) {
		  boolean result = true;
		  super.dispatchTouchEvent(event);

		  if(findViewById(R.id.progressBar2).getVisibility()!=View.VISIBLE) { 
			  float[] imageScale = new float[9];
			  it.matrix.getValues(imageScale);
			  
			  // Every event reaches the gesture detector here, and that is what produces the
			  // flings and delayed single taps.
			  gd.onTouchEvent(event);

			  if(event.getAction()==MotionEvent.ACTION_DOWN&&!isAnimation) {
				  ih.sendEmptyMessageAtTime(GONEIMAGE, 400);
			  }
			  
			  // Once a curl is visible, every event except a down goes to it, so the curl follows
			  // the finger until the animation takes over.
			  if(isPageCurling&&mCurlView!=null&&curlayouts.getVisibility()==View.VISIBLE&&event.getAction()!=MotionEvent.ACTION_DOWN) {
				  mCurlView.onTouch(mCurlView, event);
			  }
			  else
			  {
				  // A Keytouchevent runs on this thread for each event not forwarded to the curl
				  // view. It can only post CURLVIEW to the handler.
				  Keytouchevent ktou = new Keytouchevent(event);
				  ktou.run();
			  }
			  
			  if(isPageCurling&&mCurlView!=null&&curlayouts.getVisibility()==View.VISIBLE&&event.getAction()!=MotionEvent.ACTION_DOWN) {
				  mCurlView.onTouch(mCurlView, event);
			  }
			  else
			  {
				  // On a move in curl mode with one finger, a drag of more than 100 px from
				  // before_x moves the event to an edge of the zoom view: a leftward drag uses the
				  // right edge and a rightward drag uses the left edge. The event is then fed to
				  // the curl as a down. For example, a down at 500 and a move to 380 gives -120,
				  // so the curl starts from the right edge.
				  switch (event.getAction() & MotionEvent.ACTION_MASK) {
				  case MotionEvent.ACTION_DOWN:
					  before_x = event.getRawX();
					  break;
				  case MotionEvent.ACTION_UP:
					  if(temppointflag)
					  {
						  pointflag =false;
						  temppointflag = false;
					  }
					  break;
				  case MotionEvent.ACTION_MOVE:
					  if(findViewById(R.id.pageInfoLayer).getVisibility()!=View.VISIBLE)
					  {
						  if(isPageCurling&&!pointflag&&(mCurlView!=null||curlayouts.getVisibility()!=View.VISIBLE)) {
							  float x = event.getRawX();
							  int deltaXFromDown = (int) (x - before_x);
							  
							  // 옆으로 충분히 밀면 페이지 넘김을 시작한다
							  if(Math.abs(deltaXFromDown) > 100) {
								  mCurlView.isFirst=true;
								  Rect rect = new Rect();
								  it.getDrawingRect(rect);
								  
								  if(deltaXFromDown<0) {
									  event.setLocation(rect.right,event.getY());
								  }
								  else
								  {
									  event.setLocation(rect.left,event.getY());
								  }
								  mCurlView.setVisibility(View.VISIBLE);
								  curlayouts.setVisibility(View.VISIBLE);
								  event.setAction(MotionEvent.ACTION_DOWN);
								  mCurlView.onTouch(mCurlView, event);
							  }
						  }
						  result = false;
					  }
					  break;
				  case MotionEvent.ACTION_POINTER_DOWN:
					  pointflag = true;
					  break;
				  case MotionEvent.ACTION_POINTER_UP:
					  temppointflag = true;
					  break;
				  }
			  }
		  }
		  return result;
	}
	  
	  /**
	   * Tracks drag distance for one touch event. It changes no views and posts CURLVIEW to the
	   * handler instead.
	   */
	  class Keytouchevent extends Thread {
		  /**
		   * The event being tracked. run may move its location to a page edge before a copy is
		   * posted.
		   */
		  MotionEvent event;
		  
		  Keytouchevent(MotionEvent me) {
			  event = me;
		  }
		  
		  /**
		   * Called directly from dispatchTouchEvent. It mirrors the drag tracking there, and after
		   * more than 100 px in curl mode with the curl view gone, it posts CURLVIEW carrying a
		   * copy made with MotionEvent.obtain. The copy does not depend on the dispatched event,
		   * which the framework may reuse after dispatch.
		   */
		  @Override
		  public void run() {
			  switch (event.getAction() & MotionEvent.ACTION_MASK) {
			  case MotionEvent.ACTION_DOWN:
				  before_x = event.getRawX();
				  break;
			  case MotionEvent.ACTION_UP:
				  if(temppointflag)
				  {
					  pointflag = false;
					  temppointflag = false;
				  }
				  break;
			  case MotionEvent.ACTION_MOVE:
				  if(findViewById(R.id.pageInfoLayer).getVisibility()!=View.VISIBLE&&isPageCurling&&!pointflag&&(mCurlView!=null||curlayouts.getVisibility()!=View.VISIBLE))
				  {
					  float x = event.getRawX();
					  int deltaXFromDown = (int) (x - before_x);
					  if(Math.abs(deltaXFromDown) > 100) {
						  mCurlView.isFirst = true;
						  Rect rect = new Rect();
						  it.getDrawingRect(rect);
						  if(deltaXFromDown<0) {
							  event.setLocation(rect.right, event.getY());
						  }
						  else
						  {
							  event.setLocation(rect.left, event.getY());
						  }
						  if(mCurlView.getVisibility()==View.GONE) {
							  Message message = new Message();
							  Bundle bn = new Bundle();
							  bn.putParcelable("event", MotionEvent.obtain(event));
							  message.setData(bn);
							  message.what = CURLVIEW;
							  ih.sendMessage(message);
						  }
					  }
				  }
				  break;
			  case MotionEvent.ACTION_POINTER_DOWN:
				  pointflag = true;
				  break;
			  case MotionEvent.ACTION_POINTER_UP:
				  temppointflag = true;
				  break;
			  }
		  }
	  }
	  
	  /**
	   * OpenGL page-curl view built from three meshes: the left page, the right page and the page
	   * being curled. startCurl picks the side, swaps meshes and loads their bitmaps from the
	   * provider while changing the activity's currentpage. Moves reposition the curl through
	   * updateCurlPos and setCurlPos. A release starts an animation that onDrawFrame advances, and
	   * at its end the meshes are swapped back and CURLGONE is posted.
	   */
	  public class CurlView extends GLSurfaceView implements View.OnTouchListener, CurlRenderer.Observer, View.OnLongClickListener {
		  private static final int CURL_LEFT = 1;
		  private static final int CURL_NONE = 0;
		  private static final int CURL_RIGHT = 2;
		  /**
		   * The only message messageHandler accepts. Any other what value throws.
		   */
		  private static final int MSG_LONG_PRESS = 1;
		  private static final int SET_CURL_TO_LEFT = 1;
		  private static final int SET_CURL_TO_RIGHT = 2;
		  public static final int SHOW_ONE_PAGE = 1;
		  public static final int SHOW_TWO_PAGES = 2;
		  Bitmap b;
		  /**
		   * Last touch point after renderer translation. curlLeft and curlRight animate from it.
		   */
		  float backx;
		  float backy;
		  double beforeradiou;
		  Bitmap f;
		  /**
		   * Chooses the third branch of the release logic, where a release on the left side always
		   * animates toward the left. It is public and set from outside this class.
		   */
		  public boolean isReverse;
		  private long mAnimationStartTime;
		  private int mAnimationTargetEvent;
		  private BitmapProvider mBitmapProvider;
		  private CurlMesh mPageCurl;
		  private CurlMesh mPageLeft;
		  private CurlMesh mPageRight;
		  private CurlRenderer mRenderer;
		  private SizeChangedObserver mSizeChangedObserver;
		  public boolean isSendTouchUp = false;
		  private int mViewMode = SHOW_ONE_PAGE;
		  private boolean mRenderLeftPage = true;
		  private boolean mAllowLastPageCurl = true;
		  /**
		   * One of CURL_NONE, CURL_LEFT or CURL_RIGHT. startCurl and setCurrentIndex set it, and
		   * the end of an animation returns it to CURL_NONE.
		   */
		  private int mCurlState = CURL_NONE;
		  /**
		   * Stays at -1 until onPageSizeChanged sets it. These values are passed to the provider,
		   * which ignores them.
		   */
		  private int mPageBitmapWidth = -1;
		  private int mPageBitmapHeight = -1;
		  private PointF mDragStartPos = new PointF();
		  private PointerPosition mPointerPos = new PointerPosition();
		  private PointF mCurlPos = new PointF();
		  private PointF mCurlDir = new PointF();
		  private boolean mAnimate = false;
		  private PointF mAnimationSource = new PointF();
		  private PointF mAnimationTarget = new PointF();
		  private long mAnimationDurationTime = 500;
		  public boolean mEnableTouchPressure = false;
		  private boolean isLongPress = false;
		  private boolean hasNotMoved = true;
		  private Handler messageHandler = new Handler() {
			  @Override
			  public void handleMessage(Message msg) {
				  switch (msg.what) {
				  case MSG_LONG_PRESS:
					  handleLongPress();
					  return;
				  default:
					  throw new RuntimeException("handleMessage: unknown message " + msg);
				  }
			  }
		  };
		  /**
		   * When set, the next onPageSizeChanged reloads every mesh bitmap and then clears it.
		   */
		  boolean changeview = false;
		  boolean moveflag = false;
		  private float downX = 0;
		  private float downY = 0;
		  boolean pagemove = false;
		  /**
		   * The activity sets it before revealing the view, and startCurl clears it when a right
		   * curl begins.
		   */
		  boolean isFirst = false;
		  boolean updateBitmap = false;
		  
		  public CurlView(Context ctx) {
			  super(ctx);
			  isFirst = true;
			  init(ctx);
		  }
		  
		  public CurlView(Context ctx, AttributeSet attrs) {
			  super(ctx, attrs);
			  init(ctx);
		  }
		  
		  void handleLongPress() {
			  isLongPress = true;
			  performLongClick();
		  }
		  
		  public void onDestroy() {
			  mPageLeft = null;
			  mPageRight = null;
			  mPageCurl = null;
		  }
		  
		  /**
		   * Turns a page by program rather than by touch. It decrements currentpage, puts the
		   * pointer at the right page's right edge at mid height, converts it with
		   * renderer.translate, and then chooses the curl side and animation target with the same
		   * rules as a finger release.
		   */
		  public void moveLeft() {
			  currentpage--;
			  RectF rightRect = mRenderer.getPageRect(2);
			  RectF leftRect = mRenderer.getPageRect(1);
			  mPointerPos.mPos.set(rightRect.right, rightRect.centerY());
			  mRenderer.translate(mPointerPos.mPos);
			  mPointerPos.mPressure = 0;
			  mDragStartPos.set(mPointerPos.mPos);
			  // Renderer rectangles have top above bottom, as in RectF(-1, 1, 0, -1), so a y above
			  // top is pulled down to top and a y below bottom is raised to bottom.
			  if (mDragStartPos.y > rightRect.top) {
				  mDragStartPos.y = rightRect.top;
			  } else if (mDragStartPos.y < rightRect.bottom) {
				  mDragStartPos.y = rightRect.bottom;
			  }
			  if (mViewMode == SHOW_ONE_PAGE) {
				  float halfX = (rightRect.right + rightRect.left) / 2;
				  if (mDragStartPos.x < halfX) {
					  mDragStartPos.x = rightRect.left;
					  startCurl(CURL_LEFT);
				  } else if (mDragStartPos.x >= halfX) {
					  mDragStartPos.x = rightRect.right;
					  startCurl(CURL_RIGHT);
				  }
			  }
			  mAnimationSource.set(mPointerPos.mPos);
			  mAnimationStartTime = System.currentTimeMillis();
			  if ((mViewMode == SHOW_ONE_PAGE && mPointerPos.mPos.x > (rightRect.left + rightRect.right) / 2)
					  || (mViewMode == SHOW_TWO_PAGES && mPointerPos.mPos.x > rightRect.left)) {
				  mAnimationTarget.set(mDragStartPos);
				  mAnimationTarget.x = mRenderer.getPageRect(2).right;
				  mAnimationTargetEvent = SET_CURL_TO_RIGHT;
			  } else {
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
		  
		  public void setDraw(Bitmap bbitmap, Bitmap fbitmap) {
			  f = fbitmap;
			  b = bbitmap;
		  }
		  
		  public CurlView(Context ctx, AttributeSet attrs, int defStyle) {
			  this(ctx, attrs);
		  }
		  
		  /**
		   * Advances a running animation once per frame. The progress factor is the square root of
		   * elapsed over duration, so motion starts fast: 125 ms of 500 gives 0.5, which is
		   * already halfway. When the time is up, the curl mesh takes the place of the page it
		   * landed on, the state resets and CURLGONE is posted.
		   */
		  @Override
		  public void onDrawFrame() {
			  if (mAnimate) {
				  long currentTime = System.currentTimeMillis();
				  if (currentTime >= mAnimationStartTime + mAnimationDurationTime) {
					  if (mAnimationTargetEvent == SET_CURL_TO_RIGHT) {
						  CurlMesh right = mPageCurl;
						  CurlMesh curl = mPageRight;
						  right.setRect(mRenderer.getPageRect(2));
						  right.setFlipTexture(false);
						  right.reset();
						  mPageCurl = curl;
						  mPageRight = right;
					  } else if (mAnimationTargetEvent == SET_CURL_TO_LEFT) {
						  CurlMesh left = mPageCurl;
						  CurlMesh curl = mPageLeft;
						  left.setRect(mRenderer.getPageRect(1));
						  left.setFlipTexture(false);
						  left.reset();
						  mPageCurl = curl;
						  mPageLeft = left;
					  }
					  mCurlState = CURL_NONE;
					  mAnimate = false;
					  moveflag = false;
					  ih.sendEmptyMessage(CURLGONE);
				  } else {
					  mPointerPos.mPos.set(mAnimationSource);
					  float t = (float) Math.sqrt((double) (currentTime - mAnimationStartTime) / mAnimationDurationTime);
					  mPointerPos.mPos.x += (mAnimationTarget.x - mAnimationSource.x) * t;
					  mPointerPos.mPos.y += (mAnimationTarget.y - mAnimationSource.y) * t;
					  updateCurlPos(mPointerPos);
				  }
			  }
		  }
		  
		  private void showProgressMessage() {
		  }
		  
		  private void removeProgressMessage() {
		  }
		  
		  /**
		   * Records the page bitmap size and copies it into the renderer. A pending changeview
		   * reloads the meshes at the new size.
		   */
		  @Override
		  public void onPageSizeChanged(int width, int height) {
			  mPageBitmapWidth = width;
			  mPageBitmapHeight = height;
			  mRenderer.tempwith = width;
			  mRenderer.tempheight = height;
			  if (changeview) {
				  updateBitmaps();
				  changeview = false;
			  }
			  requestRender();
		  }
		  
		  /**
		   * Requests a frame and passes the new size to the observer, which switches between
		   * one-page and two-page mode.
		   */
		  @Override
		  public void onSizeChanged(int w, int h, int ow, int oh) {
			  super.onSizeChanged(w, h, ow, oh);
			  requestRender();
			  if (mSizeChangedObserver != null) {
				  mSizeChangedObserver.onSizeChanged(w, h);
			  }
		  }
		  
		  /**
		   * Asks each of the three meshes to reset its texture whenever a new surface is created.
		   */
		  @Override
		  public void onSurfaceCreated() {
			  mPageLeft.resetTexture();
			  mPageRight.resetTexture();
			  mPageCurl.resetTexture();
		  }
		  
		  /**
		   * Animates from the last touch point to the left page's left edge, at a y of 0.5, ending
		   * as SET_CURL_TO_LEFT. It relies on a curl already being started.
		   */
		  public void curlRight() {
			  pagemove = true;
			  RectF leftRect = mRenderer.getPageRect(1);
			  RectF rightRect = mRenderer.getPageRect(2);
			  mPointerPos.mPos.set(backx, backy);
			  mPageCurl.animationangle = true;
			  mDragStartPos.x = rightRect.right;
			  mDragStartPos.y = rightRect.centerY();
			  mAnimationSource.set(mPointerPos.mPos);
			  mAnimationStartTime = System.currentTimeMillis();
			  mAnimationTarget.set(mDragStartPos);
			  mAnimationTarget.x = leftRect.left;
			  mAnimationTarget.y = 0.5f;
			  mAnimationTargetEvent = SET_CURL_TO_LEFT;
			  mAnimate = true;
			  requestRender();
		  }
		  
		  /**
		   * Animates from the last touch point to the right page's right edge, at a y of 0, ending
		   * as SET_CURL_TO_RIGHT.
		   */
		  public void curlLeft() {
			  pagemove = true;
			  RectF rightRect = mRenderer.getPageRect(2);
			  mPointerPos.mPos.set(backx, backy);
			  mPageCurl.animationangle = true;
			  mAnimationSource.set(mPointerPos.mPos);
			  mAnimationStartTime = System.currentTimeMillis();
			  mAnimationTarget.set(mDragStartPos);
			  mAnimationTarget.x = rightRect.right;
			  mAnimationTarget.y = 0;
			  mAnimationTargetEvent = SET_CURL_TO_RIGHT;
			  mAnimate = true;
			  requestRender();
		  }
		  
		  /**
		   * Ignored while an animation runs or when no provider is set. The point first goes
		   * through updateCurlPos1 in raw coordinates and is then converted by renderer.translate,
		   * and backx and backy keep the converted point. A down starts a curl, a move updates it,
		   * and an up or cancel starts the closing animation.
		   */
		  @Override
		  public boolean onTouch(View view, MotionEvent me) {
			  mPageCurl.animationangle = false;
			  if (!mAnimate && mBitmapProvider != null) {
				  RectF rightRect = mRenderer.getPageRect(2);
				  RectF leftRect = mRenderer.getPageRect(1);
				  mPointerPos.mPos.set(me.getX(), me.getY());
				  updateCurlPos1(mPointerPos);
				  mRenderer.translate(mPointerPos.mPos);
				  backx = mPointerPos.mPos.x;
				  backy = mPointerPos.mPos.y;
				  if (mEnableTouchPressure) {
					  mPointerPos.mPressure = me.getPressure();
				  } else {
					  mPointerPos.mPressure = 0;
				  }
				  switch (me.getAction()) {
				  case MotionEvent.ACTION_DOWN:
					  mDragStartPos.set(mPointerPos.mPos);
					  if (mDragStartPos.y > rightRect.top) {
						  mDragStartPos.y = rightRect.top;
					  } else if (mDragStartPos.y < rightRect.bottom) {
						  mDragStartPos.y = rightRect.bottom;
					  }
					  // Two-page mode curls the left page when the press lands left of the right
					  // page, and the right page otherwise. One-page mode splits the single page
					  // at its middle. When last-page curls are disallowed, a right-side press is
					  // refused.
					  if (mViewMode == SHOW_TWO_PAGES) {
						  if (mDragStartPos.x < rightRect.left) {
							  mDragStartPos.x = leftRect.left;
							  startCurl(CURL_LEFT);
						  } else if (mDragStartPos.x >= rightRect.left) {
							  mDragStartPos.x = rightRect.right;
							  if (!mAllowLastPageCurl) {
								  return false;
							  }
							  startCurl(CURL_RIGHT);
						  }
					  } else if (mViewMode == SHOW_ONE_PAGE) {
						  float halfX = (rightRect.right + rightRect.left) / 2;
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
						  if (mCurlState == CURL_NONE) {
							  return true;
						  }
					  }
					  break;
				  case MotionEvent.ACTION_UP:
				  case MotionEvent.ACTION_CANCEL:
					  // Only a running curl can be released; otherwise the event is declined.
					  if (mCurlState != CURL_LEFT && mCurlState != CURL_RIGHT) {
						  return false;
					  }
					  mAnimationSource.set(mPointerPos.mPos);
					  mAnimationStartTime = System.currentTimeMillis();
					  // The release point is on the right half in one-page mode, or over the right
					  // page in two-page mode. Here, as in the !isReverse branch, a right curl
					  // finishes at the left page's left edge and a left curl at the right page's
					  // right edge.
					  if ((mViewMode == SHOW_ONE_PAGE && mPointerPos.mPos.x > (rightRect.left + rightRect.right) / 2)
							  || (mViewMode == SHOW_TWO_PAGES && mPointerPos.mPos.x > rightRect.left)) {
						  mAnimationTarget.set(mDragStartPos);
						  pagemove = false;
						  if (mCurlState == CURL_RIGHT) {
							  mAnimationTarget.set(mDragStartPos);
							  mAnimationTarget.x = leftRect.left;
							  mAnimationTargetEvent = SET_CURL_TO_LEFT;
						  } else {
							  mAnimationTarget.set(mDragStartPos);
							  mAnimationTarget.x = rightRect.right;
							  mAnimationTargetEvent = SET_CURL_TO_RIGHT;
						  }
					  } else if (!isReverse) {
						  pagemove = false;
						  if (mCurlState == CURL_RIGHT) {
							  mAnimationTarget.set(mDragStartPos);
							  mAnimationTarget.x = mRenderer.getPageRect(1).left;
							  mAnimationTargetEvent = SET_CURL_TO_LEFT;
						  } else {
							  mAnimationTarget.set(mDragStartPos);
							  mAnimationTarget.x = mRenderer.getPageRect(2).right;
							  mAnimationTargetEvent = SET_CURL_TO_RIGHT;
						  }
					  } else {
						  if (!pagemove && mCurlState != CURL_LEFT) {
						  }
						  pagemove = false;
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
					  return false;
				  case MotionEvent.ACTION_MOVE:
					  break;
				  default:
					  return false;
				  }
				  updateCurlPos(mPointerPos);
			  }
			  return false;
		  }
		  
		  public void setAllowLastPageCurl(boolean allowLastPageCurl) {
			  mAllowLastPageCurl = allowLastPageCurl;
		  }
		  
		  @Override
		  public void setBackgroundColor(int color) {
			  mRenderer.setBackgroundColor(color);
			  requestRender();
		  }
		  
		  public void setBitmapProvider(BitmapProvider bitmapProvider) {
			  mBitmapProvider = bitmapProvider;
		  }
		  
		  /**
		   * Ignores index, sets the state to CURL_RIGHT and reloads the mesh bitmaps for the
		   * activity's currentpage.
		   */
		  public void setCurrentIndex(int index) {
			  if (mBitmapProvider != null) {
			  }
			  mCurlState = CURL_RIGHT;
			  updateBitmaps();
			  requestRender();
		  }
		  
		  public void setEnableTouchPressure(boolean enableTouchPressure) {
			  mEnableTouchPressure = enableTouchPressure;
		  }
		  
		  public void setMargins(float left, float top, float right, float bottom) {
			  mRenderer.setMargins(left, top, right, bottom);
		  }
		  
		  public void setRenderLeftPage(boolean renderLeftPage) {
			  mRenderLeftPage = renderLeftPage;
		  }
		  
		  public void setSizeChangedObserver(SizeChangedObserver observer) {
			  mSizeChangedObserver = observer;
		  }
		  
		  /**
		   * Only SHOW_ONE_PAGE and SHOW_TWO_PAGES are accepted; any other value leaves the mode
		   * unchanged.
		   */
		  public void setViewMode(int viewMode) {
			  switch (viewMode) {
			  case SHOW_ONE_PAGE:
				  mViewMode = viewMode;
				  mRenderer.setViewMode(SHOW_ONE_PAGE);
				  break;
			  case SHOW_TWO_PAGES:
				  mViewMode = viewMode;
				  mRenderer.setViewMode(SHOW_TWO_PAGES);
				  break;
			  }
		  }
		  
		  /**
		   * Attaches the renderer, listens for its own touches and creates the three meshes. Only
		   * the left mesh starts with a flipped texture.
		   */
		  private void init(Context ctx) {
			  mRenderer = new CurlRenderer(this);
			  setRenderer(mRenderer);
			  getHolder().setFormat(1);
			  setZOrderOnTop(true);
			  setRenderMode(1);
			  setOnTouchListener(this);
			  mPageLeft = new CurlMesh(10);
			  mPageRight = new CurlMesh(10);
			  mPageCurl = new CurlMesh(10);
			  mPageLeft.setFlipTexture(true);
			  mPageRight.setFlipTexture(false);
			  ViewConfiguration viewConfiguration = ViewConfiguration.get(ctx);
			  scaledTouchSlopSquared = viewConfiguration.getScaledTouchSlop() * viewConfiguration.getScaledTouchSlop();
		  }
		  
		  /**
		   * Clamps the curl point inside the page being curled. When the curl axis would leave the
		   * page past a corner, the direction is replaced so that the axis runs through that
		   * corner. The direction is then normalized, so (3,4) becomes (0.6,0.8). A zero direction
		   * skips the mesh update and only requests a frame.
		   */
		  private void setCurlPos(PointF curlPos, PointF curlDir, double radius) {
			  if (mCurlState == CURL_RIGHT || (mCurlState == CURL_LEFT && mViewMode == SHOW_ONE_PAGE)) {
				  RectF pageRect = mRenderer.getPageRect(2);
				  // A right curl whose point has reached the right edge only redraws, without
				  // changing the mesh.
				  if (curlPos.x >= pageRect.right) {
					  requestRender();
					  return;
				  }
				  if (curlPos.x < pageRect.left) {
					  curlPos.x = pageRect.left;
				  }
				  if (curlDir.y != 0) {
					  // leftY is where the curl axis, the line through curlPos perpendicular to
					  // curlDir, crosses the page's left edge. Past the top or the bottom, the new
					  // direction is perpendicular to the line from curlPos to that corner.
					  float diffX = curlPos.x - pageRect.left;
					  float leftY = curlPos.y + curlDir.x * diffX / curlDir.y;
					  if (curlDir.y < 0 && leftY < pageRect.top) {
						  curlDir.x = curlPos.y - pageRect.top;
						  curlDir.y = pageRect.left - curlPos.x;
					  } else if (curlDir.y > 0 && leftY > pageRect.bottom) {
						  curlDir.x = pageRect.bottom - curlPos.y;
						  curlDir.y = curlPos.x - pageRect.left;
					  }
				  }
			  } else if (mCurlState == CURL_LEFT) {
				  RectF pageRect = mRenderer.getPageRect(1);
				  if (curlPos.x <= pageRect.left) {
					  requestRender();
					  return;
				  }
				  if (curlPos.x > pageRect.right) {
					  curlPos.x = pageRect.right;
				  }
				  if (curlDir.y != 0) {
					  float diffX = curlPos.x - pageRect.right;
					  float rightY = curlPos.y + curlDir.x * diffX / curlDir.y;
					  if (curlDir.y < 0 && rightY < pageRect.top) {
						  curlDir.x = pageRect.top - curlPos.y;
						  curlDir.y = curlPos.x - pageRect.right;
					  } else if (curlDir.y > 0 && rightY > pageRect.bottom) {
						  curlDir.x = curlPos.y - pageRect.bottom;
						  curlDir.y = pageRect.right - curlPos.x;
					  }
				  }
			  }
			  double dist = Math.sqrt(curlDir.x * curlDir.x + curlDir.y * curlDir.y);
			  if (dist != 0) {
				  curlDir.x = (float) (curlDir.x / dist);
				  curlDir.y = (float) (curlDir.y / dist);
				  mPageCurl.curl(curlPos, curlDir, radius);
			  }
			  requestRender();
		  }
		  
		  /**
		   * Starts a curl on one side by swapping the curl mesh with that side's mesh and loading
		   * bitmaps around the new currentpage. In two-page mode a left curl from 6 moves
		   * currentpage to 4, giving left 4, right 7, and a curl with front 6 and mirrored back 5.
		   * A right curl from 4 moves it to 6, giving left 4, curl front 5 with back 6, and right
		   * 7. Both sides post SETIMAGE.
		   */
		  private void startCurl(int page) {
			  switch (page) {
			  case CURL_LEFT:
			  {
				  // A left curl cannot step below page 0 here. The extra step in two-page mode can
				  // still go to -1, which the provider clamps.
				  currentpage--;
				  if (currentpage < 0) {
					  currentpage = 0;
				  }
				  CurlMesh curl = mPageLeft;
				  mPageLeft = mPageCurl;
				  mPageCurl = curl;
				  mPageLeft.setRect(new RectF(-1, 1, 0, -1));
				  Bitmap bitmap;
				  if (mViewMode == SHOW_ONE_PAGE) {
					  Bitmap bitmap1 = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage + 1, false);
					  mPageLeft.setBitmap(bitmap1);
					  mPageLeft.setRect(mRenderer.getPageRect(1));
					  mPageLeft.setFlipTexture(false);
					  mPageLeft.reset();
					  mRenderer.addCurlMesh(mPageLeft);
				  } else {
					  currentpage--;
					  bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage, false);
					  mPageLeft.setBitmap(bitmap);
					  mPageLeft.setRect(mRenderer.getPageRect(1));
					  mPageLeft.setFlipTexture(false);
					  mPageLeft.reset();
					  mRenderer.addCurlMesh(mPageLeft);
				  }
				  if (mViewMode == SHOW_ONE_PAGE) {
					  Bitmap bitmap12 = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage, true);
					  mPageCurl.setRect(mRenderer.getPageRect(2));
					  mPageCurl.setBitmap(bitmap12);
					  mPageCurl.setFlipTexture(false);
				  } else {
					  bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage + 3, true);
					  if (bitmap != null) {
						  mPageRight.setBitmap(bitmap);
					  }
					  if (mViewMode == SHOW_ONE_PAGE) {
						  mPageRight.setRect(mRenderer.getPageRect(2));
					  } else {
						  mPageRight.setRect(new RectF(0, 1, 1, -1));
					  }
					  mPageRight.setFlipTexture(false);
					  mPageRight.reset();
					  // The curl mesh takes the left half of the view, from x -1 to 0, in renderer
					  // coordinates.
					  mPageCurl.setRect(new RectF(-1, 1, 0, -1));
					  Bitmap bitmap12 = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage + 2, true);
					  Bitmap bitmap13 = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage + 1, true);
					  // 뒷면은 좌우를 뒤집어 붙인다
					  Matrix sideInversion = new Matrix();
					  sideInversion.setScale(-1, 1);
					  Bitmap sideInversionImg = Bitmap.createBitmap(bitmap13, 0, 0, bitmap13.getWidth(), bitmap13.getHeight(), sideInversion, false);
					  mPageCurl.setBitmap(bitmap12, sideInversionImg);
					  mPageCurl.setFlipTexture(false);
				  }
				  mPageCurl.reset();
				  mRenderer.addCurlMesh(mPageCurl);
				  mCurlState = CURL_LEFT;
				  ih.sendEmptyMessage(SETIMAGE);
				  break;
			  }
			  case CURL_RIGHT:
			  {
				  currentpage++;
				  CurlMesh curl = mPageRight;
				  mPageRight = mPageCurl;
				  mPageCurl = curl;
				  Bitmap bitmap12;
				  // The left page mesh is refilled only when there is a page before the new one. A
				  // null bitmap keeps the mesh's previous picture.
				  if (currentpage > 0) {
					  if (mViewMode == SHOW_ONE_PAGE) {
						  mPageLeft.setRect(mRenderer.getPageRect(1));
						  bitmap12 = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage - 1, true);
					  } else {
						  currentpage++;
						  mPageLeft.setRect(new RectF(-1, 1, 0, -1));
						  bitmap12 = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage - 2, true);
					  }
					  if (bitmap12 != null) {
						  mPageLeft.setBitmap(bitmap12);
						  mPageLeft.reset();
					  }
					  mRenderer.addCurlMesh(mPageLeft);
				  }
				  if (mViewMode == SHOW_ONE_PAGE) {
					  bitmap12 = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage - 1, true);
					  mPageCurl.setBitmap(bitmap12);
				  } else {
					  bitmap12 = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage - 1, true);
					  Bitmap bitmap13 = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage, true);
					  Matrix sideInversion = new Matrix();
					  sideInversion.setScale(-1, 1);
					  Bitmap sideInversionImg = Bitmap.createBitmap(bitmap13, 0, 0, bitmap13.getWidth(), bitmap13.getHeight(), sideInversion, false);
					  mPageCurl.setBitmap(bitmap12, sideInversionImg);
				  }
				  isFirst = false;
				  if (mViewMode == SHOW_ONE_PAGE) {
					  mPageCurl.setRect(mRenderer.getPageRect(2));
					  mPageCurl.setFlipTexture(false);
				  } else {
					  mPageCurl.setRect(new RectF(0, 1, 1, -1));
					  mPageCurl.setFlipTexture(false);
				  }
				  mPageCurl.reset();
				  mRenderer.addCurlMesh(mPageCurl);
				  Bitmap bitmap;
				  if (mViewMode == SHOW_ONE_PAGE) {
					  bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage, true);
				  } else {
					  bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage + 1, true);
				  }
				  if (bitmap != null) {
					  mPageRight.setBitmap(bitmap);
				  }
				  if (mViewMode == SHOW_ONE_PAGE) {
					  mPageRight.setRect(mRenderer.getPageRect(2));
				  } else {
					  mPageRight.setRect(new RectF(0, 1, 1, -1));
				  }
				  mPageRight.setFlipTexture(false);
				  mPageRight.reset();
				  mCurlState = CURL_RIGHT;
				  ih.sendEmptyMessage(SETIMAGE);
				  break;
			  }
			  }
		  }
		  
		  /**
		   * Reloads all three meshes for currentpage: the left mesh gets page currentpage-1
		   * back-sampled, the right mesh gets currentpage, and the curl mesh gets currentpage-1
		   * for either curl state, or currentpage when no curl is set. Each mesh leaves the
		   * renderer first and is added back only when its bitmap decoded, so a failed page drops
		   * that mesh from view.
		   */
		  private void updateBitmaps() {
			  int leftIdx = currentpage - 1;
			  int rightIdx = currentpage;
			  int curlIdx = currentpage;
			  if (mCurlState == CURL_LEFT) {
				  curlIdx = leftIdx;
			  } else if (mCurlState == CURL_RIGHT) {
				  rightIdx = currentpage;
				  curlIdx = currentpage - 1;
			  }
			  updateBitmap = true;
			  Bitmap bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, rightIdx, true);
			  mRenderer.removeCurlMesh(mPageRight);
			  if (bitmap != null) {
				  mPageRight.setBitmap(bitmap);
				  if (mViewMode == SHOW_ONE_PAGE) {
					  mPageRight.setRect(mRenderer.getPageRect(2));
				  } else {
					  mPageRight.setRect(new RectF(0, 1, 1, -1));
				  }
				  mPageRight.reset();
				  mRenderer.addCurlMesh(mPageRight);
			  }
			  Bitmap bitmap2 = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, leftIdx, false);
			  mRenderer.removeCurlMesh(mPageLeft);
			  if (bitmap2 != null) {
				  mPageLeft.setBitmap(bitmap2);
				  if (mViewMode == SHOW_ONE_PAGE) {
					  mPageLeft.setRect(mRenderer.getPageRect(1));
				  } else {
					  mPageLeft.setRect(new RectF(-1, 1, 0, -1));
				  }
				  mPageLeft.reset();
				  mPageLeft.reset();
				  mRenderer.addCurlMesh(mPageLeft);
			  }
			  mRenderer.removeCurlMesh(mPageCurl);
			  Bitmap bitmap1 = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, curlIdx, true);
			  if (bitmap1 != null) {
				  mPageCurl.setBitmap(bitmap1);
				  if (mCurlState == CURL_RIGHT || (mCurlState == CURL_LEFT && mViewMode == SHOW_TWO_PAGES)) {
					  if (mViewMode == SHOW_ONE_PAGE) {
						  mPageCurl.setRect(mRenderer.getPageRect(2));
					  } else {
						  mPageCurl.setRect(new RectF(0, 1, 1, -1));
					  }
				  } else {
					  mPageCurl.setRect(mRenderer.getPageRect(1));
				  }
				  mPageCurl.reset();
				  mRenderer.addCurlMesh(mPageCurl);
			  }
		  }
		  
		  /**
		   * Positions the curl from the drag vector with the same math as the right-curl branch of
		   * updateCurlPos. With page width 1 and no pressure, the radius is 0.333 and the curl
		   * length 1.047. A drag of 0.5 bends the page and pushes the curl point 0.275 forward. A
		   * drag of 1.5 exceeds 2 minus 1.047, so the curl length shrinks to 0.5 and the point
		   * moves 0.5 back.
		   */
		  private void updateCurlPos1(PointerPosition pointerPos) {
			  double radius = mRenderer.getPageRect(2).width() / 3;
			  radius *= Math.max(1f - pointerPos.mPressure, 0f);
			  mCurlPos.set(pointerPos.mPos);
			  mCurlDir.x = mCurlPos.x - mDragStartPos.x;
			  mCurlDir.y = mCurlPos.y - mDragStartPos.y;
			  float dist = (float) Math.sqrt(mCurlDir.x * mCurlDir.x + mCurlDir.y * mCurlDir.y);
			  float pageWidth = mRenderer.getPageRect(2).width();
			  double curlLen = radius * Math.PI;
			  if (dist > (pageWidth * 2) - curlLen) {
				  curlLen = Math.max((pageWidth * 2) - dist, 0f);
				  radius = curlLen / Math.PI;
			  }
			  if (dist >= curlLen) {
				  double translate = (dist - curlLen) / 2;
				  mCurlPos.x -= mCurlDir.x * translate / dist;
				  mCurlPos.y -= mCurlDir.y * translate / dist;
			  } else {
				  double angle = Math.PI * Math.sqrt(dist / curlLen);
				  double translate = radius * Math.sin(angle);
				  mCurlPos.x += mCurlDir.x * translate / dist;
				  mCurlPos.y += mCurlDir.y * translate / dist;
			  }
			  setCurlPos(mCurlPos, mCurlDir, radius);
		  }
		  
		  /**
		   * Right curls, and left curls in two-page mode, use the drag-vector math shown in
		   * updateCurlPos1. A one-page left curl instead moves the curl point left by the smaller
		   * of its distance to the right edge and the radius: at 0.8 with edge 1 and radius 0.33
		   * it moves 0.2, to 0.6. The direction is then rebuilt from the shifted point and the
		   * drag start.
		   */
		  private void updateCurlPos(PointerPosition pointerPos) {
			  double radius = mRenderer.getPageRect(2).width() / 3;
			  radius *= Math.max(1f - pointerPos.mPressure, 0f);
			  mCurlPos.set(pointerPos.mPos);
			  if (mCurlState == CURL_RIGHT || (mCurlState == CURL_LEFT && mViewMode == SHOW_TWO_PAGES)) {
				  mCurlDir.x = mCurlPos.x - mDragStartPos.x;
				  mCurlDir.y = mCurlPos.y - mDragStartPos.y;
				  float dist = (float) Math.sqrt(mCurlDir.x * mCurlDir.x + mCurlDir.y * mCurlDir.y);
				  float pageWidth = Math.abs(mRenderer.getPageRect(2).width());
				  Math.abs(mRenderer.getPageRect(2).height());
				  double curlLen = radius * Math.PI;
				  if (dist > (pageWidth * 2) - curlLen) {
					  curlLen = Math.max((pageWidth * 2) - dist, 0f);
					  radius = curlLen / Math.PI;
				  }
				  if (dist >= curlLen) {
					  double translate = (dist - curlLen) / 2;
					  mCurlPos.x -= mCurlDir.x * translate / dist;
					  mCurlPos.y -= mCurlDir.y * translate / dist;
				  } else {
					  double angle = Math.PI * Math.sqrt(dist / curlLen);
					  double translate = radius * Math.sin(angle);
					  mCurlPos.x += mCurlDir.x * translate / dist;
					  mCurlPos.y += mCurlDir.y * translate / dist;
				  }
				  setCurlPos(mCurlPos, mCurlDir, radius);
			  } else if (mCurlState == CURL_LEFT) {
				  float left = mRenderer.getPageRect(2).left;
				  float dist = (float) Math.sqrt(mCurlDir.x * mCurlDir.x + mCurlDir.y * mCurlDir.y);
				  float pageWidth = Math.abs(mRenderer.getPageRect(2).width());
				  Math.abs(mRenderer.getPageRect(2).height());
				  double curlLen = radius * Math.PI;
				  if (dist > (pageWidth * 2) - curlLen) {
					  radius = Math.max((pageWidth * 2) - dist, 0f) / Math.PI;
				  }
				  float pageRightX = mRenderer.getPageRect(2).right;
				  mCurlPos.x -= Math.min(pageRightX - mCurlPos.x, radius);
				  mCurlDir.x = mCurlPos.x + mDragStartPos.x;
				  mCurlDir.y = mCurlPos.y - mDragStartPos.y;
				  setCurlPos(mCurlPos, mCurlDir, radius);
			  }
		  }
		  
		  /**
		   * Reports every long click as handled.
		   */
		  @Override
		  public boolean onLongClick(View v) {
			  return true;
		  }
		  
		  /**
		   * Pointer state fed to the curl math. Pressure stays 0 unless touch pressure is enabled,
		   * and a pressure of 0 keeps the full radius of one third of the page width.
		   */
		  private class PointerPosition {
			  float mPressure;
			  PointF mPos = new PointF();
		  }
	  }
}
