package com.nordetor.dmxgnyytbkt.lesson;

import app.ui.binding.LessonPageBinding2;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.nordetor.app.util.AudioPlayer;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import org.xutils.image.ImageOptions;

public class LessonMainActivity extends BaseActivity {

    private TextView title_tv, tv1_e1, tv2_e1, tv1_e4, tv2_e4, tv2_e2, tv3_e2;
    private LinearLayout left_ll, iv_ll_e1, iv_ll_e2, iv_ll_e4, ll_e1, ll_e2, ll_e3, ll_e4, play_ll, img_play_ll;
    private ImageView left_iv, right_iv, lxll_iv, iv_e1, iv2_e1, play_iv, play_iv_e2, play_iv_e4;
    private ListViewForScrollView listview_e1, listview_e4;
    private ListViewAdapter1 listViewAdpater1;
    private ListViewAdapter4 listViewAdpater4;

    private RelativeLayout img_play_rl;
    private SeekBar seekBar;
    private TextView play_time;

    private List<LessonCommon> lessonCommonList;
    private List<LessonExercise> lessonExerciseList;
    private LessonCommon nowexercise;
    private int user_answer_e2;
    private int answer_index_e2;
    private String answer_word_e2;

    private Lesson lesson;
    private Book classBook;

    private TextView qp_tv;

    private ListView listview;
    private LinearLayout note_ll1, note_ll2, note_ll3, note_ll4, note_ll5, note_ll6;
    private LinearLayout prompt_ll1, prompt_ll2, prompt_ll3, prompt_ll4, prompt_ll5, prompt_ll6;
    private TextView note_tv1, note_tv2, note_tv3, note_tv4, note_tv5, note_tv6;
    private TextView prompt_tv1, prompt_tv2, prompt_tv3, prompt_tv4, prompt_tv5, prompt_tv6;

    private TextView tab_tv1, tab_tv2, tab_tv3, tab_tv4;

    private TextView teacher_tv;

    private RelativeLayout continue_rl;
    private Button continue_bt;

    private ArrayList<String> nowdownloads;

    private List<String> undownloads;

    private GridImgAdapter6 gridImgAdapter6;

    private IVideoView videoView;

    private ImageOptions imageOptions;

    /**
     * Boxed Boolean starts as null, not false; reading it in a plain if before it is assigned
     * throws NullPointerException. The same holds for if_now_exercise and if_submitted_e4.
     */
    private Boolean if_submitted1;
    private int nowstime;

    /**
     * Starts at 0, so the first item is the default before any selection is made.
     */
    private int now_playing_index = 0;

    private List<String> imgpaths;
    private List<String> imgfiles;

    private GridView gridView2;

    /**
     * Static, so one player is shared by every instance of this activity and is not cleared when
     * an instance is destroyed; whoever replaces it must deal with the one already held.
     */
    private static MediaPlayer mediaPlayer;

    private AudioPlayer player1;
    private String p_index;
    private String s_index;

    private ImageView iv;

    private Boolean if_now_exercise;

    private ArrayList<Lesson> lessonArrayList;

    private TextView title_tv2;

    private String now_ex_type;

    private Boolean if_submitted_e4;

    private TextView info_tv;

    private LessonPageBinding2 binding;

    private FlowLayout flowlayout_e3;
    private FlowLayout iflowlayout_e3;
    private Button clear_bt_e3, word_ts_bt_e3;
    private TextView tish_tv_e3, zh_tv_e3;
    private String tishi_e3;
    private String[] options_e3;
    private List<Boolean> ifWriteList_e3;

    private FlowLayout flowlayout_e5;
    private ArrayList<Dragobj> dragobjs_e5;
    private ScrollView scrollView_e5;
    private Button rt_bt_e5, sb_bt_e5;
    private TextView nowDragTextView_e5;
    private ListViewForScrollView listview_e5;
    private ListViewAdapter5 listViewAdapter5;
    private ArrayList<DataObj> dataObjs;

    /**
     * Primitive flag, so it starts as false; unlike the boxed flags above, it is safe to test
     * before assignment.
     */
    private boolean if_submitted_e5;

    private ArrayList<Dragobj> dragobjs_e6;
    private ScrollView scrollView_e6;
    private Button rt_bt_e6, sb_bt_e6;
    private TextView nowDragTextView_e6;
    private MyGridView gridView_e6;

    private FlowLayout flowlayout_e6;

    private boolean if_submitted_e6;

    private boolean if_show_zf;

    Handler imagesHandler;
    Handler exersHandler;


    /**
     * The private constructor limits creation to code inside LessonMainActivity. Both Boolean
     * flags start as null, so their getters return null until the setters run, and unboxing them
     * earlier throws.
     */
    public static class DataObj {

        private DataObj() {
        }

        public Boolean getIf_answer() {
            return if_answer;
        }

        public void setIf_answer(Boolean if_answer) {
            this.if_answer = if_answer;
        }

        private Boolean if_answer;
        private String item_;

        public Boolean getIf_select() {
            return if_select;
        }

        public void setIf_select(Boolean if_select) {
            this.if_select = if_select;
        }

        private Boolean if_select;

        public String getItem_() {
            return item_;
        }

        public void setItem_(String item_) {
            this.item_ = item_;
        }

    }

    /**
     * Only LessonMainActivity can construct this, through the private constructor. s1, s2 and s3
     * stay null until their setters are called, so readers must expect null.
     */
    public static class Dragobj {

        private Dragobj() {
        }

        public String getS1() {
            return s1;
        }

        public String getS2() {
            return s2;
        }

        private String s1;
        private String s2;

        public String getS3() {
            return s3;
        }

        public void setS3(String s3) {
            this.s3 = s3;
        }

        private String s3;

        public void setS1(String s1) {
            this.s1 = s1;
        }

        public void setS2(String s2) {
            this.s2 = s2;
        }
    }

}
