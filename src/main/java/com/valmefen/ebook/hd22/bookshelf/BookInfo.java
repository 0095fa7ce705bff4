/*
 * Loads one book's metadata from a database cursor row and prepares its cover bitmap. The
 * constructor reads named columns into fields, then looks for a cached cover.jpg in the book's
 * folder under external storage. If there is none, it decodes the path held in the BookCover
 * column and writes a recompressed copy as the cache. When that path yields no bitmap, the
 * resulting NullPointerException switches to building a cover from the book's first image, or a
 * placeholder, with the title drawn on it. That result is also cached as cover.jpg.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tutil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

public class BookInfo {
	public String buytype, title, creator;
	String chapter, pagepercent, fontname, duedae, booktype;
	String bookcover, filename, code;
	int fontsize, idx;
	public Bitmap iconBitmap;
	Context mcontex;
	
	/**
	 * The cursor must already be on a row. Column 0 is taken as idx, and every other field is
	 * found by column name, so the query must select all the named columns.
	 */
	public BookInfo(Cursor cur, Context mContext) {
		mcontex = mContext;
		this.idx = cur.getInt(0);
		int title_index = cur.getColumnIndex("Title");
		int chapterindex_index = cur.getColumnIndex("ChapterIndex");
		int pagepercent_index = cur.getColumnIndex("PagePercent");
		int fontsize_index = cur.getColumnIndex("FontSize");
		int fontname_index = cur.getColumnIndex("FontName");
		int creator_index = cur.getColumnIndex("Creator");
		int type_index = cur.getColumnIndex("Type");
		
		int buytype_index = cur.getColumnIndex("BuyType");
		int duedate_index = cur.getColumnIndex("DueDate");
		int bookcover_index = cur.getColumnIndex("BookCover");
		int filename_index = cur.getColumnIndex("FileName");
		int code_index = cur.getColumnIndex("Code");
		this.buytype = cur.getString(buytype_index);
		this.duedae = cur.getString(duedate_index);
		this.title = cur.getString(title_index);
		this.booktype = cur.getString(type_index);
		cur.getString(cur.getColumnIndex("IsCartoon"));
		this.chapter = cur.getString(chapterindex_index);
		this.pagepercent = cur.getString(pagepercent_index);
		this.fontname = cur.getString(fontname_index);
		this.creator = cur.getString(creator_index);
		this.fontsize = cur.getInt(fontsize_index);
		this.bookcover = cur.getString(bookcover_index);
		this.filename = cur.getString(filename_index);
		this.code = cur.getString(code_index);

		try {
			String coversrc;
			// A cover.jpg already in the book folder takes priority and is decoded directly. Files
			// over 90000 bytes are decoded at half size in each dimension (inSampleSize 2),
			// smaller ones at full size.
			if(new File(Environment.getExternalStorageDirectory().getAbsolutePath()+Tutil.DIR_BOOK_PATH+filename+"/"+"cover.jpg").isFile()){
				coversrc = Environment.getExternalStorageDirectory().getAbsolutePath()+Tutil.DIR_BOOK_PATH+filename+"/"+"cover.jpg";
				File aa = new File(coversrc);
				BitmapFactory.Options options = new BitmapFactory.Options();
				if(aa.length() > 90000){
					options.inSampleSize = 2;
				}else{
					options.inSampleSize = 1;
				}
				FileInputStream is = new FileInputStream(coversrc);
				iconBitmap = BitmapFactory.decodeStream(is, null, options);
				is.close();
			}else{
				// With no cached cover, the BookCover path is decoded at one third size, then
				// saved as a JPEG at quality 40 so later loads take the branch above.
				coversrc = bookcover;
				try {
					FileInputStream is = new FileInputStream(coversrc);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 3;
			        iconBitmap = BitmapFactory.decodeStream(is, null, options);
			        is.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
					        
				// A null bookcover throws NullPointerException when the stream opens, and an
				// unreadable file leaves iconBitmap null so compress throws. Either way the outer
				// catch takes over and generates a cover.
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				iconBitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
				File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+Tutil.DIR_BOOK_PATH+filename+"/"+"cover.jpg");
				try {
					// createNewFile does nothing if the file exists; the stream below writes it
					// either way.
					f.createNewFile();
					FileOutputStream fo = new FileOutputStream(f);
					fo.write(bytes.toByteArray());
					fo.flush();
					fo.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (NullPointerException e) {
			// No usable cover: build one from the first book image (or the placeholder) with the title drawn on it
			Bitmap tempiconBitmap = null;
			FilenameFilter aa = new FilenameFilter(){
				public boolean accept(File dir, String filename) {
					return filename.endsWith(".jpg");
				}
			};
			File[] fileNames = null;
			// An images subfolder is preferred over image, and only .jpg names are kept. The first
			// array entry is used, and listFiles gives no guaranteed order.
			if(new File(Environment.getExternalStorageDirectory().getAbsolutePath()+Tutil.DIR_BOOK_PATH+filename+"/"+"images").isDirectory()){
				fileNames = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+Tutil.DIR_BOOK_PATH+filename+"/"+"images").listFiles(aa);
			}else if(new File(Environment.getExternalStorageDirectory().getAbsolutePath()+Tutil.DIR_BOOK_PATH+filename+"/"+"image").isDirectory()){
				fileNames = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+Tutil.DIR_BOOK_PATH+filename+"/"+"image").listFiles(aa);
			}
			if(fileNames == null || fileNames.length == 0){
				tempiconBitmap = BitmapFactory.decodeResource(mcontex.getResources(), R.drawable.noimage);
			}else{
				try {
					FileInputStream is = new FileInputStream(fileNames[0]);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 3;
					tempiconBitmap = BitmapFactory.decodeStream(is, null, options);
					is.close();
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			// This also covers a first image that failed to open or decode, so there is always a
			// bitmap to draw onto.
			if(tempiconBitmap == null){
				tempiconBitmap = BitmapFactory.decodeResource(mcontex.getResources(), R.drawable.noimage);
			}
			iconBitmap = Bitmap.createBitmap(tempiconBitmap.getWidth(), tempiconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(iconBitmap);
			canvas.drawBitmap(tempiconBitmap, 0, 0, null);
			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setStrokeWidth((float) 1.0);
			p.setColor(Color.BLACK);
			// Text size and placement scale with the image. For a 300x400 image the text is 30 px,
			// every word starts at x 30, and word i sits on baseline (400 + 400*i)/10, i.e. 40,
			// 80, 120: one word per line. A null title throws out of the constructor, since the
			// catch below does not cover this handler.
			p.setTextSize(tempiconBitmap.getWidth()/10);
			String[] titles = title.split(" ");
			for(int i = 0; i < titles.length; i++){
				canvas.drawText(titles[i], tempiconBitmap.getWidth()/10, (tempiconBitmap.getHeight()+(tempiconBitmap.getHeight()*i))/10, p);
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// It is saved at quality 100 so the next construction finds cover.jpg and skips this
			// generation.
			iconBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
			File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+Tutil.DIR_BOOK_PATH+filename+"/"+"cover.jpg");
			try {
				f.createNewFile();
				FileOutputStream fo = new FileOutputStream(f);
				fo.write(bytes.toByteArray());
				fo.flush();
				fo.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Copies src to dest in 4096-byte chunks and returns true only when the whole copy finished;
	 * the source file is left in place. A missing file or a read or write error is printed and
	 * gives false. The do/while(false) body runs exactly once.
	 */
	private boolean moveFile(String src, String dest) {
		boolean	isRet	= false;
		
		do
		{
			byte[] buf	= new byte[4096];
			
			try{
				FileInputStream is	= new FileInputStream(src);
				FileOutputStream os	= new FileOutputStream(dest);
				
				while(true) {
					int	sz = is.read(buf);
					if(sz == -1) {
						break;
					}
					
					os.write(buf, 0, sz);
				}
				
				is.close();
				os.close();
				
				isRet	= true;
			}catch(FileNotFoundException e){
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			}
			
		}while(false);
		
		return isRet;
	}	
   
}
