/*
 * A full-screen video player screen: it reads a url, title and optional start time from the
 * launching intent, plays the stream in a FullScreenVideoView and keeps a seek bar and time labels
 * in sync with playback. A Timer posts a message to a main-thread Handler once a second to refresh
 * progress, and that Handler also carries the delayed runnable that hides the top and bottom bars
 * five seconds after they appear. Touch drags on the video change brightness on the left half,
 * volume on the right half and playback position horizontally, while a short tap toggles the bars.
 * Brightness is saved at creation and written back in onPause, which also records the playback
 * position.
 */
package com.nordetor.dmxgnyytbkt.videoplay;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordetor.app.util.AppUtils;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import tools.AppConfig;
import density.DensityUtil2;
import tools.VolumeIndicator;

import app.res2.AttrRes;
import app.res2.DimenRes;
import app.res2.LayoutRes;
import res.ResourceIds;

/**
 * Playback, gesture and control-bar state are all held in public fields shared by the listeners
 * declared below.
 */
public class FilmPlayOnActivity extends BaseActivity implements View.OnClickListener {

    public FullScreenVideoView videoView;

    /**
     * Point where the current touch gesture began; ACTION_UP compares against it to tell a tap
     * from a drag.
     */
    public int downX, downY;
    public float screenHeight;
    public float screenWidth;
    /**
     * Minimum movement in pixels before a drag counts as a gesture, set in onCreate from 18 dip.
     */
    public int touchSlop;
    /**
     * Brightness read at creation and restored in onPause, so gesture changes do not outlive the
     * screen.
     */
    public int savedBrightness;
    /**
     * Cleared on ACTION_UP when the finger travelled past touchSlop, so a drag does not also
     * toggle the bars.
     */
    public boolean tapToggleEnabled = true;

    public TextView currentTimeText;
    public TextView durationText;
    public ImageView playPauseButton;
    public View topBar;
    public View bottomBar;
    public SeekBar seekBar;
    public AudioManager audioManager;
    /**
     * Milliseconds to seek to once the player is prepared; set from the "time" extra and
     * overwritten in onPause.
     */
    public int startPosition;
    /**
     * Reference point for incremental drags; it advances only after a move has been acted on, so
     * small moves accumulate.
     */
    public float lastX;
    public float lastY;
    public VolumeIndicator gestureOverlay;
    /**
     * Only one timer runs at a time: onPrepared cancels any previous one before scheduling a new
     * one, and onDestroy cancels it.
     */
    private Timer progressTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup early when the base activity reports it is not valid, leaving the views
        // unbound.
        if (!isActivityValid()) return;
        setContentView(LayoutRes.activity_film_play);
        gestureOverlay = new VolumeIndicator(this);

        videoView = findViewById(ResourceIds.video_view);
        currentTimeText = findViewById(ResourceIds.current_time);
        durationText = findViewById(ResourceIds.total_time);
        playPauseButton = findViewById(ResourceIds.play_button);
        seekBar = findViewById(ResourceIds.seek_bar);
        topBar = findViewById(ResourceIds.top_bar);
        bottomBar = findViewById(ResourceIds.bottom_bar);
        TextView textTitle = findViewById(ResourceIds.title_text);
        TextView back_Img = findViewById(ResourceIds.back_button);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 获取屏幕宽高
        screenWidth = DensityUtil2.getScreenWidth(this);
        screenHeight = DensityUtil2.getScreenHeight(this);
        // 计算滑动判定距离
        touchSlop = DensityUtil2.dip2px(this, (float) 18);
        // 获取当前亮度
        savedBrightness = AppConfig.getBrightness(this);
        playPauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            String url = bundle.getString("url");
            String title = bundle.getString("title");
            // A "time" of zero or less keeps startPosition at 0, so playback starts from the
            // beginning.
            int time = bundle.getInt("time", 0);
            if (time > 0) {
                startPosition = time;
            }
            // Playback and the title are set only for a non-empty url; otherwise the screen stays
            // open with nothing loaded.
            if (url != null && !url.equals("")) {
                textTitle.setText(title);
                playVideo(Uri.parse(url));
            }
        }
        back_Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilmPlayOnActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isActivityValid()) return;
        // The timer thread would otherwise keep posting progress messages after the views are
        // gone.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressHandler.removeMessages(0);
        // Passing null removes every pending callback and message, including a queued
        // hideControlsRunnable.
        progressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation is read from the current resources; in landscape the helper's width goes to
        // screenHeight and its height to screenWidth, the reverse of portrait, and the gesture
        // math divides by these fields.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenHeight = DensityUtil2.getScreenWidth(this);
            screenWidth = DensityUtil2.getScreenHeight(this);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = DensityUtil2.getScreenWidth(this);
            screenHeight = DensityUtil2.getScreenHeight(this);
        }
        super.onConfigurationChanged(newConfig);
    }

    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Cancels the pending auto-hide so the bars stay visible while the user drags the seek
            // bar.
            progressHandler.removeCallbacks(hideControlsRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek; setProgress calls from the refresh handler also land here with
            // fromUser false and must not seek. The bar runs 0 to 100, so progress 25 of a 200000
            // ms video seeks to 50000 ms.
            if (fromUser) {
                int progress2 = (videoView.getDuration() * progress) / 100;
                videoView.seekTo(progress2);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Restarts the five-second auto-hide once the drag ends.
            progressHandler.postDelayed(hideControlsRunnable, 5000);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        AppConfig.setBrightness(this, savedBrightness);
        // Saved so that if the player prepares again, onPrepared seeks back to this point.
        startPosition = videoView.getCurrentPosition();
    }

    /**
     * Bound to the main looper so the Timer thread can drive view updates through messages.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 comes from the one-second timer: 30000 ms played of 120000 ms gives
                // progress 25.
                case 1:
                    if (videoView.getCurrentPosition() > 0) {

                        currentTimeText.setText(formatTime(videoView.getCurrentPosition()));
                        int progress = (videoView.getCurrentPosition() * 100) / videoView.getDuration();
                        seekBar.setProgress(progress);
                        // Within the last 100 ms the bar and label are reset to zero, matching the
                        // state the completion listener sets.
                        if (videoView.getCurrentPosition() > videoView.getDuration() - 100) {
                            currentTimeText.setText("00:00");
                            seekBar.setProgress(0);
                        }
                        // The buffered share is shown as secondary progress on the same 0 to 100
                        // scale.
                        seekBar.setSecondaryProgress(videoView.getBufferPercentage());
                        return;
                    }
                    currentTimeText.setText("00:00");
                    seekBar.setProgress(0);
                    return;
                // Message 2 toggles the bars in the same way as a tap.
                case 2:
                    toggleControls();
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Runs toggleControls, so it hides the bars only when they are showing; the alive check stops
     * it touching views after the activity has ended.
     */
    public final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            if (!AppUtils.isActivityAlive(FilmPlayOnActivity.this)) return;
            toggleControls();
        }
    };

    /**
     * Hides both bars if the top bar is visible, otherwise shows both; the top bar's visibility
     * alone decides the direction.
     */
    public final void toggleControls() {
        if (topBar.getVisibility() == View.VISIBLE) {
            // Clearing any running animation first keeps a half-finished show or hide from
            // overlapping the new one.
            topBar.clearAnimation();

            Animation topUpAnimation = AnimationUtils.loadAnimation(this, AttrRes.top_up);
            topUpAnimation.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    // Visibility becomes GONE only after the slide-out ends, so the bar stays
                    // drawn while it animates away.
                    topBar.setVisibility(View.GONE);
                }
            });
            topBar.startAnimation(topUpAnimation);

            bottomBar.clearAnimation();

            Animation bottomDownAnimation = AnimationUtils.loadAnimation(this, AttrRes.bottom_down);
            bottomDownAnimation.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    bottomBar.setVisibility(View.GONE);
                }
            });
            bottomBar.startAnimation(bottomDownAnimation);

        } else {
            // The bars must be VISIBLE before the slide-in starts, or the animation would not be
            // seen.
            topBar.setVisibility(View.VISIBLE);
            topBar.clearAnimation();

            Animation topDownAnimation = AnimationUtils.loadAnimation(this, AttrRes.top_down);
            topBar.startAnimation(topDownAnimation);

            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.clearAnimation();

            Animation bottomUpAnimation = AnimationUtils.loadAnimation(this, AttrRes.bottom_up);
            bottomBar.startAnimation(bottomUpAnimation);
            // Removing first leaves only one hide pending, so repeated taps restart the
            // five-second delay instead of stacking.
            progressHandler.removeCallbacks(hideControlsRunnable);
            progressHandler.postDelayed(hideControlsRunnable, 5000);
        }
    }

    public final void playVideo(Uri uri) {
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // The video size is passed to the view before starting, presumably for its own
                // measuring.
                videoView.setVideoWidth(mp.getVideoWidth());
                videoView.setVideoHeight(mp.getVideoHeight());
                videoView.start();
                // Seeks after start so that a resume position from the intent or onPause takes
                // effect; 0 means from the beginning.
                if (startPosition != 0) {
                    videoView.seekTo(startPosition);
                }
                progressHandler.removeCallbacks(hideControlsRunnable);
                progressHandler.postDelayed(hideControlsRunnable, 5000);
                durationText.setText(formatTime(videoView.getDuration()));
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                progressTimer = new Timer();
                // TimerTask runs on a background thread, so it only sends message 1 and the
                // handler does the view work on the main thread.
                progressTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        progressHandler.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Resets the play icon, label and bar, then closes the screen when the video ends.
                if (!AppUtils.isActivityAlive(FilmPlayOnActivity.this)) return;
                playPauseButton.setImageResource(DimenRes.ic_play);
                currentTimeText.setText("00:00");
                seekBar.setProgress(0);
                finish();
            }
        });
        videoView.setOnTouchListener(touchListener);
    }

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float currentX = event.getX();
            float currentY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = currentX;
                    lastY = currentY;
                    downX = (int) currentX;
                    downY = (int) currentY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = currentX - lastX;
                    float deltaY = currentY - lastY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);

                    // When both axes pass the slop, the larger one decides: mostly vertical is
                    // brightness or volume by screen half, mostly horizontal is seeking.
                    if (absDeltaX > touchSlop && absDeltaY > touchSlop) {
                        if (absDeltaX < absDeltaY) {
                            if (currentX < screenWidth / 2.0f) {
                                if (deltaY > 0) {
                                    //左侧下滑
                                    decreaseBrightness(absDeltaY);
                                } else if (deltaY < 0) {
                                    //左侧上滑
                                    increaseBrightness(absDeltaY);
                                }
                            } else {
                                if (deltaY > 0) {
                                    //右侧下滑
                                    decreaseVolume(absDeltaY);
                                } else if (deltaY < 0) {
                                    //右侧上滑
                                    increaseVolume(absDeltaY);
                                }
                            }
                        } else {
                            if (deltaX > 0) {
                                //右滑
                                seekForward(absDeltaX);
                            } else if (deltaX < 0) {
                                //左滑
                                seekBackward(absDeltaX);
                            }
                        }
                    } else if (absDeltaX < touchSlop && absDeltaY > touchSlop) {
                        if (currentX < screenWidth / 2.0f) {
                            if (deltaY > 0) {
                                //左侧下滑
                                decreaseBrightness(absDeltaY);
                            } else if (deltaY < 0) {
                                //左侧上滑
                                increaseBrightness(absDeltaY);
                            }
                        } else {
                            if (deltaY > 0) {
                                //右侧下滑
                                decreaseVolume(absDeltaY);
                            } else if (deltaY < 0) {
                                //右侧上滑
                                increaseVolume(absDeltaY);
                            }
                        }
                    } else {
                        // 未达到滑动距离时保留上次位置，继续累积位移
                        return true;
                    }
                    // The reference point moves only after a step was applied, so each step uses
                    // the movement since the last applied one.
                    lastX = currentX;
                    lastY = currentY;
                    break;
                case MotionEvent.ACTION_UP:
                    // Total travel from the down point past the slop in either axis marks the
                    // gesture as a drag rather than a tap.
                    if (Math.abs(currentX - downX) > touchSlop || Math.abs(currentY - downY) > touchSlop) {
                        tapToggleEnabled = false;
                    }
                    lastX = 0.0f;
                    lastY = 0.0f;
                    downX = 0;
                    if (tapToggleEnabled) {
                        toggleControls();
                    }
                    // Reset for the next gesture, since the flag is cleared only for the one that
                    // moved.
                    tapToggleEnabled = true;
                    break;
            }
            // Consuming every event keeps the video view receiving the whole gesture stream.
            return true;
        }
    };

    public final void decreaseBrightness(float percent) {
        // A move of a third of the screen height maps to the full 0 to 255 range: 64 px on a 1920
        // px screen gives (int) 25.5 = 25.
        int temp = (int) (255.0f * (percent / screenHeight) * 3.0f);
        AppConfig.setBrightness(this, AppConfig.getBrightness(this) - temp);
    }

    public final void increaseBrightness(float percent) {
        int temp = (int) (255.0f * (percent / screenHeight) * 3.0f);
        AppConfig.setBrightness(this, AppConfig.getBrightness(this) + temp);
    }

    public final void seekForward(float percent) {
        // A drag across the full screen width seeks one whole duration: 54 px on a 1080 px screen
        // over a 600000 ms video moves 30000 ms ahead.
        int targetTime = videoView.getCurrentPosition() + ((int) ((percent / screenWidth) * ((float) videoView.getDuration())));
        videoView.seekTo(targetTime);
        // The bar and label are updated at once instead of waiting for the next timer refresh.
        int progress = (targetTime * 100) / videoView.getDuration();
        seekBar.setProgress(progress);
        currentTimeText.setText(formatTime((long) targetTime));
    }

    public final void seekBackward(float percent) {
        // Mirrors seekForward with the offset subtracted from the current position.
        int targetTime = videoView.getCurrentPosition() - ((int) ((percent / screenWidth) * ((float) videoView.getDuration())));
        videoView.seekTo(targetTime);
        int progress = (targetTime * 100) / videoView.getDuration();
        seekBar.setProgress(progress);
        currentTimeText.setText(formatTime((long) targetTime));
    }

    public final void increaseVolume(float percent) {
        // Stream type 3, which the platform defines as the music stream, is the one adjusted and
        // queried.
        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
        // A third of the screen height covers the full volume range: with max 15, a 192 px drag on
        // a 1920 px screen adds (int) 4.5 = 4 steps.
        int currentVolume = audioManager.getStreamVolume(3) + ((int) ((percent / screenHeight) * ((float) streamMaxVolume) * 3.0f));
        // Capped at the stream maximum before it is applied.
        if (currentVolume > streamMaxVolume) {
            currentVolume = streamMaxVolume;
        }
        audioManager.setStreamVolume(3, currentVolume, 0);
        // Shown as a percentage, so 9 of 15 displays 60.
        int volumeDisplay = (currentVolume * 100) / streamMaxVolume;
        gestureOverlay.showVolume(volumeDisplay);
    }

    public final void decreaseVolume(float percent) {
        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
        int currentVolume = audioManager.getStreamVolume(3) - ((int) ((percent / screenHeight) * ((float) streamMaxVolume) * 3.0f));
        // Floored at 0, so a long downward drag cannot pass a negative level.
        if (currentVolume < 0) {
            currentVolume = 0;
        }
        audioManager.setStreamVolume(3, currentVolume, 0);
        int volumeDisplay = (currentVolume * 100) / streamMaxVolume;
        gestureOverlay.showVolume(volumeDisplay);
    }

    public final String formatTime(long time) {
        // Hours appear only from one hour upward: 3725000 ms gives "01:02:05", while 125000 ms
        // gives "02:05".
        SimpleDateFormat format = new SimpleDateFormat(time >= 3600000 ? "HH:mm:ss" : "mm:ss");
        // UTC keeps the millisecond count from being shifted by the device time zone when it is
        // treated as a date.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.play_button) {
            // Play and pause share one button, and its icon shows the action the next tap will
            // perform.
            if (videoView.isPlaying()) {
                videoView.pause();
                playPauseButton.setImageResource(DimenRes.ic_play);
                return;
            }
            videoView.start();
            playPauseButton.setImageResource(DimenRes.ic_pause);
        }
    }

    /**
     * Empty implementations of all three callbacks, so the listeners in toggleControls override
     * only onAnimationEnd.
     */
    public abstract static class AnimationListenerAdapter implements Animation.AnimationListener {
        public AnimationListenerAdapter() {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
