/*
 * Keeps device keys and open contexts in two static maps, under handles taken from one counter.
 * XDRM_Initialize stores the key under a new handle, XSYNC_Open opens the file as an XSyncContent
 * with that key under another, and later calls look the context up by handle. The deciphered body
 * is opened lazily by the first call that needs it, against the current date. A key or licence
 * failure may therefore surface at Open or at that call, returned as the exception's error code
 * cast to int. Each context keeps its own read position, which fread advances and fseek sets.
 * Every call but XSYNC_ISDRMFile holds the class lock.
 */
package com.talsara.xsync20.android.api;

import com.talsara.xsync.XSyncException;
import com.talsara.xsync.core.XSyncCipher;
import com.talsara.xsync.core.XSyncContent;
import com.talsara.xsync.core.XSyncRandomAccess;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * STAND-IN for the JNI binding of the native XSync 2.0 DRM library (libXSync20Test), which cannot
 * be had here. Key objects and contexts are handles to Java objects; a context opens the file
 * with the library's Java decode path (XSyncContent in RUNNING_JAVA mode), so the licence check
 * and the deciphering are the library's own. Members that no job reaches throw.
 */
public class XSync20APIJNI {

  private static final int ERR_INVALID = 0x80070057;

  private static final int ERR_NOT_XSYNC = 0x8004C301;

  private static long nextHandle = 1;

  private static final HashMap<Long, String> keys = new HashMap<Long, String>();

  private static final HashMap<Long, Opened> contexts = new HashMap<Long, Opened>();

  private static class Opened {
    XSyncContent content;
    XSyncRandomAccess body;
    long position;
  }

  public static synchronized int XDRM_Initialize(String pDeviceKey, XDRM_KEYOBJ ppKeyObj, int algMode) {
    if (pDeviceKey == null || ppKeyObj == null) {
      return ERR_INVALID;
    }
    long handle = nextHandle++;
    keys.put(handle, pDeviceKey);
    ppKeyObj.setCptr(handle);
    return 0;
  }

  public static synchronized int XDRM_UnInitialize(long keyObj) {
    return keys.remove(keyObj) == null ? ERR_INVALID : 0;
  }

  /** 0 when the file starts with the XSync prefix. */
  public static int XSYNC_ISDRMFile(String fileName) {
    byte[] prefix = new byte[8];
    try (FileInputStream in = new FileInputStream(fileName)) {
      return (in.read(prefix) == 8 && Arrays.equals(prefix, "XsYnCdRm".getBytes())) ? 0 : ERR_NOT_XSYNC;
    } catch (IOException e) {
      return ERR_INVALID;
    }
  }

  public static synchronized int XSYNC_Open(long keyObj, String pszFilePath, XDRM_CTRL_CONTEXT ppContext) {
    String key = keys.get(keyObj);
    if (key == null || ppContext == null) {
      return ERR_INVALID;
    }
    try {
      Opened opened = new Opened();
      opened.content = new XSyncContent(new File(pszFilePath), key, XSyncCipher.RUNNING_JAVA);
      long handle = nextHandle++;
      contexts.put(handle, opened);
      ppContext.setCptr(handle);
      return 0;
    } catch (XSyncException e) {
      return (int) e.getErrorCode();
    }
  }

  /** The licence check: 0 when the content may be used now. */
  public static synchronized int XSYNC_DRMCheck(long context) {
    try {
      body(context);
      return 0;
    } catch (XSyncException e) {
      return (int) e.getErrorCode();
    }
  }

  /** Reads up to buff.length deciphered bytes; 0 at the end or on an error. */
  public static synchronized int XSYNC_fread(long context, byte[] buff, int encryptedMode) {
    try {
      Opened opened = contexts.get(context);
      XSyncRandomAccess body = body(context);
      body.seek(opened.position);
      int n = body.read(buff);
      if (n <= 0) {
        return 0;
      }
      opened.position += n;
      return n;
    } catch (XSyncException | IOException e) {
      return 0;
    }
  }

  /** whence: 0 from the start, 1 from the current position, 2 from the end of the content. */
  public static synchronized int XSYNC_fseek(long context, int offset, int whence) {
    try {
      Opened opened = contexts.get(context);
      long base = whence == 0 ? 0 : whence == 1 ? opened.position : body(context).length();
      opened.position = base + offset;
      return 0;
    } catch (XSyncException | IOException | NullPointerException e) {
      return ERR_INVALID;
    }
  }

  public static synchronized int XSYNC_ftell(long context) {
    Opened opened = contexts.get(context);
    return opened == null ? -1 : (int) opened.position;
  }

  public static synchronized int XSYNC_GetLength(long context) {
    try {
      return (int) body(context).length();
    } catch (XSyncException | IOException e) {
      return -1;
    }
  }

  public static synchronized int XSYNC_GetAvailableLength(long context) {
    return XSYNC_GetLength(context);
  }

  public static synchronized int XSYNC_Close(long context) {
    Opened opened = contexts.remove(context);
    if (opened == null) {
      return ERR_INVALID;
    }
    try {
      if (opened.body != null) {
        opened.body.close();
      }
      return 0;
    } catch (IOException e) {
      return ERR_INVALID;
    }
  }

  private static XSyncRandomAccess body(long context) throws XSyncException {
    Opened opened = contexts.get(context);
    if (opened == null) {
      throw new XSyncException(ERR_INVALID & 0xFFFFFFFFL, "Context is null");
    }
    if (opened.body == null) {
      opened.body = opened.content.getRandomAccess(new Date(), null);
    }
    return opened.body;
  }

  private static UnsupportedOperationException absent() {
    return new UnsupportedOperationException("not in the XSync20APIJNI stand-in");
  }

  public static int XDRM_DevGetVIDPID(String vid, String pid) { throw absent(); }
  public static int XDRM_DevInfoFile(String fileName, String buffer) { throw absent(); }
  public static int XDRM_MTPDevGetVIDPID(String vid, String pid) { throw absent(); }
  public static int XSYNC_Read(long context, long buff, int readSize, int encryptMode) { throw absent(); }
  public static long XSYNC_GetMeta(long context, long buffer, long bufLen) { throw absent(); }
  public static int XDRM_FileOpen(String fileName) { throw absent(); }
  public static int XDRM_FileClose(int fhandle) { throw absent(); }
  public static int XDRM_FileRead(int fhandle, byte[] buffer) { throw absent(); }
  public static int XDRM_FileSeek(int fhandle, int offset, int whence) { throw absent(); }
  public static int XDRM_FileTell(int fhandle) { throw absent(); }
  public static int XDRM_CNT_Decrypt(long context, String buf, long position, int encryptedMode) { throw absent(); }
  public static int XDRM_CNT_DecryptInit(long context) { throw absent(); }
  public static int XDRM_HDR_GetMetaLength(long context) { throw absent(); }
  public static int XDRM_HDR_Verify(long context, String metaInfo) { throw absent(); }
  public static int XDRM_LIC_Verify(long context, String cid, String lid) { throw absent(); }
  public static int XDRM_DIG_Check(int fHandle) { throw absent(); }

  public static void XDRM_CTRL_CONTEXT_hOpenedFile_set(long ptr, XDRM_CTRL_CONTEXT self, int value) { throw absent(); }
  public static int XDRM_CTRL_CONTEXT_hOpenedFile_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_bProtected_set(long ptr, XDRM_CTRL_CONTEXT self, long value) { throw absent(); }
  public static long XDRM_CTRL_CONTEXT_bProtected_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_bLicValid_set(long ptr, XDRM_CTRL_CONTEXT self, long value) { throw absent(); }
  public static long XDRM_CTRL_CONTEXT_bLicValid_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_dwXDRMHdrSize_set(long ptr, XDRM_CTRL_CONTEXT self, long value) { throw absent(); }
  public static long XDRM_CTRL_CONTEXT_dwXDRMHdrSize_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_dwXDRMLicSize_set(long ptr, XDRM_CTRL_CONTEXT self, long value) { throw absent(); }
  public static long XDRM_CTRL_CONTEXT_dwXDRMLicSize_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_dwHdrOffset_set(long ptr, XDRM_CTRL_CONTEXT self, long value) { throw absent(); }
  public static long XDRM_CTRL_CONTEXT_dwHdrOffset_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_m_pcMeta_set(long ptr, XDRM_CTRL_CONTEXT self, String value) { throw absent(); }
  public static String XDRM_CTRL_CONTEXT_m_pcMeta_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_m_pcLicense_set(long ptr, XDRM_CTRL_CONTEXT self, String value) { throw absent(); }
  public static String XDRM_CTRL_CONTEXT_m_pcLicense_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_m_nMetaLen_set(long ptr, XDRM_CTRL_CONTEXT self, int value) { throw absent(); }
  public static int XDRM_CTRL_CONTEXT_m_nMetaLen_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_m_nLicLen_set(long ptr, XDRM_CTRL_CONTEXT self, int value) { throw absent(); }
  public static int XDRM_CTRL_CONTEXT_m_nLicLen_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_bDecryptInited_set(long ptr, XDRM_CTRL_CONTEXT self, long value) { throw absent(); }
  public static long XDRM_CTRL_CONTEXT_bDecryptInited_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_strDomainName_set(long ptr, XDRM_CTRL_CONTEXT self, long value) { throw absent(); }
  public static long XDRM_CTRL_CONTEXT_strDomainName_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_m_lFileSize_set(long ptr, XDRM_CTRL_CONTEXT self, int value) { throw absent(); }
  public static int XDRM_CTRL_CONTEXT_m_lFileSize_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_m_pKeyObj_set(long ptr, XDRM_CTRL_CONTEXT self, long value) { throw absent(); }
  public static long XDRM_CTRL_CONTEXT_m_pKeyObj_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
  public static void XDRM_CTRL_CONTEXT_m_rc4State_set(long ptr, XDRM_CTRL_CONTEXT self, long value, XDRM_RC4_STATE state) { throw absent(); }
  public static long XDRM_CTRL_CONTEXT_m_rc4State_get(long ptr, XDRM_CTRL_CONTEXT self) { throw absent(); }
}
