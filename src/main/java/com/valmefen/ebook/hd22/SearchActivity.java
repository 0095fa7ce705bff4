/*
 * Declares constants for search types and fields for the search buttons; onCreate only calls the
 * base class, so the activity sets no layout.
 */
package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class SearchActivity  extends Activity implements View.OnTouchListener {

	//검색의 종류
	public static final int CONTEXTSEARCHINDEX = 0;
	public static final int NAVERSEARCHINDEX = 1;
	public static final int DAUMSEARCHINDEX = 2;

	/**
	 * -1 marks that no search type is chosen; the valid values are 0 to 2, as in the constants
	 * above.
	 */
	private int select_index = -1;
	
	//내용검색 버튼
	Button context_search;

	//네이버 검색 버튼
	Button naver_search;

	//Daum 검색 버튼
	Button daum_search;

	Button googleButton;
	Button naverButton;
	Button daumButton;
	Button wikiButton;
	//edittext
	EditText et;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	/**
	 * Returns false, so the touch is never consumed and the view's own handling still runs.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent  event) {		
		event.getAction();
		return false;
	}
	
}
