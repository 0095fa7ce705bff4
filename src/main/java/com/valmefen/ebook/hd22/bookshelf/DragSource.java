/*
 * Declares callbacks for receiving a DragController and for reporting a drop's target and success.
 */
package com.valmefen.ebook.hd22.bookshelf;

import android.view.View;

public interface DragSource {
    void setDragController(DragController dragger);
    void onDropCompleted(View target, boolean success);
}
