/*
 * A FrameLayout that paints a shelf bitmap along its bottom edge; setShelf must run before the
 * first draw, since onDraw reads the bitmap's height.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

 class OwnerFrameLayout extends FrameLayout {
    Bitmap mbmpshelf;
    public OwnerFrameLayout(Context context) {
        super(context);
    }
    @Override
    public void onDraw(Canvas c){

        Paint p = new Paint();
        // Holds the view's height; the bitmap's top is height minus bitmap height, e.g. 800 - 120
        // = 680.
        int w = this.getHeight();
        int h = mbmpshelf.getHeight();
        // draw the shelf aligned to the bottom edge
        c.drawBitmap(mbmpshelf, 0.0f, w-h, p);
    }
    public void setShelf(Drawable drw){
        // The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
        mbmpshelf = ((BitmapDrawable)drw).getBitmap();
    }
}
