package com.talsara.xsync20.android;

import com.talsara.xsync.XSyncException;
import com.talsara.xsync.core.XSyncCipher;
import com.talsara.xsync.core.XSyncContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * STAND-IN for testMain's native library libXSync20Test, which cannot be had here:
 * nativeExternalCall decodes the container into the output file through the library's Java
 * decode path. Mode 1 takes a container whose content is a zip and refuses any other.
 */
@Implements(value = testMain.class, isInAndroidSdk = false)
public class ShadowTestMain extends ShadowActivity {

    static final int ERR_FAIL = 0x80004005;

    @Implementation
    public int nativeExternalCall(String srcContentPath, String decOutPath, String deviceKey, int mode) {
        try {
            XSyncContent content = new XSyncContent(new File(srcContentPath), deviceKey, XSyncCipher.RUNNING_JAVA);
            byte[] buf = new byte[4096];
            int first = -1;
            try (InputStream in = content.getInputStream(null); OutputStream out = new FileOutputStream(decOutPath)) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (first < 0) {
                        first = n >= 4 ? buf[0] | buf[1] << 8 | buf[2] << 16 | buf[3] << 24 : 0;
                    }
                    out.write(buf, 0, n);
                }
            }
            return (mode == 1 && first != 0x04034b50) ? ERR_FAIL : 0;
        } catch (XSyncException e) {
            return (int) e.getErrorCode();
        } catch (IOException e) {
            return ERR_FAIL;
        }
    }
}
