/*
 * Builds a popup of clickable action rows with a pointer arrow, on top of CustomPopupWindow, using
 * the anchor, window and windowManager fields it inherits. A constructor inflates the layout,
 * finds both arrows and the track that holds the rows, gives the track animation an overshooting
 * interpolator, and measures the root so its size can be read before showing. createActionList
 * fills the track between its first and last children. show then places one arrow, picks an enter
 * animation from animStyle and the arrow position, opens the window at the given point, and runs
 * the track animation when animateTrack is set.
 */
package com.valmefen.ebook.hd22.test;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;

public class QuickAction extends CustomPopupWindow{
	
	private final View root;
    private final ImageView mArrowUp;
    private final ImageView mArrowDown;
    private final LayoutInflater inflater;
    private final Context context;
    private final Animation mTrackAnim;

    /**
     * ANIM_AUTO chooses left, center or right growth from where the arrow lands on screen; the
     * other three constants force one direction.
     */
    public static final int ANIM_AUTO = 4;

    protected static final int ANIM_GROW_FROM_LEFT = 1;
    protected static final int ANIM_GROW_FROM_RIGHT = 2;
    protected static final int ANIM_GROW_FROM_CENTER = 3;
    
    /**
     * Holds the action rows; its first and last children stay fixed and rows are inserted between
     * them.
     */
    private ViewGroup mTrack;
    
    private int animStyle;
    private boolean animateTrack;
	
	public QuickAction(View anchor,float imgX,float imgY) {
		
		super(anchor,imgX,imgY);
		
		this.context = anchor.getContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        root = (ViewGroup) inflater.inflate(R.layout.quickaction, null);

        Logger.i("QuickAction", "x  " + imgX + "  y " + imgY);
        
        mArrowDown = (ImageView) root.findViewById(R.id.arrow_down);
        mArrowUp = (ImageView) root.findViewById(R.id.arrow_up);
        setContentView(root);

		mTrackAnim = AnimationUtils.loadAnimation(anchor.getContext(), R.anim.rail);

        mTrackAnim.setInterpolator(new Interpolator() {
			public float getInterpolation(float t) {
				// Pushes past the target area, then snaps back into place.
				// Equation for graphing: 1.2-((x*1.55)-1.1)^2
				final float inner = (t * 1.55f) - 1.1f;

				// Worked values: t=0 gives 1.2-1.21=-0.01, the peak of 1.2 comes near t=0.71 where
				// inner is zero, and t=1 gives 1.2-0.2025, about 0.998, so the track overshoots
				// before settling near full.
				return 1.2f - inner * inner;
			}
		});
        
		mTrack = (ViewGroup) root.findViewById(R.id.tracks);

		animStyle = ANIM_AUTO;
		animateTrack = true;
		
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Measuring here fills the measured sizes that getWindowWidth and getWindowHeight return,
		// before the window is ever shown.
		root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Same setup as the first constructor except that it inflates the shelf layout; the String
	 * parameter only selects this overload.
	 */
	public QuickAction(View anchor,float imgX,float imgY,String nouse) {
		
		super(anchor,imgX,imgY);
		
		this.context = anchor.getContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        root = (ViewGroup) inflater.inflate(R.layout.quickaction_shelf, null);

        Logger.i("QuickAction", "x  " + imgX + "  y " + imgY);
        
        mArrowDown = (ImageView) root.findViewById(R.id.arrow_down);
        mArrowUp = (ImageView) root.findViewById(R.id.arrow_up);
        setContentView(root);

		mTrackAnim = AnimationUtils.loadAnimation(anchor.getContext(), R.anim.rail);

        mTrackAnim.setInterpolator(new Interpolator() {
			public float getInterpolation(float t) {
				// Pushes past the target area, then snaps back into place.
				// Equation for graphing: 1.2-((x*1.55)-1.1)^2
				final float inner = (t * 1.55f) - 1.1f;

				return 1.2f - inner * inner;
			}
		});
        
		mTrack = (ViewGroup) root.findViewById(R.id.tracks);

		animStyle = ANIM_AUTO;
		animateTrack = true;
		
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public int getWindowWidth()
	{
		// Value from the last measure pass; right after construction that is the layout before
		// createActionList has added any rows.
		return root.getMeasuredWidth();
	}
	
	public int getWindowHeight()
	{
		return root.getMeasuredHeight();
	}
	
	public void animateTrack(boolean animateTrack)
	{
		this.animateTrack = animateTrack;
	}
	
	public void setAnimStyle(int animStyle) {
		this.animStyle = animStyle;
	}
	
	/**
	 * When fromRight is true this picks the down arrow and the PopUp animation styles, otherwise
	 * the up arrow and the PopDown styles. The window goes at imgX, imgY with no gravity, and the
	 * arrow is centered on imgX.
	 */
	public void show(float imgX,float imgY,boolean fromRight) {
		
		preShow();
		
		int[] location = new int[2];

		anchor.getLocationOnScreen(location);
		
		// The horizontal span comes from the anchor's screen position and the top from imgY plus
		// 80; only centerX is used below, so only the horizontal part affects the animation
		// choice.
		Rect anchorRect = new Rect(location[0], (int)(imgY+80), location[0]
				+ anchor.getWidth(), (int)(imgY+80) + anchor.getHeight());

		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		
		showArrow(
				((fromRight) ? R.id.arrow_down : R.id.arrow_up),
				(int)imgX);
		
		setAnimationStyle(screenWidth, anchorRect.centerX(), fromRight);
		
		// A window that is already showing stays where it is; only the arrow, the animation style
		// and the track animation are refreshed.
		if (!window.isShowing())
			window.showAtLocation(this.anchor, Gravity.NO_GRAVITY, (int)imgX, (int)imgY);

		if (this.animateTrack) 
		mTrack.startAnimation(mTrackAnim);
	}
	
	@Override
	public void outSideTouch() {
		
	}
	
	private void setAnimationStyle(int screenWidth, int requestedX,
			boolean onTop) {
		
		// arrowPos is the left edge of an arrow centered on requestedX, using the up arrow's
		// measured width.
		int arrowPos = requestedX - mArrowUp.getMeasuredWidth() / 2;

		// An animStyle that matches no case leaves the window's animation style unchanged.
		switch (animStyle) {
		case ANIM_GROW_FROM_LEFT:
			window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left
					: R.style.Animations_PopDownMenu_Left);
			break;

		case ANIM_GROW_FROM_RIGHT:
			window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right
					: R.style.Animations_PopDownMenu_Right);
			break;

		case ANIM_GROW_FROM_CENTER:
			window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center
					: R.style.Animations_PopDownMenu_Center);
			break;
			
		case ANIM_AUTO:
			
			// Example with screenWidth 800: a quarter is 200, so arrowPos 150 grows from the left
			// and 400 from the center (200 < 400 < 600). An arrowPos of 600 or more grows from the
			// right, because the middle test is strict.
			if (arrowPos <= screenWidth / 4) {
				window
						.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left
								: R.style.Animations_PopDownMenu_Left);
			} else if (arrowPos > screenWidth / 4 && arrowPos < 3 * (screenWidth / 4)) {
				window
						.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center
								: R.style.Animations_PopDownMenu_Center);
			} else {
				window
						.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right
								: R.style.Animations_PopDownMenu_Right);
			}

			break;
		}
	}
	
	/**
	 * Rows are built in argument order and inserted at track positions 1, 2, 3 and on, so the
	 * first action sits right after the track's first child. Any exception is logged and ends the
	 * loop, and the rows already added are kept.
	 */
	public void createActionList(ActionItem... action){
		
		View view;
		String title;
		Drawable icon;
		View.OnClickListener listener;	
		int index		= 1;
		
		try{
		if(mTrack != null){
			Logger.i("QuickAction", "mTrack  is not null");
			// Removes every child except the first and last, so calling this again replaces rows
			// rather than appending; a track with exactly two children loses nothing.
			mTrack.removeViews(1, mTrack.getChildCount()-2);
		}
		
		for (int i = 0; i < action.length; i++) {
			
			title 		= action[i].getTitle();
			icon 		= action[i].getIcon();
			listener 	= action[i].getListener();
			
			Logger.i("QuickAction", "createActionList  title=" + title);
			Logger.i("QuickAction", "createActionList  icon=" + icon);
			Logger.i("QuickAction", "createActionList  listener=" + listener);
			
			
			view = getActionItem(title, icon, listener);
			
			Logger.i("QuickAction", "view=" + view) ;
			
			view.setFocusable(true);
			view.setClickable(true);
			
			mTrack.addView(view, index);
			
			index++;
		}
		}catch(Exception e){
			Logger.i("QuickAction", "createActionList  error=" + e.toString());
		}
		
	}
	
	/**
	 * Inflates one row. A null icon or title hides that view rather than leaving it empty, and a
	 * null listener leaves the row without a click handler.
	 */
	private View getActionItem(String title, Drawable icon, View.OnClickListener listener){
		
		LinearLayout 	container	= (LinearLayout) inflater.inflate(R.layout.action_item, null);
		ImageView 		img			= (ImageView) container.findViewById(R.id.icon);
		TextView 		text 		= (TextView) container.findViewById(R.id.title);
		
		if (icon != null) {
			img.setImageDrawable(icon);
		} else {
			img.setVisibility(View.GONE);
		}
		
		if (title != null) {
			text.setText(title);
		} else {
			text.setVisibility(View.GONE);
		}

		if (listener != null) {
			container.setOnClickListener(listener);
		}
		
		return container;
	}
	
	private void showArrow(int whichArrow, int requestedX) {
		final View showArrow = (whichArrow == R.id.arrow_up) ? mArrowUp
				: mArrowDown;
		final View hideArrow = (whichArrow == R.id.arrow_up) ? mArrowDown
				: mArrowUp;

		final int arrowWidth = mArrowUp.getMeasuredWidth();

		showArrow.setVisibility(View.VISIBLE);

		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();
		
		// Centers the arrow on requestedX: with requestedX 300 and an arrow width of 40, the left
		// margin is 280.
		param.leftMargin = requestedX - arrowWidth / 2;

		hideArrow.setVisibility(View.GONE);
	}

}
