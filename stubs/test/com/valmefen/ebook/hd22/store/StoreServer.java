package com.valmefen.ebook.hd22.store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.talsara.xsync.core.XSyncTestContent;
import com.valmefen.ebook.hd22.Tutil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * STAND-IN for the ebook store's server, which cannot be had here. It listens on this machine
 * (stubs/hosts points the store's hosts here): http on port 80 and https on 443 with the
 * certificate the build makes in target/store.jks. It keeps its accounts in memory and answers
 * the app's requests (POST /ebook/TerminalOzInterface.do, by _method) as the app's request and
 * reply classes expect them, serves the store's pages (GET /auth/bookstore.html), each book file
 * built for the requesting device with the project's own packager
 * (GET /ebook/file/stackNo/ebFileNo/puid/memberNo) and covers (GET /ebook/cover/...). The
 * URLs carry no '&amp;': the app keeps only the text after an entity. A member owns no book until a test
 * grants one. The member number goes out SEED-encrypted with the app's key, as the app reads it.
 */
public class StoreServer {
	public static final String PATH = "/ebook/TerminalOzInterface.do";
	public static final String FILE_URL = "http://mb.bookstore.example/ebook/file";
	public static final String COVER_URL = "http://images.example/ebook/cover";

	/** A store account with what the store knows of it. */
	public static class Member {
		public final String id;
		public final String password;
		public final String number;
		public boolean gone;
		public final Set<String> devices = new LinkedHashSet<String>();
		public final Map<String, Book> owned = new HashMap<String, Book>();
		/** Per device: the uuids (stackNo:ebFileNo) it reported as held; deleted ones are removed. */
		public final Map<String, Set<String>> library = new HashMap<String, Set<String>>();
		/** Per book uuid: the last reading position saved by any device. */
		public final Map<String, Map<String, String>> positions = new HashMap<String, Map<String, String>>();

		Member(String id, String password, String number) {
			this.id = id;
			this.password = password;
			this.number = number;
		}
	}

	/** A book a member owns: its content and the meta the container carries. */
	public static class Book {
		public final String stackNo, ebFileNo, title, contentType;
		public final byte[] epub;
		/** ebPrdTp in the download info ("03" is a type the app cannot download) and the size it gives. */
		public String productType = "01";
		public long size;

		Book(String stackNo, String ebFileNo, String title, String contentType, byte[] epub) {
			this.stackNo = stackNo;
			this.ebFileNo = ebFileNo;
			this.title = title;
			this.contentType = contentType;
			this.epub = epub;
			this.size = epub.length + 4096;
		}
	}

	private final Map<String, Member> members = new HashMap<String, Member>();
	/** Requests received, as "_method stackNo:ebFileNo" or "_method". */
	public final List<String> received = new ArrayList<String>();
	public int scriptVersion;
	public String scriptUrl = "";
	public String notice = "";
	public String noticeStart = "";
	public String noticeEnd = "";
	/** While set, book files are held back until it is counted down (a download still running). */
	public volatile java.util.concurrent.CountDownLatch fileHold;

	private HttpServer http;
	private HttpsServer https;

	public static StoreServer start() throws Exception {
		StoreServer store = new StoreServer();
		store.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		store.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream("target/store.jks")) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		store.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : new HttpServer[] {store.http, store.https}) {
			server.createContext("/", store::handle);
			server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
			server.start();
		}
		return store;
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
	}

	public synchronized Member addMember(String id, String password, String number) {
		Member member = new Member(id, password, number);
		members.put(id, member);
		return member;
	}

	public synchronized Member member(String id) {
		return members.get(id);
	}

	/** The test's own call that makes the member own a book. */
	public synchronized Book grant(String id, String stackNo, String ebFileNo, String title, String contentType, byte[] epub) {
		Book book = new Book(stackNo, ebFileNo, title, contentType, epub);
		members.get(id).owned.put(stackNo + ":" + ebFileNo, book);
		return book;
	}

	/** The member number as the app sends and receives it. */
	public static String encrypt(String number) {
		return Tutil.SeedEncrypt(Tutil.book_key, number);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> p = params(exchange);
			if (path.equals(PATH)) {
				reply(exchange, 200, "text/xml; charset=euc-kr", answer(p, exchange instanceof com.sun.net.httpserver.HttpsExchange).getBytes("euc-kr"));
			} else if (path.startsWith("/ebook/file/")) {
				String[] part = exchange.getRequestURI().getRawPath().split("/");
				p.put("stackNo", part[3]);
				p.put("ebFileNo", part[4]);
				p.put("puid", part[5]);
				p.put("memberNo", URLDecoder.decode(part[6], "euc-kr"));
				if (fileHold != null) {
					fileHold.await(20, java.util.concurrent.TimeUnit.SECONDS);
				}
				byte[] file = bookFile(p);
				reply(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
			} else if (path.equals("/auth/bookstore.html") && ("2".equals(p.get("VIEW_TYPE")) || "3".equals(p.get("VIEW_TYPE")))) {
				reply(exchange, 200, "text/html; charset=euc-kr", page(p.get("MEM_NO"), "2".equals(p.get("VIEW_TYPE"))).getBytes("euc-kr"));
			} else if (path.startsWith("/ebook/cover/")) {
				reply(exchange, 200, "image/jpeg", XSyncTestContent.jpeg(path.endsWith("/zoom") ? 0xff1565c0 : 0xff2e7d32));
			} else {
				reply(exchange, 404, "text/plain", new byte[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(exchange, 500, "text/plain", String.valueOf(e).getBytes());
		}
	}

	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		exchange.getRequestBody().transferTo(body);
		String form = (query == null ? "" : query) + "&" + body.toString("ISO-8859-1");
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "euc-kr"), URLDecoder.decode(pair.substring(eq + 1), "euc-kr"));
			}
		}
		return params;
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String xml(String code, String msg, String... elements) {
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"euc-kr\"?>\n<response>\n<resultCode>" + code
			+ "</resultCode>\n<resultMsg>" + msg + "</resultMsg>\n");
		for (int i = 0; i < elements.length; i += 2) {
			s.append('<').append(elements[i]).append('>').append(elements[i + 1]).append("</").append(elements[i]).append(">\n");
		}
		return s.append("</response>").toString();
	}

	private Member byNumber(String encrypted) {
		if (encrypted == null || encrypted.isEmpty()) {
			return null;
		}
		String number = Tutil.SeedDecrypt(Tutil.book_key, encrypted);
		for (Member m : members.values()) {
			if (m.number.equals(number) && !m.gone) {
				return m;
			}
		}
		return null;
	}

	synchronized String answer(Map<String, String> p, boolean secure) {
		String method = String.valueOf(p.get("_method"));
		String uuid = p.get("stackNo") + ":" + p.get("ebFileNo");
		received.add(p.containsKey("stackNo") ? method + " " + uuid : method);
		String puid = p.get("puid");
		if (method.equals("OZ0013")) {
			return xml("200", notice, "jsversion", String.valueOf(scriptVersion), "jsurl", scriptUrl, "startday", noticeStart, "endday", noticeEnd);
		}
		if (method.equals("OZ0014") || method.equals("OZ0003")) {
			if (!secure) {
				return xml("400", "비밀번호는 https로만 보낼 수 있습니다.");
			}
			Member m = members.get(p.get("memberId"));
			if (m == null || m.gone) {
				return xml("516", "등록되지 않은 아이디입니다.");
			}
			if (!m.password.equals(p.get("pwd"))) {
				return xml("517", "비밀번호가 일치하지 않습니다.");
			}
			if (method.equals("OZ0014")) {
				return xml(m.devices.contains(puid) ? "200" : "511", m.devices.contains(puid) ? "로그인 되었습니다." : "등록되지 않은 단말입니다.", "memberNo", encrypt(m.number));
			}
			return m.devices.remove(puid) ? xml("200", "단말 등록이 해제되었습니다.") : xml("522", "등록되지 않은 단말입니다.");
		}
		Member m = byNumber(p.get("memberNo"));
		if (m == null) {
			return xml("513", "회원 정보가 없습니다.");
		}
		switch (method) {
		case "OZ0002":
			m.devices.add(puid);
			return m.owned.isEmpty() ? xml("200", "단말이 등록되었습니다.") : xml("521", "단말이 등록되었습니다. 서재를 동기화합니다.");
		case "OZ0001":
			return m.devices.contains(puid) ? xml("200", "등록된 단말입니다.") : xml("514", "등록되지 않은 단말입니다.");
		case "OZ0004":
			m.library.put(puid, uuids(p.get("syncData")));
			return xml("200", "동기화되었습니다.");
		case "OZ0008":
			m.library.computeIfAbsent(puid, k -> new LinkedHashSet<String>()).removeAll(uuids(p.get("delData")));
			return xml("200", "삭제 내역이 반영되었습니다.");
		case "OZ0020": {
			Book book = m.owned.get(uuid);
			if (book == null) {
				return xml("401", "구매하지 않은 도서입니다.");
			}
			String file = "/" + book.stackNo + "/" + book.ebFileNo;
			return xml("200", "", "prdNo", "P" + book.stackNo, "ebFileNo", book.ebFileNo, "stackNo", book.stackNo, "fileVer", "1",
				"ebPrdTp", book.productType, "pblctTp", "01", "ebSaleTp", "01", "fileSize", String.valueOf(book.size),
				"ebImgUrl", COVER_URL + file, "downloadUrl", FILE_URL + file + "/" + puid + "/" + enc(p.get("memberNo")), "mediaTp", "01",
				"zoomImgUrl", COVER_URL + file + "/zoom");
		}
		case "OZ0006":
			m.library.computeIfAbsent(puid, k -> new LinkedHashSet<String>()).add(uuid);
			return xml("200", "", "prdNo", "P" + p.get("stackNo"), "ebImgUrl", COVER_URL + "/" + p.get("stackNo") + "/" + p.get("ebFileNo"));
		case "OZ0005":
			return xml("200", "");
		case "OZ0022":
			m.positions.put(uuid, new HashMap<String, String>(p));
			return xml("200", "");
		case "OZ0023": {
			Map<String, String> pos = m.positions.get(uuid);
			if (pos == null) {
				return xml("200", "");
			}
			return xml("200", "", "ebFileNo", pos.get("ebFileNo"), "stackNo", pos.get("stackNo"), "fileVer", pos.get("fileVer"),
				"fileSeq", pos.get("fileSeq"), "currDeviceXml", "<![CDATA[" + pos.get("currDeviceXml") + "]]>",
				"totalPageCnt", pos.get("totalPageCnt"), "readPageCnt", pos.get("readPageCnt"), "termTp", "02");
		}
		default:
			return xml("404", "알 수 없는 요청입니다.");
		}
	}

	private static Set<String> uuids(String data) {
		Set<String> set = new LinkedHashSet<String>();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[^:'\\s,]+:[^:'\\s,]+").matcher(data == null ? "" : data);
		while (m.find()) {
			set.add(m.group());
		}
		return set;
	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(s, "euc-kr");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The store's page (VIEW_TYPE 2), every book the store holds, or "my books" (VIEW_TYPE 3), the
	 * member's own: each with its download link. Buying is not offered.
	 */
	private synchronized String page(String number, boolean all) {
		Map<String, Book> books = new java.util.TreeMap<String, Book>();
		for (Member m : members.values()) {
			if (all || (m.number.equals(number) && !m.gone)) {
				books.putAll(m.owned);
			}
		}
		StringBuilder html = new StringBuilder("<html><body><ul>\n");
		for (Book b : books.values()) {
			html.append("<li><a href=\"http://m.shop.example/my/bookstore/filedown.html?MEM_NO=").append(enc(String.valueOf(number)))
				.append("&amp;PRD_NO=P").append(b.stackNo).append("&amp;STACK_NO=").append(b.stackNo).append("&amp;EB_FILE_NO=")
				.append(b.ebFileNo).append("&amp;PRD_NM=").append(enc(b.title)).append("\">").append(b.title).append("</a></li>\n");
		}
		return html.append("</ul></body></html>").toString();
	}

	/** ebook.bin for the device: a 20-byte prefix and the container packed for member number + puid. */
	private synchronized byte[] bookFile(Map<String, String> p) throws Exception {
		Member m = byNumber(p.get("memberNo"));
		Book book = m == null ? null : m.owned.get(p.get("stackNo") + ":" + p.get("ebFileNo"));
		if (book == null || !m.devices.contains(p.get("puid"))) {
			return null;
		}
		return XSyncTestContent.ebookBin(book.epub, m.number + p.get("puid"),
			"<CONTENT_ID>" + book.stackNo + book.ebFileNo + "</CONTENT_ID><PRD_NM><![CDATA[" + book.title + "]]></PRD_NM>"
				+ "<PRSN_NM>Writer</PRSN_NM><SUPPLY_ENTR>Publisher</SUPPLY_ENTR><CONTENT_TYPE>" + book.contentType + "</CONTENT_TYPE>"
				+ "<BUY_TYPE>구매</BUY_TYPE><EXPIRE_DATE>9999-12-31</EXPIRE_DATE>");
	}
}
