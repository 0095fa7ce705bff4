package com.valmefen.ebook.hd22.xmlparser;

import android.content.Context;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Static helpers that parse an XML string into a handler. Each returns null if parser setup or
 * parsing throws.
 */
public class HttpXMLResponseParser {
	/* Resolve every external entity to empty content so nothing outside the data is read. */
	private static void ignoreExternalEntities(XMLReader xr) {
		xr.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				// A fresh reader is made on each call, since a used stream cannot be read again.
				return new InputSource(new StringReader(""));
			}
		});
	}

	public static HttpXMLCommon parseCommon(Context c, String data) {
		HttpXMLCommon common = null;
		try {
			/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

			/* Get the XMLReader of the SAXParser we created. */
			XMLReader xr = sp.getXMLReader();
			// This must be set before parse() for the resolver to apply.
			ignoreExternalEntities(xr);
			/* Create a new ContentHandler and apply it to the XML-Reader */
			common = new HttpXMLCommon();
			xr.setContentHandler(common);

			InputSource is = new InputSource(new StringReader(data));
			/* Parse the xml-data from the given string. */
			xr.parse(is);
		} catch (Exception e) {
			// Any failure, including malformed XML or a null data string, returns null. A partly
			// filled handler is never returned.
			common = null;
		}
		return common;
	}

	public static HttpXMLCommonWithMno parseLogin(Context c, String data) {
		HttpXMLCommonWithMno mno = null;
		try {
			/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

			/* Get the XMLReader of the SAXParser we created. */
			XMLReader xr = sp.getXMLReader();
			ignoreExternalEntities(xr);
			/* Create a new ContentHandler and apply it to the XML-Reader */
			mno = new HttpXMLCommonWithMno();
			xr.setContentHandler(mno);

			InputSource is = new InputSource(new StringReader(data));
			/* Parse the xml-data from the given string. */
			xr.parse(is);
		} catch (Exception e) {
			mno = null;
		}
		return mno;
	}

	public static HttpXMLBookDownload parseDownload(Context c, String data) {
		HttpXMLBookDownload download = null;
		try {
			/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

			/* Get the XMLReader of the SAXParser we created. */
			XMLReader xr = sp.getXMLReader();
			ignoreExternalEntities(xr);
			/* Create a new ContentHandler and apply it to the XML-Reader */
			download = new HttpXMLBookDownload();
			xr.setContentHandler(download);

			InputSource is = new InputSource(new StringReader(data));
			/* Parse the xml-data from the given string. */
			xr.parse(is);
		} catch (Exception e) {
			// Only this variant logs the failure before returning null.
			e.printStackTrace();
			download = null;
		}
		return download;
	}

	/**
	 * Same steps with a handler from the caller, so any DefaultHandler subclass can be filled. On
	 * failure it returns null instead of dh, though dh may already hold partial state.
	 */
	public static DefaultHandler parseDownload(Context c, String data, DefaultHandler dh) {

		try {
			/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

			/* Get the XMLReader of the SAXParser we created. */
			XMLReader xr = sp.getXMLReader();
			ignoreExternalEntities(xr);
			/* Apply the given ContentHandler to the XML-Reader */
			xr.setContentHandler(dh);

			InputSource is = new InputSource(new StringReader(data));
			/* Parse the xml-data from the given string. */
			xr.parse(is);
		} catch (Exception e) {
			dh = null;
		}
		return dh;
	}

}
