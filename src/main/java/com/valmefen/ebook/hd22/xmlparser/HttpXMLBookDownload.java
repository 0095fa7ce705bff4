/*
 * Reads a book download response by SAX, keeping each known field's text in a public string.
 * HttpXMLCommon, called first in every callback, takes the result code and message. Starting any
 * element empties the shared buffer. Each characters call appends to that buffer and stores the
 * whole buffer so far into the field whose flag is on. Flags are switched on and off by the
 * matching start and end tags.
 */
package com.valmefen.ebook.hd22.xmlparser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HttpXMLBookDownload extends HttpXMLCommon {
	/**
	 * One flag per field, true only between that element's start and end tags.
	 */
	boolean mbproductNo, mbebFileNo, mbstackNo, mbfileVer, mbebProductType,
			mbpublishType, mbebSaleType, mbfilesize, mbebImgUrl,
			mbebDownloadUrl, mbMediaType, mzoomImgUrl;

	/**
	 * These stay null until their element's text arrives, and an empty or missing element leaves
	 * the earlier value in place.
	 */
	public String mproductNo, mebFileNo, mstackNo, mfileVer, mebProductType,
			mpublishType, mebSaleType, mfilesize, mebImgUrl, mebDownloadUrl,
			mMediaType, zoomImgUrl;

	/**
	 * Holds the text of the most recently opened element; it is reset in startElement, not in
	 * endElement.
	 */
	private final StringBuilder mText = new StringBuilder();

	public void startDocument() throws SAXException {

	}

	public void endDocument() throws SAXException {

	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
		// Emptied for every element, known or not, so text from one element never runs into the
		// next.
		mText.setLength(0);

		if (localName.equals("prdNo")) {
			mbproductNo = true;
		} else if (localName.equals("ebFileNo")) {
			mbebFileNo = true;
		} else if (localName.equals("stackNo")) {
			mbstackNo = true;
		} else if (localName.equals("fileVer")) {
			mbfileVer = true;
		} else if (localName.equals("ebPrdTp")) {
			mbebProductType = true;
		} else if (localName.equals("pblctTp")) {
			mbpublishType = true;
		} else if (localName.equals("ebSaleTp")) {
			mbebSaleType = true;
		} else if (localName.equals("fileSize")) {
			mbfilesize = true;
		} else if (localName.equals("ebImgUrl")) {
			mbebImgUrl = true;
		} else if (localName.equals("downloadUrl")) {
			mbebDownloadUrl = true;
		} else if (localName.equals("mediaTp")) {
			mbMediaType = true;
		} else if (localName.equals("zoomImgUrl")) {
			mzoomImgUrl = true;
		}
	}

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		super.endElement(namespaceURI, localName, qName);

		if (localName.equals("prdNo")) {
			mbproductNo = false;
		} else if (localName.equals("ebFileNo")) {
			mbebFileNo = false;
		} else if (localName.equals("stackNo")) {
			mbstackNo = false;
		} else if (localName.equals("fileVer")) {
			mbfileVer = false;
		} else if (localName.equals("ebPrdTp")) {
			mbebProductType = false;
		} else if (localName.equals("pblctTp")) {
			mbpublishType = false;
		} else if (localName.equals("ebSaleTp")) {
			mbebSaleType = false;
		} else if (localName.equals("fileSize")) {
			mbfilesize = false;
		} else if (localName.equals("ebImgUrl")) {
			mbebImgUrl = false;
		} else if (localName.equals("downloadUrl")) {
			mbebDownloadUrl = false;
		} else if (localName.equals("mediaTp")) {
			mbMediaType = false;
		} else if (localName.equals("zoomImgUrl")) {
			mzoomImgUrl = false;
		}
	}

	public void characters(char[] ch, int start, int length) {
		super.characters(ch, start, length);

		// Chunks are collected since the element started, so a value split over several
		// characters() calls is kept whole.
		mText.append(ch, start, length);
		String szValue = mText.toString();

		// Only the first flag that is on, in this order, takes the text; with chunks "ab" then
		// "cd" the field holds "ab" and then "abcd".
		if (mbproductNo) {
			mproductNo = szValue;
		} else if (mbebFileNo) {
			mebFileNo = szValue;
		} else if (mbfileVer) {
			mfileVer = szValue;
		} else if (mbstackNo) {
			mstackNo = szValue;
		} else if (mbebProductType) {
			mebProductType = szValue;
		} else if (mbpublishType) {
			mpublishType = szValue;
		} else if (mbebSaleType) {
			mebSaleType = szValue;
		} else if (mbfilesize) {
			mfilesize = szValue;
		} else if (mbebImgUrl) {
			mebImgUrl = szValue;
		} else if (mbebDownloadUrl) {
			mebDownloadUrl = szValue;
		} else if (mbMediaType) {
			mMediaType = szValue;
		} else if (mzoomImgUrl) {
			zoomImgUrl = szValue;
		}
	}
}
