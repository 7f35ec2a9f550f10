package com.valtatix.tubar.views2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Stats;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.views.MessageDialog;

import java.util.ArrayList;
import java.util.Iterator;

public class InterestActivity extends BaseActivity {
	InterestAdapter interestAdapter;
	private ListView interestList;
	private Button doneButton;
	private Button skipButton;
	ArrayList interests;

	private MessageDialog loadingDialog;

	Handler handler = new Handler();
	boolean finishWhenDone;

	private void readFinishFlag() {
		finishWhenDone = getIntent().getBooleanExtra("FINISH_THIS_KEY", false);
		AppManager.getSettingsStore(getApplicationContext()).setInterestShow(
				true);
	}

	public static void start(Context paramContext, boolean paramBoolean) {
		Intent localIntent = new Intent(paramContext, InterestActivity.class);
		localIntent.putExtra("FINISH_THIS_KEY", paramBoolean);
		paramContext.startActivity(localIntent);
	}

	private void bindViews() {
		doneButton = (Button) findViewById(R.id.interest_done_button);
		skipButton = (Button) findViewById(R.id.interest_skip_button);
		interestList = (ListView) findViewById(R.id.interest_gridview);
	}

	@SuppressWarnings("unchecked")
	private void initData() {
		interestAdapter = new InterestAdapter(this);
		interestList.setAdapter(interestAdapter);
		loadingDialog = new MessageDialog(this, 2131362008);
		if (DeviceHelper.getUserTag(getApplicationContext()).equals("f"))
			loadFilteredInterests();
		else
			loadDefaultInterests();

		interestAdapter.setItems(interests);
	}

	final void updateButtons() {
		Iterator localIterator = interests.iterator();
		boolean bl = false;
		while (localIterator.hasNext()) {
			if (((Stats) localIterator.next()).visible) {
				bl = true;
				break;
			}
		}

		if (bl) {
			if (doneButton.getVisibility() != View.VISIBLE) {
				skipButton.setVisibility(View.INVISIBLE);
				doneButton.setVisibility(View.VISIBLE);
				Animation localAnimation = AnimationUtils.loadAnimation(this,
						2130968586);
				doneButton.startAnimation(localAnimation);
			}
			return;
		}

		doneButton.clearAnimation();
		skipButton.setVisibility(View.VISIBLE);
		doneButton.setVisibility(View.GONE);
	}

	private void bindListeners() {
		interestList
				.setOnItemClickListener(new InterestItemClickListener(this));
		doneButton.setOnClickListener(new InterestConfirmClickListener(this));
		skipButton.setOnClickListener(new InterestConfirmClickListener(this));
	}

	final void showLoading() {
		if (loadingDialog != null && !loadingDialog.isShowing())
			loadingDialog.show();
	}

	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	private void loadDefaultInterests() {
		interests = new ArrayList();
		Stats localStats1 = new Stats();
		localStats1.title = "爆笑内涵";
		localStats1.height = 2130837539;
		localStats1.width = 2130837540;
		interests.add(localStats1);

		Stats localStats2 = new Stats();
		localStats2.title = "搞笑GIF";
		localStats2.height = 2130837694;
		localStats2.width = 2130837695;
		interests.add(localStats2);
		
		Stats localStats3 = new Stats();
		localStats3.title = "模特自拍";
		localStats3.height = 2130837810;
		localStats3.width = 2130837811;
		interests.add(localStats3);

		Stats localStats4 = new Stats();
		localStats4.title = "邪恶漫画";
		localStats4.height = 2130838007;
		localStats4.width = 2130838008;
		interests.add(localStats4);

		Stats localStats5 = new Stats();
		localStats5.title = "头条新闻";
		localStats5.height = 2130838013;
		localStats5.width = 2130838014;
		interests.add(localStats5);

		Stats localStats6 = new Stats();
		localStats6.title = "体育运动";
		localStats6.height = 2130837954;
		localStats6.width = 2130837955;
		interests.add(localStats6);

		Stats localStats7 = new Stats();
		localStats7.title = "美艳18禁";
		localStats7.height = 2130837749;
		localStats7.width = 2130837750;
		interests.add(localStats7);

		Stats localStats8 = new Stats();
		localStats8.title = "摄影";
		localStats8.height = 2130837916;
		localStats8.width = 2130837917;
		interests.add(localStats8);

		Stats localStats9 = new Stats();
		localStats9.title = "型男潮范";
		localStats9.height = 2130838009;
		localStats9.width = 2130838010;
		interests.add(localStats9);

		Stats localStats10 = new Stats();
		localStats10.title = "旅行风景";
		localStats10.height = 2130837790;
		localStats10.width = 2130837791;
		interests.add(localStats10);

		Stats localStats11 = new Stats();
		localStats11.title = "吃货美食";
		localStats11.height = 2130837792;
		localStats11.width = 2130837793;
		interests.add(localStats11);

		Stats localStats12 = new Stats();
		localStats12.title = "宠物童真";
		localStats12.height = 2130837796;
		localStats12.width = 2130837797;
		interests.add(localStats12);

		Stats localStats13 = new Stats();
		localStats13.title = "创意设计";
		localStats13.height = 2130837574;
		localStats13.width = 2130837575;
		interests.add(localStats13);

		Stats localStats14 = new Stats();
		localStats14.title = "壁纸美图";
		localStats14.height = 2130837548;
		localStats14.width = 2130837549;
		interests.add(localStats14);

		Stats localStats15 = new Stats();
		localStats15.title = "娱乐八卦";
		localStats15.height = 2130838015;
		localStats15.width = 2130838016;
		interests.add(localStats15);

		Stats localStats16 = new Stats();
		localStats16.title = "动漫手绘";
		localStats16.height = 2130837918;
		localStats16.width = 2130837919;
		interests.add(localStats16);

		Stats localStats17 = new Stats();
		localStats17.title = "家居生活";
		localStats17.height = 2130837747;
		localStats17.width = 2130837748;
		interests.add(localStats17);

		Stats localStats18 = new Stats();
		localStats18.title = "美文语录";
		localStats18.height = 2130837794;
		localStats18.width = 2130837795;
		interests.add(localStats18);

		Stats localStats19 = new Stats();
		localStats19.title = "另类怪咖";
		localStats19.height = 2130837765;
		localStats19.width = 2130837766;
		interests.add(localStats19);

		Stats localStats20 = new Stats();
		localStats20.title = "星座命理";
		localStats20.height = 2130838011;
		localStats20.width = 2130838012;
		interests.add(localStats20);
	}

	final private void loadFilteredInterests() {
		interests = new ArrayList();
		Stats localStats1 = new Stats();
		localStats1.title = "壁纸美图";
		localStats1.height = 2130837548;
		localStats1.width = 2130837549;
		interests.add(localStats1);

		Stats localStats2 = new Stats();
		localStats2.title = "臭美必备";
		localStats2.height = 2130837572;
		localStats2.width = 2130837573;
		interests.add(localStats2);

		Stats localStats3 = new Stats();
		localStats3.title = "爆笑内涵";
		localStats3.height = 2130837539;
		localStats3.width = 2130837540;
		interests.add(localStats3);

		Stats localStats4 = new Stats();
		localStats4.title = "娱乐八卦";
		localStats4.height = 2130838015;
		localStats4.width = 2130838016;
		interests.add(localStats4);

		Stats localStats5 = new Stats();
		localStats5.title = "美文语录";
		localStats5.height = 2130837794;
		localStats5.width = 2130837795;
		interests.add(localStats5);

		Stats localStats6 = new Stats();
		localStats6.title = "大牌时尚";
		localStats6.height = 2130837598;
		localStats6.width = 2130837599;
		interests.add(localStats6);

		Stats localStats7 = new Stats();
		localStats7.title = "吃货美食";
		localStats7.height = 2130837792;
		localStats7.width = 2130837793;
		interests.add(localStats7);

		Stats localStats8 = new Stats();
		localStats8.title = "宠物童真";
		localStats8.height = 2130837796;
		localStats8.width = 2130837797;
		interests.add(localStats8);

		Stats localStats9 = new Stats();
		localStats9.title = "另类怪咖";
		localStats9.height = 2130837765;
		localStats9.width = 2130837766;
		interests.add(localStats9);

		Stats localStats10 = new Stats();
		localStats10.title = "旅行风景";
		localStats10.height = 2130837790;
		localStats10.width = 2130837791;
		interests.add(localStats10);

		Stats localStats11 = new Stats();
		localStats11.title = "家居生活";
		localStats11.height = 2130837747;
		localStats11.width = 2130837748;
		interests.add(localStats11);

		Stats localStats12 = new Stats();
		localStats12.title = "动漫手绘";
		localStats12.height = 2130837918;
		localStats12.width = 2130837919;
		interests.add(localStats12);

		Stats localStats13 = new Stats();
		localStats13.title = "星座命理";
		localStats13.height = 2130838011;
		localStats13.width = 2130838012;
		interests.add(localStats13);

		Stats localStats14 = new Stats();
		localStats14.title = "魅力型男";
		localStats14.height = 2130837567;
		localStats14.width = 2130837568;
		interests.add(localStats14);

		Stats localStats15 = new Stats();
		localStats15.title = "邪恶漫画";
		localStats15.height = 2130838007;
		localStats15.width = 2130838008;
		interests.add(localStats15);

		Stats localStats16 = new Stats();
		localStats16.title = "摄影达人";
		localStats16.height = 2130837916;
		localStats16.width = 2130837917;
		interests.add(localStats16);

		Stats localStats17 = new Stats();
		localStats17.title = "搞笑GIF";
		localStats17.height = 2130837694;
		localStats17.width = 2130837695;
		interests.add(localStats17);

		Stats localStats18 = new Stats();
		localStats18.title = "模特自拍";
		localStats18.height = 2130837810;
		localStats18.width = 2130837811;
		interests.add(localStats18);

		Stats localStats19 = new Stats();
		localStats19.title = "创意设计";
		localStats19.height = 2130837574;
		localStats19.width = 2130837575;
		interests.add(localStats19);

		Stats localStats20 = new Stats();
		localStats20.title = "头条新闻";
		localStats20.height = 2130838013;
		localStats20.width = 2130838014;
		interests.add(localStats20);
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		getWindow().setFlags(1024, 1024);
		setContentView(2130903051);
		readFinishFlag();
		bindViews();
		bindListeners();
		initData();
	}
}
