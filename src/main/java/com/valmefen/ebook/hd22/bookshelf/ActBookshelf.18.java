package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ViewSwitcher;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Bookshelf screen whose touch handler maps taps, long presses and horizontal swipes on folder
 * slots to numbered folders, pages and dialogs. One instance listens to many views at once, so
 * every field below carries state from one touch event to the next.
 */
public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, View.OnKeyListener ,DragSource{
	
	/**
	 * Static, so every instance of this activity sees the same list. Its size is the folder count
	 * that limits forward paging and folder creation.
	 */
	public static ArrayList<HashMap<String, Object>> Folderinfo;
	boolean folderdelete=false;
	boolean rightflag=false;
	/**
	 * Keys are the view ids of book thumbnails. A touch on a view whose id is a key goes to the
	 * gesture detector instead of the folder-slot logic.
	 */
	Map bookItemThumbMap = new HashMap();
	GestureDetector gd;
	BookItemThumb selectview;
	private View createFolder;
	/**
	 * currentpage is 1-based and paging never moves it below 1 or past 6. Folder numbers are
	 * derived from it together with the slot that was touched.
	 */
	int lastcount,currentpage,selectcheck,changenum;
	int longnumber;
	boolean foldername,dialogflag,folderdel,dupflag,stopcurrent,isport,isPad;
	int numflag;
	
	
	/**
	 * Read once when the class loads. Together with LONGPRESS_TIMEOUT it sets when message 2 fires
	 * after a touch-down.
	 */
	private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
	private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout() ;
	private VelocityTracker mVelocityTracker;
	/**
	 * A private copy of the last down event on a folder slot. It is recycled before being
	 * replaced, so only one copy is ever held.
	 */
	private MotionEvent mCurrentDownEvent;
	private Handler mmHandler;
	protected ViewSwitcher mViewSwitcher;
	protected Animation mInAnimationForward;
	protected Animation mOutAnimationForward;
	protected Animation mInAnimationBackward;
	protected Animation mOutAnimationBackward;
	
	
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
	
}
