/*
 * Runs a timed read-aloud drill over sentences passed in as JSON. Each sentence is shown with the
 * next one previewed, and a cue plays before the microphone records for that sentence's own
 * duration while a countdown ticks each second. When a take completes, its PCM output becomes a
 * WAV that is sent for scoring, and the drill moves to the next sentence unless paused.
 * now_playing_index, nowSentenceRole and recordingstate are shared by the button handler, the
 * recorder callback and the timer. After the last sentence a results list replaces the drill, and
 * scores and the average fill in as replies reach sttHandler.
 */
package com.nordetor.dmxgnyytbkt.sentence;

import app.ui.binding.ScrollPanelBinding;
import app.ui.binding.ToolbarBinding;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.AudioRecorder;
import com.nordetor.app.util.PeriodicTask;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import java.io.File;
import java.util.Date;
import java.util.List;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import json.JsonUtil;

/**
 * Keeps the widgets and recording state in fields so the click listener, the recorder callback,
 * the periodic timer and sttHandler all read and change the same values.
 */
public class SentenceRoleActivity extends BaseActivity {
    private ScrollPanelBinding binding;

    private LinearLayout left_ll;
    private LinearLayout role_ll;
    private LinearLayout role_result_ll;
    private Button bt1;
    private Button bt2;
    private TextView title_tv;
    private TextView ttv1;
    private TextView ttv2;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView role_result_tv;
    private ListViewForScrollView listview;

    /**
     * Parsed from the intent in initData; stays null when the extra is missing or empty, which
     * makes the main click listener do nothing.
     */
    private List<SentenceRole> sentenceRoles;
    /**
     * Sentence currently shown and recorded; the recorder callback stores the WAV path in it, and
     * its getTime value sets the countdown.
     */
    private SentenceRole nowSentenceRole;
    private ListViewAdapter listViewAdapter;
    private String audio_path;
    /**
     * Zero-based position of nowSentenceRole; it is also sent with each scoring request and read
     * back as msg.arg1, so a late reply updates the sentence it belongs to rather than the current
     * one.
     */
    private int now_playing_index = 0;
    private ImageView record_ib;
    private TextView mRecordingTime;
    private AudioRecorder m_wavRecorder;
    /**
     * 0 means not started or finished, 1 recording, 2 paused; the completion callback advances to
     * the next sentence only while this is 1.
     */
    private int recordingstate = 0;
    /**
     * Created in initData; startRolePlay declares a local with the same name pointing at a
     * different folder, so recordings are written there instead.
     */
    private String recordingDirectory;
    private PeriodicTask mAudioTimeLabelUpdater;
    /**
     * Seconds left for the current sentence; the periodic task shows it, then decrements it, and
     * stops the recorder once it reaches -1.
     */
    private int mRecordTimeInterval;

    @Override
    public void injectView() {
        super.injectView();
        // The binding's member names don't match the field names here (the countdown label is
        // titleText, for example), so this block is the only map between them.
        binding = ScrollPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ToolbarBinding titlebar = binding.titleBar;
        left_ll = titlebar.container;
        role_result_tv = binding.nameText;
        bt1 = binding.confirmButton;
        bt2 = binding.cancelButton;
        role_ll = binding.roleLayout;
        role_result_ll = binding.footerLayout;
        listview = binding.listView;
        record_ib = binding.iconView;
        title_tv = titlebar.subtitleText;
        ttv1 = binding.valueText;
        ttv2 = binding.totalText;
        tv1 = binding.timeText;
        tv2 = binding.statusText;
        tv3 = binding.actionText;
        tv4 = binding.hintText;
        mRecordingTime = binding.titleText;
    }

    @Override
    public void initData() {
        Bundle b = getIntent().getExtras();
        String sentencejson = b.getString("sentences");

        // Missing or empty JSON leaves sentenceRoles null; the listeners check for that, so the
        // screen stays inert after the toast.
        if (null == sentencejson || sentencejson.equals("")) {
            ToastUtils.showLong("数据错误！");

            return;
        }

        sentenceRoles = JsonUtil.parseList(sentencejson, SentenceRole.class);

        // ttv1 shows the 1-based position and ttv2 the total, e.g. 1 and 5 for five sentences.
        ttv1.setText("1");
        ttv2.setText(String.valueOf(sentenceRoles.size()));

        nowSentenceRole = sentenceRoles.get(now_playing_index);
        tv1.setText(nowSentenceRole.getEn());
        tv2.setText(nowSentenceRole.getZh());

        // tv3 and tv4 preview the following sentence; with a single sentence they keep the text
        // the layout gives them.
        if (now_playing_index < sentenceRoles.size() - 1) {
            tv3.setText(sentenceRoles.get(now_playing_index + 1).getEn());
            tv4.setText(sentenceRoles.get(now_playing_index + 1).getZh());
        }

        recordingDirectory = getApplicationContext().getFilesDir().getAbsolutePath() + "/xxyyfdkrecorder/";
        File rdr = new File(recordingDirectory);
        if (!rdr.exists()) {
            rdr.mkdirs();
        }
    }

    @Override
    public void initView() {
        title_tv.setText("重点句型训练");
    }

    @Override
    public void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (sentenceRoles == null) {
                    return;
                }
                // The first press starts the drill at now_playing_index, which is still 0 here.
                if (recordingstate == 0) {
                    bt1.setText("暂    停");
                    startRolePlay();
                } else if (recordingstate == 1) {
                    // The state becomes 2 before the recorder stops, so if the completion callback
                    // fires for this stop it scores the take but neither advances nor starts the
                    // next sentence.
                    recordingstate = 2;
                    if (mAudioTimeLabelUpdater != null) {
                        mAudioTimeLabelUpdater.cancel();
                        mAudioTimeLabelUpdater = null;
                    }

                    if (m_wavRecorder != null && m_wavRecorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START) {
                        m_wavRecorder.stopRecording();
                    }

                    record_ib.setImageResource(res.R.drawable.icon_mic);
                    mRecordingTime.setText(("00:00"));
                    bt1.setText("继    续");
                } else if (recordingstate == 2) {
                    // Resuming moves past the paused sentence itself, because the callback skipped
                    // advancing while paused, then records the next one; on the last sentence only
                    // the state, icon and button text change.
                    recordingstate = 1;
                    record_ib.setImageResource(res.R.drawable.icon_speaking);
                    bt1.setText("暂    停");
                    if (now_playing_index < sentenceRoles.size() - 1) {
                        now_playing_index++;
                        nowSentenceRole = sentenceRoles.get(now_playing_index);
                        tv1.setText(nowSentenceRole.getEn());
                        tv2.setText(nowSentenceRole.getZh());
                        if (now_playing_index < sentenceRoles.size() - 1) {
                            tv3.setText(sentenceRoles.get(now_playing_index + 1).getEn());
                            tv4.setText(sentenceRoles.get(now_playing_index + 1).getZh());
                        } else {
                            tv3.setText("");
                            tv4.setText("");
                        }
                        startRolePlay();
                    }
                }
            }
        };


        // The mic icon and the main button share one handler, so either one toggles start, pause
        // and resume.
        record_ib.setOnClickListener(listener);

        bt1.setOnClickListener(listener);

        // Both this button and the title bar container close the screen; onDestroy then releases
        // the recorder and timer.
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                finish();
            }
        });


        left_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    public void startRolePlay() {
        //😘!😘!😘!😘!提示声
        playRightAudioDing();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        // Request code 1 is matched in the callback; RECORD_AUDIO is requested for every sentence,
        // and recording starts only when the first result is PERMISSION_GRANTED.
        this.requestPermission(1, new PermissionCallback() {

            @Override
            public void permissionResult(int requestCode, int[] grantResults) {
                if (requestCode == 1) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Skips starting a second take while the recorder already reports
                        // STATUS_START.
                        if (m_wavRecorder == null || m_wavRecorder.getStatus() != AudioRecorder.RecordStatus.STATUS_START) {
                            recordingstate = 1;
                            // Releases any previous recorder and timer before a fresh instance is
                            // taken from AudioRecorder.getInstance.
                            resetRecording();
                            m_wavRecorder = AudioRecorder.getInstance();
                            ttv1.setText(String.valueOf(now_playing_index + 1));
                            // Seconds, per the stop condition in the timer below.
                            mRecordTimeInterval = nowSentenceRole.getTime();// 录音时长
                            String timestamp = String.valueOf(new Date().getTime());
                            String recordingDirectory = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/wtrecorder/";
                            File rdr = new File(recordingDirectory);
                            if (!rdr.exists()) {
                                rdr.mkdirs();
                            }
                            // The millisecond timestamp is the base name: the callback reads base
                            // plus "_out.pcm" and writes base plus ".wav", e.g.
                            // .../wtrecorder/12345_out.pcm becomes .../wtrecorder/12345.wav.
                            final String pathFileString = rdr.getAbsolutePath() + "/" + timestamp;

                            m_wavRecorder.setupDefault(MyApplication.getInstance(), pathFileString, new AudioRecorder.OnFileCompleteListener() {

                                @Override
                                public void onCompletefile() {
                                    // A take that finishes after the screen is gone returns here
                                    // and touches no views.
                                    if (!AppUtils.isActivityAlive(SentenceRoleActivity.this)) {
                                        return;
                                    }

                                    String pcmfilename = pathFileString + "_out.pcm";
                                    final String wavfilename = pathFileString + ".wav";
                                    audio_path = wavfilename;
                                    nowSentenceRole.setAudio_path(audio_path);

                                    // Conversion is called before the UI block that checks whether
                                    // the WAV file exists.
                                    AppUtils.convertPcmToWav(pcmfilename, wavfilename, true);
                                    SentenceRoleActivity.this.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            mRecordingTime.setText(("00:00"));
                                            File talkfile = new File(wavfilename);
                                            if (talkfile.exists()) {
                                                // stt runs before the index advances, so the request
                                                // carries the position of the sentence just
                                                // recorded.
                                                stt(talkfile, nowSentenceRole.getEn());
                                            }

                                            // Releases this take's recorder and timer before the
                                            // next startRolePlay creates new ones.
                                            resetRecording();

                                            // For any sentence but the last, the drill advances
                                            // only while still recording. After the last one it
                                            // returns to state 0 and shows the results list.
                                            if (now_playing_index < sentenceRoles.size() - 1) {
                                                if (recordingstate == 1) {
                                                    now_playing_index++;
                                                    nowSentenceRole = sentenceRoles.get(now_playing_index);

                                                    tv1.setText(nowSentenceRole.getEn());
                                                    tv2.setText(nowSentenceRole.getZh());
                                                    if (now_playing_index < sentenceRoles.size() - 1) {
                                                        tv3.setText(sentenceRoles.get(now_playing_index + 1).getEn());
                                                        tv4.setText(sentenceRoles.get(now_playing_index + 1).getZh());
                                                    } else {
                                                        tv3.setText("");
                                                        tv4.setText("");
                                                    }

                                                    startRolePlay();
                                                }
                                            } else {

                                                recordingstate = 0;
                                                role_ll.setVisibility(View.GONE);
                                                role_result_ll.setVisibility(View.VISIBLE);
                                                // Rows show the rates already returned; later
                                                // replies refresh this adapter through sttHandler
                                                // while the results panel is shown.
                                                listViewAdapter = new ListViewAdapter(SentenceRoleActivity.this, sentenceRoles);
                                                listview.setAdapter(listViewAdapter);
                                            }
                                        }

                                    });
                                }

                            });
                            m_wavRecorder.startRecording(null);
                            record_ib.setImageResource(res.R.drawable.icon_speaking);
                            // One-second task driving the countdown; kept in a field so pausing
                            // and resetRecording can cancel it.
                            mAudioTimeLabelUpdater = new PeriodicTask(1000L, new PeriodicTask.Executable() { //每隔一秒通知一下时间变化

                                @Override
                                public void execute() {
                                    if (!AppUtils.isActivityAlive(SentenceRoleActivity.this)) {
                                        return;
                                    }

                                    // Zero-pads both parts, e.g. 75 seconds gives min 1, sec 15
                                    // and the label 01:15.
                                    int min = mRecordTimeInterval / 60;
                                    int sec = mRecordTimeInterval % 60;
                                    String strmin;
                                    String strsec;
                                    if (min < 10) {
                                        strmin = "0" + min;
                                    } else {
                                        strmin = "" + min;
                                    }

                                    if (sec < 10) {
                                        strsec = "0" + sec;
                                    } else {
                                        strsec = "" + sec;
                                    }

                                    mRecordingTime.setText((strmin + ":" + strsec));
                                    // The label is written before the decrement, so a time of 3
                                    // shows 00:03, 00:02, 00:01, 00:00, and the stop happens on
                                    // the tick that shows 00:00.
                                    mRecordTimeInterval--;
                                    if (-1 == mRecordTimeInterval) { //停止录音,SentenceRole.time单位：秒
                                        if (m_wavRecorder != null) {
                                            try {
                                                if (m_wavRecorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START) {
                                                    // The task cancels itself before stopping the
                                                    // recorder so no further tick runs; an
                                                    // IllegalStateException from the recorder is caught
                                                    // and printed.
                                                    mAudioTimeLabelUpdater.cancel();
                                                    m_wavRecorder.stopRecording();
                                                }
                                            } catch (IllegalStateException ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        Toast.makeText(SentenceRoleActivity.this, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Adapts the same sentenceRoles list, so setRate calls from sttHandler appear after
     * notifyDataSetChanged.
     */
    public class ListViewAdapter extends BaseListAdapter {

        public ListViewAdapter(Context context, List<SentenceRole> list) {
            super(context, list);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag viewTag = null;
            // A new row is inflated and its four views cached in a TextViewTag; recycled rows get
            // the cached views back from their tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(res.R.layout.item_sentence_role, parent, false);
                TextView english = (TextView) convertView.findViewById(res.R.id.english);
                TextView score = (TextView) convertView.findViewById(res.R.id.score);
                TextView chinese = (TextView) convertView.findViewById(res.R.id.chinese);
                ImageView audio_play = (ImageView) convertView.findViewById(res.R.id.audio_play);
                viewTag = new TextViewTag(english, score, chinese, audio_play);
                convertView.setTag(viewTag);

            } else {
                viewTag = (TextViewTag) convertView.getTag();
            }

            final SentenceRole sentenceRole = (SentenceRole) datas.get(position);
            viewTag.textView.setText(sentenceRole.getEn());
            viewTag.textView2.setText("得分：" + sentenceRole.getRate());
            // Score bands: 80 and up use colorHigh, 60 to 79 a fixed opaque ARGB value, below 60
            // colorLow; e.g. 72 gets the middle colour.
            if (sentenceRole.getRate() >= 80) {
                viewTag.textView2.setTextColor(getResources().getColor(res.R.color.colorHigh));
            } else if (sentenceRole.getRate() >= 60 && sentenceRole.getRate() < 80) {
                viewTag.textView2.setTextColor(0xffff00ff);
            } else if (sentenceRole.getRate() < 60) {
                viewTag.textView2.setTextColor(getResources().getColor(res.R.color.colorLow));
            }
            viewTag.textView3.setText(sentenceRole.getZh());


            final TextViewTag finalViewTag = viewTag;
            // Tapping a row replays the WAV recorded for that sentence and switches the row's icon
            // while it plays.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    play(sentenceRole.getAudio_path(), finalViewTag.imageView);
                }

            });

            return convertView;
        }

    }

    /**
     * Sends the WAV with the sentence's English text and the current index; sttHandler handles
     * what 129 and reads arg1 as that index.
     */
    public void stt(File file, String en) {
        AsyncHttpPost.getInstance(sttHandler).audioscore2(file, en, "pcm", now_playing_index);
    }

    /**
     * Bound to the main looper, so handleMessage can update views directly.
     */
    Handler sttHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 129:
                    int pos = msg.arg1;
                    // Positions outside the list are ignored, e.g. arg1 of 5 when there are five
                    // sentences.
                    if (pos < 0 || pos >= sentenceRoles.size()) {
                        return;
                    }
                    SentenceRole sentenceRole = sentenceRoles.get(pos);
                    if (null == sentenceRole) {
                        return;
                    }

                    JSONArray jarr = (JSONArray) msg.obj;
                    // The first array element is parsed as a float and floored, e.g. "72.9" gives
                    // 72; a missing element yields -1. Any result of 0 or below is stored as 20,
                    // so this handler never stores 0.
                    int rate = (int) Math.floor(Float.parseFloat(jarr.optString(0, "-1")));
                    sentenceRole.setRate(rate > 0 ? rate : 20);
                    if (role_result_ll.isShown()) {
                        listViewAdapter.notifyDataSetChanged();
                    }

                    // A rate of 0 counts as not yet scored: the loop stops at the first one and
                    // shows the calculating text. Otherwise the integer mean picks a colour with
                    // the row bands, e.g. 85, 70 and 90 sum to 245, and 245 / 3 = 81 shows in
                    // colorHigh.
                    if (sentenceRoles.size() > 0) {
                        int avg = 0;
                        for (int i = 0; i < sentenceRoles.size(); i++) {
                            if (sentenceRoles.get(i).getRate() == 0) {
                                role_result_tv.setText("计算中...");
                                return;
                            }
                            avg += sentenceRoles.get(i).getRate();
                        }

                        if (avg / sentenceRoles.size() >= 80) {
                            role_result_tv.setTextColor(getResources().getColor(res.R.color.colorHigh));
                        } else if (avg / sentenceRoles.size() >= 60 && avg / sentenceRoles.size() < 80) {
                            role_result_tv.setTextColor(0xffff00ff);
                        } else if (avg / sentenceRoles.size() < 60) {
                            role_result_tv.setTextColor(getResources().getColor(res.R.color.colorLow));
                        }
                        role_result_tv.setText(String.valueOf(avg / sentenceRoles.size()));
                    }

                    break;
            }
        }
    };

    /**
     * textView holds the English text, textView2 the score, textView3 the Chinese text and
     * imageView the play icon; the constructor takes the image last.
     */
    public static class TextViewTag {
        public TextView textView;
        public ImageView imageView;
        public TextView textView2;
        public TextView textView3;
        public String wordId;

        public TextViewTag(TextView textView, TextView textView2, TextView textView3, ImageView imageView) {
            this.textView = textView;
            this.textView2 = textView2;
            this.textView3 = textView3;
            this.imageView = imageView;
        }

        public String getWordId() {
            return wordId;
        }

        public void setWordId(String wordId) {
            this.wordId = wordId;
        }
    }


    /**
     * Creates a new MediaPlayer for each tap and prepares it synchronously. The completion
     * listener releases it and restores the idle icon while the activity is alive, and any
     * exception during setup releases it at once.
     */
    private void play(String audio_path, ImageView imageView) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(audio_path);
            mp.prepare();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    imageView.setImageResource(res.R.drawable.icon_speaking);
                }
            });
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    if (!AppUtils.isActivityAlive(SentenceRoleActivity.this)) {
                        return;
                    }
                    imageView.setImageResource(res.R.drawable.icon_idle);
                }
            });
        } catch (Exception e) {
            mp.release();
            e.printStackTrace();
        }
    }

    /**
     * Used before each new take, after each completed take and in onDestroy. Both fields are
     * nulled after cancel and release, so a second call only resets the label and icon.
     */
    private void resetRecording() {
        if (null != mAudioTimeLabelUpdater) {
            mAudioTimeLabelUpdater.cancel();
            mAudioTimeLabelUpdater = null;
        }
        if (null != m_wavRecorder) {
            m_wavRecorder.release();
            m_wavRecorder = null;
        }

        mRecordingTime.setText("00:00");
        record_ib.setImageResource(res.R.drawable.icon_mic);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads binding, so injectView must have run before this.
        StatusBarUtil.setTitleBar(this, binding.titleBar.secondaryToolbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recorder and timer are released only when isActivityValid returns true after the
        // base teardown.
        if (!isActivityValid()) {
            return;
        }

        resetRecording();
    }
}
