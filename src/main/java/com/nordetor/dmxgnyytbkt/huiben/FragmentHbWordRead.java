/*
 * Runs a pronunciation drill for one word: it shows the word, plays its reference recording,
 * records the learner in AMR, plays the take back and sends it off for a score. load must run
 * before the view is set up, since initData and initView read nowword and wordArrayList. The
 * record button is a toggle driven by mRecorder: when it is null, a tap starts a take; when it is
 * recording, a tap ends it. A take ends by a second tap, by the timer after the third second, or
 * by the page being hidden, and resetRecording then clears the recorder, the timer and the
 * counter. The score comes back asynchronously through sttHandler2 on the main thread.
 */
package com.nordetor.dmxgnyytbkt.huiben;

import android.Manifest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.fragment.BaseFragment;
import com.nordetor.dmxgnyytbkt.http.AsyncHttpPost;
import com.nordetor.dmxgnyytbkt.word.EasyTimer;
import com.water.amraudiorecorder.AMRAudioRecorder;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_hb_word_read)
public class FragmentHbWordRead extends BaseFragment {
    List<HbWord> wordArrayList;
    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @ViewInject(R.id.tv1)
    TextView tv1;
    @ViewInject(R.id.tv2)
    TextView tv2;
    @ViewInject(R.id.tv3)
    TextView tv3;
    @ViewInject(R.id.audio_iv_1)
    private ImageView audio_iv_1;

    @ViewInject(R.id.record_ib)
    private ImageView record_ib;//录音按钮
    @ViewInject(R.id.score_tv)
    private TextView score_tv;//得分
    @ViewInject(R.id.play_ib)
    private ImageView play_ib;//播放按钮
    @ViewInject(R.id.recordingTime)
    private TextView mRecordingTime;
    @ViewInject(R.id.textView)
    private TextView textView;
    @ViewInject(R.id.lf_ll)
    private LinearLayout lf_ll;

    /**
     * Ticks during a take to update mRecordingTime and check the automatic stop; null while idle.
     */
    private EasyTimer mAudioTimeLabelUpdater;
    /**
     * Seconds counted so far in the current take; resetRecording sets it back to zero.
     */
    private int mRecordTimeInterval;
    /**
     * Recorder for the current take; null means no take is in progress.
     */
    private AMRAudioRecorder mRecorder;

    private HbWord nowword;
    private int _index;


    /**
     * Path of the last finished take. play_ib replays it, and it keeps its value after
     * resetRecording.
     */
    private String audio_path;
    /**
     * File name built from the current time in milliseconds plus .amr, written into the wtrecorder
     * folder.
     */
    private String record_path;//录音文件名称
    /**
     * Static player for the reference recording, shared by every instance of this fragment; play
     * creates its own players instead.
     */
    private static MediaPlayer mediaPlayer;//播放音频

    @Override
    protected void initData() {
        tv1.setText(nowword.getEn());
        // A null phonetic leaves tv2 with its layout text.
        if (nowword.getPhonetic() != null) {
            tv2.setText(nowword.getPhonetic());
        }
        if (nowword.getZh() != null) {
            tv3.setText(nowword.getZh());
        }
        // Without both an audio name and a URL the speaker icon is removed, so no tap can reach
        // play0.
        if(TextUtils.isEmpty(nowword.getAudio_0()) || TextUtils.isEmpty(nowword.audio0url)) {
            audio_iv_1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // One-based position: index 0 in a list of 5 words gives 单词发音1/5.
        title_tv.setText("单词发音" + (_index +1) + "/" + wordArrayList.size());
    }

    @Override
    protected void setListener() {
        audio_iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play0();
            }
        });

        record_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission helper lives on BaseActivity, so the tap does nothing once the
                // fragment is detached.
                BaseActivity baseActivity = (BaseActivity)getActivity();
                if(baseActivity != null) {
                    // Request code 1 is matched below, and results for any other code are ignored.
                    baseActivity.requestPermission(1, new BaseActivity.AndroidBasePermissionListener() {
                        @Override
                        public void permissionResult(int Code, int[] grantResults) {
                            if (Code == 1) {
                                // 录音权限已授予
                                if (grantResults.length>0 && grantResults[0]==0) {
                                    if (mRecorder == null) {//没录音对象，就新建
                                        // Hides the replay button and clears the score label until
                                        // the new take has been scored.
                                        play_ib.setVisibility(View.GONE);
                                        textView.setText("Recording");
                                        score_tv.setText("得分？");
                                        record_path = new Date().getTime() + ".amr";
                                        //重置定时器，进度条
                                        resetRecording();
                                        //创建新对象
                                        String p = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/wtrecorder/";
                                        File file = new File(p);
                                        // mkdirs creates the wtrecorder folder under the app's
                                        // files directory on first use, before the recorder writes
                                        // into it.
                                        if (!file.exists()) {
                                            file.mkdirs();
                                        }
                                        mRecorder = new AMRAudioRecorder(p, record_path);
                                        //录制
                                        mRecorder.start();
                                        record_ib.setImageResource(R.mipmap.icon_play);//切换暂停播放图标

                                        //定时器，进度条开始读秒
                                        mAudioTimeLabelUpdater = new EasyTimer(1000, new EasyTimer.CallBack() {
                                            @Override
                                            public void execute() {
                                                // The counter is read before it is incremented, so
                                                // the first tick shows 00:00; a value of 75 would
                                                // give min 1 and secs 15, shown as 01:15.
                                                int recordTimeSeconds = mRecordTimeInterval;
                                                int min = recordTimeSeconds / 60;
                                                int secs = recordTimeSeconds % 60;
                                                String m = (min < 10 ? "0" : "") + min;
                                                String c = (secs < 10 ? "0" : "") + secs;
                                                mRecordingTime.setText(m + ':' + c);
                                                mRecordTimeInterval++;
                                                //录制到第3秒时自动停止录制
                                                if (recordTimeSeconds == 3 && mRecorder.isRecording()) {
                                                    textView.setText("Stop");
                                                    record_ib.setImageResource(R.mipmap.role_record0);
                                                    //还原定时器、进度、什么都不显示
                                                    mAudioTimeLabelUpdater.stop();
                                                    //停止录音
                                                    mRecorder.stop();
                                                    //获取录音文件路径
                                                    audio_path = mRecorder.getAudioFilePath();
                                                    //播放录音文件
                                                    play(audio_path);
                                                    //评测录音
                                                    File audioFile = new File(audio_path);
                                                    // The English word is sent along with the file; a
                                                    // wait dialog stays up until sttHandler2 receives
                                                    // the reply.
                                                    stt(audioFile,nowword.getEn());

                                                    // This comes last because it sets mRecorder to null,
                                                    // after the path has been saved, so the next tap
                                                    // starts a fresh take.
                                                    resetRecording();
                                                }
                                            }
                                        });
                                    } else if (mRecorder.isRecording()) {
                                        textView.setText("Stop");
                                        record_ib.setImageResource(R.mipmap.role_record0);
                                        //还原定时器、进度、什么都不显示
                                        mAudioTimeLabelUpdater.stop();
                                        //停止录音
                                        mRecorder.stop();
                                        //获取录音文件路径
                                        audio_path = mRecorder.getAudioFilePath();
                                        //播放录音文件
                                        play(audio_path);
                                        //评测录音
                                        File audioFile = new File(audio_path);
                                        stt(audioFile,nowword.getEn());

                                        resetRecording();
                                    }
                                } else {
                                    // Denied permission leaves any current take untouched and only
                                    // shows a short toast.
                                    Toast.makeText(baseActivity, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    },Manifest.permission.RECORD_AUDIO);
                }
            }
        });

        play_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the last finished take; play_ib becomes visible only once a score has
                // been shown.
                play(audio_path);
            }
        });

        lf_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Streams the reference recording through the shared player: the first call creates the
     * player, and later calls reset and reuse it.
     */
    public void play0(){
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();//创建MediaPlayer
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置音频文件类型
            try {
                if (!TextUtils.isEmpty(nowword.getAudio_0()) && !TextUtils.isEmpty(nowword.audio0url)) {
                    mediaPlayer.setDataSource(nowword.audio0url);//设置音频路径
                }
                mediaPlayer.prepareAsync();//缓冲播放音频
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        audio_iv_1.setImageResource(R.mipmap.nan_gif);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        audio_iv_1.setImageResource(R.mipmap.nan);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // reset puts the used player back to idle, the only state in which setDataSource is
            // accepted.
            mediaPlayer.reset();//重置为初始状态
            try {
                if (!TextUtils.isEmpty(nowword.getAudio_0()) && !TextUtils.isEmpty(nowword.audio0url)) {
                    mediaPlayer.setDataSource(nowword.audio0url);//设置音频路径
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed setDataSource ends the call before prepareAsync.
                return;
            }
            mediaPlayer.prepareAsync();
            // The listeners are set again on every replay, so they refer to this fragment's icon
            // even when another instance created the player.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    audio_iv_1.setImageResource(R.mipmap.nan_gif);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    audio_iv_1.setImageResource(R.mipmap.nan);
                }
            });
        }
    }

    /**
     * Returns the page to idle: it stops and drops the timer and the recorder, zeroes the counter
     * and the label, and restores the record icon. The null checks let it run when no take is in
     * progress.
     */
    private void resetRecording() {
        if (mAudioTimeLabelUpdater != null) {
            mAudioTimeLabelUpdater.stop();
            mAudioTimeLabelUpdater = null;
        }
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder = null;
        }
        mRecordTimeInterval = 0;

        mRecordingTime.setText("00:00");
        record_ib.setImageResource(R.mipmap.role_record0);
    }

    /**
     * 播放录音文件
     *
     */
    private void play(String audio_file) {
        //创建MediaPlayer对象
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Each call uses a new local player, released on completion or on any exception; prepare
        // blocks until the file is ready, so start can follow at once.
        try {
            //设置要播放的音频文件的位置
            mediaPlayer.setDataSource(audio_file);
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    play_ib.setImageResource(R.mipmap.icon_play);
                }
            });
            mediaPlayer.start();//播放音频
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    play_ib.setImageResource(R.mipmap.role_hf0);
                    mp.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    /**
     * Bound to the main looper, so the score and button updates run on the UI thread whichever
     * thread posts the reply; the wait dialog from stt is closed first.
     */
    Handler sttHandler2 = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            int score = 0;
            // For code 129, msg.obj is a JSONArray whose first entry is parsed as a float and
            // floored: "87.6" gives 87, and a missing entry falls back to "-1", giving -1.
            if (msg.what == 129) {
                JSONArray jsonObject = (JSONArray) msg.obj;
                score = (int) Math.floor(Float.parseFloat(jsonObject.optString(0,"-1")));
                score_tv.setText("得分" + score);
                // The replay button appears only once a score is shown, in both branches.
                play_ib.setVisibility(View.VISIBLE);
            } else {
                // Any other code shows a whole number from 10 to 28: Math.random() is below 1, so
                // the product stays below 19, and the cast truncates.
                score = (int) ((Math.random() * (29 - 10) + 10));
                score_tv.setText("得分" + score);
                play_ib.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * zh is the text the take is scored against; both callers pass the English word.
     */
    public void stt(File file,String zh) {
        // dialog is stored so that sttHandler2 can dismiss it when the reply arrives.
        dialog = showWaitDialog("评分中...", true, null);
        AsyncHttpPost.getInstance(sttHandler2).audioscore(file,zh);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .init();
    }

    /**
     * index must lie within the list; otherwise get throws IndexOutOfBoundsException.
     */
    public void load(List<HbWord> wordArrayList,int index) {
        this.wordArrayList = wordArrayList;
        this._index=index;
        nowword = this.wordArrayList.get(_index);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden case acts; becoming visible does nothing here.
        if (!getUserVisibleHint()) {
            // A take still in progress when the page is hidden is stopped and dropped, with no
            // playback and no score, and audio_path keeps the previous take.
            if (mRecorder != null && mRecorder.isRecording() && mAudioTimeLabelUpdater!=null) {
                textView.setText("Stop");
                record_ib.setImageResource(R.mipmap.role_record0);
                mAudioTimeLabelUpdater.stop();
                mRecorder.stop();
                resetRecording();
            }
        }
    }

}
