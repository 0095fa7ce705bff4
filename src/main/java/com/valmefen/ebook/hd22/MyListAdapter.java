/*
 * Binds cursor rows into the pagemark_item layout in one of three modes set by type. Mode 1 shows
 * table-of-contents entries indented by depth, mode 2 shows bookmarks, and mode 3 shows highlights
 * or memos. For modes 2 and 3 each row shows the saved text, plus the reformatted creation date
 * and a page number made from the row's page plus the previous chapters' page total. changeCursor
 * swaps the data and invalidates the list, and the two-argument form also switches the mode.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 인덱스 리스트 어댑터
 */
class MyListAdapter extends CursorAdapter {
	private LayoutInflater inflater;
	/**
	 * Row values live in fields that bindView overwrites for each row. depth is reset on every
	 * call, so only mode 1 rows are indented.
	 */
	int depth = 0;
	String title = "";
	String memo = ""; 
	String markInfo1 = "";
	String markInfo2 = "";
	Context context;

	/** 타입 */
	private int type;


	/**
	 * 생성자
	 * @param context
	 * @param c
	 * @param type
	 */
	public MyListAdapter(Context context, Cursor c, int type) {
		super(context, c);
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.setType(type);
	}

	/**
	 * get type
	 * @return
	 */
	public int getType() {
		return type;
	}

	/**
	 * set type
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 커서를 변경 한다.
	 * @param cursor
	 */
	@Override
	public void changeCursor(Cursor cursor) {
		super.changeCursor(cursor);
		notifyDataSetInvalidated();
	}

	/**
	 * 커서를 변경 한다.
	 * @param cursor
	 * @param v_type
	 */
	public void changeCursor(Cursor cursor, int v_type) {
		changeCursor(cursor);
		this.type = v_type;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		depth = 0;
		TextView titleView = (TextView) view.findViewById(R.id.Title);
		TextView markInfoView1 = (TextView) view.findViewById(R.id.Info1);
		TextView markInfoView2 = (TextView) view.findViewById(R.id.Info2);
		ImageView markImage = (ImageView) view.findViewById(R.id.MarkImage);
		int pageNo = 0;
		int curpageno = -1;
		// Page columns are read only outside mode 1, which never shows a page number.
		if(type != 1){
			pageNo = cursor.getInt(cursor.getColumnIndex(PageMarkPage.PAGENO));
			int prevPageCnt = cursor.getInt(cursor.getColumnIndex("prevChapterPageTotalCount"));
			// curpageno stays -1 when prevPageCnt is less than zero, and the page text is then
			// blank. For example, page 5 with 120 previous pages gives 125.
			if(prevPageCnt >= 0){
				curpageno = pageNo + prevPageCnt;
			}
		}

		if(type == 1){
			view.findViewById(R.id.MarkInfoLayout).setVisibility(View.GONE);
			title = cursor.getString(cursor.getColumnIndex(NavPoint.TEXT));
			depth = cursor.getInt(cursor.getColumnIndex(NavPoint.DEPTH));

			cursor.getString(cursor.getColumnIndex(NavPoint.EPUBFILENAME));
			cursor.getString(cursor.getColumnIndex(NavPoint.BOOK_IDX));
		} else if(type == 2){
			view.findViewById(R.id.MarkInfoLayout).setVisibility(View.VISIBLE);
			title = cursor.getString(cursor.getColumnIndex("text"));
			markInfo1 = cursor.getString(cursor.getColumnIndex("textData"));
			// The date part is empty when CREATE_DATE fails to parse. The page part is padded to
			// five characters, so 125 becomes "125P " and a missing page becomes five spaces.
			markInfo2 = changeDateFormat(cursor.getString(cursor.getColumnIndex("CREATE_DATE")), null, "yyyy년 MM월 dd일") + " - "
					+ strPadRight(curpageno < 0 ? "" : curpageno+"P", 5);
			markImage.setBackgroundResource(R.drawable.mark_bookmarks);
			markInfoView1.setBackgroundDrawable(null);
			markInfoView1.setBackgroundColor(Color.BLACK);
			markInfoView1.setBackgroundColor(Color.TRANSPARENT);
		} else if(type == 3){
			view.findViewById(R.id.MarkInfoLayout).setVisibility(View.VISIBLE);
			title = cursor.getString(cursor.getColumnIndex("text"));
			markInfo1 = cursor.getString(cursor.getColumnIndex("textData"));
			markInfo2 = changeDateFormat(cursor.getString(cursor.getColumnIndex("CREATE_DATE")), null, "yyyy년 MM월 dd일") + " - "
					+ strPadRight(curpageno < 0 ? "" : curpageno+"P", 5);
			memo = cursor.getString(cursor.getColumnIndex("Memo"));
			// A null or empty memo draws the row as a plain highlight. Any memo text switches both
			// the icon and the text background to the memo style.
			if(memo == null || memo.equals("")){
				markImage.setBackgroundResource(R.drawable.mark_highlight);
				markInfoView1.setBackgroundResource(R.drawable.highlight_bg);
			} else {
				markImage.setBackgroundResource(R.drawable.mark_memo);
				markInfoView1.setBackgroundResource(R.drawable.memo_bg);
			}
		}

		if(title == null || title.length() < 1){
			title = "제목없음";
		}
		// Each depth level prepends five spaces, so depth 2 puts ten spaces before the title.
		for(int i=0;i<depth;i++){
			title = "     "+title;
		}

		titleView.setText(title);
		markInfoView1.setText(markInfo1);
		markInfoView2.setText(markInfo2);
	}

	/**
	 * Left-justifies s in a field n characters wide using a format such as "%1$-5s". Longer
	 * strings are kept whole, and null gives an empty string.
	 */
	public String strPadRight( String s, int n ) {   
        return (s == null) ? "" : String.format("%1$-"+n+"s", s);  
	}  


	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return inflater.inflate(R.layout.pagemark_item, null);
	}


	/**
	 * Parses sDate with fromFormatString and rewrites it with toFormatString, each falling back to
	 * yyyy-MM-dd HH:mm:ss when null. Any failure, including a null or mismatched sDate, is
	 * swallowed and returns an empty string.
	 */
	public String changeDateFormat(String sDate, String fromFormatString, String toFormatString) {
		String defaultFormat = "yyyy-MM-dd HH:mm:ss";
		String ret = "";
		SimpleDateFormat fromFormat = new SimpleDateFormat(fromFormatString == null ? defaultFormat : fromFormatString);
		SimpleDateFormat toFormat = new SimpleDateFormat(toFormatString == null ? defaultFormat : toFormatString);
		try {
			Date fromDate = fromFormat.parse(sDate);
			ret = toFormat.format(fromDate);
		} catch (Exception e)  {
		}
		return ret;
	}
}
