package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

public class EbookViewActivity extends Activity implements GestureDetector.OnGestureListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, View.OnLongClickListener, View.OnClickListener{
	
	ProgressBar pageMarkLoadingBar;
	
	WebView wv;
	
	LinearLayout pageCheckLayout;
	
	CurlView mCurlView;
	
	ImageView iv;
	
	boolean isLandscape;
	boolean screenfixed = false;
	/**
	 * Initialized from screenfixed, declared above, so it starts false.
	 */
	boolean beforescreenfixed = screenfixed;
	
	int pageindex;
	boolean isCreate = false;
	
	boolean isLongPress;
	IncomingHandler ih;
	
	boolean isPageCurling=false;
	

	SharedPreferences preference;
	
	String bookTitle, idx, sharetext;
	Hashtable<String, PageMarkinfo> bookmarkInfoList;
	Css_info cssInfo;
	
	boolean isFling = false;
	Display display;
	
	private String opfpath;
	
	private void setOpfpath(String path)
	{
		// A null path is stored as an empty string. The getter still returns null until this
		// setter has run.
		this.opfpath = null == path ? "" : path;
	}
	
	private String getOpfpath()
	{
		return this.opfpath;
	}
	

	/**
	 * Errors are only printed and cancel is ignored; subclasses supply onComplete.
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

	private Facebook mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");

	private String mFacebookAccessToken;
	
	QuickFontSetting quickFontSetting;
	BrightSetting quickBrightSetting;

	@Override
	public void onClick(View v) {
		Message msg = new Message();
		switch (v.getId()) {
		case R.id.button1:
			saveCurrentState();
			finish();
			break;
		case R.id.button2:
			// commit writes synchronously, so the flag is stored before ElistCBox starts.
			SharedPreferences.Editor editor = preference.edit();
			editor.putBoolean("INAPP", true);
			editor.commit();
			
			Intent intent = new Intent(this, ElistCBox.class);
			intent.putExtra("idx", idx);
			intent.putExtra("bookTitle", bookTitle);
			intent.putExtra("css_seq", String.valueOf(cssInfo.getCss_seq()));
			
			startActivityForResult(intent, 0);
			// Zero resources turn off the transition animation.
			overridePendingTransition(0, 0);
			break;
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
				if (iv.getVisibility() == View.VISIBLE) {
					// idx is a String, so the char joins as text: idx "12" and pageindex 5 give
					// "12_5". A page with no entry throws here, and the catch below swallows it,
					// leaving the mark shown.
					String bookMarkKey = idx + '_' + pageindex;
					PageMarkinfo pageMarkinfo = bookmarkInfoList.get(bookMarkKey);
					String pageMarkedId = pageMarkinfo.getId();

					removePageMarkInfo("BOOKMARK", idx, pageMarkedId);
					iv.setVisibility(View.INVISIBLE);
					findViewById(R.id.btn_bookmark).setSelected(false);
					findViewById(R.id.button6).setSelected(false);
				} else {
					// Ids have one-second resolution, so two marks added in the same second share
					// an id.
					SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
					String bookmarkID = "bookmark_" + format.format(new Date());
					
					String script = "javascript:(function() { \tsetBookMark( 0, '" +bookmarkID+ "');})()";
					// From Ice Cream Sandwich on, the script goes through the handler as message
					// 54 with the WebView's id. Older versions load it directly.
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
		case R.id.button_menu_page:
			// While pages are still being counted, the toggle is blocked and a toast is shown.
			if(pageCheckLayout.getVisibility()==View.VISIBLE)
			{
				Toast toast = Toast.makeText(this, "페이지 계산 중 입니다. 완료 후 사용 가능 합니다.", Toast.LENGTH_SHORT);
				toast.show();
			}else{
				// Turning curl mode on posts message 63 and marks both the curl view and the
				// activity. Turning it off only clears the flag and the selection.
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
		case R.id.button7:
			// While pages are being counted, the flag is forced to false, which locks orientation
			// below.
			if(pageCheckLayout.getVisibility()==View.VISIBLE)
					screenfixed = false;
			else
				screenfixed = !screenfixed;

			beforescreenfixed = screenfixed;
			
			int version_num = android.os.Build.VERSION.SDK_INT;
			
			// When screenfixed is false, orientation is locked to the current one; when true, it
			// follows the sensor. beforescreenfixed keeps the new value.
			if (!screenfixed) {
				v.setSelected(true);
				// API 9 and later offer reverse orientations and full sensor. Earlier versions
				// lock only to plain landscape or portrait.
				if(version_num>8){
					if (isLandscape)
					{
						// A landscape display at ROTATION_180 locks to reverse landscape; a
						// portrait display at ROTATION_90 locks to reverse portrait.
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
	
	public interface BitmapProvider {
		public int getBitmapCount();
		public void setBitmap(Bitmap bitmap, int index, boolean isLeft);
		public Bitmap getBitmap(int width, int height, int index, boolean isLeft);
	}
	
	private class SizeChangedObserver {
		public void onSizeChanged(int w, int h) {
			// Every size change forces single-page mode.
			mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
		}
	}
	
	public class CurlView extends GLSurfaceView implements View.OnTouchListener, CurlRenderer.Observer, View.OnLongClickListener
	{
		private static final int CURL_LEFT = 1;
		private static final int CURL_RIGHT = 2;
		
		/** Animation target events: the curl ends on the left or on the right side. */
		private static final int SET_CURL_TO_LEFT = 1;
		private static final int SET_CURL_TO_RIGHT = 2;
		
		public boolean isFling = false;
		public boolean isSendTouchUp = false;
		public boolean isReverse;
		public static final int SHOW_ONE_PAGE = 1;
		public static final int SHOW_TWO_PAGES = 2;
		
		/** Curl state. We are flipping none, left or right page. */
		private static final int CURL_NONE = 0;

		private int mViewMode = SHOW_ONE_PAGE;

		private boolean mRenderLeftPage = true;

		private boolean mAllowLastPageCurl = true;

		/** Current curl state. */
		private int mCurlState = CURL_NONE;
		
		double beforeradiou;

		/** Left and right meshs. */
		private CurlMesh mPageLeft;
		private CurlMesh mPageRight;
		private CurlMesh mPageCurl;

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
		 * Length of a curl animation in milliseconds.
		 */
		private long mAnimationDurationTime = 500;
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
		
		private boolean isLongPress = false;
		private boolean hasNotMoved = true;
		
		public CurlView(Context context, AttributeSet attrs, int defStyle) {
			// defStyle is dropped.
			this(context, attrs);
		}
		
		public CurlView(Context context) {
			super(context);
			// Only this constructor marks the view as first.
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

		void handleLongPress() {
			// The flag is set before performLongClick so the long-click listener can see it.
			isLongPress = true;
			performLongClick();
		}

		/** Handler for long press messages. */
		private Handler messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_LONG_PRESS:
					handleLongPress();
					break;
				default:
					// Only MSG_LONG_PRESS is expected; any other message code throws.
					throw new RuntimeException("handleMessage: unknown message " + msg);
				}
			}
		};

		/**
		 * Acts as a press on the right page's right edge at its vertical centre, then animates as
		 * if released there.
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
			// Same clamp as on a real press.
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

		@Override
		public void onDrawFrame() {
			if (mAnimate) {
				long currentTime = System.currentTimeMillis();
				// Position is recomputed each frame from wall-clock time, so dropped frames
				// shorten nothing and slow nothing.
				if (currentTime >= mAnimationStartTime + mAnimationDurationTime) {
					if (mAnimationTargetEvent == SET_CURL_TO_RIGHT) {
						// Curled page stays on the right.
					} else if (mAnimationTargetEvent == SET_CURL_TO_LEFT) {
						// Switch curled page to left.
						CurlMesh right = mPageCurl;
						CurlMesh curl = mPageLeft;
						
						// The finished curl mesh takes the left page rect with a flipped texture
						// and becomes mPageLeft. The old left mesh leaves the renderer and is
						// reused as the next curl mesh, so both references must be swapped
						// together or a mesh is lost.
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
					// Every finished animation, in either direction, clears the curl and move
					// flags and posts message 66.
					mCurlState = CURL_NONE;
					mAnimate = false;
					moveflag = false;
					ih.sendEmptyMessage(66);
				} else {
					mPointerPos.mPos.set(mAnimationSource);
					// The square root eases the motion out. After 125 of 500 ms, t = sqrt(0.25) =
					// 0.5, so the page has covered half the distance in a quarter of the time.
					float t = (float) Math.sqrt(((double) currentTime - mAnimationStartTime)/ mAnimationDurationTime);
					mPointerPos.mPos.x += ((mAnimationTarget.x - mAnimationSource.x) * t);
					mPointerPos.mPos.y += ((mAnimationTarget.y - mAnimationSource.y) * t);
					updateCurlPos(mPointerPos);
				}
			}
		}
		
		@Override
		public void onPageSizeChanged(int width, int height) {
			mPageBitmapWidth = width;
			mPageBitmapHeight = height;
			mRenderer.tempwith = width;
			mRenderer.tempheight = height;
			// Bitmaps are rebuilt on a size report only when changeview is set. The flag is then
			// cleared, so this happens once.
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
		

		@Override
		public void onSurfaceCreated() {
			{
				// A newly created GL surface has lost earlier textures, so all three meshes reload
				// them.
				mPageLeft.resetTexture();
				mPageRight.resetTexture();
				mPageCurl.resetTexture();
			}
		}

		/**
		 * Turns the page forward from the last touch position. It animates to the left page's left
		 * edge and ends with SET_CURL_TO_LEFT, which swaps meshes in onDrawFrame. pagemove marks
		 * the move as programmatic until the next release.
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
			mAnimationTarget.y = 0.5f;
			
			mAnimationTargetEvent = SET_CURL_TO_LEFT;
			
			mAnimate = true;
			requestRender();
		}
		
		/**
		 * Mirror of curlRight: it animates to the right edge and ends with SET_CURL_TO_RIGHT, so
		 * the curled page stays. It reuses mDragStartPos from the last press.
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
			boolean pagemove = false;	
		@Override
		public boolean onTouch(View view, MotionEvent me){

			// User drags clear the animation angle flag; curlLeft and curlRight set it for their
			// own animations.
			mPageCurl.animationangle = false;
			
			// Abort if we are animating currently
			if (!mAnimate && mBitmapProvider != null) {
				// Store pointer position
				final PointerPosition ptr = mPointerPos;

				final RectF rightRect = mRenderer.getPageRect(2);
				final RectF leftRect = mRenderer.getPageRect(1);

				ptr.mPos.set(me.getX(), me.getY());
				mRenderer.translate(ptr.mPos);
				
				// The last translated position is kept so curlLeft and curlRight can start from
				// where the finger was.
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
					// Keeps the start y between the right page's bottom and top. This reads top as
					// the larger y in the renderer's translated coordinates.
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
							// With last-page curling disallowed, a right-side press is refused
							// before any curl starts.
							if (!mAllowLastPageCurl) {
								return false;
							}
						}
					} else if (mViewMode == SHOW_ONE_PAGE) {
						// In one-page mode a press in the left half curls from the left edge and
						// one in the right half from the right edge. With left 0 and right 1,
						// halfX is 0.5.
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
						// If startCurl left the state at CURL_NONE, the press is consumed without
						// positioning a curl.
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
						// In one-page mode the midpoint of the right page decides the side. In
						// two-page mode the left edge of the right page does.
						if (((mViewMode == SHOW_ONE_PAGE) && (ptr.mPos.x > (rightRect.left + rightRect.right) / 2))
								|| ((mViewMode == SHOW_TWO_PAGES) && (ptr.mPos.x > rightRect.left))) {

							// Right side.
							mAnimationTarget.set(mDragStartPos);

							// A fling that was not reversed decides by where the curl began, not
							// where the finger lifted. A curl from the right edge completes to the
							// left, and one from the left edge returns to the right.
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

								
								// Message 64 is posted only when isReverse is false and either
								// curlLeft or curlRight has run since the last release or the curl
								// began at the left edge. A plain right-edge drag let go on the
								// right springs back without it.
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
							
								// A right curl or two-page mode ends at the left page's left edge.
								// A left curl in one-page mode ends at the right page's left edge.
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
					// Release always reports the event as unhandled, whether or not an animation
					// started.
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
		
		public void setCurrentIndex(int index) {
			if (mBitmapProvider != null) {
			}
			// The curl state is set before updateBitmaps runs.
			mCurlState = CURL_RIGHT;
			updateBitmaps();
			requestRender();
		}

		boolean changeview = false;
		public void setViewMode(int viewMode)
		{
			// Values other than the two modes are ignored, and the mode stays unchanged.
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
		
		boolean moveflag = false;
		
		boolean isFirst = false;
		
		boolean updateBitmap  = false;
	}
	
	public class AuthorizeListener implements Facebook.DialogListener{

        @Override
        public void onComplete(Bundle values) {

        	// The token is saved to app preferences before posting sharetext. Errors and cancel
        	// below are ignored.
        	mFacebookAccessToken = mFacebook.getAccessToken();
        	SunUtil.setAppPreferences(EbookViewActivity.this,"ACCESS_TOKEN", mFacebookAccessToken);
        	publishPhoto(null ,sharetext);
        }

		@Override
		public void onFacebookError(FacebookError e) {
			
		}
		@Override
		public void onError(DialogError e) {
			
		}
		@Override
		public void onCancel() {
			
		}    
		
    }
}
