/*
 * Plays a lesson's audio track in a custom video player and interrupts it with timed exercises.
 * onCreate reads the lesson from the intent and asks the server for that lesson's exercises.
 * exersHandler turns the reply into lessonExerciseList, caches the audio locally if needed, and
 * then calls init. On each time tick, init's updater finds the exercise whose start time has just
 * passed, pauses playback and shows one of six exercise panels selected by type. The play,
 * continue, seek and skip controls hide that panel and resume. Most of the state is kept in
 * activity fields, and the panels and the inner adapters share it: the current exercise, the
 * "submitted" flags and the drag lists.
 */
package com.nordetor.dmxgnyytbkt.lesson;

import app.ui.binding.LessonPageBinding;

import res.BackgroundRes;
import res.ColorRes;
import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.app.util.AppConfig;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.CommonUtil;
import com.nordetor.app.util.HttpDownloadFetcher;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.CommonDialog;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

import json.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import statusbar.StatusBarUtil;

import density.DensityUtil2;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * One activity instance serves one lesson; switching to another lesson in the list starts a fresh
 * instance and finishes this one, so none of the per-exercise fields below need to survive a
 * lesson change.
 */
public class LessonVideoMainActivity extends BaseActivity {
    private LessonPageBinding binding;

    private TextView tab_tv4,qp_tv,title_tv, title_tv2, info_tv,teacher_tv;
    private ListView listview;
    private TextView tab_tv1, tab_tv2, tab_tv3;
    private Lesson lesson;
    private RelativeLayout continue_rl;
    private Button continue_bt;
    private ArrayList<Lesson> lessonArrayList;

    private Button clear_bt_e3,word_ts_bt_e3;
    private MyGridView gridView_e6;
    private TextView nowDragTextView_e5;
    private TextView nowDragTextView_e6;
    private LinearLayout img_play_ll;
    /**
     * Boxed Boolean that stays null until initExercise4 sets it to false; ListViewAdapter4 unboxes
     * it, so that adapter must only be attached after initExercise4 has run.
     */
    private Boolean if_submitted_e4;
    private boolean if_submitted_e5 = false;
    private boolean if_submitted_e6 = false;
    /**
     * Option rows for the single-choice exercises (types 1 and 4), rebuilt by whichever of
     * initExercise1 or initExercise4 ran last.
     */
    private ArrayList<DataObj> dataObjs;
    private GridImgAdapter6 gridImgAdapter6;
    private FlowLayout flowlayout_e6,flowlayout_e5,flowlayout_e3,iflowlayout_e3;
    private GridView gridView2;
    private ScrollView scrollView_e5,scrollView_e6;
    private Button rt_bt_e5,sb_bt_e5,rt_bt_e6,sb_bt_e6;
    /**
     * Per-blank drag state for exercise types 5 and 6; index i matches row or cell i of the
     * adapter and is also used to index the chip views in the matching flow layout when the panel
     * is reset.
     */
    private ArrayList<Dragobj> dragobjs_e5,dragobjs_e6;
    private  ListViewAdapter5 listViewAdapter5;
    private LinearLayout iv_ll_e2,iv_ll_e4;
    /**
     * user_answer_e2 is -1 until the learner taps an image, and it doubles as the "already
     * answered" flag for exercise type 2; answer_index_e2 is the correct grid position parsed from
     * the answer.
     */
    private int user_answer_e2,answer_index_e2 ;
    private String answer_word_e2;
    /**
     * Static, so a single player for prompt audio is reused across calls and across activity
     * instances; playAudio resets it instead of creating a new one.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Type of the exercise panel currently shown, as the string "1" to "6"; "0" means none has
     * been shown yet, and the hide switches then match no case.
     */
    private String now_ex_type="0";

    /**
     * options_e3 holds the correct words in order, one per blank, and ifWriteList_e3 is parallel
     * to it, recording which blanks are filled.
     */
    private String[] options_e3;
    private List<Boolean> ifWriteList_e3;
    private ListViewAdapter4 listViewAdpater4;
    private ListViewAdapter1 listViewAdpater1;
    /**
     * Latest playback position in milliseconds as reported by the time updater; -1 until the first
     * tick. It is passed to the landscape activity as "nowstime".
     */
    private int nowstime=-1;
    private Boolean if_submitted1 = false;
    /**
     * Set once playback passes three minutes so the purchase dialog is offered at most once per
     * activity instance.
     */
    private  boolean if_show_zf=false;
    private List<LessonExercise> lessonExerciseList;
    private LessonExercise nowexercise;
    private MyVideoPlayer video_view;
    private SeekBar seekBar;
    /**
     * Index of the last exercise that fired. The time updater only scans entries after it, so -1
     * means every exercise may fire again; seeking resets it to -1.
     */
    private int current_index;
    private ImageOptions imageOptions;
    private TextView play_time,zh_tv_e3;
    private ListViewForScrollView listview_e1,listview_e4,listview_e5;
    private LinearLayout ll_e1, ll_e2, ll_e3,ll_e4;
    private ImageView iv_e1,iv2_e1, play_iv,play_iv_e4,play_iv_e2;
    private TextView tv1_e1, tv2_e1,tv1_e4, tv2_e4,tv2_e2,tv3_e2;
    private LinearLayout iv_ll_e1,play_ll;
    private String p_index;

    private ImageView left_iv, right_iv,lxll_iv;
    /**
     * Position in milliseconds at which the current exercise paused the player; continue_bt seeks
     * back here before resuming.
     */
    private int pause_position;
    private String tishi_e3;
    private TextView tish_tv_e3;
    private LinearLayout left_ll;

    private LinearLayout prompt_ll1,note_ll1,prompt_ll2, note_ll2,prompt_ll3, note_ll3,prompt_ll4, note_ll4,
    prompt_ll5, note_ll5,prompt_ll6, note_ll6;
    private TextView note_tv1,note_tv2,note_tv3,note_tv4,note_tv5,note_tv6;
    private TextView prompt_tv1,prompt_tv2,prompt_tv3,prompt_tv4,prompt_tv5,prompt_tv6;

    /**
     * The toolbar comes from binding, so this override depends on injectView having assigned
     * binding beforehand.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        StatusBarUtil.applyToolbar(this, binding.includedBinding.toolbar);
    }

    @Override
    public void injectView() {
        // Inflates the generated binding, makes it the content view and copies each widget into a
        // field, so every other method can use the short field names; the fields stay null until
        // this runs.
        super.injectView();
        // 初始化 Binding
        binding = LessonPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 将 Binding 中的控件赋值给成员变量
        lxll_iv = binding.imageView4;

        // Every exercise type N has a prompt row (prompt_llN with its text prompt_tvN) and a note
        // row (note_llN with note_tvN); the init method for type N fills and toggles them.
        prompt_ll1 = binding.rowLayout11;
        prompt_tv1 = binding.textView8;
        note_ll1 = binding.rowLayout4;
        note_tv1 = binding.textView1;

        prompt_ll2 = binding.sectionLayout7;
        prompt_tv2 = binding.textView9;
        note_ll2 = binding.rowLayout5;
        note_tv2 = binding.textView2;

        prompt_ll3 = binding.sectionLayout8;
        prompt_tv3 = binding.textView10;
        note_ll3 = binding.rowLayout6;
        note_tv3 = binding.textView3;

        prompt_ll4 = binding.rowLayout12;
        prompt_tv4 = binding.textView11;
        note_ll4 = binding.rowLayout7;
        note_tv4 = binding.textView4;

        prompt_ll5 = binding.sectionLayout9;
        prompt_tv5 = binding.textView12;
        note_ll5 = binding.sectionLayout6;
        note_tv5 = binding.textView5;

        prompt_ll6 = binding.rowLayout13;
        prompt_tv6 = binding.textView13;
        note_ll6 = binding.rowLayout8;
        note_tv6 = binding.textView6;

        left_ll = binding.includedBinding.leftContainer;
        tab_tv4 = binding.textView18;
        qp_tv= binding.textView14;
        // 主 Listview 与 Tabs
        listview = binding.listView;
        tab_tv1 = binding.textView15;
        tab_tv2 = binding.textView16;
        tab_tv3 = binding.textView17;
        info_tv = binding.titleText;
        teacher_tv = binding.textView19;
        continue_rl = binding.headerLayout;
        continue_bt = binding.actionButton2;
        gridView_e6 = binding.gridView2;
        play_ll = binding.rowLayout10;
        ll_e1 = binding.sectionLayout2;
        ll_e2 = binding.sectionLayout3;
        ll_e3 = binding.sectionLayout4;
        ll_e4 = binding.sectionLayout5;
        // ScrollView 容器
        scrollView_e5 = binding.scrollView1;
        scrollView_e6 = binding.scrollView2;
        listview_e5 = binding.scrollListView3;
        rt_bt_e5 = binding.actionButton3;
        sb_bt_e5 = binding.actionButton5;
        rt_bt_e6 = binding.actionButton4;
        sb_bt_e6 = binding.actionButton6;
        flowlayout_e6 = binding.tagFlowLayout3;
        iv_ll_e4 = binding.rowLayout3;

        flowlayout_e5 = binding.tagFlowLayout2;
        listview_e4 = binding.scrollListView2;
        zh_tv_e3 = binding.textView27;
        tish_tv_e3 = binding.textView20;

        word_ts_bt_e3 = binding.actionButton7;
        clear_bt_e3 = binding.actionButton1;

        tv1_e4 = binding.textView22;
        tv2_e4 = binding.textView25;
        play_iv_e4 = binding.imageView7;

        iflowlayout_e3 = binding.tagFlowLayout4;
        flowlayout_e3 = binding.tagFlowLayout1;

        tv2_e2 = binding.textView24;
        tv3_e2 = binding.textView26;
        iv_ll_e2 = binding.rowLayout2;
        play_iv_e2 = binding.imageView6;
        gridView2 = binding.gridView1;

        listview_e1 = binding.scrollListView1;
        tv1_e1 = binding.textView21;
        tv2_e1 = binding.textView23;
        iv_ll_e1 = binding.rowLayout1;
        iv_e1 = binding.imageView2;
        iv2_e1 = binding.imageView1;

        seekBar = binding.seekBar;
        play_iv = binding.imageView5;
        left_iv = binding.imageView3;
        right_iv = binding.imageView8;
        play_time = binding.textView7;
        title_tv = binding.includedBinding.subtitleView;
        title_tv2 = binding.includedBinding.actionView;
        video_view =  binding.videoPlayer;
        img_play_ll = binding.sectionLayout1;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every step below needs the views bound in injectView, so nothing runs when the activity
        // is no longer valid.
        if ( isActivityValid() ) {
        title_tv.setText("重点提炼");

        // Shared options for every exercise image: a 120 dp square stretched to fit, falling back
        // to the load_failed drawable if loading fails.
        imageOptions = new ImageOptions.Builder().setSize(DensityUtil2.dp2px(LessonVideoMainActivity.this, 120), DensityUtil2.dp2px(LessonVideoMainActivity.this, 120))
                .setImageScaleType(ImageView.ScaleType.FIT_XY).setFailureDrawableId(DrawableIds.load_failed).build();

        // Expected extras: "lesson" holds the current lesson as JSON, "lessons" holds the whole
        // lesson list as JSON (it may be absent), and "p_index" is passed unchanged to the next
        // lesson.
        Bundle extras = getIntent().getExtras();

        String lesson_s = extras.getString("lesson");
        String lesson_sl = extras.getString("lessons");
        p_index = extras.getString("p_index");
        // A missing or empty lesson leaves the screen without exercises or playback, because the
        // request that leads to init is never sent.
        if (lesson_s == null || lesson_s.equals("")) {
            ToastUtil.showLong("数据错误！");
            return;
        }
        lesson = JsonUtil.fromJson(lesson_s, Lesson.class);
        lessonArrayList = JsonUtil.fromJsonList(lesson_sl, Lesson.class);
        if (lesson == null) {
            ToastUtil.showLong("数据错误！");
            return;
        }
        if (!TextUtils.isEmpty(lesson.getTitle()))
        title_tv.setText(lesson.getTitle());
        if (!TextUtils.isEmpty(lesson.getSubtitle()))
        title_tv2.setText(lesson.getSubtitle());
        // Starts the chain: the exercise list arrives in exersHandler, which then downloads or
        // finds the audio and finally calls init, so playback only begins once the exercises are
        // known.
        AsyncHttpPost post= AsyncHttpPost.getInstance(exersHandler);
        post.gh_slideexer(lesson.getId());

        // The purchase tab is hidden when the book status is "1" or the user is VIP, the same
        // condition that suppresses the three-minute dialog and the lesson locks.
        if (SessionUtil.getBookStatus(this).equals("1")||myuser.vip)
        {
            tab_tv4.setVisibility(View.GONE);

        }}



    }

    @Override
    public void setListener() {
        super.setListener();
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Swaps the thumbnail for the second image view and rebinds it, using the cached file when
        // it exists and otherwise the proxied remote URL built from mediaurl plus "&filename=" and
        // the media name.
        iv_e1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_e1.setVisibility(View.GONE);
                iv2_e1.setVisibility(View.VISIBLE);
                String local_imgurl = MyApplication.cachePath + myuser.curBook + "_" + nowexercise.getMedia();
                String img_url;
                if (new File(local_imgurl).exists()) img_url = local_imgurl;
                else
                    img_url = MyApplication.getProxyServer().getProxyUrl(nowexercise.mediaurl + "&filename=" + nowexercise.getMedia());
                x.image().bind(iv2_e1, img_url, imageOptions, null);

            }
        });
        iv2_e1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv2_e1.setVisibility(View.GONE);
                iv_e1.setVisibility(View.VISIBLE);
            }
        });
        // Resume only happens when the player is paused past position 1 ms, so a tap before
        // playback has ever advanced does nothing; a tap while playing just pauses.
        play_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (!video_view.isPlaying()) {
                     if(video_view.getCurrentPosition()>1) {
                         video_view.start();

                         play_iv.setImageResource(DrawableIds.pause);
                         play_ll.setVisibility(View.VISIBLE);
                         // Hides whichever exercise panel is open, chosen by now_ex_type; types 5
                         // and 6 live inside scroll views, so those containers are hidden instead.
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

                } else {
                    video_view.pause();
                    play_iv.setImageResource(DrawableIds.play);

                }
            }
        });
        // Resumes from pause_position, the point at which the exercise interrupted, so any seek
        // made while the panel was open is undone; current_index is left unchanged, so the same
        // exercise will not fire again.
        continue_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!video_view.isPlaying()) {
                    video_view.seekTo(pause_position);
                    video_view.start();
                    play_iv.setImageResource(DrawableIds.pause);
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
                        case"5":
                            scrollView_e5.setVisibility(View.GONE);
                            break;
                        case"6":
                            scrollView_e6.setVisibility(View.GONE);
                            break;

                    }
                    continue_rl.setVisibility(View.GONE);
                }
            }
        });
        // Steps back one tenth of the total duration, e.g. with a 300000 ms track at 100000 ms it
        // seeks to 70000 ms. Resetting current_index to -1 lets exercises before the new position
        // fire again.
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_index=-1;
                video_view.seekTo(video_view.getCurrentPosition()-(video_view.getDuration()/10));
                if (!video_view.isPlaying()) {
                    video_view.start();
                    play_iv.setImageResource(DrawableIds.pause);
                }

            }
        });
        // Steps forward one tenth of the duration, e.g. 300000 ms at 100000 ms goes to 130000 ms;
        // current_index is reset so the scan restarts from the first exercise.
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_index=-1;
                video_view.seekTo(video_view.getCurrentPosition()+(video_view.getDuration()/10));
                if (!video_view.isPlaying()) {
                    video_view.start();
                    play_iv.setImageResource(DrawableIds.pause);
                }


            }
        });
        // Plays the exercise's audio prompt, preferring the cached file named cachePath + curBook
        // + "_" + media and otherwise streaming through the proxy; the speaker icon reflects the
        // player state.
        iv_ll_e2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String local_audiourl = MyApplication.cachePath + myuser.curBook + "_" + nowexercise.getMedia();
                String audio_url;
                if (new File(local_audiourl).exists()) {
                    audio_url = local_audiourl;
                } else {
                    audio_url = MyApplication.getProxyServer().getProxyUrl(nowexercise.mediaurl + "&filename=" + nowexercise.getMedia());
                }
                playAudio(audio_url,play_iv_e2);
            }
        });
        // Clears every blank of exercise type 3 back to two spaces in the default color and marks
        // it unfilled, so the next chip tap fills blank 0 again.
        clear_bt_e3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < options_e3.length; i++) {
                    ifWriteList_e3.set(i, false);
                    TextView textView = (TextView) iflowlayout_e3.getChildAt(i);
                    textView.setText("  ");
                    textView.setTextColor(getResources().getColor(ColorRes.COLOR_DEFAULT));

                }
            }
        });
        // Shows the full answer sentence, with words joined by spaces, for three seconds; the
        // delayed hide is skipped if the activity has gone away.
        word_ts_bt_e3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tish_tv_e3.setVisibility(View.VISIBLE);
                tish_tv_e3.setText(tishi_e3);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ( !CommonUtil.isActivityAlive(LessonVideoMainActivity.this) ) return;

                        tish_tv_e3.setVisibility(View.GONE);
                    }
                }, 3000);

            }
        });
        iv_ll_e4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String local_audiourl = MyApplication.cachePath + myuser.curBook + "_" + nowexercise.getMedia();
                String audio_url;
                if (new File(local_audiourl).exists()) {
                    audio_url = local_audiourl;
                } else {
                    audio_url = MyApplication.getProxyServer().getProxyUrl(nowexercise.mediaurl + "&filename=" + nowexercise.getMedia());
                }
                playAudio(audio_url,play_iv_e4);
            }
        });
        // Reset for exercise type 5: every chip becomes visible again and every blank is emptied.
        // The loop indexes dragobjs_e5 by chip position, which works because initExercise5 creates
        // exactly one chip per answer.
        rt_bt_e5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if_submitted_e5 = false;
                for (int i = 0; i < flowlayout_e5.getChildCount(); i++) {
                    flowlayout_e5.getChildAt(i).setVisibility(View.VISIBLE);
                    dragobjs_e5.get(i).setS2("");
                    listViewAdapter5.notifyDataSetChanged();
                }
            }
        });
        // Submission for type 5 needs every blank filled; otherwise a toast is shown and nothing
        // is locked. After submitting, all blanks are compared with their answers and one of two
        // feedback sounds is played; the adapter then redraws the coloured results.
        sb_bt_e5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second submit is ignored until the reset button clears if_submitted_e5.
                if (if_submitted_e5) {
                } else {
                    boolean if_all_filled = true;
                    boolean if_all_right = true;
                    for (int i = 0; i < dragobjs_e5.size(); i++) {
                        if (dragobjs_e5.get(i).getS2().equals("")) {
                            if_all_filled = false;

                        }
                    }
                    if (!if_all_filled) {
                        ToastUtil.showShort("未作答完毕！");
                        return;
                    }
                    if_submitted_e5 = true;
                    for (int i = 0; i < dragobjs_e5.size(); i++) {
                        if (!dragobjs_e5.get(i).getS2().equals(dragobjs_e5.get(i).getS3())) {
                            if_all_right = false;
                            break;
                        }
                    }
                    if (if_all_right) {
                        playRightAudio();
                    } else {
                        playErrorAudio();
                    }
                    listViewAdapter5.notifyDataSetChanged();
                }
            }
        });
        // Reset for exercise type 6, mirroring type 5: the chips are shown again and the dropped
        // words cleared; the loop relies on the chip count equaling dragobjs_e6.size().
        rt_bt_e6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if_submitted_e6 = false;
                for (int i = 0; i < flowlayout_e6.getChildCount(); i++) {
                    flowlayout_e6.getChildAt(i).setVisibility(View.VISIBLE);
                    dragobjs_e6.get(i).setS2("");
                    gridImgAdapter6.notifyDataSetChanged();
                }
            }
        });
        // Same submit rule as type 5: every image needs a dropped word before the answers are
        // checked, e.g. dropped {cat, dog} against answers {cat, ant} fails on the second item and
        // plays the error sound.
        sb_bt_e6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (if_submitted_e6) {

                } else {
                    boolean if_all_filled = true;
                    boolean if_all_right = true;
                    for (int i = 0; i < dragobjs_e6.size(); i++) {
                        if (dragobjs_e6.get(i).getS2().equals("")) {
                            if_all_filled = false;

                        }
                    }
                    if (!if_all_filled) {
                        ToastUtil.showShort("未作答完毕！");
                        return;

                    }
                    if_submitted_e6 = true;
                    for (int i = 0; i < dragobjs_e6.size(); i++) {
                        if (!dragobjs_e6.get(i).getS2().equals(dragobjs_e6.get(i).getS3())) {
                            if_all_right = false;
                            break;
                        }
                    }
                    if (if_all_right) {
                        playRightAudio();
                    } else {
                        playErrorAudio();
                    }
                    gridImgAdapter6.notifyDataSetChanged();
                }
            }
        });
        // The three tabs are mutually exclusive: each click highlights its own label, shows its
        // content (lesson list, summary or teacher) and greys out and hides the other two.
        tab_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tab_tv1.setTextColor(getResources().getColor(ColorRes.COLOR_SELECTED));
                listview.setVisibility(View.VISIBLE);
                tab_tv2.setTextColor(getResources().getColor(ColorRes.COLOR_UNSELECTED));
                info_tv.setVisibility(View.GONE);
                tab_tv3.setTextColor(getResources().getColor(ColorRes.COLOR_UNSELECTED));
                teacher_tv.setVisibility(View.GONE);
            }
        });
        tab_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab_tv2.setTextColor(getResources().getColor(ColorRes.COLOR_SELECTED));
                info_tv.setVisibility(View.VISIBLE);
                tab_tv1.setTextColor(getResources().getColor(ColorRes.COLOR_UNSELECTED));
                listview.setVisibility(View.GONE);
                tab_tv3.setTextColor(getResources().getColor(ColorRes.COLOR_UNSELECTED));
                teacher_tv.setVisibility(View.GONE);
            }
        });
        tab_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab_tv3.setTextColor(getResources().getColor(ColorRes.COLOR_SELECTED));
                teacher_tv.setVisibility(View.VISIBLE);
                tab_tv1.setTextColor(getResources().getColor(ColorRes.COLOR_UNSELECTED));
                listview.setVisibility(View.GONE);
                tab_tv2.setTextColor(getResources().getColor(ColorRes.COLOR_UNSELECTED));
                info_tv.setVisibility(View.GONE);
            }
        });
        tab_tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
                startActivity(intent);
            }
        });
        // Pauses here before opening the landscape player, which receives the lesson JSON and the
        // last reported position nowstime.
        qp_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video_view.isPlaying()) {
                    video_view.pause();
                    play_iv.setImageResource(DrawableIds.play);
                }
                Intent intent = new Intent(LessonVideoMainActivity.this, LessonVideoMainHPActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("lesson", JsonUtil.toJson(lesson));
                bundle.putInt("nowstime",nowstime);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Persists the current position as a string so onResume can restore it; SessionUtil keeps one
     * value, not one per lesson.
     */
    @Override
    public void onPause() {
        super.onPause();
        SessionUtil.setLessonPosition(this, String.valueOf(video_view.getCurrentPosition()));
    }

    /**
     * Restores the saved position and resumes playback when it is positive; an empty value or 0
     * leaves the player alone. parseInt would throw on a non-numeric saved value.
     */
    @Override
    public void onResume() {
        super.onResume();
        String position = SessionUtil.getLessonPosition(this);
        if (!TextUtils.isEmpty(position)) {
            int spos = Integer.parseInt(position);
            if (spos > 0) {
                video_view.seekTo(spos);
                if (!video_view.isPlaying()) {
                    video_view.start();
                }
            }
        }
    }

    /**
     * Runs once the audio is available. It dismisses the loading dialog from initDownLoadData,
     * wires the seek bar and time display, installs the exercise trigger and starts playback from
     * the cached file or the proxy URL.
     */
    private void init() {
        dialog.dismiss();
        current_index = -1;
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        video_view.setSkbProgress(seekBar);
        video_view.setTimeView(play_time);

        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if ( !CommonUtil.isActivityAlive(LessonVideoMainActivity.this) ) return;

                play_iv.setImageResource(DrawableIds.play);
            }
        });
        // Called with the current and maximum positions in milliseconds. It handles the one-off
        // purchase prompt and then fires at most one exercise per tick.
        video_view.setOnMediaPlayTimeUpdater(new MyVideoPlayer.MediaTimeUpdater() {
            @Override
            public void timeUpdater(int cur, int max) {

               if ( !CommonUtil.isActivityAlive(LessonVideoMainActivity.this) ) return;

               nowstime=cur;
               // after three minutes, offer the purchase dialog once to users without access
               if(cur>180000) {
                   if(!if_show_zf&&!SessionUtil.getBookStatus(LessonVideoMainActivity.this).equals("1")&&!myuser.vip)
                   {
                       if (video_view.isPlaying()) {
                           video_view.pause();
                           play_iv.setImageResource(DrawableIds.play);

                       }
                       // sale_price is an integer count of hundredths, formatted as units and
                       // two-digit cents: "1990" gives 1990/100 = 19 and 1990%100 = 90, so
                       // "19.90"; "5" gives "0.05". A non-numeric price makes parseInt throw.
                       Book book = JsonUtil.fromJson(SessionUtil.getBook(LessonVideoMainActivity.this), Book.class);

                       CommonDialog.createDialog(LessonVideoMainActivity.this, "", "您可以继续体验本免费单元",
                               "或 使用本册书所有课程内容，只需支付",
                               Integer.parseInt(book.getSale_price()) / 100 + "." + String.format("%02d", Integer.parseInt(book.getSale_price()) % 100), null,
                               "前往支付", new DialogInterface.OnClickListener() {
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
                   if_show_zf=true;
               }
                // Finds the exercise whose window contains cur: later than its start time (seconds
                // times 1000) and, unless it is the last one, earlier than the next start. For
                // starts "10" and "25.5", cur 12000 picks index 0 and cur 30000 picks index 1; cur
                // exactly 10000 picks nothing.
                for (int i = current_index + 1; i < lessonExerciseList.size(); i++) {
                    if (cur > Double.parseDouble(lessonExerciseList.get(i).getTime_start()) * 1000&&(i==lessonExerciseList.size()-1||cur < (Double.parseDouble(lessonExerciseList.get(i + 1).getTime_start()) * 1000))) {
                        // Recording the index means the next scan starts after it, so an exercise
                        // fires once per pass through the track.
                        current_index = i;
                        pause_position = cur;
                        video_view.pause();
                        play_iv.setImageResource(DrawableIds.play);
                        // For 1500 ms only the placeholder image is visible, with the video view
                        // and controls hidden; after that the panel for the exercise's type is
                        // built and shown together with the continue bar.
                        img_play_ll.setVisibility(View.GONE);
                        lxll_iv.setVisibility(View.VISIBLE);
                        video_view.setVisibility(View.GONE);
                        final int finalI = i;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if ( !CommonUtil.isActivityAlive(LessonVideoMainActivity.this) ) return;

                                play_ll.setVisibility(View.GONE);
                                lxll_iv.setVisibility(View.GONE);
                                img_play_ll.setVisibility(View.VISIBLE);
                                video_view.setVisibility(View.VISIBLE);

                                // This local variable shadows the field; each initExerciseN
                                // assigns the field nowexercise itself, which the click handlers
                                // and adapters then read.
                                LessonExercise nowexercise = lessonExerciseList.get(finalI);
                                now_ex_type = nowexercise.getType();
                                switch (now_ex_type) {
                                    case "1":
                                        initExercise1(nowexercise);
                                        ll_e1.setVisibility(View.VISIBLE);
                                        break;
                                    case "2":
                                        initExercise2(nowexercise);
                                        ll_e2.setVisibility(View.VISIBLE);
                                        break;
                                    case "3":
                                        initExercise3(nowexercise);
                                        ll_e3.setVisibility(View.VISIBLE);
                                        break;

                                    case "4":
                                        initExercise4(nowexercise);
                                            ll_e4.setVisibility(View.VISIBLE);
                                        break;
                                    case "5":
                                        initExercise5(nowexercise);
                                        scrollView_e5.setVisibility(View.VISIBLE);
                                        break;
                                    case "6":
                                        initExercise6(nowexercise);
                                        scrollView_e6.setVisibility(View.VISIBLE);
                                        break;
                                }

                                continue_rl.setVisibility(View.VISIBLE);

                            }
                        }, 1500);

                        break;
                    }
                }
            }
        });
        // The lesson tab is only filled and highlighted when a list was passed in; otherwise the
        // list view keeps no adapter.
        if (lessonArrayList != null && lessonArrayList.size() > 0) {
            listview.setAdapter(new ListViewAdapter(getBaseContext(), lessonArrayList));
            tab_tv1.setTextColor(getResources().getColor(ColorRes.COLOR_SELECTED));
        }
        if (lesson.getSummary() != null && !lesson.getSummary().equals(""))
        info_tv.setText(lesson.getSummary());
        if (lesson.getTeacher() != null && !lesson.getTeacher().equals(""))
        teacher_tv.setText(lesson.getTeacher());
        // Cached media files are named cachePath + curBook + "_" + file name; the same pattern is
        // used for images and for exercise audio throughout.
        String local_audiourl = MyApplication.cachePath + myuser.curBook + "_" + lesson.getAudio();
        String audio_url;
        if (new File(local_audiourl).exists()) {
            audio_url = local_audiourl;
        } else {
            audio_url = MyApplication.getProxyServer().getProxyUrl(lesson.audiourl + "&filename=" + lesson.getAudio());
        }
        video_view.playVideo(audio_url);
        play_iv.setImageResource(DrawableIds.pause);

    }

    /**
     * Converts seek bar progress to milliseconds, shown as progress * duration / max: with max 100
     * and duration 200000, progress 50 maps to 100000. The multiplication comes first, so integer
     * division does not round small steps down to zero.
     */
    public class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {

            this.progress = progress * video_view.getDuration() / bar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {

        }

        /**
         * Releasing the thumb seeks, closes any open exercise panel and resets current_index so
         * every exercise can fire again, then resumes if paused.
         */
        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            video_view.seekTo(progress);
            play_iv.setImageResource(DrawableIds.pause);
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
                case"5":
                    scrollView_e5.setVisibility(View.GONE);
                    break;
                case"6":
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
     * Shows the loading dialog that init later dismisses. When the audio is already cached init
     * runs at once; otherwise it runs after the download callback.
     */
    private void initDownLoadData() {
        dialog = showWaitDialog("数据加载中...", false, null);
        String local_audiourl = MyApplication.cachePath + myuser.curBook + "_" + lesson.getAudio();
        if (new File(local_audiourl).exists()) {
            init();
        } else {
            downloadFile2(lesson.audiourl, local_audiourl);
        }
    }

    /**
     * Splits the local path into directory and file name for the fetcher. The callback ignores a
     * dead activity; otherwise init still runs when the download fails, in which case init sees no
     * cached file and streams through the proxy.
     */
    private void downloadFile2(String url, String local_path) {
        String[] path_parts = CommonUtil.splitPath(local_path);
        HttpDownloadFetcher fetcher = HttpDownloadFetcher.getInstance();
        fetcher.ensureExecutor();
        fetcher.downloadFile(url, path_parts[0], path_parts[1], new HttpDownloadFetcher.DownloadCallback() {
            @Override
            public void onComplete(File file, int code) {
                if ( !CommonUtil.isActivityAlive(LessonVideoMainActivity.this) ) return;

                // A failure is only logged: init still runs, streaming through the proxy. It is
                // posted to the UI thread because this listener is not assumed to run there.
                if (code != 0) {
                    Log.e("HttpDownloadFetcher", "Download failed: ");
                }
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
     * Bound to the main looper, so list building and initDownLoadData run on the UI thread.
     * Message 166 carries a JSONArray of rows; any other code only shows an error toast and leaves
     * playback unstarted.
     */
    Handler exersHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {
                switch (msg.what) {
                    case 166: {
                        JSONArray jsonObjs = (JSONArray) msg.obj;
                        // A fresh list is created even when the payload is null, so init's scan
                        // then sees an empty list and never pauses.
                        lessonExerciseList = new ArrayList<LessonExercise>();
                        if (jsonObjs != null) {
                            int exercise_id = 0;
                            int slide_time = 0;
                            String timestart = "";
                            String question = "";
                            String items = "";
                            String answer = "";
                            String media = "";
                            String note = "";
                            String prompt = "";
                            String mediaurl = "";
                            String itemurls = "";

                            for (int i = 0; i < jsonObjs.length(); i++) {
                                LessonExercise lessonExercise = new LessonExercise();
                                // Row layout by column: 0 id, 1 start time in seconds as text, 2
                                // type, 3 question, 4 items, 5 item URLs, 6 answer, 7 media, 8
                                // media URL, 10 note, 11 prompt; column 9 is not read. Missing
                                // columns become 0 or "".
                                JSONArray jsonObj = jsonObjs.optJSONArray(i);
                                exercise_id = jsonObj.optInt(0, 0);
                                timestart = jsonObj.optString(1, "");
                                slide_time = jsonObj.optInt(2, 0);
                                question = jsonObj.optString(3, "");
                                items = jsonObj.optString(4, "");
                                itemurls = jsonObj.optString(5, "");
                                answer = jsonObj.optString(6, "");
                                media = jsonObj.optString(7, "");
                                mediaurl = jsonObj.optString(8, "");
                                note = jsonObj.optString(10, "");
                                prompt = jsonObj.optString(11, "");
                                // Type 4 carries its second question line in the note, so it is
                                // appended after "^" to match the split in initExercise4; type 5
                                // items use "##" between sentences, which becomes the "\r\n"
                                // separator initExercise5 splits on.
                                if (slide_time == 4){question += "^" + note;}
                                else if (slide_time == 5){items = items.replace("##", "\r\n");}

                                lessonExercise.setId(String.valueOf(exercise_id));
                                lessonExercise.setLesson_id(lesson.getId());
                                lessonExercise.setTime_start(timestart);
                                // Exercises have no end time here; the next exercise's start time
                                // bounds each one instead.
                                lessonExercise.setTime_end("0");
                                lessonExercise.setType(String.valueOf(slide_time));
                                lessonExercise.setQuestion(question);
                                lessonExercise.setItems(items);
                                lessonExercise.setAnswer(answer);
                                lessonExercise.setMedia(media);
                                lessonExercise.setPrompt(prompt);
                                lessonExercise.setNote(note);
                                lessonExercise.mediaurl = mediaurl;
                                lessonExercise.itemurls = itemurls;
                                lessonExerciseList.add(lessonExercise);
                            }
                        }
                        initDownLoadData();

                        break;
                    }
                    default: {
                        ToastUtil.showShort("获取习题信息出错！");
                        break;
                    }
                }
            }
        }
    };

    /**
     * Builds the image-matching exercise. The answer is a "^"-separated word list in image order
     * and the items are image file names, one per line; the counts must match or only a toast is
     * shown and the previous grid stays. For answer "cat^dog^ant" and items "c.png", "d.png",
     * "a.png", the chips read ant, cat, dog (sorted) and each image holds its expected word in s3.
     */
    public void initExercise6(LessonExercise exercise) {
        nowexercise = exercise;
        note_ll6.setVisibility(View.GONE);
        flowlayout_e6.removeAllViews();
        if_submitted_e6 = false;

        String[] answers = nowexercise.getAnswer().split("\\^");
        // A second split so that sorting the chip order leaves answers in image order.
        String[] itemss = nowexercise.getAnswer().split("\\^");
        Arrays.sort(itemss);
        List list = Arrays.asList(itemss);

        String[] itemss2 = nowexercise.getItems().split("\r\n");
        if (answers.length == itemss2.length) {
            dragobjs_e6 = new ArrayList<Dragobj>();
            for (int i = 0; i < answers.length; i++) {
                Dragobj dragobj = new Dragobj();
                dragobj.setS1(itemss2[i]);
                dragobj.setS2("");
                dragobj.setS3(answers[i]);
                dragobjs_e6.add(dragobj);

            }


            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    TextView tv = new TextView(this);
                    // The tag carries the word; drop handlers read it from the clip data, and
                    // reset and return logic match chips by tag.
                    tv.setTag(list.get(i));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv.setHeight(DensityUtil2.dp2px(this, 40));
                    tv.setTextSize(DensityUtil2.dp2px(this, 7));
                    tv.setText((String) list.get(i));
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5));
                    tv.setLayoutParams(layoutParams);
                    tv.setBackgroundResource(BackgroundRes.option_bg);

                    tv.setGravity(Gravity.CENTER);
                    tv.setMinWidth(DensityUtil2.dp2px(this, 40));
                    tv.setMinHeight(DensityUtil2.dp2px(this, 40));
                    tv.setPadding(DensityUtil2.dp2px(this, 5), 0, DensityUtil2.dp2px(this, 5), 0);

                    // A long press starts a system drag carrying the word as plain text and
                    // remembers the chip, so the drop target can hide it once the word lands.
                    tv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            nowDragTextView_e6 = (TextView) v;
                            ClipData.Item item = new ClipData.Item(
                                    (CharSequence) v.getTag()); // 设置要移动的数据
                            // 通过ClipData.Item和MIME类型创建新的ClipData对象
                            ClipData dragData = new ClipData("",
                                    new String[]{"text/plain"}, item);
                            // 下面的新的DragShadowBuilder是一个辅助类，用来总是拖动图像的缩略图
                            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                            // 启动拖动操作
                            v.startDrag(dragData, myShadow, null, 0);
                            return true;
                        }
                    });
                    flowlayout_e6.addView(tv);
                }

            }
            // Image URLs are optional; when the list is shorter than the grid, GridImgAdapter6
            // falls back to the local cache path for the missing positions.
            ArrayList<String> dataurls = new ArrayList<String>();
            if (!TextUtils.isEmpty(nowexercise.itemurls)) {
                String[] items_urls = nowexercise.itemurls.split("\r\n");
                Collections.addAll(dataurls, items_urls);
            }
            gridImgAdapter6 = new GridImgAdapter6(this, dragobjs_e6, dataurls);
            gridView_e6.setAdapter(gridImgAdapter6);

            if (nowexercise.getPrompt() != null && !nowexercise.getPrompt().equals("")) {
                //非空处理
                prompt_tv6.setText(nowexercise.getPrompt());
                prompt_ll6.setVisibility(View.VISIBLE);
            } else {
                prompt_ll6.setVisibility(View.GONE);
            }
            if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
                //非空处理
                note_tv6.setText(nowexercise.getNote());

            }

        } else ToastUtil.showShort("数据初始化失败!");


    }
    /**
     * Builds the sentence fill-in exercise. Each item line is a sentence with a "___" blank, and
     * the matching "^"-separated answer word goes into it; the counts must match. Chips are the
     * answers sorted and trimmed, so s3 and the chip tags compare equal after a drop.
     */
    public void initExercise5(LessonExercise exercise) {
        nowexercise = exercise;
        note_ll5.setVisibility(View.GONE);
        flowlayout_e5.removeAllViews();
        if_submitted_e5 = false;

        String[] answers = nowexercise.getAnswer().split("\\^");
        String[] itemss = nowexercise.getAnswer().split("\\^");

        Arrays.sort(itemss);
        List list = Arrays.asList(itemss);

        String[] itemss2 = nowexercise.getItems().split("\r\n");
        if (answers.length == itemss2.length) {
            dragobjs_e5 = new ArrayList<Dragobj>();
            for (int i = 0; i < answers.length; i++) {
                Dragobj dragobj = new Dragobj();

                // Only the part before "^" is shown and a blank is appended when missing: "I ___ a
                // book^extra" gives "I ___ a book", and "Hello" gives "Hello ___".
                if (itemss2[i].contains("^")) {
                    dragobj.setS1(itemss2[i].split("\\^")[0]);
                    if (!itemss2[i].split("\\^")[0].contains("___")) {
                        dragobj.setS1(itemss2[i].split("\\^")[0] + " ___");
                    }

                } else {
                    dragobj.setS1(itemss2[i]);
                    if (!itemss2[i].contains("___")) {
                        dragobj.setS1(itemss2[i].split("\\^")[0] + " ___");
                    }

                }


                dragobj.setS2("");
                dragobj.setS3(answers[i].trim());
                dragobjs_e5.add(dragobj);

            }


            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // The list comes from Arrays.asList, so set writes through to itemss; trimming
                    // here keeps chip tags consistent with the trimmed answers in s3.
                    list.set(i, ((String) list.get(i)).trim());
                    TextView tv = new TextView(this);
                    tv.setTag((String) list.get(i));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv.setHeight(DensityUtil2.dp2px(this, 40));
                    tv.setTextSize(DensityUtil2.dp2px(this, 7));
                    tv.setText((String) list.get(i));
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5));
                    tv.setLayoutParams(layoutParams);
                    tv.setBackgroundResource(BackgroundRes.option_bg);

                    tv.setGravity(Gravity.CENTER);
                    tv.setMinWidth(DensityUtil2.dp2px(this, 40));
                    tv.setMinHeight(DensityUtil2.dp2px(this, 40));
                    tv.setPadding(DensityUtil2.dp2px(this, 5), 0, DensityUtil2.dp2px(this, 5), 0);

                    tv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            nowDragTextView_e5 = (TextView) v;
                            ClipData.Item item = new ClipData.Item(
                                    (CharSequence) v.getTag()); // 设置要移动的数据
                            // 通过ClipData.Item和MIME类型创建新的ClipData对象
                            ClipData dragData = new ClipData("",
                                    new String[]{"text/plain"}, item);
                            // 下面的新的DragShadowBuilder是一个辅助类，用来总是拖动图像的缩略图
                            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                            // 启动拖动操作
                            v.startDrag(dragData, myShadow, null, 0);
                            return true;
                        }
                    });
                    flowlayout_e5.addView(tv);
                }

            }
            listViewAdapter5 = new ListViewAdapter5(this, dragobjs_e5);
            listview_e5.setAdapter(listViewAdapter5);

            if (nowexercise.getPrompt() != null && !nowexercise.getPrompt().equals("")) {
                //非空处理
                prompt_tv5.setText(nowexercise.getPrompt());
                prompt_ll5.setVisibility(View.VISIBLE);
            } else {
                prompt_ll5.setVisibility(View.GONE);
            }
            if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
                //非空处理
                note_tv5.setText(nowexercise.getNote());

            }

        } else ToastUtil.showShort("数据初始化失败!");


    }

    /**
     * Builds the text single-choice exercise. The question is "English^Chinese"; with only one
     * part the second line is hidden until the answer is chosen. The answer is the zero-based
     * index of the correct line, e.g. "2" marks the third option, and a non-numeric answer makes
     * parseInt throw.
     */
    public void initExercise4(LessonExercise exercise) {
        nowexercise = exercise;
        note_ll4.setVisibility(View.GONE);
        // Must be set before the adapter is created, because ListViewAdapter4 unboxes this flag on
        // every draw.
        if_submitted_e4 = false;
        String[] itemss = nowexercise.getQuestion().split("\\^");
        if (itemss.length == 2) {
            nowexercise.setQuestion_en(itemss[0]);
            nowexercise.setQuestion_zh(itemss[1]);


            tv1_e4.setText(AppConfig.fromHtmlCompat(nowexercise.getQuestion_en()));


            tv2_e4.setText(AppConfig.fromHtmlCompat(nowexercise.getQuestion_zh()));
        } else if (itemss.length > 0) {
            nowexercise.setQuestion_en(itemss[0]);
            nowexercise.setQuestion_zh("");
            tv1_e4.setText(Html.fromHtml(nowexercise.getQuestion_en()));
            tv2_e4.setVisibility(View.GONE);


        }


        String[] items = nowexercise.getItems().split("\r\n");
        int answer_index = Integer.parseInt(nowexercise.getAnswer());
        if (items.length > 0) {
            dataObjs = new ArrayList<DataObj>();
            for (int i = 0; i < items.length; i++) {
                DataObj dataobj = new DataObj();
                dataobj.setItem_(items[i]);
                dataobj.setIf_select(false);
                if (i == answer_index) dataobj.setIf_answer(true);
                else dataobj.setIf_answer(false);
                dataObjs.add(dataobj);
            }
            listViewAdpater4 = new ListViewAdapter4(this, dataObjs);
            listview_e4.setAdapter(listViewAdpater4);
        }
        // The audio row is only shown when media is present; it is never hidden here, so it keeps
        // the visibility set by an earlier exercise.
        if (nowexercise.getMedia() != null && !nowexercise.getMedia().equals(""))
            iv_ll_e4.setVisibility(View.VISIBLE);

        if (nowexercise.getPrompt() != null && !nowexercise.getPrompt().equals("")) {
            //非空处理
            prompt_tv4.setText(nowexercise.getPrompt());
            prompt_ll4.setVisibility(View.VISIBLE);
        } else {
            prompt_ll4.setVisibility(View.GONE);
        }
        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
            //非空处理
            note_tv4.setText(nowexercise.getNote());

        }

    }


    /**
     * Builds the image-choice exercise. The question's "___" becomes "_?_" so the tap handler can
     * swap in the answer word later. The answer is "index^word", e.g. "1^apple" means grid cell 1
     * is right and "apple" fills the blank; an answer with no "^" makes the [1] lookup throw.
     */
    public void initExercise2(LessonExercise exercise) {
        nowexercise = exercise;
        note_ll2.setVisibility(View.GONE);

        answer_index_e2 = -1;
        answer_word_e2 = "";
        user_answer_e2 = -1;
        String[] itemss = nowexercise.getQuestion().split("\\^");
        nowexercise.setQuestion_en(itemss[0]);
        if (nowexercise.getQuestion_en().contains("___")) {

            nowexercise.setQuestion_en(nowexercise.getQuestion_en().replace("___", "_?_"));
        }

        if (itemss.length >= 2)
            nowexercise.setQuestion_zh(itemss[1]);
        if (nowexercise.getAnswer() != null && !nowexercise.getAnswer().equals("")) {
            answer_index_e2 = Integer.parseInt(nowexercise.getAnswer().split("\\^")[0]);
            answer_word_e2 = nowexercise.getAnswer().split("\\^")[1];

        }
        tv2_e2.setText(AppConfig.fromHtmlCompat(nowexercise.getQuestion_en()));
        // The second question line is only set when the question had a "^" part; tv3_e2 stays as
        // it is until a tap makes it visible.
        if (nowexercise.getQuestion_zh() != null)
            tv3_e2.setText(AppConfig.fromHtmlCompat(nowexercise.getQuestion_zh()));

        if (nowexercise.getMedia() != null && !nowexercise.getMedia().equals(""))
            iv_ll_e2.setVisibility(View.VISIBLE);

        ArrayList<String> datas = new ArrayList<String>();
        ArrayList<String> dataurls = new ArrayList<String>();
        if (!TextUtils.isEmpty(nowexercise.itemurls)) {
            String[] items_urls = nowexercise.itemurls.split("\r\n");
            Collections.addAll(dataurls, items_urls);
        }
        if (!TextUtils.isEmpty(nowexercise.getItems())) {
            String[] items = nowexercise.getItems().split("\r\n");
            Collections.addAll(datas, items);

        }
        // Resetting the grid adapter together with user_answer_e2 = -1 above clears the coloured
        // results from the previous type 2 exercise.
        gridView2.setAdapter(new GridImgAdapter(this, datas, dataurls));

        if (nowexercise.getPrompt() != null && !nowexercise.getPrompt().equals("")) {
            //非空处理
            prompt_tv2.setText(nowexercise.getPrompt());
            prompt_ll2.setVisibility(View.VISIBLE);
        } else {
            prompt_ll2.setVisibility(View.GONE);
        }
        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
            //非空处理
            note_tv2.setText(nowexercise.getNote());

        }

    }

    /**
     * Builds the word-ordering exercise. The answer "I^am^a^boy" gives four blanks in order and
     * chips of its distinct words sorted by String order, so "I" comes before "a", "am" and "boy";
     * repeated words get a single chip that can be tapped several times.
     */
    public void initExercise3(LessonExercise exercise) {
        nowexercise = exercise;
        note_ll3.setVisibility(View.GONE);
        iflowlayout_e3.removeAllViews();
        flowlayout_e3.removeAllViews();
        zh_tv_e3.setText(nowexercise.getQuestion());

        tishi_e3 = nowexercise.getAnswer().replaceAll("\\^", " ");
        options_e3 = nowexercise.getAnswer().split("\\^");
        ifWriteList_e3 = new ArrayList<Boolean>();
        List list = new ArrayList<String>();
        for (int i = 0; i < options_e3.length; i++) {
            ifWriteList_e3.add(i, false);
            TextView textView = new TextView(this);
            textView.setTextColor(getResources().getColor(ColorRes.COLOR_DEFAULT));
            textView.setHeight(DensityUtil2.dp2px(this, 40));
            textView.setTextSize(DensityUtil2.dp2px(this, 10));
            textView.setGravity(81);
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(DrawableIds.blank_bg);
            textView.setPadding(0, 0, 0, 5);
            textView.setMinHeight(DensityUtil2.dp2px(this, 40));
            // Each blank's tag is its index, which the click handler uses to clear the matching
            // entry in ifWriteList_e3.
            textView.setTag(i);
            textView.setText("  ");
            final TextView finalTextView = textView;
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // An empty blank already holds two spaces, so any tap resets the blank and
                    // marks it unfilled again.
                    if (finalTextView.getText().length() > 0) {
                        finalTextView.setText("  ");
                        finalTextView.setTextColor(getResources().getColor(ColorRes.COLOR_DEFAULT));
                        ifWriteList_e3.set((Integer) finalTextView.getTag(), false);

                    }
                }
            });
            iflowlayout_e3.addView(textView);
            if (!list.contains(options_e3[i])) list.add(options_e3[i]);


        }
        String[] liststr = (String[]) list.toArray(new String[0]);
        Arrays.sort(liststr);

        for (int i = 0; i < liststr.length; i++) {


            TextView tv = new TextView(this);

            // Chips use their text, not the tag, when filling blanks; the index tag is not read by
            // the handlers here.
            tv.setTag(i);
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setHeight(DensityUtil2.dp2px(this, 40));
            tv.setTextSize(DensityUtil2.dp2px(this, 7));
            tv.setText((String) liststr[i]);
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5), DensityUtil2.dp2px(this, 5));
            tv.setLayoutParams(layoutParams);
            tv.setBackgroundResource(BackgroundRes.option_bg);

            tv.setGravity(Gravity.CENTER);
            tv.setMinWidth(DensityUtil2.dp2px(this, 40));
            tv.setMinHeight(DensityUtil2.dp2px(this, 40));
            tv.setPadding(DensityUtil2.dp2px(this, 5), 0, DensityUtil2.dp2px(this, 5), 0);
            final TextView finalTv = tv;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap fills the first empty blank. When that was the last one, every blank
                    // is compared in place with options_e3, right and wrong blanks are coloured,
                    // one feedback sound plays, and the note is revealed if present.
                    for (int i = 0; i < ifWriteList_e3.size(); i++) {
                        if (!ifWriteList_e3.get(i)) {
                            ((TextView) iflowlayout_e3.getChildAt(i)).setText(finalTv.getText());
                            ifWriteList_e3.set(i, true);
                            for (int j = 0; j < ifWriteList_e3.size(); j++) {
                                if (!ifWriteList_e3.get(j)) {
                                    return;
                                }
                            }
                            //全部填写完毕
                            boolean if_all_right = true;
                            for (int ij = 0; ij < options_e3.length; ij++) {
                                TextView textView = (TextView) iflowlayout_e3.getChildAt(ij);
                                if (!textView.getText().equals(options_e3[ij])) {
                                    if_all_right = false;
                                    textView.setTextColor(getResources().getColor(ColorRes.COLOR_WRONG));
                                } else {
                                    textView.setTextColor(getResources().getColor(ColorRes.COLOR_RIGHT));
                                }
                            }
                            if (if_all_right) {
                                playRightAudio();
                            } else {
                                playErrorAudio();
                            }
                            if (nowexercise.getNote() != null && !nowexercise.getNote().equals(""))
                                note_ll3.setVisibility(View.VISIBLE);
                            // Stops after filling one blank so a single tap never fills two.
                            break;
                        }
                    }
                }
            });
            flowlayout_e3.addView(tv);

        }
        if (nowexercise.getPrompt() != null && !nowexercise.getPrompt().equals("")) {
            //非空处理
            prompt_tv3.setText(nowexercise.getPrompt());
            prompt_ll3.setVisibility(View.VISIBLE);
        } else {
            prompt_ll3.setVisibility(View.GONE);
        }
        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
            //非空处理
            note_tv3.setText(nowexercise.getNote());

        }

    }


    /**
     * Builds the single-choice exercise with an optional image. A question without "^" is shown as
     * plain text rather than HTML; an image is bound into both views from the cache or proxy, and
     * the answer is the zero-based index of the correct option line.
     */
    public void initExercise1(LessonExercise exercise) {
        nowexercise = exercise;
        note_ll1.setVisibility(View.GONE);
        iv_ll_e1.setVisibility(View.GONE);
        iv_e1.setVisibility(View.VISIBLE);
        iv2_e1.setVisibility(View.GONE);

        // Checked by ListViewAdapter1 to lock the options after the first choice.
        if_submitted1 = false;

        if (nowexercise.getQuestion() != null) {
            if (nowexercise.getQuestion().contains("^")) {
                String[] itemss = nowexercise.getQuestion().split("\\^");
                if (itemss.length == 2) {
                    nowexercise.setQuestion_en(itemss[0]);
                    nowexercise.setQuestion_zh(itemss[1]);
                    tv1_e1.setText(AppConfig.fromHtmlCompat(nowexercise.getQuestion_en()));
                    tv2_e1.setText(AppConfig.fromHtmlCompat(nowexercise.getQuestion_zh()));
                } else if (itemss.length > 0) {
                    nowexercise.setQuestion_en(itemss[0]);
                    nowexercise.setQuestion_zh("");
                    tv1_e1.setText(AppConfig.fromHtmlCompat(nowexercise.getQuestion_en()));
                    tv2_e1.setText(AppConfig.fromHtmlCompat(nowexercise.getQuestion_zh()));
                }
            } else {
                tv1_e1.setText(nowexercise.getQuestion());
            }
        }


        if (nowexercise.getMedia() != null && !nowexercise.getMedia().equals("")) {
            iv_ll_e1.setVisibility(View.VISIBLE);
            iv_e1.setVisibility(View.VISIBLE);
            String local_imgurl = MyApplication.cachePath + myuser.curBook + "_" + nowexercise.getMedia();
            String img_url;
            if (new File(local_imgurl).exists()) img_url = local_imgurl;
            else img_url = MyApplication.getProxyServer().getProxyUrl(nowexercise.mediaurl + "&filename=" + nowexercise.getMedia());
            x.image().bind(iv_e1, img_url, imageOptions, null);
            x.image().bind(iv2_e1, img_url, imageOptions, null);
        }
        String[] items = nowexercise.getItems().split("\r\n");
        int answer_index = Integer.parseInt(nowexercise.getAnswer());
        if (items.length > 0) {
            dataObjs = new ArrayList<DataObj>();
            for (int i = 0; i < items.length; i++) {
                DataObj dataobj = new DataObj();
                dataobj.setItem_(items[i]);
                dataobj.setIf_select(false);
                if (i == answer_index) dataobj.setIf_answer(true);
                else dataobj.setIf_answer(false);
                dataObjs.add(dataobj);
            }
            listViewAdpater1 = new ListViewAdapter1(this, dataObjs);
            listview_e1.setAdapter(listViewAdpater1);
        }

        if (nowexercise.getPrompt() != null && !nowexercise.getPrompt().equals("")) {
            //非空处理
            prompt_tv1.setText(nowexercise.getPrompt());
            prompt_ll1.setVisibility(View.VISIBLE);
        } else {
            prompt_ll1.setVisibility(View.GONE);
        }
        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
            //非空处理
            note_tv1.setText(nowexercise.getNote());

        }

    }

    /**
     * Plays a prompt clip on the shared static player and drives the given icon: pause while
     * playing, idle on completion. Preparation is asynchronous; starting happens in onPrepared. An
     * IOException from setDataSource is only printed and leaves the icon unchanged.
     */
    private void playAudio(String url,ImageView iv){

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(url);//设置数据源
                // 播放器开始准备播放（异步的）
                mediaPlayer.prepareAsync();//进入到准备状态
                // The listeners are set after prepareAsync, but they run on the player's callback
                // thread later, so a fast prepare still reaches them.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        iv.setImageResource(DrawableIds.pause);

                    }
                });
                // 设置播放完成事件监听器
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if ( !CommonUtil.isActivityAlive(LessonVideoMainActivity.this) ) return;

                        iv.setImageResource(DrawableIds.speaker_idle);

                    }
                });
                // Returning false from onError makes MediaPlayer invoke the completion listener,
                // which resets the icon to idle.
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
            // reset returns a reused player to the idle state, so setDataSource is legal again
            // whatever it was doing before.
            mediaPlayer.reset();//重置为初始状态
            try {
                mediaPlayer.setDataSource(url);//设置数据源
                mediaPlayer.prepareAsync();//进入到准备状态
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        iv.setImageResource(DrawableIds.pause);
                    }
                });
                // 设置播放完成事件监听器
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if ( !CommonUtil.isActivityAlive(LessonVideoMainActivity.this) ) return;

                        iv.setImageResource(DrawableIds.speaker_idle);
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
    /**
     * Image grid for exercise type 2. Each cell loads its picture and, once the learner has
     * answered, shows red for a wrong pick and green for the correct cell; only the first tap
     * counts.
     */
    public class GridImgAdapter extends BaseListAdapter {
        private final ArrayList<String> dataurls;

        public GridImgAdapter(Context context, ArrayList<String> datas, ArrayList<String> dataurls) {
            super(context, datas);
            this.dataurls = dataurls;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            ImgViewTag holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.ITEM_IMAGE, arg2, false);
                holder = new ImgViewTag((ImageView) convertView.findViewById(ResourceIds.imageView1));
                convertView.setTag(holder);
            } else {
                holder = (ImgViewTag) convertView.getTag();
            }
            String local_imgurl = MyApplication.cachePath + myuser.curBook + "_" + datas.get(position);
            String img_url;
            // Falls back to the local path when the file exists or no URL was given for this
            // position, so a short URL list never indexes past its end.
            if (new File(local_imgurl).exists() || position >= dataurls.size()) img_url = local_imgurl;
            else img_url = MyApplication.getProxyServer().getProxyUrl(dataurls.get(position) + "&filename=" + datas.get(position));
            x.image().bind(holder.imageView, img_url, imageOptions, null);

            // Backgrounds are only set once answered; the third rule repaints the correct cell
            // green even when it was not picked, e.g. picking 0 with answer 2 gives cell 0 red and
            // cell 2 green.
            if (user_answer_e2 != -1 && position == user_answer_e2 && position == answer_index_e2)
                convertView.setBackgroundColor(Color.parseColor("#008000"));
            if (user_answer_e2 != -1 && position == user_answer_e2 && user_answer_e2 != answer_index_e2)
                convertView.setBackgroundColor(Color.parseColor("#d83b36"));
            if (user_answer_e2 != -1 && position == answer_index_e2)
                convertView.setBackgroundColor(Color.parseColor("#008000"));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap records the answer, redraws the grid, reveals the translation
                    // line, swaps "_?_" for the answer word and plays feedback; later taps do
                    // nothing.
                    if(user_answer_e2==-1){
                        user_answer_e2 = position;
                        nowexercise.setUser_answer(user_answer_e2 + "");
                        notifyDataSetChanged();

                        tv3_e2.setVisibility(View.VISIBLE);
                        tv2_e2.setText(tv2_e2.getText().toString().replace("_?_", answer_word_e2));
                        if (user_answer_e2 == answer_index_e2) playRightAudio();
                        else playErrorAudio();
                        if (nowexercise.getNote() != null && !nowexercise.getNote().equals(""))
                            note_ll2.setVisibility(View.VISIBLE);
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
         * View holder for the image grid cell.
         */
        public static class ImgViewTag {
            protected ImageView imageView;

            public ImgViewTag(ImageView imageView)
            {
                this.imageView = imageView;
            }
        }


       /**
        * List for exercise type 5, backed by dragobjs_e5. Each row is a drop target for word
        * chips; before submit the row shows the sentence or its filled-in form, and after submit
        * the filled word is coloured right or wrong and the expected answer line appears under
        * wrong rows.
        */
       public class ListViewAdapter5 extends BaseListAdapter {

           public ListViewAdapter5(Context context, List<Dragobj> result) {
               super(context, result);

           }

           @Override
           public View getView(final int position, View view, ViewGroup arg2) {
               TextViewTag5 tag;
               if (view == null) {
                   view = layoutInflater.inflate(LayoutRes.ITEM_DRAG_TEXT, arg2, false);
                   TextView textview1 = (TextView) view.findViewById(ResourceIds.textView1);
                   TextView textview3 = (TextView) view.findViewById(ResourceIds.textView3);
                   tag = new TextViewTag5(textview1, textview3);
                   view.setTag(tag);
               } else {
                   tag = (TextViewTag5) view.getTag();
               }
               final Dragobj dragobj = (Dragobj) datas.get(position);

               if(!if_submitted_e5) {
                   tag.textView.setText(dragobj.getS1());
                   tag.textView3.setText("答案：" + dragobj.getS3().trim());
               }
               else {
                   tag.textView.setText(dragobj.getS1().replaceAll("___",dragobj.getS2()));
                   tag.textView3.setText("答案：" + dragobj.getS3().trim());
               }
               if(if_submitted_e5)
               {
                   SpannableString span = new SpannableString(tag.textView.getText().toString());
                   // The span covers the first occurrence of the dropped word in the sentence; if
                   // the word also appears earlier in the sentence, the earlier copy is
                   // highlighted instead.
                   int start = tag.textView.getText().toString().indexOf(dragobj.getS2());
                   int end = start + dragobj.getS2().length();
                   // An empty s2 counts as right here, but submit requires every blank filled, so
                   // after a submit this branch means s2 equals s3.
                   if(dragobj.getS2().equals("")||dragobj.getS2().equals(dragobj.getS3()))
                   {
                       span.setSpan(new ForegroundColorSpan(getResources()
                               .getColor(ColorRes.COLOR_RIGHT)), start, end,
                               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                       //下划线
                       span.setSpan(new UnderlineSpan(), start, end, 0);
                       tag.textView3.setVisibility(View.GONE);
                   }
                   else{

                       span.setSpan(new ForegroundColorSpan(getResources()
                               .getColor(ColorRes.COLOR_WRONG)), start, end,
                               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                       //下划线
                       span.setSpan(new UnderlineSpan(), start, end, 0);
                       tag.textView3.setVisibility(View.VISIBLE);

                   }

                   tag.textView.setText(span);
                   if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
                       note_ll5.setVisibility(View.VISIBLE);

                   }

               }else{

                   tag.textView3.setVisibility(View.GONE);
               }

               final TextViewTag5 viewTag=tag;

               // Tapping a filled row gives its word back: the chip with that tag reappears and
               // the row returns to its blank form.
               tag.textView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {

                       if(dragobj.getS2().equals("")){}
                       else{
                           for(int i=0;i<flowlayout_e5.getChildCount();i++)
                           {
                              if(flowlayout_e5.getChildAt(i).getTag().equals(dragobj.getS2()))
                              {
                                  flowlayout_e5.getChildAt(i).setVisibility(View.VISIBLE);
                                  dragobj.setS2("");
                                  viewTag.textView.setText(dragobj.getS1());
                              }
                           }
                       }

                   }
               });



               // Drag protocol: accept only plain-text drags, grey the row while hovered, and on
               // drop return any previous word's chip, store the new word, show it underlined in
               // blue and hide the dragged chip.
               view.setOnDragListener(new View.OnDragListener() {

                   public boolean onDrag(View v, DragEvent event) {

                       switch (event.getAction()) {
                           case DragEvent.ACTION_DRAG_STARTED:
                               //如果拖动的数据是简单文本数据，那么返回true
                               return event.getClipDescription()
                                       .hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
                           case DragEvent.ACTION_DRAG_ENTERED:
                               //当一个拖动的view进入目标view,我们让目标view的背景颜色变成灰色。
                               v.setBackgroundColor(Color.LTGRAY);
                               return true;
                           case DragEvent.ACTION_DRAG_EXITED:
                               //当一个拖动的view超出目标view，我们让目标view的背景颜色恢复原始颜色。
                               v.setBackgroundColor(Color.WHITE);
                               return true;

                           case DragEvent.ACTION_DROP:
                               //获取拖动的数据
                               ClipData.Item item = event.getClipData().getItemAt(0);

                               String dragData = item.getText().toString();
                               if(!dragobj.getS2().equals("")){
                                   for(int i=0;i<flowlayout_e5.getChildCount();i++)
                                   {
                                       if(flowlayout_e5.getChildAt(i).getTag().equals(dragobj.getS2()))
                                       {
                                           flowlayout_e5.getChildAt(i).setVisibility(View.VISIBLE);
                                       }
                                   }}
                               dragobj.setS2(dragData);
                               viewTag.textView.setText(dragobj.getS1().replaceAll("___",dragData));
                               v.setBackgroundColor(Color.WHITE);
                               SpannableString span = new SpannableString(viewTag.textView.getText().toString());
                               int start = viewTag.textView.getText().toString().indexOf(dragobj.getS2());
                               int end = start + dragobj.getS2().length();
                               span.setSpan(new ForegroundColorSpan(Color.BLUE), start, end,
                                       Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                               //下划线
                               span.setSpan(new UnderlineSpan(), start, end, 0);

                               viewTag.textView.setText(span);
                               // nowDragTextView_e5 is the chip remembered when the long press
                               // started the drag, and it is only set by type 5 chips.
                               nowDragTextView_e5.setVisibility(View.GONE);
                               break;
                           case DragEvent.ACTION_DRAG_LOCATION:
                               break;
                           case DragEvent.ACTION_DRAG_ENDED:
                               return true;
                           default:
                               return false;
                       }
                       return true;
                   }
               });
               return view;
           }

           @Override
           public long getItemId(int position) {
               return position;
           }

       }
        /**
         * Grid for exercise type 6, backed by dragobjs_e6. Each cell shows its image, the dropped
         * word and, after submit, the expected word, with the dropped word coloured right or
         * wrong.
         */
        public class GridImgAdapter6 extends BaseListAdapter {
            private final ArrayList<String> dataurls;

            public GridImgAdapter6(Context context, ArrayList<Dragobj> datas, ArrayList<String> dataurls) {
                super(context, datas);
                this.dataurls = dataurls;

            }

            @Override
            public View getView(final int position, View convertView, ViewGroup arg2) {
                final TextViewTag6 tag;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(LayoutRes.ITEM_IMAGE_DRAG, arg2, false);
                    ImageView imageview1 = (ImageView) convertView.findViewById(ResourceIds.imageView1);
                    TextView textview1 = (TextView) convertView.findViewById(ResourceIds.textView1);
                    TextView textview2 = (TextView) convertView.findViewById(ResourceIds.textView2);
                    tag = new TextViewTag6(textview1, textview2,imageview1);
                    convertView.setTag(tag);
                }  else {
                    tag = (TextViewTag6) convertView.getTag();
                }
                final Dragobj dragobj = (Dragobj) datas.get(position);
                tag.textView.setText(dragobj.getS2());
                tag.textView2.setText(dragobj.getS3());
                String local_imgurl = MyApplication.cachePath + myuser.curBook + "_" + dragobj.getS1();
                String img_url;
                // Same cache-or-proxy rule as the type 2 grid; s1 holds the image file name.
                if (new File(local_imgurl).exists() || position >= dataurls.size()) img_url = local_imgurl;
                else img_url = MyApplication.getProxyServer().getProxyUrl(dataurls.get(position) + "&filename=" + dragobj.getS1());
                x.image().bind(tag.imageView,img_url, imageOptions,null);

                if(if_submitted_e6)
                {
                    if(!TextUtils.isEmpty(dragobj.getS2())&&!TextUtils.isEmpty(dragobj.getS3())){

                       if ((dragobj.getS2()).equals(dragobj.getS3()))
                           tag.textView.setTextColor(getResources().getColor(ColorRes.COLOR_RIGHT));

                         else
                           tag.textView.setTextColor(getResources().getColor(ColorRes.COLOR_WRONG));
                    }

                    tag.textView2.setVisibility((View.VISIBLE));
                    if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
                        note_ll6.setVisibility(View.VISIBLE);

                    }
                }
                else{
                    tag.textView.setTextColor(Color.BLACK);
                    tag.textView2.setVisibility(View.GONE);
                }
                // A no-op click listener; cells are filled only by dragging.
                convertView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {

                    }
                });
                final TextViewTag6 viewTag=tag;
                // Same drop protocol as the type 5 rows, except that the word to give back is read
                // from the cell's displayed text instead of from s2.
                convertView.setOnDragListener(new View.OnDragListener() {

                    public boolean onDrag(View v, DragEvent event) {

                        switch (event.getAction()) {
                            case DragEvent.ACTION_DRAG_STARTED:
                                //如果拖动的数据是简单文本数据，那么返回true
                                return event.getClipDescription()
                                        .hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
                            case DragEvent.ACTION_DRAG_ENTERED:
                                //当一个拖动的view进入目标view,我们让目标view的背景颜色变成灰色。
                                v.setBackgroundColor(Color.LTGRAY);
                                return true;
                            case DragEvent.ACTION_DRAG_EXITED:
                                //当一个拖动的view超出目标view，我们让目标view的背景颜色恢复原始颜色。
                                v.setBackgroundColor(Color.WHITE);
                                return true;

                            case DragEvent.ACTION_DROP:
                                //获取拖动的数据
                                ClipData.Item item = event.getClipData().getItemAt(0);
                                // 拿到它的内容
                                String dragData = item.getText().toString();

                                // 让上一个选项重新显示
                                if(!viewTag.textView.getText().toString().equals(""))
                                {
                                    for(int i=0;i<flowlayout_e6.getChildCount();i++)
                                    {
                                        if(flowlayout_e6.getChildAt(i).getTag().equals(viewTag.textView.getText().toString()))
                                        {
                                            flowlayout_e6.getChildAt(i).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }


                                viewTag.textView.setText(dragData);
                                dragobj.setS2(dragData);
                                v.setBackgroundColor(Color.WHITE);
                                nowDragTextView_e6.setVisibility(View.GONE);
                                break;
                            case DragEvent.ACTION_DRAG_LOCATION:
                            case DragEvent.ACTION_DRAG_ENDED:
                                break;
                            default:
                                return false;
                        }
                        return true;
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
     * One option row of a single-choice exercise: the option text, whether it is the correct one,
     * and whether the learner picked it.
     */
    public static class DataObj {

        private Boolean if_answer, if_select;
        private String item_;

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
     * One blank of a drag exercise: s1 is what is shown (a sentence with "___" for type 5, an
     * image file name for type 6), s2 is the dropped word ("" when empty) and s3 is the expected
     * word.
     */
    public static class Dragobj {

        private String s1, s2,s3;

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

    /**
     * Lesson list in the first tab. The current lesson is highlighted, and positions 0 and 1 are
     * never locked; the others are locked unless the book status is "1" or the user is VIP.
     */
    public class ListViewAdapter extends BaseListAdapter {

        public ListViewAdapter(Context context, ArrayList<Lesson> result) {
            super(context, result);
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            TextViewTag2 holder;
            if (view == null) {
                view = layoutInflater.inflate(LayoutRes.ITEM_LESSON, arg2, false);
                TextView textview1 = (TextView) view.findViewById(ResourceIds.textView1);
                TextView textview2 = (TextView) view.findViewById(ResourceIds.textView2);
                LinearLayout lock_ll = (LinearLayout) view.findViewById(ResourceIds.lock_ll1);
                holder = new TextViewTag2(textview1, textview2,lock_ll);
                view.setTag(holder);
            } else {
                holder = (TextViewTag2) view.getTag();
            }
            if(SessionUtil.getBookStatus(LessonVideoMainActivity.this).equals("1")||position<=1||myuser.vip)
                holder.lock_ll.setVisibility(View.INVISIBLE);
            else holder.lock_ll.setVisibility(View.VISIBLE);

            final Lesson lesson = (Lesson) datas.get(position);
            holder.textView.setText(lesson.getTitle());
            holder.textView2.setText(lesson.getSubtitle());
            if (lesson.getId().equals(LessonVideoMainActivity.this.lesson.getId())) {
                holder.textView.setTextColor(getResources().getColor(ColorRes.COLOR_CURRENT));
                holder.textView2.setTextColor(getResources().getColor(ColorRes.COLOR_CURRENT));
            } else {
                holder.textView.setTextColor(getResources().getColor(ColorRes.COLOR_TITLE));
                holder.textView2.setTextColor(getResources().getColor(ColorRes.COLOR_SUBTITLE));
            }
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Tapping a locked lesson pauses playback and opens the payment screen.
                    // Otherwise this activity is restarted with the chosen lesson, the same list
                    // and p_index, and the current one is finished.
                    if(!SessionUtil.getBookStatus(LessonVideoMainActivity.this).equals("1")&&position>1&&!myuser.vip)
                    {
                        if (video_view.isPlaying()) {
                            video_view.pause();
                            play_iv.setImageResource(DrawableIds.play);
                        }
                        Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
                        startActivity(intent);
                    }
                    else{
                        LessonVideoMainActivity.this.lesson = lesson;
                        Intent intent = new Intent(LessonVideoMainActivity.this, LessonVideoMainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("lesson", JsonUtil.toJson(lesson));
                        bundle.putString("lessons", JsonUtil.toJson(lessonArrayList));
                        bundle.putString("p_index", p_index);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }

                }
            });
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * View holder for a lesson row: title, subtitle and lock overlay.
     */
    public static class TextViewTag2 {
        public TextView textView;
        public TextView textView2;
        public LinearLayout lock_ll;

        public TextViewTag2(TextView textView, TextView textView2,LinearLayout lock_ll) {
            this.textView = textView;
            this.textView2 = textView2;
            this.lock_ll = lock_ll;
        }
    }

    /**
     * Options for exercise type 4. The first tap selects an option, locks the list and redraws it:
     * the picked option gets a right or wrong mark and the correct option is always marked; the
     * second question line and any note are then revealed.
     */
    public class ListViewAdapter4 extends BaseListAdapter {

        public ListViewAdapter4(Context context, List<DataObj> result) {
            super(context, result);
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            TextViewTag tag;
            if (view == null) {
                view = layoutInflater.inflate(LayoutRes.ITEM_OPTION, arg2, false);
                TextView textview = (TextView) view.findViewById(ResourceIds.textView1);
                ImageView imageView = (ImageView) view.findViewById(ResourceIds.question_iv);
                tag = new TextViewTag(textview, imageView);
                view.setTag(tag);
            } else {
                tag = (TextViewTag) view.getTag();
            }
            final DataObj dataObj = (DataObj) datas.get(position);

            tag.textView.setText(AppConfig.fromHtmlCompat(dataObj.getItem_()));
            // Before submission no mark is set, so a recycled row can still show the image state
            // left from its previous use.
            if (if_submitted_e4) {
                if (dataObj.getIf_select()) {
                    if (dataObj.getIf_answer()) {
                        tag.imageView.setImageResource(DrawableIds.right);
                    } else {
                        tag.imageView.setImageResource(DrawableIds.wrong);
                    }
                    tag.imageView.setVisibility(View.VISIBLE);
                } else {
                    if (dataObj.getIf_answer()) {
                        tag.imageView.setImageResource(DrawableIds.right);
                        tag.imageView.setVisibility(View.VISIBLE);
                    } else {
                        tag.imageView.setVisibility(View.INVISIBLE);
                    }
                }

            }
            tag.textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (!if_submitted_e4) {
                        dataObj.setIf_select(true);
                        if_submitted_e4 = true;
                        listViewAdpater4.notifyDataSetChanged();
                        tv2_e4.setVisibility(View.VISIBLE);
                        if (dataObj.getIf_answer()) {
                            playRightAudio();
                        } else {
                            playErrorAudio();
                        }
                        if (nowexercise.getNote() != null && !nowexercise.getNote().equals(""))

                            note_ll4.setVisibility(View.VISIBLE);
                    }
                }
            });
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * View holder for an option row of exercise type 4: option text and result mark.
     */
    public static class TextViewTag {
        public TextView textView;
        public ImageView imageView;

        public TextViewTag(TextView textView, ImageView imageView) {
            this.textView = textView;
            this.imageView = imageView;

        }
    }
    /**
     * View holder for a type 5 row: the sentence and the expected-answer line shown under wrong
     * rows.
     */
    public static class TextViewTag5 {
        public TextView textView;
        public TextView textView3;

        public TextViewTag5(TextView textView,  TextView textView3) {
            this.textView = textView;
            this.textView3 = textView3;

        }
    }
    /**
     * View holder for a type 6 cell: dropped word, expected word and image.
     */
    public static class TextViewTag6 {
        protected TextView textView, textView2;
        protected ImageView imageView;

        public TextViewTag6(TextView textView, TextView textView2,ImageView imageView) {
            this.textView = textView;
            this.textView2 = textView2;
            this.imageView=imageView;

        }
    }

    /**
     * Options for exercise type 1, with the same select-once, mark-all-after-submit behaviour as
     * ListViewAdapter4 but driven by if_submitted1 and revealing tv2_e1.
     */
    public class ListViewAdapter1 extends BaseListAdapter {

        public ListViewAdapter1(Context context, List<DataObj> result) {
            super(context, result);
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            TextViewTag1 tag;
            if (view == null) {
                view = layoutInflater.inflate(LayoutRes.ITEM_OPTION, arg2, false);
                TextView textview = (TextView) view.findViewById(ResourceIds.textView1);
                ImageView ImageView = (ImageView) view.findViewById(ResourceIds.question_iv);
                tag = new TextViewTag1(textview, ImageView);
                view.setTag(tag);
            } else {
                tag = (TextViewTag1) view.getTag();
            }
            final DataObj dataObj = (DataObj) datas.get(position);

            tag.textView.setText(AppConfig.fromHtmlCompat(dataObj.getItem_()));
            if (if_submitted1) {
                if (dataObj.getIf_select()) {
                    if (dataObj.getIf_answer()) {
                        tag.imageView.setImageResource(DrawableIds.right);
                    } else {
                        tag.imageView.setImageResource(DrawableIds.wrong);
                    }
                    tag.imageView.setVisibility(View.VISIBLE);
                } else {
                    if (dataObj.getIf_answer()) {
                        tag.imageView.setImageResource(DrawableIds.right);
                        tag.imageView.setVisibility(View.VISIBLE);
                    } else {
                        tag.imageView.setVisibility(View.INVISIBLE);
                    }
                }

            }
            tag.textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (!if_submitted1) {

                        dataObj.setIf_select(true);
                        if_submitted1 = true;
                        listViewAdpater1.notifyDataSetChanged();
                        tv2_e1.setVisibility(View.VISIBLE);
                        if (dataObj.getIf_answer()) {

                            playRightAudio();
                        } else {

                            playErrorAudio();
                        }
                        if (nowexercise.getNote() != null && !nowexercise.getNote().equals(""))

                            note_ll1.setVisibility(View.VISIBLE);

                    }
                }

            });
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * View holder for an option row of exercise type 1.
     */
    public static class TextViewTag1 {
        public TextView textView;
        public ImageView imageView;

        public TextViewTag1(TextView textView, ImageView imageView) {
            this.textView = textView;
            this.imageView = imageView;

        }
    }
}
