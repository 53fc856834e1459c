/*
 * Runs a word-ordering exercise: the current exercise's answer is split on "^" into tokens, one
 * empty slot per token is added to iflowlayout, and the distinct tokens, sorted, become tappable
 * tiles in flowlayout. Each tile tap fills the lowest-indexed empty slot. Once every slot is
 * filled, each slot is checked against the token at the same position, coloured right or wrong,
 * and a right or error sound is played. load supplies the word list, indexes and position that
 * initView and initData read, so it has to run before them. The clear, hint, back and exit buttons
 * are wired in setListener.
 */
package com.nordetor.dmxgnyytbkt.word;

import density.DensityUtil2;
import app.res2.BackgroundIds;
import app.res2.ColorIds;
import app.res2.DrawableIds;
import statusbar.StatusBarUtil;
import app.ui.binding.ProfileFormBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.game.GameUnitListActivity;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordExerciseType3Fragment extends BaseAudioFragment {
    private LinearLayout lf_ll;
    private RelativeLayout yx_rl;
    private Button yx_bt;
    private Button clear_bt;//清空按钮
    private Button word_ts_bt;//提示
    private TextView zh_tv;//中文翻译
    private TextView tish_tv;//提示内容
    private FlowLayout flowlayout;

    private List<Boolean> ifWriteList;//记录每个空位是否已填写的集合
    private int _index;//页码
    private Word nowword;//当前单词

    private int poos;//当前第几位
    private int summ;//总共多少个

    private List<Word> wordArrayList;

    private String tishi;//提示内容
    private String[] options;//正确的排序
    private FlowLayout iflowlayout; //放TextView的流式布局
    private TextView title_tv;

    private ProfileFormBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are cached in fields once here, so the listeners and initData below work on these
        // fields rather than on the binding.
        binding = ProfileFormBinding.inflate(inflater, container, false);
        lf_ll = binding.headerBinding.containerLayout;
        yx_rl = binding.contentLayout;
        yx_bt = binding.thirdButton;
        clear_bt = binding.firstButton;
        word_ts_bt = binding.secondButton;
        zh_tv = binding.footerText;
        tish_tv = binding.titleText;
        iflowlayout = binding.secondFlowLayout;
        flowlayout = binding.firstFlowLayout;
        title_tv = binding.headerBinding.subtitleText;

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null binding is how the delayed hint runnable in setListener tells that the view has
        // been torn down before its 3-second delay ran out.
        binding = null;
    }


    @Override
    public void initData() {
        // ex_index is inherited and set in load, and it picks which of the current word's
        // exercises is shown.
        Word.ExercisesBean exercisesBean = nowword.getExercises().get(ex_index);//练习
        zh_tv.setText(exercisesBean.getQuestion());
        tishi = exercisesBean.getAnswer().replace("^", " ");
        options = exercisesBean.getAnswer().split("\\^");
        ifWriteList = new ArrayList<>();
        List<String> subject = new ArrayList<>();

        // Every token gets its own slot, including repeated ones. For "a^b^a" this adds three
        // slots, but the subject check below keeps only two tiles, "a" and "b".
        for (int i = 0; i < options.length; i++) {
            ifWriteList.add(i, false);
            //创建TextView
            final TextView xxText = new TextView(getActivity());
            xxText.setTextColor(getResources().getColor(ColorIds.default_text));
            xxText.setHeight(DensityUtil2.dp2px(getContext(), 40));
            xxText.setTextSize(DensityUtil2.dp2px(getContext(), 10));
            xxText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);
            xxText.setLayoutParams(layoutParams);
            xxText.setBackgroundResource(DrawableIds.xx_shape);
            xxText.setPadding(0, 0, 0, 5);
            xxText.setMinHeight(DensityUtil2.dp2px(getContext(), 50));
            // The tag is the slot's index in iflowlayout, so clicking the slot clears the matching
            // ifWriteList entry.
            xxText.setTag(i);//给TextView设置tag，存的值是下标
            // Two spaces stand for an empty slot, and the clear button writes the same value.
            xxText.setText("  ");//空格表示空选项

            //给TextView设置点击事件
            xxText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (xxText.getText().length() > 0) {//曾今填写过答案
                        xxText.setText("  ");//清空
                        xxText.setTextColor(getResources().getColor(ColorIds.default_text));
                        ifWriteList.set((int) xxText.getTag(), false);
                    }
                }
            });
            iflowlayout.addView(xxText);

            if (!subject.contains(options[i]))
                subject.add(options[i]);
        }

        // Tiles appear in String natural order, which compares UTF-16 code units, so an uppercase
        // token such as "Zoo" sorts before "apple". The tile order therefore never shows the
        // answer order directly.
        String[] str = subject.toArray(new String[]{});//给数组排序
        Arrays.sort(str);

        for (int i = 0; i < str.length; i++) {//最好写一个getRandomOptions方法获得随机排序的选项，这里就省事了~
            final TextView btText = new TextView(getContext());

            btText.setTag(i);
            btText.setTextColor(Color.parseColor("#ffffff"));
            btText.setHeight(DensityUtil2.dp2px(getContext(), 38));
            btText.setTextSize(DensityUtil2.dp2px(getContext(), 8));
            btText.setText(str[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4));
            btText.setLayoutParams(layoutParams);

            btText.setBackgroundResource(BackgroundIds.bt_shape);
            btText.setGravity(Gravity.CENTER);
            btText.setMinWidth(DensityUtil2.dp2px(getContext(), 50));
            btText.setMinHeight(DensityUtil2.dp2px(getContext(), 38));
            btText.setPadding(DensityUtil2.dp2px(getContext(), 4), 0, DensityUtil2.dp2px(getContext(), 4), 0);
            // Tiles are never removed or disabled, so the same tile can be tapped again to fill
            // further slots. This is how a repeated token fills each of its slots.
            btText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The scan takes the first unfilled index. If slots 0 and 2 are filled and
                    // slot 1 was cleared by tapping it, the next tile text goes into slot 1.
                    for (int i = 0; i < ifWriteList.size(); i++) {
                        if (!(ifWriteList.get(i))) {//遍历集合，直到第一个没选择文字的序号（不包括已经选择过文字的序号）
                            ((TextView) iflowlayout.getChildAt(i)).setText(btText.getText());//把选项文字填入空位
                            ifWriteList.set(i, true);//写过则置为true
                            // The answer is only checked on the tap that fills the last empty
                            // slot. Any earlier tap returns here.
                            for (int j = 0; j < ifWriteList.size(); j++) {
                                if (!(ifWriteList.get(j))) {
                                    return;//没选完，不往下进行
                                }
                            }

                            Boolean asn = true;
                            // Checking is positional: the slot at index k must hold exactly
                            // options[k]. Swapping two different tokens marks both slots red,
                            // while the other slots still turn green.
                            for (int k = 0; k < options.length; k++) {//循环判断（所有）文字对错，如果是错误的文字变红色。而是否渲染答对，答错，将由变量asn替代！
                                TextView tv = (TextView) iflowlayout.getChildAt(k);
                                if (!((tv).getText().equals(options[k]))) {
                                    tv.setTextColor(getResources().getColor(ColorIds.wrong_answer));
                                    asn = false;
                                } else {
                                    tv.setTextColor(getResources().getColor(ColorIds.right_answer));
                                }
                            }
                            if (asn) {
                                playRightAudio();
                            } else {
                                playErrorAudio();
                            }

                            // The break ends the scan after one slot has been filled, so a single
                            // tap never fills more than one slot.
                            break;//结束点击事件
                        }
                    }
                }
            });
            flowlayout.addView(btText);
        }

        // The exit area is shown only on the last of summ exercises. For example, with summ 5 it
        // appears when poos is 4.
        if (poos == summ - 1) {
            yx_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // _index is zero-based, so the first of ten words shows as "单词练习1/10".
        title_tv.setText("单词练习" + (_index + 1) + "/" + wordArrayList.size());
    }

    /**
     * The Word at index is looked up here once, and later changes to the list do not replace
     * nowword.
     */
    public void load(List<Word> list, int index, int ex_index, int poos, int summ) {
        wordArrayList = list;
        _index = index;
        this.ex_index = ex_index;
        nowword = list.get(index);
        this.poos = poos;
        this.summ = summ;
    }

    @Override
    public void setListener() {
        yx_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving the finished exercise set opens the unit list screen.
                Intent it = new Intent(getContext(), GameUnitListActivity.class);
                startActivity(it);
            }
        });

        lf_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity can be null when the fragment is detached, so finish is only
                // called when it exists.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // options.length equals the number of slots initData created, so every slot is
                // reset and marked unfilled. The slot colours go back to the default as well.
                for (int a = 0; a < options.length; a++) {
                    ifWriteList.set(a, false);
                    TextView tv2 = (TextView) iflowlayout.getChildAt(a);
                    tv2.setText("  ");
                    tv2.setTextColor(getResources().getColor(ColorIds.default_text));
                }
            }
        });

        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tish_tv.setVisibility(View.VISIBLE);

                tish_tv.setText(tishi);
                // The hint stays visible for 3000 ms. A fresh runnable is posted on each tap, so
                // tapping again shows the hint again, and the earliest pending runnable hides it.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // After onDestroyView the binding is null and tish_tv still points at the
                        // old view, so the runnable returns without touching it.
                        if (binding == null) {
                            return;
                        }

                        tish_tv.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });

    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();

        if (getActivity() != null) {
            // The title bar is only set up while an activity is attached. Without one there is no
            // window to adjust.
            StatusBarUtil.setTitleBar(getActivity(), binding.headerBinding.navToolbar);
        }
    }

}
