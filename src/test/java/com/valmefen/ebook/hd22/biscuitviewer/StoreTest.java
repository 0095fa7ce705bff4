package com.valmefen.ebook.hd22.biscuitviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.valmefen.ebook.hd22.DeviceSetup.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.talsara.xsync.core.XSyncTestContent;
import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.StoreTestBase;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.bookshelf.ActBookshelf;
import com.valmefen.ebook.hd22.bookshelf.ActLogin;
import com.valmefen.ebook.hd22.store.ShadowDownloadService;
import com.valmefen.ebook.hd22.store.StoreServer;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store screen reached from the shelf: its login, pages and the download of a bought book. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest extends StoreTestBase {
	private static final String LINK = "http://m.shop.example/my/bookstore/filedown.html?MEM_NO=M1001&STACK_NO=100&EB_FILE_NO=7&PRD_NM=Moby";
	private ActBookshelf shelf;
	private ActBiscuitViewer viewer;
	private Intent toLogin;

	/** The shelf's store button with nobody logged in: the store opens the login screen. */
	private ActLogin openStore() throws Exception {
		shelf = Robolectric.buildActivity(ActBookshelf.class, new Intent(app, ActBookshelf.class)).setup().get();
		idle();
		shelf.findViewById(R.id.button1).performClick();
		viewer = Robolectric.buildActivity(ActBiscuitViewer.class, shadowOf(shelf).getNextStartedActivityForResult().intent).setup().get();
		idle();
		IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
		assertEquals(ActLogin.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(4104, started.requestCode);
		toLogin = started.intent;
		return Robolectric.buildActivity(ActLogin.class, toLogin).setup().get();
	}

	/** Logs in on the login screen and hands its result back to the store. */
	private void logIn(ActLogin login, String id, String password) throws Exception {
		((EditText) login.findViewById(R.id.EditTextId)).setText(id);
		((EditText) login.findViewById(R.id.EditTextPw)).setText(password);
		login.onClickCertification(null);
		for (int i = 0; i < 50 && !login.isFinishing(); i++) idle();
		assertTrue(login.isFinishing());
		shadowOf(viewer).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		idle();
		shadowOf(page()).performSuccessfulPageLoadClientCallbacks();
	}

	private WebView page() {
		return (WebView) viewer.findViewById(R.id.webview);
	}

	private static File bookDir(String name) {
		return new File(Environment.getExternalStorageDirectory(), "interparkbiscuit/.nomedia/Books/" + name);
	}

	private void follow(String link) throws Exception {
		shadowOf(page()).getWebViewClient().shouldOverrideUrlLoading(page(), link);
		idle();
	}

	private void waitFor(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 60 && !done.getAsBoolean(); i++) idle();
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void theStoreAsksForALoginThenLoadsWithTheMembersValues() throws Exception {
		store.grant("reader1", "100", "7", "Moby", "01", XSyncTestContent.epub("<p>x</p>"));
		logIn(openStore(), "reader1", "secret1");
		assertEquals(java.util.List.of("OZ0014", "OZ0002", "OZ0004"), store.received);
		String url = shadowOf(page()).getLastLoadedUrl();
		assertTrue(url, url.startsWith("https://m.shop.example/auth/bookstore.html?PUID=" + Tpreference.mpuid + "&MEM_NO=M1001&USER_ID=reader1&VIEW_TYPE=2&"));
		assertTrue(store.member("reader1").devices.contains(Tpreference.mpuid));
		Dialog status = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.auth_register_complete), ((TextView) status.findViewById(R.id.tvMessage)).getText().toString());
	}

	@Test
	public void aWrongPasswordReturnsTheServersMessageAndEmptyFieldsAreRefused() throws Exception {
		ActLogin login = openStore();
		login.onClickCertification(null);
		assertEquals(app.getString(R.string.auth_empty_id), ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.EditTextId)).setText("reader1");
		login.onClickCertification(null);
		assertEquals(app.getString(R.string.auth_empty_pw), ShadowToast.getTextOfLatestToast());
		assertTrue(store.received.isEmpty());

		logIn(login, "reader1", "wrong");
		assertTrue(viewer.isFinishing());
		assertEquals(3021, shadowOf(viewer).getResultCode());
		assertEquals("비밀번호가 일치하지 않습니다.", shadowOf(viewer).getResultIntent().getStringExtra("errmsg"));
	}

	@Test
	public void anOwnedBookIsDownloadedFromMyBooksInstalledAndReported() throws Exception {
		store.grant("reader1", "100", "7", "Moby", "01", XSyncTestContent.epub("<html><body><p>Call me</p></body></html>"));
		logIn(openStore(), "reader1", "secret1");
		viewer.onClickMyButton(null);
		String myBooks = shadowOf(page()).getLastLoadedUrl();
		assertTrue(myBooks, myBooks.contains("&VIEW_TYPE=3&"));
		String html = new String(new java.net.URL(myBooks.replace("|", "%7C")).openStream().readAllBytes(), "euc-kr");
		java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]*)\">Moby<").matcher(html);
		assertTrue(html, link.find());
		// The file is there at once: the download is over before the screen first asks for its state.
		((ShadowDownloadService) Shadow.extract(app.getSystemService(android.content.Context.DOWNLOAD_SERVICE))).atOnce = true;
		follow(link.group(1).replace("&amp;", "&"));
		waitFor(() -> store.received.contains("OZ0006 100:7"));
		assertTrue(store.received.contains("OZ0020 100:7"));
		assertTrue(onShelf("1007"));
		android.database.Cursor info = app.getContentResolver().query(com.valmefen.ebook.hd22.Book_info.BOOK_INFO_CONTENT_URI, null, "UUID=?", new String[] {"100:7"}, null);
		assertTrue(info.moveToFirst());
		assertEquals("P100", info.getString(info.getColumnIndex("Prd_No")));
		info.close();
		waitFor(() -> new File(bookDir("1007"), "cover.jpg").exists());
		viewer.onClickLibraryButton(null);
		assertEquals(4107, shadowOf(viewer).getResultCode());
	}

	@Test
	public void cancelDuringTheDownloadReportsItAndLeavesNoBook() throws Exception {
		store.grant("reader1", "100", "7", "Moby", "01", XSyncTestContent.epub("<p>x</p>"));
		logIn(openStore(), "reader1", "secret1");
		store.fileHold = new CountDownLatch(1);
		follow(LINK);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ButtonCancel) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.ButtonCancel).performClick();
		store.fileHold.countDown();
		idle();
		Thread.sleep(500);
		idle();
		assertTrue(store.received.contains("OZ0005 100:7"));
		assertFalse(onShelf("1007"));
		assertFalse(new File(bookDir("1007"), "ebook.bin").exists());
		viewer.onClickLibraryButton(null);
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void aBookNotOwnedOrOfAnotherTypeIsNotDownloadedAndABigOneAsksFirst() throws Exception {
		StoreServer.Book other = store.grant("reader1", "200", "1", "Audio", "01", XSyncTestContent.epub("<p>x</p>"));
		other.productType = "03";
		StoreServer.Book big = store.grant("reader1", "300", "1", "Atlas", "01", XSyncTestContent.epub("<p>x</p>"));
		big.size = 21L * 1024 * 1024;
		logIn(openStore(), "reader1", "secret1");
		android.app.DownloadManager service = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
		org.robolectric.shadows.ShadowDownloadManager downloads = shadowOf(service);

		follow(LINK);
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(app.getString(R.string.content_unsupport), ShadowToast.getTextOfLatestToast());
		follow("http://m.shop.example/my/bookstore/filedown.html?STACK_NO=200&EB_FILE_NO=1&PRD_NM=Audio");
		waitFor(() -> store.received.contains("OZ0020 200:1"));
		idle();
		idle();
		assertEquals(0, downloads.getRequestCount());

		follow("http://m.shop.example/my/bookstore/filedown.html?STACK_NO=300&EB_FILE_NO=1&PRD_NM=Atlas");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
		assertEquals(0, downloads.getRequestCount());
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, downloads.getRequestCount());
	}

	@Test
	public void storeLinksAreParsedBeforeAnythingIsFetched() throws Exception {
		store.grant("reader1", "100", "7", "Moby", "01", XSyncTestContent.epub("<p>x</p>"));
		logIn(openStore(), "reader1", "secret1");
		store.received.clear();
		follow("http://m.shop.example/my/bookstore/filedown.html?MEM_NO=M1001&PRD_NO=P1");
		follow("http://m.shop.example/my/bookstore/filedown.html?STACK_NO=..&EB_FILE_NO=%2F..%2Fx");
		assertTrue(store.received.isEmpty());
		follow("http://m.shop.example/event/list.html");
		assertEquals("http://m.shop.example/event/list.html", shadowOf(page()).getLastLoadedUrl());
		follow("http://m.shop.example/product/view.html?PRD_NO=P1");
		assertEquals("http://m.shop.example/product/view.html?PRD_NO=P1", shadowOf(page()).getLastLoadedUrl());

		bookDir("1007").mkdirs();
		android.content.ContentValues row = new android.content.ContentValues();
		row.put("FileName", "1007");
		app.getContentResolver().insert(Book.BOOK_CONTENT_URI, row);
		follow(LINK);
		assertEquals(app.getString(R.string.download_already), ShadowToast.getTextOfLatestToast());
		assertTrue(store.received.isEmpty());
	}

	@Test
	public void theJoinAndGuidePagesOpen() throws Exception {
		ActLogin login = openStore();
		login.onClickRegister(null);
		Intent join = shadowOf(login).getNextStartedActivity();
		ActBiscuitViewer joinPage = Robolectric.buildActivity(ActBiscuitViewer.class, join).setup().get();
		idle();
		assertEquals("https://m.shop.example/auth/join.html", shadowOf((WebView) joinPage.findViewById(R.id.webview)).getLastLoadedUrl());

		shelf.onClickBiscuitGuide();
		Intent guide = shadowOf(shelf).getNextStartedActivity();
		ActBiscuitViewer guidePage = Robolectric.buildActivity(ActBiscuitViewer.class, guide).setup().get();
		idle();
		assertEquals("http://m.book.shop.example/guide/biscuit.html", shadowOf((WebView) guidePage.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
