package com.nordetor.dmxgnyytbkt.lesson;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AudioPlayer;
import com.nordetor.app.util.HttpDownloadFetcher;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.xutils.image.ImageOptions;
import org.xutils.x;
import res.ColorIds;
import res.DrawableIds;
import res.RawIds;

/**
 * Screen that plays one lesson: audio synced to a segment list, an optional intro video, timed
 * exercises and a purchase prompt. The static accessors take the activity as an argument so the
 * listeners and helper classes can reach its private fields.
 */
public class LessonMainActivity extends BaseActivity {
    private Book classBook;
    private Lesson lesson;

    private ArrayList<Lesson> lessonArrayList;
    private String p_index;
    private String s_index;
    private Boolean if_now_exercise;
    private List<LessonCommon> lessonCommonList;
    private AudioPlayer player1;
    private ArrayList<Dragobj> dragobjs_e5;
    private ImageOptions imageOptions;
    private List<String> imgfiles;

    private ListView listview;
    private TextView tab_tv1, info_tv, teacher_tv;
    private LinearLayout img_play_ll, note_ll5;
    private RelativeLayout img_play_rl;

    private TextView play_time;
    private SeekBar seekBar;
    private ImageView play_iv;

    private IVideoView videoView;

    private ImageView iv, iv_e1;

    /**
     * Runs once the needed files are ready. It expects lessonCommonList to be non-empty (get(0)
     * supplies the first background), and lesson, p_index and s_index to be non-null. It dismisses
     * the loading dialog and resets the exercise flag before any playback starts.
     */
    private void init() {
        dialog.dismiss();
        if_now_exercise = false;
        player1 = new AudioPlayer();

        seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        player1.setSeekBar(seekBar);
        player1.setTimeView(play_time);
        player1.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Playback can finish after the activity is gone; the check keeps the icon update
                // off a dead screen.
                if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) return;
                getPlayIv(LessonMainActivity.this).setImageResource(DrawableIds.icon_play);
            }
        });

        // Cached files are named cachePrefix + userId + "_" + file name. When that file is absent,
        // the image is loaded through the proxy URL built from photourl and the file name.
        File cFile = new File(MyApplication.cachePrefix + myuser.userId +"_" +lessonCommonList.get(0).getPhoto());
        if (cFile.exists()) {
            x.image().bind(iv, cFile.getPath(), imageOptions, null);
        } else {
            String bgPath = MyApplication.cachePrefix + myuser.userId +"_" +lessonCommonList.get(0).getPhoto();
            if (!new File(bgPath).exists()) {
                bgPath = MyApplication.getInstance().getProxyUrl(lessonCommonList.get(0).photourl +"&filename=" +lessonCommonList.get(0).getPhoto());
            }
            x.image().bind(iv, bgPath, imageOptions, null);
        }

        player1.setProgressListener(new AudioPlayer.ProgressListener() {
            @Override
            public void timeUpdater(int position, int duration) {
                if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) return;
                setNowstime(LessonMainActivity.this, position);
                // After three minutes of a book that is not bought, pause and offer the purchase once
                if (position > 180*1000 && !SessionUtil.getBookStatus(LessonMainActivity.this).equals("1") && !getIfShowZf(LessonMainActivity.this) && !myuser.vip) {
                    if (getPlayer1(LessonMainActivity.this).mediaPlayer.isPlaying()) {
                        getPlayer1(LessonMainActivity.this).mediaPlayer.pause();
                        getPlayIv(LessonMainActivity.this).setImageResource(DrawableIds.icon_play);
                    }
                    CommonDialog.createDialog(LessonMainActivity.this,
                            "","\u60a8\u53ef\u4ee5\u7ee7\u7eed\u4f53\u9a8c\u672c\u514d\u8d39\u5355\u5143",
                            "\u6216 \u4f7f\u7528\u672c\u518c\u4e66\u6240\u6709\u8bfe\u7a0b\u5185\u5bb9\uff0c\u53ea\u9700\u652f\u4ed8",
                            Integer.parseInt(getClassBook(LessonMainActivity.this).getSale_price())/100+"." +String.format("%02d", Integer.parseInt(getClassBook(LessonMainActivity.this).getSale_price())%100),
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

                    // Set after show() so that every later tick fails the check above.
                    setIfShowZf(LessonMainActivity.this, true);
                }
                // Find the segment being played and, shortly before an exercise segment, switch to it
                for (int t=0; t<getLessonCommonList(LessonMainActivity.this).size(); t++) {
                    // Every segment but the last is bounded by the next segment's start.
                    // time_start is in seconds and position in milliseconds, so "12.5" compares as
                    // 12500. Both comparisons are strict, so a tick landing exactly on a start
                    // matches no segment on that tick.
                    if (t < getLessonCommonList(LessonMainActivity.this).size()-1) {
                        if (position > Double.parseDouble(((LessonCommon) getLessonCommonList(LessonMainActivity.this).get(t)).getTime_start())*1000
                                && position < Double.parseDouble(((LessonCommon) getLessonCommonList(LessonMainActivity.this).get(t+1)).getTime_start())*1000) {
                            setNowPlayingIndex(LessonMainActivity.this, t);
                            if (((LessonCommon) getLessonCommonList(LessonMainActivity.this).get(t)).getEx_type().equals("image")) {
                                String bgPath = MyApplication.cachePrefix + myuser.userId + "_" + ((LessonCommon) getLessonCommonList(LessonMainActivity.this).get(t)).getPhoto();
                                if (!new File(bgPath).exists()) {
                                    bgPath = MyApplication.getInstance().getProxyUrl(((LessonCommon) getLessonCommonList(LessonMainActivity.this).get(t)).photourl + "&filename=" + ((LessonCommon) getLessonCommonList(LessonMainActivity.this).get(t)).getPhoto());
                                }
                                x.image().bind(getIv(LessonMainActivity.this), bgPath, getImageOptions(LessonMainActivity.this), null);

                                if (!getIfNowExercise(LessonMainActivity.this)) {
                                    getPlayLl(LessonMainActivity.this).setVisibility(View.VISIBLE);
                                }
                            }

                            // Fires when the next segment is an exercise that starts less than
                            // 1000 ms ahead. if_now_exercise blocks repeat triggers from later
                            // ticks while playback stays paused. The playing index moves to the
                            // exercise segment, t+1.
                            if (!getIfNowExercise(LessonMainActivity.this) && Double.parseDouble(((LessonCommon) getLessonCommonList(LessonMainActivity.this).get(t + 1)).getTime_start())*1000 - position < 1*1000
                                    && ((LessonCommon) getLessonCommonList(LessonMainActivity.this).get(t+1)).getEx_type().equals("ex")) {
                                if_now_exercise = true;
                                setNowPlayingIndex(LessonMainActivity.this, getNowPlayingIndex(LessonMainActivity.this) + 1);
                                getPlayer1(LessonMainActivity.this).mediaPlayer.pause();
                                getPlayIv(LessonMainActivity.this).setImageResource(DrawableIds.icon_play);

                                // The player controls are hidden and the lxll image is shown
                                // during the delay before the exercise appears.
                                getImgPlayRl(LessonMainActivity.this).setVisibility(View.GONE);
                                getImgPlayLl(LessonMainActivity.this).setVisibility(View.GONE);
                                getLxllIv(LessonMainActivity.this).setVisibility(View.VISIBLE);

                                // t changes as the loop runs, so the Runnable needs its own final
                                // copy to reach the same exercise segment.
                                final int finalT = t;
                                // After 1500 ms the controls come back, and the exercise view that
                                // matches the segment type is built and shown. The alive check
                                // skips this work if the screen has closed during the delay.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) return;
                                        getPlayLl(LessonMainActivity.this).setVisibility(View.GONE);
                                        getImgPlayRl(LessonMainActivity.this).setVisibility(View.VISIBLE);
                                        getImgPlayLl(LessonMainActivity.this).setVisibility(View.VISIBLE);
                                        getLxllIv(LessonMainActivity.this).setVisibility(View.GONE);

                                        LessonCommon exBean = (LessonCommon) getLessonCommonList(LessonMainActivity.this).get(finalT + 1);
                                        setNowExType(LessonMainActivity.this, exBean.getType());
                                        // Only types "1" to "6" have a view. Any other type shows
                                        // no exercise, but the continue button is still made
                                        // visible.
                                        switch (getNowExType(LessonMainActivity.this)){
                                            case "1":
                                                initExercise1(exBean);
                                                getLlE1(LessonMainActivity.this).setVisibility(View.VISIBLE);
                                                break;
                                            case "2":
                                                initExercise2(exBean);
                                                getLl_e2(LessonMainActivity.this).setVisibility(View.VISIBLE);
                                                break;
                                            case "3":
                                                initExercise3(exBean);
                                                getLl_e3(LessonMainActivity.this).setVisibility(View.VISIBLE);
                                                break;
                                            case "4":
                                                initExercise4(exBean);
                                                getLlE4(LessonMainActivity.this).setVisibility(View.VISIBLE);
                                                break;
                                            case "5":
                                                initExercise5(exBean);
                                                getScrollViewE5(LessonMainActivity.this).setVisibility(View.VISIBLE);
                                                break;
                                            case "6":
                                                initExercise6(exBean);
                                                getScrollViewE6(LessonMainActivity.this).setVisibility(View.VISIBLE);
                                                break;
                                        }

                                        getContinueRl(LessonMainActivity.this).setVisibility(View.VISIBLE);
                                    }
                                }, 1500);
                            }
                        }
                    } else {
                        // The last segment has no end bound and never triggers an exercise switch,
                        // because there is no following segment.
                        if (position > Double.parseDouble(((LessonCommon) getLessonCommonList(LessonMainActivity.this).get(t)).getTime_start())*1000) {
                            setNowPlayingIndex(LessonMainActivity.this, t);
                            if (((LessonCommon) getLessonCommonList(LessonMainActivity.this).get(t)).getEx_type().equals("image")) {
                                String bgPath = MyApplication.cachePrefix + myuser.userId + "_" + ((LessonCommon) getLessonCommonList(LessonMainActivity.this).get(t)).getPhoto();
                                if (!new File(bgPath).exists()) {
                                    bgPath = MyApplication.getInstance().getProxyUrl(((LessonCommon) getLessonCommonList(LessonMainActivity.this).get(t)).photourl + "&filename=" + ((LessonCommon) getLessonCommonList(LessonMainActivity.this).get(t)).getPhoto());
                                }
                                x.image().bind(getIv(LessonMainActivity.this), bgPath, getImageOptions(LessonMainActivity.this), null);
                            }
                        }
                    }
                }
            }
        });

        // The tab is highlighted only when there are lessons to list. An empty or null list leaves
        // the adapter unset.
        if (lessonArrayList != null && lessonArrayList.size() > 0) {
            listview.setAdapter(new ListViewAdapter(getBaseContext(), lessonArrayList));
            tab_tv1.setTextColor(getResources().getColor(ColorIds.tab_selected));
        }

        // A null or empty summary or teacher leaves whatever text the view already holds.
        if (lesson.getSummary() != null && !lesson.getSummary().equals("")) {
            info_tv.setText(lesson.getSummary());
        }
        if (lesson.getTeacher() != null && !lesson.getTeacher().equals("")) {
            teacher_tv.setText(lesson.getTeacher());
        }

        //================初始化播放控件
        if (p_index.equals("0") && (s_index.equals("0") || s_index.equals("1"))) {
            videoView.setVisibility(View.VISIBLE);
            img_play_ll.setVisibility(View.GONE);
            img_play_rl.setVisibility(View.GONE);

            // Builds an android.resource URI for the raw resource in this package.
            String path = "android.resource://" + getPackageName() + "/" + RawIds.intro_video;
            videoView.setVideoURI(Uri.parse(path));
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    getVideoView(LessonMainActivity.this).start();
                    getVideoView(LessonMainActivity.this).requestFocus();
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) return;
                    getVideoView(LessonMainActivity.this).setVisibility(View.GONE);
                    getImgPlayLl(LessonMainActivity.this).setVisibility(View.VISIBLE);
                    getImgPlayRl(LessonMainActivity.this).setVisibility(View.VISIBLE);
                    // Same cache-or-proxy rule as the images: use the local file when present,
                    // otherwise stream through the proxy.
                    File aFile = new File(MyApplication.cachePrefix + myuser.userId +"_" +getLesson(LessonMainActivity.this).getAudio());
                    if (aFile.exists()) {
                        getPlayer1(LessonMainActivity.this).play(aFile.getPath());
                    } else {
                        String audioPath = MyApplication.cachePrefix + myuser.userId +"_" +getLesson(LessonMainActivity.this).getAudio();
                        if (!new File(audioPath).exists()) {
                            audioPath = MyApplication.getInstance().getProxyUrl(getLesson(LessonMainActivity.this).audiourl +"&filename=" +getLesson(LessonMainActivity.this).getAudio());
                        }
                        getPlayer1(LessonMainActivity.this).play(audioPath);
                    }
                    getPlayIv(LessonMainActivity.this).setImageResource(DrawableIds.icon_pause);
                }
            });
        } else {
            // When there is no intro video, the lesson audio starts immediately, from the cache or
            // the proxy.
            String audioPath1 = MyApplication.cachePrefix + myuser.userId +"_" + lesson.getAudio();
            if (!new File(audioPath1).exists()) {
                audioPath1 = MyApplication.getInstance().getProxyUrl(lesson.audiourl +"&filename=" +lesson.getAudio());
            }
            player1.play(audioPath1);
            play_iv.setImageResource(DrawableIds.icon_pause);
        }
    }

    /**
     * Downloads one pending file. Each success adds its path to nowdownloads, and the next step
     * starts once that count equals the size of undownloads. A failed download is only logged and
     * adds nothing to the count.
     */
    private void downloadFile(String url, String savePath) {
        // The save path is split into the two parts the fetcher takes as separate arguments.
        String[] pathParts = ApiUtil.splitPath(savePath);
        HttpDownloadFetcher fetcher = HttpDownloadFetcher.getInstance();
        fetcher.ensureExecutor();
        fetcher.downloadFile(url, pathParts[0], pathParts[1], new HttpDownloadFetcher.DownloadCallback() {
            @Override
            public void onComplete(File file, int statusErrorCode) {
                if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) return;
                if (statusErrorCode == 0) {
                    // The list update and the init path run on the UI thread, because they touch
                    // views and shared lists.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getNowdownloads(LessonMainActivity.this).add(file.getPath());
                            Log.e("TAG", "onSuccess==" + file.toString());
                            // Once all pending files are in, fetch the lesson audio if missing, then start
                            if (getNowdownloads(LessonMainActivity.this).size() == getUndownloads(LessonMainActivity.this).size()) {
                                String audioPath1 = MyApplication.cachePrefix + myuser.userId + "_" + getLesson(LessonMainActivity.this).getAudio();
                                if (new File(audioPath1).exists()) {
                                    callInit(LessonMainActivity.this);
                                } else {
                                    callDownloadFile2(LessonMainActivity.this, getLesson(LessonMainActivity.this).audiourl, audioPath1);
                                }
                            }
                        }
                    });
                } else {
                    Log.e("HttpDownloadFetcher", "Download failed: ");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Final download step, used for the lesson audio. init runs only after it succeeds. A failure
     * is logged and nothing else happens.
     */
    private void downloadFile2(String url, String savePath) {
        String[] pathParts = ApiUtil.splitPath(savePath);
        HttpDownloadFetcher fetcher = HttpDownloadFetcher.getInstance();
        fetcher.ensureExecutor();
        fetcher.downloadFile(url, pathParts[0], pathParts[1], new HttpDownloadFetcher.DownloadCallback() {
            @Override
            public void onComplete(File file, int statusErrorCode) {
                if (!ApiUtil.isActivityAlive(LessonMainActivity.this)) return;
                if (statusErrorCode == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callInit(LessonMainActivity.this);
                        }
                    });
                } else {
                    Log.e("HttpDownloadFetcher", "Download failed: ");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });
    }

    /**
     * The accessors below return the raw fields with no copy. Callers that change these lists
     * change the activity's state.
     */
    public static ImageView getIvE1(LessonMainActivity activity) {
        return activity.iv_e1;
    }

    public static List getImgfiles(LessonMainActivity activity) {
        return activity.imgfiles;
    }

    public static String getPIndex(LessonMainActivity activity) {
        return activity.p_index;
    }

    public static ArrayList getDragobjsE5(LessonMainActivity activity) {
        return activity.dragobjs_e5;
    }

    public static void callInitDownLoadData(LessonMainActivity activity) {
        activity.initDownLoadData();
    }

    public static void setImgfiles(LessonMainActivity activity, List imgfiles) {
        activity.imgfiles = imgfiles;
    }

    public static Lesson getLesson(LessonMainActivity activity) {
        return activity.lesson;
    }

    public static Book getClassBook(LessonMainActivity activity) {
        return activity.classBook;
    }

    public static LinearLayout getNoteLl5(LessonMainActivity activity) {
        return activity.note_ll5;
    }

    /**
     * The flag is boxed. init sets it to false before playback, and the progress listener sets it
     * to true when an exercise starts.
     */
    public static void setIfNowExercise(LessonMainActivity activity, Boolean if_now_exercise) {
        activity.if_now_exercise = if_now_exercise;
    }

}
