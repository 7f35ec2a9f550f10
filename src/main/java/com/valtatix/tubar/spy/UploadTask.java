package com.valtatix.tubar.spy;

import android.content.Context;

import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.task.PictureCacheTask;

import java.util.ArrayList;

class UploadTask implements Runnable{
	private final ArrayList posts;
	private final Context context;
	 final UserPresentReceiver receiver;
	
	 UploadTask(UserPresentReceiver receiver,ArrayList posts , Context context){
		this.receiver=receiver;
		this.posts=posts;
		this.context=context;
	}
	@Override
		public void run() {
			      try {
			    	  // Caching runs outside the receiver's lock, which the main thread waits for;
			    	  // saving holds it to keep apart from the receiver's pending check. Saving
			    	  // happens only if caching did not throw.
			          new PictureCacheTask(posts,context).run();
			    	  synchronized (UserPresentReceiver.LOCK) {
			          CacheManager.getInstance(context).saveDayPics(posts);
			        }
			      } catch (Exception e) {
			        e.printStackTrace();
			      }
			    }
}
