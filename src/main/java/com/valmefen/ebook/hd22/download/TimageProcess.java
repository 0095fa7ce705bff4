package com.valmefen.ebook.hd22.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads, halves and saves images as JPEG for downloaded books.
 */
public class TimageProcess {
	
	/**
	 * 리사이징 후 이미지를 filename에 덮어씌운다.
	 * @param filename
	 * @return boolean
	 */
	public boolean doDownsizing(String filename) {
		boolean ret = false;
		Bitmap bitmaporg = getImage(filename);
		if(bitmaporg!=null) {
			
			File f = new File(filename);
			// The original file is removed before the resized image is written, so if saving fails
			// the image is gone.
			f.delete();
			
			//3.Bitmap 비율 구하기 위해 가로,세로 값 가져오기
			int width = bitmaporg.getWidth();
			int height = bitmaporg.getHeight();
			
			//4.새로 만들 비트맵 가로,세로 길이 설정
			int newwidth  = calcWidth(width);
			int newheight = calcHeight(height);
			
			//5.비율 구하기
			//서로 다른 단위끼리의 나눗셈의 결과는 소수점 이하가 생기므로 float형으로 처리
			float scalewidth = ((float) newwidth/width);
			float scaleheight = ((float) newheight/height);
			
			//6.matrix 객체 생성
			Matrix matrix = new Matrix();
			
			//7.matrix.postScale(가로 비율, 세로 비율);
			matrix.postScale(scalewidth, scaleheight);
			
			//8.createBitmap(bitmap, x , y, width, height, matrix, filter)함수 이용 비트맵 생성
			Bitmap resizedBitmap = Bitmap.createBitmap(bitmaporg, 0, 0, width, height, matrix, true);
			
			ret = saveImage(filename,resizedBitmap);
		}
		return ret;
	}
	
	/**
	 * 이미지를 dest에 JPEG로 저장해 thum을 만든다.
	 * @param filename
	 * @param dest
	 * @return boolean
	 */
	public boolean doThumb(String filename, String dest) {
		// The copy is re-encoded as JPEG at quality 90 whatever the source format was.
		boolean ret = false;
		Bitmap bitmaporg = getImage(filename);
		if(bitmaporg==null) {
			return ret;
		} else {
			ret = saveImage(dest,bitmaporg);
		}
		return ret;
	}
	
	
	/**
	 * 이미지크기를 검사해서 500kb가 넘는지 체크한다. 
	 * @param filename
	 * @return boolean
	 */
	public boolean isDownsizing(String filename) {
		File f = new File(filename);
		if(f.exists()) {
			int CHECK_LENGTH = 500*1024; //500kb
			// A size strictly over 512000 bytes counts; a missing file gives false.
			if((int)f.length()>CHECK_LENGTH) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Bitmap 이미지를 돌려준다.
	 * @param filename
	 * @return Bitmap
	 */
	public Bitmap getImage(String filename) {
		// Returns null when the file cannot be opened or decoded.
		Bitmap bitmap = null;
		
		try{
			//2. 비트맵 이미지 가져오기
			FileInputStream is = new FileInputStream(filename);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch(FileNotFoundException e) {
			e.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private int calcWidth(int width) {
		return (int)(width * 0.5);
	}
	
	private int calcHeight(int height) {
		return (int)(height * 0.5);
	}
	
	private boolean saveImage(String savename, Bitmap resizedBitmap) {
		boolean ret = false;
		try {
			FileOutputStream fos = new FileOutputStream(savename);
			// Quality 90 JPEG; the result is compress's own success flag, and false is also
			// returned on any I/O error.
			ret = resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();
			return ret;
		} catch(FileNotFoundException e) {
			e.printStackTrace();
		} catch(IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
