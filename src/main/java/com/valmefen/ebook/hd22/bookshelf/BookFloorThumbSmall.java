/*
 * Declares an empty subclass of the abstract floor base, adding no members.
 */
package com.valmefen.ebook.hd22.bookshelf;

public class BookFloorThumbSmall extends BookFloorInterface{
}
