/*
 * Gives each shelf, store and account test a fresh device from DeviceSetup and a started
 * StoreServer holding one member, reader1, with member number M1001. The server is stopped after
 * each test, so the next test starts its own. importBook and onShelf work through the book
 * provider, as the shelf does.
 */
package com.valmefen.ebook.hd22;

import android.app.Application;
import android.database.Cursor;
import android.os.Environment;

import com.talsara.xsync.core.XSyncTestContent;
import com.valmefen.ebook.hd22.store.StoreServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;

/** The device and the store stand-in, with one member, that the shelf, store and account tests start from. */
public abstract class StoreTestBase {
	protected Application app;
	protected StoreServer store;

	@Before
	public void setUp() throws Exception {
		app = DeviceSetup.setUp();
		store = StoreServer.start();
		store.addMember("reader1", "secret1", "M1001");
	}

	@After
	public void tearDown() {
		store.stop();
	}

	/** An EPUB imported as the shelf imports one; returns its file name on the shelf. */
	protected String importBook(String name) throws Exception {
		// Imports a one-chapter EPUB saved as Download/<name>.epub. The returned "import_" + name
		// is the FileName the book row is stored under.
		app.getContentResolver().query(Book.BOOK_CONTENT_URI, null, null, null, null).close();
		new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH).mkdirs();
		File epub = new File(Environment.getExternalStorageDirectory(), "Download/" + name + ".epub");
		epub.getParentFile().mkdirs();
		Files.write(epub.toPath(), XSyncTestContent.epub("<html><body><p>" + name + "</p></body></html>"));
		new InstallSampleBook(app).install(epub.getPath());
		return "import_" + name;
	}

	/**
	 * True when at least one book row carries this FileName.
	 */
	protected boolean onShelf(String fileName) {
		Cursor c = app.getContentResolver().query(Book.BOOK_CONTENT_URI, null, "FileName=?", new String[] {fileName}, null);
		boolean found = c.getCount() > 0;
		c.close();
		return found;
	}
}
