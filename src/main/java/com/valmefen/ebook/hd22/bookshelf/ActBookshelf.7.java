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
 * Bookshelf screen that handles its own clicks, touches, gestures, list item clicks and long
 * clicks, key events, and acts as a drag source.
 */
public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        View.OnKeyListener, DragSource {

    /**
     * Ten tab labels; every one must be bound to a view before folderDeleteTab1 runs, or that call
     * throws a NullPointerException.
     */
    TextView firsttext, secondtext, thirdtext, fourthtext, fifthtext, sixthtext, seventext, eighttext, ninetext, tentext;

    /**
     * Tab backgrounds in tab order: num 1 to 10 select these from first to last, so
     * linearLayout186 is tab 10.
     */
    LinearLayout linearLayout6, linearLayout56, linearLayout66, linearLayout76, linearLayout86, linearLayout96, linearLayout106,
            linearLayout116, linearLayout126, linearLayout186;
    ImageView imageView13, imageView14, imageView15, imageView16, imageView17, imageView18, imageView19;
    ImageView imageView20, imageView21;
    ImageView imageView3;

    /**
     * Hides the folder tab icons, resets the tab label colors and backgrounds,
     * then highlights the tab for the given folder number (11-15 reuse the first five tabs).
     */
    public void folderDeleteTab1(int num) {
        // All ten icons are hidden on every call, whatever num is, and none are shown again in
        // this method.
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

        // Every label goes back to white_gray, and no label gets a different color here, so label
        // color never shows which tab is selected.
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


        // Resetting all ten backgrounds first leaves at most one tab lit after the branch below.
        // Highlighting without this reset would keep the previous tab lit as well.
        linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
        linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));

        // A num outside 1 to 15, such as 0, 16 or a negative value, matches no branch and leaves
        // every tab plain.
        if (num == 1) {
            linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 2) {
            linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 3) {
            linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 4) {
            linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 5) {
            linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 6) {
            linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 7) {
            linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 8) {
            linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 9) {
            linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 10) {
            linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 11) {
            // From here, numbers 11 to 15 light the same tabs as 1 to 5. For example, 12 lights
            // linearLayout56, just as 2 does, and 15 lights linearLayout86, just as 5 does. No
            // number lights tabs 6 to 10 a second time.
            linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 12) {
            linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 13) {
            linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 14) {
            linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }
        else if (num == 15) {
            linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
        }

    }

}
