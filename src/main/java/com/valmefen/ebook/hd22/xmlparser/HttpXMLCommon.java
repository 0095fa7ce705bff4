/*
 * SAX handler that pulls the resultCode and resultMsg text out of a response; the download and
 * sync handlers extend it and call its methods first.
 */
package com.valmefen.ebook.hd22.xmlparser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HttpXMLCommon extends DefaultHandler {
	boolean mresultcode = false;

	boolean mresultmsg = false;

	public String mcode;

	public String mmsg = new String("");

	public void startDocument() throws SAXException {

	}

	public void endDocument() throws SAXException {

	}

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		if (localName.equals("resultCode")) {
			mresultcode = true;
		} else if (localName.equals("resultMsg")) {
			mresultmsg = true;
			// Cleared at each resultMsg so its chunks are joined afresh.
			mmsg = "";
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equals("resultCode")) {
			mresultcode = false;
		} else if (localName.equals("resultMsg")) {
			mresultmsg = false;
		}
	}

	public void characters(char[] ch, int start, int length) {
		String szValue = new String(ch, start, length);
		if (mresultcode) {
			// Each chunk replaces mcode, so it holds the last chunk of the code's text.
			mcode = szValue;
		} else if (mresultmsg) {
			mmsg += szValue;
		}
	}

	public String getCode() {
		return mcode;
	}
}
