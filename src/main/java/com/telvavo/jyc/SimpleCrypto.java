/*
 * Turns a seed and a text into uppercase hex AES ciphertext. The same seed and text always give
 * the same string, because the key is taken from the digest and ECB uses no IV.
 */
package com.telvavo.jyc;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keyed encryption for the licence note's title. The AES key is the first 16 bytes of the SHA-256
 * of the seed; ECB keeps the result the same for the same seed and text, so one device always
 * gives one title.
 */
public class SimpleCrypto {

	public static String encrypt(String seed, String cleartext) throws Exception {
		byte[] key = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// Only bytes 0 to 15 of the 32-byte SHA-256 digest are used, which gives an AES-128 key.
		// PKCS5 padding rounds the ciphertext up to whole 16-byte blocks, so a 15-byte text gives
		// 32 hex digits and a 16-byte text gives 64.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
		byte[] result = cipher.doFinal(cleartext.getBytes("UTF-8"));
		//转为十六进制文本
		StringBuilder hex = new StringBuilder(result.length * 2);
		for (byte b : result) {
			// Masking gives 0 to 255, so each byte yields exactly two digits: byte -1 becomes 255,
			// which prints as FF.
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.toString();
	}
}
