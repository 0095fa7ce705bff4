/*
 * Runs SAX parses over book files and a metadata string. Each call builds a new namespace-aware
 * reader, turns off external entities and attaches a fresh handler. The file-based methods open
 * their path through openFile and return null when it cannot be opened. Any exception during
 * parsing is caught and yields null; the stack trace is printed by every method except
 * parseDrmMeta.
 */
package com.valmefen.ebook.hd22.xmlparser;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class BookXMLParser {
	public String opfpath;
	String uuid;
	Context mctx;
	public BookXMLParser(String muuid, Context c)
	{
		uuid = muuid;
		mctx = c;
	}
	/**
	 * Returns the full-path of the last rootfile element, or null when the file fails to open, the
	 * parse throws, or no rootfile exists.
	 */
	public String parseContainer(Context cont,String innerpath)
	{
		String opf = null;
		
		try {
			
			InputSource is = openFile(cont,innerpath);
			
			if(is!=null)
			{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness makes the reader fill localName, which BookXMLContainer,
			// BookXMLopf and BookXMLDrmMeta compare against.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			
			XMLReader xr = sp.getXMLReader();
			disableExternalEntities(xr);
			BookXMLContainer bookcontainer = new BookXMLContainer();
			xr.setContentHandler(bookcontainer);
			xr.parse(is);
			opf = bookcontainer.getOPF();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return opf;
	}
	
	public BookXMLopf parseOpf(Context cont, String path)
	{
		BookXMLopf opf = null;
		
		try {
			InputSource is = openFile(cont,path);
			
			if(is==null)
				return null;
			
			// opfpath is recorded as soon as the file opens, even if the parse fails afterwards.
			opfpath = path;
			
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			
			XMLReader xr = sp.getXMLReader();
			disableExternalEntities(xr);
			opf = new BookXMLopf(uuid,mctx);
			opf.setOPFpath(path);
			xr.setContentHandler(opf);
			xr.parse(is);

		} catch (Exception e) {
		
			e.printStackTrace();
			// A handler whose parse threw is dropped rather than returned half filled.
			opf = null;
			
		}
		
		return opf;
	}
	
	public BookXMLtoc parseToc(Context cont,String path)
	{
		BookXMLtoc toc1 = null;
		try {
			InputSource is = openFile(cont,path);
			
			if(is==null)
			{
				return null;
			}
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			
			XMLReader xr = sp.getXMLReader();
			disableExternalEntities(xr);

			toc1= new BookXMLtoc();
			xr.setContentHandler(toc1);
			xr.parse(is);

		} catch (Exception e) {
		
			e.printStackTrace();
			toc1 = null;
			
		}
		return toc1;
	}
	public BookXMLDrmMeta parseDrmMeta(Context cont,String metadata)
	{
		BookXMLDrmMeta bookdrm = null;
		
		try {
	
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			
			XMLReader xr = sp.getXMLReader();
			disableExternalEntities(xr);
			// The string is encoded with the platform default charset before it is parsed from
			// memory.
			ByteArrayInputStream bais = new ByteArrayInputStream(metadata.getBytes());
			InputSource is = new InputSource (bais);
			bookdrm = new BookXMLDrmMeta();
			xr.setContentHandler(bookdrm);
			xr.parse(is);

		} catch (Exception e) {
		
			// Failures here print nothing; the caller sees only null.
			bookdrm = null;
			
		}
	
		return bookdrm;
	}

	// Keeps the reader from resolving external entities; readers without these features are left as they are.
	private static void disableExternalEntities(XMLReader xr)
	{
		try {
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} catch (SAXException e) {
		}
		try {
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
		}
	}
	
	/**
	 * Returns null when the FileInputStream constructor throws, for example on a missing or
	 * unreadable path.
	 */
	private InputSource openFile(Context cont,String path)
	{
		InputSource is = null;
		
		FileInputStream fis = null;	
		try {

		
			fis = new FileInputStream(path);
			
			if(fis==null)
			{	
				return null;
			}
	
			is = new InputSource(fis); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return is;
	}
}
