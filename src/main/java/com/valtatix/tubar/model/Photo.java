/*
 * Serializable photo record of title, text, image URL, link and an integer code.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class Photo implements Serializable {
	public String title;
	public String text;
	public String imageUrl;
	public String link;
	public int code;
	
	public Photo() {
		super();
	}

}
