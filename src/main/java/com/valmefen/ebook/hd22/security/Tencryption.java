/*
 * Builds an AES cipher in ECB mode without padding, set to encrypt, and hands it out through
 * getCipher. Its key is the bytes of the device's ANDROID_ID or of a given string.
 */
package com.valmefen.ebook.hd22.security;

import android.content.Context;
import android.provider.Settings;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Tencryption {
	SecretKeySpec mkey;
	Cipher mcipher;
	
	byte[] keyBytes;
	
	public int mcrytobuffersize = 0;
	byte[] mbuffer = new byte[1024*4];
	
	public Tencryption(Context ctx){
		String androidID =Settings.Secure.getString(ctx.getContentResolver(),
				  Settings.Secure.ANDROID_ID); 
		keyBytes =androidID.getBytes();
		
		// AES accepts only 16, 24 or 32-byte keys. Any other length makes init throw
		// InvalidKeyException, which is printed and leaves mcipher not initialized.
		SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        
        try {
			// With NoPadding, doFinal needs its input in whole 16-byte blocks.
			mcipher = Cipher.getInstance("AES/ECB/NoPadding");
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e1) {
			e1.printStackTrace();
		}
        
        try {
			mcipher.init(Cipher.ENCRYPT_MODE,key);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
	}

	public Tencryption(String sKey){
		keyBytes =sKey.getBytes();
		
		SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        
        try {
			mcipher = Cipher.getInstance("AES/ECB/NoPadding");
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e1) {
			e1.printStackTrace();
		}
        
        try {
			mcipher.init(Cipher.ENCRYPT_MODE,key);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
	}
	
	public Cipher getCipher(){
		return mcipher;
	}
	

}
