/*
 * Maps each mode to the int that swigValue returns; E_PARTIAL_ENCRYPTED carries 1.
 */
package com.talsara.xsync20.android.api;

/**
 * How the content read through the API is ciphered; passed to native code as its value.
 */
public enum enXdrmEncryptMode {
  E_PARTIAL_ENCRYPTED(1);

  private final int value;

  enXdrmEncryptMode(int value) {
    this.value = value;
  }

  public int swigValue() {
    return value;
  }
}
