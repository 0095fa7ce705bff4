/*
 * Static fields keep the last type, orientation and bookshelf across createInstance calls, which
 * returns the cached bookshelf field.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.content.Context;

import com.valmefen.ebook.hd22.Tutil;

class ResBookshelfFactory {
    private static int mtype = -1;
    private static ResBookshelf mbookshelf=null;
    private static boolean mbisportrait=true;
    public static ResBookshelf createInstance(Context context,int type){
        switch(type){
            default:
                // Skips refreshing the orientation when an instance exists for this type.
                if(mbookshelf!=null && mtype==type) break;
                mbisportrait = Tutil.isPortrait(context);
                break;
        }
        // Recorded after the switch so the next call compares against this type.
        mtype = type;
        return mbookshelf;
    }
}
