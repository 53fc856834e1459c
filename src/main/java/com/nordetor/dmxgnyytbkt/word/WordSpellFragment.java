/*
 * Runs a spelling exercise for one word in a list: the player taps letter keys to fill the blank
 * slots, and once every slot is filled the letters are checked and stars are awarded. load() picks
 * the word, onCreateView binds the views, and initData builds one slot per character plus one key
 * per distinct letter; load must run first, because initData, initView and the listeners all read
 * nowword. A correct spelling updates the word's task3 score, reports it with completed_task3, may
 * show a trophy overlay for three seconds, and hands the shared word list back to the host
 * activity. A separate header control adds the word to the word book or removes it, and the result
 * arrives on one of two main-thread handlers.
 */
package com.nordetor.dmxgnyytbkt.word;

import app.ui.binding.MainPageBinding;
import org.json.JSONArray;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.game.GameUnitListActivity;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.Word;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.zhy.view.flowlayout.FlowLayout;

import density.DensityUtil;
import statusbar.StatusBarUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import res.R;

/**
 * One instance handles one Word from the list passed to load. All the slot and key views are
 * created in code inside initData and are not declared in the layout.
 */
public class WordSpellFragment extends BaseAudioFragment {


    /**
     * Set by load to the element at _index of wordArrayList. It is the same object that sits in
     * the list, so changes to its task and favorite fields are visible to whoever receives the
     * list through the listener.
     */
    private Word nowword;//当前单词对象

    private List<Word> wordArrayList;
    /**
     * Zero-based position of nowword in wordArrayList. initView shows it one-based in the title,
     * so index 0 of 12 words displays as 1/12.
     */
    private int _index;
    /**
     * initData compares poos with summ; when poos equals summ-1, the game layout yx_rl is made
     * visible.
     */
    private int poos;
    private  int summ;

    private LinearLayout left_ll;//返回ll

    private LinearLayout mjjb_ll;//完全奖杯布局

    private LinearLayout gcjb_ll;//奖杯布局

    private Button yx_bt;//游戏按钮

    private RelativeLayout jiangbei_rl;//奖杯底层布局

    private Button clear_bt;//清空按钮
    private Button word_ts_bt;//单词提示按钮

    private TextView tish_tv;//提示文本

    private TextView zh_tv;//中文

    private ImageView stiv1;//星星等级1

    private ImageView stiv2;//星星等级2

    private ImageView stiv3;//星星等级3

    private FlowLayout flowlayout;//文字容器

    private RelativeLayout yx_rl;//游戏显示

    private FlowLayout iflowlayout;//文字是否已经填写

    /**
     * Holds one entry per character of word, in the same order as the children of iflowlayout, so
     * entry i always refers to child i. An entry is true for a space, which is always filled, or
     * for a slot that already holds a letter.
     */
    private List<Boolean> ifWriteList;//单词对应某个字符是否已经填写

    private MainPageBinding binding;//viewbinding

    private String word;//单词文本
    private String word_audiourl;//单词音频播放地址

    //标题
    private TextView title_tv;

    //收藏图片
    private ImageView sc_iv;

    //发音图片
    private ImageView play_iv;

    private LinearLayout right_ll;//右键布局

    //私有play对象
    private static MediaPlayer mediaPlayer;

    /**
     * Filled in initData by casting the host activity. An activity that does not implement the
     * interface makes initData throw a ClassCastException.
     */
    public OnSpellBundleDataChangeListener mOnSpellBundleDataChangeListener;

    /**
     * Counts wrong letters, not wrong attempts, and is reset only in initData. Submitting "cta"
     * for "cat" adds 2, because two slots mismatch. The counter keeps growing across clears and
     * retries.
     */
    private int wrong_time;//拼写错误次数

    //收藏与取消收藏
    Handler favHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply with a code other than 141 leaves the favorite icon and fields unchanged.
            if (msg != null) {
                switch (msg.what) {
                    //是否是收藏接口
                    case 141:
                        nowword.setIs_favorite("1");
                        // The reply holds the new word-book id, which a later remove sends.
                        nowword.setWordbook_id(((JSONArray) msg.obj).optString(0, "0"));
                        sc_iv.setImageResource(R.mipmap.ic_favorite_on);
                        ToastUtils.showShort("已添加单词本！");
                        break;

                    default:
                        break;
                }
            }
        }
    };

    //收藏与取消收藏
    Handler removefavHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    //是否是收藏接口
                    case 141:
                        nowword.setIs_favorite("0");
                        sc_iv.setImageResource(R.mipmap.ic_favorite_off);
                        ToastUtils.showShort("已取消单词本！");
                        break;

                    default:
                        break;
                }
            }
        }
    };


    @Override
    public void initData() {
        // The counter is cleared here, so a word starts with three stars available each time
        // initData runs.
        wrong_time=0;
        //初始化数据
        mOnSpellBundleDataChangeListener = (OnSpellBundleDataChangeListener)getActivity();
        //初始化单词文本
        this.word=nowword.getEn();
        //初始化音频地址
        String filePath = MyApplication.audioCacheDir +myuser.curBook+"_"+nowword.getAudio_0();
        File file = new File(filePath);
        if (file.exists()) {
            word_audiourl=filePath;
        } else {
            //获取缓存代理值
            word_audiourl = MyApplication.getInstance().getProxyUrl(nowword.audio0url+"&filename="+nowword.getAudio_0());
        }
        // A word with no Chinese text keeps whatever text zh_tv already had.
        if (nowword.getZh()!=null){
            zh_tv.setText(nowword.getZh());
        }
        // Both lists are rebuilt from scratch. The slot views, however, are appended to
        // iflowlayout without clearing it first, so child-index alignment depends on iflowlayout
        // being empty here.
        ifWriteList=new ArrayList<>();
        List<String> vallrds=new ArrayList<>();
        //创建一个接受文本的数组
        //循环添加单词文本
        for (int i=0;i<this.word.length();i++){
            // The substring has one character, so contains(" ") is true only when that character
            // is a space.
            if (this.word.substring(i,i+1).contains(" ")){
                // A space is marked as already filled, so keys skip it and the completeness check
                // never waits on it.
                ifWriteList.add(i,true);
                //空白布局
                TextView textView=new TextView(getActivity());
                textView.setHeight(DensityUtil.dipToPx(getContext(),50));
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setPadding(0,0,0,5);
                textView.setMinWidth(DensityUtil.dipToPx(getContext(),30));
                textView.setTag(i);
                textView.setText("    ");
                iflowlayout.addView(textView);
            }else {
                ifWriteList.add(i,false);
                TextView xxText=new TextView(getActivity());
                xxText.setTextColor(getResources().getColor(R.color.letter_default));
                xxText.setHeight(DensityUtil.dipToPx(getContext(),50));
                xxText.setTextSize(DensityUtil.dipToPx(getContext(),14));
                xxText.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM);
                ViewGroup.MarginLayoutParams linl=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linl.setMargins(5,0,5,0);
                xxText.setLayoutParams(linl);
                xxText.setBackgroundResource(R.drawable.bg_letter_slot);
                xxText.setPadding(0,0,0,5);
                xxText.setMinHeight(DensityUtil.dipToPx(getContext(),50));
                xxText.setTag(i);
                xxText.setText("  ");
                // The placeholder is two spaces, so the length check passes even for an empty
                // slot. Tapping any letter slot resets it to the placeholder and marks it
                // unfilled; wrong_time is not reduced.
                xxText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (xxText.getText().length()>0){
                            xxText.setText("  ");
                            xxText.setTextColor(getResources().getColor(R.color.letter_default));
                            WordSpellFragment.this.ifWriteList.set((int)xxText.getTag(),false);
                        }
                    }
                });
                iflowlayout.addView(xxText);
            }
            //判断之前是否添加该字母
            if ((!vallrds.contains(this.word.substring(i,i+1))) && (!this.word.startsWith(" ",i))) {
                vallrds.add(this.word.substring(i,i+1));
            }
        }
        String[] values = vallrds.toArray(new String[vallrds.size()]);
        // Natural String order compares UTF-16 code units, so the keys come out as a, e, l, p for
        // "apple", and uppercase letters sort before lowercase ones.
        Arrays.sort(values);
        //添加字母按钮
        for (int i=0;i<values.length;i++){
                    TextView textView=new TextView(getContext());
                    textView.setTag(i);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setHeight(DensityUtil.dipToPx(getContext(),38));
                    textView.setTextSize(DensityUtil.dipToPx(getContext(),8));
                    textView.setText(values[i]);
                    ViewGroup.MarginLayoutParams linl=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linl.setMargins(DensityUtil.dipToPx(getContext(),4),DensityUtil.dipToPx(getContext(),4),DensityUtil.dipToPx(getContext(),4),DensityUtil.dipToPx(getContext(),4));
                    textView.setLayoutParams(linl);
                    textView.setBackgroundResource(R.mipmap.bg_letter_key);
                    textView.setGravity(Gravity.CENTER);
                    textView.setMinWidth(DensityUtil.dipToPx(getContext(),50));
                    textView.setMinHeight(DensityUtil.dipToPx(getContext(),38));
                    textView.setPadding(DensityUtil.dipToPx(getContext(),4),0,DensityUtil.dipToPx(getContext(),4),0);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //添加到相应位置
                            boolean added=false;
                            // Writes the key's letter into the lowest-index unfilled slot. Letters
                            // therefore go in left to right, except that a slot cleared by tapping
                            // is refilled first if it lies to the left.
                            for(int i=0;i<ifWriteList.size();i++){
                                if (!ifWriteList.get(i)){
                                    TextView biao= (TextView)iflowlayout.getChildAt(i);
                                    biao.setText(textView.getText());
                                    ifWriteList.set(i,true);
                                    added=true;
                                    break;
                                }
                            }
                            //没有空位时不做处理
                            if (!added){
                                return;
                            }
                            //判断是否填写完毕
                            for(int i=0;i<ifWriteList.size();i++){
                                if (!ifWriteList.get(i)){
                                    return;
                                }
                            }
                            //判断填写是否正确
                            boolean is_right=true;
                            // Spaces are skipped. Every mismatched slot turns red and adds one to
                            // wrong_time, while matching slots turn the correct colour, so the
                            // player sees exactly which letters were wrong.
                            for(int i=0;i<word.length();i++){
                                if (!word.substring(i,i+1).contains(" ")){
                                    TextView biao= (TextView)iflowlayout.getChildAt(i);
                                    //与正确值进行比较
                                    if (!biao.getText().equals(word.substring(i,i+1))){
                                        is_right=false;
                                        //错误次数
                                        biao.setTextColor(getResources().getColor(R.color.letter_wrong));
                                        wrong_time+=1;
                                    }else{
                                        biao.setTextColor(getResources().getColor(R.color.letter_right));
                                    }
                                }
                            }
                            if (is_right) {
                                //播放正确音频
                                playRightAudio();
                                //完成度3
                                if (nowword.getItask3() != 3) {
                                    //这次结果
                                    if (wrong_time==0){
                                        nowword.setItask3(3);
                                        nowword.setTask3("3");
                                        ToastUtils.showShort("恭喜您在此环节已获得三颗星!");
                                        //调用完成度接口
                                        AsyncHttpPost.getInstance(null).completed_task3(nowword.getUnit_id(),nowword.getWord_id(),String.valueOf(nowword.exercount),nowword.getTask3());
                                        //判断是否显示完全奖杯
                                        if (nowword.getItask1() == 3 && nowword.getItask2() == 3 && nowword.getItask3() == 3
                                                && nowword.getIf_show_jiangbei2() == null) {
                                            gcjb_ll.setVisibility(View.VISIBLE);
                                            mjjb_ll.setVisibility(View.VISIBLE);
                                            jiangbei_rl.setVisibility(View.VISIBLE);
                                            //播放音频
                                            playTwoAudio();
                                            // The Handler is created on the thread that handles
                                            // the click, which is the main thread. After three
                                            // seconds it hides the overlay, records that the
                                            // trophy was shown, and passes the list to the host.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // If the view was destroyed within the three
                                                    // seconds, the callback stops here. In that case the
                                                    // shown flag is not set and the host is not
                                                    // notified.
                                                    if (binding == null) {
                                                        return;
                                                    }
                                                    gcjb_ll.setVisibility(View.GONE);
                                                    mjjb_ll.setVisibility(View.GONE);
                                                    jiangbei_rl.setVisibility(View.GONE);
                                                    nowword.setIf_show_jiangbei2(true);
                                                    mOnSpellBundleDataChangeListener.OnSpellDataChanged(wordArrayList);
                                                }
                                            }, 3000);
                                        //判断是否显示部分奖杯
                                        } else if (nowword.getItask1() > 0 && nowword.getItask2() > 0
                                                && nowword.getIf_show_jiangbei1() == null) {
                                            gcjb_ll.setVisibility(View.VISIBLE);
                                            mjjb_ll.setVisibility(View.GONE);
                                            jiangbei_rl.setVisibility(View.VISIBLE);
                                            //播放音频
                                            playOneAudio();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (binding == null) {
                                                        return;
                                                    }
                                                    gcjb_ll.setVisibility(View.GONE);
                                                    mjjb_ll.setVisibility(View.GONE);
                                                    jiangbei_rl.setVisibility(View.GONE);
                                                    nowword.setIf_show_jiangbei1(true);
                                                    mOnSpellBundleDataChangeListener.OnSpellDataChanged(wordArrayList);
                                                }
                                            }, 3000);
                                        } else {
                                            // With no trophy to show, the host gets the updated
                                            // list straight away.
                                            mOnSpellBundleDataChangeListener.OnSpellDataChanged(wordArrayList);
                                        }
                                    }else if (wrong_time==1){
                                        // Unlike the three-star path, there is no else branch that
                                        // notifies the listener here. The host only receives the
                                        // list when the partial trophy actually runs.
                                        if (nowword.getItask3() < 2) {
                                            nowword.setItask3(2);
                                            nowword.setTask3("2");
                                            ToastUtils.showShort("恭喜您在此环节已获得两颗星!");
                                            //调用完成度接口
                                            AsyncHttpPost.getInstance(null).completed_task3(nowword.getUnit_id(),nowword.getWord_id(),String.valueOf(nowword.exercount),nowword.getTask3());
                                            if (nowword.getItask1() > 0 && nowword.getItask2() > 0) {
                                                //判断是否显示部分奖杯
                                                if (nowword.getIf_show_jiangbei1() == null) {
                                                    gcjb_ll.setVisibility(View.VISIBLE);
                                                    mjjb_ll.setVisibility(View.GONE);
                                                    jiangbei_rl.setVisibility(View.VISIBLE);
                                                    //播放音频
                                                    playOneAudio();
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (binding == null) {
                                                                return;
                                                            }
                                                            gcjb_ll.setVisibility(View.GONE);
                                                            mjjb_ll.setVisibility(View.GONE);
                                                            jiangbei_rl.setVisibility(View.GONE);
                                                            nowword.setIf_show_jiangbei1(true);
                                                            mOnSpellBundleDataChangeListener.OnSpellDataChanged(wordArrayList);
                                                        }
                                                    }, 3000);
                                                }
                                            }
                                        }
                                    }else{
                                        // Any count above 1 is treated the same way. For example,
                                        // 2 wrong letters and 7 wrong letters both yield at most
                                        // one star.
                                        if (wrong_time>1) {
                                            if (nowword.getItask3() < 1) {
                                                nowword.setItask3(1);
                                                nowword.setTask3("1");
                                                ToastUtils.showShort("恭喜您在此环节已获得一颗星!");
                                                //调用完成度接口
                                                AsyncHttpPost.getInstance(null).completed_task3(nowword.getUnit_id(),nowword.getWord_id(),String.valueOf(nowword.exercount),nowword.getTask3());
                                                if (nowword.getItask1() > 0 && nowword.getItask2() > 0) {
                                                    //判断是否显示部分奖杯
                                                    if (nowword.getIf_show_jiangbei1() == null) {
                                                        gcjb_ll.setVisibility(View.VISIBLE);
                                                        mjjb_ll.setVisibility(View.GONE);
                                                        jiangbei_rl.setVisibility(View.VISIBLE);
                                                        //播放音频
                                                        playOneAudio();
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (binding == null) {
                                                                    return;
                                                                }
                                                                gcjb_ll.setVisibility(View.GONE);
                                                                mjjb_ll.setVisibility(View.GONE);
                                                                jiangbei_rl.setVisibility(View.GONE);
                                                                nowword.setIf_show_jiangbei1(true);
                                                                mOnSpellBundleDataChangeListener.OnSpellDataChanged(wordArrayList);
                                                            }
                                                        }, 3000);
                                                    }
                                                }

                                            }
                                        }

                                    }

                                }

                                //重写设置星星数
                                refreshStar();

                            }else{
                                //播放错误音频
                                playErrorAudio();
                            }
                        }
                    });
                    //添加到容器中
                    flowlayout.addView(textView);

        }
        // The game layout shows only when poos equals summ-1. For example, with summ 10 it appears
        // when poos is 9.
        if (poos==(summ-1)){
            yx_rl.setVisibility(View.VISIBLE);
        }

    }



    @Override
    public void initView() {
        if (right_ll!=null){
            if (sc_iv!=null){
                right_ll.setVisibility(View.VISIBLE);
                // Only the exact string "1" counts as a favorite. Null, empty, "0" or any other
                // value shows the off icon.
                if (!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
                    sc_iv.setImageResource(R.mipmap.ic_favorite_on);
                } else {
                    sc_iv.setImageResource(R.mipmap.ic_favorite_off);
                }
            }
        }
        //标题获取单词
        title_tv.setText("单词拼写"+(this._index+1)+"/"+wordArrayList.size());
        ///设置本次单词等级
        refreshStar();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()){
            if (right_ll!=null){
                if (sc_iv!=null){
                    right_ll.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
                        sc_iv.setImageResource(R.mipmap.ic_favorite_on);
                    } else {
                        sc_iv.setImageResource(R.mipmap.ic_favorite_off);
                    }
                }
            }
        }
    }

    /**
     * Must be called before the view methods run, because they all use nowword. An index outside
     * the list throws IndexOutOfBoundsException from get. The list is kept by reference and later
     * handed back through the listener.
     */
    public void load(List<Word> wordArrayList,int index,int poos,int summ){
        this.wordArrayList=wordArrayList;
        this._index=index;
        this.nowword=wordArrayList.get(index);
        this.poos=poos;
        this.summ=summ;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is the marker the delayed callbacks check; onDestroyView sets it to null so
        // that callbacks arriving later skip their view work.
        binding = MainPageBinding.inflate(inflater,container,false);
        left_ll=binding.headerPanel.navLayout;
        mjjb_ll=binding.bodyLayout;
        gcjb_ll=binding.footerLayout;
        jiangbei_rl=binding.overlayLayout;
        yx_rl=binding.emptyStateLayout;
        yx_bt=binding.cancelButton;
        clear_bt=binding.closeButton;
        word_ts_bt=binding.saveButton;
        tish_tv=binding.captionText;
        zh_tv=binding.emptyText;
        stiv1=binding.bannerImage;
        stiv2=binding.logoImage;
        stiv3=binding.thumbImage;
        title_tv=binding.headerPanel.menuText;
        sc_iv=binding.headerPanel.menuIcon;
        right_ll=binding.headerPanel.searchLayout;
        play_iv=binding.avatarImage;
        iflowlayout=binding.tagFlowLayout;
        flowlayout=binding.chipFlowLayout;
        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because the player is static, this also stops audio started by another instance of the
        // fragment.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        binding = null;
    }

    //刷新星星数
    public void refreshStar(){
        int itask3=nowword.getItask3();
        if (itask3==1){
            stiv1.setImageResource(R.drawable.ic_star_on);
        }else if (itask3==2){
            stiv1.setImageResource(R.drawable.ic_star_on);
            stiv2.setImageResource(R.drawable.ic_star_on);
        }else if (itask3==3){
            stiv1.setImageResource(R.drawable.ic_star_on);
            stiv2.setImageResource(R.drawable.ic_star_on);
            stiv3.setImageResource(R.drawable.ic_star_on);
        }
    }

    @Override
    public void setImmersionBar() {
        // Pads the secondary toolbar by the status bar height when the fragment is attached to an
        // activity. It reads binding, so it needs onCreateView to have run first.
        super.setImmersionBar();
        if (getActivity() != null) {
            //适配头
            StatusBarUtil.setStatusBarPadding(getActivity(), binding.headerPanel.secondaryToolbar);
        }
    }

    /**
     * The first call creates the shared player; later calls reset and reuse it. Preparation is
     * asynchronous, and playback starts, with the playing icon, in onPrepared. If setDataSource
     * throws IOException, the error is only printed and the icon stays idle.
     */
    private void playAudio() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(word_audiourl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        play_iv.setImageResource(R.drawable.ic_audio_playing);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion can arrive after the view is gone, so the icon is not touched
                        // once binding is null.
                        if (binding == null) {
                            return;
                        }
                        play_iv.setImageResource(R.drawable.ic_audio_idle);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // reset returns the player to its idle state, which is required before
                // setDataSource can be called again on a used player.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(word_audiourl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        play_iv.setImageResource(R.drawable.ic_audio_playing);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (binding == null) {
                            return;
                        }
                        play_iv.setImageResource(R.drawable.ic_audio_idle);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setListener() {
        // Wires the handlers for the audio icon, back, game, favorite, clear and hint controls. It
        // uses views bound in onCreateView.
        play_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放音频
                playAudio();
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        yx_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the game unit list without finishing this screen.
                Intent intent=new Intent(getContext(), GameUnitListActivity.class);
                startActivity(intent);
            }
        });
        //收藏
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null favorite state makes the tap do nothing. Removing sends the stored
                // word-book id with unit -1. Adding sends the word id and the unit id parsed as an
                // int, which throws NumberFormatException if the unit id is not numeric.
                if (nowword.getIs_favorite()!=null) {
                    if (nowword.getIs_favorite().equals("1")) {
                        AsyncHttpPost.getInstance(removefavHandler).addfavorite(myuser.curBook, nowword.getWordbook_id(),  0, -1);
                    } else {
                        //添加收藏
                        AsyncHttpPost.getInstance(favHandler).addfavorite(myuser.curBook, nowword.getWord_id(), 0, Integer.parseInt(nowword.getUnit_id()));
                    }
                }
            }
        });

        //清空按钮
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties every letter slot and keeps spaces marked as filled. wrong_time is not
                // reset, so mistakes made before a clear still lower the stars from a later
                // correct spelling.
                for(int i=0;i<word.length();i++){
                    if (!word.substring(i,i+1).contains(" ")){
                        ifWriteList.set(i,false);
                        TextView biao= (TextView)iflowlayout.getChildAt(i);
                                    biao.setText("  ");
                                    biao.setTextColor(getResources().getColor(R.color.letter_default));
                    }
                }
            }
        });
        //提示按钮
        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the whole answer for three seconds. Using the hint does not affect
                // wrong_time or the stars.
                tish_tv.setVisibility(View.VISIBLE);
                tish_tv.setText(word);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding==null){return;}
                        tish_tv.setVisibility(View.GONE);
                    }
                },3000);

            }
        });
    }

    //单词拼写回调接口
    public interface OnSpellBundleDataChangeListener{
        void OnSpellDataChanged(List<Word> wordArrayList);
    }




}
