package com.valmefen.ebook.hd22.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.valmefen.ebook.hd22.DeviceSetup.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.talsara.xsync.core.XSyncTestContent;
import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.InstallSampleBook;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.StoreTestBase;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.store.StoreServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs started from the shelf's settings screen against the store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StoreTestBase {
	private SettingActivity settings;

	/** A book of the member's on the shelf: installed, with the uuid a download gives it. */
	private String memberBook(String name, String uuid) throws Exception {
		ContentValues cv = new ContentValues();
		cv.put("uuid", uuid);
		app.getContentResolver().update(Book.BOOK_CONTENT_URI, cv, "FileName=?", new String[] {importBook(name)});
		return "import_" + name;
	}

	/** The shelf's settings button, then the settings screen's account button. */
	private Activity account() throws Exception {
		if (settings == null) {
			ActBookshelf shelf = Robolectric.buildActivity(ActBookshelf.class, new Intent(app, ActBookshelf.class)).setup().get();
			idle();
			shelf.findViewById(R.id.button2).performClick();
			settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(shelf).getNextStartedActivity()).setup().get();
		}
		settings.onClickAccount(null);
		IntentForResult next = shadowOf(settings).getNextStartedActivityForResult();
		assertTrue(next.intent.getBooleanExtra("fromSetting", false));
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next.intent).setup().get();
	}

	private void submit(Activity screen, String id, String password) throws Exception {
		((EditText) screen.findViewById(R.id.EditTextId)).setText(id);
		((EditText) screen.findViewById(R.id.EditTextPw)).setText(password);
		if (screen instanceof ActLogin) {
			((ActLogin) screen).onClickCertification(null);
		} else {
			// The release button: first in the row below the password field.
			android.view.View quit = ((android.view.ViewGroup) ((android.view.ViewGroup) screen.findViewById(R.id.EditTextPw).getParent()).getChildAt(3)).getChildAt(0);
			assertTrue(quit.isEnabled());
			quit.performClick();
		}
		for (int i = 0; i < 50 && !screen.isFinishing() && store.received.size() < 2; i++) idle();
		for (int i = 0; i < 50 && !screen.isFinishing() && ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog; i++) idle();
		idle();
	}

	@Test
	public void logoutReleasesTheDeviceAndRemovesTheMembersBooksButAWrongPasswordKeepsThem() throws Exception {
		new InstallSampleBook(app).install(true);
		store.grant("reader1", "100", "7", "Moby", "01", XSyncTestContent.epub("<p>x</p>"));
		String moby = memberBook("moby", "100:7");
		String dracula = memberBook("dracula", "100:8");
		Activity login = account();
		assertTrue(login instanceof ActLogin);
		submit(login, "reader1", "secret1");
		String puid = Tpreference.mpuid;
		assertEquals(java.util.Set.of("100:7", "100:8"), store.member("reader1").library.get(puid));

		store.received.clear();
		Activity logout = account();
		assertTrue(logout instanceof ActLogout);
		submit(logout, "reader1", "wrong");
		assertFalse(logout.isFinishing());
		assertEquals("비밀번호가 일치하지 않습니다.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
		assertTrue(onShelf(moby));
		assertTrue(store.member("reader1").devices.contains(puid));
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));

		ContentValues folder = new ContentValues();
		folder.put("folder_no", 2);
		folder.put("folder_name", "Novels");
		app.getContentResolver().insert(com.valmefen.ebook.hd22.Folder_info.BOOK_INFO_CONTENT_URI, folder);
		store.received.clear();
		submit(logout, "reader1", "secret1");
		assertTrue(logout.isFinishing());
		assertEquals(java.util.List.of("OZ0008", "OZ0003"), store.received);
		assertTrue(store.member("reader1").library.get(puid).isEmpty());
		assertFalse(store.member("reader1").devices.contains(puid));
		assertFalse(onShelf(moby));
		assertFalse(onShelf(dracula));
		assertFalse(new File(Environment.getExternalStorageDirectory(), Tutil.DIR_BOOK_PATH + moby).exists());
		assertTrue(onShelf("sample_guide"));
		assertEquals("", Tpreference.mencmno);
		Cursor folders = app.getContentResolver().query(com.valmefen.ebook.hd22.Folder_info.BOOK_INFO_CONTENT_URI, null, "folder_name=?", new String[] {"Novels"}, null);
		assertEquals(0, folders.getCount());
		folders.close();
	}

	private ActBookshelf shelf() throws Exception {
		ActBookshelf shelf = Robolectric.buildActivity(ActBookshelf.class, new Intent(app, ActBookshelf.class)).setup().get();
		idle();
		return shelf;
	}

	private String shelfDialog() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
	}

	/** The shelf's login button, the login screen, and its result back on the shelf. */
	private void logInFromShelf(ActBookshelf shelf, String password) throws Exception {
		shelf.findViewById(R.id.ButtonBiscuit).performClick();
		IntentForResult toLogin = shadowOf(shelf).getNextStartedActivityForResult();
		assertEquals(4104, toLogin.requestCode);
		ActLogin login = Robolectric.buildActivity(ActLogin.class, toLogin.intent).setup().get();
		submit(login, "reader1", password);
		shadowOf(shelf).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		idle();
	}

	@Test
	public void loginFromTheShelfRegistersTheDeviceSyncsTheLibraryAndShowsTheShelfsDialog() throws Exception {
		store.grant("reader1", "100", "7", "Moby", "01", XSyncTestContent.epub("<p>x</p>"));
		memberBook("moby", "100:7");
		ActBookshelf shelf = shelf();
		logInFromShelf(shelf, "wrong");
		assertEquals("비밀번호가 일치하지 않습니다.", shelfDialog());
		assertEquals(java.util.List.of("OZ0014"), store.received);

		logInFromShelf(shelf, "secret1");
		assertEquals(app.getString(R.string.auth_register_complete), shelfDialog());
		assertEquals(java.util.List.of("OZ0014", "OZ0014", "OZ0002", "OZ0004"), store.received);
		assertTrue(store.member("reader1").devices.contains(Tpreference.mpuid));
		assertEquals(java.util.Set.of("100:7"), store.member("reader1").library.get(Tpreference.mpuid));
	}

	@Test
	public void aDeviceWithoutAnyIdIsWarnedOnScreenAndStillLogsIn() throws Exception {
		ActBookshelf shelf = shelf();
		shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId(null);
		android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, null);
		android.net.wifi.WifiInfo noMac = org.robolectric.shadows.ShadowWifiInfo.newInstance();
		shadowOf(noMac).setMacAddress(null);
		shadowOf((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(noMac);
		logInFromShelf(shelf, "secret1");
		assertEquals(app.getString(R.string.network_connection), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals(app.getString(R.string.auth_register_complete), shelfDialog());
	}

	@Test
	public void theMembershipCheckAtShelfStartKeepsARegisteredOrUnreachedMemberAndWipesAGoneOne() throws Exception {
		new InstallSampleBook(app).install(true);
		String moby = memberBook("moby", "100:7");
		logInFromShelf(shelf(), "secret1");
		ContentValues folder = new ContentValues();
		folder.put("folder_no", 2);
		folder.put("folder_name", "Novels");
		app.getContentResolver().insert(com.valmefen.ebook.hd22.Folder_info.BOOK_INFO_CONTENT_URI, folder);

		store.received.clear();
		shelf();
		assertEquals(java.util.List.of("OZ0001"), store.received);
		assertTrue(onShelf(moby));
		store.stop();
		shelf();
		assertTrue(onShelf(moby));

		store = StoreServer.start();
		store.addMember("reader1", "secret1", "M1001").gone = true;
		shelf();
		assertEquals(app.getString(R.string.auth_unregistered), shelfDialog());
		assertFalse(onShelf(moby));
		assertTrue(onShelf("sample_guide"));
		assertEquals("", Tpreference.mencmno);
		Cursor folders = app.getContentResolver().query(com.valmefen.ebook.hd22.Folder_info.BOOK_INFO_CONTENT_URI, null, null, null, null);
		assertEquals(1, folders.getCount());
		folders.close();
	}
}
