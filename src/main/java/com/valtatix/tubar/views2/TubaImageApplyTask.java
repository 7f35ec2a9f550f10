/*
 * Sets a loaded bitmap on an ImageView when TubaImageCallback posts it to TubaListAdapter's
 * handler, so the view changes on that handler's thread.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

	class TubaImageApplyTask implements Runnable {
		final TubaImageCallback owner;
				private final boolean fadeIn;
		        private final ImageView view;
		        private final Bitmap bitmap;
		        TubaImageApplyTask(TubaImageCallback owner,
		                boolean fadeIn,
		                ImageView view,
		                Bitmap bitmap) {
		        	this.owner = owner;
		            this.fadeIn = fadeIn;
		            this.view = view;
		            this.bitmap = bitmap;
		        }
		        
		        @Override
				public void run() {
		            // With fadeIn false, DeviceHelper.recycleImageView runs on the view while it
		            // still holds its previous image, before the new bitmap is set.
		            if (!fadeIn) {
		                DeviceHelper.recycleImageView(view);
		            }

		            view.setImageBitmap(bitmap);
		        }
		    }
