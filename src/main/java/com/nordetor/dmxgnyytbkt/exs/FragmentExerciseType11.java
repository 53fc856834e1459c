/*
 * Runs one spelling exercise: the learner fills blanks in a sentence by tapping letter tiles, then
 * submits it for marking. load stores the exercise list and index, initData picks the exercise,
 * and loadData builds the views: the question words go into iflowlayout with one child per word,
 * the blank children are recorded in answer_index, and the letter tiles go into flowlayout. The
 * expected words, flattened into both, line up by position with answer_index, and the handlers in
 * setListener read that shared state to fill, clear, check and record the answer on the exercise
 * bean. An exercise that was already submitted is rebuilt read-only from its stored user answer,
 * with each blank coloured right or wrong. playAudio plays the exercise media through one
 * MediaPlayer, which visibility changes pause and onDestroy releases.
 */
package com.nordetor.dmxgnyytbkt.exs;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.fragment.BaseFragment;
import com.nordetor.dmxgnyytbkt.util.DisplayUtil;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * xUtils inflates the layout named in ContentView and fills each ViewInject field from the view
 * with the matching id.
 */
@ContentView(R.layout.fragment_exercise11)
    public class FragmentExerciseType11 extends BaseFragment {
    /**
     * Shows the whole answer text: for three seconds after the hint button is pressed, and for
     * good after a wrong submission or when a submitted exercise is reopened.
     */
    @ViewInject(R.id.tish_tv)
    private TextView tish_tv;
    @ViewInject(R.id.play_iv)
    private ImageView play_iv;
    /**
     * Receives the letter tiles that loadData builds.
     */
    @ViewInject(R.id.flowlayout)
    private FlowLayout flowlayout;
    /**
     * Holds the sentence with exactly one child per question word, so child index i is question
     * word i; answer_index relies on this to find the blank views.
     */
    @ViewInject(R.id.iflowlayout)
    private FlowLayout iflowlayout;

    @ViewInject(R.id.submit_bt)
    private Button submit_bt;
    @ViewInject(R.id.clear_bt)
    private Button clear_bt;
    @ViewInject(R.id.word_ts_bt)
    private Button word_ts_bt;

    /**
     * Child positions in iflowlayout of the blank views, in sentence order; entry j pairs with
     * both[j] when a letter is typed, when the answer is checked, and when user_answers[j] is
     * restored.
     */
    private ArrayList<Integer> answer_index;
    /**
     * Expected words across all answer groups, flattened in order; the length of both[j] caps how
     * many letters blank j accepts.
     */
    private String [] both;
    private ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises;
    private ExercisesBean.SectionsBean.DatalistBean exercise;

    /**
     * Created lazily by playAudio and reused for every later play until onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Stays null when the exercise has no media, which makes playAudio return at once.
     */
    private String word_audiourl;

    /**
     * Trimmed raw answer, '^' separators included, shown as the hint.
     */
    private String word;

    @Override
    protected void initView() {

    }

    /**
     * load must run first, because exercises and ex_index come only from it; a null entry shows an
     * error toast and builds no views.
     */
    @Override
    protected void initData() {
        exercise=exercises.get(ex_index);
        if(exercise!=null){
            loadData();
        }else{
            ToastMaker.showLong("数据错误！");
        }

    }

    /**
     * Rewrites the question on the shared bean so that each blank becomes one "____" token per
     * expected word, then builds either the interactive views or the read-only submitted views.
     */
    private void loadData() {
        // Both layouts are emptied first so a rebuild never appends to old children, which would
        // break the child index to word index mapping.
        iflowlayout.removeAllViews();
        flowlayout.removeAllViews();
        // The media URL is routed through the application's proxy, with the file name added as a
        // query parameter.
        if(exercise.getMedia()!=null&&exercise.getMedia().length()>0){
            word_audiourl=MyApplication.getProxy().getProxyUrl(exercise.mediaurl+"&filename="+ exercise.getMedia());
        }else{
            play_iv.setVisibility(View.GONE);
        }
        // The answer format is groups separated by '^', one group per blank, with the words of a
        // group separated by spaces.
        word=exercise.getAnswer().trim();
        ArrayList<String[]> arr2 = new ArrayList<String[]>();
        // The '^' is escaped because split takes a regex, in which a bare '^' is a start anchor
        // that would never split the text.
        for (int i = 0; i < word.split("\\^").length; i++) {
            arr2.add(word.split("\\^")[i].split(" "));
        }
        // Turns the nine-underscore blank into the eight-underscore form that the replacement loop
        // below looks for.
        exercise.setQuestion(exercise.getQuestion().replaceAll("_________","________"));
        for (int i = 0; i < arr2.size(); i++) {
            String replace_content="";
            if(exercise.getQuestion().contains("________")){
                for (int m = 0; m <arr2.get(i).length ; m++) {
                    if(arr2.get(i).length>1) {
                        if(m<arr2.get(i).length-1) {
                            replace_content += "____ ";
                        }else{
                            replace_content += "____";
                        }
                    }else{
                        replace_content += "____";
                    }
                }
                exercise.setQuestion(exercise.getQuestion().replaceFirst("________",replace_content));
            }
        }
        // Splits trailing punctuation off a blank, so "____." becomes "____ ." and the mark is
        // shown as its own word instead of being swallowed by the blank token.
        exercise.setQuestion(exercise.getQuestion().replace("____,", "____ ,").replace("____.", "____ .").replace("____?", "____ ?").replace("____!", "____ !"));
        List<String> alph = new ArrayList<String>();
        // Splitting on spaces gives the tokens that become views. In the example the blanks are
        // words 3, 4 and 7, so answer_index becomes [3, 4, 7] and both becomes [red, apple, cat].
        String [] question_words=exercise.getQuestion().split(" ");
        int length=0;
        for (int i = 0; i < arr2.size(); i++) {
            length+=arr2.get(i).length;
        }
        // flatten the expected answer words into one array
        both = new String[length];
        int click=0;
        for (int i = 0; i < arr2.size(); i++) {
            for (int j = 0; j < arr2.get(i).length; j++) {
                both[click]=arr2.get(i)[j];
                click++;
            }
        }
        answer_index=new ArrayList<>();
        // An unanswered exercise gets tappable blanks and tiles; otherwise the else branch shows
        // the stored answer with no input handlers.
        if(!exercise.isIf_submitted()){
            if(question_words!=null&&question_words.length>0) {
                for (int i = 0; i < question_words.length; i++) {
                    // Any token that contains "____" counts as a blank, and every other token is
                    // shown as a plain word.
                    if (!question_words[i].contains("____")) {
                        TextView replace_tv = new TextView(getContext());
                        replace_tv.setHeight(DisplayUtil.dip2px(getContext(), 38));
                        replace_tv.setTextSize(DisplayUtil.dip2px(getContext(), 7));
                        replace_tv.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 0, 10, 0);
                        replace_tv.setLayoutParams(layoutParams);
                        replace_tv.setPadding(0, 0, 0, 5);
                        replace_tv.setMinWidth(DisplayUtil.dip2px(getContext(), 20));
                        replace_tv.setTag(i);
                        replace_tv.setText(question_words[i]);
                        iflowlayout.addView(replace_tv);
                    } else {
                        answer_index.add(i);
                        final TextView xxText = new TextView(getContext());
                        xxText.setTextColor(Color.parseColor("#4c8e2b"));
                        xxText.setHeight(DisplayUtil.dip2px(getContext(), 40));
                        xxText.setTextSize(DisplayUtil.dip2px(getContext(), 8));
                        xxText.setMinWidth(DisplayUtil.dip2px(getContext(), 38));
                        xxText.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 0, 10, 0);
                        xxText.setLayoutParams(layoutParams);
                        xxText.setBackgroundResource(R.mipmap.word_line_bg_03);
                        xxText.setPadding(0, 0, 0, 5);
                        xxText.setMinHeight(DisplayUtil.dip2px(getContext(), 40));
                        xxText.setTag(i);
                        xxText.setText("");
                        // Tapping a filled blank clears all of its letters and resets it to the
                        // green colour, until the exercise is submitted.
                        xxText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!exercise.isIf_submitted()) {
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
            }
        // Builds the tile set from the distinct characters of the answer, skipping spaces and the
        // '^' separator; the check is case-sensitive, so 'A' and 'a' give two tiles.
        for (int i = 0; i < exercise.getAnswer().length(); i++) {
            if (!alph.contains(exercise.getAnswer().substring(i, i + 1))
                    && !exercise.getAnswer().substring(i, i + 1).equals(" ") && !exercise.getAnswer().substring(i, i + 1).equals("^")) {
                alph.add(exercise.getAnswer().substring(i, i + 1));
            }
        }
        List<String> alph2 = new ArrayList<String>();
        for (int i = 0; i < alph.size(); i++) {
            alph2.add(alph.get(i));
        }
        // Distractor letters are added from a to z, skipping letters already present, until there
        // are 10 tiles, or 15 when the answer has 11 to 15 distinct characters; above 15 no
        // letters are added. For answer "cat", b, d, e, f, g, h and i are added.
        if(alph.size()<=10){
            for (int i = 0; i < "abcdefghijklmnopqrstuvwxyz".length(); i++) {
                if (!alph2.contains("abcdefghijklmnopqrstuvwxyz"
                        .substring(i, i + 1))) {
                    if(alph2.size()>=10){
                        break;
                    }
                    alph2.add("abcdefghijklmnopqrstuvwxyz".substring(i, i
                            + 1));
                }
            }
        }else if(alph.size()>10&&alph.size()<=15){
            for (int i = 0; i < "abcdefghijklmnopqrstuvwxyz".length(); i++) {
                if (!alph2.contains("abcdefghijklmnopqrstuvwxyz"
                        .substring(i, i + 1))) {
                    if(alph2.size()>=15){
                        break;
                    }
                    alph2.add("abcdefghijklmnopqrstuvwxyz".substring(i, i
                            + 1));
                }
            }
        }
        // Sorting by natural String order hides the answer's letter order; "cat" gives a b c d e f
        // g h i t.
        String data[] = alph2.toArray(new String[alph2.size()]);
        Arrays.sort(data);
        for (int i = 0; i < data.length; i++) {
            final TextView btText = new TextView(getContext());
            btText.setTag(i);
            btText.setTextColor(Color.parseColor("#ffffff"));
            btText.setHeight(DisplayUtil.dip2px(getContext(), 40));
            btText.setTextSize(DisplayUtil.dip2px(getContext(), 8));
            btText.setText("" + data[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5));
            btText.setLayoutParams(layoutParams);
            btText.setBackgroundResource(R.drawable.word_yellow_op_bt_selector);
            btText.setGravity(Gravity.CENTER);
            btText.setMinWidth(DisplayUtil.dip2px(getContext(), 44));
            btText.setMinHeight(DisplayUtil.dip2px(getContext(), 40));
            // A tap appends the tile's letter to the first blank whose text is shorter than its
            // expected word, so blanks fill left to right; when every blank is full the tap does
            // nothing. Letters are not checked until submit.
            btText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!exercise.isIf_submitted()) {
                        for (int j = 0; j < answer_index.size(); j++) {
                            TextView tv = (TextView) iflowlayout.getChildAt(answer_index.get(j));
                            if (tv.getText().length() < both[j].length()) {
                                // Both branches append the letter; the break only matters before
                                // the last blank, because the loop ends at the last blank anyway.
                                if(j == answer_index.size() - 1 && both[j].length() - tv.getText().length() == 1) {
                                    if (tv.getText() != null && tv.getText().length() > 0) {
                                        tv.setText("" + tv.getText() + btText.getText());
                                    } else {
                                        tv.setText("" + btText.getText());
                                    }
                                }else {
                                    if (tv.getText() != null && tv.getText().length() > 0) {
                                        tv.setText("" + tv.getText() + btText.getText());
                                    } else {
                                        tv.setText("" + btText.getText());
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
        } else {
            // The submitted view shows the answer at once and rebuilds the same word and blank
            // layout, so answer_index lines up with the stored answer.
            tish_tv.setText(word);
            tish_tv.setVisibility(View.VISIBLE);

            // The stored answer holds one '^'-separated entry per blank, in the format the submit
            // handler builds, so entry j fills blank j.
            String[] user_answers=exercise.getUser_answer().split("\\^");
            if(question_words!=null&&question_words.length>0) {
                for (int i = 0; i < question_words.length; i++){
                    if( !question_words[i].contains("____")) {
                        TextView replace_tv = new TextView(getContext());
                        replace_tv.setHeight(DisplayUtil.dip2px(getContext(), 40));
                        replace_tv.setTextSize(DisplayUtil.dip2px(getContext(), 8));
                        replace_tv.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 0, 10, 0);
                        replace_tv.setLayoutParams(layoutParams);
                        replace_tv.setPadding(0, 0, 0, 5);
                        replace_tv.setMinWidth(DisplayUtil.dip2px(getContext(), 20));
                        replace_tv.setTag(i);
                        replace_tv.setText(question_words[i]);
                        iflowlayout.addView(replace_tv);
                    }else {
                        answer_index.add(i);
                        TextView replace_tv = new TextView(getContext());
                        replace_tv.setTextColor(Color.parseColor("#4c8e2b"));
                        replace_tv.setHeight(DisplayUtil.dip2px(getContext(), 40));
                        replace_tv.setTextSize(DisplayUtil.dip2px(getContext(), 8));
                        replace_tv.setMinWidth(DisplayUtil.dip2px(getContext(),40 ));
                        replace_tv.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 0, 10, 0);
                        replace_tv.setLayoutParams(layoutParams);
                        replace_tv.setBackgroundResource(R.mipmap.word_line_bg_03);
                        replace_tv.setPadding(0, 0, 0, 5);
                        replace_tv.setMinHeight(DisplayUtil.dip2px(getContext(), 40));
                        replace_tv.setTag(i);
                        replace_tv.setText("");
                        iflowlayout.addView(replace_tv);
                    }
                }
                // Each restored blank is compared to both[j] and coloured green if it matches and
                // red if it does not, as at submit time.
                for (int j = 0; j < answer_index.size() ; j++) {
                    TextView tv = (TextView) iflowlayout.getChildAt(answer_index.get(j));
                    tv.setText(user_answers[j]);
                    if(tv.getText().equals(both[j])){
                        tv.setTextColor(Color.parseColor("#4c8e2b"));
                    }else{
                        tv.setTextColor(Color.RED);
                    }

                }
            }
            // The same tile pool is rebuilt as in the unanswered branch, so a reopened exercise
            // shows the same letters.
            for (int i = 0; i < exercise.getAnswer().length(); i++) {
                if (!alph.contains(exercise.getAnswer().substring(i, i + 1))
                        && !exercise.getAnswer().substring(i, i + 1).equals(" ") && !exercise.getAnswer().substring(i, i + 1).equals("^")) {
                    alph.add(exercise.getAnswer().substring(i, i + 1));
                }
            }
            List<String> alph2 = new ArrayList<String>();
            for (int i = 0; i < alph.size(); i++) {
                alph2.add(alph.get(i));
            }
            if(alph.size()<=10){
                for (int i = 0; i < "abcdefghijklmnopqrstuvwxyz".length(); i++) {
                    if (!alph2.contains("abcdefghijklmnopqrstuvwxyz"
                            .substring(i, i + 1))) {
                        if(alph2.size()>=10){
                            break;
                        }
                        alph2.add("abcdefghijklmnopqrstuvwxyz".substring(i, i
                                + 1));
                    }
                }
            }else if(alph.size()>10&&alph.size()<=15){
                for (int i = 0; i < "abcdefghijklmnopqrstuvwxyz".length(); i++) {
                    if (!alph2.contains("abcdefghijklmnopqrstuvwxyz"
                            .substring(i, i + 1))) {
                        if(alph2.size()>=15){
                            break;
                        }
                        alph2.add("abcdefghijklmnopqrstuvwxyz".substring(i, i
                                + 1));
                    }
                }
            }
            String data[] = alph2.toArray(new String[alph2.size()]);

            Arrays.sort(data);

            // These tiles get no click listener, so they are shown for reference only.
            for (int i = 0; i < data.length; i++) {
                TextView btText = new TextView(getContext());
                btText.setTag(i);
                btText.setTextColor(Color.parseColor("#ffffff"));
                btText.setHeight(DisplayUtil.dip2px(getContext(), 40));
                btText.setTextSize(DisplayUtil.dip2px(getContext(), 8));
                btText.setText("" + data[i]);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5));
                btText.setLayoutParams(layoutParams);
                btText.setBackgroundResource(R.drawable.word_yellow_op_bt_selector);
                btText.setGravity(Gravity.CENTER);
                btText.setMinWidth(DisplayUtil.dip2px(getContext(), 44));
                btText.setMinHeight(DisplayUtil.dip2px(getContext(), 40));

                flowlayout.addView(btText);
            }
        }
    }

    /**
     * Every handler reads exercise, answer_index and both, which loadData fills, and the three
     * answer handlers ignore input once the exercise is submitted.
     */
    @Override
    protected void setListener() {
        play_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio();
            }
        });
        // Empties the blanks and resets their colour without touching the tiles; nothing is
        // recorded on the bean.
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!exercise.isIf_submitted()) {//未提交
                    if(iflowlayout!=null) {
                        // The loop runs only over answer_index, so the plain word views are never
                        // cleared.
                        for (int j = 0; j < answer_index.size(); j++) {
                            if(iflowlayout.getChildAt(j)!=null) {
                                TextView tv = (TextView) iflowlayout.getChildAt(answer_index.get(j));
                                tv.setText("");
                                tv.setTextColor(Color.parseColor("#4c8e2b"));
                            }
                        }
                    }
                }
            }
        });
        // Shows the answer, then hides it after 3000 ms on a Handler created on the calling
        // thread.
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
                },3000);
            }
        });

        // Submitting needs every blank filled to its expected length; because tile taps never
        // overfill a blank, the check then compares content only.
        submit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!exercise.isIf_submitted()) {
                    boolean swb=false;
                    // swb is set by the first blank that is shorter than its expected word, and
                    // that blocks the submission with a toast.
                    for (int i = 0; i < answer_index.size() ; i++) {
                        TextView tv = (TextView) iflowlayout.getChildAt(answer_index.get(i));
                        if(tv.getText().length()<both[i].length()){
                            swb=true;
                            break;
                        }

                    }
                    // The exercise is marked submitted before marking, so the handlers above stop
                    // accepting input at once.
                    if(!swb){
                        exercise.setIf_submitted(true);
                        boolean if_right=true;
                        // Blank texts are joined with '^', for example "red^apple^cat"; the
                        // submitted branch of loadData splits this string to restore each blank.
                        String user_answer="";
                        for (int i = 0; i < answer_index.size() ; i++) {
                            TextView tv = (TextView) iflowlayout.getChildAt(answer_index.get(i));
                            if(i<answer_index.size()-1){
                                user_answer+=tv.getText().toString()+"^";
                            }else{
                                user_answer+=tv.getText().toString();
                            }
                            // One wrong blank makes the whole exercise wrong, which shows the
                            // answer and plays the error sound instead of the success sound.
                            if(tv.getText().equals(both[i])){
                                tv.setTextColor(Color.parseColor("#4c8e2b"));
                            }
                            else{
                                tv.setTextColor(Color.RED);
                                if_right=false;
                            }
                        }
                        exercise.setUser_answer(user_answer);
                        if(if_right){
                            exercise.setIf_right(true);
                            playRightAudio();
                        }else{
                            exercise.setIf_right(false);
                            tish_tv.setVisibility(View.VISIBLE);
                            tish_tv.setText(word);
                            playErrorAudio();
                        }
                    }else{
                        ToastMaker.showShort("还未完成！");
                    }
                }
            }
        });
    }

    /**
     * With no media URL this does nothing; otherwise it prepares the URL asynchronously, starts
     * playback when ready and changes the play icon on start and on completion.
     */
    private void playAudio() {
        if(word_audiourl==null){
            return;
        }
        // The first call creates the player; later calls reuse it after a reset.
        if(mediaPlayer==null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(word_audiourl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        play_iv.setImageResource(R.mipmap.icon_play);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        play_iv.setImageResource(R.mipmap.role_hf0);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            try {
                // reset returns the reused player to its idle state, which setDataSource requires
                // before a new source is set.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(word_audiourl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        play_iv.setImageResource(R.mipmap.icon_play);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        play_iv.setImageResource(R.mipmap.role_hf0);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releasing the player and clearing the field frees its resources, and a later playAudio would
     * create a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

        /**
         * Configures the status bar for this fragment through ImmersionBar, turning off the status
         * bar colour transform and the keyboard handling.
         */
        @Override
        public void initImmersionBar() {
            ImmersionBar.with(this)
                    .statusBarColorTransformEnable(false)
                    .keyboardEnable(false)
                    .init();
        }
    /**
     * Stores the list and the index that initData reads later; position is not used.
     */
    public void load(ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises, int ex_index, int position) {
        this.exercises=exercises;
        this.ex_index=ex_index;
    }
    /**
     * Autoplay is delayed 500 ms and skipped if the fragment has lost its activity by then or has
     * no audio URL.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ex_index stays above -1 only after load has set a real index.
        if (getUserVisibleHint()&&ex_index>-1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getActivity()==null){
                        return;
                    }
                    if(word_audiourl!=null&&!word_audiourl.equals("")) {
                        playAudio();
                    }
                }
            },500);

        }else{
            // When the page is hidden, playback is paused rather than released, so the same player
            // can be reused later.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }
}
