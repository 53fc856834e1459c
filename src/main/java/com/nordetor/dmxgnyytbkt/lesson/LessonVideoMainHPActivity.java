/*
 * Plays a lesson's media in a video player and, as playback passes each exercise's start time,
 * pauses it and opens one of six exercise panels over the video. onCreate decodes the lesson from
 * the intent and requests its exercises. The handler turns the returned JSON rows into
 * LessonExercise objects, then initDownLoadData fetches the lesson audio when no local copy
 * exists, and init wires the player's time updates that trigger the exercises. Each initExerciseN
 * fills the panel for type N and resets that type's answered state, and its adapters, click
 * listeners and drag listeners grade answers against the stored key and play the right or error
 * sound. current_index, pause_position, now_ex_type and nowexercise are shared between the time
 * updater, the continue button, the play button, the seek bar and the skip buttons.
 */
package com.nordetor.dmxgnyytbkt.lesson;

import app.ui.binding.LessonBinding;
import com.nordetor.dmxgnyytbkt.R;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.HttpDownloadFetcher;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.CommonDialog;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

import json.JsonUtil;
import density.DensityUtil2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class LessonVideoMainHPActivity extends BaseActivity {
    /**
     * Static, so it is one player shared by every instance of the activity. playAudio creates it
     * on first use and resets it for each later clip, so at most one exercise clip plays at a
     * time.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Type string of the exercise panel currently open, "1" to "6". The delayed runnable in the
     * time updater sets it, and the resume paths read it to know which panel to hide. The initial
     * "0" matches no case, so resuming before any exercise hides only the continue bar.
     */
    private String now_ex_type = "0";
    /**
     * Set once playback has passed three minutes, so that the payment check in the time updater
     * runs once per activity, whether or not the dialog was shown.
     */
    private boolean if_show_zf = false;
    private LessonBinding binding;
    private MyVideoPlayer video_view;
    private RelativeLayout continue_rl;
    /**
     * Prompt and note views come in six pairs, one per exercise type, and the number suffix is the
     * type. initExerciseN shows promptN only when the exercise has a prompt. noteN gets its text
     * up front but becomes visible only after the learner answers.
     */
    private LinearLayout prompt_ll1;
    private TextView prompt_tv1;
    private LinearLayout note_ll1;
    private TextView note_tv1;
    private LinearLayout prompt_ll2;
    private TextView prompt_tv2;
    private LinearLayout note_ll2;
    private TextView note_tv2;
    private LinearLayout prompt_ll3;
    private TextView prompt_tv3;
    private LinearLayout note_ll3;
    private TextView note_tv3;
    private LinearLayout prompt_ll4;
    private TextView prompt_tv4;
    private LinearLayout note_ll4;
    private TextView note_tv4;
    private LinearLayout prompt_ll5;
    private TextView prompt_tv5;
    private LinearLayout note_ll5;
    private TextView note_tv5;
    private LinearLayout prompt_ll6;
    private TextView prompt_tv6;
    private LinearLayout note_ll6;
    private TextView note_tv6;
    private TextView fh_tv;
    /**
     * Decoded from the "lesson" extra. The exercise request is sent only when it is non-null, and
     * the handler, init and initDownLoadData all dereference it.
     */
    private Lesson lesson;
    private RelativeLayout play_ll;
    /**
     * Panels for exercise types 1 to 4; types 5 and 6 use the two scroll views below. The updater
     * shows one of them when an exercise opens, and the resume paths hide the one matching
     * now_ex_type.
     */
    private LinearLayout ll_e1;
    private LinearLayout ll_e2;
    private LinearLayout ll_e3;
    private LinearLayout ll_e4;
    private ScrollView scrollView_e5;
    private ScrollView scrollView_e6;
    private ListViewForScrollView listview_e1;
    private TextView tv1_e1;
    private TextView tv2_e1;
    private LinearLayout iv_ll_e1;
    private ImageView iv_e1;
    private ImageView iv2_e1;
    /**
     * The bar's progress maps linearly onto the video duration; see SeekBarChangeEvent for the
     * conversion.
     */
    private SeekBar seekBar;
    private ImageView play_iv;
    private ImageView right_iv;
    private ImageView left_iv;
    private TextView play_time;
    private RelativeLayout img_play_rl;
    private LinearLayout img_play_ll;
    private LinearLayout iv_ll_e2;
    private ImageView play_iv_e2;
    private TextView tv2_e2;
    private TextView tv3_e2;
    private GridView gridView2;
    private TextView tish_tv_e3;
    private Button word_ts_bt_e3;
    private Button clear_bt_e3;
    private FlowLayout flowlayout_e3;
    private FlowLayout iflowlayout_e3;
    private TextView zh_tv_e3;
    private TextView tv1_e4;
    private TextView tv2_e4;
    private ImageView play_iv_e4;
    private LinearLayout iv_ll_e4;
    private ListViewForScrollView listview_e4;
    private FlowLayout flowlayout_e5;
    private ListViewForScrollView listview_e5;
    private Button rt_bt_e5;
    private Button sb_bt_e5;
    private Button rt_bt_e6;
    private Button sb_bt_e6;
    private FlowLayout flowlayout_e6;
    private MyGridView gridView_e6;
    private ImageOptions imageOptions;//图片显示设置
    /**
     * Bound to the main looper, so building the exercise list and the calls it triggers (wait
     * dialog, download, player setup) run on the UI thread. Message code 166 carries a JSONArray
     * of exercise rows. Any other code only shows an error toast and neither touches
     * lessonExerciseList nor starts loading.
     */
    Handler exersHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 166) {
                    // Each row is a positional JSONArray. As read here, index 0 is the id, 1 the
                    // start time in seconds, 2 the type, 3 the question, 4 the items, 5 item URLs,
                    // 6 the answer, 7 the media file name, 8 the media URL, 10 the note and 11 the
                    // prompt. Index 9 is not read. Missing entries fall back to 0 or "".
                    JSONArray all_array = (JSONArray) msg.obj;
                    lessonExerciseList = new ArrayList<LessonExercise>();
                    if (all_array != null) {
                        for (int i = 0; i < all_array.length(); i++) {
                            LessonExercise lx = new LessonExercise();
                            JSONArray array = all_array.optJSONArray(i);
                            // optInt with a default of 0 plus "" stores the id as a string, so a
                            // missing id becomes "0" rather than failing.
                            lx.setId(array.optInt(0, 0) + "");
                            String str_question = array.optString(1, "");
                            int type = array.optInt(2, 0);
                            String str_q = array.optString(3, "");
                            String str_a = array.optString(4, "");
                            String str_itemurl = array.optString(5, "");
                            String str_p = array.optString(6, "");
                            String str_dmdh = array.optString(7, "");
                            String str_mediaurl = array.optString(8, "");
                            String item11 = array.optString(10, "");
                            String note_str = array.optString(11, "");
                            // For type 4, the note text is appended after "^" so that
                            // initExercise4 can split the question into two halves; "Q" with note
                            // "T" becomes "Q^T". For type 5, each "##" in the items becomes
                            // "\r\n", because initExercise5 splits items on "\r\n" into one blank
                            // sentence per line: "a ___##b ___" yields two lines.
                            if (type == 4) {
                                str_q += "^" + item11;
                            } else if (type == 5) {
                                //填空题型##为回车
                                str_a = str_a.replace("##", "\r\n");
                            }
                            // The start time goes through setTime_start and is compared in seconds
                            // times 1000 against the player's time. The end time is fixed at "0";
                            // only the start time drives triggering.
                            lx.setLesson_id(lesson.getId());
                            lx.setTime_start(str_question);
                            lx.setTime_end("0");
                            lx.setType(type + "");
                            lx.setQuestion(str_q);
                            lx.setItems(str_a);
                            lx.setAnswer(str_p);
                            lx.setMedia(str_dmdh);
                            lx.setPrompt(note_str);
                            lx.setNote(item11);
                            lx.mediaurl = str_mediaurl;
                            lx.itemurls = str_itemurl;
                            lessonExerciseList.add(lx);
                        }
                    }
                    // Runs whenever code 166 arrives, even with a null array, in which case
                    // lessonExerciseList stays empty.
                    initDownLoadData();
                } else {
                    ToastUtils.showShort("获取习题信息出错！");
                }
            }
        }
    };
    /**
     * Ordered list that the time updater walks by index. The matching in init treats it as ordered
     * by start time: entry i fires when playback is past its start and before the start of entry
     * i+1.
     */
    private List<LessonExercise> lessonExerciseList;
    /**
     * Index of the last exercise triggered, with -1 meaning none. The updater scans from
     * current_index + 1, so an exercise fires once, until a seek, a skip button or the seek bar
     * resets this to -1 and lets the scan start over.
     */
    private int current_index;

    /**
     * Inflates the view binding, makes its root the content view and copies each bound view into a
     * field. The fields are named after the panel they belong to (suffix e1 to e6) and the binding
     * names are not, so this mapping is the only place that ties a field to its layout view.
     */
    @Override
    public void injectView() {
        super.injectView();
        binding = LessonBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);
        video_view = binding.videoPlayer;
        continue_rl = binding.headerLayout;
        continue_bt = binding.actionButton;
        lxll_iv = binding.imageOne;
        prompt_ll1 = binding.boxLayoutThree;
        prompt_tv1 = binding.labelEight;
        note_ll1 = binding.cardLayoutOne;
        note_tv1 = binding.labelOne;
        prompt_ll2 = binding.boxLayoutFour;
        prompt_tv2 = binding.labelNine;
        note_ll2 = binding.boxLayoutSeven;
        note_tv2 = binding.labelTwo;
        prompt_ll3 = binding.boxLayoutFive;
        prompt_tv3 = binding.labelTen;
        note_ll3 = binding.cardLayoutThree;
        note_tv3 = binding.labelThree;
        prompt_ll4 = binding.boxLayoutSix;
        prompt_tv4 = binding.labelEleven;
        note_ll4 = binding.cardLayoutFour;
        note_tv4 = binding.labelFour;
        prompt_ll5 = binding.boxLayoutOne;
        prompt_tv5 = binding.labelTwelve;
        note_ll5 = binding.cardLayoutFive;
        note_tv5 = binding.labelFive;
        prompt_ll6 = binding.boxLayoutEight;
        prompt_tv6 = binding.labelThirteen;
        note_ll6 = binding.cardLayoutSix;
        note_tv6 = binding.labelSix;
        fh_tv = binding.titleText;
        gridView_e6 = binding.gridViewTwo;
        play_ll = binding.boxLayoutTwo;
        ll_e1 = binding.containerLayout;
        ll_e2 = binding.footerLayout;
        ll_e3 = binding.panelOne;
        ll_e4 = binding.panelTwo;
        scrollView_e5 = binding.scrollOne;
        scrollView_e6 = binding.scrollTwo;
        listview_e5 = binding.listThree;
        rt_bt_e5 = binding.buttonTwo;
        sb_bt_e5 = binding.buttonFour;
        rt_bt_e6 = binding.buttonThree;
        sb_bt_e6 = binding.buttonFive;
        flowlayout_e6 = binding.tagLayoutThree;
        iv_ll_e4 = binding.rowLayoutThree;
        flowlayout_e5 = binding.tagLayoutTwo;
        listview_e4 = binding.listTwo;
        zh_tv_e3 = binding.labelFourteen;
        tish_tv_e3 = binding.labelTwentyOne;
        word_ts_bt_e3 = binding.buttonSix;
        clear_bt_e3 = binding.backButton;
        tv1_e4 = binding.labelSixteen;
        tv2_e4 = binding.labelNineteen;
        play_iv_e4 = binding.imageFour;
        iflowlayout_e3 = binding.tagLayoutFour;
        flowlayout_e3 = binding.tagLayoutOne;
        tv2_e2 = binding.labelEighteen;
        tv3_e2 = binding.labelTwenty;
        iv_ll_e2 = binding.rowLayoutTwo;
        play_iv_e2 = binding.imageThree;
        gridView2 = binding.gridViewOne;
        listview_e1 = binding.listOne;
        tv1_e1 = binding.labelFifteen;
        tv2_e1 = binding.labelSeventeen;
        iv_ll_e1 = binding.rowLayoutOne;
        iv_e1 = binding.iconTwo;
        iv2_e1 = binding.iconOne;
        seekBar = binding.seekBar;
        play_iv = binding.imageTwo;
        left_iv = binding.iconThree;
        right_iv = binding.imageFive;
        play_time = binding.labelSeven;
        img_play_rl = binding.bottomLayout;
        img_play_ll = binding.sectionLayoutOne;
    }

    /**
     * Builds the image options used by every exercise image: 120 dp square, FIT_XY, and
     * default_book when loading fails. It then reads the lesson JSON and the optional "nowstime"
     * resume position and sends the exercise request, whose reply arrives in exersHandler. It
     * returns early when isActivityValid is false. A missing or unparseable lesson shows a toast
     * and nothing further loads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) {
            return;
        }
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 120), DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 120)).setImageScaleType(ImageView.ScaleType.FIT_XY).setFailureDrawableId(R.mipmap.default_book).build();
        Bundle bundle = getIntent().getExtras();
        String lesson_s = bundle.getString("lesson");
        // The default of -1 means no resume. init seeks to this value only when it is above 0.
        nowstime = bundle.getInt("nowstime", -1);
        if (lesson_s != null && !lesson_s.equals("")) {
            lesson = (Lesson) JsonUtil.fromJson(lesson_s, Lesson.class);
            if (lesson != null) {
                AsyncHttpPost.getInstance(exersHandler).gh_slideexer(lesson.getId());
            } else {
                ToastUtils.showLong("数据错误！");
            }
        } else {
            ToastUtils.showLong("数据错误！");
        }
    }

    /**
     * Wires the listeners of the fixed views. Most handlers read nowexercise and per-type state
     * that initExerciseN sets when an exercise opens.
     */
    @Override
    public void setListener() {
        super.setListener();
        fh_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes first, then stores the player's current position as a string through
                // AppPrefs.
                finish();
                AppPrefs.setLessonPosition(LessonVideoMainHPActivity.this, video_view.getCurrentPosition() + "");
            }
        });
        // Swaps the small image for the larger iv2_e1 and binds it again. The source is a local
        // file under audioDir named "<curBook>_<media>" when it exists, otherwise the proxied
        // remote mediaurl with a filename parameter. For example, curBook 7 and media cat.png give
        // audioDir + "7_cat.png".
        iv_e1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
                iv2_e1.setVisibility(View.VISIBLE);
                String audiourl = "";
                audiourl = MyApplication.audioDir + myuser.curBook + "_" + nowexercise.getMedia();
                File aFile = new File(audiourl);
                if (!aFile.exists()) {
                    audiourl = MyApplication.getInstance().getProxyUrl(nowexercise.mediaurl + "&filename=" + nowexercise.getMedia());
                }
                x.image().bind(iv2_e1, audiourl, imageOptions, null);
            }
        });
        // Tapping the large image hides it and brings back the small one, so the two always
        // alternate.
        iv2_e1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
                iv_e1.setVisibility(View.VISIBLE);
            }
        });
        // Toggles playback. icon20 is shown while paused and icon21 while playing, the same
        // convention used throughout.
        play_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (video_view.isPlaying()) {
                    video_view.pause();
                    play_iv.setImageResource(R.mipmap.icon20);
                } else {
                    // Resumes only when the position is past 1, so pressing play before playback
                    // has begun does nothing. On resume it restores the video area, hides the open
                    // exercise panel and hides the continue bar.
                    if (video_view.getCurrentPosition() > 1) {
                        video_view.start();
                        play_iv.setImageResource(R.mipmap.icon21);
                        play_ll.setVisibility(View.VISIBLE);
                        switch (now_ex_type) {
                            case "1":
                                ll_e1.setVisibility(View.GONE);
                                break;
                            case "2":
                                ll_e2.setVisibility(View.GONE);
                                break;
                            case "3":
                                ll_e3.setVisibility(View.GONE);
                                break;
                            case "4":
                                ll_e4.setVisibility(View.GONE);
                                break;
                            case "5":
                                scrollView_e5.setVisibility(View.GONE);
                                break;
                            case "6":
                                scrollView_e6.setVisibility(View.GONE);
                                break;
                        }
                        continue_rl.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Resumes the video after an exercise. It does nothing while the video is already playing.
        continue_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏
                if (!video_view.isPlaying()) {
                    // Seeks to pause_position, the play time at which the updater paused for the
                    // exercise, rather than the current position.
                    video_view.seekTo(pause_position);
                    video_view.start();
                    play_iv.setImageResource(R.mipmap.icon21);
                    play_ll.setVisibility(View.VISIBLE);
                    switch (now_ex_type) {
                        case "1":
                            ll_e1.setVisibility(View.GONE);
                            break;
                        case "2":
                            ll_e2.setVisibility(View.GONE);
                            break;
                        case "3":
                            ll_e3.setVisibility(View.GONE);
                            break;
                        case "4":
                            ll_e4.setVisibility(View.GONE);
                            break;
                        case "5":
                            scrollView_e5.setVisibility(View.GONE);
                            break;
                        case "6":
                            scrollView_e6.setVisibility(View.GONE);
                            break;
                    }
                    continue_rl.setVisibility(View.GONE);
                }
            }
        });
        // Jumps back a tenth of the duration. A 200 s video at 120 s goes to 100 s.
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to -1 makes the updater rescan all exercises from the first. An
                // exercise whose window contains the new position then fires again right away.
                current_index = -1;
                video_view.seekTo(video_view.getCurrentPosition() - (video_view.getDuration() / 10));
                if (!video_view.isPlaying()) {
                    video_view.start();
                    play_iv.setImageResource(R.mipmap.icon21);
                }
            }
        });
        // Jumps forward a tenth of the duration, resets current_index so the updater rescans, and
        // starts playback if it was paused.
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current_index = -1;
                video_view.seekTo(video_view.getCurrentPosition() + (video_view.getDuration() / 10));
                if (!video_view.isPlaying()) {
                    video_view.start();
                    play_iv.setImageResource(R.mipmap.icon21);
                }
            }
        });
        // Plays the current type 2 exercise's media. It takes the local "<curBook>_<media>" file
        // first and the proxied mediaurl otherwise, and play_iv_e2 shows the play-state icons.
        iv_ll_e2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String audiourl = "";
                audiourl = MyApplication.audioDir + myuser.curBook + "_" + nowexercise.getMedia();
                File aFile = new File(audiourl);
                if (!aFile.exists()) {
                    audiourl = MyApplication.getInstance().getProxyUrl(nowexercise.mediaurl + "&filename=" + nowexercise.getMedia());
                }
                playAudio(audiourl, play_iv_e2);
            }
        });
        // Empties every type 3 slot and marks it unfilled, so the next tapped tile goes into the
        // first slot again. It loops over options_e3 because there is one slot per answer part.
        clear_bt_e3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < options_e3.length; i++) {
                    ifWriteList_e3.set(i, false);
                    TextView textView = (TextView) iflowlayout_e3.getChildAt(i);
                    textView.setText("  ");
                    textView.setTextColor(getResources().getColor(R.color.defaultTextColor));
                }
            }
        });
        // Shows the hint, the answer parts joined by spaces, for 3000 ms.
        word_ts_bt_e3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tish_tv_e3.setVisibility(View.VISIBLE);
                tish_tv_e3.setText(tishi_e3);
                // The delayed runnable checks that the activity is still alive before hiding the
                // hint, because it can run after the activity is gone.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppUtils.isActivityAlive(LessonVideoMainHPActivity.this)) {
                            return;
                        }
                        tish_tv_e3.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
        // Same as the type 2 media button, but for the type 4 exercise, with the icons on
        // play_iv_e4.
        iv_ll_e4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String audiourl = "";
                audiourl = MyApplication.audioDir + myuser.curBook + "_" + nowexercise.getMedia();
                File aFile = new File(audiourl);
                if (!aFile.exists()) {
                    audiourl = MyApplication.getInstance().getProxyUrl(nowexercise.mediaurl + "&filename=" + nowexercise.getMedia());
                }
                playAudio(audiourl, play_iv_e4);
            }
        });
        //e5
        rt_bt_e5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets type 5. It clears the submitted flag, shows every tile again and empties
                // each blank. initExercise5 makes one tile per answer part and one Dragobj per
                // answer part, so the child count equals dragobjs_e5's size and get(i) stays in
                // range.
                if_submitted_e5 = false;
                for (int i = 0; i < flowlayout_e5.getChildCount(); i++) {
                    TextView textView = (TextView) flowlayout_e5.getChildAt(i);
                    textView.setVisibility(View.VISIBLE);
                    dragobjs_e5.get(i).setS2("");
                    listViewAdapter5.notifyDataSetChanged();
                }
            }
        });
        sb_bt_e5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits type 5, but only once until reset. It refuses with a toast while any
                // blank is empty, then locks the exercise.
                if (!if_submitted_e5) {
                    boolean allsbone_ = true;
                    for (int i = 0; i < dragobjs_e5.size(); i++) {
                        if (dragobjs_e5.get(i).getS2().equals("")) {
                            allsbone_ = false;
                        }
                    }
                    if (!allsbone_) {
                        ToastUtils.showShort("未作答完毕！");
                        return;
                    } else {
                        if_submitted_e5 = true;
                    }
                    // The right sound plays only when every placed tile (s2) equals its expected
                    // text (s3). The refresh afterwards makes the adapter draw colours and
                    // answers.
                    boolean iffirst = true;
                    for (int i = 0; i < dragobjs_e5.size(); i++) {
                        if (!dragobjs_e5.get(i).getS2().equals(dragobjs_e5.get(i).getS3())) {
                            iffirst = false;
                            break;
                        }
                    }
                    if (iffirst) {
                        playRightAudio();
                    } else {
                        playErrorAudio();
                    }
                    listViewAdapter5.notifyDataSetChanged();
                }
            }
        });
        //e6
        rt_bt_e6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets type 6. It clears the submitted flag, shows every tile again and clears
                // the tile placed on each image. Tiles and Dragobjs are both built from the answer
                // parts, so the counts match.
                if_submitted_e6 = false;
                for (int i = 0; i < flowlayout_e6.getChildCount(); i++) {
                    TextView textView = (TextView) flowlayout_e6.getChildAt(i);
                    textView.setVisibility(View.VISIBLE);
                    dragobjs_e6.get(i).setS2("");
                    gridImgAdapter6.notifyDataSetChanged();
                }
            }
        });
        sb_bt_e6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits type 6 with the same rules as type 5. Empty cells block submission with
                // a toast. Otherwise it locks, grades each cell's s2 against s3 and refreshes the
                // grid to show the results.
                if (!if_submitted_e6) {
                    boolean iffirst1 = true;
                    for (int i = 0; i < dragobjs_e6.size(); i++) {
                        if (dragobjs_e6.get(i).getS2().equals("")) {
                            iffirst1 = false;
                        }
                    }
                    if (!iffirst1) {
                        ToastUtils.showShort("未作答完毕！");
                        return;
                    } else {
                        if_submitted_e6 = true;
                    }
                    boolean iffirst = true;
                    for (int i = 0; i < dragobjs_e6.size(); i++) {
                        if (!dragobjs_e6.get(i).getS2().equals(dragobjs_e6.get(i).getS3())) {
                            iffirst = false;
                            break;
                        }
                    }
                    if (iffirst) {
                        playRightAudio();
                    } else {
                        playErrorAudio();
                    }
                    gridImgAdapter6.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * One flag per type 3 slot, true while the slot holds a tile. Its size equals options_e3's
     * length, and tile taps fill the first false entry.
     */
    private List<Boolean> ifWriteList_e3;
    /**
     * The answer with each "^" turned into a space, shown by the hint button.
     */
    private String tishi_e3;
    /**
     * Expected answer parts in order: slot i is graded against options_e3[i].
     */
    private String[] options_e3;
    /**
     * The tile being dragged, recorded on long-press so the drop handler can hide it once it lands
     * on a blank.
     */
    private TextView nowDragTextView_e5;
    /**
     * One entry per blank sentence. This list is also the type 5 adapter's data, so changes show
     * on the next notifyDataSetChanged.
     */
    private ArrayList<Dragobj> dragobjs_e5;
    private ArrayList<Dragobj> dragobjs_e6;
    private TextView nowDragTextView_e6;
    private GridImgAdapter6 gridImgAdapter6;
    private ListViewAdapter5 listViewAdapter5;
    /**
     * Once true, the type 5 adapter draws grading, and further submits are ignored until reset.
     */
    private boolean if_submitted_e5 = false;
    private boolean if_submitted_e6 = false;

    /**
     * True once a type 1 option has been tapped; it locks the list and switches the adapter to
     * grading.
     */
    private Boolean if_submitted1 = false;
    private ImageView lxll_iv;
    private Button continue_bt;

    /**
     * The first call creates the shared player; later calls reset it first, since setDataSource
     * needs an idle player. Preparation is asynchronous: the prepared listener starts playback and
     * sets icon21 on the given view, and completion sets tpdeemptyimg if the activity is still
     * alive. The listeners capture iv, so icon updates go to the view from the latest call. An
     * IOException from setDataSource is only printed.
     */
    private void playAudio(String path, ImageView iv) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);// 装载流媒体文件
                mediaPlayer.prepareAsync();// 缓冲
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();// 开始或恢复播放
                        iv.setImageResource(R.mipmap.icon21);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!AppUtils.isActivityAlive(LessonVideoMainHPActivity.this)) {
                            return;
                        }
                        iv.setImageResource(R.mipmap.tpdeemptyimg);
                    }
                });
                // Returning false lets MediaPlayer go on to call the completion listener, so an
                // error also resets the icon.
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);// 装载流媒体文件
                mediaPlayer.prepareAsync();// 缓冲
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();// 开始或恢复播放
                        iv.setImageResource(R.mipmap.icon21);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!AppUtils.isActivityAlive(LessonVideoMainHPActivity.this)) {
                            return;
                        }
                        iv.setImageResource(R.mipmap.tpdeemptyimg);

                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    ////////////////////////////////////////////////////////////e1
    private ListViewAdapter1 listViewAdpater1;
    /**
     * Options of the open type 1 or type 4 exercise; initExercise1 and initExercise4 each replace
     * it.
     */
    private ArrayList<DataObj> dataObjs;

    /**
     * One choice: its display text, whether the learner tapped it, and whether it is the correct
     * option.
     */
    public static class DataObj {
        private String item_;
        private Boolean if_select;
        private Boolean if_answer;

        private DataObj() {
        }

        public Boolean getIf_answer() {
            return if_answer;
        }

        public Boolean getIf_select() {
            return if_select;
        }

        public String getItem_() {
            return item_;
        }

        public void setIf_answer(Boolean if_answer) {
            this.if_answer = if_answer;
        }

        public void setIf_select(Boolean if_select) {
            this.if_select = if_select;
        }

        public void setItem_(String item_) {
            this.item_ = item_;
        }
    }

    /**
     * Renders type 1 options from DataObj items and handles the single answer tap.
     */
    public class ListViewAdapter1 extends BaseListAdapter {

        public ListViewAdapter1(Context context, List<DataObj> datas) {
            super(context, datas);
        }

        /**
         * Before submission only the text is set. After submission the chosen option shows right
         * or error, an unchosen correct option shows right, and the rest hide their icon. With
         * options A, B, C, answer index 1 and C tapped: C shows error, B shows right, A is
         * invisible.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag1 tag = null;
            // View holder: a recycled row keeps its TextViewTag1, so the row's views are looked up
            // only when it is first inflated.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitem, parent, false);
                TextView view = convertView.findViewById(R.id.tv1);
                ImageView imageView = convertView.findViewById(R.id.ico);
                tag = new TextViewTag1(view, imageView);
                convertView.setTag(tag);
            } else {
                tag = (TextViewTag1) convertView.getTag();
            }
            DataObj dataObj = (DataObj) datas.get(position);
            tag.textView.setText(AppGlobals.fromHtmlCompat(dataObj.getItem_()));
            if (if_submitted1) {
                if (dataObj.if_select) {
                    if (dataObj.if_answer) {
                        tag.imageView.setImageResource(R.mipmap.right);
                    } else {
                        tag.imageView.setImageResource(R.mipmap.error);
                    }
                    tag.imageView.setVisibility(View.VISIBLE);
                } else {
                    if (dataObj.if_answer) {
                        tag.imageView.setImageResource(R.mipmap.right);
                        tag.imageView.setVisibility(View.VISIBLE);
                    } else {
                        tag.imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Only the first tap counts. It marks the option chosen, locks the list, reveals the
            // second half of the question, plays the right or error sound and shows the note if
            // the exercise has one.
            tag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!if_submitted1) {
                        DataObj dataObj1 = dataObj;
                        dataObj1.setIf_select(true);
                        if_submitted1 = true;
                        listViewAdpater1.notifyDataSetChanged();
                        tv2_e1.setVisibility(View.VISIBLE);
                        if (dataObj1.if_answer) {
                            playRightAudio();
                        } else {
                            playErrorAudio();
                        }
                        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
                            note_ll1.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    //e1
    public static class TextViewTag1 {
        /**
         * Holder for a type 1 row's option text and its right/error icon.
         */
        public TextView textView;
        public ImageView imageView;

        public TextViewTag1(TextView tv, ImageView im) {
            textView = tv;
            imageView = im;
        }
    }

    ///////////////////////////////////////e2
    private String answer_word_e2;
    /**
     * Index of the image the learner picked, -1 before any pick. The grid's colouring and click
     * handling both key off -1.
     */
    private int user_answer_e2;
    /**
     * Index of the correct image, parsed from the part of the answer before "^". It is -1 when the
     * answer is empty.
     */
    private int answer_index_e2;

    //e2
    public static class ImgViewTag {
        /**
         * Holder for a type 2 grid cell's image.
         */
        protected ImageView imageView;

        public ImgViewTag(ImageView im) {
            imageView = im;
        }
    }

    /**
     * Grid of type 2 images. datas holds image file names and dataurls the remote URLs in the same
     * order.
     */
    public class GridImgAdapter extends BaseListAdapter {
        private final ArrayList<String> dataurls;

        public GridImgAdapter(Context context, ArrayList<String> datas, ArrayList<String> dataurls) {
            super(context, datas);
            this.dataurls = dataurls;
        }

        /**
         * A recycled cell reuses its ImgViewTag. The image comes from the local "<curBook>_<name>"
         * file, or the proxied URL when the file is missing and a URL exists at this position. If
         * neither exists, the missing local path is used as is.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImgViewTag holder = null;

            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.griditemimg, parent, false);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.iv);
                holder = new ImgViewTag(imageView);
                convertView.setTag(holder);
            } else {
                holder = (ImgViewTag) convertView.getTag();
            }
//设置资源
            String audiourl = "";
            audiourl = MyApplication.audioDir + myuser.curBook + "_" + ((String) datas.get(position));
            File aFile = new File(audiourl);
            if (!aFile.exists() && position < dataurls.size()) {
                audiourl = MyApplication.getInstance().getProxyUrl(dataurls.get(position) + "&filename=" + datas.get(position));
            }
            x.image().bind(holder.imageView, audiourl, imageOptions, null);

            // Colouring after a pick: the picked cell turns green when correct and red when wrong.
            // The last check then paints the correct cell green in every case. With answer 2 and
            // pick 0, cell 0 is red and cell 2 is green.
            if (user_answer_e2 != -1) {
                if (position == user_answer_e2 && position == answer_index_e2) {
                    convertView.setBackgroundColor(Color.parseColor("#008000"));
                }
            }
            if (user_answer_e2 != -1) {
                if (position == user_answer_e2 && user_answer_e2 != answer_index_e2) {
                    convertView.setBackgroundColor(Color.parseColor("#d83b36"));
                }
            }
            if (user_answer_e2 != -1) {
                if (position == answer_index_e2) {
                    convertView.setBackgroundColor(Color.parseColor("#008000"));
                }
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user_answer_e2 == -1) {
                        user_answer_e2 = position;
                        nowexercise.setUser_answer(user_answer_e2 + "");
                        GridImgAdapter.this.notifyDataSetChanged();
                        tv3_e2.setVisibility(View.VISIBLE);
                        //fill need
                        tv2_e2.setText(tv2_e2.getText().toString().replace("_?_", answer_word_e2));

                        // The sound depends only on whether the picked index equals the answer
                        // index. The note is shown afterwards when the exercise has one.
                        if (user_answer_e2 == answer_index_e2) {
                            playRightAudio();
                        } else {
                            playErrorAudio();
                        }
                        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
                            note_ll2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    ////////////////////////////////////////////////////////////e4
    private ListViewAdapter4 listViewAdpater4;

    /**
     * Type 4 answered flag; the type 4 adapter checks it for grading and to lock the list.
     */
    private Boolean if_submitted_e4;

    /**
     * Type 4 options, rendered and graded by the same rules as type 1 but driven by
     * if_submitted_e4, listViewAdpater4, tv2_e4 and note_ll4.
     */
    public class ListViewAdapter4 extends BaseListAdapter {
        public ListViewAdapter4(Context context, List<DataObj> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag tag = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitem, parent, false);
                TextView view = convertView.findViewById(R.id.tv1);
                ImageView imageView = convertView.findViewById(R.id.ico);

                tag = new TextViewTag(view, imageView);
                convertView.setTag(tag);
            } else {
                tag = (TextViewTag) convertView.getTag();
            }
            DataObj dataObj = (DataObj) datas.get(position);
            tag.textView.setText(AppGlobals.fromHtmlCompat(dataObj.getItem_()));
            if (if_submitted_e4) {
                if (dataObj.if_select) {
                    if (dataObj.if_answer) {
                        tag.imageView.setImageResource(R.mipmap.right);
                    } else {
                        tag.imageView.setImageResource(R.mipmap.error);
                    }
                    tag.imageView.setVisibility(View.VISIBLE);
                } else {
                    if (dataObj.if_answer) {
                        tag.imageView.setImageResource(R.mipmap.right);
                        tag.imageView.setVisibility(View.VISIBLE);
                    } else {
                        tag.imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            tag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap marks the option chosen, locks the list, reveals tv2_e4, plays
                    // the right or error sound and shows the note when one exists.
                    if (!if_submitted_e4) {
                        DataObj dataObj1 = dataObj;
                        dataObj1.setIf_select(true);
                        if_submitted_e4 = true;
                        listViewAdpater4.notifyDataSetChanged();
                        tv2_e4.setVisibility(View.VISIBLE);
                        if (dataObj1.if_answer) {
                            playRightAudio();
                        } else {
                            playErrorAudio();
                        }
                        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
                            note_ll4.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Holder for a type 4 row's text and icon.
     */
    public static class TextViewTag {
        public TextView textView;
        public ImageView imageView;

        public TextViewTag(TextView tv, ImageView im) {
            textView = tv;
            imageView = im;
        }
    }
    ////////////////////////////////////////////////////////////e5

    public static class Dragobj {
        /**
         * s1 is the sentence containing a "___" blank for type 5, or the image file name for type
         * 6. s2 is the tile text the learner placed, "" when empty. s3 is the expected tile text.
         * Grading compares s2 with s3.
         */
        private String s1;
        private String s2;
        private String s3;

        private Dragobj() {
        }

        public String getS1() {
            return s1;
        }

        public String getS2() {
            return s2;
        }

        public String getS3() {
            return s3;
        }

        public void setS1(String s1) {
            this.s1 = s1;
        }

        public void setS2(String s2) {
            this.s2 = s2;
        }

        public void setS3(String s3) {
            this.s3 = s3;
        }
    }

    /////////////////////////////////////////e5
    public class ListViewAdapter5 extends BaseListAdapter {

        /**
         * Rows for type 5: each Dragobj is one sentence that accepts a dropped tile.
         */
        public ListViewAdapter5(Context context, List<Dragobj> datas) {
            super(context, datas);
        }

        /**
         * Renders the sentence and, after submission, colours the placed word. The answer line is
         * kept on textView3 and shown only for wrong rows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag5 tag = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitemwithanswer, parent, false);
                TextView view = (TextView) convertView.findViewById(R.id.tv1);
                TextView log_iv = (TextView) convertView.findViewById(R.id.tv2);

                tag = new TextViewTag5(view, log_iv);
                convertView.setTag(tag);
            } else {
                tag = (TextViewTag5) convertView.getTag();
            }
            Dragobj dragobj = (Dragobj) datas.get(position);
            if (!if_submitted_e5) {
                tag.textView.setText(dragobj.getS1());
            } else {
                tag.textView.setText(dragobj.getS1().replaceAll("___", dragobj.getS2()));
            }
            tag.textView3.setText("答案：" + dragobj.getS3().trim());
            if (if_submitted_e5) {
                SpannableString ss = new SpannableString(tag.textView.getText().toString());
                int index = tag.textView.getText().toString().indexOf(dragobj.getS2());
                int length = index + dragobj.getS2().length();
                if (dragobj.getS2().equals("") || dragobj.getS2().equals(dragobj.getS3())) {
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rightColor)), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前景色
                    ss.setSpan(new UnderlineSpan(), index, length, 0);//下划线
                    tag.textView3.setVisibility(View.GONE);
                } else {
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wrongColor)), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前景色
                    ss.setSpan(new UnderlineSpan(), index, length, 0);//下划线
                    tag.textView3.setVisibility(View.VISIBLE);
                }
                tag.textView.setText(ss);
                if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
                    note_ll5.setVisibility(View.VISIBLE);
                }
            } else {
                tag.textView3.setVisibility(View.GONE);
            }
            TextViewTag5 viewTag = tag;
            // Tapping a filled row sends its tile back. The tile whose tag equals s2 becomes
            // visible again, s2 is cleared and the row shows s1 with its blank.
            tag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!dragobj.getS2().equals("")) {
                        int flowchildcount = flowlayout_e5.getChildCount();
                        for (int i = 0; i < flowchildcount; i++) {
                            TextView textView = (TextView) flowlayout_e5.getChildAt(i);
                            if (String.valueOf(textView.getTag()).equals(dragobj.getS2())) {
                                textView.setVisibility(View.VISIBLE);
                                dragobj.setS2("");
                                viewTag.textView.setText(dragobj.getS1());
                            }
                        }
                    }
                }
            });
            // The row accepts only plain-text drags. It turns light grey while a drag is over it
            // and white again on exit or drop.
            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // Determines if this View can accept the dragged data
                            if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                return true;
                            }
                            return false;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            v.setBackgroundColor(Color.LTGRAY);
                            return true;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            v.setBackgroundColor(Color.WHITE);
                            return true;
                        case DragEvent.ACTION_DROP:
                            // The dropped text is the tile's tag, put in the ClipData by the
                            // long-press listener in initExercise5.
                            String s_tag = event.getClipData().getItemAt(0).getText().toString();

                            // If the row already held a tile, that tile is made visible again
                            // before it is replaced, so every tile is either on a row or in the
                            // tile area.
                            if (!dragobj.getS2().equals("")) {
                                int flowchildcount = flowlayout_e5.getChildCount();
                                for (int i = 0; i < flowchildcount; i++) {
                                    TextView textView = (TextView) flowlayout_e5.getChildAt(i);
                                    if (String.valueOf(textView.getTag()).equals(dragobj.getS2())) {
                                        textView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // The new word is stored, drawn in blue and underlined, and the
                            // dragged tile is hidden.
                            dragobj.setS2(s_tag);
                            viewTag.textView.setText(dragobj.getS1().replaceAll("___", s_tag));
                            v.setBackgroundColor(Color.WHITE);
                            SpannableString ss = new SpannableString(viewTag.textView.getText().toString());
                            int index = viewTag.textView.getText().toString().indexOf(dragobj.getS2());
                            int length = index + dragobj.getS2().length();
                            ss.setSpan(new ForegroundColorSpan(Color.BLUE), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前景色
                            ss.setSpan(new UnderlineSpan(), index, length, 0);//下划线

                            viewTag.textView.setText(ss);
                            nowDragTextView_e5.setVisibility(View.GONE);
                            return true;
                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;
                        default:
                            break;
                    }
                    return false;
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Holder for a type 5 row: the sentence view and the answer line view.
     */
    public static class TextViewTag5 {
        public TextView textView;
        public TextView textView3;

        public TextViewTag5(TextView tv, TextView im) {
            textView = tv;
            textView3 = im;
        }
    }
//e5

    /////////////////////////////////////////e6
    public class GridImgAdapter6 extends BaseListAdapter {
        /**
         * Remote image URLs aligned by position with the Dragobj list, used when the local image
         * file is missing.
         */
        private final ArrayList<String> dataurls;

        /**
         * Grid for type 6: each cell shows an image from s1, the placed tile from s2 and, after
         * submission, the expected text from s3.
         */
        public GridImgAdapter6(Context context, ArrayList<Dragobj> datas, ArrayList<String> dataurls) {
            super(context, datas);
            this.dataurls = dataurls;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag6 holder = null;

            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.griditemimgdrag, parent, false);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.iv);
                TextView tv = (TextView) convertView.findViewById(R.id.tv1);
                TextView tv2 = (TextView) convertView.findViewById(R.id.tv_answer);
                holder = new TextViewTag6(tv, tv2, imageView);
                convertView.setTag(holder);
            } else {
                holder = (TextViewTag6) convertView.getTag();
            }
            Dragobj dragobj = (Dragobj) datas.get(position);
//设置资源
            holder.textView.setText(dragobj.getS2());
            // The image source follows the same rule as type 2: the local "<curBook>_<s1>" file
            // first, then the proxied URL at this position if there is one.
            holder.textView2.setText(dragobj.getS3());
            String audiourl = "";
            audiourl = MyApplication.audioDir + myuser.curBook + "_" + dragobj.getS1();
            File aFile = new File(audiourl);
            if (!aFile.exists() && position < dataurls.size()) {
                audiourl = MyApplication.getInstance().getProxyUrl(dataurls.get(position) + "&filename=" + dragobj.getS1());
            }
            x.image().bind(holder.imageView, audiourl, imageOptions, null);
            // After submission a cell whose s2 and s3 are both non-empty turns green when they
            // match and red otherwise, and the expected text shows. Before submission the text is
            // black and the expected text is hidden.
            if (if_submitted_e6) {
                if (!TextUtils.isEmpty(dragobj.getS2()) && !TextUtils.isEmpty(dragobj.getS3())) {
                    if (dragobj.getS2().equals(dragobj.getS3())) {
                        holder.textView.setTextColor(getResources().getColor(R.color.rightColor));
                    } else {
                        holder.textView.setTextColor(getResources().getColor(R.color.wrongColor));
                    }
                }
                holder.textView2.setVisibility(View.VISIBLE);
                if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
                    note_ll6.setVisibility(View.VISIBLE);
                }
            } else {
                holder.textView.setTextColor(Color.BLACK);
                holder.textView2.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            TextViewTag6 viewTag = holder;
            // Same drag rules as the type 5 rows: plain text only, grey while hovered.
            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // Determines if this View can accept the dragged data
                            if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                return true;
                            }
                            return false;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            v.setBackgroundColor(Color.LTGRAY);
                            return true;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            v.setBackgroundColor(Color.WHITE);
                            return true;
                        case DragEvent.ACTION_DROP:
                            String s_tag = event.getClipData().getItemAt(0).getText().toString();
                            // The previous tile is identified by the cell's shown text rather than
                            // by s2. The tile whose tag matches it becomes visible again before
                            // the new one is placed.
                            if (!viewTag.textView.getText().toString().equals("")) {
                                int flowchildcount = flowlayout_e6.getChildCount();
                                for (int i = 0; i < flowchildcount; i++) {
                                    TextView textView = (TextView) flowlayout_e6.getChildAt(i);
                                    if (String.valueOf(textView.getTag()).equals(viewTag.textView.getText().toString())) {
                                        textView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // Stores the dropped tile on the cell and in s2, and hides the dragged
                            // tile.
                            viewTag.textView.setText(s_tag);
                            dragobj.setS2(s_tag);
                            v.setBackgroundColor(Color.WHITE);
                            nowDragTextView_e6.setVisibility(View.GONE);
                            return true;
                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;
                        default:
                            break;
                    }
                    return false;
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Holder for a type 6 cell: placed tile text, expected text and image.
     */
    public static class TextViewTag6 {
        protected TextView textView;
        protected TextView textView2;
        protected ImageView imageView;

        public TextViewTag6(TextView tv, TextView tv2, ImageView imageView) {
            this.textView = tv;
            this.textView2 = tv2;
            this.imageView = imageView;
        }
    }

    ////////////////////////////////////////////////////e6

    public class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Target time in the player's units, computed on every progress change. With max 100,
         * progress 25 and duration 200000 it becomes 50000. It is used only when the touch ends.
         */
        int progress;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            this.progress = progress * video_view.getDuration() / bar.getMax();

        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        /**
         * Seeks to the computed time, closes any open exercise panel and the continue bar, and
         * resets current_index to -1 so exercises are rescanned from the new position. It then
         * starts playback if it was paused.
         */
        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()相对的数字
            video_view.seekTo(progress);
            play_iv.setImageResource(R.mipmap.icon21);
            play_ll.setVisibility(View.VISIBLE);
            switch (now_ex_type) {
                case "1":
                    ll_e1.setVisibility(View.GONE);
                    break;
                case "2":
                    ll_e2.setVisibility(View.GONE);
                    break;
                case "3":
                    ll_e3.setVisibility(View.GONE);
                    break;
                case "4":
                    ll_e4.setVisibility(View.GONE);
                    break;
                case "5":
                    scrollView_e5.setVisibility(View.GONE);
                    break;
                case "6":
                    scrollView_e6.setVisibility(View.GONE);
                    break;

            }
            continue_rl.setVisibility(View.GONE);
            current_index = -1;
            if (!video_view.isPlaying()) {
                video_view.start();
            }
        }
    }

    /**
     * Runs once the lesson audio is local or the download attempt has ended. It dismisses the wait
     * dialog made in initDownLoadData, hooks the seek bar and time label into the player and
     * installs the listeners. It then plays the local file or the proxied URL and seeks to
     * nowstime when that is above 0.
     */
    private void init() {
        dialog.dismiss();
        current_index = -1;
        // 视频播放进度条
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        video_view.setSkbProgress(seekBar);
        video_view.setTimeView(play_time);
        // When the video ends, the play icon switches back to the paused state.
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (!AppUtils.isActivityAlive(LessonVideoMainHPActivity.this)) {
                    return;
                }
                play_iv.setImageResource(R.mipmap.icon20);
            }
        });
        // Called with the play time and total time as playback advances. It does the one-off
        // payment check and then decides whether an exercise should open.
        video_view.setOnMediaPlayTimeUpdater(new MyVideoPlayer.MediaTimeUpdater() {
            @Override
            public void timeUpdater(int playTime, int maxTime) {
                if (!AppUtils.isActivityAlive(LessonVideoMainHPActivity.this)) {
                    return;
                }
                // After 180000 ms of play, shown only when the book status is not "1" and the free
                // flag is not 1: it pauses and offers payment. if_show_zf is set either way, so
                // this happens once.
                if (playTime > 3 * 60 * 1000 && !if_show_zf) {
                    if (!AppPrefs.getBookStatus(LessonVideoMainHPActivity.this).equals("1") && AppPrefs.getIfFree(LessonVideoMainHPActivity.this) != 1) {
                        if (video_view.isPlaying()) {
                            video_view.pause();
                            play_iv.setImageResource(R.mipmap.icon20);
                        }
                        Book book1 = (Book) JsonUtil.fromJson(AppPrefs.getBook(LessonVideoMainHPActivity.this), Book.class);
                        // The sale price is read as an integer count of cents: "1990" gives
                        // 1990/100 = 19 and 1990%100 = 90, shown as 19.90. "505" gives 5.05
                        // because %02d pads to two digits.
                        CommonDialog.createDialog(LessonVideoMainHPActivity.this, "", "您可以继续体验本免费单元", "或 使用本册书所有课程内容，只需支付", (Integer.parseInt(book1.getSale_price()) / 100) + "." + String.format("%02d", Integer.parseInt(book1.getSale_price()) % 100), null, "前往支付", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
                                startActivity(intent);
                            }
                        }, "继续体验", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                    if_show_zf = true;
                }
                // Scan from the entry after the last fired one. With starts at 30, 90 and 150 s
                // and playback at 100 s after a reset: entry 0 fails because 100 s is not before
                // 90 s, and entry 1 fires because 100 s is past 90 s and before 150 s.
                int nowstime = playTime;
                for (int i = current_index + 1; i < lessonExerciseList.size(); i++) {
                    LessonExercise exercise = (LessonExercise) lessonExerciseList.get(i);
                    // The start time is a decimal string in seconds, scaled to milliseconds;
                    // "12.5" gives 12500.
                    if (nowstime > Double.parseDouble(exercise.getTime_start()) * 1000) {
                        // The last entry has no successor, so it fires as soon as playback passes
                        // its start, and the loop stops.
                        if (i == lessonExerciseList.size() - 1) {
                            current_index = i;
                            pause_position = playTime;
                            // Saves where playback stopped, pauses, and replaces the controls with
                            // lxll_iv for 1500 ms before the panel opens.
                            video_view.pause();
                            play_iv.setImageResource(R.mipmap.icon20);
                            img_play_rl.setVisibility(View.GONE);
                            img_play_ll.setVisibility(View.GONE);
                            lxll_iv.setVisibility(View.VISIBLE);
                            // After the delay it restores the controls, sets now_ex_type, fills
                            // the panel with initExerciseN and shows it. A type outside 1 to 6
                            // opens no panel, but the continue bar still appears.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!AppUtils.isActivityAlive(LessonVideoMainHPActivity.this)) {
                                        return;
                                    }
                                    play_ll.setVisibility(View.GONE);
                                    img_play_rl.setVisibility(View.VISIBLE);
                                    img_play_ll.setVisibility(View.VISIBLE);
                                    lxll_iv.setVisibility(View.GONE);
                                    now_ex_type = exercise.getType();
                                    switch (now_ex_type) {
                                        case "1":
                                            initExercise1(exercise);
                                            ll_e1.setVisibility(View.VISIBLE);
                                            break;
                                        case "2":
                                            initExercise2(exercise);
                                            ll_e2.setVisibility(View.VISIBLE);
                                            break;
                                        case "3":
                                            initExercise3(exercise);
                                            ll_e3.setVisibility(View.VISIBLE);
                                            break;
                                        case "4":
                                            initExercise4(exercise);
                                            ll_e4.setVisibility(View.VISIBLE);
                                            break;
                                        case "5":
                                            initExercise5(exercise);
                                            scrollView_e5.setVisibility(View.VISIBLE);
                                            break;
                                        case "6":
                                            initExercise6(exercise);
                                            scrollView_e6.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                    continue_rl.setVisibility(View.VISIBLE);
                                }
                            }, 1500);
                            break;
                        } else if (nowstime < Double.parseDouble(((LessonExercise) lessonExerciseList.get(i + 1)).getTime_start()) * 1000) {
                            // Any other entry fires only while playback is before the next entry's
                            // start. Otherwise the loop moves on to the next entry. The delayed
                            // steps match the last-entry branch.
                            current_index = i;
                            pause_position = playTime;
                            video_view.pause();
                            play_iv.setImageResource(R.mipmap.icon20);
                            img_play_rl.setVisibility(View.GONE);
                            img_play_ll.setVisibility(View.GONE);
                            lxll_iv.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!AppUtils.isActivityAlive(LessonVideoMainHPActivity.this)) {
                                        return;
                                    }
                                    play_ll.setVisibility(View.GONE);
                                    img_play_rl.setVisibility(View.VISIBLE);
                                    img_play_ll.setVisibility(View.VISIBLE);
                                    lxll_iv.setVisibility(View.GONE);
                                    now_ex_type = exercise.getType();
                                    switch (now_ex_type) {
                                        case "1":
                                            initExercise1(exercise);
                                            ll_e1.setVisibility(View.VISIBLE);
                                            break;
                                        case "2":
                                            initExercise2(exercise);
                                            ll_e2.setVisibility(View.VISIBLE);
                                            break;
                                        case "3":
                                            initExercise3(exercise);
                                            ll_e3.setVisibility(View.VISIBLE);
                                            break;
                                        case "4":
                                            initExercise4(exercise);
                                            ll_e4.setVisibility(View.VISIBLE);
                                            break;
                                        case "5":
                                            initExercise5(exercise);
                                            scrollView_e5.setVisibility(View.VISIBLE);
                                            break;
                                        case "6":
                                            initExercise6(exercise);
                                            scrollView_e6.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                    continue_rl.setVisibility(View.VISIBLE);
                                }
                            }, 1500);
                        }
                    }
                }
            }
        });

        // Plays the local copy when it exists, otherwise the proxied remote audio URL.
        String path = "";
        path = MyApplication.audioDir + myuser.curBook + "_" + lesson.getAudio();
        File aFile = new File(path);
        if (!aFile.exists()) {
            path = MyApplication.getInstance().getProxyUrl(lesson.audiourl + "&filename=" + lesson.getAudio());
        }
        video_view.playVideo(path);
        play_iv.setImageResource(R.mipmap.icon21);
        // Resumes at the position passed in the intent, then makes sure playback is running.
        if (nowstime > 0) {
            video_view.seekTo(nowstime);
            play_iv.setImageResource(R.mipmap.icon21);
            if (!video_view.isPlaying()) {
                video_view.start();
            }
        }
    }

    /**
     * The wait dialog must exist before init runs, since init dismisses it. If the local audio
     * file exists, init runs at once; otherwise the file is downloaded first.
     */
    private void initDownLoadData() {
        dialog = showWaitDialog("数据加载中...", false, null);
        String audiourl = "";
        audiourl = MyApplication.audioDir + myuser.curBook + "_" + lesson.getAudio();
        File aFile = new File(audiourl);
        if (!aFile.exists()) {
            downloadFile2(lesson.audiourl, audiourl);
        } else {
            init();
        }
    }

    /**
     * Splits the save path into a directory and a file name and downloads into them. The callback
     * returns early if the activity is gone.
     */
    private void downloadFile2(String url, String saveurl) {
        String[] tmp = AppUtils.splitPath(saveurl);
        String path = tmp[0];
        String name = tmp[1];

        HttpDownloadFetcher fetcher = HttpDownloadFetcher.getInstance();
        fetcher.ensureExecutor();
        fetcher.downloadFile(url, path, name, new HttpDownloadFetcher.DownloadCallback() {
            @Override
            public void onComplete(File downloadedFile, int result) {
                if (!AppUtils.isActivityAlive(LessonVideoMainHPActivity.this)) {
                    return;
                }
                // A nonzero result means the download failed.
                if (result != 0) {
                    // On failure a log line is written, and init() still runs, streaming the
                    // audio through the proxy URL.
                    Log.e("HttpDownloadFetcher", "Download failed: ");
                }
                // init is posted to the UI thread because it touches views and the player.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        init();
                    }
                });
            }
        });
    }

    /**
     * Resume position from the intent, -1 for none. The time updater declares a local of the same
     * name, which hides this field inside it.
     */
    private int nowstime = -1;
    /**
     * Play time at which the updater last paused for an exercise. The continue button seeks back
     * to it.
     */
    private int pause_position;
    /**
     * Exercise currently open. Media buttons and answer handlers read its media, URLs and note.
     */
    private LessonExercise nowexercise;

    /**
     * Fills the type 1 panel. It resets the answered flag and hides the note and both images.
     */
    public void initExercise1(LessonExercise exercise) {
        nowexercise = exercise;
        note_ll1.setVisibility(View.GONE);
        iv_ll_e1.setVisibility(View.GONE);
        iv_e1.setVisibility(View.VISIBLE);
        iv2_e1.setVisibility(View.GONE);
        if_submitted1 = false;
        // The question splits on "^": "Q^T" puts Q in tv1_e1 and T in tv2_e1. Any other part count
        // shows only the first part and sets the second text to empty.
        if (exercise.getQuestion() != null) {
            if (exercise.getQuestion().contains("^")) {
                String[] tmp = exercise.getQuestion().split("\\^");
                if (tmp.length == 2) {
                    exercise.setQuestion_en(tmp[0]);
                    exercise.setQuestion_zh(tmp[1]);

                    tv1_e1.setText(AppGlobals.fromHtmlCompat(exercise.getQuestion_en()));
                    tv2_e1.setText(AppGlobals.fromHtmlCompat(exercise.getQuestion_zh()));
                } else if (tmp.length > 0) {
                    exercise.setQuestion_en(tmp[0]);
                    exercise.setQuestion_zh("");

                    tv1_e1.setText(AppGlobals.fromHtmlCompat(exercise.getQuestion_en()));
                    tv2_e1.setText(AppGlobals.fromHtmlCompat(exercise.getQuestion_zh()));
                }
            } else {
                // A question without "^" is shown raw, with no HTML conversion.
                tv1_e1.setText(exercise.getQuestion());
            }
        }
        // With media present, both image sizes are bound from the local file or the proxied URL,
        // and the small one is shown.
        if (exercise.getMedia() != null && !exercise.getMedia().equals("")) {
            iv_ll_e1.setVisibility(View.VISIBLE);
            iv_e1.setVisibility(View.VISIBLE);
            String audiourl = "";
            audiourl = MyApplication.audioDir + myuser.curBook + "_" + exercise.getMedia();
            File aFile = new File(audiourl);
            if (!aFile.exists()) {
                audiourl = MyApplication.getInstance().getProxyUrl(exercise.mediaurl + "&filename=" + exercise.getMedia());
            }
            x.image().bind(iv_e1, audiourl, imageOptions, null);
            x.image().bind(iv2_e1, audiourl, imageOptions, null);
        }
        // Options are the item lines, and the answer is a zero-based index. Items
        // "cat\r\ndog\r\npig" with answer "1" make dog the correct option. A non-numeric answer
        // throws NumberFormatException here.
        String[] options_e1 = exercise.getItems().split("\r\n");
        int answer = Integer.parseInt(exercise.getAnswer());
        if (options_e1.length > 0) {
            dataObjs = new ArrayList<DataObj>();
            for (int i = 0; i < options_e1.length; i++) {
                DataObj dataObj = new DataObj();
                dataObj.setItem_(options_e1[i]);
                dataObj.setIf_select(false);
                dataObj.setIf_answer(i == answer);
                dataObjs.add(dataObj);
            }
            listViewAdpater1 = new ListViewAdapter1(LessonVideoMainHPActivity.this, dataObjs);
            listview_e1.setAdapter(listViewAdpater1);
        }
        if (exercise.getPrompt() != null && !exercise.getPrompt().equals("")) {
            prompt_tv1.setText(exercise.getPrompt());
            prompt_ll1.setVisibility(View.VISIBLE);
        } else {
            prompt_ll1.setVisibility(View.GONE);
        }
        if (exercise.getNote() != null && !exercise.getNote().equals("")) {
            note_tv1.setText(exercise.getNote());
        }
    }

    /**
     * Fills the type 2 panel. It resets the correct index, the answer word and the pick to their
     * empty values.
     */
    public void initExercise2(LessonExercise exercise) {
        nowexercise = exercise;
        note_ll2.setVisibility(View.GONE);
        answer_index_e2 = -1;
        answer_word_e2 = "";
        user_answer_e2 = -1;
        // Only the part before "^" is the sentence. Its "___" blank becomes "_?_", the marker the
        // grid's click handler replaces with the answer word.
        String[] tmp = exercise.getQuestion().split("\\^");
        exercise.setQuestion_en(tmp[0]);
        if(exercise.getQuestion_en().contains("___")){
            exercise.setQuestion_en(exercise.getQuestion_en().replace("___", "_?_"));
        }
        if (tmp.length >= 2) {
            exercise.setQuestion_zh(tmp[1]);
        }
        //4^bag
        if (exercise.getAnswer() != null && !exercise.getAnswer().equals("")) {
            // The answer has the form "index^word". An answer without "^" throws
            // ArrayIndexOutOfBoundsException at the second split.
            answer_index_e2 = Integer.parseInt(exercise.getAnswer().split("\\^")[0]);
            answer_word_e2 = exercise.getAnswer().split("\\^")[1];
        }
        tv2_e2.setText(AppGlobals.fromHtmlCompat(exercise.getQuestion_en()));
        if (exercise.getQuestion_zh() != null) {
            tv3_e2.setText(AppGlobals.fromHtmlCompat(exercise.getQuestion_zh()));
        }
        if (exercise.getMedia() != null && !exercise.getMedia().equals("")) {
            iv_ll_e2.setVisibility(View.VISIBLE);
        }
        ArrayList datas1 = new ArrayList<>();
        ArrayList datas2 = new ArrayList<>();
        // Item URLs and item names are split into lines and paired by position in GridImgAdapter.
        // Empty fields give empty lists and an empty grid.
        if (!TextUtils.isEmpty(exercise.itemurls)) {
            Collections.addAll(datas1, exercise.itemurls.split("\r\n"));
        }
        if (!TextUtils.isEmpty(exercise.getItems())) {
            Collections.addAll(datas2, exercise.getItems().split("\r\n"));
        }
        // A new adapter replaces the previous exercise's grid, so its pick state starts clean.
        GridImgAdapter gridAdpater = new GridImgAdapter(LessonVideoMainHPActivity.this, datas2, datas1);
        gridView2.setAdapter(gridAdpater);
        if (exercise.getPrompt() != null && !exercise.getPrompt().equals("")) {
            prompt_tv2.setText(exercise.getPrompt());
            prompt_ll2.setVisibility(View.VISIBLE);
        } else {
            prompt_ll2.setVisibility(View.GONE);
        }
        if (exercise.getNote() != null && !exercise.getNote().equals("")) {
            note_tv2.setText(exercise.getNote());
        }
    }

    public void initExercise3(LessonExercise exercise) {
        nowexercise = exercise;
        note_ll3.setVisibility(View.GONE);
        ///////清除数据
        iflowlayout_e3.removeAllViews();
        // Clears the slots and tiles left from the previous type 3 exercise before building new
        // ones.
        flowlayout_e3.removeAllViews();
        zh_tv_e3.setText(exercise.getQuestion());
        // The answer parts are separated by "^". Each part becomes one slot, and each distinct
        // part becomes one tile.
        tishi_e3 = exercise.getAnswer().replace("^", " ");
        //W^H^O^'^S
        options_e3 = exercise.getAnswer().split("\\^");
        // Fresh flags, one per slot, all false, so tiles fill from the first slot.
        ifWriteList_e3 = new ArrayList<>();
        List tinydata = new ArrayList();
        for (int i = 0; i < options_e3.length; i++) {
            ifWriteList_e3.add(i, false);
            final int j = i;
            // 加入数据
            final TextView xxText = new TextView(LessonVideoMainHPActivity.this);
            xxText.setTextColor(getResources().getColor(R.color.defaultTextColor));
            xxText.setHeight(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 40));
            xxText.setTextSize(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 10));
            xxText.setGravity(Gravity.BOTTOM | Gravity.CENTER);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);
            xxText.setLayoutParams(layoutParams);

            xxText.setBackgroundResource(R.mipmap.dashlinel2);
            xxText.setPadding(0, 0, 0, 5);
            xxText.setMinHeight(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 40));

            // The slot's tag is its index, so its click listener can clear the matching flag.
            xxText.setTag(j);
            xxText.setText("  ");

            // Tapping a slot empties it and marks it unfilled, so the next tile tapped fills the
            // first gap.
            xxText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (xxText.getText().length() > 0) {
                        xxText.setText("  ");
                        xxText.setTextColor(getResources().getColor(R.color.defaultTextColor));
                        ifWriteList_e3.set(((int) xxText.getTag()), false);
                    }
                }
            });

            iflowlayout_e3.addView(xxText);
            // Duplicates are dropped, so a repeated part gets one tile that can be tapped
            // repeatedly.
            if (!tinydata.contains(options_e3[i])) {
                tinydata.add(options_e3[i]);
            }

        }
        String[] tiledata = new String[tinydata.size()];
        tiledata = (String[]) tinydata.toArray(tiledata);
        // 加入空段落 - 结束
        // 排序
        Arrays.sort(tiledata);
        // Tiles appear in sorted order, not answer order. "W^H^O^'^S" yields tiles "'", "H", "O",
        // "S", "W" in that order, because sorting compares characters by code.
        for (int i = 0; i < tiledata.length; i++) {
            final int j = i;
            // 加入数据
            final TextView btText = new TextView(LessonVideoMainHPActivity.this);
            btText.setTag(j);
            btText.setTextColor(Color.parseColor("#ffffff"));
            btText.setHeight(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 40));
            btText.setTextSize(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 7));
            btText.setText(tiledata[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5));
            btText.setLayoutParams(layoutParams);
            btText.setBackgroundResource(R.drawable.tag_background);
            btText.setGravity(Gravity.CENTER);
            btText.setMinWidth(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 40));
            btText.setMinHeight(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 40));
            btText.setPadding(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), 0, DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), 0);

            // A tile tap copies its text into the first unfilled slot. When that fills the last
            // slot, every slot is graded against its expected part.
            btText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < ifWriteList_e3.size(); i++) {
                        if (ifWriteList_e3.get(i) == false) {
                            TextView textView = (TextView) iflowlayout_e3.getChildAt(i);
                            textView.setText(btText.getText());
                            ifWriteList_e3.set(i, true);
                            boolean finish = true;
                            for (int j = 0; j < ifWriteList_e3.size(); j++) {
                                if (ifWriteList_e3.get(j) == false) {
                                    finish = false;
                                    break;
                                }
                            }
                            if (finish) {
                                //移除（判断）
                                boolean iffirst = true;
                                // Each slot turns green or red on its own, and the right sound
                                // plays only if every slot matches. The note then appears when one
                                // exists.
                                for (int j = 0; j < options_e3.length; j++) {
                                    TextView textView1 = (TextView) iflowlayout_e3.getChildAt(j);
                                    if (!textView1.getText().equals(options_e3[j])) {
                                        textView1.setTextColor(getResources().getColor(R.color.wrongColor));
                                        iffirst = false;
                                    } else {
                                        textView1.setTextColor(getResources().getColor(R.color.rightColor));
                                    }
                                }
                                if (iffirst) {
                                    playRightAudio();
                                } else {
                                    playErrorAudio();
                                }
                                if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
                                    note_ll3.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        }
                    }
                }
            });
            flowlayout_e3.addView(btText);
        }
        if (exercise.getPrompt() != null && !exercise.getPrompt().equals("")) {
            prompt_tv3.setText(exercise.getPrompt());
            prompt_ll3.setVisibility(View.VISIBLE);
        } else {
            prompt_ll3.setVisibility(View.GONE);
        }
        if (exercise.getNote() != null && !exercise.getNote().equals("")) {
            note_tv3.setText(exercise.getNote());
        }
    }

    /**
     * Fills the type 4 panel. The question is split on "^" as in type 1, with the handler having
     * appended the note as the second half. With a single part, tv2_e4 is hidden.
     */
    public void initExercise4(LessonExercise exercise) {
        nowexercise = exercise;
        note_ll4.setVisibility(View.GONE);
        if_submitted_e4 = false;
        String[] tmp_ = exercise.getQuestion().split("\\^");
        if (tmp_.length == 2) {
            exercise.setQuestion_en(tmp_[0]);
            exercise.setQuestion_zh(tmp_[1]);
            tv1_e4.setText(AppGlobals.fromHtmlCompat(exercise.getQuestion_en()));
            tv2_e4.setText(AppGlobals.fromHtmlCompat(exercise.getQuestion_zh()));
        } else if (tmp_.length > 0) {
            exercise.setQuestion_en(tmp_[0]);
            exercise.setQuestion_zh("");
            tv1_e4.setText(Html.fromHtml(exercise.getQuestion_en()));
            tv2_e4.setVisibility(View.GONE);
        }
        // Options and the answer index work as in type 1; a non-numeric answer throws
        // NumberFormatException.
        String[] options_e4 = exercise.getItems().split("\r\n");
        int answer = Integer.parseInt(exercise.getAnswer());
        if (options_e4.length > 0) {
            dataObjs = new ArrayList<DataObj>();
            for (int i = 0; i < options_e4.length; i++) {
                DataObj dataObj = new DataObj();
                dataObj.setItem_(options_e4[i]);
                dataObj.setIf_select(false);
                dataObj.setIf_answer(i == answer);
                dataObjs.add(dataObj);
            }
            listViewAdpater4 = new ListViewAdapter4(LessonVideoMainHPActivity.this, dataObjs);
            listview_e4.setAdapter(listViewAdpater4);
        }
        if (exercise.getMedia() != null && !exercise.getMedia().equals("")) {
            iv_ll_e4.setVisibility(View.VISIBLE);
        }
        if (exercise.getPrompt() != null && !exercise.getPrompt().equals("")) {
            prompt_tv4.setText(exercise.getPrompt());
            prompt_ll4.setVisibility(View.VISIBLE);
        } else {
            prompt_ll4.setVisibility(View.GONE);
        }
        if (exercise.getNote() != null && !exercise.getNote().equals("")) {
            note_tv4.setText(exercise.getNote());
        }
    }

    /**
     * Fills the type 5 panel. There is one answer part per item line, and the counts must match,
     * or a toast appears and nothing is built. Answer "am^is" with items "I ___ here\r\nHe ___
     * here" yields two blanks and tiles "am" and "is".
     */
    public void initExercise5(LessonExercise exercise) {
        nowexercise = exercise;
        note_ll5.setVisibility(View.GONE);
        flowlayout_e5.removeAllViews();
        if_submitted_e5 = false;
        String[] tiledata_options = exercise.getAnswer().split("\\^");
        String[] allanswers = exercise.getAnswer().split("\\^");
        Arrays.sort(tiledata_options);
        // The list is backed by the sorted array, so the set() calls below trim the tiles in
        // place.
        List finaltile = Arrays.asList(tiledata_options);
        String[] alltiles = exercise.getItems().split("\r\n");
        if (allanswers.length == alltiles.length) {
            dragobjs_e5 = new ArrayList<>();
            for (int i = 0; i < allanswers.length; i++) {
                Dragobj dragobj = new Dragobj();
                // A line containing "^" keeps only the text before it. A line without "___" gets "
                // ___" appended, so every sentence has a blank for the drop handler to fill.
                if (alltiles[i].contains("^")) {
                    dragobj.setS1(alltiles[i].split("\\^")[0]);
                    if (!alltiles[i].split("\\^")[0].contains("___")) {
                        dragobj.setS1(alltiles[i].split("\\^")[0] + " ___");
                    }
                } else {
                    dragobj.setS1(alltiles[i]);
                    if (!alltiles[i].contains("___")) {
                        dragobj.setS1(alltiles[i].split("\\^")[0] + " ___");
                    }
                }
                dragobj.setS2("");
                // Expected text is trimmed, as tile text is below, so a dropped tile can equal it
                // exactly.
                dragobj.setS3(allanswers[i].trim());
                dragobjs_e5.add(dragobj);
            }
            // 加入数据
            for (int i = 0; i < finaltile.size(); i++) {
                // Each tile's tag is its trimmed text, and that tag is what a drag carries.
                // Duplicate parts make duplicate tiles here, unlike type 3.
                finaltile.set(i, ((String) finaltile.get(i)).trim());
                final TextView btText = new TextView(LessonVideoMainHPActivity.this);
                btText.setTag(finaltile.get(i));
                btText.setTextColor(Color.parseColor("#ffffff"));
                btText.setHeight(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 40));
                btText.setTextSize(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 7));
                btText.setText((String) finaltile.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5));
                btText.setLayoutParams(layoutParams);
                btText.setBackgroundResource(R.drawable.tag_background);
                btText.setGravity(Gravity.CENTER);
                btText.setMinWidth(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 40));
                btText.setMinHeight(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 40));
                btText.setPadding(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), 0, DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), 0);
                // A long press records the tile and starts a drag whose clip holds the tile text
                // as plain text, the only type the rows accept.
                btText.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        nowDragTextView_e5 = (TextView) v;
                        ClipData.Item item1 = new ClipData.Item((String) v.getTag());
                        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                        ClipData dragData = new ClipData("", mimeTypes, item1);
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                        v.startDrag(dragData, myShadow, null, 0);
                        return true;
                    }
                });

                flowlayout_e5.addView(btText);
            }
            //初始化listview
            listViewAdapter5 = new ListViewAdapter5(LessonVideoMainHPActivity.this, dragobjs_e5);
            // A new adapter binds the new Dragobj list, replacing the previous exercise's rows.
            listview_e5.setAdapter(listViewAdapter5);
            if (exercise.getPrompt() != null && !exercise.getPrompt().equals("")) {
                prompt_tv5.setText(exercise.getPrompt());
                prompt_ll5.setVisibility(View.VISIBLE);
            } else {
                prompt_ll5.setVisibility(View.GONE);
            }
            if (exercise.getNote() != null && !exercise.getNote().equals("")) {
                note_tv5.setText(exercise.getNote());
            }
        } else {
            ToastUtils.showShort("数据初始化失败!");
        }
    }

    /**
     * Fills the type 6 panel. Answer parts and item lines must have equal counts, or a toast
     * appears and nothing is built. Each item line is an image file name paired with the answer
     * part at the same position.
     */
    public void initExercise6(LessonExercise exercise) {
        nowexercise = exercise;
        note_ll6.setVisibility(View.GONE);
        flowlayout_e6.removeAllViews();
        if_submitted_e6 = false;
        String[] tiledata_options = exercise.getAnswer().split("\\^");
        String[] allanswers = exercise.getAnswer().split("\\^");
        Arrays.sort(tiledata_options);
        List finaltile = Arrays.asList(tiledata_options);
        String[] alltiles = exercise.getItems().split("\r\n");
        if (allanswers.length == alltiles.length) {
            dragobjs_e6 = new ArrayList<>();
            for (int i = 0; i < allanswers.length; i++) {
                Dragobj dragobj = new Dragobj();
                dragobj.setS1(alltiles[i]);
                dragobj.setS2("");
                // Neither the expected text nor the tile tags are trimmed here. Both come from the
                // same split, so they still compare equal.
                dragobj.setS3(allanswers[i]);
                dragobjs_e6.add(dragobj);
            }
            // 加入数据
            for (int i = 0; i < finaltile.size(); i++) {
                final TextView btText = new TextView(LessonVideoMainHPActivity.this);
                // Tags and drag clips match type 5: the tile text is carried as plain text and
                // used to restore the tile later.
                btText.setTag(finaltile.get(i));
                btText.setTextColor(Color.parseColor("#ffffff"));
                btText.setHeight(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 40));
                btText.setTextSize(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 7));
                btText.setText((String) finaltile.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5));
                btText.setLayoutParams(layoutParams);
                btText.setBackgroundResource(R.drawable.tag_background);
                btText.setGravity(Gravity.CENTER);
                btText.setMinWidth(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 40));
                btText.setMinHeight(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 40));
                btText.setPadding(DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), 0, DensityUtil2.dpToPx(LessonVideoMainHPActivity.this, 5), 0);
                btText.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        nowDragTextView_e6 = (TextView) v;
                        ClipData.Item item1 = new ClipData.Item((String) v.getTag());
                        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                        ClipData dragData = new ClipData("", mimeTypes, item1);
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                        v.startDrag(dragData, myShadow, null, 0);
                        return true;
                    }
                });

                flowlayout_e6.addView(btText);
            }
            ArrayList datas1 = new ArrayList<>();
            if (!TextUtils.isEmpty(exercise.itemurls)) {
                Collections.addAll(datas1, exercise.itemurls.split("\r\n"));
            }
            // Image URLs from itemurls are passed in line order, so URL i serves the image of
            // Dragobj i.
            gridImgAdapter6 = new GridImgAdapter6(LessonVideoMainHPActivity.this, dragobjs_e6, datas1);
            gridView_e6.setAdapter(gridImgAdapter6);
            if (exercise.getPrompt() != null && !exercise.getPrompt().equals("")) {
                prompt_tv6.setText(exercise.getPrompt());
                prompt_ll6.setVisibility(View.VISIBLE);
            } else {
                prompt_ll6.setVisibility(View.GONE);
            }
            if (exercise.getNote() != null && !exercise.getNote().equals("")) {
                note_tv6.setText(exercise.getNote());
            }
        } else {
            ToastUtils.showShort("数据初始化失败!");
        }
    }
}
