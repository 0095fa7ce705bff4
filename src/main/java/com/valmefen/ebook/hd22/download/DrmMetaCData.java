/*
 * Pulls the product name out of the CDATA section inside a PRD_NM element.
 */
package com.valmefen.ebook.hd22.download;

public class DrmMetaCData {
	
	private final String CDATA_START = "<PRD_NM><![CDATA[";
	private final String CDATA_END = "]]></PRD_NM>";
	
	public String mbookname;
	
	public DrmMetaCData (String text) {
		parseCData(text);
	}
	
	public void parseCData(String text) {
		int spos = text.indexOf(CDATA_START);
		int epos = text.indexOf(CDATA_END);

		// Without both markers, mbookname keeps its old value.
		if ( spos != -1 && epos != -1) {
			spos = spos + CDATA_START.length();
			mbookname = text.substring(spos, epos);
		}
	}
	
	
}
