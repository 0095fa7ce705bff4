/*
 * Declares an empty abstract base type that the shelf floor classes extend.
 */
package com.valmefen.ebook.hd22.bookshelf;

public abstract class BookFloorInterface {
}
