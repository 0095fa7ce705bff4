/*
 * SAX handler for a container document that collects the full-path and media-type attributes of
 * each rootfile element. Each rootfile adds a TContainer to mlist and overwrites mopf and
 * mmediatype, so getOPF and getMediatype report the last one. Both stay null when no rootfile
 * appears, and other elements are only logged.
 */
package com.valmefen.ebook.hd22.xmlparser;

import com.valmefen.ebook.hd22.Logger;

import java.util.Iterator;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BookXMLContainer extends DefaultHandler {
	private boolean 		mtag_rootfile;
	private String 			mopf;
	private String 			mmediatype;
	/**
	 * Rootfiles in document order; getList returns this same list, not a copy.
	 */
	private LinkedList<TContainer> mlist;
	
	
	public BookXMLContainer()
	{
		 mtag_rootfile	= false;
		 mlist = new LinkedList<TContainer>();
	}

	@Override
    public void startDocument() throws SAXException {
	}
	
	@Override
    public void endDocument() throws SAXException {
	}
	
	@Override
    public void startElement(String namespaceURI,
                              String localName, 
                              String qName, 
                              Attributes atts)
    throws SAXException 
    {
		 // An attribute missing from the element comes back null from getValue and is stored as
		 // null.
		 if (localName.equals("rootfile")) {
			 mtag_rootfile = true; 		 
			 TContainer ct = new TContainer();
			 
			 ct.opf = atts.getValue("full-path");
			 ct.mediatype = atts.getValue("media-type");
			 mopf = ct.opf;
			 mmediatype = ct.mediatype;
			 Logger.i("hoyoung", " ct.opf " + ct.opf + "  ct.mediatype " + ct.mediatype);
			 mlist.add(ct);		 
		 }
		 else
		 {
			 Logger.i("hoyoung", "else ct.opf " + atts.getValue("full-path") + "  ct.mediatype " + atts.getValue("media-type"));
		 }
		 
	 }
	 
	 @Override
	 public void endElement(String namespaceURI, 
	                        String localName, 
	                        String qName)
	 throws SAXException 
	 {
		 if (localName.equals("rootfile")) {
			 mtag_rootfile = false;
		 }
	 }
	 
	 public void characters(char[] ch, 
				 int start, 
				 int length) 
	 {	
		 
	 }
	 
	 public String getOPF()
	 {
		 return mopf;
	 }
	 public String getMediatype()
	 {
		 return mmediatype;
	 }
	 public Iterator<TContainer> getIterator()
	 {
		 return mlist.iterator();
	 }
	 public LinkedList<TContainer> getList()
	 {
		 return mlist;
	 }
}
