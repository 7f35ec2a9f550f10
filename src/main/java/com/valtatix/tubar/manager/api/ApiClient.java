/*
 * Talks to the app's server over HTTP, turning each call into a path and parameters, sending them
 * through the inherited httpGet, httpPost or httpPut, and reading the JSON reply into the app's
 * model objects with one JsonParser. Requests go through query or post, which always put the
 * access token from CacheManager first, so a call made before sign-in sends an empty token.
 * Replies pass through reply, okReply or isOk, which decide whether a missing or refused reply
 * becomes an exception, a false or a null. One shared instance serves the app, reachable only
 * through getInstance, which re-reads the base address each time, so every later request uses the
 * address found then.
 */
package com.valtatix.tubar.manager.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.api.result.ApiResponse;
import com.valtatix.tubar.manager.api.result.PageData;
import com.valtatix.tubar.manager.api.result.PagedFlagged;
import com.valtatix.tubar.manager.api.result.PagedFlaggedText;
import com.valtatix.tubar.manager.api.result.QueryMap;
import com.valtatix.tubar.manager.api.result.UserBarsResult;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.CountSummary;
import com.valtatix.tubar.model.GameInfo;
import com.valtatix.tubar.model.IntRange;
import com.valtatix.tubar.model.Photo;
import com.valtatix.tubar.model.PhotoInfo;
import com.valtatix.tubar.model.PictureUpload;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.TopicsInfo;
import com.valtatix.tubar.model.UserProfile;
import com.valtatix.tubar.model.comment.RankItem;
import com.valtatix.tubar.sdk.sina.model.HostConfig;
import com.valtatix.tubar.util.DeviceHelper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's server API. Every call sends the signed-in user's access token and answers from the
 * server's JSON reply, read through JsonParser. The server's base address is a setting: the
 * system property "tubar.api.base", else the "API_BASE" value of the "SP_API" preferences, else
 * the manifest meta-data "tubar.api.base"; it is read again on each getInstance.
 */
public class ApiClient extends HttpRequestHelper {
	/**
	 * Key looked up both as a system property and as a manifest meta-data name; the preferences
	 * sit between the two in precedence.
	 */
	public static final String BASE_SETTING = "tubar.api.base";

	/**
	 * The one client, created lazily under getInstance's lock and kept for the process.
	 */
	private static ApiClient instance;

	/**
	 * The application context when one exists, so the shared instance doesn't keep the caller's
	 * Activity alive.
	 */
	private final Context context;
	/**
	 * One parser serves every reply; all the parse helpers below go through it.
	 */
	private final JsonParser parser = new JsonParser();
	/**
	 * Joined in front of each path, so it holds no trailing slash; getInstance rewrites it on
	 * every call, for all holders of the instance at once.
	 */
	String baseUrl = "";

	private ApiClient(Context context) {
		this.context = context;
	}

	public static synchronized ApiClient getInstance(Context context) {
		if (instance == null) {
			instance = new ApiClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		// Runs on every call, not just the first, so a base address changed in the property or
		// preferences takes effect on the next getInstance.
		instance.baseUrl = readBaseUrl(instance.context);
		return instance;
	}

	static String readBaseUrl(Context context) {
		// The system property wins over everything else; an empty value counts as unset and falls
		// through.
		String base = System.getProperty(BASE_SETTING);
		if (TextUtils.isEmpty(base)) {
			// The preferences give an empty string, never null, when the key is absent.
			base = context.getSharedPreferences("SP_API", Context.MODE_PRIVATE).getString("API_BASE", "");
		}
		if (TextUtils.isEmpty(base)) {
			try {
				// Last source: the manifest's meta-data, which may be absent (metaData null) or
				// lack the key (getString gives null).
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (info.metaData != null) {
					base = info.metaData.getString(BASE_SETTING);
				}
			} catch (PackageManager.NameNotFoundException e) {
				// A failed lookup of the app's own package only logs; base stays as it was.
				e.printStackTrace();
			}
		}
		// Null can come only from the meta-data step; the caller always gets a string, empty when
		// no source sets one.
		if (base == null) {
			return "";
		}
		// Strips one trailing slash, since every path starts with one: "host/api/" becomes
		// "host/api" and then joins "/bar/show" as "host/api/bar/show".
		return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
	}

	// ------------------------------------------------------------------ requests and replies

	private String token() {
		String token = CacheManager.getInstance(context).getAccessToken();
		// Never null, so URLEncoder and the form map always get a string.
		return token == null ? "" : token;
	}

	/** Builds "k1=v1&k2=v2" from pairs, with the access token first; null values are sent empty. */
	private String query(String... pairs) throws UnsupportedEncodingException {
		// Keys go in unencoded, as they are fixed names; only values are encoded as UTF-8.
		StringBuilder b = new StringBuilder("access_token=").append(URLEncoder.encode(token(), "UTF-8"));
		// pairs alternates key and value and needs an even length: query("ver", "1.0") gives
		// "access_token=T&ver=1.0", where T is the encoded stored token.
		for (int i = 0; i < pairs.length; i += 2) {
			b.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
		}
		return b.toString();
	}

	private String get(String path, String... pairs) throws UnsupportedEncodingException {
		// The path joins the base address as is, and the encoded parameters go separately to
		// httpGet as its query.
		return httpGet(this.baseUrl + path, query(pairs));
	}

	private String post(String path, String... pairs) {
		// Keeps insertion order, so the token goes first and the pairs follow as given; a pair
		// whose key is access_token replaces the stored token's value in that first slot.
		LinkedHashMap params = new LinkedHashMap();
		params.put("access_token", token());
		for (int i = 0; i < pairs.length; i += 2) {
			// Unlike get, values go into the map unencoded.
			params.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
		}
		return httpPost(this.baseUrl + path, params);
	}

	/** The whole reply; a missing reply (no connection) is an IOException. */
	private JSONObject reply(String body) throws IOException, JSONException {
		// A null body stands for no reply; raising IOException makes every caller of reply fail
		// the same way rather than parse null.
		if (body == null) {
			throw new IOException("no reply from " + this.baseUrl);
		}
		// Text that isn't a JSON object throws JSONException here.
		return new JSONObject(body);
	}

	/** The reply of a call that must succeed: a status other than "ok" is an IOException. */
	private JSONObject okReply(String body) throws IOException, JSONException {
		JSONObject json = reply(body);
		// Only the exact status "ok" passes: a reply {"status":"error","code":401,"message":"bad
		// token"} throws IOException "server answered 401: bad token"; a reply without status
		// fails too, with code 0 and an empty message.
		if (!"ok".equals(json.optString("status"))) {
			throw new IOException("server answered " + json.optInt("code") + ": " + json.optString("message"));
		}
		return json;
	}

	private boolean isOk(String body) throws IOException, JSONException {
		// A refused call returns false, but a missing reply or non-JSON text still throws, so
		// callers meet two kinds of failure.
		return "ok".equals(reply(body).optString("status"));
	}

	private ArrayList parsePictureArray(JSONArray array) {
		ArrayList list = new ArrayList();
		// A null array, as optJSONArray gives for an absent key, yields an empty list rather than
		// null.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(parser.parsePicture(array.optJSONObject(i)));
		}
		return list;
	}

	private ArrayList parseBarArray(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			// Same walk as parsePictureArray, with each element read as a bar.
			list.add(parser.parseBarInfo(array.optJSONObject(i)));
		}
		return list;
	}

	// ------------------------------------------------------------------ app, device, statistics

	/**
	 * Checks the token (an unknown one is refused), keeps the reply's ad settings (the switch, how
	 * many ads the viewer shows and after how many pictures the first comes) and returns the server
	 * hosts it names.
	 */
	public ArrayList fetchAppConfig(String token) throws IOException, JSONException {
		// The token checked is the one passed in, which may differ from the stored one; that is
		// why this query is built here rather than by query, which always sends the stored token.
		String body = httpGet(this.baseUrl + "/config/app", "access_token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8"));
		// okReply turns an unknown token, or any refusal, into an IOException before any setting
		// changes.
		JSONObject config = okReply(body).optJSONObject("data");
		SettingsStore settings = AppManager.getSettingsStore(context);
		// The settings are written before the hosts are read, so a host group that throws below
		// leaves the new ad settings in place.
		settings.setAdSwitch(config.optString("ad_switch"));
		settings.setMaxAdsShow(config.optInt("max_ads_show"));
		// interval_ad_pre defaults to 5 when absent, while max_ads_show defaults to 0.
		settings.setIntervalAdPre(config.optInt("interval_ad_pre", 5));
		JSONArray groups = config.optJSONArray("hosts");
		ArrayList<HostConfig> hosts = new ArrayList<HostConfig>();
		for (int i = 0; groups != null && i < groups.length(); i++) {
			JSONObject group = groups.getJSONObject(i);
			// Each group is handed to the parser as both object arguments, along with its
			// prefix_id and the list this method returns.
			parser.addMainAndMirrors(group.optInt("prefix_id"), group, group, hosts);
		}
		return hosts;
	}

	/** The update check's raw reply, for this app version. */
	public byte[] fetchChannelConfig() throws IOException {
		// "0" is sent when the app's package info can't be read.
		String version = "0";
		try {
			version = DeviceHelper.getAppPackageInfo(context).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String body = get("/config/update", "ver", version);
		// Unlike the JSON calls, a missing reply returns null instead of throwing; the reply text
		// is returned unparsed, as UTF-8 bytes.
		return body == null ? null : body.getBytes("UTF-8");
	}

	public String fetchDeviceId() throws IOException, JSONException {
		// The device parameter joins the model and the Android id with a colon: model "M1" and id
		// "abc" send "M1:abc".
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		String body = get("/device/id", "device", Build.MODEL + ":" + androidId);
		// Gives the did field of data; an absent did yields an empty string.
		return okReply(body).optJSONObject("data").optString("did");
	}

	public boolean reportClient(String clientId) throws IOException, JSONException {
		return isOk(post("/push/client", "client_id", clientId));
	}

	public boolean reportStatistics(String key, String value) throws IOException, JSONException {
		return isOk(post("/stat/report", "key", key, "value", value));
	}

	// ------------------------------------------------------------------ account

	/** Signs in with a platform account; returns the reply's data ("new_user" and "user"), or null. */
	public JSONObject login(Platform platform, String uid, String key, String secret, String token) throws IOException, JSONException {
		// QQ_WEIBO is sent as "qq"; every other platform by its toString.
		JSONObject json = reply(post("/user/login", "platform", platform == Platform.QQ_WEIBO ? "qq" : platform.toString(), "uid", uid, "oauth_key", key,
				"oauth_secret", secret, "token", token));
		// A refused sign-in gives null rather than an exception, so callers can tell it from no
		// connection, which still throws.
		return "ok".equals(json.optString("status")) ? json.optJSONObject("data") : null;
	}

	/** Ends the session of token (the account may already be forgotten here). */
	public boolean logout(String clientId, String token) throws IOException, JSONException {
		// This access_token pair overwrites post's first slot, so the session ended is that of the
		// given token even when the store no longer holds it.
		return isOk(post("/user/logout", "client_id", clientId, "access_token", token));
	}

	/** Asks for an SMS code: start is the server's code (200 sent), end the number of the sending. */
	public IntRange requestVerify(String phone) throws IOException, JSONException {
		return smsRange(reply(post("/sms/send", "phone", phone)));
	}

	/** Checks a code against the sending numbered seq: start is the server's code (200 verified). */
	public IntRange verifyPhone(String phone, String code, String seq) throws IOException, JSONException {
		return smsRange(reply(post("/sms/verify", "phone", phone, "code", code, "seq", seq)));
	}

	private IntRange smsRange(JSONObject json) {
		IntRange range = new IntRange();
		JSONObject data = json.optJSONObject("data");
		// The server code defaults to -1 when the reply lacks one.
		range.start = json.optInt("code", -1);
		if (data != null) {
			// Without data, end keeps what a new IntRange holds; with data but no seq, it is -1.
			range.end = data.optInt("seq", -1);
		}
		return range;
	}

	/** A user's home data; an empty id means the signed-in user. */
	public ApiResponse getUserInfo(String userId) throws IOException, JSONException {
		// A refusal doesn't throw here: success and code carry the outcome and the other fields
		// stay unset.
		JSONObject json = reply(get("/user/show", "user_id", userId));
		ApiResponse response = new ApiResponse();
		response.success = "ok".equals(json.optString("status"));
		response.code = json.optInt("code");
		JSONObject data = json.optJSONObject("data");
		if (response.success && data != null) {
			// The counts sit beside the user object in data, while bio is read from data's user
			// object.
			response.user = parser.parseUser(data);
			response.user.count = data.optInt("fans_count");
			response.user.bio = data.optJSONObject("user").optString("bio");
			response.nickname = response.user.name;
			response.photoCount = data.optInt("picture_count");
			// albumCount counts the user's bars, secondCount the subscriptions and thirdCount the
			// likes.
			response.albumCount = data.optInt("bar_count");
			response.messageCount = data.optInt("message_count");
			response.secondCount = data.optInt("subscribe_count");
			response.thirdCount = data.optInt("like_count");
		}
		return response;
	}

	/** The app users behind the given platform user ids, keyed by those ids. */
	public HashMap getUsersStatus(Platform platform, ArrayList ids) throws IOException, JSONException {
		// ids are joined with commas, so ["11","22"] sends "11,22"; the platform is named as in
		// login.
		JSONObject data = okReply(get("/user/status", "platform", platform == Platform.QQ_WEIBO ? "qq" : platform.toString(), "ids", TextUtils.join(",", ids))).optJSONObject("data");
		HashMap users = new HashMap();
		// data's keys are the requested platform ids; each value becomes an app user profile read
		// as Platform.BUILTIN, whatever platform was asked about.
		for (Iterator it = data.keys(); it.hasNext();) {
			String id = (String) it.next();
			users.put(id, UserProfile.fromJson(data.optJSONObject(id), Platform.BUILTIN));
		}
		return users;
	}

	/** Sends the chosen interests: bar ids, or albums whose ids are sent. */
	public boolean setInterestTags(ArrayList tags) throws IOException, JSONException {
		ArrayList ids = new ArrayList();
		for (Object tag : tags) {
			// Example: [12, an AlbumInfo whose photo.id is "b7"] sends tags "12,b7"; anything not
			// an AlbumInfo goes by its String.valueOf.
			ids.add(tag instanceof AlbumInfo ? ((AlbumInfo) tag).photo.id : String.valueOf(tag));
		}
		return isOk(post("/user/interests", "tags", TextUtils.join(",", ids)));
	}

	// ------------------------------------------------------------------ bars

	public UserBarsResult getUserBars(String userId) throws IOException, JSONException {
		JSONObject json = reply(get("/bar/user", "user_id", userId));
		UserBarsResult result = new UserBarsResult();
		result.success = "ok".equals(json.optString("status"));
		result.code = json.optInt("code");
		JSONArray data = json.optJSONArray("data");
		// data stays raw JSON text, or an empty string when the reply has no array, so callers
		// parse it themselves.
		result.data = data == null ? "" : data.toString();
		return result;
	}

	/** A user's subscribed bars after since and before max (subscription ids, both optional). */
	public PagedFlaggedText getSubscribedBars(String userId, String since, String max, int count) throws IOException, JSONException {
		// The count goes as text ("20" for 20); null since and max go as empty values.
		return parseSubscribedBars(get("/bar/subscribed", "user_id", userId, "since_id", since, "max_id", max, "count", String.valueOf(count)));
	}

	/** Reads a subscribed-bars reply; cursor keeps the reply text for the cache. */
	public PagedFlaggedText parseSubscribedBars(String body) throws IOException, JSONException {
		JSONObject json = reply(body);
		PagedFlaggedText result = new PagedFlaggedText();
		result.success = "ok".equals(json.optString("status"));
		result.code = json.optInt("code");
		// cursor holds the whole reply text, refused replies included.
		result.cursor = body;
		JSONObject data = json.optJSONObject("data");
		// A reply without data leaves total, hasMore and items as a new PagedFlaggedText has them.
		if (data != null) {
			result.total = data.optInt("total");
			result.hasMore = data.optBoolean("has_more");
			result.items = parseBarArray(data.optJSONArray("bars"));
		}
		return result;
	}

	/** The first of the bars with the given ids, or null. */
	public AlbumInfo getBarInfo(ArrayList ids) throws IOException, JSONException {
		// All ids are asked for, but only the first bar of the reply is read.
		JSONObject json = reply(get("/bar/show", "ids", TextUtils.join(",", ids)));
		JSONArray data = json.optJSONArray("data");
		// A refusal or an empty list gives null rather than an exception; only a missing or
		// unreadable reply throws.
		if (!"ok".equals(json.optString("status")) || data == null || data.length() == 0) {
			return null;
		}
		return parser.parseBarInfo(data.optJSONObject(0));
	}

	public boolean subscribeBar(String barId) throws IOException, JSONException {
		return isOk(post("/bar/subscribe", "bar_id", barId));
	}

	public boolean unsubscribeBar(String barId) throws IOException, JSONException {
		return isOk(post("/bar/unsubscribe", "bar_id", barId));
	}

	public boolean deleteBar(String barId) throws IOException, JSONException {
		return isOk(post("/bar/delete", "bar_id", barId));
	}

	public boolean updateBarAutoCapture(String barId, boolean autoCapture) throws IOException, JSONException {
		// The flag goes as "true" or "false".
		return isOk(post("/bar/auto_capture", "bar_id", barId, "is_auto_capture", String.valueOf(autoCapture)));
	}

	/** Bars whose name or description holds the query, of the type, in the sort order, as ranking rows. */
	public ArrayList getTopBars(String query, String type, String sort) throws IOException, JSONException {
		// A refusal throws here, unlike the bar calls above that return a flag.
		JSONArray data = okReply(get("/bar/top", "q", query, "type", type, "sort", sort)).optJSONArray("data");
		ArrayList list = new ArrayList();
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject row = data.getJSONObject(i);
			RankItem item = new RankItem();
			// Each row becomes a RankItem holding the row's _id, its owner and its pictures as
			// posts.
			item.id = row.optString("_id");
			JSONObject user = row.optJSONObject("user");
			item.owner = UserProfile.fromJson(user, Platform.BUILTIN);
			// The fans count, bio and followed flag come from the same user object, set only when
			// a profile was built.
			if (item.owner != null) {
				item.owner.count = user.optInt("fans_count");
				item.owner.bio = user.optString("bio");
				item.owner.followed = user.optBoolean("is_followed");
			}
			item.posts = parsePictureArray(row.optJSONArray("pictures"));
			list.add(item);
		}
		return list;
	}

	/** The bars of getTopBars themselves, after the bar since, up to count. */
	public ArrayList getBars(String query, String type, String sort, String since, int count) throws IOException, JSONException {
		// Same endpoint as getTopBars with paging added; only each row's bar object is read, not
		// its owner or pictures.
		JSONArray data = okReply(get("/bar/top", "q", query, "type", type, "sort", sort, "since_id", since, "count", String.valueOf(count))).optJSONArray("data");
		ArrayList list = new ArrayList();
		for (int i = 0; data != null && i < data.length(); i++) {
			list.add(parser.parseBarInfo(data.getJSONObject(i).optJSONObject("bar")));
		}
		return list;
	}

	/** Creates a bar of the signed-in user; returns it, or null when the server refuses (name taken). */
	public AlbumInfo createBar(String name, String desc) throws IOException, JSONException {
		JSONObject json = reply(post("/bar/create", "name", name, "desc", desc));
		// data is read as a bar only on an ok status.
		return "ok".equals(json.optString("status")) ? parser.parseBarInfo(json.optJSONObject("data")) : null;
	}

	/** The bars that collected the picture. */
	public ArrayList getCollectingBars(String pictureId) throws IOException, JSONException {
		// A refusal throws; an ok reply without data gives an empty list.
		return parseBarArray(okReply(get("/picture/collectors", "picture_id", pictureId)).optJSONArray("data"));
	}

	// ------------------------------------------------------------------ pictures

	/** A bar's pictures after since and before max (picture ids, both optional), newest first. */
	public PageData getBarPictures(String barId, String since, String max, int count) throws UnsupportedEncodingException {
		// Returns a PageData even when the call fails, since parsePictureList catches; only
		// building the query can throw.
		return parsePictureList(get("/picture/bar", "bar_id", barId, "since_id", since, "max_id", max, "count", String.valueOf(count)));
	}

	/** Reads a picture-list reply; a missing or failed reply leaves items null. */
	public PageData parsePictureList(String body) {
		PageData page = new PageData();
		// cursor is set before parsing, so the reply text stays available even when parsing fails,
		// which getGameContents relies on.
		page.cursor = body;
		try {
			// A refusal, an unreadable reply or no reply is caught and only logged, so failure
			// shows only in the page's unset fields.
			JSONObject data = okReply(body).optJSONObject("data");
			page.total = data.optInt("total");
			page.items = parsePictureArray(data.optJSONArray("pictures"));
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
		return page;
	}

	/** Pictures whose title or description holds the query, before max (a picture id, optional), newest first. */
	public PageData findPictures(String query, String max, int count) throws UnsupportedEncodingException {
		// Only a max bound is sent, so paging runs one way, toward older pictures.
		return parsePictureList(get("/picture/search", "q", query, "max_id", max, "count", String.valueOf(count)));
	}

	/** A user's liked pictures after since and before max (like ids, both optional). */
	public PageData getLikedPictures(String since, String max, int count, String userId, String resolution) throws IOException, JSONException {
		return parsePictures(get("/picture/liked", "since_id", since, "max_id", max, "count", String.valueOf(count),
				"user_id", userId, "resolution", resolution));
	}

	/** Reads a liked-pictures reply: each post's filterName is its like id. */
	public PageData parsePictures(String body) throws IOException, JSONException {
		// Unlike parsePictureList, this throws on refusal or no reply.
		JSONObject data = okReply(body).optJSONObject("data");
		PageData page = new PageData();
		page.cursor = body;
		page.total = data.optInt("total");
		page.items = new ArrayList();
		JSONArray array = data.optJSONArray("pictures");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Since each post keeps its like id, the last item's like id can serve as max for the
			// next page.
			page.items.add(parser.parsePictureWithId(array.optJSONObject(i)));
		}
		return page;
	}

	/** The wall: pictures of the signed-in user's and subscribed bars, grouped by bar. */
	public QueryMap getFeeds(String since, String max, int count, String resolution) throws IOException, JSONException {
		return parseFeeds(get("/feed/wall", "since_id", since, "max_id", max, "count", String.valueOf(count), "resolution", resolution));
	}

	/** Reads a wall reply: params maps each AlbumInfo to its posts; name keeps the reply text. */
	public QueryMap parseFeeds(String body) throws IOException, JSONException {
		// okReply has already thrown on refusal, so success is always true on return.
		JSONObject json = okReply(body);
		JSONObject data = json.optJSONObject("data");
		QueryMap result = new QueryMap();
		result.success = true;
		result.code = json.optInt("code");
		result.name = body;
		// enabled carries has_more and limit carries total.
		result.enabled = data.optBoolean("has_more");
		result.limit = data.optInt("total");
		// A LinkedHashMap keeps the bars in reply order, each AlbumInfo key mapping to its list of
		// posts.
		result.params = new LinkedHashMap();
		JSONArray groups = data.optJSONArray("bars");
		for (int i = 0; groups != null && i < groups.length(); i++) {
			JSONObject group = groups.getJSONObject(i);
			result.params.put(parser.parseBarInfo(group.optJSONObject("bar")), parsePictureArray(group.optJSONArray("pictures")));
		}
		return result;
	}

	/** The daily pictures, each with its display date in title and its display picture. */
	public PageData getDailyPictures(int count) throws IOException, JSONException {
		String body = get("/picture/daily", "count", String.valueOf(count), "key", AppConfig.DISPLAY_PIC_KEY);
		JSONArray data = okReply(body).optJSONArray("data");
		PageData page = new PageData();
		page.cursor = body;
		page.items = new ArrayList();
		for (int i = 0; data != null && i < data.length(); i++) {
			Post post = parser.parsePictureDisplay(data.getJSONObject(i));
			// Rows the parser gives null for are dropped, so total counts kept posts: 10 rows with
			// 2 dropped give total 8.
			if (post != null) {
				page.items.add(post);
			}
		}
		page.total = page.items.size();
		return page;
	}

	public ArrayList getPictureInfo(String pictureId) throws IOException, JSONException {
		// The reply's data is a list, so one picture comes back as a one-element list.
		return parsePictureArray(okReply(get("/picture/show", "picture_id", pictureId)).optJSONArray("data"));
	}

	public boolean likePicture(String pictureId) throws IOException, JSONException {
		return isOk(post("/picture/like", "picture_id", pictureId));
	}

	public boolean unlikePicture(String pictureId) throws IOException, JSONException {
		return isOk(post("/picture/unlike", "picture_id", pictureId));
	}

	public boolean reportPicture(String pictureId) throws IOException, JSONException {
		return isOk(post("/picture/report", "picture_id", pictureId));
	}

	public boolean deletePicture(String pictureId) throws IOException, JSONException {
		return isOk(post("/picture/delete", "picture_id", pictureId));
	}

	/** Uploads a picture file into a bar; returns the reply text ("data" is the new picture). */
	public String uploadPicture(PictureUpload upload, String filePath, String barId, String deviceId) throws Exception {
		// The file goes as the PUT body, and the parameters, token first, as the query string.
		return httpPut(this.baseUrl + "/picture/upload", query("bar_id", barId, "did", deviceId), new File(filePath));
	}

	/** Collects a picture into a bar; returns the reply text ("data" is the new picture). */
	public String searchPictures(String pictureId, String barId, int kind, String thumbnail, String userName) {
		// Posts to /picture/collect and returns the raw reply text for the caller to read; a
		// refusal doesn't throw here.
		return post("/picture/collect", "picture_id", pictureId, "bar_id", barId, "kind", String.valueOf(kind),
				"thumbnail", thumbnail, "third_user_screen_name", userName);
	}

	public boolean updatePictureInfo(String pictureId, String title, String content) throws IOException, JSONException {
		return isOk(post("/picture/update", "picture_id", pictureId, "title", title, "content", content));
	}

	/** Uploads a picture's voice note; returns the reply text ("data" holds audio_mp3 and duration). */
	public String uploadPictureAudio(String audioPath, String pictureId, PictureUpload upload, String deviceId, Post picture, int duration) throws Exception {
		// Same PUT shape as uploadPicture: the audio file is the body and duration is sent as
		// text.
		return httpPut(this.baseUrl + "/picture/audio", query("picture_id", pictureId, "did", deviceId, "duration", String.valueOf(duration)),
				new File(audioPath));
	}

	/** Records a share of a picture (the Weibo status id and the action: share, upload or collect). */
	public boolean sharePicture(String weiboId, String pictureId, String action) throws IOException, JSONException {
		return isOk(post("/picture/share", "weibo_id", weiboId, "picture_id", pictureId, "action", action));
	}

	/** Records a share of a picture to a platform; returns the reply text. */
	public String sharePictureDetail(String pictureId, String platform, String sourceName, String pictureUrl, String ownerId) {
		// pictureUrl travels as original_pic; the reply comes back unparsed.
		return post("/picture/share_detail", "picture_id", pictureId, "platform", platform, "source_name", sourceName,
				"original_pic", pictureUrl, "owner_id", ownerId);
	}

	// ------------------------------------------------------------------ comments and messages

	/** The newest comments of a picture, up to count; token is the caller's, or the stored one. */
	public ArrayList getComments(String pictureId, String token, int count) throws IOException, JSONException {
		// Built by hand because query always sends the stored token: a non-empty token argument is
		// sent instead, and an empty or null one falls back to token().
		String query = "picture_id=" + URLEncoder.encode(pictureId, "UTF-8") + "&count=" + count + "&access_token="
				+ URLEncoder.encode(TextUtils.isEmpty(token) ? token() : token, "UTF-8");
		JSONArray data = okReply(httpGet(this.baseUrl + "/comment/list", query)).optJSONArray("data");
		ArrayList list = new ArrayList();
		for (int i = 0; data != null && i < data.length(); i++) {
			// A comment reads as the one inside a message: JsonParser.parsePost reads it there.
			JSONObject content = new JSONObject().put("comment", data.getJSONObject(i));
			// The wrapper is {"content":{"comment":row}}, and only the parsed post's account field
			// is kept for each comment.
			list.add(parser.parsePost(new JSONObject().put("content", content)).account);
		}
		return list;
	}

	/** A voice comment on a picture (a reply to replyTo when set): the recording's file and its seconds, with share text. */
	public boolean sendWeiboMedia(String audioPath, String pictureId, String replyTo, int duration, String title, String desc) throws Exception {
		// A voice comment goes by PUT with the recording as body, while text comments go by POST
		// to the same path.
		return isOk(httpPut(this.baseUrl + "/comment/create", query("picture_id", pictureId, "parent_user_name", replyTo,
				"duration", String.valueOf(duration), "share_title", title, "share_text", desc), new File(audioPath)));
	}

	/** Comments on a picture (a reply to replyTo when set), with share text. */
	public boolean sendWeiboPost(String pictureId, String replyTo, String text, String desc, String title) throws IOException, JSONException {
		// Mind the argument order: text is sent as content, desc as share_text and title as
		// share_title.
		return isOk(post("/comment/create", "picture_id", pictureId, "content", text, "parent_user_name", replyTo,
				"share_text", desc, "share_title", title));
	}

	public boolean deleteComment(String commentId, String pictureId) throws IOException, JSONException {
		return isOk(post("/comment/delete", "comment_id", commentId, "picture_id", pictureId));
	}

	/** The signed-in user's messages of a type (0 all, 1 comments, 2 likes, 3 subscriptions, 4 collections). */
	public PagedFlagged getMessages(String since, String max, int type) throws IOException, JSONException {
		// Only the since and max bounds page this list; no count is sent.
		JSONObject json = okReply(get("/message/list", "since_id", since, "max_id", max, "type", String.valueOf(type)));
		JSONObject data = json.optJSONObject("data");
		PagedFlagged result = new PagedFlagged();
		result.success = true;
		result.code = json.optInt("code");
		result.total = data.optInt("total");
		result.hasMore = data.optBoolean("has_more");
		result.items = new ArrayList();
		JSONArray array = data.optJSONArray("messages");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each message is parsed whole by parsePost.
			result.items.add(parser.parsePost(array.getJSONObject(i)));
		}
		return result;
	}

	// ------------------------------------------------------------------ square, rankings, topics, ads

	/** The ranking page: element 0 its rows, element 1 its cover flow; each a top list as a Photo (image in title, id in text, name in link). */
	public ArrayList getTops() throws IOException, JSONException {
		JSONObject data = okReply(get("/rank/home")).optJSONObject("data");
		ArrayList result = new ArrayList();
		// The order is fixed: element 0 from rankings and element 1 from banners, each an empty
		// list when its array is absent.
		result.add(parseTops(data.optJSONArray("rankings")));
		result.add(parseTops(data.optJSONArray("banners")));
		return result;
	}

	private ArrayList parseTops(JSONArray array) throws JSONException {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			Photo top = new Photo();
			top.title = array.getJSONObject(i).optString("image");
			top.text = array.getJSONObject(i).optString("_id");
			top.link = array.getJSONObject(i).optString("name");
			list.add(top);
		}
		return list;
	}

	public ArrayList getSearchKeywords() throws IOException, JSONException {
		JSONArray data = okReply(get("/search/keywords")).optJSONArray("data");
		ArrayList list = new ArrayList();
		for (int i = 0; data != null && i < data.length(); i++) {
			list.add(data.getString(i));
		}
		return list;
	}

	public CountSummary getPlazzaHome() throws IOException, JSONException {
		JSONObject data = okReply(get("/plaza/home")).optJSONObject("data");
		CountSummary summary = new CountSummary();
		// topPictures are read as pictures from top_pictures, while the pictures field holds the
		// bars, parsed as bars.
		summary.topPictures = parsePictureArray(data.optJSONArray("top_pictures"));
		summary.pictures = parseBarArray(data.optJSONArray("bars"));
		return summary;
	}

	/** The square's notices. */
	public ArrayList getAds(String userTag) throws IOException, JSONException {
		JSONArray data = okReply(get("/ad/square", "user_tag", userTag)).optJSONArray("data");
		ArrayList list = new ArrayList();
		for (int i = 0; data != null && i < data.length(); i++) {
			list.add(parser.parseActionLink(data.getJSONObject(i)));
		}
		return list;
	}

	/** The banners of a bar's page (those pointing at the bar first). */
	public ArrayList getTopBanners(String barName) throws IOException, JSONException {
		JSONArray data = okReply(get("/ad/bar", "bar_name", barName)).optJSONArray("data");
		ArrayList list = new ArrayList();
		for (int i = 0; data != null && i < data.length(); i++) {
			list.add(parser.parseActionLinkCover(data.getJSONObject(i)));
		}
		return list;
	}

	/** Topics whose title or description holds the query, after the topic since, up to count. */
	public ArrayList getTopics(String query, String since, int count, String userTag) throws IOException, JSONException {
		JSONObject data = okReply(get("/topic/list", "q", query, "since_id", since, "count", String.valueOf(count), "user_tag", userTag))
				.optJSONObject("data");
		ArrayList list = new ArrayList();
		JSONArray array = data.optJSONArray("topics");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			// parseBanner reads the row first, then id is set from _id, replacing whatever the
			// parser put there.
			TopicsInfo info = parser.parseBanner(json);
			info.id = json.optString("_id");
			// total and has_more belong to the page, yet each topic gets a copy, so any item tells
			// whether more pages exist.
			info.total = data.optInt("total");
			info.hasMore = data.optBoolean("has_more");
			list.add(info);
		}
		return list;
	}

	/** The running poster campaigns (full-screen ads). */
	public ArrayList getDailyPosters(String userTag) throws IOException, JSONException {
		JSONArray data = okReply(get("/ad/daily", "user_tag", userTag)).optJSONArray("data");
		ArrayList list = new ArrayList();
		for (int i = 0; data != null && i < data.length(); i++) {
			list.add(parser.parseCampaign(data.getJSONObject(i)));
		}
		return list;
	}

	// ------------------------------------------------------------------ games

	public ArrayList getGames() throws IOException, JSONException {
		JSONArray data = okReply(get("/game/list")).optJSONArray("data");
		ArrayList list = new ArrayList();
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject json = data.getJSONObject(i);
			GameInfo game = new GameInfo();
			game.gameId = json.optString("_id");
			game.name = json.optString("name");
			game.iconUrl = json.optString("icon");
			// The rule field is kept as guideId.
			game.guideId = json.optString("rule");
			game.friendCount = json.optInt("friend_count");
			game.type = json.optInt("type");
			list.add(game);
		}
		return list;
	}

	public PageData getGameContents(String gameId) throws IOException, JSONException {
		// parsePictureList swallows failures, so okReply re-reads the kept reply text to throw on
		// a refusal or on no reply.
		PageData page = parsePictureList(get("/game/pictures", "game_id", gameId));
		okReply(page.cursor);
		return page;
	}

	/** Sends a game's times (picture id to milliseconds) and returns the result to share. */
	public PhotoInfo reportGame(String gameId, LinkedHashMap times) throws IOException, JSONException {
		JSONObject timesJson = new JSONObject();
		for (Iterator it = times.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// Keys become strings and values go as given: a map {p1=1200} becomes {"p1":1200},
			// sent as the text of one form field.
			timesJson.put(String.valueOf(entry.getKey()), entry.getValue());
		}
		// A refusal throws; the result is read from data.
		JSONObject data = okReply(post("/game/report", "game_id", gameId, "times", timesJson.toString())).optJSONObject("data");
		PhotoInfo info = new PhotoInfo();
		// The screen shows and shares name as the result's picture.
		info.name = data.optString("picture");
		info.location = data.optString("title");
		info.content = data.optString("content");
		info.thumbnail = data.optString("thumbnail");
		// An absent score gives NaN, not 0.
		info.score = data.optDouble("score");
		info.count = data.optInt("count");
		// The tubas that the result screen's recommendation lists.
		info.tags = parseBarArray(data.optJSONArray("bars"));
		return info;
	}
}
