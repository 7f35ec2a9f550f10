/*
 * Shares one post to each selected platform on its own thread and reports results through an
 * optional FlagCallback: onFlagFirst for Sina Weibo, onFlagSecond for QQ Weibo and onFlagThird for
 * QQ Shuoshuo. The post's sourceUrl is first shortened through SinaAccount, and the short link
 * goes into every template text. For QQ Weibo or WeChat, a local image file is found or
 * downloaded, decoded into a WeChat thumbnail and uploaded to QQ Weibo. Sina and Shuoshuo are
 * posted afterwards, and then the share is reported to ApiClient with the Sina id.
 */
package com.valtatix.tubar.manager.account;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.FlagCallback;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.sdk.qq.QQAuthManager;
import com.valtatix.tubar.sdk.qq.QQShareClient;
import com.valtatix.tubar.sdk.sina.SinaAccount;
import com.valtatix.tubar.sdk.wechat.WXSdkHelper;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.util.FileDownloader;
import com.valtatix.tubar.util.ShareTexts;

import java.io.File;
import java.util.ArrayList;

class ShareThread extends Thread {

	final ImageManager manager;
	private final Post shareContent;
	private final ArrayList<Platform> channels;
	private final String message;
	private final FlagCallback callback;
	/**
	 * When true, message goes unchanged to QQ Weibo, Sina and Shuoshuo instead of being wrapped in
	 * a ShareTexts template.
	 */
	private final boolean useRawText;

	ShareThread(ImageManager shareManager, Post post, ArrayList<Platform> platforms, String msg, boolean raw,
			FlagCallback flag) {
		this.manager = shareManager;
		this.shareContent = post;
		this.channels = platforms;
		this.message = msg;
		this.useRawText = raw;
		this.callback = flag;
	}

	@Override
	public void run() {
		SinaAccount sinaOp = SinaAccount.getInstance(manager.context);
		String shortUrl = sinaOp.shortUrl(shareContent.sourceUrl);

		// Only QQ Weibo and WeChat need a local image file. Sina and Shuoshuo pass createdAt to
		// their own calls, so they skip this block.
		if (channels.contains(Platform.QQ_WEIBO) || channels.contains(Platform.WX)
				|| channels.contains(Platform.WXFRIENDS)) {
			try {
				// DeviceHelper derives the cache name from createdAt, so an image already in
				// TubarPicture/CACHE is reused without a download.
				String fileName = DeviceHelper.buildImageCacheName(shareContent.createdAt);
				String rootPath = Environment.getExternalStorageDirectory().getPath();
				String cachedFolder = new File(rootPath, "/TubarPicture/CACHE/").getPath();
				File tempBitmapFile = new File(cachedFolder, fileName);

				// Not cached yet: download the image into the temporary share folder.
				if (!tempBitmapFile.exists()) {
					File shareSDFile = new File(rootPath, "/TubarPicture/SHARE_TEMP/");
					if (!shareSDFile.exists()) {
						shareSDFile.mkdir();
					}

					// The name carries the current time in milliseconds, so shares made at
					// different milliseconds write to different temp files.
					tempBitmapFile = new File(shareSDFile, "TEMP_SHARE" + System.currentTimeMillis());
					FileDownloader shareDownloader = new FileDownloader(null);
					shareDownloader.download(tempBitmapFile, shareContent.createdAt);
				}

				if (channels.contains(Platform.WX) || channels.contains(Platform.WXFRIENDS)) {
					Bitmap thumbnail = manager.decodeThumbnail(tempBitmapFile);
					// Both WeChat targets use the same text and thumbnail, so the image is decoded
					// once even when both are selected.
					String shareText = ShareTexts.getShareTextOrDefault(message, shareContent.caption, shortUrl);

					if (channels.contains(Platform.WX)) {
						// Share to session.
						WXSdkHelper.getInstance(manager.context).shareToSession(shareText, "",
								shareContent.sourceUrl, thumbnail);
					}
					if (channels.contains(Platform.WXFRIENDS)) {
						// Share to timeline.
						WXSdkHelper.getInstance(manager.context).shareToTimeline(shareText, "",
								shareContent.sourceUrl, thumbnail);
					}
				}

				if (channels.contains(Platform.QQ_WEIBO)) {
					QQShareClient qqShare = new QQShareClient(manager.context);
					// Raw mode sends the message as given. Otherwise the template depends on
					// whether the post has a voice.
					String content = useRawText ? message
							: shareContent.voice == null ? ShareTexts.getViewShareTubarText(message, shortUrl)
									: ShareTexts.getVoiceViewSharePlainText(message, shortUrl);
					// A QQ Weibo error is caught here so the callback still receives false through
					// onFlagSecond.
					try {
						boolean result = qqShare.shareImage(QQAuthManager.getInstance(manager.context).getAccessToken(),
								content, tempBitmapFile, "image/jpeg");
						if (callback != null) {
							callback.onFlagSecond(result);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (callback != null) {
							callback.onFlagSecond(false);
						}
					}
				}

			} catch (Exception e) {
				// Failures in the lookup, the download or WeChat land here. QQ Weibo is then
				// skipped and onFlagSecond is never called, but the Sina, Shuoshuo and report
				// steps below still run.
				e.printStackTrace();
			}
		}

		// Stays empty unless Sina is selected and postStatus returns an id. The final server
		// report sends this value either way.
		String sinaSourceId = "";
		if (channels.contains(Platform.SINA_WEIBO)) {
			String sinaContent = useRawText ? message
					: shareContent.voice == null ? ShareTexts.getViewShareText(message, shortUrl)
							: ShareTexts.getVoiceViewShareText(message, shortUrl);
			sinaSourceId = sinaOp.postStatus(sinaContent, shareContent.createdAt);

			if (callback != null) {
				// TextUtils.isEmpty treats both null and "" as a failed post.
				if (!TextUtils.isEmpty(sinaSourceId)) {
					callback.onFlagFirst(true);
				} else {
					callback.onFlagFirst(false);
				}
			}
		}

		// The Shuoshuo feed carries createdAt, sourceUrl and caption rather than a file, so it
		// works without the image block above.
		if (channels.contains(Platform.QQ_SHUOSHUO)) {
			QQShareClient qqShare = new QQShareClient(manager.context);
			try {
				String content = useRawText ? message
						: shareContent.voice == null ? ShareTexts.getViewShareCnText(message, shortUrl)
								: ShareTexts.getViewSharePlainCnText(message, shortUrl);
				boolean result = qqShare.shareFeed(QQAuthManager.getInstance(manager.context).getAccessToken(),
						shareContent.createdAt, shareContent.sourceUrl, shareContent.caption, content);
				if (callback != null) {
					callback.onFlagThird(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (callback != null) {
					callback.onFlagThird(false);
				}
			}

		}

		// Report the share to the server.
		try {
			// The report runs whichever platforms were chosen, always with type "share". Errors
			// are only printed.
			ApiClient.getInstance(manager.context).sharePicture(sinaSourceId, shareContent.source.id, "share");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
