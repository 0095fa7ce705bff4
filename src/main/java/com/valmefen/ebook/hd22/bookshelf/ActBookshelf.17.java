package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.BookFile_info;
import com.valmefen.ebook.hd22.BookImage;
import com.valmefen.ebook.hd22.BookPage_info;
import com.valmefen.ebook.hd22.Book_info;
import com.valmefen.ebook.hd22.Chapter;
import com.valmefen.ebook.hd22.Css_info;
import com.valmefen.ebook.hd22.Folder_books;
import com.valmefen.ebook.hd22.Folder_info;
import com.valmefen.ebook.hd22.InstallSampleBook;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.NavPoint;
import com.valmefen.ebook.hd22.Nav_point;
import com.valmefen.ebook.hd22.PageMarkPage;
import com.valmefen.ebook.hd22.PageMarkinfo;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.biscuitviewer.ActBiscuitViewer;
import com.valmefen.ebook.hd22.network.BookVerifyPhone;
import com.valmefen.ebook.hd22.test.ActionItem;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLCommon;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLResponseParser;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnKeyListener,  DragSource{

	Tpreference tf;
	Handler mbookshelfhandler = null;
	DialogLogin mdialog = null;
	
	public enum EMessageType
	{
		eMsg_LoginSuccess,
		eMsg_LoginFailed,
		eMsg_AlreadyQuit,
		eMsg_Expired,
	};

	EMessageType meMsgType;
	
	int list_number = 0;
	int screenbook_num;
	int selectcheck;
	int bookdeletenum;

	Thread mthread;
		
	FrameLayout mflSortingBox;
	TextView mtvSorting;
	static boolean mbopensortbox = false;
	
	EditText medtbooksearch;

	ListView list;
	TextView folderTitle;
	public GridView mGrid;
	String merrcode;
	private BookAdapter mBookAdapter;
	private BookListAdapter mBookListAdapter;
	
	ActionItem delete;
    
    List<String> mflist ;
  
	private void showSortBox() {
		mtvSorting.setVisibility(View.INVISIBLE);
		mflSortingBox.setVisibility(View.VISIBLE);

		mbopensortbox = true;
	}

	public void onClickSort1(View view) {
		doClickSort(0);
	}

	public void onClickSort2(View view) {
		doClickSort(1);
	}

	public void onClickSort3(View view) {
		doClickSort(2);
	}

	public void onClickSort4(View view) {
		doClickSort(3);
	}

	public void onClickSort5(View view) {
		doClickSort(4);
	}
	
	public void onClickClose(View v) {
		
		mdialog.dismiss();
	}
	
	public void installSampleBook()
	{
		new InstallSampleBook(this);
	}

	
	public boolean isAlreadyQuit()
	{
		// True only when a server code has been stored and it is neither "200" nor "512"; a null
		// code, before any response, counts as not quit.
		return merrcode != null && !merrcode.equals("200") && !merrcode.equals("512");
	}

	protected boolean parseResult(String response) {

		HttpXMLCommon mResult = HttpXMLResponseParser.parseCommon(this,
				response);
		
		merrcode = mResult.mcode;
		
		Boolean mbsuccess = false;
		// "200", "201" and "521" count as success; any other code, "512" included, returns false.
		// merrcode is overwritten even on failure, so a later isAlreadyQuit() sees this response's
		// code.
		if (merrcode.equals("200")
				|| merrcode.equals("201") || merrcode.equals("521")	)  {
			mbsuccess = true;
		}
		
		return mbsuccess;
	}

	private void doVerifyPhone_isQuit() {
		Logger.i("hwanju", "doVerifyPhone_isQuit start************************************************" );
		if (Tutil.isOnline(this)) {
			// Only below Honeycomb or above Honeycomb MR2 is the phone checked here,
			// synchronously; API levels 11 to 13 take the else branch, which posts the request
			// through MyAsyncTask.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
				BookVerifyPhone bvf = new BookVerifyPhone(Tpreference.mpuid,
						 Tpreference.mencmno);

				Logger.i("hwanju", "Tpreference.mpuid     " + Tpreference.mpuid);
				Logger.i("hwanju", "Tpreference.mencmno     " + Tpreference.mencmno);
 
				bvf.Do(this);
				Logger.i("hwanju", "bvf.isAlreadyQuit()     " + bvf.isAlreadyQuit());
				
				if (bvf.isAlreadyQuit()) {
					
					/////// 책 삭제부분  ///////////////////////////////////////////// start	
					Cursor cur =  getContentResolver().query(Book.BOOK_CONTENT_URI, null, null, null, null);
					
					mflist = new ArrayList<String>();

					// On an empty cursor moveToFirst() leaves it after the last row, so the loop
					// body never runs and mflist stays empty.
					cur.moveToFirst() ;
					while(!cur.isAfterLast())
					{
						int filenameindex= cur.getColumnIndex("FileName") ;
						int uuid_index = cur.getColumnIndex("uuid");
						String filename = cur.getString(filenameindex);
						
						String tempTitle = cur.getString(uuid_index);
						
						// 샘플 도서는 삭제 대상에서 제외
						if(!tempTitle.contains("sample")){
							mflist.add(cur.getString(filenameindex));
						}	
						cur.moveToNext();
					}
					
					for (int k = 0; k < mflist.size(); k++) {
						String filename = mflist.get(k);
						
						 try {
							 
							 // The database rows are removed only when deletepath reports the book
							 // folder was deleted; if it returns false the book stays listed.
							 if(Tutil.deletepath(Tutil.getPath(ActBookshelf.this)+"/interparkbiscuit/.nomedia/Books/"+filename)){
								 
								 // If no Book row matches, idx stays 0 and the Book_idx deletes
								 // below target index 0. If several rows match, the last _id wins.
								 int idx = 0 ;
								
								 	Cursor curdelete =  getContentResolver().query(Book.BOOK_CONTENT_URI, new String[]{"_id"}, "FileName=?", new String[]{filename}, null);
								 	
								 	curdelete.moveToFirst();
								 	while(!curdelete.isAfterLast()){
								 		
				                		idx = curdelete.getInt(0);
								 		
								 		curdelete.moveToNext();
								 		
								 	}
								 	
			                		curdelete.close(); curdelete = null;
									
			                		/// 삭제
			                		getContentResolver().delete(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(NavPoint.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(Nav_point.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(Css_info.CSS_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(Chapter.CHPTERS_CONTENT_URI, "book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(BookPage_info.BOOKPAGE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(BookFile_info.BOOKFILE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
			                		getContentResolver().delete(Book_info.BOOK_INFO_CONTENT_URI, "ePubFileName=?", new String[]{filename});
			                		getContentResolver().delete(Book.BOOK_CONTENT_URI, "FileName=?", new String[]{filename});
			                		getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI, "epub_num=?", new String[]{filename});
			                		
			                		// These two deletes remove every folder and folder link except
			                		// "내책장". They run once per deleted book but do the same thing
			                		// each time.
			                		getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI, "folder_name!=?", new String[]{"내책장"});
			                		getContentResolver().delete(Folder_info.BOOK_INFO_CONTENT_URI, "folder_name!=?", new String[]{"내책장"});
			                		
			                		getContentResolver().delete(BookImage.BOOK_IMAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
								 
								}
						
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					
						// This second pass repeats the folder deletes on a background thread for
						// every file in mflist, including ones already removed above. The thread
						// reads mflist, which this method replaces on its next run.
						Thread mThread = new Thread(new Runnable() {
								public void run() {
									
									int count = mflist.size();
									 
									for( int i = 0; i < count; i++ ){
										String filename = mflist.get(i);
										
										 try {
											 Tutil.deletepath(Tutil.getPath(ActBookshelf.this)+"/interparkbiscuit/.nomedia/Books/"+filename);
										} catch (IOException e) {
											dismissDialog(8007);
											e.printStackTrace();
										}
									}
								}
							});
					
						mThread.start();
					
					/////// 책 삭제부분  ////////////////////////////////////////////// end
					tf.emptyPersonalInfo();
					meMsgType = EMessageType.eMsg_AlreadyQuit;
					if (mdialog != null)
						mdialog
								.setDialogType(DialogLogin.EDialogType.eDialog_Reg);
					showDialog(8000);
				
					initializeEBook(); 
				}
			}else{
				
				String mUrl = "https://mb.bookstore.example/ebook/TerminalOzInterface.do";

			// A single "|" evaluates both sides, so a null puid or member number throws here
			// instead of being skipped.
			if (Tpreference.mpuid.trim().length() == 0 | Tpreference.mencmno.trim().length() == 0) { // 비스킷 등록 시 회원정보서버에서 받은 푸이디,멤버넘버값 없음
				return;
			}
			
			Hashtable<String, String> hash = new Hashtable<String, String>();
			hash.put("_method", "OZ0001");
			hash.put("puid", Tpreference.mpuid);
			hash.put("memberNo", Tpreference.mencmno);
			
			StringBuffer data = new StringBuffer();
	
			// Hashtable key order is not fixed, so the parameter order in the body can vary. The
			// server must accept the three fields in any order.
			Enumeration<String> keys = hash.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();

				try {
					// Keys and values are form-encoded as EUC-KR. If that charset is missing, the
					// pair is left half-written and the "&" separator is still added.
					data.append(URLEncoder.encode(key, "euc-kr"));
					data.append("=");
					data.append(URLEncoder.encode(hash.get(key), "euc-kr"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (keys.hasMoreElements()) {
					data.append("&");
				}
			}
			
				// The request body is sent as the second argument after the URL, for example
				// "_method=OZ0001&puid=...&memberNo=...".
				MyAsyncTask myTask = new MyAsyncTask();

				// url, 요청 파라메타(푸이디, 멤버넘버)
				myTask.execute(new String[] { mUrl, data.toString()});
				
			}
			    
				Logger.i("hwanju", "doVerifyPhone_isQuit end************************************************" );
		}
		
	}  

	private void initEditTextListener()
	{
		medtbooksearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
				String szfilter = s.toString().trim();
					
			}
			
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			
			public void afterTextChanged(Editable s) {
				
			}
		});    	

	}
	
	public void onClickBiscuitGuide() {

		// The flag is set before the puid check, so the guide can open at most once per process
		// even when a puid exists and nothing is shown.
		if (Tpreference.mbbiscuitguideshowing == false) {
			Tpreference.mbbiscuitguideshowing = true;

			if (Tpreference.mpuid == null || Tpreference.mpuid.length() == 0) {

				Logger.i("hoyoung"," onClickBiscuitGuide() ");
				
				Intent question = new Intent(this, ActBiscuitViewer.class);
				question.putExtra("biscuittype", 9);
				// Request code 4109 identifies this result in onActivityResult.
				startActivityForResult(question, 4109);
			}
		}
	}
	
	/**
	 * This returns true only when a sample-book install was started. In that case dialog 8005
	 * stays up until the handler gets message 9000 from the install thread.
	 */
	public boolean initializeEBook() {
		  boolean bfirstbook = false;	
			
		  ContentResolver contentResolver = getContentResolver(); 
		  Cursor cur = contentResolver.query(Book.BOOK_CONTENT_URI, null, null, null, null); 
		  
		  Logger.i("hwanju", "initializeEBook count"+cur.getCount());
		
		  // 등록된 책도 로그인 정보도 없으면 샘플 도서 설치
		  if (cur.getCount() == 0 && (Tpreference.mpuid == null || Tpreference.mpuid.length() == 0)) { 
			  showDialog(8005);
			   
			 mthread = new Thread(new
			 Runnable() { public void run() { installSampleBook();
			 // The message is sent after installSampleBook returns, on the worker thread.
			 // mbookshelfhandler must be non-null by then.
			 mbookshelfhandler.sendEmptyMessage(9000); } }); mthread.start();
			 
			 bfirstbook = true;
			 
		  }
		
		return bfirstbook;
	}

	
	/**
	 * num is the folder_no and is stored as both selectcheck and bookdeletenum, so later deletes
	 * act on the folder shown last.
	 */
	public void selectFolder(final int num) {
		
		selectcheck = num;
		
		Logger.i("hwanju", "selectFolder     "+num);
	  	   
		    Cursor curtitle = managedQuery(Folder_info.BOOK_INFO_CONTENT_URI, 
					null, "folder_no=?", new String[]{num+""
	    				}, null); 
	    		
	    		String titleFolder = "";
	    		
	    		curtitle.moveToFirst();
				// If several folders share num, the last row's name is used. If none match, the
				// title is empty.
				while (!curtitle.isAfterLast()) {
					
					int filenameindex = curtitle.getColumnIndex("folder_name");
					titleFolder = curtitle.getString(filenameindex);  
					
					curtitle.moveToNext();
				}
				
				bookdeletenum = num;
				
				folderTitle.setText(titleFolder);
				
				String sort = "FOLDER_BOOKS.oder ASC";
				Cursor curfolder = managedQuery(Book.SELECT_BOOK_CONTENT_URI, 
					null, "folder_id=?", new String[]{num+""
				}, sort); 
				
		  // Watching Book.CONTENT_URI lets the grid and list refresh when book rows change through
		  // that URI.
		  curfolder.setNotificationUri(getContentResolver(), Book.CONTENT_URI);
		  
		  mBookAdapter = new BookAdapter(getBaseContext(), curfolder ,screenbook_num);	 
		  
		  mBookAdapter.notifyDataSetChanged();
		  
		  mGrid.setAdapter(mBookAdapter);
		  
		  // The grid and the list share one cursor, so both views show the same rows in
		  // FOLDER_BOOKS.oder order.
		  mBookListAdapter = new BookListAdapter(getBaseContext(), curfolder ,list_number);	 
		  
		  list.setAdapter(mBookListAdapter);
			
		} 

}
