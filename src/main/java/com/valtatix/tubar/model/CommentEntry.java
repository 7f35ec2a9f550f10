/*
 * BaseModel with a pinned flag, false by default, and an optional album.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class CommentEntry extends BaseModel implements Serializable {

	public CommentEntry() {

	}
	
	public boolean pinned = false;
	
	public AlbumInfo album;	

}
