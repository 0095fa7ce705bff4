/*
 * Draws one book thumbnail: a shadow bitmap, the cover scaled into a 110x155 box above it, and a
 * delete icon when delete mode is on. Touches go from onTouchEvent into the GestureDetector. The
 * detector calls onDown, which records the press and whether it began on the delete icon.
 * onSingleTapUp then reads those flags and calls the delete or select callback. A long press
 * passes the record's filename on, and all geometry is fixed once in the constructor.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.db.BookRecord;

/**
 * 썸네일
 *
 */
public class BookItemThumb extends BookItemInterface
							implements GestureDetector.OnGestureListener{

	GestureDetector gd = new GestureDetector(this);
	Rect mdeleterect;
	
	public BookItemThumb(Context context, BookRecord _br, int _bmobeight) {
		super(context, _br.filename, _br.bookcover);
		mr = _br;
		// Centers the 110-wide cover: if sbookcasesize_x were 800, mdrawx is 345 and the cover
		// spans x 345 to 455.
		mdrawx = Tutil.sbookcasesize_x / 2  - 55;
		// The cover's bottom edge sits 23 px above _bmobeight, since 155 + 23 is subtracted.
		mdrawy = _bmobeight - 155 - 23;

		// The delete icon starts 30 px left of the cover's right edge and 10 px above its top.
		mdelx = mdrawx + 110 - 30 ;
		mdely = mdrawy - 10;
		int biw, bih;
		// With no cover bitmap the source rect falls back to the cover box size, so mbookrect is
		// always set.
		if(mbmpbook == null){
			biw = 110;
			bih = 155;
		}else{
			biw = mbmpbook.getWidth();
			bih = mbmpbook.getHeight();
		}
		
		mbookrect = new Rect(0, 0, biw, bih);
		// Whatever the bitmap's real size, drawBitmap scales it into this fixed 110x155
		// destination.
		mdestrect = new Rect(mdrawx, mdrawy, mdrawx + 110, mdrawy + 155);
		if(mbmpbg == null){
			Logger.i("hoyoung", "mbmpbg is null");
			mbmpbg = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.books_shadow);
		}
		mbgrect = new Rect(0, 0, mbmpbg.getWidth(), mbmpbg.getHeight());
		// The shadow is 15 px wider on each side than the cover (140 wide) and the same height.
		mbgdestrect = new Rect(mdrawx - 15, mdrawy, mdrawx + 110 + 15, mdrawy + 155);
		
		
	}

	@Override
    protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		Paint p = new Paint();
		// The shadow is drawn first so the cover and icon paint over it.
		canvas.drawBitmap(mbmpbg, mbgrect, mbgdestrect, p);
		if(mbmpbook != null)
			canvas.drawBitmap(mbmpbook, mbookrect, mdestrect, p);
		if(mbdelete && mbmpdelete != null){
			canvas.drawBitmap(mbmpdelete, mdelx, mdely, p);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		boolean ret = false;
		Logger.i("11111", "onTouchEvent...me.getX()  " + me.getX() + "  me.getY() " +  me.getY());
		{
			// Only ACTION_DOWN is consumed, so later events of the gesture are delivered here;
			// each event is passed to gd.
			gd.onTouchEvent(me);
			switch(me.getAction()){
			case MotionEvent.ACTION_DOWN:
				// Returning true only here claims the gesture.
				ret = true;
				break;
			case MotionEvent.ACTION_OUTSIDE:
				Toast.makeText(getContext(), "aa", Toast.LENGTH_SHORT).show(); 
				break;
			}
		}
		return ret;
	}

	@Override
	public boolean onDown(MotionEvent me) {
		int mx = (int)me.getX();
		int my = (int)me.getY();
		
		mbmousedown = true;
		// Strict comparisons leave a tap exactly on the icon's border outside it.
		if(mbdelete &&
			mx > mdelx && mx < mdelx + mbmpdelete.getWidth() &&
			my > mdely && my < mdely + mbmpdelete.getHeight())
		{
			mbdeldown = true;
		}
		// Any tap that starts here is marked pressed, even outside the icon, so onSingleTapUp can
		// fall through to select.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent me) {
		super.onLongPress(mr.filename);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent me) {
		boolean ret = false;
		int mx = (int)me.getX();
		int my = (int)me.getY();
		// Delete needs the press to start on the icon and the release to land on it too; a press
		// that started on the icon and is released elsewhere selects the book instead.
		if(mbdeldown && mbdelete &&
				mx > mdelx && mx < mdelx + mbmpdelete.getWidth() &&
				my > mdely && my < mdely + mbmpdelete.getHeight() && 
				mbdelete)
		{
			mbmousedown = false;
			mbdeldown = false;
			super.onDelete(mr.filename, mr.title);
			// True is returned only for delete; select returns false after both flags are cleared.
			ret = true;
		}else if(mbmousedown)
		{
			mbmousedown = false;
			mbdeldown = false;
			super.onSelect(mr.filename);
		}
		
		return ret;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}


}
