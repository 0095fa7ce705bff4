/*
 * An abstract base type with no members, returned by the factory's createInstance.
 */
package com.valmefen.ebook.hd22.bookshelf;

public abstract class ResBookshelf {
}
