/*
 * Declares an Activity subclass with no members, keeping all default Activity behaviour.
 */
package com.valmefen.ebook.hd22.bookList;

import android.app.Activity;

public class BookListActivity extends Activity
{
}
