package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;

/**
 * A device counts as a tablet only for the xlarge screen size, not for large.
 */
public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnKeyListener
, DragSource {
	
	// True when the screen size class is xlarge.
	boolean isTablet(Context context) {
		int xlargeBit = 0x04; // value of the xlarge screen size flag
		Configuration config = context.getResources().getConfiguration();
		// Only bit 0x04 is tested. Small, normal and large sizes (1 to 3) never set it, and the
		// other screenLayout fields sit in higher bits.
		return ((config.screenLayout & xlargeBit) == xlargeBit);
	}
}
