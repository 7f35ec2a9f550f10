/*
 * Fetches channel config bytes, parses them as JSON and passes the url, size, ver and content
 * fields of results[0].r[0] to the listener. onCancel fires first, onError fires on a null
 * response or any exception, and onStop fires when r is empty.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

class UpdateCheckTask implements Runnable {
	final SettingsStore owner;
	private final VoiceEventListener callback;

	UpdateCheckTask(SettingsStore owner, VoiceEventListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			if (callback != null) {
				callback.onCancel();
			}
			ApiClient manager = ApiClient.getInstance(owner.context);
			byte[] result = manager.fetchChannelConfig();
			if (result == null) {
				if (callback != null) {
					callback.onError();
				}
				return;
			}
			// Decodes with the platform default charset.
			String content = new String(result);
			JSONObject jsonObject = new JSONObject(content);
			// A missing "results" or "r" array yields null and then a NullPointerException, which
			// the catch below turns into onError.
			jsonObject = jsonObject.optJSONArray("results").optJSONObject(0);
			JSONArray array = jsonObject.optJSONArray("r");
			int length = array.length();
			if (length < 1) {
				if (callback != null) {
					callback.onStop();
				}
				return;
			}
			String source = null;
			JSONObject object = array.optJSONObject(0);
			source = object.optString("url");
			String receiver = object.optString("size");
			String fileName = object.optString("ver");
			String caption = object.optString("content");
			// Turns CRLF line breaks into plain \n before the text reaches the listener.
			caption = caption.replaceAll("\r\n", "\n");
			if (callback != null) {
				callback.onRecordFinished(source, receiver, fileName, caption);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError();
			}
		}
	}
}
