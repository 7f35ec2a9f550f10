/*
 * First page of the burn-picture guide: it inflates its layout and wires the next button to a
 * GuideFragmentClickListener, holding no other state.
 */
package com.valtatix.tubar.views3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;

public class BurnGuideFragment0 extends BaseFragment {

  private Button confirmButton;


  /**
   * Takes no arguments, unlike BurnGuideFragment1.newInstance, because this fragment reads nothing
   * from getArguments.
   */
  public static BurnGuideFragment0 newInstance() {
    BurnGuideFragment0 gameGuidFragment1 = new BurnGuideFragment0();
    return gameGuidFragment1;
  }


  private void bindViews(View contentView) {
    // bindViews runs from onCreateView, so the inflated button exists before the listener is set
    // on it.
    confirmButton = (Button) contentView.findViewById(R.id.next_btn);
    confirmButton.setOnClickListener(new GuideFragmentClickListener(this));
  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentView = inflater.inflate(R.layout.fragment_burn_guid_child0, container, false);
    bindViews(fragmentView);
    return fragmentView;
  }

}
