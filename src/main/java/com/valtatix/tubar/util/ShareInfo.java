package com.valtatix.tubar.util;

/**
 * Sharing is enabled by default. The title stays null until set.
 */
public class ShareInfo {
	public boolean enabled = true;
	public String title;

}
