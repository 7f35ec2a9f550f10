/*
 * Click listener on a row's audio bar. If the item's account has audio with a non-empty URL, it
 * asks VoiceManager to play it, keyed by the adapter's hash code. It passes a TaskStatusCallback
 * that writes the playback state back into that same audio object.
 */
package com.valtatix.tubar.views2;

import android.text.TextUtils;
import android.view.View;

import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.model.Feed;

class ItemLikeListener implements View.OnClickListener {

	private final Feed item;

	final TubaListAdapter3 adapter;

	ItemLikeListener(TubaListAdapter3 arg1, Feed arg2) {

		this.adapter = arg1;
		this.item = arg2;
	}

	@Override
	public void onClick(View view) {

		if (item.account == null || item.account.audio == null
				|| TextUtils.isEmpty(item.account.audio.url)) {
			return;
		}
		VoiceManager.getInstance().playVoice(
				item.account.audio.url,
				adapter.hashCode(),
				new TaskStatusCallback(adapter, item.account.audio));
	}
}
