/*
 * Dialog that shows one line of message text and a close image from its own layout. setTitle
 * writes that text, and setId tags the close image with an integer that can be read back from the
 * view.
 */
package com.valmefen.ebook.hd22.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmefen.ebook.hd22.R;

public class DialogMessage extends Dialog
{
	Context mctx;
	TextView mtvMessage;
	ImageView mivClose;
	
	public DialogMessage(Context context, int theme) {
		super(context,theme);

		mctx = context;
		
		LayoutInflater inflater = (LayoutInflater) mctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.layout_dialog_message, null);
		
		// The content view is set before the lookups, because findViewById searches it.
		setContentView(v);
		
		mtvMessage = (TextView)this.findViewById(R.id.tvMessage);
		mivClose = (ImageView)this.findViewById(R.id.ivClose);
	}
	
	public void setTitle(String str)
	{
		mtvMessage.setText(str);
	}

	public void setId(int id)
	{
		mivClose.setTag(new Integer(id));
	}
}
