/*
 * An Android fragment that shows one picture-choice exercise for a word. It splits the question
 * into English and Chinese parts, parses the correct index and word from the answer, and fills a
 * grid of images. The first tap on an image records the answer, recolors the grid, fills the blank
 * and plays the right or wrong sound. load must run first, and initData and initView read views
 * bound in onCreateView. Exercise audio goes through one static MediaPlayer shared by all
 * instances, and mediaOwner records which instance used it last.
 */
package com.nordetor.dmxgnyytbkt.word;

import binding.FragmentWordExerciseType2Binding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.game.GameUnitListActivity;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import statusbar.StatusBarUtil;
import density.DensityUtil2;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import res.DrawableIds;
import app.res2.LayoutRes;
import app.res2.ResourceIds;

public class WordExerciseType2Fragment extends BaseAudioFragment{

    private Word nowword;
    private Word.ExercisesBean exercise;

    private TextView tv2,tv3,title_tv;
    private Button yx_bt;
    private int _index;
    private GridView gridView;
    private LinearLayout iv_ll,left_ll;
    private RelativeLayout yx_rl;
    private ImageView iv;

    /**
     * -1 means "no answer parsed" for answer_index and "not answered yet" for user_answer; the
     * adapter and the tap handler both test these against -1.
     */
    private int answer_index = -1;
    private String answer_word = "";
    private int user_answer = -1;

    private List<Word> wordArrayList;
    private ImageOptions imageOptions;
    /**
     * Set from the j and size arguments of load; initData shows the yx layout only when poos
     * equals summ-1.
     */
    private int poos,summ;
    /**
     * Static, so every instance shares one player; mediaOwner is the instance that last called
     * playAudio and is the only one allowed to release it.
     */
    private static MediaPlayer mediaPlayer;
    private static WordExerciseType2Fragment mediaOwner;

    private FragmentWordExerciseType2Binding binding;

    @Override
    public void initData() {

        // Reset first, so an exercise with an empty answer keeps -1 and "" instead of values left
        // over from an earlier exercise.
        answer_index = -1;
        answer_word = "";
        user_answer = -1;

        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil2.dpToPx(getContext(), 120.0F), DensityUtil2.dpToPx(getContext(), 120.0F))
                .setRadius(DensityUtil2.dpToPx(getContext(), 5.0F))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(DrawableIds.placeholder)
                .setFailureDrawableId(DrawableIds.placeholder)
                .build();

        // ex_index, stored by load, picks which of the current word's exercises this page shows.
        exercise = nowword.getExercises().get(ex_index);

        // The question has the form "english^chinese". For example, "I ___ it^我…" gives
        // question_en "I _?_ it" and the Chinese part; without a "^", question_zh is left
        // unchanged.
        String[] tstr = exercise.getQuestion().split("\\^");
        exercise.setQuestion_en(tstr[0]);

        // The "_?_" marker is what the tap handler later replaces with answer_word.
        if(exercise.getQuestion_en().contains("___")) {
            exercise.setQuestion_en(exercise.getQuestion_en().replace("___", "_?_"));
        }
        if(tstr.length >= 2) exercise.setQuestion_zh(tstr[1]);

        // A non-empty answer must be "number^word". For example, "2^apple" gives answer_index 2
        // and answer_word "apple".
        if(exercise.getAnswer() != null && !exercise.getAnswer().equals("")){
            answer_index = Integer.parseInt(exercise.getAnswer().split("\\^")[0]);
            answer_word = exercise.getAnswer().split("\\^")[1];
        }

        if(poos == (summ-1)) yx_rl.setVisibility(View.VISIBLE);

    }

    @Override
    public void initView() {

        // The counter is 1-based: _index 0 in a list of 5 words shows "单词练习1/5".
        title_tv.setText("单词练习"+(_index+1)+"/"+wordArrayList.size());
        tv2.setText(AppGlobals.fromHtmlCompat(exercise.getQuestion_en()));
        if(exercise.getQuestion_zh() != null) {
            tv3.setText(AppGlobals.fromHtmlCompat(exercise.getQuestion_zh()));
        }

        // The media icon row is made visible only when the exercise names a media file.
        if(exercise.getMedia() != null && !exercise.getMedia().equals("")){
            iv_ll.setVisibility(View.VISIBLE);
        }

        // Items and itemsurl are split on CRLF into parallel lists: entry i of tl1 is the file
        // name of image i, and entry i of tl1url is its remote address.
        ArrayList<String> tl1 = new ArrayList<>();
        ArrayList<String> tl1url = new ArrayList<>();
        if(!TextUtils.isEmpty(exercise.itemsurl)) {
            Collections.addAll(tl1url, exercise.itemsurl.split("\r\n"));
        }
        if(!TextUtils.isEmpty(exercise.getItems())) {
            Collections.addAll(tl1, exercise.getItems().split("\r\n"));
        }
        gridView.setAdapter(new GridImgAdapter(getContext(), tl1, tl1url));

    }

    /**
     * Must be called before the fragment's views are set up; index selects the word in alist.
     */
    public void load(List<Word> alist, int index, int ex_index, int j, int size) {
        this.wordArrayList = alist;
        this._index = index;
        this.ex_index = ex_index;
        this.nowword = alist.get(index);
        this.poos = j;
        this.summ = size;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is kept until onDestroyView sets it to null, and the audio and delayed
        // callbacks check it for null before touching views.
        binding = FragmentWordExerciseType2Binding.inflate(inflater, container, false);
        yx_rl = binding.yxLayout;
        yx_bt = binding.yxButton;
        tv2 = binding.questionText;
        tv3 = binding.questionTranslation;
        gridView = binding.gridView;
        iv_ll = binding.mediaLayout;
        iv = binding.mediaIcon;

        left_ll = binding.toolbarHeader.containerLayout;
        title_tv = binding.toolbarHeader.subtitleText;

        return binding.getRoot();
    }

    /**
     * Row view holder kept in the row's tag, so recycled rows skip findViewById.
     */
    public static class ImgViewTag{
        protected ImageView imageView;
        public ImgViewTag(ImageView iv){
            this.imageView = iv;
        }
    }

    public class GridImgAdapter extends BaseListAdapter{
        private final ArrayList<String> dataurls;
        public GridImgAdapter(Context context, ArrayList<String> datas, ArrayList<String> dataurls){
            super(context, datas);
            this.dataurls = dataurls;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImgViewTag holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.gridImageItem, parent, false);
                ImageView iv = convertView.findViewById(ResourceIds.itemImage);
                holder = new ImgViewTag(iv);
                convertView.setTag(holder);
            } else
                holder = (ImgViewTag) convertView.getTag();

            // Images are looked up first in the local cache as cachePath + curBook + "_" + item
            // name. Only when that file is missing and a URL exists at the same position is it
            // loaded through the proxy, with the file name appended; otherwise the local path is
            // still bound.
            String ptemp = MyApplication.cachePath + myuser.curBook + "_" + datas.get(position);
            if(!new File(ptemp).exists() && position<dataurls.size()) ptemp =  MyApplication.getProxy().getProxyUrl(dataurls.get(position)+"&filename="+datas.get(position));
            x.image().bind(holder.imageView, ptemp, imageOptions, null);

            // After an answer, the tapped tile turns green if it is correct and red if it is
            // wrong, and the correct tile is always green. For example, with answer_index 1 and a
            // tap on tile 3, tile 3 is red and tile 1 is green.
            if(user_answer != -1 && position == user_answer && position == answer_index) convertView.setBackgroundColor(Color.parseColor("#008000"));
            if(user_answer != -1 && position == user_answer && user_answer != answer_index) convertView.setBackgroundColor(Color.parseColor("#d83b36"));
            if(user_answer != -1 && position == answer_index) convertView.setBackgroundColor(Color.parseColor("#008000"));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first tap counts. The choice is saved on the exercise as a string,
                    // the grid is redrawn with colors, the translation is shown and the blank is
                    // filled with the answer word.
                    if (user_answer != -1) return;
                    user_answer = position;
                    exercise.setUser_answer(user_answer+"");
                    GridImgAdapter.this.notifyDataSetChanged();
                    tv3.setVisibility(View.VISIBLE);
                    tv2.setText(tv2.getText().toString().replace("_?_",answer_word));

                    if(user_answer == answer_index) playRightAudio();
                    else playErrorAudio();

                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


    }

    @Override
    public void setListener() {

        iv_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same cache-or-proxy rule as the grid images, applied to the exercise's
                // media file.
                String ptemp = MyApplication.cachePath + myuser.curBook + "_" +exercise.getMedia();

                if(!new File(ptemp).exists()) ptemp =  MyApplication.getProxy().getProxyUrl(exercise.mediaurl+"&filename="+exercise.getMedia());

                playAudio(ptemp);
            }
        });

        yx_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GameUnitListActivity.class);

                startActivity(intent);
            }
        });

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's left area closes the host activity.
                if (getActivity() != null) getActivity().finish();
            }
        });
    }

    private void playAudio(String audioPath) {
        // Ownership is taken on every call. The first call creates the player, and later calls
        // reset it so it accepts a new data source. The listeners are set again each time, so they
        // update this fragment's icon.
        mediaOwner = this;
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();

            //为MediaPlayer设置好数据源要播放的音频文件路径
            try {
                mediaPlayer.setDataSource(audioPath);

                mediaPlayer.prepareAsync();// 播放器异步准备

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Playback starts only once the asynchronous preparation finishes, and the
                        // icon then switches to its playing state.
                        mp.start();// 开始播放
                        iv.setImageResource(DrawableIds.audioPlaying);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Skips the icon update if this fragment's views were destroyed while the
                        // audio played.
                        if(binding == null) return;
                        iv.setImageResource(DrawableIds.audioIdle);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false lets MediaPlayer go on to call the completion listener,
                        // which resets the icon.
                        return false;
                    }
                });

            } catch (IOException e) {
                // A bad path from setDataSource is only printed, and nothing plays.
                e.printStackTrace();
            }
        }else{

            try{
                // reset returns a used player to its idle state; without it, setDataSource cannot
                // be called again.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioPath);
                mediaPlayer.prepareAsync();// 播放器异步准备

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();// 开始播放
                        iv.setImageResource(DrawableIds.audioPlaying);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(binding == null) return;
                        iv.setImageResource(DrawableIds.audioIdle);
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
    public void setImmersionBar() {
        super.setImmersionBar();
        // Blends the status bar into this page's toolbar.
        if(getActivity() != null)  StatusBarUtil.blendTo(getActivity(), binding.toolbarHeader.navToolbar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the owning instance releases the player, so destroying another page does not stop
        // audio still in use. Setting the field to null makes the next playAudio create a new
        // player.
        if (mediaPlayer != null && mediaOwner == this) {
            mediaPlayer.release();
            mediaPlayer = null;
            mediaOwner = null;
        }
        binding = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){

            // When the page becomes visible, the exercise audio plays automatically after 500 ms.
            // The null checks cover views destroyed, or data not yet loaded, during that delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(binding != null && exercise != null && exercise.getMedia() != null && !exercise.getMedia().equals("")) {
                        String ptemp = MyApplication.cachePath + myuser.curBook + "_" +exercise.getMedia();

                        if(!new File(ptemp).exists()) ptemp =  MyApplication.getProxy().getProxyUrl(exercise.mediaurl+"&filename="+exercise.getMedia());

                        playAudio(ptemp);
                    }
                }
            }, 500);
        }
    }
}
