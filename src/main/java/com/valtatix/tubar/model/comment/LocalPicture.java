/*
 * A PictureItem that carries the server Post it refers to, plus a placeholder bitmap.
 */
package com.valtatix.tubar.model.comment;

import android.graphics.Bitmap;

import com.valtatix.tubar.model.Post;

/**
 * A picture already on the server, collected into another tuba.
 */
public class LocalPicture extends PictureItem {

	public Post post;
	/**
	 * Marked transient, so serialization skips the bitmap and it comes back null after the object
	 * is read.
	 */
	public transient Bitmap placeholder;

	public LocalPicture() {

	}
}
