/*
 * Launch activity that shows a splash screen, prepares local state on a worker thread, then opens
 * the bookshelf. onCreate stores the app version, device id and OS release in Config1, creates the
 * books folder on external storage, picks a splash layout and starts InstallThread. The thread
 * compares the script version reported by the server with the one stored in the provider's engine
 * row, saves server data to preferences, deletes .epub files in the book subfolders and installs a
 * sample book if the Book table is empty. It then posts a delayed message, and splashHandler
 * starts ActBookshelf on the main thread.
 */
package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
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
import android.os.StrictMode;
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

public class ActEBookTo extends Activity {

	/**
	 * Request code for the bookshelf launch; onActivityResult does not check it and finishes on
	 * any result.
	 */
	private static final int ACT_SHOW_BOOKVIEWER = 3000;
	private static final int SAMPLEBOOKINSTALL = 5001;
	/**
	 * Delay in milliseconds between the end of InstallThread's work and the bookshelf launch.
	 */
	private static final long SPLASHTIME = 500;
	private static final int EVT_STOPSPLASH = 0;
	private static final int TOASTMESSAGE = 499;
	Display display;

	private Context mContext;
	private ImageView msplash;
	SharedPreferences preference;
	int fullwidth = 0;
	boolean isPad = false;
	boolean isTab = false;
	String base_app_version = "";
	int script_version = 2;

    /**
     * Accepts names ending in ".epub"; the match is case-sensitive, so ".EPUB" files are kept.
     */
    FilenameFilter filefilter = new FilenameFilter() { 
        public boolean accept(File dir, String name) { 
            return name.endsWith(".epub"); 
        } 
    };
	boolean showsamplebook = false;
	private final int ID_PROGRESS_SETUP = 8011;

	/**
	 * Set once the bookshelf has been launched, so a second EVT_STOPSPLASH message does nothing.
	 */
	boolean flag = false;

	/**
	 * Handlers created in field initializers bind to the thread that builds the activity, the main
	 * thread, so messages sent from InstallThread run where dialogs and activity starts are
	 * allowed.
	 */
	private Handler splashHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case EVT_STOPSPLASH:

				if (!flag) {
					doShowBookViewer();
					flag = true;
				}

				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * InstallThread sends TOASTMESSAGE before a sample install; showsamplebook tells
	 * doShowBookViewer to dismiss the progress dialog opened here.
	 */
	private Handler ebookhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TOASTMESSAGE:
				showsamplebook = true;
				showDialog(SAMPLEBOOKINSTALL);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
		    Config1.VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}

		getApplicationContext();

		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// When telephony gives no device id, the Settings.Secure ANDROID_ID value is used instead.
		if( telManager.getDeviceId() == null ) {
			Config1.DEVICE_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		} else {
			Config1.DEVICE_ID = telManager.getDeviceId();
		}

		Config1.DEVICE_VERSION = android.os.Build.VERSION.RELEASE;
		
		IntentFilter i = new IntentFilter(Intent.ACTION_SCREEN_OFF);

		
		preference = getSharedPreferences("InterparkPref", 0);
		
		// On these two models, ISPRELOAD is set in the shared preferences and the ActEBook
		// component of this package is disabled.
		if (Build.MODEL.equals("LG-LU8300") || Build.MODEL.equals("SHV-E140L")) { 			
			//안좋은 단말에 미리 넣어놓은 경우에 대한 단말분기
			SharedPreferences.Editor editor = preference.edit();
			editor.putBoolean("ISPRELOAD", true);
			editor.commit();
		
		    final ComponentName componentToDisable = new ComponentName("com.valmefen.ebook.hd22", "com.valmefen.ebook.hd22.ActEBook");
		    (getPackageManager()).setComponentEnabledSetting(componentToDisable, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		      
		} 

		
		// permitAll removes the StrictMode thread checks, but only for the thread that calls it
		// here.
		if (Build.VERSION.SDK_INT >= 11) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		display = getWindowManager().getDefaultDisplay();

		fullwidth = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();


		// All the setup below depends on external storage; without it only a toast is shown and no
		// worker thread starts.
		if( Tutil.isSdPresent() ) {
			
			File path = new File(
					Environment.getExternalStorageDirectory().getAbsolutePath()
							+ "/interparkbiscuit/.nomedia/Books/");

			if( !path.isDirectory() ){
				path.mkdirs();
			}

			// Window features must be requested before setContentView, which is why setFullscreen
			// and setNoTitle run first.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			mContext = this.getBaseContext();
			
			new Tpreference(this);
			setFullscreen();
			setNoTitle();

			
			//isPad check
	        if(android.os.Build.VERSION.SDK_INT >= 11 ) {
				isPad = true;
			}
			Logger.i("devtag" , "fullwidth    " + fullwidth );
			Logger.i("devtag" , "isPad    " + isPad );
			Logger.i("devtag" , "isTab    " + isTab );
			
			// Example: width 800 on API 10 gives isTab true; on API 11 or later isPad is true and
			// isTab false, but both paths choose the tablet layouts.
			if (fullwidth < 600 || isPad) {
				isTab = false;
			} else {
				isTab = true;
			}
			
			

			// Portrait means height greater than width; only phones, where isTab and isPad are
			// both false, use layout_splash in either orientation.
			if (display.getHeight() > display.getWidth() )
			{
				if( isTab ) {
					setContentView(R.layout.layout_splash_tab);
				}else if( isPad ) {
					setContentView(R.layout.layout_splash_tab);
				}else {
					setContentView(R.layout.layout_splash);
				}
			}
			else
			{
				if( isTab ) {
					setContentView(R.layout.layout_splash_land);
				}else if( isPad ) {
					setContentView(R.layout.layout_splash_land);
				}else {
					setContentView(R.layout.layout_splash);
				}
			}	
			
			msplash = (ImageView)findViewById(R.id.splashscreen);
			
			// The network, provider and file work runs on this thread; it ends by posting
			// EVT_STOPSPLASH.
			InstallThread it = new InstallThread();
			it.start();

		} else {
			//sdcard 
			Toast.makeText(this, "sdcard 메모리를 장착 하십시오.", 0).show();
		}

	}


	Thread mthread = null;
	class InstallThread extends Thread {
		/**
		 * Steps run in order: server check and preference save, engine-row comparison and update,
		 * .epub cleanup, sample install, then the delayed splash message.
		 */
		public void run() {
			
			try {
				base_app_version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			SharedPreferences.Editor editor = preference.edit();

			// hasJs is set only when the server's version is newer than the stored one; otherwise
			// script_version keeps its field value.
			JsInfo jsinfo = getScript_versionFromServer(base_app_version);

			if(jsinfo.hasJs){
				script_version = jsinfo.script_version;
				editor.putBoolean("HASJS", true);
				editor.putString("JSURL", jsinfo.jsurl);
			}
			
			editor.putString("SERVER_MESSAGE", jsinfo.message);
			editor.putString("SERVER_MESSAGE_START", jsinfo.startDay);
			editor.putString("SERVER_MESSAGE_END", jsinfo.endDay);
			
			editor.commit();
			
			
			// Example: stored EngineVer "1" and script_version 2 give 2 > 1, so every page count
			// is reset before the row is rewritten with 2.
			int script_ver = 0;
			
			try {
				String data = null;
				Cursor cur_read = getContentResolver().query(
						ScriptInfo.ENGINEINFO_CONTENT_URI,
						new String[] { "appVer", "EngineVer" },
						"_id=?", new String[] { "1" }, null);

				cur_read.moveToFirst();
				while (!cur_read.isAfterLast()) {
					data = cur_read.getString(cur_read
							.getColumnIndex("EngineVer"));
					cur_read.moveToNext();
				}
				cur_read.close();
				script_ver = Integer.parseInt(data);
				
				if( script_version > script_ver )
					updatePageAll();
				
				// Writes whatever script_version holds now, whether it came from the server or is
				// the field default.
				updateScriptInfo(base_app_version, script_version);

			} catch (SQLiteException e) {

			}

			// Only files inside the subfolders are checked; list returns null for plain files, and
			// those are skipped.
			String desdir = Tutil.getPath(mContext)
					+ "/interparkbiscuit/.nomedia/Books/";

	        File tempFile = new File(desdir);
	        if(tempFile.isDirectory()){
	        	String [] subfiles = tempFile.list(); 
				                                   
	        	for (int i= 0;i<subfiles.length;i++) 
				{         
				      String subfilename=subfiles[i];
				      File subFile = new File(desdir, subfilename);
				      
				      String [] tempList = subFile.list(filefilter);
				      if(tempList != null){
						  for (int k= 0;k<tempList.length;k++) 
						  {
				    	 	new File(subFile, tempList[k]).delete();
						  }
				      }
				}
	        }

			installSampleBook();


			// The bookshelf opens SPLASHTIME ms after this, on the main thread through
			// splashHandler.
			Message msg = new Message();
			msg.what = EVT_STOPSPLASH;
			splashHandler.sendMessageDelayed(msg, SPLASHTIME);

		}

		/**
		 * Reads EngineVer from engine row "1"; if several rows match, the last one wins, and it
		 * stays 0 after an SQLiteException. The server call then runs synchronously on this
		 * thread.
		 */
		private JsInfo getScript_versionFromServer( String base_app_version){
			
			int script_ver = 0;

			try {
				String data = null;

				Cursor cur_read = getContentResolver().query(
						ScriptInfo.ENGINEINFO_CONTENT_URI,
						new String[] { "appVer", "EngineVer" },
						"_id=?", new String[] { "1" }, null);

				cur_read.moveToFirst();
				while (!cur_read.isAfterLast()) {
					data = cur_read.getString(cur_read
							.getColumnIndex("EngineVer"));
					cur_read.moveToNext();
				}
				cur_read.close();
				script_ver = Integer.parseInt(data);

			} catch (SQLiteException e) {

			}
	        
			JsGetDownloadInfo jsDown = new JsGetDownloadInfo( base_app_version );
			jsDown.Do(ActEBookTo.this);
			
			JsInfo jsInfo = new JsInfo();
			
			if( jsDown.getJsVersion() > script_ver) {
				jsInfo.hasJs = true;
				jsInfo.script_version = jsDown.getJsVersion();
				jsInfo.jsurl = jsDown.getjsUrl();
			}
			jsInfo.message = jsDown.getMessage();
			
			// Start and end days are copied only when the trimmed message has at least two
			// characters; otherwise they stay at JsInfo's defaults.
			if( jsInfo.message != null &&
					jsInfo.message.trim().length() > 1)
			{
				jsInfo.startDay = jsDown.getStartday();
				jsInfo.endDay = jsDown.getEndday();
			}
				
			return jsInfo;
		}
	}
	
	class JsHandler extends Handler{
    }	
	
	/**
	 * Updates only provider row "_id=1", storing the engine version as a string.
	 */
	private void updateScriptInfo(String base_app_version , int script_version ) {
		
		ContentValues tmepvalues = new ContentValues();
		
		tmepvalues.put("appVer", base_app_version);
		tmepvalues.put("EngineVer", script_version + "");
		
		getContentResolver().update( ScriptInfo.ENGINEINFO_CONTENT_URI, tmepvalues, "_id=?", new String[]{"1"});
	
	}
	
	/**
	 * Runs on InstallThread: with an empty Book table it asks the main thread to show the install
	 * dialog, then installs synchronously.
	 */
	public void installSampleBook() {
		int count = hasBook();

		if( count == 0 ) {
			ebookhandler.sendEmptyMessage(TOASTMESSAGE);
			InstallSampleBook sb = new InstallSampleBook(this);
			sb.install( true );

		} else {

			File tempFile = new File(Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/interparkbiscuit/.nomedia/Books/"
					+ "sample_122_03/");
			tempFile.isDirectory();
		}
	}
	
	/**
	 * A null selection sets PageCount to -1 on every BookPage_info row.
	 */
	private void updatePageAll() {

		ContentValues tmepvalues = new ContentValues();
		
		tmepvalues.put("PageCount", -1);
		
		getContentResolver().update(BookPage_info.BOOKPAGE_INFO_CONTENT_URI,
				tmepvalues, null, null);
		
	}

	
	 @Override 
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		finish(); } 
	  
	
	@Override
    protected Dialog onCreateDialog(int id) {
		ProgressDialog progressdlg = null;
		
		switch( id ) {
		case ID_PROGRESS_SETUP:      
			progressdlg = new ProgressDialog(this);
			progressdlg.setMessage("초기화 중입니다. 기다려주십시요.");
			progressdlg.setIndeterminate(true);
			progressdlg.setCancelable(false);
           
			break;
		case SAMPLEBOOKINSTALL:
			progressdlg = new ProgressDialog(this);
			progressdlg.setMessage("무료 증정 도서를 설치 중입니다.");
			progressdlg.setIndeterminate(true);
			progressdlg.setCancelable(false);
			break;
		}

        return progressdlg;
    }
	
    /**
     * Depth-first delete: each child is cleared before it is removed, and a plain file path is
     * deleted by the final dir.delete call. Example: "a" holding "b" removes "a/b", then "a".
     */
    public void removeFiles(String mPath) 
    { 
		File dir = new File(mPath); 
		String children [] = dir.list(); 
		if (children != null) { 
			for(int i = 0; i < children.length; i++){ 
				// Get filename of file or directory
				String filename = children[i]; 
				File f = new File( mPath + "/" + filename);
				removeFiles(mPath + "/" + filename );
				
				if(f.exists())
					f.delete(); 
				
			} 
		} 
		// The directory is now empty so delete it 
		dir.delete(); 
    }
    
	/**
	 * Counts every Book row through the provider; the returned cursor is assumed non-null.
	 */
	private int hasBook() {
		int count = 0;

		Cursor cur = getContentResolver().query(Book.BOOK_CONTENT_URI, null,
				null, null, null);

		count = cur.getCount();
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

	/**
	 * Runs on the main thread from splashHandler; the install dialog is dismissed only if
	 * ebookhandler showed it.
	 */
	private void doShowBookViewer() {
		
		if( showsamplebook ) {
			dismissDialog(SAMPLEBOOKINSTALL);
			showsamplebook = false;
		}

		Intent question = new Intent(ActEBookTo.this, ActBookshelf.class);
		startActivityForResult(question, ACT_SHOW_BOOKVIEWER);

	}

	private void makeBookFolder() {

	}



	private void doTest() {

	}


	}
