/*
 * A picture-choice exercise screen. load receives the exercise list and position, and must run
 * before initData reads them. initData splits the question into English and Chinese parts and the
 * answer into a grid position and a word. initView fills the prompt and builds a grid of images,
 * pairing the CRLF-separated item names with their base URLs by position. The first tap on a cell
 * records the choice, marks the exercise submitted, recolours the grid and reveals the answer
 * word. Question audio goes through the application proxy into one static MediaPlayer, either when
 * the speaker row is tapped or 500 ms after the fragment becomes visible.
 */
package com.nordetor.dmxgnyytbkt.exs;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.fragment.BaseFragment;
import com.nordetor.dmxgnyytbkt.word.Word;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_exercise2)
public class FragmentExerciseType2 extends BaseFragment {

    /**
     * Static, so every instance of this fragment shares one player, and starting a new clip
     * replaces the one playing.
     */
    private static MediaPlayer mediaPlayer;

    @ViewInject(R.id.iv_ll)
    LinearLayout iv_ll;

    @ViewInject(R.id.play_iv)
    ImageView iv;

    @ViewInject(R.id.tv1)
    TextView tv1;
    @ViewInject(R.id.tv2)
    TextView tv2;
    @ViewInject(R.id.tv3)
    TextView tv3;   //影藏的中文题目提示

    List<Word> wordArrayList;

    @ViewInject(R.id.gridView)
    GridView gridView;

    private ExercisesBean.SectionsBean.DatalistBean exercise;
    private ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises;

    private int _index;
    /**
     * 正确答案的位置
     */
    private int answer_index = -1;
    /**
     * 正确答案存放
     */
    private String answer_word = "";
    private int poos;
    private int summ;
    private Word nowword;
    /**
     * 用户选择的存放
     */
    private int user_answer = -1;

    @Override
    protected void setListener() {

        iv_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The media file name is appended as a "filename" parameter to mediaurl, and the
                // application's proxy turns the result into the URL actually played.
                String url = exercise.mediaurl + "&filename=" + exercise.getMedia();
                //在线播放
                String proxyUrl = MyApplication.getProxy().getProxyUrl(url);
                playAudio(proxyUrl);
            }
        });
    }


    /**
     * The first call creates the player and later calls reuse it. Preparation is asynchronous: the
     * prepared listener starts playback and switches the icon, and the completion listener
     * restores it. Because onError returns false, Android also calls the completion listener after
     * an error, so the icon is restored then too.
     */
    private void playAudio(String url) {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        iv.setImageResource(R.mipmap.icon_play);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        iv.setImageResource(R.mipmap.role_hf0);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });
            } catch (IOException e) {
                // If setDataSource throws, the error is only printed and nothing plays.
                e.printStackTrace();
            }
        } else {
            try {
                // reset returns a used player to the idle state, where setDataSource is allowed
                // again. Without it, a second clip would throw IllegalStateException.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        iv.setImageResource(R.mipmap.icon_play);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        iv.setImageResource(R.mipmap.role_hf0);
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

    @Override
    protected void initData() {
        // Clears the answer state first, so that an empty answer on this exercise leaves -1 and ""
        // rather than older values.
        answer_index = -1;
        answer_word = "";
        user_answer = -1;

        // Each grid cell is loaded at 120x120 dp with 5 dp rounded corners and stretched to fit.
        // The launcher icon is shown while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120.0F), DensityUtil.dip2px(120.0F))
                .setRadius(DensityUtil.dip2px(5.0F))
                // 如果ImageView的大小不是定义为wrap_content, 不要crop.
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                .setFailureDrawableId(R.mipmap.ic_launcher)
                .build();


        exercise = exercises.get(ex_index);
        //answer  1^hand
        String[] s = exercise.getQuestion().split("\\^");
        exercise.setQuestion_en(s[0]);
        if(exercise.getQuestion_en().contains("___")){
            exercise.setQuestion_en(exercise.getQuestion_en().replace("___","_?_"));
        }
        // The Chinese part is optional, so question_zh stays unset when there is no "^".
        if (s.length >= 2) {
            exercise.setQuestion_zh(s[1]);
        }


        // The answer has the form "index^word". For example, "1^hand" gives answer_index 1, the
        // zero-based grid position, and answer_word "hand". With an empty answer, answer_index
        // stays -1, so no cell is treated as correct.
        if (!(exercise.getAnswer() == null || exercise.getAnswer().equals(""))) {
            String s2 = exercise.getAnswer();
            answer_index = Integer.parseInt(s2.split("\\^")[0]);
            answer_word = s2.split("\\^")[1];
        }

    }

    @Override
    protected void initView() {
        tv2.setText(exercise.getQuestion_en());
        if(exercise.getQuestion_zh()!=null)
        tv3.setText(exercise.getQuestion_zh());
        // The speaker row is made visible only when there is a media file name.
        if(exercise.getMedia()!=null&&!exercise.getMedia().equals(""))
        iv_ll.setVisibility(View.VISIBLE);

        ArrayList<String> temp = new ArrayList<>();
        ArrayList<String> urlTemp = new ArrayList<>();

        // Both lists are CRLF-separated and paired by position. Cell i loads itemsurl line i +
        // "&filename=" + items line i.
        if (!TextUtils.isEmpty(exercise.itemsurl)) {
            Collections.addAll(urlTemp, exercise.itemsurl.split("\r\n"));
        }
        if (!TextUtils.isEmpty(exercise.getItems())) {
            Collections.addAll(temp, exercise.getItems().split("\r\n"));
        }


        SimpleBaseAdapter<String> spellSbt = new GridImgSimpleBaseAdapter(getContext(), temp, urlTemp);
        gridView.setAdapter(spellSbt);
    }

    /**
     * The adapter's data list holds the item file names, and dataurls holds their base URLs at the
     * same positions.
     */
    private class GridImgSimpleBaseAdapter extends SimpleBaseAdapter<String> {

        private ArrayList<String> dataurls;

        public GridImgSimpleBaseAdapter(Context context, ArrayList<String> datas, ArrayList<String> dataurl) {
            super(context, datas);
            this.dataurls = dataurl;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            ImgViewTag imgViewTag;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.griditemimg, parent, false);
                imageView = (ImageView) convertView.findViewById(R.id.iv);
                imgViewTag = new ImgViewTag(imageView);
                convertView.setTag(imgViewTag);
            } else {
                imgViewTag = (ImgViewTag) convertView.getTag();
            }

            String proxyUrl = "";
            // When there are fewer URL lines than items, the extra cells bind an empty string.
            if (position < dataurls.size()) {
                proxyUrl = MyApplication.getProxy().getProxyUrl(dataurls.get(position) + "&filename=" + datas.get(position));
            }
            x.image().bind(imgViewTag.imageView, proxyUrl, imageOptions, null);

            // Cells are coloured only after submission. The correct-cell check runs last, so the
            // correct cell is always green, and a wrong choice by the user is red.
            if (exercise.isIf_submitted()) {
                // user_answer is stored as the chosen position in text, and -1 means no choice.
                if (Integer.parseInt(exercise.getUser_answer()) != -1) {
                    if (position == Integer.parseInt(exercise.getUser_answer()) && position == answer_index) {
                        //用户选中的答案正确，且该答案正确
                        convertView.setBackgroundColor(Color.parseColor("#008000"));
                    }
                    if (position == Integer.parseInt(exercise.getUser_answer()) && Integer.parseInt(exercise.getUser_answer()) != answer_index) {
                        convertView.setBackgroundColor(Color.parseColor("#d83b36"));
                    }
                    if (position == answer_index) {
                        convertView.setBackgroundColor(Color.parseColor("#008000"));
                    }
                }
            }

            // The listener is re-attached on every getView so that it captures this call's
            // position, even when the row view is recycled.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first tap counts, because it sets the submitted flag.
                    // notifyDataSetChanged reruns getView so that the colours appear.
                    if (!exercise.isIf_submitted()) {
                        user_answer = position;

                        exercise.setUser_answer(user_answer + "");
                        exercise.setIf_submitted(true);
                        GridImgSimpleBaseAdapter.this.notifyDataSetChanged();

                        tv3.setVisibility(View.VISIBLE);
                        // Fills the blank in the displayed sentence with the correct word,
                        // whatever the user chose.
                        tv2.setText(tv2.getText().toString().replace("_?_",answer_word));

                        if (user_answer == answer_index) {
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
     * A view holder kept in the cell's tag, so recycled cells skip findViewById.
     */
    private static class ImgViewTag {
        protected ImageView imageView;

        public ImgViewTag(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    ImageOptions imageOptions;

    /**
     * This must be called before initData, which indexes exercises with ex_index.
     */
    public void load(ArrayList<ExercisesBean.SectionsBean.DatalistBean> exercises, int ex_index, int summ) {
        this.exercises = exercises;
        this.ex_index = ex_index;
        this.summ = summ;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs 500 ms after the fragment becomes visible. It exits if the fragment is detached,
        // initData has not run yet, or there is no media.
        if (getUserVisibleHint()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //播放音频
                    if (getActivity() == null) return;
                    if (exercise == null) return;
                    if (exercise.getMedia() == null || exercise.getMedia().equals("")) return;
                    String url = exercise.mediaurl + "&filename=" + exercise.getMedia();
                    //在线播放
                    String proxyUrl = MyApplication.getProxy().getProxyUrl(url);
                    playAudio(proxyUrl);
                }
            }, 500);
        }
    }
}
