/*
 * Shows one practice sentence passed in as JSON and lets the learner hear it, read along and
 * record themselves. initData decodes the Word, fills the text, notes and photo, then sets up
 * either a video or a long audio track with a transcript list of SentenceRole rows, and auto-plays
 * the short sentence audio. A tap on the record button asks for microphone permission and records
 * under a countdown; when the recorder reports a finished file, the PCM output is converted to
 * WAV, played back and posted for scoring, with the score arriving through scoreHandler. initData,
 * initView and setListener all read the view fields that injectView assigns, so injectView has to
 * run before them. Cleanup of the recorder, countdown and long-audio player happens in
 * resetRecording and onDestroy.
 */
package com.nordetor.dmxgnyytbkt.sentence;

import app.ui.binding.VideoCommentBinding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.AudioPlayer;
import com.nordetor.app.util.AudioRecorder;
import com.nordetor.app.util.PeriodicTask;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import json.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import statusbar.StatusBarUtil;

import density.DensityUtil2;

import org.json.JSONArray;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import app.res2.AttrRes;
import app.res2.BoolRes;
import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

/**
 * Screen for one sentence: shows its text and media, records the learner reading it, and displays
 * a returned score.
 */
public class SentenceDetailActivity extends BaseActivity {
    public MediaController mediaController;
    public AudioPlayer audioPlayer;
    public ImageOptions imageOptions;

    /**
     * Absolute path of the last WAV made from a recording; the replay button and the
     * post-recording playback both read it.
     */
    public String recordedPath;
    public AudioRecorder recorder;
    /**
     * Seconds left in the current recording countdown, set from the sentence length and
     * decremented once per timer tick.
     */
    public int countdownSeconds;
    /**
     * Timer driving the countdown display; resetRecording cancels it and sets it to null.
     */
    public PeriodicTask countdownTimer;

    // UI components
    public TextView recordStatusText;
    public ScrollView scrollView;
    public LinearLayout photoLayout;
    public LinearLayout playLayout;
    public LinearLayout audioLayout;
    public ListViewForScrollView roleList;
    public LinearLayout recordPanel;
    public Button roleButton;
    public SeekBar seekBar;
    public ImageView audioStateIcon;
    public ImageView playAudioButton;
    public TextView progressText;
    public TextView timerText;
    public ImageView recordButton;
    public ImageView replayButton;
    public TextView titleText;
    public TextView englishText;
    public TextView chineseText;
    public LinearLayout notesLayout;
    public TextView notesText;
    public TextView scoreText;
    public LinearLayout recordLayout;
    public LinearLayout videoLayout;
    public ImageView photoView;
    public VideoView videoView;

    public VideoCommentBinding binding;

    /**
     * SentenceRole rows built from the long video or audio transcript; stays null when the word
     * has neither.
     */
    public List roles;

    public Word currentWord;

    /**
     * Static, so a single MediaPlayer for the short sentence audio is shared by every instance of
     * this screen and reused by playAudio.
     */
    public static MediaPlayer sharedPlayer;

    @Override
    public void initData() {
        imageOptions = new ImageOptions.Builder()
                .setRadius(DensityUtil2.dpToPx(this, 5.0F))
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLoadingDrawableId(DrawableIds.placeholderIcon)
                .setFailureDrawableId(DrawableIds.placeholderIcon)
                .build();
        // The word arrives as a JSON string under the "word" extra; a null or empty value skips
        // all setup and shows the error toast at the end.
        String wordJson = getIntent().getExtras().getString("word");

        if (wordJson != null && !wordJson.equals("")) {
            currentWord = (Word) JsonUtil.fromJson(wordJson, Word.class);
            englishText.setText(currentWord.getEn());
            chineseText.setText(currentWord.getZh());

            // 显示笔记，如果有的话
            if (TextUtils.isEmpty(currentWord.notes)) {
                notesLayout.setVisibility(View.GONE);
            } else {
                notesLayout.setVisibility(View.VISIBLE);
                // Notes are rendered as HTML, so tags in the stored text become formatting instead
                // of showing literally.
                notesText.setText(Html.fromHtml(currentWord.notes));
            }

            // 显示照片，如果有的话
            if (currentWord.getPhoto() != null && !currentWord.getPhoto().equals("")) {
                recordLayout.setVisibility(View.VISIBLE);
                // Looks first for a local copy named data directory + current book + "_" + photo
                // name; only if that file is missing does it fall back to a proxied URL.
                String photoPath = MyApplication.dataDir + myuser.curBook + "_" + currentWord.getPhoto();
                if (!new File(photoPath).exists()) {
                    // The proxy URL is the word's photo URL with "&filename=" and the photo name
                    // appended.
                    photoPath = MyApplication.getProxy().getProxyUrl(currentWord.photourl + "&filename=" + currentWord.getPhoto());
                }

                x.image().bind(photoView, photoPath, imageOptions, new Callback.CommonCallback<Drawable>() {

                    @Override
                    public void onSuccess(Drawable result) {

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    // Runs whether loading succeeded, failed or was cancelled, so the expand
                    // animation plays in every case.
                    @Override
                    public void onFinished() {
                        // Saves the layout height so it can be put back once the animation ends;
                        // meanwhile the view is forced to 600 pixels.
                        int dbHeight = photoView.getLayoutParams().height;
                        photoView.getLayoutParams().height = 600;
                        // Load the animation from XML
                        Animation expandAnimation = AnimationUtils.loadAnimation(SentenceDetailActivity.this, AttrRes.animExpand);
                        // Optionally, set an AnimationListener to handle actions after the animation completes
                        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Restores the saved height; requestLayout is needed because
                                // changing the LayoutParams field alone does not remeasure the
                                // view.
                                photoView.getLayoutParams().height = dbHeight;
                                photoView.requestLayout();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        photoView.startAnimation(expandAnimation);
                    }
                });
            }

            // 显示视频，如果有的话
            if (currentWord.getVideo_long() != null && !currentWord.getVideo_long().equals("")) {
                // Video takes priority: when both a long video and a long audio exist, only the
                // video branch runs.
                recordPanel.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.VISIBLE);
                mediaController = new MediaController(SentenceDetailActivity.this);
                mediaController.setAnchorView(videoView);
                videoView.setMediaController(mediaController);
                videoView.setOnCompletionListener(new EmptyCompletionListener());
                videoView.setVideoPath(currentWord.mediaurl);
                // When ready, the video is started and at once paused, leaving it stopped at the
                // start with the controller visible and the page scrolled back to the top.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        videoView.start();
                        videoView.requestFocus();
                        videoView.pause();
                        mediaController.show();
                        scrollView.scrollTo(0, 0);
                    }
                });

                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!ApiUtil.isActivityAlive(SentenceDetailActivity.this))
                            return;
                        mediaController.show();
                    }
                });

                // Transcript lines are split on CRLF only, so the English and Chinese texts are
                // paired line by line by index.
                String[] sentencesEn = currentWord.getVideo_long_en().split("\r\n");
                String[] sentencesZh = currentWord.getVideo_long_zh().split("\r\n");

                roles = new ArrayList();
                SentenceRole role;

                // Every English line becomes a row; if the Chinese text has fewer lines, the extra
                // rows get an empty Chinese string. Example: 3 English and 2 Chinese lines give 3
                // rows, the third with "".
                for (int i = 0; i < sentencesEn.length; i++) {
                    role = new SentenceRole();
                    if (sentencesEn[i] != null) {
                        role.setEn(sentencesEn[i]);
                    } else {
                        role.setEn("");
                    }
                    if (i < sentencesZh.length) {
                        if (sentencesZh[i] != null) {
                            role.setZh(sentencesZh[i]);
                        } else {
                            role.setZh("");
                        }
                    } else {
                        role.setZh("");
                    }

                    role.setRate(0);
                    // Row time is English length divided by 5 in integer division, e.g. 23
                    // characters give 4.
                    role.setTime(role.getEn().length() / 5);
                    roles.add(role);
                }

                roleList.setAdapter(new SentenceRoleAdapter(SentenceDetailActivity.this, roles));
            } else if (currentWord.getAudio_long() != null && !currentWord.getAudio_long().equals("")) {
                // Long-audio branch: shows the audio panel and wires a SeekBar and time label into
                // a new AudioPlayer.
                recordPanel.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.VISIBLE);
                audioPlayer = new AudioPlayer();
                seekBar.setOnSeekBarChangeListener(new ProgressSeekListener());
                audioPlayer.setSeekBar(seekBar);
                audioPlayer.setTimeView(progressText);
                // On completion the state icon returns to the play image, skipped if the activity
                // is no longer alive.
                audioPlayer.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!ApiUtil.isActivityAlive(SentenceDetailActivity.this))
                            return;

                        audioStateIcon.setImageResource(DrawableIds.playIcon);
                    }
                });
                String[] sentencesEn = currentWord.getAudio_long_en().split("\r\n");
                String[] sentencesZh = currentWord.getAudio_long_zh().split("\r\n");

                roles = new ArrayList();
                SentenceRole role;

                for (int i = 0; i < sentencesEn.length; i++) {
                    // Unlike the video branch, a line without a Chinese counterpart is dropped.
                    // Example: 3 English and 2 Chinese lines give only 2 rows.
                    if (i >= sentencesZh.length || sentencesEn[i] == null || sentencesZh[i] == null)
                        continue;
                    role = new SentenceRole();
                    role.setEn(sentencesEn[i]);
                    role.setZh(sentencesZh[i]);
                    role.setRate(0);
                    role.setTime(role.getEn().length() / 5);
                    roles.add(role);
                }

                roleList.setAdapter(new SentenceRoleAdapter(SentenceDetailActivity.this, roles));
            }

            // 播放音频
            if (currentWord.getAudio_0() != null && !currentWord.getAudio_0().equals("")) {
                // Auto-plays the short sentence audio, preferring audio_0 over audio_1; if neither
                // name is set nothing plays.
                playAudio(currentWord.audio0url);
            } else if (currentWord.getAudio_1() != null && !currentWord.getAudio_1().equals("")) {
                playAudio(currentWord.audio1url);
            }

            // Scrolls back to the top after all sections above have changed their visibility.
            scrollView.scrollTo(0, 0);
        } else {
            ToastUtil.showLong("数据错误！");
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar using the title bar from the included player-controls layout.
        StatusBarUtil.setStatusBarColor(this, binding.playerControls.titleBar);
    }

    @Override
    public void initView() {
        titleText.setText("重点句型训练");
    }

    @Override
    public void injectView() {
        super.injectView();
        // Inflates the binding and sets it as content; every view field below is read from it, so
        // this must precede any other setup that touches those fields.
        binding = VideoCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        // Maps binding views to this screen's roles; the binding names do not match their use
        // here, e.g. timeText is the recording status label and shareIcon is the record button.
        recordStatusText = binding.timeText;
        scrollView = binding.contentScroll;
        photoLayout = binding.playerControls.container;
        playLayout = binding.infoLayout;
        audioLayout = binding.contentLayout;
        roleList = binding.commentList;
        recordPanel = binding.progressLayout;
        roleButton = binding.roleButton;
        seekBar = binding.seekBar;
        audioStateIcon = binding.audioStateIcon;
        playAudioButton = binding.fullscreenIcon;
        progressText = binding.titleText;
        timerText = binding.subtitleText;
        recordButton = binding.shareIcon;
        replayButton = binding.coverImage;
        titleText = binding.playerControls.subtitleText;
        englishText = binding.speedText;
        chineseText = binding.qualityText;
        notesLayout = binding.bottomLayout;
        notesText = binding.commentCountText;
        scoreText = binding.viewCountText;
        recordLayout = binding.controlBar;
        videoLayout = binding.commentLayout;
        photoView = binding.thumbnailImage;
        videoView = binding.videoView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops setup when the base class reports the activity invalid.
        if (!isActivityValid())
            return;

        // Posted so it runs on the UI thread after the view is attached, then sets the video
        // height.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                float scale = getResources().getDisplayMetrics().density;
                int screenWidth = MyApplication.getApp().screenWidth;

                // Height is a quarter of the stored screen width, e.g. 1080 gives 270 pixels.
                int height = screenWidth / 4;

                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                layoutParams.height = height;
                videoView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The same validity guard as onCreate keeps cleanup from running when setup was skipped.
        if (!isActivityValid()) {
            return;
        }

        //Clean up
        resetRecording();
        // audioPlayer exists only when the long-audio branch ran, hence the null check.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    public void setListener() {
        // Tapping the title container closes the screen.
        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!audioPlayer.mediaPlayer.isPlaying()) {
                    // A position above 1 ms means playback started before, so it resumes;
                    // otherwise playback starts from the beginning of the media URL.
                    if (audioPlayer.mediaPlayer.getCurrentPosition() > 1) {
                        // 如果之前已经开始播放过，那就直接播放
                        audioPlayer.mediaPlayer.start();
                    } else {
                        audioPlayer.play(currentWord.mediaurl);
                    }
                    audioStateIcon.setImageResource(DrawableIds.pauseIcon);
                } else {
                    audioPlayer.pause();
                    audioStateIcon.setImageResource(DrawableIds.playIcon);
                }
            }
        });

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording starts only after RECORD_AUDIO is granted in request code 1; a denial
                // shows a toast instead.
                requestPermission(1, new PermissionCallback() {
                    @Override
                    public void permissionResult(int requestCode, int[] grantResults) {
                        if (requestCode == 1) {
                            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                                // A tap while recording is active acts as stop: it hides the
                                // status and timer, cancels the countdown and stops the recorder,
                                // which later fires the file-complete listener.
                                if (recorder != null && recorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START) {
                                    recordStatusText.setText("Stop");
                                    recordStatusText.setVisibility(View.GONE);
                                    timerText.setVisibility(View.GONE);
                                    countdownTimer.cancel();
                                    recorder.stopRecording();
                                    return;
                                }

                                // Clears any earlier recorder and timer before taking a fresh
                                // recorder instance.
                                resetRecording();
                                recorder = AudioRecorder.getInstance();
                                playAudioButton.setVisibility(View.GONE);
                                replayButton.setVisibility(View.GONE);
                                recordStatusText.setVisibility(View.VISIBLE);
                                recordStatusText.setText("Recording");
                                timerText.setVisibility(View.VISIBLE);
                                // Countdown length is the English text length divided by 5, e.g.
                                // 52 characters give 10 seconds.
                                countdownSeconds = currentWord.getEn().length() / 5;
                                // The current time in milliseconds names the recording files, so
                                // each recording gets its own base path inside fdx_sentence.
                                String timeTag = String.valueOf((new Date()).getTime());
                                String fileName = MyApplication.getApp().getFilesDir().getAbsolutePath() + "/fdx_sentence/";
                                File folder = new File(fileName);
                                if (!folder.exists()) {
                                    folder.mkdirs();
                                }
                                String baseFilePath = folder.getAbsolutePath() + "/" + timeTag;
                                // The listener fires once the recorder has written its output; the
                                // code then reads base path + "_out.pcm" and writes base path +
                                // ".wav".
                                recorder.setupDefault(MyApplication.getApp(), baseFilePath, new AudioRecorder.OnFileCompleteListener() {
                                    @Override
                                    public void onCompletefile() {
                                        if (!ApiUtil.isActivityAlive(SentenceDetailActivity.this))
                                            return;
                                        String pcmu = baseFilePath + "_out.pcm";
                                        String pcmuo = baseFilePath + ".wav";
                                        recordedPath = pcmuo;

                                        // The conversion runs on the listener's thread, before the
                                        // UI work below is posted.
                                        ApiUtil.convertPcmToWav(pcmu, pcmuo, true);

                                        // Playback, scoring and reset touch views, so they are
                                        // posted to the UI thread; scoring is only done when the
                                        // WAV file exists.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                File outputAudio = new File(pcmuo);
                                                if (outputAudio.exists()) {
                                                    playLocal(recordedPath);

                                                    scoreRecording(outputAudio, currentWord.getEn());
                                                }
                                                // Reset runs even when the WAV is missing, so the
                                                // record button and timer always return to their
                                                // idle state.
                                                resetRecording();
                                            }
                                        });
                                    }
                                });
                                // Shows the pause image on the record button to mark that
                                // recording is in progress.
                                recorder.startRecording(null);

                                recordButton.setImageResource(DrawableIds.pauseIcon);

                                // Timer built with a 1000 ms period; each tick shows the remaining
                                // seconds as mm:ss and then decrements.
                                countdownTimer = new PeriodicTask(1000L, new PeriodicTask.Executable() {

                                    @Override
                                    public void execute() {
                                        if (!ApiUtil.isActivityAlive(SentenceDetailActivity.this))
                                            return;

                                        // pCount keeps this tick's value so the display and the
                                        // stop check use the same number after the decrement.
                                        int pCount = countdownSeconds;
                                        int minutesRemaining = pCount / 60;
                                        int secondsRemaining = pCount % 60;
                                        String minutesString = minutesRemaining < 10 ? "0" + minutesRemaining : "" + minutesRemaining;
                                        String secondsString = secondsRemaining < 10 ? "0" + secondsRemaining : "" + secondsRemaining;
                                        timerText.setText(minutesString + ":" + secondsString);
                                        countdownSeconds--;

                                        // Stops on the tick whose value is -1, one tick after
                                        // 00:00 was shown; with 10 seconds that is the 12th tick
                                        // (10 down to 0, then -1).
                                        if (pCount == -1) {
                                            if (recorder != null) {
                                                try {
                                                    // The status check and the catch keep a recorder
                                                    // that is no longer started from being stopped
                                                    // twice.
                                                    if (recorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START) {
                                                        recordStatusText.setText("Stop");
                                                        recordStatusText.setVisibility(View.GONE);
                                                        timerText.setVisibility(View.GONE);
                                                        playAudioButton.setVisibility(View.VISIBLE);
                                                        countdownTimer.cancel();
                                                        recorder.stopRecording();
                                                    }
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                });
                                return;
                            }
                            Toast.makeText(SentenceDetailActivity.this, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, Manifest.permission.RECORD_AUDIO);
            }
        });

        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replays the last converted WAV from recordedPath.
                playLocal(recordedPath);
            }
        });
        roleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the transcript rows to SentenceRoleActivity as JSON under the "sentences"
                // key.
                Intent intent = new Intent(SentenceDetailActivity.this, SentenceRoleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sentences", JsonUtil.toJson(roles));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        playAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same audio_0-then-audio_1 preference as the auto-play in initData.
                if (currentWord.getAudio_0() != null && !currentWord.getAudio_0().equals("")) {
                    playAudio(currentWord.audio0url);
                } else if (currentWord.getAudio_1() != null && !currentWord.getAudio_1().equals("")) {
                    playAudio(currentWord.audio1url);
                }
            }
        });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same expand-and-restore animation as after the photo loads: height forced to
                // 600, then the saved height put back when the animation ends.
                int dbHeight = photoView.getLayoutParams().height;
                photoView.getLayoutParams().height = 600;
                // Load the animation from XML
                Animation expandAnimation = AnimationUtils.loadAnimation(SentenceDetailActivity.this, AttrRes.animExpand);
                // Optionally, set an AnimationListener to handle actions after the animation completes
                expandAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        photoView.getLayoutParams().height = dbHeight;
                        photoView.requestLayout();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                photoView.startAnimation(expandAnimation);
            }
        });
    }

    /**
     * Returns recording to idle: cancels and drops the timer, releases and drops the recorder.
     * Called before each new recording, after each finished one and in onDestroy.
     */
    private void resetRecording() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }

        // Restores the visible controls and resets the timer text to 00:00 and the record button
        // image.
        playAudioButton.setVisibility(View.VISIBLE);
        timerText.setText("00:00");
        recordButton.setImageResource(DrawableIds.recordIcon);
    }

    /**
     * Seeks the long audio when the user lets go of the SeekBar.
     */
    public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
        public int progressValue;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Any progress change, whether from the user or from the player updating the bar,
            // starts playback if it is stopped.
            if (!audioPlayer.mediaPlayer.isPlaying()) {
                audioPlayer.mediaPlayer.start();
            }

            // Converts bar progress to milliseconds: progress 50 with max 100 and a 200000 ms
            // duration gives 100000.
            progressValue = progress * audioPlayer.mediaPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek is applied only on release, using the last value computed during dragging.
            audioPlayer.mediaPlayer.seekTo(progressValue);
            audioStateIcon.setImageResource(DrawableIds.pauseIcon);
        }
    }

    /**
     * Plays a local file on a new MediaPlayer that releases itself on completion, so repeated
     * replays do not share a player.
     */
    private void playLocal(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // prepare is synchronous, so start can follow right away; a failure jumps to the
            // catch, which releases the player.
            mediaPlayer.prepare();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mPlayer) {
                    replayButton.setImageResource(DrawableIds.pauseIcon);
                }
            });

            mediaPlayer.start();

            // Releases the player before the alive check so it is freed even when the activity is
            // gone; only the icon update is skipped.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer completedPlayer) {
                    completedPlayer.release();
                    if (!ApiUtil.isActivityAlive(SentenceDetailActivity.this))
                        return;
                    replayButton.setImageResource(DrawableIds.replayIcon);
                }
            });
        } catch (Exception e) {
            mediaPlayer.release();
            e.printStackTrace();
        }
    }

    /**
     * Plays a remote or local path on the shared static player, preparing asynchronously and
     * starting in onPrepared.
     */
    public void playAudio(String path) {
        // First use creates the player and sets its stream type once; later calls reuse it.
        if (sharedPlayer == null) {
            sharedPlayer = new MediaPlayer();
            sharedPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);  // 设置音频流类型

            // 设置数据源
            try {
                sharedPlayer.setDataSource(path);
                sharedPlayer.prepareAsync(); // 异步准备

                sharedPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // 在音频准备好后开始播放
                        mp.start();
                        playAudioButton.setImageResource(DrawableIds.pauseIcon);
                    }
                });

                sharedPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer completedPlayer) {
                        if (!ApiUtil.isActivityAlive(SentenceDetailActivity.this))
                            return;
                        playAudioButton.setImageResource(DrawableIds.playIcon);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // reset puts the reused player back into the idle state so a new data source can be
            // set.
            sharedPlayer.reset();
            try {
                // 设置数据源
                sharedPlayer.setDataSource(path);
            } catch (IOException e) {
                e.printStackTrace();
                // If the new source cannot be set, the player stays reset and no preparation is
                // attempted.
                return;
            }

            // Listeners are registered again on every call, so the prepared and completion
            // callbacks refer to the latest caller.
            sharedPlayer.prepareAsync(); // 异步准备
            sharedPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 在音频准备好后开始播放
                    mp.start();
                    playAudioButton.setImageResource(DrawableIds.pauseIcon);
                }
            });

            sharedPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer completedPlayer) {
                    if (!ApiUtil.isActivityAlive(SentenceDetailActivity.this))
                        return;
                    playAudioButton.setImageResource(DrawableIds.playIcon);
                }
            });
        }
    }

    /**
     * Receives the scoring result on the main looper, so it may update views directly.
     */
    public Handler scoreHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The wait dialog is dismissed for every message, whether or not it carries a score.
            dialog.dismiss();

            // Only messages whose what equals 129 are treated as a score, with a JSONArray as obj.
            if (msg.what == 129) {
                JSONArray scores = (JSONArray) msg.obj;
                // Parses the first array element and floors it, e.g. "87.6" gives 87; a missing
                // element falls back to "-1".
                int score = (int) Math.floor(Float.parseFloat(scores.optString(0, "-1")));
                // Any score below 20, including the -1 fallback, is shown as 21.
                if (score < 20) score = 21;
                // Three bands set the colour: 80 and above uses colorHigh, 60 to 79 a fixed ARGB
                // literal, below 60 colorLow.
                if (score >= 80) {
                    scoreText.setTextColor(getResources().getColor(BoolRes.colorHigh));
                } else if (score >= 60) {
                    scoreText.setTextColor(0xffff00ff);
                } else {
                    scoreText.setTextColor(getResources().getColor(BoolRes.colorLow));
                }
                scoreText.setText("得分" + score);
            }
        }
    };

    /**
     * Shows a wait dialog that scoreHandler dismisses, then posts the audio file and sentence text
     * for scoring.
     */
    public void scoreRecording(File audio, String sentence) {
        dialog = showWaitDialog("评分中...", true, null);
        AsyncHttpPost.getInstance(scoreHandler).audioscore(audio, sentence, "pcm");

        // The replay button becomes visible as soon as scoring starts, without waiting for the
        // result.
        replayButton.setVisibility(View.VISIBLE);
    }

    /**
     * Completion listener that does nothing.
     */
    public static class EmptyCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {

        }
    }

    /**
     * List adapter for the transcript rows, reusing row views through RoleViewHolder.
     */
    public static class SentenceRoleAdapter extends BaseListAdapter {
        public SentenceRoleAdapter(Context context, List data) {
            super(context, data);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are their positions, so they carry no identity beyond order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RoleViewHolder holder;

            // Inflates and caches the three text views only for a new row; recycled rows take the
            // holder from their tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.layoutRoleItem, parent, false);
                TextView englishView = (TextView) convertView.findViewById(ResourceIds.roleEnText);
                TextView indexView = (TextView) convertView.findViewById(ResourceIds.roleIndexText);
                TextView chineseView = (TextView) convertView.findViewById(ResourceIds.roleZhText);
                holder = new RoleViewHolder(englishView, indexView, chineseView);
                convertView.setTag(holder);
            } else {
                holder = (RoleViewHolder) convertView.getTag();
            }

            // Only the English and Chinese texts are set; the index view is looked up but not
            // written.
            final SentenceRole item = (SentenceRole) datas.get(position);

            holder.englishView.setText(item.getEn());
            holder.chineseView.setText(item.getZh());

            return convertView;
        }
    }

    /**
     * Holds a row's text views so getView avoids repeated findViewById on recycled rows.
     */
    public static class RoleViewHolder {
        public TextView englishView;
        public TextView indexView;
        public TextView chineseView;

        public RoleViewHolder(TextView englishView, TextView indexView, TextView chineseView) {
            super();
            this.englishView = englishView;
            this.indexView = indexView;
            this.chineseView = chineseView;
        }
    }
}
