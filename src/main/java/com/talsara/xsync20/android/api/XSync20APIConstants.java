package com.talsara.xsync20.android.api;

/**
 * Constants of the native API; none is used from Java.
 */
public interface XSync20APIConstants {
}
