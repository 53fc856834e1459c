/*
 * Plays a word list in order as a read-aloud drill, showing each word's English, phonetic, Chinese
 * text and picture while its audio plays through one MediaPlayer. onCreate parses the list, shows
 * the first word and attaches the prepared and completion listeners. After each completion and a
 * time_jg pause on gapHandler, the code either repeats the word until read_times readings are done
 * or advances play_index, then calls play(). The if_playing flag gates both the start of prepared
 * audio and each scheduled step. The bottom button pauses, resumes or replays, the bar button
 * opens settings that onResume reloads, and onDestroy releases this instance's player.
 */
package com.nordetor.dmxgnyytbkt.word;

import app.ui.binding.PanelBinding;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.Word;
import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import density.DensityUtil2;
import json.JsonUtil;
import statusbar.StatusBarUtil;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import app.res2.MenuRes;

public class WordOrderPlayActivity extends BaseActivity {
    private PanelBinding binding;
    private LinearLayout left_ll;
    private LinearLayout right_ll;
    private TextView right_tv;
    private TextView title_tv;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView index_tv;
    private ImageView iv;
    private Button bt1;

    /**
     * Zero-based position of the word on screen; the counter label shows it plus one.
     */
    private int play_index = 0;
    /**
     * Starts true so the first prepared audio begins by itself; cleared by pause, by opening
     * settings, by onResume while audio plays, and when the list ends.
     */
    private boolean if_playing = true;
    /** Runs the gap between readings; a tap on the play button drops the gap still pending. */
    private final Handler gapHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so it is shared by every instance of this activity; each onCreate overwrites it.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * The player this instance created, kept so onDestroy releases its own player even after
     * another instance has replaced the static field.
     */
    private MediaPlayer ownPlayer;
    private List<Word> wordArrayList;
    /**
     * Pause in milliseconds between the end of one reading and the next; the 2000 default is
     * replaced from preferences in each onResume.
     */
    private int time_jg = 2000;
    /**
     * How many times each word is read before moving on; also reloaded in onResume.
     */
    private int read_times = 2;
    /**
     * Readings of the current word already repeated, counted from zero: with read_times 2 it goes
     * 0, then 1, then back to 0 as the index advances.
     */
    private int now_read_times = 0;
    private org.xutils.image.ImageOptions imageOptions;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.includeBar.navToolbar);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = PanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        left_ll = binding.includeBar.containerLayout;
        right_ll = binding.includeBar.actionLayout;
        right_tv = binding.includeBar.titleText;
        title_tv = binding.includeBar.subtitleText;
        tv1 = binding.rigthTv1;
        tv2 = binding.rigthTv2;
        tv3 = binding.rigthTv3;
        index_tv = binding.leftTitleTv;
        iv = binding.leftTitleTvLeft;
        bt1 = binding.bottomMiddleButton;


        // Posted so it runs once the view is attached. Height is 30% of screen height and width
        // 1.5 times that, capped at screen width: a 2000 by 1080 screen gives 600 high and
        // min(900, 1080) = 900 wide, while a 720-wide screen caps the width at 720.
        iv.post(new Runnable() {
            @Override
            public void run() {
                int v = (int) Math.floor(MyApplication.getInstance().screenHeight * 0.3);
                int h = (int) Math.min(v * 1.5, MyApplication.getInstance().screenWidth);
                ViewGroup.LayoutParams params = getIv(WordOrderPlayActivity.this).getLayoutParams();
                params.height = v;
                params.width = h;
                getIv(WordOrderPlayActivity.this).setLayoutParams(params);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup when the base class reports the activity unusable, leaving no list or
        // player.
        if (!isActivityValid()) return;

        title_tv.setText("单词趣背");
        right_tv.setText("跟读设置");
        right_ll.setVisibility(View.VISIBLE);

        imageOptions = new org.xutils.image.ImageOptions.Builder()
                .setSize(DensityUtil2.dp2px(this, 120),//图片大小
                        DensityUtil2.dp2px(this, 120))
                .setRadius(DensityUtil2.dp2px(this, 5))//指定值为圆角
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)//设置ImageView的具体初始化属性
                .setFailureDrawableId(MenuRes.failedImage)
                .build();

        // This global is handed to JsonUtil.parseList to build the list; when it is null or empty
        // a toast is shown and setup stops with no list or player.
        String oriFileDirFlPath = AppGlobals.currentWordId;
        if(oriFileDirFlPath == null || oriFileDirFlPath.equals("")){
            ToastUtils.showLong("数据错误！");
            return;
        }
        wordArrayList = JsonUtil.parseList(oriFileDirFlPath, Word.class);
        // The counter starts at 1/N; play() later rewrites it from the index.
        index_tv.setText("1/"+wordArrayList.size());

        // Each onCreate makes a new player and records it in ownPlayer as well as in the shared
        // static field.
        mediaPlayer = new MediaPlayer();
        ownPlayer = mediaPlayer;
        // 设置媒体流类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        tv1.setText(wordArrayList.get(play_index).getEn());
        tv2.setText(wordArrayList.get(play_index).getPhonetic());
        // A null translation leaves tv3 unchanged here, whereas play() sets it unconditionally.
        if (wordArrayList.get(play_index).getZh() != null) {
            tv3.setText(wordArrayList.get(play_index).getZh());
        }

        // Pictures are first looked up as a local file named fileDir + book + "_" + photo name, so
        // book B1 and cat.jpg give fileDir + "B1_cat.jpg"; when that file is absent, the proxy URL
        // built from photourl plus "&filename=" and the name is used.
        String photo_path = MyApplication.fileDir + myuser.curBook
                + "_" + wordArrayList.get(0).getPhoto();
        File photo_file = new File(photo_path);
        if (!photo_file.exists()) {
            photo_path = MyApplication.getProxy().getProxyUrl(wordArrayList.get(0).photourl + "&filename=" + wordArrayList.get(0).getPhoto());
        }
        x.image().bind(iv, photo_path, imageOptions, null);


        // Audio name 0 takes precedence over name 1; unlike play(), this first reading always goes
        // through the proxy URL without looking for a local file.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            if (wordArrayList.get(play_index).getAudio_0() != null && !wordArrayList.get(play_index).getAudio_0().equals("")) {
                try {
                    String audio_path = MyApplication.getProxy().getProxyUrl(wordArrayList.get(play_index).audio0url + "&filename=" + wordArrayList.get(play_index).getAudio_0());
                    mediaPlayer.setDataSource(audio_path); // 设置播放路径

                    mediaPlayer.prepareAsync();

                    // Starts the audio only if if_playing is still true when preparation finishes,
                    // so a pause made meanwhile keeps it silent; this same listener also serves
                    // every later prepareAsync made by play().
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (isIfPlaying(WordOrderPlayActivity.this)) {
                                mp.start();
                            }
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (wordArrayList.get(play_index).getAudio_1() != null && !wordArrayList.get(play_index).getAudio_1().equals("")) {
                try {
                    String audio_path = MyApplication.getProxy().getProxyUrl(wordArrayList.get(play_index).audio1url + "&filename=" + wordArrayList.get(play_index).getAudio_1());
                    mediaPlayer.setDataSource(audio_path); // 设置播放路径

                    mediaPlayer.prepareAsync();

                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (isIfPlaying(WordOrderPlayActivity.this)) {
                                mp.start();
                            }
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Without either audio name the method returns before the completion listener is
                // attached.
                return;
            }

            // Runs after each reading and picks one of three cases: a word before the last
            // schedules the next step, the last word schedules only its remaining repeats, and any
            // other index stops playback and relabels the button for replay.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (AppUtils.isActivityAlive(WordOrderPlayActivity.this)) {
                        // Example with read_times 2 and three words: index 0 is read twice, then 1
                        // twice, then 2 twice, each reading followed by a time_jg pause.
                        if (getPlayIndex(WordOrderPlayActivity.this) < getWordArrayList(WordOrderPlayActivity.this).size() - 1) {
                            if (isIfPlaying(WordOrderPlayActivity.this)) {
                                // time_jg is the gap in milliseconds between readings, waited on
                                // the main looper, which stays free meanwhile.
                                gapHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                // The activity may have finished during the pause, so nothing is
                                // touched then.
                                if (!AppUtils.isActivityAlive(WordOrderPlayActivity.this)) {
                                    return;
                                }
                                // Rechecked because the flag can be cleared during the pause, for
                                // example by the settings button, which does not drop the pending
                                // gap.
                                if (isIfPlaying(WordOrderPlayActivity.this)) {
                                    // Repeats the same word while fewer than read_times readings
                                    // are done, otherwise moves to the next word and restarts the
                                    // count; with read_times 1 or less every completion advances.
                                    if (getNowReadTimes(WordOrderPlayActivity.this) < getReadTimes(WordOrderPlayActivity.this) - 1) {
                                        setNowReadTimes(WordOrderPlayActivity.this, getNowReadTimes(WordOrderPlayActivity.this) + 1);
                                    } else {
                                        setPlayIndex(WordOrderPlayActivity.this, getPlayIndex(WordOrderPlayActivity.this) + 1);
                                        setNowReadTimes(WordOrderPlayActivity.this, 0);
                                    }
                                    // Reuses the player that just completed; the prepared listener
                                    // from onCreate starts it once ready.
                                    play(mp);
                                }
                                }}, getTimeJg(WordOrderPlayActivity.this));
                            }

                        } else if (getPlayIndex(WordOrderPlayActivity.this) == getWordArrayList(WordOrderPlayActivity.this).size() - 1) {
                            if (isIfPlaying(WordOrderPlayActivity.this)) {
                                gapHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                if (!AppUtils.isActivityAlive(WordOrderPlayActivity.this)) {
                                    return;
                                }
                                if (isIfPlaying(WordOrderPlayActivity.this)) {
                                    // On the last word only the remaining repeats are played; once
                                    // read_times readings are done playback stops and the button
                                    // shows the replay label, which the button handler matches.
                                    if (getNowReadTimes(WordOrderPlayActivity.this) < getReadTimes(WordOrderPlayActivity.this) - 1) {
                                        setNowReadTimes(WordOrderPlayActivity.this, getNowReadTimes(WordOrderPlayActivity.this) + 1);
                                        play(mp);
                                    } else {
                                        setIfPlaying(WordOrderPlayActivity.this, false);
                                        getBt1(WordOrderPlayActivity.this).setText("重放");
                                    }
                                }
                                }}, getTimeJg(WordOrderPlayActivity.this));
                            }
                        } else {
                            setIfPlaying(WordOrderPlayActivity.this, false);
                            getBt1(WordOrderPlayActivity.this).setText("重放");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the pause depends on the base class validity check; the release below happens
        // regardless.
        if (isActivityValid()) {
            // 停止媒体播放
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if_playing = false;
            }
        }
        // Releases only the player this instance made, and clears the static field only when it
        // still points to that player, so a newer instance's player is left in place.
        if (ownPlayer != null) {
            ownPlayer.release();
            if (mediaPlayer == ownPlayer) {
                mediaPlayer = null;
            }
            ownPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
// 停止媒体播放
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if_playing = false;
        }

        // Settings are reread on every resume, so values changed on the settings screen take
        // effect, and the repeat count restarts at zero.
        read_times = AppPrefs.getWordRdCs(WordOrderPlayActivity.this);
        time_jg = AppPrefs.getWordRdJg(WordOrderPlayActivity.this);
        now_read_times = 0;
    }

    /**
     * Shows the word at play_index and loads its audio; it reads play_index but never changes it,
     * and relies on the prepared listener from onCreate to start playback.
     */
    public void play(MediaPlayer mp){
        // The counter is one-based: index 4 of 10 words shows 5/10.
        index_tv.setText((play_index + 1) + "/" + wordArrayList.size());

        tv1.setText(wordArrayList.get(play_index).getEn());
        tv2.setText(wordArrayList.get(play_index).getPhonetic());
        tv3.setText(wordArrayList.get(play_index).getZh());

        // A null or empty photo name leaves the previous picture in place.
        if (wordArrayList.get(play_index).getPhoto() != null && !wordArrayList.get(play_index).getPhoto().equals("")) {

            String photo_path = MyApplication.fileDir + myuser.curBook + "_" + wordArrayList.get(play_index).getPhoto();
            File photo_file = new File(photo_path);
            if (!photo_file.exists()) {
                photo_path = MyApplication.getProxy().getProxyUrl(wordArrayList.get(play_index).photourl + "&filename=" + wordArrayList.get(play_index).getPhoto());
            }

            x.image().bind(iv, photo_path, imageOptions, null);
        }

        // Audio name 0 is tried before name 1; a local file named like the picture is preferred
        // over the proxy URL.
        if (wordArrayList.get(play_index).getAudio_0() != null && !wordArrayList.get(play_index).getAudio_0().equals("")) {

            // 停止当前播放
            try {
                // reset returns the player to its idle state, which setDataSource requires once an
                // earlier source has been set.
                mp.reset(); // 重置MediaPlayer对象

                String audio_path = MyApplication.fileDir + myuser.curBook + "_" + wordArrayList.get(play_index).getAudio_0();
                File audio_file = new File(audio_path);
                if (!audio_file.exists()) {
                    audio_path = MyApplication.getProxy().getProxyUrl(wordArrayList.get(play_index).audio0url + "&filename=" + wordArrayList.get(play_index).getAudio_0());
                }

                mp.setDataSource(audio_path);
                mp.prepareAsync();
            } catch (IOException e) {
                // A failure is only printed; prepareAsync is skipped, so no completion follows for
                // this word.
                e.printStackTrace();
            }
        } else if (wordArrayList.get(play_index).getAudio_1() != null && !wordArrayList.get(play_index).getAudio_1().equals("")) {
            // 停止当前播放
            try {
                mp.reset(); // 重置MediaPlayer对象
                String audio_path = MyApplication.fileDir + myuser.curBook + "_" + wordArrayList.get(play_index).getAudio_1();
                File audio_file = new File(audio_path);
                if (!audio_file.exists()) {
                    audio_path = MyApplication.getProxy().getProxyUrl(wordArrayList.get(play_index).audio1url + "&filename=" + wordArrayList.get(play_index).getAudio_1());
                }

                mp.setDataSource(audio_path);
                mp.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setListener() {
        super.setListener();

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gapHandler.removeCallbacksAndMessages(null);
                // The label doubles as state: the replay text is the one set when the last word
                // finishes.
                if ((bt1.getText().toString()).equals("重放")) {
                    setPlayIndex(WordOrderPlayActivity.this, 0);//播放位置重置为0
                    setNowReadTimes(WordOrderPlayActivity.this, 0);
                    // play runs before the flag is set, which works because the prepared callback
                    // cannot run until this click handler returns on the main thread.
                    play(getMediaPlayer());
                    setIfPlaying(WordOrderPlayActivity.this, true);
                    bt1.setText("暂停");
                } else {
                    // Pausing only changes the flag and label; audio already playing runs to its
                    // end, and the completion handler then posts no gap because the flag is false.
                    if (isIfPlaying(WordOrderPlayActivity.this)) {
                        setIfPlaying(WordOrderPlayActivity.this, false);
                        bt1.setText("播放");
                    } else {
                        // Resuming replays the current word from its start, and its reading count
                        // restarts at zero.
                        setIfPlaying(WordOrderPlayActivity.this, true);
                        bt1.setText("暂停");
                        play(getMediaPlayer());
                        setNowReadTimes(WordOrderPlayActivity.this, 0);
                    }
                }
            }
        });

        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared but the pending gap is not removed; the gap runnable's own
                // flag check stops it.
                setIfPlaying(WordOrderPlayActivity.this, false);
                bt1.setText("播放");
                if (getMediaPlayer() != null && getMediaPlayer().isPlaying()) {
                    getMediaPlayer().pause();
                }
                Intent intentb = new Intent(WordOrderPlayActivity.this, WordRdSettingsActivity.class);
                startActivity(intentb);
            }
        });

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Static accessors that take the activity explicitly; the listeners and runnables above go
     * through them rather than the fields.
     */
    public static int getPlayIndex(WordOrderPlayActivity w) {
        return w.play_index;
    }

    public static void setPlayIndex(WordOrderPlayActivity w, int play_index) {
        w.play_index = play_index;
    }


    public static Button getBt1(WordOrderPlayActivity w) {
        return w.bt1;
    }

    public static ImageView getIv(WordOrderPlayActivity w) {
        return w.iv;
    }

    public static List getWordArrayList(WordOrderPlayActivity w) {
        return w.wordArrayList;
    }

    /**
     * Returns the shared static player, which is not necessarily this instance's ownPlayer.
     */
    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }


    public static boolean isIfPlaying(WordOrderPlayActivity w) {
        return w.if_playing;
    }

    public static int getTimeJg(WordOrderPlayActivity w) {
        return w.time_jg;
    }

    public static int getReadTimes(WordOrderPlayActivity w) {
        return w.read_times;
    }

    public static int getNowReadTimes(WordOrderPlayActivity w) {
        return w.now_read_times;
    }

    public static void setIfPlaying(WordOrderPlayActivity w, boolean if_playing) {
        w.if_playing = if_playing;
    }

    public static void setNowReadTimes(WordOrderPlayActivity w, int now_read_times) {
        w.now_read_times = now_read_times;
    }
}
