/*
 * Plays the video of the SpokenItem that the list screen left in AppGlobals.currentUser. initData
 * builds the source from a local download if a file exists at the expected path, otherwise from a
 * proxy URL, and starts a VideoView with a MediaController. The progress bar is hidden once the
 * player is prepared, playback restarts after a seek, and the controller is shown again when
 * playback ends. The film button pauses playback and hands the title, the same source and the
 * current position to FilmPlayOnActivity, while onCreate resizes the video view to a third of the
 * screen width.
 */
package com.nordetor.dmxgnyytbkt.kouyu;

import app.ui.binding.VideoPlayerBinding2;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.videoplay.FilmPlayOnActivity;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import java.io.File;

import statusbar.StatusBarUtil;

import com.nordetor.dmxgnyytbkt.kouyu.SpokenItem;

public class KouyuDetailActivity extends BaseActivity {
    public VideoView videoView;
    public MediaController mediaController;
    public LinearLayout backLayout;
    public TextView titleView;
    public ProgressBar progressBar;
    public Button filmButton;
    /**
     * Stays null if AppGlobals.currentUser was null when initData ran, which is why the film
     * button checks it before use.
     */
    public SpokenItem currentItem = null;
    public VideoPlayerBinding2 binding;

    /**
     * Static accessors used by the anonymous listeners below to reach the activity's views.
     */
    public static ProgressBar getProgressBar(KouyuDetailActivity activity) {
        return activity.progressBar;
    }

    public static SpokenItem getCurrentItem(KouyuDetailActivity activity) {
        return activity.currentItem;
    }

    public static MediaController getMediaController(KouyuDetailActivity activity) {
        return activity.mediaController;
    }

    public static VideoView getVideoView(KouyuDetailActivity activity) {
        return activity.videoView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.header.secondaryToolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        binding = VideoPlayerBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleView = binding.header.subtitleText;
        backLayout = binding.header.container;
        videoView = binding.videoView;
        progressBar = binding.progressBar;
        filmButton = binding.button;
    }

    @Override
    public void setListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                KouyuDetailActivity.this.finish();
            }
        });
        filmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an item there is no title, id or url to pass on, so the tap does
                // nothing.
                if (currentItem == null) {
                    return;
                }
                videoView.pause();
                Intent intent = new Intent(KouyuDetailActivity.this, FilmPlayOnActivity.class);
                intent.putExtra("title",currentItem.getTitle());
                // This path must match the one built in initData, or the two screens disagree
                // about the local copy. For example, book 42 and id 7 give downloadPath followed
                // by "42_7".
                String destFileName = MyApplication.downloadPath + myuser.curBook + "_" + currentItem.getId();
                File file = new File(destFileName);
                // Same choice as initData: an existing local file wins; otherwise the item url,
                // with its id appended as the filename parameter, goes through the proxy.
                String url = file.exists() ? destFileName : MyApplication.getProxy().getProxyUrl( currentItem.url + "&filename=" + currentItem.getId());
                intent.putExtra("url", url);
                // The position is in milliseconds and is only sent once playback has advanced; for
                // example at 12500 ms the extra "time" is 12500, while at 0 no "time" extra is
                // added.
                if (videoView.getCurrentPosition() > 0)
                {
                    intent.putExtra("time", videoView.getCurrentPosition());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Takes over the item the list screen stored just before starting this activity.
        currentItem = AppGlobals.currentUser;
        if (currentItem != null) {
            titleView.setText(currentItem.getTitle());
            mediaController = new MediaController(this);
            // 建立关联
            mediaController.setAnchorView(videoView);
            // 设置媒体控制器，将媒体控制器设置到videoView中
            videoView.setMediaController(mediaController);
            String url;
            progressBar.setVisibility(View.VISIBLE);
            // A local copy is only used if a file with exactly this name exists; for example book
            // 42 and id 7 look for downloadPath + "42_7".
            String destFileName = MyApplication.downloadPath + myuser.curBook + "_" + currentItem.getId();
            File file = new File(destFileName);
            if (file.exists()){
                url = destFileName;
            } else {
                url = MyApplication.getProxy().getProxyUrl( currentItem.url + "&filename=" + currentItem.getId());
            }
            videoView.setVideoPath(url);
            // Start is requested right away; the progress bar made visible above stays until
            // onPrepared hides it.
            videoView.start();
            mediaController.hide();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                //当视频播放准备好之后，调用此方法
                @Override
                public void onPrepared(MediaPlayer mp) {
                    getProgressBar( KouyuDetailActivity.this).setVisibility(View.GONE);
                    getMediaController(KouyuDetailActivity.this).hide();
                    // After a seek finishes, playback is started again, so a seek from the
                    // controller resumes the video even if it had been paused.
                    mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        //该方法在拖动完成之后调用
                        @Override
                        public void onSeekComplete(MediaPlayer mp) {
                            getVideoView(KouyuDetailActivity.this).start();
                        }
                    });
                }
            });
            /**
             * 设置视频播放结束的监听事件
             */
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                //当视频播放结束后，调用此方法
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Playback can end after the activity is gone; the check keeps the controller
                    // from being shown over a dead window.
                    if (!ApiUtil.isActivityAlive(KouyuDetailActivity.this)) {
                        return;
                    }
                    getMediaController(KouyuDetailActivity.this).show();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) {
            return;
        }
        // Posting defers the resize until the view has been attached and given layout params, so
        // getLayoutParams is read after layout setup.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5 )
                int width = MyApplication.getInstance().screenWidth;
                // Integer division of the screen width, not the view's own width; for example 1080
                // gives 360 and 1000 gives 333.
                int height = width / 3;

                ViewGroup.LayoutParams lp = getVideoView(KouyuDetailActivity.this).getLayoutParams();
                lp.height = height;
                getVideoView(KouyuDetailActivity.this).setLayoutParams(lp);
            }
        });
    }
}
