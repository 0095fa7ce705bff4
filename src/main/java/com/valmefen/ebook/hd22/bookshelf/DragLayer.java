/*
 * While a drag runs, intercepts every touch so the child cells never see it. It puts the drag
 * image into the layer on the first such touch and takes it out once the controller reports that
 * the drag has ended.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Root of the shelf's book area: while a drag runs it shows the dragged image and hands every
 * touch to the DragController.
 */
public class DragLayer extends FrameLayout {
	private DragController dragController;

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragController(DragController controller) {
		dragController = controller;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragController != null && dragController.isDragging();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragController != null && dragController.isDragging()) {
			// The image is added only when it has no parent, so repeated move events do not add it
			// twice.
			if (dragController.getDragView() != null && dragController.getDragView().getParent() == null) {
				addView(dragController.getDragView(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			boolean handled = dragController.onTouchEvent(ev);
			// Checked after the controller handles the event, because release or cancel clears the
			// drag flag there.
			if (!dragController.isDragging()) {
				removeView(dragController.getDragView());
			}
			return handled;
		}
		return super.onTouchEvent(ev);
	}
}
