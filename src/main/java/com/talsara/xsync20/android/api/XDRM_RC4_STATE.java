/*
 * Keeps a native address as a long. getCPtr returns it, or 0 for a null handle, and cMemoryOwn is
 * ignored.
 */
package com.talsara.xsync20.android.api;

/**
 * Java handle for the RC4 state held in a native context.
 */
public class XDRM_RC4_STATE {
  private long nativePtr;

  public XDRM_RC4_STATE(long cPtr, boolean cMemoryOwn) {
    nativePtr = cPtr;
  }

  public static long getCPtr(XDRM_RC4_STATE obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
