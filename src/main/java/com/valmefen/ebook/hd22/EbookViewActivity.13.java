package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

public class EbookViewActivity extends Activity implements
                                                    GestureDetector.OnGestureListener,
                                                    View.OnTouchListener,
                                                    SeekBar.OnSeekBarChangeListener,
                                                    View.OnLongClickListener,
                                                    View.OnClickListener {

    // Display variable
    Display display;

    IncomingHandler ih;

    View leftCursorView;

    LinearLayout ll5;

    CurlView mCurlView;

    ProgressBar pageLoadingBar;

    ViewGroup popupGroup;
    ViewGroup rightCursorGroup;
    ViewGroup searchViewGroup;
    ViewGroup shareGroup;

    WebView wv;

    Rect wvRect;

    boolean prograssbarTouch;

    boolean curlflag;

    // cursor touch state
    boolean isRightCursorTouch;

    boolean isLeftCursorTouch;

    boolean touchflag;

    boolean rightmove;

    boolean isLongPress;

    boolean isPageCurling;

    boolean isCompletedLoading;

    float downX;
    float downY;
    boolean webtouchflag;
    boolean webtouchmove;

    float before_x;

    boolean isChangeOrientation;

    class EventThread extends Thread{
        MotionEvent event;

        EventThread(MotionEvent evnet) {
            this.event = evnet;
        }

        /**
         * The setter lets one thread object be given a new event after the previous one was
         * cleared.
         */
        void setEvnet(MotionEvent evnet){
            this.event = evnet;
        }

        @Override
        public void run() {

                   if (event == null)
                       return;

                   if(pageLoadingBar.getVisibility() == View.VISIBLE && wv.getVisibility() != View.VISIBLE)
                       return;

                   event.getX();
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
                      // Events whose raw Y is above or below the page rectangle are ignored. A Y
                      // exactly on the top or bottom edge still passes.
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

                      // Message 71 carries the raw event to the handler for every event that
                      // passes the guards, whether or not a long press is active.
                      Message gevent = new Message();
                      Bundle gBundle = new Bundle();
                      gBundle.putParcelable("event", event);
                      gevent.setData(gBundle);
                      gevent.what = 71;
                      ih.sendMessage(gevent);
                      if (isLongPress == false) {

                          // While a curl is in progress and the curl view is shown, every event
                          // except ACTION_DOWN goes straight to the curl view. A new press still
                          // goes through the switch below, so the start positions are reset.
                          if (isPageCurling && mCurlView != null && mCurlView.getVisibility() == View.VISIBLE
                                  && event.getAction() != MotionEvent.ACTION_DOWN) {
                              mCurlView.onTouch(mCurlView, event);
                          }

                          else {
                              // Tap and page handling runs only when there is no right cursor
                              // group or the left cursor is hidden.
                              if (rightCursorGroup == null || leftCursorView.getVisibility() == View.INVISIBLE) {
                                  switch (event.getAction()) {
                                  case MotionEvent.ACTION_DOWN:
                                      before_x = event.getRawX();
                                      curlflag = false;
                                      downX = event.getRawX();
                                      downY = event.getRawY();

                                      // Inside the page area, the half that was pressed sets
                                      // rightmove. A press exactly on the center counts as left.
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
                                      if( isRightCursorTouch || isLeftCursorTouch){
                                          // The script receives view-relative coordinates plus the
                                          // measured view size, so it can scale the touch point to
                                          // the page.
                                          wv.loadUrl("javascript:(function() {   webviewTouchEnd(" + event.getX() + ", " + event.getY() + ", " + wv.getMeasuredWidth()
                                                     + ", " + wv.getMeasuredHeight() + ");})()");
                                      }

                                      // The touch-up is not forwarded while the orientation is
                                      // changing.
                                      if(!isChangeOrientation)  sendTouchup(event.getX(), event.getY(),event);

                                      curlflag = false;
                                      break;

                                  case MotionEvent.ACTION_MOVE:
                                       if (isPageCurling && !isChangeOrientation) {

                                           if (mCurlView != null && mCurlView.getVisibility() == View.VISIBLE) {
                                                return;
                                           }

                                           float x = event.getRawX();
                                           // before_x is set only on ACTION_DOWN, so this delta is
                                           // measured from the original press. For example, a
                                           // press at 500 and a move at 540 give 40, which is over
                                           // 30 and sends message 69.
                                           int deltaXFromDown = (int) (x - before_x);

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
                                       // Every ACTION_MOVE returns here, so the event is not
                                       // cleared below.
                                       return;

                                  default:
                                      break;
                                  }
                              }
                              // Clearing the event makes a later run() return at once unless
                              // setEvnet supplies a new one.
                              event = null;
                          }
                    }
        }
    }

    class IncomingHandler extends Handler {

        Bundle bn = null;

        Bitmap fbitmap = null;

    }
}
