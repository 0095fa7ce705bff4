/*
 * Runs a bound service that clients reach through a Messenger. It keeps decrypted copies of a
 * book's pages near the reader's position. A FORPAGESUMMOVEFILE message with a book idx and a
 * pageindex reloads the chapter order from the NavPoint provider when the book changes, and maps
 * page indexes to file paths through the Chapter provider. Pages ahead are decrypted into the app
 * files directory and pages behind are deleted. Every registered client is then sent the current
 * page's file name. MSG_SET_VALUE rebroadcasts arg1 to all clients.
 */
package com.valmefen.ebook.hd22.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.valmefen.ebook.hd22.Chapter;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.NavPoint;
import com.valmefen.ebook.hd22.security.Tdecryption;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.CipherInputStream;

import org.xml.sax.XMLReader;

public class MessengerService extends Service {
	NotificationManager mNM;
	public static final int MSG_REGISTER_CLIENT = 1;
	public static final int MSG_UNREGISTER_CLIENT = 2;
	public static final int MSG_SET_VALUE = 3;
	public static final int SENDBOOK= 4;
	public static final int SETBOOK= 5;
	public static final int FORPAGESUMMOVEFILE= 6;
	
	public static final Integer INIT_BOOK = Integer.valueOf ( 0  );
	public static final Integer OPF_MODE = Integer.valueOf ( 1  );
	public static final Integer NCX_MODE = Integer.valueOf ( 2  );
	
	String mSdPath="/sdcard/1234567devil/";
	String TAG="MessagerService";
	/**
	 * Reply Messengers of registered clients; a client whose send fails is dropped.
	 */
	ArrayList<Messenger> mClients = new ArrayList<Messenger>();
	int mValue = 0;
	XMLReader xr = null;
	String base;
	Map fileMap = new HashMap();
	private File  ncxFile;
	List opfList = new ArrayList();
	Map bookData;
	Map orderData;
	String idx;
	boolean delayflag =false;
	Context mctx;
	String chpater;
	String parentDir;
	final Messenger mMessenger = new Messenger(new IncomingHandler());
	/**
	 * Chapter ids of the current book in NavPoint order, set together with idx whenever a new book
	 * arrives; getPath indexes into this list.
	 */
	List tempOderList;
	boolean webflag =false;
	int totalpagecnt=0;
	int totalpageindex=0;
	String tempViewpath;
	boolean tempViewdestroy =false;
	List pageinfoList =new ArrayList();
	
	// Keeps decrypted copies of the pages around the current one in the app files directory
	private void movepage(int pageindex){
		// The window assumes pageindex moves one step at a time from 0. Page 0 decrypts pages 0 to
		// 3; each later page adds page+3 and, once past 3, deletes page-3. At page 5 that deletes
		// page 2 and decrypts page 8, leaving pages 3 to 8.
		if(pageindex ==0){
			for(int i=0;i<=pageindex+3;i++){
				movefile(getPath(i));
			}
			
		}else{
			if(pageindex >3){
				deletefiel(getPath(pageindex-3));
			}
			movefile(getPath(pageindex+3));
		}
		
		String path =getPath(pageindex);
		Logger.i("devtag", "  "+path);
		File tmepFile = new File(path);
		
		sendMessage(tmepFile.getName());
	}
	
	private void sendMessage(String filename){
		Message smsg = Message.obtain(null,
				FORPAGESUMMOVEFILE, mValue, 0);
		Bundle bn = new Bundle();
		bn.putString("path", filename);
		smsg.setData(bn);
		// Loops backwards so that removing a failed client does not skip the next one.
		for (int i = mClients.size() - 1; i >= 0; i--) {
			try {
				mClients.get(i).send(smsg);
			} catch (RemoteException e) {
				e.printStackTrace();
				mClients.remove(i);
			}
		
		}
	}
	
	public String getPath(int index) {
		String tempstr = null;
		// Returns null when index is past the chapter list or no row matches; with several rows,
		// the last href wins. tempOderList must already be loaded, which handleMessage does before
		// it calls movepage.
		if(index < tempOderList.size()){
			Cursor cur = MessengerService.this
					.getContentResolver()
					.query(Chapter.CHPTERS_CONTENT_URI,
							null,
							"chapter_id=? and book_idx=?",
							new String[] { (String) tempOderList.get(index),idx },
							null);
			
			cur.moveToFirst();
			
			while (!cur.isAfterLast()) {
				tempstr = cur.getString(cur.getColumnIndex("href"));
				cur.moveToNext();
			}
			cur.close();
		}
		return tempstr;
	}
	
	private void deletefiel(String deletepath){
		if(deletepath !=null){
			File tmepFile = new File(deletepath);
			// Only the file name is kept, matching the name movefile wrote under the files
			// directory.
			File deleteFile = new File("/data/data/com.valmefen.ebook.hd22/files/"
							+ tmepFile.getName());
			deleteFile.delete();		
		}
	}
	
	// Decrypts the file line by line into the app files directory, stopping at </html>
	private void movefile(String movepath){
		if(movepath !=null){
			Logger.i("devtag", "movepath   "+movepath);
			
			File tmepFile = new File(movepath);
			File subFile =new File("/data/data/com.valmefen.ebook.hd22/files");
			if(!subFile.isDirectory()){
				subFile.mkdir();
			}
			Logger.i("devtag", "movepath   "+movepath);
			
			if(!subFile.isDirectory()){
				subFile.mkdir();
			}
			try{
				Tdecryption dec =new Tdecryption(mctx);
				FileInputStream fis =new FileInputStream(movepath);
				FileOutputStream fos =
						new FileOutputStream("/data/data/com.valmefen.ebook.hd22/files/"
						+ tmepFile.getName());
				CipherInputStream cis = new CipherInputStream(fis,dec.getCipher());
				BufferedReader br = new BufferedReader(new InputStreamReader(cis), 8192);
				String strLine = "";
				boolean lastline =false;
				while ((strLine = br.readLine()) != null) {
					// Everything after the line holding </html> is dropped, and that line is
					// reduced to the bare tag. Each line is trimmed and written with a newline in
					// the default charset.
					if(strLine.contains("</html>")){
						strLine="</html>";
						lastline=true;
					}
					fos.write((strLine.trim() + "\n").getBytes());
					if(lastline){
						break;
					}
				}
				br.close();
				cis.close();
				fis.close();
				fos.close();
			}catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}		
	}

	@Override
	public void onCreate() {
		mctx=getBaseContext();
		Environment.getExternalStorageState();
	}
	
	private List getorderList(String idx){
		ContentResolver contentResolver =getContentResolver();
		Cursor cur = contentResolver.query(NavPoint.NAVPOINT_CONTENT_URI, null,
				"book_idx=?", new String[] {idx}, null);
		List tempList = new ArrayList();
		// Paths come back in the cursor's order; no matching rows give an empty list.
		if (cur.getCount() > 0) {
			cur.moveToFirst();
			while (cur.isAfterLast() == false) {
				int path_index = cur.getColumnIndex("path");
				String path = cur.getString(path_index);
				tempList.add(path);
				cur.moveToNext();
			}
		}
		cur.close();
		return tempList;
		
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return mMessenger.getBinder();
	}


	
	@Override
	public void onDestroy() {
	}

	private void showNotification() {

	}

	class IncomingHandler extends Handler {


		@Override
		public void handleMessage(Message msg) {
			Bundle bn = new Bundle();
			switch (msg.what) {
			case MSG_REGISTER_CLIENT:
				Logger.i("devtag", "----------MSG_REGISTER_CLIENT");
				mClients.add(msg.replyTo);
				break;
			case MSG_UNREGISTER_CLIENT:
				mClients.remove(msg.replyTo);
				break;
			case MSG_SET_VALUE:
				// Stores arg1 and echoes it to every client; a client whose send throws is
				// removed.
				mValue = msg.arg1;
				for (int i = mClients.size() - 1; i >= 0; i--) {
					try {
						Message smsg = Message.obtain(null,
								MSG_SET_VALUE, mValue, 0);
						smsg.setData(bn);
						mClients.get(i).send(smsg);
					} catch (RemoteException e) {
						mClients.remove(i);
					}
				}
				break;
			case FORPAGESUMMOVEFILE:
				bn = msg.getData();
				String tempidx = bn.getString("idx");
				// The bundle must carry idx; the chapter order is reloaded only when idx differs
				// from the current book.
				if(!tempidx.equals(idx)){
					idx =tempidx;
					tempOderList =getorderList(idx);
				}
				int pageindex =bn.getInt("pageindex");
				Logger.i("devtag", "FORPAGESUMMOVEFILE pageindex   "+pageindex);
				movepage(pageindex);
				break;
			default:
				super.handleMessage(msg);
			}
		}
		
		
	}

	
}
