/*
 * Carries a numeric result code next to the message and cause. checkError turns a nonzero native
 * int result into this exception.
 */
package com.talsara.xsync;

/**
 * Error of the XSync library, carrying the library's result code (for example 0x80070057 for an
 * invalid argument, 0x8004C401 for a decryption error).
 */
public class XSyncException extends Exception {

    private static final long serialVersionUID = 1L;

    private final long errorCode;

    public XSyncException(long errorCode, String message) {
        this(errorCode, message, null);
    }

    public XSyncException(long errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * Turns a result code of the native API into an exception: 0 is success, any other value fails.
     */
    public static void checkError(int result) throws XSyncException {
        if (result != 0) {
            // Masking with 0xFFFFFFFFL keeps the 32-bit pattern as a positive long, so a result of
            // -1 gives error code 4294967295 and the message "xsync api error 0xffffffff".
            throw new XSyncException(result & 0xFFFFFFFFL, "xsync api error 0x" + Integer.toHexString(result));
        }
    }

    public long getErrorCode() {
        return errorCode;
    }
}
