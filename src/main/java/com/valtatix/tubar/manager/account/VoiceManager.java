/*
 * Single shared recorder and player for voice clips. startRecording writes an AMR file under
 * voiceDir and hands control to an AmplitudeMonitor thread, which reads recording, recorder and
 * startTime and may call stopRecording itself. playVoice toggles pause and resume for the current
 * path and plays local or cached files directly. Otherwise it submits an AudioDownloadTask, and
 * that task's AudioLoadListener calls playLocal on success. callback is the single listener told
 * of start, pause, completion, error and stop; replacing it makes older downloads report only
 * onStop.
 */
package com.valtatix.tubar.manager.account;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.async.task.queue.TaskQueue;
import com.async.task.queue.TaskQueueFactory;
import com.codec.text.util.Base64Encoder;
import com.valtatix.tubar.manager.cache.LoadLifecycleListener;
import com.valtatix.tubar.manager.callback.TaskProgressListener;
import com.valtatix.tubar.model.comment.RecordResult;

import java.io.File;
import java.io.IOException;

public class VoiceManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private File recordFile;
    private String currentPath;
    private String voiceDir;
    private MediaPlayer player;
    MediaRecorder recorder;
    private int duration;
    private boolean paused;
    /**
     * Read by the AmplitudeMonitor thread to decide when to stop polling.
     */
    volatile boolean recording;
    long startTime;
    /**
     * Track id of the current request, also used as the queue key so cancel can find its download;
     * it is -1 before anything is played.
     */
    private int currentId;
    /**
     * Set by cancel and cleared by playVoice; a download that finishes while it is set does not
     * start playback.
     */
    volatile boolean stopped;
    protected TaskQueue requestQueue;
    TaskProgressListener callback;
    private static volatile VoiceManager instance;

    public static VoiceManager getInstance() {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    private VoiceManager() {
        voiceDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TubarPicture/voice/";
        player = null;
        recorder = null;
        duration = 0;
        paused = false;
        recording = false;
        currentId = -1;
        stopped = false;
        requestQueue = TaskQueueFactory.create(1);
        final File dir = new File(voiceDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    // Derives the local cache file name for a remote voice URL
    private String encodeName(final String url) {
        final String tempUrl = url.replaceAll("/", "%2F").replaceAll("%2F%2F", "%2F");
        final String[] parts = tempUrl.split("%2F");
        final StringBuffer temp = new StringBuffer();
        temp.append(url.length());
        for (final String part : parts) {
            temp.append(part);
        }
        final String code = Base64Encoder.encode(temp.toString().getBytes());
        return code.replaceAll("/", "_");
    }

    /**
     * Plays currentPath, not path; path only decides between the raw file and its cached copy in
     * voiceDir, so currentPath must be set first.
     */
    void playLocal(final String path) {
        paused = false;
        notifyStarted();
        player = new MediaPlayer();
        try {
            if (path.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                player.setDataSource(currentPath);
            } else {
                player.setDataSource(voiceDir + encodeName(currentPath));
            }
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.prepare();
            player.start();
        } catch (final IllegalArgumentException | IOException e) {
            // On failure the player is dropped and the listener gets onError, after it has already
            // received onStart.
            notifyError();
            player = null;
        }
    }

    private void resume() {
        if (player != null) {
            player.start();
            notifyStarted();
        }
    }

    /**
     * Notifies onStop before tearing down the player, even when nothing is playing.
     */
    private void release() {
        if (callback != null) {
            callback.onStop();
        }
        paused = false;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    private void stopPlayback() {
        stopRecording();
        release();
    }

    private void pause() {
        if (player != null) {
            paused = true;
            player.pause();
            notifyPaused();
        }
    }

    private void notifyStarted() {
        if (callback != null) {
            callback.onStart();
        }
    }

    private void notifyPaused() {
        if (callback != null) {
            callback.onPause();
        }
    }

    private void notifyError() {
        if (callback != null) {
            callback.onError();
        }
    }

    private void notifyCompleted() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public void startRecording(final Context context, final int maxDuration, final RecordingListener listener) {
        stopPlayback();
        // Recording files are named by the current time in milliseconds.
        recordFile = new File(voiceDir, System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // From API 10 the AMR_NB format is set explicitly; older devices use the default format.
        if (Build.VERSION.SDK_INT >= 10) {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        } else {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        }
        recorder.setOutputFile(recordFile.getAbsolutePath());
        try {
            // A failed prepare releases the recorder and leaves recording false, so no monitor is
            // started.
            recorder.prepare();
        } catch (final IOException e) {
            notifyError();
            recorder.reset();
            recorder.release();
            recorder = null;
            return;
        }
        try {
            // recording must be true before the monitor starts, or its loop would exit at once.
            recording = true;
            recorder.start();
            // Set before the monitor starts, which stops a recording older than maxDuration.
            startTime = System.currentTimeMillis();
            new AmplitudeMonitor(this, listener, maxDuration).start();
        } catch (final RuntimeException e2) {
            final AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            final boolean isInCall = audioManager.getMode() == AudioManager.MODE_IN_CALL;
            if (isInCall) {
                notifyError();
            } else {
                notifyError();
            }
            // When start fails, onError is reported and the recorder is released.
            recorder.reset();
            recorder.release();
            recorder = null;
            return;
        }
    }

    public void playVoice(final String path, final int trackId, final TaskProgressListener listener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Switching to another track first cancels the previous track's queued download and its
        // playback.
        if (trackId != currentId) {
            cancel();
            currentId = trackId;
        }
        final String state = Environment.getExternalStorageState();
        // "mounted" is the value of Environment.MEDIA_MOUNTED; without external storage nothing
        // can be played or cached.
        if (!state.equals("mounted")) {
            notifyError();
            return;
        }
        stopped = false;
        // The same path while playing pauses, and the same path while paused resumes; anything
        // else starts over with the new listener.
        if (player != null && path.equals(currentPath) && player.isPlaying()) {
            pause();
        } else if (player != null && path.equals(currentPath) && !player.isPlaying() && paused) {
            resume();
        } else {
            stopPlayback();
            callback = listener;
            currentPath = path;
            // Paths under external storage are played as local files; other paths are looked up in
            // the cache by encodeName and downloaded when absent.
            if (path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                playLocal(path);
            } else {
                final String validName = encodeName(path);
                final File file = new File(voiceDir, validName);
                if (file.exists()) {
                    playLocal(path);
                } else {
                    final LoadLifecycleListener loader = new AudioLoadListener(this, path, listener);
                    final AudioDownloadTask downloader = new AudioDownloadTask(this, path, file, loader);
                    // The queue key is the track id, which is the same key cancel uses.
                    requestQueue.submit("" + trackId, downloader);
                }
            }
        }
    }

    public boolean isPlaying(final String track) {
        return currentPath != null && player != null && track.equals(currentPath) && player.isPlaying();
    }

    public void cancel() {
        // Cancels the download queued under currentId, then stops both recording and playback.
        requestQueue.cancel("" + currentId);
        stopPlayback();
        if (callback != null) {
            callback.onStop();
        }
        stopped = true;
    }

    /**
     * Returns null unless a recording was running and stopped cleanly; a stop that throws still
     * releases the recorder. Duration is in whole seconds, truncated, so 4.9 s gives 4.
     */
    public RecordResult stopRecording() {
        RecordResult ret = null;
        if (recorder != null) {
            try {
                // recording is cleared first so that the AmplitudeMonitor loop ends.
                if (recording) {
                    recording = false;
                    recorder.stop();
                    recorder.release();
                    recorder = null;
                    duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
                    final RecordResult result = new RecordResult();
                    result.path = recordFile.getAbsolutePath();
                    result.duration = duration;
                    ret = result;
                }
            } catch (final Exception ex) {
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
            }
        }
        return ret;
    }

    /**
     * Releases the player once a track ends, so the next playVoice builds a new one.
     */
    @Override
    public void onCompletion(final MediaPlayer mp) {
        paused = false;
        notifyCompleted();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Returning false makes MediaPlayer call onCompletion next, which releases the player.
     */
    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        notifyError();
        paused = false;
        return false;
    }
}
