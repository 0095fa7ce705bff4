/*
 * Holds fixed layout numbers for the ebook interface: shadow and list margins, book cover sizes
 * for each orientation, font sizes, and viewer, bookmark, slider, dialog and browser dimensions.
 * Each value is a static constant that other classes read directly. The one exception is the floor
 * count, which getMaxFloor picks at call time from the given Context's orientation and device
 * type. No units are stated for these numbers.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;

public class TuiConst {

	public static final int BOOKITEM_SHADOW_MARGIN = 15;

	public static final int LISTITEM_CATEGORY_TEXTMARGINY = 25;
	public static final int LISTITEM_CATEGORY_TEXTMARGINX = 30;

	public static final int LISTITEM_CATEGORY_CHK = 40;
	public static final int LISTITEM_CATEGORY_MARGIN = 10;

	public static final int LISTITEM_TEXT_MARGINX = 50;
	public static final int LISTITEM_TEXT_MARGINY = 40;

    public static final int LISTITEM_TEXT_GAP = 25;

	public static final int LISTITEM_DRAW_X = 33;

	public static final int LISTITEM_DEL_X = 30;
	public static final int LISTITEM_DEL_Y = 10;

	// book size
	public static final int BOOKSIZE_X = 110;

	public static final int BOOKSIZE_Y = 155;

	//LANDSCAPE ebook
	public static final int BOOK_LANDSCAPE_X = 159;
	public static final int BOOK_LANDSCAPE_Y = 157;

	//PORTRAIT ebook
	public static final int BOOK_PORTRAIT_X = 160;
	public static final int BOOK_PORTRAIT_Y = 186;
	
	//LANDSCAPE 600 ebook 
	public static final int BOOK_LANDSCAPE_600_X = 170;
	
	//PORTRAIT 600 ebook
	public static final int BOOK_PORTRAIT_600_X = 148;	
	
	/**
	 * Referenced by this exact spelling, so renaming it means updating every use.
	 */
	public static final String FONTNAME_DEFUALT = "Sans";

	/**
	 * Floor caps: three in portrait or when no Context is given, one in landscape, and two in
	 * landscape when Tutil.isPad reports true.
	 */
	public static final int MAX_FLOOR_COUNT = 3;
	public static final int MAX_FLOOR_COUNT_LAND = 1;
	public static final int MAX_FLOOR_COUNT_LAND_600 = 2;

	/**
	 * Returns the floor cap for the current screen; for example, a landscape pad yields 2, a
	 * landscape non-pad yields 1, and portrait yields 3.
	 */
	public static int getMaxFloor(Context c) {
	    if(c != null){
	        // Only landscape changes the result; portrait falls through to the default return
	        // below.
	        if (! Tutil.isPortrait(c)) {
	            return Tutil.isPad(c) ? MAX_FLOOR_COUNT_LAND_600 : MAX_FLOOR_COUNT_LAND;
	        }
	    }else{
	        // A null Context cannot be checked for orientation, so the call logs this and falls
	        // back to the portrait cap.
	        Logger.i("TuiConst","getMaxFloor defaut with context");
	    }
		return MAX_FLOOR_COUNT;
	}

	public static final int FLOOR_LIST_NEXTHEIGHT = 195;
	public static final int FLOOR_LIST_FIRSTHEIGHT = 260;
	public static final int FLOOR_CATEGORY_NEXTHEIGHT = 55;
	public static final int FLOOR_CATEGORY_FIRSTHEIGHT = 110;	
	public static final int FONTSIZE_DEFAULT = 24;
	public static final int FONTSIZE_LISTITEM = 18;
	public static final int FONTSIZE_CHAPTER = 10;
	public static final int FONTSIZE_CATEGORY = 20;

	
	public static final int FONTSIZE_FONTSETTING = 20;
	public static final int FONTITEM_HEIGHT = 50;
	public static final int FONT_FONTSETTING_MARGINY = 30;

	public static final int VIEWER_POPUP_WIDTH = 300;

	public static final int FONTSIZE_VIEWER_PAGE = 12;
	public static final int FONTSIZE_VIEWER_CHAPTER = 14;
	public static final int FONTSIZE_TOC = 16;
	public static final int FONT_TOC_MARGIN = 5;

    public static final int BOOKMARK_ITEM_HEIGHT = 65;
    public static final int BOOKMARK_ITEM_HEIGHT2 = 70;
    public static final int BOOKMARK_ITEMTEXT_MARGIN = 120;
    public static final int BOOKMARK_DEL_SIZE = 36;
    public static final int VIEWER_TITLE_MARGIN = 230;

    public static final int VIEWER_SLIDER_MARGINX = 40;
    public static final int VIEWER_SLIDER_MARGINY = 20;
    public static final int VIEWER_SLIDER_SIZE = 35;
    public static final int VIEWER_SLIDER_OFFSETY = 4;


    public static final int DIALOG_STATUS_W = 400;
    public static final int DIALOG_STATUS_H = 270;

    public static final int THUMBITEM_HEIGHT = 23;

    public static final int BROWSER_HORIZ_MARGIN = 30;
    public static final int BROWSER_VERT_MARGIN = 50;

}
