/*
 * Row of the CachedContent table, named through the Label annotation; each response is stored with
 * the request that produced it.
 */
package com.valtatix.tubar.model.db;

import com.valtatix.tubar.manager.cache2.Label;

/**
 * A server response kept under the request that fetched it; fields are the CachedContent columns.
 */
@Label("CachedContent")
public class CachedContent {

	public String request;
	public String response;
	/**
	 * Set when the object is built, so a row carries its creation time unless overwritten.
	 */
	public long timestamp = System.currentTimeMillis();

	public CachedContent() {

	}
}
