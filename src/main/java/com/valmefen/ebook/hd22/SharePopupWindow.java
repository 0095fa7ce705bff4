/*
 * A share popup built on CustomPopupWindow. The first constructor inflates sharepopuplayout, sends
 * touches on its Twitter and Facebook buttons to the parent activity and registers itself as the
 * dismiss listener. The second inflates quickaction_shelf and attaches no listeners. Both load the
 * rail animation with an overshooting interpolator, find the linearLayout2 track and measure the
 * content so the size getters work before show(). show() marks the anchor selected, sets the
 * animation style, places the window and may animate the track, and createActionList fills the
 * track with rows built from ActionItem objects.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valmefen.ebook.hd22.test.ActionItem;
import com.valmefen.ebook.hd22.test.CustomPopupWindow;

public class SharePopupWindow extends CustomPopupWindow implements PopupWindow.OnDismissListener 
{
	 /**
	  * Values for animStyle, read by setAnimationStyle; both constructors set ANIM_AUTO.
	  */
	 protected static final int ANIM_GROW_FROM_LEFT		= 1;
     protected static final int ANIM_GROW_FROM_RIGHT	= 2;
     protected static final int ANIM_GROW_FROM_CENTER	= 3;
     public 		static final int ANIM_AUTO				= 4;
	
	private final View root;
	private final LayoutInflater inflater;
	private final Context context;
	
	private ViewGroup mTrack;
	private final Animation mTrackAnim;

	private boolean animateTrack;
	private int animStyle;

	/**
	 * Set only by the first constructor; setBright and getBright dereference it, so they need an
	 * instance built that way.
	 */
	EbookViewActivity mparent;
	/**
	 * Sets screenBrightness on the parent window, where 0 to 1 sets a level and a negative value
	 * follows the user setting; the change only applies once setAttributes is called.
	 */
	public void setBright(float level)
	{
		Window mywindow = mparent.getWindow();
		WindowManager.LayoutParams lp = mywindow.getAttributes();    
		Logger.i("2222", "  setBright "+level);
		lp.screenBrightness = level;
		mywindow.setAttributes(lp);
	}
	
    /**
     * Returns the parent window's screenBrightness, which is negative while the window follows the
     * user setting.
     */
    public float getBright()
    {
		Window mywindow = mparent.getWindow();
		WindowManager.LayoutParams lp = mywindow.getAttributes();    		
		return lp.screenBrightness;
    }
	
	
	
	/**
	 * Type is passed on to the superclass; the parent activity is both the brightness target and
	 * the touch listener for the two share buttons.
	 */
	public SharePopupWindow(EbookViewActivity parent, View anchor, float x, float y, int Type) 
	{
		super(anchor, x, y, Type);				
		this.mparent = parent;
		
		context		= anchor.getContext();
		inflater	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		root		= (ViewGroup) inflater.inflate(R.layout.sharepopuplayout, null);

		Logger.i("QuickAction", "x  "+ x +"  y "+y);

		setContentView(root);

        // The animation is loaded once here and started again on each show() while animateTrack is
        // true.
        mTrackAnim = AnimationUtils.loadAnimation(anchor.getContext(), R.anim.rail);
		mTrackAnim.setInterpolator(new Interpolator() {
			@Override
			public float getInterpolation(float t) {
				// Pushes past the target area, then snaps back into place.
				// Equation for graphing: 1.2-((x*1.55)-1.1)^2
				
				final float inner = (t * 1.55f) - 1.1f;

				// Worked values: t=0 gives -0.01, t≈0.71 gives the peak of 1.2, and t=1 gives
				// about 0.998, so the track passes its target by 20% and settles back.
				return 1.2f - inner * inner;
			}
		});

        // The track is the container that createActionList fills and show() animates.
        mTrack = (ViewGroup) root.findViewById(R.id.linearLayout2);

		animStyle = ANIM_AUTO;
		animateTrack = true;
		
		Button twitterButton 	= (Button) root.findViewById(R.id.twitterbutton);
		// Touch events on the button go to the parent activity's onTouch.
		twitterButton.setOnTouchListener(mparent);
		
		Button facebookButton 	= (Button) root.findViewById(R.id.facebookbutton);
		facebookButton.setOnTouchListener(mparent);
		

		// Measured here so getWindowWidth and getWindowHeight return real sizes before the first
		// show().
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// Clears the anchor's selected state whenever the window closes; the second constructor
		// does not register this listener.
		window.setOnDismissListener(this);

	}
	
	/**
	 * Variant without a parent activity: strInfo is not read, the buttons get no listeners and
	 * mparent stays null.
	 */
	public SharePopupWindow(View anchor, float x, float y, String strInfo) 
	{
		super(anchor, x, y);		
		
		context		= anchor.getContext();
		inflater	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		root		= (ViewGroup) inflater.inflate(R.layout.quickaction_shelf, null);

		Logger.i("QuickAction", "x  "+ x +"  y "+y);

		setContentView(root);

        mTrackAnim = AnimationUtils.loadAnimation(anchor.getContext(), R.anim.rail);
		mTrackAnim.setInterpolator(new Interpolator() {
			@Override
			public float getInterpolation(float t) {
				// Pushes past the target area, then snaps back into place.
				// Equation for graphing: 1.2-((x*1.55)-1.1)^2
				
				final float inner = (t * 1.55f) - 1.1f;

				return 1.2f - inner * inner;
			}
		});

        mTrack = (ViewGroup) root.findViewById(R.id.linearLayout2);
		
		animStyle = ANIM_AUTO;
		animateTrack = true;
		
		Button twitterButton 	= (Button) root.findViewById(R.id.twitterbutton);
		
		Button facebookButton 	= (Button) root.findViewById(R.id.facebookbutton);
		
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
	}
	
	/**
	 * The width from the last measure, done by the constructor or by show().
	 */
	public int getWindowWidth()
	{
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

	public void setAnimStyle(int animStyle) 
	{
		this.animStyle = animStyle;
	}
	
	/**
	 * x, y and DisplayUpValue are not read; the window's place comes from the anchor's position on
	 * screen.
	 */
	public void show(float x, float y, boolean DisplayUpValue) 
	{				
		anchor.setSelected(true);
		
		preShow();

		int[] location 		= new int[2];
		
		// Fills location with the anchor's top-left screen coordinates, which form anchorRect.
		anchor.getLocationOnScreen(location);

		Rect anchorRect;

		Logger.i("hoyoung", "anchor   anchor.getMeasuredWidth() "+anchor.getMeasuredWidth() + "   anchor.getWidth() "+anchor.getWidth()+" location[0]  "+location[0]);
		
		anchorRect 				= new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());		
		
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int rootWidth 		= root.getMeasuredWidth();
		int rootHeight 		= root.getMeasuredHeight();

		int screenWidth 	= windowManager.getDefaultDisplay().getWidth();

		// Half of the space right of the anchor; e.g. a 1080-pixel screen and an anchor right edge
		// at 400 give xPos 340.
		int xPos 			= (screenWidth - anchorRect.right)/2;
		// By default the popup sits directly above the anchor; e.g. anchor top 500 and content
		// height 200 give yPos 300.
		int yPos 			= anchorRect.top - rootHeight;

		boolean onTop		= true;

		// display on bottom
		if (rootHeight > anchorRect.top) {
			// The content is taller than the space above the anchor, so it goes below the anchor's
			// bottom edge; onTop=false selects the drop-down animation for the styles other than
			// ANIM_AUTO.
			yPos 	= anchorRect.bottom;
			onTop	= false;
		}

		Logger.i("hoyoung", "anchor rootWidth "+rootWidth);
		Logger.i("hoyoung", "anchor  anchorRect.centerX() "+anchorRect.centerX());
		
		// Set before showAtLocation so the style applies to this showing.
		setAnimationStyle(screenWidth, anchorRect.centerX(), onTop);		

		Logger.i("hoyoung", "ddddd  xPos"+xPos+"  yPos  "+yPos);
		
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);

		// The track bounces in only when animateTrack is true, which is how the constructors leave
		// it.
		if (animateTrack)
			mTrack.startAnimation(mTrackAnim);
		
	}
	
	/**
	 * Picks the window animation from animStyle and onTop. ANIM_AUTO uses the drop-down right
	 * style whatever onTop is, screenWidth and requestedX are not read, and a value outside 1 to 4
	 * leaves the style as it was.
	 */
	private void setAnimationStyle(int screenWidth, int requestedX, boolean onTop) 
	{
		switch (animStyle) {
		case ANIM_GROW_FROM_LEFT:
			window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left	: R.style.Animations_PopDownMenu_Left);
			break;

		case ANIM_GROW_FROM_RIGHT:
			window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right	: R.style.Animations_PopDownMenu_Right);
			break;

		case ANIM_GROW_FROM_CENTER:
			window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center	: R.style.Animations_PopDownMenu_Center);
			break;

		case ANIM_AUTO:
				window.setAnimationStyle( R.style.Animations_PopDownMenu_Right);


			break;
		}
		
		
	}
	
	
	/**
	 * Replaces the children between the track's first and last with one row per ActionItem, in
	 * argument order. Any exception is caught and logged, and the track keeps the rows added
	 * before it.
	 */
	public void createActionList(final ActionItem... actionlist) {
		
		try {
			
			int j= 1;
			
			if(mTrack!=null){
				Logger.i("QuickAction", "mTrack  is not null");
				// Removes childCount-2 views starting at index 1; e.g. with 5 children, only the
				// first and the last remain.
				mTrack.removeViews(1, mTrack.getChildCount()-2);
			}
			
			for (int i = 0; i < actionlist.length; i++) {
				
				String title 				= actionlist[i].getTitle();
				Drawable icon 				= actionlist[i].getIcon();
				final View.OnClickListener listener	= actionlist[i].getListener();
				
				Logger.i("QuickAction", "createActionList  title="+title);
				Logger.i("QuickAction", "createActionList  icon="+icon);
				Logger.i("QuickAction", "createActionList  listener="+listener);
				
				View view 					= getActionItem(title, icon, listener);
				
				Logger.i("QuickAction", "view="+view);
				
				view.setFocusable(true);
				view.setClickable(true);
				
				// j starts at 1 and rises by one per item, so every new row goes after the first
				// child and after the rows before it.
				mTrack.addView(view, j);
				j++;

			}
			
			
		}
		
		catch(Exception e)
		{
			Logger.i("QuickAction", "createActionList  error="+e.toString());
		}

	}
	
	/**
	 * Inflates one action_item row. A null icon or title sets that view to GONE so it takes no
	 * space, and a null listener leaves the row with no click handler.
	 */
	private View getActionItem(String title, Drawable icon, View.OnClickListener listener) 
	{
		LinearLayout container 	= (LinearLayout) inflater.inflate(R.layout.action_item, null);
		
		final ImageView img	= (ImageView) container.findViewById(R.id.icon);
		final TextView text	= (TextView) container.findViewById(R.id.title);

		if (icon != null)
			img.setImageDrawable(icon);
		else
			img.setVisibility(View.GONE);

		if (title != null)
			text.setText(title);
		else
			text.setVisibility(View.GONE);

		if (listener != null)
			container.setOnClickListener(listener);

		return container;
	}
	
	private void showArrow(int whichArrow, int requestedX) {

	}

	/**
	 * Undoes the setSelected(true) from show(); it runs only for instances from the first
	 * constructor, which registers this listener.
	 */
	@Override
	public void onDismiss() 
	{
		 anchor.setSelected(false);
	}
	
	

	/**
	 * Empty body, so a touch outside the popup has no effect here.
	 */
	@Override
	public void outSideTouch() {
		
	}

}
