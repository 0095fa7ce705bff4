/*
 * Public holder for one entry's id, href and mediatype strings.
 */
package com.valmefen.ebook.hd22.xmlparser;

public class TManifest {
	public String id, href, mediatype;
}
