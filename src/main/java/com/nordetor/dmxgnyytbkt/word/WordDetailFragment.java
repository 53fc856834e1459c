/*
 * Shows one word of a word list for study: spelling, phonetic, translation, picture or video, up
 * to two pronunciations, example sentences and, unless the book type is 1, extension rows. It also
 * runs a sentence-rebuilding exercise that awards up to three stars in task1. load must run before
 * initView, initData, setUserVisibleHint or any listener, since all of them read nowword and pos.
 * Each change to nowword goes to the server through AsyncHttpPost and then, as the whole list, to
 * the host activity's OnDetailBundleDataChangeListener. Word audio uses two static players shared
 * by all instances; sentence audio uses a per-instance one.
 */
package com.nordetor.dmxgnyytbkt.word;

import app.ui.binding.LayoutBinding;
import density.DensityUtil2;
import json.JsonUtil;
import res.ColorIds;
import res.DrawableIds;
import res.IconIds;
import res.LayoutIds;
import res.ViewIds;
import statusbar.StatusBarUtil;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.HtmlDialog;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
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

//背单词界面
public class WordDetailFragment extends BaseAudioFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView. Player completions and delayed runnables
     * return early when it is null, because they can fire after the views they would update are
     * gone.
     */
    private LayoutBinding binding;
    private TextView title_tv,tv1, tv2, tv3,zh_tv ,bianxi_tv,dapei_tv,fanyici_tv,pinxie_tv,forms_tv,tongleici_tv,tongleici_tv2,tongleici_tv3,tongyici_tv,zhuji_tv,tish_tv;//单词,英标,中文翻译
    private TextView sentence_fh_bt;
    private ImageView iv, sc_iv,ps_iv;//图片,收藏按钮,喇叭按钮
    private ImageView audio_iv_1, audio_iv_2;//喇叭1,喇叭2
    private Button clear_bt ,word_ts_bt;
    private LinearLayout iv_ll, video_ll,mjjb_ll,gcjb_ll;
    private RelativeLayout jiangbei_rl;
    private LinearLayout left_ll, right_ll,bianxi_ll,dapei_ll,tongyici_ll,fanyici_ll,zhuji_ll,pinxie_ll,forms_ll,tongleici_ll,tongleici_ll2,tongleici_ll3;
    private ImageView stiv1, stiv2, stiv3;//星1,星2,星3

    private ImageOptions imageOptions;
    private VideoView videoView;
    private MediaController controller;

    /**
     * Only one of these is shown at a time: main_scroll holds the word page and sentence_sv holds
     * the rebuild exercise. doSentence opens the exercise, and the back and return buttons close
     * it.
     */
    private ScrollView main_scroll,sentence_sv;
    private ListViewForScrollView listview;
    /**
     * Filled by initData from the example fields. A sentence's position in this list is the
     * position doSentence receives, and that position decides how many stars the sentence is
     * worth.
     */
    private ArrayList<WordSentence> wordSentenceList;

    private List<Word> wordArrayList;//当前单词本
    private int _index=0;//当前单词本中的单词索引
    private Word nowword;//当前单词
    /**
     * Boxed page index that initData and setUserVisibleHint unbox, so load must have set it first.
     * Page 0 plays its audio from initData; later pages play theirs from setUserVisibleHint.
     */
    private Integer pos;//Fragment中的index

    //整句默写
    private FlowLayout iflowlayout,flowlayout;
    /**
     * Shuffled copy of keys whose length is the number of answer slots. clear_bt also loops over
     * it, so that button relies on doSentence having run.
     */
    private String[] options;
    /**
     * Words of the current sentence in their real order; slot k counts as right only when its text
     * equals keys[k].
     */
    private String[] keys;
    /**
     * Which of the three group rows was tapped, 0 to 2. The group reply handled by similarHandler
     * uses it to pick the matching "##" item.
     */
    private int m_groupitemindex=0;
    /**
     * Tag-stripped sentence that word_ts_bt shows as a hint for 3 seconds.
     */
    private String tishi;

    /**
     * Lights stars from the task1 number: 3 lights all three, 2 the first two, 1 the first. It
     * only turns stars on, so any other value, such as 0, leaves the images as they are.
     */
    public void refreshStar()
    {
        if(nowword.getItask1()==3)
        {
            stiv1.setImageResource(DrawableIds.starOn);
            stiv2.setImageResource(DrawableIds.starOn);
            stiv3.setImageResource(DrawableIds.starOn);
            return;
        }
        if(nowword.getItask1()==2)
        {
            stiv1.setImageResource(DrawableIds.starOn);
            stiv2.setImageResource(DrawableIds.starOn);
            return;
        }
        if(nowword.getItask1()==1)
        {
            stiv1.setImageResource(DrawableIds.starOn);
            return;
        }
    }

    /**
     * Keeps the list by reference, so the activity sees the edits made to nowword when the list is
     * passed back. index must lie within the list, since get throws otherwise; for example, index
     * 4 of 20 words picks the fifth word.
     */
    public  void load(List<Word> _wordArrayList,int index,int p)
    {
        wordArrayList=_wordArrayList;
        _index=index;
        pos=p;
        nowword=wordArrayList.get(_index);
    }
    /**
     * Sets the favorite icon from the "1" flag, the page title and the integer task fields, then
     * redraws the stars. The title counts from one, so index 4 in a list of 20 reads 5/20.
     */
    @Override
    public void initView() {
        right_ll.setVisibility(View.VISIBLE);//收藏按钮是否显示
        if (!TextUtils.isEmpty(nowword.getIs_favorite())&&nowword.getIs_favorite().equals("1"))//是否是收藏单词
        {
            sc_iv.setImageResource(IconIds.iconFavoriteOn);//收藏按钮
        }
        else
        {
            sc_iv.setImageResource(IconIds.iconFavoriteOff);//收藏按钮
        }

        title_tv.setText("单词趣背"+(_index+1)+"/"+wordArrayList.size());

        //统一用数字
        if(nowword.getTask1()!=null && nowword.getItask1()==0 ) {
            // Copies the string task value into its integer only while the integer is still 0, so
            // a star count already raised here is kept. The text has to be a whole number, because
            // parseInt throws otherwise.
            nowword.setItask1( Integer.parseInt(nowword.getTask1()));
        }
        if(nowword.getTask2()!=null && nowword.getItask2()==0 ) {
            nowword.setItask2( Integer.parseInt(nowword.getTask2()));
        }
        if(nowword.getTask3()!=null && nowword.getItask3()==0 ) {
            nowword.setItask3( Integer.parseInt(nowword.getTask3()));
        }
        refreshStar();
    }

    //一级页面初始化数据
    @Override
    public void initData() {
        // Lays out the word page from nowword. The hosting activity has to implement
        // OnDetailBundleDataChangeListener, or this cast throws ClassCastException.
        onDetailBundleDataChangeListener = (OnDetailBundleDataChangeListener) getActivity();
        // Pictures load at 120 by 120 dp with 5 dp corners, and the same placeholder covers both
        // loading and failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil2.dp(getContext(), 120), DensityUtil2.dp(getContext(), 120))//图片大小
                .setRadius(DensityUtil2.dp(getContext(), 5))//ImageView圆角半径
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLoadingDrawableId(DrawableIds.imagePlaceholder)//加载中默认显示图片
                .setFailureDrawableId(DrawableIds.imagePlaceholder)//加载失败后默认显示图片
                .build();

        // Starts empty so the size check near the end still holds when the word has no usable
        // examples.
        wordSentenceList = new ArrayList<>();
        tv1.setText(nowword.getEn());
        if (nowword.getPhonetic() != null && !nowword.getPhonetic().equals("")) {
            tv2.setText(nowword.getPhonetic());
        }
        if (nowword.getZh()!= null && !nowword.getZh().equals("")) {
            tv3.setText(nowword.getZh());
        }

        // The picture is used only when neither animation nor video is set; either one switches to
        // the video area instead.
        if (TextUtils.isEmpty(nowword.getAnimate()) && TextUtils.isEmpty(nowword.getVideo()))
        {
            video_ll.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(nowword.getPhoto()))
            {
                // Media is read from a cached file named cacheDir, curBook, "_" and the file name
                // when that file exists. Otherwise it comes from a proxy URL built from the word's
                // URL plus "&filename=" and the name. The video and all audio below follow the
                // same pattern.
                String photoPath= MyApplication.cacheDir+myuser.curBook+"_"+nowword.getPhoto();
                if(!new File(photoPath).exists())
                {
                    photoPath= MyApplication.getProxy().getProxyUrl(nowword.photourl + "&filename=" + nowword.getPhoto());
                }
                x.image().bind(iv, photoPath, imageOptions, null);//图片
            }
        }
        else//播放视频
        {
            iv_ll.setVisibility(View.GONE);
            video_ll.setVisibility(View.VISIBLE);
            controller = new MediaController(getActivity());
            controller.setAnchorView(videoView);
            videoView.setMediaController(controller);
            // When only the animation is set, the video name is empty and no path is given to the
            // player.
            if (!nowword.getVideo().equals("")) {
                String videoPath = MyApplication.cacheDir + myuser.curBook+"_"+ nowword.getVideo();
                if (!new File(videoPath).exists()) {
                    videoPath= MyApplication.getProxy().getProxyUrl(nowword.videourl + "&filename=" + nowword.getVideo());//视频
                }
                videoView.setVideoPath(videoPath);
            }
            // Starting and then pausing at once leaves the video loaded but still. Only page 0
            // shows the controls here; other pages show them in setUserVisibleHint.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.start();
                    videoView.requestFocus();
                    videoView.pause();
                    if (pos!=null && pos==0) controller.show();
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(binding==null) return;
                    controller.show();
                }
            });
        }

        // Only page 0 plays sound here, trying audio 0 first. When audio 0 is empty, its speaker
        // is hidden and audio 1 plays instead, if present.
        if(pos==0 && wordArrayList!=null) {
            if( (nowword.getAudio_0()!=null && !nowword.getAudio_0().equals("")) ){
                play0();
            }
            else
            {
                audio_iv_1.setVisibility(View.GONE);
                if( nowword.getAudio_1()!=null && !nowword.getAudio_1().equals("")) {
                    play1();
                }
                else {
                    audio_iv_2.setVisibility(View.GONE);
                }
            }

            // Hides the second speaker whenever audio 1 is empty, which also covers the branch
            // where audio 0 was played.
            if(nowword.getAudio_1()==null||nowword.getAudio_1().equals("")) {
                audio_iv_2.setVisibility(View.GONE);
            }
        }

        // Example lines are split on CRLF. Audio names are split on spaces when the text holds a
        // space, else on CRLF, and audio URLs are split on CRLF.
        if(nowword.getExample()!=null && !nowword.getExample().equals("") && nowword.getExample_audio()!=null&& !nowword.getExample_audio().equals("")) {
            String[] example = nowword.getExample().split("\r\n");
            String[] example_audio;
            if(nowword.getExample_audio().contains(" ")) {
                example_audio = nowword.getExample_audio().split(" ");
            }
            else
            {
                example_audio = nowword.getExample_audio().split("\r\n");
            }
            // A missing URL list becomes empty, so splitting it gives one empty element and only
            // index 0 can pass the URL check below.
            if(nowword.example_audiourl==null) nowword.example_audiourl="";
            String[] example_audio_url=nowword.example_audiourl.split("\r\n");
            // Sentences are built only when the example and audio counts match: 3 lines with 3
            // names give up to 3 sentences, while 3 lines with 2 names give none.
            if(example.length==example_audio.length && example.length>0) {
                wordSentenceList=new ArrayList<>();
                for (int i = 0; i < example.length; i++) {
                    // Lines of three characters or fewer are skipped, but i still advances, so the
                    // audio name for each later line stays aligned.
                    if(example[i].length()<=3) continue;
                    WordSentence ws=new WordSentence();
                    // Each line reads "English##Chinese"; a line without "##" sets only the
                    // English part.
                    String[] ls = example[i].split("##");
                    if(ls.length>0) {
                        String s = ls[0];
                        if (s != null && !s.equals("")) ws.setEn(ls[0]);
                    }
                    if(ls.length>1) {
                        String s = ls[1];
                        if (s != null && !s.equals("")) ws.setZh(ls[1]);
                    }

                    // setUrl is called only when the line has an audio name and a URL line exists
                    // at the same index. The adapter shows the speaker only when getUrl is not
                    // null.
                    if(i<example_audio.length && !TextUtils.isEmpty(example_audio[i]))
                    {
                        if(i<example_audio_url.length)
                        {
                            String path = MyApplication.cacheDir + myuser.curBook+"_"+ example_audio[i];
                            if(!new File(path).exists())
                            {
                                path=MyApplication.getProxy().getProxyUrl(example_audio_url[i] + "&filename=" +example_audio[i]);
                            }
                            ws.setUrl(path);
                        }
                    }
                    wordSentenceList.add(ws);
                }
            }
        }


        //单词扩展
        Book book= JsonUtil.fromJson(AppPrefs.getBook(MyApplication.getInstance()),Book.class);
        // Book type 1 hides synonyms, groups, differences, collocations, antonyms, spellings and
        // forms, while notes show for every book type. The book is parsed from the JSON stored in
        // AppPrefs.
        if(book.booktype!=1) {
            if (!"".equals(nowword.getSynonym())||nowword.similarid>0) {
                tongyici_ll.setVisibility(View.VISIBLE);
                if (!"".equals(nowword.getSynonym())) {
                    tongyici_tv.setText(Html.fromHtml(nowword.getSynonym()));
                }
                // With a similar-word id, the synonym text gets an underlined link label. A tap on
                // it asks the server for the difference, which comes back as message 156.
                if (nowword.similarid>0) {
                    String name = nowword.getSynonym() + "<u><font color=\"#303F9F\">(查看辨析)</font></u>";
                    tongyici_tv.setText(Html.fromHtml(name));
                }
            }
            // The three group rows are hidden first, then shown one per "##" item of wordgroup, up
            // to three. The row number is the index later stored in m_groupitemindex.
            tongleici_ll.setVisibility(View.GONE);
            tongleici_ll2.setVisibility(View.GONE);
            tongleici_ll3.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(nowword.wordgroup)&&nowword.wordgroupid>0) {
                String[] wordgroups = nowword.wordgroup.split("##");
                if(wordgroups.length>0) {
                    tongleici_ll.setVisibility(View.VISIBLE);
                    String name=wordgroups[0]+"<u><font color=\"#303F9F\">(点击查看)</font></u>";
                    tongleici_tv.setText(Html.fromHtml(name));
                }
                if(wordgroups.length>1) {
                    tongleici_ll2.setVisibility(View.VISIBLE);
                    String name=wordgroups[1]+"<u><font color=\"#303F9F\">(点击查看)</font></u>";
                    tongleici_tv2.setText(Html.fromHtml(name));
                }
                if(wordgroups.length>2) {
                    tongleici_ll3.setVisibility(View.VISIBLE);
                    String name=wordgroups[2]+"<u><font color=\"#303F9F\">(点击查看)</font></u>";
                    tongleici_tv3.setText(Html.fromHtml(name));
                }
            }
            if (!TextUtils.isEmpty(nowword.getDifference())) {
                bianxi_tv.setText(Html.fromHtml(nowword.getDifference()));
                bianxi_ll.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(nowword.getCollocation())) {
                dapei_tv.setText(nowword.getCollocation());
                dapei_ll.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(nowword.getAntonym())) {
                fanyici_tv.setText(AppGlobals.fromHtmlCompat(nowword.getAntonym()));
                fanyici_ll.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(nowword.notes)) {
            zhuji_tv.setText(AppGlobals.fromHtmlCompat(nowword.notes));
            zhuji_ll.setVisibility(View.VISIBLE);
        }
        if(book.booktype!=1) {
            if (!TextUtils.isEmpty(nowword.getSpelling())) {
                pinxie_tv.setText(AppGlobals.fromHtmlCompat(nowword.getSpelling()));
                pinxie_ll.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(nowword.forms)) {
                forms_tv.setText(nowword.forms);
                forms_ll.setVisibility(View.VISIBLE);
            }
        }
        // Without usable sentences there is no exercise to pass. A word still at 0 is therefore
        // given all three stars at once, and this is reported to the server and the activity.
        if(wordSentenceList.size()>0)
        {
            listview.setAdapter(new ListViewAdapter(getContext(), wordSentenceList));
            listview.setVisibility(View.VISIBLE);
        }
        else
        {
            listview.setVisibility(View.GONE);
            if(nowword.getItask1()==0) {
                nowword.setItask1(3);
                nowword.setTask1(""+nowword.getItask1());
                AsyncHttpPost.getInstance(null).completed_task1(nowword.getUnit_id(),nowword.getWord_id(),String.valueOf(nowword.exercount),nowword.getTask1());
                onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
            }
        }
    }

    /**
     * Static, so one player for each pronunciation is shared by every instance of this fragment.
     * Resetting it from a new page stops the clip an earlier page was playing. Sentence audio uses
     * the per-instance mediaPlayer3.
     */
    private static MediaPlayer mediaPlayer;
    private static MediaPlayer mediaPlayer2;
    private MediaPlayer mediaPlayer3;
    //学生认读单词发音1按钮
    public void play0() {
        // Plays audio 0. The first call creates the shared player, and later calls reset and reuse
        // it. Preparation is asynchronous: the speaker shows its playing image only once playback
        // starts, and its idle image on completion.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {

                String audioPath=MyApplication.cacheDir+myuser.curBook+"_"+nowword.getAudio_0();
                if(!new File(audioPath).exists())
                {
                    audioPath=MyApplication.getProxy().getProxyUrl(nowword.audio0url+"&filename=" +nowword.getAudio_0());
                }
                mediaPlayer.setDataSource(audioPath);
                mediaPlayer.prepareAsync();// 异步进行准备
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        audio_iv_1.setImageResource(DrawableIds.speakerPlaying);//播放动图
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The static player can outlive this view, so a completion arriving after
                        // onDestroyView leaves the views alone.
                        if(binding==null) return;
                        audio_iv_1.setImageResource(DrawableIds.speakerIdle);//播放停止图
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else
        {
            // reset returns the player to its idle state, which setDataSource needs, and stops any
            // clip still playing.
            mediaPlayer.reset();
            try {

                String audioPath=MyApplication.cacheDir+myuser.curBook+"_"+nowword.getAudio_0();
                if(!new File(audioPath).exists())
                {
                    audioPath=MyApplication.getProxy().getProxyUrl(nowword.audio0url+"&filename=" +nowword.getAudio_0());
                }
                mediaPlayer.setDataSource(audioPath);

            } catch (IOException e) {
                e.printStackTrace();
                // Returns without preparing when the source could not be set.
                return;
            }
            mediaPlayer.prepareAsync();// 异步进行准备
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    audio_iv_1.setImageResource(DrawableIds.speakerPlaying);//播放动图
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(binding==null) return;
                    audio_iv_1.setImageResource(DrawableIds.speakerIdle);//播放停止图
                }
            });
        }

    }
    //学生认读单词发音2按钮
    public void play1() {
        // Plays audio 1 the same way as play0, using the second shared player and the second
        // speaker's images. On reuse, the speaker shows its playing image as soon as preparation
        // begins.
        if (mediaPlayer2 == null) {
            mediaPlayer2 = new MediaPlayer();
            mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {

                String audioPath=MyApplication.cacheDir+myuser.curBook+"_"+nowword.getAudio_1();
                if(!new File(audioPath).exists())
                {
                    audioPath=MyApplication.getProxy().getProxyUrl(nowword.audio1url+"&filename=" +nowword.getAudio_1());
                }
                mediaPlayer2.setDataSource(audioPath);
                mediaPlayer2.prepareAsync();// 异步进行准备
                mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        audio_iv_2.setImageResource(DrawableIds.speaker2Playing);//播放动图
                    }
                });
                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(binding==null) return;
                        audio_iv_2.setImageResource(DrawableIds.speaker2Idle);//播放停止图
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else
        {
            mediaPlayer2.reset();
            try {
                String audioPath=MyApplication.cacheDir+myuser.curBook+"_"+nowword.getAudio_1();
                if(!new File(audioPath).exists())
                {
                    audioPath=MyApplication.getProxy().getProxyUrl(nowword.audio1url+"&filename=" +nowword.getAudio_1());
                }
                mediaPlayer2.setDataSource(audioPath);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mediaPlayer2.prepareAsync();// 异步进行准备
            audio_iv_2.setImageResource(DrawableIds.speaker2Playing);//播放动图
            mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    audio_iv_2.setImageResource(DrawableIds.speaker2Playing);//播放动图
                }
            });
            mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(binding==null) return;
                    audio_iv_2.setImageResource(DrawableIds.speaker2Idle);//播放停止图
                }
            });
        }
    }

    List<ImageView> imageViews=new ArrayList<>();
    /**
     * Plays a sentence clip and marks its icon; an empty url does nothing. Every icon ever passed
     * in is kept and set idle before the new clip, so only the icon of the current clip shows as
     * playing. The callbacks capture iv, so they update the icon of the call that set them.
     */
    public void playSentence(ImageView iv,String url) {
        if (TextUtils.isEmpty(url))
            return;
        if(!imageViews.contains(iv)) {
            imageViews.add(iv);
        }
        for(ImageView imageView:imageViews) {
            imageView.setImageResource(DrawableIds.sentencePlayIdle);//播放停止图
        }

        if (mediaPlayer3 == null) {
            mediaPlayer3 = new MediaPlayer();
            mediaPlayer3.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer3.setDataSource(url);
                mediaPlayer3.prepareAsync();// 异步进行准备
                mediaPlayer3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        iv.setImageResource(DrawableIds.sentencePlaying);//播放动图
                    }
                });
                mediaPlayer3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(binding==null) return;
                        iv.setImageResource(DrawableIds.sentencePlayIdle);//播放停止图
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else
        {
            mediaPlayer3.reset();
            try
            {
                mediaPlayer3.setDataSource(url);

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mediaPlayer3.prepareAsync();// 异步进行准备
            mediaPlayer3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    iv.setImageResource(DrawableIds.sentencePlaying);//播放动图
                }
            });
            mediaPlayer3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(binding==null) return;
                    iv.setImageResource(DrawableIds.sentencePlayIdle);//播放停止图
                }
            });
        }
    }

    /**
     * Set in initData from the hosting activity. It receives the whole list after every change to
     * nowword, so the activity can keep its copy in step.
     */
    private OnDetailBundleDataChangeListener onDetailBundleDataChangeListener;
    public interface OnDetailBundleDataChangeListener {
        public void OnDetailDataChanged(List<Word> _wordArrayList);
    }

    public void doSentence(WordSentence wordsentence, final int position) {
        // Underline and italic tags are removed so slot text can be compared with plain words; any
        // other tags stay.
        String s=wordsentence.getEn().replaceAll("<u>","").replaceAll("</u>","").replace("<i>","").replace("</i>","");
        tishi=s;
        iflowlayout.removeAllViews();
        flowlayout.removeAllViews();
        zh_tv.setText(wordsentence.getZh());
        keys = s.split(" ");
        // Arrays.asList writes through to its array, so shuffling a clone leaves keys in sentence
        // order for the answer check.
        List<String> wordList = Arrays.asList(keys.clone());//打乱
        Collections.shuffle(wordList);
        options = wordList.toArray(new String[0]);

        // One false per slot; a flag's index equals its slot's tag and the slot's child index in
        // iflowlayout.
        ifWriteList = new ArrayList<>();
        List<String> words=new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            ifWriteList.add(i,false);

            final TextView xxText = new TextView(getActivity());
            xxText.setTextColor(getResources().getColor(ColorIds.colorDefault));
            xxText.setHeight(DensityUtil2.dp(getContext(),40));
            xxText.setTextSize(DensityUtil2.dp(getContext(),10));
            xxText.setGravity(Gravity.BOTTOM | Gravity.CENTER);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(5, 0, 5, 0);
            xxText.setLayoutParams(lp);
            xxText.setBackgroundResource(DrawableIds.bgSlot);
            xxText.setPadding(0,0,0,5);
            xxText.setMinHeight(DensityUtil2.dp(getContext(),38));
            xxText.setTag(i);
            // Two spaces mark an empty slot. Tapping a slot empties it and marks it unfilled, so
            // its word can be placed again.
            xxText.setText("  ");
            xxText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(xxText.getText().length()>0) {
                        xxText.setText("  ");
                        xxText.setTextColor(getResources().getColor(ColorIds.colorDefault));
                        ifWriteList.set((Integer) xxText.getTag(), false);
                    }
                }
            });
            iflowlayout.addView(xxText);

            // A repeated word gets one button that can be tapped once per slot, so "the cat saw
            // the dog" makes five slots but four buttons.
            if(!words.contains(options[i]))  words.add(options[i]);
        }

        String[] array = words.toArray(new String[0]);
        Arrays.sort(array);
        for (int i = 0; i < array.length; i++) {
            final TextView btText = new TextView(getContext());
            btText.setTag(i);
            btText.setTextColor(Color.parseColor("#ffffff"));
            btText.setHeight(DensityUtil2.dp(getContext(),38));
            btText.setTextSize(DensityUtil2.dp(getContext(),8));
            btText.setText(array[i]);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DensityUtil2.dp(getContext(),4), DensityUtil2.dp(getContext(),4), DensityUtil2.dp(getContext(),4), DensityUtil2.dp(getContext(),4));
            btText.setLayoutParams(lp);
            btText.setBackgroundResource(IconIds.bgWordButton);
            btText.setGravity(Gravity.CENTER);
            btText.setMinWidth(DensityUtil2.dp(getContext(),50));
            btText.setMinHeight(DensityUtil2.dp(getContext(),38));
            btText.setPadding(DensityUtil2.dp(getContext(),4),0,DensityUtil2.dp(getContext(),4),0);
            btText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap fills the first unfilled slot in order and returns, so each tap places
                    // one word; once every slot is full, a tap does nothing.
                    for (int i = 0; i < ifWriteList.size(); i++) {
                        boolean b=ifWriteList.get(i);
                        if(!b)
                        {
                            TextView xxText = (TextView) iflowlayout.getChildAt(i);
                            xxText.setText(btText.getText());

                            ifWriteList.set(i, true);

                            // Answers are checked only when every slot is filled. Each slot then
                            // turns the right or wrong colour by comparing it with keys at the
                            // same index.
                            boolean rightAll = true;

                            for (int k = 0; k < ifWriteList.size(); k++) {
                                if(!ifWriteList.get(k))
                                {
                                    rightAll=false;
                                    break;
                                }
                            }
                            if(rightAll) {
                                rightAll = true;
                                for (int k = 0; k < options.length; k++) {
                                    TextView xxText1 = (TextView) iflowlayout.getChildAt(k);
                                    if (!xxText1.getText().equals(keys[k])) {
                                        rightAll = false;
                                        xxText1.setTextColor(getResources().getColor(ColorIds.colorWrong));
                                    }
                                    else {
                                        xxText1.setTextColor(getResources().getColor(ColorIds.colorRight));
                                    }
                                }
                                if (!rightAll) {
                                    playErrorAudio();
                                } else {

                                    playRightAudio();
                                    // Stars for task1: with only one sentence, a right answer at
                                    // position 0 sets 3. Otherwise position 0 adds one star from 0
                                    // or 2, and position 1 adds two from 0 or 1. Passing both in
                                    // either order reaches 3, for example 0 to 2 and then 2 to 3.
                                    // Sentences past position 1 award nothing.
                                    if(position==0) {
                                        if (wordSentenceList.size() == 1) {
                                            nowword.setItask1(3);
                                            nowword.setTask1("" + nowword.getItask1());
                                            refreshStar();
                                            AsyncHttpPost.getInstance(null).completed_task1(nowword.getUnit_id(), nowword.getWord_id(), String.valueOf(nowword.exercount), nowword.getTask1());
                                            ToastUtil.showShort("恭喜您在此环节获得三颗星");
                                            // When all three tasks are at 3 and the two-trophy
                                            // flag is unset, both trophies show with their sound.
                                            // Otherwise, when tasks 2 and 3 are above 0 and the
                                            // one-trophy flag is unset, one trophy shows. Each
                                            // flag is set when its trophy is hidden, so that
                                            // trophy is not shown again afterwards.
                                            if (nowword.getItask1() == 3 && nowword.getItask2() == 3 && nowword.getItask3() == 3 && nowword.getIf_show_jiangbei2()==null) {
                                                gcjb_ll.setVisibility(View.VISIBLE);
                                                mjjb_ll.setVisibility(View.VISIBLE);
                                                jiangbei_rl.setVisibility(View.VISIBLE);
                                                playTwoAudio();
                                                // The trophy stays for 3000 ms. Only then is the
                                                // flag set and the activity told, and neither
                                                // happens if the view is gone by that time.
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        if (binding == null) return;
                                                        gcjb_ll.setVisibility(View.GONE);
                                                        mjjb_ll.setVisibility(View.GONE);
                                                        jiangbei_rl.setVisibility(View.GONE);
                                                        nowword.setIf_show_jiangbei2(true);
                                                        onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                    }
                                                }, 3000);
                                            } else if (nowword.getItask2() > 0 && nowword.getItask3() > 0 && nowword.getIf_show_jiangbei1()==null) {
                                                gcjb_ll.setVisibility(View.VISIBLE);
                                                mjjb_ll.setVisibility(View.GONE);
                                                jiangbei_rl.setVisibility(View.VISIBLE);
                                                playOneAudio();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        if (binding == null) return;
                                                        gcjb_ll.setVisibility(View.GONE);
                                                        mjjb_ll.setVisibility(View.GONE);
                                                        jiangbei_rl.setVisibility(View.GONE);
                                                        nowword.setIf_show_jiangbei1(true);
                                                        onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                    }
                                                }, 3000);
                                            }
                                            else
                                            {
                                                onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                            }
                                        } else {
                                            // At position 0 only the values 0 and 2 advance, so a
                                            // star already earned from this sentence is not
                                            // counted twice.
                                            if(nowword.getItask1() == 0 || nowword.getItask1() == 2) {
                                                nowword.setItask1(nowword.getItask1() + 1);
                                                nowword.setTask1("" + nowword.getItask1());
                                                refreshStar();
                                                AsyncHttpPost.getInstance(null).completed_task1(nowword.getUnit_id(), nowword.getWord_id(), String.valueOf(nowword.exercount), nowword.getTask1());
                                                ToastUtil.showShort("恭喜您在此环节又获得一颗星！");
                                                if (nowword.getItask1() == 3 && nowword.getItask2() == 3 && nowword.getItask3() == 3 && nowword.getIf_show_jiangbei2()==null)
                                                {
                                                    gcjb_ll.setVisibility(View.VISIBLE);
                                                    mjjb_ll.setVisibility(View.VISIBLE);
                                                    jiangbei_rl.setVisibility(View.VISIBLE);
                                                    playTwoAudio();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            if(binding==null) return;
                                                            gcjb_ll.setVisibility(View.GONE);
                                                            mjjb_ll.setVisibility(View.GONE);
                                                            jiangbei_rl.setVisibility(View.GONE);
                                                            nowword.setIf_show_jiangbei2(true);
                                                            onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                        }
                                                    }, 3000);
                                                }
                                                else if (nowword.getItask2() > 0 && nowword.getItask3() > 0 && nowword.getIf_show_jiangbei1()==null) {
                                                    gcjb_ll.setVisibility(View.VISIBLE);
                                                    mjjb_ll.setVisibility(View.GONE);
                                                    jiangbei_rl.setVisibility(View.VISIBLE);
                                                    playOneAudio();
                                                    new Handler().postDelayed(new Runnable() {
                                                        public void run() {
                                                            if(binding==null) return;
                                                            gcjb_ll.setVisibility(View.GONE);
                                                            mjjb_ll.setVisibility(View.GONE);
                                                            jiangbei_rl.setVisibility(View.GONE);
                                                            nowword.setIf_show_jiangbei1(true);
                                                            onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                        }
                                                    }, 3000);
                                                }
                                                else
                                                {
                                                    onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                }
                                            }
                                        }
                                    }
                                    else if(position==1) {
                                        // At position 1 only the values 0 and 1 advance, each
                                        // gaining two stars.
                                        if(nowword.getItask1() == 0 || nowword.getItask1() == 1)
                                        {
                                            nowword.setItask1(nowword.getItask1()+2);
                                            nowword.setTask1(""+nowword.getItask1());
                                            refreshStar();
                                            AsyncHttpPost.getInstance(null).completed_task1(nowword.getUnit_id(),nowword.getWord_id(),String.valueOf(nowword.exercount),nowword.getTask1());
                                            ToastUtil.showShort("恭喜您在此环节又获得两颗星！");
                                            if (nowword.getItask1() == 3 && nowword.getItask2() == 3 && nowword.getItask3() == 3&& nowword.getIf_show_jiangbei2()==null) {
                                                gcjb_ll.setVisibility(View.VISIBLE);
                                                mjjb_ll.setVisibility(View.VISIBLE);

                                                playTwoAudio();
                                                jiangbei_rl.setVisibility(View.VISIBLE);
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        if(binding==null) return;
                                                        gcjb_ll.setVisibility(View.GONE);
                                                        mjjb_ll.setVisibility(View.GONE);
                                                        jiangbei_rl.setVisibility(View.GONE);
                                                        nowword.setIf_show_jiangbei2(true);
                                                        onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                    }
                                                }, 3000);
                                            } else if (nowword.getItask2() > 0 && nowword.getItask3() > 0 && nowword.getIf_show_jiangbei1()==null) {
                                                gcjb_ll.setVisibility(View.VISIBLE);
                                                mjjb_ll.setVisibility(View.GONE);
                                                jiangbei_rl.setVisibility(View.VISIBLE);
                                                playOneAudio();
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        if (binding == null) return;
                                                        gcjb_ll.setVisibility(View.GONE);
                                                        mjjb_ll.setVisibility(View.GONE);
                                                        jiangbei_rl.setVisibility(View.GONE);
                                                        nowword.setIf_show_jiangbei1(true);
                                                        onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                                    }
                                                }, 3000);
                                            } else {
                                                onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                                            }
                                        }
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
            });
            flowlayout.addView(btText);
        }

        // The sentence screen's speaker plays the current sentence's audio through the same path
        // as the list.
        ps_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSentence(ps_iv,wordsentence.getUrl());
            }
        });

        // Swaps to the exercise screen. The back and return buttons swap back without clearing the
        // slots.
        main_scroll.setVisibility(View.GONE);
        sentence_sv.setVisibility(View.VISIBLE);
    }
    /**
     * Lays out the example sentences from wordSentenceList, reusing rows through a TextViewTag
     * holder stored as the row tag. Tapping the English text or the speaker plays the sentence
     * audio, and the second image opens doSentence with the row's position.
     */
    public class ListViewAdapter extends BaseListAdapter {
        public ListViewAdapter(Context mContext, ArrayList<WordSentence> mDatas) {
            super(mContext, mDatas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutIds.itemSentenceLayout, parent, false);
                TextView textView = convertView.findViewById(ViewIds.sentenceEnText);
                TextView textView2 = convertView.findViewById(ViewIds.sentenceZhText);
                ImageView image = convertView.findViewById(ViewIds.sentencePlayImage);
                ImageView image2 = convertView.findViewById(ViewIds.sentenceWriteImage);
                holder = new TextViewTag(image, image2, textView, textView2);
                convertView.setTag(holder);
            } else {
                holder = (TextViewTag) convertView.getTag();
            }

            final WordSentence wordsentence=(WordSentence) datas.get(position);

            TextViewTag finalHolder = holder;
            holder.textView.setText(AppGlobals.fromHtmlCompat(wordsentence.getEn()) );
            if(!TextUtils.isEmpty(wordsentence.getZh())) {
                // Chinese text containing "<" is read as HTML; other text is shown as is.
                if(wordsentence.getZh().contains("<")) {
                    holder.textView2.setText( AppGlobals.fromHtmlCompat(wordsentence.getZh()) );
                }
                else
                {
                    holder.textView2.setText( wordsentence.getZh() );
                }
            }

            // The speaker shows only when the sentence's getUrl is not null.
            if(wordsentence.getUrl()!=null) {
                holder.image.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.image.setVisibility(View.GONE);
            }

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSentence(finalHolder.image,wordsentence.getUrl());
                }
            });
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSentence(finalHolder.image,wordsentence.getUrl());
                }
            });
            holder.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSentence(wordsentence,position);
                }
            });

            return convertView;
        }
    }

    /**
     * Holds a row's views so recycled rows skip findViewById. image is the speaker, image2 the
     * exercise button, textView the English line and textView2 the Chinese line.
     */
    public static class TextViewTag {
        public ImageView image,image2;
        public TextView textView,textView2;

        public TextViewTag(ImageView image,ImageView image2, TextView textView ,TextView textView2) {
            super();
            this.textView = textView;
            this.textView2= textView2;
            this.image = image;
            this.image2 = image2;
        }
    }

    /**
     * Handles the add-favorite reply on the main thread. Only what 141 is acted on, other codes
     * are ignored, and obj must be a JSONArray.
     */
    Handler favHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg==null) return;
            switch (msg.what) {
                case 141:
                    // Marks the word as a favorite, updates the icon and passes the list to the
                    // activity.
                    nowword.setIs_favorite("1");
                    // The reply holds the new word-book id, which a later remove sends.
                    nowword.setWordbook_id(((JSONArray) msg.obj).optString(0, "0"));
                    sc_iv.setImageResource(IconIds.iconFavoriteOn);
                    onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);

                    ToastUtil.showShort("已添加单词本！");

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles the remove-favorite reply: on 141 the flag becomes "0", the icon turns off and the
     * activity gets the list.
     */
    Handler removefavHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg==null) return;
            switch (msg.what) {
                case 141:
                    nowword.setIs_favorite("0");
                    sc_iv.setImageResource(IconIds.iconFavoriteOff);
                    ToastUtil.showShort("已取消单词本！");
                    onDetailBundleDataChangeListener.OnDetailDataChanged(wordArrayList);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the server's detail dialogs. On 156, item 0 of the reply is the difference text and
     * item 1 the title. On 157, item 0 holds "##"-separated group items, and the one at
     * m_groupitemindex is used.
     */
    Handler similarHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg==null) return;
            switch (msg.what) {
                case 156: {
                    JSONArray ja = (JSONArray) msg.obj;
                    if (ja != null) {
                        String data = ja.optString(0, "");
                        String title = ja.optString(1, "");
                        HtmlDialog htmlDialog = new HtmlDialog(getActivity(), title, "近义词辨析:" + data, 13, null);
                        htmlDialog.show();
                    }
                }
                break;
                case 157:
                    JSONArray ja = (JSONArray) msg.obj;
                    if (ja != null) {
                        String data = ja.optString(0, "");
                        String[] wordgroups= data.split("##");
                        String groupitem=wordgroups[m_groupitemindex];
                        // Each item is split at its first "|". The part after it goes where 156
                        // passes its title, and the part before goes in the text position. The
                        // item needs a "|", and the data needs at least m_groupitemindex+1 items,
                        // or substring or the array index throws.
                        int pl=groupitem.indexOf("|");
                        String title=groupitem.substring(0,pl);
                        String value=groupitem.substring(pl+1);
                        HtmlDialog htmlDialog2 = new HtmlDialog(getActivity(), value,title, 13, null);
                        htmlDialog2.show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after layout, so the layout params exist. The video and picture heights become a
        // quarter of the screen width, for example 270 px on a 1080 px screen.
        videoView.post(new Runnable() {
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                int windowWidth = MyApplication.getInstance().screenWidth / 4;
                int windowHeight = (int) (windowWidth);
                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                layoutParams.height = windowHeight;
                videoView.setLayoutParams(layoutParams);
            }
        });
        iv.post(new Runnable() {
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                int windowWidth = MyApplication.getInstance().screenWidth / 4;
                int windowHeight = (int) (windowWidth);
                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                layoutParams.height = windowHeight;
                iv.setLayoutParams(layoutParams);
            }
        });

        // The global flag is cleared on first use, so the swipe hint shows once until something
        // sets the flag again.
        if(AppGlobals.autoPlayEnabled)
        {
            AppGlobals.autoPlayEnabled=false;
            ToastUtil.showShort("左右滑动屏幕翻页。");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ToastUtil.showLong(""+title_tv);
        }
    }

    /**
     * Clearing binding is the signal that the null checks in delayed runnables and player
     * callbacks look for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each binding view is used through the field it is assigned to below. For example,
        // valueText shows the word, photoImage is the first star and menuText is the page title.
        binding = LayoutBinding.inflate(inflater, container, false);
        main_scroll=binding.mainScroll;
        listview=binding.itemList;
        zh_tv=binding.labelText;
        sentence_fh_bt=binding.secondaryButton;
        ps_iv =binding.avatarImage;
        mjjb_ll=binding.buttonRowLayout;
        gcjb_ll=binding.cardLayout;
        jiangbei_rl=binding.overlayLayout;
        clear_bt=binding.actionButton;
        word_ts_bt=binding.confirmButton;
        tish_tv=binding.nameText;
        tv1= binding.valueText;
        tv2= binding.timeText;
        tv3= binding.statusText;
        sc_iv = binding.includedBinding.menuIcon;
        right_ll = binding.includedBinding.searchLayout;
        bianxi_ll=binding.headerLayout;
        bianxi_tv=binding.titleText;

        dapei_ll=binding.contentLayout;
        dapei_tv=binding.subtitleText;

        tongyici_ll=binding.toolbarLayout;
        tongyici_tv=binding.hintText;

        fanyici_ll=binding.bodyLayout;
        fanyici_tv=binding.captionText;

        zhuji_ll=binding.menuLayout;
        zhuji_tv=binding.errorText;

        pinxie_ll=binding.statusLayout;
        pinxie_tv=binding.badgeText;

        forms_ll=binding.footerLayout;
        forms_tv=binding.priceText;

        tongleici_ll=binding.infoLayout;
        tongleici_tv=binding.dateText;

        tongleici_ll2=binding.extraLayout;
        tongleici_tv2=binding.descText;

        tongleici_ll3=binding.progressLayout;
        tongleici_tv3=binding.countText;

        iv_ll= binding.bottomLayout;
        video_ll = binding.mediaLayout;
        iv = binding.thumbImage;
        stiv1 = binding.photoImage;
        stiv2 = binding.previewImage;
        stiv3 = binding.badgeImage;
        left_ll = binding.includedBinding.navLayout;
        videoView = binding.videoView;
        audio_iv_1 = binding.coverImage;
        audio_iv_2 = binding.iconImage;

        sentence_sv=binding.detailScroll;
        iflowlayout=binding.chipFlowLayout;//整句默写用
        flowlayout=binding.tagFlowLayout;//整句默写用
        title_tv = binding.includedBinding.menuText;
        return binding.getRoot();
    }

    /**
     * Back leaves the exercise screen first; only from the word page does it finish the activity.
     */
    public void BackKeydown()
    {
        if (sentence_sv.getVisibility() == View.VISIBLE)//如果是整句默写界面的返回
        {
            main_scroll.setVisibility(View.VISIBLE);
            sentence_sv.setVisibility(View.GONE);
            return;
        }
        else {
            if(getActivity()!=null)
            {
                getActivity().finish();
            }
            return;
        }
    }

    /**
     * Can run before the views exist, hence the null checks. It reads nowword, and pos when
     * visible, so load must have run first.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //对用户可见时
        if (this.getUserVisibleHint())
        {

            // The favorite icon is redrawn from nowword each time the page becomes visible.
            if (right_ll != null && sc_iv != null)
            {
                right_ll.setVisibility(View.VISIBLE);//收藏按钮是否显示
                if (!TextUtils.isEmpty(nowword.getIs_favorite())&&nowword.getIs_favorite().equals("1"))//是否是收藏单词
                {
                    sc_iv.setImageResource(IconIds.iconFavoriteOn);//收藏按钮
                }
                else
                {
                    sc_iv.setImageResource(IconIds.iconFavoriteOff);//收藏按钮
                }
            }
        }
        //对用户可见时
        if (this.getUserVisibleHint() && pos > 0)
        {
            // Pages after the first play their audio 500 ms after becoming visible, in the same
            // order as initData. They also show the video controls when a video or animation is
            // set. Nothing runs if the view or the list is gone by then.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (binding != null && wordArrayList != null) {

                        if ((nowword.getAudio_0() != null && !nowword.getAudio_0().equals(""))) {
                            play0();
                        } else {
                            audio_iv_1.setVisibility(View.GONE);
                            if (nowword.getAudio_1() != null && !nowword.getAudio_1().equals("")) {
                                play1();
                            } else {
                                audio_iv_2.setVisibility(View.GONE);
                            }
                        }

                        if (nowword.getAudio_1() == null || nowword.getAudio_1().equals("")) {
                            audio_iv_2.setVisibility(View.GONE);
                        }

                        //显示视频控制条

                        if (!nowword.getVideo().equals("")||!nowword.getAnimate().equals("")) {

                            if (controller != null) {
                                controller.show();
                            }
                        }
                    }
                }
            }, 500);
        }
        else
        {
            // Runs when the page is not visible, and also when page 0 becomes visible. The
            // controls hide, a playing video pauses, and a missing task1 string becomes "0".
            if (controller != null) {
                controller.hide();
            }
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
            }
            if (nowword.getTask1() == null) {
                nowword.setTask1("0");
            }
        }
    }

    /**
     * One flag per exercise slot, set to true once a word is placed; each doSentence call rebuilds
     * it.
     */
    private List<Boolean> ifWriteList;

    @Override
    public void setListener() {

        // Tapping either speaker replays its pronunciation through the shared player.
        audio_iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play0();
            }
        });
        audio_iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play1();
            }
        });
        sentence_fh_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_scroll.setVisibility(View.VISIBLE);
                sentence_sv.setVisibility(View.GONE);
            }
        });
        //返回按钮
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sentence_sv.getVisibility() == View.VISIBLE)//如果是整句默写界面的返回
                {
                    main_scroll.setVisibility(View.VISIBLE);
                    sentence_sv.setVisibility(View.GONE);
                    return;
                }
                else {
                    if(getActivity()!=null)
                    {
                        getActivity().finish();
                    }
                }
            }
        });
        //收藏
        right_ll.setOnClickListener(new View.OnClickListener() {
            // Nothing happens while the flag is null. A favorite is removed by its wordbook id,
            // with the reply going to removefavHandler. Otherwise the word is added by word id and
            // unit id, with the reply going to favHandler, and the unit id must be an integer
            // string for parseInt.
            @Override
            public void onClick(View v) {
                if(nowword.getIs_favorite()!=null)
                {
                    if(nowword.getIs_favorite().equals("1"))
                    {
                        AsyncHttpPost.getInstance(removefavHandler).addfavorite(myuser.curBook,nowword.getWordbook_id(),0,-1);
                    }
                    else
                    {
                        AsyncHttpPost.getInstance(favHandler).addfavorite(myuser.curBook,nowword.getWord_id(),0,Integer.parseInt(nowword.getUnit_id()));
                    }
                }
            }
        });
        //近义词、相似词
        tongyici_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The difference is requested only for a word that has a similar-word id.
                if (nowword.similarid > 0) {
                    AsyncHttpPost.getInstance(similarHandler).getsimilar(nowword.similarid);
                }
            }
        });
        //同类词
        tongleici_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowword.wordgroupid > 0) {
                    // The index is stored before the request, so the reply shows the item for the
                    // tapped row. All three rows send the same group id.
                    m_groupitemindex=0;
                    AsyncHttpPost.getInstance(similarHandler).getwordgroup(nowword.wordgroupid);
                }
            }
        });
        //同类词 2
        tongleici_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowword.wordgroupid > 0) {
                    m_groupitemindex=1;
                    AsyncHttpPost.getInstance(similarHandler).getwordgroup(nowword.wordgroupid);
                }
            }
        });
        //同类词 3
        tongleici_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowword.wordgroupid > 0) {
                    m_groupitemindex=2;
                    AsyncHttpPost.getInstance(similarHandler).getwordgroup(nowword.wordgroupid);
                }
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties every slot and clears its flag. It uses options, ifWriteList and the
                // slots that doSentence builds, so doSentence must have run first.
                for (int k = 0; k <  options.length; k++) {//清除
                    ifWriteList.set(k,false);
                    TextView xxText = (TextView)iflowlayout.getChildAt(k);
                    xxText.setText("  ");
                    xxText.setTextColor(getResources().getColor(ColorIds.colorDefault));
                }
            }
        });
        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tish_tv.setVisibility(View.VISIBLE);
                tish_tv.setText(tishi);
                // The hint hides after 3000 ms unless the view is gone first.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(binding==null) return;
                        tish_tv.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        // Colours the status bar to match the toolbar, only while the fragment is attached to an
        // activity.
        if(getActivity()!=null) {
            StatusBarUtil.setBarColor(getActivity(),binding.includedBinding.secondaryToolbar);//适配状态栏颜色
        }
    }
}
