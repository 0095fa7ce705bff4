/*
 * Plain data holder of three package-private strings: type, title and href.
 */
package com.valmefen.ebook.hd22.xmlparser;

class TGuide {
	String type, title, href;
}
