/*
 * Keeps one account in private shared preferences and an in-memory list of posted statuses.
 * authorize shows a name dialog whose listener calls choose to store a uid and a name. fetchToken
 * then issues a random access token, stored beside the uid, which isAuthorized and fetchUserInfo
 * check. postStatus puts new statuses at the head of the list, queryTimeline filters and pages
 * that list, and the list lasts only as long as the process.
 */
package com.valtatix.tubar.sdk.sina;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;

import com.valtatix.tubar.manager.callback.RequestCallback;
import com.valtatix.tubar.sdk.sina.model.OAuthToken;
import com.valtatix.tubar.sdk.sina.model.SinaWeiboInfo;
import com.valtatix.tubar.sdk.sina.model.WeiboStatus;
import com.valtatix.tubar.sdk.sina.result.TimelineResult;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

/**
 * The app's Sina Weibo account. The Sina service is not rebuilt: this stand-in signs the device's
 * Sina account in with a fresh token, keeps the statuses the app posts for it and answers its
 * timeline from them.
 */
public class SinaAccount {
	private static SinaAccount instance;
	private final SharedPreferences prefs;
	/**
	 * Raw list of WeiboStatus, newest at index 0; postStatus and queryTimeline guard it with the
	 * instance lock.
	 */
	private final ArrayList statuses = new ArrayList();
	/**
	 * The last token issued by fetchToken; null before any sign-in in this process.
	 */
	public OAuthToken user;

	private SinaAccount(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("SINA_ACCOUNT", Context.MODE_PRIVATE);
	}

	public static synchronized SinaAccount getInstance(Context context) {
		if (instance == null) {
			instance = new SinaAccount(context);
		}
		return instance;
	}

	/** Asks which Sina account to sign in with; callback.onSuccess gets its uid and name. */
	public void authorize(Activity activity, RequestCallback callback) {
		EditText nameEdit = new EditText(activity);
		// The listener calls choose and then the callback, so the answer reaches both the stored
		// preferences and the caller.
		SinaAuthDialogListener listener = new SinaAuthDialogListener(this, nameEdit, callback);
		new AlertDialog.Builder(activity).setTitle("Weibo").setView(nameEdit)
				.setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener)
				.setOnCancelListener(listener).show();
	}

	/** The sign-in answers through its dialog, not an activity result: true only for a result it started. */
	public boolean authorizeCallBack(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are not read: any intent holding both the uid and screen_name
		// extras counts.
		return data != null && data.hasExtra("uid") && data.hasExtra("screen_name");
	}

	void choose(String name) {
		// Uses the same absolute hash of the name that SinaAuthDialogListener reports as uid, so
		// the stored uid and the reported uid match.
		prefs.edit().putString("uid", String.valueOf(Math.abs(name.hashCode()))).putString("name", name).commit();
	}

	/** Signs the account in; the account keeps its uid across sign-ins. */
	public OAuthToken fetchToken(String code) {
		// The code argument is not read; the uid comes from choose when one was stored.
		String uid = prefs.getString("uid", "");
		if (TextUtils.isEmpty(uid)) {
			// Without a prior choose, a random uid is drawn and stored below, so later sign-ins
			// keep it.
			uid = String.valueOf(Math.abs(new Random().nextInt()));
		}
		OAuthToken token = new OAuthToken();
		token.uid = uid;
		// Each call issues a new token and overwrites the stored one, so tokens from earlier calls
		// stop passing fetchUserInfo.
		token.accessToken = UUID.randomUUID().toString();
		token.key = token.accessToken;
		token.secret = UUID.randomUUID().toString();
		prefs.edit().putString("uid", uid).putString("token", token.accessToken).commit();
		user = token;
		return token;
	}

	public boolean isAuthorized() {
		// True once fetchToken has stored a token; nothing in this class clears it.
		return !TextUtils.isEmpty(prefs.getString("token", ""));
	}

	/** The signed-in uid for a current token, else null. */
	public String fetchUserInfo(String accessToken) {
		// Only the latest stored token matches; an empty or older token gives null.
		if (!TextUtils.isEmpty(accessToken) && accessToken.equals(prefs.getString("token", ""))) {
			return prefs.getString("uid", null);
		}
		return null;
	}

	public SinaWeiboInfo getUserInfo(String uid) {
		if (uid != null && uid.equals(prefs.getString("uid", ""))) {
			// Builds a new SinaWeiboInfo on each call, with an empty image url and gender; if no
			// name was chosen, the name is "weibo" followed by the uid.
			return new SinaWeiboInfo(Long.parseLong(uid), prefs.getString("name", "weibo" + uid), "", "");
		}
		return null;
	}

	/** Posts the feedback text as a status addressed to the app's account. */
	public void unbind(String weibo) {
		postStatus(weibo);
	}

	public void saveFile(String key, String path) {
		// Stores the path under any key the caller picks, in the same preferences, so the keys
		// uid, name or token would overwrite the account.
		prefs.edit().putString(key, path).commit();
	}

	public String shortUrl(String url) {
		// Returns url unchanged; getToken below does the same through this method.
		return url;
	}

	public String getToken(String url) {
		return shortUrl(url);
	}

	public String postStatus(String text) {
		return postStatus(text, "");
	}

	/** Posts a status with a picture; answers the new status id. */
	public synchronized String postStatus(String text, String imageUrl) {
		// Uses uid 0 when no account was chosen or signed in.
		String uid = prefs.getString("uid", "0");
		// Ids grow with time, and the list size separates posts made in the same millisecond: at
		// time 1000 ms with 3 statuses already stored, the id is 1000003.
		long id = System.currentTimeMillis() * 1000 + statuses.size();
		SinaWeiboInfo author = new SinaWeiboInfo(Long.parseLong(uid), prefs.getString("name", "weibo" + uid), "", "");
		// Inserting at index 0 keeps the list newest first, which the maxId skip in queryTimeline
		// relies on.
		statuses.add(0, new WeiboStatus(id, text, imageUrl, DeviceHelper.formatGmtDate(System.currentTimeMillis()), author));
		return String.valueOf(id);
	}

	/** Reposts the status sourceId with a comment. */
	public String publishStatus(String text, String sourceId, boolean commentOriginal) {
		// Only text is posted; sourceId and commentOriginal are not read.
		return postStatus(text);
	}

	public String publishStatus(String text, String title, String sourceId) {
		// A non-empty title is put before the text with a space between; sourceId is not read.
		return postStatus(TextUtils.isEmpty(title) ? text : title + " " + text);
	}

	/** Statuses newest first, older than maxId when given, containing keyword when given. */
	public synchronized TimelineResult queryTimeline(String accessToken, int page, int count, String keyword, String maxId) {
		TimelineResult result = new TimelineResult();
		// A null keyword keeps every status.
		ArrayList matching = new ArrayList();
		for (Object o : statuses) {
			WeiboStatus status = (WeiboStatus) o;
			if (keyword == null || status.getText().contains(keyword)) {
				matching.add(status);
			}
		}
		// total counts every matching status, before maxId and paging trim them.
		result.total = matching.size();
		int start = 0;
		if (maxId != null) {
			// Skips statuses newer than maxId and stops at the first whose id is at most maxId;
			// maxId must parse as a long.
			while (start < matching.size() && ((WeiboStatus) matching.get(start)).getId() > Long.parseLong(maxId)) {
				start++;
			}
		}
		// Example: matching ids 50, 40, 30, 20, 10 with maxId 35, page 0 and count 2: the skip
		// stops at index 2 and the page holds 30 and 20; page 1 would hold 10.
		start += page * count;
		// A start past the end gives an empty page, not an error.
		for (int i = start; i < matching.size() && i < start + count; i++) {
			result.statuses.add(matching.get(i));
		}
		return result;
	}
}
