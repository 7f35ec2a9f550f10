/*
 * Public-field record for a page of topics: int total, string cursor and untyped items.
 */
package com.valtatix.tubar.manager.api.result;

import java.util.ArrayList;

public class PagedTopics extends BaseRecord {
	public int total;
	public String cursor;
	public ArrayList items;

	public PagedTopics() {
		
	}
}
