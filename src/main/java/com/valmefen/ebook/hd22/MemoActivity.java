/*
 * Edits one memo handed over in the launching intent and returns it to the caller. onCreate fills
 * the text box and title from the id, memo and bookTitle extras. The save button returns RESULT_OK
 * on that same intent, carrying the id and the edited text, and the close button returns
 * RESULT_CANCELED.
 */
package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 메모 UI
 */
public class MemoActivity extends Activity implements View.OnTouchListener  {
	
	private static final String TAG = "MemoActivity";
	Intent intent;
	EditText editText;
	
	String id = "";
	String memo = "";
	String bookTitle = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memolayout);
		intent = getIntent();
		Button btn =(Button)  findViewById(R.id.button2);
		Button btnClose =(Button)  findViewById(R.id.button1);
		editText = (EditText)findViewById(R.id.editText1);
		TextView titleView = (TextView)  findViewById(R.id.titleView);
		btn.setOnTouchListener(this) ;
		btnClose.setOnTouchListener(this);
		id = intent.getStringExtra("id");
		memo = intent.getStringExtra("memo");
		bookTitle = intent.getStringExtra("bookTitle");
		
		editText.setText(memo);
		titleView.setText(bookTitle);
	}

	public boolean onTouch(View v, MotionEvent event) {
		// The action type is not checked, so the first touch event on either button, a press
		// included, finishes the activity.
		switch(	v.getId()		){
		case R.id.button1:
			cancel();
			break;

		case R.id.button2:
			saveData();
			break;
		}
		return false;
	}

	/**
	 * 저장
	 */
	private void saveData() {
		String memo = editText.getText().toString();
		Logger.i(TAG, memo);
		// The result carries back the id the activity was opened with, next to the new text.
		intent.putExtra("id", id);
		intent.putExtra("memo", memo);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	/**
	 * 취소
	 */
	private void cancel(){
		editText.setText("");
		setResult(Activity.RESULT_CANCELED, intent);
		finish();
		
	}
}
