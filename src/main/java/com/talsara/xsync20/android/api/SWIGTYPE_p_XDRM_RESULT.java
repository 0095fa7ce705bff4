/*
 * Wraps a native address as a long. getCPtr gives it back, or 0 for null, and cMemoryOwn is not
 * kept.
 */
package com.talsara.xsync20.android.api;

/**
 * Opaque native pointer handed through the API as an address.
 */
public class SWIGTYPE_p_XDRM_RESULT {
  private long nativePtr;

  public SWIGTYPE_p_XDRM_RESULT(long cPtr, boolean cMemoryOwn) {
    nativePtr = cPtr;
  }

  public static long getCPtr(SWIGTYPE_p_XDRM_RESULT obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
