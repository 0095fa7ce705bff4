/*
 * Serves body reads through one of three paths, chosen from the constructor arguments, and keeps a
 * single position that seek sets and each read advances. The file path reads at cipherOffset +
 * position and deciphers at that body position. The buffer path deciphers in place and reads
 * nothing. The native path calls XSYNC_fread on the context. close releases the context and the
 * file, whichever were set up.
 */
package com.talsara.xsync.core;

import com.talsara.xsync.XSyncException;
import com.talsara.xsync20.android.api.XDRM_CTRL_CONTEXT;
import com.talsara.xsync20.android.api.XSync20API;
import com.talsara.xsync20.android.api.enXdrmEncryptMode;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the body of a container at any position. The body starts at cipherOffset; with cipher
 * mode 1 everything after the first skipOffset bytes is ciphered in 512-byte blocks, each from
 * the initial state of the CEK, so a read deciphers each block it touches from the block's start.
 * <ul>
 * <li>File mode: positions count from the body start.</li>
 * <li>Buffer mode (no file): read(buf) deciphers the caller's buffer in place, taking it to
 * start on a block.</li>
 * <li>Native mode (a context, no CEK): the native library reads through the context.</li>
 * </ul>
 */
public class XSyncRandomAccess {

    static final int BLOCK_SIZE = 512;

    private RandomAccessFile file;

    private XSyncCipherState state;

    private long cipherOffset;

    private int skipOffset;

    private int cipherMode;

    private int runningMode;

    private XDRM_CTRL_CONTEXT context;

    /**
     * Body position of the next read. On the file path seek only stores it, and read moves the
     * file pointer itself.
     */
    private long position;

    public XSyncRandomAccess(File drmFile, byte[] cek, int cipherOffset, int skipOffset, int cipherMode,
        int runningMode) throws XSyncException {
        this(drmFile, cek, cipherOffset, skipOffset, cipherMode, runningMode, null);
    }

    public XSyncRandomAccess(File drmFile, byte[] cek, int cipherOffset, int skipOffset, int cipherMode,
        int runningMode, XDRM_CTRL_CONTEXT context) throws XSyncException {
        this.cipherOffset = cipherOffset;
        this.skipOffset = skipOffset;
        this.cipherMode = cipherMode;
        this.runningMode = runningMode;
        this.context = context;
        if (cek != null) {
            state = new XSyncCipherState(cek);
        }
        // A context takes over reading, so no file is opened even when one is given.
        if (drmFile != null && context == null) {
            try {
                file = new RandomAccessFile(drmFile, "r");
            } catch (IOException e) {
                throw new XSyncException(2147942487L, "drm file can not be opened.", e);
            }
        }
    }

    public void seek(long position) throws IOException {
        if (context != null) {
            XSync20API.XSYNC_fseek(context, (int) position, 0);
        }
        this.position = position;
    }

    public long length() throws IOException {
        // Counts only bytes after cipherOffset; for example, a 10,000-byte file with cipherOffset
        // 600 has a 9,400-byte body.
        return file.length() - cipherOffset;
    }

    public int read(byte[] buf) throws IOException, XSyncException {
        return read(buf, 0, buf.length);
    }

    public int read(byte[] buf, int off, int len) throws IOException, XSyncException {
        if (context != null) {
            // A whole-array request is read straight into buf. Otherwise a temporary array of len
            // bytes is filled and copied to off.
            byte[] data = (off == 0 && len == buf.length) ? buf : new byte[len];
            int n = XSync20API.XSYNC_fread(context, data, enXdrmEncryptMode.E_PARTIAL_ENCRYPTED);
            if (data != buf && n > 0) {
                System.arraycopy(data, 0, buf, off, n);
            }
            // A negative native result adds nothing to the position, and both 0 and negative
            // results come back as -1.
            position += Math.max(n, 0);
            return n > 0 ? n : -1;
        }
        if (file == null) {
            // Passing skipOffset as the position treats buf[off] as the first ciphered byte, so a
            // block begins there.
            decipher(buf, off, len, skipOffset);
            return len;
        }
        long left = length() - position;
        // At or past the body end, the read reports -1 rather than 0.
        if (left <= 0) {
            return -1;
        }
        int n = (int) Math.min(len, left);
        file.seek(cipherOffset + position);
        file.readFully(buf, off, n);
        decipher(buf, off, n, position);
        position += n;
        return n;
    }

    /**
     * Deciphers len bytes of buf that stand at body position bodyPosition.
     */
    private void decipher(byte[] buf, int off, int len, long bodyPosition) throws XSyncException {
        if (cipherMode != 1) {
            return;
        }
        int i = off;
        long p = bodyPosition;
        while (i < off + len) {
            // Bytes before skipOffset are plain and are passed over as one run.
            if (p < skipOffset) {
                int plain = (int) Math.min(off + len - i, skipOffset - p);
                i += plain;
                p += plain;
                continue;
            }
            // With skipOffset 100 and p = 700, inBlock = 600 % 512 = 88, and take is at most 424,
            // the rest of that block.
            int inBlock = (int) ((p - skipOffset) % BLOCK_SIZE);
            int take = Math.min(off + len - i, BLOCK_SIZE - inBlock);
            // The leading inBlock bytes are padding, so the taken bytes sit at the same offsets
            // within the block as when the whole block was ciphered from its start.
            byte[] block = new byte[inBlock + take];
            System.arraycopy(buf, i, block, inBlock, take);
            XSyncCipher.cipher(state.getState(), block.length, 0, block, runningMode);
            // Each block begins from the CEK's initial state, so the state is restored after every
            // block.
            state.reset();
            System.arraycopy(block, inBlock, buf, i, take);
            i += take;
            p += take;
        }
    }

    public void close() throws IOException {
        if (context != null) {
            XSync20API.XSYNC_Close(context);
        }
        if (file != null) {
            file.close();
        }
    }
}
