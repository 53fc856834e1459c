/*
 * A page that shows one word from a list, plays its two pronunciation clips, records the user
 * reading it aloud, and turns a server score for that recording into a star level stored on the
 * word. load() must run before the view is built, because initView, initData and the listeners all
 * read nowword. The flow for a recording starts with a tap on the record button. The recorder
 * writes PCM, the completion callback converts it to WAV, then replays it and posts it for
 * scoring, and sttHandler updates the score text and stars. Favorite toggles are posted the same
 * way and answered on favHandler or removefavHandler. Every late callback checks binding, which
 * onDestroyView clears, before touching views.
 */
package com.nordetor.dmxgnyytbkt.cidian;

import app.ui.binding.FrameLayoutBinding;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.Word;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AudioRecorder;
import com.nordetor.app.util.PeriodicTask;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import app.res2.DimenRes;
import res.DrawableIds;
import statusbar.StatusBarUtil;

public class WordDictReadFragment extends BaseAudioFragment {
    /**
     * Both clip players are static, so every instance of this fragment shares them; play0 and
     * play1 create them once and then reset and reuse them.
     */
    private static MediaPlayer mediaPlayer;
    private static MediaPlayer mediaPlayer2;
    private FrameLayoutBinding binding;
    private TextView title_tv, tv1, tv2, tv3;
    private ImageView audio_iv_1, audio_iv_2;
    private TextView mRecordingTime, textView, score_tv;
    private ImageView record_ib,sc_iv,play_ib;
    private LinearLayout left_ll,right_ll;
    private Word nowword;
    private ImageView stiv1,stiv2,stiv3;
    /**
     * Ticks once a second while recording; resetRecording cancels it and sets it to null, and
     * setUserVisibleHint treats a non-null value as "a recording is in progress".
     */
    private PeriodicTask mAudioTimeLabelUpdater;
    /**
     * Seconds elapsed in the current take, shown as mm:ss; it is reset to 0 by resetRecording.
     */
    private int mRecordTimeInterval;
    private AudioRecorder m_wavRecorder;
    /**
     * Path of the last converted WAV take; the replay button plays it.
     */
    private String audio_path;

    /**
     * Answers a scoring request made by stt. It runs on the main looper so it can touch views, and
     * it first dismisses the wait dialog that stt opened, whatever the outcome.
     */
    Handler sttHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }
            if(msg.what==129){

                // Only the first element of the reply is read. If that element is missing, the
                // default "-1" falls below every threshold, so the stars stay as they were.
                float score=Float.parseFloat(((JSONArray)msg.obj).optString(0,"-1"));
                int score1=(int)Math.floor(score);
                score_tv.setText(String.format(Locale.getDefault(),"得分：%d",score1));
                // The floored score only ever raises the level: 80 and up sets 3, 60–79 raises it
                // to at least 2, and 30–59 raises it to at least 1. For example, 72.6 floors to
                // 72; a word at level 1 moves to 2, while a word at level 3 stays at 3.
                if(score1>=80) {
                    nowword.setItask2(3);
                } else if(score1>=60) {
                    if(nowword.getItask2()<2)
                    nowword.setItask2(2);
                }else if(score1>=30) {
                    if(nowword.getItask2()<1)
                    nowword.setItask2(1);
                }
                refreshStar();
            }
            else {
                ToastUtil.showShort("语音评分出错。");
            }
            play_ib.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Answers an add-favorite request. Only code 141 counts as success, and only then are the
     * flag, the stored id and the icon changed.
     */
    Handler favHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg!=null){
                if(msg.what== 141){
                    nowword.setIs_favorite("1");
                    // The reply holds the new word-book id, which a later remove sends.
                    nowword.setWordbook_id(((JSONArray) msg.obj).optString(0, "0"));
                    sc_iv.setImageResource(DimenRes.ic_star_on);
                    ToastUtil.showShort("已添加单词本！");
                }
            }
        }
    };
    /**
     * Answers a remove-favorite request. On code 141 it clears the flag and switches the icon off;
     * any other reply leaves the word marked as favorite.
     */
    Handler removefavHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg!=null){
                if(msg.what== 141){
                    nowword.setIs_favorite("0");
                    sc_iv.setImageResource(DimenRes.ic_star_off);
                    ToastUtil.showShort("已取消单词本！");
                }
            }

        }
    };

    private List<Word>wordArrayList;

    /**
     * Picks the word this page shows. It must be called before the view is created, because every
     * later step dereferences nowword.
     */
    public void load(List<Word>words, int position){
        wordArrayList=words;
        nowword=words.get(position);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding field names do not match their roles here. As used later, tv1 shows the
        // word, tv2 the phonetic text, tv3 the translation, record_ib starts and stops recording,
        // play_ib replays the take, and sc_iv is the favorite star.
        binding = FrameLayoutBinding.inflate(inflater, container, false);
        title_tv = binding.titleBar.menuText;
        tv1 = binding.descText;
        tv2 = binding.timeText;
        tv3 = binding.countText;
        stiv1=binding.leftIcon;
        stiv2=binding.rightIcon;
        stiv3=binding.badgeImage;
        audio_iv_1 = binding.logoImage;
        audio_iv_2 = binding.iconImage;
        mRecordingTime = binding.titleText;
        record_ib = binding.coverImage;
        play_ib=binding.avatarImage;
        textView = binding.priceText;
        score_tv=binding.subtitleText;
        left_ll = binding.titleBar.navLayout;
        right_ll = binding.titleBar.searchLayout;
        sc_iv = binding.titleBar.menuIcon;
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // The favorite icon is on only for the exact string "1"; null, empty or any other value
        // shows it off. setUserVisibleHint repeats the same check when the page becomes visible
        // again.
        if (right_ll!=null&&sc_iv!=null){
            right_ll.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(nowword.getIs_favorite())) {
                if (nowword.getIs_favorite().equals("1")) {
                    sc_iv.setImageResource(DimenRes.ic_star_on);
                } else {
                    sc_iv.setImageResource(DimenRes.ic_star_off);
                }
            }
            else{
                sc_iv.setImageResource(DimenRes.ic_star_off);
            }
        }
        title_tv.setText("单词发音(右滑翻页)");

        refreshStar();
    }

    @Override
    public void initData() {
        tv1.setText(nowword.getEn());
        tv2.setText(nowword.getPhonetic());
        // The translation label keeps its layout text when the word has no translation.
        if (nowword.getZh()!=null){
            tv3.setText(nowword.getZh());
        }
        // A clip button is hidden when its file name is empty, so play0 or play1 is only reachable
        // for clips that exist.
        if(TextUtils.isEmpty(nowword.getAudio_0())) {
            audio_iv_1.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(nowword.getAudio_1())){
            audio_iv_2.setVisibility(View.GONE);
        }

    }

    @Override
    public void setListener() {
          /*
            播放音频
         */
        audio_iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              play0();
            }
        });
        audio_iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play1();
            }
        });
        record_ib.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The RECORD_AUDIO permission is requested on every tap, and all recording work
                // happens inside the result callback under request code 1.
                final BaseActivity mact = (BaseActivity) getActivity();
                if(mact!=null) {
                    mact.requestPermission(1, new BaseActivity.PermissionCallback() {
                        @Override
                        public void permissionResult(int requestCode, int[] grantResults) {
                            switch (requestCode) {
                                case 1: {
                                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                        if (getContext() != null) {
                                            // A tap while the recorder is running acts as "stop".
                                            // Timer and recorder stay in place, and resetRecording
                                            // later runs from the file-complete callback.
                                            if (m_wavRecorder != null && m_wavRecorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START) {
                                                textView.setText("Stop");
                                                mAudioTimeLabelUpdater.cancel();
                                                m_wavRecorder.stopRecording();
                                                return;
                                            }
                                            // Releases any earlier recorder and timer and sets the
                                            // counter to 0 before a new take. The replay button
                                            // stays hidden until stt shows it again.
                                            resetRecording();
                                            m_wavRecorder = AudioRecorder.getInstance();
                                            play_ib.setVisibility(View.GONE);

                                            textView.setText("Recording");
                                            score_tv.setText("得分？");

                                            // The take's base name is the current time in epoch
                                            // milliseconds, so takes do not overwrite each other.
                                            // The directory is created on first use.
                                            String datestr_yyyyMMddHHmmss = String.valueOf(new Date().getTime());
                                            String path = MyApplication.getAppContext().getFilesDir().getAbsolutePath() + "/wtrecorder/";
                                            final File outputDir = new File(path);
                                            if (!outputDir.exists()) {
                                                outputDir.mkdirs();
                                            }
                                            final String pathFileString=outputDir.getAbsolutePath() + "/" + datestr_yyyyMMddHHmmss;
                                            m_wavRecorder.setupDefault(getContext(), pathFileString, new AudioRecorder.OnFileCompleteListener() {
                                                @Override
                                                public void onCompletefile() {
                                                    if (binding == null) return;

                                                    // The recorder's output is expected at base name +
                                                    // "_out.pcm". It is converted to base name + ".wav"
                                                    // here, before switching to the UI thread.
                                                    String pcmfilename=pathFileString+"_out.pcm";
                                                    String wavfilename=pathFileString+".wav";
                                                    audio_path=wavfilename;
                                                    ApiUtil.convertPcmToWav(pcmfilename, wavfilename, true);

                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Replay and scoring happen only if the WAV was
                                                            // produced. resetRecording runs in either case, so
                                                            // the record button returns to idle even when
                                                            // conversion fails.
                                                            File wav=new File(wavfilename);
                                                            if(wav.exists()) {
                                                                play(audio_path);
                                                                stt(wav, nowword.getEn());
                                                            }
                                                            resetRecording();

                                                        }
                                                    });

                                                }
                                            });
                                            m_wavRecorder.startRecording(null);

                                            record_ib.setImageResource(DrawableIds.ic_playing);

                                            // Each tick formats the counter first and then
                                            // increments it. The first tick shows 00:00, and the
                                            // check below sees 6 right after 00:05 has been shown.
                                            mAudioTimeLabelUpdater = new PeriodicTask(1000, new PeriodicTask.Executable() {
                                                @Override
                                                public void execute() {
                                                    if (binding == null) return;

                                                    // For example, a counter of 5 gives 0 minutes and 5
                                                    // seconds, padded to "00" and "05", so the label
                                                    // reads "00:05".
                                                    final int seconds = mRecordTimeInterval % 60;
                                                    final int minutes = mRecordTimeInterval / 60;
                                                    final String sMins = (minutes < 10) ? "0" + minutes : ("" + minutes);
                                                    final String sSecs = (seconds < 10) ? "0" + seconds : ("" + seconds);
                                                    mRecordingTime.setText((sMins + ":" + sSecs));
                                                    mRecordTimeInterval++;
                                                    // stop automatically once "00:05" has been shown
                                                    if (mRecordTimeInterval == 6) {
                                                        if (getContext() != null && m_wavRecorder != null) {
                                                            try {
                                                                if (m_wavRecorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START) {
                                                                    textView.setText("Stop");
                                                                    textView.setText("Stop");
                                                                    mAudioTimeLabelUpdater.cancel();
                                                                    m_wavRecorder.stopRecording();
                                                                    return;
                                                                }
                                                            } catch (IllegalStateException e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    }
                                                }
                                            });

                                        }
                                    } else {

                                        // permission denied, boo!
                                        Toast.makeText(mact, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                                    }
                                }


                            }
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                }
            }

        });
        // Replays the last converted take through play, which builds a fresh player each time.
        play_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(audio_path);
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity()!=null){
                    getActivity().finish();
                }
            }
        });
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while the favorite flag is null. "1" sends a remove using the
                // stored word-book id and -1. Any other value sends an add using the word id and
                // the unit id parsed as an int. The local state changes only when the matching
                // handler gets a success reply.
                if(nowword.getIs_favorite()!=null) {
                    if (nowword.getIs_favorite().equals("1")) {
                        AsyncHttpPost.getInstance(removefavHandler).addfavorite(myuser.curBook, nowword.getWordbook_id(), 1, -1);
                    } else {
                        AsyncHttpPost.getInstance(favHandler).addfavorite(myuser.curBook, nowword.getWord_id(), 1, Integer.parseInt(nowword.getUnit_id()));
                    }
                }
            }
        });

    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        if (getActivity() != null) {
            // Runs only while the fragment is attached to an activity; the title bar toolbar is
            // handed to StatusBarUtil.
            StatusBarUtil.setTitleBar(getActivity(), binding.titleBar.secondaryToolbar);
        }
    }

    /*
    播放音频
 */
    private void play(String path){
        // A new player is created for each replay of the recorded take and released when playback
        // completes or fails; prepare() blocks until the local file is ready.
        MediaPlayer player=new MediaPlayer();
        // prepare() is synchronous here, so start() follows at once. On completion the player is
        // released before the binding check, so it is freed even after the view is gone.
        try {
            player.setDataSource(path);
            player.prepare();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    play_ib.setImageResource(DrawableIds.ic_playing);
                }
            });
            // Any failure to open or play the file is logged, the player is released and the icon
            // is left as it is.
            player.start();
            /*
            播放完成监听
             */
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                    if (binding == null) return;
                    play_ib.setImageResource(DrawableIds.ic_speaker_idle);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
        }
    }
    /*
 重置录音图标和计时器
  */
    private void resetRecording() {
        // Cancels the timer and releases the recorder, then shows "00:00" and the idle record
        // icon. It is called before a take, after a take's file is handled, and when the page is
        // hidden mid-recording.
        if (mAudioTimeLabelUpdater != null) {
            mAudioTimeLabelUpdater.cancel();
            mAudioTimeLabelUpdater = null;
        }
        if (m_wavRecorder != null) {
            m_wavRecorder.release();
            m_wavRecorder = null;
        }
        mRecordTimeInterval = 0;
        mRecordingTime.setText("00:00");
        record_ib.setImageResource(DrawableIds.ic_record_idle);
    }

    /**
     * Plays the first pronunciation clip on the shared static player. The first call creates the
     * player and sets it to the music stream. Later calls reset() it back to idle so that a new
     * source can be set, even if it is still playing.
     */
    public void play0() {
        if (mediaPlayer==null){
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {
                // The clip is taken from the cache directory as a file named by curBook, "_" and
                // the clip name. If that file does not exist, it is streamed through the app
                // proxy, using the clip URL plus a filename parameter.
                String lucpath=MyApplication.cachePath +myuser.curBook+"_"+nowword.getAudio_0();
                String localPath = lucpath;
                File f = new File(lucpath);
                if (!f.exists()) {
                    localPath = MyApplication.getProxy().getProxyUrl(nowword.audio0url + "&filename=" + nowword.getAudio_0());
                }
                mediaPlayer.setDataSource(localPath);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        audio_iv_1.setImageResource(DrawableIds.ic_audio_playing);

                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (binding == null) return;

                        audio_iv_1.setImageResource(DrawableIds.ic_audio_idle);

                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else{
            // After reset() the listeners are attached again, so they refer to the current
            // fragment's views rather than those of the instance that created the static player.
            mediaPlayer.reset();
            try {
                String lucpath=MyApplication.cachePath +myuser.curBook+"_"+nowword.getAudio_0();
                String  localPath = lucpath;
                File f = new File(lucpath);
                if (!f.exists()) {
                    localPath = MyApplication.getProxy().getProxyUrl(nowword.audio0url + "&filename=" + nowword.getAudio_0());
                }
                mediaPlayer.setDataSource(localPath);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    audio_iv_1.setImageResource(DrawableIds.ic_audio_playing);

                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (binding == null) return;

                    audio_iv_1.setImageResource(DrawableIds.ic_audio_idle);

                }
            });
        }
    }


    public void play1() {

        // Same flow as play0 for the second clip, on the second static player, with the speaker
        // icons.
        if (mediaPlayer2==null){
            mediaPlayer2 = new MediaPlayer();
            mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {
                String lucpath=MyApplication.cachePath +myuser.curBook+"_"+nowword.getAudio_1();
                String localPath = lucpath;
                File f = new File(lucpath);
                if (!f.exists()) {
                    localPath = MyApplication.getProxy().getProxyUrl(nowword.audio1url + "&filename=" + nowword.getAudio_1());
                }
                mediaPlayer2.setDataSource(localPath);
                mediaPlayer2.prepareAsync();
                mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        audio_iv_2.setImageResource(DrawableIds.ic_speaker_playing);

                    }
                });
                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (binding == null) return;

                        audio_iv_2.setImageResource(DrawableIds.ic_speaker_idle);

                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else{
            mediaPlayer2.reset();
            try {
                String lucpath=MyApplication.cachePath +myuser.curBook+"_"+nowword.getAudio_1();
                String   localPath = lucpath;
                File f = new File(lucpath);
                if (!f.exists()) {
                    localPath = MyApplication.getProxy().getProxyUrl(nowword.audio1url + "&filename=" + nowword.getAudio_1());
                }
                mediaPlayer2.setDataSource(localPath);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mediaPlayer2.prepareAsync();
            mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    audio_iv_2.setImageResource(DrawableIds.ic_speaker_playing);

                }
            });
            mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (binding == null) return;

                    audio_iv_2.setImageResource(DrawableIds.ic_speaker_idle);

                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a recorder still held when the fragment is destroyed; the static clip players
        // are not touched here.
        if (m_wavRecorder != null) {
            m_wavRecorder.release();
            m_wavRecorder = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing binding is the signal that audio, timer and recorder callbacks check, so they
        // stop updating views that no longer exist.
        binding = null;
    }

    /**
     * Opens a wait dialog stored in the inherited dialog field and posts the WAV with the word
     * text as the reference; sttHandler receives the reply and closes the dialog.
     */
    public void stt(File file,String evl){
        dialog = showWaitDialog("评分中...", true, null);
        AsyncHttpPost.getInstance(sttHandler).audioscore(file,evl, "pcm");
        play_ib.setVisibility(View.VISIBLE);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may be called before onCreateView, which is why the views are checked for null
        // before the favorite icon is refreshed.
        if(getUserVisibleHint()) {
            if (right_ll!=null&&sc_iv!=null){
                right_ll.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(nowword.getIs_favorite()))
                {   if (nowword.getIs_favorite().equals("1")) {
                    sc_iv.setImageResource(DimenRes.ic_star_on);
                }
                    else{
                        sc_iv.setImageResource(DimenRes.ic_star_off);
                    }
                }
                else{
                    sc_iv.setImageResource(DimenRes.ic_star_off);
                }
            }
        }
        else{
            // A live timer means a take is in progress. Leaving the page stops the timer and
            // releases the recorder through resetRecording, so no recording continues off-screen.
            if(mAudioTimeLabelUpdater!=null){
                textView.setText("Stop");
                record_ib.setImageResource(DrawableIds.ic_record_idle);
                mAudioTimeLabelUpdater.cancel();
                resetRecording();
            }
        }
    }

    /**
     * Fills the first N star icons for levels 1 to 3. Any other level, including 0, leaves the
     * icons as they are.
     */
    public void refreshStar(){
        int task2Finish=nowword.getItask2();
        if(task2Finish==1) {
            stiv1.setImageResource(DrawableIds.ic_star_filled);

        }
        else if(task2Finish==2) {
            stiv1.setImageResource(DrawableIds.ic_star_filled);
            stiv2.setImageResource(DrawableIds.ic_star_filled);
        }
        else if(task2Finish==3) {
            stiv1.setImageResource(DrawableIds.ic_star_filled);
            stiv2.setImageResource(DrawableIds.ic_star_filled);
            stiv3.setImageResource(DrawableIds.ic_star_filled);
        }
    }

}
