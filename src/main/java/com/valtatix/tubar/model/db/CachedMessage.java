/*
 * Row of the CachedMessage table, named through Label, holding an action number and its JSON text.
 */
package com.valtatix.tubar.model.db;

import com.valtatix.tubar.manager.cache2.Label;

/**
 * A push message kept for the news screen; fields are the CachedMessage columns.
 */
@Label("CachedMessage")
public class CachedMessage {

	public int action;
	public String json_data;
	/**
	 * Unlike CachedContent, this is not stamped on construction: it stays 0 until assigned.
	 */
	public long timestamp;

	public CachedMessage() {

	}
}
