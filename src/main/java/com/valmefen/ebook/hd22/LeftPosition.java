/*
 * Shows a small popup, built from the cursor_right layout, 80 pixels below a given point and lets
 * that point move. The constructor passes the anchor view and point to CustomPopupWindow, inflates
 * the content and registers itself as the content's touch listener. show opens the popup at the
 * stored point. setMove repositions it for outside callers, and onTouch moves it while a finger
 * drags across the content. The anchor, mx, my, window and windowManager fields are inherited from
 * the superclass.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.valmefen.ebook.hd22.test.ActionItem;
import com.valmefen.ebook.hd22.test.CustomPopupWindow;

import java.util.ArrayList;

/**
 * 레이어 팝업
 */
public class LeftPosition extends CustomPopupWindow implements View.OnTouchListener{

	private ArrayList<ActionItem> 	actionList		= new ArrayList<ActionItem>();
	private final LayoutInflater 		inflater;
	private final View 						root;
	private final ImageView 					mArrowUp;
	private ViewGroup 						mTrack;
	private boolean 							animateTrack;
	private int 								animStyle;
	private final Context context;

	/**
	 * 생성자
	 * @param anchor
	 */
	public LeftPosition(View anchor ,float x,float y) {
		super(anchor,x,y);
	
		context=anchor.getContext();
		inflater 	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root carries no layout params until show sets them.
		root 		= (ViewGroup) inflater.inflate(R.layout.cursor_right, null);
		  
		Logger.i("LeftPosition","x  " +x +"  y " +y) ;
		mArrowUp 		= (ImageView) root.findViewById(R.id.arrow_up);
		
		root.setOnTouchListener(this) ;//   LeftPosition 에 터치 리스너 붙임

		setContentView(root);
	}
 
	/**
	 * 팝업을 커서 위치 아래에 띄운다.
	 */
	public void show () {
		preShow();
 		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		Logger.i("LeftPosition"," left  "+ (mx-40)+ " top   "+  my +"80  right  "  + (mx -40 )+mArrowUp.getWidth() + " bottom  "+(my + 80)+ mArrowUp.getHeight()) ;
		// 앵커포인트 (커서 좌측)
		Rect anchorRect = new Rect((int)(  mx - 40 ), (int)( my + 80) ,(int)(  mx - 40 )+mArrowUp.getWidth(),(int)( my + 80) + mArrowUp.getHeight());
		// 루트 사이즈
		root.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		root.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int rootWidth 		= root.getMeasuredWidth();
		int rootHeight 		= root.getMeasuredHeight();
		int screenWidth 	= windowManager.getDefaultDisplay().getWidth();
		int xPos 			= (screenWidth - rootWidth) / 2;
		int yPos 			= anchorRect.top - rootHeight;
		// 루트의 높이가 앵커포인트 위쪽 공간보다 클 때
		if (rootHeight > anchorRect.top) {
			yPos 	= anchorRect.bottom;
		}
		// The top-left corner goes to (mx, my + 80) with no gravity, so a point at (300, 200)
		// opens the popup at (300, 280).
		window.showAtLocation(this.anchor, Gravity.NO_GRAVITY, (int)mx,(int)my + 80);
	}

	/**
	 * 화살표
	 * @param whichArrow
	 * @param requestedX
	 */
	private void showArrow(int whichArrow, int requestedX) {
		final View showArrow 	= whichArrow == R.id.arrow_up ? mArrowUp : mArrowUp;
 		final int arrowWidth 	= mArrowUp.getMeasuredWidth();
		showArrow.setVisibility(View.VISIBLE);
 		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)showArrow.getLayoutParams();
 		param.leftMargin = requestedX;
 		
 		Rect tempRect=new Rect();
 		mArrowUp.getDrawingRect(tempRect);
 		
 		Logger.i("LeftPosition","tempRect..." +" tempRect.left "+tempRect.left  +"  tempRect.right  " + tempRect.right 
 				+ " tempRect.top   "+ tempRect.top  + " tempRect.bottom  " + tempRect.bottom);
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int tempx=(int) event.getX() ;
		int tempy=(int) event.getY() ;
		Logger.i("LeftPosition","onTouch... tempx " +tempx + "  tempy " +tempy) ;

		if(event.getAction() == MotionEvent.ACTION_MOVE){
			Logger.i("LeftPosition","ACTION MOVE... tempx " +tempx +    "  tempy " +tempy) ;
 
			// Event coordinates are relative to the popup's own root view, not the screen. Passing
			// -1 for width and height keeps the current size.
			window.update(tempx , tempy+ 80, -1, -1);
		}else if(event.getAction() == MotionEvent.ACTION_DOWN){
						Logger.i("LeftPosition","ACTION_DOWN ... tempx " +tempx +    "  tempy " +tempy) ;
		}
		// Returning false leaves the event unconsumed, so later handlers still receive it.
		return false;
	}
	
	
	/**
	 * Moves the popup to (mx, my + 80) if it is showing, and otherwise opens it there, so callers
	 * can call this repeatedly while tracking a point.
	 */
	public void setMove(int mx,int my){
		if (window.isShowing()) {
			window.update(mx , my+ 80, -1, -1);
		} else {
			window.showAtLocation(this.anchor, Gravity.NO_GRAVITY, mx , my+ 80 );
		}
	}



	/**
	 * Left empty, so a touch outside the popup runs no extra action here.
	 */
	@Override
	public void outSideTouch() {
	}
	
	
	
}
