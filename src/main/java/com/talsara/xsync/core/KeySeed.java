/*
 * Holds a single int that is set and read with no checks.
 */
package com.talsara.xsync.core;

/**
 * State of the bit generator that KeyGenerator shifts while it builds a key.
 */
public class KeySeed {

    private int seed;

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public int getSeed() {
        return seed;
    }
}
