/*
 * Image span that draws a drawable resource aligned to the bottom of the text line and carries an
 * integer curpos that callers can read and change.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;
import android.text.style.ImageSpan;

public class EbookSpan extends ImageSpan{
	int curpos;
	public EbookSpan(Context context, int resourceId,int curpos)
	{
		 super(context, resourceId,ImageSpan.ALIGN_BOTTOM);
		 this.curpos =curpos;
	}
	
	public int getCurpos() {
		return curpos;
	}
	public void setCurpos(int curpos) {
		this.curpos = curpos;
	}

	
	
}
