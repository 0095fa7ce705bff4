package com.valmefen.ebook.hd22.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.BookFile_info;
import com.valmefen.ebook.hd22.BookPage_info;
import com.valmefen.ebook.hd22.Css_info;
import com.valmefen.ebook.hd22.Folder_books;
import com.valmefen.ebook.hd22.PageMarkPage;
import com.valmefen.ebook.hd22.PageMarkinfo;
import com.valmefen.ebook.hd22.db.BookDBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The provider's URI-to-table rules and the triggers that keep the page tables filled. */
@RunWith(RobolectricTestRunner.class)
public class EbookProviderTest {
	private ContentResolver resolver;

	@Before
	public void setUp() {
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
	}

	private long insert(Uri uri, Object... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
		return Long.parseLong(resolver.insert(uri, values).getLastPathSegment());
	}

	private int count(Uri uri, String selection, String... args) {
		Cursor c = resolver.query(uri, null, selection, args, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void layoutRowsFillPagesOfTheirOwnBookAndMarksGetAPagePerLayout() {
		long f1 = insert(BookFile_info.BOOKFILE_INFO_CONTENT_URI, "Book_idx", 1, "ChapterIndex", 0, "FILE_PATH", "/b1/c1.html");
		insert(BookFile_info.BOOKFILE_INFO_CONTENT_URI, "Book_idx", 1, "ChapterIndex", 1, "FILE_PATH", "/b1/c2.html");
		insert(BookFile_info.BOOKFILE_INFO_CONTENT_URI, "Book_idx", 2, "ChapterIndex", 0, "FILE_PATH", "/b2/c1.html");
		long mark = insert(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "Book_idx", 1, "FILE_SEQ", f1, "MarkTYPE", "1");
		insert(Css_info.CSS_INFO_CONTENT_URI, "Book_idx", 1, "FONT_NAME", "serif", "orientation", "L");
		insert(Css_info.CSS_INFO_CONTENT_URI, "Book_idx", 1, "FONT_NAME", "serif", "orientation", "P");

		assertEquals(4, count(BookPage_info.BOOKPAGE_INFO_CONTENT_URI, "Book_idx=?", "1"));
		assertEquals(0, count(BookPage_info.BOOKPAGE_INFO_CONTENT_URI, "Book_idx=?", "2"));
		assertEquals(2, count(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, "_id=?", String.valueOf(mark)));

		long second = insert(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "Book_idx", 1, "FILE_SEQ", f1, "MarkTYPE", "2", "startpath", "/1/2");
		assertEquals(2, count(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, "_id=?", String.valueOf(second)));
		assertEquals(4, count(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "PageMarkINFO.Book_idx=?", "1"));

		resolver.delete(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "_id=?", new String[] {String.valueOf(mark)});
		assertEquals(0, count(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, "_id=?", String.valueOf(mark)));
		assertEquals(2, count(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, "Book_idx=?", "1"));
	}

	@Test
	public void folderQueriesJoinBooksByFileNameAndSearchTheTitle() {
		insert(Book.BOOK_CONTENT_URI, "FileName", "S1F1", "Title", "Moby Dick");
		insert(Book.BOOK_CONTENT_URI, "FileName", "S2F2", "Title", "Dracula");
		insert(Book.BOOK_CONTENT_URI, "FileName", "S3F3", "Title", "Not on a shelf");
		insert(Folder_books.BOOK_INFO_CONTENT_URI, "folder_id", 1, "epub_num", "S1F1", "oder", 1);
		insert(Folder_books.BOOK_INFO_CONTENT_URI, "folder_id", 1, "epub_num", "S2F2", "oder", 2);

		assertEquals(2, count(Book.SELECT_BOOK_CONTENT_URI, "folder_id=?", "1"));
		assertEquals(1, count(Book.SEARCH_BOOK_CONTENT_URI, null, "Dick"));
	}

	@Test
	public void aRowIsDeletedByItsIdUriAndTheOthersStay() {
		String[][] tables = {{"books", "book", "FileName"}, {"chapters", "chapter", "href"}, {"navipoints", "navipoint", "path"},
				{"navipointorders", "navipointorder", "text"}, {"book_images", "book_image", "image_data"}};
		for (String[] t : tables) {
			Uri rows = Uri.parse(Book.CONTENT_URI + "/" + t[0]);
			long gone = insert(rows, t[2], "a");
			long kept = insert(rows, t[2], "b");
			assertEquals(t[1], 1, resolver.delete(Uri.parse(Book.CONTENT_URI + "/" + t[1] + "/" + gone), null, null));
			assertEquals(t[1], 0, count(rows, "_id=?", String.valueOf(gone)));
			assertEquals(t[1], 1, count(rows, "_id=?", String.valueOf(kept)));
		}
	}

	@Test
	public void aDatabaseOfAnOlderVersionIsRebuilt() {
		SQLiteDatabase old = new BookDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		old.setVersion(6);
		old.close();
		assertEquals(7, new BookDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().getVersion());
	}
}
