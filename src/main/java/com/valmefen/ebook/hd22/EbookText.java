/*
 * EditText subclass built from a Context only; notifyStateChanged ignores its arguments.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;
import android.widget.EditText;

public class EbookText extends EditText {

	public EbookText(Context context) {
		super(context);
	}

	public void notifyStateChanged(int mMode, int mState) {
	}
	
}
