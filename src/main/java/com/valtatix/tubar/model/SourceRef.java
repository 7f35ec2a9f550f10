package com.valtatix.tubar.model;

import java.io.Serializable;

public class SourceRef implements Serializable {

	public Platform platform = Platform.BUILTIN;
	public String userId;

	public SourceRef() {

	}

	public static void copyFrom(SourceRef source, SourceRef dest) {
		dest.userId = source.userId;
		dest.platform = source.platform;
	}

}
