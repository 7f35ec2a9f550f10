package com.codec.text.util;

// Replaces a small Base64 library: encode(bytes) is the standard Base64 text, from java.util.Base64.
public class Base64Encoder {
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
