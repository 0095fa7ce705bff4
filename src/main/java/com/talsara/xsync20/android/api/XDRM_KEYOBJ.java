/*
 * Holds a native address and an ownership flag. The no-argument form starts at address 0, not
 * owned; setCptr replaces the address, and getCPtr gives 0 for null.
 */
package com.talsara.xsync20.android.api;

/**
 * Java handle for a native key object: its address and an ownership flag. XDRM_Initialize sets
 * the address; XDRM_UnInitialize zeroes it.
 */
public class XDRM_KEYOBJ {
  protected boolean memoryOwned;

  private long nativePtr;

  public XDRM_KEYOBJ(long cPtr, boolean cMemoryOwn) {
    memoryOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  public XDRM_KEYOBJ() {
    this(0, false);
  }

  public static long getCPtr(XDRM_KEYOBJ obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public void setCptr(long l) {
    nativePtr = l;
  }
}
