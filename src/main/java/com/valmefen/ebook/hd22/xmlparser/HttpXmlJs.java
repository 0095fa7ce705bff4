/*
 * SAX handler that collects the text of the jsurl, jsversion, startday, endday and resultMsg
 * elements into public strings. Opening one of those elements sets its flag and resets its string
 * to empty. While the flag is on, characters appends each chunk, and the closing tag clears the
 * flag.
 */
package com.valmefen.ebook.hd22.xmlparser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HttpXmlJs extends DefaultHandler {
	boolean mresultjsurl = false;

	boolean mresultmsg = false;
	
	boolean mresultjsversion = false;
	
	boolean mresultmsgstart = false;
	
	boolean mresultmsgend = false;

	/**
	 * These stay null until their element opens; only mmsg starts out empty.
	 */
	public String jsurl;
	
	public String jsversion;
	
	public String startday;
	
	public String endday;

	public String mmsg = new String("");

	public void startDocument() throws SAXException {

	}

	public void endDocument() throws SAXException {

	}

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		if (localName.equals("jsurl")) {
			mresultjsurl = true;
			jsurl = "";
		} else if (localName.equals("resultMsg")) {
			mresultmsg = true;
			mmsg = "";
		}else if(localName.equals("jsversion")){
			mresultjsversion = true;
			jsversion = "";
		}else if(localName.equals("startday")){
			mresultmsgstart = true;
			startday = "";
		}else if(localName.equals("endday")){
			mresultmsgend = true;
			endday = "";
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equals("jsurl")) {
			mresultjsurl = false;
		} else if (localName.equals("resultMsg")) {
			mresultmsg = false;
		}else if(localName.equals("jsversion")){
			mresultjsversion = false;
		}else if(localName.equals("startday")){
			mresultmsgstart = false;
		}else if(localName.equals("endday")){
			mresultmsgend = false;
		}
	}

	public void characters(char[] ch, int start, int length) {
		// Each chunk is appended to the field, so split text is kept whole.
		String szValue = new String(ch, start, length);
		// Only the first matching flag in this order gets a chunk.
		if (mresultjsurl) {
			jsurl += szValue;
		} else if (mresultmsg) {
			mmsg += szValue;
		}else if(mresultjsversion){
			jsversion += szValue;
		}else if(mresultmsgstart){
			startday += szValue;
		}else if(mresultmsgend){
			endday += szValue;
		}
	}

	/**
	 * Returns jsurl, not a result code.
	 */
	public String getCode() {
		return jsurl;
	}
}
