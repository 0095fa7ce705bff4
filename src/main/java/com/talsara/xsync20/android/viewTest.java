/*
 * Android test activity that opens an encrypted zip package from external storage with a fixed
 * device key, extracts selected entries to a directory, and shows one numbered HTML page in a
 * WebView. initXSyncThings builds the paths for the current option and loads the entry map.
 * loadPage then calls loadResource and decompEntry to write the option's shared files, the page
 * and its media, and points the WebView at the extracted page. A WebViewClient registered for each
 * page deletes those files once the page finishes loading; the buttons move the page index and the
 * spinner switches option and reopens the package.
 */
package com.talsara.xsync20.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.talsara.xsync.PerformanceMeasurement;
import com.talsara.xsync.XSyncException;
import com.talsara.xsync.core.XSyncContent;
import com.talsara.xsync.core.XSyncZipFile;
import com.talsara.xsync.core.ZipEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class viewTest extends Activity {
	Button btnNext = null;
	Button btnPrevious = null;
	WebView testView = null;
	Spinner spnOptSelector = null;

	// parent resource name to test
	String testName = "viewTest";
	// child resource name to test
	viewTestOpt crrViewOpt = viewTestOpt.landscape;
	/**
	 * Field initializers run in order, so this uses testName and crrViewOpt above and starts as
	 * viewTest_landscape_enc.zip.
	 */
	String srcContentName = testName + "_" + crrViewOpt + "_enc.zip";
	
	// parameter for test
	boolean decompNdecryptTest = true;
	
	/**
	 * Pages cycle through 1 to maxContentIdx - 1; the listeners below never let the index stay at
	 * 10 or 0.
	 */
	int crrContentIdx = 1;
	final int maxContentIdx = 10;
	
	/**
	 * Read once, when the activity object is constructed.
	 */
	String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
	String srcContentPath = null;
	String decOutPath = null;
	String decOutDir = null;
	String deviceKey = null;
	
	/**
	 * Replaced by the zip file's entries in initXSyncThings; until then it is empty, so
	 * decompEntry finds nothing in it.
	 */
	HashMap<String, ZipEntry> xsyncContentEntryMap = new HashMap<String, ZipEntry>();

	XSyncContent xsyncContent = null;
	XSyncZipFile xsyncZipContent = null;
	ZipEntry crrEntry = null;
	InputStream crrStream = null;
	FileOutputStream fileOutStream = null;
	PerformanceMeasurement speedChecker = new PerformanceMeasurement();
	
	/**
	 * Entry names inside the package; names ending in / are directories, which decompEntry creates
	 * instead of extracting.
	 */
	String[] textbookResFile = {"css/", "css/stylesheet.css", "css/the_hound_of_the_baskervilles-AAH812.css",
								"images/", "images/9780316000000.jpg", "images/Moby-Dick_FE_title_page.jpg", "images/igp_logo_600.png", "images/Conan_doyle.jpg", "images/baskervilles_cover_bbeb.jpg"};
	String[] cartoonResFile = {"css/", "css/default.css",
			"images/", "images/11.jpg", "images/12.jpg"};					
	String[] audioContentResFile = {"css/", "css/default.css",
			"images/", "images/11.jpg", "images/12.jpg"};
	String[] videoContentResFile = {"css/", "css/default.css",
			"images/", "images/11.jpg", "images/12.jpg"};

	String[] landscapeResFile = {"css/", "css/default.css"};
	
	
	View.OnClickListener btnNext_Listener = new View.OnClickListener() {
		public void onClick(View v) {
			// Wraps forward: from page 9 the index becomes 10, which is not below maxContentIdx,
			// so it returns to 1.
			crrContentIdx++;
			if (maxContentIdx <= crrContentIdx)
				crrContentIdx = 1;
			loadPage(crrContentIdx);
		}
	};
	
	View.OnClickListener btnPrevious_Listener = new View.OnClickListener() {
		public void onClick(View v) {
			// Wraps backward: from page 1 the index becomes 0 and jumps to 9.
			crrContentIdx--;
			if (crrContentIdx <= 0)
				crrContentIdx = maxContentIdx - 1;
			
			loadPage(crrContentIdx);
		}
	};
	
	AdapterView.OnItemSelectedListener spnOptSelecter_ItemSelListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			// The label text names the zip file while pos picks the enum constant, so the
			// spinner's array must list options in the same order as viewTestOpt.opt.
			String opt = parent.getItemAtPosition(pos).toString();
			srcContentName = testName + "_" + opt + "_enc.zip";
			crrViewOpt = viewTestOpt.opt[pos];
			
			try {
				// Only reopens the package; the page on screen stays until a button calls loadPage
				// again.
				initXSyncThings();
			} catch(XSyncException e) {
				e.printStackTrace();
			} catch(IOException io) {
				io.printStackTrace();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	
	void initXSyncThings() throws XSyncException, IOException {
		// srcContent
		srcContentPath = externalStorageRoot + "/XSyncTest/" + testName;
		// output path
		decOutPath = srcContentPath + "/" + testName + "_" + crrViewOpt;
		decOutDir = decOutPath;
		// source content file
		srcContentPath = srcContentPath + "/" + srcContentName;
		
		// This local File shadows the decOutDir String field, which keeps the directory path used
		// by every later extraction.
		File decOutDir = new File(decOutPath);
		if (!decOutDir.exists()) {
			decOutDir.mkdirs();
		}
		decOutPath = decOutPath + "/" + testName + "_" + srcContentName;
		
		deviceKey = "dev0123456789";
		
		// With the flag off no package is opened, xsyncZipContent stays null and the entry map
		// keeps its previous contents.
		if (decompNdecryptTest) {
			xsyncContent = new XSyncContent(new File(srcContentPath), deviceKey);
			xsyncZipContent = new XSyncZipFile(xsyncContent, this);
			xsyncContentEntryMap = xsyncZipContent.getEntries();
		}

	}
	
	int decompEntry(String entryName) throws IOException, XSyncException {
		int readBytes = 0, totalBytes = 0;
		byte[] buf = new byte[1024];
		
		speedChecker.startTime(0);
		
		// entryName must be a key of the map; an unknown name leaves crrEntry null and the
		// isDirectory call below throws.
		crrEntry = xsyncContentEntryMap.get(entryName);
		
		String decFileName = decOutDir + "/" + entryName;
		File decFile = new File(decFileName);
		File parent = decFile.getParentFile();
		// Parent directories are created first, so a nested entry can be written even if its
		// directory entry was never extracted.
		if (!parent.exists()) {
			parent.mkdirs();
		}
		
		if (!crrEntry.isDirectory()) {
			crrStream = xsyncZipContent.getInputStream(crrEntry, this);
			fileOutStream = new FileOutputStream(decFile);
			
			// The output file is closed even if reading or decryption fails partway, which leaves
			// a partial file on disk.
			try {
				while(true) {
					readBytes = crrStream.read(buf, 0, buf.length);
		
					if (-1 == readBytes)
						break;
					
					fileOutStream.write(buf, 0, readBytes);
					totalBytes += readBytes;
				}
			} finally {
				fileOutStream.close();
			}
			speedChecker.endTime(totalBytes);
		} else {
			decFile.mkdir();
			speedChecker.endTime(-1);
		}
		speedChecker.displayResult("\t\tdecompEntry: " + entryName);

		// Bytes written to disk, which is 0 for a directory entry.
		return totalBytes;
	}

	public enum viewTestOpt {
		textbook, cartoon, landscape, audioContent, videoContent;
		
		/**
		 * Same order as the declaration; indexed by spinner position.
		 */
		public static viewTestOpt[] opt = {textbook, cartoon, landscape, audioContent, videoContent};
	}
	
	/**
	 * audioContent and videoContent use arrays with the same entry names as cartoon.
	 */
	String []getResouce(viewTestOpt opt) {
		String[] resouce = null;
		switch (opt) {
		case textbook : resouce = textbookResFile; break;
		case cartoon : resouce = cartoonResFile; break;
		case audioContent : resouce = audioContentResFile; break;
		case videoContent : resouce = videoContentResFile; break;
		case landscape : resouce = landscapeResFile; break;
		}
		
		return resouce;
	}
	
	int loadResource() throws IOException, XSyncException	{
		// Uses the textbook entries whatever the current option is.
		return loadResource(viewTestOpt.textbook);
	}
	
	int loadResource(viewTestOpt opt) throws IOException, XSyncException	{
		int totalBytes = 0;
		String[] crrRes = getResouce(opt);
		
		for (String resFileName : crrRes) {
			totalBytes += decompEntry(resFileName);
		}
		
		return totalBytes;
	}
	
	void deleteResource() {
		deleteResource(viewTestOpt.textbook);
	}
	
	void deleteResource(viewTestOpt opt) {
		if (decompNdecryptTest) {
			String[] crrRes = getResouce(opt);
			for (String resFileName : crrRes) {
				// File.delete removes a directory only when it is empty; each directory is listed
				// before its files, so it is tried while still populated and remains.
				new File(decOutDir + "/" + resFileName).delete();
			}		
		}		
	}
	
	int loadPage(int contentIdx) {
		speedChecker.startTime();
		
		String loadFile = String.valueOf(contentIdx) + ".html";
		String temp = null;

		if (decompNdecryptTest) {
			try {
				speedChecker.startTime(0);
				int totalBytes = loadResource(crrViewOpt);
				speedChecker.endTime(totalBytes);
				speedChecker.displayResult("\tgetting resources");
				
				speedChecker.startTime(0);
				totalBytes = decompEntry(loadFile);
				
				if (viewTestOpt.cartoon == crrViewOpt) {
					temp = "images/";
					temp = temp + String.valueOf(contentIdx) + ".jpg";
					totalBytes += decompEntry(temp);
				} else if (viewTestOpt.landscape == crrViewOpt) {
					temp = "images/";
					temp = temp + String.valueOf(contentIdx) + ".jpg";
					totalBytes += decompEntry(temp);
				} else if (viewTestOpt.audioContent == crrViewOpt) {
					temp = "audio/";
					temp = temp + "1.mp3";
					totalBytes += decompEntry(temp);
				} else if (viewTestOpt.videoContent == crrViewOpt) {
					temp = "video/";
					temp = temp + "1.mp4";
					totalBytes += decompEntry(temp);
				}
				
				
				speedChecker.endTime(totalBytes);
				speedChecker.displayResult("\tgetting html");

			} catch (IOException e) {
				e.printStackTrace();
			} catch (XSyncException e) {
				e.printStackTrace();
			}
		}
		
		// Final copies freeze this page's names and directory, so later changes to the option or
		// index don't alter what the callback deletes.
		final String loadedFile = loadFile;
		final String loadedTemp = temp;
		final String loadedDir = decOutDir;
		final viewTestOpt loadedOpt = crrViewOpt;
		// Each call installs a new client in place of the previous one.
		testView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (decompNdecryptTest) {
					// Files are removed only while the view is visible, after the WebView has
					// finished loading the page.
					if (testView.isShown()) {
						new File(loadedDir + "/" + loadedFile).delete();
						if (loadedTemp != null) {
							new File(loadedDir + "/" + loadedTemp).delete();
						} 
						deleteResource(loadedOpt);
					}
				}
			}
		});
		testView.loadUrl("file://" + decOutDir + "/" + loadFile);
		
		speedChecker.endTime();
		speedChecker.displayResult("loadPage");
		
		testView.destroyDrawingCache();
		
		// Always returns 0.
		return 0;
	}
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewtest);
        
        btnNext = (Button)findViewById(R.id.btnNext);
		btnPrevious = (Button)findViewById(R.id.btnPrevious);
		
		btnNext.setOnClickListener(btnNext_Listener);
		btnPrevious.setOnClickListener(btnPrevious_Listener);
		
		testView = (WebView)findViewById(R.id.testView);
		testView.getSettings().getJavaScriptEnabled();
		
		spnOptSelector = (Spinner) findViewById(R.id.spnOptSelector);
		ArrayAdapter<CharSequence> spnAdapter = ArrayAdapter.createFromResource(
				this, R.array.optSelector, android.R.layout.simple_spinner_item);
		spnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnOptSelector.setAdapter(spnAdapter);
		spnOptSelector.setOnItemSelectedListener(spnOptSelecter_ItemSelListener);
		
		// Extraction needs the entry map, so the package is opened before the first page is
		// loaded.
		try {
			initXSyncThings();
			loadPage(crrContentIdx);
		} catch(XSyncException e) {
			e.printStackTrace();
		} catch(IOException io) {
			io.printStackTrace();
		}
    }
    
    /**
     * Changes only the option field; the paths and the open package keep the old option until
     * initXSyncThings runs.
     */
    void setOpt(viewTestOpt opt) {
    	crrViewOpt = opt;    	
    }
    
    viewTestOpt getOpt() {
    	return crrViewOpt;
    }

}
