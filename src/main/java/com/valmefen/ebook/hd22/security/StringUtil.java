/*
 * Wraps the JDK Base64 codecs. Decoding uses the MIME decoder, which skips line breaks and other
 * characters outside the alphabet.
 */
package com.valmefen.ebook.hd22.security;

import java.util.Base64;

/**
 * Base64 for the SEED cipher texts exchanged with the store.
 */
public class StringUtil {

	public static byte[] base64Encode(byte[] data) {
		return Base64.getEncoder().encode(data);
	}

	public static byte[] base64Decode(String data) {
		return Base64.getMimeDecoder().decode(data);
	}
}
