/*
 * Starts and stops sentence recording for KewenList4Activity, reading and writing that activity's
 * players, recorder, countdown and views directly. A click first requests RECORD_AUDIO. Once it is
 * granted and a sentence is selected, any playback is paused, and then the click either stops a
 * running recording or starts a new one with a countdown sized from the sentence text. The
 * recorder produces a PCM file, which the completion listener converts to WAV, plays back and, for
 * sentences that are scored, passes to activity.stt. A recording ends either on a second click or
 * when the countdown runs out, and both paths cancel recognizer and call stopRecording.
 */
package com.nordetor.dmxgnyytbkt.kewen;

import static com.nordetor.dmxgnyytbkt.kewen.KewenList4Activity.*;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import res.DrawableIds;

import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AudioRecorder;
import com.nordetor.app.util.PeriodicTask;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import java.io.File;

class RecordClickListener implements View.OnClickListener {

    /**
     * The listener keeps no state of its own; recording state, players and views all live on this
     * activity.
     */
    private final KewenList4Activity activity;

    RecordClickListener(KewenList4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Request code 1 is the only case handled in the switch below, so results for any other
        // code are ignored.
        activity.requestPermission(1, new BaseActivity.PermissionCallback() {
            @Override
            public void permissionResult(int requestCode, int[] paramArrayOfInt) {

                // 权限申请
                switch (requestCode) {
                    case 1:
                        // An empty result array is treated the same as a refusal.
                        if (paramArrayOfInt.length > 0 && paramArrayOfInt[0] == PackageManager.PERMISSION_GRANTED) {//使用权限

                            // A value of -1 in either index means no unit or sentence is selected,
                            // and then only a toast is shown.
                            if (activity.currentUnit > -1 && activity.currentSentence > -1) {

                                // 所有的状态都失效
                                if (activity.mediaPlayer.isPlaying()) {

                                    // 停止播放
                                    activity.mediaPlayer.pause();

                                    // 设置play按钮为播放状态
                                    activity.btnPlay.setText("开始播放");

                                    // 设置播放状态为非播放状态
                                    activity.playing = false;
                                }

                                // recordPlayer is null-checked because it may not exist yet;
                                // mediaPlayer is used without a check.
                                if (activity.recordPlayer != null) {
                                    // 录音下面的播放按钮
                                    if (activity.recordPlayer.isPlaying()) {

                                        activity.recordPlayer.pause();

                                        activity.imgRecordPlay.setImageResource(DrawableIds.playIcon);
                                    }
                                }

                                UnitInfo.Section.Course sentence = (UnitInfo.Section.Course) activity.sentences.get(activity.currentSentence);

                                // This makes the click a toggle: while the recorder reports
                                // STATUS_START, the click stops it; otherwise it starts a new
                                // recording. Cancelling recognizer first stops the countdown from
                                // updating tvTime after the stop.
                                if (activity.recorder != null && activity.recorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START) {//录音中
                                    activity.tvStatus.setText("Stop");//停止
                                    activity.tvStatus.setVisibility(View.GONE);
                                    activity.tvTime.setVisibility(View.GONE);
                                    // 停止倒计时的线程
                                    activity.recognizer.cancel();
                                    activity.recorder.stopRecording();
                                } else {
                                    // 录音的状态的处理
                                    activity.resetRecording();

                                    // 布局
                                    activity.imgRecordPlay.setVisibility(View.VISIBLE);
                                    activity.tvStatus.setVisibility(View.VISIBLE);
                                    activity.tvStatus.setText("Recording");
                                    activity.tvTime.setVisibility(View.VISIBLE);
                                    activity.layoutSentences.setVisibility(View.GONE);

                                    activity.imgRecordState.setVisibility(View.GONE);
                                    activity.imgRecordArea.setVisibility(View.GONE);
                                    activity.imgBack.setVisibility(View.GONE);
                                    activity.imgTranslation.setVisibility(View.GONE);
                                    activity.imgPlayAll.setVisibility(View.GONE);
                                    activity.imgPlayback.setVisibility(View.GONE);

                                    // 设置时间
                                    activity.selectedChild = sentence.getTitle().length() / 5 + 1;// 确定录音长度
                                    // 录音
                                    activity.recorder = AudioRecorder.getInstance();

                                    // 录音文件路径
                                    String text = "textrecord_" + sentence.getId();
                                    // Recordings go under the app files directory in kewen_stt,
                                    // and mkdirs creates that folder on first use.
                                    String dir = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/kewen_stt/";
                                    File file = new File(dir);
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    }
                                    // Named after the sentence id, so recording the same
                                    // sentence again reuses the same paths. The completion
                                    // listener expects the PCM at outPath + "_out.pcm" and writes
                                    // the WAV to outPath + ".wav".
                                    final String outPath = file.getAbsolutePath() + "/" + text;

                                    // The callback does nothing once the activity is gone.
                                    // PCM-to-WAV conversion runs inside the callback itself, and
                                    // only the view work is posted through runOnUiThread, so those
                                    // updates reach the main thread whichever thread calls the
                                    // listener.
                                    activity.recorder.setupDefault(RecordClickListener.this.activity, outPath, new AudioRecorder.OnFileCompleteListener() {
                                        @Override
                                        public void onCompletefile() {
                                            if(!ApiUtil.isActivityAlive(RecordClickListener.this.activity)){
                                                return;
                                            }
                                            // 录音文件
                                            final String pcmPath, wavPath;
                                            pcmPath = outPath + "_out.pcm";
                                            wavPath = outPath + ".wav";
                                            ApiUtil.convertPcmToWav(pcmPath, wavPath, true);
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // 控制界面
                                                    File wavFile = new File(wavPath);
                                                    // Playback and scoring need the converted WAV. If it
                                                    // was not written, both are skipped, but
                                                    // resetRecording still runs.
                                                    if (wavFile.exists()) {

                                                        // 录音文件播放
                                                        activity.playAudioFile(wavPath);
                                                        //评测音频文件
                                                        if (sentence.isEnabled()) {
                                                            activity.stt(wavFile, sentence.getTitle());//评测录音文件
                                                        }else {
                                                            activity.tvStatus.setVisibility(View.VISIBLE);
                                                            activity.tvStatus.setText("本句不评分。");
                                                        }
                                                    }

                                                    activity.resetRecording();
                                                }
                                            });
                                        }
                                    });

                                    // Recording starts only after setupDefault has registered
                                    // outPath and the completion listener.
                                    activity.recorder.startRecording(null);

                                    activity.imgPlayRecord.setImageResource(DrawableIds.recordIcon);

                                    // 执行倒计时线程
                                    activity.recognizer = (new PeriodicTask(1000, new PeriodicTask.Executable() {
                                        @Override
                                        public void execute() {

                                            // A tick returns without touching any view once the
                                            // activity is no longer alive.
                                            if(!ApiUtil.isActivityAlive(activity)) {return;}

                                            int min, sec;
                                            // The count is read before it is decremented and is
                                            // shown as zero-padded mm:ss. With 5, the ticks show
                                            // 00:05 down to 00:00, and the seventh tick reads -1
                                            // and triggers the stop.
                                            int remaining = activity.selectedChild;
                                            min = remaining / 60;
                                            sec = remaining % 60;
                                            // 更新显示时间
                                            String StrMin, StrSec;

                                            StrMin = min < 10 ? "0" + min : "" + min;
                                            StrSec = sec < 10 ? "0" + sec : "" + sec;
                                            activity.tvTime.setText(StrMin + ":" + StrSec);
                                            activity.selectedChild = activity.selectedChild - 1;

                                            // 如果录音结束
                                            if (remaining == -1) {
                                                // 录音停止
                                                if (activity.recorder != null) {
                                                    try {
                                                        // The status is checked again so that a recording
                                                        // already stopped by a click is not stopped twice.
                                                        // An IllegalStateException from the recorder is
                                                        // printed rather than thrown out of the tick.
                                                        if (activity.recorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START) {//录音中
                                                            activity.tvStatus.setText("Stop");//停止
                                                            activity.tvStatus.setVisibility(View.GONE);
                                                            activity.tvTime.setVisibility(View.GONE);
                                                            // 停止倒计时的线程
                                                            activity.recognizer.cancel();
                                                            activity.recorder.stopRecording();//停止录音
                                                        }
                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }));
                                }
                            } else {
                                ToastUtil.showShort("请选择要发音评测的句子！");
                            }
                        } else {
                            Toast.makeText(activity, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                        }
                }
            }
        }, Manifest.permission.RECORD_AUDIO);

    }

}
