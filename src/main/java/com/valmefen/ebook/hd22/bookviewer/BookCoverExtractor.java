/*
 * Finds a cover image for a book file. It scans the start of the file for the first HTML image tag
 * and reads its src value. getCover reads 4096-byte chunks and tries extractImage on each;
 * extractImage falls back to extractImage2 when the plain "<img src=\"" form is absent.
 * getCoverPath resolves the value against the file's folder, and getBitmap separately returns a
 * JPEG-recompressed copy of a bitmap.
 */
package com.valmefen.ebook.hd22.bookviewer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BookCoverExtractor
{
	String mpathname;
	String mpath;
	
	public BookCoverExtractor(String pathname)
	{
		mpathname = pathname;
		File f = new File(mpathname);
		mpath = f.getParent();
		
	}
	
	public String getCoverPath()
	{
		String cover = getCover();
		
		// For "/books/a/index.html" with src "img/c.jpg" this gives "/books/a/img/c.jpg"; no src
		// found gives null.
		return ( cover == null ) ? null : new StringBuilder(String.valueOf(mpath)).append("/").append(cover).toString();
	}
	
	public String getCover()
	{
		String rpath = null;
		
		if( mpathname == null || mpathname.equals("") ) return null;
		
		
		File f = new File(mpathname);
		int size = (int)f.length();
		// Only files of 1 to 30720 bytes (5*1024*6) are scanned; empty, missing or larger files
		// give null.
		if( f.length()==0 || f.length() > 5*1024*6 ) return null;
		
		try
		{	
			byte[] file_buf = new byte[1024*4];
			
			// 파일을 읽는다.
			FileInputStream fis = new FileInputStream(mpathname);
			while( fis.read( ( file_buf), 0, file_buf.length ) != -1 )
			{
				// 이미지 tag 찾기..
				
				String s = new String(file_buf);
				rpath = extractImage(s);
				if( rpath != null ) return rpath;
			}
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			// 파일이 존재하지 않는다.
		}
		catch(IOException e)
		{
			// io exception이 발생했다..
			
		}	
		
		return null;
	}
	
	private String extractImage(String str)
	{
		String value = "";
		String tag = "<img src=\"";
		
		int strstn = str.indexOf(tag, 0);
		if ( strstn == -1 )
		{
			// "<img ... src=" 형태로 다시 찾는다.
			value = extractImage2(str);			
		}
		else
		{
			int strpos = strstn + tag.length();
			
			// The closing quote is searched from one past the value start, so for <img src="c.jpg"
			// the value is c.jpg.
			strstn = str.indexOf("\"", strpos+1);
			if ( strstn == -1 ) return null;
			value = str.substring(strpos, strstn);
			
		}
		
		return value;
	}
	
	private String extractImage2(String str)
	{
		String value = null;
		String tag = "<img ";
		
		int strstn = str.indexOf(tag, 0);
		if ( strstn == -1 ) return null;
		
		int strpos = strstn + tag.length();
		tag = "src=\"";
		strstn = str.indexOf(tag, strpos);
		if ( strstn == -1 ) return null;
		
		strpos = strstn + tag.length();
		strstn = str.indexOf("\"", strpos+1);
		if ( strstn == -1 ) return null;
		value = str.substring(strpos, strstn);
		
		return value;
	}
	
	public Bitmap getBitmap(Bitmap bitmap)
	{
		return codec(bitmap, Bitmap.CompressFormat.JPEG, 80);
	}
	
    private Bitmap codec(Bitmap src, Bitmap.CompressFormat format, int quality) 
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // A round trip through JPEG at quality 80, then a decode, yields a new bitmap.
        src.compress(format, quality, os);
        
        byte[] array = os.toByteArray();
        return BitmapFactory.decodeByteArray(array, 0, array.length);
    }
}
