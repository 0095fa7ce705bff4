/*
 * Shows a book's navigation list in one of three modes (table of contents, bookmarks or
 * highlights) and returns the chosen location to the activity that opened it. onCreate reads idx,
 * bookTitle, css_seq and the starting type from the launching Intent. setListView then queries the
 * matching content URI and either builds the shared MyListAdapter or hands it a new cursor.
 * Touching a tab button reruns setListView with another type, and the sort button flips sortType,
 * which only the highlight query reads. Clicking a row writes path, position and navitype into the
 * launching Intent and finishes with RESULT_OK.
 */
package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class ElistCBox extends Activity implements AdapterView.OnItemSelectedListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {
	protected static final String LOG_TAG = "ElistCBox";
	Intent intent;
	ListView listView;
	MyListAdapter adapter;
	Button context_bn, bookmark_bn, memo_highlight_bn, cancel_bn, sort_bn;
	TextView titleView;
	String bookTitle, css_seq;
	String idx;
	/**
	 * Toggled between 0 and 1 by the sort button, and read only when the highlight list (type 3)
	 * is queried.
	 */
	int sortType = 0; // 0 - create date, 1 - page number

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		try {
			intent = getIntent();
			idx = intent.getStringExtra("idx");
			bookTitle = intent.getStringExtra("bookTitle");
			css_seq = intent.getStringExtra("css_seq");
			Logger.i(LOG_TAG, "onCreate()...idx:css_seq=" + idx + ":"
					+ css_seq);
			// With no "type" extra the activity opens on the table of contents (type 1).
			int type = intent.getIntExtra("type", 1);

			setContentView(R.layout.movelayout);
			overridePendingTransition(R.anim.slide_in_up, 0);
			// A missing idx becomes "1", so the book selection argument is never null.
			if (idx == null)
				idx = "1";
			// On this first call adapter is still null, so setListView only constructs it and
			// never touches listView, which is looked up further down.
			setListView(type, idx, css_seq);

			context_bn = (Button) this.findViewById(R.id.button1);
			context_bn.setSelected(true);
			bookmark_bn = (Button) this.findViewById(R.id.button2);
			memo_highlight_bn = (Button) this.findViewById(R.id.button3);
			cancel_bn = (Button) this.findViewById(R.id.cancelBtn);
			sort_bn = (Button) this.findViewById(R.id.sortBtn);
			// The sort button starts hidden and is shown only while the highlight tab is selected.
			sort_bn.setVisibility(View.GONE);

			// All five buttons share onTouch, which switches on the view id.
			context_bn.setOnTouchListener(this);
			bookmark_bn.setOnTouchListener(this);
			memo_highlight_bn.setOnTouchListener(this);
			cancel_bn.setOnTouchListener(this);
			sort_bn.setOnTouchListener(this);

			titleView = (TextView) this.findViewById(R.id.titleView);
			titleView.setText(bookTitle);

			listView = (ListView) this.findViewById(R.id.listView1);
			listView.setAdapter(adapter);
			listView.setOnItemSelectedListener(this);
			listView.setOnItemClickListener(this);

		} catch (Exception e) {
			Logger.i(LOG_TAG, "onCreate() error" + e.toString());
		}
	}

	/**
	 * Type 1 lists NAV_POINT rows for the book, type 2 lists BOOKMARK marks and type 3 lists
	 * HIGHLIGHT marks, each filtered by idx and, for marks, by css_seq. Any other type leaves cur
	 * null and still passes it to the adapter.
	 */
	private void setListView(int type, String idx, String css_seq) {
		Cursor cur = null;

		switch (type) {
		case 1:
			cur = managedQuery(Nav_point.NAVPOINT_CONTENT_URI, null,
					"book_idx=?", new String[] { idx }, null);
			break;
		case 2:
			// The computed "text" column is the NAV_POINT title linked by the mark's NavSeq. If
			// none is linked, it is the nav point of the last file whose FILE_SEQ is at or before
			// the mark's, picking the highest FILE_SEQ and then the highest _id. Bookmarks are
			// always in page order.
			cur = managedQuery(PageMarkinfo.PAGEMARKINFO_ORDER_CONTENT_URI,
					new String[] { "PageMarkINFO._id", "ID", "Page",
							"textData", "CREATE_DATE", "prevChapterPageTotalCount", " ifnull((select text from NAV_POINT where _id = PageMarkInfo.NavSeq), " + 
							"(select a.text from NAV_POINT as a, BOOKPAGE_INFO" +
							" as b where a.book_idx =PageMarkInfo.Book_idx and a.book_idx = b.book_idx and  a.ePubFileName = b.FILE_PATH and b.FILE_SEQ <= PageMarkInfo.FILE_SEQ" +
							" order by b.FILE_SEQ desc, a._id desc limit 1)) as text"
									, "FILE_PATH"},
					"PageMarkINFO.Book_idx=? and " + "PageMarkPage.CSS_SEQ=? and "
							+ "PageMarkINFO.MarkTYPE= ? ",
					new String[] { idx, css_seq, "BOOKMARK" },
					"BOOKPAGE_INFO.prevChapterPageTotalCount ASC, "
							+ "PageMarkINFO.pageNo ASC ");
			break;
			
		case 3:
			// Same columns as bookmarks plus Memo. With sortType 0 the newest highlight comes
			// first; with 1 they are in page order.
			cur = managedQuery(PageMarkinfo.PAGEMARKINFO_ORDER_CONTENT_URI,
					new String[] { "PageMarkINFO._id", "ID", "Page",
							"textData", "Memo", "CREATE_DATE", "prevChapterPageTotalCount", "ifnull((select text from NAV_POINT where _id = PageMarkInfo.NavSeq), " + 
							"(select a.text from NAV_POINT as a, BOOKPAGE_INFO" +
							" as b where a.book_idx =PageMarkInfo.Book_idx and a.book_idx = b.book_idx and  a.ePubFileName = b.FILE_PATH and b.FILE_SEQ <= PageMarkInfo.FILE_SEQ" +
							" order by b.FILE_SEQ desc, a._id desc limit 1)) as text"
									, "FILE_PATH"},
					"PageMarkINFO.Book_idx=? and "
							+ "PageMarkPage.CSS_SEQ=? and "
							+ "PageMarkINFO.MarkTYPE= ? ",
					new String[] { idx, css_seq, "HIGHLIGHT" },
					 sortType == 0 ? "PageMarkINFO.CREATE_DATE DESC" : "BOOKPAGE_INFO.prevChapterPageTotalCount ASC, "
							+ "PageMarkINFO.pageNo ASC");
			break;
		default:
			break;
		}
		// Reusing the adapter through changeCursor also updates its type, so onItemClick reads the
		// type of the list actually shown.
		if (adapter != null) {
			adapter.changeCursor(cur, type);
			listView.invalidate();
		} else {
			adapter = new MyListAdapter(this, cur, type);
		}
	}

	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		Logger.i(LOG_TAG, "  position " + position);
		Logger.i(LOG_TAG, parent.getAdapter().getItem(position).toString());
	}

	public void onNothingSelected(AdapterView<?> parent) {
		Logger.i(LOG_TAG, "  onNothingSelected ");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		try {
			Logger.i(LOG_TAG, "  position 11111111");
			Logger.i(LOG_TAG, parent.getAdapter().getItem(position).toString());
			int type = adapter.getType();
			// The item the adapter returns for a row is read here as a Cursor, and its columns are
			// looked up by name.
			Cursor c = (Cursor) parent.getAdapter().getItem(position);
			// The launching Intent is reused as the result, so extras such as idx and bookTitle
			// are returned along with the new ones.
			Intent intent = getIntent();

			String path = null, pos = null, navitype = null;
			// Table-of-contents rows carry ePubFileName and originalContent and are tagged "hash".
			// Mark rows carry FILE_PATH and ID and are tagged "class".
			if (type == 1) {
				path = c.getString(c
						.getColumnIndex("ePubFileName"));
				pos = c.getString(c
						.getColumnIndex("originalContent"));
				navitype = "hash";
			} else {
				path = c.getString(c
						.getColumnIndex("FILE_PATH"));
				pos = c.getString(c.getColumnIndex("ID"));
				navitype = "class";
			}

			intent.putExtra("path", path);
			intent.putExtra("position", pos);
			intent.putExtra("navitype", navitype);
			Logger.i(LOG_TAG, "  path:position:navitype=" + path + ":" + pos
					+ ":" + navitype);
			setResult(RESULT_OK, intent);
			finish();
		} catch (Exception e) {
			Logger.i(LOG_TAG, "onItemClick() error" + e.toString());
		}
	}

	/**
	 * Acts only on ACTION_DOWN. It returns false, so the button's own touch handling still runs.
	 */
	public boolean onTouch(View v, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			switch (((View) v).getId()) {
			case R.id.button1:
				context_bn.setSelected(true);
				bookmark_bn.setSelected(false);
				memo_highlight_bn.setSelected(false);
				sort_bn.setVisibility(View.GONE);
				setListView(1, idx, css_seq);
				break;
			case R.id.button2:
				context_bn.setSelected(false);
				bookmark_bn.setSelected(true);
				memo_highlight_bn.setSelected(false);
				sort_bn.setVisibility(View.GONE);
				setListView(2, idx, css_seq);
				break;
			case R.id.button3:
				context_bn.setSelected(false);
				bookmark_bn.setSelected(false);
				memo_highlight_bn.setSelected(true);
				sort_bn.setVisibility(View.VISIBLE);
				setListView(3, idx, css_seq);
				break;
			case R.id.cancelBtn:
				// Cancel returns the launching Intent unchanged with RESULT_CANCELED.
				setResult(Activity.RESULT_CANCELED, getIntent());
				overridePendingTransition(R.anim.slide_in_bottom, 0);
				finish();
				break;

			case R.id.sortBtn:
				// Pre-increment then modulo 2: 0 becomes 1 and 1 becomes 0.
				sortType = ( ++sortType ) % 2;
				setListView(3, idx, css_seq);
				// The btn_sort2 background marks page order (sortType 1), and btn_sort marks
				// newest first.
				sort_bn.setBackgroundResource(sortType == 0 ? R.drawable.btn_sort:R.drawable.btn_sort2);
				break;

			}
		}

		return false;
	}

}
