/*
 * Caches book cover bitmaps in a list keyed by book path, loading each one from the books folder
 * the first time it is requested. It also decodes three shared resource images lazily on first
 * use. getCover drives the cache: findCover searches the list linearly and addCover appends.
 * removeAll drops both the covers and the shared images, which are decoded again when next
 * requested.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tutil;

import java.util.ArrayList;

public class BookCoverManager {

	/**
	 * 이미지 캐시 처리용 구조
	 */
	private class TBookCover {
		/**
		 * Book path the cover was requested with; compared with equals during lookup.
		 */
		public String key;
		public Bitmap mbmp;
	}
	
	/**
	 * 책 이미지 캐시 리스트
	 */
	ArrayList<TBookCover> mcoverlist = null;
	
	/**
	 * 이미지 로딩시 사용할 컨텍스트
	 */
	Context mctx = null;
	
	/**
	 * 생성자
	 * 
	 * @param c - 컨텍스트 정보
	 */
	public BookCoverManager( Context c ) 
	{
		mctx = c;
		
		mcoverlist = new ArrayList<TBookCover>();
	}
	
	/**
	 * 책표지 이미지 정보 획득
	 * 
	 * @param path - 책 경로 이름
	 * @param fname - 표지 파일명
	 * 
	 * @return 이미지 비트맵 - 값이 없으면 null
	 */
	public Bitmap getCover(String path, String fname) 
	{
		final TBookCover cover = findCover(path);
		
		Bitmap bmp = null;
		if(cover!=null)
		{
			bmp = cover.mbmp;
		}
		else
		{
			Bitmap bmpi = loadImage(path, fname);
			// A failed load is cached as a null bitmap, so later calls for that path return null
			// without reading the file again.
			addCover(path, bmpi);
			
			bmp = bmpi;
		}
		
		return bmp;
	}
	
	/**
	 * 이미지 삭제
	 * 
	 * @param path - 이미지 경로정보 (키 정보)
	 */
	public void delCover(String path)
	{
		final TBookCover bc = findCover(path);
		if(bc!=null)
		{
			// Removing the entry makes the next getCover for this path reload it from disk.
			mcoverlist.remove(bc);
		}
	}
	
	/**
	 * 모든 이미지 제거
	 */
	public void removeAll()
	{
		if(mcoverlist!=null)
		{
			mcoverlist.clear();
			mbookshadow = null;
			mbookdeletion = null;
			mnoimage = null;
		}
	}
	
	/**
	 * 공통 책 그림자 처리용 이미지
	 */
	public Bitmap mbookshadow = null;
	/**
	 * 책 삭제 처리 마크 이미지
	 */
	public Bitmap mbookdeletion = null;
	/**
	 * Noimage 이미지
	 */
	public Bitmap mnoimage = null;
	
	/**
	 * 책 그림자 이미지를 로딩해 제공한다.
	 * 
	 * @return 그림자 이미지 비트맵
	 */
	public Bitmap getBookShadow()
	{
		if(mbookshadow==null)
		{
			// Decoded once and reused until removeAll clears it; the other two shared images
			// follow the same pattern.
			mbookshadow = BitmapFactory.decodeResource(mctx.getResources(), R.drawable.books_shadow);
		}
		return mbookshadow;
	}
	
	/**
	 * 책 삭제 처리 이미지 로딩
	 * 
	 * @return 이미지 비트맵
	 */
	public Bitmap getBookDeletion()
	{
		if(mbookdeletion==null)
		{
			mbookdeletion = BitmapFactory.decodeResource(mctx.getResources(), R.drawable.books_delete);
		}
		return mbookdeletion;
	}
	/**
	 * Noimage 비트맵 반환
	 * 
	 * @return noimage 비트맵 정보
	 */
	public Bitmap getNoImage()
	{
		if(mnoimage==null)
		{
			mnoimage = BitmapFactory.decodeResource(mctx.getResources(), R.drawable.noimage);
		}
		return mnoimage;
	}
	
	/**
	 * 이미지 맵 정보 처리 리스트에 추가함
	 * @param path - 이미지 경로 (키값)
	 * @param bmp - 이미지 비트맵
	 */
	private void addCover(String path, Bitmap bmp) 
	{
		final TBookCover bc = new TBookCover();
		bc.key = path;
		bc.mbmp = bmp;
		
		mcoverlist.add(bc);
	}
	
	/**
	 * 이미지 정보 검색
	 * 
	 * @param path - 이미지 경로 (키값)
	 * 
	 * @return - 이미지 맵 정보, null 경우 미처리 이미지
	 */
	private TBookCover findCover(String path) 
	{
		TBookCover rc = null;
		final int count = mcoverlist.size();
		for(int i=0; i< count;i++)
		{
			final TBookCover bc = mcoverlist.get(i);
			// addCover always adds a new object, so entries added through this class are never
			// null.
			if(bc==null)
				break;
			
			if(bc.key.equals(path))
			{
				rc = bc;
				break;
			}
		}
		return rc;
	}
	
	/**
	 * 이미지 로딩
	 * 
	 * @param path - 이미지 경로
	 * @param fname - 이미지 파일명 
	 * 
	 * @return 이미지 비트맵
	 */
	private Bitmap loadImage(String path, String fname) 
	{
		Bitmap bitmap = null;
		try
		{
			// The cover lives in a per-book folder under the books directory, e.g. path b1 and
			// fname cover.jpg resolve to the books directory plus b1/cover.jpg.
			final String fullpath = Tutil.getPath(mctx)+"/interparkbiscuit/.nomedia/Books/"+path+"/"+fname;
			// decodeFile returns null for a missing or unreadable file rather than throwing.
			bitmap = BitmapFactory.decodeFile(fullpath);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return bitmap;
	}
	
}
