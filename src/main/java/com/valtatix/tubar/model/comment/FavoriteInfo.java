/*
 * Serializable record of a file path and its last-modified time, which is 0 until set.
 */
package com.valtatix.tubar.model.comment;

import java.io.Serializable;

/**
 * A picture file saved on the device.
 */
public class FavoriteInfo implements Serializable {

	public String path = "";
	public long lastModified = 0;

	public FavoriteInfo() {

	}
}
