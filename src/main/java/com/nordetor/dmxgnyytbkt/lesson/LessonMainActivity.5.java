package com.nordetor.dmxgnyytbkt.lesson;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import display.DensityUtil2;
import app.res2.BoolRes;
import app.res2.DimenRes;
import app.res2.MenuRes;

/**
 * Hosts exercise types 2 to 5. Each initExerciseN resets that type's views and state for the given
 * LessonCommon and stores it in nowexercise, which the handlers read later.
 */
public class LessonMainActivity extends BaseActivity {


    private String tishi_e3;
    private String[] options_e3;
    private LessonCommon nowexercise;
    private TextView tv2_e4;
    private TextView tv3_e2;
    private ArrayList<DataObj> dataObjs;
    private ListViewAdapter4 listViewAdpater4;
    private Boolean if_submitted_e4;
    private ListViewForScrollView listview_e4;
    private LinearLayout iv_ll_e4;
    private TextView tv2_e2;
    private GridView gridView2;
    private LinearLayout iv_ll_e2;
    private TextView zh_tv_e3;

    private int answer_index_e2;
    private String answer_word_e2;
    private int user_answer_e2;
    private FlowLayout iflowlayout_e3;
    private List<Boolean> ifWriteList_e3;
    private FlowLayout flowlayout_e3;
    private TextView tv1_e4;
    private LinearLayout prompt_ll2;
    private LinearLayout prompt_ll3;
    private LinearLayout prompt_ll4;
    private LinearLayout note_ll2;
    private LinearLayout note_ll3;
    private LinearLayout note_ll4;
    private LinearLayout note_ll5;

    private ListViewForScrollView listview_e5;
    private FlowLayout flowlayout_e5;
    private ArrayList<Dragobj> dragobjs_e5;

    private boolean if_submitted_e5 = false;

    private ListViewAdapter5 listViewAdapter5;

    private TextView prompt_tv2,prompt_tv3,prompt_tv4,prompt_tv5;
    private TextView note_tv2,note_tv3,note_tv4,note_tv5;
    private LinearLayout prompt_ll5;


    public void initExercise2(LessonCommon nx) {
        nowexercise=nx;

        note_ll2.setVisibility(View.GONE);

        // -1 and "" mean no answer and no user choice. They are reset for every exercise.
        answer_index_e2 = -1;
        answer_word_e2 = "";
        user_answer_e2 = -1;

        // The question is "english^chinese". split always yields at least one element here, so
        // sss[0] exists. An English "___" is shown as "_?_".
        String[] sss = nx.getQuestion().split("\\^");
        nx.setQuestion_en(sss[0]);
        if(nx.getQuestion_en().contains("___")){
            nx.setQuestion_en(nx.getQuestion_en().replace("___","_?_"));
        }
        if (sss.length >= 2) {
            nx.setQuestion_zh(sss[1]);
        }
        if (nx.getAnswer() != null && !nx.getAnswer().equals("")) {
            // The answer is "index^word". For example, "2^apple" gives answer_index_e2 2 and
            // answer_word_e2 "apple".
            answer_index_e2 = Integer.parseInt(nx.getAnswer().split("\\^")[0]);
            answer_word_e2 = nx.getAnswer().split("\\^")[1];
        }
        tv2_e2.setText(AppGlobals.fromHtmlCompat(nx.getQuestion_en()));
        if (nx.getQuestion_zh() != null )
            tv3_e2.setText(AppGlobals.fromHtmlCompat(nx.getQuestion_zh()));
        if (nx.getMedia() != null && !nx.getMedia().equals("") ) {
            iv_ll_e2.setVisibility(View.VISIBLE);
        }

        //设置gridview
        ArrayList<String> choices=new ArrayList<>();
        ArrayList<String> images=new ArrayList<>();
        // itemurl and items are CRLF-separated lists. An empty field gives an empty list, not a
        // list holding one empty string.
        if(!TextUtils.isEmpty(nx.itemurl)){
            Collections.addAll(images,nx.itemurl.split("\r\n"));
        }
        if(!TextUtils.isEmpty(nx.getItems())){
            Collections.addAll(choices,nx.getItems().split("\r\n"));
        }
        gridView2.setAdapter(new GridImgAdapter(LessonMainActivity.this,choices,images));

        if (nx.getPrompt() != null && !nx.getPrompt().equals("")) {
            prompt_tv2.setText(nx.getPrompt());
            prompt_ll2.setVisibility(View.VISIBLE);
        } else {
            prompt_ll2.setVisibility(View.GONE);
        }
        if (nx.getNote() != null && !nx.getNote().equals("")) {
            note_tv2.setText(nx.getNote());
        }
    }

    //ABCD在后面的
    public void initExercise3(LessonCommon nx) {
        nowexercise=nx;

        note_ll3.setVisibility(View.GONE);

        // Clearing both layouts keeps the previous exercise's slots and buttons from staying on
        // screen.
        iflowlayout_e3.removeAllViews();
        flowlayout_e3.removeAllViews();

        zh_tv_e3.setText(nx.getQuestion());
        tishi_e3=nx.getAnswer().replace("^"," ");
        options_e3=nx.getAnswer().split("\\^");

        ifWriteList_e3=new ArrayList<>();
        final List<String> items=new ArrayList<>();

        //创建iflowlayout_e3
        for (int i = 0; i <options_e3.length ; i++) {
            // One flag per answer word; true means the slot at that index holds a chosen word.
            ifWriteList_e3.add(i,false);

            final TextView xxText=new TextView(this);
            //Height是总高度(包括padding等)
            xxText.setTextColor(getResources().getColor(BoolRes.textColorDefault));
            xxText.setHeight(DensityUtil2.dpToPx(this,40));
            xxText.setTextSize(DensityUtil2.dpToPx(this,10));
            xxText.setGravity(Gravity.CENTER|Gravity.BOTTOM);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5,0,5,0);
            xxText.setLayoutParams (layoutParams);
            xxText.setBackgroundResource(MenuRes.optionBoxBackground);
            xxText.setPadding(0,0,0,5);

            xxText.setMinHeight(DensityUtil2.dpToPx(this,40));

            // The clear handler reads this slot index to reset the matching ifWriteList_e3 entry.
            xxText.setTag(i);
            xxText.setText("  ");
            xxText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The placeholder is two spaces, so an empty slot still has length 2 and this
                    // branch runs on every tap. On an empty slot it just rewrites the same empty
                    // state.
                    if(xxText.getText().length()>0){
                        xxText.setText("  ");
                        xxText.setTextColor(getResources().getColor(BoolRes.textColorDefault));
                        //取消用户选择
                        ifWriteList_e3.set((Integer) xxText.getTag(),false);
                    }
                }
            });
            iflowlayout_e3.addView(xxText);

            // The word bank keeps each distinct answer word once. For "a^b^a" that gives three
            // slots but only buttons "a" and "b". A button can be tapped again, so one word can
            // fill several slots.
            if(!items.contains(options_e3[i])){
                items.add(options_e3[i]);
            }
        }

        //items排序
        String [] ar_items = items.toArray(new String[0]);
        // Sorting uses String natural order, which is case-sensitive, so "Zoo" comes before
        // "apple". The buttons therefore appear in sorted order, not in answer order.
        Arrays.sort(ar_items);

        //创建flowlayout_e3
        for (int i = 0; i < ar_items.length; i++) {

            final TextView btText=new TextView(this);
            btText.setTag(i);

            btText.setTextColor(Color.parseColor("#ffffff"));
            btText.setHeight(DensityUtil2.dpToPx(this,40));
            btText.setTextSize(DensityUtil2.dpToPx(this,7));
            btText.setText(ar_items[i]);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil2.dpToPx(this,5),DensityUtil2.dpToPx(this,5),DensityUtil2.dpToPx(this,5),DensityUtil2.dpToPx(this,5));

            btText.setLayoutParams (layoutParams);
            btText.setBackgroundResource(DimenRes.optionBackground);
            btText.setGravity(Gravity.CENTER);
            btText.setMinWidth(DensityUtil2.dpToPx(this,40));
            btText.setMinHeight(DensityUtil2.dpToPx(this,40));
            btText.setPadding(DensityUtil2.dpToPx(this,5),0,DensityUtil2.dpToPx(this,5),0);

            btText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A tap fills the first empty slot, in slot order. If every slot is already
                    // filled, the tap does nothing.
                    for (int i = 0; i < ifWriteList_e3.size(); i++) {
                        if(!ifWriteList_e3.get(i).booleanValue()){

                            //i和if_write_list对应
                            TextView childAt = (TextView) iflowlayout_e3.getChildAt(i);
                            childAt.setText(btText.getText());
                            ifWriteList_e3.set(i,true);

                            // Grading waits until the last slot is filled. Any earlier fill
                            // returns here without colouring anything.
                            for (int j = 0; j < ifWriteList_e3.size(); j++) {
                                if(ifWriteList_e3.get(j).booleanValue()==false){
                                    return;
                                }
                            }

                            boolean if_right=true;
                            for (int j = 0; j < options_e3.length; j++) {
                                TextView childAtt = (TextView) iflowlayout_e3.getChildAt(j);
                                //对应用户填入的option和正确的options
                                if(!childAtt.getText().equals(options_e3[j])){
                                    childAtt.setTextColor(getResources().getColor(BoolRes.textColorWrong));
                                    if_right=false;
                                } else {
                                    childAtt.setTextColor(getResources().getColor(BoolRes.textColorRight));
                                }
                            }

                            if (if_right) {
                                playRightAudio();
                            } else {
                                playErrorAudio();
                            }

                            // The note appears once every slot is filled, whether the answer is
                            // right or wrong, and only when the note is non-empty.
                            if (nowexercise.getNote() != null && !nowexercise.getNote().equals("")) {
                                note_ll3.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                    }
                }
            });
            flowlayout_e3.addView(btText);

        }

        if (nx.getPrompt() != null && !nx.getPrompt().equals("")) {
            prompt_tv3.setText(nx.getPrompt());
            prompt_ll3.setVisibility(View.VISIBLE);
        } else {
            prompt_ll3.setVisibility(View.GONE);
        }
        if (nx.getNote() != null && !nx.getNote().equals("")) {
            note_tv3.setText(nx.getNote());
        }
    }

    public void initExercise4(LessonCommon nx) {
        nowexercise=nx;

        note_ll4.setVisibility(View.GONE);

        if_submitted_e4=false;

        // With exactly two parts both views are used. With more than two, only the first part is
        // shown and the Chinese view is hidden. A question made only of "^" splits to zero parts
        // and leaves both views as they were.
        String[] content = nx.getQuestion().split("\\^");
        if (content.length == 2) {
            nx.setQuestion_en(content[0]);
            nx.setQuestion_zh(content[1]);
            tv1_e4.setText(AppGlobals.fromHtmlCompat(nx.getQuestion_en()));
            tv2_e4.setText(AppGlobals.fromHtmlCompat(nx.getQuestion_zh()));
        } else if (content.length > 0) {
            nx.setQuestion_en(content[0]);
            nx.setQuestion_zh("");
            tv1_e4.setText(Html.fromHtml(nx.getQuestion_en()));
            tv2_e4.setVisibility(View.GONE);
        }

        String[] plist=nx.getItems().split("\r\n");

        // The answer is the zero-based index of the correct line in items. "1" marks the second
        // line; an index out of range marks no item.
        int correctanswer=Integer.parseInt(nx.getAnswer());
        if(plist.length>0){
            dataObjs=new ArrayList<>();
            for (int i = 0; i < plist.length; i++) {
                DataObj dataObj=new DataObj();
                dataObj.setItem_(plist[i]);
                dataObj.setIf_select(false);
                // At most one DataObj has if_answer true, and none starts selected.
                dataObj.setIf_answer(i==correctanswer?true:false);
                dataObjs.add(dataObj);
            }
            listViewAdpater4 = new ListViewAdapter4(LessonMainActivity.this,dataObjs);
            listview_e4.setAdapter(listViewAdpater4);
        }

        if (nx.getMedia() != null && !nx.getMedia().equals("")) {
            iv_ll_e4.setVisibility(View.VISIBLE);
        }

        if (nx.getPrompt() != null && !nx.getPrompt().equals("")) {
            prompt_tv4.setText(nx.getPrompt());
            prompt_ll4.setVisibility(View.VISIBLE);
        } else {
            prompt_ll4.setVisibility(View.GONE);
        }
        if (nx.getNote() != null && !nx.getNote().equals("")) {
            note_tv4.setText(nx.getNote());
        }

    }

    public void initExercise5(LessonCommon nx) {

        nowexercise=nx;

        note_ll5.setVisibility(View.GONE);

        flowlayout_e5.removeAllViews();

        if_submitted_e5 =false;

        // ar is sorted to build the word bank. ans keeps the original order, so ans[i] stays
        // paired with plist[i].
        String[] ar=nx.getAnswer().split("\\^");
        String[] ans=nx.getAnswer().split("\\^");
        Arrays.sort(ar);
        List<String> items = Arrays.asList(ar);
        String[] plist=nx.getItems().split("\r\n");

        // Each item line needs exactly one answer word. On a mismatch only the toast shows; the
        // word bank is already cleared and the list keeps its old adapter.
        if(ans.length==plist.length){

            dragobjs_e5=new ArrayList<>();
            for (int i = 0; i < ans.length; i++) {
                Dragobj dragobj =new Dragobj();

                //string一般在左边，有^去前面，没有___在后面加___
                if(plist[i].contains("^")){
                    dragobj.setS1(plist[i].split("\\^")[0]);
                    if(!plist[i].split("\\^")[0].contains("___")){
                        dragobj.setS1(plist[i].split("\\^")[0]+" ___");
                    }
                } else {
                    dragobj.setS1(plist[i]);
                    if(!plist[i].contains("___"))
                        dragobj.setS1(plist[i].split("\\^")[0]+" ___");
                }

                dragobj.setS2("");
                // The expected word is trimmed to match the trimmed bank words. s2 stays "" until
                // a word is dropped.
                dragobj.setS3(ans[i].trim());
                //s3，空白是正确答案
                dragobjs_e5.add(dragobj);
            } //for

            //创建flowlayout_e5
            for (int i = 0; i <items.size(); i++) {
                //此处对于items的源头修改
                items.set(i,items.get(i).trim());
                final TextView btText=new TextView(this);

                // The tag carries the trimmed word. The drag clip is built from this tag, not from
                // the displayed text.
                btText.setTag(items.get(i));

                btText.setTextColor(Color.parseColor("#ffffff"));
                btText.setHeight(DensityUtil2.dpToPx(this,40));
                btText.setTextSize(DensityUtil2.dpToPx(this,7));
                btText.setText(items.get(i));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil2.dpToPx(this,5),DensityUtil2.dpToPx(this,5),DensityUtil2.dpToPx(this,5),DensityUtil2.dpToPx(this,5));
                btText.setBackgroundResource(DimenRes.optionBackground);
                btText.setGravity(Gravity.CENTER);
                btText.setMinWidth(DensityUtil2.dpToPx(this,40));
                btText.setMinHeight(DensityUtil2.dpToPx(this,40));
                btText.setPadding(DensityUtil2.dpToPx(this,5),0,DensityUtil2.dpToPx(this,5),0);
                btText.setLayoutParams(layoutParams);

                btText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    //长按取word
                    public boolean onLongClick(View view) {
                        //now grapping
                        nowDragTextView_e5 = (TextView) view;

                        ClipData.Item item = new ClipData.Item((String)view.getTag());

                        String[] mimeTypes = { ClipDescription.MIMETYPE_TEXT_PLAIN };

                        ClipData data = new ClipData("", mimeTypes, item);
                        View.DragShadowBuilder dragshadow = new View.DragShadowBuilder(view);

                        // The word travels as a plain-text clip item. No local state object is
                        // attached.
                        view.startDrag(data, dragshadow, null, 0);

                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });

                flowlayout_e5.addView(btText);

            }
            listViewAdapter5 = new ListViewAdapter5(LessonMainActivity.this,dragobjs_e5);
            listview_e5.setAdapter(listViewAdapter5);

            if (nx.getPrompt() != null && !nx.getPrompt().equals("")) {
                prompt_tv5.setText(nx.getPrompt());
                prompt_ll5.setVisibility(View.VISIBLE);
            } else {
                prompt_ll5.setVisibility(View.GONE);
            }
            if (nx.getNote() != null && !nx.getNote().equals("")) {
                note_tv5.setText(nx.getNote());
            }

        } else {
            ToastUtils.showShort("数据初始化失败!");
        }
    }

    /**
     * One row of exercise 5: s1 is the prompt text containing "___", s2 is the dropped word (""
     * when none), and s3 is the expected word.
     */
    public static class Dragobj{
        private String s1; //题目
        private String s2; //已选答案
        private String s3; //正确答案

        /**
         * Only the enclosing activity can create instances.
         */
        private Dragobj() {}

        public String getS1() {
            return s1;
        }
        public String getS2() {
            return s2;
        }
        public String getS3() {
            return s3;
        }
        public void setS1(String s) {
            this.s1 = s;
        }
        public void setS2(String s) {
            this.s2 = s;
        }
        public void setS3(String s) {
            this.s3 = s;
        }
    }

    /**
     * One choice row of exercise 4. if_answer is true only for the line at the answer index, and
     * if_select starts false.
     */
    public static class DataObj{
        private String item_;
        private Boolean if_select;
        private Boolean if_answer;

        /**
         * Only the enclosing activity can create instances.
         */
        private DataObj() {}

        public String getItem_() {
            return item_;
        }

        public Boolean getIf_select() {
            return if_select;
        }

        public Boolean getIf_answer() {
            return if_answer;
        }

        public void setItem_(String item_) {
            this.item_ = item_;
        }

        public void setIf_select(Boolean if_select) {
            this.if_select = if_select;
        }

        public void setIf_answer(Boolean if_answer) {
            this.if_answer = if_answer;
        }
    }


}
