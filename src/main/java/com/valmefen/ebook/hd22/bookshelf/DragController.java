/*
 * Runs one drag of a shelf item at a time. startDrag snapshots the pressed view into a translucent
 * image and records the item, its source and the layer heights. DragLayer then feeds touches to
 * onTouchEvent, which moves the image and, on release, posts the drop data to the handler and
 * reports back to the source. The dragging flag is the shared state: startDrag sets it, release or
 * cancel clears it, and DragLayer reads it to route touches and to remove the image.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drags a book cell over the shelf: DragLayer hands it the touches while a drag runs, it moves a
 * copy of the cell's image with the finger, and on the drop it tells the shelf's handler where
 * the book was let go (message 100: x, y, filename, width, height, toplayerheight, folderheight,
 * currentpage), then tells the source whether the drop landed in the folder strip.
 */
public class DragController {
	public static final int DRAG_ACTION_COPY = 1;

	private final Context context;
	private final int folderWidth;
	private final int fullHeight;
	private int displayHeight;
	private View scrollView;
	private View moveTarget;
	private Handler handler;

	private boolean dragging;
	private DragSource source;
	private BookInfo dragInfo;
	private int topLayerHeight;
	private int folderLayerHeight;
	private int currentPage;
	private ImageView dragView;

	public DragController(Context context, int folderWidth, int fullHeight) {
		this.context = context;
		this.folderWidth = folderWidth;
		this.fullHeight = fullHeight;
	}

	public void setDisplayHeigh(int height) {
		displayHeight = height;
	}

	public void setScrollView(View view) {
		scrollView = view;
	}

	public void setMoveTarget(View view) {
		moveTarget = view;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void startDrag(View view, DragSource source, Object dragInfo, int action, int topLayerHeight, int folderLayerHeight,
			int rHeight, int currentPage, int position, int folderNo) {
		this.source = source;
		// The drag info must be a BookInfo; any other type fails here with a class cast.
		this.dragInfo = (BookInfo) dragInfo;
		this.topLayerHeight = topLayerHeight;
		this.folderLayerHeight = folderLayerHeight;
		this.currentPage = currentPage;
		view.setDrawingCacheEnabled(true);
		Bitmap image = view.getDrawingCache();
		dragView = new ImageView(context);
		if (image != null) {
			// A copy of the cache bitmap is shown. When the view yields no cache, the drag still
			// runs with an empty image.
			dragView.setImageBitmap(Bitmap.createBitmap(image));
		}
		dragView.setAlpha(0.7f);
		dragging = true;
	}

	boolean isDragging() {
		return dragging;
	}

	ImageView getDragView() {
		return dragView;
	}

	/** Moves the dragged image with the finger; the drop is sent on ACTION_UP. */
	boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			return false;
		}
		if (dragView != null) {
			// Centers the image on the finger: with an image 80 wide, a touch at x 200 puts its
			// left edge at 160. These are coordinates local to DragLayer, while the drop uses raw
			// screen coordinates.
			dragView.setX(ev.getX() - dragView.getWidth() / 2f);
			dragView.setY(ev.getY() - dragView.getHeight() / 2f);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			drop(ev.getRawX(), ev.getRawY());
			break;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			source.onDropCompleted(null, false);
			break;
		}
		return true;
	}

	private void drop(float x, float y) {
		dragging = false;
		if (handler != null) {
			Bundle bn = new Bundle();
			bn.putFloat("x", x);
			bn.putFloat("y", y);
			bn.putString("filename", dragInfo.filename);
			bn.putInt("width", folderWidth);
			bn.putInt("height", fullHeight);
			bn.putInt("toplayerheight", topLayerHeight);
			bn.putInt("folderheight", folderLayerHeight);
			bn.putInt("currentpage", currentPage);
			Message msg = handler.obtainMessage(100);
			msg.setData(bn);
			handler.sendMessage(msg);
		}
		// The folder strip spans from topLayerHeight to topLayerHeight plus folderLayerHeight,
		// with both ends excluded. With 100 and 200, y 150 counts as inside and y 300 does not.
		// The source is told even when no handler is set.
		source.onDropCompleted(moveTarget, y > topLayerHeight && y < topLayerHeight + folderLayerHeight);
	}
}
