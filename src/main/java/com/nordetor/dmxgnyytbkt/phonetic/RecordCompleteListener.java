/*
 * Runs when the recorder reports a finished file and the activity is still alive. It derives the
 * PCM and WAV paths from the base path, stores the WAV path on the activity, converts the PCM file
 * to WAV, and then posts RecordFinishRunnable to the UI thread. For example, base
 * ".../yinbiao/123" reads "123_out.pcm" and writes "123.wav".
 */
package com.nordetor.dmxgnyytbkt.phonetic;

import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AudioRecorder;

public class RecordCompleteListener implements AudioRecorder.OnFileCompleteListener{
    public final PermissionResultListener permissionResultListener;
    public final String path;

    public RecordCompleteListener(PermissionResultListener permissionResultListener, String path) {
        this.permissionResultListener = permissionResultListener;
        this.path = path;
    }

    @Override
    public void onCompletefile() {
        if (!ApiUtil.isActivityAlive(permissionResultListener.permissionClickListener.adapter.activity)) return;

        String pcmFilePath = path + "_out.pcm"; // PCM 文件路径
        String wavFilePath = path + ".wav"; // WAV 文件路径

        permissionResultListener.permissionClickListener.adapter.activity.audioPath = wavFilePath;

        // 调用转换函数
        ApiUtil.convertPcmToWav(pcmFilePath, wavFilePath, true);

        // Posted with runOnUiThread because the runnable plays audio on a row's view and leads to
        // adapter updates.
        permissionResultListener.permissionClickListener.adapter.activity.runOnUiThread(new RecordFinishRunnable(this,wavFilePath));

    }
}
