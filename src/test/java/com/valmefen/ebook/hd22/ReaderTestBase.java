/*
 * Gives each test a fresh app from DeviceSetup and a three-chapter EPUB, written to Download and
 * imported the way the shelf does. idx is set to the imported book's row. open() starts
 * EbookViewActivity and replays, through page(), the callbacks the page script would send: first
 * the page counting in the hidden webtempView, then the page shown in wv. Tests read lastScript()
 * to see what the reader asked for, answer it with page(), and idle after each step, because
 * replies post work to the main looper and to background threads.
 */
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

/**
 * Starts the reader as the shelf starts it, on an imported EPUB, and plays the page script's part
 * (its encrypted asset is not in the tree, and a WebView runs no script here) by calling the bridge
 * objects the reader registers.
 */
public abstract class ReaderTestBase {
	protected Application app;
	protected String idx;
	protected ActivityController<EbookViewActivity> controller;
	protected EbookViewActivity reader;
	protected String loaded;
	protected String copyText;

	@Before
	public void setUp() throws Exception {
		app = DeviceSetup.setUp();
		app.getContentResolver().query(Book.BOOK_CONTENT_URI, null, null, null, null).close();
		new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH).mkdirs();
		File epub = new File(Environment.getExternalStorageDirectory(), "Download/novel.epub");
		epub.getParentFile().mkdirs();
		Files.write(epub.toPath(), XSyncTestContent.epub("<html><body><p>Call me Ishmael.</p></body></html>",
				"<html><body><p>The carpet-bag.</p></body></html>", "<html><body><p>The spouter inn.</p></body></html>"));
		// The import stores the book under FileName "import_" plus the file's base name, so
		// novel.epub becomes the import_novel the query looks up.
		new InstallSampleBook(app).install(epub.getPath());
		Cursor c = app.getContentResolver().query(Book.BOOK_CONTENT_URI, null, "FileName=?", new String[] {"import_novel"}, null);
		c.moveToFirst();
		idx = c.getString(c.getColumnIndex("_id"));
		c.close();
	}

	/**
	 * Ten rounds of a 20 ms sleep, each followed by draining the main looper, take about 200 ms.
	 * This gives background threads time to post back and lets those posts run; a single round
	 * could miss a later post.
	 */
	protected static void idle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A page script callback on the bridge object of the view (android on 1234, androidbak on 5678). */
	protected void page(WebView view, String name, String key, String data) throws Exception {
		// The bridge is reached as a plain Object, and ResultToApp is called by reflection.
		// setAccessible lets the call through even when the bridge class is not public. The third
		// argument is always empty.
		Object bridge = shadowOf(view).getJavascriptInterface(name);
		Method m = bridge.getClass().getMethod("ResultToApp", String.class, String.class, String.class);
		m.setAccessible(true);
		m.invoke(bridge, key, data, "");
		idle();
	}

	/** The content of a shown popup of the reader. */
	protected static android.view.View popup(Object popup) throws Exception {
		// Reads the private window field of CustomPopupWindow to reach the PopupWindow behind it.
		java.lang.reflect.Field window = com.valmefen.ebook.hd22.test.CustomPopupWindow.class.getDeclaredField("window");
		window.setAccessible(true);
		return ((android.widget.PopupWindow) window.get(popup)).getContentView();
	}

	protected String lastScript() {
		// Scripts the reader runs show up as URLs loaded on the WebView shadow, so this is the
		// latest one.
		return shadowOf(reader.wv).getLastLoadedUrl();
	}

	/** Opens the book and plays the page script: each chapter counts 2 pages, then the saved page shows. */
	protected void open() throws Exception {
		Intent intent = new Intent(app, EbookViewActivity.class).putExtra("idx", idx).putExtra("title", "Moby").putExtra("name", "import_novel");
		controller = Robolectric.buildActivity(EbookViewActivity.class, intent).setup();
		reader = controller.get();
		idle();
		// The frame page finishing is faked by hand. The reader only loads the chapter after this.
		shadowOf(reader.wv).getWebViewClient().onPageFinished(reader.wv, "file:///android_asset/data/");
		idle();
		loaded = shadowOf(reader.wv).getLastLoadedUrl();
		// If the reader copied the chapter under files/on, its text is kept in copyText; otherwise
		// copyText is null.
		File copy = new File(reader.getFilesDir(), "on/" + new File(reader.chapter).getName());
		copyText = copy.exists() ? new String(Files.readAllBytes(copy.toPath())) : null;
		// Counting runs only when page counts are not already complete. Each PAGEINIT reply of 2
		// counts one chapter, so three replies at most give 2+2+2 = 6 pages, and the loop stops
		// early once the reader reports the count complete.
		if (!reader.isPageSumComplete) {
			shadowOf(reader.webtempView).getWebViewClient().onPageFinished(reader.webtempView, "file:///android_asset/data/");
			idle();
		}
		for (int chapter = 0; chapter < 3 && !reader.isPageSumComplete; chapter++) {
			page(reader.webtempView, "androidbak", "PAGEINIT", "2");
		}
		// The shown page is set up at the reader's saved pageindex and then shown through GOPAGE.
		page(reader.wv, "android", "PAGEINIT", "{\"gPageCount\":2,\"navitype\":\"page\",\"position\":\"" + reader.pageindex + "\"}");
		shown(reader.pageindex);
	}

	protected void shown(int page) throws Exception {
		// The GOPAGE reply uses single-page view with a 300 by 400 window.
		page(reader.wv, "android", "GOPAGE", "{\"page\":" + page + ",\"is2pageView\":\"0\",\"navitype\":\"\",\"position\":\"\",\"winW\":300,\"winH\":400}");
	}

	protected void touch(int action, float x, float y, long down) throws Exception {
		// All events of one gesture share the down time, while the event time is the current time.
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		reader.dispatchTouchEvent(e);
	}

	/**
	 * A horizontal swipe at height 200 through its midpoint. The 10 ms gaps keep the event times
	 * apart.
	 */
	protected void swipe(float fromX, float toX) throws Exception {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, fromX, 200, down);
		SystemClock.sleep(10);
		touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, down);
		SystemClock.sleep(10);
		touch(MotionEvent.ACTION_UP, toX, 200, down);
		idle();
	}

	protected void key(int scanCode) throws Exception {
		long now = SystemClock.uptimeMillis();
		// The key code is KEYCODE_UNKNOWN, so only the scan code names the key, and only a down is
		// sent.
		reader.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN, 0, 0, 0, scanCode));
		idle();
	}

	protected String chapterCopy(String name, String position) {
		// The expected start of a Load_Contents call for a chapter copy under files/on. It ends at
		// the position argument, so any later arguments are not compared.
		return "Load_Contents('1','" + reader.getFilesDir() + "/on/" + name + "' , 'page', '" + position + "'";
	}

}
