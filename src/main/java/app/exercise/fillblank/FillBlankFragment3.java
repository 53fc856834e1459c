/*
 * Drives a drag-and-drop fill-in-the-blank exercise. initData splits the current QuestionData's
 * caret-separated answers and CRLF-separated prompts into Blank rows, and, while the exercise is
 * unsubmitted, turns each sorted answer into a draggable option tile. BlankAdapter renders each
 * Blank and accepts drops onto rows: it writes the dropped tag into that Blank and hides the
 * dragged tile through the shared draggedView field. The submit listener requires every blank to
 * be filled, joins the answers with carets into the exercise, and marks it submitted and either
 * correct or wrong. It then refreshes the list so rows show their results. setItems and
 * onCreateView must run before initData and setListener, which read items, ex_index and the bound
 * views.
 */
package app.exercise.fillblank;

import app.ui.binding.FlowBinding;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res2.R;
import density.DensityUtil2;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FillBlankFragment3 extends BaseAudioFragment {

    public FlowBinding binding;
    public Button resetButton, submitButton;
    public FlowLayout optionsLayout;
    public QuestionData exercise;
    public ArrayList<QuestionData> items;
    /**
     * Set by the long-press that starts a drag and read on drop to hide that tile, so only one
     * drag is tracked at a time.
     */
    public TextView draggedView;
    /**
     * One Blank per prompt line, in prompt order; rebuilt on each initData call and shared with
     * the adapter.
     */
    public ArrayList<Blank> blanks;
    public BlankAdapter adapter;
    public ListViewForScrollView blankList;

    @Override
    public void initData() {
        // ex_index comes from setItems; the selected QuestionData supplies the caret-joined
        // answers and the CRLF-joined prompts.
        exercise = items.get(ex_index);
        // The same string is split twice because arr is sorted in place below to give the option
        // order, while answers keeps the original order so answers[i] matches questions[i]. For
        // example "b^a^c" gives options a, b, c while blank 0 still expects b.
        String[] arr = exercise.getBlanks().split("\\^");
        String[] answers = exercise.getBlanks().split("\\^");
        Arrays.sort(arr);
        // Duplicate answers yield duplicate tiles with equal tags.
        List<String> options = Arrays.asList(arr);
        // 填空题干
        String[] questions = exercise.getChoices().split("\r\n");
        // Unsubmitted exercises get empty answers and draggable tiles; submitted ones restore
        // saved answers and add no tiles.
        if (!exercise.isSubmitted()) {
            // Prompt and answer counts must match one to one; otherwise no rows or tiles are
            // built, a toast is shown, and blanks stays unset.
            if (answers.length == questions.length) {
                blanks = new ArrayList<>();
                // 初始化填空数据
                for (int i = 0; i < answers.length; i++) {
                    Blank blank = new Blank();
                    // Only the text before the first caret is kept as the prompt, and if it lacks
                    // the ___ placeholder one is appended after a space, so every row has a slot
                    // for the answer. For example "Cats are^x" becomes "Cats are ___".
                    if (questions[i].contains("^")) {
                        blank.setQuestion(questions[i].split("\\^")[0]);
                        if (!questions[i].split("\\^")[0].contains("___")) {
                            blank.setQuestion(questions[i]
                                .split("\\^")[0] + " ___");
                        }
                    } else {
                        blank.setQuestion(questions[i]);
                        if (!questions[i].contains("___")) {
                            blank.setQuestion(questions[i]
                                .split("\\^")[0] + " ___");
                        }
                    }
                    // The empty string marks an unfilled blank; submit, tap-to-clear and drop all
                    // test for it with equals("").
                    blank.setUserAnswer("");
                    blank.setCorrectAnswer(answers[i]);
                    blanks.add(blank);
                }
                // 按排序后的顺序添加选项
                for (int i = 0; i < options.size(); i++) {
                    TextView textView = new TextView(getContext());
                    // The tag holds the option text: drops copy it as the answer, and clear and
                    // reset find a blank's tile by comparing tags to that blank's answer.
                    textView.setTag(options.get(i));
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setHeight(DensityUtil2.dp2px(getContext(), 38));
                    // isChinese selects the smaller size argument, a dp2px result of 6 instead of
                    // 7, for options it accepts.
                    if (isChinese(options.get(i))) {
                        textView.setTextSize(DensityUtil2.dp2px(getContext(), 6));
                    } else {
                        textView.setTextSize(DensityUtil2.dp2px(getContext(), 7));
                    }
                    textView.setText(options.get(i));
                    LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(DensityUtil2.dp2px(getContext(), 5), DensityUtil2.dp2px(getContext(), 5), DensityUtil2.dp2px(getContext(), 5), DensityUtil2.dp2px(getContext(), 5));
                    textView.setLayoutParams(layoutParams);
                    textView.setBackgroundResource(R.drawable.shape_input_bg);
                    textView.setGravity(Gravity.CENTER);
                    textView.setMinWidth(DensityUtil2.dp2px(getContext(), 38));
                    textView.setMinHeight(DensityUtil2.dp2px(getContext(), 38));
                    textView.setPadding(DensityUtil2.dp2px(getContext(), 5), 0, DensityUtil2.dp2px(getContext(), 5), 0);
                    // A long-press starts the drag: the tile is remembered in draggedView and its
                    // tag is sent as a plain-text clip, which row drop targets accept in
                    // ACTION_DRAG_STARTED.
                    textView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            draggedView = (TextView) v;
                            ClipData.Item testItem = new ClipData.Item((String) v.getTag());
                            String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                            ClipData data = new ClipData("", mimeTypes, testItem);
                            v.startDrag(data, new View.DragShadowBuilder(v), null, 0);
                            return true;
                        }
                    });
                    optionsLayout.addView(textView);
                }
                // The adapter is created only after blanks is filled and works on that same list.
                adapter = new BlankAdapter(getContext(), blanks);
                blankList.setAdapter(adapter);
            } else {
                ToastUtils.showShort("数据初始化失败!");
            }
        } else {
            blanks = new ArrayList<>();
            // Saved answers use the caret format the submit handler writes, so index i lines up
            // with blank i.
            String[] userAnswers = exercise.getUserAnswers().split("\\^");
            // 初始化填空数据
            for (int i = 0; i < answers.length; i++) {
                Blank blank = new Blank();
                if (questions[i].contains("^")) {
                    blank.setQuestion(questions[i].split("\\^")[0]);
                    if (!questions[i].split("\\^")[0].contains("___")) {
                        blank.setQuestion(questions[i].split("\\^")[0] + " ___");
                    }
                } else {
                    blank.setQuestion(questions[i]);
                    if (!questions[i].contains("___")) {
                        blank.setQuestion(questions[i].split("\\^")[0] + " ___");
                    }
                }
                blank.setUserAnswer(userAnswers[i]);
                blank.setCorrectAnswer(answers[i]);
                blanks.add(blank);
            }
            adapter = new BlankAdapter(getContext(), blanks);
            blankList.setAdapter(adapter);
        }
    }

    @Override
    public void initView() {

    }

    /**
     * Must be called before initData, which reads items.get(ex_index).
     */
    public void setItems(ArrayList<QuestionData> items, int ex_index) {
        this.items = items;
        this.ex_index = ex_index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caches the bound views in fields so initData and the listeners can reach them after
        // inflation.
        binding = FlowBinding.inflate(inflater, container, false);
        blankList = binding.listView;
        resetButton = binding.rightButton;
        submitButton = binding.sendButton;
        optionsLayout = binding.tagLayout;
        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding once the view hierarchy is destroyed.
        binding = null;
    }

    @Override
    public void setListener() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset only acts before submission: for each tile index it shows that tile again
                // and clears the blank at the same index, refreshing the list each time.
                if (!exercise.isSubmitted()) {
                    for (int i = 0; i < optionsLayout.getChildCount(); i++) {
                        optionsLayout.getChildAt(i).setVisibility(View.VISIBLE);
                        blanks.get(i).setUserAnswer("");
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!exercise.isSubmitted()) {
                    // Any blank still holding the empty string blocks submission with a toast and
                    // leaves the exercise unsubmitted.
                    boolean isAnswered = true;
                    for (int i = 0; i < blanks.size(); i++) {
                        if (blanks.get(i).getUserAnswer().equals("")) {
                            isAnswered = false;
                        }
                    }
                    if (!isAnswered) {
                        ToastUtils.showShort("未作答完毕！");
                        return;
                    }
                    // The exercise is flagged as submitted before grading, so the refresh below
                    // renders result styling, and taps and resets then do nothing.
                    exercise.setSubmitted(true);
                    boolean isRight = true;
                    String userAnswer = "";
                    // Builds the caret-joined answer string and grades by exact, case-sensitive
                    // String.equals. For example answers "a" and "b" give "a^b", and a single
                    // mismatch makes the whole exercise wrong.
                    for (int i = 0; i < blanks.size(); i++) {
                        if (i < (blanks.size() - 1)) {
                            userAnswer += blanks.get(i).getUserAnswer() + "^";
                        } else {
                            userAnswer = userAnswer + blanks.get(i).getUserAnswer();
                        }
                        if (!blanks.get(i).getUserAnswer().equals(blanks.get(i).getCorrectAnswer())) {
                            isRight = false;
                        }
                    }
                    exercise.setUserAnswers(userAnswer);
                    if (isRight) {
                        exercise.setCorrect(true);
                        playRightAudio();
                    } else {
                        playErrorAudio();
                        exercise.setCorrect(false);
                    }
                    // The refresh makes getView redraw every row in submitted mode, with filled
                    // prompts and answer lines.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Holds one prompt row: prompt text with a ___ slot, the current answer (empty when unfilled)
     * and the expected answer.
     */
    public static class Blank {
        public String question;
        public String userAnswer;
        public String correctAnswer;

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public String getCorrectAnswer() {
            return correctAnswer;
        }

        public void setCorrectAnswer(String correctAnswer) {
            this.correctAnswer = correctAnswer;
        }

        public String getQuestion() {
            return question;
        }
    }

    /**
     * A non-static inner class, so rows can read exercise, optionsLayout and draggedView from the
     * fragment.
     */
    public class BlankAdapter extends BaseListAdapter {
        public BlankAdapter(Context context, List<Blank> datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            BlankViewHolder holder;
            // Inflates a row only when no recycled view is passed in, storing its three TextViews
            // in a BlankViewHolder tag for reuse.
            if (view == null) {
                // 使用自定义的 layout 文件作为 Item 的布局
                view = layoutInflater.inflate(R.layout.listview_item_blank2, viewGroup, false);
                TextView questionView = (TextView) view.findViewById(R.id.blankQuestion);
                TextView userAnswerView = (TextView) view.findViewById(R.id.blankUserAnswer);
                TextView answerView = (TextView) view.findViewById(R.id.blankAnswer);
                holder = new BlankViewHolder(questionView, userAnswerView, answerView);
                view.setTag(holder);
            } else {
                holder = (BlankViewHolder) view.getTag();
            }

            // 获取 blank item
            Blank blank = (Blank) datas.get(i);
            // 设置控件
            holder.questionView.setText(blank.getQuestion());
            // userAnswerView keeps the raw answer, while questionView and answerView are
            // overwritten below depending on submission state.
            holder.userAnswerView.setText(blank.getUserAnswer());
            holder.answerView.setText(blank.getCorrectAnswer());

            // Before submission the prompt shows its ___ slot; after submission each ___ is
            // replaced by the stored answer.
            if (!exercise.isSubmitted()) {
                holder.questionView.setText(blank.getQuestion());
            } else {
                String questionText = blank.getQuestion();
                String userAnswer = blank.getUserAnswer();
                // 将问题文本中的 "___" 替换为用户回答
                String modifiedQuestionText = questionText.replaceAll("___", userAnswer);
                // 设置修改后的问题文本
                holder.questionView.setText(modifiedQuestionText);
            }
            // The correct answer is trimmed only for display; grading compares the untrimmed
            // strings.
            holder.answerView.setText("答案：" + blank.getCorrectAnswer().trim());
            // 已完成提交
            if (exercise.isSubmitted()) {
                SpannableString s = new SpannableString(holder.questionView.getText().toString());
                int startIndex = holder.questionView.getText().toString().indexOf(blank.getUserAnswer()); // 获取起始位置
                int endIndex = startIndex + blank.getUserAnswer().length(); // 获取结束位置(不包括)
                // Non-empty wrong answers get one color and show the answer line; correct or empty
                // answers get another color and hide it.
                if (!blank.getUserAnswer().equals("") && !blank.getUserAnswer().equals(blank.getCorrectAnswer())) { // 错题
                    s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.NEW_2DB8FF)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置颜色
                    s.setSpan(new UnderlineSpan(), startIndex, endIndex, 0); // 设置下划线
                    holder.answerView.setVisibility(View.VISIBLE);
                } else { // 对题
                    s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.无作答经验_灰色)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置颜色
                    s.setSpan(new UnderlineSpan(), startIndex, endIndex, 0); // 设置下划线
                    holder.answerView.setVisibility(View.GONE);
                }
                holder.questionView.setText(s);
            } else { // 未完成提交
                // The answer line stays hidden until submission.
                holder.answerView.setVisibility(View.GONE);
            }

            // Before submission, tapping a filled row clears it: the tile whose tag equals the
            // answer becomes visible again and the prompt reverts to its ___ form.
            holder.questionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!exercise.isSubmitted()) {
                        if (!blank.getUserAnswer().equals("")) {
                            for (int i = 0; i < optionsLayout.getChildCount(); i++) {
                                if (optionsLayout.getChildAt(i).getTag().equals(blank.getUserAnswer())) {
                                    optionsLayout.getChildAt(i).setVisibility(View.VISIBLE);
                                    blank.setUserAnswer("");
                                    holder.questionView.setText(blank.getQuestion());
                                }
                            }
                        }
                    }
                }
            });
            // Each row is a drop target; returning true from DRAG_STARTED for plain-text clips is
            // what lets the row receive the later events of that drag.
            view.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // 开始拖拽
                            return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
                        // A gray background marks the row under the drag; EXITED and DROP restore
                        // white.
                        case DragEvent.ACTION_DRAG_ENTERED:
                            // 拖拽进入目标视图
                            v.setBackgroundColor(Color.LTGRAY);
                            return true;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            // 拖拽在目标视图内移动
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            // 拖拽离开目标视图
                            v.setBackgroundColor(Color.WHITE);
                            return true;
                        // Dropping onto an already filled row first reveals the tile matching the
                        // replaced answer, so that option returns to the pool.
                        case DragEvent.ACTION_DROP:
                            // 放置在目标视图
                            // 获取拖拽数据
                            ClipData.Item item = event.getClipData().getItemAt(0);
                            String answer = item.getText().toString();
                            if (!blank.getUserAnswer().equals("")) {
                                for (int i = 0; i < optionsLayout.getChildCount(); i++) {
                                    if (optionsLayout.getChildAt(i).getTag().equals(blank.getUserAnswer())) {
                                        optionsLayout.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // The clip text becomes the answer, fills every ___ in the prompt, and
                            // is spanned in blue at its first occurrence, as in submitted mode.
                            blank.setUserAnswer(answer);
                            String questionText = blank.getQuestion();
                            // 将问题文本中的 "___" 替换为用户回答
                            String modifiedQuestionText = questionText.replaceAll("___", answer);
                            // 设置修改后的问题文本
                            holder.questionView.setText(modifiedQuestionText);
                            v.setBackgroundColor(Color.WHITE);
                            SpannableString s = new SpannableString(holder.questionView.getText().toString());
                            int startIndex = holder.questionView.getText().toString().indexOf(blank.getUserAnswer()); // 获取起始位置
                            int endIndex = startIndex + blank.getUserAnswer().length(); // 获取结束位置(不包括)
                            s.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置颜色
                            s.setSpan(new UnderlineSpan(), startIndex, endIndex, 0); // 设置下划线
                            holder.questionView.setText(s);
                            // Hides the tile recorded by the long-press, not a view taken from the
                            // drag event, so this depends on draggedView still pointing at the
                            // tile being dropped.
                            draggedView.setVisibility(View.GONE);
                            return true;
                        case DragEvent.ACTION_DRAG_ENDED:
                            // 拖拽结束
                            return true;
                    }
                    // Actions not listed above are not handled.
                    return false;
                }
            });
            return view;
        }
    }

    /**
     * Caches a row's three TextViews on the row view so recycled rows skip findViewById.
     */
    public static class BlankViewHolder {
        public TextView questionView;
        public TextView userAnswerView;
        public TextView answerView;

        public BlankViewHolder(TextView questionView, TextView userAnswerView, TextView answerView) {
            this.questionView = questionView;
            this.userAnswerView = userAnswerView;
            this.answerView = answerView;
        }
    }
}
