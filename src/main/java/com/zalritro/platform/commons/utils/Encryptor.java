/*
 * Hashes text to a lowercase hexadecimal MD5 string.
 */
package com.zalritro.platform.commons.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encryptor {

	/**
	 * @return the MD5 digest of the text in hexadecimal
	 */
	public static String getMD5String(String text) {
		try {
			// The text is hashed as UTF-8 bytes.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// %02x pads each byte to two digits, such as 0x0a to "0a", so the 16 digest bytes
				// always give 32 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
