/*
 * Receives bitmaps requested by MyTubaListAdapter and posts each to adapter.handler inside a
 * MyTubaImageApplyTask, so the row's ImageView changes on that handler's thread.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

	class MyTubaImageCallback implements ImageDisplayCallback {
	final MyTubaListAdapter adapter;
    MyTubaImageCallback(MyTubaListAdapter adapter) {
    	this.adapter = adapter;
    }
        /**
         * Enlarge errors are ignored and the view keeps its image.
         */
        @Override
		public void onEnlargeError(ImageView view) {
        }

        @Override
		public void setImageBitmap(ImageView view, final Bitmap bitmap,
                                   final int requestedSize, final boolean byURL,
                                   final boolean fadeIn) {
        	// Only view, bitmap and fadeIn are passed on; requestedSize and byURL are dropped.
        	adapter.handler.post(new MyTubaImageApplyTask(this, fadeIn, view, bitmap));
        }
    }
