/*
 * Polls the VoiceManager's recorder every 100 ms while its recording flag is set. Each reading
 * becomes a 0 to 100 level for the RecordingListener, and the thread ends the recording itself
 * once maxDuration milliseconds have passed since startTime. Once it calls stopRecording the flag
 * is false, so the loop exits after that sleep.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.model.comment.RecordResult;

class AmplitudeMonitor extends Thread {

    final VoiceManager owner;
    RecordingListener listener;
    int maxDuration;

    public AmplitudeMonitor(final VoiceManager owner, final RecordingListener listener, final int maxDuration) {
        super();
        this.owner = owner;
        this.listener = listener;
        this.maxDuration = maxDuration;
    }

    @Override
    public void run() {
        while (owner.recording) {
            int ratio = 0;
            try {
                // The raw amplitude is divided by 400, so a reading of 20000 gives 50; a read that
                // throws leaves the level at 0.
                ratio = (int) (owner.recorder.getMaxAmplitude() / 400.0f);
            } catch (final RuntimeException e) {
                e.printStackTrace();
            }
            if (ratio < 0) {
                ratio = 0;
            }
            if (ratio > 100) {
                ratio = 100;
            }
            listener.onAmplitude(ratio);
            final long now = System.currentTimeMillis();
            if (now - owner.startTime > maxDuration) {
                final RecordResult result = owner.stopRecording();
                listener.onRecordFinished(result);
            }
            try {
                Thread.sleep(100L);
            } catch (final InterruptedException e2) {
                e2.printStackTrace();
            }
        }
    }
}
