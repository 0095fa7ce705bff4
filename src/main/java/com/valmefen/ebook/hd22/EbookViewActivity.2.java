package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import java.io.File;
import java.util.List;

public class EbookViewActivity extends Activity implements
		GestureDetector.OnGestureListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener,
		View.OnLongClickListener, View.OnClickListener {

	LinearLayout ll5;
	WebView wv;
	WebView webtempView;
	List<ChapterInfo> chapterInfoList;
	IncomingHandler ih;

	QuickFontSetting quickFontSetting;

	Bundle savebn;

	Display display;
	int defaultFontSize;
	int fontsize;
	int fontIncrement;
	String fontName;
	String ebFileNo;
	String fileVer;
	Css_info cssInfo;

	int tempchapterindex;
	int temptotalpagecnt;

	boolean isPageSumComplete;
	boolean isLastCurl;
	boolean saveSync;
	String idx;

	int currentpagecnt, currentpage;
	int pageindex;
	int chapterindex;
	String chapter;
	String backchapter;// 이전 파일
	int totalpagecnt;
	int searchChapterIndex;

	ImageView mImageView;

	public void changeFont(String aBook_idx, String aFont_name, int aFont_size) {
		// 폰트 크기는 기본 크기에서 위아래로 5단계까지만 허용한다.
		fontName = aFont_name;
		this.fontsize = aFont_size;

		// Sizes are clamped to five steps either side of the default; default 16 with increment 2
		// gives 6 to 26, and the buttons disable at each end.
		int cnt = 5;
		int min = defaultFontSize - (fontIncrement * cnt);
		int max = defaultFontSize + (fontIncrement * cnt);
		if (aFont_size <= min) {
			aFont_size = min;
			quickFontSetting.setButtonEnabled(R.id.fontsmall, false);
			quickFontSetting.setButtonEnabled(R.id.fontbig, true);
		} else if (aFont_size >= max) {
			aFont_size = max;
			quickFontSetting.setButtonEnabled(R.id.fontsmall, true);
			quickFontSetting.setButtonEnabled(R.id.fontbig, false);
		} else {
			// 그외 모든경우...
			quickFontSetting.setButtonEnabled(R.id.fontsmall, true);
			quickFontSetting.setButtonEnabled(R.id.fontbig, true);
		}
		// Compares against the clamped size, so asking past a limit already stored changes
		// nothing.
		if (cssInfo.getFont_name().equals(aFont_name)
				&& cssInfo.getFontsize() == aFont_size) {
			// 변경한 폰트가 이전폰트와 같으면 아무것도 하지 않는다.
		} else {

			cssInfo.setFont_name(aFont_name);
			cssInfo.setFontsize(aFont_size);
			if (quickFontSetting != null)
				quickFontSetting.selectFontType(cssInfo.getFont_name());
			WebSettings settings = wv.getSettings();
			settings.setDefaultFontSize(aFont_size);

		}
	}
	/**
	 * Inserts only when no identical row exists, so repeated calls add no duplicates.
	 */
	public void resetCssInfo(String aBook_idx) {
		try {
			if (!isExistCssInfo(aBook_idx)) {
				insertCssInfo(aBook_idx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void insertCssInfo(String aBook_idx) {
		try {
			ContentValues values = new ContentValues();
			values.put("Book_idx", aBook_idx);
			values.put("FONT_NAME", cssInfo.getFont_name());
			values.put("FONT_SIZE", cssInfo.getFontsize());
			values.put("line_height", cssInfo.getLine_height());
			values.put("line_width", cssInfo.getLine_width());
			values.put("orientation", cssInfo.getOrientation());
			values.put("viewMODE", cssInfo.getViewmode());

			Uri tempuri = getContentResolver().insert(
					Css_info.CSS_INFO_CONTENT_URI, values);
			// The new row id becomes css_seq so later lookups can select it directly.
			long id = ContentUris.parseId(tempuri);
			cssInfo.setCss_seq(id);
		} catch (Exception e) {
		}
	}
	/**
	 * True when any row matches all seven fields; the last match's CSS_SEQ is copied into cssInfo,
	 * and any exception yields false.
	 */
	private boolean isExistCssInfo(String aBook_idx) {
		int Css_Seq = -1;
		try {
			Cursor cur = getBaseContext().getContentResolver().query(
					Css_info.CSS_INFO_CONTENT_URI,
					new String[] { "CSS_SEQ" },
					"Book_idx=?"
							+ " and FONT_NAME=?"
							+ " and FONT_SIZE=?"
							+ " and line_height=?"
							+ " and line_width=?"
							+ " and orientation=?"
							+ " and viewMODE=?",
					new String[] { aBook_idx, cssInfo.getFont_name(),
							cssInfo.getFontsize() + "",
							cssInfo.getLine_height() + "",
							cssInfo.getLine_width() + "",
							cssInfo.getOrientation(), cssInfo.getViewmode() },
					null);
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				Css_Seq = cur.getInt(cur.getColumnIndex("CSS_SEQ"));
				cssInfo.setCss_seq(Css_Seq);
				cur.moveToNext();
			}
			cur.close();
		} catch (Exception e) {
		}
		return Css_Seq>-1;
	}
	// 저장된 css 정보를 불러오고, 화면 방향이 다르면 현재 방향으로 다시 저장한다.
	private void setLastCssInfo(String aBook_idx, int Css_Seq) {
		// Landscape only when width exceeds height; a square screen counts as portrait.
		String CURRENTorientation = "P";
		int CURRENTwidth = display.getWidth();
		int CURRENTheight = display.getHeight();

		try {
			if (CURRENTwidth > CURRENTheight) {
				CURRENTorientation = "L";

			}
			Cursor cur=null;
			// A positive seq selects that exact row; otherwise the row saved for the current
			// orientation. With several rows the last one read wins.
			if(Css_Seq>0) {
				cur = getBaseContext().getContentResolver().query(
						Css_info.CSS_INFO_CONTENT_URI,
						null,
						"Book_idx=? and CSS_SEQ=?",
						new String[] { aBook_idx, Css_Seq+"" }, null);
			}
			else {
				cur = getBaseContext().getContentResolver().query(
						Css_info.CSS_INFO_CONTENT_URI,
						null,
						"Book_idx=? and orientation=?",
						new String[] { aBook_idx, CURRENTorientation }, null);
			}
			
			if (cur != null && cur.getCount() > 0) {

				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					cssInfo.setCss_seq(cur.getInt(cur.getColumnIndex("CSS_SEQ")));
					cssInfo.setFont_name(cur.getString(cur.getColumnIndex("FONT_NAME")));
					cssInfo.setFontsize(cur.getInt(cur.getColumnIndex("FONT_SIZE")));
					cssInfo.setLine_height(cur.getInt(cur.getColumnIndex("line_height")));
					cssInfo.setLine_width(cur.getInt(cur.getColumnIndex("line_width")));
					cssInfo.setOrientation(cur.getString(cur.getColumnIndex("orientation")));
					cssInfo.setViewmode(cur.getString(cur.getColumnIndex("viewMODE")));
					cur.moveToNext();
				}

			}
			cur.close();
			// A stored orientation unlike the screen's is replaced, and a row for the new
			// orientation is added if none matches.
			if(!cssInfo.getOrientation().equals(CURRENTorientation)) {
				cssInfo.setOrientation(CURRENTorientation);
				resetCssInfo(aBook_idx);
			}
		} catch (Exception e) {
		}
	}
	public void removeTempView() {
		webtempView.destroy();
		// Cleared so that pageSum builds a fresh view next time.
		webtempView = null;
	}

	public void saveSyncData(Bundle aBundle) {
		if (saveSync) {
			wv.stopLoading();
			String ebFileNo = aBundle.getString("ebFileNo");
			String fileVer = aBundle.getString("fileVer");
			String CURRfileSeq = aBundle.getString("fileSeq");
			String currDeviceXml = aBundle.getString("currDeviceXml");
			String readPageCnt = aBundle.getString("readPageCnt");
			String totalPageCnt = aBundle.getString("totalPageCnt");
			String stackSeq = aBundle.getString("stackSeq");
			String termTp = savebn.getString("termTp");
			// fileSeq is 1-based and may arrive as a decimal string, so it is parsed as a float
			// and truncated; "3.0" gives chapter index 2.
			chapterindex = (int) (Float.parseFloat(CURRfileSeq) - 1);
			ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
			chapter = chapterInfo.getFilePath();
			currentpagecnt = chapterInfo.getPageCount();
			String nextChapter = chapter;
			String path = "/data/data/com.valmefen.ebook.hd22/files/on/";
			// The copy of the previous chapter under the "on" directory is deleted only when the
			// chapter changes, so re-syncing within the same chapter keeps its file.
			if (backchapter != null && !backchapter.equals(nextChapter)) {
				File tempbakFile = new File(backchapter);
				File tempdeleteFile = new File(path + tempbakFile.getName());
				tempdeleteFile.delete();
			}
			moveFile(nextChapter, "1");
			backchapter = nextChapter;
			// termTp "01" positions by page counts, truncated from float strings ("12.0" becomes
			// 12); any other value positions by the xpath in currDeviceXml.
			if(termTp.equals("01")) {
				int tempTotalCnt = (int) Float.parseFloat(totalPageCnt);
				int tempReadCnt = (int) Float.parseFloat(readPageCnt);
				movePage(wv, nextChapter, 0, "pcPage", "{\"readPageCnt\":"
								+ tempReadCnt + ", \"totalPageCnt\":" + tempTotalCnt + "}");
			}else
				movePage(wv, nextChapter, 0, "xpath", currDeviceXml);
			// One row per ebFileNo: insert the first time, otherwise update that row, leaving its
			// ebFileNo as it is.
			if (!hasFileNo(ebFileNo)) {
				// BookSyncInfoTable
				ContentValues values = new ContentValues();
				values.put("currDeviceXml", currDeviceXml);
				values.put("ebFileNo", ebFileNo);
				values.put("fileSeq", CURRfileSeq);
				values.put("fileVer", fileVer);
				values.put("stackSeq", stackSeq);
				values.put("readPageCnt", readPageCnt);
				values.put("totalPageCnt", totalPageCnt);

				getContentResolver().insert(
						BookSyncInfo.BOOK_SYNC_INFO_CONTENT_URI, values);
			} else {
				// update
				ContentValues values = new ContentValues();
				values.put("currDeviceXml", currDeviceXml);
				values.put("stackSeq", stackSeq);
				values.put("fileSeq", CURRfileSeq);
				values.put("fileVer", fileVer);
				values.put("readPageCnt", readPageCnt);
				values.put("totalPageCnt", totalPageCnt);
				getContentResolver().update(
						BookSyncInfo.BOOK_SYNC_INFO_CONTENT_URI,
						values,
						"ebFileNo=?  ",
						new String[] { ebFileNo + "" });
			}

			wv.setVisibility(View.VISIBLE);
		}
		// The flag is cleared even when no sync ran, so a bundle is applied at most once per
		// setting of saveSync.
		saveSync = false;
	}

	public boolean hasFileNo(String bookFileNo) {
		Cursor cur = getBaseContext().getContentResolver()
				.query(BookSyncInfo.BOOK_SYNC_INFO_CONTENT_URI,
						new String[] { "ebFileNo" },
						"ebFileNo=? ",
						new String[] { bookFileNo + "" }, null);
		boolean result = cur.getCount() > 0;
		cur.close();
		return result;
	}
	public void loadPage(){
		Message msg = new Message();
		Bundle bn = new Bundle();
		// Page counting goes one chapter per call through webtempView; past the last chapter it
		// resets to 0 and publishes the total.
		if(tempchapterindex+1>=chapterInfoList.size()) {
			if(isLastCurl) {
				ih.sendEmptyMessage(67);
			}
			isPageSumComplete = true;
			tempchapterindex = 0;
			totalpagecnt = temptotalpagecnt;
			if(chapterindex<chapterInfoList.size()){
				ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
				// The absolute page is the page within the chapter plus all earlier chapters;
				// pageindex 3 with 40 earlier pages gives 43.
				currentpage = pageindex+ chapterInfo.getPrevPgaeTotalCount();
				bn.putInt("max", totalpagecnt);
				bn.putInt("pos", currentpage);
				msg.setData(bn);
				msg.what = 47;
				ih.sendMessage(msg);
			}
			
		}
		else{
			isPageSumComplete = false;
			// 검색 중이 아닐 때만 다음 챕터의 페이지 수를 계산한다.
			if(searchChapterIndex <= -1){
				tempchapterindex++;
				ChapterInfo chapterInfo = chapterInfoList.get(tempchapterindex);
				String chapter = chapterInfo.getFilePath();
				// While counting, the progress max is the chapter count; after counting it is the
				// page total.
				bn.putInt("max", chapterInfoList.size());
				bn.putInt("pos", tempchapterindex);
				msg.setData(bn);
				msg.what = 47;
				ih.sendMessage(msg);
				movePage(webtempView, chapter, 0, "", "");
			}
		}
	}
	private void pageSum() {
		if(webtempView==null){
			webtempView = new WebView(getBaseContext());
			webtempView.setId(5678);
		}
		initWebview(webtempView);

	}
	public void showanimation(){
		ll5 = (LinearLayout) findViewById(R.id.linearLayout5);
		ll5.setVisibility(View.VISIBLE);
		mImageView = (ImageView) findViewById(R.id.imageView1);
		String imgName = getBookCorver(idx);
		Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.bookmark_animation);
		// Cover images whose name contains "ZOOM" keep their own size; others fill the layout.
		if(imgName.contains("ZOOM")){
			mImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}else{
			mImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		Bitmap  myBitmap  =  BitmapFactory.decodeFile(imgName);
		mImageView.setImageBitmap(myBitmap);
		mImageView.startAnimation(myAnimation);
	}
	boolean isTablet(Context context) {
	    int xlarge = 4;
	    Configuration config = context.getResources().getConfiguration();
	    return (config.screenLayout & xlarge) == xlarge;
	}
}
