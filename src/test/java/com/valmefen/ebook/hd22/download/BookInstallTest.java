/*
 * Robolectric tests that drive DownloadManager through a finished download, then read back through
 * the content provider what it stored and what it left on disk. setUp readies the device and
 * creates the book folder under external storage. It also puts the member number, enciphered with
 * Tutil.SeedEncrypt, and PUID into Tpreference. Each test writes a packed ebook.bin into a folder
 * named by joining the two ids, as S100F200. It then calls onBeforeDownload and onCompleteDownload
 * in that order with the same ids.
 */
package com.valmefen.ebook.hd22.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.talsara.xsync.core.XSyncTestContent;
import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.BookFile_info;
import com.valmefen.ebook.hd22.Book_info;
import com.valmefen.ebook.hd22.DeviceSetup;
import com.valmefen.ebook.hd22.Nav_point;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ways a book gets onto the shelf, run through the classes as the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class BookInstallTest {
	/**
	 * MEMBER_NO followed by PUID is the device key the installable content is packed for; it must
	 * match the pair setUp stores in Tpreference, or the install fails as in
	 * wrongDeviceKeyFailsWithTheKeyError.
	 */
	static final String MEMBER_NO = "M20221";
	static final String PUID = "0a1b2c3d4e5f6a7b";

	private Application app;
	private File books;

	@Before
	public void setUp() throws Exception {
		app = DeviceSetup.setUp();
		books = new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH);
		books.mkdirs();
		Tpreference.mencmno = Tutil.SeedEncrypt(Tutil.book_key, MEMBER_NO);
		Tpreference.mpuid = PUID;
		app.getContentResolver().query(Book.BOOK_CONTENT_URI, null, null, null, null).close();
	}

	/** ebook.bin as the store sends it, in the book's folder. */
	static void ebookBin(File dir, byte[] epub, String deviceKey, String meta) throws Exception {
		java.nio.file.Files.write(new File(dir, "ebook.bin").toPath(), XSyncTestContent.ebookBin(epub, deviceKey, meta));
	}

	/**
	 * The creator is written as Writer &amp; Painter, so the install must unescape it, since
	 * Creator is expected as Writer & Painter; type fills CONTENT_TYPE and comes back in the Type
	 * column.
	 */
	static String meta(String title, String type) {
		return "<CONTENT_ID>C1</CONTENT_ID><PRD_NM><![CDATA[" + title + "]]></PRD_NM><PRSN_NM>Writer &amp; Painter</PRSN_NM>"
			+ "<SUPPLY_ENTR>Publisher</SUPPLY_ENTR><CONTENT_TYPE>" + type + "</CONTENT_TYPE><BUY_TYPE>구매</BUY_TYPE>"
			+ "<EXPIRE_DATE>9999-12-31</EXPIRE_DATE>";
	}

	/**
	 * Returns the named column of every matching row in cursor order, or an empty list when none
	 * match; getColumnIndexOrThrow throws IllegalArgumentException if the column is missing.
	 */
	private List<String> column(Uri uri, String column, String selection, String... args) {
		List<String> values = new ArrayList<String>();
		Cursor c = app.getContentResolver().query(uri, null, selection, args, null);
		while (c.moveToNext()) values.add(c.getString(c.getColumnIndexOrThrow(column)));
		c.close();
		return values;
	}

	@Test
	public void drmBookIsInstalledWithItsRowsAndFiles() throws Exception {
		File dir = new File(books, "S100F200");
		dir.mkdirs();
		ebookBin(dir, XSyncTestContent.epub("<html><body><img src=\"images/p1.jpg\"/><p>one</p></body></html>", "<html><body><p>two</p></body></html>"), MEMBER_NO + PUID, meta("DRM title", "일반"));
		DownloadManager manager = new DownloadManager(app);
		manager.onBeforeDownload("S100", "F200");
		assertTrue(manager.onCompleteDownload(books + "/ebook.bin", "F200", "1", "P300", "S100"));

		assertEquals(List.of("DRM title"), column(Book.BOOK_CONTENT_URI, "Title", "FileName=?", "S100F200"));
		assertEquals(List.of("P300"), column(Book.BOOK_CONTENT_URI, "prdNo", "FileName=?", "S100F200"));
		assertEquals(List.of("Writer & Painter"), column(Book.BOOK_CONTENT_URI, "Creator", "FileName=?", "S100F200"));
		// BookCover already names cover.jpg in the book folder at this point, before the file
		// itself is awaited below.
		assertEquals(new File(dir, "cover.jpg"), new File(column(Book.BOOK_CONTENT_URI, "BookCover", "FileName=?", "S100F200").get(0)));
		String idx = column(Book.BOOK_CONTENT_URI, "_id", "FileName=?", "S100F200").get(0);
		// UUID is the two ids joined with a colon.
		assertEquals(List.of("S100:F200"), column(Book_info.BOOK_INFO_CONTENT_URI, "UUID", null));
		// One BookFile_info row per chapter, and the epub above has two.
		assertEquals(2, column(BookFile_info.BOOKFILE_INFO_CONTENT_URI, "FILE_PATH", "Book_idx=?", idx).size());
		// The nav points carry the navLabel texts of toc.ncx, in chapter order.
		assertEquals(List.of("Chapter 1", "Chapter 2"), column(Nav_point.NAVPOINT_CONTENT_URI, "text", "book_idx=?", idx));
		// The unpacked epub and ebook.drm stay in the book folder, while the downloaded ebook.bin
		// is gone.
		assertTrue(new File(dir, "META-INF/container.xml").exists());
		assertTrue(new File(dir, "ebook.drm").exists());
		assertFalse(new File(dir, "ebook.bin").exists());
		// No cover from the server: the first page's image becomes it.
		for (int i = 0; i < 50 && !new File(dir, "cover.jpg").exists(); i++) Thread.sleep(100);
		// The loop above polls up to 50 times at 100 ms, about 5 s, because the cover may appear
		// only after onCompleteDownload has returned.
		assertTrue(new File(dir, "cover.jpg").exists());
		// No c1.html.dec may remain in OEBPS once the cover exists.
		assertFalse(new File(dir, "OEBPS/c1.html.dec").exists());
	}

	@Test
	public void wrongDeviceKeyFailsWithTheKeyError() throws Exception {
		File dir = new File(books, "S101F201");
		dir.mkdirs();
		// Packed for a different member number than the one in Tpreference, so the device key
		// cannot match.
		ebookBin(dir, XSyncTestContent.epub("<html><body>x</body></html>"), "M99999" + PUID, meta("Other member", "일반"));
		DownloadManager manager = new DownloadManager(app);
		manager.onBeforeDownload("S101", "F201");
		assertFalse(manager.onCompleteDownload(books + "/ebook.bin", "F201", "1", "P301", "S101"));
		assertEquals(10004, manager.getDownloadError());
		// A failed install writes no Book row at all.
		assertTrue(column(Book.BOOK_CONTENT_URI, "Title", null).isEmpty());
	}

	@Test
	public void comicIsInstalledWithItsPageList() throws Exception {
		File dir = new File(books, "S102F202");
		dir.mkdirs();
		ebookBin(dir, XSyncTestContent.epub("<html><body><img src=\"images/p1.jpg\"/><img src=\"images/p2.jpg\"/></body></html>",
			"<html><body><img src=\"images/p3.jpg\"/></body></html>"), MEMBER_NO + PUID, meta("Comic", "만화"));
		DownloadManager manager = new DownloadManager(app);
		manager.onBeforeDownload("S102", "F202");
		assertTrue(manager.onCompleteDownload(books + "/ebook.bin", "F202", "1", "P302", "S102"));
		assertEquals(List.of("만화"), column(Book.BOOK_CONTENT_URI, "Type", "FileName=?", "S102F202"));
		String idx = column(Book.BOOK_CONTENT_URI, "_id", "FileName=?", "S102F202").get(0);
		// For this type the nav points are image paths, not chapter titles: p1 and p2 from the
		// first chapter, then p3. Only p1.jpg is in the archive, so the paths come from the img
		// tags.
		assertEquals(List.of("OEBPS/images/p1.jpg", "OEBPS/images/p2.jpg", "OEBPS/images/p3.jpg"),
			column(Nav_point.NAVPOINT_CONTENT_URI, "ePubFileName", "book_idx=?", idx));
	}
}
