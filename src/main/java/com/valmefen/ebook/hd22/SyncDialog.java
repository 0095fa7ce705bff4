/*
 * Builds a title-less dialog from the sync layout; the caller finds and wires its buttons.
 */
package com.valmefen.ebook.hd22;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Asks whether to go to the reading position saved on another device: BTN2 goes there, BTN1
 * stays where the reader is (the reader wires both).
 */
public class SyncDialog extends Dialog {

	public SyncDialog(Context context) {
		super(context);
		// The no-title feature must be requested before any content is set, or the window refuses
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syncdialog);
	}
}
