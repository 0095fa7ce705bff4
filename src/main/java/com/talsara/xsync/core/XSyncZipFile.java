/*
 * Lists a zip from its central directory when constructed, then opens entries on demand. Each
 * opening uses a fresh XSyncRandomAccess obtained from the content with the current date. Any
 * IOException during listing becomes an XSyncException with ERR_NOT_ZIP. getInputStream finds the
 * data after the entry's local header and inflates raw deflate data for method 8.
 */
package com.talsara.xsync.core;

import android.content.Context;

import com.talsara.xsync.XSyncException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * The zip held in the body of a container, read in place: the central directory gives the
 * entries, and each entry is read through its own random access to the body.
 */
public class XSyncZipFile {

    static final long ERR_NOT_ZIP = 2147796739L;

    private final XSyncContent content;

    private final Context context;

    /**
     * Keyed by full name, so when a name appears twice, only the last listed entry is kept.
     */
    private final HashMap<String, ZipEntry> entries = new HashMap<String, ZipEntry>();

    public XSyncZipFile(XSyncContent content, Context context) throws XSyncException {
        if (content == null) {
            throw new XSyncException(2147942487L, "xsync content is null.");
        }
        this.content = content;
        this.context = context;
        XSyncRandomAccess body = content.getRandomAccess(new Date(), context);
        try {
            readCentralDirectory(body);
        } catch (IOException e) {
            throw new XSyncException(ERR_NOT_ZIP, "not a zip content :: " + e.getMessage(), e);
        } finally {
            try {
                body.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void readCentralDirectory(XSyncRandomAccess body) throws IOException, XSyncException {
        long length = body.length();
        // The end record is 22 bytes plus a comment of at most 0xFFFF bytes, so the search covers
        // the last 65,557 bytes, or the whole body when it is shorter.
        int tailLength = (int) Math.min(length, 0xFFFF + 22);
        ByteBuffer tail = read(body, length - tailLength, tailLength);
        int end = tailLength - 22;
        // Scans backward from the last place a 22-byte end record can start, looking for its
        // signature; the match nearest the end wins.
        while (end >= 0 && tail.getInt(end) != 0x06054b50) {
            end--;
        }
        if (end < 0) {
            throw new IOException("end of central directory not found");
        }
        // Offsets within the end record: 10 holds the entry count, 12 the directory size, and 16
        // the directory offset from the body start.
        int count = tail.getShort(end + 10) & 0xFFFF;
        ByteBuffer dir = read(body, tail.getInt(end + 16) & 0xFFFFFFFFL, tail.getInt(end + 12));
        int p = 0;
        for (int i = 0; i < count; i++) {
            if (dir.getInt(p) != 0x02014b50) {
                throw new IOException("bad central directory entry");
            }
            // Central entry fields used: 8 flags, 10 method, 16 CRC, 20 compressed size, 24 size,
            // 28/30/32 name, extra and comment lengths, 42 local header offset, and the name at
            // 46.
            int nameLength = dir.getShort(p + 28) & 0xFFFF;
            byte[] name = new byte[nameLength];
            dir.position(p + 46);
            dir.get(name);
            // Flag bit 0x800 marks a UTF-8 name. Without it, the name is decoded as euc-kr.
            Charset charset = Charset.forName((dir.getShort(p + 8) & 0x800) != 0 ? "UTF-8" : "euc-kr");
            ZipEntry entry = new ZipEntry(new String(name, charset), dir.getInt(p + 42) & 0xFFFFFFFFL,
                dir.getInt(p + 24) & 0xFFFFFFFFL, dir.getInt(p + 20) & 0xFFFFFFFFL,
                dir.getInt(p + 16) & 0xFFFFFFFFL, dir.getShort(p + 10) & 0xFFFF);
            entries.put(entry.getName(), entry);
            // The next entry follows the name, extra field and comment; for example, lengths 10, 4
            // and 0 move p by 60.
            p += 46 + nameLength + (dir.getShort(p + 30) & 0xFFFF) + (dir.getShort(p + 32) & 0xFFFF);
        }
    }

    private static ByteBuffer read(XSyncRandomAccess body, long position, int length)
        throws IOException, XSyncException {
        byte[] data = new byte[length];
        body.seek(position);
        int done = 0;
        while (done < length) {
            int n = body.read(data, done, length - done);
            // A result of 0 also counts as truncation, so a read that makes no progress cannot
            // loop forever.
            if (n <= 0) {
                throw new IOException("zip is truncated");
            }
            done += n;
        }
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public HashMap<String, ZipEntry> getEntries() {
        return entries;
    }

    /** The entry of that full name, or null. */
    public ZipEntry getEntry(String name) {
        return entries.get(name);
    }

    /** The uncompressed bytes of the entry. */
    public InputStream getInputStream(ZipEntry entry, Context context) throws IOException, XSyncException {
        // Entries with no compressed bytes, such as folders and empty files, get an empty stream
        // without opening the body.
        if (entry.getCompressedSize() == 0) {
            return new ByteArrayInputStream(new byte[0]);
        }
        final XSyncRandomAccess body = content.getRandomAccess(new Date(), context);
        ByteBuffer local = read(body, entry.getOffset(), 30);
        // The local header is 30 bytes, and its own name and extra lengths (at 26 and 28), which
        // may differ from the central directory's, decide where the data starts.
        long start = entry.getOffset() + 30 + (local.getShort(26) & 0xFFFF) + (local.getShort(28) & 0xFFFF);
        body.seek(start);
        final boolean deflated = entry.getMethod() == 8;
        // an inflater without zlib wrapping wants one byte past the data, as java.util.zip.ZipFile gives it
        final long[] left = {entry.getCompressedSize() + (deflated ? 1 : 0)};
        InputStream raw = new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) == 1 ? one[0] & 0xFF : -1;
            }

            @Override
            public int read(byte[] buf, int off, int len) throws IOException {
                // left holds the bytes still to hand out; a deflated entry with compressed size
                // 100 starts at 101.
                if (left[0] <= 0) {
                    return -1;
                }
                // Once the 100 real bytes are out, only the extra byte is left, and it is returned
                // as 0.
                if (deflated && left[0] == 1) {
                    left[0] = 0;
                    buf[off] = 0;
                    return 1;
                }
                try {
                    // The cap leaves the extra byte out of the body read, so nothing past the
                    // entry's data is read.
                    int n = body.read(buf, off, (int) Math.min(len, left[0] - (deflated ? 1 : 0)));
                    if (n > 0) {
                        left[0] -= n;
                    }
                    return n;
                } catch (XSyncException e) {
                    throw new IOException(e.getMessage(), e);
                }
            }

            @Override
            public void close() throws IOException {
                body.close();
            }
        };
        // nowrap true reads deflate data without the zlib header and checksum, which is how zip
        // stores it.
        return deflated ? new InflaterInputStream(raw, new Inflater(true)) : raw;
    }
}
