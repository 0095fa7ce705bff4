/*
 * A grid view that paints a shelf background behind its children. The frame bitmap is decoded once
 * at construction. On every draw it is scaled to the width set through setWidth (100 by default)
 * and a fixed 100-pixel height. It is then tiled down the view, starting at the first child's top
 * (0 with no children), before the children are drawn over it.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.GridView;

import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;

public class BookGridView extends GridView{
	Bitmap background;
	int width = 100;
	public BookGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_frame);

	}

	protected void dispatchDraw(Canvas canvas) {
		int count = getChildCount();
		int top = count > 0 ? getChildAt(0).getTop() : 0;
        int bottom = count > 0 ? getChildAt(0).getBottom() : 0;
		int i = background.getWidth()/10*4+10;
		int childheight = 100;
		Logger.i("shelfdev", "width" + width);
		Logger.i("shelfdev", "childheight" + childheight);
		// This uses the field width: the local width declared below only takes effect after this
		// line.
		Bitmap iconBitmap = Bitmap.createScaledBitmap(background,width, childheight, true);
		int width = getWidth();
		int drawheight = getHeight();
		// Tile the shelf background from the first row down to the bottom of the view
		for(int y=top;y<drawheight;y+=childheight){
			canvas.drawBitmap(iconBitmap, 0, y, null);
		}
		super.dispatchDraw(canvas);
	}
	
	public void setWidth(int w){
		width = w;
	}
}
