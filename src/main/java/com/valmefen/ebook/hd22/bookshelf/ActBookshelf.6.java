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
 * Activity for the bookshelf screen. It also acts as the listener for clicks, touches, gestures,
 * list item clicks and long clicks, and keys, and as a drag source for its own views.
 */
public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnKeyListener, DragSource {

    /**
     * The ten tab labels (firsttext to tentext) are all recolored on every call, so exactly one
     * label or pair of labels keeps the highlight color. No earlier highlight needs clearing
     * first.
     */
    TextView eighttext;
    TextView fifthtext;
    TextView firsttext;
    TextView fourthtext;
    /**
     * Indicator images for the tabs. imageView3 pairs with the first tab and imageView13 to
     * imageView21 with the second to tenth. Every branch sets all ten, so at most one stays
     * visible.
     */
    ImageView imageView13;
    ImageView imageView14;
    ImageView imageView15;
    ImageView imageView16;
    ImageView imageView17;
    ImageView imageView18;
    ImageView imageView19;
    ImageView imageView20;
    ImageView imageView21;
    ImageView imageView3;
    /**
     * Tab layouts whose background is switched to the edit drawable. linearLayout6 is the first
     * tab, then linearLayout56 to linearLayout126 in steps of ten, with linearLayout186 last.
     */
    LinearLayout linearLayout106;
    LinearLayout linearLayout116;
    LinearLayout linearLayout126;
    LinearLayout linearLayout186;
    LinearLayout linearLayout56;
    LinearLayout linearLayout6;
    LinearLayout linearLayout66;
    LinearLayout linearLayout76;
    LinearLayout linearLayout86;
    LinearLayout linearLayout96;
    TextView ninetext;
    TextView secondtext;
    TextView seventext;
    TextView sixthtext;
    TextView tentext;
    TextView thirdtext;

	/**
	 * Highlights the folder tab for the given number: sets the edit background on its
	 * layout, colors the tab texts and shows only the matching indicator image.
	 * Numbers 11 to 15 style the same tabs as 1 to 5.
	 */
	public void folderDeleteTab(int i) {
		// Any number outside 1 to 15, including zero or a negative value, matches no branch and
		// leaves every view unchanged. Callers should not rely on this method to reset the tabs.
		if (i == 1) {
			// Only the chosen layout gets the edit background. No branch restores the other
			// layouts. After two calls with different numbers, both layouts keep the edit drawable
			// until something else resets them.
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			// getResources().getColor(int) is deprecated from API 23 but still returns the
			// resolved color. Switching to ContextCompat.getColor would keep the same result.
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
			// The visibility of every indicator is written here, not just the one being shown.
			// This lets the method be called repeatedly without tracking which indicator was
			// visible before.
			imageView3.setVisibility(View.VISIBLE);
			// GONE, rather than INVISIBLE, removes the hidden indicators from layout. The tab row
			// can therefore shift when a different indicator becomes visible.
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
			imageView18.setVisibility(View.GONE);
			imageView19.setVisibility(View.GONE);
			imageView20.setVisibility(View.GONE);
			imageView21.setVisibility(View.GONE);
		} else if (i == 2) {
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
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
		} else if (i == 3) {
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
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
		} else if (i == 4) {
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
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
		} else if (i == 5) {
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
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
		} else if (i == 6) {
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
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
		} else if (i == 7) {
			linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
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
		} else if (i == 8) {
			linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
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
		} else if (i == 9) {
			// This branch styles the ninth layout and shows imageView20. The label colors set
			// below are exactly as written and should be checked against the intended tab before
			// this block is merged into a loop.
			linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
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
		} else if (i == 10) {
			// This branch styles the tenth layout and shows imageView21. As with the ninth branch,
			// its label colors are set exactly as written, which matters if the blocks are
			// refactored into a shared table.
			linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));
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
		} else if (i == 11) {
			// From here on, the numbers 11 to 15 write the same background, colors and visibility
			// as 1 to 5. A table-driven rewrite can map them with ((i - 1) % 10) + 1 only for this
			// range. For example, 11 maps to 1 and 15 maps to 5. There are no branches for 16 to
			// 20.
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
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
		} else if (i == 12) {
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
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
		} else if (i == 13) {
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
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
		} else if (i == 14) {
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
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
		} else if (i == 15) {
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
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
