/*
 * Runs a spell-the-words exercise: a sentence is laid out as word tokens with empty blanks, and
 * tapping letter tiles fills those blanks one character at a time. setItems stores the question
 * list and index, onCreateView binds the layouts and buttons, and initData picks the current item
 * and calls buildExercise. buildExercise rewrites the item's remark, derives one expected word per
 * blank into correctAnswers, and records each blank's view position in blankIndices. The letter,
 * reset, hint and check listeners all work through those two shared fields, and once an answer is
 * checked the item's submitted flag switches off every input.
 */
package app.exercise.fillblank;

import density.DensityUtil2;
import app.res2.AppResources;
import app.ui.binding.ButtonFlowBinding;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FillBlankFragment4 extends BaseAudioFragment {

    /**
     * Question list set by setItems; initData reads the entry at the inherited ex_index.
     */
    public ArrayList<QuestionData> items;
    public QuestionData currentItem;

    public TextView questionView;
    /**
     * Expected word for each blank, in the order the blanks appear, so entry k belongs to the
     * blank at blankIndices.get(k).
     */
    public String[] correctAnswers;
    public FlowLayout blanksLayout;
    public FlowLayout choicesLayout;
    /**
     * Answer part of the item's blanks string (text before the first "/"), with "^" between
     * groups; the hint and result labels are built from it.
     */
    public String answerText;
    /**
     * Child positions of the blank views inside blanksLayout, in sentence order; the letter, reset
     * and check handlers use them to reach the k-th blank.
     */
    public ArrayList blankIndices;
    public TextView hintView;

    public Button resetButton;
    public Button checkButton;
    public Button hintButton;

    /**
     * Static accessors through which the anonymous listeners read this fragment's fields; each
     * returns the field's current value, so a listener sees whatever the latest build stored.
     */
    public static ButtonFlowBinding getBinding(FillBlankFragment4 fragment) {
        return fragment.binding;
    }

    public static String[] getCorrectAnswers(FillBlankFragment4 fragment) {
        return fragment.correctAnswers;
    }

    public static ArrayList getBlankIndices(FillBlankFragment4 fragment) {
        return fragment.blankIndices;
    }

    public static String getAnswerText(FillBlankFragment4 fragment) {
        return fragment.answerText;
    }

    public static QuestionData getCurrentItem(FillBlankFragment4 fragment) {
        return fragment.currentItem;
    }

    public static FlowLayout getBlanksLayout(FillBlankFragment4 fragment) {
        return fragment.blanksLayout;
    }

    public static TextView getHintView(FillBlankFragment4 fragment) {
        return fragment.hintView;
    }

    @Override
    public void initData() {

        // items must already be set by setItems, and ArrayList.get throws when ex_index is outside
        // the list; a null entry only shows an error toast and builds nothing.
        currentItem = items.get(ex_index);
        if (currentItem != null) {
            buildExercise();
        }else {
            ToastUtils.showLong("数据错误！");
        }

    }

    public final void buildExercise() {

        // Both layouts are emptied first so that each token's child index starts from zero again
        // and matches the token index saved in blankIndices.
        blanksLayout.removeAllViews();
        choicesLayout.removeAllViews();

//        题目
        //        当题目为空时，用句子作为题目；当题目不为空时，设置题目，句子下移
        if (currentItem.getTitle() == null || currentItem.getTitle().equals("")) {
            // With an empty title and no "<br>" in the remark, questionView is left untouched.
            // Otherwise the item itself is rewritten, so a later build finds a title and takes the
            // else branch; only the text between the first and a second "<br>" is kept as the
            // remark.
            if (currentItem.getRemark().contains("<br>")) {
                currentItem.setTitle(currentItem.getRemark().split("<br>", -1)[0]);
                currentItem.setRemark(currentItem.getRemark().split("<br>", -1)[1]);
                questionView.setText(AppGlobals.fromHtmlCompat(currentItem.getTitle()));
            }
        } else {
            questionView.setText(AppGlobals.fromHtmlCompat(currentItem.getTitle()));
        }

//        获取答案，保存到模块全局变量
        String answer = currentItem.getBlanks();
        // For example, "go home^ran/extra" gives answerText "go home^ran"; an empty or null blanks
        // string gives "".
        if (TextUtils.isEmpty(answer)) {
            answerText = "";
        } else {
//          answer.split("/")[0]包含答案（切分时是^分割）
            answerText = answer.split("/")[0].trim();
        }

        // Each "^" group becomes one array of words split on spaces: "go home^ran" gives [go,
        // home] and [ran]. An empty answerText still yields one group holding a single empty word.
        ArrayList<String[]> answerTemp = new ArrayList<>();
        for (int i = 0; i < answerText.split("\\^").length; i++) {

//            完成一空多填

            answerTemp.add(answerText.split("\\^")[i].split(" "));
        }

//          去下划线可能出现的问题（所有的填空下划线数量全部变为8个）
        currentItem.setRemark(currentItem.getRemark().replaceAll("_________","________"));
        // Each group takes the first remaining eight-underscore run and turns it into one
        // four-underscore slot per word, joined by spaces. For example, "I ________ and ________."
        // becomes "I ____ ____ and ____.". The four-underscore slots no longer match the
        // eight-underscore pattern, so later groups skip past them. A group finds no run when the
        // remark has fewer runs than groups, and then it adds nothing.
        for (int i = 0; i < answerTemp.size(); i++) {
            if (currentItem.getRemark().contains("________")) {
                StringBuilder underLine = new StringBuilder();
                for (int j = 0; j < answerTemp.get(i).length; j++) {
                    if (answerTemp.get(i).length > 1) {
                        if (j < answerTemp.get(i).length - 1) {
                            underLine.append("____ ");
                        } else {
                            underLine.append("____");
                        }
                    } else {
                        underLine.append("____");
                    }
                }
                currentItem.setRemark(currentItem.getRemark().replaceFirst("________", underLine.toString()));
            }

        }
//        在标点前加空格，使其与空分开

        currentItem.setRemark(currentItem.getRemark().replace("____,", "____ ,").replace("____.", "____ .").replace("____?", "____ ?").replace("____!", "____ !"));

//        所有字符
        List<String> options = new ArrayList<>();
        // After the punctuation step the example remark splits into [I, ____, ____, and, ____, .],
        // so every slot and every word or punctuation mark is its own token.
        String[] split = currentItem.getRemark().split(" ");
//      计算答案中空格数量
        int A = 0;
        // Total number of words across all groups, which is also the number of blanks the remark
        // is expected to hold; the example gives 3.
        for (int groupIndex = 0; groupIndex < answerTemp.size(); groupIndex++) {
            A = A + answerTemp.get(groupIndex).length;
        }

//       根据答案中空格数量创建字符串数组,并将答案写入进去
        correctAnswers = new String[A];
        // Flattens the groups in order, so the example gives correctAnswers = [go, home, ran].
        int answerTempIndex = 0;
        for (int i = 0; i < answerTemp.size(); i++) {
            for (int j = 0; j < answerTemp.get(i).length; j++) {
                correctAnswers[answerTempIndex] = answerTemp.get(i)[j];
                answerTempIndex++;
            }
        }

        // Recreated on every build, so positions from an earlier layout are not kept.
        blankIndices = new ArrayList();

        // An unsubmitted item gets clickable blanks and letter tiles. A submitted item is redrawn
        // read-only, showing its saved answers.
        if (!currentItem.isSubmitted()) {
            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    // Any token containing four underscores counts as a blank, even if other
                    // characters are attached to it; those characters are not shown.
                    if (!split[i].contains("____")) {
                        TextView textView = new TextView(getContext());
                        textView.setHeight(DensityUtil2.dp2px(getContext(), 38.0f));
                        textView.setTextSize(DensityUtil2.dp2px(getContext(), 7.0f));
                        textView.setGravity(Gravity.CENTER);

                        LinearLayout.LayoutParams layoutParamst = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParamst.setMargins(10, 0, 10, 0);
                        textView.setLayoutParams(layoutParamst);
                        textView.setPadding(0, 0, 0, 5);
                        textView.setMinWidth(DensityUtil2.dp2px(getContext(), 20.0f));
                        // The tag is the token index, which equals this view's child position in
                        // blanksLayout.
                        textView.setTag(i);
                        textView.setText(split[i]);
                        textView.setTypeface(Typeface.MONOSPACE);
                        blanksLayout.addView(textView);
                    } else {
                        // In the example, blankIndices becomes [1, 2, 4].
                        blankIndices.add(i);
                        TextView blankText = new TextView(getContext());
                        blankText.setTextColor(getResources().getColor(app.res2.AppResources.BoolRes.blankTextColor));
                        blankText.setHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                        blankText.setTextSize(DensityUtil2.dp2px(getContext(), 8.0f));
                        blankText.setMinWidth(DensityUtil2.dp2px(getContext(), 38.0f));
                        blankText.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 0, 10, 0);
                        blankText.setLayoutParams(layoutParams);
                        blankText.setBackgroundResource(app.res2.AppResources.MenuRes.blankBackground);
                        blankText.setPadding(0, 0, 0, 5);
                        blankText.setMinHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                        blankText.setTag(i);
                        blankText.setText("");
                        blankText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
//                                点击已填的空将其清空
                                if (!getCurrentItem(FillBlankFragment4.this).isSubmitted() && blankText.getText().length() > 0) {
                                    blankText.setText("");
                                    blankText.setTextColor(getResources().getColor(app.res2.AppResources.BoolRes.blankTextColor));
                                }
                            }
                        });
                        blankText.setTypeface(Typeface.MONOSPACE);
                        blanksLayout.addView(blankText);
                    }
                }
            }

            // The letter pool is every distinct single character of the raw blanks string except
            // spaces and "^". In the example it is g, o, h, m, e, r, a, n.
            for (int i = 0; i < currentItem.getBlanks().length(); i++) {
                if (!options.contains(currentItem.getBlanks().substring(i, i + 1)) && (!currentItem.getBlanks().substring(i, i + 1).equals(" ") && !currentItem.getBlanks().startsWith("^", i))) {
                    options.add(currentItem.getBlanks().substring(i, i + 1));
                }
            }
            // Random lowercase letters not already in the pool are added as distractors, in
            // shuffled order.
            List shuffleList = new ArrayList();
            char[] alpBetArray = "abcdefghijklmnopqrstuvwxyz".toCharArray();
            for (int i2 = 0; i2 < alpBetArray.length; i2++) {
                shuffleList.add(Character.valueOf(alpBetArray[i2]));
            }
            Collections.shuffle(shuffleList);
            List options1 = new ArrayList(options);
            // A pool of at most 10 characters is padded up to 10, and a pool of 11 to 15 is padded
            // up to 15. A larger pool is used as it is. The example's 8 letters gain 2 random
            // ones.
            if (options.size() <= 10) {
                int i3 = 0;
                while (true) {
                    if (i3 >= shuffleList.size()) {
                        break;
                    } else if (!options1.contains(String.valueOf(shuffleList.get(i3)))) {
                        if (options1.size() >= 10) {
                            break;
                        }
                        options1.add(String.valueOf(shuffleList.get(i3)));
                    }
                    i3++;
                }
            } else if (options.size() <= 15) {
                int i4 = 0;
                while (true) {
                    if (i4 >= shuffleList.size()) {
                        break;
                    } else if (!options1.contains(String.valueOf(shuffleList.get(i4)))) {
                        if (options1.size() >= 15) {
                            break;
                        }
                        options1.add(String.valueOf(shuffleList.get(i4)));
                    }
                    i4++;
                }
            }
            // Tiles are ordered by String's natural order, so the correct letters are mixed among
            // the distractors instead of appearing in spelling order.
            String[] myOptions = (String[]) options1.toArray(new String[0]);
            Arrays.sort(myOptions);


            for (int i5 = 0; i5 < myOptions.length; i5++) {

//                下方的字母选项
                TextView choiceText = new TextView(getContext());
                // The tag is only the tile's position; the click handler uses the tile's text.
                choiceText.setTag(i5);
                choiceText.setTextColor(Color.parseColor("#ffffff"));
                choiceText.setHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                choiceText.setTextSize(DensityUtil2.dp2px(getContext(), 8.0f));
                choiceText.setText(myOptions[i5]);
                LinearLayout.LayoutParams layoutParamst3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamst3.setMargins(DensityUtil2.dp2px(getContext(), 5.0f), DensityUtil2.dp2px(getContext(), 5.0f), DensityUtil2.dp2px(getContext(), 5.0f), DensityUtil2.dp2px(getContext(), 5.0f));
                choiceText.setLayoutParams(layoutParamst3);
                choiceText.setBackgroundResource(app.res2.AppResources.DimenRes.choiceBackground);
                choiceText.setGravity(Gravity.CENTER);
                choiceText.setMinWidth(DensityUtil2.dp2px(getContext(), 44.0f));
                choiceText.setMinHeight(DensityUtil2.dp2px(getContext(), 40.0f));
//                点击字母，追加到第一个未填满的空
                choiceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!getCurrentItem(FillBlankFragment4.this).isSubmitted()) {
                            // Blanks are visited in sentence order, and the letter goes to the
                            // first blank whose text is still shorter than its expected word. When
                            // every blank is full, the tap does nothing.
                            for (int j2 = 0; j2 < blankIndices.size(); j2++) {
                                TextView childAt = (TextView) blanksLayout.getChildAt((Integer) blankIndices.get(j2));

                                if (childAt.getText().length() < correctAnswers[j2].length()) {
                                    // Whichever branch runs, the letter is appended to the blank's
                                    // text (or becomes the text when the blank is empty) and the
                                    // handler returns, so one tap fills exactly one position.
                                    if (j2 != blankIndices.size() - 1 || correctAnswers[j2].length() - childAt.getText().length() != 1) {
                                        if (childAt.getText() != null && childAt.getText().length() > 0) {
                                            childAt.setText(childAt.getText().toString() + choiceText.getText().toString());
                                            return;
                                        }
                                        childAt.setText(choiceText.getText().toString());
                                        return;
                                    } else if (childAt.getText() != null && childAt.getText().length() > 0) {
                                        childAt.setText(childAt.getText().toString() + choiceText.getText().toString());
                                        return;
                                    } else {
                                        childAt.setText(choiceText.getText().toString());
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
                choiceText.setTypeface(Typeface.MONOSPACE);

                choicesLayout.addView(choiceText);
            }
        } else {
            // Shows the full answer right away: "go home^ran" is shown as 【go home】【ran】.
            String first = "【" + answerText.replace("^", "】【") + "】";
            hintView.setText(first);
            hintView.setVisibility(View.VISIBLE);

            // The saved answers hold one entry per blank joined by "^", as written by the check
            // handler, so entry k fills the k-th blank.
            String[] split3 = currentItem.getUserAnswers().split("\\^");
            if (split.length > 0) {
                for (int i6 = 0; i6 < split.length; i6++) {
                    if (!split[i6].contains("____")) {
                        TextView textView2 = new TextView(getContext());
                        textView2.setHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                        textView2.setTextSize(DensityUtil2.dp2px(getContext(), 8.0f));
                        textView2.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParamst4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParamst4.setMargins(10, 0, 10, 0);
                        textView2.setLayoutParams(layoutParamst4);
                        textView2.setPadding(0, 0, 0, 5);
                        textView2.setMinWidth(DensityUtil2.dp2px(getContext(), 20.0f));
                        textView2.setTag(i6);
                        textView2.setText(split[i6]);
                        textView2.setTypeface(Typeface.MONOSPACE);
                        blanksLayout.addView(textView2);
                    } else {
                        // Blank views built here get no click listener, so a submitted item cannot
                        // be edited.
                        blankIndices.add(i6);
                        TextView blankText2 = new TextView(getContext());
                        blankText2.setTextColor(getResources().getColor(app.res2.AppResources.BoolRes.blankTextColor));
                        blankText2.setHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                        blankText2.setTextSize(DensityUtil2.dp2px(getContext(), 8.0f));
                        blankText2.setMinWidth(DensityUtil2.dp2px(getContext(), 40.0f));
                        blankText2.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams2.setMargins(10, 0, 10, 0);
                        blankText2.setLayoutParams(layoutParams2);
                        blankText2.setBackgroundResource(app.res2.AppResources.MenuRes.blankBackground);
                        blankText2.setPadding(0, 0, 0, 5);
                        blankText2.setMinHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                        blankText2.setTag(i6);
                        blankText2.setText("");
                        blankText2.setTypeface(Typeface.MONOSPACE);
                        blanksLayout.addView(blankText2);
                    }
                }
                // Each blank shows its saved word, coloured right or wrong by comparing it with
                // the expected word at the same position.
                for (int j3 = 0; j3 < blankIndices.size(); j3++) {
                    TextView childAt2 = (TextView) blanksLayout.getChildAt((Integer) blankIndices.get(j3));
                    childAt2.setText(split3[j3]);
                    if (childAt2.getText().equals(correctAnswers[j3])) {
                        childAt2.setTextColor(getResources().getColor(app.res2.AppResources.BoolRes.rightColor));
                    } else {
                        childAt2.setTextColor(getResources().getColor(app.res2.AppResources.BoolRes.wrongColor));
                    }
                }
            }
            // The tiles are rebuilt the same way as for an unsubmitted item, but without
            // listeners, so they are only shown. The random distractors can differ from those
            // shown before submission.
            for (int i7 = 0; i7 < currentItem.getBlanks().length(); i7++) {
                if (!options.contains(currentItem.getBlanks().substring(i7, i7 + 1)) && (!currentItem.getBlanks().startsWith(" ", i7) && !currentItem.getBlanks().substring(i7, i7 + 1).equals("^"))) {
                    options.add(currentItem.getBlanks().substring(i7, i7 + 1));
                }
            }
            List shuffleList2 = new ArrayList();
            for (char c4 : "abcdefghijklmnopqrstuvwxyz".toCharArray()) {
                shuffleList2.add(Character.valueOf(c4));
            }
            Collections.shuffle(shuffleList2);
            List options2 = new ArrayList(options);
            if (options.size() <= 10) {
                int i8 = 0;
                while (true) {
                    if (i8 >= shuffleList2.size()) {
                        break;
                    } else if (!options2.contains(String.valueOf(shuffleList2.get(i8)))) {
                        if (options2.size() >= 10) {
                            break;
                        }
                        options2.add(String.valueOf(shuffleList2.get(i8)));
                    }
                    i8++;
                }
            } else if (options.size() <= 15) {
                int i9 = 0;
                while (true) {
                    if (i9 >= shuffleList2.size()) {
                        break;
                    } else if (!options2.contains(String.valueOf(shuffleList2.get(i9)))) {
                        if (options2.size() >= 15) {
                            break;
                        }
                        options2.add(String.valueOf(shuffleList2.get(i9)));
                    }
                    i9++;
                }
            }
            String[] myOptions2 = (String[]) options2.toArray(new String[0]);
            Arrays.sort(myOptions2);
            for (int i10 = 0; i10 < myOptions2.length; i10++) {
                TextView choiceText2 = new TextView(getContext());
                choiceText2.setTag(i10);
                choiceText2.setTextColor(Color.parseColor("#ffffff"));
                choiceText2.setHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                choiceText2.setTextSize(DensityUtil2.dp2px(getContext(), 8.0f));
                choiceText2.setText(myOptions2[i10]);
                LinearLayout.LayoutParams layoutParamst6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamst6.setMargins(DensityUtil2.dp2px(getContext(), 5.0f), DensityUtil2.dp2px(getContext(), 5.0f), DensityUtil2.dp2px(getContext(), 5.0f), DensityUtil2.dp2px(getContext(), 5.0f));
                choiceText2.setLayoutParams(layoutParamst6);
                choiceText2.setBackgroundResource(app.res2.AppResources.DimenRes.choiceBackground);
                choiceText2.setGravity(Gravity.CENTER);
                choiceText2.setMinWidth(DensityUtil2.dp2px(getContext(), 44.0f));
                choiceText2.setMinHeight(DensityUtil2.dp2px(getContext(), 40.0f));
                choiceText2.setTypeface(Typeface.MONOSPACE);
                choicesLayout.addView(choiceText2);

            }
        }
    }

    /**
     * Must be called before initData runs, because initData reads both values.
     */
    public void setItems(ArrayList<QuestionData> items, int ex_index) {
        this.items = items;
        this.ex_index = ex_index;

    }

    public ButtonFlowBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the layout: secondFlow holds the sentence and blanks, firstFlow holds the letter
        // tiles, footerText shows the question and titleText shows the answer hint.
        binding = ButtonFlowBinding.inflate(inflater,container,false);
        blanksLayout = binding.secondFlow;
        choicesLayout = binding.firstFlow;
        resetButton = binding.firstButton;
        hintButton = binding.thirdButton;
        checkButton = binding.secondButton;
        questionView = binding.footerText;
        hintView = binding.titleText;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null binding tells the delayed hint task that the view is gone.
        binding = null;
    }

    @Override
    public void setListener() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg1) {
//                重置：清空上方所有的空
                if (!getCurrentItem(FillBlankFragment4.this).isSubmitted()) {

                    if (getBlanksLayout(FillBlankFragment4.this) != null) {
//                        使上面的空变为空
                        for (int i = 0; i < getBlankIndices(FillBlankFragment4.this).size(); i++) {

                            if (getBlanksLayout(FillBlankFragment4.this).getChildAt(i) != null) {
                                TextView textView = (TextView) getBlanksLayout(FillBlankFragment4.this).getChildAt((Integer) getBlankIndices(FillBlankFragment4.this).get(i));
                                textView.setText("");
                                textView.setTextColor(getResources().getColor(AppResources.BoolRes.blankTextColor));
                            }
                        }
                    }
                }
            }
        });
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg1) {
                getHintView(FillBlankFragment4.this).setVisibility(View.VISIBLE);
                String first = "【" + getAnswerText(FillBlankFragment4.this).replace("^", "】【") + "】";
                getHintView(FillBlankFragment4.this).setText(first);
                // The hint shows the bracketed answer for 3000 ms and is then hidden again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips hiding when the view was destroyed during the delay, because
                        // hintView would then belong to a discarded layout.
                        if (getBinding(FillBlankFragment4.this)==null){
                            return;
                        }
                        getHintView(FillBlankFragment4.this).setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg1) {
                if (!getCurrentItem(FillBlankFragment4.this).isSubmitted()) {

//                    check点击之后的逻辑
                    for (int i = 0; i < getBlankIndices(FillBlankFragment4.this).size(); i++) {
                        TextView blank = ((TextView) getBlanksLayout(FillBlankFragment4.this)
                                .getChildAt((Integer) getBlankIndices(FillBlankFragment4.this).get(i)));
                        if (blank.getText().length() < correctAnswers[i].length()) {
                            ToastUtils.showShort("还未完成！");
                            return;
                        }
                    }

                    // The item is marked submitted before grading, so from this point the letter,
                    // blank and reset handlers ignore input.
                    getCurrentItem(FillBlankFragment4.this).setSubmitted(true);
                    // Collects the typed words joined by "^", for example "go^hone^ran"; a rebuild
                    // reads this string back blank by blank.
                    String str = "";
                    boolean isAllTrue = true;
//                    比对每个空的答案并着色
                    for (int i = 0; i < getBlankIndices(FillBlankFragment4.this).size(); i++) {

                        TextView childAt = (TextView) getBlanksLayout(FillBlankFragment4.this).getChildAt((Integer) getBlankIndices(FillBlankFragment4.this).get(i));
                        if (i < getBlankIndices(FillBlankFragment4.this).size() - 1) {
                            str = str + childAt.getText().toString() + "^";
                        } else {
                            str = str + childAt.getText().toString();
                        }
//                        完成答案对比
                        if (childAt.getText().equals(correctAnswers[i])) {
                            childAt.setTextColor(getResources().getColor(AppResources.BoolRes.rightColor));
                        } else {
                            childAt.setTextColor(getResources().getColor(AppResources.BoolRes.wrongColor));
                            isAllTrue = false;
                        }
                    }

//                    保存作答结果并播放对错音效
                    getCurrentItem(FillBlankFragment4.this).setUserAnswers(str);

                    // The item counts as correct only when every blank matches exactly; the
                    // example above has one wrong blank, so it is marked incorrect and the error
                    // sound plays.
                    if (isAllTrue) {
                        getCurrentItem(FillBlankFragment4.this).setCorrect(true);
                        playRightAudio();
                    } else {
                        getCurrentItem(FillBlankFragment4.this).setCorrect(false);
                        playErrorAudio();
                    }
                    // After a check the answer hint stays visible, with no delayed hide.
                    getHintView(FillBlankFragment4.this).setVisibility(View.VISIBLE);
                    String first = "【" + getAnswerText(FillBlankFragment4.this).replace("^", "】【") + "】";
                    getHintView(FillBlankFragment4.this).setText(first);

                }


            }
        });
    }

}
