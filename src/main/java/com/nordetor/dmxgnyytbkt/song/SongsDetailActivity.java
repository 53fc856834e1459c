/*
 * Shows one song, passed as JSON in the "song" intent extra, either as a video when it has an mp4
 * name or as audio with script text when it has an mp3 name. Each media file is looked up in the
 * download directory under the current book's prefix; when it is absent, downloadFile fetches it
 * behind a wait dialog and falls back to the remote URL if the download fails. The screen can also
 * record the user's voice: a one-second PeriodicTask counts down from the media duration and then
 * stops the AudioRecorder, whose completion callback converts the PCM output to WAV and plays it
 * in a separate MediaPlayer. playbackSeconds carries the media duration into that countdown,
 * songBean decides the mp4 or mp3 branch in several handlers, and the view fields set in
 * injectView must exist before initData and setListener use them.
 */
package com.nordetor.dmxgnyytbkt.song;

import app.ui.binding.VideoPlayerBinding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.AudioPlayer;
import com.nordetor.app.util.AudioRecorder;
import com.nordetor.app.util.HttpDownloadFetcher;
import com.nordetor.app.util.PeriodicTask;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.dmxgnyytbkt.videoplay.FilmPlayOnActivity;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import json.JsonUtil;

import java.io.File;
import java.util.Date;

import res.DrawableIds;
import statusbar.StatusBarUtil;

/**
 * Holds the view references and the three playback paths as fields so the anonymous listeners can
 * reach them: audioHolder plays the song's mp3, videoView plays its mp4, and mediaPlayer replays
 * the user's own recording.
 */
public class SongsDetailActivity extends BaseActivity {
    public TextView titleText;
    public VideoView videoView;
    public ImageView pauseButton;
    public LinearLayout bottomLayout;
    public LinearLayout backButton;
    /**
     * Parsed from the intent extra in initData; every later handler reads getMp4 and getMp3 from
     * it to choose between video and audio behaviour.
     */
    public Songs.SongsBean songBean;
    public MediaController mediaController;
    public LinearLayout audioPanelPlayer;
    public ImageView audioIcon;
    public TextView lyricsText;
    public SeekBar seekBar;
    public Button volumeButton;
    /**
     * Static, so it keeps the last prepared video player beyond this instance; it is set only in
     * the video onPrepared callback, and the volume button does nothing while it is null.
     */
    public static MediaPlayer sharedPlayer;
    /**
     * Starts false, so the first press of the volume button mutes the video and sets this flag to
     * true.
     */
    public boolean volumeOn = false;
    public ScrollView scrollView;

    public LinearLayout recordPanel;
    public LinearLayout audioPanel;
    public Button filmButton;
    public ImageView recordToggle;
    public ImageView recordButton;
    public TextView recordHolder;
    public TextView timeText;
    public TextView scriptText;

    /**
     * Holds the media duration in milliseconds as returned by getDuration, despite the name; the
     * record toggle divides it by 1000 to get the countdown length.
     */
    public int playbackSeconds = 0;
    /**
     * Countdown value shown as mm:ss and decremented once per timer tick while recording.
     */
    public int recordSeconds;
    /**
     * Path of the last converted WAV recording, which the record playback button replays.
     */
    public String recordPath;
    public AudioPlayer audioHolder;
    public MediaPlayer mediaPlayer;
    public AudioRecorder recordManager;
    /**
     * Timer for the recording countdown; it is cancelled when recording stops and cleared in
     * resetRecording.
     */
    public PeriodicTask audioRecorder;
    public VideoPlayerBinding binding;

    @Override
    public void initData() {

        Bundle bundle = getIntent().getExtras();
        String songs = bundle.getString("song");
        if (songs != null && !songs.equals("")) {
            songBean = JsonUtil.fromJson(songs, Songs.SongsBean.class);
            titleText.setText(songBean.getName());
            // Video branch: attaches a MediaController anchored to the video view and loads the
            // cached file or starts a download.
            if (songBean.getMp4() != null && !songBean.getMp4().equals("")) {

                mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
                videoView.setMediaController(mediaController);
                videoView.setOnCompletionListener(new CompletionNoOp());

                // Local cache path is downloadDir + curBook + "_" + file name; for example book
                // "b1" and "s.mp4" give downloadDir + "b1_s.mp4". The same scheme is used
                // everywhere else in this class, so a change must be made in all places.
                String mylocaldir = MyApplication.downloadDir + myuser.curBook + "_" + songBean.getMp4();
                File myDir = new File(mylocaldir);
                if (myDir.exists()) {
                    videoView.setVideoPath(myDir.getPath());
                } else {
                    downloadFile(songBean.mediaurl, mylocaldir);
                }
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        sharedPlayer = mp;
                        // Starting, reading the duration and pausing at once leaves the first
                        // frame visible with playback stopped until the user presses play.
                        videoView.start();
                        videoView.requestFocus();
                        playbackSeconds = videoView.getDuration();
                        videoView.pause();
                        mediaController.show();


                        // Scrolls back to the top, because preparing and showing the controller
                        // can leave the scroll view displaced.
                        scrollView.scrollTo(0, 0);
                    }
                });

                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion can arrive after the activity has gone, so UI updates are
                        // skipped unless it is still alive.
                        if (!AppUtils.isActivityAlive(SongsDetailActivity.this)) return;

                        pauseButton.setImageResource(DrawableIds.icon_pause);
                        mediaController.show();
                    }
                });

            } else if (songBean.getMp3() != null && !songBean.getMp3().equals("")) {
                bottomLayout.setVisibility(View.VISIBLE);

                scriptText.setVisibility(View.VISIBLE);
                // An alpha of 100 out of 255 makes the script background partly transparent.
                scriptText.getBackground().setAlpha(100);

                recordPanel.setVisibility(View.GONE);
                audioPanel.setVisibility(View.GONE);

                pauseButton.setVisibility(View.GONE);


                audioHolder = new AudioPlayer();

                // The seek bar is wired both to this activity's listener, for user seeks, and to
                // the AudioPlayer, which updates it during playback.
                seekBar.setOnSeekBarChangeListener(new SeekBarListener());
                audioHolder.setSeekBar(seekBar);
                audioHolder.setTimeView(lyricsText);
                audioHolder.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // The duration is stored in milliseconds so a later recording can run for
                        // the same length as the song.
                        playbackSeconds = audioHolder.mediaPlayer.getDuration();
                    }
                });

                audioHolder.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!AppUtils.isActivityAlive(SongsDetailActivity.this)) return;

                        audioIcon.setImageResource(DrawableIds.icon_pause);
                    }
                });
                audioHolder.setProgressListener(new AudioPlayer.ProgressListener() {

                    @Override
                    public void timeUpdater(int playing, int maxPlay) {
                    }
                });

                String mylocaldir = MyApplication.downloadDir + myuser.curBook + "_" + songBean.getMp3();
                File myDir = new File(mylocaldir);
                if (myDir.exists()) {
                    // A cached file plays at once and the icon switches to the playing state;
                    // otherwise the icon changes only after the download callback starts playback.
                    audioHolder.play(myDir.getPath());
                    audioIcon.setImageResource(DrawableIds.icon_pause_play);
                } else {
                    downloadFile(songBean.mediaurl, mylocaldir);
                }


                // The script text is replaced only when the song has a non-empty script.
                if(songBean.getScript()!=null && !songBean.getScript().equals("")){
                    scriptText.setText(songBean.getScript());
                }
            }

        } else {
            ToastUtils.showLong("数据错误！");
        }

    }

    /**
     * Downloads mediaurl to mylocaldir behind a non-cancellable wait dialog, then plays the result
     * in whichever of the video or audio views matches songBean. A result code of 0 is treated as
     * success; any other code dismisses the dialog and streams mediaurl directly instead.
     */
    public final void downloadFile(String mediaurl, String mylocaldir) {
        dialog = showWaitDialog("数据加载中...", false, null);
        // splitPath turns the full local path into two parts, passed to the downloader as index 0
        // and index 1.
        String[] pathes = AppUtils.splitPath(mylocaldir);
        HttpDownloadFetcher downloader = HttpDownloadFetcher.getInstance();
        downloader.ensureExecutor();
            downloader.downloadFile(mediaurl, pathes[0], pathes[1], new HttpDownloadFetcher.DownloadCallback() {
            @Override
            public void onComplete(File file, int result) {
                // The callback may arrive after the activity has gone; returning early keeps it
                // from touching released views or the dialog.
                if (!AppUtils.isActivityAlive(SongsDetailActivity.this)) return;

                if (result == 0) {
                    // View and player calls are posted with runOnUiThread so they run on the main
                    // thread whatever thread delivers the callback.
                    SongsDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Log.e("TAG", "onSuccess==" + file.toString());
                            if (songBean.getMp4() != null && !songBean.getMp4().equals("")) {
                                videoView.setVideoPath(file.getPath());
                            } else if (songBean.getMp3() != null && !songBean.getMp3().equals("")) {
                                audioHolder.play(file.getPath());
                                audioIcon.setImageResource(DrawableIds.icon_pause_play);
                            }
                        }
                    });
                } else {
                    Log.e("HttpDownloadFetcher", "Download failed: ");
                    SongsDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();

                            if (songBean.getMp4() != null && !songBean.getMp4().equals("")) {
                                videoView.setVideoPath(songBean.mediaurl);
                            } else if (songBean.getMp3() != null && !songBean.getMp3().equals("")) {
                                audioHolder.play(songBean.mediaurl);
                                audioIcon.setImageResource(DrawableIds.icon_pause_play);
                            }
                        }
                    });
                }
            }
        });
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.applyTo(this,
                binding.contentLayout.secondaryToolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = VideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        titleText = binding.contentLayout.subtitleText;
        scriptText = binding.titleText;
        videoView = binding.videoView;
        timeText = binding.subtitleText;
        recordToggle = binding.ivComment;
        recordButton = binding.ivDesc;
        volumeButton = binding.btnApply;
        recordHolder = binding.currentTimeText;
        scrollView = binding.scrollView;
        seekBar = binding.seekBar;
        audioPanelPlayer = binding.infoBar;
        audioIcon = binding.ivPlay;
        pauseButton = binding.ivFullscreen;
        lyricsText = binding.durationText;
        audioPanel = binding.controlBar;
        recordPanel = binding.descPanel;
        bottomLayout = binding.bottomLayout;

        backButton = binding.contentLayout.container;
        filmButton = binding.btnCancel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) return;

        // Posting to the view defers the change until the view is attached, so getLayoutParams
        // returns the params from the inflated layout.
        videoView.post(new Runnable() {
            @Override
            public void run() {

                float density = getResources().getDisplayMetrics().density;
                // The video height is a third of the stored screen height; for example 1920 gives
                // 640 pixels.
                int screenHeight = MyApplication.getInstance().screenHeight/3;

                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                params.height = screenHeight;
                videoView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isActivityValid()) return;
        if (audioHolder != null && audioHolder.mediaPlayer.isPlaying()) {
            audioHolder.mediaPlayer.pause();
        }
        if (audioHolder != null) {
            audioHolder.release();
        }
        resetRecording();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }

    }

    @Override
    public void setListener() {
        // The back container closes the screen with no extra cleanup; onDestroy does the
        // releasing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        audioPanelPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles song audio: a position above 1 ms resumes where playback paused,
                // otherwise playback starts from the beginning using the local file or a proxy
                // URL.
                if (!audioHolder.mediaPlayer.isPlaying()) {
                    if (audioHolder.mediaPlayer.getCurrentPosition() > 1) {
                        audioHolder.mediaPlayer.start();
                    } else {
                        //判断文件下载情况，如果已下载则用本地文件，如果没下载则边下边播也用HttpProxyCacheServer。
                        String localPath = MyApplication.downloadDir + myuser.curBook + "_" + songBean.getMp3();
                        String mp3Url = localPath;
                        if (!(new File(localPath)).exists()) {
                            // The proxy URL adds "&filename=" and the mp3 name to mediaurl, so the
                            // proxy can tell songs apart that share the same base URL.
                            mp3Url = MyApplication.getProxy().getProxyUrl(songBean.mediaurl+"&filename="+songBean.getMp3());
                        }
                        audioHolder.play(mp3Url);
                    }
                    audioIcon.setImageResource(DrawableIds.icon_pause_play);
                } else {
                    audioHolder.mediaPlayer.pause();
                    audioIcon.setImageResource(DrawableIds.icon_pause);
                }
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles video playback and keeps the button icon in step with the new state.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    pauseButton.setImageResource(DrawableIds.icon_pause);
                } else {
                    videoView.start();
                    pauseButton.setImageResource(DrawableIds.icon_pause_play);
                }

            }
        });
        recordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Request code 1 is checked in the callback, so it must match the code used here.
                // A denied RECORD_AUDIO permission only shows a toast.
                requestPermission(1, new PermissionCallback() {
                    @Override
                    public void permissionResult(int requestCode, int[] grantResults) {
                        if (requestCode == 1) {
                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                // Pauses any replay of an earlier recording so it is not captured
                                // by the microphone.
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                    recordButton.setImageResource(DrawableIds.audio_play);
                                }
                                // Acts as a toggle: while a recording is running, this press hides
                                // the status views, cancels the countdown and stops the recorder,
                                // and the recorder's completion callback then produces and plays
                                // the WAV.
                                if (recordManager != null && recordManager.getStatus() == AudioRecorder.RecordStatus.STATUS_START) {


                                    recordHolder.setText("Stop");
                                    recordHolder.setVisibility(View.GONE);
                                    timeText.setVisibility(View.GONE);

                                    audioRecorder.cancel();

                                    recordManager.stopRecording();
                                } else {

                                    // Starting fresh first drops any old timer and recorder so
                                    // only one recording runs at a time.
                                    resetRecording();
                                    recordButton.setVisibility(View.GONE);

                                    recordHolder.setVisibility(View.VISIBLE);

                                    recordHolder.setText("Recording");
                                    timeText.setVisibility(View.VISIBLE);
                                    // Recording length follows the media duration; for example
                                    // 95000 ms gives 95 seconds, shown first as 01:35.
                                    recordSeconds = playbackSeconds / 1000;
                                    String curTimeStr = String.valueOf((new Date()).getTime());

                                    // Recordings go under the app's private files directory in
                                    // tbkt_song, which is created on first use.
                                    String downFilePath = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/tbkt_song/";
                                    File fileDir = new File(downFilePath);
                                    if (!fileDir.exists()) {
                                        fileDir.mkdirs();
                                    }

                                    // The base file name is the current time in milliseconds, so
                                    // each recording gets its own path.
                                    final String strNewPath = fileDir.getAbsolutePath() + "/" + curTimeStr;
                                    recordManager = AudioRecorder.getInstance();
                                    recordManager.setupDefault(MyApplication.getInstance(), strNewPath, new AudioRecorder.OnFileCompleteListener() {
                                        @Override
                                        public void onCompletefile() {
                                            if (!AppUtils.isActivityAlive(SongsDetailActivity.this)) return;

                                            // The recorder is expected to leave its output at the
                                            // base path plus "_out.pcm"; the converted file is the
                                            // base path plus ".wav".
                                            String pcmPath = strNewPath + "_out" + ".pcm";
                                            String wavPath = strNewPath + ".wav";
                                            recordPath = wavPath;


                                            AppUtils.convertPcmToWav(pcmPath, wavPath, true);

                                            SongsDetailActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Playback runs only if the conversion produced the
                                                    // WAV; the recorder is reset either way so the
                                                    // toggle shows the record icon again.
                                                    if ((new File(wavPath)).exists()) {
                                                        playAudio(recordPath);
                                                    }

                                                    resetRecording();
                                                }
                                            });
                                        }
                                    });

                                    recordManager.startRecording(null);
                                    recordToggle.setImageResource(DrawableIds.icon_pause_play);
                                    // Ticks every 1000 ms. With recordSeconds at 3, the ticks see
                                    // 3, 2, 1, 0 and then -1, and recording stops on that fifth
                                    // tick.
                                    audioRecorder = new PeriodicTask(1000L, new PeriodicTask.Executable() {
                                        @Override
                                        public void execute() {
                                            if (!AppUtils.isActivityAlive(SongsDetailActivity.this)) return;

                                            // the countdown value before this tick decides when recording stops
                                            int remainingSeconds = recordSeconds;
                                            int minutes = remainingSeconds / 60;
                                            int seconds = remainingSeconds % 60;
                                            String minutesStr = minutes < 10 ? "0" + minutes : "" + minutes;
                                            String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;
                                            timeText.setText(minutesStr + ":" + secondsStr);
                                            recordSeconds--;

                                            // This is the automatic stop at the end of the
                                            // countdown; it performs the same steps as a manual
                                            // stop.
                                            if (remainingSeconds == -1) {
                                                if (recordManager != null) {
                                                    try {
                                                        // The status check keeps the recorder from being
                                                        // stopped twice if the user already stopped it by
                                                        // hand.
                                                        if (recordManager.getStatus() == (AudioRecorder.RecordStatus.STATUS_START)) {


                                                            recordHolder.setText("Stop");
                                                            recordHolder.setVisibility(View.GONE);
                                                            timeText.setVisibility(View.GONE);

                                                            audioRecorder.cancel();

                                                            recordManager.stopRecording();
                                                        }

                                                    } catch (IllegalStateException e) {
                                                        // An IllegalStateException from the recorder is only
                                                        // printed, so the timer goes on ticking.
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                        }
                                    });
                                }

                            } else {
                                Toast.makeText(SongsDetailActivity.this, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, Manifest.permission.RECORD_AUDIO);


            }
        });

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Needs mediaPlayer to have been created by playAudio, which happens after a
                // recording finishes. A position above 0 resumes; otherwise the last recording is
                // loaded again from recordPath.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    recordButton.setImageResource(DrawableIds.audio_play);
                } else {
                    if (mediaPlayer.getCurrentPosition() > 0) {
                        mediaPlayer.start();
                        recordButton.setImageResource(DrawableIds.icon_pause_play);
                    } else {
                        playAudio(recordPath);
                    }
                }

            }
        });

        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches video sound between muted and full volume on the prepared player, then
                // flips the flag and updates the label to match.
                if (sharedPlayer != null) {
                    if (!volumeOn) {
                        sharedPlayer.setVolume(0, 0);
                    } else {
                        sharedPlayer.setVolume(1.0f, 1.0f);

                    }
                    volumeOn = !volumeOn;
                    volumeButton.setText(volumeOn ? "视频有声" : "视频静音");
                }


            }
        });
        filmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full-screen player for video songs only, first pausing the recording
                // replay and releasing any recorder.
                if (songBean.getMp4() != null && !songBean.getMp4().equals("")) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }

                    if (recordManager != null) {
                        recordManager.release();
                        recordManager = null;
                    }
                    String mylocaldir = MyApplication.downloadDir + myuser.curBook + "_" + songBean.getMp4();
                    File myfile = new File(mylocaldir);
                    // Passes the local file when it exists; in both branches the current video
                    // position in milliseconds goes along as "time" so the other screen can
                    // continue from it.
                    if (myfile.exists()) {
                        Intent intent = new Intent(SongsDetailActivity.this, FilmPlayOnActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", myfile.getPath());
                        bundle.putString("title", songBean.getName());
                        bundle.putInt("time", videoView.getCurrentPosition());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {

                        //判断文件下载情况，如果已下载则用本地文件，如果没下载则边下边播也用HttpProxyCacheServer。
                        String localPath = MyApplication.downloadDir + myuser.curBook + "_" + songBean.getMp4();
                        // This branch runs only when the local file is missing, so mp4Url ends up
                        // as the proxy URL built from mediaurl and the mp4 name.
                        String mp4Url = localPath;
                        if (!(new File(localPath)).exists()) {
                            mp4Url = MyApplication.getProxy().getProxyUrl(songBean.mediaurl+"&filename="+songBean.getMp4());
                        }

                        Intent intent = new Intent(SongsDetailActivity.this, FilmPlayOnActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", mp4Url);
                        bundle.putString("title", songBean.getName());
                        bundle.putInt("time", videoView.getCurrentPosition());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
            }
        });

    }

    /**
     * Plays a recorded file in a new MediaPlayer. prepare() works synchronously, so start() can
     * follow at once; a bad path or a prepare failure is caught and printed, and nothing plays.
     */
    private void playAudio(String audiopath) {

        mediaPlayer = new MediaPlayer();
        try {

            mediaPlayer.setDataSource(audiopath);
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    recordButton.setVisibility(View.VISIBLE);
                    recordButton.setImageResource(DrawableIds.icon_pause_play);
                }
            });
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // When replay ends, the button is shown with the play icon so the next press
                    // replays the recording from the start.
                    if (!AppUtils.isActivityAlive(SongsDetailActivity.this)) return;

                    recordButton.setVisibility(View.VISIBLE);
                    recordButton.setImageResource(DrawableIds.audio_play);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the recording controls to idle: cancels the countdown, releases the recorder, shows
     * 00:00 and restores the record icon. It is safe to call when nothing is recording because
     * both fields are null-checked.
     */
    private void resetRecording() {
        if (audioRecorder != null) {
            audioRecorder.cancel();
            audioRecorder = null;
        }
        if (recordManager != null) {
            recordManager.release();
            recordManager = null;
        }

        timeText.setText("00:00");
        recordToggle.setImageResource(DrawableIds.record_icon);
    }

    /**
     * A listener that does nothing on completion.
     */
    public static class CompletionNoOp implements MediaPlayer.OnCompletionListener {

        public void onCompletion(MediaPlayer mp) {
            // Do nothing
        }
    }

    /**
     * Handles user seeks on the song audio: positions are computed while the thumb moves and
     * applied once, when the touch ends.
     */
    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Target position in milliseconds from the last progress change, kept until
         * onStopTrackingTouch applies it.
         */
        public int seekPosition;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Any progress change also starts paused audio, so moving the bar resumes playback.
            if (!audioHolder.mediaPlayer.isPlaying()) {
                audioHolder.mediaPlayer.start();
            }

            // Scales progress to the duration; for example progress 50 of max 100 on a 200000 ms
            // track gives 100000 ms.
            seekPosition = progress * audioHolder.mediaPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the value from the last progress change and shows the playing icon, because
            // onProgressChanged has already started playback.
            audioHolder.mediaPlayer.seekTo(seekPosition);
            audioIcon.setImageResource(DrawableIds.icon_pause_play);
        }
    }
}
