/*
 * Builds a spelling fill-in-the-blank exercise screen: a sentence whose blanks are filled by
 * tapping letter tiles, plus audio playback, a hint, a clear action and answer checking.
 * `setExerciseData` stores the question list and index, `initData` picks the current question, and
 * `buildBoard` fills both flow layouts, so the views bound in `onCreateView` must exist before
 * `initData` runs. `buildBoard` fills the fields `expected`, `blankIndexes`, `answer`, `note` and
 * `audioUrl`, and the click handlers in `setListener` and `playAudio` read them later. Once the
 * question is marked submitted, every input handler returns early, and a rebuild shows the stored
 * answers in colour instead of an editable board.
 */
package app.exercise.fillblank;

import density.DensityUtil2;
import app.res2.AppResources;
import app.ui.binding.FlowPanelBinding;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;

import android.graphics.Color;
import android.graphics.Typeface;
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
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FillBlankFragment5 extends BaseAudioFragment {

    /**
     * View binding for the layout, set in onCreateView and cleared in onDestroyView; delayed
     * callbacks check it for null so they do nothing after the view is gone.
     */
    public FlowPanelBinding binding;
    /**
     * The trimmed blanks text of the question, used to build the bracketed answer tip shown after
     * submission.
     */
    public String answer;
    public FlowLayout answerLayout;
    public FlowLayout letterPool;
    /**
     * Expected word for each blank, in order; entry i is compared with the text of the blank at
     * blankIndexes.get(i).
     */
    public String[] expected;
    public QuestionData question;
    public ArrayList<QuestionData> items;
    public Button clearButton;
    public Button hintButton;
    public Button submitButton;
    public MediaPlayer mediaPlayer;
    public ImageView audioIcon;
    /**
     * Local cache file path or proxy URL of the question audio; it stays null when the question
     * has no standard-answer file name, and playAudio then does nothing.
     */
    public String audioUrl;
    /**
     * Positions inside answerLayout of the blank labels, in sentence order, so that blank i is
     * answerLayout.getChildAt(blankIndexes.get(i)).
     */
    public java.util.ArrayList blankIndexes;
    public TextView resultView;
    /**
     * Hint text taken from the part of the remark after "##", shown for three seconds by the hint
     * button; empty when the remark has no "##".
     */
    public String note;

    /**
     * 创建答案面板与字母池
     */
    private void buildBoard() {
        // Both layouts are emptied first so that a rebuild does not append a second board beside
        // the old one.
        answerLayout.removeAllViews();
        letterPool.removeAllViews();
        if (question.getStandardAnswers() != null && question.getStandardAnswers().length() > 0) {
            // Prefers a cached audio file named by the book and the standard-answer file name; if
            // that file is missing, the proxy URL built from the question hint plus the file name
            // is used instead.
            String mp3Path = MyApplication.cachePath + myuser.curBook + "_" + question.getStandardAnswers();
            File audioFile = new File(mp3Path);
            if (!audioFile.exists()) {
                mp3Path = MyApplication.getProxy().getProxyUrl(question.hint + "&filename=" + question.getStandardAnswers());
            }
            audioUrl = mp3Path;
        } else {
            audioIcon.setVisibility(View.GONE);
        }
        // The blanks text is split on single spaces into words, and each word fills one blank, so
        // two words such as "cat dog" give two blanks.
        String content = question.getBlanks().trim();
        answer = content;
        String[] parts = content.split(" ");
        int maxWords = parts.length;
        // The remark holds the sentence template, and optionally "##" followed by the hint text;
        // the local note keeps the template while this.note keeps the hint.
        String note = question.getRemark();
        String[] noteParts= note.split("##");
        if (noteParts.length > 1) {
            note = noteParts[0];
            this.note = noteParts[1];
        } else {
            this.note = "";
        }
        // A single "___" in the template is widened to one "___ " per expected word, and double
        // spaces are collapsed once. For example, "I ___ ok" with two words becomes "I ___ ___
        // ok", then "I ___ ___ ok".
        if (note.contains("___")) {
            String str = "";
            for (int j = 0; j < parts.length; j++) {
                str = str + "___ ";
            }
            note = note.replace("___", str).replace("  ", " ");
        }
        List<String> uniqueLetters = new ArrayList<>();
        // Splitting the template on spaces gives the tokens of the board; a token containing "___"
        // anywhere becomes a blank, and any other token is shown as plain text.
        String[] content1 = note.split(" ");
        expected = new String[maxWords];

        // 保存每个空位的标准答案
        int index = 0;
        // Copies the words in order, so expected[k] is the k-th word; the blank mapping assumes
        // the template yields the same number of blanks as there are words.
        for (int i = 0; i < parts.length; i++) {
            expected[index] = parts[i];
            index++;
        }
        blankIndexes = new java.util.ArrayList();

        // An unsubmitted question gets empty, tappable blanks and an active letter pool; a
        // submitted one is rebuilt read-only in the else branch.
        if (!question.isSubmitted()) {
            if (content1 != null && content1.length > 0) {
                for (int i = 0; i < content1.length; i++) {
                    if (!content1[i].contains("___")) {
                        // A fixed sentence word, tagged with its token position.
                        final TextView letterLabel = new TextView(getContext());
                        letterLabel.setHeight((int) (DensityUtil2.dp2px(getContext(), 38)));
                        letterLabel.setTextSize(DensityUtil2.dp2px(getContext(), 7));
                        letterLabel.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams1.setMargins(10, 0, 10, 0);
                        letterLabel.setLayoutParams(layoutParams1);
                        letterLabel.setPadding(0, 0, 0, 5);
                        letterLabel.setMinWidth((int) (DensityUtil2.dp2px(getContext(), 20)));
                        letterLabel.setTag(i);
                        letterLabel.setText(content1[i]);
                        letterLabel.setTypeface(Typeface.MONOSPACE);
                        answerLayout.addView(letterLabel);
                    } else {
                        // Records this child's position in answerLayout; the position equals i
                        // because one view is added per token, in order.
                        blankIndexes.add(i);
                        final TextView letterLabel2 = new TextView(getContext());
                        letterLabel2.setTextColor(getResources().getColor(AppResources.BoolRes.blankText));
                        letterLabel2.setHeight((int) (DensityUtil2.dp2px(getContext(), 40)));
                        letterLabel2.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                        letterLabel2.setMinWidth((int) (DensityUtil2.dp2px(getContext(), 38)));
                        letterLabel2.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams12.setMargins(10, 0, 10, 0);
                        letterLabel2.setLayoutParams(layoutParams12);
                        letterLabel2.setBackgroundResource(AppResources.MenuRes.blankBackground);
                        letterLabel2.setPadding(0, 0, 0, 5);
                        letterLabel2.setMinHeight((int) (DensityUtil2.dp2px(getContext(), 40)));
                        letterLabel2.setTag(i);
                        letterLabel2.setText("");
                        // Tapping a filled blank clears it entirely and restores the empty-blank
                        // colour, unless the question is already submitted.
                        letterLabel2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (question.isSubmitted() == true) {
                                    return;
                                }
                                if (letterLabel2.getText().length() > 0) {
                                    letterLabel2.setText("");
                                    letterLabel2.setTextColor(getResources().getColor(AppResources.BoolRes.blankText));
                                }
                            }
                        });
                        letterLabel2.setTypeface(Typeface.MONOSPACE);
                        answerLayout.addView(letterLabel2);
                    }
                }
            }
            // Collects each distinct character of the blanks text in first-seen order, skipping
            // spaces and "^"; for example "cat dog" gives c, a, t, d, o, g.
            for (int i = 0; i < question.getBlanks().length(); i++) {
                if (!uniqueLetters.contains(question.getBlanks().substring(i, i + 1)) && !question.getBlanks().substring(i, i + 1).equals(" ")
                        && !question.getBlanks().substring(i, i + 1).equals("^")) {
                    uniqueLetters.add(question.getBlanks().substring(i, i + 1));
                }
            }
            // 收集所有字母字符（含题目中包含的），随后打乱顺序
            List<Character> letterPoolForShuffle = new ArrayList<>();
            // A shuffled a–z list is the source of random extra letters, used to pad the pool.
            char[] alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray();
            for (char c : alphabet) {
                letterPoolForShuffle.add(c);
            }
            Collections.shuffle(letterPoolForShuffle);
            List<String> displayLetters = new ArrayList<>(uniqueLetters);
            // With 10 or fewer needed letters, the pool is padded with random unused letters up to
            // exactly 10; with 11 to 15 it is padded to 15; above 15 nothing is added. For
            // example, the 6 letters of "cat dog" gain 4 random letters.
            if (uniqueLetters.size() <= 10) {
                // 若题目所需字母不足10，随机补齐到10个
                for (int i = 0; i < letterPoolForShuffle.size(); i++) {
                    if (!displayLetters.contains(String.valueOf(letterPoolForShuffle.get(i)))) {
                        if (displayLetters.size() >= 10) {
                            break;
                        }
                        displayLetters.add(String.valueOf(letterPoolForShuffle.get(i)));
                    }
                }
            } else if (uniqueLetters.size() <= 15) {
                // 若题目所需字母不足15，随机补齐到15个
                for (int i = 0; i < letterPoolForShuffle.size(); i++) {
                    if (!displayLetters.contains(String.valueOf(letterPoolForShuffle.get(i)))) {
                        if (displayLetters.size() >= 15) {
                            break;
                        }
                        displayLetters.add(String.valueOf(letterPoolForShuffle.get(i)));
                    }
                }
            }
            String[] arrays3 = displayLetters.toArray(new String[displayLetters.size()]);
            // 按字母顺序排列
            Arrays.sort(arrays3);
            for (int i = 0; i < arrays3.length; i++) {
                final TextView letterLabel3 = new TextView(getContext());
                letterLabel3.setTag(i);
                letterLabel3.setTextColor(Color.parseColor("#ffffff"));
                letterLabel3.setHeight((int) (DensityUtil2.dp2px(getContext(), 40)));
                letterLabel3.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                letterLabel3.setText(arrays3[i] + "");
                LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams12.setMargins(DensityUtil2.dp2px(getContext(), 5), DensityUtil2.dp2px(getContext(), 5), (int) DensityUtil2.dp2px(getContext(), 5), DensityUtil2.dp2px(getContext(), 5));
                letterLabel3.setLayoutParams(layoutParams12);
                letterLabel3.setBackgroundResource(AppResources.DimenRes.letterBackground);
                letterLabel3.setGravity(Gravity.CENTER);
                letterLabel3.setMinWidth((int) (DensityUtil2.dp2px(getContext(), 44)));
                letterLabel3.setMinHeight((int) (DensityUtil2.dp2px(getContext(), 40)));
                // 点击字母填入第一个未填满的空位
                letterLabel3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (question.isSubmitted() == true) {
                            return;
                        }
                        for (int i = 0; i < blankIndexes.size(); i++) {
                            TextView letterLabel31 = (((TextView) answerLayout.getChildAt((int) blankIndexes.get(i))));
                            // For example, with expected {"cat","dog"} and blank texts "ca" and
                            // "", tapping t makes "cat", and the next tap goes to the second
                            // blank.
                            if (letterLabel31.getText().length() < expected[i].length()){
                                // The last-blank case and the general case both append the letter
                                // and break, so the result is the same either way.
                                if (i == blankIndexes.size()-1 && expected[i].length()-letterLabel31.getText().length() ==1){
                                    if (letterLabel31.getText() != null && letterLabel31.getText().length() > 0){
                                        letterLabel31.setText(letterLabel31.getText() + ""+letterLabel3.getText()+"");
                                    }else {
                                        letterLabel31.setText(letterLabel3.getText() + "");
                                    }
                                    break;
                                }else {
                                    if (letterLabel31.getText() != null && letterLabel31.getText().length() > 0){
                                        letterLabel31.setText(letterLabel31.getText() + ""+letterLabel3.getText()+"");
                                    }else {
                                        letterLabel31.setText(letterLabel3.getText() + "");
                                    }
                                    break;
                                    
                                }

                            }
                        }
                    }
                });
                letterLabel3.setTypeface(Typeface.MONOSPACE);
                letterPool.addView(letterLabel3);
            }
        } else {
            // Builds the bracketed correct answer by wrapping each "^"-separated part; "ab^cd"
            // gives "【ab】【cd】".
            String tip="【";
            tip=tip+ answer.replace("^","】【")+"】";
            resultView.setText(tip);
            resultView.setVisibility(View.VISIBLE);
            // Stored answers are "^"-joined by the submit handler; the backslashes are needed
            // because split takes a regular expression, where a bare "^" is an anchor.
            String[] userAnswers=question.getUserAnswers().split("\\^");
            if (content1 != null && content1.length > 0) {
                for (int i = 0; i < content1.length; i++) {
                    if (!content1[i].contains("___")) {
                        final TextView letterLabel = new TextView(getContext());
                        letterLabel.setHeight((int) (DensityUtil2.dp2px(getContext(), 40)));
                        letterLabel.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                        letterLabel.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams1.setMargins(10, 0, 10, 0);
                        letterLabel.setLayoutParams(layoutParams1);
                        letterLabel.setPadding(0, 0, 0, 5);
                        letterLabel.setMinWidth((int) (DensityUtil2.dp2px(getContext(), 20)));
                        letterLabel.setTag(i);
                        letterLabel.setText(content1[i]);
                        letterLabel.setTypeface(Typeface.MONOSPACE);
                        answerLayout.addView(letterLabel);
                    } else {
                        blankIndexes.add(i);
                        // These blanks have no click listener because a submitted answer cannot be
                        // edited.
                        final TextView letterLabel2 = new TextView(getContext());
                        letterLabel2.setTextColor(getResources().getColor(AppResources.BoolRes.blankText));
                        letterLabel2.setHeight((int) (DensityUtil2.dp2px(getContext(), 40)));
                        letterLabel2.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                        letterLabel2.setMinWidth((int) (DensityUtil2.dp2px(getContext(), 40)));
                        letterLabel2.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams12.setMargins(10, 0, 10, 0);
                        letterLabel2.setLayoutParams(layoutParams12);
                        letterLabel2.setBackgroundResource(AppResources.MenuRes.blankBackground);
                        letterLabel2.setPadding(0, 0, 0, 5);
                        letterLabel2.setMinHeight((int) (DensityUtil2.dp2px(getContext(), 40)));
                        letterLabel2.setTag(i);
                        letterLabel2.setText("");
                        letterLabel2.setTypeface(Typeface.MONOSPACE);
                        answerLayout.addView(letterLabel2);
                    }
                }
                // Restores each stored answer into its blank and colours it right or wrong by
                // exact comparison with the expected word, as the submit handler did.
                for (int i = 0; i < blankIndexes.size(); i++) {
                    TextView letterLabel2 = ((TextView) answerLayout.getChildAt((int) blankIndexes.get(i)));
                    letterLabel2.setText(userAnswers[i]);
                    if (letterLabel2.getText().equals(expected[i])) {
                        letterLabel2.setTextColor(getResources().getColor(AppResources.BoolRes.answerRight));
                    } else {
                        letterLabel2.setTextColor(getResources().getColor(AppResources.BoolRes.answerWrong));
                    }
                }
            }
            for (int i = 0; i < question.getBlanks().length(); i++) {
                if (!uniqueLetters.contains(question.getBlanks().substring(i, i + 1)) && !question.getBlanks().substring(i, i + 1).equals(" ")
                        && !question.getBlanks().substring(i, i + 1).equals("^")) {
                    uniqueLetters.add(question.getBlanks().substring(i, i + 1));
                }
            }
            // 收集所有字母字符（含题目中包含的），随后打乱顺序
            List<Character> letterPoolForShuffle = new ArrayList<>();
            char[] alphabet = "abcdefghijklmnopqrstuvwxyz".toCharArray();
            for (char c : alphabet) {
                letterPoolForShuffle.add(c);
            }
            Collections.shuffle(letterPoolForShuffle);
            List<String> displayLetters = new ArrayList<>(uniqueLetters);
            if (uniqueLetters.size() <= 10) {
                // 若题目所需字母不足10，随机补齐到10个
                for (int i = 0; i < letterPoolForShuffle.size(); i++) {
                    if (!displayLetters.contains(String.valueOf(letterPoolForShuffle.get(i)))) {
                        if (displayLetters.size() >= 10) {
                            break;
                        }
                        displayLetters.add(String.valueOf(letterPoolForShuffle.get(i)));
                    }
                }
            } else if (uniqueLetters.size() <= 15) {
                // 若题目所需字母不足15，随机补齐到15个
                for (int i = 0; i < letterPoolForShuffle.size(); i++) {
                    if (!displayLetters.contains(String.valueOf(letterPoolForShuffle.get(i)))) {
                        if (displayLetters.size() >= 15) {
                            break;
                        }
                        displayLetters.add(String.valueOf(letterPoolForShuffle.get(i)));
                    }
                }
            }
            String[] arrays3 = displayLetters.toArray(new String[displayLetters.size()]);
            Arrays.sort(arrays3);
            // The letter tiles are still shown after submission, but without click listeners.
            for (int i = 0; i < arrays3.length; i++) {
                final TextView letterLabel3 = new TextView(getContext());
                letterLabel3.setTag(i);
                letterLabel3.setTextColor(Color.parseColor("#ffffff"));
                letterLabel3.setHeight((int) (DensityUtil2.dp2px(getContext(), 40)));
                letterLabel3.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                letterLabel3.setText(arrays3[i] + "");
                LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams12.setMargins(DensityUtil2.dp2px(getContext(), 5), DensityUtil2.dp2px(getContext(), 5), (int) DensityUtil2.dp2px(getContext(), 5), DensityUtil2.dp2px(getContext(), 5));
                letterLabel3.setLayoutParams(layoutParams12);
                letterLabel3.setBackgroundResource(AppResources.DimenRes.letterBackground);
                letterLabel3.setGravity(Gravity.CENTER);
                letterLabel3.setMinWidth((int) (DensityUtil2.dp2px(getContext(), 44)));
                letterLabel3.setMinHeight((int) (DensityUtil2.dp2px(getContext(), 40)));
                letterLabel3.setTypeface(Typeface.MONOSPACE);
                letterPool.addView(letterLabel3);
            }
        }
    }

    /**
     * 填充题目数据到界面。
     */
    @Override
    public void initData() {
        // ex_index must already have been set through setExerciseData; items.get throws if the
        // index is out of range, while a null entry only shows an error toast.
        question = items.get(ex_index);
        // 初始化界面内容，刷新状态
        if (question == null) {
            ToastUtils.showLong("数据错误！");
        } else {

            buildBoard();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Maps the generic binding views to their roles here: the icon plays audio, the two flow
        // layouts hold the sentence and the letters, and the three buttons clear, hint and submit.
        binding = FlowPanelBinding.inflate(inflater, container, false);

        audioIcon = binding.iconView;
        answerLayout = binding.filterFlowLayout;
        letterPool = binding.tagFlowLayout;
        clearButton = binding.backButton;
        hintButton = binding.confirmButton;
        submitButton = binding.actionButton;
        resultView = binding.messageText;
        return binding.getRootView();
    }
    @Override
    public void onDestroyView() {
        // Releases the player and drops the binding so that pending Handler runnables and
        // completion callbacks see null and skip view updates.
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        binding = null;
    }
    @Override
    public void setListener() {
        // setListener must run after onCreateView, because it attaches to the bound views, and the
        // handlers also expect buildBoard to have set question and blankIndexes.
        audioIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio();
            }
        });

        // 🗑️ 清空按钮：清空所有空位中已填入的字母
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // 如果已提交，无法清除
                if (question.isSubmitted() == true) {
                    return;
                }

                if (answerLayout != null) {

                    // Empties every blank and resets it to the empty-blank colour.
                    for (int i = 0; i < blankIndexes.size(); i++) {
                        if (answerLayout.getChildAt(i) != null) {
                         TextView textView = ((TextView) answerLayout.getChildAt((int) blankIndexes.get(i)));
                         textView.setText("");
                         textView.setTextColor(getResources().getColor(AppResources.BoolRes.blankText));
                     }
                 }
                }
            }
        });
        // 💡 提示按钮：展示答案提示
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the hint text from the remark, then hides it after 3000 ms unless the view
                // has been destroyed.
                resultView.setVisibility(View.VISIBLE);
                resultView.setText(note);
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        if (binding == null){
                            return;
                        }
                        resultView.setVisibility(View.GONE);

                    }
                }, 3000);
            }
        });
        // ✅ 提交按钮：检查答案并显示结果
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果用户已提交，停止操作
                if (question.isSubmitted() == true) {
                    return;
                }
                // 有空位未填满时提示未完成

                for (int i = 0; i < blankIndexes.size(); i++) {
                    TextView letterLabel = ((TextView) answerLayout.getChildAt((int) blankIndexes.get(i)));
                    if (letterLabel.getText().length() < expected[i].length()){
                        ToastUtils.showShort("还未完成！");
                        return;
                    }
                }
                // Marked submitted before grading, which locks every input handler from this point
                // on.
                question.setSubmitted(true);
                Boolean isTrue = true;
                String useranswers="";
                // 逐词比对是否正确
                for (int i = 0; i < blankIndexes.size(); i++) {
                    TextView letterLabel = ((TextView) answerLayout.getChildAt((int) blankIndexes.get(i)));
                    if (i < blankIndexes.size() - 1) {
                        useranswers+=letterLabel.getText().toString()+"^";
                    }else {
                        useranswers+=letterLabel.getText().toString();
                    }
                    // Comparison is exact and case-sensitive; one wrong blank makes the whole
                    // question incorrect.
                    if (letterLabel.getText().equals(expected[i])) {
                        letterLabel.setTextColor(getResources().getColor(AppResources.BoolRes.answerRight));
                    } else {
                        letterLabel.setTextColor(getResources().getColor(AppResources.BoolRes.answerWrong));
                        isTrue = false;
                    }
                }
                question.setUserAnswers(useranswers);
                // 判断对错并播放对应音效
                if (isTrue) {
                    question.setCorrect(true);
                    playRightAudio();
                } else {
                    question.setCorrect(false);
                    playErrorAudio();
                }
                resultView.setVisibility(View.VISIBLE);
                String tip="【";
                tip=tip+ answer.replace("^","】【")+"】";
                resultView.setText(tip);
            }
        });

    }
    /**
     * 播放题目音频，首次调用时创建 MediaPlayer，之后重置并复用。
     */
    private void playAudio() {
        if (audioUrl == null){
            return;
        }
       // The player is created once and reused; the first call also wires the listeners that
       // switch the icon between playing and stopped.
       if (mediaPlayer == null) {
           mediaPlayer = new MediaPlayer();
           try {
               // 设置播放音频的路径
               mediaPlayer.setDataSource(audioUrl);

               // Preparation is asynchronous, so playback starts in onPrepared; the listener is
               // registered on the same thread before that callback can be delivered.
               mediaPlayer.prepareAsync();
               // 设置 prepare() 回调
               mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                   @Override
                   public void onPrepared(MediaPlayer mp) {
                       mp.start();
                       // 音频播放图片
                       audioIcon.setImageResource(AppResources.MenuRes.audioPlaying);
                   }
               });
               // 设置播放完毕的回调
               mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                   @Override
                   public void onCompletion(MediaPlayer mp) {
                       if (binding == null){
                           return;
                       }
                       // 音频停止图片
                       audioIcon.setImageResource(AppResources.MenuRes.audioStopped);

                   }
               });

           } catch (IOException e) {
               // A data-source failure is only logged, so the tap silently produces no sound.
               e.printStackTrace();
           }
       } else {
           try {
               // reset returns the player to its idle state, which is required before
               // setDataSource may be called again.
               mediaPlayer.reset();//重置为初始状态
               mediaPlayer.setDataSource(audioUrl);
               mediaPlayer.prepareAsync();
               mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                   @Override
                   public void onPrepared(MediaPlayer mp) {
                       mp.start();
                       // 音频播放图片
                       audioIcon.setImageResource(AppResources.MenuRes.audioPlaying);
                   }
               });
               mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                   @Override
                   public void onCompletion(MediaPlayer mp) {
                       if (binding == null){
                           return;
                       }
                       // 音频停止图片
                       audioIcon.setImageResource(AppResources.MenuRes.audioStopped);

                   }
               });
           } catch (IOException e) {
               e.printStackTrace();
           }
       }
    }
    /**
     * 页面可见时播放音频。
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the page becomes visible and has a valid index, audio starts after 500 ms if the
        // view still exists and a non-empty audio URL was set; when hidden, any playing audio is
        // paused, not released.
        if (getUserVisibleHint() && ex_index > -1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    if (binding == null){
                        return;
                    }
                    if (audioUrl == null || audioUrl.equals("")){
                        return;
                    }
                    playAudio();
                }
            }, 500);
        } else {
            if (mediaPlayer != null){
                if (mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                }
            }

        }
    }
    /**
     * Must be called before initData, which reads items at ex_index.
     */
    public void setExerciseData(ArrayList<QuestionData> allQuestions,int exerciseIndex)
    {
        items=allQuestions;
        ex_index=exerciseIndex;
    }

}
