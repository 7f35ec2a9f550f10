/*
 * Runs one picture upload on a worker thread. It sends the picture either as a local file or by
 * reference to an existing post, then parses the returned picture, pushes the caption and
 * description, and optionally uploads an audio track. The listener gets onTaskPrepare first, then
 * onTaskComplete or onTaskFailed, and onTaskEnd last.
 */
package com.valtatix.tubar.manager.account;

import android.text.TextUtils;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.TaskCallback;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.AudioInfo;
import com.valtatix.tubar.model.PictureUpload;
import com.valtatix.tubar.model.Post;

import java.util.ArrayList;

import org.json.JSONObject;

class DetailTask implements Runnable {
    /**
     * Passed back unchanged to onTaskComplete; this task never reads or alters it.
     */
    ArrayList list;
    PictureUpload request;
    Post item;
    TaskCallback listener;
    final DetailManager owner;
    AlbumInfo entity;
    
    public DetailTask(final DetailManager owner, final PictureUpload request, final AlbumInfo entity, final Post item, final ArrayList list, final TaskCallback listener) {
        this.owner = owner;
        this.request = request;
        this.entity = entity;
        this.item = item;
        this.list = list;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        // Every listener call is guarded, so with a null listener the upload still runs but sends
        // no notifications.
        if (this.listener != null) {
            this.listener.onTaskPrepare();
        }
        // This device id is sent with both the picture upload and the audio upload.
        final String id = AppManager.getAdManager(this.owner.context).getDid();
        String result = "";
        try {
            // A file path takes priority over a URL. With neither, or a URL but no item, result
            // stays empty and the listener gets onTaskFailed.
            if (!TextUtils.isEmpty(this.request.filePath)) {
                // entity.photo.id is read on both paths, so a null entity throws inside the try
                // block and ends in onTaskFailed.
                result = ApiClient.getInstance(this.owner.context).uploadPicture(this.request, this.request.filePath, this.entity.photo.id, id);
            } else if (!TextUtils.isEmpty(this.request.url) && this.item != null) {
                final ApiClient api = ApiClient.getInstance(this.owner.context);
                final String pictureId = this.item.source.id;
                final String albumId = this.entity.photo.id;
                final int kind = this.item.kind;
                final String thumbnail = this.item.thumbnail;
                // Defaults to empty so that a post without an author still sends a name.
                String name = "";
                if (this.item.author != null) {
                    name = this.item.author.name;
                }
                result = api.searchPictures(pictureId, albumId, kind, thumbnail, name);
            }
            if (!TextUtils.isEmpty(result)) {
                final JSONObject response = new JSONObject(result);
                String status = "";
                if (response != null) {
                    // optString returns an empty string when status is absent, which fails the
                    // check below.
                    status = response.optString("status");
                }
                // Any status other than exactly "ok" ends in onTaskFailed, even when the response
                // parsed.
                if (!TextUtils.isEmpty(status) && status.equals("ok")) {
                    // A missing data field yields an empty string, which JSONObject rejects with
                    // an exception, ending in onTaskFailed.
                    final JSONObject data = new JSONObject(response.optString("data"));
                    if (data != null) {
                        // If parsePicture returns null, the task fails further down without
                        // calling updatePictureInfo.
                        final Post picture = this.owner.parser.parsePicture(data);
                        if (picture != null) {
                            // Its return value is ignored. Only an exception thrown here turns the
                            // already uploaded picture into onTaskFailed.
                            ApiClient.getInstance(this.owner.context).updatePictureInfo(picture.source.id, this.request.caption, this.request.description);
                            if (!TextUtils.isEmpty(this.request.audioPath)) {
                                // The request's defaultDuration is sent here and is also the
                                // fallback used below when the server reports no duration.
                                final String audioResult = ApiClient.getInstance(this.owner.context).uploadPictureAudio(this.request.audioPath, picture.source.id, this.request, id, picture, this.request.defaultDuration);
                                // An empty audio response is not treated as a failure: the picture
                                // is still delivered, with false as the third argument.
                                if (!TextUtils.isEmpty(audioResult)) {
                                    final JSONObject audioResponse = new JSONObject(audioResult);
                                    String audioStatus = "";
                                    if (audioResponse != null) {
                                        audioStatus = audioResponse.optString("status");
                                    }
                                    // A non-ok audio status fails the whole task, even though the
                                    // picture itself was already uploaded.
                                    if (!TextUtils.isEmpty(audioStatus) && audioStatus.equals("ok")) {
                                        final JSONObject audioData = audioResponse.optJSONObject("data");
                                        int defaultDuration;
                                        // Without a data object no voice is attached, yet the task
                                        // still completes with true.
                                        if (audioData != null) {
                                            // Example: a data duration of 0 or none with a request
                                            // defaultDuration of 15 gives a voice duration of 15,
                                            // while a data duration of 42 gives 42.
                                            if (audioData.optInt("duration") != 0) {
                                                defaultDuration = audioData.optInt("duration");
                                            }
                                            else {
                                                defaultDuration = this.request.defaultDuration;
                                            }
                                            final AudioInfo voice = new AudioInfo();
                                            voice.duration = defaultDuration;
                                            voice.url = audioData.optString("audio_mp3");
                                            picture.voice = voice;
                                        }
                                        // true is passed only on this path, where the audio upload
                                        // returned status ok.
                                        if (this.listener != null) {
                                            this.listener.onTaskComplete(this.list, picture, true, this.request);
                                        }
                                    }
                                    else if (this.listener != null) {
                                        this.listener.onTaskFailed();
                                    }
                                }
                                else if (this.listener != null) {
                                    this.listener.onTaskComplete(this.list, picture, false, this.request);
                                }
                            }
                            else if (this.listener != null) {
                                this.listener.onTaskComplete(this.list, picture, false, this.request);
                            }
                        }
                        else if (this.listener != null) {
                            this.listener.onTaskFailed();
                        }
                    }
                }
                else if (this.listener != null) {
                    this.listener.onTaskFailed();
                }
            }
            else if (this.listener != null) {
                this.listener.onTaskFailed();
            }
        }
        catch (Exception ex) {
            // This catches JSON parse errors, null dereferences and any exception from the
            // ApiClient calls alike.
            ex.printStackTrace();
            if (this.listener != null) {
                this.listener.onTaskFailed();
            }
        } finally {
            // Runs after every outcome, including success and failure, so listeners get
            // onTaskEnd as the last call of each task.
            if (this.listener != null) {
                this.listener.onTaskEnd();
            }
        }
    }
}
