/*
 * Extends VideoView so that a seek bar and a text label follow playback every 100 ms. playVideo
 * schedules a TimerTask on a background Timer, and that task only posts an empty message.
 * progressHandler handles the message on the main looper: it reads position and duration, passes
 * them to the optional MediaTimeUpdater and redraws the bar and the "mm:ss/mm:ss" label. Detaching
 * from the window cancels the timer and attaching rebuilds it. setSkbProgress and setTimeView must
 * be called before playVideo, because the task and the handler dereference both views.
 */
package com.nordetor.dmxgnyytbkt.lesson;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Timer;
import java.util.TimerTask;

public class MyVideoPlayer extends VideoView implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener {
    public SeekBar progressBar;
    public Timer timer;
    public Context context;
    public TextView timeView;
    public boolean timerStarted = false;

    /**
     * Receives position and duration in milliseconds on every tick, even before the duration is
     * known.
     */
    public interface MediaTimeUpdater {
        void timeUpdater(int hasplayed, int total);
    }

    public MediaTimeUpdater timeUpdater;

    public MyVideoPlayer(Context context) {
        super(context);
        this.context = context;
        initTimer();
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTimer();
    }

    public MyVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initTimer();
    }

    public MyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initTimer();
    }

    public final void initTimer () {
        try {
            timer = new Timer();
        } catch (Exception error) {
            Log.e("mediaPlayer", "error", error);
        }
    }

    public void setOnMediaPlayTimeUpdater (MediaTimeUpdater mediaTimeUpdater) {
        timeUpdater = mediaTimeUpdater;
    }

    public void setSkbProgress(SeekBar skbProgress) {
        this.progressBar = skbProgress;
    }

    public void setTimeView(TextView timeview) {
        this.timeView = timeview;
    }

    /**
     * Built during field initialisation, before a constructor body calls initTimer. A TimerTask
     * can be scheduled only once, so a new task replaces this one whenever the timer is recreated.
     */
    public TimerTask progressTask = newProgressTask();

    private TimerTask newProgressTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so it touches no views and only posts a message. Ticks
                // are skipped while the seek bar is pressed, so the user's drag is not
                // overwritten.
                if (MyVideoPlayer.this.isPlaying() && !MyVideoPlayer.this.progressBar.isPressed()) {
                    MyVideoPlayer.this.progressHandler.sendEmptyMessage(0);
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer accepts no new tasks, so reattaching after a detach needs both a new
        // Timer and a new task.
        if (timerStarted && timer == null) {
            initTimer();
            progressTask = newProgressTask();
            timer.schedule(progressTask, 0, 100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timerStarted && timer != null) {
            timer.cancel();
            timer = null;
            progressHandler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }

    public Handler progressHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            int position = MyVideoPlayer.this.getCurrentPosition();
            int duration = MyVideoPlayer.this.getDuration();
            if (timeUpdater != null) {
                timeUpdater.timeUpdater(position, duration);
            }
            // Views are updated only once the duration is known, which also keeps the division off
            // zero. For example, max 100, position 30000 ms and duration 120000 ms give progress
            // 25.
            if (duration > 0) {
                timeView.setText(MyVideoPlayer.formatTime(position / 1000) + "/" + MyVideoPlayer.formatTime(duration / 1000));
                // 计算进度（获取进度条最大刻度*当前音乐播放位置 / 当前音乐时长）
                long pos = MyVideoPlayer.this.progressBar.getMax() * position / duration;
                // 当前播放位置
                MyVideoPlayer.this.progressBar.setProgress((int) pos);
            }
        }
    };

    /**
     * Takes seconds. Under one hour it returns mm:ss, up to 99 hours hh:mm:ss, and beyond that a
     * fixed cap. For example, 125 gives 02:05; 3725 gives min 62, hour 1, min 2, sec 5, so
     * 01:02:05.
     */
    public static String formatTime(int dataTime)
    {
        int hour, min, sec;
        if (dataTime <= 0) {
            return "00:00";
        }
        min = dataTime / 60;
        if (min < 60) {
            sec = dataTime % 60;
            return padZero(min) + ':' + padZero(sec);
        }
        hour = min / 60;
        if (hour > 99) {
            return "99:59:59";
        }
        min = min % 60;
        sec = dataTime - hour * 3600 - min * 60;
        return padZero(hour) + ':' + padZero(min) + ':' + padZero(sec);
    }

    /**
     * Pads only 0 to 9; negatives and values of 10 or more come back as plain digits.
     */
    public static String padZero(int n)
    {
        if (n < 10 && n >= 0)
        {
            return "0" + Integer.toString(n);
        }
        else
        {
            return "" + n;
        }
    }

    public void playVideo(String videoPath) {
        // The task is scheduled only on the first call, with no delay and a 100 ms period; later
        // calls only switch the video.
        if (!timerStarted) {
            timer.schedule(progressTask, 0, 100);
            timerStarted = true;
        }
        try {
            this.setVideoPath(videoPath);
            this.start();
        } catch (IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer media, int percent) {
        // The buffer percentage is written directly as secondary progress, so it lines up with the
        // bar only when max is 100. The play figure is computed only for the log line.
        progressBar.setSecondaryProgress(percent);
        int currentProgress = progressBar.getMax()
                * getCurrentPosition() / getDuration();
        Log.e(currentProgress + "% play", percent + "% buffer");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a default of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED. The view therefore fills the space its parent gives it instead of
        // keeping the video's aspect ratio.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSeekComplete(MediaPlayer arg0) {
        this.start();
    }
}
