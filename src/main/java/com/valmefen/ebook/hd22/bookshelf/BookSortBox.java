/*
 * Holds an ordered list of the four sort types and shows it in a title view and four option views,
 * using Korean labels. The chosen default type is moved to the front. A first/next cursor over the
 * list (mindex) fills the views in order. Setting the views must happen before setFirstType,
 * because that method writes to them.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.widget.TextView;

import com.valmefen.ebook.hd22.db.BookDBBook1;

import java.util.LinkedList;

public class BookSortBox{
	LinkedList<BookDBBook1.Esorttype> mlist = new LinkedList<BookDBBook1.Esorttype>();
	BookDBBook1.Esorttype mtype;
	/**
	 * -1 means the cursor has not started, so next() acts as first().
	 */
	int mindex = -1;
	TextView mtitle, mtv1, mtv2, mtv3, mtv4;
	
	public BookSortBox(BookDBBook1.Esorttype _defalutsorttype, TextView _title,
			TextView _1, TextView _2, TextView _3, TextView _4){
		
		mlist.add(BookDBBook1.Esorttype.eSORTBY_DOWNLOAD);
		mlist.add(BookDBBook1.Esorttype.eSORTBY_RECENT);
		mlist.add(BookDBBook1.Esorttype.eSORTBY_CATEGORIES);
		mlist.add(BookDBBook1.Esorttype.eSORTBY_TITLE);
		
		setTextView(_title, _1, _2, _3, _4);
		setFirstType(_defalutsorttype);
	}
	
	public BookDBBook1.Esorttype getSortType(int _index){
		int listsize = mlist.size();
		// An index past the list end gives eSORTBY_NONE rather than an exception; the index
		// matches the order the option views were filled.
		if(_index >= listsize){
			return BookDBBook1.Esorttype.eSORTBY_NONE;
		}
		return mlist.get(_index);
	}
	
	public void setFirstType(BookDBBook1.Esorttype _type){
		mtype = _type;
		int listsize = mlist.size();
		// Example: choosing eSORTBY_TITLE turns [DOWNLOAD, RECENT, CATEGORIES, TITLE] into [TITLE,
		// DOWNLOAD, RECENT, CATEGORIES]. A type that is not in the list removes nothing, so the
		// list grows by one.
		for(int i=0; i<listsize; ++i)
		{
			BookDBBook1.Esorttype type = mlist.get(i);
			if(mtype == type)
			{
				mlist.remove(i);
				break;
			}
		}
		mlist.addFirst(mtype);
		
		updateTextView();
	}
	
	private String first(){
		mindex = 0;
		return convertSortType(mlist.get(mindex));
	}
	private String next(){

		if(mindex == -1){
			return first();
		}
		
		int listsize = mlist.size();
		// Returns null once past the end; with four entries the three next() calls reach index 3
		// and never return null.
		if(++mindex >= listsize){
			return null;
		}
		
		return convertSortType(mlist.get(mindex));
	}
	
	
	private void updateTextView(){
		// first() is called twice, so the title and the first option both show the chosen type;
		// the second call also resets the cursor.
		mtitle.setText(first());
    	mtv1.setText(first());
    	mtv2.setText(next());
    	mtv3.setText(next());
    	mtv4.setText(next());
	}
	
	private void setTextView(TextView _title,
			TextView _1, TextView _2, TextView _3, TextView _4){
		mtitle= _title;
		mtv1 = _1;
		mtv2= _2;
		mtv3 = _3;
		mtv4 = _4;
	}
	
	private String convertSortType(BookDBBook1.Esorttype _type)
	{
		if(_type == BookDBBook1.Esorttype.eSORTBY_DOWNLOAD){
			return "다운로드순";
		}else if(_type == BookDBBook1.Esorttype.eSORTBY_RECENT){
			return "최근순";
		}else if(_type == BookDBBook1.Esorttype.eSORTBY_CATEGORIES){
			return "카테고리순";
		}else if(_type == BookDBBook1.Esorttype.eSORTBY_TITLE){
			return "제목순";
		}
		
		// Any type not matched above, such as eSORTBY_NONE, gets an empty label.
		return "";
	}
	
	
	
		
}
