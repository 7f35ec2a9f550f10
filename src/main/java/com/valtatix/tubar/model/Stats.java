/*
 * Serializable title and visibility flag, with boxed width and height that stay null until set.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class Stats implements Serializable {

	public String title;

	public boolean visible = false;

	public Integer width;
	public Integer height;

	public Stats() {

	}
	
	
}
