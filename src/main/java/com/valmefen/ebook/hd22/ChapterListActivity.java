/*
 * Activity that only runs the base onCreate; it sets no layout, and loadChapterList has an empty
 * body.
 */
package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.os.Bundle;

public class ChapterListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void loadChapterList() {
	}

}
