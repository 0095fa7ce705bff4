/*
 * Plain holder pairing an opf string with a mediatype string.
 */
package com.valmefen.ebook.hd22.xmlparser;

class TContainer {
	String opf;
	String mediatype;
}
