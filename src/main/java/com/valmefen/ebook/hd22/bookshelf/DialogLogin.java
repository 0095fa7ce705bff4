/*
 * Shows a login, logout, or status dialog with the dialog style. Builder.create inflates one of
 * three layouts by type and returns the dialog, or null if anything throws. setDialogType swaps
 * the content later. The set*Certified and setError methods switch to the status layout and write
 * a message into its tvMessage view. Builder.create does not set medt, so a built dialog keeps
 * eDialog_Reg until setDialogType is called.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmefen.ebook.hd22.R;

public class DialogLogin extends Dialog{
	
	public DialogLogin(Context context, int theme) {
		super(context, theme);
		// Kept so the private layout methods can inflate views and read string resources after
		// construction.
		mctx = context;
		
	}
	
	Context mctx;
	TextView mid, pw;
	
	EDialogType medt = EDialogType.eDialog_Reg; 
	
	@Override
    protected void onStart() {

    }
	
	public static class Builder {
		private Context mcontext;

		public Builder(Context context) {
			mcontext = context;

		}
		public DialogLogin create(EDialogType _type) {
			try {

				LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				DialogLogin e = new DialogLogin(mcontext, R.style.Dialog);

				View layout = null;
				if(_type == DialogLogin.EDialogType.eDialog_Status){
					layout = inflater.inflate(R.layout.layout_login_dlgstatus, null);
				}else if(_type == DialogLogin.EDialogType.eDialog_Reg){
					layout = inflater.inflate(R.layout.layout_login_dlg, null);
				}else{
					// eDialog_Quit and any other non-status, non-register type get the logout
					// layout.
					layout = inflater.inflate(R.layout.layout_logout_dlg, null);
				}

				e.setContentView(layout);

				return e;
			} catch (Exception e) {
				e.printStackTrace();

				return null;
			}

		}

	}
	
	public static enum EDialogType{
		eDialog_Reg,
		eDialog_Quit,
		eDialog_Status
	}
	
	public void setDialogType(EDialogType _type){
		medt = _type;
		// Stores the type before switching, because setLoginLayout reads medt to pick between the
		// login and logout layouts.
		switch(_type){
		case eDialog_Reg:
		case eDialog_Quit:
			setLoginLayout();
			break;
		case eDialog_Status:
			setInfoLayout();
			break;
		}
		
	}
	
	private void setLoginLayout(){
		LayoutInflater inflater = (LayoutInflater) mctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = null;
		if(medt == EDialogType.eDialog_Reg){
			layout = inflater.inflate(R.layout.layout_login_dlg, null);
		}else{
			layout = inflater.inflate(R.layout.layout_logout_dlg, null);
		}

		addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(layout);

	}
	
	private void setInfoLayout(){
		LayoutInflater inflater = (LayoutInflater) mctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.layout_login_dlgstatus, null);
		// The status layout is given a fixed 400x270 size instead of wrap-content.
		setContentView(layout, new ViewGroup.LayoutParams(400, 270));
	}

	public void setCertified(String _tocken){
		// The layout must be set first; findViewById searches the current content, and tvMessage
		// comes from the status layout.
		setInfoLayout();
		TextView tv = (TextView) findViewById(R.id.tvMessage);
		String msg = mctx.getResources().getString(R.string.auth_register_complete);
		tv.setText(msg);
	}
	public void setQuitCertified(String _tocken){
		setInfoLayout();
		TextView tv = (TextView) findViewById(R.id.tvMessage);
		String msg = mctx.getResources().getString(R.string.auth_unregister_complete);
		tv.setText(msg);
	}
	public void setErrorCertified(String _tocken, String _message){
		setInfoLayout();
		TextView tv = (TextView) findViewById(R.id.tvMessage);
		String msg = mctx.getResources().getString(R.string.auth_register_fail);
		// A null or empty message falls back to the generic registration-failure string.
		if(_message != null && _message.length() > 0){
			msg = _message;
		}
		tv.setText(msg);
	}
	public void setError(String _error){
		setInfoLayout();
		TextView tv = (TextView) findViewById(R.id.tvMessage);
		// The error text is shown as given, with no resource fallback.
		tv.setText(_error);
	}
}
