/*
 * Serializable user profile built from a Sina Weibo user object or from JSON for BUILTIN or
 * SINA_WEIBO, with a partial copyFrom. Both builders set gender to 1 when the gender string equals
 * one of three listed values and to 0 otherwise.
 */
package com.valtatix.tubar.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import com.valtatix.tubar.sdk.sina.model.SinaWeiboInfo;

public class UserProfile implements Serializable {

	public String name = "";
	public String avatarUrl = "";

	// sina, qianchi
	public Platform platform = Platform.SINA_WEIBO;
	public String uid = "";

	public int gender = 0;
	public boolean verified = false;

	public int count = 0;
	public String bio = "";
	public boolean followed = false;

	public UserProfile() {

	}

	/**
	 * Returns a SINA_WEIBO profile with screen name, avatar and the id as text; getGender must not
	 * be null because equals is called on it. verified, count, bio and followed keep their
	 * defaults.
	 */
	public static UserProfile fromSinaUser(SinaWeiboInfo user) {
		UserProfile profile = new UserProfile();
		profile.name = user.getScreenName();
		profile.avatarUrl = user.getProfileImageUrl();

		profile.platform = Platform.SINA_WEIBO;
		profile.uid = String.valueOf(user.getId());

		if (user.getGender().equals("女") || user.getGender().equals("female")
				|| user.getGender().equals("f")) {
			profile.gender = 1;
		} else {
			profile.gender = 0;
		}

		return profile;
	}

	/**
	 * Returns null when data is null or the platform is neither BUILTIN nor SINA_WEIBO. optString
	 * gives "" for missing keys, so absent fields become empty strings and a missing gender gives
	 * 0.
	 */
	public static UserProfile fromJson(JSONObject data, Platform platform) {
		UserProfile user = null;

		if (data != null) {

			switch (platform) {
			case BUILTIN: {

				user = new UserProfile();

				user.verified = data.optBoolean("is_verified");
				user.avatarUrl = data.optString("user_profile_image");
				user.name = data.optString("user_screen_name");

				// The "platform" key picks the profile's platform: empty gives BUILTIN, "qq" gives
				// QQ_WEIBO and "sina" gives SINA_WEIBO; any other value keeps the field default
				// SINA_WEIBO.
				String userPlatform = data.optString("platform");
				if (TextUtils.isEmpty(userPlatform)) {
					user.platform = Platform.BUILTIN;
				} else if ("qq".equals(userPlatform)) {
					user.platform = Platform.QQ_WEIBO;
				} else if ("sina".equals(userPlatform)) {
					user.platform = Platform.SINA_WEIBO;
				}

				// BUILTIN JSON uses "_id" and keys prefixed with user_, while Sina JSON uses "id",
				// "screen_name" and "profile_image_url".
				user.uid = data.optString("_id");
				String gender = data.optString("gender");

				if (gender.equals("女") || gender.equals("female")
						|| gender.equals("f")) {
					user.gender = 1;
				} else {
					user.gender = 0;
				}

				break;
			}

			case SINA_WEIBO: {

				user = new UserProfile();

				user.verified = data.optBoolean("is_verified");
				user.avatarUrl = data.optString("profile_image_url");
				user.name = data.optString("screen_name");

				user.platform = Platform.SINA_WEIBO;
				user.uid = data.optString("id");

				String gender = data.optString("gender");

				if (gender.equals("女") || gender.equals("female")
						|| gender.equals("f")) {
					user.gender = 1;
				} else {
					user.gender = 0;
				}

				break;
			}

			default:
				break;
			}
		}

		return user;
	}

	/**
	 * Copies only name, avatar, platform, uid and gender; verified, count, bio and followed stay
	 * as they were in dest.
	 */
	public static void copyFrom(UserProfile src, UserProfile dest) {

		dest.name = src.name;
		dest.avatarUrl = src.avatarUrl;
		dest.platform = src.platform;
		dest.uid = src.uid;
		dest.gender = src.gender;

	}

}
