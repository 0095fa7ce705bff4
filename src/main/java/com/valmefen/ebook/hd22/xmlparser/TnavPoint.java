/*
 * One entry built by BookXMLtoc: label text, content src and nesting depth.
 */
package com.valmefen.ebook.hd22.xmlparser;

public class TnavPoint {
	public String label, content;
	public int depth;
}
