/*
 * Runs a spelling quiz for one word taken from a list. load picks the word by index, and initData
 * builds one slot per character of its English spelling plus one tappable candidate for each
 * distinct letter. Tapping a candidate fills the slots from left to right. Once every slot is
 * full, the letters are checked against the word and each slot is coloured right or wrong; a
 * correct answer raises the word's star score based on the wrong letters counted so far.
 * ifWriteList is the shared record of which slots are filled, and load must run before initView
 * and initData, which read the state it sets.
 */
package com.nordetor.dmxgnyytbkt.scj;

import app.ui.binding.MainPageBinding;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import density.DensityUtil2;

import statusbar.StatusBarUtil;

import app.res2.BoolRes;
import app.res2.DimenRes;
import app.res2.MenuRes;

public class WordBookSpellFragment extends BaseAudioFragment {
    private MainPageBinding binding;

    private TextView title_tv;
    private ImageView play_iv;
    private FlowLayout iflowlayout,flowlayout;
    private TextView zh_tv;
    private LinearLayout left_ll,right_ll;
    private ImageView stiv1,stiv2,stiv3;
    private Button clear_bt,word_ts_bt;
    private TextView tish_tv;

    private List<Word> wordArrayList;
    /**
     * Zero-based position of the current word in wordArrayList; the title shows it plus one.
     */
    private int _index;
    private Word nowword;

    /**
     * English spelling being quizzed; character i matches child i of iflowlayout and entry i of
     * ifWriteList, and the click handlers rely on that alignment.
     */
    private String word;
    /**
     * Wrong letters summed over every full check since initData reset it, so two failed checks
     * with one wrong letter each leave it at 2; its value picks the star score when the answer is
     * finally correct.
     */
    private int wrong_time;
    /**
     * Entry i is true when slot i holds a letter or is a space, false while the slot is still
     * empty.
     */
    private List<Boolean> ifWriteList;
    /**
     * Static, so one player is shared by every instance of this fragment; onDestroyView releases
     * it and sets it to null.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Stays null when the word has neither audio name; the play icon is hidden in that case.
     */
    private String word_audio;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding's view names differ from the field names below, so the fields give the quiz
        // code its own handles on the inflated views.
        binding = MainPageBinding.inflate(inflater, container, false);
        title_tv = binding.headerPanel.menuText;
        play_iv = binding.avatarImage;
        iflowlayout = binding.tagFlowLayout;
        flowlayout = binding.chipFlowLayout;
        zh_tv = binding.emptyText;
        left_ll = binding.headerPanel.navLayout;
        right_ll = binding.headerPanel.searchLayout;
        stiv1 = binding.bannerImage;
        stiv2 = binding.logoImage;
        stiv3 = binding.thumbImage;
        clear_bt = binding.closeButton;
        word_ts_bt = binding.saveButton;
        tish_tv = binding.captionText;
        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing and then nulling makes the next playAudio build a fresh player instead of
        // touching a released one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // A null binding tells the delayed callbacks that the view is gone, so they return without
        // touching widgets.
        binding = null;
    }

    @Override
    public void initView() {
        right_ll.setVisibility(View.GONE);//隐藏右侧搜索区
        // For index 0 in a list of 20 words the title reads "单词拼写1/20".
        title_tv.setText(String.format(Locale.getDefault(), "单词拼写%d/%d",(_index+1),wordArrayList.size()));
        refreshStar();
    }

    @Override
    public void initData() {
        // Reset per word so the score reflects only mistakes made on this word.
        wrong_time = 0;
        word = nowword.getEn();//获得这道题的单词
        // The first audio name is preferred over the second; its local copy is looked for at
        // audioDir plus the current book, an underscore and the file name, and if that file is
        // absent the remote URL with the file name appended is passed through the proxy instead.
        if(nowword.getAudio_0()!=null){
            String word_audio_url = MyApplication.audioDir+ myuser.curBook+"_"+nowword.getAudio_0();
            if(!new File(word_audio_url).exists()) {
                word_audio = MyApplication.getProxy().getProxyUrl(nowword.audio0url+"&filename="+nowword.getAudio_0());
            } else{
                word_audio = word_audio_url;
            }
        }else if(nowword.getAudio_1()!=null){
            String word_audio_url = MyApplication.audioDir+ myuser.curBook+"_"+nowword.getAudio_1();
            if (!new File(word_audio_url).exists()) {
                word_audio = MyApplication.getProxy().getProxyUrl(nowword.audio1url+"&filename="+nowword.getAudio_1());
            }else{
                word_audio = word_audio_url;
            }
        }else{
            play_iv.setVisibility(View.GONE);
        }
        if(nowword.getZh()!=null)
            zh_tv.setText(nowword.getZh());
        // Entries are added in character order, so position i always lines up with character i of
        // the word.
        ifWriteList=new ArrayList<>();//是否填写好的状态list
        List<String> wewList = new ArrayList<>();//去重后的字母数组,但是不包含空格字符
        //先对这个word里的字母，取出，放入框内
        for(int i =0;i<word.length();i++){
            // A space gets a plain gap with no slot background or click listener. It is marked
            // true at once, so candidate taps skip it and the all-filled check can still reach the
            // end.
            if(word.substring(i,i+1).contains(" ")){//如果是空格字符
                ifWriteList.add(i,true);
                final TextView xxText = new TextView(getActivity());
                xxText.setHeight(DensityUtil2.dpToPx(getContext(),50));
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                xxText.setLayoutParams(params);
                xxText.setPadding(0,0,0,5);
                xxText.setMinWidth(DensityUtil2.dpToPx(getContext(),30));
                xxText.setTag(i);
                xxText.setText("    ");
                iflowlayout.addView(xxText);
            }else{
                ifWriteList.add(i,false);
                final TextView xxText = new TextView(getActivity());
                xxText.setTextColor(getResources().getColor(BoolRes.letter_normal));
                xxText.setHeight(DensityUtil2.dpToPx(getContext(),50));
                xxText.setTextSize(DensityUtil2.dpToPx(getContext(),14));
                xxText.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(5,0,5,0);
                xxText.setLayoutParams(params);
                xxText.setBackgroundResource(MenuRes.bg_letter_slot);
                xxText.setPadding(0,0,0,5);
                xxText.setMinHeight(DensityUtil2.dpToPx(getContext(),50));
                xxText.setTag(i);
                xxText.setText("  ");
                // Tapping a slot empties it, restores the normal colour and marks it free, so the
                // next candidate tap fills it if it is now the first free slot.
                xxText.setOnClickListener(new View.OnClickListener() {//这个xxText顶部的重新选择操作
                    @Override
                    public void onClick(View view) {
                        if(xxText.getText().length()>0){
                            xxText.setText("  ");
                            xxText.setTextColor(getResources().getColor(BoolRes.letter_normal));
                            // The tag holds the character index set above, which is also the
                            // slot's place in ifWriteList.
                            ifWriteList.set((int)xxText.getTag(),false);
                        }
                    }
                });
                iflowlayout.addView(xxText);
            }
            // Collects each non-space letter once; for "look" the list is l, o, k, which the sort
            // below turns into k, l, o, so candidate order does not give away the spelling.
            if(!wewList.contains(word.substring(i,i+1))&&!word.startsWith(" ",i))
                wewList.add(word.substring(i,i+1));
        }
        String[] wewArray=wewList.toArray(new String[0]);
        // Natural String order puts uppercase letters before lowercase ones.
        Arrays.sort(wewArray);//将候选项重新排序
        for(int i=0;i<wewArray.length;i++){ //这个是候选项
            final TextView btText = new TextView(getContext());
            btText.setTag(i);
            btText.setTextColor(Color.parseColor("#ffffff"));
            btText.setHeight(DensityUtil2.dpToPx(getContext(),40));
            btText.setTextSize(DensityUtil2.dpToPx(getContext(),8));
            btText.setText(wewArray[i]);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(DensityUtil2.dpToPx(getContext(),5),DensityUtil2.dpToPx(getContext(),5),DensityUtil2.dpToPx(getContext(),5),DensityUtil2.dpToPx(getContext(),5));
            btText.setLayoutParams(params);
            btText.setBackgroundResource(DimenRes.bg_candidate);
            btText.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            btText.setMinWidth(DensityUtil2.dpToPx(getContext(),50));
            btText.setMinHeight(DensityUtil2.dpToPx(getContext(),40));
            btText.setOnClickListener(new View.OnClickListener() {
                //点击了这个候选词，判断下ifWriteList里有没有已经填满了，
                //如果填满了不做动作，如果没有填满就填入第一个没有填好的位置
                @Override
                public void onClick(View view) {
                    // Only the first free slot is filled, so letters go in strictly left to right,
                    // apart from slots the user has emptied by tapping them.
                    boolean ifFilled = false;//本次是否填入了字母
                    for(int ii = 0;ii<ifWriteList.size();ii++){
                        if(!ifWriteList.get(ii)){
                            TextView t = (TextView)iflowlayout.getChildAt(ii);
                            t.setText(btText.getText());
                            ifWriteList.set(ii,true);
                            ifFilled = true;
                            break;
                        }
                    }
                    // When every slot is already filled a further tap changes nothing and does not
                    // repeat the check.
                    if(!ifFilled) return;//已经填满了，不做动作
                    // The check starts only when the loop gets to the last index without meeting a
                    // false entry; with four filled slots that happens at index 3.
                    for(int ii=0;ii<ifWriteList.size();ii++){//遍历update后的list，看看是不是都填好了
                        if(!ifWriteList.get(ii)){//遇到第一个不为true的，停止判断
                            break;//不检查判断结果
                        }
                        if(ii==ifWriteList.size()-1){//遍历到最后一个字母都为true,开始判断结果
                            boolean ifCorrect = true;
                            // Each non-space slot is compared with its character, and each
                            // mismatch adds one to wrong_time, so "lokk" against "look" adds 1 and
                            // marks only the third slot wrong.
                            for(int iii=0;iii<word.length();) {//长度用原单词，空格位置不需要判断
                                if(!word.substring(iii, iii + 1).contains(" ")){
                                    TextView xxView = (TextView)iflowlayout.getChildAt(iii);
                                    if(!xxView.getText().equals(word.substring(iii,iii+1))){
                                        xxView.setTextColor(getResources().getColor(BoolRes.letter_wrong));//标记错误字母
                                        ifCorrect = false;
                                        wrong_time+=1;
                                    }else{
                                        xxView.setTextColor(getResources().getColor(BoolRes.letter_right));
                                    }
                                }
                                iii++;
                            }
                            // With no wrong letters the score is set to 3. After one wrong letter
                            // it is raised to 2 if lower, and after more it is raised to 1 if
                            // lower, so a weaker result never lowers a higher stored score.
                            if(ifCorrect) {
                                playRightAudio();
                                if(wrong_time==0){
                                    nowword.setItask3(3);
                                }else if(wrong_time==1){
                                    if(nowword.getItask3()<2)
                                        nowword.setItask3(2);
                                }else if(wrong_time>1){
                                    if(nowword.getItask3()<1)
                                        nowword.setItask3(1);
                                }
                                refreshStar();
                            }else {
                                // The filled slots stay as they are; the user can tap single slots
                                // or the clear button to try again, and wrong_time keeps its
                                // count.
                                playErrorAudio();
                            }
                        }
                    }
                }
            });
            flowlayout.addView(btText);
        }
    }

    /**
     * These static accessors give the anonymous listeners and callbacks access to the fragment's
     * fields through the fragment passed in.
     */
    public static List getIfWriteList(WordBookSpellFragment fragment){
        return fragment.ifWriteList;
    }

    public static void setWrongTime(WordBookSpellFragment fragment, int value){
        fragment.wrong_time = value;
    }

    public static int getWrongTime(WordBookSpellFragment fragment){
        return fragment.wrong_time;
    }

    public static String getWord(WordBookSpellFragment fragment){
        return fragment.word;
    }

    public static FlowLayout getIflowlayout(WordBookSpellFragment fragment){
        return fragment.iflowlayout;
    }

    public static MainPageBinding getBinding(WordBookSpellFragment fragment){
        return fragment.binding;
    }

    /**
     * The first call creates the player and later calls reuse it after a reset. Either way
     * prepareAsync loads the source in the background, and playback and the playing icon start
     * only in onPrepared.
     */
    private void playAudio() {
        if(mediaPlayer==null){
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(word_audio);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//准备好了才能播放
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        // The icon switches to its playing image only after preparation succeeds,
                        // so a source that fails to load leaves the idle image showing.
                        getPlayIv(WordBookSpellFragment.this).setImageResource(MenuRes.ic_audio_playing);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//结束后再调用
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Completion can arrive after the view is destroyed, and this check keeps
                        // it from updating an icon that no longer exists.
                        if (getBinding(WordBookSpellFragment.this) == null) return;
                        getPlayIv(WordBookSpellFragment.this).setImageResource(MenuRes.ic_audio_idle);
                    }
                });
            } catch (IOException e) {
                // An IOException from setDataSource is only printed, and nothing plays.
                e.printStackTrace();
            }
        }else{
            try {
                // reset brings the player back to its idle state, which setDataSource needs before
                // a new source can be set.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(word_audio);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//准备好了才能播放
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        getPlayIv(WordBookSpellFragment.this).setImageResource(MenuRes.ic_audio_playing);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//结束后再调用
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (getBinding(WordBookSpellFragment.this) == null) return;
                        getPlayIv(WordBookSpellFragment.this).setImageResource(MenuRes.ic_audio_idle);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Word getNowword(WordBookSpellFragment fragment) {
        return fragment.nowword;
    }

    public static ImageView getPlayIv(WordBookSpellFragment fragment) {
        return fragment.play_iv;
    }

    public static void startPlayback(WordBookSpellFragment fragment) {
        fragment.playAudio();
    }

    public static TextView getTishTv(WordBookSpellFragment fragment) {
        return fragment.tish_tv;
    }

    @Override
    public void setListener() {
        play_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点击播放button
                startPlayback(WordBookSpellFragment.this);
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        });
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only positions holding letters are emptied and set back to false; space
                // positions keep their true entry so the fill and check loops still skip them.
                int i = 0;
                while(i<getWord(WordBookSpellFragment.this).length()){
                    if(!getWord(WordBookSpellFragment.this).substring(i,i+1).contains(" ")){
                        getIfWriteList(WordBookSpellFragment.this).set(i,false);
                        TextView xxView = (TextView)getIflowlayout(WordBookSpellFragment.this).getChildAt(i);
                        xxView.setText("  ");
                        xxView.setTextColor(getResources().getColor(BoolRes.letter_normal));
                    }
                    i++;
                }
            }
        });
        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint shows the whole word and hides it again after 3000 ms.
                getTishTv(WordBookSpellFragment.this).setVisibility(View.VISIBLE);
                getTishTv(WordBookSpellFragment.this).setText(getWord(WordBookSpellFragment.this));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delay can outlast the view, so the hide step is skipped once the
                        // binding is cleared.
                        if (getBinding(WordBookSpellFragment.this) == null) return;
                        getTishTv(WordBookSpellFragment.this).setVisibility(View.GONE);
                    }
                },3000);
            }
        });
    }

    /**
     * index must be valid for words, because get throws for an out-of-range index before any field
     * uses it.
     */
    public void load(List<Word> words,int index){
        wordArrayList = words;
        _index = index;
        nowword = words.get(index);
    }

    /**
     * Lights the first one, two or three star views to match the stored score. Any other value
     * changes nothing, and stars that are already lit are never switched off here.
     */
    public void refreshStar(){
        int star = nowword.getItask3();
        if(star==1){
            stiv1.setImageResource(MenuRes.ic_star_on);
        }else if(star==2){
            stiv1.setImageResource(MenuRes.ic_star_on);
            stiv2.setImageResource(MenuRes.ic_star_on);
        }else if(star==3){
            stiv1.setImageResource(MenuRes.ic_star_on);
            stiv2.setImageResource(MenuRes.ic_star_on);
            stiv3.setImageResource(MenuRes.ic_star_on);
        }
    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        // The status bar handling needs a host activity, so it is skipped when the fragment is
        // detached.
        if(getActivity()==null) return;
        StatusBarUtil.setImmersionView(getActivity(), binding.headerPanel.secondaryToolbar);
    }

}
