/*
 * Runs the key schedule once, in the constructor, and keeps two copies of the result: cipher calls
 * use up the live copy and reset restores it from the other.
 */
package com.talsara.xsync.core;

/**
 * The 256-byte RC4 state that XSyncCipher.cipher runs on, set up from a key with the RC4 key
 * schedule. cipher() changes the state as it goes; reset() brings back the state right after the
 * key schedule, so that every block is ciphered from the same start.
 */
public class XSyncCipherState {

    private final byte[] initial = new byte[256];

    private final byte[] state;

    public XSyncCipherState(byte[] key) {
        for (int i = 0; i < 256; i++) {
            initial[i] = (byte) i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            // An empty key makes i % key.length throw ArithmeticException.
            j = (j + (initial[i] & 0xFF) + (key[i % key.length] & 0xFF)) & 0xFF;
            byte t = initial[i];
            initial[i] = initial[j];
            initial[j] = t;
        }
        // The clone gives state its own array. getState hands out that live array, so reset undoes
        // every change made through it.
        state = initial.clone();
    }

    public byte[] getState() {
        return state;
    }

    public void reset() {
        System.arraycopy(initial, 0, state, 0, state.length);
    }
}
