/*
 * Guide screen shown before the burn-picture game. It pages through the guide fragments, asks the
 * data manager for the game's page, downloads the game's items through the sync manager, then
 * hands them to BurnPicActivity. The second guide fragment registers a PositionCallback through
 * setCallback, and syncItems passes it to the download, so syncItems needs to follow that
 * registration; until then callback is null. A back press cancels the sync in progress.
 */
package com.valtatix.tubar.views3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.BarKey;

import java.util.ArrayList;

public class BurnPicGuidActivity extends BaseActivity {

  ActionDialog loadingDialog;
  ActionDialog retryDialog;
  private ViewPager pager;
  private Button nextButton;
  TextView titleText;

  private GuidePagerAdapter pagerAdapter;

  private com.valtatix.tubar.manager.callback.PositionCallback callback;

  /**
   * Items to hand to BurnPicActivity. startBurn stores them on TuBarApp, and
   * BurnPicActivity.loadItems reads them from there.
   */
  ArrayList pendingItems;
  String gameRule;
  private String gameId;
  String ruleTitle;

  Handler handler = new Handler();


  /**
   * Takes the rule before the id, unlike BurnPicActivity.start. The intent keys match the ones
   * read in onCreate.
   */
  public static void start(Activity context, String gameRule, String gameId, String ruleTitle) {
    Intent intent = new Intent(context, BurnPicGuidActivity.class);
    intent.putExtra("GAME_RULE_TAG", gameRule);
    intent.putExtra("GAME_ID_TAG", gameId);
    intent.putExtra("RULE_TITLE_TAG", ruleTitle);
    context.startActivity(intent);
  }


  // Lets the guide's callbacks reach the private sync step
  static void startSync(BurnPicGuidActivity activity, ArrayList items) {
    activity.syncItems(items);
  }


  void syncItems(ArrayList items) {
    // Skipped while the activity is finishing, so no download starts for a closing screen.
    if (!isFinishing()) {
      AppManager.getSyncManager(getApplicationContext()).downloadAds(items, callback);
    }
  }


  private void initPager() {
    pagerAdapter = new GuidePagerAdapter(this, getSupportFragmentManager());
    pager.setAdapter(pagerAdapter);
    pager.setOnPageChangeListener(new GuidePageChangeListener(this));
  }


  private void bindViews() {
    nextButton = (Button) findViewById(R.id.back_btn);
    pager = (ViewPager) findViewById(R.id.pager);
    titleText = (TextView) findViewById(R.id.guide_title_text);
    loadingDialog = new ActionDialog(this);
    loadingDialog.setOnConfirmListener(new GuideDialogConfirmListener(this));
    retryDialog = new ActionDialog(this);
    retryDialog.setOnConfirmListener(new GuideDialogRetryListener(this));
    nextButton.setOnClickListener(new GuideExitClickListener(this));
  }


  final void fetchGameInfo() {
    AlbumInfo albumInfo = new AlbumInfo();
    albumInfo.photo = new BarKey();
    // Requests the page for the game id with kind 2; BarListCallback handles the result.
    albumInfo.photo.kind = 2;
    albumInfo.photo.id = gameId;
    AppManager.getDataManager(getApplicationContext()).loadPageAsync(new BarListCallback(this), albumInfo);
  }


  public void startBurn() {
    TuBarApp.getInstance().setExtraList(pendingItems);
    BurnPicActivity.start(this, gameId, gameRule, ruleTitle);
    // finish removes the guide, so pressing back from the game does not return here.
    finish();
  }


  public void setCallback(com.valtatix.tubar.manager.callback.PositionCallback callback) {
    this.callback = callback;
  }


  public void showDialog() {
    if (loadingDialog != null && !isFinishing()) {
      loadingDialog.show();
    }
  }


  public void showSecondPage() {
    if (pager != null) {
      // Page index 1 is the second guide page.
      pager.setCurrentItem(1);
    }
  }


  @Override
  public void onBackPressed() {
    super.onBackPressed();
    AppManager.getSyncManager(getApplicationContext()).cancel();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_burn_pic_guid);
    gameRule = getIntent().getStringExtra("GAME_RULE_TAG");
    gameId = getIntent().getStringExtra("GAME_ID_TAG");
    ruleTitle = getIntent().getStringExtra("RULE_TITLE_TAG");

    bindViews();
    initPager();
    fetchGameInfo();
  }

}
