/*
 * Lets the user release this device's registration with an ID and password, then removes the
 * locally stored non-sample books and their related records before returning a result to the
 * caller. The quit button validates the input and starts LogoutThread. That thread first passes
 * the non-sample book uuids to BookSyncDeletion, then releases the device either directly through
 * BookReleasePhone.Do or, on API levels 11 to 13, through MyAsyncTask, which posts the form itself
 * and hands the reply to BookReleasePhone.parseResult. On success the shared credentials in
 * Tpreference are blanked and saved, book files and rows are deleted, and a cleanup thread ends in
 * onFinish. The mbdeleting flag is set before deletion and cleared in onFinish, and while it is
 * set the close and library buttons do nothing.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.BookFile_info;
import com.valmefen.ebook.hd22.BookImage;
import com.valmefen.ebook.hd22.BookPage_info;
import com.valmefen.ebook.hd22.Book_info;
import com.valmefen.ebook.hd22.Chapter;
import com.valmefen.ebook.hd22.Css_info;
import com.valmefen.ebook.hd22.Folder_books;
import com.valmefen.ebook.hd22.Folder_info;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.NavPoint;
import com.valmefen.ebook.hd22.Nav_point;
import com.valmefen.ebook.hd22.PageMarkPage;
import com.valmefen.ebook.hd22.PageMarkinfo;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.network.BookReleasePhone;
import com.valmefen.ebook.hd22.network.BookSyncDeletion;
import com.valmefen.ebook.hd22.network.HttpData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 로그아웃 화면 처리 UI 클래스
 * **/
public class ActLogout extends Activity {

    /**
     * Holds the status dialog that onCreateDialog builds for ID_LOGOUT_DIALOG; it is created with
     * whatever merrmsg held at that moment.
     */
    DialogLogin mdialog = null;        // 인증 실패 시 표시하는 다이얼로그
    String merrmsg;
    String merrormsg;
    /**
     * Copy of the entered ID, kept so onFinish can return it in the result intent after the worker
     * threads are done.
     */
    String mtid;
    EditText medtId;    // ID 입력 EditBox
    EditText medtPw;    // PW 입력 EditBox
    /**
     * Preference store whose save() persists the credential fields after a successful release
     * clears them.
     */
    Tpreference tf;

    final int ID_LOGOUT_DIALOG = 8001;        // 인증 실패 시 처리 다이얼로그
    String msg = "";
    String mid = "";
    ActBookshelf.EMessageType meMsgType;
    /**
     * True from the start of the local wipe until onFinish; onClickClose and onClickLibrary ignore
     * clicks while it is set, onClickBack does not check it.
     */
    boolean mbdeleting = false;
    View mquitButton;    // 인증 해제 버튼

    /**
     * Fullscreen setup must come before setContentView; the ID and password boxes are looked up
     * here because onClickQuitCertification and onClickClose read and clear them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tutil.setFullscreen(this);

        setContentView(R.layout.layout_logout_dlg);

        tf = new Tpreference(this);
        // 환경설정화면에서 넘어온 경우 확인
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            // A missing "fromSetting" extra reads as false, so the header image is only swapped
            // when the caller explicitly passes true.
            boolean from = b.getBoolean("fromSetting");
            if (from) {
                // 이미지 설정
                ImageView iv = (ImageView) findViewById(R.id.ImageViewLibrary);
                iv.setImageResource(R.drawable.back);
            }
        }

        medtId = (EditText) this.findViewById(R.id.EditTextId);
        medtPw = (EditText) this.findViewById(R.id.EditTextPw);
    }

    /**
     * 인증 실패 및 진행 다이얼로그 생성
     *
     * @param id : 다이얼로그 ID
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // This local shadows the mdialog field; the field is also assigned so the status dialog
        // stays reachable after creation.
        Dialog mdialog = null;
        switch (id) {
            case ID_LOGOUT_DIALOG:
                DialogLogin.Builder customBuilder = new DialogLogin.Builder(
                        this);
                final DialogLogin.EDialogType etype = DialogLogin.EDialogType.eDialog_Status;
                this.mdialog = customBuilder.create(etype);
                if (this.mdialog != null) {
                    // Passes the last release error message into the status dialog, so merrmsg
                    // must be set before showDialog(ID_LOGOUT_DIALOG) runs.
                    this.mdialog.setError(merrmsg);
                }
                mdialog = this.mdialog;
                break;
            // The progress dialog cannot be cancelled by the user, so every exit path of the
            // logout flow has to dismiss it explicitly.
            case ID_PROGRESS_SETUP: {
                ProgressDialog dialog = new ProgressDialog(this);
                mdialog = dialog;
                dialog.setMessage(getResources().getString(R.string.auth_unregistered));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
            } break;

        }
        return mdialog;
    }

    /**
     * Declared final with a constant initializer, so it counts as a constant expression and can
     * serve as a case label in onCreateDialog.
     */
    private final int ID_PROGRESS_SETUP = 8003;    // 로그아웃 Progress Dialog

    /*
     * 인증 해제 버튼 클릭
     */
    public void onClickQuitCertification(View view) {
        Logger.i("logout", "onClickQuitCertification");
        // The progress dialog appears before any validation, which is why each early exit below
        // dismisses it before showing its toast.
        showDialog(ID_PROGRESS_SETUP);
        final String tid = medtId.getText().toString();
        String tpw = medtPw.getText().toString();
        mtid = tid;
        if (tid == null || tid.length() < 1) {
            dismissDialog(ID_PROGRESS_SETUP);
            Toast.makeText(this, R.string.auth_empty_id, 5000).show();
            return;
        }
        // 패스워드 Null 여부 체크
        if (tpw == null || tpw.length() < 1) {
            dismissDialog(ID_PROGRESS_SETUP);
            Toast.makeText(this, R.string.auth_empty_pw, 5000).show();
            return;
        }
        // The same 16-character device ID is derived again inside LogoutThread to build the puid;
        // a null here is reported with the network-connection message.
        final String deviceid = Tutil.getUniqueId(16, this);
        if (deviceid == null) {
            dismissDialog(ID_PROGRESS_SETUP);
            Toast.makeText(this, R.string.network_connection, 6000).show();
        }
        // 네트웍 연결 상태 확인 (미 연결시 생략)
        else if (Tutil.isOnline(this) == false) {
            dismissDialog(ID_PROGRESS_SETUP);
            Toast.makeText(this, R.string.network_connection, 6000).show();
        }
        else {
            // 인증 서버와 통신 시작
            LogoutThread lt = new LogoutThread(tid, tpw);
            // All network and database work runs on this thread, keeping the UI thread free while
            // the progress dialog is shown.
            lt.start();
            // Stored so the failure paths, which run later and on other callbacks, can re-enable
            // the button that started the request.
            mquitButton = view;
            view.setEnabled(false);
        }
    }

    /**
     * Reached only from the cleanup threads after a successful release; it clears mbdeleting,
     * removes the progress dialog and returns result 3020 with the ID and the current merrmsg.
     */
    public void onFinish() {
        mbdeleting = false;
        dismissDialog(ID_PROGRESS_SETUP);
        Intent i = new Intent();
        // 로그아웃 처리 완료 메시지 전달
        i.putExtra("id", mtid);
        i.putExtra("errmsg", merrmsg);
        setResult(3020, i);
        finish();
    }
    /*
     * 닫기 버튼 클릭
     */
    public void onClickClose(View view) {
    	// Clearing both boxes before finishing keeps the typed password from lingering in the
    	// views.
    	if(mbdeleting==false)
    	{
    		medtId.setText("");
    		medtPw.setText("");
    		finish();
    	}
    }

    /*
     * 로그인 화면 닫기 (뒤로가기)
     */
    public void onClickBack(View view) {
        // Unlike close and library, this leaves even while a wipe is in progress.
        finish();
    }

    /*
     * 도서관 화면으로 이동
     */
    public void onClickLibrary(View view) {
        if(mbdeleting==false)
        {
        	// Result code 4106 tells the caller to move to the library screen rather than report a
        	// logout.
        	setResult(4106);
        	finish();
        }
    }

    /**
     * Returns false for a null list without contacting the server; otherwise the result is
     * whatever BookSyncDeletion.Do reports, using the puid and member number already stored in
     * Tpreference.
     */
    private boolean doDeleteBookProcess(String books) {
        boolean rst = false;
        if (books == null) {
            // 네트웍 에러로 처리.
        } else {
            BookSyncDeletion sync = new BookSyncDeletion(Tpreference.mpuid, Tpreference.mencmno, books);
            if (sync.Do(ActLogout.this)) {
                // 삭제 완료
                rst = true;
            }
        }
        return rst;
    }

    /**
     * Carries the entered ID and password off the UI thread; run() performs the book sync, the
     * device release, and on the direct path the local wipe too.
     */
    class LogoutThread extends java.lang.Thread {
        String tid;
        String tpw;
        LogoutThread(String id, String pw) {
            tid = id;
            tpw = pw;
        }

        @Override
        public void run() {
            final String deviceid = Tutil.getUniqueId(16, ActLogout.this);	// deviceid
            // The puid is the MD5 hash of device ID plus user ID, so the same user on another
            // device yields a different puid.
            final String puid = Tutil.getMd5Hash(deviceid+tid);	// puid
            Cursor cur = getContentResolver().query(Book.BOOK_CONTENT_URI, null, null, null, null);
            StringBuffer sb = new StringBuffer();
            // Builds the book list from every Book row whose uuid does not contain "sample".
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                int uuid_index = cur.getColumnIndex("uuid");
                String uuid = cur.getString(uuid_index);
                if (!uuid.contains("sample")) {
                    if (!cur.isAfterLast()) {
                        // The cursor is never past the end inside the loop, so each kept uuid gets
                        // the quote-and-space suffix; uuids a1 and b2 give "a1' b2' ".
                        sb.append(uuid + "' ");
                    } else {
                        sb.append(uuid);
                    }
                }
                cur.moveToNext();
            }
            cur.close();
            Logger.i("logout", "sb   "+sb.toString());
            // An empty list skips the sync call entirely and goes straight to release, as when
            // only sample books are stored; only a failed sync with a non-empty list stops the
            // flow and restores the button.
            if (!(sb.length() <= 0) && !doDeleteBookProcess(sb.toString()))
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog(ID_PROGRESS_SETUP);
                        mquitButton.setEnabled(true);
                        Toast.makeText(ActLogout.this, R.string.network_connection, Toast.LENGTH_SHORT).show();
                    }
                });
            else {
                Logger.i("logout", "doDeleteBookProcess성공");
                Intent i = new Intent();
                i.putExtra("id", tid);
                // API levels 11 to 13 take the AsyncTask route that builds the request here; every
                // other level calls BookReleasePhone.Do on this thread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
                    String mUrl = "https://ebook.example/ebook/TerminalOzInterface.do";
                    Hashtable<String, String> mParams = new Hashtable<String, String>();
                    mParams.put("_method", "OZ0003");
                    mParams.put("puid", puid);
                    mParams.put("memberNo", Tpreference.mencmno);
                    mParams.put("memberId", tid);
                    mParams.put("pwd", tpw);
                    // Pairs are URL-encoded in euc-kr to match the charset MyAsyncTask writes
                    // with; Hashtable order is unspecified, so the pair order can vary between
                    // runs.
                    StringBuffer params = new StringBuffer();
                    Enumeration<String> keys = mParams.keys();
                    while (keys.hasMoreElements()) {
                        String key = keys.nextElement();
                        try {
                            params.append(URLEncoder.encode(key, "euc-kr"));
                            params.append("=");
                            params.append(URLEncoder.encode(mParams.get(key), "euc-kr"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // The ampersand is added only when another key follows, so the body never
                        // ends with a separator.
                        if (keys.hasMoreElements()) {
                            params.append("&");
                        }
                    }
                    MyAsyncTask myTask = new MyAsyncTask(puid, Tpreference.mencmno, tid, tpw);
                    // params[0] is the URL and params[1] the encoded form body, matching how
                    // doInBackground reads them.
                    myTask.execute(mUrl, params.toString());
                } else {
                    BookReleasePhone brp = new BookReleasePhone(puid, Tpreference.mencmno, tid, tpw);
                    // A successful release blanks the stored ID, password, puid and member number
                    // and saves them before any files are touched.
                    if (brp.Do(ActLogout.this)) {
                        Tpreference.mid = "";
                        Tpreference.mpw = "";
                        Tpreference.mpuid = "";
                        Tpreference.mencmno = "";
                        tf.save();

                        // Set before the wipe begins so close and library clicks are ignored until
                        // onFinish.
                        mbdeleting = true;
                        // 샘플이 아닌 책 파일 목록 수집
                        Cursor cur1 = getContentResolver().query(Book.BOOK_CONTENT_URI, null, null, null, null);
                        // Replaces the shared list that the cleanup thread below reads, holding
                        // file names of non-sample books only.
                        mflist = new ArrayList<String>();
                        cur1.moveToFirst();
                        while(!cur1.isAfterLast())
                        {
                            final int filenameindex = cur1.getColumnIndex("FileName");
                            final int uuid_index = cur1.getColumnIndex("uuid");
                            cur1.getString(filenameindex);

                            String tempTitle = cur1.getString(uuid_index);

                            // 삭제 전 Sample 책인지 아닌지 여부를 검사한다.
                            if (!tempTitle.contains("sample"))
                                mflist.add(cur1.getString(filenameindex));

                            cur1.moveToNext();
                        }

                        for(int k=0;k<mflist.size();k++)
                        {
                            String filename = mflist.get(k);
                            try {
                                // Database rows for a book are removed only when deletepath
                                // reports its file folder deleted; a failed delete leaves that
                                // book's rows in place.
                                if(Tutil.deletepath(Tutil.getPath(ActLogout.this)+"/interparkbiscuit/.nomedia/Books/"+filename))
                                {

                                    int idx=0;
                                    // The book's _id is read before its Book row is deleted at the
                                    // end of this block, because the child tables are keyed by it;
                                    // with several matches the last row's _id wins, and with none
                                    // it stays 0.
                                    Cursor curdelete = getContentResolver().query(Book.BOOK_CONTENT_URI, new String[] {"_id"}, "FileName=?", new String[]{filename}, null);
                                    curdelete.moveToFirst();
                                    while(!curdelete.isAfterLast())
                                    {
                                        idx=curdelete.getInt(0);
                                        curdelete.moveToNext();
                                    }
                                    curdelete.close();
                                    // 페이지 북마크 정보 삭제
                                    getContentResolver().delete(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
                                    // 문자 영역 북마크 정보 삭제
                                    getContentResolver().delete(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
                                    getContentResolver().delete(NavPoint.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
                                    getContentResolver().delete(Nav_point.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
                                    getContentResolver().delete(Css_info.CSS_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
                                    getContentResolver().delete(Chapter.CHPTERS_CONTENT_URI, "book_idx=?", new String[]{idx+""});
                                    getContentResolver().delete(BookPage_info.BOOKPAGE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
                                    getContentResolver().delete(BookFile_info.BOOKFILE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
                                    //도서 정보 삭제
                                    getContentResolver().delete(Book_info.BOOK_INFO_CONTENT_URI, "ePubFileName=?", new String[]{filename});

                                    // The Book row goes after its child rows, since their deletion
                                    // depended on the _id looked up from it.
                                    getContentResolver().delete(Book.BOOK_CONTENT_URI, "FileName=?", new String[]{filename});
                                    //폴더 정보 삭제
                                    getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI, "epub_num=?", new String[]{filename});
                                    // These two deletes remove every folder entry and folder
                                    // definition except the one named by this fixed string, and
                                    // they repeat for each deleted book.
                                    getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI, "folder_name!=?", new String[]{"\ub0b4\ucc45\uc7a5"});
                                    getContentResolver().delete(Folder_info.BOOK_INFO_CONTENT_URI, "folder_name!=?", new String[]{"\ub0b4\ucc45\uc7a5"});
                                    getContentResolver().delete(BookImage.BOOK_IMAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // A second pass calls deletepath on each name again with its result
                        // ignored, then calls onFinish from this background thread.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                int count = mflist.size();
                                for(int i=0; i<count; i++)
                                {
                                    String s= mflist.get(i);
                                    try {
                                        Tutil.deletepath(Tutil.getPath(ActLogout.this)+"/interparkbiscuit/.nomedia/Books/"+s);
                                    } catch (IOException e) {
                                        dismissDialog(ID_PROGRESS_SETUP);
                                        e.printStackTrace();
                                    }
                                }
                                // Called after the loop even when some deletes threw, so the
                                // activity always returns 3020 once this thread ends.
                                onFinish();
                            }
                        }).start();
                    } else {
                        // 인증 실패로 처리
                        i.putExtra("errmsg", brp.getMsg());
                        // Stored so onCreateDialog can hand it to the status dialog shown next.
                        merrmsg = brp.getMsg();
                        i.putExtra("errmsg", merrmsg);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog(ID_PROGRESS_SETUP);
                                mquitButton.setEnabled(true);
                                // The dialog is created and shown on the UI thread, after the
                                // progress dialog is dismissed and the button re-enabled.
                                showDialog(ID_LOGOUT_DIALOG);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Shared between the wipe code and the cleanup threads; each successful release replaces it
     * with a fresh list before use.
     */
    ArrayList<String> mflist = new ArrayList<String>();

    /**
     * Used only on API 11 to 13; it keeps copies of the credentials so onPostExecute can build a
     * BookReleasePhone to parse the reply.
     */
    private class MyAsyncTask extends AsyncTask<String, String, HttpData> {
        String puid;
        String mencmno;
        String tid;
        String tpw;

        public MyAsyncTask(String puid, String mencmno, String tid,
                           String tpw) {
            super();
            this.puid = puid;
            this.mencmno = mencmno;
            this.tid = tid;
            this.tpw = tpw;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected HttpData doInBackground(String... params) {
            // Posts the form and gathers headers, cookies and body into an HttpData; a null result
            // signals failure to onPostExecute.
            StringBuffer ret = new StringBuffer();
            HttpData dat = new HttpData();
            try {
                URL url = new URL(params[0]);
                URLConnection con = url.openConnection();
                // Enabling output makes an HTTP connection send the body as a POST.
                con.setDoOutput(true);

                // Connect timeout 5000 ms, read timeout 7000 ms.
                con.setConnectTimeout(5000);
                con.setReadTimeout(7000);

                OutputStreamWriter wr = new OutputStreamWriter(
                        con.getOutputStream(), "euc-kr");

                // Flushing pushes the body out before getHeaderFields below sends the request and
                // waits for the response.
                wr.write(params[1]);
                wr.flush();

                // header获取
                Map<String, List<String>> map = con.getHeaderFields();
                // HttpURLConnection reports the status line under a null key, which is skipped
                // here.
                Iterator<String> headerKeys = map.keySet().iterator();
                while (headerKeys.hasNext()) {
                    String key = headerKeys.next();
                    if (key != null) {
                        // 헤더 정보 저장
                        dat.headers.put(key, map.get(key).toString());

                        // 쿠기정보 별도 저장
                        if(key.equals("set-cookie") || key.equals("Set-Cookie"))
                        {
                            // Both capitalisations of the cookie header are kept; the value is the
                            // list's string form, such as "[a=1; Path=/]".
                            dat.cookies.put(key, map.get(key).toString());
                        }
                    }
                }

                // 응답읽기
                BufferedReader rd = new BufferedReader(
                        new InputStreamReader(con.getInputStream(), "euc-kr"));

                String line = "";
                // Lines are joined without separators, so a reply of "a" and "b" on two lines
                // becomes "ab".
                while ((line = rd.readLine()) != null) {
                    ret.append(line);
                }

                wr.close();
                rd.close();
            } catch (ConnectException ce) {
                ce.printStackTrace();

            } catch (Exception e) {
                // Any other failure returns null, which sends onPostExecute straight to the error
                // branch.
                e.printStackTrace();
                Logger.e("ERROR", "ERROR IN CODE:" + e.getMessage());
                return null;
            }

            dat.content = ret.toString();
            return dat;
        }

        /**
         * Runs on the UI thread, so the whole wipe below, including the database deletes, happens
         * on the UI thread on this path.
         */
        @Override
        protected void onPostExecute(HttpData data) {
            Intent i = new Intent();
            i.putExtra("id", tid);
            BookReleasePhone brp = new BookReleasePhone(puid,
                    mencmno, tid, tpw);
            // Success needs a non-null reply whose content parseResult accepts; anything else is
            // treated as an authentication failure.
            if (data != null && brp.parseResult(data.content)) {
                Tpreference.mid = "";
                Tpreference.mpw = "";
                Tpreference.mpuid = "";
                Tpreference.mencmno = "";
                tf.save();

                // The steps from here match the direct path in LogoutThread: blank and save
                // credentials, collect non-sample file names, then delete files and rows.
                mbdeleting = true;
                // 샘플이 아닌 책 파일 목록 수집
                Cursor cur1 = getContentResolver().query(Book.BOOK_CONTENT_URI, null, null, null, null);
                mflist = new ArrayList<String>();
                cur1.moveToFirst();
                while(!cur1.isAfterLast())
                {
                    final int filenameindex = cur1.getColumnIndex("FileName");
                    final int uuid_index = cur1.getColumnIndex("uuid");
                    cur1.getString(filenameindex);

                    String tempTitle = cur1.getString(uuid_index);

                    // 삭제 전 Sample 책인지 아닌지 여부를 검사한다.
                    if (!tempTitle.contains("sample"))
                        mflist.add(cur1.getString(filenameindex));

                    cur1.moveToNext();
                }
                for(int k=0;k<mflist.size();k++)
                {
                    String filename = mflist.get(k);
                    try {
                        // As on the other path, rows are deleted only for books whose file folder
                        // deletepath removed.
                        if(Tutil.deletepath(Tutil.getPath(ActLogout.this)+"/interparkbiscuit/.nomedia/Books/"+filename))
                        {

                            int idx=0;
                            // Looked up before the Book row is deleted so the child-table deletes
                            // use the right _id; it stays 0 if no row matches.
                            Cursor curdelete = getContentResolver().query(Book.BOOK_CONTENT_URI, new String[] {"_id"}, "FileName=?", new String[]{filename}, null);
                            curdelete.moveToFirst();
                            while(!curdelete.isAfterLast())
                            {
                                idx=curdelete.getInt(0);
                                curdelete.moveToNext();
                            }
                            curdelete.close();
                            // 페이지 북마크 정보 삭제
                            getContentResolver().delete(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
                            // 문자 영역 북마크 정보 삭제
                            getContentResolver().delete(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
                            getContentResolver().delete(NavPoint.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
                            getContentResolver().delete(Nav_point.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
                            getContentResolver().delete(Css_info.CSS_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
                            getContentResolver().delete(Chapter.CHPTERS_CONTENT_URI, "book_idx=?", new String[]{idx+""});
                            getContentResolver().delete(BookPage_info.BOOKPAGE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
                            getContentResolver().delete(BookFile_info.BOOKFILE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
                            //도서 정보 삭제
                            getContentResolver().delete(Book_info.BOOK_INFO_CONTENT_URI, "ePubFileName=?", new String[]{filename});

                            getContentResolver().delete(Book.BOOK_CONTENT_URI, "FileName=?", new String[]{filename});
                            //폴더 정보 삭제
                            getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI, "epub_num=?", new String[]{filename});
                            // Removes every folder entry and folder definition except the
                            // fixed-name folder, once per deleted book.
                            getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI, "folder_name!=?", new String[]{"\ub0b4\ucc45\uc7a5"});
                            getContentResolver().delete(Folder_info.BOOK_INFO_CONTENT_URI, "folder_name!=?", new String[]{"\ub0b4\ucc45\uc7a5"});
                            getContentResolver().delete(BookImage.BOOK_IMAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The file pass and onFinish run on a separate thread so the final cleanup does
                // not block the UI thread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        int count = mflist.size();
                        for(int i=0; i<count; i++)
                        {
                            String s= mflist.get(i);
                            try {
                                Tutil.deletepath(Tutil.getPath(ActLogout.this)+"/interparkbiscuit/.nomedia/Books/"+s);
                            } catch (IOException e) {
                                dismissDialog(ID_PROGRESS_SETUP);
                                e.printStackTrace();
                            }
                        }
                        onFinish();
                    }

                }).start();
            } else {
                // 인증 실패로 처리
                i.putExtra("errmsg", brp.getMsg());
                // Set before showDialog so onCreateDialog can pass the message to the status
                // dialog.
                merrmsg = brp.getMsg();
                i.putExtra("errmsg", merrmsg);
                // Already on the UI thread here, so the dialog and button are handled directly
                // without runOnUiThread.
                dismissDialog(ID_PROGRESS_SETUP);
                mquitButton.setEnabled(true);
                showDialog(ID_LOGOUT_DIALOG);
            }
        }
    } // end of "MyAsyncTask" inner class
}
