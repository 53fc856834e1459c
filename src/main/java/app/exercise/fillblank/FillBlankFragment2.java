/*
 * Shows one spelling exercise from a list: a sentence with gaps, an audio clip, and a pad of
 * letter tiles that the learner taps to spell the missing words. initData picks the item by index,
 * and renderQuestion turns the item's blank string and sentence into the two tile layouts. It also
 * fills the shared fields answers and blankIndices, which the click handlers later read together
 * by the same position. setData must run before initData, and onCreateView before either, because
 * rendering writes into the bound layouts. Submitting stores the joined answer and the result on
 * the item, so a later render of the same item shows the saved, coloured answer instead of live
 * tiles.
 */
package app.exercise.fillblank;

import app.ui.binding.FlowPageBinding;
import app.res2.BoolRes;
import app.res2.DimenRes;
import app.res2.MenuRes;
import density.DensityUtil2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FillBlankFragment2 extends BaseAudioFragment {
    /**
     * The answer part of the item's blank string: the text before the first "/", trimmed, with "^"
     * separating the answers of successive gaps. It is also what the hint shows.
     */
    public String answerText;
    public ImageView audioButton;
    /**
     * Either a local file path or a proxy URL. renderQuestion sets it only when the item has a
     * standard-answer name; while it is null, playAudio does nothing.
     */
    public String audioUrl;
    public FlowPageBinding binding;
    public Button clearButton;
    /**
     * The item being shown. Submit writes its submitted flag, user answer and correctness, and
     * renderQuestion reads them.
     */
    public QuestionData currentItem;
    public Button hintButton;
    public TextView hintView;
    /**
     * Raw list of items; initData reads the entry at ex_index as a QuestionData.
     */
    public ArrayList items;
    /**
     * Created by the first playAudio call, reset on later calls and released in onDestroyView.
     */
    public MediaPlayer mediaPlayer;
    public FlowLayout optionLayout;
    public FlowLayout questionLayout;
    public Button submitButton;
    /**
     * One expected word per single-word blank, flattened in order across all gaps; answers[i] is
     * the target for the blank at blankIndices.get(i).
     */
    public String[] answers = null;
    /**
     * Child positions in questionLayout of the blank tiles, in left-to-right order. Each sentence
     * token adds exactly one child after the layout is cleared, so a token index is also a child
     * index.
     */
    public ArrayList blankIndices = null;

    @Override
    public void initView() {
    }

    /**
     * Inflates without attaching to the container and caches the views that the listeners and the
     * renderer use. The second flow layout holds the sentence and the first one holds the letter
     * tiles.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FlowPageBinding inflate = FlowPageBinding.inflate(inflater, container, false);
        this.binding = inflate;
        this.audioButton = inflate.imageView;
        this.questionLayout = this.binding.secondFlowLayout;
        this.optionLayout = this.binding.flowLayout;
        this.clearButton = this.binding.button;
        this.hintButton = this.binding.thirdButton;
        this.submitButton = this.binding.secondButton;
        this.hintView = this.binding.textView;
        return this.binding.getRoot();
    }

    /**
     * Releasing the player and nulling the binding lets the delayed hint and audio callbacks see
     * that the view is gone and skip their work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.binding = null;
    }

    /**
     * Only stores the inputs; nothing is rendered until initData reads items.get(index), so the
     * index must be valid for the list.
     */
    public void setData(ArrayList items, int index) {
        this.items = items;
        this.ex_index = index;
    }

    /**
     * Wires the four buttons. The clear and submit handlers dereference currentItem, so initData
     * must have set it before any tap.
     */
    @Override
    public void setListener() {
        this.audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FillBlankFragment2.this.playAudio();
            }
        });
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing after submission is refused so the coloured result stays on screen.
                if (FillBlankFragment2.this.currentItem.isSubmitted() || FillBlankFragment2.this.questionLayout == null) {
                    return;
                }
                // Resets each blank tile to empty text and the default colour, so letter taps
                // start filling again from the first blank.
                for (int i = 0; i < FillBlankFragment2.this.blankIndices.size(); i++) {
                    if (FillBlankFragment2.this.questionLayout.getChildAt(i) != null) {
                        TextView textView = (TextView) FillBlankFragment2.this.questionLayout.getChildAt(((Integer) FillBlankFragment2.this.blankIndices.get(i)).intValue());
                        textView.setText("");
                        textView.setTextColor(FillBlankFragment2.this.getResources().getColor(BoolRes.textDefault));
                    }
                }
            }
        });
        this.hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is View.VISIBLE. The hint wraps each gap's answer in brackets; for example,
                // answerText "red apple^runs" becomes "【red apple】【runs】".
                FillBlankFragment2.this.hintView.setVisibility(0);
                String hinText = "【" + FillBlankFragment2.this.answerText.replace("^", "】【") + "】";
                FillBlankFragment2.this.hintView.setText(hinText);
                // hide the answer again after three seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed hide may run after the view is destroyed; the null binding
                        // set in onDestroyView ends it before it touches hintView.
                        if (FillBlankFragment2.this.binding == null) {
                            return;
                        }
                        // 8 is View.GONE.
                        FillBlankFragment2.this.hintView.setVisibility(8);
                    }
                }, 3000L);
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FillBlankFragment2.this.currentItem.isSubmitted()) {
                    return;
                }
                // Each blank must hold at least as many letters as its answer word. The first
                // short blank shows a toast and aborts without marking the item.
                for (int i = 0; i < FillBlankFragment2.this.blankIndices.size(); i++) {
                    if (((TextView) FillBlankFragment2.this.questionLayout.getChildAt(((Integer) FillBlankFragment2.this.blankIndices.get(i)).intValue())).getText().length() < FillBlankFragment2.this.answers[i].length()) {
                        ToastUtils.showShort("还未完成！");
                        return;
                    }
                }
                // The item is marked submitted before grading, so later taps on submit, clear, a
                // blank or a letter tile all return early.
                FillBlankFragment2.this.currentItem.setSubmitted(true);
                boolean isCorrect = true;
                String useranswer = "";
                // Joins the blank texts with "^" in blank order; for example, blanks "red",
                // "aple", "runs" give "red^aple^runs". Each blank is coloured by an exact,
                // case-sensitive match with its answer word, and a single mismatch makes the whole
                // item wrong.
                for (int i2 = 0; i2 < FillBlankFragment2.this.blankIndices.size(); i2++) {
                    TextView textView = (TextView) FillBlankFragment2.this.questionLayout.getChildAt(((Integer) FillBlankFragment2.this.blankIndices.get(i2)).intValue());
                    if (i2 < FillBlankFragment2.this.blankIndices.size() - 1) {
                        useranswer = useranswer + ((Object) textView.getText()) + "^";
                    } else {
                        useranswer = useranswer + ((Object) textView.getText());
                    }
                    if (textView.getText().equals(FillBlankFragment2.this.answers[i2])) {
                        textView.setTextColor(FillBlankFragment2.this.getResources().getColor(BoolRes.textRight));
                    } else {
                        textView.setTextColor(FillBlankFragment2.this.getResources().getColor(BoolRes.textWrong));
                        isCorrect = false;
                    }
                }
                // renderQuestion later splits this joined string on "^" to refill the blanks of a
                // submitted item.
                FillBlankFragment2.this.currentItem.setUserAnswers(useranswer);
                // playRightAudio and playErrorAudio are inherited feedback sounds.
                if (isCorrect) {
                    FillBlankFragment2.this.currentItem.setCorrect(true);
                    FillBlankFragment2.this.playRightAudio();
                } else {
                    FillBlankFragment2.this.currentItem.setCorrect(false);
                    FillBlankFragment2.this.playErrorAudio();
                }
                // Unlike the hint button, submitting leaves the answer visible, with no timed
                // hide.
                FillBlankFragment2.this.hintView.setVisibility(0);
                String hinText = "【" + FillBlankFragment2.this.answerText.replace("^", "】【") + "】";
                FillBlankFragment2.this.hintView.setText(hinText);
            }
        });
    }

    @Override
    public void initData() {
        // Requires setData to have run first. A null entry shows an error toast and leaves the
        // layouts empty.
        this.currentItem = (QuestionData) this.items.get(this.ex_index);
        if (this.currentItem == null) {
            ToastUtils.showLong("数据错误！");
        } else {
            renderQuestion();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible with an assigned index, it waits 500 ms, then plays the
        // clip if the view still exists and a clip path is set. When the page is hidden, a playing
        // clip is paused so that off-screen pages stay silent.
        if (getUserVisibleHint() && this.ex_index > -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FillBlankFragment2.this.binding == null || FillBlankFragment2.this.audioUrl == null || FillBlankFragment2.this.audioUrl.equals("")) {
                        return;
                    }
                    FillBlankFragment2.this.playAudio();
                }
            }, 500L);
        } else {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        }
    }

    private void renderQuestion() {
        // Both layouts are emptied first, which keeps blankIndices aligned with child positions.
        this.questionLayout.removeAllViews();
        this.optionLayout.removeAllViews();
        // With no standard-answer name there is no clip. The audio button is hidden (8 is
        // View.GONE) and audioUrl is not assigned.
        if (this.currentItem.getStandardAnswers() == null || this.currentItem.getStandardAnswers().length() <= 0) {
            this.audioButton.setVisibility(8);
        } else {
            // prefer a locally stored audio file, otherwise stream through the caching proxy
            String filename = MyApplication.localPath + myuser.curBook + "_" + this.currentItem.getStandardAnswers();
            File file = new File(filename);
            if (!file.exists()) {
                this.audioUrl = MyApplication.getProxy().getProxyUrl(this.currentItem.hint + "&filename=" + this.currentItem.getStandardAnswers());
            } else {
                this.audioUrl = filename;
            }
        }
        String blank = this.currentItem.getBlanks();
        if (TextUtils.isEmpty(blank)) {
            this.answerText = "";
        } else {
            // Only the part before the first "/" counts as the answer; for example, "red
            // apple^runs/extra" gives "red apple^runs". An empty blank string gives "", which
            // below still yields one gap holding one empty word.
            this.answerText = blank.split("/")[0].trim();
        }
        // one entry per blank, each holding the words of that blank's answer
        ArrayList list = new ArrayList();
        // Splits answerText on "^" into gaps and each gap on spaces into words; for example, "red
        // apple^runs" gives [[red, apple], [runs]].
        for (int i = 0; i < this.answerText.split("\\^").length; i++) {
            list.add(this.answerText.split("\\^")[i].split(" "));
        }
        // Turns each run of nine underscores into eight, so the sentence's long gap marker matches
        // the eight-underscore text searched for below.
        this.currentItem.setRemark(this.currentItem.getRemark().replaceAll("_________", "________"));
        // expand every long blank into one short blank per answer word
        for (int i2 = 0; i2 < list.size(); i2++) {
            if (this.currentItem.getRemark().contains("________")) {
                StringBuilder answerTemp = new StringBuilder();
                for (int j = 0; j < ((String[]) list.get(i2)).length; j++) {
                    if (((String[]) list.get(i2)).length <= 1) {
                        answerTemp.append("____");
                    } else if (j < ((String[]) list.get(i2)).length - 1) {
                        answerTemp.append("____ ");
                    } else {
                        answerTemp.append("____");
                    }
                }
                this.currentItem.setRemark(this.currentItem.getRemark().replaceFirst("________", answerTemp.toString()));
            }
        }
        // Inserts a space before punctuation directly after a slot, so "____." splits into a blank
        // token and a "." word; the example becomes "A ____ ____ ____ .".
        this.currentItem.setRemark(this.currentItem.getRemark().replace("____,", "____ ,").replace("____.", "____ .").replace("____?", "____ ?").replace("____!", "____ !"));
        List<String> option = new ArrayList<>();
        // Any space-split token containing four underscores becomes a blank tile and the rest
        // become plain word tiles. The example gives the tokens A, three blanks and ".", so
        // blankIndices is [1, 2, 3].
        String[] question = this.currentItem.getRemark().split(" ");
        int totalAnswerLength = 0;
        for (int i3 = 0; i3 < list.size(); i3++) {
            totalAnswerLength += ((String[]) list.get(i3)).length;
        }
        // The flattened answers follow the same order as the expansion, giving [red, apple, runs]
        // for the example. Grading and letter input assume the number of blank tokens equals this
        // length.
        this.answers = new String[totalAnswerLength];
        int ia = 0;
        for (int i4 = 0; i4 < list.size(); i4++) {
            for (int j2 = 0; j2 < ((String[]) list.get(i4)).length; j2++) {
                this.answers[ia] = ((String[]) list.get(i4))[j2];
                ia++;
            }
        }
        this.blankIndices = new ArrayList();
        // An unsubmitted item gets interactive tiles; a submitted one takes the read-only path
        // after this block.
        if (!this.currentItem.isSubmitted()) {
            String[] remarkSplits = question;
            if (remarkSplits.length > 0) {
                for (int i5 = 0; i5 < question.length; i5++) {
                    if (!question[i5].contains("____")) {
                        // Plain word tile; 17 is Gravity.CENTER, -2 is WRAP_CONTENT, and the tag
                        // records the token index.
                        TextView word = new TextView(getContext());
                        word.setHeight(DensityUtil2.dp2px(getContext(), 38.0f));
                        word.setTextSize(DensityUtil2.dp2px(getContext(), 7.0f));
                        word.setGravity(17);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                        params.setMargins(10, 0, 10, 0);
                        word.setLayoutParams(params);
                        word.setPadding(0, 0, 0, 5);
                        word.setMinWidth(DensityUtil2.dp2px(getContext(), 20.0f));
                        word.setTag(Integer.valueOf(i5));
                        word.setText(remarkSplits[i5]);
                        word.setTypeface(Typeface.MONOSPACE);
                        this.questionLayout.addView(word);
                    } else {
                        this.blankIndices.add(Integer.valueOf(i5));
                        final TextView blank2 = new TextView(getContext());
                        blank2.setTextColor(getResources().getColor(BoolRes.textDefault));
                        blank2.setHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                        blank2.setTextSize(DensityUtil2.dp2px(getContext(), 8.0f));
                        blank2.setMinWidth(DensityUtil2.dp2px(getContext(), 38.0f));
                        blank2.setGravity(17);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
                        params2.setMargins(10, 0, 10, 0);
                        blank2.setLayoutParams(params2);
                        blank2.setBackgroundResource(MenuRes.blankBackground);
                        blank2.setPadding(0, 0, 0, 5);
                        blank2.setMinHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                        blank2.setTag(Integer.valueOf(i5));
                        blank2.setText("");
                        // Tapping a filled blank clears it entirely, so the learner retypes that
                        // word from its first letter. Nothing happens after submission or on an
                        // empty blank.
                        blank2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FillBlankFragment2.this.currentItem.isSubmitted() || blank2.getText().length() <= 0) {
                                    return;
                                }
                                blank2.setText("");
                                blank2.setTextColor(FillBlankFragment2.this.getResources().getColor(BoolRes.textDefault));
                            }
                        });
                        blank2.setTypeface(Typeface.MONOSPACE);
                        this.questionLayout.addView(blank2);
                    }
                }
            }
            // Letter tiles come from the distinct characters of the full blank string, skipping
            // spaces and "^"; for example, "go^up" gives g, o, u, p. Characters after "/" are
            // included too, because the raw string is scanned.
            for (int i6 = 0; i6 < this.currentItem.getBlanks().length(); i6++) {
                if (!option.contains(this.currentItem.getBlanks().substring(i6, i6 + 1)) && !this.currentItem.getBlanks().startsWith(" ", i6) && !this.currentItem.getBlanks().startsWith("^", i6)) {
                    option.add(this.currentItem.getBlanks().substring(i6, i6 + 1));
                }
            }
            // pad the answer letters with random distractor letters
            List<Character> letterList = new ArrayList<>();
            char[] letters = "abcdefghijklmnopqrstuvwxyz".toCharArray();
            for (char c : letters) {
                letterList.add(Character.valueOf(c));
            }
            // The shuffled alphabet supplies distractor letters, skipping any letter already
            // present. It fills up to 10 options when there are at most 10 answer letters, up to
            // 15 when there are at most 15, and adds none beyond that; so "go^up" gets six random
            // extra letters.
            Collections.shuffle(letterList);
            List<String> optionList = new ArrayList<>(option);
            if (option.size() <= 10) {
                for (int i7 = 0; i7 < letterList.size(); i7++) {
                    if (!optionList.contains(String.valueOf(letterList.get(i7)))) {
                        if (optionList.size() >= 10) {
                            break;
                        }
                        optionList.add(String.valueOf(letterList.get(i7)));
                    }
                }
            } else if (option.size() <= 15) {
                for (int i8 = 0; i8 < letterList.size(); i8++) {
                    if (!optionList.contains(String.valueOf(letterList.get(i8)))) {
                        if (optionList.size() >= 15) {
                            break;
                        }
                        optionList.add(String.valueOf(letterList.get(i8)));
                    }
                }
            }
            String[] optionArray = (String[]) optionList.toArray(new String[0]);
            // Sorting alphabetically mixes the distractors in with the answer letters; natural
            // String order puts uppercase before lowercase.
            Arrays.sort(optionArray);
            for (int i9 = 0; i9 < optionArray.length; i9++) {
                final TextView option2 = new TextView(getContext());
                // The tag holds the tile's position in the sorted array.
                option2.setTag(Integer.valueOf(i9));
                option2.setTextColor(Color.parseColor("#ffffff"));
                option2.setHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                option2.setTextSize(DensityUtil2.dp2px(getContext(), 8.0f));
                option2.setText(optionArray[i9]);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2, -2);
                params3.setMargins(DensityUtil2.dp2px(getContext(), 5.0f), DensityUtil2.dp2px(getContext(), 5.0f), DensityUtil2.dp2px(getContext(), 5.0f), DensityUtil2.dp2px(getContext(), 5.0f));
                option2.setLayoutParams(params3);
                option2.setBackgroundResource(DimenRes.optionBackground);
                option2.setGravity(17);
                option2.setMinWidth(DensityUtil2.dp2px(getContext(), 44.0f));
                option2.setMinHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                option2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FillBlankFragment2.this.currentItem.isSubmitted()) {
                            return;
                        }
                        // append the letter to the first blank that is not yet full
                        for (int i10 = 0; i10 < FillBlankFragment2.this.blankIndices.size(); i10++) {
                            TextView blank3 = (TextView) FillBlankFragment2.this.questionLayout.getChildAt(((Integer) FillBlankFragment2.this.blankIndices.get(i10)).intValue());
                            // A blank counts as full once its text reaches its answer word's
                            // length, and the tapped letter goes to the first blank that is not
                            // full. For example, with answers [go, up] and blanks "go" and "u",
                            // tapping p yields "up". When every blank is full, the tap does
                            // nothing.
                            if (blank3.getText().length() < FillBlankFragment2.this.answers[i10].length()) {
                                // The last-blank case appends the letter in the same way as the
                                // general case below it.
                                if (i10 == FillBlankFragment2.this.blankIndices.size() - 1 && FillBlankFragment2.this.answers[i10].length() - blank3.getText().length() == 1) {
                                    if (blank3.getText() == null || blank3.getText().length() <= 0) {
                                        blank3.setText(option2.getText().toString());
                                        return;
                                    } else {
                                        blank3.setText(((Object) blank3.getText()) + option2.getText().toString());
                                        return;
                                    }
                                }
                                if (blank3.getText() == null || blank3.getText().length() <= 0) {
                                    blank3.setText(option2.getText().toString());
                                    return;
                                } else {
                                    blank3.setText(((Object) blank3.getText()) + option2.getText().toString());
                                    return;
                                }
                            }
                        }
                    }
                });
                option2.setTypeface(Typeface.MONOSPACE);
                this.optionLayout.addView(option2);
            }
            return;
        }
        // Submitted path: the answer is shown at once and every tile is built without click
        // listeners, so nothing can be changed.
        String hinText2 = "【" + this.answerText.replace("^", "】【") + "】";
        this.hintView.setText(hinText2);
        this.hintView.setVisibility(0);
        // The saved answer splits back into one string per blank; entry i11 pairs with
        // blankIndices and answers at the same index.
        String[] userAnswers = this.currentItem.getUserAnswers().split("\\^");
        if (question.length > 0) {
            int i10 = 0;
            while (i10 < question.length) {
                if (!question[i10].contains("____")) {
                    TextView word2 = new TextView(getContext());
                    word2.setHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                    word2.setTextSize(DensityUtil2.dp2px(getContext(), 8.0f));
                    word2.setGravity(17);
                    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-2, -2);
                    params4.setMargins(10, 0, 10, 0);
                    word2.setLayoutParams(params4);
                    word2.setPadding(0, 0, 0, 5);
                    word2.setMinWidth(DensityUtil2.dp2px(getContext(), 20.0f));
                    word2.setTag(Integer.valueOf(i10));
                    word2.setText(question[i10]);
                    word2.setTypeface(Typeface.MONOSPACE);
                    this.questionLayout.addView(word2);
                } else {
                    this.blankIndices.add(Integer.valueOf(i10));
                    TextView blank3 = new TextView(getContext());
                    blank3.setTextColor(getResources().getColor(BoolRes.textDefault));
                    blank3.setHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                    blank3.setTextSize(DensityUtil2.dp2px(getContext(), 8.0f));
                    blank3.setMinWidth(DensityUtil2.dp2px(getContext(), 40.0f));
                    blank3.setGravity(17);
                    LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(-2, -2);
                    params5.setMargins(10, 0, 10, 0);
                    blank3.setLayoutParams(params5);
                    blank3.setBackgroundResource(MenuRes.blankBackground);
                    blank3.setPadding(0, 0, 0, 5);
                    blank3.setMinHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                    blank3.setTag(Integer.valueOf(i10));
                    blank3.setText("");
                    blank3.setTypeface(Typeface.MONOSPACE);
                    this.questionLayout.addView(blank3);
                }
                i10++;
            }
            // show the saved answers, coloured by correctness
            for (int i11 = 0; i11 < this.blankIndices.size(); i11++) {
                TextView blank4 = (TextView) this.questionLayout.getChildAt(((Integer) this.blankIndices.get(i11)).intValue());
                blank4.setText(userAnswers[i11]);
                // Uses the same exact-match colouring as on submit, so the restored view matches
                // the graded one.
                if (blank4.getText().equals(this.answers[i11])) {
                    blank4.setTextColor(getResources().getColor(BoolRes.textRight));
                } else {
                    blank4.setTextColor(getResources().getColor(BoolRes.textWrong));
                }
            }
        }
        // Letter tiles are rebuilt as for an unsubmitted item, with fresh random distractors, but
        // without listeners.
        for (int i12 = 0; i12 < this.currentItem.getBlanks().length(); i12++) {
            if (!option.contains(this.currentItem.getBlanks().substring(i12, i12 + 1)) && !this.currentItem.getBlanks().startsWith(" ", i12) && !this.currentItem.getBlanks().startsWith("^", i12)) {
                option.add(this.currentItem.getBlanks().substring(i12, i12 + 1));
            }
        }
        List<Character> letterList2 = new ArrayList<>();
        char[] letters2 = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        for (char c2 : letters2) {
            letterList2.add(Character.valueOf(c2));
        }
        Collections.shuffle(letterList2);
        List<String> optionList2 = new ArrayList<>(option);
        if (option.size() <= 10) {
            for (int i13 = 0; i13 < letterList2.size(); i13++) {
                if (!optionList2.contains(String.valueOf(letterList2.get(i13)))) {
                    if (optionList2.size() >= 10) {
                        break;
                    }
                    optionList2.add(String.valueOf(letterList2.get(i13)));
                }
            }
        } else if (option.size() <= 15) {
            for (int i14 = 0; i14 < letterList2.size(); i14++) {
                if (!optionList2.contains(String.valueOf(letterList2.get(i14)))) {
                    if (optionList2.size() >= 15) {
                        break;
                    }
                    optionList2.add(String.valueOf(letterList2.get(i14)));
                }
            }
        }
        String[] optionArray2 = (String[]) optionList2.toArray(new String[0]);
        Arrays.sort(optionArray2);
        for (int i15 = 0; i15 < optionArray2.length; i15++) {
            TextView option3 = new TextView(getContext());
            option3.setTag(Integer.valueOf(i15));
            option3.setTextColor(Color.parseColor("#ffffff"));
            option3.setHeight(DensityUtil2.dp2px(getContext(), 40.0f));
            option3.setTextSize(DensityUtil2.dp2px(getContext(), 8.0f));
            option3.setText(optionArray2[i15]);
            LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(-2, -2);
            params6.setMargins(DensityUtil2.dp2px(getContext(), 5.0f), DensityUtil2.dp2px(getContext(), 5.0f), DensityUtil2.dp2px(getContext(), 5.0f), DensityUtil2.dp2px(getContext(), 5.0f));
            option3.setLayoutParams(params6);
            option3.setBackgroundResource(DimenRes.optionBackground);
            option3.setGravity(17);
            option3.setMinWidth(DensityUtil2.dp2px(getContext(), 44.0f));
            option3.setMinHeight(DensityUtil2.dp2px(getContext(), 40.0f));
            option3.setTypeface(Typeface.MONOSPACE);
            this.optionLayout.addView(option3);
        }
    }

    /**
     * Does nothing while audioUrl is null. The first call creates the player; later calls reset it
     * and load the source again, so each call restarts the clip from the beginning.
     */
    private void playAudio() {
        if (this.audioUrl != null) {
            if (this.mediaPlayer == null) {
                MediaPlayer mediaPlayer = new MediaPlayer();
                this.mediaPlayer = mediaPlayer;
                try {
                    mediaPlayer.setDataSource(this.audioUrl);
                    // Preparation runs asynchronously; the prepared callback starts playback and
                    // swaps the button to the playing icon.
                    this.mediaPlayer.prepareAsync();
                    this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                            FillBlankFragment2.this.audioButton.setImageResource(MenuRes.audioPlaying);
                        }
                    });
                    // The completion callback restores the idle icon unless the view has been
                    // destroyed.
                    this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (FillBlankFragment2.this.binding == null) {
                                return;
                            }
                            FillBlankFragment2.this.audioButton.setImageResource(MenuRes.audioIdle);
                        }
                    });
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            try {
                // reset() returns the existing player to its idle state, which setDataSource
                // requires before a new source can be loaded.
                mediaPlayer.reset();
                this.mediaPlayer.setDataSource(this.audioUrl);
                this.mediaPlayer.prepareAsync();
                this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        FillBlankFragment2.this.audioButton.setImageResource(MenuRes.audioPlaying);
                    }
                });
                this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (FillBlankFragment2.this.binding == null) {
                            return;
                        }
                        FillBlankFragment2.this.audioButton.setImageResource(MenuRes.audioIdle);
                    }
                });
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
}
