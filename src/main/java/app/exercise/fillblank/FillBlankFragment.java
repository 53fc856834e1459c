/*
 * Shows one fill-in-the-blank question in which each blank offers a row of tappable option chips,
 * then grades and stores the user's picks. setItems supplies the question list and position, and
 * onCreateView binds the views. initData then splits the question's caret-separated strings into
 * one BlankItem per blank and installs ItemAdapter. It needs those two calls to have run first,
 * and the button listeners from setListener need its results. The question's submitted flag is
 * shared by the listeners and the adapter and switches everything between an editable mode and a
 * review mode. On submit, the picks are written back into the QuestionData as a caret-joined
 * string, which initData parses again when the question is shown later.
 */
package app.exercise.fillblank;

import app.res2.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ListDialogBinding;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import density.DensityUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FillBlankFragment extends BaseAudioFragment {
    /**
     * Inflated layout, set in onCreateView and cleared in onDestroyView.
     */
    public ListDialogBinding binding;
    public TextView titleText;
    public ListViewForScrollView listView;
    public Button resetButton;
    public Button submitButton;
    /**
     * One BlankItem per blank, built by initData; the reset and submit handlers and the adapter
     * all read this same list.
     */
    public List blankItems;
    public ItemAdapter adapter;


    /**
     * Question at ex_index in items; its submitted flag decides editable or review mode in every
     * handler and row.
     */
    public QuestionData question;
    /**
     * Raw list given to setItems; each element is cast to QuestionData when it is read.
     */
    public ArrayList items;

    /**
     * Each entry is a zero-based option index written as a decimal string; for "2^0", the first
     * blank's correct option is its third choice.
     */
    public String[] blankArray;//空的答案顺序索引
    /**
     * Shown under each blank only after submission.
     */
    public String[] answerArray;//提示文本

    @Override
    public void initData() {
        // ex_index is inherited and assigned by setItems; a position outside the list throws here.
        question = (QuestionData) items.get(ex_index);
        if (question == null) return;
        if (question.getContent() != null && question.getContent().length() > 0) {
            // Each eight-underscore placeholder in the stem becomes a shorter blank coloured
            // #4681F4, and the string is then rendered as HTML.
            String text = question.getContent().replaceAll("________", "<font color=\"#4681F4\">____</font>");
            titleText.setText(AppGlobals.fromHtmlCompat(text));
        }
        //答案提示
        if (question.getAnswers() != null && question.getAnswers().length() > 0) {
            // The caret is escaped because split takes a regex and a bare ^ is an anchor; "a^b"
            // yields ["a","b"].
            answerArray = question.getAnswers().split("\\^");
        }
        //答案顺序
        if (question.getBlanks() != null && question.getBlanks().length() > 0) {
            blankArray = question.getBlanks().split("\\^");
        }

        // Editable mode: the rows are built fresh with nothing selected.
        if (!question.isSubmitted()) {
            if (question.getChoices() != null && question.getChoices().length() > 0) {
                String[] choicesArray = question.getChoices().split("\\^");//选择项
                // Choice groups are matched to blanks by position, so rows are built only when
                // both strings have the same number of '^' parts.
                if (choicesArray.length == blankArray.length) {
                    blankItems = new ArrayList<>();
                    for (int i = 0; i < blankArray.length; i++) {
                        BlankItem item = new BlankItem();
                        item.setAnswerIndex(blankArray[i]);//设置正确的顺序
                        // One blank's options are separated by CRLF; "cat\r\ndog" gives options 0
                        // and 1.
                        item.setOptions(choicesArray[i].split("\r\n"));
                        // Null means unanswered; submit refuses to grade while any blank is still
                        // null.
                        item.setSelectedIndex(null);
                        // When there are fewer hints than blanks, the later items keep a null hint
                        // and their hint view stays hidden.
                        if (answerArray != null && i < answerArray.length && answerArray[i] != null) {
                            item.setHint(answerArray[i]);
                        }
                        blankItems.add(item);
                    }
                }
            }

            adapter = new ItemAdapter(getContext(), blankItems);
            listView.setAdapter(adapter);
        } else {
            // Review mode: previous picks are restored from userAnswers, in the same '^'-joined
            // index format that submit writes, e.g. "2^0".
            if (question.isSubmitted() && question.getUserAnswers() != null && question.getUserAnswers().length() > 0) {
                if (question.getChoices() != null && question.getChoices().length() > 0) {
                    String[] choicesArray = question.getChoices().split("\\^");//选择项
                    String[] userAnswersArray = question.getUserAnswers().split("\\^");//用户答案
                    if (choicesArray.length == blankArray.length) {
                        blankItems = new ArrayList<>();
                        for (int i = 0; i < blankArray.length; i++) {
                            BlankItem item = new BlankItem();
                            item.setAnswerIndex(blankArray[i]);//设置正确的顺序
                            item.setOptions(choicesArray[i].split("\r\n"));
                            if (i < userAnswersArray.length && userAnswersArray[i] != null) {
                                // parseInt throws NumberFormatException on any non-numeric entry;
                                // blanks beyond the stored answers keep a null selection.
                                item.setSelectedIndex(Integer.parseInt(userAnswersArray[i]));
                            }
                            if (answerArray != null && i < answerArray.length && answerArray[i] != null) {
                                item.setHint(answerArray[i]);
                            }
                            blankItems.add(item);
                        }
                    }
                }
                adapter = new ItemAdapter(getContext(), blankItems);
                listView.setAdapter(adapter);
            } else {
                // Submitted but with no stored answers, so no adapter is set and a "data
                // initialization failed" toast is shown.
                ToastUtils.showShort("数据初始化失败!");
            }
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned root is attached by the fragment machinery,
        // not by the inflater.
        binding = ListDialogBinding.inflate(inflater, container, false);
        titleText = binding.titleText;
        listView = binding.listView;
        // The layout's confirm button serves as reset and its cancel button as submit.
        resetButton = binding.confirmButton;
        submitButton = binding.cancelButton;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void setListener() {
        // Reset clears every selection, but only before submission; after that, clicks do nothing.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!question.isSubmitted()) {
                    for (int i = 0; i < blankItems.size(); i++) {
                        ((BlankItem) blankItems.get(i)).setSelectedIndex(null);
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grading happens once; once submitted is set, later clicks are ignored.
                if (!question.isSubmitted()) {
                    boolean any = false;
                    // Stops at the first unanswered blank, shows a toast and leaves the question
                    // unsubmitted.
                    for (int i = 0; i < blankItems.size(); i++) {
                        if (((BlankItem) blankItems.get(i)).getSelectedIndex() == null) {
                            ToastUtils.showShort("未作答完毕！");
                            any = true;
                            break;
                        }
                    }

                    if (!any) {
                        // Set before the adapter refresh below, so the rows redraw with review
                        // colours and hints.
                        question.setSubmitted(true);//已提交
                        StringBuilder userAnswer = new StringBuilder();
                        boolean isCorrect = true;
                        for (int i = 0; i < blankItems.size(); i++) {
                            // Unboxing is safe because the check above ensures no selection is
                            // null; a single mismatch makes the whole question wrong, but the loop
                            // keeps going to record every pick.
                            if (((BlankItem) blankItems.get(i)).getSelectedIndex() != Integer.parseInt(((BlankItem) blankItems.get(i)).getAnswerIndex())) {
                                isCorrect = false;
                            }
                            // Joins the picks with '^' and adds no trailing separator; picks 2 and
                            // 0 give "2^0".
                            if (i != blankItems.size() - 1) {
                                userAnswer.append(((BlankItem) blankItems.get(i)).getSelectedIndex()).append("^");
                            } else {
                                userAnswer.append(((BlankItem) blankItems.get(i)).getSelectedIndex());
                            }

                        }
                        question.setUserAnswers(userAnswer.toString());
                        if (isCorrect) {
                            question.setCorrect(true);
                            playRightAudio();
                        } else {
                            question.setCorrect(false);
                            playErrorAudio();
                        }
                        // Redraw so each row shows its correct and wrong chips and its hint.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    public void setItems(ArrayList items, int _index) {
        this.items = items;
        ex_index = _index;
    }

    /**
     * Renders one row per BlankItem: a numbered label, a FlowLayout of option chips and a hint
     * line.
     */
    public class ItemAdapter extends BaseListAdapter {

        public ItemAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {// 根据当前项位置返回关联的行号
            // The row id is simply its position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // The three subviews are looked up only when a row is first inflated and are cached in
            // its tag; recycled rows fetch the holder back from the tag.
            if (convertView == null) {
                /** 动态加载布局文件 */
                convertView = layoutInflater.inflate(AppResources.LayoutRes.itemLayout, parent, false);
                TextView indexView = (TextView) convertView.findViewById(AppResources.ResourceIds.resId2131231465);
                TextView hintView = (TextView) convertView.findViewById(AppResources.ResourceIds.resId2131231205);
                FlowLayout optionsLayout = (FlowLayout) convertView.findViewById(AppResources.ResourceIds.resId2131230984);
                holder = new ViewHolder(indexView, optionsLayout, hintView);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // datas is the list passed to the constructor, i.e. blankItems.
            final BlankItem item = (BlankItem) this.datas.get(position);

            // One-based label, so position 0 shows "(1)".
            holder.indexView.setText(String.format(Locale.getDefault(), "(%d)", position + 1));
            // A recycled row may still hold another blank's chips, so they are removed before new
            // ones are added.
            holder.optionsLayout.removeAllViews();
            for (int i = 0; i < item.getOptions().length; i++) {
                final TextView textView = new TextView(getContext());
                final int index = i;
                // The tag carries the option's index back to the click handler.
                textView.setTag(index);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setHeight(DensityUtil2.dpToPx(getContext(), 32));
                textView.setTextSize(DensityUtil2.dpToPx(getContext(), 5));
                textView.setText(item.getOptions()[i]);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(DensityUtil2.dpToPx(getContext(), 3), DensityUtil2.dpToPx(getContext(), 2), DensityUtil2.dpToPx(getContext(), 3), DensityUtil2.dpToPx(getContext(), 2));
                textView.setLayoutParams(lp);
                // Review colours: the picked chip is highlighted if correct and marked wrong
                // otherwise, the unpicked correct chip is highlighted, and the rest are normal.
                // With answer 2 and pick 0, chip 0 is wrong, chip 2 is highlighted and chip 1 is
                // normal. A blank with no pick leaves all its chips without a background.
                if (question.isSubmitted()) {
                    if (item.getSelectedIndex() != null) {
                        if (item.getSelectedIndex() == i) {
                            if (Integer.parseInt(item.getAnswerIndex()) == item.getSelectedIndex()) {
                                textView.setBackgroundResource(AppResources.DimenRes.selectedBackground);
                            } else {
                                textView.setBackgroundResource(AppResources.DimenRes.wrongBackground);
                            }
                        } else {
                            if (Integer.parseInt(item.getAnswerIndex()) == i) {
                                textView.setBackgroundResource(AppResources.DimenRes.selectedBackground);
                            } else {
                                textView.setBackgroundResource(AppResources.DimenRes.normalBackground);
                            }
                        }
                    }
                } else {
                    // Before submission, only the currently picked chip is highlighted.
                    if (item.getSelectedIndex() != null && item.getSelectedIndex() == i) {
                        textView.setBackgroundResource(AppResources.DimenRes.selectedBackground);
                    } else {
                        textView.setBackgroundResource(AppResources.DimenRes.normalBackground);
                    }
                }
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth(DensityUtil2.dpToPx(getContext(), 40));
                textView.setMinHeight(DensityUtil2.dpToPx(getContext(), 32));
                textView.setPadding(DensityUtil2.dpToPx(getContext(), 4), 0, DensityUtil2.dpToPx(getContext(), 4), 0);
                // A tap stores this chip's index and refreshes the whole list, which moves the
                // highlight off the old pick; taps after submission are ignored.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!question.isSubmitted()) {
                            int selected = (Integer) v.getTag();
                            item.setSelectedIndex(selected);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                holder.optionsLayout.addView(textView);
            }

            // Hints appear only after submission and only for blanks that have one.
            if (question.isSubmitted()) {
                if (item.getHint() != null) {
                    holder.hintView.setText(item.getHint());
                    holder.hintView.setVisibility(View.VISIBLE);
                }else {
                    holder.hintView.setVisibility(View.GONE);
                }
            } else {
                holder.hintView.setVisibility(View.GONE);
            }


            return convertView;

        }
    }

    /**
     * Caches a row's subviews so findViewById runs only when a row is inflated.
     */
    public static class ViewHolder {
        public TextView indexView;//序号
        public FlowLayout optionsLayout;//选项布局
        public TextView hintView;

        public ViewHolder(TextView indexView, FlowLayout optionsLayout, TextView hintView) {
            this.indexView = indexView;
            this.optionsLayout = optionsLayout;
            this.hintView = hintView;
        }
    }

    /**
     * Mutable per-blank state shared between initData, the adapter and the button handlers.
     */
    public static class BlankItem {
        /**
         * Decimal string, parsed with parseInt for grading and colouring; it indexes options from
         * zero.
         */
        public String answerIndex;
        public String[] options;
        public String hint;
        /**
         * Boxed so that null can mean "not answered yet".
         */
        public Integer selectedIndex;

        public String getAnswerIndex() {
            return answerIndex;
        }

        public void setAnswerIndex(String answerIndex) {
            this.answerIndex = answerIndex;
        }

        public String[] getOptions() {
            return options;
        }

        public void setOptions(String[] options) {
            this.options = options;
        }

        public Integer getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(Integer selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }
    }

}
