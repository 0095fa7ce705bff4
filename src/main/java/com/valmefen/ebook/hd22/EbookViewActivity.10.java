package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.valmefen.ebook.hd22.download.Tdrm;
import com.valmefen.ebook.hd22.security.Tdecryption;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import javax.crypto.CipherInputStream;

public class EbookViewActivity extends Activity implements GestureDetector.OnGestureListener, View.OnTouchListener,
		SeekBar.OnSeekBarChangeListener, View.OnLongClickListener, View.OnClickListener {

	String chapter;
	List<ChapterInfo> chapterInfoList;
	private String creator;
	ViewGroup curllayout;
	Display display;
	private String epubfilename;
	IncomingHandler ih;
	LayoutInflater inflater;
	ViewGroup leftCursorGroup;
	View leftCursorView;
	float longx;
	float longy;
	CurlView mCurlView;
	ViewGroup.LayoutParams param2;
	ViewGroup.LayoutParams param4;
	ViewGroup popupGroup;
	ViewGroup popuplayout;
	SeekBar progress;
	private String publisher;
	ViewGroup rightCursorGroup;
	View rightCursorView;
	ViewGroup searchViewGroup;
	WebView wv;
	boolean isLandscape;
	boolean prograssbarTouch;
	int pageindex;
	int chapterindex;
	int currentpage;
	int totalpagecnt;
	boolean screenfixed;
	boolean flaggoPage;

	private Facebook mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	/**
	 * Receives the result of the sign-in dialog; only success is acted on.
	 */
	public class AuthorizeListener implements Facebook.DialogListener {
		     
		    public void onComplete(Bundle values) {
		    	// The token is saved in app preferences before posting, so later shares can reuse
		    	// it.
		    	mFacebookAccessToken = mFacebook.getAccessToken();
		        
		        // store the access token
		        SunUtil.setAppPreferences(EbookViewActivity.this, "ACCESS_TOKEN", mFacebookAccessToken);
		        // Post to facebook
		        publishPhoto(null,sharetext);
		    }

		 

		    public void onFacebookError(FacebookError e) {
		    }

		 

		    public void onError(DialogError e) {
		    	
		    }

		 

		    public void onCancel() {
		    }

		}

	int pageCntOfScreen;
	boolean isPageSumComplete;
	String highlightID;
	String rangeText;

	boolean notSyncBook;
	boolean onUseSync;
	Css_info cssInfo;

	/**
	 * Writes the given chapter file, decrypted, into the app's private files
	 * directory ("hidden" mode) or its "on" subdirectory.
	 */
	private void moveFile(String movepath, String Mode) {
		boolean isImport = false;
		boolean isSample;
		if (movepath.startsWith(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())
				+ "/interparkbiscuit/.nomedia/Books/" + "sample_")) {
			isSample = true;
		} else if (movepath.startsWith(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())
				+ "/interparkbiscuit/.nomedia/Books/" + "import_")) {
			isSample = true;
		} else {
			isSample = false;
		}
		File tmepFile = new File(movepath);
		File fFile = new File("/data/data/com.valmefen.ebook.hd22/files");
		if (!fFile.isDirectory())
			fFile.mkdir();
		String tempdir;
		File subFile;
		if (Mode.equals("hidden")) {
			tempdir = "/data/data/com.valmefen.ebook.hd22/files/";
			subFile = new File(tempdir);
		} else {
			tempdir = "/data/data/com.valmefen.ebook.hd22/files/on/";
			subFile = new File(tempdir);
		}
		if (!subFile.isDirectory())
			subFile.mkdir();
		String desdir = String.valueOf(Tutil.getPath(this)) + "/interparkbiscuit/.nomedia/Books/" + mbookdir + "/" + "ebook.drm";
		// The presence of ebook.drm in the book's directory selects the DRM decoder; otherwise the
		// file is run through the Tdecryption cipher.
		if (new File(desdir).isFile()) {
			// DRM-packaged book
			String decmno = Tutil.SeedDecrypt(Tutil.book_key, Tpreference.mencmno);
			// The DRM key is the decrypted mencmno followed directly by mpuid.
			String key = String.valueOf(decmno) + Tpreference.mpuid;
			Tdrm.decodeFile(mbookdir, tmepFile.getName(), String.valueOf(tempdir) + tmepFile.getName(), key, this);
		} else {
			Tdecryption dec = null;
			try {
				if (!isImport) {
					// Files under the sample_ or import_ prefix are keyed from the MD5 of the
					// device's android_id; all others use the default Tdecryption key.
					if (isSample)
						dec = new Tdecryption(getBaseContext(),
								Tutil.getMd5Hash(Settings.Secure.getString(getContentResolver(), "android_id")));
					else
						dec = new Tdecryption(getBaseContext());
				}
				FileInputStream fis = new FileInputStream(movepath);
				// The output keeps the source file's name, so a second move of the same chapter
				// overwrites the earlier copy.
				FileOutputStream fos = new FileOutputStream(String.valueOf(tempdir) + tmepFile.getName());
				if (isImport) {
					BufferedReader br = new BufferedReader(new InputStreamReader(fis), 8192);
					boolean finalflag = false;
					do {
						String strLine = br.readLine();
						if (strLine == null)
							break;
						// cut off anything after the closing html tag
						if (strLine.contains("</html>")) {
							// Stop at the closing html tag: the tag itself is kept (indexOf plus
							// its 7 characters), anything after it on that line is dropped, and no
							// further lines are read.
							strLine = strLine.substring(0, strLine.indexOf("</html>") + 7);
							finalflag = true;
						}
						fos.write(strLine.getBytes());
						// Each line is written with a trailing space byte instead of its line
						// break, so "a" then "b</html>x" becomes "a b</html> ".
						fos.write(32);
					} while (!finalflag);
					br.close();
					fis.close();
					fos.close();
					return;
				}
				// Decryption happens while reading, so only plain text reaches the output file.
				CipherInputStream cis = new CipherInputStream(fis, dec.getCipher());
				BufferedReader br = new BufferedReader(new InputStreamReader(cis), 8192);
				boolean finalflag = false;
				do {
					String strLine = br.readLine();
					if (strLine == null)
						break;
					// cut off anything after the closing html tag
					if (strLine.contains("</html>")) {
						strLine = strLine.substring(0, strLine.indexOf("</html>") + 7);
						finalflag = true;
					}
					fos.write(strLine.getBytes());
					fos.write(32);
				} while (!finalflag);
				br.close();
				fis.close();
				fos.close();
				return;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void setPosition(String pageNaviType, int left, int top, int right, int bottom) {
		if (pageNaviType.equals("SHOW")) {
			// Below API 14 the incoming coordinates are shifted by param2's width and param4's
			// height before use.
			if (android.os.Build.VERSION.SDK_INT < 14) {
				left += param2.width;
				right += param2.width;
				top += param4.height;
				bottom += param4.height;
			}
			// Each handle is centred on its point; the right handle sits 10 px lower than the
			// selection bottom.
			leftCursorLayoutParam.setMargins(wvRect.left + left - leftCursorView.getWidth() / 2, wvRect.top + top - leftCursorView.getHeight()
					/ 2, 0, 0);
			leftCursorView.setLayoutParams(leftCursorLayoutParam);
			rightCursorLayoutParam.setMargins(wvRect.left + right - rightCursorView.getWidth() / 2, wvRect.top + bottom
					- rightCursorView.getHeight() / 2 + 10, 0, 0);
			rightCursorView.setLayoutParams(rightCursorLayoutParam);
			if (rightCursorView.getVisibility() != View.VISIBLE) {
				leftCursorView.setVisibility(View.VISIBLE);
				rightCursorView.setVisibility(View.VISIBLE);
			}

		}
		int centerh = wvRect.centerX();
		int temp1, temp2;
		if (top == bottom)
			centerh = left + ((right - left) / 2);
		else
			centerh = (bottom - top) / 2 + top;

		if (top == bottom) {
			if (bottom < 40)
				temp2 = bottom + 80;
			else
				temp2 = bottom - 10;
		} else
			temp2 = centerh - 10;

		longflag = true;

		int temp3;

		// A selection near the top of the view puts the popup below it (imageView2 shown); one
		// taller than the view height minus 150 is placed from its middle instead.
		if (bottom < wvRect.height() && top < 80) {

			if (wvRect.height() - 150 < bottom - top) {
				temp3 = (bottom - top) / 2 + top + 150;
				popupGroup.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
				popupGroup.findViewById(R.id.imageView1).setVisibility(View.GONE);
			} else {
				temp3 = bottom + 150;
				popupGroup.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
				popupGroup.findViewById(R.id.imageView1).setVisibility(View.GONE);
			}

		}

		else if (bottom > wvRect.centerY()) {
			temp3 = bottom - 50;
			popupGroup.findViewById(R.id.imageView2).setVisibility(View.GONE);
			popupGroup.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
		} else if (bottom <= wvRect.centerY() && top < 100) {
			temp3 = bottom + 150;
			popupGroup.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
			popupGroup.findViewById(R.id.imageView1).setVisibility(View.GONE);
		} else if (bottom <= wvRect.centerY() && top >= 100) {
			temp3 = top - 50;
			popupGroup.findViewById(R.id.imageView2).setVisibility(View.GONE);
			popupGroup.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
		} else {
			temp3 = top - 50;
			popupGroup.findViewById(R.id.imageView2).setVisibility(View.GONE);
			popupGroup.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
		}

		if (top != bottom)
			temp1 = display.getWidth() / 2;
		else
			temp1 = (left + right) / 2;

		// The top margin is kept at 1 or more.
		if (temp3 < 1)
			temp3 = 1;

		int gravity = Gravity.CENTER_HORIZONTAL;

		// Gravity follows the horizontal third the anchor falls in: on a 900 px wide display, 300
		// or less is LEFT and 600 or more is RIGHT.
		if (temp1 <= display.getWidth() / 3)
			gravity = Gravity.LEFT;
		else if (temp1 >= (display.getWidth() / 3) * 2)
			gravity = Gravity.RIGHT;

		popupGroup.setVisibility(View.VISIBLE);

		isLongPress = true;

		FrameLayout.LayoutParams volumedetail_lp = null;
		volumedetail_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
		if (temp1 + popupGroup.getMeasuredWidth() > display.getWidth())
			temp1 = display.getWidth() - popupGroup.getMeasuredWidth();
		else if (temp1 - popupGroup.getMeasuredWidth() < 0)
			;
		// A zero-width selection places the popup 100 px from the last touch y, flipping above it
		// when there is no room below.
		if (left == right) {
			temp3 = (int) eventy;
			if (temp3 + 100 > display.getHeight()) {
				temp3 -= 100;
				popupGroup.findViewById(R.id.imageView2).setVisibility(View.GONE);
				popupGroup.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
			} else {
				temp3 += 100;
				popupGroup.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
				popupGroup.findViewById(R.id.imageView1).setVisibility(View.GONE);
			}

			volumedetail_lp.setMargins(0, temp3, 0, 0);
		} else
			volumedetail_lp.setMargins(0, temp3, 0, 0);
		popupGroup.setLayoutParams(volumedetail_lp);

	}

	
	public void removepopup() {
		mContentView.removeView(popuplayout);
		popuplayout.setVisibility(View.GONE);
	}

	
	FrameLayout mContentView;
	ProgressBar pageLoadingBar;
	RelativeLayout.LayoutParams rightCursorLayoutParam;
	RelativeLayout.LayoutParams leftCursorLayoutParam;

	
	public void removeCurlView(boolean flag) {
		curllayout = null;
		hasContentView = false;
		curlflag = false;
		
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch(seekBar.getId())
		{
		}

	}

	boolean hasContentView;
	boolean isPageCurling;
	boolean longflag;
	boolean touchflag;
	boolean isLongPress;
	boolean webtouchflag;
	boolean webtouchmove;
	boolean isFling;
	float eventy;
	int isRight;
	boolean curlflag;
	String mbookdir;
	SharedPreferences preference;
	private void saveCurrentState()
	{
		
	}
	
	@Override
	protected void onPause() {
		if(!onUseSync){
			savebn = null;
			// Unless the book is in-app or not synced, the page script is asked for its current
			// position before the state below is saved.
			boolean inapp = preference.getBoolean("INAPP", false);
			if(!inapp && !notSyncBook && wv!=null){
				wv.loadUrl("javascript:(function() {  getCurrentPageInfo(); })()");
			}
		}
		else{
			dismissDialog(60);
		}
		
		
		ContentValues cv = new ContentValues();
		cv.put("ChapterIndex", chapterindex);
	    cv.put("CurrentPage",currentpage);
		cv.put("ChpaterPath", chapter);
		cv.put("ChpaterCnt",pageindex);
		
		// PagePercent is 0 when the total is unknown; otherwise 25 of 200 pages gives 12.5.
		if(totalpagecnt<1){
			cv.put("PagePercent", 0);
		}else{
			float pp = (float) ((float)currentpage/(float)totalpagecnt)*100;
			cv.put("PagePercent" , pp);
		}
		cv.put("CurrentCssSeq", cssInfo.getCss_seq());
		// The reading position is written to the book row matching idx.
		getContentResolver().update(Book.BOOK_CONTENT_URI, cv, "_id=?", new String[]{idx});
		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean("pagecurling", isPageCurling);
		editor.commit();
		if(mCurlView!=null)
			mCurlView.onPause();
		super.onPause();
	}

	String	idx;
	Rect wvRect;
	Bundle savebn;
	boolean pageinit;
	
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	boolean rightside;
	public float getBright() {
		Window mywindow = getWindow();
		WindowManager.LayoutParams lp = mywindow.getAttributes();
		// This is the window's own brightness override, not the system setting.
		float curBrightnessValue = lp.screenBrightness;
		return curBrightnessValue;
	}

	public void setBright(float value) {
		Window mywindow = getWindow();
		WindowManager.LayoutParams lp = mywindow.getAttributes();
		// Applies to this window only; -1 hands brightness back to the system.
		lp.screenBrightness = value;
		mywindow.setAttributes(lp);
	}

	
	public void moveleft() {
		// Page moves are ignored while a page is still loading.
		if(pageLoadingBar.getVisibility()==View.VISIBLE)
			return;
		flaggoPage = false;
		isRight = -1;
		pageinit = true;
		
		prograssbarTouch = false;
		if (currentpage > 1) {
			currentpage = currentpage - pageCntOfScreen;
			progress.setProgress(currentpage);
			// At the first page of a chapter, step into the previous chapter at its last page
			// instead of moving within the current one.
			if (pageindex <= 1) {
				chapterindex = chapterindex - 1;
				ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
				chapter = chapterInfo.getFilePath();
				currentpagecnt = chapterInfo.getPageCount();
				prevpagecnt = chapterInfo.getPrevPgaeTotalCount();
				pageindex = chapterInfo.getPageCount();
				// In a two-page spread, a chapter's last spread must start on an odd page: a
				// 10-page chapter is entered at page 9, and currentpage moves back by one to stay
				// aligned.
				if(pageCntOfScreen > 1){
					if((pageindex % 2 )==0){
						pageindex = pageindex - 1;
						currentpage = currentpage - 1;
					}
				}
				movePage(wv, chapter, 0, "page", pageindex+"");
			} else {
				pageindex = pageindex - pageCntOfScreen;
				movePage(wv, null, pageindex, "", "");
			}
			curlflag = true;
			
			// Message 70 is not sent once the move lands on the first page.
			if(currentpage > 1 )
				ih.sendEmptyMessage(70);
			rightside = false;
		}
	}
	int currentpagecnt;
	int prevpagecnt;
	public void moveright() {
		if(pageLoadingBar.getVisibility()==View.VISIBLE)
			return;
		if(chapterindex + 1 <= chapterInfoList.size()){
			
			isRight=1;
			flaggoPage= false;
			pageinit = true;
			prograssbarTouch = false;
			// At the last page of the book, once page totals are complete, a right move does
			// nothing.
			if (isPageSumComplete && currentpage + pageCntOfScreen - 1 >= totalpagecnt) {
				
			}
			else{
				currentpage = currentpage + pageCntOfScreen;
				progress.setProgress(currentpage);
				// Leaving the chapter when the next step would pass its page count: with 2 pages
				// per screen, pageindex 9 and 10 pages, 9 + 1 >= 10, so the next chapter opens at
				// page 1.
				if (pageindex + pageCntOfScreen - 1 >= currentpagecnt) {
					chapterindex = chapterindex + 1;
					if (chapterindex >= chapterInfoList.size())
						return;
					
					ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
					chapter = chapterInfo.getFilePath();
					currentpagecnt = chapterInfo.getPageCount();
					prevpagecnt = chapterInfo.getPrevPgaeTotalCount();
					pageindex = 1;
					movePage(wv, chapter, 0, "page", pageindex + "");
				} else {
					pageindex = pageindex + pageCntOfScreen;
					movePage(wv, null, pageindex, "", "");
				}
				
				curlflag = true;
				ih.sendEmptyMessage(70);
			}
		}
		
	}

	@Override
	public boolean onLongClick(View v) {
		touchflag = false;
		isFling = false;
		webtouchflag = true;
		webtouchmove = true;
		if (searchViewGroup == null || searchViewGroup.getVisibility() != View.VISIBLE) {
			// On API 14 the script goes through the handler as message 54, carrying the WebView
			// id.
			if (android.os.Build.VERSION.SDK_INT == 14) {
				// on API 14 the script is run through the handler
				Message me = new Message();
				Bundle bn = new Bundle();
				me.what = 54;
				bn.putInt("id", wv.getId());
				// longPress gets the touch point in view coordinates, then the same point offset
				// by wvRect, then the WebView's measured size.
				bn.putString("script", "javascript:(function() {  longPress(" + longx + ", " + longy + ", "
						+ (longx + wvRect.left) + ", " + (longy + wvRect.top) + ", " + wv.getMeasuredWidth()
						+ ", " + wv.getMeasuredHeight() + ", \"" + "Test" + "\" )})()");
				me.setData(bn);
				ih.sendMessage(me);
			} else
				wv.loadUrl("javascript:(function() {  longPress(" + longx + ", " + longy + ", " + (longx + wvRect.left) + ", "
						+ (longy + wvRect.top) + ", " + wv.getMeasuredWidth() + ", " + wv.getMeasuredHeight() + ", \""
						+ "Test" + "\" )})()");

			// The handle views are created once and stay invisible until setPosition shows them.
			if (rightCursorGroup == null) {
				rightCursorGroup = (ViewGroup) inflater.inflate(R.layout.cursor_right, null);
				leftCursorGroup = (ViewGroup) inflater.inflate(R.layout.cursor_left, null);
				mContentView.addView(rightCursorGroup);
				mContentView.addView(leftCursorGroup);
				
				rightCursorView = rightCursorGroup.findViewById(R.id.arrow_up);
				leftCursorView = leftCursorGroup.findViewById(R.id.arrow_down);
				leftCursorView.setVisibility(View.INVISIBLE);
				rightCursorView.setVisibility(View.INVISIBLE);
				rightCursorLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				int top = (int) longy + rightCursorView.getHeight() + 20;
				rightCursorLayoutParam.setMargins((int) longx + rightCursorView.getWidth() * 2, top, 0, 0);
				rightCursorView.setLayoutParams(rightCursorLayoutParam);
				leftCursorLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				top = (int) longy + leftCursorView.getHeight() + 20;
				leftCursorLayoutParam.setMargins((int) longx + leftCursorView.getWidth() * 2, top, 0, 0);
				leftCursorView.setLayoutParams(leftCursorLayoutParam);

				leftCursorView.setOnTouchListener(this);
				rightCursorView.setOnTouchListener(this);
				
			}

		}
		// The long click is always consumed.
		return true;
	}

	private void getBookInfo(String bookname) {
		Cursor cur = getBaseContext().getContentResolver().query(Book_info.BOOK_INFO_CONTENT_URI,
				new String[] { "bitmapurl", "Prd_No", "Creator", "Publisher", "ePubFileName", "OPFPath" }, "ePubFileName=?",
				new String[] { bookname }, null);
		// When several rows match, the last one's values are kept; with none, the fields keep
		// their previous values.
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			setBitmapUrl(cur.getString(cur.getColumnIndex("bitmapurl")));
			setPrdNo(cur.getString(cur.getColumnIndex("Prd_No")));
			setCreator(cur.getString(cur.getColumnIndex("Creator")));
			setPublisher(cur.getString(cur.getColumnIndex("Publisher")));
			setEpubfilename(cur.getString(cur.getColumnIndex("ePubFileName")));
			setOpfpath(cur.getString(cur.getColumnIndex("OPFPath")));
			cur.moveToNext();
		}
		cur.close();
	}

	private void login() {
		String message = rangeText;
		String memo = getPageMarkMemo(highlightID);
		// append the memo of the highlight to the shared text
		if (memo != null && memo.trim().length() > 0)
			message = message + " " + memo;
		mFacebook.setMessage(message);
		mFacebook.authorize2(this, new String[] { "publish_stream, user_photos, email" }, new AuthorizeListener());
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreator() {
		return creator;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setEpubfilename(String epubfilename) {
		this.epubfilename = epubfilename;
	}

	public String getEpubfilename() {
		return epubfilename;
	}

	/**
	 * Locks the screen to its current orientation when rotation is not fixed,
	 * otherwise lets the sensor decide.
	 */
	public void checkRotaionButton() {
		Button v = (Button) findViewById(R.id.button7);
		int version_num = Build.VERSION.SDK_INT;
		if (!screenfixed) {
			// The button's selected state marks that the orientation is locked.
			v.setSelected(true);
			// Above API 8 the reverse orientations keep the screen locked the way it is held, so a
			// landscape display at ROTATION_180 stays reverse landscape.
			if (version_num > 8) {
				if (isLandscape) {
					if (display.getRotation() == Surface.ROTATION_180)
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
					else
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					int rotation = display.getRotation();
					if (rotation == Surface.ROTATION_90)
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
					else
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			} else if (isLandscape) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			v.setSelected(false);
			if (version_num > 8)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}

}
