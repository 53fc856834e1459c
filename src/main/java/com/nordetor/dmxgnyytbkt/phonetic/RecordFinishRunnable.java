/*
 * Runs on the UI thread after conversion. If the WAV file exists, it plays the file back on the
 * tapped row's recording overlay and, when a row is selected, sends it with that exercise's
 * question text to stt for scoring. It then releases the recorder whether or not the file exists,
 * so the next tap starts a new recording.
 */
package com.nordetor.dmxgnyytbkt.phonetic;

import java.io.File;

public class RecordFinishRunnable implements Runnable{
    public final RecordCompleteListener recordCompleteListener;
    public final String path;

    public RecordFinishRunnable(RecordCompleteListener recordCompleteListener, String path) {
        this.recordCompleteListener = recordCompleteListener;
        this.path = path;
    }

    @Override
    public void run() {
        File file = new File(path);
        if (file.exists()) {

            recordCompleteListener.permissionResultListener.permissionClickListener.adapter.activity.playAudio(recordCompleteListener.permissionResultListener.permissionClickListener.adapter.activity.audioPath, recordCompleteListener.permissionResultListener.permissionClickListener.holder.recordingOverlay);
            // currentIndex is -1 only before any row has started recording; in that case scoring
            // is skipped.
            if (recordCompleteListener.permissionResultListener.permissionClickListener.adapter.activity.currentIndex != -1) {

                recordCompleteListener.permissionResultListener.permissionClickListener.adapter.activity.stt(file, recordCompleteListener.permissionResultListener.permissionClickListener.adapter.activity.exercises.get(recordCompleteListener.permissionResultListener.permissionClickListener.adapter.activity.currentIndex).getQuestion());
            }
        }

        recordCompleteListener.permissionResultListener.permissionClickListener.adapter.activity.resetRecording();
    }
}
