/*
 * Opens the content as an XSyncZipFile and copies each listed entry into outDir through a 4 KB
 * buffer, creating folders as it goes. The given context is passed on to the zip calls.
 */
package com.talsara.xsync.core;

import android.content.Context;

import com.talsara.xsync.XSyncException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Extracts every entry of the zip inside a content into a folder. The content alone is read;
 * the stream argument is not needed for that.
 */
public class XSyncZipExtractor {

    private final XSyncContent content;

    private final Context context;

    private final File outDir;

    public XSyncZipExtractor(XSyncContent content, InputStream in, Context context, File outDir) {
        this.content = content;
        this.context = context;
        this.outDir = outDir;
    }

    public void extract() throws XSyncException, IOException {
        XSyncZipFile zip = new XSyncZipFile(content, context);
        byte[] buf = new byte[4096];
        for (ZipEntry entry : zip.getEntries().values()) {
            File out = new File(outDir, entry.getName());
            String dirPath = outDir.getCanonicalPath();
            String outPath = out.getCanonicalPath();
            // Canonical paths resolve ".." and links, so an entry named "../x" is refused before
            // anything is written. The separator check keeps a sibling such as "outX" from passing
            // as inside "out".
            if (!outPath.equals(dirPath) && !outPath.startsWith(dirPath + File.separator)) {
                throw new IOException("Zip entry lies outside the target folder: " + entry.getName());
            }
            if (entry.isDirectory()) {
                out.mkdirs();
                continue;
            }
            // Parent folders are made here because a file's folder entry may be missing or may
            // come later in the HashMap order.
            out.getParentFile().mkdirs();
            InputStream in = zip.getInputStream(entry, context);
            FileOutputStream fos = new FileOutputStream(out);
            try {
                int n;
                while ((n = in.read(buf)) != -1) {
                    fos.write(buf, 0, n);
                }
            } finally {
                // Both streams are closed even when a read or write fails.
                fos.close();
                in.close();
            }
        }
    }
}
