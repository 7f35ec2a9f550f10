package com.crypt.codec.util;

// Replaces the small obfuscated URL codec library: Base64 for encode, a SHA-1 hex digest for sign.

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class UrlEncryptUtil {

	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static String sign(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
