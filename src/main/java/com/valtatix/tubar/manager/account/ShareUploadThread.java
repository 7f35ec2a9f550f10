/*
 * Shares an uploaded or collected post and reports through an optional FlagCallback: onFlagFirst
 * for Sina Weibo, onFlagSecond for QQ Weibo, onFlagThird for QQ Shuoshuo. The shortened sourceUrl
 * goes into every template. For QQ Weibo or WeChat, the SHARE_TEMP folder is emptied and the image
 * is fetched into a new file, which feeds the WeChat thumbnail and the QQ Weibo upload. Sina and
 * then Shuoshuo follow, and isUpload picks the report type.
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
import com.valtatix.tubar.util.FileDownloader;
import com.valtatix.tubar.util.ShareTexts;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shares an uploaded or collected post. Unlike ShareThread, it always downloads the image again,
 * chooses text from whether the message is empty and whether a voice exists, and reports to the
 * server only after a Sina post.
 */
class ShareUploadThread extends Thread {

	final ImageManager manager;
	private final Post shareContent;
	private final ArrayList<Platform> channels;
	private final String message;
	private final FlagCallback callback;
	/**
	 * Picks the report type: "upload" when true, "collect" otherwise. It has no effect on which
	 * texts are sent.
	 */
	private final boolean isUpload;

	ShareUploadThread(ImageManager shareManager, Post post, ArrayList<Platform> platforms, String msg,
			FlagCallback flag, boolean upload) {
		this.manager = shareManager;
		this.shareContent = post;
		this.channels = platforms;
		this.message = msg;
		this.callback = flag;
		this.isUpload = upload;
	}

	@Override
	public void run() {
		SinaAccount sinaOp = SinaAccount.getInstance(manager.context);
		String shortUrl = sinaOp.shortUrl(shareContent.sourceUrl);

		if (channels.contains(Platform.QQ_WEIBO) || channels.contains(Platform.WX)
				|| channels.contains(Platform.WXFRIENDS)) {

			String rootPath = Environment.getExternalStorageDirectory().getPath();
			File shareSDFile = new File(rootPath, "/TubarPicture/SHARE_TEMP/");
			if (!shareSDFile.exists()) {
				shareSDFile.mkdir();
			} else {
				// Clear previous temporary share files.
				File[] unfinishFiles = shareSDFile.listFiles();
				// listFiles returns null when the folder cannot be listed, so the loop only runs
				// on a real array.
				if (unfinishFiles != null)
				for (File each : unfinishFiles) {
					each.delete();
				}
			}
			File tempBitmapFile = new File(shareSDFile, "TEMP_SHARE" + System.currentTimeMillis());
			FileDownloader shareDownloader = new FileDownloader(null);

			try {
				// The download sits inside the try. If it fails, WeChat and QQ Weibo are skipped
				// and onFlagSecond is never called, while Sina and Shuoshuo still run.
				shareDownloader.download(tempBitmapFile, shareContent.createdAt);
				if (channels.contains(Platform.WX) || channels.contains(Platform.WXFRIENDS)) {
					Bitmap thumbnail = manager.decodeThumbnail(tempBitmapFile);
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
					// Only IOException is caught here. Other exceptions from the QQ call reach the
					// outer catch, which does not notify the callback.
					try {
						// There are four cases. Empty message without voice gives collect text.
						// Empty message with voice gives voice post text. A message without voice
						// gives link text. A message with voice gives voice link text.
						String content = TextUtils.isEmpty(message) && shareContent.voice == null ? ShareTexts
								.getCollectTubarText(shortUrl)
								: TextUtils.isEmpty(message) && shareContent.voice != null ? ShareTexts
										.getVoicePostTubarText(shortUrl)
										: !TextUtils.isEmpty(message) && shareContent.voice == null ? ShareTexts
												.getLinkTubarSuffixText(message, shortUrl) : ShareTexts
												.getVoiceLinkTubarTagText(message, shortUrl);
						boolean result = qqShare.shareImage(QQAuthManager.getInstance(manager.context).getAccessToken(),
								content, tempBitmapFile, "image/jpeg");
						if (callback != null) {
							callback.onFlagSecond(result);
						}
					} catch (IOException e) {
						e.printStackTrace();
						if (callback != null) {
							callback.onFlagSecond(false);
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (channels.contains(Platform.SINA_WEIBO)) {
			// Follows the same four cases as QQ Weibo, but with Sina templates. For example, an
			// empty message on a post with a voice gives getVoicePostText(shortUrl).
			// TextUtils.isEmpty treats a null message as empty, so null takes the empty branches.
			String content = TextUtils.isEmpty(message) && shareContent.voice == null ? ShareTexts
					.getCollectPostText(shortUrl)
					: TextUtils.isEmpty(message) && shareContent.voice != null ? ShareTexts.getVoicePostText(shortUrl)
							: !TextUtils.isEmpty(message) && shareContent.voice == null ? ShareTexts
									.getLinkShareText(message, shortUrl) : ShareTexts.getVoiceLinkTubarText(message,
									shortUrl);
			String sinaSourceId = sinaOp.postStatus(content, shareContent.createdAt);
			if (callback != null) {
				// A null or empty id from postStatus counts as a failed Sina post.
				if (!TextUtils.isEmpty(sinaSourceId)) {
					callback.onFlagFirst(true);
				} else {
					callback.onFlagFirst(false);
				}
			}

			// Report the share to the server.
			try {
				// The report runs only inside the Sina branch, so a share without Sina sends none.
				// It still runs with an empty id after a failed post, and errors are only printed.
				ApiClient.getInstance(manager.context).sharePicture(sinaSourceId, shareContent.source.id,
						isUpload ? "upload" : "collect");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		if (channels.contains(Platform.QQ_SHUOSHUO)) {
			QQShareClient qqShare = new QQShareClient(manager.context);
			try {
				// Follows the same four cases, with Plain and Cn templates. The feed passes
				// createdAt, sourceUrl and caption itself, so Shuoshuo does not depend on the
				// downloaded file.
				String content = TextUtils.isEmpty(message) && shareContent.voice == null ? ShareTexts
						.getCollectPlainText(shortUrl)
						: TextUtils.isEmpty(message) && shareContent.voice != null ? ShareTexts
								.getVoicePostPlainText(shortUrl)
								: !TextUtils.isEmpty(message) && shareContent.voice == null ? ShareTexts.getLinkCnText(
										message, shortUrl) : ShareTexts.getVoiceLinkCnText(message, shortUrl);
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

	}
}
