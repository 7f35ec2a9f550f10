/*
 * Serializable key naming one bar by kind and id; copyFrom copies both fields into an existing
 * key.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class BarKey implements Serializable {

	// 1: a Sina bar, 2: a bar of the app's server
	public int kind = 0;
	public String id = "";

	public BarKey() {

	}

	public static void copyFrom(BarKey src, BarKey dest) {
		dest.kind = src.kind;
		dest.id = src.id;
	}
}
