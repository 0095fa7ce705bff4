/*
 * Shows the passages passed in the launching Intent as one editable, tag-free text and selects the
 * clipboard string inside it. onCreate joins the "texts" list into the view. It then sets itself
 * as the touch listener, so every touch also reaches a GestureDetector whose callbacks only log
 * or, on scroll, move the popup layout. Back finishes the screen.
 */
package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class EditModeActivity extends Activity implements View.OnTouchListener, GestureDetector.OnGestureListener{

	EbookText et;
	 FrameLayout mContentView;
	GestureDetector gd;
	ViewGroup popuplayout ; 

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.editmode);
		et = (EbookText)findViewById(R.id.editText1);
		Intent intent = getIntent();
		gd = new GestureDetector(this);
		String clipAString = intent.getStringExtra("clipbordText");
		String text = intent.getStringExtra("text");
		List list = intent.getParcelableArrayListExtra("texts");
		
		intent.getStringExtra("premessage");
		intent.getStringExtra("aftermessage");
		int selected = intent.getIntExtra("selectindex", 0);

		Logger.i("hoyoung", "select index ... "+selected);
		int start = (int) (intent.getIntExtra("locationX",1)/(et.getTextSize()*0.8));
		int here_=0;
		
		int initsize = text.length();
		// The regex removes markup tags non-greedily, even across newlines, e.g. "<b>Hi</b>" gives
		// "Hi".
		int aftersize = text.replaceAll("<(.|\n)*?>", "").length();
		int tagLength = initsize - aftersize;
		
		et.requestFocus();
		StringBuffer b = new StringBuffer();
		int test=0;
		// Each passage is tag-stripped and followed by "\n", e.g. ["ab", "<i>cd</i>"] yields
		// "ab\ncd\n".
		for (int i = 0; i < list.size(); i++) {
			String temp = (String) list.get(i);
			temp = temp.replaceAll("<(.|\n)*?>", "");
			b.append(temp );
			if(i == 3){
				test = b.length();
			}
			b.append("\n");
		}
		Logger.i("hoyoung", "clipboardText "+ clipAString+"   size"+test);
		// Position of the clipboard text in the joined string; -1, meaning not found, is reset to
		// 0 below, so the selection then starts at the top.
		here_ = b.indexOf(clipAString);
		String aa =b.toString();
		et.setText(aa);
		if(here_<0){
			here_ = 0;
		}
		Logger.i("hoyoung", "sb "+aa+"   "+here_);
		// The end is one past the match, so the selection takes in the next character: with
		// "ab\ncd\n" and clip "cd", here_ is 3 and the selection runs from 3 to 6. A range past
		// the text end throws IndexOutOfBoundsException, which is caught, and the default
		// selection stays.
		try{
			et.setSelection(here_, (here_ + clipAString.length()+1));

		}catch(IndexOutOfBoundsException e){
			
		}
		et.setSelected(true);
		int startSelection =et.getSelectionStart();
		et.setOnTouchListener(this);

	}

	
	/**
	 * Menu is consumed with no action, Back finishes the activity, and other keys go to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {

		case KeyEvent.KEYCODE_MENU:
			
			
			break;
			
			
			
		case KeyEvent.KEYCODE_BACK:
			
			this.finish();
			
			break;

		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
	
	/**
	 * Feeds every touch to the gesture detector but returns false, so the EditText still handles
	 * it for cursor and selection.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		gd.onTouchEvent(event);
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * When popuplayout is set, its left and top padding move to the scroll's start point and
	 * mContentView is redrawn; returning false leaves the event unconsumed.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		Logger.i("hoyoung", "onScroll e1.getX()"+e1.getX()+"  e1.getY()  "+e1.getY());
		// 팝업메뉴 위치 이동
		
		if(popuplayout!=null){
			popuplayout.setPadding((int) e1.getX(),(int)(e1.getY()) , 0, 0);
			mContentView.invalidate();
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		float longX= e.getX();
		float longY=e.getY();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	

}
