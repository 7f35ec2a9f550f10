/*
 * Public-field record with an int total, a hasMore flag and an untyped item list.
 */
package com.valtatix.tubar.manager.api.result;

import java.util.ArrayList;

public class PagedFlagged extends BaseRecord {
	public int total;
	public boolean hasMore;
	public ArrayList items;

	public PagedFlagged() {
	}
}
