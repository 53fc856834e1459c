/*
 * Shows one word's study page inside a pager: headword, phonetic, meaning, a photo or video, two
 * pronunciation clips, example sentences and extra notes, plus a sentence-building exercise that
 * awards up to three stars. The host calls load with the word list and an index. After that,
 * initView, initData and setListener read the chosen Word in nowword and fill the views that
 * onCreateView bound. Tapping an example's exercise icon calls doSentence, which swaps the main
 * scroll for the exercise scroll; the back paths swap it back or finish the activity. Detail
 * dialogs come back through similarHandler, and audio goes through three MediaPlayer fields, two
 * of them static.
 */
package com.nordetor.dmxgnyytbkt.scj;

import app.ui.binding.LayoutBinding;
import app.res2.BoolRes;
import app.res2.DimenRes;
import app.res2.LayoutRes;
import app.res2.MenuRes;
import app.res2.ResourceIds;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.HtmlDialog;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.word.WordSentence;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import density.DensityUtil2;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import json.JsonUtil;
import statusbar.StatusBarUtil;

public class WordBookDetailFragment extends BaseAudioFragment {

    /**
     * Static, so every instance of this fragment shares these two players. play0 and play1 create
     * each one on first use and reset it on later calls, which cuts off whatever clip it was
     * playing, even one started from another page.
     */
    private static MediaPlayer mediaPlayer;
    private static MediaPlayer mediaPlayer2;
    /**
     * Per-instance player that playSentence reuses for every example sentence on this page.
     */
    private MediaPlayer mediaPlayer3;

    /**
     * Non-null from onCreateView until onDestroyView. Delayed and media callbacks check it for
     * null so they skip touching views once the view is torn down.
     */
    private LayoutBinding binding;
    private ScrollView main_scroll;
    private ImageOptions imageOptions;


    private ListViewForScrollView listview;
    private ArrayList<WordSentence> wordSentenceList;
    /**
     * Every icon that playSentence has been given. All of them are reset to the idle image before
     * a new sentence starts, so only one shows the playing state.
     */
    List<ImageView> imageViews = new ArrayList<>();
    private TextView zh_tv;
    private TextView sentence_fh_bt;
    private TextView tv1, tv2, tv3;

    private TextView tongyici_tv, bianxi_tv, dapei_tv, fanyici_tv, zhuji_tv, pinxie_tv, forms_tv;
    private TextView tongleici_tv, tongleici_tv2, tongleici_tv3;


    private LinearLayout dapei_ll, tongyici_ll, bianxi_ll, fanyici_ll, zhuji_ll, pinxie_ll, forms_ll;
    private LinearLayout tongleici_ll, tongleici_ll2, tongleici_ll3;
    private ImageView ps_iv, sc_iv;
    private TextView title_tv;
    /**
     * Bound to the main looper, so dialogs built from network replies open on the UI thread. The
     * tap handlers in setListener pass this handler to AsyncHttpPost.
     */
    Handler similarHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 157: {
                        JSONArray jsonArray = (JSONArray) msg.obj;
                        if (jsonArray != null) {
                            // Only the first element is read: a '##'-joined list of 'title|text'
                            // entries. m_groupitemindex, set by whichever group row was tapped,
                            // picks the entry. For example, 'A|x##B|y' with index 1 gives title
                            // 'B' and text 'y'.
                            String groupjson = jsonArray.optString(0, "");
                            String[] wordgrouplist = groupjson.split("##");
                            String item = wordgrouplist[m_groupitemindex];
                            // Splits at the first '|' only, so any later '|' stays inside
                            // item_text.
                            int pos = item.indexOf("|");
                            String title = item.substring(0, pos);
                            String item_text = item.substring(pos + 1);
                            HtmlDialog htmlDialog = new HtmlDialog(getActivity(), item_text, title, 13, null);
                            htmlDialog.show();
                        }
                    }
                    break;
                    case 156: {
                        JSONArray jsonArray = (JSONArray) msg.obj;
                        if (jsonArray != null) {
                            // Element 0 is the title and element 1 the HTML body. optString gives
                            // an empty string for a missing element, so a short array still opens
                            // a dialog.
                            String title = jsonArray.optString(0, "");
                            String item_text = jsonArray.optString(1, "");
                            HtmlDialog htmlDialog = new HtmlDialog(getActivity(), item_text, "近义词辨析:" + title, 13, null);
                            htmlDialog.show();
                        }
                    }
                    break;
                }
            }
        }
    };

    private LinearLayout iv_ll, video_ll;
    private ImageView iv, stiv1, stiv2, stiv3;
    private LinearLayout left_ll;
    private VideoView videoView;
    private ImageView audio_iv_1, audio_iv_2;
    private MediaController controller;
    /**
     * Position of nowword in wordArrayList, shown one-based in the title.
     */
    private int _index;
    private Word nowword;
    /**
     * Pager position passed to load. It is boxed, so it stays null until load runs. Page 0 starts
     * its audio in initData; later pages start theirs in setUserVisibleHint.
     */
    private Integer pos;
    private List<Word> wordArrayList;
    private Button clear_bt;
    private FlowLayout iflowlayout;
    /**
     * Shuffled copy of keys with one entry per word; its length fixes the number of answer slots.
     */
    private String[] options;
    /**
     * One flag per answer slot, sharing its index with the slot's child position in iflowlayout
     * and with keys. A flag is true while its slot holds a chosen word.
     */
    private List<Boolean> ifWriteList;
    private FlowLayout flowlayout;
    private Button word_ts_bt;
    private TextView tish_tv;
    /**
     * The current exercise sentence with underline and italic tags removed. It is both the source
     * of the answer and the hint text.
     */
    private String tishi;
    /**
     * Which entry of the word-group reply to show. It is set before each request, so the reply
     * uses the value from the most recent tap.
     */
    private int m_groupitemindex;
    private ScrollView sentence_sv;
    private LinearLayout right_ll;

    /**
     * The answer in order, from splitting tishi on single spaces.
     */
    private String[] keys;

    /**
     * Must run before initView, initData and setListener, since they all read nowword. viewPager
     * is not kept, and an _index outside the list throws from get.
     */
    public void load(List<Word> wordArrayList, int _index, int pos, ViewPager viewPager) {
        this.wordArrayList = wordArrayList;
        this._index = _index;
        this.pos = pos;
        nowword = this.wordArrayList.get(_index);
    }


    /**
     * Same behaviour as the toolbar's left area: the first press leaves the exercise, and a press
     * on the main page finishes the activity.
     */
    public void BackKeydown() {
        if (sentence_sv.getVisibility() == View.VISIBLE) {
            main_scroll.setVisibility(View.VISIBLE);
            sentence_sv.setVisibility(View.GONE);
        } else {
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    /**
     * Builds the word-ordering exercise for one example: a row of empty slots, one per word, and a
     * row of buttons for the distinct words. Tapping a button fills the first free slot; once
     * every slot is filled, the row is checked against keys and stars are awarded. position is the
     * example's list index and decides how many stars a correct answer earns.
     */
    public void doSentence(WordSentence wordSentence, int position) {

            // Tags are stripped before splitting so each word compares equal to a plain button
            // label.
            tishi = wordSentence.getEn().replaceAll("<u>", "").replaceAll("</u>", "").replace("<i>", "").replace("</i>", "");
            // Clears views left from a previous exercise, so opening another sentence starts
            // fresh.
            iflowlayout.removeAllViews();
            flowlayout.removeAllViews();

            zh_tv.setText(wordSentence.getZh());
            // Splitting on one space means a double space yields an empty word, which needs an
            // empty button label to fill its slot.
            keys = tishi.split(" ");

            // keys is cloned first because Arrays.asList writes through to its array, and
            // shuffling must not reorder the answer.
            List<String> keys2 = Arrays.asList(keys.clone());
            Collections.shuffle(keys2);
            options = keys2.toArray(new String[0]);

            ifWriteList = new ArrayList<>();
            //显示当前正确例句
            List<String> options2 = new ArrayList<>();
            for (int i = 0; i < options.length; i++) {
                // Every slot starts free.
                ifWriteList.add(i, false);
                TextView xxText = new TextView(getActivity());
                xxText.setTextColor(getResources().getColor(BoolRes.textColorDefault));
                xxText.setHeight(DensityUtil2.dp2px(getContext(), 40));
                xxText.setTextSize(DensityUtil2.dp2px(getContext(), 10));
                xxText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);
                xxText.setLayoutParams(layoutParams);
                xxText.setBackgroundResource(MenuRes.slotBackground);
                xxText.setPadding(0, 0, 0, 5);
                xxText.setMinHeight(DensityUtil2.dp2px(getContext(), 38));
                // The tag stores the slot index so the tap handler can clear the matching flag.
                xxText.setTag(i);
                xxText.setText("  ");
                xxText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The free placeholder is two spaces, so this length test also passes for
                        // free slots; any tap resets the slot and its flag.
                        if (xxText.getText().length() > 0) {
                            xxText.setText("  ");
                            xxText.setTextColor(getResources().getColor(BoolRes.textColorDefault));
                            ifWriteList.set((Integer) xxText.getTag(), false);
                        }
                    }
                });
                iflowlayout.addView(xxText);
                // Collects each distinct word once. 'the cat saw the dog' gives five slots but
                // four buttons, and the 'the' button is tapped twice.
                if (!options2.contains(options[i])) {
                    options2.add(options[i]);
                }
            }
            String[] options4 = options2.toArray(new String[0]);
            // Buttons appear in String natural order, which is case-sensitive, so capitalised
            // words sort before lowercase ones.
            Arrays.sort(options4);
            //显示当前所有单词
            String colorString = "#ffffff";
            for (int i = 0; i < options4.length; i++) {
                TextView btText = new TextView(getContext());
                btText.setTag(i);
                btText.setTextColor(Color.parseColor(colorString));
                btText.setHeight(DensityUtil2.dp2px(getContext(), 38));
                btText.setTextSize(DensityUtil2.dp2px(getContext(), 8));
                btText.setText(options4[i]);
                LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4), DensityUtil2.dp2px(getContext(), 4));
                btText.setLayoutParams(layoutParams);
                btText.setBackgroundResource(DimenRes.optionBackground);
                btText.setGravity(Gravity.CENTER);
                btText.setMinWidth(DensityUtil2.dp2px(getContext(), 50));
                btText.setMinHeight(DensityUtil2.dp2px(getContext(), 38));
                btText.setPadding(DensityUtil2.dp2px(getContext(), 4), 0, DensityUtil2.dp2px(getContext(), 4), 0);
                btText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fills only the lowest-index free slot, then either returns or checks;
                        // the outer loop never reaches a second slot.
                        for (int i = 0; i < ifWriteList.size(); i++) {
                            if (!ifWriteList.get(i)) {
                                TextView textView = (TextView) iflowlayout.getChildAt(i);
                                textView.setText(btText.getText());
                                ifWriteList.set(i, true);

                                // The check waits until no slot is free.
                                for (int j = 0; j < ifWriteList.size(); j++) {
                                    if (!ifWriteList.get(j)) {
                                        return;
                                    }
                                }
                                boolean correct = true;
                                // Colours each slot right or wrong by comparing it with the word
                                // at the same index of keys.
                                for (int j = 0; j < options.length; j++) {
                                    final TextView textView2 = (TextView) iflowlayout.getChildAt(j);
                                    if (!textView2.getText().equals(keys[j])) {
                                        textView2.setTextColor(getResources().getColor(BoolRes.textColorWrong));
                                        correct = false;
                                    } else {
                                        textView2.setTextColor(getResources().getColor(BoolRes.textColorRight));
                                    }
                                }
                                if (correct) {
                                    playRightAudio();
                                    // Stars are kept in itask1 as a sum: example 0 adds 1 and
                                    // example 1 adds 2, each only once. From 0, solving example 0
                                    // gives 1, then example 1 gives 3; solving example 1 first
                                    // gives 2, then example 0 gives 3. With a single example,
                                    // solving it sets 3 at once. Other positions earn nothing, and
                                    // task1 mirrors the count as a string.
                                    if (position == 0) {
                                        if (wordSentenceList.size() == 1) {
                                            nowword.setItask1(3);
                                            nowword.setTask1(nowword.getItask1() + "");
                                            ToastUtil.showShort("恭喜您在此环节获得三颗星");
                                        } else if (nowword.getItask1() == 0 || nowword.getItask1() == 2) {
                                            nowword.setItask1(nowword.getItask1() + 1);
                                            nowword.setTask1(nowword.getItask1() + "");
                                            ToastUtil.showShort("恭喜您在此环节又获得一颗星！");
                                        }
                                    } else if (position == 1 && (nowword.getItask1() == 0 || nowword.getItask1() == 1)) {
                                        nowword.setItask1(nowword.getItask1() + 2);
                                        nowword.setTask1(nowword.getItask1() + "");
                                        ToastUtil.showShort("恭喜您在此环节又获得两颗星！");
                                    }
                                    // Runs only after a correct answer; refreshStar only ever
                                    // turns stars on.
                                    refreshStar();
                                } else {
                                    playErrorAudio();
                                }
                                // Returns after the check so one tap never fills a second slot.
                                return;

                            }
                        }
                    }
                });
                flowlayout.addView(btText);
            }

            // Rebound on each call so the speaker icon plays the sentence now being practised.
            ps_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playSentence(ps_iv, wordSentence.getUrl());
                }
            });

            // Switches pages. BackKeydown, the back button and the left toolbar area switch back.
            main_scroll.setVisibility(View.GONE);
            sentence_sv.setVisibility(View.VISIBLE);

    }

    /**
     * Fills the main page from nowword: texts, the photo or video area, first-page audio, the
     * parsed example sentences and the optional notes rows, whose visibility depends on the book
     * type.
     */
    @Override
    public void initData() {
        // Loaded images are scaled to 120 dp square with rounded corners; the placeholder shows
        // while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil2.dp2px(getContext(), 120), DensityUtil2.dp2px(getContext(), 120))
                .setRadius(DensityUtil2.dp2px(getContext(), 5))// 图片圆角角度
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLoadingDrawableId(MenuRes.placeholderImage)
                .setFailureDrawableId(MenuRes.placeholderImage)
                .build();
        // Empty by default, so the example list is hidden later when the word has no usable
        // examples.
        wordSentenceList = new ArrayList<>();

        tv1.setText(nowword.getEn());
        // Phonetic and meaning keep the layout's own text when they are null or empty.
        if (nowword.getPhonetic() != null && !nowword.getPhonetic().equals(""))
            tv2.setText(nowword.getPhonetic());
        if (nowword.getZh() != null && !nowword.getZh().equals(""))
            tv3.setText(nowword.getZh());
        // The photo is shown only when both animate and video are empty; otherwise the video area
        // is used.
        if (TextUtils.isEmpty(nowword.getAnimate()) && TextUtils.isEmpty(nowword.getVideo())) {
            //只显示图片
            video_ll.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(nowword.getPhoto())) {
                // Media is looked up first as a local file named localPath + curBook + '_' + name.
                // When that file is missing, the remote URL plus '&filename=' and the name is
                // routed through the app proxy.
                String filepaht = MyApplication.localPath + myuser.curBook + "_" + nowword.getPhoto();
                if (!new File(filepaht).exists()) {
                    filepaht = MyApplication.getProxy().getProxyUrl(nowword.photourl + "&filename=" + nowword.getPhoto());
                }
                x.image().bind(iv, filepaht, imageOptions, null);
            }
        } else {
            iv_ll.setVisibility(View.GONE);
            video_ll.setVisibility(View.VISIBLE);
            controller = new MediaController(getActivity());
            controller.setAnchorView(videoView);
            videoView.setMediaController(controller);
            // Only the video name chooses a path. With an empty video name no path is set, even
            // when animate is filled.
            if (!nowword.getVideo().equals("")) {
                String filepaht = MyApplication.localPath + myuser.curBook + "_" + nowword.getVideo();
                if (!new File(filepaht).exists()) {
                    filepaht = MyApplication.getProxy().getProxyUrl(nowword.videourl + "&filename=" + nowword.getVideo());
                }
                videoView.setVideoPath(filepaht);
            }
            // Starting, focusing and pausing right away shows the first frame without playing on.
            // The controller appears at once only on the first page.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.start();
                    videoView.requestFocus();
                    videoView.pause();
                    if (pos != null && pos == 0)
                        controller.show();
                }
            });
            // binding is checked because playback can finish after the view is destroyed.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (binding == null)
                        return;
                    controller.show();
                }
            });

        }


        // Only the first page plays on creation; other pages play when shown. Audio 0 is
        // preferred. When it is empty, its icon is hidden and audio 1 plays instead, or both icons
        // hide if neither clip exists.
        if (pos == 0 && wordArrayList != null) {
            if (nowword.getAudio_0() != null && !nowword.getAudio_0().equals("")) {
                play0();
            } else {
                audio_iv_1.setVisibility(View.GONE);
                if (nowword.getAudio_1() != null && !nowword.getAudio_1().equals("")) {
                    play1();
                } else {
                    audio_iv_2.setVisibility(View.GONE);
                }
            }

            // Hides the second icon whenever audio 1 is empty, including in the branch that
            // already played audio 0.
            if (nowword.getAudio_1() == null || nowword.getAudio_1().equals("")) {
                audio_iv_2.setVisibility(View.GONE);
            }
        }


        // Examples are built only when both the example text and its audio-name list are
        // non-empty.
        if (nowword.getExample() != null && !nowword.getExample().equals("") && nowword.getExample_audio() != null && !nowword.getExample_audio().equals("")) {
            String[] _words = nowword.getExample().split("\r\n");
            String[] _audios = null;
            // Audio names are split on spaces when any space is present, otherwise on CRLF. URLs
            // are always split on CRLF.
            if (nowword.getExample_audio().contains(" ")) {
                _audios = nowword.getExample_audio().split(" ");
            } else {
                _audios = nowword.getExample_audio().split("\r\n");
            }

            // An empty URL list splits into a single empty string, so only the first example can
            // then get an audio path.
            if (nowword.example_audiourl == null)
                nowword.example_audiourl = "";

            String[] _audiosurl = nowword.example_audiourl.split("\r\n");
            // Sentence and audio-name counts must match, or no examples are shown. Each line is
            // 'English##Chinese', and lines of three characters or fewer are skipped, so list
            // positions can differ from line positions. For 'Hi there##zh' then 'ok', with two
            // audio names, only the first line becomes an example.
            if (_words.length == _audios.length) {
                if (_words.length > 0) {
                    wordSentenceList = new ArrayList<>();
                    for (int i = 0; i < _words.length; i++) {
                        if (_words[i].length() > 3) {
                            WordSentence ws = new WordSentence();
                            String[] _sentence = _words[i].split("##");
                            if (_sentence.length > 0) {
                                String eng = _sentence[0];
                                if (eng != null && !eng.equals(""))
                                    ws.setEn(_sentence[0]);
                            }
                            if (_sentence.length > 1) {
                                String zh = _sentence[1];
                                if (zh != null && !zh.equals(""))
                                    ws.setZh(_sentence[1]);
                            }

                            // An example gets a URL only when both its audio name and a URL entry
                            // exist at its line index; the others show no play icon.
                            if (i < _audios.length && !TextUtils.isEmpty(_audios[i]) && i < _audiosurl.length) {
                                String filepaht = MyApplication.localPath + myuser.curBook + "_" + _audios[i];
                                if (!new File(filepaht).exists()) {
                                    filepaht = MyApplication.getProxy().getProxyUrl(_audiosurl[i] + "&filename=" + _audios[i]);
                                }
                                ws.setUrl(filepaht);
                            }
                            wordSentenceList.add(ws);
                        }
                    }
                }
            }
        }

        // The saved book is read from preferences. booktype 1 hides synonyms, word groups,
        // difference, collocation, antonym, spelling and forms, while notes show for every book
        // type.
        Book book = (Book) JsonUtil.fromJson(AppPrefs.getBook(MyApplication.getInstance()), Book.class);
        if (book.booktype != 1){


        // Comparing with "".equals treats a null synonym as non-empty, so the row opens in that
        // case too.
        if (!"".equals(nowword.getSynonym()) || nowword.similarid > 0) {
            tongyici_ll.setVisibility(View.VISIBLE);
            if (!"".equals(nowword.getSynonym())) {
                tongyici_tv.setText(Html.fromHtml(nowword.getSynonym()));
            }
            // With a related comparison available, an underlined link marker is appended; the tap
            // handler in setListener fetches the comparison by similarid.
            if (nowword.similarid > 0) {
                String temp = nowword.getSynonym() + "<u><font color=\"#303F9F\">(查看辨析)</font></u>";
                tongyici_tv.setText(Html.fromHtml(temp));
            }
        }

        {
            // All three rows start hidden, and one opens per '##'-separated group, up to three;
            // any further groups are not shown.
            tongleici_ll.setVisibility(View.GONE);
            tongleici_ll2.setVisibility(View.GONE);
            tongleici_ll3.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(nowword.wordgroup) && nowword.wordgroupid > 0) {
                String[] wordgrouplist = nowword.wordgroup.split("##");
                if (wordgrouplist.length > 0) {
                    tongleici_ll.setVisibility(View.VISIBLE);
                    String temp2 = wordgrouplist[0] + "<u><font color=\"#303F9F\">(点击查看)</font></u>";
                    tongleici_tv.setText(Html.fromHtml(temp2));
                }
                if (wordgrouplist.length > 1) {
                    tongleici_ll2.setVisibility(View.VISIBLE);
                    String temp2 = wordgrouplist[1] + "<u><font color=\"#303F9F\">(点击查看)</font></u>";
                    tongleici_tv2.setText(Html.fromHtml(temp2));
                }
                if (wordgrouplist.length > 2) {
                    tongleici_ll3.setVisibility(View.VISIBLE);
                    String temp2 = wordgrouplist[2] + "<u><font color=\"#303F9F\">(点击查看)</font></u>";
                    tongleici_tv3.setText(Html.fromHtml(temp2));
                }
            }

        }
        if (!TextUtils.isEmpty(nowword.getDifference())){
            bianxi_tv.setText(Html.fromHtml(nowword.getDifference()));
            bianxi_ll.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(nowword.getCollocation())) {
            dapei_tv.setText(nowword.getCollocation());
            dapei_ll.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(nowword.getAntonym())) {
            fanyici_tv.setText(AppGlobals.fromHtmlCompat(nowword.getAntonym()));
            fanyici_ll.setVisibility(View.VISIBLE);
        }}
        // Notes sit outside both book-type checks.
        if (!TextUtils.isEmpty(nowword.notes)) {
            zhuji_tv.setText(AppGlobals.fromHtmlCompat(nowword.notes));
            zhuji_ll.setVisibility(View.VISIBLE);
        }
        if (book.booktype != 1){


        if (!TextUtils.isEmpty(nowword.getSpelling())) {
            pinxie_tv.setText(AppGlobals.fromHtmlCompat(nowword.getSpelling()));
            pinxie_ll.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(nowword.forms)) {
            forms_tv.setText(nowword.forms);
            forms_ll.setVisibility(View.VISIBLE);
        }}

        // The adapter's row positions are what doSentence later receives as position.
        if (wordSentenceList.size() > 0) {
            listview.setAdapter(new ListViewAdapter(getContext(), wordSentenceList));
            listview.setVisibility(View.VISIBLE);
        } else {
            listview.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the toolbar: hides the right area, shows the filled star when is_favorite is "1",
     * and sets a one-based counter in the title, so _index 4 in a list of 20 reads 5/20. Each task
     * string seeds its integer only while the integer is still 0, and must be a decimal number for
     * parseInt.
     */
    @Override
    public void initView() {
        right_ll.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1"))
            sc_iv.setImageResource(DimenRes.starFilled);
        else sc_iv.setImageResource(DimenRes.starEmpty);
        title_tv.setText("单词趣背" + (_index + 1) + "/" + wordArrayList.size());

        if (nowword.getTask1() != null && nowword.getItask1() == 0) {
            nowword.setItask1(Integer.parseInt(nowword.getTask1()));
        }
        if (nowword.getTask2() != null && nowword.getItask2() == 0) {
            nowword.setItask2(Integer.parseInt(nowword.getTask2()));
        }
        if (nowword.getTask3() != null && nowword.getItask3() == 0) {
            nowword.setItask3(Integer.parseInt(nowword.getTask3()));
        }
        refreshStar();
    }

    /**
     * Wires the taps. The clear and hint buttons read options, ifWriteList and tishi, which
     * doSentence fills.
     */
    @Override
    public void setListener() {
        audio_iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play0();
            }
        });
        audio_iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play1();
            }
        });


        sentence_fh_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                main_scroll.setVisibility(View.VISIBLE);
                sentence_sv.setVisibility(View.GONE);
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sentence_sv.getVisibility() == View.VISIBLE) {
                    main_scroll.setVisibility(View.VISIBLE);
                    sentence_sv.setVisibility(View.GONE);
                } else {
                    if (getActivity() != null)
                        getActivity().finish();
                }
            }
        });

        // A request goes out only when the word has a comparison id; the reply arrives in
        // similarHandler.
        tongyici_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nowword.similarid > 0) {
                    AsyncHttpPost.getInstance(similarHandler).getsimilar(nowword.similarid);
                }
            }
        });


        // Each group row stores its own index before the request, so the reply shows the entry for
        // the row that was tapped.
        tongleici_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nowword.wordgroupid > 0) {
                    m_groupitemindex = 0;
                    AsyncHttpPost.getInstance(similarHandler).getwordgroup(nowword.wordgroupid);
                }
            }
        });

        tongleici_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nowword.wordgroupid > 0) {
                    m_groupitemindex = 1;
                    AsyncHttpPost.getInstance(similarHandler).getwordgroup(nowword.wordgroupid);
                }
            }
        });

        tongleici_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nowword.wordgroupid > 0) {
                    m_groupitemindex = 2;
                    AsyncHttpPost.getInstance(similarHandler).getwordgroup(nowword.wordgroupid);
                }
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resets every slot to the free placeholder and default colour; the option buttons
                // stay as they are.
                for (int i = 0; i < options.length; i++) {
                    ifWriteList.set(i, false);
                    final TextView textView2 = (TextView) iflowlayout.getChildAt(i);
                    textView2.setText("  ");
                    textView2.setTextColor(getResources().getColor(BoolRes.textColorDefault));
                }


            }
        });


        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tish_tv.setVisibility(View.VISIBLE);
                tish_tv.setText(tishi);
                // Hides the hint after 3000 ms. The binding check skips this if the view was
                // destroyed in the meantime.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (binding == null)
                            return;
                        tish_tv.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });

    }


    /**
     * Inflates the layout and copies each binding view into the field the rest of the class uses;
     * every later method expects these fields to be set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutBinding.inflate(inflater, container, false);
        main_scroll = binding.mainScroll;
        listview = binding.itemList;
        zh_tv = binding.labelText;
        sentence_fh_bt = binding.secondaryButton;
        ps_iv = binding.avatarImage;
        clear_bt = binding.actionButton;
        word_ts_bt = binding.confirmButton;
        tish_tv = binding.nameText;
        tv1 = binding.valueText;
        tv2 = binding.timeText;
        tv3 = binding.statusText;

        sc_iv = binding.includedBinding.menuIcon;
        right_ll = binding.includedBinding.searchLayout;
        bianxi_ll = binding.headerLayout;
        bianxi_tv = binding.titleText;
        dapei_ll = binding.contentLayout;
        dapei_tv = binding.subtitleText;
        tongyici_ll = binding.toolbarLayout;
        tongyici_tv = binding.hintText;
        fanyici_ll = binding.bodyLayout;
        fanyici_tv = binding.captionText;
        zhuji_ll = binding.menuLayout;
        zhuji_tv = binding.errorText;
        pinxie_ll = binding.statusLayout;
        pinxie_tv = binding.badgeText;
        forms_ll = binding.footerLayout;
        forms_tv = binding.priceText;

        tongleici_ll = binding.infoLayout;
        tongleici_tv = binding.dateText;
        tongleici_ll2 = binding.extraLayout;
        tongleici_tv2 = binding.descText;
        tongleici_ll3 = binding.progressLayout;
        tongleici_tv3 = binding.countText;


        iv_ll = binding.bottomLayout;
        video_ll = binding.mediaLayout;
        iv = binding.thumbImage;
        stiv1 = binding.photoImage;
        stiv2 = binding.previewImage;
        stiv3 = binding.badgeImage;
        left_ll = binding.includedBinding.navLayout;
        videoView = binding.videoView;

        audio_iv_1 = binding.coverImage;
        audio_iv_2 = binding.iconImage;


        sentence_sv = binding.detailScroll;

        iflowlayout = binding.chipFlowLayout;
        flowlayout = binding.tagFlowLayout;
        title_tv = binding.includedBinding.menuText;
        return binding.getRoot();
    }

    /**
     * Passes the included toolbar to StatusBarUtil, but only while the fragment is attached to an
     * activity.
     */
    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        if (getActivity() != null)
            StatusBarUtil.setStatusBarPadding(getActivity(), binding.includedBinding.secondaryToolbar);
    }

    /**
     * A null binding is the signal that delayed and media callbacks check before touching views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Only logs the title view when the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ToastUtil.log("" + title_tv);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // media area height is a quarter of the screen height
        videoView.post(new Runnable() {

            @Override
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                int h = MyApplication.getInstance().screenHeight;
                // Integer division: a 1920 px screen gives 480, and 1918 gives 479.
                int x = h / 4;

                // Posting defers this until the view is attached, so its layout params exist and
                // can be changed.
                ViewGroup.LayoutParams lp = videoView.getLayoutParams();
                lp.height = x;
                videoView.setLayoutParams(lp);
            }
        });

        // Same quarter-height sizing for the photo.
        iv.post(new Runnable() {

            @Override
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                int h = MyApplication.getInstance().screenHeight;
                int x = h / 4;

                ViewGroup.LayoutParams lp = iv.getLayoutParams();
                lp.height = x;
                iv.setLayoutParams(lp);
            }
        });
    }

    /**
     * Plays one example clip and shows its playing state on targetView; an empty URL does nothing.
     * The per-instance player is created once, then reset and reloaded on each later call, which
     * stops the previous clip. The earlier clip's icon was already set to idle by the loop above.
     */
    public void playSentence(final ImageView targetView, String playUrl) {
        if (TextUtils.isEmpty(playUrl))
            return;
        if (!imageViews.contains(targetView)) {
            imageViews.add(targetView);
        }
        for (ImageView view : imageViews) {
            view.setImageResource(MenuRes.sentenceIdle);
        }
        if (mediaPlayer3 == null) {
            mediaPlayer3 = new MediaPlayer();
            mediaPlayer3.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // If setDataSource throws here, the player stays created but unprepared, and the next
            // call takes the reset branch.
            try {
                mediaPlayer3.setDataSource(playUrl);
                mediaPlayer3.prepareAsync();
                //准备后播放音频
                mediaPlayer3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Start and the icon change happen only once asynchronous preparation
                        // finishes.
                        mediaPlayer.start();
                        targetView.setImageResource(MenuRes.sentencePlaying);
                    }
                });
                mediaPlayer3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //播放完毕后
                        if (binding == null)
                            return;
                        targetView.setImageResource(MenuRes.sentenceIdle);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // reset returns the player to its idle state, which setDataSource requires.
            mediaPlayer3.reset();
            try {
                mediaPlayer3.setDataSource(playUrl);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mediaPlayer3.prepareAsync();
            //准备后播放音频
            mediaPlayer3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    targetView.setImageResource(MenuRes.sentencePlaying);
                }
            });
            mediaPlayer3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完毕后
                    if (binding == null)
                        return;
                    targetView.setImageResource(MenuRes.sentenceIdle);
                }
            });
        }
    }

    /**
     * Maps itask1 to lit stars: 1, 2 or 3 light that many from the left. Any other value,
     * including 0, leaves the images unchanged, and no case turns a star off.
     */
    public void refreshStar() {
        switch (nowword.getItask1()) {
            case 1: {
                stiv1.setImageResource(MenuRes.starOn);
            }
            break;
            case 2: {
                stiv1.setImageResource(MenuRes.starOn);
                stiv2.setImageResource(MenuRes.starOn);
            }
            break;
            case 3: {
                stiv1.setImageResource(MenuRes.starOn);
                stiv2.setImageResource(MenuRes.starOn);
                stiv3.setImageResource(MenuRes.starOn);
            }
            break;
        }
    }

    /**
     * Plays the first pronunciation from a local file or the proxy, resolved as in initData, and
     * toggles the first speaker icon. Its player is static, so a later call from any page resets
     * it.
     */
    public void play0() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                String filepaht = MyApplication.localPath + myuser.curBook + "_" + nowword.getAudio_0();
                if (!new File(filepaht).exists()) {
                    filepaht = MyApplication.getProxy().getProxyUrl(nowword.audio0url + "&filename=" + nowword.getAudio_0());
                }

                mediaPlayer.setDataSource(filepaht);
                mediaPlayer.prepareAsync();
                //准备后播放音频
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        audio_iv_1.setImageResource(MenuRes.speakerPlaying);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //播放完毕后
                        if (binding == null)
                            return;
                        audio_iv_1.setImageResource(MenuRes.speakerIdle);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mediaPlayer.reset();
            try {
                String filepaht = MyApplication.localPath + myuser.curBook + "_" + nowword.getAudio_0();
                if (!new File(filepaht).exists()) {
                    filepaht = MyApplication.getProxy().getProxyUrl(nowword.audio0url + "&filename=" + nowword.getAudio_0());
                }

                mediaPlayer.setDataSource(filepaht);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mediaPlayer.prepareAsync();
            //准备后播放音频
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    audio_iv_1.setImageResource(MenuRes.speakerPlaying);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完毕后
                    if (binding == null)
                        return;
                    audio_iv_1.setImageResource(MenuRes.speakerIdle);
                }
            });
        }
    }

    /**
     * Same as play0 for the second clip and icon, using the second static player.
     */
    public void play1() {
        if (mediaPlayer2 == null) {
            mediaPlayer2 = new MediaPlayer();
            mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                String filepaht = MyApplication.localPath + myuser.curBook + "_" + nowword.getAudio_1();
                if (!new File(filepaht).exists()) {
                    filepaht = MyApplication.getProxy().getProxyUrl(nowword.audio1url + "&filename=" + nowword.getAudio_1());
                }

                mediaPlayer2.setDataSource(filepaht);
                mediaPlayer2.prepareAsync();
                //准备后播放音频
                mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        audio_iv_2.setImageResource(MenuRes.speakerPlaying2);
                    }
                });
                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //播放完毕后
                        if (binding == null)
                            return;
                        audio_iv_2.setImageResource(MenuRes.speakerIdle2);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mediaPlayer2.reset();
            try {
                String filepaht = MyApplication.localPath + myuser.curBook + "_" + nowword.getAudio_1();
                if (!new File(filepaht).exists()) {
                    filepaht = MyApplication.getProxy().getProxyUrl(nowword.audio1url + "&filename=" + nowword.getAudio_1());
                }

                mediaPlayer2.setDataSource(filepaht);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mediaPlayer2.prepareAsync();
            //准备后播放音频
            audio_iv_2.setImageResource(MenuRes.speakerPlaying2);
            mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    audio_iv_2.setImageResource(MenuRes.speakerPlaying2);
                }
            });

            mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完毕后
                    if (binding == null)
                        return;
                    audio_iv_2.setImageResource(MenuRes.speakerIdle2);
                }
            });
        }
    }


    /**
     * Pager visibility hook. For pages after the first, becoming visible replays the pronunciation
     * after 500 ms and shows the video controller when the word has a video or animation. Becoming
     * hidden hides the controller, pauses the video and defaults task1 to "0".
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // pos is unboxed here, so load must have set it first.
        if (getUserVisibleHint() && pos > 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // These checks cover the view being destroyed, or load not having run, during
                    // the delay.
                    if (binding == null)
                        return;
                    if (wordArrayList == null)
                        return;
                    if (nowword.getAudio_0() != null && !nowword.getAudio_0().equals("")) {
                        play0();
                    } else {
                        audio_iv_1.setVisibility(View.GONE);
                        if (nowword.getAudio_1() != null && !nowword.getAudio_1().equals("")) {
                            play1();
                        } else {
                            audio_iv_2.setVisibility(View.GONE);
                        }
                    }
                    if (nowword.getAudio_1() == null || nowword.getAudio_1().equals("")) {
                        audio_iv_2.setVisibility(View.GONE);
                    }
                    if ((!nowword.getVideo().equals("") || !nowword.getAnimate().equals("")) && controller != null)
                        controller.show();
                }
            }, 500);

        } else {
            if (controller != null)
                controller.hide();
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
            }
            if (nowword.getTask1() == null) {
                nowword.setTask1("0");
            }

        }
    }

    /**
     * Lists the parsed examples with their English and Chinese text; taps on a row play the clip
     * or open the exercise.
     */
    public class ListViewAdapter extends BaseListAdapter {
        public ListViewAdapter(Context context, ArrayList<WordSentence> datas) {
            super(context, datas);
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextViewTag v = null;
            // Recycled rows keep their views in a TextViewTag, so findViewById runs only for new
            // rows.
            if (view == null) {
                view = layoutInflater.inflate(LayoutRes.sentenceItem, viewGroup, false);
                final TextView textView = view.findViewById(ResourceIds.enText);
                final TextView textView2 = view.findViewById(ResourceIds.zhText);
                ImageView image = view.findViewById(ResourceIds.playImage);
                ImageView image2 = view.findViewById(ResourceIds.exerciseImage);
                v = new TextViewTag(image, image2, textView, textView2);
                view.setTag(v);
            } else {
                v = (TextViewTag) view.getTag();
            }
            final WordSentence item = (WordSentence) datas.get(i);
            v.textView.setText(AppGlobals.fromHtmlCompat(item.getEn()));
            if (!TextUtils.isEmpty(item.getZh())) {
                // Chinese text is parsed as HTML only if it contains '<'.
                if (item.getZh().contains("<")) {
                    v.textView2.setText(AppGlobals.fromHtmlCompat(item.getZh()));
                } else {
                    v.textView2.setText(item.getZh());
                }
            }
            // The play icon shows only when a URL was resolved for this example.
            if (!TextUtils.isEmpty(item.getUrl())) {
                v.image.setVisibility(View.VISIBLE);
            } else {
                v.image.setVisibility(View.GONE);
            }

            // Listeners are set again on each bind, so a recycled row plays and opens its current
            // item.
            final TextViewTag finalV = v;
            v.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playSentence(finalV.image, item.getUrl());
                }
            });
            v.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playSentence(finalV.image, item.getUrl());
                }
            });
            v.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row position i becomes doSentence's position, so only the first two rows
                    // can award stars.
                    doSentence(item, i);
                }
            });
            return view;
        }

        @Override
        public long getItemId(int i) {
            // Row position doubles as the item id.
            return i;
        }
    }

    /**
     * Holder for one row's views, stored as that row's tag.
     */
    public static class TextViewTag {
        public TextView textView, textView2;
        public ImageView image, image2;

        public TextViewTag(ImageView image, ImageView image2, TextView textView, TextView textView2) {
            this.textView = textView;
            this.textView2 = textView2;
            this.image = image;
            this.image2 = image2;
        }
    }

}
