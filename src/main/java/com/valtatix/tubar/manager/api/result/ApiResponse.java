/*
 * Holds one parsed server reply with a typed payload in data, a user's profile and a set of
 * counters; the success flag and code come from BaseRecord.
 */
package com.valtatix.tubar.manager.api.result;

import com.valtatix.tubar.model.UserProfile;

/**
 * A user's home data: the profile with its fans count, the nickname, the counts of pictures and
 * albums, of subscribed tubas (second) and of liked pictures (third), and for the signed-in user
 * the count of their unread messages. data carries a result of another source (a Sina profile).
 */
public class ApiResponse<T> extends BaseRecord {
	/**
	 * Null until a reply fills it; the caller chooses its type through T.
	 */
	public T data;
	public UserProfile user;
	/**
	 * Strings start empty and counts start at 0, so a reply that lacks them reads as none.
	 */
	public String nickname = "";
	public int photoCount = 0;
	public int albumCount = 0;
	public int messageCount = 0;
	public int secondCount = 0;
	public int thirdCount = 0;

	public ApiResponse() {
	}
}
