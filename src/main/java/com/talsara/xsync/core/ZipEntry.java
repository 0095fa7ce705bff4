/*
 * Holds the values of one central directory entry as XSyncZipFile reads them; they cannot change
 * after construction.
 */
package com.talsara.xsync.core;

/**
 * An entry of the zip inside a container, as its central directory lists it.
 */
public class ZipEntry {

    private final String name;

    private final long offset;

    private final long size;

    private final long compressedSize;

    private final long crc;

    private final int method;

    /**
     * Package-private, so only code in this package, such as XSyncZipFile, creates entries.
     */
    ZipEntry(String name, long offset, long size, long compressedSize, long crc, int method) {
        this.name = name;
        this.offset = offset;
        this.size = size;
        this.compressedSize = compressedSize;
        this.crc = crc;
        this.method = method;
    }

    public String getName() {
        return name;
    }

    public boolean isDirectory() {
        // Follows the zip convention that folder names end with "/".
        return name.endsWith("/");
    }

    /** Position of the entry's local header in the body. */
    public long getOffset() {
        return offset;
    }

    /**
     * The uncompressed size. getCompressedSize is the number of stored bytes that getInputStream
     * reads.
     */
    public long getSize() {
        return size;
    }

    public long getCompressedSize() {
        return compressedSize;
    }

    public long getCrc() {
        return crc;
    }

    public int getMethod() {
        return method;
    }
}
