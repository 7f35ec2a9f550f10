/*
 * Serializable topic record with action, cover, date parts, view counter, total and paging flag.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TopicsInfo implements Serializable {

	public int action = 0;
	public int sort = 0;
	public AlbumInfo albumInfo;
	public String actionWeb = "";
	public String coverPicUrl = "";
	public String year = "";
	public String month = "";
	public String day = "";
	public int browseCount = 0;
	public String id = "";
	public boolean hasMore = false;
	
	public int total = 0;
	
	/**
	 * Lists every field; albumInfo is printed under the name actionAlbum and shows the default
	 * Object.toString, since AlbumInfo does not override it.
	 */
	@Override
	public String toString() {
		return "TopicsInfo [action=" + action + ", sort=" + sort + ", actionAlbum=" + albumInfo + ", actionWeb="
				+ actionWeb + ", coverPicUrl=" + coverPicUrl + ", year=" + year + ", month=" + month + ", day=" + day
				+ ", browseCount=" + browseCount + ", id=" + id + ", hasMore=" + hasMore + ", total=" + total + "]";
	}
}
