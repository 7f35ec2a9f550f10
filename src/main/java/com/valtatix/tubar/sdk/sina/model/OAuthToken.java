/*
 * Serializable token record with four public fields, all null until the code that creates the
 * token assigns them.
 */
package com.valtatix.tubar.sdk.sina.model;

import java.io.Serializable;

/**
 * A Sina sign-in: the user's uid and the token pair the app's server is given.
 */
public class OAuthToken implements Serializable {

	public String uid;
	public String accessToken;
	public String key;
	public String secret;
}
