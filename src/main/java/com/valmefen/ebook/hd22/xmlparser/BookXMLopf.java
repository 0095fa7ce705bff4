/*
 * SAX handler for an OPF package document. Metadata elements such as title, creator and date set
 * flags that route their text into public fields. Inside manifest each item becomes a TManifest in
 * mlist, inside spine each linear itemref adds its idref to mspinelist, and inside guide each
 * reference overwrites mguide. The spine's toc attribute is kept so that getToc can later find
 * that item's href in the manifest, so getToc gives a result only after parsing.
 */
package com.valmefen.ebook.hd22.xmlparser;

import android.content.Context;

import com.valmefen.ebook.hd22.Logger;

import java.util.Iterator;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BookXMLopf extends DefaultHandler  {
	public String mpublisher;
	public String mlanguage;
	public String mcreator;
	public String midentifier;
	public String mtitle;
	public String msubject;
	public String mtoc;
	public String mright;
	public String mpublishdate;
	public String opfpath;
	/**
	 * Holds one reference; when a guide lists several, the last one is kept.
	 */
	public TGuide mguide = new TGuide();
	
	boolean mbright;
	boolean mbidentifier;
	boolean mbpublisher;
	boolean mbtitle;
	boolean mblanguage;
	boolean mbsubject;
	boolean mbcreator;
	boolean mbmanifest;
	boolean mbspine;
	boolean mbguide;
	boolean mbpublishdate;
	/**
	 * True once text has been stored for the current run, so the next chunk appends; every element
	 * start or end resets it.
	 */
	boolean mbchunk;
	
	public LinkedList<TManifest> mlist;
	public LinkedList<String> mspinelist;
	public String mCoverpage;
	public String uuid;
	
	Context mctx;
	
	public BookXMLopf(String muuid, Context c)
	{
		 mbright	= false;
		 mbidentifier	= false;
		 mbpublisher = false;
		 mbtitle	= false;
		 mblanguage	= false;
		 mbsubject	= false;
		 mbcreator = false;
		 mbmanifest = false;
		 mbspine = false;
		 mbguide	= false;
		 mbpublishdate = false;
		 
		 mlist = new LinkedList<TManifest>();
		 mspinelist = new LinkedList<String>();
		 
		 mctx = c;
		 uuid = muuid;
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
		 // Resetting here makes a repeated element, such as a second creator, replace the earlier
		 // text instead of appending to it.
		 mbchunk = false;
		 // Inside manifest, spine or guide, the expected child element is handled and returns
		 // early; any other name falls through to the flag checks below.
		 if(mbmanifest)
		 {
			 if (localName.equals("item")) {
				 TManifest mf = new TManifest();
				 mf.href = atts.getValue("href");
				 mf.id = atts.getValue("id");
				 mf.mediatype = atts.getValue("media-type");
				 mlist.add(mf);
				 
				 // Keeps the first item whose id is exactly coverpage; later matches are ignored.
				 if(mCoverpage == null)
				 {
					 if(mf.id.equals("coverpage"))
					 {
						 mCoverpage = mf.href;
					 }
				 }
				 
				 return;
			 }
		 }else if(mbspine)
		 {
			 if (localName.equals("itemref")) {				
				String linear = atts.getValue("linear");
				
				// Items marked linear="no" stay out of the reading order
				if(linear == null || !linear.equals("no"))
				{
					String id = atts.getValue("idref");
					mspinelist.add(id);
				}
				
				Logger.i("hoyoung", "idref " + atts.getValue("idref")+ "  linear: " + linear);
				return;
			 }	
		 }
		 else if(mbguide)
		 {
			 if(localName.equals("reference")){
				 mguide.href = atts.getValue("href");
				 mguide.title = atts.getValue("title");
				 mguide.type = atts.getValue("type");
				 return;
			 }	 
		 }
		 
		 if (localName.equals("publisher")) {
			 mbpublisher = true; 		 
		 }else if(localName.equals("language")){
			 mblanguage = true;
		 }else if(localName.equals("creator")){
			 mbcreator = true;
		 }else if(localName.equals("identifier")){
			 mbidentifier = true;
		 }else if (localName.equals("title")) {
			 mbtitle = true; 		 
		 }else if (localName.equals("manifest")) { 
			 mbmanifest = true; 		 
		 }else if (localName.equals("spine")) {
			 mbspine = true;
			 // The toc attribute holds a manifest id, which getToc resolves later.
			 mtoc = atts.getValue("toc");
			
		 }else if (localName.equals("guide")) {
			 mbguide = true; 	
		 }else if (localName.equals("rights")) {
			 mbright = true; 		 
		 }else if(localName.equals("subject")){
			 mbsubject = true;
		 }else if (localName.equals("date")) {
			 mbpublishdate = true; 		 
		 }
	 }
	 
	 @Override
	 public void endElement(String namespaceURI, 
	                        String localName, 
	                        String qName)
	 throws SAXException 
	 {
		 mbchunk = false;
		 if (localName.equals("publisher")) {
			 mbpublisher = false; 		 
		 }else if(localName.equals("language")){
			 mblanguage = false;
		 }else if(localName.equals("creator")){
			 mbcreator = false;
		 }else if(localName.equals("identifier")){
			 mbidentifier = false;
		 }else if (localName.equals("title")) {
			 mbtitle = false; 		 
		 }else if (localName.equals("manifest")) {
			 mbmanifest = false; 		 
		 }else if (localName.equals("spine")) {
			 mbspine = false; 		 
		 }else if (localName.equals("guide")) {
			 mbguide = false; 		 
		 }else if (localName.equals("rights")) {
			 mbright = false; 		 
		 }else if(localName.equals("subject")){
			 mbsubject = false;
		 }else if (localName.equals("date")) {
			 mbpublishdate = false; 		 
		 }
	 }
	 
	 public void characters(char[] ch, 
				 int start, 
				 int length) 
	{	
		 String szValue = new String(ch,start,length);
		 
		 // Only the first raised flag in this chain receives the text.
		 if(mbpublisher)
			 mpublisher = join(mpublisher, szValue);
		 else if(mblanguage)
			 mlanguage = join(mlanguage, szValue);
		 else if(mbcreator)
			 mcreator = join(mcreator, szValue);
		 else if(mbidentifier && (midentifier == null || mbchunk))
			 midentifier = join(midentifier, szValue);
		 else if(mbtitle)
			 mtitle = join(mtitle, szValue);
		 else if(mbsubject)
			 msubject = join(msubject, szValue);
		 else if(mbright)
			 mright = join(mright, szValue);
		 else if(mbpublishdate)
			 mpublishdate = join(mpublishdate, szValue);
		 
	}
	
	/**
	 * Appends to prev only within a run that has already started; the first chunk of a run
	 * replaces it. Example: title chunks "Ab" and "c" give "Abc", and a later title element starts
	 * over.
	 */
	private String join(String prev, String value)
	{
		String s = (mbchunk && prev != null) ? prev + value : value;
		mbchunk = true;
		return s;
	}
	
	public LinkedList<TManifest> getManifest()
	{
		return mlist;
	}
	
	public LinkedList<String> getSpinelist()
	{
		return mspinelist;
	}
	
	/**
	 * Linear search for the first manifest item whose id equals mtoc; returns null when mtoc is
	 * null or no id matches.
	 */
	public String getToc()
	{
		Iterator<TManifest> it = mlist.iterator();
		TManifest mf;
		while(it.hasNext())
		{
			mf = it.next();
			
			if(mf.id.equals(mtoc))
			{
				return mf.href;
			}
		}
		
		return null;
	}
	
	public void setOPFpath(String path)
	{
		opfpath = path;
	}
	
	public String getOPFpath()
	{
		return opfpath;
	}
}
