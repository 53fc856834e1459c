/*
 * Shows one single-answer exercise: a question split into a main line and an optional second line,
 * a list of options, and an optional audio clip. load must supply the exercise list and index
 * before initData runs, because initData reads exercises.get(ex_index). initData turns the items
 * string into DataObj rows and flags the row whose index equals the parsed answer. On the first
 * tap, the adapter writes the user answer and the submitted flag to the exercise bean and redraws
 * the list to show the marks. Audio plays through one static MediaPlayer, started either by
 * tapping iv_ll or 500 ms after the fragment becomes visible.
 */
package com.nordetor.dmxgnyytbkt.exs;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_exercise4)
public class FragmentExerciseType4 extends BaseFragment {
    @ViewInject(R.id.listview)
    private ListView listview;
    /**
     * Shows the part of the question before the caret, rendered as HTML.
     */
    @ViewInject(R.id.tv1)
    TextView tv1;
    /**
     * Shows the part after the caret; hidden when there is none and made visible again once an
     * option is tapped.
     */
    @ViewInject(R.id.tv2)
    TextView tv2;
    /**
     * Tapping it plays the clip; it is made visible only when the exercise has a non-empty media
     * name.
     */
    @ViewInject(R.id.iv_ll)
    LinearLayout iv_ll;
    /**
     * Built in initData only when items exist; the row click handler calls notifyDataSetChanged on
     * it.
     */
    private ListViewSimpleBaseAdapter listViewAdpater;

    @Override
    protected void initView() {
    }

    /**
     * Switched to icon_play when playback starts and to role_hf0 when it completes.
     */
    @ViewInject(R.id.play_iv)
    ImageView play_iv;
    /**
     * Static, so it is shared by every instance of this fragment; starting audio from one instance
     * resets whatever another was playing.
     */
    private static MediaPlayer mediaPlayer;

    @Override
    protected void initData() {
        exercise = exercises.get(ex_index);
        // The caret is escaped because split takes a regex; "Where?^Translation" gives two parts.
        // Text with three parts takes the else branch, keeps only q[0] and hides tv2. Text made
        // only of carets splits to an empty array and leaves both views untouched.
        String q[]= exercise.getQuestion().split("\\^");
        if(q.length==2){
            exercise.setQuestion_en(q[0]);
            exercise.setQuestion_zh(q[1]);
            tv1.setText(DataSave.fromHtml(exercise.getQuestion_en()));
            tv2.setText(exercise.getQuestion_zh());
        }else if(q.length>0){
            exercise.setQuestion_en(q[0]);
            exercise.setQuestion_zh("");
            tv1.setText(DataSave.fromHtml(exercise.getQuestion_en()));
            tv2.setVisibility(View.GONE);
        }
        // Options are separated by CRLF, so "A\r\nB\r\nC" yields three rows indexed 0 to 2, while
        // bare LF separators leave a single row.
        String[] items = exercise.getItems().split("\r\n");
        // The answer is a zero-based option index; non-numeric text throws NumberFormatException,
        // and an out-of-range index flags no row.
        int items_answer = Integer.parseInt(exercise.getAnswer());
        if(items.length>0){
            ArrayList<DataObj> datas = new ArrayList<>();
            for (int i=0;i<items.length;i++){
                DataObj  obj = new DataObj();
                obj.setItem_(items[i]);
                obj.setIf_select(false);
                // With answer "1", only the second row gets if_answer true.
                if(i==items_answer){
                    obj.setIf_answer(true);
                }else{
                    obj.setIf_answer(false);
                }
                datas.add(obj);
            }
            listViewAdpater = new ListViewSimpleBaseAdapter(getContext(), datas);
            listview.setAdapter(listViewAdpater);
        }
        if(exercise.getMedia()!=null&&!exercise.getMedia().equals("")){
            iv_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        iv_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request URL is mediaurl plus "&filename=" plus the media name, passed
                // through the application's proxy before playback.
                String url = MyApplication.getProxy().getProxyUrl(exercise.mediaurl+"&filename="+exercise.getMedia());
                playAudio(url);
            }
        });
    }

    /**
     * Plays url asynchronously: onPrepared starts playback once preparation finishes. The error
     * listener returns false, and under the MediaPlayer contract that causes onCompletion to run,
     * so the icon returns to role_hf0 after a failure too.
     */
    private void playAudio(String url){
        if (mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(url);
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
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            return false;
                        }
                    });
                } catch (IOException e) {
                    // If setDataSource fails, the trace is printed and nothing plays.
                    e.printStackTrace();
                }

        }else{
            try {
                // reset returns the reused player to the idle state, the only state in which
                // setDataSource is allowed; without it a second clip would throw
                // IllegalStateException.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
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
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .init();
    }

    /**
     * Only stores the list and position; the index argument is not kept.
     */
    public void load(ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises, int ex_index, int index) {
        this.exercises = exercises;
        this.ex_index = ex_index;
    }

    /**
     * 可见时延迟播放题目音频
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on each call that leaves the fragment visible, so every time it is shown again the
        // clip replays after the delay.
        if (getUserVisibleHint()) {
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity a = getActivity();
                    // The fragment may have been detached during the 500 ms delay.
                    if (a == null) {
                        return;
                    }
                    // exercise stays null until initData has run, so an early visibility change
                    // plays nothing.
                    if(exercise==null){
                        return;
                    }
                    if(exercise.getMedia()!=null&&!exercise.getMedia().equals("")){
                        String url = MyApplication.getProxy().getProxyUrl(exercise.mediaurl+"&filename="+exercise.getMedia());
                        playAudio(url);
                    }
                }
            }, 500);
        }
    }

    private class ListViewSimpleBaseAdapter extends SimpleBaseAdapter<DataObj> {

        public ListViewSimpleBaseAdapter(Context context, List<DataObj> datas) {
            super(context, datas);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextViewTag tag = null;
            // Inflates and looks up the child views only for new rows; recycled rows reuse the
            // holder stored in the view tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.option_item, parent, false);
                TextView tv = (TextView) convertView.findViewById(R.id.resId2131231465);
                ImageView img = (ImageView) convertView.findViewById(R.id.resId2131231030);
                tag = new TextViewTag(tv, img);
                convertView.setTag(tag);
            } else {
                tag = (TextViewTag) convertView.getTag();
            }

            final DataObj dataObj = datas.get(position);
            TextView tv = tag.textView;
            tv.setText(dataObj.getItem_());
            ImageView img = tag.imageView;
            // Once the exercise is submitted, each row's select flag is recomputed from the stored
            // answer, so any rebind draws the same marks. For example, with answer 2 and user
            // answer 0: row 0 shows error, row 2 shows right, and row 1 is invisible.
            if (exercise.isIf_submitted()) {
                // user_answer holds the position string written by the click handler below.
                if (position == Integer.parseInt(exercise.getUser_answer())) {
                    dataObj.setIf_select(true);
                } else {
                    dataObj.setIf_select(false);
                }
                if (dataObj.getIf_select()) {
                    if (dataObj.getIf_answer()) {
                        img.setImageResource(R.mipmap.right);
                    } else {
                        img.setImageResource(R.mipmap.error);
                    }
                    img.setVisibility(View.VISIBLE);
                } else if (dataObj.getIf_answer()) {
                    img.setImageResource(R.mipmap.right);
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.INVISIBLE);
                }
            }
            // Reassigned on every bind so the listener captures this row's position and DataObj,
            // not those of a recycled view.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first tap counts; after submission, taps do nothing.
                    if (!exercise.isIf_submitted()) {
                        dataObj.setIf_select(true);
                        exercise.setIf_submitted(true);
                        exercise.setUser_answer(position + "");
                        // Rebinds every row so the submitted branch above draws the marks.
                        listViewAdpater.notifyDataSetChanged();
                        // Reveals the second question line; when the question had no second part,
                        // it shows an empty string.
                        tv2.setVisibility(View.VISIBLE);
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

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Holds one option row; the flags are boxed but always set in initData before they are unboxed
     * in getView.
     */
    private static class DataObj {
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

    /**
     * Holder for a row's text and mark icon, stored as the convertView tag.
     */
    private static class TextViewTag {
        public TextView textView;
        public ImageView imageView;

        public TextViewTag(TextView textView, ImageView imageView) {
            this.textView = textView;
            this.imageView = imageView;
        }
    }

    private ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises;
    /**
     * Set by initData; the click handler writes the answer, submitted and right flags into this
     * bean.
     */
    private ExercisesBean.SectionsBean.DatalistBean exercise;
}
