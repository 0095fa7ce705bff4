/*
 * Activity whose creation only calls the superclass onCreate and sets no layout or state.
 */
package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.os.Bundle;

public class InitBookActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
	}
}
