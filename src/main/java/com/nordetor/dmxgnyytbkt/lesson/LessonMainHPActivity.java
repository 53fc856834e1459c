/*
 * Plays a lesson as one audio track with timed slide images, pausing at timed exercises of six
 * kinds. onCreate requests the slide rows, and imagesHandler turns them into the timeline and
 * requests the exercises. exersHandler merges the exercises into that timeline by start time,
 * initDownLoadData caches missing slide images and then the audio, and init starts the
 * AudioPlayer. The player's progress listener swaps slides and opens an exercise panel just before
 * its start. lessonCommonList, now_playing_index, if_now_exercise and now_ex_type tie the listener
 * to the seek bar and the play, continue, previous and next buttons, which hide an open panel and
 * resume.
 */
package com.nordetor.dmxgnyytbkt.lesson;

import app.ui.binding.ScreenLayoutBinding;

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
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.app.util.HttpDownloadFetcher;
import com.nordetor.app.util.AudioPlayer;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.AppGlobals;
import json.JsonUtil;
import density.DensityUtil2;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.CommonDialog;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Nothing in this class declares myuser, dialog or isActivityValid, so they come from
 * BaseActivity. The class overrides the base hooks onCreate, injectView, initView and setListener,
 * and its inner adapters and listeners read and write the activity's fields directly rather than
 * receiving state as arguments.
 */
public class LessonMainHPActivity extends BaseActivity {

    private ScreenLayoutBinding binding;
    /**
     * Read from the session in onCreate; only its sale_price is used, to print the price in the
     * payment dialog raised by the progress listener in init().
     */
    private Book classBook;
    private ImageView lxll_iv;
    private TextView fh_tv;
    private RelativeLayout continue_rl;
    /**
     * Parsed from the "lesson" intent extra. Its id keys both server requests and is copied into
     * every parsed slide and exercise; getAudio and audiourl give the cache file name and the
     * source URL of the lesson's audio track.
     */
    private Lesson lesson;
    /**
     * Created only in init(), so it stays null while slides and audio are still downloading;
     * onDestroy checks for null before stopping and releasing it.
     */
    private AudioPlayer player1;
    /**
     * The merged timeline: slide entries of ex_type "image" in the server's row order, with
     * exercises of ex_type "ex" inserted by time_start. The progress listener, the previous and
     * next buttons and now_playing_index all index into this list, and init() reads entry 0 as the
     * first slide.
     */
    private List<LessonCommon> lessonCommonList;
    private List<LessonExercise> lessonExerciseList;
    /**
     * Index into lessonCommonList of the entry playing or shown. The progress listener sets it
     * from the playback position, the previous and next buttons step it by one, and play and
     * continue read it to seek back to a paused exercise's start.
     */
    private int now_playing_index = 0;

    private GridView gridView2;
    /**
     * One file path per finished image download, success or failure; downloadFile compares its
     * size with undownloads to know when the last image has completed.
     */
    private ArrayList<String> nowdownloads;
    /**
     * Cache names of the slide images that were missing when initDownLoadData ran; its size is the
     * number of image downloads the audio step waits for.
     */
    private List<String> undownloads;
    /**
     * Choice rows of the current type 1 or type 4 exercise, rebuilt by initExercise1 or
     * initExercise4 and rendered by the adapter created alongside it.
     */
    private ArrayList<DataObj> dataObjs;
    private ListViewAdapter1 listViewAdpater1;
    /**
     * Locks exercise 1 after its first tap; while true, ListViewAdapter1 shows right and wrong
     * marks and ignores further taps. initExercise1 clears it for each new exercise.
     */
    private Boolean if_submitted1 = false;
    private ListViewAdapter4 listViewAdpater4;
    /**
     * Null until initExercise4 sets it to false; ListViewAdapter4 unboxes it, so that adapter must
     * only render after initExercise4 has run.
     */
    private Boolean if_submitted_e4;

    private GridImgAdapter6 gridImgAdapter6;
    /**
     * True once a complete panel 5 answer has been graded; grading then colours the rows and
     * blocks resubmission until rt_bt_e5 clears it.
     */
    private boolean if_submitted_e5 = false;
    private boolean if_submitted_e6 = false;
    /**
     * Static, so one player for exercise media is shared by every instance of this activity;
     * playAudio creates it on first use and resets it before each later clip.
     */
    private static MediaPlayer mediaPlayer;

    /**
     * True from the moment playback pauses for an exercise until a resume path clears it. It keeps
     * the progress listener from pausing again for the same exercise and tells play and continue
     * to seek back to the exercise's start.
     */
    private Boolean if_now_exercise = false;
    private ArrayList<Dragobj> dragobjs_e5;
    private ArrayList<Dragobj> dragobjs_e6;
    /**
     * Type string, "1" to "6", of the exercise panel last opened; every resume path switches on it
     * to hide that panel. The initial "0" matches no case, so nothing is hidden before the first
     * exercise.
     */
    private String now_ex_type = "0";
    /**
     * Resume position from the "nowstime" extra, handed to seekTo in init() only when above 0; the
     * default -1 starts the track from its beginning.
     */
    private int nowstime = -1;
    private boolean if_show_zf = false;
    //课程PPT图片信息
    Handler imagesHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so it may rebuild lessonCommonList and the image lists the UI
        // reads. Each row becomes a LessonImage and then an "image" entry of the timeline in the
        // server's order; time_start holds seconds as a decimal string, since init() multiplies it
        // by 1000 to compare with playback milliseconds.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg!=null) {
                // Message 165 carries a JSONArray of rows [id, time_start, photo, photourl];
                // missing cells fall back to 0 or the empty string. Any other what value only
                // shows an error toast, and a null array does nothing, so in both cases the lesson
                // does not move on to exercises or downloads.
                if (msg.what == 165) {
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        List<LessonImage> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LessonImage lessonImage = new LessonImage();
                            JSONArray jsonArray2 = jsonArray.optJSONArray(i);
                            int id = jsonArray2.optInt(0, 0);
                            String time_start = jsonArray2.optString(1, "");
                            String photo = jsonArray2.optString(2, "");
                            String photourl = jsonArray2.optString(3, "");
                            lessonImage.setId(String.valueOf(id));
                            lessonImage.setLesson_id(lesson.getId());
                            lessonImage.setTime_start(time_start);
                            lessonImage.setTime_end("0");
                            lessonImage.setPhoto(photo);
                            lessonImage.photourl = photourl;
                            list.add(lessonImage);
                        }
                        // Only a non-empty slide list moves on, which guarantees the entry 0 that
                        // init() binds as the first image. imgpaths holds source URLs and imgfiles
                        // cache names, kept index-aligned because initDownLoadData pairs them by
                        // position.
                        if(list.size()>0){
                            lessonCommonList = new ArrayList<>();
                            imgpaths = new ArrayList<>();
                            imgfiles = new ArrayList<>();

                            for (int i = 0; i < list.size(); i++) {
                                LessonImage lessonImage=list.get(i);

                                LessonCommon lessonCommon = new LessonCommon();
                                lessonCommon.setEx_type("image");
                                lessonCommon.setPhoto(lessonImage.getPhoto());
                                lessonCommon.photourl = lessonImage.photourl;
                                imgpaths.add(lessonImage.photourl);
                                imgfiles.add(lessonImage.getPhoto());


                                lessonCommon.setTime_start(lessonImage.getTime_start());
                                lessonCommon.setId(lessonImage.getId());
                                lessonCommonList.add(lessonCommon);
                            }
                            // Exercises are requested only after lessonCommonList holds the
                            // slides, because exersHandler inserts exercises into that list and
                            // would otherwise have no gaps to fill.
                            AsyncHttpPost.getInstance(exersHandler).gh_slideexer(lesson.getId());//获取课程练习
                        }
                        else{
                            ToastUtil.showShort("数据整理中...");
                        }
                    }
                } else {
                    ToastUtil.showShort("获取课程PPT信息出错！");
                }
            }
        }
    };

    private MyGridView gridView_e6;
    private RelativeLayout play_ll;
    private TextView nowDragTextView_e5, nowDragTextView_e6;
    //课后练习，按开始时间插入到课程图片之间
    Handler exersHandler = new Handler(Looper.getMainLooper()){
        // Also bound to the main looper. Both accepted messages end in initDownLoadData, so the
        // lesson reaches the download step whether or not any exercise was merged; any other what
        // value shows an error toast and the lesson stops there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg!=null){
                // What 7 hands over an already built list of LessonExercise in msg.obj. Entries
                // merged here copy id, start, type, question, items, media, answer, prompt and
                // note, but not mediaurl or itemurl, which only the 166 branch copies.
                if(msg.what==7){
                    lessonExerciseList=(ArrayList<LessonExercise>)msg.obj;
                    if(lessonExerciseList!=null && lessonCommonList.size()>0){
                        // With a single timeline entry the j>0 test never passes, so no exercise
                        // is merged; an exercise needs two slides around it to find a gap.
                        for (int i = 0; i < lessonExerciseList.size(); i++) {
                            for (int j = 0; j < lessonCommonList.size(); j++) {
                                // Merge rule: an exercise is inserted before entry j when entry
                                // j-1 starts strictly earlier and entry j starts at or after it,
                                // for j from 1 to the last index. It is appended only when j is
                                // the last index and it starts after that entry, and the loop
                                // ends there.
                                // Example: slides at 0, 10, 20, 30 and an exercise at 15 give 0,
                                // 10, 15 (ex), 20, 30, and an exercise at 35 is appended. Index 0
                                // is never a target, so the list always starts with a slide.
                                if(j>0){
                                    //打断音频插入练习
                                    if(j<=lessonCommonList.size()-1 && Double.parseDouble(lessonExerciseList.get(i).getTime_start())<=Double.parseDouble(lessonCommonList.get(j).getTime_start()) && Double.parseDouble(lessonCommonList.get(j-1).getTime_start())<Double.parseDouble(lessonExerciseList.get(i).getTime_start())){
                                        LessonCommon lessonCommon=new LessonCommon();
                                        lessonCommon.setId(lessonExerciseList.get(i).getId());
                                        lessonCommon.setPhoto(lessonExerciseList.get(i).getLesson_id());
                                        lessonCommon.setTime_start(lessonExerciseList.get(i).getTime_start());
                                        lessonCommon.setEx_type("ex");
                                        lessonCommon.setQuestion(lessonExerciseList.get(i).getQuestion());
                                        lessonCommon.setItems(lessonExerciseList.get(i).getItems());
                                        lessonCommon.setMedia(lessonExerciseList.get(i).getMedia());
                                        lessonCommon.setType(lessonExerciseList.get(i).getType());
                                        lessonCommon.setAnswer(lessonExerciseList.get(i).getAnswer());
                                        lessonCommon.setPrompt(lessonExerciseList.get(i).getPrompt());
                                        lessonCommon.setNote(lessonExerciseList.get(i).getNote());
                                        // After inserting at j the loop moves to j+1, whose lower
                                        // bound is now this exercise's own start; that start is
                                        // not strictly below itself, so the same exercise is never
                                        // inserted twice. Two exercises in one gap, 12 and 15
                                        // between slides at 10 and 20, end as 10, 12, 15, 20 in
                                        // either order.
                                        lessonCommonList.add(j,lessonCommon);
                                    }
                                    //练习在最后一张图片之后，添加到最后
                                    else if(j==lessonCommonList.size()-1 && Double.parseDouble(lessonExerciseList.get(i).getTime_start())>Double.parseDouble(lessonCommonList.get(j).getTime_start())){
                                        LessonCommon lessonCommon=new LessonCommon();
                                        lessonCommon.setId(lessonExerciseList.get(i).getId());
                                        lessonCommon.setPhoto(lessonExerciseList.get(i).getLesson_id());
                                        lessonCommon.setTime_start(lessonExerciseList.get(i).getTime_start());
                                        lessonCommon.setEx_type("ex");
                                        lessonCommon.setQuestion(lessonExerciseList.get(i).getQuestion());
                                        lessonCommon.setItems(lessonExerciseList.get(i).getItems());
                                        lessonCommon.setMedia(lessonExerciseList.get(i).getMedia());
                                        lessonCommon.setType(lessonExerciseList.get(i).getType());
                                        lessonCommon.setAnswer(lessonExerciseList.get(i).getAnswer());
                                        lessonCommon.setPrompt(lessonExerciseList.get(i).getPrompt());
                                        lessonCommon.setNote(lessonExerciseList.get(i).getNote());
                                        lessonCommonList.add(lessonCommon);
                                        break;
                                    }

                                }
                            }
                        }
                    }
                    // Called even when the list was null, so slides still download and play
                    // without exercises.
                    initDownLoadData();//下载课程图片，音频
                }
                else if(msg.what==166){
                    //课后练习
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    // Message 166 carries raw rows: 0 id, 1 time_start, 2 type, 3 question, 4
                    // items, 5 item image URLs, 6 answer, 7 media name, 8 media URL, 10 note, 11
                    // prompt. Missing cells fall back to 0 or the empty string through optInt and
                    // optString.
                    if (jsonArray != null) {
                        lessonExerciseList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LessonExercise exr = new LessonExercise();
                            JSONArray jsonArray2 = jsonArray.optJSONArray(i);
                            int id = jsonArray2.optInt(0, 0);//题目id
                            String time_start = jsonArray2.optString(1, "");
                            int type = jsonArray2.optInt(2, 0);//题目类型
                            String question = jsonArray2.optString(3, "");//题目内容
                            String items = jsonArray2.optString(4, "");//题目选项
                            String itemurls = jsonArray2.optString(5, "");//选项图
                            String answer = jsonArray2.optString(6, "");
                            String media = jsonArray2.optString(7, "");
                            String mediaurl = jsonArray2.optString(8, "");
                            String note = jsonArray2.optString(10, "");
                            String prompt = jsonArray2.optString(11, "");
                            // Type 4 carries its note after a "^" so initExercise4 can split it
                            // into a second line: question "Pick one" with note "Choose B" becomes
                            // "Pick one^Choose B". Type 5 items arrive with "##" between stems and
                            // are rewritten to "\r\n", the separator initExercise5 splits on.
                            if(type==4){
                                question=question+"^"+note;
                            }
                            else if(type==5){
                                items=items.replace("##","\r\n");
                            }
                            exr.setId(String.valueOf(id));
                            exr.setLesson_id(lesson.getId());
                            exr.setTime_start(time_start);
                            exr.setTime_end("0");
                            exr.setType(String.valueOf(type));
                            exr.setQuestion(question);
                            exr.setItems(items);
                            exr.setAnswer(answer);
                            exr.setMedia(media);//图或者音频
                            exr.setPrompt(prompt);//提示内容
                            exr.setNote(note);//解析内容
                            exr.mediaurl = mediaurl;
                            exr.itemurls = itemurls;
                            lessonExerciseList.add(exr);
                        }
                        if(lessonExerciseList.size()>0){
                            for (int i = 0; i < lessonExerciseList.size(); i++) {
                                // Same gap rule as the what 7 branch, with j starting at 1, and it
                                // also copies mediaurl and itemurl so exercise media can fall back
                                // to the proxy. When slide starts ascend, an exercise at or before
                                // entry 0's start fits no gap and is left out.
                                for (int j = 1; j < lessonCommonList.size(); j++) {
                                    //打断音频插入练习
                                    if(j<=lessonCommonList.size()-1 && Double.parseDouble(lessonExerciseList.get(i).getTime_start())<=Double.parseDouble(lessonCommonList.get(j).getTime_start()) && Double.parseDouble(lessonCommonList.get(j-1).getTime_start())<Double.parseDouble(lessonExerciseList.get(i).getTime_start())){
                                        LessonCommon lessonCommon=new LessonCommon();
                                        lessonCommon.setId(lessonExerciseList.get(i).getId());
                                        lessonCommon.setPhoto(lessonExerciseList.get(i).getLesson_id());
                                        lessonCommon.setTime_start(lessonExerciseList.get(i).getTime_start());
                                        lessonCommon.setEx_type("ex");
                                        lessonCommon.setQuestion(lessonExerciseList.get(i).getQuestion());
                                        lessonCommon.setItems(lessonExerciseList.get(i).getItems());
                                        lessonCommon.setMedia(lessonExerciseList.get(i).getMedia());
                                        lessonCommon.mediaurl = lessonExerciseList.get(i).mediaurl;
                                        lessonCommon.setType(lessonExerciseList.get(i).getType());
                                        lessonCommon.setAnswer(lessonExerciseList.get(i).getAnswer());
                                        lessonCommon.setPrompt(lessonExerciseList.get(i).getPrompt());
                                        lessonCommon.setNote(lessonExerciseList.get(i).getNote());
                                        lessonCommon.itemurl = lessonExerciseList.get(i).itemurls;
                                        lessonCommonList.add(j,lessonCommon);
                                    }
                                    //练习在最后一张图片之后，添加到最后
                                    else if(j==lessonCommonList.size()-1 && Double.parseDouble(lessonExerciseList.get(i).getTime_start())>Double.parseDouble(lessonCommonList.get(j).getTime_start())){
                                        LessonCommon lessonCommon=new LessonCommon();
                                        lessonCommon.setId(lessonExerciseList.get(i).getId());
                                        lessonCommon.setPhoto(lessonExerciseList.get(i).getLesson_id());
                                        lessonCommon.setTime_start(lessonExerciseList.get(i).getTime_start());
                                        lessonCommon.setEx_type("ex");
                                        lessonCommon.setQuestion(lessonExerciseList.get(i).getQuestion());
                                        lessonCommon.setItems(lessonExerciseList.get(i).getItems());
                                        lessonCommon.setMedia(lessonExerciseList.get(i).getMedia());
                                        lessonCommon.mediaurl = lessonExerciseList.get(i).mediaurl;
                                        lessonCommon.setType(lessonExerciseList.get(i).getType());
                                        lessonCommon.setAnswer(lessonExerciseList.get(i).getAnswer());
                                        lessonCommon.setPrompt(lessonExerciseList.get(i).getPrompt());
                                        lessonCommon.setNote(lessonExerciseList.get(i).getNote());
                                        lessonCommon.itemurl = lessonExerciseList.get(i).itemurls;
                                        lessonCommonList.add(lessonCommon);
                                        break;
                                    }

                                }
                            }

                        }
                    }
                    // Runs after a null or empty exercise array too, so the lesson always proceeds
                    // to downloads once this message arrives.
                    initDownLoadData();//下载课程图片，音频
                }
                else {
                    ToastUtil.showShort("获取习题信息出错！");
                }
            }
        }
    };
    /**
     * Source URLs of the slide images, index-aligned with imgfiles; filled by imagesHandler and
     * read only by initDownLoadData.
     */
    private List<String> imgpaths;
    private List<String> imgfiles;
    /**
     * FIT_XY scaling with a failure drawable, built in onCreate and passed to every image bind in
     * this class.
     */
    private ImageOptions imageOptions;

    /**
     * Caches slide images and then the audio, and finally calls init(). Each missing image is
     * recorded in undownloads and its download started; cached ones are skipped. When nothing is
     * missing the audio step runs right here, otherwise the last image callback in downloadFile
     * runs it. The wait dialog opened first is dismissed by init().
     */
    private void initDownLoadData() {
        dialog = showWaitDialog("数据加载中...", false, null);
        //下载图片
        undownloads = new ArrayList<>();
        nowdownloads = new ArrayList<>();
        for (int i = 0; i < imgpaths.size(); i++) {
            // Cache paths join cachePath, the current book and the file name: cachePath "/c/",
            // book "7" and photo "p1.jpg" give "/c/7_p1.jpg". Every cache lookup in this class
            // builds its path the same way.
            String path = MyApplication.cachePath + myuser.curBook + "_" + imgfiles.get(i);       // 文件保存位置
            File file = new File(path);
            if (!file.exists()) {
                undownloads.add(imgfiles.get(i));
                downloadFile(imgpaths.get(i), path);
            }
        }
        // Zero missing images means no download callback will ever run the audio step, so it has
        // to start here.
        if(undownloads.size()==0){
            //直接开始音频下载
            String path = MyApplication.cachePath + myuser.curBook + "_" + lesson.getAudio();
            //音频路径不存在才下载，否则直接使用缓存；
            File file = new File(path);
            if(file.exists()){
                init();
            }
            else{
                downloadFile2(lesson.audiourl,path);
            }
        }
    }

    /**
     * Downloads the lesson audio to filePath, split by ApiUtil.splitPath into the two parts that
     * the fetcher's downloadFile takes, and then runs init() on the UI thread whatever the error
     * code.
     */
    private void downloadFile2(String urlPath, String filePath) {
        String[] split = ApiUtil.splitPath(filePath);
        HttpDownloadFetcher fetcher = HttpDownloadFetcher.getInstance();
        fetcher.ensureExecutor();
        fetcher.downloadFile(urlPath, split[0], split[1], new HttpDownloadFetcher.DownloadCallback() {
            @Override
            public void onComplete(File file, int errorCode) {
                // Once the activity is no longer alive the chain stops here, so init() never runs
                // against a finished screen.
                if (!ApiUtil.isActivityAlive(LessonMainHPActivity.this)) {
                    return;
                }
                if (errorCode != 0) {
                    // A failed audio download is logged, and init() still runs, streaming the
                    // audio through the proxy URL.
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
     * Downloads one slide image; the shared completion count, not this call, decides when the
     * audio step begins.
     */
    private void downloadFile(String urlPath, String filePath) {
        String[] split = ApiUtil.splitPath(filePath);
        HttpDownloadFetcher fetcher = HttpDownloadFetcher.getInstance();
        fetcher.ensureExecutor();
        fetcher.downloadFile(urlPath, split[0], split[1], new HttpDownloadFetcher.DownloadCallback() {
            @Override
            public void onComplete(File file, int errorCode) {
                if (!ApiUtil.isActivityAlive(LessonMainHPActivity.this)) {
                    return;
                }
                if (errorCode == 0) {
                    Log.e("TAG", "onSuccess==" + file.toString());
                } else {
                    // A failed image is logged and still counted, so the audio step runs; init()
                    // and the progress listener then load that slide through the proxy URL.
                    Log.e("HttpDownloadFetcher", "Download failed: ");
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failed images are counted as well, so one bad download cannot stall the
                        // lesson. The comparison assumes undownloads already lists every missing
                        // image, which initDownLoadData fills in its loop as it starts each
                        // download.
                        nowdownloads.add(filePath);
                        if (nowdownloads.size() == undownloads.size()) {
                            //图片下载完毕，开始音频下载
                            String path = MyApplication.cachePath + myuser.curBook + "_" + lesson.getAudio();
                            //如果音频已经存在，直接跳过
                            if (new File(path).exists()) {
                                init();
                            } else {
                                downloadFile2(lesson.audiourl, path);
                            }
                        }
                    }
                });
            }
        });
    }


    private LinearLayout ll_e1, ll_e2, ll_e3, ll_e4;
    private ScrollView scrollView_e5, scrollView_e6;
    private ListViewForScrollView listview_e1;
    private ListViewForScrollView listview_e5;
    private FlowLayout flowlayout_e5, flowlayout_e6;
    private Button rt_bt_e5, sb_bt_e5, rt_bt_e6, sb_bt_e6;
    private ListViewForScrollView listview_e4;
    private LinearLayout iv_ll_e1, iv_ll_e2, iv_ll_e4;
    private TextView tv1_e1, tv2_e1;
    private String[] options_e3;
    private List<Boolean> ifWriteList_e3;
    private ImageView iv_e1, iv2_e1;
    private TextView tv1_e4, tv2_e4;
    private ImageView play_iv_e4, play_iv_e2;
    private TextView tv2_e2, tv3_e2;
    private Button word_ts_bt_e3, clear_bt_e3;
    private TextView tish_tv_e3, zh_tv_e3;
    private FlowLayout iflowlayout_e3, flowlayout_e3;
    private String tishi_e3;
    private LinearLayout img_play_ll;
    private RelativeLayout img_play_rl;
    private LinearLayout prompt_ll1, prompt_ll2, prompt_ll3, prompt_ll4, prompt_ll5, prompt_ll6;
    private TextView prompt_tv1, prompt_tv2, prompt_tv3, prompt_tv4, prompt_tv5, prompt_tv6;
    private TextView note_tv1, note_tv2, note_tv3, note_tv4, note_tv5, note_tv6;
    private LinearLayout note_ll1, note_ll2, note_ll3, note_ll4, note_ll5, note_ll6;
    private LessonCommon nowexercise;
    private ImageView iv;
    private int user_answer_e2;
    private int answer_index_e2;
    private String answer_word_e2;

    private ImageView left_iv, right_iv;
    private TextView play_time;
    private SeekBar seekBar;
    private ImageView play_iv;
    private Button continue_bt;
    /**
     * Turns seek bar drags into playback moves: onProgressChanged keeps the target position in
     * milliseconds and onStopTrackingTouch seeks there, closes any open exercise panel and resumes
     * the track.
     */
    public class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        //当拖动条的滑块位置发生改变时触发该方法,在这里直接使用参数progress，即当前滑块代表的进度值
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Scales the bar position to the track length: with max 100, a 240000 ms track and
            // progress 25, the target is 25 * 240000 / 100 = 60000 ms. It is recomputed on every
            // change, but only used when the drag ends.
            this.progress = progress * player1.mediaPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Leaving a paused exercise by seeking closes it: clearing if_now_exercise lets the
            // progress listener pause again at the next exercise it reaches.
            player1.mediaPlayer.seekTo(progress);
            play_iv.setImageResource(R.mipmap.ic_pause);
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
            if_now_exercise = false;
            if (!player1.mediaPlayer.isPlaying()) {
                player1.mediaPlayer.start();
            }
        }

    }

    /**
     * Called once downloads finish; it dismisses the dialog opened by initDownLoadData and relies
     * on lessonCommonList being non-empty. It builds a fresh AudioPlayer bound to the seek bar and
     * time label, shows entry 0, installs the progress listener that drives slides and exercises,
     * and starts the audio from the cache file or the proxy.
     */
    private void init() {
        dialog.dismiss();
        if_now_exercise = false;
        player1 = new AudioPlayer();
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        player1.setSeekBar(seekBar);//绑定播放seekBar
        player1.setTimeView(play_time);//绑定播放时间
        player1.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            //多媒体播放完成的时候触发这个状态
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (!ApiUtil.isActivityAlive(LessonMainHPActivity.this)) {
                    return;
                }
                play_iv.setImageResource(R.mipmap.ic_play);
            }
        });
        // A cache miss loads the image through the app proxy, passing the source URL with
        // "&filename=" and the cache name appended; the same cache-or-proxy choice repeats for
        // each image and audio file below.
        String path = MyApplication.cachePath + myuser.curBook + "_" + lessonCommonList.get(0).getPhoto();
        //如果课程图片已经存在，直接读取
        if (!new File(path).exists()) {
            path = MyApplication.getProxy().getProxyUrl(lessonCommonList.get(0).photourl+"&filename="+lessonCommonList.get(0).getPhoto());
        }
        x.image().bind(iv, path, imageOptions, null);
        //开始计时器初始化

        player1.setProgressListener(new AudioPlayer.ProgressListener() {
            @Override
            public void timeUpdater(int current, int duration) {
                if (!ApiUtil.isActivityAlive(LessonMainHPActivity.this)) {
                    return;
                }
                //播放超过3分钟且未付费时，提示支付
                if(current > 180000 && !SessionUtil.getBookStatus(LessonMainHPActivity.this).equals("1") && !if_show_zf && !myuser.vip){
                    // The payment prompt appears once the playback position passes 180000 ms (3
                    // minutes). It shows once per activity instance through if_show_zf and is
                    // skipped when the book status is "1" or myuser.vip is set.
                    if (player1.mediaPlayer.isPlaying()) {
                        player1.mediaPlayer.pause();
                        play_iv.setImageResource(R.mipmap.ic_play);
                    }
                    // sale_price is parsed as an integer and split by 100 into a whole part and a
                    // two-digit remainder, so "1990" prints 19.90 and "5" prints 0.05.
                    CommonDialog.createDialog(LessonMainHPActivity.this,"","您可以继续体验本免费单元","或 使用本册书所有课程内容，只需支付",
                            Integer.parseInt(classBook.getSale_price())/100+"."+String.format("%02d", Integer.parseInt(classBook.getSale_price())%100), null, "前往支付", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //前往支付
                                    Intent intent_jt = new Intent(getApplicationContext(), PayDemoActivity.class);
                                    startActivity(intent_jt);
                                }
                            }, "继续体验", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    if_show_zf = true;
                }

                // An entry's window runs from its start to the next entry's start: with entries at
                // 0, 10 and 15 s, current 12000 lies between 10000 and 15000, so index 1 becomes
                // now_playing_index. The last entry's window is open-ended and handled in the else
                // branch.
                for (int i = 0; i < lessonCommonList.size(); i++) {
                    if (i < lessonCommonList.size() - 1) {
                        // Both bounds are strict, so a position exactly on an entry's start
                        // matches no window on that tick and leaves now_playing_index unchanged.
                        if (current > Double.parseDouble(lessonCommonList.get(i).getTime_start()) * 1000 && current < Double.parseDouble(lessonCommonList.get(i + 1).getTime_start()) * 1000) {
                            now_playing_index = i;
                            if (lessonCommonList.get(i).getEx_type().equals("image")) {
                                String imagePath = MyApplication.cachePath + myuser.curBook + "_" + lessonCommonList.get(i).getPhoto();
                                //如果课程图片已经存在，直接读取
                                if (!new File(imagePath).exists()) {
                                    imagePath = MyApplication.getProxy().getProxyUrl(lessonCommonList.get(i).photourl + "&filename=" + lessonCommonList.get(i).getPhoto());
                                }
                                x.image().bind(iv, imagePath, imageOptions, null);
                                // play_ll is made visible only when no exercise is pending, so a
                                // slide change cannot cover an exercise panel that is about to
                                // open.
                                if (!if_now_exercise) {
                                    play_ll.setVisibility(View.VISIBLE);
                                }
                            }
                            //下一项是练习且不足1秒时，暂停并显示练习
                            if (!if_now_exercise && Double.parseDouble(lessonCommonList.get(i + 1).getTime_start()) * 1000 - current < 1000 && lessonCommonList.get(i + 1).getEx_type().equals("ex")) {
                                if_now_exercise = true;
                                // Pointing now_playing_index at the exercise lets play and
                                // continue seek back to its start when the learner resumes.
                                now_playing_index = now_playing_index + 1;
                                player1.mediaPlayer.pause();
                                play_iv.setImageResource(R.mipmap.ic_play);
                                img_play_rl.setVisibility(View.GONE);
                                img_play_ll.setVisibility(View.GONE);
                                lxll_iv.setVisibility(View.VISIBLE);
                                // lxll_iv shows for 1500 ms before the panel opens. final_i pins
                                // the exercise to the entry found on this tick, so later changes
                                // to now_playing_index do not alter which panel opens.
                                long delay = 1500;//ms
                                final int final_i = i;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!ApiUtil.isActivityAlive(LessonMainHPActivity.this)) {
                                            return;
                                        }
                                        play_ll.setVisibility(View.GONE);
                                        img_play_rl.setVisibility(View.VISIBLE);
                                        img_play_ll.setVisibility(View.VISIBLE);
                                        lxll_iv.setVisibility(View.GONE);
                                        LessonCommon lesson_ex = lessonCommonList.get(final_i + 1);

                                        now_ex_type = lesson_ex.getType();
                                        // A type outside "1" to "6" opens no panel, yet
                                        // continue_rl still appears, so playback can still be
                                        // resumed.
                                        switch (now_ex_type) {
                                            case "1":
                                                initExercise1(lesson_ex);
                                                ll_e1.setVisibility(View.VISIBLE);
                                                break;
                                            case "2":
                                                initExercise2(lesson_ex);
                                                ll_e2.setVisibility(View.VISIBLE);
                                                break;
                                            case "3":
                                                initExercise3(lesson_ex);
                                                ll_e3.setVisibility(View.VISIBLE);
                                                break;
                                            case "4":
                                                initExercise4(lesson_ex);
                                                ll_e4.setVisibility(View.VISIBLE);
                                                break;
                                            case "5":
                                                initExercise5(lesson_ex);
                                                scrollView_e5.setVisibility(View.VISIBLE);
                                                break;
                                            case "6":
                                                initExercise6(lesson_ex);
                                                scrollView_e6.setVisibility(View.VISIBLE);
                                                break;
                                            default:
                                                break;
                                        }
                                        continue_rl.setVisibility(View.VISIBLE);
                                    }
                                }, delay);
                            }
                        }
                    }
                    else {
                        // The last entry has nothing after it, so it only tracks the index and
                        // shows its slide; no pause check runs.
                        if (current > Double.parseDouble(lessonCommonList.get(i).getTime_start()) * 1000) {
                            now_playing_index = i;
                            if (lessonCommonList.get(i).getEx_type().equals("image")) {
                                String imagePath = MyApplication.cachePath + myuser.curBook + "_" + lessonCommonList.get(i).getPhoto();
                                //如果课程图片已经存在，直接读取
                                if (!new File(imagePath).exists()) {
                                    imagePath = MyApplication.getProxy().getProxyUrl(lessonCommonList.get(i).photourl + "&filename=" + lessonCommonList.get(i).getPhoto());
                                }
                                x.image().bind(iv, imagePath, imageOptions, null);
                            }
                        }

                    }
                }
            }
        });
        //进入初始界面后，开启播放
        String audioPath = MyApplication.cachePath + myuser.curBook + "_" + lesson.getAudio();
        // The audio comes from the cache file when present, otherwise it streams through the
        // proxy, for example after a failed download in downloadFile2.
        if (!new File(audioPath).exists()) {
            audioPath = MyApplication.getProxy().getProxyUrl(lesson.audiourl + "&filename=" + lesson.getAudio());
        }
        player1.play(audioPath);
        play_iv.setImageResource(R.mipmap.ic_pause);
        // Resuming from the intent's position: nowstime is in milliseconds and only values above 0
        // seek, so 0 and the default -1 both start at the beginning.
        if (nowstime > 0) {
            player1.mediaPlayer.seekTo(nowstime);
            play_iv.setImageResource(R.mipmap.ic_pause);//按钮变成暂停，seekar正在播放，开始计时
            if (!player1.mediaPlayer.isPlaying()) {
                player1.mediaPlayer.start();
            }
        }
    }

    //课后练习1
    public void initExercise1(LessonCommon lesson_ex) {
        nowexercise = lesson_ex;
        note_ll1.setVisibility(View.GONE);
        iv_ll_e1.setVisibility(View.GONE);
        iv_e1.setVisibility(View.VISIBLE);
        iv2_e1.setVisibility(View.GONE);
        if_submitted1 = false;
        if (lesson_ex.getQuestion() != null) {
            // split drops trailing empty parts, so "Hello^" gives one part and takes the second
            // branch with an empty Chinese line, as does "a^b^c", whose extra parts are ignored.
            if (lesson_ex.getQuestion().contains("^")) {
                String[] split = lesson_ex.getQuestion().split("\\^");
                if (split.length == 2) {
                    lesson_ex.setQuestion_en(split[0]);
                    lesson_ex.setQuestion_zh(split[1]);
                    tv1_e1.setText(AppGlobals.fromHtmlCompat(lesson_ex.getQuestion_en()));
                    tv2_e1.setText(AppGlobals.fromHtmlCompat(lesson_ex.getQuestion_zh()));
                }
                else if (split.length > 0) {
                    lesson_ex.setQuestion_en(split[0]);
                    lesson_ex.setQuestion_zh("");
                    tv1_e1.setText(AppGlobals.fromHtmlCompat(lesson_ex.getQuestion_en()));
                    tv2_e1.setText(AppGlobals.fromHtmlCompat(lesson_ex.getQuestion_zh()));
                }
            } else {
                tv1_e1.setText(lesson_ex.getQuestion());
            }
        }
        //检测是否有媒体
        if (lesson_ex.getMedia() != null && !lesson_ex.getMedia().equals("")) {
            iv_ll_e1.setVisibility(View.VISIBLE);
            iv_e1.setVisibility(View.VISIBLE);
            String path = MyApplication.cachePath + myuser.curBook + "_" + lesson_ex.getMedia();
            //如果课程图片已经存在，直接读取
            if (!new File(path).exists()) {
                path = MyApplication.getProxy().getProxyUrl(lesson_ex.mediaurl + "&filename=" + lesson_ex.getMedia());
            }
            x.image().bind(iv_e1, path, imageOptions, null);
            x.image().bind(iv2_e1, path, imageOptions, null);
        }
        //选择题解析
        String[] itmes = lesson_ex.getItems().split("\r\n");
        // The answer must be an integer string; an index outside the rows marks no row correct.
        int answer_index = Integer.parseInt(lesson_ex.getAnswer());
        if (itmes.length > 0) {
            dataObjs = new ArrayList<>();
            for (int i = 0; i < itmes.length; i++) {
                DataObj dataObj = new DataObj();
                dataObj.setItem_(itmes[i]);
                dataObj.setIf_select(false);
                if (i == answer_index) {
                    dataObj.setIf_answer(true);
                } else {
                    dataObj.setIf_answer(false);
                }
                dataObjs.add(dataObj);
            }
            listViewAdpater1 = new ListViewAdapter1(this, dataObjs);
            listview_e1.setAdapter(listViewAdpater1);
        }
        // The prompt panel shows only for a non-empty prompt; the note text is filled here but
        // note_ll1 stays hidden until ListViewAdapter1 handles the answer tap.
        if (lesson_ex.getPrompt() != null && !lesson_ex.getPrompt().equals("")) {
            prompt_tv1.setText(lesson_ex.getPrompt());
            prompt_ll1.setVisibility(View.VISIBLE);
        } else {
            prompt_ll1.setVisibility(View.GONE);
        }
        if (lesson_ex.getNote() != null && !lesson_ex.getNote().equals("")) {
            note_tv1.setText(lesson_ex.getNote());
        }
    }

    //课后练习2
    public void initExercise2(LessonCommon lesson_ex) {
        nowexercise = lesson_ex;
        note_ll2.setVisibility(View.GONE);
        answer_index_e2 = -1;
        answer_word_e2 = "";
        user_answer_e2 = -1;
        String[] split = lesson_ex.getQuestion().split("\\^");
        lesson_ex.setQuestion_en(split[0]);
        // The blank "___" is turned into the marker "_?_", which the grid's tap handler later
        // swaps for the answer word: "She has an ___" becomes "She has an _?_" and then "She has
        // an apple".
        if (lesson_ex.getQuestion_en().contains("___")) {
            lesson_ex.setQuestion_en(lesson_ex.getQuestion_en().replace("___", "_?_"));
        }
        if (split.length >= 2) {
            lesson_ex.setQuestion_zh(split[1]);
        }
        //答案格式：序号^单词
        if (lesson_ex.getAnswer() != null && !lesson_ex.getAnswer().equals("")) {
            // Answer "2^apple" sets answer_index_e2 to 2 and answer_word_e2 to "apple"; an empty
            // answer leaves index -1 and an empty word, so no cell is marked correct.
            answer_index_e2 = Integer.parseInt(lesson_ex.getAnswer().split("\\^")[0]);
            answer_word_e2 = lesson_ex.getAnswer().split("\\^")[1];
        }

        tv2_e2.setText(AppGlobals.fromHtmlCompat(lesson_ex.getQuestion_en()));
        if (lesson_ex.getQuestion_zh() != null) {
            tv3_e2.setText(AppGlobals.fromHtmlCompat(lesson_ex.getQuestion_zh()));
        }
        if (lesson_ex.getMedia() != null && !lesson_ex.getMedia().equals("")) {
            iv_ll_e2.setVisibility(View.VISIBLE);
        }

        // images and urls are split on the same separator so position i of each refers to the same
        // picture; GridImgAdapter falls back to the URL only when one exists at that position.
        ArrayList<String> images = new ArrayList<String>();
        ArrayList<String> urls = new ArrayList<String>();
        if (!TextUtils.isEmpty(lesson_ex.itemurl)) {
            Collections.addAll(urls, lesson_ex.itemurl.split("\r\n"));
        }
        if (!TextUtils.isEmpty(lesson_ex.getItems())) {
            Collections.addAll(images, lesson_ex.getItems().split("\r\n"));
        }
        gridView2.setAdapter(new GridImgAdapter(this, images, urls));

        if (lesson_ex.getPrompt() != null && !lesson_ex.getPrompt().equals("")) {
            prompt_tv2.setText(lesson_ex.getPrompt());
            prompt_ll2.setVisibility(View.VISIBLE);
        } else {
            prompt_ll2.setVisibility(View.GONE);
        }
        if (lesson_ex.getNote() != null && !lesson_ex.getNote().equals("")) {
            note_tv2.setText(lesson_ex.getNote());
        }
    }

    //课后练习3
    public void initExercise3(LessonCommon lesson_ex) {
        nowexercise = lesson_ex;
        note_ll3.setVisibility(View.GONE);
        iflowlayout_e3.removeAllViews();
        flowlayout_e3.removeAllViews();
        zh_tv_e3.setText(lesson_ex.getQuestion());
        tishi_e3 = lesson_ex.getAnswer().replace("^", " ");
        options_e3 = lesson_ex.getAnswer().split("\\^");//取出所有正确答案

        ifWriteList_e3 = new ArrayList<>();
        List<String> nowwords = new ArrayList<>();
        //先添加空格
        for (int j = 0; j < options_e3.length; j++) {
            ifWriteList_e3.add(j, false);
            TextView xxText = new TextView(LessonMainHPActivity.this);
            xxText.setTextColor(getResources().getColor(R.color.text_blank));
            xxText.setHeight(DensityUtil2.dp2px(LessonMainHPActivity.this, 40));
            xxText.setTextSize(DensityUtil2.dp2px(LessonMainHPActivity.this, 10));
            xxText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            ViewGroup.MarginLayoutParams margin = new LinearLayout.LayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);//设置TextView外边距
            margin.setMargins(5, 0, 5, 0);
            xxText.setLayoutParams(margin);
            xxText.setBackgroundResource(R.mipmap.bg_blank);
            xxText.setPadding(0, 0, 0, 5);
            xxText.setMinHeight(DensityUtil2.dp2px(LessonMainHPActivity.this, 40));
            xxText.setTag(j);
            xxText.setText("  ");
            // Tapping a blank empties it and marks its slot free, so the next option tap fills it
            // before any later blank.
            xxText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (xxText.getText().length() > 0) {
                        xxText.setText("  ");
                        xxText.setTextColor(getResources().getColor(R.color.text_blank));
                        ifWriteList_e3.set((Integer) xxText.getTag(), false);
                    }
                }
            });
            iflowlayout_e3.addView(xxText);
            // Duplicates are dropped so each word gets one button; since buttons stay on screen
            // after use, a repeated word is placed by tapping its button twice.
            if (!nowwords.contains(options_e3[j])) {
                nowwords.add(options_e3[j]);
            }
        }
        String[] allitems = nowwords.toArray(new String[0]);
        // Sorting alphabetically keeps the buttons from revealing the answer order.
        Arrays.sort(allitems);
        for (int k = 0; k < allitems.length; k++) {
            TextView btText = new TextView(LessonMainHPActivity.this);
            btText.setTag(k);
            btText.setTextColor(Color.parseColor("#ffffff"));
            btText.setHeight(DensityUtil2.dp2px(LessonMainHPActivity.this, 40));
            btText.setTextSize(DensityUtil2.dp2px(LessonMainHPActivity.this, 7));
            btText.setText(allitems[k]);
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);//设置TextView外边距
            margin.setMargins(DensityUtil2.dp2px(LessonMainHPActivity.this, 5), DensityUtil2.dp2px(LessonMainHPActivity.this, 5), DensityUtil2.dp2px(LessonMainHPActivity.this, 5), DensityUtil2.dp2px(LessonMainHPActivity.this, 5));
            btText.setLayoutParams(margin);
            btText.setBackgroundResource(R.drawable.bg_option);
            btText.setGravity(Gravity.CENTER);
            btText.setMinWidth(DensityUtil2.dp2px(LessonMainHPActivity.this, 40));
            btText.setMinHeight(DensityUtil2.dp2px(LessonMainHPActivity.this, 40));
            btText.setPadding(DensityUtil2.dp2px(LessonMainHPActivity.this, 5), 0, DensityUtil2.dp2px(LessonMainHPActivity.this, 5), 0);
            btText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes into the first free blank, left to right; when every blank is already
                    // full the tap does nothing.
                    for (int j = 0; j < ifWriteList_e3.size(); j++) {
                        //当不为true 时才可以写
                        if (!ifWriteList_e3.get(j)) {
                            TextView textView = (TextView) iflowlayout_e3.getChildAt(j);
                            textView.setText(btText.getText());
                            ifWriteList_e3.set(j, true);
                            //全部填写后立即判断
                            for (int i = 0; i < ifWriteList_e3.size(); i++) {
                                if (!ifWriteList_e3.get(i)) {
                                    return;
                                }
                            }
                            boolean iftrue = true;
                            // Each blank is compared with the answer word at the same position:
                            // blanks "the, the, cat" against "the, cat, the" colour the last two
                            // wrong and play the error sound.
                            for (int i = 0; i < options_e3.length; i++) {
                                TextView xxText = (TextView) iflowlayout_e3.getChildAt(i);
                                if (!xxText.getText().equals(options_e3[i])) {
                                    xxText.setTextColor(getResources().getColor(R.color.text_wrong));
                                    iftrue = false;
                                } else {
                                    xxText.setTextColor(getResources().getColor(R.color.text_right));
                                }
                            }
                            //音频播放结果状态
                            if (iftrue) {
                                playRightAudio();
                            } else {
                                playErrorAudio();
                            }
                            if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {  //如果有解析，直接展示出来
                                note_ll3.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                    }
                }
            });

            flowlayout_e3.addView(btText);
        }
        if (lesson_ex.getPrompt() != null && !lesson_ex.getPrompt().equals("")) {
            prompt_tv3.setText(lesson_ex.getPrompt());
            prompt_ll3.setVisibility(View.VISIBLE);
        } else {
            prompt_ll3.setVisibility(View.GONE);
        }
        if (lesson_ex.getNote() != null && !lesson_ex.getNote().equals("")) {
            note_tv3.setText(lesson_ex.getNote());
        }
    }

    //课后练习4
    public void initExercise4(LessonCommon lesson_ex) {
        nowexercise = lesson_ex;
        note_ll4.setVisibility(View.GONE);
        if_submitted_e4 = false;
        String[] split = lesson_ex.getQuestion().split("\\^");
        if (split.length == 2) {
            lesson_ex.setQuestion_en(split[0]);
            lesson_ex.setQuestion_zh(split[1]);
            tv1_e4.setText(AppGlobals.fromHtmlCompat(lesson_ex.getQuestion_en()));
            tv2_e4.setText(AppGlobals.fromHtmlCompat(lesson_ex.getQuestion_zh()));
        } else if (split.length > 0) {
            lesson_ex.setQuestion_en(split[0]);
            lesson_ex.setQuestion_zh("");
            tv1_e4.setText(Html.fromHtml(lesson_ex.getQuestion_en()));
            tv2_e4.setVisibility(View.GONE);
        }
        //选择题解析
        String[] itmes = lesson_ex.getItems().split("\r\n");
        int answer_index = Integer.parseInt(lesson_ex.getAnswer());
        if (itmes.length > 0) {
            dataObjs = new ArrayList<>();
            for (int i = 0; i < itmes.length; i++) {
                DataObj dataObj = new DataObj();
                dataObj.setItem_(itmes[i]);
                dataObj.setIf_select(false);
                if (i == answer_index) {
                    dataObj.setIf_answer(true);
                } else {
                    dataObj.setIf_answer(false);
                }
                dataObjs.add(dataObj);
            }
            listViewAdpater4 = new ListViewAdapter4(this, dataObjs);
            listview_e4.setAdapter(listViewAdpater4);
        }
        // The play control appears only when the exercise has media; iv_ll_e4's click handler
        // resolves and plays it.
        if (lesson_ex.getMedia() != null && !lesson_ex.getMedia().equals("")) {
            iv_ll_e4.setVisibility(View.VISIBLE);
        }
        if (lesson_ex.getPrompt() != null && !lesson_ex.getPrompt().equals("")) {
            prompt_tv4.setText(lesson_ex.getPrompt());
            prompt_ll4.setVisibility(View.VISIBLE);
        } else {
            prompt_ll4.setVisibility(View.GONE);
        }
        if (lesson_ex.getNote() != null && !lesson_ex.getNote().equals("")) {
            note_tv4.setText(lesson_ex.getNote());

        }
    }

    //课后练习5
    public void initExercise5(LessonCommon lesson_ex) {
        nowexercise = lesson_ex;
        note_ll5.setVisibility(View.GONE);
        flowlayout_e5.removeAllViews();
        if_submitted_e5 = false;
        // The answer is split twice because Arrays.sort reorders wordArrays, which is the same
        // array as split, in place; answers stays in row order for grading while the chips are
        // sorted.
        String[] split = lesson_ex.getAnswer().split("\\^");//答案
        String[] answers = lesson_ex.getAnswer().split("\\^");
        String[] wordArrays = split;
        Arrays.sort(wordArrays);
        List<String> wordsList = Arrays.asList(wordArrays);
        String[] split2 = lesson_ex.getItems().split("\r\n");//题干
        // Row i is graded against answer i, so the two lists must pair one to one.
        if (answers.length == split2.length) {
            dragobjs_e5 = new ArrayList<>();
            for (int i = 0; i < answers.length; i++) {
                Dragobj dragobj = new Dragobj();
                if (split2[i].contains("^")) {
                    dragobj.setS1(split2[i].split("\\^")[0]);
                    if (!split2[i].split("\\^")[0].contains("___")) {
                        dragobj.setS1(split2[i].split("\\^")[0] + " ___");
                    }
                } else {
                    dragobj.setS1(split2[i]);
                    if (!split2[i].contains("___")) {
                        dragobj.setS1(split2[i].split("\\^")[0] + " ___");
                    }
                }
                dragobj.setS2("");
                // Answers are trimmed, like the chip words below, so a dropped chip can match S3
                // by plain string equality.
                dragobj.setS3(answers[i].trim());
                dragobjs_e5.add(dragobj);
            }

            for (int i = 0; i < wordsList.size(); i++) {
                wordsList.set(i, wordsList.get(i).trim());
                TextView htmlString = new TextView(LessonMainHPActivity.this);
                htmlString.setTag(wordsList.get(i));
                htmlString.setTextColor(Color.parseColor("#ffffff"));
                htmlString.setHeight(DensityUtil2.dp2px(LessonMainHPActivity.this, 40));
                htmlString.setTextSize(DensityUtil2.dp2px(LessonMainHPActivity.this, 7));
                htmlString.setText(wordsList.get(i));
                LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);//设置TextView外边距
                margin.setMargins(DensityUtil2.dp2px(LessonMainHPActivity.this, 5), DensityUtil2.dp2px(LessonMainHPActivity.this, 5), DensityUtil2.dp2px(LessonMainHPActivity.this, 5), DensityUtil2.dp2px(LessonMainHPActivity.this, 5));
                htmlString.setLayoutParams(margin);
                htmlString.setBackgroundResource(R.drawable.bg_option);
                htmlString.setGravity(Gravity.CENTER);
                htmlString.setMinWidth(DensityUtil2.dp2px(LessonMainHPActivity.this, 40));
                htmlString.setMinHeight(DensityUtil2.dp2px(LessonMainHPActivity.this, 40));
                htmlString.setPadding(DensityUtil2.dp2px(LessonMainHPActivity.this, 5), 0, DensityUtil2.dp2px(LessonMainHPActivity.this, 5), 0);
                // A long press starts a text drag carrying the chip's tag; the chip itself is
                // remembered in nowDragTextView_e5 because the drop only receives the text and
                // must still hide the chip.
                htmlString.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        nowDragTextView_e5 = ((TextView) v);
                        // 创建ClipData，将文本作为数据传递
                        ClipData.Item item = new ClipData.Item((String) v.getTag());
                        ClipData dragData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
                        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);

                        // 开始拖拽操作
                        v.startDrag(dragData, dragShadowBuilder, null, 0);
                        return true;
                    }
                });
                flowlayout_e5.addView(htmlString);
            }
            listViewAdapter5 = new ListViewAdapter5(this, dragobjs_e5);
            listview_e5.setAdapter(listViewAdapter5);
            if (lesson_ex.getPrompt() != null && !lesson_ex.getPrompt().equals("")) {
                prompt_tv5.setText(lesson_ex.getPrompt());
                prompt_ll5.setVisibility(View.VISIBLE);
            } else {
                prompt_ll5.setVisibility(View.GONE);
            }
            if (lesson_ex.getNote() != null && !lesson_ex.getNote().equals("")) {
                note_tv5.setText(lesson_ex.getNote());
            }
        } else {
            ToastUtil.showShort("数据初始化失败!");
        }
    }

    //课后练习6
    public void initExercise6(LessonCommon lesson_ex) {
        nowexercise = lesson_ex;
        note_ll6.setVisibility(View.GONE);
        flowlayout_e6.removeAllViews();
        if_submitted_e6 = false;
        String[] split = lesson_ex.getAnswer().split("\\^");
        String[] answers = lesson_ex.getAnswer().split("\\^");
        String[] wordArrays = split;
        Arrays.sort(wordArrays);
        List<String> wordsList = Arrays.asList(wordArrays);
        String[] split2 = lesson_ex.getItems().split("\r\n");
        if (answers.length == split2.length) {
            dragobjs_e6 = new ArrayList<>();
            for (int i = 0; i < answers.length; i++) {
                Dragobj dragobj = new Dragobj();
                // Here S1 holds a picture cache name rather than sentence text; GridImgAdapter6
                // builds the image path from it.
                dragobj.setS1(split2[i]);
                dragobj.setS2("");
                dragobj.setS3(answers[i]);
                dragobjs_e6.add(dragobj);
            }

            for (int i = 0; i < wordsList.size(); i++) {
                TextView htmlString = new TextView(LessonMainHPActivity.this);
                htmlString.setTag(wordsList.get(i));
                htmlString.setTextColor(Color.parseColor("#ffffff"));
                htmlString.setHeight(DensityUtil2.dp2px(LessonMainHPActivity.this, 40));
                htmlString.setTextSize(DensityUtil2.dp2px(LessonMainHPActivity.this, 7));
                htmlString.setText(wordsList.get(i));
                LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);//设置TextView外边距
                margin.setMargins(DensityUtil2.dp2px(LessonMainHPActivity.this, 5), DensityUtil2.dp2px(LessonMainHPActivity.this, 5), DensityUtil2.dp2px(LessonMainHPActivity.this, 5), DensityUtil2.dp2px(LessonMainHPActivity.this, 5));
                htmlString.setLayoutParams(margin);
                htmlString.setBackgroundResource(R.drawable.bg_option);
                htmlString.setGravity(Gravity.CENTER);
                htmlString.setMinWidth(DensityUtil2.dp2px(LessonMainHPActivity.this, 40));
                htmlString.setMinHeight(DensityUtil2.dp2px(LessonMainHPActivity.this, 40));
                htmlString.setPadding(DensityUtil2.dp2px(LessonMainHPActivity.this, 5), 0, DensityUtil2.dp2px(LessonMainHPActivity.this, 5), 0);
                htmlString.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        nowDragTextView_e6 = ((TextView) v);
                        // 创建ClipData，将文本作为数据传递
                        ClipData.Item item = new ClipData.Item((String) v.getTag());
                        ClipData dragData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
                        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);

                        // 开始拖拽操作
                        v.startDrag(dragData, dragShadowBuilder, null, 0);
                        return true;
                    }
                });
                flowlayout_e6.addView(htmlString);
            }
            // Source URLs for the pictures, in cell order, used by the adapter only when a picture
            // is missing from the cache.
            ArrayList<String> urls = new ArrayList<String>();
            if (!TextUtils.isEmpty(lesson_ex.itemurl)) {
                Collections.addAll(urls, lesson_ex.itemurl.split("\r\n"));
            }
            gridImgAdapter6 = new GridImgAdapter6(this, dragobjs_e6, urls);
            gridView_e6.setAdapter(gridImgAdapter6);

            if (lesson_ex.getPrompt() != null && !lesson_ex.getPrompt().equals("")) {
                prompt_tv6.setText(lesson_ex.getPrompt());
                prompt_ll6.setVisibility(View.VISIBLE);
            } else {
                prompt_ll6.setVisibility(View.GONE);
            }
            if (lesson_ex.getNote() != null && !lesson_ex.getNote().equals("")) {
                note_tv6.setText(lesson_ex.getNote());
            }
        } else {
            ToastUtil.showShort("数据初始化失败!");
        }
    }

    //练习2的图片选项适配器
    public class GridImgAdapter extends BaseListAdapter {

        /**
         * Source URLs parallel to the picture names kept in datas; positions beyond this list
         * never fall back to the proxy.
         */
        private final ArrayList<String> dataurls;

        /**
         * Called as new GridImgAdapter(this, images, urls): the second argument holds picture
         * cache names, stored as datas, and the third their URLs, stored as dataurls.
         */
        public GridImgAdapter(Context context, ArrayList<String> urls, ArrayList<String> dataurls) {
            super(context, urls);
            this.dataurls = dataurls;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ImgViewTag viewTag;
            if (view == null) {
                view = layoutInflater.inflate(R.layout.item_grid_img, parent, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.img_iv);
                viewTag = new ImgViewTag(imageView);
                view.setTag(viewTag);
            } else {
                viewTag = (ImgViewTag) view.getTag();
            }

            String path = MyApplication.cachePath + myuser.curBook + "_" + (String) datas.get(position);
            //如果课程图片已经存在，直接读取
            if (!new File(path).exists() && position < dataurls.size()) {
                path = MyApplication.getProxy().getProxyUrl(dataurls.get(position) + "&filename=" + (String) datas.get(position));
            }
            // After the bind, once an answer exists, the tapped cell turns red when wrong and the
            // correct cell green; with user_answer_e2 still -1 no colour is applied.
            x.image().bind(viewTag.imageView, path, imageOptions, null);
            //作答后标出对错

            if (user_answer_e2 != -1 && position == user_answer_e2 && position == answer_index_e2) {
                view.setBackgroundColor(Color.parseColor("#008000"));
            }
            if (user_answer_e2 != -1 && position == user_answer_e2 && user_answer_e2 != answer_index_e2) {
                view.setBackgroundColor(Color.parseColor("#d83b36"));
            }
            if (user_answer_e2 != -1 && position == answer_index_e2) {
                view.setBackgroundColor(Color.parseColor("#008000"));
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //初始值为-1，如果为-1则允许用户作答，否则都不允许修改
                    if (user_answer_e2 == -1) {
                        // The tap is recorded on the exercise, the grid redraws to show the
                        // colours, the translation line appears, and the "_?_" marker in the
                        // sentence is replaced by the answer word.
                        user_answer_e2 = position;
                        nowexercise.setUser_answer(""+user_answer_e2);
                        GridImgAdapter.this.notifyDataSetChanged();
                        tv3_e2.setVisibility(View.VISIBLE);
                        tv2_e2.setText(tv2_e2.getText().toString().replace("_?_", answer_word_e2));
                        if (user_answer_e2 == answer_index_e2) {
                            playRightAudio();
                        } else {
                            playErrorAudio();
                        }
                        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {  //如果有解析，直接展示出来
                            note_ll2.setVisibility(View.VISIBLE);
                        }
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


    //练习4的选项适配器
    public class ListViewAdapter4 extends BaseListAdapter {

        /**
         * Renders panel 4's choice rows and grades the first tap; after it, every row shows
         * whether it was picked and whether it was correct.
         */
        public ListViewAdapter4(Context context, List<DataObj> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            TextViewTag viewTag;
            if (view == null) {
                view = layoutInflater.inflate(R.layout.item_choice, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.item_tv);
                ImageView imageView = (ImageView) view.findViewById(R.id.item_iv);
                viewTag = new TextViewTag(textView, imageView);
                view.setTag(viewTag);
            } else {
                viewTag = (TextViewTag) view.getTag();
            }

            //为文本赋值
            DataObj dataObj = (DataObj) datas.get(position);
            viewTag.textView.setText(AppGlobals.fromHtmlCompat(dataObj.getItem_()));
            // After submission the picked row shows a right or wrong mark, the correct row shows a
            // right mark even if not picked, and other rows keep their mark space but stay
            // invisible.
            if (if_submitted_e4) {
                if (dataObj.getIf_select()) {
                    if (dataObj.getIf_answer()) {
                        viewTag.imageView.setImageResource(R.mipmap.ic_right);
                    } else {
                        viewTag.imageView.setImageResource(R.mipmap.ic_wrong);
                    }
                    viewTag.imageView.setVisibility(View.VISIBLE);
                } else {
                    if (dataObj.getIf_answer()) {
                        viewTag.imageView.setImageResource(R.mipmap.ic_right);  //未选中的正确答案也标出
                        viewTag.imageView.setVisibility(View.VISIBLE);
                    } else {
                        viewTag.imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
            viewTag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first tap counts: it marks that row picked, locks the panel,
                    // redraws all rows and plays the right or error sound.
                    if (!if_submitted_e4) {  //有一个提交了就改变提交状态
                        dataObj.setIf_select(true);
                        if_submitted_e4 = true;
                        listViewAdpater4.notifyDataSetChanged();
                        tv2_e4.setVisibility(View.VISIBLE);
                        if (dataObj.getIf_answer()) {
                            playRightAudio();
                        } else {
                            playErrorAudio();
                        }
                        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {  //如果有解析，直接展示出来
                            note_ll4.setVisibility(View.VISIBLE);
                        }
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
     * View holder kept in the row's tag, so a recycled row reuses its views without calling
     * findViewById again.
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
     * Holder for a grid cell's image, reused the same way when GridImgAdapter gets a recycled
     * cell.
     */
    public static class ImgViewTag {
        protected ImageView imageView;

        public ImgViewTag(ImageView imageView) {
            this.imageView = imageView;
        }
    }


    //练习1的选项适配器
    public class ListViewAdapter1 extends BaseListAdapter {

        /**
         * Renders panel 1's choice rows and grades the first tap exactly as ListViewAdapter4 does
         * for panel 4, using if_submitted1 and note_ll1 instead.
         */
        public ListViewAdapter1(Context context, List<DataObj> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            TextViewTag1 viewTag;
            if (view == null) {
                view = layoutInflater.inflate(R.layout.item_choice, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.item_tv);
                ImageView imageView = (ImageView) view.findViewById(R.id.item_iv);
                viewTag = new TextViewTag1(textView, imageView);
                view.setTag(viewTag);
            } else {
                viewTag = (TextViewTag1) view.getTag();
            }

            //为文本赋值
            DataObj dataObj = (DataObj) datas.get(position);
            viewTag.textView.setText(AppGlobals.fromHtmlCompat(dataObj.getItem_()));
            if (if_submitted1) {
                if (dataObj.getIf_select()) {
                    if (dataObj.getIf_answer()) {
                        viewTag.imageView.setImageResource(R.mipmap.ic_right);
                    } else {
                        viewTag.imageView.setImageResource(R.mipmap.ic_wrong);
                    }
                    viewTag.imageView.setVisibility(View.VISIBLE);
                } else {
                    if (dataObj.getIf_answer()) {
                        viewTag.imageView.setImageResource(R.mipmap.ic_right);  //未选中的正确答案也标出
                        viewTag.imageView.setVisibility(View.VISIBLE);
                    } else {
                        viewTag.imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
            viewTag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!if_submitted1) {  //有一个提交了就改变提交状态
                        dataObj.setIf_select(true);
                        if_submitted1 = true;
                        listViewAdpater1.notifyDataSetChanged();
                        tv2_e1.setVisibility(View.VISIBLE);
                        if (dataObj.getIf_answer()) {
                            playRightAudio();
                        } else {
                            playErrorAudio();
                        }
                        if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {  //如果有解析，直接展示出来
                            note_ll1.setVisibility(View.VISIBLE);
                        }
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
     * Holder for ListViewAdapter1 rows, with the same two views as TextViewTag.
     */
    public static class TextViewTag1 {
        public TextView textView;
        public ImageView imageView;

        public TextViewTag1(TextView textView, ImageView imageView) {
            this.textView = textView;
            this.imageView = imageView;
        }
    }

    //选择题选项
    public static class DataObj {
        /**
         * Boxed Booleans start as null and the adapters unbox them, so initExercise1 and
         * initExercise4 set if_answer and if_select on every row they create.
         */
        private Boolean if_answer;
        private Boolean if_select;
        private String item_;

        /**
         * The private constructor still works for the activity, because Java lets an enclosing
         * class call its nested class's private members.
         */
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

    //拖拽题的一项
    public static class Dragobj {
        private String s1;//题干
        private String s2;//填写词语
        private String s3;//正确答案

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

    //练习5的拖拽填空适配器
    public class ListViewAdapter5 extends BaseListAdapter {
        /**
         * Renders panel 5's stems and handles drops and taps on them; each row's Dragobj keeps the
         * stem in S1, the dropped word in S2 and the right word in S3.
         */
        public ListViewAdapter5(Context context, List<Dragobj> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            TextViewTag5 viewTag;
            if (view == null) {
                view = layoutInflater.inflate(R.layout.item_drag_text, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.item_tv);
                TextView textView3 = (TextView) view.findViewById(R.id.answer_tv);
                viewTag = new TextViewTag5(textView, textView3);
                view.setTag(viewTag);
            } else {
                viewTag = (TextViewTag5) view.getTag();
            }

            //为文本赋值
            Dragobj dragobj = (Dragobj) datas.get(position);
            // Before submission the row shows its stem with the blank; after submission the
            // dropped word is written into the stem for grading.
            if (!if_submitted_e5) {
                viewTag.textView.setText(dragobj.getS1());
            } else {
                viewTag.textView.setText(dragobj.getS1().replaceAll("___", dragobj.getS2()));
            }
            viewTag.textView3.setText("答案：" + dragobj.getS3().trim());

            //提交后按对错标色
            if (if_submitted_e5) {
                SpannableString String_pattern = new SpannableString(viewTag.textView.getText().toString());
                int i = viewTag.textView.getText().toString().indexOf(dragobj.getS2());//获取关键字开始的位置
                int j = dragobj.getS2().length();
                if (dragobj.getS2().equals("") || dragobj.getS2().equals(dragobj.getS3())) {
                    String_pattern.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_right)), 0 + i, i + j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    String_pattern.setSpan(new UnderlineSpan(), 0 + i, i + j, 0);
                    viewTag.textView3.setVisibility(View.GONE);
                } else {
                    String_pattern.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_wrong)), 0 + i, i + j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    String_pattern.setSpan(new UnderlineSpan(), 0 + i, i + j, 0);
                    viewTag.textView3.setVisibility(View.VISIBLE);
                }
                viewTag.textView.setText(String_pattern);
                //解析更新
                if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {  //如果有解析，直接展示出来
                    note_ll5.setVisibility(View.VISIBLE);
                }
            } else {
                viewTag.textView3.setVisibility(View.GONE);
            }
            TextViewTag5 finalViewTag = viewTag;
            //点击已填写的题干，撤回所填词语
            viewTag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a filled stem gives the word back: the chip whose tag equals S2 is
                    // shown again and the row returns to its blank stem.
                    if (!dragobj.getS2().equals("")) {
                        for (int i = 0; i < flowlayout_e5.getChildCount(); i++) {
                            if (flowlayout_e5.getChildAt(i).getTag().equals(dragobj.getS2())) {
                                flowlayout_e5.getChildAt(i).setVisibility(View.VISIBLE);
                                dragobj.setS2("");
                                finalViewTag.textView.setText(dragobj.getS1());
                            }
                        }
                    }
                }
            });
            // Each stem row is a drop target for the chips' text drags, and highlights while a
            // drag hovers over it.
            view.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // 只接收文本类型的拖拽
                            return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
                        case DragEvent.ACTION_DRAG_ENTERED:
                            v.setBackgroundColor(Color.LTGRAY);
                            return true;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            v.setBackgroundColor(Color.WHITE); // 还原颜色
                            return true;
                        case DragEvent.ACTION_DROP:
                            // 释放时，获取拖拽的文本填入题干
                            ClipData.Item item = event.getClipData().getItemAt(0);
                            String tag = item.getText().toString();
                            //已有填写时，先放回原来的词语
                            if (!dragobj.getS2().equals("")) {
                                for (int i = 0; i < flowlayout_e5.getChildCount(); i++) {
                                    if (flowlayout_e5.getChildAt(i).getTag().equals(dragobj.getS2())) {
                                        flowlayout_e5.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            dragobj.setS2(tag);
                            finalViewTag.textView.setText(dragobj.getS1().replaceAll("___", tag));
                            v.setBackgroundColor(Color.WHITE);
                            SpannableString String_pattern = new SpannableString(finalViewTag.textView.getText().toString());
                            int i = finalViewTag.textView.getText().toString().indexOf(dragobj.getS2());//获取关键字开始的位置
                            int j = dragobj.getS2().length();
                            String_pattern.setSpan(new ForegroundColorSpan(Color.BLUE), 0 + i, i + j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            String_pattern.setSpan(new UnderlineSpan(), 0 + i, i + j, 0);
                            finalViewTag.textView.setText(String_pattern);
                            // The chip just dropped leaves the chip area, so each chip fills one
                            // row at a time.
                            nowDragTextView_e5.setVisibility(View.GONE);
                            return true;

                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;
                        default:
                            return false;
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
     * Holder for a panel 5 row: textView shows the stem and textView3 the answer line revealed for
     * wrong rows.
     */
    public static class TextViewTag5 {
        public TextView textView;
        public TextView textView3;

        public TextViewTag5(TextView textView, TextView textView3) {
            this.textView = textView;
            this.textView3 = textView3;
        }
    }

    //练习6的图片拖拽适配器
    public class GridImgAdapter6 extends BaseListAdapter {
        /**
         * Picture source URLs in cell order, used only when a picture is missing from the cache.
         */
        private final ArrayList<String> dataurls;

        /**
         * Renders panel 6's picture cells, each showing the dropped word and, after submission,
         * the right word.
         */
        public GridImgAdapter6(Context context, ArrayList<Dragobj> datas, ArrayList<String> images) {
            super(context, datas);
            this.dataurls = images;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            TextViewTag6 viewTag;
            if (view == null) {
                view = layoutInflater.inflate(R.layout.item_grid_drag, parent, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.img_iv);
                TextView textView = (TextView) view.findViewById(R.id.item_tv);
                TextView textView2 = (TextView) view.findViewById(R.id.answer_tv2);
                viewTag = new TextViewTag6(textView, textView2, imageView);
                view.setTag(viewTag);
            } else {
                viewTag = (TextViewTag6) view.getTag();
            }

            //动态设置图像
            Dragobj dragobj = (Dragobj) datas.get(position);
            // A redraw restores the dropped word from S2, so cell text and the model stay in step
            // after notifyDataSetChanged.
            viewTag.textView.setText(dragobj.getS2());
            viewTag.textView2.setText(dragobj.getS3());
            String path = MyApplication.cachePath + myuser.curBook + "_" + dragobj.getS1();
            //如果课程图片已经存在，直接读取
            if (!new File(path).exists() && position < dataurls.size()) {
                path = MyApplication.getProxy().getProxyUrl(dataurls.get(position) + "&filename=" + dragobj.getS1());
            }
            x.image().bind(viewTag.imageView, path, imageOptions, null);
            //提交后比较当前答案和正确答案，按对错变色
            if (if_submitted_e6) {
                // Colour grading needs both a dropped word and an answer; the answer line is
                // revealed either way once submitted.
                if (!TextUtils.isEmpty(dragobj.getS2()) && !TextUtils.isEmpty(dragobj.getS3())) {
                    if (dragobj.getS2().equals(dragobj.getS3())) {
                        viewTag.textView.setTextColor(getResources().getColor(R.color.text_right));
                    } else {
                        viewTag.textView.setTextColor(getResources().getColor(R.color.text_wrong));
                    }
                }
                viewTag.textView2.setVisibility(View.VISIBLE);
                if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {  //如果有解析，直接展示出来
                    note_ll6.setVisibility(View.VISIBLE);
                }
            } else {
                viewTag.textView.setTextColor(Color.BLACK);
                viewTag.textView2.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            TextViewTag6 finalViewTag = viewTag;
            view.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // 只接收文本类型的拖拽
                            return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
                        case DragEvent.ACTION_DRAG_ENTERED:
                            v.setBackgroundColor(Color.LTGRAY);
                            return true;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            v.setBackgroundColor(Color.WHITE); // 还原颜色
                            return true;
                        case DragEvent.ACTION_DROP:
                            // 释放时，获取拖拽的文本填入
                            ClipData.Item item = event.getClipData().getItemAt(0);
                            String tag = item.getText().toString();
                            //已有填写时，先放回原来的词语
                            if (!finalViewTag.textView.getText().toString().equals("")) {
                                for (int i = 0; i < flowlayout_e6.getChildCount(); i++) {
                                    if (flowlayout_e6.getChildAt(i).getTag().equals(finalViewTag.textView.getText().toString())) {
                                        flowlayout_e6.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // The previous word's chip is shown again before the new word is
                            // written, so a cell holds one word and the chip area gets the
                            // replaced word back.
                            finalViewTag.textView.setText(tag);
                            dragobj.setS2(tag);
                            v.setBackgroundColor(Color.WHITE);
                            // Hides the chip that was dragged, remembered from its long press,
                            // since the drop event carries only its text.
                            nowDragTextView_e6.setVisibility(View.GONE);
                            return true;

                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;
                        default:
                            return false;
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

    //文字+图片
    public static class TextViewTag6 {
        /**
         * Holder for a panel 6 cell: textView shows the dropped word, textView2 the right word and
         * imageView the picture.
         */
        protected TextView textView, textView2;
        protected ImageView imageView;

        public TextViewTag6(TextView textView, TextView textView2, ImageView imageView) {
            this.textView = textView;
            this.textView2 = textView2;
            this.imageView = imageView;
        }
    }

    /**
     * Starts the loading chain: the slide request's reply reaches imagesHandler, which asks for
     * exercises answered on exersHandler, which calls initDownLoadData and, after downloads,
     * init(). Without a "lesson" extra only a toast is shown and nothing loads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) {
            return;
        }
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setFailureDrawableId(R.mipmap.img_load_failed)
                .build();
        // 获取传递过来的Intent
        Intent intent = getIntent();
        // 从Intent中获取Bundle
        Bundle bundle = intent.getExtras();
        // 从Bundle中获取额外数据
        String requestText = bundle.getString("lesson");
        // Kept in milliseconds for init(), which seeks there once the audio is ready.
        nowstime = bundle.getInt("nowstime", -1);
        classBook = (Book) JsonUtil.fromJson(SessionUtil.getBook(this), Book.class);
        if (requestText != null && !requestText.equals("")) {
            lesson = (Lesson) JsonUtil.fromJson(requestText, Lesson.class);
            // The reply is read by imagesHandler, passed to getInstance, which checks for message
            // 165.
            AsyncHttpPost.getInstance(imagesHandler).gh_slide(lesson.getId());
        } else {
            ToastUtil.showLong("数据错误！");
        }
    }

    @Override
    public void injectView() {
        // Inflates ScreenLayoutBinding, sets its frame root as the content view, and copies the
        // bound views into the fields the rest of the class uses.
        super.injectView();
        ScreenLayoutBinding inflate = ScreenLayoutBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getFrameRoot());
        lxll_iv = this.binding.lxllIv;
        prompt_ll1 = this.binding.promptLl1;
        prompt_tv1 = this.binding.promptTv1;
        note_ll1 = this.binding.noteLl1;
        note_tv1 = this.binding.noteTv1;
        prompt_ll2 = this.binding.promptLl2;
        prompt_tv2 = this.binding.promptTv2;
        note_ll2 = this.binding.noteLl2;
        note_tv2 = this.binding.noteTv2;
        prompt_ll3 = this.binding.promptLl3;
        prompt_tv3 = this.binding.promptTv3;
        note_ll3 = this.binding.noteLl3;
        note_tv3 = this.binding.noteTv3;
        prompt_ll4 = this.binding.promptLl4;
        prompt_tv4 = this.binding.promptTv4;
        note_ll4 = this.binding.noteLl4;
        note_tv4 = this.binding.noteTv4;
        prompt_ll5 = this.binding.promptLl5;
        prompt_tv5 = this.binding.promptTv5;
        note_ll5 = this.binding.noteLl5;
        note_tv5 = this.binding.noteTv5;
        prompt_ll6 = this.binding.promptLl6;
        prompt_tv6 = this.binding.promptTv6;
        note_ll6 = this.binding.noteLl6;
        note_tv6 = this.binding.noteTv6;
        fh_tv = this.binding.fhTv;
        continue_rl = this.binding.continueRl;
        continue_bt = this.binding.continueBt;
        gridView_e6 = this.binding.gridviewE6;
        play_ll = this.binding.playLl;
        ll_e1 = this.binding.llE1;
        ll_e2 = this.binding.llE2;
        ll_e3 = this.binding.llE3;
        ll_e4 = this.binding.llE4;
        scrollView_e5 = this.binding.scrollviewE5;
        scrollView_e6 = this.binding.scrollviewE6;
        listview_e5 = this.binding.listviewE5;
        rt_bt_e5 = this.binding.rtBtE5;
        sb_bt_e5 = this.binding.sbBtE5;
        rt_bt_e6 = this.binding.rtBtE6;
        sb_bt_e6 = this.binding.sbBtE6;
        flowlayout_e6 = this.binding.flowlayoutE6;
        iv_ll_e4 = this.binding.ivLlE4;
        flowlayout_e5 = this.binding.flowlayoutE5;
        listview_e4 = this.binding.listviewE4;
        zh_tv_e3 = this.binding.zhTvE3;
        tish_tv_e3 = this.binding.tishTvE3;
        word_ts_bt_e3 = this.binding.wordTsBtE3;
        clear_bt_e3 = this.binding.clearBtE3;
        tv1_e4 = this.binding.tv1E4;
        tv2_e4 = this.binding.tv2E4;
        play_iv_e4 = this.binding.playIvE4;
        iflowlayout_e3 = this.binding.iflowlayoutE3;
        flowlayout_e3 = this.binding.flowlayoutE3;
        tv2_e2 = this.binding.tv2E2;
        tv3_e2 = this.binding.tv3E2;
        iv_ll_e2 = this.binding.ivLlE2;
        play_iv_e2 = this.binding.playIvE2;
        gridView2 = this.binding.gridview2;
        listview_e1 = this.binding.listviewE1;
        tv1_e1 = this.binding.tv1E1;
        tv2_e1 = this.binding.tv2E1;
        iv_ll_e1 = this.binding.ivLlE1;
        iv_e1 = this.binding.ivE1;
        iv2_e1 = this.binding.iv2E1;
        left_iv = this.binding.leftIv;
        right_iv = this.binding.rightIv;
        play_time = this.binding.playTime;
        seekBar = this.binding.seekbar;
        play_iv = this.binding.playIv;
        iv = this.binding.iv;
        img_play_rl = this.binding.imgPlayRl;
        img_play_ll = this.binding.imgPlayLl;
    }

    @Override
    public void initView() {
        super.initView();
    }


    /**
     * player1 is null until init() has run, so both steps check for null; a playing track is
     * stopped before the player is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isActivityValid()) {
            return;
        }
        if (player1 != null && player1.mediaPlayer.isPlaying()) {
            player1.mediaPlayer.stop();
        }
        if (player1 != null) {
            player1.release();
        }
    }

    /**
     * Wires the return, image, playback, navigation, audio, hint, clear, reset and submit
     * controls; each handler reads the activity's shared fields at the time of the tap.
     */
    @Override
    public void setListener() {
        super.setListener();
        fh_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the media image hides it and shows the second view, rebinding the current
        // exercise's media there; tapping that view swaps back.
        iv_e1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                iv2_e1.setVisibility(View.VISIBLE);
                String path = MyApplication.cachePath + myuser.curBook + "_" + nowexercise.getMedia();
                //如果课程图片已经存在，直接读取
                if (!new File(path).exists()) {
                    path = MyApplication.getProxy().getProxyUrl(nowexercise.mediaurl + "&filename=" + nowexercise.getMedia());
                }
                x.image().bind(iv2_e1, path, imageOptions, null);
            }
        });
        iv2_e1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                iv_e1.setVisibility(View.VISIBLE);
            }
        });
        //播放暂停实现
        play_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a stopped track resumes only when its position is past 1 ms; a track
                // that has never started stays stopped. Resuming hides the open exercise panel,
                // and a tap while playing pauses.
                if (!player1.mediaPlayer.isPlaying()) {
                    if (player1.mediaPlayer.getCurrentPosition() > 1) {//暂停不会返回0
                        if (if_now_exercise) {
                            // The seek lands 10 ms past the exercise's start, so resuming does
                            // not trigger the same pause again: "12.5" becomes seekTo(12510).
                            player1.mediaPlayer.seekTo(Double.valueOf((Double.parseDouble(lessonCommonList.get(now_playing_index).getTime_start()) + 0.01) * 1000).intValue());
                        }
                        player1.mediaPlayer.start();
                        play_iv.setImageResource(R.mipmap.ic_pause);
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
                        if_now_exercise = false;
                    }
                } else {
                    player1.pause();
                    play_iv.setImageResource(R.mipmap.ic_play);
                }
            }
        });
        // Resumes exactly as play_iv does, but pressing it while the track plays does nothing.
        continue_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!player1.mediaPlayer.isPlaying()) {
                    if (player1.mediaPlayer.getCurrentPosition() > 1) {//暂停不会返回0
                        if (if_now_exercise) {
                            player1.mediaPlayer.seekTo(Double.valueOf((Double.parseDouble(lessonCommonList.get(now_playing_index).getTime_start()) + 0.01) * 1000).intValue());
                        }
                        player1.mediaPlayer.start();
                        play_iv.setImageResource(R.mipmap.ic_pause);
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
                        if_now_exercise = false;
                        continue_rl.setVisibility(View.GONE);
                    }
                }
            }
        });
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // was_exercise records whether an exercise was open before the move, so the panel
                // is hidden only when moving onto a slide.
                final boolean was_exercise = if_now_exercise;
                if_now_exercise = false;
                //如果不是第一个课程
                if (now_playing_index > 0) {
                    now_playing_index--;
                    if (lessonCommonList.get(now_playing_index).getEx_type().equals("ex")) {
                        if_now_exercise = true;
                        player1.mediaPlayer.pause();
                        play_iv.setImageResource(R.mipmap.ic_play);
                        img_play_rl.setVisibility(View.GONE);
                        img_play_ll.setVisibility(View.GONE);
                        lxll_iv.setVisibility(View.VISIBLE);
                        long delay = 1500;//ms
                        // The delayed task reads now_playing_index when it runs, 1500 ms later, so
                        // it opens whichever entry the index points to at that moment.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!ApiUtil.isActivityAlive(LessonMainHPActivity.this)) {
                                    return;
                                }
                                play_ll.setVisibility(View.GONE);
                                img_play_rl.setVisibility(View.VISIBLE);
                                img_play_ll.setVisibility(View.VISIBLE);
                                lxll_iv.setVisibility(View.GONE);
                                LessonCommon lesson_ex = lessonCommonList.get(now_playing_index);
                                now_ex_type = lesson_ex.getType();

                                switch (now_ex_type) {
                                    case "1":
                                        initExercise1(lesson_ex);
                                        ll_e1.setVisibility(View.VISIBLE);
                                        break;
                                    case "2":
                                        initExercise2(lesson_ex);
                                        ll_e2.setVisibility(View.VISIBLE);
                                        break;
                                    case "3":
                                        initExercise3(lesson_ex);
                                        ll_e3.setVisibility(View.VISIBLE);
                                        break;
                                    case "4":
                                        initExercise4(lesson_ex);
                                        ll_e4.setVisibility(View.VISIBLE);
                                        break;
                                    case "5":
                                        initExercise5(lesson_ex);
                                        scrollView_e5.setVisibility(View.VISIBLE);
                                        break;
                                    case "6":
                                        initExercise6(lesson_ex);
                                        scrollView_e6.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                                continue_rl.setVisibility(View.VISIBLE);
                            }
                        }, delay);
                    }
                    else {
                        if (was_exercise) {
                            if_now_exercise = false;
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
                        //跳到该项开始时间播放音频
                        player1.mediaPlayer.seekTo((int) Double.parseDouble(lessonCommonList.get(now_playing_index).getTime_start()) * 1000);
                        if (!player1.mediaPlayer.isPlaying()) {
                            player1.mediaPlayer.start();
                            play_iv.setImageResource(R.mipmap.ic_pause);
                        }
                    }
                }
            }
        });
        // Mirrors left_iv: moves one entry forward, opening an exercise after the same 1500 ms
        // delay or seeking to a slide's start and resuming; the last entry has no next entry and
        // the tap only clears if_now_exercise.
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean was_exercise = if_now_exercise;
                if_now_exercise = false;
                //如果不是最后一个课程
                if (now_playing_index < lessonCommonList.size() - 1) {
                    now_playing_index++;
                    if (lessonCommonList.get(now_playing_index).getEx_type().equals("ex")) {
                        if_now_exercise = true;
                        player1.mediaPlayer.pause();
                        play_iv.setImageResource(R.mipmap.ic_play);
                        img_play_rl.setVisibility(View.GONE);
                        img_play_ll.setVisibility(View.GONE);
                        lxll_iv.setVisibility(View.VISIBLE);
                        long delay = 1500;//ms
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!ApiUtil.isActivityAlive(LessonMainHPActivity.this)) {
                                    return;
                                }
                                play_ll.setVisibility(View.GONE);
                                img_play_rl.setVisibility(View.VISIBLE);
                                img_play_ll.setVisibility(View.VISIBLE);
                                lxll_iv.setVisibility(View.GONE);
                                LessonCommon lesson_ex = lessonCommonList.get(now_playing_index);
                                now_ex_type = lesson_ex.getType();

                                switch (now_ex_type) {
                                    case "1":
                                        initExercise1(lesson_ex);
                                        ll_e1.setVisibility(View.VISIBLE);
                                        break;
                                    case "2":
                                        initExercise2(lesson_ex);
                                        ll_e2.setVisibility(View.VISIBLE);
                                        break;
                                    case "3":
                                        initExercise3(lesson_ex);
                                        ll_e3.setVisibility(View.VISIBLE);
                                        break;
                                    case "4":
                                        initExercise4(lesson_ex);
                                        ll_e4.setVisibility(View.VISIBLE);
                                        break;
                                    case "5":
                                        initExercise5(lesson_ex);
                                        scrollView_e5.setVisibility(View.VISIBLE);
                                        break;
                                    case "6":
                                        initExercise6(lesson_ex);
                                        scrollView_e6.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                                continue_rl.setVisibility(View.VISIBLE);
                            }
                        }, delay);
                    }
                    else {
                        if (was_exercise) {
                            if_now_exercise = false;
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
                        //跳到该项开始时间播放音频
                        player1.mediaPlayer.seekTo((int) Double.parseDouble(lessonCommonList.get(now_playing_index).getTime_start()) * 1000);
                        if (!player1.mediaPlayer.isPlaying()) {
                            player1.mediaPlayer.start();
                            play_iv.setImageResource(R.mipmap.ic_pause);
                        }
                    }
                }
            }
        });
        //练习2的音频播放
        iv_ll_e2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exercise 2 media is audio here: it plays through the shared playAudio player,
                // from the cache file or through the proxy, and play_iv_e2 shows its state.
                String path = MyApplication.cachePath + myuser.curBook + "_" + nowexercise.getMedia();
                //如果音频已经存在，直接读取
                if (!new File(path).exists()) {
                    path = MyApplication.getProxy().getProxyUrl(nowexercise.mediaurl + "&filename=" + nowexercise.getMedia());
                }
                playAudio(path, play_iv_e2);
            }
        });
        clear_bt_e3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties every blank and frees every slot, so option taps start filling again
                // from the first blank.
                for (int j = 0; j < options_e3.length; j++) {
                    ifWriteList_e3.set(j, false);
                    TextView textView = (TextView) iflowlayout_e3.getChildAt(j);
                    textView.setText("  ");
                    textView.setTextColor(getResources().getColor(R.color.text_blank));
                }
            }
        });
        word_ts_bt_e3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示提示3秒
                tish_tv_e3.setVisibility(View.VISIBLE);
                // The hint is the answer with its "^" separators replaced by spaces: "the^cat^sat"
                // shows "the cat sat".
                tish_tv_e3.setText(tishi_e3);
                long delay = 3000;//ms
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ApiUtil.isActivityAlive(LessonMainHPActivity.this)) {
                            return;
                        }
                        tish_tv_e3.setVisibility(View.GONE);
                    }
                }, delay);

            }
        });

        iv_ll_e4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = MyApplication.cachePath + myuser.curBook + "_" + nowexercise.getMedia();
                //如果音频已经存在，直接读取
                if (!new File(path).exists()) {
                    path = MyApplication.getProxy().getProxyUrl(nowexercise.mediaurl + "&filename=" + nowexercise.getMedia());
                }
                playAudio(path, play_iv_e4);
            }
        });
        rt_bt_e5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置答案
                if_submitted_e5=false;
                // Chips and rows both come from the same answer split, so their counts match and
                // one index can walk both lists; the redraw shows each row's bare stem again since
                // the panel is no longer submitted.
                for (int i = 0; i < flowlayout_e5.getChildCount(); i++) {
                    flowlayout_e5.getChildAt(i).setVisibility(View.VISIBLE);
                    dragobjs_e5.get(i).setS2("");
                    listViewAdapter5.notifyDataSetChanged();
                }
            }
        });
        sb_bt_e5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A submission is refused with a toast while any row is still empty; once graded,
                // further taps do nothing until the reset button is used.
                if (!if_submitted_e5) {
                    //如果未做完就不可以直接提交
                    boolean iftrue = true;
                    for (int j = 0; j < dragobjs_e5.size(); j++) {
                        if (dragobjs_e5.get(j).getS2().equals("")) {
                            iftrue = false;
                            break;
                        }
                    }
                    if (!iftrue) {
                        ToastUtil.showShort("未作答完毕！");
                        return;
                    }
                    //判断答案
                    if_submitted_e5 = true;
                    // Rows are checked in order and the error sound plays at the first wrong row;
                    // the right sound plays only if every row matched.
                    for (int i = 0; i < dragobjs_e5.size(); i++) {
                        if (dragobjs_e5.get(i).getS2().equals(dragobjs_e5.get(i).getS3())) {
                            continue;
                        } else {
                            playErrorAudio();
                            iftrue = false;
                            break;
                        }
                    }
                    if (iftrue) {
                        playRightAudio();
                    }
                    listViewAdapter5.notifyDataSetChanged();
                } else {
                    return;
                }
            }
        });
        rt_bt_e6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置答案
                if_submitted_e6=false;
                // Resets panel 6 the same way: every chip returns, every cell's word is cleared
                // and the grid redraws without grades.
                for (int i = 0; i < flowlayout_e6.getChildCount(); i++) {
                    flowlayout_e6.getChildAt(i).setVisibility(View.VISIBLE);
                    dragobjs_e6.get(i).setS2("");
                    gridImgAdapter6.notifyDataSetChanged();
                }
            }
        });
        sb_bt_e6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grades panel 6 like panel 5: all cells must be filled, one error sound for the
                // first wrong cell or the right sound if every cell matches, then a redraw shows
                // colours and right words.
                if (!if_submitted_e6) {
                    //如果未做完就不可以直接提交
                    boolean iftrue = true;
                    for (int j = 0; j < dragobjs_e6.size(); j++) {
                        if (dragobjs_e6.get(j).getS2().equals("")) {
                            iftrue = false;
                            break;
                        }
                    }
                    if (!iftrue) {
                        ToastUtil.showShort("未作答完毕！");
                        return;
                    }
                    //判断答案
                    if_submitted_e6 = true;
                    for (int i = 0; i < dragobjs_e6.size(); i++) {
                        if (dragobjs_e6.get(i).getS2().equals(dragobjs_e6.get(i).getS3())) {
                            continue;
                        } else {
                            playErrorAudio();
                            iftrue = false;
                            break;
                        }
                    }
                    if (iftrue) {
                        playRightAudio();
                    }
                    gridImgAdapter6.notifyDataSetChanged();
                } else {
                    return;
                }
            }
        });

    }

    /**
     * Created in initExercise5 and used by the panel 5 reset and submit handlers to redraw the
     * rows.
     */
    private ListViewAdapter5 listViewAdapter5;

    /**
     * Plays one exercise clip on the static player and keeps the given icon in step. The first
     * call creates the player and falls through to the lower block; later calls reset it first,
     * because MediaPlayer accepts a new data source only in its idle state.
     */
    private void playAudio(String path, ImageView play_iv) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            try {
                mediaPlayer.reset();//将多媒体变为未初始化状态
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();//在音频文件准备好之后，播放start
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    //异步准备音频
                    public void onPrepared(MediaPlayer mp) {
                        // Playback starts only when asynchronous preparation completes, so a slow
                        // proxy stream does not block the UI thread.
                        mp.start();
                        play_iv.setImageResource(R.mipmap.ic_pause);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    //多媒体播放完成的时候触发这个状态
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!ApiUtil.isActivityAlive(LessonMainHPActivity.this)) {
                            return;
                        }
                        play_iv.setImageResource(R.mipmap.ic_audio_idle);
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
            return;
        }
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();//在音频文件准备好之后，播放start
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                //异步准备音频
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    play_iv.setImageResource(R.mipmap.ic_pause);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                //多媒体播放完成的时候触发这个状态
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (!ApiUtil.isActivityAlive(LessonMainHPActivity.this)) {
                        return;
                    }
                    play_iv.setImageResource(R.mipmap.ic_audio_idle);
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
