/*
 * Unpacks downloaded zip archives into a directory, encrypting selected entries on the way, and
 * packs a list of files into a zip. Every unzip variant runs the same loop: add a trailing slash
 * to the destination, check each entry name with checkEntryPath, create its directories, then send
 * the entry by a substring test on its path to plain write, to writeCrypto (whole cipher blocks
 * via a temporary file) or to writeCryptoImage (first 512 bytes via SeedSecurity). unZipC picks
 * the variant. IOExceptions are printed and reported as false, and entries already written stay on
 * disk.
 */
package com.valmefen.ebook.hd22.download;

import android.content.Context;
import android.provider.Settings;

import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.security.SeedSecurity;
import com.valmefen.ebook.hd22.security.Tencryption;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class TzipController {
	/**
	 * Chunk size for every copy loop and for the zero-filled cipher chunks in writeCrypto; when
	 * the cipher block size divides 4096, only the last chunk of an entry needs padding.
	 */
	private static int ZIP_BUFFER = 4096;
	static int i=0;

	/**
	 * Extracts into the directory that holds the archive, as given by File.getParent of the zip
	 * path.
	 */
	public static boolean unZip(String zipfile, Context ctx) {
		File f = new File(zipfile);
		String current = f.getParent();
		return unZip(zipfile, current, ctx);
	}
	
	/**
	 * Routing: a sample (isnotSample false) always goes to unZipCryptoSampleHtml2 whatever bcomic
	 * says; otherwise bcomic true goes to unZipCryptoSampleHtml, which drops image entries, and
	 * false goes to unZipCryptoHtml.
	 */
	public static boolean unZipC(String zipfile, boolean bcomic, Context ctx, boolean isnotSample) {
		boolean result = false;
		
		File f = new File(zipfile);
		String current = f.getParent();
		
		if(!isnotSample) {
			result = unZipCryptoSampleHtml2(zipfile, current, ctx);
		} else {
			if(bcomic == true) {
				result = unZipCryptoSampleHtml(zipfile, current, ctx);
			} else {
				result = unZipCryptoHtml(zipfile, current, ctx);
			}
		}
		
		return result;
	}

	/**
	 * Plain extraction with no encryption; returns true only when every entry was copied without
	 * an IOException.
	 */
	public static boolean unZip(String zipfile, String dest, Context ctx) {
		try {
			if (!Tutil.hasEndSlash(dest)){
				dest += "/";
			}

			FileInputStream fis = new FileInputStream(zipfile);
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));

			ZipEntry entry;
			byte[] buffer = new byte[ZIP_BUFFER];

			while ((entry = zis.getNextEntry()) != null) {
				Logger.v("[UNZIP]", "Unzipping:" + entry.getName());
				String zfname = entry.getName();
				// Throws before anything is written for a name that resolves outside dest, such as
				// "../x"; the catch below then ends the whole extraction with false.
				checkEntryPath(dest, zfname);
				if (entry.isDirectory()) {
					Tutil.makeDir(dest, zfname);
					continue;
				} else {
					// A non -1 result marks a directory part in the name; the prefix before it is
					// created so that the FileOutputStream below can open.
					int pos = Tutil.hasSlash(zfname);
					if (pos != -1){
						String dir = zfname.substring(0, pos);
						Tutil.makeDir(dest, dir);
					}
				}

				String filePath = dest + entry.getName().toLowerCase();
				// The file is written under the entry name with its original case.
				FileOutputStream fos = new FileOutputStream(dest + entry.getName());
				BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);
				int size;
				// read returns -1 at the end of the current entry, so this loop copies one entry,
				// not the rest of the archive.
				while ((size = zis.read(buffer, 0, buffer.length)) != -1) {
					bos.write(buffer, 0, size);
				}
				bos.flush();
				bos.close();
			}
			zis.close();
			fis.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	private static String getJsTag(Context ctx) {		
		String dir = Tutil.getPath(ctx) + "/interparkbiscuit/.nomedia/Books/";
		String js = "<script src=\"" + dir + "jquery-latest.min.js\"/>" + "<script src=\"" + dir + "images.js\"/>";

		return js;
	}
	
	public static boolean unZipCryptoSampleHtml2(String zipfile, String dest, Context ctx) {
		try {
			// The key material passed to Tencryption here is the MD5 hash of the device's
			// ANDROID_ID, while the other variants construct it from the Context.
			String androidid = android.provider.Settings.Secure.getString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			androidid = Tutil.getMd5Hash(androidid);
			Tencryption enc = new Tencryption(androidid);
			
			if (!Tutil.hasEndSlash(dest)){
				dest += "/";
			}

			FileInputStream fis = new FileInputStream(zipfile);
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));

			ZipEntry entry;

			while ((entry = zis.getNextEntry()) != null) {
				Logger.v("[UNZIP]", "Unzipping:" + entry.getName());
				String zfname = entry.getName();
				checkEntryPath(dest, zfname);
				if (entry.isDirectory()) {
					Tutil.makeDir(dest, zfname);
					continue;
				} else {
					int pos = Tutil.hasSlash(zfname);
					if (pos != -1){
						String dir = zfname.substring(0, pos);
						Tutil.makeDir(dest, dir);
					}
				}
								
				String zipdest = dest + entry.getName();

				// A contains test, not a suffix test. "OEBPS/ch1.xhtml" and "toc.ncx.xml" are
				// encrypted, "META-INF/container.xml" is written plain, and any path containing
				// ".htm" also matches, which covers the ".html" and ".xhtml" checks.
				if(zipdest.contains(".htm") || zipdest.contains(".html") || zipdest.contains(".xhtml") || (zipdest.contains(".xml") && !zipdest.contains("container.xml")) ) {
					String temp = zipdest + ".temp";
					
					writeCrypto(enc, zis, temp, zipdest);
				} else {
					write(zis, zipdest);
				}
			}
			zis.close();
			fis.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

/**
 * Same flow as unZipCryptoHtml, except that entries whose path contains ".jpg", ".png" or ".jpge"
 * are not written at all. The next getNextEntry call skips their unread data.
 */
public static boolean unZipCryptoSampleHtml(String zipfile, String dest, Context ctx) {
	boolean result = false;
		
		try {
			Tencryption enc = new Tencryption(ctx);
			
			if (!Tutil.hasEndSlash(dest)){
				dest += "/";
			}

			FileInputStream fis = new FileInputStream(zipfile);
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));

			ZipEntry entry;

			while ((entry = zis.getNextEntry()) != null) {
				String zfname = entry.getName();
				checkEntryPath(dest, zfname);
				if (entry.isDirectory()) {
					Tutil.makeDir(dest, zfname);
					continue;
				} else {
					int pos = Tutil.hasSlash(zfname);
					if (pos != -1){
						String dir = zfname.substring(0, pos);
						Tutil.makeDir(dest, dir);
					}
				}
				
				String zipdest = dest + entry.getName();
				String temp = zipdest + ".temp";
				
				if(zipdest.contains(".htm") || zipdest.contains(".html") || zipdest.contains(".xhtml") || (zipdest.contains(".xml") && !zipdest.contains("container.xml")) ) {					
					writeCrypto(enc, zis, temp, zipdest);
				} else if(zipdest.contains(".jpg") || zipdest.contains(".png") || zipdest.contains(".jpge")) {
					// image entries are not extracted
				} else {
					write(zis, zipdest);
				}				
			}
			zis.close();
			fis.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static boolean unZipCryptoHtml(String zipfile, String dest, Context ctx) {
		try {
			// This Tencryption is built from the Context, and its one cipher serves every entry of
			// the archive.
			Tencryption enc = new Tencryption(ctx);
			
			if (!Tutil.hasEndSlash(dest)){
				dest += "/";
			}
			
			Logger.i("tester", " unZipCryptoHtml   "+zipfile);

			FileInputStream fis = new FileInputStream(zipfile);
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));

			ZipEntry entry;

			while ((entry = zis.getNextEntry()) != null) {
				Logger.v("[UNZIP]", "Unzipping:" + entry.getName());
				String zfname = entry.getName();
				checkEntryPath(dest, zfname);
				if (entry.isDirectory()) {
					Tutil.makeDir(dest, zfname);
					continue;
				} else {
					int pos = Tutil.hasSlash(zfname);
					if (pos != -1){
						String dir = zfname.substring(0, pos);
						Tutil.makeDir(dest, dir);
					}
				}
				
				String zipdest = dest + entry.getName();

				if(zipdest.contains(".htm") || zipdest.contains(".html") || zipdest.contains(".xhtml") || (zipdest.contains(".xml") && !zipdest.contains("container.xml")) ) {
					String temp = zipdest + ".temp";
					
					writeCrypto(enc, zis, temp, zipdest);
				} else {
					write(zis, zipdest);
				}
			}
			zis.close();
			fis.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Encrypts only image entries (".jpg", ".jpeg", ".png" in the path) with writeCryptoImage; all
	 * other entries are copied unchanged.
	 */
	private static boolean unZipCryptoImage(String zipfile, String dest, Context ctx) {
		boolean result = false;
		
		try {
			Tencryption enc = new Tencryption(ctx);
			
			if (!Tutil.hasEndSlash(dest)){
				dest += "/";
			}

			FileInputStream fis = new FileInputStream(zipfile);
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));

			ZipEntry entry;

			while ((entry = zis.getNextEntry()) != null) {
				Logger.v("[UNZIP]", "Unzipping:" + entry.getName());
				String zfname = entry.getName();
				checkEntryPath(dest, zfname);
				if (entry.isDirectory()) {
					Tutil.makeDir(dest, zfname);
					continue;
				} else {
					int pos = Tutil.hasSlash(zfname);
					if (pos != -1){
						String dir = zfname.substring(0, pos);
						Tutil.makeDir(dest, dir);
					}
				}
				
								
				String zipdest = dest + entry.getName();
				if(zipdest.contains(".jpg") || zipdest.contains(".jpeg") || zipdest.contains(".png")) {
					String temp = zipdest + ".temp";					
					writeCryptoImage(enc, zis, temp, zipdest);
				} else {
					write(zis, zipdest);
				}
			}
			zis.close();
			fis.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Works like writeCrypto but builds its own AES/ECB/NoPadding cipher, keyed with the raw bytes
	 * of ANDROID_ID. init accepts the key only if its byte length is a valid AES key size (16, 24
	 * or 32).
	 */
	public static void writeCryptoSample(Tencryption enc, ZipInputStream zis, String temp, String dest, Context ctx) throws IOException {
		int size;
		byte[] buffer = new byte[ZIP_BUFFER];

		FileOutputStream fos = new FileOutputStream(temp);
		BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);
		
		while ((size = zis.read(buffer, 0, buffer.length)) != -1) {
			bos.write(buffer, 0, size);
		}
		bos.flush();
		bos.close();
		fos.close();

		buffer = new byte[ZIP_BUFFER];
		// The padding arithmetic below uses this block size.
		int blocksize = enc.getCipher().getBlockSize();

		FileInputStream fis = new FileInputStream(temp);
		FileOutputStream fos1 = new FileOutputStream(dest);
		
		String android_id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		byte[] keybuf = android_id.getBytes();
		
		SecretKeySpec key = new SecretKeySpec(keybuf, "AES");
		Cipher	mcipher = null;
		try {
			mcipher = Cipher.getInstance("AES/ECB/NoPadding");
		} catch (NoSuchAlgorithmException e) {						
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {						
			e.printStackTrace();
		}
		try {
			mcipher.init(Cipher.ENCRYPT_MODE, key);
		} catch (InvalidKeyException e) {						
			e.printStackTrace();
		}
		
		CipherOutputStream cos = new CipherOutputStream(fos1, mcipher);
		
		while ((size = fis.read(buffer, 0, buffer.length)) != -1) {
			// round up to whole cipher blocks; the zero-filled buffer pads the tail
			int newblock = (size/blocksize)*blocksize;
			if((size%blocksize) > 0) newblock = newblock+blocksize;
			cos.write(buffer, 0, newblock);
			for(int i=0; i<ZIP_BUFFER; i++) buffer[i] = (byte) 0;  
		}
		fos1.close();
		cos.flush();
		cos.close();
		fis.close();

		File f = new File(temp);
		f.delete();
	}
	
	/**
	 * Two passes. The entry is first drained to temp, then temp is read back through a
	 * CipherOutputStream into dest, and temp is deleted. The output is always a whole number of
	 * blocks, so decrypted text can end in zero bytes.
	 */
	public static void writeCrypto(Tencryption enc, ZipInputStream zis, String temp, String dest) throws IOException {
		byte[] buffer = new byte[ZIP_BUFFER];

		FileOutputStream fos = new FileOutputStream(temp);
		BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);
		
		int size; 
		while ((size = zis.read(buffer, 0, buffer.length)) != -1) {
			bos.write(buffer, 0, size);
		}
		bos.flush();
		bos.close();
		fos.close();

		buffer = new byte[ZIP_BUFFER];
		int blocksize = enc.getCipher().getBlockSize();

		FileInputStream fis = new FileInputStream(temp);
		FileOutputStream fos1 = new FileOutputStream(dest);
		CipherOutputStream cos = new CipherOutputStream(fos1, enc.getCipher());		
		
		while ((size = fis.read(buffer, 0, buffer.length)) != -1) {
			// round up to whole cipher blocks; the zero-filled buffer pads the tail
			int newblock = (size/blocksize)*blocksize;
			if((size%blocksize) > 0) newblock = newblock+blocksize;
			cos.write(buffer, 0, newblock);
			// Clearing the buffer keeps stale bytes from the previous 4096-byte chunk out of the
			// padding of a short final chunk.
			for(int i=0; i<ZIP_BUFFER; i++) buffer[i] = (byte) 0;  
		}
		fos1.close();
		cos.flush();
		cos.close();
		fis.close();

		File f = new File(temp);
		f.delete();
	}
	
	/**
	 * Copies the entry to temp, then rewrites it to dest with only the first read of up to 512
	 * bytes changed; temp is deleted at the end.
	 */
	private static void writeCryptoImage(Tencryption enc, ZipInputStream zis, String temp, String dest) throws IOException {
		byte[] buffer = new byte[ZIP_BUFFER];

		FileOutputStream fos = new FileOutputStream(temp);
		BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);
		
		int size;
		while ((size = zis.read(buffer, 0, buffer.length)) != -1) {
			bos.write(buffer, 0, size);
		}
		bos.flush();
		bos.close();
		fos.close();

		FileInputStream fis = new FileInputStream(temp);
		FileOutputStream fos1 = new FileOutputStream(dest);
		
			// only the first 512 bytes of the image are encrypted
			byte[] imgbuffer = new byte[512];
			byte[] outimgbuffer = new byte[512];
			SeedSecurity sec = new SeedSecurity(Tpreference.mpuid);
			
			// Example: a 2000-byte image whose first read fills all 512 bytes has them encrypted
			// with SeedSecurity under Tpreference.mpuid, and the remaining 1488 bytes copied
			// plain. A 300-byte image is written unchanged.
			size = fis.read(imgbuffer, 0, imgbuffer.length);
			if(size == 512)
			{
				sec.encrypt(imgbuffer, 512, outimgbuffer);
				fos1.write(outimgbuffer, 0, outimgbuffer.length);
			}
			else if(size > 0)
			{
				fos1.write(imgbuffer, 0, size);
			}	
			
			while ((size = fis.read(buffer, 0, buffer.length)) != -1) {
				fos1.write(buffer, 0, size);
			}
			fos1.flush();
			fos1.close();
			fis.close();

		File f = new File(temp);
		f.delete();
	}
	
	/**
	 * Canonical paths resolve ".." and symbolic links before the comparison. Example: dest
	 * "/data/books" with name "../x" gives "/data/x", which lacks the prefix "/data/books/", so an
	 * IOException is thrown.
	 */
	private static void checkEntryPath(String dest, String name) throws IOException {
		String base = new File(dest).getCanonicalPath();
		String target = new File(dest, name).getCanonicalPath();
		// The trailing separator stops a sibling such as "/data/books2" from matching the base
		// "/data/books".
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!target.equals(base) && !target.startsWith(prefix)) {
			throw new IOException("Zip entry outside destination: " + name);
		}
	}
	
	/**
	 * Drains only the current entry; closing bos closes the file, while zis stays open for the
	 * caller's next getNextEntry.
	 */
	private static void write(ZipInputStream zis, String dest) throws IOException {
		int size;
		byte[] buffer = new byte[ZIP_BUFFER];

		FileOutputStream fos = new FileOutputStream(dest);
		BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);

		while ((size = zis.read(buffer, 0, buffer.length)) != -1) {
			bos.write(buffer, 0, size);
		}
		bos.flush();
		bos.close();
	}

	/**
	 * Each file is stored under its name after the last "/", so "/a/b/c.txt" becomes entry
	 * "c.txt".
	 */
	public static void zip(String[] _files, String zipFileName) {
		try {
			BufferedInputStream origin = null;
			FileOutputStream dest = new FileOutputStream(zipFileName);
			ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
			byte data[] = new byte[ZIP_BUFFER];

			for (int i = 0; i < _files.length; i++) {
				Logger.v("[ZIP]", "Zipping: " + _files[i]);
				FileInputStream fi = new FileInputStream(_files[i]);
				origin = new BufferedInputStream(fi, ZIP_BUFFER);
				// Two inputs with the same base name make putNextEntry throw a ZipException for
				// the duplicate entry. The catch below prints it, and the remaining files are not
				// added.
				ZipEntry entry = new ZipEntry(_files[i].substring(_files[i].lastIndexOf("/") + 1));
				out.putNextEntry(entry);
				int count;
				while ((count = origin.read(data, 0, ZIP_BUFFER)) != -1) {
					out.write(data, 0, count);
				}
				origin.close();
			}
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
