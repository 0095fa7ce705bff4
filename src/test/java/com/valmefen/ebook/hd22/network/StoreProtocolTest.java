package com.valmefen.ebook.hd22.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talsara.xsync.core.XSyncTestContent;
import com.valmefen.ebook.hd22.Book_info;
import com.valmefen.ebook.hd22.DeviceSetup;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.download.DownloadManager;
import com.valmefen.ebook.hd22.store.StoreServer;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLBookSync;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each store request through its request class as the app calls it, against the store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreProtocolTest {
	static final String ID = "reader1", PW = "secret1", NUMBER = "M20221";
	static final String PUID = "0a1b2c3d4e5f6a7b", OTHER_PUID = "0f0e0d0c0b0a0908";

	private Application app;
	private StoreServer store;
	private String memberNo;

	@Before
	public void setUp() throws Exception {
		app = DeviceSetup.setUp();
		store = StoreServer.start();
		store.addMember(ID, PW, NUMBER);
		memberNo = StoreServer.encrypt(NUMBER);
	}

	@After
	public void tearDown() {
		if (store != null) store.stop();
	}

	private void register(String puid) {
		assertTrue(new BookCertPhone(puid, memberNo, "Pixel", "APN").Do(app));
	}

	@Test
	public void loginNeedsRegistrationThenSucceedsAndRefusesWrongPasswordAndUnknownId() {
		BookLogin login = new BookLogin(ID, PW, PUID, app);
		assertFalse(login.Do(app));
		assertTrue(login.isNeedRegister());
		assertEquals(NUMBER, login.getDecMemberNo());

		register(PUID);
		login = new BookLogin(ID, PW, PUID, app);
		assertTrue(login.Do(app));
		assertTrue(login.isCerted());

		BookLogin wrong = new BookLogin(ID, "nope", PUID, app);
		assertFalse(wrong.Do(app));
		assertFalse(wrong.isNeedRegister());
		assertEquals("비밀번호가 일치하지 않습니다.", wrong.getMsg());
		BookLogin unknown = new BookLogin("nobody", PW, PUID, app);
		assertFalse(unknown.Do(app));
		assertEquals("516", unknown.getCode());
	}

	@Test
	public void registrationAsksForALibrarySyncOnceTheMemberOwnsBooks() throws Exception {
		BookCertPhone cert = new BookCertPhone(PUID, memberNo, "Pixel", "APN");
		assertTrue(cert.Do(app));
		assertFalse(cert.requestSync());
		store.grant(ID, "S1", "F1", "Owned", "일반", XSyncTestContent.epub("<html><body>1</body></html>"));
		cert = new BookCertPhone(OTHER_PUID, memberNo, "Tab", "APN");
		assertTrue(cert.Do(app));
		assertTrue(cert.requestSync());
		assertEquals(Set.of(PUID, OTHER_PUID), store.member(ID).devices);
	}

	@Test
	public void librarySyncThenDeletionReport() {
		register(PUID);
		assertTrue(new BookSyncLibrary(PUID, memberNo, "S1:F1' S2:F2' ").Do(app));
		assertEquals(Set.of("S1:F1", "S2:F2"), store.member(ID).library.get(PUID));
		assertTrue(new BookSyncDeletion(PUID, memberNo, "S1:F1").Do(app));
		assertEquals(Set.of("S2:F2"), store.member(ID).library.get(PUID));
	}

	@Test
	public void membershipCheckTellsARegisteredMemberFromAGoneOne() {
		register(PUID);
		BookVerifyPhone check = new BookVerifyPhone(PUID, memberNo);
		assertTrue(check.Do(app));
		assertFalse(check.isAlreadyQuit());
		store.member(ID).gone = true;
		check = new BookVerifyPhone(PUID, memberNo);
		assertFalse(check.Do(app));
		assertTrue(check.isAlreadyQuit());
	}

	@Test
	public void releaseNeedsThePassword() {
		register(PUID);
		assertFalse(new BookReleasePhone(PUID, memberNo, ID, "nope").Do(app));
		assertTrue(store.member(ID).devices.contains(PUID));
		assertTrue(new BookReleasePhone(PUID, memberNo, ID, PW).Do(app));
		assertTrue(store.member(ID).devices.isEmpty());
	}

	private BookGetDownloadInfo downloadInfo(String stackNo, String fileNo, List<Boolean> results) throws InterruptedException {
		BookGetDownloadInfo info = new BookGetDownloadInfo(PUID, memberNo, stackNo, fileNo);
		info.setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				results.add(msg.getData().getBoolean("DO"));
			}
		});
		info.Do1(app);
		for (int i = 0; i < 100 && results.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return info;
	}

	@Test
	public void downloadInfoOnlyForOwnedBooks() throws Exception {
		register(PUID);
		List<Boolean> results = new ArrayList<Boolean>();
		BookGetDownloadInfo refused = downloadInfo("S9", "F9", results);
		assertEquals(List.of(false), results);
		assertEquals("401", refused.getCode());

		store.grant(ID, "S1", "F1", "Owned", "일반", XSyncTestContent.epub("<html><body>1</body></html>"));
		results.clear();
		BookGetDownloadInfo info = downloadInfo("S1", "F1", results);
		assertEquals(List.of(true), results);
		assertTrue(info.getDownloadUrl().contains("/" + PUID + "/"));
		assertEquals("PS1", info.getPrdNo());
	}

	@Test
	public void bookFileIsFetchedInstalledAndReported() throws Exception {
		register(PUID);
		Tpreference.mencmno = memberNo;
		Tpreference.mpuid = PUID;
		store.grant(ID, "S1", "F1", "Owned book", "일반", XSyncTestContent.epub("<html><body>1</body></html>"));
		BookGetDownloadInfo info = downloadInfo("S1", "F1", new ArrayList<Boolean>());
		app.getContentResolver().query(Book_info.BOOK_INFO_CONTENT_URI, null, null, null, null).close();
		File dir = new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH + "S1F1");
		dir.mkdirs();
		try (InputStream in = new URL(info.getDownloadUrl()).openStream()) {
			Files.copy(in, new File(dir, "ebook.bin").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}

		DownloadManager manager = new DownloadManager(app);
		manager.onBeforeDownload("S1", "F1");
		assertTrue(manager.onCompleteDownload("", info.getEbFileNo(), info.getFileVer(), info.getPrdNo(), info.getStackNo()));
		assertTrue(manager.onAfterDownload());
		assertTrue(manager.onCancelDownload());
		assertTrue(store.received.containsAll(List.of("OZ0006 S1:F1", "OZ0005 S1:F1")));
		android.database.Cursor c = app.getContentResolver().query(Book_info.BOOK_INFO_CONTENT_URI, null, "UUID=?", new String[] {"S1:F1"}, null);
		assertTrue(c.moveToFirst());
		assertEquals("Owned book", c.getString(c.getColumnIndex("Title")));
		assertEquals("PS1", c.getString(c.getColumnIndex("Prd_No")));
		c.close();
	}

	@Test
	public void positionSavedOnOneDeviceIsReturnedToAnother() throws Exception {
		register(PUID);
		Hashtable<String, String> save = new Hashtable<String, String>();
		save.put("_method", "OZ0022");
		save.put("puid", PUID);
		save.put("memberNo", memberNo);
		save.put("stackNo", "S1");
		save.put("ebFileNo", "F1");
		save.put("fileVer", "1");
		save.put("fileSeq", "3");
		save.put("readPageCnt", "12");
		save.put("totalPageCnt", "40");
		save.put("currDeviceXml", "{\"xpath\":\"/html/body/p[3]\",\"offset\":7}");
		HttpRequest.post("http://mb.ebookstore.example/ebook/TerminalOzInterface.do", save);

		Hashtable<String, String> fetch = new Hashtable<String, String>();
		fetch.put("_method", "OZ0023");
		fetch.put("puid", OTHER_PUID);
		fetch.put("memberNo", memberNo);
		fetch.put("stackNo", "S1");
		fetch.put("ebFileNo", "F1");
		HttpData reply = HttpRequest.post("http://mb.shop.example/ebook/TerminalOzInterface.do", fetch);
		assertTrue(reply.content.contains("<currDeviceXml>"));
		HttpXMLBookSync sync = (HttpXMLBookSync) HttpXMLResponseParser.parseDownload(app, reply.content, new HttpXMLBookSync());
		assertEquals("3", sync.mfileSeq);
		assertEquals("{\"xpath\":\"/html/body/p[3]\",\"offset\":7}", sync.mcurrDeviceXml);
	}

	@Test
	public void scriptAndNoticeCheck() {
		store.scriptVersion = 3;
		store.scriptUrl = "http://mb.bookstore.example/js/3.js";
		store.notice = "12월 20일 점검";
		JsGetDownloadInfo js = new JsGetDownloadInfo("1.0");
		assertTrue(js.Do(app));
		assertEquals(3, js.getJsVersion());
		assertEquals("12월 20일 점검", js.getMessage());
		assertEquals("http://mb.bookstore.example/js/3.js", js.getjsUrl());
	}

	@Test
	public void noReplyAndAReplyWithoutResultCodeAreFailuresNotCrashes() throws Exception {
		store.stop();
		store = null;
		JsGetDownloadInfo js = new JsGetDownloadInfo("1.0");
		assertFalse(js.Do(app));
		assertEquals(0, js.getJsVersion());
		assertNull(js.getMessage());
		assertFalse(new BookLogin(ID, PW, PUID, app).Do(app));
		List<Boolean> results = new ArrayList<Boolean>();
		downloadInfo("S1", "F1", results);
		assertEquals(List.of(false), results);
		assertFalse(new BookGetDownloadInfo(PUID, memberNo, "S1", "F1").parseResult("<response><ebPrdTp>01</ebPrdTp></response>"));
	}
}
