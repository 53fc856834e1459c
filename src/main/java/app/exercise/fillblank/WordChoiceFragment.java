/*
 * Runs one fill-in-the-blank question. The question's "^"-separated blanks become a row of empty
 * blank views and a sorted, de-duplicated set of choice tags, and tapping a tag fills the blanks
 * from left to right. onCreateView binds the views, setItems supplies the question list and index,
 * and initData and initView then build the views and wire the buttons. The click handlers share
 * the answers array, the selected flags and the child order of answerLayout, and all three stay
 * aligned by blank index. On submission the user's answers are stored as a "^"-joined string,
 * which is later redisplayed in right or wrong colours.
 */
package app.exercise.fillblank;

import app.ui.binding.FlowTagsBinding;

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

import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.zhy.view.flowlayout.FlowLayout;

import density.DensityUtil2;
import app.res2.AppResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordChoiceFragment extends BaseAudioFragment {

    public FlowTagsBinding binding;

    public FlowLayout answerLayout;
    public FlowLayout choicesLayout;

    public TextView questionView;
    public TextView hintView;

    public Button actionButton;
    public Button submitButton;
    public Button clearButton;

    /**
     * Raw list of QuestionData items; initData casts the entry at ex_index, so setItems must run
     * before it.
     */
    public ArrayList litems;

    /**
     * Correct answers in blank order; entry i matches child i of answerLayout and flag i of
     * selected.
     */
    public String[] answers;
    // One flag per blank: whether it has been filled.
    public List selected;

    /**
     * The blanks with separators turned into spaces, e.g. "cat^dog" becomes "cat dog", shown as
     * the revealed answer.
     */
    public String hintText;

    public QuestionData currentItem;

    @Override
    public void initData() {
        currentItem = (QuestionData) litems.get(ex_index);
        questionView.setText(currentItem.getRemark());

        // replace is literal here, so every "^" becomes a space.
        hintText = currentItem.getBlanks().replace("^", " ");

        // split takes a regex and a bare "^" is an anchor, so it is escaped; "cat^dog^cat" gives
        // ["cat","dog","cat"].
        answers = currentItem.getBlanks().split("\\^");
        selected = new ArrayList();

        List<String> lanswers = new ArrayList<>();

        // An unsubmitted question gets tappable blanks and choice tags; a submitted one gets the
        // read-only view in the else branch.
        if (!currentItem.isSubmitted()) {
            for (int i = 0; i < answers.length; i++) {
                // Every blank starts empty, so selected has exactly answers.length entries.
                selected.add(i, false);

                TextView va = new TextView(getActivity());
                va.setTextColor(getResources().getColor(AppResources.BoolRes.textNormal));
                va.setHeight(DensityUtil2.dp2px(getContext(), 40));
                va.setTextSize(DensityUtil2.dp2px(getContext(), 10));
                va.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                va.setLayoutParams(params);
                va.setBackgroundResource(AppResources.MenuRes.blankBackground);
                va.setPadding(0, 0, 0, 5);
                va.setMinHeight(DensityUtil2.dp2px(getContext(), 50));

                // The tag carries the blank index so the click handler can reset its own flag.
                va.setTag(i);
                // The two-space placeholder keeps an empty blank at a visible width; because it
                // has length 2, the check below also passes for empty blanks and only re-applies
                // the empty state.
                va.setText("  ");
                // Tapping a filled blank empties it again.
                va.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!currentItem.isSubmitted()) {

                            if (va.getText().length() > 0) {
                                va.setText("  ");
                                va.setTextColor(getResources().getColor(AppResources.BoolRes.textNormal));
                                selected.set((int) va.getTag(), false);
                            }
                        }
                    }
                });
                // Blanks are added in index order, so getChildAt(i) elsewhere returns blank i.
                answerLayout.addView(va);

                // Duplicates are dropped, so "cat^dog^cat" yields the tags "cat" and "dog". Tags
                // are never used up, and one tag can fill several blanks.
                if (!lanswers.contains(answers[i])) {
                    lanswers.add(answers[i]);
                }
            }

            String[] arranswers = lanswers.toArray(new String[0]);
            // Choices are shown in sorted order rather than in blank order.
            Arrays.sort(arranswers);

            for (int i = 0; i < arranswers.length; i++) {
                TextView tagView = new TextView(getContext());
                // This index points into the sorted choice array, not into answers.
                tagView.setTag(i);
                tagView.setTextColor(Color.parseColor("#ffffff"));
                tagView.setHeight(DensityUtil2.dp2px(getContext(), 38));
                tagView.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                tagView.setText(arranswers[i]);

                ViewGroup.MarginLayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4));
                tagView.setLayoutParams(layoutParams1);
                tagView.setBackgroundResource(AppResources.DimenRes.tagBackground);
                tagView.setGravity(Gravity.CENTER);
                tagView.setMinWidth(DensityUtil2.dp2px(getContext(), 50));
                tagView.setMinHeight(DensityUtil2.dp2px(getContext(), 38));
                tagView.setPadding(DensityUtil2.dp2px(getContext(), 4), 0, DensityUtil2.dp2px(getContext(), 4), 0);
                // Tapping a choice puts it into the first empty blank.
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!currentItem.isSubmitted()) {

                            // Fills the lowest-index empty blank; if all three blanks are filled
                            // and blank 1 is cleared, the next tap fills blank 1. When every blank
                            // is filled the tap does nothing.
                            for (int i = 0; i < selected.size(); i++) {
                                if (!(boolean) selected.get(i)) {
                                    TextView v2 = (TextView) answerLayout.getChildAt(i);
                                    v2.setText(tagView.getText());
                                    selected.set(i, true);
                                    break;
                                }
                            }
                        }
                    }
                });
                choicesLayout.addView(tagView);
            }
        } else {

            // A submitted question shows the answer straight away.
            hintView.setText(hintText);
            hintView.setVisibility(View.VISIBLE);

            // Splits the stored "^"-joined user answers; ua must have at least answers.length
            // entries, as the join in the submit handler produces.
            String[] ua = ((QuestionData) litems.get(ex_index)).getUserAnswers().split("\\^");
            for (int i = 0; i < answers.length; i++) {
                TextView va = new TextView(getActivity());
                va.setHeight(DensityUtil2.dp2px(getContext(), 40));
                va.setTextSize(DensityUtil2.dp2px(getContext(), 10));
                va.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                va.setLayoutParams(params);
                va.setBackgroundResource(AppResources.MenuRes.blankBackground);
                va.setPadding(0, 0, 0, 5);
                va.setMinHeight(DensityUtil2.dp2px(getContext(), 50));
                va.setTag(i);
                va.setText(ua[i]);
                // Exact string match per blank decides the right or wrong colour.
                if (ua[i].equals(answers[i])) {
                    va.setTextColor(getResources().getColor(AppResources.BoolRes.textRight));
                } else {
                    va.setTextColor(getResources().getColor(AppResources.BoolRes.textWrong));
                }
                answerLayout.addView(va);
            }
        }
    }

    @Override
    public void initView() {

        // Empties all blanks.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After submission the blanks are frozen and this reset is ignored.
                if (!currentItem.isSubmitted()) {
                    for (int i = 0; i < answers.length; i++) {
                        selected.set(i, false);
                        TextView v2 = (TextView) answerLayout.getChildAt(i);
                        v2.setText("  ");
                        v2.setTextColor(getResources().getColor(AppResources.BoolRes.textNormal));
                    }
                }
            }
        });
        // Shows the answer for three seconds.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hintView.setVisibility(View.VISIBLE);
                hintView.setText(hintText);

                // The Handler posts to the current thread's looper; the runnable hides the hint
                // after the delay.
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // binding is nulled in onDestroyView, so a runnable that fires after the
                        // view is gone returns without touching it.
                        if (binding == null) return;
                        hintView.setVisibility(View.GONE);
                    }
                };
                handler.postDelayed(runnable, 3000);
            }
        });
        // Checks the filled blanks once all of them are filled.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!currentItem.isSubmitted()) {

                    boolean ok = true;
                    // Submission needs every flag set; one empty blank makes ok false.
                    for (int i = 0; i < selected.size(); i++) {
                        if (!(boolean) selected.get(i)) {
                            ok = false;
                            break;
                        }
                    }

                    if (ok) {

                        // Marked submitted before scoring, so later taps on blanks, tags and the
                        // reset button are ignored.
                        currentItem.setSubmitted(true);

                        boolean ok2 = true;
                        String answerExact = "";
                        for (int i = 0; i < answers.length; i++) {
                            TextView v2 = (TextView) answerLayout.getChildAt(i);
                            // The separator goes only between entries: "cat" and "dog" join to
                            // "cat^dog", the form split again when a submitted question is
                            // reopened.
                            if (i < answers.length - 1) {
                                answerExact += v2.getText().toString() + "^";
                            } else {
                                answerExact += v2.getText().toString();
                            }
                            // Each mismatching blank is coloured wrong and clears ok2, so the
                            // question counts as correct only if all blanks match.
                            if (!v2.getText().equals(answers[i])) {
                                v2.setTextColor(getResources().getColor(AppResources.BoolRes.textWrong));
                                ok2 = false;
                            } else {
                                v2.setTextColor(getResources().getColor(AppResources.BoolRes.textRight));
                            }
                        }
                        currentItem.setUserAnswers(answerExact);

                        // The stored result and the audio cue both follow ok2.
                        if (ok2) {
                            currentItem.setCorrect(true);
                            playRightAudio();
                        } else {
                            currentItem.setCorrect(false);
                            playErrorAudio();
                        }

                        // The correct answer is shown after scoring whether or not the user was
                        // right.
                        hintView.setText(hintText);
                        hintView.setVisibility(View.VISIBLE);

                    } else {
                        // Incomplete answers only show a short toast; nothing is stored.
                        ToastUtils.showShort("还未完成！");
                    }
                }
            }
        });
    }

    /**
     * Must be called before initData, which reads litems at ex_index.
     */
    public void setItems(ArrayList items, int index) {
        this.litems = items;
        this.ex_index = index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the returned root is attached by the caller.
        binding = FlowTagsBinding.inflate(inflater, container, false);

        actionButton = binding.actionButton;
        submitButton = binding.submitButton;
        clearButton = binding.clearButton;

        // questionView shows the remark and hintView the revealed answer, taken from the binding
        // views as mapped here.
        questionView = binding.hintText;
        hintView = binding.titleText;
        answerLayout = binding.historyFlow;
        choicesLayout = binding.tagFlow;

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding is what the delayed hint runnable checks to skip work after the
        // view is destroyed.
        binding = null;
    }
}
