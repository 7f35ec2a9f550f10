/*
 * Serializable comment record with its texts, platform, author, voice clip and counters, plus a
 * sending flag for a comment not yet confirmed.
 */
package com.valtatix.tubar.model.comment;

import com.valtatix.tubar.model.AudioInfo;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.UserProfile;

import java.io.Serializable;

/**
 * A comment shown under a picture, including one the user is still sending.
 */
public class CommentDraft implements Serializable {

	public String text = "";
	public String content = "";
	public String createdAt = "";
	public String location = "";
	public String summary = "";
	/**
	 * Defaults to Platform.BUILTIN, so a comment never given a platform counts as the built-in
	 * one.
	 */
	public Platform platform = Platform.BUILTIN;
	/**
	 * user and voice stay null until set, so readers must check them before use.
	 */
	public UserProfile user;
	public AudioInfo voice;
	public String replyUserId = "";
	public int likeCount = 0;
	public int status = 0;
	public boolean sending = false;

	public CommentDraft() {

	}
}
