/*
 * Adapts XSyncRandomAccess to InputStream. Each read continues from the body's current position,
 * which starts at 0, and an XSyncException from the body becomes an IOException.
 */
package com.talsara.xsync.core;

import com.talsara.xsync.XSyncException;
import com.talsara.xsync20.android.api.XDRM_CTRL_CONTEXT;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The deciphered body of a container from its start, read in order (see XSyncRandomAccess).
 */
public class XSyncInputStream extends InputStream {

    private final XSyncRandomAccess body;

    public XSyncInputStream(File drmFile, byte[] cek, int cipherOffset, int skipOffset, int cipherMode,
        int runningMode) throws XSyncException {
        body = new XSyncRandomAccess(drmFile, cek, cipherOffset, skipOffset, cipherMode, runningMode);
    }

    public XSyncInputStream(File drmFile, byte[] cek, int cipherOffset, int skipOffset, int cipherMode,
        int runningMode, XDRM_CTRL_CONTEXT context) throws XSyncException {
        body = new XSyncRandomAccess(drmFile, cek, cipherOffset, skipOffset, cipherMode, runningMode, context);
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        // Masking with 0xFF keeps a byte of 0xFF from being mistaken for the end-of-stream value
        // -1.
        return read(one, 0, 1) == 1 ? one[0] & 0xFF : -1;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        // The InputStream contract asks for 0 on an empty request, and this returns 0 without
        // touching the body.
        if (len == 0) {
            return 0;
        }
        try {
            return body.read(buf, off, len);
        } catch (XSyncException e) {
            // The XSyncException stays attached as the cause, so its error code can still be
            // reached.
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void close() throws IOException {
        body.close();
    }
}
