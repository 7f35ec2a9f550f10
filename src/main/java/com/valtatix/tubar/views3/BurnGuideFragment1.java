/*
 * Second page of the burn-picture guide. It shows the game rule text passed in through its
 * arguments and hosts the controls that a BurnGuideProgressListener and a BurnGuideClickListener
 * update. The lifecycle order matters: onCreate decodes the rule, onCreateView binds the views and
 * fills in the text, and onActivityCreated registers the progress listener with the host
 * BurnPicGuidActivity, whose syncItems passes it to the download.
 */
package com.valtatix.tubar.views3;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;

public class BurnGuideFragment1 extends BaseFragment {

  private TextView ruleView;
  /**
   * These fields are package-private so the listener classes in this package can change the
   * button, hint, progress bars, handler and ready flag.
   */
  Button confirmButton;
  TextView hintText;
  ProgressBar loadingBar;
  ProgressBar syncBar;
  private String ruleContent;

  private com.valtatix.tubar.manager.callback.PositionCallback callback;

  Handler handler = new Handler();
  boolean ready = false;


  /**
   * The rule is stored under the same key that onCreate reads back. A fragment made without this
   * method has no arguments, so ruleContent stays null.
   */
  public static BurnGuideFragment1 newInstance(String gameRule) {
    BurnGuideFragment1 gameGuidFragment1 = new BurnGuideFragment1();
    Bundle bundle = new Bundle();
    bundle.putString("GAME_RULE_TAG_FRAGMENT", gameRule);
    gameGuidFragment1.setArguments(bundle);
    return gameGuidFragment1;
  }


  private void attachListeners() {
    // The host activity is cast to BurnPicGuidActivity, so this page only works inside that
    // activity. Its later syncItems calls pass this listener as the download callback.
    callback = new BurnGuideProgressListener(this);
    ((BurnPicGuidActivity) getActivity()).setCallback(callback);
    confirmButton.setOnClickListener(new BurnGuideClickListener(this));
  }


  private void bindViews(View contentView) {
    confirmButton = (Button) contentView.findViewById(R.id.next_btn);
    ruleView = (TextView) contentView.findViewById(R.id.content);
    hintText = (TextView) contentView.findViewById(R.id.hint);
    loadingBar = (ProgressBar) contentView.findViewById(R.id.progressbar);
    syncBar = (ProgressBar) contentView.findViewById(R.id.sync_progressbar);
    // ruleContent was already filled in onCreate, which runs before onCreateView.
    ruleView.setText(ruleContent);
  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    attachListeners();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      ruleContent = getArguments().getString("GAME_RULE_TAG_FRAGMENT");
      // "#0#" marks line breaks in the rule text
      ruleContent = ruleContent.replaceAll("#0#", "\n");
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentView = inflater.inflate(R.layout.fragment_burn_guid_child1, container, false);
    bindViews(fragmentView);
    return fragmentView;
  }

}
