/*
 * Shows one multiple-choice exercise for a word and plays its audio. load stores the word list and
 * positions, onCreateView caches the views, and initData splits the question at '^' into English
 * and Chinese text and builds one list row per item line, marking the row whose index equals the
 * parsed answer. The first tap on a row records the choice, sets if_submitted, redraws the list
 * with right and wrong marks, shows the Chinese line and plays a feedback sound. Exercise audio
 * goes through one static MediaPlayer shared by every instance; mediaOwner ensures only the
 * fragment that last started playback releases it, and becoming visible schedules autoplay after
 * 500 ms.
 */
package com.nordetor.dmxgnyytbkt.word;

import res.DrawableIds;
import app.res2.LayoutRes;
import app.res2.ResourceIds;
import app.ui.binding.HomeBinding;
import app.ui.binding.ToolbarHeaderBinding;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.game.GameUnitListActivity;
import com.nordetor.app.util.HtmlUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import statusbar.StatusBarUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WordExerciseType4Fragment extends BaseAudioFragment {
    private List<Word> wordArrayList;
    /**
     * Picks the current word from wordArrayList and gives the 1-based counter in the title.
     */
    private int _index;
    /**
     * poos and summ are only compared in initData: the game footer appears when poos equals summ -
     * 1, e.g. poos 4 with summ 5.
     */
    private int poos;
    private int summ;
    private Word nowword;
    private Word.ExercisesBean exercise;
    private TextView title_tv;
    private TextView englishText;
    private TextView chineseText;
    private LinearLayout mediaLayout;
    private LinearLayout backLayout;
    private ImageView play_iv;
    /**
     * Static, so it is shared by all instances of this fragment; it is null until the first
     * playAudio and again after the owning fragment's view is destroyed.
     */
    private static MediaPlayer mediaPlayer;
    // The fragment whose listeners are currently set on the shared player.
    private static WordExerciseType4Fragment mediaOwner;
    /**
     * Stays false until the first option tap. The adapter reads it to decide whether marks are
     * drawn and whether further taps are ignored. initData resets it.
     */
    private boolean if_submitted;
    private RelativeLayout gameEntryLayout;
    private Button gameEntryButton;
    private ListView listview;

    private HomeBinding binding;

    private ListViewAdapter listViewAdpater;
    /**
     * One option row: its text, whether it is the correct item, and whether the user tapped it.
     * getView unboxes both flags, so both must be set before the list renders; initData sets both.
     */
    public static class DataObj {
        private String item_;
        private Boolean if_answer;
        private Boolean if_select;

        public Boolean getIf_answer() {
            return if_answer;
        }

        public Boolean getIf_select() {
            return if_select;
        }

        public String getItem_() {
            return item_;
        }

        public void setIf_answer(Boolean if_answer) {
            this.if_answer = if_answer;
        }

        public void setIf_select(Boolean if_select) {
            this.if_select = if_select;
        }

        public void setItem_(String item_) {
            this.item_ = item_;
        }
    }

    /**
     * Claims ownership of the shared player, then either creates it or resets it, sets the source
     * and starts asynchronous preparation. Sound starts only in onPrepared, which also switches
     * the speaker icon to playing; completion switches it back.
     */
    private void playAudio(String path) {
        mediaOwner = this;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        play_iv.setImageResource(DrawableIds.speakerPlaying);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // binding is cleared in onDestroyView, so a completion that arrives after
                        // the view is gone skips the icon update.
                        if (binding == null) {
                            return;
                        }
                        play_iv.setImageResource(DrawableIds.speakerIdle);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false tells MediaPlayer the error was not handled, so it also
                        // calls the completion listener and the icon returns to idle.
                        return false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // reset returns the reused player to the idle state, the only state in which
                // setDataSource is allowed.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        play_iv.setImageResource(DrawableIds.speakerPlaying);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (binding == null) {
                            return;
                        }
                        play_iv.setImageResource(DrawableIds.speakerIdle);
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

    @Override
    public void initData() {
        if_submitted = false;
        // ex_index, set in load, picks which exercise of the current word is shown.
        exercise = nowword.getExercises().get(ex_index);
        // The caret is escaped because split takes a regex. "apple^苹果" gives English "apple" and
        // Chinese "苹果"; any other count of parts keeps only the first as English and leaves the
        // Chinese empty.
        String[] questionParts = exercise.getQuestion().split("\\^");
        if (questionParts.length == 2) {
            exercise.setQuestion_en(questionParts[0]);
            exercise.setQuestion_zh(questionParts[1]);
            englishText.setText(HtmlUtil.fromHtmlCompat(exercise.getQuestion_en()));
            chineseText.setText(HtmlUtil.fromHtmlCompat(exercise.getQuestion_zh()));
        }
        else {
            if (questionParts.length > 0) {
                exercise.setQuestion_en(questionParts[0]);
                exercise.setQuestion_zh("");
                englishText.setText(HtmlUtil.fromHtmlCompat(exercise.getQuestion_en()));
                chineseText.setText(HtmlUtil.fromHtmlCompat(exercise.getQuestion_zh()));
            }
        }
        // Items are separated by CRLF, and answer is a 0-based row index: items "a\r\nb\r\nc" with
        // answer "1" mark only "b" as correct. A non-numeric answer makes parseInt throw. An
        // out-of-range one marks no row.
        String[] itemLines = exercise.getItems().split("\r\n");
        int answer = Integer.parseInt(exercise.getAnswer());
        if (itemLines.length > 0) {
            List<DataObj> dataList = new ArrayList<>();
            for (int i = 0; i < itemLines.length; ++ i) {
                DataObj dataObj = new DataObj();
                dataObj.setItem_(itemLines[i]);
                dataObj.setIf_select(false);
                if (i == answer) {
                    dataObj.setIf_answer(true);
                }
                else {
                    dataObj.setIf_answer(false);
                }
                dataList.add(dataObj);
            }
            // A new adapter is built on each initData, so selections from an earlier run do not
            // carry over.
            listViewAdpater = new ListViewAdapter(getContext(), dataList);
            listview.setAdapter(listViewAdpater);
        }
        // The media row is only ever made visible here, never hidden, so without media the
        // layout's own visibility applies.
        if (exercise.getMedia() != null && !exercise.getMedia().equals("")) {
            mediaLayout.setVisibility(View.VISIBLE);
        }
        if (poos == summ - 1) {
            gameEntryLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // The counter is 1-based: _index 0 with 10 words shows "1/10".
        title_tv.setText("单词练习" + (_index + 1) + "/" + wordArrayList.size());
    }

    /**
     * Must run before initView and initData, which read nowword and wordArrayList. nowword is
     * fetched at once, so _index must be within the list.
     */
    public void load(List<Word> wordArrayList, int _index, int ex_index, int poos, int summ) {
        this.wordArrayList = wordArrayList;
        this._index = _index;
        this.ex_index = ex_index;
        this.nowword = this.wordArrayList.get(_index);
        this.poos = poos;
        this.summ = summ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These view references are kept in fields, and every later method works through them
        // rather than the binding.
        binding = HomeBinding.inflate(inflater, container, false);
        final ToolbarHeaderBinding interiorBinding = binding.toolbarBinding;
        backLayout = interiorBinding.containerLayout;
        gameEntryLayout = binding.footerLayout;
        gameEntryButton = binding.actionButton;
        listview = binding.listView;
        title_tv = interiorBinding.subtitleText;
        englishText = binding.titleView;
        chineseText = binding.subtitleView;
        mediaLayout = binding.contentLayout;
        play_iv = binding.imageView;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the fragment that last called playAudio may release the shared player. Clearing
        // both statics makes the next playAudio create a fresh player.
        if (mediaPlayer != null && mediaOwner == this) {
            mediaPlayer.release();
            mediaPlayer = null;
            mediaOwner = null;
        }
        // A null binding tells the completion listener and the delayed autoplay that the view is
        // gone.
        binding = null;
    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        if (getActivity() != null) {
            // binding is dereferenced here, so this must run while the view exists.
            StatusBarUtil.applyTitleBar(getActivity(), binding.toolbarBinding.navToolbar);
        }
    }

    @Override
    public void setListener() {
        mediaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefer the locally cached file, otherwise stream through the proxy cache
                String localPath = MyApplication.localMediaDir + myuser.curBook + "_" + exercise.getMedia();
                File localfile = new File(localPath);
                String play_url;
                if (!localfile.exists()) {
                    play_url = MyApplication.getProxy().getProxyUrl(exercise.mediaurl + "&filename=" + exercise.getMedia());
                }
                else {
                    play_url = localPath;
                }
                playAudio(play_url);
            }
        });

        gameEntryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GameUnitListActivity.class);
                startActivity(intent);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    public static class TextViewTag {
        public TextView textView;
        public ImageView imageView;
        public TextViewTag(TextView textView, ImageView imageView) {
            this.textView = textView;
            this.imageView = imageView;
        }
    }

    /**
     * An inner, non-static class because rows read and change the fragment's if_submitted,
     * listViewAdpater and chineseText.
     */
    public class ListViewAdapter extends BaseListAdapter {
        public ListViewAdapter(Context context,
                               List<DataObj> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewTag textViewTag;
            // A newly inflated row stores its text and mark views in a TextViewTag as the view
            // tag, so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.listItem, parent, false);
                TextView textView = (TextView) convertView.findViewById(ResourceIds.optionText);
                ImageView imageView = (ImageView) convertView.findViewById(ResourceIds.markImage);
                textViewTag = new TextViewTag(textView, imageView);
                convertView.setTag(textViewTag);
            }
            else {
                textViewTag = (TextViewTag) convertView.getTag();
            }
            final DataObj dataObj = (DataObj) datas.get(position);
            textViewTag.textView.setText(HtmlUtil.fromHtmlCompat(dataObj.getItem_()));
            // After submission the tapped row shows right or wrong, and an untapped correct row
            // still shows the right mark, so the answer is revealed even on a wrong pick. All
            // other rows hide the mark.
            if (if_submitted) {
                if (dataObj.getIf_select()) {
                    if (dataObj.getIf_answer()) {
                        textViewTag.imageView.setImageResource(DrawableIds.answerRight);
                    }
                    else {
                        textViewTag.imageView.setImageResource(DrawableIds.answerWrong);
                    }
                    textViewTag.imageView.setVisibility(View.VISIBLE);
                }
                else {
                    if (dataObj.getIf_answer()) {
                        textViewTag.imageView.setImageResource(DrawableIds.answerRight);
                        textViewTag.imageView.setVisibility(View.VISIBLE);
                    }
                    else {
                        textViewTag.imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Rebound on every getView so the listener captures this position's DataObj. Checking
            // if_submitted means only the first tap in the list counts.
            textViewTag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!if_submitted) {
                        dataObj.setIf_select(true);
                        if_submitted = true;
                        // Redraws every row so the marks from the branch above appear at once.
                        listViewAdpater.notifyDataSetChanged();
                        chineseText.setVisibility(View.VISIBLE);
                        if (dataObj.getIf_answer()) {
                            playRightAudio();
                        }
                        else {
                            playErrorAudio();
                        }
                    }
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int id) {
            // The row id is simply its position.
            return id;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (this.getUserVisibleHint()) {
            // The no-argument Handler posts to the calling thread's looper. After 500 ms the task
            // bails out if the view is gone, initData has not yet set exercise, or there is no
            // media name. Otherwise it picks a local or proxied path the same way as the media
            // click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding == null) {
                        return;
                    }
                    if (exercise == null) {
                        return;
                    }
                    if (exercise.getMedia() == null || exercise.getMedia().equals("")) {
                        return;
                    }
                    String localPath = MyApplication.localMediaDir + myuser.curBook + "_" + exercise.getMedia();
                    File localfile = new File(localPath);
                    String play_url;
                    if (!localfile.exists()) {
                        play_url = MyApplication.getProxy().getProxyUrl(exercise.mediaurl + "&filename=" + exercise.getMedia());
                    }
                    else {
                        play_url = localPath;
                    }
                    playAudio(play_url);
                }
            }, 500);
        }
    }
}
