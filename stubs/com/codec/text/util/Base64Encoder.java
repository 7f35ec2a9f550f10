// Replaces a small Base64 library: encode(bytes) is the standard Base64 text, from java.util.Base64.
package com.codec.text.util;

public class Base64Encoder {
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
