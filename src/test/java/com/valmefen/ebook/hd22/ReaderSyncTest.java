/*
 * Checks that the reading position of a store-delivered book is saved to StoreServer when the
 * reader is left, and offered again on a second device. Before each test the book is written as
 * ebook.bin packed for the first device's key, registered through DownloadManager as a finished
 * download, and idx is pointed at its row. This replaces the book the base class imported, because
 * the base @Before runs first. readElsewhere reads on PUID, then repacks the book for OTHER_PUID
 * and switches Tpreference.mpuid, so the next open() runs as the other device.
 */
package com.valmefen.ebook.hd22;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Environment;

import com.talsara.xsync.core.XSyncTestContent;
import com.valmefen.ebook.hd22.download.DownloadManager;
import com.valmefen.ebook.hd22.store.StoreServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The reading position of a store book, saved to the store stand-in and offered on another device. */
@RunWith(RobolectricTestRunner.class)
public class ReaderSyncTest extends ReaderTestBase {
	/**
	 * The book key is the member number joined with a device id, so each device needs the book
	 * packed for its own key.
	 */
	static final String NUMBER = "M20221", PUID = "0a1b2c3d4e5f6a7b", OTHER_PUID = "0f0e0d0c0b0a0908";

	private StoreServer store;
	private byte[] book;

	@Before
	public void storeBook() throws Exception {
		store = StoreServer.start();
		StoreServer.Member member = store.addMember("reader1", "secret1", NUMBER);
		member.devices.add(PUID);
		member.devices.add(OTHER_PUID);
		// The reader reads the member number, encrypted, and the device id from these static
		// Tpreference fields. They must be set before the book is registered and opened.
		Tpreference.mencmno = StoreServer.encrypt(NUMBER);
		Tpreference.mpuid = PUID;
		File dir = new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH + "S1F1");
		dir.mkdirs();
		book = XSyncTestContent.epub("<html><body><p>Call me Ishmael.</p></body></html>",
				"<html><body><p>The carpet-bag.</p></body></html>", "<html><body><p>The spouter inn.</p></body></html>");
		Files.write(new File(dir, "ebook.bin").toPath(), XSyncTestContent.ebookBin(book, NUMBER + PUID, "<PRD_NM><![CDATA[Moby]]></PRD_NM>"));
		DownloadManager manager = new DownloadManager(app);
		manager.onBeforeDownload("S1", "F1");
		// The download is announced first and then completed. The setup fails if the completion is
		// refused.
		assertTrue(manager.onCompleteDownload("", "F1", "1", "PS1", "S1"));
		Cursor c = app.getContentResolver().query(Book.BOOK_CONTENT_URI, null, "FileName=?", new String[] {"S1F1"}, null);
		c.moveToFirst();
		idx = c.getString(c.getColumnIndex("_id"));
		c.close();
	}

	@After
	public void stopStore() {
		store.stop();
	}

	/** Reads on the first device up to page 2 of chapter 2 and leaves the book. */
	private void readElsewhere() throws Exception {
		open();
		// Pausing makes the reader ask the page for getCurrentPageInfo. The CURRENT_PAGE reply,
		// sent with chapterindex 1, triggers the save.
		controller.pause();
		assertTrue(lastScript(), lastScript().contains("getCurrentPageInfo()"));
		reader.chapterindex = 1;
		page(reader.wv, "android", "CURRENT_PAGE", "{\"xpath\":\"/html/body/p[1]\",\"offset\":3}");
		// The position reaches the store off the main thread, so the loop waits up to 50 rounds of
		// 20 ms for the first entry.
		for (int i = 0; i < 50 && store.member("reader1").positions.isEmpty(); i++) Thread.sleep(20);
		controller.stop().destroy();
		// the other device holds its own copy, packed for its key
		Tpreference.mpuid = OTHER_PUID;
		XSyncTestContent.pack(new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH + "S1F1/ebook.drm"), book,
				NUMBER + OTHER_PUID, XSyncTestContent.license(NUMBER + OTHER_PUID, XSyncTestContent.CEK, 0, 0), "<PRD_NM><![CDATA[Moby]]></PRD_NM>");
	}

	private Dialog syncDialog() throws Exception {
		// Idles up to 50 times until any dialog shows. It returns null if none appears.
		for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void leavingAPageSavesThePositionAndAnotherDeviceIsOfferedItAndGoesThere() throws Exception {
		readElsewhere();
		Map<String, String> saved = store.member("reader1").positions.get("S1:F1");
		// chapterindex 1 is saved as fileSeq "2", one-based, together with the device id that
		// saved it.
		assertEquals("2", saved.get("fileSeq"));
		assertEquals(PUID, saved.get("puid"));

		open();
		Dialog dialog = syncDialog();
		assertTrue(dialog instanceof SyncDialog);
		// BTN2 accepts the offer, and the reader loads c2.html at the saved xpath.
		dialog.findViewById(R.id.BTN2).performClick();
		idle();
		assertTrue(lastScript(), lastScript().contains("/on/c2.html' , 'xpath', '{\"xpath\":\"/html/body/p[1]\""));
	}

	@Test
	public void theOfferCanBeIgnored() throws Exception {
		readElsewhere();
		open();
		String before = lastScript();
		// BTN1 declines the offer: savebn stays null and no further script is loaded.
		syncDialog().findViewById(R.id.BTN1).performClick();
		idle();
		assertNull(reader.savebn);
		assertEquals(before, lastScript());
	}
}
