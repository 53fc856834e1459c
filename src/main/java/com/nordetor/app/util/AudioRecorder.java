/*
 * Records microphone audio as raw PCM into segment files and joins the segments into one file when
 * recording ends. setup or setupDefault must run first: it builds an AudioRecord and moves status
 * to READY. startRecording starts capture and launches a writer thread that loops in
 * writePcmSegment while status is START. stopRecording sets STOP to end that loop, joins the
 * writer, then release passes a copy of the segment list to a background merge thread and frees
 * the recorder. status, recorder, outputPath and segmentPaths are shared by the caller, writer and
 * merge threads, and a successful merge clears outputPath, so setup must run again before the next
 * recording.
 */
package com.nordetor.app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 录音设置
 */

public class AudioRecorder {

    /**
     * Set only by a successful setup, to the rounded minimum buffer size; it sizes each read in
     * writePcmSegment and stays 0 until then.
     */
    public int bufferSize = 0;
    /**
     * Non-null only between a successful setup and release.
     */
    public AudioRecord recorder;

    //默认录音状态
    public RecordStatus status = RecordStatus.STATUS_NO_READY;

    //pcm文件生成路径
    public String outputPath;

    /**
     * Wall-clock milliseconds taken in startRecording; progress reports are measured from it.
     */
    public long startTime;

    // 路径
    public final List segmentPaths = new ArrayList<>();

    /**
     * Called from the merge thread after a successful merge, read at that moment rather than when
     * the merge was scheduled.
     */
    public OnFileCompleteListener listener;

    /**
     * stopRecording joins this thread so the segment file is closed before release starts merging
     * it.
     */
    private Thread writerThread;

    public AudioRecorder() {
    }

    /**
     * The single shared instance is created when this holder class is first loaded, which happens
     * on the first getInstance call.
     */
    public static abstract class InstanceHolder {
        public static final AudioRecorder instance = new AudioRecorder();

        public static AudioRecorder getInstance() {
            return instance;
        }
    }

    public static AudioRecorder getInstance(){
        return InstanceHolder.getInstance();
    }

    /**
     * 相当于三步操作(和原子性无关)
     * 一.创建一个AudioRecord实例操作
     * 二.设置录制的文件路径
     * 三.处于准备状态只能使用releas和start函数(否则会抛出个IllegalStateException 非法状态异常)
     *
     * @param outputPath 输出路径(会自动拼上.pcm后缀名)
     * @param audioSource 音频源 设备麦克风
     * @param sampleRateInHz 16000 8K 44.1K
     * @param channelConfig 声道数1,2
     * @param audioFormat 输出格式 位数16,8
     * @param listener 监听
     */
    public void setup(final Context context, String outputPath, int audioSource, final int sampleRateInHz, int channelConfig, int audioFormat, OnFileCompleteListener listener) {

        // Both are stored before any check, so they change even when no recorder can be created.
        this.listener = listener;
        this.outputPath = outputPath;
        try {
            // getMinBufferSize returns a negative error code for unsupported parameters; positive
            // sizes up to 16384 are rounded up to the next power of two from 256, e.g. 1280
            // becomes 2048, while larger sizes and negative codes pass through unchanged.
            int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
            if (minBufferSize > 0 && minBufferSize <= 256)
            {
                minBufferSize = 256;
            } else if (minBufferSize > 256 && minBufferSize <= 512)
            {
                minBufferSize = 512;
            } else if (minBufferSize > 512 && minBufferSize <= 1024) {
                minBufferSize = 1024;
            } else if (minBufferSize > 1024 && minBufferSize <= 2048) {
                minBufferSize = 2048;
            } else if (minBufferSize > 2048 && minBufferSize <= 4096) {
                minBufferSize = 4096;
            } else if (minBufferSize > 4096 && minBufferSize <= 8192) {
                minBufferSize = 8192;
            } else if (minBufferSize > 8192 && minBufferSize <= 16384) {
                minBufferSize = 16384;
            }
            // Negative codes are not touched by the rounding above, so ERROR_BAD_VALUE still
            // reaches this check.
            if (minBufferSize != AudioRecord.ERROR_BAD_VALUE) {

                int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);

                // Without the RECORD_AUDIO permission nothing is created and status keeps its
                // previous value.
                if (readPermission == PackageManager.PERMISSION_GRANTED) {
                    AudioRecord audioRecord = new AudioRecord(audioSource,
                            sampleRateInHz, channelConfig,
                            audioFormat, minBufferSize);
                    // Only an initialized recorder is kept; the buffer size and READY status are
                    // set together with it.
                    if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                        this.bufferSize = minBufferSize;
                        recorder = audioRecord;
                        //初始化成功
                        status = RecordStatus.STATUS_READY;
                    }
                }

            }
        }catch (Exception e) {
            // Exceptions, such as the constructor rejecting parameters, are logged and swallowed,
            // so callers learn of failure only through getStatus.
            Log.d("audioSetup","16000Exception, keep trying.",e);
            e.printStackTrace();
        }
    }


    /**
     * @param outputPath 输出路径
     * @param listener 监听
     */
    public void setupDefault(Context context,final String outputPath, OnFileCompleteListener listener) {
        // 16 kHz mono 16-bit PCM, i.e. 16000 × 1 × 2 = 32000 bytes per second of audio.
        setup(context,outputPath, MediaRecorder.AudioSource.DEFAULT, 16000
                , AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, listener);
    }

    public RecordStatus getStatus() {
        return status;
    }

    //将录音数据写入pcm文件
    public final void writePcmSegment(OnProgressListener listener) {
        // Allocated once per segment; every read fills at most bufferSize bytes of it.
        byte[] pcmData = new byte[bufferSize];
        FileOutputStream fos = null;
        try {
            //暂停状态下按已有段数另存一段
            String newOutputPath=outputPath;
            // In PAUSE state the segment count is appended, e.g. outputPath "rec" with two earlier
            // segments gives "rec2.pcm"; otherwise the name is "rec.pcm".
            if(status ==RecordStatus.STATUS_PAUSE)
            {
                newOutputPath=outputPath+segmentPaths.size();
            }

            newOutputPath=newOutputPath+".pcm";

            // Recorded before the file is opened, so release includes this path in the merge list.
            segmentPaths.add(newOutputPath);
            File file = new File(newOutputPath);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
        } catch (IllegalStateException e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("uyuAudioRecorder", message);

            } else {
                Log.e("uyuAudioRecorder", "NULL MESSAGE");
            }
            throw new IllegalStateException(e.getMessage());
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("uyuAudioRecorder", message);
            } else {
                Log.e("uyuAudioRecorder", "NULL MESSAGE");
            }
        }

        //将录音状态设置成正在录音状态
        status = RecordStatus.STATUS_START;
        // The field is re-read each pass, so the loop ends once another thread sets a different
        // status (stopRecording sets STOP) or the recorder becomes null.
        while (status == RecordStatus.STATUS_START) {
            // A local copy keeps the null check and the read on the same object even if release
            // clears the field meanwhile.
            AudioRecord audioRecord = recorder;
            if (audioRecord == null) {
                break;
            }
            int readSize = audioRecord.read(pcmData, 0, bufferSize);
            // ERROR_INVALID_OPERATION, returned when the recorder is not recording, skips the
            // write.
            if (AudioRecord.ERROR_INVALID_OPERATION != readSize) {
                if (fos != null) {
                    try {
                        fos.write(pcmData);
                        if (listener != null){
                            // Elapsed milliseconds, e.g. 1500 after one and a half seconds;
                            // startRecording passes null, so the writer thread reports no
                            // progress.
                            listener.onProgress(System.currentTimeMillis() - startTime);
                        }
                    } catch (IOException e) {
                        String message = e.getMessage();
                        if (message != null) {
                            Log.e("uyuAudioRecorder", message);

                        } else {
                            Log.e("uyuAudioRecorder", "NULL MESSAGE");
                        }
                    }
                }
            }
        }
        // The stream closes only after the loop ends, which is what stopRecording's join waits
        // for.
        if (fos != null) {
            try {
                fos.close();// 关闭写入流
            } catch (IOException e) {
                String message = e.getMessage();
                if (message != null) {
                    Log.e("uyuAudioRecorder", message);

                } else {
                    Log.e("uyuAudioRecorder", "NULL MESSAGE");
                }
            }
        }

    }

    /****
     * 监听合并文件的方法
     */
    public interface OnFileCompleteListener {
        /**
         * Invoked on the merge thread, not the main thread.
         */
        public void onCompletefile();
    }

    /**
     * 录音进度监听
     */
    public interface OnProgressListener {
        /**
         * Milliseconds since startRecording was called.
         */
        void onProgress(long time);
    }

    /**
     * 开启录音
     */
    public void startRecording(final OnProgressListener listener) {
        // Rejects both a failed or missing setup and a path already cleared by a finished merge.
        if (status == RecordStatus.STATUS_NO_READY || TextUtils.isEmpty(outputPath)) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        if (status == RecordStatus.STATUS_START) {
            throw new IllegalStateException("正在录音");
        }
        Log.d("uyuAudioRecorder", "===startRecord===" + recorder.getState());
        startTime = System.currentTimeMillis();
        try {
            // A start failure is only printed; the writer thread still launches, and its reads
            // then return ERROR_INVALID_OPERATION, so nothing is written.
            recorder.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The capture loop blocks in read, so it runs on its own thread instead of the caller's.
        writerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writePcmSegment(null);
            }
        });
        writerThread.start();
    }

    public void stopRecording() {
        Log.d("uyuAudioRecorder", "===stopRecord===");
        // After a completed stop, release resets status to NO_READY, so a second stop throws here.
        if (status == RecordStatus.STATUS_NO_READY || status == RecordStatus.STATUS_READY) {
            throw new IllegalStateException("录音尚未开始");
        } else {
            //录音状态变为停止状态
            status = RecordStatus.STATUS_STOP;
            try {
                recorder.stop();//停止
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            Thread writer = writerThread;
            // Joining from the writer thread itself would wait forever, so that case is skipped.
            if (writer != null && writer != Thread.currentThread()) {
                try {
                    writer.join();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; release still runs.
                    Thread.currentThread().interrupt();
                }
            }
            // Runs after the join, so the last segment file is closed before the merge reads it.
            release();
        }
    }

    /**
     * Can also be called directly; it schedules the merge, frees the recorder and resets status in
     * that order.
     */
    public void release() {
        Log.d("uyuAudioRecorder", "===release===");
        try {
            //合并多个pcm文件
            if (segmentPaths.size() > 0) {
                // The merge thread gets its own copy, so clearing the shared list cannot change a
                // merge in progress.
                List ref = new ArrayList<>(segmentPaths);
                //下面操作会清空segmentPaths
                segmentPaths.clear();
                mergeSegmentsAsync(ref);//合并
            }
        } catch (IllegalStateException e) {
            throw new IllegalStateException(e.getMessage());
        }

        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        //恢复成没有初始化的状态
        status = RecordStatus.STATUS_NO_READY;
    }

    /**
     * status drives the writer loop in writePcmSegment and the guards in startRecording and
     * stopRecording.
     */
    public enum RecordStatus {
        //未开始
        STATUS_NO_READY,
        //预备
        STATUS_READY,
        //录音
        STATUS_START,
        //暂停
        STATUS_PAUSE,
        //停止
        STATUS_STOP;
    }


    /**
     * 合并的方法
     */
    public final void mergeSegmentsAsync(final List segments) {
        // The output name is read when the merge is scheduled. For example, "rec" gives "rec_out.pcm".
        final String path = getOutputPath();
        // The merge and the listener call run on a new thread; the caller returns immediately.
        new Thread(new Runnable() {
            public void run() {
                if (!mergePcmFiles(segments, (path + "_out.pcm"))) {
                    Log.e("uyuAudioRecorder", "mergePCMFiles fail");
                    // The listener is not called.
                    return;
                }
                // Cleared after merging unless setup set a new path, so startRecording rejects until setup is called again.
                if (TextUtils.equals(path, getOutputPath())) {
                    setOutputPath(null);
                }
                if (getListener() != null) {
                    getListener().onCompletefile();
                }
            }
        }).start();
    }

    // 合并多个pcm文件为一个pcm文件
    public static boolean mergePcmFiles(List segments, String mergedPath) {
        // Segments are concatenated in list order; headerless PCM of the same format can be joined
        // byte for byte.
        File[] files = new File[segments.size()];
        for (int i = 0, l = segments.size(); i < l; i++) {
            File file = new File((String)segments.get(i));
            files[i] = file;
        }

        File mergeFile = new File(mergedPath);
        // If an old merged file cannot be deleted, the merge stops and returns false.
        if (mergeFile.exists()) {
            boolean delete = mergeFile.delete();
            if (!delete) {
                return false;
            }
        }

        FileOutputStream fos;
        BufferedOutputStream mOutBuffer;
        InputStream mInputStream;
        BufferedInputStream mInputBuffer;
        try {

            // 4 KiB copy buffer; len covers a partial last chunk, e.g. a 10000-byte segment copies
            // as 4096, 4096 and 1808 bytes.
            byte[] buffer = new byte[1024 * 4];
            int len;

            fos = new FileOutputStream(mergedPath);
            mOutBuffer = new BufferedOutputStream(fos);

            for (int i = 0, l = files.length; i < l; i++) {
                mInputStream = new FileInputStream(files[i]);
                mInputBuffer = new BufferedInputStream(mInputStream);
                while ((len = mInputBuffer.read(buffer)) != -1) {
                    mOutBuffer.write(buffer, 0, len);
                }
                mInputBuffer.close();
            }
            // Closing the buffered stream flushes it and closes the underlying file stream.
            mOutBuffer.close();
        } catch (IOException e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("PcmToWav", message);
            } else {
                Log.e("PcmToWav", "NULL MESSAGE");
            }
            return false;
        }

        // Segments are deleted only after every copy succeeded; on any failure they stay on disk.
        deleteFiles(segments);
        Log.i("PcmToWav", "mergePCMFiles success!" + new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault()).format(new Date()));
        return true;
    }


    /**
     * Paths with no existing file are skipped.
     */
    public static void deleteFiles(List segments) {
        for (int i = 0; i < segments.size() ; i++) {
            File file = new File((String) segments.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /*********
     * 隐藏域的封装getting----seting方法
     */
    private String getOutputPath() {
        return outputPath;
    }

    /**
     * The merge thread uses this to clear the path after a successful merge.
     */
    private void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    private OnFileCompleteListener getListener() {
        return listener;
    }


}
