/*
 * Receives recording level updates and the final result from AmplitudeMonitor.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.model.comment.RecordResult;

public interface RecordingListener {

    void onAmplitude(int amplitude);
    void onRecordFinished(RecordResult result);
}
