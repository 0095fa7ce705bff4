package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;

import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.Folder_books;
import com.valmefen.ebook.hd22.Folder_info;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.download.TimageProcess;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnKeyListener, DragSource {
	boolean isPad;
	boolean isport;
	public int								folderwidth;
	int								currentpage;
	public static	ArrayList<HashMap<String, Object>> Folderinfo = null;
	Cursor				c;
	int whichFolder;
	int tempwhichFolder;
	String strwhichFolder;
	private View						createFolder;
	public String					selectedBook;

	public void drawFolder(float x, float y, String info, int folderwidth, int menuheight, int toplayerheight, int folderheight, int currentpage) {
		
		Logger.i("bookshelf", "****************************FOLDER_BOOKS param start*********************************");
		Logger.i("bookshelf", "x    " + x);
		Logger.i("bookshelf", "y    " + y);
		Logger.i("bookshelf", "info    " + info); //-> epub_num 
		Logger.i("bookshelf", "width    " + folderwidth);
		Logger.i("bookshelf", "height    " + menuheight);
		Logger.i("bookshelf", "toplayerheight    " + toplayerheight);
		Logger.i("bookshelf", "folderheight    " + folderheight);
		Logger.i("bookshelf", "currentpage    " + currentpage);
		Logger.i("bookshelf", "****************************FOLDER_BOOKS param end*********************************");
		this.currentpage = currentpage;
		this.folderwidth = folderwidth;
		// Only drops inside the folder strip, between the top layer and its bottom edge, are
		// handled; anything above or below is ignored.
		if (y < folderheight + toplayerheight && y > toplayerheight) {
			// A portrait phone shows 3 folder slots per page; every other layout shows 5.
			if (isport == true && isPad == false) {
				// Bounds are strict, so an x exactly on a slot edge matches no branch and
				// tempwhichFolder keeps its previous value.
				if (0 < x && x < this.folderwidth) {
					tempwhichFolder = 1;
				}else if (this.folderwidth < x && x < this.folderwidth * 2) {
					tempwhichFolder = 2;
				}else if (this.folderwidth * 2 < x && x < this.folderwidth * 3) {
					tempwhichFolder = 3;
				}

				// Page-relative slot to absolute folder number, e.g. page 2, slot 3 gives
				// (2-1)*3+3 = 6.
				if (currentpage == 1) {
					whichFolder = tempwhichFolder;
				}else {
					whichFolder = (currentpage-1) * 3 + tempwhichFolder;
				}
				Logger.i("bookshelf", "currentpage     " + currentpage);

				// Folder 1 never accepts dropped books.
				if (whichFolder == 1) {
					return;
				}
				Logger.i("bookshelf", "whichFolder~~~~~~~~~~~~~2\t\t\t" + whichFolder);
			}else {
				Logger.i("bookshelf", "++++++++++++++++++++++++++++++++++++++++++++pad+++++++++++++++++++++++++++++++++++++");
				Logger.i("bookshelf", "folderwidth" + this.folderwidth);
				Logger.i("bookshelf", "x" + x);
				if (0 < x && x < this.folderwidth) {
					tempwhichFolder = 1;
				}else if (this.folderwidth < x && x < this.folderwidth * 2) {
					tempwhichFolder = 2;
				}else if (this.folderwidth * 2 < x && x < this.folderwidth * 3) {
					tempwhichFolder = 3;
				}else if (this.folderwidth * 3 < x && x < this.folderwidth * 4) {
					tempwhichFolder = 4;
				}else if (this.folderwidth * 4 < x && x < this.folderwidth * 5) {
					tempwhichFolder = 5;
				}

				if (currentpage == 1) {
					whichFolder = tempwhichFolder;
				}else {
					// Five slots per page, e.g. page 3, slot 2 gives (3-1)*5+2 = 12.
					whichFolder = (currentpage-1) * 5 + tempwhichFolder;
				}
				Logger.i("bookshelf", "currentpage     " + currentpage);
				if (whichFolder == 1) {
					return;
				}
				Logger.i("bookshelf", "whichFolder~~~~~~~~~~~~~1\t\t\t" + whichFolder);
			}
			strwhichFolder = String.valueOf(whichFolder);

			Logger.i("bookshelf", "whichFolder    " + whichFolder);
			Logger.i("bookshelf", "selectedBook    " + selectedBook);
			Logger.i("bookshelf", "strwhichFolder    " + strwhichFolder);

			boolean			isExist = false;
			// The slot must map to an existing Folderinfo entry, and that list ends with the
			// new-folder placeholder. Each half of the condition applies only to its own layout.
			if (  (isPad == true || ((currentpage-1) * 3 + tempwhichFolder-1) < Folderinfo.size()) && 
					(isPad == false || ((currentpage-1) * 5 + tempwhichFolder-1) < Folderinfo.size()) ) {
				ContentResolver contentResolver = getContentResolver();
				// A book already in the target folder is not added twice; the duplicate case shows
				// dialog 10006 instead.
				Cursor tempcur = contentResolver.query(Folder_books.BOOK_INFO_CONTENT_URI, null, "folder_id=? and epub_num=?", new String[] {strwhichFolder, info}, null);
				if (tempcur.getCount() > 0) {
					isExist = true;
				}
				tempcur.close();
				if (isExist == false) {
					ContentValues cv_folder = new ContentValues();
					// The dropped book becomes the folder's last_epub_num.
					cv_folder.put("last_epub_num", info);
					contentResolver.update(Folder_info.BOOK_INFO_CONTENT_URI, cv_folder, "folder_no=?", new String[] { strwhichFolder });

					// Every existing entry's oder goes up by one so the new book can take position
					// 1 at the front.
					String sort = "FOLDER_BOOKS.oder DESC";
					Cursor cur = contentResolver.query(Folder_books.BOOK_INFO_CONTENT_URI, null, "folder_id=?", new String[] { strwhichFolder }, sort);
					ContentValues cv_update = new ContentValues();
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						int folderindex = cur.getColumnIndex("oder");
						int nameindex = cur.getColumnIndex("epub_num");
						int	tempd	= cur.getInt(folderindex);
						String tempn = cur.getString(nameindex);

						cv_update.put("oder", tempd + 1);
						contentResolver.update(Folder_books.BOOK_INFO_CONTENT_URI, cv_update,
								"folder_id=? and epub_num=?",
								new String[] {String.valueOf(strwhichFolder), tempn});
						cur.moveToNext();
					}
					ContentValues cv = new ContentValues();
					cv.put("epub_num", info);
					Logger.i("bookshelf", "info.filename" + info);
					cv.put("oder", 1);
					TimageProcess tp = new TimageProcess();
					tp.getImage("/mnt/sdcard//interparkbiscuit/.nomedia/Books/" + info + "/cover.jpg");
					Logger.i("bookshelf", "folderwidth     " + this.folderwidth);
					Logger.i("bookshelf", "currentpage!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + currentpage);
					Logger.i("bookshelf", "whichFolder!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + whichFolder);
					Logger.i("bookshelf", "tempwhichFolder!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + tempwhichFolder);
					// The absolute folder number is stored, while the name comes from the
					// page-relative index into Folderinfo.
					cv.put("folder_id", whichFolder);
					for (int i=0 ; i < Folderinfo.size() ; i++) {
						Logger.i("bookshelf", "Folderinfo.get(i)   " + String.valueOf(Folderinfo.get(i)));
					}
					if (isPad == false && isport == true) {
						cv.put("folder_name", Folderinfo.get((currentpage-1) * 3 + tempwhichFolder-1).get("folder_name").toString());
					}else {
						cv.put("folder_name", Folderinfo.get((currentpage-1) * 5 + tempwhichFolder-1).get("folder_name").toString());
					}
					// A 12-digit timestamp, e.g. 2:05:09 pm on 3 March 2012 becomes
					// "120303140509".
					SimpleDateFormat formater = new SimpleDateFormat("yyMMddHHmmss", Locale.KOREA);
					Date now = new Date();
					String time = formater.format(now);
					Logger.i("bookshelf", "time" + time);

					cv.put("edit_date", time);

					Uri result =contentResolver.insert(Folder_books.BOOK_INFO_CONTENT_URI, cv);
					Logger.i("bookshelf", "result    " + result);
					// The database is reloaded before the folders are redrawn, so the new book
					// shows up in its folder.
					refreshDb();
					createFolder();
				}else {
					showDialog(10006);
				}
			}
		}
	}

	/**
	 * Builds one map per folder_info row, then adds a trailing "새폴더" entry for creating a folder.
	 */
	public ArrayList<HashMap<String, Object>> getFolder_info_Content(Cursor c) {
		Logger.i("bookshelf", "**************************************getFolder_info_Content***************************************");

		ArrayList<HashMap<String, Object>> tempArray = new ArrayList<HashMap<String, Object>>();

		Logger.i("bookshelf", "c.getCount()     " + c.getCount());

		c.moveToFirst();
		while (!c.isAfterLast()) {
			HashMap<String, Object> hm = new HashMap<String, Object>();

			int folder_no_index        = c.getColumnIndex("folder_no");
			int folder_name_index    = c.getColumnIndex("folder_name");
			int last_epub_num_index    = c.getColumnIndex("last_epub_num");
			hm.put("folder_no", c.getString(folder_no_index));
			hm.put("folder_name", c.getString(folder_name_index));
			hm.put("last_epub_num", c.getString(last_epub_num_index));
			tempArray.add(hm);
			c.moveToNext();
		}

		// 새 폴더 자리를 마지막에 추가
		if (tempArray.size() <= c.getCount()) {
			HashMap<String, Object>	hmnew	= new HashMap<String, Object>();

			// folder_no is an Integer here (count + 1, e.g. 4 when there are 3 rows), while
			// entries read from the cursor hold Strings.
			hmnew.put("folder_no", c.getCount() + 1);
			hmnew.put("folder_name", "새폴더");
			hmnew.put("last_epub_num", "");
			tempArray.add(hmnew);
		}

		Logger.i("bookshelf", "tempArray.size()" + tempArray.size());
		for (int i = 0 ;i<tempArray.size() ; i++) {
			Logger.i("bookshelf", "tempArraytempArraytempArray" + String.valueOf(tempArray.get(i)));
		}
		return tempArray;
	}

	/**
	 * Copies every folder_books row into a map. All values are read as Strings, including oder.
	 */
	public ArrayList<HashMap<String, Object>> getFolder_Books_Content(Cursor c) {

		ArrayList<HashMap<String, Object>> tempArray = new ArrayList<HashMap<String, Object>>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			HashMap<String, Object> hm = new HashMap<String, Object>();

			int folder_id_index        = c.getColumnIndex("folder_id");
			int epub_num                = c.getColumnIndex("epub_num");
			int folder_name_index    = c.getColumnIndex("folder_name");
			int oder_index                = c.getColumnIndex("oder");
			int edit_date_index            = c.getColumnIndex("edit_date");

			hm.put("folder_id", c.getString(folder_id_index));
			hm.put("epub_num", c.getString(epub_num));
			hm.put("folder_name", c.getString(folder_name_index));
			hm.put("oder", c.getString(oder_index));
			hm.put("edit_date", c.getString(edit_date_index));
			tempArray.add(hm);
			c.moveToNext();
		}

		return tempArray;
	}

	public void onClickDialogMessageClose(View v) {
		// The view's tag holds the dialog id; views without a tag are ignored.
		Integer		i	= (Integer) v.getTag();

		if (i != null) {
			dismissDialog(i);
			// The dialog is removed as well as dismissed, so it is built fresh the next time it is
			// shown.
			removeDialog(i);
		}
	}

	private void getBookData(String selection, String[] arg, String sort) {
		// managedQuery ties the cursor's lifecycle to this Activity, so the caller does not close
		// it.
		c = managedQuery(Book.BOOK_CONTENT_URI, null, selection, arg, sort);
		Logger.i("bookshelf", "c.getCount()        " + c.getCount());
	}

	private Cursor	getFolderInfoData() {
		Logger.i("bookshelf", "****************************************getFolderInfoData**********************************************");
		// The caller owns the returned cursor and must close it.
		Cursor cur = getContentResolver().query(Folder_info.BOOK_INFO_CONTENT_URI, null, null, null, null);
		return cur;
	}

	private Cursor	getFolderBooksData() {
		Logger.i("bookshelf", "****************************************getFolderBooksData**********************************************");
		// The caller owns the returned cursor and must close it.
		Cursor cur = getContentResolver().query(Folder_books.BOOK_INFO_CONTENT_URI, null, null, null, null);
		return cur;
	}
}
