/*
 * Shows a choice of how to download the pictures for one key while offline, with the key in the
 * title "离线下载“key”的图片". start writes a key, a type, a catalog id and an AlbumInfo into the intent,
 * and onCreate reads them back. It then looks up the views, sets the title and attaches a click
 * listener to each of the nine buttons. updateNetworkState chooses which hint layout to show from
 * the device's connectivity, and returns true only on Wi-Fi. findViews must run before initTitle
 * and bindListeners, because both read the view fields it fills.
 */
package com.valtatix.tubar.view.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.local.LocalStore;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.util.DisplayUtils;

/**
 * 离线下载图片对话框
 */
public class OfflineDialog extends BaseActivity {

	private TextView titleText;
	private LinearLayout cellularLayout;
	private Button cellularRetryButton;
	private FrameLayout cellularFrame;
	private LinearLayout wifiLayout;
	private Button wifiRetryButton;
	private LinearLayout wifiHintLayout;
	private Button downloadAllButton;
	private LinearLayout optionLayoutOne;
	private Button optionButtonOne;
	private Button optionButtonTwo;
	private LinearLayout optionLayoutTwo;
	private Button optionButtonThree;
	private Button optionButtonFour;
	private Button sdCardButton;
	private Button colorBarButton;


	/**
	 * Copied from the launching intent by loadExtras; fromKey is put into the title text.
	 */
	private String fromKey;
	int fromType;
	String catalogId;
	AlbumInfo albumInfo;
	/**
	 * Holds the last type passed to updateNetworkState, including calls that lead to no layout
	 * change.
	 */
	int networkState;

	/**
	 * 加载上一级传入的参数
	 */
	private void loadExtras(){
		// The keys must match those written in start. A missing int extra falls back to 0, and a
		// missing string or serializable extra leaves null.
		fromKey=getIntent().getStringExtra("intent_from_key");
		fromType=getIntent().getIntExtra("intent_from_type", 0);
		catalogId=getIntent().getStringExtra("intent_from_catalogid");
		albumInfo=(AlbumInfo) getIntent().getSerializableExtra("intent_from_albuminfo");
	}

	/**
	 * Fills the four extras that loadExtras reads back. albumInfo travels as a Serializable extra,
	 * to match the getSerializableExtra call.
	 */
	public static void start(Activity act, String key, int type,String catalogId,AlbumInfo albumInfo){

		Intent intent=new Intent(act,OfflineDialog.class);
		intent.putExtra("intent_from_key", key);
		intent.putExtra("intent_from_type", type);
		intent.putExtra("intent_from_catalogid",catalogId);
		intent.putExtra("intent_from_albuminfo",albumInfo);

		act.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903075);

		// Extras are loaded before the title is built, because initTitle puts fromKey into the
		// title.
		loadExtras();

		findViews();
		initTitle();
		bindListeners();
	}

	/**
	 * 根据网络状态切换提示布局，可以直接下载时返回true
	 */
	final boolean updateNetworkState(int type){
		// Stays false unless the Wi-Fi branch below is reached.
		boolean flag=false;

		networkState=type;

		// No network at all: the cellular retry layout and its frame are shown, and the Wi-Fi hint
		// and both option rows are hidden.
		if(!DisplayUtils.isNetworkAvailable(getApplicationContext())){

			wifiLayout.setVisibility(View.GONE);
			wifiHintLayout.setVisibility(View.GONE);
			cellularLayout.setVisibility(View.VISIBLE);
			cellularFrame.setVisibility(View.VISIBLE);
			optionLayoutOne.setVisibility(View.GONE);
			optionLayoutTwo.setVisibility(View.GONE);

		}else{
			// A network is present but it is not Wi-Fi: the Wi-Fi layout and its hint are shown,
			// and the cellular and option layouts are hidden.
			if(!DisplayUtils.isWifiConnected(getApplicationContext())){
				wifiLayout.setVisibility(View.VISIBLE);
				wifiHintLayout.setVisibility(View.VISIBLE);
				cellularLayout.setVisibility(View.GONE);
				cellularFrame.setVisibility(View.GONE);
				optionLayoutOne.setVisibility(View.GONE);
				optionLayoutTwo.setVisibility(View.GONE);
			}else{
				// On Wi-Fi no visibility is changed, so every layout keeps its current state and
				// the caller gets true.
				flag=true;
			}
		}
		return flag;
	}

	private void initTitle(){
		// If fromKey is null, string concatenation puts the text null between the quotes.
		titleText.setText("离线下载“"+fromKey+"”的图片");
		// When the color bar setting is off, the button text turns grey (0xffb5b5b5). The button
		// keeps its listener.
		if(!LocalStore.getInstance(getApplicationContext()).isColorBarEnabled()){
			colorBarButton.setTextColor(0xffb5b5b5);
		}
	}

	private void bindListeners(){
		cellularRetryButton.setOnClickListener(new RetryCellularClick(this));
		wifiRetryButton.setOnClickListener(new RetryWifiClick(this));
		downloadAllButton.setOnClickListener(new DownloadAllClick(this));
		sdCardButton.setOnClickListener(new SdCardClick(this));
		colorBarButton.setOnClickListener(new ColorBarClick(this));
		optionButtonOne.setOnClickListener(new OptionOneClick(this));
		optionButtonTwo.setOnClickListener(new OptionTwoClick(this));
		optionButtonThree.setOnClickListener(new OptionThreeClick(this));
		optionButtonFour.setOnClickListener(new OptionFourClick(this));
	}

	private void findViews(){
		titleText=(TextView) findViewById(R.id.tv_album_title);
		cellularLayout=(LinearLayout)findViewById(R.id.layout_cellular);
		cellularFrame=(FrameLayout)findViewById(R.id.layout_cellular_frame);
		cellularRetryButton=(Button)findViewById(R.id.btn_retry_cellular);
		wifiLayout=(LinearLayout)findViewById(R.id.layout_wifi);
		wifiHintLayout=(LinearLayout)findViewById(R.id.layout_hint_verticalline);
		wifiRetryButton=(Button)findViewById(R.id.btn_retry_wifi);
		downloadAllButton=(Button)findViewById(R.id.btn_download_all);
		optionLayoutOne=(LinearLayout)findViewById(R.id.layout_options_one);
		optionButtonOne=(Button)findViewById(R.id.option_button_one);
		optionButtonTwo=(Button)findViewById(R.id.option_button_two);
		optionLayoutTwo=(LinearLayout)findViewById(R.id.layout_options_two);
		optionButtonThree=(Button)findViewById(R.id.option_button_three);
		optionButtonFour=(Button)findViewById(R.id.option_button_four);
		sdCardButton=(Button)findViewById(R.id.btn_sdcard);
		colorBarButton=(Button)findViewById(R.id.btn_color_bar);
	}
}
