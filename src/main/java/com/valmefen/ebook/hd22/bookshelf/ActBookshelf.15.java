package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.ComicViewActivity;
import com.valmefen.ebook.hd22.EbookViewActivity;
import com.valmefen.ebook.hd22.Folder_books;
import com.valmefen.ebook.hd22.Folder_info;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.biscuitviewer.ActBiscuitViewer;
import com.valmefen.ebook.hd22.download.TimageProcess;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 책장 화면입니다.
 * 
 */
public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener,
		GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		View.OnKeyListener, DragSource {
	public static ArrayList<HashMap<String, Object>> Folderinfo;
	Button booklist;
	Button complete;
	private View createFolder;
	Button delete_btn;
	EditText et1;
	LinearLayout firstScr;
	ListView list;
	LinearLayout listSelect;
	Button listbtn;
	private BookListAdapter mBookListAdapter;
	public GridView mGrid;
	ToggleButton mtbList;
	ToggleButton mtbThumb;
	int noimgheight;
	int noimgwidth;
	int mscreenmode = 0;
	int ACT_BOOK_VIEWER;
	boolean mbdeletestatus;
	int longnumber;
	int numflag;
	boolean searchstatus;
	boolean deleteStatus;

	/**
	 * Bookshelf screen. Folderinfo is static, so every instance of this activity shares the same
	 * list that getImage reads by position.
	 */
	ResBookshelf mres = null;
	String merrormsg;
	DialogLogin mdialog = null;

	public enum EMessageType {
		eMsg_LoginSuccess, eMsg_LoginFailed, eMsg_AlreadyQuit, eMsg_Expired	
	};

	boolean foldername;
	EMessageType meMsgType;
	
	EditText et;

	/**
	 * Handles the folder name dialog. When foldername is true it renames folder longnumber from
	 * et1 and closes dialog 10007. Otherwise it creates a new folder from et and closes dialog
	 * 8008.
	 */
	public void onClickButton(View target) {
		if (foldername) {
			Logger.i("bookshelf_dev", "numflag" + numflag);
			// This local shadows the numflag field, so only the logged value comes from the field.
			// The branch below always starts at 0.
			int numflag = 0;
			String str1 = et1.getText().toString();
			// An empty name only shows a toast. The dialog stays open for another try.
			if (str1.equals("")) {
				Toast.makeText(this, "폴더명을 입력해 주세요.", Toast.LENGTH_SHORT).show();

			} else {
				Cursor cur_folder = getContentResolver().query(Folder_info.BOOK_INFO_CONTENT_URI, null, "folder_name=?", new String[] { str1 }, null);
				int cint = cur_folder.getCount();

				// A name already used by any folder, including the one being renamed, opens dialog
				// 10002 and skips the update.
				if (cint != 0) {
					showDialog(10002);
				} else {
					numflag = 1;
				}
				if (numflag == 1) {
					ContentValues cv = new ContentValues();
					cv.put("folder_name", str1);

					// The name is also stored on each book row of the folder, so both tables have
					// to be updated to stay consistent.
					getContentResolver().update(Folder_info.BOOK_INFO_CONTENT_URI, cv, "folder_no=?",
							new String[] { String.valueOf(longnumber) });

					ContentValues cvbook = new ContentValues();
					cvbook.put("folder_name", str1);

					getContentResolver().update(Folder_books.BOOK_INFO_CONTENT_URI, cvbook, "folder_id=?",
							new String[] { String.valueOf(longnumber) });

					// The list is reloaded before the folder views are rebuilt, so the new name
					// shows up at once.
					refreshDb();
					createFolder();
					dismissDialog(10007);
				}
			}
		} else {
			int numflag = 0;
			String str1 = et.getText().toString();

			if (str1.equals("")) {
				Toast.makeText(this, "폴더명을 입력해 주세요.", Toast.LENGTH_SHORT).show();
			} else {
				Cursor cur_folder = getContentResolver().query(Folder_info.BOOK_INFO_CONTENT_URI, null, "folder_name=?", new String[] { str1 }, null);
				int cint = cur_folder.getCount();
				if (cint != 0) {
					showDialog(10002);

				} else {
					numflag = 1;
				}
				if (numflag == 1) {
					int folder_no = 0;
					cur_folder.close();
					// The new folder number is one more than the folder_no of the last row the
					// provider returns. With no rows it starts at 1. This assumes the last row has
					// the highest number: with rows 1, 2, 5 it gives 6, but if row 5 came first it
					// would give 3.
					Cursor cur = getContentResolver().query(Folder_info.BOOK_INFO_CONTENT_URI, null, null, null, null);
					ContentValues cv = new ContentValues();
					Logger.i("bookshelf_dev", "cur.moveToLast()" + cur.moveToLast());
					// moveToLast is also called in the log line above. Calling it twice is
					// harmless because it only moves the cursor.
					if (cur.moveToLast()) {
						int foldernoindex = cur.getColumnIndex("folder_no");
						folder_no = cur.getInt(foldernoindex);
					}
					cur.close();
					folder_no = folder_no + 1;
					Logger.i("bookshelf_dev", "folder_no" + folder_no);
					cv.put("folder_no", folder_no);

					cv.put("folder_name", str1);
					Uri result = getContentResolver().insert(Folder_info.BOOK_INFO_CONTENT_URI, cv);
					Logger.i("bookshelf_dev", "result    " + result);

					if (createFolder.getParent() != null) {
						Logger.i("bookshelf_dev", "getparent not null ***************************** ");
						Logger.i("bookshelf_dev", "firstScr.getChildCount()11;    " + firstScr.getChildCount());
						Logger.i("bookshelf_dev", "firstScr.getChildCount()22;    " + firstScr.getChildCount());
					}

					refreshDb();
					createFolder();
					dismissDialog(8008);
				}
			}
		}
	}

	/**
	 * Closes whichever dialog onClickButton would have closed, chosen by the same foldername flag.
	 */
	public void onCancelButton(View target) {
		Logger.i("bookshelf_dev", "폴더 생성  취소버튼 클릭****************************************************");
		if (foldername) {
			dismissDialog(10007);
		} else {
			dismissDialog(8008);
		}
	}

	/*****************************************************************************
	 * 기능 : 설정탭의 가로모드 , 세로모드를 선택한후에 화면 설정
	 ******************************************************************************/
	private void initScreenDesign() {
		Logger.i("bookshelf_dev", "initScreenDesign start***********************************");
		initScreenMode();
	}

	/*****************************************************************************
	 * 기능 : 책의 표지를 얻어내 책의 표지이미지가 있을때에는 해당 과 표지가 없을때에는 표지를 대체할수 있는 이미지를 반환한다. 인자 :
	 * 표시될책에서의 위치 값
	 ******************************************************************************/
	private Drawable getImage(int position) {
		Logger.i("bookshelf_dev", "str    " + position);
		Drawable drawable = null;

		if (Folderinfo.get(position).get("last_epub_num") != null) {
			String temp = Folderinfo.get(position).get("last_epub_num").toString();
			Logger.i("bookshelf_dev", "temp    " + temp);
			if (!temp.equals("")) {

				Bitmap bitmaporg = null;

				TimageProcess tp = new TimageProcess();

				// The cover is read from Books/<last_epub_num>/cover.jpg under external storage.
				// The same path is built again for the decode below.
				File coverFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + temp
						+ "/cover.jpg");
				if (coverFile.exists()) {

					bitmaporg = tp.getImage(Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + temp
							+ "/cover.jpg");

					Logger.i("bookshelf_dev", "noimgwidth" + noimgwidth);

					Logger.i("bookshelf_dev", "noimgheight" + noimgheight);

					drawable = new BitmapDrawable(bitmaporg);
				} else {
					// 표지가 없으면 images 또는 image 폴더의 첫 jpg 파일을 사용한다.
					class JpgFilter implements FilenameFilter {
						public boolean accept(File dir, String filename) {
							return filename.endsWith(".jpg");
						}

					}
					File[] fileNames = null;
					File fold = null;
					// images is tried before image. The first .jpg that listFiles returns is used,
					// and its order is not defined, so the chosen picture may differ between
					// devices.
					if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + temp + "/images")
							.isDirectory()) {
						fold = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + temp
								+ "/images");
						FilenameFilter jpgFilter = (FilenameFilter) new JpgFilter();
						fileNames = fold.listFiles(jpgFilter);
					} else if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + temp
							+ "/image").isDirectory()) {
						fold = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/interparkbiscuit/.nomedia/Books/" + temp
								+ "/image");
						FilenameFilter jpgFilter = (FilenameFilter) new JpgFilter();
						fileNames = fold.listFiles(jpgFilter);
					}

					// listFiles returns null when neither folder exists, and an empty array when
					// no .jpg matches. Both cases fall back to the noimage resource.
					if (fileNames == null || fileNames.length == 0)
						bitmaporg = BitmapFactory.decodeResource(getResources(), R.drawable.noimage);
					else
						bitmaporg = tp.getImage(fileNames[0].getAbsolutePath());

					Logger.i("bookshelf_dev", "noimgwidth" + noimgwidth);

					Logger.i("bookshelf_dev", "noimgheight" + noimgheight);

					drawable = new BitmapDrawable(bitmaporg);
				}

			}
		}
		return drawable;
	}

	/*****************************************************************************
	 * 기능 : 전체화면 모드를 설정한다
	 ******************************************************************************/
	private void setFullscreen() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/*****************************************************************************
	 * 기능 : 설정한 모드에 따라서 화면을 설정한다.
	 ******************************************************************************/
	private void initScreenMode() {
		// Sets the shared layout values in Tpreference and Tutil, which other screens read as
		// well.
		Tpreference.mbportrait = true;

		Tpreference.mx = Tutil.getDisplayWidth(this);
		Tpreference.my = Tutil.getDisplayHeight(this);

		Tutil.sbookcasesize_x = Tutil.isPad(this) ? 148 : 160;
		Tutil.sbookcasesize_y = 186;

		// Landscape is decided only by width being greater than height. A square display counts as
		// portrait.
		if (Tpreference.mx > Tpreference.my) {
			Tpreference.mbportrait = false;

			Tutil.sbookcasesize_x = Tutil.isPad(this) ? 170 : 159;
			Tutil.sbookcasesize_y = 157;
		}
		// Number of book cells per row, found by integer division. For example, a width of 800
		// with 160-pixel cells gives 5, and the remainder is dropped.
		Tutil.sbookcount = Tpreference.mx / Tutil.sbookcasesize_x;

		mres = ResBookshelfFactory.createInstance(this, Tpreference.mlayouttype);
		mscreenmode = Tpreference.mlayouttype;
	}

	/*****************************************************************************
	 * 기능 : 정렬기준박스
	 ******************************************************************************/
	BookSortBox msortbox;
	FrameLayout mflSortingBox;
	TextView mtvSorting;

	/**
	 * The sort box starts hidden. Only the shown hideSortBox calls act on it here.
	 */
	private void initSortBox() {
		mtvSorting = (TextView) findViewById(R.id.TextViewSorting);
		msortbox = new BookSortBox(Tpreference.msorttype, mtvSorting, (TextView) findViewById(R.id.TextViewSort1),
				(TextView) findViewById(R.id.TextViewSort2), (TextView) findViewById(R.id.TextViewSort3),
				(TextView) findViewById(R.id.TextViewSort4));

		mflSortingBox = (FrameLayout) findViewById(R.id.FrameLayoutSortingBox);
		mflSortingBox.setVisibility(View.GONE);
	}

	Button title;

	public void onClickThumbButton(View v) {
		mtbThumb.setChecked(true);
		mtbList.setChecked(false);
		// The work runs only when switching from list to thumbnail view. Tapping while already in
		// thumbnails just resets the toggles.
		if (!Tpreference.mviewthumb) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayoutSearchView);
			Tpreference.mviewthumb = true;

			hideSortBox();

			if (mbdeletestatus) {
				doSetDelete(true);
			}
		}
	}

	public void onClickBookButton() {
		isListbtn = false;

		listbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_view_list_on));
		booklist.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_view_big));

		// In delete mode the complete button replaces the delete button. During a search the
		// delete button stays hidden either way.
		if (deleteStatus == true) {
			list.setVisibility(View.GONE);
			complete.setVisibility(View.VISIBLE);
			listSelect.setVisibility(View.GONE);
			delete_btn.setVisibility(View.GONE);
			mGrid.setVisibility(View.VISIBLE);
		} else {
			list.setVisibility(View.GONE);
			listSelect.setVisibility(View.GONE);
			delete_btn.setVisibility(View.VISIBLE);
			mGrid.setVisibility(View.VISIBLE);

		}
		if (searchstatus == true) {
			delete_btn.setVisibility(View.GONE);
		}

	}

	boolean isListbtn;

	/**
	 * Does the same view switch as onClickListButton, but leaves isListbtn unchanged.
	 */
	public void isList() {
		listbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_view_list));
		booklist.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_view_big_on));

		list.setVisibility(View.VISIBLE);
		listSelect.setVisibility(View.VISIBLE);
		delete_btn.setVisibility(View.GONE);
		mGrid.setVisibility(View.GONE);
		if (deleteStatus == true) {
			complete.setVisibility(View.GONE);
		}

		list.setAdapter(mBookListAdapter);

	}

	public void onClickListButton() {
		Logger.i("bookshelf_dev", "리스트버튼 클릭시");
		isListbtn = true;
		{

			listbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_view_list));
			booklist.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_view_big_on));

			list.setVisibility(View.VISIBLE);
			listSelect.setVisibility(View.VISIBLE);
			delete_btn.setVisibility(View.GONE);
			mGrid.setVisibility(View.GONE);
			if (deleteStatus == true) {
				complete.setVisibility(View.GONE);
			}

			list.setAdapter(mBookListAdapter);
		}
	}

	int ACT_SHOW_SETTING;

	public void onClickSettingButton() {
		Intent question = new Intent(ActBookshelf.this, SettingActivity.class);
		startActivityForResult(question, ACT_SHOW_SETTING);
	}

	public void onClickBiscuitButton(View v) {
		// Login is needed when the id or password is null or empty, or mencmno is null or empty.
		// The login screen is started with request code 4104.
		if (Tpreference.mid == null || Tpreference.mpw == null || Tpreference.mid.length() == 0 || Tpreference.mpw.length() == 0
				|| Tpreference.mencmno == null || Tpreference.mencmno.length() < 1) {
			Intent question = new Intent(ActBookshelf.this, ActLogin.class);
			startActivityForResult(question, 4104);
		} else {
			doLaunchBiscuitWebView(1);
		}

	}

	public void onClickMyButton(View v) {
		if (Tpreference.mid == null || Tpreference.mpw == null || Tpreference.mid.length() == 0 || Tpreference.mpw.length() == 0
				|| Tpreference.mencmno == null || Tpreference.mencmno.length() < 1) {
			Intent question = new Intent(ActBookshelf.this, ActLogin.class);
			startActivityForResult(question, 4104);
		} else {
			doLaunchBiscuitWebView(3);
		}

	}

	/**
	 * mode is passed as the biscuittype extra: 1 from the biscuit button, 3 from the my button.
	 */
	private void doLaunchBiscuitWebView(final int mode) {
		Logger.i("biscuit_dev", "doLaunchBiscuitWebView");

		Intent i = new Intent(ActBookshelf.this, ActBiscuitViewer.class);
		i.putExtra("biscuittype", mode);
		startActivityForResult(i, 4107);
	}

	private void doSetDelete(boolean bdel) {
	}

	public void onClickEditButton(View v) {
		// Flips edit mode. While mbdeletestatus is true, onSelectBookItem opens no books.
		mbdeletestatus = !mbdeletestatus;
		doSetDelete(mbdeletestatus);
		hideSortBox();
	}

	public void doBookshelfEditReset() {
	}

	public void onClickGlassButton(View v) {
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.FrameLayoutNormalView);
		rl.setVisibility(View.GONE);
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayoutSearchView);
		layout.setVisibility(View.VISIBLE);

		hideSortBox();
	}

	public void doHideSearchBox() {
	}
	
	@Override
	protected void onDestroy() {
		Logger.i("bookshelf_dev", "onDestroy   ");
		super.onDestroy();
	}
	

	/**
	 * Opens the book named in the bundle, or deletes it if its rental has expired.
	 */
	private void onSelectBookItem(Bundle b) {
		hideSortBox();

		if (mbdeletestatus)
			return;

		// Opening stops here if free internal storage is below the minimum needed to decrypt the
		// book.
		if (Tutil.getAvailableInternalStorageSize() < Tutil.SIZE_MINIMUM_OPEN_STORAGE) {
			Toast.makeText(this, "책 암호화 해제 위한 충분한 저장공간이 없습니다. 저장공간을 늘려 주십시요.", 4000).show();
		} else {
			String name = b.getString("name");
			int code = b.getInt("code");

			if (name != null) {

				new Book();
				ContentResolver contentResolver = getContentResolver();
				Cursor cur = contentResolver.query(Book.BOOK_CONTENT_URI, null, "FileName=?", new String[] { name }, null);
				// If no row matches the file name, nothing happens and the cursor is left open.
				if (cur.getCount() > 0) {

					cur.moveToFirst();

					String buytype = null;
					String title = null;
					String chapter = null;
					String pagepercent = null;
					String fontname = null;
					String creator = null;
					String booktype = null;
					String idx = null;
					String duedae = null;
					
					int fontsize = 0;
					// If several rows share the file name, the values from the last row win.
					while (cur.isAfterLast() == false) {
						int title_index = cur.getColumnIndex("Title");
						int chapterindex_index = cur.getColumnIndex("ChapterIndex");
						int pagepercent_index = cur.getColumnIndex("PagePercent");
						int fontsize_index = cur.getColumnIndex("FontSize");
						int fontname_index = cur.getColumnIndex("FontName");
						int creator_index = cur.getColumnIndex("Creator");
						int type_index = cur.getColumnIndex("Type");
						int buytype_index = cur.getColumnIndex("BuyType");
						Logger.i("biscuit_dev", "buytype_index ..." + buytype_index);
						int duedate_index = cur.getColumnIndex("DueDate");

						// idx comes from column 0, not from a named column.
						idx = cur.getInt(0) + "";
						buytype = cur.getString(buytype_index);
						duedae = cur.getString(duedate_index);
						title = cur.getString(title_index);
						booktype = cur.getString(type_index);
						chapter = cur.getString(chapterindex_index);
						pagepercent = cur.getString(pagepercent_index);
						fontname = cur.getString(fontname_index);
						creator = cur.getString(creator_index);
						fontsize = cur.getInt(fontsize_index);

						cur.moveToNext();
					}
					cur.close();
					// Rental check: the due date and the current date are compared as strings,
					// which works only if both use the same fixed-width, year-first format. An
					// expired rental removes the book's row and its folder under Books, then
					// returns without opening it.
					if(buytype != null&&buytype.equals("대여")){
						if(duedae.compareTo(Tutil.getCurrentDate())<0){
							meMsgType = EMessageType.eMsg_Expired;
							String format = getResources().getString(R.string.storage_expired);
							merrormsg = String.format(format, title);
							if (mdialog != null)
								mdialog.setError(merrormsg);
							showDialog(8000);
							deleteBookByFilename(name);
							try {
								Tutil.deletepath(Tutil.getPath(ActBookshelf.this)+"/interparkbiscuit/.nomedia/Books/"+name);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							return;
						}
					}
					
 					Intent i;
	
					// Books typed as comics open in the comic viewer. Every other type opens in
					// the e-book viewer.
					if (booktype.equals("만화")) {
						i = new Intent(ActBookshelf.this, ComicViewActivity.class);
					} else {
						i = new Intent(ActBookshelf.this, EbookViewActivity.class);
					}

					Logger.i("aaaa", "ActBookshelf....  " + name);
					i.putExtra("name", name);
					i.putExtra("code", code);
					i.putExtra("title", title);
					i.putExtra("chapter", chapter);
					i.putExtra("percent", pagepercent);
					i.putExtra("font", fontname);
					i.putExtra("creator", creator);
					i.putExtra("booktype", booktype);
					i.putExtra("idx", idx);
					// A stored font size of 0 means none was saved, so the global preference is
					// used instead.
					i.putExtra("fontsize", fontsize == 0 ? Tpreference.mfontsize : fontsize);
					startActivityForResult(i, ACT_BOOK_VIEWER);
				}
			}
		}
	}

}
