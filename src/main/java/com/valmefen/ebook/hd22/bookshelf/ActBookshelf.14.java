package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.valmefen.ebook.hd22.test.ActionItem;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ActBookshelf extends Activity implements View.OnClickListener
, View.OnTouchListener, GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnKeyListener
, DragSource
{
	
	DialogLogin mdialog = null;
		
	private String mtid;
	
	SharedPreferences preference;
	ImageView settingButton;
	ImageView searchButton;
	EditText et;
	EditText et1;
	

	Button folder_complete;
	
	private View createFolder;
	
	int f;
	int longnum;
	int numflag;
	int changenum;
	int bookdeletenum;
	String notimessage;
	boolean foldercompl;
	public String selectedBook;
	private LayoutInflater inflater;
	
	ActionItem delete;
	

	boolean folderdel;
	boolean isPad;
	boolean isport;
	
	String merrormsg;
	
	EMessageType meMsgType;
	
	String pathname;

	public static ArrayList<HashMap<String, Object>> Folderinfo;
	
	public enum EMessageType {
		eMsg_LoginSuccess
		,eMsg_LoginFailed
		,eMsg_AlreadyQuit
		,eMsg_Expired
	};
	
//=======================================================================================
//	Dialog
//=======================================================================================
	
	
	protected Dialog onCreateDialog(int dialogId)
	{
		Dialog dialog = null;
		
		switch (dialogId)
		{
		
		//#### 비스킷 인증 Dialog.
		case 8000:
			// The text shown depends on meMsgType. A failed login with no message uses the
			// certified-error form with mtid.
			DialogLogin.Builder customBuilder = new DialogLogin.Builder(this);
			mdialog = customBuilder.create(DialogLogin.EDialogType.eDialog_Status);
			
			//#### 비스킷 인증성공일경우,
			if(meMsgType == EMessageType.eMsg_LoginSuccess)
			{
				mdialog.setCertified(mtid);
			}
			
			//#### 비스킷 인증실패일 경우,
			else if(meMsgType == EMessageType.eMsg_LoginFailed)
			{
				if(merrormsg == null)			
				{
					mdialog.setErrorCertified(mtid,"");
				}
				else
				{
					
					mdialog.setError(merrormsg);
				}
			}
			
			//#### 비스킷을 탈퇴했을 경우,
			else if(meMsgType == EMessageType.eMsg_AlreadyQuit)
			{
				mdialog.setError(getResources().getString(R.string.auth_unregistered));
			}
			
			//#### 비스킷 자동 로그인실패 했을 경우,
			else if(meMsgType == EMessageType.eMsg_Expired)
			{
				mdialog.setError(merrormsg);
			}
				
			dialog = mdialog;
			
			break;
			

		case 8007:
			ProgressDialog progressdlg = new ProgressDialog(this);
			progressdlg.setMessage("서재 로딩중");
			progressdlg.setIndeterminate(true);
			progressdlg.setCancelable(false);
			dialog = progressdlg;
			break;
			
		//#### 인증되지 않은 사용자인경우 팝업창 띄움.
		case 8005:
		{
				ProgressDialog dlg = new ProgressDialog(this);
	    		dlg.setMessage(getResources().getString(R.string.auth_unregistered));
	    		dlg.setIndeterminate(true);
	    		dlg.setCancelable(false);
	    		dialog = dlg;
    		}
    		break;
			
    		//폴더 생성 다이얼로그.
			
		case 8008:
		{
			dialog = new Dialog(this);
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.dialog, null);
			et = (EditText)layout.findViewById(R.id.Editview51);
			et.setMaxLines(5);
			Logger.i("hwanju","longnum" + "    " + longnum );
			et.setText("");
			Button btn1 = (Button) layout.findViewById(R.id.BTN1);  //확인버튼.
			Button btn2 = (Button) layout.findViewById(R.id.BTN2);
			dialog.setTitle(R.string.createfolder);
			dialog.setContentView(layout);
			btn1.setText("확인 ");
			btn2.setText("취소 ");
			
		}
			break;
			
		//폴더 수정 다이얼로그.
		case 10007:
		{
			dialog = new Dialog(this);
			LayoutInflater inflater = getLayoutInflater();
			View layout1 = inflater.inflate(R.layout.dialog, null);
			et1 = (EditText)layout1.findViewById(R.id.Editview51);
			Logger.i("hwanju"," changenum   " + changenum );
			// changenum is one-based, so it is shifted down by one to index Folderinfo. A
			// changenum of 0 or beyond the list size throws.
			String tempFolderno = (String)Folderinfo.get(changenum-1).get("folder_name").toString();
			et1.setText(tempFolderno);
			Button btn1 = (Button) layout1.findViewById(R.id.BTN1);  //확인버튼.
			Button btn2 = (Button) layout1.findViewById(R.id.BTN2);
			dialog.setTitle(R.string.createfolder); 
			dialog.setContentView(layout1);
			btn1.setText("확인 ");
			btn2.setText("취소 ");
		}
			
			break;
			
		//팝업창.
		case 10004:
		{	
			// A notice longer than one non-blank character is shown in an alert. Confirming it
			// stores notification1=true. An empty or null notice falls back to NotiDialog.
			if(notimessage != null && notimessage.trim().length() > 1) {
				dialog = new AlertDialog.Builder(ActBookshelf.this
						,R.style.Dialog)
						.setMessage(notimessage)
						.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton)
							{
								SharedPreferences.Editor editor = preference.edit();
								editor.putBoolean("notification1", true);
								editor.commit();
								dismissDialog(10004);
							}
						})
						.create();
				
			} else {
				NotiDialog ndialog = new NotiDialog(ActBookshelf.this);
				// NotiDialog is shown here, ahead of the dialog framework, so that its BTN1 view
				// is present when the next line looks it up.
				ndialog.show();
				
				Button nbtn = (Button)ndialog.findViewById(R.id.BTN1);
				nbtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dismissDialog(10004);
					}
				});
				
				dialog = ndialog;
				
			} // 팝업창 처라.
			
		}
			break;
			
		case 2222:
		{
			ProgressDialog mDialog = new ProgressDialog(ActBookshelf.this);
			// pathname is read when the dialog is first created, so it must be set before this id
			// is shown.
			mDialog.setMessage(pathname+"를 import 중입니다.");
			mDialog.setIndeterminate(true);
			mDialog.setCancelable(false);			
			dialog = mDialog;
		}
			break;
			
		case 8011:
			dialog = new AlertDialog.Builder(ActBookshelf.this)
							.setMessage(R.string.folder_count)
							.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									dismissDialog(8011);
								}
							})
							.create();
			break;
			
		case 10000:
			dialog = new AlertDialog.Builder(ActBookshelf.this)
							.setMessage(R.string.delete_book)
							.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									int idx = 0;
									
									// The last matching row wins, so idx is the _id of the final
									// row with this FileName. If no row matches, idx stays 0 and
									// the dependent deletes below run with Book_idx=0.
									Cursor cur = getContentResolver().query(Book.BOOK_CONTENT_URI
											,new String[] { "_id" }
											,"FileName=?"
											,new String[] { selectedBook }
											,null);
									
									cur.moveToFirst();
									while(!cur.isAfterLast())
									{
										idx = cur.getInt(0);
										cur.moveToNext();
									}
									cur.close();
									
									// 부속정보 삭제.
									getContentResolver().delete(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete(NavPoint.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
									getContentResolver().delete(Nav_point.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
									getContentResolver().delete(Css_info.CSS_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete(Chapter.CHPTERS_CONTENT_URI, "book_idx=?", new String[]{idx+""});
									getContentResolver().delete(BookPage_info.BOOKPAGE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete(BookFile_info.BOOKFILE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									// Book_info and Book are keyed by the file name rather than
									// the numeric index, so they are deleted by selectedBook.
									getContentResolver().delete(Book_info.BOOK_INFO_CONTENT_URI, "ePubFileName=?", new String[]{selectedBook});
									getContentResolver().delete(Book.BOOK_CONTENT_URI, "FileName=?", new String[]{selectedBook});
									getContentResolver().delete(BookImage.BOOK_IMAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									//folder 관련 삭제.
									Logger.i("hwanju", "내책장 도서삭제 버튼 클릭!!!***************************************************************************************************");
									Logger.i("hwanju", "selectedBook" + "    " + selectedBook);
									// This finds folders whose last_epub_num points at the book
									// being deleted, so each folder's pointer can be moved before
									// the book's membership rows are removed.
									Cursor curdel = getContentResolver().query(Folder_info.BOOK_INFO_CONTENT_URI,null,"last_epub_num=?", new String[]{selectedBook} ,null);
		                            ContentValues cv_folder = new ContentValues();
		                            
		                            if(curdel.getCount() > 0){
		                            	curdel.moveToFirst();
			                            while(!curdel.isAfterLast())
			                            {  
			                            	int folder_index = curdel.getColumnIndex("folder_no");
			                            	String foldernum = curdel.getString(folder_index);                                             //foldernum에 넣고.
			                            	Logger.i("hwanju", "foldernum foldernum    " + foldernum);
			                                // Folder number "1" is skipped, so its last_epub_num
			                                // is never rewritten here.
			                                if(!"1".equals(foldernum)){
			                                	
			                                	Cursor folder_book = getContentResolver().query(Folder_books.BOOK_INFO_CONTENT_URI ,null ,"folder_id=?", new String[]{foldernum} , null);		                                	
			                                	// If the folder holds only this book, its
			                                	// last_epub_num is cleared to an empty string.
			                                	if(folder_book.getCount() == 1){
			                                		Logger.i("hwanju", " 책한권 폴더" + " " + foldernum);
			                                		cv_folder.put("last_epub_num", "");
			                                		getContentResolver().update(Folder_info.BOOK_INFO_CONTENT_URI, cv_folder , "folder_no=? ", new String[]{foldernum});
			                                	}else{
			                                		
			                                		// When the folder holds more books, the oder value
			                                		// of its last row is read. The row whose oder is one
			                                		// lower supplies the new last_epub_num. For example,
			                                		// with a last oder of 5, the epub_num of the row
			                                		// with oder 4 becomes the folder's pointer.
			                                		if(folder_book.moveToLast()==true){
			                                			int oderindex = folder_book.getColumnIndex("oder");
				                                		int odercount = folder_book.getInt(oderindex);
				                                		Logger.i("hwanju", "odercount" + "    " + odercount);
				                                	
				                                		// This query filters on oder alone, not on
				                                		// folder_id. Rows from other folders with the same
				                                		// oder are also visited, and each one overwrites
				                                		// every folder whose last_epub_num still equals
				                                		// selectedBook.
				                                		Cursor lastfolder_book = getContentResolver().query(Folder_books.BOOK_INFO_CONTENT_URI ,null ,"oder=?", new String[]{odercount-1+""} , null);	                                		
				                                		lastfolder_book.moveToFirst();
				                                		while(!lastfolder_book.isAfterLast()){
				                                			
				                                			int folderindex = lastfolder_book.getColumnIndex("epub_num");
				                                			String laststring = lastfolder_book.getString(folderindex);
				                                			Logger.i("hwanju", "laststring" + "    " + laststring);				                                			
				                                			cv_folder.put("last_epub_num", laststring);	
				                                			getContentResolver().update(Folder_info.BOOK_INFO_CONTENT_URI, cv_folder , "last_epub_num=?", new String[]{selectedBook});
				                            				lastfolder_book.moveToNext();
				                                		}
			                                		}	                                		
			                                	}  
			                                }			                                		
			                                curdel.moveToNext();
			                             }
		                            }  
		      
		                            // Membership rows are deleted only after the pointer updates
		                            // above, because those updates read the Folder_books rows of
		                            // the same book.
		                            getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI, "epub_num=?", new String[]{selectedBook});
		                            // The folder views are rebuilt from the updated database, and
		                            // the folder that was open during the delete is selected
		                            // again.
		                            refreshDb();
		   							createFolder();
		   							selectFolder(bookdeletenum);
		   							
		   						  //책 삭제.
		   							Logger.i("hwanju", "selectedBook     "+selectedBook);
									// The book's files live in a per-book directory named after
									// selectedBook under external storage. This directory is
									// deleted recursively.
									String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + selectedBook + "/";
									removeFiles(mPath);
									
									
									doDeleteBookProcess(selectedBook);
									dismissDialog(10000);
								}
							})
							.setNegativeButton(R.string.delete_cancel
								,new DialogInterface.OnClickListener() {
	
								public void onClick(DialogInterface dialog, int which) {
									dismissDialog(10000);
								}
								
							})
							.create();
			break;
		
		//폴더삭제.
		case 10005:
			
			dialog = new AlertDialog.Builder(ActBookshelf.this)
							.setMessage(R.string.delete_folder)
							.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									Logger.i("hwanju", "selectedBook 11111     "+selectedBook);
									foldercompl = true; 
									//폴더 삭제 부분.							
									if(isPad == true || isport == false){
										folderDeleteTab();
									}
									else{
										folderDelete();
									}	
									settingButton.setVisibility(View.VISIBLE);
									searchButton.setVisibility(View.VISIBLE);
									
									
									folder_complete.setVisibility(View.GONE);
									
									folderdel = false;	
									// The folder numbered numflag is removed after the UI is
									// switched out of folder edit mode.
									deleteFolder(numflag);								
									dismissDialog(10005);
								}
							})
							.setNegativeButton(R.string.delete_cancel, new DialogInterface.OnClickListener() {
	
								public void onClick(DialogInterface dialog, int which) {
									dismissDialog(10005);
								}
								
							})
							.create();
			break;
			
		case 10001:
			
			dialog = new AlertDialog.Builder(ActBookshelf.this)
							.setMessage(R.string.delete_folder_book)
							.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									Logger.i("hwanju", "selectedBook 11111     " + selectedBook);                                   								                                   
		                            ContentValues cv_folder = new ContentValues();
		                            // Any folder whose last book is the one being removed loses
		                            // its pointer. The book is then removed from the current
		                            // folder (numflag) only, and the book's files stay in place.
		                            cv_folder.put("last_epub_num", "");
		                            getContentResolver().update(Folder_info.BOOK_INFO_CONTENT_URI, cv_folder, "last_epub_num=?", new String[]{selectedBook});
		                            getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI, "epub_num=? and folder_id=?", new String[]{selectedBook,numflag+""});
		                            refreshDb();
		   							createFolder();									
									dismissDialog(10001);
								}
							})
							.setNegativeButton(R.string.delete_cancel, new DialogInterface.OnClickListener() {
	
								public void onClick(DialogInterface dialog, int which) {
									dismissDialog(10001);
								}
								
							})
							.create();
			break;
		
		case 10002:
			dialog = new AlertDialog.Builder(ActBookshelf.this)
							.setMessage(R.string.folder_dup)
							.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									dismissDialog(10002);
								}
							})
							.create();
			break;
			
		case 10006:
			dialog = new AlertDialog.Builder(ActBookshelf.this)
							.setMessage(R.string.book_dup)
							.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									dismissDialog(10006);
								}
							})
							.create();
			break;
		}
		
		return dialog;
	}
	
	/**
	 * Removes mPath and everything below it, depth first. A missing or unreadable directory lists
	 * as null, so only the final delete is tried. Failed deletes are ignored.
	 */
	public void removeFiles(String mPath) {
		
			File dir = new File(mPath);
	       
			
			String[] children = dir.list();
		       if (children != null) {
		           for (int i = 0; i < children.length; i++) {
		               String filename = children[i];
		            
		               File f = new File(mPath + "/" + filename);

		               // Each child is first recursed into, so a directory is emptied before its
		               // own delete. For a plain file, the recursion lists null and deletes the
		               // file itself. The exists check then skips the second delete.
		               removeFiles(mPath + "/" + filename);
		             if(f.exists())
		               f.delete(); 
		           }
		       }
		       
		       // File.delete fails on a non-empty directory, so this succeeds only when every
		       // child was removed.
		       dir.delete();
		}

}
