/*
 * Serializable album descriptor; PushReceiver also uses it to carry a BarKey id to the bar and
 * enlarge screens.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class AlbumInfo implements Serializable {

	public String albumId = "";
	public String albumName = "";
	public boolean enabled = false;
	public int sort = 0;
	public boolean selected = false;

	public int count = 0;

	public int extra = 0;
	
	public boolean liked = false;

	public String coverUrl = "qianchi";

	public String description = "";

	public String shareUrl = "";
	
	public String owner = "";

	public String location = "";

	public BarKey photo;

	public String note = "";

	public String remark = "";

	public int level = 1;

	public String createdAt = "";

	public AlbumInfo() {
	}
	
	/**
	 * Copies fields from src into an existing dest. photo becomes a new BarKey filled by
	 * BarKey.copyFrom, so dest does not hold src's instance, but a null src.photo leaves
	 * dest.photo as it was. remark is not copied, so dest keeps its own.
	 */
	public static void copyFrom(AlbumInfo src, AlbumInfo dest) {
		dest.albumId = src.albumId;
		dest.albumName = src.albumName;
		dest.enabled = src.enabled;
		dest.sort = src.sort;
		dest.selected = src.selected;
		dest.count = src.count;
		dest.extra = src.extra;
		dest.liked = src.liked;
		dest.coverUrl = src.coverUrl;
		dest.description = src.description;
		dest.shareUrl = src.shareUrl;
		dest.owner = src.owner;
		dest.location = src.location;
		if (src.photo != null) {
			dest.photo = new BarKey();
			BarKey.copyFrom(src.photo, dest.photo);
		}
		dest.note = src.note;
		dest.level = src.level;
		dest.createdAt = src.createdAt;
	}

}
