package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.valmefen.ebook.hd22.biscuitviewer.ActBiscuitViewer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ActBookshelf extends Activity implements View.OnClickListener,
		View.OnTouchListener, GestureDetector.OnGestureListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		View.OnKeyListener, DragSource {

	public static ArrayList<HashMap<String, Object>> FolderBooks;
	public static ArrayList<HashMap<String, Object>> Folderinfo;

	public GridView mGrid;
	boolean deletVisible = false;
	Cursor c;

	Button btn_down, title, download, read, complete, close_btn, open_btn,
			delete_btn, folder_complete;
	LinearLayout LinearLayoutSearchView, switchlayout;
	EditText medtbooksearch;
	InputMethodManager mgr;
	ImageView searchButton, settingButton, im3;
	private BookAdapter mBookAdapter;
	private BookListAdapter mBookListAdapter;
	Context mcontext;
	ListView list;
	FrameLayout mflSortingBox;
	BookSortBox msortbox;
	TextView mtvSorting;
	RelativeLayout rl;
	Tpreference tf;
	int list_number = 0;
	int screenbook_num;
	boolean FlagClosebtn;
	boolean isListbtn;
	int selectcheck;
	boolean isport;
	int numflag;
	boolean searchstatus;
	boolean deleteStatus;
	AsyncHandler mAsyncHandler;
	boolean isPad;

	/**
	 * Removes every stored record of one book, keyed by its file name, and returns how many rows
	 * were deleted from the Book table; callers treat a result below 1 as "nothing was deleted".
	 */
	private int deleteBookByFilename(String filename) {

		getContentResolver();
		Cursor curdelete = getContentResolver().query(
				Book.BOOK_CONTENT_URI,
				new String[] { "_id" }, "FileName=?", new String[] { filename }, null);

		// If no Book row matches, idx stays -1 and the later "Book_idx" deletes run with "-1" as
		// their argument.
		int idx = -1;
		curdelete.moveToFirst();
		// When several Book rows share the file name, the loop keeps the id of the last one
		// returned.
		while (curdelete.isAfterLast() == false) {
			idx = curdelete.getInt(0);
			curdelete.moveToNext();
		}
		curdelete.close();
		// Dependent tables keyed by the book id are cleared first, while idx is still known; the
		// Book row itself is removed further down.
		getContentResolver().delete(PageMarkPage.PAGEMARKPAGE_CONTENT_URI,
				"Book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(PageMarkinfo.PAGEMARKINFO_CONTENT_URI,
				"Book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(NavPoint.NAVPOINT_CONTENT_URI,
				"book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(Nav_point.NAVPOINT_CONTENT_URI,
				"book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(Css_info.CSS_INFO_CONTENT_URI,
				"Book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(Chapter.CHPTERS_CONTENT_URI,
				"book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(BookPage_info.BOOKPAGE_INFO_CONTENT_URI,
				"Book_idx=?", new String[] { "" + idx });

		getContentResolver().delete(BookFile_info.BOOKFILE_INFO_CONTENT_URI,
				"Book_idx=?", new String[] { "" + idx });

		// Book_info and Folder_books are keyed by the file name rather than the numeric id.
		getContentResolver().delete(Book_info.BOOK_INFO_CONTENT_URI,
				"ePubFileName=?",
				new String[] { filename });

		int deletecnt = getContentResolver().delete(Book.BOOK_CONTENT_URI,
				"FileName=?", new String[] { filename });
		getContentResolver().delete(
				Folder_books.BOOK_INFO_CONTENT_URI,
				"epub_num=?",
				new String[] { filename });

		// These two deletes run on every book deletion and remove all folder rows and folder-book
		// links whose folder name is not "내책장", not only the ones for this book.
		getContentResolver()
				.delete(Folder_books.BOOK_INFO_CONTENT_URI,
						"folder_name!=?",
						new String[] { "내책장" });
		getContentResolver()
				.delete(Folder_info.BOOK_INFO_CONTENT_URI,
						"folder_name!=?",
						new String[] { "내책장" });

		getContentResolver().delete(BookImage.BOOK_IMAGE_CONTENT_URI,
				"Book_idx=?", new String[] { "" + idx });

		return deletecnt;
	}

	/**
	 * Runs after the user confirms the dialog: it first checks the book, then deletes its database
	 * rows, then deletes its files on disk, and stops at the first step that fails.
	 */
	private void doDeleteBookItem() {
		if (mdeletefilename == null)
			return;
		if (doDeleteBookProcess(mdeletefilename) == false) {
			Toast.makeText(this, R.string.network_connection, 5000).show();
			return;
		}
		// The files are removed only after at least one Book row was deleted, so if nothing
		// matched, the files stay on disk.
		int deletecnt = deleteBookByFilename(mdeletefilename);

		if (deletecnt < 1)
			return;

		// mdeletefilename is cleared only after the files are gone; an early return leaves it set
		// to the same name.
		try {
			if (Tutil.deletepath(Tutil.getPath(this)
					+ "/interparkbiscuit/.nomedia/Books/" + mdeletefilename) == false)
				return;
		} catch (IOException e) {
			e.printStackTrace();
		}

		mdeletefilename = null;
		// When mbdeletestatus is set, the shelf is put back into delete mode after a successful
		// delete.
		if (mbdeletestatus)
			doSetDelete(true);
	}

	String mdeletefilename;
	boolean mbdeletestatus;
	private void onLongPress(Bundle b) {

		Logger.i("shelfdev", "onLongPress");
	}
	/**
	 * Expects "name" (the file name) and "title" in the bundle; a null name shows no dialog. The
	 * name is saved before the dialog opens, because the confirm handler reads it from the field.
	 */
	private void onDeleteBookItem(Bundle b) {

		String name = b.getString("name");
		String title = b.getString("title");
		if (name == null)
			return;

		mdeletefilename = name;

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage(title + " "
				+ getResources().getString(R.string.storage_deletion));
		alertbox.setPositiveButton("확인",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						doDeleteBookItem();
					}
				});
		alertbox.setNegativeButton("취소",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		alertbox.show();

	}

	/**
	 * While the search bar is showing, Back closes it and brings back the top bar instead of
	 * leaving the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean bret = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (LinearLayoutSearchView.getVisibility() == View.VISIBLE) {

				Logger.i("shelfdev", "close button click");
				rl.setVisibility(View.VISIBLE);
				LinearLayoutSearchView.setVisibility(View.GONE);
				bret = true;
			} else
				bret = super.onKeyDown(keyCode, event);
		} else
			bret = super.onKeyDown(keyCode, event);

		return bret;
	}

	/**
	 * Sample books (file names containing "sample") skip the lookup. Every path returns true, so
	 * the network-error toast in doDeleteBookItem never appears from this check.
	 */
	private boolean doDeleteBookProcess(String filename) {

		if (filename.contains("sample") == false) {
			Logger.i("shelfdev", "filename()" + filename);

			getBookData("FileName=?",
					new String[] { filename }, null);
			// getBookData is expected to set the field c, which is read here.
			Logger.i("shelfdev", "curdelete()" + c.getCount());

			if (c.getCount() > 0) {

				int uuid_index = c.getColumnIndex("uuid");
				c.getString(uuid_index);

			}
		}

		return true;
	}

	public void onClick(View v) {

		Intent store;
		switch (v.getId()) {

		case R.id.button1:
			Logger.i("shelfdev", "store button click");
			store = new Intent(this, ActBiscuitViewer.class);
			store.putExtra("sucessLogin", true);
			store.putExtra("biscuittype", 1);
			startActivityForResult(store, 4104);
			break;

		case R.id.btn_down:
			Logger.i("shelfdev", "store button click");
			store = new Intent(this, ActBiscuitViewer.class);
			store.putExtra("btn_down", true);
			store.putExtra("biscuittype", 3);
			startActivityForResult(store, 4104);
			break;

		case R.id.button2:
			Logger.i("shelfdev", "셋팅버튼 ");
			onClickSettingButton();
			break;

		case R.id.button3:
			Logger.i("shelfdev", "search button click");
			close_btn.setVisibility(View.GONE);
			open_btn.setVisibility(View.GONE);
			rl.setVisibility(View.GONE);
			delete_btn.setVisibility(View.GONE);
			LinearLayoutSearchView.setVisibility(View.VISIBLE);
			switchlayout.setVisibility(View.GONE);
			// Message codes 1009 and 1011 tell mAsyncHandler that search mode has been entered or
			// left.
			mAsyncHandler.sendEmptyMessage(1009);
			searchstatus = true;
			mgr.showSoftInput(medtbooksearch,
					InputMethodManager.SHOW_IMPLICIT);
			break;

		case R.id.button_close:
			switchlayout.setVisibility(View.VISIBLE);
			Logger.i("shelfdev", "close button click");
			close_btn.setVisibility(View.VISIBLE);
			searchstatus = false;
			rl.setVisibility(View.VISIBLE);
			LinearLayoutSearchView.setVisibility(View.GONE);
			mAsyncHandler.sendEmptyMessage(1011);
			InputMethodManager mgr1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr1.hideSoftInputFromWindow(medtbooksearch.getWindowToken(), 0);

			medtbooksearch.setText("");

			switchlayout.setVisibility(View.VISIBLE);

			// The delete button comes back only in grid mode and only when delete mode is off; the
			// second check overrides the first.
			if (isListbtn)
				delete_btn.setVisibility(View.GONE);
			else
				delete_btn.setVisibility(View.VISIBLE);

			if (deleteStatus)
				delete_btn.setVisibility(View.GONE);

			selectFolder(numflag);
			break;

		case R.id.button4:
			Logger.i("shelfdev", "닫기 버튼  ");

			open_btn.setVisibility(View.VISIBLE);
			close_btn.setVisibility(View.GONE);
			switchlayout.setVisibility(View.GONE);
			FlagClosebtn = false;

			break;

		case R.id.button_search:

			Logger.i("shelfdev", "돋보기 버튼");
			String word = medtbooksearch.getText().toString();
			Logger.i("shelfdev", "word\t\t\t" + word);
			// The search text is wrapped in % for a substring match, so an empty search matches
			// every title. The same cursor is shared by both the grid adapter and the list
			// adapter.
			Cursor cur = getContentResolver().query(
					Book.BOOK_CONTENT_URI,
					null,
					"Title LIKE ?",
					new String[] { "%" + word + "%" }, null);

			mBookAdapter = new BookAdapter(mcontext, cur, screenbook_num);
			mBookAdapter.notifyDataSetChanged();
			mGrid.setAdapter(mBookAdapter);

			mBookListAdapter = new BookListAdapter(mcontext, cur, list_number);
			mBookListAdapter.notifyDataSetChanged();
			list.setAdapter(mBookListAdapter);

			mgr.hideSoftInputFromWindow(medtbooksearch.getWindowToken(), 0);
			break;

		case R.id.button10:
			Logger.i("shelfdev", "열기 버튼  ");

			open_btn.setVisibility(View.GONE);
			close_btn.setVisibility(View.VISIBLE);
			switchlayout.setVisibility(View.VISIBLE);

			FlagClosebtn = true;
			break;

		case R.id.delete_btn:
			Logger.i("shelfdev", "도서 삭제 버튼  ");
			deleteStatus = true;

			if (deletVisible == false) {
				Logger.i("shelfdev", "  !deletVisible  ");

				delete_btn.setVisibility(View.GONE);
				complete.setVisibility(View.VISIBLE);

				selectFolder(numflag);
				deletVisible = true;

			} else {

				Logger.i("shelfdev", "  deletVisible  ");
				delete_btn.setVisibility(View.VISIBLE);
				complete.setVisibility(View.GONE);
				selectFolder(numflag);
				deletVisible = false;
			}
			break;

		case R.id.button13:

			Logger.i("shelfdev", "close button click");
			im3.setVisibility(View.GONE);
			deletVisible = false;
			settingButton.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			delete_btn.setVisibility(View.VISIBLE);
			complete.setVisibility(View.GONE);
			Logger.i("shelfdev", "numflag   " + numflag);
			deleteStatus = false;
			selectFolder(numflag);
			break;

		// Leaving folder-delete mode refreshes the folder view for the current orientation and
		// device type, then runs on into the read-date sort below.
		case R.id.button14:

			Logger.i("shelfdev", "close button click");
			longFlag = false;
			folderdel = false;
			im3.setVisibility(View.GONE);

			settingButton.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			folder_complete.setVisibility(View.GONE);

			if (isPad || !isport)
				folderDeleteTab1(numflag);
			else
				folderDelete1(numflag);

			selectFolder(numflag);

			// no break: continues into the BTN02 sort
		case R.id.BTN02:
			Logger.i("shelfdev", "읽은순정렬 클릭시 ");
			read.setSelected(true);
			read.setTextColor(getResources().getColor(R.color.shelf_title));

			download.setSelected(false);
			download.setTextColor(getResources().getColor(
					R.color.shelf_list_title));

			title.setSelected(false);
			title.setTextColor(getResources().getColor(
					R.color.shelf_list_title));

			// Uses managedQuery, so the activity manages this cursor's lifecycle, unlike the two
			// sorts below.
			Cursor cur_read = managedQuery(Book.SELECT_BOOK_CONTENT_URI, null,
					"folder_id=?",
					new String[] { "" + selectcheck },
					"LastReadDate DESC");

			mBookListAdapter = new BookListAdapter(getBaseContext(), cur_read,
					list_number);
			list.setAdapter(mBookListAdapter);

			break;

		case R.id.BTN03:

			Logger.i("shelfdev", "다운로드정렬 클릭시");
			Logger.i("shelfdev", "numflag" + numflag);
			read.setSelected(false);
			read.setTextColor(getResources().getColor(
					R.color.shelf_list_title));

			download.setSelected(true);
			download.setTextColor(getResources().getColor(
					R.color.shelf_title));

			title.setSelected(false);
			title.setTextColor(getResources().getColor(
					R.color.shelf_list_title));

			Logger.i("shelfdev", "selectcheck    " + selectcheck);

			// A selectcheck of 0 is treated as folder 1 for the download and title sorts; the
			// read-date sort does not do this.
			if (selectcheck == 0)
				selectcheck = 1;

			Cursor cur_download = getContentResolver().query(
					Book.SELECT_BOOK_CONTENT_URI, null,
					"folder_id=?",
					new String[] { "" + selectcheck },
					"_id DESC");
			mBookListAdapter = new BookListAdapter(getBaseContext(),
					cur_download, list_number);
			list.setAdapter(mBookListAdapter);

			break;

		case R.id.BTN04:
			Logger.i("shelfdev", "제목순정렬 클릭시 ");
			Logger.i("shelfdev", "numflag" + numflag);
			read.setSelected(false);
			read.setTextColor(getResources().getColor(
					R.color.shelf_list_title));

			download.setSelected(false);
			download.setTextColor(getResources().getColor(
					R.color.shelf_list_title));

			title.setSelected(true);
			title.setTextColor(getResources().getColor(R.color.shelf_title));

			Logger.i("shelfdev", "selectcheck    " + selectcheck);
			if (selectcheck == 0)
				selectcheck = 1;

			Cursor cur_title = getContentResolver().query(
					Book.SELECT_BOOK_CONTENT_URI,
					null,
					"folder_id=?",
					new String[] { "" + selectcheck },
					"title ASC");
			mBookListAdapter = new BookListAdapter(getBaseContext(), cur_title,
					list_number);
			list.setAdapter(mBookListAdapter);
			break;
		}
	}
	/**
	 * Deletes folder number num, then shifts every higher folder number down by one in both folder
	 * tables so the numbering stays gapless. For example, deleting folder 2 out of 1..4 turns 3
	 * into 2 and 4 into 3.
	 */
	public void deleteFolder(int num) {
		Logger.i("shelfdev", " 폴더삭제 ");
		numflag = num;
		if (!isPad && isport) {
			folderDelete();
		} else {
			folderDeleteTab();
		}

		ContentValues cv_folder = new ContentValues();
		ContentValues cv_folder_books = new ContentValues();

		Logger.i("shelfdev", "Folder_info.BOOK_INFO_CONTENT_URI    "
				+ Folder_info.BOOK_INFO_CONTENT_URI);

		getContentResolver().delete(
				Folder_info.BOOK_INFO_CONTENT_URI,
				"folder_no=?",
				new String[] { "" + numflag });
		// Folderinfo and FolderBooks hold the numbers read before this deletion. Rows are
		// renumbered in ascending order, so each update targets the old number after the lower
		// slot has already been freed.
		for (int i = 0; i < Folderinfo.size(); i++) {
			if (numflag < Integer.parseInt(Folderinfo.get(i).get("folder_no")
					.toString())) {

				cv_folder.put("folder_no",
						Integer.parseInt(Folderinfo.get(i).get("folder_no")
								.toString()) - 1);

				getContentResolver().update(
						Folder_info.BOOK_INFO_CONTENT_URI,
						cv_folder,
						"folder_no=?",
						new String[] { Folderinfo.get(i).get("folder_no")
								.toString() });
			}
		}
		// Removes the deleted folder's book links before the higher folder_id values are shifted
		// down, so they do not merge into the renumbered folder.
		int k = getContentResolver().delete(Folder_books.BOOK_INFO_CONTENT_URI,
				"folder_id=?",
				new String[] { "" + numflag });

		for (int i = 0; i < FolderBooks.size(); i++) {
			if (numflag < Integer.parseInt(FolderBooks.get(i)
					.get("folder_id").toString())) {

				cv_folder_books.put("folder_id",
						Integer.parseInt(FolderBooks.get(i).get("folder_id")
								.toString()) - 1);
				getContentResolver().update(
						Folder_books.BOOK_INFO_CONTENT_URI,
						cv_folder_books,
						"folder_id=?",
						new String[] { FolderBooks.get(i).get("folder_id")
								.toString() });
			}
		}

		Logger.i("shelfdev", "k     " + k);

		imageViewSwitch(1);

		// After a deletion the view always returns to folder 1.
		numflag = 1;
		selectcheck = 1;
		selectFolder(numflag);
		refreshDb();
		createFolder();
	}
	boolean folderdel;
	private View createFolder;

	boolean longFlag;

	static boolean mbopensortbox = false;

	public void onClickSortBox(View view) {

		showSortBox();
	}

	/**
	 * idx is not used; the sort type comes from Tpreference.msorttype, and the preferences are
	 * saved after it is applied.
	 */
	private void doClickSort(int idx) {

		mtvSorting.setVisibility(View.VISIBLE);
		mflSortingBox.setVisibility(View.GONE);

		msortbox.setFirstType(Tpreference.msorttype);

		tf.save();

	}

	private void hideSortBox() {

		if (mtvSorting != null)
			mtvSorting.setVisibility(View.VISIBLE);

		mbopensortbox = false;
	}
}
