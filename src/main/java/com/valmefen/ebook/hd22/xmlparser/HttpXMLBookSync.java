/*
 * Reads a book sync response by SAX into public strings, while HttpXMLCommon handles the result
 * code and message through the super calls. Opening one of the known elements sets its flag and
 * clears its field to null. Each text chunk that arrives while the flag is on is added to that
 * field, and the closing tag turns the flag off.
 */
package com.valmefen.ebook.hd22.xmlparser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HttpXMLBookSync extends HttpXMLCommon{
	boolean mbebFileNo, mbstackNo, mbfileVer, mbfileSeq, mbcurrDeviceXml,mbtotalPageCnt,mbreadPageCnt,mbtermTp;
	public String mebFileNo, mstackNo, mfileVer, mfileSeq, mcurrDeviceXml,mtotalPageCnt,mreadPageCnt,mtermTp;

	
	public void startDocument() throws SAXException {
	}

	public void endDocument() throws SAXException {
		
	}
	
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
		
		if(localName.equals("ebFileNo")){
			mbebFileNo = true;
			// Cleared on open, so an element seen twice keeps only the later text and an empty
			// element leaves null.
			mebFileNo = null;
		}else if(localName.equals("stackNo")){
			mbstackNo = true;
			mstackNo = null;
		}else if(localName.equals("fileVer")){
			mbfileVer = true;
			mfileVer = null;
		}else if(localName.equals("fileSeq")){
			mbfileSeq = true;
			mfileSeq = null;
		}else if(localName.equals("currDeviceXml")){
			mbcurrDeviceXml = true;
			mcurrDeviceXml = null;
		}else if(localName.equals("totalPageCnt")){
			mbtotalPageCnt = true;
			mtotalPageCnt = null;
		}else if(localName.equals("readPageCnt")){
			mbreadPageCnt = true;
			mreadPageCnt = null;
		}else if(localName.equals("termTp")){
			mbtermTp = true;
			mtermTp = null;
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		
		if(localName.equals("ebFileNo")){
			mbebFileNo = false;
		}else if(localName.equals("stackNo")){
			mbstackNo = false;
		}else if(localName.equals("fileVer")){
			mbfileVer = false;
		}else if(localName.equals("fileSeq")){
			mbfileSeq = false;
		}else if(localName.equals("currDeviceXml")){
			mbcurrDeviceXml = false;
		}else if(localName.equals("totalPageCnt")){
			mbtotalPageCnt = false;
		}else if(localName.equals("readPageCnt")){
			mbreadPageCnt = false;
		}else if(localName.equals("termTp")){
			mbtermTp = false;
		}
	}
	
	public void characters(char[] ch, int start, int length) {
		super.characters(ch, start, length);
		
		// SAX may split a field's text; each chunk is appended to the field.
		String szValue = new String(ch, start, length);
		
		// When flags overlap, the first match in this order wins, so each chunk goes to one field
		// only.
		if(mbebFileNo){
			mebFileNo = append(mebFileNo, szValue);
		}else if(mbfileVer){
			mfileVer = append(mfileVer, szValue);
		}else if(mbstackNo){
			mstackNo = append(mstackNo, szValue);
		}else if(mbfileSeq){
			mfileSeq = append(mfileSeq, szValue);
		}else if(mbcurrDeviceXml){
			mcurrDeviceXml = append(mcurrDeviceXml, szValue);
		}else if(mbtotalPageCnt){
			mtotalPageCnt = append(mtotalPageCnt, szValue);
		}else if(mbreadPageCnt){
			mreadPageCnt = append(mreadPageCnt, szValue);
		}else if(mbtermTp){
			mtermTp = append(mtermTp, szValue);
		}
	}

	/**
	 * Null-aware join: the first chunk replaces null and later ones are added, so "12" then "34"
	 * gives "1234".
	 */
	private static String append(String current, String chunk){
		return current == null ? chunk : current + chunk;
	}
}
