/*
 * Takes a downloaded book from the app's Books storage folder into a folder of its own and
 * registers it in the library's content providers. For a DRM copy, onCompleteDownload strips a
 * 20-byte header, decodes ebook.drm with a key built from preference values, and reads the DRM
 * metadata. It then locates the OPF through META-INF/container.xml and inserts a Book row, a shelf
 * entry, a Book_info row, spine file rows, CSS rows, image sizes and table-of-contents nav points
 * parsed from the NCX with SAX. onBeforeDownload must run first, because mstackno, mfileno and
 * mbookdir feed every path and the "stackno:fileno" uuid. Fields shared across calls carry results
 * between steps: opfpath, path, mcdata and mdrmmeta. A failure shows as a false return plus a
 * numeric code read through getDownloadError.
 */
package com.valmefen.ebook.hd22.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.BookFile_info;
import com.valmefen.ebook.hd22.BookImage;
import com.valmefen.ebook.hd22.Book_info;
import com.valmefen.ebook.hd22.Chapter;
import com.valmefen.ebook.hd22.Css_info;
import com.valmefen.ebook.hd22.Folder_books;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.NavPoint;
import com.valmefen.ebook.hd22.Nav_point;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.bookviewer.BookCoverExtractor;
import com.valmefen.ebook.hd22.db.BookRecord;
import com.valmefen.ebook.hd22.network.BookDownloadStatus;
import com.valmefen.ebook.hd22.security.Tdecryption;
import com.valmefen.ebook.hd22.service.Syntax;
import com.valmefen.ebook.hd22.xmlparser.BookXMLDrmMeta;
import com.valmefen.ebook.hd22.xmlparser.BookXMLDrmMetaParser;
import com.valmefen.ebook.hd22.xmlparser.BookXMLParser;
import com.valmefen.ebook.hd22.xmlparser.BookXMLopf;
import com.valmefen.ebook.hd22.xmlparser.TManifest;
import com.talsara.xsync.XSyncException;
import com.talsara.xsync.core.XSyncContent;
import com.talsara.xsync.core.XSyncZipFile;
import com.talsara.xsync.core.ZipEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.CipherInputStream;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Download 관련 클래스 다운로드와 관련한 DRM본, 확장자 본 처리를 한다
 * 
 * 
 */
/**
 * @File : DownloadManager.java
 * @Desc : 서재 다운로드 매니저 클래스
 */

public class DownloadManager extends Object {
	/**
	 * Context used for the storage root, the content resolver, the XML parsers and the decoders.
	 */
	Context mctx;
	String mstackno;
	String mfileno;
	/**
	 * Book folder name relative to the Books folder, ending in "/" so that file names can be
	 * appended directly.
	 */
	String mbookdir;

	String mkey = "";
	/**
	 * Filled by removeDRM from the decoded metadata; the one-argument insertDB takes the title
	 * from its mbookname.
	 */
	DrmMetaCData mcdata;
	/**
	 * Stays null unless removeDRM parsed the DRM metadata. insertDB and unZipEbook choose their
	 * branch by whether it is null.
	 */
	BookXMLDrmMeta mdrmmeta = null;;
	
	final String TAG = "DownloadManager";
	

	public DownloadManager(Context ctx) {
		mctx = ctx;
	}

	/**
	 * Derives the book folder from the two numbers, e.g. stackno "123" and fileno "45" give
	 * "12345/". The book is marked as a sample when that folder name contains "sample" in any
	 * letter case, or when fileno is empty. This must precede any other call, since every path and
	 * uuid below is built from these fields.
	 */
	public boolean onBeforeDownload(String stackno, String fileno) {
		mstackno = stackno;
		mfileno = fileno;
		mbookdir = mstackno + mfileno + "/";
		if (mbookdir.toLowerCase().contains("sample")) {
			mbsample = true;
		} else if (fileno.equals("")) {
			mbsample = true;
		}
		return true;
	}

	/**
	 * Returns the code from the last failing step. The codes are 10000 (folder creation failed or
	 * an unexpected exception), 10002 (header copy or container/OPF parse failed), and 10004,
	 * 10005 or 10010 (set by removeDRM). onCompleteDownload resets it to 0 at its start.
	 */
	public int getDownloadError() {
		return mdownloaderror;
	}
	
	/**
	 * 추가 파일 정보를 저장한 뒤 다운로드 완료 처리
	 */
	String ebFileNo;
	/**
	 * These values are written only by the five-argument onCompleteDownload and go into the Book
	 * row's fileVer, prdNo and stackNo columns in insertDB.
	 */
	String fileVer;
	String prdNo2;
	String statckNo;
	
	/**
	 * Stores the extra file fields for insertDB(BookXMLopf) to write into the Book row, then runs
	 * the single-argument pipeline and returns its result; on false, getDownloadError() tells why.
	 */
	public boolean onCompleteDownload(String filePath, String ebFileNo, String fileVer, String prdNo2, String statckNo)
	{
		this.ebFileNo = ebFileNo;
		this.fileVer = fileVer;
		this.prdNo2 = prdNo2;
		this.statckNo = statckNo;
		return onCompleteDownload(filePath);
	}
	
	/**
	 * Runs the DRM pipeline on ebook.bin: removeHeader writes ebook.drm, removeDRM decodes it,
	 * parseXML finds the OPF, a cover thread starts, and insertDB registers the book. The result
	 * is true only when every step succeeds and insertDB returns true.
	 */
	public boolean onCompleteDownload(String path) {
		boolean result = false;
		
		/* 웹에서 받은 DRM본을 특정 폴더로 옮김. */
		String srcdir;
		String desdir;
		try {
			// Cleared first so that a code left over from an earlier call is not reported for this
			// run.
			mdownloaderror = 0;
			// Above API level 8, the source is already the book's own folder, so srcdir equals
			// desdir. Otherwise ebook.bin sits in the shared Books folder, and the book folder is
			// created here.
			if (Integer.valueOf(Build.VERSION.SDK).intValue() > 8) {
				
				srcdir = Tutil.getPath(mctx) + "/interparkbiscuit/.nomedia/Books/" + mbookdir;

			} else {
				srcdir = Tutil.getPath(mctx)
						+ "/interparkbiscuit/.nomedia/Books/";
				if (!Tutil.makeDir("/interparkbiscuit/.nomedia/Books/" + mbookdir,mctx)) {
					mdownloaderror = 10000;
					return result;
				}
			}

			desdir = Tutil.getPath(mctx)
					+ "/interparkbiscuit/.nomedia/Books/" + mbookdir;

			long tmptimes1 = 0;
			long tmptimes2 = 0;
			long tmptimes3 = 0;

			// The header must be stripped before decoding, since removeDRM reads desdir +
			// "ebook.drm", which only removeHeader creates.
			tmptimes1 = System.currentTimeMillis();
			/* 드미본 헤더(20) 삭제. */
			if (!removeHeader(srcdir, desdir)) {
				mdownloaderror = 10002;
				return result;
			}
			
			tmptimes2 = System.currentTimeMillis();
			/* 드미 복호화 후 해제. */
			if (!removeDRM(desdir + "ebook.drm", desdir)) {
				// mdownloaderror = 항상 같음(removeDRM에서 처리)
				return result;
			}
			tmptimes3 = System.currentTimeMillis();
			/* epub 전개본이면 container.xml 읽어서 내부 정보를 안드로이드용 xml 로 변환 */
			BookXMLopf xmlopf = null;
			// parseXML also sets opfpath, which both CoverThread and insertDB read, so it has to
			// run before either of them.
			xmlopf = parseXML(desdir, "META-INF/container.xml");
			if (xmlopf == null) {
				mdownloaderror = 10002;
				return result;
			}
			// The cover is built concurrently with insertDB. When the OPF names no cover page,
			// insertDB records the book folder's cover.jpg, the file this thread writes.
			new CoverThread(xmlopf, desdir).start();
			
			/* epub 파일 정보 파싱한 후 DB 에 삽입 */
			if (insertDB(xmlopf)) {
				result = true;
			}
		} catch (Exception e) {
			// Any unexpected exception in the pipeline is reported as 10000 and the method returns
			// false.
			e.printStackTrace();
			mdownloaderror = 10000;
		}
		
		return result;
	}

	/**
	 * Background task that renders a cover.jpg thumbnail for the book folder from the first spine
	 * document; run ignores the boolean result.
	 */
	class CoverThread extends Thread {
		BookXMLopf xmlopf;
		String desdir;

		public CoverThread(BookXMLopf xmlopf, String desdir) {
			super();
			this.xmlopf = xmlopf;
			this.desdir = desdir;
		}

		@Override
		public void run() {
			makeCover(xmlopf, desdir);
		}

		/**
		 * Does nothing when cover.jpg already exists. Otherwise it produces a decoded temporary
		 * copy of the first spine document next to its original, passes it to BookCoverExtractor,
		 * and thumbnails the image path that the extractor returns into cover.jpg. It returns
		 * false when decoding throws or no cover image is found.
		 */
		public boolean makeCover(BookXMLopf xmlopf, String path) {
			boolean result = false;

			String coverpath = path + "cover.jpg";
			File coverFile = new File(coverpath);
			if (!coverFile.exists()) {
				// Needs at least one spine entry. The first one, an idref, is taken as the document
				// holding the cover: the manifest gives its href under the OPF folder.
				String href = xmlopf.mspinelist.get(0);
				// When no manifest id matches, href keeps the idref itself and is used as a file
				// name.
				for (TManifest mf : xmlopf.getManifest()) {
					if (mf.id.equals(href)) {
						href = mf.href;
						break;
					}
				}
				String pathname = new File(opfpath).getParent() + File.separator + href;
				try {
					// A DRM book keeps its pages in ebook.drm, so the page is decoded from it.
					if (new File(path + Tutil.FILE_DRM_BOOK).isFile()) {
						// The key is the decrypted member number followed by the user's puid, the
						// same key that removeDRM builds.
						Tdrm.decodeFile(mbookdir, href, pathname + ".dec", Tutil.SeedDecrypt(Tutil.book_key, Tpreference.mencmno) + Tpreference.mpuid, mctx);
						pathname = pathname + ".dec";
					} else {
						// Without ebook.drm, the file is decrypted with the Tdecryption cipher
						// into pathname + ".dec".
						pathname = decUrlfile(pathname);
					}
				} catch (IOException e) {
					e.printStackTrace();
					return result;
				}
				BookCoverExtractor bce = new BookCoverExtractor(
						pathname);
				String cover = bce.getCoverPath();
				// The decoded temporary file is deleted whether or not a cover was found.
				new File(pathname).delete();
				if (cover != null) {
					TimageProcess ip = new TimageProcess();
					result = ip.doThumb(cover, coverpath);
				}
			}
			return result;
		}
	}

	/**
	 * 드잇 eBook 파일함에 다운로드 된 파일 처리.
	 * 
	 * @param fname
	 *            : 파일명
	 * @return true / false, 성공/실패
	 */
	public boolean onDownloaded(String fname) {
		boolean result = false;

		String srcdir = Tutil.getPath(mctx)
				+ "/interparkbiscuit/.nomedia/Books/";
		String desdir = Tutil.getPath(mctx)
				+ "/interparkbiscuit/.nomedia/Books/" + mbookdir;
		// Each step runs only if the one before it succeeded, and the first failure returns false
		// without setting an error code. unZipEbook deletes the moved archive when it succeeds.
		if (Tutil.makeDir("/interparkbiscuit/.nomedia/Books/" + mbookdir,mctx)) {
			if (moveFile(srcdir + fname, desdir + fname)) {
				if (unZipEbook(desdir + fname)) {
					// With isNotSample(false), the book is unzipped but not registered, and the
					// call returns true.
					if (isnotSample) {
						BookXMLopf xmlopf = null;
						xmlopf = parseXML(desdir, "META-INF/container.xml");
						if (xmlopf == null) {
							deleteUnzipFiles(desdir);
							return result;
						}
						if (insertDB(xmlopf)) {
							result = true;
						}
					} else {
						result = true;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Decides whether onDownloaded(String) registers the book in the database; set through
	 * isNotSample.
	 */
	boolean isnotSample = true;

	public void isNotSample(boolean insertDBflag) {
		isnotSample = insertDBflag;
	}

	/**
	 * 다운로드한 파일을 해제한 후 DB에 등록
	 * 
	 * @param fname
	 * @param cartoon
	 *            : 만화 여부
	 * @return true / false, 성공/실패
	 */
	public boolean onDownloaded(String fname, boolean cartoon) {
		// Same move-and-unzip sequence as onDownloaded(String), but it always registers the book,
		// using the two-argument insertDB.
		boolean result = false;

		String srcdir = Tutil.getPath(mctx)
				+ "/interparkbiscuit/.nomedia/Books/";
		String desdir = Tutil.getPath(mctx)
				+ "/interparkbiscuit/.nomedia/Books/" + mbookdir;
		if (Tutil.makeDir("/interparkbiscuit/.nomedia/Books/" + mbookdir,mctx)) {
			if (moveFile(srcdir + fname, desdir + fname)) {
				if (unZipEbook(desdir + fname)) {
					Tutil.deletefile(desdir + fname);
					BookXMLopf xmlopf = null;
					xmlopf = parseXML(desdir, "META-INF/container.xml");
					if (xmlopf == null) {
						deleteUnzipFiles(desdir);
						return result;
					}
					// The two-argument insertDB writes only the Book row, with no shelf,
					// Book_info, file or nav-point rows.
					if (insertDB(xmlopf, cartoon)) {
						result = true;
					}
				}
			}
		}

		return result;
	}

	/**
	 * 다운로드 완료 후 서버에 통지
	 * 
	 * @return true / false, 성공 / 실패
	 */
	public boolean onAfterDownload() {
		BookDownloadStatus bds = new BookDownloadStatus(
				"OZ0006", Tpreference.mpuid,
				Tpreference.mencmno, mstackno, mfileno, mctx);
		if (bds.Do(mctx)) {
			String code = bds.getCode();
			prdNo = bds.getPrdNo();
			bitmapurl = bds.getBitmapurl();
			ContentValues cv = new ContentValues();
			cv.put("Prd_No", prdNo);
			cv.put("bitmapurl", bitmapurl);
			mctx.getContentResolver().update(Book_info.BOOK_INFO_CONTENT_URI,
					cv, "UUID = ?",
					new String[] { mstackno + ":" + mfileno });
			if (code != null) {
				return code.equals("200");
			}
		}
		return false;
	}
	String prdNo;
	String bitmapurl;
	/**
	 * 다운로드 취소 후 서버에 통지
	 * 
	 * @return true / false, 성공 / 실패
	 */
	public boolean onCancelDownload() {
		BookDownloadStatus bds = new BookDownloadStatus(
				"OZ0005", Tpreference.mpuid,
				Tpreference.mencmno, mstackno, mfileno, mctx);
		if (bds.Do(mctx)) {
			String code = bds.getCode();
			if (code != null) {
				return code.equals("200");
			}
		}
		return false;
	}

	/**
	 * 드미 20bytes 헤더 삭제.
	 * @param src : 드미 헤더가 포함된 파일
	 * @param dest : 헤더 기록이 삭제된 드미본을 복사 할 파일
	 * @return true / false, 성공 / 실패
	 */
	private boolean removeHeader(String src, String dest) {
		boolean result = false;
		try {
			int size;
			byte buf[] = new byte[4096];
			FileInputStream fis = new FileInputStream(src + "ebook.bin");
			FileOutputStream fos = new FileOutputStream(dest + "ebook.drm");
			fis.skip(20L);
			while ((size = fis.read(buf)) != -1) {
				fos.write(buf, 0, size);
			}
			fis.close();
			fos.close();

			File file = new File(src + "ebook.bin"); // 기존 파일 삭제.
			file.delete();
			result = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 입력 파일 입력 디렉토리로 복사
	 * @param src : 원본 파일
	 * @param desdir : 복사될 파일
	 * @return true / false
	 */
	private boolean moveFile(String src, String desdir) {
		boolean result = false;
		try {
			int size;
			byte buf[] = new byte[4096];
			FileInputStream fis = new FileInputStream(src);
			FileOutputStream fos = new FileOutputStream(desdir);
			while ((size = fis.read(buf)) != -1) {
				fos.write(buf, 0, size);
			}
			fis.close();
			fos.close();
			File file = new File(src); // 기존 파일 삭제.
			file.delete();

			result = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 복호화 후 해제 까지 수행
	 * 
	 * @param path
	 *            : 파일 경로
	 * @param outpath
	 *            : 해제된 결과가 저장될 디렉토리
	 * @return true / false. 성공 / 실패
	 */
	private boolean removeDRM(String path, String outpath) {
		boolean result = false;
		try {

			String decmno = Tutil.SeedDecrypt(Tutil.book_key,
					Tpreference.mencmno);
			String key = decmno + Tpreference.mpuid;
			String metadata = Tdrm.decode(path, outpath, key, mctx);
			if (metadata == null) {
				mdownloaderror = 10004;
				return result;
			}
			mcdata = new DrmMetaCData(metadata);
			BookXMLDrmMetaParser fullparser = new BookXMLDrmMetaParser();
			fullparser.Parse(metadata);
			BookXMLParser parser = new BookXMLParser(mstackno + ":"
					+ mfileno, mctx);
			mdrmmeta = parser.parseDrmMeta(mctx, metadata);
			if (mdrmmeta == null) {
				mdownloaderror = 10005;
				return result;
			}
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			mdownloaderror = 10010;
		}
		return result;
	}

	/**
	 * DRM 해제를 별도 스레드에서 수행
	 */
	class RemoveDrmThread extends Thread {
		String filepath;
		String outpath;
		
		RemoveDrmThread(String path, String outpath) {
			filepath = path;
			this.outpath = outpath;
		}

		@Override
		public void run() {
			try {

				String decmno = Tutil.SeedDecrypt(Tutil.book_key,
						Tpreference.mencmno);
				String key = decmno + Tpreference.mpuid;
				Tdrm tdrm = new Tdrm();
				String metadata = Tdrm.decode(filepath, outpath, key, mctx);
				if (metadata == null) {
					mdownloaderror = 10004;
				}
				mcdata = new DrmMetaCData(metadata);
				BookXMLDrmMetaParser fullparser = new BookXMLDrmMetaParser();
				fullparser.Parse(metadata);
				BookXMLParser parser = new BookXMLParser(
						mstackno + ":" + mfileno, mctx);
				mdrmmeta = parser.parseDrmMeta(mctx, metadata);
				if (mdrmmeta == null) {
					mdownloaderror = 10005;
				}
			} catch (Exception e) {
				e.printStackTrace();
				mdownloaderror = 10010;
			}
		}
	}

	boolean mbsample = false;
	/**
	 * Absolute path of the OPF file, set by parseXML and used for the cover and manifest paths.
	 */
	String opfpath;
	/**
	 * Absolute folder that holds the OPF, set in insertDB. The ParseHandler instances that
	 * installBook runs afterward build ePubFileName from it.
	 */
	public String path;
	/**
	 * Shelf position given to the newly inserted book in the default folder.
	 */
	int oder;
	private int mdownloaderror = 0;

	/**
	 * 메타 정보로 book 분류
	 * 
	 * @param path
	 * @return true / false
	 */
	private boolean unZipEbook(String path) {
		boolean ret = false;
		if (mbsample) {
			ret = TzipController.unZipC(path, false, mctx, false);
		} else {
			if (mdrmmeta.isComic()) {
				ret = TzipController.unZipC(path, mdrmmeta.isComic(), mctx,
						true);
			} else {
				ret = TzipController.unZipC(path, false, mctx, true);
			}
		}
		if (ret) {
			File file = new File(path);
			file.delete();
		}
		return ret;
	}

	/**
	 * xml 파싱
	 * 
	 * @param path
	 *            : 파일 경로
	 * @param fname
	 *            : 읽으려는 파일
	 * @return 파싱에 사용 된 dom / null
	 */
	private BookXMLopf parseXML(String path, String fname) {
		BookXMLParser xml = new BookXMLParser(mstackno + ":" + mfileno,
				mctx);
		String opf = xml.parseContainer(mctx, path + fname);
		if (opf == null)
			return null;

		xml = new BookXMLParser(mstackno + ":" + mfileno, mctx);
		opfpath = path + opf;
		BookXMLopf xmlopf = xml.parseOpf(mctx, path + opf);

		if (xmlopf == null) {
			Logger.i("devlog", "xmlopf is null ... " + opf);
			return null;
		}
		return xmlopf;
	}

	private void deleteUnzipFiles(String path) {

	}

	private void deleteEbook(String fname) {

	}

	/**
	 * Streams the file through the cipher from Tdecryption into path + ".dec" and returns that new
	 * path; the caller owns and deletes the output.
	 */
	private String decUrlfile(String path) throws IOException {
		String dest = path + ".dec";
		int size;
		Tdecryption dec = new Tdecryption(mctx);

		byte buf[] = new byte[4096];

		FileInputStream fis = new FileInputStream(path);
		FileOutputStream fos = new FileOutputStream(dest);
		CipherInputStream cis = new CipherInputStream(fis, dec.getCipher());
		while ((size = cis.read(buf, 0, 4096)) != -1) {
			fos.write(buf, 0, size);
		}
		cis.close();

		fis.close();
		fos.close();

		return dest;
	}

	/**
	 * Registers a parsed book across several providers in order: the Book row, a shelf entry,
	 * Book_info, BookFile_info per spine item, two Css_info rows, an image-size record, and nav
	 * points from the NCX. The Book row's id links the later rows. It returns true once every
	 * insert has been issued.
	 */
	private boolean insertDB(BookXMLopf xmlopf) {
		LinkedList<TManifest> list = xmlopf.getManifest();

		File opffile = new File(opfpath);
		ContentValues values = new ContentValues();

		ContentValues values_folder = new ContentValues();
		BookRecord record = new BookRecord();
		record.code = 0;
		// Without DRM metadata, the fields come from the OPF, with fixed type, buy type and a
		// far-future due date. Single quotes in the text fields become double quotes.
		if (mdrmmeta == null) {
			record.title = xmlopf.mtitle;
			if (record.title == null)
				record.title = xmlopf.mtitle;
			record.title = record.title.replace("\'", "\"");
			record.subject = record.title;

			record.creator = xmlopf.mcreator;
			if (record.creator != null)
				record.creator = record.creator.replace("\'", "\"");

			record.publisher = xmlopf.mpublisher;
			if (record.publisher != null)
				record.publisher = record.publisher.replace("\'", "\"");

			record.date = Tutil.getCurrentDateTime();
			record.downloaddate = record.date;

			record.uuid = mstackno + ":" + mfileno;

			if (xmlopf.mCoverpage != null
					&& xmlopf.mCoverpage.trim().length() > 0) {
				record.bookcover = opffile.getParentFile().getAbsolutePath()
						+ File.separator + xmlopf.mCoverpage;
			} else {
				record.bookcover = Tutil.getPath(mctx)
						+ "/interparkbiscuit/.nomedia/Books/" + mbookdir + "cover.jpg";
			}

			record.filename = mstackno + mfileno;
			record.rights = xmlopf.mright;
			record.language = xmlopf.mlanguage;
			record.type = "일반";
			record.buytype = "무료";
			record.duedate = "9999-12-31";

		} else {
			// For a DRM book, the title comes from the DRM metadata and falls back to the OPF
			// title. Creator, publisher, content type, buy type and expiry come from mdrmmeta.
			record.title = mcdata.mbookname;
			if (record.title == null)
				record.title = xmlopf.mtitle;
			record.title = record.title.replace("\'", "\"");
			record.subject = record.title;
			record.creator = mdrmmeta.mcreatorname;
			if (record.creator != null)
				record.creator = record.creator.replace("\'", "\"");
			record.publisher = mdrmmeta.msupplier;
			if (record.publisher != null)
				record.publisher = record.publisher.replace("\'", "\"");
			record.date = Tutil.getCurrentDateTime();
			record.downloaddate = record.date;

			record.uuid = mstackno + ":" + mfileno;
			// An OPF cover page is resolved against the OPF folder. Otherwise the book folder's
			// cover.jpg, which CoverThread writes, is recorded.
			if (xmlopf.mCoverpage != null
					&& xmlopf.mCoverpage.trim().length() > 0) {
				record.bookcover = opffile.getParentFile().getAbsolutePath()
						+ File.separator + xmlopf.mCoverpage;

			} else {
				record.bookcover = Tutil.getPath(mctx)
						+ "/interparkbiscuit/.nomedia/Books/" + mbookdir + "cover.jpg";
			}

			record.filename = mstackno + mfileno;
			record.rights = xmlopf.mright;
			record.language = xmlopf.mlanguage;
			record.type = mdrmmeta.mcontenttype;
			record.buytype = mdrmmeta.mbuytype;
			record.duedate = mdrmmeta.mexpiredate;
		}

		record.fontname = Tpreference.mfontname;
		record.fontsize = 0;
		record.chapterindex = 0;
		record.pagepercent = 0;
		record.readcount = 0;
		record.isrent = 0;
		record.isserial = 0;
		record.iscartoon = 0;
		record.isdeleted = 0;

		// DB=================================================Book INSERT
		values.put("Code", record.code);
		values.put("BookCover", record.bookcover);
		values.put("BuyType", record.buytype);
		values.put("ChapterIndex", record.chapterindex);
		values.put("Creator", record.creator);
		values.put("Date", record.date);
		values.put("DownloadDate", record.downloaddate);
		values.put("DueDate", record.duedate);
		values.put("FileName", record.filename);
		values.put("FontName", record.fontname);
		values.put("FontSize", record.fontsize);
		values.put("IsDeleted", record.isdeleted);
		values.put("IsRent", record.isrent);
		values.put("IsSerial", record.isserial);
		values.put("Language", record.language);
		values.put("LastReadDate", record.lastreaddate);
		values.put("PagePercent", record.pagepercent);
		values.put("Publisher", record.publisher);
		values.put("ReadCount", record.readcount);
		values.put("Rights", record.rights);
		values.put("Subject", record.subject);
		values.put("Title", record.title);
		values.put("Type", record.type);
		values.put("uuid", record.uuid);
		values.put("ebFileNo", ebFileNo);
		values.put("fileVer", fileVer);
		values.put("prdNo", prdNo2);
		values.put("stackNo", statckNo);
		final ContentResolver contentResolver = mctx.getContentResolver();

		Uri tmepuri = contentResolver.insert(Book.BOOK_CONTENT_URI, values);
		
		
		// 기본 서가에 추가
		String folderstring = "1";
		// The new book goes last on shelf folder "1". The order is one more than the "oder" of the
		// last row the query returns, e.g. 7 becomes 8, and it is 1 for an empty shelf.
		Cursor cur_folder = contentResolver.query(
				Folder_books.BOOK_INFO_CONTENT_URI, null,
				"folder_id=?", new String[] { folderstring }, null);
		oder=0;	
		if (cur_folder.moveToLast()) {
			final int oderindex = cur_folder.getColumnIndex("oder");
			oder = cur_folder.getInt(oderindex);
		}
		cur_folder.close();
		oder++;
		values_folder.put("folder_id", folderstring);
		values_folder.put("epub_num", record.filename);
		values_folder.put("folder_name", "내책장");
		values_folder.put("oder", oder);
		contentResolver.insert(Folder_books.BOOK_INFO_CONTENT_URI, values_folder);
		final long book_idx = Long
				.parseLong(tmepuri.getPathSegments().get(1));

		// DB=================================================Book Info INSERT
		values.clear();
		values.put("BookCode", record.code);
		values.put("Buy_Type", record.buytype);
		values.put("ChapterIndex", record.chapterindex);
		values.put("Creator", record.creator);
		values.put("Date", record.date);
		values.put("DownLoad_Date", record.downloaddate);
		values.put("Expire_Date", record.duedate);
		values.put("ePubFileName", record.filename);
		values.put("Language", record.language);
		values.put("Publisher", record.publisher);
		values.put("Rights", record.rights);
		values.put("Subject", record.subject);
		values.put("Title", record.title);
		values.put("Type", record.type);
		values.put("UUID", record.uuid);
		values.put("OPFPath", xmlopf.getOPFpath());

		contentResolver.insert(Book_info.BOOK_INFO_CONTENT_URI, values);

		LinkedList<TManifest> tempmlist = xmlopf.mlist;

		JSONObject jsonImage = new JSONObject();
		// Must be set before installBook, because the ParseHandler instances it runs read path for
		// each nav point.
		path = new File(opfpath).getParentFile().getAbsolutePath();
		List<String> imgeList = new ArrayList<String>();
		Map chaptermap = new HashMap<String, String>();

		// Maps every manifest id to an absolute file path. Items whose media type contains "image"
		// are collected with their OPF-relative href for size lookup.
		for (int i = 0; i < tempmlist.size(); i++) {
			TManifest mf = tempmlist.get(i);
			chaptermap.put(mf.id, path + File.separator + mf.href);
			// 이미지인 확장자들
			String mediaType = mf.mediatype;
			String href = path + File.separator + mf.href;
			if (mediaType != null) {
				if (mediaType.indexOf("image") > -1) {
					imgeList.add(mf.href);
				}
			}
		}
		LinkedList<String> orderList = xmlopf.mspinelist;
		String ch;
		// One BookFile_info row per spine entry, with ChapterIndex in spine order. An idref
		// missing from the manifest gives a null FILE_PATH.
		for (int i = 0; i < orderList.size(); i++) {
			ch = (String) chaptermap.get(orderList.get(i));
			ContentValues tmepvalues = new ContentValues();
			tmepvalues.put("ChapterIndex", i);
			tmepvalues.put("FILE_PATH", ch);
			tmepvalues.put("Book_idx", book_idx);
			mctx.getContentResolver().insert(
					BookFile_info.BOOKFILE_INFO_CONTENT_URI, tmepvalues);
			tmepvalues.clear();
		}

		insertCssInfo(book_idx);
		String imageurl = null;
		// Stores the size of each image as JSON keyed by href, e.g.
		// {"images/a.jpg":{"W":"600","H":"800"}}. org.json accepts the single-quoted text built
		// here, and the sizes are stored as strings.
		for (int i = 0; i < imgeList.size(); i++) {
			imageurl = (String) imgeList.get(i);
			String href = path + File.separator + imageurl;
			int[] imagesize = getSizeimage(href);
			try {
				jsonImage.put(imageurl, new JSONObject(
						"{'W':'" + imagesize[0] + "', 'H':'" + imagesize[1]
								+ "'}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The image row is written only when at least one image was listed.
		if (jsonImage != null && jsonImage.length() > 0) {
			ContentValues tmepvalues = new ContentValues();
			tmepvalues.put("Book_idx", book_idx);
			tmepvalues.put("image_data", jsonImage.toString());
			mctx.getContentResolver().insert(
					BookImage.BOOK_IMAGE_CONTENT_URI, tmepvalues);
		}
		
		// 목차(ncx) 파싱 후 DB 저장
		String ncxfilename = (String) chaptermap.get(xmlopf.mtoc);
		if(ncxfilename == null){
			ncxfilename = path+"/toc.ncx";
		}
		if (mdrmmeta == null) {
			installBook(ncxfilename, book_idx, false);

		} else {
			installBook(ncxfilename, book_idx, mdrmmeta.isComic());
		}
		return true;

	}

	/**
	 * Parses the NCX with a namespace-aware SAX parser so that localName is filled, which both
	 * handlers compare against. External entity loading is turned off before parsing. Comic books
	 * use ParseHandler1, which indexes images per chapter; others use ParseHandler.
	 */
	private void installBook(String filename, long book_idx, boolean isComic) {

		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		SAXParser sp = null;

		try {
			sp = spf.newSAXParser();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		} catch (SAXException e1) {
			e1.printStackTrace();
		}
		InputSource insrc = null;
		try {
			insrc = new InputSource(new FileInputStream(filename));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (insrc != null) {
			try {

				XMLReader xr = sp.getXMLReader();

				// 외부 엔티티 로드 차단
				try {
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException e2) {
					e2.printStackTrace();
				}

				if (isComic) {

					ParseHandler1 myParseHandler1 = new ParseHandler1(book_idx);
					xr.setContentHandler(myParseHandler1);
					xr.parse(insrc);
				} else {
					ParseHandler myParseHandler = new ParseHandler(book_idx);
					xr.setContentHandler(myParseHandler);
					xr.parse(insrc);
				}

			} catch (SAXException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * inJustDecodeBounds reads only the image header, so no pixels are allocated. When the file
	 * cannot be decoded, Android reports -1 for the width and height.
	 */
	private int[] getSizeimage(String href) {
		int[] sizes = new int[2];
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(href, options);
		sizes[0] = options.outWidth;// 가로
		sizes[1] = options.outHeight;// 세로
		return sizes;
	}

	/**
	 * Turns NCX navPoints into Nav_point rows. A navPoint start creates a NavPoint with its
	 * playOrder and raises depth, the end of its text element sets the title, and its content src
	 * writes the row and clears the NavPoint. The end of the navPoint lowers depth.
	 */
	class ParseHandler extends DefaultHandler {
		public HashMap pageMap = new HashMap();
		public HashMap chapterMap = new HashMap();
		public HashMap structMap = new HashMap();

		ContentValues cv;

		NavPoint navPoint;
		Syntax st;
		int order_index;
		String someStatement;
		String docTitle;
		String rootpath;
		int start_index = 0;
		int depth = 0;
		private int typekey;
		XSyncContent testContent;
		XSyncZipFile zipTestContent;

		public ParseHandler(long idx) {
			st = new Syntax();
			this.idx = idx;

		}

		long idx;

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {

			// Whitespace-only chunks are skipped, so indentation between tags does not replace the
			// last text seen.
			if (new String(ch).substring(start, start + length).trim().length() > 0) {
				someStatement = new String(ch).substring(start, start + length);
			}

			super.characters(ch, start, length);
		}

		@Override
		public InputSource resolveEntity(String publicId, String systemId)
				throws IOException, SAXException {

			return super.resolveEntity(publicId, systemId);
		}

		@Override
		public void endDocument() throws SAXException {
			super.endDocument();
		}

		private void dump(Book tempBook2) {

		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			if (localName.equals("docAuthor")) {
				// do nothing..

			} else if (localName.equals("navPoint")) {

				depth--;
			} else if (localName.equals("text")) {
				if (navPoint != null) {
					navPoint.setTitle(someStatement);

				}
			} else if (localName.equals("navPoint")) {
				// save temporal object
			} else if (localName.equals("docTitle")) {
				docTitle = someStatement;
			}
			super.endElement(uri, localName, qName);
		}

		@Override
		public void startDocument() throws SAXException {

			super.startDocument();
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {

			if (localName.equals("navPoint")) {

				// do nothing..

			} else if (localName.equals("title")) {

				for (int i = 0; i < attributes.getLength(); i++) {
					if (attributes.getLocalName(i).equals("playOrder")) {
						// order_index is recorded here but never read by this handler.
						order_index = Integer.parseInt(attributes.getValue(i));
					} else if (attributes.getLocalName(i).equals("src")) {
					}
				}
			}
			if (localName.equals("rootfile")) {
				// do nothing..

			} else if (localName.equals("item")) {
				// Each manifest-style item element adds a Chapter row from its id, media-type and
				// href attributes.
				Map tempMap = new HashMap<String, String>();
				for (int i = 0; i < attributes.getLength(); i++) {
					tempMap.put(attributes.getLocalName(i),
							attributes.getValue(i));
				}
				String mediaType = (String) tempMap.get("media-type");
				String href = (String) tempMap.get("href");
				String mediaId = (String) tempMap.get("id");
				ContentValues values = new ContentValues();

				values.put("chapter_id", mediaId);
				values.put("media_type", mediaType);
				values.put("href", href);
				mctx.getContentResolver().insert(Chapter.CHPTERS_CONTENT_URI,
						values);
				values.clear();

			} else if (localName.equals("spine")) {
				// do nothing..

			} else if (localName.equals("itemref")) {

			} else if (localName.equals("navPoint")) {
				// save temporal object
				depth++;
				for (int i = 0; i < attributes.getLength(); i++) {
					if (attributes.getLocalName(i).equals("playOrder")) {
						navPoint = new NavPoint();
						String string = attributes.getValue(i);
						// Every '-' is removed before parsing, e.g. "1-2" becomes 12; a value with
						// no digits left would throw NumberFormatException.
						string = string.replace("-", "");
						navPoint.setPlayorder(Integer.parseInt(string));
						Logger.i("2222", " attributes.getValue(i) " + string);
					}
				}
			} else if (localName.equals("content")) {

				String fullpath = "";
				for (int i = 0; i < attributes.getLength(); i++) {
					if (attributes.getLocalName(i).equals("src")) {
						fullpath = attributes.getValue(i);

						if (navPoint != null) {
							Logger.i("1111", "fullpath  " + fullpath);
							navPoint.setPath(fullpath);

							String filePath = navPoint.getPath();
							String content = "";
							String originContent = "";
							if (filePath != null) {
								// Splits off a fragment, e.g. "text/ch1.xhtml#sec2" gives the file
								// "text/ch1.xhtml" and originalContent "#sec2".
								String[] s = filePath.split("#");
								content = s[0];

								if (s != null && s.length > 1)
									originContent = "#" + s[1];
							}
							ContentValues temvalues = new ContentValues();
							temvalues.put("ePubFileName", path
									+ File.separator + content);
							temvalues.put("originalContent",
									originContent);
							temvalues.put("playOrder ",
									navPoint.getPlayorder() - 1);
							temvalues.put("text", navPoint.getTitle());
							temvalues.put("depth", depth);
							temvalues.put("book_idx", idx);
							mctx.getContentResolver().insert(
									Nav_point.NAVPOINT_CONTENT_URI, temvalues);
						}
						// Clearing the NavPoint means a second content element without a new
						// navPoint writes no row.
						navPoint = null;
					}
				}

			}
			super.startElement(uri, localName, qName, attributes);
		}

	};

	/**
	 * Comic variant that uses the same navPoint tracking, but indexes images rather than chapters.
	 * For each TOC entry it opens the chapter inside the encrypted ebook.drm, parses it as HTML,
	 * and writes one Nav_point row per img element.
	 */
	class ParseHandler1 extends DefaultHandler {
		public HashMap pageMap = new HashMap();
		public HashMap chapterMap = new HashMap();
		public HashMap structMap = new HashMap();

		ContentValues cv;
		NavPoint navPoint;
		Syntax st;
		int order_index;
		String someStatement;
		String docTitle;
		String rootpath;
		int start_index = 0;
		int depth = 0;
		private int typekey;
		XSyncContent testContent;
		XSyncZipFile zipTestContent;

		/**
		 * Opens ebook.drm with the same member-number-plus-puid key that removeDRM uses.
		 * Constructor failures are only printed, which leaves testContent or zipTestContent null.
		 */
		public ParseHandler1(long idx) {
			st = new Syntax();
			this.idx = idx;
			// init drm
			String desdir = Tutil.getPath(mctx)
					+ "/interparkbiscuit/.nomedia/Books/" + mbookdir
					+ "/" + "ebook.drm";
			File drmFile = new File(desdir);
			String decmno = Tutil.SeedDecrypt(Tutil.book_key,
					Tpreference.mencmno);
			String key = decmno + Tpreference.mpuid;
			try {
				testContent = new XSyncContent(drmFile, key, 1);
			} catch (XSyncException e1) {
				e1.printStackTrace();
			}
			try {
				zipTestContent = new XSyncZipFile(testContent, mctx);
			} catch (XSyncException e) {
				e.printStackTrace();
			}
		}

		long idx;

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {

			if (new String(ch).substring(start, start + length).trim().length() > 0) {
				someStatement = new String(ch).substring(start, start + length);
			}

			super.characters(ch, start, length);
		}

		@Override
		public InputSource resolveEntity(String publicId, String systemId)
				throws IOException, SAXException {

			return super.resolveEntity(publicId, systemId);
		}

		@Override
		public void endDocument() throws SAXException {
			super.endDocument();
		}

		private void dump(Book tempBook2) {

		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			if (localName.equals("docAuthor")) {
				// do nothing..

			} else if (localName.equals("navPoint")) {

				depth--;
			} else if (localName.equals("text")) {
				if (navPoint != null) {
					navPoint.setTitle(someStatement);

				}
			} else if (localName.equals("navPoint")) {
				// save temporal object
			} else if (localName.equals("docTitle")) {
				docTitle = someStatement;
			}
			super.endElement(uri, localName, qName);
		}

		@Override
		public void startDocument() throws SAXException {

			super.startDocument();
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {

			if (localName.equals("navPoint")) {

				// do nothing..

			} else if (localName.equals("title")) {

				for (int i = 0; i < attributes.getLength(); i++) {
					if (attributes.getLocalName(i).equals("playOrder")) {
						order_index = Integer.parseInt(attributes.getValue(i));
					} else if (attributes.getLocalName(i).equals("src")) {
					}
				}
			}
			if (localName.equals("rootfile")) {
				// do nothing..

			} else if (localName.equals("item")) {
				Map tempMap = new HashMap<String, String>();
				for (int i = 0; i < attributes.getLength(); i++) {
					tempMap.put(attributes.getLocalName(i),
							attributes.getValue(i));
				}
				String mediaType = (String) tempMap.get("media-type");
				String href = (String) tempMap.get("href");
				String mediaId = (String) tempMap.get("id");
				ContentValues values = new ContentValues();

				values.put("chapter_id", mediaId);
				values.put("media_type", mediaType);
				values.put("href", href);
				mctx.getContentResolver().insert(Chapter.CHPTERS_CONTENT_URI,
						values);
				values.clear();

			} else if (localName.equals("spine")) {
				// do nothing..

			} else if (localName.equals("itemref")) {

			} else if (localName.equals("navPoint")) {
				// save temporal object
				depth++;
				for (int i = 0; i < attributes.getLength(); i++) {
					if (attributes.getLocalName(i).equals("playOrder")) {
						navPoint = new NavPoint();
						// Unlike ParseHandler, playOrder is parsed as given, with no '-' removal.
						navPoint.setPlayorder(Integer.parseInt(attributes
								.getValue(i)));
						Logger.i("2222", " attributes.getValue(i) "
								+ attributes.getValue(i));
					}
				}
			} else if (localName.equals("content")) {

				String fullpath = "";
				for (int i = 0; i < attributes.getLength(); i++) {
					if (attributes.getLocalName(i).equals("src")) {
						fullpath = attributes.getValue(i);
						if (navPoint != null) {
							Logger.i("1111", "fullpath  " + fullpath);
							navPoint.setPath(fullpath);

							String filePath = navPoint.getPath();
							String content = "";
							String originContent = "";
							if (filePath != null) {
								String[] s = filePath.split("#");
								content = s[0];
								if (s != null && s.length > 1) {
									originContent = "#" + s[1];
								}
							}
							ContentValues temvalues = new ContentValues();
							// Chapter paths are looked up under the OEBPS/ prefix inside the
							// encrypted archive, and a missing entry writes nothing.
							String pdvaContent = "OEBPS/"+content;
							ZipEntry crrEntry = zipTestContent
									.getEntry(pdvaContent);

							if (crrEntry != null) {
								Source source = null;
								try {
									source = new Source(
											zipTestContent.getInputStream(
													crrEntry, mctx));
								} catch (IOException e2) {
									e2.printStackTrace();
								} catch (XSyncException e2) {
									e2.printStackTrace();
								}
								source.fullSequentialParse();
								List<Element> imageElement = source
										.getAllElements("img");
								Iterator<Element> iter = imageElement
										.iterator();
								// Each img src becomes its own row with ePubFileName "OEBPS/" +
								// src and the chapter path as originalContent. A chapter with
								// three images yields three rows that share playOrder, title and
								// depth.
								while (iter.hasNext()) {
									Element imageelement = iter.next();
									String image = imageelement.getAttributeValue("src");
									temvalues.put("ePubFileName",
											"OEBPS/"+image);
									temvalues.put("originalContent",
											pdvaContent);
									temvalues.put("playOrder ",
											navPoint.getPlayorder() - 1);
									temvalues.put("text",
											navPoint.getTitle());
									temvalues.put("depth", depth);
									temvalues.put("book_idx", idx);
									mctx.getContentResolver().insert(
											Nav_point.NAVPOINT_CONTENT_URI,
											temvalues);
								}

							}
							navPoint = null;
						}
					}
				}

			}
			super.startElement(uri, localName, qName, attributes);
		}

	};

	/**
	 * Gives each book two CSS rows with the serif font, one for orientation "L" and one for "P".
	 */
	private void insertCssInfo(long book_idx) {
		ContentValues tmepvalues = new ContentValues();
		tmepvalues.put("Book_idx", book_idx);
		tmepvalues.put("FONT_NAME", "serif");
		tmepvalues.put("orientation", "L");
		mctx.getContentResolver().insert(Css_info.CSS_INFO_CONTENT_URI,
				tmepvalues);

		tmepvalues.clear();
		tmepvalues.put("Book_idx", book_idx);
		tmepvalues.put("FONT_NAME", "serif");
		tmepvalues.put("orientation", "P");
		mctx.getContentResolver().insert(Css_info.CSS_INFO_CONTENT_URI,
				tmepvalues);
	}

	/**
	 * Used for comic downloads: it returns false without inserting when the manifest is empty.
	 * Otherwise it writes only a Book row with fixed type and buy type, a bare "cover.jpg" cover
	 * name and a last-read date, then returns true.
	 */
	private boolean insertDB(BookXMLopf xmlopf, boolean cartoon) {
		boolean result = false;
		LinkedList<TManifest> list = xmlopf.getManifest();

		int count = list.size();
		if (count < 1)
			return result;

		BookRecord record = new BookRecord();
		Calendar calendar = Calendar.getInstance();

		record.code = 0;

		record.title = xmlopf.mtitle;

		record.subject = record.title;
		record.creator = xmlopf.mcreator;
		record.publisher = xmlopf.mpublisher;

		record.date = Tutil.getCurrentDateTime();
		record.downloaddate = record.date;
		record.lastreaddate = record.date;

		record.uuid = mstackno + ":" + mfileno;
		record.bookcover = "cover.jpg";

		record.filename = mstackno + mfileno;
		record.rights = xmlopf.mright;
		record.language = xmlopf.mlanguage;
		record.type = "만화";
		record.buytype = "일반";
		record.duedate = "9999-12-31";

		record.fontname = Tpreference.mfontname;
		record.fontsize = 0;
		record.chapterindex = 0;
		record.pagepercent = 0;
		record.readcount = 0;
		record.isrent = 0;
		record.isserial = 0;
		record.iscartoon = 0;
		record.isdeleted = 0;

		ContentValues values = new ContentValues();
		values.put("Code", record.code);
		values.put("BookCover", record.bookcover);
		values.put("BuyType", record.buytype);
		values.put("ChapterIndex", record.chapterindex);
		values.put("Creator", record.creator);
		values.put("Date", record.date);
		values.put("DownloadDate", record.downloaddate);
		values.put("DueDate", record.duedate);
		values.put("FileName", record.filename);
		values.put("FontName", record.fontname);
		values.put("FontSize", record.fontsize);
		values.put("IsDeleted", record.isdeleted);
		values.put("IsRent", record.isrent);
		values.put("IsSerial", record.isserial);
		values.put("Language", record.language);
		values.put("LastReadDate", record.lastreaddate);
		values.put("PagePercent", record.pagepercent);
		values.put("Publisher", record.publisher);
		values.put("ReadCount", record.readcount);
		values.put("Rights", record.rights);
		values.put("Subject", record.subject);
		values.put("Title", record.title);
		values.put("Type", record.type);
		values.put("uuid", record.uuid);

		final ContentResolver contentResolver = mctx.getContentResolver();

		Uri tmepuri = contentResolver.insert(Book.BOOK_CONTENT_URI, values);
		Logger.i(TAG, "" + tmepuri.toString());
		return true;
	}

}
