/*
 * Shows one phonetic sound and up to three example words, built from a JSON list of Word objects
 * passed in the "datas" intent extra. Entry 0 supplies the sound's meanings and its demonstration
 * video, and entries 1 to 3 fill the example rows with spelling, phonetic text and two audio clips
 * each. Every media file is taken from the local download folder when it exists there, and
 * otherwise is streamed through the application's proxy. Example audio goes through one shared,
 * lazily created MediaPlayer that is released in onDestroy. The read button passes the same list
 * on to DoReadMainActivity.
 */
package com.nordetor.dmxgnyytbkt.phonetic;

import binding.ActivityDoMainBinding;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import json.JsonUtil;
import density.DensityUtil2;

import java.io.File;
import java.io.IOException;
import java.util.List;

import statusbar.StatusBarUtil;

import app.res2.MenuRes;

public class DoMainActivity extends BaseActivity {

    /**
     * Plays entry 0's video; its height is set to a quarter of the screen height after layout.
     */
    public VideoView videoView;
    public LinearLayout backLayout;
    /**
     * Raw list parsed from the intent: index 0 is the sound itself and indexes 1 to 3 are the
     * example words, so its size decides how many example rows are filled.
     */
    public List words;
    /**
     * Created only when entry 0 has a video, so it stays null otherwise.
     */
    public MediaController mediaController;
    public LinearLayout videoContainer;
    public ScrollView scrollView;
    public RelativeLayout videoWordsLayout;
    public TextView titleText;
    public TextView firstWord;
    public TextView secondWord;
    public TextView thirdWord;
    public LinearLayout firstWordLayout;
    public LinearLayout secondWordLayout;
    public LinearLayout thirdWordLayout;
    public Button readButton;
    public ImageView replayIcon;
    public LinearLayout meaningsLayout;
    public ImageView firstIcon;
    public ImageView secondIcon;
    public ImageView thirdIcon;
    public ImageView firstAudioButton;
    public ImageView secondAudioButton;
    public TextView firstPhonetic;
    public TextView secondPhonetic;
    public TextView thirdPhonetic;
    public ImageView firstSpeakIcon;
    public LinearLayout thirdWordRow;
    /**
     * Shared by every audio button; created on the first playAudio call, reused through reset()
     * afterwards, and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public ActivityDoMainBinding binding;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        StatusBarUtil.setTitleBar(this, binding.titleBar.navToolbar);
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void injectView() {
        super.injectView();
        // The view must be inflated and set as content before any of the fields below are read
        // from the binding.
        binding = ActivityDoMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fields are matched to binding ids by role, not by name; for example replayIcon is
        // binding.shareIcon and meaningsLayout is binding.controlsLayout.
        scrollView = binding.contentScroll;
        meaningsLayout = binding.controlsLayout;
        readButton = binding.button;
        replayIcon = binding.shareIcon;
        videoWordsLayout = binding.actionBarLayout;
        backLayout = binding.titleBar.containerLayout;
        firstAudioButton = binding.iconImage;
        firstPhonetic = binding.firstPhonetic;
        secondAudioButton = binding.coverImage;
        secondPhonetic = binding.subtitleText;
        firstSpeakIcon = binding.thumbImage;
        thirdPhonetic = binding.infoText;
        thirdWordRow = binding.bodyLayout;
        videoContainer = binding.footerLayout;
        videoView = binding.videoView;
        titleText = binding.titleBar.subtitleText;
        firstWord = binding.label1Text;
        secondWord = binding.label2Text;
        thirdWord = binding.label3Text;
        firstWordLayout = binding.row1Layout;
        secondWordLayout = binding.row2Layout;
        thirdWordLayout = binding.row3Layout;
        firstIcon = binding.playIcon;
        secondIcon = binding.closeIcon;
        thirdIcon = binding.pauseIcon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below uses the view fields, so injectView must already have assigned them by
        // this point.
        if (!isActivityValid()) return;

        backLayout.setVisibility(View.VISIBLE);
        titleText.setText("跟我学");
        // Index 0 is never shown as an example row; rows use indexes 1 to 3.
        words = JsonUtil.parseArray(getIntent().getStringExtra("datas"), Word.class);
        // A size of 1, or more than 4, still gets the meanings and the video but leaves the
        // example rows as the layout defines them.
        if (null != words && words.size() > 0) {
            // Two entries give one example word, so the second and third rows are hidden.
            if (words.size() == 2) {
                firstWord.setText(((Word) words.get(1)).getEn());
                secondWordLayout.setVisibility(View.GONE);
                thirdWordLayout.setVisibility(View.GONE);
                firstPhonetic.setText(Html.fromHtml(((Word) words.get(1)).getPhonetic()));
            } else if (words.size() == 3) {
                firstWord.setText(((Word) words.get(1)).getEn());
                secondWord.setText(((Word) words.get(2)).getEn());
                firstPhonetic.setText(Html.fromHtml(((Word) words.get(1)).getPhonetic()));
                secondPhonetic.setText(Html.fromHtml(((Word) words.get(2)).getPhonetic()));
                thirdWordRow.setVisibility(View.VISIBLE);
                thirdWordLayout.setVisibility(View.GONE);
            } else if (words.size() == 4) {
                firstWord.setText(((Word) words.get(1)).getEn());
                secondWord.setText(((Word) words.get(2)).getEn());
                thirdWord.setText(((Word) words.get(3)).getEn());
                firstPhonetic.setText(Html.fromHtml(((Word) words.get(1)).getPhonetic()));
                secondPhonetic.setText(Html.fromHtml(((Word) words.get(2)).getPhonetic()));
                thirdPhonetic.setText(Html.fromHtml(((Word) words.get(3)).getPhonetic()));
                thirdWordRow.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.VISIBLE);
            }
            // Each line of the sound's Chinese meanings becomes its own bullet row; an empty
            // string still yields one empty bullet, because split returns one empty element.
            for (String mean : ((Word) words.get(0)).getZh().split("\r\n")) {
                LinearLayout.LayoutParams params;
                TextView textView = new TextView(this);
                textView.setTextColor(Color.DKGRAY);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 2 dp margin on every side, converted to pixels for the screen density.
                params.setMargins(DensityUtil2.dip2px(this, 2.0F),
                        DensityUtil2.dip2px(this, 2.0F),
                        DensityUtil2.dip2px(this, 2.0F),
                        DensityUtil2.dip2px(this, 2.0F));
                textView.setLayoutParams(params);
                // fromHtml lets markup inside a meaning line render as formatted text.
                textView.setText(Html.fromHtml("•" + mean));
                meaningsLayout.addView(textView);
            }
            // Without a video the controller is never created and neither listener is set.
            if (((Word) words.get(0)).getVideo() != null) {
                mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
                videoView.setMediaController(mediaController);
                String videopath;
                // Local name is downloadPath + current book + "_" + video file name; for a book
                // "b1" and a video "x.mp4" this gives downloadPath + "b1_x.mp4".
                String localfile = MyApplication.downloadPath + myuser.curBook + "_" + (((Word) words.get(0))).getVideo();
                if (!new File(localfile).exists()) {
                    // The cached file is named downloadPath + book id + "_" + file name. If it is
                    // absent, the video is streamed through the proxy. The file name is added with
                    // "&", so the url must already have a query part.
                    videopath = MyApplication.getProxy().getProxyUrl(((Word) words.get(0)).videourl + "&filename=" + (((Word) words.get(0)).getVideo()));
                } else {
                    videopath = localfile;
                }
                // The same path is used later by the replay button, which only shows the view and
                // installs a prepared listener.
                videoView.setVideoPath(videopath);
                // These phonemes show the video directly; the others show the word panel first
                if (((Word) words.get(0)).getEn().contains("eɪ") | ((Word) words.get(0)).getEn().contains("au") | ((Word) words.get(0)).getEn().contains("uə") | ((Word) words.get(0)).getEn().contains("tr") | ((Word) words.get(0)).getEn().contains("ts")) {
                    // Here the video is shown right away and the word panel is hidden.
                    videoWordsLayout.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {

                            // Starting and then pausing at once puts the first frame on screen
                            // without playing on; the controller is shown so the user can press
                            // play.
                            videoView.start();
                            videoView.requestFocus();
                            videoView.pause();

                            mediaController.show();
                            // Keeps the page scrolled to the top, where the video sits.
                            scrollView.scrollTo(0, 0);
                        }
                    });

                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The callback can arrive after the activity is finishing, so the UI
                            // is touched only while it is alive.
                            if (!AppUtils.isActivityAlive(DoMainActivity.this)) {
                                return;
                            }
                            mediaController.show();

                        }
                    });
                } else {
                    // For the other sounds the word panel is shown first and the video stays
                    // hidden until the replay icon is pressed.
                    videoWordsLayout.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    // When playback ends the video is hidden again and the replay icon and word
                    // panel come back, so the replay icon can start another round.
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (!AppUtils.isActivityAlive(DoMainActivity.this)) {
                                return;
                            }
                            mediaController.show();
                            videoView.setVisibility(View.GONE);
                            replayIcon.setVisibility(View.VISIBLE);
                            videoWordsLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        } else {
            // With no parsed words the activity shows a toast and finishes, but the height
            // adjustments below are still posted.
            ToastUtils.showShort("数据初始化失败");
            finish();
        }
        // Posting defers the change until the view has been laid out and has layout params; with a
        // screen height of 1920 px the video becomes 480 px tall.
        videoView.post(new Runnable() {
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                int screenHeight = MyApplication.getInstance().screenHeight / 4;
                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                layoutParams.height = screenHeight;
                videoView.setLayoutParams(layoutParams);
            }
        });
        // Gives the word panel the same quarter-screen height as the video, so swapping between
        // them keeps the page layout stable.
        videoWordsLayout.post(new Runnable() {
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                int screenHeight = MyApplication.getInstance().screenHeight / 4;
                ViewGroup.LayoutParams layoutParams = videoWordsLayout.getLayoutParams();
                layoutParams.height = screenHeight;
                videoWordsLayout.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        // The back area only closes this screen.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Example rows play their word's audio_0 clip, using the same cache-or-proxy rule as the
        // video; thirdIcon is set to idle, and firstIcon is handed to playAudio to show the
        // playing state.
        firstWordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thirdIcon.setImageResource(MenuRes.idleIcon);
                String audioPath;
                String localfile = MyApplication.downloadPath + myuser.curBook + "_" + ((Word) words.get(1)).getAudio_0();
                if (!new File(localfile).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(((Word) words.get(1)).audio0url + "&filename=" + ((Word) words.get(1)).getAudio_0());
                } else {
                    audioPath = localfile;
                }
                playAudio(audioPath, firstIcon);
            }
        });

        // Plays entry 2's audio_0 clip: firstIcon and secondIcon are set to idle, and thirdIcon is
        // handed to playAudio as the indicator.
        secondWordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstIcon.setImageResource(MenuRes.idleIcon);
                secondIcon.setImageResource(MenuRes.idleIcon);
                String audioPath;
                String localfile = MyApplication.downloadPath + myuser.curBook + "_" + ((Word) words.get(2)).getAudio_0();
                if (!new File(localfile).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(((Word) words.get(2)).audio0url + "&filename=" + ((Word) words.get(2)).getAudio_0());
                } else {
                    audioPath = localfile;
                }
                playAudio(audioPath, thirdIcon);
            }
        });

        // Plays entry 3's audio_0 clip: firstIcon and thirdIcon are set to idle, and secondIcon is
        // handed to playAudio as the indicator.
        thirdWordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstIcon.setImageResource(MenuRes.idleIcon);
                thirdIcon.setImageResource(MenuRes.idleIcon);
                String audioPath;
                String localfile = MyApplication.downloadPath + myuser.curBook + "_" + ((Word) words.get(3)).getAudio_0();
                if (!new File(localfile).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(((Word) words.get(3)).audio0url + "&filename=" + ((Word) words.get(3)).getAudio_0());
                } else {
                    audioPath = localfile;
                }
                playAudio(audioPath, secondIcon);
            }
        });

        // The audio buttons play the audio_2 clip of entries 1, 2 and 3, and each one sets the
        // other two buttons to idle, because reset() in playAudio stops the previous clip without
        // running its completion listener.
        firstAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondAudioButton.setImageResource(MenuRes.idleIcon);
                firstSpeakIcon.setImageResource(MenuRes.idleIcon);
                String audioPath;
                String localfile = MyApplication.downloadPath + myuser.curBook + "_" + ((Word) words.get(1)).getAudio_2();
                if (!new File(localfile).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(((Word) words.get(1)).audio2url + "&filename=" + ((Word) words.get(1)).getAudio_2());
                } else {
                    audioPath = localfile;
                }
                playAudio(audioPath, firstAudioButton);
            }
        });
        secondAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstAudioButton.setImageResource(MenuRes.idleIcon);
                firstSpeakIcon.setImageResource(MenuRes.idleIcon);
                String audioPath;
                String localfile = MyApplication.downloadPath + myuser.curBook + "_" + ((Word) words.get(2)).getAudio_2();
                if (!new File(localfile).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(((Word) words.get(2)).audio2url + "&filename=" + ((Word) words.get(2)).getAudio_2());
                } else {
                    audioPath = localfile;
                }
                playAudio(audioPath, secondAudioButton);
            }
        });

        // Plays entry 3's audio_2 clip and uses this icon as its own indicator.
        firstSpeakIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondAudioButton.setImageResource(MenuRes.idleIcon);
                firstAudioButton.setImageResource(MenuRes.idleIcon);
                String audioPath;
                String localfile = MyApplication.downloadPath + myuser.curBook + "_" + ((Word) words.get(3)).getAudio_2();
                if (!new File(localfile).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(((Word) words.get(3)).audio2url + "&filename=" + ((Word) words.get(3)).getAudio_2());
                } else {
                    audioPath = localfile;
                }
                playAudio(audioPath, firstSpeakIcon);
            }
        });

        // Tapping a phonetic text does the same as the audio button of its row, including which
        // icon shows the playing state.
        firstPhonetic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondAudioButton.setImageResource(MenuRes.idleIcon);
                firstSpeakIcon.setImageResource(MenuRes.idleIcon);
                String audioPath;
                String localfile = MyApplication.downloadPath + myuser.curBook + "_" + ((Word) words.get(1)).getAudio_2();
                if (!new File(localfile).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(((Word) words.get(1)).audio2url + "&filename=" + ((Word) words.get(1)).getAudio_2());
                } else {
                    audioPath = localfile;
                }
                playAudio(audioPath, firstAudioButton);
            }
        });

        secondPhonetic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstAudioButton.setImageResource(MenuRes.idleIcon);
                firstSpeakIcon.setImageResource(MenuRes.idleIcon);
                String audioPath;
                String localfile = MyApplication.downloadPath + myuser.curBook + "_" + ((Word) words.get(2)).getAudio_2();
                if (!new File(localfile).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(((Word) words.get(2)).audio2url + "&filename=" + ((Word) words.get(2)).getAudio_2());
                } else {
                    audioPath = localfile;
                }
                playAudio(audioPath, secondAudioButton);
            }
        });

        thirdPhonetic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondAudioButton.setImageResource(MenuRes.idleIcon);
                firstAudioButton.setImageResource(MenuRes.idleIcon);
                String audioPath;
                String localfile = MyApplication.downloadPath + myuser.curBook + "_" + ((Word) words.get(3)).getAudio_2();
                if (!new File(localfile).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(((Word) words.get(3)).audio2url + "&filename=" + ((Word) words.get(3)).getAudio_2());
                } else {
                    audioPath = localfile;
                }
                playAudio(audioPath, firstSpeakIcon);
            }
        });

        // The list is serialized again under the same "datas" key, so the next screen receives all
        // the entries, index 0 included.
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent getremember = new Intent(DoMainActivity.this, DoReadMainActivity.class);
                getremember.putExtra("datas", JsonUtil.toJson(words));
                startActivity(getremember);
            }
        });
        // The icon hides at once, and the video appears after a 2000 ms delay.
        replayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                replayIcon.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The delayed runnable can run after the user has left, so it stops if the
                        // activity is no longer alive.
                        if (!AppUtils.isActivityAlive(DoMainActivity.this)) {
                            return;
                        }
                        videoWordsLayout.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        // Unlike the first-frame setup in onCreate, this listener plays the clip
                        // through, and the completion listener from onCreate then restores the
                        // word panel.
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {

                                videoView.start();
                                videoView.requestFocus();
                                mediaController.show();
                            }
                        });
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releasing frees the native player; clearing the field keeps a later playAudio call from
        // using a released instance.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Plays one clip in the shared player and switches the given icon to the playing image once it
     * is prepared, and back to the idle image when it completes.
     */
    private void playAudio(final String audioUrl, ImageView icon) {
        // The first call creates the player, and every later call reuses it in the else branch.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioUrl);
                // Preparation is asynchronous, so playback and the icon change happen in the
                // prepared callback and the method returns at once.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        icon.setImageResource(MenuRes.playingIcon);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!AppUtils.isActivityAlive(DoMainActivity.this)) {
                            return;
                        }
                        icon.setImageResource(MenuRes.idleIcon);
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {

                        // Returning false makes MediaPlayer call the completion listener after an
                        // error, which puts the icon back to idle.
                        return false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // reset() stops any clip still playing and returns the player to its idle state,
                // which setDataSource requires before a new source can be set.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioUrl);
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        icon.setImageResource(MenuRes.playingIcon);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!AppUtils.isActivityAlive(DoMainActivity.this)) {
                            return;
                        }
                        icon.setImageResource(MenuRes.idleIcon);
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
}
