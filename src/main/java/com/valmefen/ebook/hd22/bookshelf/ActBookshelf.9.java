package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valmefen.ebook.hd22.R;

public class ActBookshelf extends Activity 
implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnKeyListener, DragSource{
	
	TextView fifthtext;
	TextView firsttext;
	TextView fourthtext;
	ImageView imageView13;
	ImageView imageView14;
	ImageView imageView15;
	ImageView imageView16;
	ImageView imageView17;
	ImageView imageView3;
	LinearLayout linearLayout56;
	LinearLayout linearLayout6;
	LinearLayout linearLayout66;
	LinearLayout linearLayout76;
	LinearLayout linearLayout86;
	LinearLayout linearLayout96;
	TextView secondtext;
	TextView sixthtext;
	TextView thirdtext;

// Sets the background and text colours of the folder panels and toggles the
// delete indicator images so that only the chosen folder appears highlighted.
public void folderDelete(int num){
        	
        	// The first panel pairs linearLayout6, firsttext and imageView3. This is the only
        	// branch where imageView3 is made VISIBLE. Every other panel shows one of imageView13
        	// to imageView17 instead.
        	if(num==1){
        		imageView3.setVisibility(View.VISIBLE);
        		// Only the chosen panel's background is assigned. The other five layouts keep
        		// whatever background they already had.
        		linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			// The text colours follow a fixed rule: exactly one label gets shelf_text and the
    			// other five get white_gray. When adding a panel, a new branch must set all six
    			// labels. Otherwise a colour from an earlier call could stay on the screen.
    			firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			// GONE removes the view from layout rather than just hiding it, so the row width
    			// can change between calls. All five non-chosen indicators are set explicitly, so
    			// only one indicator is ever showing after a matched call.
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==2){
        		
        		// The second panel pairs linearLayout56, secondtext and imageView13.
        		imageView3.setVisibility(View.GONE);
        		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    			secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			// The indicator-to-panel mapping is offset: panel two uses imageView13, panel
    			// three imageView14, and so on up to panel six with imageView17.
    			imageView13.setVisibility(View.VISIBLE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==3){
        		// The third panel pairs linearLayout66, thirdtext and imageView14. From here on,
        		// the imageView3 call comes after the text colours. The order of these calls does
        		// not matter because they touch independent views.
        		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			imageView3.setVisibility(View.GONE);
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.VISIBLE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==4){
        		// The fourth panel pairs linearLayout76, fourthtext and imageView15.
        		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			imageView3.setVisibility(View.GONE);
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.VISIBLE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==5){
        		// The fifth panel pairs linearLayout86, fifthtext and imageView16.
        		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.shelf_text));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			imageView3.setVisibility(View.GONE);
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.VISIBLE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==6){
        		// The sixth panel pairs linearLayout96, sixthtext and imageView17. This is the
        		// last distinct layout; from num 7 onwards the branches reuse the same six
        		// combinations.
        		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			firsttext.setTextColor(getResources().getColor(R.color.white_gray));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.shelf_text));
    			imageView3.setVisibility(View.GONE);
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.VISIBLE);
        	}else if(num==7){
        		// Same visual result as num 1. The colour and visibility calls are identical, so
        		// changing the look of the first panel means editing this branch, the num 1 branch
        		// and the num 13 branch together.
        		linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			imageView3.setVisibility(View.VISIBLE);
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==8){
        		// Same result as num 2, and must be kept in step with the num 2 and num 14
        		// branches.
        		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.VISIBLE);
        		imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==9){
        		// Same result as num 3, and must be kept in step with the num 3 and num 15
        		// branches.
        		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
        		thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.GONE);
        		imageView14.setVisibility(View.VISIBLE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==10){
        		// Same result as num 4. Only 4 and 10 reach the fourth panel.
        		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
        		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fourthtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.GONE);
        		imageView14.setVisibility(View.GONE);
        		imageView15.setVisibility(View.VISIBLE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==11){
        		// Same result as num 5. Only 5 and 11 reach the fifth panel.
        		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
        		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fifthtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.GONE);
        		imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.VISIBLE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==12){
        		// Same result as num 6. Only 6 and 12 reach the sixth panel.
        		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
        		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		sixthtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.GONE);
        		imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.VISIBLE);
        	}else if(num==13){
        		// Same result as num 1 and 7. This is the third cycle of six, which stops after
        		// the third panel, so 16, 17 and 18 have no branch.
        		linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.shelf_text));
    			secondtext.setTextColor(getResources().getColor(R.color.white_gray));
    			thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
    			imageView3.setVisibility(View.VISIBLE);
    			imageView13.setVisibility(View.GONE);
    			imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==14){
        		// Same result as num 2 and 8.
        		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		thirdtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.VISIBLE);
        		imageView14.setVisibility(View.GONE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}else if(num==15){
        		// Same result as num 3 and 9. This is the highest value handled, and anything
        		// larger is ignored without error.
        		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
        		firsttext.setTextColor(getResources().getColor(R.color.white_gray));
        		secondtext.setTextColor(getResources().getColor(R.color.white_gray));
        		thirdtext.setTextColor(getResources().getColor(R.color.shelf_text));
        		fourthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		fifthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		sixthtext.setTextColor(getResources().getColor(R.color.white_gray));
        		imageView3.setVisibility(View.GONE);
        		imageView13.setVisibility(View.GONE);
        		imageView14.setVisibility(View.VISIBLE);
    			imageView15.setVisibility(View.GONE);
    			imageView16.setVisibility(View.GONE);
    			imageView17.setVisibility(View.GONE);
        	}
}

}
