/*
 * Shows a store web site in a WebView and turns taps on its book-download links into file
 * downloads. The start page comes from the "biscuittype" extra and from whether Tpreference holds
 * a logged-in user; with no puid, the code opens ActLogin for request 4104. Above API level 8 a
 * book is fetched with the platform DownloadManager. The download id, book numbers and URLs are
 * kept in SharedPreferences, so onResume can take up a download that kept running while the
 * activity was paused. On those levels a DownloadMonitor thread polls progress into AsyncHandler,
 * while downloadReceiver reacts to completion. Older levels hand the work to DownloadingManager.
 * onDownloadComplete installs the file on a worker thread and reports back to mwebviewhandler with
 * codes 3012 to 3019. Screen orientation is locked while a download or install is under way and
 * released after a successful install.
 */
package com.valmefen.ebook.hd22.biscuitviewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.Config1;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.bookshelf.ActBookshelf;
import com.valmefen.ebook.hd22.bookshelf.ActLogin;
import com.valmefen.ebook.hd22.bookshelf.DialogLogin;
import com.valmefen.ebook.hd22.download.DownloadingManager;
import com.valmefen.ebook.hd22.download.TimageProcess;
import com.valmefen.ebook.hd22.network.BookGetDownloadInfo;
import com.valmefen.ebook.hd22.network.BookSyncDeletion;
import com.valmefen.ebook.hd22.util.DialogMessage;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Activity that needs two message handlers: AsyncHandler for page loading and polled progress, and
 * mwebviewhandler for download lookups, install results and screen changes.
 */
public class ActBiscuitViewer extends Activity {

	Context mcontext;
	WebView mwv;
	Button  mivLibrary;
	ProgressBar mprogress;
	ProgressBar mProgressBar;
	TextView mtvPercent;
	Display display;
	Dialog mProgressDialog;
	KeyguardManager.KeyguardLock mkeylock;
	DownloadingManager mdownloadingmgr;
	/**
	 * The app's own download class, fully qualified because android.app.DownloadManager is
	 * imported for dm.
	 */
	com.valmefen.ebook.hd22.download.DownloadManager mdownloadmgr;
	
	DialogLogin mdialog = null;
	/**
	 * Base page that doSurfingBiscuit and doSurfingMy extend with a query string; VIEW_TYPE picks
	 * the section.
	 */
	final String  mBiscuitUrl = "https://m.shop.example/auth/bookstore.html";
	
	/**
	 * Managed dialog ids passed to showDialog, built in onCreateDialog and dropped with
	 * removeDialog so the next show rebuilds them with current text.
	 */
	final int ID_LOGIN_DIALOG = 8000;
	final int ID_PROGRESS_DIALOG = 8001;
	final int ID_YESNO_MESSAGE_DIALOG = 8002;
	
	/**
	 * Handled by mwebviewhandler, which scrolls the page back to the top after a configuration
	 * change.
	 */
	final int EVTL_SCREEN_CHANGED = 10100;
	
	/**
	 * Holds the keys Download_ID, bookname, sno, fno, fileno, filever, bookurl, coverurl and
	 * zoomcoverurl, which onPause writes and onResume reads back.
	 */
	SharedPreferences preference;
	/**
	 * Set when the install dialog is created and cleared when message 3012 closes it; onResume
	 * uses it to keep the orientation locked during an install.
	 */
	boolean IS__SHOW_ID_PROGRESS_SETUP = false;
	/**
	 * sno and fno are the numbers of the download in progress, set by downloadBook; msno and mfno
	 * come from the tapped link and name the book directory under Books.
	 */
	private String sno, fno;
	String msno, mfno, bookname;
	/**
	 * Id returned by dm.enqueue; 0 means no download is pending. Most code reads the copy stored
	 * in preferences rather than this field.
	 */
	private long Download_ID;
	private DownloadManager dm;
	private String mtid = "";
	/**
	 * Set before showing dialogs that carry a close button, so onClickDialogMessageClose only
	 * dismisses while such a dialog is up.
	 */
	boolean showdialog = false;
	private final int ID_PROGRESS_SETUP = 8003;
	private final int ID_3GNETWORK_DIALOG = 8004;
	
	/**
	 * Picks the text the login status dialog shows in onCreateDialog.
	 */
	ActBookshelf.EMessageType meMsgType;
	
	/**
	 * True while a download dialog is up or a download is being handled; onClickLibraryButton
	 * ignores taps while it is set.
	 */
	boolean mbdownloading =false;	
	/**
	 * True from doSafeLoading until the page or another resource finishes loading; doPageTimeout
	 * acts only while it is still true.
	 */
	boolean mbPageLoading = false;
	Tpreference tf;
	
	/**
	 * Turns a byte count into a whole percent for the download dialog. For example, 512 of 2048
	 * bytes gives 25.0, shown as "25%". When the dialog has not been built yet, showDialog builds
	 * it, and on the API level above 8 path that build assigns mProgressBar and mtvPercent.
	 */
	public void setdownProgress(int mProgress, int mfilesize)
	{
		float percent = ((float)mProgress/mfilesize)*100;
		
		String sPercent = String.format("%d%s", (int)percent, "%");
		
		if(mProgressBar == null)
		{
			showDialog(ID_PROGRESS_DIALOG);
		}
		
		mProgressBar.setProgress((int)percent);
		mProgressBar.invalidate();
		mtvPercent.setText(sPercent);
	}
	
	/**
	 * Handler bound to the main thread's looper, because it is created while the activity is
	 * constructed. DownloadMonitor uses it to reach the views, and the Runnables below use it to
	 * trigger page loading and the load timeout.
	 */
	private final class AsyncHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			case 1111:
				// These keys match the Bundle that DownloadMonitor fills for code 1111.
				int mProgress = msg.getData().getInt("mProgress");
				int mTotalProgress = msg.getData().getInt("mtotal_Progress");		
				setdownProgress(mProgress, mTotalProgress);
				break;
			case 1010:
				loadWork();
				break;
			case 1979:
				doPageTimeout();
				break;
			case 1212:
				bookname = preference.getString("bookname",null);
				break;
			case 1122:
				// Code 1122 comes from DownloadMonitor. The stored id is cleared before
				// onDownloadComplete runs, so a later receiver callback or a second 1122 finds 0
				// and skips the completion.
				long downloadID = preference.getLong("Download_ID", 0);

					if ( downloadID > 0)
					{
						SharedPreferences.Editor edit = preference.edit();
						edit.putLong("Download_ID", 0);
						edit.putString("bookname", "");
						edit.commit();
						onDownloadComplete();			
					}
				break;
			case 2222:
				// Code 2222 is sent by startDownload after the new id is committed, so the monitor
				// reads the current download.
				downm = new DownloadMonitor();
				downm.start();
				break;
			default:
				break;
			}
		}
	}
	AsyncHandler mAsyncHandler = new AsyncHandler();
	
	/**
	 * Runs 15 seconds after doSafeLoading. It stops the WebView and shows a network toast only if
	 * the page has not finished by then.
	 */
	public void doPageTimeout()
	{
		if(mbPageLoading)
		{
			mwv.stopLoading();
			Toast.makeText(this, getResources().getString(R.string.network_connection), Toast.LENGTH_SHORT).show();
		}
	}
	
	String merrormsg = null;
	/**
	 * Posted from onCreate, so loadWork runs a second time on the main thread 500 ms after the
	 * first call there.
	 */
	final Runnable AsyncLauncher = new Runnable()
	{
		public void run()
		{
			Message msg = mAsyncHandler.obtainMessage(1010);
			mAsyncHandler.sendMessage(msg);
		}
		
	};
	
    /**
     * Posted by doSafeLoading and routed as code 1979 to doPageTimeout.
     */
    final Runnable WebStopLoading = new Runnable()
    {
       public void run()
       {
          Message msg = mAsyncHandler.obtainMessage(1979);
          mAsyncHandler.sendMessage(msg);
       }
       
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.w("MINHO", "onCreate() in ActBiscuitViewer.smali");
		
		super.onCreate(savedInstanceState);
		
		preference = getSharedPreferences("InterparkPref", MODE_PRIVATE);
		
		mcontext = this;
		
		// requestWindowFeature has to run before setContentView, or the platform throws.
		setFullscreen();
		setContentView(R.layout.layout_biscuitpage);
		display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		tf = new Tpreference(this);
		mdownloadmgr = new com.valmefen.ebook.hd22.download.DownloadManager(this);
		mdownloadingmgr = new DownloadingManager(this);
		mprogress = (ProgressBar)findViewById(R.id.progressBar1);

		// dm is obtained only above API level 8. The receiver, the monitor and the cancel button
		// that use dm are set up only behind the same check.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) > 8){
			dm = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
		}
		
		// Extras are null when the activity is started without any, so both reads below are
		// guarded.
		Bundle b = getIntent().getExtras();
		getIntent();
		// initLayout must run before loadWork, because loadWork configures mwv.
		initLayout();
			
		loadWork();
		
		if(b != null) {
			
			// Kept in the btype field, which onKeyDown reads; with no extras, btype stays 1.
			btype = b.getInt("biscuittype");
			boolean btn_down= b.getBoolean("btn_down");
			boolean result = b.getBoolean("sucessLogin");
			// The extra keys "sucessLogin" and "btn_down" load the biscuit page or the download
			// page again, on top of what loadWork chose.
			if(result){
				doSurfingBiscuit();
			}
			if(btn_down){
				doSurfingMy();
			}
		}
		
		if(b != null) {
			b.getBoolean("fromSetting");
		}
		
		// Keeps the soft keyboard hidden when this window opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
		);
		mAsyncHandler.postDelayed(AsyncLauncher, 500);
		
	}
	
	
	
	
	/**
	 * Registered in onResume and unregistered in onPause. It looks up the id stored in
	 * preferences, not the id carried by the intent, and first removes the progress dialog
	 * whatever the status turns out to be.
	 */
	private BroadcastReceiver downloadReceiver = new BroadcastReceiver() 
	{

			@Override
			public void onReceive(Context context, Intent intent) {
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(preference.getLong("Download_ID", 0));
				Cursor cursor = dm.query(query);

				removeDialog(ID_PROGRESS_DIALOG);
				
				// The cursor is empty when the stored id is 0 or the download was removed, and
				// nothing more happens then.
				if(cursor.moveToFirst()){
					int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
					int status = cursor.getInt(columnIndex);
					int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
					int reason = cursor.getInt(columnReason);
				
					int filenameCoumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
					cursor.getString(filenameCoumnIndex);
		
					if(status == DownloadManager.STATUS_SUCCESSFUL)
					{
						isRuning = false;
						
						// Only the first path to see a non-zero id runs the completion; the id is
						// zeroed right after.
						if(preference.getLong("Download_ID", 0) > 0)
						{
							onDownloadComplete();
							
							SharedPreferences.Editor edit = preference.edit();
							edit.putLong("Download_ID", 0);
							edit.putString("bookname", "");
							edit.commit();
						}
					}else if (status == DownloadManager.STATUS_FAILED) {
						Toast.makeText(ActBiscuitViewer.this,"FAILED!\nreason of " + reason, Toast.LENGTH_LONG).show();
						
						// startDownload enqueues a new request for the same sno and fno and stores
						// its new id.
						startDownload();	// 다운 재시도 기능
						isRuning = false;
					
					}else if (status == DownloadManager.STATUS_PAUSED) {
						Toast.makeText(ActBiscuitViewer.this,"PAUSED!\nreason of " + reason, Toast.LENGTH_LONG).show();
						isRuning = false;
					
					}else if (status == DownloadManager.STATUS_PENDING) {
						Toast.makeText(ActBiscuitViewer.this,"PENDING!", Toast.LENGTH_LONG).show();
						isRuning = false;
					
					}else if (status == DownloadManager.STATUS_RUNNING) {
						Toast.makeText(ActBiscuitViewer.this,"RUNNING!", Toast.LENGTH_LONG).show();
					
					}
				}
			}
		
	};
	
	private void makeKeyGuard()
	{
		KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
		mkeylock = km.newKeyguardLock("keyguard");
	}
	
	
	int btype=1; 

	/**
	 * Polls the platform download every 200 ms and posts the byte counts to AsyncHandler as code
	 * 1111. The loop continues while the status is 0 (no row yet), STATUS_PENDING (1) or
	 * STATUS_RUNNING (2). For example, 1 then 2 then STATUS_SUCCESSFUL (8) ends the loop.
	 */
	class DownloadMonitor extends Thread
	{
		@Override
		public void run() {
			isRuning = true;
			DownloadManager.Query query = new DownloadManager.Query();
			int status = 0;
			query.setFilterById(preference.getLong("Download_ID", 0));
			Cursor cursor = dm.query(query);
			// The first query only seeds status, so the loop can be skipped when the download is
			// already finished or paused.
			if(cursor.moveToFirst()){
				int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
				status = cursor.getInt(columnIndex);
				int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
				cursor.getInt(columnReason);
				
			}
			cursor.close();
			
			// 다운로드가 끝날 때까지 진행 상태를 계속 조회한다
			while ( status <= 2)
			{
				if(cursor == null)
				{
					dm.query(query);
				}
				isRuning = true;
				query = new DownloadManager.Query();
				
				query.setFilterById(preference.getLong("Download_ID", 0));
				cursor = dm.query(query);
				// The row disappears when the cancel button calls dm.remove, which ends the
				// polling.
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
					status = cursor.getInt(columnIndex);
					int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
					cursor.getInt(columnReason);
				} else {
					cursor.close();
					break;
				}
				
				try{
					int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
					int total_bytes_downloaded = 0;
					total_bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
					Message ms = new Message();
					ms.what = 1111;
					// The platform reports -1 for the total until the size is known, so the book
					// size held by DownloadingManager is used instead.
					if(total_bytes_downloaded < 0)
					{
						total_bytes_downloaded = mdownloadingmgr.book.getSize();
					}
					Bundle bn = new Bundle();
					bn.putInt("mProgress", bytes_downloaded);
					bn.putInt("mtotal_Progress", total_bytes_downloaded);
					ms.setData(bn);
					mAsyncHandler.sendMessage(ms);
				}catch(CursorIndexOutOfBoundsException e)
				{
				}
				
				cursor.close();
				try {
					// onPause interrupts this thread; the sleep then throws and the loop ends
					// without posting a completion.
					Thread.sleep(200);
				} catch (InterruptedException e) {
					break;
				}
			}
			// A successful finish is handed to the main thread as 1122 only while the stored id is
			// still non-zero and no 1122 is already queued. This keeps the monitor and
			// downloadReceiver from both completing the same download.
			if(isRuning)
			{
				if ( status == DownloadManager.STATUS_SUCCESSFUL)
				{
					if ( preference.getLong("Download_ID", 0) > 0 && !mAsyncHandler.hasMessages(1122))
					{
						mAsyncHandler.sendEmptyMessageDelayed(1122, 500);
					}
				} 
				isRuning = false;
			}
			
		}
		
	}
	
	
	boolean isRuning = false;
	
	DownloadMonitor downm;
	
	/**
	 * Above API level 8, restores the state saved by onPause when a book name is stored, and then
	 * decides from the platform status whether to finish, retry or keep monitoring the download.
	 */
	@Override
	protected void onResume() {

		if(Integer.valueOf(android.os.Build.VERSION.SDK) > 8)
		{
			// The comparison with the text "null" also skips a stored name that reads "null".
			bookname = preference.getString("bookname",null);
			if( bookname != null && !bookname.equals("null"))
			{
				sno = preference.getString("sno","");
				msno = sno;
				fno = preference.getString("fno","");
				mfno = fno;
				
				// Only when a book number is stored are the DownloadingManager fields restored, so
				// the completion path has the file number, version and URLs again.
				if(  sno.length() > 1)
				{
					mdownloadingmgr.setEbFileNo(preference.getString("fileno","" ));
					mdownloadingmgr.setFileVer(preference.getString("filever", ""));
					mdownloadingmgr.setMBookUrl(preference.getString("bookurl", ""));
					mdownloadingmgr.setMcoverurl(preference.getString("coverurl",""));
					mdownloadingmgr.setMZoomCoverUrl(preference.getString("zoomcoverurl", ""));
					
					if(mdownloadmgr == null)
					{
						mdownloadmgr = new com.valmefen.ebook.hd22.download.DownloadManager(this);
					}
					
					mdownloadmgr.onBeforeDownload(sno, fno);
				}

				// The receiver is registered only inside this branch; onPause tolerates
				// unregistering when it never was.
				IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
				registerReceiver(downloadReceiver, intentFilter);
				DownloadManager.Query query = new DownloadManager.Query();
				Download_ID = preference.getLong("Download_ID", 0);
				// A download was started earlier, so the screen is locked to its current
				// orientation. Landscape means width is greater than height. For example, a
				// 1280x800 display at ROTATION_180 gets reverse landscape, and a portrait display
				// at ROTATION_90 gets reverse portrait.
				if(Download_ID > 0)
				{
					preference.getLong("Download_ID", 0);
					int apiversion = android.os.Build.VERSION.SDK_INT;
					boolean isLandscape = (display.getWidth() > display.getHeight());
					if(apiversion > 8)
					{
						if(isLandscape)
						{
							if(display.getRotation() == Surface.ROTATION_180)
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
							else
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						}
						else
						{
							if(display.getRotation() == Surface.ROTATION_90)
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
							else 
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}
					}
					else
					{
						if(isLandscape)
						{
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						}
						else
						{
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}	
					}
					
					// Sends DownloadingManager's messages to mwebviewhandler again after the
					// pause.
					mdownloadingmgr.setHandler(mwebviewhandler);
					query.setFilterById(preference.getLong("Download_ID", 0));
					Cursor cursor = dm.query(query);
					if(cursor.moveToFirst()){
						int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
						int status = cursor.getInt(columnIndex);
						int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
						int reason = cursor.getInt(columnReason);
				
						int filenameCoumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
						cursor.getString(filenameCoumnIndex);
						// The download finished while paused, so it is installed now.
						if(status == DownloadManager.STATUS_SUCCESSFUL)
						{
							onDownloadComplete();
				
						}else if (status == DownloadManager.STATUS_FAILED) {
							Toast.makeText(ActBiscuitViewer.this,"FAILED!\nreason of " + reason, Toast.LENGTH_LONG).show();
							
							removeDialog(ID_PROGRESS_DIALOG);
							
							startDownload();	// 다운 재시도 기능
							
						}else if (status == DownloadManager.STATUS_PAUSED) {
							Toast.makeText(ActBiscuitViewer.this,"PAUSED!\nonResume reason of " + reason, Toast.LENGTH_LONG).show();
							
							removeDialog(ID_PROGRESS_DIALOG);
						
						}else if (status == DownloadManager.STATUS_PENDING) {
							Toast.makeText(ActBiscuitViewer.this,"PENDING!", Toast.LENGTH_LONG).show();
							
							removeDialog(ID_PROGRESS_DIALOG);
						
						}else if (status == DownloadManager.STATUS_RUNNING) {
							// Still running: the dialog is rebuilt, 1212 reloads the book name,
							// and a monitor is started only if none is alive.
							Toast.makeText(ActBiscuitViewer.this,"RUNNING!", Toast.LENGTH_LONG).show();
							
							showDialog(ID_PROGRESS_DIALOG);
							mAsyncHandler.sendEmptyMessage(1212);
							if( downm == null || !downm.isAlive())
							{
								downm = new DownloadMonitor();
								downm.start();
							}
						}
					}
					else
					{
						removeDialog(ID_PROGRESS_DIALOG);
					}
				}else
				{
					// An install dialog was up when the activity paused, so the orientation is
					// kept locked the same way.
					if(IS__SHOW_ID_PROGRESS_SETUP)
					{
						int apiversion = android.os.Build.VERSION.SDK_INT;
						boolean isLandscape = (display.getWidth() > display.getHeight());
						if(apiversion > 8)
						{
							if(isLandscape)
							{
								if(display.getRotation() == Surface.ROTATION_180)
									setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
								else
									setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							}
							else
							{
								if(display.getRotation() == Surface.ROTATION_90)
									setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
								else 
									setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							}
						}
						else
						{
							if(isLandscape)
							{
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							}
							else
							{
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							}	
						}
					}
					
					removeDialog(ID_PROGRESS_DIALOG);
				}
			}
		}
		// The 3G notice is shown on every resume while Tutil.is3G reports true.
		if(Tutil.is3G(this))
		{
			showdialog = true;
			showDialog(ID_3GNETWORK_DIALOG);
		}
		super.onResume();
	}


	@Override
	protected void onPause() {
		super.onPause();
		
		if(Integer.valueOf(android.os.Build.VERSION.SDK) > 8)
		{
			// Removing the dialog here makes onResume build a fresh one with the current book
			// name.
			removeDialog(ID_PROGRESS_DIALOG);
			
			SharedPreferences.Editor edit = preference.edit();
			edit.putString("fileno", this.mdownloadingmgr.getEbFileNo());
			edit.putString("filever",this.mdownloadingmgr.getFileVer());
			edit.putString("bookurl",this.mdownloadingmgr.getMBookUrl());
			edit.putString("coverurl",this.mdownloadingmgr.getMcoverurl());
			edit.putString("zoomcoverurl",this.mdownloadingmgr.getMZoomCoverUrl());
			edit.putString("sno", sno);
			edit.putString("fno", fno);
			edit.putString("bookname", bookname);
			edit.commit();
			
			// unregisterReceiver throws IllegalArgumentException when onResume skipped the
			// registration; that case is ignored here.
			try{
				unregisterReceiver(downloadReceiver);
			}catch(IllegalArgumentException e)
			{
				
			}

			// Ends the polling loop; onResume starts a new monitor if the download is still
			// running.
			if( downm != null)
			{
				downm.interrupt();
			}
		}
	}

	String startUrl;
	
	/**
	 * Sets up the WebView and loads the start page for the requested type. It runs from onCreate,
	 * from AsyncLauncher and after a successful login.
	 */
	private void loadWork() {
		
		Logger.i("seojun", "loadWork~~~");
		// The local btype is read fresh from the intent. getInt returns 0 for a missing key, and
		// type 0 loads no page.
		Bundle b = getIntent().getExtras();
        int btype = 1;
        if(b != null) {
        	btype = b.getInt("biscuittype");
        }
		mwv.setWebViewClient(new BiscuitWebViewClient(this));
        mwv.getSettings().setJavaScriptEnabled(true);
        mwv.setVerticalScrollBarEnabled(false);
        // The thin progress bar stays visible below 100 percent and is hidden at 100.
        mwv.setWebChromeClient(new WebChromeClient(){

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				
				if(newProgress < 100)
				{
					mprogress.setVisibility(View.VISIBLE);
				}
				else if ( newProgress == 100)
				{
					mprogress.setVisibility(View.GONE);
				}
				
				mprogress.setProgress(newProgress);
			}
        	
        });  
        
        makeKeyGuard();
		
        Logger.i("seojun", "btype    "+btype);
		//시작면 타입
		//1 서핑 /biscuit
		//3 서핑/나의 eBook
		//4 서핑 /biscuit 이용안내 
		//9 서핑/ 알람체크 이용안내 
		//5 서핑 /인증전용 접속
    	if(Tpreference.mid !=null && Tpreference.mid.length() >=1 && (btype == 1||btype == 3||btype == 4)){
			if(btype == 1){	//biscuit
				doSurfingBiscuit();
			}
			else if(btype == 3){	//download이동
				doSurfingMy();
			}
			else if(btype == 4) //biscuit 이용안내
			{
				doSurfingGuide();
			}else   //mainpage
			{
				doSurfingInterpark();
			}
    	}
    	else if(btype == 9 || btype==4){	//가이드
    		doSurfingCommonGuide();
    	}
    	else if(btype == 5) {
    		doSurfingRegister();
    	}
		
	}
	
	/**
	 * Called by showDialog once for each id until removeDialog drops the cached dialog. Callers
	 * remove and show again whenever the content must change.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		
		Dialog dialog = null;

		switch(id)
		{
		case ID_LOGIN_DIALOG:
			final DialogLogin.Builder customBuilder = new  DialogLogin.Builder(this);
			mdialog = customBuilder.create(DialogLogin.EDialogType.eDialog_Status);
			
			// Login success shows the certified id. Failure shows merrormsg when one was returned,
			// or else the id with an empty error.
			if(meMsgType == ActBookshelf.EMessageType.eMsg_LoginSuccess)
			{					
				mdialog.setCertified(mtid);				
			}
			else if(meMsgType == ActBookshelf.EMessageType.eMsg_LoginFailed)
			{
				if(merrormsg == null)
				{
					mdialog.setErrorCertified(mtid, "");
				}
				else{
					mdialog.setError(merrormsg);
				}
			}
			else if(meMsgType == ActBookshelf.EMessageType.eMsg_AlreadyQuit)
			{
				mdialog.setError(getResources().getString(R.string.auth_unregister_already));
			}
			else if ( meMsgType == ActBookshelf.EMessageType.eMsg_Expired)
			{
				mdialog.setError(getResources().getString(R.string.book_expired));
			}
			
			dialog = mdialog;
			break;
		case ID_PROGRESS_DIALOG:
			// Above API level 8 a custom dialog is built here. It assigns mProgressBar and
			// mtvPercent, which setdownProgress then updates.
			if(Integer.valueOf(android.os.Build.VERSION.SDK) > 8)
			{
				mbdownloading = true;
				
				Logger.v("[DOWNLOAD]", "doDownload();");
				mProgressDialog = new Dialog(this);
				
				mProgressDialog.setContentView(R.layout.layout_progressbar);
				
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				
				lp.copyFrom(mProgressDialog.getWindow().getAttributes());
				
				lp.width = ViewGroup.LayoutParams.FILL_PARENT;
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				lp.gravity = Gravity.CENTER_HORIZONTAL;
				
				mProgressDialog.getWindow().setAttributes(lp);
				
				TextView tv = (TextView)mProgressDialog.findViewById(R.id.textView1);
				TextView tv2 = (TextView)mProgressDialog.findViewById(R.id.textView2);
				tv2.setVisibility(View.VISIBLE);
				tv.setVisibility(View.VISIBLE);
				tv.setText("[" + bookname + "]");
				tv2.setText("다운로드중 입니다.");
				mProgressDialog.setTitle("다운로드");
				mProgressDialog.setCancelable(false);
				mProgressBar = (ProgressBar)mProgressDialog.findViewById(R.id.progress_horizontal);
				mProgressBar.setProgress(0);
				mProgressBar.setMax(100);
				mProgressBar.setSecondaryProgress(0);
				mtvPercent = (TextView)mProgressDialog.findViewById(R.id.TextViewPercent);
	
				Button mBtnCancel = (Button)mProgressDialog.findViewById(R.id.ButtonCancel);
				mBtnCancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Removing the download from dm deletes its row, so the monitor's next
						// query finds nothing and stops. The id is then zeroed in the field and in
						// preferences so no completion runs.
						dm.remove(preference.getLong("Download_ID", 0));
						mProgressDialog.dismiss();
						onDownloadCancel();
						Download_ID = 0;
						preference.edit().putLong("Download_ID", 0).commit();
					}
				});
				
				dialog = mProgressDialog;
			}else
			{
				// On older levels DownloadingManager builds its own progress dialog.
				if ( mdownloadingmgr != null)
				{
					mbdownloading = true;
					dialog = mdownloadingmgr.doDownload(this,bookname);
				}
			}
			break;
		case ID_YESNO_MESSAGE_DIALOG:	
			// Asked when DownloadingManager reports a huge file; OK starts the download and cancel
			// does nothing.
			dialog = new AlertDialog.Builder(this)
			.setIcon(R.drawable.biscuit)
			.setTitle(R.string.text_hugefilesize)
			.setMessage(R.string.text_filesizewarning)
			.setPositiveButton(R.string.login_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					startDownload();
				}
			})
			.setNegativeButton(R.string.login_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			})
			.create();
			break;
		case ID_PROGRESS_SETUP:
			// The flag tells onResume that an install was in progress.
			IS__SHOW_ID_PROGRESS_SETUP = true;
			ProgressDialog progressdlg = new ProgressDialog(this);
			progressdlg.setMessage(bookname +" 설치중입니다. 기다려주십시요.");
			progressdlg.setIndeterminate(true);
			progressdlg.setCancelable(false);
			dialog = progressdlg;
			break;
		case ID_3GNETWORK_DIALOG:
			// The message dialog is given its id.
			DialogMessage message = new DialogMessage(this, R.style.Dialog);			
			String msg = getResources().getString(R.string.notice_3g);
			message.setTitle(msg);
			message.setId(ID_3GNETWORK_DIALOG);
			dialog = message;
			break;	
		default:
			break;
		}
		
		return dialog;
		
	}
	
	/**
	 * Any key on a page whose URL contains "mobileMainNew" or "DOWN_YN" closes the activity.
	 * Otherwise, back steps back in the WebView history when it can. Type 5 finishes on back, but
	 * the history step below still runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){

		Logger.i("seojun", "startUrl     "+startUrl);
		
		if(startUrl != null) {
			if(startUrl.contains("mobileMainNew") || startUrl.contains("DOWN_YN")){
				finish();
			}
			else if(keyCode == KeyEvent.KEYCODE_BACK) {
				
				if(btype==5) {
					finish();
				}
				if(mwv.canGoBack()) {
					mwv.goBack();
					return true;
				}
				
			}
		}
		
		// Before any page has finished loading, startUrl is null and keys get default handling.
		return super.onKeyDown(keyCode, event);
	}
	

	/**
	 * Handles the ActLogin result for request 4104. 3020 shows the success dialog and reloads the
	 * page. 3021 returns the extras to this activity's caller with the same code and finishes.
	 * 3022 and cancel just finish. Exceptions in this path are swallowed.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		try{
		if(4104 == requestCode) {
			if(data != null){
				mtid = data.getExtras().getString("id");
			}
			if(resultCode == 3020) {
				
				meMsgType = ActBookshelf.EMessageType.eMsg_LoginSuccess;				
				if(mdialog != null) mdialog.setCertified(mtid);
				showdialog = true;
				showDialog(ID_LOGIN_DIALOG);
				// 로그인 성공시 다운로드 제공하기 위해
				loadWork();
				
			}
			
			else if(resultCode == 3021) {
				if(data != null) {
					Bundle b = data.getExtras();
					merrormsg = null;
					if(b != null) {
						merrormsg = b.getString("errmsg");
					}
				}				
				meMsgType = ActBookshelf.EMessageType.eMsg_LoginFailed;
				Bundle bn = data.getExtras();
				Intent returndata = getIntent();
				returndata.putExtras(bn);			
				setResult(3021, returndata);
				finish();
			}
			
			else if(resultCode == 3022) {

				Logger.i("seojun", "EVT_CERT_FINISH");
				finish();

			}
			else if(resultCode == RESULT_CANCELED) {

				finish();
			}
	
	
		}
		}
		catch(Exception e){
			
		}
		
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		// Waits one second before sending EVTL_SCREEN_CHANGED, which scrolls the page to the top.
		mwebviewhandler.postDelayed(scrupdate, 1000 );	
		
	}
	
	final Runnable scrupdate = new Runnable(){

		@Override
		public void run() {
			mwebviewhandler.sendEmptyMessage(EVTL_SCREEN_CHANGED);
		}
		
	};

	
	private void initLayout() {
		mwv 		= (WebView)findViewById(R.id.webview);
		mivLibrary	= (Button)findViewById(R.id.button_library);
		
	}
	
	private void setFullscreen() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

    /**
     * Keeps all navigation inside the WebView and catches links to the download page, turning them
     * into book downloads.
     */
    private class BiscuitWebViewClient extends WebViewClient {
    	
    	/**
    	 * A URL counts as a download link only when it has this host and path and at least one of
    	 * the four parameter names below.
    	 */
    	final String mhost = "m.shop.example";
		final String mpath = "/my/bookstore/filedown.html";
		
		final String mmemno = "MEM_NO";
		final String mprdno = "PRD_NO";
		final String mstackno = "STACK_NO";
		final String mfileno = "EB_FILE_NO";
		
		private Context mctx;
		
    	public BiscuitWebViewClient(Context ctx) {
    		mctx = ctx;
    	}
        /**
         * Always returns true, so the WebView never navigates on its own. Ordinary links are
         * loaded here. A download link is skipped with a toast when the book is both in the Book
         * provider and on storage. If it is only in the provider, the code asks the server to
         * delete it first and then downloads it again.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
				 
			 if(!isDownloadUrl(url)) {				 		
				 view.loadUrl(url);
				 mprogress.setVisibility(View.VISIBLE);
			 }
			 else {
				 if(parseBookUrl(url)) {
					 if(isExistBookDB(msno+mfno)) {
						 if(isExistBookStorage(msno, mfno)) {
							 String msg = mctx.getResources().getString(R.string.download_already);
							 Toast.makeText(mctx, msg, 3000).show();
							 return true;
						 }
						 else {
							 doDeleteBookProcess(msno+":"+mfno);
						 }
					 }
					 downloadBook(msno, mfno);	
				 }
			 }
            return true;
        }
        
        @Override
		public void onPageFinished(WebView view, String url) {
			// Clears the loading flag so the pending timeout does nothing, and records the URL
			// that onKeyDown checks.
			mbPageLoading = false;
			mprogress.setVisibility(View.GONE);
			startUrl = url;
			
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			
		}
		@Override
		public void onLoadResource(WebView view, String url) {
			// Any sub-resource other than the requested URL also clears the flag, so the timeout
			// cannot stop a page that has started loading resources.
			if( ! mUrl.equals(url))
				mbPageLoading = false;
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			
		}
        
        // 해당 URL이 다운로드에 대한것인지 검사한다. 
    	private boolean isDownloadUrl(String url) {
			
			// Host and path are matched in lower case and the parameter names in upper case. For
			// example, a link with the right host and path and "stack_no=1" matches through
			// STACK_NO.
			String lurl = url.toLowerCase();
			boolean check = false;
			
			if(!lurl.contains(mhost) || !lurl.contains(mpath)) {
				check = false;				
			}
			else {
				String uurl = url.toUpperCase();
				
				if(uurl.contains(mmemno) || uurl.contains(mprdno) || uurl.contains(mstackno) || uurl.contains(mfileno)) {
					check = true;
				}
				else
					check = false;
			}
			
			return check;
			
		}
    	
    	// url에서 bookinfo를 추출한다. 
		private boolean parseBookUrl(String url) {
			
			String prdnm = null;
			try {
				// The whole URL is decoded with the MS949 charset before parsing.
				prdnm = URLDecoder.decode(url, "MS949");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			Uri surl = Uri.parse(prdnm);
			// Sets the activity fields bookname, msno and mfno, which the download, cover and
			// install steps use.
			bookname = surl.getQueryParameter("PRD_NM");
			msno = surl.getQueryParameter("STACK_NO");
			mfno = surl.getQueryParameter("EB_FILE_NO");
			
			if(msno == null || mfno == null)
				return false;
			
			// The book directory name is STACK_NO followed by EB_FILE_NO. For example, "12" and
			// "34" give "1234", which passes; a value with "/" or ".." that resolves anywhere but
			// directly under Books is rejected.
			if(!isBookDirInBooks(msno+mfno))
				return false;
			
			return true;
		}
		
		// 책 폴더가 Books 폴더 바로 아래에 위치하는지 검사한다.
		private boolean isBookDirInBooks(String dirname) {
			// Canonical paths resolve ".." and links before the parent is compared with the Books
			// directory. An empty name or an IOException gives false.
			if(dirname.length() == 0)
				return false;
			try {
				File base = new File(Tutil.getPath(ActBiscuitViewer.this)+"/interparkbiscuit/.nomedia/Books/").getCanonicalFile();
				File dir = new File(base, dirname).getCanonicalFile();
				return base.equals(dir.getParentFile());
			} catch (IOException e) {
				return false;
			}
		}
		
		private boolean isExistBookDB(String bookname) {
			boolean ret = false;
			ContentResolver contentResolver = mctx.getContentResolver();
			
			// Looks up the FileName column for the joined numbers; any matching row means the book
			// is registered.
			Cursor cur = contentResolver.query(Book.BOOK_CONTENT_URI, null, "FileName=?", new String[]{bookname}, null);
					
			if(cur.getCount() > 0) {
				ret = true;
			}
			
			cur.close();
			
			return ret;
		}
		
		private boolean isExistBookStorage(String sno, String fno) {
			
			String dir = Tutil.getPath(ActBiscuitViewer.this)+"/interparkbiscuit/.nomedia/Books/"+sno+fno+"/";
			
			return Tutil.isDir(dir);
			
		}
		
    }
	
	/**
	 * Shows the install dialog and installs the downloaded file on a worker thread, which reports
	 * through mwebviewhandler. Code 3012 always closes the install dialog. Each error is then
	 * mapped to one message: 10000 to 3014, 10001 to 3015, 10004 to 3016, 10005 to 3017, 10006 to
	 * 3018 and 10010 to 3019. Any other error becomes 3013, which has no case in mwebviewhandler.
	 */
	private void onDownloadComplete()
	{
		// The flag blocks re-entry while the synchronous part below runs; it is cleared again at
		// the end of this method.
		if(onDownloadFlag) return;
		try{
			onDownloadFlag = true;
			removeDialog(ID_PROGRESS_DIALOG);
			mdownloadingmgr.downloadCover();
			mprogress.setVisibility(View.VISIBLE);
			
			showdialog = true;
			showDialog(ID_PROGRESS_SETUP);
			
			Thread t = new Thread(new Runnable(){
	
				@Override
				public void run() {				
		
					if(!mdownloadmgr.onCompleteDownload(Tutil.getPath(ActBiscuitViewer.this)+"/interparkbiscuit/.nomedia/Books/"
							+"ebook.bin", mdownloadingmgr.ebFileNo, mdownloadingmgr.fileVer, mdownloadingmgr.prdNo, mdownloadingmgr.stackNo)) 
					{
						// ERROR 			
						mwebviewhandler.sendEmptyMessage(3012);
						if(mdownloadmgr.getDownloadError() == 10000) {
							mwebviewhandler.sendEmptyMessage(3014);
						} 
						else if(mdownloadmgr.getDownloadError() == 10001) {
							mwebviewhandler.sendEmptyMessage(3015);
						}
						else if(mdownloadmgr.getDownloadError() == 10004) {
							mwebviewhandler.sendEmptyMessage(3016);
						}
						else if(mdownloadmgr.getDownloadError() == 10005) {
							mwebviewhandler.sendEmptyMessage(3017);
						}
						else if(mdownloadmgr.getDownloadError() == 10006) {
							mwebviewhandler.sendEmptyMessage(3018);
						}
						else if(mdownloadmgr.getDownloadError() == 10010) {
							mwebviewhandler.sendEmptyMessage(3019);
						}
						else {
							mwebviewhandler.sendEmptyMessage(3013);
						}	
						mbdownloading = false;
					}
					else {
						// 	SUCCESS
						mdownloadmgr.onAfterDownload();	
						mwebviewhandler.sendEmptyMessage(3012);
						mbdownloading = false;
						onDownloadFlag = false;
						
						if (android.os.Build.VERSION.SDK_INT > 8){
							// After a successful install, the orientation lock is released: full
							// sensor above API level 8, plain sensor below.
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
						}
						else{
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						}
					}	
		
				}
				
			});
			
			t.start();
			
			// Clears the stored download but keeps the book name. On the next resume the empty sno
			// skips the restore and the zero id skips monitoring.
			SharedPreferences.Editor edit = preference.edit();
			edit.putLong("Download_ID", 0);
			edit.putString("bookname", bookname);
			edit.putString("sno", "");
			edit.putString("fno", "");
			edit.putString("fileno", "");
			edit.putString("filever", "");
			edit.putString("bookurl", "");
			edit.putString("coverurl", "");
			edit.putString("zoomcoverurl", "");
			edit.commit();
			onDownloadFlag = false;
			
		}catch(Exception e)
		{
			
		}
	}

	/**
	 * Shows a toast chosen by the "errorcode" string. Codes "4" and "10003" show the message that
	 * came with the error, "71" shows a fixed message, "10001" and "10002" show network and
	 * storage strings, and anything else, or no code at all, shows a generic failure. The
	 * temporary file is then deleted.
	 */
	private void onDownloadFailed(Message msg) {
		
		Bundle b = msg.getData();
		String errcode = b.getString("errorcode");
		String errmsg = b.getString("errormsg");
		
		if(errcode != null)
		{
			if(errcode.compareTo("4") == 0)
			{
				Toast.makeText(this, errmsg, 3000).show();
			}
			else if ( errcode.compareTo("71") == 0)
			{
				Toast.makeText(this, "다운로드 기간이 지났습니다.", 3000).show();
			}
			else if ( errcode.compareTo("10001") == 0)
			{
				Toast.makeText(this, R.string.network_connection, 3000).show();
			}
			else if ( errcode.compareTo("10002") == 0)
			{
				Toast.makeText(this, R.string.storage_savefail, 3000).show();
			}
			else if ( errcode.compareTo("10003") == 0)
			{
				Toast.makeText(this, errmsg, 3000).show();
			}
			else
			{
				Toast.makeText(this, "다운로드 실패", 3000).show();
			}
		}
		else
		{
			Toast.makeText(this, "다운로드 실패", 3000).show();
		}
		
		File f = new File(Tutil.getPath(this)+"/interparkbiscuit/.nomedia/Books/"
				+"ebook.bin"); // 임시파일이라 삭제
		f.delete();
		
		mbdownloading = false;
	}
	/**
	 * Tells mdownloadmgr the download was cancelled, then deletes the temporary file.
	 */
	private void onDownloadCancel() {
		
		Toast.makeText(this, "다운로드 취소", 3000).show();
		
		mdownloadmgr.onCancelDownload();
		File f = new File(Tutil.getPath(this)+"/interparkbiscuit/.nomedia/Books/"
				+"ebook.bin"); // 임시파일이라 삭제
		f.delete();
		
		mbdownloading = false;
	}
	/**
	 * Moves zoomcover.jpg from Books into the book's directory. mkdir creates only the last level,
	 * so Books itself must already exist.
	 */
	private void onDownloadedZoomCover() {
		
			File aa = new File(Tutil.getPath(this)+"/interparkbiscuit/.nomedia/Books/"+msno+mfno);
			if(!aa.isDirectory())
			{
				aa.mkdir();
			}
			
			String src = Tutil.getPath(this)+"/interparkbiscuit/.nomedia/Books/"+"zoomcover.jpg";
			String dest = Tutil.getPath(this)+"/interparkbiscuit/.nomedia/Books/"+msno+mfno+"/"+"zoomcover.jpg";
			
			Tutil.movefile(src,dest);
			
			mbdownloading = false;
		
	}

	/**
	 * Writes a thumbnail of cover.jpg into the book directory. If TimageProcess throws, the file
	 * is moved there as it is.
	 */
	private void onDownloadedCover() {
		File aa = new File(Tutil.getPath(this)+"/interparkbiscuit/.nomedia/Books/"+msno+mfno);
		if(!aa.isDirectory())
		{
			aa.mkdir();
		}
		
		String src = Tutil.getPath(this)+"/interparkbiscuit/.nomedia/Books/"+"cover.jpg";
		String dest = Tutil.getPath(this)+"/interparkbiscuit/.nomedia/Books/"+msno+mfno+"/"+"cover.jpg";
		
		try{
			TimageProcess ip = new TimageProcess();
			ip.doThumb(src, dest);
		}catch(Exception e)
		{
			Tutil.movefile(src,dest);
			e.printStackTrace();
		}
		
		mbdownloading = false;
	}

	boolean onDownloadFlag = false;
	/**
	 * Sends the list in Tpreference.mdeletebooklist, when it is non-empty, through
	 * BookSyncDeletion; either result then calls tf.addDeleteBook with an empty string.
	 */
	private void doSyncDeletedBookList() {
		
		if(Tpreference.mdeletebooklist != null){
			if(Tpreference.mdeletebooklist.length() >=1){
		
				BookSyncDeletion sync = new BookSyncDeletion(Tpreference.mpuid, Tpreference.mencmno,Tpreference.mdeletebooklist);
				
				if(!sync.Do(this))
				{
					String str = "";
					tf.addDeleteBook(str);
				}
				else
				{
					String str = "";
					tf.addDeleteBook(str);
				}
			}
		}
	}

	public void onClickLibraryButton(View target) {
		// Ignored during a download; otherwise returns result 4107 to the caller.
		if(!mbdownloading)
		{
			setResult(4107);
			finish();
		}
	}

	public void onClickBackButton(View target) {
		if(mwv.canGoBack())
			mwv.goBack();
	}

	public void onClickForwardButton(View target) {
		if(mwv.canGoForward())
			mwv.goForward();
	}
	
	public void onClickBiscuitButton(View target) {
		doSurfingBiscuit();
	}

	public void onClickMyButton(View target) {
		doSurfingMy();
	}
	
	public void onClickClose(View v) {
		// mdialog is set only when the login dialog has been created.
		mdialog.dismiss();
	}

	public void onClickDialogMessageClose(View v) {
		// The view's tag holds the dialog id. dismissDialog throws for an id that was never shown,
		// so the showdialog flag guards the call.
		Integer i = (Integer) v.getTag();
		if(i != null && showdialog)
		{
			dismissDialog(i);
			removeDialog(i);
			showdialog = false;
		}
	}

	/**
	 * Hex of the MD5 digest of the string's default-charset bytes. Each byte is written without
	 * zero padding, so 0x0a becomes "a" and the result can be shorter than 32 characters. The AI
	 * parameter carries this exact form. Returns "" if MD5 is unavailable.
	 */
	public String md5(String s) {
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest
	                .getInstance("MD5");
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();
	 
	        // Create Hex String
	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < messageDigest.length; i++)
	            hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
	        return hexString.toString();
	 
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return "";
	}
	
	private void doSurfingBiscuit() {

		// Needs a puid; otherwise ActLogin is opened for request 4104, and onActivityResult
		// reloads the page on success.
		if(Tpreference.mpuid != null && Tpreference.mpuid.length() != 0) {		
			
	        String app_ipno = "";

	        boolean isPreload = preference.getBoolean("ISPRELOAD", false);

	        // The preload flag fills IPP_NO with one of two codes, chosen by matching
	        // Build.MANUFACTURER against two pairs of spellings. When no spelling matches, it
	        // stays empty.
	        if (isPreload) {
	            String manuf = Build.MANUFACTURER;
	            if (manuf.contains("samsung") || manuf.contains("SAMSUNG")) {
	                app_ipno = "P13870";
	            } else if (manuf.contains("lg") || manuf.contains("LG")) {
	                app_ipno = "P13871";
	            }
	        }

			// The value of Tpreference.mencmno after Tutil.SeedDecrypt with Tutil.book_key is sent
			// as MEM_NO.
			String decmno = Tutil.SeedDecrypt(Tutil.book_key,
					Tpreference.mencmno);
			// VIEW_TYPE 2: biscuit
			String url = String.format("%s?PUID=%s&MEM_NO=%s&USER_ID=%s&VIEW_TYPE=%d&IPP_NO=%s",
					mBiscuitUrl,
					Tpreference.mpuid,
					decmno,
					Tpreference.mid,
					2,
                    app_ipno);

            // Fields of the AI parameter are joined with "|" and end with "|NULL&". The device id
            // is sent only as its md5 text.
            url += "&AI="
                    + "Biscuit" + "|"
                    + Config1.VERSION + "|"
                    + Config1.DEVICE + "|"
                    + md5(Config1.DEVICE_ID) + "|"
                    + Config1.DEVICE_VERSION + "|NULL&";
			TextView tv = (TextView) findViewById(R.id.TextView02);
			tv.setText("하늘몰 biscuit");

			doSafeLoading(url);
			
		}
		else {
			Intent question = new Intent(this, ActLogin.class);
			startActivityForResult(question, 4104);
		}
		
	}

	/**
	 * Same request as doSurfingBiscuit with VIEW_TYPE 3 and a download title; it also falls back
	 * to the login activity without a puid.
	 */
	private void doSurfingMy() {
		Logger.i("seojun", "download!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		if(Tpreference.mpuid != null && Tpreference.mpuid.length() != 0) {
			
			String app_ipno = "";
			
			boolean isPreload = preference.getBoolean("ISPRELOAD", false);
			
			if(isPreload){
				String manuf = Build.MANUFACTURER;
				if(manuf.contains("samsung")||manuf.contains("SAMSUNG")){
					app_ipno = "P13870";
				}
				else if(manuf.contains("lg")||manuf.contains("LG")){
					app_ipno = "P13871";
				}
			}
			String decmno = Tutil.SeedDecrypt(Tutil.book_key, Tpreference.mencmno);
			
			// VIEW_TYPE 3: 나의 eBook
			String url = String.format("%s?PUID=%s&MEM_NO=%s&USER_ID=%s&VIEW_TYPE=%d&IPP_NO=%s", 
					mBiscuitUrl,
					Tpreference.mpuid,
					decmno,
					Tpreference.mid,
					3,
					app_ipno
					);
			
			url += "&AI="
				+ "Biscuit" + "|"
				+ Config1.VERSION + "|"
				+ Config1.DEVICE + "|"
				+ md5(Config1.DEVICE_ID) + "|"
				+ Config1.DEVICE_VERSION + "|NULL&";
		
			Logger.i("seojun", "다운 url");
			TextView tv = (TextView) findViewById(R.id.TextView02);
			tv.setText("다운로드");
			
			doSafeLoading(url);
			
		}
		else {

			Intent question = new Intent(this, ActLogin.class);
			startActivityForResult(question, 4104);
		}
	}

	private void doSurfingGuide() {
		Tutil.SeedDecrypt(Tutil.book_key, Tpreference.mencmno);
		
		String url = "http://m.book.shop.example/guide/biscuit.html";
		
		TextView tv = (TextView) findViewById(R.id.TextView02);
		tv.setText("biscuit 이용안내");
		
		doSafeLoading(url);
	}
	
	/**
	 * Clearing cache, form data and history first leaves the join page with no earlier page to go
	 * back to.
	 */
	private void doSurfingRegister() {
		
		this.mwv.clearCache(true);
		this.mwv.clearFormData();
		this.mwv.clearHistory();
		{
			String url = "https://m.shop.example/auth/join.html";
			
			doSafeLoading(url);
			mprogress.setVisibility(View.VISIBLE);
		}
	}
	
	private void doSurfingCommonGuide() {
		
			TextView tv = (TextView) findViewById(R.id.TextView02);
			tv.setText("biscuit 이용안내");
			
			String url = "http://m.book.shop.example/guide/biscuit.html";
			
			doSafeLoading(url);
			mprogress.setVisibility(View.VISIBLE);
	}
	
	private void doSurfingInterpark() {
		String url = "http://m.book.shop.example/";
		
		doSafeLoading(url);
		mprogress.setVisibility(View.VISIBLE);
		
	}
	
	// 페이지 로딩 후 15초가 지나도 끝나지 않으면 로딩을 중단한다
	private void doSafeLoading(String url) 
	{
		// mUrl is what onLoadResource compares against. The loading flag is set after loadUrl, and
		// onPageFinished or onLoadResource clears it before the posted timeout fires.
		mUrl = url;
		
		mwv.loadUrl(url);
		mbPageLoading = true;
		
		mAsyncHandler.postDelayed(WebStopLoading, 15000);

	}
	
	/**
	 * Keeps the numbers for startDownload's directory and for onPause. The lookup starts only when
	 * mdownloadmgr.onBeforeDownload accepts them, and mwebviewhandler is set as the handler for
	 * DownloadingManager's replies.
	 */
	public void downloadBook(String sno, String fno)  {
		
		this.sno = sno;
		this.fno = fno;
		
		if(mdownloadmgr.onBeforeDownload(sno, fno))
		{
			mdownloadingmgr.setHandler(mwebviewhandler);
			new BookGetDownloadInfo(Tpreference.mpuid, Tpreference.mencmno, sno,fno);
			mdownloadingmgr.doLoadBookUrl(sno, fno);
		}
	
	}
	
	/**
	 * The file name is "sno:fno"; the result is whether BookSyncDeletion succeeded.
	 */
	private boolean doDeleteBookProcess(String filename) {

		BookSyncDeletion sync = new BookSyncDeletion(Tpreference.mpuid,
				Tpreference.mencmno, filename);

		return sync.Do(this);

	}
	
	/**
	 * Main-thread handler for DownloadingManager replies, the install thread's results and screen
	 * changes. IllegalArgumentException is swallowed, which covers dismissDialog on a dialog that
	 * was never shown.
	 */
	private Handler mwebviewhandler = new Handler() {

    	@Override
    	public void handleMessage(Message msg) {
    		Logger.i("mwebviewhandler", "msg.getData()  "+msg.getData());
    		try{
	    		switch(msg.what) {
	    		case 2222:	// 다운로드 정보 조회 결과
	    			// With "DO" true and no error, the file size is refreshed and either the size
	    			// warning or startDownload follows. Without "DO", storage and
	    			// unsupported-content errors get their own toasts, and anything else also asks
	    			// the server to delete the "sno:fno" entry.
	    			if(msg.getData().getBoolean("DO"))
	    			{
	    				if(mdownloadingmgr.getLastError() != DownloadingManager.EDownloadError.eErr_NoError)
	    					return;
	    				mdownloadingmgr.updateFileSize();
	    				if(mdownloadingmgr.isHugeSize())
	    				{
	    					showdialog = true;
	    					showDialog(ID_YESNO_MESSAGE_DIALOG);
	    					return;
	    				}
	    				startDownload();
	    				break;
	    			}
	    			if(mdownloadingmgr.getLastError() == DownloadingManager.EDownloadError.eErr_NoAvailableSize)
	    			{
	    				Toast.makeText(ActBiscuitViewer.this, R.string.storage_insufficient, 4000).show();
	    				return;
	    			}
	    			if(mdownloadingmgr.getLastError() == DownloadingManager.EDownloadError.eErr_NotSupportContent)
	    			{
	    				Toast.makeText(ActBiscuitViewer.this, R.string.content_unsupport, 4000).show();
	    				return;
	    			}
	    			Toast.makeText(ActBiscuitViewer.this, R.string.donwload_unknownurl, 4000).show();
	    			doDeleteBookProcess(sno+":"+fno);
	    			break;
	    		case 3001:
	    			onDownloadComplete();
	    			break;
	    		case 3002:
	    			onDownloadCancel();
	    			break;
	    		case 3003:
	    			onDownloadedCover();
	    			break;
	    		case 3004:
	    			onDownloadFailed(msg);
	    			break;
	    		case 30031:
	    			onDownloadedZoomCover();
	    			break;
	    		case 3014:
	    		case 3015:
	    		case 3016:
	    		case 3017:
	    		case 3018:
	    		case 3019:
	    			onDownloadError(msg.what);
	    			break;
	    		case 3012:	// 설치 완료
	    			
	    			mprogress.setVisibility(View.GONE);
	    			
	    			// dismissDialog and then removeDialog, so the next install builds a new dialog
	    			// with the new book name.
	    			dismissDialog(ID_PROGRESS_SETUP);
	    			
	    			IS__SHOW_ID_PROGRESS_SETUP = false;
	    			removeDialog(ID_PROGRESS_SETUP);
	    			
	    			break;
	    			
	    		case EVTL_SCREEN_CHANGED:
	    			mwv.scrollTo(0, 0);
	    			break;
	    			
	    		default:
	    			break;
	    		}
    		}catch(IllegalArgumentException e)
    		{
    			
    		}
    		super.handleMessage(msg);
    	}
    	
    }; 
    
	
	/**
	 * Locks the orientation the same way onResume does, then starts the download for sno and fno.
	 */
	public void startDownload()
	{
		int apiversion = android.os.Build.VERSION.SDK_INT; 
		if(mdownloadingmgr != null)
		{
			
			boolean isLandscape = (display.getWidth() > display.getHeight());
			if(apiversion > 8)
			{
				if(isLandscape)
				{
					if(display.getRotation() == Surface.ROTATION_180)
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
					else
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				else
				{
					int rotate = display.getRotation();
					if(rotate == Surface.ROTATION_90)
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
					else 
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
			else
			{
				if(isLandscape)
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				else
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}	
			}
			
			if(Integer.valueOf(android.os.Build.VERSION.SDK) > 8)
			{
				// mkdir creates only the book directory itself. Any ebook.bin already there is
				// deleted before the new request is made.
				String mbookdir = sno +fno+"/"; 
				
				File aa = new File(Tutil.getPath(this)+"/interparkbiscuit/.nomedia/Books/"+mbookdir);
				aa.mkdir();
				File bb = new File(Tutil.getPath(this)+"/interparkbiscuit/.nomedia/Books/"+mbookdir+"ebook.bin");
				if(bb.exists())
				{
					bb.delete();
				}
				Uri downurl = Uri.parse(mdownloadingmgr.mbookurl);
				DownloadManager.Request request = new DownloadManager.Request(downurl);
				request.setTitle(bookname + " 다운로드 중 입니다.");
				request.setDescription("Biscuit");
				request.setVisibleInDownloadsUi(true);
				request.setShowRunningNotification(true);
				// The same file as bb: since API 29 a public-directory destination must be a standard one.
				request.setDestinationUri(Uri.fromFile(bb));
				// The request may use Wi-Fi or mobile data.
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|DownloadManager.Request.NETWORK_MOBILE);
				
				// The id is committed before code 2222 starts the monitor, because the monitor
				// reads it from preferences.
				Download_ID = dm.enqueue(request);
				
				showDialog(ID_PROGRESS_DIALOG);
				
				SharedPreferences.Editor edit = preference.edit();
				edit.putLong("Download_ID", Download_ID);
				edit.commit();
				
				mAsyncHandler.sendEmptyMessage(2222);
				
			}
			else
			{
				// On older levels DownloadingManager downloads by itself. The dialog is removed
				// and shown again so it is rebuilt with progress at 0.
				if ( mdownloadingmgr.downloadBook())
				{
					removeDialog(ID_PROGRESS_DIALOG);
					showdialog = true;
					showDialog(ID_PROGRESS_DIALOG);
					mdownloadingmgr.initProgress();
					mdownloadingmgr.setProgress(0);
					mdownloadingmgr.sendEmptyMessageToProgress();
				}
			}
		}
		
		
	}
	
	private void noConnectionMsg() {
		 String html = "<html><body><p>하늘몰에 접속할 수 없습니다. 네트웍 상태를 확인하십시요.</p></body></html>";
		 mwv.loadData(html, "text/html", "euc-kr");
	}

	/**
	 * Maps the install error codes 3014 to 3019 from onDownloadComplete to string resources; any
	 * other code shows nothing.
	 */
	private void onDownloadError(int error) {
		switch(error) {
		case 3014:
			Toast.makeText(this, R.string.storage_folderfail, 3000).show();
			break;
		case 3015:
			Toast.makeText(this, R.string.storage_savefail, 3000).show();
			break;
		case 3016:
			Toast.makeText(this, R.string.drm_keyfail, 3000).show();
			break;
		case 3017:
			Toast.makeText(this, R.string.drm_metaerror, 3000).show();
			break;
		case 3018:
			Toast.makeText(this, R.string.drm_cryptoerror2, 3000).show();
			break;
		case 3019:
			Toast.makeText(this, R.string.drm_unknown, 3000).show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Last URL passed to doSafeLoading.
	 */
	String mUrl;
}
