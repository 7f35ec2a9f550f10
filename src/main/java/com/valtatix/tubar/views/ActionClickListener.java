/*
 * Click handler for a comment draft's voice clip: it asks the shared VoiceManager to play the
 * draft's voice URL, keyed by the owning fragment's hash code and given an EditStatusListener,
 * then reports the play only when the adapter has both an activity and user info.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.model.comment.CommentDraft;

class ActionClickListener implements View.OnClickListener
{
	final PictureAdapter owner;
	private final CommentDraft item;
	
	ActionClickListener(PictureAdapter owner, CommentDraft item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		VoiceManager.getInstance().playVoice( item.voice.url, owner.fragment.hashCode(), new EditStatusListener(owner, item.voice));
		
		if ( owner.activity != null && owner.userInfo != null ) {
			
			EventReporter.getInstance().reportPlayVoiceDiscuss( owner.activity.getApplicationContext(), owner.userInfo.coverUrl);
		}
	}
}
