/*
 * Public-field record combining an int total, a string cursor, a hasMore flag and an untyped item
 * list.
 */
package com.valtatix.tubar.manager.api.result;

import java.util.ArrayList;

public class PagedFlaggedText extends BaseRecord {
	public int total;
	public String cursor;
	public boolean hasMore;
	public ArrayList items;

	public PagedFlaggedText() {
		
	}
}
