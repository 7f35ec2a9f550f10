/*
 * Stores one QQAuthData in private shared preferences and reads it back; getInstance builds the
 * single instance on first use and returns it afterwards.
 */
package com.valtatix.tubar.sdk.qq;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in QQ account.
 */
public class QQAuthManager {
	/**
	 * Created once, under the class lock in getInstance, and never replaced.
	 */
	private static QQAuthManager instance;
	private final SharedPreferences prefs;

	private QQAuthManager(Context context) {
		// Uses the application context so the instance never keeps the caller's activity alive.
		prefs = context.getApplicationContext().getSharedPreferences("QQ_AUTH", Context.MODE_PRIVATE);
	}

	public static synchronized QQAuthManager getInstance(Context context) {
		if (instance == null) {
			instance = new QQAuthManager(context);
		}
		return instance;
	}

	public void store(QQAuthData data) {
		// commit writes before returning, so reads that follow see the new values; a second store
		// replaces the first.
		prefs.edit().putString("uid", data.uid).putString("nickname", data.nickname)
				.putString("token", data.accessToken).commit();
	}

	public QQAuthData getAuthData() {
		// A missing uid key means no account was stored and gives null; an account stored without
		// a token gives a null accessToken.
		if (!prefs.contains("uid")) {
			return null;
		}
		QQAuthData data = new QQAuthData(prefs.getString("uid", ""), prefs.getString("nickname", ""));
		data.accessToken = prefs.getString("token", null);
		return data;
	}

	public String getAccessToken() {
		// Null when no token is stored; QQShareClient.record compares every share's token against
		// this value.
		return prefs.getString("token", null);
	}
}
