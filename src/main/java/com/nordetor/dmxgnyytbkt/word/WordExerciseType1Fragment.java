/*
 * Shows one multiple-choice exercise of a word list on a single page and marks the answer after
 * one tap. load hands in the word list and positions and must run before initView and initData,
 * which read that state; onCreateView caches views from the binding. initData splits the question
 * text, shows optional media, and builds one DataObj per choice for ListViewAdapter. The shared
 * if_submitted flag starts false in initData; the first tap on a choice sets it, locking further
 * taps and making every row redraw with its correct or wrong mark.
 */
package com.nordetor.dmxgnyytbkt.word;

import app.res2.DrawableIds;
import app.ui.binding.ListPageBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.game.GameUnitListActivity;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtil;
import density.DensityUtil;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class WordExerciseType1Fragment extends BaseAudioFragment {

    private List<Word> wordArrayList;
    private int _index;
    private Word nowword;
    private int poos;
    private int summ;

    private boolean if_submitted;

    private ImageOptions imageOptions;
    private Word.ExercisesBean exercise;

    // ViewBinding field
    private ListPageBinding binding;

    // View 变量声明
    private LinearLayout left_ll;
    private RelativeLayout yx_rl;
    private Button yx_bt;
    private ListView listview;
    private TextView title_tv;
    private TextView tv1;
    private TextView tv2;
    private LinearLayout iv_ll;
    private ImageView iv;
    private ImageView iv2;

    private ListViewAdapter listViewAdpater;

    /**
     * Stores the list and picks the current word by index; ex_index selects which of that word's
     * exercises initData shows. poos and summ are compared later to decide whether this is the
     * last page.
     */
    public void load(List<Word> wordArrayList, int index, int ex_index, int poos, int summ) {
        this.wordArrayList = wordArrayList;
        this._index = index;
        this.ex_index = ex_index;
        nowword = wordArrayList.get(index);
        this.poos = poos;
        this.summ = summ;
    }
    /**
     * 引入布局
     **/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each cached view field comes from this binding, so the fields are only valid between
        // here and onDestroyView.
        binding = ListPageBinding.inflate(inflater, container, false);
        left_ll = binding.headerBinding.containerLayout;
        yx_rl = binding.emptyState;
        yx_bt = binding.actionButton;
        listview = binding.itemList;
        title_tv = binding.headerBinding.subtitleText;
        tv1 = binding.primaryText;
        tv2 = binding.secondaryText;
        iv_ll = binding.contentLayout;
        iv = binding.leftIcon;
        iv2 = binding.rightIcon;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding here means setImmersionBar, which reads binding.headerBinding,
        // must not run after the view is destroyed.
        binding = null;
    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();

        if (getActivity() != null) {
            StatusBarUtil.applyStatusBarPadding(getActivity(), binding.headerBinding.navToolbar);
        }
    }

    /**
     * 初始化 view
     **/
    @Override
    public void initView() {

        // The counter is one-based, e.g. _index 0 in a list of 12 words reads "1/12" after the
        // title prefix.
        title_tv.setText("单词练习" + (_index + 1) + "/" + wordArrayList.size());

    }

    /**
     * 获取数据
     **/
    @Override
    public void initData() {

        // Reset on every data load so a fresh page accepts one answer again.
        if_submitted = false;

        // Images load at 120dp square with 5dp rounded corners; the same placeholder is used while
        // loading and on failure.
        imageOptions = new ImageOptions.Builder().setSize(DensityUtil.dpToPx(getContext(), 120.0F), DensityUtil.dpToPx(getContext(), 120.0F)).setRadius(DensityUtil.dpToPx(getContext(), 5.0F)).setImageScaleType(ImageView.ScaleType.FIT_XY).setLoadingDrawableId(app.res2.DrawableIds.placeholderImage).setFailureDrawableId(app.res2.DrawableIds.placeholderImage).build();

        exercise = nowword.getExercises().get(ex_index);

        // The question stores English and Chinese halves joined by "^", e.g. "an apple^X" gives
        // "an apple" and "X". Text without "^" yields one part, so only the first text view is
        // filled; more than two parts also fall to the second branch and show only the first.
        String[] splitstr = exercise.getQuestion().split("\\^");

        if (splitstr.length == 2) {
            exercise.setQuestion_en(splitstr[0]);
            exercise.setQuestion_zh(splitstr[1]);

            tv1.setText(AppGlobals.fromHtmlCompat(exercise.getQuestion_en()));
            tv2.setText(AppGlobals.fromHtmlCompat(exercise.getQuestion_zh()));
        } else if (splitstr.length > 0) {
            exercise.setQuestion_en(splitstr[0]);
            exercise.setQuestion_zh("");

            tv1.setText(splitstr[0]);
            tv2.setText("");

        }

        // Without a media name the image area is left in its layout state.
        if (exercise.getMedia() == null || exercise.getMedia().equals("")) {

        } else {
            iv_ll.setVisibility(View.VISIBLE);

            // A copy already saved under the download folder, named by current book and media
            // name, is used directly; otherwise the remote media URL, with the file name appended,
            // goes through the proxy.
            String path=MyApplication.downloadDir+myuser.curBook+"_"+exercise.getMedia();
            
            String url = "";
            if (!new File(path).exists()) {
                url = MyApplication.getProxy().getProxyUrl(exercise.mediaurl + "&filename=" + exercise.getMedia());
            }else{
                url=path;
            }

            x.image().bind(iv, url, imageOptions, null);

        }

        // Choices are separated by CRLF, and the answer is a zero-based index into them, e.g.
        // items "A\r\nB\r\nC" with answer "1" marks B correct. A non-numeric answer makes parseInt
        // throw NumberFormatException.
        String[] items = exercise.getItems().split("\r\n");
        int answer = Integer.parseInt(exercise.getAnswer());

        if (items.length > 0) {

            List<DataObj> dataObjList = new ArrayList<>();

            for (int i = 0; i < items.length; i++) {

                DataObj dataObj = new DataObj();

                dataObj.setItem_(items[i]);
                dataObj.setIf_select(false);

                dataObj.setIf_answer(i == answer ? true : false);

                dataObjList.add(dataObj);


            }

            listViewAdpater = new ListViewAdapter(getContext(), dataObjList);

            listview.setAdapter(listViewAdpater);

        }

        // The action area shows only on the last position, where poos equals summ minus one, e.g.
        // position 4 of 5.
        if (poos == (summ - 1)) {
            yx_rl.setVisibility(View.VISIBLE);

        }

    }


    /**
     * 设置 view 设置点击事件
     **/
    @Override
    public void setListener() {


        // Tapping the first image hides it and shows the same media in iv2, resolving the local
        // file or proxied URL the same way initData does.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);

                String path=MyApplication.downloadDir+ myuser.curBook+"_"+exercise.getMedia();

                String url = "";
                if (!new File(path).exists()) {
                    url = MyApplication.getProxy().getProxyUrl(exercise.mediaurl + "&filename=" + exercise.getMedia());
                }
                else{
                    url=path;
                }

                x.image().bind(iv2, url, imageOptions, null);
                iv2.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the second image reverses the swap and shows iv again.
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
            }
        });

        // Opens the unit list; this button sits in the area made visible only on the last page.
        yx_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), GameUnitListActivity.class);

                startActivity(intent);

            }
        });

        // The header area acts as a back control by finishing the host activity.
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }

            }
        });


    }

    /**
     * Draws the choice rows and handles the single answer tap; it reads and writes the fragment's
     * if_submitted flag, so all rows share one locked state.
     */
    public class ListViewAdapter extends BaseListAdapter<DataObj> {


        /**
         * 构造方法 用于初始化
         *
         * @param context
         * @param datas
         */
        public ListViewAdapter(Context context, List<DataObj> datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, which works because the choice list is built once per
            // initData.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextViewTag textViewTag = null;

            // Rows are recycled, so the text and icon views are found once per inflated row and
            // kept in a TextViewTag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(app.res2.LayoutRes.listItemLayout, parent, false);

                TextView textView = convertView.findViewById(app.res2.ResourceIds.itemText);
                ImageView imageView=convertView.findViewById(app.res2.ResourceIds.itemIcon);

                textViewTag = new TextViewTag(textView,imageView);

                convertView.setTag(textViewTag);
            } else {
                textViewTag = (TextViewTag) convertView.getTag();
            }

            DataObj dataObj = datas.get(position);

            textViewTag.textView.setText(AppGlobals.fromHtmlCompat(dataObj.getItem_()));

            // After submission the tapped row gets a correct or wrong icon, any untapped correct
            // row also gets the correct icon, and the remaining rows hide their icon but keep its
            // space.
            if(if_submitted){
                if(dataObj.getIf_select()){
                    if(dataObj.getIf_answer()){
                        textViewTag.imageView.setImageResource(DrawableIds.correctIcon);
                    }else{
                        textViewTag.imageView.setImageResource(DrawableIds.wrongIcon);
                    }
                    textViewTag.imageView.setVisibility(View.VISIBLE);
                }else{
                    if(dataObj.getIf_answer()){
                        textViewTag.imageView.setImageResource(DrawableIds.correctIcon);
                        textViewTag.imageView.setVisibility(View.VISIBLE);
                    }else{
                        textViewTag.imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            textViewTag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The flag makes only the first tap count; later taps on any row do nothing.
                    if (!if_submitted) {

                        dataObj.setIf_select(true);

                        if_submitted = true;

                        // Redrawing every row is needed so the rows other than the tapped one also
                        // show their marks.
                        listViewAdpater.notifyDataSetChanged();

                        tv2.setVisibility(View.VISIBLE);

                        // The sound reflects whether the tapped choice is the one whose index
                        // matched the answer.
                        if (dataObj.getIf_answer()) {

                            playRightAudio();

                        } else {

                            playErrorAudio();

                        }

                    }

                }
            });

            return convertView;
        }
    }

    /**
     * Holder for one row's text and icon views, stored as the row's tag for reuse.
     */
    public static class TextViewTag {

        public TextView textView;
        public ImageView imageView;

        public TextViewTag(TextView textView,ImageView imageView) {
            this.textView = textView;
            this.imageView=imageView;
        }
    }

    /**
     * State for one choice: its text, whether it is the correct one, and whether the user tapped
     * it. initData sets both flags for every row, so getView's checks never read an unset value
     * for rows it built.
     */
    public static class DataObj {


        private String item_;


        private Boolean if_answer;


        private Boolean if_select;


        public Boolean getIf_answer() {
            return if_answer;
        }

        public Boolean getIf_select() {
            return if_select;
        }

        public String getItem_() {
            return item_;
        }

        public void setIf_answer(Boolean if_answer) {
            this.if_answer = if_answer;
        }

        public void setIf_select(Boolean if_select) {
            this.if_select = if_select;
        }

        public void setItem_(String item_) {
            this.item_ = item_;
        }
    }

}
