package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import com.valmefen.ebook.hd22.R;

/**
 * Bookshelf screen whose folder frames are six groups of four LinearLayout strips. Background
 * images on these strips show which folder is open and whether that folder is in edit mode.
 */
public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener, 
				  GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnKeyListener, DragSource{
	
	// View divided of 6 cells
	LinearLayout linearLayout4;  	//top item
	/**
	 * Each folder is framed by four strips: top, left, right and bottom. The open state changes
	 * the drawable of all four, and edit mode changes only the bottom one.
	 */
	LinearLayout linearLayout13;	//left item
	LinearLayout linearLayout15;	//right item
	LinearLayout linearLayout6;		//below item
	
	//folder item
	LinearLayout linearLayout54;	//folder top
	/**
	 * Second folder; it is highlighted when foldernum % 6 is 2.
	 */
	LinearLayout linearLayout131;	//folder left
	LinearLayout linearLayout151;	//folder right
	LinearLayout linearLayout56;	//folder below
	
	/**
	 * Third folder; it is highlighted when foldernum % 6 is 3.
	 */
	LinearLayout linearLayout64;	//folder top
	LinearLayout linearLayout132;	//folder left
	LinearLayout linearLayout152;	//folder right
	LinearLayout linearLayout66;	//folder below
	
	/**
	 * Fourth folder; it is highlighted when foldernum % 6 is 4.
	 */
	LinearLayout linearLayout74;	//folder top
	LinearLayout linearLayout133;	//folder left
	LinearLayout linearLayout153;	//folder right
	LinearLayout linearLayout76;	//folder below
	
	/**
	 * Fifth folder; it is highlighted when foldernum % 6 is 5.
	 */
	LinearLayout linearLayout84;	//folder top
	LinearLayout linearLayout134;	//folder left
	LinearLayout linearLayout154;	//folder right
	LinearLayout linearLayout86;	//folder below
	
	/**
	 * Sixth folder; it is highlighted when foldernum % 6 is 0, so the remainder-0 branch handles
	 * it rather than a value of 6.
	 */
	LinearLayout linearLayout94;	//folder top
	LinearLayout linearLayout135;	//folder left
	LinearLayout linearLayout155;	//folder right
	LinearLayout linearLayout96;	//folder below

	/**
	 * When true and longnumber equals the foldernum passed to imageViewSwitch, the open folder's
	 * bottom strip is drawn with folder_b_edit instead of folder_b_on.
	 */
	boolean folderdel;
	/**
	 * Compared as a whole number with foldernum in imageViewSwitch, never reduced modulo 6.
	 */
	int longnumber;
	
	/* Set image of folder */
    public void imageViewSwitch(int foldernum){
    	
    	// Exactly one branch runs for any foldernum of zero or more, because foldernum % 6 is
    	// always in 0..5. Remainder 1 picks the first folder and remainder 0 picks the sixth, so
    	// 6, 12 and 0 all select the sixth folder, while 7 selects the first. A negative foldernum
    	// gives a negative remainder (for example -1 % 6 is -1), so no branch matches and every
    	// background keeps its previous drawable.
    	if(foldernum % 6 == 1){
			//set bitmap of folder opened
    		//first gridview
    		if(folderdel==true && longnumber == foldernum){
    			// Only the bottom strip of the open folder shows the edit drawable. The top, left
    			// and right strips use the "_on" drawables whether or not edit mode is active.
    			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
    			
    		}else{
        		linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
    			
    		}
			// Every branch sets all twenty-four strips, not only the ones that changed. That
			// resets whichever folder was open before to its plain drawables, so at most one
			// folder is highlighted after any call. A new branch or a new folder must also set
			// every strip, or an earlier highlight will stay on screen.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));
			
    		//2nd Folder
			linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//3rd Folder
    		linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//4th Folder
    		linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//5th Folder
    		linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//6th Folder
    		linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
		}else if(foldernum % 6 == 2){
			//2nd gridview
			//set bitmap of folder opened
    		//1st Folder
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//2nd Folder
			linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));
			linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));
			linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));
			if(folderdel==true && longnumber == foldernum){
	    		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
	    		}else{
	    		linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
	    		}
    		
    		//3rd Folder
    		linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//4th Folder
    		linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//5th Folder
    		linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//6th Folder
    		linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
		}else if(foldernum % 6 == 3){
			//3rd gridview
			//set bitmap of folder opened
    		//1st Folder
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//2nd Folder
			linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//3rd Folder
			linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));
			linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));
			linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));
			if(folderdel==true && longnumber == foldernum){
	    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
	    		}else{
	    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
	    		}
    		
    		//4th Folder
    		linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//5th Folder
    		linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//6th Folder
    		linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
		}else if(foldernum % 6 == 4){
			//4th gridview
			//set bitmap of folder opened
    		//1st Folder
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//2nd Folder
			linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//3rd Folder
    		linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//4th Folder
			linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));
			linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));
			linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));
			if(folderdel==true && longnumber == foldernum){
	    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
	    		}else{
	    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
	    		}

			//5th Folder
			linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
			
			//6th Folder
			linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
		}else if(foldernum % 6 == 5){
			//5th gridview
			//set bitmap of folder opened
    		//1st Folder
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//2nd Folder
			linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//3rd Folder
    		linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//4th Folder
    		linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//5th Folder
    		linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));
    		linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));
    		linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));
			if(folderdel==true && longnumber == foldernum){
	    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
	    		}else{
	    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
	    		}

    		//6th Folder
    		linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
		}else if(foldernum % 6 == 0){
			//6th gridview
			//set bitmap of folder opened
    		//1st Folder
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//2nd Folder
			linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
			linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
			linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
			linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//3rd Folder
    		linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//4th Folder
    		linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
    		
    		//5th Folder
    		linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
    		linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
    		linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
    		linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));

    		//6th Folder
    		linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));
    		linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));
    		linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));
			// With foldernum 12, edit mode shows only if longnumber is also 12; a longnumber of 6
			// leaves folder_b_on.
			if(folderdel==true && longnumber == foldernum){
	    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
	    		}else{
	    		linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
	    		}

		}
    }

}
