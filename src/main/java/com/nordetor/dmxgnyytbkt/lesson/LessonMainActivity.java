/*
 * Plays one lesson's audio while showing the slide image that matches the playback time, and
 * pauses near timed exercises so the learner can answer them. onCreate reads the lesson from the
 * intent and requests its slides; imagesHandler turns the reply into lessonCommonList and requests
 * the exercises; exersHandler merges those into the same list by start time; initDownLoadData
 * fetches missing slide and audio files; and init starts playback. From then on the progress
 * listener in init keeps now_playing_index current and rebinds the slide, and just before an "ex"
 * entry it pauses and opens one of six exercise panels through initExercise1 to initExercise6. The
 * play, continue, previous, next and seek controls share now_playing_index, if_now_exercise and
 * now_ex_type to hide the open panel and resume the audio. The inner adapters draw the option
 * lists, picture grids and drag targets of those panels and grade the answers.
 */
package com.nordetor.dmxgnyytbkt.lesson;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import app.res2.BoolRes;
import app.res2.DimenRes;
import app.res2.LayoutRes;
import app.res2.MenuRes;
import app.ui.binding.LessonPageBinding2;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.AudioPlayer;
import com.nordetor.app.util.HttpDownloadFetcher;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.CommonDialog;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;
import density.DensityUtil2;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import json.JsonUtil;
import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;
import res.ColorIds;
import res.DrawableIds;
import res.DrawableRes;
import res.MipmapRes;
import res.RawIds;
import res.ResourceIds;
import statusbar.StatusBarUtil;

public class LessonMainActivity extends BaseActivity {


    /**
     * Fields ending in _e1 to _e6 belong to the panel of the exercise type with that number;
     * initExerciseN fills them, and the handlers in setListener and the adapters read them. The
     * other fields serve the player, slide, lesson list and tab areas, and all of them are
     * assigned from the binding in injectView.
     */
    private TextView title_tv, tv1_e1, tv2_e1, tv1_e4, tv2_e4, tv2_e2, tv3_e2;
    private LinearLayout left_ll, iv_ll_e1, iv_ll_e2, iv_ll_e4, ll_e1, ll_e2, ll_e3, ll_e4, play_ll, img_play_ll;
    private ImageView left_iv, right_iv, lxll_iv, iv_e1, iv2_e1, play_iv, play_iv_e2, play_iv_e4;
    private ListViewForScrollView listview_e1, listview_e4;
    /**
     * Kept in fields because the adapters' own click handlers call notifyDataSetChanged on them
     * after the first choice.
     */
    private ListViewAdapter1 listViewAdpater1;
    private ListViewAdapter4 listViewAdpater4;

    private RelativeLayout img_play_rl;
    private SeekBar seekBar;
    private TextView play_time;

    /**
     * Timeline of "image" slides and "ex" exercises, ordered by time_start, which holds seconds as
     * a decimal string. imagesHandler replaces it with the slides, exersHandler inserts the
     * exercises, and the player code indexes it with now_playing_index. init reads entry 0, so the
     * list must hold at least one item before init runs.
     */
    private List<LessonCommon> lessonCommonList;
    /**
     * Exercises as last parsed or received; they are only used while being merged into
     * lessonCommonList.
     */
    private List<LessonExercise> lessonExerciseList;
    /**
     * Exercise now on screen, set by every initExerciseN. Click handlers read its note, media and
     * mediaurl, and GridImgAdapter stores the chosen position in it.
     */
    private LessonCommon nowexercise;
    /**
     * Picture-choice state: -1 means no tap yet, and GridImgAdapter accepts a tap only while it is
     * -1. initExercise2 resets all three fields.
     */
    private int user_answer_e2;
    /**
     * Grid position of the right picture, taken from the part of the answer before "^"; it is -1
     * when the answer is empty.
     */
    private int answer_index_e2;
    /**
     * Word that replaces the "_?_" gap in the question once a picture is tapped.
     */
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

    /**
     * Save paths whose download callback has run. Its size is compared with the size of
     * undownloads to tell when every missing slide is done.
     */
    private ArrayList<String> nowdownloads;

    /**
     * File names of the slides that were missing when initDownLoadData ran; after that, only its
     * size is used.
     */
    private List<String> undownloads;

    private GridImgAdapter6 gridImgAdapter6;

    private IVideoView videoView;

    private ImageOptions imageOptions;

    /**
     * Boxed Boolean with a false start, as is if_now_exercise; if_submitted_e4 has none and stays
     * null until assigned, so reading it in a plain if before then throws NullPointerException.
     */
    private Boolean if_submitted1=false;
    /**
     * Last position in ms reported to the progress listener, or -1 before the first report; it is
     * handed to LessonMainHPActivity as "nowstime".
     */
    private int nowstime = -1;

    /**
     * Index in lessonCommonList of the segment being played or the exercise being shown. The
     * previous and next buttons move it by one, and the progress listener overwrites it on each
     * update.
     */
    private int now_playing_index = 0;

    /**
     * Parallel to imgfiles: entry i is the download URL of the slide whose file name is entry i of
     * imgfiles, so both are filled in the same loop.
     */
    private List<String> imgpaths;
    private List<String> imgfiles;

    private GridView gridView2;

    /**
     * Player for short exercise clips, separate from player1. Because it is static, one player is
     * shared by every instance of this activity; playAudio creates it once and resets it on later
     * calls.
     */
    private static MediaPlayer mediaPlayer;

    /**
     * Lesson audio player, created in init, so it stays null until the download step has finished;
     * onDestroy checks for that.
     */
    private AudioPlayer player1;
    /**
     * Extras passed on when another lesson is opened from the list, where s_index is the tapped
     * position. init shows the intro video only for p_index "0" with s_index "0" or "1".
     */
    private String p_index;
    private String s_index;

    private ImageView iv;

    /**
     * True while an exercise panel is open or about to open. It keeps the progress listener from
     * triggering the same exercise again, and it makes play and continue seek back to the exercise
     * start before resuming.
     */
    private Boolean if_now_exercise = false;

    /**
     * Lessons of the book for the first tab; the whole list is passed on when another lesson is
     * opened.
     */
    private ArrayList<Lesson> lessonArrayList;

    private TextView title_tv2;

    /**
     * Type of the last exercise panel opened, "1" to "6"; the resume handlers switch on it to hide
     * that panel. The starting value "0" matches no case, so nothing is hidden before the first
     * exercise.
     */
    private String now_ex_type = "0";

    private Boolean if_submitted_e4;

    private TextView info_tv;

    private LessonPageBinding2 binding;

    private FlowLayout flowlayout_e3;
    private FlowLayout iflowlayout_e3;
    private Button clear_bt_e3, word_ts_bt_e3;
    private TextView tish_tv_e3, zh_tv_e3;
    /**
     * Hint text: the answer with each "^" turned into a space, shown for three seconds by the hint
     * button.
     */
    private String tishi_e3;
    /**
     * Correct words in order; slot i of iflowlayout_e3 is right when its text equals entry i.
     */
    private String[] options_e3;
    /**
     * Whether slot i holds a word; each slot's tag is its index into this list.
     */
    private List<Boolean> ifWriteList_e3;

    private FlowLayout flowlayout_e5;
    /**
     * One entry per sentence of the drag exercise: s1 is the sentence with a "___" gap, s2 is the
     * word dropped there ("" when empty) and s3 is the correct word.
     */
    private ArrayList<Dragobj> dragobjs_e5;
    private ScrollView scrollView_e5;
    private Button rt_bt_e5, sb_bt_e5;
    /**
     * Word chip being dragged, recorded on long press so the drop handler can hide it once its
     * word lands.
     */
    private TextView nowDragTextView_e5;
    private ListViewForScrollView listview_e5;
    private ListViewAdapter5 listViewAdapter5;
    /**
     * Option rows of the single-choice panels; initExercise1 and initExercise4 each build a new
     * list for their adapter.
     */
    private ArrayList<DataObj> dataObjs;

    /**
     * Set by the submit button once every sentence has a word. It switches ListViewAdapter5 to its
     * graded display and blocks a second submit until the redo button clears it.
     */
    private boolean if_submitted_e5=false;

    private ArrayList<Dragobj> dragobjs_e6;
    private ScrollView scrollView_e6;
    private Button rt_bt_e6, sb_bt_e6;
    private TextView nowDragTextView_e6;
    private MyGridView gridView_e6;

    private FlowLayout flowlayout_e6;

    /**
     * Same role as if_submitted_e5, for the picture-labelling panel and GridImgAdapter6.
     */
    private boolean if_submitted_e6=false;

    /**
     * Set after the purchase dialog is shown, so the dialog appears at most once for this activity
     * instance.
     */
    private boolean if_show_zf = false;
	
	/**
	 * Receives the slide list requested in onCreate. Only what 165 is accepted, carrying a
	 * JSONArray whose rows are arrays of id, time_start, photo and photourl. Any other code shows
	 * an error toast and ends the chain, so no exercises are requested and playback never starts.
	 */
	Handler imagesHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg==null){
				return;
			}
			if(msg.what!=165){
				ToastUtil.showShort("获取课程PPT信息出错！");
				return;
			}
			// A null array ends handling without a toast.
			JSONArray result = (JSONArray) msg.obj;
			if(result==null){
				return;
			}
			List<LessonImage> imgs = new ArrayList<>();
			for (int i=0;i<result.length();i++) {
				LessonImage l = new LessonImage();
				JSONArray ja = result.optJSONArray(i);
				// Columns are read by position, with m running from 0 to 3; a missing column
				// yields 0 or "".
				int m=0;
				int id = ja.optInt(m++, 0);
				String time_start = ja.optString(m++, "");
				String photo = ja.optString(m++, "");
				String photourl = ja.optString(m++, "");
				l.setId(String.valueOf(id));
				l.setLesson_id(lesson.getId());
				l.setTime_start(time_start);
				// Only time_start is used to order and trigger entries; the end time is a fixed
				// "0".
				l.setTime_end("0");
				l.setPhoto(photo);
				l.photourl = photourl;
				imgs.add(l);
			}
			// A non-empty reply replaces any earlier timeline with one "image" entry per row, in
			// the order the server sent them, and only then asks for the exercises, which go to
			// exersHandler. An empty reply shows a toast and goes no further.
			if(imgs.size()>0){
				lessonCommonList = new ArrayList<LessonCommon>();
				imgpaths = new ArrayList<String>();
				imgfiles = new ArrayList<String>();
				for (int i = 0; i < imgs.size(); i++) {
					LessonImage l = imgs.get(i);
					LessonCommon lc = new LessonCommon();
					lc.setEx_type("image");
					lc.setPhoto(l.getPhoto());
					lc.photourl = l.photourl;
					imgpaths.add(l.photourl);
					imgfiles.add(l.getPhoto());
					lc.setTime_start(l.getTime_start());
					lc.setId(l.getId());
					lessonCommonList.add(lc);
				}
				// Because the second request is made here, exersHandler always finds
				// lessonCommonList already built.
				AsyncHttpPost.getInstance(exersHandler).gh_slideexer(lesson.getId());
			}else{
				ToastUtil.showShort("数据整理中...");
			}
		}
	};
	
	/**
	 * Receives the exercises, merges them into the slide timeline and then calls initDownLoadData.
	 * Two reply shapes are handled: what 7 carries a ready list of LessonExercise and what 166 a
	 * JSONArray of rows. Any other code shows an error toast and stops, so downloads and playback
	 * never start.
	 */
	Handler exersHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg==null){
				return;
			}
			// Ready-made objects: the merge below follows the same rule as the 166 branch, with
			// the m > 0 test taking the place of starting m at 1.
			if(msg.what==7){
				List<LessonExercise> tmps = (ArrayList<LessonExercise>) msg.obj;
				lessonExerciseList = tmps;
				List exercises = lessonExerciseList;
				// A null list skips the merge but still goes on to the downloads.
				if(exercises!=null&&lessonCommonList.size()>0){
					for (int i = 0; i < lessonExerciseList.size(); i++) {
						for (int m = 0; m < lessonCommonList.size(); m++) {
							if(m>0){
								if(m<=(lessonCommonList.size()-1) && Double.parseDouble(((LessonExercise) lessonExerciseList.get(i)).getTime_start())<=Double.parseDouble(((LessonCommon) lessonCommonList.get(m)).getTime_start()) && (Double.parseDouble(((LessonCommon) lessonCommonList.get(m-1)).getTime_start())<Double.parseDouble(((LessonExercise) lessonExerciseList.get(i)).getTime_start()))){
									LessonCommon le = new LessonCommon();
									le.setId(((LessonExercise) lessonExerciseList.get(i)).getId());
									// For an "ex" entry the photo field holds the lesson id rather
									// than a slide file name; only entries with ex_type "image"
									// are shown as slides.
									le.setPhoto(((LessonExercise) lessonExerciseList.get(i)).getLesson_id());
									le.setTime_start(((LessonExercise) lessonExerciseList.get(i)).getTime_start());
									le.setEx_type("ex");
									le.setQuestion(((LessonExercise) lessonExerciseList.get(i)).getQuestion());
									le.setItems(((LessonExercise) lessonExerciseList.get(i)).getItems());
									le.setMedia(((LessonExercise) lessonExerciseList.get(i)).getMedia());
									le.setType(((LessonExercise) lessonExerciseList.get(i)).getType());
									le.setAnswer(((LessonExercise) lessonExerciseList.get(i)).getAnswer());
									le.setPrompt(((LessonExercise) lessonExerciseList.get(i)).getPrompt());
									le.setNote(((LessonExercise) lessonExerciseList.get(i)).getNote());
									le.mediaurl = ((LessonExercise) lessonExerciseList.get(i)).mediaurl;
									le.itemurl = ((LessonExercise) lessonExerciseList.get(i)).itemurls;
									lessonCommonList.add(m,le);
								}else if(m==(lessonCommonList.size()-1) && Double.parseDouble(((LessonExercise) lessonExerciseList.get(i)).getTime_start())>Double.parseDouble(((LessonCommon) lessonCommonList.get(m)).getTime_start())){
									// Append branch: the exercise starts after the last entry, so
									// it goes at the end, and the break stops the scan for this
									// exercise.
									LessonCommon le = new LessonCommon();
									le.setId(((LessonExercise) lessonExerciseList.get(i)).getId());
									le.setPhoto(((LessonExercise) lessonExerciseList.get(i)).getLesson_id());
									le.setTime_start(((LessonExercise) lessonExerciseList.get(i)).getTime_start());
									le.setEx_type("ex");
									le.setQuestion(((LessonExercise) lessonExerciseList.get(i)).getQuestion());
									le.setItems(((LessonExercise) lessonExerciseList.get(i)).getItems());
									le.setMedia(((LessonExercise) lessonExerciseList.get(i)).getMedia());
									le.setType(((LessonExercise) lessonExerciseList.get(i)).getType());
									le.setAnswer(((LessonExercise) lessonExerciseList.get(i)).getAnswer());
									le.setPrompt(((LessonExercise) lessonExerciseList.get(i)).getPrompt());
									le.setNote(((LessonExercise) lessonExerciseList.get(i)).getNote());
									le.mediaurl = ((LessonExercise) lessonExerciseList.get(i)).mediaurl;
									le.itemurl = ((LessonExercise) lessonExerciseList.get(i)).itemurls;
									lessonCommonList.add(le);
									break;
								}
							}
						}
					}
				}
				initDownLoadData();
				return;
			}
			if(msg.what!=166){
				ToastUtil.showShort("获取习题信息出错！");
				return;
			}
			// Without rows there is nothing to merge, but the download step still runs so the
			// slides play.
			JSONArray result = (JSONArray) msg.obj;
			if(result==null){
				initDownLoadData();
				return;
			}
			// Replaces any earlier list; each row becomes one LessonExercise tied to the current
			// lesson's id.
			lessonExerciseList = new ArrayList<LessonExercise>();
			for (int i=0;i<result.length();i++) {
				LessonExercise l = new LessonExercise();
				JSONArray ja = result.optJSONArray(i);
				// Positional columns 0 to 8 are id, time_start, type, question, items, itemurls,
				// answer, media and mediaurl. Column 9 is skipped, note is column 10 and prompt is
				// column 11.
				int m=0;
				int id = ja.optInt(m++, 0);
				String time_start = ja.optString(m++, "");
				int type = ja.optInt(m++, 0);
				String question = ja.optString(m++, "");
				String items = ja.optString(m++, "");
				String itemurls = ja.optString(m++, "");
				String answer = ja.optString(m++, "");
				String media = ja.optString(m++, "");
				String mediaurl = ja.optString(m++, "");
				// index 9 is not used
				String note = ja.optString(10, "");
				String prompt = ja.optString(11, "");
				// Type 4 keeps its note after a "^" in the question, and initExercise4 splits that
				// into its two lines: question "Pick one" with note "X" becomes "Pick one^X".
				if(type==4){
					question = question+"^"+note;
				}else if(type==5){
					// Type 5 items arrive separated by "##". They are turned into the "\r\n" lines
					// that initExercise5 splits on, so "a##b" becomes two lines.
					items = items.replace("##", "\r\n");
				}
				l.setId(String.valueOf(id));
				l.setLesson_id(lesson.getId());
				l.setTime_start(time_start);
				l.setTime_end("0");
				l.setType(String.valueOf(type));
				l.setQuestion(question);
				l.setItems(items);
				l.setAnswer(answer);
				l.setMedia(media);
				l.setPrompt(prompt);
				l.setNote(note);
				l.mediaurl = mediaurl;
				l.itemurls = itemurls;
				lessonExerciseList.add(l);
			}
			// An exercise is inserted at index m when the entry before m starts strictly earlier
			// and entry m starts at the same time or later, the last index included. When m is
			// the last index and the exercise starts strictly after that last entry, it is
			// appended. Example with slides at 0, 30, 60 and 90: an exercise at 45 goes in at index
			// 2, before the 60 slide, one at 75 before the 90 slide, and one at 100 is appended. The strict "<" on the previous
			// entry keeps an exercise from being inserted twice. After an insert, the next pass
			// sees the new entry, with an equal time, as its predecessor. After an append the loop
			// ends, so the appended entry is not matched again.
			if(lessonExerciseList.size()>0){
				// Edge cases of the merge. With a single slide the inner loop never runs, so no
				// exercise is inserted. When the slides are in ascending order, an exercise
				// starting at or before the first slide is never inserted, since no entry starts
				// earlier than it. Every time_start must parse as a number; parseDouble throws
				// NumberFormatException on the "" default.
				for (int i = 0; i < lessonExerciseList.size(); i++) {
					for (int m = 1; m < lessonCommonList.size(); m++) {
						if(m<=(lessonCommonList.size()-1) && Double.parseDouble(((LessonExercise) lessonExerciseList.get(i)).getTime_start())<=Double.parseDouble(((LessonCommon) lessonCommonList.get(m)).getTime_start()) && (Double.parseDouble(((LessonCommon) lessonCommonList.get(m-1)).getTime_start())<Double.parseDouble(((LessonExercise) lessonExerciseList.get(i)).getTime_start()))){
							LessonCommon l = new LessonCommon();
							l.setId(((LessonExercise) lessonExerciseList.get(i)).getId());
							l.setPhoto(((LessonExercise) lessonExerciseList.get(i)).getLesson_id());
							l.setTime_start(((LessonExercise) lessonExerciseList.get(i)).getTime_start());
							l.setEx_type("ex");
							l.setQuestion(((LessonExercise) lessonExerciseList.get(i)).getQuestion());
							l.setItems(((LessonExercise) lessonExerciseList.get(i)).getItems());
							l.setMedia(((LessonExercise) lessonExerciseList.get(i)).getMedia());
							l.mediaurl = ((LessonExercise) lessonExerciseList.get(i)).mediaurl;
							l.setType(((LessonExercise) lessonExerciseList.get(i)).getType());
							l.setAnswer(((LessonExercise) lessonExerciseList.get(i)).getAnswer());
							l.setPrompt(((LessonExercise) lessonExerciseList.get(i)).getPrompt());
							l.setNote(((LessonExercise) lessonExerciseList.get(i)).getNote());
							l.itemurl = ((LessonExercise) lessonExerciseList.get(i)).itemurls;
							lessonCommonList.add(m,l);
						}else if(m==(lessonCommonList.size()-1) && Double.parseDouble(((LessonExercise) lessonExerciseList.get(i)).getTime_start())>Double.parseDouble(((LessonCommon) lessonCommonList.get(m)).getTime_start())){
							LessonCommon l = new LessonCommon();
							l.setId(((LessonExercise) lessonExerciseList.get(i)).getId());
							l.setPhoto(((LessonExercise) lessonExerciseList.get(i)).getLesson_id());
							l.setTime_start(((LessonExercise) lessonExerciseList.get(i)).getTime_start());
							l.setEx_type("ex");
							l.setQuestion(((LessonExercise) lessonExerciseList.get(i)).getQuestion());
							l.setItems(((LessonExercise) lessonExerciseList.get(i)).getItems());
							l.setMedia(((LessonExercise) lessonExerciseList.get(i)).getMedia());
							l.mediaurl = ((LessonExercise) lessonExerciseList.get(i)).mediaurl;
							l.setType(((LessonExercise) lessonExerciseList.get(i)).getType());
							l.setAnswer(((LessonExercise) lessonExerciseList.get(i)).getAnswer());
							l.setPrompt(((LessonExercise) lessonExerciseList.get(i)).getPrompt());
							l.setNote(((LessonExercise) lessonExerciseList.get(i)).getNote());
							l.itemurl = ((LessonExercise) lessonExerciseList.get(i)).itemurls;
							lessonCommonList.add(l);
							break;
						}
					}
				}
			}
			// Always reached after a 166 reply, even when no exercise matched any slot.
			initDownLoadData();
		}
	};

    /**
     * Starts playback after the download step and closes the wait dialog that initDownLoadData
     * opened; it runs on the main thread. It creates a new AudioPlayer on each call, wires the
     * seek bar and time label to it, shows the first slide, installs the progress listener that
     * drives slides and exercises, fills the tab texts, and then plays either the intro video or
     * the lesson audio. lessonCommonList must not be empty, since entry 0 is read.
     */
    private void init() {
        dialog.dismiss();
        if_now_exercise = false;
        // if_now_exercise is cleared first so the first progress updates can trigger exercises.
        player1 = new AudioPlayer();

        seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        player1.setSeekBar(seekBar);
        player1.setTimeView(play_time);
        // At the end of the lesson audio only the play icon is reset; the position and index are
        // left as they are.
        player1.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) return;
                play_iv.setImageResource(DrawableIds.icon_play);
            }
        });

        // The first slide is shown before any progress update arrives. The cached copy under
        // cachePrefix is used when it exists; otherwise a proxy URL is built from photourl plus
        // "&filename=" and the file name.
        File cFile = new File(MyApplication.cachePrefix + myuser.curBook +"_" +lessonCommonList.get(0).getPhoto());
        if (cFile.exists()) {
            x.image().bind(iv, cFile.getPath(), imageOptions, null);
        } else {
            String bgPath = MyApplication.cachePrefix + myuser.curBook +"_" +lessonCommonList.get(0).getPhoto();
            if (!new File(bgPath).exists()) {
                bgPath = MyApplication.getInstance().getProxyUrl(lessonCommonList.get(0).photourl +"&filename=" +lessonCommonList.get(0).getPhoto());
            }
            x.image().bind(iv, bgPath, imageOptions, null);
        }

        // Called with the player position and duration in ms. Every update runs the purchase check
        // and then scans the whole timeline, rebinding the slide image whenever the current entry
        // is a slide.
        player1.setProgressListener(new AudioPlayer.ProgressListener() {
            @Override
            public void timeUpdater(int position, int duration) {
                if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) return;
                // Kept so the activity opened by qp_tv can start at the same point.
                nowstime = position;
                // After three minutes of a book that is not bought, pause and offer the purchase once
                if (position > 180*1000 && !SessionUtil.getBookStatus(LessonMainActivity.this).equals("1") && !if_show_zf && !myuser.vip) {
                    if (player1.mediaPlayer.isPlaying()) {
                        player1.mediaPlayer.pause();
                        play_iv.setImageResource(DrawableIds.icon_play);
                    }
                    // The price argument treats sale_price as hundredths and shows units with
                    // two-digit cents, so "1990" gives "19.90" and "5" gives "0.05". The first
                    // button opens PayDemoActivity; the second only closes the dialog, and the
                    // audio stays paused.
                    CommonDialog.createDialog(LessonMainActivity.this,
                            "","\u60a8\u53ef\u4ee5\u7ee7\u7eed\u4f53\u9a8c\u672c\u514d\u8d39\u5355\u5143",
                            "\u6216 \u4f7f\u7528\u672c\u518c\u4e66\u6240\u6709\u8bfe\u7a0b\u5185\u5bb9\uff0c\u53ea\u9700\u652f\u4ed8",
                            Integer.parseInt(classBook.getSale_price())/100+"." +String.format("%02d", Integer.parseInt(classBook.getSale_price())%100),
                            null,
                            "\u524d\u5f80\u652f\u4ed8", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog,int which) {
                                    Intent intent=new Intent(getApplicationContext(),PayDemoActivity.class);
                                    startActivity(intent);
                                }
                            },
                            "\u7ee7\u7eed\u4f53\u9a8c", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog,int which)
                                {
                                    dialog.dismiss();
                                }
                            }).show();

                    // Set after the dialog is shown, so the check above fails on every later
                    // update, even if the user never pays.
                    if_show_zf = true;
                }
                // Find the segment being played and, shortly before an exercise segment, switch to it
                for (int t=0; t<lessonCommonList.size(); t++) {
                    // Every entry except the last covers the open interval between its start and
                    // the next entry's start, in ms, so a position exactly on a boundary matches
                    // no entry. With starts "10" and "20", position 15000 selects t and position
                    // 10000 selects nothing.
                    if (t < lessonCommonList.size()-1) {
                        if (position > Double.parseDouble(((LessonCommon) lessonCommonList.get(t)).getTime_start())*1000
                                && position < Double.parseDouble(((LessonCommon) lessonCommonList.get(t+1)).getTime_start())*1000) {
                            now_playing_index = t;
                            // Only slide entries change the picture; while the position is inside
                            // an exercise's interval, the last slide stays on screen.
                            if (((LessonCommon) lessonCommonList.get(t)).getEx_type().equals("image")) {
                                String bgPath = MyApplication.cachePrefix + myuser.curBook + "_" + ((LessonCommon) lessonCommonList.get(t)).getPhoto();
                                if (!new File(bgPath).exists()) {
                                    bgPath = MyApplication.getInstance().getProxyUrl(((LessonCommon) lessonCommonList.get(t)).photourl + "&filename=" + ((LessonCommon) lessonCommonList.get(t)).getPhoto());
                                }
                                x.image().bind(iv, bgPath, imageOptions, null);

                                // play_ll is shown again on each slide update unless a panel is
                                // open.
                                if (!if_now_exercise) {
                                    play_ll.setVisibility(View.VISIBLE);
                                }
                            }

                            // Fires once per exercise: when the next entry is an "ex" entry less
                            // than 1000 ms away and no panel is open. With the next start at "20",
                            // position 19200 leaves 800 ms and triggers, while 18500 leaves 1500
                            // ms and does not. Setting if_now_exercise first keeps the following
                            // updates from firing it again.
                            if (!if_now_exercise && Double.parseDouble(((LessonCommon) lessonCommonList.get(t + 1)).getTime_start())*1000 - position < 1*1000
                                    && ((LessonCommon) lessonCommonList.get(t+1)).getEx_type().equals("ex")) {
                                if_now_exercise = true;
                                // Points the index at the exercise so that play and continue seek
                                // to its start.
                                now_playing_index = now_playing_index + 1;
                                player1.mediaPlayer.pause();
                                play_iv.setImageResource(DrawableIds.icon_play);

                                // For 1500 ms the player controls are hidden and lxll_iv is shown
                                // before the panel appears.
                                img_play_rl.setVisibility(View.GONE);
                                img_play_ll.setVisibility(View.GONE);
                                lxll_iv.setVisibility(View.VISIBLE);

                                // The delayed task opens entry t + 1, captured here, instead of
                                // reading now_playing_index, which later updates or the previous
                                // and next buttons may change in the meantime.
                                final int finalT = t;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) return;
                                        play_ll.setVisibility(View.GONE);
                                        img_play_rl.setVisibility(View.VISIBLE);
                                        img_play_ll.setVisibility(View.VISIBLE);
                                        lxll_iv.setVisibility(View.GONE);

                                        LessonCommon exBean = (LessonCommon) lessonCommonList.get(finalT + 1);
                                        now_ex_type = exBean.getType();
                                        // Each type fills its panel and makes it visible. A type
                                        // outside "1" to "6" opens no panel but still shows the
                                        // continue bar.
                                        switch (now_ex_type){
                                            case "1":
                                                initExercise1(exBean);
                                                ll_e1.setVisibility(View.VISIBLE);
                                                break;
                                            case "2":
                                                initExercise2(exBean);
                                                ll_e2.setVisibility(View.VISIBLE);
                                                break;
                                            case "3":
                                                initExercise3(exBean);
                                                ll_e3.setVisibility(View.VISIBLE);
                                                break;
                                            case "4":
                                                initExercise4(exBean);
                                                ll_e4.setVisibility(View.VISIBLE);
                                                break;
                                            case "5":
                                                initExercise5(exBean);
                                                scrollView_e5.setVisibility(View.VISIBLE);
                                                break;
                                            case "6":
                                                initExercise6(exBean);
                                                scrollView_e6.setVisibility(View.VISIBLE);
                                                break;
                                        }

                                        continue_rl.setVisibility(View.VISIBLE);
                                    }
                                }, 1500);
                            }
                        }
                    } else {
                        // The last entry has no end, so any position after its start selects it.
                        // No exercise can be triggered from here because there is no next entry.
                        if (position > Double.parseDouble(((LessonCommon) lessonCommonList.get(t)).getTime_start())*1000) {
                            now_playing_index = t;
                            if (((LessonCommon) lessonCommonList.get(t)).getEx_type().equals("image")) {
                                String bgPath = MyApplication.cachePrefix + myuser.curBook + "_" + ((LessonCommon) lessonCommonList.get(t)).getPhoto();
                                if (!new File(bgPath).exists()) {
                                    bgPath = MyApplication.getInstance().getProxyUrl(((LessonCommon) lessonCommonList.get(t)).photourl + "&filename=" + ((LessonCommon) lessonCommonList.get(t)).getPhoto());
                                }
                                x.image().bind(iv, bgPath, imageOptions, null);
                            }
                        }
                    }
                }
            }
        });

        // The lesson list fills the first tab, which is then marked selected; without a list the
        // tab keeps its layout colour.
        if (lessonArrayList != null && lessonArrayList.size() > 0) {
            listview.setAdapter(new ListViewAdapter(getBaseContext(), lessonArrayList));
            tab_tv1.setTextColor(getResources().getColor(ColorIds.tab_selected));
        }

        // The summary and teacher texts are set only when non-empty; otherwise the views keep
        // their layout text.
        if (lesson.getSummary() != null && !lesson.getSummary().equals("")) {
            info_tv.setText(lesson.getSummary());
        }
        if (lesson.getTeacher() != null && !lesson.getTeacher().equals("")) {
            teacher_tv.setText(lesson.getTeacher());
        }

        //================初始化播放控件
        if (p_index.equals("0") && (s_index.equals("0") || s_index.equals("1"))) {
            // Only p_index "0" with s_index "0" or "1" plays the bundled intro video first, and
            // the lesson audio then starts from the video's completion listener. Every other
            // lesson starts its audio at once.
            videoView.setVisibility(View.VISIBLE);
            img_play_ll.setVisibility(View.GONE);
            img_play_rl.setVisibility(View.GONE);

            // Points at the raw resource by its id through an android.resource URI.
            String path = "android.resource://" + getPackageName() + "/" + RawIds.intro_video;
            videoView.setVideoURI(Uri.parse(path));
            // Playback begins as soon as the video is prepared.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    videoView.start();
                    videoView.requestFocus();
                }
            });

            // After the video, the player controls come back and the lesson audio starts. The
            // cached file under cachePrefix is used when present; otherwise a proxy URL is built
            // from audiourl and the audio file name.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) return;
                    videoView.setVisibility(View.GONE);
                    img_play_ll.setVisibility(View.VISIBLE);
                    img_play_rl.setVisibility(View.VISIBLE);
                    File aFile = new File(MyApplication.cachePrefix + myuser.curBook +"_" +lesson.getAudio());
                    if (aFile.exists()) {
                        player1.play(aFile.getPath());
                    } else {
                        String audioPath = MyApplication.cachePrefix + myuser.curBook +"_" +lesson.getAudio();
                        if (!new File(audioPath).exists()) {
                            audioPath = MyApplication.getInstance().getProxyUrl(lesson.audiourl +"&filename=" +lesson.getAudio());
                        }
                        player1.play(audioPath);
                    }
                    play_iv.setImageResource(DrawableIds.icon_pause_play);
                }
            });
        } else {
            // Same source choice as after the intro video: the cached file first, otherwise the
            // proxy URL.
            String audioPath1 = MyApplication.cachePrefix + myuser.curBook +"_" + lesson.getAudio();
            if (!new File(audioPath1).exists()) {
                audioPath1 = MyApplication.getInstance().getProxyUrl(lesson.audiourl +"&filename=" +lesson.getAudio());
            }
            player1.play(audioPath1);
            play_iv.setImageResource(DrawableIds.icon_pause_play);
        }
    }

    /**
     * Downloads one pending file. Each finished download adds its path to nowdownloads, and the
     * next step starts once that count equals the size of undownloads. A failed download is logged
     * and still counted, so that file is later loaded through the proxy.
     */
    private void downloadFile(String url, String savePath) {
        // splitPath yields the directory as part 0 and the file name as part 1 of the save path.
        String[] pathParts = ApiUtil.splitPath(savePath);
        HttpDownloadFetcher fetcher = HttpDownloadFetcher.getInstance();
        fetcher.ensureExecutor();
        fetcher.downloadFile(url, pathParts[0], pathParts[1], new HttpDownloadFetcher.DownloadCallback() {
            @Override
            public void onComplete(File file, int statusErrorCode) {
                // A callback that arrives after the activity is gone is dropped, so nothing is
                // counted and init never runs for it.
                if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) return;
                // Both outcomes go on to the counting step; only the log line differs.
                if (statusErrorCode == 0) {
                    Log.e("TAG", "onSuccess==" + file.toString());
                } else {
                    Log.e("HttpDownloadFetcher", "Download failed: ");
                }
                // Counting and the start of init run on the main thread, where initDownLoadData
                // filled undownloads.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nowdownloads.add(savePath);
                        // Once all pending files are in, fetch the lesson audio if missing, then start
                        if (nowdownloads.size() == undownloads.size()) {
                            // The audio is looked for under cachePrefix. When it is present,
                            // playback starts at once; otherwise the audio download runs first and
                            // then calls init itself. Example: with three missing slides, the
                            // third finished callback makes both sizes 3 and this branch runs.
                            String audioPath1 = MyApplication.cachePrefix + myuser.curBook + "_" + lesson.getAudio();
                            if (new File(audioPath1).exists()) {
                                init();
                            } else {
                                downloadFile2(lesson.audiourl, audioPath1);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Final download step, used for the lesson audio. init runs once it finishes. After a failure
     * the audio is streamed through the proxy.
     */
    private void downloadFile2(String url, String savePath) {
        // Same path split and fetcher as in downloadFile.
        String[] pathParts = ApiUtil.splitPath(savePath);
        HttpDownloadFetcher fetcher = HttpDownloadFetcher.getInstance();
        fetcher.ensureExecutor();
        fetcher.downloadFile(url, pathParts[0], pathParts[1], new HttpDownloadFetcher.DownloadCallback() {
            @Override
            public void onComplete(File file, int statusErrorCode) {
                if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) return;
                if (statusErrorCode != 0) {
                    Log.e("HttpDownloadFetcher", "Download failed: ");
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // init runs whatever the status; it picks the cached audio or the proxy
                        // URL itself.
                        init();
                    }
                });
            }
        });
    }

    /**
     * Opens the wait dialog that init dismisses, then starts a download for every slide file
     * missing under downloadDir. When none is missing it goes straight to the audio: init if the
     * audio file exists, otherwise downloadFile2 followed by init. Each call starts with empty
     * counting lists.
     */
    private void initDownLoadData() {
        dialog = showWaitDialog("数据加载中...", false, null);
        undownloads = new ArrayList<>();
        nowdownloads = new ArrayList<>();
        //需要下载的共有
        for (int i = 0; i < imgpaths.size(); i++) {
            String new_name = MyApplication.downloadDir + myuser.curBook + "_" + imgfiles.get(i);
            // Each missing name is added to undownloads before its download starts, so the count
            // grows as the loop runs.
            if (!new File(new_name).exists()) {
                //文件不存在，需要重新下载
                undownloads.add(imgfiles.get(i));
                downloadFile(imgpaths.get(i), new_name);
            }
        }
        // With nothing to fetch, no download callback will come, so the next step starts from
        // here.
        if (undownloads.size() == 0) {
            String filename = MyApplication.downloadDir + myuser.curBook + "_" + lesson.getAudio();
            if (new File(filename).exists()) {//如果存在
                init();
            } else {
                downloadFile2(lesson.audiourl, filename);
            }
        }
    }

    /**
     * Plays one exercise clip on the shared static player, shows the playing icon on iv once the
     * clip is prepared, and shows the stopped icon when it ends. The first call creates the
     * player; later calls reset it before setting the new source.
     */
    private void playAudio(String name, ImageView iv) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(name);
                // prepareAsync returns at once; playback starts later, in the prepared listener
                // set on the next lines.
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
                        if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) {
                            return;
                        }
                        iv.setImageResource(DrawableIds.STOPPED_ICON);
                    }
                });
                // Returning false from onError makes the player call the completion listener, so
                // an error also shows the stopped icon.
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        return false;
                    }
                });
            } catch (IOException ex) {
                // A source that cannot be set is only logged; the icon does not change and nothing
                // plays.
                ex.printStackTrace();
            }
        } else {
            try {
                // reset returns the player to its idle state so that a new source can be set.
                mediaPlayer.reset();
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
     * Fills the single-choice panel from one exercise and resets its answer state; the learner's
     * tap is handled in ListViewAdapter1. The note text is set here, but note_ll1 stays hidden
     * until an option is tapped.
     */
    public void initExercise1(LessonCommon nowexercise) {
        this.nowexercise = nowexercise;

        // The enlarged image iv2_e1 and the media row start hidden for every exercise, so no
        // picture from an earlier exercise stays visible.
        note_ll1.setVisibility(View.GONE);
        iv_ll_e1.setVisibility(View.GONE);
        iv_e1.setVisibility(View.VISIBLE);
        iv2_e1.setVisibility(View.GONE);

        // Lets ListViewAdapter1 accept exactly one tap for this exercise.
        if_submitted1 = false;
        //题干
        if (nowexercise.getQuestion() != null) {
            // A question of the form "en^zh" is shown as two HTML lines. Exactly two parts fill
            // both lines; with more parts, as in "a^b^c", only "a" is kept and the second line is
            // blanked.
            if (nowexercise.getQuestion().contains("^")) {
                String[] tmp = nowexercise.getQuestion().split("\\^");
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
                // Without "^" the text is set as is, not parsed as HTML, and tv2_e1 keeps whatever
                // it showed before.
                tv1_e1.setText(nowexercise.getQuestion());
            }
        }

        // The same image is bound to both the small and the enlarged view. The file under
        // downloadDir is used when present; otherwise a proxy URL is built from mediaurl.
        if (nowexercise.getMedia() != null && !nowexercise.getMedia().equals("")) {
            iv_ll_e1.setVisibility(View.VISIBLE);
            iv_e1.setVisibility(View.VISIBLE);
            String taskUrl = "";
            String new_name = MyApplication.downloadDir + myuser.curBook + "_" + nowexercise.getMedia();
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
        // The answer is the zero-based index of the correct line: items "A\r\nB\r\nC" with answer
        // "1" mark B as correct. A non-numeric answer throws NumberFormatException, and an index
        // past the last line leaves no option marked correct.
        int indextmp = Integer.parseInt(nowexercise.getAnswer());
        // split always returns at least one element, so the list is built whenever items is not
        // null.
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

        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
            note_tv1.setText(nowexercise.getNote());
        }
    }


    /**
     * Fills the picture-choice panel; taps are handled in GridImgAdapter. The answer has the form
     * "index^word": "2^apple" makes grid position 2 correct and puts "apple" into the gap once a
     * picture is tapped.
     */
    public void initExercise2(LessonCommon nx) {
        nowexercise=nx;

        note_ll2.setVisibility(View.GONE);

        // Resetting user_answer_e2 to -1 reopens the grid for one tap.
        answer_index_e2 = -1;
        answer_word_e2 = "";
        user_answer_e2 = -1;

        // Part 0 is the English line and part 1, if present, the Chinese one. Without a part 1 the
        // exercise keeps any question_zh it already had.
        String[] sss = nx.getQuestion().split("\\^");
        nx.setQuestion_en(sss[0]);
        // The "___" gap is shown as "_?_", the marker that GridImgAdapter replaces with
        // answer_word_e2 after a tap.
        if(nx.getQuestion_en().contains("___")){
            nx.setQuestion_en(nx.getQuestion_en().replace("___","_?_"));
        }
        if (sss.length >= 2) {
            nx.setQuestion_zh(sss[1]);
        }
        if (nx.getAnswer() != null && !nx.getAnswer().equals("")) {
            answer_index_e2 = Integer.parseInt(nx.getAnswer().split("\\^")[0]);
            answer_word_e2 = nx.getAnswer().split("\\^")[1];
        }
        tv2_e2.setText(AppGlobals.fromHtmlCompat(nx.getQuestion_en()));
        if (nx.getQuestion_zh() != null )
            tv3_e2.setText(AppGlobals.fromHtmlCompat(nx.getQuestion_zh()));
        // The clip row is shown only when the exercise has media, and this method never hides it
        // again.
        if (nx.getMedia() != null && !nx.getMedia().equals("") ) {
            iv_ll_e2.setVisibility(View.VISIBLE);
        }

        //设置gridview
        ArrayList<String> choices=new ArrayList<>();
        // Image URLs and file names are both split on "\r\n" and paired by position; where a URL
        // is missing, GridImgAdapter uses the local path.
        ArrayList<String> images=new ArrayList<>();
        if(!TextUtils.isEmpty(nx.itemurl)){
            Collections.addAll(images,nx.itemurl.split("\r\n"));
        }
        if(!TextUtils.isEmpty(nx.getItems())){
            Collections.addAll(choices,nx.getItems().split("\r\n"));
        }
        gridView2.setAdapter(new GridImgAdapter(LessonMainActivity.this,choices,images));

        if (nx.getPrompt() != null && !nx.getPrompt().equals("")) {
            prompt_tv2.setText(nx.getPrompt());
            prompt_ll2.setVisibility(View.VISIBLE);
        } else {
            prompt_ll2.setVisibility(View.GONE);
        }
        if (nx.getNote() != null && !nx.getNote().equals("")) {
            note_tv2.setText(nx.getNote());
        }
    }

    //ABCD在后面的
    public void initExercise3(LessonCommon nx) {
        // Word-order exercise. The answer lists the words in order, separated by "^". One empty
        // slot is made per word in iflowlayout_e3, and one chip per distinct word, sorted, in
        // flowlayout_e3. Tapping a chip fills the first empty slot; when all slots are full, every
        // slot is coloured right or wrong and a sound plays. With answer "I^am^here" there are
        // three slots and the chips "I", "am" and "here".
        nowexercise=nx;

        note_ll3.setVisibility(View.GONE);

        // Both rows are cleared so that views from the previous exercise do not remain.
        iflowlayout_e3.removeAllViews();
        flowlayout_e3.removeAllViews();

        zh_tv_e3.setText(nx.getQuestion());
        tishi_e3=nx.getAnswer().replace("^"," ");
        options_e3=nx.getAnswer().split("\\^");

        ifWriteList_e3=new ArrayList<>();
        final List<String> items=new ArrayList<>();

        //创建iflowlayout_e3
        for (int i = 0; i <options_e3.length ; i++) {
            // Slot i starts empty, and its tag i ties it to this list.
            ifWriteList_e3.add(i,false);

            final TextView xxText=new TextView(this);
            //Height是总高度(包括padding等)
            xxText.setTextColor(getResources().getColor(BoolRes.textColorDefault));
            xxText.setHeight(DensityUtil2.dpToPx(this,40));
            xxText.setTextSize(DensityUtil2.dpToPx(this,10));
            xxText.setGravity(Gravity.CENTER|Gravity.BOTTOM);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5,0,5,0);
            xxText.setLayoutParams (layoutParams);
            xxText.setBackgroundResource(MenuRes.optionBoxBackground);
            xxText.setPadding(0,0,0,5);

            xxText.setMinHeight(DensityUtil2.dpToPx(this,40));

            xxText.setTag(i);
            // Two spaces mark an empty slot. The length test in the slot's click handler is also
            // true for that placeholder, so tapping an empty slot just sets it empty again.
            xxText.setText("  ");
            xxText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(xxText.getText().length()>0){
                        xxText.setText("  ");
                        xxText.setTextColor(getResources().getColor(BoolRes.textColorDefault));
                        //取消用户选择
                        ifWriteList_e3.set((Integer) xxText.getTag(),false);
                    }
                }
            });
            // Slots are added in answer order, so child i of iflowlayout_e3 is slot i.
            iflowlayout_e3.addView(xxText);

            // A word repeated in the answer gets only one chip. Chips are never removed, so the
            // same chip can fill several slots.
            if(!items.contains(options_e3[i])){
                items.add(options_e3[i]);
            }
        }

        //items排序
        String [] ar_items = items.toArray(new String[0]);
        // Natural String order puts capitalised words before lower-case ones, as "I" before "am".
        Arrays.sort(ar_items);

        //创建flowlayout_e3
        for (int i = 0; i < ar_items.length; i++) {

            final TextView btText=new TextView(this);
            btText.setTag(i);

            btText.setTextColor(Color.parseColor("#ffffff"));
            btText.setHeight(DensityUtil2.dpToPx(this,40));
            btText.setTextSize(DensityUtil2.dpToPx(this,7));
            btText.setText(ar_items[i]);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil2.dpToPx(this,5),DensityUtil2.dpToPx(this,5),DensityUtil2.dpToPx(this,5),DensityUtil2.dpToPx(this,5));

            btText.setLayoutParams (layoutParams);
            btText.setBackgroundResource(DimenRes.optionBackground);
            btText.setGravity(Gravity.CENTER);
            btText.setMinWidth(DensityUtil2.dpToPx(this,40));
            btText.setMinHeight(DensityUtil2.dpToPx(this,40));
            btText.setPadding(DensityUtil2.dpToPx(this,5),0,DensityUtil2.dpToPx(this,5),0);

            btText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Fills the first empty slot with this chip's word; if every slot is full, the
                    // tap does nothing.
                    for (int i = 0; i < ifWriteList_e3.size(); i++) {
                        if(!ifWriteList_e3.get(i).booleanValue()){

                            //i和if_write_list对应
                            TextView childAt = (TextView) iflowlayout_e3.getChildAt(i);
                            childAt.setText(btText.getText());
                            ifWriteList_e3.set(i,true);

                            // Grading waits until no slot is empty.
                            for (int j = 0; j < ifWriteList_e3.size(); j++) {
                                if(ifWriteList_e3.get(j).booleanValue()==false){
                                    return;
                                }
                            }

                            // Slot j is compared with the j-th answer word and coloured
                            // accordingly; the right sound plays only when every slot matches.
                            boolean if_right=true;
                            for (int j = 0; j < options_e3.length; j++) {
                                TextView childAtt = (TextView) iflowlayout_e3.getChildAt(j);
                                //对应用户填入的option和正确的options
                                if(!childAtt.getText().equals(options_e3[j])){
                                    childAtt.setTextColor(getResources().getColor(BoolRes.textColorWrong));
                                    if_right=false;
                                } else {
                                    childAtt.setTextColor(getResources().getColor(BoolRes.textColorRight));
                                }
                            }

                            if (if_right) {
                                playRightAudio();
                            } else {
                                playErrorAudio();
                            }

                            // The note is shown only after grading.
                            if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
                                note_ll3.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                    }
                }
            });
            flowlayout_e3.addView(btText);

        }

        if (nx.getPrompt() != null && !nx.getPrompt().equals("")) {
            prompt_tv3.setText(nx.getPrompt());
            prompt_ll3.setVisibility(View.VISIBLE);
        } else {
            prompt_ll3.setVisibility(View.GONE);
        }
        if (nx.getNote() != null && !nx.getNote().equals("")) {
            note_tv3.setText(nx.getNote());
        }
    }

    /**
     * Fills the second single-choice panel; taps are handled in ListViewAdapter4. Its question
     * carries the note after "^", joined in exersHandler, and that part becomes the second line
     * tv2_e4, shown after the answer.
     */
    public void initExercise4(LessonCommon nx) {
        nowexercise=nx;

        note_ll4.setVisibility(View.GONE);

        // Reopens ListViewAdapter4 for one tap.
        if_submitted_e4=false;

        String[] content = nx.getQuestion().split("\\^");
        if (content.length == 2) {
            nx.setQuestion_en(content[0]);
            nx.setQuestion_zh(content[1]);
            tv1_e4.setText(AppGlobals.fromHtmlCompat(nx.getQuestion_en()));
            tv2_e4.setText(AppGlobals.fromHtmlCompat(nx.getQuestion_zh()));
        } else if (content.length > 0) {
            nx.setQuestion_en(content[0]);
            nx.setQuestion_zh("");
            // With a single part, the second line is hidden.
            tv1_e4.setText(Html.fromHtml(nx.getQuestion_en()));
            tv2_e4.setVisibility(View.GONE);
        }

        String[] plist=nx.getItems().split("\r\n");

        // Zero-based index of the correct line, as in initExercise1; non-numeric text throws
        // NumberFormatException.
        int correctanswer=Integer.parseInt(nx.getAnswer());
        if(plist.length>0){
            dataObjs=new ArrayList<>();
            for (int i = 0; i < plist.length; i++) {
                DataObj dataObj=new DataObj();
                dataObj.setItem_(plist[i]);
                dataObj.setIf_select(false);
                dataObj.setIf_answer(i==correctanswer?true:false);
                dataObjs.add(dataObj);
            }
            listViewAdpater4 = new ListViewAdapter4(LessonMainActivity.this,dataObjs);
            listview_e4.setAdapter(listViewAdpater4);
        }

        // As in exercise 2, the clip row is only ever shown here and never hidden.
        if (nx.getMedia() != null && !nx.getMedia().equals("")) {
            iv_ll_e4.setVisibility(View.VISIBLE);
        }

        if (nx.getPrompt() != null && !nx.getPrompt().equals("")) {
            prompt_tv4.setText(nx.getPrompt());
            prompt_ll4.setVisibility(View.VISIBLE);
        } else {
            prompt_ll4.setVisibility(View.GONE);
        }
        if (nx.getNote() != null && !nx.getNote().equals("")) {
            note_tv4.setText(nx.getNote());
        }

    }

    /**
     * Drag-the-word exercise. Each line of items is a sentence with a gap, and the answer lists
     * one word per sentence, in the same order, separated by "^". The sentences go to listview_e5
     * through ListViewAdapter5, where words are dropped, and the words, sorted, become draggable
     * chips in flowlayout_e5. When the number of answer words differs from the number of lines,
     * only a toast is shown and the panel keeps its cleared state.
     */
    public void initExercise5(LessonCommon nx) {

        nowexercise=nx;

        note_ll5.setVisibility(View.GONE);

        flowlayout_e5.removeAllViews();

        if_submitted_e5 =false;

        // ar is sorted for the chips, while ans keeps the answer order that pairs word i with
        // sentence i.
        String[] ar=nx.getAnswer().split("\\^");
        String[] ans=nx.getAnswer().split("\\^");
        Arrays.sort(ar);
        // items is a fixed-size view over ar, so the set call in the chip loop writes into ar; the
        // sort happens before that trimming.
        List<String> items = Arrays.asList(ar);
        String[] plist=nx.getItems().split("\r\n");

        if(ans.length==plist.length){

            dragobjs_e5=new ArrayList<>();
            for (int i = 0; i < ans.length; i++) {
                Dragobj dragobj =new Dragobj();

                //string一般在左边，有^去前面，没有___在后面加___
                if(plist[i].contains("^")){
                    dragobj.setS1(plist[i].split("\\^")[0]);
                    if(!plist[i].split("\\^")[0].contains("___")){
                        dragobj.setS1(plist[i].split("\\^")[0]+" ___");
                    }
                } else {
                    dragobj.setS1(plist[i]);
                    if(!plist[i].contains("___"))
                        dragobj.setS1(plist[i].split("\\^")[0]+" ___");
                }

                dragobj.setS2("");
                // The correct word is trimmed, as the chip words are, so a dropped word can equal
                // it exactly.
                dragobj.setS3(ans[i].trim());
                //s3，空白是正确答案
                dragobjs_e5.add(dragobj);
            } //for

            //创建flowlayout_e5
            for (int i = 0; i <items.size(); i++) {
                //此处对于items的源头修改
                items.set(i,items.get(i).trim());
                final TextView btText=new TextView(this);

                // The tag holds the word: the drag data is taken from it, and the row tap handler
                // finds the chip to show again by comparing tags.
                btText.setTag(items.get(i));

                btText.setTextColor(Color.parseColor("#ffffff"));
                btText.setHeight(DensityUtil2.dpToPx(this,40));
                btText.setTextSize(DensityUtil2.dpToPx(this,7));
                btText.setText(items.get(i));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil2.dpToPx(this,5),DensityUtil2.dpToPx(this,5),DensityUtil2.dpToPx(this,5),DensityUtil2.dpToPx(this,5));
                btText.setBackgroundResource(DimenRes.optionBackground);
                btText.setGravity(Gravity.CENTER);
                btText.setMinWidth(DensityUtil2.dpToPx(this,40));
                btText.setMinHeight(DensityUtil2.dpToPx(this,40));
                btText.setPadding(DensityUtil2.dpToPx(this,5),0,DensityUtil2.dpToPx(this,5),0);
                btText.setLayoutParams(layoutParams);

                btText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    //长按取word
                    public boolean onLongClick(View view) {
                        //now grapping
                        nowDragTextView_e5 = (TextView) view;

                        // The drop handler reads the word back from item 0 of this clip as plain
                        // text.
                        ClipData.Item item = new ClipData.Item((String)view.getTag());

                        String[] mimeTypes = { ClipDescription.MIMETYPE_TEXT_PLAIN };

                        ClipData data = new ClipData("", mimeTypes, item);
                        View.DragShadowBuilder dragshadow = new View.DragShadowBuilder(view);

                        // No local state is passed; the dragged view is kept in nowDragTextView_e5
                        // instead.
                        view.startDrag(data, dragshadow, null, 0);

                        return true;
                    }
                });

                flowlayout_e5.addView(btText);

            }
            listViewAdapter5 = new ListViewAdapter5(LessonMainActivity.this,dragobjs_e5);
            listview_e5.setAdapter(listViewAdapter5);

            if (nx.getPrompt() != null && !nx.getPrompt().equals("")) {
                prompt_tv5.setText(nx.getPrompt());
                prompt_ll5.setVisibility(View.VISIBLE);
            } else {
                prompt_ll5.setVisibility(View.GONE);
            }
            if (nx.getNote() != null && !nx.getNote().equals("")) {
                note_tv5.setText(nx.getNote());
            }

        } else {
            ToastUtils.showShort("数据初始化失败!");
        }
    }

    /**
     * Picture-labelling exercise. Each line of items is an image file name, and the answer lists
     * one word per image, in order, separated by "^". GridImgAdapter6 shows the images as drop
     * targets, and the sorted words become chips in flowlayout_e6. A count mismatch shows a toast
     * and returns after the chip row has already been cleared and the submit flag reset.
     */
    public void initExercise6(LessonCommon The_exercise6) {

        nowexercise = The_exercise6;
        note_ll6.setVisibility(View.GONE);
        flowlayout_e6.removeAllViews();
        if_submitted_e6 = false;
        String[] correctanswers = nowexercise.getAnswer().split("\\^");
        String[] strings = nowexercise.getAnswer().split("\\^");
        Arrays.sort(strings);
        List<String> strings_list=Arrays.asList(strings);
         String[] labels=nowexercise.getItems().split("\r\n");
        if (correctanswers.length!=labels.length){
            ToastUtils.showShort("数据初始化失败!");
            return;
        }
        dragobjs_e6=new ArrayList<>();
        for (int i = 0; i < correctanswers.length; i++) {
            Dragobj dragobj=new Dragobj();
            // Here s1 holds the image file name, which GridImgAdapter6 uses to find the picture.
            dragobj.setS1(labels[i]);
            dragobj.setS2("");
            // Unlike exercise 5, the correct word is not trimmed.
            dragobj.setS3(correctanswers[i]);
            dragobjs_e6.add(dragobj);
        }
        for (int i = 0; i < strings_list.size(); i++) {
          final   TextView tv=new TextView(this);
            // Tagged with the word, so the drop handler can find this chip and show it again when
            // its word is replaced.
            tv.setTag(strings_list.get(i));
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setHeight(DensityUtil2.dpToPx(this,40f));
            tv.setTextSize(DensityUtil2.dpToPx(this,7f));
            tv.setText(strings_list.get(i));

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
                    nowDragTextView_e6 = (TextView) v;
                   ClipData.Item item= new ClipData.Item((String) v.getTag());
                    ClipData dragData= new ClipData("",
                            new String[] { ClipDescription.MIMETYPE_TEXT_PLAIN },item);

                    v.startDrag(dragData,
                            new View.DragShadowBuilder(v),
                            null,
                            0);
                    return true;
                }
            });


            flowlayout_e6.addView(tv);



        }
        // URLs split from itemurl, paired with the images by position.
        ArrayList<String> src = new ArrayList<String>();
        if (!TextUtils.isEmpty(nowexercise.itemurl)){
            Collections.addAll(src, nowexercise.itemurl.split("\r\n"));

        }

        GridImgAdapter6 gridImgAdapter6_new=new GridImgAdapter6(this,dragobjs_e6,src);
        // Kept in a field so the redo and submit buttons can refresh the grid.
        gridImgAdapter6=gridImgAdapter6_new;
        gridView_e6.setAdapter(gridImgAdapter6_new);
        if (nowexercise.getPrompt() != null && !nowexercise.getPrompt().equals("")) {

            prompt_tv6.setText(nowexercise.getPrompt());
            prompt_ll6.setVisibility(View.VISIBLE);
        } else {
            prompt_ll6.setVisibility(View.GONE);
        }
        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {

            note_tv6.setText(nowexercise.getNote());

        }


    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.toolbarBinding.toolbar);
    }

    /**
     * Inflates the page through its view binding and copies every view the activity uses into a
     * field; any view field not assigned here stays null.
     */
    @Override
    public void injectView() {
        super.injectView();


        setContentView((binding = LessonPageBinding2.inflate(getLayoutInflater())).getRoot());

        lxll_iv = (ImageView) binding.iconImage4;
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
        gridView_e6 = (MyGridView) binding.gridView2;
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

    /**
     * Reads the lesson, the lesson list and the p_index and s_index extras, loads the current book
     * from the saved preferences, and starts the request chain that leads to playback. A missing
     * or unparsable lesson shows a toast and stops before any request.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isActivityValid()) {
            title_tv.setText("重点提炼");
            imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .setFailureDrawableId(MipmapRes.default_image)
                    .build();
            BaseBundle extras = getIntent().getExtras();
            String lessonJson = extras.getString("lesson");
            String lessonsJson = extras.getString("lessons");
            p_index = extras.getString("p_index");
            s_index = extras.getString("s_index");
            // The book is needed later for its sale_price in the purchase dialog.
            classBook = (Book) JsonUtil.parseObject(AppPrefs.getBook(this), Book.class);
            if (lessonJson == null || lessonJson.equals("")) {
                ToastUtils.showShort("数据错误！");
                return;
            }
            lesson = (Lesson) JsonUtil.parseObject(lessonJson, Lesson.class);
            lessonArrayList = (ArrayList<Lesson>) JsonUtil.parseArray(lessonsJson, Lesson.class);
            if (lesson == null) {
                ToastUtils.showShort("数据错误！");
                return;
            }
            if (!TextUtils.isEmpty(lesson.getTitle())) {
                title_tv.setText(lesson.getTitle());
            }
            if (!TextUtils.isEmpty(lesson.getSubtitle())) {
                title_tv2.setText(lesson.getSubtitle());
            }
            // First link of the chain: imagesHandler receives the slides, exersHandler then
            // receives the exercises, and the downloads and init follow.
            AsyncHttpPost.getInstance(imagesHandler).gh_slide(lesson.getId());
            // the fourth tab is hidden for members
            if (AppPrefs.getBookStatus(this).equals("1") || myuser.vip) {
                tab_tv4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * player1 is set only once init has run, hence the null checks; the player is stopped if it is
     * playing and then released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isActivityValid()) {
            if (player1 != null && player1.mediaPlayer.isPlaying()) {
                player1.mediaPlayer.stop();
            }
            if (player1 != null) {
                player1.release();
            }
        }
    }
	/**
	 * Wires all buttons once. The handlers read player1, nowexercise and the panel fields, which
	 * init and the initExerciseN methods set later.
	 */
	@Override
	public void setListener() {
		super.setListener();
		left_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LessonMainActivity.this.finish();
			}
		});
		// Tapping the small image shows the enlarged view. The picture is looked for under
		// mediaCacheDir; otherwise it is loaded through the proxy cache's URL.
		iv_e1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_e1.setVisibility(View.GONE);
				iv2_e1.setVisibility(View.VISIBLE);
				//本地缓存不存在时走代理地址
				String s=MyApplication.mediaCacheDir+myuser.curBook+"_"+nowexercise.getMedia();
				if(!new File(s).exists()){
					s = MyApplication.getProxyCache().getProxyUrl(nowexercise.mediaurl+"&filename="+nowexercise.getMedia());

				}
				x.image().bind(iv2_e1, s, imageOptions, null);
			}
		});
		// Tapping the enlarged image returns to the small one.
		iv2_e1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv2_e1.setVisibility(View.GONE);
				iv_e1.setVisibility(View.VISIBLE);

			}
		});
		play_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the audio is paused, a tap resumes it and closes any open panel; while it
				// is playing, a tap pauses it. A position of 1 ms or less means nothing has played
				// yet, and the tap then does nothing.
				if(!player1.mediaPlayer.isPlaying()){
					//没在播
					if(player1.mediaPlayer.getCurrentPosition()>1){
						// The seek lands 10 ms after time_start: for "12.5" it goes to 12510 ms.
						if(if_now_exercise){
							//题目开始由头播
							player1.mediaPlayer.seekTo((int)(Double.valueOf(Double.parseDouble(lessonCommonList.get(now_playing_index).getTime_start())+0.01)*1000));
						}
						player1.mediaPlayer.start();
						play_iv.setImageResource(R.drawable.btn_pause);
						play_ll.setVisibility(View.VISIBLE);
						// Only the panel of now_ex_type is hidden, since at most one panel is
						// open.
						switch (now_ex_type){
							case "1":ll_e1.setVisibility(View.GONE);break;
							case "2":ll_e2.setVisibility(View.GONE);break;
							case "3":ll_e3.setVisibility(View.GONE);break;
							case "4":ll_e4.setVisibility(View.GONE);break;
							case "5":scrollView_e5.setVisibility(View.GONE);break;
							case "6":scrollView_e6.setVisibility(View.GONE);break;
						}
						// Clearing the flag lets the next exercise trigger from the progress
						// listener.
						continue_rl.setVisibility(View.GONE);
						if_now_exercise = false;
					}
				}else{
					//正在播
					player1.pause();
					play_iv.setImageResource(R.drawable.btn_play);
				}
			}
		});
		// Resume-only twin of play_iv: the same seek and hiding, but no pause when the audio is
		// already playing.
		continue_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!player1.mediaPlayer.isPlaying()){
					//没在播
					if(player1.mediaPlayer.getCurrentPosition()>1){
						// Same seek as the play button: 10 ms after time_start, so "12.5" becomes
						// 12510 ms.
						if(if_now_exercise){
							//题目开始由头播
							player1.mediaPlayer.seekTo((int)(Double.valueOf(Double.parseDouble(lessonCommonList.get(now_playing_index).getTime_start())+0.01)*1000));
						}
						player1.mediaPlayer.start();
						play_iv.setImageResource(R.drawable.btn_pause);
						play_ll.setVisibility(View.VISIBLE);
						switch (now_ex_type){
							case "1":ll_e1.setVisibility(View.GONE);break;
							case "2":ll_e2.setVisibility(View.GONE);break;
							case "3":ll_e3.setVisibility(View.GONE);break;
							case "4":ll_e4.setVisibility(View.GONE);break;
							case "5":scrollView_e5.setVisibility(View.GONE);break;
							case "6":scrollView_e6.setVisibility(View.GONE);break;
						}
						if_now_exercise = false;
						continue_rl.setVisibility(View.GONE);
					}
				}
			}
		});
		//上一题按钮
		left_iv.setOnClickListener(new View.OnClickListener() {
			// Steps one entry back in the timeline. An exercise entry opens its panel after 1500
			// ms; a slide entry seeks to its start and plays.
			@Override
			public void onClick(View v) {
				// Remembered before the flag is cleared, so that the open panel can be hidden when
				// landing on a slide.
				final boolean was_exercise = if_now_exercise;
				if_now_exercise =false;
				
				// At the first item the tap does nothing beyond clearing if_now_exercise.
				if(now_playing_index>0){
					now_playing_index--;
				}else{
					return;
				}
				
				// Landing on an exercise pauses the audio and shows lxll_iv for 1500 ms before the
				// panel appears, as the progress listener does.
				if(lessonCommonList.get(now_playing_index).getEx_type().equals("ex")){
					//不是音频列表，而是需要回答的题目
					if_now_exercise =true;
					//先将播放暂停
					player1.mediaPlayer.pause();
					//音频播放按钮始终是暂停
					play_iv.setImageResource(R.drawable.btn_play);
					img_play_rl.setVisibility(View.GONE);
					img_play_ll.setVisibility(View.GONE);
					lxll_iv.setVisibility(View.VISIBLE);
					// The exercise is read again from now_playing_index when this runs, 1500 ms
					// later, so a second tap during the delay builds the newer item. The alive
					// check keeps views of a finished activity untouched.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if(ApiUtil.isActivityAlive(LessonMainActivity.this)){
								play_ll.setVisibility(View.GONE);
								img_play_rl.setVisibility(View.VISIBLE);
								img_play_ll.setVisibility(View.VISIBLE);
								lxll_iv.setVisibility(View.GONE);

								//根据题目类型初始化练习
								LessonCommon lessonCommon = lessonCommonList.get(now_playing_index);
								// now_ex_type records which panel was opened, so the resume
								// handlers know which one to hide.
								now_ex_type = lessonCommon.getType();
								switch (now_ex_type){
									case "1":initExercise1(lessonCommon);ll_e1.setVisibility(View.VISIBLE);break;
									case "2":initExercise2(lessonCommon);ll_e2.setVisibility(View.VISIBLE);break;
									case "3":initExercise3(lessonCommon);ll_e3.setVisibility(View.VISIBLE);break;
									case "4":initExercise4(lessonCommon);ll_e4.setVisibility(View.VISIBLE);break;
									case "5":initExercise5(lessonCommon);scrollView_e5.setVisibility(View.VISIBLE);break;
									case "6":initExercise6(lessonCommon);scrollView_e6.setVisibility(View.VISIBLE);break;
								}
								continue_rl.setVisibility(View.VISIBLE);
							}
						}
					}, 1500);

				}else{
					// An open panel is closed before the seek so that the slide and controls show
					// again.
					if(was_exercise){
						//直接把题干隐藏，播原音后面的题目
						if_now_exercise =false;
						play_ll.setVisibility(View.VISIBLE);
						switch (now_ex_type){
							case "1":ll_e1.setVisibility(View.GONE);break;
							case "2":ll_e2.setVisibility(View.GONE);break;
							case "3":ll_e3.setVisibility(View.GONE);break;
							case "4":ll_e4.setVisibility(View.GONE);break;
							case "5":scrollView_e5.setVisibility(View.GONE);break;
							case "6":scrollView_e6.setVisibility(View.GONE);break;
						}
						continue_rl.setVisibility(View.GONE);
					}
					// The cast applies before the multiplication, so only whole seconds are used:
					// "12.5" seeks to 12000 ms.
					player1.mediaPlayer.seekTo((int)Double.parseDouble(lessonCommonList.get(now_playing_index).getTime_start())*1000);
					// Playback starts if it was paused, and the play icon changes only in that
					// case.
					if(!player1.mediaPlayer.isPlaying()){
						player1.mediaPlayer.start();
						play_iv.setImageResource(R.drawable.btn_pause);
					}
					
				}
				
				
			}
		});
		//下一题按钮
		right_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same steps as the previous button, one entry forward; at the last entry only the
				// flag is cleared.
				final boolean was_exercise = if_now_exercise;
				if_now_exercise =false;
				
				// At the last item the tap only clears if_now_exercise.
				if(now_playing_index<lessonCommonList.size()-1){
					now_playing_index++;
				}else{
					return;
				}
				
				
				// An exercise entry opens its panel after the same 1500 ms pause the progress
				// listener uses.
				if(lessonCommonList.get(now_playing_index).getEx_type().equals("ex")){
					//不是音频列表，而是需要回答的题目
					if_now_exercise =true;
					//先将播放暂停
					player1.mediaPlayer.pause();
					//音频播放按钮始终是暂停
					play_iv.setImageResource(R.drawable.btn_play);
					img_play_rl.setVisibility(View.GONE);
					img_play_ll.setVisibility(View.GONE);
					lxll_iv.setVisibility(View.VISIBLE);
					// Runs 1500 ms later and uses the index current at that moment; an unknown
					// type shows no panel but still shows continue_rl.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if(ApiUtil.isActivityAlive(LessonMainActivity.this)){
								play_ll.setVisibility(View.GONE);
								img_play_rl.setVisibility(View.VISIBLE);
								img_play_ll.setVisibility(View.VISIBLE);
								lxll_iv.setVisibility(View.GONE);

								//根据题目类型初始化练习
								LessonCommon lessonCommon = lessonCommonList.get(now_playing_index);
								now_ex_type = lessonCommon.getType();
								switch (now_ex_type){
									case "1":initExercise1(lessonCommon);ll_e1.setVisibility(View.VISIBLE);break;
									case "2":initExercise2(lessonCommon);ll_e2.setVisibility(View.VISIBLE);break;
									case "3":initExercise3(lessonCommon);ll_e3.setVisibility(View.VISIBLE);break;
									case "4":initExercise4(lessonCommon);ll_e4.setVisibility(View.VISIBLE);break;
									case "5":initExercise5(lessonCommon);scrollView_e5.setVisibility(View.VISIBLE);break;
									case "6":initExercise6(lessonCommon);scrollView_e6.setVisibility(View.VISIBLE);break;
								}
								continue_rl.setVisibility(View.VISIBLE);
							}
						}
					}, 1500);

				}else{

					// When leaving an open panel for a slide, the panel is closed before seeking.
					if(was_exercise){
						//直接把题干隐藏，播原音后面的题目
						if_now_exercise =false;
						play_ll.setVisibility(View.VISIBLE);
						switch (now_ex_type){
							case "1":ll_e1.setVisibility(View.GONE);break;
							case "2":ll_e2.setVisibility(View.GONE);break;
							case "3":ll_e3.setVisibility(View.GONE);break;
							case "4":ll_e4.setVisibility(View.GONE);break;
							case "5":scrollView_e5.setVisibility(View.GONE);break;
							case "6":scrollView_e6.setVisibility(View.GONE);break;
						}
						continue_rl.setVisibility(View.GONE);
					}

					// Only whole seconds are used, as in the previous button: "30.8" seeks to
					// 30000 ms.
					player1.mediaPlayer.seekTo((int)Double.parseDouble(lessonCommonList.get(now_playing_index).getTime_start())*1000);
					if(!player1.mediaPlayer.isPlaying()){
						player1.mediaPlayer.start();
						play_iv.setImageResource(R.drawable.btn_pause);
					}
					
				}
				
				
			}
		});

		//e2音频播放
		iv_ll_e2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cached clip under mediaCacheDir is used when present; otherwise the proxy
				// cache's URL is built from mediaurl. The icon is play_iv_e2.
				String s=MyApplication.mediaCacheDir+myuser.curBook+"_"+nowexercise.getMedia();
				if(!new File(s).exists()){
					s = MyApplication.getProxyCache().getProxyUrl(nowexercise.mediaurl+"&filename="+nowexercise.getMedia());

				}
				playAudio(s,play_iv_e2);
			}
		});
		//e3清除按钮
		clear_bt_e3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Needs iflowlayout_e3 to hold a TextView at every index of options_e3, and
				// ifWriteList_e3 to be at least that long.
				for(int i=0;i<options_e3.length;i++){
					// Every slot goes back to the two-space placeholder and the default colour and
					// is marked empty, so the next chip tap fills from slot 0.
					ifWriteList_e3.set(i,false);
					TextView ww = (TextView) iflowlayout_e3.getChildAt(i);
					ww.setText("  ");
					ww.setTextColor(getResources().getColor(R.color.colorDefault));
				}

			}
		});
		//e3提示按钮
		word_ts_bt_e3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the ordered answer words and hides them again after 3000 ms if the
				// activity is still alive.
				tish_tv_e3.setVisibility(View.VISIBLE);
				tish_tv_e3.setText(tishi_e3);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if(ApiUtil.isActivityAlive(LessonMainActivity.this)){
							tish_tv_e3.setVisibility(View.GONE);
						}
					}
				}, 3000);
			}
		});
		//e4音频播放
		iv_ll_e4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same clip lookup as the exercise 2 row, with play_iv_e4 as the icon.
				String s=MyApplication.mediaCacheDir+myuser.curBook+"_"+nowexercise.getMedia();
				if(!new File(s).exists()){
					s = MyApplication.getProxyCache().getProxyUrl(nowexercise.mediaurl+"&filename="+nowexercise.getMedia());

				}
				
				playAudio(s,play_iv_e4);
			}
		});

		//e5重做
		rt_bt_e5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the flag allows a new submit.
				if_submitted_e5 = false;

				//遍历文本框，清空数据
				for(int i=0;i<flowlayout_e5.getChildCount();i++){
					// When initExercise5 builds the panel, it makes one chip per answer word and
					// one sentence per word, so the chip index also indexes dragobjs_e5. Every
					// chip is shown again and every gap is emptied.
					flowlayout_e5.getChildAt(i).setVisibility(View.VISIBLE);
					dragobjs_e5.get(i).setS2("");
					listViewAdapter5.notifyDataSetChanged();


				}

			}
		});
		//e5提交
		sb_bt_e5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After a graded submit nothing happens until redo clears the flag.
				if(!if_submitted_e5){
					boolean b = true;
					// Any empty gap blocks grading with a toast; the flag stays false, so the
					// learner can fill the gap and submit again.
					for(int i=0;i<dragobjs_e5.size();i++){
						if(dragobjs_e5.get(i).getS2().equals("")){
							b = false;
						}
					}

					if(!b){
						//程序运行到这里，说明还有的项目没有填完
						ToastUtils.showShort("未作答完毕！");
					}else{
						//程序运行到这里，说明已经填完
						///判断里面的文字对不对
						if_submitted_e5 = true;

						// Grading is an exact string match of each dropped word against its answer
						// word; a single mismatch plays the error sound.
						b = true;

						for(int i=0;i<dragobjs_e5.size();i++){
							if(!dragobjs_e5.get(i).getS2().equals(dragobjs_e5.get(i).getS3())){
								b=false;
								break;
							}
						}
						if(b){
							//程序运行到这里，说明全部正确，而且已经提交
							playRightAudio();
						}else{
							//程序运行到这里，说明并且已经提交,有不对的
							playErrorAudio();
						}

						// The refresh makes ListViewAdapter5 draw the graded colours and the
						// answers of wrong rows.
						listViewAdapter5.notifyDataSetChanged();
					}
				}
			}
		});
		//e6重做
		rt_bt_e6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same reset as for exercise 5, applied to the picture grid. After initExercise6
				// returns early the chip row is empty, and this loop does nothing.
				if_submitted_e6 = false;

				//遍历文本框，清空数据
				for(int i=0;i<flowlayout_e6.getChildCount();i++){
					flowlayout_e6.getChildAt(i).setVisibility(View.VISIBLE);
					dragobjs_e6.get(i).setS2("");
					gridImgAdapter6.notifyDataSetChanged();
				}

			}
		});
		//e6提交
		sb_bt_e6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same rules as the exercise 5 submit; the grid is graded in GridImgAdapter6 after
				// the refresh.
				if(!if_submitted_e6){
					boolean b = true;
					for(int i=0;i<dragobjs_e6.size();i++){
						if(dragobjs_e6.get(i).getS2().equals("")){
							b = false;
						}
					}

					if(!b){
						//程序运行到这里，说明还有的项目没有填完
						ToastUtils.showShort("未作答完毕！");
					}else{
						//程序运行到这里，说明已经填完
						///判断里面的文字对不对
						if_submitted_e6 = true;

						b = true;

						for(int i=0;i<dragobjs_e6.size();i++){
							if(!dragobjs_e6.get(i).getS2().equals(dragobjs_e6.get(i).getS3())){
								b=false;
								break;
							}
						}
						if(b){
							//程序运行到这里，说明全部正确，而且已经提交
							playRightAudio();
						}else{
							//程序运行到这里，说明并且已经提交,有不对的
							playErrorAudio();
						}

						gridImgAdapter6.notifyDataSetChanged();
					}
				}
			}
		});
		//标签切换
		tab_tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each tab shows exactly one of listview, info_tv or teacher_tv and hides the other
				// two.
				tab_tv1.setTextColor(getResources().getColor(R.color.colorSelected));
				listview.setVisibility(View.VISIBLE);

				tab_tv2.setTextColor(getResources().getColor(R.color.colorUnselected));
				info_tv.setVisibility(View.GONE);

				tab_tv3.setTextColor(getResources().getColor(R.color.colorUnselected));
				teacher_tv.setVisibility(View.GONE);

			}
		});
		tab_tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				tab_tv2.setTextColor(getResources().getColor(R.color.colorSelected));
				info_tv.setVisibility(View.VISIBLE);

				tab_tv1.setTextColor(getResources().getColor(R.color.colorUnselected));
				listview.setVisibility(View.GONE);

				tab_tv3.setTextColor(getResources().getColor(R.color.colorUnselected));
				teacher_tv.setVisibility(View.GONE);
			}
		});
		tab_tv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				tab_tv3.setTextColor(getResources().getColor(R.color.colorSelected));
				teacher_tv.setVisibility(View.VISIBLE);

				tab_tv1.setTextColor(getResources().getColor(R.color.colorUnselected));
				listview.setVisibility(View.GONE);

				tab_tv2.setTextColor(getResources().getColor(R.color.colorUnselected));
				info_tv.setVisibility(View.GONE);
			}
		});
		// The fourth tab opens PayDemoActivity; onCreate hides it when the book is bought or the
		// user is vip.
		tab_tv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(), PayDemoActivity.class);
				startActivity(intent);

			}
		});
		//暂停播放并打开LessonMainHPActivity
		qp_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The audio is paused before the other activity opens, and that activity receives
				// the lesson JSON and nowstime in ms.
				if(player1.mediaPlayer.isPlaying()){
					player1.mediaPlayer.pause();
					play_iv.setImageResource(R.drawable.btn_play);
				}
				Intent intent=new Intent(LessonMainActivity.this,LessonMainHPActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("lesson", JsonUtil.toJson(lesson));
				bundle.putInt("nowstime",nowstime);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});

	}

	/**
	 * Turns the bar's progress into a position in ms and, when the touch ends, seeks there, closes
	 * any open panel and resumes playback.
	 */
	public class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int progress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
			// The position is progress times duration over max: with max 100 and a duration of
			// 200000 ms, progress 25 gives 50000 ms. It is recomputed on every change and read
			// when the touch ends.
			this.progress = progress * player1.mediaPlayer.getDuration()
					/ seekBar.getMax();
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Uses the position last computed; the field starts at 0 until a first change arrives.
			player1.mediaPlayer.seekTo(progress);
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
				case "5":
					scrollView_e5.setVisibility(View.GONE);
					break;
				case "6":
					scrollView_e6.setVisibility(View.GONE);
					break;
				default:
					break;
			}

			// Clearing the flag lets exercises after the new position trigger again.
			continue_rl.setVisibility(View.GONE);
			if_now_exercise = false;

			if (!player1.mediaPlayer.isPlaying()) {
				player1.mediaPlayer.start();
			}
		}
	}


	/**
	 * Lesson list of the first tab. The first two positions open directly, as does every lesson
	 * when the book is bought or the user is vip; the others show a lock and lead to the purchase
	 * page. The current lesson is drawn in the highlight colour.
	 */
	public class ListViewAdapter extends BaseListAdapter{

		public ListViewAdapter(Context context, ArrayList<Lesson> datas) {
			super(context, datas);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final TextViewTag2 textViewTag2;
			if (convertView == null) {
				convertView = this.layoutInflater.inflate(LayoutRes.item_lesson, parent, false);

				TextView textView = (TextView) convertView.findViewById(ResourceIds.tv_title);
				TextView textView2 = (TextView) convertView.findViewById(ResourceIds.tv_subtitle);
				LinearLayout lock_ll = (LinearLayout) convertView.findViewById(ResourceIds.lock_ll);
				textViewTag2 = new TextViewTag2(textView,textView2,lock_ll);
				convertView.setTag(textViewTag2);
			} else {
				textViewTag2 = (TextViewTag2) convertView.getTag();
			}

			// Positions 0 and 1 are always open. INVISIBLE keeps the lock's space in the row.
			if ((AppPrefs
					.getBookStatus(LessonMainActivity.this).equals("1")) || (position <= 1) || (myuser.vip)) {
				textViewTag2.lock_ll.setVisibility(View.INVISIBLE);
			} else {
				textViewTag2.lock_ll.setVisibility(View.VISIBLE);
			}

			final Lesson lesson_ = (Lesson) this.datas.get(position);
			textViewTag2.textView.setText(lesson_.getTitle());
			textViewTag2.textView2.setText(lesson_.getSubtitle());

			// Lessons are matched by id against the lesson shown in this activity.
			if(lesson_.getId().equals(lesson.getId())){
				textViewTag2.textView.setTextColor(getResources().getColor(BoolRes.colorHighlight));
				textViewTag2.textView2.setTextColor(getResources().getColor(BoolRes.colorHighlight));
			}else{
				textViewTag2.textView.setTextColor(getResources().getColor(BoolRes.colorNormal));
				textViewTag2.textView2.setTextColor(getResources().getColor(BoolRes.colorSecondary));
			}
			//对item设置监听事件
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opening a lesson replaces this activity: a new instance starts with the
					// chosen lesson, the whole list, the same p_index and the tapped position as
					// s_index, and this instance finishes.
					if ((AppPrefs.getBookStatus(LessonMainActivity.this).equals("1")) || (position <= 1) || (myuser.vip == true)) {
						lesson = lesson_;
						Intent intent = new Intent(LessonMainActivity.this, LessonMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("lesson", JsonUtil.toJson(lesson_));
						bundle.putString("lessons", JsonUtil.toJson(lessonArrayList));
						bundle.putString("p_index", p_index);
						bundle.putString("s_index", position + "");
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
					} else {
						// For a locked lesson, the audio is paused before the purchase page opens.
						if (player1.mediaPlayer.isPlaying()) {
							player1.mediaPlayer.pause();
							play_iv.setImageResource(DrawableIds.play);
						}
						Intent proxy_play_intent = new Intent(getApplicationContext(), PayDemoActivity.class);
						startActivity(proxy_play_intent);
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Option rows of the type 1 panel. The marks are not touched before the first tap. After it,
	 * the chosen row shows right or wrong, the correct row is marked right even when not chosen,
	 * and the other rows hide the mark.
	 */
	public class ListViewAdapter1 extends BaseListAdapter {
		public ListViewAdapter1(Context context, List<DataObj> datas) {
			super(context, datas);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			final TextViewTag1 textViewTag;
			if (convertView == null) {

				convertView = this.layoutInflater.inflate(LayoutRes.item_option, parent, false);

				TextView textView = (TextView) convertView.findViewById(ResourceIds.tv_title);
				ImageView imageView = (ImageView)convertView.findViewById(ResourceIds.result_iv);

				textViewTag = new TextViewTag1(textView,imageView);
				convertView.setTag(textViewTag);

			} else {
				textViewTag = (TextViewTag1) convertView.getTag();
			}


			final DataObj dataObj = (DataObj) this.datas.get(position);

			textViewTag.textView.setText(AppGlobals.fromHtmlCompat(dataObj.getItem_()));

			//对ITEM添加相应的统计信息
			if(if_submitted1){
				if(dataObj.getIf_select()){
					if(dataObj.getIf_answer()){
						textViewTag.imageView.setImageResource(DrawableIds.right);
					}else{
						textViewTag.imageView.setImageResource(DrawableIds.wrong);
					}
					textViewTag.imageView.setVisibility(View.VISIBLE);
				}else{
					if(dataObj.getIf_answer()){
						textViewTag.imageView.setImageResource(DrawableIds.right);
						textViewTag.imageView.setVisibility(View.VISIBLE);
					}else{
						textViewTag.imageView.setVisibility(View.INVISIBLE);
					}
				}
			}

			textViewTag.textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the first tap counts. It records the choice, sets the flag, redraws the
					// list with the marks, shows the second question line, plays the sound and
					// shows the note if there is one.
					if(if_submitted1 == false){
						dataObj.setIf_select(true);
						if_submitted1 = true;
						listViewAdpater1.notifyDataSetChanged();
						tv2_e1.setVisibility(View.VISIBLE);
						if(dataObj.getIf_answer()){
							playRightAudio();
						}else{
							playErrorAudio();
						}
						if(!(nowexercise.getNote()==null) && !nowexercise.getNote().equals("")){
							note_ll1.setVisibility(View.VISIBLE);
						}
					}
				}
			});

			return convertView;
		}
	}

	/**
	 * Same logic for the type 4 panel, using if_submitted_e4 and note_ll4.
	 */
	public class ListViewAdapter4 extends BaseListAdapter {
		public ListViewAdapter4(Context context, List<DataObj> datas) {
			super(context, datas);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			final TextViewTag textViewTag;
			if (convertView == null) {

				convertView = this.layoutInflater.inflate(LayoutRes.item_option, parent, false);

				TextView textView = (TextView) convertView.findViewById(ResourceIds.tv_title);
				ImageView imageView = (ImageView)convertView.findViewById(ResourceIds.result_iv);

				textViewTag = new TextViewTag(textView,imageView);
				convertView.setTag(textViewTag);

			} else {
				textViewTag = (TextViewTag) convertView.getTag();
			}


			final DataObj dataObj = (DataObj) this.datas.get(position);

			textViewTag.textView.setText(AppGlobals.fromHtmlCompat(dataObj.getItem_()));

			//对ITEM添加相应的统计信息
			if(if_submitted_e4){
				if(dataObj.getIf_select()){
					if(dataObj.getIf_answer()){
						textViewTag.imageView.setImageResource(DrawableIds.right);
					}else{
						textViewTag.imageView.setImageResource(DrawableIds.wrong);
					}
					textViewTag.imageView.setVisibility(View.VISIBLE);
				}else{
					if(dataObj.getIf_answer()){
						textViewTag.imageView.setImageResource(DrawableIds.right);
						textViewTag.imageView.setVisibility(View.VISIBLE);
					}else{
						textViewTag.imageView.setVisibility(View.INVISIBLE);
					}
				}
			}

			textViewTag.textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(if_submitted_e4 == false){
						dataObj.setIf_select(true);
						if_submitted_e4 = true;
						listViewAdpater4.notifyDataSetChanged();
						tv2_e4.setVisibility(View.VISIBLE);
						if(dataObj.getIf_answer()){
							playRightAudio();
						}else{
							playErrorAudio();
						}
						if(!(nowexercise.getNote()==null) && !nowexercise.getNote().equals("")){
							note_ll4.setVisibility(View.VISIBLE);
						}
					}
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Picture grid of the type 2 panel; datas holds the image file names and dataurls their URLs
	 * by position.
	 */
	public class GridImgAdapter extends BaseListAdapter{
		private final ArrayList<String> dataurls;
		public GridImgAdapter(Context context, ArrayList<String> datas, ArrayList<String> dataurls) {
			super(context, datas);
			this.dataurls = dataurls;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ImgViewTag imgViewTag;
			if (convertView == null) {
				
				convertView = this.layoutInflater.inflate(LayoutRes.item_grid_image, parent, false);
				
				ImageView imageView = (ImageView) convertView.findViewById(ResourceIds.item_grid_image);
				imgViewTag = new ImgViewTag(imageView);
				convertView.setTag(imgViewTag);
			} else {
				imgViewTag = (ImgViewTag) convertView.getTag();
			}

			// A cached copy is looked for at cachePath + userId + "_" + file name; if there is
			// none and a URL is given, the image loads via the proxy URL.
			final String dataurl2 = MyApplication.cachePath + myuser.curBook 
					+ "_" + datas.get(position);

			// When the cached file is missing and a URL exists for this position, the image loads
			// through a proxy URL; otherwise the cache path is used as is.
			File file = new File(dataurl2);
			String proxyUrl = dataurl2;
			if (!file.exists() && position < dataurls.size()) {
				proxyUrl = MyApplication.getInstance().getProxyUrl(dataurls.get(position) + "&filename=" + datas.get(position));
			}
			ImageOptions imageOptions = LessonMainActivity.this.imageOptions;
			x.image().bind(imgViewTag.imageView, proxyUrl, imageOptions, null);
			
			// After a tap, three checks run: the tapped cell turns green when correct or red when
			// wrong, and the correct cell always turns green. The last check wins on the correct
			// cell.
			if(user_answer_e2 != -1){
				if(position == user_answer_e2 && position == answer_index_e2){
					convertView.setBackgroundColor(Color.parseColor("#008000"));
				}
			}
			
			if(user_answer_e2 != -1){
				if(position == user_answer_e2 && user_answer_e2 != answer_index_e2){
					convertView.setBackgroundColor(Color.parseColor("#d83b36"));
				}
			}
			
			if(user_answer_e2 != -1){
				if(position == answer_index_e2){
					convertView.setBackgroundColor(Color.parseColor("#008000"));
				}
			}
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Accepts only the first tap. It stores the tap as the user's answer, redraws
					// the grid with the colours, shows the second line, fills the "_?_" gap with
					// the answer word and plays the sound.
					if(user_answer_e2 == -1){
						user_answer_e2 = position;
						nowexercise.setUser_answer(user_answer_e2 + "");
						notifyDataSetChanged();
						tv3_e2.setVisibility(View.VISIBLE);
						tv2_e2.setText(tv2_e2.getText().toString().replace("_?_", answer_word_e2));
						if(user_answer_e2 == answer_index_e2){
							playRightAudio();
						}else{
							playErrorAudio();
						}
						if(!(nowexercise.getNote()==null) && !nowexercise.getNote().equals("")){
							note_ll2.setVisibility(View.VISIBLE);
						}
					}
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Holder classes keep the views found at inflation on the row's tag, so recycled rows skip
	 * findViewById.
	 */
	public static class ImgViewTag{
		protected ImageView imageView;
		public ImgViewTag(ImageView imageView) {
			super();
			this.imageView = imageView;
		}
	}

	public static class TextViewTag{
		public TextView textView;
		public ImageView imageView;
		public TextViewTag(TextView textView, ImageView imageView) {
			this.textView = textView;
			this.imageView = imageView;
		}
	}

	public static class TextViewTag1{
		public TextView textView;
		public ImageView imageView;
		public TextViewTag1(TextView textView, ImageView imageView) {
			this.textView = textView;
			this.imageView = imageView;
		}
	}

	public static class TextViewTag2{
		public TextView textView;
		public TextView textView2;
		public LinearLayout lock_ll;
		public TextViewTag2(TextView textView,TextView textView2,LinearLayout lock_ll) {
			this.textView = textView;
			this.textView2 = textView2;
			this.lock_ll = lock_ll;
		}
	}

    /**
     * Sentence rows of the drag exercise; each row is a drop target for one word chip. Before
     * submit, a row shows its sentence with the gap, or with the dropped word in blue after a
     * drop. After submit, it shows the word in the right or wrong colour and, when wrong, the
     * correct answer below.
     */
    public class ListViewAdapter5 extends BaseListAdapter {
        public ListViewAdapter5(Context context, List<Dragobj> dragobjs) {
            super(context, dragobjs);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag5 tag = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.drag_item_layout, parent, false);
                TextView textView = convertView.findViewById(R.id.info_tv);
                TextView answerView = convertView.findViewById(R.id.correctAnswert);
                tag = new TextViewTag5(textView, answerView);
                convertView.setTag(tag);
            } else {
                tag = (TextViewTag5) convertView.getTag();
            }

            final Dragobj dragobj = (Dragobj) datas.get(position);

            if (!if_submitted_e5) {
                tag.textView.setText(dragobj.getS1());
            } else {
                tag.textView.setText(dragobj.getS1().replaceAll("___",dragobj.getS2()));
            }
            tag.textView3.setText("答案："+dragobj.getS3().trim());


            if (if_submitted_e5) {
                SpannableString s = new SpannableString(tag.textView.getText().toString());
                // The span starts at the first occurrence of the word, which can come earlier in
                // the sentence than the gap; for an empty word, start and end are both 0.
                int start = tag.textView.getText().toString().indexOf(dragobj.getS2());
                int end = start + dragobj.getS2().length();

                // An empty gap counts as correct for colouring and hides the answer line.
                if (dragobj.getS2().equals("") || (!dragobj.getS2().equals("") && dragobj.getS2().equals(dragobj.getS3()))) {
                    s.setSpan(new ForegroundColorSpan(LessonMainActivity.this.getResources().getColor(R.color.correctColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s.setSpan(new UnderlineSpan(), start, end, 0);
                    tag.textView3.setVisibility(View.GONE);
                } else {
                    s.setSpan(new ForegroundColorSpan(LessonMainActivity.this.getResources().getColor(R.color.wrongColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s.setSpan(new UnderlineSpan(), start, end, 0);
                    tag.textView3.setVisibility(View.VISIBLE);
                }

                tag.textView.setText(s);
                // The note appears as soon as a graded row is drawn.
                if(nowexercise.getNote()!=null && !nowexercise.getNote().equals(""))
                {
                    note_ll5.setVisibility(View.VISIBLE);
                }

            } else {
                tag.textView3.setVisibility(View.GONE);
            }


            final TextViewTag5 finalTag6 = tag;
            tag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Tapping a filled row empties it and shows again the first chip whose tag
                    // equals the removed word.
                    if (!dragobj.getS2().equals("")) {
                        for (int i = 0; i < flowlayout_e5.getChildCount(); i++) {

                            if (flowlayout_e5.getChildAt(i).getTag().equals(dragobj.getS2())) {
                                flowlayout_e5.getChildAt(i).setVisibility(View.VISIBLE);
                                dragobj.setS2("");
                                finalTag6.textView.setText(dragobj.getS1());
                            }
                        }
                    }
                }
            });


            // ACTION_DRAG_STARTED returns true only for plain text, which every chip's clip is, so
            // the row receives the rest of that drag's events.
            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent dragEvent) {
                    //返回true表示接收特定的DragEvent 否则忽略它
                    switch (dragEvent.getAction()) {
                        //响应ACTION_DRAG_STARTED事件
                        case DragEvent.ACTION_DRAG_STARTED:
                            //判断是否包含指定的 MIME type
                            return dragEvent.getClipDescription()
                                    .hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);

                        //响应ACTION_DRAG_ENTERED 事件
                        case DragEvent.ACTION_DRAG_ENTERED:
                            //表示拖拽的视图当前位置在可视区域内
                            view.setBackgroundColor(Color.LTGRAY);
                            // The row turns grey while a chip hovers over it and white again when
                            // the chip leaves or is dropped.
                            return true;

                        //响应ACTION_DRAG_LOCATION 事件
                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;

                        //响应ACTION_DRAG_EXITED 事件
                        case DragEvent.ACTION_DRAG_EXITED:
                            view.setBackgroundColor(Color.WHITE);
                            return true;

                        //响应ACTION_DROP事件，可以接收拖拽内容
                        case DragEvent.ACTION_DROP:
                            //从 DragEvent获取的数据 ClipData 属性

                            ClipData item = dragEvent.getClipData();

                            //获取用户对象的 浅拷贝ClipData.Item作为数据传递
                            //记录传递数据的*ClipData* 类对象必须提供一个或者多个*ClipDescription*
                            // ，并且metadata存储在 *ClipData.Item* 对象中。
                            String dragData = item.getItemAt(0).getText().toString();

                            // A row that already holds a word shows again every chip tagged with
                            // that word before taking the new one.
                            if (!dragobj.getS2().equals("")) {
                                for (int i = 0; i < flowlayout_e5.getChildCount(); i++) {

                                    if (flowlayout_e5.getChildAt(i).getTag().equals(dragobj.getS2())) {
                                        flowlayout_e5.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // The dropped word is stored and shown in blue, underlined, in place
                            // of the gap.
                            dragobj.setS2(dragData);
                            finalTag6.textView.setText(dragobj.getS1().replaceAll("___",dragData));

                            view.setBackgroundColor(Color.WHITE);
                            SpannableString s = new SpannableString(finalTag6.textView.getText().toString());
                            int start = finalTag6.textView.getText().toString().indexOf(dragobj.getS2());
                            int end = start + dragobj.getS2().length();
                            s.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            s.setSpan(new UnderlineSpan(), start, end, 0);
                            finalTag6.textView.setText(s);

                            // 隐藏被拖拽的部件，表示已被拖拽到某处
                            nowDragTextView_e5.setVisibility(View.GONE);
                            // The dragged chip is hidden, so each chip fills one row at a time.
                            return true;

                        //响应 ACTION_DRAG_ENDED 事件
                        case DragEvent.ACTION_DRAG_ENDED:
                            // A drag dropped outside any row leaves its chip visible, because
                            // chips are hidden only in ACTION_DROP.
                            return true;
                        default:
                            break;
                    }
                    return false;
                }
            });

            return convertView;
        }
    }
    public static class TextViewTag5 {
        public TextView textView;
        public TextView textView3;

        public TextViewTag5(TextView textView, TextView textView3) {
            this.textView = textView;
            this.textView3 = textView3;
        }
    }

    /**
     * Image cells of the labelling exercise. Each cell shows an image found by the file name in s1
     * and the dropped word in textView; after submit it also shows the correct word in textView2,
     * with the dropped word coloured right or wrong.
     */
    public class GridImgAdapter6 extends BaseListAdapter {

        private final ArrayList<String> dataurls;

        public GridImgAdapter6(Context context, ArrayList<Dragobj> datas, ArrayList<String> dataurls1) {
            super(context, datas);
            this.dataurls = dataurls1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag6 tag = null;

            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.grid_item_layout, parent, false);
                ImageView img = convertView.findViewById(R.id.img_v);
                TextView textView = convertView.findViewById(R.id.info_tv);
                TextView answerView = convertView.findViewById(R.id.student_answer);
                tag = new TextViewTag6(textView, answerView, img);

                convertView.setTag(tag);
            } else {
                tag = (TextViewTag6) convertView.getTag();
            }
            final Dragobj obj = (Dragobj) datas.get(position);

            tag.textView.setText(obj.getS2());
            tag.textView2.setText(obj.getS3());

            // 本地已有图片则直接使用，否则通过代理地址加载
            String url = "";
            String local = MyApplication.localDir + myuser.curBook + "_" + obj.getS1();
            // The local file under localDir is used when it exists or when no URL is paired with
            // this position; otherwise a proxy URL is built from the URL and the file name.
            if (new File(local).exists() || position >= dataurls.size()) {
                url = local;
            } else {
                url = dataurls.get(position) + "&filename=" + obj.getS1();
                url = MyApplication.getProxy().getProxyUrl(url);
            }
            ImageOptions options = imageOptions;
            x.image().bind(tag.imageView, url, options, null);

            if(if_submitted_e6)
            {
                // Cells without a dropped word keep their previous text colour when graded.
                if (!TextUtils.isEmpty(obj.getS2())&&!TextUtils.isEmpty(obj.getS3())) {
                    if (obj.getS2().equals(obj.getS3())) {
                        tag.textView.setTextColor(getResources().getColor(R.color.correctColor));
                    } else {
                        tag.textView.setTextColor(getResources().getColor(R.color.wrongColor));
                    }
                }

                tag.textView2.setVisibility(View.VISIBLE);
                if(nowexercise.getNote()!=null&& !nowexercise.getNote().equals(""))
                {
                    note_ll6.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                tag.textView.setTextColor(Color.BLACK);
                tag.textView2.setVisibility(View.GONE);
            }
            // An empty listener, so a tap on a cell does nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            final TextViewTag6 finalTag6_0 = tag;
            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent dragEvent) {
                    //返回true表示接收特定的DragEvent 否则忽略它
                    switch (dragEvent.getAction()) {
                        //响应ACTION_DRAG_STARTED事件
                        case DragEvent.ACTION_DRAG_STARTED:
                            //判断是否包含指定的 MIME type
                            return dragEvent.getClipDescription()
                                    .hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);

                        //响应ACTION_DRAG_ENTERED 事件
                        case DragEvent.ACTION_DRAG_ENTERED:
                            //表示拖拽的视图当前位置在可视区域内
                            view.setBackgroundColor(Color.LTGRAY);
                            return true;

                        //响应ACTION_DRAG_LOCATION 事件
                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;

                        //响应ACTION_DRAG_EXITED 事件
                        case DragEvent.ACTION_DRAG_EXITED:
                            view.setBackgroundColor(Color.WHITE);
                            return true;

                        //响应ACTION_DROP事件，可以接收拖拽内容
                        case DragEvent.ACTION_DROP:
                            //从 DragEvent获取的数据 ClipData 属性
                            ClipData item = dragEvent.getClipData();

                            //获取用户对象的 浅拷贝ClipData.Item作为数据传递
                            //记录传递数据的*ClipData* 类对象必须提供一个或者多个*ClipDescription*
                            // ，并且metadata存储在 *ClipData.Item* 对象中。
                            String dragData = item.getItemAt(0).getText().toString();

                            // The word already in the cell is read from its text view, and the
                            // chip with that tag is shown again before the new word replaces it.
                            if (!finalTag6_0.textView.getText().toString().equals("")) {
                                for (int i = 0; i < flowlayout_e6.getChildCount(); i++) {

                                    if (flowlayout_e6.getChildAt(i).getTag().equals(finalTag6_0.textView.getText().toString())) {
                                        flowlayout_e6.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            finalTag6_0.textView.setText(dragData);
                            obj.setS2(dragData);

                            view.setBackgroundColor(Color.WHITE);
                            // Hides the chip recorded by its long-press handler.
                            nowDragTextView_e6.setVisibility(View.GONE);
                            return true;

                        //响应 ACTION_DRAG_ENDED 事件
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
    }

    public static class TextViewTag6 {
        protected TextView textView;
        protected TextView textView2;
        protected ImageView imageView;
        public TextViewTag6(TextView textView, TextView textView2, ImageView img) {
            this.textView = textView;
            this.textView2 = textView2;
            this.imageView = img;
        }

    }


    /**
     * Row model for the single-choice panels: the option text, whether it is the correct option
     * and whether it was tapped. The private constructor limits creation to code in this activity.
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
     * Gap model shared by the drag and labelling exercises: s1 is the sentence or image file name,
     * s2 the dropped word ("" when none) and s3 the correct word.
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
