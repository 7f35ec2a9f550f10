/*
 * Serializable voice clip holding a url, a duration and a state; copyFrom copies them field by
 * field and must grow with any new field.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class AudioInfo implements Serializable {

	public String url = "";
	public int duration = 0;
	// download and play state of the voice, set by the screens' download listeners; 2 (stopped) until played
	public int state = 2;

	public AudioInfo() {

	}

	public static void copyFrom(AudioInfo src, AudioInfo dest) {
		dest.url = src.url;
		dest.duration = src.duration;
		dest.state = src.state;
	}
}
