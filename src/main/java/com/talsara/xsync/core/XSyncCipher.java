/*
 * Applies an RC4-style keystream to a range of a byte array in place, through a native routine or
 * a Java loop chosen by runningMode. Because the step is an XOR, one pass both encrypts and
 * decrypts. The Java path permutes the state array it is given, while i and j restart at 0 on
 * every call.
 */
package com.talsara.xsync.core;

import com.talsara.xsync.XSyncException;

public class XSyncCipher {

    public static final int RUNNING_NATIVE = 0;
    public static final int RUNNING_JAVA = 1;

    protected static void cipher(byte[] rc4Status, int encSize, int encStartPosition, byte[] buff, int runningMode)
        throws XSyncException {

        if (runningMode == RUNNING_NATIVE) {
            cipherNative(rc4Status, encSize, encStartPosition, buff);
        } else if (runningMode == RUNNING_JAVA) {
            cipherJava(rc4Status, encSize, encStartPosition, buff);
        } else {
            // Any mode other than the two constants is rejected before buff is touched.
            throw new XSyncException(2147500037L, "invalid cipher mode", null);
        }
    }

    protected static void cipherJava(byte[] rc4Status, int encSize, int encStartPosition, byte[] buff)
        throws XSyncException {

        try {

            /** RC4 알고리즘에 사용되는 key stream 을 만드는데 사용되는 idx 값 */
            int i = 0;

            /** m_State 배열의 임시 값을 저장하는 값으로서 사용되는 idx */
            int j = 0;

            // Covers indexes encStartPosition up to but not including encStartPosition + encSize;
            // the state needs at least 256 entries since indexes reach 255.
            for (int pos = encStartPosition; pos < encStartPosition + encSize; ++pos) {
                i = (i + 1) & 0xFF;

                // i, j 위치의 상태 값을 교환한다.
                byte t4 = rc4Status[i];
                // t4 is a signed byte, so values above 127 add as negatives; the 0xFF mask still
                // gives the right index, e.g. j=10 and t4=0xFF (-1) give 9.
                j = (j + t4) & 0xFF;
                byte tmpN;
                tmpN = rc4Status[j];
                rc4Status[j] = t4;
                rc4Status[i] = tmpN;

                // The sum of the swapped pair's values modulo 256 picks the keystream byte.
                int t = (rc4Status[i] + t4) & 0xFF;

                byte kt = rc4Status[t];

                byte n = buff[pos];
                n = (byte)(n ^ kt);
                buff[pos] = n;
            }

        } catch (Exception e) {
            // Any runtime failure, such as an index outside buff, is wrapped into XSyncException.
            throw new XSyncException(2147795969L, "decryption error!", e);
        }
    }

    /**
     * 암호화된 데이터를 복호화 하여 원본으로 변환한다. <br>
     * RC4 8bit 알고리즘 <br>
     * <br>
     *
     * @param rc4Status : RC4 상태 배열 <br>
     *                    256 byte size 배열 변수 <br>
     *                    idx 0 ~ 255 <br>
     *                    값 0 ~ 255 저장됨. <br>
     * @param encSize : the size of value which be decrypt buff data
     * @param encStartPosition : the position of decrypt starting point of value buff data
     * @param buff : the data to decrypt in place
     *
     */
    protected native static void cipherNative(byte[] rc4Status, int encSize, int encStartPosition, byte[] buff);
}
