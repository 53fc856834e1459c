package com.nordetor.dmxgnyytbkt.word;

import app.ui.binding.LargeFormBinding;

import android.content.Context;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import statusbar.StatusBarUtil;

import json.JsonUtil;

import density.DensityUtil2;

import app.res2.BoolRes;
import app.res2.DimenRes;
import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

/**
 * Spelling drill: the word's letters are typed from a shuffled key pad into one slot per
 * character, and each word keeps its own hint, error and right counts.
 */
public class WordLRActivity extends BaseActivity {
    private LargeFormBinding binding;
    private int _index=0;
    private LinearLayout left_ll;
    private Button bt1,bt2,clear_bt,word_ts_bt;
    private TextView zh_tv,title_tv,tv1,tv2,tv3,tv4,tish_tv,title_rt_tv;
    private FlowLayout iflowlayout,flowlayout;
    private List<Word> wordArrayList;
    private Word nowword;
    private List<Boolean> ifWriteList;
    private String word,word_audiourl;
    private static MediaPlayer mediaPlayer;
    private ImageView play_iv;
    private ScrollView rs_sl;
    private ListView listView;
    private boolean if_open_rs=false;
    private ListViewAdapter listViewAdapter;
    private RelativeLayout exercise_rl;
    private String exercise_str;

    /**
     * Maps the binding's views onto the fields that the rest of the activity uses.
     */
    @Override
    public void injectView() {
        super.injectView();
        binding = LargeFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bt2 = binding.secondButton;
        clear_bt = binding.thirdButton;
        word_ts_bt = binding.actionButton;
        left_ll = binding.headerBinding.container;
        exercise_rl = binding.mainLayout;
        bt1 = binding.firstButton;
        tv1 = binding.subtitleText;
        tv2 = binding.contentText;
        tv3 = binding.phoneText;
        tv4 = binding.priceText;
        rs_sl=binding.scrollView;
        listView=binding.listView;
        zh_tv=binding.footerText;
        tish_tv=binding.titleText;
        play_iv=binding.imageView;
        iflowlayout=binding.secondFlowLayout;
        flowlayout=binding.flowLayout;
        title_tv=binding.headerBinding.subtitleText;
        title_rt_tv=binding.headerBinding.titleText;
    }

    /**
     * AppGlobals.currentWordId holds the JSON word list. When it is null or empty, a toast is
     * shown and no word is loaded.
     */
    @Override
    public void initData() {
        String word_json = AppGlobals.currentWordId;
        exercise_str=AppGlobals.currentBook;
        if (word_json==null||word_json.equals("")){
            ToastUtil.showLong("数据错误！");
            return;
        }
        wordArrayList = JsonUtil.parseList(word_json,Word.class);
        loadData(_index);
    }
    /**
     * Rebuilds both flow layouts for the word at index. Afterwards, child i of iflowlayout and
     * ifWriteList entry i both stand for character i of word, and every tap handler relies on
     * that.
     */
    private void loadData(int index){
        // Both layouts are filled again from scratch, so old slots and keys must go first or the
        // indices would no longer line up with word.
        iflowlayout.removeAllViews();
        flowlayout.removeAllViews();
        nowword = wordArrayList.get(index);
        tv1.setText(index+1+"/"+wordArrayList.size());
        tv2.setText("提示"+nowword.getTishinum()+"次");
        tv3.setText("错误"+nowword.getErrnum()+"次");
        tv4.setText("正确"+nowword.getRightnum()+"次");
        word =nowword.getEn();

        // A file saved under audioPath + userId + "_" + audio file name plays directly. Otherwise
        // the remote URL, with the file name appended as an extra query parameter, is streamed
        // through the proxy.
        String wordLocalurl = MyApplication.audioPath + myuser.curBook + "_" + nowword.getAudio_0();
        if (!(new File(wordLocalurl).exists())){
            word_audiourl=MyApplication.getProxy().getProxyUrl(nowword.audio0url+"&filename="+nowword.getAudio_0());

        }else {
            word_audiourl=wordLocalurl;
        }
        if (nowword.getZh()!=null){
            zh_tv.setText(nowword.getZh());
        }

        // An entry is true for a space or a filled slot and false for an empty slot. The letter
        // keys fill the first false entry.
        ifWriteList=new ArrayList<>();
        List<String> wordlist=new ArrayList<>();
        for (int i=0;i< word.length();i++){
            // A space gets a blank, non-clickable spacer that starts as true, so it is never
            // filled and never checked.
            if (word.substring(i,i+1).contains(" ")){
                ifWriteList.add(i,true);
                TextView xxText=new TextView(this);
                xxText.setHeight(DensityUtil2.dp2px(this,50));
                LinearLayout.LayoutParams param1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                xxText.setLayoutParams(param1);
                xxText.setPadding(0,0,0,5);
                xxText.setMinWidth(DensityUtil2.dp2px(this,30));
                xxText.setTag(i);
                xxText.setText("    ");
                iflowlayout.addView(xxText);
            }else {
                ifWriteList.add(i,false);
                TextView xxText=new TextView(this);
                xxText.setTextColor(getResources().getColor(BoolRes.defaultTextColor));
                xxText.setHeight(DensityUtil2.dp2px(this,50));
                xxText.setTextSize(DensityUtil2.dp2px(this,14));
                xxText.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);

                LinearLayout.LayoutParams param1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param1.setMargins(5,0,5,0);
                xxText.setLayoutParams(param1);
                xxText.setBackgroundResource(DrawableIds.blankBackground);
                xxText.setPadding(0,0,0,5);
                xxText.setMinHeight(DensityUtil2.dp2px(this,50));
                xxText.setTag(i);
                xxText.setText("  ");
                // Tapping a filled slot empties it. The next key tap fills the earliest empty
                // slot, which is not always the one just cleared.
                xxText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (xxText.getText().length()>0){
                            xxText.setText("  ");
                            xxText.setTextColor(getResources().getColor(BoolRes.defaultTextColor));
                            ifWriteList.set((Integer) xxText.getTag(),false);
                        }
                    }
                });
                iflowlayout.addView(xxText);
            }
            // Collects each distinct non-space character once. For "apple" that is a, p, l, e, so
            // a letter used twice still gets only one key.
            if (!wordlist.contains(word.substring(i,i+1))&&!word.startsWith(" ",i)){
                wordlist.add(word.substring(i,i+1));
            }
        }
        // Lowercase a–z in random order, used to add distractor keys.
        List<Object> list = new ArrayList<>();
        char[] alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        for (char c : alphabet) {
            list.add(c);
        }
        List<Object> alphabetList = list;
        Collections.shuffle(alphabetList);

        List<String> nordletter_list = new ArrayList<>(wordlist);
        // Pads the distinct letters with unused random letters up to 10 keys, or up to 15 when the
        // word has 11–15 distinct letters. With 16 or more, no padding is added. For "apple", 4
        // letters plus 6 random ones gives 10 keys. The contains check is exact, so an uppercase
        // letter in the word does not block its lowercase form.
        if (wordlist.size()<=10){
            for (int i=0;i<alphabetList.size();i++){
                if (!nordletter_list.contains(String.valueOf(alphabetList.get(i)))){
                    if (nordletter_list.size()>=10){
                        break;
                    }
                    nordletter_list.add(String.valueOf(alphabetList.get(i)));
                }
            }
        }else {
            if (wordlist.size()<=15){
                for (int i=0;i<alphabetList.size();i++){
                    if (!nordletter_list.contains(String.valueOf(alphabetList.get(i)))){
                        if (nordletter_list.size()>=15){
                            break;
                        }
                        nordletter_list.add(String.valueOf(alphabetList.get(i)));
                    }
                }
            }
        }
        // Sorting hides the spelling order. String order puts uppercase before lowercase.
        String[] letters =nordletter_list.toArray(new String[0]);
        Arrays.sort(letters);

        for (int i = 0; i < letters.length; i++) {
            TextView btText = new TextView(this);
            btText.setTag(i);
            btText.setTextColor(Color.parseColor("#ffffff"));
            btText.setHeight(DensityUtil2.dp2px(this,40));
            btText.setTextSize(DensityUtil2.dp2px(this,8));
            btText.setText(letters[i]);
            LinearLayout.LayoutParams param1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param1.setMargins(DensityUtil2.dp2px(this,5),DensityUtil2.dp2px(this,5),DensityUtil2.dp2px(this,5),DensityUtil2.dp2px(this,5));
            btText.setLayoutParams(param1);
            btText.setBackgroundResource(DimenRes.buttonBackground);
            btText.setGravity(Gravity.CENTER);
            btText.setMinWidth(DensityUtil2.dp2px(this,44));
            btText.setMinHeight(DensityUtil2.dp2px(this,40));

            // Writes this key's letter into the first empty slot and does nothing when every slot
            // is full.
            btText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i=0;i<ifWriteList.size();i++){
                        if (!ifWriteList.get(i)){
                            TextView textView= (TextView) iflowlayout.getChildAt(i);
                            textView.setText(btText.getText());
                            ifWriteList.set(i,true);

                            // The answer is checked only once no slot is empty, and it is checked
                            // again each time the last empty slot is refilled.
                            boolean if_all=true;
                            for (int q=0;q<ifWriteList.size();q++){
                                if (!ifWriteList.get(q)){
                                    if_all=false;
                                    break;
                                }
                            }

                            // Colours each non-space slot on its own by exact string match against
                            // the same character of word.
                            if (if_all){
                                boolean if_write=true;
                                for (int c=0;c<word.length();c++){
                                    if (!word.substring(c,c+1).contains(" ")){
                                        TextView textView2= (TextView) iflowlayout.getChildAt(c);
                                        if (!textView2.getText().equals(word.substring(c,c+1))){
                                            textView2.setTextColor(getResources().getColor(BoolRes.wrongTextColor));
                                            if_write=false;
                                        }else {
                                            textView2.setTextColor(getResources().getColor(BoolRes.rightTextColor));
                                        }
                                    }
                                }

                                // Counts go up on the shared Word object, so the results list
                                // shows them without copying.
                                if (if_write){
                                    playAudio();
                                    playRightAudio();

                                    nowword.setRightnum(nowword.getRightnum()+1);
                                    tv4.setText("正确"+nowword.getRightnum()+"次");

                                }else {
                                    nowword.setErrnum(nowword.getErrnum()+1);
                                    tv3.setText("错误"+nowword.getErrnum()+"次");
                                    playErrorAudio();
                                }
                            }

                            break;
                        }
                    }
                }
            });
            flowlayout.addView(btText);
        }
        // The new word's audio plays as soon as it is loaded.
        playAudio();
    }

    @Override
    public void initView() {
        title_tv.setText("单词拼写");
        title_rt_tv.setText("拼写结果");
    }
    @Override
    public void setListener() {
        play_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio();
            }
        });
        // Moves to the next word. On the last word it opens the results panel instead of moving.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_index<wordArrayList.size()-1){
                    _index=_index+1;
                    loadData(_index);
                }else {
                    title_rt_tv.setText("关闭结果");

                    rs_sl.setVisibility(View.VISIBLE);

                    // The exercise panel is shown only when a book string is set.
                    if (!exercise_str.equals("")){
                        exercise_rl.setVisibility(View.VISIBLE);
                    }
                    if_open_rs=true;
                    // The adapter is created once. Later opens just refresh it, because the counts
                    // were changed on the same list.
                    if (listViewAdapter!=null){
                        listViewAdapter.notifyDataSetChanged();
                    }else {
                        listViewAdapter=new ListViewAdapter(getBaseContext(),wordArrayList);
                        listView.setAdapter(listViewAdapter);
                    }
                }
            }
        });
        // Toggles the results panel. if_open_rs must stay in step with the label text and the
        // panel's visibility.
        title_rt_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!if_open_rs){
                    title_rt_tv.setText("关闭结果");

                    rs_sl.setVisibility(View.VISIBLE);

                    if (!exercise_str.equals("")){
                        exercise_rl.setVisibility(View.VISIBLE);
                    }
                    if_open_rs=true;
                    if (listViewAdapter!=null){
                        listViewAdapter.notifyDataSetChanged();
                    }else {
                        listViewAdapter=new ListViewAdapter(getBaseContext(),wordArrayList);
                        listView.setAdapter(listViewAdapter);
                    }
                }else {
                    title_rt_tv.setText("拼写结果");

                    rs_sl.setVisibility(View.INVISIBLE);
                    exercise_rl.setVisibility(View.GONE);
                    if_open_rs=false;
                }
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(WordLRActivity.this,ExerciseActivity.class);
                startActivity(intent);
            }
        });
        // Empties every non-space slot. The hint, error and right counts stay as they are.
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i=0;i<word.length();i++){
                    if (!word.substring(i,i+1).contains(" ")){
                        ifWriteList.set(i,false);
                        TextView textView2= (TextView) iflowlayout.getChildAt(i);
                        textView2.setText("  ");
                        textView2.setTextColor(getResources().getColor(BoolRes.defaultTextColor));
                    }
                }
            }
        });
        // Shows the full word as a hint for 3 seconds and counts one hint each time it is pressed.
        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tish_tv.setVisibility(View.VISIBLE);
                tish_tv.setText(word);
                nowword.setTishinum(nowword.getTishinum()+1);
                tv2.setText("提示"+nowword.getTishinum()+"次");
                // The delayed hide may run after the screen has closed, so it first checks that
                // the activity is alive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ApiUtil.isActivityAlive(WordLRActivity.this)) {
                            return;
                        }
                        tish_tv.setVisibility(View.GONE);
                    }
                },3000);
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this,binding.headerBinding.secondaryToolbar);
    }

    /**
     * Plays word_audiourl. A single static player is shared across instances and reset before
     * every new source, which stops any sound still playing.
     */
    private void playAudio() {
        if (mediaPlayer==null){
            mediaPlayer=new MediaPlayer();
            try {
                mediaPlayer.setDataSource(word_audiourl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        play_iv.setImageResource(DrawableIds.playingIcon);
                    }
                });
                // The completion callback can arrive after the activity is gone, so the icon is
                // touched only while it is alive.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!ApiUtil.isActivityAlive(WordLRActivity.this)) {
                            return;
                        }
                        play_iv.setImageResource(DrawableIds.idleIcon);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            try {
                mediaPlayer.reset();//回到空闲状态后才能重新设置数据源
                mediaPlayer.setDataSource(word_audiourl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        play_iv.setImageResource(DrawableIds.playingIcon);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!ApiUtil.isActivityAlive(WordLRActivity.this)) {
                            return;
                        }
                        play_iv.setImageResource(DrawableIds.idleIcon);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Results list: one row per word with its hint, error and right counts.
     */
    public class ListViewAdapter extends BaseListAdapter {
        public ListViewAdapter(Context myContext,List<Word> list) {
            super(myContext,list);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            WordLRActivity.TextViewTag tag;
            if (convertView==null){
                convertView=layoutInflater.inflate(LayoutRes.wordItemLayout,parent,false);
                TextView textView1=(TextView)convertView.findViewById(ResourceIds.wordText);
                TextView textView2=(TextView)convertView.findViewById(ResourceIds.hintCountText);
                TextView textView3=(TextView)convertView.findViewById(ResourceIds.errorCountText);
                TextView textView4=(TextView)convertView.findViewById(ResourceIds.rightCountText);
                tag=new WordLRActivity.TextViewTag(textView1,textView2,textView3,textView4);
                convertView.setTag(tag);
            }else {
                tag=(WordLRActivity.TextViewTag) convertView.getTag();
            }
            Word word=(Word)datas.get(position);

            tag.textView.setText(word.getEn());
            tag.textView2.setText(String.valueOf(word.getTishinum()));
            tag.textView3.setText(String.valueOf(word.getErrnum()));
            tag.textView4.setText(String.valueOf(word.getRightnum()));
            // Rows are recycled, so the listener is set again on every bind to capture this row's
            // position. A tap closes the panel and reloads that word.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if_open_rs=false;
                    title_rt_tv.setText("拼写结果");

                    rs_sl.setVisibility(View.INVISIBLE);
                    exercise_rl.setVisibility(View.GONE);
                    loadData(position);
                }
            });
            return convertView;
        }
    }
    /**
     * View holder that keeps a row's four text views so getView avoids repeated lookups.
     */
    public static class TextViewTag{
        public TextView textView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public TextViewTag(TextView textView,TextView textView2,TextView textView3,TextView textView4){
            this.textView=textView;
            this.textView2=textView2;
            this.textView3=textView3;
            this.textView4=textView4;
        }
    }
}
