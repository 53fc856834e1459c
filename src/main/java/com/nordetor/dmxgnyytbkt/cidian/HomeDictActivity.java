/*
 * Runs a dictionary lookup screen: a typed English word or Chinese phrase is sent through
 * AsyncHttpPost, and the JSON result comes back as a message on the main-thread handler. The
 * handler turns it into a Word, appends it to the lookup history list, saves that list as JSON in
 * AppPrefs and shows the newest entry. WordItemClickListener fills the detail views for whichever
 * Word is chosen, both after a lookup and when a history row is tapped. The words list is shared
 * by the history adapter, the handler and the click listener. Pronunciation and example-sentence
 * audio all go through the single shared MediaPlayer in playAudio.
 */
package com.nordetor.dmxgnyytbkt.cidian;

import app.ui.binding.FormLayoutBinding;
import res.DrawableIds;
import app.res2.LayoutRes;
import res.ResourceIds;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.ToastUtils;
import com.nordetor.app.util.Word;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;
import com.nordetor.dmxgnyytbkt.view.ListViewForScrollView;
import com.nordetor.dmxgnyytbkt.word.WordSentence;

import json.JsonUtil;
import statusbar.StatusBarUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The base class drives setup through the overridden hooks; injectView must run before initView,
 * initData and setListener, because they all use the view fields it assigns.
 */
public class HomeDictActivity extends BaseActivity {

    /**
     * Inflated in injectView; initImmersionBar also reads its header toolbar, so the binding has
     * to exist before the status bar padding is applied.
     */
    public FormLayoutBinding binding;
    public TextView titleText;
    /**
     * resultLayout and audioButton are both bound to the same actionLayout view in injectView, so
     * hiding one hides the other.
     */
    public LinearLayout backButton, resultLayout, audioButton,
            zhLayout, notesLayout, formsLayout, exampleLayout;
    public EditText searchInput;
    public Button searchButton, detailButton;
    /**
     * wordList shows the lookup history and exampleList shows the sentences of the selected word.
     */
    public ListViewForScrollView wordList,exampleList;
    public WordListAdapter wordAdapter;
    public ImageView audioIcon;
    public TextView phoneticText,zhText,notesText,formsText,exampleLabel,notesLabel,formsLabel;
    public WordItemClickListener wordClickListener;
    /**
     * Created lazily on the first playAudio call, reused afterwards through reset, and released
     * and set to null in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Lookup history in display order, oldest first; each change is saved back as JSON with
     * AppPrefs.setFanyiHis so it survives a restart.
     */
    public ArrayList<Word> words;
    /**
     * Trimmed text of the last search; the 147 handler branch reads it again when it falls back to
     * the general translate request.
     */
    public String query;
    /**
     * Entry last shown by WordItemClickListener; the detail button opens it only while its word id
     * is greater than zero.
     */
    public Word currentWord;

    /**
     * The icon is set to the idle image at once, switches to the playing image when preparation
     * finishes and back to idle on completion, so a sentence row or the header icon shows which
     * clip is loading or playing.
     */
    public void playAudio(final ImageView icon, String url){
        //播放音频
        icon.setImageResource(DrawableIds.speakerIdle);
        // First call builds the player; every later call reuses it, so starting a new clip drops
        // whatever was playing.
        if (mediaPlayer==null){
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                // An IOException here is only printed; the new player stays in the field, and the
                // next call goes through the reset branch.
                mediaPlayer.setDataSource(url);
                // Preparation is asynchronous, so start is left to the prepared listener instead
                // of being called here.
                mediaPlayer.prepareAsync();
                //设置异步加载音频的监听
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        //异步加载音频成功后，立即播放
                        mediaPlayer.start();
                        icon.setImageResource(DrawableIds.speakerPlaying);
                    }
                });
                //设置播放完成的监听
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Completion can arrive after the screen is gone; the icon is only touched
                        // while the activity is still alive.
                        if (!ApiUtil.isActivityAlive(HomeDictActivity.this)) return;
                        icon.setImageResource(DrawableIds.speakerIdle);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

        }else{
            // reset returns the player to the idle state, which is needed before a new data source
            // can be set.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(url);
            } catch (IOException e) {
                e.printStackTrace();
                // Returns before prepareAsync, so a bad source leaves the player reset and the
                // icon on its idle image.
                return;
            }
            mediaPlayer.prepareAsync();
            //设置异步加载音频的监听
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    //异步加载音频成功后，立即播放
                    mediaPlayer.start();
                    icon.setImageResource(DrawableIds.speakerPlaying);
                }
            });
            //设置播放完成的监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (!ApiUtil.isActivityAlive(HomeDictActivity.this)) return;
                    icon.setImageResource(DrawableIds.speakerIdle);
                }
            });
        }
    }
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Restores the saved history and hooks up the history list; words is never left null, because
     * wordAdapter, the handler and the click listener all work on this one list.
     */
    @Override
    public void initData() {
        String his = AppPrefs.getFanyiHis(MyApplication.getAppContext());
        if (!TextUtils.isEmpty(his)) {
            // Saved history is parsed from the JSON string; an empty or missing string leaves
            // words null, which the next check turns into an empty list.
            words=(ArrayList<Word>) JsonUtil.fromJson(his,Word.class);
        }
        if(words==null) {
            words = new ArrayList<>();
        }
        // The adapter is given the same list object, so later adds in the handler show after
        // notifyDataSetChanged without building a new adapter.
        wordAdapter = new WordListAdapter(HomeDictActivity.this,words);
        wordList.setAdapter(wordAdapter);
        wordList.setVisibility(View.VISIBLE);
        wordClickListener = new WordItemClickListener();
        wordList.setOnItemClickListener(wordClickListener);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the header toolbar by the status bar height so the title is not drawn under the
        // status bar.
        StatusBarUtil.setTopPadding(this, binding.headerBinding.navToolbar);
    }

    //初始化View
    @Override
    public void initView() {
        titleText.setText("单词词典");
        // Result area and detail button stay hidden until a word is selected; since resultLayout
        // is the same view as audioButton, this also hides the audio button.
        resultLayout.setVisibility(View.GONE);
        detailButton.setVisibility(View.GONE);
    }

    @Override
    public void injectView() {
        super.injectView();
        // Binding field names do not match their roles here; each view is mapped onto a role field
        // below, and the rest of the class uses only those role fields.
        binding = FormLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleText=binding.headerBinding.subtitleText;
        backButton=binding.headerBinding.containerLayout;
        resultLayout=binding.headerBinding.actionLayout;
        wordList=binding.secondList;
        searchInput=binding.inputEdit;
        searchButton=binding.cancelButton;
        detailButton=binding.confirmButton;
        audioIcon=binding.sectionIcon;
        audioButton=binding.actionLayout;
        phoneticText=binding.actionLabel;
        zhLayout=binding.sectionLayout;
        zhText=binding.sectionTitle;
        exampleLayout=binding.emptyLayout;
        exampleLabel=binding.footerText;
        exampleList=binding.firstList;
        notesLayout=binding.bottomBar;
        notesLabel=binding.moreText;
        notesText=binding.errorText;
        formsLayout=binding.inputLayout;
        formsLabel=binding.statusText;
        formsText=binding.hintText;
    }

    @Override
    public void setListener() {
        //离开单元
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //查询单词
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History limit depends on access: when the book status is "1" or the user is VIP,
                // the oldest entry is dropped once there are more than 10, for example 11 down to
                // 10, and the lookup then continues.
                if(AppPrefs.getBookStatus(MyApplication.getAppContext()).equals("1")||myuser.isVip){
                    if(words.size()>10) {
                        words.remove(0);
                        AppPrefs.setFanyiHis(MyApplication.getAppContext(),JsonUtil.toJson(words));
                    }
                }else{
                    // Without that access, a history of more than 5 entries, for example 6, is
                    // cleared and saved empty, and the payment screen opens instead of running the
                    // lookup.
                    if(words.size()>5) {
                        words.clear();
                        AppPrefs.setFanyiHis(MyApplication.getAppContext(),JsonUtil.toJson(words));
                        Intent intent = new Intent(HomeDictActivity.this, PayDemoActivity.class);
                        startActivity(intent);
                        return;
                    }
                }
                // Trimmed so that surrounding spaces never decide between the empty and non-empty
                // branches.
                query=searchInput.getText().toString().trim();
                if(query.length()>0) {
                    //关闭键盘
                    InputMethodManager imm = (InputMethodManager) MyApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before the request so the result area is not covered when
                    // the reply arrives.
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    //输入合法的英文单词，或中文短语
                    if(query.matches("[\u4e00-\u9fa5。？！，、；：“”‘’（）《》【】·-]+")||query.matches("[a-zA-Z0-9, !.'?/:;()-]+")){
                        //请求网络获取数据
                        if(query.matches("[\u4e00-\u9fa5。？！，、；：“”‘’（）《》【】·-]+")){
                            // Chinese input goes straight to the translate request with "zh"; its
                            // reply comes back on the handler as a 148 message.
                            AsyncHttpPost.getInstance(handler).dicttranslate(query,"zh");
                        }else{
                            // English input goes to the dictionary request first; a 147 reply
                            // without word details falls back to translating with "en".
                            AsyncHttpPost.getInstance(handler).newdict(query);
                        }
                    }else{
                        ToastUtils.showShort("请输入正确的英文单词或汉字");
                        return;
                    }
                }else{
                    ToastUtils.showShort("请输入正确的英文单词或汉字");
                    return;
                }
            }
        });
        //播放词音
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds a local cache path or a proxy URL, set by WordItemClickListener
                // when the selected word has audio.
                String url=(String)audioButton.getTag();
                if(!TextUtils.isEmpty(url)){
                    //使用MediaPlayer播放音频
                    playAudio(audioIcon,url);
                }
            }

        });
        //查询单词详情
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Word id "0" marks entries built from translate replies; only dictionary entries
                // with a positive id can open the detail screen.
                if(currentWord!=null&& Integer.parseInt(currentWord.getWord_id())>0){
                    ArrayList<Word> mWords=new ArrayList<>();
                    mWords.add(currentWord);
                    Intent intent = new Intent(HomeDictActivity.this, WordDictActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen is handed a one-word list through AppGlobals as JSON, with
                    // unit "0" and position 0 in the bundle pointing at that single word.
                    AppGlobals.currentWordId = JsonUtil.toJson(mWords);
                    AppGlobals.currentUnit="0";
                    bundle.putInt("_position",0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Created in the instance initializer on the main looper, so replies sent to it run on the UI
     * thread and may update views directly.
     */
    public Handler handler;
    {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 147 carries the dictionary reply as a JSONArray whose element 4 is
                // itself an array of word fields read by position.
                if (msg.what == 147) {
                    //成功查询字典
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        JSONArray mJsonArray = jsonArray.optJSONArray(4);
                        if (mJsonArray != null) {

                            // Each field is read with a default, so a short or partial array
                            // yields empty strings or 0 instead of throwing.
                            String _phonetic = mJsonArray.optString(0, "");
                            String _phoneticus = mJsonArray.optString(1, "");
                            String _audio = mJsonArray.optString(2, "");
                            String _audiourl = mJsonArray.optString(3, "");
                            String _photo = mJsonArray.optString(4, "");
                            String _photourl = mJsonArray.optString(5, "");
                            String _video = mJsonArray.optString(6, "");
                            String _videourl = mJsonArray.optString(7, "");
                            String _defen = mJsonArray.optString(8, "");
                            String _defzh = mJsonArray.optString(9, "");
                            String _example = mJsonArray.optString(10, "");
                            String _exampleaudio = mJsonArray.optString(11, "");
                            String _exampleaudiourl = mJsonArray.optString(12, "");
                            String _pasttense = mJsonArray.optString(14, "");
                            String _synonym = mJsonArray.optString(15, "");
                            String _antonym = mJsonArray.optString(16, "");
                            String _homonym = mJsonArray.optString(17, "");
                            String _grammer = mJsonArray.optString(18, "");
                            String _root = mJsonArray.optString(19, "");
                            String _prefix = mJsonArray.optString(20, "");
                            String _suffix = mJsonArray.optString(21, "");
                            String _collocation = mJsonArray.optString(22, "");
                            String _notes = mJsonArray.optString(23, "");
                            String _synonymdifference = mJsonArray.optString(24, "");
                            String _spelling = mJsonArray.optString(25, "");
                            String _fun = mJsonArray.optString(26, "");
                            String _id = mJsonArray.optString(27, "");
                            String _introduceaudio = mJsonArray.optString(28, "");
                            String _introduceaudiourl = mJsonArray.optString(29, "");
                            int _type = mJsonArray.optInt(30, 0);
                            String _wgname = mJsonArray.optString(31, "");
                            int _simiid = mJsonArray.optInt(32, 0);
                            int _wgid = mJsonArray.optInt(33, 0);
                            String _word = mJsonArray.optString(34, "");
                            int _wordbookid = mJsonArray.optInt(35, 0);

                            // Builds a history entry from the positional fields; book and unit are
                            // fixed to "0" because the word comes from a free search, not from a
                            // book.
                            Word word = new Word();
                            word.setWordbook_id(String.valueOf(_wordbookid));
                            word.setBook_id("0");
                            word.setUnit_id("0");
                            word.setWord_id(String.valueOf(_id));
                            word.setEn(_word);
                            // The first phonetic field is preferred; only when it is empty is the
                            // second one used.
                            if(!TextUtils.isEmpty(_phonetic)) {
                                word.setPhonetic(_phonetic);
                            }else{
                                word.setPhonetic(_phoneticus);
                            }
                            word.setAudio_0(_audio);
                            word.audio0url = _audiourl;
                            word.setAudio_1(_introduceaudio);
                            word.audio1url = _introduceaudiourl;
                            word.setVideo(_video);
                            word.videourl = _videourl;
                            word.setPhoto(_photo);
                            word.photourl = _photourl;
                            word.setAntonym(_antonym);
                            word.setSynonym(_synonym);
                            word.setHomonym(_homonym);
                            word.setCollocation(_collocation);
                            word.setDifference(_synonymdifference);
                            word.setSpelling(_spelling);
                            word.similarid = _simiid;
                            word.wordgroupid = _wgid;
                            word.wordgroup = _wgname;
                            word.forms = _pasttense;
                            word.notes = _notes;
                            word.wordtype = _type;
                            word.fun = _fun;
                            word.def_en = _defen;
                            word.root = _root;
                            word.prefix = _prefix;
                            word.suffix = _suffix;
                            word.setTask1("0");
                            word.setItask1(0);
                            word.setTask2("0");
                            word.setItask2(0);
                            word.setTask3("0");
                            word.setItask3(0);
                            // Marked as a favorite only when the reply carries a word book id
                            // above 0.
                            word.setIs_favorite(_wordbookid>0?"1":"0");
                            // Vertical bars are stripped from the example text, while in the
                            // Chinese meaning they become line breaks so each sense shows on its
                            // own line.
                            word.setExample(_example.replace("|", ""));
                            word.setExample_audio(_exampleaudio);
                            word.example_audiourl = _exampleaudiourl;
                            word.setZh(_defzh.replace("|", "\r\n"));
                            // An example longer than 5 characters sets exercount to 3; an empty
                            // example, length 0, sets it to 2.
                            if (_example.length() > 5) {
                                word.exercount = 3;
                            } else {
                                word.exercount = 2;
                            }
                            // New entries always go to the end, so the display call below passes
                            // words.size()-1 to show the word just added.
                            words.add(word);
                            // History is saved right after each addition so the stored JSON
                            // matches the list shown.
                            AppPrefs.setFanyiHis(MyApplication.getAppContext(),JsonUtil.toJson(words));
                            if(wordAdapter!=null){
                                wordAdapter.notifyDataSetChanged();
                            }
                            // Calls the item listener directly; it ignores the view and id
                            // arguments, so null views and the layout id are accepted.
                            wordClickListener.onItemClick(null,null,words.size()-1,LayoutRes.dictItem);
                            return;
                        } else {
                            //调用通用翻译接口获取结果
                            AsyncHttpPost.getInstance(handler).dicttranslate(query,"en");
                        }
                    } else {
                        //调用通用翻译接口获取结果
                        AsyncHttpPost.getInstance(handler).dicttranslate(query,"en");
                    }
                } else if (msg.what == 148) {
                    //成功翻译单词，调用翻译方法
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        int _type = jsonArray.optInt(0, 0);
                        JSONArray mJsonArray = jsonArray.optJSONArray(1);
                        String _word = mJsonArray.optString(0, "");
                        String _audio = mJsonArray.optString(1, "");
                        String _zh = mJsonArray.optString(2, "");
                        String _audiourl = mJsonArray.optString(3, "");

                        Word word = new Word();
                        // Word id "0" marks a translated entry; the detail screen and the label
                        // choices in WordItemClickListener rely on this.
                        word.setWord_id("0");
                        word.setEn(_word);
                        word.setZh(_zh);
                        // Type 0: the Chinese text drives the audio file name, and the remaining
                        // elements hold pronunciations, notes, forms and an object of labelled
                        // details.
                        if (_type == 0) {//中译英中文词
                            word.wordtype = 0;
                            // Characters outside letters, digits, hyphen and underscore become
                            // underscores to form a cache file name; an all-Chinese text like "你好"
                            // gives "__".
                            String filename = _zh.replaceAll("[^a-zA-Z0-9-_]", "_");
                            if (filename.length() == 0) {//为空时使用随机文件名
                                // An empty name falls back to 8 random characters; names longer
                                // than 20 characters are cut short.
                                filename = ApiUtil.randomString(8);
                            } else if (filename.length() > 20) {
                                filename = filename.substring(0, 19);
                            }
                            word.setAudio_0(filename);
                            word.audio0url = _audiourl;

                            JSONArray phoneticus = jsonArray.optJSONArray(2);
                            JSONArray notes = jsonArray.optJSONArray(3);
                            JSONArray pasttenses = jsonArray.optJSONArray(4);
                            JSONObject mjsonobject = jsonArray.optJSONObject(5);

                            if (phoneticus != null) {
                                if (phoneticus.length() > 0) {
                                    StringBuilder mStringBuilder = new StringBuilder();
                                    for (int i = 0; i < phoneticus.length(); i++) {
                                        String pron = phoneticus.optString(i, "");
                                        // Entries that are the text "null" or "NULL" are skipped;
                                        // kept ones are joined with "；", the last separator is
                                        // removed and the result wrapped in brackets, so
                                        // ["ni3","null","hao3"] becomes "[ni3；hao3]".
                                        if (pron != null && !pron.equals("null") && !pron.equals("NULL")) {
                                            mStringBuilder.append(pron);
                                            mStringBuilder.append("；");
                                        }
                                    }
                                    if (mStringBuilder.length() > 0) {
                                        mStringBuilder.deleteCharAt(mStringBuilder.length() - 1);
                                        word.setPhonetic("[" + mStringBuilder.toString() + "]");
                                    }
                                }
                            }
                            if (notes != null) {
                                if (notes.length() > 0) {
                                    StringBuilder mStringBuilder = new StringBuilder();
                                    for (int i = 0; i < notes.length(); i++) {
                                        // Notes are joined with "；" and keep a trailing separator;
                                        // forms below are joined with "<br>" the same way.
                                        mStringBuilder.append(notes.optString(i, ""));
                                        mStringBuilder.append("；");
                                    }
                                    word.notes = mStringBuilder.toString();
                                }
                            }
                            if (pasttenses != null) {
                                if (pasttenses.length() > 0) {
                                    StringBuilder mStringBuilder = new StringBuilder();
                                    for (int i = 0; i < pasttenses.length(); i++) {
                                        String mm = pasttenses.optString(i, "");
                                        mStringBuilder.append(mm);
                                        mStringBuilder.append("<br>");
                                    }
                                    word.forms = mStringBuilder.toString();
                                }
                            }
                            // Each non-empty key of the object is written as a labelled line
                            // ending in a line break, so WordItemClickListener later splits them
                            // into separate rows.
                            if (mjsonobject != null) {
                                StringBuilder mStringBuilder = new StringBuilder();
                                if (mjsonobject.optString("from", "").length() > 0) {
                                    mStringBuilder.append("来源：");
                                    mStringBuilder.append(mjsonobject.optString("from", ""));
                                    mStringBuilder.append("\r\n");
                                }
                                if (mjsonobject.optString("grammer", "").length() > 0) {
                                    mStringBuilder.append("用法：");
                                    mStringBuilder.append(mjsonobject.optString("grammer", ""));
                                    mStringBuilder.append("\r\n");
                                }
                                if (mjsonobject.optString("pinyin", "").length() > 0) {
                                    mStringBuilder.append("拼音：");
                                    mStringBuilder.append(mjsonobject.optString("pinyin", ""));
                                    mStringBuilder.append("\r\n");
                                }
                                if (mjsonobject.optString("explain", "").length() > 0) {
                                    mStringBuilder.append("含义：");
                                    mStringBuilder.append(mjsonobject.optString("explain", ""));
                                    mStringBuilder.append("\r\n");
                                }
                                if (mjsonobject.optString("example", "").length() > 0) {
                                    mStringBuilder.append("例句：");
                                    mStringBuilder.append(mjsonobject.optString("example", ""));
                                    mStringBuilder.append("\r\n");
                                }
                                if (mjsonobject.optString("synonyms", "").length() > 0) {
                                    mStringBuilder.append("同义：");
                                    mStringBuilder.append(mjsonobject.optString("synonyms", ""));
                                    mStringBuilder.append("\r\n");
                                }
                                if (mjsonobject.optString("antonym", "").length() > 0) {
                                    mStringBuilder.append("反义：");
                                    mStringBuilder.append(mjsonobject.optString("antonym", ""));
                                    mStringBuilder.append("\r\n");
                                }
                                word.setExample(mStringBuilder.toString());
                                // Example audio is set empty so splitting it in
                                // WordItemClickListener finds no clip for any row.
                                word.setExample_audio("");
                            }
                        } else if (_type == 1) {//中译英英文词汇
                            word.wordtype = 1;
                            String filename = _word.replaceAll("[^a-zA-Z0-9-_]", "_");//非法字符替换为下划线，作为音频文件名
                            if (filename.length() == 0) {//为空时使用随机文件名
                                filename = ApiUtil.randomString(8);
                            } else if (filename.length() > 20) {
                                filename = filename.substring(0, 19);
                            }
                            word.setAudio_0(filename);
                            word.audio0url = _audio;

                            JSONArray phonetic = jsonArray.optJSONArray(2);
                            JSONObject mjsonobject = jsonArray.optJSONObject(3);
                            JSONArray notes = jsonArray.optJSONArray(4);

                            // Each phonetic entry is an array of a pronunciation object, a list of
                            // English words and a list of Chinese word lists.
                            if (phonetic != null) {
                                if (phonetic.length() > 0) {
                                    StringBuilder mStringBuilder = new StringBuilder();
                                    StringBuilder mStringBuilder2 = new StringBuilder();
                                    for (int i = 0; i < phonetic.length(); i++) {
                                        JSONArray mm = phonetic.optJSONArray(i);
                                        if (mm != null) {
                                            JSONObject mjsonpronun = mm.optJSONObject(0);
                                            JSONArray menword = mm.optJSONArray(1);
                                            JSONArray mzhword = mm.optJSONArray(2);
                                            if (mjsonpronun != null) {
                                                // UK and US pronunciations are each added only when
                                                // present, as labelled bracketed items ending in
                                                // "；".
                                                if (mjsonpronun.optString("uk", "").length() > 0) {
                                                    mStringBuilder.append("（英）[");
                                                    mStringBuilder.append(mjsonpronun.optString("uk", ""));
                                                    mStringBuilder.append("]；");
                                                }
                                                if (mjsonpronun.optString("us", "").length() > 0) {
                                                    mStringBuilder.append("（美）[");
                                                    mStringBuilder.append(mjsonpronun.optString("us", ""));
                                                    mStringBuilder.append("]；");
                                                }
                                            }
                                            // ven counts the Chinese lists and drives the loop;
                                            // vzh counts the English words, so an English heading
                                            // is added only where one exists at that index.
                                            int ven = mzhword.length();
                                            int vzh = menword.length();
                                            for (int j = 0; j < ven; j++) {
                                                StringBuilder mStringBuilder3 = new StringBuilder();
                                                JSONArray vj = mzhword.optJSONArray(j);
                                                // Chinese words of one group are joined with "；",
                                                // then the matching English word and a line break
                                                // are put in front, giving one example row per
                                                // group.
                                                for (int k = 0; k < vj.length(); k++) {
                                                    mStringBuilder3.append(vj.optString(k, ""));
                                                    mStringBuilder3.append("；");
                                                }
                                                if (j < vzh) {
                                                    mStringBuilder3.insert(0, menword.optString(j, "") + "\r\n");
                                                }
                                                mStringBuilder2.append(mStringBuilder3);
                                                mStringBuilder2.append("\r\n");
                                            }
                                        }
                                    }
                                    // Pronunciations become the phonetic line and the grouped
                                    // meanings become the example text, which
                                    // WordItemClickListener splits on line breaks.
                                    word.setPhonetic(mStringBuilder.toString());
                                    word.setExample(mStringBuilder2.toString());
                                    word.setExample_audio("");
                                }
                            }

                            // Each inflection key present in the object adds a labelled item; its
                            // values are joined with "/" and the trailing slash dropped, so "pl":
                            // ["boxes"] gives "复数：boxes；".
                            if (mjsonobject != null) {
                                StringBuilder mStringBuilder = new StringBuilder();
                                JSONArray mjns1 = mjsonobject.optJSONArray("pl");
                                if (mjns1 != null) {
                                    mStringBuilder.append("复数：");
                                    StringBuilder mStringBuilder2 = new StringBuilder();
                                    for (int i = 0; i < mjns1.length(); i++) {
                                        mStringBuilder2.append(mjns1.optString(i, ""));
                                        mStringBuilder2.append("/");
                                    }
                                    // Cutting the last character assumes the array has at least
                                    // one value, since each value appends one slash.
                                    mStringBuilder.append(new StringBuilder(mStringBuilder2.substring(0, mStringBuilder2.length() - 1)));
                                    mStringBuilder.append("；");
                                }
                                JSONArray mjns2 = mjsonobject.optJSONArray("third");
                                if (mjns2 != null) {
                                    mStringBuilder.append("第三人称单数：");
                                    StringBuilder mStringBuilder2 = new StringBuilder();
                                    for (int i = 0; i < mjns2.length(); i++) {
                                        mStringBuilder2.append(mjns2.optString(i, ""));
                                        mStringBuilder2.append("/");
                                    }
                                    mStringBuilder.append(new StringBuilder(mStringBuilder2.substring(0, mStringBuilder2.length() - 1)));
                                    mStringBuilder.append("；");
                                }
                                JSONArray mjns3 = mjsonobject.optJSONArray("ing");
                                if (mjns3 != null) {
                                    mStringBuilder.append("进行时：");
                                    StringBuilder mStringBuilder2 = new StringBuilder();
                                    for (int i = 0; i < mjns3.length(); i++) {
                                        mStringBuilder2.append(mjns3.optString(i, ""));
                                        mStringBuilder2.append("/");
                                    }
                                    mStringBuilder.append(new StringBuilder(mStringBuilder2.substring(0, mStringBuilder2.length() - 1)));
                                    mStringBuilder.append("；");
                                }
                                JSONArray mjns4 = mjsonobject.optJSONArray("past");
                                if (mjns4 != null) {
                                    mStringBuilder.append("过去时：");
                                    StringBuilder mStringBuilder2 = new StringBuilder();
                                    for (int i = 0; i < mjns4.length(); i++) {
                                        mStringBuilder2.append(mjns4.optString(i, ""));
                                        mStringBuilder2.append("/");
                                    }
                                    mStringBuilder.append(new StringBuilder(mStringBuilder2.substring(0, mStringBuilder2.length() - 1)));
                                    mStringBuilder.append("；");
                                }
                                JSONArray mjns5 = mjsonobject.optJSONArray("done");
                                if (mjns5 != null) {
                                    mStringBuilder.append("完成时：");
                                    StringBuilder mStringBuilder2 = new StringBuilder();
                                    for (int i = 0; i < mjns5.length(); i++) {
                                        mStringBuilder2.append(mjns5.optString(i, ""));
                                        mStringBuilder2.append("/");
                                    }
                                    mStringBuilder.append(new StringBuilder(mStringBuilder2.substring(0, mStringBuilder2.length() - 1)));
                                    mStringBuilder.append("；");
                                }
                                JSONArray mjns6 = mjsonobject.optJSONArray("er");
                                if (mjns6 != null) {
                                    mStringBuilder.append("比较级：");
                                    StringBuilder mStringBuilder2 = new StringBuilder();
                                    for (int i = 0; i < mjns6.length(); i++) {
                                        mStringBuilder2.append(mjns6.optString(i, ""));
                                        mStringBuilder2.append("/");
                                    }
                                    mStringBuilder.append(new StringBuilder(mStringBuilder2.substring(0, mStringBuilder2.length() - 1)));
                                    mStringBuilder.append("；");
                                }
                                JSONArray mjns7 = mjsonobject.optJSONArray("est");
                                if (mjns7 != null) {
                                    mStringBuilder.append("最高级：");
                                    StringBuilder mStringBuilder2 = new StringBuilder();
                                    for (int i = 0; i < mjns7.length(); i++) {
                                        mStringBuilder2.append(mjns7.optString(i, ""));
                                        mStringBuilder2.append("/");
                                    }
                                    mStringBuilder.append(new StringBuilder(mStringBuilder2.substring(0, mStringBuilder2.length() - 1)));
                                    mStringBuilder.append("；");
                                }
                                word.forms = mStringBuilder.toString();
                            }

                            // Notes are joined with "/" and keep the trailing slash.
                            if (notes != null) {
                                if (notes.length() > 0) {
                                    StringBuilder mStringBuilder = new StringBuilder();
                                    for (int i = 0; i < notes.length(); i++) {
                                        mStringBuilder.append(notes.optString(i, ""));
                                        mStringBuilder.append("/");
                                    }
                                    word.notes = mStringBuilder.toString();
                                }
                            }
                        }
                        // Both types end the same way: append, save the history, refresh the list
                        // and show the new last entry.
                        words.add(word);
                        AppPrefs.setFanyiHis(MyApplication.getAppContext(),JsonUtil.toJson(words));
                        if(wordAdapter!=null){
                            wordAdapter.notifyDataSetChanged();
                        }
                        wordClickListener.onItemClick(null,null,words.size()-1,LayoutRes.dictItem);
                    } else {
                        // Reached when the translate reply is null.
                        ToastUtils.showLong("系统暂时查不到此词，请尝试其他词。");
                    }
                }else{
                    // Any message code other than 147 or 148 only shows a no-data toast.
                    ToastUtils.showLong("暂无数据。");
                }
            }
        };
    }

    //单词单击监听器
    public class WordItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Empty history and out-of-range positions return without changing the screen.
            if (words!=null&&words.size()> 0) {
                if (i >= 0 && i < words.size()) {
                    currentWord = words.get(i);
                    if(currentWord!=null) {
                        // A nonzero word id means a dictionary entry, which gets the detail
                        // button; translated entries have id "0" and hide it.
                        if (currentWord.getWord_id()!=null&&Integer.parseInt(currentWord.getWord_id())!=0) {
                            detailButton.setVisibility(View.VISIBLE);
                        } else {
                            detailButton.setVisibility(View.GONE);
                        }
                        // The selected word is copied into the search box so another lookup can
                        // start from it.
                        searchInput.setText(currentWord.getEn());
                        // An audio URL of 3 characters or fewer counts as missing and hides the
                        // play button.
                        if(!TextUtils.isEmpty(currentWord.audio0url)&&currentWord.audio0url.length()>3) {
                            // A cached file named from the current book and the audio name is
                            // preferred; otherwise the URL goes through the HTTP proxy with the
                            // file name added, which gives the same name to use for the cache.
                            String path1 = MyApplication.audioCachePath + myuser.curBook + "_" + currentWord.getAudio_0();
                            if (!new File(path1).exists()) {
                                path1=MyApplication.getHttpProxy().getProxyUrl(currentWord.audio0url+"&filename="+currentWord.getAudio_0());
                            }
                            audioButton.setTag(path1);
                            audioButton.setVisibility(View.VISIBLE);
                        }else{
                            audioButton.setVisibility(View.GONE);
                        }
                        if(!TextUtils.isEmpty(currentWord.getPhonetic())) {
                            phoneticText.setText(currentWord.getPhonetic());
                            phoneticText.setVisibility(View.VISIBLE);
                        }else{
                            phoneticText.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(currentWord.getZh())) {
                            zhText.setText(currentWord.getZh());
                            zhLayout.setVisibility(View.VISIBLE);
                        }else{
                            zhLayout.setVisibility(View.GONE);
                        }
                        if(!TextUtils.isEmpty(currentWord.getExample())){
                            // The section title depends on the source: dictionary entries show
                            // example sentences, translated type 0 entries show idioms and
                            // translated type 1 entries show meanings.
                            if (currentWord.getWord_id()!=null&&Integer.parseInt(currentWord.getWord_id())!=0) {
                                exampleLabel.setText("【例句】");
                            } else {
                                if(currentWord.wordtype==0){
                                    exampleLabel.setText("【成语】");
                                }else{
                                    exampleLabel.setText("【词义】");
                                }
                            }
                            exampleLayout.setVisibility(View.VISIBLE);
                            ArrayList<WordSentence> sentenceArrayList=new ArrayList<>();
                            // Example lines, audio names and audio URLs are three parallel lists;
                            // lines split on line breaks, while audio names and URLs split on "##"
                            // and are matched to lines by the same index.
                            String[] vxy = currentWord.getExample().split("\r\n");
                            String[] exparr = currentWord.getExample_audio().split("##");
                            // A missing URL string is set empty before splitting, so the split
                            // cannot fail on null.
                            if(currentWord.example_audiourl==null) {
                                currentWord.example_audiourl = "";
                            }
                            String[] exparrurl = currentWord.example_audiourl.split("##");
                            for (int v = 0; v < vxy.length; v++) {
                                // Lines of 3 characters or fewer are skipped, but v still counts
                                // them, so audio at index v stays lined up with line v, not with
                                // the row number in the list.
                                if(vxy[v].length()>3) {
                                    WordSentence sentence = new WordSentence();
                                    // Within a line, "##" separates the English sentence from its
                                    // Chinese translation; either part may be missing.
                                    String[] exsarr = vxy[v].split("##");
                                    if (exsarr.length > 0 && !TextUtils.isEmpty(exsarr[0])) {
                                        sentence.setEn(exsarr[0]);
                                    }
                                    if (exsarr.length > 1 && !TextUtils.isEmpty(exsarr[1])) {
                                        sentence.setZh(exsarr[1]);
                                    }
                                    // A row gets audio only when both a name and a URL exist at
                                    // its index; the local cache file is again preferred over the
                                    // proxy URL.
                                    if (v < exparr.length && !TextUtils.isEmpty(exparr[v])) {
                                        if (v < exparrurl.length) {
                                            String path = MyApplication.audioCachePath + myuser.curBook + "_" + exparr[v];
                                            if (!new File(path).exists()) {
                                                path = MyApplication.getHttpProxy().getProxyUrl(exparrurl[v] + "&filename=" + exparr[v]);
                                            }
                                            sentence.setUrl(path);
                                        }
                                    }
                                    sentenceArrayList.add(sentence);
                                }
                            }
                            // When every line was too short, the section title still shows but the
                            // sentence list is hidden.
                            if(sentenceArrayList.size()>0) {
                                exampleList.setAdapter(new SentenceListAdapter(HomeDictActivity.this, sentenceArrayList));
                                exampleList.setVisibility(View.VISIBLE);
                            }else{
                                exampleList.setVisibility(View.GONE);
                            }
                        } else {
                            exampleLayout.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(currentWord.notes)) {
                            // Notes are titled as mnemonics for dictionary entries and as
                            // reference or synonyms for the two translate types.
                            if (currentWord.getWord_id()!=null&&Integer.parseInt(currentWord.getWord_id())!=0) {
                                notesLabel.setText("【助记】");
                            } else {
                                if(currentWord.wordtype==0){
                                    notesLabel.setText("【参考】");
                                }else{
                                    notesLabel.setText("【同义】");
                                }
                            }
                            notesText.setText(currentWord.notes);
                            notesLayout.setVisibility(View.VISIBLE);
                        } else {
                            notesLayout.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(currentWord.forms)) {
                            // Forms are titled as word forms except for translated type 0 entries,
                            // where they hold explanations.
                            if (currentWord.getWord_id()!=null&&Integer.parseInt(currentWord.getWord_id())!=0) {
                                formsLabel.setText("【词形】");
                            } else {
                                if(currentWord.wordtype==0){
                                    formsLabel.setText("【解释】");
                                }else{
                                    formsLabel.setText("【词形】");
                                }
                            }
                            formsText.setText(currentWord.forms);
                            formsLayout.setVisibility(View.VISIBLE);
                        } else {
                            formsLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
    /**
     * Static, since rows only need the Word data; datas and layoutInflater come from
     * BaseListAdapter, and the list passed in is the shared history list.
     */
    public static class WordListAdapter extends BaseListAdapter {

        public WordListAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        //获取指定位置的 Item ID
        @Override
        public long getItemId(int postion) {
            // The position doubles as the id; the click listener uses the position argument, not
            // this id.
            return postion;
        }

        //获取指定位置的 Item 视图
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            WordViewHolder holder = null;
            // A new row view is inflated only when no recycled view is given; recycled rows reuse
            // the holder stored in their tag, which saves the findViewById calls.
            if (view == null) {
                view = this.layoutInflater.inflate(LayoutRes.itemWord, viewGroup, false);
                TextView enText = (TextView) view.findViewById(ResourceIds.itemEn);
                TextView phoneticText = (TextView) view.findViewById(ResourceIds.itemSubtext);
                TextView zhText = (TextView) view.findViewById(ResourceIds.itemZh);
                holder = new WordViewHolder(enText, phoneticText, zhText);
                //用setTag()方法将ViewHolder存储到View中
                view.setTag(holder);
            } else {
                //用getTag()方法获取到里面所存储的ViewHolder
                holder = (WordViewHolder) view.getTag();
            }
            //需要显示的数据
            Word curWord = (Word) datas.get(position);
            holder.enText.setText(curWord.getEn());
            // Phonetic and Chinese text are set only when not null.
            if(curWord.getPhonetic()!=null) {
                holder.phoneticText.setText(curWord.getPhonetic());
            }
            if(curWord.getZh()!=null) {
                holder.zhText.setText(curWord.getZh());
            }
            return view;
        }
    }

    //单词信息
    public static class WordViewHolder {
        public TextView enText;
        public TextView phoneticText;
        public TextView zhText;

        public WordViewHolder(TextView enText, TextView phoneticText, TextView zhText) {
            this.enText = enText;
            this.phoneticText = phoneticText;
            this.zhText = zhText;
        }
    }

    /**
     * Not static, because its click handlers call the activity's playAudio and so share its single
     * MediaPlayer.
     */
    public class SentenceListAdapter extends BaseListAdapter {

        public SentenceListAdapter(Context context, ArrayList datas) {
            super(context, datas);
        }

        //获取指定位置的 Item ID
        @Override
        public long getItemId(int postion) {
            return postion;
        }

        //获取指定位置的 Item 视图
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            SentenceViewHolder holder = null;
            if (view == null) {
                view = this.layoutInflater.inflate(LayoutRes.itemSentence, viewGroup, false);
                TextView enText = (TextView) view.findViewById(ResourceIds.itemEn);
                TextView zhText = (TextView) view.findViewById(ResourceIds.itemSubtext);
                ImageView audioIcon = (ImageView) view.findViewById(ResourceIds.itemSound);
                holder = new SentenceViewHolder(audioIcon,enText, zhText);
                //用setTag()方法将ViewHolder存储到View中
                view.setTag(holder);
            } else {
                //用getTag()方法获取到里面所存储的ViewHolder
                holder = (SentenceViewHolder) view.getTag();
            }
            //需要显示的数据
            WordSentence curSentence = (WordSentence) datas.get(position);
            // English text always goes through the HTML helper; Chinese text does only when it
            // contains "<", otherwise it is set as plain text.
            holder.enText.setText(AppGlobals.fromHtmlCompat(curSentence.getEn()));
            if(!TextUtils.isEmpty(curSentence.getZh())) {
                if (curSentence.getZh().contains("<")) {
                    holder.zhText.setText(AppGlobals.fromHtmlCompat(curSentence.getZh()));
                } else {
                    holder.zhText.setText(curSentence.getZh());
                }
            }
            // A row with an audio URL shows the speaker icon, and tapping either the sentence or
            // the icon plays it with that row's icon as the playing indicator.
            if(curSentence.getUrl()!=null) {
                holder.audioIcon.setVisibility(View.VISIBLE);
                final SentenceViewHolder finalHolder = holder;
                holder.enText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //使用MediaPlayer播放句子发音
                        playAudio(finalHolder.audioIcon,curSentence.getUrl());
                    }
                });
                holder.audioIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //使用MediaPlayer播放句子发音
                        playAudio(finalHolder.audioIcon,curSentence.getUrl());
                    }
                });
            }else{
                // Rows without audio hide the icon.
                holder.audioIcon.setVisibility(View.GONE);
            }
            return view;
        }
    }

    //句子信息
    public static class SentenceViewHolder {
        public ImageView audioIcon;
        public TextView enText;
        public TextView zhText;

        public SentenceViewHolder(ImageView audioIcon,TextView enText, TextView zhText) {
            this.enText = enText;
            this.zhText = zhText;
            this.audioIcon=audioIcon;
        }
    }
}
