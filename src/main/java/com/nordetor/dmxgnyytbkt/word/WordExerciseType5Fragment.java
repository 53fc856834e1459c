/*
 * Runs a drag-and-fill word exercise. The current word's exercise is split into question rows,
 * each with a ___ blank, and shown in a list, while its answers become sorted chips in a flow
 * layout. Long-pressing a chip starts a drag that carries its text; dropping it on a row fills
 * that row's blank, hides the chip, and shows again any chip the row held before. Rows and chips
 * are linked only by text: each chip's tag is its answer word, and a row's filled word is matched
 * against those tags. Submit requires every row to be filled, compares each filled word with the
 * expected answer, plays a right or wrong sound and redraws the list in its graded state. load
 * must run before initData and initView, which read the word list, index and exercise index it
 * stores.
 */
package com.nordetor.dmxgnyytbkt.word;

import app.ui.binding.ListFlowBinding;
import res.R;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.game.GameUnitListActivity;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import statusbar.StatusBarUtil;
import density.DensityUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Takes ex_index, playRightAudio, playErrorAudio and isChinese from BaseAudioFragment. The adapter
 * and the drag listeners are inner classes, so they read submitted, flowlayout and nowDragTextView
 * directly.
 */
public class WordExerciseType5Fragment extends BaseAudioFragment {

    /**
     * Set in onCreateView and null after onDestroyView, so setImmersionBar works only while the
     * view exists.
     */
    private ListFlowBinding binding;
    private TextView title_tv;
    private LinearLayout backLayout;
    private FlowLayout flowlayout;
    /**
     * The chip of the drag in progress, set on long-press and hidden on drop, so a drop always
     * hides the chip most recently long-pressed.
     */
    private TextView nowDragTextView;
    /**
     * One row per answer, in the answer string's original order; the adapter holds this same list,
     * so changes show after notifyDataSetChanged.
     */
    private ArrayList<Dragobj> dragobjs;
    private ListViewForScrollView listview;
    private ListViewAdapter listViewAdapter;
    private List<Word> wordArrayList;
    private int index;
    private Word nowword;
    private Button gameListButton;
    private RelativeLayout nextLayout;
    private int position;
    /**
     * When position equals total - 1, the exercise is the last one and nextLayout is made visible.
     */
    private int total;
    private Button resetButton;
    private Button submitButton;
    /**
     * Switches the adapter between the editing view and the graded view; initData and reset clear
     * it.
     */
    private boolean submitted = false;


    /**
     * nowword is taken at once with wordArrayList.get(index), so an index outside the list throws
     * here.
     */
    public void load(List<Word> wordArrayList, int index, int ex_index, int position, int total) {
        this.wordArrayList = wordArrayList;
        this.index = index;
        this.ex_index = ex_index;
        this.nowword = wordArrayList.get(index);
        this.position = position;
        this.total = total;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListFlowBinding.inflate(inflater, container, false);
        nextLayout = binding.contentLayout;
        gameListButton = binding.button3;
        listview = binding.listView;
        backLayout = binding.toolbar.containerLayout;
        resetButton = binding.button1;
        submitButton = binding.button2;
        flowlayout = binding.flowLayout;
        title_tv = binding.toolbar.subtitleText;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        if (getActivity() != null) {
            // Pads the toolbar below the status bar; this reads binding, so it must run between
            // onCreateView and onDestroyView.
            StatusBarUtil.setTopInset(getActivity(), binding.toolbar.navToolbar);
        }

    }

    @Override
    public void initData() {
        submitted = false;
        Word.ExercisesBean exercisesBean = nowword.getExercises().get(ex_index);
        // sorted copy of the answers, used for the draggable word chips
        String[] anss = exercisesBean.getAnswer().split("\\^");
        // anss2 keeps the original order so each answer pairs with its item by index, while anss
        // is sorted in place, so the chips appear in sorted order rather than row order.
        String[] anss2 = exercisesBean.getAnswer().split("\\^");
        Arrays.sort(anss);
        List<String> list = Arrays.asList(anss);
        String[] items = exercisesBean.getItems().split("\r\n");
        // Rows are built only when the item count equals the answer count; for example, the answer
        // "cat^dog" needs exactly two CRLF-separated item lines.
        if (anss2.length == items.length) {
            dragobjs = new ArrayList<>();
            for (int i = 0; i < anss2.length; i++) {
                Dragobj dragobj = new Dragobj();
                if (items[i].contains("^")) {
                    dragobj.setS1(items[i].split("\\^")[0]);
                    if (!items[i].split("\\^")[0].contains("___")) {
                        dragobj.setS1(items[i].split("\\^")[0] + " ___");
                    }
                } else {
                    dragobj.setS1(items[i]);
                    if (!items[i].contains("___")) {
                        // This item has no ^, so the split returns the whole item and the result
                        // is the item plus " ___".
                        dragobj.setS1(items[i].split("\\^")[0] + " ___");
                    }
                }

                // An empty s2 marks the row as unfilled; s3 is the expected answer taken in
                // original order.
                dragobj.setS2("");
                dragobj.setS3(anss2[i]);
                dragobjs.add(dragobj);
            }

            for (int i = 0; i < list.size(); i++) {
                TextView textView = new TextView(getContext());
                // The tag holds the answer text; the drag clip and the lookups that show a chip
                // again both use it.
                textView.setTag(list.get(i));
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setHeight(DensityUtil2.dpToPx(getContext(), 46));

                // Base text size 8, or 6 when isChinese returns true; both values pass through
                // dpToPx.
                int words = 8;
                if (isChinese(list.get(i))) {
                    textView.setTextSize(DensityUtil2.dpToPx(getContext(), words - 2));
                } else {
                    textView.setTextSize(DensityUtil2.dpToPx(getContext(), words));
                }

                textView.setText(list.get(i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil2.dpToPx(getContext(), 5), DensityUtil2.dpToPx(getContext(), 5), DensityUtil2.dpToPx(getContext(), 5), DensityUtil2.dpToPx(getContext(), 5));
                textView.setLayoutParams(params);
                textView.setBackgroundResource(R.drawable.word_chip_bg);
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth(DensityUtil2.dpToPx(getContext(), 46));
                textView.setMinHeight(DensityUtil2.dpToPx(getContext(), 46));
                textView.setPadding(DensityUtil2.dpToPx(getContext(), 5), 0, DensityUtil2.dpToPx(getContext(), 5), 0);
                // Records the chip and starts a drag whose plain-text clip carries the tag. The
                // local state is null, so a drop reads the word from the clip data. Returning true
                // consumes the long-press.
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        nowDragTextView = (TextView) v;
                        final ClipData.Item item = new ClipData.Item((String) v.getTag());
                        final String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                        final ClipData dragData = new ClipData("", clipDescription, item);
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                        v.startDrag(dragData, myShadow, null, 0);
                        return true;
                    }
                });
                flowlayout.addView(textView);
            }
            listViewAdapter = new ListViewAdapter(getContext(), dragobjs);
            listview.setAdapter(listViewAdapter);

            if (position == total - 1) {
                nextLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // No rows or chips are built; a toast reports that data initialization failed.
            ToastUtil.showShort("数据初始化失败!");
        }
    }


    @Override
    public void setListener() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitted = false;
                // Index i addresses both a chip and a row; their counts match because both come
                // from splitting the same answer string.
                for (int i = 0; i < flowlayout.getChildCount(); i++) {
                    flowlayout.getChildAt(i).setVisibility(View.VISIBLE);
                    dragobjs.get(i).setS2("");
                    listViewAdapter.notifyDataSetChanged();
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grades only once, until reset or initData clears submitted.
                if (!submitted) {
                    boolean ok = true;
                    // If any row is still empty, a toast says the answers are incomplete and
                    // submitted stays false.
                    for (int i = 0; i < dragobjs.size(); i++) {
                        if (dragobjs.get(i).getS2().equals("")) {
                            ok = false;
                        }
                    }
                    if (!ok) {
                        ToastUtil.showShort("未作答完毕！");
                        return;
                    }

                    submitted = true;
                    boolean ok2 = true;
                    // The first mismatch plays the error sound and stops the loop; the right sound
                    // plays only when every row matches. Chips carry the same split strings as s3,
                    // so a correctly placed chip compares equal.
                    for (int i = 0; i < dragobjs.size(); i++) {
                        if (!dragobjs.get(i).getS2().equals(dragobjs.get(i).getS3())) {
                            ok2 = false;
                            playErrorAudio();
                            break;
                        }
                    }
                    if (ok2) {
                        playRightAudio();
                    }
                    // Redraws every row in the graded state.
                    listViewAdapter.notifyDataSetChanged();
                }
            }
        });

        gameListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GameUnitListActivity.class);
                startActivity(intent);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the host activity when the fragment is still attached.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }


    @Override
    public void initView() {
        // The title shows a 1-based count; for example, index 0 of 10 words gives "单词练习1/10".
        title_tv.setText("单词练习" + (index + 1) + "/" + wordArrayList.size());
    }


    public class ListViewAdapter extends BaseListAdapter {

        public ListViewAdapter(Context context, List<Dragobj> datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewgroup) {
            TextViewTag textViewTag;
            // A new row view gets a holder with its three text views in its tag; a recycled view
            // reuses that holder.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.item_word_exercise_type5, viewgroup, false);
                final TextView textView = (TextView) view.findViewById(R.id.queTv);
                final TextView textView2 = (TextView) view.findViewById(R.id.filledTv);
                final TextView textView3 = (TextView) view.findViewById(R.id.ansTv);
                textViewTag = new TextViewTag(textView, textView2, textView3);
                view.setTag(textViewTag);
            } else {
                textViewTag = (TextViewTag) view.getTag();
            }

            final Dragobj dragobj = (Dragobj) datas.get(position);
            final TextViewTag viewTag = textViewTag;

            textViewTag.textView.setText(dragobj.getS1());
            textViewTag.textView2.setText(dragobj.getS2());
            textViewTag.textView3.setText(dragobj.getS3());
            // Before submit the raw question with its blank is shown; after submit every ___ is
            // replaced by the filled word.
            if (!submitted) {
                viewTag.textView.setText(dragobj.getS1());
            } else {
                viewTag.textView.setText(dragobj.getS1().replaceAll("___", dragobj.getS2()));
            }
            viewTag.textView3.setText("答案：" + dragobj.getS3().trim());
            if (submitted) {
                SpannableString spannableString = new SpannableString(viewTag.textView.getText().toString());
                // The span covers the first occurrence of the filled word; for an empty s2,
                // indexOf returns 0 and the span is empty.
                int start = viewTag.textView.getText().toString().indexOf(dragobj.getS2());
                int end = start + dragobj.getS2().length();
                // An empty or correct row gets the answer_right colour and its answer line is
                // hidden; a wrong row gets answer_wrong and shows the expected answer.
                if (dragobj.getS2().equals("") || dragobj.getS2().equals(dragobj.getS3())) {
                    spannableString.setSpan(new ForegroundColorSpan(WordExerciseType5Fragment.this.getResources().getColor(R.color.answer_right)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnderlineSpan(), start, end, 0);
                    viewTag.textView3.setVisibility(View.GONE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(WordExerciseType5Fragment.this.getResources().getColor(R.color.answer_wrong)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnderlineSpan(), start, end, 0);
                    viewTag.textView3.setVisibility(View.VISIBLE);
                }
                viewTag.textView.setText(spannableString);
            } else {
                viewTag.textView3.setVisibility(View.GONE);
            }

            // Tapping the question returns the filled word: its chip becomes visible, s2 is
            // cleared and the text is reset directly, without notifying the adapter.
            textViewTag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!dragobj.getS2().equals("")) {
                        for (int i = 0; i < flowlayout.getChildCount(); i++) {
                            if (flowlayout.getChildAt(i).getTag().equals(dragobj.getS2())) {
                                flowlayout.getChildAt(i).setVisibility(View.VISIBLE);
                                dragobj.setS2("");
                                viewTag.textView.setText(dragobj.getS1());
                            }
                        }
                    }
                }
            });


            // Set again on every getView call, so a recycled view drops into the row it currently
            // shows.
            view.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // Accepts only drags that carry plain text.
                            if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                return true;
                            }
                            return false;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            // Grey while a chip hovers over the row; it turns white again on exit
                            // and on drop.
                            v.setBackgroundColor(0xffcccccc);
                            return true;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            v.setBackgroundColor(0xffffffff);
                            return true;
                        case DragEvent.ACTION_DROP:
                            final String item = event.getClipData().getItemAt(0).getText().toString();
                            // If the row already held a word, that word's chip becomes visible
                            // again before the word is overwritten.
                            if (!dragobj.getS2().equals("")) {
                                for (int i = 0; i < flowlayout.getChildCount(); i++) {
                                    if (flowlayout.getChildAt(i).getTag().equals(dragobj.getS2())) {
                                        flowlayout.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            dragobj.setS2(item);
                            viewTag.textView.setText(dragobj.getS1().replaceAll("___", item));
                            v.setBackgroundColor(0xffffffff);

                            SpannableString spannableString = new SpannableString(viewTag.textView.getText().toString());
                            int start = viewTag.textView.getText().toString().indexOf(dragobj.getS2());
                            int end = start + dragobj.getS2().length();
                            // The new word is shown in blue and underlined until a submit or reset
                            // redraws the row.
                            spannableString.setSpan(new ForegroundColorSpan(0xff0000ff), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new UnderlineSpan(), start, end, 0);
                            viewTag.textView.setText(spannableString);

                            // Hides the chip that was dragged, so it cannot be placed twice.
                            nowDragTextView.setVisibility(View.GONE);
                            return true;
                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;
                        default:
                            break;
                    }
                    // Any other drag action is reported as not handled.
                    return false;
                }
            });
            return view;
        }
    }


    /**
     * The row holder: textView shows the question, textView2 the filled word and textView3 the
     * answer line.
     */
    public static class TextViewTag {
        public TextView textView;
        public TextView textView2;
        public TextView textView3;

        public TextViewTag(TextView textView, TextView textView2, TextView textView3) {
            this.textView = textView;
            this.textView2 = textView2;
            this.textView3 = textView3;
        }
    }


    /**
     * One question row: s1 is the question text with its ___ blank, s2 the word filled in (empty
     * while unfilled) and s3 the expected answer.
     */
    public static class Dragobj {
        private String s1;
        private String s2;
        private String s3;

        public String getS1() {
            return s1;
        }

        public String getS2() {
            return s2;
        }

        public String getS3() {
            return s3;
        }


        public void setS1(String s1) {
            this.s1 = s1;
        }

        public void setS2(String s2) {
            this.s2 = s2;
        }

        public void setS3(String s3) {
            this.s3 = s3;
        }

        /**
         * Private, so rows can be created only inside the enclosing fragment.
         */
        private Dragobj() {}
    }


}
