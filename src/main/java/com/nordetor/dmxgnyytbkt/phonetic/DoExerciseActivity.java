/*
 * Runs a multiple-choice quiz built from the exercises of the first word in a JSON list passed in
 * the launching intent. onCreate keeps only the type "4" exercises, and showExercise turns each
 * one into a list of options with its correct answer marked. The inner adapter reads the shared
 * currentExercise to decide whether results and notes are revealed, and a tap on any option
 * reveals them. The next button walks through the exercises in order; after the last one it opens
 * either the fast-speaking screen or the main screen. The media button plays the exercise audio
 * from a local file when one exists, otherwise through a caching proxy.
 */
package com.nordetor.dmxgnyytbkt.phonetic;

import app.res2.DimenRes;
import app.res2.LayoutRes;
import app.res2.MenuRes;
import res.ResourceIds;
import app.ui.binding.ScrollPageBinding;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import json.JsonUtil;

import model.ExerciseItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtil;

public class DoExerciseActivity extends BaseActivity {

    public ImageView mediaButton;
    public Button nextButton;
    public TextView titleView;
    public LinearLayout backLayout;

    public ListViewForScrollView listView;
    public TextView questionView;

    public MediaPlayer mediaPlayer;
    public ExerciseAdapter adapter;

    /**
     * Shared with ExerciseAdapter, whose rows read and set its submitted flag; it is replaced on
     * every showExercise call.
     */
    public Word.ExercisesBean currentExercise;
    /**
     * Holds only the type "4" beans from the first word, in their original order.
     */
    public List exercises;
    /**
     * The full parsed word list; it is re-serialized unchanged when moving on to
     * DoSayFastActivity.
     */
    public List words;
    public int currentIndex = 0;
    /**
     * True when the first word also has a type "3" exercise; it is worked out only when the last
     * exercise is shown.
     */
    public boolean sayFastEnabled;
    public ScrollPageBinding binding;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads binding, so injectView must already have inflated the layout before this runs.
        StatusBarUtil.setStatusBarPadding(this,binding.toolbar.navToolbar);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void injectView() {
        super.injectView();
        // The binding's root becomes the content view, and the view fields below are only aliases
        // into it.
        binding =  ScrollPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backLayout = binding.toolbar.containerLayout;
        questionView = binding.textView;
        mediaButton = binding.imageView;
        titleView = binding.toolbar.subtitleText;
        nextButton = binding.button;
        listView = binding.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            if (!isActivityValid()) return;
        backLayout.setVisibility(View.VISIBLE);

        titleView.setText("练一练");

        String jsonData = getIntent().getStringExtra("datas");

        // The "datas" extra is expected to be a JSON array of Word objects.
        words = JsonUtil.parseList(jsonData, Word.class);

        // A null or empty parse result closes the screen at once, so the code below can rely on
        // words.get(0) existing.
        if (words == null || words.size() <= 0) {
            ToastUtils.showShort("数据初始化失败");
            finish();
            return;
        }

        // Only exercises of type "4" are shown on this screen
        exercises = new ArrayList();
        // Only the first word's exercises are scanned and any later words are ignored. For
        // example, types [3, 4, 4] leave exercises holding the second and third beans.
        if (((Word) words.get(0)).getExercises() != null && ((Word) words.get(0)).getExercises().size() > 0) {
            for (int i = 0; i < ((Word) words.get(0)).getExercises().size(); i++) {
                if (((Word.ExercisesBean) ((Word) words.get(0)).getExercises().get(i)).getType().equals("4")) {
                    exercises.add(((Word) words.get(0)).getExercises().get(i));
                }
            }
        }

        // When nothing matches, no exercise is shown. The next button then does nothing, since
        // currentIndex 0 is neither below nor equal to size - 1 = -1.
        if (exercises.size() > 0) {
            showExercise(0);
        }
    }

    /**
     * Rebuilds the option rows for exercise num and moves currentIndex to it; callers must pass an
     * index within exercises.
     */
    public void showExercise(int num) {
        currentIndex = num;
        currentExercise = ((Word.ExercisesBean) exercises.get(num));
        List list = new ArrayList();

        questionView.setText(currentExercise.getQuestion());

        // Each "\r\n"-separated line becomes one option, so the number of options comes from
        // items, not from notes.
        String[] itmes = currentExercise.getItems().split("\r\n");
        String[] itemNotes;
        // Notes are split on "\r\n" when present, otherwise on "&nbsp;". A missing note leaves the
        // item's note unset, which the adapter shows as empty text.
        if (currentExercise.notes.contains("\r\n")) {
            itemNotes = currentExercise.notes.split("\r\n");
        } else {
            itemNotes = currentExercise.notes.split("&nbsp;");
        }

        for (int i = 0; i < itmes.length; i++) {
            ExerciseItem item = new ExerciseItem();
            item.setText(itmes[i]);
            if (i < itemNotes.length) {
                item.setNote(itemNotes[i]);
            }
            // The answer is a zero-based option index. For example, items "a\r\nb\r\nc" with
            // answer "1" mark only "b" as correct.
            if (i == Integer.parseInt(currentExercise.getAnswer())) {
                item.setCorrect(true);
            }
            item.setSelected(false);
            list.add(item);
        }

        // The media button appears only when the exercise names a non-empty media file.
        if (currentExercise.getMedia() != null && currentExercise.getMedia().length() > 0) {
            mediaButton.setVisibility(View.VISIBLE);
        } else {
            mediaButton.setVisibility(View.GONE);
        }

        // On the last exercise, continue to the type "3" exercises if there are any
        if (currentIndex == exercises.size() - 1) {
            // This is recomputed each time the last exercise is shown. The button label changes
            // only when no type "3" exercise exists; otherwise it keeps its current text.
            sayFastEnabled = false;
            if (((Word) words.get(0)).getExercises() != null && ((Word) words.get(0)).getExercises().size() > 0) {
                for (int i = 0; i < ((Word) words.get(0)).getExercises().size(); i++) {
                    if (((Word.ExercisesBean) ((Word) words.get(0)).getExercises().get(i)).getType().equals("3")) {
                        sayFastEnabled = true;
                        break;
                    }
                }
            }
            if (!sayFastEnabled) {
                nextButton.setText("回到主页");
            }
        }

        // A fresh adapter over fresh items means every option starts unselected when an exercise
        // is shown.
        adapter = new ExerciseAdapter(this, list);
        listView.setAdapter(adapter);
    }

    /**
     * Plays str and switches imageView between pause and play icons. The first call creates the
     * player; later calls reuse it after a reset.
     */
    public final void playAudio(String str, ImageView imageView) {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(str);
                // Preparation is asynchronous, so playback and the pause icon wait for onPrepared
                // instead of following this call directly.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                        imageView.setImageResource(MenuRes.pauseIcon);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                            // The completion callback can arrive after the activity is gone, so
                            // the icon is updated only while it is still alive.
                            if (!ApiUtil.isActivityAlive(DoExerciseActivity.this)) return;

                        imageView.setImageResource(MenuRes.playIcon);
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false makes MediaPlayer go on to call the completion listener,
                        // which puts the play icon back after an error.
                        return false;
                    }
                });
            } catch (IOException e) {
                // A data-source failure is only logged. The icon stays as it was and nothing
                // plays.
                e.printStackTrace();
            }
        } else {
            try {
                // reset returns the player to the idle state, the only state in which
                // setDataSource is accepted again.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(str);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                        imageView.setImageResource(MenuRes.pauseIcon);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                            if (!ApiUtil.isActivityAlive(DoExerciseActivity.this)) return;

                        imageView.setImageResource(MenuRes.playIcon);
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
    public void setListener() {
        super.setListener();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any playing audio is paused before moving on so it does not carry over into the
                // next exercise, and the icon is reset to match.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaButton.setImageResource(MenuRes.playIcon);
                }

                if (currentIndex < exercises.size() - 1) {
                    currentIndex++;
                    showExercise(currentIndex);
                } else if (currentIndex == exercises.size() - 1) {
                    Intent intent;
                    if (sayFastEnabled) {
                        intent = new Intent(DoExerciseActivity.this, DoSayFastActivity.class);
                        // The next screen receives the whole word list again, not just the type
                        // "3" exercises.
                        intent.putExtra("datas", JsonUtil.toJson(words));
                    } else {
                        intent = new Intent(DoExerciseActivity.this, PhoneticMainActivity.class);
                    }
                    startActivity(intent);
                }
            }
        });

        mediaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefer the locally stored file, otherwise stream through the caching proxy
                String str = MyApplication.audioPath + myuser.curBook + "_" + currentExercise.getMedia();
                File file = new File(str);
                String str2;
                if (!file.exists()) {
                    str2 = MyApplication.getProxy().getProxyUrl(currentExercise.mediaurl + "&filename=" + currentExercise.getMedia());
                } else {
                    str2 = str;
                }

                playAudio(str2, mediaButton);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The player holds native resources, so it is released here and cleared so that no later
        // call reuses a released instance.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Renders one row per ExerciseItem. Whether results show depends on the outer activity's
     * currentExercise, not on the items alone.
     */
    public class ExerciseAdapter extends BaseListAdapter {
        public ExerciseAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            // A new row is inflated only when no recycled view is offered, and its child views are
            // cached in a ViewHolder through the tag.
            if (view == null) {
                view = layoutInflater.inflate(LayoutRes.exerciseItemLayout, viewGroup, false);

                TextView textView = (TextView) view.findViewById(ResourceIds.optionText);
                TextView textView2 = (TextView) view.findViewById(ResourceIds.noteText);
                ImageView imageView = (ImageView) view.findViewById(ResourceIds.resultIcon);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(ResourceIds.optionLayout);
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(ResourceIds.markLayout);

                holder = new ViewHolder(linearLayout, linearLayout2, textView, textView2, imageView);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final ExerciseItem item = (ExerciseItem) datas.get(position);
            String text = "";
            // A null or empty text or note becomes "", and a non-empty one is trimmed; both are
            // then rendered as HTML.
            if (!TextUtils.isEmpty(item.getText())) {
                text = item.getText().trim();
            }

            String note = "";
            if (!TextUtils.isEmpty(item.getNote())) {
                note = item.getNote().trim();
            }

            holder.optionText.setText(Html.fromHtml(text));
            holder.explanationText.setText(Html.fromHtml(note));

            // After submission every row shows its note. A selected row gets a correct or wrong
            // icon, an unselected correct row is also marked correct, and any other row hides its
            // mark but keeps its space. Before submission the notes and marks take no space at
            // all.
            if (currentExercise.getIf_submited()) {
                holder.explanationText.setVisibility(View.VISIBLE);
                if (item.isSelected()) {
                    if (item.isCorrect()) {
                        holder.resultIcon.setImageResource(MenuRes.correctIcon);
                    } else {
                        holder.resultIcon.setImageResource(DimenRes.wrongIcon);
                    }
                    holder.markLayout.setVisibility(View.VISIBLE);
                } else if (item.isCorrect()) {
                    holder.resultIcon.setImageResource(MenuRes.correctIcon);
                    holder.markLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.markLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.explanationText.setVisibility(View.GONE);
                holder.markLayout.setVisibility(View.GONE);
            }

            // Taps stay active after submission, so several options can end up selected and each
            // shows its own mark.
            holder.optionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelected(true);
                    currentExercise.setIf_submited(true);
                    if (item.isCorrect()) {
                        playRightAudio();
                    } else {
                        playErrorAudio();
                    }
                    // The data set changes for every row at once, because submission reveals all
                    // notes and the correct answer, not only the tapped row.
                    adapter.notifyDataSetChanged();
                }
            });

            return view;
        }
    }

    /**
     * Caches a row's option area, mark area, option text, note text and result icon so recycled
     * rows skip the view lookups.
     */
    public static class ViewHolder {
        public LinearLayout optionLayout;
        public LinearLayout markLayout;
        public TextView optionText;
        public TextView explanationText;
        public ImageView resultIcon;

        public ViewHolder(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, ImageView imageView) {
            this.optionLayout = linearLayout;
            this.markLayout = linearLayout2;
            this.optionText = textView;
            this.explanationText = textView2;
            this.resultIcon = imageView;
        }
    }
}
