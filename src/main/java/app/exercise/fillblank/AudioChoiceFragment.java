/*
 * Shows one listening multiple-choice question from a list handed in through setData, and plays
 * its audio clip from a local file or through a proxy URL. initData reads the current item's
 * remark, choices and correct index into title text and OptionItem rows; OptionAdapter draws those
 * rows and records the single answer the user taps. A single static MediaPlayer is shared by every
 * instance, and playerOwner marks the fragment that last started playback so that only that
 * fragment releases the player. setData must run before initData, because initData reads items and
 * ex_index.
 */
package app.exercise.fillblank;

import app.res2.AppResources;
import app.ui.binding.ListPanelBinding2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioChoiceFragment extends BaseAudioFragment {
    public ListPanelBinding2 binding;
    public ArrayList<QuestionData> items;
    public TextView titleView, subtitleView;
    public LinearLayout audioLayout;
    public ImageView stateIcon;
    public QuestionData currentItem;
    public OptionAdapter adapter;
    public ListView listView;

    public static MediaPlayer mediaPlayer;
    private static AudioChoiceFragment playerOwner;

    /**
     * Stores the question list and the position to show; initData later reads items.get(index), so
     * the index must be in range.
     */
    public void setData(ArrayList<QuestionData> items, int index) {
        this.items = items;
        this.ex_index = index;
    }

    @Override
    public void initData() {
        currentItem = items.get(ex_index);
        // The remark holds the note and title separated by "^": "A^B" gives note A and title B,
        // while "A" or "A^B^C" keeps only A and hides the subtitle.
        String[] titles = currentItem.getRemark().split("\\^");
        if (titles.length == 2) {
            currentItem.setNote(titles[0]);
            currentItem.setTitle(titles[1]);
            titleView.setText(AppGlobals.fromHtmlCompat(currentItem.getNote()));
            subtitleView.setText(AppGlobals.fromHtmlCompat(currentItem.getTitle()));
        } else if (titles.length > 0) {
            currentItem.setNote(titles[0]);
            currentItem.setTitle("");
            titleView.setText(AppGlobals.fromHtmlCompat(currentItem.getNote()));
            subtitleView.setVisibility(View.GONE);
        }

        // Choices are one option per CRLF-separated line, and blanks holds the zero-based index of
        // the correct one: choices "x\r\ny\r\nz" with blanks "1" marks y as correct. A blank that
        // is not numeric throws NumberFormatException, and an index out of range leaves no option
        // marked correct.
        String[] tem = currentItem.getChoices().split("\r\n");
        int rightAnswer = Integer.parseInt(currentItem.getBlanks());
        if (tem.length > 0) {
            List<OptionItem> option = new ArrayList<OptionItem>();
            for (int i = 0; i < tem.length; i++) {
                OptionItem op = new OptionItem();
                op.setText(tem[i]);
                op.setAnswered(false);
                op.setCorrect(i == rightAnswer);
                option.add(op);
            }
            adapter = new OptionAdapter(getContext(), option);
            listView.setAdapter(adapter);
        }

        // The audio row is made visible only when a non-empty audio file name is present;
        // otherwise its visibility stays as the layout sets it.
        if (null != currentItem.getStandardAnswers() && !currentItem.getStandardAnswers().equals("")) {
            audioLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListPanelBinding2.inflate(inflater, container, false);
        titleView = binding.titleText;
        subtitleView = binding.subtitleText;
        audioLayout = binding.contentLayout;
        stateIcon = binding.imageView;
        listView = binding.listView;
        return binding.getRootView();
    }


    /**
     * The shared player is released only if this fragment started the last playback, so destroying
     * another page does not stop audio that belongs to the visible one. Clearing binding lets the
     * completion callback and the delayed autoplay see that the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        if (playerOwner == this && mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            playerOwner = null;
        }
    }

    @Override
    public void setListener() {
        audioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //本地有音频文件则直接播放，否则通过代理地址播放
                String path = MyApplication.localAudioDir + myuser.curBook + "_" + currentItem.getStandardAnswers();
                File wordFile = new File(path);
                String url = !wordFile.exists() ? MyApplication.getProxy().getProxyUrl(currentItem.hint + "&filename=" + currentItem.getStandardAnswers()) : path;
                playAudio(url);
            }
        });
    }


    /**
     * Autoplays the clip when the page becomes visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != binding && getUserVisibleHint() && null != currentItem && null != currentItem.getStandardAnswers() && !currentItem.getStandardAnswers().equals("")) {
                        //本地有音频文件则直接播放，否则通过代理地址播放
                        String path = MyApplication.localAudioDir + myuser.curBook + "_" + currentItem.getStandardAnswers();
                        File wordFile = new File(path);

                        String url = !wordFile.exists() ? MyApplication.getProxy().getProxyUrl(currentItem.hint + "&filename=" + currentItem.getStandardAnswers()) : path;
                        playAudio(url);
                    }

                }
            }, 500);
        }
    }


    /**
     * Claims the shared player for this fragment and then either creates it or reuses it.
     * Preparation is asynchronous, so playback and the playing icon wait for onPrepared.
     */
    private void playAudio(String url) {
        playerOwner = this;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        stateIcon.setImageResource(AppResources.MenuRes.playingIcon);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (binding == null) return;
                        stateIcon.setImageResource(AppResources.MenuRes.stoppedIcon);
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false lets MediaPlayer go on to call the completion listener,
                        // which resets the icon to stopped after a playback error.
                        return false;
                    }
                });
            } catch (IOException e) {
                // On a bad data source the exception is only logged, and the icon is left
                // unchanged.
                e.printStackTrace();
            }
        } else {
            try {
                //重置多媒体
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        stateIcon.setImageResource(AppResources.MenuRes.playingIcon);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (binding == null) return;
                        stateIcon.setImageResource(AppResources.MenuRes.stoppedIcon);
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

    /**
     * One answer row. correct comes from the blanks index in initData, and answered is recomputed
     * from the stored user answer each time the row is drawn.
     */
    public static class OptionItem {

        public String text;
        public Boolean correct;
        public Boolean answered;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Boolean getCorrect() {
            return correct;
        }

        public Boolean getAnswered() {
            return answered;
        }

        public void setAnswered(Boolean answered) {
            this.answered = answered;
        }

        public void setCorrect(Boolean correct) {
            this.correct = correct;
        }
    }

    /**
     * Caches a row's text and icon views in the row's tag, so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public ViewHolder(TextView titleView, ImageView iconView) {
            this.titleView = titleView;
            this.iconView = iconView;
        }
    }

    public class OptionAdapter extends BaseListAdapter {

        public OptionAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rebinds a possibly recycled row. Icons are changed only after submission, so rows stay
         * free of marks before the user answers.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            if (null == convertView) {

                view = layoutInflater.inflate(AppResources.LayoutRes.optionItem, parent, false);
                TextView textView = (TextView) view.findViewById(AppResources.ResourceIds.resId2131231465);
                ImageView iconView = (ImageView) view.findViewById(AppResources.ResourceIds.resId2131231030);

                holder = new ViewHolder(textView, iconView);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OptionItem item = (OptionItem) datas.get(position);
            holder.titleView.setText(AppGlobals.fromHtmlCompat(item.getText()));

            if (currentItem.isSubmitted()) {

                // The stored user answer is the tapped position as a string. With correct index 1
                // and user answer 2, row 2 shows the wrong icon, row 1 still shows the correct
                // icon, and row 0 hides its icon.
                item.setAnswered(position == Integer.parseInt(currentItem.getUserAnswers()));

                if (item.getAnswered()) {
                    if (item.getCorrect()) {
                        holder.iconView.setImageResource(AppResources.MenuRes.correctIcon);
                    } else {
                        holder.iconView.setImageResource(AppResources.MenuRes.wrongIcon);
                    }
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    if (item.getCorrect()) {
                        holder.iconView.setImageResource(AppResources.MenuRes.correctIcon);
                        holder.iconView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space, so the text stays
                        // aligned across rows.
                        holder.iconView.setVisibility(View.INVISIBLE);
                    }
                }
            }


            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the first tap counts: it marks the question submitted, saves the
                    // position, redraws every row with its result icon, reveals the subtitle, and
                    // plays the right or error sound from the base class. Later taps do nothing.
                    if (!currentItem.isSubmitted()) {
                        item.setAnswered(true);
                        currentItem.setSubmitted(true);
                        currentItem.setUserAnswers(position + "");
                        adapter.notifyDataSetChanged();
                        subtitleView.setVisibility(View.VISIBLE);
                        if (item.getCorrect()) {
                            currentItem.setCorrect(true);
                            playRightAudio();
                        } else {
                            currentItem.setCorrect(false);
                            playErrorAudio();
                        }

                    }
                }
            });

            return view;
        }
    }

}
