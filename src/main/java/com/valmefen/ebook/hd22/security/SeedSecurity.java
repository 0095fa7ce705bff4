/*
 * Encrypts and decrypts with the SEED block cipher from Seedx, 16 bytes at a time, each block on
 * its own with no chaining. Each constructor turns the key string into a 16-byte buffer and
 * expands it once into pdwRoundKey, which every later call reads. The byte-array methods work in
 * place on outData. The String methods zero-pad to whole blocks, apply the optional charSet, and
 * carry the result as Base64 through StringUtil.
 */
package com.valmefen.ebook.hd22.security;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * Seed 알고리즘 구현 Class
 */
public class SeedSecurity extends Seedx  implements Serializable{
	
	/**
	 * Seed 암복호화 input/output Block Size (pbDataBlock, pbOutBlock)
	 */
	public static int nOutSize = 16;
	public String authKey = "";

	/**
	 * Seed 암/복호화 Round Key
	 */
	public int[] pdwRoundKey = new int[32]; // Round key

	public String charSet = null; // Character encoding
	/**
	 * Default SeedSecurity Constructor
	 *
	 */
	public SeedSecurity() {
		byte byteBuffer[] = new byte[nOutSize];
		byte string[] = authKey.getBytes();
		System.arraycopy(string, 0, byteBuffer, 0, authKey.getBytes().length);
		SeedEncRoundKey(pdwRoundKey, byteBuffer); // Key 생성
	}

	/**
	 * SeedSecurity Constructor
	 *
	 * @params authKey (암호화 키값)
	 */
	public SeedSecurity(String authKey) {

		if (authKey != null) {
			this.authKey = authKey;
		}

		byte byteBuffer[] = new byte[nOutSize];
		byte string[] = this.authKey.getBytes();

		// The key bytes go into a 16-byte buffer: a shorter key leaves the remaining bytes zero
		// and a longer one is cut, so a 20-byte key uses only its first 16 bytes.
		System.arraycopy(string, 0, byteBuffer, 0, Math.min(string.length, nOutSize));
		SeedEncRoundKey(pdwRoundKey, byteBuffer); // Key 생성

	}

	/**
	 * SeedSecurity Constructor
	 *
	 * @params authKey (암호화 키값)
	 * @params charSet (암/복호화 대상 String의 character encoding)
	 */
	public SeedSecurity(String authKey, String charSet) {
		// Round keys are built by the one-argument constructor before charSet is set, so the key
		// bytes always use the platform default charset, never charSet.
		this(authKey);
		this.charSet = charSet;
	}

	/**
	 * Seed 암호화
	 *
	 * @params inData (암호화 대상)
	 * @params length (암호화 대상 크기)
	 * @params outData (암호화 결과)
	 * @return 항상 true
	 */
	public boolean encrypt(byte[] inData, int length, byte[] outData) {
		int iDataLength = length;
		int iOutSize = iDataLength;
		// length must be a multiple of 16 and fit in both arrays, since each step copies a full
		// 16-byte block.
		System.arraycopy(inData, 0, outData, 0, iDataLength);
		for (int i = 0; i < iOutSize; i += 16) {
			byte pbData[] = new byte[16];
			byte pbEncData[] = new byte[16];
			System.arraycopy(outData, i, pbData, 0, 16);
			SeedEncrypt(pbData, pdwRoundKey, pbEncData);
			System.arraycopy(pbEncData, 0, outData, i, 16);

		}
		return true;
	}

	/**
	 * Seed 암호화
	 *
	 * @params plainStr (암호화 대상)
	 * @return String - Base64 인코딩된 암호문
	 */
	public String encrypt(String plainStr) {
		int iOutSize;
		byte plainBytes[] = plainStr.getBytes();
		try {
			// If charSet names an unsupported encoding, the exception is swallowed and the
			// default-charset bytes above are used.
			if (charSet != null) {
				plainBytes = plainStr.getBytes(charSet);
			}
		} catch (UnsupportedEncodingException e) { /* do nothing */
		}
		int iDataLength = plainBytes.length;
		// Rounds up to whole blocks: 20 bytes give 16 + 16 = 32, and exactly 16 bytes give 16. The
		// extra bytes of the new array stay zero and act as padding.
		iOutSize = (iDataLength / nOutSize) * nOutSize;

		if (iDataLength % nOutSize > 0) {
			iOutSize = iOutSize + nOutSize;
		}

		byte outData[] = new byte[iOutSize];
		byte pbData[] = plainBytes;
		System.arraycopy(pbData, 0, outData, 0, iDataLength);

		for (int i = 0; i < iOutSize; i += nOutSize) {
			byte DataBlock2[] = new byte[nOutSize];
			byte DataBlock3[] = new byte[nOutSize];
			System.arraycopy(outData, i, DataBlock2, 0, nOutSize);
			SeedEncrypt(DataBlock2, pdwRoundKey, DataBlock3);
			System.arraycopy(DataBlock3, 0, outData, i, nOutSize);
		}

		return (new String(StringUtil.base64Encode(outData))).trim();
	}

	public String encrypt(String plainStr, int keyIndex) {
		return plainStr;
	}

	/**
	 * Seed 복호화
	 *
	 * @params inData (복호화 대상)
	 * @params length (복호화 대상 크기)
	 * @params outData (복호화 결과저장소)
	 * @return 항상 true
	 */
	public boolean decrypt(byte[] inData, int length, byte[] outData) {

		int iDataLength = length;
		System.arraycopy(inData, 0, outData, 0, iDataLength);
		for (int i = 0; i < iDataLength; i += 16) {
			byte pbData[] = new byte[16];
			byte pbEncData[] = new byte[16];
			System.arraycopy(outData, i, pbData, 0, 16);
			SeedDecrypt(pbData, pdwRoundKey, pbEncData);
			System.arraycopy(pbEncData, 0, outData, i, 16);
		}

		return true;
	}

	/**
	 * Seed 복호화
	 *
	 * @params encStr (복호화 대상, Base64)
	 * @return String - 복호화된 문자열
	 */
	public String decrypt(String encStr) {

		int iOutSize;
		int iDataLength = StringUtil.base64Decode(encStr).length;
		iOutSize = (iDataLength / nOutSize) * nOutSize;

		if (iDataLength % nOutSize > 0) {
			iOutSize = iOutSize + nOutSize;
		}

		byte[] outData = StringUtil.base64Decode(encStr);
		byte pbData[] = new byte[iOutSize];
		System.arraycopy(outData, 0, pbData, 0, iDataLength);

		for (int i = 0; i < iOutSize; i += nOutSize) {

			byte DataBlock2[] = new byte[nOutSize];
			byte DataBlock3[] = new byte[nOutSize];
			System.arraycopy(pbData, i, DataBlock2, 0, nOutSize);
			SeedDecrypt(DataBlock2, pdwRoundKey, DataBlock3);
			System.arraycopy(DataBlock3, 0, pbData, i, nOutSize);
		}

		String result = new String(pbData);
		try {
			if (charSet != null) {
				result = new String(pbData, charSet);
			}
		} catch (UnsupportedEncodingException e) { /* do nothing */
		}
		// trim drops the zero padding added by encrypt, but it also drops any leading or trailing
		// spaces or control characters of the original text.
		return result.trim();
	}

	public String decrypt(String encStr, int keyIndex) {
		return decrypt(encStr);
	}

}
