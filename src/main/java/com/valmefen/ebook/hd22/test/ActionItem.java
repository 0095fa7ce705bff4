/*
 * Holds a title, an icon and a click listener for one popup action, exposed through getters only.
 */
package com.valmefen.ebook.hd22.test;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One entry of a popup's action list: a title, an icon and what a click does.
 */
public class ActionItem {
	private String title;
	private Drawable icon;
	private View.OnClickListener listener;

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public View.OnClickListener getListener() {
		return listener;
	}
}
