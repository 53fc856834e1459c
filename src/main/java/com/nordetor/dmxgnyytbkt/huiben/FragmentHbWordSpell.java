/*
 * Builds a spelling exercise for one word. load() stores the word list, index and position, and
 * initData and initView read them, so load must run before the fragment's init hooks. initData
 * adds one slot per character of the word to iflowlayout, with spaces as fixed gaps, and one
 * button per distinct letter, sorted, to flowlayout. Tapping a letter fills the leftmost empty
 * slot; when no slot is empty, every letter is checked against the word and the right or error
 * sound plays. ifWriteList is the shared state: entry i is true when child i of iflowlayout holds
 * a letter or is a space.
 */
package com.nordetor.dmxgnyytbkt.huiben;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.fragment.BaseFragment;
import com.nordetor.dmxgnyytbkt.util.DisplayUtil;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_hb_word_spell)
public class FragmentHbWordSpell extends BaseFragment {
    @ViewInject(R.id.title_tv)   TextView title_tv;
    @ViewInject(R.id.lf_ll)      private LinearLayout lf_ll;

    @ViewInject(R.id.flowlayout) private FlowLayout flowlayout;
    @ViewInject(R.id.iflowlayout) private FlowLayout iflowlayout;

    /**
     * Position of the current word in wordArrayList; initView shows it 1-based in the title.
     */
    private int     _index;
    private String  word;

    private String  word_audiourl;
    private HbWord   nowword;
    List<HbWord>    wordArrayList;
    /**
     * One entry per character of word, in the same order as the children of iflowlayout, because
     * every character adds exactly one child and one entry. True means the slot is filled or is a
     * space.
     */
    private List<Boolean> ifWriteList ;
    @ViewInject(R.id.clear_bt)   private Button clear_bt;
    @ViewInject(R.id.word_ts_bt)   private Button word_ts_bt;
    @ViewInject(R.id.play_iv)   private ImageView play_iv;
    /**
     * Static, so every instance of this fragment shares one player; onDestroyView releases it and
     * sets it back to null.
     */
    private static MediaPlayer  mediaPlayer;

    /**
     * Counts wrong letters, not wrong words: each full check adds one for every mismatched slot.
     * Only initData resets it.
     */
    private int wrong_time;  //错题数
    @ViewInject(R.id.yx_bt)   private Button yx_bt;
    @ViewInject(R.id.yx_rl)   private RelativeLayout yx_rl;
    @ViewInject(R.id.zh_tv)   private TextView zh_tv;

    @ViewInject(R.id.tish_tv)   private TextView tish_tv;
    @Override
    protected void initData() {
        wrong_time=0;
        word = nowword.getEn();
        word_audiourl = nowword.audio0url;
        if (nowword.getZh() != null)zh_tv.setText(nowword.getZh());

        ifWriteList = new ArrayList<>();
        List<String> ws = new ArrayList<String>();

        // Each pass adds exactly one view and one flag, which keeps index i aligned between
        // iflowlayout and ifWriteList. For example, "ice cream" gives 9 slots, and slot 3 is the
        // space.
        for(int i = 0 ;i < word.length() ; i++){
            if(word.substring(i, i+1).contains(" ")){
                // A space counts as already filled, so the completeness check passes over it and
                // letter buttons never land in it; its view has no click listener.
                ifWriteList.add(i, true);
                final TextView xxText = new TextView(getActivity());
                xxText.setHeight(DisplayUtil.dip2px(getContext(),50));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                xxText.setLayoutParams(params);
                xxText.setPadding(0, 0, 0, 5);
                xxText.setMinWidth(DisplayUtil.dip2px(getContext(),30));
                xxText.setTag(i);
                xxText.setText("    ");
                iflowlayout.addView(xxText);
            }else
            {
                // A letter slot starts empty (false), with two blanks as placeholder text so it
                // keeps a visible width.
                ifWriteList.add(i, false);
                final TextView xxText = new TextView(getActivity());
                xxText.setTextColor(Color.parseColor("#4c8e2b"));
                xxText.setHeight(DisplayUtil.dip2px(getContext(),50));
                xxText.setTextSize(DisplayUtil.dip2px(getContext(),14));
                xxText.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                xxText.setLayoutParams(params);
                xxText.setBackgroundResource(R.mipmap.word_line_bg_03);
                xxText.setPadding(0, 0, 0, 5);
                xxText.setMinHeight(DisplayUtil.dip2px(getContext(),50));
                xxText.setTag(i);
                xxText.setText("  ");

                xxText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two-blank placeholder also has length 2, so this branch runs on
                        // every tap. It resets the slot to the placeholder and marks it empty, so
                        // the next letter tap can refill it.
                        if(xxText.getText().length() > 0){
                            xxText.setText("  ");
                            xxText.setTextColor(Color.parseColor("#4c8e2b"));
                            ifWriteList.set((int)xxText.getTag(), false);
                        }
                    }
                });

                iflowlayout.addView(xxText);
            }
            // ws gets each distinct non-space character once, in first-seen order, so repeated
            // letters share one button; for example, "apple" gives a, p, l, e.
            if(!ws.contains(word.substring(i, i+1)) && !word.substring(i, i+1).equals(" "))ws.add(word.substring(i, i+1));
        }

        String[] ws2 = ws.toArray(new String[]{});
        // Sorting hides the spelling order: "apple" gives the buttons a, e, l, p. This is String
        // natural order, so uppercase letters sort before lowercase ones.
        Arrays.sort(ws2);

        for(int i = 0 ; i < ws2.length ; i++){

            final TextView btText = new TextView(getContext());
            btText.setTag(i);
            btText.setTextColor(Color.parseColor("#ffffff"));
            btText.setHeight(DisplayUtil.dip2px(getContext(),38));
            btText.setTextSize(DisplayUtil.dip2px(getContext(),8));
            btText.setText(ws2[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtil.dip2px(getContext(),4),DisplayUtil.dip2px(getContext(),4)
                    ,DisplayUtil.dip2px(getContext(),4),DisplayUtil.dip2px(getContext(),4));
            btText.setLayoutParams(params);
            btText.setBackgroundResource(R.drawable.word_yellow_op_bt_selector);
            btText.setGravity(Gravity.CENTER);
            btText.setMinWidth(DisplayUtil.dip2px(getContext(),50));
            btText.setMinHeight(DisplayUtil.dip2px(getContext(),38));
            btText.setPadding(DisplayUtil.dip2px(getContext(),4),0,DisplayUtil.dip2px(getContext(),4),0);
            btText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the lowest-index empty slot, writes this button's text into it and
                    // marks it filled. The break at the end makes one tap fill exactly one slot.
                    for(int i = 0 ; i < ifWriteList.size() ; i ++){
                        if(!ifWriteList.get(i)){
                            TextView ztvi = (TextView) iflowlayout.getChildAt((int) i);
                            ztvi.setText(btText.getText());
                            ifWriteList.set(i, true);
                            // The answer is checked only when no false flag remains, that is, when
                            // every letter slot holds a character.
                            boolean ok = true;
                            for(int ii = 0 ; ii < ifWriteList.size() ; ii++){
                                if (!ifWriteList.get(ii)) {
                                    ok = false;
                                    break;
                                }
                            }
                            // all slots filled: check the spelling letter by letter
                            if(ok == true){
                                boolean yes = true;
                                // Compares each non-space slot's text with the character at the
                                // same index, coloring wrong slots red and right ones in the
                                // normal color. For example, two wrong letters add 2 to wrong_time
                                // in one check.
                                for(int j = 0 ; j < word.length() ; j ++){
                                    if(!word.substring(j, j+1).contains(" ")){
                                        TextView tvi = (TextView) iflowlayout.getChildAt((int) j);
                                        if(!tvi.getText().equals(word.substring(j, j+1))){
                                            tvi.setTextColor(Color.parseColor("#ff0000"));
                                            yes = false;
                                            wrong_time++;
                                        }else {
                                            tvi.setTextColor(Color.parseColor("#4c8e2b"));
                                        }
                                    }
                                }
                                // The sound depends on the whole word. The slots stay filled
                                // afterwards, so further letter taps do nothing until slots are
                                // cleared or tapped empty.
                                if(yes)playRightAudio();else playErrorAudio();
                            }
                            break;
                        }
                    }
                }
            });

            flowlayout.addView(btText);
        }

        // The yx_rl panel appears only when this word is at the last position given to load. For
        // example, it shows when summ is 5 and poos is 4.
        if(poos==summ-1) yx_rl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // For example, _index 0 in a 10-word list shows "单词拼写1/10".
        title_tv.setText("单词拼写"+(_index+1)+"/"+wordArrayList.size());
    }

    @Override
    protected void setListener() {
        play_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio();
            }
        });

        lf_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity()!=null) getActivity().finish();
            }
        });

        yx_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(),ActivityHbGameLian.class);
                startActivity(intent);
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the letter slots. Spaces keep their true flag, so the next fills
                // still skip them.
                for(int i = 0 ; i < word.length() ; i ++){
                    if(!word.substring(i, i+1).contains(" ")){
                        ifWriteList.set(i, false);
                        TextView tvi = (TextView) iflowlayout.getChildAt((int)i);
                        tvi.setText("  ");
                        tvi.setTextColor(Color.parseColor("#4c8e2b"));
                    }
                }
            }
        });

        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the whole word for 3000 ms. Each tap creates its own Handler and schedules
                // its own hide, so earlier taps can hide a later hint early.
                tish_tv.setVisibility(View.VISIBLE);
                tish_tv.setText(word);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        tish_tv.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
    }

    /**
     * Plays word_audiourl with the shared static player, creating it on first use and reusing it
     * after that. prepareAsync returns at once, and playback starts in onPrepared, which sets
     * play_iv to icon_play; completion sets it back to role_hf0. An IOException is only printed,
     * and the icon does not change.
     */
    private void playAudio(){
        if(mediaPlayer==null)
        {
            mediaPlayer =new MediaPlayer();
            try {
                mediaPlayer.setDataSource(word_audiourl);
                mediaPlayer.prepareAsync();
                //播完以后事件、、监听器
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        play_iv.setImageResource(R.mipmap.icon_play);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        play_iv.setImageResource(R.mipmap.role_hf0);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else
        {
            try {
                // reset() returns the player to its idle state, which setDataSource needs after an
                // earlier preparation or playback.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(word_audiourl);
                mediaPlayer.prepareAsync();
                //播完以后事件、、监听器
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        play_iv.setImageResource(R.mipmap.icon_play);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        play_iv.setImageResource(R.mipmap.role_hf0);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release frees the player's native resources. Setting the field to null makes the next
        // playAudio build a new player instead of using the released one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void initImmersionBar() {//初始化沉浸式
        ImmersionBar.with(this).statusBarColorTransformEnable(false).keyboardEnable(false).init(); //必须调用方可沉浸式
    }

    /**
     * Stores the list, the word at index and the position values. index must be valid for
     * wordArrayList.get. poos and summ are used only to decide whether the yx_rl panel appears.
     */
    public void load(List<HbWord> wordArrayList, int index, int poos,int summ) {
        this.wordArrayList =wordArrayList;
        this._index=index;
        this.nowword=wordArrayList.get(index);
        this.poos=poos;
        this.summ=summ;
    }


    private int poos,summ;
}
