/*
 * Shows one multiple-choice exercise in which each numbered row offers its options as tappable
 * tiles, keeps one chosen option per row, and grades all rows together on submit. load stores the
 * exercise list and index. initData then picks the exercise, renders its prompt, splits its
 * caret-separated items, answers and notes into one Dataobj per row, and hands that list to
 * ListViewSimpleBaseAdapter. The adapter and both button listeners share the dataobjs list and the
 * exercise's submitted flag. Tile taps and the reset button change selections only while the flag
 * is false; submit sets it, stores the answer string and result, then refreshes the list so each
 * row shows its marks and note.
 */
package com.nordetor.dmxgnyytbkt.exs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.DataSave;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyytbkt.fragment.BaseFragment;
import com.nordetor.dmxgnyytbkt.util.DisplayUtil;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Fragment bound to the fragment_exercise8 layout, whose views are injected into the annotated
 * fields below.
 */
@ContentView(R.layout.fragment_exercise8)
public class FragmentExerciseType8 extends BaseFragment {
    @ViewInject(R.id.prompt_tv)
    private TextView prompt_tv;
    @ViewInject(R.id.listview)
    ListViewForScrollView listview;
    @ViewInject(R.id.rt_bt)
    private Button rt_bt;
    @ViewInject(R.id.sb_bt)
    private Button sb_bt;

    /**
     * Supplied by load; initData takes the entry at ex_index from it as exercise, which the
     * listeners and adapter then read.
     */
    private ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises;
    private ExercisesBean.SectionsBean.DatalistBean exercise;
    ImageOptions imageOptions;
    private ListViewSimpleBaseAdapter listViewAdapter;
    /**
     * notes and rightanswers are parallel arrays indexed by row, filled from the exercise's
     * caret-separated strings.
     */
    private String[] notes;
    private String[] rightanswers;
    /**
     * One entry per row, shared by the adapter and both button listeners; it stays empty when the
     * exercise data does not line up.
     */
    private List<Dataobj> dataobjs = new ArrayList<>();

    /**
     * Reads exercises and ex_index stored by load, so load has to run before this method.
     */
    @Override
    protected void initData() {
        //常用配置
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                // 如果ImageView的大小不是定义为wrap_content, 不要crop.
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                .setFailureDrawableId(R.mipmap.ic_launcher).build();

        // Get Data
        exercise = this.exercises.get(ex_index);
        if(exercise!= null){
            if(exercise.getPrompt()!=null&&exercise.getPrompt().length()>0){
               // Each eight-underscore blank becomes a shorter blue run wrapped in an HTML font
               // tag, so fromHtml renders the gap highlighted in the prompt.
               String str= exercise.getPrompt().replaceAll("________","<font color=\"#4681F4\">____</font>");
                prompt_tv.setText(DataSave.fromHtml(str));
            }
            if( exercise.getNote()!=null&&exercise.getNote().length()>0){
                notes=exercise.getNote().split("\\^");
            }
            if( exercise.getAnswer()!=null&&exercise.getAnswer().length()>0){
                // Each answer entry is the zero-based index of the correct option for its row, for
                // example "1^0" gives row 0 option 1 and row 1 option 0.
                rightanswers=exercise.getAnswer().split("\\^");
            }
            if(!exercise.isIf_submitted()){//未提交过答案
                if (exercise.getItems()!=null&& exercise.getItems().length()>0){
                    String[] items = exercise.getItems().split("\\^");
                    // Rows are built only when the item groups match the answers in count;
                    // otherwise dataobjs keeps its empty list and the list shows no rows. For
                    // example items "a\r\nb^c\r\nd" give two rows with options {"a","b"} and
                    // {"c","d"}.
                    if(rightanswers!=null&&items.length==rightanswers.length){
                        dataobjs = new ArrayList<>();
                        for (int i=0;i<rightanswers.length;i++){
                            Dataobj dataobj = new Dataobj();
                            dataobj.setAnswer(rightanswers[i]);
                            dataobj.setOptions(items[i].split("\r\n"));
                            dataobj.setUser_anwser(null);
                            // notes may hold fewer entries than there are rows; later rows keep a
                            // null note, which keeps their note view hidden.
                            if(notes!=null&&i<notes.length&&notes[i]!=null){
                                dataobj.setNote(notes[i]);
                            }
                            dataobjs.add(dataobj);
                        }
                    }
                }
                listViewAdapter = new ListViewSimpleBaseAdapter(getContext(),dataobjs);
                listview.setAdapter(listViewAdapter);
            }else if(exercise.isIf_submitted()&&exercise.getUser_answer()!=null&& exercise.getUser_answer().length()>0){
                if (exercise.getItems()!=null&& exercise.getItems().length()>0){
                    String[] items = exercise.getItems().split("\\^");
                    String[] useranswer = exercise.getUser_answer().split("\\^");
                    if(rightanswers!=null&&items.length==rightanswers.length){
                        dataobjs = new ArrayList<>();
                        for (int i=0;i<rightanswers.length;i++){
                            Dataobj dataobj = new Dataobj();
                            dataobj.setAnswer(rightanswers[i]);
                            dataobj.setOptions(items[i].split("\r\n"));
                            if(useranswer[i]!=null){
                                dataobj.setUser_anwser(Integer.parseInt(useranswer[i]));
                            }
                            if(notes!=null&&i<notes.length&&notes[i]!=null){
                                dataobj.setNote(notes[i]);
                            }
                            dataobjs.add(dataobj);
                        }
                    }
                }
                listViewAdapter = new ListViewSimpleBaseAdapter(getContext(),dataobjs);
                listview.setAdapter(listViewAdapter);
            }else {
                // Submitted but with no saved answer: only a toast is shown and no adapter is
                // attached.
                ToastMaker.showShort("数据初始化失败!");
            }
        }


    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        rt_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset works only before submission; clearing every selection and notifying
                // redraws all tiles unhighlighted.
                if(!exercise.isIf_submitted()){//未提交过答案
                    for (int i=0;i<dataobjs.size();i++){
                        dataobjs.get(i).setUser_anwser(null);
                    }
                    listViewAdapter.notifyDataSetChanged();
                }
            }
        });
        sb_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!exercise.isIf_submitted()){
                    // Submission needs a selection in every row. With zero rows the loop never
                    // runs, so submit goes ahead with an empty answer string and is graded right.
                    boolean wanchuan = true;
                    for (int i=0;i<dataobjs.size();i++){
                        if(dataobjs.get(i).getUser_anwser()==null){
                            wanchuan=false;
                            break;
                        }
                    }
                    if(wanchuan){
                        // The flag is set first, and from here on tile taps and the reset button
                        // are ignored.
                        exercise.setIf_submitted(true);
                        boolean if_ight =true;
                        StringBuilder stringBuilder  = new StringBuilder();
                        for (int i=0;i<dataobjs.size();i++){
                            // The selection is unboxed and compared with the parsed answer index;
                            // a single mismatch marks the whole exercise wrong.
                            if(dataobjs.get(i).getUser_anwser()!=Integer.parseInt(dataobjs.get(i).getAnswer())){
                                if_ight=false;
                            }
                            // Selections are joined with carets except after the last one, so 1,
                            // 0, 2 give "1^0^2", the same format initData splits back on reload.
                            if(i!=dataobjs.size()-1){
                                stringBuilder.append(dataobjs.get(i).getUser_anwser()).append("^");
                            }else {
                                stringBuilder.append(dataobjs.get(i).getUser_anwser());
                            }
                        }
                        exercise.setUser_answer(stringBuilder.toString());
                        if(if_ight){
                            exercise.setIf_right(true);
                            playRightAudio();
                        }else {
                            exercise.setIf_right(false);
                            playErrorAudio();
                        }
                        //Notify
                        listViewAdapter.notifyDataSetChanged();
                    }else {
                        ToastMaker.showShort("未作答完毕！");
                    }
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        // Sets up the status bar through ImmersionBar with colour transform and keyboard handling
        // turned off.
        ImmersionBar.with(this)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)//解决软键盘与底部输入框冲突问题，默认为false
                .init();
    }

    /**
     * Only stores the list and position that initData later reads; ab_index is not kept.
     */
    public void load(ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises, int ex_index, int ab_index) {
        this.exercises = exercises;
        this.ex_index = ex_index;
    }
    /**
     * View holder kept in a row view's tag, so recycled rows reuse their looked-up views instead
     * of calling findViewById again.
     */
    private static class TextViewTag{
        public TextViewTag(TextView textView,FlowLayout flowLayout,TextView notetextView){
            this.textView=textView;
            this.flowLayout=flowLayout;
            this.notetextView=notetextView;
        }
        public TextView textView;
        public TextView notetextView;
        public FlowLayout flowLayout;
    }
    /**
     * Per-row state: the option texts, the correct option index as a string, the chosen index, and
     * an optional note.
     */
    private static class Dataobj{
        private String [] options;
        private String answer;
        /**
         * Null means no option is chosen yet; otherwise it is an index into options, matching the
         * tile tags set in getView.
         */
        private Integer user_anwser;

        private String note;
        public String getAnswer() {
            return answer;
        }
        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getNote() {
            return note;
        }
        public void setNote(String note) {
            this.note = note;
        }

        public String[] getOptions() {
            return options;
        }
        public void setOptions(String[] options) {
            this.options = options;
        }
        public Integer getUser_anwser() {
            return user_anwser;
        }
        public void setUser_anwser(Integer user_anwser) {
            this.user_anwser = user_anwser;
        }

    }

    /**
     * Builds one row per Dataobj, with a numbered label, a flow of option tiles coloured by
     * selection and grading state, and the note.
     */
    private class ListViewSimpleBaseAdapter extends SimpleBaseAdapter<Dataobj> {
        public ListViewSimpleBaseAdapter(Context context, List<Dataobj> list) {
            super(context, list);
        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the row id.
            return i;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextViewTag textViewTag;
            // A row layout is inflated and its holder created only when there is no recycled view
            // to reuse.
            if (convertView == null) {
                // 获取组件布局
                convertView = layoutInflater.inflate(R.layout.item_layout2, parent, false);

                TextView textView = (TextView) convertView.findViewById(R.id.resId2131231465);
                TextView notetextView = (TextView) convertView.findViewById(R.id.resId2131231205);
                FlowLayout flowLayout = (FlowLayout) convertView.findViewById(R.id.resId2131230984);
                textViewTag =new TextViewTag(textView,flowLayout,notetextView);
                convertView.setTag(textViewTag);

            } else {
                textViewTag= (TextViewTag) convertView.getTag();
            }
            Dataobj dataobj = datas.get(position);
            // Rows are numbered from 1, so position 0 shows "(1)".
            textViewTag.textView.setText(String.format(Locale.getDefault(),"(%d)",position+1));
            // A recycled row still holds the previous row's tiles, so they are cleared before this
            // row's options are added.
            textViewTag.flowLayout.removeAllViews();

            for (int i=0;i<dataobj.getOptions().length;i++){
                TextView textView1 = new TextView(getContext());
                // Each tile is tagged with its option index, boxed as an Integer, and the click
                // handler casts it back to record the selection.
                textView1.setTag(i);
                textView1.setTextColor(Color.parseColor("#ffffff"));
                textView1.setHeight(DisplayUtil.dip2px(getContext(),32));
                textView1.setTextSize(DisplayUtil.dip2px(getContext(),5));
                textView1.setText(dataobj.getOptions()[i]);
                LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearlayoutparams.setMargins(DisplayUtil.dip2px(getContext(),3),DisplayUtil.dip2px(getContext(),2),DisplayUtil.dip2px(getContext(),3),DisplayUtil.dip2px(getContext(),2));
                textView1.setLayoutParams(linearlayoutparams);
                // After submission, for example with answer "2" and selection 0: tile 0 gets
                // wrong_bg, tile 2 gets correct_bg and tile 1 the yellow selector. When a row has
                // no saved selection, no background is set on its tiles.
                if(exercise.isIf_submitted()){
                    if(dataobj.getUser_anwser()!=null) {
                        if (dataobj.getUser_anwser() == i) {
                            if(Integer.parseInt(dataobj.getAnswer())==dataobj.getUser_anwser()){
                                textView1.setBackgroundResource(R.drawable.correct_bg);
                            }else {
                                textView1.setBackgroundResource(R.drawable.wrong_bg);
                            }
                        } else {
                            if(Integer.parseInt(dataobj.getAnswer())==i){
                                textView1.setBackgroundResource(R.drawable.correct_bg);
                            }else {
                                textView1.setBackgroundResource(R.drawable.word_yellow_op_bt_selector);
                            }
                        }
                    }
                }else {
                    // Before submission, correct_bg only highlights the chosen tile, and every
                    // other tile uses the yellow selector.
                    if(dataobj.getUser_anwser() != null&&dataobj.getUser_anwser() == i){
                        textView1.setBackgroundResource(R.drawable.correct_bg);
                    }else {
                        textView1.setBackgroundResource(R.drawable.word_yellow_op_bt_selector);
                    }
                }
                textView1.setGravity(Gravity.CENTER);
                textView1.setMinWidth(DisplayUtil.dip2px(getContext(),40));
                textView1.setMinHeight(DisplayUtil.dip2px(getContext(),32));
                textView1.setPadding(DisplayUtil.dip2px(getContext(),4),0,DisplayUtil.dip2px(getContext(),4),0);
                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap replaces the row's earlier selection; notifying the adapter
                        // redraws the rows so the highlight moves.
                        if(!exercise.isIf_submitted()){
                            dataobj.setUser_anwser((Integer) view.getTag());
                            listViewAdapter.notifyDataSetChanged();
                        }
                    }
                });
                textViewTag.flowLayout.addView(textView1);
            }
            // Notes appear only after submission. The GONE branch also hides a note left visible
            // on a recycled view.
            if(exercise.isIf_submitted()&&dataobj.getNote()!=null){
                textViewTag.notetextView.setText(dataobj.getNote());
                textViewTag.notetextView.setVisibility(View.VISIBLE);
            }else {
                textViewTag.notetextView.setVisibility(View.GONE);
            }
            return convertView;
        }

    }
}
