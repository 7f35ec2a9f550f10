/*
 * Immutable user record: the id and three strings are set once in the constructor and only read
 * through getters, so many statuses can share one instance.
 */
package com.valtatix.tubar.sdk.sina.model;

import java.io.Serializable;

/**
 * A Sina user as the wrapper hands it out.
 */
public class SinaWeiboInfo implements Serializable {

	private final long id;
	private final String screenName;
	private final String profileImageUrl;
	private final String gender;

	public SinaWeiboInfo(long id, String screenName, String profileImageUrl, String gender) {
		this.id = id;
		this.screenName = screenName;
		this.profileImageUrl = profileImageUrl;
		this.gender = gender;
	}

	public long getId() {
		return id;
	}

	public String getScreenName() {
		return screenName;
	}

	public String getProfileImageUrl() {
		return profileImageUrl;
	}

	public String getGender() {
		return gender;
	}
}
