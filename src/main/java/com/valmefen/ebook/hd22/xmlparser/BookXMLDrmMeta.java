/*
 * SAX handler that copies the text of known DRM metadata elements into public string fields.
 * startElement empties the text buffer and raises the flag for a recognised element name.
 * characters appends each chunk and stores the whole buffer in the field of the first raised flag,
 * and endElement lowers the flag again. A field stays null when its element is absent, and isComic
 * reads mcontenttype after parsing.
 */
package com.valmefen.ebook.hd22.xmlparser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BookXMLDrmMeta extends DefaultHandler {
	/**
	 * Results filled during parsing; each stays null until text for its element is seen.
	 */
	public String mcontentid;
	public String madultyn;
	public String mcategory;
	public String mbuytype;
	public String mbuydate;
	public String mdownloaddate;
	public String mcontenttype;
	public String mfiletype;
	public String mproductno;
	public String mpublishtype;
	public String mexpiredate;
	public String mcreatorname;
	public String mregdate;
	public String mproductname;
	public String mfileno;
	public String msupplier;
	
	/**
	 * A flag is true only between the start and end tags of its element, which is how characters
	 * knows where the text goes.
	 */
	private boolean mbbuydate=false;
	private boolean mbexpiredate=false;
	private boolean mbdownloaddate=false;
	private boolean mbfiletype = false;
	private boolean mbcontentid = false;
	private boolean mbadultyn = false;
	private boolean mbbuytype = false;
	private boolean mbpublishtype = false;
	private boolean mbcontenttype = false;
	private boolean mbcategory = false;
	private boolean mbproductno = false;
	private boolean mbregdate = false;
	private boolean mbcreatorname = false;
	private boolean mbproductname = false;
	private boolean mbfileno = false;
	private boolean mbsupplier = false;
	
	/**
	 * Text seen since the latest element start; it is emptied and reused rather than reallocated.
	 */
	private final StringBuilder mText = new StringBuilder();
	
	public BookXMLDrmMeta()
	{
		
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
		 // The buffer is cleared on every start, unknown elements included, so text from an
		 // earlier element never leaks into the next field.
		 mText.setLength(0);
		 // Names are compared with localName, which is filled because BookXMLParser makes its
		 // readers namespace-aware; an unrecognised name raises no flag.
		 if (localName.equals("CONTENT_ID")) {
			 mbcontentid = true;
		 }else if (localName.equals("DOWNLOAD_DATE")) { 
			 mbdownloaddate = true;
		 }else if (localName.equals("EXPIRE_DATE")) { 
			 mbexpiredate = true;
		 }else if (localName.equals("BUY_DATE")) { 
			 mbbuydate = true;
		 }else if (localName.equals("CATEGORY")) { 
			 mbcategory = true;
		 }else if (localName.equals("CONTENT_TYPE")) { 
			 mbcontenttype = true;
		 }else if (localName.equals("BUY_TYPE")) { 
			 mbbuytype = true;
		 }else if (localName.equals("ADULT_YN")) { 
			 mbadultyn = true;
		 }else if (localName.equals("FILE_NO")) { 
			 mbfileno = true;
		 }else if (localName.equals("PRD_NO")) { 
			 // PRD_NO sets the product-number flag here, so the later PRD_NO branch is never reached.
			 mbproductno = true;
		 }else if (localName.equals("PRSN_NM")) { 
			 mbcreatorname = true;
		 }else if (localName.equals("PRD_NO")) { 
			 mbproductno = true;
		 }else if (localName.equals("SUPPLY_ENTR")) { 
			 mbsupplier = true;
		 }
	 }
	 
	 @Override
	 public void endElement(String namespaceURI, 
	                        String localName, 
	                        String qName)
	 throws SAXException 
	 {
		 // This clears the same flag that startElement set, so whitespace between elements is
		 // buffered but stored nowhere.
		 if (localName.equals("CONTENT_ID")) {
			 mbcontentid = false;
		 }else if (localName.equals("DOWNLOAD_DATE")) { 
			 mbdownloaddate = false;
		 }else if (localName.equals("EXPIRE_DATE")) { 
			 mbexpiredate = false;
		 }else if (localName.equals("BUY_DATE")) { 
			 mbbuydate = false;
		 }else if (localName.equals("CATEGORY")) { 
			 mbcategory = false;
		 }else if (localName.equals("CONTENT_TYPE")) { 
			 mbcontenttype = false;
		 }else if (localName.equals("BUY_TYPE")) { 
			 mbbuytype = false;
		 }else if (localName.equals("ADULT_YN")) { 
			 mbadultyn = false;
		 }else if (localName.equals("FILE_NO")) { 
			 mbfileno = false;
		 }else if (localName.equals("PRD_NO")) { 
			 mbproductno = false;
		 }else if (localName.equals("PRSN_NM")) { 
			 mbcreatorname = false;
		 }else if (localName.equals("PRD_NO")) { 
			 mbproductno = false;
		 }else if (localName.equals("SUPPLY_ENTR")) { 
			 mbsupplier = false;
		 }
	 }
	 
	 /**
	  * Chunks are collected since the element started, so text the parser splits across calls
	  * is kept whole. Flags are tested in order, so if two are somehow set, the first in this
	  * chain wins.
	  */
	 public void characters(char[] ch, 
				 int start, 
				 int length) 
	{	
		 // Example: CONTENT_ID text that arrives as "AB" and then "C" first stores "AB". The
		 // buffer then becomes "ABC" and overwrites it, so the field ends up whole.
		 mText.append(ch,start,length);
		 String value = mText.toString();
		 
		 if(mbcontentid)
			 mcontentid = value;
		 else if(mbdownloaddate)
			 mdownloaddate = value;
		 else if(mbexpiredate)
			 mexpiredate = value;
		 else if(mbbuydate)
			 mbuydate = value;
		 else if(mbcategory)
			 mcategory = value;
		 else if(mbcontenttype)
			 mcontenttype = value;
		 else if(mbbuytype)
			 mbuytype = value;
		 else if(mbadultyn)
			 madultyn = value;
		 else if(mbfileno)
			 mfileno = value;
		 else if(mbproductname)
			 mproductname = value;
		 else if(mbcreatorname)
			 mcreatorname = value;
		 else if(mbproductno)
			 mproductno = value;
		 else if(mbsupplier)
			 msupplier = value;
	}
	
	/**
	 * True only when a content type was parsed and equals the fixed literal exactly; a missing
	 * CONTENT_TYPE element gives false.
	 */
	public boolean isComic()
	{
		if(mcontenttype != null && mcontenttype.equals("만화"))
		{
			return true;
		}
		
		return false;
	}
	
}
