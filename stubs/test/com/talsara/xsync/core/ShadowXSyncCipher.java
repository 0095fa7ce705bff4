/*
 * Robolectric runs cipherJava for cipherNative, rethrowing its XSyncException unchecked.
 */
package com.talsara.xsync.core;

import com.talsara.xsync.XSyncException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native cipher of libxsync-keygen, which cannot be had here: cipherNative runs
 * the same RC4 step in Java.
 */
@Implements(value = XSyncCipher.class, isInAndroidSdk = false)
public class ShadowXSyncCipher {

    @Implementation
    protected static void cipherNative(byte[] rc4Status, int encSize, int encStartPosition, byte[] buff) {
        try {
            XSyncCipher.cipherJava(rc4Status, encSize, encStartPosition, buff);
        } catch (XSyncException e) {
            throw new IllegalStateException(e);
        }
    }
}
