/*
 * A list row for one book record. The cover sits at the left over its shadow, bottom-aligned in
 * the given row height. Title, creator, publisher and buy type are drawn as text to its right, and
 * a delete badge can overlay the cover. Touch handling turns a tap on the badge into a delete and
 * any other short tap into a select.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.db.BookRecord;

public class BookItemList extends BookItemInterface {
	private int msavedX, msavedY;
	int mdrawheight = 0;
	public BookItemList(Context context, BookRecord r, int height) {
		super(context, r.filename, r.bookcover);
		this.mr = r;
		mdrawx = 33;
		// Rows taller than 195 px push the content down by the excess. For example, height 250
		// gives mdrawheight 55, so the cover spans y 75 to 230; at 195 or less the offset is 0.
		if(height > 195)
			mdrawheight = height - 195;
		mdrawy = 20;
		// The badge sits 30 px in from the cover's right edge (x 113) and 10 px above the cover's
		// top.
		mdelx = mdrawx + 110 - 30;
		mdely = mdrawy + mdrawheight - 10;

		int bx, by;
		if(mbmpbook == null){
			bx = 110; by= 155;
		} else {
			bx = mbmpbook.getWidth();
			by = mbmpbook.getHeight();
		}
		mbookrect = new Rect(0, 0, bx, by);
		mdestrect = new Rect(mdrawx, mdrawy + mdrawheight, mdrawx + 110, mdrawy + 155 + mdrawheight);	
		mbgrect = new Rect(0, 0, mbmpbg.getWidth(), mbmpbg.getHeight());
		mbgdestrect = new Rect(mdrawx - 15, mdrawy + mdrawheight, mdrawx + 110 + 15, mdrawy + 155 + mdrawheight); 

	}
	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		if(mbmpbg != null) {
			canvas.drawBitmap(mbmpbg, mbgrect, mbgdestrect, p);
		}
		if(mbmpbook != null) {
			canvas.drawBitmap(mbmpbook, mbookrect, mdestrect, p);
		}
		if(mbdelete) {
			if(mbmpdelete != null) {
				canvas.drawBitmap(mbmpdelete, mdelx, mdely, p);
			}
		}
		
		p.setTextSize(18);
		p.setColor(Color.BLACK);
		int dy = 40;
		// Title and buy type go through Tutil.getMeasureString with 18 px text and the display
		// width less 175 or 180 px.
		String title = Tutil.getMeasureString(mr.title, 18, Tutil.getDisplayWidth(getContext()) - 110 - 50 - 15);
		String type = "["+ Tutil.getMeasureString(mr.buytype, 18, Tutil.getDisplayWidth(getContext()) - 110 - 50 - 20) + "]";
		String creator = mr.creator;
		if(creator == null || "null".equals(creator))
			creator = " ";
		String publisher = mr.publisher;
		if(publisher == null || "null".equals(publisher))
			publisher = " ";
		// Title drawn twice, one pixel apart, for a bold look
		canvas.drawText(title, 160, dy + mdrawheight, p);
		canvas.drawText(title, 161, dy + mdrawheight, p);

		dy += 25;
		canvas.drawText(creator, 160, 65 + mdrawheight, p);
		dy += 25;
		canvas.drawText(publisher, 160, 90 + mdrawheight, p);
		dy += 25;
		canvas.drawText(type, 160, 115 + mdrawheight, p);
		int xpos = 160;
		// Only for the 대여 buy type, the due date follows the bracketed type, 10 px past its
		// measured width.
		if("대여".equals(mr.buytype)){
			int nw = (int) p.measureText(type);
			xpos = xpos + nw + 10;
			canvas.drawText(mr.duedate, xpos, 115+mdrawheight, p);
		}
	}
	

	/**
	 * A delete needs both down and up inside the badge while delete mode is on. Otherwise, an up
	 * within 50 px of the down point on both axes selects: for example, down at (100,100) and up
	 * at (140,130). The method always returns true, so the row keeps the whole gesture.
	 */
	public boolean onTouchEvent(MotionEvent me) {
		int x = (int)me.getX();
		int y = (int)me.getY();
		switch(me.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mbmousedown = true;	
			if(mbdelete && x > mdelx && x < mdelx + mbmpdelete.getWidth() && y > mdely && y < mdely + mbmpdelete.getHeight()) {
				mbdeldown = true;
			}
			msavedX = x;
			msavedY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			if(mbdeldown && mbdelete && x > mdelx && x < mdelx + mbmpdelete.getWidth() && y > mdely && y < mdely + mbmpdelete.getHeight() && mbdelete) {
				mbmousedown = false;
				mbdeldown = false;
				super.onDelete(mr.filename, mr.title);
				break;
			} 
			if(mbmousedown) {
				mbmousedown = false;
				mbdeldown = false;
				if(Math.abs(msavedX - x) < 50 && Math.abs(msavedY - y) < 50) {
					super.onSelect(mr.filename);
				}
			}
			break;
		}
		return true;
	}

}
