/*
 * Callbacks for a voice flow: ready, finished recording, cancel, error and stop.
 */
package com.valtatix.tubar.manager.account;

public interface VoiceEventListener {

    void onReady();
    void onRecordFinished(String voicePath, String voiceFilename, String voiceUrl, String duration);
    void onCancel();
    void onError();
    void onStop();
}
