/*
 * Decrypts packaged book content opened with a device key and cipher mode, and writes its entries
 * to disk. zipExtractTest first parses the content's metadata as XML to learn whether the book is
 * a comic, then extracts every entry that the filter for that kind of book keeps. CSS entries are
 * rewritten on the way out so that pt and px font sizes become percentages. zipExtractToFile
 * instead writes one entry, matched by name suffix, to a given file path. decode and decodeFile
 * call these two with cipher mode 1.
 */
package com.valmefen.ebook.hd22.download;

import android.content.Context;

import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.xmlparser.BookXMLDrmMeta;
import com.talsara.xsync.XSyncException;
import com.talsara.xsync.core.XSyncContent;
import com.talsara.xsync.core.XSyncZipFile;
import com.talsara.xsync.core.ZipEntry;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Tdrm {
	static String Tag = "Tdrm";
	/**
	 * Returns the metadata string of the content, or null when cipherMode is 0 or the content
	 * could not be opened; failures during extraction are printed but still lead to the metadata
	 * being returned.
	 */
	public static String zipExtractTest(String srcContentPath, String decOutPath, String deviceKey, int cipherMode, Context ctx) {
		XSyncContent testContent = null;
		String strMetaData = null;	
		XSyncZipFile testXSyncZipFile;

		// Never changed, so the full extraction loop below always runs.
		boolean bUseFullDecompression = true;
		
		// Mode 0 returns before the source file is opened.
		if (cipherMode == 0) {
			return null;
		}
		
		long ts1 = 0;
		long ts2 = 0;

		try {
			testContent = new XSyncContent ( new File(srcContentPath), deviceKey , cipherMode );
			
			HashMap<String, ZipEntry> xsyncContentEntryMap;
			ZipEntry crrEntry;
			InputStream crrEntryStream;
			
			long entryCount = 0;
			String extractLocation = null, crrEntryFileName = "";

			byte[] buf = new byte[1024];

			// 1.SAXParserFactory 생성
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			
			// 2.SAXParser 생성
			SAXParser parser = spf.newSAXParser();
			
			// 3.XMLReader 생성
			XMLReader xr = parser.getXMLReader();
			
			// 4.메타데이터 byte inputstream
			byte[] bytes = testContent.getMetaData().getBytes();
			
			// The metadata text is fed to the SAX reader, and the handler records whether the book
			// is a comic, which drives the entry filter below.
			ByteArrayInputStream fis = new ByteArrayInputStream(bytes);
			InputSource is = new InputSource(fis);
			
			// 5.ContentHandler 등록
			BookXMLDrmMeta handler = new BookXMLDrmMeta();
			xr.setContentHandler(handler);
			
			// 6.parse
			xr.parse(is);
			
			testXSyncZipFile = new XSyncZipFile(testContent, ctx);
			
			extractLocation = decOutPath;
			
			File temp;
			FileOutputStream fos;
			
			xsyncContentEntryMap = testXSyncZipFile.getEntries();

			entryCount = xsyncContentEntryMap.size();

			if ( bUseFullDecompression )
			{
				Iterator<String> iter = xsyncContentEntryMap.keySet().iterator();
				
				while(iter.hasNext()) {
					String crrKey = iter.next();
					int totalSize = 0;
					// Comics skip any key containing html, png, jpg, jpge or jpeg. Text books skip
					// html keys and any key containing "xml" except META-INF/container.xml, so
					// "OEBPS/content.xml" is skipped while "OEBPS/style.css" is kept.
					boolean bComic = handler.isComic();
					
					if ( bComic )
					{
						// 코믹은 html, 이미지 파일을 추출하지 않는다
						if ( crrKey.contains("html")
						|| crrKey.contains("xhtml")
						|| crrKey.contains("png")
						|| crrKey.contains("jpg")
						|| crrKey.contains("jpge")
						|| crrKey.contains("jpeg")) {
							continue;
						}
					} else {
						// 텍스트는 html 파일과 container.xml 이외의 xml 파일을 추출하지 않는다
						if ( crrKey.contains("html")
						|| crrKey.contains("xhtml")) {
							continue;
						} else if ( crrKey.contains("xml") && !crrKey.contains("META-INF/container.xml") ) {
							continue;
						}
					}
					
					crrEntry = xsyncContentEntryMap.get(crrKey);
					crrEntryStream = testXSyncZipFile.getInputStream(crrEntry, ctx);

					crrEntryFileName = crrEntry.getName();
					temp = new File(extractLocation + "/" +crrEntryFileName);
					// An entry whose canonical path leaves the output folder is skipped; with
					// output "/out", the name "../x" resolves to "/x" and is dropped.
					if ( !isWithinDirectory(extractLocation, temp) ) {
						crrEntryStream.close();
						continue;
					}
					
					File parentFolder = temp.getParentFile();
					// Walks up from the parent, creating missing folders and stopping at the first
					// one that already exists.
					while ( parentFolder != null )
					{
						if ( !parentFolder.exists() )
						{
							parentFolder.mkdirs();
						}
						else
						{
							break;
						}
						
						parentFolder = parentFolder.getParentFile();
					}
					
					if (crrEntry.isDirectory()) {
						temp.mkdir();
					} else {
						temp.createNewFile();
						// Opening the stream truncates any existing file at this path, so a
						// repeated extraction overwrites earlier output.
						fos = new FileOutputStream(extractLocation + "/" +crrEntryFileName);
						
						if ( bComic )
						{
							// 줄 단위로 읽어 줄바꿈 없이 기록
							BufferedReader br = new BufferedReader(new InputStreamReader(crrEntryStream), 8192);
							String strLine;
							while ( (strLine = br.readLine()) != null ) {
								fos.write(strLine.getBytes());
							}
						}
						else if ( crrKey.contains("css") )
						{
							ts1 = System.currentTimeMillis();
							BufferedReader br = new BufferedReader(new InputStreamReader(crrEntryStream), 8192);
							String strLine;
							// readLine strips line terminators, so the rewritten CSS is written as
							// one line.
							while ( (strLine = br.readLine()) != null ) {
								strLine = strLine.toLowerCase();
								// font-size의 pt, px 값은 숫자 뒤에 0을 붙인 %로 바꾼다
								if ( strLine.indexOf("font-size:") > 0
								&& ( strLine.indexOf("pt;") > 0 || strLine.indexOf("px;") > 0 ) ) {
									String unit = strLine.indexOf("pt;") > 0 ? "pt;" : "px;";
									int nStart = strLine.indexOf("font-size:");
									try {
										// Takes the text between "font-size:" and the unit. For
										// "p{font-size:12pt;}" that is "12", which becomes
										// "font-size:120%;". If the text is not a number,
										// parseFloat throws and the line is written unchanged.
										String substr = strLine.substring(nStart + 10, strLine.indexOf(unit, nStart));
										Float.parseFloat(substr.trim());
										strLine = strLine.replace("font-size:" + substr + unit, "font-size:" + substr + "0%;");
										fos.write(strLine.getBytes());
										continue;
									} catch (Exception e) {
									}
								}
								fos.write(strLine.getBytes());
							}
							ts2 = System.currentTimeMillis();
						}
						else
						{
							// Any other entry is copied byte for byte in 1024-byte chunks.
							while (true) {
								int readSize = crrEntryStream.read(buf);
								
								if (-1 == readSize) {
									break;
								}
								
								fos.write(buf, 0, readSize);
								totalSize += readSize;
							}
						}
						fos.close();
					}
					crrEntryStream.close();
				}
			}
		}
		catch(XSyncException xse){
			xse.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cipherMode == 0) {
				return null;
			}
		}
		
		if (testContent != null) {
			try {
				// The metadata is read again from the content, so the result does not depend on
				// whether extraction succeeded.
				strMetaData = testContent.getMetaData();
			} catch (XSyncException e) {
				e.printStackTrace();
				strMetaData = null;
			}
		}
		
		return strMetaData;	
	}

	/**
	 * Compares canonical paths, so "..", "." and symbolic links are resolved before the prefix
	 * test. Adding a separator to the prefix stops "/out2" from matching "/out".
	 */
	private static boolean isWithinDirectory(String baseDir, File target) throws IOException {
		String base = new File(baseDir + "/").getCanonicalPath();
		String path = target.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}

	/* pt, px 크기 값을 숫자 뒤에 0을 붙인 % 값으로 바꾼다 */
	public static String removeTags(String cssString)    
	{
		// Every digit run followed by pt or px is replaced by the digits with a 0 added and a %
		// sign. "12px" becomes "120%", and "05pt" parses as 50 and becomes "50%". A digit run too
		// long for int makes parseInt throw out of the method.
		Pattern patt = Pattern.compile("([0-9]+)(pt|px)");
		Matcher m = patt.matcher(cssString);
		StringBuffer sb = new StringBuffer(cssString.length());
		while (m.find()) {
			String size = m.group(1)+"0";
			int sizenum = Integer.parseInt(size);
			String text = m.group(2).toLowerCase() == "pt" ? sizenum+"%" : sizenum+"%";
			m.appendReplacement(sb, Matcher.quoteReplacement(text));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	public static void zipExtractToFile(String srcContentPath, String decOutPath, String deviceKey, String crrKey, int cipherMode, Context ctx) {
		XSyncContent testContent;
		XSyncZipFile testXSyncZipFile;

		if(cipherMode!=0)
		{
			try {
				testContent = new XSyncContent ( new File(srcContentPath), deviceKey , cipherMode );
				
				HashMap<String, ZipEntry> xsyncContentEntryMap;
				ZipEntry crrEntry;
				InputStream crrEntryStream;
				long entryCount = 0;
				String crrEntryFileName = "";
				
				byte[] buf = new byte[1024];
				testXSyncZipFile = new XSyncZipFile(testContent, ctx);
				
				FileOutputStream fos;
				
				xsyncContentEntryMap = testXSyncZipFile.getEntries();
				
				entryCount = xsyncContentEntryMap.size();
				
				// Any key containing "/" plus the requested name replaces it. If several keys
				// match, the last one in HashMap iteration order wins, and that order is
				// unspecified. If none matches, the name is used unchanged as the key.
				Iterator<String> iter = xsyncContentEntryMap.keySet().iterator();
				
				// "/crrKey"를 포함하는 키를 찾아 전체 경로 키로 바꾼다
				while(iter.hasNext()) {
					String str = iter.next();
					if(str.contains("/"+crrKey)) {
						crrKey = str;
					}
				}
				
				// A key with no entry gives null here; the next call then throws, and the catch
				// below prints the exception.
				crrEntry = xsyncContentEntryMap.get(crrKey);
				crrEntryStream = testXSyncZipFile.getInputStream(crrEntry, ctx);
				
				crrEntryFileName = crrEntry.getName();
				
				int totalSize = 0;
				
				// Unlike zipExtractTest, the entry is written to exactly this path, whatever the
				// entry's own name is.
				File output  = new File(decOutPath);
				
				File parentFolder = output.getParentFile();
				
				while ( parentFolder != null )
				{
					if ( !parentFolder.exists() )
					{
						parentFolder.mkdirs();
					}
					else
					{
						break;
					}
					
					parentFolder = parentFolder.getParentFile();
				}
				
				if (crrEntry.isDirectory()) {
					output.mkdir();
				} else {
					
					output.createNewFile();
					
					fos = new FileOutputStream(decOutPath);
					
					while (true) {
						int readSize = 0;
						readSize = crrEntryStream.read(buf);
						
						if (-1 == readSize) {
							break;
						}
						
						fos.write(buf, 0, readSize);
						totalSize += readSize;
					}
					fos.close();
				}
				crrEntryStream.close();
			}
			catch(XSyncException xse){
				xse.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static String decode(String path, String outpath, String key, Context ctx) {
		File sd = null;
		String resultPath = "";
		sd = new File( path );

		// Returns the metadata string from zipExtractTest, always using cipher mode 1.
		resultPath = zipExtractTest(path, outpath, key, 1, ctx);

		return resultPath;
	}
	
	public static void decodeFile(String mbookdir, String path, String outpath, String key, Context ctx) {
		//ebook.drm
		String desdir = Tutil.getPath(ctx)+"/interparkbiscuit/.nomedia/Books/"+mbookdir+"/"+"ebook.drm";
		// The path argument is passed as the entry name to look up, and outpath as the destination
		// file.
		zipExtractToFile(desdir,outpath, key,path,1, ctx);
	}
}
