/*
 * Holds the address of a native control context and reads or writes each of its fields through
 * XSync20APIJNI, passing the address together with this object. The address can be replaced or
 * zeroed through setCptr; XSync20API.XSYNC_Close zeroes it after closing, so any accessor called
 * later passes 0. Nested native structures come back as wrappers around their addresses, and
 * setters pass native addresses taken from their arguments through the static getCPtr helpers.
 */
package com.talsara.xsync20.android.api;

public class XDRM_CTRL_CONTEXT {
  /**
   * Set by the constructor; delete reads it and clears it before throwing, so a second delete on
   * the same object zeroes the pointer instead of throwing again.
   */
  protected boolean memoryOwned;

  private long nativePtr;

  public XDRM_CTRL_CONTEXT(long cPtr, boolean cMemoryOwn) {
    memoryOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * Unwraps the address for the API calls; a null wrapper yields address 0.
   */
  public static long getCPtr(XDRM_CTRL_CONTEXT obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (memoryOwned) {
        memoryOwned = false;
        // The native struct is never freed from Java, and an owned context throws here with its
        // address left unchanged.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      nativePtr = 0;
    }
  }

  /**
   * An empty, non-owning wrapper whose address stays 0 until setCptr assigns one.
   */
  public XDRM_CTRL_CONTEXT() {
    this(0, false);
  }

  public long getCptr() {
    return nativePtr;
  }

  /**
   * Replaces the address without looking at the ownership flag; XSync20API.XSYNC_Close calls it in
   * a finally block, so the reset to 0 happens even if the native close throws.
   */
  public void setCptr(long l) {
    nativePtr = l;
  }

  /**
   * Each field accessor from here on passes the current address and this wrapper to XSync20APIJNI,
   * with no check for a zero address.
   */
  public void setHOpenedFile(int value) {
    XSync20APIJNI.XDRM_CTRL_CONTEXT_hOpenedFile_set(nativePtr, this, value);
  }

  public int getHOpenedFile() {
    return XSync20APIJNI.XDRM_CTRL_CONTEXT_hOpenedFile_get(nativePtr, this);
  }

  public void setBProtected(long value) {
    XSync20APIJNI.XDRM_CTRL_CONTEXT_bProtected_set(nativePtr, this, value);
  }

  public long getBProtected() {
    return XSync20APIJNI.XDRM_CTRL_CONTEXT_bProtected_get(nativePtr, this);
  }

  public void setBLicValid(long value) {
    XSync20APIJNI.XDRM_CTRL_CONTEXT_bLicValid_set(nativePtr, this, value);
  }

  public long getBLicValid() {
    return XSync20APIJNI.XDRM_CTRL_CONTEXT_bLicValid_get(nativePtr, this);
  }

  public void setDwXDRMHdrSize(long value) {
    XSync20APIJNI.XDRM_CTRL_CONTEXT_dwXDRMHdrSize_set(nativePtr, this, value);
  }

  public long getDwXDRMHdrSize() {
    return XSync20APIJNI.XDRM_CTRL_CONTEXT_dwXDRMHdrSize_get(nativePtr, this);
  }

  public void setDwXDRMLicSize(long value) {
    XSync20APIJNI.XDRM_CTRL_CONTEXT_dwXDRMLicSize_set(nativePtr, this, value);
  }

  public long getDwXDRMLicSize() {
    return XSync20APIJNI.XDRM_CTRL_CONTEXT_dwXDRMLicSize_get(nativePtr, this);
  }

  public void setDwHdrOffset(long value) {
    XSync20APIJNI.XDRM_CTRL_CONTEXT_dwHdrOffset_set(nativePtr, this, value);
  }

  public long getDwHdrOffset() {
    return XSync20APIJNI.XDRM_CTRL_CONTEXT_dwHdrOffset_get(nativePtr, this);
  }

  public void setM_pcMeta(String value) {
    XSync20APIJNI.XDRM_CTRL_CONTEXT_m_pcMeta_set(nativePtr, this, value);
  }

  public String getM_pcMeta() {
    return XSync20APIJNI.XDRM_CTRL_CONTEXT_m_pcMeta_get(nativePtr, this);
  }

  public void setM_pcLicense(String value) {
    XSync20APIJNI.XDRM_CTRL_CONTEXT_m_pcLicense_set(nativePtr, this, value);
  }

  public String getM_pcLicense() {
    return XSync20APIJNI.XDRM_CTRL_CONTEXT_m_pcLicense_get(nativePtr, this);
  }

  public void setM_nMetaLen(int value) {
    XSync20APIJNI.XDRM_CTRL_CONTEXT_m_nMetaLen_set(nativePtr, this, value);
  }

  public int getM_nMetaLen() {
    return XSync20APIJNI.XDRM_CTRL_CONTEXT_m_nMetaLen_get(nativePtr, this);
  }

  public void setM_nLicLen(int value) {
    XSync20APIJNI.XDRM_CTRL_CONTEXT_m_nLicLen_set(nativePtr, this, value);
  }

  public int getM_nLicLen() {
    return XSync20APIJNI.XDRM_CTRL_CONTEXT_m_nLicLen_get(nativePtr, this);
  }

  public void setBDecryptInited(long value) {
    XSync20APIJNI.XDRM_CTRL_CONTEXT_bDecryptInited_set(nativePtr, this, value);
  }

  public long getBDecryptInited() {
    return XSync20APIJNI.XDRM_CTRL_CONTEXT_bDecryptInited_get(nativePtr, this);
  }

  public void setStrDomainName(SWIGTYPE_p_unsigned_char value) {
    // Only the address held by the byte-pointer wrapper is passed, not the bytes it points to.
    XSync20APIJNI.XDRM_CTRL_CONTEXT_strDomainName_set(nativePtr, this,
        SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getStrDomainName() {
    long cPtr = XSync20APIJNI.XDRM_CTRL_CONTEXT_strDomainName_get(nativePtr, this);
    // A 0 address maps to null; otherwise the wrapper is created with its owned flag false.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setM_lFileSize(int value) {
    XSync20APIJNI.XDRM_CTRL_CONTEXT_m_lFileSize_set(nativePtr, this, value);
  }

  public int getM_lFileSize() {
    return XSync20APIJNI.XDRM_CTRL_CONTEXT_m_lFileSize_get(nativePtr, this);
  }

  public void setM_pKeyObj(XDRM_KEYOBJ value) {
    XSync20APIJNI.XDRM_CTRL_CONTEXT_m_pKeyObj_set(nativePtr, this, XDRM_KEYOBJ.getCPtr(value));
  }

  public XDRM_KEYOBJ getM_pKeyObj() {
    // Unlike the other pointer getters there is no zero check: a wrapper is always built, and its
    // owned flag is set to true.
    return new XDRM_KEYOBJ(XSync20APIJNI.XDRM_CTRL_CONTEXT_m_pKeyObj_get(nativePtr, this), true);
  }

  public void setM_rc4State(XDRM_RC4_STATE value) {
    // Passes the wrapper object as well as its address, unlike the key-object setter, which passes
    // only the address.
    XSync20APIJNI.XDRM_CTRL_CONTEXT_m_rc4State_set(nativePtr, this,
        XDRM_RC4_STATE.getCPtr(value), value);
  }

  public XDRM_RC4_STATE getM_rc4State() {
    long cPtr = XSync20APIJNI.XDRM_CTRL_CONTEXT_m_rc4State_get(nativePtr, this);
    return (cPtr == 0) ? null : new XDRM_RC4_STATE(cPtr, false);
  }

}
