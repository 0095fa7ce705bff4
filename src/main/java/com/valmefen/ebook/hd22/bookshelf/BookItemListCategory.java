/*
 * A category header row: a bar bitmap stretched across the display, with the category name in
 * white 20 px text, bottom-aligned in the given height. It passes nulls to the base constructor,
 * so no cover, shadow or badge is loaded.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tutil;

public class BookItemListCategory extends BookItemInterface {
	int mdrawheight = 0;
	Bitmap mbmpcategory = BitmapFactory.decodeResource(getResources(), R.drawable.categories_bar);
	Rect mbmprect, mbmpdrawrect;
	
	String mcategory = null;
	

	public BookItemListCategory(Context context, String category, int height) {
		super(context, null, null);
		mcategory = category;
		
		mdrawheight = 0;
		// Heights over 40 put the 40 px bar at the bottom. For example, height 60 draws it from y
		// 20 to 60, 10 px in from each display edge.
		if(height > 40)
			mdrawheight = height-40;
		mbmprect = new Rect(0, 0, mbmpcategory.getWidth(), mbmpcategory.getHeight());
		mbmpdrawrect = new Rect(10, mdrawheight, Tutil.getDisplayWidth(getContext())-10, mdrawheight + 40);
	}
	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = new Paint();
		p.setTextSize(20);
		p.setColor(Color.WHITE);
		canvas.drawBitmap(mbmpcategory, mbmprect, mbmpdrawrect, p);
		canvas.drawText(mcategory, 30, 25 + mdrawheight, p);
	}
	
	/**
	 * This reports the bitmap's own height, not the 40 px the bar is drawn at.
	 */
	public int height() {
		return mbmpcategory.getHeight();
	}
}
