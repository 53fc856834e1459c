/*
 * Shows the first word of a passed-in word list as a "read after me" page, with an optional
 * demonstration video, a list of example sentences with tap-to-play audio, and a button that
 * fetches exercises for that word. The "datas" intent extra is parsed into a list of Word, and
 * only index 0 is ever read. Tapping the exercise button sends a request through AsyncHttpPost
 * with this activity's handler. The handler turns the reply, message 170, into ExercisesBean
 * objects and then opens either DoFollowMainActivity with the updated list or
 * PhoneticMainActivity. All example rows share one lazily created MediaPlayer, which is reset for
 * each new clip and released in onDestroy.
 */
package com.nordetor.dmxgnyytbkt.phonetic;

import app.ui.binding.VideoDetailBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppUtils;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtils;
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

import org.json.JSONArray;

import res.DrawableRes;
import app.res2.LayoutRes;
import res.ResourceIds;

public class DoReadMainActivity extends BaseActivity {

    /**
     * View binding for the page layout; it is set in injectView, and initImmersionBar reads its
     * header, so injectView must have run first.
     */
    public VideoDetailBinding binding;

    public Button exercisese_button;
    public ListViewForScrollView expale_lis;
    /**
     * The single player shared by every example row; it stays null until the first example is
     * tapped and is set back to null in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public LinearLayout llot_back;
    public TextView text_title;
    public LinearLayout video_content;
    public VideoView videoView;
    public ScrollView scr_video;

    /**
     * Created only when the first word has a video file name, so it stays null otherwise, and
     * getMediaController then returns null.
     */
    public MediaController mediaController;

    /**
     * Parsed from the "datas" extra; only the first element is read, and the handler later
     * attaches that element's exercises before the whole list is serialized again.
     */
    public List<Word> words;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar against the header toolbar from the binding.
        StatusBarUtil.setStatusBarColor(this, binding.header.navToolbar);
    }

    @Override
    public void injectView() {
        super.injectView();
        // Inflates the layout and caches its views in fields; onCreate, setListener and
        // initImmersionBar all read these fields.
        binding = VideoDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        scr_video = binding.scrollView;
        exercisese_button = binding.actionButton;
        expale_lis = binding.list;
        video_content = binding.contentLayout;
        llot_back = binding.header.containerLayout;
        videoView = binding.videoView;
        text_title = binding.header.subtitleText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isActivityValid()) return;
        llot_back.setVisibility(View.VISIBLE);
        text_title.setText("跟我读");
        String data = getIntent().getStringExtra("datas");
        words = JsonUtil.parseList(data, Word.class);
        // A null or empty list skips all setup and shows a failure toast, then finishes the
        // activity.
        if (words != null && words.size() > 0) {
            // The video section is built only when the first word has a non-empty video file name;
            // otherwise the container is hidden.
            if (words.get(0).getVideo_brush() != null && words.get(0).getVideo_brush().length() > 0) {
                mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
                videoView.setMediaController(mediaController);
                // A local copy named basePath + book id + "_" + file name is preferred; otherwise
                // the file is streamed through the app proxy, with the file name appended as a
                // query parameter to the video URL.
                String voiceVideoPath = MyApplication.basePath + myuser.curBook + "_" + words.get(0).getVideo_brush();
                // For example, with curBook "12" and file name "a.mp4", the local path is basePath
                // + "12_a.mp4"; the proxy URL is used only if that file does not exist.
                if (!new File(voiceVideoPath).exists()) {
                    voiceVideoPath = MyApplication.getProxy().getProxyUrl(words.get(0).videobrushurl + "&filename=" + words.get(0).getVideo_brush());
                }
                videoView.setVideoPath(voiceVideoPath);
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Starting and pausing at once leaves the video loaded but stopped, so the
                        // user begins playback from the controller that is shown next.
                        videoView.start();
                        videoView.requestFocus();
                        videoView.pause();
                        mediaController.show();
                        //恢复到顶部
                        scr_video.scrollTo(0, 0);
                    }
                });

                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion can arrive after the activity is gone, so the controller is
                        // shown only while the activity is still alive.
                        if (!AppUtils.isActivityAlive(DoReadMainActivity.this)) return;
                        mediaController.show();
                    }

                });

            } else {
                video_content.setVisibility(View.GONE);
            }
            // The first word's example sentences feed the list adapter, which renders one row per
            // ExamplesBean.
            List<Word.ExamplesBean> examplesBeans = words.get(0).getExamples();

            ExampleAdapter adapter = new ExampleAdapter(this, examplesBeans);
            expale_lis.setAdapter(adapter);

        } else {
            ToastUtils.showShort("数据初始化失败");
            finish();
        }

        // Posting to the view defers the resize until the view is attached, so getLayoutParams
        // returns its real params. The height is a quarter of screenSize using integer division;
        // for example, 1921 gives 480.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                int screenSize = MyApplication.getScreenInfo().screenSize;
                int videoHeight = screenSize / 4;

                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                layoutParams.height = videoHeight;
                videoView.setLayoutParams(layoutParams);

            }
        });


    }


    @Override
    public void setListener() {
        super.setListener();
        llot_back.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                finish();
            }

        });

        // Requests the exercises for the first word's id; the reply comes back through handler as
        // message 170.
        exercisese_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AsyncHttpPost client = AsyncHttpPost.getInstance(handler);
                client.WordExercises(words.get(0).getWord_id());
            }
        });
    }

    /**
     * Bound to the main looper, so the reply is handled on the UI thread, where starting
     * activities is allowed.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // result of the word exercises request
            if (msg != null && msg.what == 170) {
                // Each element of the reply is itself an array row. Positions 0, 1, 3, 4, 6, 7, 8
                // and 9 are read as index, type, question, items, answer, media, media URL and
                // notes, and positions 2 and 5 are not read. A missing value falls back to 0 or an
                // empty string.
                JSONArray result = (JSONArray) msg.obj;
                if (result != null) {
                    List<Word.ExercisesBean> exercises = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        Word.ExercisesBean exercisesBean = new Word.ExercisesBean();
                        JSONArray array = result.optJSONArray(i);
                        int index = array.optInt(0, 0);
                        int type = array.optInt(1, 0);
                        String question = array.optString(3, "");
                        String items = array.optString(4, "");
                        String answer = array.optString(6, "");
                        String media = array.optString(7, "");
                        String media_url = array.optString(8, "");
                        String notes = array.optString(9, "");

                        // Only two type codes are remapped: 8 becomes 1 and 17 becomes 3, while
                        // any other code is kept. For example, the row [4, 17, …] yields id "4"
                        // and type "3".
                        if (type == 8) {
                            type = 1;
                        } else if (type == 17) {
                            type = 3;
                        }

                        exercisesBean.setId(String.valueOf(index));
                        exercisesBean.setType(String.valueOf(type));
                        exercisesBean.setQuestion(question);
                        exercisesBean.setItems(items);
                        exercisesBean.setAnswer(answer);
                        exercisesBean.setMedia(media);
                        exercisesBean.mediaurl = media_url;
                        exercisesBean.notes = notes;

                        exercises.add(exercisesBean);
                    }
                    // The exercises are stored on the first word, and the whole list is serialized
                    // back under the same "datas" key this screen reads, so the next screen
                    // receives the word together with its exercises.
                    words.get(0).setExercises(exercises);
                    if (exercises.size() > 0) {

                        Intent intent = new Intent(DoReadMainActivity.this, DoFollowMainActivity.class);
                        intent.putExtra("datas", JsonUtil.toJson(words));
                        startActivity(intent);
                    } else {
                        // With an empty result a toast is shown and the phonetic screen opens
                        // instead; this activity is not finished in either branch.
                        ToastUtils.showShort("数据整理中..");
                        Intent intent = new Intent(DoReadMainActivity.this, PhoneticMainActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }

    };

    /**
     * An inner, non-static class, because row taps need the outer activity's myuser and its player
     * through playAudioIn.
     */
    public class ExampleAdapter extends BaseListAdapter {

        public ExampleAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ExampleHolder holder = null;
            // The row is inflated only when no recycled view is given; its holder is stored in the
            // tag, so a recycled row reuses the same view lookups.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.adapter_example_item, viewGroup, false);
                holder = new ExampleHolder((TextView) convertView.findViewById(ResourceIds.en), (TextView) convertView.findViewById(ResourceIds.zh)
                        , (TextView) convertView.findViewById(ResourceIds.example_content)
                        , (ImageView) convertView.findViewById(ResourceIds.play_img), (LinearLayout) convertView.findViewById(ResourceIds.play_layout));
                convertView.setTag(holder);
            } else {
                holder = (ExampleHolder) convertView.getTag();
            }
            Word.ExamplesBean examplesBean = (Word.ExamplesBean) datas.get(position);

            // Rows with Chinese text render both lines as HTML and show the Chinese line. Rows
            // without it show the English as plain text and hide the Chinese line. In both cases
            // the English is red, the play icon is visible and example_content ends up hidden.
            if (examplesBean.getZh() != null && examplesBean.getZh().length() > 0) {
                holder.zh.setVisibility(View.VISIBLE);
                holder.example_content.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.en.setText(Html.fromHtml(examplesBean.getEn()));
                holder.en.setTextColor(Color.RED);
                holder.zh.setText(Html.fromHtml(examplesBean.getZh()));
                holder.example_content.setVisibility(View.GONE);


            } else {
                holder.en.setText(examplesBean.getEn());
                holder.en.setTextColor(Color.RED);
                holder.zh.setVisibility(View.GONE);
                holder.example_content.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
            }


            // Copied into an effectively final local so the anonymous listener can use it. The
            // listener is replaced on every bind, so a recycled row plays the example at its
            // current position.
            ExampleHolder finalHolder = holder;
            holder.lLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same local-first lookup as the video: basePath + curBook + "_" + audio name,
                    // falling back to the proxied audio URL with the file name appended.
                    String audioUrl = MyApplication.basePath + myuser.curBook + "_" + examplesBean.getAudio();
                    if (!new File(audioUrl).exists()) {
                        audioUrl = MyApplication.getProxy().getProxyUrl(examplesBean.audiourl + "&filename=" + examplesBean.getAudio());
                    }
                    playAudioIn(DoReadMainActivity.this, audioUrl, finalHolder.imageView);
                }
            });
            return convertView;
        }
    }


    /**
     * A static container for one row's views, stored in the row's tag.
     */
    public static class ExampleHolder {
        public TextView en;
        public TextView zh;
        public TextView example_content;
        public ImageView imageView;
        public LinearLayout lLayout;

        public ExampleHolder(TextView en, TextView zh, TextView example_content,
                             ImageView imageView, LinearLayout lLayout) {
            this.en = en;
            this.zh = zh;
            this.example_content = example_content;
            this.imageView = imageView;
            this.lLayout = lLayout;
        }
    }


    /**
     * A static entry point that forwards to the private playAudio on the given activity.
     */
    public static void playAudioIn(DoReadMainActivity doFollowMainActivity, String audioUrl, ImageView imageView) {
        doFollowMainActivity.playAudio(audioUrl, imageView);
    }

    /**
     * Plays one clip at a time on the shared player. The first call creates the player; later
     * calls reset it, which stops any clip in progress. The given row's icon switches to the play
     * image once preparation finishes and to the stop image on completion.
     */
    private void playAudio(String audioUrl, ImageView imageView) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                //设置播放资源路径
                mediaPlayer.setDataSource(audioUrl);
                //准备
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        //播放
                        mediaPlayer.start();
                        imageView.setImageResource(DrawableRes.icon_followread_play);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!AppUtils.isActivityAlive(DoReadMainActivity.this)) return;
                        imageView.setImageResource(DrawableRes.icon_followread_stop);
                    }

                });

                // Returning false means MediaPlayer also calls the completion listener after an
                // error, so a failed clip still switches the icon to the stop image.
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        return false;
                    }
                });
            } catch (IOException e) {
                // An IOException from setDataSource is only printed, and nothing plays; the next
                // tap resets the player anyway.
                e.printStackTrace();
            }
        } else {
            try {
                // reset returns the player to its idle state, which MediaPlayer requires before
                // setDataSource can be called again.
                mediaPlayer.reset();
                //设置播放资源路径
                mediaPlayer.setDataSource(audioUrl);
                //准备
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        //播放
                        mediaPlayer.start();
                        imageView.setImageResource(DrawableRes.icon_followread_play);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!AppUtils.isActivityAlive(DoReadMainActivity.this)) return;
                        imageView.setImageResource(DrawableRes.icon_followread_stop);
                    }

                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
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
        // Releasing frees the player's native resources when the screen closes.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Static accessors that hand other code the video views, the controller and the parsed word
     * list of the given activity.
     */
    public static ScrollView getScrollView(DoReadMainActivity doFollowMainActivity) {
        return doFollowMainActivity.scr_video;
    }

    public static VideoView getVideoView(DoReadMainActivity doFollowMainActivity) {
        return doFollowMainActivity.videoView;
    }

    public static MediaController getMediaController(DoReadMainActivity doFollowMainActivity) {
        return doFollowMainActivity.mediaController;
    }

    public static List getWords(DoReadMainActivity mediaController) {
        return mediaController.words;
    }
}
