/*
 * Serializable result of a recording; the path is empty and the duration 0 until set.
 */
package com.valtatix.tubar.model.comment;

import java.io.Serializable;

/**
 * A finished voice recording: its file and length in seconds.
 */
public class RecordResult implements Serializable {

	public String path = "";
	public int duration = 0;

	public RecordResult() {

	}
}
