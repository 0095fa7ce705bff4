/*
 * Downloads a URL into a local file in 4096-byte chunks. One way is Do() to open the connection
 * and output file, then Read(handler) to copy the body. The other is Do(handler), which does both
 * in one call. Progress goes to an optional Handler as messages with what 1111. Terminate stops
 * the copy loop from another thread. Stop closes the streams and deletes the partial file. When
 * the download is short, the start of the body is checked for a server <RESULT> code, and on an
 * error code a second request fetches the <MSG> text. Failures are reported through merrcode and
 * mErrMsg rather than exceptions.
 */
package com.valmefen.ebook.hd22.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valmefen.ebook.hd22.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;

public class HttpDownloader {
	String murl;
	String mpath;
	URLConnection mconn;
	BufferedInputStream mbis;
	BufferedReader mbr;
	FileOutputStream mfos;
	/**
	 * This one reusable chunk buffer is also what parseError inspects, so after a short body it
	 * holds the last bytes read.
	 */
	byte[] mbuf;
	public String merrcode;
	public String mErrMsg;
	/**
	 * Cleared by Terminate; the copy loop checks it after each read and stops without writing that
	 * chunk.
	 */
	boolean mbconnected;
	/**
	 * True until the first Read or Do(handler) finishes, so the short-body error check runs once
	 * per download.
	 */
	boolean mbfirstdownload;
	boolean isclose;

	public HttpDownloader(String url, String path) {
		mbconnected = true;
		mbfirstdownload = true;
		merrcode = null;
		mErrMsg = null;
		isclose=false;

		murl = url;
		mpath = path;
		mbuf = new byte[4096];
	}

	/**
	 * Opens the connection and creates the output file without reading. It returns true once both
	 * are open, and Read must be called next.
	 */
	public boolean Do() {
		boolean bret = false;
		try {
			mbconnected = true;
			mbfirstdownload = true;
			URL url = new URL(murl);
			mconn = url.openConnection();
			// Connect and read each time out after 20 seconds.
			mconn.setConnectTimeout(20000); // 타임아웃
			mconn.setReadTimeout(20000);
			mbis = new BufferedInputStream(mconn.getInputStream());

			File file = new File(mpath);
			file.createNewFile();
			mfos = new FileOutputStream(file);

			if (mbis == null) {
				merrcode = "10001";
			} else {
				bret = true;
			}
		} catch (MalformedURLException e) {
			merrcode = "10001";
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			// FileNotFoundException is a subclass of IOException, so it must be caught before the
			// general IOException. It can come from the output file or from the connection's input
			// stream.
			merrcode = "10002";
			e.printStackTrace();
		} catch (IOException e) {
			merrcode = "10001";
			e.printStackTrace();
		}
		return bret;
	}

	public boolean isClose() {
		return isclose;
	}



	/**
	 * Opens and downloads in one call. Setup errors are recorded in merrcode; if no input stream
	 * was opened the method returns false, otherwise true, so callers must check merrcode.
	 */
	public boolean Do(Handler mProgressHandler) {
		boolean bret = false;
		/*
		 * 접속 시도 및 다운로드를 받기 위한 파라미터 설정.
		 */
		try {
			mbconnected = true;
			mbfirstdownload = true;
			URL url = new URL(murl);
			mconn = url.openConnection();
			mconn.setConnectTimeout(20000); // 타임아웃
			mconn.setReadTimeout(20000);
			mbis = new BufferedInputStream(mconn.getInputStream());

			File file = new File(mpath);
			file.createNewFile();
			mfos = new FileOutputStream(file);

			if (mbis == null) {
				merrcode = "10001";
				return bret;
			}
		} catch (MalformedURLException e) {
			merrcode = "10001";
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			merrcode = "10002";
			e.printStackTrace();
		} catch (IOException e) {
			merrcode = "10001";
			e.printStackTrace();
		}

		int numRead = 0;
		int count = 0;
		int tstart = 0;
		try {

			if (mbis == null)
				return bret;
			while ((numRead = mbis.read(mbuf, 0, 4096)) > 0) {
				if (!mbconnected)
					break;

				// tstart is the running byte total; chunks of 4096, 4096 and 1000 report 4096,
				// 8192 and 9192.
				tstart = tstart + numRead;

				mfos.write(mbuf, 0, numRead);

				++count;
				if (mProgressHandler != null) {
					Message ms = new Message();
					ms.what = 1111;
					// Bundle 에 파일 전송에 대한 진행상황을 저장해서 핸들러에게 전달
					Bundle bn = new Bundle();
					bn.putInt("mProgress", tstart);
					ms.setData(bn);
					mProgressHandler.sendMessage(ms);
				}
			}
			isclose=true;
		} catch (IOException e) {
			isclose=true;
			merrcode = "10003";
			mErrMsg = "다운로드가 실패했습니다.";
			e.printStackTrace();
		}

		try {
			/* 다운로드가 진행되지 않거나, 사용자가 종료를 했을 경우 */
			if (numRead == -1 || !mbconnected) {
				mbis.close();
				mfos.close();
			}
			if(isclose){
				mbis.close();
				mfos.close();	
			}
			/* 최초 다운로드 시작 200 byte 검사 */
			if (mbfirstdownload && numRead < 200) {
				try {
					if (parseError(new String(mbuf))) {
						mbis.close();
						mfos.close();
						isclose = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mbfirstdownload = false;

		} catch (IOException e) {
			isclose=true;
			merrcode = "10003";
			mErrMsg = "파일 저장에 실패 했습니다.";
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Copies the rest of the stream opened by Do(). It returns -1 when the stream ends, on
	 * Terminate, or on a close failure, and -2 when the body carries an error code.
	 */
	public int Read(Handler mProgressHandler) {
		int numRead = 0;
		int count = 0;
		int tstart = 0;
		try {
			while ((numRead = mbis.read(mbuf, 0, 4096)) > 0) {
				if (!mbconnected)
					break;

				tstart = tstart + numRead;

				mfos.write(mbuf, 0, numRead);

				++count;
				if (mProgressHandler != null) {
					Message ms = new Message();
					ms.what = 1111;
					// Bundle 에 파일 전송에 대한 진행상황을 저장해서 핸들러에게 전달
					Bundle bn = new Bundle();
					bn.putInt("mProgress", tstart);
					ms.setData(bn);
					mProgressHandler.sendMessage(ms);
				}
			}
			isclose=true;
		} catch (IOException e) {
			isclose=true;
			merrcode = "10003";
			mErrMsg = "다운로드가 실패했습니다.";
			Logger.i("hoyoung", "85 error...");
			e.printStackTrace();
		}

		try {
			/* 다운로드가 진행되지 않거나, 사용자가 종료를 했을 경우 */
			if ((numRead == -1 && !(mbfirstdownload && tstart < 200)) || !mbconnected) {
				mbis.close();
				mfos.close();
				numRead = -1;
			} else {
				if(isclose){
					mbis.close();
					mfos.close();	
				}
				/* 최초 다운로드 시작 200 byte 검사 */
				if (mbfirstdownload && numRead < 200) {
					try {
						if (parseError(new String(mbuf))) {
							mbis.close();
							mfos.close();

							isclose = true;
							// -2 tells the caller the server sent an error code instead of file
							// data; merrcode and mErrMsg are already set.
							return -2;
						}
					} catch (Exception e) {
						Logger.i("hoyoung", "103 error...");
						e.printStackTrace();
					}
				}
				mbfirstdownload = false;
			}
		} catch (IOException e) {
			isclose=true;
			merrcode = "10003";
			mErrMsg = "파일 저장에 실패 했습니다.";
			Logger.i("hoyoung", "114 error...");
			e.printStackTrace();
			numRead = -1;
		}
		return numRead;
	}

	/**
	 * Reads the byte array as big-endian 16-bit chars.
	 */
	public static String bytesToStringUTFCustom(byte[] bytearray) {
		// ByteBuffer is big-endian by default, and an odd trailing byte is dropped, so 5 bytes
		// yield 2 chars.
		CharBuffer chars = ByteBuffer.wrap(bytearray).asCharBuffer();
		return chars.toString();
	}

	/**
	 * Keeps the low 8 bits of each of the first cnt chars; cnt larger than outchars.length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static byte[] charsToBytes(char[] outchars, int cnt) {
		byte[] tmptbytes = new byte[cnt];
		for (int i = 0; i < tmptbytes.length; i++) {
			tmptbytes[i] = (byte) outchars[i];
		}
		return tmptbytes;
	}

	/**
	 * Only sets the flag; the loop ends after its current blocking read returns.
	 */
	public void Terminate() {
		mbconnected = false;
	}

	public void Stop() {
		try {
			if (mbis != null)
				mbis.close();
			if (mfos != null)
				mfos.close();
			File file = new File(mpath);
			file.delete();
			// The flag is reset so a later download on this object is not stopped at once.
			mbconnected = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pulls the text between the first '>' and the next '<'. For "<RESULT>512</RESULT>" that is
	 * indexes 8 to 11, giving "512".
	 */
	public boolean parseError(String err) {
		int startindex = 0;
		int endindex = 0;
		boolean rtn = false;
		if (err.contains("<RESULT>")) {
			Logger.v("OptimusQ ERROR", err);
			String lower = err.toLowerCase();
			startindex = lower.indexOf(">");
			endindex = lower.indexOf("<", startindex);
			merrcode = err.substring(startindex + 1, endindex);
			// 정상코드가 아닌경우 오류 파싱
			if (!merrcode.contains("0")) {
				String xml = getError();
				String msg = obtainErrorMsg(xml);
				mErrMsg = msg;
				rtn = true;
			}
		}

		return rtn;
	}

	/**
	 * Opens a new connection to the same URL and reads up to 200 characters as EUC-KR. It returns
	 * null if that fails.
	 */
	private String getError() {
		String rstStr = null;
		char[] opt = new char[200];
		try {
			URL url = new URL(murl);
			mconn = url.openConnection();
			mbr = new BufferedReader(new InputStreamReader(mconn.getInputStream(), "euc-kr"));
			mbr.read(opt);
			rstStr = new String(opt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rstStr;
	}

	private String obtainErrorMsg(String err) {
		String msg = null;
		int startindex = 0;
		int endindex = 0;
		try {
			startindex = err.indexOf("<MSG>");
			endindex = err.indexOf("</MSG>", startindex);
			// The offset 5 skips the "<MSG>" tag itself. A missing tag or a null input throws, and
			// the catch turns that into a null message.
			msg = err.substring(startindex + 5, endindex);
		} catch (Exception e) {
		}
		return msg;
	}
}
