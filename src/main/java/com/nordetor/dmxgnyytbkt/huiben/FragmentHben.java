/*
 * Shows one page of a picture-book unit and drives its audio: the page image, a list of example
 * sentences with their translations, playback of each sentence, and per-sentence voice recording
 * with scoring. load() must be called before the view is built, because initData reads the unit
 * list and page index it stores. Three MediaPlayer fields split the work: one plays a single
 * tapped sentence, one plays every sentence in order when the page becomes visible, and one plays
 * back the user's own recording. After a recording ends it is played back and sent to stt, and the
 * score that comes back is written onto that sentence for the list to draw. The page index
 * (now_playing_index) and the per-sentence flags (clicks, recording, recorded, playing-record) are
 * shared between the players, the recorder and the list adapter, and most state changes end with
 * notifyDataSetChanged so the rows redraw from them.
 */
package com.nordetor.dmxgnyytbkt.huiben;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.DataSave;
import com.nordetor.dmxgnyytbkt.R;
import com.nordetor.dmxgnyytbkt.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.fragment.BaseFragment;
import com.nordetor.dmxgnyytbkt.http.AsyncHttpPost;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.word.EasyTimer;
import com.water.amraudiorecorder.AMRAudioRecorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_huiben)
public class FragmentHben extends BaseFragment {
    @ViewInject(R.id.listview)
    private ListViewForScrollView listview;
    @ViewInject(R.id.main_iv)
    ImageView main_iv;
    /**
     * Unit shown on this page, picked from hUnits by ex_index in initData; every player, the
     * recorder and the adapter read its example list.
     */
    private HUnit hUnit;
    ImageOptions imageOptions;
    /**
     * Full unit list, page index and page count are all set through load(); summ is used only to
     * detect the last page.
     */
    private ArrayList<HUnit> hUnits;
    private int ex_index;
    /**
     * Player for a single sentence tapped in the list; created on first use by play() and reused
     * after reset().
     */
    private MediaPlayer mediaPlayer;
    /**
     * Player for the user's own recording; play() and playAll() never touch it.
     */
    private MediaPlayer mPlayer;
    /**
     * Player for sequential playback of all sentences; its completion listener advances
     * now_playing_index and calls playAll() again.
     */
    private MediaPlayer mediaPlayer2;
    /**
     * Row currently highlighted and played; -1 means none yet, and each player path turns -1 into
     * 0 before reading the example list.
     */
    private int now_playing_index = -1;
    private int summ;

    @Override
    protected void initView() {

    }

    /**
     * Adapter over hUnit's example list; created only when the unit has a photo, so the playback
     * and recording paths assume initData got that far.
     */
    private ListViewAdapterSimpleBase listViewAdpater;
    @ViewInject(R.id.dc_bt)
    private Button dc_bt;
    @ViewInject(R.id.dc_rl)
    private RelativeLayout dc_rl;

    @Override
    protected void initData() {
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                .setFailureDrawableId(R.mipmap.ic_launcher).build();

        // Precondition: load() has run, otherwise hUnits is null; an ex_index outside the list
        // size throws here.
        hUnit = hUnits.get(ex_index);

        // The image, the list adapter and the last-page button are set up only when both photo
        // fields are non-empty; otherwise the list stays without an adapter.
        if (hUnit != null && !TextUtils.isEmpty(hUnit.photourl) && !TextUtils.isEmpty(hUnit.getPhoto())) {
            // The image address is photourl with "&filename=" and the photo name appended, then
            // passed through the application proxy before binding.
            String proxyUrl = MyApplication.getProxy().getProxyUrl(hUnit.photourl + "&filename=" + hUnit.getPhoto());
            x.image().bind(main_iv, proxyUrl, imageOptions, null);

            listViewAdpater = new ListViewAdapterSimpleBase(getContext(), hUnit.getExample());
            listview.setAdapter(listViewAdpater);
            // summ is the page count, so the last page has index summ - 1 (for example index 4 of
            // 5), and only that page shows the word-list button area.
            if (ex_index == summ - 1) {
                dc_rl.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Plays the sentence at now_playing_index once, on the tap player, unless the sequential
     * player is currently playing.
     */
    private void play() {
        Boolean ifPlaying = (mediaPlayer2 != null && mediaPlayer2.isPlaying());
        if (!ifPlaying) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                try {
                    // Without this the first tap before any sequence ran would read index -1 from
                    // the list.
                    if (now_playing_index == -1) now_playing_index = 0;
                    // Redraws the list so the row at now_playing_index gets the highlighted text
                    // colour and icon.
                    listViewAdpater.notifyDataSetChanged();
                    HUnit.ExampleBean datalistBean =
                            hUnit.getExample().get(now_playing_index);
                    String audiopath = datalistBean.mp3url;
                    // An empty mp3url leaves the player without a source; the exception from
                    // prepare() is then caught and printed.
                    if (!TextUtils.isEmpty(audiopath))
                        mediaPlayer.setDataSource(audiopath);

                    mediaPlayer.prepare();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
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
            } else {
                // A reused player must go back to the idle state through reset() before a new data
                // source is accepted.
                mediaPlayer.reset();
                try {
                    if (now_playing_index == -1) now_playing_index = 0;
                    listViewAdpater.notifyDataSetChanged();
                    HUnit.ExampleBean datalistBean =
                            hUnit.getExample().get(now_playing_index);
                    String audiopath = datalistBean.mp3url;
                    if (!TextUtils.isEmpty(audiopath)) {
                        mediaPlayer.setDataSource(audiopath);
                        // Asynchronous prepare here; the prepared listener set below starts
                        // playback once loading finishes.
                        mediaPlayer.prepareAsync();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();

                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
            }
        }
    }

    /**
     * True while the page's automatic sequence should keep running; set by setUserVisibleHint and
     * cleared when the last sentence ends.
     */
    private boolean if_recording_all = false;

    /**
     * Plays the sentence at now_playing_index on the sequence player and, through the completion
     * listener, moves to the next row until the list ends.
     */
    private void playAll() {
        if (mediaPlayer2 == null) {
            // Nothing to play if no unit was resolved for this page.
            if (hUnit == null) return;
            mediaPlayer2 = new MediaPlayer();
            try {
                if (now_playing_index == -1) now_playing_index = 0;
                listViewAdpater.notifyDataSetChanged();
                HUnit.ExampleBean datalistBean =
                        hUnit.getExample().get(now_playing_index);
                String audiopath = datalistBean.mp3url;
                if (!TextUtils.isEmpty(audiopath))
                    mediaPlayer2.setDataSource(audiopath);

                mediaPlayer2.prepare();
                mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The prepared listener starts playback only while the sequence flag is
                        // set.
                        if (if_recording_all)
                            mp.start();
                    }
                });
                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Chaining happens only while the flag is set, so clearing it stops the
                        // sequence after the current sentence.
                        if (if_recording_all) {
                            int size = hUnit.getExample().size();

                            // With three sentences, indices 0 and 1 advance to the next row; when
                            // index 2 finishes the flag is cleared and the highlight returns to
                            // row 0.
                            if (now_playing_index < size - 1) {
                                now_playing_index += 1;
                                listViewAdpater.notifyDataSetChanged();
                                // This re-entry finds mediaPlayer2 non-null and takes the reset
                                // branch, loading the next sentence into the same player.
                                playAll();
                            } else {
                                if_recording_all = false;
                                now_playing_index = 0;
                                listViewAdpater.notifyDataSetChanged();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (hUnit == null) return;

            // Reuses the existing sequence player: reset to idle, load the sentence at
            // now_playing_index and prepare it asynchronously.
            mediaPlayer2.reset();
            try {
                if (now_playing_index == -1) now_playing_index = 0;
                listViewAdpater.notifyDataSetChanged();
                HUnit.ExampleBean datalistBean =
                        hUnit.getExample().get(now_playing_index);
                String audiopath = datalistBean.mp3url;
                if (!TextUtils.isEmpty(audiopath)) {
                    mediaPlayer2.setDataSource(audiopath);
                    mediaPlayer2.prepareAsync();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (if_recording_all)
                        mp.start();
                }
            });
            mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (if_recording_all) {
                        int size = hUnit.getExample().size();

                        if (now_playing_index < size - 1) {
                            now_playing_index += 1;
                            listViewAdpater.notifyDataSetChanged();
                            playAll();
                        } else {
                            if_recording_all = false;
                            now_playing_index = 0;
                            listViewAdpater.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * The word-list button opens the word list for the book of the first unit in hUnits, stored in
     * DataSave.huibenid for the next screen.
     */
    @Override
    protected void setListener() {
        dc_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataSave.huibenid = hUnits.get(0).getBook_id();
                Intent intent = new Intent(getActivity(), ActivityHbWordList.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .init();
    }

    /**
     * Must be called before the fragment builds its view; stores the unit list, this page's index
     * and the total page count.
     */
    public void load(ArrayList<HUnit> hUnits, int ex_index, int summ) {
        this.hUnits = hUnits;
        this.ex_index = ex_index;
        this.summ = summ;
    }

    /**
     * Becoming visible starts the automatic sentence sequence; becoming hidden stops any recording
     * in progress and pauses the sequence.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && ex_index > -1) {
            // After a 500 ms delay the sequence starts and the flag is set so the listeners keep
            // advancing through the rows.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playAll();
                    if_recording_all = true;
                }
            }, 500);

        } else {
            // Stops a recording that is still running when the page is hidden; the recording flag
            // is cleared on every row so no record icon stays active, and no score is requested
            // for it.
            if (mRecorder != null && mRecorder.isRecording()
                    && mAudioTimeLabelUpdater != null) {
                mRecorder.stop();
                mAudioTimeLabelUpdater.stop();
                //恢复按钮
                for (HUnit.ExampleBean bean : hUnit.getExample()) {
                    bean.setIf_recording(false);
                }
                listViewAdpater.notifyDataSetChanged();
                // The recorder's file path is kept before resetRecording() drops the recorder.
                audio_path = mRecorder.getAudioFilePath();

                resetRecording();
            }
            // Only the sequence player is paused; if_recording_all keeps its value.
            if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                mediaPlayer2.pause();
            }

        }


    }

    /**
     * Leaving the screen pauses the sequence player but leaves the tap and recording players as
     * they are.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            mediaPlayer2.pause();
        }
    }

    /**
     * Stops the timer and recorder, then releases all three players and nulls them so no later
     * callback uses a released player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            mediaPlayer2.pause();
        }
        if (mAudioTimeLabelUpdater != null) {
            mAudioTimeLabelUpdater.stop();
        }
        resetRecording();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
            mediaPlayer2 = null;
        }
    }

    /**
     * View holder kept in each row's tag so a recycled row reuses its looked-up views instead of
     * calling findViewById again.
     */
    public static class TextViewTag {
        private final TextView tv1;
        private final TextView tv2;
        private final ImageView iv_s1, iv_s2, iv_s4, iv_s5, iv_s6, hf_iv;
        private final LinearLayout score_ll, ll1, ll2;
        private final ImageView plays_iv, record_iv;


        public TextViewTag(TextView tv1, TextView tv2,
                           ImageView iv_s1, ImageView iv_s2,
                           ImageView iv_s4, ImageView iv_s5,
                           ImageView iv_s6, ImageView hf,
                           LinearLayout ll1, LinearLayout ll2,
                           LinearLayout score_ll, ImageView plays, ImageView record) {
            this.tv1 = tv1;
            this.tv2 = tv2;
            this.iv_s1 = iv_s1;
            this.iv_s2 = iv_s2;
            this.iv_s4 = iv_s4;
            this.iv_s5 = iv_s5;
            this.iv_s6 = iv_s6;
            this.hf_iv = hf;
            this.score_ll = score_ll;
            this.ll1 = ll1;
            this.ll2 = ll2;
            this.plays_iv = plays;
            this.record_iv = record;

        }
    }


    /**
     * Builds each sentence row from its ExampleBean flags and wires the row's tap, record and
     * playback buttons to the fragment's players and recorder.
     */
    private class ListViewAdapterSimpleBase extends SimpleBaseAdapter<HUnit.ExampleBean> {

        public ListViewAdapterSimpleBase(Context context, ArrayList<HUnit.ExampleBean> data) {
            super(context, data);
        }

        //取出数据
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            TextViewTag tag;
            // A recycled row already carries its holder in the tag; a new row is inflated and gets
            // a fresh holder.
            if (convertView != null) {
                view = convertView;
                tag = (TextViewTag) view.getTag();
            } else {
                view = layoutInflater.inflate(R.layout.item_dialog,
                        parent, false);

                TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                TextView tv2 = (TextView) view.findViewById(R.id.tv2);
                ImageView iv_s1 = (ImageView) view.findViewById(R.id.iv_s1);
                ImageView iv_s2 = (ImageView) view.findViewById(R.id.iv_s2);
                ImageView iv_s4 = (ImageView) view.findViewById(R.id.iv_s4);
                ImageView iv_s5 = (ImageView) view.findViewById(R.id.iv_s5);
                ImageView iv_s6 = (ImageView) view.findViewById(R.id.iv_s6);
                ImageView hf_iv = (ImageView) view.findViewById(R.id.hf_iv);
                LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.ll1);
                LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.ll2);
                LinearLayout score_ll = (LinearLayout) view.findViewById(R.id.score_ll);

                ImageView plays_iv = (ImageView) view.findViewById(R.id.plays_iv);
                ImageView record_iv = (ImageView) view.findViewById(R.id.record_iv);

                tag = new TextViewTag(tv1, tv2, iv_s1, iv_s2, iv_s4, iv_s5,
                        iv_s6, hf_iv, ll1, ll2, score_ll, plays_iv, record_iv);
                view.setTag(tag);
            }
            final HUnit.ExampleBean datalistBean = datas.get(position);
            tag.tv1.setText(datalistBean.getEn());
            tag.tv2.setText(datalistBean.getZh());
            // This clicks check runs first, but the now_playing_index check below overwrites the
            // same icon and colour, so the highlighted row is the one at now_playing_index.
            if (datalistBean.isClicks()) {
                tag.plays_iv.setImageResource(R.mipmap.icon_play);
                tag.tv1.setTextColor(Color.parseColor("#FE825A"));

            } else {
                tag.plays_iv.setImageResource(R.mipmap.role_play0);
                tag.tv1.setTextColor(Color.parseColor("#000000"));
            }
            if (now_playing_index == position) {
                tag.plays_iv.setImageResource(R.mipmap.icon_play);
                tag.tv1.setTextColor(Color.parseColor("#FE825A"));
            } else {
                tag.plays_iv.setImageResource(R.mipmap.role_play0);
                tag.tv1.setTextColor(Color.parseColor("#000000"));
            }
            // While a row records, its playback-of-recording button is hidden and the record icon
            // changes.
            if (datalistBean.isIf_recording()) {
                tag.record_iv.setImageResource(R.mipmap.icon_play);
                tag.hf_iv.setVisibility(View.GONE);
            } else {
                tag.record_iv.setImageResource(R.mipmap.role_record0);
            }
            // The score area appears only when the row has a recorded file, a score and the
            // recorded flag.
            if (datalistBean.getAudiopath() != null
                    && datalistBean.getScore() != null && datalistBean.isIf_recorded()) {
                tag.iv_s1.setVisibility(View.GONE);
                tag.iv_s2.setVisibility(View.GONE);
                tag.iv_s4.setVisibility(View.GONE);
                tag.iv_s5.setVisibility(View.GONE);
                tag.iv_s6.setVisibility(View.GONE);
                // Score icons by range: 85 shows s4, s5 and s6; 72 shows s4, s5 and s1; 21 or 19
                // shows s4, s1 and s2.
                if (datalistBean.getScore() >= 80) {
                    tag.iv_s4.setVisibility(View.VISIBLE);
                    tag.iv_s5.setVisibility(View.VISIBLE);
                    tag.iv_s6.setVisibility(View.VISIBLE);
                } else if (datalistBean.getScore() >= 60 && datalistBean.getScore() < 80) {
                    tag.iv_s4.setVisibility(View.VISIBLE);
                    tag.iv_s5.setVisibility(View.VISIBLE);
                    tag.iv_s1.setVisibility(View.VISIBLE);
                } else if (datalistBean.getScore() < 60) {
                    tag.iv_s4.setVisibility(View.VISIBLE);
                    tag.iv_s1.setVisibility(View.VISIBLE);
                    tag.iv_s2.setVisibility(View.VISIBLE);
                } else {
                    tag.iv_s4.setVisibility(View.VISIBLE);
                    tag.iv_s1.setVisibility(View.VISIBLE);
                    tag.iv_s2.setVisibility(View.VISIBLE);
                }

                tag.score_ll.setVisibility(View.VISIBLE);
                tag.hf_iv.setVisibility(View.VISIBLE);
                if (datalistBean.isIf_playing_record()) {
                    tag.hf_iv.setImageResource(R.mipmap.icon_play);
                } else {
                    tag.hf_iv.setImageResource(R.mipmap.role_hf0);
                }
                // Plays the row's own recording, unless another row is busy.
                tag.hf_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<HUnit.ExampleBean> example = hUnit.getExample();

                        boolean playing_before = false;
                        // Another row counts as busy when it is recording or playing its
                        // recording; the tapped row is excluded so tapping it again can pause its
                        // own playback.
                        for (int i = 0; i < example.size(); i++) {
                            if (i != position && (example.get(i).isIf_recording() || example.get(i).isIf_playing_record())) {
                                playing_before = true;
                                break;
                            }
                        }
                        // Marks only this row as clicked and makes it the current row before
                        // playing its recording.
                        if (!playing_before) {
                            datalistBean.setClicks(true);
                            now_playing_index = position;
                            for (int i = 0; i < example.size(); i++) {
                                if (i != now_playing_index) {
                                    example.get(i).setClicks(false);
                                }
                            }
                            // Playback of the recording needs both a file path and a score, which
                            // exist only after a completed scoring round.
                            if (example.get(now_playing_index).getAudiopath() != null
                                    && example.get(now_playing_index).getScore() != null) {
                                playRecord();
                            }
                        }
                    }
                });
            } else {
                // INVISIBLE keeps the icons' space in the row, while the score container and
                // playback button are removed with GONE.
                tag.iv_s1.setVisibility(View.INVISIBLE);
                tag.iv_s2.setVisibility(View.INVISIBLE);
                tag.iv_s4.setVisibility(View.INVISIBLE);
                tag.iv_s5.setVisibility(View.INVISIBLE);
                tag.iv_s6.setVisibility(View.INVISIBLE);
                tag.score_ll.setVisibility(View.GONE);
                tag.hf_iv.setVisibility(View.GONE);
            }

            // Tapping the sentence text makes this row current and plays its audio on the tap
            // player.
            tag.ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    now_playing_index = position;
                    datalistBean.setClicks(true);
                    play();
                    listViewAdpater.notifyDataSetChanged();
                }
            });

            // Starts or stops recording this row, after the same busy check used by the playback
            // button.
            tag.record_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<HUnit.ExampleBean> example = hUnit.getExample();

                    // The tapped row itself is not counted, so a second tap on a recording row
                    // reaches startRecord and stops it early.
                    boolean playing_before = false;
                    for (int i = 0; i < example.size(); i++) {
                        if (i != position && (example.get(i).isIf_recording() || example.get(i).isIf_playing_record())) {
                            playing_before = true;
                            break;
                        }
                    }
                    if (!playing_before) {
                        datalistBean.setClicks(true);
                        now_playing_index = position;
                        for (int i = 0; i < example.size(); i++) {
                            if (i != now_playing_index) {
                                example.get(i).setClicks(false);
                            }
                        }
                        // getActivity() is null once the fragment is detached, so no permission
                        // request or recording happens then.
                        BaseActivity mact = (BaseActivity) getActivity();
                        if (mact != null) {
                            // Asks for RECORD_AUDIO with request code 1; recording starts only
                            // when the first result is granted.
                            mact.requestPermission(1, new BaseActivity.AndroidBasePermissionListener() {
                                @Override
                                public void permissionResult(int requestCode, int[] grantResults) {
                                    if (requestCode == 1) {
                                        if (grantResults.length > 0
                                                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                            //同意录音
                                            startRecord();
                                        } else {
                                            Toast.makeText(mact, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }, Manifest.permission.RECORD_AUDIO);
                        }
                    }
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
     * Recorder state: the active recorder, the last file path, the countdown timer, seconds left,
     * and the row that the pending score belongs to.
     */
    private AMRAudioRecorder mRecorder;
    private String audio_path;
    private EasyTimer mAudioTimeLabelUpdater;
    private int mRecordTimeInterval;
    private HUnit.ExampleBean sttBean;

    /**
     * Toggles recording for the row at now_playing_index: with no recorder it starts one plus a
     * countdown, and with a running recorder it stops early; both stop paths save the file, play
     * it back and send it for scoring.
     */
    public void startRecord() {
        // Returns when the current index is past the end of the example list.
        if (now_playing_index >= hUnit.getExample().size()) return;
        // Pauses the tap player so sentence audio is not running while recording.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        HUnit.ExampleBean datalistBean =
                hUnit.getExample().get(now_playing_index);
        if (mRecorder == null) {
            Date date = new Date();
            String wavName = date.getTime() + ".amr";

            resetRecording();

            // Recordings are stored under tbx_huiben in the app's files directory, one file per
            // recording named by the current time in milliseconds plus ".amr".
            String path = MyApplication.getInstance().getFilesDir().getAbsolutePath()
                    + "/tbx_huiben/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Recording length grows with the sentence: a 20-character sentence gives 20 / 6 + 2 =
            // 5.
            mRecordTimeInterval = datalistBean.getEn().length() / 6 + 2;
            mRecorder = new AMRAudioRecorder(path, wavName);

            mRecorder.start();
            datalistBean.setIf_recording(true);
            listViewAdpater.notifyDataSetChanged();

            // Each timer callback counts down mRecordTimeInterval and stops the recording
            // automatically once the countdown runs out.
            mAudioTimeLabelUpdater = new EasyTimer(1000, new EasyTimer.CallBack() {
                @Override
                public void execute() {
                    // Post-decrement keeps the old value, so with an interval of 5 the callbacks
                    // see 5, 4, 3, 2, 1, 0 and the seventh sees -1 and stops.
                    int temp = mRecordTimeInterval--;
                    if (temp == -1) {
                        // A recording already stopped by a tap or by hiding the page leaves the
                        // recorder null or idle, so the timer does nothing.
                        if (null == mRecorder || !mRecorder.isRecording()) {
                            return;
                        } else {
                            mAudioTimeLabelUpdater.stop();
                            mRecorder.stop();
                            datalistBean.setIf_recording(false);
                            datalistBean.setIf_recorded(true);

                            listViewAdpater.notifyDataSetChanged();
                            audio_path = mRecorder.getAudioFilePath();
                            datalistBean.setAudiopath(audio_path);

                            playRecord();  // 播放

                            //stt
                            if (now_playing_index != -1) {
                                File file = new File(audio_path);
                                // The row is saved in sttBean so the score lands on the row that
                                // was recorded, even if now_playing_index changes before the
                                // reply.
                                sttBean = datalistBean;
                                stt(file, datalistBean.getEn());
                            }
                            // Dropping the recorder means the next tap on a record button starts a
                            // fresh recording.
                            resetRecording();
                        }
                    }
                }
            });
        } else if (mRecorder.isRecording()) {
            // Manual stop before the countdown ends; it follows the same steps as the timer's stop
            // path.
            mRecorder.stop();
            mAudioTimeLabelUpdater.stop();
            datalistBean.setIf_recording(false);
            datalistBean.setIf_recorded(true);
            listViewAdpater.notifyDataSetChanged();
            audio_path = mRecorder.getAudioFilePath();
            datalistBean.setAudiopath(audio_path);

            playRecord();// 播放

            //stt
            if (now_playing_index != -1) {
                File file = new File(audio_path);
                sttBean = datalistBean;
                stt(file, datalistBean.getEn());

            }
            resetRecording();
        }
    }

    /**
     * Stops and forgets the recorder; mRecorder being null is what startRecord checks to begin a
     * new recording.
     */
    private void resetRecording() {
        if (null != mRecorder) {
            mRecorder.stop();
            mRecorder = null;
        }
    }

    /**
     * Toggles playback of the recording saved on the row at now_playing_index, using the recording
     * player.
     */
    private void playRecord() {
        if (now_playing_index >= hUnit.getExample().size())
            return;
        HUnit.ExampleBean datalistBean =
                hUnit.getExample().get(now_playing_index);

        // The player is created on first use; later calls either pause it or reset it with the
        // current row's file.
        if (null == mPlayer) {
            mPlayer = new MediaPlayer();
            try {
                mPlayer.setDataSource(datalistBean.getAudiopath());

                mPlayer.prepare();
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mPlayer.start();
                        datalistBean.setIf_playing_record(true);
                        listViewAdpater.notifyDataSetChanged();
                    }
                });
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        datalistBean.setIf_playing_record(false);
                        listViewAdpater.notifyDataSetChanged();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A second tap while playing pauses and clears the row's playing flag, so the busy
            // check no longer blocks other rows.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                datalistBean.setIf_playing_record(false);
                listViewAdpater.notifyDataSetChanged();
            } else {
                // Reset is needed before a new source, because the current row may differ from the
                // one last played.
                mPlayer.reset();
                try {
                    mPlayer.setDataSource(datalistBean.getAudiopath());
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                mPlayer.prepareAsync();
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        datalistBean.setIf_playing_record(true);
                        listViewAdpater.notifyDataSetChanged();
                    }
                });

                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        datalistBean.setIf_playing_record(false);
                        listViewAdpater.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Receives the scoring reply on the main looper, so it can dismiss the wait dialog and redraw
     * the list.
     */
    Handler sttHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            // 129: audio score result
            if (msg.what == 129) {
                JSONArray jsonArray = (JSONArray) msg.obj;
                // A missing first element gives "-1", which after floor is raised to 21 by the
                // check below.
                String lable = (jsonArray.optString(0, "-1"));
                float original_score_float = Float.parseFloat(lable);
                int temp = (int) Math.floor(original_score_float);
                // A successful reply never scores below 21: "73.6" becomes 73, while "12.0"
                // becomes 21.
                if (temp < 20) temp = 21;
                // The score goes to the row that was recorded when stt was called.
                sttBean.setScore(temp);
            } else {
                // Any other message code gives 19, below the 21 floor of a real reply, so a failed
                // scoring can be told apart from a low score.
                sttBean.setScore(19);
            }
            listViewAdpater.notifyDataSetChanged();
        }
    };

    /**
     * Shows a wait dialog and sends the recorded file with its sentence text for scoring; the
     * reply comes back through sttHandler, which closes the dialog and stores the score on
     * sttBean.
     */
    public void stt(File file, String en) {
        dialog = showWaitDialog("评分中...", true, null);
        AsyncHttpPost.getInstance(sttHandler).audioscore(file, en);
    }
}
