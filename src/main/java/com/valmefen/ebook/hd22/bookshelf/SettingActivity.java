/*
 * Holds the settings screen. The account button opens login or logout depending on whether a
 * member number is held, and the import button installs the EPUB at the typed path.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valmefen.ebook.hd22.InstallSampleBook;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;

/**
 * The shelf's settings (request 4444): log in or log out (ActLogin / ActLogout with fromSetting)
 * and import an EPUB file by its path. Any result makes the shelf rebuild.
 */
public class SettingActivity extends Activity {
	EditText importPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settinglayout);
		importPath = (EditText) findViewById(R.id.EditTextImport);
		// The result is set to OK up front, so leaving the screen in any way, back included,
		// reports OK.
		setResult(RESULT_OK);
	}

	public void onClickAccount(View v) {
		// Logged in means Tpreference.mencmno is non-null and non-empty; the request code follows
		// the same choice.
		boolean loggedIn = Tpreference.mencmno != null && Tpreference.mencmno.length() > 0;
		Intent intent = new Intent(this, loggedIn ? ActLogout.class : ActLogin.class);
		intent.putExtra("fromSetting", true);
		startActivityForResult(intent, loggedIn ? Tutil.ACT_LOGOUT : Tutil.ACT_LOGIN);
	}

	public void onClickImport(View v) {
		String path = importPath.getText().toString().trim();
		// The check is case-sensitive and runs after trimming, so a path ending in .EPUB, or any
		// other name, is ignored without a message.
		if (path.endsWith(".epub")) {
			new InstallSampleBook(this).install(path);
		}
	}
}
