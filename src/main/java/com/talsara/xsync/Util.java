/*
 * Converts between longs and little-endian byte arrays and closes streams without throwing.
 */
package com.talsara.xsync;

import java.io.IOException;
import java.io.InputStream;

/**
 * Byte order and stream helpers of the XSync library.
 */
public class Util {

    /**
     * Reads up to 8 bytes as an unsigned little-endian number.
     */
    public static long byteToLittleEndian(byte[] bytes) {
        long value = 0;
        // Walks from the last used byte down to the first, shifting left each time, so {0x10,
        // 0x02} gives 0x0210 = 528. Bytes past the eighth are ignored, and an empty array gives 0.
        for (int i = Math.min(bytes.length, 8) - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Writes the low nBytes bytes of value, least significant first.
     */
    public static byte[] longToLittleEndian(long value, int nBytes) {
        byte[] bytes = new byte[nBytes];
        for (int i = 0; i < nBytes; i++) {
            // The unsigned shift takes byte i from bits 8i upward, so value 528 with nBytes 2
            // gives {0x10, 0x02}.
            bytes[i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }

    public static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
