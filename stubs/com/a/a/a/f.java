// Replaces the task interface of a small obfuscated task queue library (com.a.a.a.f).
package com.a.a.a;

// a() runs the task, a(other) takes over a later task with the same key, b() gives the key.
public interface f {
	void a();

	void a(f other);

	String b();
}
