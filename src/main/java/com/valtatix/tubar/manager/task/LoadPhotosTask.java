/*
 * Loads items for the request's source id through ApiClient.getComments, passing the account's
 * access token and a limit of 1000, and hands the list to onQueryResult. On any exception it
 * prints the trace and calls onQueryStart instead. The call runs on the thread that invokes load.
 */
package com.valtatix.tubar.manager.task;

import android.content.Context;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.QueryCallback;
import com.valtatix.tubar.model.Post;

import java.util.ArrayList;

public class LoadPhotosTask {
	private Context context;
	private Post request;
	private QueryCallback callback;
	
	public LoadPhotosTask(Context context, Post request, QueryCallback callback) {
		this.context = context;
		this.request = request;
		this.callback = callback;
	}
	
	public void load() {
		ApiClient client = ApiClient.getInstance(this.context);
		int limit = 1000;
		
		try {
			ArrayList photos = client.getComments(this.request.source.id, AppManager.getAccountManager(this.context).getAccessToken(), limit);
			this.callback.onQueryResult(photos);
		} catch (Exception e) {
			e.printStackTrace();
			this.callback.onQueryStart();
		}
	}
}
