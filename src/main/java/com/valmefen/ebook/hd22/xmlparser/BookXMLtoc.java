/*
 * Collects a book's table of contents from SAX events, then serves it as a cursor. During parsing,
 * flags track which of docTitle, navPoint, navLabel and text are open. Text inside the title
 * becomes the title, and text inside a label is joined into the current label. Each content
 * element inside a navPoint adds an entry with that label, its src and the nesting depth.
 * Afterwards first, next and prev move an index over the entries and record the label of the entry
 * reached as the chapter name.
 */
package com.valmefen.ebook.hd22.xmlparser;

import java.util.Iterator;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BookXMLtoc extends DefaultHandler {
	boolean mbdoctitle = false;
	boolean mbnavmap = false;
	boolean mbtext = false;
	boolean mbnavpoint = false;
	boolean mbnavlabel = false;

	String mtitle;

	String mchaptername;

	/**
	 * Counts open navPoint elements: top-level entries get depth 1, and entries one level inside
	 * get depth 2.
	 */
	int mLevel=0;

	String mlabel, mcontent;

	/**
	 * Cursor index into mlist; -1 means no entry has been chosen yet, so next starts at the first
	 * one.
	 */
	int mpos = -1;

	LinkedList<TnavPoint> mlist = new LinkedList<TnavPoint>();

	Iterator<TnavPoint> miterator = null;

	public void startDocument() throws SAXException {
		mpos = -1;
	}

	public void endDocument() throws SAXException {
	}

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		if (localName.equals("docTitle")) {
			mbdoctitle = true;
		} else if (localName.equals("text")) {
			mbtext = true;
			// Each text element restarts the label, so a content entry takes the label text seen
			// last.
			mlabel = new String();
		} else if (localName.equals("navPoint")) {
			mbnavpoint = true;
			mLevel++;
		} else if (localName.equals("navLabel")) {
			mbnavlabel = true;
		} else if (mbnavpoint && localName.equals("content")) {
			mcontent = new String(atts.getValue("src"));
			TnavPoint nav = new TnavPoint();
			nav.label = mlabel;
			nav.content = mcontent;
			nav.depth = mLevel;
			mlist.add(nav);
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {

		if (localName.equals("docTitle")) {
			mbdoctitle = false;
		} else if (localName.equals("text")) {
			mbtext = false;
		} else if (localName.equals("navLabel")) {
			mbnavlabel = false;
		} else if (localName.equals("navPoint")) {
			mbnavpoint = false;
			mLevel--;
			if(mLevel<0)
				mLevel=0;
		}
	}

	public void characters(char[] ch, int start, int length) {
		String szValue = new String(ch, start, length);

		if (mbdoctitle && mbtext) {
			mtitle = szValue;
		}
		// Appended rather than assigned, since a label's text may arrive in several chunks.
		if (mbnavpoint && mbnavlabel && mbtext) {
			mlabel += szValue;
		}
	}

	public String getTitle() {
		return mtitle;
	}

	public String getChapter() {
		return mchaptername;
	}

	public LinkedList<TnavPoint> getNavMap() {
		return mlist;
	}

	public TnavPoint first() {
		TnavPoint np;

		if (mlist.size() < 1) {
			np = null;
		} else {
			mpos = 0;
			np = get(mpos);
			mchaptername = np.label;
		}
		return np;
	}

	public TnavPoint next() {
		TnavPoint np;
		// At the last entry, next returns null and leaves mpos where it is: with three entries and
		// mpos 2, mpos stays 2.
		if (mpos == -1)
			np = first();
		else if ((mpos + 1) >= mlist.size())
			np = null;
		else {
			mpos = mpos + 1;
			np = get(mpos);
			mchaptername = np.label;
		}
		return np;
	}

	public TnavPoint prev() {
		TnavPoint np;
		if ((mpos - 1) < 0) {
			np = null;
		} else {
			mpos = mpos - 1;
			np = get(mpos);
			mchaptername = np.label;
		}
		return np;
	}

	public int count() {
		return mlist.size();
	}

	/**
	 * An index at or past the end gives null; the caller must pass a non-negative index.
	 */
	public TnavPoint get(int i) {
		if (i >= mlist.size())
			return null;
		else
			return mlist.get(i);
	}

	public void set(int i) {
		mpos = i;
	}

	public int getIndex() {
		return mpos;
	}

	public String getChapter(int i) {
		TnavPoint np = get(i);
		return (np == null) ? null : np.label;
	}

	public Iterator<TnavPoint> getIterator() {
		return mlist.iterator();
	}
}
