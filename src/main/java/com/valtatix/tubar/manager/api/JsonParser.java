/*
 * Turns JSON from the app's server API into model objects: bars (AlbumInfo), feed posts (Feed),
 * pictures (Post), users, action links and banners (Notice, TopicsInfo), ad campaigns (AdItem),
 * timed URL lists and host settings (HostConfig). parsePicture is the shared core.
 * parsePictureWithId and parsePictureDisplay build on its result, parsePost calls it for an
 * embedded picture, and it calls parseBarBrief for each collected bar. The host helpers do not
 * return anything; they append to a list the caller owns. Missing keys fall back to the org.json
 * opt defaults: empty string, 0, false, or null for nested objects and arrays.
 */
package com.valtatix.tubar.manager.api;

import android.text.TextUtils;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.model.AdItem;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.AudioInfo;
import com.valtatix.tubar.model.Account;
import com.valtatix.tubar.model.BarKey;
import com.valtatix.tubar.model.Feed;
import com.valtatix.tubar.model.ItemGroup;
import com.valtatix.tubar.model.NamedCount;
import com.valtatix.tubar.model.Notice;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.SourceRef;
import com.valtatix.tubar.model.TopicsInfo;
import com.valtatix.tubar.model.UserProfile;
import com.valtatix.tubar.sdk.sina.model.HostConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields, so each result depends only on the JSON passed in and on AppConfig
 * constants. Calls on one instance never affect each other.
 */
public class JsonParser {
    /**
     * Parses a raw response string into NamedCount entries, where name is the "url" and count is a
     * time in milliseconds. Malformed JSON throws JSONException before any field is read.
     */
    public static ArrayList parseUrlList(String res) throws JSONException {
        JSONObject jsonElement = new JSONObject(res);
        ArrayList list = null;
        String status = jsonElement.optString("status");
        // Any status other than "ok", including a missing one, returns null rather than an empty
        // list, so callers must check for null. When the status is "ok", "data" must be an array,
        // because its length is read without a null check.
        if (status.equals("ok")) {
            JSONArray jsonReadings = jsonElement.optJSONArray("data");
            list = new ArrayList();

            for (int i = 0; i < jsonReadings.length(); i++) {
                JSONObject setting = jsonReadings.getJSONObject(i);

                NamedCount namedCount = new NamedCount();
                namedCount.name = setting.optString("url");
                // Seconds are converted to milliseconds: "seconds": 30 gives count 30000, and a
                // missing or non-numeric value gives 0.
                namedCount.count = setting.optInt("seconds") * 1000;
                list.add(namedCount);
            }
        }

        return list;
    }

    /**
     * 解析为AlbumInfo
     *
     * @param json JSON数据
     * @param type 主键类型
     * @return AlbumInfo
     */
    public AlbumInfo parseBar(JSONObject json, int type) {
        // A null json returns null instead of throwing. Callers get null only in that case.
        AlbumInfo info = null;

        if (json != null) {
            info = new AlbumInfo();

            // Only type 2 fills any fields. Every other type returns a new AlbumInfo holding only
            // the defaults of its constructor.
            switch (type) {
                case 2:
                    info.albumName = json.optString("bar_profile_image");
                    info.count = json.optInt("subscribe_count");
                    info.albumId = json.optString("bar_name");
                    info.enabled = json.optBoolean("is_subscribed");
                    info.extra = json.optInt("picture_count");
                    info.description = json.optString("bar_short_desc");
                    info.liked = json.optBoolean("is_auto_capture");

                    info.photo = new BarKey();
                    info.photo.kind = 2;
                    // The key kind 2 marks a bar, and its id comes from "_id". parseBarBrief reads
                    // the id from "bar_id" instead.
                    info.photo.id = json.optString("_id");

                    info.location = json.optString("subscribe_id");
                    info.note = json.optString("bar_type");
                    info.level = json.optInt("status");
                    info.owner = json.optString("updated_at");

                    // Only "sina" and "qq" are copied into coverUrl. Any other platform, including
                    // an empty one, leaves coverUrl as it was.
                    String platform = json.optString("platform");
                    if ("sina".equals(platform)) {
                        info.coverUrl = "sina";
                    } else if ("qq".equals(platform)) {
                        info.coverUrl = "qq";
                    }

                    // shareUrl carries the owning user's user_id. It is left unset when "user" is
                    // absent.
                    JSONObject user = json.optJSONObject("user");
                    if (user != null) {
                        info.shareUrl = user.optString("user_id");
                    }

                    break;
                default:
                    break;
            }
        }

        return info;
    }

    /**
     * Same as parseBar with the only supported type, 2, so a null json still gives null.
     */
    public AlbumInfo parseBarInfo(JSONObject json) {
        return parseBar(json, 2);
    }

    /**
     * Lighter bar parse used for entries in collected-bar lists: image, name and key only. A null
     * json returns null, so a list built from it can hold null entries.
     */
    public AlbumInfo parseBarBrief(JSONObject json) {
        AlbumInfo info = null;

        if (json != null) {
            info = new AlbumInfo();

            info.albumName = json.optString("bar_profile_image");
            info.albumId = json.optString("bar_name");

            info.photo = new BarKey();
            info.photo.kind = 2;
            // In these brief objects the bar's id is under "bar_id", not "_id" as in the full bar
            // object.
            info.photo.id = json.optString("bar_id");
        }

        return info;
    }

    /**
     * json itself must be non-null, because optJSONObject is called on it directly. Only the
     * nested "user" object reaches UserProfile.fromJson.
     */
    public UserProfile parseUser(JSONObject json) {
        UserProfile user = null;

        JSONObject jsonProfile = json.optJSONObject("user");
        user = UserProfile.fromJson(jsonProfile, Platform.BUILTIN);

        return user;
    }

    /**
     * Builds a feed entry from an object with an "_id" and an optional "content". Without
     * "content", only message is filled and the other members keep their Feed defaults.
     */
    public Feed parsePost(JSONObject json) {
        Feed account = new Feed();

        // message holds the feed item's own id, not any text.
        account.message = json.optString("_id");

        JSONObject jsonContent = json.optJSONObject("content");
        if (jsonContent != null) {
            account.tag = jsonContent.optString("type");
            account.detail = jsonContent.optString("content");

            // author
            account.author = new UserProfile();
            // The author is first taken from the sender_* fields. If "content" also has a "user"
            // object, further down this method, that author is replaced entirely, so the order of
            // these blocks decides which one wins.
            account.author.uid = jsonContent.optString("sender_user_id");
            account.author.platform = Platform.BUILTIN;
            account.author.avatarUrl = jsonContent.optString("sender_profile_image");
            account.author.name = jsonContent.optString("sender_screen_name");

            JSONObject jsonComment = jsonContent.optJSONObject("comment");
            if (jsonComment != null) {
                account.account = new Account();
                account.account.url = jsonComment.optString("content");
                account.account.title = jsonComment.optString("created_at");

                account.account.platform = Platform.BUILTIN;

                account.account.rank = jsonComment.optInt("ding_times");
                account.account.summary = jsonComment.optString("parent_user_name");
                account.account.text = jsonComment.optString("_id");

                String audioUrl = jsonComment.optString("audio_mp3");
                String type = jsonComment.optString("type");
                // Audio is attached only when the comment type is exactly "audio" and "audio_mp3"
                // is non-empty. An audio URL on a comment of any other type is ignored.
                if (type.equals("audio") && !TextUtils.isEmpty(audioUrl)) {
                    account.account.audio = new AudioInfo();
                    account.account.audio.url = audioUrl;
                    String durationStr = jsonComment.optString("duration");
                    // "duration" is read as a string. An empty value gives 0, "15" gives 15, and
                    // non-numeric text throws NumberFormatException out of parsePost.
                    int duration = TextUtils.isEmpty(durationStr) ? 0 : Integer.valueOf(durationStr);
                    account.account.audio.duration = duration;
                }

                // commenter
                JSONObject commentor = jsonComment.optJSONObject("user");
                if (commentor != null) {
                    account.account.author = new UserProfile();
                    account.account.author.platform = Platform.BUILTIN;
                    account.account.author.uid = commentor.optString("user_id");
                    account.account.author.avatarUrl = commentor.optString("user_profile_image");
                    account.account.author.name = commentor.optString("user_screen_name");
                }
            }

            // picture
            JSONObject jsonPic = jsonContent.optJSONObject("picture");
            if (jsonPic != null) {
                // The embedded picture goes through the full parsePicture, so it gets sizes,
                // audio, author, bar and collected bars as well.
                account.post = parsePicture(jsonPic);
            }

            // bar
            JSONObject jsonBar = jsonContent.optJSONObject("bar");
            if (jsonBar != null) {
                account.album = new AlbumInfo();
                account.album.albumName = jsonBar.optString("bar_profile_image");
                account.album.albumId = jsonBar.optString("bar_name");
                account.album.liked = jsonBar.optBoolean("is_auto_capture");
                account.album.extra = jsonBar.optInt("picture_count");
                account.album.createdAt = jsonBar.optString("created_at");
                account.album.count = jsonBar.optInt("subscribe_count");

                account.album.photo = new BarKey();
                account.album.photo.kind = 2;
                account.album.photo.id = jsonBar.optString("_id");

                JSONObject user = jsonBar.optJSONObject("user");
                if (user != null) {
                    // This shareUrl comes from the bar's own user. The content-level "user" block
                    // below overwrites it when both are present.
                    account.album.shareUrl = user.optString("user_id");
                }
            }

            // user
            JSONObject jsonUser = jsonContent.optJSONObject("user");
            // Replaces the sender-based author with a new UserProfile. Here uid comes from "_id",
            // not "user_id".
            if (jsonUser != null) {
                account.author = new UserProfile();
                account.author.platform = Platform.BUILTIN;
                account.author.uid = jsonUser.optString("_id");
                account.author.avatarUrl = jsonUser.optString("user_profile_image");
                account.author.name = jsonUser.optString("user_screen_name");
                String strGender = jsonUser.optString("gender");
                // The match is exact and case-sensitive: "女", "female" and "f" give 1. Anything
                // else, including "F", "male" or a missing value, gives 0.
                if (strGender.equals("女") || strGender.equals("female") || strGender.equals("f")) {
                    account.author.gender = 1;
                } else {
                    account.author.gender = 0;
                }
                // album is non-null only if the bar block above ran, so the bar must be parsed
                // before the user for this overwrite to take effect.
                if (account.album != null) {
                    account.album.shareUrl = jsonUser.optString("user_id");
                }
            }
        }

        return account;
    }

    /**
     * Appends the "main" host of jsonContent and every mirror listed under "mirrors" in jsonArray
     * to newHosts, all tagged with groupId prefixeId. The main host always gets weight 1, and
     * mirrors get weights scaled from their priority.
     */
    public void addMainAndMirrors(int prefixeId, JSONObject jsonContent, JSONObject jsonArray, ArrayList<HostConfig> newHosts) throws JSONException {
        JSONObject jsonSetting;
        HostConfig hostConfig = new HostConfig();
        JSONObject jsonMain = jsonContent.optJSONObject("main");

        hostConfig.groupId = prefixeId;
        hostConfig.main = true;
        // jsonContent must contain a "main" object, because its fields are read without a null
        // check.
        hostConfig.baseUrl = jsonMain.optString("url_prefix");
        hostConfig.host = jsonMain.optString("real_host");
        hostConfig.readTimeout = jsonMain.optInt("socket_timeout");
        hostConfig.weight = 1;
        // Duplicates, as judged by HostConfig's equals, are not added again, so repeated calls
        // with the same data leave the list unchanged.
        if (!newHosts.contains(hostConfig))
            newHosts.add(hostConfig);

        // The mirrors come from the second object, not from jsonContent. A missing or empty
        // "mirrors" array adds nothing.
        JSONArray mirrors = jsonArray.optJSONArray("mirrors");
        if (mirrors != null && mirrors.length() > 0) {
            for (int j = 0; j < mirrors.length(); j++) {
                jsonSetting = mirrors.getJSONObject(j);
                hostConfig = new HostConfig();

                hostConfig.groupId = prefixeId;
                hostConfig.main = false;
                hostConfig.baseUrl = jsonSetting.optString("url_prefix");
                hostConfig.host = jsonSetting.optString("real_host");
                hostConfig.readTimeout = jsonSetting.optInt("socket_timeout");
                // A fractional priority becomes an integer weight by scaling and truncating: 0.75
                // gives 75 and 0.333 gives 33. A missing priority makes optDouble return NaN,
                // which casts to 0.
                hostConfig.weight = (int) (jsonSetting.optDouble("priority") * 100);

                if (!newHosts.contains(hostConfig))
                    newHosts.add(hostConfig);
            }
        }
    }

    /**
     * Like addMainAndMirrors but adds only the mirrors, each with main false. jsonContent is not
     * read, so no main host is added.
     */
    public void addMirrors(int prefixeId, JSONObject jsonContent, JSONObject jsonArray, ArrayList<HostConfig> newHosts) throws JSONException {
        JSONObject jsonSetting;
        HostConfig hostConfig = new HostConfig();

        JSONArray mirrors = jsonArray.optJSONArray("mirrors");
        if (mirrors != null && mirrors.length() > 0) {
            for (int j = 0; j < mirrors.length(); j++) {
                jsonSetting = mirrors.getJSONObject(j);
                hostConfig = new HostConfig();

                hostConfig.groupId = prefixeId;
                hostConfig.main = false;
                hostConfig.baseUrl = jsonSetting.optString("url_prefix");
                hostConfig.host = jsonSetting.optString("real_host");
                hostConfig.readTimeout = jsonSetting.optInt("socket_timeout");
                hostConfig.weight = (int) (jsonSetting.optDouble("priority") * 100);

                if (!newHosts.contains(hostConfig))
                    newHosts.add(hostConfig);
            }
        }
    }

    /**
     * The order matters here. filterName must take the "_id" value that parsePicture put in
     * source.id before source.id is replaced by "picture_id".
     */
    public Post parsePictureWithId(JSONObject json) {
        Post photo = parsePicture(json);
        photo.filterName = photo.source.id;
        // A missing "picture_id" leaves source.id as the empty string, while filterName still
        // holds the "_id".
        photo.source.id = json.optString("picture_id");

        return photo;
    }

    /**
     * Parses a picture and then takes the display time and display URL from "pictures". The URL
     * key is AppConfig.DISPLAY_PIC_KEY.
     */
    public Post parsePictureDisplay(JSONObject json) {
        Post photo = parsePicture(json);
        JSONObject displayPics = json.optJSONObject("pictures");

        if (displayPics != null) {
            photo.title = displayPics.optString("display_time");
            // This replaces the original_pic URL that parsePicture put in createdAt.
            photo.createdAt = displayPics.optString(AppConfig.DISPLAY_PIC_KEY);

            // When "pictures" exists but has no value under the display key, the whole result is
            // null. When "pictures" is absent, the parsed picture is returned unchanged.
            if (TextUtils.isEmpty(photo.createdAt)) {
                photo = null;
            }
        }

        return photo;
    }

    /**
     * Full picture parse. It fills the same fields as parsePictureSimple and also reads
     * "collect_bars" into order and comments.
     */
    public Post parsePicture(JSONObject json) {
        Post photo = new Post();

        photo.caption = json.optString("content");
        photo.ownerId = json.optString("third_picture_id");
        // topicName keeps the whole source object as JSON text, so the raw data stays available
        // after parsing.
        photo.topicName = json.toString();

        String video_url = json.optString("video_url");
        if (!TextUtils.isEmpty(video_url)) {
            ItemGroup group = new ItemGroup();
            group.name = video_url;
            group.tag = json.optString("video_source");
            photo.photoInfo = group;
            // revision 2 marks an item with a video. Without "video_url", revision and photoInfo
            // keep their Post defaults.
            photo.revision = 2;
        }

        // Each of the four size entries is optional, and each fills its own set of three fields: a
        // URL, a height and a width. A missing size leaves its fields at their defaults.
        JSONObject jsonSizes = json.optJSONObject("pictures");
        if (jsonSizes != null) {
            JSONObject jsonImage;

            jsonImage = jsonSizes.optJSONObject("thumbnail_pic");
            if (jsonImage != null) {
                photo.description = jsonImage.optString("picture_url");
                photo.sequence = jsonImage.optInt("height");
                photo.kind = jsonImage.optInt("width");
            }

            jsonImage = jsonSizes.optJSONObject("original_pic");
            if (jsonImage != null) {
                photo.createdAt = jsonImage.optString("picture_url");
                photo.viewCount = jsonImage.optInt("height");
                photo.shareCount = jsonImage.optInt("width");
            }

            jsonImage = jsonSizes.optJSONObject("bmiddle_pic");
            if (jsonImage != null) {
                photo.location = jsonImage.optString("picture_url");
                photo.height = jsonImage.optInt("height");
                photo.width = jsonImage.optInt("width");
            }

            jsonImage = jsonSizes.optJSONObject("compress_pic");
            if (jsonImage != null) {
                photo.thumbnail = jsonImage.optString("picture_url");
                photo.commentCount = jsonImage.optInt("height");
                photo.likeCount = jsonImage.optInt("width");
            }
        }

        // source is always set, with the builtin platform and the "_id", so code that reads
        // source.id after this call does not meet a null source.
        photo.source = new SourceRef();
        photo.source.platform = Platform.BUILTIN;
        photo.source.id = json.optString("_id");

        photo.tags = json.optString("created_at");
        photo.filterUrl = json.optString("third_user_screen_name");
        photo.rank = json.optInt("like_count");
        photo.liked = json.optBoolean("is_like");
        photo.status = json.optString("favorited_picture_id");

        String audioUrl = json.optString("audio_mp3");

        photo.hidden = json.optInt("comment_count");
        photo.shared = json.optInt("browse_count");
        photo.flags = json.optInt("play_count");
        photo.priority = json.optInt("vplay_count");

        // voice is created only for a non-empty "audio_mp3". The duration rules are the same as in
        // parsePost: an empty value gives 0 and non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(audioUrl)) {
            String durationStr = json.optString("duration");
            int duration = TextUtils.isEmpty(durationStr) ? 0 : Integer.valueOf(durationStr);
            photo.voice = new AudioInfo();
            photo.voice.url = audioUrl;
            photo.voice.duration = duration;
        }

        photo.sourceUrl = json.optString("middle_page");

        JSONObject user = json.optJSONObject("user");
        if (user != null) {
            photo.author = new UserProfile();
            photo.author.avatarUrl = user.optString("user_profile_image");
            photo.author.name = user.optString("user_screen_name");
            photo.author.platform = Platform.BUILTIN;
            photo.author.uid = user.optString("user_id");
        }

        JSONObject jsonBar = json.optJSONObject("bar");
        if (jsonBar != null) {
            photo.album = new AlbumInfo();
            photo.album.albumName = jsonBar.optString("bar_profile_image");
            photo.album.albumId = jsonBar.optString("bar_name");

            photo.album.photo = new BarKey();
            photo.album.photo.id = jsonBar.optString("bar_id");
            // The bar's shareUrl is taken from the picture's "user" object, so it stays unset when
            // "user" is absent, even if "bar" is present.
            if (user != null) {
                photo.album.shareUrl = user.optString("user_id");
            }
        }

        JSONObject jsonCollect = json.optJSONObject("collect_bars");
        if (jsonCollect != null) {
            // order receives the total number of collected bars reported by the server. This total
            // can differ from the number of entries in "bars".
            photo.order = jsonCollect.optInt("total"); //total
            photo.comments = new ArrayList<AlbumInfo>();

            if (jsonCollect != null) {
                JSONArray jsonTubars = jsonCollect.optJSONArray("bars");
                AlbumInfo info;

                if (jsonTubars != null) {
                    int length = jsonTubars.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject jsonTubar = jsonTubars.optJSONObject(i);
                        // A non-object entry makes optJSONObject return null, and parseBarBrief
                        // then returns null, so comments can contain null elements.
                        info = parseBarBrief(jsonTubar);
                        photo.comments.add(info);
                    }
                }
            }
        }

        return photo;
    }

    /**
     * Same parse as parsePicture except for "collect_bars": order and comments are never touched
     * here.
     */
    public Post parsePictureSimple(JSONObject json) {
        Post photo = new Post();

        photo.caption = json.optString("content");
        photo.ownerId = json.optString("third_picture_id");
        photo.topicName = json.toString();

        String video_url = json.optString("video_url");
        if (!TextUtils.isEmpty(video_url)) {
            ItemGroup group = new ItemGroup();
            group.name = video_url;
            group.tag = json.optString("video_source");
            photo.photoInfo = group;
            photo.revision = 2;
        }

        JSONObject jsonSizes = json.optJSONObject("pictures");
        if (jsonSizes != null) {
            JSONObject jsonImage;

            jsonImage = jsonSizes.optJSONObject("thumbnail_pic");
            if (jsonImage != null) {
                photo.description = jsonImage.optString("picture_url");
                photo.sequence = jsonImage.optInt("height");
                photo.kind = jsonImage.optInt("width");
            }

            jsonImage = jsonSizes.optJSONObject("original_pic");
            if (jsonImage != null) {
                photo.createdAt = jsonImage.optString("picture_url");
                photo.viewCount = jsonImage.optInt("height");
                photo.shareCount = jsonImage.optInt("width");
            }

            jsonImage = jsonSizes.optJSONObject("bmiddle_pic");
            if (jsonImage != null) {
                photo.location = jsonImage.optString("picture_url");
                photo.height = jsonImage.optInt("height");
                photo.width = jsonImage.optInt("width");
            }

            jsonImage = jsonSizes.optJSONObject("compress_pic");
            if (jsonImage != null) {
                photo.thumbnail = jsonImage.optString("picture_url");
                photo.commentCount = jsonImage.optInt("height");
                photo.likeCount = jsonImage.optInt("width");
            }
        }

        photo.source = new SourceRef();
        photo.source.platform = Platform.BUILTIN;
        photo.source.id = json.optString("_id");

        photo.tags = json.optString("created_at");
        photo.filterUrl = json.optString("third_user_screen_name");
        photo.rank = json.optInt("like_count");
        photo.liked = json.optBoolean("is_like");
        photo.status = json.optString("favorited_picture_id");

        String audioUrl = json.optString("audio_mp3");

        photo.hidden = json.optInt("comment_count");
        photo.shared = json.optInt("browse_count");
        photo.flags = json.optInt("play_count");
        photo.priority = json.optInt("vplay_count");

        if (!TextUtils.isEmpty(audioUrl)) {
            String durationStr = json.optString("duration");
            int duration = TextUtils.isEmpty(durationStr) ? 0 : Integer.valueOf(durationStr);
            photo.voice = new AudioInfo();
            photo.voice.url = audioUrl;
            photo.voice.duration = duration;
        }

        photo.sourceUrl = json.optString("middle_page");

        JSONObject user = json.optJSONObject("user");
        if (user != null) {
            photo.author = new UserProfile();
            photo.author.avatarUrl = user.optString("user_profile_image");
            photo.author.name = user.optString("user_screen_name");
            photo.author.platform = Platform.BUILTIN;
            photo.author.uid = user.optString("user_id");
        }

        JSONObject jsonBar = json.optJSONObject("bar");
        if (jsonBar != null) {
            photo.album = new AlbumInfo();
            photo.album.albumName = jsonBar.optString("bar_profile_image");
            photo.album.albumId = jsonBar.optString("bar_name");

            photo.album.photo = new BarKey();
            photo.album.photo.id = jsonBar.optString("bar_id");
            if (user != null) {
                photo.album.shareUrl = user.optString("user_id");
            }
        }

        return photo;
    }

    /**
     * Parses an action link into a Notice, with the cover from "cover_pic_url" and the title from
     * "sort".
     */
    public Notice parseActionLink(JSONObject json) {
        Notice notice = new Notice();
        String action = json.optString("action");

        // The action names match without regard to case: tubar gives 0, enlarge 1, web 2, download
        // 3. Any other action leaves type at its Notice default.
        if (action.equalsIgnoreCase("tubar")) {
            notice.type = 0;
        } else if (action.equalsIgnoreCase("enlarge")) {
            notice.type = 1;
        } else if (action.equalsIgnoreCase("web")) {
            notice.type = 2;
        } else if (action.equalsIgnoreCase("download")) {
            notice.type = 3;
        }

        notice.description = json.optString("cover_pic_url");
        notice.title = json.optString("sort");

        JSONObject jsonTarget = json.optJSONObject("target");
        if (jsonTarget != null) {
            // Types 0 and 1 open a bar, built as an AlbumInfo with key kind 2 from tubar_id and
            // tubar_name. Types 2 and 3 read only the target "url". Other values read nothing from
            // the target.
            switch (notice.type) {
                case 0:
                case 1:
                    notice.album = new AlbumInfo();
                    String tubarId = jsonTarget.optString("tubar_id");
                    notice.album.albumId = jsonTarget.optString("tubar_name");
                    notice.album.photo = new BarKey();
                    notice.album.photo.kind = 2;
                    notice.album.photo.id = tubarId;
                    break;
                case 2:
                case 3:
                    notice.link = jsonTarget.optString("url");
                    break;

            }
        }

        return notice;
    }

    /**
     * Same mapping as parseActionLink, but for objects whose cover is under "cover" and whose
     * ordering value is under "priority".
     */
    public Notice parseActionLinkCover(JSONObject json) {
        Notice notice = new Notice();
        String action = json.optString("action");

        if (action.equalsIgnoreCase("tubar")) {
            notice.type = 0;
        } else if (action.equalsIgnoreCase("enlarge")) {
            notice.type = 1;
        } else if (action.equalsIgnoreCase("web")) {
            notice.type = 2;
        } else if (action.equalsIgnoreCase("download")) {
            notice.type = 3;
        }

        notice.description = json.optString("cover");
        notice.title = json.optString("priority");

        JSONObject jsonTarget = json.optJSONObject("target");
        if (jsonTarget != null) {
            switch (notice.type) {
                case 0:
                case 1:
                    notice.album = new AlbumInfo();
                    String tubarId = jsonTarget.optString("tubar_id");
                    notice.album.albumId = jsonTarget.optString("tubar_name");
                    notice.album.photo = new BarKey();
                    notice.album.photo.kind = 2;
                    notice.album.photo.id = tubarId;
                    break;
                case 2:
                case 3:
                    notice.link = jsonTarget.optString("url");
                    break;

            }
        }

        return notice;
    }

    /**
     * Parses a banner: the action code and target as in parseActionLink, plus sort, cover URL,
     * browse count, and the date split into year, month and day strings.
     */
    public TopicsInfo parseBanner(JSONObject json) {
        TopicsInfo info = new TopicsInfo();

        String action = json.optString("action");
        if (action.equalsIgnoreCase("tubar")) {
            info.action = 0;
        } else if (action.equalsIgnoreCase("enlarge")) {
            info.action = 1;
        } else if (action.equalsIgnoreCase("web")) {
            info.action = 2;
        } else if (action.equalsIgnoreCase("download")) {
            info.action = 3;
        }

        info.sort = json.optInt("sort");
        JSONObject jsonTarget = json.optJSONObject("target");
        if (jsonTarget != null) {
            switch (info.action) {
                case 0:
                case 1:
                    info.albumInfo = new AlbumInfo();
                    String tubarId = jsonTarget.optString("tubar_id");
                    info.albumInfo.albumId = jsonTarget.optString("tubar_name");
                    info.albumInfo.photo = new BarKey();
                    info.albumInfo.photo.kind = 2;
                    info.albumInfo.photo.id = tubarId;
                    break;
                case 2:
                case 3:
                    info.actionWeb = jsonTarget.optString("url");
                    break;

            }
        }

        info.coverPicUrl = json.optString("cover_pic_url");

        String date = json.optString("date");

        if (!TextUtils.isEmpty(date)) {
            // The date must have at least three parts separated by "-". Fewer parts throw
            // ArrayIndexOutOfBoundsException, and non-numeric month or day parts throw
            // NumberFormatException.
            String[] days = date.split("-");

            info.year = days[0];
            // A leading zero is added whenever the parsed number is below 10: a month part "3"
            // becomes "03", and "12" stays "12". The year part is copied as it is.
            info.month = 10 > Integer.parseInt(days[1]) ? "0" + days[1] : days[1];
            info.day = 10 > Integer.parseInt(days[2]) ? "0" + days[2] : days[2];
        }

        info.browseCount = json.optInt("browse_count");

        return info;
    }

    /**
     * Parses an ad campaign. Only the "download" action sets a value, code 0; any other action
     * leaves action at its AdItem default.
     */
    public AdItem parseCampaign(JSONObject json) {
        AdItem item = new AdItem();
        String action = json.optString("action");
        if (action.equalsIgnoreCase("download")) {
            item.action = 0;
        }

        item.imageUrl = json.optString("pic_url");
        item.albumName = json.optString("action_url");

        item.startTime = json.optString("start_time");
        item.endTime = json.optString("end_time");
        // The span counts both ends. If CacheManager.toEpochDay gives values differing by 3 for
        // the end and start times, days is 4. Equal start and end give 1.
        item.days = (int) (CacheManager.toEpochDay(item.endTime) - CacheManager.toEpochDay(item.startTime)) + 1;
        item.order = 0;

        item.buttonText = json.optString("button_text");
        // Scaled and truncated like the host priority: a "display_seq" of 1.5 gives weight 150,
        // and a missing value gives NaN, which casts to 0.
        item.weight = (int) (json.optDouble("display_seq") * 100);
        item.pinned = json.optBoolean("isrepeat");

        item.photo = json.optString("title");
        item.caption = json.optString("discription");
        item.type = json.optString("platform");
        item.userId = json.optString("_id");

        return item;
    }

}
