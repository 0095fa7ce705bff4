/*
 * Builds one AES decryption cipher in ECB mode without padding, so input must come in whole
 * 16-byte blocks. It is keyed by the given string's bytes or, by default, by the device's Android
 * ID, and getCipher hands it out.
 */
package com.valmefen.ebook.hd22.security;

import android.content.Context;
import android.provider.Settings;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * The decrypting twin of Tencryption: AES/ECB/NoPadding with the same keys.
 */
public class Tdecryption {
	Cipher mcipher;

	public Tdecryption(Context ctx){
		this(ctx, Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public Tdecryption(Context ctx, String sKey){
		// Key bytes use the platform default charset. AES accepts only 16, 24 or 32 bytes; any
		// other length ends in a printed InvalidKeyException and leaves the cipher uninitialised.
		SecretKeySpec key = new SecretKeySpec(sKey.getBytes(), "AES");

		try {
			mcipher = Cipher.getInstance("AES/ECB/NoPadding");
			mcipher.init(Cipher.DECRYPT_MODE, key);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
	}

	public Cipher getCipher(){
		return mcipher;
	}
}
