package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.valmefen.ebook.hd22.bookshelf.ActBookshelf;
import com.valmefen.ebook.hd22.network.JsGetDownloadInfo;

import java.io.File;
import java.io.FilenameFilter;

public class ActEBook extends Activity {
	private static final int EVT_STOPSPLASH = 0;
	private static final int TOASTMESSAGE = 499;
	private static final long SPLASHTIME = 500;
	private static final int SAMPLEBOOKINSTALL = 501;
	private static final int ACT_SHOW_BOOKVIEWER = 3000;
	private Context mContext;

	SharedPreferences preference;
	Display display;
	int fullwidth = 0;
	boolean isPad = false;
	boolean isTab = false;

	String base_app_version = "";
	int script_version = 2;
	
	private ImageView msplash;
	FilenameFilter filefilter = new FilenameFilter() {
		@Override
		public boolean accept(File dir, String name) {
			return name.endsWith(".epub");
		}
	};
	
	boolean showsamplebook =false;
	
	private final int ID_PROGRESS_SETUP = 8011;

	// 책장 화면을 한 번만 띄우기 위한 플래그
	boolean flag = false;

	Thread mthread = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			Config1.VERSION = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		getApplicationContext();

		TelephonyManager telManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// When the telephony device id is null, such as on devices without telephony, ANDROID_ID
		// is used instead.
		if (telManager.getDeviceId() == null) {
			Config1.DEVICE_ID = android.provider.Settings.Secure.getString(
					this.getContentResolver(), Settings.Secure.ANDROID_ID);
		} else {
			Config1.DEVICE_ID = telManager.getDeviceId();
		}

		Config1.DEVICE_VERSION = android.os.Build.VERSION.RELEASE;

		final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		
		preference  = getSharedPreferences("InterparkPref", Activity.MODE_PRIVATE);
		display = getWindowManager().getDefaultDisplay();
		fullwidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		
		// Without external storage, no layout is set and no install thread starts, so only the
		// toast appears.
		if (!Tutil.isSdPresent()) {
			Toast.makeText(this, "sdcard 메모리를 장착 하십시오.", Toast.LENGTH_SHORT).show();
		} else {
			/*
			 * 책 그리고 폴더 생성
			 */
			final File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/interparkbiscuit/.nomedia/Books/");
			if (!path.isDirectory()) {
				path.mkdirs();
			}
			
			// Window features must be requested before setContentView, so these calls come before
			// the layout is chosen.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			mContext = getBaseContext();

			Tpreference tpre = new Tpreference(ActEBook.this);
	        
			setFullscreen();
			setNoTitle();
			// isPad means API level 11 or later, whatever the screen size.
			if(Build.VERSION.SDK_INT >= 11) {
				isPad = true;
			}
			
			Logger.i("splash",  "fullwidth    " + fullwidth);
			Logger.i("splash",  "isPad    " + isPad);
			Logger.i("splash",  "isTab    " + isTab);
	    	// isTab applies only to pre-11 devices whose width is at least 600 px. For example, a
	    	// 600 px wide API 10 device gets isTab, while the same device on API 11 gets isPad.
	    	if(fullwidth >= 600 && (!isPad)) {
	    		
	    		isTab = true;
	    		
	    	} else {
	    		
	    		isTab = false;
	    		
	    	}
			
	    	// A height greater than the width means portrait, which picks the tab splash or the
	    	// phone splash. Landscape picks the land splash, or the phone splash on small screens.
	    	if (display.getHeight() > display.getWidth()) {
	    		if(isTab){
	    			setContentView(R.layout.layout_splash_tab);
	    		}else {
	    		
		    		if(isPad){
		    			setContentView(R.layout.layout_splash_tab);
		    		}else {
		    			setContentView(R.layout.layout_splash);
		    		}
	    		
	    		}
	    		
	    	} else {
	    		
	    		if(isTab){
	    			setContentView(R.layout.layout_splash_land);
	    		}else {
		    		if(isPad){
		    			setContentView(R.layout.layout_splash_land);
		    		}else {
		    			setContentView(R.layout.layout_splash);
		    		}
	    		
	    		}
	    		
	    	}
	    	
			msplash = (ImageView) findViewById(R.id.splashscreen);
			
			InstallThread tt = new InstallThread();
			tt.start();
			
		}
	}

	class JsHandler extends Handler {
		JsHandler() {
		}
	}

	private Handler splashHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EVT_STOPSPLASH: {

				// The flag makes sure the bookshelf is started once, even if EVT_STOPSPLASH
				// arrives more than once.
				if (!flag) {
					doShowBookViewer();
					flag = true;
				}
				break;
			}

			}
			super.handleMessage(msg);
		}
	};
	
	
	private Handler ebookhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TOASTMESSAGE:{
				// showsamplebook tells doShowBookViewer to dismiss the install dialog.
				showsamplebook = true;
				showDialog(SAMPLEBOOKINSTALL);
				break;
			}
			}
			super.handleMessage(msg);
		}
	};


    /**
     * Engine info lives in the single row with _id 1. The engine version is stored as text and
     * parsed back with Integer.parseInt.
     */
    private void updateScriptInfo(String appVersion,int engineVersion){
        ContentValues tmepvalues = new ContentValues();
        tmepvalues.put("appVer", appVersion);
        tmepvalues.put("EngineVer",""+engineVersion);
        
        getContentResolver().update(
        		ScriptInfo.ENGINEINFO_CONTENT_URI, 
        		tmepvalues, 
        		"_id=?", 
        		new String[]{"1"});
        
    }

	private void updatePageAll(){
    	ContentValues tmepvalues = new ContentValues();
    	tmepvalues.put("PageCount",-1);
    	getContentResolver().update(BookPage_info.BOOKPAGE_INFO_CONTENT_URI, tmepvalues, null, null);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Any result from the bookshelf, whatever its request code, ends this splash activity, so
    	// backing out of the bookshelf leaves the app instead of returning here.
    	finish();
    }
    
    @Override
	protected Dialog onCreateDialog(int id) {
		
		ProgressDialog progressdlg = null;
	
		switch (id) {
		case SAMPLEBOOKINSTALL:
		{
			progressdlg = new ProgressDialog(this);
			progressdlg.setMessage("무료 증정 도서를 설치 중입니다.");
			progressdlg.setIndeterminate(true);
			progressdlg.setCancelable(false);
			
			break;
		}
		
		case ID_PROGRESS_SETUP:
		{
			progressdlg = new ProgressDialog(this);
			progressdlg.setMessage("초기화 중입니다. 기다려주십시요.");
			progressdlg.setIndeterminate(true);
			progressdlg.setCancelable(false);
			
			break;
		}
		
		}
	
		
		return progressdlg;
	}
	

	/**
	 * Runs the startup work in this order: the script version check, the engine version update,
	 * clearing epub files, removing the old samples, installing the sample, and finally the splash
	 * stop message.
	 */
	class InstallThread extends Thread {
		boolean installflag =false;
		@Override
		public void run() {

			try {
				base_app_version = ActEBook.this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			SharedPreferences.Editor editor  = preference.edit();
			// This network and database work runs on InstallThread, off the UI thread. Results
			// reach the UI only through the handlers.
			JsInfo jsinfo = getScript_versionFromServer(base_app_version);
			if (jsinfo.hasJs) {
				script_version = jsinfo.script_version;
				editor.putBoolean("HASJS", true);
				editor.putString("JSURL", jsinfo.jsurl);
				
			}	
			// The server message fields are written on every start, so a message that has been
			// removed on the server replaces the old stored one.
			editor.putString("SERVER_MESSAGE",jsinfo.message);
			editor.putString("SERVER_MESSAGE_START",jsinfo.startDay);
			editor.putString("SERVER_MESSAGE_END",jsinfo.endDay);
			editor.commit();

			/*
			 * 새버젼 처리
			 */
			try {

				Cursor cur_read = ActEBook.this.getContentResolver().query(ScriptInfo.ENGINEINFO_CONTENT_URI,
						new String[] { "appVer", "EngineVer" }, "_id=?", new String[] { "1" }, null);

				String data = null;
				cur_read.moveToFirst();
				while (!cur_read.isAfterLast()) {
					data = cur_read.getString(cur_read.getColumnIndex("EngineVer"));
					cur_read.moveToNext();
				}
				cur_read.close();
				int script_ver = Integer.parseInt(data);
				// When the script version from the server is newer than the stored EngineVer,
				// every PageCount is reset to -1. The stored version is then overwritten with the
				// current app and script versions.
				if (script_version > script_ver) {
					updatePageAll();
				}
				updateScriptInfo(base_app_version, script_version);

			} catch (SQLiteException e) {
				
			}
			
			String desdir = Tutil.getPath(mContext)+"/interparkbiscuit/.nomedia/Books/";
            File tempFile = new File(desdir);
            if(tempFile.isDirectory()){
                String[] subfiles = tempFile.list();
                for(int i=0;i<subfiles.length;i++){
                    String subfilename = subfiles[i];
                    File subFile   = new File(desdir, subfilename);
                    String[] tempList = subFile.list(filefilter);
                    if (tempList != null) {
                        for (int k = 0; k < tempList.length; k++) {
                            new File(subFile, tempList[k]).delete();
                        }
                    }
                 }
            }
			
			deleteBookByFilename("sample_122_03");
			deleteBookByFilename("sample_122_04");
			installSampleBook(installflag);
			
			
			

			Message msg = new Message();
			msg.what = EVT_STOPSPLASH;
			// Posted only after every install step on this thread has finished, so the bookshelf
			// never opens while sample books are still being written. SPLASHTIME keeps the splash
			// up for at least 500 ms after that.
			splashHandler.sendMessageDelayed(msg, SPLASHTIME);
		}
		
		private int deleteBookByFilename(String filename) {
			getContentResolver();
			int idx = -1;
			
			Cursor curdelete = getContentResolver().query(Book.BOOK_CONTENT_URI,
					new String[] {"_id"}, "FileName=?", new String[] { filename }, null);
			curdelete.moveToFirst();
			while (!curdelete.isAfterLast()) {
				idx = curdelete.getInt(0);
				// installflag is a field of the thread, so once any call finds a matching row it
				// stays true for the later calls too. If several rows match, idx keeps only the
				// last _id.
				installflag = true;
				curdelete.moveToNext();
			}
			curdelete.close();

			int delete = 0;
			// Dependent rows are removed by book index before the Book row itself. The return
			// value counts only the deleted Book rows, and it is 0 when nothing matched.
			if(installflag){
				getContentResolver().delete(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, "Book_idx=?",
						new String[] { "" + idx });
				getContentResolver().delete(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "Book_idx=?",
						new String[] { "" + idx });
				
				getContentResolver().delete(NavPoint.NAVPOINT_CONTENT_URI, "book_idx=?",
						new String[] { "" + idx });
				
				getContentResolver().delete(Nav_point.NAVPOINT_CONTENT_URI, "book_idx=?",
						new String[] { "" + idx });
				
				getContentResolver().delete(Css_info.CSS_INFO_CONTENT_URI, "Book_idx=?",
						new String[] { "" + idx });
				
				getContentResolver().delete(Chapter.CHPTERS_CONTENT_URI, "book_idx=?",
						new String[] { "" + idx });
				
				getContentResolver().delete(BookPage_info.BOOKPAGE_INFO_CONTENT_URI, "Book_idx=?",
						new String[] { "" + idx });
				
				getContentResolver().delete(BookFile_info.BOOKFILE_INFO_CONTENT_URI, "Book_idx=?",
						new String[] { "" + idx });
				
				getContentResolver().delete(Book_info.BOOK_INFO_CONTENT_URI, "ePubFileName=?",
						new String[] { filename });
				
				delete = getContentResolver().delete(Book.BOOK_CONTENT_URI, "FileName=?",
						new String[] { filename });
				
				getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI, "epub_num=?",
						new String[] {filename });
				
				getContentResolver().delete(BookImage.BOOK_IMAGE_CONTENT_URI, "Book_idx=?",
						new String[] {"" + idx });
				
			}
			return delete;
		}

		/**
		 * EngineInfo 테이블의 스크립트 버젼과 서버의 스크립트 버젼정보를 비교해 가져온다.
		 * 
		 * @param base_app_version 앱 버젼
		 */

		private JsInfo getScript_versionFromServer(String base_app_version) {

			int script_ver = 0;
			try {

				Cursor cur_read = ActEBook.this.getContentResolver().query(ScriptInfo.ENGINEINFO_CONTENT_URI,
						new String[] { "appVer", "EngineVer" }, "_id=?", new String[] { "1" }, null);

				String data = null;
				cur_read.moveToFirst();
				while (!cur_read.isAfterLast()) {
					data = cur_read.getString(cur_read.getColumnIndex("EngineVer"));
					cur_read.moveToNext();
				}
				cur_read.close();
				script_ver = Integer.parseInt(data);

			} catch (SQLiteException e) {

			}
			JsGetDownloadInfo jsDown = new JsGetDownloadInfo(base_app_version);
			jsDown.Do(ActEBook.this);

			JsInfo jsInfo = new JsInfo();

			// hasJs is set only when the server reports a strictly newer script. If the stored
			// version cannot be read, script_ver stays 0, so any positive server version counts as
			// newer.
			if (jsDown.getJsVersion() > script_ver) {
				jsInfo.hasJs = true;
				jsInfo.script_version = jsDown.getJsVersion();
				jsInfo.jsurl = jsDown.getjsUrl();

			}
			
			jsInfo.message = jsDown.getMessage();
			// The start and end days are taken only when the message has more than one non-blank
			// character. Otherwise they stay at JsInfo's defaults and are still written to
			// preferences.
			if (jsInfo.message!=null && jsInfo.message.trim().length() > 1) {
				jsInfo.startDay = jsDown.getStartday();
				jsInfo.endDay = jsDown.getEndday();
				
			}

			return jsInfo;
		}
	}
	
    public void installSampleBook(boolean installflag){
		int count = hasBook();
		// The sample book is installed when the Book table is empty, or when deleteBookByFilename
		// removed an old sample row and set installflag.
		if (count == 0 ||installflag == true) { //샘플북 이미 설치 되었을때 체크 flag가 안뜨면 설치안함
			// 무료 증정 도서가 없다면 설치한다.
			ebookhandler.sendEmptyMessage(TOASTMESSAGE);
			InstallSampleBook samplebook = new InstallSampleBook(this);
			samplebook.install(true);
		} else {
			// sample북이 있다면 설치하지 않는다.
			new File (Environment.getExternalStorageDirectory().getAbsolutePath()+"/interparkbiscuit/.nomedia/Books/"+"sample_122_03/").isDirectory();
		}
	}
	
	/**
	 * Deletes depth first: each child is emptied recursively before it is deleted, and the
	 * directory itself is deleted last. A path that is not a directory lists as null and is simply
	 * deleted.
	 */
	public void removeFiles(String mPath) {

		/* Get Directory File */
		File dir = new File(mPath);

		/* Get Child File */
		String[] children = dir.list();

		if (children != null) {
			int i;
			for (i = 0; i < children.length; i++) {
				String filename = children[i];
				File f = new File(mPath + "/" + filename);

				/* Delete Sub Folder */
				removeFiles(mPath + "/" + filename);

				/* Delete Files */
				if (f.exists())
					f.delete();
			}
		}

		/* Delete Dir */
		dir.delete();
	}
	
	/**
	 * Counts every row in the Book table, and a count of 0 triggers the sample install.
	 */
	private int hasBook() {
		Cursor cur = this.getContentResolver().query(Book.BOOK_CONTENT_URI, null, null, null, null);
		int count = cur.getCount();
		cur.close();
		return count;
	}

	private void setFullscreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	private void setNoTitle() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	private void doShowBookViewer() {
		
		if(showsamplebook){
			try{
				dismissDialog(SAMPLEBOOKINSTALL);
				showsamplebook = false;
				
			}catch(IllegalArgumentException iae){
				
			}
		}
		
		
		
		Intent question = new Intent(this, ActBookshelf.class);
		startActivityForResult(question, ACT_SHOW_BOOKVIEWER);
	}
	
	private void makeBookFolder() {
	}
	
	private void doTest() {
	}
	
}
