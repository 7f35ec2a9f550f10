/*
 * A PictureItem pointing at a file by path, empty until set.
 */
package com.valtatix.tubar.model.comment;

/**
 * A photo from the camera or the gallery, by its local file path.
 */
public class PhotoInfo extends PictureItem {

	public String path = "";

	public PhotoInfo() {

	}
}
