package com.valmefen.ebook.hd22;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.valmefen.ebook.hd22.DeviceSetup.idle;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.talsara.xsync.core.XSyncTestContent;
import com.valmefen.ebook.hd22.download.DownloadManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The comic viewer started as the shelf starts it, on a DRM comic of five pages installed by the comic path. */
@RunWith(RobolectricTestRunner.class)
public class ComicViewActivityTest {
	static final String NUMBER = "M20221", PUID = "0a1b2c3d4e5f6a7b";
	static final int[] COLORS = {0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffff00, 0xff00ffff};

	private Application app;
	private String idx;
	private ActivityController<ComicViewActivity> controller;
	private ComicViewActivity viewer;

	@Before
	public void setUp() throws Exception {
		app = DeviceSetup.setUp();
		app.getContentResolver().query(Book.BOOK_CONTENT_URI, null, null, null, null).close();
		Tpreference.mencmno = Tutil.SeedEncrypt(Tutil.book_key, NUMBER);
		Tpreference.mpuid = PUID;
		java.util.Map<String, byte[]> images = new java.util.LinkedHashMap<String, byte[]>();
		StringBuilder html = new StringBuilder("<html><body>");
		for (int i = 0; i < COLORS.length; i++) {
			html.append("<img src=\"images/p" + (i + 1) + ".jpg\"/>");
		}
		byte[] epub = XSyncTestContent.epub(html.append("</body></html>").toString());
		java.util.Map<String, byte[]> entries = new java.util.LinkedHashMap<String, byte[]>();
		java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(epub));
		for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null; ) entries.put(e.getName(), in.readAllBytes());
		for (int i = 0; i < COLORS.length; i++) entries.put("OEBPS/images/p" + (i + 1) + ".jpg", XSyncTestContent.jpeg(COLORS[i], 600, 900));
		File dir = new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH + "S7F7");
		dir.mkdirs();
		Files.write(new File(dir, "ebook.bin").toPath(), XSyncTestContent.ebookBin(XSyncTestContent.zip(entries), NUMBER + PUID,
				"<PRD_NM><![CDATA[Comic]]></PRD_NM><CONTENT_TYPE>만화</CONTENT_TYPE>"));
		DownloadManager manager = new DownloadManager(app);
		manager.onBeforeDownload("S7", "F7");
		assertTrue(manager.onCompleteDownload("", "F7", "1", "PS7", "S7"));
		Cursor c = app.getContentResolver().query(Book.BOOK_CONTENT_URI, null, "FileName=?", new String[] {"S7F7"}, null);
		c.moveToFirst();
		idx = c.getString(c.getColumnIndex("_id"));
		c.close();
	}

	private void open() throws Exception {
		Intent intent = new Intent(app, ComicViewActivity.class).putExtra("idx", idx).putExtra("title", "Comic").putExtra("name", "S7F7");
		controller = Robolectric.buildActivity(ComicViewActivity.class, intent).setup();
		viewer = controller.get();
		idle();
	}

	/** The page (by its colour) at a point of the image the viewer shows, given as fractions of its size. */
	private int pageAt(float x, float y) {
		Bitmap bitmap = ((BitmapDrawable) viewer.it.getDrawable()).getBitmap();
		int pixel = bitmap.getPixel((int) (bitmap.getWidth() * x), (int) (bitmap.getHeight() * y));
		int best = -1, bestDistance = Integer.MAX_VALUE;
		for (int i = 0; i < COLORS.length; i++) {
			int d = 0;
			for (int shift = 0; shift < 24; shift += 8) d += Math.abs(((pixel >> shift) & 0xff) - ((COLORS[i] >> shift) & 0xff));
			if (d < bestDistance) { bestDistance = d; best = i; }
		}
		return best;
	}

	private int shownPage() {
		return pageAt(0.5f, 0.5f);
	}

	@Test
	public void theFirstPageIsDecodedFromTheContainerAndShown() throws Exception {
		open();
		assertEquals(5, viewer.imageList.size());
		assertEquals(0, shownPage());
	}

	@Test
	public void aBookWhoseContainerIsGoneClosesTheViewer() throws Exception {
		assertTrue(new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH + "S7F7/ebook.drm").delete());
		Intent intent = new Intent(app, ComicViewActivity.class).putExtra("idx", idx).putExtra("title", "Comic").putExtra("name", "S7F7");
		assertTrue(Robolectric.buildActivity(ComicViewActivity.class, intent).create().get().isFinishing());
	}

	private MotionEvent at(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	private void tap(float fraction) throws Exception {
		viewer.onSingleTapUp(at(MotionEvent.ACTION_UP, viewer.display.getWidth() * fraction, viewer.display.getHeight() / 2));
		idle();
	}

	@Test
	public void pagesTurnByTapZoneFlingAndSeekBarAndStopAtTheEnds() throws Exception {
		open();
		tap(0.1f);
		assertEquals(0, viewer.currentpage);
		tap(0.9f);
		assertEquals(1, viewer.currentpage);
		assertEquals(1, shownPage());
		viewer.onFling(at(MotionEvent.ACTION_DOWN, 250, 200), at(MotionEvent.ACTION_UP, 50, 200), -2000, 0);
		idle();
		assertEquals(2, viewer.currentpage);
		assertEquals(2, shownPage());

		android.widget.SeekBar bar = (android.widget.SeekBar) viewer.findViewById(R.id.progressBar1);
		android.widget.SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		bar.setProgress(4);
		assertEquals("5 / 5", ((android.widget.TextView) viewer.findViewById(R.id.textView1)).getText().toString());
		listener.onStopTrackingTouch(bar);
		idle();
		assertEquals(4, viewer.currentpage);
		assertEquals(4, shownPage());
		tap(0.9f);
		assertEquals(4, viewer.currentpage);
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void aTabletHeldWideShowsSpreadsUpToTheLastPair() throws Exception {
		open();
		assertEquals(0, pageAt(0.25f, 0.5f));
		assertEquals(1, pageAt(0.75f, 0.5f));
		android.widget.SeekBar bar = (android.widget.SeekBar) viewer.findViewById(R.id.progressBar1);
		bar.setProgress(4);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		idle();
		assertEquals(3, viewer.currentpage);
		assertEquals(3, pageAt(0.25f, 0.5f));
		assertEquals(4, pageAt(0.75f, 0.5f));
	}

	@Test
	public void pinchAndDoubleTapZoom() throws Exception {
		open();
		float[] values = new float[9];
		viewer.it.matrix.getValues(values);
		float before = values[0];
		long now = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		props[0].id = 0;
		props[1].id = 1;
		MotionEvent.PointerCoords[] near = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		near[0].x = 110; near[0].y = 200; near[1].x = 210; near[1].y = 200;
		MotionEvent.PointerCoords[] far = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		far[0].x = 90; far[0].y = 200; far[1].x = 230; far[1].y = 200;
		viewer.it.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, props, near, 0, 0, 1, 1, 0, 0, 0, 0));
		viewer.it.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, near, 0, 0, 1, 1, 0, 0, 0, 0));
		viewer.it.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 2, props, far, 0, 0, 1, 1, 0, 0, 0, 0));
		viewer.it.onTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, far, 0, 0, 1, 1, 0, 0, 0, 0));
		viewer.it.onTouchEvent(MotionEvent.obtain(now, now + 70, MotionEvent.ACTION_UP, 1, props, far, 0, 0, 1, 1, 0, 0, 0, 0));
		viewer.it.matrix.getValues(values);
		assertTrue(values[0] + " > " + before, values[0] > before);

		idle();
		viewer.it.matrix.getValues(values);
		float pinched = values[0];
		long tap = SystemClock.uptimeMillis();
		viewer.it.onTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, 150, 200, 0));
		viewer.it.onTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, 150, 200, 0));
		viewer.it.onTouchEvent(MotionEvent.obtain(tap + 150, tap + 150, MotionEvent.ACTION_DOWN, 150, 200, 0));
		viewer.it.matrix.getValues(values);
		assertTrue(values[0] + " != " + pinched, Math.abs(values[0] - pinched) > 0.01f);
	}

	private GridViewComic grid() throws Exception {
		viewer.findViewById(R.id.button2).performClick();
		Intent started = shadowOf(viewer).getNextStartedActivity();
		assertEquals(GridViewComic.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(GridViewComic.class, started).setup().get();
	}

	private void choose(GridViewComic grid, int position) throws Exception {
		android.widget.GridView pages = (android.widget.GridView) grid.findViewById(R.id.GridView1);
		shadowOf(pages).populateItems();
		assertTrue(shadowOf(pages).performItemClick(position));
		shadowOf(viewer).receiveResult(shadowOf(viewer).getNextStartedActivityForResult().intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
		idle();
	}

	@Test
	public void thePageGridShowsThePagesAndReturnsTheChosenOne() throws Exception {
		open();
		GridViewComic grid = grid();
		assertEquals(5, ((android.widget.GridView) grid.findViewById(R.id.GridView1)).getAdapter().getCount());
		choose(grid, 3);
		assertEquals(3, viewer.currentpage);
		assertEquals(3, shownPage());
	}

	@Test
	public void bookmarksAreAddedAndListedInTheGrid() throws Exception {
		open();
		tap(0.9f);
		int marked = viewer.currentpage;
		viewer.findViewById(R.id.button6).performClick();
		idle();
		assertTrue(viewer.findViewById(R.id.button6).isSelected());
		Cursor c = app.getContentResolver().query(BookMark_info.BOOKMARK_INFO_CONTENT_URI, null, "BookCode=?", new String[] {idx}, null);
		assertEquals(1, c.getCount());
		c.close();
		choose(grid(), 0);
		assertEquals(0, viewer.currentpage);
		GridViewComic grid = grid();
		grid.findViewById(R.id.imageView1).performClick();
		assertEquals(1, ((android.widget.GridView) grid.findViewById(R.id.GridView1)).getAdapter().getCount());
		choose(grid, 0);
		assertEquals(marked, viewer.currentpage);
	}

	@Test
	public void brightnessRotationLockAndTheSavedPage() throws Exception {
		open();
		viewer.findViewById(R.id.button4).performClick();
		java.lang.reflect.Field window = com.valmefen.ebook.hd22.test.CustomPopupWindow.class.getDeclaredField("window");
		window.setAccessible(true);
		android.widget.SeekBar bar = (android.widget.SeekBar) ((android.widget.PopupWindow) window.get(viewer.quickBrightSetting))
				.getContentView().findViewById(R.id.seekBarScreenBrightness);
		bar.setProgress(30);
		assertEquals(0.3f, viewer.getWindow().getAttributes().screenBrightness, 0.001f);

		int before = viewer.getRequestedOrientation();
		viewer.findViewById(R.id.button7).performClick();
		assertTrue(viewer.getRequestedOrientation() != before);

		tap(0.9f);
		controller.pause().stop().destroy();
		open();
		assertEquals(1, viewer.currentpage);
		assertEquals(1, shownPage());
		assertEquals(0.3f, viewer.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	@Config(qualifiers = "xlarge-port")
	public void turningATabletWideOnTheLastPageShowsTheLastPair() throws Exception {
		open();
		android.widget.SeekBar bar = (android.widget.SeekBar) viewer.findViewById(R.id.progressBar1);
		bar.setProgress(4);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		idle();
		assertEquals(4, shownPage());
		org.robolectric.RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		idle();
		assertEquals(3, viewer.currentpage);
		assertEquals(3, pageAt(0.25f, 0.5f));
		assertEquals(4, pageAt(0.75f, 0.5f));
	}
}
