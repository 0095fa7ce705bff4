/*
 * Static helpers and shared values for the e-book app: integer event and action codes, storage and
 * file-name constants, display and orientation queries, device identifier derivation, path and
 * string helpers, MD5 and SEED wrappers, storage, memory and connectivity checks, and version and
 * date formatting. Every member is static, and the mutable public fields (bookcase bitmaps,
 * counters, size thresholds) hold state that other classes read and write directly. getUniqueId
 * chains getDeviceId, which tries the telephony device id and then ANDROID_ID, to getMacAddress as
 * a last resort, and each of these left-pads its result with zeros. The path helpers find '/' and
 * '.' by scanning back from the end of the string, and the '#' helpers split a name at its last
 * '#'.
 */
package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.valmefen.ebook.hd22.db.BookDBBook1.Esorttype;
import com.valmefen.ebook.hd22.security.SeedSecurity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

public class Tutil
{
	// /////////////////////////////////////
	// constant definitions
	// /////////////////////////////////////
	public static final int ID_FRAMELAYOUT = 1000;
	public static final int ID_IMAGEVIEW = 2000;

	public static final String SYNC_REQUEST_URL = "http://mb.vendor.example/ebook/TerminalOzInterface.do";
	public static final String TEST_SYNC_REQUEST_URL = "http://tmb.vendor.example/ebook/TerminalOzInterface.do";

	public static final int EVT_CHAPTER_NEXT = 1983;
	public static final int EVT_CHAPTER_PREV = 1984;
	public static final int EVT_PAGE_BEFOREFINISH = 1976;
	public static final int EVT_PAGE_FINISHED = 1977;
	public static final int EVT_PAGE_SCROLL_CHANGED = 1978;
	public static final int EVT_PAGE_TIMEOUT = 1979;
	public static final int EVT_PAGE_NEXT = 1980;
	public static final int EVT_PAGE_PREV = 1981;
	public static final int EVT_PAGE_MOVE = 1982;
	public static final int EVT_PAGE_DRAW = 1985;
	public static final int EVT_PAGE_REQLOCATION = 1986;
	
	public static final int EVT_BOOKMARK_TEXT = 1990;
	public static final int EVT_SEARCH_PAGE = 1991;
	public static final int EVT_ASYNC_PROCESS = 1010;// ASYNC TASK로 처리해야하는 것들
	public static final int EVT_ACT_SHOW_BOOKVIEWER = 3000;
	public static final int EVT_DOWNLOAD_COMPLETE = 3001;
	public static final int EVT_DOWNLOAD_CANCEL = 3002;
	public static final int EVT_DOWNLOAD_COVER = 3003;
	public static final int EVT_DOWNLOAD_ZOOMCOVER = 30031;
	public static final int EVT_DOWNLOAD_FAILED = 3004;
	public static final int EVT_BOOKITEM_SELECT = 3005;
	public static final int EVT_BOOKITEM_DELETE = 3006;
	public static final int EVT_FONTITEM_SELECT = 3007;
	public static final int EVT_SORTBOX_HIDE = 3008;
	public static final int EVT_BOOKVIEW_BOOKMARK = 3010;
	public static final int EVT_BOOKVIEW_TOC = 3011;
	public static final int EVT_PROGRESSBAR_HIDE = 3012;
	public static final int EVT_BOOKSETUPT_FAILED = 3013;// exception 이 발생했음
	public static final int EVT_BOOKSETUPT_FAILFOLDER = 3014;// 폴더 생성을 실패했음
	public static final int EVT_BOOKSETUPT_FAILFILESAVE = 3015;// 파일 저장을 실패함
	public static final int EVT_BOOKSETUPT_FAILDRMKEY = 3016;// 키 저장에 실패함
	public static final int EVT_BOOKSETUPT_FAILDRMMETA = 3017;// meta 저장에 실패함
	public static final int EVT_BOOKSETUPT_FAILDRMCRYPTO = 3018;// 생성에 실패함
	public static final int EVT_BOOKSETUPT_FAILDRMUNKNOWN = 3019;// 알수없는 문제가있음
	public static final int EVT_CERT_SUCCESS = 3020;
	public static final int EVT_CERT_FAILED = 3021;
	public static final int EVT_CERT_FINISH = 3022; //인증이 끝났음.

	public static final int EVT_LEFT_SWIPE = 3030;
	public static final int EVT_RIGHT_SWIPE  = 3031;

	public static final int    EVT_TAP_CENTER = 3032;  // 메뉴를 뛰움
	public static final int    EVT_LONG_PRESS = 3033;  // 메뉴를 사용자가 선택
	public static final int    EVT_BOOKITEM_LONGPRESS  = 3044;
	
	public static final int    EVT_FINDFIRST = 3040;  // 검색처리
	public static final int    EVT_FINDNEXT = 3041;  // 앞,뒤로가기 처리
	public static final int    EVT_FINDEND = 3042;  // 검색이끝났음
	
	 public static final int EVT_IMAGEVIEWER	  = 3043;	 
		
		
	public static final int    ACT_TOC = 4100;
	public static final int	   ACT_BOOKMARK = 4101;
	public static final int	   ACT_VIEWER_SLIDER_POS = 4102;
	public static final int	   ACT_VIEWER_SLIDER_FINISH = 4103;
	public static final int    ACT_LOGIN = 4104;
	public static final int    ACT_LOGOUT = 4105;
	public static final int    ACT_LOGOUT_LIBRARY = 4106;
	public static final int	   ACT_WEBVIEWER = 4107;
	public static final int	   ACT_FONT_SETTING = 4108;
	public static final int    ACT_SETTING = 4109;
	public static final int    ACT_SEARCH = 4110;
	public static final int    ACT_IMAGEVIEWER = 4111;
	
	/**
	 * Absolute path of the app's private files directory, written out as a fixed string rather
	 * than asked from a Context.
	 */
	public static final String FILE_DATA_PATH = "/data/data/com.valmefen.ebook.hd22/files";
	/**
	 * Relative to the external storage root; the .nomedia path segment is the name media scanners
	 * look for to skip a folder.
	 */
	public static final String	DIR_BOOK_PATH = "/interparkbiscuit/.nomedia/Books/";

	public static final String	FILE_RAW_BOOK = "ebook.bin";	
	public static final String	FILE_DRM_BOOK = "ebook.drm";
	public static final String	FILE_IMG_COVER = "cover.jpg"; 
	public static final String	ZOOM = "zoom";
	public static final String	FILE_CONTAINER = "META-INF/container.xml";
	
	/**
	 * Mutable flag shared through the class; nothing in this class reads or writes it.
	 */
	public static boolean    isPreload = false;
	public static final String	DATE_FORMAT = "MM/dd/yyyy";

	// ////////////////////////////////////
	// objects
	// ///////////////////////////////////
	// 북케이스 책 쉐도우이미지
	public static Bitmap sbookshadow = null; // 그림자
	public static Bitmap sbookdeletion = null; // 삭제 아마

	public static String book_key = "BOOK_KEY_16BYTES"; // DRM key
	
	/**
	 * Bookcase state shared by reference; each caller reads and updates these fields directly.
	 */
	public static boolean sbfirstbookloaded = true;
	public static int sbookcasesize_x = 0;
	public static int sbookcasesize_y = 0;
	public static int sbookcount = 0;

	/**
	 * Byte thresholds: 5 * 1024 * 1024 = 5,242,880 and 3 * 1024 * 1024 = 3,145,728; they are not
	 * final, so callers may change them at runtime.
	 */
	public static int SIZE_MINIMUM_STORAGE = 5 * 1024 * 1024;
	public static int SIZE_MINIMUM_OPEN_STORAGE = 3 * 1024 * 1024;
	/**
	 * 4 MB = 4,194,304 bytes and 2 MB = 2,097,152 bytes; getFreeMemory returns a byte count that
	 * can be compared against these.
	 */
	public static int SIZE_MINIMUM_MEMORY = 4 * 1024 * 1024;
	public static int SIZE_MAXBLOCK_MEMORY = 2 * 1024 * 1024;
	
	// ////////////////////////////////////////////////////
	// 디스플레이 관련
	// ////////////////////////////////////////////////////

	public static int getDisplayWidth(Context context) {
		// Reads the default display size in pixels through the WindowManager system service, so
		// any Context works, not only an Activity.
		Display disp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return disp.getWidth();
	}

	public static int getDisplayHeight(Context context) {
		Display disp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return disp.getHeight();
	}

	// ////////////////////
	// isPortrait
	// ////////////////////
	public static boolean isPortrait(Context c) {
		// Any orientation other than landscape, including undefined or square, counts as portrait;
		// a null context gives false.
		boolean ret = false;
		if (c != null) {
			int orientation = c.getResources().getConfiguration().orientation;
			ret = (orientation != Configuration.ORIENTATION_LANDSCAPE);
		} else {
			Logger.i("eBook:Tutil", "isPortrait(c) context is null ret= true");
		}
		return ret;
	}

	// ////////////////////
	// getDisplayWidth
	// ////////////////////
	public static int getDisplayWidth(Activity act) {
		Display disp = act.getWindowManager().getDefaultDisplay();
		return disp.getWidth();
	}

	// ////////////////////
	// getDisplayHeight
	// ////////////////////
	public static int getDisplayHeight(Activity act) {
		Display disp = act.getWindowManager().getDefaultDisplay();
		return disp.getHeight();
	}

	// ////////////////////
	// isPad
	// ////////////////////
	public static boolean isPad(Context c) {
		// This Context overload returns false whatever the screen size; only the Activity overload
		// measures the display.
		return false;
	}

	// ////////////////////
	// isPad
	// ////////////////////
	public static boolean isPad(Activity act) { // 모양으로 판단해야 하지 않을까?? -> 아닌가?
		Logger.d("eBook::Tutil", "isPad() without context!!");
		// Uses the smaller side so rotation does not matter: 600x1024 gives 600 and returns true,
		// 480x800 gives 480 and returns false.
		int w = getDisplayWidth(act);
		int h = getDisplayHeight(act);
		int m = Math.min(w, h);
		return (m > 599);
	}

	// ////////////////////////////////////////////////////
	// 자료 교환 및 네트워크 관련
	// ////////////////////////////////////////////////////
	public static String getAndroidID(Context mctx) {
		// ANDROID_ID comes from Settings.Secure and serves as the second source in getDeviceId.
		String android_id = Settings.Secure.getString(
				mctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		return android_id;
	}

	// ////////////////////
	// getDeviceId
	// ////////////////////
	public static String getDeviceId(int timeout, Context mctx) {
		TelephonyManager tManager = (TelephonyManager) mctx.getSystemService(Context.TELEPHONY_SERVICE);
		String uid = null;
		// Priority: the telephony device id comes first, and ANDROID_ID is used only when that id
		// is null.
		String deviceId = tManager.getDeviceId();
		String android_id = getAndroidID(mctx);
		if (null != deviceId) {
			if (deviceId.equals("000000") && deviceId.length() == 6){
				deviceId = "3333456789abcdef";
				return deviceId;
			} else {
				uid = deviceId;
			}
		} else if (null != android_id) {
			uid = android_id;
		}
		Logger.i("devlog", " uid " + uid);

		// Shorter ids are left-padded with zeros up to 16 characters, for example "12345" gets
		// eleven leading zeros.
		if (uid != null) {
			int len = uid.length();
			for (int i = 0; i < (16 - len); i++) {
				uid = "0" + uid;
			}
			if (len > 16)
				uid = uid.substring(0, 15);
		}
		return uid;
	}

	// ////////////////////
	// getUniqueId
	// ////////////////////
	public static String getUniqueId(int timeout, Context ctx) {
		// Falls back to the Wi-Fi MAC only when neither the telephony id nor ANDROID_ID is
		// available.
		String uid = getDeviceId(timeout, ctx);
		if (null == uid) {
			uid = getMacAddress(ctx);
		}
		return uid;
	}

	// ////////////////////
	// getMacAddress
	// ////////////////////
	public static String getMacAddress(Context mctx) {
		try {
			WifiManager wm = (WifiManager) mctx.getSystemService(Context.WIFI_SERVICE);
			// Each null along the WifiManager, connection info and address chain returns null, so
			// getUniqueId can end with null.
			if (wm == null)
				return null;
			WifiInfo winfo = wm.getConnectionInfo();
			if (winfo == null)
				return null;
			String macAddress = winfo.getMacAddress();
			if (macAddress == null)
				return null;
			// 구분자 제거
			macAddress = macAddress.replaceAll(":", "");
			if (macAddress == null)
				return null;

			// Device Id가 다자리여야함. 강제로 0을 채움.
			int len = macAddress.length();
			if (len > 16)
				macAddress = macAddress.substring(0, 15);
			else {
				for (int i = 0; i < (16 - len); i++) {
					macAddress = "0" + macAddress;
				}
			}

			return macAddress;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// ////////////////////////////////////////////////////
	// 파일 입출력 관련
	// ///////////////////////////////////////////////////
	// ////////////////////
	// isSdPresent : SD가 있니?
	// ////////////////////
	public static boolean isSdPresent() {
		// True only in the MEDIA_MOUNTED state; read-only mounts and removed media count as
		// absent.
		return (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED));
	}

	// ////////////////////
	// makeDirInSdCard : SDCard에 디렉토리 생성
	// ////////////////////
	public static boolean makeDir(String dirName, Context mctx) {
		// dirName is resolved against the external storage root, and an existing directory counts
		// as success without calling mkdirs.
		File base = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

		File sub = new File(base, dirName);
		if (sub.isDirectory())
			return true;
		else
			return sub.mkdirs();
	}

	// ////////////////////
	// isDir : 
	// ////////////////////
	public static boolean isDir(String dirName) {
		File sub = new File(dirName);
		return sub.isDirectory();
		
	}
	
	public static boolean makeDir(String base, String dirName) {
		// Inserts a slash between base and dirName when base lacks one; File.mkdirs returns false
		// when the directory already exists, so false does not always mean failure.
		if (hasEndSlash(base) == false)
			base += "/";
		String newdir = base + dirName;
		File sub = new File(newdir);
		return sub.mkdirs();
	}

	// ////////////////////
	// hasEndSlash : 마지막에 /가 있니
	// ////////////////////
	public static boolean hasEndSlash(String result) {
		// The string must not be empty, because charAt(len - 1) is read with no length check.
		int len = result.length();
		if (result.charAt(len - 1) == '/') {
			return true;
		} else
			return false;
	}

	// ////////////////////
	// hasSlash : 마지막이 아니라 어딘가에 / 있니?
	// ////////////////////
	public static int hasSlash(String result) {
		// Returns the index of the last '/', or -1 when there is none: "a/b/c" gives 3.
		int len = result.length();
		for (int i = len - 1; i >= 0; --i) {
			if (result.charAt(i) == '/') {
				return i;
			}
		}
		return -1;
	}

	// //////////////////////
	// extractExt : 문자열에서 확장자 경로 제거
	// //////////////////////
	public static String extractExt(String s) {
		// Cuts at the last '.' anywhere in the string: "book.epub" gives "book", "dir.v2/file"
		// gives "dir", and a string with no dot gives null.
		int len = s.length();
		for (int i = len - 1; i >= 0; --i) {
			if (s.charAt(i) == '.') {

				String ret = s.substring(0, i);
				return ret;
			}
		}
		return null;
	}

	// //////////////////
	// extractLastPath : 문자열에서 마지막 path 제거
	// //////////////////
	public static String extractLastPath(String s) {
		// Drops everything from the last '/' on: "a/b/c.txt" gives "a/b" and "/x" gives the empty
		// string; no slash gives null.
		int len = s.length();
		for (int i = len - 1; i >= 0; --i) {
			if (s.charAt(i) == '/') {
				String ret = s.substring(0, i);
				return ret;
			}
		}
		return null;
	}

	// ////////////////////////
	// obtainExt : 확장자 얻기
	// ///////////////////////
	public static String obtainExt(String s) {
		// Keeps the dot: "cover.jpg" gives ".jpg"; null input or no dot gives null.
		try {
			if (s != null) {
				int len = s.length();
				for (int i = len - 1; i >= 0; --i) {
					if (s.charAt(i) == '.') {
						String ret = s.substring(i, len);
						return ret;
					}
				}
			}
		} catch (Exception err) {
		}
		return null;
	}

	// ////////////////////
	// saveFileToSDCard : SDCard에 데이터 저장
	// ////////////////////
	public static boolean saveFileToSDCard(Context c, String filename, byte[] data, Context ctx) {
		try {
			// Writes into a fixed /sdcard/ebook/ directory, creating it when missing, and replaces
			// any existing file of that name.
			if (new File("/sdcard/ebook/").isDirectory() || new File("/sdcard/ebook/").mkdirs()) {
				File file = new File("/sdcard/ebook/" + filename);
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(data);
				fos.close();
				return true;
			}
			return false;

		} catch (IOException e) {
			return false;
		}
	}

	// ////////////////////
	// getPath : 외부 저장소의 절대경로 반환
	// ////////////////////
	public static String getPath(Context mctx) {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	// ////////////////////
	// getBitmap
	// ////////////////////
	public static android.graphics.Bitmap getBitmap(String pathname) {
		// Decodes the whole file; null comes back when the file cannot be opened, and
		// BitmapFactory also returns null for data it cannot decode.
		try {
			File f = new File(pathname);
			FileInputStream fis = new FileInputStream(f);
			if (fis != null) {
				return BitmapFactory.decodeStream(fis);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	// ////////////////////
	// getRes
	// ////////////////////
	public static android.graphics.Bitmap getRes(Context c, String pathname) {
		try {
			// pathname is relative to the APK's assets folder, not the file system.
			InputStream is = c.getAssets().open(pathname);
			if (is != null)
				return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		;
		return null;
	}

	// ////////////////////
	// getRes2
	// ////////////////////
	public static android.graphics.drawable.Drawable getRes2(Context c, String pathname) {
		try {
			InputStream is = c.getAssets().open(pathname);
			if (is != null) {
				return Drawable.createFromStream(is, null);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	// ////////////////////
	// getRes3
	// ////////////////////
	public static android.graphics.drawable.Drawable getRes3(Context c, int id) {
		// Loads a packaged drawable by resource id; unlike the asset loaders it does not catch
		// errors.
		return c.getResources().getDrawable(id);
	}

	// ////////////////////////////////////////////////////
	// SEED 및 암호 관련
	// ///////////////////////////////////////////////////

	// ////////////////////
	// SeedEncrypt : string 형식을 시드 암호화
	// ////////////////////
	public static String SeedEncrypt(String key, String data) {
		// A new SeedSecurity is built on every call, so the key argument alone sets the cipher
		// state and no state is kept between calls.
		SeedSecurity ss = new SeedSecurity(key);
		return ss.encrypt(data);
	}
	
	// ////////////////////
	// SeedDecrypt : string 형식 시드 해석
	// ////////////////////
	public static String SeedDecrypt(String key, String data) {
		SeedSecurity ss = new SeedSecurity(key);
		return ss.decrypt(data);
	}
	
	// ////////////////////
	// toHex : 각 바이트의 하위 4비트를 hex 문자로 반환(String)
	// ////////////////////
	public static String toHex(byte[] bsData) {
		int nDataLen = bsData.length;
		String sHex = "";
		for (int nIter = 0; nIter < nDataLen; nIter++) {
			// Adding 256 and taking % 256 maps the signed byte to 0..255; only the low four bits
			// become a hex digit, so 0xAB gives "b" and each byte yields one character.
			int nValue = (bsData[nIter] + 256) % 256;
			int nIndex2 = nValue & 0x0f;
			sHex += Integer.toHexString(nIndex2);
		}
		return sHex;
	}

	// ////////////////////
	// getMD5Hash : String으로 넘어온 데이터를 MD5형식의 hash(String)으로 반환
	// ////////////////////
	public static String getMd5Hash(String strInput)
	{
		MessageDigest digest;
		try {
				// The MD5 digest is 16 bytes, so after toHex the result is 16 characters, one per
				// byte's low nibble, not the usual 32.
				int nDigestLen = 16;
				byte[] PlainText = strInput.getBytes();
				byte[] EncryptedText = new byte[nDigestLen];
	
				digest = MessageDigest.getInstance("MD5");
	
				digest.update(PlainText, 0, PlainText.length);
	
				try {
					digest.digest(EncryptedText, 0, nDigestLen);
				} catch (DigestException e) {
					e.printStackTrace();
				}

			return toHex(EncryptedText);
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
	
	/**
	 * Each digest byte is appended as an unpadded decimal number, so bytes 0x0A and 0xFF give
	 * "10255" and the output length varies.
	 */
	public static String md5(String s) {
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest
	                .getInstance("MD5");
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();
	 
	        // Concatenate the decimal byte values
	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < messageDigest.length; i++)
	            hexString.append(messageDigest[i] & 0xFF);
	        return hexString.toString();
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return "";
	}
	
	public static String MD5_Hash(String s) {
	    MessageDigest m = null;
	 
	    try {
	            m = MessageDigest.getInstance("MD5");
	    } catch (NoSuchAlgorithmException e) {
	            e.printStackTrace();
	    }
	 
	    // All encoded bytes are hashed. If MD5 is unavailable, m is null here.
	    m.update(s.getBytes(), 0, s.getBytes().length);
	 
	    // BigInteger with signum 1 treats the digest as a positive number; toString(16) drops
	    // leading zero digits, so the hash can be shorter than 32 characters.
	    String hash = new BigInteger(1, m.digest()).toString(16);
	 
	    return hash;
	 
	}

	
	// ////////////////////
	// movefile : file이동
	// ////////////////////
	public static boolean movefile(String sourcefile, String targetfile) {
		try {
			File out = new File(targetfile);
			byte[] buff = new byte[4096];
			// Moves by streaming 4096-byte blocks into the target, then deleting the source; the
			// result is true even if that delete fails.
			FileInputStream fin = new FileInputStream(sourcefile);
			FileOutputStream fout = new FileOutputStream(targetfile);
			int len = 0;
			while (true) {
				len = fin.read(buff);
				if (len == -1)
					break;
				fout.write(buff, 0, len);
			}

			fin.close();
			fout.close();
			File infile = new File(sourcefile);
			infile.delete();
			return true;
		} catch (FileNotFoundException fe) {

		} catch (IOException ie) {

		}
		return false;
	}

	// ////////////////////////
	// loadFileString : 파일 내용을 문자열로 읽음
	// ///////////////////////
	public static String loadFileString(String filepath) {

		try {
			// Chunks are decoded with the platform default charset and joined by string
			// concatenation.
			String str = "";
			FileInputStream fis = new FileInputStream(filepath);
			InputStreamReader input = new InputStreamReader(fis);
			BufferedReader buffreader = new BufferedReader(input);
			char buff[] = new char[4096];
			int read;
			while ((read = buffreader.read(buff, 0, 4096)) != -1) {
				str += new String(buff, 0, read);
			}
			fis.close();
			return str;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();

		}
		return null;

	}

	// ////////////////////////////////////
	// deletefile : 파일을 지운다.
	// ////////////////////////////////////
	public static boolean deletefile(String strpath) {
		File f = new File(strpath);
		// False when the path does not exist or the delete is refused; directories are removed
		// only when empty.
		return f.delete();
	}

	// ////////////////////////////////////
	// deletepath : path를 지운다.
	// ////////////////////////////////////
	public static boolean deletepath(String strpath) throws IOException {

		File filepath = new File(strpath);
		// listFiles gives null when the path is not a directory or cannot be read, and then only
		// the path itself is deleted.
		File flist[] = filepath.listFiles(); // Null-P
		if (flist != null) {
			int flen = flist.length;
			for (int i = 0; i < flen; i++) {
				File f = flist[i];
				// Depth-first recursion empties each subdirectory before it is deleted; only the
				// top-level delete result is returned.
				if (f.isDirectory())
					deletepath(f.getPath());
				else
					f.delete();
			}

			return filepath.delete();
		}

		return filepath.delete();

	}

	// ////////////////////////////////////
	// setBrightness : 밝기조절
	// ////////////////////////////////////
	public static void setBrightness(Activity act, int value) {
		WindowManager.LayoutParams lp = act.getWindow().getAttributes();
		// The int is cast directly to screenBrightness, which Android reads on a 0.0 to 1.0 scale,
		// and it takes effect for this window only.
		lp.screenBrightness = (float) value;
		act.getWindow().setAttributes(lp);
	}

	// ////////////////////////////////////
	// setFullscreen : 전체창으로 바꾼다
	// ////////////////////////////////////
	public static void setFullscreen(Activity act) {
		// Android accepts requestWindowFeature only before the activity sets its content view, so
		// this must be called early in onCreate.
		act.requestWindowFeature(Window.FEATURE_NO_TITLE);
		act.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	// ////////////////////////////////////
	// loadData : 데이터 로딩(String형식)
	// ////////////////////////////////////
	public static String loadData(String path, String fn) {
		try {
			// Joins path and file name with exactly one slash, then reads the bytes and decodes
			// them with the platform default charset.
			if (hasEndSlash(path) == false)
				path += "/";

			byte[] buff = new byte[4096];
			FileInputStream fis = new FileInputStream(path + fn);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int read;
			while ((read = fis.read(buff)) != -1) {
				// The bytes are collected first and decoded once, so multibyte characters stay whole.
				bos.write(buff, 0, read);
			}
			fis.close();
			String s = new String(bos.toByteArray());
			return s;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			return null;
		}
	}

	// ////////////////////////////////////
	// getPathName : '#' 앞부분을 얻는다
	// ////////////////////////////////////
	public static String getPathName(String in) {
		// SrSrc1#cover #
		int idx = in.indexOf('#');
		// Keeps the part before the first '#': "name#cover" gives "name"; a string without '#' is
		// returned unchanged.
		if (idx != -1) {
			// The buffer is sized to the prefix, and the resulting String holds just the prefix.
			char[] str = new char[idx + 1];
			in.getChars(0, idx, str, 0);
			str[idx] = 0;

			in = new String(str, 0, idx);
		}

		return in;
	}

	public static int getFreeMemory(Context cx) {
		// availMem is the system-wide free RAM reported by ActivityManager, in bytes, not this
		// process's heap.
		ActivityManager actManager = (ActivityManager) cx.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		actManager.getMemoryInfo(memInfo);
		long availableMemory = memInfo.availMem;
		// availMem is a long. Values above Integer.MAX_VALUE are capped there.
		return (int) Math.min(availableMemory, Integer.MAX_VALUE);

	}

	public static Esorttype makeSorttype(int n) {
		// 0 to 2 map to recent, download and title; every other int, negative ones included, maps
		// to categories.
		return (n == 0 ? Esorttype.eSORTBY_RECENT
				: (n == 1 ? Esorttype.eSORTBY_DOWNLOAD
						: (n == 2 ? Esorttype.eSORTBY_TITLE
								: Esorttype.eSORTBY_CATEGORIES)));

	}

	public static int convertSorttype(Esorttype type) {
		// Inverse of makeSorttype: categories and any other value give 3, so makeSorttype(7) and
		// back gives 3.
		return (Esorttype.eSORTBY_RECENT == type ? 0
				: (Esorttype.eSORTBY_DOWNLOAD == type ? 1
						: (Esorttype.eSORTBY_TITLE == type ? 2 : 3)));

	}
	
	public static String getCurrentDateTime() {
		Calendar datetime = Calendar.getInstance();
		// month start from '0'
		int Year = datetime.get(Calendar.YEAR);
		int Month = datetime.get(Calendar.MONTH) + 1;
		int Day = datetime.get(Calendar.DAY_OF_MONTH);
		int Hour = datetime.get(Calendar.HOUR_OF_DAY);
		int Min = datetime.get(Calendar.MINUTE);
		int Sec = datetime.get(Calendar.SECOND);

		// Fourteen zero-padded digits of year, month, day, 24-hour hour, minute and second with no
		// separators.
		return String.format("%04d%02d%02d%02d%02d%02d", Year, Month, Day, Hour, Min, Sec);
	}

	public static String getCurrentDate() {
		Calendar datetime = Calendar.getInstance();
		// month start from '0'
		int Year = datetime.get(Calendar.YEAR);		
		int Month = datetime.get(Calendar.MONTH) + 1;
		int Day = datetime.get(Calendar.DAY_OF_MONTH);

		// ISO-style year-month-day with dashes, unlike the fixed DATE_FORMAT pattern declared
		// above.
		return String.format("%04d-%02d-%02d", Year, Month, Day);
	}

	/**
	 * Empty body: calling it changes nothing.
	 */
	public static void doSetScreenOrientation(Context c, boolean isPortrait) {
	}
	
	
	public static ArrayList<String> getAllFonts() {
		final ArrayList<String> fileList = new ArrayList<String>();
		File temp = new File("/system/fonts/");
		String fontSuffix = ".ttf";
		// Lists /system/fonts and keeps only names ending in ".ttf", with the suffix stripped:
		// "Roboto.ttf" gives "Roboto".
		for (File font : temp.listFiles()) {
			String fontName = font.getName();
			if (fontName.endsWith(fontSuffix)) {
				fileList.add(fontName.subSequence(0, fontName.lastIndexOf(fontSuffix)).toString());
			}
		}
		return fileList;
	}
	
	public static long getAvailableInternalStorageSize() {
		File path = Environment.getExternalStorageDirectory();
		// Measures the external storage directory: available blocks times block size gives free
		// bytes.
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		
		return (availableBlocks * blockSize);
	}

	public static long getTotalInternalStorageSize() {
		// Unlike the method above, this measures the data directory, giving total rather than free
		// bytes.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();

		return (totalBlocks * blockSize);
	}
	 
	public static Boolean doInBackground() {
		try {
			// isReachable is given a 30 millisecond timeout; unknown host and I/O errors are
			// logged and reported as false.
			return InetAddress.getByName("www.vendor.example").isReachable(30);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean is3G(Context c) {
		boolean ret = false;
		try {
			// True only when the device is online, Wi-Fi is off or its manager is missing, and the
			// telephony network type is known.
			if (isOnline(c)) {
				WifiManager wManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
				if (wManager == null || wManager.isWifiEnabled() == false) {
					TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);

					if (tm != null) {
						int networkType = tm.getNetworkType();
						if (networkType != TelephonyManager.NETWORK_TYPE_UNKNOWN) {
							ret = true;
						}
					}
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
		return ret;
	}

	public static boolean isOnline(Context c) {
		boolean re = false;
		try {
			TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
			// With an unknown telephony network type, only whether Wi-Fi is enabled counts, not
			// whether it is connected.
			switch (tm.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_UNKNOWN: {

				WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
				boolean bEnable = wifi.isWifiEnabled();
				re = bEnable;
			}
				break;
			default: {
				// For a known network type, the active network counts as online when it is
				// available or connecting; no active network leaves false.
				ConnectivityManager conMgr = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr != null) {
					NetworkInfo info = conMgr.getActiveNetworkInfo();
					if (info != null) {
						if (info.isAvailable()) {
							re = true;
						} else {
							if (info.isConnectedOrConnecting()) {
								re = true;
							} else {
								re = false;
							}
						}
					}

				}

			}

				break;
			}

		} catch (Exception err) {
			err.printStackTrace();
		}
		return re;
	}

	// ////////////////////////////////////
	// getMeasureString:문자열 자르기
	// ////////////////////////////////////
	public static String getMeasureString(String str, int fontSize, int pixelSize) {
		// A fresh Paint at fontSize measures the text; each pass drops one more character from the
		// original and appends "...", until the width fits pixelSize.
		Paint mPaint = new Paint();
		mPaint.setTextSize(fontSize);

		int len = 0;
		String ret = str;
		len = ret.length();
		int offset = 0;
		// Example: when "Chapter" is too wide, the candidates are "Chapte...", then "Chapt...",
		// and so on, each including the ellipsis in its measured width.
		while (((int) mPaint.measureText(ret) > pixelSize)) {
			offset++;
			ret = ret.substring(0, len - offset);
			ret += "...";
		}
		return ret;
	}

	public static String extractShop(String szfile) {
		// Splits at the last '#': "shop#file" gives "shop"; with no '#' this returns null,
		// extractShop2 returns the whole input, and getShop returns "".
		int pos = szfile.lastIndexOf("#");
		if (pos == -1)
			return null;
		return szfile.substring(0, pos);

	}

	public static String extractShop2(String szfile) {
		int pos = szfile.lastIndexOf("#");
		if (pos != -1) {
			String shop = szfile.substring(0, pos);
			return shop;
		}
		return szfile;
	}

	public static boolean hasShop(String szfile) {
		int pos = szfile.lastIndexOf("#");
		if (pos == -1)
			return false;
		return true;
	}

	public static String getShop(String szfile) {
		int pos = szfile.lastIndexOf("#");
		if (pos == -1)
			return "";
		// The kept suffix includes the '#': "shop#file" gives "#file".
		return new String(szfile.substring(pos));
	}

	public static String getVersionName(Context c, Class cls) {
		String ret = null;
		try {
			// The ComponentName only supplies the package name; versionName stays null if the
			// package cannot be found.
			ComponentName comp = new ComponentName(c, cls);
			PackageInfo pinfo = c.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
			ret = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return ret;

	}

	public static int getVersionCode(Context c, Class cls) {
		// Falls back to version code 1 when the package lookup fails.
		int ret = 1;
		try {
			ComponentName comp = new ComponentName(c, cls);
			PackageInfo pinfo = c.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
			ret = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return ret;

	}

	public static double trimFloat(double dd) {
		// Truncates toward zero to six decimals: 1.23456789 becomes 1.234567 and -1.23456789
		// becomes -1.234567.
		int dec = (int) (dd * 1000000);
		return (dec / 1000000.0);

	}

	// /////////////////////
	// 자신의 폰번호얻기
	// ////////////////////
	private static String getMyPhoneNumber(Context mctx) {
		TelephonyManager mTelephonyMgr = (TelephonyManager) mctx.getSystemService(Context.TELEPHONY_SERVICE);
		return mTelephonyMgr == null ? null : mTelephonyMgr.getLine1Number();
	}

    public static String getMy10DigitPhoneNumber(Context mctx) {
        String ret = null;
        try {
            ret = getMyPhoneNumber(mctx);
            // Drops the first two characters of the line number; exceptions are swallowed, so the
            // result may be null.
            ret = ret == null ? null : ret.substring(2);
        } catch(Exception err) {
        }
        return ret;
    }

	public static String getModelName() {
		// The default stays only if reading Build.MODEL throws.
		String ret = "android-device";
		try {
			ret = Build.MODEL;
		} catch (Exception e) {
		}
		return ret;
	}

	public static void log(String s) {
		Logger.i("EBOOK", s);

	}
	public static void logc(String s,Calendar cc) {
		// Calendar.HOUR is the 12-hour field, so afternoon times print as 1 to 11 with no AM/PM
		// marker.
		log(s+" - "+cc.get(Calendar.HOUR)+":"+cc.get(Calendar.MINUTE)+":"+cc.get(Calendar.SECOND)+":"+cc.get(Calendar.MILLISECOND));

	}
	

}
//end of Tutil
