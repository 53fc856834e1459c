/*
 * Shows the pronunciation exercises of the first word passed as JSON in the "datas" extra, keeping
 * only those of type "1", and lets the user play model audio, record an attempt and see a score.
 * The activity owns one MediaPlayer, reused by every row, and one AudioRecorder, and the nested
 * adapter binds each row and hands its record button to PermissionClickListener. When a recording
 * finishes, stt sends it for scoring, and scoreHandler writes the score into the exercise at
 * currentIndex and refreshes the list so that row shows its result icons. The practice button
 * passes the whole word list on to DoExerciseActivity.
 */
package com.nordetor.dmxgnyytbkt.phonetic;

import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;
import app.ui.binding.ListScrollBinding;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.AudioRecorder;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import json.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

public class DoFollowMainActivity extends BaseActivity {

    public TextView titleText;
    public Button practiceButton;
    public LinearLayout backLayout;

    public List<Word> words;
    public List<Word.ExercisesBean> exercises;
    /**
     * Index into exercises of the row being recorded, or -1 before any recording starts;
     * scoreHandler writes the score at this index, and RecordFinishRunnable requests scoring only
     * when it is not -1.
     */
    public int currentIndex;

    public ListViewForScrollView listView;

    public ExerciseAdapter adapter;

    public AudioRecorder recorder;
    /**
     * Path of the latest converted WAV file; RecordCompleteListener sets it, and stt copies it
     * into the current exercise.
     */
    public String audioPath;

    public ListScrollBinding binding;
    /**
     * Created lazily by playAudio and shared by every clip; onDestroy releases it.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public void injectView() {
        super.injectView();
        binding = ListScrollBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backLayout = binding.titleBar.containerLayout;
        practiceButton = binding.button;
        titleText = binding.titleBar.subtitleText;

        listView = binding.listView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.titleBar.navToolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops here when the base class reports the activity as not valid, so the views are not
        // touched.
        if (!isActivityValid()) return;

        backLayout.setVisibility(View.VISIBLE);
        titleText.setText("练一练");

        String worddatas = getIntent().getStringExtra("datas");
        // A missing or unparsable extra that gives null or an empty list ends the activity with a
        // toast.
        words = JsonUtil.parseList(worddatas, Word.class);
        if (words != null && words.size() > 0) {
            exercises = new ArrayList<>();
            // Only the first word's exercises are used. For example, exercise types "1", "2", "1"
            // give a list of two rows.
            if (words.get(0).getExercises() != null && words.get(0).getExercises().size() > 0) {
                for (int i = 0; i < words.get(0).getExercises().size(); i++) {
                    if (words.get(0).getExercises().get(i).getType().equals("1")) {
                        exercises.add(words.get(0).getExercises().get(i));
                    }
                }
            }
            adapter = new ExerciseAdapter(this, exercises);
            listView.setAdapter(adapter);
            // -1 marks that no row has been recorded yet.
            currentIndex = -1;
        } else {
            ToastUtil.showShort("数据初始化失败");
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void setListener() {
        super.setListener();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        practiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoFollowMainActivity.this, DoExerciseActivity.class);
                // Sends the full word list again as JSON, not the filtered exercises.
                intent.putExtra("datas", JsonUtil.toJson(words));
                startActivity(intent);
            }
        });

    }


    /**
     * Binds one exercise per row. Rows are recycled, so each branch sets the visibility of every
     * result view; otherwise a reused view would keep the previous row's state.
     */
    public class ExerciseAdapter extends BaseListAdapter<Word.ExercisesBean> {

        /**
         * Exposed so that the listener classes can reach the recorder, currentIndex, exercises and
         * playAudio.
         */
        public final DoFollowMainActivity activity = DoFollowMainActivity.this;

        public ExerciseAdapter(Context context, List<Word.ExercisesBean> datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the item id.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // 获取或创建视图
            ExerciseViewHolder holder;
            // The holder is built once per inflated view and stored as its tag, so recycled views
            // skip findViewById.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.item_follow_exercise, viewGroup, false);
                holder = createViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ExerciseViewHolder) convertView.getTag();
            }

            // 绑定数据到视图
            final Word.ExercisesBean exercise = datas.get(position);
            // Question text is rendered as HTML.
            holder.questionText.setText(Html.fromHtml(exercise.getQuestion()));
            // A row counts as scored only when both values are set: stt sets the audio path and
            // scoreHandler sets the score.
            if (exercise.getAudio_path() != null && exercise.getScore() != null) {

                holder.star3.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.GONE);
                holder.listenButton.setVisibility(View.GONE);
                holder.micButton.setVisibility(View.GONE);
                holder.recordingIcon.setVisibility(View.GONE);

                // Score bands choose the icons. 80 or more shows listen, mic and recording icon;
                // 60 to 79 shows listen, mic and star3; below 60 shows listen, star3 and play. For
                // example, the fallback score of 61 falls in the middle band.
                if (exercise.getScore() >= 80) {
                    holder.listenButton.setVisibility(View.VISIBLE);
                    holder.micButton.setVisibility(View.VISIBLE);
                    holder.recordingIcon.setVisibility(View.VISIBLE);
                } else {
                    if (exercise.getScore() >= 60) {
                        holder.listenButton.setVisibility(View.VISIBLE);
                        holder.micButton.setVisibility(View.VISIBLE);
                        holder.star3.setVisibility(View.VISIBLE);
                    } else {
                        holder.listenButton.setVisibility(View.VISIBLE);
                        holder.star3.setVisibility(View.VISIBLE);
                        holder.playButton.setVisibility(View.VISIBLE);
                    }
                }
                holder.scoreRow.setVisibility(View.VISIBLE);
                holder.recordingOverlay.setVisibility(View.VISIBLE);

                // Tapping the record row replays the user's own recording and animates
                // recordingOverlay while it plays.
                holder.recordRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playAudio(exercise.getAudio_path(), holder.recordingOverlay);
                    }
                });
            } else {
                // For unscored rows the icons are INVISIBLE so they keep their space, while the
                // score row and overlay are GONE.
                holder.star3.setVisibility(View.INVISIBLE);
                holder.playButton.setVisibility(View.INVISIBLE);
                holder.listenButton.setVisibility(View.INVISIBLE);
                holder.micButton.setVisibility(View.INVISIBLE);
                holder.recordingIcon.setVisibility(View.INVISIBLE);
                holder.scoreRow.setVisibility(View.GONE);
                holder.recordingOverlay.setVisibility(View.GONE);
            }

            // 设置播放原音和录音按钮
            holder.star1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cached file mediaDir + book id + "_" + media is used when present. For
                    // example, book 7 and media "a.mp3" give "7_a.mp3". Otherwise the audio is
                    // streamed through the proxy URL.
                    String localpath = MyApplication.mediaDir + myuser.curBook + "_" + exercise.getMedia();
                    if (!new File(localpath).exists()) {
                        localpath = MyApplication.getProxy().getProxyUrl(exercise.mediaurl + "&filename=" + exercise.getMedia());
                    }
                    playAudio(localpath, holder.star1);
                }
            });

            // Recording goes through the permission request first; each bind makes a new listener
            // that captures this row's holder and position.
            holder.star2.setOnClickListener(new PermissionClickListener(this, holder, position));

            return convertView;
        }

        /**
         * Looks up the twelve child views once per inflated row, in the constructor's parameter
         * order.
         */
        private ExerciseViewHolder createViewHolder(View rootView) {

            return new ExerciseViewHolder(
                    rootView.findViewById(ResourceIds.question_text),
                    rootView.findViewById(ResourceIds.hint_text),
                    rootView.findViewById(ResourceIds.star3),
                    rootView.findViewById(ResourceIds.play_button),
                    rootView.findViewById(ResourceIds.listen_button),
                    rootView.findViewById(ResourceIds.mic_button),
                    rootView.findViewById(ResourceIds.recording_icon),
                    rootView.findViewById(ResourceIds.recording_overlay),
                    rootView.findViewById(ResourceIds.record_row),
                    rootView.findViewById(ResourceIds.score_row),
                    rootView.findViewById(ResourceIds.star1),
                    rootView.findViewById(ResourceIds.star2)
            );
        }

    }

    /**
     * Shows a waiting dialog and sends the file with the expected sentence; the result arrives on
     * scoreHandler. The current exercise gets its audio path at once, but the row only looks
     * scored after scoreHandler also sets a score.
     */
    public void stt(File audioFile, String sentence) {
        dialog = showWaitDialog("评分中...", true, null);
        AsyncHttpPost.getInstance(scoreHandler).audioscore(audioFile, sentence, "pcm");
        exercises.get(currentIndex).setAudio_path(audioPath);
    }

    /**
     * Runs on the main looper so it can update the adapter. Code 129 carries a JSONArray whose
     * first element is the score as text, which is floored: "72.6" becomes 72, and a missing
     * element gives -1. Any value under 20 is raised to 21, so -1 ends up as 21. Any other message
     * code sets 61.
     */
    public Handler scoreHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is dismissed before the null check, so even a null message closes it.
            dialog.dismiss();
            if (null != msg) {
                if (msg.what == 129) {
                    JSONArray scores = (JSONArray) msg.obj;
                    int score = (int) Math.floor(Float.parseFloat(scores.optString(0, "-1")));
                    if (score < 20) score = 21;
                    exercises.get(currentIndex).setScore(score);

                } else {
                    exercises.get(currentIndex).setScore(61);
                }
                // Redraws the list so the row at currentIndex shows its new score band.
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isActivityValid()) return;
        // Releases the recorder and the player after the base teardown, unless the base reports
        // the activity as not valid.
        resetRecording();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Clearing the field makes the next recording obtain a recorder again through
     * AudioRecorder.getInstance.
     */
    void resetRecording() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Views of one inflated row, captured once by createViewHolder and reused through the view
     * tag.
     */
    public static class ExerciseViewHolder {
        public final TextView questionText;
        public final TextView hintText;
        public final ImageView star3;
        public final ImageView playButton;
        public final ImageView listenButton;
        public final ImageView micButton;
        public final ImageView recordingIcon;
        public final ImageView recordingOverlay;
        public final LinearLayout recordRow;
        public final LinearLayout scoreRow;
        public final ImageView star1;
        public final ImageView star2;

        public ExerciseViewHolder(TextView questionText, TextView hintText, ImageView star3, ImageView playButton, ImageView listenButton, ImageView micButton, ImageView recordingIcon, ImageView recordingOverlay, LinearLayout recordRow, LinearLayout scoreRow, ImageView star1, ImageView star2) {
            this.questionText = questionText;
            this.hintText = hintText;
            this.star3 = star3;
            this.playButton = playButton;
            this.listenButton = listenButton;
            this.micButton = micButton;
            this.recordingIcon = recordingIcon;
            this.recordingOverlay = recordingOverlay;
            this.recordRow = recordRow;
            this.scoreRow = scoreRow;
            this.star1 = star1;
            this.star2 = star2;
        }
    }

    /**
     * Plays path on the shared player, shows the animated drawable on v while it plays and the
     * play icon when it ends. The first call creates the player; later calls reset it first. Start
     * waits for onPrepared because preparation is asynchronous. An IOException from setDataSource
     * is only printed.
     */
    void playAudio(String path, final ImageView v) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        v.setImageResource(DrawableIds.anim_playing);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Skips the icon change once the activity is no longer alive.
                        if (!ApiUtil.isActivityAlive(DoFollowMainActivity.this)) return;
                        v.setImageResource(DrawableIds.ic_play);
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        // Returning false makes MediaPlayer call the completion listener after an
                        // error, which resets the icon.
                        return false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            try {
                // reset stops any clip still playing and returns the player to the idle state,
                // which setDataSource requires on a player that has been used.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        v.setImageResource(DrawableIds.anim_playing);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!ApiUtil.isActivityAlive(DoFollowMainActivity.this)) return;
                        v.setImageResource(DrawableIds.ic_play);
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        return false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
