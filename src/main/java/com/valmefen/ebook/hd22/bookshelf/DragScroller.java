/*
 * Declares two no-argument callbacks, scrollLeft and scrollRight, returning nothing.
 */
package com.valmefen.ebook.hd22.bookshelf;

public interface DragScroller {
    void scrollLeft();
    void scrollRight();
}
