/*
 * A ViewGroup that places its children left to right in lines and draws each child's text itself,
 * shading the children whose ids lie between startindex and endindex. onMeasure sizes drawRect to
 * the child count and onLayout fills it, so drawChild, move and singleTap need a measure and
 * layout pass first. move and singleTap map touch points to child indices, widen or narrow the
 * selection and call invalidate to redraw it. Children are cast to TextView, and their ids serve
 * as indices into drawRect.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TextViewGroup extends ViewGroup{
	private TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private Paint mTextPaintShadow = new Paint();
	float x=0;
	float y=0;
	/**
	 * One rectangle per child, in child order; it is made anew in onMeasure and filled in
	 * onLayout, and entries for GONE children stay null.
	 */
	Rect drawRect[];
	
	
	/**
	 * Selection bounds as child indices; either one may be the larger, and drawChild shades the
	 * range in both orders.
	 */
	int startindex;
	int endindex;
	public TextViewGroup(Context context) {
		super(context);
		init();
	}


	public void init()
	{
		mTextPaintShadow.setColor(0x99000033);		
		mTextPaint.setTextScaleX(1.0f);
		mTextPaint.setFakeBoldText(false);
		mTextPaint.setTextSkewX(0.0f);
		// TextPaint sizes are in pixels, not scaled units.
		mTextPaint.setTextSize(14.0f);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		x = 0;
		y = 0;
		Logger.i("hoyoung", "onLayout "+count);
		for(int i=0; i<count; i++)
		{
			View v = getChildAt(i);
			
			if(v.getVisibility()!=View.GONE){
				int measurewidth = v.getMeasuredWidth();
				int measureheight = v.getMeasuredHeight();
				
				// wrap to the next line when the child doesn't fit
				if(x+measurewidth>getWidth()){	
					// e.g. with width 300, x at 250 and a child 80 wide, x goes back to 0 and y
					// grows by the child's height.
					x = 0.0f;
					y +=(float)measureheight; 
				}
				// The rectangle runs from y minus the child height down to y; e.g. a child 80 by
				// 30 at x=0, y=30 gives (0, 0, 80, 30).
				drawRect[i] = new Rect((int)x,(int)y-v.getMeasuredHeight(),(int)v.getMeasuredWidth()+(int)x,(int)v.getMeasuredHeight()+(int)y-v.getMeasuredHeight());

				// Moves x right by the child's width so the next child follows on the same line.
				x += (float)measurewidth;
					
			}
		}
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int action = event.getAction();
		
		if(action == MotionEvent.ACTION_MOVE ){
			float x = event.getX();
			float y = event.getY();
			for(int i=0; i< drawRect.length; i++){
				if(drawRect[i].left<x && drawRect[i].right>x && drawRect[i].top>y && drawRect[i].bottom<y) {
					Logger.i("hoyoung", "onTouchEvent  "+i+"   "+  drawRect[i].left + "    "+drawRect[i].top);
					invalidate();	
				}
			}
		}

		// Returns the base ViewGroup result, so the view consumes the touch only when the
		// superclass does.
		return super.onTouchEvent(event);
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}
	
	/**
	 * shadowPaint is not read; only the text is drawn, with its baseline at (x, y).
	 */
	public static void drawText(Canvas canvas, String text, float x, float y, Paint textPain, Paint shadowPaint) 
	{		
		canvas.drawText(text, x, y, textPain);
	}
	
	/**
	 * Draws the shading and the text itself instead of drawing the child, using the child's id as
	 * the index into drawRect, so ids must run from 0 to childCount-1 and getText() must return a
	 * String. The text baseline is the rectangle's bottom edge.
	 */
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		TextView view = (TextView)child;		
		
		// highlight children within the selection, in either direction
		if(view.getId()>=startindex && view.getId()<=endindex)
		{
			canvas.drawRect(drawRect[view.getId()], mTextPaintShadow );	
		}
		else if(view.getId()>=endindex && view.getId()<=startindex)
		{
			// e.g. with startindex 5 and endindex 2 the first test fails, and this one matches ids
			// 2 to 5.
			canvas.drawRect(drawRect[view.getId()], mTextPaintShadow );
		}
		canvas.drawText((String)view.getText(), drawRect[view.getId()].left, drawRect[view.getId()].bottom, mTextPaint);
		
		// Returns false, since no child asked for another invalidation.
		return false;
	}
	
	
	@Override
	public void addView(View child) {
		Logger.i("hoyoung", "addView");
		super.addView(child);
	}


	@Override
	public void draw(Canvas canvas) {
		Logger.i("hoyoung", "draw");
		super.draw(canvas);
	}


	


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		// Made anew on every measure so its length always matches the child count that onLayout
		// uses.
		drawRect = new Rect[count];
		Logger.i("hoyoung", "onMeasure "+count);
		int maxWidth = 0;
		int maxHeight = 0;
		// Children are measured with the parent's specs so onLayout can read their sizes; maxWidth
		// and maxHeight stay 0, so the group's own size is the suggested minimum resolved against
		// the specs.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		for(int i =0; i< count; i++)
		{ 
			View child  = getChildAt(i);
			if( child.getVisibility() != View.GONE )
			{
			}
		}
		maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
		setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()),widthMeasureSpec),
				resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));

	}


	/**
	 * Finds the children under the two points, then widens the selection or starts a new one. If
	 * the start point lies strictly inside the current range, only one bound moves to the end
	 * point's child; otherwise the selection becomes the two hit children. E.g. with range 2 to 8
	 * and a start hit on 5, an end hit on 10 sets endindex to 10, and an end hit on 4 sets
	 * startindex to 4.
	 */
	public void move(float x1, float y1, float x2, float y2) {
		Logger.i("hoyoung", "move  "+x1 + "  y2 " + y1 +"   x3 " + x2 + "   "+y2 );
		
		int tempstartindex=0;
		int tempendindex=0;
		
		boolean containflag=false;
		
		
		for(int i=0; i< drawRect.length; i++){
			if(drawRect[i].contains((int)x1, (int)y1)){
				Logger.i("hoyoung", "move1  "+i+"   "+  drawRect[i].left + "    "+drawRect[i].top);
				tempstartindex=i;
			}
			if(drawRect[i].contains((int)x2, (int)y2)){
				Logger.i("hoyoung", "move2  "+i+"   "+  drawRect[i].left + "    "+drawRect[i].top);
				tempendindex=i;
			}
		}
		

		if(startindex<=endindex)
		{
			if(startindex < tempstartindex && tempstartindex<endindex)
			{
				if(endindex< tempendindex)
				{
					endindex= tempendindex;
				}
				else
				{
					startindex = tempendindex;
				}
				containflag=true;
				
			}		
		}
		else
		{
			// The same rule for a reversed range; e.g. with startindex 8, endindex 2, a start hit
			// on 5 and an end hit on 9, startindex becomes 9.
			if(endindex < tempstartindex && tempstartindex<startindex)
			{
				if(startindex < tempendindex)
				{
					startindex= tempendindex;
				}
				else
				{
					endindex = tempendindex;
				}

				containflag=true;
			}
			
		}
		
		// Neither bound was moved above, so both take the new hit indices.
		if(containflag==false){
			{
				startindex=tempstartindex;
				endindex = tempendindex;
				
			}
		}
		
		
		
		
		invalidate();
		
	}


	/**
	 * Moves the nearer bound to the tapped child, but only when the tap lies strictly inside the
	 * range; any other tap changes nothing. E.g. with range 2 to 10 and a tap on 4, |2-4|=2 is
	 * below |10-4|=6, so startindex becomes 4; on a tie, endindex moves.
	 */
	public void singleTap(float x1, float y1) {
		int tempindex=0;
		
		// The index stays 0 when no rectangle holds the point, and when rectangles overlap, the
		// last match wins.
		for(int i=0; i< drawRect.length; i++){
			if(drawRect[i].contains((int)x1, (int)y1)){
				Logger.i("hoyoung", "move1  "+i+"   "+  drawRect[i].left + "    "+drawRect[i].top);
				tempindex=i;
				
				
			}
		}
		
		
		if(startindex<=endindex)
		{
			
			
			
			if(startindex < tempindex && tempindex<endindex)
			{
				if(Math.abs(startindex-tempindex)<Math.abs(endindex - tempindex))
				{
					startindex= tempindex;
				}
				else
				{
					endindex = tempindex;
				}
				invalidate();
			}		
		}
		else
		{
			if(endindex < tempindex && tempindex<startindex)
			{
				if(Math.abs(startindex-tempindex)<Math.abs(endindex - tempindex))
				{
					startindex= tempindex;
				}
				else
				{
					endindex = tempindex;
				}
				invalidate();
			}
			
		}
		
		
		
	}
	
}
