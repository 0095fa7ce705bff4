package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import com.valmefen.ebook.hd22.R;

/**
 * Bookshelf screen. The folder tab bar is drawn from ten tabs, and each tab is made of four
 * LinearLayout pieces (top, left, right, bottom) whose backgrounds are swapped to show which tab
 * is selected.
 */
public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        View.OnKeyListener, DragSource {

	/**
	 * Tab pieces for tabs 1 to 2. Tab 1 is top 4, left 13, right 15, bottom 6. Tab 2 is top 54,
	 * left 131, right 151, bottom 56.
	 */
	LinearLayout linearLayout6, linearLayout4, linearLayout13, linearLayout54,linearLayout56;
	/**
	 * Tab 3 is top 64, left 132, right 152, bottom 66. Tab 4 is top 74, left 133, right 153,
	 * bottom 76. Fields 15 and 194/186 belong to other groups listed below.
	 */
	LinearLayout linearLayout15, linearLayout64, linearLayout66, linearLayout74, linearLayout76;
	/**
	 * Tab 5 is top 84, left 134, right 154, bottom 86. Tab 6 is top 94, left 135, right 155,
	 * bottom 96. Tab 7 uses 104 (top) and 106 (bottom).
	 */
	LinearLayout linearLayout84, linearLayout86, linearLayout94, linearLayout96, linearLayout104, linearLayout106;
	/**
	 * Tab 8 uses 114 (top) and 116 (bottom), tab 9 uses 124 and 126, and tab 10 uses 194 (top) and
	 * 186 (bottom). The number in a field name does not follow tab order, so go by this mapping
	 * when editing a branch.
	 */
	LinearLayout linearLayout114, linearLayout116, linearLayout124, linearLayout126, linearLayout194, linearLayout186;

	/**
	 * Left pieces: 131 to 139 belong to tabs 2 to 10 in order. Right pieces: 151 to 159 belong to
	 * tabs 2 to 10 in order.
	 */
	LinearLayout linearLayout131, linearLayout132, linearLayout133, linearLayout134, linearLayout135,linearLayout136,
	linearLayout137, linearLayout138, linearLayout139, linearLayout151, linearLayout152, linearLayout153, linearLayout154, linearLayout155, linearLayout156;
	/**
	 * The last left and right pieces, for tabs 8 to 10 on the right side.
	 */
	LinearLayout linearLayout157, linearLayout158, linearLayout159;

	/**
	 * Folder number that was long-pressed. It is compared with the full foldernum, not with
	 * foldernum % 10, so 11 and 1 light the same tab but only one of them can show the edit
	 * drawable.
	 */
	int longnumber;
	/**
	 * True while folder edit mode is on. Only the bottom piece of the selected tab reacts to it.
	 */
	boolean folderdel;

	/**
	 * Highlights the folder tab picked by the last digit of foldernum (0 is the tenth tab) and
	 * resets all other tabs. In folder edit mode the bottom of the highlighted tab shows the edit
	 * drawable when it is the long-pressed folder.
	 */
    public void imageViewSwitchTab(int foldernum){

		// Only the last digit picks the tab, so 1, 11 and 21 all select tab 1. A negative
		// foldernum gives a negative remainder in Java (for example -1 % 10 is -1), so no branch
		// matches and every background is left as it was.
		if(foldernum%10==1){
			// Each branch works the same way. First the selected tab's four pieces get the _on
			// drawables, and the edit check then may replace only its bottom piece. Every other
			// tab is reset to the plain drawables, so a tab lit by an earlier call never stays
			// lit.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경		//1
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경			//2
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경			//3
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경			//4
			// Edit state needs both edit mode and an exact match with the long-pressed number.
			// Whether folderdel is on or off, a tab that is not the long-pressed one keeps
			// folder_b_on from the line above.
			if(folderdel && longnumber == foldernum){
				linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	// Reset tabs 2 to 6. These views are used as they are, so they must already be bound
	    	// before this method runs.
	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	// Tabs 7 to 10 are bound lazily, and only in this branch, the first time tab 1 is
	    	// shown. The null check on linearLayout104 stands in for all sixteen fields, so they
	    	// must always be bound together.
	    	if(linearLayout104 == null){
	    		// After these lookups, branches 2 to 0 can reset tabs 7 to 10. Those branches do
	    		// not look the views up themselves and depend on the views being bound already.
	    		linearLayout104 = (LinearLayout)findViewById(R.id.linearLayout104);
		    	linearLayout136 = (LinearLayout)findViewById(R.id.linearLayout136);
		    	linearLayout156 = (LinearLayout)findViewById(R.id.linearLayout156);
		    	linearLayout106 = (LinearLayout)findViewById(R.id.linearLayout106);
		    	linearLayout114 = (LinearLayout)findViewById(R.id.linearLayout114);
		    	linearLayout137 = (LinearLayout)findViewById(R.id.linearLayout137);
		    	linearLayout157 = (LinearLayout)findViewById(R.id.linearLayout157);
		    	linearLayout116 = (LinearLayout)findViewById(R.id.linearLayout116);
		    	linearLayout124 = (LinearLayout)findViewById(R.id.linearLayout124);
		    	linearLayout138 = (LinearLayout)findViewById(R.id.linearLayout138);
		    	linearLayout158 = (LinearLayout)findViewById(R.id.linearLayout158);
		    	linearLayout126 = (LinearLayout)findViewById(R.id.linearLayout126);
		    	linearLayout194 = (LinearLayout)findViewById(R.id.linearLayout194);
		    	linearLayout139 = (LinearLayout)findViewById(R.id.linearLayout139);
		    	linearLayout159 = (LinearLayout)findViewById(R.id.linearLayout159);
		    	linearLayout186 = (LinearLayout)findViewById(R.id.linearLayout186);

		    	// Plain backgrounds for tabs 7 to 10 right after the lookup, so the first paint
		    	// matches the reset that later calls do.
		    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
		    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
		    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
		    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

		    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
		    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
		    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
		    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

		    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
		    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
		    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
		    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

		    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
		    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
		    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
		    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    	}else{
	    		linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
		    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
		    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
		    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));

		    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
		    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
		    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
		    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));

		    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
		    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
		    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
		    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));

		    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));
		    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));
		    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));
		    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));
	    	}


	    }else if (foldernum%10==2){				//여기서부터 2임
			// Tab 2 selected. Tab 1 is reset first, then tab 2 is lit.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b ));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Bottom of tab 2 shows the edit drawable only when this exact foldernum was
	    	// long-pressed in edit mode.
	    	if(folderdel && longnumber == foldernum){
				linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	// Reset tabs 3 to 10. Tabs 7 to 10 need to have been bound by an earlier tab 1 call.
	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==3){     //여기서부터 3임
			// Tab 3 selected. Tabs 1 and 2 are reset, tab 3 is lit, and tabs 4 to 10 are reset
			// below.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 3, which is linearLayout66.
	    	if(folderdel && longnumber == foldernum){
				linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==4){     //여기서부터 4임
			// Tab 4 selected. Its pieces are 74, 133, 153 and 76.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 4, which is linearLayout76.
	    	if(folderdel && longnumber == foldernum){
				linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==5){     //여기서부터 5임
			// Tab 5 selected. Its pieces are 84, 134, 154 and 86.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 5, which is linearLayout86.
	    	if(folderdel && longnumber == foldernum){
				linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==6){     //여기서부터 6임
			// Tab 6 selected. Its pieces are 94, 135, 155 and 96.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 6, which is linearLayout96.
	    	if(folderdel && longnumber == foldernum){
				linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==7){     //여기서부터 7임
			// Tab 7 selected. Its pieces are 104, 136, 156 and 106, which are bound only in the
			// tab 1 branch.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 7, which is linearLayout106.
	    	if(folderdel && longnumber == foldernum){
				linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==8){     //여기서부터 8임
			// Tab 8 selected. Its pieces are 114, 137, 157 and 116.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 8, which is linearLayout116.
	    	if(folderdel && longnumber == foldernum){
				linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==9){     //여기서부터 9임
			// Tab 9 selected. Its pieces are 124, 138, 158 and 126.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 9, which is linearLayout126.
	    	if(folderdel && longnumber == foldernum){
				linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경
	    }else if (foldernum%10==0){		//여기서부터 10임
			// A last digit of 0 selects the tenth tab, so foldernum 10 and 20 land here. Its
			// pieces are 194, 139, 159 and 186.
			linearLayout4.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
			linearLayout13.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
			linearLayout15.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
			linearLayout6.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout54.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout131.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout151.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout56.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout64.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout132.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout152.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout66.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout74.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout133.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout153.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout76.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout84.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout134.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout154.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout86.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout94.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout135.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout155.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout96.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout104.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout136.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout156.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout106.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout114.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout137.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout157.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout116.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout124.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t));    //배경 변경
	    	linearLayout138.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l));    //배경 변경
	    	linearLayout158.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r));    //배경 변경
	    	linearLayout126.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b));    //배경 변경

	    	linearLayout194.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_t_on));    //배경 변경
	    	linearLayout139.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_l_on));    //배경 변경
	    	linearLayout159.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_r_on));    //배경 변경
	    	linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));    //배경 변경

	    	// Edit drawable goes on the bottom of tab 10, which is linearLayout186. When foldernum
	    	// is 0 it is still compared with longnumber as-is.
	    	if(folderdel && longnumber == foldernum){
				linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_edit));
			}else if(folderdel && longnumber != foldernum){
				linearLayout186.setBackgroundDrawable(getResources().getDrawable(R.drawable.folder_b_on));
			}
	    }
    }
}
