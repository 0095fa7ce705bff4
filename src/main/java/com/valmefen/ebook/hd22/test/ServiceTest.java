/*
 * An Activity subclass with an empty body, adding nothing to Activity.
 */
package com.valmefen.ebook.hd22.test;

import android.app.Activity;

public class ServiceTest extends Activity {
}
