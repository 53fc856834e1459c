/*
 * Shows a list of speaking exercises and plays each one's audio when its row is tapped. The
 * exercises come from the first word in the JSON list passed as the "datas" intent extra, and only
 * those whose type is "3" are kept. onCreate and initImmersionBar read view fields that injectView
 * fills, so injectView must run first. All rows share one MediaPlayer, which is created on the
 * first tap, reset and reused on later taps, and released in onDestroy. Audio plays from a
 * per-book cache file when one exists, and otherwise from a proxy URL.
 */
package com.nordetor.dmxgnyytbkt.phonetic;

import app.ui.binding.ListPanelBinding3;
import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import json.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtil;

/**
 * 看谁说的快
 */
public class DoSayFastActivity extends BaseActivity {

    public ListPanelBinding3 binding;
    public Button homeButton;
    /**
     * Shared by every row. It is null until the first tap and set back to null in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public ListViewForScrollView exerciseList;
    public LinearLayout backLayout;
    public TextView titleText;

    /**
     * Starts playback asynchronously. The tapped row's icon switches to the speaking image in
     * onPrepared and back to the idle image when playback completes.
     */
    private void playAudio(String playPath, ImageView iv) {
        // The first call builds the player; every later call takes the else branch and reuses it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(playPath);
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        iv.setImageResource(DrawableIds.speakingIcon);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion can arrive after the activity has been finished, so the icon
                        // is left alone then.
                        if (!ApiUtil.isActivityAlive(DoSayFastActivity.this)) {
                            return;
                        }
                        iv.setImageResource(DrawableIds.idleIcon);
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {

                        // Returning false makes the player go on to call the completion listener,
                        // which restores the idle icon.
                        return false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // reset stops any clip still playing and returns the player to the idle state.
                // Without it, setDataSource would throw on a player that was already prepared or
                // started.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(playPath);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        iv.setImageResource(DrawableIds.speakingIcon);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!ApiUtil.isActivityAlive(DoSayFastActivity.this)) {
                            return;
                        }
                        iv.setImageResource(DrawableIds.idleIcon);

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
    public void onDestroy() {
        if (mediaPlayer != null) {
            // Releasing frees the player's native resources. Nulling the field makes a later
            // playAudio call build a fresh player rather than use a released one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar so it sits below the status bar.
        StatusBarUtil.applyTopPadding(this, binding.headerBinding.navToolbar);
    }
    @Override
    public void injectView() {
        super.injectView();
        // Inflates the layout and caches its views in fields that onCreate and setListener use.
        binding = ListPanelBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backLayout = binding.headerBinding.containerLayout;
        homeButton = binding.firstButton;
        titleText = binding.headerBinding.subtitleText;
        exerciseList = binding.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup early when the base activity reports that it is not in a usable state.
        if (!isActivityValid())return;
        backLayout.setVisibility(View.VISIBLE);
        titleText.setText("看谁说的快");
        String datas = getIntent().getStringExtra("datas");
        // The extra is expected to hold a JSON array of Word objects.
        List<Word> wordList = JsonUtil.parseList(datas, Word.class);

        // A missing, unparsable or empty list shows a toast and closes the screen.
        if (wordList != null && wordList.size() > 0) {
            List<Word.ExercisesBean> exercisesBeans = new ArrayList<>();
            if (wordList.get(0).getExercises() != null && wordList.get(0).getExercises().size() > 0) {
                for (int j = 0; j < wordList.get(0).getExercises().size(); j++) {
                    // The type is compared as the string "3". For example, exercises typed "1",
                    // "3", "3" leave two rows.
                    if (wordList.get(0).getExercises().get(j).getType().equals("3")) {
                        exercisesBeans.add(wordList.get(0).getExercises().get(j));
                    }
                }
            }
            ExerciseAdapter exerciseAdapter = new ExerciseAdapter(DoSayFastActivity.this, exercisesBeans);
            exerciseList.setAdapter(exerciseAdapter);
        } else {
            ToastUtil.showShort("数据初始化失败");
            finish();
        }
        // The label is set even on the failure path, where the activity is already finishing.
        homeButton.setText("回到主页");
    }

    @Override
    public void setListener() {
        super.setListener();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main phonetic screen on top without finishing this one.
                Intent intent = new Intent(DoSayFastActivity.this, PhoneticMainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Binds each filtered exercise to a row that shows its question and plays its audio on tap.
     */
    public class ExerciseAdapter extends BaseListAdapter<Word.ExercisesBean> {


        public ExerciseAdapter(Context context, List<Word.ExercisesBean> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in a recycled row's tag, so findViewById runs only when a
            // row is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.exerciseItem, parent, false);
                TextView questionText = convertView.findViewById(ResourceIds.tv_question);
                ImageView audioIcon = convertView.findViewById(ResourceIds.iv_audio);
                LinearLayout itemLayout = convertView.findViewById(ResourceIds.ll_item);
                holder = new ViewHolder(questionText, audioIcon, itemLayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Word.ExercisesBean exercise = datas.get(position);
            holder.questionText.setText(exercise.getQuestion());
            // A final copy lets the click listener capture the holder.
            final ViewHolder finalHolder = holder;
            // The listener is set again on every bind, so a recycled row plays its current
            // exercise and not the one it showed before.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cached audio is stored per book as cachePath + book id + "_" + media file
                    // name. For example, "/c/" + "7" + "_" + "a.mp3" gives "/c/7_a.mp3".
                    String path = MyApplication.cachePath + myuser.curBook + "_" + exercise.getMedia();
                    File file = new File(path);
                    String playPath;
                    if (!file.exists()) {
                        // Without a cached file, playback goes through the proxy. The filename
                        // parameter carries the media name that the cache path is built from.
                        playPath = MyApplication.getProxy().getProxyUrl(exercise.mediaurl + "&filename=" + exercise.getMedia()); // 传入你想要缓存的URL
                    } else {
                        playPath = path;
                    }
                    playAudio(playPath, finalHolder.audioIcon);
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply list positions.
            return position;
        }
    }

    /**
     * Holds the three views of an exercise row, stored in the row's tag for reuse.
     */
    public static class ViewHolder {
        public TextView questionText;
        public ImageView audioIcon;
        public LinearLayout itemLayout;

        public ViewHolder(TextView questionText, ImageView audioIcon, LinearLayout itemLayout) {
            this.questionText = questionText;
            this.audioIcon = audioIcon;
            this.itemLayout = itemLayout;
        }
    }
}
