/*
 * A spelling drill screen that reads a JSON list of Word objects from AppConfig and shows one word
 * at a time. Each word gets a row of answer slots and a sorted set of letter buttons, and its
 * audio plays on load. Tapping letters fills the first empty slot. Once every slot is full, the
 * row is checked character by character and the Word's right or error count goes up. selectedFlags
 * is shared by loadData, the slot and letter handlers and the clear button, and its index i always
 * matches answerLayout child i and character i of englishWord. The views that initView,
 * setListener and loadData use are only assigned in injectView, so injectView has to run first.
 * After the last word, or through the result toggle, a list shows the per-word counts, and tapping
 * a row reloads that word.
 */
package com.nordetor.dmxgnyytbkt.listen;

import res.Backgrounds;
import res.Colors;
import res.Drawables;
import res.Ids;
import res.Layouts;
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

import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AppConfig;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.word.ExerciseActivity;
import com.zhy.view.flowlayout.FlowLayout;

import json.JsonUtil;
import statusbar.StatusBarUtil;
import density.DensityUtil2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LWordLRActivity extends BaseActivity {
    // 界面控件
    public TextView hintView;
    /**
     * These counters echo the current Word's getTishinum, getErrnum and getRightnum values; the
     * click handlers update the Word first and then rewrite the text.
     */
    public TextView errorCountView, correctCountView, tipCountView;
    public TextView statusText;
    public Button practiceButton, clearButton, hintButton, nextButton;
    public TextView progressView;

    /**
     * flowLayout holds the candidate letter buttons. answerLayout holds exactly one child per
     * character of englishWord, spaces included, so child index equals character index.
     */
    public FlowLayout flowLayout;
    public FlowLayout answerLayout;
    public LinearLayout backLayout;
    public ImageView audioButton;

    /**
     * resultScroll and resultContainer together make up the results panel. resultToggle is both
     * the header label and the button that opens or closes that panel.
     */
    public RelativeLayout resultContainer;
    public ScrollView resultScroll;
    public ListView resultList;
    public TextView titleView;
    public TextView resultToggle;

    public LargeFormBinding binding;

    // 数据相关
    public String bookId;
    public String audioUrl;
    public String englishWord;
    /**
     * Index into wordList of the word on screen; changed by the Next button and by tapping a
     * result row.
     */
    public int currentIndex = 0;
    /**
     * Kept in step with the panel's visibility by the toggle, the Next button on the last word,
     * and a result-row tap.
     */
    public boolean resultShown = false;
    public List<Word> wordList;
    public Word currentWord;
    /**
     * One entry per character of englishWord: true for a space or a filled slot, false for an
     * empty slot; letter clicks search it for the first false.
     */
    public List<Boolean> selectedFlags;

    @Override
    public void initData() {
        String wordsJson = AppConfig.currentWordId;
        bookId = AppConfig.currentBook;
        // With null or empty JSON only a toast is shown and wordList stays null, which the Next
        // and toggle handlers check before using it.
        if (wordsJson != null && !wordsJson.equals("")) {
            wordList = ((List) JsonUtil.fromJsonList(wordsJson,
                    Word.class));
            loadData(currentIndex);
        } else {
            ToastUtil.showLong("数据错误！");
        }


    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.headerBinding.secondaryToolbar);
    }

    @Override
    public void initView() {
        titleView.setText("单词拼写");
        resultToggle.setText("拼写结果");
    }

    @Override
    public void injectView() {
        super.injectView();
        // Binding field names don't describe their roles here. The assignments below are the
        // mapping the rest of the class relies on; for example, phoneText is the error count and
        // priceText the correct count.
        binding = LargeFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        practiceButton = binding.secondButton;
        clearButton = binding.thirdButton;
        hintButton = binding.actionButton;
        backLayout = binding.headerBinding.container;
        resultContainer = binding.mainLayout;
        nextButton = binding.firstButton;
        progressView = binding.subtitleText;
        tipCountView = binding.contentText;
        errorCountView = binding.phoneText;
        correctCountView = binding.priceText;
        resultScroll = binding.scrollView;
        resultList = binding.listView;
        statusText = binding.footerText;
        hintView = binding.titleText;
        audioButton = binding.imageView;
        answerLayout = binding.secondFlowLayout;
        flowLayout = binding.flowLayout;
        titleView = binding.headerBinding.subtitleText;
        resultToggle = binding.headerBinding.titleText;

    }

    /**
     * Rebuilds the whole exercise for wordList.get(wordIndex). The index must be in range or get
     * throws. Both layouts are emptied first so no views or listeners from the previous word
     * remain.
     */
    public final void loadData(int wordIndex) {
        answerLayout.removeAllViews();
        flowLayout.removeAllViews();
        currentWord = wordList.get(wordIndex);
        // Evaluated left to right as int addition and then concatenation, so index 2 of a 5-word
        // list shows "3/5".
        progressView.setText(wordIndex + 1 + "/" + wordList.size());
        tipCountView.setText("提示" + currentWord.getTishinum() + "次");
        errorCountView.setText("错误" + currentWord.getErrnum() + "次");
        correctCountView.setText("正确" + currentWord.getRightnum() + "次");
        englishWord = currentWord.getEn();
        String audio1 = currentWord.getAudio_0();
        String audio2 = currentWord.getAudio_1();
        // audio_0 is preferred over audio_1. A local file named curBook + "_" + filename in
        // audioCacheDir is used when it exists; otherwise the word's audio URL plus "&filename="
        // is passed to the application's proxy. When both names are empty, audioUrl is not
        // reassigned.
        if (!"".equals(audio1)) {
            String fileUrl = MyApplication.audioCacheDir + myuser.curBook + "_" + audio1;
            File file1 = new File(fileUrl);

            audioUrl = file1.exists() ? fileUrl : MyApplication.getProxyInstance().getProxyUrl(currentWord.audio0url + "&filename=" + audio1);
        } else if (!"".equals(audio2)) {
            String fileUrl2 = MyApplication.audioCacheDir + myuser.curBook + "_" + audio2;
            File file2 = new File(fileUrl2);

            audioUrl = file2.exists() ? fileUrl2 : MyApplication.getProxyInstance().getProxyUrl(currentWord.audio1url + "&filename=" + audio2);
        }
        if (currentWord.getZh() != null) {
            statusText.setText(currentWord.getZh());
        }

        // A fresh flag list per word. add(i, ...) acts as an append because the list grows by one
        // on each pass.
        selectedFlags = new ArrayList<>();
        List<String> englishs = new ArrayList<>();
        for (int i = 0; i < englishWord.length(); i++) {
            // A space becomes a plain spacer view flagged true, so letters never go into it and
            // the checks skip it; in "ice cream" index 3 is a spacer.
            if (englishWord.substring(i, i + 1).contains(" ")) {
                selectedFlags.add(i, true);
                TextView textView = new TextView(this);
                textView.setHeight(DensityUtil2.dp(this, 50));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(0, 0, 0, 5);
                textView.setMinWidth(DensityUtil2.dp(this, 30));
                // The tag is the character index, read back by the slot's click handler to clear
                // the matching flag.
                textView.setTag(i);
                textView.setText("    ");
                answerLayout.addView(textView);
            } else {
                selectedFlags.add(i, false);
                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(Colors.default_text_color));
                textView.setHeight(DensityUtil2.dp(this, 50));
                textView.setTextSize(DensityUtil2.dp(this, 14));
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundResource(Drawables.word_answer_back);
                textView.setPadding(0, 0, 0, 5);
                textView.setMinHeight(DensityUtil2.dp(this, 50));
                textView.setTag(i);
                // The two-space placeholder marks an empty slot. Its length is 2, so the click
                // check below also passes for an empty slot, where resetting it changes nothing.
                textView.setText("  ");
                // 用点击来操作
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing a slot sets its flag to false, so the next letter tap fills it
                        // if it is now the leftmost empty slot.
                        if (textView.getText().length() > 0) {
                            // 清除
                            textView.setText("  ");
                            textView.setTextColor(getResources().getColor(Colors.default_text_color));
                            selectedFlags.set((Integer) textView.getTag(), false);
                        }
                    }
                });
                answerLayout.addView(textView);
            }
            // Collects the distinct non-space characters of the word in first-seen order; "apple"
            // gives a, p, l, e.
            if (!englishs.contains(englishWord.substring(i, i + 1)) && !englishWord.startsWith(" ", i)) {
                englishs.add(englishWord.substring(i, i + 1));
            }
        }

        // 打乱字母顺序
        List<Character> sourceLetters = new ArrayList<>();
        // The shuffled a–z pool supplies distractor letters, so the extras differ on each load.
        for (char c : "abcdefghijklmnopqrstuvwxyz".toCharArray()) {
            sourceLetters.add(c);
        }
        Collections.shuffle(sourceLetters);
        List<String> shuffledLetters = new ArrayList<>(englishs);

        // 补全字母到10个
        if (englishs.size() <= 10) {
            for (int i = 0; i < sourceLetters.size(); i++) {
                if (!shuffledLetters.contains(String.valueOf(sourceLetters.get(i)))) {
                    // The size check comes before the add, so the list stops at exactly 10 (or 15
                    // below).
                    if (shuffledLetters.size() >= 10) {
                        break;
                    }
                    shuffledLetters.add(String.valueOf(sourceLetters.get(i)));
                }
            }
        } else if (englishs.size() <= 15) {  // 补全字母到15个
            for (int i = 0; i < sourceLetters.size(); i++) {
                if (!shuffledLetters.contains(String.valueOf(sourceLetters.get(i)))) {
                    if (shuffledLetters.size() >= 15) {
                        break;
                    }
                    shuffledLetters.add(String.valueOf(sourceLetters.get(i)));
                }
            }
        }
        // 候选字母按钮
        String[] strings = shuffledLetters.toArray(new String[0]);
        // Buttons appear in String natural order (code-point order, so uppercase comes before
        // lowercase) rather than in the word's spelling order.
        Arrays.sort(strings);
        for (int i = 0; i < strings.length; i++) {
            TextView internalTextView = new TextView(LWordLRActivity.this);
            internalTextView.setTag(i);
            internalTextView.setTextColor(Color.parseColor("#ffffff"));
            internalTextView.setHeight(DensityUtil2.dp(this, 40));
            internalTextView.setTextSize(DensityUtil2.dp(this, 8));
            internalTextView.setText(strings[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil2.dp(this, 5), DensityUtil2.dp(this, 5), DensityUtil2.dp(this, 5), DensityUtil2.dp(this, 5));
            internalTextView.setLayoutParams(layoutParams);
            internalTextView.setBackgroundResource(Backgrounds.letter_background);
            internalTextView.setGravity(Gravity.CENTER);
            internalTextView.setMinWidth(DensityUtil2.dp(this, 44));
            internalTextView.setMinHeight(DensityUtil2.dp(this, 40));
            // 点击事件
            internalTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Places this button's letter in the leftmost empty slot. Buttons are never
                    // used up, so "apple" can take p twice from one button.
                    boolean filled = false;
                    for (int i = 0; i < selectedFlags.size(); i++) {
                        Boolean flag = selectedFlags.get(i);
                        if (!flag) {
                            TextView textView = (TextView) answerLayout.getChildAt(i);
                            textView.setText(internalTextView.getText());
                            selectedFlags.set(i, true);
                            filled = true;
                            break;
                        }
                    }
                    // 没有空位可填时不做处理
                    if (!filled) {
                        return;
                    }

                    for (int i = 0; i < selectedFlags.size(); i++) {
                        Boolean flag = selectedFlags.get(i);
                        if (flag == false) { // 表示得将所有的空，填充完，再判断最终结果
                            return;
                        }
                    }

                    //仅在用户点击所有提示框后才进行判断
                    boolean isCorrect = true;
                    // Runs each time a tap completes the row. Each non-space slot is colored
                    // correct or error, and isCorrect stays true only if every slot matches.
                    // Clearing one slot of a finished "cat" and tapping 't' again counts another
                    // right answer.
                    for (int i = 0; i < englishWord.length(); i++) {
                        if (!englishWord.substring(i, i + 1).contains(" ")) {
                            TextView textView = (TextView) answerLayout.getChildAt(i);
                            if (!textView.getText().equals(englishWord.substring(i, i + 1))) {
                                isCorrect = false;
                                textView.setTextColor(getResources().getColor(Colors.error_color));
                            } else {
                                textView.setTextColor(getResources().getColor(Colors.correct_color));
                            }
                        }
                    }

                    if (isCorrect) {
                        // A correct spelling replays the word's audio together with
                        // playRightAudio.
                        playAudio();
                        playRightAudio();
                        currentWord.setRightnum(currentWord.getRightnum() + 1); // 正确+1
                        correctCountView.setText("正确" + currentWord.getRightnum() + "次"); // 更新正确数
                    } else {
                        currentWord.setErrnum(currentWord.getErrnum() + 1); // 错误+1
                        errorCountView.setText("错误" + currentWord.getErrnum() + "次"); // 更新错误数
                        playErrorAudio();
                    }
                }
            });
            flowLayout.addView(internalTextView);
        }
        // Each newly loaded word plays its audio right away.
        playAudio();
    }

    /**
     * Static, so one player is shared by every instance of this activity and is reused across
     * words through reset().
     */
    public static MediaPlayer mediaPlayer;

    /**
     * Returns when no audio source was chosen. The first call creates the player; later calls
     * reset() it first, because MediaPlayer only accepts setDataSource in its idle state and would
     * throw IllegalStateException otherwise.
     */
    public final void playAudio() { //直接播放
        if (audioUrl == null) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioUrl);
                // prepareAsync returns at once; playback and the playing icon start only in
                // onPrepared, and onCompletion switches the icon back.
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        audioButton.setImageResource(Drawables.playing); // 更换播放图标为正在播放状态
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The static player can call back after this activity has finished, so the
                        // icon is only touched while the activity is alive.
                        if (!ApiUtil.isActivityAlive(LWordLRActivity.this)) return;
                        audioButton.setImageResource(Drawables.play_default);
                    }
                });

            } catch (IOException e) {
                // A failed setDataSource is only printed, so nothing plays and the icon is left
                // unchanged.
                e.printStackTrace();
            }
        } else {
            try {
                mediaPlayer.reset(); // 重置播放器
                mediaPlayer.setDataSource(audioUrl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        audioButton.setImageResource(Drawables.playing); // 更换播放图标为正在播放状态
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!ApiUtil.isActivityAlive(LWordLRActivity.this)) return;
                        audioButton.setImageResource(Drawables.play_default);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setListener() {

        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wordList == null) {
                    return;
                }
                // Advances while words remain; on the last index it opens the results instead.
                // With 5 words, pressing Next at index 4 shows the panel.
                if (currentIndex < wordList.size() - 1) {
                    currentIndex++;
                    loadData(currentIndex);
                } else {
                    resultToggle.setText("关闭结果");
                    resultScroll.setVisibility(View.VISIBLE);
                    // resultScroll is always shown, but resultContainer only when bookId is
                    // non-empty.
                    if (!bookId.equals("")) {
                        resultContainer.setVisibility(View.VISIBLE);
                    }
                    resultShown = true;
                    // 加载结果
                    if (wordAdapter != null) {
                        wordAdapter.notifyDataSetChanged();
                    } else {
                        wordAdapter = new WordResultAdapter(getBaseContext(), wordList);
                        resultList.setAdapter(wordAdapter);
                    }
                }
            }
        });

        resultToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wordList == null) {
                    return;
                }
                // Opening repeats the Next button's last-word branch. Closing makes the scroll
                // INVISIBLE, so it keeps its space, and the container GONE.
                if (!resultShown) {
                    resultToggle.setText("关闭结果");
                    resultScroll.setVisibility(View.VISIBLE);
                    if (!bookId.equals("")) {
                        resultContainer.setVisibility(View.VISIBLE);
                    }
                    resultShown = true;
                    // 加载结果
                    if (wordAdapter != null) {
                        wordAdapter.notifyDataSetChanged();
                    } else {
                        wordAdapter = new WordResultAdapter(getBaseContext(), wordList);
                        resultList.setAdapter(wordAdapter);
                    }
                } else {
                    resultToggle.setText("拼写结果");
                    resultScroll.setVisibility(View.INVISIBLE);
                    resultContainer.setVisibility(View.GONE);
                    resultShown = false;
                }
            }
        });

        // 返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        practiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转
                Intent intent = new Intent(LWordLRActivity.this, ExerciseActivity.class);
                startActivity(intent);
            }
        });


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (englishWord == null) {
                    return;
                }
                // Resets only non-space slots, so spacers keep their true flags; no counts change.
                for (int i = 0; i < englishWord.length(); i++) {
                    if (!englishWord.substring(i, i + 1).contains(" ")) {
                        selectedFlags.set(i, false);
                        TextView textView = (TextView) answerLayout.getChildAt(i);
                        textView.setText("  ");
                        textView.setTextColor(getResources().getColor(Colors.default_text_color));
                    }
                }
            }
        });
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 提示按钮：显示并隐藏答案
                if (englishWord == null) {
                    return;
                }
                // Each press shows the full word and adds one to tishinum. Each press also posts
                // its own 3000 ms hide, so presses at 0 s and 2 s hide the word at 3 s.
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(englishWord);
                currentWord.setTishinum(currentWord.getTishinum() + 1); // 提示+1
                tipCountView.setText("提示" + currentWord.getTishinum() + "次"); // 更新提示数
                // 停顿3秒后设置hintView不可见
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ApiUtil.isActivityAlive(LWordLRActivity.this)) return;
                        hintView.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
    }

    public WordResultAdapter wordAdapter;

    /**
     * An inner class, so row clicks can reach the activity's fields and call loadData.
     */
    public class WordResultAdapter extends BaseListAdapter {
        public WordResultAdapter(Context context, List<?> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are looked up once per inflated row and cached in the row's tag, so recycled
            // rows skip findViewById.
            WordItemHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(Layouts.layout2_no_l3, parent, false);
                TextView wordView = convertView.findViewById(Ids.tv_content);
                // tv_heat shows the hint count, tv_favorite the error count and tv_play the
                // correct count, as set below.
                TextView hintView = convertView.findViewById(Ids.tv_heat);
                TextView errorView = convertView.findViewById(Ids.tv_favorite);
                TextView correctView = convertView.findViewById(Ids.tv_play);
                holder = new WordItemHolder(wordView, hintView, errorView, correctView);
                convertView.setTag(holder);
            } else {
                holder = (WordItemHolder) convertView.getTag();
            }

            // datas is the list handed to the BaseListAdapter constructor, read by position.
            Word recordTemp = (Word) datas.get(position);
            holder.wordView.setText(recordTemp.getEn());
            holder.tipsView.setText(String.valueOf(recordTemp.getTishinum()));
            holder.errorView.setText(String.valueOf(recordTemp.getErrnum()));
            holder.correctView.setText(String.valueOf(recordTemp.getRightnum()));

            // Tapping a row hides the results and shows that word; Next moves on from it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 隐藏结果
                    resultShown = false;
                    resultToggle.setText("拼写结果");
                    resultScroll.setVisibility(View.INVISIBLE);
                    resultContainer.setVisibility(View.GONE);
                    // Setting currentIndex together with loadData keeps Next's bounds check
                    // working against the word that is now shown.
                    currentIndex=position;
                    loadData(position);
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }
    }


    /**
     * A static holder with no logic of its own; it only caches the four text views of a result
     * row.
     */
    public static class WordItemHolder {
        public TextView wordView;
        public TextView tipsView;
        public TextView errorView;
        public TextView correctView;

        public WordItemHolder(TextView wordView, TextView tipsView, TextView errorView, TextView correctView) {
            this.wordView = wordView;
            this.tipsView = tipsView;
            this.errorView = errorView;
            this.correctView = correctView;
        }
    }

}
