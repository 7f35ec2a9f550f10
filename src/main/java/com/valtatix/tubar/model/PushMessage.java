/*
 * Holds one parsed push: title, text, one of the ACTION_ codes with its url or albumInfo, and
 * whether to notify; the defaults are ACTION_SHOW_BAR and notify true.
 */
package com.valtatix.tubar.model;

public class PushMessage {

	public static final int ACTION_OPEN_URL = 1;
	public static final int ACTION_SHOW_ENVELOPE = 2;
	public static final int ACTION_SHOW_BAR = 3;
	public static final int ACTION_DOWNLOAD = 4;
	public static final int ACTION_MESSAGE = 5;
	public String title;
	public String message;
	public int action = ACTION_SHOW_BAR;
	public String url; // If action == ACTION_OPEN_URL or ACTION_DOWNLOAD
	public int index = 0;
	public AlbumInfo albumInfo; // If action == ACTION_SHOW_BAR or ACTION_SHOW_ENVELOPE
	public boolean notify= true;

}
