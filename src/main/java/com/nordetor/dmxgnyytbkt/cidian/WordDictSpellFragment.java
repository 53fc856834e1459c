/*
 * Runs a spelling exercise for one word that load hands in. initData builds a row of letter slots,
 * one per character of the English word, and a sorted set of tiles for its distinct letters.
 * Tapping a tile fills the first empty slot, and once every slot is filled the whole word is
 * checked and a 0–3 star score is kept in the word's itask3. The header icon adds the word to the
 * word book or removes it through AsyncHttpPost, with the reply coming back to one of two
 * main-thread handlers. load must run before initView, initData or setUserVisibleHint, because
 * each of them reads nowword without a null check.
 */
package com.nordetor.dmxgnyytbkt.cidian;

import app.ui.binding.MainPageBinding;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import statusbar.StatusBarUtil;
import com.zhy.view.flowlayout.FlowLayout;

import org.json.JSONArray;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import density.Density;
import res.Colors;
import res.Drawables;
import res.Images;

public class WordDictSpellFragment extends BaseAudioFragment {

    private TextView title_tv;
    private ImageView play_iv;

    private FlowLayout iflowlayout;
    private FlowLayout flowlayout;
    private LinearLayout left_ll;
    private LinearLayout right_ll;
    private ImageView sc_iv;

    private ImageView stiv1;
    private ImageView stiv2;
    private ImageView stiv3;
    private Button clear_bt;
    private Button word_ts_bt;
    private TextView zh_tv;
    private TextView tish_tv;
    /**
     * Static, so every instance of this fragment shares one player, and onDestroyView in any
     * instance releases it.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Either a cached local file path or a proxy URL; it stays unset when the word has no audio.
     */
    private String word_audio;

    private Word nowword;
    private String word;

    private List<Word> wordArrayList;

    private MainPageBinding binding;

    /**
     * Handles the result of adding the word to the word book.
     */
    Handler favHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 141 counts as a successful reply; any other message leaves the
            // word and the icon unchanged.
            if(msg !=null && msg.what ==141){
                nowword.setIs_favorite("1");
                // The reply holds the new word-book id, which a later remove sends.
                nowword.setWordbook_id(((JSONArray) msg.obj).optString(0, "0"));
                sc_iv.setImageResource(Images.favorite_on);
                ToastUtils.showShort("已添加单词本！");
            }
        }
    };

    Handler removefavHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the favourite flag is cleared; the stored word-book id is left as it was.
            if(msg !=null && msg.what ==141){
                nowword.setIs_favorite("0");
                sc_iv.setImageResource(Images.favorite_off);
                ToastUtils.showShort("已取消单词本！");
            }
        }
    };

    @Override
    public void setListener() {
        play_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio();
            }
        });

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null favourite flag means no request is sent at all.
                if (null != nowword.getIs_favorite()) {
                    if (nowword.getIs_favorite().equals("1")) {

                        // Removal sends the word-book id, taken from an earlier add or from the
                        // loaded word, with -1 where an add sends the unit id.
                        AsyncHttpPost.getInstance(removefavHandler).addfavorite(myuser.curBook, nowword.getWordbook_id(), 1, -1);

                    } else {
                        // Integer.parseInt throws NumberFormatException if the unit id is null or
                        // not a decimal integer, so the tap fails before any request goes out.
                        AsyncHttpPost.getInstance(favHandler).addfavorite(myuser.curBook, nowword.getWord_id(), 1, Integer.parseInt(nowword.getUnit_id()));
                    }
                }
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot child i matches character i of word, so index i can address both
                // iflowlayout and ifWriteList. Space slots keep their true flag, which keeps the
                // tile handler from ever filling them.
                for (int i = 0; i < word.length(); i++) {
                    if (!word.substring(i, i + 1).contains(" ")) {
                        ifWriteList.set(i, false);
                        TextView oldt = (TextView) iflowlayout.getChildAt(i);
                        oldt.setText("  ");
                        oldt.setTextColor(getResources().getColor(Colors.spell_blank));
                    }
                }
            }
        });

        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tish_tv.setVisibility(View.VISIBLE);
                tish_tv.setText(word);
                // The hint hides itself after 3 seconds. The binding check skips the view update
                // once onDestroyView has run.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (binding == null) {
                            return;
                        }
                        tish_tv.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = MainPageBinding.inflate(inflater, container, false);
        // These references come from the binding and are only valid until onDestroyView clears it.
        title_tv = binding.headerPanel.menuText;
        play_iv = binding.avatarImage;

        iflowlayout = binding.tagFlowLayout;
        flowlayout = binding.chipFlowLayout;
        zh_tv = binding.emptyText;
        left_ll = binding.headerPanel.navLayout;
        right_ll = binding.headerPanel.searchLayout;
        sc_iv = binding.headerPanel.menuIcon;

        stiv1 = binding.bannerImage;
        stiv2 = binding.logoImage;
        stiv3 = binding.thumbImage;
        clear_bt = binding.closeButton;
        word_ts_bt = binding.saveButton;
        tish_tv = binding.captionText;

        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing here also stops the shared player for any other instance that is still
        // playing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // A null binding is the signal that the delayed hint runnable and the completion listener
        // check before touching views.
        binding = null;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView, so the views are null-checked; nowword is not
        // checked, so load must already have run.
        if (getUserVisibleHint() == true) {
            if (right_ll != null && sc_iv != null) {
                right_ll.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
                    sc_iv.setImageResource(Images.favorite_on);
                } else {
                    sc_iv.setImageResource(Images.favorite_off);
                }
            }
        }
    }

    @Override
    public void initView() {
        if (right_ll != null && sc_iv != null) {
            right_ll.setVisibility(View.VISIBLE);
            // A favourite flag that is null, empty or anything other than "1" shows the off icon.
            if (!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
                sc_iv.setImageResource(Images.favorite_on);
            } else {
                sc_iv.setImageResource(Images.favorite_off);
            }
        }
        title_tv.setText("单词拼写");
        refreshStar();
    }

    /**
     * Holds one entry per character of word: true when that slot is filled or is a space, false
     * when it is blank.
     */
    private List<Boolean> ifWriteList;
    /**
     * Counts wrong letters summed over every full check since initData, not wrong attempts: "cat"
     * filled as "cta" adds 2.
     */
    private int wrong_time;

    @Override
    public void initData() {
        wrong_time = 0;
        word = nowword.getEn();

        // audio_0 is preferred over audio_1. If neither exists, the play button is hidden and
        // word_audio is never set.
        if (nowword.getAudio_0() != null) {
            // Cache files are named cachePath + current book + "_" + audio name; if that file is
            // missing, the remote URL is played through the proxy.
            String fileName = MyApplication.cachePath + myuser.curBook + "_" + nowword.getAudio_0();
            File file = new File(fileName);

            if (!file.exists()) {
                word_audio = MyApplication.getProxy().getProxyUrl(nowword.audio0url + "&filename=" + nowword.getAudio_0());
            } else {
                word_audio = fileName;
            }
        } else if (nowword.getAudio_1() != null) {
            String fileName = MyApplication.cachePath + myuser.curBook + "_" + nowword.getAudio_1();
            File file = new File(fileName);
            if (!file.exists()) {
                word_audio = MyApplication.getProxy().getProxyUrl(nowword.audio1url + "&filename=" + nowword.getAudio_1());
            } else {
                word_audio = fileName;
            }
        } else {
            play_iv.setVisibility(View.GONE);
        }

        if (nowword.getZh() != null) {
            zh_tv.setText(nowword.getZh());
        }

        // Each pass adds exactly one list entry and one child view, so their indexes stay aligned
        // with the characters of word.
        ifWriteList = new ArrayList<Boolean>();
        List<String> ts = new ArrayList<String>();
        for (int i = 0; i < word.length(); i++) {
            // A space gets a plain unframed gap that is already marked filled and has no click
            // listener.
            if (word.substring(i, i + 1).contains(" ")) {
                ifWriteList.add(i, true);
                TextView t = new TextView(getActivity());
                t.setHeight(Density.dpToPx(getContext(), 50));
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                t.setLayoutParams(layout);
                t.setPadding(0, 0, 0, 5);
                t.setMinWidth(Density.dpToPx(getContext(), 30));
                t.setTag(i);
                t.setText("    ");
                iflowlayout.addView(t);
            } else {
                ifWriteList.add(i, false);
                TextView t2 = new TextView(getActivity());
                t2.setTextColor(getResources().getColor(Colors.spell_blank));
                t2.setHeight(Density.dpToPx(getContext(), 50));
                t2.setTextSize(Density.dpToPx(getContext(), 14));
                t2.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setMargins(5, 0, 5, 0);
                t2.setLayoutParams(layout);
                t2.setBackgroundResource(Drawables.tagblackblank);
                t2.setPadding(0, 0, 0, 5);
                t2.setMinHeight(Density.dpToPx(getContext(), 50));
                t2.setTag(i);
                t2.setText("  ");
                // Tapping a slot blanks its letter and marks it unfilled, so a later tile fills it
                // if it is the lowest blank index.
                t2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (t2.getText().length() > 0) {
                            t2.setText("  ");

                            t2.setTextColor(getResources().getColor(Colors.spell_blank));
                            ifWriteList.set((int) t2.getTag(), false);
                        }
                    }
                });
                iflowlayout.addView(t2);
            }
            // Collects each distinct non-space character once; repeated letters get one tile,
            // which can be tapped as often as needed.
            if (!ts.contains(word.substring(i, i + 1)) && !word.startsWith(" ", i)) {
                ts.add(word.substring(i, i + 1));
            }
        }
        String[] stringArr = ts.toArray(new String[0]);
        // Strings sort by UTF-16 code units, so upper case comes before lower case; "apple" gives
        // tiles a, e, l, p.
        Arrays.sort(stringArr);

        for (int i = 0; i < stringArr.length; i++) {
            TextView t = new TextView(getContext());
            // The tag is an index into the sorted tile array, not a position in the word.
            t.setTag(i);

            t.setTextColor(Color.parseColor("#ffffff"));
            t.setHeight(Density.dpToPx(getContext(), 40));
            t.setTextSize(Density.dpToPx(getContext(), 8));
            t.setText(stringArr[i]);

            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setMargins(Density.dpToPx(getContext(), 5), Density.dpToPx(getContext(), 5), Density.dpToPx(getContext(), 5), Density.dpToPx(getContext(), 5));
            t.setLayoutParams(layout);

            t.setBackgroundResource(Images.djlz_round);
            t.setGravity(Gravity.CENTER);
            t.setMinWidth(Density.dpToPx(getContext(), 50));
            t.setMinHeight(Density.dpToPx(getContext(), 40));

            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fill the first empty slot, then check the word once every slot is filled
                    for (int i = 0; i < ifWriteList.size(); i++) {
                        // Takes the lowest unfilled index. If every slot is already filled, the
                        // loop finds nothing and the tap has no effect.
                        if (!(boolean) ifWriteList.get(i)) {
                            TextView oldt = (TextView) iflowlayout.getChildAt(i);
                            oldt.setText(t.getText());

                            ifWriteList.set(i, true);
                            // The word is graded only when this fill leaves no blank slot.
                            boolean is = true;
                            for (int j = 0; j < ifWriteList.size(); j++) {
                                if (!(boolean) ifWriteList.get(j)) {
                                    is = false;
                                    break;
                                }
                            }
                            if (is) {
                                is = true;
                                // Space positions are skipped. Each letter slot is coloured right
                                // or wrong on its own, so the user can see which letters failed.
                                for (int j = 0; j < word.length(); j++) {
                                    if (!word.substring(j, j + 1).contains(" ")) {
                                        TextView tt = (TextView) iflowlayout.getChildAt(j);
                                        if (!tt.getText().equals(word.substring(j, j + 1))) {
                                            tt.setTextColor(getResources().getColor(Colors.spell_wrong));
                                            // Every wrong letter adds one, so a single bad attempt
                                            // with two errors already counts as two.
                                            wrong_time++;
                                            is = false;
                                        } else {
                                            tt.setTextColor(getResources().getColor(Colors.spell_right));
                                        }
                                    }
                                }
                                if (is) {
                                    playRightAudio();
                                    // Zero mistakes always gives 3. One mistake raises the score
                                    // to at least 2, and more than one raises it to at least 1. An
                                    // earlier higher score is never lowered.
                                    if (wrong_time == 0) {
                                        nowword.setItask3(3);
                                    } else if (wrong_time == 1) {
                                        if (nowword.getItask3() < 2)
                                            nowword.setItask3(2);
                                    } else if (wrong_time > 1) {
                                        if (nowword.getItask3() < 1)
                                            nowword.setItask3(1);
                                    }
                                    refreshStar();
                                } else {
                                    playErrorAudio();
                                }
                            }
                            // Only one slot is filled per tile tap.
                            break;
                        }
                    }
                }
            });
            flowlayout.addView(t);
        }
    }

    public void load(List<Word> wordArrayList, int i) {
        this.wordArrayList = wordArrayList;
        // Throws IndexOutOfBoundsException when i is outside the list.
        this.nowword = wordArrayList.get(i);
    }


    // 播放音频
    private void playAudio() {
        // The first call creates the shared player; later calls reuse it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(word_audio);
                // Preparation is asynchronous; playback starts and the icon switches in
                // onPrepared.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                        play_iv.setImageResource(Drawables.audio_playing);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (binding == null) {
                            return;
                        }
                        play_iv.setImageResource(Drawables.audio_idle);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // reset returns the player to its idle state, which MediaPlayer requires before a
                // new data source can be set.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(word_audio);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                        play_iv.setImageResource(Drawables.audio_playing);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (binding == null) {
                            return;
                        }
                        play_iv.setImageResource(Drawables.audio_idle);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public void refreshStar() {
        // Only sets stars to full, one per point of itask3. Stars not covered keep whatever image
        // they already had, and a score of 0 or any other value changes nothing.
        switch (nowword.getItask3()) {
            case 3:
                stiv1.setImageResource(Drawables.star_full);
                stiv2.setImageResource(Drawables.star_full);
                stiv3.setImageResource(Drawables.star_full);
                break;
            case 2:
                stiv1.setImageResource(Drawables.star_full);
                stiv2.setImageResource(Drawables.star_full);
                break;
            case 1:
                stiv1.setImageResource(Drawables.star_full);
                break;
            default:
                break;
        }
    }

    @Override
    public void setImmersionBar() {
        // binding is read here without a null check, so this must run while the view exists.
        super.setImmersionBar();
        if (getActivity() != null) {
            //设置 toolbar 距离顶部的距离
            StatusBarUtil.applyTopPadding(getActivity(), binding.headerPanel.secondaryToolbar);
        }
    }
}
