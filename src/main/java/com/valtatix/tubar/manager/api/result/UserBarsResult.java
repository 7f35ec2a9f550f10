/*
 * Reply record for a user's bars; data starts as an empty string, not null, until the reply's text
 * is stored.
 */
package com.valtatix.tubar.manager.api.result;

/**
 * A user's bars: data holds the reply's "data" array as JSON text, which the caller caches and parses.
 */
public class UserBarsResult extends BaseRecord {
	public String data = "";

	public UserBarsResult() {
	}
}
