/*
 * Plain public-field holder for one page: an int total, a string cursor and an untyped item list.
 */
package com.valtatix.tubar.manager.api.result;

import java.util.ArrayList;

public class PageData {
	public int total;
	public String cursor;
	public ArrayList items;

	public PageData() {
		
	}
}
