/*
 * A background job that fetches up to five daily pictures and sorts them. It keeps those whose
 * title sorts at or after today's date string from the cache, caps that count by network type, and
 * passes the result to the receiver's startUpload. The receiver starts it on its own thread when
 * no pending pictures are cached.
 */
package com.valtatix.tubar.spy;

import android.content.Context;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PendingUploadTask implements Runnable{
	private final Context context;
	final UserPresentReceiver receiver;
	PendingUploadTask(UserPresentReceiver receiver,Context context){
		this.receiver=receiver;
		this.context=context;
	}
	@Override
	public void run() {
      ArrayList<Post> postlist=new ArrayList<Post>();
      try {
          // If the fetch throws, postlist stays the empty list created above, so nothing is passed
          // on. If items is null, the block below is skipped.
          postlist = ApiClient.getInstance(context).getDailyPictures(5).items;
      } catch (Exception e1) {
          e1.printStackTrace();
      }
      if (postlist != null) {
          // Sorting uses Post's natural order, so the cap keeps the first matches in that order.
          Collections.sort(postlist);
          List<Post> uploadList=new ArrayList<Post>();
          String  dateString = CacheManager.getInstance(context).getTodayDate();
          // Allows at most 10 pictures on Wi-Fi and 2 otherwise.
          int limit=DeviceHelper.isWifiConnected(context) ? 10 : 2;
          if (postlist != null) {
              // The title test is a plain string comparison. The loop stops as soon as limit
              // reaches zero, so on mobile data only the first two matching posts are taken.
              for (int i = 0; i < postlist.size() && limit > 0; i++) {
                  /* keep pictures dated today or later */
                  if (postlist.get(i).title.compareTo(dateString) >= 0) {
                      uploadList.add(postlist.get(i));
                      limit--;
                  }
              }

              if (uploadList.size() > 0) {
                  receiver.startUpload((ArrayList<Post>)uploadList,context);
              }
          }

      }
	}

}
