/*
 * Drives an e-book download. doLoadBookUrl asks BookGetDownloadInfo for metadata, and the reply is
 * handled on mProgressHandler as message 2222. That handler stores the size, URLs and ids, checks
 * free storage, and forwards a 2222 result with a "DO" flag to the owner Handler given through
 * setHandler. downloadBook then fetches the book file on a worker thread, with progress updating
 * the dialog built by doDownload, and tells the owner 3001 (complete), 3002 (cancel) or 3004
 * (failure). downloadCover fetches both covers on parallel threads. The owner handler must be set
 * first, since every callback sends to it without a null check.
 */
package com.valmefen.ebook.hd22.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.network.BookGetDownloadInfo;
import com.valmefen.ebook.hd22.network.HttpDownloader;

import java.io.File;

public class DownloadingManager {

	Context mctx;

	/**
	 * Reason recorded by the metadata step and read back through getLastError.
	 */
	public static enum EDownloadError {
		eErr_NoError,
		eErr_NoAvailableSize,
		eErr_NotSupportContent,
		eErr_Max
	}
	
	public BookGetDownloadInfo book;
	
	boolean bdownloadcompleted = false; 
	
	private int mProgress;
	/**
	 * Starts at 1000 and is replaced by the book size once metadata arrives; progress at or above
	 * it dismisses the dialog.
	 */
	private int mMaxProgress = 1000;

	private Dialog mProgressDialog;
	
	private Handler mOwnerHandler = null;
	private EDownloadError mLastErrorCode = EDownloadError.eErr_NoError;
	
	/**
	 * mbCanceled
	 * 다운로드 작업 중지
	 */
	private boolean mbCanceled = false;
		
	public DownloadingManager(Context ctx){
		mctx = ctx;
		tf = new Tpreference(ctx);
	}

	public EDownloadError getLastError() {
		return mLastErrorCode;
	}

	/**
	 * Resets the error code, then starts the metadata request with the stored user ids; results
	 * arrive asynchronously, so the getters hold nothing new until the owner receives message
	 * 2222.
	 */
	public void doLoadBookUrl(String sno, String fno) {
		/* Book URL request */
		mLastErrorCode = EDownloadError.eErr_NoError;
		book = new BookGetDownloadInfo(Tpreference.mpuid, Tpreference.mencmno, sno, fno);
		book.setHandler(mProgressHandler);
		book.Do1(mctx);
	}
	
	public String getMBookUrl(){
		return mbookurl;
	}	
	
	public String getMcoverurl(){
		return mcoverurl;
	}
	
	public String getMZoomCoverUrl(){
		return mZoomCoverUrl;
	}	
	
	public String getEbFileNo(){
		return ebFileNo;
	}	
	
	public String getFileVer(){
		return fileVer;
	}	
	
	public void setMBookUrl(String value){
		mbookurl = value;
	}	
	
	public void setMcoverurl(String value){
		mcoverurl = value;
	}

	public void setMZoomCoverUrl(String value){
		mZoomCoverUrl = value;
	}	
	
	public void setEbFileNo(String value){
		ebFileNo = value;
	}	
	
	public void setFileVer(String value){
		fileVer = value;
	}		
	
	/**
	 * Returns true at once; the outcome reaches the owner only as a message. It relies on mbookurl
	 * and mfilesize set by the metadata step.
	 */
	public boolean downloadBook() {
		
		Logger.i("devlog", "downloadBook START!");
		
		bdownloadcompleted = false;
		mbCanceled = false;

		mdownloadthread = new Thread (new Runnable() {
			public void run()
			{
				try {
					
					mdn = new HttpDownloader( mbookurl, Tutil.getPath(mctx)+"/interparkbiscuit/.nomedia/Books/" + "ebook.bin");
					
					if(mdn.Do(mProgressHandler)){	
						// Counts as complete once progress reaches 90% of the size, e.g. 900,000
						// of a 1,000,000-byte book; a canceled run is never reported complete.
						if(mProgress >= getDownsizingFilesize(mfilesize) && !mbCanceled){
							onComplete();
						}else if(!mbCanceled){
							onFailed(mdn.merrcode, mdn.mErrMsg);
						}else{
							onCancel();
						}
					}else{
						onFailed(mdn.merrcode, mdn.mErrMsg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					onFailed(mdn.merrcode, mctx.getResources().getString(R.string.network_disconnect));
				}

			}
		});
    	mdownloadthread.start();
    	
		return true;
	}

	/* 파일 크기의 90% */
	private int getDownsizingFilesize(int filesize) {
		// Truncates toward zero, so 1,001 gives 900.
		return (int) ((float) filesize * 0.9);
	}

	private String bookCoverURL = "http://images.ebookshop.example/_nip/";
	private String COVER_NO_IMAGE = "img_noimg_book.gif";
	public boolean downloadCover() {

		(new Thread(new Runnable() {
			public void run() {
				HttpDownloader dn = new HttpDownloader(mcoverurl,Tutil.getPath(mctx)+"/interparkbiscuit/.nomedia/Books/" + "cover.jpg");

				// If the given cover fails, the placeholder image is tried; if that fails too, no
				// 3003 message is sent.
				if (!dn.Do()) {
					dn = new HttpDownloader(bookCoverURL + COVER_NO_IMAGE, Tutil.getPath(mctx)+"/interparkbiscuit/.nomedia/Books/" + "cover.jpg");
					if (!dn.Do()) {
						return;
					}
				}
				dn.Read(null);

				onCover();
			}
		})).start();

		(new Thread(new Runnable() {
			public void run() {
				HttpDownloader dn = new HttpDownloader(mZoomCoverUrl,Tutil.getPath(mctx)+ "/interparkbiscuit/.nomedia/Books/" +"zoom"+ "cover.jpg");

					// The zoom cover has no fallback; on failure the owner simply gets no 30031
					// message.
					if (dn.Do()) {
						dn.Read(null);
						File coverfile = new File(Tutil.getPath(mctx) + "/interparkbiscuit/.nomedia/Books/" +"zoom"+ "cover.jpg");
						onZoomCover();
					}
			}
		})).start();

		return true;
	}

	Button mBtnCancel;
	TextView mtvPercent;
	ProgressBar mProgressBar;
	TextView mtvSize;

	int mfilesize;
	public String prdNo;
	public String stackNo;
	private Thread mdownloadthread = null;
	HttpDownloader mdn = null;

	public String mbookurl;
	String mcoverurl;
	String mZoomCoverUrl;
	public String ebFileNo;
	public String fileVer;

	String mtitle;

	Tpreference tf;

	/**
	 * Builds a non-cancelable progress dialog and returns it without showing it, so the caller
	 * shows it. Only the Cancel button closes it early, stopping the downloader and marking the
	 * run canceled.
	 */
	public Dialog doDownload(Context ctx, String booktitle) {
		Logger.v("[DOWNLOAD]", "doDownload();");
		mProgressDialog = new Dialog(ctx);

		mProgressDialog.setContentView(R.layout.layout_progressbar);

		TextView tv = (TextView) mProgressDialog.findViewById(R.id.textView1);
		TextView tv2 = (TextView) mProgressDialog.findViewById(R.id.textView2);

		tv2.setVisibility(View.VISIBLE);
		tv.setVisibility(View.VISIBLE);

		tv.setText("[" + booktitle + "]");

		tv2.setText("\ufffd\u317c\ufffd\u6fe1\ufffd\ufffd\u4ee5\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		mProgressDialog.setTitle("\ufffd\u317c\ufffd\u6fe1\ufffd\ufffd");
		mProgressDialog.setCancelable(false);
		
		mProgressBar = (ProgressBar)mProgressDialog.findViewById(R.id.progress_horizontal);

		mProgressBar.setProgress(0);
		mProgressBar.setMax(100);
		mProgressBar.setSecondaryProgress(0);
		
		mtvPercent = (TextView) mProgressDialog.findViewById(R.id.TextViewPercent);
		mBtnCancel = (Button) mProgressDialog.findViewById(R.id.ButtonCancel);
		
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// mdn is only assigned once downloadBook's thread has run, so a cancel pressed
				// before that point only sets the cancel flag.
				if (mdn != null) {
					mdn.Terminate();
					mdn.Stop();
				}
				
				mbCanceled = true;
				
				mProgressDialog.dismiss();
			}
		});
		
		return mProgressDialog;
	}

	public void setHandler(Handler handler) {
		mOwnerHandler = handler;
	}

	/**
	 * Does nothing until doDownload has created the dialog.
	 */
	public void updateFileSize() {
		if (mProgressDialog != null) {
			mProgressBar.setMax(mfilesize);
		}
	}

	public void initProgress() {
		if (mProgressDialog != null) {
			mProgressBar.setProgress(0);
			mProgressBar.setMax(100);
		}
	}
	
	/**
	 * Skipped before the dialog exists or while the size is unknown, which also avoids dividing by
	 * zero. E.g. 250,000 of 1,000,000 bytes shows 25%; the label can pass 100% but the bar is
	 * clamped.
	 */
	public void setProgress(int progress) {
		if (mProgressDialog == null || mfilesize <= 0)
			return ;
		
		mProgress = progress;
		float percent = ((float)mProgress / (float)mfilesize)*100.0f;
		String sPercent = String.format("%d%s", (int)percent, "%");
		mtvPercent.setText(sPercent);
		
		if ( percent > 100.0f ) {
			/* 100%를 넘지 않도록 제한 */
			percent = 100.0f;
		}
		
		/* Progress Bar */
		mProgressBar.setProgress((int)(percent));
		mProgressBar.invalidate();
	}

	/**
	 * The empty message takes the handler's last branch after 100 ms and redraws from the stored
	 * progress.
	 */
	public void sendEmptyMessageToProgress(){
		mProgressHandler.sendEmptyMessageDelayed(0, 100);
	}
	
	public boolean isHugeSize(){
		// 20 MiB, i.e. 20,971,520 bytes.
		final int size = 20*1024*1024;

		return mfilesize > size ? true : false;
	}
	
	/**
	 * Needs doDownload to have run first, since the dialog is dismissed without a null check.
	 */
	public void onComplete() {
		bdownloadcompleted = true; 
		
		Message msg = new Message();
		msg.what = 3001;
		mOwnerHandler.sendMessage(msg);
		
		mProgressDialog.dismiss();
	}

	private Handler mProgressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// Progress update carrying the byte count under the "mProgress" key.
			if ( msg.what == 1111 ) {
				mProgress = msg.getData().getInt("mProgress");
				
				if(mProgress >= mMaxProgress) {
					if(mProgressDialog != null) {
						mProgressDialog.dismiss();
					}
				} else {
					setProgress(mProgress);
				}
				
			} else if ( msg.what == 2222 ) {
				boolean bDo = msg.getData().getBoolean("DO");
				
				if ( bDo == true ) {
					
					// Unsupported content is only recorded here; processing continues and can
					// still report success.
					if ( book.isDownloadableContent() == false ) {
						mLastErrorCode = EDownloadError.eErr_NotSupportContent;
					}
					
					/* Book URL get success */
					/* Set Max progress */
					mfilesize = (int)book.getSize();
					
					// A size of -1 reports failure to the owner and stops processing, so no
					// success message follows.
					if(mfilesize == -1){
						Message _msg = new Message();
						_msg.what = 2222;
						Bundle b2 = new Bundle();
						b2.putBoolean("DO", false);
						_msg.setData(b2);
						mOwnerHandler.sendMessage(_msg);
						return;
					}
					
					long availablesize = Tutil.getAvailableInternalStorageSize();
					
					/* 내부 Memory 용량 확인 */
					Logger.v("***Memory***", availablesize/1024 + "KB");
					
					mMaxProgress = book.getSize();
					
					// Requires free space minus two thirds of the book size to stay above the
					// minimum, e.g. a 30,000,000-byte book reserves 20,000,000. Unlike the -1
					// check, a failure here is followed by a success message too.
					if ( availablesize - (mMaxProgress * 2 / 3 ) < Tutil.SIZE_MINIMUM_STORAGE ) {
						mLastErrorCode = EDownloadError.eErr_NoAvailableSize;
						
						Message _msg = new Message();
						_msg.what = 2222;
						Bundle b2 = new Bundle();
						b2.putBoolean("DO", false);
						_msg.setData(b2);
						mOwnerHandler.sendMessage(_msg);
					}
					
					// These fields are filled even after a storage failure.
					mbookurl = book.getDownloadUrl();
					
					mcoverurl = book.getCoverUrl();
					mZoomCoverUrl = book.getZoomCover();
					
					ebFileNo = book.getEbFileNo();
					fileVer = book.getFileVer();
					prdNo = book.getPrdNo();
					stackNo = book.getStackNo();
					
					Message _msg = new Message();
					_msg.what = 2222;
					Bundle b = new Bundle();
					b.putBoolean("DO", true);
					_msg.setData(b);
					mOwnerHandler.sendMessage(_msg);
					
				} else {
					if ( book.isDownloadableContent() == false ) {
						mLastErrorCode = EDownloadError.eErr_NotSupportContent;
					}
					
					Message _msg = new Message();
					_msg.what = 2222;
					Bundle b = new Bundle();
					b.putBoolean("DO", false);
					_msg.setData(b);
					mOwnerHandler.sendMessage(_msg);
					
				}
			} else {
				// Any other code, such as the delayed empty message, redraws the stored progress
				// or dismisses the dialog when done.
				if(mProgress >= mMaxProgress) {
					mProgressDialog.dismiss();
				} else {
					setProgress(mProgress);
				}
			}
		}
	};
	
	/**
	 * Passes the downloader's code and text to the owner under "errorcode" and "errormsg".
	 */
	private void onFailed(String err, String errmsg) {
		
		Message msg = new Message();
		msg.what = 3004;
		Bundle bundle = msg.getData();
		bundle.putString("errorcode", err);
		bundle.putString("errormsg", errmsg);
		mOwnerHandler.sendMessage(msg);

		if(mProgressDialog != null) {
			mProgressDialog.dismiss();	
		}		
	}
	
	private void onCancel() {
	
		mbCanceled = true;
		
		// The 3002 message is sent from a Runnable posted to the owner handler, so it goes out on
		// that handler's thread rather than the download thread.
		mOwnerHandler.post(AsyncMessage);
		
		mProgressDialog.dismiss();

	}
	final Runnable AsyncMessage = new Runnable() {

		@Override
		public void run() {
			Message msg = mOwnerHandler.obtainMessage(3002);
			mOwnerHandler.sendMessage(msg);
		}
	
	};
	
	/**
	 * Tells the owner the cover file is written; onZoomCover does the same with 30031.
	 */
	private void onCover() {
		Message msg = new Message();
		msg.what = 3003;
		mOwnerHandler.sendMessage(msg);
	}

	private void onZoomCover() {
		Message msg = new Message();
		msg.what = 30031;
		mOwnerHandler.sendMessage(msg);
	}	

}
