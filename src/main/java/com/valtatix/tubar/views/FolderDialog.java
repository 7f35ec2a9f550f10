/*
 * Dialog that shows a count header and a grid of albums for one folder, fetched through the remote
 * manager. onCreate binds the views, wires the close button and grid clicks, then starts an
 * asynchronous load. FolderListCallbackImpl posts the result back through the handler made in the
 * constructor, so FolderListUpdater or FolderErrorUpdater runs on the thread that built the
 * dialog. Those helpers read and write the package-visible fields directly, so items, adapter,
 * gridView, loadingView and contentView stay empty until a load succeeds.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.manager.AppManager;

import java.util.ArrayList;

public class FolderDialog extends Dialog {
	ArrayList items;
	Activity activity;
	com.valtatix.tubar.manager.cache.PictureLoader2 imageCache;
	Handler handler;
	LinearLayout loadingView;
	RelativeLayout contentView;
	FriendListAdapter adapter;
	private Button closeButton;
	private TextView countText;
	private int count;
	GridView gridView;
	private String folderId;

	public FolderDialog(Activity activity, String folderId, com.valtatix.tubar.manager.cache.PictureLoader2 loader, int count) {
		super(activity, 2131427330);
		this.folderId = folderId;
		this.count = count;
		this.activity = activity;
		this.imageCache = loader;
		// Built on the constructing thread so that load results, which may arrive elsewhere, can
		// be posted back to it.
		this.handler = new Handler();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903074);
		this.contentView = ((RelativeLayout) findViewById(2131099812));
		this.countText = ((TextView) findViewById(2131099813));
		this.countText.setText(new StringBuilder(String.valueOf(this.count)).append(
				"个图吧收藏").toString());
		this.loadingView = ((LinearLayout) findViewById(2131099815));
		this.closeButton = ((Button) findViewById(2131099811));
		this.gridView = ((GridView) findViewById(2131099814));

		this.closeButton.setOnClickListener(new FolderDialogCloseListener(this));

		this.gridView.setOnItemClickListener(new FolderItemClickListener(this));

		AppManager.getRemoteManager(activity.getApplicationContext())
				.loadListAsync(this.folderId, new FolderListCallbackImpl(this));
	}
}
