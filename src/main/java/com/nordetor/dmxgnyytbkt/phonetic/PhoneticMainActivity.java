/*
 * Shows the phonetic-symbol screen: a list tab, a video tab, a preview action and twenty-one
 * panels that are hidden once the book is unlocked or the user is VIP. Tapping a word entry reads
 * its underscore-separated tag and sets wordId. Unlocked users, or taps on one of six listed
 * views, fetch that word through AsyncHttpPost, and the reply arrives on wordHandler; every other
 * tap opens PayDemoActivity. wordHandler builds a Word plus homonym Words from the first reply row
 * and passes them as JSON to DoMainActivity. videoHandler reads the same reply layout to choose a
 * cached or proxied video path for YuelanActivity.
 */
package com.nordetor.dmxgnyytbkt.phonetic;

import app.ui.binding.ContentLayoutBinding;
import app.ui.binding.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.Word;
import com.nordetor.app.util.SessionUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;

import res.Drawables;
import res.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

import json.JsonUtil;

public class PhoneticMainActivity extends BaseActivity {

    /**
     * Inflated in injectView; onCreate, initImmersionBar and setListener read it or the view
     * fields taken from it, so those stay null until injectView has run.
     */
    public ContentLayoutBinding binding;
    /**
     * Set from the tapped view's tag in onClick and read later by wordHandler to stamp the Word,
     * so it must hold the tapped entry's id when the reply arrives.
     */
    public String wordId;
    public LinearLayout backButton, controlPanel, videoTabLayout;
    /**
     * These panels are hidden as a group in onCreate when the book is unlocked or the user is VIP.
     */
    public LinearLayout firstPanel, secondPanel, thirdPanel, fourthPanel, fifthPanel;
    public LinearLayout sixthPanel, seventhPanel, eighthPanel, ninthPanel, tenthPanel;
    public LinearLayout eleventhPanel, twelfthPanel, thirteenthPanel, fourteenthPanel, fifteenthPanel;
    public LinearLayout sixteenthPanel, seventeenthPanel, eighteenthPanel, nineteenthPanel, twentiethPanel;
    public LinearLayout twentyFirstPanel;
    public TextView titleText, listTabButton, videoTabButton, previewTabButton;

    /**
     * setContentView
     */
    @Override
    public void injectView() {
        super.injectView();
        binding = ContentLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The tab fields map to differently named binding views, and onClick compares against
        // those binding ids (label7Text, titleText, subtitleText), so a rename must change both
        // places.
        titleText = binding.headerLayout.subtitleText;
        listTabButton = binding.label7Text;
        videoTabButton = binding.titleText;
        previewTabButton = binding.subtitleText;

        videoTabLayout = binding.contentLayout;
        controlPanel = binding.footerLayout;

        firstPanel = binding.firstRow;
        secondPanel = binding.secondRow;
        thirdPanel = binding.thirdRow;
        fourthPanel = binding.fourthRow;
        fifthPanel = binding.fifthRow;
        sixthPanel = binding.sixthRow;
        seventhPanel = binding.seventhRow;
        eighthPanel = binding.eighthRow;
        ninthPanel = binding.ninthRow;
        tenthPanel = binding.tenthRow;
        eleventhPanel = binding.eleventhRow;
        twelfthPanel = binding.twelfthRow;
        thirteenthPanel = binding.thirteenthRow;
        fourteenthPanel = binding.fourteenthRow;
        fifteenthPanel = binding.fifteenthRow;
        sixteenthPanel = binding.sixteenthRow;
        seventeenthPanel = binding.seventeenthRow;
        eighteenthPanel = binding.eighteenthRow;
        nineteenthPanel = binding.nineteenthRow;
        twentiethPanel = binding.twentiethRow;
        twentyFirstPanel = binding.twentyFirstRow;

        backButton = binding.headerLayout.containerLayout;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Reads binding, so it needs injectView to have inflated the layout first.
        StatusBarUtil.setTitleBar(this, binding.headerLayout.navToolbar);
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread posts the
     * word reply, and startActivity can be called directly.
     */
    public Handler wordHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what 169 are handled; obj is cast to a JSONArray whose first
            // element is the word's row.
            if (msg != null && msg.what == 169) {
                JSONArray jsonArray = (JSONArray) msg.obj;
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<Word> words = new ArrayList<>();
                    // Fields are read by fixed column position in the first row, with missing
                    // columns becoming empty strings; columns 6, 10 and 13–16 are not read here.
                    JSONArray wordJson = jsonArray.optJSONArray(0);
                    String en = wordJson.optString(0, "");
                    String zh = wordJson.optString(1, "");
                    String phone = wordJson.optString(2, "");
                    String audio0 = wordJson.optString(3, "");
                    String audio0url = wordJson.optString(4, "");
                    String audio10 = wordJson.optString(5, "");
                    String video = wordJson.optString(7, "");
                    String videourl = wordJson.optString(8, "");
                    String photo = wordJson.optString(9, "");
                    String videobrush = wordJson.optString(11, "");
                    String videobrushurl = wordJson.optString(12, "");

                    String example_en = wordJson.optString(17, "");
                    String example_audio = wordJson.optString(18, "");
                    String example_audiourl = wordJson.optString(19, "");

                    String homonym_en = wordJson.optString(21, "");
                    String homonym_audio = wordJson.optString(22, "");
                    String homonym_audiourl = wordJson.optString(23, "");

                    Word word = new Word();
                    word.setWord_id(wordId);
                    word.setBook_id(String.valueOf(myuser.curBook));
                    word.setEn(en);
                    word.setZh(zh);
                    word.setPhonetic(phone);
                    word.setAudio_0(audio0);
                    word.audio0url = audio0url;
                    // The same column-5 value is stored as both audio_1 and audio_2.
                    word.setAudio_1(audio10);
                    word.setAudio_2(audio10);
                    word.setVideo(video);
                    word.videourl = videourl;
                    word.setVideo_brush(videobrush);
                    word.videobrushurl = videobrushurl;
                    word.setPhoto(photo);
                    List<Word.ExamplesBean> exlist = new ArrayList<>();
                    // Examples are parsed only when both strings exceed three characters. Lines
                    // split on CRLF, each line as "en##zh", and audio and URL lists split on "##"
                    // are matched by index. Example: "Hi##你好\r\nBye" with "a.mp3##b.mp3" yields
                    // (Hi, 你好, a.mp3) and (Bye, no zh, b.mp3).
                    if (example_en.length() > 3 && example_audio.length() > 3) {
                        String[] example_ens = example_en.split("\r\n");
                        String[] example_audios = example_audio.split("##");
                        String[] example_audiourls = example_audiourl.split("##");
                        for (int i = 0; i < example_ens.length; i++) {
                            Word.ExamplesBean example = new Word.ExamplesBean();
                            int indexzh = example_ens[i].indexOf("##");
                            // A "##" at position 0 gives indexzh 0, so the whole line, including
                            // "##", is kept as English.
                            if (indexzh > 0) {
                                example.setEn(example_ens[i].substring(0, indexzh));
                                example.setZh(example_ens[i].substring(indexzh + 2));
                            } else {
                                example.setEn(example_ens[i]);
                            }
                            // These bounds checks let an example have fewer audio or URL entries
                            // than text lines without an index error.
                            if (i < example_audios.length)
                                example.setAudio(example_audios[i]);
                            if (i < example_audiourls.length)
                                example.audiourl = example_audiourls[i];
                            exlist.add(example);
                        }
                    }
                    word.setExamples(exlist);
                    words.add(word);

                    // Homonym lines alternate spelling (even index) and phonetic (odd index), so
                    // each pair becomes one Word. Index 0 is even, so wordh is always created
                    // before an odd line uses it. Example: "right\r\n/raɪt/\r\nwrite\r\n/raɪt/"
                    // gives two Words.
                    Word wordh = null;
                    if (homonym_en.length() > 3 && homonym_audio.length() > 3) {
                        String[] homonym_ens = homonym_en.split("\r\n");
                        String[] homonym_audios = homonym_audio.split("##");
                        String[] homonym_audiourls = homonym_audiourl.split("##");
                        for (int i = 0; i < homonym_ens.length; i++) {
                            if (i % 2 == 0) {
                                wordh = new Word();
                                wordh.setEn(homonym_ens[i]);
                                if (i < homonym_audios.length)
                                    wordh.setAudio_0(homonym_audios[i]);
                                if (i < homonym_audiourls.length)
                                    wordh.audio0url = homonym_audiourls[i];
                                words.add(wordh);
                            } else {
                                wordh.setPhonetic(homonym_ens[i]);
                                // Odd-index audio and URL entries become the homonym's audio_2,
                                // and even-index entries become audio_0.
                                if (i < homonym_audios.length)
                                    wordh.setAudio_2(homonym_audios[i]);
                                if (i < homonym_audiourls.length)
                                    wordh.audio2url = homonym_audiourls[i];
                            }
                        }
                    }

                    if (words.size() > 0) {
                        // The list passed under "datas" holds the main word first, followed by any
                        // homonyms in their input order.
                        Intent intent = new Intent(PhoneticMainActivity.this, DoMainActivity.class);
                        intent.putExtra("datas", JsonUtil.toJson(words));
                        startActivity(intent);
                    }

                }
            }
        }
    };

    /**
     * Uses the same reply layout as wordHandler but reads only columns 7 (file name) and 8 (remote
     * URL).
     */
    public Handler videoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == 169) {
                JSONArray jsonArray = (JSONArray) msg.obj;
                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONArray wordJson = jsonArray.optJSONArray(0);
                    String video = wordJson.optString(7, "");
                    String videourl = wordJson.optString(8, "");

                    if (!TextUtils.isEmpty(video)) {
                        // The cache path joins the cache directory, the current book and the file
                        // name; for book 3 and "ipa.mp4" it is the directory plus "3_ipa.mp4". If
                        // that file is missing, the proxy URL built from videourl with
                        // "&filename=" appended is used instead.
                        String path = MyApplication.videoCacheDir + myuser.curBook + "_" + video;
                        File file = new File(path);
                        if (!file.exists()) {
                            path = MyApplication.getProxy().getProxyUrl(videourl + "&filename=" + video);
                        }
                        Intent intent = new Intent(PhoneticMainActivity.this, YuelanActivity.class);
                        intent.putExtra("yulanvideo", path);
                        startActivity(intent);
                    }
                }
            }
        }
    };

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is not valid, setup stops here and the views keep their layout
        // defaults.
        if (!isActivityValid()) {
            return;
        }


        backButton.setVisibility(View.VISIBLE);
        titleText.setText("国际音标");
        // The book is unlocked if the session book is active, its stored status equals "1", or the
        // user is VIP; any of these hides all twenty-one panels.
        Book book = JsonUtil.fromJson(SessionUtil.getBook(this), Book.class);
        if (book.isActive() || SessionUtil.getBookStatus(this).equals("1") || myuser.vip) {
            firstPanel.setVisibility(View.GONE);
            secondPanel.setVisibility(View.GONE);
            thirdPanel.setVisibility(View.GONE);
            fourthPanel.setVisibility(View.GONE);
            fifthPanel.setVisibility(View.GONE);
            sixthPanel.setVisibility(View.GONE);
            seventhPanel.setVisibility(View.GONE);
            eighthPanel.setVisibility(View.GONE);
            ninthPanel.setVisibility(View.GONE);
            tenthPanel.setVisibility(View.GONE);
            eleventhPanel.setVisibility(View.GONE);
            twelfthPanel.setVisibility(View.GONE);
            thirteenthPanel.setVisibility(View.GONE);
            fourteenthPanel.setVisibility(View.GONE);
            fifteenthPanel.setVisibility(View.GONE);
            sixteenthPanel.setVisibility(View.GONE);
            seventeenthPanel.setVisibility(View.GONE);
            eighteenthPanel.setVisibility(View.GONE);
            nineteenthPanel.setVisibility(View.GONE);
            twentiethPanel.setVisibility(View.GONE);
            twentyFirstPanel.setVisibility(View.GONE);
        }


    }

    @Override
    public void setListener() {
        super.setListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /*
    标签切换、视频预览及单词条目的点击事件，未解锁时跳转支付
     **/
    public void onClick(View v) {
        // The three tab views are handled here and return early, so their missing tags never reach
        // the tag parsing below.
        if (v.getId() == ViewIds.label7Text || v.getId() == ViewIds.titleText || v.getId() == ViewIds.subtitleText) {
            if (v.getId() == ViewIds.label7Text) {
                controlPanel.setVisibility(View.VISIBLE);
                videoTabLayout.setVisibility(View.GONE);
                videoTabButton.setBackgroundResource(Drawables.nav_tab_unselected);
                previewTabButton.setBackgroundResource(Drawables.nav_tab_unselected);
                listTabButton.setBackgroundResource(Drawables.nav_tab_selected);
            } else if (v.getId() == ViewIds.titleText) {
                videoTabLayout.setVisibility(View.VISIBLE);
                controlPanel.setVisibility(View.GONE);
                listTabButton.setBackgroundResource(Drawables.nav_tab_unselected);
                previewTabButton.setBackgroundResource(Drawables.nav_tab_unselected);
                videoTabButton.setBackgroundResource(Drawables.nav_tab_selected);
            } else if (v.getId() == ViewIds.subtitleText) {
                // The preview asks for a fixed word id, and its reply goes to videoHandler, not
                // wordHandler.
                AsyncHttpPost.getInstance(videoHandler).GetWord_ByID("58480");
            }
            return;
        }
        // The tag format is "prefix_wordId_a_b…": field 1 becomes wordId, and fields from index 2
        // on are joined with commas. For "w_123_1_2", wordId is "123" and menulist is "1,2". A
        // non-empty tag needs at least two fields.
        String tagdata = (String) v.getTag();
        if (!TextUtils.isEmpty(tagdata)) {
            String[] tagdatas = tagdata.split("_");
            wordId = tagdatas[1];

            StringBuilder menulist = new StringBuilder();
            for (int i = 2; i < tagdatas.length; i++) {
                if (i == 2) {
                    menulist = new StringBuilder(tagdatas[i]);
                } else {
                    menulist.append(",").append(tagdatas[i]);
                }
            }


            // The fetch runs when the book status is "1", the user is VIP, or the tap is on one of
            // the six listed views, which open without unlocking.
            if (SessionUtil.getBookStatus(this).equals("1") || myuser.vip ||
                    v.getId() == ResourceIds.accuracy_btn || v.getId() == ResourceIds.answer_lbl ||
                    v.getId() == ResourceIds.answer1_btn || v.getId() == ResourceIds.answer1_lbl ||
                    v.getId() == ResourceIds.answer2_btn || v.getId() == ResourceIds.answer2_lbl) {
                AsyncHttpPost.getInstance(wordHandler).GetWord_ByID(wordId);
                return;
            }

            // Every other tagged tap on a locked book opens the payment screen instead of loading
            // the word.
            Intent payIntent = new Intent(PhoneticMainActivity.this, PayDemoActivity.class);
            startActivity(payIntent);
        }
    }

}
