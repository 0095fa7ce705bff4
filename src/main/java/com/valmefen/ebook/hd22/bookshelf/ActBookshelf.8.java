package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valmefen.ebook.hd22.R;

/**
 * Bookshelf screen that takes clicks, touches, gestures, list item clicks and long clicks, and key
 * events, and acts as a DragSource for dragged items.
 */
public class ActBookshelf extends Activity implements
    View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener, AdapterView.OnItemClickListener,
    AdapterView.OnItemLongClickListener, View.OnKeyListener,
    DragSource
{
    /**
     * The ten tab labels, in tab order: firsttext is tab 1 and tentext is tab 10. Selecting a tab
     * turns its label shelf_text and every other label white_gray.
     */
    TextView firsttext;
	TextView secondtext;
	TextView  thirdtext;
	TextView fourthtext;
	TextView fifthtext;
	TextView sixthtext;
	TextView seventext;
	TextView eighttext;
	TextView ninetext;
	TextView tentext;
	/**
	 * The ten tab containers, in tab order: linearLayout6 is tab 1, linearLayout56 is tab 2, and
	 * so on up to linearLayout186 for tab 10. The numbers in the names do not follow the tab
	 * numbers, so use this list rather than the names.
	 */
	LinearLayout linearLayout6;
	LinearLayout linearLayout56;
	LinearLayout linearLayout66;
	LinearLayout linearLayout76;
	LinearLayout linearLayout86;
	LinearLayout linearLayout96;
	LinearLayout linearLayout106;
	LinearLayout linearLayout116;
	LinearLayout linearLayout126;
	LinearLayout linearLayout186;
	
	/**
	 * The ten tab markers, in tab order: imageView3 is tab 1, imageView13 is tab 2, and so on up
	 * to imageView21 for tab 10. Exactly one of them is left VISIBLE after each valid selection.
	 */
	ImageView imageView3;
	ImageView imageView13;
    ImageView imageView14;
    ImageView imageView15;
    ImageView imageView16;
    ImageView imageView17;
    ImageView imageView18;
    ImageView imageView19;
    ImageView imageView20;
    ImageView imageView21;
    
    // Highlights the selected folder tab in delete mode; tabs 11-15 behave like tabs 1-5.
    public void folderDeleteSelectTab(int tabNumber) {
    	
    	// Every branch repeats the same three steps for one index. First it sets folder_b_edit_ok
    	// on that tab's container. Then it recolours all ten labels. Last it shows that tab's
    	// marker and hides the other nine. A tabNumber outside 1 to 15, including 0 and negative
    	// values, matches no branch, so nothing changes. All thirty view fields must already be
    	// bound before this is called, or the first access throws a NullPointerException.
    	if(tabNumber == 1) {
    		// Only the chosen container's background is set. The other nine containers keep
    		// whatever background they already had. If a different tab was marked before, its
    		// folder_b_edit_ok background stays until other code replaces it.
    		linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		// All ten labels are recoloured on every call, not only the old and new ones. So the
    		// label colours depend only on tabNumber, not on which tab was chosen before.
    		firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			// All ten markers are set on every call for the same reason, which leaves exactly one
			// visible however many times the selection changes.
			imageView3.setVisibility(View.VISIBLE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 2) {
    		// Tab 2: container linearLayout56, label secondtext, marker imageView13.
    		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.VISIBLE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 3) {
    		// Tab 3: container linearLayout66, label thirdtext, marker imageView14.
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.VISIBLE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 4) {
    		// Tab 4: container linearLayout76, label fourthtext, marker imageView15.
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.VISIBLE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 5) {
    		// Tab 5: container linearLayout86, label fifthtext, marker imageView16.
    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.VISIBLE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 6) {
    		// Tab 6: container linearLayout96, label sixthtext, marker imageView17. Tabs 6 to 10
    		// have no second index; only 11 to 15 fold back onto 1 to 5.
    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.VISIBLE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 7) {
    		// Tab 7: container linearLayout106, label seventext, marker imageView18.
    		linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.shelf_text));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.VISIBLE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 8) {
    		// Tab 8: container linearLayout116, label eighttext, marker imageView19.
    		linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.shelf_text));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.VISIBLE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 9) {
    		// Tab 9: container linearLayout126, label ninetext, marker imageView20.
    		linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.shelf_text));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.VISIBLE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 10) {
    		// Tab 10, the last real tab: container linearLayout186, label tentext, marker
    		// imageView21.
    		linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.shelf_text));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.VISIBLE);
    	}
    	else if(tabNumber == 11) {
    		// Indexes 11 to 15 repeat the views of tabs 1 to 5 exactly. For example, 11 gives the
    		// same result as 1 and 15 the same as 5. Any change made to one of a pair has to be
    		// made to its twin too, or the two indexes will stop matching.
    		linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.VISIBLE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 12) {
    		// Same views and colours as tab 2.
    		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.VISIBLE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 13) {
    		// Same views and colours as tab 3.
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.VISIBLE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 14) {
    		// Same views and colours as tab 4.
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.VISIBLE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
    	else if(tabNumber == 15) {
    		// Same views and colours as tab 5. No index above 15 is handled, so 16 and higher
    		// leave the screen unchanged.
    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
    		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
			fifthtext.setTextColor(getResources().getColor(R.color.shelf_text));
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
			seventext.setTextColor(getResources().getColor(R.color.white_gray));
			eighttext.setTextColor(getResources().getColor(R.color.white_gray));
			ninetext.setTextColor(getResources().getColor(R.color.white_gray));
			tentext.setTextColor(getResources().getColor(R.color.white_gray));
			
			imageView3.setVisibility(View.GONE);
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.VISIBLE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
    	}
 }
}
