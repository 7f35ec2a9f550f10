/*
 * Shows the stored present picture as the background of a photo view, with six clickable areas,
 * each given a listener built with this activity. From onCreate to onDestroy it keeps a receiver
 * registered for the VALTATIX_INCOMING broadcast, and it tells TuBarApp that it is showing.
 * onBackPressed, showUser and the missing-file branch of onResume each clear that flag after
 * finish. onResume reloads the picture from LocalStore each time the activity returns to the
 * front.
 */
package com.valtatix.tubar.view.setting;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.core.SessionManager;
import com.valtatix.tubar.manager.store.LocalStore;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.view.browse.SearchEnlargeActivity;

import java.io.File;
import java.util.ArrayList;

public class UserPresentActivity extends BaseActivity{

	PictureModel currentUser;
	private Button leftButton;
	private Button rightButton;
	private ImageView photoView;
	/**
	 * Built by the field initializer, so the same instance that onCreate registers is the one
	 * onDestroy unregisters.
	 */
	BroadcastReceiver userReceiver = new UserPresentReceiver(this);
	private LinearLayout actionLayoutOne;
	private LinearLayout actionLayoutTwo;
	private LinearLayout bottomLayout;
	
	  private void findViews() {
	    this.photoView = ((ImageView)findViewById(R.id.iv_user_photo));
	    this.actionLayoutOne = ((LinearLayout)findViewById(R.id.layout_action_one));
	    this.actionLayoutTwo = ((LinearLayout)findViewById(R.id.layout_action_two));
	    this.photoView = ((ImageView)findViewById(R.id.iv_user_photo));
	    this.bottomLayout = ((LinearLayout)findViewById(R.id.layout_bottom));
	    this.leftButton = ((Button)findViewById(R.id.btn_left));
	    this.rightButton = ((Button)findViewById(R.id.btn_right));
	  }

	  /**
	   * Wraps the picture in a one-item list stored on the application object before the enlarge
	   * screen starts, so index 0 refers to that only entry.
	   */
	  final void showUser(PictureModel item)
	  {
	    ArrayList<PictureModel> usersList = new ArrayList<PictureModel>();
	    usersList.add(item);
	    ((TuBarApp)getApplication()).setPictureList(usersList);
	    SearchEnlargeActivity.startSinglePic(0, "UserPresentActivity", this);
	    finish();
	    TuBarApp.getInstance().setUserPresentShowing(false);
	  }

	  private void bindListeners() {
	    this.photoView.setOnClickListener(new PhotoClickListener(this));

	    this.bottomLayout.setOnClickListener(new BottomLayoutClickListener(this));

	    this.actionLayoutOne.setOnClickListener(new ActionOneClickListener(this));

	    this.actionLayoutTwo.setOnClickListener(new ActionTwoClickListener(this));

	    this.leftButton.setOnClickListener(new LeftButtonClickListener(this));

	    this.rightButton.setOnClickListener(new RightButtonClickListener(this));
	  }

	  /**
	   * Clears the showing flag on back, since onDestroy does not touch it.
	   */
	  public void onBackPressed()
	  {
	    super.onBackPressed();
	    finish();
	    TuBarApp.getInstance().setUserPresentShowing(false);
	  }

	  /**
	   * The receiver is registered before the layout is built. SessionManager is told the user is
	   * present, and the showing flag is set last.
	   */
	  protected void onCreate(Bundle arg0) {
	    super.onCreate(arg0);

	    IntentFilter filter = new IntentFilter();
	    filter.addAction("VALTATIX_INCOMING");
	    registerReceiver(this.userReceiver, filter);

	    getWindow().setFlags(1024, 1024);
	    setContentView(R.layout.user_present);

	    findViews();
	    bindListeners();

	    SessionManager.getInstance().onUserPresent(getApplicationContext());
	    TuBarApp.getInstance().setUserPresentShowing(true);
	  }

	  /**
	   * Unregisters before super, pairing the registration made in onCreate.
	   */
	  protected void onDestroy() {
	    unregisterReceiver(this.userReceiver);
	    super.onDestroy();
	  }

	  protected void onPause() {
	    super.onPause();
	  }

	  protected void onResume() {
	    super.onResume();
	    // Stays empty when LocalStore has no present picture, so the existence check below fails
	    // and the activity finishes.
	    String path = "";
	    this.currentUser = LocalStore.getInstance(this).getPresentPicture();
	    if (this.currentUser != null) {
	      path = LocalStore.getInstance(this).getImagePath(this.currentUser);
	    }

	    File imageFile = new File(path);
	    if (!imageFile.exists()) {
	      finish();
	      TuBarApp.getInstance().setUserPresentShowing(false);
	    }
	    Bitmap bitmap = BitmapFactory.decodeFile(path);

	    // setBackground exists only from API 16, so older versions use setBackgroundDrawable with
	    // the same drawable.
	    if (Build.VERSION.SDK_INT >= 16) {
	      this.photoView.setBackground(new BitmapDrawable(getResources(), bitmap));
	    }
	    else
	    {
	      this.photoView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
	    }
	  }
}
