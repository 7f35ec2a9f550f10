/*
 * Serializable name and count pair; copyFrom copies both fields into an existing instance.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class NamedCount implements Serializable {

	public String name = "";
	public int count = 0;

	public NamedCount() {

	}

	public static void copyFrom(NamedCount src, NamedCount dest) {

		dest.name = src.name;
		dest.count = src.count;

	}

}
