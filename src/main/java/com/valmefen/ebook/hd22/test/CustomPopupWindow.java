/*
 * Wraps a PopupWindow around an anchor view for subclasses. A subclass supplies content with
 * setContentView, calls preShow() and then shows the window itself. It also implements
 * outSideTouch() for the case where an outside touch dismisses the popup.
 */
package com.valmefen.ebook.hd22.test;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: a PopupWindow tied to an anchor view and a position (mx, my). A
 * touch outside the popup dismisses it and calls outSideTouch().
 */
public abstract class CustomPopupWindow {
	protected final View anchor;
	protected final PopupWindow window;
	protected final WindowManager windowManager;
	protected float mx;
	protected float my;
	protected int type;
	private View root;

	public CustomPopupWindow(View anchor, float x, float y) {
		this(anchor, x, y, 0);
	}

	public CustomPopupWindow(View anchor, float x, float y, int type) {
		this.anchor = anchor;
		this.mx = x;
		this.my = y;
		this.type = type;
		window = new PopupWindow(anchor.getContext());
		window.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_OUTSIDE reaches the interceptor because preShow() makes the window
				// outside-touchable. The event is consumed after the popup closes.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					window.dismiss();
					outSideTouch();
					return true;
				}
				return false;
			}
		});
		windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
	}

	/** Sets the window up before it is shown: content, size, outside touches. */
	protected void preShow() {
		if (root == null) {
			// Fails fast, so a subclass that forgot its content gets an error before the window is
			// shown.
			throw new IllegalStateException("setContentView was not called");
		}
		window.setBackgroundDrawable(new ColorDrawable(0));
		// Width and height go back to wrap content on every show, so a subclass that wants a fixed
		// width must set it after this call.
		window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setTouchable(true);
		// Not focusable, so the activity behind keeps focus and key events while the popup is
		// open.
		window.setFocusable(false);
		window.setOutsideTouchable(true);
		window.setContentView(root);
	}

	public void setContentView(View root) {
		this.root = root;
		window.setContentView(root);
	}

	public void dismiss() {
		window.dismiss();
	}

	/** Called when a touch outside the popup has dismissed it. */
	public abstract void outSideTouch();
}
