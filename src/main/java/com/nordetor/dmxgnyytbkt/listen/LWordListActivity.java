/*
 * Shows the words of one unit as a list and plays their recordings as a timed dictation. onCreate
 * reads the book and unit from AppGlobals and requests the unit's words. The handler turns the
 * returned JSON rows into Word objects, and initWordLists lists them, shuffled unless the order
 * preference is 1. The play button points playList at the selected or the displayed words and
 * drives listenPlayer through setupCompletionListener, which plays each word repeatCount times
 * with interval milliseconds between clips; currentIndex, playPosition and isPlaying are the state
 * these methods share. Tapping a row outside select mode plays only that word on the separate
 * mediaPlayer, and select mode lets the user tick a subset that later dictation and
 * LWordLRActivity use.
 */
package com.nordetor.dmxgnyytbkt.listen;

import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;
import app.ui.binding.DialogListBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.Common;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;

import json.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import statusbar.StatusBarUtil;

import org.json.JSONArray;

/**
 * Word lists are held as raw ArrayLists of Word, so every read casts each element to Word.
 */
public class LWordListActivity extends BaseActivity {
    /**
     * Plays a single tapped word; playWordAt creates it on the first tap, then resets and reuses
     * it for each later tap.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Plays the dictation sequence; onCreate creates it and setupCompletionListener chains clips
     * on it.
     */
    public static MediaPlayer listenPlayer;
    /**
     * Words shown outside select mode and played when selectedWords is empty; always rebuilt as a
     * copy of a full list, and shuffled only in initWordLists.
     */
    public ArrayList currentWords;
    /**
     * In select mode, a copy of wordList that backs the adapter; after a confirm with ticks it
     * becomes the picked subset, which then takes precedence for play and learn.
     */
    public ArrayList selectedWords;
    /**
     * Scratch list for the words ticked at confirm; created on first need and cleared at the start
     * of later confirms.
     */
    public ArrayList pickedWords;
    public WordAdapter wordAdapter;
    public String bookId;
    public String unitId;
    public RelativeLayout selectBar;
    public ListViewForScrollView wordListView;
    public TextView titleView;
    public Button settingsButton;
    public Button learnButton;
    public Button playButton;
    public TextView confirmButton;
    public LinearLayout backLayout;
    public TextView selectModeView;
    /**
     * True while row taps toggle a tick instead of playing; selectModeView toggles it and confirm
     * clears it.
     */
    public Boolean selectMode = Boolean.FALSE;
    /**
     * Words as parsed from the server, in server order; select mode and confirm rebuild lists from
     * it, so those lists never carry the shuffle.
     */
    public ArrayList wordList;
    /**
     * Index into playList of the word being dictated; it also picks the highlighted row, and only
     * replay and toggling select mode reset it.
     */
    public int currentIndex = 0;
    /**
     * The list the dictation walks; the play button sets it on each tap to selectedWords if that
     * has words, else to currentWords.
     */
    public ArrayList playList;
    public LinearLayout contentLayout;
    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView enText;
        public TextView phoneticText;
        public TextView zhText;
        public ImageView selectIcon;

        public ViewHolder(TextView enText, TextView phoneticText, TextView zhText, ImageView selectIcon) {
            this.enText = enText;
            this.phoneticText = phoneticText;
            this.zhText = zhText;
            this.selectIcon = selectIcon;
        }
    }
    public DialogListBinding binding;
    /** Runs the interval between clips; a tap on the play button drops the interval still pending. */
    private final Handler gapHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives the word list request's reply on the main looper; each element of the array is
     * itself a JSONArray describing one word.
     */
    public Handler handler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    super.handleMessage(message);
                    if (message == null) {
                        return;
                    }
                    // 131: result of the word list request
                    if (message.what == 131) {
                        // A 131 message with a null array changes nothing and shows no toast; any
                        // other message code shows the toast instead.
                        JSONArray jsonArray = (JSONArray) message.obj;
                        if (jsonArray != null) {
                            wordList = new ArrayList();
                            for (int index = 0; index < jsonArray.length(); index++) {
                                Word word = new Word();
                                JSONArray childArray = jsonArray.optJSONArray(index);
                                // Rows are positional: 0 id, 1 English, 2 Chinese meaning, 3
                                // phonetic, 4 and 6 audio file names, 5 and 7 their remote URLs;
                                // missing cells default to 0 or the empty string.
                                int wordId = childArray.optInt(0, 0);
                                String enText = childArray.optString(1, "");
                                String zhText = childArray.optString(2, "");
                                String phonetic = childArray.optString(3, "");
                                String audio0 = childArray.optString(4, "");
                                String audio0url = childArray.optString(5, "");
                                String audio1 = childArray.optString(6, "");
                                String audio1url = childArray.optString(7, "");
                                word.setBook_id(bookId);
                                word.setUnit_id(unitId);
                                word.setWord_id(String.valueOf(wordId));
                                word.setEn(enText);
                                // A '|' separates senses and becomes a line break, so 'a|b' shows
                                // on two lines.
                                word.setZh(zhText.replace("|","\r\n"));
                                word.setPhonetic(phonetic);
                                word.setAudio_0(audio0);
                                word.setAudio_1(audio1);
                                word.audio0url=audio0url;
                                word.audio1url=audio1url;
                                wordList.add(word);
                            }
                            // An empty array leaves the list and adapter untouched.
                            if (wordList.size() > 0) {
                                initWordLists(wordList);
                            }
                        }
                    } else {
                        // The toast says no dictation words were received.
                        ToastUtil.showShort("未获取到听写的单词！");
                    }
                }
            };

    /**
     * How many times each word plays in a row; 2 by default and reloaded from AppPrefs in
     * onResume. A value of 1 or less plays each word once, because playPosition 0 is never below
     * repeatCount - 1.
     */
    public int repeatCount = 2;

    /**
     * Wait in milliseconds between the end of one clip and the start of the next, posted on
     * gapHandler; reloaded in onResume.
     */
    public int interval = 2000;

    /**
     * Zero-based count of plays already done for the current word; with repeatCount 2 it goes 0,
     * 1, then back to 0 as currentIndex advances.
     */
    public int playPosition = 0;

    /**
     * Gate for the whole sequence: a prepared clip starts, and a completion schedules the next
     * clip, only while this is true, so clearing it ends the chain after the clip in progress.
     */
    public boolean isPlaying = false;

    @Override

    public void initImmersionBar() {

        super.initImmersionBar();

        // Uses binding, which injectView assigns.
        StatusBarUtil.applyStatusBar(this,binding.includedBinding.navToolbar);

    }
    @Override
    public void initView() {
        super.initView();
    }
    @Override
    public void injectView() {
        super.injectView();
        // The layout's generic binding names are mapped to role-named fields here; apart from the
        // status bar setup, the rest of the class uses these fields rather than binding.
        binding = DialogListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        wordListView =binding.listView;
        titleView =binding.includedBinding.subtitleText;
        playButton =binding.buttonOne;
        learnButton =binding.buttonTwo;
        contentLayout =binding.includedBinding.actionLayout;
        backLayout =binding.includedBinding.containerLayout;
        selectModeView =binding.includedBinding.titleText;
        selectBar =binding.layoutOne;
        settingsButton =binding.buttonThree;
        confirmButton =binding.buttonFour;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isActivityValid is false the rest of setup, including the word request, is skipped.
        if (!isActivityValid()) {
            return;
        }
        titleView.setText("单词趣背");

        contentLayout.setVisibility(View.VISIBLE);
        selectModeView.setText("选词");
        currentWords = new ArrayList();
        selectedWords = new ArrayList();

        // Every parsed Word is stamped with this book and unit, and the unit id is what the word
        // list request sends.
        bookId = AppGlobals.currentLesson;
        unitId = AppGlobals.lessonPosition;

        String audio = AppGlobals.audioPath;
        if (audio != null && !audio.equals("")){
            // A non-empty AppGlobals.audioPath replaces the default title.
            titleView.setText(audio);
        }
        // A new listenPlayer is made on every onCreate, and the static field then points at this
        // instance's player.
        listenPlayer = new MediaPlayer();
        listenPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        int rdOrderType = AppPrefs.getLwordRdOd(this);
        // Order type 2 hides the select control, so select mode cannot be entered in that order.
        if(rdOrderType==2){
            selectModeView.setVisibility(View.INVISIBLE);
        }
        // Cleared here; learnButton sets it again just before LWordLRActivity starts.
        AppGlobals.currentWordId = "";
        // The reply comes back through handler, which builds wordList; until then wordList and
        // wordAdapter stay null.
        AsyncHttpPost.getInstance(handler).wordlist(unitId, 0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isActivityValid()) {
            // Only the sequence player is paused here; the static mediaPlayer is not touched.
            if (isPlaying) {
                if (listenPlayer != null) {
                    listenPlayer.pause();
                    isPlaying = false;
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Any dictation still running when the screen comes back is paused and the button returns
        // to its start label ('纸质听写', paper dictation).
        if (isPlaying) {
            if (listenPlayer != null) {
                listenPlayer.pause();
                isPlaying = false;
                playButton.setText("纸质听写");
            }
        }
        // Settings are reread here, so values changed in LWordRdSettingsActivity apply once this
        // screen resumes; playPosition restarts while currentIndex is kept, so the next start
        // continues at the same word.
        repeatCount = AppPrefs.getLwordRdCs(this);
        interval = AppPrefs.getLwordRdInterval(this);
        playPosition = 0;

    }

    /**
     * Loads playList[currentIndex] into player and prepares it asynchronously; the clip starts in
     * onPrepared only if isPlaying is still true, so a stop during preparation keeps it silent.
     * audio0 is preferred, audio1 is used only when audio0 is empty, and when both are empty
     * nothing is loaded.
     */
    public void play(MediaPlayer player) {
        String audio0 = ((Word) playList.get(currentIndex)).getAudio_0();
        String audio1 = ((Word) playList.get(currentIndex)).getAudio_1();
        if (!"".equals(audio0)) {
            try {
                player.reset();
                String audio0url=audio0;
                // A cached copy is looked for as audioCacheDir + curBook + '_' + file name, e.g.
                // dir '/c/', book 'b1' and 'cat.mp3' give '/c/b1_cat.mp3'; without it the remote
                // URL plus '&filename=' and the name is played through the proxy server.
                String audioFilePath = MyApplication.audioCacheDir + myuser.curBook + "_" + audio0url;
                File audioFile = new File(audioFilePath);
                String proxyUrl = audioFilePath; //use local file
                if (!audioFile.exists()) {
                    //no local file, use the proxy url instead
                    proxyUrl = MyApplication.getProxyServer().getProxyUrl(((Word) playList.get(currentIndex)).audio0url+ "&filename=" + audio0url);
                }
                // The reset above returns the player to the idle state, which setDataSource
                // requires when the player is reused after a finished clip.
                player.setDataSource(proxyUrl);
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (isPlaying) {
                            mp.start();
                        }
                    }
                });

                // Redraws the rows so the red highlight moves to the new currentIndex.
                wordAdapter.notifyDataSetChanged();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return;
        }
        // Reached only when audio0 is empty; the same cache and proxy lookup is done for the
        // second file.
        if (!"".equals(audio1)) {
            try {
                player.reset();
                String audio1url=audio1;
                String audioFilePath = MyApplication.audioCacheDir + myuser.curBook + "_" + audio1url;
                File audioFile = new File(audioFilePath);
                String proxyUrl = audioFilePath; //use local file
                if (!audioFile.exists()) {
                    //no local file, use the proxy url instead
                    proxyUrl = MyApplication.getProxyServer().getProxyUrl(((Word) playList.get(currentIndex)).audio1url+ "&filename=" + audio1url);
                }
                player.setDataSource(proxyUrl);
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (isPlaying) {
                            mp.start();
                        }
                    }
                });

                wordAdapter.notifyDataSetChanged();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Binds Word rows to the list; a row tap either toggles the word's tick or plays it, depending
     * on selectMode at the moment of the tap.
     */
    public class WordAdapter extends BaseListAdapter {
        public WordAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(LayoutRes.wordItemLayout, parent, false);
                TextView enText =  (TextView) convertView.findViewById(ResourceIds.enText);
                TextView phoneticText =  (TextView) convertView.findViewById(ResourceIds.phoneticText);
                TextView zhText =  (TextView) convertView.findViewById(ResourceIds.zhText);
                ImageView selectIcon =  (ImageView) convertView.findViewById(ResourceIds.selectIcon);

                holder = new ViewHolder(enText, phoneticText, zhText,selectIcon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Word item = (Word) datas.get(position);
            holder.enText.setText(item.getEn());
            if (item.getPhonetic() != null) {
                holder.phoneticText.setText(item.getPhonetic());
            }
            if (item.getZh() != null)
                holder.zhText.setText(item.getZh());
            // The tick icon is shown only in select mode, filled for words whose flag is true and
            // empty for false or null.
            if (selectMode != null && selectMode == true) {
                holder.selectIcon.setVisibility(View.VISIBLE);
                if (item.getIf_selelct() != null && item.getIf_selelct() == true)
                    holder.selectIcon.setImageResource(DrawableIds.selected);
                else
                    holder.selectIcon.setImageResource(DrawableIds.unselected);
            } else
                holder.selectIcon.setVisibility(View.GONE);
            // The highlight compares the row position with currentIndex, which indexes playList,
            // so it marks the playing word when the adapter shows the list being played.
            if (position == currentIndex && isPlaying)
                holder.enText.setTextColor(Color.parseColor("#F44336"));
            else
                holder.enText.setTextColor(Color.parseColor("#000000"));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectMode) {
                        // Toggles the tick: null or false becomes true, true becomes false; a word
                        // starts with null.
                        item.setIf_selelct(item.getIf_selelct() == null || !item.getIf_selelct());
                        notifyDataSetChanged();
                    } else {
                        // Plays the tapped row alone, stopping any running dictation first.
                        playWordAt((ArrayList) datas, position);
                    }
                }
            });

            return convertView;

        }
    }


    public void playWordAt(ArrayList list, int position){
        //stop the dictation before playing a single word
        if (isPlaying) {
            if (listenPlayer != null) {
                listenPlayer.pause();
                playButton.setText("纸质听写");
                isPlaying=false;
            }
        }
        String audio0 = ((Word) list.get(position)).getAudio_0();
        String audio1 = ((Word) list.get(position)).getAudio_1();
        // A word with neither audio plays nothing.
        if ("".equals(audio0) && "".equals(audio1))
            return;
        // The first tap creates the player, so no reset is needed; later taps reset it to idle
        // before loading the new source.
        if(mediaPlayer==null) {
            mediaPlayer=new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                if (!"".equals(audio0)) {
                    String audioFilePath = MyApplication.audioCacheDir + myuser.curBook + "_" + audio0;
                    File audioFile = new File(audioFilePath);
                    String proxyUrl = audioFilePath; //use local file
                    if (!audioFile.exists()) {
                        //no local file, use the proxy url instead
                        proxyUrl = MyApplication.getProxyServer().getProxyUrl(((Word) list.get(position)).audio0url+ "&filename=" + audio0);
                    }
                    mediaPlayer.setDataSource(proxyUrl);
                } else if (!"".equals(audio1)) {

                    String audioFilePath = MyApplication.audioCacheDir + myuser.curBook + "_" + audio1;
                    File audioFile = new File(audioFilePath);
                    String proxyUrl = audioFilePath; //use local file
                    if (!audioFile.exists()) {
                        //no local file, use the proxy url instead
                        proxyUrl = MyApplication.getProxyServer().getProxyUrl(((Word) list.get(position)).audio1url+ "&filename=" + audio1);
                    }
                    mediaPlayer.setDataSource(proxyUrl);

                }
                // prepareAsync sits inside the try here, so an IOException from setDataSource
                // skips preparing; the later branch returns on that error to the same effect.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // Both completion listeners are empty, so a single-word play never advances the
                // dictation.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                    }
                });

            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return;
        }else{
            mediaPlayer.reset();
            try {

                if (!"".equals(audio0)) {
                    String audioFilePath = MyApplication.audioCacheDir + myuser.curBook + "_" + audio0;
                    File audioFile = new File(audioFilePath);
                    String proxyUrl = audioFilePath; //use local file
                    if (!audioFile.exists()) {
                        //no local file, use the proxy url instead
                        proxyUrl = MyApplication.getProxyServer().getProxyUrl(((Word) list.get(position)).audio0url+ "&filename=" + audio0);
                    }
                    mediaPlayer.setDataSource(proxyUrl);
                } else if (!"".equals(audio1)) {
                    String audioFilePath = MyApplication.audioCacheDir + myuser.curBook + "_" + audio1;
                    File audioFile = new File(audioFilePath);
                    String proxyUrl = audioFilePath; //use local file
                    if (!audioFile.exists()) {
                        //no local file, use the proxy url instead
                        proxyUrl = MyApplication.getProxyServer().getProxyUrl(((Word) list.get(position)).audio1url+ "&filename=" + audio1);
                    }
                    mediaPlayer.setDataSource(proxyUrl);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            mediaPlayer.prepareAsync();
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

    @Override
    public void setListener() {
        super.setListener();
        // The button label carries the state: '重放' (replay), shown after a finished run, restarts
        // from the first word; otherwise a tap toggles between start and stop ('停止听写', stop
        // dictation).
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops any gap runnable still waiting, so a stop or restart cannot be followed by
                // a late clip from the earlier run.
                gapHandler.removeCallbacksAndMessages(null);
                if (selectedWords.size() > 0) {
                    playList = selectedWords;
                } else {
                    playList = currentWords;
                }
                // The listener is set again on each tap; it reads playList, currentIndex and the
                // other fields when it fires, not when it is set.
                setupCompletionListener();
                if (((Button) view).getText().toString().equals("重放")) {
                    currentIndex = 0;
                    playPosition = 0;
                    // isPlaying is set after play(), which still starts the clip because
                    // onPrepared is delivered later through the looper, after this click handler
                    // returns.
                    play(listenPlayer);
                    isPlaying = true;
                    ((Button) view).setText("停止听写");
                    return;
                } else if (isPlaying) {
                    // Stop only clears the flag; the clip already sounding is not paused, and its
                    // completion then schedules nothing.
                    isPlaying = false;
                    ((Button) view).setText("纸质听写");
                } else {
                    // Start continues from currentIndex, which stop leaves unchanged, so a stopped
                    // run resumes at the same word.
                    isPlaying = true;
                    ((Button) view).setText("停止听写");
                    play(listenPlayer);

                    playPosition = 0;
                }

            }
        });
        learnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlaying) {
                    if (listenPlayer != null) {
                        listenPlayer.pause();
                        playButton.setText("纸质听写");
                        isPlaying = false;
                    }
                }
                // The chosen words are passed as JSON in AppGlobals.currentWordId, the selected
                // words if any, else the displayed ones.
                Intent intent = new Intent(LWordListActivity.this, LWordLRActivity.class);
                if (selectedWords.size() > 0)
                    AppGlobals.currentWordId = JsonUtil.toJson(selectedWords);
                else
                    AppGlobals.currentWordId = JsonUtil.toJson(currentWords);
                startActivity(intent);
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses before opening settings; the new repeat and interval values are picked up
                // in onResume.
                isPlaying = false;
                playButton.setText("纸质听写");
                listenPlayer.pause();
                Intent intent = new Intent(LWordListActivity.this, LWordRdSettingsActivity.class);
                startActivity(intent);
            }
        });
        selectModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until the word list has arrived.
                if (wordList == null || listenPlayer == null)
                    return;
                currentIndex = 0;
                if (isPlaying) {

                    listenPlayer.pause();
                    playButton.setText("纸质听写");
                    isPlaying = false;
                }

                // Every tick is cleared, so entering or leaving select mode starts with nothing
                // ticked.
                for (int index = 0; index < wordList.size(); index++)
                    ((Word) wordList.get(index)).setIf_selelct(null);
                listenPlayer.pause();
                isPlaying = false;
                if (!selectMode) {
                    selectModeView.setText("取消");
                    selectMode = true;

                    selectBar.setVisibility(View.VISIBLE);
                    // Select mode lists all words in server order, not in the shuffled order.
                    selectedWords = new ArrayList(wordList);
                    wordAdapter = new WordAdapter(getBaseContext(), selectedWords);
                } else {
                    if (selectedWords != null && selectedWords.size() > 0)
                        selectedWords.clear();
                    selectModeView.setText("选词");
                    selectMode = false;
                    selectBar.setVisibility(View.GONE);
                    // Leaving select mode also drops any confirmed subset and restores every word
                    // in server order.
                    currentWords = new ArrayList(wordList);
                    wordAdapter = new WordAdapter(getBaseContext(), currentWords);
                }
                wordListView.setAdapter(wordAdapter);

            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gathers the words whose tick is true, in the order selectedWords holds them.
                if (pickedWords != null && pickedWords.size() > 0)
                    pickedWords.clear();
                for (int i = 0; i < selectedWords.size(); i++) {
                    if (((Word) selectedWords.get(i)).getIf_selelct() != null && ((Word) selectedWords.get(i)).getIf_selelct() == true) {
                        if (pickedWords == null) {
                            pickedWords = new ArrayList();
                        }
                        pickedWords.add((Word) selectedWords.get(i));
                    }
                }
                // With at least one tick the picked words become selectedWords and are shown and
                // played; with none, the full server-order list returns.
                if (pickedWords != null && pickedWords.size() > 0) {
                    selectedWords = pickedWords;
                    wordAdapter = new WordAdapter(getBaseContext(), pickedWords);
                } else {
                    currentWords = new ArrayList(wordList);
                    wordAdapter = new WordAdapter(getBaseContext(), currentWords);
                }
                wordListView.setAdapter(wordAdapter);
                selectBar.setVisibility(View.GONE);
                selectModeView.setText("选词");
                selectMode = false;
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Chains the dictation: each completion waits interval ms on gapHandler, then replays the same
     * word until it has played repeatCount times, and then moves on. E.g. 3 words, repeatCount 2
     * and interval 2000 give six clips, each followed by a 2-second wait; after the last wait the
     * label becomes '重放'.
     */
    public void setupCompletionListener() {
        listenPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Checked again inside each runnable because the activity can finish during the
                // wait.
                if (!Common.isActivityAlive(LWordListActivity.this)) {
                    return;
                }
                if (currentIndex < playList.size() - 1) {
                    if (isPlaying) {
                        // The interval is waited on the main looper, which stays free meanwhile.
                        gapHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        if (!Common.isActivityAlive(LWordListActivity.this)) {
                            return;
                        }
                        if (isPlaying) {
                            // Repeat or advance: playPosition counts plays of this word, and once
                            // it reaches repeatCount - 1 currentIndex moves on and the count
                            // restarts.
                            if (playPosition < repeatCount - 1) {
                                playPosition++;
                            } else {
                                currentIndex++;
                                playPosition = 0;

                            }
                            // mp is listenPlayer, so the next clip reuses the same player.
                            play(mp);

                        }
                        }}, interval);
                    }
                } else if (currentIndex == playList.size() - 1) {
                    // On the last word the same repeat rule applies, but instead of advancing, the
                    // run ends and the button offers a restart.
                    if (isPlaying) {
                        gapHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        if (!Common.isActivityAlive(LWordListActivity.this)) {
                            return;
                        }
                        if (isPlaying) {
                            if (playPosition < repeatCount - 1) {
                                playPosition++;
                                play(mp);
                            } else {
                                isPlaying = false;
                                playButton.setText("重放");
                            }
                        }
                        }}, interval);
                    }

                } else {
                    isPlaying = false;
                    playButton.setText("重放");
                }
            }
        });

    }

    //初始化单词界面
    public final void initWordLists(ArrayList list) {
        // Marks each word as done and finished and cleans its meaning: '#', '<i>' and '</i>' are
        // removed and '<br>' becomes two spaces, e.g. '<i>n.</i> cat<br>pet' becomes 'n. cat
        // pet'.
        for (int i = 0; i < list.size(); i++) {
            ((Word) list.get(i)).setIf_do(true);
            ((Word) list.get(i)).setIf_finish(true);
            if (((Word) list.get(i)).getZh() != null)
                ((Word) list.get(i)).setZh(((Word) list.get(i)).getZh().replaceAll("#", "").replaceAll("<br>", "  ").replaceAll("<i>", "").replaceAll("</i>", ""));
            // currentWords is a new copy of the whole list, shuffled unless the order preference
            // is 1; the copy shares the Word objects, so the cleaned meanings show in it.
            currentWords = new ArrayList(list);
            if(AppPrefs.getLwordRdOd(this)!=1){//1顺序
                Collections.shuffle(currentWords);
            }
            // A new adapter replaces whatever the list view showed before.
            wordAdapter = new WordAdapter(getBaseContext(), currentWords);
            wordListView.setAdapter(wordAdapter);

        }
    }
}
