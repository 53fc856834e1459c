/*
 * A drag-and-drop word-ordering exercise. It splits the question's "^"-separated blanks into
 * expected words, one per slot, and shows them as draggable chips in alphabetical order. A grid
 * has one slot per choice line, with an image for each, and each slot accepts dropped words into
 * its AnswerItem. Submitting joins the slot answers back with "^", compares each against the
 * expected word, stores the result on the question and plays the right or error sound.
 * setQuestionList must run before initData, which reads questionList at ex_index, and initData
 * must run before the adapter draws, because the adapter uses imageOptions.
 */
package app.exercise.fillblank;

import app.ui.binding.FlowGridDialogBinding;
import app.res2.AppResources;
import density.DensityUtil2;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.MyGridView;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Fragment showing one question from questionList; ex_index picks which one.
 */
public class SortFragment extends BaseAudioFragment {

    /**
     * Holds the inflated layout; cleared in onDestroyView.
     */
    public FlowGridDialogBinding binding;

    public FlowLayout flowLayout;

    public MyGridView gridView;
    public Button resetButton;
    public Button submitButton;

    /**
     * Backs the grid; position i shows items.get(i).
     */
    public WordAdapter adapter;
    /**
     * Slot models parallel to the grid; stays null when initData fails on a count mismatch, which
     * the submit handler checks for.
     */
    public ArrayList<AnswerItem> items;

    public ArrayList<QuestionData> questionList;
    public QuestionData question;

    /**
     * The chip currently being dragged; set on long click and hidden when it is dropped on a slot.
     */
    public TextView dragView;
    /**
     * Built in initData and read by WordAdapter for every slot image.
     */
    public ImageOptions imageOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment system adds the returned root to the container.
        binding = FlowGridDialogBinding.inflate(inflater, container, false);
        flowLayout = binding.flowLayout;
        gridView = binding.gridView;

        resetButton = binding.firstButton;
        submitButton = binding.secondButton;

        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null;
    }

    @Override
    public void initData() {
        // Slot images load at 120dp square with 5dp rounded corners, and the placeholder shows
        // both while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil2.dp2px(getContext(), 120), DensityUtil2.dp2px(getContext(), 120))
                .setRadius(DensityUtil2.dp2px(getContext(), 5))
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setLoadingDrawableId(AppResources.MenuRes.placeholder)
                .setFailureDrawableId(AppResources.MenuRes.placeholder)
                .build();


        question = questionList.get(ex_index);

        // Example: blanks "cat^apple^dog" gives answers [cat, apple, dog] in slot order, while
        // sortedWords becomes [apple, cat, dog], the order the chips appear in.
        String[] sortedWords = question.getBlanks().split("\\^");
        String[] answers = question.getBlanks().split("\\^");
        Arrays.sort(sortedWords);

        // A fixed-size list view over the already sorted array.
        List<String> list = Arrays.asList(sortedWords);
        // Each CRLF-separated choice line becomes one slot's text, which also names its image
        // file.
        String[] choices = question.getChoices().split("\r\n");

        if (!question.isSubmitted()) {
            // Slot i takes its text from choices[i] and its expected word from answers[i], so
            // there must be as many choice lines as blanks.
            if (answers.length != choices.length) {
                ToastUtils.showShort("数据初始化失败!");
                return;
            } else {
                // Every slot starts with an empty answer; "" is what the submit handler treats as
                // unfilled.
                int length = answers.length;

                items = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    AnswerItem item = new AnswerItem();
                    item.setText(choices[i]);
                    item.setAnswer("");
                    item.setCorrectAnswer(answers[i]);
                    items.add(item);
                }

                // The tag holds the word itself; the long-click handler sends it as the drag text,
                // and the drop handler matches tags to find a chip to show again.
                for (int i = 0; i < list.size(); i++) {
                    TextView textView = new TextView(getContext());
                    textView.setTag(list.get(i));
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setHeight(DensityUtil2.dp2px(getContext(), 38));
                    textView.setTextSize(DensityUtil2.dp2px(getContext(), 7));
                    textView.setText(list.get(i));
                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llParams.setMargins(DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 5)
                            , DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4));

                    textView.setLayoutParams(llParams);
                    textView.setBackgroundResource(AppResources.DimenRes.itemBackground);
                    textView.setGravity(Gravity.CENTER);
                    textView.setMinWidth(DensityUtil2.dp2px(getContext(), 50));
                    textView.setMinHeight(DensityUtil2.dp2px(getContext(), 38));
                    textView.setPadding(DensityUtil2.dp2px(getContext(), 4), 0, DensityUtil2.dp2px(getContext(), 4), 0);
                    textView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // Remembered so the slot that receives the drop can hide this chip.
                            dragView = (TextView) view;
                            // The drag carries the word as plain text, the only MIME type slots
                            // accept at DRAG_STARTED.
                            ClipData.Item item = new ClipData.Item((String) view.getTag());
                            ClipData dragData = new ClipData("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
                            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
                            view.startDrag(dragData,  // ClipData
                                    myShadow,  // View.DragShadowBuilder
                                    null,      // Object myLocalState
                                    0          // flags
                            );
                            return true;

                        }
                    });
                    flowLayout.addView(textView);
                }

                // Tip lines are image URLs indexed by slot position; with an empty tip the list
                // stays empty and every slot uses its local file path.
                ArrayList<String> urls = new ArrayList<>();
                if (!TextUtils.isEmpty(question.tip)) {
                    Collections.addAll(urls, question.tip.split("\r\n"));
                }


                adapter = new WordAdapter(getContext(), items, urls);
                gridView.setAdapter(adapter);


            }
        } else {

            // An already submitted question rebuilds the slots from the stored userAnswers and
            // adds no chips, so there is nothing left to drag.
            int length = answers.length;
            items = new ArrayList<>();

            // userAnswers is in the same "^"-joined form the submit handler writes, so index i
            // maps back to slot i.
            String[] userAnswers = question.getUserAnswers().split("\\^");

            for (int i = 0; i < length; i++) {
                AnswerItem item = new AnswerItem();
                item.setText(choices[i]);
                item.setAnswer(userAnswers[i]);
                item.setCorrectAnswer(answers[i]);
                items.add(item);
            }

            ArrayList<String> urls = new ArrayList<>();
            if (!TextUtils.isEmpty(question.tip)) {
                Collections.addAll(urls, question.tip.split("\r\n"));
            }
            adapter = new WordAdapter(getContext(), items, urls);
            gridView.setAdapter(adapter);
        }


    }

    @Override
    public void initView() {


    }


    @Override
    public void setListener() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After submission the answers are frozen, so reset does nothing.
                if (question.isSubmitted()) {
                    return;
                }

                // Chips and slots both number blanks.length here, so index i clears slot i while
                // chip i is shown again.
                for (int i = 0; i < flowLayout.getChildCount(); i++) {
                    flowLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    items.get(i).setAnswer("");
                    adapter.notifyDataSetChanged();
                }
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Guards repeat submits and the failed-initialisation case where items was never
                // built.
                if (question.isSubmitted() || items == null) {
                    return;
                }

                // Any slot still holding "" blocks submission.
                boolean allFilled = true;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getAnswer().equals("")) {
                        allFilled = false;
                    }
                }

                if (!allFilled) {
                    ToastUtils.showShort("未作答完毕！");
                    return;
                } else {
                    // Set before building the result so later reset and submit clicks return early
                    // and the adapter switches to showing colours and expected words.
                    question.setSubmitted(true);

                    String answerStr = "";
                    boolean answerResult = true;
                    // Example: answers apple and cat give "apple^cat", the last item having no
                    // trailing separator.
                    for (int i = 0; i < items.size(); i++) {
                        if (i < items.size() - 1) {
                            answerStr = answerStr + items.get(i).getAnswer() + "^";
                        } else {
                            answerStr = answerStr + items.get(i).getAnswer();
                        }
                        // The question counts as correct only when every slot equals its expected
                        // word.
                        if (!items.get(i).getAnswer().equals(items.get(i).getCorrectAnswer())) {
                            answerResult = false;
                        }
                    }

                    question.setUserAnswers(answerStr);

                    if (answerResult) {
                        question.setCorrect(true);
                        playRightAudio();
                    } else {
                        playErrorAudio();
                        question.setCorrect(false);
                    }
                }

                // Redraws the grid so the correct and wrong colours and the expected words appear.
                adapter.notifyDataSetChanged();
            }
        });


    }


    /**
     * Must be called before initData, which indexes questionList with ex_index.
     */
    public void setQuestionList(ArrayList<QuestionData> questionList, int ex_index) {
        this.questionList = questionList;
        this.ex_index = ex_index;
    }


    /**
     * One grid slot: text is the choice line that names its image, answer is the dropped word or
     * "", and correctAnswer is the expected word.
     */
    public static class AnswerItem {
        public String text;
        public String answer;
        public String correctAnswer;

        public AnswerItem() {

        }


        public String getAnswer() {
            return answer;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getCorrectAnswer() {
            return correctAnswer;
        }

        public void setCorrectAnswer(String correctAnswer) {
            this.correctAnswer = correctAnswer;
        }

        public String getText2() {
            return text;
        }
    }



    /**
     * Non-static because slots read the fragment's flowLayout, dragView, question and
     * imageOptions.
     */
    public  class WordAdapter extends BaseListAdapter<AnswerItem> {
        public final ArrayList<String> urls;

        public WordAdapter(Context context, ArrayList<AnswerItem> datas, ArrayList<String> urls) {
            super(context, datas);
            this.urls = urls;
        }

        /**
         * Ids are just positions, since the slot list is fixed once built.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh view gets its child lookups cached in a ViewHolder tag; a recycled one
            // reuses that holder.
            if (convertView == null) {
                convertView = layoutInflater.inflate(AppResources.LayoutRes.wordItemLayout, parent, false);
                // holder initialization
                ImageView imageView = convertView.findViewById(AppResources.ResourceIds.itemImage);
                TextView answerView = convertView.findViewById(AppResources.ResourceIds.itemAnswer);
                TextView wordView = convertView.findViewById(AppResources.ResourceIds.itemCorrect);
                holder = new ViewHolder(answerView, wordView, imageView);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AnswerItem item = datas.get(position);
            // The main text shows the slot's current answer, and the status text holds the
            // expected word, visible only after submission.
            holder.textView.setText(item.getAnswer());
            holder.statusView.setText(item.getCorrectAnswer());

            // image: local file if downloaded, otherwise through the proxy
            String url;
            // A downloaded image is stored as dataPath + userId + "_" + choice text. Otherwise the
            // tip URL at the same position is used when there is one, and the placeholder is shown
            // when there is none.
            String localPath = MyApplication.dataPath + myuser.curBook + "_" + item.getText2();
            if (!new File(localPath).exists() && position < urls.size()) {
                url = MyApplication.getProxy().getProxyUrl(urls.get(position)
                        + "&filename=" + item.getText2());
            } else {
                url = localPath;
            }

            // xUtils loads the image asynchronously into the holder's ImageView using the shared
            // options.
            x.image().bind(holder.imageView, url, imageOptions, null);

            if (question.isSubmitted()) {
                // Colour is applied only when both the answer and the expected word are non-empty.
                if (!TextUtils.isEmpty(item.getAnswer()) && !TextUtils.isEmpty(item.getCorrectAnswer())) {
                    if (item.getAnswer().equals(item.getCorrectAnswer())) {
                        holder.textView.setTextColor(getResources().getColor(AppResources.BoolRes.correctColor));
                    } else {
                        holder.textView.setTextColor(getResources().getColor(AppResources.BoolRes.wrongColor));
                    }
                }
                holder.statusView.setVisibility(View.VISIBLE);
            } else {
                // Recycled views may carry a colour from an earlier state, so the unsubmitted look
                // is reset explicitly.
                holder.textView.setTextColor(Color.BLACK);
                holder.statusView.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            ViewHolder finalHolder = holder;
            // Re-attached on every getView so the listener captures this position's item and
            // holder, not those of the view's previous position.
            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent dragEvent) {

                    switch (dragEvent.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // Returning false here stops this slot from receiving any further
                            // events for a drag that isn't plain text.
                            if (dragEvent.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                return true;
                            } else {
                                return false;
                            }
                        case DragEvent.ACTION_DRAG_ENTERED:
                            // Grey while a drag hovers over the slot, white again when it leaves
                            // or drops.
                            view.setBackgroundColor(Color.LTGRAY);
                            return true;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            view.setBackgroundColor(Color.WHITE);
                            return true;
                        // Example: the slot holds "cat" and "dog" is dropped, so the chip tagged
                        // cat is shown again, the slot and its item take "dog", and the dragged
                        // dog chip is hidden.
                        case DragEvent.ACTION_DROP:
                            ClipData clipData = dragEvent.getClipData();
                            ClipData.Item item2 = clipData.getItemAt(0);
                            String text = item2.getText().toString();
                            // the word previously in this slot goes back to the pool
                            if (!finalHolder.textView.getText().toString().equals("")) {
                                for (int i = 0; i < flowLayout.getChildCount(); i++) {
                                    if (flowLayout.getChildAt(i).getTag().equals(finalHolder.textView.getText().toString())) {
                                        flowLayout.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            finalHolder.textView.setText(text);
                            item.setAnswer(text);
                            view.setBackgroundColor(Color.WHITE);

                            dragView.setVisibility(View.GONE);

                            return true;

                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;
                        default:
                            break;

                    }
                    // Any action not listed is reported as unhandled.
                    return false;
                }
            });

            return convertView;
        }


    }

    /**
     * Cached in each row's tag so getView avoids repeated findViewById calls; textView is the
     * answer, statusView the expected word.
     */
    public static class ViewHolder {
        public TextView textView, statusView;
        public ImageView imageView;

        public ViewHolder(TextView textView, TextView statusView, ImageView imageView) {
            this.textView = textView;
            this.statusView = statusView;
            this.imageView = imageView;

        }
    }
}
