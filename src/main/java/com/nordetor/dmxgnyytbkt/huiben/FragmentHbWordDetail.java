/*
 * Shows one word from a list as a card with its English text, phonetic, Chinese meaning and an
 * optional picture, plus a speaker icon that streams the word's recording. load must run before
 * the view is built, because initData and initView read nowword and wordArrayList, which load
 * sets. The MediaPlayer is static, so every instance of this fragment shares one player, and a new
 * play call resets whatever was playing. Becoming visible schedules an automatic play after 500
 * ms. Both the picture's finished load and a tap on it run the same grow animation.
 */
package com.nordetor.dmxgnyytbkt.huiben;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.DataSave;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.fragment.BaseFragment;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;

import java.io.IOException;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_hb_word_detail)
public class FragmentHbWordDetail extends BaseFragment {
    /**
     * Whole word list; it supplies the total in the title and, being non-null, shows that load has
     * run.
     */
    List<HbWord> wordArrayList;
    @ViewInject(R.id.iv)
    ImageView iv;
    /**
     * Built in initData with 5 dp corners and the launcher icon as both the loading and the
     * failure image.
     */
    ImageOptions imageOptions;

    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @ViewInject(R.id.tv1)
    TextView tv1;
    @ViewInject(R.id.tv2)
    TextView tv2;
    @ViewInject(R.id.tv3)
    TextView tv3;
    @ViewInject(R.id.audio_iv_1)
    private ImageView audio_iv_1;

    @ViewInject(R.id.lf_ll)
    private LinearLayout lf_ll;

    /**
     * Entry at _index, set in load; every text, picture and play call reads from it.
     */
    private HbWord nowword;
    private int _index;
    private static MediaPlayer mediaPlayer;//播放音频

    /**
     * Position passed to load; a value below 0 turns off the automatic play in setUserVisibleHint.
     */
    private Integer pos;

    @Override
    protected void initData() {
        imageOptions = new ImageOptions.Builder()
                //设置圆角半径
                .setRadius(DensityUtil.dip2px(5))
                //设置ImageView的scaleType属性
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                //设置加载过程中的图片
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                //设置加载失败后的图片
                .setFailureDrawableId(R.mipmap.ic_launcher)
                .build();

        tv1.setText(nowword.getEn());
        tv2.setText(DataSave.fromHtml(nowword.getPhonetic()));
        // A null meaning leaves tv3 with its layout text.
        if (nowword.getZh() != null) {
            tv3.setText(nowword.getZh());
        }

        // Both the photo name and its URL must be non-empty; otherwise no request is made and iv
        // keeps its layout image.
        if(!TextUtils.isEmpty(nowword.photourl) && !TextUtils.isEmpty(nowword.getPhoto())) {
            x.image().bind(iv, nowword.photourl,imageOptions,new CustomBitmapLoadCallBack());
        }
    }

    @Override
    protected void initView() {
        // The position is shown one-based: index 2 in a list of 10 words gives 单词趣背3/10.
        title_tv.setText("单词趣背" + (_index +1) + "/" + wordArrayList.size());
    }

    @Override
    protected void setListener() {
        audio_iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play0();
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Animator is inflated on every tap, so each tap starts its own run on iv.
                Animator animator = AnimatorInflater.loadAnimator(getContext(),
                        R.animator.small_to_big);
                iv.invalidate();
                animator.setTarget(iv);
                animator.start();
            }
        });

        lf_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached, so a late tap does
                // nothing instead of failing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

    }

    /**
     * The first call creates the shared player; later calls reuse it. The icon switches to the
     * animated image when playback starts and back to the still image on completion. A word
     * without an audio name or URL plays nothing.
     */
    public void play0(){
        if (TextUtils.isEmpty(nowword.getAudio_0()) || TextUtils.isEmpty(nowword.audio0url))
            return;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();//创建MediaPlayer
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置音频文件类型
            try {
                mediaPlayer.setDataSource(nowword.audio0url);//设置音频路径
                // prepareAsync returns at once while the stream loads in the background, so start
                // is called from onPrepared rather than here.
                mediaPlayer.prepareAsync();//缓冲播放音频
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        audio_iv_1.setImageResource(R.mipmap.nan_gif);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        audio_iv_1.setImageResource(R.mipmap.nan);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // reset returns the used player to its idle state, the only state in which
            // setDataSource is accepted.
            mediaPlayer.reset();//重置为初始状态
            try {
                mediaPlayer.setDataSource(nowword.audio0url);//设置音频路径
            } catch (IOException e) {
                e.printStackTrace();
                // Without a data source the player cannot be prepared, so the call ends here.
                return;
            }
            mediaPlayer.prepareAsync();
            // The listeners are set again on each replay, so they refer to this fragment's icon
            // even when another instance created the shared player.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    audio_iv_1.setImageResource(R.mipmap.nan_gif);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    audio_iv_1.setImageResource(R.mipmap.nan);
                }
            });
        }
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .init();
    }

    public void load(List<HbWord> wordArrayList,int index,int Position,ViewPager viewPager) {
        this.wordArrayList = wordArrayList;
        this._index=index;
        this.pos = Position;
        // index must lie within the list; otherwise get throws IndexOutOfBoundsException.
        nowword = this.wordArrayList.get(_index);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            // Each time the fragment is shown again, its title, such as 单词趣背3/10, appears as a
            // long toast.
            ToastMaker.showLong(title_tv.getText() + "");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // pos must be at least 0 for the delayed automatic play to be scheduled.
        if (getUserVisibleHint() && pos > -1) {
            // 可见后延时自动播放单词发音
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs after 500 ms. wordArrayList is non-null only after load, and the audio
                    // name must be non-empty; play0 still checks the URL itself.
                    if (wordArrayList != null && nowword.getAudio_0() != null && !nowword.getAudio_0().equals("")) {
                        play0();
                    }
                }
            }, 500);

        }
    }

    /**
     * Image-load callback for iv. Only onSuccess acts, playing the same grow animation as a tap,
     * and every other stage is ignored.
     */
    public class CustomBitmapLoadCallBack implements Callback.ProgressCallback<Drawable> {


        @Override
        public void onWaiting() {
        }
        @Override
        public void onStarted() {
        }
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }
        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onSuccess(Drawable result) {
            Animator animator = AnimatorInflater.loadAnimator(getContext(),
                    R.animator.small_to_big);
            iv.invalidate();
            animator.setTarget(iv);
            animator.start();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }


}
