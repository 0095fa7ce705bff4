package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import com.facebook.android.Facebook;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class EbookViewActivity extends Activity implements OnGestureListener, View.OnTouchListener,OnSeekBarChangeListener, OnLongClickListener, OnClickListener{

	ProgressBar loadingBar;

	ProgressBar pageLoadingBar;
	ProgressBar pageMarkLoadingBar;

	boolean webflag;


	private Facebook mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");

	LinearLayout rightli;
	LinearLayout leftli;
	FrameLayout ll;
	ImageView iv,rightimageView,leftimageView;

	LinearLayout pageInfoLayout;
	LinearLayout pageNoLayout;
	LinearLayout pageCheckLayout;
	TextView pageInfoTextView1;
	SeekBar progress;
	SeekBar progressPageCheck;
	LinearLayout topButtonLayout;
	private String mFacebookAccessToken;
	boolean isLandscape;

	LayoutInflater inflater;
	Display display;

 	Rect wvRect;

	GestureDetector gd;
	IncomingHandler ih;

	boolean isTab;
	boolean isPad;
	boolean isCreate;
	boolean beforescreenfixed;
	String opfparentdir;
	String mbookdir;
	String idx;
	LinearLayout linearLayout14;
	boolean resumeflag;
	TranslateAnimation aniSlideDown;
	TranslateAnimation aniSlideUp;

	private int select_index;

	ArrayList<JSONObject> searchDataList;
	SearchListAdapter searchAdapter;
	ListView searchListView;
	ProgressBar searchLoadingBar;
	ViewGroup searchViewGroup;
	ViewGroup progressbarGroup;
	FrameLayout mContentView;

	int searchChapterIndex;
	String searchKeyword;
	EditText et;
	Button context_search;
	Button naver_search;
	Button daum_search;

	Button googleButton;
	Button wikiButton;
	Button naverButton;
	Button daumButton;

	SharedPreferences preference;

	List<ChapterInfo> chapterInfoList;
	String chapter;
	int pageCntOfScreen;
	int pageindex;
	int chapterindex;
	int currentpage;
	int currentpagecnt;
	int prevpagecnt;

	/**
	 * Runs for 2 seconds with a linear curve and keeps its final transform after it ends.
	 */
	public class ViewAnim extends Animation{
		@Override
		public void initialize(int width, int height, int parentWidth,int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			setDuration(2000);
			setFillAfter(true);
			setInterpolator(new LinearInterpolator());
		}
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			Matrix matrix = t.getMatrix();
			Display disp = getWindowManager().getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			disp.getMetrics(metrics);
			// The offset ignores interpolatedTime, so every frame shifts by the same half display
			// width and height.
			final int centerx = disp.getWidth()/2;
			final int centery = disp.getHeight()/2;
			// move to the centre of the screen
			matrix.postTranslate(centerx, centery);
		}
	}

	ViewAnim animation;

	boolean prograssbarTouch;

	SubBitmapProvider sbitmapProvider;

	boolean atFirst;



	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.w("DEV", "onCreate() in EbookViewActivity.smali");
		super.onCreate(savedInstanceState);

		// Opened before any listener runs. The search buttons write the INAPP flag here.
		preference = getSharedPreferences("InterparkPref",Activity.MODE_PRIVATE);

		setContentView(R.layout.main);
		// Keeps the display awake for as long as this window is shown.
		super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		isCreate = true;
		atFirst = true;
		// The root content frame. The search overlay and the seek-bar popup are added to and
		// removed from it.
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

		// Slides move a view the full display height over 500 ms and hold the end position.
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


		// A pad is also treated as a tab.
		if(isTablet(this)){
			isPad=true;
			isTab=true;
			beforescreenfixed=true;
		}


		// A device that is not a pad counts as a tab when either side exceeds 900 px. For example,
		// 720x1280 qualifies in both orientations.
		if(display.getHeight() > 900 && !isPad) {
			isTab = true;
		}
		if(display.getWidth() > 900  && !isPad) {
			isTab = true;
		}

		// Decided from the display size at creation, not from a configuration value.
		isLandscape = display.getWidth() > display.getHeight() ? true : false;

		// Only a pad in landscape gets one page per screen. Otherwise pageCntOfScreen keeps its
		// current value, which is 0 unless set elsewhere.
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

		progress.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			TextView textview,page;
			PopupWindow pw;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// Pages are 1-based, so a seek bar position of 0 is shown as page 1.
				if(progress < 1)
					progress = 1;

				PageInfo pi = null;

				pi = getPageInfo(progress);
				// textview and page stay null until the first drag inflates the popup. Earlier
				// progress changes still call getPageInfo but update no label.
				if(textview != null) {
					textview.setText(pi.getTitle());
					// Percent is floored. For example, page 50 of 200 shows "page 50 / 200 (25%)",
					// and page 1 of 3 shows 33%.
					page.setText("page " + progress + " / " + seekBar.getMax() + " (" + ((int)Math.floor(((float) progress / (float)seekBar.getMax())*100)) + "%)");
				}


			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

				LayoutInflater inflater =
						(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

				// Stays true only between the start and stop of a drag.
				prograssbarTouch = true;

				progressbarGroup = (ViewGroup)inflater.inflate(R.layout.progressmessagelayout, null);
				RelativeLayout.LayoutParams progressbarLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				// Places the popup 120 px above the bottom of wvRect, so wvRect must be set before
				// the first drag.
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

				// The popup is removed before jumping, so only one popup exists per drag.
				mContentView.removeView(progressbarGroup);

				if(chapterInfoList != null) {

	 				// Chapter i covers global pages prevTotal+1 through sumPageCount. For example,
	 				// prev 10 and sum 25 cover pages 11 to 25, so progress 12 gives pageindex 2.
	 				// If no chapter matches, chapter, pageindex and currentpage keep their earlier
	 				// values.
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
							// With two pages per screen, an even index moves back one. For
							// example, pageindex 4 with currentpage 14 becomes 3 and 13, so the
							// spread starts on the left page.
							pageindex=pageindex-1;
							currentpage=currentpage-1;
						}

						break;
					}

					// Runs whether or not the loop found a chapter. The page index is passed as a
					// string.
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



		// Both page halves route their touches to this activity's onTouch.
		rightli.setOnTouchListener(this);
		leftli.setOnTouchListener(this);

		mFacebookAccessToken = SunUtil.getAppPreferences(this,"ACCESS_TOKEN");
		mFacebook.setAccessToken(mFacebookAccessToken);

		getBookInfo(mbookdir);

		// Skips a null path, the literal string "null", and paths of one character or less. In
		// those cases opfparentdir stays null.
		if(getOpfpath() != null && !getOpfpath().equals("null") && getOpfpath().length() > 1 ) {
			File tmepFile = new File(getOpfpath());
			opfparentdir = tmepFile.getParent();
		}

		// Must run before the next lines, because searchViewGroup is only created inside
		// initSearch.
		initSearch();

		searchDataList = new ArrayList<JSONObject>();
		searchAdapter = new SearchListAdapter(this, R.layout.search_item, searchDataList);
		searchListView  = (ListView)searchViewGroup.findViewById(R.id.slistView1);

		// Phones that are not tabs lose the rotate control.
		if(!isTab)
			removeRoateButton();

		ih.sendEmptyMessage(68);

	}

	/**
	 * Builds the overlay only once. Later calls just reset and hide it.
	 */
	public void initSearch(){

		if(searchViewGroup == null) {

			searchViewGroup = (ViewGroup) inflater.inflate(R.layout.searchlayout, null);
			searchViewGroup.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			mContentView.addView(searchViewGroup);
			searchListView = (ListView) searchViewGroup.findViewById(R.id.slistView1);
			searchLoadingBar = new ProgressBar(searchViewGroup.getContext());

			// All eight corner radii are 5 px, giving evenly rounded corners.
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


			// On older platform versions, footers must be added before an adapter is set on the
			// list.
			searchListView.addFooterView(searchLoadingLaout);
			// The footer spinner stays in the list but is hidden until a search shows it.
			searchLoadingBar.setVisibility(View.GONE);


			Button searching_bn = (Button) searchViewGroup.findViewById(R.id.sbutton9);
			et = (EditText) searchViewGroup.findViewById(R.id.seditText1);
			Button cancel_bn = (Button) searchViewGroup.findViewById(R.id.searchCancelButton);
			context_search = (Button) searchViewGroup.findViewById(R.id.sbutton4);
			// 0 searches inside the book, 1 uses the Naver dictionary, and 2 uses Daum. The switch
			// below relies on these values, and exactly one of the three buttons is selected at a
			// time.
			select_index = 0;
			context_search.setSelected(true);

			naver_search = (Button) searchViewGroup.findViewById(R.id.sbutton5);
			daum_search = (Button) searchViewGroup.findViewById(R.id.sbutton6);

			googleButton = (Button) searchViewGroup.findViewById(R.id.sbutton1);
			wikiButton = (Button) searchViewGroup.findViewById(R.id.sbutton2);
			naverButton = (Button) searchViewGroup.findViewById(R.id.sbutton7);
			daumButton = (Button) searchViewGroup.findViewById(R.id.sbutton8);


			// These handlers act on ACTION_DOWN and return true, consuming the gesture so no click
			// follows. The search button returns false instead, so its events keep propagating.
			cancel_bn.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Hides the overlay and the soft keyboard before ending the search state.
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

							// Spaces become "+" and non-ASCII characters are percent-encoded. The
							// empty case is already excluded above.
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

			searching_bn.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						String val = et.getText().toString();

						// An empty keyword only shows a centred toast and marks the in-book search
						// as inactive with -1.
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
									// An in-book search restarts from the first chapter with the
									// typed keyword.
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
										// For example, "apple" encodes to itself and lands here.
										// "two words" becomes "two+words", and Hangul is
										// percent-encoded, so both go to the other dictionary.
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
										// Same plain-text test as the other dictionary button. A
										// space or any non-ASCII letter selects the second URL.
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

		// Every call, including the first, leaves the overlay hidden with no pending animation.
		searchViewGroup.clearAnimation();
		searchViewGroup.setVisibility(View.GONE);
	}


	}
