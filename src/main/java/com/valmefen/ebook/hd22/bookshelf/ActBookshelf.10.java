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
 * The six folder slots are kept as parallel sets of fields: a layout, a marker image and a label
 * per slot. Every method below must update all six of each set, or a stale marker or colour from a
 * previous selection stays on screen.
 */
public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener,
		GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		View.OnKeyListener, DragSource
{
    /**
     * The slots do not follow numeric name order: linearLayout6 is the first slot and
     * linearLayout56 the second, then 66, 76, 86 and 96.
     */
    LinearLayout linearLayout56, linearLayout6, linearLayout66, linearLayout76, linearLayout86, linearLayout96;
    /**
     * imageView3 marks the first slot and imageView13 to imageView17 mark the second to sixth. At
     * most one of them is visible after folderDeleteselect or folderDelete1.
     */
    ImageView imageView3, imageView13, imageView14, imageView15, imageView16, imageView17;
    /**
     * These labels follow the same slot order as the layouts and image views above. The selected
     * slot uses shelf_text and all the others use white_gray.
     */
    TextView firsttext, secondtext, thirdtext, fourthtext, fifthtext, sixthtext;
	
	// Positions 1..15 map onto the six folder slots in turn (1, 7 and 13 are the first slot, and so on).
	public void folderDeleteselect(int position)
	{
		// Only 1 to 15 are handled, and 4, 5 and 6 pair with just one later value each (10, 11,
		// 12). Any other position, such as 0, 16 or a negative one, falls through every branch and
		// changes nothing.
		if( position==1 || position==7 || position==13)
		{
			imageView3.setVisibility(View.VISIBLE);
			// Only the chosen slot's background is set here. The other five keep whatever
			// background they already had, so a slot marked in an earlier call stays marked until
			// folderDelete1 reassigns all six.
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
			firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
		}
		else if( position==2 || position==8 || position==14)
		{
			imageView3.setVisibility(View.GONE);
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			imageView13.setVisibility(View.VISIBLE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
		}
		else if( position==3 || position==9 || position==15)
		{
			imageView3.setVisibility(View.GONE);
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.VISIBLE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
		}
		else if( position==4 || position==10)
		{
			imageView3.setVisibility(View.GONE);
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));			
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.VISIBLE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.GONE);
		}
		else if( position==5 || position==11)
		{
			imageView3.setVisibility(View.GONE);
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			fifthtext.setTextColor(getResources().getColor(R.color.shelf_text));			
			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.VISIBLE);
			imageView17.setVisibility(View.GONE);
		}
		else if( position==6 || position==12)
		{
			imageView3.setVisibility(View.GONE);
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit_ok));
			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
			sixthtext.setTextColor(getResources().getColor(R.color.shelf_text));			
			imageView13.setVisibility(View.GONE);
			imageView14.setVisibility(View.GONE);
			imageView15.setVisibility(View.GONE);
			imageView16.setVisibility(View.GONE);
			imageView17.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Hides every slot marker and greys every label, but leaves all six backgrounds as they are.
	 * Any folder_b_edit_ok background set by folderDeleteselect therefore stays until
	 * folderDelete1 runs.
	 */
	public void folderDelete()
	{
		imageView3.setVisibility(View.GONE);
		imageView13.setVisibility(View.GONE);
		imageView14.setVisibility(View.GONE);
		imageView15.setVisibility(View.GONE);
		imageView16.setVisibility(View.GONE);
		imageView17.setVisibility(View.GONE);
		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));			
	}
	
	/**
	 * Clears the markers and label colours the same way folderDelete does. It then gives every
	 * slot a background, exactly one folder_b_on and five folder_b, picking the lit slot by
	 * position % 6. Unlike folderDeleteselect, this covers any non-negative position, not just 1
	 * to 15.
	 */
	public void folderDelete1(int position)
	{
		// The clearing runs before the background branch and does not depend on it, so the markers
		// and label colours are reset even when no branch below matches.
		imageView3.setVisibility(View.GONE);
		imageView13.setVisibility(View.GONE);
		imageView14.setVisibility(View.GONE);
		imageView15.setVisibility(View.GONE);
		imageView16.setVisibility(View.GONE);
		imageView17.setVisibility(View.GONE);
		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));			
		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));			
		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
		
		// Java's % keeps the sign of the dividend, so a negative position other than a multiple of
		// 6 matches no branch and leaves every background unchanged, while the markers and colours
		// above are still cleared. For example, 8 % 6 = 2 selects linearLayout56 and -3 % 6 = -3
		// selects nothing.
		if( position%6 == 1 )
		{
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
		}
		else if( position%6 == 2 )
		{
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
		}
		else if( position%6 == 3 )
		{
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
		}
		else if( position%6 == 4 )
		{
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
		}
		else if( position%6 == 5 )
		{
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
		}
		else if( position%6 == 0 )
		{
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
		}
	}
}
