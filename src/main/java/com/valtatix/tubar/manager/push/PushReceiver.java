/*
 * Turns push-service broadcasts into notifications and reports the push client id to the server.
 * onReceive branches on the integer extra "action". For a message, it checks the push switch and
 * the login state, Base64-decodes the payload as UTF-8 and hands the JSON to parseMessage to build
 * a PushMessage. Plain messages are then counted and cached, and the PushMessage goes to
 * showNotification, which picks the Intent a tap will launch. For a client id, it compares the new
 * id with the one cached by CacheManager, starts a background reporting task when needed, and then
 * stores the new id.
 */
package com.valtatix.tubar.manager.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.BarKey;
import com.valtatix.tubar.model.PushMessage;
import com.valtatix.tubar.model.db.CachedMessage;
import com.valtatix.tubar.views.EnlargeActivity;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views2.TuBaNewsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the push service's broadcasts: extra "action" 10001 carries a message payload
 * (Base64 JSON) to notify, 10002 the client id to report to the server.
 */
public class PushReceiver extends BroadcastReceiver {

	/**
	 * Builds a notification whose tap target depends on msg.action and posts it under the fixed id
	 * 1009, so each new push replaces the one shown before rather than adding another.
	 */
	private void showNotification(Context context, PushMessage msg) {

		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = msg.message;
		notification.defaults = Notification.DEFAULT_SOUND;
		// FLAG_AUTO_CANCEL removes the notification when it is tapped, while FLAG_ONGOING_EVENT
		// stops a swipe from clearing it.
		notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL; // 会擦去。
		notification.audioStreamType = -1;

		// 生成内容对应的通知信息
		Intent intent = null;
		// App screens receive the extra FROM_PUSH=true; web and download URLs both open through a
		// plain ACTION_VIEW intent.
		switch (msg.action) {
		case PushMessage.ACTION_MESSAGE:
			// 显示消息内容
			intent = new Intent(context, TuBaNewsActivity.class);
			intent.putExtra("FROM_PUSH", true);
			break;
		case PushMessage.ACTION_OPEN_URL:
			// 打开链接
			Uri uri = Uri.parse(msg.url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			break;
		case PushMessage.ACTION_DOWNLOAD:
			// 下载文件
			uri = Uri.parse(msg.url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			break;
		// The album is passed under ALBUMINFO_TAG here but under ALBUM_INFO_TAG for the bar screen
		// below, so each key must be kept as its screen expects.
		case PushMessage.ACTION_SHOW_ENVELOPE:
			intent = new Intent(context, EnlargeActivity.class);
			intent.putExtra("INDEX_TAG", msg.index);
			intent.putExtra("FROM_PUSH", true);
			intent.putExtra("ALBUMINFO_TAG", msg.albumInfo);
			break;
		case PushMessage.ACTION_SHOW_BAR:
			// 显示涂吧首页
			intent = new Intent(context, FriendTubaActivity.class);
			intent.putExtra("FROM_PUSH", true);
			intent.putExtra("ALBUM_INFO_TAG", msg.albumInfo);
			break;
		}

		// FLAG_UPDATE_CURRENT overwrites the extras of an existing matching PendingIntent with
		// this message's, so a repeated push of the same kind opens the newest content;
		// FLAG_IMMUTABLE keeps the receiving side from altering the intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		notification.contentIntent = contentIntent;
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, msg.title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, msg.message);
		mNotificationManager.notify(1009, notification);

	}

	/**
	 * Reads the top-level "message" and "title", then the action block under "data", which may be
	 * a nested object or a string holding JSON. Example:
	 * {"title":"T","message":"M","data":{"a":"web","p":["u"],"t":"p"}} yields ACTION_OPEN_URL with
	 * url "u" and notify true. Returns null when there is no usable data block.
	 */
	private PushMessage parseMessage(String rawMsg) {
		PushMessage msg = null;

		try {
			JSONObject json = new JSONObject(rawMsg);
			
			 // From here on rawMsg holds only the display text, not the full payload.
			 rawMsg = json.optString("message");
			String title = json.optString("title");
			
			JSONObject jsonData = json.optJSONObject("data");
			// optJSONObject gives null both when "data" is missing and when it is a string, so the
			// string form is parsed as JSON; an empty string leaves jsonData null and the method
			// returns null.
			if(jsonData==null)
			{   
				String strDataPackage = json.optString("data");
				if(!TextUtils.isEmpty(strDataPackage))
				{
					jsonData = new JSONObject(strDataPackage);
				}
				
			}
			if (jsonData != null) {
				
				String action = jsonData.optString("a");
				JSONArray param = jsonData.optJSONArray("p");

				msg = new PushMessage();
				
				// "t" equal to "p" sets notify true and any other non-empty value sets it false; a
				// missing "t" keeps the default true.
				String notify = jsonData.optString("t");
				if(!TextUtils.isEmpty(notify)){
					msg.notify = notify.equals("p")?true:false;
				}
				msg.title = title;
				msg.message=rawMsg; 

				// app push
				if (action.equals("bar")) {
					// "bar" stores parameter 0 as the BarKey id inside a fresh AlbumInfo and sets
					// index to 0.
					msg.action = PushMessage.ACTION_SHOW_BAR;
					msg.albumInfo = new AlbumInfo();
					msg.albumInfo.photo = new BarKey();

					msg.albumInfo.photo.id = param.optString(0);
					msg.index = 0;

				} else if (action.equals("enlarge")) {
					// "enlarge" builds the album the same way but leaves index at its default of
					// 0.
					msg.action = PushMessage.ACTION_SHOW_ENVELOPE;
					msg.albumInfo = new AlbumInfo();
					msg.albumInfo.photo = new BarKey();

					msg.albumInfo.photo.id = param.optString(0);

				} else if (action.equals("web")) {
					// "web" and "download" both take parameter 0 as the URL.
					msg.action = PushMessage.ACTION_OPEN_URL;
					msg.url = param.optString(0);
				} else if (action.equals("download")) {
					// 远程下载
					msg.action = PushMessage.ACTION_DOWNLOAD;
					msg.url = param.optString(0);
				} else if (action.equals("msg")) {
					// "msg" reads no parameters; any other "a" keeps the default ACTION_SHOW_BAR
					// with albumInfo left null.
					msg.action = PushMessage.ACTION_MESSAGE;
				}
			}

		} catch (JSONException e) {
			// Only the two JSONObject constructors throw here, and both run before msg is created,
			// so malformed JSON always returns null.
			e.printStackTrace();
		}

		return msg;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		switch (bundle.getInt("action")) {
		case 10001: {

			// Messages are dropped unless the push switch is on and an account is logged in; the
			// break leaves the switch without reading the payload.
			SettingsStore app = AppManager.getSettingsStore(context);
			boolean isPushEnabled = app.isPushSwitch();
			if (isPushEnabled) {

				if (!AppManager.getAccount(context).isLoggedIn()) {
					Log.e("ad", "not receive push msg");
					break;
				}

				// The payload bytes are Base64 text, so reading them with the default charset is
				// enough here; only the decoded bytes are read as UTF-8.
				byte[] payload = bundle.getByteArray("payload");
				
				String data = "";
				if(payload != null)
				{
					data = new String(payload);
				}

				if (!TextUtils.isEmpty(data)) {
					try {
						String rawMessage = new String(Base64.decode(data, Base64.DEFAULT), "UTF-8");

						// 根据rawMessage的内容决定执行何种操作
						PushMessage msg = parseMessage(rawMessage);

						// A null msg from parseMessage is skipped.
						if (msg != null && (msg.notify || AppManager.getSettingsStore(context).isPushSwitch())) {
							// The cached count is read before this message is saved, so it
							// excludes it. Example: with 2 cached, the broadcast HAVE_NEW_MSG
							// carries 3 and the notification text becomes the count text for 3;
							// with 0 cached, the text is left unchanged.
							if (msg.action == PushMessage.ACTION_MESSAGE) {
								int lastMessageCount=0;
								lastMessageCount = CacheManager.getInstance(context).getCachedMessageCount();
								if(lastMessageCount>0){
									msg.message=String.format("您有%d条新的消息", lastMessageCount+1);
								}
								Intent _intent = new Intent();
								_intent.putExtra("msgCount",lastMessageCount+1);
								_intent.setAction("HAVE_NEW_MSG");
								context.sendBroadcast(_intent);
								CachedMessage message = new CachedMessage();
								message.json_data = rawMessage;
								message.timestamp = System.currentTimeMillis();
								CacheManager.getInstance(context).saveCachedMessage(message);
							}

							// 通知
							showNotification(context, msg);
						}
					} catch (Exception e) {
						// Any failure in decoding, parsing, caching or notifying is printed and
						// the message is dropped.
						e.printStackTrace();
					}
				}
			}

			break;
		}
		case 10002: {

			// With no cached id, the new id is always reported. Otherwise it is reported only
			// while TuBarApp is loaded, and that flag is then cleared, so later id broadcasts skip
			// reporting until it is set again.
			String cid = bundle.getString("clientid");

			String oldCid = CacheManager.getInstance(context).getPushClientId();
			if (TextUtils.isEmpty(oldCid)) {

				final ApiClient api = ApiClient.getInstance(context);
				// The report runs on its own thread because onReceive runs on the main thread.
				new Thread(new RegisterClientTask(this, api, cid)).start();

			} else {
				if (TuBarApp.getInstance() != null && TuBarApp.getInstance().isLoaded()) {
					final ApiClient api = ApiClient.getInstance(context);
					new Thread(new RegisterClientRetryTask(this, api, cid)).start();
				}

				if (TuBarApp.getInstance() != null) {
					TuBarApp.getInstance().setLoaded(false);
				}
			}
			
			// The id is cached without waiting for the report thread to finish.
			CacheManager.getInstance(context).savePushClientId(cid);

			break;
		}

		default:
			break;
		}

	}
}
