/*
 * Parses an XML string with SAX, with this object as the handler, and gathers each element's
 * trimmed text under its local name.
 */
package com.valmefen.ebook.hd22.xmlparser;

import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads every element of a DRM meta document into a map of local name to text (the full meta,
 * where BookXMLDrmMeta keeps only the known fields).
 */
public class BookXMLDrmMetaParser extends DefaultHandler {
	/**
	 * Entries are never cleared, so a second Parse on the same object keeps the first document's
	 * keys unless they are overwritten. A repeated element name keeps its last value.
	 */
	public HashMap<String, String> mvalues = new HashMap<String, String>();

	private StringBuilder mtext = new StringBuilder();

	/**
	 * Returns the map, or null when the meta is not well-formed.
	 */
	public HashMap<String, String> Parse(String metadata) {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			XMLReader xr = spf.newSAXParser().getXMLReader();
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setContentHandler(this);
			xr.parse(new InputSource(new StringReader(metadata)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return mvalues;
	}

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
		mtext.setLength(0);
	}

	public void endElement(String namespaceURI, String localName, String qName) {
		// A child's start clears the buffer, so a parent keeps only the text after its last child:
		// <a>x<b>y</b>z</a> gives b=y and a=z.
		mvalues.put(localName, mtext.toString().trim());
		mtext.setLength(0);
	}

	public void characters(char[] ch, int start, int length) {
		mtext.append(ch, start, length);
	}
}
