/*
 * Checks container behavior under Robolectric, writing test files into the app's files directory.
 * Content must be refused at open when it is read with another key, or when its license was issued
 * for another key. An expired license is refused only when a stream is requested. Random access
 * must return plaintext from any offset up to the end.
 */
package com.talsara.xsync.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talsara.xsync.XSyncException;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The container rules the DRM jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class XSyncContentTest {
    private static final String KEY = "cek012345";

    private File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    @Test
    public void wrongDeviceKeyAndForeignLicenseAreRefused() throws Exception {
        File packed = file("packed");
        XSyncTestContent.pack(packed, XSyncTestContent.seekTestPlain(), KEY);
        // The constructor itself throws for a wrong key, with the decryption error code.
        assertRefused(packed, "another-key", XSyncHeader.ERR_DECRYPTION);

        File foreign = file("foreign");
        XSyncTestContent.pack(foreign, XSyncTestContent.seekTestPlain(), KEY,
            XSyncTestContent.license("another-key", XSyncTestContent.CEK, 0, 0), "");
        assertRefused(foreign, KEY, XSyncHeader.ERR_DECRYPTION);
    }

    @Test
    public void expiredLicenseRefusesTheContent() throws Exception {
        File expired = file("expired");
        XSyncTestContent.pack(expired, XSyncTestContent.seekTestPlain(), KEY,
            XSyncTestContent.license(KEY, XSyncTestContent.CEK, 0, System.currentTimeMillis() - 60000), "");
        XSyncContent content = new XSyncContent(expired, KEY, XSyncCipher.RUNNING_JAVA);
        try {
            // Opening succeeds; the expiry is checked only when the input stream is requested.
            content.getInputStream(null);
            fail("an expired licence was used");
        } catch (XSyncException e) {
            assertEquals(XSyncLicense.ERR_LICENSE_EXPIRED, e.getErrorCode());
        }
    }

    @Test
    public void seekIntoTheMiddleOfABlockReadsThePlaintext() throws Exception {
        byte[] plain = XSyncTestContent.seekTestPlain();
        File packed = file("packed");
        XSyncTestContent.pack(packed, plain, KEY);
        XSyncRandomAccess body = new XSyncContent(packed, KEY).getRandomAccess(null);
        byte[] buf = new byte[600];
        // Reading 600 bytes from offset 700 must match plaintext bytes 700 to 1299.
        body.seek(700);
        assertEquals(600, body.read(buf));
        assertArrayEquals(Arrays.copyOfRange(plain, 700, 1300), buf);
        body.seek(plain.length - 10);
        // Ten bytes before the end, a 600-byte buffer gets only the last 10 bytes, and the next
        // read returns -1.
        assertEquals(10, body.read(buf));
        assertEquals(-1, body.read(buf));
        body.close();
    }

    private static void assertRefused(File packed, String key, long code) {
        try {
            new XSyncContent(packed, key, XSyncCipher.RUNNING_JAVA);
            fail("opened with " + key);
        } catch (XSyncException e) {
            assertEquals(code, e.getErrorCode());
        }
    }
}
