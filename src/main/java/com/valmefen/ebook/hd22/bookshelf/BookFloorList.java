/*
 * Declares an empty class with no members that extends nothing.
 */
package com.valmefen.ebook.hd22.bookshelf;

public class BookFloorList {

}
