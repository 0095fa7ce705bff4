package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.BookFile_info;
import com.valmefen.ebook.hd22.BookImage;
import com.valmefen.ebook.hd22.BookPage_info;
import com.valmefen.ebook.hd22.Book_info;
import com.valmefen.ebook.hd22.Chapter;
import com.valmefen.ebook.hd22.ComicViewActivity;
import com.valmefen.ebook.hd22.Css_info;
import com.valmefen.ebook.hd22.EbookViewActivity;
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
import com.valmefen.ebook.hd22.test.ActionItem;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener,
		GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		View.OnKeyListener, DragSource {

	public GridView mGrid;
	Tpreference tf;
	ListView list;
	BookInfo bi;
	Context mcontext;
	EMessageType meMsgType;
	public Handler drawhandler;
	List<String> mflist;
	ActionItem delete;
	DialogLogin mdialog = null;
	boolean deletVisible = false;

	int screenbook_num;
	int list_number = 0;
	int currentpage;
	int folderLayerHeight;
	int topLayerHeight;
	int numflag;
	int ACT_BOOK_VIEWER;
	int bookdeletenum;

	BookItemThumb selectview;
	private DragController mDragController; // Object that handles a drag-drop
											// sequence. It holds information
											// about the drag, and also what
											// the drag is happening over.
	private BookAdapter mBookAdapter;
	private BookListAdapter mBookListAdapter;
	public String selectedBook;

	private View createFolder;

	boolean searchflag;
	SearchTextThread st;

	@Override
	public boolean onDown(MotionEvent me) {
		if (selectview != null) {
			int x = (int) me.getX();
			int y = (int) me.getY();
			selectview.mbmousedown = true;
			if (selectview.mbdelete) {
				// The delete hit test uses strict bounds, so a touch exactly on the edge of the
				// delete bitmap does not count as pressing delete.
				if (x > selectview.mdelx
						&& x < selectview.mdelx + selectview.mbmpdelete.getWidth()
						&& y > selectview.mdely
						&& y < selectview.mdely
								+ selectview.mbmpdelete.getHeight()) {
					selectview.mbdeldown = true;
				}
			}
		}
		// Returning false leaves the gesture unconsumed, so later gesture callbacks still see the
		// touch.
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent me) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void setDragController(DragController dragger) {

	}

	@Override
	public void onDropCompleted(View target, boolean success) {

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Logger.i("shelf_dev","onItemLongClick     ");
		// Outside touch mode the long click is not handled, and returning false lets the normal
		// click path take it.
		if (!view.isInTouchMode()) {
			return false;
		}
		BookInfo book = (BookInfo) parent.getItemAtPosition(position);
		if (book != null) {
			selectedBook = book.filename;
			Logger.i("shelf_dev","selectedBook     " + selectedBook);
		}
		View bookview = view.findViewById(R.id.imageView2);
		View r = findViewById(R.id.relativeLayout2);
		int rheight = r.getHeight();
		Logger.i("shelf_dev","****************************************longclick start!!!!!!!!!!!!****************************************");
		Logger.i("layout_dev", "rheight " + rheight);
		Logger.i("shelf_dev","folderLayerHeight "+folderLayerHeight);
		Logger.i("shelf_dev","topLayerHeight "+topLayerHeight);
		Logger.i("shelf_dev","rheight "+rheight);
		Logger.i("shelf_dev","numflag "+numflag);
		Logger.i("shelf_dev","position "+position);
		Logger.i("shelf_dev","****************************************longclick end!!!!!!!!!!!!****************************************");

		// The drag gets the layer heights, the current page, the position and numflag, so the drop
		// target can be worked out from screen coordinates.
		mDragController.startDrag(bookview, this, book,
				DragController.DRAG_ACTION_COPY, topLayerHeight, folderLayerHeight,
				rheight,currentpage,position,numflag);
		mDragController.setHandler(drawhandler);

		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int oder = 0;

		bi = (BookInfo) parent.getItemAtPosition(position);
		if (bi != null) {
			selectedBook = bi.filename;
			Logger.i("shelf_dev", "selectedBook11111\t\t\t" + selectedBook);
			if (deletVisible == false) {
				Logger.i("shelf_dev", "non   View.VISIBLE");
				Intent i = null;
				// Only this exact booktype value opens the comic viewer; any other value,
				// including an empty one, opens the text viewer.
				if (bi.booktype.equals("만화")){
					i = new Intent(ActBookshelf.this, ComicViewActivity.class);
				}else{
					i = new Intent(ActBookshelf.this, EbookViewActivity.class);
				}
				Logger.i("shelf_dev", "bi.filename" + bi.filename);
				Logger.i("shelf_dev", "bi.code" + bi.code);
				Logger.i("shelf_dev", " bi.title" + bi.title);
				Logger.i("shelf_dev", "bi.chapter" + bi.chapter);
				Logger.i("shelf_dev", "bi.pagepercent" + bi.pagepercent);
				Logger.i("shelf_dev", "bi.pagepercent" + bi.pagepercent);
				Logger.i("shelf_dev", "bi.creator" + bi.creator);
				Logger.i("shelf_dev", " bi.booktype" + bi.booktype);

				i.putExtra("idx", "" + bi.idx);
				i.putExtra("name", bi.filename);
				i.putExtra("code", bi.code);
				i.putExtra("title", bi.title);
				i.putExtra("chapter", bi.chapter);
				i.putExtra("percent", bi.pagepercent);
				i.putExtra("font", bi.pagepercent);
				i.putExtra("creator", bi.creator);
				i.putExtra("booktype", bi.booktype);
				// A fontsize of 0 means no per-book size is stored, so the preference default is
				// used and written back onto this BookInfo.
				if(bi.fontsize==0)
					bi.fontsize = Tpreference.mfontsize;
				
				FrameLayout v = (FrameLayout)getWindow().getDecorView().findViewById(android.R.id.content);

				
				i.putExtra("fontsize", bi.fontsize);
				startActivityForResult(i, ACT_BOOK_VIEWER);

				Logger.i("shelf_dev", "bi.filename    " + bi.title);
				Logger.i("shelf_dev", "bi.filename    " + bi.filename);
				Logger.i("shelf_dev", "numflag    " + numflag);

				Cursor lastfolder_book = getContentResolver().query(
						Folder_books.BOOK_INFO_CONTENT_URI,
						null,
						"folder_id=? and epub_num=?",
						new String[] { String.valueOf(bookdeletenum),
								bi.filename }, null);
				// If several rows match, oder keeps the last one. If none match, it stays 0.
				lastfolder_book.moveToFirst();
				while (!lastfolder_book.isAfterLast()) {
					int folderindex = lastfolder_book.getColumnIndex("oder");
					oder = lastfolder_book.getInt(folderindex);
					lastfolder_book.moveToNext();
				}
				lastfolder_book.close();
				// 같은폴더에 있는 책들 오더 업데이트
				Cursor reoder_book = getContentResolver().query(
						Folder_books.BOOK_INFO_CONTENT_URI, null,
						"folder_id=? ",
						new String[] { String.valueOf(bookdeletenum) }, null);
				ContentValues folder = new ContentValues();
				reoder_book.moveToFirst();
				while (!reoder_book.isAfterLast()) {
					int folderindex = reoder_book.getColumnIndex("oder");
					int nameindex = reoder_book.getColumnIndex("epub_num");
					int tempoder = reoder_book.getInt(folderindex);
					String tempName = reoder_book.getString(nameindex);
					// Books ordered before the opened one move back by one, and the opened book
					// then takes order 1. For example, with orders 1,2,3 and book 3 opened, the
					// others become 2 and 3 and the opened one becomes 1. Books after it keep
					// their order. If oder stayed 0, nothing shifts and the book is still set to
					// 1.
					if (tempoder < oder) {
						folder.put("oder", tempoder + 1);
						getContentResolver().update(
								Folder_books.BOOK_INFO_CONTENT_URI,
								folder,
								"folder_id=? and epub_num=?",
								new String[] { String.valueOf(bookdeletenum),
										tempName });

					}
					reoder_book.moveToNext();
				}
				reoder_book.close();
				// 선택한책 오더 업데이트
				ContentValues folder_reoder = new ContentValues();
				folder_reoder.put("oder", 1);
				getContentResolver().update(
						Folder_books.BOOK_INFO_CONTENT_URI,
						folder_reoder,
						"folder_id=? and epub_num=?",
						new String[] { String.valueOf(bookdeletenum),
								bi.filename });

				// The grid is reloaded only after all order updates, so it shows the new order.
				refreshDb();
				createFolder();

			} else {
				// Folder 1 gets its own dialog; every other folder gets the second one.
				if (bookdeletenum == 1) {
					showDialog(10000);
				} else {
					showDialog(10001);
				}
			}

		}
	}

	public GridView getGridView() {
		return (GridView) findViewById(R.id.all_books_grid);
	}

	private final class AsyncHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			// Every exception thrown inside the handler is caught and dropped.
			try {
				switch (msg.what) {
				case 10008: {
					String text = msg.getData().getString("text");
					// This is a substring match on Title. If nothing matches, both adapters keep
					// their previous contents.
					Cursor cur = managedQuery(Book.BOOK_CONTENT_URI, null,
							"Title LIKE ?",
							new String[] { "%" + text + "%" }, null);
					if (cur.getCount() > 0) {
						mBookAdapter = new BookAdapter(
								mcontext, cur, screenbook_num);
						mBookAdapter.notifyDataSetChanged();
						mGrid.setAdapter(mBookAdapter);

						mBookListAdapter = new BookListAdapter(mcontext,
								cur, list_number);
						mBookListAdapter.notifyDataSetChanged();

						list.setAdapter(mBookListAdapter);
					}
					break;
				}
				case 1009: {
					searchflag = true;
					// A Thread can be started only once, so this message needs a fresh st each
					// time.
					st.start();
					break;
				}
				case 1010: {
					dismissDialog(8007);
					// The dialog is removed after being dismissed, so the next showDialog builds
					// it again rather than reusing the old instance.
					removeDialog(8007);
					break;
				}
				case 1011: {

					searchflag = false;
					st.interrupt();
					// After this, st is null until a new one is assigned. A later 1009 then
					// throws, and the catch below swallows it.
					st = null;
					break;
				}
				case 2222: {
					
					if (isAlreadyQuit()) { //회원 탈퇴 여부

						//책 데이터 삭제.
						Cursor cur = getContentResolver().query(Book.BOOK_CONTENT_URI, null, null, null,null);
						mflist = new ArrayList<String>();

						cur.moveToFirst();
						while(!cur.isAfterLast()){									//책 리스트 디비로부터 끌어오기
							int filenameindex = cur.getColumnIndex("FileName");
							int uuid_index = cur.getColumnIndex("uuid");
							String tempFileName = cur.getString(filenameindex);
							String tempTitle = cur.getString(uuid_index);

							// 샘플 책은 남긴다
							if(!tempTitle.contains("sample")){
								mflist.add(cur.getString(filenameindex));
							}
							cur.moveToNext();
						}
						for(int k=0;k<mflist.size();k++){							//목록의 책 파일과 관련 데이터 삭제
							String filename = mflist.get(k);
							try {
								// The database rows for a book are deleted only when deleting its
								// file reports success. Otherwise its rows stay.
								if(Tutil.deletepath(Tutil.getPath(ActBookshelf.this)+"/interparkbiscuit/.nomedia/Books/"+filename)){
									int idx = 0;

									// idx takes the last matching _id, or 0 if no row matches. The
									// deletes keyed on Book_idx then use that value.
									Cursor curdelete = getContentResolver().query(Book.BOOK_CONTENT_URI, new String[] { "_id"}, "FileName=?", new String[]{filename},null);
									curdelete.moveToFirst();
									while(!curdelete.isAfterLast()){
										idx = curdelete.getInt(0);
										curdelete.moveToNext();
									}
									curdelete.close();

									//책 데이터 삭제
									getContentResolver().delete( PageMarkPage.PAGEMARKPAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete( PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete( NavPoint.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
									getContentResolver().delete( Nav_point.NAVPOINT_CONTENT_URI, "book_idx=?", new String[]{idx+""});
									getContentResolver().delete( Css_info.CSS_INFO_CONTENT_URI,"Book_idx=?", new String[]{idx+""});
									getContentResolver().delete( Chapter.CHPTERS_CONTENT_URI, "book_idx=?", new String[]{idx+""});
									getContentResolver().delete( BookPage_info.BOOKPAGE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete( BookFile_info.BOOKFILE_INFO_CONTENT_URI, "Book_idx=?", new String[]{idx+""});
									getContentResolver().delete(Book_info.BOOK_INFO_CONTENT_URI, "ePubFileName=?", new String[]{filename}); 
									getContentResolver().delete(Book.BOOK_CONTENT_URI, "FileName=?", new String[]{filename}); 

									getContentResolver().delete( Folder_books.BOOK_INFO_CONTENT_URI, "epub_num=?",new String[]{filename});
									// This removes every folder link and folder except the one
									// with this name, and it repeats for each deleted book. Books
									// that survive end up only in that folder.
									getContentResolver().delete( Folder_books.BOOK_INFO_CONTENT_URI,"folder_name!=?",new String[]{"내책장"});
									getContentResolver().delete( Folder_info.BOOK_INFO_CONTENT_URI,"folder_name!=?",new String[]{"내책장"});
									getContentResolver().delete( BookImage.BOOK_IMAGE_CONTENT_URI, "Book_idx=?", new String[]{idx+""});


								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						// The same file paths are deleted a second time, this time off the UI
						// thread. This thread reads mflist while the handler may replace it on a
						// later message.
						final Thread dThread = new Thread(new Runnable() {
							@Override
							public void run() {
								int count = mflist.size();
								for(int i=0;i< count;i++){						
									String s = mflist.get(i);
									try {
										Tutil.deletepath(Tutil.getPath(ActBookshelf.this)+"/interparkbiscuit/.nomedia/Books/"+s);
									} catch (IOException e) {
										ActBookshelf.this.dismissDialog(8007);
										e.printStackTrace();
									}
								}
							}
						});
						dThread.start();

						//개인 정보 삭제
						tf.emptyPersonalInfo(); 

						meMsgType =  EMessageType.eMsg_AlreadyQuit;
						if (mdialog != null) {
							mdialog.setDialogType(DialogLogin.EDialogType.eDialog_Reg);  //alredyquit 회원가입..
						}
						// The dialog type is set before the dialog is shown, so the shown dialog
						// opens as registration.
						showDialog(8000);
						initializeEBook(); //home 초기화

					}
				}
				default:
					break;
				}
			} catch (Exception e) {
				
			}
		}
	}

	// 로그인 결과 메시지 종류
	public static enum EMessageType {
		eMsg_LoginSuccess, eMsg_LoginFailed, eMsg_AlreadyQuit, eMsg_Expired;
	}

}
