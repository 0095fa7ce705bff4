/*
 * Turns a seed byte array into a fixed-length key. It first folds the seed into one 32-bit int,
 * then runs a linear feedback shift register over that int, one output bit at a time. generateKey
 * always asks for 256 bytes; generateKeyJava folds the seed and hands the int to getKeyLocal.
 * getKeyLocal picks one of three tap sets by key length and packs the bits into bytes, most
 * significant bit first. setKey is the only shown writer of the key field.
 */
package com.talsara.xsync.core;

import com.talsara.xsync.Util;
import com.talsara.xsync.XSyncException;

/**
 * 라이센스 키 생성을 담당하는 클래스
 */
public class KeyGenerator {

    /**
     * 키생성 성공
     */
    private static final int SUCCESS = 0;

    /**
     * 지원되지않는 키길이
     */
    private static final int INVALID_KEY_SIZE = 1;

    /**
     * 라이센스 키 크기
     */
    private static final int LICENSE_KEY_SIZE = 256;

    /**
     * Tap masks read by the srng helpers; each selects the single bit position in its name.
     */
    private static final int FLAG_BIT9 = (1 << 9);
    private static final int FLAG_BIT2 = (1 << 2);

    private static final int FLAG_BIT11 = (1 << 11);
    private static final int FLAG_BIT1 = (1 << 1);

    private static final int FLAG_BIT0 = (1 << 0);
    private static final int FLAG_BIT10 = (1 << 10);
    private static final int FLAG_BIT5 = (1 << 5);
    private static final int FLAG_BIT3 = (1 << 3);

    /**
     * 생성된 라이센스 키 바이트배열
     */
    private byte[] key = null;

    /**
     * 생성된 키를 반환한다.
     *
     * @param seed  키 생성 시드
     * @return 현재 생성된 키
     */
    public byte[] generateKey(byte[] seed) throws XSyncException {

        // 256 is above 128 and at most 256, so this path always uses the srng11Local taps.
        return generateKeyJava(seed, LICENSE_KEY_SIZE);
    }

    /**
     * 현재생성된 키를 반환한다.
     *
     * @return 현재생성된 키
     */
    protected byte[] getKey() {
        return key;
    }

    /**
     * 생성된 키를 성정한다.
     *
     * @param k  설정할 키
     */
    protected void setKey(byte[] k) {
        key = k;
    }

    /**
     * 현재의 time값을 반환한다.
     */
    public static final int getTime() {
        // Counts units of 100 seconds since the epoch; the int cast keeps only the low 32 bits of
        // the long.
        long dateInL = System.currentTimeMillis() / 100000;
        return (int)dateInL;
    }

    /**
     * 입력으로 받은 seed 바이트를 4바이트 단위로 XOR 한 값과 key 길이를 사용해 key 를 구한다.
     *
     * 여기서 Key 는 라이센스 Key
     *
     * key 길이에 따라 SRNG 상태 값의 비트 (9, 2), (10, 1), (11, 5, 3, 0) 을 XOR 한 값을 새 비트로 삼고,
     * 상태 값을 1비트 왼쪽으로 시프트한 후 LSB 에 새 비트를 넣음
     *
     * @param seedBytes 라이센스 시드 값
     * @param licenseKeySize 라이센스 Key 의 크기
     *
     * @return 생성된 라이센스 Key
     */
    public byte[] generateKeyJava(byte[] seedBytes, int licenseKeySize) throws XSyncException {

        /**
         * seed 값을 이 4바이트로 분할해서,
         */
        int splitedSeed = 0;
        // XOR 연산
        for (int i = 0; i < seedBytes.length; i += 4) {

            // A fresh zeroed chunk each pass, so a short final chunk keeps zeros in its unused
            // trailing bytes; e.g. a 6-byte seed gives chunks of 4 and 2 copied bytes.
            byte chunk[] = new byte[4];
            System.arraycopy(seedBytes, i, chunk, 0, ((seedBytes.length - i) >= 4 ? 4 : seedBytes.length - i));

            // XOR 연산
            splitedSeed = (int)(splitedSeed ^ Util.byteToLittleEndian(chunk));

        }

        // 4바이트로 나누어 떨어지지 않으면 나머지 크기만큼 시프트한 마스크를 XOR
        int remain = seedBytes.length % 4;
        if (remain != 0) {
            // Shift binds tighter than XOR, so the long mask 0xFFFFFFFF is shifted right by remain
            // and then XORed; for remain 2 the mask is 0x3FFFFFFF, and the cast keeps the low 32
            // bits.
            splitedSeed = (int)(splitedSeed ^ 0xFFFFFFFFL >> remain);
        }

        // Only the folded 32-bit value reaches the generator, so seeds with equal folds yield
        // equal keys.
        return getKeyLocal(splitedSeed, licenseKeySize);
    }

    private byte[] getKeyLocal(int seed, int nKeyLen) throws XSyncException {

        // Holds the output byte being built; it is never cleared between bytes, so each stored
        // byte is the previous byte XORed with eight new bits.
        byte chBuffer = 0;
        byte[] pKey = new byte[nKeyLen];

        KeySeed keySeed;
        int chKey;

        if (nKeyLen <= 128) {

            // Runs 8*nKeyLen-1 steps; for 256 bytes that is steps 0 to 2046. The last byte never
            // reaches chKey 7 in the loop and is written after it.
            for (int nPos = 0; nPos < 8 * nKeyLen - 1; ++nPos) {

                chKey = nPos % 8;
                // A new KeySeed wraps the running state each step, and the advanced state is read
                // back into seed so the register moves on.
                keySeed = new KeySeed();
                keySeed.setSeed(seed);

                // The bit goes to position 7-chKey, so the first bit of each byte lands in its
                // most significant position.
                chBuffer ^= (srng10Local(keySeed) << (7 - chKey));
                seed = keySeed.getSeed();

                if (chKey == 7) {
                    pKey[nPos / 8] = chBuffer;
                }
            }

            // Flips bit 0 of the final byte, the one position that got no new bit because the loop
            // stops one step early.
            chBuffer ^= 1;

            pKey[nKeyLen - 1] = chBuffer;

        } else {

            // Lengths 129 to 256 use the two-tap register on bits 10 and 1.
            if (nKeyLen <= 256) {

                for (int nPos = 0; nPos < 8 * nKeyLen - 1; ++nPos) {

                    chKey = nPos % 8;
                    keySeed = new KeySeed();
                    keySeed.setSeed(seed);

                    chBuffer ^= (srng11Local(keySeed) << (7 - chKey));

                    seed = keySeed.getSeed();
                    if (chKey == 7) {
                        pKey[nPos / 8] = chBuffer;
                    }
                }

                chBuffer ^= 1;
                pKey[nKeyLen - 1] = chBuffer;

            } else {

                // Lengths 257 to 512 use the four-tap register; anything longer is rejected with
                // an exception.
                if (nKeyLen <= 512) {

                    for (int nPos = 0; nPos < 8 * nKeyLen - 1; ++nPos) {

                        chKey = nPos % 8;
                        keySeed = new KeySeed();
                        keySeed.setSeed(seed);

                        chBuffer ^= (srng12Local(keySeed) << (7 - chKey));

                        seed = keySeed.getSeed();
                        if (chKey == 7) {

                            pKey[nPos / 8] = chBuffer;
                        }
                    }

                    chBuffer ^= 1;
                    pKey[nKeyLen - 1] = chBuffer;

                } else {

                    throw new XSyncException(
                        2147500037L,
                        "[" + nKeyLen + "]" + " key length not supported");
                }
            }
        }

        return pKey;
    }

    private int srng10Local(KeySeed s10) {
        // Feedback bit is bit 9 XOR bit 2 of the state; e.g. state 0x204 gives 1^1 = 0, and state
        // 0x200 gives 1. The left shift lets high bits fall off the int.
        int bit = (s10.getSeed() & FLAG_BIT9) >> 9 ^ (s10.getSeed() & FLAG_BIT2) >> 2;
        s10.setSeed((s10.getSeed() << 1) | bit);
        return bit;
    }

    private int srng11Local(KeySeed s11) {
        int bit = (s11.getSeed() & FLAG_BIT10) >> 10 ^ (s11.getSeed() & FLAG_BIT1) >> 1;
        s11.setSeed((s11.getSeed() << 1) | bit);
        return bit;
    }

    private int srng12Local(KeySeed s12) {
        int bit =
            (s12.getSeed() & FLAG_BIT11) >> 11 ^ (s12.getSeed() & FLAG_BIT5) >> 5 ^ (s12.getSeed() & FLAG_BIT3) >> 3
            ^ (s12.getSeed() & FLAG_BIT0) >> 0;
        // Same shift-and-insert step, with feedback from bits 11, 5, 3 and 0 XORed together.
        s12.setSeed((s12.getSeed() << 1) | bit);
        return bit;
    }

    /**
     * 라이센스 생성
     *
     * @param seedbuff : 키생성 시드
     * @param sizeof : 키생성길이
     *
     * @return 결과 코드
     */
    protected native int generateKey(byte[] seedbuff, int sizeof);

}
