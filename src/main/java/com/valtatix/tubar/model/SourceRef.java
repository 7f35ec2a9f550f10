/*
 * Serializable reference to an item by id on a Platform; copyFrom copies both fields into an
 * existing instance.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class SourceRef implements Serializable {

	public Platform platform = Platform.BUILTIN;
	public String id;

	public SourceRef() {

	}

	public static void copyFrom(SourceRef source, SourceRef dest) {
		dest.id = source.id;
		dest.platform = source.platform;
	}

}
