/*
 * A word-building exercise screen. The answer "a^b^c" is split into tokens: each token gets an
 * empty slot in iflowlayout, and each distinct token gets a button in flowlayout, in sorted order.
 * Tapping a button fills the leftmost empty slot, and tapping a filled slot clears it. ifWriteList
 * keeps one filled flag per slot, and slot i is always child i of iflowlayout. Submit requires
 * every slot to be filled, compares the slots to the tokens position by position, stores the texts
 * joined by "^", and colours the slots. Reopening a submitted exercise rebuilds read-only slots
 * from that stored answer. load must run before initData.
 */
package com.nordetor.dmxgnyytbkt.exs;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.fragment.BaseFragment;
import com.nordetor.dmxgnyytbkt.util.DisplayUtil;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;
import com.nordetor.dmxgnyytbkt.word.Word;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_exercise3)
public class FragmentExerciseType3 extends BaseFragment {

    @ViewInject(R.id.flowlayout)
    private FlowLayout flowlayout;
    @ViewInject(R.id.iflowlayout)
    private FlowLayout iflowlayout;
    @ViewInject(R.id.clear_bt)
    private Button clear_bt;
    @ViewInject(R.id.word_ts_bt)
    private Button word_ts_bt;
    @ViewInject(R.id.submit_bt)
    private Button submit_bt;
    @ViewInject(R.id.zh_tv)
    private TextView zh_tv;
    @ViewInject(R.id.tish_tv)
    private TextView tish_tv;
    @ViewInject(R.id.left_ll)
    private LinearLayout lf_ll;

    private int poos;
    private int summ;
    private ExercisesBean.SectionsBean.DatalistBean exercise;
    private ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises;
    private Word nowword;
    private String[] options;
    private String tishi;
    /**
     * One flag per slot, indexed like the children of iflowlayout. A flag is true once a button
     * tap has filled that slot.
     */
    private List<Boolean> ifWriteList;

    @Override
    protected void initData() {
        // exercises and ex_index come from load, so load must have been called first.
        exercise = exercises.get(ex_index);
        //获取题目
        zh_tv.setText(exercise.getQuestion());
        //获取提示答案
        tishi = exercise.getAnswer().replace("^", " ");
        // keys and options hold the same split of the answer. Only options is read in the code
        // shown.
        keys = exercise.getAnswer().split("\\^");
        options = exercise.getAnswer().split("\\^");

        //初始化数据
        ifWriteList = new ArrayList<>();
        List<String> optionsList = new ArrayList<>();


        // An unsubmitted exercise gets editable slots and option buttons. A submitted one gets
        // coloured, read-only slots.
        if (!exercise.isIf_submitted()) {
            for (int i = 0; i < options.length; i++) {
                //每一个输出格，默认为未填写
                ifWriteList.add(i, false);
                final TextView xxText = new TextView(getActivity());
                xxText.setTextColor(Color.parseColor("#4c8e2b"));
                xxText.setHeight(DisplayUtil.dip2px(getContext(), 40));
                xxText.setTextSize(DisplayUtil.dip2px(getContext(), 10));
                xxText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);
                xxText.setLayoutParams(layoutParams);
                xxText.setBackgroundResource(R.mipmap.word_line_bg_03);
                xxText.setPadding(0, 0, 0, 5);
                xxText.setMinHeight(DisplayUtil.dip2px(getContext(), 50));
                xxText.setTag(i);
                //这里默认空两个空格，在控制清空的时候可以替代tv控件
                xxText.setText("  ");
                xxText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!exercise.isIf_submitted()) {
                            if ((xxText.getText()).length() > 0) {
                                //清除输出格内容，并置为false
                                xxText.setText("  ");
                                xxText.setTextColor(Color.parseColor("#4c8e2b"));
                                // The tag holds the slot index, which selects the flag to clear.
                                ifWriteList.set((int) xxText.getTag(), false);
                            }
                        }
                    }
                });
                iflowlayout.addView(xxText);
                // Repeated tokens get only one button. For example, "b^a^b" gives the buttons "a"
                // and "b". A button can be tapped again, so one token can fill several slots.
                if (!optionsList.contains(options[i])) {
                    optionsList.add(options[i]);
                }
            }
            //option 选择格进行初始化
            String[] strings = optionsList.toArray(new String[optionsList.size()]);
            //选择格重排
            Arrays.sort(strings);
            for (int i = 0; i < strings.length; i++) {
                final TextView btText = new TextView(getContext());
                btText.setTag(i);
                btText.setTextColor(Color.parseColor("#ffffff"));
                btText.setHeight(DisplayUtil.dip2px(getContext(), 38));
                btText.setTextSize(DisplayUtil.dip2px(getContext(), 8));
                btText.setText("" + strings[i]);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins(DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 4)
                        , DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 4));
                btText.setLayoutParams(layoutParams2);
                btText.setBackgroundResource(R.drawable.word_yellow_op_bt_selector);
                btText.setGravity(Gravity.CENTER);
                btText.setMinWidth(DisplayUtil.dip2px(getContext(), 50));
                btText.setMinHeight(DisplayUtil.dip2px(getContext(), 38));
                btText.setPadding(DisplayUtil.dip2px(getContext(), 4), 0, DisplayUtil.dip2px(getContext(), 4), 0);
                btText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!exercise.isIf_submitted()) {
                            // Scans the slots from left to right and fills the first unfilled one.
                            // When every slot is full, the tap does nothing.
                            for (int x = 0; x < ifWriteList.size(); x++) {
                                if (ifWriteList.get(x) == false) {
                                    TextView textView = (TextView) iflowlayout.getChildAt(x);
                                    textView.setText(btText.getText());
                                    ifWriteList.set(x, true);
                                    break;
                                }
                            }
                        }
                    }
                });
                flowlayout.addView(btText);
            }
        } else {
            // The hint stays visible for a submitted exercise. step1 has one entry per slot,
            // because submit joined exactly one text per slot.
            tish_tv.setText(tishi);
            tish_tv.setVisibility(View.VISIBLE);
            String[] step1 = exercise.getUser_answer().split("\\^");

            for (int i = 0; i < options.length; i++) {
                TextView xxText = new TextView(getActivity());
                xxText.setHeight(DisplayUtil.dip2px(getContext(), 40));
                xxText.setTextSize(DisplayUtil.dip2px(getContext(), 10));
                xxText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);
                xxText.setLayoutParams(layoutParams);
                xxText.setBackgroundResource(R.mipmap.word_line_bg_03);
                xxText.setPadding(0, 0, 0, 5);
                xxText.setMinHeight(DisplayUtil.dip2px(getContext(), 50));
                xxText.setTag(i);
                xxText.setText(step1[i]);
                // A slot is green when it equals the token at the same position and red otherwise.
                if(step1[i].equals(options[i])){
                    xxText.setTextColor(Color.parseColor("#4c8e2b"));
                }else{
                    xxText.setTextColor(Color.parseColor("#ff0000"));
                }
                iflowlayout.addView(xxText);
            }

        }


    }

    @Override
    protected void initView() {
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!exercise.isIf_submitted()) {
                    // Empties every slot and clears its flag. This relies on slot i being child i
                    // of iflowlayout.
                    for (int i = 0; i < options.length; i++) {
                        ifWriteList.set(i, false);
                        TextView textView = (TextView) iflowlayout.getChildAt(i);
                        textView.setText("  ");
                        textView.setTextColor(Color.parseColor("#4c8e2b"));
                    }
                }
            }
        });
        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示答案提示，3秒后隐藏
                tish_tv.setVisibility(View.VISIBLE);
                tish_tv.setText(tishi);
                // Hides the hint after 3000 ms. Each tap posts its own timer, so an earlier timer
                // can hide a later display early.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tish_tv.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
        submit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!exercise.isIf_submitted()) {
                    //判断是否填满
                    boolean ifInput = true;
                    // Any unfilled slot stops the submission, and the user sees a "not finished"
                    // toast.
                    for (int x = 0; x < ifWriteList.size(); x++) {
                        if (ifWriteList.get(x) == false) {
                            ifInput = false;
                            break;
                        }
                    }
                    if (ifInput == true) {
                        //如果填满
                        exercise.setIf_submitted(true);
                        //是否正确
                        Boolean isRight = true;
                        String userAnswer = "";
                        // Builds the stored answer in slot order, for example "app" and "le"
                        // become "app^le". This is the same format initData splits when the
                        // exercise is reopened.
                        for (int i = 0; i < options.length; i++) {
                            TextView textView = (TextView) iflowlayout.getChildAt(i);
                            if (i < options.length - 1) {
                                userAnswer += textView.getText().toString() + "^";
                            } else {
                                userAnswer += textView.getText().toString();
                            }
                            // Each slot is compared with the token at its own position. One
                            // mismatch makes the whole answer wrong and turns that slot red.
                            if (!textView.getText().equals(options[i])) {
                                isRight = false;
                                //如果回答不正确，就把那个格子置为红色
                                textView.setTextColor(Color.parseColor("#ff0000"));
                            }else{
                                textView.setTextColor(Color.parseColor("#4c8e2b"));
                            }
                        }
                        exercise.setUser_answer(userAnswer);
                        // On a wrong answer the error sound plays and the full answer is shown as
                        // a hint, which stays visible.
                        if (isRight) {
                            exercise.setIf_right(true);
                            playRightAudio();
                        } else {
                            exercise.setIf_right(false);
                            playErrorAudio();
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

    private String[] keys;

    @Override
    protected void setListener() {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .init();
    }

    /**
     * Stores the list and position that initData reads.
     */
    public void load(ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises, int ex_index, int summ) {
        this.exercises = exercises;
        this.ex_index = ex_index;
        this.summ = summ;
    }
}
