/*
 * Posts a single URL through HttpsRequest and hands the reply text to parseResult, which here
 * always returns false, so Do returns false unless a subclass overrides parseResult.
 */
package com.valmefen.ebook.hd22.network;

import java.net.URI;
import java.net.URISyntaxException;

public class BookDownUrlInfo {
	String murl = "https://m.bookstore.example/my/book/filedown.html?MEM_NO=1000000001&PRD_NO=205100427&STACK_NO=123648&EB_FILE_NO=164304";

	
	public BookDownUrlInfo(String url) {
		murl = url;
	}

	public boolean Do() {
		boolean bResult = false;
		try {			
			URI url = new URI(murl);
			url.getPath();

			url.getHost();

			url.getFragment();
			url.getQuery();
			url.getAuthority();
			url.getRawFragment();
			url.getRawPath();
			url.getRawQuery();
			url.getScheme();
			
			// A URISyntaxException from the URI constructor skips this post, and Do then returns
			// false.
			String result = HttpsRequest.post(murl);
			
			bResult = parseResult(result);

		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	protected boolean parseResult(String s) {
		return false;
	}

}
