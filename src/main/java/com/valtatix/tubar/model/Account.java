/*
 * Serializable account record with text, link, rank, optional audio and author, and a Platform
 * that defaults to BUILTIN.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class Account implements Serializable {

	public Platform platform = Platform.BUILTIN;

	public Account() {

	}

	public String text = "";
	public String url = "";
	public int rank = -1;
	public String title = "";
	public String summary = "";
	
	public AudioInfo audio;

	public UserProfile author;
}
