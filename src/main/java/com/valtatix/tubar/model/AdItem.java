/*
 * Serializable record of one ad: its image and texts, its schedule and its display state. copyFrom
 * copies every field from one item into another, and equality goes by imageUrl alone.
 */
package com.valtatix.tubar.model;

import java.io.Serializable;

public class AdItem implements Serializable {

	public int action = -1;
	public String imageUrl = "";
	public String albumName = "";
	public String startTime = "";
	public String endTime = "";
	public int days = 0;
	public int order = 0;
	public String buttonText = "";
	public int weight = 0;
	public boolean pinned = false;
	public String photo = "";
	public String caption = "";
	public String type = "";
	public String userId = "";
	public boolean cached = false;
	public int displayCount = 0;
	public boolean unexpired = false;

	public AdItem() {

	}

	/**
	 * Copies all seventeen fields, so a field added to the class must also be added here or copies
	 * keep dest's old value; string fields are shared, which is harmless because strings are
	 * immutable.
	 */
	public static void copyFrom(AdItem src, AdItem dest) {
		dest.action = src.action;
		dest.imageUrl = src.imageUrl;
		dest.albumName = src.albumName;
		dest.startTime = src.startTime;
		dest.endTime = src.endTime;
		dest.days = src.days;
		dest.order = src.order;
		dest.buttonText = src.buttonText;
		dest.weight = src.weight;
		dest.pinned = src.pinned;
		dest.photo = src.photo;
		dest.caption = src.caption;
		dest.type = src.type;
		dest.userId = src.userId;
		dest.cached = src.cached;
		dest.displayCount = src.displayCount;
		dest.unexpired = src.unexpired;
	}

	// an ad is stored once per image url (EnlargeAd rows are keyed on url)
	@Override
	public boolean equals(Object o) {
		// Two ads with the same imageUrl but different captions are equal, so a HashSet keeps only
		// the first; an item whose imageUrl is null equals nothing.
		return o instanceof AdItem && imageUrl != null && imageUrl.equals(((AdItem) o).imageUrl);
	}

	@Override
	public int hashCode() {
		// Uses the same field as equals, so equal items always hash alike; a null url hashes to 0.
		return imageUrl == null ? 0 : imageUrl.hashCode();
	}
}
