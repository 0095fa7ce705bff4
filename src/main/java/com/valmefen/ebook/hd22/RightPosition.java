/*
 * A popup built on CustomPopupWindow that inflates the cursor_right layout and shows it at an
 * offset from the inherited mx and my coordinates. The constructor inflates and installs the
 * content view and keeps the arrow image. show() must run after it: it calls preShow(), measures
 * the content and places the window 80 pixels below my. showArrow only makes the arrow visible and
 * sets its left margin.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valmefen.ebook.hd22.test.ActionItem;
import com.valmefen.ebook.hd22.test.CustomPopupWindow;

import java.util.ArrayList;

public class RightPosition extends CustomPopupWindow {
	private final View root;
	private final LayoutInflater inflater;
	private final Context context;
	
	private final ImageView mArrowUp;

	private boolean animateTrack;
	private ViewGroup mTrack;
	
	private ArrayList<ActionItem> actionList;
	private int animStyle;


	public RightPosition( View anchor, float x, float y) 
	{
		super(anchor, x, y);		
		
		actionList = new ArrayList<ActionItem>();				
		context		= anchor.getContext();
		inflater	= (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent, so show() sets WRAP_CONTENT layout params on it before
		// measuring.
		root		= (ViewGroup) inflater.inflate(R.layout.cursor_right, null);

		Logger.i("LeftPosition", "x  "+ x +"  y "+y);
		
		// Kept so show() can size its rectangle from the arrow's width and height.
		mArrowUp	= (ImageView) root.findViewById(R.id.arrow_up);
		

		// Installs the inflated layout as the popup content; show() relies on this having run.
		setContentView(root);
	}


	public void show() 
	{				
		// Runs first, before any measuring or display, as in the other popups here.
		preShow();

		int[] location 		= new int[2];
		
		anchor.getLocationOnScreen(location);

		 Logger.i("QuickAction", " left  "+ (mx-40) + " top   "+ my+"80  right  "+ (mx-40) + mArrowUp.getWidth() + " bottom  "+ (my+80) + mArrowUp.getHeight() );
		
		// A rectangle 40 pixels left of and 80 below the point, sized to the arrow; e.g. mx=300
		// and my=200 give left 260 and top 280, and the size is 0 until the arrow has been laid
		// out.
		Rect anchorRect 	= new Rect((int) (mx-40), (int) (my+80), (int) (mx-40)+mArrowUp.getWidth(), (int) (my+80)+mArrowUp.getHeight());

		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Measures the content so its width and height can be read on the next lines.
		root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int rootWidth 		= root.getMeasuredWidth();
		int rootHeight 		= root.getMeasuredHeight();

		int screenWidth 	= windowManager.getDefaultDisplay().getWidth();

		int xPos 			= (screenWidth - rootWidth) / 2;
		int yPos 			= anchorRect.top - rootHeight;

		boolean onTop		= true;

		// display on bottom
		if (rootHeight > anchorRect.top) {
			yPos 	= anchorRect.bottom;
			onTop	= false;
		}
	
		// NO_GRAVITY makes the offsets absolute screen coordinates; e.g. mx=300 and my=200 show
		// the window at (300, 280).
		window.showAtLocation(	anchor, Gravity.NO_GRAVITY, (int) mx, (int) my+80);
	}


	/**
	 * Shows the arrow and sets its left margin to requestedX; whichArrow is not read. The cast
	 * needs the arrow's parent in cursor_right to supply margin-capable layout params.
	 */
	private void showArrow(int whichArrow, int requestedX) {

		final View showArrow = mArrowUp;
		
		final int arrowWidth = mArrowUp.getMeasuredWidth();

		showArrow.setVisibility(View.VISIBLE);

		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();

		param.leftMargin = requestedX ;
		
	    Rect tempRect = new Rect();
	    mArrowUp.getDrawingRect(tempRect);
	    
	    Logger.i("QuickAction", "tempRect... tempRect.left " +tempRect.left+ "  tempRect.right  "+ tempRect.right+ " tempRect.top   "+tempRect.top+" tempRect.bottom  " + tempRect.bottom);


	}

	/**
	 * Empty body, so a touch outside the popup has no effect here.
	 */
	@Override
	public void outSideTouch() {
		
	}
}
