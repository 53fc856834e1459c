/*
 * Runs one fill-in-the-blank exercise: setItems picks a question, onCreateView binds the layout's
 * views to fields, initData builds one blank slot per answer token and one sorted chip per
 * distinct token, and setListener wires the hint, reset and check buttons. Tapping a chip copies
 * its text into the first empty slot, and tapping a slot clears it. Check scores each slot against
 * its token, stores the slot texts joined by "^", and plays right or wrong audio. An
 * already-submitted item is redrawn from that stored string with no edit handlers. The list
 * filled, the answerLayout children and answerChars all share the same index order.
 */
package app.exercise.fillblank;

import app.res2.BoolRes;
import app.res2.DimenRes;
import app.res2.MenuRes;
import app.ui.binding.FlowFormBinding;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static density.DensityUtil2.dp;

public class QuizFragment extends BaseAudioFragment  {
    /**
     * Set in onCreateView and cleared in onDestroyView; the delayed hint callback reads it to tell
     * whether the view still exists.
     */
    public FlowFormBinding binding;
    public TextView titleView, hintView;
    public Button resetButton, checkButton, hintButton;
    public QuestionData currentItem;
    public String answerText;
    /**
     * Expected token for each blank; entry i is the answer for answerLayout child i.
     */
    public String[] answerChars;
    public FlowLayout answerLayout, optionLayout;
    /**
     * Raw list of Boolean, one per blank, true once slot i holds a chip's text; the chip, slot,
     * reset and check handlers all read and write it.
     */
    public List filled;
    public ArrayList<QuestionData> items;


    @Override
    public void initData() {

            // items stays null until setItems runs, so setItems must be called before this method.
            currentItem = items.get(ex_index);
            titleView.setText(currentItem.getRemark());
            answerText = currentItem.getBlanks();
            if (currentItem.getBlanks().contains(" ")) {

                answerChars = currentItem.getBlanks().split(" ");

            } else {
                answerChars = new String[currentItem.getBlanks().length()];
                for (int i = 0; i < currentItem.getBlanks().length(); i++) {
                    answerChars[i] = currentItem.getBlanks().substring(i, i + 1);
                }
            }
            filled = new ArrayList();
            // Collects each distinct token once, in first-seen order, to become the option chips;
            // "book" gives b, o, k.
            List<String> temps = new ArrayList<>();

            if (!currentItem.isSubmitted()) {
                for (int i = 0; i < answerChars.length; i++) {
                    // Every slot starts out empty.
                    filled.add(i, false);
                    //答案部分
                    final TextView textView = new TextView(getActivity());
                    textView.setTextColor(getResources().getColor(BoolRes.defaultColor));
                    textView.setHeight(dp(getContext(), 38));
                    textView.setTextSize(dp(getContext(), 7));
                    textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 0, 5, 0);
                    textView.setLayoutParams(params);
                    textView.setBackgroundResource(MenuRes.blankBackground);
                    textView.setPadding(0, 0, 0, 5);
                    textView.setMinHeight(dp(getContext(), 38));
                    // The tag holds the slot index, so the click handler can clear the matching
                    // filled entry.
                    textView.setTag(i);
                    // Two spaces give an empty slot visible width; they also serve as the "empty"
                    // text that the reset handler writes back.
                    textView.setText("  ");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The two-space placeholder has length 2, so this length check also
                            // passes for empty slots; tapping one simply resets it again.
                            if (!currentItem.isSubmitted() && textView.getText().length() > 0) {
                                textView.setText("  ");
                                textView.setTextColor(getResources().getColor(BoolRes.defaultColor));
                                filled.set((int) textView.getTag(), false);
                            }
                        }
                    });
                    answerLayout.addView(textView);
                    //选项部分
                    if (!temps.contains(answerChars[i])) {

                        temps.add(answerChars[i]);
                    }
                }

                String[] options = temps.toArray(new String[0]);
                // Chip order follows String sort order, not answer order, so "book" shows b, k, o.
                Arrays.sort(options);
                for (int i = 0; i < options.length; i++) {
                    final TextView textView = new TextView(getContext());
                    textView.setTag(i);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setHeight(dp(getContext(), 38));
                    textView.setTextSize(dp(getContext(), 8));
                    textView.setText(options[i]);
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(dp(getContext(), 4), dp(getContext(), 4), dp(getContext(), 4), dp(getContext(), 4));
                    textView.setLayoutParams(params);
                    textView.setBackgroundResource(DimenRes.chipBackground);
                    textView.setGravity(Gravity.CENTER);
                    textView.setMinWidth(dp(getContext(), 50));
                    textView.setMinHeight(dp(getContext(), 38));
                    textView.setPadding(dp(getContext(), 4), 0, dp(getContext(), 4), 0);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Chips are never removed, so one chip can fill several slots, which a
                            // repeated token such as the two o's in "book" needs.
                            if (!currentItem.isSubmitted()) {
                                for (int i = 0; i < filled.size(); i++) {
                                    // Fills the leftmost empty slot and returns; if every slot is
                                    // filled, the tap does nothing.
                                    if (!(Boolean) filled.get(i)) {
                                        ((TextView)answerLayout.getChildAt(i)).setText(textView.getText());
                                        filled.set(i, true);
                                        return;
                                    }
                                }
                            }
                        }
                    });
                    optionLayout.addView(textView);
                }
            } else {
                //显示正确答案
                hintView.setText(answerText);
                hintView.setVisibility(View.VISIBLE);


                // The check handler stored this as slot texts joined by "^"; the caret is escaped
                // because split takes a regex. Part i lines up with answerChars[i].
                String[] userAnswers = currentItem.getUserAnswers().split("\\^");
                //答案部分
                for (int i = 0; i < answerChars.length; i++) {

                    final TextView textView = new TextView(getActivity());
                    textView.setTextColor(getResources().getColor(BoolRes.defaultColor));
                    textView.setHeight(dp(getContext(), 40));
                    textView.setTextSize(dp(getContext(), 10));
                    textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 0, 5, 0);
                    textView.setLayoutParams(params);
                    textView.setBackgroundResource(MenuRes.blankBackground);
                    textView.setPadding(0, 0, 0, 5);
                    textView.setMinHeight(dp(getContext(), 50));
                    textView.setTag(i);
                    textView.setText(userAnswers[i]);
                    // Each slot is coloured by exact match with its expected token.
                    if (userAnswers[i].equals(answerChars[i])) {
                        textView.setTextColor(getResources().getColor(BoolRes.correctColor));
                    } else {
                        textView.setTextColor(getResources().getColor(BoolRes.wrongColor));
                    }

                    answerLayout.addView(textView);
                    //选项部分
                    if (!temps.contains(answerChars[i])) {

                        temps.add(answerChars[i]);
                    }
                }

                String[] options = temps.toArray(new String[0]);
                Arrays.sort(options);
                for (int i = 0; i < options.length; i++) {
                    final TextView textView = new TextView(getContext());
                    textView.setTag(i);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setHeight(dp(getContext(), 38));
                    textView.setTextSize(dp(getContext(), 8));
                    textView.setText(options[i]);
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(dp(getContext(), 4), dp(getContext(), 4), dp(getContext(), 4), dp(getContext(), 4));
                    textView.setLayoutParams(params);
                    textView.setBackgroundResource(DimenRes.chipBackground);
                    textView.setGravity(Gravity.CENTER);
                    textView.setMinWidth(dp(getContext(), 50));
                    textView.setMinHeight(dp(getContext(), 38));
                    textView.setPadding(dp(getContext(), 4), 0, dp(getContext(), 4), 0);
                    // These chips get no click listener, so a submitted item cannot be edited.
                    optionLayout.addView(textView);
                }
            }
    }

    @Override
    public void initView() {

    }

    /**
     * Stores the question list and the position of this fragment's question; initData reads both.
     */
    public void setItems(ArrayList<QuestionData> items,int ex_index) {
        this.items = items;
        this.ex_index = ex_index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the container attaches the returned root itself.
        binding = FlowFormBinding.inflate(inflater, container, false);
        resetButton = binding.firstButton;
        hintButton = binding.thirdButton;
        checkButton = binding.secondButton;
        // The field names do not match the binding names: titleView is footerText and hintView is
        // titleText.
        titleView = binding.footerText;
        hintView = binding.titleText;
        answerLayout = binding.secondFlowLayout;
        optionLayout = binding.firstFlowLayout;
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this lets the delayed hint callback detect that the view was destroyed.
        binding = null;
    }

    @Override
    public void setListener() {
            hintButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(answerText);
                    // The revealed answer is hidden again 3000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the view was destroyed during the delay, touching hintView is
                            // skipped.
                            if (binding == null) {
                                return;
                            }
                            hintView.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            });
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reset works only before submission; it empties every slot and its filled
                    // entry, relying on answerLayout having exactly one child per token.
                    if (!currentItem.isSubmitted()) {
                        for (int i = 0; i < answerChars.length; i++) {
                            filled.set(i, false);
                            TextView textView = (TextView) answerLayout.getChildAt(i);
                            textView.setText("  ");
                            textView.setTextColor(getResources().getColor(BoolRes.defaultColor));
                        }
                    }
                }
            });
            /**
             * 检查答案
             */
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!currentItem.isSubmitted()) {
                        // Checking needs every slot filled; otherwise a toast appears and no state
                        // changes.
                        for (int i = 0; i < filled.size(); i++) {
                            if (!(Boolean) filled.get(i)) {
                                ToastUtils.showShort("还未完成！");
                                return;
                            }
                        }
                        // Marking the item submitted first disables the slot, chip and reset
                        // handlers, which all test this flag.
                        currentItem.setSubmitted(true);
                        String answer = "";
                        // Stays true until any slot differs from its expected token.
                        boolean filed = true;
                        for (int i = 0; i < answerChars.length; i++) {
                            TextView textView = (TextView) answerLayout.getChildAt(i);
                            // A "^" goes between slots but not after the last, so slots b, o, o, k
                            // become "b^o^o^k", which initData later splits apart again.
                            if (i < answerChars.length - 1) {
                                answer = answer + textView.getText().toString() + "^";
                            } else {
                                answer = answer + textView.getText().toString();
                            }

                            // A mismatch colours the slot wrong and makes the whole item
                            // incorrect; a match colours it correct.
                            if (!textView.getText().equals(answerChars[i])) {
                                textView.setTextColor(getResources().getColor(BoolRes.wrongColor));

                                filed = false;
                            } else {

                                textView.setTextColor(getResources().getColor(BoolRes.correctColor));

                            }
                        }
                        // Saving the joined string lets initData rebuild this result when the item
                        // is shown again.
                        currentItem.setUserAnswers(answer);
                        if (filed) {
                            currentItem.setCorrect(true);
                            playRightAudio();

                        } else {
                            currentItem.setCorrect(false);
                            playErrorAudio();
                        }
                        // After checking, the expected answer stays visible, with no timed hide.
                        hintView.setText(answerText);
                        hintView.setVisibility(View.VISIBLE);
                    }
                }
            });

    }


}
