/*
 * Builds XSync containers and their plaintexts for tests. license lays out 20 + cek.length bytes:
 * XLIC, then notBefore and notAfter as 8-byte little-endian numbers at offsets 4 and 12, then the
 * content key at 20. It passes them through XSyncHeader.decode with the device key. pack feeds one
 * plaintext to XSyncSimplePackager with the fixed CEK, and its three-argument form adds a licence
 * with both bounds 0 and a TITLE meta of the file name. ebookBin packs into a temporary file,
 * prefixes 20 zero bytes and deletes the file. zip stamps every entry with the same TIME, and the
 * builders keep entry order with LinkedHashMap.
 */
package com.talsara.xsync.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.talsara.xsync.Util;
import com.talsara.xsync.XSyncException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Makes XSync containers for runs, with the project's own XSyncSimplePackager: the licence in
 * the format XSyncLicense documents, and the input files of the DRM test app's jobs.
 */
public class XSyncTestContent {

    public static final byte[] CEK = "content-key-0001".getBytes();

    static final long TIME = 1262304000000L;

    /** A licence for the device key, valid from notBefore to notAfter (ms, 0 = open). */
    public static byte[] license(String deviceKey, byte[] cek, long notBefore, long notAfter) throws XSyncException {
        byte[] plain = new byte[20 + cek.length];
        System.arraycopy("XLIC".getBytes(), 0, plain, 0, 4);
        System.arraycopy(Util.longToLittleEndian(notBefore, 8), 0, plain, 4, 8);
        System.arraycopy(Util.longToLittleEndian(notAfter, 8), 0, plain, 12, 8);
        System.arraycopy(cek, 0, plain, 20, cek.length);
        return XSyncHeader.decode(plain, deviceKey, XSyncCipher.RUNNING_JAVA);
    }

    public static void pack(File out, byte[] plain, String deviceKey, byte[] license, String meta) throws XSyncException {
        out.getParentFile().mkdirs();
        XSyncSimplePackager packager = new XSyncSimplePackager();
        packager.setDeviceKey(deviceKey);
        packager.setCek(CEK);
        packager.setRawEncLicense(license);
        packager.setMeta(meta);
        packager.xsyncPack(out, new ByteArrayInputStream(plain));
    }

    public static void pack(File out, byte[] plain, String deviceKey) throws XSyncException {
        pack(out, plain, deviceKey, license(deviceKey, CEK, 0, 0), "<TITLE>" + out.getName() + "</TITLE>");
    }

    /** A book file as the store sends it: a 20-byte prefix, then the container packed for the device key. */
    public static byte[] ebookBin(byte[] epub, String deviceKey, String meta) throws Exception {
        File packed = File.createTempFile("ebook", ".drm");
        pack(packed, epub, deviceKey, license(deviceKey, CEK, 0, 0), meta);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[20]);
        out.write(java.nio.file.Files.readAllBytes(packed.toPath()));
        packed.delete();
        return out.toByteArray();
    }

    public static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                ZipEntry entry = new ZipEntry(e.getKey());
                entry.setTime(TIME);
                zip.putNextEntry(entry);
                zip.write(e.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    public static byte[] jpeg(int color) {
        return jpeg(color, 16, 16);
    }

    public static byte[] jpeg(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A small EPUB: one chapter per given page, a table of contents and one image. */
    public static byte[] epub(String... chapterHtml) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        entries.put("mimetype", "application/epub+zip".getBytes());
        entries.put("META-INF/container.xml", ("<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
            + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>").getBytes());
        StringBuilder manifest = new StringBuilder(), spine = new StringBuilder(), nav = new StringBuilder();
        for (int i = 1; i <= chapterHtml.length; i++) {
            manifest.append("<item id=\"c" + i + "\" href=\"c" + i + ".html\" media-type=\"application/xhtml+xml\"/>");
            spine.append("<itemref idref=\"c" + i + "\"/>");
            nav.append("<navPoint id=\"n" + i + "\" playOrder=\"" + i + "\"><navLabel><text>Chapter " + i + "</text></navLabel><content src=\"c" + i + ".html\"/></navPoint>");
            entries.put("OEBPS/c" + i + ".html", chapterHtml[i - 1].getBytes());
        }
        entries.put("OEBPS/content.opf", ("<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\">"
            + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>Opf title &amp; notes</dc:title><dc:language>ko</dc:language></metadata>"
            + "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" + manifest
            + "<item id=\"img\" href=\"images/p1.jpg\" media-type=\"image/jpeg\"/></manifest><spine toc=\"ncx\">" + spine + "</spine></package>").getBytes());
        entries.put("OEBPS/toc.ncx", ("<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><navMap>" + nav + "</navMap></ncx>").getBytes());
        entries.put("OEBPS/images/p1.jpg", jpeg(0xff336699));
        return zip(entries);
    }

    /** The plaintext of seekTest_enc: a zip of more than ten 512-byte blocks. */
    public static byte[] seekTestPlain() throws IOException {
        byte[] data = new byte[6000];
        new Random(1).nextBytes(data);
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        entries.put("seekTest", data);
        entries.put("soo.jpg", jpeg(Color.BLUE));
        return zip(entries);
    }

    /** The plaintext of PRD2022641_C1.epub. */
    public static byte[] epubPlain() throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        entries.put("mimetype", "application/epub+zip".getBytes());
        entries.put("META-INF/", new byte[0]);
        entries.put("META-INF/container.xml", ("<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
            + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>").getBytes());
        entries.put("OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\"><spine><itemref idref=\"c1\"/></spine></package>".getBytes());
        entries.put("OEBPS/chapter1.html", "<html><body><h1>Chapter 1</h1><p>It was a dark and stormy night.</p></body></html>".getBytes());
        entries.put("OEBPS/images/cover.jpg", jpeg(Color.RED));
        return zip(entries);
    }

    /** The plaintext of viewTest_&lt;opt&gt;_enc.zip: the files viewTest lists, pages 1 to 9. */
    public static byte[] viewTestPlain(String opt) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        entries.put("css/", new byte[0]);
        entries.put("images/", new byte[0]);
        for (String css : new String[] {"css/default.css", "css/stylesheet.css", "css/the_hound_of_the_baskervilles-AAH812.css"}) {
            entries.put(css, "body { margin: 8px; }".getBytes());
        }
        for (String image : new String[] {"images/9780316000000.jpg", "images/Moby-Dick_FE_title_page.jpg", "images/igp_logo_600.png",
            "images/Conan_doyle.jpg", "images/baskervilles_cover_bbeb.jpg", "images/11.jpg", "images/12.jpg"}) {
            entries.put(image, jpeg(Color.GRAY));
        }
        for (int n = 1; n <= 9; n++) {
            entries.put(n + ".html", ("<html><body><h1>" + opt + " page " + n + "</h1><img src=\"images/" + n + ".jpg\"/></body></html>").getBytes());
            entries.put("images/" + n + ".jpg", jpeg(Color.rgb(20 * n, 100, 200)));
        }
        entries.put("audio/1.mp3", ("audio of " + opt).getBytes());
        entries.put("video/1.mp4", ("video of " + opt).getBytes());
        return zip(entries);
    }

    /** Writes the inputs of testMain's and viewTest's jobs under the storage root, with their keys. */
    public static void writeTestAppInputs(File root) throws IOException, XSyncException {
        File dir = new File(root, "XSyncTest");
        pack(new File(dir, "seekTest_enc"), seekTestPlain(), "cek012345");
        pack(new File(dir, "zipTest/seekTest_enc"), seekTestPlain(), "cek012345");
        pack(new File(dir, "PRD2022641_C1.epub"), epubPlain(), "YOUR_32_CHAR_DEVICE_KEY_HERE_000");
        for (String opt : new String[] {"textbook", "cartoon", "landscape", "audioContent", "videoContent"}) {
            pack(new File(dir, "viewTest/viewTest_" + opt + "_enc.zip"), viewTestPlain(opt), "dev0123456789");
        }
    }
}
