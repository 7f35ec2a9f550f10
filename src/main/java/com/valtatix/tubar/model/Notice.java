/*
 * Serializable notice with title, description, link, optional album, and a type that defaults to
 * 0.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class Notice implements Serializable {

	public String title = "";
	public String description = "";
	public int type = 0;
	public String link = "";
	public AlbumInfo album;

	public Notice() {

	}
}
