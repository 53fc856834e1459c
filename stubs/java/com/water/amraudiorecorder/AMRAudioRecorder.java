package com.water.amraudiorecorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in for com.water.amraudiorecorder.AMRAudioRecorder (not on Maven Central): records the
 * microphone to an AMR file through MediaRecorder. The called members only; stop() may be called
 * again after the recording ended.
 */
public class AMRAudioRecorder {
    private final String filePath;
    private MediaRecorder recorder;
    private RandomAccessFile out;

    public AMRAudioRecorder(String dir, String fileName) {
        filePath = new File(dir, fileName).getAbsolutePath();
    }

    public boolean start() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            out = new RandomAccessFile(filePath, "rw");
            out.setLength(0);
            recorder.setOutputFile(out.getFD());
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception e) {
            release();
            return false;
        }
    }

    public boolean stop() {
        if (recorder == null) return false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // nothing was recorded
        }
        release();
        return true;
    }

    private void release() {
        recorder.release();
        recorder = null;
        try {
            if (out != null) out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        out = null;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public String getAudioFilePath() {
        return filePath;
    }
}
