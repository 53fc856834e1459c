/*
 * Runs one pronunciation exercise for a single word from a shared list: it plays the word's two
 * reference recordings, records the learner, sends the recording for scoring, and turns the score
 * into zero to three stars for the word's second task. The load method picks the word, and
 * onCreateView binds the views; initData, initView and setListener all read both, so load and
 * onCreateView must have run before them. A record tap asks for microphone permission, records
 * into the app's files directory, converts PCM to WAV, replays it and hands it to stt, whose reply
 * lands in sttHandler on the main thread. Star upgrades are posted to the server, may show a timed
 * award layout, and reach the host activity as the whole list through
 * OnReadBundleDataChangeListener; right_ll toggles the word-book favorite through two more
 * handlers.
 */
package com.nordetor.dmxgnyytbkt.word;

import app.ui.binding.FrameLayoutBinding;
import res.AppResources;
import res.DrawableIds;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import statusbar.StatusBarUtil;

import org.json.JSONArray;

public class WordReadFragment extends BaseAudioFragment {

    /**
     * Static, so one player for the first reference recording is shared by every instance of this
     * fragment and is reused by play0 across words.
     */
    private static MediaPlayer mediaPlayer = null;
    /**
     * Static player for the second reference recording, reused by play1 in the same way as
     * mediaPlayer.
     */
    private static MediaPlayer mediaPlayer2 = null;

    /**
     * The whole list passed to load; it is handed back unchanged in identity to the host activity
     * after star changes, so edits to nowword are visible through it.
     */
    private List<Word> wordArrayList;

    /**
     * Recorder for the current take; it is null when no recording is set up, and resetRecording
     * and onDestroy release it.
     */
    private AudioRecorder m_wavRecorder;
    /**
     * Path of the last converted WAV recording, replayed by play_ib; it stays null until a
     * recording has been converted.
     */
    private String audio_path;

    private PeriodicTask mAudioTimeLabelUpdater;
    /**
     * Seconds elapsed in the current take, advanced once per run of mAudioTimeLabelUpdater and
     * zeroed by resetRecording.
     */
    private int mRecordTimeInterval;


    private FrameLayoutBinding binding;

    private LinearLayout left_ll;
    private LinearLayout mjjb_ll;
    private LinearLayout gcjb_ll;
    private RelativeLayout jiangbei_rl;

    private ImageView stiv1;
    private ImageView stiv2;
    private ImageView stiv3;

    private TextView textView;
    private TextView score_tv;
    private ImageView record_ib;
    private ImageView play_ib;
    private TextView mRecordingTime;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;

    private ImageView sc_iv;
    private LinearLayout right_ll;
    private ImageView audio_iv_1;
    private ImageView audio_iv_2;

    private TextView title_tv;
    /**
     * The word at _index in wordArrayList, set by load; almost every method reads it, so it must
     * be non-null before the view is used.
     */
    private Word nowword;
    private OnReadBundleDataChangeListener onReadBundleDataChangeListener;


    /**
     * Zero-based position of nowword in wordArrayList, shown one-based in the title.
     */
    private int _index;


    /**
     * Bound to the main looper, so the score reply is handled on the UI thread whichever thread
     * the request code posts it from. Message code 129 carries a JSONArray whose first entry is
     * the score; any other code only shows an error toast and re-shows the replay button.
     */
    Handler sttHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The wait dialog opened by stt is closed first, on success and on error alike.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            if (msg.what == 129) {
                JSONArray resultsArray = (JSONArray)msg.obj;
                // A missing first entry falls back to "-1", which floors to -1 and earns no star.
                String strScore = resultsArray.optString(0, "-1");
                // The score is floored, not rounded: "79.6" gives 79, which misses the 80
                // threshold and is judged in the 60 branch instead.
                int score = (int) Math.floor(Float.parseFloat(strScore));
                score_tv.setText("得分" + score);

                // Stars only ever go up; once task 2 holds three stars the score is shown but
                // nothing is changed or sent.
                if (nowword.getItask2() !=3){
                    // Thresholds are 80 for three stars, 60 for two and 30 for one; for example 65
                    // gives two stars if the word had fewer than two, and 25 gives none.
                    if (score >= 80) {
                        nowword.setItask2(3);
                        nowword.setTask2("3");
                        ToastUtils.showShort("恭喜您在此环节已获得三颗星!");
                        // The new star count is posted to the server as a string, along with the
                        // unit id, word id and the word's exercount.
                        AsyncHttpPost.getInstance(null).completed_task2(nowword.getUnit_id(), nowword.getWord_id(), String.valueOf(nowword.exercount), nowword.getTask2());
                        // The two-award layout is shown only when all three tasks hold three stars
                        // and the flag for it is still null, so it appears at most once per word
                        // while that flag is kept.
                        if (nowword.getItask1() ==3 && nowword.getItask2() ==3 && nowword.getItask3() ==3 && nowword.getIf_show_jiangbei2() == null ){
                            gcjb_ll.setVisibility(View.VISIBLE);
                            mjjb_ll.setVisibility(View.VISIBLE);
                            jiangbei_rl.setVisibility(View.VISIBLE);
                            playTwoAudio();
                            // After 3000 ms the award layouts are hidden, the shown flag is set so
                            // the award is not repeated, and the list is reported to the host; the
                            // binding check skips all of this if the view was destroyed meanwhile.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (binding==null) return;
                                    gcjb_ll.setVisibility(View.GONE);
                                    mjjb_ll.setVisibility(View.GONE);
                                    jiangbei_rl.setVisibility(View.GONE);
                                    nowword.setIf_show_jiangbei2(true);
                                    onReadBundleDataChangeListener.OnReadDataChanged(wordArrayList);

                                }
                            }, 3000);

                        }
                        else if (nowword.getItask1()>0 && nowword.getItask3()>0 && nowword.getIf_show_jiangbei1() == null){
                            gcjb_ll.setVisibility(View.VISIBLE);
                            mjjb_ll.setVisibility(View.GONE);
                            jiangbei_rl.setVisibility(View.VISIBLE);
                            playOneAudio();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (binding==null) return;
                                    gcjb_ll.setVisibility(View.GONE);
                                    mjjb_ll.setVisibility(View.GONE);
                                    jiangbei_rl.setVisibility(View.GONE);
                                    nowword.setIf_show_jiangbei1(true);
                                    onReadBundleDataChangeListener.OnReadDataChanged(wordArrayList);

                                }
                            }, 3000);

                        }else {
                            onReadBundleDataChangeListener.OnReadDataChanged(wordArrayList);
                        }

                    } else if (score >= 60) {
                        // A score in the 60s upgrades only a word holding zero or one star, so a
                        // word that already has three is never lowered to two.
                        if (nowword.getItask2() <2){
                            nowword.setItask2(2);
                            nowword.setTask2("2");
                            ToastUtils.showShort("恭喜您在此环节已获得两颗星!");
                            AsyncHttpPost.getInstance(null).completed_task2(nowword.getUnit_id(), nowword.getWord_id(), String.valueOf(nowword.exercount), nowword.getTask2());
                            // Same single-award rule as the three-star path; here the host is told
                            // of the change only inside the delayed runnable, so when no award is
                            // shown it is not notified.
                            if (nowword.getItask1()>0 && nowword.getItask3() > 0 && nowword.getIf_show_jiangbei1() == null) {
                                gcjb_ll.setVisibility(View.VISIBLE);
                                mjjb_ll.setVisibility(View.GONE);
                                jiangbei_rl.setVisibility(View.VISIBLE);
                                playOneAudio();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (binding==null) return;
                                        gcjb_ll.setVisibility(View.GONE);
                                        mjjb_ll.setVisibility(View.GONE);
                                        jiangbei_rl.setVisibility(View.GONE);
                                        nowword.setIf_show_jiangbei1(true);
                                        onReadBundleDataChangeListener.OnReadDataChanged(wordArrayList);

                                    }
                                }, 3000);
                            }
                        }
                    } else if (score >= 30) {
                        // A score from 30 to 59 sets one star only when the word had none.
                        if (nowword.getItask2() <1){
                            nowword.setItask2(1);
                            nowword.setTask2("1");
                            ToastUtils.showShort("恭喜您在此环节已获得一颗星!");
                            AsyncHttpPost.getInstance(null).completed_task2(nowword.getUnit_id(), nowword.getWord_id(), String.valueOf(nowword.exercount), nowword.getTask2());
                            if (nowword.getItask1()>0 && nowword.getItask3() > 0 && nowword.getIf_show_jiangbei1() == null) {
                                gcjb_ll.setVisibility(View.VISIBLE);
                                mjjb_ll.setVisibility(View.GONE);
                                jiangbei_rl.setVisibility(View.VISIBLE);
                                playOneAudio();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (binding==null) return;
                                        gcjb_ll.setVisibility(View.GONE);
                                        mjjb_ll.setVisibility(View.GONE);
                                        jiangbei_rl.setVisibility(View.GONE);
                                        nowword.setIf_show_jiangbei1(true);
                                        onReadBundleDataChangeListener.OnReadDataChanged(wordArrayList);

                                    }
                                }, 3000);
                            }
                        }
                    }
                }

                // Runs for every valid score, even when no star changed, so the star images always
                // match nowword after a reply.
                refreshStar();

                play_ib.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showShort("语音评分出错。");
                play_ib.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Handles the reply to an add-to-word-book request; only message code 141 is acted on, other
     * codes are ignored.
     */
    Handler favHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 141:
                        nowword.setIs_favorite("1");
                        // The reply holds the new word-book id, which a later remove sends.
                        nowword.setWordbook_id(((JSONArray) msg.obj).optString(0, "0"));
                        sc_iv.setImageResource(AppResources.favorite_on);
                        ToastUtils.showShort("已添加单词本！");
                        break;
                }
            }
        }
    };
    /**
     * Handles the reply to a remove-from-word-book request; on code 141 the word is marked not
     * favorite and the icon switched off.
     */
    Handler removefavHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 141:
                        nowword.setIs_favorite("0");
                        sc_iv.setImageResource(AppResources.favorite_off);
                        ToastUtils.showShort("已取消单词本！");
                        break;
                }
            }
        }
    };

    @Override
    public void initData() {
        // The host activity must implement OnReadBundleDataChangeListener; any other activity
        // makes this cast throw ClassCastException.
        onReadBundleDataChangeListener = (OnReadBundleDataChangeListener) getActivity();
        tv1.setText(nowword.getEn());
        tv2.setText(nowword.getPhonetic());
        // The translation line is left as laid out when the word has no Chinese text.
        if (nowword.getZh() != null) {
            tv3.setText(nowword.getZh());
        }
        // A reference-audio button is hidden when its file name is null or empty, since play0 and
        // play1 build the file path and URL from that name.
        if (nowword.getAudio_0() == null || nowword.getAudio_0().equals("")) {
            audio_iv_1.setVisibility(View.GONE);
        }
        if (nowword.getAudio_1() == null || nowword.getAudio_1().equals("")) {
            audio_iv_2.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView() {
        // The favorite icon is set only once the title-bar views are bound; the same check is
        // repeated in setUserVisibleHint.
        if (right_ll != null && sc_iv != null) {
            right_ll.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
                sc_iv.setImageResource(AppResources.favorite_on);
            } else {
                sc_iv.setImageResource(AppResources.favorite_off);
            }
        }

        // The title counts from one: _index 0 in a list of 5 words shows 1/5.
        title_tv.setText("单词发音" + (_index + 1) + "/" + wordArrayList.size());
        refreshStar();
    }

    /**
     * Must run before the view methods, since they all read nowword; an index outside the list
     * throws from List.get.
     */
    public void load(List<Word> wordArrayList, int index) {
        this.wordArrayList = wordArrayList;
        this._index = index;
        nowword = wordArrayList.get(index);
    }

    @Override
    public void setListener() {
        audio_iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play0();
            }
        });

        audio_iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play1();
            }
        });
        record_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The permission request uses code 1, and the callback below acts only on that
                // code and on the first grant result.
                BaseActivity mact = (BaseActivity) getActivity();
                if (mact != null) {
                    mact.requestPermission(1, new BaseActivity.PermissionCallback() {
                        @Override
                        public void permissionResult(int requestCode, int[] paramArrayOfInt) {
                            switch (requestCode) {
                                case 1:
                                    if (paramArrayOfInt.length > 0 && paramArrayOfInt[0] == PackageManager.PERMISSION_GRANTED) {
                                        // 同意
                                        if (getContext() != null) {
                                            // A second tap while the recorder is in the started
                                            // state stops it instead of starting a new take; the
                                            // completion callback then does the conversion and
                                            // scoring.
                                            if (m_wavRecorder != null && m_wavRecorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START) {
                                                textView.setText("Stop");
                                                mAudioTimeLabelUpdater.cancel();
                                                m_wavRecorder.stopRecording();
                                                return;
                                            }

                                            // Any earlier recorder and timer are released before a
                                            // new recorder is obtained, so only one take runs at a
                                            // time.
                                            resetRecording();
                                            m_wavRecorder = AudioRecorder.getInstance();
                                            // The replay button stays hidden until a score reply
                                            // arrives, so a stale recording cannot be replayed
                                            // mid-take.
                                            play_ib.setVisibility(View.GONE);

                                            textView.setText("Recording");
                                            score_tv.setText("得分？");
                                            // The millisecond timestamp names the take, so each
                                            // recording gets its own files under the wtrecorder
                                            // folder, which is created on first use.
                                            final String timestamp = String.valueOf(new Date().getTime());
                                            String filepath = MyApplication.getInstance().getFilesDir().getAbsolutePath() +
                                                    "/wtrecorder/";
                                            File filePath = new File(filepath);
                                            if (!filePath.exists()) {
                                                filePath.mkdirs();
                                            }
                                            final String pathFileString = filePath.getAbsolutePath() + "/" + timestamp;
                                            // The callback reads the PCM file the recorder wrote
                                            // at the base path plus "_out.pcm" and converts it to
                                            // a WAV file at the base path plus ".wav"; it returns
                                            // early if the view has already been destroyed.
                                            m_wavRecorder.setupDefault(getContext(), pathFileString, () -> {

                                                if (binding==null) return;

                                                String pcmfilename = pathFileString + "_out.pcm";
                                                String wavfilename = pathFileString + ".wav";
                                                audio_path = wavfilename;
                                                AppUtils.convertPcmToWav(pcmfilename, wavfilename, true);

                                                // 在UI线程中更新界面
                                                getActivity().runOnUiThread(() -> {
                                                    // 检查文件是否存在
                                                    File wavfile = new File(wavfilename);
                                                    if (wavfile.exists()) {
                                                        play(audio_path);
                                                        stt(wavfile, nowword.getEn());
                                                    }
                                                    resetRecording();
                                                });
                                            });
                                            m_wavRecorder.startRecording(null);
                                            record_ib.setImageResource(DrawableIds.active);
                                            // Each run shows the elapsed count as mm:ss, then
                                            // increments it: a count of 65 shows "01:05". The
                                            // counter is read before the increment, so the first
                                            // run shows "00:00".
                                            mAudioTimeLabelUpdater = new PeriodicTask(1000, new PeriodicTask.Executable() {
                                                @Override
                                                public void execute() {
                                                    if (binding!=null){
                                                        int elapsed = mRecordTimeInterval;
                                                        int minutes = elapsed / 60;
                                                        int seconds = elapsed % 60;
                                                        String minutesString = minutes < 10 ? "0" + minutes : "" + minutes;
                                                        String secondsString = seconds < 10 ? "0" + seconds : "" + seconds;
                                                        mRecordingTime.setText(minutesString + ":" + secondsString);
                                                        ++mRecordTimeInterval;
                                                        // Recording is stopped automatically on the run
                                                        // where the displayed count is 5, which is the sixth
                                                        // run; the state check avoids stopping a recorder
                                                        // that is not started.
                                                        if (elapsed == 5) {
                                                            if (getContext() != null && m_wavRecorder != null) {
                                                                try {
                                                                    if (m_wavRecorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START) {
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
                                            });
                                        }
                                    } else {
                                        Toast.makeText(mact, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                }
            }
        });
        play_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the last converted take; before any take audio_path is null and play
                // drops the failed player in its catch.
                play(audio_path);
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Toggles the word-book state: a favorite word is removed by its word-book id, otherwise
        // the word is added with its word id and unit id. Nothing is sent while the favorite state
        // is null.
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowword.getIs_favorite() != null) {
                    if (nowword.getIs_favorite().equals("1")) {
                        AsyncHttpPost.getInstance(removefavHandler).addfavorite(myuser.curBook, nowword.getWordbook_id(), 0, -1);
                    } else {
                        AsyncHttpPost.getInstance(favHandler).addfavorite(myuser.curBook, nowword.getWord_id(), 0, Integer.parseInt(nowword.getUnit_id()));
                    }
                }
            }
        });
    }

    /**
     * Plays the first reference recording, preferring a local file named by book and audio name
     * and otherwise a proxied URL from the cache server. The first call creates the static player;
     * later calls reset it before setting the new source.
     */
    public void play0() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                String filePath = MyApplication.audioDir + myuser.curBook + "_" + nowword.getAudio_0();
                File file = new File(filePath);
                if (!file.exists()) {
                    filePath = MyApplication.HttpProxyCacheServer().getProxyUrl(nowword.audio0url + "&filename=" + nowword.getAudio_0());
                }
                mediaPlayer.setDataSource(filePath);

                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                        // The icon shows the playing state from preparation until completion, when
                        // it returns to idle if the view still exists.
                        audio_iv_1.setImageResource(DrawableIds.playing);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (binding==null) return;
                        audio_iv_1.setImageResource(DrawableIds.audio_idle);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Reset puts the reused player back into its idle state, which it must be in before a
            // new data source can be set.
            mediaPlayer.reset();
            try {
                String filePath = MyApplication.audioDir + myuser.curBook + "_" + nowword.getAudio_0();
                File file = new File(filePath);
                if (!file.exists()) {
                    filePath = MyApplication.HttpProxyCacheServer().getProxyUrl(nowword.audio0url + "&filename=" + nowword.getAudio_0());
                }
                mediaPlayer.setDataSource(filePath);
            } catch (IOException e) {
                e.printStackTrace();
                // If the source cannot be set, preparation is skipped and the icon stays as it
                // was.
                return;
            }

            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    audio_iv_1.setImageResource(DrawableIds.playing);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    if (binding==null) return;
                    audio_iv_1.setImageResource(DrawableIds.audio_idle);
                }
            });

        }
    }

    /**
     * Same flow as play0 for the second reference recording, using the second static player, audio
     * name and URL, and their own icons.
     */
    public void play1() {
        if (mediaPlayer2 == null) {
            mediaPlayer2 = new MediaPlayer();
            mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {
                String filePath = MyApplication.audioDir + myuser.curBook + "_" + nowword.getAudio_1();
                File file = new File(filePath);
                if (!file.exists()) {
                    filePath = MyApplication.HttpProxyCacheServer().getProxyUrl(nowword.audio1url + "&filename=" + nowword.getAudio_1());
                }
                mediaPlayer2.setDataSource(filePath);
                mediaPlayer2.prepareAsync();
                mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                        audio_iv_2.setImageResource(DrawableIds.playing2);
                    }
                });
                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (binding==null) return;
                        audio_iv_2.setImageResource(DrawableIds.audio_idle2);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mediaPlayer2.reset();
            try {
                String filePath = MyApplication.audioDir + myuser.curBook + "_" + nowword.getAudio_1();
                File file = new File(filePath);
                if (!file.exists()) {
                    filePath = MyApplication.HttpProxyCacheServer().getProxyUrl(nowword.audio1url + "&filename=" + nowword.getAudio_1());
                }
                mediaPlayer2.setDataSource(filePath);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mediaPlayer2.prepareAsync();

            mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    audio_iv_2.setImageResource(DrawableIds.playing2);
                }
            });
            mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    if (binding==null) return;
                    audio_iv_2.setImageResource(DrawableIds.audio_idle2);
                }
            });
        }
    }


    /**
     * Brings the recorder UI back to idle: timer cancelled, recorder released, counter zeroed,
     * label "00:00" and the idle record icon. Callers use it before a new take, after conversion
     * and when the page is hidden.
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
        record_ib.setImageResource(DrawableIds.record_idle);
    }

    /**
     * Plays a recording file with a fresh player each time, preparing synchronously before
     * starting. The player is released when playback completes, or straight away if any step
     * throws.
     */
    private void play(String file) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(file);
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    play_ib.setImageResource(DrawableIds.active);
                }
            });
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                    if (binding==null) return;
                    play_ib.setImageResource(DrawableIds.idle);
                }
            });
        } catch (Exception e) {
            mediaPlayer.release();
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible the favorite icon is redrawn from nowword; on becoming hidden a take
        // still in progress, shown by a live timer, is stopped and reset.
        if (getUserVisibleHint()) {
            // Fragment is now visible to the user
            if (right_ll != null && sc_iv != null) {
                right_ll.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
                    sc_iv.setImageResource(AppResources.favorite_on);
                } else {
                    sc_iv.setImageResource(AppResources.favorite_off);
                }
            }
        } else {
            if (mAudioTimeLabelUpdater != null) {
                textView.setText("Stop");
                record_ib.setImageResource(DrawableIds.record_idle);
                mAudioTimeLabelUpdater.cancel();
                resetRecording();
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding is the signal every delayed runnable and player or recorder callback
        // checks before touching views, since those callbacks can outlive the view.
        binding = null;
    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        if (getActivity() != null) {
            // Reads binding directly, so this must only run while the view exists.
            StatusBarUtil.setTitleBar(getActivity(), binding.titleBar.secondaryToolbar);
        }
    }

    /**
     * Implemented by the host activity, which receives the full word list after task-2 stars
     * change.
     */
    public interface OnReadBundleDataChangeListener {
        void OnReadDataChanged(List<Word> word_ReadBundles);
    }

    /**
     * Does nothing without an attached activity; otherwise it opens the wait dialog and sends the
     * file and the expected text for scoring, with the reply going to sttHandler.
     */
    public void stt(File file, String content) {
        if (getActivity() == null) {
            return;
        }
        dialog = showWaitDialog2(getActivity(), "评分中...", true, null);
        AsyncHttpPost.getInstance(sttHandler).audioscore(file, content, "pcm");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binds the layout and maps its views onto the role fields used everywhere else; for
        // example coverImage acts as the record button and titleText as the timer label.
        binding = FrameLayoutBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        left_ll = binding.titleBar.navLayout;
        mjjb_ll = binding.footerLayout;
        gcjb_ll = binding.contentLayout;
        jiangbei_rl = binding.headerLayout;
        stiv1 = binding.leftIcon;
        stiv2 = binding.rightIcon;
        stiv3 = binding.badgeImage;
        textView = binding.priceText;

        score_tv = binding.subtitleText;
        record_ib = binding.coverImage;
        play_ib = binding.avatarImage;
        mRecordingTime = binding.titleText;

        tv1 = binding.descText;
        tv2 = binding.timeText;
        tv3 = binding.countText;

        sc_iv = binding.titleBar.menuIcon;
        right_ll = binding.titleBar.searchLayout;

        audio_iv_1 = binding.logoImage;
        audio_iv_2 = binding.iconImage;
        title_tv = binding.titleBar.menuText;
        // Inflate the layout for this fragment
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a recorder that is still held when the fragment is destroyed, for example if it
        // goes away mid-take.
        if (m_wavRecorder != null) {
            m_wavRecorder.release();
            m_wavRecorder = null;
        }
    }

    /**
     * Only turns stars on, never off: for task-2 value 2 the first two images are set, and 0 or
     * any value outside one to three leaves all three as they are.
     */
    public void refreshStar() {
        switch (nowword.getItask2()) {
            case 0:
                break;
            case 1:
                stiv1.setImageResource(DrawableIds.staron);
                break;
            case 2:
                stiv1.setImageResource(DrawableIds.staron);
                stiv2.setImageResource(DrawableIds.staron);
                break;
            case 3:
                stiv1.setImageResource(DrawableIds.staron);
                stiv2.setImageResource(DrawableIds.staron);
                stiv3.setImageResource(DrawableIds.staron);
                break;
            default:
                break;
        }
    }
}
