package com.nordetor.dmxgnyytbkt.lesson;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AudioPlayer;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.xutils.image.ImageOptions;
import org.xutils.x;
import res.DrawableIds;

public class LessonMainActivity extends BaseActivity {


    private Lesson lesson;
    private ArrayList<Lesson> lessonArrayList;
    private List<LessonExercise> lessonExerciseList;
    private List<LessonCommon> lessonCommonList;
    private ListViewForScrollView listview_e1;


    private ListView listview;
    private int now_playing_index = 0;
    private ImageView play_iv;
    private ImageView play_iv_e2;
    private ImageView play_iv_e4;
    private ListViewAdapter1 listViewAdpater1;
    private ListViewAdapter4 listViewAdpater4;
    private GridImgAdapter6 gridImgAdapter6;
    private LinearLayout play_ll;
    private IVideoView videoView;
    private List<String> undownloads;
    private ArrayList<String> nowdownloads;
    private TextView info_tv;
    private TextView tab_tv1;
    private TextView tab_tv2;
    private TextView tab_tv3;
    private TextView teacher_tv;
    private LinearLayout img_play_ll;
    private RelativeLayout img_play_rl;
    private AudioPlayer player1;
    private LinearLayout prompt_ll1;
    private TextView prompt_tv1;
    private LinearLayout note_ll1;
    private TextView note_tv1;
    private LinearLayout note_ll2;
    private RelativeLayout continue_rl;
    private LinearLayout note_ll3;
    private LinearLayout note_ll4;
    private LinearLayout ll_e1;
    private LinearLayout ll_e4;
    private ImageView lxll_iv;
    private TextView tv1_e1;
    private TextView tv2_e1;
    private TextView tv3_e2;
    private ImageOptions imageOptions;
    private ImageView iv_e1;
    private ImageView iv2_e1;
    private ArrayList<DataObj> dataObjs;

    private LinearLayout iv_ll_e1;
    private LessonCommon nowexercise;
    private Boolean if_submitted1;
    private int answer_index_e2;
    private int user_answer_e2;
    private String answer_word_e2;
    private List<String> imgpaths;
    private List<String> imgfiles;
    private Boolean if_now_exercise;
    private FlowLayout iflowlayout_e3;
    private List<Boolean> ifWriteList_e3;
    private Boolean if_submitted_e4;
    private ScrollView scrollView_e5;
    private FlowLayout flowlayout_e5;
    private TextView tish_tv_e3;
    private String tishi_e3;
    private TextView nowDragTextView_e5;
    private TextView nowDragTextView_e6;
    private boolean if_submitted_e6;
    private FlowLayout flowlayout_e6;
    private String now_ex_type;
    private ScrollView scrollView_e6;
    private static MediaPlayer mediaPlayer;
    private ArrayList<Dragobj> dragobjs_e6;
    private int nowstime;
    private boolean if_show_zf;

    /**
     * Local copies are named downloadDir + userId + "_" + file name, so user 42 and "a.png" give
     * downloadDir + "42_a.png". This method calls init() only when every image and the lesson
     * audio already exist locally.
     */
    private void initDownLoadData() {
        dialog = showWaitDialog("数据加载中...", false, null);
        undownloads = new ArrayList<>();
        nowdownloads = new ArrayList<>();
        //需要下载的共有
        for (int i = 0; i < imgpaths.size(); i++) {
            String new_name = MyApplication.downloadDir + myuser.userId + "_" + imgfiles.get(i);
            if (!new File(new_name).exists()) {
                //文件不存在，需要重新下载
                undownloads.add(imgfiles.get(i));
                downloadFile(imgpaths.get(i), new_name);
            }
        }
        // If any image was missing, the audio is neither checked nor downloaded here, and init()
        // is not called from this method.
        if (undownloads.size() == 0) {
            String filename = MyApplication.downloadDir + myuser.userId + "_" + lesson.getAudio();
            if (new File(filename).exists()) {//如果存在
                init();
            } else {
                downloadFile2(lesson.audiourl, filename);
            }
        }
    }

    /**
     * The player is static, so one instance is shared by every instance of this activity and can
     * outlive any one of them.
     */
    private void playAudio(String name, ImageView iv) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(name);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                        iv.setImageResource(DrawableIds.PLAYING_ICON);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The shared player can finish after this activity is gone, so the icon is
                        // only touched while it is alive.
                        if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) {
                            return;
                        }
                        iv.setImageResource(DrawableIds.STOPPED_ICON);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        // Returning false makes MediaPlayer call the completion listener, so an
                        // error also switches the icon to the stopped state.
                        return false;
                    }
                });
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                // reset() returns a used player to the idle state, the only state where
                // setDataSource is allowed.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(name);
                mediaPlayer.prepareAsync();
                // prepareAsync returns at once, and the prepared callback is delivered later, so
                // setting the listener after the call still catches it.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                        iv.setImageResource(DrawableIds.PLAYING_ICON);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) {
                            return;
                        }
                        iv.setImageResource(DrawableIds.STOPPED_ICON);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        return false;
                    }
                });
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * The constructor is private, so only the enclosing activity creates these option rows.
     */
    public static class DataObj {
        private String item_;
        private Boolean if_select;
        private Boolean if_answer;

        private DataObj() {
        }

        public String getItem_() {
            return item_;
        }

        public void setItem_(String item) {
            this.item_ = item;
        }


        public Boolean getIf_select() {
            return if_select;
        }

        public void setIf_select(Boolean if_select) {
            this.if_select = if_select;
        }

        public Boolean getIf_answer() {
            return if_answer;
        }

        public void setIf_answer(Boolean if_answer) {
            this.if_answer = if_answer;
        }
    }

    public void initExercise1(LessonCommon nowexercise) {
        this.nowexercise = nowexercise;

        note_ll1.setVisibility(View.GONE);
        iv_ll_e1.setVisibility(View.GONE);
        iv_e1.setVisibility(View.VISIBLE);
        iv2_e1.setVisibility(View.GONE);

        // Each new exercise starts unsubmitted.
        if_submitted1 = false;
        //题干
        if (nowexercise.getQuestion() != null) {
            // "Hello^你好" gives English "Hello" and Chinese "你好". "a^b^c" keeps only "a" with empty
            // Chinese, and "abc^" splits to one part with the same result.
            if (nowexercise.getQuestion().contains("^")) {
                String[] tmp = nowexercise.getQuestion().split("\\^");
                // A question of only "^" splits to an empty array, so neither branch runs and both
                // views keep the previous exercise's text.
                if (tmp.length == 2) {
                    nowexercise.setQuestion_en(tmp[0]);
                    nowexercise.setQuestion_zh(tmp[1]);
                    tv1_e1.setText(AppGlobals.fromHtmlCompat(nowexercise.getQuestion_en()));
                    tv2_e1.setText(AppGlobals.fromHtmlCompat(nowexercise.getQuestion_zh()));
                } else if (tmp.length > 0) {
                    nowexercise.setQuestion_en(tmp[0]);
                    nowexercise.setQuestion_zh("");
                    tv1_e1.setText(AppGlobals.fromHtmlCompat(nowexercise.getQuestion_en()));
                    tv2_e1.setText(AppGlobals.fromHtmlCompat(nowexercise.getQuestion_zh()));
                }
            } else {
                // Without "^", the text is shown without HTML parsing and tv2_e1 is not cleared.
                tv1_e1.setText(nowexercise.getQuestion());
            }
        }

        if (nowexercise.getMedia() != null && !nowexercise.getMedia().equals("")) {
            iv_ll_e1.setVisibility(View.VISIBLE);
            iv_e1.setVisibility(View.VISIBLE);
            String taskUrl = "";
            String new_name = MyApplication.downloadDir + myuser.userId + "_" + nowexercise.getMedia();
            // A downloaded copy is preferred. Otherwise the file is loaded through the proxy with
            // its name appended to the URL.
            if (new File(new_name).exists()) {
                taskUrl = new_name;
            } else {
                taskUrl = MyApplication.getInstance().getProxyUrl(nowexercise.mediaurl + "&filename=" + nowexercise.getMedia());
            }

            x.image().bind(iv_e1, taskUrl, imageOptions, null);
            x.image().bind(iv2_e1, taskUrl, imageOptions, null);
        }

        // one option per line; the answer is the index of the correct option
        String[] tmpitems = nowexercise.getItems().split("\r\n");
        // The answer is a zero-based line index, so "1" marks the second option. A value outside
        // the range marks no option, and a non-numeric answer throws NumberFormatException.
        int indextmp = Integer.parseInt(nowexercise.getAnswer());
        // split returns at least one element unless the items contain nothing but separators, so
        // this guard rarely skips.
        if (tmpitems.length > 0) {
            dataObjs = new ArrayList<DataObj>();
            for (int j = 0; j < tmpitems.length; j++) {
                DataObj obj = new DataObj();
                obj.setItem_(tmpitems[j]);
                obj.setIf_select(false);
                obj.setIf_answer(j == indextmp);
                dataObjs.add(obj);
            }
            listViewAdpater1 = new ListViewAdapter1(this, dataObjs);
            listview_e1.setAdapter(listViewAdpater1);
        }
        //互动提示
        if (nowexercise.getPrompt() != null && !nowexercise.getPrompt().equals("")) {
            prompt_tv1.setText(nowexercise.getPrompt());
            prompt_ll1.setVisibility(View.VISIBLE);
        } else {
            prompt_ll1.setVisibility(View.GONE);
        }

        // An empty note leaves note_tv1 with its old text, but note_ll1 was hidden above.
        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
            note_tv1.setText(nowexercise.getNote());
        }
    }

}
