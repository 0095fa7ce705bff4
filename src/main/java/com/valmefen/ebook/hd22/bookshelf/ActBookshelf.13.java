package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.Tpreference;

/**
 * Bookshelf screen: a book grid built from cursor c, with folder selection, delete mode, a search
 * box and login result handling.
 */
public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener,
															 AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,View.OnKeyListener,DragSource{
	LinearLayout LinearLayoutSearchView;
	Cursor c;
	Button close_btn;
	Button complete;
	Button delete_btn;
	ImageView im3;
	private BookAdapter mBookAdapter;
	public GridView mGrid;
	EMessageType meMsgType;
	EditText medtbooksearch;
	String merrormsg;
	InputMethodManager mgr;
	Button open_btn;
	RelativeLayout rl;
	ImageView searchButton;
	ImageView settingButton;
	LinearLayout switchlayout;
	Tpreference tf;

	SharedPreferences preference;

	BookFloor mbookfloor = null;
	DialogLogin mdialog = null;
	
	private View createFolder;
	
	boolean deletVisible = false;
	int list_number = 0;

	int ACT_SHOW_SETTING;
	boolean changeFlag;
	int screenbook_num;
	boolean FlagClosebtn;
	int longnumber;
	boolean isListbtn;
	boolean folderdel;
	int gridcolumn_num;
	int numflag;
	boolean searchstatus;
	boolean deleteStatus;
	AsyncHandler mAsyncHandler;
	final Runnable AsyncProcess;
	boolean isPad;
	private String mtid;

	public enum EMessageType {
		eMsg_LoginSuccess, eMsg_LoginFailed, eMsg_AlreadyQuit, eMsg_Expired
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			 if(isPad){
				 isport = false;
				 // Landscape: 7 columns by 4 rows gives 28 books per screen on a pad. On other
				 // devices, 6 columns by 3 rows gives 18.
				 gridcolumn_num=7;
				 screenbook_num = 28;
				 // list_number is set only on a pad, so other devices keep their earlier value.
				 list_number = 9;
			 }else{
				 isport = false;
				 gridcolumn_num=6;
				 screenbook_num = 18;
			 }

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if(isPad){
				 isport = true;
				 // Portrait: 5 columns by 5 rows gives 25 books per screen on a pad. On other
				 // devices, 3 columns by 4 rows gives 12.
				 gridcolumn_num=5;
				 Logger.i("hwanju","ORIENTATION_PORTRAIT pad");
				 screenbook_num = 25;
				 list_number = 15;
			 }else{
				 Logger.i("hwanju","ORIENTATION_PORTRAIT pad not");
				 isport = true;
					gridcolumn_num=3;
					 
					 screenbook_num = 12;
			 }

		}
		changeFlag = true;
		// The adapter is rebuilt for the new page size, and the column count is reapplied so the
		// grid matches the new orientation.
		mBookAdapter = new BookAdapter(getBaseContext(),c,screenbook_num);
		mGrid.setNumColumns(gridcolumn_num);
		Logger.i("hwanju","mBookAdapter.getCount();     "+ mBookAdapter.getCount());
		mGrid.setAdapter(mBookAdapter);
		mBookAdapter.notifyDataSetChanged();
		// UI state is written to preferences before onInit() so that it survives
		// re-initialization. The search word is stored only when it is non-empty, so an older
		// saved word is kept when the box is empty.
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt("selectnumber", numflag);
		editor.putInt("deletenumber", longnumber);
		editor.putBoolean("deletstatus", folderdel);
		String word = medtbooksearch.getText().toString();
		if(word.length()>0){
			editor.putString("search", word);
		}
		editor.commit();
		// onInit() runs before the button visibility below is restored, so these calls override
		// whatever it sets.
		onInit();
		if (isListbtn) {
			isList();
		}
		if (FlagClosebtn) {
			open_btn.setVisibility(View.GONE);
			close_btn.setVisibility(View.VISIBLE);
			switchlayout.setVisibility(View.VISIBLE);
		} else {
			open_btn.setVisibility(View.VISIBLE);
			close_btn.setVisibility(View.GONE);
			switchlayout.setVisibility(View.GONE);
		}
		if (deleteStatus) { 
			
			Logger.i("hwanju","  !deletVisible  ");
			delete_btn.setVisibility(View.GONE);
			complete.setVisibility(View.VISIBLE);
			selectFolder(numflag);
				deletVisible = true;
		} else if (!deleteStatus) {
					if (im3 != null) {
						im3.setVisibility(View.GONE);
					}
				settingButton.setVisibility(View.VISIBLE);
				searchButton.setVisibility(View.VISIBLE);
				delete_btn.setVisibility(View.VISIBLE);
				complete.setVisibility(View.GONE);
		Logger.i("hwanju","numflag   "+ numflag);
		selectFolder(numflag);
		}
		// restore the search box state
		if (searchstatus) {
			close_btn.setVisibility(View.GONE);
			open_btn.setVisibility(View.GONE);
			rl.setVisibility(View.GONE);
			delete_btn.setVisibility(View.GONE);
			LinearLayoutSearchView.setVisibility(View.VISIBLE);
			switchlayout.setVisibility(View.GONE);
			mAsyncHandler.sendEmptyMessage(1009);
			mgr.showSoftInput(medtbooksearch, InputMethodManager.SHOW_IMPLICIT);
		}
		
	}
	
	/*************************************************************************
	 * 
	 * Activity 관련
	 * 
	 ************************************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.i("hwanju","onActivityResult   ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~`  requestCode   "+ requestCode+"  Tutil.ACT_LOGIN  4104");
		super.onActivityResult(requestCode, resultCode, data);
		// Request 4104 is the login/quit activity. An id from the returned intent is stored even
		// when the result is neither success nor failure.
		if (4104 == requestCode) 
		{ // login / quit cb
			if (data != null) {
				mtid = data.getExtras().getString("id");
			}

			if (resultCode == 3020) {
				meMsgType = EMessageType.eMsg_LoginSuccess;
				if (mdialog != null) {
					mdialog.setCertified(mtid);
				}
				showDialog(8000);
			} else if (resultCode == 3021) {
				Logger.i("hwanju","EVT_CERT_FAILED");
				if (data != null) {
					Bundle b = data.getExtras();
					merrormsg = null;
					if (b != null) {
						merrormsg = b.getString("errmsg");
					}
				}
				meMsgType = EMessageType.eMsg_LoginFailed;
				// With no error message the dialog gets the generic certify error. Otherwise the
				// server message is shown.
				if (mdialog != null && merrormsg == null) {
					mdialog.setErrorCertified(mtid, "");
				} else if (mdialog != null && merrormsg != null) {
					mdialog.setError(merrormsg);
				}
				showDialog(8000);
			}
		} 
		else 
		{ 
			if (requestCode == ACT_SHOW_SETTING) {
				// 설정 화면에서 돌아오면 다시 초기화
				Logger.i("hwanju","ACT_SHOW_SETTING");
				refreshDb();
				createFolder();
				initScreenDesign();
			}
			// Every non-login result closes the search box, including results from the settings
			// screen.
			doHideSearchBox();

			if(mbookfloor==null)				//로딩 스레드가 동작하지 않을 때만
			{
				// Result 4107 starts the delayed async process only when no loading thread exists.
				if( 4107 == resultCode)
				{
					showDialog(8007);
					mAsyncHandler.postDelayed(AsyncProcess, 1000);
	
				}				
			}

		}
	}

	int f;

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Logger.i("hwanju","onRestoreInstanceState");
		 f = savedInstanceState.getInt("delete_status", 0);

		Logger.i("hwanju","f1111111111111111111111     "+f);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.i("hwanju",
		"onSaveInstanceStateonSaveInstanceStateonSaveInstanceStateonSaveInstanceStateonSaveInstanceState");
		// This always saves 1, so any restore after a save reads delete_status as 1. The value 0
		// appears only when the key is absent.
		outState.putInt("delete_status", 1);
		super.onSaveInstanceState(outState);
	}

	boolean isport;
	@Override
	protected void onResume() {
		Logger.i("hwanju","onResume!!!!!!!!!!!!!!!");
		super.onResume();
	
	}
	@Override
	protected void onStop() {
		super.onStop();
		// The preferences wrapper is saved on every stop, so its changes persist even if the
		// process is killed afterwards.
		tf.save();
	}

}
