/*
 * Drives the bookshelf screen under Robolectric: the launch from the splash screens, the sample
 * install and stray-file clean-up at start, opening books by type and rental state, epub imports,
 * title search, sorting, folder pages with drag and drop, and delete mode. Helpers stand in for
 * user input through direct calls (performClick, onTouch, onItemLongClick, dispatchTouchEvent),
 * and results are read back through the content provider and the files under external storage.
 * idle() after each action runs posted main-thread work so the assertions see its outcome.
 */
package com.valmefen.ebook.hd22.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valmefen.ebook.hd22.DeviceSetup.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.talsara.xsync.core.XSyncTestContent;
import com.valmefen.ebook.hd22.ActEBookTo;
import com.valmefen.ebook.hd22.AppStart;
import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.ComicViewActivity;
import com.valmefen.ebook.hd22.EbookViewActivity;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.StoreTestBase;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.biscuitviewer.ActBiscuitViewer;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shelf reached from the launcher, and the jobs started from it. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest extends StoreTestBase {

	/** Starts the launcher and follows it to the shelf, as the start class does. */
	private ActBookshelf startFromLauncher() throws Exception {
		Activity splash = Robolectric.buildActivity(ActEBookTo.class).setup().get();
		// Returns the intent the splash starts next, or null when it opened nothing.
		Intent next = AppStart.waitForNext(splash);
		assertNotNull("the splash opened nothing", next);
		assertEquals(ActBookshelf.class.getName(), next.getComponent().getClassName());
		// The shelf is built from the splash's own intent so that any extras it set reach the
		// shelf.
		ActBookshelf shelf = Robolectric.buildActivity(ActBookshelf.class, next).setup().get();
		idle();
		return shelf;
	}

	private String title(ActBookshelf shelf, int position) {
		GridView grid = (GridView) shelf.findViewById(R.id.all_books_grid);
		// populateItems makes the grid build its items from its adapter, so items can be read by
		// position.
		shadowOf(grid).populateItems();
		return ((BookInfo) grid.getAdapter().getItem(position)).title;
	}

	@Test
	public void theSplashInstallsTheSampleOnAnEmptyLibraryAndOpensTheShelfWithTheNotice() throws Exception {
		// Set on the server before the splash runs; the notice ends up in the SERVER_MESSAGE
		// preference.
		store.notice = "Maintenance on Sunday";
		ActBookshelf shelf = startFromLauncher();
		assertEquals("Biscuit Sample", title(shelf, 0));
		Cursor toc = app.getContentResolver().query(com.valmefen.ebook.hd22.Nav_point.NAVPOINT_CONTENT_URI, null,
			"book_idx=(select _id from Book where FileName=?)", new String[] {"sample_guide"}, null);
		// The installed sample has two table-of-contents entries.
		assertEquals(2, toc.getCount());
		toc.close();
		assertEquals("Maintenance on Sunday", app.getSharedPreferences("InterparkPref", 0).getString("SERVER_MESSAGE", null));
	}

	/** A stray .epub in a book folder, which the starts' clean-up removes. */
	private File stray(String fileName) throws Exception {
		// The file goes inside an existing book's folder under the books directory, so that folder
		// must already exist.
		File stray = new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH + fileName + "/left.epub");
		Files.write(stray.toPath(), new byte[] {1});
		return stray;
	}

	@Test
	public void aSecondStartRemovesStrayEpubsAndTheBooksStillOpen() throws Exception {
		// The first start installs the sample, which gives sample_guide a book folder for a stray
		// file.
		startFromLauncher();
		String kept = importBook("kept");
		File strays[] = {stray(kept), stray("sample_guide")};
		ActBookshelf shelf = startFromLauncher();
		// Strays are removed from both an imported book's folder and the sample's folder.
		for (File f : strays) assertTrue(!f.exists());
		assertEquals(EbookViewActivity.class.getName(), open(shelf, kept).getComponent().getClassName());
		assertEquals(EbookViewActivity.class.getName(), open(shelf, "sample_guide").getComponent().getClassName());
		// The clean-up removes only the stray epub; the book's unpacked content stays and still
		// opens.
		assertTrue(new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH + kept + "/OEBPS/c1.html").exists());
	}

	@Test
	public void theOtherSplashReplacesAnOldSampleAndOpensTheShelf() throws Exception {
		File stray = stray(importBook("kept"));
		ContentValues old = new ContentValues();
		// An older sample row is inserted so the other splash can replace it with the current
		// sample.
		old.put("FileName", "sample_122_03");
		old.put("Title", "Old sample");
		app.getContentResolver().insert(Book.BOOK_CONTENT_URI, old);
		Activity splash = Robolectric.buildActivity(com.valmefen.ebook.hd22.ActEBook.class).setup().get();
		assertEquals(ActBookshelf.class.getName(), AppStart.waitForNext(splash).getComponent().getClassName());
		// The old sample's row is gone, while the imported book remains and the current sample is
		// added.
		assertTrue(!onShelf("sample_122_03"));
		assertTrue(onShelf("import_kept"));
		assertTrue(onShelf("sample_guide"));
		assertTrue(!stray.exists());
	}

	/**
	 * Marks a book as a rental with the given due date and sets its title to the file name.
	 */
	private void rental(String fileName, String dueDate) {
		ContentValues cv = new ContentValues();
		cv.put("BuyType", "대여");
		cv.put("DueDate", dueDate);
		cv.put("Title", fileName);
		app.getContentResolver().update(Book.BOOK_CONTENT_URI, cv, "FileName=?", new String[] {fileName});
	}

	private static String day(int offset) {
		// The offset is in days and is multiplied as a long, so large offsets cannot overflow int;
		// day(-1) gives yesterday's date as yyyy-MM-dd.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
	}

	private ActBookshelf shelf() throws Exception {
		// A finger on the screen puts the window in touch mode, where a long press starts a drag.
		java.lang.reflect.Method touchMode = org.robolectric.shadows.ShadowWindowManagerGlobal.class.getDeclaredMethod("setInTouchMode", boolean.class);
		// The method is reached by reflection and getDeclaredMethod does not bypass access, so
		// setAccessible is needed before the call.
		touchMode.setAccessible(true);
		// A null receiver works because the method is static.
		touchMode.invoke(null, true);
		ActBookshelf shelf = Robolectric.buildActivity(ActBookshelf.class, new Intent(app, ActBookshelf.class)).setup().get();
		idle();
		return shelf;
	}

	private int position(ActBookshelf shelf, String fileName) {
		GridView grid = (GridView) shelf.findViewById(R.id.all_books_grid);
		shadowOf(grid).populateItems();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			Object item = grid.getAdapter().getItem(i);
			// Empty grid cells are null and are skipped; a match compares the item's filename
			// field.
			if (item != null && fileName.equals(((BookInfo) item).filename)) return i;
		}
		throw new AssertionError(fileName + " is not on the shelf");
	}

	private Intent open(ActBookshelf shelf, String fileName) throws Exception {
		GridView grid = (GridView) shelf.findViewById(R.id.all_books_grid);
		// Clicks the book's cell and returns the activity it started, or null when nothing was
		// started.
		shadowOf(grid).performItemClick(position(shelf, fileName));
		idle();
		return shadowOf(shelf).getNextStartedActivity();
	}

	@Test
	public void booksOpenInTheirViewerAndAnExpiredRentalIsDeletedInstead() throws Exception {
		String bought = importBook("bought");
		String dueToday = importBook("today");
		String expired = importBook("expired");
		// A rental due today still opens in the ebook viewer, and one that was due yesterday is
		// deleted.
		rental(dueToday, day(0));
		rental(expired, day(-1));
		ContentValues comic = new ContentValues();
		// Type set to this value makes the shelf open the book in the comic viewer instead.
		comic.put("Type", "만화");
		String comicBook = importBook("comic");
		app.getContentResolver().update(Book.BOOK_CONTENT_URI, comic, "FileName=?", new String[] {comicBook});
		ActBookshelf shelf = shelf();

		Intent viewer = open(shelf, bought);
		assertEquals(EbookViewActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(bought, viewer.getStringExtra("name"));
		assertEquals(EbookViewActivity.class.getName(), open(shelf, dueToday).getComponent().getClassName());
		assertEquals(ComicViewActivity.class.getName(), open(shelf, comicBook).getComponent().getClassName());

		// For an expired rental no viewer starts: the row and its book folder are removed and a
		// dialog is shown.
		assertNull(open(shelf, expired));
		assertTrue(!onShelf(expired));
		assertTrue(!new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH + expired).exists());
		assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
	}

	@Test
	public void anEpubGivenToTheShelfIsImported() throws Exception {
		app.getContentResolver().query(Book.BOOK_CONTENT_URI, null, null, null, null).close();
		// The books directory is created before the shelf receives the shared file.
		new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH).mkdirs();
		File epub = new File(Environment.getExternalStorageDirectory(), "Download/shared.epub");
		epub.getParentFile().mkdirs();
		Files.write(epub.toPath(), XSyncTestContent.epub("<html><body><p>shared</p></body></html>"));
		// A VIEW intent with a file URI hands the epub to the shelf, which imports it under the
		// import_ prefix.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(epub));
		ActBookshelf shelf = Robolectric.buildActivity(ActBookshelf.class, view).setup().get();
		idle();
		assertTrue(onShelf("import_shared"));
		// The title shown comes from the epub's own metadata, not from the file name.
		assertEquals("Opf title & notes", title(shelf, position(shelf, "import_shared")));
	}

	@Test
	public void storeAndLoginButtonsOpenTheirScreens() throws Exception {
		importBook("bought");
		ActBookshelf shelf = shelf();
		shelf.findViewById(R.id.button1).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult store = shadowOf(shelf).getNextStartedActivityForResult();
		assertEquals(ActBiscuitViewer.class.getName(), store.intent.getComponent().getClassName());
		// The store button and the login button both start their screens for a result with the
		// same request code.
		assertEquals(4104, store.requestCode);
		assertEquals(1, store.intent.getIntExtra("biscuittype", 0));

		shelf.onClickBiscuitButton(null);
		org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(shelf).getNextStartedActivityForResult();
		assertEquals(ActLogin.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(4104, login.requestCode);

		// Results are fed back directly: code 3020 shows the register-complete message, and 3021
		// shows the errmsg extra in the same dialog.
		shadowOf(shelf).receiveResult(login.intent, 3020, new Intent().putExtra("id", "reader1"));
		idle();
		assertEquals(app.getString(R.string.auth_register_complete), loginStatus());
		shadowOf(shelf).receiveResult(login.intent, 3021, new Intent().putExtra("id", "reader1").putExtra("errmsg", "Wrong password"));
		idle();
		assertEquals("Wrong password", loginStatus());
	}

	private String loginStatus() {
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((android.widget.TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
	}

	private void retitle(String fileName, String title) {
		ContentValues cv = new ContentValues();
		cv.put("Title", title);
		app.getContentResolver().update(Book.BOOK_CONTENT_URI, cv, "FileName=?", new String[] {fileName});
	}

	private int shown(ActBookshelf shelf) {
		GridView grid = (GridView) shelf.findViewById(R.id.all_books_grid);
		shadowOf(grid).populateItems();
		int n = 0;
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Padding cells come back as null, so only real books are counted.
			if (grid.getAdapter().getItem(i) != null) n++;
		}
		return n;
	}

	private void search(ActBookshelf shelf, String word) throws Exception {
		shelf.findViewById(R.id.button3).performClick();
		idle();
		assertEquals(android.view.View.VISIBLE, shelf.findViewById(R.id.LinearLayoutSearchView).getVisibility());
		((android.widget.EditText) shelf.findViewById(R.id.EditTextBookSearch)).setText(word);
		// Filtering may finish after the text change, so this polls up to 30 times at 100 ms each
		// until exactly one book is shown.
		for (int i = 0; i < 30 && shown(shelf) != 1; i++) {
			Thread.sleep(100);
			idle();
		}
		assertEquals(1, shown(shelf));
		// Closing the search view is expected to show the full shelf again, as the test checks
		// next.
		shelf.findViewById(R.id.button_close).performClick();
		idle();
	}

	@Test
	public void titleSearchFiltersTheShelfEachTimeItIsOpened() throws Exception {
		retitle(importBook("a"), "Moby Dick");
		retitle(importBook("b"), "Dracula");
		ActBookshelf shelf = shelf();
		assertEquals(2, shown(shelf));
		search(shelf, "Moby");
		// After the first search closes, both books are shown again, and the second search must
		// filter again from the full list.
		assertEquals(2, shown(shelf));
		search(shelf, "Drac");
	}

	@Test
	public void theListSortsByTitleDownloadAndReadingAndTheSortBoxPickIsKept() throws Exception {
		String apple = importBook("a");
		retitle(apple, "Apple");
		String zebra = importBook("b");
		retitle(zebra, "Zebra");
		ActBookshelf shelf = shelf();
		open(shelf, apple);
		// Keeps the two openings more than a second apart, so ordering by reading time cannot tie.
		Thread.sleep(1100);
		open(shelf, zebra);
		shelf.findViewById(R.id.listbtn).performClick();
		idle();
		android.widget.ListView list = (android.widget.ListView) shelf.findViewById(R.id.List);
		assertEquals(android.view.View.VISIBLE, list.getVisibility());
		// BTN04 orders by title, BTN03 puts the later import first, and BTN02 puts the book opened
		// last first.
		shelf.findViewById(R.id.BTN04).performClick();
		assertEquals(java.util.List.of("Apple", "Zebra"), titles(list));
		shelf.findViewById(R.id.BTN03).performClick();
		assertEquals(java.util.List.of("Zebra", "Apple"), titles(list));
		shelf.findViewById(R.id.BTN02).performClick();
		assertEquals(java.util.List.of("Zebra", "Apple"), titles(list));

		shelf.onClickSortBox(null);
		assertEquals(android.view.View.VISIBLE, shelf.findViewById(R.id.FrameLayoutSortingBox).getVisibility());
		for (int id : new int[] {R.id.TextViewSort1, R.id.TextViewSort2, R.id.TextViewSort3, R.id.TextViewSort4}) {
			android.widget.TextView row = (android.widget.TextView) shelf.findViewById(id);
			// The rows are matched by their label, so the test does not depend on which of the
			// four rows holds the title sort.
			if ("제목순".equals(row.getText().toString())) row.performClick();
		}
		assertEquals(android.view.View.GONE, shelf.findViewById(R.id.FrameLayoutSortingBox).getVisibility());
		assertEquals("제목순", ((android.widget.TextView) shelf.findViewById(R.id.TextViewSorting)).getText().toString());
		assertEquals(java.util.List.of("Apple", "Zebra"), titles(list));
		// The chosen sort is saved in the sorttype preference as Tutil's code for the title sort.
		assertEquals(Tutil.convertSorttype(com.valmefen.ebook.hd22.db.BookDBBook1.Esorttype.eSORTBY_TITLE),
			app.getSharedPreferences("InterparkPref", 0).getInt("sorttype", -1));
	}

	private java.util.List<String> titles(android.widget.ListView list) {
		// Only the first two rows are read, which matches the two-book shelves in these tests.
		return java.util.List.of(titleAt(list, 0), titleAt(list, 1));
	}

	private String titleAt(android.widget.ListView list, int row) {
		return ((BookInfo) list.getAdapter().getItem(row)).title;
	}

	private int folders() {
		Cursor c = app.getContentResolver().query(com.valmefen.ebook.hd22.Folder_info.BOOK_INFO_CONTENT_URI, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	private void touch(ActBookshelf shelf, int id, int action) {
		long now = android.os.SystemClock.uptimeMillis();
		// A single event at (5, 5) inside the view, with no history, goes straight to the shelf's
		// touch handler.
		shelf.onTouch(shelf.findViewById(id), android.view.MotionEvent.obtain(now, now, action, 5, 5, 0));
	}

	private void tap(ActBookshelf shelf, int id) throws Exception {
		touch(shelf, id, android.view.MotionEvent.ACTION_DOWN);
		touch(shelf, id, android.view.MotionEvent.ACTION_MOVE);
		// Down, move and up at the same point, then an idle so the tap's effects are applied.
		touch(shelf, id, android.view.MotionEvent.ACTION_UP);
		idle();
	}

	/** A fast horizontal swipe over the folder strip. */
	private void swipe(ActBookshelf shelf, float from, float to) throws Exception {
		android.view.View strip = shelf.findViewById(R.id.r1);
		long now = android.os.SystemClock.uptimeMillis();
		// The three events span 30 ms over the whole distance; swipe(200, 100) moves the finger
		// left and swipe(100, 200) moves it right.
		shelf.onTouch(strip, android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, from, 5, 0));
		shelf.onTouch(strip, android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, to, 5, 0));
		shelf.onTouch(strip, android.view.MotionEvent.obtain(now, now + 30, android.view.MotionEvent.ACTION_UP, to, 5, 0));
		idle();
	}

	/** Pages the strip to its new-folder tile and taps it. */
	private void tapNewFolder(ActBookshelf shelf) throws Exception {
		while (shelf.findViewById(10006) == null) swipe(shelf, 200, 100);
		// Once the tile exists on the current page, it is tapped.
		tap(shelf, 10006);
	}

	private void createFolder(ActBookshelf shelf, String name) throws Exception {
		tapNewFolder(shelf);
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((android.widget.EditText) dialog.findViewById(R.id.Editview51)).setText(name);
		// BTN1 confirms the name dialog; the row count then shows whether a folder was added.
		dialog.findViewById(R.id.BTN1).performClick();
		idle();
	}

	private String message() {
		// Reads the latest AlertDialog's message, which the tests compare with string resources.
		return shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	private void confirm() throws Exception {
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void foldersAreCreatedButNotTwiceUnderOneNameNorPastSixteenOnThePagesOfTheStrip() throws Exception {
		String a = importBook("a");
		ActBookshelf shelf = shelf();
		// The count already includes any folders that exist before the test creates its own.
		int before = folders();
		createFolder(shelf, "Novels");
		assertEquals(before + 1, folders());
		// A second folder with the same name adds no row and shows the duplicate message.
		createFolder(shelf, "Novels");
		assertEquals(before + 1, folders());
		assertEquals(app.getString(R.string.folder_dup), message());

		// Creates folders until there are 15 rows, naming them after the count at each step.
		for (int i = folders(); i < 15; i++) createFolder(shelf, "F" + i);
		assertEquals(15, folders());
		// With 15 rows the new-folder tile shows the limit message and adds nothing.
		tapNewFolder(shelf);
		assertEquals(app.getString(R.string.folder_count), message());
		assertEquals(15, folders());

		swipe(shelf, 100, 200);
		// After one swipe back, slot 2 of the page shown corresponds to folder_id 12.
		drag(shelf, a, 2);
		assertEquals(java.util.List.of(a), inFolder(12));
	}

	private void drag(ActBookshelf shelf, String fileName, int slot) throws Exception {
		GridView grid = (GridView) shelf.findViewById(R.id.all_books_grid);
		int at = position(shelf, fileName);
		// A long press on the cell starts the drag and must report that it handled the event.
		assertTrue(shelf.onItemLongClick(grid, grid.getChildAt(at), at, at));
		android.view.View layer = shelf.findViewById(R.id.drag_layer);
		// The x value is the middle of the slot: with folderwidth 100, slot 2 gives 150. The y
		// value is the middle of the folder layer below the top layer.
		float x = shelf.folderwidth * (slot - 0.5f);
		float y = shelf.topLayerHeight + shelf.folderLayerHeight / 2f;
		long now = android.os.SystemClock.uptimeMillis();
		layer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
		layer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	private java.util.List<String> inFolder(int folder) {
		Cursor c = app.getContentResolver().query(com.valmefen.ebook.hd22.Folder_books.BOOK_INFO_CONTENT_URI, null, "folder_id=?",
				new String[] {"" + folder}, "FOLDER_BOOKS.oder ASC");
		java.util.List<String> names = new java.util.ArrayList<>();
		while (c.moveToNext()) names.add(c.getString(c.getColumnIndex("epub_num")));
		c.close();
		return names;
	}

	private String folderName(int no) {
		Cursor c = app.getContentResolver().query(com.valmefen.ebook.hd22.Folder_info.BOOK_INFO_CONTENT_URI, null, "folder_no=?",
				new String[] {"" + no}, null);
		String name = c.moveToFirst() ? c.getString(c.getColumnIndex("folder_name")) : null;
		c.close();
		return name;
	}

	@Test
	public void aBookDraggedOntoAFolderGoesFirstOnceAndNeverIntoTheShelfFolder() throws Exception {
		String a = importBook("a");
		String b = importBook("b");
		ActBookshelf shelf = shelf();
		createFolder(shelf, "Novels");
		drag(shelf, a, 2);
		drag(shelf, b, 2);
		// Each book added to a folder goes first, so b, dragged second, comes before a.
		assertEquals(java.util.List.of(b, a), inFolder(2));
		drag(shelf, b, 2);
		// Dragging the same book onto the same folder again shows the duplicate message and leaves
		// the order as it was.
		assertEquals(app.getString(R.string.book_dup), message());
		assertEquals(java.util.List.of(b, a), inFolder(2));
		int inShelfFolder = inFolder(1).size();
		// Slot 1 is the shelf folder, and dropping a book there adds no row.
		drag(shelf, a, 1);
		assertEquals(inShelfFolder, inFolder(1).size());
	}

	@Test
	public void deleteModeTakesABookOutOfAFolderOrDeletesItEverywhere() throws Exception {
		String a = importBook("a");
		String b = importBook("b");
		ActBookshelf shelf = shelf();
		createFolder(shelf, "Novels");
		drag(shelf, a, 2);
		drag(shelf, b, 2);
		// Tapping r2 shows folder 2, which holds both books.
		tap(shelf, R.id.r2);
		assertEquals(2, shown(shelf));
		shelf.findViewById(R.id.delete_btn).performClick();
		GridView grid = (GridView) shelf.findViewById(R.id.all_books_grid);
		shadowOf(grid).performItemClick(position(shelf, a));
		idle();
		// In a folder, delete mode only takes the book out of that folder: its row and its files
		// stay.
		assertEquals(app.getString(R.string.delete_folder_book), message());
		confirm();
		assertEquals(java.util.List.of(b), inFolder(2));
		assertTrue(onShelf(a));
		assertTrue(new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH + a).exists());

		// Back on r1, the full shelf, the same action deletes the book, its folder entries and its
		// files.
		tap(shelf, R.id.r1);
		shadowOf(grid).performItemClick(position(shelf, b));
		idle();
		assertEquals(app.getString(R.string.delete_book), message());
		confirm();
		assertTrue(!onShelf(b));
		assertTrue(inFolder(2).isEmpty());
		assertTrue(!new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH + b).exists());
	}

	@Test
	public void foldersAreRenamedAndDeletedWithTheRestRenumbered() throws Exception {
		String a = importBook("a");
		ActBookshelf shelf = shelf();
		for (String name : new String[] {"A", "B", "C", "D"}) createFolder(shelf, name);
		// Folders are 1 shelf, 2 A, 3 B, 4 C, 5 D, so slot 3 puts the book into B.
		drag(shelf, a, 3);

		touch(shelf, R.id.r2, android.view.MotionEvent.ACTION_DOWN);
		// Holding down for two seconds of looper time lets the long press on r2 fire before the
		// delete icon is touched.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		touch(shelf, R.id.imageView13, android.view.MotionEvent.ACTION_DOWN);
		idle();
		assertEquals(app.getString(R.string.delete_folder), message());
		confirm();
		// With folder 2 (A) deleted, the later folders move down by one: B becomes 2 and keeps the
		// book, D becomes 4, and 5 no longer exists.
		assertEquals("B", folderName(2));
		assertEquals(java.util.List.of(a), inFolder(2));
		assertEquals("D", folderName(4));
		assertNull(folderName(5));

		touch(shelf, R.id.r2, android.view.MotionEvent.ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		touch(shelf, R.id.r2, android.view.MotionEvent.ACTION_UP);
		// After a second long press on r2, linearLayout56 opens the rename dialog filled with the
		// folder's current name.
		tap(shelf, R.id.linearLayout56);
		android.app.Dialog rename = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals("B", ((android.widget.EditText) rename.findViewById(R.id.Editview51)).getText().toString());
		((android.widget.EditText) rename.findViewById(R.id.Editview51)).setText("Bee");
		rename.findViewById(R.id.BTN1).performClick();
		assertEquals("Bee", folderName(2));
	}

	@Test
	public void theEditFindAndCoversButtonsWork() throws Exception {
		String a = importBook("a");
		ActBookshelf shelf = shelf();
		shelf.findViewById(R.id.ButtonGlass).performClick();
		assertEquals(android.view.View.VISIBLE, shelf.findViewById(R.id.LinearLayoutSearchView).getVisibility());
		shelf.findViewById(R.id.ToggleButtonThumb).performClick();
		assertTrue(((android.widget.ToggleButton) shelf.findViewById(R.id.ToggleButtonThumb)).isChecked());
		// In edit mode a book click starts no viewer and asks to delete the book instead.
		shelf.findViewById(R.id.ButtonEdit).performClick();
		GridView grid = (GridView) shelf.findViewById(R.id.all_books_grid);
		shadowOf(grid).performItemClick(position(shelf, a));
		idle();
		assertNull(shadowOf(shelf).getNextStartedActivity());
		assertEquals(app.getString(R.string.delete_book), message());
	}

	@Test
	public void theSettingsScreenImportsAnEpub() throws Exception {
		File epub = new File(Environment.getExternalStorageDirectory(), "Download/settings.epub");
		epub.getParentFile().mkdirs();
		Files.write(epub.toPath(), XSyncTestContent.epub("<html><body><p>x</p></body></html>"));
		importBook("a");
		ActBookshelf shelf = shelf();
		// The search view is opened first so the test can check that returning from settings
		// closes it.
		shelf.findViewById(R.id.button3).performClick();
		shelf.findViewById(R.id.button2).performClick();
		Intent settings = shadowOf(shelf).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
		SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
		((android.widget.EditText) screen.findViewById(R.id.EditTextImport)).setText(epub.getPath());
		// The import button reads the path from EditTextImport and adds the book as
		// import_settings.
		screen.findViewById(R.id.ButtonImport).performClick();
		assertTrue(onShelf("import_settings"));
		// RESULT_OK from settings refreshes the shelf: the search view is hidden and both books
		// are shown.
		shadowOf(shelf).receiveResult(settings, Activity.RESULT_OK, null);
		idle();
		assertEquals(android.view.View.GONE, shelf.findViewById(R.id.LinearLayoutSearchView).getVisibility());
		assertEquals(2, shown(shelf));
	}
}
