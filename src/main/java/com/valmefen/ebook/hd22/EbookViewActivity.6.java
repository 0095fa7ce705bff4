package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

// This file shows a part of the EbookViewActivity class: the book lookup, the cover image,
// the gesture and cursor handling, the curl page turns and the page mark restore.
// Members used here, declared in other parts:
//   public Hashtable<String, PageMarkinfo> getPageMarkInfo(WebView webview, String idx, int file_seq, String type)
//   private boolean checkVisibleLoading()
//   private void movePage(WebView webview, String path, int pageno, String naviType, String position)
//   public void moveleft()
//   public void moveright()
//   public class CurlView extends GLSurfaceView implements View.OnTouchListener, CurlRenderer.Observer, View.OnLongClickListener
//   class IncomingHandler extends Handler
public class EbookViewActivity extends Activity implements GestureDetector.OnGestureListener, View.OnTouchListener,
		SeekBar.OnSeekBarChangeListener, View.OnLongClickListener, View.OnClickListener {

    String backchapter;
    String bookTitle;
    String chapter;
	Display display;
	String ebFileNo;
	String fileVer;
	String idx;
    IncomingHandler ih;
    LayoutInflater inflater;
    ViewGroup leftCursorGroup;
    RelativeLayout.LayoutParams leftCursorLayoutParam;
	View leftCursorView;
	int longpress_x;
	int longpress_y;
    FrameLayout mContentView;
    CurlView mCurlView;
    String mbookdir;
	ViewGroup.LayoutParams param2;
	ViewGroup.LayoutParams param4;
	ViewGroup popupGroup;
	String prdNo;
	SeekBar progress;
    ViewGroup rightCursorGroup;
    RelativeLayout.LayoutParams rightCursorLayoutParam;
	View rightCursorView;
	Bundle savebn;
	int scrollx;
	ViewGroup searchViewGroup;
	String stackNo;
    String title;
	LinearLayout topButtonLayout;
    WebView wv;
    Rect wvRect;
	boolean isPad;
	int pageCntOfScreen;			// Screen 당 pageCntOfScreen 수
	boolean isPageSumComplete;		// 현재 북의 전체 페이지수를 확보 했으면 True
	boolean prograssbarTouch;		// progresbar 를 갖고 놀고 있다
	String bookImage;
	int lastCssSeq;
	boolean curlflag;				// 커얼을 사용한다
	int pageindex;
	int chapterindex;
	int currentpage;
	int totalpagecnt;				// 전체 페이지수
	boolean isRightCursorTouch;		// touchevent 에서 커서 이동 컨트롤러이다. (커서 1제어권)
	boolean isLeftCursorTouch;		// touchevent 에서 커서 이동 컨트롤러이다. (커서 2 제어권)
	boolean touchflag;
	boolean rightside;
	boolean isLongPress;			// LongPress 가 성공하면 True
	boolean responseRequestFlag;
	boolean isPageCurling;			// webview 를 page curl 로 표시한다
	boolean saveSync;
	boolean webtouchflag;
	boolean webtouchmove;
	boolean conteaincurlview;		// curlview 가 존재하는지 여부이다.
	boolean notSyncBook;			// Sync 되지 않는 도서
	boolean showbutton;
	boolean isFling;				// 한손가락 Touch Action Fling 제스쳐를 수행한다
	boolean showhighlight;			// 하이라이트 표시한다
	boolean islayout;

    // Reads the book's record (path, chapter, reading position, sync keys) for the given id.
    private void getBookIDX(String sidx) {
        ContentResolver contentResolver = getContentResolver();

        // Only the last matching row is kept, since every pass of the loop overwrites the same
        // fields. With no row, the fields keep whatever values they held before.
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
        // A stored page below 1 means there is no reading position yet, so the book opens on page
        // 1 of chapter index 0.
        if ( currentpage < 1 ) {
            chapterindex = 0;
            currentpage = 1;
            pageindex = 1;
        }
    }

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
			case 60: {
				dialog = new SyncDialog(this);
				dialog.show();

				// The button with id BTN2 sends message 59 with the saved bundle, and the one with
				// id BTN1 drops it. The local names run the other way round.
				Button btn2 = (Button) dialog.findViewById(R.id.BTN1);
				Button btn1 = (Button) dialog.findViewById(R.id.BTN2);

				btn1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The webview is stopped and emptied before message 59 is sent, so the
						// synced position loads into a cleared view.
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

				btn2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Dropping savebn and clearing saveSync discards the pending sync data.
						// responseRequestFlag is still set, as on the other button.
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
        try {
            ContentResolver contentResolver = getContentResolver();

            Cursor cur = contentResolver.query(BookImage.BOOK_IMAGE_CONTENT_URI, null, "Book_idx=?", new String[]{idx}, null);
            // imgData starts as "", so a book with no image row gets bookImage "" rather than
            // null. It is null only when the stored column value is null.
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
            // On any failure the error is only printed, and bookImage keeps its previous value.
            e.printStackTrace();
        }

    }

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

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (e2 == null) {
			return false;
		}

		// Any horizontal drift is reset to scrollx, so dragging never scrolls the page sideways.
		if (wv.getScrollX() != scrollx) {
			wv.scrollTo(scrollx, 0);

		}

		if (isLongPress == true && rightCursorLayoutParam != null) {
			float e2_rawX = e2.getX();
			float e2_rawY = e2.getY();

			// Coordinates are clamped to the webview rectangle. A negative value becomes 1, and
			// one past the edge becomes the width or height.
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

			// From ICS on, param4.height is subtracted so the point lines up with the page
			// coordinates. The older path below sends the point unshifted.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				e2_rawY = e2_rawY - param4.height;

			if (isRightCursorTouch) {
				rightCursorLayoutParam.setMargins((int) e2_rawX + (rightCursorView.getWidth() * 0), (int) e2_rawY + (rightCursorView.getHeight()) + (0), 0, 0);
				rightCursorView.setLayoutParams(rightCursorLayoutParam);

				// From ICS on, scripts go through the handler as message 54, which carries the
				// webview id and the script. Older versions load the script directly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					Message me = new Message();
					Bundle bn = new Bundle();
					me.what = 54;
					bn.putInt("id", wv.getId());
					// The first cursorMove argument picks the cursor: 2 for the right cursor, 1
					// for the left.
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
		// This assumes onLongPress has already created both cursors. It reads leftCursorView while
		// checking only rightCursorView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			e2_rawY = e2_rawY - param4.height;

		if (rightCursorView != null) {
			if (isRightCursorTouch) {

				// The offsets differ from onScroll: X is moved by twice the cursor width, and Y by
				// the cursor height plus 20.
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

	@Override
	public void onLongPress(MotionEvent e) {

		// 노트 Popup 이 보여질 경우 longPress 의 동작을 막는다.
		if (popupGroup.getVisibility() == View.VISIBLE) {
			return;
		}

		// These flags are set before the search, loading and progress bar checks. A long press
		// that returns early still leaves them set.
		isFling = false;

		webtouchflag = true;
		webtouchmove = true;

		longpress_x = (int)e.getX();
		longpress_y = (int)e.getY();

		touchflag = false;
		if ((searchViewGroup != null && searchViewGroup.getVisibility() == View.VISIBLE) || checkVisibleLoading() || prograssbarTouch) {
			return;
		}

		// On a pad the point is shifted by param2.width and param4.height. Off a pad only versions
		// above ICS shift it, exactly ICS goes through the handler unshifted, and older versions
		// load directly, also unshifted.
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
		// Set last, after the cursors exist, so onScroll only moves cursors once their layout
		// params are ready.
		isLongPress = true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		try {
			// A pending layout flag consumes exactly one fling without turning a page.
			if (islayout) {
				islayout = false;
				return true;
			}

			// Set even when a long press or a running curl then blocks the page turn.
			isFling = true;

			if (isLongPress) {
				return false;
			}

			if (showhighlight || (mCurlView != null && mCurlView.getVisibility() == View.VISIBLE && mCurlView.moveflag)) {
				return true;
			}

			// A null mCurlView throws here and ends up in the catch, so the fling is ignored.
			mCurlView.isFling = true;
			if (velocityX < 0) {

				// This is the last screen check. For example, page 9 with 2 pages per screen and
				// 10 pages in total gives 9 + 2 - 1 = 10 >= 10, so there is no turn. Before the
				// page sum is known, the check is skipped.
				if (isPageSumComplete && currentpage + pageCntOfScreen - 1 >= totalpagecnt) {
					return true;
				}

				// swipe left
				curlflag = true;

				// If a curl is showing that is not in state 2, the fling reverses that curl
				// instead of moving right.
				if (mCurlView.getVisibility() == View.VISIBLE
						&& mCurlView.mCurlState != 2) {
					mCurlView.isReverse = true;
				}
				else
				{
					mCurlView.isReverse = false;
					moveright();
				}


				if (isPageCurling) {
					if (mCurlView.getVisibility() != View.VISIBLE) {
						mCurlView.setVisibility(View.VISIBLE);
						// The fling event is rewritten into an ACTION_DOWN at the bottom-right
						// corner, so the curl starts from that corner.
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

				// As above, but state 1 is the backward curl.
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
						// Starts from the bottom-left corner. Unlike the forward turn, mCurlState
						// and the bitmaps are not set here.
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

		// backchapter must be non-null. A null path lets movePage stay in the loaded chapter and
		// change only the page.
		if (backchapter.equals(chapter))
		{
			movePage(wv, null, pageindex, "", "");

		} else
		{
			movePage(wv, chapter, pageindex, "", "");
		}
	}

	public InputStream getInputStreamFromUrl(String url) {
		InputStream content = null;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			// The request body charset is set to euc-kr. The POST carries no parameters.
			httpclient.getParams().setParameter("http.protocol.content-charset", "euc-kr");

			HttpResponse response = httpclient.execute(new HttpPost(url));

			// Returns null on any failure. The caller owns the returned stream and must close it.
			content = response.getEntity().getContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	public void callRemovePageMark(String id){

		// A null or empty id sends nothing.
		if(id==null || id.equals("")) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Message me = new Message();
            Bundle bn = new Bundle();
            me.what = 54;
            bn.putInt("id", wv.getId());
            // The id is placed inside a single-quoted script string.
            bn.putString("script", "javascript:(function() {   removeHighlightForApp('"+id+"');\t\t})()");
            me.setData(bn);
            ih.sendMessage(me);
        } else {
            wv.loadUrl("javascript:(function() {   removeHighlightForApp('"+id+"');\t\t})()");
        }

	}

	public void callRestorePageMark(WebView webview, int file_seq, String navitype, String position) {

		try {
			Hashtable<String, PageMarkinfo> tempMarkInfoList = getPageMarkInfo(webview, idx, file_seq, null);

			JSONArray jsonArray = new JSONArray();

			// When there are no marks, no script is sent at all.
			if (tempMarkInfoList != null && tempMarkInfoList.size() > 0) {

				// Marks follow Hashtable enumeration order, not page or sequence order.
				for (Enumeration<PageMarkinfo> e = tempMarkInfoList.elements(); e.hasMoreElements();) {
					PageMarkinfo markInfo = e.nextElement();
					JSONObject obj = new JSONObject();

					obj.put("type", markInfo.getMarkType());
					obj.put("ID", markInfo.getId());
					// pageNo and MarkSeq are sent as strings. rangeText and memoStr are always
					// sent empty.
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
				// The JSON text is embedded in a single-quoted script literal along with navitype
				// and position.
				String script = "javascript:(function() {  restorePageMarkInfo('" + json + "','" + navitype + "','"+position+"');})()";

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					Message me = new Message();
					Bundle bn = new Bundle();
					me.what = 54;
					bn.putInt("id", wv.getId());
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

}
