/*
 * Serializable base of the pictures prepared for publishing; subclasses add where the picture
 * comes from, while this class holds the text, voice and status they share.
 */
package com.valtatix.tubar.model.comment;

import java.io.Serializable;

/**
 * A picture being prepared for publishing, with its text and voice note.
 */
public abstract class PictureItem implements Serializable {

	public String description = "";
	public String voicePath = "";
	/**
	 * Starts at -1, as status does, until a value is assigned.
	 */
	public int voiceDuration = -1;
	// share state of the upload, set by the share callbacks
	public int status = -1;

}
