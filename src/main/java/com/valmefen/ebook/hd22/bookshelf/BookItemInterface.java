/*
 * Base image view for one shelf item. The constructor loads the cover from the shared cover
 * manager, falling back to its no-image bitmap, plus a shadow and a delete badge. Subclasses draw
 * these and call onSelect or onDelete from their touch handling. Those send the owner Handler
 * message 3005 (select) or 3006 (delete) with file name, title and the record's code, or 3008 with
 * empty values while the bookshelf's sort box is open.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.TGlobalObject;
import com.valmefen.ebook.hd22.db.BookRecord;

public class BookItemInterface extends ImageView {
	protected BookRecord mr = null;
	protected boolean mbdelete = false;  

	protected Handler mownerhandler = null;

	protected Bitmap mbmpbook = null;
	protected Bitmap mbmpbg = null;
	protected Bitmap mbmpdelete = null;
	
	protected int mdrawx = 0, mdrawy = 0;
	protected int mdelx = 0, mdely = 0;
	
	protected boolean mbmousedown = false;
	protected boolean mbdeldown = false;

	protected Rect mbookrect = null;
	protected Rect mdestrect = null;
	protected Rect mbgrect = null;
	protected Rect mbgdestrect = null;
	
	protected String mbookname = null;

	public BookItemInterface(Context c, String folder, String bookcover) {
		super(c);
		// With a null folder or cover all three bitmaps stay null; the category row passes nulls
		// and draws its own bar.
		if(folder == null || bookcover == null) return;
		mbmpbook = TGlobalObject.getCoverManager(c).getCover(folder, bookcover);
		if(mbmpbook == null)
			mbmpbook = TGlobalObject.getCoverManager(c).getNoImage();
		
		mbmpbg = BitmapFactory.decodeResource(c.getResources(), R.drawable.books_shadow);
		mbmpdelete = TGlobalObject.getCoverManager(c).getBookDeletion();
	}
	
	public void setHandler(Handler h) {
		mownerhandler = h;
	}

	public void setDelete(boolean del) {
		mbdelete = del;
	}
	
	public boolean getDelete() {
		return mbdelete;
	}
	
	/**
	 * mr must be set by the subclass first, since its code is read here.
	 */
	protected void onDelete(String name, String title) {
		if(ActBookshelf.mbopensortbox)
			sendMessage(3008, "", "", 0);
		else
		sendMessage(3006, name, title, mr.code);
	}

	protected void onSelect(String name) {
		if(ActBookshelf.mbopensortbox)
			sendMessage(3008, "", "", 0);
		else
		sendMessage(3005, name, "", mr.code);
	}
	
	protected void onLongPress(String name) {
		
	}
	private void sendMessage(int what, String name, String title, int code) {
		Message msg = new Message();
		msg.what = what;
		Bundle b = msg.getData();
		b.putString("name", name);
		b.putString("title", title);
		b.putInt("code", code);
		// With no handler set, the message is dropped.
		if(mownerhandler != null) mownerhandler.sendMessage(msg);
	}
	private void sendMessage(int what, String name, String title, int code, Bitmap cover) {
		Message msg = new Message();
		msg.what = what;
		Bundle b = msg.getData();
		b.putString("name", name);
		b.putString("title", title);
		b.putInt("code", code);
		b.putParcelable("cover", cover);
		if(mownerhandler != null) mownerhandler.sendMessage(msg);
	}
}
