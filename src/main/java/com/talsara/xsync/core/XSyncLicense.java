/*
 * Reads a licence block, either from a stream or in two steps (parseLicenseSign, then
 * retriveLicenseFromEncodedData). It keeps the CEK, the usage period and the ciphered bytes.
 * Decoding goes through XSyncHeader.decode, so the device key that opens the meta also opens the
 * licence. usable then checks a date against the stored Permission.
 */
package com.talsara.xsync.core;

import com.talsara.xsync.Util;
import com.talsara.xsync.XSyncException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The licence block of an XSync container: a 4-byte little-endian length L, then L bytes that
 * the packager writes as given. Their plaintext, ciphered as a whole from the state of the
 * device key (as the meta is), is:
 * <pre>
 * offset 0   4 bytes  "XLIC"
 * offset 4   8 bytes  not before, ms since 1970, little-endian (0 = no lower bound)
 * offset 12  8 bytes  not after, ms since 1970, little-endian (0 = no upper bound)
 * offset 20  rest     the content key (CEK) of the body
 * </pre>
 * A licence that does not decode to "XLIC" with the device key is refused, and usable() refuses
 * any time outside the period.
 */
public class XSyncLicense {

    static final long ERR_LICENSE_EXPIRED = 2147796481L;

    /**
     * Set by parseLicenseSign from 4 bytes read as unsigned. getLicenseBlockSize adds those 4
     * length bytes, so L = 100 gives 104.
     */
    private int licenseLength;

    private byte[] rawEncLicense;

    private byte[] cek;

    private Permission permission;

    private int runningMode = XSyncCipher.RUNNING_JAVA;

    public XSyncLicense() {
    }

    public XSyncLicense(InputStream in, String deviceKey, int runningMode) throws XSyncException {
        this.runningMode = runningMode;
        parseLicenseSign(XSyncHeader.read(in, 4));
        retriveLicenseFromEncodedData(XSyncHeader.read(in, licenseLength), deviceKey);
    }

    public int parseLicenseSign(byte[] sign) {
        licenseLength = (int) Util.byteToLittleEndian(sign);
        return licenseLength;
    }

    public void retriveLicenseFromEncodedData(byte[] encoded, String deviceKey) throws XSyncException {
        byte[] plain = XSyncHeader.decode(encoded, deviceKey, runningMode);
        // The length test comes first, so offsets 4 to 20 below always lie inside plain. A
        // plaintext of exactly 20 bytes gives an empty CEK.
        if (plain.length < 20 || !"XLIC".equals(new String(plain, 0, 4))) {
            throw new XSyncException(XSyncHeader.ERR_DECRYPTION, "license does not match the device key");
        }
        // Keeps the ciphered form as a copy, so later changes to encoded do not reach it.
        rawEncLicense = encoded.clone();
        permission = new Permission(
            Util.byteToLittleEndian(Arrays.copyOfRange(plain, 4, 12)),
            Util.byteToLittleEndian(Arrays.copyOfRange(plain, 12, 20)));
        cek = Arrays.copyOfRange(plain, 20, plain.length);
    }

    public int getLicenseBlockSize() {
        return 4 + licenseLength;
    }

    public byte[] getCek() {
        return cek;
    }

    public byte[] getRawEncLicense() {
        return rawEncLicense;
    }

    /**
     * The licence check: refuses when the content may not be used at now.
     */
    public void usable(Date now) throws XSyncException {
        // A licence that was never decoded has no permission and is refused the same way as an
        // expired one.
        if (permission == null || !permission.allows(now)) {
            throw new XSyncException(ERR_LICENSE_EXPIRED, "license is not valid at " + now);
        }
    }

    public List<Permission> copyPermission() {
        // The list always has one element, which is null before a licence is decoded.
        List<Permission> permissions = new ArrayList<Permission>();
        permissions.add(permission);
        return permissions;
    }
}
