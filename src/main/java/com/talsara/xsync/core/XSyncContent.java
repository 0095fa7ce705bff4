/*
 * Opens a packaged content file, or accepts a header and license supplied by the caller. Once the
 * license allows use at a given date, it hands out decrypting streams or random-access readers. In
 * file mode the constructor calls initialize, which reads the header and then the license from one
 * buffered stream and records where encrypted data starts. In native mode a static key object must
 * first be set up by initializeKeyObj, and initialize opens a per-instance native context used
 * later by the readers. drmInfoInitialized records whether header data is ready.
 */
package com.talsara.xsync.core;

import android.content.Context;

import com.talsara.xsync.SimpleLogger;
import com.talsara.xsync.Util;
import com.talsara.xsync.XSyncException;
import com.talsara.xsync20.android.api.XDRM_CTRL_CONTEXT;
import com.talsara.xsync20.android.api.XDRM_KEYOBJ;
import com.talsara.xsync20.android.api.XSync20API;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

/**
 * <P>
 * XSYNC 패키징 파일의 메타데이터와 라이센스 컨텐츠를 검증하고, 라이센스 상태와 XSYNC 클라이언트의 동작에 따라 스트림을 생성한다.<br>
 * 컨텐츠에 저장된 라이센스 정보를 분석/검증하여 컨텐츠의 사용권한을 관리할 수 있다.<br>
 * <br>
 * <p>
 * <P>
 * <font color=blue>컨텐츠의 라이센스를 검증하고, 라이센스 상태 및 동작 모드에 따른 스트림생성하는 클래스</font><br>
 * </P>
 */
public class XSyncContent {

    /**
     * Shared by all instances; whether it is set up is judged by its native pointer.
     */
    private static XDRM_KEYOBJ crrKeyObj = new XDRM_KEYOBJ();

    /**
     * 암호화된 패키징의 파일객체<br>
     * {@link XSyncContent} 생성자에서 설정
     * <p>
     */
    private File drmFile = null;

    /**
     * DRM 생성/활성화 및 컨텐츠 복호화 과정에 사용되는 키 값
     * <p>
     */
    private String deviceKey = null;

    /**
     * 패키징 파일의 헤더 객체
     */
    private XSyncHeader xSyncHeader = null;

    /**
     * 패키징 파일의 라이선스 객체
     */
    private XSyncLicense xSyncLicense = null;

    /**
     * 로거 객체
     */
    private SimpleLogger log = SimpleLogger.getInstance();

    /**
     * Limit on deviceKey.length() in chars, enforced only in file mode.
     */
    public static final int MAX_DEVICE_KEY_SIZE = 32;

    /**
     * 컨텐츠 복호화 처리를 시작하기 위한 오프셋
     */
    private int cipherOffset = 0;

    /**
     * 시간변조 권한체크를 수행여부, setAntiRollbackTime 메소드로 수행여부 변경가능
     */
    private boolean antiRollbackTime = true;

    /**
     * True when no file was given; the header and license then come through the setters.
     */
    private boolean bufferBasedMode = false;

    private boolean drmInfoInitialized = false;

    private XDRM_CTRL_CONTEXT crrContext = new XDRM_CTRL_CONTEXT();

    private int cipherRunningMode;

    /**
     * Refuses to run while the key object already holds a native pointer, so it cannot be set up
     * twice over.
     */
    public static int initializeKeyObj(String deviceKey, int flag) throws XSyncException {

        int result = 0;

        if (0 != XDRM_KEYOBJ.getCPtr(crrKeyObj)) {
            throw new XSyncException(
                2147795203L,
                "previous key remains as uninitialized");
        }

        result = XSync20API.XDRM_Initialize(deviceKey, crrKeyObj, 0);

        XSyncException.checkError(result);

        return result;
    }

    public static int uninitializeKeyObj() {

        int result = -1;

        if (crrKeyObj != null) {
            result = XSync20API.XDRM_UnInitialize(crrKeyObj);
        }

        return result;
    }

    public boolean isBufferBasedMode() {
        return bufferBasedMode;
    }

    private void setBufferBasedMode(boolean bufferBasedMode) {
        this.bufferBasedMode = bufferBasedMode;
    }

    public XSyncContent(File drmFile, String deviceKey) throws XSyncException {

        // Defaults to the Java cipher path, which needs no native key object.
        this(drmFile, deviceKey, XSyncCipher.RUNNING_JAVA);
    }

    public XSyncContent(File drmFile, String deviceKey, int cipherRunningMode) throws XSyncException {
        this.drmFile = drmFile;
        this.deviceKey = deviceKey;
        this.cipherRunningMode = cipherRunningMode;

        // A null file switches to buffer mode instead of failing. The setters cannot have run yet
        // during construction, so initialize leaves drmInfoInitialized false here.
        if (drmFile == null) {
            log.debug(this, "Buffer-based Mode :: ON");
            setBufferBasedMode(true);
        } else {
            log.debug(this, "DRM FILE :: [" + drmFile.getAbsolutePath() + "]");
            log.debug(this, "Buffer-based Mode :: OFF");
            setBufferBasedMode(false);
        }

        initialize();
    }

    /**
     * 패키징 컨텐츠 객체 초기화(Constructor 내부호출 메소드)
     *
     * @throws XSyncException DRM 파일 미지정 또는 빈 파일, 디바이스 키 미지정 또는 길이 초과, 형식 오류 등
     */
    public void initialize() throws XSyncException {
        FileInputStream fis = null;
        BufferedInputStream bis = null;

        try {

            // Buffer mode reads nothing; after setHeader and setLicense, calling initialize again
            // marks the info ready.
            if (true == isBufferBasedMode()) {

                if ((xSyncHeader == null) || (xSyncLicense == null)) {
                    drmInfoInitialized = false;
                    return;
                }

                if (xSyncHeader.isXsyncFile() && xSyncHeader.isSupportedVersion()) {
                    // Encrypted data in a supplied buffer starts at its first byte, so no header
                    // or license bytes are skipped.
                    this.cipherOffset = 0;
                }

                drmInfoInitialized = true;

            } else {

                if (drmFile == null) {
                    throw new XSyncException(2147942487L, "drmFile is null.");
                }

                // length() is 0 for both a missing and an empty file, so one check covers both.
                if (drmFile.length() == 0) {
                    throw new XSyncException(
                        2147942487L,
                        "drm file doesn not exist or empty. - " + drmFile.getAbsolutePath());
                }

                if (deviceKey == null) {
                    throw new XSyncException(2147942487L, "device key is null.");
                }

                if (deviceKey.length() > MAX_DEVICE_KEY_SIZE) {
                    throw new XSyncException(2147942487L, "device key is too long.");
                }

                fis = new FileInputStream(drmFile);
                bis = new BufferedInputStream(fis);

                log.debug(this, "START INITIALIZE DRM FILE :: [" + drmFile.getAbsolutePath() + "]");

                // Header and license read the same stream in turn, so the header must be parsed
                // first.
                xSyncHeader = new XSyncHeader(bis, deviceKey, cipherRunningMode);

                if (xSyncHeader.isXsyncFile() && xSyncHeader.isSupportedVersion()) {
                    xSyncLicense = new XSyncLicense(bis, deviceKey, cipherRunningMode);
                    // Content begins right after the header and license block; e.g. a 64-byte
                    // header and a 300-byte license give offset 364.
                    this.cipherOffset = xSyncHeader.getHeaderSize() + xSyncLicense.getLicenseBlockSize();
                }

                // Native mode needs the static key object set up beforehand and a context not yet
                // opened. A second initialize on the same instance therefore fails the double-open
                // check.
                if (cipherRunningMode == XSyncCipher.RUNNING_NATIVE) {

                    if (0 == XDRM_KEYOBJ.getCPtr(crrKeyObj)) {
                        throw new XSyncException(2147795969L, "Key Object is unavailable");
                    }

                    if (0 != XDRM_CTRL_CONTEXT.getCPtr(crrContext)) {
                        throw new XSyncException(
                            2147796225L,
                            "Double opened, or Context is not initialized correctly");
                    }

                    int result = XSync20API.XSYNC_Open(crrKeyObj, drmFile.getAbsolutePath(), crrContext);

                    XSyncException.checkError(result);
                }

                drmInfoInitialized = true;
            }

        } catch (NullPointerException ne) {
            if (ne.equals(drmFile)) {
                log.error(this, "[Buffer Based - no src DRM File ]");
            } else {
                log.error(this, "[Err null pointer exception ]");
                throw ne;
            }
        } catch (

            XSyncException e) {
            throw e;
        } catch (Exception e) {
            throw new XSyncException(2147500037L, "xsync initialize error.", e);
        } finally {

            // Streams are closed on every path; the readers later receive drmFile and open it
            // themselves.
            Util.close(bis);
            Util.close(fis);
        }

    }

    /**
     * Xync content 의 Xsync Header set
     *
     * @param xsyncHeader
     */
    public void setHeader(XSyncHeader xsyncHeader) {

        this.xSyncHeader = xsyncHeader;
    }

    /**
     * Xync content 의 Xsync License set
     *
     * @param xsyncLicense
     */
    public void setLicense(XSyncLicense xsyncLicense) {

        this.xSyncLicense = xsyncLicense;
    }

    /**
     * Replaces only the header and leaves the license as it was. It always returns false, so
     * failure shows only through the exception.
     */
    public boolean setDrmInfo(byte[] drmInfo) throws XSyncException {

        boolean result = false;

        ByteArrayInputStream bis = new ByteArrayInputStream(drmInfo);

        try {
            this.xSyncHeader = new XSyncHeader(bis, deviceKey, cipherRunningMode);
        } catch (XSyncException e) {
            this.drmInfoInitialized = false;
            throw e;
        }

        this.drmInfoInitialized = true;

        return result;
    }

    /**
     * Same as the byte-array form, for a stream the caller owns; it is not closed here.
     */
    public boolean setDrmInfo(InputStream drmInfo) throws XSyncException {

        boolean result = false;

        try {
            this.xSyncHeader = new XSyncHeader(drmInfo, deviceKey, cipherRunningMode);
        } catch (XSyncException e) {
            this.drmInfoInitialized = false;
            throw e;
        }

        this.drmInfoInitialized = true;

        return result;
    }

    /**
     * <P>
     * 패키징된 컨텐츠스트림을 생성한다.<br>
     *
     *
     * @return {@link InputStream} : 컨텐츠의 라이센스상태, 클라이언트의 동작처리 완료된 InputStream 생성
     * @throws XSyncException : 버전 또는 라이센스 검증에 실패했을 경우
     */
    public InputStream getInputStream(Context context) throws XSyncException {
        // Uses the current time as the date for the license check.
        return getInputStream(new Date(), context);
    }

    /**
     * <P>
     * 패키징 컨텐츠스트림을 생성한다. <br>
     * 기준시간이 필요할 경우 이용한다.
     * </P>
     *
     * @param nowDate 컨텐츠 및 라이센스 권한 적용시 기준이 되는 시간
     * @return {@link InputStream} : 컨텐츠의 라이센스상태, 클라이언트의 동작처리 완료된 InputStream 생성
     * @throws XSyncException 기준시간이 null 일 경우
     */
    public InputStream getInputStream(Date nowDate, Context context) throws XSyncException {

        if (nowDate == null) {
            throw new XSyncException(2147500037L, "now date value is null.");
        }

        // Needs both header and license set; the version is checked before the license is asked
        // whether use is allowed.
        checkXSyncVersion();

        // 사용가능한지 라이센스 status 체크.
        xSyncLicense.usable(nowDate);

        InputStream inputstream = null;

        if (cipherRunningMode == XSyncCipher.RUNNING_JAVA) {
            // The Java path passes the content key so the stream decrypts itself; the native path
            // passes null and the opened context instead.
            inputstream = new XSyncInputStream(
                drmFile,
                this.xSyncLicense.getCek(),
                this.cipherOffset,
                this.xSyncHeader.getSkipOffset(),
                this.xSyncHeader.getCipherMode(),
                cipherRunningMode);
        } else {

            if (0 == XDRM_CTRL_CONTEXT.getCPtr(crrContext)) {
                throw new XSyncException(2147942487L, "Context is null");
            }

            inputstream = new XSyncInputStream(
                drmFile,
                null,
                this.cipherOffset,
                this.xSyncHeader.getSkipOffset(),
                this.xSyncHeader.getCipherMode(),
                cipherRunningMode,
                crrContext);
        }

        return inputstream;
    }

    public XSyncRandomAccess getRandomAccessFile(Context context) throws XSyncException {

        return getRandomAccess(new Date(), context);
    }

    public XSyncRandomAccess getRandomAccess(Context context) throws XSyncException {

        XSyncRandomAccess xSyncRandomAccess = null;

        // Returns null instead of throwing when the header or license is missing.
        if ((xSyncHeader != null) && (xSyncLicense != null)) {
            xSyncRandomAccess = getRandomAccess(new Date(), context);
        }

        return xSyncRandomAccess;
    }

    public XSyncRandomAccess getRandomAccessFile(Date nowDate, Context context) throws XSyncException {

        return getRandomAccess(nowDate, context);
    }

    public XSyncRandomAccess getRandomAccess(Date nowDate, Context context) throws XSyncException {

        if (nowDate == null) {
            throw new XSyncException(2147500037L, "now date value is null.");
        }

        // Unlike getInputStream, this path also requires drmInfoInitialized.
        if (isDrmInfoInitialized() == false) {
            throw new XSyncException(
                2147795203L,
                "drm info hasn't been initialized.");
        }

        checkXSyncVersion();

        xSyncLicense.usable(nowDate);

        XSyncRandomAccess xsyncRa = null;

        if (XSyncCipher.RUNNING_JAVA == cipherRunningMode) {
            xsyncRa = new XSyncRandomAccess(
                drmFile,
                this.xSyncLicense.getCek(),
                this.cipherOffset,
                this.xSyncHeader.getSkipOffset(),
                this.xSyncHeader.getCipherMode(),
                cipherRunningMode);
        } else {

            if (0 == XDRM_CTRL_CONTEXT.getCPtr(crrContext)) {
                throw new XSyncException(2147942487L, "Context is null");
            }

            xsyncRa = new XSyncRandomAccess(
                drmFile,
                null,
                this.cipherOffset,
                this.xSyncHeader.getSkipOffset(),
                this.xSyncHeader.getCipherMode(),
                cipherRunningMode,
                crrContext);
        }

        return xsyncRa;
    }

    private void checkXSyncVersion() throws XSyncException {

        // Not-a-file is reported before version, each with its own error code.
        if (!this.xSyncHeader.isXsyncFile()) {
            throw new XSyncException(2147795713L, "not xsync file");
        } else if (!this.xSyncHeader.isSupportedVersion()) {
            throw new XSyncException(
                2147795714L,
                "not supported xsync version file. Xsync [02.00.01.00] Input XSync File ["
                + this.xSyncHeader.getVersion()
                + "]");
        }
    }

    public boolean isXSyncFile() {
        return this.xSyncHeader.isXsyncFile();
    }

    public boolean isSupportedVersion() {
        return this.xSyncHeader.isSupportedVersion();
    }

    public String getVersion() throws XSyncException {
        // The version is returned even when unsupported, so callers can display it.
        if (!this.xSyncHeader.isXsyncFile()) {
            throw new XSyncException(2147795713L, "not xsync file");
        }
        return this.xSyncHeader.getVersion();
    }

    public String getMetaData() throws XSyncException {
        checkXSyncVersion();
        return this.xSyncHeader.getMeta();
    }

    public boolean isDrmInfoInitialized() {

        return drmInfoInitialized;
    }

    /**
     * <P>
     * 컨텐츠 라이센스 정책 목록을 추출
     * </P>
     *
     * @return 라이센스 정책 목록 {@link Permission} 객체 list
     * @throws XSyncException xsync 파일이 아니거나 지원하지 않는 버전일 경우
     */
    public List<Permission> copyPermission() throws XSyncException {

        // Permissions come from the license, after the same file and version checks.
        checkXSyncVersion();
        return xSyncLicense.copyPermission();
    }

    public int getCipherRunningMode() {
        return cipherRunningMode;
    }

    private void setCipherRunningMode(int cipherRunningMode) {
        this.cipherRunningMode = cipherRunningMode;
    }



    public boolean isAntiRollbackTime() {
        return antiRollbackTime;
    }

    /**
     * Only stored here; no shown method reads it except the getter.
     */
    public void setAntiRollbackTime(boolean antiRollbackTime) {
        this.antiRollbackTime = antiRollbackTime;
    }

    public File getDrmFile() {
        return this.drmFile;
    }

    // xSyncLicense 접근하기 위한 method
    byte[] getRawEncLicense() {
        // Package-private access to license data; it requires xSyncLicense to be set.
        return this.xSyncLicense.getRawEncLicense();
    }

    String getDeviceKey() {
        return this.deviceKey;
    }

    byte[] getCek() {
        return this.xSyncLicense.getCek();
    }

    public String getDomainName() {
        return this.xSyncHeader.getDomainName();
    }
}
