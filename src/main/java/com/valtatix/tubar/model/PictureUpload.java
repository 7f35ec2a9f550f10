/*
 * Serializable description of a picture to upload: the local file, its url, its texts, a voice
 * path and a default duration.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class PictureUpload implements Serializable {

	public String filePath = "";
	public String url = "";
	public String caption = "";
	public String description = "";
	public String audioPath = "";
	public int defaultDuration = 0;

	public PictureUpload() {

	}
}
