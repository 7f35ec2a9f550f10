package com.valtatix.tubar.util;

/**
 * A cache folder: its path and whether it can take more files (enabled by default).
 */
public class ShareInfo {
	public boolean enabled = true;
	public String path;

}
