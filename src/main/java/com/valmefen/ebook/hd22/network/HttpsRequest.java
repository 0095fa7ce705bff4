/*
 * Splits a URL at its first question mark, decodes each name=value pair of the query and posts
 * them as a form to the part before it.
 */
package com.valmefen.ebook.hd22.network;

import java.net.URLDecoder;
import java.util.Hashtable;

/**
 * POST of a URL that carries its parameters as a query string: the query is sent as the form
 * body to the URL without it, as HttpRequest sends it. Returns the reply's text, or null when
 * the request fails.
 */
public class HttpsRequest {

	public static String post(String urlWithQuery) {
		try {
			int q = urlWithQuery.indexOf('?');
			Hashtable<String, String> params = new Hashtable<String, String>();
			if (q >= 0) {
				for (String pair : urlWithQuery.substring(q + 1).split("&")) {
					int eq = pair.indexOf('=');
					// Pairs with no equals sign or with an empty name are dropped, so x?a=1&b&=2
					// sends only a=1 to x. A repeated name keeps its last value.
					if (eq > 0) {
						params.put(URLDecoder.decode(pair.substring(0, eq), "euc-kr"), URLDecoder.decode(pair.substring(eq + 1), "euc-kr"));
					}
				}
			}
			return HttpRequest.post(q >= 0 ? urlWithQuery.substring(0, q) : urlWithQuery, params).content;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
