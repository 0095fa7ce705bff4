/*
 * Android test activity that decrypts protected files from external storage through several paths
 * and times each run: a native JNI entry point, the XSync20API call sequence, XSyncContent
 * random-access and stream readers, hand-parsed header and license blocks feeding a buffered
 * random-access reader, and encrypted zip extraction. Each of the nine buttons has a listener that
 * first sets the shared path and key fields, either through initDefaultDecryptInfo and
 * initDecryptOutInfo or directly. It then calls a test method that returns 0 on success or another
 * code, and logs the result. The path and key fields, and the speedChecker timer, are mutable
 * activity state shared by every listener. The static initializer loads the two native libraries
 * before nativeExternalCall can be used.
 */
package com.talsara.xsync20.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.talsara.xsync.PerformanceMeasurement;
import com.talsara.xsync.XSyncException;
import com.talsara.xsync.core.XSyncContent;
import com.talsara.xsync.core.XSyncHeader;
import com.talsara.xsync.core.XSyncLicense;
import com.talsara.xsync.core.XSyncRandomAccess;
import com.talsara.xsync.core.XSyncZipExtractor;
import com.talsara.xsync.core.XSyncZipFile;
import com.talsara.xsync20.android.api.XDRM_CTRL_CONTEXT;
import com.talsara.xsync20.android.api.XDRM_KEYOBJ;
import com.talsara.xsync20.android.api.XSync20API;
import com.talsara.xsync20.android.api.enXdrmEncryptMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class testMain extends Activity {

	/**
	 * Log tag used for every message this activity writes.
	 */
	public static final String Tag = "--XSync20Test--";
	
	/*
	 * Measures and prints the elapsed time of each test.
	 */
	PerformanceMeasurement speedChecker = new PerformanceMeasurement();

	/**
	 * Root of external storage; every source and output path below is built beneath it.
	 */
	String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();

	/**
	 * Assigned only when initDefaultDecryptInfo receives a null directory argument.
	 */
	String srcDir = null;
	String srcContentName = null;
	/**
	 * Holds a directory ending in "/" after initDefaultDecryptInfo, but a full file path after the
	 * seek or zip listener, depending on which listener ran last.
	 */
	String srcContentPath = null;
	String outDir = null;
	String decOutName = null;
	String decOutPath = null;

	/**
	 * Names of the files that the list-driven tests process; the two arrays below are sized from
	 * it, so index i in all three refers to the same file.
	 */
	String[] srcContentNameList = {"seekTest_enc"};
	/**
	 * Filled by initDefaultDecryptInfo as srcContentPath plus each name.
	 */
	String[] srcContentPathList = new String[srcContentNameList.length];
	/**
	 * Filled by initDecryptOutInfo; entry i is the output file written for srcContentNameList[i].
	 */
	String[] decOutPathList = new String[srcContentNameList.length];

	/**
	 * Key passed to every decryption call; reset by initDefaultDecryptInfo and overwritten
	 * directly by the seek and zip listeners.
	 */
	String deviceKey = null;
	
	/**
	 * Bound to the layout's views in onCreate.
	 */
	Button btnNativeInterfaceTest = null;
	Button btnNativeInterfaceZipTest = null;
	Button btnJNIInterfaceTest = null;
	Button btnJavaInterfaceTest_RandomA = null;
	Button btnJavaInterfaceTest_Stream = null;
	Button btnJavaInterfaceTest_BufRandom = null;
	Button btnJavaInterfaceTest_BufRandomSeek = null;
	Button btnJavaInterfaceTest_ZipTest = null;
	Button btnViewTest = null;

	static {
		// A missing library is reported by loadLibrary as UnsatisfiedLinkError, an Error, so it is
		// caught here too.
		try {
			// If the first load fails, the second is not attempted; the error is only logged, so a
			// later call to nativeExternalCall would throw UnsatisfiedLinkError.
			System.loadLibrary("xsync-keygen");
			System.loadLibrary("XSync20Test");
			Log.d(Tag, "-- XSync20 Native Libray Loaded --");
		} catch (Exception | UnsatisfiedLinkError e) {
			Log.e(Tag, "system laod libray err: " + e.getMessage());
		}
	}

	/**
	 * Builds srcContentPath = root/srcDir/, decOutPath = srcContentPath + outDir/, and each source
	 * path as srcContentPath + name, then sets the key and creates the output directory. For
	 * example, with root "/sdcard", "XSyncTest" and "NativeOut" this gives
	 * "/sdcard/XSyncTest/NativeOut/" and the source "/sdcard/XSyncTest/seekTest_enc". It must run
	 * before initDecryptOutInfo, which reads decOutPath.
	 */
	private void initDefaultDecryptInfo(String srcDir, String outDir) {
		
		if(srcDir == null) this.srcDir = "XSyncTest";
		if(outDir == null) this.outDir = "out";

		srcContentPath = externalStorageRoot + "/" + srcDir + "/"; 

		// create decoding content out path
		decOutPath = srcContentPath + outDir + "/"; 

		// Fixed key used by all list-driven tests.
		deviceKey = "cek012345";

		int len = srcContentNameList.length;
		for(int i = 0; i < len; i++) {
			srcContentPathList[i] = srcContentPath + srcContentNameList[i];
		}
		
		// mkdirs also creates missing parents, so a nested source directory such as
		// "XSyncTest/zipTest" works; its result is not checked, so a failure only surfaces when an
		// output file is opened.
		File decOutDir = new File(this.decOutPath);
		if(!decOutDir.exists()) {
			decOutDir.mkdirs();
		}
	}

	/**
	 * Prefixes each source name with the test name so that different runs write to distinct files,
	 * e.g. decOutPath + "NativeTest_seekTest_enc".
	 */
	private void initDecryptOutInfo(String decOutPrefix) {
		int len = srcContentNameList.length;
		for(int i = 0; i < len; i++) {
			this.decOutPathList[i] = this.decOutPath + decOutPrefix + "_" + this.srcContentNameList[i];
		}
	}

	/**
	 * Logs each source/output pair, but only whether a key is set, never the key itself.
	 */
	private void displayDecryptInfo() {
		int len = this.srcContentNameList.length;
		for(int i = 0; i < len; i++) {
			Log.d(Tag,  "testContentPath [" + i + "]: " + this.srcContentPathList[i] + "\n\t\t\t" + this.decOutPathList[i]);
		}
		
		Log.d(Tag, "deviceKey set: " + (this.deviceKey != null));
	}
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
        // Views can be looked up only after setContentView; before it, findViewById returns null
        // and the setOnClickListener calls below would throw.
        btnNativeInterfaceTest = (Button)findViewById(R.id.btnNativeInterfaceTest);
        btnNativeInterfaceZipTest = (Button)findViewById(R.id.btnNativeInterfaceZipTest);
        btnJNIInterfaceTest = (Button)findViewById(R.id.btnJNIInterfaceTest);
        btnJavaInterfaceTest_RandomA = (Button)findViewById(R.id.btnJavaInterfaceTest_RandomA);
        btnJavaInterfaceTest_Stream = (Button)findViewById(R.id.btnJavaInterfaceTest_Stream);
        btnJavaInterfaceTest_BufRandom = (Button)findViewById(R.id.btnJavaInterfaceTest_BufRandom);
        btnJavaInterfaceTest_BufRandomSeek = (Button)findViewById(R.id.btnJavaInterfaceTest_BufRandomSeek);
        btnJavaInterfaceTest_ZipTest = (Button)findViewById(R.id.btnJavaInterfaceTest_ZipTest);
        btnViewTest = (Button)findViewById(R.id.btnViewTest);

        // The listener fields are initialized when the activity is constructed, before onCreate
        // runs, so they are non-null here.
        btnNativeInterfaceTest.setOnClickListener(btnNativeInterfaceTestListener);
        btnNativeInterfaceZipTest.setOnClickListener(btnNativeInterfaceZipTestListener);
        btnJNIInterfaceTest.setOnClickListener(btnJNIInterfaceTestListener);
        btnJavaInterfaceTest_RandomA.setOnClickListener(btnJavaInterfaceTest_RandomAListener);
        btnJavaInterfaceTest_Stream.setOnClickListener(btnJavaInterfaceTest_StreamListener);
        btnJavaInterfaceTest_BufRandom.setOnClickListener(btnJavaInterfaceTest_RandomBufListener);
        btnJavaInterfaceTest_BufRandomSeek.setOnClickListener(btnJavaInterfaceTest_RandomBufSeekListener);
        btnJavaInterfaceTest_ZipTest.setOnClickListener(btnJavaInterfaceTest_ZipTestListener);
        btnViewTest.setOnClickListener(btnViewTest_Listener);
	}

	/**
	 * Passes each listed file to the native entry point with mode 0 and times the whole loop with
	 * the shared speedChecker.
	 */
	View.OnClickListener btnNativeInterfaceTestListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String testName = "NativeTest";
			int len = testMain.this.srcContentNameList.length;
			
			Log.d(Tag, "\n\n\n\n" + testName + " Start");
			// Order matters: paths first, then output names derived from decOutPath, then logging
			// of both.
			testMain.this.initDefaultDecryptInfo("XSyncTest", "NativeOut");
			testMain.this.initDecryptOutInfo(testName);
			testMain.this.displayDecryptInfo();

			try {
				testMain.this.speedChecker.startTime();
				int retval;
				for (int i = 0; i < len; i++) {
					Log.d(Tag, testName + ": " + testMain.this.decOutPathList[i]);

					retval = testMain.this.nativeExternalCall(testMain.this.srcContentPathList[i],
							testMain.this.decOutPathList[i], testMain.this.deviceKey, 0);

					// Only 0 counts as success; any other code is logged and the loop moves on to
					// the next file.
					if (retval == 0) {
						Log.d(Tag, testName + " Succeeded Result : " + retval);					
					} else {
						Log.d(Tag, testName + " Failed Result : " + retval);
					}
				}
				testMain.this.speedChecker.endTime();
				testMain.this.speedChecker.displayResult(testName);				
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	};	

	/**
	 * Same flow as the native test, but it reads from the XSyncTest/zipTest directory and passes
	 * mode 1 to the native call.
	 */
	View.OnClickListener btnNativeInterfaceZipTestListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String testName = "NativeZipTest";
			int len = testMain.this.srcContentNameList.length;
			
			Log.d(Tag, "\n\n\n\n" + testName + " Start");
			testMain.this.initDefaultDecryptInfo("XSyncTest/zipTest", "NativeOut");
			testMain.this.initDecryptOutInfo(testName);
			testMain.this.displayDecryptInfo();

			try {
				testMain.this.speedChecker.startTime();

				int retval;
				for (int i = 0; i < len; i++) {
					Log.d(Tag, testName + ": " + testMain.this.decOutPathList[i]);

					retval = testMain.this.nativeExternalCall(testMain.this.srcContentPathList[i],
							testMain.this.decOutPathList[i], testMain.this.deviceKey, 1);

					if (retval == 0) {
						Log.d(Tag, testName + " Succeeded Result : " + retval);					
					} else {
						Log.d(Tag, testName + " Failed Result : " + retval);
					}
				}
				testMain.this.speedChecker.endTime();
				testMain.this.speedChecker.displayResult(testName);	
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Runs the XSync20API call sequence through deryptContent. An exception thrown there ends the
	 * loop and skips the timing report.
	 */
	View.OnClickListener btnJNIInterfaceTestListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String testName = "JniTest";
			int len = testMain.this.srcContentNameList.length;
			
			Log.d(Tag, "\n\n\n\n" + testName + " Start");			
			testMain.this.initDefaultDecryptInfo("XSyncTest", "JavaOut");
			testMain.this.initDecryptOutInfo(testName);
			testMain.this.displayDecryptInfo();

			testMain.this.speedChecker.startTime();
			try {
				int retval;
				for (int i = 0; i < len; i++) {
					Log.d(Tag, testName + ": " + testMain.this.decOutPathList[i]);

					retval = testMain.this.deryptContent(testMain.this.srcContentPathList[i],
							testMain.this.decOutPathList[i], testMain.this.deviceKey);

					if (retval == 0) {
						Log.d(Tag, testName + " Succeeded Result : " + retval);					
					} else {
						Log.d(Tag, testName + " Failed Result : " + retval);
					}
				}
				testMain.this.speedChecker.endTime();
				testMain.this.speedChecker.displayResult(testName);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	
	/**
	 * Makes two passes over the files with randomAccessTest: first with cipher mode 0, which
	 * initializes and releases the shared key object around each call, then with mode 1.
	 * randomAccessTest catches its own exceptions, so no try block is needed here.
	 */
	View.OnClickListener btnJavaInterfaceTest_RandomAListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String testName = "JavaRandomAcessTest";
			int len = testMain.this.srcContentNameList.length;
			int retval;
			
			Log.d(Tag, "\n\n\n\n" + testName + " Start");			
			testMain.this.initDefaultDecryptInfo("XSyncTest", "JavaOut");
			testMain.this.initDecryptOutInfo(testName);
			testMain.this.displayDecryptInfo();

			testMain.this.speedChecker.startTime();
			for (int i = 0; i < len; i++) {
				Log.d(Tag, testName + ": " + testMain.this.decOutPathList[i]);

				retval = testMain.this.randomAccessTest(testMain.this.srcContentPathList[i],
						testMain.this.decOutPathList[i], testMain.this.deviceKey);

				if (retval == 0) {
					Log.d(Tag, testName + " Succeeded Result : " + retval);					
				} else {
					Log.d(Tag, testName + " Failed Result : " + retval);
				}
			}
			testMain.this.speedChecker.endTime();
			testMain.this.speedChecker.displayResult(testName);

			// The suffix changes the output names, so the second pass does not overwrite the first
			// pass's files.
			testName = testName + "_JavaCipher";
			Log.d(Tag, "\n\n\n\n" + testName + " Start");			
			testMain.this.initDecryptOutInfo(testName);
			testMain.this.displayDecryptInfo();

			testMain.this.speedChecker.startTime();
			for (int i = 0; i < len; i++) {
				Log.d(Tag, testName + ": " + testMain.this.decOutPathList[i]);

				retval = testMain.this.randomAccessTest(testMain.this.srcContentPathList[i],
						testMain.this.decOutPathList[i], testMain.this.deviceKey, 1);

				if (retval == 0) {
					Log.d(Tag, testName + " Succeeded Result : " + retval);					
				} else {
					Log.d(Tag, testName + " Failed Result : " + retval);
				}
			}
			testMain.this.speedChecker.endTime();
			testMain.this.speedChecker.displayResult(testName);
		}
	};

	/**
	 * Runs only the mode 1 stream pass. After each decryption it treats the output as an ordinary
	 * zip and extracts it with normalZipDecomp, timing each file separately with localChecker.
	 */
	View.OnClickListener btnJavaInterfaceTest_StreamListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String testName = "JavaStreamTest";
			Log.d(Tag, "\n\n\n\n" + testName + " Start");
			
			boolean decompression = true;
			
			PerformanceMeasurement localChecker = new PerformanceMeasurement();

			testMain.this.initDefaultDecryptInfo("XSyncTest", "JavaOut");
			testMain.this.initDecryptOutInfo(testName);
			
			int len = testMain.this.srcContentNameList.length;
			int retval;
			
			testName = testName + "_JavaCipher";
			Log.d(Tag, "\n\n\n\n" + testName + " Start");			
			testMain.this.initDecryptOutInfo(testName);
			testMain.this.displayDecryptInfo();

			testMain.this.speedChecker.startTime();
			for (int i = 0; i < len; i++) {
				Log.d(Tag, testName + ": " + testMain.this.decOutPathList[i]);
				
				localChecker.startTime();
				retval = testMain.this.streamTest(testMain.this.srcContentPathList[i],
						testMain.this.decOutPathList[i], testMain.this.deviceKey, 1);
				localChecker.endTime();
				localChecker.displayResult(testMain.this.decOutPathList[i]);
				
				if(decompression) {
					File srcFile = new File(testMain.this.decOutPathList[i]);
					// For example, the output ".../JavaOut/JavaStreamTest_JavaCipher_seekTest_enc"
					// is extracted into the sibling directory
					// ".../JavaOut/dcomp_JavaStreamTest_JavaCipher_seekTest_enc".
					File decOutFile = new File(srcFile.getParent() + "/dcomp_" + srcFile.getName());
					try {
						// A decompression failure is printed and does not stop the loop; the
						// logged result reflects only streamTest.
						testMain.this.normalZipDecomp(srcFile, decOutFile, localChecker);
					} catch(Exception e) {
						e.printStackTrace();
					}
					
					if (retval == 0) {
						Log.d(Tag, testName + " Succeeded Result : " + retval);					
					} else {
						Log.d(Tag, testName + " Failed Result : " + retval);
					}
				}
				// This report runs once per file, so each one covers the time from the loop's
				// start up to the current file.
				testMain.this.speedChecker.endTime();
				testMain.this.speedChecker.displayResult(testName);					
			}
		}
	};	

	/**
	 * Uses randomBufAccessTest's default cipher mode 1.
	 */
	View.OnClickListener btnJavaInterfaceTest_RandomBufListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String testName = "JavaRandomBufferAcessTest";
			int len = testMain.this.srcContentNameList.length;
			int retval;
			
			Log.d(Tag, "\n\n\n\n" + testName + " Start");			
			testMain.this.initDefaultDecryptInfo("XSyncTest", "JavaOut");
			testMain.this.initDecryptOutInfo(testName);
			testMain.this.displayDecryptInfo();

			testMain.this.speedChecker.startTime();
			for (int i = 0; i < len; i++) {
				Log.d(Tag, testName + ": " + testMain.this.decOutPathList[i]);

				retval = testMain.this.randomBufAccessTest(testMain.this.srcContentPathList[i],
						testMain.this.decOutPathList[i], testMain.this.deviceKey);

				if (retval == 0) {
					Log.d(Tag, testName + " Succeeded Result : " + retval);					
				} else {
					Log.d(Tag, testName + " Failed Result : " + retval);
				}
			}
			testMain.this.speedChecker.endTime();
			testMain.this.speedChecker.displayResult(testName);
		}
	};

	/**
	 * Sets the shared fields directly instead of through initDefaultDecryptInfo, leaving
	 * srcContentPath and decOutPath as full file paths rather than directories.
	 */
	View.OnClickListener btnJavaInterfaceTest_RandomBufSeekListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String testName = "JavaRandomBufferSeekAcessTest";
			int retval;
			
			Log.d(Tag, "\n\n\n\n" + testName + " Start");			
			
			srcContentName = "seekTest_enc";
			srcContentPath = externalStorageRoot + "/XSyncTest";
			decOutPath = srcContentPath + "/JavaOut";

			srcContentPath += "/" + srcContentName;
			// The directory is created before the file name is appended to decOutPath; calling
			// mkdirs on the full path would create a directory where the output file must go.
			File decOutDir = new File(decOutPath);
			if(!decOutDir.exists()) {
				decOutDir.mkdirs();
			}
			
			// Gives root/XSyncTest/JavaOut/JavaRandomBufferSeekAcessTest_seekTest_enc.
			decOutPath += "/" + testName + "_" + srcContentName;
			deviceKey = "cek012345";
			
			testMain.this.speedChecker.startTime();

			retval = testMain.this.randomBufAccessSeekTest(testMain.this.srcContentPath,
					testMain.this.decOutPath, testMain.this.deviceKey);

			if (retval == 0) {
				Log.d(Tag, testName + " Succeeded Result : " + retval);					
			} else {
				Log.d(Tag, testName + " Failed Result : " + retval);
			}
			
			testMain.this.speedChecker.endTime();
			testMain.this.speedChecker.displayResult(testName);
		}
	};

	/**
	 * Same direct path setup as the seek test, but for a zip-format source; zipExtractTest then
	 * extracts it into a directory derived from decOutPath.
	 */
	View.OnClickListener btnJavaInterfaceTest_ZipTestListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String testName = "JavaZipTest";
			int retval;
			
			Log.d(Tag, "\n\n\n\n" + testName + " Start");			
			
			srcContentName = "PRD2022641_C1.epub";
			srcContentPath = externalStorageRoot + "/XSyncTest";
			decOutPath = srcContentPath + "/JavaOut";
			srcContentPath += "/" + srcContentName;
			
			File decOutDir = new File(decOutPath);
			if(!decOutDir.exists()) {
				decOutDir.mkdirs();
			}
			
			// decOutPath now ends in ".epub"; zipExtractTest strips that extension to get the
			// extraction directory ".../JavaOut/JavaZipTest_PRD2022641_C1".
			decOutPath += "/" + testName + "_" + srcContentName;
			deviceKey = "YOUR_32_CHAR_DEVICE_KEY_HERE_000";

			testMain.this.speedChecker.startTime();

			retval = testMain.this.zipExtractTest(testMain.this.srcContentPath,
					testMain.this.decOutPath, testMain.this.deviceKey);

			if (retval == 0) {
				Log.d(Tag, testName + " Succeeded Result : " + retval);					
			} else {
				Log.d(Tag, testName + " Failed Result : " + retval);
			}
			testMain.this.speedChecker.endTime();			
			testMain.this.speedChecker.displayResult(testName);
		}
	};	
	
	/**
	 * Opens the view activity. It passes the current shared fields, which viewTest does not read.
	 */
	View.OnClickListener btnViewTest_Listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String testName = "viewTest";
			int retval;
			
			Log.d(Tag, "\n\n\n\n" + testName + " Start");			

			retval = testMain.this.viewTest(testMain.this.srcContentPath,
					testMain.this.decOutPath, testMain.this.deviceKey);

			if (retval == 0) {
				Log.d(Tag, testName + " Succeeded Result : " + retval);					
			} else {
				Log.d(Tag, testName + " Failed Result : " + retval);
			}
		}
	};
	
	/**
	 * Runs, in order, XDRM_Initialize (which fills the key object from the device key),
	 * XSYNC_ISDRMFile, XSYNC_Open (which binds the context to the file), XSYNC_DRMCheck, an
	 * XSYNC_fread copy loop, XSYNC_Close and XDRM_UnInitialize. Each status call returns 0 on
	 * success; the first nonzero code is logged in hex and returned at once. It returns 0 only
	 * when every step succeeds, and I/O errors propagate as exceptions.
	 */
	public int deryptContent(String srcContentPath, String decOutPath, String deviceKey)  throws Exception {
		XDRM_KEYOBJ crrKeyObj = new XDRM_KEYOBJ();
		XDRM_CTRL_CONTEXT crrContext = new XDRM_CTRL_CONTEXT();
		int retval;
		Log.d(Tag, "\n\nXDRM_Initialize");
		retval = XSync20API.XDRM_Initialize(deviceKey, crrKeyObj, 0);
		if (retval != 0) {
			Log.e(Tag, "XDRM_Initialize: 0x" + Integer.toHexString(retval));
			return retval;
		}

		Log.d(Tag, "XSYNC_ISDRMFile");
		retval = XSync20API.XSYNC_ISDRMFile(srcContentPath);
		if (retval != 0) {
			Log.e(Tag, "XSYNC_ISDRMFile: 0x" + Integer.toHexString(retval));
			return retval;
		}

		Log.d(Tag, "XSYNC_Open");
		retval = XSync20API.XSYNC_Open(crrKeyObj, srcContentPath, crrContext);
		if (retval != 0) {
			Log.e(Tag, "XSYNC_Open: 0x" + Integer.toHexString(retval));
			return retval;
		}

		Log.d(Tag, "XSYNC_DRMCheck");
		retval = XSync20API.XSYNC_DRMCheck(crrContext);
		if (retval != 0) {
			Log.e(Tag, "XSYNC_DRMCheck: 0x" + Integer.toHexString(retval));
			return retval;
		}

		File outPutFile = new File(decOutPath);
		if (!outPutFile.exists())	{
			outPutFile.createNewFile();
		}
		// FileOutputStream truncates an existing file, so each run replaces the previous output.
		FileOutputStream ofs = new FileOutputStream(outPutFile);

		byte[] buff = new byte[1024];
		int readByte = 0;
		int totalReadByte = 0;
		Log.d(Tag, "XSYNC_fread");
		while (true) {
			// Reads 1024 bytes at most per call. For example, if the calls return 1024, 1024 and
			// 452, totalReadByte is 2500 when the closing 0 arrives.
			readByte = XSync20API.XSYNC_fread(crrContext, buff, enXdrmEncryptMode.E_PARTIAL_ENCRYPTED);
			totalReadByte += readByte;
			// Only a return of 0 ends the loop.
			if (readByte == 0) {
				break;
			}
			ofs.write(buff, 0, readByte);
		}
		Log.d(Tag, "total read byte: " + totalReadByte);

		ofs.close();

		// The context is closed before the key object it was opened with is released.
		Log.d(Tag, "XSYNC_Close");
		XSync20API.XSYNC_Close(crrContext);

		Log.d(Tag, "XDRM_UnInitialize");
		// The code from this call is the method's result either way: a nonzero code through the
		// branch, or 0 through the final return.
		retval = XSync20API.XDRM_UnInitialize(crrKeyObj);
		if (retval != 0) {
			Log.e(Tag, "XDRM_UnInitialize: 0x" + Integer.toHexString(retval));
			return retval;
		}

		return retval;
	} 

	public int randomAccessTest(String srcContentPath, String decOutPath, String deviceKey) {
		// Defaults to cipher mode 0, the path that initializes the shared key object.
		return this.randomAccessTest(srcContentPath, decOutPath, deviceKey, 0);
	}
	/**
	 * Builds an XSyncContent for the file, obtains a random-access view dated now, and copies the
	 * whole plaintext in 512-byte reads. With mode 0, the process-wide key object is initialized
	 * first and released in finally even if decryption fails; other modes skip both steps. It
	 * returns 0, or -1 on any exception, and an XSyncException also has its code and message
	 * logged.
	 */
	public int randomAccessTest(String srcContentPath, String decOutPath, String deviceKey, int cipherMode) {
		int retval = 0;
		try {
			// Fixed to false, so only the forward copy runs; the seek branch below is kept for
			// manual testing.
			boolean seekTest = false;

			try {
				if(cipherMode == 0) {
					XSyncContent.initializeKeyObj(deviceKey, 0);
				}

				File drmFile = new File(srcContentPath);
				XSyncContent testContent = new XSyncContent(drmFile, deviceKey, cipherMode);
				XSyncRandomAccess randomAccess = testContent.getRandomAccessFile(new Date(), this);
				
				FileOutputStream fos = new FileOutputStream(decOutPath);
				byte[] buf512 = new byte[512];
				byte[] buf10 = new byte[10];
				int readNum, total = 0, i, crrPos = 0;

				Log.d(Tag, "- Start writing -");

				// read forward
				if (!seekTest) {
					randomAccess.seek(0);
					// Stops when read returns 0 or -1; total counts the bytes written.
					while ((readNum = randomAccess.read(buf512)) > 0) {
						fos.write(buf512, 0, readNum);
						total += readNum;
					}
				} else {
					// seek test
					readNum = randomAccess.read(buf512);
					fos.write(buf512, 0, readNum);
				
					// Assuming full 512-byte reads, the first read covers 0–511, this one 256–767,
					// and crrPos becomes 768.
					randomAccess.seek(256);
					crrPos = 256;
					readNum = randomAccess.read(buf512);
					fos.write(buf512, 0, readNum);
					crrPos += readNum;
					
					/* test read, seek */
					randomAccess.seek(crrPos + 1024);
					// The next read then starts at 768 + 1024 = 1792 and leaves crrPos at 2304.
					crrPos += 1024;
					readNum = randomAccess.read(buf512);
					fos.write(buf512, 0, readNum);
					crrPos += readNum;

					randomAccess.seek(crrPos + 256 - 5);
					// 256 - 10 + 5 = 251, the same offset as the seek 256 - 5, so crrPos stays in
					// step: 2304 + 251 = 2555, then 2565 after the 10-byte read.
					crrPos += 256 - 10 + 5;
					readNum = randomAccess.read(buf10);
					fos.write(buf10, 0, readNum);
					crrPos += readNum;

					randomAccess.seek(0);
					crrPos = 0;
					// Ten iterations read 10 bytes each at 0, 512, …, 4608, and the last seek
					// moves to 5120.
					for (i = 0; i <= 9; i++) {
						readNum = randomAccess.read(buf10);
						fos.write(buf10, 0, readNum);
						crrPos += 512;
						randomAccess.seek(crrPos);
					}
				}
				Log.d(Tag, "- End writing - total: " + total);
				fos.close();
				randomAccess.close();
			} catch (XSyncException e) {
				e.printStackTrace();
				Log.e(Tag, "XSync ERROR CODE :: [" + e.getErrorCode() + "]");
				Log.e(Tag, "XSync ERROR MESSAGE :: [" + e.getMessage() + "]");
				retval = -1;
			} catch (Exception e) {
				e.printStackTrace();
				retval = -1;
			} 
		} finally {
			// Must match the initialization condition above, so the key object is released only
			// when this call created it.
			if(cipherMode == 0) {
				XSyncContent.uninitializeKeyObj();
			}
		}
		return retval;
	}

	private int streamTest(String srcContentPath, String decOutPath, String deviceKey) {
		// Defaults to cipher mode 0.
		return this.streamTest(srcContentPath, decOutPath, deviceKey, 0);
	}
	/**
	 * Uses the same key-object handling and error codes as randomAccessTest, but decrypts through
	 * a sequential InputStream.
	 */
	private int streamTest(String srcContentPath, String decOutPath, String deviceKey, int cipherMode) {
		int retval = 0;

		try {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date testStart = sdf.parse("2010-04-20 12:12:30");
				
				// decoding
				if(cipherMode == 0) {
					XSyncContent.initializeKeyObj(deviceKey, 0);
				}

				File drmFile = new File(srcContentPath);
				XSyncContent testContent = new XSyncContent(drmFile, deviceKey, cipherMode);
				InputStream is = testContent.getInputStream(this);	
				// 5 * 512 = 2560 bytes per read.
				byte[] buf = new byte[5 * 512];

				FileOutputStream fos = new FileOutputStream(decOutPath);

				int readNum, total = 0;

				Log.d(Tag, "- Start writing -");
				while ((readNum = is.read(buf)) > 0) {
					fos.write(buf, 0, readNum);
					total += readNum;
				}
				Log.d(Tag, "- End writing - total: " + total);

				fos.close();
				is.close();
			} catch (XSyncException e) {
				e.printStackTrace();
				Log.e(Tag, "XSync ERROR CODE :: [" + e.getErrorCode() + "]");
				Log.e(Tag, "XSync ERROR MESSAGE :: [" + e.getMessage() + "]");
				retval = -1;
			} catch (Exception e) {
				e.printStackTrace();
				// String.valueOf turns a null exception message into the text "null" before
				// logging; the cause's message is added when a cause exists.
				Log.e(Tag, String.valueOf(e.getMessage()));
				if (e.getCause() != null) {
					Log.e(Tag, "cause: " + e.getCause().getMessage());
				}
				retval = -1;
			}
		} finally {
			if(cipherMode == 0) {
				XSyncContent.uninitializeKeyObj();
			}
		}
		return retval;
	}
	
	
	public int randomBufAccessTest(String srcContentPath, String decOutPath, String deviceKey) {
		// Defaults to cipher mode 1; mode 0 is rejected by the overload below.
		return this.randomBufAccessTest(srcContentPath, decOutPath, deviceKey, 1);
	}
	/**
	 * Mode 0 returns -1 without touching the file. Otherwise it parses the file layout by hand: a
	 * 32-byte header signature whose parse yields the meta length, then the meta block, then a
	 * 4-byte license signature yielding the license length, then the license block. These are
	 * attached to a file-less XSyncContent, which is then initialized. If the DRM info
	 * initializes, the remaining bytes are copied in 2560-byte chunks; if not, this is only logged
	 * and the method still returns 0.
	 */
	public int randomBufAccessTest(String srcContentPath, String decOutPath, String deviceKey, int cipherMode) {
		int retval = 0;

		if(cipherMode == 0) {
			retval = -1;
		} else {
			try {
				// No file is given, because header, license and data are supplied through the
				// objects and buffers read below.
				XSyncContent testContent = new XSyncContent(null, deviceKey, cipherMode);

				byte[] buf = new byte[5 * 512];
				int readNum, total = 0;

				File srcContentFile = new File(srcContentPath);
				FileInputStream encodedStream = new FileInputStream(srcContentFile);

				FileOutputStream fos = new FileOutputStream(decOutPath);
				
				XSyncHeader xSyncHeader = new XSyncHeader();
				byte[] headerSign = new byte[32];

				// The stream position after each read is the start of the next block, so these
				// reads must stay in this order.
				encodedStream.read(headerSign);
				int metaLen = xSyncHeader.parseHeaderSign(headerSign);
				Log.d(Tag, "Meta Length : " + metaLen);

				byte[] metaBuffer = new byte[metaLen];
				encodedStream.read(metaBuffer);
				xSyncHeader.retrieveMetaFromEncodedData(metaBuffer, deviceKey);

				// -- license --
				XSyncLicense xSyncLicense = new XSyncLicense();
				byte[] licenseSign = new byte[4];
				encodedStream.read(licenseSign);
				
				int licLen = xSyncLicense.parseLicenseSign(licenseSign);
				Log.d(Tag, "License Length : " + licLen + "\n-- Parse license --");
				byte[] licenseBuf = new byte[licLen];
				encodedStream.read(licenseBuf);
				xSyncLicense.retriveLicenseFromEncodedData(licenseBuf, deviceKey);

				testContent.setHeader(xSyncHeader);
				testContent.setLicense(xSyncLicense);
				// Must follow setHeader and setLicense; isDrmInfoInitialized reports the outcome.
				testContent.initialize();

				if (testContent.isDrmInfoInitialized()) {
					XSyncRandomAccess randomAccess = testContent.getRandomAccess(new Date(), this);
					
					Log.d(Tag, "- Start writing -");
					while ((readNum = encodedStream.read(buf)) > 0) {
						// Each chunk read from the file is handed to randomAccess.read in the same
						// buffer, and then readNum bytes of that buffer are written out.
						randomAccess.read(buf);
						fos.write(buf, 0, readNum);
						total += readNum;
					}
					Log.d(Tag, "- End writing - total: " + total);
					
					fos.close();
					randomAccess.close();
				} else {
					Log.e(Tag, "-- Drm Info not initialized ERR --");						
				}
			} catch (XSyncException e) {
				e.printStackTrace();
				Log.e(Tag, "XSync ERROR CODE :: [" + e.getErrorCode() + "]");
				Log.e(Tag, "XSync ERROR MESSAGE :: [" + e.getMessage() + "]");
				retval = -1;
			} catch (Exception e) {
				e.printStackTrace();
				retval = -1;
			}
		}
		return retval;
	}

	public int randomBufAccessSeekTest(String srcContentPath, String decOutPath, String deviceKey) {
		// Defaults to cipher mode 1.
		return this.randomBufAccessSeekTest(srcContentPath, decOutPath, deviceKey, 1);
	}
	/**
	 * Uses the same hand parsing of header and license as randomBufAccessTest, but on a
	 * RandomAccessFile, so it can then jump around in the data. With P as the file pointer after
	 * the license block, it reads 512 bytes at P+1024, 33 bytes at P+1536+2560 = P+4096, then 2048
	 * bytes at an absolute offset computed from header and license sizes plus 2048, and 128 bytes
	 * at the same base plus 4608.
	 */
	public int randomBufAccessSeekTest(String srcContentPath, String decOutPath, String deviceKey, int cipherMode) {
		int retval = 0;

		if(cipherMode == 0) {
			retval = -1;
		} else {
			try {
				XSyncContent testContent = new XSyncContent(null, deviceKey, cipherMode);

				// seek test block size
				byte[] buf33 = new byte[33];
				byte[] buf512 = new byte[512];
				byte[] buf2048 = new byte[2048];
				byte[] buf128 = new byte[128];

				int readNum, total = 0;

				File srcContentFile = new File(srcContentPath);
				RandomAccessFile encodedStream = new RandomAccessFile(srcContentFile, "r");

				FileOutputStream fos = new FileOutputStream(decOutPath);
				
				XSyncHeader xSyncHeader = new XSyncHeader();
				byte[] headerSign = new byte[32];

				encodedStream.read(headerSign);
				int metaLen = xSyncHeader.parseHeaderSign(headerSign);
				Log.d(Tag, "Meta Length : " + metaLen);

				byte[] metaBuffer = new byte[metaLen];
				encodedStream.read(metaBuffer);
				xSyncHeader.retrieveMetaFromEncodedData(metaBuffer, deviceKey);

				// -- license --
				XSyncLicense xSyncLicense = new XSyncLicense();
				byte[] licenseSign = new byte[4];
				encodedStream.read(licenseSign);
				
				int licLen = xSyncLicense.parseLicenseSign(licenseSign);
				Log.d(Tag, "License Length : " + licLen + "\n-- Parse license --");
				byte[] licenseBuf = new byte[licLen];
				encodedStream.read(licenseBuf);
				xSyncLicense.retriveLicenseFromEncodedData(licenseBuf, deviceKey);

				testContent.setHeader(xSyncHeader);
				testContent.setLicense(xSyncLicense);
				testContent.initialize();

				if (testContent.isDrmInfoInitialized()) {
					XSyncRandomAccess randomAccess = testContent.getRandomAccess(new Date(), this);
					
					Log.d(Tag, "- Start writing -");
					
					// Relative seek: the skip is measured from wherever the previous read stopped.
					encodedStream.seek(encodedStream.getFilePointer() + 1024);
					readNum = encodedStream.read(buf512);
					randomAccess.read(buf512);
					fos.write(buf512, 0, readNum);
					
					encodedStream.seek(encodedStream.getFilePointer() + 2560);
					readNum = encodedStream.read(buf33);
					randomAccess.read(buf33);
					fos.write(buf33, 0, readNum);
					
					// Absolute seek: the base comes from the parsed sizes rather than from the
					// current pointer.
					encodedStream.seek(xSyncHeader.getHeaderSize() + xSyncLicense.getLicenseBlockSize() + 2048);
					readNum = encodedStream.read(buf2048);
					randomAccess.read(buf2048);
					fos.write(buf2048, 0, readNum);

					// B+4608, where 128 bytes are read.
					encodedStream.seek(xSyncHeader.getHeaderSize() + xSyncLicense.getLicenseBlockSize() 
							+ 4608);
					readNum = encodedStream.read(buf128);
					randomAccess.read(buf128);
					fos.write(buf128, 0, readNum);

					Log.d(Tag, "- End writing - total: " + total);
					
					fos.close();
					randomAccess.close();
				} else {
					Log.e(Tag, "-- Drm Info not initialized ERR --");						
				}
			} catch (XSyncException e) {
				e.printStackTrace();
				Log.e(Tag, "XSync ERROR CODE :: [" + e.getErrorCode() + "]");
				Log.e(Tag, "XSync ERROR MESSAGE :: [" + e.getMessage() + "]");
				retval = -1;
			} catch (Exception e) {
				e.printStackTrace();
				retval = -1;
			}
		}
		return retval;
	}

	
	/**
	 * For the standard zip entry type, getSize and getCrc return -1 when the value is unknown.
	 */
	private void displayEntryInfo(ZipEntry crrEntry) {
		Log.d(Tag, "EntryName: " + crrEntry.getName());
		Log.d(Tag, "EntrySize: " + crrEntry.getSize());
		Log.d(Tag, "EntryCrc: " + crrEntry.getCrc());
		Log.d(Tag, "EntryMethod: " + crrEntry.getMethod());
	}
	/**
	 * The library's entry type also exposes the entry's offset and compressed size, which are
	 * logged here.
	 */
	private void displayEntryInfo(com.talsara.xsync.core.ZipEntry crrEntry) {
		Log.d(Tag, "EntryName: " + crrEntry.getName());
		Log.d(Tag, "EntryOffset: " + crrEntry.getOffset());
		Log.d(Tag, "EntrySize: " + crrEntry.getSize());
		Log.d(Tag, "EntryEncSize: " + crrEntry.getCompressedSize());
		Log.d(Tag, "EntryCrc: " + crrEntry.getCrc());
		Log.d(Tag, "EntryMethod: " + crrEntry.getMethod());
	}
	
	/**
	 * Resolves entryName under baseDir and throws unless the canonical result is baseDir itself or
	 * lies inside it. For example, with base "/out", entry "../etc/x" becomes "/etc/x" and is
	 * rejected. Appending File.separator keeps a sibling such as "/out2/x" from passing the prefix
	 * test. Canonicalization also resolves symbolic links before the comparison.
	 */
	private static File resolveEntryFile(File baseDir, String entryName) throws IOException {
		File target = new File(baseDir, entryName);
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
			throw new IOException("Zip entry is outside of the target directory: " + entryName);
		}
		return target;
	}
	
	/**
	 * Opens srcFile as an ordinary zip and maps the entries by name, a step timed on its own. It
	 * then creates the output directory and writes each entry beneath it through resolveEntryFile.
	 * If names are duplicated, the later entry replaces the earlier one in the map. HashMap
	 * iteration order is unspecified, so entries are not extracted in archive order. A file that
	 * is not a zip makes the ZipFile constructor throw ZipException to the caller.
	 */
	public int normalZipDecomp(File srcFile, File decOutDirPath, PerformanceMeasurement speedChecker) throws ZipException, IOException {
		int retval = 0;

		ZipFile zipTestContent = new ZipFile(srcFile);
		speedChecker.startTime();
		Enumeration<? extends ZipEntry> testContentZipEntries = zipTestContent.entries();
		HashMap<String, ZipEntry> testContentZipEntryMap = new HashMap<String, ZipEntry>();
		if(testContentZipEntries != null) {
			while (testContentZipEntries.hasMoreElements()) {
				ZipEntry crrEntry = testContentZipEntries.nextElement();
				testContentZipEntryMap.put(crrEntry.getName(), crrEntry);
			}				
		}
		speedChecker.endTime();
		speedChecker.displayResult("making full entry map - normal zip");

		if(!decOutDirPath.exists()) {
			decOutDirPath.mkdirs();
		}
		
		int totalBytes = 0;
		byte[] buf = new byte[1024];			
		InputStream crrEntryStream;

		speedChecker.startTime(0);
		for(String crrKey: testContentZipEntryMap.keySet()) {
			ZipEntry crrEntry = testContentZipEntryMap.get(crrKey);
			crrEntryStream = zipTestContent.getInputStream(crrEntry);
			String crrEntryFileName = crrEntry.getName();
			// Throws IOException for an entry that would land outside decOutDirPath, which aborts
			// the whole extraction.
			File decOutFile = resolveEntryFile(decOutDirPath, crrEntryFileName);

			totalBytes = 0;

			// Parents are created before the file, because a file entry may come before its
			// directory entry, especially given the map's iteration order.
			File parentDir = decOutFile.getParentFile();
			while(parentDir != null && !parentDir.exists()) {
				parentDir.mkdirs();
				parentDir = parentDir.getParentFile();
			}

			// Directory entries become directories; file entries are copied in 1024-byte chunks
			// until read returns -1.
			if(crrEntry.isDirectory()) {
				decOutFile.mkdir();
			} else {
				int readBytes;
				decOutFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(decOutFile);
				while (-1 != (readBytes = crrEntryStream.read(buf))) {
					fos.write(buf, 0, readBytes);
					totalBytes += readBytes;
				}
			}
		}
		speedChecker.endTime(totalBytes);			
		speedChecker.displayResult("fullDecompression - normal zip");
		Log.d(Tag, "total written: " + totalBytes);
		
		return retval;
	}

	
	public int zipExtractTest(String srcContentPath, String decOutPath, String deviceKey) {
		// Defaults to cipher mode 1.
		return this.zipExtractTest(srcContentPath, decOutPath, deviceKey, 1);
	}
	/**
	 * Mode 0 returns -1. Otherwise it wraps the protected file in XSyncZipFile, builds the
	 * name-to-entry map (timed), and, with fullDecompression set, writes every entry under a
	 * directory named like decOutPath without its extension. Any exception is printed and the
	 * method returns -1.
	 */
	public int zipExtractTest(String srcContentPath, String decOutPath, String deviceKey, int cipherMode) {
		int retval = 0;

		if(cipherMode == 0) {
			retval = -1;
		} else {
			try { 
				try {
					boolean specificEntryExtractTest = false;
					boolean fullDecompression = true;

					// Refers to the same object as the speedChecker field, so these timing calls
					// and the zip listener's surrounding calls share one timer.
					PerformanceMeasurement zipTestSpeedChecker = speedChecker;
					
					File drmFile = new File(srcContentPath);
					XSyncContent testContent = new XSyncContent(drmFile, deviceKey, cipherMode);
					XSyncZipFile zipTestContent = new XSyncZipFile(testContent, this);
					
					// For ".../JavaZipTest_PRD2022641_C1.epub" this cuts at the last '.', giving
					// ".../JavaZipTest_PRD2022641_C1". With no '.' in the path, the index is -1
					// and substring throws, which the catch below turns into -1.
					int endIdxOfDecOutPath = decOutPath.lastIndexOf('.', decOutPath.length() - 1);

					String decOutDirPath = decOutPath.substring(0, endIdxOfDecOutPath);
					
					InputStream crrEntryStream;
					String crrEntryFileName;

					byte[] buf = new byte[1024];
					HashMap<String, com.talsara.xsync.core.ZipEntry> xsyncContentEntryMap = null;

					zipTestSpeedChecker.startTime();
					xsyncContentEntryMap = zipTestContent.getEntries();
					zipTestSpeedChecker.endTime();
					zipTestSpeedChecker.displayResult("Making Full Entry Map");

					long entriesCount = xsyncContentEntryMap.size();
					Log.d(Tag, "EntryMap size: " + entriesCount);

					int totalBytes = 0;
					// The named-entry block runs only when this flag is switched on by hand.
					if(specificEntryExtractTest) {
						com.talsara.xsync.core.ZipEntry crrEntry;
						int readBytes;

						// get returns null if the archive has no such entry, and getName then
						// throws NullPointerException, which the generic catch turns into -1.
						crrEntry = xsyncContentEntryMap.get("soo.jpg");
						crrEntryFileName = crrEntry.getName();
						Log.d(Tag, "file name of retrieved entry: " + crrEntryFileName);
						
						crrEntryStream = zipTestContent.getInputStream(crrEntry, this);
						FileOutputStream fos = new FileOutputStream(resolveEntryFile(new File(decOutDirPath), crrEntryFileName));
						while (-1 != (readBytes = crrEntryStream.read(buf))) {
							fos.write(buf, 0, readBytes);
							totalBytes += readBytes;
						}
						Log.d(Tag, "totalByte written: " + totalBytes);

						crrEntry = xsyncContentEntryMap.get("seekTest");
						crrEntryFileName = crrEntry.getName();
						Log.d(Tag, "file name of retrieved entry: " + crrEntryFileName);
						
						crrEntryStream = zipTestContent.getInputStream(crrEntry, this);
						fos = new FileOutputStream(resolveEntryFile(new File(decOutDirPath), crrEntryFileName));
						while (-1 != (readBytes = crrEntryStream.read(buf))) {
							fos.write(buf, 0, readBytes);
							totalBytes += readBytes;
						}
						Log.d(Tag, "totalByte written: " + totalBytes);
					}
					
					if(fullDecompression) {
						zipTestSpeedChecker.startTime(0);
						for(String crrKey: xsyncContentEntryMap.keySet()) {
							totalBytes = 0;
							com.talsara.xsync.core.ZipEntry crrEntry = xsyncContentEntryMap.get(crrKey);
							crrEntryStream = zipTestContent.getInputStream(crrEntry, this);
							crrEntryFileName = crrEntry.getName();

							// decOutDirPath itself is never created beforehand; the
							// parent-directory walk below creates it together with any nested
							// directories.
							File decOutFile = resolveEntryFile(new File(decOutDirPath), crrEntryFileName);

							File parentDir = decOutFile.getParentFile();
							while(parentDir != null && !parentDir.exists()) {
								parentDir.mkdirs();
								parentDir = parentDir.getParentFile();
							}

							// Same directory-or-file handling as normalZipDecomp, but each entry's
							// bytes come from the library's decrypting input stream.
							if(crrEntry.isDirectory()) {
								decOutFile.mkdir();
							} else {
								int readBytes;
								decOutFile.createNewFile();
								FileOutputStream fos = new FileOutputStream(decOutFile);
								while (-1 != (readBytes = crrEntryStream.read(buf))) {
									fos.write(buf, 0, readBytes);
									totalBytes += readBytes;
								}
							}
						}
						zipTestSpeedChecker.endTime(totalBytes);			
						zipTestSpeedChecker.displayResult("fullDecompression");
						Log.d(Tag, "total written: " + totalBytes);
					}
				} catch (XSyncException e) {
					e.printStackTrace();
					Log.e(Tag, "XSync ERROR CODE :: [" + e.getErrorCode() + "]");
					Log.e(Tag, "XSync ERROR MESSAGE :: [" + e.getMessage() + "]");
					retval = -1;
				} catch (Exception e) {
					e.printStackTrace();
					retval = -1;
				}
			} finally {
				if(cipherMode == 0) {
					retval = -1;
				}
			}
		}
		return retval;
	}
	
	/**
	 * Starts the viewTest activity; FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance
	 * forward instead of stacking a new one. The arguments are not used, and the method always
	 * returns 0.
	 */
	public int viewTest(String srcContentPath, String decOutPath, String deviceKey) {
		int retval = 0;
		
		Intent launchingViewTest = new Intent(getBaseContext(), viewTest.class);
		launchingViewTest.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(launchingViewTest);

		return retval;
	}

	public int zipExtractorTest(String srcContentPath, String decOutPath, String deviceKey) {
		// Defaults to cipher mode 1.
		return this.zipExtractorTest(srcContentPath, decOutPath, deviceKey, 1);
	}
	/**
	 * Hands the whole extraction of the protected file into decOutPath to XSyncZipExtractor. Mode
	 * 0 skips it, and exceptions are only printed.
	 */
	public int zipExtractorTest(String srcContentPath, String decOutPath, String deviceKey, int cipherMode) {
		int retval = -1;
		
		Log.d(Tag, "zipExtractTest start " + decOutPath);

		if(cipherMode == 0) {
			retval = -1;
		} else {
			try { 
				File drmFile = new File(srcContentPath);
				File decOutPathFile = new File(decOutPath);
				
				XSyncContent testContent = new XSyncContent(drmFile, deviceKey, cipherMode);
				// The (InputStream) cast on null picks the constructor overload whose second
				// parameter is an InputStream.
				XSyncZipExtractor zipExtractorTest = 
					new XSyncZipExtractor(testContent, (InputStream)null, null, decOutPathFile);

				zipExtractorTest.extract();
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}

		return retval;
	}

	/**
	 * Implemented in one of the native libraries loaded by the static initializer; the native
	 * listeners pass mode 0 or 1 and treat a return of 0 as success.
	 */
	public native int nativeExternalCall(String srcContentPath, String decOutPath, String deviceKey, int mode);
}
