/*
 * Holds cookies, headers and a content string for one HTTP exchange.
 */
package com.valmefen.ebook.hd22.network;

import java.util.Hashtable;

public class HttpData {
    public Hashtable cookies = new Hashtable();
    public Hashtable headers = new Hashtable();
    public String content;
}
