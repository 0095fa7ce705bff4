/*
 * Holds a subject, a data string and three int values, with no behaviour.
 */
package com.valmefen.ebook.hd22.service;

public class Syntax{
	String subject;
	String data;
	int startTag;
	int textsize;
	int keynum;
}
