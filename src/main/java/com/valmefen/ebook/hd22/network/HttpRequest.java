/*
 * Sends a form POST and returns an HttpData with the response headers, any set-cookie header and
 * the body text. After reading the body, it scans it for prdNo and ebImgUrl elements and stores
 * their text in static fields that every call shares.
 */
package com.valmefen.ebook.hd22.network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Form POST to the store: the parameters URL-encoded in EUC-KR, 5 s to connect and 7 s to read,
 * the reply read in EUC-KR with its lines joined. The product number and cover URL of the last
 * reply that carried them stay in PRDNO and EBIMAGURL.
 */
public class HttpRequest {
	public static String PRDNO;
	public static String EBIMAGURL;

	public static HttpData post(String url, Hashtable<String, String> params) throws Exception {
		StringBuffer data = new StringBuffer();
		Enumeration<String> keys = params.keys();
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			// Keys come in Hashtable order, which is not insertion order, so the order of
			// parameters in the body can vary.
			data.append(URLEncoder.encode(key, "euc-kr")).append("=").append(URLEncoder.encode(params.get(key), "euc-kr"));
			if (keys.hasMoreElements())
				data.append("&");
		}

		URLConnection con = new URL(url).openConnection();
		con.setDoOutput(true);
		con.setConnectTimeout(5000);
		con.setReadTimeout(7000);
		OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream(), "euc-kr");
		wr.write(data.toString());
		wr.flush();

		HttpData dat = new HttpData();
		for (Map.Entry<String, List<String>> header : con.getHeaderFields().entrySet()) {
			String key = header.getKey();
			if (key != null) {
				// Each header's values are stored as the list's text, such as [a, b]. The status
				// line has a null key and is skipped.
				dat.headers.put(key, header.getValue().toString());
				if (key.equalsIgnoreCase("set-cookie")) {
					dat.cookies.put(key, header.getValue().toString());
				}
			}
		}

		StringBuffer ret = new StringBuffer();
		BufferedReader rd = new BufferedReader(new InputStreamReader(con.getInputStream(), "euc-kr"));
		String line;
		while ((line = rd.readLine()) != null) {
			// Lines are joined with no separator, so the reply's line breaks are lost.
			ret.append(line);
		}
		wr.close();
		rd.close();
		dat.content = ret.toString();

		String prdNo = element(dat.content, "prdNo");
		// A field changes only when the reply has the element, so a reply without it leaves the
		// previous value in place.
		if (prdNo != null) {
			PRDNO = prdNo;
		}
		String ebImgUrl = element(dat.content, "ebImgUrl");
		if (ebImgUrl != null) {
			EBIMAGURL = ebImgUrl;
		}
		return dat;
	}

	private static String element(String content, String name) {
		int start = content.indexOf("<" + name + ">");
		int end = content.indexOf("</" + name + ">");
		// The text starts after the opening tag, at the start index plus the name length plus 2.
		// For <prdNo>12</prdNo> at index 0 that is index 7, which gives 12. Only the first
		// occurrence is read, and a missing or earlier closing tag gives null.
		return (start < 0 || end < start) ? null : content.substring(start + name.length() + 2, end);
	}
}
