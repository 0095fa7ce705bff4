/*
 * Copies book and script files into the books folder under Tutil.getPath and registers each copied
 * book with a DownloadManager. Sample .epub assets are decrypted through a CipherInputStream as
 * they are copied. An outside .epub path is copied byte for byte under an import_ prefix, and
 * script assets are copied plain. After a successful book copy, registration calls
 * onBeforeDownload(name, ""), isNotSample(flag) and onDownloaded(file name) in that order, then
 * increments installedCount. move does the byte copying for these routes.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;
import android.content.res.AssetManager;

import com.valmefen.ebook.hd22.download.DownloadManager;
import com.valmefen.ebook.hd22.security.Tdecryption;
import com.valmefen.ebook.hd22.security.Tencryption;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

public class InstallSampleBook {
	
	/**
	 * Counts books this instance copied and registered; failed copies are not counted.
	 */
	int installedCount=0;
	Context context;
	public InstallSampleBook(Context c){
		context=c;
	}
	public void install(String path){
		 // Unlike the sample installer, this method does not create the books folder, so it must
		 // already exist.
		 String root=Tutil.getPath(context) + Tutil.DIR_BOOK_PATH;
    	
    	DownloadManager downloadmgr=new DownloadManager(context);		
    	
    	String file=path; 
    	// The book name is the file name without its extension; a path without a dot keeps
    	// its whole name.
    	String oname=file.substring( file.lastIndexOf("/")+1, file.length() );
    	String name=oname.lastIndexOf(".")<0 ? oname : oname.substring( 0, oname.lastIndexOf(".") );
    	
		// Only .epub files are imported. Example: a/b/story.epub is copied to the books folder as
		// import_story.epub and registered as import_story, with isNotSample true.
		if( file.endsWith(".epub") ){
			installpath( downloadmgr, "import_"+name, path, root+"import_"+oname, true );
		}
	}
	/**
	 * Decrypts each .epub in the sample asset folder into the books folder and registers it; the
	 * folder is made with its parents if missing.
	 */
	public void install(boolean isNotSample){
		String root=Tutil.getPath(context) + Tutil.DIR_BOOK_PATH;
		
		File f =new File(root);
		
		f.mkdirs();
		DownloadManager downloadmgr=new DownloadManager(context);		
		
		AssetManager assetManager = context.getAssets();
		  
		  String[] samples;
		  
	try{
		// The listing returns bare names, hence the sample/ prefix below; empty names are skipped.
		samples = assetManager.list("sample");

	      for(int i=0; i< samples.length; i++) 
	      {
	    	  if( samples[i].length()>0 ){
		    	  String file=samples[i]; 
		    	  // The registered name drops the extension, so tale.epub becomes tale, while the
		    	  // copy keeps the full name.
		    	  String name=file.substring( 0, file.lastIndexOf(".") );
		    	  if( file.endsWith(".epub") ){
		    		  install( downloadmgr, name, "sample/"+file, root+file, isNotSample );
		    		  
		    	  }
	    	  } 	  
	    		 
	      }
	} catch (IOException e) {
		// If listing fails, the error is logged and nothing is installed; a failure inside one
		// book's install is caught there instead.
		Logger.e("installBook Fail",e.getMessage());
	}
		
	}
	/**
	 * Copies two script assets unencrypted into the books folder, creating the folder if it is
	 * missing. A failed copy is only printed.
	 */
	public void installJs(){
		String root=Tutil.getPath(context) + Tutil.DIR_BOOK_PATH;
		File f =new File(root);
		f.mkdirs();
		
	    install("sample/images.js", root+"images.js" );
	    install("sample/jquery-latest.min.js", root+"jquery-latest.min.js" );
	}

	private void installfont(String assetpath, String path){
 					
			InputStream is;
			try {
				is = context.getAssets().open(assetpath);
				  
				move( is, path );				
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	private void makeEncCore(InputStream fis, String thumbdest){
		try {
			String key = "KEY_PLACEHOLDER_";
			Tencryption enc=new Tencryption(key);
			
			byte[] buffer = new byte[4096];
	        int size = 0;
	        FileOutputStream fos = new FileOutputStream("/mnt/sdcard/"+thumbdest);
	        BufferedOutputStream bos= new BufferedOutputStream(fos, buffer.length);
	        
			size=0;
			buffer = new byte[4096];
			int newblock=0;
			
			int blocksize = enc.getCipher().getBlockSize();
			CipherOutputStream  cos =new CipherOutputStream(fos, enc.getCipher());

			while(true){
				size = fis.read( buffer,0,buffer.length );
				if(size==-1){
					fos.close();
					cos.flush();
					cos.close();
					fis.close();
					break;
				}
				// round the chunk up to a whole number of cipher blocks
				newblock=(size / blocksize) * blocksize; 
				if( (size%blocksize) >0 ){newblock+=blocksize;}
				cos.write( buffer, 0, newblock );
				
				size=0;
				for(int i=0;i<buffer.length;i++){ buffer[i]=0; }
			}
		} catch (Exception e) {
			e.printStackTrace();
			 Logger.e("script","makeEncCore   error.." + e.toString());
		}
	}
	String path;
	public void setPath(String filepath){
		this.path=filepath;
	}
	/**
	 * Reads from a file-system path rather than an asset, with no decryption. A failed copy closes
	 * the input and skips registration. file is the name given to onBeforeDownload, and
	 * onDownloaded gets the last part of dest.
	 */
	private void installpath( DownloadManager mgr, String file, String assetpath, String dest, boolean isdesen ){
		try {
			InputStream is;
			is = new FileInputStream(assetpath);
			if( !move( is, dest ) ){ is.close(); return; }
			is.close();
			mgr.onBeforeDownload( file, "" );
			
			File f =new File(dest);
			String oname=f.getName();

			mgr.isNotSample( isdesen );
			mgr.onDownloaded(oname);
			installedCount++;
			
			} catch (IOException e) {
				e.printStackTrace();
			}
		
	}
	/**
	 * Asset counterpart of installpath. It reads through a CipherInputStream using Tdecryption's
	 * cipher, so dest holds the decrypted bytes. On a failed copy only the underlying asset stream
	 * is closed, and nothing is registered.
	 */
	private void install( DownloadManager mgr, String file, String assetpath, String dest, boolean isdesen ){
		try {
			InputStream is;
			is = context.getAssets().open(assetpath);

			String key = "KEY_PLACEHOLDER_";
			Tdecryption dec=new Tdecryption(context, key);
			   
			CipherInputStream cis = new CipherInputStream(is, dec.getCipher() );
			
			if( !move( cis, dest ) ){ is.close(); return; }

			is.close();
			mgr.onBeforeDownload( file, "" );
			
			File f =new File(dest);
			String oname=f.getName();

			mgr.isNotSample( isdesen );
			mgr.onDownloaded(oname);
			installedCount++;
			
			} catch (IOException e) {
				e.printStackTrace();
			}
		
	}

	/**
	 * Plain static asset copy to dest; the caller is not told whether the copy failed.
	 */
	public static void installFont( Context ctx, String file, String dest ){
		try {
			InputStream is;
			is = ctx.getAssets().open(file);

			move(  is, dest );

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void movefile(String assetpath, String path){
 					
			InputStream is;
			try {
				is = context.getAssets().open(assetpath);
				  
				move( is, path );				
			} catch (IOException e) {
				e.printStackTrace();
			}

	}
	
	/**
	 * Instance form of installFont, using this object's context.
	 */
	public void install(String file, String dest){
		try {
			InputStream is;
			is = context.getAssets().open(file);

			move(  is, dest );

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the stream to dest and closes both only at end of stream; on an error it returns
	 * false, neither is closed and the file may be partial.
	 */
	private static boolean move( InputStream is, String dest ){
		byte[] buffer=new byte[4096];
		try {
			FileOutputStream fos = new FileOutputStream(dest);
			int size=0;
			while(true){
				// Only the count returned by read is written, so a short last chunk adds no
				// padding.
				size = is.read( buffer );
				if(size==-1){
					is.close();
					fos.close();
					return true;
				}
				fos.write( buffer, 0, size );
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
