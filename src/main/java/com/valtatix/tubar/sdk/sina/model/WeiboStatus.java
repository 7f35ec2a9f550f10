/*
 * Serializable status with an id, text, picture url, creation time and author, all fixed at
 * construction; only tags can change later.
 */
package com.valtatix.tubar.sdk.sina.model;

import java.io.Serializable;

/**
 * A Sina status with its picture.
 */
public class WeiboStatus implements Serializable {

	private final long id;
	private final String text;
	private final String imageUrl;
	private final String createdAt;
	private final SinaWeiboInfo user;
	public String tags = "";

	public WeiboStatus(long id, String text, String imageUrl, String createdAt, SinaWeiboInfo user) {
		this.id = id;
		this.text = text;
		this.imageUrl = imageUrl;
		this.createdAt = createdAt;
		this.user = user;
	}

	public long getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	/**
	 * getCaption and getContent return the same text as getText, so code reading any of the three
	 * sees one value.
	 */
	public String getCaption() {
		return text;
	}

	public String getContent() {
		return text;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public SinaWeiboInfo getUser() {
		return user;
	}
}
