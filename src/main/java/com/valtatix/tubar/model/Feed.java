/*
 * Serializable feed entry with author, message, tag and optional Post, AlbumInfo and Account; type
 * stays TYPE_UNSPECIFIED (-1) until it is set.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class Feed implements Serializable {

	public static final int TYPE_UNSPECIFIED = -1;
	
	public int type = TYPE_UNSPECIFIED;

	public UserProfile author;

	public String message = "";
	public String tag = "";

	public Post post;
	public String detail = "";
	
	public AlbumInfo album;
	public Account account;
	
	public Feed() {

	}
}
