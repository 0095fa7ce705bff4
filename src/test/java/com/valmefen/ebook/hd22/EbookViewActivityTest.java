package com.valmefen.ebook.hd22;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.talsara.xsync.core.XSyncTestContent;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The reading jobs of the reader. */
@RunWith(RobolectricTestRunner.class)
public class EbookViewActivityTest extends ReaderTestBase {
	@Test
	public void opensTheBookWithTheFirstChapterDecryptedIntoTheReadingView() throws Exception {
		open();
		assertTrue(copyText, copyText.contains("Call me Ishmael."));
		assertTrue(loaded, loaded.contains("Load_Contents('1','" + reader.getFilesDir() + "/on/c1.html'"));
		assertEquals(6, reader.totalpagecnt);
		assertEquals(1, reader.currentpage);
	}

	@Test
	public void pagesTurnBySwipeEdgeTapAndKeysAcrossChapterEnds() throws Exception {
		open();
		swipe(250, 50);
		assertTrue(lastScript().contains("goPage('2')"));
		shown(2);

		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, reader.display.getWidth() - 5, 200, down);
		touch(MotionEvent.ACTION_UP, reader.display.getWidth() - 5, 200, down);
		idle();
		assertTrue(lastScript(), lastScript().contains(chapterCopy("c2.html", "1")));
		assertEquals(3, reader.currentpage);
		page(reader.wv, "android", "PAGEINIT", "{\"gPageCount\":2,\"navitype\":\"page\",\"position\":\"1\"}");
		shown(1);

		key(106);
		assertTrue(lastScript().contains("goPage('2')"));
		assertEquals(4, reader.currentpage);
		shown(2);
		key(105);
		assertTrue(lastScript().contains("goPage('1')"));
		shown(1);
		key(105);
		assertTrue(lastScript(), lastScript().contains(chapterCopy("c1.html", "2")));
		assertEquals(2, reader.currentpage);
	}

	@Test
	public void seekBarJumpsToThePageOfAnotherChapter() throws Exception {
		open();
		android.widget.SeekBar.OnSeekBarChangeListener listener = shadowOf(reader.progress).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(reader.progress);
		reader.progress.setProgress(5);
		listener.onStopTrackingTouch(reader.progress);
		idle();
		assertTrue(lastScript(), lastScript().contains(chapterCopy("c3.html", "1")));
		assertEquals(5, reader.currentpage);
	}

	@Test
	public void contentsListJumpsToTheChosenChapter() throws Exception {
		open();
		reader.findViewById(R.id.button2).performClick();
		Intent started = shadowOf(reader).getNextStartedActivity();
		assertEquals(ElistCBox.class.getName(), started.getComponent().getClassName());
		ElistCBox list = Robolectric.buildActivity(ElistCBox.class, started).setup().get();
		android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.listView1);
		shadowOf(rows).populateItems();
		assertTrue(shadowOf(rows).performItemClick(1));
		org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(reader).getNextStartedActivityForResult();
		shadowOf(reader).receiveResult(forResult.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		idle();
		assertTrue(lastScript(), lastScript().contains("/on/c2.html"));
		assertEquals(1, reader.chapterindex);
	}

	@Test
	public void fontFaceAndSizeChangeTheReadingView() throws Exception {
		open();
		reader.findViewById(R.id.button3).performClick();
		android.view.View popup = popup(reader.quickFontSetting);
		long now = SystemClock.uptimeMillis();
		reader.onTouch(popup.findViewById(R.id.FontType2), MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle();
		assertEquals("sans-serif", reader.cssInfo.getFont_name());
		reader.findViewById(R.id.button3).performClick();
		popup = popup(reader.quickFontSetting);
		int size = reader.cssInfo.getFontsize();
		reader.onTouch(popup.findViewById(R.id.fontbig), MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle();
		assertEquals(size + reader.fontIncrement, reader.cssInfo.getFontsize());
		assertEquals(size + reader.fontIncrement, reader.wv.getSettings().getDefaultFontSize());

		// A touch outside the panel closes it and applies the font to the book.
		android.widget.PopupWindow window = org.robolectric.util.ReflectionHelpers.getField(reader.quickFontSetting, "window");
		android.view.View.OnTouchListener outside = org.robolectric.util.ReflectionHelpers.getField(window, "mTouchInterceptor");
		outside.onTouch(popup, MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		idle();
		assertTrue(!reader.isPageSumComplete);
		// The recount's page has loaded: each script sent to it is kept.
		shadowOf(reader.webtempView).getWebViewClient().onPageFinished(reader.webtempView, "file:///android_asset/data/");
		java.util.List<String> scripts = new java.util.ArrayList<String>();
		for (int i = 0; i < 100; i++) {
			Thread.sleep(10);
			if (shadowOf(Looper.getMainLooper()).isIdle()) continue;
			shadowOf(Looper.getMainLooper()).runOneTask();
			scripts.add(shadowOf(reader.webtempView).getLastLoadedUrl());
		}
		String css = "DocumentCSSSetting('" + (size + reader.fontIncrement) + "', 'sans-serif'";
		Cursor c = app.getContentResolver().query(Css_info.CSS_INFO_CONTENT_URI, null, "Book_idx=? and FONT_NAME=? and FONT_SIZE=?",
			new String[] {idx, "sans-serif", String.valueOf(size + reader.fontIncrement)}, null);
		assertEquals(1, c.getCount());
		c.close();
		assertTrue(scripts.toString(), scripts.stream().anyMatch(script -> script != null && script.contains(css)));

		controller.pause().stop().destroy();
		open();
		assertEquals("sans-serif", reader.cssInfo.getFont_name());
		assertEquals(size + reader.fontIncrement, reader.cssInfo.getFontsize());
	}

	@Test
	public void brightnessSetsTheWindowAndIsKept() throws Exception {
		open();
		reader.findViewById(R.id.button4).performClick();
		android.widget.SeekBar bar = (android.widget.SeekBar) popup(reader.quickBrightSetting).findViewById(R.id.seekBarScreenBrightness);
		bar.setProgress(80);
		assertEquals(0.8f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(0.8f, app.getSharedPreferences("InterparkPref", 0).getFloat("setBright", 0), 0.001f);
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "xlarge-port")
	public void rotationLockToggles() throws Exception {
		open();
		android.view.View lock = reader.findViewById(R.id.button7);
		assertEquals(android.view.View.VISIBLE, lock.getVisibility());
		int before = reader.getRequestedOrientation();
		lock.performClick();
		int locked = reader.getRequestedOrientation();
		assertTrue(locked != before);
		lock.performClick();
		assertTrue(reader.getRequestedOrientation() != locked);
	}

	@Test
	public void closingSavesThePositionAndReopeningReturnsToIt() throws Exception {
		open();
		swipe(250, 50);
		shown(2);
		reader.findViewById(R.id.button1).performClick();
		controller.pause().stop().destroy();
		Cursor c = app.getContentResolver().query(Book.BOOK_CONTENT_URI, null, "_id=?", new String[] {idx}, null);
		c.moveToFirst();
		assertEquals(2, c.getInt(c.getColumnIndex("CurrentPage")));
		c.close();
		open();
		assertTrue(loaded, loaded.contains(chapterCopy("c1.html", "2")));
		assertEquals(2, reader.currentpage);
	}

	@Test
	public void pageCountsAreSummedPerChapterAndTheLastPageDoesNotTurn() throws Exception {
		open();
		Cursor c = app.getContentResolver().query(BookPage_info.BOOKPAGE_INFO_CONTENT_URI, null,
				"Book_idx=? and CSS_SEQ=?", new String[] {idx, String.valueOf(reader.cssInfo.getCss_seq())}, "ChapterIndex");
		int[][] expected = {{2, 0, 2}, {2, 2, 4}, {2, 4, 6}};
		assertEquals(3, c.getCount());
		for (int[] row : expected) {
			c.moveToNext();
			assertEquals(row[0], c.getInt(c.getColumnIndex("PageCount")));
			assertEquals(row[1], c.getInt(c.getColumnIndex("prevChapterPageTotalCount")));
			assertEquals(row[2], c.getInt(c.getColumnIndex("SumPageCount")));
		}
		c.close();

		swipe(50, 250);
		assertEquals(1, reader.currentpage);
		reader.progress.setProgress(6);
		shadowOf(reader.progress).getOnSeekBarChangeListener().onStartTrackingTouch(reader.progress);
		shadowOf(reader.progress).getOnSeekBarChangeListener().onStopTrackingTouch(reader.progress);
		idle();
		page(reader.wv, "android", "PAGEINIT", "{\"gPageCount\":2,\"navitype\":\"page\",\"position\":\"2\"}");
		shown(2);
		String before = lastScript();
		swipe(250, 50);
		assertEquals(6, reader.currentpage);
		assertEquals(before, lastScript());
	}

	@Test
	public void aMissingBookFolderDoesNotCrashTheReader() throws Exception {
		Tutil.deletepath(new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH + "import_novel").getPath());
		open();
		assertEquals(null, copyText);
		assertTrue(!reader.isFinishing());
	}
}
