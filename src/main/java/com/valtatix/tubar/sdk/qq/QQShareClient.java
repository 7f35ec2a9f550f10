/*
 * Records shares in the static sent list instead of sending them anywhere. Each share method
 * builds a line of text and passes it to record, which accepts it only when the given token equals
 * the one QQAuthManager holds. authorize returns a fresh random string, and fetchOAuthToken copies
 * an auth record into an OAuthToken.
 */
package com.valtatix.tubar.sdk.qq;

import android.content.Context;

import com.valtatix.tubar.sdk.sina.model.OAuthToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Sends to QQ Weibo and QZone. The QQ service is not rebuilt: this stand-in gives a signed-in
 * account a token, records what is shared with the current token and answers ok.
 */
public class QQShareClient {
	/**
	 * Shared by all instances; writes lock on the list itself, so readers should lock on it too.
	 */
	public static final List<String> sent = new ArrayList<String>();
	private final Context context;

	public QQShareClient(Context context) {
		this.context = context;
	}

	public String authorize(Context context, QQAuthData data) {
		// The string is not stored, so it matches the token record checks only if a caller saves
		// it through QQAuthManager.store.
		return UUID.randomUUID().toString();
	}

	public OAuthToken fetchOAuthToken(QQAuthData data) {
		OAuthToken token = new OAuthToken();
		token.uid = data.uid;
		token.accessToken = data.accessToken;
		// key repeats the access token and secret holds the uid.
		token.key = data.accessToken;
		token.secret = data.uid;
		return token;
	}

	public boolean sendPost(QQAuthData data, String text) {
		return record(data.accessToken, "post", text);
	}

	public boolean shareImage(String accessToken, String text, File image, String mimeType) throws IOException {
		// image must not be null; the IOException in the signature is never thrown here.
		return record(accessToken, "image", text + " " + image.getPath());
	}

	public boolean shareFeed(String accessToken, String imageUrl, String url, String title, String text) {
		return record(accessToken, "feed", text + " " + url + " " + imageUrl);
	}

	public boolean share(String accessToken, String url, String title, String summary, String text) {
		return record(accessToken, "share", text + " " + url);
	}

	private boolean record(String accessToken, String kind, String text) {
		String current = QQAuthManager.getInstance(context).getAccessToken();
		// A null or outdated token is refused with false and nothing is recorded; for example,
		// after a new sign-in stores another token, shares made with the old one fail.
		if (accessToken == null || !accessToken.equals(current)) {
			return false;
		}
		synchronized (sent) {
			// Each entry reads kind, a colon and the text, for example "post: hello".
			sent.add(kind + ": " + text);
		}
		return true;
	}

	public void release() {
	}
}
