/*
 * Builds social-sharing messages for invites, voice pictures, collections, links and picture views
 * by joining fixed Chinese templates with a user name, caller text or URL. The methods keep no
 * state and do not depend on each other. Variants of one message differ only in how the forum is
 * named (an @-mention, a Latin-letter handle or a plain name) and in the punctuation around the
 * link, such as full-width or half-width parentheses and a space before ">>". Several methods
 * substitute a default sentence when the caller's text is null or empty.
 */
package com.valtatix.tubar.util;

import android.text.TextUtils;

import java.util.Random;

public class ShareTexts {
	/** 
	 * 获取分享给微博联系人的推荐正文
	 */
	public static String getInviteText(int index, String userName) {
		// The name always gets an @ prefix, so abc becomes @abc and a null name becomes @null.
		userName = "@"+userName;
		// A non-negative index is used as given and must be 0 to 12, the range of the thirteen
		// templates below; a negative one is replaced by a random pick further down.
		int safeIndex = index > -1 ? index : 0;

		String[]  inviteTexts = new String[] {
				"就算没有好天气，好玩新颖的设计也会带给你一片阳光！我正在用“图吧” "
						+ userName
						+" 你也来用吧>>http://app.sina.com.cn/appdetail.php?appID=YOUR_APP_ID",
				"寒风起，落叶黄，孤独寂寞有点凉？谁屌丝，无人伴，玩玩手机也灿烂。我刚刚下载了“图吧” "
						+userName+ " 咱们一起玩就不寂寞啦>>http://app.sina.com.cn/appdetail.php?appID=YOUR_APP_ID",
				"想展示一下你的Style，来试试“图吧”，此刻正风靡 "+ userName+" 你的Style呢？>>C",
				"生活再忙碌也要学会放松哦！我正在用“图吧”若无闲事挂心头，便是人间好时节。闲暇打发时间， "
						+ userName + " 来试试APP甜点“图吧”>>http://app.sina.com.cn/appdetail.php?appID=YOUR_APP_ID",
				"学会放松，才会更有力地起跑。我刚刚下载了“图吧” " + userName + " 赶紧来吧！>>C",
				"一枚小小的APP虽微不足道，但收到APP并从中受益的人心会暖起来，是很值得去做的一件事。所以我分享“图吧”给 "
						+ userName+ " >>http://app.sina.com.cn/appdetail.php?appID=YOUR_APP_ID",
				"晚上11点，夜深人静的时刻谁在陪伴你？我刚刚下载了“图吧” "+ userName +" 你也来下载吧>>http://app.sina.com.cn/appdetail.php?appID=YOUR_APP_ID",
				"一夜寒雨天渐凉，风吹衫薄无人问，把玩手机朋友多，“图吧”亲奉给 "+userName+" >>http://app.sina.com.cn/appdetail.php?appID=YOUR_APP_ID",
				"手机许是你的梦想杂货铺，东西不在多，精致方称心，哒哒，“图吧”送给 "+userName +" >>http://app.sina.com.cn/appdetail.php?appID=YOUR_APP_ID",
				"找个舒适的角落享受时光，往手机里加点料吧：“图吧”刚入手，还热乎呢！ "
						+userName+" 来和我一起享受吧>>http://app.sina.com.cn/appdetail.php?appID=YOUR_APP_ID",
				"工作时认真努力，用餐时喜悦的吃，睡觉时安详的睡，心无旁骛的过每分每秒，“图吧”给生活加点料~ "
						+userName+" 不要太委屈自己哦>>http://app.sina.com.cn/appdetail.php?appID=YOUR_APP_ID",
				"APP就像一枚枚各式各样的巧克力，你永远不知道下一个是什么滋味。我觉得这个“图吧”还OK啦！ "
						+userName+" 甜蜜和你分享哦>>http://app.sina.com.cn/appdetail.php?appID=YOUR_APP_ID",
				"小小应用，大大世界，尝试新东西总是美好的；惊喜也有，高兴也有，忐忑也有…总之，先试了再说“图吧” "
						+userName+" 你也试试吧>>http://app.sina.com.cn/appdetail.php?appID=YOUR_APP_ID", };
		if (index < 0) {
			// Seeded with the current time; nextInt(12) yields 0 to 11, so a random pick covers
			// only the first twelve templates.
			safeIndex = new Random(System.currentTimeMillis()).nextInt(inviteTexts.length - 1);
		}
		// The parameter is reused to hold the chosen template.
		userName =inviteTexts[safeIndex];
		return userName;
	}
	
	public static String getVoicePostText( String voicePostUrl) {
		return "我在@示例论坛 发布了一张语音图片,兄弟姐妹们快来看看,让吐槽和拍砖来到更猛烈些吧.点我点我>> " + voicePostUrl;
	}
	
	public static String getVoiceViewShareText(String shareText, String url) {
		// Null or empty caller text falls back to a fixed voice-picture sentence. The link and a
		// full-width suffix are then appended, and a null url shows as null.
		if (TextUtils.isEmpty(shareText)) {
			shareText = "我刚刚在@示例论坛 边看边听了这张图，是语音图片哦，好东西当然要分享给大家啦.要看高清原图,GIF动图,戳这里";
		}
		shareText += ">>" + url + " （来自 @示例论坛 ）";
		return shareText;
	}
	
	public static String getVoiceCommentText(String url) {		
		return "我在@示例论坛 用语音评论了你这张图片，收听点这儿>>" + url;
	}
	
	public static String getShareTextOrDefault(String originalText, String defaultText,
			String defaultType) {
		String shareText = originalText;
		// Falls back from caller text to defaultText and then to a fixed slogan, treating null and
		// empty alike, so the result is never empty.
		if (TextUtils.isEmpty(shareText)) {
			shareText = defaultText;
		}
		if (TextUtils.isEmpty(shareText)) {
			shareText = "每日一图,收集点滴,分享美好! ";
		}

		return shareText;
	}
	public static String getAppIntroText(){
		return "给各位推荐一个手机上的看图神器——图吧！每天万张图片更新，人气超旺，高清壁纸、爆笑囧图、有声图片、邪恶内涵漫画、模特美女写真 、GIF动图、时尚搭配购物、新闻热点，还有犀利的语音评论，包你大跌眼镜！最重要免费！下载地址>>http://picture-app.example/";
	}
	public static String getAppPromoText(){
	     // Returns the same text as getAppIntroText.
	     return "给各位推荐一个手机上的看图神器——图吧！每天万张图片更新，人气超旺，高清壁纸、爆笑囧图、有声图片、邪恶内涵漫画、模特美女写真 、GIF动图、时尚搭配购物、新闻热点，还有犀利的语音评论，包你大跌眼镜！最重要免费！下载地址>>http://picture-app.example/";
	}






	public static String getCollectPostText( String collectUrl) {
		return "收收收,看到美图就要收,我刚刚在@示例论坛 收藏了一张美图到我的图吧,还有更多高清美图,GIF动图快来跟我一起收收收.点点点>>" + collectUrl;
	}
	
	public static String getVoicePostTubarText( String voicePostUrl) {
		return "我在@sampleforum 发布了一张语音图片,兄弟姐妹们快来看看,让吐槽和拍砖来到更猛烈些吧.点我点我>> " + voicePostUrl;
	}

	public static String getVoicePostPlainText( String voicePostUrl) {
		return "我在示例论坛发布了一张语音图片,兄弟姐妹们快来看看,让吐槽和拍砖来到更猛烈些吧.点我点我>> " + voicePostUrl;
	}
	
	/**
	 * Same default as getVoiceViewShareText, but adds a space before ">>" and uses a
	 * half-width-parenthesis suffix.
	 */
	public static String getVoiceViewSharePlainText(String shareText, String url) {
		if (TextUtils.isEmpty(shareText)) {
			shareText = "我刚刚在@示例论坛 边看边听了这张图，是语音图片哦，好东西当然要分享给大家啦.要看高清原图,GIF动图,戳这里";
		}
		shareText += " >>" + url + " (来自@示例论坛)";
		return shareText;
	}
	
	/**
	 * Same as getVoiceViewSharePlainText, but names the forum without @ in both the default
	 * sentence and the suffix.
	 */
	public static String getViewSharePlainCnText(String shareText, String url) {
		if (TextUtils.isEmpty(shareText)) {
			shareText = "我刚刚在示例论坛边看边听了这张图，是语音图片哦，好东西当然要分享给大家啦.要看高清原图,GIF动图,戳这里";
		}
		shareText += " >>" + url + " (来自示例论坛)";
		return shareText;
	}
	
	/**
	 * The link builders have no fallback, so a null name shows as null; the four variants differ
	 * only in forum naming and in the spacing around ">>".
	 */
	public static String getLinkShareText(String name, String url){
		return name + ">>" + url + "（来自@示例论坛）";
	}
	
	public static String getLinkTubarText(String name, String url){
		return name + ">>" + url + " （来自 @示例论坛 ）";
	}
	
	public static String getLinkTubarSuffixText(String name, String url){
		return name + " " + ">>" + url + " (来自@sampleforum)";
	}
	
	public static String getLinkCnText(String name, String url){
		return name + " " + ">>" + url + " (来自示例论坛)";
	}

	
	public static String getCollectTubarText(String collectUrl) {
		return "收收收,看到美图就要收,我刚刚在@sampleforum 收藏了一张美图到我的图吧,还有更多高清美图,GIF动图快来跟我一起收收收.点点点>>" + collectUrl;
	}	
	
	public static String getCollectPlainText(String collectUrl) {
		return "收收收,看到美图就要收,我刚刚在示例论坛收藏了一张美图到我的图吧,还有更多高清美图,GIF动图快来跟我一起收收收.点点点>>" + collectUrl;
	}

	public static String getViewShareText(String shareText, String url) {
		// str first holds the default sentence and is then overwritten with the result, so empty
		// caller text yields the default followed by ">>", the url and a full-width suffix.
		String str =  "我刚刚在@示例论坛 看到了这张图,还不错哦,好东西当然要分享给大家啦.要看高清原图,GIF动图,戳这里";
		if (TextUtils.isEmpty(shareText)) {
			shareText = str;
		}
		str = shareText + ">>" + url + "（来自@示例论坛）";
		return str;
	}
	
	public static String getViewShareCnText(String shareText, String url) {
		String str =  "我刚刚在示例论坛看到了这张图,还不错哦,好东西当然要分享给大家啦.要看高清原图,GIF动图,戳这里";
		if (TextUtils.isEmpty(shareText)) {
			shareText = str;
		}
		str = shareText + ">>" + url + "（来自示例论坛）";
		return str;
	}
	
	/**
	 * Unlike the view builders, the voice-link builders have no default, so an empty shareText
	 * leaves the result starting with the fixed voice note.
	 */
	public static String getVoiceLinkTubarText(String shareText, String url) {
		return shareText + " 这是语音图片,听听吧" +  ">>" + url + " (来自@示例论坛)";
	}
	
	public static String getVoiceLinkTubarTagText(String shareText, String url) {
		return shareText + " 这是语音图片,听听吧>>" +  url + " (来自@sampleforum)";
	}
	
	public static String getVoiceLinkCnText(String shareText, String url) {
		return shareText + " 这是语音图片,听听吧" +  ">>" + url + " (来自示例论坛)";
	}
	
	/**
	 * Same shape as getViewShareText, but the default sentence uses the Latin-letter handle.
	 */
	public static String getViewShareTubarText(String shareText, String url) {
		String str =  "我刚刚在@sampleforum 看到了这张图,还不错哦,好东西当然要分享给大家啦.要看高清原图,GIF动图,戳这里";
		if (TextUtils.isEmpty(shareText)) {
			shareText = str;
		}
		str = shareText + ">>" + url + "（来自@示例论坛）";
		return str;
	}



}
