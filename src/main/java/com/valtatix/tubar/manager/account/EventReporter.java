/*
 * Sends named user-interface events to TCAgent. Each method fires one fixed event id, with a bar
 * name, text or map as the label where one is given. Some methods also send the same event through
 * a_2.a. The object holds no state, so sharing a single instance only avoids repeated allocation.
 */
package com.valtatix.tubar.manager.account;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.a.a_2;

import java.util.HashMap;

public class EventReporter {

	private static volatile EventReporter instance;

	private EventReporter() {
	}

	/**
	 * The instance is created on the first call and reused after that.
	 */
	public static EventReporter getInstance() {
		if (instance == null) {
			instance = new EventReporter();
		}
		return instance;
	}

	public void reportQqLogin(Context context) {
		TCAgent.onEvent(context, "QQlogin");
		// This event and the enterBar, sinalogin, viewBigPicture, searchesBtn, makeSubscription,
		// ADbtn and taste events also go to a_2.a; all other methods report to TCAgent only.
		a_2.a(context, "QQlogin");

	}

	public void reportEnterBar(Context context, String barName) {
		TCAgent.onEvent(context, "enterBar", barName);
		a_2.a(context, "enterBar", barName);
	}

	public void reportTopsBigPicture(Context context, String type, HashMap map) {
		// The type string is the label, and the map goes along as extra data.
		TCAgent.onEvent(context, "topsBigPicture", type, map);
	}

	public void reportSinaLogin(Context context) {
		TCAgent.onEvent(context, "sinalogin");
		a_2.a(context, "sinalogin");
	}

	public void reportSearchBanner(Context context, String barName) {
		TCAgent.onEvent(context, "searchBanner", barName);
	}

	/**
	 * 查看大图事件
	 */
	public void reportViewBigPicture(Context context, String barName, HashMap map) {
		TCAgent.onEvent(context, "viewBigPicture", barName, map);
		// TCAgent gets the caller's map, but a_2.a gets a new map holding a count of "1" and the
		// bar name, so each call adds one viewed picture.
		HashMap businessMap = new HashMap(); // 业务数据
		businessMap.put("浏览张数", "1");
		businessMap.put("barName", barName);
		a_2.a(context, "viewBigPicture", businessMap);
	}

	public void reportNewsBtn(Context context) {
		TCAgent.onEvent(context, "newsBtn");
	}

	public void reportSearchesBtn(Context context, String barName) {
		TCAgent.onEvent(context, "searchesBtn", barName);
		a_2.a(context, "searchesBtn", barName);
	}

	public void reportCameraBtn(Context context) {
		TCAgent.onEvent(context, "cameraBtn");
	}

	public void reportHomepageIcon(Context context, String barName) {
		TCAgent.onEvent(context, "homepageIcon", barName);
	}

	public void reportPhotoBtn(Context context) {
		// The id starts with a capital letter, unlike most others; every id is sent exactly as
		// written.
		TCAgent.onEvent(context, "PhotoBtn");
	}

	public void reportMakeSubscription(Context context, String barName) {
		TCAgent.onEvent(context, "makeSubscription", barName);
		a_2.a(context, "makeSubscription", barName);
	}

	public void reportOndayPic(Context context) {
		TCAgent.onEvent(context, "ondayPic");
	}

	public void reportCancelSubscription(Context context, String barName) {
		// The id is spelled "cancleSubscription" and is sent as written, so reports list it under
		// that spelling.
		TCAgent.onEvent(context, "cancleSubscription", barName);
	}

	public void reportOffdayPic(Context context) {
		TCAgent.onEvent(context, "offdayPic");
	}

	public void reportCreateBtn(Context context, String barName) {
		TCAgent.onEvent(context, "createBtn", barName);
	}

	public void reportDayPicShow(Context context) {
		TCAgent.onEvent(context, "dayPicShow");
	}

	public void reportPlayPicMusic(Context context, String barName) {
		TCAgent.onEvent(context, "playPicMusic", barName);
	}

	public void reportDayPicShareBtn(Context context) {
		TCAgent.onEvent(context, "dayPicShareBtn");
	}

	public void reportDiscussByVoice(Context context, String barName) {
		TCAgent.onEvent(context, "discussByVoice", barName);
	}

	public void reportDayPicMarkPic(Context context) {
		TCAgent.onEvent(context, "dayPicMarkPic");
	}

	public void reportCommentsBtn(Context context, String barName) {
		TCAgent.onEvent(context, "commentsBtn", barName);
	}

	public void reportTopsBtn(Context context) {
		TCAgent.onEvent(context, "topsBtn");
	}

	/**
	 * 文字讨论
	 */
	public void reportDiscussByText(Context context, String discuss) {
		// The discussion text itself is the label.
		TCAgent.onEvent(context, "discussByText", discuss);
	}

	public void reportGameBtn(Context context) {
		// Sent in lower case as "gamebtn".
		TCAgent.onEvent(context, "gamebtn");
	}

	public void reportPlayVoiceDiscuss(Context context, String discuss) {
		TCAgent.onEvent(context, "playVoiceDiscuss", discuss);
	}

	public void reportGameGrade(Context context) {
		TCAgent.onEvent(context, "gamegrade");
	}

	public void reportLikeBtn(Context context, String barName) {
		TCAgent.onEvent(context, "likeBtn", barName);
	}

	public void reportPlayAgain(Context context) {
		// Sent as "Playagain".
		TCAgent.onEvent(context, "Playagain");
	}

	public void reportShareBtn(Context context, String barName) {
		TCAgent.onEvent(context, "shareBtn", barName);
	}

	public void reportRecommend(Context context) {
		TCAgent.onEvent(context, "recommend");
	}

	public void reportSaveBtn(Context context, String barName) {
		TCAgent.onEvent(context, "saveBtn", barName);
	}

	public void reportCoverIcon(Context context, String barName) {
		TCAgent.onEvent(context, "coverIcon", barName);
	}

	public void reportNameIcon(Context context, String barName) {
		TCAgent.onEvent(context, "nameIcon", barName);
	}

	/**
	 * 上传按钮
	 */
	public void reportUploadBtn(Context context, String barName) {
		TCAgent.onEvent(context, "uploadBtn", barName);
	}

	/**
	 * 广告按钮
	 */
	public void reportAdBtn(Context context, String barName) {
		// Sent as "ADbtn".
		TCAgent.onEvent(context, "ADbtn", barName);
		a_2.a(context, "ADbtn", barName);
	}

	public void reportTaste(Context context, String barName) {
		TCAgent.onEvent(context, "taste", barName);
		a_2.a(context, "taste", barName);
	}

	/**
	 * 排行榜按钮点击事件
	 */
	public void reportTops(Context context, String barName) {
		TCAgent.onEvent(context, "tops", barName);
	}

	/**
	 * 排行榜Bar按钮点击事件
	 */
	public void reportTopsBar(Context context, String barName) {
		TCAgent.onEvent(context, "topsBar", barName);
	}

	/**
	 * 游戏列表点击事件
	 */
	public void reportGameList(Context context, String barName) {
		// Sent in lower case, as gameshare below is too.
		TCAgent.onEvent(context,"gamelist",barName);
	}

	/**
	 * 游戏分享事件
	 */
	public void reportGameShare(Context context, String barName) {
		TCAgent.onEvent(context, "gameshare", barName);
	}
}
