package com.nordetor.dmxgnyytbkt.lesson;

import app.ui.binding.LessonPageBinding2;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.AudioPlayer;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;
import json.JsonUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import statusbar.StatusBarUtil;
import display.DensityUtil2;
import org.xutils.image.ImageOptions;

import res.DrawableRes;
import res.MipmapRes;

/**
 * 做题
 */
public class LessonMainActivity extends BaseActivity {

    private TextView tish_tv_e3;

    private ListView listview;
    private ImageOptions imageOptions;

    private Button word_ts_bt_e3;

    private LinearLayout left_ll;

    private Button clear_bt_e3;

    private ImageView right_iv;

    private ImageView play_iv;

    private TextView play_time;

    private SeekBar seekBar;

    private ImageView play_iv_e2;

    private ImageView play_iv_e4;

    private ImageView left_iv;

    private ImageView iv_e1;

    private ImageView iv2_e1;

    private ImageView iv;

    private TextView info_tv;

    private TextView tv1_e1;

    private TextView tv1_e4;

    private TextView tv3_e2;

    private TextView tv2_e1;
    private LinearLayout img_play_ll;

    private TextView tv2_e4;

    private TextView teacher_tv;

    private TextView title_tv;

    private TextView title_tv2;

    private Button continue_bt;

    private RelativeLayout img_play_rl;

    private TextView tab_tv1;

    private TextView tab_tv2;

    private TextView tab_tv3;
    private ListViewForScrollView listview_e1;
    private TextView tab_tv4;
    private GridView gridView2;

    private TextView zh_tv_e3;

    private TextView qp_tv;

    private LinearLayout ll_e1;
    private LinearLayout iv_ll_e1;

    private LinearLayout ll_e4;
    private LinearLayout iv_ll_e4;
    private LinearLayout ll_e2;
    private LinearLayout iv_ll_e2;
    private LinearLayout ll_e3;
    private LinearLayout play_ll;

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

    private ImageView lxll_iv;

    private AudioPlayer player1;
    private Lesson lesson;

    private TextView tv2_e2;

    private RelativeLayout continue_rl;

    private FlowLayout flowlayout_e3;

    private FlowLayout iflowlayout_e3;

    private MyGridView gridView_e6;

    private FlowLayout flowlayout_e6;

    private FlowLayout flowlayout_e5;

    private GridImgAdapter6 gridImgAdapter6;
    private boolean if_submitted_e6;

    private ArrayList<Dragobj> dragobjs_e6;

    private IVideoView videoView;
    Handler imagesHandler;

    /**
     * Builds the drag-and-drop exercise. Each answer becomes a draggable tile, and each label
     * becomes a grid row that pairs with one correct answer.
     */
    public void initExercise6(LessonCommon The_exercise6) {

        nowexercise = The_exercise6;
        note_ll6.setVisibility(View.GONE);
        // The same layout is reused for every exercise of this type, so tiles left from the
        // previous one are removed first.
        flowlayout_e6.removeAllViews();
        if_submitted_e6 = false;
        // Answers are separated by "^" and labels by CRLF. They pair by index, so this copy keeps
        // its original order.
        String[] correctanswers = nowexercise.getAnswer().split("\\^");
        // The display copy is sorted so that tile order does not show which answer goes with which
        // label. For example, "b^a^c" shows tiles a, b, c, while label 0 still expects b.
        String[] strings = nowexercise.getAnswer().split("\\^");
        Arrays.sort(strings);
        // Arrays.asList is a fixed-size view backed by the sorted array and is only read here.
        List<String> strings_list=Arrays.asList(strings);
         String[] labels=nowexercise.getItems().split("\r\n");
        // A count mismatch would pair labels with the wrong answers, so setup stops with a toast.
        // The previous grid adapter is left in place. An empty answer string still splits into one
        // empty entry.
        if (correctanswers.length!=labels.length){
            ToastUtils.showShort("数据初始化失败!");
            return;
        }
        // Each row starts with an empty placed answer (s2), which is filled as tiles are dropped.
        dragobjs_e6=new ArrayList<>();
        for (int i = 0; i < correctanswers.length; i++) {
            Dragobj dragobj=new Dragobj();
            dragobj.setS1(labels[i]);
            dragobj.setS2("");
            dragobj.setS3(correctanswers[i]);
            dragobjs_e6.add(dragobj);
        }
        // One tile is created per answer, so duplicate answers produce duplicate tiles.
        for (int i = 0; i < strings_list.size(); i++) {
          final   TextView tv=new TextView(this);
            // The tag holds the answer text and is what the drag carries in its clip data.
            tv.setTag(strings_list.get(i));
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setHeight(DensityUtil2.dpToPx(this,40f));
            tv.setTextSize(DensityUtil2.dpToPx(this,7f));
            tv.setText(strings_list.get(i));

            // MarginLayoutParams lets FlowLayout space the tiles with the 5dp margins set below.
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil2.dpToPx(this,5f),DensityUtil2.dpToPx(this,5f),DensityUtil2.dpToPx(this,5f),DensityUtil2.dpToPx(this,5f));
            tv.setLayoutParams(layoutParams);
            tv.setBackgroundResource(DrawableRes.tagtextview);
            tv.setGravity(Gravity.CENTER);
            tv.setMinWidth(DensityUtil2.dpToPx(this,40f));
            tv.setMinHeight(DensityUtil2.dpToPx(this,40f));

            tv.setPadding(DensityUtil2.dpToPx(this,5f), 0,DensityUtil2.dpToPx(this,5f), 0);
            tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The pressed tile is handed over before startDrag is called, so it is already
                    // recorded when drag events begin.
                    LessonMainActivity.setNowDragTextViewE6(LessonMainActivity.this, (TextView) v);
                   ClipData.Item item= new ClipData.Item((String) v.getTag());
                    ClipData dragData= new ClipData("",
                            new String[] { ClipDescription.MIMETYPE_TEXT_PLAIN },item);

                    // No local state is passed and the flags are 0. Drop targets read the answer
                    // from the plain-text clip item.
                    v.startDrag(dragData,
                            new View.DragShadowBuilder(v),
                            null,
                            0);
                    // Returning true consumes the long press, so no click is delivered after the
                    // drag starts.
                    return true;
                }
            });


            flowlayout_e6.addView(tv);



        }
        // Image URLs are optional. When itemurl is empty, the adapter gets an empty list.
        ArrayList<String> src = new ArrayList<String>();
        if (!TextUtils.isEmpty(nowexercise.itemurl)){
            Collections.addAll(src, nowexercise.itemurl.split("\r\n"));

        }

        GridImgAdapter6 gridImgAdapter6_new=new GridImgAdapter6(this,dragobjs_e6,src);
        // The adapter is kept in a field so later handlers reach the same instance that backs the
        // grid.
        gridImgAdapter6=gridImgAdapter6_new;
        gridView_e6.setAdapter(gridImgAdapter6_new);
        // The prompt row is hidden when there is no prompt, so text from an earlier exercise does
        // not stay visible.
        if (nowexercise.getPrompt() != null && !nowexercise.getPrompt().equals("")) {

            prompt_tv6.setText(nowexercise.getPrompt());
            prompt_ll6.setVisibility(View.VISIBLE);
        } else {
            prompt_ll6.setVisibility(View.GONE);
        }
        // The note row was hidden at the start of setup, and only its text is set here.
        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {

            note_tv6.setText(nowexercise.getNote());

        }


    }


    /**
     * s1: label, s2: the answer placed by the user, s3: the correct answer.
     */
    public static class Dragobj {

        private String s1;
        private String s2;
        private String s3;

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

        private Dragobj() {
        }

    }

    private LessonCommon nowexercise;
    private String p_index;

    private String s_index;

    private ArrayList<Lesson> lessonArrayList;
    private Book classBook;
    private Button rt_bt_e5;
    private ScrollView scrollView_e5;
    private ListViewForScrollView listview_e5;
    private ListViewForScrollView listview_e4;
    private FlowLayout flowlayout_e5_unused_guard_never;
    private ScrollView scrollView_e6;
    private Button rt_bt_e6;
    private Button sb_bt_e5;
    private Button sb_bt_e6;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base immersion setup and applies to the toolbar layout in the binding.
        StatusBarUtil.setTitleBar(this, binding.toolbarBinding.toolbarLayout);
    }

    @Override
    public void injectView() {
        super.injectView();


        // The binding must be inflated and set as content before any field below reads from it.
        setContentView((binding = LessonPageBinding2.inflate(getLayoutInflater())).getRootFrame());

        lxll_iv = (ImageView) binding. lxllImage;
        prompt_ll1 = (LinearLayout) binding.panelLayout;
        prompt_tv1 = (TextView) binding.progressText;
        note_ll1= (LinearLayout) binding.rowLayout;
        note_tv1 = (TextView) binding.nameText;

        prompt_ll2= (LinearLayout) binding.panelLayout2;
        prompt_tv2 = (TextView) binding.progressText2;
        note_ll2= (LinearLayout) binding.rowLayout2;
        note_tv2 = (TextView) binding.scoreText;
        prompt_ll3 = (LinearLayout) binding.panelLayout3;
        prompt_tv3 = (TextView) binding.durationText;
        note_ll3= (LinearLayout) binding.rowLayout3;
        note_tv3 = (TextView) binding.timeText;
        prompt_ll4 = (LinearLayout) binding.panelLayout4;
        prompt_tv4 = (TextView) binding.durationText2;
        note_ll4= (LinearLayout) binding.rowLayout4;
        note_tv4 = (TextView) binding.labelText;
        prompt_ll5= (LinearLayout) binding.panelLayout5;
        prompt_tv5 = (TextView) binding.descText;
        note_ll5= (LinearLayout) binding.rowLayout5;
        note_tv5 = (TextView) binding.labelText2;
        prompt_ll6= (LinearLayout) binding.panelLayout6 ;
        prompt_tv6 = (TextView) binding.descText2;
        note_ll6= (LinearLayout) binding.rowLayout6;
        note_tv6 = (TextView) binding.countText;
        left_ll = (LinearLayout) binding.toolbarBinding.leftContainer;
        tab_tv4 = (TextView) binding.subtitleText4;
        qp_tv = (TextView) binding.descText3;
        listview = (ListView) binding.listView;
        tab_tv1 = (TextView) binding.subtitleText;
        tab_tv2 = (TextView) binding.subtitleText2;
        tab_tv3 = (TextView) binding.subtitleText3;
        info_tv = (TextView) binding.titleText;
        teacher_tv = (TextView) binding.subtitleText5;
        continue_rl = (RelativeLayout) binding.headerLayout;
        continue_bt = (Button) binding.secondButton;
        gridView_e6 = (MyGridView) binding.gridView6;
        play_ll = (LinearLayout) binding.footerLayout2;
        ll_e1 = (LinearLayout) binding. sectionLayout;
        ll_e2 = (LinearLayout) binding.sectionLayout2;
        ll_e3  = (LinearLayout) binding.sectionLayout3;
        ll_e4 = (LinearLayout) binding.sectionLayout4;

        scrollView_e5 = (ScrollView) binding.contentScroll;
        scrollView_e6 = (ScrollView) binding.contentScroll2;
        listview_e5 = (ListViewForScrollView) binding.scrollListView3;
        rt_bt_e5 = (Button) binding.submitButton;
        sb_bt_e5 = (Button) binding.retryButton;
        rt_bt_e6 = (Button) binding.cancelButton;
        sb_bt_e6 = (Button) binding.moreButton;
        flowlayout_e6 = (FlowLayout) binding.tagFlowLayout3;
        iv_ll_e4 = (LinearLayout) binding.itemLayout;
        flowlayout_e5 = (FlowLayout) binding.tagFlowLayout2;
        listview_e4 = (ListViewForScrollView) binding.scrollListView2;
        zh_tv_e3 = (TextView) binding.statusText;
        tish_tv_e3 = (TextView) binding.valueText;
        word_ts_bt_e3 = (Button) binding.backButton;
        clear_bt_e3 = (Button) binding.firstButton;
        tv1_e4 = (TextView) binding.valueText3;
        tv2_e4 = (TextView) binding.valueText6;
        play_iv_e4 = (ImageView) binding.coverImage;
        iflowlayout_e3 = (FlowLayout) binding.tagFlowLayout4;
        flowlayout_e3 = (FlowLayout) binding.tagFlowLayout;
        tv2_e2 = (TextView) binding.valueText5;
        tv3_e2 = (TextView) binding.valueText7;
        iv_ll_e2 = (LinearLayout) binding.listLayout2;
        play_iv_e2 = (ImageView) binding.playImage2;
        gridView2 = (GridView) binding.gridView;
        listview_e1 = (ListViewForScrollView) binding.scrollListView;
        tv1_e1 = (TextView) binding.valueText2;
        tv2_e1 = (TextView) binding.valueText4;
        iv_ll_e1 = (LinearLayout) binding.listLayout;
        iv_e1 = (ImageView) binding.iconImage3;
        iv2_e1 = (ImageView) binding.iconImage2;
        seekBar = (SeekBar) binding.progressBar;
        play_iv = (ImageView) binding.playImage;
        left_iv = (ImageView) binding.arrowImage;
        right_iv = (ImageView) binding.closeImage;
        play_time = (TextView) binding.hintText;
        iv = (ImageView) binding.iconImage;
        title_tv = (TextView) binding.toolbarBinding.titleView;
        title_tv2 = (TextView) binding.toolbarBinding.actionView;
        videoView = (IVideoView) binding.videoView;
        img_play_rl = (RelativeLayout) binding. bottomLayout;
        img_play_ll = (LinearLayout) binding.contentLayout ;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // All setup is skipped when the activity is not valid, so the views and extras are never
        // touched.
        if (isActivityValid()) {
            // Default title, replaced below when the lesson has a non-empty title.
            title_tv.setText("重点提炼");
            imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .setFailureDrawableId(MipmapRes.default_image)
                    .build();
            // The lesson and lesson list arrive as JSON strings. p_index and s_index are kept as
            // strings.
            BaseBundle extras = getIntent().getExtras();
            String lessonJson = extras.getString("lesson");
            String lessonsJson = extras.getString("lessons");
            p_index = extras.getString("p_index");
            s_index = extras.getString("s_index");
            classBook = (Book) JsonUtil.parseObject(AppPrefs.getBookJson(this), Book.class);
            // Without a lesson the screen stays open and shows only a toast. Nothing further is
            // loaded.
            if (lessonJson == null || lessonJson.equals("")) {
                ToastUtils.show("数据错误！");
                return;
            }
            lesson = (Lesson) JsonUtil.parseObject(lessonJson, Lesson.class);
            // The list is parsed even when lessonsJson is empty, and the result is not checked
            // here.
            lessonArrayList = (ArrayList<Lesson>) JsonUtil.parseArray(lessonsJson, Lesson.class);
            if (lesson == null) {
                ToastUtils.show("数据错误！");
                return;
            }
            if (!TextUtils.isEmpty(lesson.getTitle())) {
                title_tv.setText(lesson.getTitle());
            }
            if (!TextUtils.isEmpty(lesson.getSubtitle())) {
                title_tv2.setText(lesson.getSubtitle());
            }
            // The slide request is sent only after the lesson id is known, and the result is
            // posted to imagesHandler.
            AsyncHttpPost.getInstance(imagesHandler).gh_slide(lesson.getId());
            // the fourth tab is hidden for members
            if (AppPrefs.getMemberFlag(this).equals("1") || myuser.isMember) {
                tab_tv4.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isActivityValid()) {
            // The player exists only once audio has been set up. It is stopped only while playing,
            // so a null or idle player is left alone.
            if (player1 != null && player1.mediaPlayer.isPlaying()) {
                player1.mediaPlayer.stop();
            }
        }
    }

    private LessonPageBinding2 binding;

}
