/*
 * A drag-and-drop matching exercise. The exercise's answer string is split on '^' to give one
 * correct word per image, and the same words, sorted, become draggable chips in a flow layout.
 * Long-pressing a chip starts a plain-text drag. Dropping it on a grid cell writes the word into
 * that cell's Dragobj, hides the chip and shows again any chip the cell held before. load must run
 * before initData, and the adapter, the submit button and the reset button all read and change the
 * shared dragobjs list. Submitting stores the placed words, marks the exercise right or wrong and
 * redraws the grid with the correct words.
 */
package com.nordetor.dmxgnyytbkt.exs;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.fragment.BaseFragment;
import com.nordetor.dmxgnyytbkt.util.DisplayUtil;
import com.nordetor.dmxgnyytbkt.view.MyGridView;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;
import com.nordetor.dmxgnyytbkt.word.Word;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_exercise6)
public class FragmentExerciseType6 extends BaseFragment {

    @ViewInject(R.id.gridView)
    MyGridView gridView;

    @ViewInject(R.id.flowlayout)
    private FlowLayout flowlayout;

    @ViewInject(R.id.left_ll)
    private LinearLayout lf_ll;

    @ViewInject(R.id.sb_bt)
    private Button sb_bt;

    @ViewInject(R.id.rt_bt)
    private Button rt_bt;

    private Word nowword;

    /**
     * Whole exercise list handed in by load; initData picks one entry from it by ex_index.
     */
    private ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises;
    private ExercisesBean.SectionsBean.DatalistBean exercise; //题
    private int _index;
    private int poos;
    private int summ;
    ImageOptions imageOptions;

    /**
     * Answer words in sorted order, one chip each; the list is backed by the sorted array.
     */
    private List<String> quesions;
    /**
     * Tag text of the chip being dragged, set on long click.
     */
    private String now_drag_txt = "";
    /**
     * Chip that started the current drag; the drop handler hides it once its word is placed.
     */
    private TextView nowDragTextView;
    private boolean if_submitted = false;

    /**
     * One entry per grid cell, in answer order, pairing an image file name with the placed word
     * and the correct word; shared by the adapter and both buttons.
     */
    private ArrayList<Dragobj> dragobjs;

    private GridImgSimpleBaseAdapter gridImgAdapter;

    @Override
    protected void initView() {

    }

    /**
     * Depends on load having set exercises and ex_index, since the exercise is read from that list
     * here.
     */
    @Override
    protected void initData() {
        if_submitted = false;
        // Grid images load as 120dp boxes with 5dp rounded corners, scaled to fit inside; the
        // launcher icon shows while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                .setFailureDrawableId(R.mipmap.ic_launcher)
                .build();

        exercise = exercises.get(ex_index);
        // Both arrays hold the same words; only the first is sorted, so split_an keeps the order
        // that lines up with the image lines.
        String[] split_qs_an = exercise.getAnswer().split("\\^");
        String[] split_an = exercise.getAnswer().split("\\^");

        // Sorting stops the chip order from giving away the answer order: answers "dog^cat^bird"
        // give chips bird, cat, dog, while the cells stay dog, cat, bird.
        Arrays.sort(split_qs_an);

        quesions = Arrays.asList(split_qs_an);
        // Each line of items is the image file name for the answer at the same index.
        String[] itemsurls = exercise.getItems().split("\r\n");


        if (!exercise.isIf_submitted()) {

            // When the answer count differs from the image line count, nothing is built and the
            // grid gets no adapter.
            if (split_an.length != itemsurls.length) {
                ToastMaker.showShort("数据初始化失败!");
                return;
            }

            dragobjs = new ArrayList<>();

            // Unanswered state: every cell starts with an empty user text, which submit treats as
            // "not filled".
            for (int i = 0; i < split_an.length; i++) {
                Dragobj dragobj = new Dragobj();
                dragobj.setImageFile(itemsurls[i]);
                dragobj.setUserText("");
                dragobj.setAnswerText(split_an[i]);
                dragobjs.add(dragobj);
            }

            for (int i = 0; i < quesions.size(); i++) {
                TextView textView = new TextView(getContext());

                // The tag carries the chip's word; the drag payload and the drop handler's
                // matching of old words both read the tag, not the visible text.
                textView.setTag(quesions.get(i));
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setHeight(DisplayUtil.dip2px(getContext(), 38));
                textView.setTextSize(DisplayUtil.dip2px(getContext(), 7));
                textView.setText("" + quesions.get(i));

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 4));
                textView.setLayoutParams(lp);
                textView.setBackgroundResource(R.drawable.word_yellow_op_bt_selector);
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth(DisplayUtil.dip2px(getContext(), 50));
                textView.setMinHeight(DisplayUtil.dip2px(getContext(), 38));
                textView.setPadding(DisplayUtil.dip2px(getContext(), 4), 0, DisplayUtil.dip2px(getContext(), 4), 0);

                // Returning true consumes the long press. The drag carries the word as a single
                // text/plain clip item, which is the type the grid cells accept.
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        nowDragTextView = (TextView) v;
                        now_drag_txt = (String) v.getTag();
                        ClipData.Item item = new ClipData.Item((String) v.getTag());
                        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                        ClipData dragData = new ClipData("", mimeTypes, item);
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                        v.startDrag(dragData,
                                myShadow,
                                null,
                                0);
                        return true;
                    }
                });

                flowlayout.addView(textView);
            }

            // Base URLs for the images, one per line; when itemsurl is empty the list stays empty
            // and every cell binds an empty image URL.
            ArrayList<String> itemurlsl = new ArrayList<>();
            if (!TextUtils.isEmpty(exercise.itemsurl)) {
                Collections.addAll(itemurlsl, exercise.itemsurl.split("\r\n"));
            }
            gridImgAdapter = new GridImgSimpleBaseAdapter(getContext(), dragobjs, itemurlsl);
            gridView.setAdapter(gridImgAdapter);
        } else {
            //渲染历史数据
            dragobjs = new ArrayList<>();
            // Submitted state: the stored user answer is split on '^' and paired by index with the
            // answers, and no chips are built.
            String[] split_u_ans = exercise.getUser_answer().split("\\^");


            for (int i = 0; i < split_an.length; i++) {
                Dragobj dragobj = new Dragobj();
                dragobj.setImageFile(itemsurls[i]);
                dragobj.setUserText(split_u_ans[i]);
                dragobj.setAnswerText(split_an[i]);
                dragobjs.add(dragobj);
            }


            ArrayList<String> itemurlsl = new ArrayList<>();
            if (!TextUtils.isEmpty(exercise.itemsurl)) {
                Collections.addAll(itemurlsl, exercise.itemsurl.split("\r\n"));
            }
            gridImgAdapter = new GridImgSimpleBaseAdapter(getContext(), dragobjs, itemurlsl);
            gridView.setAdapter(gridImgAdapter);

        }


    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarColorTransformEnable(false).keyboardEnable(false).init();
    }


    /**
     * Stores the inputs for initData; it must be called before the fragment's data is initialised.
     */
    public void load(ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises, int ex_index, int summ) {
        this.exercises = exercises;
        this.ex_index = ex_index;
        this.summ = summ;

    }

    @Override
    protected void setListener() {


        rt_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only works before submission. It relies on the chip count equalling
                // dragobjs.size(), which holds because both are built from the same answer split,
                // so chip i and cell i share an index.
                if (!exercise.isIf_submitted()) {
                    for (int i = 0; i < flowlayout.getChildCount(); i++) {
                        //还原
                        flowlayout.getChildAt(i).setVisibility(View.VISIBLE);
                        dragobjs.get(i).setUserText("");
                        gridImgAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


        sb_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A submitted exercise ignores further submits, so the stored answer and result
                // are written only once.
                if (exercise.isIf_submitted()) {
                    return;
                }

                // Any cell whose user text is still "" blocks submission.
                boolean full = true;

                for (int i = 0; i < dragobjs.size(); i++) {
                    if (dragobjs.get(i).getUserText().equals("")) {
                        full = false;
                    }
                }

                if (!full) {
                    ToastMaker.showShort("未作答完毕！");
                    return;
                }


                exercise.setIf_submitted(true);


                Boolean if_right = true;
                String user_answer = "";

                // Builds the user answer in cell order joined with '^', e.g. cells
                // "cat","dog","bird" give "cat^dog^bird". It also checks each cell against its own
                // correct word; one mismatch makes the whole exercise wrong.
                for (int i = 0; i < dragobjs.size(); i++) {
                    if (i < dragobjs.size() - 1) {
                        user_answer = user_answer + dragobjs.get(i).getUserText() + "^";
                    } else {
                        user_answer = user_answer + dragobjs.get(i).getUserText();
                    }
                    if (!dragobjs.get(i).getUserText().equals(dragobjs.get(i).getAnswerText())) {
                        if_right = false;
                    }
                }

                exercise.setUser_answer(user_answer);

                if (if_right) {
                    exercise.setIf_right(true);
                    playRightAudio();
                } else {
                    playErrorAudio();
                    exercise.setIf_right(false);
                }
                // The redraw makes getView take its submitted branch, which reveals the correct
                // words and colours wrong ones red.
                gridImgAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Grid adapter over dragobjs; dataurls supplies the base image URL for each position.
     */
    private class GridImgSimpleBaseAdapter extends SimpleBaseAdapter<Dragobj> {

        private ArrayList<String> dataurls;

        public GridImgSimpleBaseAdapter(Context context, ArrayList<Dragobj> dragobjs, ArrayList<String> dataurls) {
            super(context, dragobjs);
            this.dataurls = dataurls;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextViewTag mh = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.griditemimgdrag, null);

                ImageView iv = (ImageView) convertView.findViewById(R.id.iv);

                TextView tvuser = (TextView) convertView.findViewById(R.id.tv1);
                TextView tvans = (TextView) convertView.findViewById(R.id.tv_answer);

                mh = new TextViewTag(tvuser, tvans, iv);

                convertView.setTag(mh);
            } else {
                mh = (TextViewTag) convertView.getTag();
            }

            // This cell's entry is captured by the drop listener below. The listener is set again
            // on every getView call, so a reused view always writes to the entry of its current
            // position.
            Dragobj dragobj = datas.get(position);

            mh.textView.setText(dragobj.getUserText());
            mh.textView2.setText(dragobj.getAnswerText());

            // The image URL is the base URL at this position plus "&filename=" and the image file
            // name, passed through the application proxy. Positions past the end of dataurls bind
            // an empty URL.
            String url = "";
            if (position < dataurls.size()) {
                url = MyApplication.getProxy().getProxyUrl(dataurls.get(position) + "&filename=" + dragobj.getImageFile());
            }

            x.image().bind(mh.imageView, url, imageOptions, null);


            // After submission the correct word is always shown, and the user's word turns red
            // only when it is non-empty and differs. Before submission the text is black and the
            // correct word is hidden.
            if (exercise.isIf_submitted()) {
                if (dragobj.getUserText().equals("") || dragobj.getUserText().equals(dragobj.getAnswerText())) {
                    mh.textView2.setVisibility(View.VISIBLE);
                } else {
                    mh.textView.setTextColor(Color.RED);
                    mh.textView2.setVisibility(View.VISIBLE);
                }

            } else {
                mh.textView.setTextColor(Color.BLACK);
                mh.textView2.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            final TextViewTag finalMh = mh;
            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {

                    // STARTED returns true only for text/plain drags, so the cell gets the later
                    // events only for chip drags. ENTERED and EXITED give grey and white hover
                    // feedback.
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                return true;
                            }

                            return false;

                        case DragEvent.ACTION_DRAG_ENTERED:
                            v.setBackgroundColor(Color.LTGRAY);
                            return true;

                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            v.setBackgroundColor(Color.WHITE);
                            return true;

                        // The dropped word is read from the first clip item, which is the chip tag
                        // set in the long-click handler.
                        case DragEvent.ACTION_DROP:
                            String newtext = event.getClipData().getItemAt(0).getText().toString();
                            //原来有内容，先还原
                            if (!finalMh.textView.getText().toString().equals("")) {
                                // Every chip whose tag equals the cell's old word is made visible,
                                // so with duplicate words more than one hidden chip can come back.
                                for (int i = 0; i < flowlayout.getChildCount(); i++) {
                                    if (flowlayout.getChildAt(i).getTag().equals(finalMh.textView.getText().toString())) {
                                        flowlayout.getChildAt(i).setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // The view text and the Dragobj are updated together; reset, submit
                            // and the next drop read one or the other.
                            finalMh.textView.setText(newtext);
                            dragobj.setUserText(newtext);
                            v.setBackgroundColor(Color.WHITE);
                            // Hiding the dragged chip means each placed word leaves the pool until
                            // reset, or until another drop on the same cell shows it again.
                            nowDragTextView.setVisibility(View.GONE);
                            return true;

                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;

                        default:
                            break;
                    }

                    return false;
                }
            });


            return convertView;
        }

    }


    /**
     * State of one grid cell: image file name, the word the user placed ("" when empty) and the
     * correct word.
     */
    private class Dragobj {

        private String imageFile;
        private String userText;
        private String answerText;

        public String getImageFile() {
            return imageFile;
        }

        public void setImageFile(String imageFile) {
            this.imageFile = imageFile;
        }

        public String getUserText() {
            return userText;
        }

        public void setUserText(String userText) {
            this.userText = userText;
        }

        public String getAnswerText() {
            return answerText;
        }

        public void setAnswerText(String answerText) {
            this.answerText = answerText;
        }
    }


    /**
     * View holder stored as the cell's tag: textView shows the user's word, textView2 the correct
     * word, and imageView the picture.
     */
    public class TextViewTag {
        protected TextView textView;
        protected TextView textView2;
        protected ImageView imageView;

        public TextViewTag(TextView textView, TextView textView2, ImageView imageView) {
            this.textView = textView;
            this.textView2 = textView2;
            this.imageView = imageView;

        }
    }

    private static final String IMAGEVIEW_TAG = "已经拖到目标区域了";


}
