/*
 * Runs the burn-picture game. It steps through a list of posts that BurnPicGuidActivity hands over
 * through TuBarApp, shows one picture at a time and records the milliseconds measured for each,
 * then submits the timings and offers sharing. onCreate reads the intent and builds the views and
 * listeners; loadItems then calls showNext, which loads the picture at index and advances it. The
 * listener and callback classes in this package call back into recordTiming, showNext, stopPulse,
 * showResult and submit, which is why many fields are package-private. The PictureLoader is
 * registered under the tag "BurnPicActivity" and is switched on and off as the activity resumes
 * and pauses.
 */
package com.valtatix.tubar.views3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.LoadStateListener;
import com.valtatix.tubar.manager.cache.PictureLoader;
import com.valtatix.tubar.model.PhotoInfo;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views2.ConfirmDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BurnPicActivity extends BaseActivity {
  /**
   * Position of the next item to show. showNext increments it after starting a load, so while a
   * picture is up, index is one past that picture's position.
   */
  private int index = 0;

  private TextView counterText;
  private TextView totalText;
  private TextView titleText;
  ImageView pictureView;
  ImageView hintView;
  ImageView progressView;
  private FrameLayout loadingFrame;
  FrameLayout resultFrame;
  ImageView pulseView;
  ImageView pulseRing;
  private ImageView hintArrow;
  private ImageView hintIcon;
  LinearLayout resultPanel;
  LinearLayout sharePanel;
  LinearLayout footer;
  private Button nextButton;
  private Button leftButton;
  private Button rightButton;
  private ArrayList items;
  /**
   * Maps each shown post's source id to its elapsed milliseconds. LinkedHashMap keeps the order in
   * which pictures were timed, and a repeated id overwrites the value but keeps its first
   * position.
   */
  private LinkedHashMap timings;

  /**
   * Share-target flags read by submit. refreshShareIcons sets the Sina and QQ flags from the
   * account bindings; the two WeChat flags start false and are not set there.
   */
  boolean sinaSelected = false;
  boolean qqShuoSelected = false;
  boolean qqSelected = false;
  boolean wxFriendsSelected = false;
  boolean wxSelected = false;
  boolean waiting = false;
  long elapsed;
  long startTime;
  int attempts = 0;

  String shareTitle = "";
  String shareContent = "";
  String shareId = "";
  String shareThumb = "";

  /**
   * volatile, so a write on one thread is seen by reads on another; recordTiming clears it.
   */
  volatile boolean loading = false;
  boolean paused = false;

  public com.valtatix.tubar.manager.cache.PictureLoader imageCache;

  Bitmap placeholder;
  String gameRule;
  String gameId;
  ConfirmDialog shareMenu;
  ActionDialog loginDialog;
  String ruleTitle;
  PhotoInfo gameInfo;

  TextView sinaText;
  TextView qqShuoText;
  TextView qqText;
  TextView wxText;
  TextView moreText;

  Handler handler = new Handler();

  /**
   * Sets each share row's check icon and selected flag from the bind manager's current bindings.
   */
  final void refreshShareIcons() {
    if (AppManager.getBindManager(getApplicationContext()).isBound(Platform.SINA_WEIBO)) {
      sinaText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_item_selected, 0, 0, 0);
      sinaSelected = true;
    } else {
      sinaText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_item_unselected, 0, 0, 0);
      sinaSelected = false;
    }

    if (AppManager.getBindManager(getApplicationContext()).isBound(Platform.QQ_WEIBO)) {
      qqText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_item_selected, 0, 0, 0);
      qqSelected = true;
      qqShuoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_item_selected, 0, 0, 0);
      qqShuoSelected = true;
    } else {
      qqText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_item_unselected, 0, 0, 0);
      qqSelected = false;
    }
    // This check has the final say on shuoshuo: a bound QQ Weibo account marks shuoshuo as
    // selected above, but an unbound shuoshuo platform resets it to unselected here.
    if (AppManager.getBindManager(getApplicationContext()).isBound(Platform.QQ_SHUOSHUO)) {
      qqShuoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_item_selected, 0, 0, 0);
      qqShuoSelected = true;
    } else {
      qqShuoText
          .setCompoundDrawablesWithIntrinsicBounds(R.drawable.setting_item_unselected, 0, 0, 0);
      qqShuoSelected = false;
    }
  }


  /**
   * The argument order here is id, rule, title, while BurnPicGuidActivity.start takes rule, id,
   * title. onCreate reads the extras by key, not by position.
   */
  public static void start(Activity context, String id, String gameRule, String ruleTitle) {
    Intent intent = new Intent(context, BurnPicActivity.class);
    intent.putExtra("GAME_RULE_TAG", gameRule);
    intent.putExtra("GAME_ID_TAG", id);
    intent.putExtra("RULE_TITLE_TAG", ruleTitle);
    context.startActivity(intent);
  }


  private void loadItems() {
    // The list is the one BurnPicGuidActivity.startBurn placed on TuBarApp; its size becomes the
    // total shown beside the counter.
    items = TuBarApp.getInstance().getExtraList();
    totalText.setText(new StringBuilder().append(items.size()).toString());
    showNext();
  }


  private void initFromIntent() {
    gameRule = getIntent().getStringExtra("GAME_RULE_TAG");
    gameId = getIntent().getStringExtra("GAME_ID_TAG");
    ruleTitle = getIntent().getStringExtra("RULE_TITLE_TAG");
    // onPause and onResume pass this same tag to setActive.
    imageCache = PictureLoader.create(getApplicationContext(), "BurnPicActivity",
        ((TuBarApp) getApplication()).getScreenSize());
    ImageConfig config = new ImageConfig();
    config.width = getResources().getDisplayMetrics().widthPixels;
    config.height = getResources().getDisplayMetrics().heightPixels;

    // The key 500 is the same value that showNext passes to displayWithCallback.
    imageCache.setSizeConfig(500, config);
    placeholder = DeviceHelper.decodeSampledBitmap(getApplicationContext(), R.drawable.game_bg);

    timings = new LinkedHashMap();
  }


  final void showResult() {
    // Removing the touch listener stops further input on the picture once the round ends.
    pictureView.setOnTouchListener(null);
    resultPanel.setVisibility(View.VISIBLE);
    hintView.setVisibility(View.GONE);
    loadingFrame.setVisibility(View.GONE);
    resultFrame.setVisibility(View.GONE);
    // All collected timings go to the data manager along with the game id; BurnPicCallback handles
    // the reply.
    AppManager.getDataManager(getApplicationContext())
        .fetchModelAsync(gameId, timings, new BurnPicCallback(this));
  }


  final void showNext() {
    // Reaching the end of the list goes straight to the result, and so does an empty list on the
    // first call.
    if (index >= items.size()) {
      showResult();
    } else {
      startPulse();
      // The counter is 1-based: at index 0 it reads 1 out of the total.
      counterText.setText(new StringBuilder().append(index + 1).toString());
      // The post's createdAt value is what the loader is asked to display; ImageLoadCallback2
      // receives the outcome.
      imageCache.displayWithCallback(((Post) items.get(index)).createdAt, pictureView, 500,
          (LoadStateListener) null, null, new ImageLoadCallback2(this));
      // index is incremented after the load starts, so recordTiming finds the current post at
      // index - 1. With 3 items, the third load leaves index at 3, and the next call shows the
      // result.
      ++index;
    }
  }


  final void submit() {
    // Targets are added in a fixed order (Sina, shuoshuo, QQ Weibo, WeChat friends, WeChat), each
    // with its own report label. With nothing selected, the share request still goes out with an
    // empty list.
    ArrayList<Platform> targets = new ArrayList<Platform>();
    if (sinaSelected) {
      targets.add(Platform.SINA_WEIBO);
      EventReporter.getInstance().reportGameShare(this, "sina");
    }
    if (qqShuoSelected) {
      targets.add(Platform.QQ_SHUOSHUO);
      EventReporter.getInstance().reportGameShare(this, "zone");
    }
    if (qqSelected) {
      targets.add(Platform.QQ_WEIBO);
      EventReporter.getInstance().reportGameShare(this, "QQ");
    }
    if (wxFriendsSelected) {
      targets.add(Platform.WXFRIENDS);
      EventReporter.getInstance().reportGameShare(this, "wx");
    }
    if (wxSelected) {
      targets.add(Platform.WX);
      EventReporter.getInstance().reportGameShare(this, "wx-f");
    }
    Post post = new Post();
    // The post carries the share title in sourceUrl, the content in createdAt and the id in
    // caption.
    post.sourceUrl = shareTitle;
    post.createdAt = shareContent;
    post.caption = shareId;
    AppManager.getShareManager(getApplicationContext()).loadItems(true, shareId, post, targets,
        new ShareResultCallback(this));
  }


  private void bindClickListeners() {
    // bindClickListeners runs after initViews, because it needs every view that initViews looks
    // up.
    leftButton.setOnClickListener(new BurnGuideNextClickListener(this));
    rightButton.setOnClickListener(new RecommendClickListener(this));
    nextButton.setOnClickListener(new BurnStartClickListener(this));
    pictureView.setOnTouchListener(new BurnTouchListener(this));
    sinaText.setOnClickListener(new SinaWeiboToggleListener(this));
    qqShuoText.setOnClickListener(new QqShuoshuoToggleListener(this));
    qqText.setOnClickListener(new QqWeiboClickListener(this));
    wxText.setOnClickListener(new WxFriendClickListener(this));
    moreText.setOnClickListener(new WxTimelineClickListener(this));
  }


  final void recordTiming() {
    loading = false;
    waiting = false;
    progressView.setVisibility(View.INVISIBLE);
    // Milliseconds since startTime. The value is stored under the source id of the post just
    // shown, which sits at index - 1.
    elapsed = System.currentTimeMillis() - startTime;
    Log.e("ad", "time   ==    " + elapsed);
    String id = ((Post) items.get(index - 1)).source.id;
    timings.put(id, elapsed);
    Animation animation = AnimationUtils.loadAnimation(this, R.anim.burn_pullup);
    // The pull-up animation runs on the picture, and AnimationEndListener receives its end.
    animation.setAnimationListener(new AnimationEndListener(this));
    pictureView.startAnimation(animation);
  }


  private void initViews() {
    pictureView = (ImageView) findViewById(R.id.pic_image);
    hintView = (ImageView) findViewById(R.id.thumbnail_image);
    progressView = (ImageView) findViewById(R.id.progress_image);
    counterText = (TextView) findViewById(R.id.curr_text);
    totalText = (TextView) findViewById(R.id.total_text);
    loadingFrame = (FrameLayout) findViewById(R.id.loading_container);
    resultFrame = (FrameLayout) findViewById(R.id.result_container);
    pulseView = (ImageView) findViewById(R.id.pulse_image);
    pulseRing = (ImageView) findViewById(R.id.pulse_image1);
    hintArrow = (ImageView) findViewById(R.id.hint_arrow);
    hintIcon = (ImageView) findViewById(R.id.hint_icon);

    titleText = (TextView) findViewById(R.id.title_text);
    nextButton = (Button) findViewById(R.id.start_btn);
    sinaText = (TextView) findViewById(R.id.sina_weibo);
    qqShuoText = (TextView) findViewById(R.id.qq_shuoshuo);
    qqText = (TextView) findViewById(R.id.qq_weibo);
    wxText = (TextView) findViewById(R.id.wx_friend);
    moreText = (TextView) findViewById(R.id.wx_timeline);

    footer = (LinearLayout) findViewById(R.id.footer_bar);
    resultPanel = (LinearLayout) findViewById(R.id.result_panel);
    sharePanel = (LinearLayout) findViewById(R.id.share_panel);
    leftButton = (Button) findViewById(R.id.left_btn);
    rightButton = (Button) findViewById(R.id.right_btn);

    shareMenu =
        new ConfirmDialog(this, getString(R.string.share_title), getString(R.string.share_content),
            getString(R.string.share_btn));
    shareMenu.setConfirmListener(new ShareConfirmClickListener(this));

    loginDialog = new ActionDialog(this);
    loginDialog.setOnConfirmListener(new DialogDismissClickListener(this));

    float density = getResources().getDisplayMetrics().density;
    int width = getResources().getDisplayMetrics().widthPixels;
    int height = getResources().getDisplayMetrics().heightPixels;

    LayoutParams pulseParams = (LayoutParams) pulseView.getLayoutParams();
    pulseParams.gravity = Gravity.TOP | Gravity.LEFT;
    // The anchor point sits at 77% of the screen height and 59.375% of its width, and subtracting
    // half of 77 dp centres the pulse on it. At 1080x1920 and density 3: top is (int) 1478.4 -
    // (int) 115.5 = 1363, and left is 641 - 115 = 526.
    pulseParams.topMargin = (int) (height * 0.77f) - (int) (77 * 0.5 * density);
    pulseParams.leftMargin = (int) (width * 0.59375f) - (int) (77 * 0.5 * density);
    pulseView.setLayoutParams(pulseParams);
    // Both pulse views get the same LayoutParams object, so any later change to it moves both.
    pulseRing.setLayoutParams(pulseParams);

    LayoutParams arrowParams = (LayoutParams) hintArrow.getLayoutParams();
    arrowParams.gravity = Gravity.TOP | Gravity.LEFT;
    // The arrow is centred on the same anchor, using half of 30 dp vertically and half of 50 dp
    // horizontally.
    arrowParams.topMargin = (int) (height * 0.77f) - (int) (30 * 0.5f * density);
    arrowParams.leftMargin = (int) (width * 0.59375f) - (int) (50 * 0.5f * density);
    hintArrow.setLayoutParams(arrowParams);

    LayoutParams hintParams = (LayoutParams) hintIcon.getLayoutParams();
    hintParams.gravity = Gravity.TOP | Gravity.LEFT;
    // The hint icon's top edge sits 80 dp above the anchor, and its left edge 10 dp to the right
    // of it.
    hintParams.topMargin = (int) (height * 0.77f) - (int) (160 * 0.5f * density);
    hintParams.leftMargin = (int) (width * 0.59375f) + (int) (20 * 0.5f * density);
    hintIcon.setLayoutParams(hintParams);

    // On launch the tip tasks are posted here and again by the first showNext, so each task is
    // scheduled twice.
    startPulse();
  }


  final void stopPulse() {
    pulseView.clearAnimation();
    pulseView.setVisibility(View.GONE);
    pulseRing.clearAnimation();
    pulseRing.setVisibility(View.GONE);
  }


  private void startPulse() {
    // The first tip runs after 100 ms and the second one second later, at 1100 ms. Both go through
    // the activity handler, which was created on the main thread.
    handler.postDelayed(new ShowFirstTipTask(this), 100);
    handler.postDelayed(new ShowSecondTipTask(this), 1100);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_burn_pic);

    // Order matters: the views need the loader and placeholder, the listeners need the views, and
    // loadItems calls showNext, which uses all of them.
    initFromIntent();
    initViews();
    bindClickListeners();
    loadItems();
    refreshShareIcons();
  }


  @Override
  protected void onPause() {
    super.onPause();
    imageCache.setActive("BurnPicActivity", false);
  }


  @Override
  protected void onResume() {
    super.onResume();
    imageCache.setActive("BurnPicActivity", true);
  }
}
