package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import com.valmefen.ebook.hd22.Folder_books;
import com.valmefen.ebook.hd22.Folder_info;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;
import java.util.ArrayList;
import java.util.HashMap;

public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener,
		GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		View.OnKeyListener, DragSource {

	/**
	 * Shared by every instance of this activity; refreshDb replaces both lists outright instead of
	 * clearing them, so a list reference read before a refresh will not see the new rows.
	 */
	public static ArrayList<HashMap<String, Object>> Folderinfo;
	public static ArrayList<HashMap<String, Object>> FolderBooks;

	int selectcheck;

	ImageView imageView13, imageView14, imageView15, imageView16, imageView17, imageView18, imageView19, imageView20;
	ImageView imageView21;
	ImageView imageView3;

	// page indicator dots
	ImageView imgview41, imgview42, imgview43, imgview44, imgview45, imgview46;

	TextView firsttext, secondtext, thirdtext, fourthtext, fifthtext, sixthtext, seventext, eighttext, ninetext,
	tentext;

	/**
	 * Controls whether selectcheck and selectcheckTab draw any delete marks at all.
	 */
	boolean folderdel = false;

	/**
	 * Passed to imageViewLong and imageViewLongTab together with the selected position. It is read
	 * here but never set.
	 */
	int longnumber;

	/**
	 * Hides the ten tab-layout marks, imageView3 and imageView13 to imageView21, and greys all ten
	 * tab labels. It is used when no delete target is on the current page.
	 */
	public void folderDeleteTab(){

		imageView3.setVisibility(View.GONE);
		imageView13.setVisibility(View.GONE);
		imageView14.setVisibility(View.GONE);
		imageView15.setVisibility(View.GONE);
		imageView16.setVisibility(View.GONE);
		imageView17.setVisibility(View.GONE);
		imageView18.setVisibility(View.GONE);
		imageView19.setVisibility(View.GONE);
		imageView20.setVisibility(View.GONE);
		imageView21.setVisibility(View.GONE);

		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
		seventext.setTextColor(getResources().getColor(R.color.white_gray));
		eighttext.setTextColor(getResources().getColor(R.color.white_gray));
		ninetext.setTextColor(getResources().getColor(R.color.white_gray));
		tentext.setTextColor(getResources().getColor(R.color.white_gray));
	}


	// Reloads folder data and updates each folder's last_epub_num to the epub of its last book.
	public void refreshDb(){

		// This cursor is opened and closed right away, and its rows are never read.
		Cursor Folder_info_cursor1 = getFolderInfoData();
		Folder_info_cursor1.close();

		Folderinfo = new ArrayList<HashMap<String,Object>>();
		FolderBooks = new ArrayList<HashMap<String,Object>>();
		Folderinfo.clear();
		FolderBooks.clear();
		Cursor Folder_info_cursor = getFolderInfoData();

		Folderinfo = getFolder_info_Content(Folder_info_cursor);
		Cursor folder_Book_cursor = getFolderBooksData();

		FolderBooks = getFolder_Books_Content(folder_Book_cursor);
		ContentValues cv;


		int foldernoindex;


		for(int i =0;i<Folderinfo.size();i++){



			String tempFolderno = Folderinfo.get(i).get("folder_no").toString();
			String sort = "FOLDER_BOOKS.oder DESC";


			// Rows come sorted by the "oder" column in descending order, so moveToLast lands on
			// the book with the smallest order value, and that book's epub_num becomes the
			// folder's last_epub_num.
			Cursor cur1 = ActBookshelf.this.getContentResolver().query(
					 Folder_books.BOOK_INFO_CONTENT_URI, null,
					"folder_id=?", new String[]{tempFolderno},
					sort);

			// A folder with no books gives an empty cursor, moveToLast returns false, and its
			// last_epub_num is left unchanged.
			if (cur1.moveToLast()) {

				foldernoindex = cur1.getColumnIndex("epub_num");

				String tempEpub = cur1.getString(foldernoindex);

				if(Folderinfo.get(i)!=null){
					// A null epub_num on the chosen book leaves the folder untouched rather than
					// writing null into last_epub_num.
					if(tempEpub!=null){

						// The update is written only when the stored value differs, so folders
						// that already match cost no write. A null last_epub_num in the folder map
						// would throw here, because toString is called on it.
						if(!Folderinfo.get(i).get("last_epub_num").toString().equals(tempEpub)){

							String folder_no = Folderinfo.get(i).get("folder_no").toString();



							cv = new ContentValues();

							cv.put("last_epub_num", tempEpub);

							// The update is keyed by folder_no, the same value used as folder_id
							// in the query above, so each folder's row is matched to its own
							// books.
							ActBookshelf.this.getContentResolver().update(
									Folder_info.BOOK_INFO_CONTENT_URI, cv,
									"folder_no=?", new String[] {folder_no});


						}
					}

				}

			}
			// Closed on every pass, including for empty folders, so one cursor is not left open
			// for each folder.
			cur1.close();

		}
		// These are cleared and read again after the loop because the updates above changed
		// last_epub_num; without the reload, Folderinfo would still hold the values from before
		// the update.
		Folderinfo.clear();
		FolderBooks.clear();
		Cursor info_cursor= getFolderInfoData();


		Folderinfo = getFolder_info_Content(info_cursor);
		Cursor Book_cursor = getFolderBooksData();

		FolderBooks = getFolder_Books_Content(Book_cursor);

	
	}
	/**
	 * Shows the first tot page dots and hides the rest, then marks dot number current (counted
	 * from 1) with rolling_now and every other visible dot with rolling_on. For example, tot=3 and
	 * current=2 shows dots 1 to 3, with the middle one marked. If tot is outside 1 to 6, nothing
	 * changes. If current is outside 1 to tot, visibility is set but every dot keeps its old
	 * image.
	 */
	public void screenCount(int tot, int current) {

		if (tot == 1) {
			imgview41.setVisibility(View.VISIBLE);
			imgview42.setVisibility(View.GONE);
			imgview43.setVisibility(View.GONE);
			imgview44.setVisibility(View.GONE);
			imgview45.setVisibility(View.GONE);
			imgview46.setVisibility(View.GONE);
			imgview41.setImageDrawable(getResources().getDrawable(
					R.drawable.rolling_now));

		} else if (tot == 2) {

			imgview41.setVisibility(View.VISIBLE);
			imgview42.setVisibility(View.VISIBLE);
			imgview43.setVisibility(View.GONE);
			imgview44.setVisibility(View.GONE);
			imgview45.setVisibility(View.GONE);
			imgview46.setVisibility(View.GONE);
			if (current == 1) {

				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 2) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
			}
		} else if (tot == 3) {

			imgview41.setVisibility(View.VISIBLE);
			imgview42.setVisibility(View.VISIBLE);
			imgview43.setVisibility(View.VISIBLE);
			imgview44.setVisibility(View.GONE);
			imgview45.setVisibility(View.GONE);
			imgview46.setVisibility(View.GONE);
			if (current == 1) {

				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 2) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 3) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
			}
		} else if (tot == 4) {

			imgview41.setVisibility(View.VISIBLE);
			imgview42.setVisibility(View.VISIBLE);
			imgview43.setVisibility(View.VISIBLE);
			imgview44.setVisibility(View.VISIBLE);
			imgview45.setVisibility(View.GONE);
			imgview46.setVisibility(View.GONE);
			if (current == 1) {

				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 2) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 3) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 4) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
			}
		} else if (tot == 5) {

			imgview41.setVisibility(View.VISIBLE);
			imgview42.setVisibility(View.VISIBLE);
			imgview43.setVisibility(View.VISIBLE);
			imgview44.setVisibility(View.VISIBLE);
			imgview45.setVisibility(View.VISIBLE);
			imgview46.setVisibility(View.GONE);
			if (current == 1) {

				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 2) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 3) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 4) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 5) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
			}
		} else if (tot == 6) {

			imgview41.setVisibility(View.VISIBLE);
			imgview42.setVisibility(View.VISIBLE);
			imgview43.setVisibility(View.VISIBLE);
			imgview44.setVisibility(View.VISIBLE);
			imgview45.setVisibility(View.VISIBLE);
			imgview46.setVisibility(View.VISIBLE);
			if (current == 1) {

				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview46.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 2) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview46.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 3) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview46.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 4) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview46.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 5) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
				imgview46.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
			} else if (current == 6) {
				imgview41.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));

				imgview42.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview43.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview44.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview45.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_on));
				imgview46.setImageDrawable(getResources().getDrawable(
						R.drawable.rolling_now));
			}

		}
	}

	/**
	 * This is the layout with five folders per page. select and delete are folder positions
	 * counted from 1 across all pages: page 1 covers positions 1 to 5, page 2 covers 6 to 10, and
	 * page 3 covers 11 to 15. The overloads with an argument run only when the position falls on
	 * the page being shown. Otherwise every highlight on the page is reset through the overloads
	 * with no argument. Page numbers above 3 do nothing.
	 */
	public void selectcheckTab(int current, int select, int delete){
		Logger.i("devuser","folderdel!!!!!!!!!!!!!!!!!!1     "+folderdel);

		if(current==1){
			if(select>0&&select<6){
				imageViewSwitchTab(select);
				imageViewLongTab(longnumber,select);
			}else{
				imageViewSwitchTab();
			}
			// Delete marks are drawn only while folderdel is set. When the folder marked for
			// deletion is also the selected one, it takes the one-argument folderDeleteTab form;
			// otherwise it takes folderDeleteSelectTab.
			if(folderdel){
				if(delete>0&&delete<6){
					if(delete == select){
						folderDeleteTab(delete);

					}else{
						folderDeleteSelectTab(delete);
					}

				}else{
					folderDeleteTab();
				}
			}
		}else if(current==2){
			if(5<select&&select<11){
				imageViewSwitchTab(select);
				imageViewLongTab(longnumber,select);
			}else{
				imageViewSwitchTab();
			}
			if(folderdel){
				if(5<delete&&delete<11){
					if(delete == select){
						folderDeleteTab(delete);

					}else{
						folderDeleteSelectTab(delete);
					}

				}else{
					folderDeleteTab();
				}
			}
		}else if(current==3){
			if(10<select&&select<16){
				imageViewSwitchTab(select);
				imageViewLongTab(longnumber,select);
			}else{
				imageViewSwitchTab();
			}
			if(folderdel){
				if(10<delete&&delete<16){
					if(delete == select){
						folderDeleteTab(delete);

					}else{
						folderDeleteSelectTab(delete);
					}

				}else{
					folderDeleteTab();
				}
			}
		}

	}


	/**
	 * This is the layout with three folders per page, and it follows the same rules as
	 * selectcheckTab. Page n covers positions 3n-2 to 3n, so page 4 covers 10 to 12. Five pages
	 * are handled, which is positions 1 to 15, and a current value above 5 does nothing.
	 */
	public void selectcheck(int current, int select, int delete){
		Logger.i("devuser","folderdel!!!!!!!!!!!!!!!!!!1     "+folderdel);
		Logger.i("devuser","current!!!!!!!!!!!!!!!!!!1     "+current);
		Logger.i("devuser","select!!!!!!!!!!!!!!!!!!1     "+select);
		Logger.i("devuser","delete!!!!!!!!!!!!!!!!!!1     "+delete);
		if(current==1){
			if(select>0&&select<4){
				imageViewSwitch(select);
				imageViewLong(longnumber,select);
			}else{
				imageViewSwitch();
			}
			// When folderdel is false, the delete argument is ignored, so no delete marks are
			// changed.
			if(folderdel){
				if(delete>0&&delete<4){
					if(delete == select){
						folderDelete(delete);

					}else{
						folderDeleteselect(delete);
					}

				}else{
					// The delete position is on another page, so every delete mark on this page is
					// cleared.
					folderDelete();
				}
			}
		}else if(current==2){
			if(3<select&&select<7){
				imageViewSwitch(select);
				imageViewLong(longnumber,select);
			}else{
				imageViewSwitch();
			}
			if(folderdel){
				if(3<delete&&delete<7){
					if(delete == select){
						folderDelete(delete);

					}else{
						folderDeleteselect(delete);
					}

				}else{

					folderDelete();
				}
			}
		}else if(current==3){
			if(6<select&&select<10){
				imageViewSwitch(select);
				imageViewLong(longnumber,select);
			}else{
				imageViewSwitch();
			}
			if(folderdel){
				if(6<delete&&delete<10){
					if(delete == select){
						folderDelete(delete);

					}else{
						folderDeleteselect(delete);
					}

				}else{
					folderDelete();
				}
			}
		}else if(current==4){
			if(9<select&&select<13){
				imageViewSwitch(select);
				imageViewLong(longnumber,select);
			}else{
				imageViewSwitch();
			}
			if(folderdel){
				if(9<delete&&delete<13){
					if(delete == select){
						folderDelete(delete);

					}else{
						folderDeleteselect(delete);
					}

				}else{
					folderDelete();
				}
			}
		}else if(current==5){
			if(12<select&&select<16){
				imageViewSwitch(select);
				imageViewLong(longnumber,select);
			}else{
				imageViewSwitch();
			}
			if(folderdel){
				if(12<delete&&delete<16){
					if(delete == select){
						folderDelete(delete);

					}else{
						folderDeleteselect(delete);
					}

				}else{
					folderDelete();
				}
			}
		}
	}

}
