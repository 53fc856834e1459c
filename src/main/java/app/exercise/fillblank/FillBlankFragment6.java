/*
 * Runs one fill-in-the-blank question. Each sentence has one or two four-underscore blanks and is
 * shown as a list row, and the answer words appear as tiles in a flow layout that the user
 * long-presses and drags onto a row. setData must run before initData, which picks the question,
 * builds one BlankItem per sentence, creates the tiles and attaches the adapter. setListener wires
 * a reset button and a submit button that read and rewrite those same items. The item list, the
 * blank positions in StrPoions and the last dragged tile in hint_v are fields shared by initData,
 * the buttons and the adapter's per-row listeners. After submission, each row is redrawn with its
 * placed words marked right or wrong.
 */
package app.exercise.fillblank;

import app.res2.AppResources;
import app.ui.binding.FlowTagBinding;
import density.DensityUtil2;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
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
import android.widget.TextView;

import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FillBlankFragment6 extends BaseAudioFragment {
    public ListViewForScrollView listView;
    public Button button;
    public Button button1;
    public FlowLayout flowLayout;
    public FlowTagBinding binding;
    /**
     * The question that initData takes from answers; its submitted flag gates every edit path in
     * the buttons, the tiles and the rows.
     */
    public QuestionData exerciseBean;
    /**
     * Question list handed in by setData; only the entry at ex_index is read.
     */
    public ArrayList<QuestionData> answers;
    /**
     * One item per caret-separated sentence of the remark, in the same order, so a list position
     * is also a sentence index and an index into StrPoions. It stays null when initData rejects
     * the data, and both buttons then do nothing.
     */
    public ArrayList<BlankItem> datas;
    public BlankAdapter adapter;
    /**
     * For each sentence, the char index of its blank as text, or "first_last" when it has two,
     * measured in the raw sentence before any word is filled in.
     */
    public ArrayList<String> StrPoions;
    /**
     * Tile most recently long-pressed; a row's drop handler hides it, so it must be set by a
     * long-press before any drop arrives.
     */
    public TextView hint_v;

    /**
     * Stores the list and the index in ex_index, which initData reads, so this has to be called
     * before initData.
     */
    public void setData(ArrayList exerciseBeans, int index){
        answers = exerciseBeans;
        ex_index = index;
    }

    /**
     * Holds the three text views of a row; the constructor's second argument goes to tv_word and
     * its third to tv_e.
     */
    public static class ViewHolder {
        public TextView tv_sentence;
        public TextView tv_e;
        public TextView tv_word;
        public ViewHolder(TextView sentence, TextView t, TextView e) {

            tv_sentence = sentence;
            tv_word = t;
            tv_e = e;
        }
    }

    /**
     * One sentence with its expected words e and e1 and the placed words word and word1. e1 stays
     * null for single-blank sentences, and every method here tells one blank from two by that
     * null; word and word1 hold "" for an unfilled blank.
     */
    public static class BlankItem {
        public String sentence;
        public String e;
        public String e1;
        public String word;
        public String word1;
        public BlankItem() {
        }
        public String getE() {
            return e;
        }
        public String getE1() {
            return e1;
        }
        public String getWord() {
            return word;
        }
        public void setWord1(String word1) {
            this.word1 = word1;
        }
        public void setWord(String word) {
            this.word = word;
        }
        public void setSentence(String sentence) {
            this.sentence = sentence;
        }
        public void setE(String e) {
            this.e = e;
        }
        public void setE1(String e1) {
            this.e1 = e1;
        }
        public String getSentence() {
            return sentence;
        }
        public String getWord1() {
            return word1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FlowTagBinding.inflateWithParent(inflater, container, false);
        listView = binding.listView;
        button = binding.button;
        button1 = binding.button1;
        flowLayout = binding.flowLayout;
        return binding.getRoot();
    }

    @Override
    public void setListener() {
        // Reset button: before submission it shows every tile again and clears all placed words,
        // so the whole pool returns and notifying the adapter redraws each row from its raw
        // sentence.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!exerciseBean.isSubmitted() && datas != null) {
                    for (int i = 0; i < flowLayout.getChildCount(); i++) {
                        flowLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setWord("");
                        // word1 is cleared only for two-blank items; single items keep the "" set
                        // in initData.
                        if(datas.get(i).getE1()!=null)
                        {
                            datas.get(i).setWord1("");
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Submit button: first checks that every blank holds a word, then records the joined
        // answer string and whether every blank matched.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!exerciseBean.isSubmitted() && datas != null) {
                    boolean bn = true;
                    // A single-blank item needs word, a two-blank item needs both word and word1;
                    // one empty blank blocks the whole submission with a toast, and the question
                    // stays unsubmitted and editable.
                    for (int i = 0; i < datas.size(); i++) {
                        if(datas.get(i).getE1()==null)
                        {
                            if (datas.get(i).getWord().equals("")) {
                                bn = false;
                            }
                        }
                        else
                        {
                            if (datas.get(i).getWord().equals("") || datas.get(i).getWord1().equals("")) {
                                bn = false;
                            }
                        }

                    }

                    if (!bn) {
                        ToastUtils.showShort("未作答完毕！");
                        return;
                    }
                    // Marked submitted before scoring, so the adapter refresh at the end draws the
                    // coloured result and every edit path is closed from then on.
                    exerciseBean.setSubmitted(true);
                    bn = true;
                    String resultSub ="";
                    // Joins words with "^" in sentence order, word before word1, with no trailing
                    // separator: items [single "cat"] and [two "is","red"] give "cat^is^red".
                    // initData splits this same layout back into userAnswer when the question is
                    // shown again.
                    for (int i = 0; i < datas.size(); i++) {
                        if(datas.get(i).getE1()==null)
                        {
                            if(i<datas.size()-1)
                            {
                                resultSub+=(datas.get(i).getWord()+"^");
                            }
                            else
                            {
                                resultSub+=(datas.get(i).getWord());
                            }
                            // Exact string match with the expected word, case and spaces included;
                            // a single mismatch makes the whole question incorrect.
                            if(!datas.get(i).getWord().equals(datas.get(i).getE())){
                                bn = false;
                            }
                        }
                        else
                        {
                            if(i<datas.size()-1)
                            {
                                resultSub+=(datas.get(i).getWord()+"^"+datas.get(i).getWord1()+"^");
                            }
                            else
                            {
                                resultSub+=(datas.get(i).getWord()+"^"+datas.get(i).getWord1());
                            }
                            if(!datas.get(i).getWord().equals(datas.get(i).getE()) || !datas.get(i).getWord1().equals(datas.get(i).getE1())){
                                bn = false;
                            }
                        }

                    }
                    exerciseBean.setUserAnswers(resultSub);

                    // The correct flag picks which feedback sound plays through the base class.
                    if (bn) {
                        exerciseBean.setCorrect(true);
                        playRightAudio();
                    } else {
                        exerciseBean.setCorrect(false);
                        playErrorAudio();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void initData() {
        //设置题目
        exerciseBean = answers.get(ex_index);
        // Runs of nine underscores become eight, then runs of eight become four, so blanks written
        // with eight or nine underscores are both found by the four-underscore searches below; the
        // two calls only work in this order.
        exerciseBean.setRemark(exerciseBean.getRemark().replace("_________","________"));
        exerciseBean.setRemark(exerciseBean.getRemark().replace("________","____"));
        //处理answer
        String[] StrArrAns =  exerciseBean.getBlanks().split("\\^");
        String[] answer =  exerciseBean.getBlanks().split("\\^");;
        Arrays.sort(StrArrAns);
        List<String> Strlist1 = Arrays.asList(StrArrAns);

        //处理remark
        String[] StrArr =  exerciseBean.getRemark().split("\\^");;
        // 每句空位的起始下标，两个空时为 "首_尾"
        StrPoions = new ArrayList<String>();
        // "I ____ a ____." gives "2_9" and "A ____." gives "2". A sentence with no blank gives
        // "-1", which contains no underscore and is handled as a single-blank sentence.
        for (String remark1 : StrArr) {
            if(remark1.indexOf("____")==remark1.lastIndexOf("____")) {
                StrPoions.add(remark1.indexOf("____") + "");
            }
            else {
                StrPoions.add(remark1.indexOf("____") + "_" + remark1.lastIndexOf("____"));
            }
        }


        // An unsubmitted question gets empty items plus draggable tiles; a submitted one is
        // rebuilt from its stored user answers and gets no tiles.
        if(!exerciseBean.isSubmitted()){
        // Requires at least as many answers as sentences; otherwise a toast is shown and datas
        // stays null.
        if (answer.length >= StrArr.length) {
            datas = new ArrayList<>();
            // i_two counts the two-blank sentences met so far; each one uses an extra answer, so a
            // sentence's answer index is i plus the number of two-blank sentences before it.
            int i_two = 0;


            for (int i = 0; i < StrArr.length; i++) {
                if (!StrPoions.get(i).contains("_")) {
                    BlankItem it = new BlankItem();
                    it.setSentence(StrArr[i]);

                    it.setWord("");
                    it.setWord1("");
                    // With i_two at zero this is the same index as answer[i + i_two].
                    if (i_two == 0) {
                        it.setE(answer[i]);

                    } else {
                        it.setE(answer[i + i_two]);
                    }
                    datas.add(it);
                } else {
                    // Incremented before indexing, hence the minus one below: sentences [single,
                    // double, single] with answers [a, b, c, d] give e=a, then e=b and e1=c (i=1,
                    // i_two=1), then e=d (i=2, index 3).
                    i_two++;
                    BlankItem it = new BlankItem();
                    it.setSentence(StrArr[i]);

                    it.setWord("");
                    it.setWord1("");
                    if (i_two == 1) {
                        it.setE(answer[i]);
                        it.setE1(answer[i + 1]);
                    } else {
                        it.setE(answer[i + i_two - 1]);
                        it.setE1(answer[i + i_two]);
                    }

                    datas.add(it);
                }
            }
            //悬浮框起
            for (int i = 0; i < Strlist1.size(); i++) {
                TextView hinttextView = new TextView(getContext());
                hinttextView.setTag(Strlist1.get(i).toString());
                hinttextView.setTextColor(Color.parseColor("#ffffff"));
                hinttextView.setHeight(DensityUtil2.dpToPx(getContext(), 38));
                // The two text sizes are pixel values from dpToPx passed to setTextSize, picked by
                // whether isChinese accepts the word.
                if (isChinese(Strlist1.get(i).toString())) {
                    hinttextView.setTextSize(DensityUtil2.dpToPx(getContext(), 6));
                } else {
                    hinttextView.setTextSize(DensityUtil2.dpToPx(getContext(), 7));
                }

                hinttextView.setText(Strlist1.get(i).toString() + "");

                LinearLayout.LayoutParams params_t = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params_t.setMargins(DensityUtil2.dpToPx(getContext(), 5),
                        DensityUtil2.dpToPx(getContext(), 5),
                        DensityUtil2.dpToPx(getContext(), 5),
                        DensityUtil2.dpToPx(getContext(), 5));
                hinttextView.setLayoutParams(params_t);

                hinttextView.setBackgroundResource(AppResources.DimenRes.optionBackground);

                hinttextView.setGravity(Gravity.CENTER);
                hinttextView.setMinWidth(DensityUtil2.dpToPx(getContext(), 40));
                hinttextView.setMinHeight(DensityUtil2.dpToPx(getContext(), 38));

                hinttextView.setPadding(DensityUtil2.dpToPx(getContext(), 5), 0, DensityUtil2.dpToPx(getContext(), 5), 0);


                // A long-press starts a plain-text drag only before submission; returning false
                // afterwards leaves the press unhandled. Saving the view in hint_v lets the drop
                // handler hide exactly this tile.
                hinttextView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if(!exerciseBean.isSubmitted()){
                            hint_v = (TextView) v;
                            // The clip's only item carries the tile's tag, which ACTION_DROP reads
                            // back as the word to place.
                            ClipData.Item tmpItem = new ClipData.Item(hint_v.getTag().toString());
                            String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                            ClipData tmpClip = new ClipData("", clipDescription, tmpItem);
                            v.startDrag(tmpClip, new View.DragShadowBuilder(v), null, 0);
                            return true;
                        }else {
                            return false;
                        }

                    }
                });


                flowLayout.addView(hinttextView);
            }
            //悬浮框终
            adapter = new BlankAdapter(getContext(), datas);

            listView.setAdapter(adapter);
        } else {
            ToastUtils.showShort("数据初始化失败!");
        }

                        }else {
            // Stored answers are split the same way submit joined them, one entry per blank in
            // sentence order.
            String[] userAnswer =  exerciseBean.getUserAnswers().split("\\^");
            if (answer.length >= StrArr.length) {
                datas=new ArrayList<>();
                // Here i_two grows after a two-blank item is built, so answer[i + i_two] already
                // skips the extra answers of earlier two-blank sentences without a minus one; each
                // sentence gets the same indices as in the unsubmitted branch.
                int i_two=0;
                for(int i = 0;i<StrArr.length;i++){
                    if (!StrPoions.get(i).contains("_")) {
                        BlankItem it = new BlankItem();
                        it.setSentence(StrArr[i]);
                        // Single-blank items keep word1 as "" and e1 as null, as in the
                        // unsubmitted branch.
                        it.setWord(userAnswer[i+i_two]);
                        it.setWord1("");
                        if(i_two==0){
                            it.setE(answer[i]);

                        }
                        else
                        {
                            it.setE(answer[i+i_two]);
                        }
                        datas.add(it);
                    }else{
                        BlankItem it = new BlankItem();

                        it.setSentence(StrArr[i]);
                        if(i_two==0){
                            it.setWord(userAnswer[i]);
                            it.setWord1(userAnswer[i+1]);
                            it.setE(answer[i]);
                            it.setE1(answer[i+1]);
                        }else {
                            it.setWord(userAnswer[i+i_two]);
                            it.setWord1(userAnswer[i+i_two+1]);
                            it.setE(answer[i+i_two]);
                            it.setE1(answer[i+i_two+1]);
                        }

                        datas.add(it);
                        i_two++;
                    }

                }


                adapter = new BlankAdapter(getContext(), datas);
                listView.setAdapter(adapter);
            } else {
                ToastUtils.showShort("数据初始化失败!");
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding when the view is torn down.
        binding = null;
    }

    /**
     * Draws one row per BlankItem and attaches the per-row tap-to-return and drop-to-fill
     * handlers, which edit the item in place and redraw only their own row.
     */
    public class BlankAdapter extends BaseListAdapter<BlankItem> {

        public BlankAdapter(Context context, List<BlankItem> datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder vh;
            // Rows are recycled, so every listener below is set again on each bind and captures
            // the item at the current position.
            if (convertView == null) {
                convertView = layoutInflater.inflate(AppResources.LayoutRes.fillBlankItem, parent, false);
                TextView t1 = (TextView) convertView.findViewById(AppResources.ResourceIds.sentenceText);

                TextView t2 = (TextView) convertView.findViewById(AppResources.ResourceIds.wordText);
                TextView t3 = (TextView) convertView.findViewById(AppResources.ResourceIds.answerText);

                vh = new ViewHolder(t1, t2, t3);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            final BlankItem e = datas.get(position);
            vh.tv_sentence.setText(e.getSentence());
            vh.tv_word.setText(e.getWord());
            if (e.getE1() != null) {
                vh.tv_e.setText(e.getE()+ "  " + e.getE1());
            } else {
                vh.tv_e.setText(e.getE());
            }

            if (!exerciseBean.isSubmitted()) {
                vh.tv_sentence.setText(e.getSentence());
            } else {

                // A submitted row shows the sentence with the placed words written in: the first
                // blank gets word and any remaining blank gets word1; a single-blank row replaces
                // every blank with word.
                if(!e.getWord1().equals("")){
                    vh.tv_sentence.setText(e.getSentence().replaceFirst("____",e.getWord()).replace("____",e.getWord1()));
                }
                else {
                    vh.tv_sentence.setText(e.getSentence().replace("____",e.getWord()));
                }

            }

            // Final text of the answer line: a label plus the expected word or words, shown only
            // where a placed word differs from the expected one.
            if (e.getE1() == null) {
                vh.tv_e.setText("答案：" + e.getE().trim());
            } else {
                vh.tv_e.setText("答案：" + e.getE().trim() + "  " + e.getE1());
            }

            if (exerciseBean.isSubmitted()) {
                if(e.getE1()==null){
                SpannableString spannableString = new SpannableString(vh.tv_sentence.getText().toString());

                // The span covers the placed word from the stored blank index: "A ____." filled
                // with "cat" gives start 2 and end 5.
                int start = Integer.parseInt(StrPoions.get(position));
                int end = start + e.getWord().length();
                // The wrong colour is used only when a word was placed and differs from e; any
                // other case takes the right colour and hides the answer line.
                if (!e.getWord().equals("") && !e.getWord().equals(e.getE())) {

                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.BoolRes.answerWrong)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnderlineSpan(), start, end, 0);

                    vh.tv_e.setVisibility(View.VISIBLE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.BoolRes.answerRight)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnderlineSpan(), start, end, 0);
                    vh.tv_e.setVisibility(View.GONE);
                }
                vh.tv_sentence.setText(spannableString);

            }
                else {
                    SpannableString spannableString = new SpannableString(vh.tv_sentence.getText().toString());

                    int start = Integer.parseInt(StrPoions.get(position).split("_")[0]);
                    int end = start + e.getWord().length();
                    // 第二个空的位置要按第一个空填入的单词长度（替换掉4个下划线）平移
                    int start1 = Integer.parseInt(StrPoions.get(position).split("_")[1])-4+(end-start);
                    int end1 = start1 + e.getWord1().length();
                    if (!e.getWord().equals("") && !e.getWord().equals(e.getE())) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.BoolRes.answerWrong)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), start, end, 0);
                        vh.tv_e.setVisibility(View.VISIBLE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.BoolRes.answerRight)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), start, end, 0);
                        vh.tv_e.setVisibility(View.GONE);
                    }

                    // For the second blank the other branch keeps the answer line visible if the
                    // first word missed, so it is hidden only when both blanks match.
                    if (!e.getWord1().equals("") && !e.getWord1().equals(e.getE1())) {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.BoolRes.answerWrong)), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), start1, end1, 0);
                        vh.tv_e.setVisibility(View.VISIBLE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.BoolRes.answerRight)), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new UnderlineSpan(), start1, end1, 0);
                        if(e.getWord().equals(e.getE())){
                            vh.tv_e.setVisibility(View.GONE);
                        }else {
                            vh.tv_e.setVisibility(View.VISIBLE);
                        }

                    }
                    vh.tv_sentence.setText(spannableString);

                }

            } else {
                // Before submission the expected answer is never shown.
                vh.tv_e.setVisibility(View.GONE);
            }

            //点击句子取回已填单词
            vh.tv_sentence.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    {
                        // A two-blank item gives back both of its words in one tap. Matching is by
                        // tag, and only one hidden tile carrying that word is shown again.
                        if (!exerciseBean.isSubmitted() ) {
                        if(e.getE1()==null){
                            if (e.getWord() != null) {
                                if (!e.getWord().equals("")) {
                                    for (int i = 0; i < flowLayout.getChildCount(); i++) {
                                        if (flowLayout.getChildAt(i).getTag().equals(e.getWord()) && flowLayout.getChildAt(i).getVisibility() != View.VISIBLE) {
                                            flowLayout.getChildAt(i).setVisibility(View.VISIBLE);
                                            e.setWord("");
                                            // Resetting to the raw sentence drops the spans and
                                            // written-in words of this row only; the adapter is
                                            // not notified.
                                            vh.tv_sentence.setText(e.getSentence());
                                        }
                                    }

                                }
                            }
                        }else {
                            if (!e.getWord().equals("")) {
                                for (int i = 0; i < flowLayout.getChildCount(); i++) {
                                    if (flowLayout.getChildAt(i).getTag().equals(e.getWord()) && flowLayout.getChildAt(i).getVisibility() != View.VISIBLE) {
                                        flowLayout.getChildAt(i).setVisibility(View.VISIBLE);
                                        e.setWord("");
                                        vh.tv_sentence.setText(e.getSentence());
                                    }
                                }

                            }
                            if (!e.getWord1().equals("")) {
                                for (int i = 0; i < flowLayout.getChildCount(); i++) {
                                    if (flowLayout.getChildAt(i).getTag().equals(e.getWord1()) && flowLayout.getChildAt(i).getVisibility() != View.VISIBLE) {
                                        flowLayout.getChildAt(i).setVisibility(View.VISIBLE);
                                        e.setWord1("");
                                        vh.tv_sentence.setText(e.getSentence());

                                    }
                                }

                            }

                        }

                    }


                    }
                }
            });
            //拖动事件
            convertView.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // Only drags whose clip is plain text are accepted, which the tiles'
                            // long-press always sets; returning false means this row gets no
                            // further events for that drag.
                            if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                return true;
                            }
                            return false;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            // The row turns grey while a drag hovers over it, and goes back to
                            // white on exit or drop.
                            v.setBackgroundColor(Color.LTGRAY);
                            return true;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                            v.setBackgroundColor(Color.WHITE);
                            return true;
                        case DragEvent.ACTION_DROP:
                            // A drop is taken while any blank is empty. Single items always keep
                            // word1 as "", so a drop on them always passes and can replace a word
                            // already placed. A two-blank row with both blanks filled consumes the
                            // drop and changes nothing, so the dragged tile stays visible.
                            if(e.getWord1().equals("") || e.getWord().equals("")){
                            ClipData.Item item = event.getClipData().getItemAt(0);
                            String dragData = item.getText().toString();
                                // The replaced word goes back to the pool: every tile with that
                                // tag is made visible, hidden or not.
                                if(e.getE1()==null && !e.getWord().equals(""))
                                {
                                    for (int i = 0; i < flowLayout.getChildCount(); i++) {
                                        if (flowLayout.getChildAt(i).getTag().equals(e.getWord())) {
                                            flowLayout.getChildAt(i).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                if(e.getE1()==null){
                                    e.setWord(dragData);
                                    // Single blank: the raw sentence is filled again, and the
                                    // placed word is coloured blue from the stored index.
                                    vh.tv_sentence.setText(e.getSentence().replace("____",dragData));
                                    v.setBackgroundColor(Color.WHITE);
                                    int start = Integer.parseInt(StrPoions.get(position));
                                    int end = start + e.getWord().length();
                                    SpannableString spannableString = new SpannableString(vh.tv_sentence.getText().toString());
                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new UnderlineSpan(), start, end, 0);
                                    vh.tv_sentence.setText(spannableString);
                                }
                                else if(e.getWord().equals("")){
                                    e.setWord(dragData);
                                    vh.tv_sentence.setText(e.getSentence().replaceFirst("____",dragData));
                                    v.setBackgroundColor(Color.WHITE);
                                    int start = Integer.parseInt(StrPoions.get(position).split("_")[0]);
                                    int end = start + e.getWord().length();
                                    SpannableString spannableString = new SpannableString(vh.tv_sentence.getText().toString());
                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new UnderlineSpan(), start, end, 0);
                                    vh.tv_sentence.setText(spannableString);
                                }else {
                                    e.setWord1(dragData);
                                    // The second drop replaces the remaining blank in the text
                                    // already shown, so the first word stays, and its span uses
                                    // the same shifted second index as the submitted view.
                                    vh.tv_sentence.setText(vh.tv_sentence.getText().toString().replace("____",dragData));
                                    v.setBackgroundColor(Color.WHITE);

                                    int start = Integer.parseInt(StrPoions.get(position).split("_")[0]);
                                    int end = start + e.getWord().length();
                                    int start1 = Integer.parseInt(StrPoions.get(position).split("_")[1])-4+(end-start);
                                    int end1 = start1 + e.getWord1().length();
                                    SpannableString spannableString = new SpannableString(vh.tv_sentence.getText().toString());
                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new UnderlineSpan(), start, end, 0);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new UnderlineSpan(), start1, end1, 0);
                                    vh.tv_sentence.setText(spannableString);

                                }
                            // Takes the dragged tile out of the pool until a tap on the sentence
                            // or the reset button shows it again.
                            hint_v.setVisibility(View.GONE);
                            return true;
                            }else {
                                return true;
                            }
                        // Every row returns true at the end of a drag, whatever the drop outcome
                        // was.
                        case DragEvent.ACTION_DRAG_ENDED:
                            return true;
                    }
                    return false;
                }
            });

            return convertView;
        }
    }
}
