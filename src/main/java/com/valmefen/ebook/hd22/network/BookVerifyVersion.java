/*
 * Sends the upgrade type string for a member as method OZ0017 through the inherited Do(Hashtable),
 * and parseResult returns false for any reply.
 */
package com.valmefen.ebook.hd22.network;

import android.content.Context;

import java.util.Hashtable;

public class BookVerifyVersion extends BookHttpInterface {
	Context mctx;
	String mversion;

	public BookVerifyVersion(String puid, String no, String version) {
		mpuid = puid;
		mno = no;
		mversion = version;
	}

	@Override
	public boolean Do(Context ctx) {
		mctx = ctx;
		boolean bRtn = false;
		// An empty puid, member number or version skips the request and returns false.
		if (mpuid.length() != 0 && mno.length() != 0 && mversion.length() != 0) {
			Hashtable<String, String> hash = new Hashtable<String, String>();
			hash.put("_method", "OZ0017");
			hash.put("puid", mpuid);
			hash.put("memberNo", mno);
			hash.put("upgradeTp", mversion);
			bRtn = Do(hash);
		}
		return bRtn;
	}

	@Override
	protected boolean parseResult(String result) {
		return false;
	}
}
