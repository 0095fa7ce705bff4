/*
 * Builds a title-less dialog from the notice layout, requesting no title before setting the
 * content, as the window requires.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.valmefen.ebook.hd22.R;

/**
 * The first-launch notice of the shelf; the shelf wires its BTN1.
 */
public class NotiDialog extends Dialog {

	public NotiDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notidialog);
	}
}
