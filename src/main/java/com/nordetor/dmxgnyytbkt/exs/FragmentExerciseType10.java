/*
 * Shows a word-ordering exercise: the answer is broken into tokens that the user places one by one
 * into a row of blank slots. initData splits the answer into words at spaces, or into single
 * characters when there is none. It then builds one slot per token and one button per distinct
 * token, sorted. Slot fill state lives in ifWriteList, whose indexes match the slot views' order
 * in iflowlayout. The clear and submit buttons walk both together. Submission stores the slot
 * texts joined by '^' in the bean, and a later initData on a submitted bean rebuilds the colored
 * result from that string.
 */
package com.nordetor.dmxgnyytbkt.exs;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.fragment.BaseFragment;
import com.nordetor.dmxgnyytbkt.util.DisplayUtil;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_exercise10)
public class FragmentExerciseType10 extends BaseFragment {
    @ViewInject(R.id.submit_bt)
    private Button submit_bt;
    @ViewInject(R.id.word_ts_bt)
    private Button word_ts_bt;
    @ViewInject(R.id.clear_bt)
    private Button clear_bt;

    @ViewInject(R.id.iflowlayout)
    private FlowLayout iflowlayout;
    @ViewInject(R.id.flowlayout)
    private FlowLayout flowlayout;
    /**
     * The full answer text, shown as a hint by the hint button and shown permanently after a wrong
     * or already-submitted answer.
     */
    private String tishi;
    private ExercisesBean.SectionsBean.DatalistBean exercise;
    @ViewInject(R.id.zh_tv)
    private TextView zh_tv;
    @ViewInject(R.id.tish_tv)
    private TextView tish_tv;
    /**
     * One flag per slot, true once a token button has filled it. Its index i must match
     * iflowlayout.getChildAt(i).
     */
    private List<Boolean> ifWriteList;
    private ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises;
    /**
     * Both arrays hold the same tokens in answer order; options is what the slots are checked
     * against.
     */
    private String[] keys;
    private String[] options;

    @Override
    protected void initData() {
        exercise = exercises.get(ex_index);
        zh_tv.setText(exercise.getQuestion());
        tishi = exercise.getAnswer();
        if (exercise.getAnswer().indexOf(" ") >= 0) {
            keys = exercise.getAnswer().split(" ");
            options = exercise.getAnswer().split(" ");
        } else {
            keys = new String[exercise.getAnswer().length()];
            options = new String[exercise.getAnswer().length()];
            for (int i = 0; i < exercise.getAnswer().length(); i++) {
                keys[i] = exercise.getAnswer().substring(i, i + 1);
                options[i] = exercise.getAnswer().substring(i, i + 1);
            }
        }
        ifWriteList = new ArrayList<>();
        List<String> rand_keys = new ArrayList<>();
        if (!exercise.isIf_submitted()) {
            for (int i = 0; i < options.length; i++) {
                ifWriteList.add(i, false);
                final TextView xxText = new TextView(getActivity());
                xxText.setTextColor(Color.parseColor("#4c8e2b"));
                xxText.setHeight(DisplayUtil.dip2px(getContext(), 38));
                xxText.setTextSize(DisplayUtil.dip2px(getContext(), 7));
                xxText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);
                xxText.setLayoutParams(layoutParams);
                xxText.setBackgroundResource(R.mipmap.word_line_bg_03);
                xxText.setPadding(0, 0, 0, 5);
                xxText.setMinHeight(DisplayUtil.dip2px(getContext(), 38));
                // The tag stores the slot index so the click handler can clear the matching
                // ifWriteList entry.
                xxText.setTag(i);
                xxText.setText("  ");
                // A tap resets the slot to two spaces and unmarks it. The blank holds two spaces,
                // so the length check also passes on already empty slots.
                xxText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!exercise.isIf_submitted()) {
                            if (xxText.getText().length() > 0) {
                                xxText.setText("  ");
                                xxText.setTextColor(Color.parseColor("#4c8e2b"));
                                ifWriteList.set((int) xxText.getTag(), false);
                            }
                        }
                    }
                });
                iflowlayout.addView(xxText);
                // Duplicate tokens get a single button. "book" gives four slots but only buttons
                // b, k and o, and a button can be tapped as often as needed.
                if (!rand_keys.contains(options[i]))
                    rand_keys.add(options[i]);
            }
            String[] ss = (String[]) rand_keys.toArray(new String[rand_keys.size()]);
            Arrays.sort(ss);
            for (int i = 0; i < (ss.length); i++) {
                final TextView btText = new TextView(getContext());
                btText.setTag(i);
                btText.setTextColor(Color.parseColor("#ffffff"));
                btText.setHeight(DisplayUtil.dip2px(getContext(), 38));
                btText.setTextSize(DisplayUtil.dip2px(getContext(), 8));
                btText.setText(ss[i] + "");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 4)
                        , DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 4));
                btText.setLayoutParams(layoutParams);
                btText.setBackgroundResource(R.drawable.word_yellow_op_bt_selector);
                btText.setGravity(Gravity.CENTER);
                btText.setMinWidth(DisplayUtil.dip2px(getContext(), 50));
                btText.setMinHeight(DisplayUtil.dip2px(getContext(), 38));
                btText.setPadding(DisplayUtil.dip2px(getContext(), 4), 0,
                        DisplayUtil.dip2px(getContext(), 4), 0);
                btText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (!exercise.isIf_submitted()) {
                            // A token goes into the leftmost unfilled slot. Once every slot is
                            // filled, taps do nothing until a slot is cleared.
                            for (int i = 0; i < ifWriteList.size(); i++) {
                                if (!ifWriteList.get(i)) {
                                    ((TextView) iflowlayout.getChildAt(i)).setText(btText.getText());
                                    ifWriteList.set(i, true);
                                    break;
                                }
                            }
                        }
                    }
                });
                flowlayout.addView(btText);
            }
        } else {
            // Already submitted: the slots are rebuilt read-only from the stored answer, and the
            // buttons are drawn without click listeners.
            tish_tv.setText(tishi);
            tish_tv.setVisibility(View.VISIBLE);
            // The stored answer is the '^'-joined slot text written by submit, so it has one part
            // per slot.
            String[] write = exercise.getUser_answer().split("\\^");
            for (int i = 0; i < options.length; i++) {
                final TextView xxText = new TextView(getActivity());
                xxText.setTextColor(Color.parseColor("#4c8e2b"));
                xxText.setHeight(DisplayUtil.dip2px(getContext(), 40));
                xxText.setTextSize(DisplayUtil.dip2px(getContext(), 10));
                xxText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);
                xxText.setLayoutParams(layoutParams);
                xxText.setBackgroundResource(R.mipmap.word_line_bg_03);
                xxText.setPadding(0, 0, 0, 5);
                xxText.setMinHeight(DisplayUtil.dip2px(getContext(), 50));
                xxText.setTag(i);
                xxText.setText(write[i]);
                // Each slot is colored by whether its stored token matches the expected token at
                // that position.
                if (write[i].equals(options[i]))
                    xxText.setTextColor(Color.parseColor("#4c8e2b"));
                else xxText.setTextColor(Color.parseColor("#FF0000"));
                iflowlayout.addView(xxText);
                if (!rand_keys.contains(options[i]))
                    rand_keys.add(options[i]);
            }
            String[] ss = (String[]) rand_keys.toArray(new String[rand_keys.size()]);
            Arrays.sort(ss);
            for (int i = 0; i < ss.length; i++) {
                final TextView btText = new TextView(getContext());
                btText.setTag(i);
                btText.setTextColor(Color.parseColor("#ffffff"));
                btText.setHeight(DisplayUtil.dip2px(getContext(), 38));
                btText.setTextSize(DisplayUtil.dip2px(getContext(), 8));
                btText.setText(ss[i] + "");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 4)
                        , DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 4));
                btText.setLayoutParams(layoutParams);
                btText.setBackgroundResource(R.drawable.word_yellow_op_bt_selector);
                btText.setGravity(Gravity.CENTER);
                btText.setMinWidth(DisplayUtil.dip2px(getContext(), 50));
                btText.setMinHeight(DisplayUtil.dip2px(getContext(), 38));
                btText.setPadding(DisplayUtil.dip2px(getContext(), 4), 0,
                        DisplayUtil.dip2px(getContext(), 4), 0);
                flowlayout.addView(btText);
            }
        }
    }

    @Override
    protected void setListener() {
        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tish_tv.setVisibility(View.VISIBLE);
                tish_tv.setText(tishi);

                // The hint is visible for 3000 ms and then hidden, whatever the exercise state.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tish_tv.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!exercise.isIf_submitted()) {
                    // Every slot is reset to blank and marked unfilled, but only before
                    // submission.
                    for (int i = 0; i < options.length; i++) {
                        ifWriteList.set(i, false);
                        TextView xxTv = (TextView) iflowlayout.getChildAt(i);
                        xxTv.setText("  ");
                        xxTv.setTextColor(Color.parseColor("#4c8e2b"));
                    }
                }
            }
        });

        submit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!exercise.isIf_submitted()) {
                    boolean ifFull = true;
                    // Submission is allowed only when every slot is filled. Otherwise a toast says
                    // the exercise is unfinished and nothing is saved.
                    for (int i = 0; i < ifWriteList.size(); i++) {
                        if (!ifWriteList.get(i)) {
                            ifFull = false;
                            break;
                        }
                    }
                    if (ifFull == true) {
                        exercise.setIf_submitted(true);
                        boolean ifRight = true;
                        String answer = "";
                        // Slot texts are joined with '^' and no trailing separator, so slots c, a,
                        // t are saved as "c^a^t".
                        for (int i = 0; i < options.length; i++) {
                            TextView tv = (TextView) iflowlayout.getChildAt(i);
                            if (i < (options.length - 1))
                                answer = answer + tv.getText().toString() + "^";
                            else answer = answer + tv.getText().toString();
                            // Each slot is compared with the expected token at the same index. A
                            // mismatch colors it and makes the whole answer wrong.
                            if (!tv.getText().equals(options[i])) {
                                tv.setTextColor(Color.parseColor("#FF0000"));
                                ifRight = false;
                            } else {
                                tv.setTextColor(Color.parseColor("#4c8e2b"));
                            }
                        }
                        exercise.setUser_answer(answer);

                        // A wrong answer also reveals the full answer text, while a right one only
                        // plays the right sound.
                        if (ifRight == true) {
                            exercise.setIf_right(true);
                            playRightAudio();
                        } else {
                            exercise.setIf_right(false);
                            playErrorAudio();
                            //显示答案
                            tish_tv.setText(tishi);
                            tish_tv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastMaker.showShort("还未完成！");
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarColorTransformEnable(false).keyboardEnable(false)
                .init();
    }

    /**
     * Stores the list and index read by initData. The summ argument is accepted but not stored
     * here.
     */
    public void load(ArrayList<ExercisesBean.SectionsBean.DatalistBean> es, int ex_index, int summ) {
        this.exercises = es;
        this.ex_index = ex_index;
    }
}
