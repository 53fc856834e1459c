/*
 * Runs a spelling fill-in exercise: a sentence with blanks is laid out as word tokens and empty
 * slots in one flow layout, and a pool of letter tiles in another fills the slots one letter at a
 * time. load must be called first to hand over the exercise list and index; initData then picks
 * the exercise, and loadData parses its answer, rewrites its question text and builds both
 * layouts. The answer string separates blanks with '^' and the words inside one blank with spaces,
 * and each word gets its own slot, paired with an entry of both through answer_index. The submit
 * handler in setListener grades the slots and stores the joined user answer and the submitted and
 * right flags on the exercise. A later loadData on a submitted exercise redraws that saved answer,
 * read-only, with the same coloring.
 */
package com.nordetor.dmxgnyytbkt.exs;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.fragment.BaseFragment;
import com.nordetor.dmxgnyytbkt.util.DisplayUtil;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils annotations inflate this layout and inject each annotated view field below, so the
 * fields are set before initData and setListener use them.
 */
@ContentView(R.layout.fragment_exercise13)
public class ExerciseType13Fragment extends BaseFragment {

    /**
     * Holds the letter tiles the learner taps.
     */
    @ViewInject(R.id.flowlayout)
    private FlowLayout flowlayout;
    /**
     * Holds the sentence, one child per question token, so a child's position equals its token's
     * index in the split question; answer_index relies on this.
     */
    @ViewInject(R.id.iflowlayout)
    private FlowLayout iflowlayout;
    @ViewInject(R.id.clear_bt)
    private Button clear_bt;
    @ViewInject(R.id.tish_tv)
    private TextView tish_tv;
    @ViewInject(R.id.word_ts_bt)
    private Button word_ts_bt;
    @ViewInject(R.id.submit_bt)
    private Button submit_bt;
    @ViewInject(R.id.zh_tv)
    private TextView zh_tv;

    /**
     * Set only by load; initData reads the entry at ex_index from it.
     */
    private ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises;
    /**
     * The current entry; loadData rewrites its question and question_zh in place, and submit sets
     * its user answer and flags.
     */
    private ExercisesBean.SectionsBean.DatalistBean exercise;

    @Override
    protected void initData() {
        // The list and index come from load, which has to run before this.
        exercise = exercises.get(ex_index);
        if (exercise != null) {
            loadData();
        }else{
            ToastMaker.showLong("数据错误！");
        }
    }

    /**
     * Trimmed raw answer, still holding its '^' and space separators; it is shown as the hint
     * text.
     */
    private String word;
    /**
     * Expected word for each slot, flattened across all blanks in order.
     */
    private String[] both;
    /**
     * For slot j, the index of its child in iflowlayout; rebuilt on each loadData.
     */
    private ArrayList<Integer> answer_index;
    private void loadData() {

        // Both layouts are emptied first, so the children added below start at position zero and
        // line up with token indices.
        iflowlayout.removeAllViews();
        flowlayout.removeAllViews();

        // A stored translation is preferred. Otherwise a question holding "<br>" is split: the
        // part before it becomes the translation and the part after it becomes the question, both
        // written back, so a later load takes the first branch. With neither, the translation view
        // keeps its text.
        if(exercise.getQuestion_zh()!= null && !exercise.getQuestion_zh().equals("")){
            zh_tv.setText(exercise.getQuestion_zh());//设置中文翻译
        }else if(exercise.getQuestion().contains("<br>")){
            exercise.setQuestion_zh(exercise.getQuestion().split("<br>")[0]);//备用方案，获取中文翻译
            exercise.setQuestion(exercise.getQuestion().split("<br>")[1]);
            zh_tv.setText(exercise.getQuestion_zh());
        }

        // Example: answer "red apple^is" splits on '^' into "red apple" and "is", then on spaces,
        // giving all = [["red","apple"],["is"]].
        word = exercise.getAnswer().trim();//trim
        ArrayList<String[]> all = new ArrayList<String[]>();//用于存储拆分后的所有答案

        for(int i=0;i<word.split("\\^").length;i++){
            String[] a = word.split("\\^")[i].split(" ");
            all.add(a);
        }
        // A longer run of underscores is shortened to the blank marker searched for in the loop
        // below.
        exercise.setQuestion(exercise.getQuestion().replaceAll("_________","________"));


        // Each answer segment replaces the first remaining blank marker with one "____" per word,
        // joined by spaces; in the example the first blank becomes "____ ____" and the second
        // "____". The short markers no longer match the long one, so later segments reach later
        // blanks, and segments beyond the number of blanks change nothing.
        for(int i=0;i<all.size();i++){
            if(exercise.getQuestion().contains("________")){
                String thiswide = "";
                for(int j=0;j<all.get(i).length;j++){
                    if(all.get(i).length>1){
                        if(j<all.get(i).length-1){
                            thiswide+="____ ";
                        }else{
                            thiswide+="____";
                        }
                    }else{
                        thiswide+="____";
                    }
                }
                exercise.setQuestion(exercise.getQuestion().replaceFirst("________",thiswide));
            }
        }


        // Punctuation stuck to a slot is split off into its own token, so "____." yields the slot
        // "____" and the text ".".
        exercise.setQuestion(exercise.getQuestion().replace("____,","____ ,").replace("____.","____ .").replace("____?","____ ?").replace("____!","____ !"));
        List<String> answ = new ArrayList<String>();//答案中不重复的字母
        // Split on single spaces; every token becomes exactly one child of iflowlayout, either
        // plain text or a slot.
        String[] question = exercise.getQuestion().split(" ");
        int allcount=0;
        for(int i=0;i<all.size();i++){
            allcount+=all.get(i).length;
        }
        // Flattens all into one array; the example gives both = ["red","apple","is"] with allcount
        // 3, one entry per generated "____".
        both = new String[allcount];
        int bothindex=0;
        for(int i=0;i<all.size();i++){
            for(int j=0;j<all.get(i).length;j++){
                both[bothindex] = all.get(i)[j];
                bothindex++;
            }
        }
        answer_index = new ArrayList<Integer>();

        // Before submission the slots and tiles are interactive; the else branch redraws a
        // submitted exercise for review.
        if (exercise.isIf_submitted() == false) {//未完成

            if (question.length > 0) for (int i = 0; i < question.length; i++) {
                if (!question[i].contains("____")) {
                    final TextView iTextView = new TextView(getContext());
                    iTextView.setHeight(DisplayUtil.dip2px(getContext(), 38));
                    iTextView.setTextSize(DisplayUtil.dip2px(getContext(), 7));
                    iTextView.setGravity(Gravity.CENTER);
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((LinearLayout.LayoutParams) params).setMargins(10, 0, 10, 0);
                    iTextView.setLayoutParams(params);
                    iTextView.setPadding(0, 0, 0, 5);
                    iTextView.setMinWidth(DisplayUtil.dip2px(getContext(), 20));
                    // The tag records the token's position in the sentence.
                    iTextView.setTag(i);
                    iTextView.setText(question[i]);//设置文字
                    iflowlayout.addView(iTextView);
                } else {
                    // Slot j in this list expects both[j].
                    answer_index.add(i);
                    final TextView xxText = new TextView(getContext());
                    xxText.setTextColor(Color.parseColor("#4c8e2b"));
                    xxText.setHeight(DisplayUtil.dip2px(getContext(), 40));
                    xxText.setTextSize(DisplayUtil.dip2px(getContext(), 8));
                    xxText.setMinWidth(DisplayUtil.dip2px(getContext(), 38));
                    xxText.setGravity(Gravity.CENTER);
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((LinearLayout.LayoutParams) params).setMargins(10, 0, 10, 0);
                    xxText.setLayoutParams(params);
                    xxText.setBackgroundResource(R.mipmap.word_line_bg_03);//设置背景，注：后面不会改变!!!!!
                    xxText.setPadding(0, 0, 0, 5);
                    xxText.setMinHeight(DisplayUtil.dip2px(getContext(), 40));
                    xxText.setTag(i);
                    xxText.setText("");//设置文字
                    // Tapping a filled slot empties it entirely and restores the green color, only
                    // while unsubmitted.
                    xxText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (exercise.isIf_submitted() == false) {
                                if (xxText.getText().length() > 0) {
                                    xxText.setText("");
                                    xxText.setTextColor(Color.parseColor("#4c8e2b"));
                                }
                            }
                        }
                    });
                    iflowlayout.addView(xxText);
                }
            }

            //收集答案中的字母
            for (int i = 0; i < exercise.getAnswer().length(); i++) {
                // Collects the distinct characters of the raw answer in first-seen order, skipping
                // spaces and '^'; the check is case-sensitive, so "A" and "a" count as two.
                if (answ.contains(exercise.getAnswer().substring(i, i + 1)) == false &&
                        exercise.getAnswer().substring(i, i + 1).equals(" ") == false &&
                        exercise.getAnswer().substring(i, i + 1).equals("^") == false)
                    answ.add(exercise.getAnswer().substring(i, i + 1));
            }

            List<String> letter = new ArrayList<>();
            for (int i = 0; i < answ.size(); i++) letter.add(answ.get(i));
            // Pads with unused a to z letters up to 10 tiles, or up to 15 for 11 to 15 distinct
            // characters; more than 15 gets no padding. Example: r,e,d,a,p,l,i,s are 8, so b and c
            // are added, and at f the size is 10 and the loop stops.
            if (answ.size() <= 10) {//不超过10个时补足到10个
                for (int i = 0; i < "abcdefghijklmnopqrstuvwxyz".length(); i++) {
                    if (letter.contains("abcdefghijklmnopqrstuvwxyz".substring(i, i + 1)) == false) {
                        if (letter.size() < 10) {
                            letter.add("abcdefghijklmnopqrstuvwxyz".substring(i, i + 1));
                        } else {
                            break;
                        }
                    }
                }
            }
            else if (answ.size() > 10 && answ.size() <= 15) {//大于10不超过15时补足到15个
                for (int i = 0; i < "abcdefghijklmnopqrstuvwxyz".length(); i++) {
                    if (letter.contains("abcdefghijklmnopqrstuvwxyz".substring(i, i + 1)) == false) {
                        if (letter.size() < 15) {
                            letter.add("abcdefghijklmnopqrstuvwxyz".substring(i, i + 1));
                        } else {
                            break;
                        }
                    }
                }
            }


            // Sorting by String order, which compares UTF-16 codes, puts uppercase before
            // lowercase and hides the answer's letter order; the example yields a b c d e i l p r
            // s.
            String[] letters = new String[letter.size()];
            letters = letter.toArray(letters);
            //排序从小到大
            Arrays.sort(letters);

            for (int i = 0; i < letters.length; i++) {
                final TextView btText = new TextView(getContext());
                // The tag is the tile's sorted position, not its letter.
                btText.setTag(i);
                btText.setTextColor(Color.parseColor("#ffffff"));
                btText.setHeight(DisplayUtil.dip2px(getContext(), 40));
                btText.setTextSize(DisplayUtil.dip2px(getContext(), 8));
                btText.setText(letters[i] + "");
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout.LayoutParams) params).setMargins(DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5));
                btText.setLayoutParams(params);
                btText.setBackgroundResource(R.drawable.word_yellow_op_bt_selector);
                btText.setGravity(Gravity.CENTER);
                btText.setMinWidth(DisplayUtil.dip2px(getContext(), 44));
                btText.setMinHeight(DisplayUtil.dip2px(getContext(), 40));
                btText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scans slots in order and appends the letter to the first one shorter
                        // than its expected word, so slots fill left to right and never exceed
                        // their word length; with all slots full a tap does nothing. Both branches
                        // append alike, and one letter is added per tap, since the inner branch is
                        // reached only on the last slot and the outer one breaks.
                        if (exercise.isIf_submitted() == false) {
                            for (int j = 0; j < answer_index.size(); j++) {
                                TextView iTextView = (TextView) iflowlayout.getChildAt(answer_index.get(j));
                                if (iTextView.getText().length() < both[j].length()) {
                                    if (j==answer_index.size()-1 && both[j].length()-iTextView.getText().length()==1) {
                                        if (iTextView.getText() != null && iTextView.getText().length() > 0)
                                            iTextView.setText(iTextView.getText() + "" + btText.getText());
                                        else {
                                            iTextView.setText(btText.getText() + "");
                                        }
                                    }else {
                                        if (iTextView.getText() != null && iTextView.getText().length() > 0)
                                            iTextView.setText(iTextView.getText() + "" + btText.getText());
                                        else {
                                            iTextView.setText(btText.getText() + "");
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
                flowlayout.addView(btText);
            }
        } else {//已完成

            // A submitted exercise shows the full answer as the hint straight away.
            tish_tv.setText(word);
            tish_tv.setVisibility(View.VISIBLE);//提示和翻译



            // submit saves one '^'-separated entry per slot, in slot order, so u[i] belongs to
            // slot i.
            String[] u=exercise.getUser_answer().split("\\^");
            if (question.length > 0) for (int i = 0; i < question.length; i++) {
                if (!question[i].contains("____")) {
                    final TextView iTextView = new TextView(getContext());
                    iTextView.setHeight(DisplayUtil.dip2px(getContext(), 40));
                    iTextView.setTextSize(DisplayUtil.dip2px(getContext(), 8));
                    iTextView.setGravity(Gravity.CENTER);
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((LinearLayout.LayoutParams) params).setMargins(10, 0, 10, 0);
                    iTextView.setLayoutParams(params);
                    iTextView.setPadding(0, 0, 0, 5);
                    iTextView.setMinWidth(DisplayUtil.dip2px(getContext(), 20));
                    iTextView.setTag(i);
                    iTextView.setText(question[i]);//设置文字
                    iflowlayout.addView(iTextView);
                } else {
                    // Slots are rebuilt empty here and filled in the next loop once every child
                    // exists.
                    answer_index.add(i);
                    final TextView xxText = new TextView(getContext());
                    xxText.setTextColor(Color.parseColor("#4c8e2b"));
                    xxText.setHeight(DisplayUtil.dip2px(getContext(), 40));
                    xxText.setTextSize(DisplayUtil.dip2px(getContext(), 8));
                    xxText.setMinWidth(DisplayUtil.dip2px(getContext(), 40));
                    xxText.setGravity(Gravity.CENTER);
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((LinearLayout.LayoutParams) params).setMargins(10, 0, 10, 0);
                    xxText.setLayoutParams(params);
                    xxText.setBackgroundResource(R.mipmap.word_line_bg_03);//设置背景，注：后面不会改变!!!!!
                    xxText.setPadding(0, 0, 0, 5);
                    xxText.setMinHeight(DisplayUtil.dip2px(getContext(), 40));
                    xxText.setTag(i);
                    xxText.setText("");//设置文字
                    iflowlayout.addView(xxText);
                }
            }
            // Each saved entry is shown green when it equals its expected word and red otherwise,
            // the same rule submit applies.
            for (int i = 0; i < answer_index.size(); i++) {
                TextView xxText = ((TextView) iflowlayout.getChildAt(answer_index.get(i)));
                xxText.setText(u[i]);//设置文字

                if (xxText.getText().equals(both[i])) {//验证
                    xxText.setTextColor(Color.parseColor("#4c8e2b"));//设置文字颜色
                } else {
                    xxText.setTextColor(Color.RED);//设置文字颜色
                }
            }

            //收集答案中的字母
            for (int i = 0; i < exercise.getAnswer().length(); i++) {
                if (answ.contains(exercise.getAnswer().substring(i, i + 1)) == false &&
                        exercise.getAnswer().substring(i, i + 1).equals(" ") == false &&
                        exercise.getAnswer().substring(i, i + 1).equals("^") == false)
                    answ.add(exercise.getAnswer().substring(i, i + 1));
            }

            List<String> letter = new ArrayList<>();
            for (int i = 0; i < answ.size(); i++) letter.add(answ.get(i));
            if (answ.size() <= 10) {//不超过10个时补足到10个
                for (int i = 0; i < "abcdefghijklmnopqrstuvwxyz".length(); i++) {
                    if (letter.contains("abcdefghijklmnopqrstuvwxyz".substring(i, i + 1)) == false) {
                        if (letter.size() < 10) {
                            letter.add("abcdefghijklmnopqrstuvwxyz".substring(i, i + 1));
                        } else {
                            break;
                        }
                    }
                }
            }
            else if (answ.size() > 10 && answ.size() <= 15) {//大于10不超过15时补足到15个
                for (int i = 0; i < "abcdefghijklmnopqrstuvwxyz".length(); i++) {
                    if (letter.contains("abcdefghijklmnopqrstuvwxyz".substring(i, i + 1)) == false) {
                        if (letter.size() < 15) {
                            letter.add("abcdefghijklmnopqrstuvwxyz".substring(i, i + 1));
                        } else {
                            break;
                        }
                    }
                }
            }

            String[] letters = new String[letter.size()];
            letters = letter.toArray(letters);
            //排序从小到大
            Arrays.sort(letters);

            // Review tiles get no click listener, so they are display only.
            for (int i = 0; i < letters.length; i++) {
                TextView btText = new TextView(getContext());
                btText.setTag(i);
                btText.setTextColor(Color.parseColor("#ffffff"));
                btText.setHeight(DisplayUtil.dip2px(getContext(), 40));
                btText.setTextSize(DisplayUtil.dip2px(getContext(), 8));
                btText.setText(letters[i] + "");
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout.LayoutParams) params).setMargins(DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5));
                btText.setLayoutParams(params);
                btText.setBackgroundResource(R.drawable.word_yellow_op_bt_selector);
                btText.setGravity(Gravity.CENTER);
                btText.setMinWidth(DisplayUtil.dip2px(getContext(), 44));
                btText.setMinHeight(DisplayUtil.dip2px(getContext(), 40));

                flowlayout.addView(btText);
            }


        }
    }



    @Override
    protected void setListener(){

        // Works only before submission; every slot is emptied and its color reset to green.
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exercise.isIf_submitted() == false) {//未完成
                    if (iflowlayout!=null){
                        for (int i=0;i<answer_index.size();i++){
                            if (iflowlayout.getChildAt(i)!=null){
                                TextView iTextView=(TextView) iflowlayout.getChildAt(answer_index.get(i));
                                iTextView.setText("");//清空文字
                                iTextView.setTextColor(Color.parseColor("#4c8e2b"));//设置文字颜色
                            }
                        }
                    }
                }
            }
        });
        // Shows the answer for 3000 ms through a Handler on the main thread's looper. Each tap
        // posts its own hide, so after quick repeated taps an earlier hide can remove the hint
        // before three seconds have passed since the last tap.
        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tish_tv.setVisibility(View.VISIBLE);
                tish_tv.setText(word);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tish_tv.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
        submit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (exercise.isIf_submitted() == false) {
                    // mm stays 1 only if every slot has reached the length of its expected word;
                    // one short slot sets it to 0 and blocks submission.
                    int mm = 1;
                    //所有空都填满才允许提交
                    for (int i = 0; i < answer_index.size(); i++) {
                        TextView iTextView = (TextView) iflowlayout.getChildAt(answer_index.get(i));
                        if (iTextView.getText().length()<both[i].length()) {
                            mm = 0;
                            break;
                        }
                    }

                    if (mm == 1) {
                        // Marking submitted first makes the slot, tile and clear handlers ignore
                        // later taps.
                        exercise.setIf_submitted(true);
                        Boolean ifright2 = true;//是否全对
                        String us="";
                        for (int i = 0; i < answer_index.size(); i++) {
                            TextView iTextView = (TextView) iflowlayout.getChildAt(answer_index.get(i));

                            // Joins slot texts with '^' per slot, for example "red^apple^is"; the
                            // review branch of loadData splits on the same separator.
                            if (i<answer_index.size()-1) us+=iTextView.getText().toString()+"^";
                            else us+=iTextView.getText().toString();

                            // A slot is green when its text equals both[i] and red otherwise; a
                            // single red slot makes the whole exercise wrong.
                            if (iTextView.getText().equals(both[i])) {//验证
                                iTextView.setTextColor(Color.parseColor("#4c8e2b"));//设置文字颜色
                            } else {
                                iTextView.setTextColor(Color.RED);//设置文字颜色
                                ifright2 = false;
                            }
                        }
                        exercise.setUser_answer(us);
                        // A right answer plays the right sound; a wrong one also reveals the full
                        // answer as the hint.
                        if (ifright2 == true) {
                            exercise.setIf_right(true);
                            playRightAudio();//播放正确语音
                        }
                        else{
                            exercise.setIf_right(false);
                            tish_tv.setVisibility(View.VISIBLE);
                            tish_tv.setText(word);
                            playErrorAudio();//播放错误语音
                        }
                    }
                    else{
                        ToastMaker.showShort("还未完成！");
                    }
                }

            }
        });

    }

    @Override
    public void initImmersionBar() {
        // Configures the status bar for this fragment through ImmersionBar, with color transform
        // and keyboard handling turned off.
        ImmersionBar.with(this).statusBarColorTransformEnable(false).keyboardEnable(false).init();
    }

    /**
     * Must be called before initData; it stores the list and writes the index into ex_index, a
     * field of BaseFragment.
     */
    public void load(ArrayList<ExercisesBean.SectionsBean.DatalistBean> datalist, int ex_index,int point_start) {
        this.exercises=datalist;
        this.ex_index=ex_index;
    }

}
