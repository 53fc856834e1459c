/*
 * Shows one word from a word list for pronunciation practice: its text, phonetic and Chinese
 * meaning, two playable reference recordings, a recorder for the user's own attempt, and a
 * three-star score. load picks the current word, onCreateView binds the views, and initData,
 * initView and setListener then fill and wire them, so these must run in that order. A recording
 * is taken to a timestamped file, converted from PCM to WAV, played back and sent to a scoring
 * service. The score comes back through sttHandler on the main thread, raises the word's star
 * level and redraws the stars. Playback and recording callbacks check binding, which onDestroyView
 * clears, so they do not touch views that no longer exist.
 */
package com.nordetor.dmxgnyytbkt.scj;

import app.ui.binding.FrameLayoutBinding;
import app.ui.binding.TitleBarBinding;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.AudioRecorder;
import com.nordetor.app.util.PeriodicTask;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import app.res2.MenuRes;
import statusbar.StatusBarUtil;

public class WordBookReadFragment extends BaseAudioFragment {
    /**
     * The word shown by this fragment, taken from wordArrayList at _index by load; its star level
     * (getItask2) is changed by scoring.
     */
    private Word nowword;
    private ImageView audio_iv_1;
    private ImageView audio_iv_2;
    private ImageView stiv1,stiv2,stiv3;
    private TextView tv1,tv2,tv3,score_tv,title_tv,textView;
    /**
     * The list and position are kept only to build the "n/total" title; load must set them before
     * any view is filled.
     */
    private List<Word> wordArrayList;
    private int _index;

    // Audio recording content
    private AudioRecorder m_wavRecorder;
    private ImageView record_ib,play_ib;
    private LinearLayout left_ll,right_ll;
    private PeriodicTask mAudioTimeLabelUpdater;
    private TextView mRecordingTime;
    /**
     * Seconds shown on the recording timer. The timer task displays the value first and then
     * increments it, so it reads 0 on the first tick.
     */
    private int mRecordTimeInterval;
    /**
     * Path of the last WAV file made from a recording, played again by the play button.
     */
    private String audio_path;

    /**
     * Static, so one player for each reference recording is shared by every instance of this
     * fragment and reused across words through reset.
     */
    private static MediaPlayer mediaPlayer,mediaPlayer2;

    /**
     * Plays the user's recording at path with a new player each call. prepare blocks until it is
     * ready, then start begins playback, and the player releases itself on completion or on any
     * exception.
     */
    private void play(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        //2. 给MediaPlayer 设置要播放的音频地址
        try {
            mediaPlayer.setDataSource(path);
            //3 准备播放
            mediaPlayer.prepare();
            //设置监听播放状态
            mediaPlayer.setOnPreparedListener(
                    new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            play_ib.setImageResource(MenuRes.ic_stop);
                        }
                    }
            );
            //4.开始播放
            mediaPlayer.start();

            //5 播放完成后 恢复按钮图标
            mediaPlayer.setOnCompletionListener(
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The player is released before the binding check so it is freed even
                            // after the view is gone.
                            mp.release();
                            //当前实例的binding 被销毁了 播放音乐控件就为空了
                            if (binding == null) return;

                            play_ib.setImageResource(MenuRes.ic_play);
                        }
                    }
            );
        } catch (Exception e) {
            mediaPlayer.release();
            e.printStackTrace();
        }

    }

    /**
     * Returns the recorder UI to idle: stops the timer task, releases the recorder, zeroes the
     * second count and shows "00:00" with the record icon. Later calls use the null fields to tell
     * that no recording is running.
     */
    private void resetRecording() {
        if (mAudioTimeLabelUpdater != null) {
            mAudioTimeLabelUpdater.cancel();
            mAudioTimeLabelUpdater = null;
        }

        if (m_wavRecorder != null) {
            m_wavRecorder.release();
            m_wavRecorder = null;
        }

        mRecordTimeInterval = 0;
        mRecordingTime.setText("00:00");
        record_ib.setImageResource(MenuRes.ic_record);
    }

    /**
     * Fills the word texts; the meaning is left untouched when getZh is null. Each reference-audio
     * icon is hidden when its file name is empty, so play0 or play1 can only be started for a word
     * that has that recording.
     */
    public void initData() {
        tv1.setText(nowword.getEn());
        tv2.setText(nowword.getPhonetic());

        if(nowword.getZh()!=null){
            tv3.setText(nowword.getZh());
        }

        if(TextUtils.isEmpty(nowword.getAudio_0()))
            audio_iv_1.setVisibility(View.GONE);

        if(TextUtils.isEmpty(nowword.getAudio_1()))
            audio_iv_2.setVisibility(View.GONE);
    }

    public void initView() {
        right_ll.setVisibility(View.GONE);

        // The index is zero-based, so _index 0 in a list of 20 words shows "1/20".
        title_tv.setText(String.format(Locale.getDefault(),"单词发音 %d/%d", _index + 1, wordArrayList.size()));

        refreshStar();
    }

    //伪构造方法
    public void load(List<Word> wordArrayList, int _index){
        this.wordArrayList = wordArrayList;
        this._index = _index;
        nowword = wordArrayList.get(_index);
    }

    private FrameLayoutBinding binding;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields below hold every view used later, so they are valid only between this call
        // and onDestroyView.
        binding =  FrameLayoutBinding.inflate(inflater, container,false);

        TitleBarBinding tbb = binding.titleBar;
        title_tv = tbb.menuText;
        tv1 = binding.descText;
        tv2 = binding.timeText;
        tv3 = binding.countText;
        stiv1 = binding.leftIcon;
        stiv2 = binding.rightIcon;
        stiv3 = binding.badgeImage;
        audio_iv_1 = binding.logoImage;
        audio_iv_2 = binding.iconImage;
        mRecordingTime = binding.titleText;
        record_ib = binding.coverImage;
        play_ib = binding.avatarImage;
        textView = binding.priceText;
        score_tv = binding.subtitleText;
        left_ll = tbb.navLayout;
        right_ll = tbb.searchLayout;
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the recorder when the fragment ends, even if a recording was still running.
        if(m_wavRecorder!=null){
            m_wavRecorder.release();
            m_wavRecorder=null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding is the signal the player, recorder and timer callbacks test before
        // touching views.
        binding = null;
    }

    /**
     * Plays the first reference recording on the static mediaPlayer. The first call creates and
     * sets it up; later calls reset it first, because setDataSource only works on an idle player.
     * A cached file named audioCachePath + curBook + "_" + file name is used when it exists;
     * otherwise a proxy URL built from audio0url plus a filename parameter is used. Loading is
     * asynchronous, and playback starts in onPrepared.
     */
    public void play0() {
        if (mediaPlayer==null){
            mediaPlayer = new MediaPlayer();
            // 设置播放的内容类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置数据源
            try {
                //先看下本地有缓存没

                String localPath_0 = MyApplication.audioCachePath+myuser.curBook+"_"+nowword.getAudio_0();
                if(!new File(localPath_0).exists()){
                    localPath_0 = MyApplication.getProxy().getProxyUrl(nowword.audio0url+"&filename="+nowword.getAudio_0());
                }

                // 设置要播放的音频的URL(可以进行设置本地音频、网络音频)
                mediaPlayer.setDataSource(localPath_0);
                // 异步加载要播放的音频文件
                mediaPlayer.prepareAsync();
                // 设置监听(控制音乐何时开始播放)
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        // The playing icon is shown only once data is ready, and onCompletion
                        // restores the idle icon.
                        audio_iv_1.setImageResource(MenuRes.ic_audio1_playing);
                    }
                });
                //播放完成回调（设置播放完成监听）
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        //当前实例的binding 被销毁了 播放音乐控件就为空了
                        if (binding == null) return;

                        audio_iv_1.setImageResource(MenuRes.ic_audio1);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            //重置播放器
            if (mediaPlayer!=null){
                // reset returns the player to its idle state from any playback state, so a click
                // while audio is playing restarts it with the current word's source.
                mediaPlayer.reset();
            }

            try {
                String localPath_0 = MyApplication.audioCachePath+myuser.curBook+"_"+nowword.getAudio_0();
                if(!new File(localPath_0).exists()){
                    localPath_0 = MyApplication.getProxy().getProxyUrl(nowword.audio0url+"&filename="+nowword.getAudio_0());
                }


                // 设置要播放的音频的URL(可以进行设置本地音频、网络音频)
                mediaPlayer.setDataSource(localPath_0);
            } catch (IOException e) {
                e.printStackTrace();
                // Returns before prepareAsync, since a player without a data source cannot be
                // prepared.
                return;
            }

            //异步加载要播放的音频文件
            mediaPlayer.prepareAsync();
            // 设置监听(控制音乐何时开始播放)
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    audio_iv_1.setImageResource(MenuRes.ic_audio1_playing);
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    //当前实例的binding 被销毁了 播放音乐控件就为空了
                    if (binding == null) return;

                    audio_iv_1.setImageResource(MenuRes.ic_audio1);
                }
            });
        }
    }

    /**
     * Same flow as play0, but for the second reference recording: it uses mediaPlayer2,
     * getAudio_1, audio1url and the audio_iv_2 icons.
     */
    public void play1() {
        if (mediaPlayer2==null){
            mediaPlayer2 = new MediaPlayer();
            // 设置播放的内容类型
            mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置数据源
            try {
                //先看下本地有缓存没

                String localPath_1 = MyApplication.audioCachePath+myuser.curBook+"_"+nowword.getAudio_1();
                if(!new File(localPath_1).exists()){
                    localPath_1 = MyApplication.getProxy().getProxyUrl(nowword.audio1url+"&filename="+nowword.getAudio_1());
                }

                // 设置要播放的音频的URL(可以进行设置本地音频、网络音频)
                mediaPlayer2.setDataSource(localPath_1);
                // 异步加载要播放的音频文件
                mediaPlayer2.prepareAsync();
                // 设置监听(控制音乐何时开始播放)
                mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        audio_iv_2.setImageResource(MenuRes.ic_audio2_playing);
                    }
                });
                //播放完成回调（设置播放完成监听）
                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        //当前实例的binding 被销毁了 播放音乐控件就为空了
                        if (binding == null) return;

                        audio_iv_2.setImageResource(MenuRes.ic_audio2);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            //重置播放器
            if (mediaPlayer2!=null){
                // Resets the player so that it takes a new data source, as in play0.
                mediaPlayer2.reset();
            }

            try {
                String localPath_1 = MyApplication.audioCachePath+myuser.curBook+"_"+nowword.getAudio_1();
                if(!new File(localPath_1).exists()){
                    localPath_1 = MyApplication.getProxy().getProxyUrl(nowword.audio1url+"&filename="+nowword.getAudio_1());
                }


                // 设置要播放的音频的URL(可以进行设置本地音频、网络音频)
                mediaPlayer2.setDataSource(localPath_1);
            } catch (IOException e) {
                e.printStackTrace();
                // Skips preparation when the data source could not be set.
                return;
            }

            //异步加载要播放的音频文件
            mediaPlayer2.prepareAsync();
            // 设置监听(控制音乐何时开始播放)
            mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    audio_iv_2.setImageResource(MenuRes.ic_audio2_playing);
                }
            });

            mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    //当前实例的binding 被销毁了 播放音乐控件就为空了
                    if (binding == null) return;

                    audio_iv_2.setImageResource(MenuRes.ic_audio2);
                }
            });
        }
    }

    /**
     * Receives the scoring result from AsyncHttpPost on the main thread. Message code 129 carries
     * a JSONArray whose first element is the score. The score is floored and mapped to stars: 80
     * or more sets level 3; 60 to 79 raises the level to at least 2; 30 to 59 raises it to at
     * least 1; below 30 leaves it unchanged. For example "72.6" gives 72, so a level of 1 becomes
     * 2 and a level of 3 stays 3.
     */
    Handler sttHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (dialog != null && dialog.isShowing()) {
                // Closes the wait dialog that stt opened, whatever the result.
                dialog.dismiss();
            }

            if (msg.what == 129) {
                JSONArray jsonArray = (JSONArray) msg.obj;
                // A missing first element gives "-1", which scores -1 and changes no stars.
                String score = jsonArray.optString(0, "-1");
                int S = (int) Math.floor(Float.parseFloat(score));
                score_tv.setText(String.format(Locale.getDefault(),"得分：%d", S));
                if (S >= 80) {
                    nowword.setItask2(3);
                } else if (S >= 60) {
                    if (nowword.getItask2() < 2)
                        nowword.setItask2(2);
                } else if (S >= 30) {
                    if (nowword.getItask2() < 1)
                        nowword.setItask2(1);
                }
                refreshStar();
            }
            else {
                ToastUtils.showShort("语音评分出错。");
            }
            // The play button, hidden while recording, is shown again after both success and
            // error.
            play_ib.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Lights as many stars as the level, 1 to 3. Stars are only ever switched on, never back off,
     * so a level that only rises is shown correctly.
     */
    public void refreshStar() {
        if (nowword.getItask2() == 1) {
            stiv1.setImageResource(MenuRes.ic_star_on);
        } else if (nowword.getItask2() == 2) {
            stiv1.setImageResource(MenuRes.ic_star_on);
            stiv2.setImageResource(MenuRes.ic_star_on);
        } else if (nowword.getItask2() == 3) {
            stiv1.setImageResource(MenuRes.ic_star_on);
            stiv2.setImageResource(MenuRes.ic_star_on);
            stiv3.setImageResource(MenuRes.ic_star_on);
        }
    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        // binding must already be set here, since the title bar is read from it.
        if(getActivity()!=null)
            StatusBarUtil.setTitleBar(getActivity(), binding.titleBar.secondaryToolbar);
    }


    public void setListener() {
        audio_iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               play0();
            }
        });

        audio_iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play1();
            }
        });

        // Each click first asks for the microphone permission with request code 1, then toggles
        // the recording. If the recorder is running it is stopped, and its file-complete listener
        // finishes the work. Otherwise a new recording starts.
        record_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity mact = (BaseActivity) getActivity();
                if(mact== null){
                    return;
                }

                mact.requestPermission(1,
                        new BaseActivity.PermissionCallback() {
                            @Override
                            public void permissionResult(int requestCode, int[] permissionsGrantResult) {
                                if (requestCode == 1) {
                                    if(permissionsGrantResult.length > 0 && permissionsGrantResult[0] == PackageManager.PERMISSION_GRANTED){
                                        if(getContext()==null)return;
                                        // A running recorder means this click is the stop click;
                                        // stopping it triggers onCompletefile.
                                        if(m_wavRecorder!=null && m_wavRecorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START){
                                            textView.setText("Stop");
                                            mAudioTimeLabelUpdater.cancel();
                                            m_wavRecorder.stopRecording();
                                        }else{
                                            // Clears any earlier recorder and timer so the new
                                            // recording starts from 00:00.
                                            resetRecording();

                                            m_wavRecorder = AudioRecorder.getInstance();

                                            play_ib.setVisibility(View.GONE);
                                            textView.setText("Recording");
                                            score_tv.setText("得分？");
                                            // The millisecond timestamp gives each attempt its own
                                            // base path under files/wtrecorder/, so earlier
                                            // attempts are not overwritten.
                                            String tim = String.valueOf(new Date().getTime());
                                            File audioCacheDir_new = new File(MyApplication.getInstance().getFilesDir().getAbsolutePath() +"/wtrecorder/");
                                            if (!audioCacheDir_new.exists()){
                                                audioCacheDir_new.mkdirs();
                                            }
                                            String pathFileString = audioCacheDir_new.getAbsolutePath()+"/"+tim;

                                            m_wavRecorder.setupDefault(getContext(), pathFileString,
                                                    new AudioRecorder.OnFileCompleteListener() {
                                                        @Override
                                                        public void onCompletefile() {
                                                            // Runs when the recorder has written its PCM file.
                                                            // The file is converted to WAV next to it, then on
                                                            // the UI thread it is played back, sent for scoring
                                                            // with the word's English text, and the recorder is
                                                            // reset.
                                                            if(binding==null)
                                                                return;
                                                            // The recorder's output is expected at the base path
                                                            // with "_out.pcm" appended; the WAV file takes the
                                                            // same base path with ".wav".
                                                            String pcmfilename = pathFileString + "_out.pcm";
                                                            final String  wavfilename = pathFileString + ".wav";

                                                            audio_path = wavfilename;

                                                            //pcm to wav
                                                            AppUtils.convertPcmToWav(pcmfilename,wavfilename,true);

                                                            getActivity().runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    File f2 = new File(wavfilename);
                                                                    // Playback and scoring happen only when the
                                                                    // conversion produced a file; resetRecording runs
                                                                    // either way.
                                                                    if (f2.exists()){
                                                                        play(audio_path);
                                                                        stt(f2,nowword.getEn());
                                                                    }

                                                                    resetRecording();
                                                                }
                                                            });
                                                        }
                                                    }
                                            );
                                            m_wavRecorder.startRecording(null);
                                            record_ib.setImageResource(MenuRes.ic_stop);

                                            // Updates the time label on each tick and stops the
                                            // recording automatically. A count of 65 shows as
                                            // "01:05". Because the count is read before it is
                                            // incremented, the stop happens on the tick that shows
                                            // "00:05".
                                            mAudioTimeLabelUpdater = new PeriodicTask(1000L,
                                                    new PeriodicTask.Executable() {
                                                        @Override
                                                        public void execute() {
                                                            if(binding!=null){
                                                                int total = mRecordTimeInterval;
                                                                int min = total / 60;
                                                                int sec = total % 60;
                                                                String min_str = min < 10 ? "0" + min : "" + min;
                                                                String sec_str = sec < 10 ? "0" + sec : "" + sec;
                                                                mRecordingTime.setText(min_str + ":" + sec_str);
                                                                mRecordTimeInterval = mRecordTimeInterval + 1;
                                                                // 录音到第5秒时自动停止
                                                                if (total==5 && getContext()!=null && m_wavRecorder!=null){
                                                                    try {
                                                                        if(m_wavRecorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START){
                                                                            textView.setText("Stop");
                                                                            mAudioTimeLabelUpdater.cancel();
                                                                            m_wavRecorder.stopRecording();
                                                                        }
                                                                    } catch (IllegalStateException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                            );
                                        }
                                    } else {
                                        // A denied or empty grant result leaves the recorder
                                        // untouched and only shows a toast.
                                        Toast.makeText(mact, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }, Manifest.permission.RECORD_AUDIO);
            }
        });

        play_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the last converted recording.
                play(audio_path);
            }
        });

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area in the title bar closes the whole activity.
                if(getActivity()!=null)
                    getActivity().finish();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!getUserVisibleHint()&&mAudioTimeLabelUpdater!=null){
            textView.setText("Stop");
            record_ib.setImageResource(MenuRes.ic_record);
            mAudioTimeLabelUpdater.cancel();
            resetRecording();
        }
    }

    /**
     * Shows a wait dialog and sends the recorded file with the expected English text for scoring.
     * The reply goes to sttHandler, which dismisses the dialog and applies the score.
     */
    public void stt(File f2, String en) {
        dialog = showWaitDialog("评分中...", true, null);
        AsyncHttpPost.getInstance(sttHandler)
                .audioscore(f2,en,"pcm");
        // The play button is shown right away, without waiting for the score.
        play_ib.setVisibility(View.VISIBLE);
    }
}
