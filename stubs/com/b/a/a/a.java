// Replaces a small obfuscated Base64 library: a(bytes) is the standard Base64 text, from java.util.Base64.
package com.b.a.a;

public class a {
	public static String a(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
