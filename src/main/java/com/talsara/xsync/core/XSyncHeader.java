/*
 * Reads the sign and the meta of a container from a stream, and offers the shared helpers decode
 * and read that XSyncLicense also uses. The stream constructor parses the 32-byte sign first. Only
 * for the right prefix and version does it then read and decipher the meta length's worth of
 * bytes. Tags such as DOMAINNAME and SKIPOFFSET are then found in the meta string by plain text
 * search.
 */
package com.talsara.xsync.core;

import com.talsara.xsync.Util;
import com.talsara.xsync.XSyncException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * The header of an XSync container as XSyncSimplePackager writes it: a 32-byte sign (prefix
 * "XsYnCdRm", version, encryption method, padding, meta length M little-endian at offset 28),
 * then M bytes of meta XML ciphered with the device key. The meta decodes to a document from
 * &lt;MADRMCONTENT&gt; to &lt;/MADRMCONTENT&gt;; anything else means the device key does not fit
 * and is refused.
 */
public class XSyncHeader {

    static final String XSYNC_PREFIX = "XsYnCdRm";

    static final String SUPPORTED_VERSION = "02.00.01.00";

    static final long ERR_DECRYPTION = 2147795969L;

    private String prefix = "";

    private String version = "";

    private int cipherMode;

    private int metaLength;

    private String meta;

    /**
     * Handed unchanged to every cipher call. The no-argument constructor keeps RUNNING_JAVA.
     */
    private int runningMode = XSyncCipher.RUNNING_JAVA;

    public XSyncHeader() {
    }

    /**
     * Reads the sign and, for a supported container, the meta: exactly 32 + M bytes of the stream.
     */
    public XSyncHeader(InputStream in, String deviceKey, int runningMode) throws XSyncException {
        this.runningMode = runningMode;
        parseHeaderSign(read(in, 32));
        // For an unknown prefix or version, only the 32 sign bytes are consumed and meta stays
        // null. getHeaderSize still counts the meta length taken from the sign.
        if (isXsyncFile() && isSupportedVersion()) {
            retrieveMetaFromEncodedData(read(in, metaLength), deviceKey);
        }
    }

    /**
     * Takes prefix, version and method from the 32-byte sign and returns the meta length.
     */
    public int parseHeaderSign(byte[] sign) {
        // Both strings use the platform default charset. The version is bytes 8 to 18, and the
        // method byte sits right after it, at 19.
        prefix = new String(sign, 0, 8);
        version = new String(sign, 8, 11);
        cipherMode = sign[19];
        // For example, bytes 28 to 31 of {0x00, 0x01, 0x00, 0x00} give a meta length of 256.
        metaLength = (int) Util.byteToLittleEndian(Arrays.copyOfRange(sign, 28, 32));
        return metaLength;
    }

    public String retrieveMetaFromEncodedData(byte[] encoded, String deviceKey) throws XSyncException {
        byte[] data = decode(encoded, deviceKey, runningMode);
        try {
            meta = new String(data, "euc-kr");
        } catch (UnsupportedEncodingException e) {
            throw new XSyncException(ERR_DECRYPTION, "meta decoding error", e);
        }
        if (!meta.startsWith("<MADRMCONTENT>") || !meta.endsWith("</MADRMCONTENT>")) {
            // Clearing meta first means that after a key that does not fit, getMeta and
            // getDomainName return null and getSkipOffset returns 0.
            meta = null;
            throw new XSyncException(ERR_DECRYPTION, "device key does not match the content");
        }
        return meta;
    }

    /**
     * Deciphers data from the state of the device key, as the packager ciphers the meta.
     */
    static byte[] decode(byte[] encoded, String deviceKey, int runningMode) throws XSyncException {
        if (deviceKey == null) {
            throw new XSyncException(2147942487L, "device key is null.");
        }
        // The copy leaves the caller's array unchanged, and the new state built on each call
        // starts every decode from the beginning of the key schedule.
        byte[] data = encoded.clone();
        XSyncCipherState state = new XSyncCipherState(new KeyGenerator().generateKey(deviceKey.getBytes()));
        XSyncCipher.cipher(state.getState(), data.length, 0, data, runningMode);
        return data;
    }

    static byte[] read(InputStream in, int length) throws XSyncException {
        byte[] data = new byte[length];
        try {
            int done = 0;
            // InputStream.read may return fewer bytes than asked, so the loop continues until
            // length bytes are in or the stream ends.
            while (done < length) {
                int n = in.read(data, done, length - done);
                if (n < 0) {
                    throw new XSyncException(2147942487L, "xsync file is truncated.");
                }
                done += n;
            }
        } catch (IOException e) {
            throw new XSyncException(2147500037L, "xsync read error.", e);
        }
        return data;
    }

    public boolean isXsyncFile() {
        return XSYNC_PREFIX.equals(prefix);
    }

    public boolean isSupportedVersion() {
        return SUPPORTED_VERSION.equals(version);
    }

    public int getHeaderSize() {
        return 32 + metaLength;
    }

    public int getSkipOffset() {
        String skip = tag("SKIPOFFSET");
        // A missing tag gives 0. A value that is not a number after trimming makes parseInt throw
        // NumberFormatException.
        return skip == null ? 0 : Integer.parseInt(skip.trim());
    }

    public int getCipherMode() {
        return cipherMode;
    }

    public String getVersion() {
        return version;
    }

    public String getMeta() {
        return meta;
    }

    public String getDomainName() {
        return tag("DOMAINNAME");
    }

    private String tag(String name) {
        if (meta == null) {
            return null;
        }
        int start = meta.indexOf("<" + name + ">");
        int end = meta.indexOf("</" + name + ">");
        // Uses the first opening tag and the first closing tag; the + 2 skips the angle brackets,
        // so "<A>7</A>" with name A yields "7".
        return (start < 0 || end < start) ? null : meta.substring(start + name.length() + 2, end);
    }
}
