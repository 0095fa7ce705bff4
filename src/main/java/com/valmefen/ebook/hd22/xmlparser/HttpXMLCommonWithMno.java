/*
 * Extends the common reply handler, passing every event to it first, and also records the text
 * inside a memberNo element into mno.
 */
package com.valmefen.ebook.hd22.xmlparser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for the login reply: the result fields from HttpXMLCommon and the encrypted member
 * number, sent in a memberNo element as the requests send it.
 */
public class HttpXMLCommonWithMno extends HttpXMLCommon {
	/**
	 * True only between the start and end of a memberNo element, so text elsewhere never reaches
	 * mno.
	 */
	boolean mbmno;

	public String mno;

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
		if (localName.equals("memberNo")) {
			mbmno = true;
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		if (localName.equals("memberNo")) {
			mbmno = false;
		}
	}

	public void characters(char[] ch, int start, int length) {
		super.characters(ch, start, length);
		if (mbmno) {
			mno = new String(ch, start, length);
		}
	}
}
