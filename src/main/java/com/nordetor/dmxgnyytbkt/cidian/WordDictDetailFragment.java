/*
 * Shows one dictionary word as a detail page: its spelling, phonetic, meaning, picture or video,
 * two pronunciations, example sentences and optional sections such as synonyms, word groups,
 * collocations and notes. It also runs a sentence-ordering exercise that awards up to three stars.
 * load must run before the view is built, because initView, initData and every listener read the
 * chosen word from nowword. onCreateView binds the views, and the base-class overrides initView,
 * initData and setListener then fill and wire them. Replies for favourites, synonym contrasts and
 * word groups come back through three main-thread Handlers. Audio plays through MediaPlayers that
 * are reset and reused, using a file in the app media directory when one exists and a proxied
 * remote URL otherwise.
 */
package com.nordetor.dmxgnyytbkt.cidian;

import app.ui.binding.LayoutBinding;
import app.ui.binding.TitleBarBinding;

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
import android.util.DisplayMetrics;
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

import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseAudioFragment;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.HtmlDialog;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.word.WordSentence;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import density.Density;
import res.ColorIds;
import res.DrawableIds;
import res.ImageIds;
import res.LayoutIds;
import res.ViewIds;
import statusbar.StatusBarUtil;

public class WordDictDetailFragment extends BaseAudioFragment {
    /**
     * The sentence's words in shuffled order; only its length is used afterwards, as the slot
     * count for checking and clearing.
     */
    private String[] options;
    /**
     * The sentence's words in their original order. Answer slot j is correct when its text equals
     * keys[j].
     */
    private String[] keys;
    /**
     * One flag per answer slot, true once a word button has filled that slot. It is rebuilt on
     * each doSentence call.
     */
    private List<Boolean> ifWriteList;
    /**
     * Holds the blank answer slots. The child at index j is slot j, which the button and clear
     * handlers rely on when they call getChildAt.
     */
    private FlowLayout iflowlayout;
    private ScrollView sentence_sv;
    private ImageOptions imageOptions;
    private TextView title_tv;
    private MediaController controller;
    /**
     * The value load stores. When it is 0, initData plays audio at once and the video controller
     * shows when the video is prepared. When it is above 0, audio waits until setUserVisibleHint
     * reports the page visible.
     */
    private Integer pos;
    private List<Word> wordArrayList;
    private ArrayList<WordSentence> wordSentenceList;
    /**
     * The word this page shows. Every section, the favourite toggle and the star counts read and
     * update this object.
     */
    private Word nowword;
    /**
     * Holds one tappable button per distinct word of the exercise sentence.
     */
    private FlowLayout flowlayout;
    private ScrollView main_scroll;
    /**
     * Non-null while the view exists. Delayed runnables and media completion callbacks check it
     * before touching views.
     */
    private LayoutBinding binding;
    /**
     * Every icon that has started a sentence playback. playSentence resets all of them to idle, so
     * only the latest one shows as playing.
     */
    List<ImageView> imageViews = new ArrayList<>();
    private MediaPlayer mediaPlayer3;
    /**
     * Static, so every instance of this fragment shares one player for the first pronunciation,
     * and mediaPlayer2 for the second. Each tap reuses the player after reset.
     */
    private static MediaPlayer mediaPlayer;
    private static MediaPlayer mediaPlayer2;

    private LinearLayout left_ll;
    private LinearLayout fanyici_ll;
    private LinearLayout dapei_ll;
    private LinearLayout zhuji_ll;
    private LinearLayout pinxie_ll;
    private LinearLayout forms_ll;
    private LinearLayout iv_ll;
    private LinearLayout video_ll;
    private LinearLayout bianxi_ll;

    private TextView tongleici_tv3;
    private LinearLayout tongleici_ll3;
    private TextView tongleici_tv2;
    private LinearLayout tongleici_ll2;
    private TextView tongleici_tv;
    private LinearLayout tongleici_ll;
    private LinearLayout tongyici_ll;
    /**
     * Which of the up to three word-group rows was tapped. It is set before the request and read
     * by similarHandler when reply 157 arrives, so the most recent tap decides which entry is
     * shown.
     */
    private int m_groupitemindex;
    private ImageView stiv3;
    private ImageView stiv2;
    private ImageView stiv1;
    private TextView tv3;
    private TextView tv1;
    private TextView tv2;
    private TextView fanyici_tv;
    private TextView bianxi_tv;
    private TextView dapei_tv;
    private TextView tongyici_tv;
    private TextView zhuji_tv;
    private LinearLayout right_ll;
    private ImageView ps_iv;
    private TextView zh_tv;
    private VideoView videoView;
    private ImageView audio_iv_1;
    private  ImageView audio_iv_2;
    private ImageView iv;
    private TextView tish_tv;
    private Button clear_bt;
    private Button word_ts_bt;
    private ImageView sc_iv;
    private TextView forms_tv;
    /**
     * The current exercise sentence with the u and i tags removed. It is the source of the words
     * and also the text the hint button reveals.
     */
    private String tishi;
    private TextView sentence_fh_bt;
    private ListViewForScrollView listview;
    private TextView pinxie_tv;

    /**
     * Handles two reply codes on the main thread. Code 156 carries the array [word, html] and
     * opens a contrast dialog titled with the word. Code 157 carries one string holding every
     * word-group entry.
     */
    Handler similarHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 156) {
                    JSONArray r = (JSONArray) msg.obj;
                    if (r != null) {
                        String word = r.optString(0, "");
                        String Html = r.optString(1, "");
                        HtmlDialog htmlDialog = new HtmlDialog(getActivity(), Html, "近义词辨析:" + word, 13, null);
                        htmlDialog.show();
                    }
                } else if (msg.what == 157) {
                    JSONArray r = (JSONArray) msg.obj;
                    if (r != null) {
                        String html = r.optString(0, "");
                        // Entries are separated by "##", and each has the form title|html. For
                        // example, "a|<p>x</p>##b|<p>y</p>" with m_groupitemindex 1 gives the
                        // title "b" and the body "<p>y</p>". The index must be below the entry
                        // count, and the entry must contain "|".
                        String[] htmlarr = html.split("##");
                        String firstline = htmlarr[m_groupitemindex];
                        int p = firstline.indexOf("|");
                        String word = firstline.substring(0, p);
                        String Html = firstline.substring(p + 1);
                        HtmlDialog htmlDialog = new HtmlDialog(getActivity(), Html, word, 13, null);
                        htmlDialog.show();
                    }
                }
            }
        }
    };
    /**
     * On reply code 141, marks the word as a favourite and switches the icon on. Any other code
     * leaves the word and the icon unchanged.
     */
    Handler favHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 141) {
                    nowword.setIs_favorite("1");
                    // The reply holds the new word-book id, which a later remove sends.
                    nowword.setWordbook_id(((JSONArray) msg.obj).optString(0, "0"));
                    sc_iv.setImageResource(ImageIds.favoriteOn);
                    ToastUtil.showShort("已添加单词本！");
                }
            }
        }
    };
    /**
     * On reply code 141, marks the word as not a favourite and switches the icon off. The stored
     * wordbook_id is left as it is.
     */
    Handler removefavHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 141) {
                    nowword.setIs_favorite("0");
                    sc_iv.setImageResource(ImageIds.favoriteOff);
                    ToastUtil.showShort("已取消单词本！");
                }
            }
        }
    };

    /**
     * Keeps the list and takes nowword from it at index pos, which must be in range. The field pos
     * receives the third argument. This must run before onCreateView so that the later setup calls
     * find a word.
     */
    public void load(List<Word> wordArrayList, int pos, int type) {

        this.wordArrayList = wordArrayList;
        this.pos = type;
        nowword = wordArrayList.get(pos);

    }

    @Override
    public void initData() {
        // The picture loads as a 120 dp square with 5 dp corners, and it shows the placeholder
        // both while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(Density.dpToPx(getContext(), 120), Density.dpToPx(getContext(), 120)) // 图片大小
                .setRadius(Density.dpToPx(getContext(), 5)) // ImageView圆角半径
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLoadingDrawableId(DrawableIds.placeholderDrawable) // 加载中默认显示图片
                .setFailureDrawableId(DrawableIds.placeholderDrawable) // 加载失败后默认显示图片
                .build();
        // Starting empty lets the size check at the end of initData hide the list when the word
        // lacks example text or example audio.
        wordSentenceList = new ArrayList<WordSentence>();

        tv1.setText(nowword.getEn());

        // When the phonetic or the meaning is null or empty, the view keeps its layout text.
        if (nowword.getPhonetic() != null && !nowword.getPhonetic().equals("")) {
            tv2.setText(nowword.getPhonetic());
        }
        if (nowword.getZh() != null && !nowword.getZh().equals("")) {
            tv3.setText(nowword.getZh());
        }

        {
            // The picture panel is used only when both animate and video are empty. Otherwise the
            // video panel is used, though only getVideo supplies a path.
            if (TextUtils.isEmpty(nowword.getAnimate()) && TextUtils.isEmpty(nowword.getVideo())) {
                video_ll.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(nowword.getPhoto())) {

                    // A local copy is preferred, named mediaDir + curBook + "_" + the photo name.
                    // For example, book "7" and photo "cat.jpg" give mediaDir+"7_cat.jpg". When
                    // that file is missing, the remote photourl plus "&filename=" and the name
                    // goes through the app's HTTP proxy.
                    String url = MyApplication.mediaDir+myuser.curBook+"_"+nowword.getPhoto();

                    if(!new File(url).exists()){
                        url= MyApplication.getHttpProxy().getProxyUrl(nowword.photourl + "&filename=" + nowword.getPhoto());
                    }

                    x.image().bind(iv, url, imageOptions, null);
                }
            } else {
                iv_ll.setVisibility(View.GONE);
                video_ll.setVisibility(View.VISIBLE);

                // The controller is anchored to the video, so its play bar overlays it.
                controller = new MediaController(getActivity());
                controller.setAnchorView(videoView);
                videoView.setMediaController(controller);

                // getVideo must be non-null here. When only animate is set, no path is given and
                // the video stays empty.
                if (!nowword.getVideo().equals("")) {
                    String url = MyApplication.mediaDir+myuser.curBook+"_"+nowword.getVideo();

                    if(!new File(url).exists()){
                        url= MyApplication.getHttpProxy().getProxyUrl(nowword.videourl + "&filename=" + nowword.getVideo());
                    }

                    videoView.setVideoPath(url);
                }

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Starting, focusing and then pausing leaves the video loaded and paused
                        // near its start instead of playing on its own.
                        videoView.start();
                        videoView.requestFocus();
                        videoView.pause();

                        if (pos != null && pos == 0) {
                            controller.show();
                        }
                    }
                });

                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer arg0) {

                        // Completion can arrive after onDestroyView has cleared binding. Returning
                        // then keeps the callback away from a page that no longer exists.
                        if (binding == null) {
                            return;
                        }
                        controller.show();
                    }
                });
            }
        }

        // Only a page whose pos is 0 plays at once. It plays the first pronunciation if present,
        // otherwise the second, and hides the icon of any pronunciation that is missing.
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
            // The empty branch does nothing. The else hides the second icon whenever audio_1 is
            // missing, including the case where audio_0 was played above.
            if (nowword.getAudio_1() != null && !nowword.getAudio_1().equals("")) {

            } else {
                audio_iv_2.setVisibility(View.GONE);
            }
        }

        if ((nowword.getExample() != null && !nowword.getExample().equals("")) && (nowword.getExample_audio() != null && !nowword.getExample_audio().equals(""))) {
            String[] senteceStrs = nowword.getExample().split("\r\n");
            String[] audiosStrs = nowword.getExample_audio().split("##");

            // A null URL list becomes empty, so split returns one empty element instead of
            // throwing.
            if(nowword.example_audiourl==null)
                nowword.example_audiourl = "";

            String[] audioUrlStrs = nowword.example_audiourl.split("##");
            wordSentenceList = new ArrayList<WordSentence>();
            for (int i = 0; i < senteceStrs.length; i++) {
                // Lines of three characters or fewer are skipped, but the audio index still counts
                // them because it follows i.
                if (senteceStrs[i].length() > 3) {
                    WordSentence ws = new WordSentence();
                    String[] senteces = senteceStrs[i].split("##");
                    if (senteces.length > 0 && !TextUtils.isEmpty(senteces[0]))
                        ws.setEn(senteces[0]);
                    if (senteces.length > 1 && !TextUtils.isEmpty(senteces[1]))
                        ws.setZh(senteces[1]);

                    // Audio is attached only when both a name and a URL exist at index i.
                    // Otherwise the sentence's url stays unset, and the list hides its play icon.
                    if (i < audiosStrs.length && !TextUtils.isEmpty(audiosStrs[i])) {
                        if (i < audioUrlStrs.length) {

                            String url = MyApplication.mediaDir+myuser.curBook+"_"+audiosStrs[i];
                            if(!new File(url).exists()){
                                url= MyApplication.getHttpProxy().getProxyUrl(audioUrlStrs[i] + "&filename=" + audiosStrs[i]);
                            }
                            ws.setUrl(url);
                        }
                    }

                    wordSentenceList.add(ws);
                }
            }
        }

        {
            // The synonym row appears when there is synonym text or a contrast id. With a contrast
            // id, the text becomes the synonym followed by an underlined "(查看辨析)" marker, and
            // tapping it (see setListener) fetches the contrast.
            if (!"".equals(nowword.getSynonym()) || nowword.similarid > 0) {
                tongyici_ll.setVisibility(View.VISIBLE);
                if (!"".equals(nowword.getSynonym())) {
                    tongyici_tv.setText(Html.fromHtml(nowword.getSynonym()));
                }
                if (nowword.similarid > 0) {
                    String html = nowword.getSynonym() + "<u><font color=\"#303F9F\">(查看辨析)</font></u>";
                    tongyici_tv.setText(Html.fromHtml(html));
                }
            }
        }

        // All three group rows start hidden. One row is shown per "##" entry, up to three, and
        // later entries are ignored. For example, "eat##drink" shows two rows.
        tongleici_ll.setVisibility(View.GONE);
        tongleici_ll2.setVisibility(View.GONE);
        tongleici_ll3.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(nowword.wordgroup) && nowword.wordgroupid > 0) {
            String[] arr = nowword.wordgroup.split("##");

            if (arr.length > 0) {
                tongleici_ll.setVisibility(View.VISIBLE);
                String html = arr[0] + "<u><font color=\"#303F9F\">(点击查看)</font></u>";
                tongleici_tv.setText(Html.fromHtml(html));
            }

            if (arr.length > 1) {
                tongleici_ll2.setVisibility(View.VISIBLE);
                String html = arr[1] + "<u><font color=\"#303F9F\">(点击查看)</font></u>";
                tongleici_tv2.setText(Html.fromHtml(html));
            }

            if (arr.length > 2) {
                tongleici_ll3.setVisibility(View.VISIBLE);
                String html = arr[2] + "<u><font color=\"#303F9F\">(点击查看)</font></u>";
                tongleici_tv3.setText(Html.fromHtml(html));
            }
        }

        {
            // Each optional section below is shown only when its text is non-empty. Contrast and
            // synonyms go through Html.fromHtml; antonyms, notes and spelling go through
            // AppGlobals.fromHtmlCompat.
            if (!TextUtils.isEmpty(nowword.getDifference())) {
                bianxi_tv.setText(Html.fromHtml(nowword.getDifference()));
                bianxi_ll.setVisibility(View.VISIBLE);
            }
        }
        {
            // Collocations and word forms are shown as plain text, so any markup in them appears
            // literally.
            if (!TextUtils.isEmpty(nowword.getCollocation())) {
                dapei_tv.setText(nowword.getCollocation());
                dapei_ll.setVisibility(View.VISIBLE);
            }
        }

        {
            if (!TextUtils.isEmpty(nowword.getAntonym())) {
                fanyici_tv.setText(AppGlobals.fromHtmlCompat(nowword.getAntonym()));
                fanyici_ll.setVisibility(View.VISIBLE);
            }
        }

        {
            if (!TextUtils.isEmpty(nowword.notes)) {
                zhuji_tv.setText(AppGlobals.fromHtmlCompat(nowword.notes));
                zhuji_ll.setVisibility(View.VISIBLE);
            }
        }

        {
            if (!TextUtils.isEmpty(nowword.getSpelling())) {
                pinxie_tv.setText(AppGlobals.fromHtmlCompat(nowword.getSpelling()));
                pinxie_ll.setVisibility(View.VISIBLE);
            }
        }

        {
            if (!TextUtils.isEmpty(nowword.forms)) {
                forms_tv.setText(nowword.forms);
                forms_ll.setVisibility(View.VISIBLE);
            }
        }

        // The sentence list appears only when at least one example line survived parsing.
        if (wordSentenceList.size() > 0) {
            listview.setAdapter(new ListViewAdapter(getContext(), wordSentenceList));
            listview.setVisibility(View.VISIBLE);
        }else{
            listview.setVisibility(View.GONE);
        }
    }

    /**
     * Back first closes the exercise panel and returns to the main page. A second back, with the
     * panel closed, finishes the activity. The title bar's left button does the same.
     */
    public void BackKeydown() {
        if (sentence_sv.getVisibility() == View.VISIBLE) {
            main_scroll.setVisibility(View.VISIBLE);
            sentence_sv.setVisibility(View.GONE);

        } else {
            if(getActivity()!=null)
                getActivity().finish();
        }
    }

    @Override
    public void initView() {
        {
            // The favourite button is always shown. Its icon is on only when is_favorite equals
            // "1".
            right_ll.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
                sc_iv.setImageResource(ImageIds.favoriteOn);
            }else{
                sc_iv.setImageResource(ImageIds.favoriteOff);
            }
        }

        title_tv.setText("单词趣背(右滑翻页)");
        // The stored task strings are copied into int fields the first time, while the int is
        // still 0. The strings must be decimal integers, or parseInt throws. refreshStar then
        // reads itask1.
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

    public void doSentence(WordSentence wordsentence, int position) {
        // The markup tags are stripped so the words compare as plain text. replaceAll takes a
        // regex, but these tags contain no special characters.
        tishi = wordsentence.getEn().replaceAll("<u>", "").replaceAll("</u>", "").replace("<i>", "").replace("</i>", "");
        iflowlayout.removeAllViews();
        flowlayout.removeAllViews();
        zh_tv.setText(wordsentence.getZh());

        keys = tishi.split(" ");
        // A copy is shuffled so that keys keeps the original order used for checking.
        List<String> longPwd = Arrays.asList(keys.clone());
        Collections.shuffle(longPwd);
        options = longPwd.toArray(new String[0]);

        ifWriteList = new ArrayList<Boolean>();
        List<String> optionsTemp = new ArrayList<String>();
        // Creates one blank slot per word, tagged with its index so a tap clears the matching
        // flag. It also collects each distinct word once.
        for (int i = 0; i < options.length; i++) {
            ifWriteList.add(i, false);
            final TextView xxText = new TextView(getActivity());
            xxText.setTextColor(getResources().getColor(ColorIds.colorDefault));
            xxText.setHeight(Density.dpToPx(getContext(), 40));
            xxText.setTextSize(Density.dpToPx(getContext(), 10));
            xxText.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
            ViewGroup.MarginLayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(5, 0, 5, 0);
            xxText.setLayoutParams(linearParams);
            xxText.setBackgroundResource(DrawableIds.slotBackground);
            xxText.setPadding(0, 0, 0, 5);
            xxText.setMinHeight(Density.dpToPx(getContext(), 38));
            xxText.setTag(i);
            xxText.setText("  ");
            // Tapping a slot empties it and clears its flag, so the next word button fills it
            // first.
            xxText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (xxText.getText().length() > 0) {
                        xxText.setText("  ");
                        xxText.setTextColor(getResources().getColor(ColorIds.colorDefault));
                        ifWriteList.set((Integer) xxText.getTag(), false);
                    }
                }
            });
            iflowlayout.addView(xxText);

            if (!optionsTemp.contains(options[i])) {
                optionsTemp.add(options[i]);
            }
        }

        // Creates one button per distinct word, sorted by String order, so uppercase words come
        // before lowercase ones. For example, "the cat saw the dog" gives five slots but four
        // buttons, and "the" must be tapped twice.
        String[] optionsTemp2 = optionsTemp.toArray(new String[0]);
        Arrays.sort(optionsTemp2);
        for (int i = 0; i < optionsTemp2.length; i++) {
            final TextView btText = new TextView(getContext());
            btText.setTag(i);
            btText.setTextColor(Color.parseColor("#ffffff"));
            btText.setHeight(Density.dpToPx(getContext(), 38));
            btText.setTextSize(Density.dpToPx(getContext(), 8));
            btText.setText(optionsTemp2[i]);
            ViewGroup.MarginLayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(Density.dpToPx(getContext(), 4), Density.dpToPx(getContext(), 4), Density.dpToPx(getContext(), 4), Density.dpToPx(getContext(), 4));// 4dpx_4dpx_4dpx_4dp
            btText.setLayoutParams(linearParams);
            btText.setBackgroundResource(ImageIds.optionBackground);
            btText.setGravity(Gravity.CENTER);
            btText.setMinWidth(Density.dpToPx(getContext(), 50));
            btText.setMinHeight(Density.dpToPx(getContext(), 38));
            btText.setPadding(Density.dpToPx(getContext(), 4), 0, Density.dpToPx(getContext(), 4), 0);

            btText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap fills the first empty slot from the left. The break after filling
                    // limits each tap to one slot.
                    for (int i = 0; i < ifWriteList.size(); i++) {
                        Boolean ifWrite = ifWriteList.get(i);
                        if (!ifWrite) {
                            TextView tv = (TextView) iflowlayout.getChildAt(i);
                            tv.setText(btText.getText());
                            ifWriteList.set(i, true);

                            {
                                // Checking waits until every slot is filled. Until then the tap
                                // only places the word.
                                boolean f1 = true;
                                for (int i2 = 0; i2 < ifWriteList.size(); i2++) {
                                    Boolean ifWrite2 = ifWriteList.get(i2);
                                    if (!ifWrite2) {
                                        f1 = false;
                                        break;
                                    }
                                }

                                if (!f1) {
                                    return;
                                }
                            }

                            // Each slot is compared with keys at the same index and coloured right
                            // or wrong. The answer counts as correct only when every slot matches.
                            boolean flag = true;
                            for (int j = 0; j < options.length; j++) {
                                TextView temp = (TextView) iflowlayout.getChildAt(j);
                                CharSequence str = temp.getText();
                                if (!str.equals(keys[j])) {
                                    flag = false;
                                    temp.setTextColor(getResources().getColor(ColorIds.colorWrong));
                                } else {
                                    temp.setTextColor(getResources().getColor(ColorIds.colorCorrect));
                                }
                            }

                            if (flag) {
                                playRightAudio();

                                // Task1 stars: sentence 0 is worth one and sentence 1 is worth
                                // two. When the word has only one sentence, solving it sets three.
                                // Starting from 0, solving sentence 1 gives 2 and then sentence 0
                                // gives 3; the other order gives 1 and then 3. Solving the same
                                // sentence again adds nothing, and positions 2 and above give no
                                // stars.
                                if (position == 0) {
                                    if (wordSentenceList.size() == 1) {
                                        nowword.setItask1(3);
                                        nowword.setTask1("" + nowword.getItask1());
                                        ToastUtil.showShort("恭喜您在此环节获得三颗星");
                                    } else if (nowword.getItask1() == 0 || nowword.getItask1() == 2) {
                                        nowword.setItask1(nowword.getItask1() + 1);
                                        nowword.setTask1("" + nowword.getItask1());
                                        ToastUtil.showShort("恭喜您在此环节又获得一颗星！");
                                    }
                                } else if (position == 1) {
                                    if (nowword.getItask1() == 0 || nowword.getItask1() == 1) {
                                        nowword.setItask1(nowword.getItask1() + 2);
                                        nowword.setTask1("" + nowword.getItask1());
                                        ToastUtil.showShort("恭喜您在此环节又获得两颗星！");
                                    }
                                }
                                refreshStar();
                            } else {
                                playErrorAudio();
                            }

                            break;
                        }

                    }
                }
            });
            flowlayout.addView(btText);
        }

        // The play button in the exercise plays this sentence's audio. Each doSentence call
        // replaces the listener.
        ps_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSentence(ps_iv, wordsentence.getUrl());
            }
        });

        // Switches from the main page to the exercise panel.
        main_scroll.setVisibility(View.GONE);
        sentence_sv.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept so later code can tell whether the view is still alive.
        LayoutBinding binding = LayoutBinding.inflate(inflater, container, false);
        this.binding = binding;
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
        TitleBarBinding title = binding.includedBinding;
        sc_iv = title.menuIcon;
        right_ll = title.searchLayout;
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
        left_ll = title.navLayout;
        videoView = binding.videoView;
        audio_iv_1 = binding.coverImage;
        audio_iv_2 = binding.iconImage;
        sentence_sv = binding.detailScroll;
        iflowlayout = binding.chipFlowLayout;
        flowlayout = binding.tagFlowLayout;
        title_tv = title.menuText;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing it makes pending runnables and completion listeners return early.
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ToastUtil.showLong("" + title_tv);
        }
    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
        if (getActivity() != null) {
            // Colours the status bar to match the title bar. binding must be non-null, so this
            // works only while the view exists.
            StatusBarUtil.setStatusBarColor(getActivity(), binding.includedBinding.secondaryToolbar);
        }
    }

    @Override
    public void setListener() {
        // Tapping a pronunciation icon replays that pronunciation.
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
        // The return button leaves the exercise for the main page without finishing the activity.
        sentence_fh_bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                main_scroll.setVisibility(View.VISIBLE);
                sentence_sv.setVisibility(View.GONE);
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sentence_sv.getVisibility() == View.VISIBLE) {
                    main_scroll.setVisibility(View.VISIBLE);
                    sentence_sv.setVisibility(View.GONE);

                } else {
                    if(getActivity()!=null)
                        getActivity().finish();
                }
            }
        });
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When is_favorite is "1", sends a removal with the word-book id and -1. Otherwise
                // sends an add with the word id and the unit id, which must parse as an int.
                // Nothing is sent while is_favorite is null, and the icon changes only when reply
                // 141 arrives.
                if(nowword.getIs_favorite()!=null) {
                    if(nowword.getIs_favorite().equals("1")) {

                        AsyncHttpPost.getInstance(removefavHandler).addfavorite(myuser.curBook, nowword.getWordbook_id(), 1,-1);
                    }else{
                        AsyncHttpPost.getInstance(favHandler).addfavorite(myuser.curBook,  nowword.getWord_id(), 1,Integer.parseInt(nowword.getUnit_id()));
                    }
                }
            }
        });

        // The contrast is fetched only when the word has a contrast id. Its reply is code 156.
        tongyici_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowword.similarid > 0) {
                    AsyncHttpPost.getInstance(similarHandler).getsimilar(nowword.similarid);
                }
            }
        });

        tongleici_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowword.wordgroupid > 0) {
                    // The row index is set before the request so the reply handler picks the entry
                    // for this row.
                    m_groupitemindex = 0;
                    AsyncHttpPost.getInstance(similarHandler).getwordgroup(nowword.wordgroupid);
                }
            }
        });

        tongleici_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowword.wordgroupid > 0) {
                    m_groupitemindex = 1;
                    AsyncHttpPost.getInstance(similarHandler).getwordgroup(nowword.wordgroupid);
                }
            }
        });

        tongleici_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowword.wordgroupid > 0) {
                    m_groupitemindex = 2;
                    AsyncHttpPost.getInstance(similarHandler).getwordgroup(nowword.wordgroupid);
                }
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties every slot and clears every flag. doSentence must have run first,
                // because options and ifWriteList are created there.
                for (int i = 0; i < options.length; i++) {
                    ifWriteList.set(i, false);
                    TextView tv = (TextView) iflowlayout.getChildAt(i);
                    tv.setText("  ");
                    tv.setTextColor(getResources().getColor(ColorIds.colorDefault));
                }
            }
        });

        word_ts_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the full sentence as a hint for 3 seconds. The binding check covers the
                // case where the page is destroyed meanwhile.
                tish_tv.setVisibility(View.VISIBLE);
                tish_tv.setText(tishi);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(binding==null){
                            return;
                        }
                        tish_tv.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // post runs after layout, when the layout params exist. The height becomes a quarter of
        // the screen width; for example, 1080 px gives 270 px. The picture below gets the same
        // size.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                float density = dm.density;
                int screenW = MyApplication.getInstance().screenWidth;
                int w = screenW / 4;
                ViewGroup.LayoutParams lp = videoView.getLayoutParams();
                lp.height = w;
                videoView.setLayoutParams(lp);
            }
        });

        iv.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                float density = dm.density;
                int screenW = MyApplication.getInstance().screenWidth;
                int w = screenW / 4;
                ViewGroup.LayoutParams lp = iv.getLayoutParams();
                lp.height = w;
                iv.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible, the favourite icon is re-read from nowword. The null
        // checks cover calls made before onCreateView has bound the views.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (right_ll != null && sc_iv != null) {
                {
                    right_ll.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(nowword.getIs_favorite()) && nowword.getIs_favorite().equals("1")) {
                        sc_iv.setImageResource(ImageIds.favoriteOn);
                    }else{
                        sc_iv.setImageResource(ImageIds.favoriteOff);
                    }
                }
            }
        }

        // Pages with pos above 0 start audio 500 ms after becoming visible, by the same rules as
        // initData. The controller then shows when there is a video or animation, which needs
        // getVideo and getAnimate to be non-null.
        if (getUserVisibleHint() && pos > 0) {

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if(binding==null){
                        return;
                    }
                    if (wordArrayList != null) {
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
                        if (nowword.getAudio_1() != null && !nowword.getAudio_1().equals("")) {

                        } else {
                            audio_iv_2.setVisibility(View.GONE);
                        }

                        if (!nowword.getVideo().equals("") || !nowword.getAnimate().equals("")) {
                            if(controller!=null) {
                                controller.show();
                            }
                        }
                    }
                }
            }, 500);
        } else {

            // This branch also runs when the page is visible but pos is 0. It hides the
            // controller, pauses the video and sets a missing task1 to "0".
            if(controller!=null) {
                controller.hide();
            }
            if(videoView!=null && videoView.isPlaying()) {
                videoView.pause();
            }

            if (nowword.getTask1() == null) {
                nowword.setTask1("0");
            }
        }
    }

    /**
     * An empty URL does nothing. Otherwise every known icon resets to idle, and the shared player
     * is created once and reset for each new URL, which stops the previous sentence. The icon
     * shows playing once the audio is prepared and idle again at completion.
     */
    public void playSentence(ImageView iv, String url) {
        if (TextUtils.isEmpty(url))
            return;
        if (!imageViews.contains(iv))
            imageViews.add(iv);

        for (ImageView i : imageViews) {

            i.setImageResource(DrawableIds.sentenceIdleIcon);
        }
        if (mediaPlayer3 == null) {
            mediaPlayer3 = new MediaPlayer();
            mediaPlayer3.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {
                mediaPlayer3.setDataSource(url);
                mediaPlayer3.prepareAsync();
                mediaPlayer3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                        iv.setImageResource(DrawableIds.sentencePlayingIcon);
                    }
                });

                mediaPlayer3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {

                        if (binding == null) {
                            return;
                        }
                        iv.setImageResource(DrawableIds.sentenceIdleIcon);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // reset returns the player to idle so a new source can be set. An IOException here
            // abandons this playback.
            mediaPlayer3.reset();

            try {
                mediaPlayer3.setDataSource(url);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mediaPlayer3.prepareAsync();
            mediaPlayer3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    iv.setImageResource(DrawableIds.sentencePlayingIcon);
                }
            });

            mediaPlayer3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {

                    if (binding == null) {
                        return;
                    }
                    iv.setImageResource(DrawableIds.sentenceIdleIcon);
                }
            });
        }
    }

    /**
     * Plays the first pronunciation on the static mediaPlayer. The file is resolved the same way
     * as the picture: the local copy first, then the proxied audio0url. The icon shows playing
     * when the audio is prepared and idle on completion.
     */
    public void play0() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {
                String url = MyApplication.mediaDir+myuser.curBook+"_"+nowword.getAudio_0();
                if(!new File(url).exists()){
                    url= MyApplication.getHttpProxy().getProxyUrl(nowword.audio0url + "&filename=" + nowword.getAudio_0());
                }
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                        audio_iv_1.setImageResource(DrawableIds.audioPlayingIcon);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {

                        if (binding == null) {
                            return;
                        }
                        audio_iv_1.setImageResource(DrawableIds.audioIdleIcon);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // reset stops any audio still playing from an earlier tap before the source is set
            // again.
            mediaPlayer.reset();

            try {
                String url = MyApplication.mediaDir+myuser.curBook+"_"+nowword.getAudio_0();
                if(!new File(url).exists()){
                    url= MyApplication.getHttpProxy().getProxyUrl(nowword.audio0url + "&filename=" + nowword.getAudio_0());
                }
                mediaPlayer.setDataSource(url);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();

                    audio_iv_1.setImageResource(DrawableIds.audioPlayingIcon);
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {

                    if (binding == null) {
                        return;
                    }
                    audio_iv_1.setImageResource(DrawableIds.audioIdleIcon);
                }
            });
        }
    }

    /**
     * The same as play0 for the second pronunciation, using mediaPlayer2, audio1url and the second
     * icon set.
     */
    public void play1() {
        if (mediaPlayer2 == null) {
            mediaPlayer2 = new MediaPlayer();
            mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {
                String url = MyApplication.mediaDir+myuser.curBook+"_"+nowword.getAudio_1();
                if(!new File(url).exists()){
                    url= MyApplication.getHttpProxy().getProxyUrl(nowword.audio1url + "&filename=" + nowword.getAudio_1());
                }
                mediaPlayer2.setDataSource(url);
                mediaPlayer2.prepareAsync();
                mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                        audio_iv_2.setImageResource(DrawableIds.audioPlayingIcon2);
                    }
                });

                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {

                        if (binding == null) {
                            return;
                        }
                        audio_iv_2.setImageResource(DrawableIds.audioIdleIcon2);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            mediaPlayer2.reset();

            try {
                String url = MyApplication.mediaDir+myuser.curBook+"_"+nowword.getAudio_1();
                if(!new File(url).exists()){
                    url= MyApplication.getHttpProxy().getProxyUrl(nowword.audio1url + "&filename=" + nowword.getAudio_1());
                }
                mediaPlayer2.setDataSource(url);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mediaPlayer2.prepareAsync();
            // On this path the playing icon appears at once, before preparing finishes. The
            // first-use path waits for onPrepared.
            audio_iv_2.setImageResource(DrawableIds.audioPlayingIcon2);
            mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    audio_iv_2.setImageResource(DrawableIds.audioPlayingIcon2);
                }
            });

            mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {

                    if (binding == null) {
                        return;
                    }
                    audio_iv_2.setImageResource(DrawableIds.audioIdleIcon2);
                }
            });
        }
    }

    /**
     * Fills one, two or three stars according to itask1. It never sets an empty image, so values
     * of 0 or above 3 leave the stars as they were.
     */
    public void refreshStar() {
        int task1 = nowword.getItask1();
        if (task1 == 1) {
            stiv1.setImageResource(DrawableIds.starFilled);
        } else if (task1 == 2) {

            stiv1.setImageResource(DrawableIds.starFilled);
            stiv2.setImageResource(DrawableIds.starFilled);

        } else if (task1 == 3) {

            stiv1.setImageResource(DrawableIds.starFilled);
            stiv2.setImageResource(DrawableIds.starFilled);
            stiv3.setImageResource(DrawableIds.starFilled);
        }
    }

    /**
     * Builds one row per example sentence with the English text, the Chinese text, a play icon and
     * an exercise icon. Rows are recycled through the TextViewTag holder.
     */
    public class ListViewAdapter extends BaseListAdapter {

        public ListViewAdapter(Context context, ArrayList<WordSentence> datas) {
            super(context, datas);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final TextViewTag tag;
            // The layout is inflated and its views looked up only for new rows. Recycled rows take
            // the holder from their tag.
            if (convertView == null) { //get view
                convertView = layoutInflater.inflate(LayoutIds.item_dict_sentence, parent, false);

                TextView textView = (TextView) convertView.findViewById(ViewIds.text);
                TextView textView2 = (TextView) convertView.findViewById(ViewIds.tv2);

                ImageView icon = (ImageView) convertView.findViewById(ViewIds.iv_word_sentence);
                ImageView icon2 = (ImageView) convertView.findViewById(ViewIds.dici_item_dx);

                tag = new TextViewTag(icon, icon2, textView, textView2);
                convertView.setTag(tag);
            } else {
                tag = (TextViewTag) convertView.getTag();
            }

            // The listeners are bound again on every call, because a recycled row may now show a
            // different sentence.
            final WordSentence wordsentence = (WordSentence) datas.get(position);
            tag.textView.setText(AppGlobals.fromHtmlCompat(wordsentence.getEn()));
            if (!TextUtils.isEmpty(wordsentence.getZh())) {
                // Chinese text containing "<" is rendered as HTML; other text is set as is.
                if (wordsentence.getZh().contains("<")) {
                    tag.textView2.setText(AppGlobals.fromHtmlCompat(wordsentence.getZh()));
                } else {
                    tag.textView2.setText(wordsentence.getZh());
                }
            }

            // The play icon is shown only when the sentence has a resolved audio URL.
            if (!TextUtils.isEmpty(wordsentence.getUrl())) {
                tag.image.setVisibility(View.VISIBLE);
            } else {
                tag.image.setVisibility(View.GONE);
            }

            tag.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSentence(tag.image, wordsentence.getUrl());

                }
            });

            tag.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSentence(tag.image, wordsentence.getUrl());
                }
            });

            // The second icon opens the exercise for this sentence. The position passed along
            // decides how many stars solving it is worth.
            tag.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSentence(wordsentence,position);
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }
    }

    /**
     * Holds a row's four views so recycled rows skip findViewById.
     */
    public static class TextViewTag {
        public TextView textView;
        public TextView textView2;
        public ImageView image;
        public ImageView image2;

        public TextViewTag(ImageView image, ImageView image2, TextView textView, TextView textView2) {
            this.textView = textView;
            this.textView2 = textView2;
            this.image = image;
            this.image2 = image2;
        }
    }
}
