/*
 * Plays one media item, chosen as a video or an audio track, from the JSON passed in the "dialog"
 * extra, and lists its subtitle segments. The segment under the playhead is highlighted as
 * playback runs. The user can tap a segment to jump to it, record themselves reading it, hear the
 * recording back and get a score, which is shown as icons on that row. The media, the segment
 * list, currentSegmentIndex, segmentAdapter and the recording player are shared by the playback
 * callbacks, the click handlers and the adapter. initData and setListener use the views that
 * injectView assigns, so injectView must run before them.
 */
package com.nordetor.dmxgnyytbkt.videotxt;

import app.ui.binding.TitleListBinding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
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
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.HttpDownloadFetcher;
import com.nordetor.app.util.AudioPlayer;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.AudioRecorder;
import com.nordetor.dmxgnyytbkt.videoplay.FilmPlayOnActivity;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import res.DrawableIds;
import res.LayoutIds;
import res.ResourceIds;
import json.JsonUtil;

public class VideoDetailActivity extends BaseActivity {

    public TitleListBinding binding;
    public TextView titleText;

    public ListViewForScrollView segmentList;

    public VideoView videoView;
    public MediaController mediaController;
    /**
     * The parsed item. Its datalist holds the segments, and each segment's clicks flag marks the
     * one highlighted row.
     */
    public Videos.DatalistBeanX video;
    /**
     * Index of the selected or playing segment, or -1 for none. Progress tracking and row taps set
     * it, completion resets it, and the record button and the score handler read it.
     */
    public int currentSegmentIndex = -1;
    public LinearLayout audioControlLayout;

    /**
     * In audio mode initData shows audioLayout and hides videoLayout. In video mode both keep
     * their layout visibility.
     */
    public LinearLayout videoLayout;
    public LinearLayout audioLayout;
    // 播放/暂停图标
    public ImageView playPauseButton;
    // 播放时间
    public TextView timeText;
    public ImageView audioPlayIcon;

    // 录音
    public ImageView recordButton;


    /**
     * Non-null only while a recording session is set up. resetRecording, onDestroy and the film
     * button release it and null it.
     */
    public AudioRecorder recorder;
    /**
     * Path of the latest converted WAV recording. stt copies it onto the current segment.
     */
    public String audioPath;
    /**
     * A separate player used only to play back recordings, apart from the video view and
     * audioHelper. It is created on first use and reused after that.
     */
    public MediaPlayer mediaPlayer;
    public SegmentAdapter segmentAdapter;
    public ScrollView scrollView;
    public LinearLayout backLayout;
    //音频
    public AudioPlayer audioHelper;
    public SeekBar progressBar;
    public Button playFilmButton;

    public final Handler handler = new Handler();

    // 创建一个 Runnable 任务
    public final Runnable progressRunnable = new Runnable() {
        public int currentPosition;
        public int duration;

        @Override
        public void run() {

            // Returning here skips the repost, so the loop ends for good once the activity is
            // gone.
            if (!ApiUtil.isActivityAlive(VideoDetailActivity.this)) return;
            // 获取当前播放位置
            currentPosition = videoView.getCurrentPosition();
            // 获取总的播放时长
            duration = videoView.getDuration();

            if (video.getDatalist() != null) {
                // A position of 0 leaves the current highlight unchanged.
                if (currentPosition != 0) {
                    // 找出当前位置所在的句子并高亮
                    for (int i = 0; i < video.getDatalist().size(); i++) {
                        Videos.DatalistBeanX.DatalistBean datalistBean1 = video.getDatalist().get(i);
                        // Segment times are seconds in strings and the position is milliseconds.
                        // For example, start "2.5" and end "4.0" give the range 2500 to 3999, so a
                        // position of 3000 selects that segment.
                        if (currentPosition >= Double.parseDouble(datalistBean1.getTime_start()) * 1000 && currentPosition < Double.parseDouble(datalistBean1.getTime_end()) * 1000) {
                            currentSegmentIndex = i;
                            // Exactly one row gets the flag; the inner loop clears it on every
                            // other row.
                            video.getDatalist().get(currentSegmentIndex).setClicks(true);
                            for (int j = 0; j < video.getDatalist().size(); j++) {
                                if (j != currentSegmentIndex) {
                                    video.getDatalist().get(j).setClicks(false);
                                }

                            }
                            segmentAdapter.notifyDataSetChanged();
                            // The first matching segment wins, so where ranges overlap the earlier
                            // one is chosen.
                            break;
                        }
                    }
                }
            }
            // 每秒更新一次
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void initData() {
        Bundle b = getIntent().getExtras();
        String filmstr = b.getString("dialog");

        // A missing or empty extra shows a toast and returns before any player, listener or
        // adapter is set up.
        if (filmstr == null || filmstr.equals("")) {
            ToastUtil.showLong("数据错误！");
            return;
        }
        video = JsonUtil.fromJson(filmstr, Videos.DatalistBeanX.class);
        titleText.setText(video.getName());
        String str= "";

        // A non-empty mp4 name takes precedence, so an item that has both files runs in video
        // mode.
        if (video.getMp4() != null && !video.getMp4().equals("")) {
            mediaController = new MediaController(this);
            //使MediaController 和VideoView关联在一起。
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            // This no-op listener is replaced by the completion listener set further down.
            videoView.setOnCompletionListener(new NoOpCompletionListener());

            // 本地视频文件的路径
            str = MyApplication.downloadDir + myuser.curBook + "_" + video.getMp4();
            File dfile = new File(str);
            // 本地文件存在则直接播放，否则下载
            if (dfile.exists()) {
                videoView.setVideoPath(dfile.getPath());
            } else {
                // Playback waits on the download. Its callback sets the local file on success, or
                // the remote URL on failure.
                downloadFile(video.mediaurl, str);
            }
            // Once prepared, the video is started and then paused right away, so it rests paused
            // with the controller showing. The list is scrolled to the top and the progress loop
            // begins.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // videoView开始播放。
                    videoView.start();
                    // 获取视频焦点。
                    videoView.requestFocus();
                    videoView.pause();
                    mediaController.show();
                    scrollView.scrollTo(0,0);
                    handler.post(progressRunnable);

                }
            });

            // On completion the highlight is cleared, the index goes back to -1 and the button
            // shows the play icon.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (!ApiUtil.isActivityAlive(VideoDetailActivity.this)) return;
                    mediaController.show();
                    video.getDatalist().get(currentSegmentIndex).setClicks(false);
                    currentSegmentIndex = -1;
                    segmentAdapter.notifyDataSetChanged();
                    playPauseButton.setImageResource(DrawableIds.play_icon);
                }
            });

        } else if (video.getMp3() != null && !video.getMp3().equals("")) {
            audioLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            audioHelper = new AudioPlayer();
            // The seek bar drives seeking through SeekBarListener. AudioPlayer is handed the bar
            // and the time label to update.
            progressBar.setOnSeekBarChangeListener(new SeekBarListener());
            audioHelper.setSeekBar(progressBar);
            audioHelper.setTimeView(timeText);
            audioHelper.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (!ApiUtil.isActivityAlive(VideoDetailActivity.this)) return;
                    video.getDatalist().get(currentSegmentIndex).setClicks(false);
                    currentSegmentIndex = -1;
                    segmentAdapter.notifyDataSetChanged();
                    playPauseButton.setImageResource(DrawableIds.play_icon);
                }
            });
            // Uses the same segment matching as progressRunnable, but it is driven by
            // AudioPlayer's progress callbacks instead of a one-second poll.
            audioHelper.setProgressListener(new AudioPlayer.ProgressListener() {

                @Override
                public void timeUpdater(int currentPosition, int duration) {
                    // 按播放位置高亮当前句子
                    if (!ApiUtil.isActivityAlive(VideoDetailActivity.this)) return;
                    Log.e("+++currentPosition",currentPosition+"");
                    if (video.getDatalist() != null) {
                        if (currentPosition != 0) {
                            for (int i = 0; i < video.getDatalist().size(); i++) {
                                Videos.DatalistBeanX.DatalistBean datalistBean1 = video.getDatalist().get(i);
                                if (currentPosition >= Double.parseDouble(datalistBean1.getTime_start()) * 1000 && currentPosition < Double.parseDouble(datalistBean1.getTime_end()) * 1000) {
                                    currentSegmentIndex = i;
                                    video.getDatalist().get(currentSegmentIndex).setClicks(true);
                                    for (int j = 0; j < video.getDatalist().size(); j++) {
                                        if (j != currentSegmentIndex) {
                                            video.getDatalist().get(j).setClicks(false);
                                        }

                                    }
                                    segmentAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }


                }
            });
            str = MyApplication.downloadDir + myuser.curBook + "_" + video.getMp3();
            File dfile = new File(str);
            // 本地文件存在则直接播放，否则下载
            if (dfile.exists()) {
                // A local file starts playing at once, so both play icons switch to pause.
                audioHelper.play(dfile.getPath());
                audioPlayIcon.setImageResource(DrawableIds.pause_icon);
                playPauseButton.setImageResource(DrawableIds.pause_icon);
            }else {
                downloadFile(video.mediaurl, str);
            }
        }
        // The adapter is given the item's segment list. Rows render each segment's clicks, score,
        // audio path and playing-record flags, which the rest of this class sets.
        segmentAdapter = new SegmentAdapter(this, video.getDatalist());
        segmentList.setAdapter(segmentAdapter);

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        StatusBarUtil.applyToolbarPadding(this,binding.titleBar.secondaryToolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        // 初始化 View Binding
        binding = TitleListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        titleText = binding.titleBar.subtitleText;

        videoLayout = binding.sideLayout;
        audioLayout = binding.footerLayout;

        videoView = binding.videoView;
        scrollView = binding.scrollView;

        segmentList = binding.listView;

        recordButton = binding.thumbnail;
        playPauseButton = binding.playIcon;

        progressBar = binding.progressBar;
        audioControlLayout = binding.controlLayout;
        audioPlayIcon = binding.closeIcon;
        timeText = binding.titleText;

        backLayout = binding.titleBar.container;
        playFilmButton = binding.actionButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) return;

        // Posted so it runs after the view is attached, when its layout params exist. The video
        // height becomes a third of the stored screen height; for example, 1920 gives 640.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                // 获取 DisplayMetrics 对象
                DisplayMetrics metrics = VideoDetailActivity.this.getResources().getDisplayMetrics();
                // 获取 density 值
                float density = metrics.density;
                int height = MyApplication.getInstance().screenHeight/3;
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                params.height = height; // 设置 VideoView 的高度为屏幕高度的三分之一
                videoView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress loop, releases the recorder, pauses and then releases the audio
        // helper, and releases the recording player.
        if (!isActivityValid()) return;
        // 取消 Handler 的任务
        handler.removeCallbacks(progressRunnable);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (audioHelper != null && audioHelper.mediaPlayer.isPlaying()) {
            audioHelper.pause();
        }
        if (audioHelper != null) {
            audioHelper.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void setListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Toggles audio playback. It uses audioHelper, which initData creates only in audio mode.
        audioControlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!audioHelper.mediaPlayer.isPlaying()) {
                    // 音频未播放，开始播放并更新播放按钮图标
                    if (audioHelper.mediaPlayer.getCurrentPosition() > 1) { //二次播放
                        audioHelper.mediaPlayer.start();
                    } else {
                        // 初始加载音频文件
                        String filePath = MyApplication.downloadDir + myuser.curBook + "_" + video.getMp3();
                        String mUrl = filePath;
                        File dfile = new File(mUrl);
                        if (!dfile.exists()) { //判断本地存放地址
                            mUrl = MyApplication.getProxyServer().getProxyUrl(video.mediaurl + "&filename=" + video.getMp3());
                        }
                        audioHelper.play(mUrl);
                    }
                    audioPlayIcon.setImageResource(DrawableIds.pause_icon);
                    playPauseButton.setImageResource(DrawableIds.pause_icon);
                } else {
                    // 音频正在播放，暂停播放并更新播放按钮图标
                    audioHelper.pause();
                    audioPlayIcon.setImageResource(DrawableIds.play_icon);
                    playPauseButton.setImageResource(DrawableIds.play_icon);
                }
            }
        });



        // In video mode this toggles the video view. Otherwise it toggles the audio the same way
        // as the audio control layout.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video.getMp4() != null && !video.getMp4().equals("")) {
                    if (videoView.isPlaying()) {
                        // 正在播放视频，暂停视频并更新播放按钮图标
                        videoView.pause();
                        playPauseButton.setImageResource(DrawableIds.play_icon);
                    } else {
                        // 视频已暂停，开始播放并更新播放按钮图标
                        videoView.start();
                        playPauseButton.setImageResource(DrawableIds.pause_icon);
                    }
                } else {
                    if (!audioHelper.mediaPlayer.isPlaying()) {
                        // 音频未播放，开始播放并更新播放按钮图标

                        if (audioHelper.mediaPlayer.getCurrentPosition() > 1) { //二次播放
                            audioHelper.mediaPlayer.start();
                        } else {
                            // 初始加载音频文件
                            String filePath = MyApplication.downloadDir + myuser.curBook + "_" + video.getMp3();
                            String mUrl = filePath;
                            File dfile = new File(mUrl);
                            if (!dfile.exists()) { //判断本地存放地址
                                mUrl = MyApplication.getProxyServer().getProxyUrl(video.mediaurl + "&filename=" + video.getMp3());
                            }
                            audioHelper.play(mUrl);
                        }
                        audioPlayIcon.setImageResource(DrawableIds.pause_icon);
                        playPauseButton.setImageResource(DrawableIds.pause_icon);
                    } else {
                        // 音频正在播放，暂停播放并更新播放按钮图标
                        audioHelper.pause();
                        audioPlayIcon.setImageResource(DrawableIds.play_icon);
                        playPauseButton.setImageResource(DrawableIds.play_icon);
                    }
                }
            }
        });



        // Needs a selected segment. It pauses the video, the audio and any recording playback,
        // then asks for RECORD_AUDIO with request code 1.
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentSegmentIndex != -1 && video.getDatalist().get(currentSegmentIndex) != null) {
                    if (video.getMp4() != null && !video.getMp4().equals("")) {
                        if (videoView.isPlaying()) {
                            // 正在播放视频，暂停视频并更新播放按钮图标
                            videoView.pause();
                            playPauseButton.setImageResource(DrawableIds.play_icon);
                        }
                    }
                    if (video.getMp3() != null && !video.getMp3().equals("")) {
                        if (audioHelper.mediaPlayer.isPlaying()) {
                            audioHelper.mediaPlayer.pause();
                            audioPlayIcon.setImageResource(DrawableIds.play_icon);
                            playPauseButton.setImageResource(DrawableIds.play_icon);
                        }
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }

                    // 检查录音权限
                    VideoDetailActivity.this.requestPermission(1, new BaseActivity.PermissionCallback() {
                        @Override
                        public void permissionResult(int requestCode, int[] grantResults) {
                            if (requestCode == 1) {
                                // If request is cancelled, the result arrays are empty.
                                if (grantResults.length > 0
                                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                    // 录音权限已授予
                                    if (recorder != null && recorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START) {
                                        recorder.stopRecording();

                                    } else {
                                        // Releases any earlier recorder and resets the button icon
                                        // before a new instance is taken.
                                        resetRecording();
                                        recorder = AudioRecorder.getInstance();
                                        // 开始录音
                                        String fileName = String.valueOf(new java.util.Date().getTime());
                                        String filePath = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/fdx_dialog/";
                                        File file2 = new File(filePath);
                                        if (!file2.exists()) {
                                            file2.mkdirs();
                                        }
                                        String recordPath = file2.getAbsolutePath() + "/" + fileName;
                                        recorder.setupDefault(VideoDetailActivity.this, recordPath, new AudioRecorder.OnFileCompleteListener() {
                                            @Override
                                            public void onCompletefile() {
                                                if (!ApiUtil.isActivityAlive(VideoDetailActivity.this)) return;
                                                // The recorder's output is expected at recordPath +
                                                // "_out.pcm" and is converted to recordPath +
                                                // ".wav". For example, base "12345" gives
                                                // "12345_out.pcm" and then "12345.wav".
                                                String str_out = recordPath + "_out.pcm";
                                                String str = recordPath + ".wav";
                                                audioPath = str;
                                                // 将 PCM 转为 WAV
                                                ApiUtil.convertPcmToWav(str_out, str, true);

                                                //播放录音并评分

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        File file2 = new File(str);
                                                        if (file2.exists()) {
                                                            playAudio(audioPath);
                                                            if (currentSegmentIndex != -1) {
                                                                // Sends the WAV with the selected segment's subtitle
                                                                // text for scoring.
                                                                stt(file2, video.getDatalist().get(currentSegmentIndex).getSubtitle());

                                                            }

                                                        }
                                                        // Reset after every attempt, so the next tap starts
                                                        // a new recording.
                                                        resetRecording();
                                                    }
                                                });
                                            }
                                        });
                                        // The button shows the pause icon while recording. A
                                        // second tap stops it through the branch above.
                                        recorder.startRecording(null);
                                        recordButton.setImageResource(DrawableIds.pause_icon);
                                    }

                                } else {
                                    // 录音权限被拒绝
                                    Toast.makeText(VideoDetailActivity.this, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                        }
                    }, Manifest.permission.RECORD_AUDIO);

                } else {
                    ToastUtil.showShort("请选择要复读的句子！");

                }

            }
        });
        // Video mode only. It pauses recording playback, releases the recorder and opens
        // FilmPlayOnActivity with a url, the title and "time", the current video position in ms.
        playFilmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video.getMp4() != null && !video.getMp4().equals("")) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    if (recorder != null) {
                        recorder.release();
                        recorder = null;
                    }
                    String str = MyApplication.downloadDir + myuser.curBook + "_" + video.getMp4();
                    File dfile = new File(str);
                    if (dfile.exists()) {
                        // 启动播放页面
                        Intent intent = new Intent(VideoDetailActivity.this, FilmPlayOnActivity.class);
                        Bundle b = new Bundle();
                        // The local file path is passed when it exists. Otherwise the branch below
                        // passes a proxy URL built from mediaurl and the mp4 name.
                        b.putString("url", dfile.getPath());
                        b.putString("title", video.getName());
                        b.putInt("time", videoView.getCurrentPosition());
                        intent.putExtras(b);
                        VideoDetailActivity.this.startActivity(intent);
                    } else {
                        // 视频路径转换为本地代理地址
                        String mUrl = MyApplication.downloadDir + myuser.curBook + "_" + video.getMp4();
                        File file = new File(mUrl);
                        if (!file.exists()) { //判断本地存放地址
                            mUrl = MyApplication.getProxyServer().getProxyUrl(video.mediaurl + "&filename=" + video.getMp4());
                        }

                        // 启动播放页面
                        Intent intent = new Intent(VideoDetailActivity.this, FilmPlayOnActivity.class);
                        Bundle b = new Bundle();
                        b.putString("url", mUrl);
                        b.putString("title", video.getName());
                        b.putInt("time", videoView.getCurrentPosition());
                        intent.putExtras(b);
                        VideoDetailActivity.this.startActivity(intent);
                    }
                }
            }
        });


    }

    /**
     * Downloads the media to the given full path, which is split into two parts for the fetcher,
     * and shows a wait dialog in the meantime. ensureExecutor is called on the shared fetcher
     * before it downloads.
     */
    private void downloadFile(String url, String filename) {
        // 显示等待对话框
        dialog = showWaitDialog("数据加载中...", false, null);
        String[] filenames = ApiUtil.splitPath(filename);

        HttpDownloadFetcher fetcher = HttpDownloadFetcher.getInstance();
        fetcher.ensureExecutor();

        fetcher.downloadFile(url, filenames[0], filenames[1], new HttpDownloadFetcher.DownloadCallback() {

            @Override
            public void onComplete(File file, int result) {
                if (!ApiUtil.isActivityAlive(VideoDetailActivity.this)) return;

                // A result of 0 means success and the local file is used. Any other result falls
                // back to streaming mediaurl directly. Both paths dismiss the dialog on the main
                // thread.
                if (result == 0) {
                    // 下载成功，在主线程中更新 UI
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if (video.getMp4() != null && !video.getMp4().equals("")) {
                                videoView.setVideoPath(file.getPath());
                            } else if (video.getMp3() != null && !video.getMp3().equals("")) {
                                audioHelper.play(file.getPath());
                                audioPlayIcon.setImageResource(DrawableIds.pause_icon);
                                playPauseButton.setImageResource(DrawableIds.pause_icon);
                            }

                        }
                    });

                } else {
                    // 下载失败，改为在线播放
                    Log.e("HttpDownloadFetcher", "Download failed: " );
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if (video.getMp4() != null && !video.getMp4().equals("")) {
                                videoView.setVideoPath(video.mediaurl);
                            } else if (video.getMp3() != null && !video.getMp3().equals("")) {
                                audioHelper.play(video.mediaurl);
                                audioPlayIcon.setImageResource(DrawableIds.pause_icon);
                                playPauseButton.setImageResource(DrawableIds.pause_icon);
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Shows a wait dialog and posts the recording for scoring, with scoreHandler as the callback.
     * The audio path is stored on the segment at once, but the row shows its score area only after
     * the handler also sets a score.
     */
    public void stt(File audioFile, String name) {
        dialog = showWaitDialog("评分中...", true, null);
        AsyncHttpPost.getInstance(scoreHandler).audioscore(audioFile,name,"pcm");
        video.getDatalist().get(currentSegmentIndex).setAudiopath(audioPath);
    }
    //回调方法
    public Handler scoreHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();
            if (msg.what == 129){
                JSONArray jsonArray = (JSONArray) msg.obj;
                // The default "-1" applies when there is no first element.
                String str = jsonArray.optString(0, "-1");
                Float f1 = Float.parseFloat(str);
                int score1 = (int) Math.floor(f1);
                // The score is floored and anything under 20 is raised to 21. "85.7" gives 85,
                // "12.3" gives 21, and the default "-1" also gives 21.
                if (score1 < 20) score1 = 21;
                // The score goes to whichever segment currentSegmentIndex names when the reply
                // arrives.
                video.getDatalist().get(currentSegmentIndex).setScore(score1);
            } else {
                //评分失败
                video.getDatalist().get(currentSegmentIndex).setScore(19);
            }
            segmentAdapter.notifyDataSetChanged();
        }
    };

    // 播放音频文件的方法
    private void playAudio(String filePath) {
        // The first call creates the player and prepares it synchronously.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // MediaPlayer准备完成，开始播放
                        mediaPlayer.start();
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Later calls reset the player, point it at the new file and prepare asynchronously. The
        // prepared listener then starts playback.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // MediaPlayer准备完成后的逻辑
                mediaPlayer.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
    }

    /**
     * Releases and clears the recorder and puts the idle icon back on the record button.
     */
    private void resetRecording() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        recordButton.setImageResource(DrawableIds.record_idle);
    }

    public static class NoOpCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // 什么也不做
        }
    }

    /**
     * Inner adapter, so its rows read and write the activity's state: currentSegmentIndex, the
     * players, the icons and the segment flags.
     */
    public class SegmentAdapter extends BaseListAdapter {
        public SegmentAdapter(Context mContext, List dataList) {
            super(mContext, dataList);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Standard view recycling: a new row caches its views in a ViewHolder tag, and a
            // recycled row reuses it.
            if (convertView == null) {
                view = layoutInflater.inflate(LayoutIds.item_dialog_score, parent, false);
                TextView subtitleText = view.findViewById(ResourceIds.subtitle_text);
                TextView subtitleCnText = view.findViewById(ResourceIds.subtitle_cn_text);
                ImageView scoreIcon1 = view.findViewById(ResourceIds.score_icon_1);
                ImageView scoreIcon2 = view.findViewById(ResourceIds.score_icon_2);
                ImageView scoreIcon3 = view.findViewById(ResourceIds.score_icon_3);
                ImageView scoreIcon4 = view.findViewById(ResourceIds.score_icon_4);
                ImageView scoreIcon5 = view.findViewById(ResourceIds.score_icon_5);
                ImageView recordIcon = view.findViewById(ResourceIds.record_icon);

                LinearLayout scoreGroup1 = view.findViewById(ResourceIds.score_group_1);
                LinearLayout scoreGroup2 = view.findViewById(ResourceIds.score_group_2);
                LinearLayout scoreLayout = view.findViewById(ResourceIds.score_icon_layout);
                ImageView clickIcon = view.findViewById(ResourceIds.click_icon);


                holder = new ViewHolder(subtitleText, subtitleCnText,scoreIcon1, scoreIcon2, scoreIcon3, scoreIcon4, scoreIcon5,recordIcon, scoreGroup1,scoreGroup2, scoreLayout, clickIcon);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            Videos.DatalistBeanX.DatalistBean segment = (Videos.DatalistBeanX.DatalistBean) datas.get(position);
            holder.subtitleText.setText(segment.getSubtitle());
            holder.subtitleCnText.setText(segment.getSubtitlecn());
            // The flagged segment gets the pause icon and the highlight color; all others get the
            // play icon and black text.
            if (segment.isClicks()) {
                holder.clickIcon.setImageResource(DrawableIds.pause_icon);
                holder.subtitleText.setTextColor(Color.parseColor("#FE825A"));
            } else {
                holder.clickIcon.setImageResource(DrawableIds.play_icon);
                holder.subtitleText.setTextColor(Color.BLACK);
            }

            // The score area appears only once a segment has both a recording path and a score.
            if (segment.getAudiopath() != null && segment.getScore() != null) {
                holder.scoreIcon1.setVisibility(View.GONE);
                holder.scoreIcon2.setVisibility(View.GONE);
                holder.scoreIcon3.setVisibility(View.GONE);
                holder.scoreIcon4.setVisibility(View.GONE);
                holder.scoreIcon5.setVisibility(View.GONE);
                // Always three of the five icons show, and icon 3 is in every band. A score of 85
                // shows 3, 4 and 5; 65 shows 3, 4 and 1; below 60, such as 21 or 19, shows 3, 1
                // and 2.
                if (segment.getScore() >= 80) {
                    holder.scoreIcon3.setVisibility(View.VISIBLE);
                    holder.scoreIcon4.setVisibility(View.VISIBLE);
                    holder.scoreIcon5.setVisibility(View.VISIBLE);

                } else if (segment.getScore() >= 60 && segment.getScore() < 80) {
                    holder.scoreIcon3.setVisibility(View.VISIBLE);
                    holder.scoreIcon4.setVisibility(View.VISIBLE);
                    holder.scoreIcon1.setVisibility(View.VISIBLE);

                } else if (segment.getScore() < 60) {
                    holder.scoreIcon3.setVisibility(View.VISIBLE);
                    holder.scoreIcon1.setVisibility(View.VISIBLE);
                    holder.scoreIcon2.setVisibility(View.VISIBLE);
                } else {
                    holder.scoreIcon3.setVisibility(View.VISIBLE);
                    holder.scoreIcon1.setVisibility(View.VISIBLE);
                    holder.scoreIcon2.setVisibility(View.VISIBLE);

                }
                holder.scoreLayout.setVisibility(View.VISIBLE);
                holder.recordIcon.setVisibility(View.VISIBLE);
                // While this segment's recording is playing its icon shows pause, otherwise
                // record_off.
                if (segment.isIf_playing_record()) {
                    holder.recordIcon.setImageResource(DrawableIds.pause_icon);
                } else {
                    holder.recordIcon.setImageResource(DrawableIds.record_off);
                }
                // Replays this segment's stored recording through playSegmentAudio.
                holder.scoreGroup2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSegmentAudio(segment.getAudiopath(),segment);
                    }
                });
            } else {
                // The icons are hidden but keep their space, while the score layout and record
                // icon are removed from the layout.
                holder.scoreIcon1.setVisibility(View.INVISIBLE);
                holder.scoreIcon2.setVisibility(View.INVISIBLE);
                holder.scoreIcon3.setVisibility(View.INVISIBLE);
                holder.scoreIcon4.setVisibility(View.INVISIBLE);
                holder.scoreIcon5.setVisibility(View.INVISIBLE);
                holder.scoreLayout.setVisibility(View.GONE);
                holder.recordIcon.setVisibility(View.GONE);
            }
            // A tap seeks to the segment's start and plays, in whichever mode is active. "2.5"
            // seconds becomes seekTo(2500). Other rows keep their flag until progress tracking
            // next matches a segment and clears the rest.
            holder.scoreGroup1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSegmentIndex = position;
                    if (video.getMp4() != null && !video.getMp4().equals("")) {
                        videoView.seekTo(Double.valueOf(Double.parseDouble(segment.getTime_start()) * 1000).intValue());
                        videoView.start();

                    } else if (video.getMp3() != null && !video.getMp3().equals("")) {
                        audioHelper.mediaPlayer.seekTo(Double.valueOf(Double.parseDouble(segment.getTime_start()) * 1000).intValue());
                        audioHelper.mediaPlayer.start();

                    }
                    segment.setClicks(true);
                    segmentAdapter.notifyDataSetChanged();
                    playPauseButton.setImageResource(DrawableIds.pause_icon);

                }
            });

            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


    }

    /**
     * Caches a row's views so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public final TextView subtitleText;
        public final TextView subtitleCnText;
        public final ImageView scoreIcon1;
        public final ImageView scoreIcon2;
        public final ImageView scoreIcon3;
        public final ImageView scoreIcon4;
        public final ImageView scoreIcon5;
        public final ImageView recordIcon;
        public final LinearLayout scoreGroup1;
        public final LinearLayout scoreGroup2;
        public final LinearLayout scoreLayout;
        public final ImageView clickIcon;

        public ViewHolder(TextView subtitleText, TextView subtitleCnText, ImageView scoreIcon1, ImageView scoreIcon2, ImageView scoreIcon3, ImageView scoreIcon4, ImageView scoreIcon5,ImageView record, LinearLayout scoreGroup1, LinearLayout scoreGroup2, LinearLayout scoreLayout, ImageView clickIcon) {

            this.subtitleText = subtitleText;
            this.subtitleCnText = subtitleCnText;
            this.scoreIcon1 = scoreIcon1;
            this.scoreIcon2 = scoreIcon2;
            this.scoreIcon3 = scoreIcon3;
            this.scoreIcon4 = scoreIcon4;
            this.scoreIcon5 = scoreIcon5;
            this.recordIcon = record;
            this.scoreGroup1 = scoreGroup1;
            this.scoreGroup2 = scoreGroup2;
            this.scoreLayout = scoreLayout;
            this.clickIcon = clickIcon;
        }


    }

    /**
     * Clears every segment's playing-record flag, then plays the given file. The prepared listener
     * flags this segment and the completion listener unflags it, and each change refreshes the
     * list.
     */
    public final void playSegmentAudio(String path, Videos.DatalistBeanX.DatalistBean datalistBean) {
        for (int i = 0; i < video.getDatalist().size(); i++) {
            video.getDatalist().get(i).setIf_playing_record(false);
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // MediaPlayer准备完成，开始播放
                        mediaPlayer.start();
                        datalistBean.setIf_playing_record(true);
                        segmentAdapter.notifyDataSetChanged();


                    }
                });

                // 设置OnCompletionListener，在音频播放完成时进行处理
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!ApiUtil.isActivityAlive(VideoDetailActivity.this)) return;
                        datalistBean.setIf_playing_record(false);
                        segmentAdapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // The reuse path resets the shared player and prepares asynchronously, as in playAudio.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // MediaPlayer准备完成后的逻辑
                mediaPlayer.start();
                datalistBean.setIf_playing_record(true);
                segmentAdapter.notifyDataSetChanged();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // MediaPlayer播放完成后的逻辑
                if (!ApiUtil.isActivityAlive(VideoDetailActivity.this)) return;
                datalistBean.setIf_playing_record(false);
                segmentAdapter.notifyDataSetChanged();
            }


        });

    }


    /**
     * Turns seek bar drags into audio seeks. onProgressChanged computes the target and
     * onStopTrackingTouch applies it.
     */
    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int val, boolean b) {
            //当手动拖动进行重新播放
            if (!audioHelper.mediaPlayer.isPlaying()) {
                audioHelper.mediaPlayer.start();
            }
            if (seekBar.getMax() > 0) {
                // Maps the bar value to milliseconds. Value 30 on max 100 with a 200000 ms track
                // gives 60000. A max of 0 leaves the last target unchanged.
                progress = val * audioHelper.mediaPlayer.getDuration() / seekBar.getMax();
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // The seek is applied only when the drag ends, using the last computed target.
            audioHelper.mediaPlayer.seekTo(progress);
            audioPlayIcon.setImageResource(DrawableIds.pause_icon);
        }
    }

}
