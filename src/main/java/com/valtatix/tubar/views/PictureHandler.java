/*
 * Runs adapter updates on the handler's thread. Message 0 refreshes the picture adapter after
 * setItems; message 1 sets an ImageHolder's bitmap on its view and clears that view's background.
 */
package com.valtatix.tubar.views;

import android.os.Handler;
import android.os.Message;

import com.valtatix.tubar.util.DeviceHelper;

class PictureHandler extends Handler {
	final PictureAdapter adapter;

	PictureHandler(PictureAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			adapter.notifyDataSetChanged();
			break;
		case 1:
			// A loaded image replaces the placeholder of its view
			ImageHolder holder = (ImageHolder) message.obj;
			// Views not yet marked loaded go through recycleImageView first.
			if (!holder.loaded) {
				DeviceHelper.recycleImageView(holder.view);
			}
			holder.view.setImageBitmap(holder.bitmap);
			holder.view.setBackgroundDrawable(null);
			break;
		}
	}
}
