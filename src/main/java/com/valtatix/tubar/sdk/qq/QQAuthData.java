/*
 * Serializable sign-in record; the constructor sets uid and nickname, and accessToken stays null
 * until a caller assigns it.
 */
package com.valtatix.tubar.sdk.qq;

import java.io.Serializable;

/**
 * A QQ sign-in: the account's uid and nickname and the token it was given.
 */
public class QQAuthData implements Serializable {

	public String uid;
	public String nickname;
	public String accessToken;

	public QQAuthData(String uid, String nickname) {
		this.uid = uid;
		this.nickname = nickname;
	}

	public String getUid() {
		return uid;
	}
}
