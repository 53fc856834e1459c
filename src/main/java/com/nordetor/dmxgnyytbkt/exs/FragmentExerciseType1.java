/*
 * Shows one single-choice exercise from a list handed in by load, which must run before initData
 * because initData reads the stored list and index. initData splits the question into an English
 * part and an optional second-language part. It shows the note only after submission, loads an
 * optional image through the application proxy, and builds one DataObj per answer option. The
 * inner adapter draws those options and takes the first tap as the submitted answer. It writes the
 * submission straight into the shared exercise bean, and this adapter reads that bean back
 * whenever it redraws.
 */
package com.nordetor.dmxgnyytbkt.exs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.DataSave;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_exercise1)
public class FragmentExerciseType1 extends BaseFragment {
    @ViewInject(R.id.listview)
    private ListView listview;
    /**
     * The full exercise list, stored by load; only the entry at the passed index is ever read.
     */
    private ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises;

    private int _index, poos, summ;
    private ExercisesBean.SectionsBean.DatalistBean exercise;
    private boolean if_submitted;
    @ViewInject(R.id.tv1)
    TextView tv1;
    @ViewInject(R.id.tv2)
    TextView tv2;
    @ViewInject(R.id.tv3)
    TextView tv3;
    @ViewInject(R.id.iv)
    ImageView iv;
    @ViewInject(R.id.iv2)
    ImageView iv2;
    private ListViewSimpleBaseAdapter listViewAdpater;
    private ArrayList<DataObj> dataObjs;
    ImageOptions imageOptions;
    @ViewInject(R.id.iv_ll)
    LinearLayout iv_ll;

    @Override
    protected void initData() {
        // Both the thumbnail and the enlarged view reuse these options: 120dp square, 5dp rounded
        // corners, stretched to fit, with the launcher icon while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                .setFailureDrawableId(R.mipmap.ic_launcher)
                .build();
        // Kept in a field because the adapter and click listeners read and update this same bean
        // after initData returns.
        exercise = exercises.get(ex_index);
        // The question holds the English and second-language text joined by '^'. "Hello^Ni hao"
        // gives two parts. "Hello" alone or "a^b^c" falls to the next branch, which keeps only the
        // first part.
        String[] us = exercise.getQuestion().split("\\^");
        if (us.length == 2) {
            exercise.setQuestion_en(us[0]);
            exercise.setQuestion_zh(us[1]);
            tv1.setText(DataSave.fromHtml(exercise.getQuestion_en()));
            tv2.setText(exercise.getQuestion_zh());
        } else if (us.length > 0) {
            exercise.setQuestion_en(us[0]);
            exercise.setQuestion_zh("");
            tv1.setText(DataSave.fromHtml(exercise.getQuestion_en()));
            tv2.setVisibility(View.GONE);
        }

        // The note is shown only when the bean is already submitted, so a revisited answered
        // exercise shows it at once. Unanswered ones get it later from the option click handler.
        if (exercise.getNote() != null && !exercise.getNote().equals("") && exercise.isIf_submitted()) {
            tv3.setText("解析：" + exercise.getNote());
            tv3.setVisibility(View.VISIBLE);
        }
        if (exercise.getMedia() != null && !exercise.getMedia().equals("")) {
            iv_ll.setVisibility(View.VISIBLE);
            // The media URL is the bean's base URL plus the file name, routed through the
            // application proxy. The tap handler on iv rebuilds the same URL for the enlarged
            // view.
            String url = MyApplication.getProxy().getProxyUrl(
                    exercise.mediaurl +
                            "&filename=" + exercise.getMedia());
            /** 显示图片 */
            // 异步方式
            x.image().bind(iv, url, imageOptions, null);
        }
        // Options are separated by CRLF, so "red\r\ngreen\r\nblue" yields three rows.
        String[] options = exercise.getItems().split("\r\n");
        // The answer is a zero-based option index, so "1" marks "green" in the example above.
        // Integer.parseInt throws NumberFormatException if the answer is not a plain integer.
        int answer = Integer.parseInt(exercise.getAnswer());
        if (options.length > 0) {
            dataObjs = new ArrayList<>();
            for (int i = 0; i < options.length; i++) {
                DataObj dataObj = new DataObj();
                dataObj.setItem_(options[i]);
                dataObj.setIf_select(false);
                if (i == answer) {
                    dataObj.setIf_answer(true);
                } else dataObj.setIf_answer(false);
                dataObjs.add(dataObj);
            }
            listViewAdpater = new ListViewSimpleBaseAdapter(getContext(), dataObjs);
            listview.setAdapter(listViewAdpater);
        }
    }

    @Override
    protected void setListener() {
        // Tapping the thumbnail hides it and loads the same image into iv2. Tapping iv2 hides it
        // and brings the thumbnail back, so only one of the two is visible at a time.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                String url = MyApplication.getProxy().getProxyUrl(
                        exercise.mediaurl +
                                "&filename=" + exercise.getMedia());
                /** 显示图片 */
                // 异步方式
                x.image().bind(iv2, url, imageOptions, null);
                iv2.setVisibility(View.VISIBLE);
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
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
     * Must be called before the view is created, since initData dereferences the list stored here.
     */
    public void load(ArrayList<ExercisesBean.SectionsBean.DatalistBean> es, int ex_index, int summ) {
        this.exercises = es;
        this.ex_index = ex_index;
        this.summ = summ;
    }

    private class ListViewSimpleBaseAdapter extends SimpleBaseAdapter {
        public ListViewSimpleBaseAdapter(Context context, List<DataObj> datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextViewTag tag;
            // Row views are recycled: a new row is inflated once and its two child views are
            // cached in a tag. Reused rows just fetch the tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.option_item, null);
                TextView tv = (TextView) convertView.findViewById(R.id.resId2131231465);
                ImageView img = (ImageView) convertView.findViewById(R.id.resId2131231030);
                tag = new TextViewTag(tv, img);
                convertView.setTag(tag);
            } else {
                tag = (TextViewTag) convertView.getTag();
            }
            final DataObj dataObj = (DataObj) datas.get(position);
            tag.textView.setText(dataObj.getItem_());
            // Once submitted, selection is rebuilt from the stored user answer on every redraw.
            // The chosen row shows the right or error mark, and the correct row always shows the
            // right mark. Before submission, the icons keep their layout state.
            if (exercise.isIf_submitted()) {
                if (position == Integer.parseInt(exercise.getUser_answer())) {
                    dataObj.setIf_select(true);
                } else dataObj.setIf_select(false);
                //显示
                if (dataObj.getIf_select()) {
                    if (dataObj.getIf_answer()) {
                        tag.imageView.setImageResource(R.mipmap.right);
                    } else tag.imageView.setImageResource(R.mipmap.error);
                    tag.imageView.setVisibility(View.VISIBLE);
                } else if (dataObj.getIf_answer()) {
                    tag.imageView.setImageResource(R.mipmap.right);
                    tag.imageView.setVisibility(View.VISIBLE);
                } else {
                    tag.imageView.setVisibility(View.INVISIBLE);
                }
            }
            // Only the first tap counts: it marks this option, flags the bean as submitted and
            // stores the position as text. Later taps are ignored because the flag is then set.
            tag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!exercise.isIf_submitted()) {
                        dataObj.setIf_select(true);
                        exercise.setIf_submitted(true);
                        exercise.setUser_answer(position + "");
                        // Redrawing makes every row enter the submitted branch above, which places
                        // the marks for both the chosen and the correct option.
                        listViewAdpater.notifyDataSetChanged();
                        tv2.setVisibility(View.VISIBLE);
                        if (exercise.getNote() != null && !exercise.getNote().equals("")) {
                            tv3.setText("解析：" + exercise.getNote());
                            tv3.setVisibility(View.VISIBLE);
                        }
                        // Correctness comes from the flag set in initData, where the row index
                        // equals the parsed answer.
                        if (dataObj.getIf_answer()) {
                            exercise.setIf_right(true);
                            playRightAudio();
                        } else {
                            exercise.setIf_right(false);
                            playErrorAudio();
                        }

                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Cached child views of one option row, kept as the row's tag so recycled rows skip
     * findViewById.
     */
    private class TextViewTag {
        public TextView textView;
        public ImageView imageView;

        public TextViewTag(TextView textView, ImageView iv) {
            this.textView = textView;
            this.imageView = iv;
        }
    }

    /**
     * Per-row state: option text, whether the user picked it, and whether it is the correct
     * answer.
     */
    private class DataObj {
        private String item_;
        private Boolean if_select;
        private Boolean if_answer;

        public String getItem_() {
            return item_;
        }

        public void setItem_(String item_) {
            this.item_ = item_;
        }

        public Boolean getIf_select() {
            return if_select;
        }

        public void setIf_select(Boolean if_select) {
            this.if_select = if_select;
        }

        public Boolean getIf_answer() {
            return if_answer;
        }

        public void setIf_answer(Boolean if_answer) {
            this.if_answer = if_answer;
        }
    }
}
