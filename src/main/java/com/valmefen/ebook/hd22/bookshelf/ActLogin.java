/*
 * Signs a reader in with an ID and password and returns the outcome to the calling activity
 * through setResult, with the entered ID under "id" and any failure text under "errmsg".
 * onClickCertification starts a LoginThread, which runs doLoginProcess. On API 11–13 that method
 * posts the login form through MyAsyncTask; on other versions it calls BookLogin directly on the
 * worker thread. When the server reports that this device must be registered, registration runs
 * through doRegisterDevice (BookCertPhone, then an optional library sync) or through
 * doRegisterDevice1 and MyAsyncTask1. The account state lives in Tpreference's static fields (mid,
 * mpw, mpuid, mencmno) and is persisted by tf.save(). The progress dialog is dismissed only by
 * posting message 2222 to mProgressHandler.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.biscuitviewer.ActBiscuitViewer;
import com.valmefen.ebook.hd22.network.BookCertPhone;
import com.valmefen.ebook.hd22.network.BookLogin;
import com.valmefen.ebook.hd22.network.BookSyncLibrary;
import com.valmefen.ebook.hd22.network.HttpData;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLCommon;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLCommonWithMno;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Login screen activity; in every shown path it ends by calling finish(), with 3020 on success,
 * 3021 with an "errmsg" extra on failure, and 3022 from the close button.
 */
@SuppressLint("ParserError")
public class ActLogin extends Activity {

	/**
	 * Set to this activity in onCreate; parseResult passes it to parseLogin.
	 */
	Context mcontext;
	EditText medtId;
	EditText medtPw;

	/**
	 * Preference wrapper; tf.mid and Tpreference.mid name the same static field, so values written
	 * through tf are read back statically by the async tasks.
	 */
	Tpreference tf;

	/**
	 * Dialog id shared by showDialog, dismissDialog and onCreateDialog.
	 */
	private final int ID_PROGRESS_SETUP = 8004;

	/**
	 * Created in onCreate on the main thread, so its messages are handled there even when they are
	 * posted from LoginThread or an AsyncTask.
	 */
	Handler mProgressHandler;

	/**
	 * Result intent shared across threads: doLoginProcess and MyAsyncTask.onPostExecute replace
	 * it, and the 2222 handler and MyAsyncTask1 read it.
	 */
	Intent i;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tutil.setFullscreen(this);
		this.setContentView(R.layout.layout_login_dlg);
		mcontext = this;

		// A "fromSetting" extra swaps the top-left icon for a back-button drawable; without extras
		// the layout default stays.
		Bundle b = getIntent().getExtras();
		if(b != null) {
			boolean bFromSetting = b.getBoolean("fromSetting");
			if (bFromSetting) {
				ImageView IconView = (ImageView)findViewById(R.id.ImageViewLibrary);
				IconView.setBackgroundResource(R.drawable.btn_back);
			}
		}
		medtId = (EditText) findViewById(R.id.EditTextId);

		medtId.setPrivateImeOptions("defaultInputmode=english;");
		medtPw = (EditText) findViewById(R.id.EditTextPw);

		tf = new Tpreference(this);

		mProgressHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 2222 sets the result from field i, where DO=true gives 3020 and false gives
				// 3021, then dismisses the progress dialog and finishes; worker-thread paths post
				// it here because the dialog must be closed on the main thread.
				if (msg.what == 2222) {
					boolean bDo = msg.getData().getBoolean("DO");
					if (bDo)
						setResult(3020, i);
					else
						setResult(3021, i);

					dismissDialog(ID_PROGRESS_SETUP);
					finish();

				} else if (msg.what == 3333) {
					// For 3333, any non-null "msg" makes the handler return without setting a
					// result; otherwise it succeeds only when an encrypted member number is
					// present, and it then posts 2222 with DO=true so the dialog is closed.
					String strmsg = msg.getData().getString("msg");
					Intent i = new Intent();
					i.putExtra("id", Tpreference.mid);
					if (strmsg != null) {
						return;
					}
					if ((Tpreference.mencmno == null) || (Tpreference.mencmno.length() < 1)) {
						i.putExtra("errmsg", "Encrypted Member No가 없습니다.");
						setResult(3021, i);
						finish();
						return;
					}
					setResult(3020, i);
					finish();
					
					Message msg1 = new Message();
					msg1.what = 2222;
					Bundle bn = new Bundle();
					bn.putBoolean("DO", true);
					msg1.setData(bn);
					mProgressHandler.sendMessage(msg1);
				}
			}

		};

	}

	/**
	 * Builds the non-cancelable, indeterminate "registering device" progress dialog when
	 * showDialog(ID_PROGRESS_SETUP) is first called.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		ProgressDialog progressdlg = null;
		switch (id) {
		case ID_PROGRESS_SETUP:
			progressdlg = new ProgressDialog(this);
			progressdlg.setMessage("기기등록 중 입니다.");
			progressdlg.setIndeterminate(true);
			progressdlg.setCancelable(false);
			dialog = progressdlg;
			break;
		}
		return dialog;
	}

	/**
	 * The dialog is shown before validation, so each empty-field branch must dismiss it again; the
	 * network work runs on a LoginThread so the UI thread is not blocked.
	 */
	public void onClickCertification(View v) {
		Logger.i("jiho", "onClickCertification");
		showDialog(ID_PROGRESS_SETUP);
		String tid = medtId.getText().toString();
		if (tid == null || tid.length() < 1 ) {// ID 입력 안된 경우
			dismissDialog(ID_PROGRESS_SETUP);
			Toast.makeText(this, R.string.auth_empty_id, 5000).show();
		} else {
			String tpw = medtPw.getText().toString();
			if (tpw == null || tpw.length() < 1) {// PW 입력 안된 경우
				dismissDialog(ID_PROGRESS_SETUP);
				Toast.makeText(this, R.string.auth_empty_pw, 5000).show();
			} else {
				LoginThread lt = new LoginThread(tid, tpw);
				lt.start();
			}
		}
	}

	public void onClickClose(View v) {
		setResult(3022);
		finish();
	}

	/**
	 * Parses the XML into HttpXMLCommonWithMno through SAX; any parser or read error yields null
	 * instead of a partial result.
	 */
	protected HttpXMLCommonWithMno parseLogin(Context c, String data) {
		HttpXMLCommonWithMno mno = null;
		SAXParserFactory spf = null;
		SAXParser sp = null;
		XMLReader xr = null;
		try {
			spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			sp = spf.newSAXParser();
			xr = sp.getXMLReader();
			// Block external entities where the parser supports it
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			mno = new HttpXMLCommonWithMno();
			xr.setContentHandler(mno);
			InputSource is = new InputSource(new StringReader(data));
			xr.parse(is);
		} catch (Exception e) {
			mno = null;
		}
		return mno;
	}

	/**
	 * Parses the common response fields and returns them unchanged; the local copies of code and
	 * message are not used further.
	 */
	protected HttpXMLCommon parseResult1(String s) {
		HttpXMLCommon mResult = HttpXMLResponseParser.parseCommon(this, s);
		String mcode = mResult.mcode;
		String mmsg = mResult.mmsg;

		return mResult;
	}

	/**
	 * Reads the login response, stores the encrypted member number in Tpreference.mencmno, and
	 * then chooses a path from the result code.
	 */
	protected void parseResult(String s) {

		if (s == null) {
			Message msg1 = new Message();
			msg1.what = 2222;
			Bundle bn = new Bundle();
			bn.putBoolean("DO", false);
			msg1.setData(bn);
			mProgressHandler.sendMessage(msg1);
		}

		Intent i = new Intent();
		i.putExtra("id", Tpreference.mid);

		HttpXMLCommonWithMno mResult = parseLogin(mcontext, s);

		String merrcode = mResult.mcode;
		Tpreference.mencmno = mResult.mno;
		
		
		// An empty member number finishes with 3021 and posts 2222 to close the dialog, but
		// execution continues into the code check below.
		if ((Tpreference.mencmno == null) || (Tpreference.mencmno.length() < 1)) {
			i.putExtra("errmsg", "Encrypted Member No가 없습니다.");
			setResult(3021, i);
			finish();
			
			Message msg1 = new Message();
			msg1.what = 2222;
			Bundle bn = new Bundle();
			bn.putBoolean("DO", false);
			msg1.setData(bn);
			mProgressHandler.sendMessage(msg1);			
		}
		
		String msg = mResult.mmsg;
		boolean mbneedregister = false;
		// Codes 200 and 515 take the no-registration path, and 511 and 512 trigger device
		// registration; any other code also falls to the no-registration path.
		if (merrcode.trim().equals("200") || merrcode.trim().equals("515")) {
			mbneedregister = false;
		} else if (merrcode.trim().equals("511") || merrcode.trim().equals("512")) {
			mbneedregister = true;
		}

		tf.save();

		if (mbneedregister) {
			doRegisterDevice1(Tpreference.mid, Tpreference.mencmno);
		} else {
			// A null server message is replaced by the network-connection string and reported as
			// 3021; the statements after this block then still set 3020.
			if (msg == null) {
				msg = this.getResources().getString(
						R.string.network_connection);
				i.putExtra("errmsg", msg);
				setResult(3021, i);
				finish();
				
				Message msg1 = new Message();
				msg1.what = 2222;
				Bundle bn = new Bundle();
				bn.putBoolean("DO", false);
				msg1.setData(bn);
				mProgressHandler.sendMessage(msg1);
			}
			tf.save();
			setResult(3020, i);
			finish();
		}

	}

	/**
	 * Opens ActBiscuitViewer with biscuittype 5, using request code 4107.
	 */
	public void onClickRegister(View v) {
		Logger.i("dahye", "onClickRegister");

		Intent question = new Intent(this, ActBiscuitViewer.class);
		question.putExtra("biscuittype", 5);
		startActivityForResult(question, 4107);

	}

	/**
	 * Carries the entered credentials off the UI thread into doLoginProcess.
	 */
	class LoginThread extends Thread {
		String tid, tpw;

		LoginThread(String id, String pw) {
			tid = id;
			tpw = pw;
		}

		public void run() {
			doLoginProcess(tid, tpw);
		}
	}

	/**
	 * Runs on LoginThread; each outcome is a setResult and finish pair, and most paths also post
	 * 2222 so the main thread closes the dialog.
	 */
	private void doLoginProcess(final String tid, final String tpw) {

		if (!Tutil.isOnline(this)) {
			Logger.i("dahye", "isOnline false");

		}
		// The device id is 16 characters; when it is null a toast is shown but the login
		// continues.
		String deviceid = Tutil.getUniqueId(16, this);
		Logger.i("dahye", "  deviceid  " + deviceid);
		if (deviceid == null) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(ActLogin.this, R.string.network_connection, 5000).show();
				}
			});
		}
		// puid is the MD5 of device id plus member id, e.g. getMd5Hash("abc" + "user1"), so it
		// differs for each account on one device.
		String puid = Tutil.getMd5Hash(deviceid + tid);

		i = new Intent();
		i.putExtra("id", tid);


		// API 11–13 (HONEYCOMB to HONEYCOMB_MR2) take the AsyncTask path; the credentials are
		// stored in Tpreference first because MyAsyncTask.onPostExecute rebuilds BookLogin from
		// those statics.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			String mUrl = "https://mobile.bookshop.example/ebook/TerminalOzInterface.do";
			Hashtable<String,String> hash = new Hashtable<String,String>();
			
			hash.put("_method", "OZ0014");
			hash.put("puid", puid);
			hash.put("memberId", tid);
			hash.put("pwd", tpw);
			
			tf.mid = tid;
			tf.mpw = tpw;
			tf.mpuid = puid;
			
			StringBuffer data = new StringBuffer();
			
			// Hashtable key order is not defined, so parameter order can vary; '&' goes only
			// between pairs, e.g. {a=1, b=2} gives "a=1&b=2". Keys and values are EUC-KR
			// URL-encoded.
			Enumeration<String> keys = hash.keys();

			while(keys.hasMoreElements()){
				String key = keys.nextElement();
				
				try {
					data.append(URLEncoder.encode(key, "euc-kr"));
					data.append("=");
					data.append(URLEncoder.encode(hash.get(key), "euc-kr"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if(keys.hasMoreElements()) data.append("&");
			}
			new MyAsyncTask().execute(mUrl, data.toString());
			
		}
		else
		{
			// On other versions BookLogin.Do runs synchronously on this worker thread.
			BookLogin bl = new BookLogin(tid, tpw, puid, this);
			
			// On success the credentials are persisted only when an encrypted member number came
			// back; otherwise the result is 3021 with the "missing member number" text.
			if (bl.Do(this)) {
				tf.mencmno = bl.getEncMemberNo();
				
				if ((tf.mencmno == null) || (tf.mencmno.length() < 1)) {
					i.putExtra("errmsg", "Encrypted Member No가 없습니다.");
					setResult(3021, i);
					finish();
					
					Message msg1 = new Message();
					msg1.what = 2222;
					Bundle bn = new Bundle();
					bn.putBoolean("DO", false);
					msg1.setData(bn);
					mProgressHandler.sendMessage(msg1);
					return;
				}
				
				tf.mid = tid;
				tf.mpw = tpw;
				tf.mpuid = puid;
				
				tf.save();
				setResult(3020, i);
				finish();
				return;
			}
			
			String msg = bl.getMsg();
			// When registration is needed, doRegisterDevice returns null on success or an error
			// message; a non-null message falls through to the shared failure block below.
			if (bl.isNeedRegister()) {
				tf.mencmno = bl.getEncMemberNo();
				msg = doRegisterDevice(puid, bl.getEncMemberNo());
				
				if (msg == null) {
					if ((tf.mencmno == null) || (tf.mencmno.length() < 1)) {
						i.putExtra("errmsg", "Encrypted Member No가 없습니다.");
						setResult(3021, i);
						finish();
						return;
					}
					tf.mencmno = bl.getEncMemberNo();
					tf.mid = tid;
					tf.mpw = tpw;
					tf.mpuid = puid;
					tf.save();
					setResult(3020, i);
					finish();
					
					Message msg1 = new Message();
					msg1.what = 2222;
					Bundle bn = new Bundle();
					bn.putBoolean("DO", true);
					msg1.setData(bn);
					mProgressHandler.sendMessage(msg1);
					return;
				}
			}
			// A missing message is replaced by the generic network-connection string so the caller
			// always receives some errmsg.
			if (msg == null) {
				msg = this.getResources().getString(R.string.network_connection);
			}
			i.putExtra("errmsg", msg);
			setResult(3021, i);
			finish();
			
			Message msg1 = new Message();
			msg1.what = 2222;
			Bundle bn = new Bundle();
			bn.putBoolean("DO", false);
			msg1.setData(bn);
			mProgressHandler.sendMessage(msg1);
		}
	}

	/**
	 * Builds an OZ0002 registration form and posts it through MyAsyncTask1, whose onPostExecute
	 * decides the activity result.
	 */
	private void doRegisterDevice1(String puid, String encmno) {
		// The nickname takes the first non-null of model name, 10-digit phone number, MAC address
		// and ANDROID_ID, and falls back to "No Identifier".
		String user = Tutil.getModelName();
        if( user == null )
        	user = Tutil.getMy10DigitPhoneNumber(this);
        if( user == null )
           	user = Tutil.getMacAddress(this);
        if( user == null )
           	user = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if( user == null )
            	user = "No Identifier";
        
		String mUrl = "http://mobile.bookshop.example/ebook/TerminalOzInterface.do";
		Hashtable<String,String> hash = new Hashtable<String,String>();
		
		hash.put("_method", "OZ0002");
		hash.put("puid", puid);
		hash.put("memberNo", encmno);
		hash.put("termType", "APN");
		hash.put("nickNm", user);
		
		StringBuffer data = new StringBuffer();
		
		Enumeration<String> keys = hash.keys();

		while(keys.hasMoreElements()){
			String key = keys.nextElement();
			
			try {
				data.append(URLEncoder.encode(key, "euc-kr"));
				data.append("=");
				data.append(URLEncoder.encode(hash.get(key), "euc-kr"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			if(keys.hasMoreElements()) data.append("&");
		}
		
		new MyAsyncTask1().execute(mUrl, data.toString());
			
	}
	
	/**
	 * Registers the device synchronously with BookCertPhone; it returns the server message on
	 * failure, and null on success or when the follow-up sync succeeds.
	 */
	private String doRegisterDevice(String puid, String encmno) {
		
        String user = Tutil.getModelName();
        if( user == null )
        	user = Tutil.getMy10DigitPhoneNumber(this);
        if( user == null )
           	user = Tutil.getMacAddress(this);
        if( user == null )
           	user = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if( user == null )
            	user = "No Identifier";

		BookCertPhone cert = new BookCertPhone(puid, encmno, user, "APN");

		if (!cert.Do(this)) {

			String msg = cert.getMsg();
			return msg;
		}

		tf.save();

		// A sync requested by the server makes the sync's own result this method's return value.
		if (cert.requestSync())
			return doRequestBookSync(puid, encmno);

		return null;
	}

	/**
	 * Collects the uuids of local books and sends them with BookSyncLibrary; any exception is
	 * swallowed and yields null, the same as success.
	 */
	private String doRequestBookSync(String puid, String encmno) {

		try {
			ContentResolver contentResolver = getContentResolver();
			Cursor cur = contentResolver.query(Book.BOOK_CONTENT_URI, null,
					null, null, null);
			StringBuffer sb = new StringBuffer();
			cur.moveToFirst();
			// Each uuid that does not contain "sample" is appended followed by an apostrophe and a
			// space, e.g. "u1' u2' ".
			while (cur.isAfterLast() == false) {
				int uuid_index = cur.getColumnIndex("uuid");
				String uuid = cur.getString(uuid_index);
				if (!uuid.contains("sample")) {
					if (cur.isAfterLast() == false) {
						sb.append(uuid + "' ");
					} else
						sb.append(uuid);

				}
				cur.moveToNext();

			}
			cur.close();

			BookSyncLibrary sync = new BookSyncLibrary(puid, encmno,
					sb.toString());
			// Only a failed sync returns its message; a successful one falls through to null.
			if (!sync.Do(this)) {
				String msg = sync.getMsg();
				return msg;
			}
		} catch (Exception e) {

		}

		return null;
	}

	// Login request used on API levels 11 to 13
	private class MyAsyncTask extends AsyncTask<String, String, HttpData> {

		@Override
		protected void onPreExecute() {
		}

		/**
		 * Posts params[1] as the body to params[0] and reads the whole response as EUC-KR; a
		 * ConnectException still returns an HttpData with empty content, while other exceptions
		 * return null.
		 */
		@Override
		protected HttpData doInBackground(String... params) {
			StringBuffer ret = new StringBuffer();
			HttpData dat = new HttpData();
			
			try {
				URL url = new URL(params[0]);
				URLConnection con = url.openConnection();
				con.setDoOutput(true);
				// The timeouts are in milliseconds: 5 s to connect and 7 s for each read.
				con.setConnectTimeout(5000);
				con.setReadTimeout(7000);

				// write
				OutputStreamWriter wr = new OutputStreamWriter(
						con.getOutputStream(), "euc-kr");
				wr.write(params[1]);
				wr.flush();

				// get
				Map<String, List<String>> headers = con.getHeaderFields();
				// Null header keys, such as the HTTP status line, are skipped; each header's value
				// list is stored in string form, and Set-Cookie entries are also copied into
				// cookies.
				for (Iterator<String> keyIterator = headers.keySet().iterator(); keyIterator
						.hasNext();) {
					String key = keyIterator.next();
					if (key == null)
						continue;


					dat.headers.put(key, headers.get(key).toString());
					if (key.equals("set-cookie") || key.equals("Set-Cookie"))
						dat.cookies.put(key, headers.get(key).toString());

				
				}

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						con.getInputStream(), "euc-kr"));
				// Lines are concatenated without line breaks, so content is the body with its
				// newlines removed.
				for (String line; (line = rd.readLine()) != null;) {
					ret.append(line);

					line.contains("<prdNo>");
					if (line.contains("<ebImgUrl>")) {
						line.substring(line.indexOf("<ebImgUrl>"), line.indexOf("</ebImgUrl>"));
					}
				}

				wr.close();
				rd.close();

			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("ERROR", "ERROR IN CODE:" + e.getMessage());

				return null;
			}

			dat.content = ret.toString();	

			return dat;
		}

		/**
		 * Runs on the main thread and rebuilds BookLogin from the static credentials saved before
		 * execute; a null HttpData is passed on as null content.
		 */
		@Override
		protected void onPostExecute(HttpData data) {
			i = new Intent();
			
			BookLogin bl = new BookLogin(Tpreference.mid, Tpreference.mpw, Tpreference.mpuid, ActLogin.this);
			// A parsed success still needs an encrypted member number before it is saved and
			// reported as 3020.
			if (bl.parseResult(data == null ? null : data.content)) {
				i.putExtra("id", Tpreference.mid);
				Tpreference.mencmno = bl.getEncMemberNo();
				
				if ((Tpreference.mencmno == null) || (Tpreference.mencmno.length() < 1)) {
					i.putExtra("errmsg", "Encrypted Member No가 없습니다.");
					setResult(3021, i);
					finish();
					
					Message msg1 = new Message();
					msg1.what = 2222;
					Bundle bn = new Bundle();
					bn.putBoolean("DO", false);
					msg1.setData(bn);
					mProgressHandler.sendMessage(msg1);				
					return;
				}
				
				tf.save();
				
				setResult(3020, i);
				finish();
				return;
			}
			String msg = bl.getMsg();
			// Registration-needed responses chain into doRegisterDevice1, so the activity result
			// is then decided by MyAsyncTask1.
			if (bl.isNeedRegister()) {
				Tpreference.mencmno = bl.getEncMemberNo();
				doRegisterDevice1(Tpreference.mpuid, bl.getEncMemberNo());

			} else {
				if (msg == null) {
					msg = getResources().getString(R.string.network_connection);
				}
				i.putExtra("errmsg", msg);
				setResult(3021, i);
				finish();
				
				Message msg1 = new Message();
				msg1.what = 2222;
				Bundle bn = new Bundle();
				bn.putBoolean("DO", false);
				msg1.setData(bn);
				mProgressHandler.sendMessage(msg1);
			}
		}
	}

	//기기 등록을 위한 작업
	private class MyAsyncTask1 extends AsyncTask<String, String, HttpData> {

		@Override
		protected void onPreExecute() {
		}

		/**
		 * Uses the same request and response handling as MyAsyncTask.doInBackground.
		 */
		@Override
		protected HttpData doInBackground(String... params) {
			StringBuffer ret = new StringBuffer();
			HttpData dat = new HttpData();
			
			try {
				URL url = new URL(params[0]);
				URLConnection con = url.openConnection();
				con.setDoOutput(true);
				con.setConnectTimeout(5000);
				con.setReadTimeout(7000);

				// write
				OutputStreamWriter wr = new OutputStreamWriter(
						con.getOutputStream(), "euc-kr");
				wr.write(params[1]);
				wr.flush();

				// get
				Map<String, List<String>> headers = con.getHeaderFields();
				for (Iterator<String> keyIterator = headers.keySet().iterator(); keyIterator
						.hasNext();) {
					String key = keyIterator.next();
					if (key == null)
						continue;


					dat.headers.put(key, headers.get(key).toString());
					if (key.equals("set-cookie") || key.equals("Set-Cookie"))
						dat.cookies.put(key, headers.get(key).toString());

				
				}

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						con.getInputStream(), "euc-kr"));
				for (String line; (line = rd.readLine()) != null;) {
					ret.append(line);

					line.contains("<prdNo>");
					if (line.contains("<ebImgUrl>")) {
						line.substring(line.indexOf("<ebImgUrl>"), line.indexOf("</ebImgUrl>"));
					}
				}

				wr.close();
				rd.close();

			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e("ERROR", "ERROR IN CODE:" + e.getMessage());

				return null;
			}

			dat.content = ret.toString();	

			return dat;
		}

		@Override
		protected void onPostExecute(HttpData data) {
			// A null parse result is treated as a network-connection failure message.
			HttpXMLCommon mResult = HttpXMLResponseParser.parseCommon(ActLogin.this, data == null ? null : data.content);
			String mcode = mResult == null ? null : mResult.mcode;
			String msg = mResult == null ? getResources().getString(R.string.network_connection) : mResult.mmsg;
			// An empty server message counts as successful registration, and the result is 3020
			// only when an encrypted member number is present; any non-empty message is returned
			// as errmsg with 3021.
			if ((msg == null) || (msg.trim().length() == 0)) {
				if ((Tpreference.mencmno == null) || (Tpreference.mencmno.length() < 1)) {
					i.putExtra("errmsg", "Encrypted Member No가 없습니다.");
					setResult(3021, i);
					finish();
					return;
				}
				
				Message msg1 = new Message();
				msg1.what = 2222;
				Bundle bn = new Bundle();
				bn.putBoolean("DO", true);
				msg1.setData(bn);
				mProgressHandler.sendMessage(msg1);
				i.putExtra("id", Tpreference.mid);
				setResult(3020, i);
				finish();
			} else {
				i.putExtra("errmsg", msg);
				setResult(3021, i);
				finish();
				
				Message msg1 = new Message();
				msg1.what = 2222;
				Bundle bn = new Bundle();
				bn.putBoolean("DO", false);
				msg1.setData(bn);
				mProgressHandler.sendMessage(msg1);
			}
		}
	}
}
