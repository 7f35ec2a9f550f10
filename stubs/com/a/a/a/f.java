package com.a.a.a;

// Replaces the task interface of a small obfuscated task queue library: a() runs the task,
// a(other) takes over a later task with the same key, b() gives the key.
public interface f {
	void a();

	void a(f other);

	String b();
}
