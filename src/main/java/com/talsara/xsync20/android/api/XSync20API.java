package com.talsara.xsync20.android.api;

/**
 * Static facade over XSync20APIJNI. Context and key objects are unwrapped to native addresses with
 * getCPtr, so a null argument arrives as address 0. Enum modes are passed as their swigValue
 * integers.
 */
public class XSync20API implements XSync20APIConstants {
  /**
   * USB Device VID, PID를 확인한다.
   * 
   * @param vid
   * @param pid
   * @return
   */
  public static int XDRM_DevGetVIDPID(String vid, String pid) {
    return XSync20APIJNI.XDRM_DevGetVIDPID(vid, pid);
  }

  /**
   * device 정보 파일을 확인한다.
   * 
   * @param Filename
   * @param buffer
   * @return
   */
  public static int XDRM_DevInfoFile(String Filename, String buffer) {
    return XSync20APIJNI.XDRM_DevInfoFile(Filename, buffer);
  }

  /**
   * 파일을 연다.
   * 
   * @param pKeyObj XDRM_Initialize() 에서 생성한 핸들
   * @param pszFilePath 해당 파일경로
   * @param ppContext 컨텍스트 포인터
   * @return XDRM_RESULT
   */
  public static int XSYNC_Open(XDRM_KEYOBJ pKeyObj, String pszFilePath, XDRM_CTRL_CONTEXT ppContext) {
    // ppContext is passed as the wrapper object rather than an address, so the native open can
    // store the newly created context address in it.
    return XSync20APIJNI.XSYNC_Open(XDRM_KEYOBJ.getCPtr(pKeyObj), pszFilePath, ppContext);
  }

  /**
   * 파일을 닫는다.
   * 
   * @param pContextForXSyncClose 컨텍스트 포인터
   * @return XDRM_RESULT
   */
  public static int XSYNC_Close(XDRM_CTRL_CONTEXT pContextForXSyncClose) {
    // Close and then zero the Java handle even if the native call throws, so later calls pass 0
    // instead of a freed address.
    try {
      return XSync20APIJNI.XSYNC_Close(XDRM_CTRL_CONTEXT.getCPtr(pContextForXSyncClose));
    } finally {
      // pContextForXSyncClose is dereferenced here, so passing null raises NullPointerException
      // after the native close has run.
      pContextForXSyncClose.setCptr(0);
    }
  }

  /**
   * 파일을 Read 한다.
   * 
   * @param pContext 컨텍스트
   * @param pvBuff 파일을 받을 버퍼주소
   * @param nReadSize 파일을 읽을 사이즈
   * @param encryptMode 암호화 플래그
   * @return 실제 읽은 바이트
   */
  public static int XSYNC_Read(XDRM_CTRL_CONTEXT pContext, SWIGTYPE_p_void pvBuff, int nReadSize,
      enXdrmEncryptMode encryptMode) {
    return XSync20APIJNI.XSYNC_Read(XDRM_CTRL_CONTEXT.getCPtr(pContext), SWIGTYPE_p_void
        .getCPtr(pvBuff), nReadSize, encryptMode.swigValue());
  }

  /**
   * Header 영역에서 Meta 데이터를 가져온다.
   * 
   * @param pContext 컨텍스트
   * @param pvBuffer 얻고자 하는 Meta 데이터의 버퍼
   * @param pnBufLen 버퍼의 길이
   * @return XDRM_RESULT
   */
  public static SWIGTYPE_p_XDRM_RESULT XSYNC_GetMeta(XDRM_CTRL_CONTEXT pContext,
      SWIGTYPE_p_p_char pvBuffer, SWIGTYPE_p_int pnBufLen) {
    // The returned result wrapper owns its memory, so calling delete() on it throws instead of
    // freeing.
    return new SWIGTYPE_p_XDRM_RESULT(XSync20APIJNI.XSYNC_GetMeta(XDRM_CTRL_CONTEXT.getCPtr(pContext),
        SWIGTYPE_p_p_char.getCPtr(pvBuffer), SWIGTYPE_p_int.getCPtr(pnBufLen)), true);
  }

  /**
   * 파일의 전체 길이를 구한다.<br/>
   * XDRM_HDR_Verify 이후에 사용 (헤더 정보)
   * 
   * @param pContext 컨텍스트 포인터
   * @return 전체 길이
   */
  public static int XSYNC_GetLength(XDRM_CTRL_CONTEXT pContext) {
    // The header must already be verified with XDRM_HDR_Verify, because the length comes from
    // header information.
    return XSync20APIJNI.XSYNC_GetLength(XDRM_CTRL_CONTEXT.getCPtr(pContext));
  }

  /**
   * 현재 읽을수 있는 길이를 구한다.<br/>
   * XDRM_HDR_Verify 이후에 사용
   * 
   * @param hContext 컨텍스트 포인터
   * @return 읽을 수 있는 길이 (파일 전체 - 헤더사이즈 - 라이선스 사이즈)
   */
  public static int XSYNC_GetAvailableLength(XDRM_CTRL_CONTEXT hContext) {
    // Example: a 10000-byte file with a 512-byte header and a 256-byte license leaves 9232
    // readable bytes.
    return XSync20APIJNI.XSYNC_GetAvailableLength(XDRM_CTRL_CONTEXT.getCPtr(hContext));
  }

  /**
   * MTP USB Device VID, PID를 확인한다.
   * 
   * @param vid
   * @param pid
   * @return
   */
  public static int XDRM_MTPDevGetVIDPID(String vid, String pid) {
    return XSync20APIJNI.XDRM_MTPDevGetVIDPID(vid, pid);
  }

  /**
   * 사용 가능한 DRM 컨텐츠인지 체크한다.
   * 
   * @return
   */
  public static int XSYNC_DRMCheck(XDRM_CTRL_CONTEXT pContext) {
    return XSync20APIJNI.XSYNC_DRMCheck(XDRM_CTRL_CONTEXT.getCPtr(pContext));
  }

  /**
   * File이 DRM인지 확인한다.
   * 
   * @param fileName
   * @return
   */
  public static int XSYNC_ISDRMFile(String fileName) {
    return XSync20APIJNI.XSYNC_ISDRMFile(fileName);
  }

  /**
   * 현재 파일 위치
   * 
   * @param pContext
   * @return 위치
   */
  public static int XSYNC_ftell(XDRM_CTRL_CONTEXT pContext) {
    return XSync20APIJNI.XSYNC_ftell(XDRM_CTRL_CONTEXT.getCPtr(pContext));
  }

  /**
   * 파일 위치 이동
   * 
   * @param pContext
   * @param offset
   * @param whence SEEK_SET,SEEK_CUR,SEEK_END
   * @return
   */
  public static int XSYNC_fseek(XDRM_CTRL_CONTEXT pContext, int offset, int whence) {
    // whence takes the C values SEEK_SET, SEEK_CUR or SEEK_END.
    return XSync20APIJNI.XSYNC_fseek(XDRM_CTRL_CONTEXT.getCPtr(pContext), offset, whence);
  }

  /**
   * 파일을 읽는다.
   * 
   * @param pContext
   * @param buff
   * @param encryptedMode
   * @return
   */
  public static int XSYNC_fread(XDRM_CTRL_CONTEXT pContext, byte[] buff,
      enXdrmEncryptMode encryptedMode) {
    // The buffer length tells the native side how many bytes to read. The return value is the
    // count actually read.
    return XSync20APIJNI.XSYNC_fread(XDRM_CTRL_CONTEXT.getCPtr(pContext), buff,
        encryptedMode.swigValue());
  }

  /**
   * DRM 파일을 연다.
   * 
   * @param Filename 파일 경로
   * @return
   */
  public static int XDRM_FileOpen(String Filename) {
    return XSync20APIJNI.XDRM_FileOpen(Filename);
  }

  /**
   * DRM 파일을 닫는다.
   * 
   * @param fhandle
   * @return
   */
  public static int XDRM_FileClose(int fhandle) {
    return XSync20APIJNI.XDRM_FileClose(fhandle);
  }

  /**
   * Decrypt 된 파일을 읽는다.
   * 
   * @param fhandle
   * @param buffer
   * @return
   */
  public static int XDRM_FileRead(int fhandle, byte[] buffer) {
    return XSync20APIJNI.XDRM_FileRead(fhandle, buffer);
  }

  /**
   * Decrypt 된 파일을 이동시킨다.
   * 
   * @param fhandle
   * @param offset
   * @param whence
   * @return
   */
  public static int XDRM_FileSeek(int fhandle, int offset, int whence) {
    // Seeks within the decrypted view of an int handle from XDRM_FileOpen, not within a context.
    return XSync20APIJNI.XDRM_FileSeek(fhandle, offset, whence);
  }

  /**
   * Decrypt 된 파일 위치
   * 
   * @param fhandle
   * @return
   */
  public static int XDRM_FileTell(int fhandle) {
    return XSync20APIJNI.XDRM_FileTell(fhandle);
  }

  /**
   * 복호화 시스템을 초기화한다.
   * 
   * @param pDeviceKey
   * @param ppKeyObj
   * @param algMode
   * @return
   */
  public static int XDRM_Initialize(String pDeviceKey, XDRM_KEYOBJ ppKeyObj, int algMode) {
    // ppKeyObj is passed as the wrapper object so the native side can set the new key object's
    // address. That object is later passed to XSYNC_Open and released with XDRM_UnInitialize.
    return XSync20APIJNI.XDRM_Initialize(pDeviceKey, ppKeyObj, algMode);
  }

  /**
   * 컨텐츠를 복호화한다.
   * 
   * @param pContext
   * @param pBuf
   * @param dwPosition
   * @param encryptedMode
   * @return
   */
  public static int XDRM_CNT_Decrypt(XDRM_CTRL_CONTEXT pContext, String pBuf, long dwPosition,
      enXdrmEncryptMode encryptedMode) {
    return XSync20APIJNI.XDRM_CNT_Decrypt(XDRM_CTRL_CONTEXT.getCPtr(pContext), pBuf, dwPosition,
        encryptedMode.swigValue());
  }

  /**
   * Prepares decryption state in the context before content is decrypted.
   */
  public static int XDRM_CNT_DecryptInit(XDRM_CTRL_CONTEXT pContext) {
    return XSync20APIJNI.XDRM_CNT_DecryptInit(XDRM_CTRL_CONTEXT.getCPtr(pContext));
  }

  public static int XDRM_HDR_GetMetaLength(XDRM_CTRL_CONTEXT pContext) {
    return XSync20APIJNI.XDRM_HDR_GetMetaLength(XDRM_CTRL_CONTEXT.getCPtr(pContext));
  }

  /**
   * Header 영역을 검사한다.
   * 
   * @param pContext
   * @param pMetaInfo
   * @return
   */
  public static int XDRM_HDR_Verify(XDRM_CTRL_CONTEXT pContext, String pMetaInfo) {
    return XSync20APIJNI.XDRM_HDR_Verify(XDRM_CTRL_CONTEXT.getCPtr(pContext), pMetaInfo);
  }

  /**
   * License 영역을 검사한다.<br/>
   * XDRM_HDR_Verify 이후 호출해야 정상동작
   * 
   * @param pContext
   * @param pszCID
   * @param pszLID
   * @return
   */
  public static int XDRM_LIC_Verify(XDRM_CTRL_CONTEXT pContext, String pszCID, String pszLID) {
    // Call this only after XDRM_HDR_Verify has succeeded on the same context.
    return XSync20APIJNI.XDRM_LIC_Verify(XDRM_CTRL_CONTEXT.getCPtr(pContext), pszCID,
        pszLID);
  }

  /**
   * 복호화 시스템 해제
   * 
   * @param pKeyObjForUninit
   * @return
   */
  public static int XDRM_UnInitialize(XDRM_KEYOBJ pKeyObjForUninit) {
    // The key object handle is zeroed in finally for the same reason as in XSYNC_Close: a stale
    // address must never be reused after release.
    try {
      return XSync20APIJNI.XDRM_UnInitialize(XDRM_KEYOBJ.getCPtr(pKeyObjForUninit));
    } finally {
      pKeyObjForUninit.setCptr(0);
    }
  }

  public static int XDRM_DIG_Check(int fHandle) {
    return XSync20APIJNI.XDRM_DIG_Check(fHandle);
  }

}
