/*
 * Declares an empty class with no fields or methods.
 */
package com.valmefen.ebook.hd22.bookshelf;

public class BookFloor {
}
