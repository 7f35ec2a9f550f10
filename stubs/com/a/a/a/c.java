// Replaces the factory of a small obfuscated task queue library; the flag makes the newest task run first.
package com.a.a.a;

public class c {
	public static e a(boolean newestFirst) {
		return new e(1, newestFirst);
	}

	public static e a(int threads, boolean newestFirst) {
		return new e(threads, newestFirst);
	}
}
