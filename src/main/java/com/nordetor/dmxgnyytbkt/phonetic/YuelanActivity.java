/*
 * Plays the single video path passed in the "yulanvideo" extra, in a VideoView and completion area
 * each sized to a quarter of the screen height, with a MediaController attached. When playback
 * completes, the video is hidden and the replay image and completion layout are shown. Replay
 * restores the video after a two-second delay and sets an on-prepared listener that starts
 * playback. The home button opens a new PhoneticMainActivity and finishes this screen.
 */
package com.nordetor.dmxgnyytbkt.phonetic;

import app.ui.binding.ToolbarHeaderBinding;
import app.ui.binding.VideoScrollBinding;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import statusbar.StatusBarUtil;

public class YuelanActivity extends BaseActivity {
    public VideoScrollBinding binding;
    public LinearLayout backButton;
    public Button homeButton;
    public ImageView replayButton;
    public VideoView videoView;
    public MediaController mediaController;
    public RelativeLayout completionLayout;
    public TextView titleText;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.toolbarBinding.navToolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = VideoScrollBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        ToolbarHeaderBinding includeBinding = binding.toolbarBinding;
        titleText = includeBinding.subtitleText;
        backButton = includeBinding.containerLayout;
        // The completion area's buttons map to binding views with other names: homeButton is
        // playButton and replayButton is coverImage.
        completionLayout = binding.controlsLayout;
        homeButton = binding.playButton;
        replayButton = binding.coverImage;
        videoView = binding.videoView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isActivityValid()) {
            return;
        }

        backButton.setVisibility(View.VISIBLE);
        titleText.setText("国际音标");

        //控制进度条，参数为VideoView
        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        //视频播放地址
        Intent v1 = getIntent();
        if (v1 != null) {
            Bundle bundle = v1.getExtras();
            String yulanvideo = bundle.getString("yulanvideo");
            // A null or empty path leaves the VideoView without a source.
            if (yulanvideo != null && !yulanvideo.equals(""))
                videoView.setVideoPath(yulanvideo);
        }

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The completion callback can arrive after the activity is finishing, so the views
                // are touched only while it is alive.
                if (!ApiUtil.isActivityAlive(YuelanActivity.this)) {
                    return;
                }
                mediaController.show();
                videoView.setVisibility(View.GONE);
                replayButton.setVisibility(View.VISIBLE);
                completionLayout.setVisibility(View.VISIBLE);
            }
        });

        // Posting defers the resize until the view is attached, so getLayoutParams returns the
        // laid-out params. The height is a quarter of the screen in pixels, for example 1920 / 4 =
        // 480.
        completionLayout.post(new Runnable() {
            @Override
            public void run() {
                float density = YuelanActivity.this.getResources().getDisplayMetrics().density;
                int screenHeight = MyApplication.getScreenInfo().screenHeight;
                screenHeight = screenHeight / 4;
                ViewGroup.LayoutParams layoutParams = completionLayout.getLayoutParams();
                layoutParams.height = screenHeight;
                completionLayout.setLayoutParams(layoutParams);
            }
        });

        videoView.post(new Runnable() {
            @Override
            public void run() {
                float density = YuelanActivity.this.getResources().getDisplayMetrics().density;
                int screenHeight = MyApplication.getScreenInfo().screenHeight;
                screenHeight = screenHeight / 4;
                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                layoutParams.height = screenHeight;
                videoView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YuelanActivity.this, PhoneticMainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replayButton.setVisibility(View.GONE);
                // The click runs on the main thread, so this Handler posts to the main looper, and
                // the two-second delay applies before the views are swapped back.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        // The activity may be gone by the time the delay ends, so the view changes
                        // are skipped in that case.
                        if (!ApiUtil.isActivityAlive(YuelanActivity.this)) {
                            return;
                        }

                        completionLayout.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        // Playback starts only once the player reports prepared, and focus is
                        // requested so the MediaController can take input.
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                videoView.start();
                                videoView.requestFocus();
                            }
                        });
                    }
                }, 2000);
            }
        });
    }
}
