/*
 * Keeps one SEED engine for each direction. SeedEncRoundKey keys both engines and must run before
 * either block call.
 */
package com.valmefen.ebook.hd22.security;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SEED block cipher (128-bit key and block) that SeedSecurity builds on, carried by Bouncy
 * Castle's SEED engine. The engine keeps the key schedule made by SeedEncRoundKey, so the round
 * key array of the callers is passed through unused.
 */
public class Seedx {
	private final SEEDEngine encryptor = new SEEDEngine();
	private final SEEDEngine decryptor = new SEEDEngine();

	public void SeedEncRoundKey(int[] pdwRoundKey, byte[] pbUserKey) {
		encryptor.init(true, new KeyParameter(pbUserKey));
		decryptor.init(false, new KeyParameter(pbUserKey));
	}

	public void SeedEncrypt(byte[] pbData, int[] pdwRoundKey, byte[] outData) {
		// Processes exactly one 16-byte block, from index 0 of the input into index 0 of the
		// output, with no padding or chaining.
		encryptor.processBlock(pbData, 0, outData, 0);
	}

	public void SeedDecrypt(byte[] pbData, int[] pdwRoundKey, byte[] outData) {
		decryptor.processBlock(pbData, 0, outData, 0);
	}
}
